/*
 * Declares the element type of the array that Commands.requestScripts returns.
 */
package com.ibm.etools.webtools.debug.remote.objects;

public class Script {
}
