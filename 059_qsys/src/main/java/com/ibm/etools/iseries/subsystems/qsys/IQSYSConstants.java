package com.ibm.etools.iseries.subsystems.qsys;

/**
 * Constants for common use.
 */
public interface IQSYSConstants
{
    public static String copyright = "\u00A9 Copyright IBM Corp 2008.";
	// command prefixes selecting how a command is run
    public static String RUN_IN_BATCH_CMD_PREFIX = "*BATCH ";
    public static String RUN_IN_INTERACTIVE_CMD_PREFIX = "*INTER ";
    public static String RUN_IN_RSESERVERMULTITHREADED_CMD_PREFIX = "*MULTI ";
    
    /**
     * Both values begin with a space so they can be appended directly to existing command text.
     */
    public static String COPY_ENV_VARS_PARM_ROOT =  " CPYENVVAR";
    public static String COPY_ENV_VARS_PARM_YES =  " CPYENVVAR(*YES)";
}
