/*
 * Action that adds a filter string through a wizard specific to remote files. The constructors
 * pass the parent filter and a resource key to the base action and keep the file subsystem
 * factory. An optional connection, set through setConnection, is passed into each wizard that
 * createNewFilterStringWizard builds. For the wizard to receive a connection, setConnection must
 * be called before the wizard is created.
 */
package com.ibm.etools.systems.files.ui.actions;

import com.ibm.etools.systems.core.SystemBasePlugin;
import com.ibm.etools.systems.core.SystemPlugin;
import com.ibm.etools.systems.files.ui.ISystemFileConstants;
import com.ibm.etools.systems.files.ui.wizards.SystemFileNewFilterStringWizard;
import com.ibm.etools.systems.filters.SystemFilter;
import com.ibm.etools.systems.filters.ui.actions.SystemFilterBaseNewFilterStringAction;
import com.ibm.etools.systems.filters.ui.dialogs.SystemFilterStringWizardInterface;
import com.ibm.etools.systems.model.SystemConnection;
import com.ibm.etools.systems.subsystems.RemoteFileSubSystemFactory;

import org.eclipse.swt.widgets.Shell;

/**
 * The action to create a new filter string.
 */
public class SystemFileNewFilterStringAction extends SystemFilterBaseNewFilterStringAction implements ISystemFileConstants
{
	               
    public static final String copyright = 
    	"(c) Copyright IBM Corporation 2002."; //$NON-NLS-1$

    /**
     * Popup wizard for when creating new filter strings
     */
	private SystemFileNewFilterStringWizard wizard = null;	

    private RemoteFileSubSystemFactory inputSubsystemFactory = null;
    private SystemConnection inputConnection;

    /**
     * Constructor for when creating a new filter string within an existing filter
     */
    public SystemFileNewFilterStringAction(Shell shell, RemoteFileSubSystemFactory subSystemFactory, SystemFilter parentFilter)
    {    	    	    
    	// The label key depends on the filter. With a null parentFilter the key is
    	// AddFilterString, and with an existing filter it is NewFilterString.
    	super(shell, parentFilter,  
    		 SystemPlugin.getResourceBundle(),
		    (parentFilter == null) ?
			  "com.ibm.etools.systems.files.ui.action.AddFilterString" : //$NON-NLS-1$
    		  "com.ibm.etools.systems.files.ui.action.NewFilterString", //$NON-NLS-1$
    		 ((SystemBasePlugin)SystemPlugin.getDefault()).getImageDescriptor("com.ibm.etools.systems.newfilterstring_wizIcon")); //$NON-NLS-1$
    	// The factory is stored so that each wizard created later is built for this subsystem
    	// factory.
    	this.inputSubsystemFactory = subSystemFactory;
    }

    /**
     * Constructor for when creating a new filter string without an input filter.
     */
    public SystemFileNewFilterStringAction(Shell shell, RemoteFileSubSystemFactory subSystemFactory)
    {    	    	    
    	// Delegates with a null parent filter, so this form always gets the AddFilterString label
    	// key.
    	this(shell, subSystemFactory, null);
    }
    
    public void setConnection(SystemConnection conn)
    {
    	// The connection only affects wizards created after this call, because it is applied when
    	// the wizard is constructed.
    	this.inputConnection = conn;
    }
    
    /**
     * Create the wizard.
     */
    protected SystemFilterStringWizardInterface createNewFilterStringWizard()
    {
    	// Each call builds a fresh wizard and replaces the one kept in the field.
    	wizard = new SystemFileNewFilterStringWizard (inputSubsystemFactory);
    	// Without a connection, the wizard is returned with no connection set.
    	if (inputConnection != null)
		   wizard.setConnection(inputConnection);
		return wizard;
    }    
    
}
