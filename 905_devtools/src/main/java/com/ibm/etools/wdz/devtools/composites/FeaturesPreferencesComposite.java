/*
 * Shows an ordered, checkable list of features and an editing area for the selected feature's code
 * generation below it. The list is the FeatureList passed to setFeaturesInput, held as the
 * viewer's input. Every button handler reads that list back from featuresViewer.getInput(),
 * changes it in place and refreshes the viewer, so setFeaturesInput must run before any button is
 * used. setSelectedFeature is public and not called in this class; it sets which buttons are
 * enabled and hands the chosen feature to the FeatureCodeGenComposite. Import and export move
 * features as JFace template XML files through TemplateReaderWriter.
 */
package com.ibm.etools.wdz.devtools.composites;

import com.ibm.etools.wdz.devtools.Ras;
import com.ibm.etools.wdz.devtools.features.Feature;
import com.ibm.etools.wdz.devtools.features.FeatureList;
import com.ibm.etools.wdz.devtools.ui.Messages;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.filesystem.EFS;
import org.eclipse.core.filesystem.IFileInfo;
import org.eclipse.core.filesystem.IFileStore;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.text.templates.persistence.TemplatePersistenceData;
import org.eclipse.jface.text.templates.persistence.TemplateReaderWriter;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.PreferencesUtil;

/**
 * Preference composite whose buttons edit the FeatureList shown in featuresViewer.
 */
public class FeaturesPreferencesComposite extends Composite {

	private CheckboxTableViewer featuresViewer = null;

	private Text introTextArea = null;

	private Button defineFeaturesButton = null;
	private Button newButton;
	private Button removeButton;
	private Button renameButton;
	private Button upButton;
	private Button downButton;
	private Button importButton;
	private Button exportButton;
	private Button exportAllButton;
	private TreeViewer viewer;
	private Label codegenLabel;
	private FeatureCodeGenComposite featureTextComposite;

	public FeaturesPreferencesComposite(Composite parent, int style) {
		super(parent, style);
		initialize();
	}

