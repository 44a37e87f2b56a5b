package com.ibm.etools.iseries.rse.ui.actions;

import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.iseries.subsystems.qsys.cache.IBMiCacheUtil;
import com.ibm.etools.iseries.subsystems.qsys.objects.IRemoteObjectContextProvider;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.rse.core.filters.ISystemFilterPoolReference;
import org.eclipse.rse.core.filters.ISystemFilterReference;
import org.eclipse.rse.core.filters.ISystemFilterStringReference;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.core.subsystems.SubSystem;
import org.eclipse.rse.core.subsystems.SubSystemHelpers;
import org.eclipse.rse.ui.actions.SystemBaseWizardAction;
import org.eclipse.swt.widgets.Shell;

/**
 * Base for wizard actions. Like the dialog base, it is disabled whenever any selected element is
 * offline.
 */
public abstract class QSYSSystemBaseWizardAction extends SystemBaseWizardAction {

	public static final String copyright ="(c) Copyright IBM Corporation 2002, 2003.";

	/**
	 * Constructor that takes three parameters.  It is used by subclasses.
	 * @param text - the text/label of the action
	 * @param image - image for the action
	 * @param parent - the parent shell that will be used to show status/error messages
	 * from the command.
	 */
	protected QSYSSystemBaseWizardAction(String text, ImageDescriptor image, Shell parent) {
		super(text, image, parent);
	}


	/**
	 * Constructor that takes four input parameters.  It is used by subclasses.
	 * @param text - the text/label of the action.
	 * @param tooltip - the text for the action's tooltip in the menu/toolbar.
	 * @param image - image for the action
	 * @param parent - the parent shell that will be used to show status/error messages
	 * from the command.
	 */
	protected QSYSSystemBaseWizardAction(String text, String tooltip, ImageDescriptor image, Shell parent) {
		super(text, tooltip, image, parent);
	}
	
	
	protected  QSYSSystemBaseWizardAction(String text,
                                        String toolTip,
                                        String description,
                                        ImageDescriptor image,
                                        Shell shell) {	

       super(text, toolTip,description, image, shell);
	}

	public boolean updateSelection(IStructuredSelection selection) {
		if(IBMiCacheUtil.isAnySelectionOffline(selection.iterator())){
			return false;
		}
		return super.updateSelection(selection);
	}
	
	/**
	 * Retrieve the IBMiConnection for the specified object.
	 * 
	 * @param element
	 *            The object being queried for its iSeries connection
	 *            object.
	 * @return the IBMiConnection for the specified object, or null if
	 *         can't find it
	 */
	public IBMiConnection getIBMiConnection(Object element) {
		
		IBMiConnection iConnection = null;
		// Elements that provide a remote object context are checked first and return at once. A
		// missing context throws instead of returning null.
		if(element instanceof IRemoteObjectContextProvider)
		{
			IHost host = ((IRemoteObjectContextProvider)element).getRemoteObjectContext().getObjectSubsystem().getHost();
			iConnection = IBMiConnection.getConnection(host);			
			return iConnection;
		}		
		if (element instanceof SubSystem)
		{
			iConnection = IBMiConnection.getConnection(((SubSystem) element).getHost());
		}
		else if (element instanceof ISystemFilterPoolReference)
		{
	       	// Filter references resolve their host through the parent subsystem of their reference
	       	// pool, not by casting the provider. If no parent subsystem is found, the call on ss
	       	// throws.
	       	ISubSystem ss = SubSystemHelpers.getParentSubSystem((ISystemFilterPoolReference) element);
	       	iConnection = IBMiConnection.getConnection(ss.getHost());	  
		}
		else if (element instanceof ISystemFilterReference)
		{
	       	ISubSystem ss = SubSystemHelpers.getParentSubSystem(((ISystemFilterReference) element).getParentSystemFilterReferencePool());
	       	iConnection = IBMiConnection.getConnection(ss.getHost());
		}
		else if (element instanceof ISystemFilterStringReference)
		{
			// A filter string goes up through its parent filter reference to that filter's
			// reference pool.
			ISubSystem ss = SubSystemHelpers.getParentSubSystem(((ISystemFilterStringReference) element).getParent().getParentSystemFilterReferencePool());
	        iConnection = IBMiConnection.getConnection(ss.getHost());	         
		}
		else if (element instanceof IHost)
		{
			iConnection = IBMiConnection.getConnection((IHost)element);
		}
		return iConnection;
	}

}
