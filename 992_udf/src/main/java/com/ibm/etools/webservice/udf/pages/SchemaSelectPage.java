/*
 * Builds the wizard page that chooses the target schema in the model's database, whether existing
 * functions are dropped, and whether to only generate the model or also populate the database.
 * addControls fills the schema combo with sorted schema names and, when the connection's default
 * schema is listed, selects it and seeds the model to match the initial checkbox and radio states.
 * Every listened widget event goes through handleEvent, which writes schema, drop and populate
 * choices into the model through externalize, marks that a user action occurred, and calls the
 * status listener. getStatus then checks, in order, that action flag, the model's WSDL definition
 * and the chosen schema.
 */
package com.ibm.etools.webservice.udf.pages;

import com.ibm.datatools.common.ui.controls.SmartCombo;
import com.ibm.datatools.common.ui.controls.support.SmartFactory;
import com.ibm.datatools.common.ui.diagnoser.util.SmartConstants;
import com.ibm.datatools.common.util.SQLIdentifier;
import com.ibm.datatools.routines.core.model.ModelFactory;
import com.ibm.datatools.routines.core.model.ModelUtil;
import com.ibm.db.models.db2.DB2Schema;
import com.ibm.etools.webservice.udf.WSUDFGeneratorModel;
import com.ibm.etools.webservice.udf.nls.WSUDFMessages;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.command.internal.env.ui.widgets.SimpleWidgetDataContributor;
import org.eclipse.wst.command.internal.env.ui.widgets.WidgetDataEvents;
import org.eclipse.wst.rdb.internal.core.connection.ConnectionInfo;
import org.eclipse.wst.rdb.internal.models.sql.schema.Database;
import org.eclipse.wst.rdb.internal.models.sql.schema.Schema;

public class SchemaSelectPage extends SimpleWidgetDataContributor implements Listener {

	private WSUDFGeneratorModel model;

	private Button fileRB;
	/**
	 * Help context ids attached to each widget through the workbench help system.
	 */
	private static final String INFOPOP_FILE_ONLY = "com.ibm.etools.webservice.udf.udf_generateUDFmodelonly";
	private Button dbRB;
	private static final String INFOPOP_FILE_AND_DATABASE = "com.ibm.etools.webservice.udf.udf_generateUDFmodelanddeploy";
	private Button overwriteCB;
	private static final String INFOPOP_DROP_EXISTING = "com.ibm.etools.webservice.udf.udf_dropexisting";
	private Text txtDatabase;
	private static final String INFOPOP_DB_NAME = "com.ibm.etools.webservice.udf.udf_database";
	private SmartCombo sCombo;
	private static final String INFOPOP_SCHEMA_NAME = "com.ibm.etools.webservice.udf.udf_schema";
	/**
	 * False until a default schema is preselected or any listened widget fires; while false
	 * getStatus reports an error with an empty message.
	 */
	private boolean isUserActionOccured = false;
	/**
	 * Set in addControls; handleEvent calls it with a null event, so events must not arrive before
	 * addControls has run.
	 */
	private Listener statusListener_;

	public SchemaSelectPage(WSUDFGeneratorModel model) {
		this.model = model;
	}

