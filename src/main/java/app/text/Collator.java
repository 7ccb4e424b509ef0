package app.text;

/**
 * Locale-aware comparison of labels and keys.
 */
public final class Collator {

    private Collator() {
    }

    /**
     * @return a collator for the default locale (a new instance each time, as collators are not thread-safe)
     */
    public static java.text.Collator getInstance() {
        return java.text.Collator.getInstance();
    }
}
