/*
 * Builds a debug string of the form SimpleName{a=1, b=2}: add stores preformatted name=value
 * entries in call order, and toString joins them after the target's simple class name.
 */
package app.account;

import com.google.android.gms.common.internal.Preconditions;

import java.util.ArrayList;
import java.util.List;

public final class ToStringHelper {

    private final List<String> fields;
    private final Object target;

    ToStringHelper(Object obj) {
        this.target = Preconditions.checkNotNull(obj);
        this.fields = new ArrayList();
    }

    public final ToStringHelper add(String name, Object value) {
        // The capacity is the name length plus one for "=" plus the value's text length; add("id",
        // 5) gives 2+1+1=4 and stores "id=5". A null value prints as "null", while a null name
        // throws.
        this.fields.add(new StringBuilder((Preconditions.checkNotNull(name).length() + 1) + String.valueOf(value).length()).append(name).append("=").append(value).toString());
        return this;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder(100).append(this.target.getClass().getSimpleName()).append('{');
        int size = this.fields.size();
        for (int i = 0; i < size; i++) {
            builder.append(this.fields.get(i));
            // The separator goes only between entries, so no fields give "Name{}" and one field
            // gives "Name{id=5}".
            if (i < size - 1) {
                builder.append(", ");
            }
        }
        return builder.append('}').toString();
    }
}
