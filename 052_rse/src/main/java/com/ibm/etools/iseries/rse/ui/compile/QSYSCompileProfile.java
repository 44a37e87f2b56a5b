package com.ibm.etools.iseries.rse.ui.compile;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.rse.internal.useractions.ui.compile.SystemCompilableSource;
import org.eclipse.rse.internal.useractions.ui.compile.SystemCompileCommand;
import org.eclipse.rse.internal.useractions.ui.compile.SystemCompileManager;
import org.eclipse.rse.internal.useractions.ui.compile.SystemCompileProfile;
import org.eclipse.swt.widgets.Shell;

/**
 * Compile profile for IBM i source members.
 */
public class QSYSCompileProfile
extends SystemCompileProfile
{

    public static final String Copyright =
        "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";

    /**
     * Not read by any of the code shown here.
     */
    private static final String V4_FILENAME = "compileNames.xml";    
    
    
    /**
     * Constructor.
     */
    public QSYSCompileProfile(SystemCompileManager manager, String profileName)
    {
    	super(manager, profileName);
    }

    
   /**
    * Do any overrides if required for the pre build
    */
	protected void doPreRead() {
	}

    /**
     * Updates an older compile command in place: &M becomes &N, REPLACE(&R) is added where
     * missing (except for CRTPF and CRTLF), and SRCDBG becomes LSTDBG for CRTRPTPGM.
     */
    protected SystemCompileCommand migrateCompileCommand(SystemCompileCommand oldCmd, String oldVrm)
    {
    	// The default and the current strings are migrated the same way so that they stay
    	// consistent.
    	String defaultCmdString = oldCmd.getDefaultString();
    	// The rename happens before the null check; a null string is stored back unchanged.
    	defaultCmdString = sub(defaultCmdString,"&M","&N");
    	if (defaultCmdString != null)
    	{
    		// The leading space stops "XREPLACE(" from counting as a match. For example,
    		// "CRTBNDRPG PGM(&O/&N)" becomes "CRTBNDRPG PGM(&O/&N) REPLACE(&R)".
    		if (!defaultCmdString.startsWith("CRTPF ") && !defaultCmdString.startsWith("CRTLF ") 
    				&& defaultCmdString.indexOf(" REPLACE(") == -1)
    		{
    			defaultCmdString += " REPLACE(&R)";
    		}
    		
    		// The test has no trailing space, so any command whose text begins with CRTRPTPGM is
    		// affected.
    		if (defaultCmdString.startsWith("CRTRPTPGM"))
    			defaultCmdString = sub(defaultCmdString, "SRCDBG", "LSTDBG");   			
    	}
    	
    	oldCmd.setDefaultString(defaultCmdString);

    	// The user-edited string gets the same rules as the default string.
    	String cmdString = oldCmd.getCurrentString();
    	cmdString = sub(cmdString, "&M","&N");
    	if (cmdString != null)
    	{
    		if (!cmdString.startsWith("CRTPF ") && !cmdString.startsWith("CRTLF ") 
        				&& cmdString.indexOf(" REPLACE(") == -1)
    		{
    			cmdString += " REPLACE(&R)";
    		}
    		
    		if (cmdString.startsWith("CRTRPTPGM"))
    			cmdString = sub(cmdString, "SRCDBG", "LSTDBG");   			
    	}
    	
    	oldCmd.setCurrentString(cmdString);

    	// The same object is returned after being changed in place; no copy is made.
    	return oldCmd;
    }
    

	/**
	 * Called when a remote object is being compiled
	 * This allows the concept of a Compile Manager to have an object responsible for Compiling that Object and vending values from that object
	 * @param selectedObject Object The selected object to run the compile from
	 * @param compileCommand SystemCompileCommand The command to run
	 * @param isPrompt boolean Is the command being prompted
	 * @param viewer Viewer The the viewer doing the compile
	 */
	@Override
	public SystemCompilableSource getCompilableSourceObject(Shell shell, 
															Object selectedObject, 
															SystemCompileCommand compileCommand,
															boolean isPrompt, 
															Viewer viewer)
	{
		// A new compile member is created for every call; nothing is cached.
		IBMiCompileMember compileMbr = new IBMiCompileMember(shell, selectedObject, compileCommand, isPrompt, viewer);
		return compileMbr;		
	}
    
	
	 /**
     * Factory method to add contributed compile commands to this profile
     */
    public void addContributions(Object element)
    {
    	SystemCompileManager firstMgr = (SystemCompileManager)getParentManager();
    	// Contributions are added only when the parent manager asks for this profile to be primed
    	// with defaults.
    	if (firstMgr.wantToPrimeWithDefaults(this))
    		SystemCompileContributorManagerIBM.getInstance().contributeCompileCommands(this, element);
    }
    
}
