// Stand-in for the Facebook SDK's Profile.
package com.facebook;

public class Profile {
    private static Profile sCurrent;
    private final String mName;

    /**
     * Keeps only a name; the SDK's Profile also holds an id.
     */
    public Profile(String name) { mName = name; }
    public static Profile getCurrentProfile() { return sCurrent; }
    public static void setCurrentProfile(Profile profile) { sCurrent = profile; }
    public String getName() { return mName; }
}
