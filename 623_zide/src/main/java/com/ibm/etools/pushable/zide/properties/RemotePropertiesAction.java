/*
 * Workbench object action that opens the push settings for the selected project. If the project
 * has no stored properties it starts the PushWizard; otherwise it shows a property dialog.
 * selectionChanged records the project and decides whether the action is enabled, and run then
 * uses that project. The dialog is built around PropertiesMVSSubSystem, whose system properties
 * are read from and written to the project through PropertyUtils. This lets contributed MVS
 * subsystem pages be shown and their results saved to the project.
 */
package com.ibm.etools.pushable.zide.properties;

import com.ibm.etools.pushable.PropertyUtils;
import com.ibm.etools.pushable.resource.LocalPushableResource;
import com.ibm.etools.pushable.ui.PushablePropertyPage;
import com.ibm.etools.pushable.zide.MVSRemoteResource;
import com.ibm.ftt.rse.mvs.client.subsystems.MVSFileSubSystem;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.InvalidPropertiesFormatException;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.preference.IPreferenceNode;
import org.eclipse.jface.preference.PreferenceManager;
import org.eclipse.jface.preference.PreferenceNode;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.rse.connectorservice.dstore.DStoreConnectorService;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.internal.dialogs.PropertyDialog;
import org.eclipse.ui.internal.dialogs.PropertyPageContributorManager;
import org.eclipse.ui.internal.dialogs.PropertyPageManager;

public class RemotePropertiesAction implements IObjectActionDelegate {

	public static final String COPYRIGHT = "(C) Copyright IBM Corp. 2007 All Rights Reserved"; //$NON-NLS-1$

	protected IProject tProject = null;
	protected IWorkbenchPart wPart = null;

	public RemotePropertiesAction() {
		super();

	}

	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
		wPart = targetPart;
	}

	/**
	 * getSystemProperties rereads the project's properties on every call and falls back to an
	 * empty set. Values given to setSystemProperties therefore last only until the next get, while
	 * storeIntoXML writes whatever is currently held. Read and write failures are printed and
	 * otherwise ignored.
	 */
	protected class PropertiesMVSSubSystem extends MVSFileSubSystem {

		protected IProject project;
		protected Properties persistant;

		public PropertiesMVSSubSystem(IProject project) {
			super(null, new DStoreConnectorService("", "", null));
			this.project = project;
		}

		public Properties getSystemProperties() {
			try {
				persistant = PropertyUtils.readProperties(project);
			} catch (InvalidPropertiesFormatException e) {
				e.printStackTrace();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

			if (persistant == null) {
				persistant = new Properties();
			}

			return persistant;
		}

		public void setSystemProperties(Properties sProps) {
			persistant = sProps;
		}

		public void storeIntoXML() {
			try {
				PropertyUtils.writeProperties(project, persistant);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (CoreException e) {
				e.printStackTrace();
			}

		}
	}

	public void run(IAction action) {
		// Nothing happens when the last selection gave no project.
		if (tProject == null) {
			return;
		}

		Properties props = null;
		try {
			// A failed read leaves props null, which sends the user to the wizard just like a
			// project without properties.
			props = PropertyUtils.readProperties(tProject);
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		Shell shell = null;
		if (wPart != null) {
			shell = wPart.getSite().getShell();
		}

		if (shell == null) {
			// Falls back to a new shell when no workbench part supplies one.
			shell = new Shell();
		}

		if (props == null) {

			PushWizard wizard = new PushWizard(tProject);

			WizardDialog dialog = new WizardDialog(shell, wizard);
			dialog.open();

			return;
		}

		MVSFileSubSystem temp = new PropertiesMVSSubSystem(tProject);

		PropertyPageManager pageManager = new PropertyPageManager();

		// Fills the manager with the property pages contributed for the subsystem type that temp
		// belongs to.
		PropertyPageContributorManager.getManager().contribute(pageManager, temp);

		Iterator it = pageManager.getElements(PreferenceManager.PRE_ORDER).iterator();
		Vector<IPreferenceNode> toRemove = new Vector<IPreferenceNode>();

		while (it.hasNext()) {
			IPreferenceNode node = (IPreferenceNode) it.next();
			String classy = node.getId();

			// keep only the ftt pages other than the ones listed here
			if (classy.equals("com.ibm.ftt.rse.mvs.client.ui.propertypages.SystemMappingPropertyPage") || classy.equals("com.ibm.ftt.rse.mvs.subsystem.PropertyPage.CodePages")
					|| classy.equals("com.ibm.ftt.rse.mvs.client.serverlauncher.PropertyPage") || (!classy.startsWith("com.ibm.ftt"))) {
				toRemove.add(node);
			}
		}
		for (int i = 0; i < toRemove.size(); i++) {
			pageManager.remove((IPreferenceNode) toRemove.get(i));
		}

		// The push settings page is seeded with the properties read above and added at the root
		// alongside the remaining contributed pages.
		PushablePropertyPage propPage = new PushablePropertyPage(props);
		PreferenceNode node = new PreferenceNode("com.ibm.etools.pushable.PreferencePage", propPage);
		pageManager.addToRoot(node);

		PropertyDialog dialog = new PropertyDialog(shell, pageManager, new StructuredSelection(temp));
		dialog.open();

		// On OK, the page values override the reread project properties, keys found only in the
		// file are kept, and the result is written back. Example: file {a=1, b=2} and page {b=3}
		// give {a=1, b=3}.
		if (dialog.getReturnCode() == Dialog.OK) {

			Properties newProps = propPage.getProperties();

			Properties sysProps = temp.getSystemProperties();

			sysProps.putAll(newProps);

			temp.setSystemProperties(sysProps);

			temp.storeIntoXML();
		}
	}

	/**
	 * @see IActionDelegate#selectionChanged(IAction, ISelection)
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		// The action starts disabled with no project, so any unsupported selection leaves it off.
		// tProject is set for any single resource, even when the action then stays disabled.
		tProject = null;
		action.setEnabled(false);

		if (!(selection instanceof IStructuredSelection)) {
			return;
		}
		IStructuredSelection sel = (IStructuredSelection) selection;
		if (!(sel.size() == 1 && sel.getFirstElement() instanceof IResource)) {
			return;
		}
		IResource resource = (IResource) sel.getFirstElement();
		tProject = resource.getProject();
		if (resource instanceof IProject) {
			action.setEnabled(true);
			return;
		}

		// For a non-project resource, the action is enabled only when it adapts to a local
		// pushable resource whose remote resource is an MVS resource.
		LocalPushableResource lpRes = (LocalPushableResource) resource.getAdapter(LocalPushableResource.class);
		if (lpRes != null && lpRes.getRemoteResource() != null && lpRes.getRemoteResource() instanceof MVSRemoteResource) {
			action.setEnabled(true);
		}

	}

}
