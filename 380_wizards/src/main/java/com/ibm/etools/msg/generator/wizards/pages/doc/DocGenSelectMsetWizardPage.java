/*
 * Wizard page that lists message sets in a tree and records the message set folder the user picks,
 * together with its loaded MRMessageSet model. When the control is built, it tries to preselect
 * from the workbench selection given to the constructor: a message set folder is used directly,
 * and a message set project yields its first message set. The viewer's selection listener and this
 * preselection both update fMessageSet and then recompute page completion. The page is complete
 * only while fMessageSet is non-null, and callers read the results through the two getters.
 */
package com.ibm.etools.msg.generator.wizards.pages.doc;

import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.ui.providers.MessageSetContentProvider;
import com.ibm.etools.msg.coremodel.utilities.ui.providers.MessageSetLabelProvider;
import com.ibm.etools.msg.generator.wizards.MSGGenWizardsPlugin;
import com.ibm.etools.msg.generator.wizards.general.GeneratorViewerWizardPage;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetUtils;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Composite;

/**
 * 
 *	wizard page that lists the message sets in the workspace, so that the user 
 *	can pick the message set to work with.
 * 
 */
public class DocGenSelectMsetWizardPage extends GeneratorViewerWizardPage {

	public static final String copyright = "Licensed Material - Property of IBM " + "5724-E11, 5724-E26 " + "(c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - " + "Use,duplication or disclosure restricted by "
			+ "GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Loaded model for the chosen folder; null whenever the viewer selection is not a folder,
	 * which leaves the page incomplete.
	 */
	private MRMessageSet fMessageSet;
	/**
	 * Set by the selection listener when a folder is chosen in the viewer.
	 */
	private IFolder fMessageSetFolder;

	/**
	 * Constructors.
	 */
	public DocGenSelectMsetWizardPage(String pageName, IStructuredSelection selection) {
		super(pageName, selection);
	}

	/*
	 * (non-Javadoc)
	 * @see GeneratorViewerWizardPage#getContextID()
	 */
	@Override
	public String getContextID() {
		return "com.ibm.etools.msg.generator.wizards.DocGenWizard"; //$NON-NLS-1$
	}

	public void createControl(Composite parent) {
		super.createControl(parent);

		String label = MSGGenWizardsPlugin.getMSGString("DocGen.WizardPage.Mset.Label"); //$NON-NLS-1$
		getWidgetFactory().createLabel(fComposite, label);
		createTreeViewer(fComposite, new MessageSetContentProvider(true, true), new MessageSetLabelProvider());
		// Must follow createTreeViewer, because the preselection sets the selection on fViewer.
		setWorkbenchMessageSet();

		this.setControl(fComposite);

		// True at this point only if the preselection loaded a message set.
		this.setPageComplete(validatePage());
	}

	/*
	 * @see GeneratorViewerWizardPage#getSelectionChangedListener()
	 */
	protected ISelectionChangedListener getSelectionChangedListener() {

		ISelectionChangedListener selectionChangedListener = new ISelectionChangedListener() {

			public void selectionChanged(SelectionChangedEvent event) {
				Object selectedObject = WorkbenchUtil.getSelection(fViewer.getSelection());

				// Any selection other than an IFolder, including null, clears fMessageSet and so
				// makes the page incomplete.
				if (selectedObject instanceof IFolder) {
					fMessageSetFolder = (IFolder) selectedObject;
					// The model is reloaded on every folder selection; a null result from the
					// helper also leaves the page incomplete.
					fMessageSet = new MSGMessageSetHelper(fMessageSetFolder).getMessageSet();
				} else {
					fMessageSet = null;
				}

				setPageComplete(validatePage());
			}
		};

		return selectionChangedListener;

	}

	/*
	 * @see GeneratorViewerWizardPage#validatePage()
	 */
	public boolean validatePage() {
		boolean isPageComplete = false;
		// Only the loaded model is checked, not the folder.
		if (fMessageSet != null) {

			isPageComplete = true;
		}
		return isPageComplete;
	}

	/**
	 * @return Returns the fMessageSet.
	 */
	public MRMessageSet getMessageSet() {
		return fMessageSet;
	}

	/**
	 * @return Returns the fMessageSetFolder.
	 */
	public IFolder getMessageSetFolder() {
		return fMessageSetFolder;
	}

	/**
	 * Sets the workbench message set to the message set that the user selected
	 * in the explorer view before launching the wizard.
	 */
	private void setWorkbenchMessageSet() {
		if (fSelection != null) {
			Object selectedObject = fSelection.getFirstElement();
			IFolder messageSetFolder = null;
			// An empty selection leaves nothing preselected.
			if (selectedObject == null) {
				return;
			} else if (selectedObject instanceof IFolder) {
				// A plain folder that is not a message set folder is ignored, so nothing is
				// preselected.
				if (MSGMessageSetUtils.isMessageSetFolder((IFolder) selectedObject)) {
					messageSetFolder = (IFolder) selectedObject;
				}
			} else if (selectedObject instanceof IProject) {
				IProject project = (IProject) selectedObject;
				if (MSGMessageSetUtils.isMessageSetProject(project)) {
					messageSetFolder = MSGMessageSetUtils.getFirstMessageSet(project);
				}
			}

			if (messageSetFolder != null) {
				fViewer.setSelection(new StructuredSelection(messageSetFolder), true);
				// fMessageSet is set here directly, so the page can complete without waiting for
				// the viewer listener.
				fMessageSet = new MSGMessageSetHelper(messageSetFolder).getMessageSet();
				setPageComplete(validatePage());
			}
		}
	}

}
