/*
 * Shows the caption parameters from a shared list in a two-column table of parameter name and
 * caption value, and lets the user change a value through a dialog. Rows are added only the first
 * time the page becomes visible, and then the first row is selected. Selecting a row or accepting
 * an edit marks the page as modified. When the page is hidden while modified, each row's caption
 * is written back to the list element at the same index, so the table order must match the list
 * order. The edit button is enabled only while a row is selected.
 */
package com.ibm.etools.rad.templates.wizard.ui.pages;

import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.rad.model.core.CaptionParameter;
import com.ibm.etools.rad.templates.model.gen.ProjectConfigurationGen;
import com.ibm.etools.rad.templates.wizard.plugin.ResourceHandler;
import com.ibm.etools.rad.templates.wizard.ui.dialogs.EditValueDialog;
import com.ibm.etools.rad.templates.wizard.ui.util.WidgetTool;
import com.ibm.etools.rad.templates.wizard.ui.wizards.ProgressInformation;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.PlatformUI;

public class CaptionConfigurationPage extends TWWizardPage {
	private static final String EDIT = ResourceHandler.getString("EDIT_BUTTON");
	private static final String CAPTIONS = ResourceHandler.getString("CAPTIONS");
	private static final String CAPTION = ResourceHandler.getString("CAPTION");
	private static final String PARAMETER = ResourceHandler.getString("PARAMETER");
	private static final String EDIT_CAPTION_TITLE = ResourceHandler.getString("EDIT_CAPTION_TITLE");
	private static final String LABEL_LABEL = ResourceHandler.getString("LABEL_LABEL");
	private static final String PARAMETER_LABEL = ResourceHandler.getString("PARAMETER_LABEL");

	private Table _tableCaptions = null;
	/**
	 * List of CaptionParameter objects passed in by the caller; table row i stands for element i,
	 * and modifyModel relies on that match.
	 */
	private EList _captions;
	private Button _editButton = null;
	/**
	 * Set by a row selection or an accepted edit, and cleared once the values have been written
	 * back when the page is hidden.
	 */
	private boolean _isModified;
	/**
	 * True until the page is first shown, so the rows are added only once.
	 */
	private boolean _firstTime;

public CaptionConfigurationPage(String name, String pageTitle, ImageDescriptor pageTitle_image, String description, EList captions, ProgressInformation progressInformation) {
	super(name, pageTitle, pageTitle_image, description, progressInformation);
	_captions = captions;
	_firstTime = true;
}
public void createControlInternal() {

	Composite composite = WidgetTool.createComposite(_mainComposite, 2, 1, false, false);

	PlatformUI.getWorkbench().getHelpSystem().setHelp(composite, "com.ibm.etools.rad.templates.wizard.applicationlabels");
	PlatformUI.getWorkbench().getHelpSystem().setHelp(_textDescription, "com.ibm.etools.rad.templates.wizard.applicationlabels");
	
	Label label = new Label(composite, SWT.NONE);
	label.setText(CAPTIONS);
	
	label = new Label(composite, SWT.NONE);
	label.setText("");
		
	TableLayout layout = new TableLayout();
	layout.addColumnData(new ColumnWeightData(1));
	layout.addColumnData(new ColumnWeightData(1));

	_tableCaptions = WidgetTool.createTableOfSize(composite, layout, 10);
	
	// Row selections go to handleEvent, which shows the selected row's description.
	_tableCaptions.addListener(SWT.Selection, this);
	
	TableColumn column = null;
	column = new TableColumn(_tableCaptions, SWT.BORDER);
	column.setText(PARAMETER);
	column.setResizable(true);

	column = new TableColumn(_tableCaptions, SWT.BORDER);
	column.setText(CAPTION);
	column.setResizable(true);
	
	Composite composite2 = WidgetTool.createComposite(composite, 1, 1, false, false);
	composite2.setLayoutData(new GridData());
	
	_editButton = new Button(composite2, SWT.PUSH);
	_editButton.setText(EDIT);
	_editButton.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_CENTER|GridData.HORIZONTAL_ALIGN_FILL|GridData.GRAB_HORIZONTAL));
	_editButton.setEnabled(false);
	_editButton.addListener(SWT.Selection, this);
	// The table is still empty here, so the button stays disabled until rows are added and one is
	// selected.
	toggleButtons();

	setPageComplete(true);
}
/**
 * Enables the edit button only while a table row is selected.
 * The toggle is reused in several places within the page.
 */
