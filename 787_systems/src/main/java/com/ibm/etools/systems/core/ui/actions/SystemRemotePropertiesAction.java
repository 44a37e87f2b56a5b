/*
 * Opens a property dialog for the first selected remote element. The element's
 * ISystemRemoteElementAdapter is found either through the element itself, when it is IAdaptable,
 * or through the platform adapter manager. SystemPropertyPageExtensionManager then adds its pages
 * to a new PropertyPageManager. The dialog title uses the name the adapter reports. If no pages
 * were added, an information message is shown instead of the dialog. The adapter interface's Class
 * object is cached in a static field shared by all instances.
 */
package com.ibm.etools.systems.core.ui.actions;

import com.ibm.etools.systems.core.ISystemConstants;
import com.ibm.etools.systems.core.SystemBasePlugin;
import com.ibm.etools.systems.core.SystemPlugin;
import com.ibm.etools.systems.core.SystemPropertyPageExtensionManager;
import com.ibm.etools.systems.view.ISystemRemoteElementAdapter;

import java.util.Iterator;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IAdapterManager;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.PreferenceManager;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Decorations;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.help.WorkbenchHelp;
import org.eclipse.ui.internal.WorkbenchMessages;
import org.eclipse.ui.internal.dialogs.PropertyDialog;
import org.eclipse.ui.internal.dialogs.PropertyPageManager;

/**
 * This action invokes the property dialog.
 * 
 */
public class SystemRemotePropertiesAction extends SystemBaseAction
                                 implements ISystemConstants
{		
	public static final String copyright = "(c) Copyright Example Vendor 2002."; //$NON-NLS-1$		
		
	/**
	 * Constructor
	 */
	public SystemRemotePropertiesAction(Shell shell) {
		// The base action receives the plugin's resource bundle and this action's key, along with
		// the parent shell.
		super(SystemPlugin.getResourceBundle(),
			 "com.ibm.etools.systems.ui.action.remote.properties",  	 //$NON-NLS-1$
		     shell);
		// run only ever reads the first selected object, so multiple selection is turned off.
		allowOnMultipleSelection(false);   
		setContextMenuGroup("group.properties"); //$NON-NLS-1$		
	}


	/**
	 * Override of parent so we can set enable/disable state even when no selection
	 */
	public boolean updateSelection(IStructuredSelection selection) {
	    // Always returns true, even for an empty selection; run returns early when the first
	    // selection is null.
	    boolean enable = true;			
		return enable;
	}

	/**
	 * Null until the first getAdapter call, which loads the interface by name and stores it here
	 * for later calls.
	 */
	static Class remoteElementAdapterClass = null;
	protected ISystemRemoteElementAdapter getAdapter(Object element) {
		ISystemRemoteElementAdapter adapter = null;
		if (element == null)
		{
		  SystemBasePlugin.logWarning("ERROR: null passed to getAdapter in SystemRemotePropertiesAction"); //$NON-NLS-1$
		}
		// An object that is not IAdaptable is resolved through the platform adapter manager; an
		// IAdaptable object is asked for the adapter directly.
		if (!(element instanceof IAdaptable)) {
		  IAdapterManager adapterManager = Platform.getAdapterManager();
		  Class c = remoteElementAdapterClass;
		  if (c == null) {
			 try {
				c = Class.forName("com.ibm.etools.systems.view.ISystemRemoteElementAdapter"); //$NON-NLS-1$
			 } catch (ClassNotFoundException exc) {
				// A missing interface class is rethrown as an Error, so callers see no checked
				// exception.
				throw new NoClassDefFoundError(exc.getMessage());
			 }
			 remoteElementAdapterClass = c;
		  }
		  adapter = (ISystemRemoteElementAdapter)adapterManager.getAdapter(element, c);
		}
		else {
		  IAdaptable iAdaptable = (IAdaptable) element;
		  Class c = remoteElementAdapterClass;
		  if (c == null) {
			 try {
				c = Class.forName("com.ibm.etools.systems.view.ISystemRemoteElementAdapter"); //$NON-NLS-1$
			 } catch (ClassNotFoundException exc) {
				throw new NoClassDefFoundError(exc.getMessage());
			 }
			 remoteElementAdapterClass = c;
		  }
		  adapter = (ISystemRemoteElementAdapter)iAdaptable.getAdapter(c);
		}
		// A null result is logged and still returned; run checks for it before building pages.
		if (adapter==null)
		  SystemBasePlugin.logWarning("ADAPTER IS NULL FOR ELEMENT OF TYPE: " + element.getClass().getName()); //$NON-NLS-1$
		return adapter;
	}

	private String getName(Object element) {
	    // The name appears in both the dialog title and the no-pages message.
	    return getAdapter(element).getName(element);
	}

	/**
	 * Return true if it has property pages that will be displayed
	 */
	public boolean hasPropertyPagesFor(Object object) {
		// True when the extension manager has contributors for this adapter and object pair.
		return getOurPropertyPageManager().hasContributorsFor(getAdapter(object), object);
	}


	private SystemPropertyPageExtensionManager getOurPropertyPageManager() {
	    return SystemPropertyPageExtensionManager.getManager();
	}

	public boolean isApplicableForSelection() {
		// Only the first selected object decides whether the action applies.
		return hasPropertyPagesFor(getFirstSelection());
	}


	public void run() {


		// A new manager is made on each run, so pages from earlier runs do not pile up.
		PropertyPageManager manager = new PropertyPageManager();

		String title = ""; //$NON-NLS-1$
			
		// The cast requires the first selected object to implement IAdaptable.
		IAdaptable element = (IAdaptable)getFirstSelection();
		if (element == null) return;		
		
		ISystemRemoteElementAdapter realAdapter = getAdapter(element);		
		if (realAdapter == null)
		  return;
		  
		getOurPropertyPageManager().contribute(manager, getAdapter(element), element);
		
		Shell shell         = getShell();
		// The list is used only to test whether any page was contributed.
		java.util.List l    = manager.getElements(PreferenceManager.PRE_ORDER);
		Iterator e          = l.iterator();
		String objName      = getName(element);
		if (!e.hasNext()) {
			MessageDialog.openInformation(
                             shell,
                             WorkbenchMessages.PropertyDialog_messageTitle,
                             org.eclipse.osgi.util.NLS.bind(WorkbenchMessages.PropertyDialog_noPropertyMessage,
                             	new Object[] { objName }));
			return;
		}
    	
		title = org.eclipse.osgi.util.NLS.bind(WorkbenchMessages.PropertyDialog_propertyMessage, new Object[] { objName });
    	PropertyDialog dialog = new PropertyDialog(shell, manager, getSelection());
    	// The dialog's shell exists only after create, so the title is set after this call.
    	dialog.create();

    	((Decorations)dialog.getShell()).setText(title);

    	// Attaches the workbench help context for property dialogs before the dialog opens.
    	WorkbenchHelp.setHelp(dialog.getShell(), new Object[] { "org.eclipse.ui.property_dialog_context" }); //$NON-NLS-1$
    	dialog.open();
	}
}