	public WidgetDataEvents addControls(Composite parent, Listener statusListener) {
		statusListener_ = statusListener;

		Composite cmpSchema = new Composite(parent, SWT.NONE);
		cmpSchema.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		GridLayout gl = new GridLayout();
		gl.numColumns = 2;
		cmpSchema.setLayout(gl);

		Label lblDatabase = new Label(cmpSchema, SWT.NONE);
		lblDatabase.setText(WSUDFMessages._UI_DATABASE);
		txtDatabase = new Text(cmpSchema, SWT.SINGLE | SWT.BORDER);
		// The database field is read-only and shows the model's database name, so the model must
		// already hold a database here.
		txtDatabase.setText(model.getDatabase().getName());
		txtDatabase.setEditable(false);
		txtDatabase.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		PlatformUI.getWorkbench().getHelpSystem().setHelp(txtDatabase, INFOPOP_DB_NAME);


		Label lblSchema = new Label(cmpSchema, SWT.NONE);
		lblSchema.setText(WSUDFMessages._UI_SCHEMA);
		sCombo = SmartFactory.createSmartCombo(cmpSchema, SWT.SINGLE, SmartConstants.SQL_SCHEMA);
		sCombo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		// The SmartCombo's constraints receive the model's connection info and the "Schema"
		// subtype.
		sCombo.getConstraints().setConnectionInfo(model.getConnectionInfo());
		sCombo.getConstraints().setSubtype("Schema"); //$NON-NLS-1$
		String[] schemas = getSchemas(model.getDatabase());
		sCombo.setItems(schemas);
		int defaultSchemaIndex = this.getDefaultSchemaIndex(schemas, model.getConnectionInfo());
		if (defaultSchemaIndex >= 0) {
			sCombo.select(defaultSchemaIndex);
			// The model is seeded to match the widgets' initial states below: drop-existing
			// checked and the model-only radio selected. For example, with the default schema at
			// index 2, item 2 is selected and looked up by name.
			model.setSchema(findSchema(schemas[defaultSchemaIndex]));
			model.setPopulateDatabase(false);
			model.setDropExisting(true);
			isUserActionOccured = true;
		}
		sCombo.setToolTipText(WSUDFMessages._UI_SCHEMATIP);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(sCombo, INFOPOP_SCHEMA_NAME);
		sCombo.addListener(SWT.Selection, this);
		sCombo.setFocus();

		Composite overwrite = new Composite(parent, SWT.NONE);
		overwrite.setLayout(new GridLayout());
		overwrite.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));

		overwriteCB = new Button(overwrite, SWT.CHECK);
		overwriteCB.setText(WSUDFMessages._UI_OVERWRITE);
		// Checked by default, matching setDropExisting(true) above.
		overwriteCB.setSelection(true);
		overwriteCB.addListener(SWT.Selection, this);
		overwriteCB.setToolTipText(WSUDFMessages._UI_OVERWRITETIP);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(overwriteCB, INFOPOP_DROP_EXISTING);


		Label separator2 = new Label(parent, SWT.SEPARATOR | SWT.HORIZONTAL);
		separator2.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));

		Composite output = new Composite(parent, SWT.NONE);
		output.setLayout(new GridLayout());
		output.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));

		Label outputOption = new Label(output, SWT.NONE);
		outputOption.setText(WSUDFMessages._UI_OUTPUTOPT);

		fileRB = new Button(output, SWT.RADIO);
		fileRB.setText(WSUDFMessages._UI_MODELONLY);
		// Model-only is the default choice, matching setPopulateDatabase(false) above; dbRB is its
		// radio partner.
		fileRB.setSelection(true);
		fileRB.addListener(SWT.Selection, this);
		fileRB.setToolTipText(WSUDFMessages._UI_MODELONLYTIP);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(fileRB, INFOPOP_FILE_ONLY);

		dbRB = new Button(output, SWT.RADIO);
		dbRB.setText(WSUDFMessages._UI_POPULATEDB);
		dbRB.setSelection(false);
		dbRB.addListener(SWT.Selection, this);
		dbRB.setToolTipText(WSUDFMessages._UI_POPULATEDBTIP);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(dbRB, INFOPOP_FILE_AND_DATABASE);

		return this;
	}


	/**
	 * Returns an empty array for a null database; otherwise the schema names sorted in natural
	 * String order, which is case-sensitive, e.g. "b", "A" becomes "A", "b".
	 */
	protected String[] getSchemas(Database aDB) {
		if (aDB == null)
			return new String[0];

		List schemaNames = new ArrayList();
		for (Iterator i = aDB.getSchemas().iterator(); i.hasNext();) {
			schemaNames.add(((Schema)i.next()).getName());
		}
		Collections.sort(schemaNames);
		String[] schemas = new String[schemaNames.size()];
		for (int index = 0; index < schemas.length; index++)
			schemas[index] = (String)schemaNames.get(index);
		return schemas;
	}


	/**
	 * Returns the index of the connection's default schema in the given list, or -1 if it is not there.
	 */
	protected int getDefaultSchemaIndex(String[] aSchemas, ConnectionInfo aConInfo) {
		// Exact, case-sensitive match of the connection's default schema name; the first match
		// wins and a null default name always gives -1.
		int index = -1;
		String defaultSchemaName = ModelUtil.getDefaultSchema(aConInfo);

		for (int i = 0; i < aSchemas.length; i++)
			if (defaultSchemaName != null && defaultSchemaName.equals(aSchemas[i])) {
				index = i;
				break;
			}

		return index;
	}

	protected DB2Schema getSelectedSchema() {
		// The combo text is converted to the connection's SQL identifier format before the lookup;
		// the method returns null when no schema matches.
		String schemaName = SQLIdentifier.toSQLFormat(sCombo.getText(), model.getConnectionInfo());
		DB2Schema schema = findSchema(schemaName);

		if (schema == null)
			ModelFactory.getInstance().createSchema(schemaName);

		return schema;
	}

	/**
	 * Linear scan of the database's schemas, each cast to DB2Schema and converted to SQL format
	 * before comparing, so schemaName must already be in that format. Returns the first match or
	 * null.
	 */
	protected DB2Schema findSchema(String schemaName) {
		DB2Schema schema = null;
		List schemas = model.getDatabase().getSchemas();
		for (int i = 0; i < schemas.size(); i++) {
			DB2Schema s = (DB2Schema)schemas.get(i);
			String schemaSQLFormat = SQLIdentifier.toSQLFormat(s.getName(), model.getConnectionInfo());
			if (schemaSQLFormat.equals(schemaName)) {
				schema = s;
				break;
			}
		}
		return schema;
	}

	/**
	 * @see org.eclipse.swt.widgets.Listener#handleEvent(org.eclipse.swt.widgets.Event)
	 */
	public void handleEvent(Event event) {
		// The model is updated before the listener is called, so the getStatus it triggers sees
		// the new values.
		externalize();
		isUserActionOccured = true;
		statusListener_.handleEvent(null);
	}

	public void externalize() {
		// Reads all three choices from the widgets each time, whichever widget fired.
		model.setSchema(getSelectedSchema());
		model.setDropExisting(overwriteCB.getSelection());
		model.setPopulateDatabase(dbRB.getSelection());
	}

	public void internalize() {
	}

	/**
	 * Checks run in order and the first failure wins: no user action gives an empty-message error,
	 * a null WSDL definition gives _UI_WRONGWSDL, and a null schema or one whose trimmed name is
	 * empty, e.g. "  ", gives _UI_NODB. Errors use code 4 and OK uses IStatus.OK.
	 */
	public IStatus getStatus() {
		IStatus result = null;
		if (!isUserActionOccured)
			result = new Status(IStatus.ERROR, "com.ibm.etools.webservice.udf", 4, "", null);
		else if (model.getWsdlDefinition() == null)
			result = new Status(IStatus.ERROR, "com.ibm.etools.webservice.udf", 4, WSUDFMessages._UI_WRONGWSDL, null);
		else if (model.getSchema() == null || model.getSchema().getName().trim().length() <= 0)
			result = new Status(IStatus.ERROR, "com.ibm.etools.webservice.udf", 4, WSUDFMessages._UI_NODB, null);
		else
			result = new Status(IStatus.OK, "com.ibm.etools.webservice.udf", IStatus.OK, "", null);
		return result;
	}

}
