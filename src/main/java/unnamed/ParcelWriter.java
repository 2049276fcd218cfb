/*
 * Writes values into an Android Parcel as tagged fields. Each writer emits a header int and a zero
 * length placeholder through writeHeader, writes the payload, and then calls finishHeader to patch
 * the placeholder with the payload's byte length. A null value is skipped entirely and writes no
 * header. The array and list writers also give every element a slot that holds 0 for null, or the
 * element's byte length otherwise.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public abstract class ParcelWriter {
    public static void writeByteArray(Parcel dest, int header, byte[] val) {
        if (val == null) return;

        int startOffset = writeHeader(header, dest);
        dest.writeByteArray(val);
        finishHeader(startOffset, dest);
    }

    public static void writeParcelable(Parcel dest, int header, Parcelable val,
            int flags) {
        if (val == null) return;
        int offVal = writeHeader(header, dest);
        val.writeToParcel(dest, flags);
        finishHeader(offVal, dest);
    }

    public static void writeString(Parcel dest, int header, String val) {
        if (val == null) return;

        int startOffset = writeHeader(header, dest);
        dest.writeString(val);
        finishHeader(startOffset, dest);
    }

    public static void writeStringArray(Parcel dest, int header, String[] arr) {
        if (arr == null) {
            return;
        }
        int pos = writeHeader(header, dest);
        dest.writeStringArray(arr);
        finishHeader(pos, dest);
    }

    public static void writeParcelableArray(Parcel dest, int header, Parcelable[] values,
            int flags) {
        if (values == null) return;
        int startOffset = writeHeader(header, dest);
        int size = values.length;
        dest.writeInt(size);
        int index = 0;
        while (index < size) {
            Parcelable value = values[index];
            if (value == null) {
                dest.writeInt(0);
            } else {
                // Writes 1 as a placeholder and then the element. It then seeks back to replace
                // the 1 with the element's byte length and returns to the end so that later writes
                // append.
                int posAtLength = dest.dataPosition();
                dest.writeInt(1);
                int posAfterLength = dest.dataPosition();
                value.writeToParcel(dest, flags);
                int posAfterWriting = dest.dataPosition();
                dest.setDataPosition(posAtLength);
                dest.writeInt(posAfterWriting - posAfterLength);
                dest.setDataPosition(posAfterWriting);
            }
            ++index;
        }
        finishHeader(startOffset, dest);
    }

    public static void writeParcelableList(Parcel dest, int header, List values) {
        if (values == null) {
            return;
        }
        int startOffset = writeHeader(header, dest);
        int size = values.size();
        dest.writeInt(size);
        int index = 0;
        while (index < size) {
            Parcelable value = (Parcelable) values.get(index);
            if (value == null) {
                dest.writeInt(0);
            } else {
                int posAtLength = dest.dataPosition();
                dest.writeInt(1);
                int posAfterLength = dest.dataPosition();
                // Unlike writeParcelableArray, this writes list elements with flags 0.
                value.writeToParcel(dest, 0);
                int posAfterWriting = dest.dataPosition();
                dest.setDataPosition(posAtLength);
                dest.writeInt(posAfterWriting - posAfterLength);
                dest.setDataPosition(posAfterWriting);
            }
            ++index;
        }
        finishHeader(startOffset, dest);
    }

    /**
     * The first int keeps header's low bits and forces the upper 16 bits to ones, and the second
     * int reserves the length slot. The returned position is just past that slot, which
     * finishHeader relies on.
     */
    public static int writeHeader(int header, Parcel dest) {
        dest.writeInt(-65536 | header);
        dest.writeInt(0);
        return dest.dataPosition();
    }

    public static void finishHeader(int i, Parcel parcel) {
        int pos = parcel.dataPosition();
        // Example: a field starting at 0 gets 8 from writeHeader. After 12 payload bytes pos is
        // 20, so 12 is written at position 4 and the position is restored to 20.
        parcel.setDataPosition(i - 4);
        parcel.writeInt(pos - i);
        parcel.setDataPosition(pos);
    }

    /**
     * Puts size in the bits above 16 and ORs fieldId into the low bits, as one int with no length
     * placeholder.
     */
    public static void writeIntPair(Parcel dest, int fieldId, int size) {
        dest.writeInt(fieldId | (size << 16));
    }

}
