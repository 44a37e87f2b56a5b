/*
 * Interface of four string constants with message-key-style values for an error severity and
 * console labels; classes implementing it can use them unqualified.
 */
package com.ibm.etools.mft.bar.cmdline;

public interface IBARCmdLineNLConstants {
    final public static String 
        STATUS_SEV_ERROR=		        "Status.severity.error", //$NON-NLS-1$
        
        CONSOLE_BAR_FILE_LABEL=         "Console.barFile.label", //$NON-NLS-1$
        CONSOLE_BAR_ENTRY_LABEL=        "Console.barEntry.label", //$NON-NLS-1$

        CONSOLE_TIME_LABEL=             "Console.barEntryModificationTime.label"; //$NON-NLS-1$
}
