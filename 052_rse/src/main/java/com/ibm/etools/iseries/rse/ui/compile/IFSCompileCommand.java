package com.ibm.etools.iseries.rse.ui.compile;

/**
 * A bean for representing and managing a compile command for IFS source files,
 * run in the QSYS job environment.
 */
public class IFSCompileCommand extends QSYSCompileCommand 
{
  public static final String copyright =
    "(c) Copyright Sample Vendor 2002, 2003.";

	/**
	 * Constructor when you just want the defaults
	 */
	public IFSCompileCommand(String commandName)
	{
		super(commandName);
		// Both constructors mark the command as IFS-capable and QSYS-run; keep them in step.
		super.setSupportsIFS(true);
		super.setJobEnvironment("qsys");
	}

	/**
	 * Constructor when you don't just want the defaults. You can specify whether the command
	 * supports SRCMBR, PGM or MODULE, and DBGVIEW.
	 */
	public IFSCompileCommand(String commandName, boolean supportsSRCMBR,  boolean supportsPGMorMODULE, boolean supportsDBGVIEW)
	{
		super(commandName, supportsSRCMBR, supportsPGMorMODULE, supportsDBGVIEW);
		super.setSupportsIFS(true);
		super.setJobEnvironment("qsys");
	}
	
	/**
	 * An explicitly set substitution variable wins; otherwise the file name root, upper-cased by
	 * the substitutor, names the compiled object.
	 */
	protected String getNameSubstitutionVariable()
	{
		if (nameSubstVar == null)
			return "&FNR";
		else
			return nameSubstVar;
	}

}
