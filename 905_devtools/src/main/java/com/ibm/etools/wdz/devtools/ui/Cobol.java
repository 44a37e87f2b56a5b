package com.ibm.etools.wdz.devtools.ui;

/**
 * Creation-time defaults for a new COBOL source file <b>IMPORTANT NOTE:</b> Check before changing anything, as some of the code tightly links these against specific column numbers
 */
public interface Cobol
{
    /** for adding comment lines */
    public static final String CRLF = System.getProperty("line.separator");
    /** for adding comment lines */
    public static final String COMMENT_SPACES = "      "; // 6 spaces //$NON-NLS-1$
    /** a blank standard comment line */
    public static final String COMMENT_LEADIN = COMMENT_SPACES + "*"; //$NON-NLS-1$
    /** for adjusting fixed-form GEN areas */
    public static final String TABA_SPACES = "       "; // 7 spaces //$NON-NLS-1$
    /** for adjusting fixed-form GEN areas */
    public static final String TABB_SPACES = "           "; // 11 spaces //$NON-NLS-1$

    // section header literals
    /**
     * the FILE SECTION header, preceded by TABA_SPACES
     */
    public static final String FILE_SECTION = TABA_SPACES + Messages.Cobol_FILE_SECTION;
    /** WORKING-STORAGE SECTION header. Same comment as above. */
    public static final String WORKING_STORAGE_SECTION = TABA_SPACES + Messages.Cobol_WS_SECTION;
    /** LOCAL-STORAGE SECTION header. Same comment as above. */
    public static final String LOCAL_STORAGE_SECTION = TABA_SPACES + Messages.Cobol_LS_SECTION;
    /** LINKAGE SECTION header. Same comment as above. */
    public static final String LINKAGE_SECTION = TABA_SPACES + Messages.Cobol_LINKAGE_SECTION;
    /** CONFIGURATION SECTION header. Same comment as above. */
    public static final String CONFIGURATION_SECTION = TABA_SPACES + Messages.Cobol_CONFIG_SECTION;
    /** INPUT-OUTPUT SECTION header. Same comment as above. */
    public static final String INPUT_OUTPUT_SECTION = TABA_SPACES + Messages.Cobol_IO_SECTION;

    // file extensions
    /** COBOL file extension of program sources */
    public static final String COBOL_EXT = Messages.Cobol_FILE_EXTENSION;
}
