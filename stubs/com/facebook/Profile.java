package com.facebook;

// SKELETON: replace with the real implementation
public class Profile {
    public static Profile getCurrentProfile() { return null; }
    public String getName() { return null; }
}
