package com.ibm.etools.msg.importer.framework.wizards;

import com.ibm.etools.msg.coremodel.utilities.TimeMeasurementUtil;
import com.ibm.etools.msg.coremodel.utilities.ui.wizards.BaseWizardPage;
import com.ibm.etools.msg.coremodel.utilities.ui.wizards.SelectDeselectButtons;
import com.ibm.etools.msg.importer.framework.GenMsgDefinitionPlugin;

import java.util.Vector;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * BaseSelectionPage: A page for choosing which imported definitions also get a message.
 */
public class GenMsgBaseSelectionPage extends BaseWizardPage implements ICheckStateListener {

	/**
	 * copyright statement
	 */

	public final static String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 " + //$NON-NLS-1$
			"(c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. " + //$NON-NLS-1$
			"US Government Users Restricted Rights - " + "Use,duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$ //$NON-NLS-2$
			"Contract with IBM Corp."; //$NON-NLS-1$

	public static final String PLUGIN_ID = "com.ibm.etools.msg.importer"; //$NON-NLS-1$

	protected CheckedSingleBox fGlobalElements;
	private SelectDeselectButtons fSelectDeselect;
	/**
	 * Elements the user has checked, replayed onto the box by setVisible; checkStateChanged and
	 * handleAllSelectedEvent keep it in step.
	 */
	private Vector fCheckedElements;
	private ImportOptions fImportOptions = null;
	// true when the last select/deselect event came from the Select All button
	private boolean selectAll = false;

	public GenMsgBaseSelectionPage(String pageName, IStructuredSelection selection, ImportOptions importOptions) {
		super(pageName, selection);
		fImportOptions = importOptions;
		fCheckedElements = new Vector();
	}

	/**
	 * Only valid after createControl, which creates fGlobalElements and fSelectDeselect. The
	 * buttons are enabled only when there are definitions to list.
	 */
	public void setImportOptions(ImportOptions options) {
		fImportOptions = options;
		fGlobalElements.setRightContents(null);
		fGlobalElements.setRightContents(fImportOptions.getImportDefinitions().toArray());
		fSelectDeselect.setButtonsEnabled(!fImportOptions.getImportDefinitions().isEmpty());
	}

	public ImportOptions getImportOptions() {
		return fImportOptions;
	}

	/**
	 * Create and configure the widget to allow the user to go about choosing which definitions
	 * become a message in the import...
	 */
	public void createControl(Composite parent) {

		Composite assistPane = getWidgetFactory().createComposite(parent, 1);

		fGlobalElements = new CheckedSingleBox(assistPane, SWT.NONE);
		GridData gdata = new GridData(GridData.FILL_BOTH);
		gdata.widthHint = 320;
		gdata.heightHint = 200;
		fGlobalElements.setLayoutData(gdata);
		fGlobalElements.setLabelProvider(new LabelProvider() {
			public String getText(Object obj) {
				// A null element shows as empty text; any other element must be an
				// ImportDefinitionAndMessageName or the cast throws.
				return obj == null ? "" : ((ImportOptions.ImportDefinitionAndMessageName) obj).getDefinitionName(); //$NON-NLS-1$
			}
		});

		fGlobalElements.setLabelText(GenMsgDefinitionPlugin
				.getMSGString("GenMsgDefinition.WizardPage.Message.Selection.Global.Element.Label"));

		fGlobalElements.addCheckStateListener(this);

		fSelectDeselect = new SelectDeselectButtons(assistPane, getWidgetFactory(), SWT.NONE);
		RowLayout rowLayout = new RowLayout(SWT.HORIZONTAL);
		fSelectDeselect.setLayout(rowLayout);

		// add listeners to buttons to select/deselect all
		fSelectDeselect.addListenerToDeselectAllButton(this);
		fSelectDeselect.addListenerToSelectAllButton(this);

		setControl(assistPane);
		// validatePage also writes the current list and checks into the import options, so the
		// options are filled in as soon as the page is built.
		setPageComplete(validatePage());

	}

