/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.ibm.etools.jsf.support.attrview;

class AttributeValidator$1 {
}
