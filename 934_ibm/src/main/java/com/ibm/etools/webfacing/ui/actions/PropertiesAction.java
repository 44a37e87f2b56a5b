/*
 * Opens a properties dialog for the first WebFacing element in the explorer's selection. It finds
 * the owning project from that element: a project is used as is, and any other element reports its
 * project. If that project reports that it needs migration, a warning is shown before the dialog
 * opens. The dialog's parent is the active workbench window's shell when the plugin instance
 * exists, or a new shell otherwise. After the dialog's open call returns, the explorer's
 * properties view is refreshed.
 */
package com.ibm.etools.webfacing.ui.actions;

import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.core.model.IWebFacingElement;
import com.ibm.etools.webfacing.core.model.IWebFacingProject;
import com.ibm.etools.webfacing.messages.WFPropResourceBundle;
import com.ibm.etools.webfacing.messages.WebFacingView;
import com.ibm.etools.webfacing.ui.WebFacingProjectExplorer;
import com.ibm.etools.webfacing.ui.properties.WFPreferenceDialog;

import java.text.MessageFormat;
import java.util.Iterator;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.actions.SelectionListenerAction;

/**
 * Action Class for WebFacing Project Explorer Properties menu item
 * 
 */
public class PropertiesAction extends SelectionListenerAction {
	private static final String copyRight = new String(
			"(C) Copyright Example Vendor 1999-2007 all rights reserved"); //$NON-NLS-1$

	public final static String ID = "com.ibm.eclipse.workbench.OpenFileAction"; //$NON-NLS-1$

	/**
	 * Explorer that created this action; run calls its updatePropertiesView after the dialog, so
	 * it must be non-null by then.
	 */
	private WebFacingProjectExplorer fExplorer;

	/**
	 * Constructor
	 * 
	 * @param viewer
	 *            WebFacingProjectExplorer
	 */
	public PropertiesAction(WebFacingProjectExplorer viewer) {
		super(WebFacingView.com_ibm_etools_webfacing_ui_actions_PropertiesAction_prop_title);
		setToolTipText(WebFacingView.com_ibm_etools_webfacing_ui_actions_PropertiesAction_prop_desc);
		fExplorer = viewer;
	}

	public void actionPerformed() {
	}

	/**
	 * Used to get ID variable
	 * 
	 * @return String
	 */
	public String getID() {
		return ID;
	}

	/**
	 * Opens the properties dialog for the first selected WebFacing element.
	 * 
	 * @return void
	 */
	public void run() {
		IWebFacingProject prj = null;
		Object o = null;
		// Only the first IWebFacingElement in selection order is used, because the loop breaks on
		// the first match; other objects are skipped. If nothing matches, prj and element both
		// stay null and are passed to the dialog as null.
		Iterator iter = getStructuredSelection().iterator();
		IWebFacingElement element = null;

		while (iter.hasNext()) {
			o = (Object) iter.next();
			if (o instanceof IWebFacingElement) {
				element = (IWebFacingElement) o;

				// A project is its own owner; any other element gives its project through
				// getWebfacingProject.
				if (o instanceof IWebFacingProject) {
					prj = (IWebFacingProject) o;
				}

				else {
					prj = element.getWebfacingProject();
				}
				break;
			} else
				continue;
		}
		
		Shell dialogShell = null;
		WebFacingPlugin wfPlugin = WebFacingPlugin.getPlugin();
		// Without a plugin instance no workbench window can be reached, so a standalone Shell
		// becomes the dialog parent.
		if (wfPlugin != null)
			dialogShell = wfPlugin.getWorkbench().getActiveWorkbenchWindow().getShell();
		else
			dialogShell = new Shell();
		
		// display an informational message if this project's version
		// needs to be migrated	
		if (prj != null && prj.isMigrationRequired())
		{
			String warningtitle = prj.getProject().getName();
			// The project name fills the placeholder in the PROPERTIES pattern, and the result is
			// used as the warning title.
			warningtitle = MessageFormat.format(WFPropResourceBundle.PROPERTIES,
	                new Object[] { warningtitle });
			
			String message = WebFacingView.Migration_Information;
	
			MessageDialog.openWarning(dialogShell, warningtitle, message);
		}
		WFPreferenceDialog propDialog = new WFPreferenceDialog(
				dialogShell, prj, element);
		propDialog.open();
		// Runs only after open returns, so any changes made in the dialog show up in the
		// explorer's properties view.
		this.fExplorer.updatePropertiesView();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.actions.SelectionListenerAction#updateSelection(org.eclipse.jface.viewers.IStructuredSelection)
	 */
	public boolean updateSelection(IStructuredSelection s) {
		return super.updateSelection(s);
	}
}
