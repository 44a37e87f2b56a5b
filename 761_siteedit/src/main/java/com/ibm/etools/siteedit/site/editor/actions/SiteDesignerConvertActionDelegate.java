/*
 * Workbench action that starts site creation from one selected file. selectionChanged stores the
 * selection, and run reads it later. run refuses in two cases, each with an error dialog: when a
 * site.xml already exists under the project's web document root, and when the file contains a
 * frame or frameset element. If neither applies, it opens a SiteSimpleCreationWizard in a wizard
 * dialog.
 */
package com.ibm.etools.siteedit.site.editor.actions;

import com.ibm.etools.siteedit.site.ui.SiteSimpleCreationWizard;
import com.ibm.etools.siteedit.site.util.MessageUtil;
import com.ibm.etools.siteedit.site.util.SiteModelUtil;
import com.ibm.etools.webedit.core.WebProject;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IActionDelegate;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.internal.WorkbenchPlugin;
import org.w3c.dom.Node;

public class SiteDesignerConvertActionDelegate
	implements
		IActionDelegate {
	/**
	 * Last selection reported by the workbench; while it is null, run returns without doing
	 * anything.
	 */
	private ISelection selection = null;

	/**
	 * @see org.eclipse.ui.IActionDelegate#run()
	 */
	public void run(IAction action) {
		//check selection
		if (selection == null || selection.isEmpty() || !(selection instanceof IStructuredSelection))
			return;
		// only do this for single selection
		IStructuredSelection sel = (IStructuredSelection) selection;

		// I should only be invoked for the file - not an IContainer
		Object sorce = sel.getFirstElement();
		// Only the first element is checked, but the wizard is later initialised with the whole
		// selection.
		if (!(sorce instanceof IFile))
			return;

		// canCreateSite also returns false when the project or document root cannot be resolved,
		// so those cases show the same "already exists" message.
		if(!canCreateSite((IFile)sorce)) {
			// site already exists.
			String title = MessageUtil.getString("ImportSite.error.text");
			showMessage(title);
			return;
		}

		if(isFrameFile((IFile)sorce)) {
			// frame file
			String title = MessageUtil.getString("ImportSite.error2.text");
			showMessage(title);
			return;
		}

		SiteSimpleCreationWizard wizard = new SiteSimpleCreationWizard();
		IWorkbench workbench = PlatformUI.getWorkbench();
		wizard.init(workbench, (IStructuredSelection) selection);
		IDialogSettings workbenchSettings =
			WorkbenchPlugin.getDefault().getDialogSettings();
		// Settings are kept in a named section of the workbench dialog settings, created on first
		// use so later runs reuse the stored values.
		IDialogSettings section = workbenchSettings.getSection("ExportResourcesAction");//$NON-NLS-1$
		if (section == null)
			section = workbenchSettings.addNewSection("ExportResourcesAction");//$NON-NLS-1$
		wizard.setDialogSettings(section);
		wizard.setForcePreviousAndNextButtons(true);
		Shell parent = workbench.getActiveWorkbenchWindow().getShell();
		WizardDialog dialog = new WizardDialog(parent, wizard);
		// create builds the dialog's controls before open shows it.
		dialog.create();
		dialog.open();
	}
	/**
	 * @see org.eclipse.ui.IActionDelegate#selectionChanged(IAction, ISelection)
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		this.selection = selection;
	}
	
	/**
	 * check frame html
	 *
	 * @param sorce
	 */
	protected boolean isFrameFile(IFile sorce) {
		boolean rc = false;
		IProject project = sorce.getProject();

		SiteModelUtil util = new SiteModelUtil(project);
		// The model is released only when it was obtained; a null model means the file is treated
		// as not containing frames.
		IDOMModel model = util.getModelForRead(sorce, false);
		if(model != null) {			
			Node body = findFrameNode(model.getDocument().getFirstChild());
			if(body != null) {
				rc = true;
			}
			model.releaseFromRead();
		}

		return rc;
	}
	
	/**
	 * search frame node
	 *
	 * @param elm
	 */
	protected Node findFrameNode(Node elm) {
		Node node = null;

		// Depth-first search: each node's children are searched before the node itself and its
		// siblings, and names are matched case-insensitively. For
		// <html><frameset><frame/></frameset></html> it recurses html, then frameset, then frame,
		// and returns the inner frame rather than the frameset. It returns null if no match is
		// found.
		while (elm != null) {
			if (elm.hasChildNodes()) {
				Node e = findFrameNode(elm.getFirstChild());
				if (e != null) {
					node = e;
					return node;
				}
			}
			if (elm.getNodeType() == Node.ELEMENT_NODE) {
				String string = elm.getNodeName();
				if (string.equalsIgnoreCase("frame")) {
					node = elm;
					return node;
				}
				if (string.equalsIgnoreCase("frameset")) {
					node = elm;
					return node;
				}
			}
			elm = elm.getNextSibling();
		}

		return null;
	}
	
	/**
	 * check site.xml already exists
	 *
	 * @param sorce
	 */
	protected boolean canCreateSite(IFile sorce) {
		boolean rc = false;
		IContainer project = sorce.getProject();
		if(project == null) {
			return rc;
		}
		WebProject web = new WebProject((IProject)project);
		if(web == null) {
			return rc;
		}

		IPath docroot = web.getDocumentRoot();
		if(docroot == null) {
			return rc;
		}
		// Strips as many leading segments as the project location has, so a document root under
		// that location becomes project-relative. For example, project /ws/p (2 segments) and root
		// /ws/p/WebContent give /ws/p/WebContent/site.xml, which becomes WebContent/site.xml.
		IPath toPath = docroot.append("site.xml");
		IPath projPath =
			project.getLocation();
		int matchingFirstSegments = projPath.segmentCount();
		toPath = toPath.removeFirstSegments(matchingFirstSegments);
		if(toPath == null) {
			return rc;
		}
		IResource res = project.getFile(toPath);
		// Creation is allowed only when that file does not yet exist.
		if(res != null && !res.exists()) {
			rc = true;
		}
		return rc;
	}
	
	/**
	 * show message
	 *
	 * @param msg
	 */
	protected void showMessage(String msg) {

		// getCurrent is null off the UI thread, so the default display is used instead.
		Display display = Display.getCurrent();
		if (display == null) {
			display = Display.getDefault();
		}
		Shell parent = display.getActiveShell();
		String title = MessageUtil.getString("ImportSite.title");
		Window dialog =
			new MessageDialog(
				parent,
				title,
				null,
				msg,
				MessageDialog.ERROR,
				new String[] { IDialogConstants.OK_LABEL },
				0);
		// A MessageDialog opens modally by default, so this call returns only after the user
		// closes it.
		dialog.open();
	}

}