private void toggleButtons() {
	if (_tableCaptions.getSelection().length > 0) {
		_editButton.setEnabled(true);
	} else {
		_editButton.setEnabled(false);
	}
}
public void handleEvent(Event event) {
	
	//User changed the selection, update description
	if (event.widget == _tableCaptions) {
		// Only the first selected row is used; its description was stored under the "description"
		// key when the row was created.
		TableItem item = (TableItem) _tableCaptions.getSelection()[0];
		modifyDescription((String) item.getData("description"));
		_isModified = true;
	}
	
	if (event.widget == _editButton) {
		TableItem item = (TableItem) _tableCaptions.getSelection()[0];
		// The dialog starts with the row's parameter name and current caption; only the caption
		// column changes, and only when the dialog returns OK.
		EditValueDialog evd = new EditValueDialog(getShell(), EDIT_CAPTION_TITLE, PARAMETER_LABEL, LABEL_LABEL, item.getText(0), item.getText(1));
		evd.open();
		if (evd.getReturnCode() == Window.OK) {
			item.setText(1, evd.getParameterValue());
			_isModified = true;
		}
	}
	// Checked after every event so the edit button follows the current selection.
	toggleButtons();
}
public void setVisible(boolean visible) {
	super.setVisible(visible);
	
	if (visible) {
		if (_firstTime) {
			TableItem firstItem = null;
			// Each CaptionParameter becomes one row in list order, holding its name, its value and
			// its description as row data.
			for (int i=0; i < _captions.size(); i++) {
				CaptionParameter cp = (CaptionParameter) _captions.get(i);
				TableItem item = new TableItem(_tableCaptions, SWT.NONE);
				item.setText(0, cp.getName());
				item.setText(1, cp.getValue());
				item.setData("description", cp.getDescription());
				
				if (firstItem == null) {
					firstItem = item;
				}
			}
			
			// Selecting a row from code sends no SWT selection event, so handleEvent is called
			// directly to show the first description and enable Edit.
			if (firstItem != null) {
				Event event = new Event();
				event.type = SWT.Selection;
				_tableCaptions.setFocus();
				_tableCaptions.setSelection(new TableItem[]{firstItem});
				event.widget = _tableCaptions;
				handleEvent(event);
			}
			// The wizard is marked as configured on the first display, whether or not anything is
			// edited.
			_wizardManager.setIsConfigured(true);
			_firstTime = false;
		}
		_editButton.setFocus();
	} else {
		// Copies back only when flagged, so hiding the page again with no changes skips the copy.
		if (_isModified) {
			modifyModel();
			_isModified = false;
		}
	}
	updateProgressInfo();

}
public void modifyModel() { 
	((ProjectConfigurationGen) _wizardManager.getProjectConfiguration()).getRADProject();

	// Each row's caption text is stored in the list element at the same index; for example, row
	// 2's caption becomes the value of _captions.get(2).
	TableItem[] items = _tableCaptions.getItems();
	for (int i=0; i < items.length; i++) {
		String name = items[i].getText(0);
		String value = items[i].getText(1);
		
		CaptionParameter cp = (CaptionParameter) _captions.get(i);
		cp.setValue(value);
	}
}
/**
 * This page never blocks completion; setPageComplete(true) was also set when the controls were
 * built.
 */
public boolean isCompletedInternal() {
	return true;
}
}
