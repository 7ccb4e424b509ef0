/*
 * Holds an optional value that is present, with equality, hashing and text all based on the held
 * reference.
 */
package app.flags.codec;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class Present<T> extends Optional<T> {
    public T reference;


    public Present(T reference) {
        this.reference = reference;

    }

    @Override
    public final boolean isPresent() {
        return true;
    }

    @Override
    public final T get() {
        return reference;
    }

    @Override
    public final boolean equals(@NullableDecl Object obj) {
        if (obj instanceof Present) {
            Present present = (Present) obj;
            // Two Present objects are equal when their references are equal; any other type,
            // including other Optional kinds, compares unequal.
            return reference.equals(present.reference);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Adds a fixed offset to the reference's hash, so equal Present objects still hash alike.
        return reference.hashCode() + 1502476572;
    }

    @Override
    public final String toString() {
        String valueOf = String.valueOf(reference);
        // The extra 13 covers the twelve characters of "Optional.of(" plus the closing
        // parenthesis.
        StringBuilder sb = new StringBuilder(valueOf.length() + 13);
        sb.append("Optional.of(");
        sb.append(valueOf);
        sb.append(")");
        return sb.toString();
    }
}
