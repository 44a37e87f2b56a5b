package com.ibm.etools.mft.flow.wizards.newflow;

import com.ibm.etools.mft.flow.MsgFlowToolingPlugin;
import com.ibm.etools.mft.flow.wizards.NewMFTWizard;
import com.ibm.etools.mft.util.WMQIConstants;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;

/**
 * New Message Flow Wizard. Wraps <code>NewMessageFlowPage</code> to create a
 * new xxx.msgflow file.
 */
public class NewMessageFlowWizard extends NewMFTWizard implements WMQIConstants {

	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * The plugin.
	 */
	private MsgFlowToolingPlugin plugin;

	/**
	 * Page 1: File in project to create.
	 */
	private NewMessageFlowPage pageOne;

	/**
	 * NewMessageFlowWizard constructor
	 */
	public NewMessageFlowWizard() {
		super();

		plugin = MsgFlowToolingPlugin.getInstance();

		// Set the default wizard image.
		setDefaultPageImageDescriptor(plugin
				.getImageDescriptor("full/wizban/newmsgflow_wiz.gif")); //$NON-NLS-1$

		// Mandatory for progress monitor on performFinish.
		setNeedsProgressMonitor(true);
	}

	/**
	 * This method is to be implemented by subclasses to initialize the wizard.
	 * 
	 * @param aWorkbench
	 *            IWorkbench
	 * @param aSelection
	 *            IStructuredSelection
	 */
	public void init(IWorkbench aWorkbench, IStructuredSelection aSelection) {
		super.init(aWorkbench, aSelection);

		this.setWindowTitle(MsgFlowToolingPlugin.getString("NewMessageFlowWizard.title")); //$NON-NLS-1$
	}

	/**
	 * This method is to be implemented by subclasses to add pages to the wizard
	 */
	public void addPages() {

		// The selection saved by init seeds the page, so init must run before addPages.
		pageOne = new NewMessageFlowPage("pageOne", getSelection()); //$NON-NLS-1$
		pageOne
				.setTitle(MsgFlowToolingPlugin.getString("NewMessageFlowWizard.pageOne.title")); //$NON-NLS-1$
		pageOne
				.setDescription(MsgFlowToolingPlugin.getString("NewMessageFlowWizard.pageOne.description")); //$NON-NLS-1$

		addPage(pageOne);
	}

	/**
	 * This method is to be implemented by subclasses to complete processing of
	 * the wizard. It is called when finish is called.
	 * 
	 * @return boolean <code>true</code> to indicate the finish request was
	 *         accepted, and <code>false</code> to indicate that the finish
	 *         request was refused.
	 */
	public boolean performFinish() {
		// A null result means the page could not create the file; finishing is then refused and
		// the wizard stays open.
		IFile newFile = pageOne.createNewFile();

		if (newFile == null) {
			return false; // creation was unsuccessful
		}

		try {

			// Assumes an active workbench window exists while the wizard is finishing.
			IWorkbenchPage page = PlatformUI.getWorkbench()
					.getActiveWorkbenchWindow().getActivePage();

			if (page != null) {
				// The final true activates the editor so it gets focus.
				IDE.openEditor(page, newFile, true);
			}

			// Runs even if no page was found to open an editor on.
			selectAndReveal(newFile);

		} catch (PartInitException e) {
			// An editor that fails to open refuses the finish even though the file was already
			// created.
			return false;
		}

		// Return true to indicate the completion of the process.
		return true;
	}
}
