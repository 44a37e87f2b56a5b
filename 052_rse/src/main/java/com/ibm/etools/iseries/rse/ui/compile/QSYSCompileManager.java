package com.ibm.etools.iseries.rse.ui.compile;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.ResourceTypeUtil;
import com.ibm.etools.iseries.rse.ui.actions.QSYSCompileMultipleMemberSelectAction;
import com.ibm.etools.iseries.rse.ui.resources.QSYSTempFileListener;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorCompileMemberType;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.model.ISystemProfile;
import org.eclipse.rse.internal.core.model.SystemProfile;
import org.eclipse.rse.internal.useractions.ui.SystemCmdSubstVarList;
import org.eclipse.rse.internal.useractions.ui.compile.ISystemCompileCommandEditPaneHoster;
import org.eclipse.rse.internal.useractions.ui.compile.ISystemCompileCommandSubstitutor;
import org.eclipse.rse.internal.useractions.ui.compile.SystemCompileCommand;
import org.eclipse.rse.internal.useractions.ui.compile.SystemCompileCommandEditPane;
import org.eclipse.rse.internal.useractions.ui.compile.SystemCompileManager;
import org.eclipse.rse.internal.useractions.ui.compile.SystemCompileProfile;
import org.eclipse.rse.internal.useractions.ui.compile.SystemDefaultCompileCommands;
import org.eclipse.rse.internal.useractions.ui.compile.SystemNewCompileSrcTypeDialog;
import org.eclipse.rse.ui.MassagerFoldCase;
import org.eclipse.rse.ui.SystemMenuManager;
import org.eclipse.swt.widgets.Shell;

/**
 * This class implements the compile manager interface associated with a IBMi connection.
 * This is the object for which, a number of compile commands are offered.
 * For each use case (eg pf, lf, pgm, srvpgm) there will be more than one compile command offered.
 * It is up to the user to choose which command is the default for a given use case. Based
 * on this, when the user attempts to compile a source member of a given use case, only those
 * commands associated with that use case need be shown, however the user must also confirm
 * this will suffice. For this they can ask to see all commands for that use case. 
 */
