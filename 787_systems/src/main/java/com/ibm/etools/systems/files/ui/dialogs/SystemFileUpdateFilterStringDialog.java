package com.ibm.etools.systems.files.ui.dialogs;

import com.ibm.etools.systems.core.SystemPlugin;
import com.ibm.etools.systems.files.ui.ISystemFileConstants;
import com.ibm.etools.systems.files.ui.SystemFileFilterStringForm;
import com.ibm.etools.systems.filters.SystemFilter;
import com.ibm.etools.systems.filters.SystemFilterStringReference;
import com.ibm.etools.systems.filters.ui.SystemFilterStringFormInterface;
import com.ibm.etools.systems.filters.ui.dialogs.SystemFilterUpdateFilterStringDialog;
import com.ibm.etools.systems.model.SystemConnection;
import com.ibm.etools.systems.subsystems.RemoteFileSubSystemFactory;
import com.ibm.etools.systems.subsystems.SubSystemHelpers;

import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.swt.widgets.Shell;

/**
 * Dialog to change an existing file filter string.
 */
public class SystemFileUpdateFilterStringDialog extends SystemFilterUpdateFilterStringDialog
    implements ISystemFileConstants
{
	public static final String copyright = "(c) Copyright IBM Corporation 2002.";

    protected SystemFileFilterStringForm form;
    protected RemoteFileSubSystemFactory inputSubsystemFactory = null;
    protected IInputValidator nameValidator;
    protected IInputValidator pathValidator;
    protected boolean connectionSet = false;
    
	/**
	 * Constructor using the default title.
	 * @param shell The parent shell
     * @param subsystemFactory The remote file subsystem factory
	 */
	public SystemFileUpdateFilterStringDialog(Shell shell, RemoteFileSubSystemFactory subsystemFactory)
	{
	  this(shell, subsystemFactory, SystemPlugin.getString("com.ibm.etools.systems.files.ui.ChgFileFilterString.title"));
	}
	
	/**
	 * Constructor taking a title.
	 * @param shell The parent shell
	 * @param title The title for this prompt
     * @param subsystemFactory The remote file subsystem factory
	 */
	public SystemFileUpdateFilterStringDialog(Shell shell, RemoteFileSubSystemFactory subsystemFactory, String title)
	{
	  super(shell, title);
	  inputSubsystemFactory = subsystemFactory;
      super.setMinimumSize(425,0);
	  super.setShowTestButton(true);
	  super.setTestButtonToolTipText(SystemPlugin.getString("com.ibm.etools.systems.files.ui.filefilterstring.test.tooltip"));
	  // The superclass constructor must already have created the form through getForm, or this
	  // throws NullPointerException.
	  form.setSubSystemFactory(inputSubsystemFactory);
	  setHelp("com.ibm.etools.systems.core.ffsd0000");
	  // Sized after the minimum size and test button are configured so the packed layout includes
	  // them.
	  pack();
	}
	
	/**
	 * Set the existing strings from the given parent filter.
	 */
	public void setParentFilter(SystemFilter parentFilter)
	{
		if (parentFilter != null)
		  setExistingStrings(parentFilter.getFilterStrings(), parentFilter.areStringsCaseSensitive());
	}

	public void setInputObject(Object inputObject)
	{
    	super.setInputObject(inputObject);
    	// An explicitly set connection wins; a filter string reference supplies one only if none
    	// was set before.
    	if (!connectionSet && (inputObject instanceof SystemFilterStringReference))
    	{    		
    		setConnection(SubSystemHelpers.getParentSubSystem((SystemFilterStringReference)inputObject).getSystemConnection());
    	}
	}
	
	/**
	 * Null is passed through to the form and still marks the connection as set, blocking the input
	 * object from supplying one.
	 */
	public void setConnection(SystemConnection connection)
	{
		form.setConnection(connection);
        connectionSet = true;
	}
	
	public SystemFilterStringFormInterface getForm()
	{
		// Created lazily because the superclass constructor may call this before field
		// initializers run.
		if (form == null)
		   form = new SystemFileFilterStringForm(false);
		   
		return form;
	}

	protected IInputValidator getFormValidator()
	{
		// Existing strings are loaded from the parent filter only if neither a validator nor
		// strings were given, so duplicates can be checked.
		if (validator == null && existingStrings == null)
		{
			SystemFilter parentFilter = getParentFilter();
			if (parentFilter != null)
			  setExistingStrings(parentFilter.getFilterStrings(), parentFilter.areStringsCaseSensitive());
		}
		// May still be null when there is no parent filter.
		return validator;
	}
	
    /**
     * Set the validators for the path and file name fields of the form.
     * @param pathValidator Validator for the path field
     * @param nameValidator Validator for the file name field
     */
    public void setPathValidator(IInputValidator pathValidator, IInputValidator nameValidator)
    {
    	// Kept in fields so they remain available even if the form does not exist yet.
    	this.nameValidator = nameValidator;
    	this.pathValidator = pathValidator;
        if (form != null)
        {
          form.setFilterFileValidator(nameValidator);
          form.setFilterPathValidator(pathValidator);
        }
    }

	
}
