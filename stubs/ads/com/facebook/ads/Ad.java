// Stand-in for the Facebook Audience Network SDK, which no registry here serves: only the members
// that the app calls. No ad is ever filled: every load answers "no fill".
package com.facebook.ads;

public interface Ad {
}
