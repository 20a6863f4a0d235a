/*
 * Runnable that removes each listed item from its owner, then empties the list and drops it from
 * the owner's pendingBatches.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Removes one batch of items from its owner.
 */
class BatchRemovalTask implements Runnable {
    final ItemOwner owner;
    final ArrayList<ItemBase> items;

    BatchRemovalTask(ItemOwner owner, ArrayList<ItemBase> array) {
        super();
        this.owner = owner;
        this.items = array;
    }

    @Override
    public void run() {
        Iterator<ItemBase> it = this.items.iterator();
        while (it.hasNext()) {
            ItemBase item = it.next();
            this.owner.removeItem(item);
        }
        this.items.clear();
        // Removal from pendingBatches happens last, after every item is gone.
        this.owner.pendingBatches.remove(this.items);
    }
}