	/**
	 * Update the import options based on the selections. The page is always complete.
	 */
	public boolean validatePage() {
		// Selection never blocks the wizard: every definition is imported, and checking only
		// decides which ones also get a message.
		boolean complete = true;
		TimeMeasurementUtil util = TimeMeasurementUtil.getInstance().begin("updateSelectionList"); //$NON-NLS-1$
		updateSelectionList();
		util.endAndPrintMeasurements();
		return complete;
	}

	/**
	 * When the user has finished making selections, update the import options accordingly.
	 */
	public void updateSelectionList() {
		// first clear all existing import options
		getImportOptions().clearAllSelections();
		// Both sets are cleared so the options mirror the box exactly, dropping definitions
		// unchecked or removed since the last call.
		getImportOptions().clearAllMessageSelections();
		// every listed definition is selected for import
		Object[] list = fGlobalElements.getRightContents();
		for (int k = 0; k < list.length; k++) {
			ImportOptions.ImportDefinitionAndMessageName element = (ImportOptions.ImportDefinitionAndMessageName) list[k];
			getImportOptions().setDefinitionToSelected(element.getDefinitionName());
		}
		
		// checked definitions also get a message
		Object[] checkedTypes = fGlobalElements.getCheckedContents();
		for (int k = 0; k < checkedTypes.length; k++) {
			ImportOptions.ImportDefinitionAndMessageName checkedElement = (ImportOptions.ImportDefinitionAndMessageName) checkedTypes[k];	
			getImportOptions().setCreateMessageForDefinition(checkedElement.getDefinitionName());
		}
		

	}

	/**
	 * Checks are reapplied each time the page is shown, so they survive leaving the page and
	 * coming back.
	 */
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		for (int i = 0; i < fCheckedElements.size(); i++) {
			fGlobalElements.selectItem(fCheckedElements.get(i), true);
		}
	}

	/**
	 * @see org.eclipse.jface.viewers.ICheckStateListener#checkStateChanged(CheckStateChangedEvent)
	 */
	public void checkStateChanged(CheckStateChangedEvent event) {
		Object element = event.getElement();
		if (event.getChecked()) {
			// Vector.add does not reject duplicates, and remove drops only the first equal entry.
			fCheckedElements.add(element);
		} else {
			fCheckedElements.remove(element);
		}
	}

	/**
	 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent e) {
		// Any other widget (the Deselect All button) clears every check.
		selectAll = e.widget == fSelectDeselect.getSelectAll() ? true : false;
		try {
			// fork is false, so the operation runs on the UI thread, which it needs because it
			// touches SWT widgets. Any failure is only printed, and the page keeps its current
			// state.
			getContainer().run(false, true, new WorkspaceModifyOperation() {
				protected void execute(IProgressMonitor newMonitor) throws CoreException {
					newMonitor.beginTask("", 10); //$NON-NLS-1$

					newMonitor.setTaskName(GenMsgDefinitionPlugin
							.getMSGString("GenMsgDefinition.Wizard.Select.Definitions.Progress")); //$NON-NLS-1$
					// The task totals 10 units: 5 before the selection change and 5 after it.
					int allSelectionWorkCount = 5;
					newMonitor.worked(allSelectionWorkCount);
					handleAllSelectedEvent(newMonitor);
					newMonitor.worked(allSelectionWorkCount);
				}
			});
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void handleAllSelectedEvent(IProgressMonitor monitor) {

		// Set or clear all checkbox checkmarks, then rebuild the checked elements list
		// from the listed contents
		TimeMeasurementUtil util = TimeMeasurementUtil.getInstance().begin("updateAllSelections"); //$NON-NLS-1$
		fGlobalElements.selectAll(selectAll);
		util.endAndPrintMeasurements();

		Object[] rightContents = fGlobalElements.getRightContents();

		// When there are no right-side contents, the previous checked list is kept unchanged.
		if (rightContents != null) {
			fCheckedElements.removeAllElements();
			for (int j = 0; j < rightContents.length; j++) {
				fCheckedElements.add(rightContents[j]);
			}
		}
		// Recomputes the import options from the new check states.
		setPageComplete(validatePage());
	}
}
