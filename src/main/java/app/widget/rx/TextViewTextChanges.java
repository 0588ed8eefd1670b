package app.widget.rx;

import android.widget.TextView;

import com.jakewharton.rxbinding.internal.Preconditions;
import rx.Observable;

public final class TextViewTextChanges
{
    /**
     * Observable for text changes on a {@link TextView}.  Provide the initial value upon subscription, then each change
     * thereafter.
     *
     * @param view view to observe
     * @return observable of text change events
     */
    public static Observable<CharSequence> textChanges(TextView view) {
        // The view is checked before anything subscribes. Each subscriber gets the current text,
        // then every change.
        Preconditions.checkNotNull(view, "view == null");
        return Observable.create(new TextChangeOnSubscribe((view)));
    }
}
