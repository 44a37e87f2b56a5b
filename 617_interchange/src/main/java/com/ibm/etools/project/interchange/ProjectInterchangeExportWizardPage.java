/*
 * Wizard page for exporting projects: the user checks workspace projects in a table and picks a
 * zip destination, and both choices live in a shared export data model. The table shows
 * ALL_PROJECT_LIST. Checking a row writes SELECTED_PROJECT_LIST, and a model listener pushes that
 * list back into the table's check state and sets whether the select-referenced button is enabled.
 * The destination combo is bound to FILE_DESTINATION. Destination history is read from dialog
 * settings into FILE_DESTINATION_HISTORY when the page is built, and written back by
 * storeDefaultSettings. createTopLevelComposite builds the controls, then restores settings,
 * applies the initial selection and focuses the destination.
 */
package com.ibm.etools.project.interchange;

import com.ibm.etools.common.frameworks.internal.datamodel.WTPOperationDataModelEvent;
import com.ibm.etools.common.frameworks.internal.datamodel.WTPOperationDataModelListener;
import com.ibm.etools.emf.workbench.ui.wizard.datamodel.WTPDataModelSynchHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.copied2_0.ProjectInterchangeResourceHandler;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.PlatformUI;

public class ProjectInterchangeExportWizardPage extends AbstractProjectInterchangeWizardPage {
	
	
	/**
	 * Holds the export destination path, bound to FILE_DESTINATION; its text is what
	 * storeDefaultSettings records as the newest history entry.
	 */
	protected Combo destinationNameField;

	/**
	 * Set only by the three-argument constructor; when null, no projects are preselected from the
	 * workbench selection.
	 */
	private IStructuredSelection initialResourceSelection;
	
	protected Button destinationBrowseButton;

	/**
	 * Width hint in pixels for the destination combo.
	 */
	private final static int SIZING_TEXT_FIELD_WIDTH = 250;
	
	// constants
	public static final String FILE_COLUMN = "file"; //$NON-NLS-1$
	
	/**
	 * Prefix of the dialog-settings key; with getFileNamesStoreID it forms
	 * "PROJ_INTER_EXPORT_interchange".
	 */
	private static final String STORE_LABEL = "PROJ_INTER_EXPORT_"; //$NON-NLS-1$
	
	/**
	 * Same model passed to super, kept with its concrete type so the export property names can be
	 * used directly.
	 */
	private ProjectInterchangeExportDataModel localModel;


	/**
	 * Checkbox table whose input is ALL_PROJECT_LIST and whose checked rows mirror
	 * SELECTED_PROJECT_LIST.
	 */
	protected CheckboxTableViewer projectGroup;
	/**
	 * Checkbox bound to INCLUDE_DERIVED_FILES.
	 */
	protected Button derivedFilesButton;
	
	/**
	 * Help context id attached to the page's top composite.
	 */
	private static final String PROJECT_INTERCHANGE_EXPORT_PAGE1 = ProjectInterchangePlugin.pluginId + ".PROJECT_INTERCHANGE_EXPORT_PAGE1"; //$NON-NLS-1$
	
	/**
	 * Create an instance of this class
	 */
	public ProjectInterchangeExportWizardPage(ProjectInterchangeExportDataModel model,String pageName) {
		super(model,pageName);
		localModel = model;
		setTitle(ProjectInterchangeResourceHandler.ProjectInterchangeZipFileExportWizardPage_5);
		setDescription(ProjectInterchangeResourceHandler.ProjectInterchangeZipFileExportWizardPage_6);
	}

	public ProjectInterchangeExportWizardPage(ProjectInterchangeExportDataModel model, String pageName, IStructuredSelection selection) {
		super(model, pageName);
		localModel = model;
		setTitle(ProjectInterchangeResourceHandler.ProjectInterchangeZipFileExportWizardPage_5);
		setDescription(ProjectInterchangeResourceHandler.ProjectInterchangeZipFileExportWizardPage_6);
		this.initialResourceSelection = selection;
	}
	
