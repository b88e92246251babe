/*
 * Empty final class in the app package; it declares no members.
 */
package com.ixvanex.wzandroid;

public final class Constants {
}