public class QSYSCompileManager
    extends SystemCompileManager
{

    public static final String Copyright =
        "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";

    /**
     * Returned by getOSType, so every instance reports the same OS type unless a subclass changes
     * this field.
     */
    protected String osTypeWithSubsystem = "IBMi-QSYS";
    
    /**
     * Return true if this editor allows the given multiple members to be selected for
     *  compilation with this given compile command.
     * Compiling multiple members with one compile command is not supported here.
     */
    public boolean isMultiSelectSupported(SystemCompileCommand compileCmd)
    {
    	// Always false, so a multi-member selection never reaches a single compile command here;
    	// multi-select compiles go through the action added in addMultipleSelectionCompileActions
    	// instead.
    	return false;
    }
    
    /**
     * Create a compile profile element.
     */
    protected SystemCompileProfile createCompileProfile(SystemProfile profile)
    {	
    	return new QSYSCompileProfile(this,profile.getName());    
    }
    
    /**
     * Retrieve the default commands for this system
     */
    @Override
    public SystemDefaultCompileCommands getDefaultCompileCommands()
    {
        return QSYSCompileCommands.getIBMCompileCommands();
    }
    
	/**
	 * Only source members are compilable, and nothing is while temp files are being synchronized.
	 */
	@Override
	public boolean isCompilable(Object selection) {
		// Checked first so that no selection, member or not, is offered for compile while temp
		// files are synchronizing.
		if (QSYSTempFileListener.isSynchronizing())
			return false;
		// Anything that is not a source member is rejected here before the inherited rules are
		// consulted.
		if (ResourceTypeUtil.isSrcMember(selection)) return super.isCompilable(selection);
		return false;
	}
		  
	/**
	 * Override of method to return the real variable list
	 */
	@Override
	public SystemCmdSubstVarList getSubstitutionVariableList()
	{
		// Returns the shared instance, so every caller sees the same variable list.
		return QSYSCompileSubstList.getSingleton();
	}
	
    /**
     * Return the panel that will edit and prompt for the given compile command string.
     * Subsystems should create their own implementation of the SystemCompileCommandEditPane class,
     *  and override this method to return an instance thereof. This is the UI panel that helps
     *  them handle a prompt-UI for their commands. This might be a simply list of shift fields, 
     *  request that one type it all on one line, provide as-you-type prompting, pop open a prompt
     *  dialog, etc, etc.
     * @param shell the parent shell that will host this panel
     * @param hoster the object that contains this panel. Any changes here should notify him.
     * @param caseSensitive if this is to be in a case-sensitive of in-case-sensitive position....
     */
    public SystemCompileCommandEditPane getCompileCommandEditPane(Shell shell, ISystemCompileCommandEditPaneHoster hoster, boolean caseSensitive)
    {
    	 return new IBMiCompileCommandEditPane(this, shell, hoster, caseSensitive);
    }
    
    
    /**
     * Factory to create a dialog to prompt for the name of a new source type when an attempt is made to 
     *  edit a resource not already in our list of source types.
     */
    @Override
    protected SystemNewCompileSrcTypeDialog
                   getNewSrcTypeDialog(Shell shell,
    		                           boolean caseSensitive)
    {
    	// Starts from the inherited dialog and only replaces its text, case handling, validation
    	// and help.
    	SystemNewCompileSrcTypeDialog dlg = super.getNewSrcTypeDialog(shell, caseSensitive);
    	dlg.setTitle(IBMiUIResources.RESID_COMPILE_NEWMBRTYPE_TITLE);
    	dlg.setMRI(IBMiUIResources.RESID_COMPILE_NEWMBRTYPE_VERBAGE_ROOT_LABEL,
           IBMiUIResources.RESID_COMPILE_NEWMBRTYPE_PROMPT_ROOT_LABEL,
           IBMiUIResources.RESID_COMPILE_NEWMBRTYPE_PROMPT_ROOT_TOOLTIP);
    	// Entered source types are case-folded before validation.
    	dlg.setSrcTypeMassager(new MassagerFoldCase(true));
        // The validator refuses empty input, *ALL and *BLANK, so only a concrete member type can
        // be added.
        ValidatorCompileMemberType vmt = new ValidatorCompileMemberType(false);
        vmt.setEmptyAllowed(false);
        vmt.setStarAllAllowed(false);
	    vmt.setStarBlankAllowed(false);
        dlg.setSrcTypeValidator(vmt);
        dlg.setHelp("com.ibm.etools.iseries.rse.ui.nmtd0000");
        return dlg;
    }
    

    
    /**
	 * Add the compile Action(s) to the popup menu for when multiple items are selected at once.
	 */
	public void addMultipleSelectionCompileActions(Shell shell, IStructuredSelection selection, 
	                                                 SystemMenuManager menu, String menuGroup) 
	{
		// A new action is created on every menu build and is added whatever the selection holds.
		QSYSCompileMultipleMemberSelectAction action = new QSYSCompileMultipleMemberSelectAction(shell);
		menu.add(menuGroup, action);
	}
	
	 
    /**
     *  Create a compile profile element.
     */
    protected SystemCompileProfile createCompileProfile(ISystemProfile profile)
    {	
    	// Same as the SystemProfile overload; both name the compile profile after the system
    	// profile.
    	return new QSYSCompileProfile(this,profile.getName());
    }
    
    protected ISystemCompileCommandSubstitutor createSubstitutor(IHost connection)
     {
    		// Each connection gets its own substitutor, so &O and &R are read from that
    		// connection's command subsystem.
    		return new QSYSCompileSubstitutor(connection);
     }

    
    public String getOSType()
    {
    	return osTypeWithSubsystem;    	
    }
    
}