	/**
	 * Order matters: setupBasedOnInitialSelections sets SELECTED_PROJECT_LIST, which fires the
	 * listener added in createProjectsGroup, so the table must exist first; the destination combo
	 * must exist before giveFocusToDestination.
	 */
	protected Composite createTopLevelComposite(Composite parent) {
		initializeDialogUnits(parent);

		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout());
		composite.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.HORIZONTAL_ALIGN_FILL));
		composite.setFont(parent.getFont());

		PlatformUI.getWorkbench().getHelpSystem().setHelp(composite, PROJECT_INTERCHANGE_EXPORT_PAGE1);
		// create the components
		createProjectsGroup(composite);
		createButtonsGroup(composite);
		createDestinationGroup(composite);
		createDerivedFilesGroup(composite);
		restoreWidgetValues();
		if (initialResourceSelection != null)
			setupBasedOnInitialSelections();
		giveFocusToDestination();
		return composite;
	}
	
	
	protected void createDerivedFilesGroup(Composite parent) {
		Font font = parent.getFont();
		Composite derivedFilesGroup = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		derivedFilesGroup.setLayout(layout);

		derivedFilesButton = new Button(derivedFilesGroup, SWT.CHECK);
		Label derivedFilesLabel = new Label(derivedFilesGroup, SWT.NONE);
		derivedFilesLabel.setText(ProjectInterchangeResourceHandler.DERIVED_FILES_UI);
		derivedFilesLabel.setFont(font);
		
		// A separate synch helper over localModel binds the checkbox to INCLUDE_DERIVED_FILES; the
		// empty array ties no other controls to it.
		WTPDataModelSynchHelper synchUIHelper = new WTPDataModelSynchHelper(localModel);
		synchUIHelper.synchCheckbox(derivedFilesButton, ProjectInterchangeExportDataModel.INCLUDE_DERIVED_FILES,new Control[0]);
	}
	
	/**
	 * Creates the projects group.
	 * 
	 * @param parent
	 *            the parent composite
	 */
	protected void createProjectsGroup(Composite parent) {
		projectGroup = CheckboxTableViewer.newCheckList(parent, SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);

		GridData gData = new GridData(GridData.FILL_BOTH);
		// The hints give a preferred size of 200 by 80 while FILL_BOTH lets the table grow with
		// the page.
		gData.widthHint = 200;
		gData.heightHint = 80;
		projectGroup.getControl().setLayoutData(gData);
		projectGroup.getTable().setLayoutData(new GridData(GridData.FILL_BOTH));
		projectGroup.setLabelProvider(createLabelProvider());
		projectGroup.setContentProvider(new ArrayContentProvider());
		// Each check change rebuilds the whole selection list from the checked rows and stores it,
		// rather than adding or removing one project.
		projectGroup.addCheckStateListener(new ICheckStateListener() {
			public void checkStateChanged(CheckStateChangedEvent event) {
				availableJARCheckStateChanged(event);
			}
		});
		projectGroup.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
			}
		});
		TableLayout tableLayout = new TableLayout();
		
		projectGroup.getTable().setLayout(tableLayout);
		projectGroup.getTable().setHeaderVisible(false);
		projectGroup.getTable().setLinesVisible(false);
		// Keeps the table in step with the model: setCheckedElements replaces all check state.
		// Select referenced is enabled only when some but not all projects are checked, e.g. 2 of
		// 5 enables it, while 0 of 5, 5 of 5 or a null total list disables it.
		localModel.addListener(new WTPOperationDataModelListener() {
			public void propertyChanged(WTPOperationDataModelEvent event) {
		        if (event.getPropertyName().equals(ProjectInterchangeExportDataModel.SELECTED_PROJECT_LIST)) {
		            projectGroup.setCheckedElements(((List)localModel.getProperty(ProjectInterchangeExportDataModel.SELECTED_PROJECT_LIST)).toArray());
		            int numSel = projectGroup.getCheckedElements().length;
		            List totalFiles = (List) localModel.getProperty(ProjectInterchangeExportDataModel.ALL_PROJECT_LIST);
		            if (numSel == 0)
		                selectReferencedButton.setEnabled(false);
		            else
		                if ((totalFiles != null) && (totalFiles.size() != numSel))
		                    selectReferencedButton.setEnabled(true);
		                else
		                    selectReferencedButton.setEnabled(false);
		        }
		    }					
		});

			
		// Sets the table input once; refresh is private and called only here.
		refresh();
	}
	
	/**
	 * Runs on any check or uncheck and replaces the model's selection with the current checked
	 * rows.
	 */
	public void availableJARCheckStateChanged(CheckStateChangedEvent event) {
		localModel.setProperty(ProjectInterchangeExportDataModel.SELECTED_PROJECT_LIST,getJARsForProjects());
	}

	/**
	 * Returns a new ArrayList copied from the checked rows, in table order, so the model does not
	 * hold an array owned by the viewer.
	 */
	public List getJARsForProjects() {
		List result = new ArrayList();
		result.addAll( Arrays.asList(projectGroup.getCheckedElements()));
		return result;
	}
	
	
	
	/**
	 * Notifies that the select all button has been pressed.
	 */
	public void handleSelectAllButtonPressed() {
	     // Stores the full project list as the selection; the model listener then checks every
	     // row.
	     localModel.setProperty(ProjectInterchangeExportDataModel.SELECTED_PROJECT_LIST, localModel.getProperty(ProjectInterchangeExportDataModel.ALL_PROJECT_LIST));
	     selectReferencedButton.setEnabled(true);
	}

	/**
	 * Notifies that the deselect all button has been pressed.
	 */
	public void handleDeselectAllButtonPressed() {
	     // An empty list makes the listener uncheck every row.
	     localModel.setProperty(ProjectInterchangeExportDataModel.SELECTED_PROJECT_LIST,new ArrayList());
	     selectReferencedButton.setEnabled(false);
	}
	
	/**
	 * Notifies that the select referenced button has been pressed.
	 */
	public void handleSelectReferencedButtonPressed() {
		// Reads the current selection from the model, not from the table.
		List currentSelections = getSelectedObjects();
		ProjectReferenceUtility util = new ProjectReferenceUtility((List) localModel.getProperty(ProjectInterchangeExportDataModel.ALL_PROJECT_LIST), currentSelections, false);
		List returnedProjects = util.getReferencedProjectsList();
		
		// Applied only when a non-null list of a different size comes back, e.g. 2 selected and 4
		// returned checks the 4 and stores them; the same size changes nothing.
		if (returnedProjects != null && (currentSelections.size() != returnedProjects.size())) {
			updateProjectSelections(returnedProjects.iterator());
			localModel.setProperty(ProjectInterchangeExportDataModel.SELECTED_PROJECT_LIST,returnedProjects);
		}
	}
	
	protected List getSelectedObjects() {
		// Arrays.asList gives a fixed-size view over a fresh array, so callers cannot change the
		// model's list, and adding to the result throws.
		Object[] projects = ((List)localModel.getProperty(ProjectInterchangeExportDataModel.SELECTED_PROJECT_LIST)).toArray();
		if (projects != null )
			return Arrays.asList(projects);
		else 
			return Collections.EMPTY_LIST; 
	}

	/**
	 * Returns false until the projects table has been built, then true only when the model's
	 * selection list is non-empty.
	 */
	protected boolean hasSelectedOjects() {
		if(projectGroup == null)
			return false;		
		Object[] projects = ((List)localModel.getProperty(ProjectInterchangeExportDataModel.SELECTED_PROJECT_LIST)).toArray();
		if (projects == null)
			return false;		
		else  {
			if (projects.length > 0)
				return true;
			else
				return false;
		}	
	}
	
	/**
	 * Only sets checks: rows not in the iterator keep their state. Returns true if the iterator
	 * yielded at least one element.
	 */
	protected boolean updateProjectSelections(Iterator it) {
		boolean result = false;
		while (it.hasNext()) {
			Object element = it.next();
			projectGroup.setChecked(element, true);
			result = true;
		}
		return result;
	}
	/**
	 * Creates the destination specification group control.
	 * 
	 * @param parent
	 *            the parent composite
	 */
	protected void createDestinationGroup(Composite parent) {
		// destination specification group
		Font font = parent.getFont();
		// group elements within this composite will not inherit its font so specify it explicitly
		Composite destinationSelectionGroup = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		// Three columns: label, combo and browse button.
		layout.numColumns = 3;
		destinationSelectionGroup.setLayout(layout);
		destinationSelectionGroup.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.HORIZONTAL_ALIGN_FILL));
		destinationSelectionGroup.setFont(font);

		Label destinationLabel = new Label(destinationSelectionGroup, SWT.NONE);
		destinationLabel
				.setText(ProjectInterchangeResourceHandler.ProjectInterchangeZipFileExportWizardPage_18_UI_);
		destinationLabel.setFont(font);

		// destination name entry field
		
		destinationNameField = new Combo(destinationSelectionGroup, SWT.SINGLE | SWT.BORDER);
		// Binds the combo to FILE_DESTINATION together with the controls listed in the array.
		this.synchHelper.synchCombo(destinationNameField, ProjectInterchangeExportDataModel.FILE_DESTINATION, new Control[]{destinationLabel,destinationNameField,destinationBrowseButton});
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = SIZING_TEXT_FIELD_WIDTH;
		destinationNameField.setLayoutData(data);
		destinationNameField.setFont(font);

		// destination browse button
		destinationBrowseButton = new Button(destinationSelectionGroup, SWT.PUSH);
		destinationBrowseButton.setText(ProjectInterchangeResourceHandler.ProjectInterchangeImportWizardPage_11_UI_);
		// The page itself is the listener; handleEvent dispatches by source widget.
		destinationBrowseButton.addListener(SWT.Selection, this);
		destinationBrowseButton.setFont(font);
		setButtonLayoutData(destinationBrowseButton);

		// Spacer label added to the parent, below the destination row.
		new Label(parent, SWT.NONE); // vertical spacer
	}
	
	public void handleEvent(Event e) {
		Widget source = e.widget;
		// Only the browse button is routed; other events are ignored.
		if (source == destinationBrowseButton)
			handleDestinationBrowseButtonPressed();
	} 
	
	/**
	 * Open an appropriate destination browser so that the user can specify a destination to export to
	 */
	protected void handleDestinationBrowseButtonPressed() {
		// Save dialog over the wizard's shell, filtered to .zip files.
		FileDialog dialog = new FileDialog(getContainer().getShell(), SWT.SAVE);
		dialog.setFilterExtensions(new String[] { "*.zip" }); //$NON-NLS-1$
		dialog
				.setText(ProjectInterchangeResourceHandler.ProjectInterchangeZipFileExportWizardPage_16);

		String currentSourceString = localModel.getStringProperty(ProjectInterchangeExportDataModel.FILE_DESTINATION);
		// Starts the dialog in the current destination's folder, e.g. "C:\out\a.zip" on Windows
		// gives filter path "C:\out"; with no separator the dialog's default folder is used.
		int lastSeparatorIndex = currentSourceString.lastIndexOf(File.separator);
		if (lastSeparatorIndex != -1)
			dialog.setFilterPath(currentSourceString.substring(0, lastSeparatorIndex));

		String selectedFileName = dialog.open();

		// A cancelled dialog returns null and leaves the destination as it was; otherwise any
		// error is cleared and the path goes into the bound combo.
		if (selectedFileName != null) {
			setErrorMessage(null);
			setDestinationValue(selectedFileName);
		}
	}

	/**
	 * Set the text of the destination name field
	 */
	protected void setDestinationValue(String value) {
		destinationNameField.setText(value);
	}
	/**
	 * Add the passed value to self's destination widget's history
	 */
	protected void addDestinationItem(String value) {
		destinationNameField.add(value);
	}
	/**
	 * Initializes states of the controls using default resource selection.
	 */
	protected void setupBasedOnInitialSelections() {
		if (initialResourceSelection == null) {
			return;
		}
		
		if (initialResourceSelection.isEmpty())
			return;

		// Maps each accessible IResource in the selection to its project; the HashSet drops
		// duplicates, so two files in one project select it once, and other elements are ignored.
		Iterator it = initialResourceSelection.iterator();
		HashSet initialProjects = new HashSet();
		while (it.hasNext()) {
			Object elem = it.next();
			if (elem instanceof IResource) {
				IResource resource = (IResource) elem;
				if (resource.isAccessible()) {
					initialProjects.add(resource.getProject());
				}
			}
		}
	    
		// The model changes only when a project was found; the list order follows the HashSet and
		// is unspecified.
		if (!initialProjects.isEmpty())
			localModel.setProperty(ProjectInterchangeExportDataModel.SELECTED_PROJECT_LIST, new ArrayList(initialProjects));
	}

	/**
	 * Give the destination name field focus
	 */
	protected void giveFocusToDestination() {
		destinationNameField.setFocus();
	}

	private void refresh() {
		// The input is the model's list itself; ArrayContentProvider shows its elements as rows.
		projectGroup.setInput(localModel.getProperty(ProjectInterchangeExportDataModel.ALL_PROJECT_LIST));
	}

	/**
	 * Use the dialog store to restore widget values to the values that they held last time this wizard was
	 * used to completion
	 */
	protected void restoreWidgetValues() {
		IDialogSettings settings = getDialogSettings();
		// getDialogSettings may return null, in which case no history is restored.
		if (settings != null) {
			String[] sourceNames = settings.getArray(STORE_LABEL + getFileNamesStoreID());
			if (sourceNames == null)
				return; // ie.- no settings stored
			// destination
			for (int i = 0; i < sourceNames.length; i++) {
				// Null entries become empty strings so the history array holds no nulls.
				if (sourceNames[i] == null)
					sourceNames[i] = "";
			}
			// History goes into the model's FILE_DESTINATION_HISTORY property, not directly into
			// the combo.
			model.setProperty(ProjectInterchangeExportDataModel.FILE_DESTINATION_HISTORY, sourceNames);
		}
	}

	/**
	 * Since Finish was pressed, write widget values to the dialog store so that they will persist into the
	 * next invocation of this wizard page
	 */
	public void storeDefaultSettings()	{
		IDialogSettings settings = getDialogSettings();
		if (settings != null)
		{
			// update source names history
			String[] sourceNames = settings.getArray(STORE_LABEL + getFileNamesStoreID());
			if (sourceNames == null) {
				sourceNames = new String[0];
			}
			ArrayList newNames = new ArrayList();
			// Keeps at most the first five stored entries and skips blank ones; the current text
			// then goes to the front. E.g. stored [a,b,c,d,e,f] with text "c" gives [c,a,b,d,e];
			// with text "z" gives [z,a,b,c,d,e].
			for (int i = 0; i < sourceNames.length && i < 5; i++) {
				if (sourceNames[i].trim().length() > 0) {
					newNames.add(sourceNames[i]);
				}
			}
			String text = destinationNameField.getText();
			// Removing the text first keeps it from appearing twice once it is inserted at the
			// front.
			newNames.remove(text);
			newNames.add(0,text);
			sourceNames = new String[newNames.size()];
			newNames.toArray(sourceNames);
			settings.put(STORE_LABEL + getFileNamesStoreID(),sourceNames);
		}
	}

	
	protected String getFileNamesStoreID() {
		// Suffix of the dialog-settings key used by both restoreWidgetValues and
		// storeDefaultSettings.
		return "interchange"; //$NON-NLS-1$
	}
	
	protected String[] getValidationPropertyNames() {
		// Lists the two properties this page names for validation: the selected projects and the
		// destination.
		return new String[] {ProjectInterchangeExportDataModel.SELECTED_PROJECT_LIST, ProjectInterchangeExportDataModel.FILE_DESTINATION};
	}
	

}
