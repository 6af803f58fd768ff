/*
 * Keeps up to a fixed number of reusable objects in an array that works as a stack: releasing
 * pushes onto the end, and acquire pops the most recently released item. `size` counts the filled
 * slots from index 0. Capacity is 256 with the no-argument constructor, or the given value
 * otherwise. A release into a full pool is dropped without error.
 */
package app.media;

public class BoundedObjectPool implements ObjectPool {
    public final Object[] items;
    public int size;

    public BoundedObjectPool() {
        this.items = new Object[256];
    }

    @Override
    public Object acquire() {
        // Returns null when the pool is empty; otherwise the top slot is cleared so the pool holds
        // no reference to an object it has handed out.
        int count = this.size;
        if (count > 0) {
            int last = count - 1;
            Object[] array = this.items;
            Object item = array[last];
            item.getClass();
            array[last] = null;
            this.size--;
            return item;
        }
        return null;
    }

    @Override
    public boolean releaseIfAbsent(Object obj) {
        // Throws on a null argument, then scans the filled slots by identity (==, not equals); a
        // duplicate is reported and refused with false. A full pool also returns false.
        obj.getClass();
        int count = this.size;
        int index = 0;
        Object[] array;
        while (true) {
            array = this.items;
            if (index >= count) {
                break;
            }
            if (array[index] == obj) {
                Logger.reportState("Already in the pool!");
                return false;
            }
            index++;
        }
        int current = this.size;
        if (current < array.length) {
            array[current] = obj;
            this.size = current + 1;
            return true;
        }
        return false;
    }

    /**
     * Unlike releaseIfAbsent, this does no duplicate or null check, so the same item can be stored
     * twice.
     */
    public void releaseItem(PooledItem item) {
        int current = this.size;
        Object[] array = this.items;
        if (current < array.length) {
            array[current] = item;
            this.size = current + 1;
        }
    }

    public BoundedObjectPool(int capacity) {
        // A zero or negative capacity is reported and then throws, so no pool with an empty array
        // is ever built.
        if (capacity > 0) {
            this.items = new Object[capacity];
        } else {
            Logger.reportRequirement("The max pool size must be > 0");
            throw null;
        }
    }
}
