/*
 * Saved view state holding one frame-state array per drawable, so GIF playback positions survive a
 * view being saved and restored. Slots line up with the drawables by index, and non-GIF drawables
 * get a null slot. writeToParcel and the Parcel constructor must share one layout: a count, then
 * one long array per slot.
 */
package pl.droidsonroids.gif;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

class FrameStatesSavedState extends View.BaseSavedState {
    public static final android.os.Parcelable.Creator<FrameStatesSavedState> CREATOR = new Creator<FrameStatesSavedState>() {
        @Override
        public FrameStatesSavedState createFromParcel(Parcel parcel) {
            return new FrameStatesSavedState(parcel);
        }

        @Override
        public FrameStatesSavedState[] newArray(int i) {
            return new FrameStatesSavedState[i];
        }
    };
    final long[][] frameStates;

    private FrameStatesSavedState(Parcel parcel) {
        super(parcel);
        // Reads the count first, then each array in the order writeToParcel wrote them; a slot
        // written as null comes back null from createLongArray.
        frameStates = new long[parcel.readInt()][];
        for (int i = 0; i < frameStates.length; i++) {
            frameStates[i] = parcel.createLongArray();
        }
    }

    FrameStatesSavedState(Parcelable parcelable, Drawable... drawableArr) {
        super(parcelable);
        frameStates = new long[drawableArr.length][];
        for (int i = 0; i < drawableArr.length; i++) {
            Drawable drawable = drawableArr[i];
            if (drawable instanceof GifDrawable) {
                frameStates[i] = ((GifDrawable) drawable).mNativeInfoHandle.getSavedState();
            } else {
                frameStates[i] = null;
            }
        }
    }

    /**
     * The index must be within the saved array's length; a null slot or a non-GIF drawable leaves
     * the drawable untouched.
     */
    void restore(Drawable drawable, int i) {
        if (frameStates[i] != null && (drawable instanceof GifDrawable)) {
            GifDrawable gifDrawable = (GifDrawable) drawable;
            // resume playback from the saved frame state
            gifDrawable.startAnimation(gifDrawable.mNativeInfoHandle.restoreSavedState(this.frameStates[i], gifDrawable.mBuffer));
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeInt(frameStates.length);
        for (long[] state : frameStates) {
            parcel.writeLongArray(state);
        }
    }
}
