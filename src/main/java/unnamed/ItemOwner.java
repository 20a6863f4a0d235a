/*
 * Holds a caller-supplied list of items. Single items are removed under this object's lock, while
 * each batch is recorded in pendingBatches and handed to a BatchRemovalTask on a new thread.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds items; batches of them are removed on a background thread.
 */
public class ItemOwner {
    /**
     * Copy-on-write, so other threads can read it while batches are added here, without locking.
     */
    final List<ArrayList<ItemBase>> pendingBatches = new CopyOnWriteArrayList<>();
    private final List<ItemBase> items;

    public ItemOwner(List<ItemBase> items) {
        this.items = items;
    }

    public synchronized void removeItem(ItemBase item) {
        this.items.remove(item);
    }

    public void removeItems(ArrayList<ItemBase> batch) {
        this.pendingBatches.add(batch);
        new Thread(new BatchRemovalTask(this, batch)).start();
    }
}
