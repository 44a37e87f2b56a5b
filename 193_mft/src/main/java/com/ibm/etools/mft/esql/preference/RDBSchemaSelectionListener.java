package com.ibm.etools.mft.esql.preference;

/**
 * Implemented by the client of RDBSchemaSelection to learn whether the current choice can be
 * accepted. It is called after each radio selection and after each text edit.
 */
public interface RDBSchemaSelectionListener {

    public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    /**
     * Callback when the selection and/or text has been modified.
     * 
     * @param isValidInput
     *            true iff one of the radio buttons has been selected. And, if 'user defined' radio button has been selected, then a non-empty text has also been input.
     */
    public void handleRDBSchemaSelectionChange(boolean isValidInput);
}
