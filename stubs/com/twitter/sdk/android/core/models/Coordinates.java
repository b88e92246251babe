// Stand-in for an outside library's model, as far as Tweet names it.
package com.twitter.sdk.android.core.models;

/**
 * Empty; the library's class maps coordinates and type.
 */
public class Coordinates {
}
