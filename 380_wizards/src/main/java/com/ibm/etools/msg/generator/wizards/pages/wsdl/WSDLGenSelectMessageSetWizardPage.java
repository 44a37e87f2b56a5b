package com.ibm.etools.msg.generator.wizards.pages.wsdl;

import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.ui.providers.MessageSetContentProvider;
import com.ibm.etools.msg.coremodel.utilities.ui.providers.MessageSetLabelProvider;
import com.ibm.etools.msg.generator.wizards.IMSGGenWizardsConstants;
import com.ibm.etools.msg.generator.wizards.MSGGenWizardsPlugin;
import com.ibm.etools.msg.generator.wizards.general.GeneratorViewerWizardPage;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetUtils;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Composite;

/**
 * This Wizard Page is used by the Wizard for generating WSDL document. Pick message sets for generating WSDL file
 */
public class WSDLGenSelectMessageSetWizardPage extends GeneratorViewerWizardPage implements IMSGGenWizardsConstants {

	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private IFolder fMsetFolder;

	/**
	 * Constructor for WSDLGenSelectMessageSetWizardPage
	 * 
	 * @param pageName
	 *            name of the page
	 * @param selection
	 *            initial selected object(project,wsdl folder, etc)
	 */
	public WSDLGenSelectMessageSetWizardPage(String pageName, IStructuredSelection selection) {
		super(pageName, selection);
	}

	/**
	 * This help context is shared with the whole WSDL generation wizard rather than being specific
	 * to this page.
	 */
	protected String getContextID() {
		return "com.ibm.etools.msg.generator.wizards.WSDLGenWizard"; //$NON-NLS-1$
	}

	/**
	 * @see IDialogPage#createControl
	 */
	public void createControl(Composite parent) {
		super.createControl(parent);

		getWidgetFactory().createLabel(fComposite, MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.Message.Set.Folders.Label")); //$NON-NLS-1$

		// The tree must exist before setWorkbenchFolder runs, because that method selects items in
		// fViewer.
		createTreeViewer(fComposite, new MessageSetContentProvider(true, true), new MessageSetLabelProvider());

		setWorkbenchFolder();

		setControl(fComposite);
		// The page can start complete when the workbench selection already points at a valid
		// message set folder.
		setPageComplete(validatePage());
	}

	protected ISelectionChangedListener getSelectionChangedListener() {
		return new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				// Any selection other than a folder, including an empty one, clears the chosen
				// folder and so makes the page incomplete.
				Object obj = WorkbenchUtil.getSelection(fViewer.getSelection());
				if (obj instanceof IFolder) {
					fMsetFolder = (IFolder) obj;
				} else {
					fMsetFolder = null;
				}
				setPageComplete(validatePage());
			}
		};
	}

	/**
	 * Gets the selected message set folder
	 * 
	 * @return the message set folder, or null if none is selected
	 */
	public IFolder getMessageSetFolder()

	{
		return this.fMsetFolder;
	}

	/**
	 * The error message is cleared first, so a stale message never outlives a new selection. A
	 * null folder gives false with no error shown, while an invalid message set gives false with a
	 * message.
	 */
	public boolean validatePage() {
		boolean retVal = false;

		setErrorMessage(null);
		if (fMsetFolder != null) {
			if (!MSGMessageSetUtils.isMessageSetValid(fMsetFolder)) {
				setErrorMessage(MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.Invalid.Mset.Msg")); //$NON-NLS-1$
			} else
				retVal = true;
		}

		return retVal;
	}

	/**
	 * Sets the folder as designated by the object selected in the the Workbench. The object selected in the Workbench can
	 * be either a IProject of a IFolder. If it is a project, the first message set folder under the project is used if one
	 * exists.
	 */
	private void setWorkbenchFolder() {
		// A folder is accepted only if it is a message set folder. A project falls back to its
		// first message set, if it has one. Any other selection leaves nothing chosen.
		if (fSelection != null) {
			Object sel = fSelection.getFirstElement();
			if (sel == null) {
				return;
			} else if (sel instanceof IFolder) {
				IFolder wbf = (IFolder) sel;
				if (MSGMessageSetUtils.isMessageSetFolder(wbf)) {
					fViewer.setSelection(new StructuredSelection(wbf), true);
					fMsetFolder = wbf;
				}
			} else if (sel instanceof IProject) {
				IProject prj = (IProject) sel;
				if (MSGMessageSetUtils.isMessageSetProject(prj)) {
					fMsetFolder = MSGMessageSetUtils.getFirstMessageSet(prj);
					if (fMsetFolder != null) {
						fViewer.setSelection(new StructuredSelection(fMsetFolder), true);
					}
				}
			}
		}
	}

}
