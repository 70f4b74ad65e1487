/*
 * A HostRef tied to an Owner. The Owner stores a bottom inset, and its subclasses push that inset
 * onto their views through updateInsets.
 */
package allaren;

// A host whose owner keeps its scrolling content clear of the bottom inset.
public class ScrollableHost extends HostRef {
    public final Owner owner;

    public ScrollableHost(Owner owner) {
        this.owner = owner;
    }

    public abstract static class Owner {
        public int bottomInset;

        // Applies bottomInset to the owner's views.
        public abstract void updateInsets(boolean animate);
    }
}
