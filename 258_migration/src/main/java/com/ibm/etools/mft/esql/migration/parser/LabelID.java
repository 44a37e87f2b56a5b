/*
 * Turns an existing Identifier into a label node through a factory that copies the identifier's
 * text and token range under a given xmiid.
 */
package com.ibm.etools.mft.esql.migration.parser;

public class LabelID extends Identifier {

	public static final String  	copyright 	=	"Licensed Material - Property of Northwind Software 5724-E11, 5724-E26 (c)Copyright Northwind Software 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Software.";

    private LabelID(String xmiid, Identifier identifier) {
        super(xmiid, identifier.getId(), identifier.getTokenStart(), identifier.getTokenEnd());
    }

    public static LabelID getLabel(String xmiid, Identifier id) {
        // A null identifier yields null instead of throwing, so callers can pass an absent label
        // straight through.
        if(id == null)
            return null;
        return new LabelID(xmiid, id);
    }

}
