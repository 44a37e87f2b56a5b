/*
 * Builds, on first request, one shared set of default compile commands for IFS source files, keyed
 * by lowercase source type strings. getIBMCompileCommands creates the instance once and registers
 * one CL command per compiler, each limited to the source types it accepts, plus a QShell javac
 * command for Java. getAllDefaultSuppliedSourceTypes reports the ten supported types.
 */
package com.ibm.etools.iseries.rse.ui.compile;

import org.eclipse.rse.internal.useractions.files.compile.UniversalIBMCompileCommand;
import org.eclipse.rse.internal.useractions.ui.compile.SystemDefaultCompileCommands;

public class IFSCompileCommands extends SystemDefaultCompileCommands
{
	public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved."; //$NON-NLS-1$
	
    /**
     * Holds the shared instance; it stays null until the first getIBMCompileCommands call fills
     * it.
     */
    private static IFSCompileCommands ibmCompileCommands;
	public static final String TYPE_C      		= "c";
	public static final String TYPE_CPP      	= "cpp";
	public static final String TYPE_JAVA      	= "java";	
	public static final String TYPE_CBL    		= "cbl";
	public static final String TYPE_CBLLE     	= "cblle";
	public static final String TYPE_RPGLE    	= "rpgle";
	public static final String TYPE_SQLCBLLE  	= "sqlcblle";	
	public static final String TYPE_SQLCPPLE  	= "sqlcpple";
	public static final String TYPE_SQLRPGLE  	= "sqlrpgle";
	public static final String TYPE_SQLC     	= "sqlc";	
	/**
	 * Lists the ten types, in the order getAllDefaultSuppliedSourceTypes reports them.
	 */
	public static final String[] ALL_IBM_IFS_TYPES = {TYPE_C, TYPE_CBL, TYPE_CBLLE, TYPE_CPP, TYPE_JAVA, TYPE_RPGLE, TYPE_SQLCBLLE, TYPE_SQLCPPLE, TYPE_SQLRPGLE, TYPE_SQLC};
	
	/**
	 * Returns the shared array itself, so a caller that writes into it changes the list for every
	 * caller.
	 */
	public String[] getAllDefaultSuppliedSourceTypes()
	{
		return ALL_IBM_IFS_TYPES;
	}
	
    public static IFSCompileCommands getIBMCompileCommands()
    {
    	// Commands are registered only on the first call; later calls return the same instance
    	// with everything added then.
    	if (ibmCompileCommands == null)
    	{
    		ibmCompileCommands = new IFSCompileCommands();
    		IFSCompileCommand cmd = null;
    		cmd = new IFSCompileCommand("CRTBNDC", true, true, true);
    		cmd.setSourceTypes(new String[] {TYPE_C, TYPE_SQLC});
    		ibmCompileCommands.addCommand(cmd);
    		cmd = new IFSCompileCommand("CRTBNDCBL", true, true, true);
    		cmd.setSourceTypes(new String[] {TYPE_CBL, TYPE_CBLLE, TYPE_SQLCBLLE});
    		ibmCompileCommands.addCommand(cmd);
    		cmd = new IFSCompileCommand("CRTBNDCPP", true, true, true);
    		cmd.setSourceTypes(new String[] {TYPE_CPP, TYPE_SQLCPPLE});
    		ibmCompileCommands.addCommand(cmd);
    		cmd = new IFSCompileCommand("CRTBNDRPG", true, true, true);
    		cmd.setSourceTypes(new String[] {TYPE_RPGLE, TYPE_SQLRPGLE});
    		ibmCompileCommands.addCommand(cmd);	
    		cmd = new IFSCompileCommand("CRTCBLMOD", true, true, true);
    		// The *MOD commands are marked with setMODULE(true) and the CRTBND ones are not. Each
    		// language type is therefore offered under both a bound-program and a module command,
    		// for example cbl under CRTBNDCBL and under CRTCBLMOD.
    		cmd.setMODULE(true);
    		cmd.setSourceTypes(new String[] {TYPE_CBL, TYPE_CBLLE, TYPE_SQLCBLLE});
    		ibmCompileCommands.addCommand(cmd);	
    		cmd = new IFSCompileCommand("CRTCMOD", true, true, true);
    		cmd.setMODULE(true);
    		cmd.setSourceTypes(new String[] {TYPE_C, TYPE_SQLC});
    		ibmCompileCommands.addCommand(cmd);	
    		cmd = new IFSCompileCommand("CRTCPPMOD", true, true, true);
    		cmd.setMODULE(true);
    		cmd.setSourceTypes(new String[] {TYPE_CPP, TYPE_SQLCPPLE});
    		ibmCompileCommands.addCommand(cmd);
    		cmd = new IFSCompileCommand("CRTRPGMOD", true, true, true);
    		cmd.setMODULE(true);
    		cmd.setSourceTypes(new String[] {TYPE_RPGLE, TYPE_SQLRPGLE});
    		ibmCompileCommands.addCommand(cmd);
    		cmd = new IFSCompileCommand("CRTSQLCBLI", true, true, true);
    		// The SQL precompile commands set setOBJ(true) instead and each takes only its single
    		// sql type. sqlrpgle therefore ends up under three commands: CRTBNDRPG, CRTRPGMOD and
    		// CRTSQLRPGI.
    		cmd.setOBJ(true);
    		cmd.setSourceTypes(new String[] {TYPE_SQLCBLLE});
    		ibmCompileCommands.addCommand(cmd);	 	
    		cmd = new IFSCompileCommand("CRTSQLCI", true, true, true);
    		cmd.setOBJ(true);
    		cmd.setSourceTypes(new String[] {TYPE_SQLC});
    		ibmCompileCommands.addCommand(cmd);
    		cmd = new IFSCompileCommand("CRTSQLCPPI", true, true, true);
    		cmd.setOBJ(true);
    		cmd.setSourceTypes(new String[] {TYPE_SQLCPPLE});
    		ibmCompileCommands.addCommand(cmd);
    		cmd = new IFSCompileCommand("CRTSQLRPGI", true, true, true);
    		cmd.setOBJ(true);
    		cmd.setSourceTypes(new String[] {TYPE_SQLRPGLE});
    		ibmCompileCommands.addCommand(cmd);
    		// Java uses the generic command class instead of IFSCompileCommand. Its parameter
    		// string carries ${resource_name}, which is filled from the selected resource, and
    		// setJobEnvironment("qshell") runs it under QShell.
    		UniversalIBMCompileCommand ucmd = new UniversalIBMCompileCommand("JAVAC", "javac", "-deprecation -classpath . ${resource_name}");
    		ucmd.setSourceTypes(new String[] {TYPE_JAVA});
    		ucmd.setJobEnvironment("qshell");
    		ibmCompileCommands.addCommand(ucmd);
    	}
        return ibmCompileCommands;
    }
}
