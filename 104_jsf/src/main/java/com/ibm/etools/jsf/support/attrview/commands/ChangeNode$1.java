/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.ibm.etools.jsf.support.attrview.commands;

class ChangeNode$1 {}
