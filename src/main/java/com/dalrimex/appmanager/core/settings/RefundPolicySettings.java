/*
 * Settings holder for the refund policy agreement. It supplies its log tag and version key and
 * performs no upgrade steps. It is built through the nested Factory, which reports its class and
 * constructs it from a Context.
 */
package com.dalrimex.appmanager.core.settings;

import android.content.Context;

import app.core.settings.BaseSettings;

import java.lang.reflect.Type;

/**
 * The refund policy agreement (agreed_to_refund_policy).
 */
public final class RefundPolicySettings extends BaseSettings {
    /**
     * Package-private, so outside this package only Factory.create builds it.
     */
    RefundPolicySettings(Context context) {
        super(context);
    }

    @Override
    public String getLogTag() {
        return "RefundPolicySettings";
    }

    @Override
    public String getVersionKey() {
        return "refund_policy_settings_version";
    }

    /**
     * Empty, so a version change leaves stored values as they are.
     */
    @Override
    public void upgrade(int oldVersion, int currentVersion) {}

    public static final class Factory extends BaseSettings.Factory<RefundPolicySettings> {
        @Override
        public Type getType() {
            return RefundPolicySettings.class;
        }

        @Override
        public RefundPolicySettings create(Context context) {
            return new RefundPolicySettings(context);
        }
    }
}
