/*
 * A key type with no fields and a constant hash of 0. It equals itself, never equals a non-ApiKey
 * object, and for any other ApiKey the result comes from two ObjectUtils.equal calls on null.
 */
package app.task;

import java.util.Objects;

import util.ObjectUtils;

public final class ApiKey<O> {

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }

        if (!(object instanceof ApiKey)) {
            return false;
        }

        ApiKey apiKey = (ApiKey) object;
        Objects.requireNonNull(apiKey);
        return ObjectUtils.equal(null, null) && ObjectUtils.equal(null, null);
    }

    @Override
    public final int hashCode() {
        return 0;
    }
}
