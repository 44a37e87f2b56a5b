/*
 * Shows a wizard page that lists the component artifacts to import and lets the user pick a target
 * runtime. createControl builds the runtime combo, a button for creating a new runtime, and the
 * artifact table; it must run before performInitPage, which uses the table and combo.
 * performInitPage turns each association marked for import into a top-level ArtifactProjectWrapper
 * through its type's provider, fills the table, refills the runtime list for those types, and
 * validates the page. The chosen runtime is kept in selectedRuntime_ by the combo listener and by
 * resetTargetRuntimeList, and getImportAssociations reads the top-level rows back out of the
 * table.
 */
package com.ibm.etools.iwd.ui.internal.wizards;

import com.ibm.etools.iwd.core.Activator;
import com.ibm.etools.iwd.core.internal.extensibility.ArtifactProjectWrapper;
import com.ibm.etools.iwd.core.internal.extensibility.IApplicationTypeCoreProvider;
import com.ibm.etools.iwd.ui.internal.common.ui.AssociationWrapper;
import com.ibm.etools.iwd.ui.internal.common.ui.IErrorMessageSupport;
import com.ibm.etools.iwd.ui.internal.common.ui.IValidatePageSupport;
import com.ibm.etools.iwd.ui.internal.common.ui.ImportCloudArtifactsTable;
import com.ibm.etools.iwd.ui.internal.messages.Messages;
import com.ibm.etools.iwd.ui.internal.utils.IWDUIUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.server.ui.ServerUIUtil;

/**
 * IWD Import wizard page to select component artifacts to import
 * 
 * 
 */
