// Stands in for the realtime-database client library (not served).
package allaren;

/** A reference to a node. */
public class vk0 extends fl0 {
    public vk0(on0 repo, mn0 path) {
        super(repo, path);
    }
}
