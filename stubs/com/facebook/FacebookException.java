package com.facebook;

// SKELETON: replace with the real implementation
public class FacebookException extends RuntimeException {

}
