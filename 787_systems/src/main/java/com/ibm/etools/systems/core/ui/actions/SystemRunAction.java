/*
 * Runs the single selected object when it implements ISystemViewRunnableObject, passing it this
 * action's shell; the same type test decides both enablement and whether run does anything.
 */
package com.ibm.etools.systems.core.ui.actions;

import com.ibm.etools.systems.core.ISystemConstants;
import com.ibm.etools.systems.core.SystemBasePlugin;
import com.ibm.etools.systems.core.SystemPlugin;
import com.ibm.etools.systems.view.ISystemViewRunnableObject;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;

/**
 * Pulldown action requesting the run of an SystemIRunnableObject, a method
 * invoked on the selected object
 * 
 */
public class SystemRunAction extends     SystemBaseAction
                             implements  ISystemConstants
{

	public static final String copyright = "(c) Copyright Example Vendor 2002."; //$NON-NLS-1$		

	/**
	 * Constructor
	 */
	public SystemRunAction(Shell shell) {
		// Text comes from the resource bundle key and the icon from the plugin's run image; the
		// action sits in the open group with its own help id.
		super(SystemPlugin.getResourceBundle(),
			  "com.ibm.etools.systems.ui.action.run", //$NON-NLS-1$
			  ((SystemBasePlugin)SystemPlugin.getDefault()).getImageDescriptor("com.ibm.etools.systems.runIcon"), //$NON-NLS-1$
		      shell);
		allowOnMultipleSelection(false);   
		setContextMenuGroup("group.open"); //$NON-NLS-1$		
		setHelp("com.ibm.etools.systems.core.actn0100"); //$NON-NLS-1$
	}


	public boolean updateSelection(IStructuredSelection selection) {
    	boolean enable  = true;
		Object selectedObject = getFirstSelection();
		// Disabled when nothing is selected or when the first selected object cannot run itself.
		if ((selectedObject == null) || !(selectedObject instanceof ISystemViewRunnableObject))
		  enable = false;
		return enable;
	}

	public void run() {
		Object selectedObject = getFirstSelection();
		if ((selectedObject == null) || !(selectedObject instanceof ISystemViewRunnableObject))
		  return;
		ISystemViewRunnableObject runObj = (ISystemViewRunnableObject)selectedObject;		
		runObj.run(getShell());
	}	
	
}
