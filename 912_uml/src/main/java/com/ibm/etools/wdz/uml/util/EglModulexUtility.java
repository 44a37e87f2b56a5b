/*
 * Declares an empty class that has no members.
 */
package com.ibm.etools.wdz.uml.util;

public class EglModulexUtility {
}