public class ImportComponentArtifactsPage extends WizardPage implements
		IErrorMessageSupport, IValidatePageSupport {

	protected ImportCloudArtifactsTable importTable_;

	protected Table table_;

	protected ComboViewer targetRuntime_;

	/**
	 * Null until performInitPage stores the list; resetTargetRuntimeList reads it.
	 */
	protected List<AssociationWrapper> associations_;

	/**
	 * Null when the "none" entry or any non-runtime element is selected.
	 */
	protected IRuntime selectedRuntime_;

	protected ImportComponentArtifactsPage(String pageName, String title,
			String description, final ImageDescriptor titleImage) {
		super(pageName, title, titleImage);
		setDescription(description);
	}

	public void createControl(Composite parent) {

		Composite container = createContainer(parent);

		targetRuntime_ = IWDUIUtil.getDefault().createTargetRuntimeCombo(
				container);
		targetRuntime_
				.addSelectionChangedListener(new ISelectionChangedListener() {
					public void selectionChanged(SelectionChangedEvent event) {
						// Only the first element of a structured selection counts; the "none"
						// string entry clears the runtime.
						if (targetRuntime_.getSelection() instanceof IStructuredSelection) {
							IStructuredSelection structuredSelection = (IStructuredSelection) targetRuntime_
									.getSelection();

							Object theSelection = structuredSelection
									.getFirstElement();
							if (theSelection instanceof IRuntime) {
								selectedRuntime_ = (IRuntime) theSelection;
							} else {
								selectedRuntime_ = null;
							}
						}
					}
				});

		final Button button = new Button(container, SWT.PUSH);
		button.setText(Messages.LABEL_NEW);

		button.setLayoutData(new GridData(SWT.FILL, SWT.TOP, false, false));
		button.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				boolean runtimeAdded = ServerUIUtil.showNewRuntimeWizard(
						getShell(), "", ""); //$NON-NLS-1$
				// After a runtime is added the list is rebuilt, and the selection moves back to
				// the first entry.
				if (runtimeAdded) {
					resetTargetRuntimeList();
				}

			}
		});

		Label separator = new Label(container, SWT.SEPARATOR
				| SWT.HORIZONTAL);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		// Spans all three grid columns; though invisible, it still takes up its row in the layout.
		gd.horizontalSpan = 3;
		separator.setLayoutData(gd);
		separator.setVisible(false);

		importTable_ = new ImportCloudArtifactsTable(this, false);

		table_ = importTable_.getImportTable(container);

		// The page stays incomplete until performInitPage validates the table.
		setPageComplete(false);
		setControl(container);

	}

	protected Composite createContainer(Composite parent) {
		Composite container = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginWidth = 10;
		layout.marginHeight = 10;
		layout.numColumns = 3;
		container.setLayout(layout);
		container.setLayoutData(new GridData(GridData.FILL_BOTH));
		return container;

	}

	private void resetTargetRuntimeList() {
		// Collects distinct types of the associations marked for import, in first-seen order;
		// types A, B, A give [A, B].
		ArrayList<String> types = new ArrayList<String>(6);
		Iterator<AssociationWrapper> it = associations_.iterator();
		while (it.hasNext()) {
			AssociationWrapper wrapper = it.next();
			if (wrapper.getImportArchive() && !types.contains(wrapper.getType())) {
				types.add(wrapper.getType());
			}
		}

		List<IRuntime> runtimes = IWDUIUtil.getDefault().getTargetRuntimeList(
				types);
		List<Object> items = new ArrayList<Object>(runtimes.size() + 1);
		items.addAll(runtimes);
		// The "none" entry goes last, so select(0) picks the first matching runtime if there is
		// one, and otherwise picks "none", leaving the runtime null.
		items.add(Messages.NONE_RUNTIME);
		targetRuntime_.setInput(items);
		targetRuntime_.getCombo().select(0);
		IStructuredSelection structuredSelection = (IStructuredSelection) targetRuntime_.getSelection();
		
		Object theSelection = structuredSelection.getFirstElement();
		if (theSelection instanceof IRuntime) {
			selectedRuntime_ = (IRuntime) theSelection;
		} else {
			selectedRuntime_ = null;
		}
	}

	public void performInitPage(List<AssociationWrapper> wrappers) {
		associations_ = wrappers;
		List<ArtifactProjectWrapper> apWrappers = new ArrayList<ArtifactProjectWrapper>(
				6);

		Iterator<AssociationWrapper> it = wrappers.iterator();
		while (it.hasNext()) {
			AssociationWrapper wrapper = it.next();
			if (!wrapper.getImportArchive()) {
				continue;
			}

			String type = wrapper.getType();
			IApplicationTypeCoreProvider provider = Activator.getDefault()
					.getApplicationTypeCoreProviderRegistry()
					.getApplicationTypeCoreProviderForTypeAttributeString(
							type);
			if (provider != null) {
				IPath path = wrapper.getArchivePath();

				ArtifactProjectWrapper topLevelWrapper = provider
						.getChildArtifactProjectWrappers(path);
				// An archive whose provider returns no wrapper is left out of the table.
				if (topLevelWrapper != null) {
					topLevelWrapper.setComponentLabel(wrapper.getApplicatioName());
					String projName = topLevelWrapper.getProjectName();
					// A missing or empty project name falls back to the association's project
					// location.
					if (projName == null || projName.isEmpty()) {
						topLevelWrapper.setProjectName(
								wrapper.getProjectLocation(), true);
					} else {
						topLevelWrapper.setProjectName(projName, true);
					}
					topLevelWrapper.setTypeLabel(type);
					// The archive label shows only the file name, the last segment of the archive
					// path.
					topLevelWrapper.setArchiveLabel(path.lastSegment());
					apWrappers.add(topLevelWrapper);
				}
			}
		}

		importTable_.updateComponentAssociations(apWrappers);
		resetTargetRuntimeList();
		validatePage(false);
	}

	public void validatePage(boolean reloadArchive) {

		// reset messages
		setMessage(null);

		// A table error message wins: it is shown and the page is marked incomplete; a null
		// message makes the page complete.
		String tableMessage = importTable_.validateTable();
		if (tableMessage != null) {
			setErrorMessage(tableMessage);
			setPageComplete(false);
			return;
		}
		setErrorMessage(null);
		setPageComplete(true);

	}

	public List<ArtifactProjectWrapper> getImportAssociations() {
		// Reads the live table, so it needs the controls to exist; every row's data is cast to
		// ArtifactProjectWrapper, and only top-level rows are returned.
		TableItem[] items = table_.getItems();
		List<ArtifactProjectWrapper> wrappers = new ArrayList<ArtifactProjectWrapper>(
				items.length);

		for (TableItem item : items) {

			ArtifactProjectWrapper data = (ArtifactProjectWrapper) item
					.getData();
			if (data.getTableItemType().equals("TOP_LEVEL_ARTIFACT_TABLE_ITEM_TYPE")) { //$NON-NLS-1$
				wrappers.add(data);
			}

		}

		return wrappers;

	}
	
	public IRuntime getTargetRuntime(){
		return selectedRuntime_;
	}
}
