package app.widget.rx;

import android.widget.TextView;

import n3.a_2;
import ub.d_2;

public final class TextViewTextChanges
{
    /**
     * Observable for text changes on a {@link TextView}.  Provide the initial value upon subscription, then each change
     * thereafter.
     *
     * @param view view to observe
     * @return observable of text change events
     */
    public static d_2<CharSequence> textChanges(TextView view) {
        // The view is checked before anything subscribes. Each subscriber gets the current text,
        // then every change.
        a_2.a(view, "view == null");
        return d_2.a(new TextChangeOnSubscribe((view)));
    }
}
