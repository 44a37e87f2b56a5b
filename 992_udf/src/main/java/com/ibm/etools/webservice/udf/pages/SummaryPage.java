/*
 * Shows a read-only review of the generation settings: database name, schema name, and the CREATE
 * statement of one chosen function at a time. addControls builds the widgets, and internalize
 * fills them from the model. internalize adds each selected function to the combo in vector order
 * and calls build() on it, so a combo index is also an index into the model's selected-functions
 * vector. Choosing a combo entry runs handleComboEvent, which copies that function's create
 * statement into the statement box.
 */
package com.ibm.etools.webservice.udf.pages;

import com.ibm.etools.webservice.udf.WSUDFGeneratorModel;
import com.ibm.etools.webservice.udf.nls.WSUDFMessages;
import com.ibm.etools.webservice.udf.wsUDFGen.WSFunction;

import java.util.Vector;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.command.internal.env.ui.widgets.SimpleWidgetDataContributor;
import org.eclipse.wst.command.internal.env.ui.widgets.WidgetDataEvents;

public class SummaryPage extends SimpleWidgetDataContributor implements Listener {

	private WSUDFGeneratorModel model;

	/**
	 * Given in addControls; internalize notifies it with a null event after the widgets have been
	 * filled.
	 */
	private Listener statusListener_;
	
	// database location
	private Text dbText;
	private static final String INFOPOP_SUMMARY_DB = "com.ibm.etools.webservice.udf.udf_reviewdatabase"; //$NON-NLS-1$

	// schema location
	private Text schemaText;
	private static final String INFOPOP_SUMMARY_SCHEMA = "com.ibm.etools.webservice.udf.udf_reviewschema"; //$NON-NLS-1$

	// generated statement
	private Text stmtContainerText;
	private static final String INFOPOP_SUMMARY_STMT= "com.ibm.etools.webservice.udf.udf_reviewgeneratedstatement"; //$NON-NLS-1$

	// UDF "drop-down"
	private Combo udfCombo;
	private static final String INFOPOP_SUMMARY_UDF_SEL= "com.ibm.etools.webservice.udf.udf_reviewselectUDF"; //$NON-NLS-1$

	public SummaryPage(WSUDFGeneratorModel model) {
		super();
		this.model = model;
	}

	public WidgetDataEvents addControls(Composite page, Listener statusListener) {
		statusListener_ = statusListener;
		GridData gd;
		Composite gridComposite = new Composite(page, SWT.NONE);
		GridLayout gl = new GridLayout();
		gl.numColumns = 1;
		gridComposite.setLayout(gl);
		gridComposite.setLayoutData(new GridData(GridData.FILL_BOTH));

		new Label(gridComposite, SWT.NULL).setText(WSUDFMessages._UI_DATABASE);
		dbText = new Text(gridComposite, SWT.SINGLE | SWT.BORDER);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		dbText.setLayoutData(gd);
		dbText.setEditable(false);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(dbText, INFOPOP_SUMMARY_DB);
		
		new Label(gridComposite, SWT.NULL).setText(WSUDFMessages._UI_SCHEMA);
		schemaText = new Text(gridComposite, SWT.SINGLE | SWT.BORDER);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		schemaText.setLayoutData(gd);
		schemaText.setEditable(false);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(schemaText, INFOPOP_SUMMARY_SCHEMA);		

		new Label(gridComposite, SWT.WRAP).setText(WSUDFMessages._UI_SELECTCREATEUDF);
		udfCombo = new Combo(gridComposite, SWT.DROP_DOWN | SWT.READ_ONLY);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		// A small width hint keeps long UDF names from setting the combo's preferred width, while
		// FILL_HORIZONTAL still stretches it across the column.
		gd.widthHint = 16;
		udfCombo.setLayoutData(gd);
		udfCombo.addListener(SWT.Selection, this);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(udfCombo, INFOPOP_SUMMARY_UDF_SEL);

		new Label(gridComposite, SWT.NULL).setText(WSUDFMessages._UI_STATEMENT);
		stmtContainerText = new Text(gridComposite, SWT.MULTI | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
		gd = new GridData(GridData.FILL_BOTH);
		stmtContainerText.setLayoutData(gd);
		stmtContainerText.setEditable(false);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(stmtContainerText, INFOPOP_SUMMARY_STMT);		

		return this;
	}

	public void handleEvent(Event event) {
		if (event.widget == udfCombo ) {
			handleComboEvent();
		}

	}

	private void handleComboEvent() {
		// The combo selection index is used directly as a vector index, which matches because
		// internalize adds the names in the vector's own order.
		WSFunction function = (WSFunction)
		(model.getSelectedFunctionsVector()).elementAt(
						udfCombo.getSelectionIndex());

		stmtContainerText.setText(function.getCreateStatement());

	}

	public void internalize() {
		dbText.setText(model.getDatabase().getName());
		// The schema is optional: with none, the schema box keeps whatever text it had and each
		// function keeps its own schema name.
		if (model.getSchema() != null) schemaText.setText(model.getSchema().getName());
		// Clearing first stops repeated internalize calls from appending the same names again.
		udfCombo.removeAll();
		
		Vector functions = model.getSelectedFunctionsVector();
		WSFunction func;
		// For each selected function the schema name, when there is one, is set before build() is
		// called, and the UDF name becomes the next combo item.
		for(int i = 0; i < functions.size(); i++) {
			func = (WSFunction) functions.get(i);
			if (model.getSchema() != null) func.setSchemaName(model.getSchema().getName());
			udfCombo.add(func.getUDFName());
			func.build();
		}
		// Selecting the first entry and then calling handleComboEvent shows a statement at once,
		// because a programmatic select() sends no Selection event.
		udfCombo.select(0);
		handleComboEvent();
		statusListener_.handleEvent(null);
	}

	public IStatus getStatus() {
		// Always an INFO status; only the wording changes, depending on whether the model will
		// populate the database.
		String message = model.isPopulateDatabase() ? WSUDFMessages._UI_SUMMDBDESCR : WSUDFMessages._UI_SUMMDESCR;		
		return new Status(IStatus.INFO, "com.ibm.etools.webservice.udf", IStatus.INFO, message, null); //$NON-NLS-1$
	}
}
