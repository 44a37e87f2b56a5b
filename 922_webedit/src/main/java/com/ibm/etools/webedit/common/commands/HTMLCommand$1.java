/*
 * Declares an empty package-private class that has no fields or methods.
 */
package com.ibm.etools.webedit.common.commands;

class HTMLCommand$1 {
}