	/**
	 * Builds the feature list, its buttons and the code generation area.
	 */
	private void initialize() {
		// Each button gets its own GridData, because SWT does not allow one layout data object to
		// be shared between controls. FILL makes every button in the right column as wide as the
		// widest one.
		GridData removeButtonData = new GridData();
		removeButtonData.horizontalAlignment = GridData.FILL;
		removeButtonData.verticalAlignment = GridData.CENTER;
		GridData exportAllButtonData = new GridData();
		exportAllButtonData.horizontalAlignment = GridData.FILL;
		exportAllButtonData.verticalAlignment = GridData.CENTER;
		GridData exportButtonData = new GridData();
		exportButtonData.horizontalAlignment = GridData.FILL;
		exportButtonData.verticalAlignment = GridData.CENTER;
		GridData importButtonData = new GridData();
		importButtonData.horizontalAlignment = GridData.FILL;
		importButtonData.verticalAlignment = GridData.CENTER;
		GridData downButtonData = new GridData();
		downButtonData.horizontalAlignment = GridData.FILL;
		downButtonData.verticalAlignment = GridData.CENTER;
		GridData upButtonData = new GridData();
		upButtonData.horizontalAlignment = GridData.FILL;
		upButtonData.verticalAlignment = GridData.CENTER;
		GridData renameButtonData = new GridData();
		renameButtonData.horizontalAlignment = GridData.FILL;
		renameButtonData.verticalAlignment = GridData.CENTER;
		GridData newButtonData = new GridData();
		newButtonData.horizontalAlignment = GridData.FILL;
		newButtonData.verticalAlignment = GridData.CENTER;
		GridLayout gridLayout = new GridLayout();
		// Two columns: the table sits in the left column and each button or spacer fills the right
		// column of the next row, while the two labels span both columns.
		gridLayout.numColumns = 2;
		setLayout(gridLayout);
		{
			GridData labelData = new GridData();
			labelData.horizontalSpan = 2;
			Label label = new Label(this, SWT.NONE);
			label.setText(Messages.FeaturesPreferencesComposite_LIST_LABEL);
			label.setLayoutData(labelData); 
		}
		{
			
			GridData tableData = new GridData();
			// Ten rows cover the right column's eight buttons plus its two spacer labels, so the
			// table stays beside all of them.
			tableData.verticalSpan = 10;
			tableData.verticalAlignment = GridData.FILL;
			tableData.grabExcessHorizontalSpace = true;
			tableData.grabExcessVerticalSpace = false;
			tableData.horizontalAlignment = GridData.FILL;

			featuresViewer = CheckboxTableViewer.newCheckList(this, 
					SWT.MULTI | SWT.V_SCROLL | SWT.BORDER);
						
			featuresViewer.setContentProvider(newListContentProvider());
			featuresViewer.setLabelProvider(newListLabelProvider());
			// The list stays empty until setFeaturesInput supplies the real FeatureList.
			featuresViewer.setInput(null); 
			featuresViewer.getTable().setLayoutData(tableData);			
		}
		
		newButton = new Button(this, SWT.PUSH);
		newButton.setText(Messages.FeaturesPreferencesComposite_NEW_BUTTON);
		newButton.setLayoutData(newButtonData);
		newButton.addSelectionListener(new SelectionAdapter() { 
			public void widgetSelected(SelectionEvent e) { 
				// This is the same list object the caller passed in, so adding to it changes the
				// caller's data directly.
				FeatureList fl = (FeatureList) featuresViewer.getInput();

				// The dialog starts empty and has no validator, so any text, including an empty
				// name, is accepted.
				InputDialog inp = new InputDialog(renameButton.getShell(),
						Messages.FeaturesPreferencesComposite_NEW_DIALOG_TITLE,
						Messages.FeaturesPreferencesComposite_NEW_DIALOG_MESSAGE,
						"", //$NON-NLS-1$
						null);

				if (inp.open() == Window.OK) { 
					// The new feature is enabled and marked dirty, as every other edit in this
					// class does.
					Feature f = new Feature(inp.getValue(), true, null);
					f.setDirty(true);
					fl.add(f); 
					Ras.trace("Adding " + f + " to feature list");
					// The refresh must come first: the table item for the new feature has to exist
					// before its check box can be set or it can be selected.
					featuresViewer.refresh();
					featuresViewer.setChecked(f, f.isEnabled());
					featuresViewer.setSelection(new StructuredSelection(f), true);
					// The new feature is now the selection, so the up and down buttons follow its
					// index.
					resetUpDownButtons();
				}
			}});

		setSize(new Point(418, 399));
		
		removeButton = new Button(this, SWT.PUSH);
		removeButton.setText(Messages.FeaturesPreferencesComposite_DELETE_BUTTON);
		removeButton.setLayoutData(removeButtonData);
		removeButton.addSelectionListener(new SelectionAdapter() { 
			public void widgetSelected(SelectionEvent e) { 
				
				// Nothing is removed unless the user answers Yes. After that, every selected
				// feature is removed, since the table allows multiple selection.
				if (confirm(Messages.FeaturesPreferencesComposite_CONFIRM_DELETE_TITLE,
						Messages.FeaturesPreferencesComposite_CONFIRM_DELETE_MSG)) {
					IStructuredSelection selection = 
						(IStructuredSelection) featuresViewer.getSelection();
					FeatureList fl = (FeatureList) featuresViewer.getInput();
					for (Iterator i = selection.iterator(); i.hasNext();) {
						Feature toRemove = (Feature) i.next();
						fl.remove(toRemove);
					}
					featuresViewer.refresh();
					resetUpDownButtons();
				}

			}
		});
		renameButton = new Button(this, SWT.PUSH);
		renameButton.setText(Messages.FeaturesPreferencesComposite_RENAME_BUTTON);
		renameButton.setLayoutData(renameButtonData);
		renameButton.addSelectionListener(new SelectionAdapter() { 
			public void widgetSelected(SelectionEvent e) { 
				// getSelectionIndex gives the first selected row, so only that feature is renamed.
				// The handler depends on setSelectedFeature having disabled the button when no
				// feature is selected.
				int selectedIndex = featuresViewer.getTable().getSelectionIndex();
				FeatureList fl = (FeatureList) featuresViewer.getInput();
				Feature f = (Feature) fl.get(selectedIndex);

				InputDialog inp = new InputDialog(renameButton.getShell(),
						Messages.FeaturesPreferencesComposite_RENAME_DIALOG_TITLE,
						Messages.FeaturesPreferencesComposite_RENAME_DIALOG_MESSAGE,
						f.getName(),
						null);

				if (inp.open() == Window.OK) {
					f.setName(inp.getValue());
					f.setDirty(true);
					// update re-reads the label for this one element, without rebuilding the whole
					// table.
					featuresViewer.update(f, null);
				}
			}});
		{
			// Empty label used as a spacer in the right column, separating rename from the reorder
			// buttons.
			new Label(this, SWT.NONE);
		}
		upButton = new Button(this, SWT.PUSH);
		upButton.setText(Messages.FeaturesPreferencesComposite_UP_BUTTON);
		upButton.setLayoutData(upButtonData);
		upButton.addSelectionListener(new SelectionAdapter() { 
			public void widgetSelected(SelectionEvent e) { 
				// Swaps the selected feature with the one above it: selected index 3 gives toIndex
				// 2, and the entries at 2 and 3 change places. The button is enabled only when the
				// index is above 0, so toIndex never drops below 0 through resetUpDownButtons.
				int selectedIndex = featuresViewer.getTable().getSelectionIndex();
				int toIndex = selectedIndex-1;
				FeatureList fl = (FeatureList) featuresViewer.getInput();
				Feature temp = (Feature) fl.get(selectedIndex);
				fl.set(selectedIndex, (Feature) fl.get(toIndex));
				fl.set(toIndex, temp);
				// Refresh keeps the selection on the moved feature, so resetUpDownButtons sees its
				// new index.
				featuresViewer.refresh();
				resetUpDownButtons();
			}});
		downButton = new Button(this, SWT.PUSH);
		downButton.setText(Messages.FeaturesPreferencesComposite_DOWN_BUTTON);
		downButton.setLayoutData(downButtonData);
		downButton.addSelectionListener(new SelectionAdapter() { 
			public void widgetSelected(SelectionEvent e) { 
				int selectedIndex = featuresViewer.getTable().getSelectionIndex();
				// Mirror of the up handler: index 3 swaps with 4. resetUpDownButtons enables this
				// button only when the index is below itemCount-1.
				int toIndex = selectedIndex+1;
				FeatureList fl = (FeatureList) featuresViewer.getInput();
				Feature temp = (Feature) fl.get(selectedIndex);
				fl.set(selectedIndex, (Feature) fl.get(toIndex));
				fl.set(toIndex, temp);
				featuresViewer.refresh();
				resetUpDownButtons();
			}});
		{
			// Second spacer, separating the reorder buttons from import and export.
			new Label(this, SWT.NONE);
		}
		
		importButton = new Button(this, SWT.PUSH);
		importButton.setText(Messages.Import_label); 
		importButton.setLayoutData(importButtonData);
		importButton.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e){
				// The viewer is refreshed only when the import added or replaced at least one
				// feature.
				if (performImport()){
					featuresViewer.refresh();
				}
			}
		});
		
		exportButton = new Button(this, SWT.PUSH);
		exportButton.setText(Messages.Export_label); 
		exportButton.setLayoutData(exportButtonData);
		exportButton.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e){
				// A feature can contribute several templates, so the templates of all selected
				// features are merged into one array and saved to one file.
				IStructuredSelection selection = 
					(IStructuredSelection) featuresViewer.getSelection();
				
				Iterator elements = selection.iterator();
				
				Collection exportTemplates = new ArrayList();				
				while (elements.hasNext()) {
					Feature toExport = (Feature) elements.next();	
					exportTemplates.addAll(toExport.getJFaceTemplates());
				}
				// Passing a zero-length typed array makes toArray return a
				// TemplatePersistenceData[] that can be cast.
				export((TemplatePersistenceData[])exportTemplates.toArray(new TemplatePersistenceData[0]));
				
			}
		});
		
		exportAllButton = new Button(this, SWT.PUSH);
		exportAllButton.setText(Messages.Export_All_label); 
		exportAllButton.setLayoutData(exportAllButtonData);
		exportAllButton.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e){
				
				// Exports every feature in the list, whether or not its check box is set.
				FeatureList fl = (FeatureList) featuresViewer.getInput();
								
				Iterator elements = fl.iterator();
				
				Collection exportTemplates = new ArrayList();				
				while (elements.hasNext()) {
					Feature toExport = (Feature) elements.next();	
					exportTemplates.addAll(toExport.getJFaceTemplates());
				}
				export((TemplatePersistenceData[])exportTemplates.toArray(new TemplatePersistenceData[0]));
				
			}
		});
		{
			GridData codegenLabelData = new GridData();
			codegenLabelData.horizontalSpan = 2;
			codegenLabel = new Label(this, SWT.NONE);
			codegenLabel.setText(Messages.FeaturesPreferencesComposite_CODE_GEN_AREA_LABEL);
			codegenLabel.setLayoutData(codegenLabelData); 
		}
		
		{
			// The code generation area grabs the spare vertical space; the table above does not.
			GridData featureTextData = new GridData();
			featureTextData.horizontalSpan = 2;
			featureTextData.verticalAlignment = GridData.FILL;
			featureTextData.grabExcessHorizontalSpace = true;
			featureTextData.grabExcessVerticalSpace = true;
			featureTextData.horizontalAlignment = GridData.FILL;
			
			featureTextComposite = new FeatureCodeGenComposite(this, SWT.NONE);
			featureTextComposite.setLayoutData(featureTextData);
		}
		
	}
	
	
	

	/**
	 * Each row shows only the feature's name.
	 */
	private IBaseLabelProvider newListLabelProvider() {
		return 
		new LabelProvider() { 
			public String getText(Object element) { 
				Feature f = (Feature) element;
				return f.getName();
			}
		};
	}
	/**
	 * Expects the viewer input to be a FeatureList and returns its elements in list order, which
	 * is why index-based swaps on the list show up as reordering. dispose and inputChanged only
	 * trace.
	 */
	private IContentProvider newListContentProvider() {
		return new IStructuredContentProvider() {
			public Object[] getElements(Object inputElement) {
				FeatureList fl = (FeatureList) inputElement;
				return fl.toArray();
			}
			public void dispose() {
				Ras.trace("Disposing ...");				 
			}
			public void inputChanged(Viewer viewer, Object oldInput,
					Object newInput) {
				Ras.trace("Input changed: old=" + oldInput+", new="+newInput);
			}
		};
	}

	/**
	 * Opens the preference page given by its id, with the dialog limited to the two listed pages.
	 * After the dialog returns, it calls the updateFeatureList hook and then refreshes the table.
	 */
	protected void defineFeatures() {
		PreferenceDialog pd =
			PreferencesUtil.createPreferenceDialogOn(getShell(), "com.ibm.etools.wdz.devtools.preferences.CobolFeaturesPreferences",//$NON-NLS-1$
				new String[]{"com.ibm.etools.wdz.devtools.preferences.CobolPreferences", //$NON-NLS-1$
					"com.ibm.etools.wdz.devtools.preferences.CobolFeaturesPreferences"},//$NON-NLS-1$
				Boolean.FALSE);
		pd.open();
		
		updateFeatureList();
		
		featuresViewer.refresh();
	}

	private int tempUserDefined = 5;
	/**
	 * Last feature passed to setSelectedFeature. It is used to skip repeated updates for the same
	 * feature and to detect when the editing area must be shown again.
	 */
	private Feature selectedFeature;

	/**
	 * Empty here; protected, so a subclass can override it to reload the list after
	 * defineFeatures.
	 */
	protected void updateFeatureList() {
	}

	public Button getNewButton() {
		return newButton;
	}
	public Button getExportAllButton() {
		return exportAllButton;
	}
	public Button getExportButton() {
		return exportButton;
	}
	public CheckboxTableViewer getFeaturesViewer() {
		return featuresViewer;
	}
	public Button getRenameButton() { 
		return renameButton;
	}
	public Button getImportButton() {
		return importButton;
	}
	public FeatureCodeGenComposite getFeatureTextComposite() {
		return featureTextComposite;
	}
	/**
	 * Recomputing the size with changed set to true drops the cached extent, so the label grows to
	 * fit longer text instead of clipping it.
	 */
	public void setCodegenLabelText(String text) {
		codegenLabel.setText(text);
		codegenLabel.setSize(codegenLabel.computeSize(SWT.DEFAULT, SWT.DEFAULT, true));
	}

	public Button getDownButton() {
		return downButton;
	}

	public Button getRemoveButton() {
		return removeButton;
	}

	public Button getUpButton() {
		return upButton;
	}

	/**
	 * With 5 items, index 0 disables up and enables down, and index 4 enables up and disables
	 * down.
	 */
	private void resetUpDownButtons() { 
		int i = featuresViewer.getTable().getSelectionIndex();
		upButton.setEnabled(i > 0);
		downButton.setEnabled(i < featuresViewer.getTable().getItemCount()-1);
	}
	public void setSelectedFeature(Feature f) {
		// Export All needs a non-empty list; Export and Delete need at least one selected row.
		// These states are recomputed on every call, including when the feature has not changed.
		boolean anyFeatures = featuresViewer.getInput()!=null && ((FeatureList) featuresViewer.getInput()).size() > 0; 
		exportAllButton.setEnabled(anyFeatures);
		
		boolean anySelected = ((IStructuredSelection)featuresViewer.getSelection()).size()>0;
		exportButton.setEnabled(anySelected);						
		removeButton.setEnabled(anySelected);
		
		// With no feature, the editing area is hidden, the label is set to a single space, and
		// rename and reordering are turned off.
		if (f == null) {
			featureTextComposite.setVisible(false);
			setCodegenLabelText(" ");//$NON-NLS-1$
			renameButton.setEnabled(false);
			upButton.setEnabled(false);
			downButton.setEnabled(false);
		} else if (selectedFeature != f) {
			// The editing area is made visible again only when moving from no selection to a
			// feature.
			if (selectedFeature == null) {
				featureTextComposite.setVisible(true);
			}
			Ras.trace("FeaturesPreferencesComposite: feature selected: " + f);
			setCodegenLabelText(Messages.FeaturesPreferencesComposite_CODE_GEN_AREA_EDIT_LABEL + " " + f.getName()); //$NON-NLS-1$

			featureTextComposite.setFeature(f);
			renameButton.setEnabled(true);
			resetUpDownButtons();
		} else {
			Ras.trace("FeaturesPreferencesComposite: No change");
		}
		selectedFeature = f;
	}
	public void setFeaturesInput(FeatureList featureList) {
		// The viewer keeps this list object as its input, so every button edit changes it in
		// place. Check boxes are set after setInput because the table items exist only once the
		// input is set.
		featuresViewer.setInput(featureList);
		
		for (Object feature : featureList) {
			featuresViewer.setChecked(feature, ((Feature) feature).isEnabled());
		}
		
		featuresViewer.refresh();	
	}
	
	/**
	 * Asks for an XML file to save to; a cancelled dialog returns null and nothing is written. An
	 * empty template array is still written out as a file.
	 */
	private void export(TemplatePersistenceData[] templates) {
		
		FileDialog dialog= new FileDialog(getShell(), SWT.SAVE);
		dialog.setText(Messages.FeaturesPreferencesComposite_EXPORT_DLG_TITLE);
		dialog.setFilterExtensions(new String[]{"*.xml"}); //$NON-NLS-1$
	 	dialog.setFileName(Messages.FeaturesPreferencesComposite_EXPORT_DEFAULT_FILENAME);
		String path= dialog.open();
		if (path == null)
			return;
		
		IFileStore fileStore= EFS.getLocalFileSystem().getStore(new Path(path));
		IFileInfo fileInfo= fileStore.fetchInfo();
		// Because of the short-circuit, the overwrite question is asked only when the file already
		// exists, and a No answer writes nothing.
		if (!fileInfo.exists() || confirm(Messages.FeaturesPreferencesComposite_CONFIRM_EXPORT_TITLE, 
				Messages.FeaturesPreferencesComposite_CONFIRM_EXPORT_OVERWRITE_MSG)) { 
			OutputStream output= null;
			try {
				output= new BufferedOutputStream(fileStore.openOutputStream(EFS.NONE, null));
				TemplateReaderWriter writer= new TemplateReaderWriter();
				writer.save(templates, output);
			} catch (CoreException e) {
				MessageDialog.openError(getShell(), Messages.Preferences_Template_error_export_title, Messages.Preferences_Template_error_export_msg);
			} catch (IOException e) {
				MessageDialog.openError(getShell(), Messages.Preferences_Template_error_export_title, Messages.Preferences_Template_error_export_msg);
			} finally {
				if (output != null) {
					try {
						output.close();
					} catch (IOException e) {
					}
				}
			}
		}
	}
	
	/**
	 * Returns true only when the user answers Yes to the question dialog.
	 */
	private boolean confirm(String title, String message) {
		
		return MessageDialog.openQuestion(getShell(), title, message);
	}
	
	/**
	 * Returns true only when importFeatures added or replaced a feature. If the chosen path does
	 * not exist, it returns false without any message. Read or open failures show an error dialog
	 * and also return false.
	 */
	private boolean performImport() {
		
		FileDialog dialog= new FileDialog(getShell());
		dialog.setText(Messages.FeaturesPreferencesComposite_IMPORT_DLG_TITLE);
		dialog.setFilterExtensions(new String[]{"*.xml"});//$NON-NLS-1$
		String path= dialog.open();
		if (path == null)
			return false;
		
		IFileStore fileStore= EFS.getLocalFileSystem().getStore(new Path(path));
		
		boolean rc = false;
		
		try {
			TemplateReaderWriter reader= new TemplateReaderWriter();
			if (fileStore.fetchInfo().exists()) {
				InputStream input= new BufferedInputStream(fileStore.openInputStream(EFS.NONE, null));
				try {
					TemplatePersistenceData[] datas= reader.read(input, null);
					rc = importFeatures(datas);
				} finally {
					try {
						input.close();
					} catch (IOException e) {
						
					}
				}
			}
		} catch (CoreException e) {
			MessageDialog.openError(getShell(), Messages.Preferences_Template_error_import_title, Messages.Preferences_Template_error_import_msg);
		} catch (IOException e) {
			MessageDialog.openError(getShell(), Messages.Preferences_Template_error_import_title, Messages.Preferences_Template_error_import_msg);
		}
		return rc;
	}
	
	
	/**
	 * Each template whose context type id is cobolFeature.name starts one feature. The whole array
	 * is passed on so the feature can collect its other templates from the same file. If a feature
	 * cannot be built, an error is shown and the method stops, but features added before it stay
	 * in the list. Example: a file with A (a new id) and B (an existing id, overwrite declined)
	 * appends A, leaves B untouched and returns true.
	 */
	private boolean importFeatures(TemplatePersistenceData[] datas) {
		boolean rc = false;
		
		for(int i= 0; i < datas.length; i++) {
			TemplatePersistenceData data= datas[i];
			if (!data.getTemplate().getContextTypeId().equals("cobolFeature.name")){ //$NON-NLS-1$
				continue;
			}
			Feature f = Feature.createFromTemplateData(data, datas);

			if (f == null){
				MessageDialog.openError(getShell(), Messages.Preferences_Template_error_import_title, Messages.Preferences_Template_error_import_msg);
				return rc;
			}

			FeatureList fl = (FeatureList) featuresViewer.getInput();			
			Feature oldfeature = fl.getId(f.getId());
			if(oldfeature == null || confirm(Messages.FeaturesPreferencesComposite_CONFIRM_OVERWRITE_TITLE, 
					MessageFormat.format(Messages.FeaturesPreferencesComposite_CONFIRM_OVERWRITE_MSG, f.getName()))) {
				
				// Replacing at the old index keeps the feature's place in the list; a new id is
				// appended at the end.
				if(oldfeature != null)
					fl.set(fl.indexOf(oldfeature), f);
				else 
					fl.add(f);
				
				// Imported features are marked dirty and their check boxes follow their enabled
				// flag, after a refresh has created the table item.
				f.setDirty(true);
				featuresViewer.refresh();
				featuresViewer.setChecked(f, f.isEnabled());
				rc = true;
			}
		}
		return rc;
	}

}
