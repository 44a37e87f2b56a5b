package com.ibm.etools.unix.cobol.ui.actions;

/**
 * The type of Cobol source format
 */
public enum SourceFormat {
    /**
     * Order matters to any code that relies on ordinal() or values().
     */
    COMPAT,  
    EXTEND,
    FREE
}
