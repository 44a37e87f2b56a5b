/*
 * Dialog for changing an existing file filter, with a form that lets the user add new filter
 * strings and edit existing ones. The constructor builds the form at once, along with one action
 * for new strings and one for updating strings, both tied to the given remote file subsystem
 * factory. When the input is a filter reference, its parent subsystem's connection is passed to
 * both actions, but only once.
 */
package com.ibm.etools.systems.files.ui.dialogs;

import com.ibm.etools.systems.core.SystemPlugin;
import com.ibm.etools.systems.core.ui.actions.SystemBaseDialogAction;
import com.ibm.etools.systems.files.ui.ISystemFileConstants;
import com.ibm.etools.systems.files.ui.actions.SystemFileNewFilterStringAction;
import com.ibm.etools.systems.files.ui.actions.SystemFileUpdateFilterStringAction;
import com.ibm.etools.systems.filters.SystemFilter;
import com.ibm.etools.systems.filters.SystemFilterPool;
import com.ibm.etools.systems.filters.SystemFilterReference;
import com.ibm.etools.systems.filters.ui.SystemFilterForm;
import com.ibm.etools.systems.filters.ui.dialogs.SystemFilterUpdateFilterDialog;
import com.ibm.etools.systems.model.SystemConnection;
import com.ibm.etools.systems.subsystems.RemoteFileSubSystemFactory;
import com.ibm.etools.systems.subsystems.SubSystemHelpers;

import org.eclipse.swt.widgets.Shell;

/**
 * Dialog to Change an existing filter.
 */
public class SystemFileUpdateFilterDialog extends SystemFilterUpdateFilterDialog implements ISystemFileConstants
{
	public static final String copyright = "(c) Copyright IBM Corporation 2002.";
	
    private RemoteFileSubSystemFactory inputSubsystemFactory = null;
    private SystemConnection inputConnection = null;
    private SystemFileNewFilterStringAction newFilterStringAction;
    private SystemFileUpdateFilterStringAction updFilterStringAction;
    /**
     * Becomes true after a non-null connection reaches the actions, and then stops setInputObject
     * from replacing it.
     */
    private boolean connectionSet = false;
    
	/**
	 * Constructor taking the parent filter pool
	 */
	public SystemFileUpdateFilterDialog(RemoteFileSubSystemFactory subsystemFactory, Shell shell, SystemFilterPool parentPool)
	{
    	  super(shell, SystemPlugin.getString("com.ibm.etools.systems.files.ui.ChgFileFilter.title"), parentPool);
    	  inputSubsystemFactory = subsystemFactory;
    	  // Creates the two string actions while form is still null; setConnection needs them to
    	  // exist.
    	  getOurForm();    	  
	}	
	
	/**
	 * Always returns null; the form is created by getOurForm().
	 */
	public SystemFilterForm getForm()
	{
	   	return null;
	}
	
	public SystemFilterForm getOurForm()
	{
		if (form == null)
		{
		  SystemPlugin.getResourceBundle();
		  
          // Only the new-string action goes in the add list; the update action is passed to the
          // form separately.
          SystemBaseDialogAction[] addActions = new SystemBaseDialogAction[1];
          newFilterStringAction = new SystemFileNewFilterStringAction(null, inputSubsystemFactory);
          addActions[0] = newFilterStringAction;
          updFilterStringAction = new SystemFileUpdateFilterStringAction(null, inputSubsystemFactory);
          form = new SystemFilterForm(getMessageLine(), this, parentPool, addActions, updFilterStringAction);
		}		
		return form;
	}

	public void setInputObject(Object inputObject)
	{
    	super.setInputObject(inputObject);
    	// Only the first filter reference supplies a connection; a connection set earlier is kept.
    	if (!connectionSet && (inputObject instanceof SystemFilterReference))
    	{
    		setConnection(SubSystemHelpers.getParentSubSystem((SystemFilterReference)inputObject).getSystemConnection());
    	}
	}

	/**
	 * Determine if this filter string is case sensitive. 
	 */
    public boolean areStringsCaseSensitive()
    {
  	  SystemFilter f = getSystemFilter(getInputObject());
  	  if (f != null)
  	  {
  	  	  // Assumes the filter pool manager's provider is a remote file subsystem factory; if no
  	  	  // filter comes from the input, the method returns false.
  	  	  RemoteFileSubSystemFactory rfssf = (RemoteFileSubSystemFactory)f.getSystemFilterPoolManager().getProvider();
  	      return rfssf.isCaseSensitive();
  	  }
  	  else
  	    return false;
    }
    
    public void setConnection(SystemConnection connection)
    {
    	// A null connection is ignored and leaves connectionSet false, so a later input object can
    	// still supply one.
    	if (connection != null)
    	{
    		this.newFilterStringAction.setConnection(connection);
    		this.updFilterStringAction.setConnection(connection);
    		connectionSet = true;
    	}
    }
}
