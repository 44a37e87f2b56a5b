/*
 * Declares an empty package-private class, visible only within this composites package, holding no
 * members.
 */
package com.ibm.etools.webtools.wdotags.attribute.composites;

class CreateTagAttributesComposite$1 {
}
