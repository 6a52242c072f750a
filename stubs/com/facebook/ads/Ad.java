/* Stand-in for Facebook Audience Network (ad service, not rebuilt): an ad, which never fills. */
package com.facebook.ads;

public interface Ad {
}
