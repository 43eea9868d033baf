/*
 * Values a subclass's getMode returns to choose when the interstitial runs its pending action.
 */
package com.mivorio.dev692039.app744820;

/**
 * When an interstitial runs its pending action.
 */
final class AdMode {
    static final int BEFORE_SHOW = 0;
    static final int WHILE_SHOWING = 1;
    static final int ON_CLOSE = 2;
    static final int ON_FAILURE = 3;
}
