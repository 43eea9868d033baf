/*
 * Holds the playback-state enum. Only Paused exists, and its name travels as an intent extra.
 */
package com.mivorio.dev692039.app744820;

final class PlaybackEvents {
    enum PlaybackState {
        Paused
    }
}
