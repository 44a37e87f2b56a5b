/*
 * Context-menu action that opens the Struts exception wizard with its configuration set to the
 * global context. run picks the starting selection in this order: a tree selection whose first
 * element is a Struts config file, then the first config file of the module, then the project
 * itself. The action is offered only for projects on Struts 1.1 or later.
 */
package com.ibm.etools.struts.treeviewer;

import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.LinkNode;
import com.ibm.etools.references.management.ReferenceException;
import com.ibm.etools.references.management.ReferenceManager;
import com.ibm.etools.references.management.SpecializedType;
import com.ibm.etools.references.web.struts.StrutsReferencesUtil;
import com.ibm.etools.struts.StrutsPlugin;
import com.ibm.etools.struts.core.util.StrutsProjectCoreUtil;
import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.struts.wizards.exception.StrutsExceptionConfiguration;
import com.ibm.etools.struts.wizards.exception.StrutsExceptionWizard;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

/**
 * This class is used in the contextMenu popup. The idea is to be able to right
 * click on a IResource and add a global exception.
 */
public class AddGlobalExceptionAction extends AbstractAction {
	/**
	 * ctor
	 */
	public AddGlobalExceptionAction() {
		super();
		this.allConfigFiles = false;
	}
	/**
	 * Constructor
	 * @param text - String label of the action menu item
	 * @param allConfiguredFiles used to setup the "Use all configuration files" UI button state.
	 */
	public AddGlobalExceptionAction(String text, boolean allConfiguredFiles) {
		super(text);
		this.allConfigFiles = allConfiguredFiles;
	}
	/**
	 * Requires a component with a project whose Struts version is at least 1.1; earlier versions
	 * never get this menu entry.
	 */
	public boolean canActionBeAdded() {
		if ((this.component != null)
			&& (component.getProject() != null)
// only allow add in Struts 1.1 or above
			&& StrutsProjectCoreUtil.isStruts1_1OrHigher(component.getProject())) {
			return true;
		}
		return false;
	}
	public String getDefaultActionLabel() {
		return ResourceHandler.WebStructure_action_AddGlobalException;
	}
	/**
	 * A failed lookup is logged and leaves the set empty, so the selection falls back to the
	 * project. With several files, the first in the set's iteration order wins.
	 */
	private StructuredSelection getInitSelection() {
		ArrayList<IFile> files = new ArrayList<IFile>();
		Set<ILink> configFiles = new HashSet<ILink>();
		try {
			configFiles = StrutsReferencesUtil.getStrutsConfigFilesInAModule(component.getProject(),module,new NullProgressMonitor());
		} catch (ReferenceException e) {
			StrutsPlugin.getLogger().log(e);
		}
		for (ILink cf : configFiles) {
			// Each link's container resource is adapted to an IFile through the platform adapter
			// manager.
			files.add((IFile) Platform.getAdapterManager().getAdapter(cf.getContainer().getResource(), IFile.class));
		}
		if (files.size() > 0) {
			return new StructuredSelection(files.get(0));
		}
		return new StructuredSelection(component.getProject());
	}
	/**
	 * Only a TreeSelection is examined. Its first element must adapt to an IFile that carries a
	 * link of type struts.config.nodeid at depth zero, or null is returned.
	 */
	private IFile getStrutsConfigFile(ISelection sel) {
		Object obj = null;
		if (sel instanceof TreeSelection) {
			obj = ((TreeSelection)sel).getFirstElement();
			IFile file = (IFile)Platform.getAdapterManager().getAdapter(obj,IFile.class);
			if (file != null) {
				LinkNode<IFile> files = ReferenceManager.getReferenceManager().getLinkNode(file);
				try {
						// A ReferenceException from this lookup is swallowed and the method
						// returns null, so run falls back to getInitSelection.
						Collection<ILink> links = files.getLinks(ReferenceManager.getReferenceManager().getLinkType("struts.config.nodeid"),SpecializedType.Depth.ZERO,null); //$NON-NLS-1$
						if (links.isEmpty()) {
							return null;
						} else {
							return file;
						}
				} catch (ReferenceException e) {}
			}
		}
		return null;
	}

	public boolean isEnabled	()
	{
		if (component == null)
			return false;
			
		return true;
	}

	public void run() {
		String defaultTypeStr = ResourceHandler.Provider_NoType_label;

		StrutsExceptionWizard wizard = new StrutsExceptionWizard();
		ISelection sel = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getSelectionService().getSelection();
		IFile file = getStrutsConfigFile(sel);
		// Without a selected Struts config file, start from the module's config files
		StructuredSelection ss;
		// A file from the tree selection takes priority over the module's config files.
		if (file != null) {
			ss = new StructuredSelection(file);    		
		} else {
			ss = getInitSelection();
		}
		
		wizard.init(PlatformUI.getWorkbench(), ss);

		StrutsExceptionConfiguration configs = wizard.getConfiguration();
		
		// Sets the wizard's configuration to the global context before the dialog is created.
		configs.setContextGlobal(true);

		Shell parent = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
		WizardDialog dialog = new WizardDialog(parent,wizard);
		dialog.create();
		// open blocks until the wizard closes.
		dialog.open();
	}

}
