package com.ibm.etools.systems.files.ui.actions;

import com.ibm.etools.systems.core.SystemBasePlugin;
import com.ibm.etools.systems.core.SystemPlugin;
import com.ibm.etools.systems.files.ui.ISystemFileConstants;
import com.ibm.etools.systems.files.ui.wizards.SystemFileNewFilterWizard;
import com.ibm.etools.systems.filters.SystemFilter;
import com.ibm.etools.systems.filters.SystemFilterPool;
import com.ibm.etools.systems.filters.ui.actions.SystemFilterBaseNewFilterAction;
import com.ibm.etools.systems.filters.ui.dialogs.SystemFilterAbstractNewFilterWizard;
import com.ibm.etools.systems.model.SystemConnection;
import com.ibm.etools.systems.subsystems.RemoteFileSubSystemFactory;

import org.eclipse.swt.widgets.Shell;

/**
 * The action to create a new filter in a filter pool.
 */
public class SystemFileNewFilterAction extends SystemFilterBaseNewFilterAction implements ISystemFileConstants
{
	               
    public static final String copyright = 
    	"(c) Copyright IBM Corporation 2002."; //$NON-NLS-1$
    
    private SystemFilter parentFilter;
    private RemoteFileSubSystemFactory inputSubsystemFactory = null;
    private SystemConnection inputConnection;
	
	/**
     * Constructor for when we are creating a filter in the given filter pool.
     * @param subSystemFactory - the remote file subsystem factory
     * @param pool - the parent filter pool
     * @param shell - the parent shell of any dialogs this action will launch
     */
    public SystemFileNewFilterAction(RemoteFileSubSystemFactory subSystemFactory, SystemFilterPool pool, Shell shell)
    {
    	// The resource key "NewFilter" supplies the action's label and tooltip for a filter
    	// created directly in a pool.
    	super(shell, pool, SystemPlugin.getResourceBundle(),
    		"com.ibm.etools.systems.files.ui.action.NewFilter", //$NON-NLS-1$
    		((SystemBasePlugin)SystemPlugin.getDefault()).getImageDescriptor("com.ibm.etools.systems.newfilter_wizIcon")); //$NON-NLS-1$    	 
		inputSubsystemFactory = subSystemFactory;
    }
    
    /**
     * Constructor for when we are creating a nested filter in the given filter.
     * @param subSystemFactory - the remote file subsystem factory
     * @param filter The filter to add the nested filter to.
     * @param shell - the parent shell of any dialogs this action will launch
     */
    public SystemFileNewFilterAction(RemoteFileSubSystemFactory subSystemFactory, SystemFilter filter, Shell shell)
    {
    	// A nested filter goes into the same pool as its parent filter, so filter must not be null
    	// here. The extra true argument and the "NewNestedFilter" key set this constructor apart
    	// from the pool constructor.
    	super(shell, filter.getParentFilterPool(),  
    		 SystemPlugin.getResourceBundle(),"com.ibm.etools.systems.files.ui.action.NewNestedFilter", //$NON-NLS-1$
    		 ((SystemBasePlugin)SystemPlugin.getDefault()).getImageDescriptor("com.ibm.etools.systems.newfilter_wizIcon"), //$NON-NLS-1$
    		 true);
    	this.parentFilter = filter;
		inputSubsystemFactory = subSystemFactory;
    }
    
    /**
     * The connection must be set before the wizard is created, because it is only read in
     * createNewFilterWizard().
     */
    public void setConnection(SystemConnection conn)
    {
    	this.inputConnection = conn;
    }

    /**
     * Create a new filter wizard for us to work with
     */
    protected SystemFilterAbstractNewFilterWizard createNewFilterWizard(SystemFilterPool parentPool)
    {
      // The wizard is given the pool passed in by the base action, not a pool stored by this
      // class.
      SystemFileNewFilterWizard ourWizard = new SystemFileNewFilterWizard(inputSubsystemFactory, parentPool);
      // With no connection set, the wizard is created without one.
      if (inputConnection != null)
		 ourWizard.setConnection(inputConnection);
      return ourWizard;
    }
}
