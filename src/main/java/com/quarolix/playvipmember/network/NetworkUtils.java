/*
 * Declares an empty utility class in the network package.
 */
package com.quarolix.playvipmember.network;

public class NetworkUtils {

}
