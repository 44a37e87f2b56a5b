/*
 * Declares an empty package-private class with no fields or methods, only the implicit default
 * constructor.
 */
package com.ibm.etools.webtools.wdotags.attribute.composites;

class SetFilterParameterTagAttributesComposite$1 {
}
