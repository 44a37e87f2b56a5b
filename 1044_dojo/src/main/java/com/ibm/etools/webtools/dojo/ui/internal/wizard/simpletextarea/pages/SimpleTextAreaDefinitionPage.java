/*
 * Wizard page with the rows, cols and initial value fields of a simple text area. It lays out a
 * four-column grid in which each label takes one cell and its text field spans the other three, so
 * each pair fills one row. Each field is bound to its model property through the synch helper, and
 * the page validates only rows and cols.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.simpletextarea.pages;

import com.ibm.etools.webtools.dojo.ui.internal.nls.Messages;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.simpletextarea.model.SimpleTextAreaWizardProperties;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizardPage;

public class SimpleTextAreaDefinitionPage extends DataModelWizardPage {

	private Text initialValueText;
	private Label initialValueLabel;

	private Text rowsText;
	private Label rowsLabel;

	private Text columnsText;
	private Label columnsLabel;

	/**
	 * Starting text placed in each of the three fields before it is bound to the model.
	 */
	public final String DEFAULT_VALUE = "1"; //$NON-NLS-1$

	public SimpleTextAreaDefinitionPage(IDataModel model, String pageName) {
		super(model, pageName);
	}

	@Override
	protected Composite createTopLevelComposite(Composite parent) {
		Composite area = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		// Four columns fit one label cell plus a field spanning three cells.
		layout.numColumns = 4;
		layout.makeColumnsEqualWidth = false;
		area.setLayout(layout);
		createNumberofPanesComposite(area);
		return area;
	}

	private void createNumberofPanesComposite(Composite parent) {

		/*
		 * Row 
		 */
		rowsLabel = new Label(parent, SWT.NONE);
		GridData gd1 = new GridData();
		gd1.horizontalAlignment = GridData.BEGINNING;
		rowsLabel.setText(Messages.SimpleTextAreaDefinitionPage_RowsValue);
		rowsLabel.setLayoutData(gd1);

		rowsText = new Text(parent, SWT.BORDER);
		GridData gridData = new GridData();
		gridData.grabExcessHorizontalSpace = true;
		gridData.horizontalSpan = 3;
		gridData.horizontalAlignment = GridData.FILL;
		gridData.heightHint = 12;
		rowsText.setLayoutData(gridData);
		rowsText.setText(DEFAULT_VALUE);
		rowsText.selectAll();
		synchHelper.synchText(rowsText, SimpleTextAreaWizardProperties.ROWS_VALUE, null);

		/*
		 * Col
		 */
		gd1 = new GridData();
		gd1.horizontalAlignment = GridData.BEGINNING;
		columnsLabel = new Label(parent, SWT.NONE);
		columnsLabel.setText(Messages.SimpleTextAreaDefinitionPage_ColsValue);
		columnsLabel.setLayoutData(gd1);

		columnsText = new Text(parent, SWT.BORDER);
		columnsText.selectAll();
		// The cols field reuses the rows field's GridData object. Both therefore get a span of 3,
		// horizontal fill and a height hint of 12.
		columnsText.setLayoutData(gridData);
		columnsText.setText(DEFAULT_VALUE);
		synchHelper.synchText(columnsText, SimpleTextAreaWizardProperties.COLS_VALUE, null);

		/*
		 * initial value
		 */
		gd1 = new GridData();
		gd1.horizontalAlignment = GridData.BEGINNING;
		initialValueLabel = new Label(parent, SWT.NONE);
		initialValueLabel.setText(Messages.SimpleTextAreaDefinitionPage_InitialValue);
		initialValueLabel.setLayoutData(gd1);
		
		// Unlike rows and cols, the initial value field is multi-line with scroll bars. It gets
		// its own GridData with a taller height hint of 30.
		initialValueText = new Text(parent, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
		gridData = new GridData();
		gridData.grabExcessHorizontalSpace = true;
		gridData.horizontalSpan = 3;
		gridData.horizontalAlignment = GridData.FILL;
		gridData.heightHint = 30;
		initialValueText.setLayoutData(gridData);
		initialValueText.setText(DEFAULT_VALUE);
		initialValueText.selectAll();
		synchHelper.synchText(initialValueText, SimpleTextAreaWizardProperties.INITIAL_VALUE, null);

	}

	/**
	 * Only rows and cols are validated, matching the provider's checks. The initial value accepts
	 * any text.
	 */
	@Override
	protected String[] getValidationPropertyNames() {
		return new String[] { SimpleTextAreaWizardProperties.ROWS_VALUE,
				SimpleTextAreaWizardProperties.COLS_VALUE };
	}

}
