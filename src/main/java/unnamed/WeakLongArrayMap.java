/*
 * Maps long keys to values through two parallel arrays kept sorted by key and binary-searched.
 * Slots holding TOMBSTONE count as empty: put reuses one at the insertion point, and compact
 * removes them while needsCompaction is set. Only the first size slots are in use; the arrays grow
 * when put finds them full.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class WeakLongArrayMap<E> implements Cloneable {
    public static final Object TOMBSTONE = new Object();

    public boolean needsCompaction;
    public int size;
    public long[] keys;
    public Object[] values;

    /**
     * Moves live entries down in order and nulls the slots they leave; for example, values [a,
     * TOMBSTONE, b] with size 3 become [a, b, null] with size 2. Keys past the new size are left
     * as they were.
     */
    public final void compact() {
        int newPos = 0;
        int size = this.size;
        long[] keys = this.keys;
        Object[] values = this.values;
        for (int i = 0; i < size; ++i) {
            Object value = values[i];
            if (value != TOMBSTONE) {
                if (i != newPos) {
                    keys[newPos] = keys[i];
                    values[newPos] = value;
                    values[i] = null;
                }
                ++newPos;
            }
        }

        this.needsCompaction = false;
        this.size = newPos;
    }

    public final void put(long key, WeakReference<E> value) {
        // A negative result is taken as the complement of the insertion point.
        int i = LongBinarySearch.search(this.keys, this.size, key);
        if (i >= 0) {
            this.values[i] = value;
            return;
        }

        i = ~i;
        int size = this.size;
        // A tombstone at the insertion point is overwritten in place, and the key still fits the
        // sorted order there, so nothing shifts.
        if (i < size && this.values[i] == TOMBSTONE) {
            this.keys[i] = key;
            this.values[i] = value;
            return;
        }

        // Compacting only when the arrays are full avoids growing them; positions change, so the
        // key is searched for again.
        if (this.needsCompaction && size >= this.keys.length) {
            this.compact();
            i = ~LongBinarySearch.search(this.keys, this.size, key);
        }

        size = this.size;
        if (size >= this.keys.length) {
            // The new capacity is the smallest 2^k - 12 (for k from 4 to 31) not below (size + 1)
            // * 8, divided by 8. For example, size 4 gives 40, rounded up to 52, so the capacity
            // becomes 6; size 0 gives 8, rounded up to 20, so the capacity becomes 2.
            size = (size + 1) * 8;
            int i3 = 4;
            while (true) {
                if (i3 >= 32) {
                    break;
                }
                if (size <= (int) ((1L << i3) - 12)) {
                    size = (int) ((1L << i3) - 12);
                    break;
                }
                ++i3;
            }
            size /= 8;

            long[] newKeys = new long[size];
            Object[] newValues = new Object[size];
            System.arraycopy(this.keys, 0, newKeys, 0, this.keys.length);
            System.arraycopy(this.values, 0, newValues, 0, this.values.length);
            this.keys = newKeys;
            this.values = newValues;
        }

        // Shifts the entries from i onward one slot to the right to open slot i.
        size = this.size - i;
        if (size != 0) {
            System.arraycopy(this.keys, i, this.keys, i + 1, size);
            System.arraycopy(this.values, i, this.values, i + 1, this.size - i);
        }

        keys[i] = key;
        values[i] = value;
        ++this.size;
    }

    @Override
    public final Object clone() {
        // Copies the arrays so inserts into the copy do not write into this map's arrays; the
        // value objects themselves are shared. If super.clone throws, the error is reported and
        // null is returned.
        WeakLongArrayMap<E> object = null;
        try {
            object = (WeakLongArrayMap<E>) super.clone();
            object.keys = this.keys.clone();
            object.values = this.values.clone();
        } catch (CloneNotSupportedException e) {
            ErrorReporter.report(e);
        }
        return object;
    }

    @Override
    public final String toString() {
        // Compacting first means only live entries are listed; an entry whose value is this map
        // prints as "(this Map)" rather than recursing.
        if (this.needsCompaction)
            this.compact();

        int size = this.size;
        if (size <= 0)
            return "{}";
        StringBuilder buffer = new StringBuilder(size * 28);
        buffer.append('{');
        for (int i = 0; i < this.size; i++) {
            if (i > 0)
                buffer.append(", ");
            if (this.needsCompaction)
                this.compact();
            buffer.append(this.keys[i]);
            buffer.append('=');
            if (this.needsCompaction)
                this.compact();
            Object value = this.values[i];
            if (value != this)
                buffer.append(value);
            else
                buffer.append("(this Map)");
        }
        buffer.append('}');
        return buffer.toString();
    }
}
