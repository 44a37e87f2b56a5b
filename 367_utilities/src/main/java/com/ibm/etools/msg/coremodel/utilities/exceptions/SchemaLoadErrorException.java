package com.ibm.etools.msg.coremodel.utilities.exceptions;

import java.util.List;

/**
 * This exception will be thrown when one or more schemas (xsds) that will account for the messages to be represented are enable to be fully loaded.
 * 
 */
public class SchemaLoadErrorException extends MSGModelCoreException {
    public final static String copyright =
            "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft."; //$NON-NLS-1$

    private List fSchemaLoadErrorMessages;

    /**
     * The constructor.
     * 
     * @param schemaLoadErrorMessages A list of the schema load error messages.
     */
    public SchemaLoadErrorException(List schemaLoadErrorMessages) {
        // Passes an empty message, so the status text carries no detail; the individual errors are
        // available only through getSchemaLoadErrorMessages.
        super(""); //$NON-NLS-1$
        // The list is stored as given without a copy, and may be null.
        this.fSchemaLoadErrorMessages = schemaLoadErrorMessages;
    }

    /**
     * Gets the schema load error messages.
     * @return a list of schema load error messages.
     */
    public List getSchemaLoadErrorMessages() {
        return this.fSchemaLoadErrorMessages;
    }
}
