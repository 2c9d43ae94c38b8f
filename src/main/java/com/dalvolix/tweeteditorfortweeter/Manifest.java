package com.dalvolix.tweeteditorfortweeter;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
    /**
     * Holds the package-scoped permission name the manifest declares for C2D messages; the string
     * must match the manifest entry exactly.
     */
    public static final class permission {
        public static final String C2D_MESSAGE="com.dalvolix.tweeteditorfortweeter.permission.C2D_MESSAGE";
    }
}
