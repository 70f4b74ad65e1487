// Stands in for the image loader's internals; hands on to the served Glide (com.bumptech.glide 4.16).
package allaren;

public enum DataSource {
    LOCAL, REMOTE, DATA_DISK_CACHE, RESOURCE_DISK_CACHE, MEMORY_CACHE
}
