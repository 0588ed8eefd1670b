package app.widget.rx;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import ub.d_2;
import ub.j_2;

final class TextChangeOnSubscribe implements d_2.a_2<CharSequence>
{
    final TextView view;

    TextChangeOnSubscribe(TextView view)
    {
        this.view = view;
    }

    /**
     * Runs once per subscriber, and each subscriber gets its own watcher.
     */
    @Override
    public void call(final j_2<? super CharSequence> subscriber) {
        n3.a_2.b();
        final TextWatcher watcher = new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Changes that arrive once subscriber.e() is true are dropped.
                if (!subscriber.e()) {
                    subscriber.c(s);
                }
            }

            @Override public void afterTextChanged(Editable s) {
            }
        };
        view.addTextChangedListener(watcher);

        // Removing the watcher on unsubscribe stops later edits from reaching this subscriber.
        subscriber.d(new vb.a_2() {
            @Override protected void a() {
                view.removeTextChangedListener(watcher);
            }
        });
        // Emit inital value.
        subscriber.c(view.getText());
    }
}
