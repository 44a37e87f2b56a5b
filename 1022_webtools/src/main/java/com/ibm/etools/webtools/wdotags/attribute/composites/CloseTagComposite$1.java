/*
 * Declares an empty package-private class whose only member is the implicit default constructor.
 */
package com.ibm.etools.webtools.wdotags.attribute.composites;

class CloseTagComposite$1 {
}
