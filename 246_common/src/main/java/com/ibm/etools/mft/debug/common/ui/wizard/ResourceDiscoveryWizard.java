/*
 * Shows the workspace files found for a deployed object as a single-choice list of full paths and
 * keeps the one the user picks. The constructor copies and sorts the files, and addPages builds
 * the one SelectPage. Its list feeds the chosen file into the page, and performFinish copies it
 * into fSelection. Cancel clears the choice, so getSelection returns null after a cancelled
 * wizard.
 */
package com.ibm.etools.mft.debug.common.ui.wizard;

import com.ibm.etools.mft.debug.common.IWBIContextIDs;
import com.ibm.etools.mft.debug.common.IWBIDebugConstants;
import com.ibm.etools.mft.debug.common.WBIDebugPlugin;
import com.ibm.etools.mft.debug.common.WBIDebugPluginImages;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;

/**
 * Lets the user pick, among the workspace files the debugger found for a deployed object, the
 * one to debug. The choice is read with getSelection once the wizard closes; null when the user
 * cancelled.
 */
public class ResourceDiscoveryWizard extends Wizard {

	/** The found files, sorted by full path. */
	private final List fFiles;

	/**
	 * Set only by performFinish and performCancel, so it stays null until the wizard is finished
	 * or cancelled.
	 */
	private IFile fSelection;

	/**
	 * Created in addPages; performFinish reads it, so addPages must have run first.
	 */
	private SelectPage fPage;

	public ResourceDiscoveryWizard(Set foundFiles) {
		// The set is copied into a list because a set has no order to sort or show.
		fFiles = new ArrayList(foundFiles);
		Collections.sort(fFiles, new Comparator() {
			public int compare(Object a, Object b) {
				// Compares full path strings with String.compareTo, which is case sensitive:
				// "/P/B.msgflow" sorts before "/P/a.msgflow" because 'B' (66) is below 'a' (97).
				return ((IFile) a).getFullPath().toString().compareTo(((IFile) b).getFullPath().toString());
			}
		});
		setWindowTitle(WBIDebugPlugin.getResourceString("ResourceDiscoveryWizard.title")); //$NON-NLS-1$
		setDefaultPageImageDescriptor(WBIDebugPluginImages.getImageDescriptor(IWBIDebugConstants.IMG_WIZARD_FLOW_SELECT));
	}

	public void addPages() {
		fPage = new SelectPage();
		addPage(fPage);
	}

	/**
	 * Returning false when nothing is chosen keeps the JFace wizard open.
	 */
	public boolean performFinish() {
		fSelection = fPage.getChosen();
		return fSelection != null;
	}

	public boolean performCancel() {
		fSelection = null;
		return true;
	}

	/** The file the user chose, or null. */
	public IFile getSelection() {
		return fSelection;
	}

	private class SelectPage extends WizardPage {

		private IFile fChosen;

		SelectPage() {
			super("ResourceDiscoveryPage"); //$NON-NLS-1$
			setTitle(WBIDebugPlugin.getResourceString("ResourceDiscoveryWizard.pageTitle")); //$NON-NLS-1$
			setDescription(WBIDebugPlugin.getResourceString("ResourceDiscoveryWizard.description")); //$NON-NLS-1$
			// Finish stays disabled until the list has a selection.
			setPageComplete(false);
		}

		IFile getChosen() {
			return fChosen;
		}

		public void createControl(Composite parent) {
			Composite composite = new Composite(parent, SWT.NONE);
			composite.setLayout(new GridLayout());
			ListViewer viewer = new ListViewer(composite, SWT.SINGLE | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
			viewer.getControl().setLayoutData(new GridData(GridData.FILL_BOTH));
			viewer.setContentProvider(new ArrayContentProvider());
			viewer.setLabelProvider(new LabelProvider() {
				public String getText(Object element) {
					return ((IFile) element).getFullPath().toString();
				}
			});
			viewer.setInput(fFiles);
			viewer.addSelectionChangedListener(new ISelectionChangedListener() {
				public void selectionChanged(SelectionChangedEvent event) {
					// The list is SWT.SINGLE, so the first element is the whole selection; an
					// empty selection gives null and disables Finish again.
					fChosen = (IFile) ((IStructuredSelection) event.getSelection()).getFirstElement();
					setPageComplete(fChosen != null);
				}
			});
			viewer.addDoubleClickListener(new IDoubleClickListener() {
				public void doubleClick(DoubleClickEvent event) {
					// WizardPage has no performFinish, so this calls the enclosing wizard's, which
					// stores the choice; the dialog is closed directly only when the container is
					// a WizardDialog.
					if (fChosen != null && getContainer() instanceof org.eclipse.jface.wizard.WizardDialog) {
						if (performFinish()) {
							((org.eclipse.jface.wizard.WizardDialog) getContainer()).close();
						}
					}
				}
			});
			// The composite and the list get separate context help ids.
			PlatformUI.getWorkbench().getHelpSystem().setHelp(composite, IWBIContextIDs.SELECT_WIZARD);
			PlatformUI.getWorkbench().getHelpSystem().setHelp(viewer.getControl(), IWBIContextIDs.SELECT_WIZARD_LIST);
			setControl(composite);
		}
	}
}
