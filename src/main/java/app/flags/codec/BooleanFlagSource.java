/*
 * Declares four boolean queries, each reporting whether one feature is switched on.
 */
package app.flags.codec;

public interface BooleanFlagSource {

    boolean isEngagementEnabled();

    boolean isRedundantRemovalEnabled();

    boolean isFeatureOneEnabled();

    boolean isFeatureTwoEnabled();

}
