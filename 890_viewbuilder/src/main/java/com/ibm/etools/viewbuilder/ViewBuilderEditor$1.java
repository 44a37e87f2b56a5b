/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.ibm.etools.viewbuilder;

class ViewBuilderEditor$1 {}
