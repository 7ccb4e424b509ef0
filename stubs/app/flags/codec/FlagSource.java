package app.flags.codec;

/** Stand-in for the measurement SDK's flag source (the Phenotype content URI of a package); only the members the code calls. */
public final class FlagSource {
    public final String packageName;

    private FlagSource(String packageName) {
        this.packageName = packageName;
    }

    public static FlagSource forPackage(String packageName) {
        return new FlagSource(packageName);
    }

    public static FlagSource fromPackage(String packageName) {
        return forPackage(packageName);
    }
}
