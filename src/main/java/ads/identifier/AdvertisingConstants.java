package ads.identifier;

/**
 * Constants shared by the advertising identifier parceling code.
 */
public class AdvertisingConstants {

    /**
     * Default parcelable flag value.
     */
    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
        // Resolves the class loader of this class when the class is first used.
        AdvertisingConstants.class.getClassLoader();
    }
}
