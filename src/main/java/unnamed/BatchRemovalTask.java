package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Removes one batch of items from its owner. Every element must be an ItemBase, or the cast
 * throws.
 */
class BatchRemovalTask implements Runnable {
    final ItemOwner owner;
    final ArrayList items;

    BatchRemovalTask(ItemOwner owner, ArrayList array) {
        super();
        this.owner = owner;
        this.items = array;
    }

    @Override
    public void run() {
        Iterator it = this.items.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }

            ItemBase item = (ItemBase) it.next();
            this.owner.removeItem(item);
        }
        // This is the caller's list object, so clearing it also empties it for anyone else holding
        // it.
        this.items.clear();
        this.owner.pendingBatches.remove(this.items);
    }
}
