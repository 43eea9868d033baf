// Stand-in for the ad network's banner formats, which are not rebuilt here.
package com.mivorio.dev692039.app744820;

public final class AdFormats {
    public enum AdPlacement {
        CONTENT
    }
}
