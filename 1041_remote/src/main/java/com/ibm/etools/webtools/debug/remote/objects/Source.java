/*
 * Declares the return type of Commands.requestSource, a class with no members.
 */
package com.ibm.etools.webtools.debug.remote.objects;

public class Source {
}
