/*
 * Performs a team synchronize on the selected items by delegating to the VCM SyncAction, which
 * receives this action as its action and the given view part as the active part. Each selection
 * change is forwarded to the delegate, and enablement keeps the action's current state.
 * getResources maps the selection to workspace resources, either directly or through IAdaptable.
 */
package com.ibm.etools.systems.core.ui.actions;

import com.ibm.etools.systems.core.ISystemConstants;
import com.ibm.etools.systems.core.SystemPlugin;
import com.ibm.etools.systems.core.SystemResourceManager;

import java.util.Iterator;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.vcm.internal.ui.sync.SyncAction;

/**
 * Action to do a "Team > Synchronize" with the selected items.
 * <p>
 * This uses the VCM SyncAction.
 */
public class SystemTeamSyncAction extends SystemBaseAction
                                      implements ISystemConstants
{
					       	
	public static final String copyright = "(c) Copyright Example Vendor 2002."; //$NON-NLS-1$
	private SyncAction realSyncAction = null;
	private IWorkbenchPart viewPart = null;

	/**
	 * Constructor
	 */
	public SystemTeamSyncAction(Shell parent, IWorkbenchPart viewPart) 
	{
		super(SystemPlugin.getResourceBundle(),
			  "com.ibm.etools.systems.ui.action.team.sync", //$NON-NLS-1$
			  parent);
		allowOnMultipleSelection(true);
		setContextMenuGroup("group.team"); //$NON-NLS-1$
		this.viewPart   = viewPart;
	    realSyncAction = new SyncAction();
		// The delegate is bound to this action and view part once, here; setSelection and run
		// reuse it.
		realSyncAction.setActivePart(this, viewPart);
		setHelp("com.ibm.etools.systems.core.actn0013"); //$NON-NLS-1$
	}	

    public void setSelection(ISelection selection)
    {
    	super.setSelection(selection);
    	realSyncAction.selectionChanged(this, selection);
    }

	/**
	 * Override of parent so we can set enable/disable state even when no selection
	 */
	public boolean updateSelection(IStructuredSelection selection)
	{
		// Ignores the selection and keeps whatever enabled state this action already has.
		boolean enable = isEnabled();
		return enable;
	}


	/**
	 * Called when this action is selected. Runs the VCM synchronize action.
	 */
	public void run()
	{
        SystemResourceManager.ensureOnResourceEventListening();
		realSyncAction.run(this);
	}

	static Class resourceClass;
	protected IResource[] getResources() {
		IStructuredSelection selection = getSelection();
		IResource[] resources= new IResource[selection.size()];
		Iterator i = selection.iterator();
		int idx = 0;
		while (i.hasNext()) {
			// There is one slot per selected element, in selection order, and an element that maps
			// to no resource leaves null. For example, three items with one plain object give a
			// length-three array holding one null.
			resources[idx++] = getResource(i.next());
		}
		return resources;
	}

	protected IResource getResource(Object obj) {
		if (obj == null) {
			return null;
		}
		if (obj instanceof IResource) {
			return (IResource)obj;
		}
		if (obj instanceof IAdaptable) {
	 	  IAdaptable adaptable = (IAdaptable)obj;
		  Class c = resourceClass;
		  if (c == null) {
			 try {
			   c = Class.forName("org.eclipse.core.resources.IResource"); //$NON-NLS-1$
			 } catch (ClassNotFoundException exc) {
			   throw new NoClassDefFoundError(exc.getMessage());
			 }
			 resourceClass = c;
		  }
		  Object resource = adaptable.getAdapter(c);
		  
		  // Type-checked before the cast, so an adapter of another type yields null instead of a
		  // ClassCastException.
		  if (resource instanceof IResource) {
			 return (IResource)resource;
		  }
		}
		return null;
	}

}
