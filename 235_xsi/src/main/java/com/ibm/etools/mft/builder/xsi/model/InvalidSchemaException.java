/*
 * Checked exception with no message or cause; Alphabet.computeAlphabet throws it when it finds no
 * component to walk.
 */
package com.ibm.etools.mft.builder.xsi.model;

public class InvalidSchemaException extends Exception {
    public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft 2005, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

    public InvalidSchemaException() {
    }
}
