/*
 * Saved view state that carries, besides the parent's state, a map from string keys to Bundles.
 * writeToParcel writes the parent state, the entry count, the keys as a string array and the
 * bundles as a typed array. The private constructor reads them back in that same order and pairs
 * keys with bundles by index. CREATOR passes the class loader on when the platform supplies one.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.util.SimpleArrayMap;
import android.support.v4.view.AbsSavedState;

public class SavedState extends AbsSavedState
{
    public final SimpleArrayMap<String, Bundle> childStates;

    private SavedState(Parcel parcel, ClassLoader loader)
    {
        super(parcel, loader);
        // The count must come first because both arrays are allocated at this size before they are
        // read.
        final int size = parcel.readInt();
        final String[] keys = new String[size];
        parcel.readStringArray(keys);
        final Bundle[] states = new Bundle[size];
        parcel.readTypedArray(states, Bundle.CREATOR);

        childStates = new SimpleArrayMap<>(size);
        for (int i = 0; i < size; ++i)
        {
            childStates.put(keys[i], states[i]);
        }
    }

    /**
     * Starts with an empty map, which can be filled through the public childStates field.
     */
    public SavedState(Parcelable parcelable)
    {
        super(parcelable);
        this.childStates = new SimpleArrayMap<>();
    }

    @Override
    public String toString() {
        return "ExtendableSavedState{"
                + Integer.toHexString(System.identityHashCode(this))
                + " states=" + childStates
                + "}";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        final int size = childStates.size();
        dest.writeInt(size);
        final String[] keys = new String[size];
        final Bundle[] states = new Bundle[size];
        // Splits the map into parallel arrays so that key i and bundle i stay paired. For example,
        // {a→B1, b→B2} is written as 2, [a,b], [B1,B2].
        for (int i = 0; i < size; ++i)
        {
            keys[i] = childStates.keyAt(i);
            states[i] = childStates.valueAt(i);
        }
        dest.writeStringArray(keys);
        dest.writeTypedArray(states, 0);
    }

    public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.ClassLoaderCreator<SavedState>()
    {
        @Override
        public SavedState createFromParcel(Parcel in, ClassLoader loader) {
            return new SavedState(in, loader);
        }

        @Override
        public SavedState createFromParcel(Parcel source) {
            // With no loader available, null is passed on to the parent.
            return new SavedState(source, null);
        }

        @Override
        public SavedState[] newArray(int size) {
            return new SavedState[size];
        }
    };
}
