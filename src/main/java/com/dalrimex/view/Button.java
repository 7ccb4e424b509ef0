package com.dalrimex.view;

/**
 * A dialog button; the dialogs switch on the ordinal (1 positive, 2 negative, 3 neutral).
 */
public enum Button {
    NONE,
    POSITIVE,
    NEGATIVE,
    NEUTRAL
}
