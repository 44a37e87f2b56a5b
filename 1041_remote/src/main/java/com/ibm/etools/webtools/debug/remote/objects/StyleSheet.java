/*
 * Declares a class with no fields or methods, so instances carry no state.
 */
package com.ibm.etools.webtools.debug.remote.objects;

public class StyleSheet{
}
