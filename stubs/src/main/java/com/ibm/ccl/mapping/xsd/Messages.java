// Stand-in for the maker's common mapping framework (com.ibm.ccl.mapping.xsd, not available): the texts of
// the XML schema domain support. The framework's message file is not available, so the texts are empty.
package com.ibm.ccl.mapping.xsd;

public class Messages {
    /** The type label of a feature whose type is not resolved. */
    public static String TYPE_HANDLER_UNRESOLVED_TYPE = ""; //$NON-NLS-1$
}
