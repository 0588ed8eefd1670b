/*
 * On each subscription, registers a TextWatcher that forwards the text from every onTextChanged.
 * It also adds a main-thread subscription that removes the watcher on unsubscribe, then emits the
 * view's current text.
 */
package app.widget.rx;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import rx.Observable;
import rx.Subscriber;

final class TextChangeOnSubscribe implements Observable.OnSubscribe<CharSequence>
{
    final TextView view;

    TextChangeOnSubscribe(TextView view)
    {
        this.view = view;
    }

    @Override
    public void call(final Subscriber<? super CharSequence> subscriber) {
        // Subscription must happen on the main thread, because the view is touched directly.
        com.jakewharton.rxbinding.internal.Preconditions.checkUiThread();
        final TextWatcher watcher = new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Changes that arrive once the subscriber is unsubscribed are dropped.
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(s);
                }
            }

            @Override public void afterTextChanged(Editable s) {
            }
        };
        view.addTextChangedListener(watcher);

        // This is registered before the initial emit, so a subscriber that unsubscribes during
        // that onNext still has the watcher removed.
        subscriber.add(new rx.android.MainThreadSubscription() {
            @Override protected void onUnsubscribe() {
                view.removeTextChangedListener(watcher);
            }
        });
        // Emit inital value.
        subscriber.onNext(view.getText());
    }
}
