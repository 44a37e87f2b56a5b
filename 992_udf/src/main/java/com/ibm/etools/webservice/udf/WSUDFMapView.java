/*
 * Shows a modal dialog for editing one parameter of a Web services UDF and writes the edits back
 * into that parameter. createDialogArea builds the name, SQL type and comment controls and then
 * fills them from the parameter. Keystrokes and selections re-run validation against the shared
 * RoutineParameterUtil, which turns the OK button on or off and shows its error message. Pressing
 * OK commits the values into the parameter and, for a new parameter, inserts it into the parameter
 * list. The SQL types offered are narrowed to those compatible with the type generated from the
 * parameter's WSDL type.
 */
package com.ibm.etools.webservice.udf;

import com.ibm.datatools.common.ui.dialogs.DialogTextField;
import com.ibm.datatools.routines.RoutinesMessages;
import com.ibm.datatools.routines.core.model.ParameterType;
import com.ibm.datatools.routines.core.model.ParameterUtil;
import com.ibm.datatools.routines.core.ui.parameter.RoutineParameter;
import com.ibm.datatools.routines.core.ui.parameter.RoutineParameterUtil;
import com.ibm.datatools.routines.core.ui.util.ISqlTypeGUIOwner;
import com.ibm.datatools.routines.core.ui.util.SqlTypeGUI;
import com.ibm.etools.webservice.udf.nls.WSUDFMessages;

import java.util.Vector;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

/**
 * The WSUDFMapView defines the mapping window which is used to map the WSDL name and type
 * information for a parameter to the corresponding UDF name/type.
 */

public class WSUDFMapView extends TitleAreaDialog implements SelectionListener, KeyListener, ISqlTypeGUIOwner {
	private com.ibm.datatools.routines.core.ui.parameter.RoutineParameter param;
	private com.ibm.datatools.routines.core.ui.parameter.RoutineParameterUtil paramUtil;
	/**
	 * Row index of param within paramUtil. For a new parameter it is also the insertion point, and
	 * it is advanced once the parameter is added.
	 */
	private int positionInVector;
	/**
	 * Database parameter types filtered by getValidParmTypes; this list is handed to SqlTypeGUI as
	 * the choices it may offer.
	 */
	private java.util.Vector validParmTypes;
	private Button btnOK;
	private Button btnCancel;
	private Composite composite;
	private Label lName;
	private Label lComment;
	private Label lSqlType;
	/**
	 * Composite control holding the type, length, unit, precision and scale inputs; commit and
	 * initialize read and write these values through it.
	 */
	private SqlTypeGUI sqlTypeGUI;
  private WSUDFGeneratorModel model;

	private Text tSqlName;
	private DialogTextField dtfComment;

	/**
	 * Static, so the title image is created once and then shared by every instance of this dialog.
	 */
	private static Image wiz_image = null;

	/**
	 * Constructor
	 */
	public WSUDFMapView(RoutineParameterUtil paramUtil, RoutineParameter param, int positionInVector, WSUDFGeneratorModel model) {
    // The model's shell becomes the dialog's parent shell.
    super(model.getShell());
    this.model = model;
		this.param = param;
		this.paramUtil = paramUtil;
		this.positionInVector = positionInVector;
	}

	/* (non Javadoc)
	 * @see org.eclipse.jface.dialogs.Dialog#configureShell(org.eclipse.swt.widgets.Shell)
	 */
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(WSUDFMessages._WIZARD_NAME);
	}

	/* (non Javadoc)
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
	 */
	protected Control createDialogArea(Composite parent) {
		// The dialog area from the superclass hosts a three-column grid; each row is a label in
		// one column and an input spanning the other two.
		Composite da = (Composite) super.createDialogArea(parent);

		// Create composite
		composite = new Composite(da, SWT.NONE);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 3;
		composite.setLayout(gridLayout);

		GridData gridData = new GridData();
		gridData.horizontalSpan = 3;
		gridData.grabExcessHorizontalSpace = true;
		gridData.horizontalAlignment = GridData.FILL;

		// Create Fields
		createFields();
		createComments();

		// Fills the controls from param (or with defaults for a new parameter) after every control
		// exists.
		initialize();

		// Set help on controls
		if (tSqlName != null)
		  PlatformUI.getWorkbench().getHelpSystem().setHelp(tSqlName, "com.ibm.etools.subuilder.param_name"); //$NON-NLS-1$
		if (dtfComment != null)
		  PlatformUI.getWorkbench().getHelpSystem().setHelp(dtfComment, "com.ibm.etools.subuilder.param_comment"); //$NON-NLS-1$

		// The image is created lazily on the first dialog opened and reused afterwards.
		if (wiz_image == null)
		  wiz_image = WSUDFPlugin.getDefault().getImageDescriptor("udf_wiz").createImage();
		setTitleImage(wiz_image);

		setTitle(RoutinesMessages.MAPVIEW_TITLE_CHANGE_PARAMETER);
		return composite;
	}


	/* (non Javadoc)
	 * @see org.eclipse.jface.dialogs.Dialog#createButtonsForButtonBar(org.eclipse.swt.widgets.Composite)
	 */
	protected void createButtonsForButtonBar(Composite parent) {
		// OK is the default button. Its reference is kept so enableButtons can disable it while
		// the input is invalid.
		btnOK = this.createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
		btnCancel = this.createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
	}

	/* (non Javadoc)
	 * @see org.eclipse.jface.dialogs.Dialog#buttonPressed(int)
	 */
	protected void buttonPressed(int x) {
		boolean successful;
		// OK closes the dialog only when commit succeeds; Cancel closes it without touching param
		// or paramUtil.
		if (x == IDialogConstants.OK_ID) {
			successful = commit();
			if (successful) {
				if (param.isNewParameter()) {
					// Append case, when param sits at the last row or the list is empty. Example:
					// size 3, position 2 appends at index 3 and position becomes 3. Otherwise,
					// position 0 inserts at index 0 and position becomes 1.
					if (positionInVector == (paramUtil.size() - 1) || paramUtil.size() == 0) {
						paramUtil.add(param);
						++positionInVector;
					}
					else
						paramUtil.add(positionInVector++, param);
				}
				// Lets TitleAreaDialog set the OK return code and close the dialog.
				super.buttonPressed(x);
			}
		}
		else if (x == IDialogConstants.CANCEL_ID)
		    super.buttonPressed(x);
		
	}
	
	/* (non Javadoc)
	 * @see org.eclipse.swt.events.KeyListener#keyReleased(org.eclipse.swt.events.KeyEvent)
	 */
	public void keyReleased(KeyEvent e) {
		// Ignore
	}

	/* (non Javadoc)
	 * @see org.eclipse.swt.events.KeyListener#keyPressed(org.eclipse.swt.events.KeyEvent)
	 */
	public void keyPressed(KeyEvent e) {
		// Re-validates on every key press in the SQL name field, which registers this dialog as
		// its key listener.
		validateDialog();
	}

	/* (non Javadoc)
	 * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
		validateDialog();

	}

	/* (non Javadoc)
	 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent e) {
		validateDialog();
	}

	/**
	 * Creates the control for the parameter Comment.
	 */
	private void createComments() {
		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.BEGINNING;

		lComment = new Label(composite, SWT.LEFT);
		lComment.setText(RoutinesMessages.MAPVIEW_COMMENT_MN);
		lComment.setLayoutData(gridData);

		GridData gridData1 = new GridData();
		gridData1.horizontalSpan = 2;
		gridData1.horizontalAlignment = GridData.FILL;
		gridData1.grabExcessHorizontalSpace = true;

		dtfComment = new DialogTextField(composite, SWT.BORDER, RoutinesMessages.MAPVIEW_COMMENT_MN, null);
		dtfComment.setLayoutData(gridData1);
		dtfComment.setToolTipText(RoutinesMessages.TT_SPUDF_PARAM_COMMENTS);
	}

	/**
	 * Creates the control for the SQL name, SQL type and length.
	 */
	private void createFields() {
		GridData gridData = new GridData();
		lName = new Label(composite, SWT.LEFT);
		lName.setText(WSUDFMessages.MAPVIEW_NAME);
		lName.setLayoutData(gridData);

		GridData gridData1 = new GridData();
		gridData1.grabExcessHorizontalSpace = true;
		gridData1.horizontalAlignment = GridData.FILL;
		gridData1.horizontalSpan = 2;

		tSqlName = new Text(composite, SWT.LEFT | SWT.BORDER);
		tSqlName.setEditable(true);
		tSqlName.setEnabled(true);
		tSqlName.addKeyListener(this);
		tSqlName.setLayoutData(gridData1);

		GridData gridData2 = new GridData();
		gridData2.verticalAlignment = GridData.BEGINNING;
		lSqlType = new Label(composite, SWT.LEFT);
		lSqlType.setText(RoutinesMessages.MAPVIEW_SQL);
		lSqlType.setLayoutData(gridData2);

		// Must be computed before the SqlTypeGUI constructor, which receives the filtered type
		// list.
		validParmTypes = getValidParmTypes();

		GridData gridData3 = new GridData();
		gridData3.horizontalSpan = 2;
		gridData3.horizontalAlignment = GridData.FILL;
		sqlTypeGUI = new SqlTypeGUI(composite, SWT.NONE, paramUtil, validParmTypes, this);
		sqlTypeGUI.setLayoutData(gridData3);
		// Indices 0 to 4 attach help ids to the type, length, unit, precision and scale
		// sub-controls; setInfoPops then applies them.
		sqlTypeGUI.setInfoPop(0, "com.ibm.etools.subuilder.param_sqltype"); //$NON-NLS-1$
		sqlTypeGUI.setInfoPop(1, "com.ibm.etools.subuilder.param_length"); //$NON-NLS-1$
		sqlTypeGUI.setInfoPop(2, "com.ibm.etools.subuilder.param_unit"); //$NON-NLS-1$
		sqlTypeGUI.setInfoPop(3, "com.ibm.etools.subuilder.param_precision"); //$NON-NLS-1$
		sqlTypeGUI.setInfoPop(4, "com.ibm.etools.subuilder.param_scale"); //$NON-NLS-1$
		sqlTypeGUI.setInfoPops();
	}

	/**
	 * @see com.ibm.datatools.routines.core.ui.util.ISqlTypeGUIOwner#changeSelection(com.ibm.datatools.routines.core.model.ParameterType)
	 */
	public void changeSelection(ParameterType type) {
		// Ignore
	}


	/**
	 * Stores the edited values in the parameter.
	 * @return boolean  Always true.
	 */
	private boolean commit() {
		// The SqlTypeGUI getters return -1 when they have no value, and that value is skipped. So
		// a type without length, precision or scale leaves the parameter's previous settings in
		// place.
		int value=0;

		if (tSqlName != null)
			param.setSqlName(tSqlName.getText().trim());

		ParameterType pType = sqlTypeGUI.getType();
		if (pType != null)
			param.setDatatype(pType);

		String unit = sqlTypeGUI.getUnit();
		if (unit != null)
			param.setUnit(unit);

		value = sqlTypeGUI.getLength();

		if (value != -1)
			param.setLength(value);

		value = sqlTypeGUI.getPrecision();
		if (value != -1)
			param.setPrecision(value);

		value = sqlTypeGUI.getScale();
		if (value != -1)
			param.setScale(value);


		if (dtfComment != null)
		  param.setComment(dtfComment.getText());

		return true;
	}


	/**
	 * Initializes the edit field values.
	 */
	private void initialize() {
		// A new parameter gets a unique SQL name from paramUtil, default type settings and an
		// empty comment. An existing one has all of its current values copied into the controls.
		if (param.isNewParameter()) {
			if (tSqlName != null) {
				String uniqueName = paramUtil.uniqueSqlVar(param);
				tSqlName.setText(uniqueName);
				tSqlName.setEnabled(true);
			}

			sqlTypeGUI.initialize();

			if (dtfComment != null)
				  dtfComment.setText(""); //$NON-NLS-1$
		}
		else {
			if (tSqlName != null && param.getSqlName() != null)
				tSqlName.setText(param.getSqlName());

			if (sqlTypeGUI != null) {
				sqlTypeGUI.setType(param.getDatatype());
				sqlTypeGUI.setLength(param.getLength());
				sqlTypeGUI.setUnit(param.getUnitIndex());
				sqlTypeGUI.setPrecision(param.getPrecision());
				sqlTypeGUI.setScale(param.getScale());

				dtfComment.setText(param.getComment());
			}
		}
	}

	/**
	 * This method accumulates the error/informational messages from the various
	 * validation routines called.  In turn, it enables or disables the OK button
	 * based on whether or not the parameter is valid.
	 */
	private void validateDialog() {
		// validateSqlName leaves its result in paramUtil, which is then read here to set the OK
		// button and any error message.
		validateSqlType();
		validateSqlName();
		enableButtons(paramUtil.isParamValid());
		// An error message is shown only when paramUtil reports a non-empty one. A valid state
		// clears the message through enableButtons.
		if (paramUtil.getErrorMsg() != null && paramUtil.getErrorMsg().length() > 0)
			setErrorMessage(paramUtil.getErrorMsg());

	}

	/**
	 * Validates the entries made to the sqlName field for a parameter.
	 */
	private void validateSqlName() {
		String name = tSqlName.getText();
		// isSqlNameValid is called for its effect on paramUtil's validity flag and error message;
		// its return value is not used.
		paramUtil.isSqlNameValid(param, name);
		enableButtons(paramUtil.isParamValid());
		if (paramUtil.getErrorMsg() != null && paramUtil.getErrorMsg().length() > 0)
			setErrorMessage(paramUtil.getErrorMsg());
		// An empty name overrides paramUtil's verdict: OK is disabled and the no-name message is
		// shown.
		if ( (tSqlName.getText() == null) || tSqlName.getText().length() == 0) {
			enableButtons(false);
			setErrorMessage(
				WSUDFMessages.PARAMETER_NO_NAME
				);
		}
	}

	/**
	 * No validation is performed for the sqlType field.
	 */
	public void validateSqlType()  {
	}

	/**
	 * Enables or disables the dialog buttons as booleans dictate.
	 */
	private void enableButtons(boolean valid) {
		if (btnOK != null)
			btnOK.setEnabled(valid);
		// Only a valid state clears the error message; an invalid state leaves any message already
		// set.
		if (valid)
			setErrorMessage(null);
	}

	
	/**
	 * getValidParmTypes retrieves the SQL parameter types valid for the database
	 * and keeps only those the generated SQL type of param may be mapped to.
	 * 
	 * @return  valid types for param in a java.util.Vector
	 * 
	 */
	private Vector getValidParmTypes() {
		String paramTypeName;

		// Looks up the SQL type generated for the parameter's WSDL type. Its name selects one of
		// the compatibility groups below, compared case-insensitively.
		paramTypeName = model.getUdfGen().getParameterType(param.getWsdlType()).getSqlTypeName();

		// The generated SQL type decides which SQL types the user may choose.
		// Types not listed below get no allowed types at all.
		
		//======== decide allowed types in result ========
		Vector allowedTypes = new Vector();
		
		// For example, a generated "integer" allows all the numeric types plus char and character.
		// A generated "double" allows only integer, bigint, decimal, real and double.
		if (paramTypeName.equalsIgnoreCase("smallint") ||
			paramTypeName.equalsIgnoreCase("integer") ||
			paramTypeName.equalsIgnoreCase("bigint") ||
			paramTypeName.equalsIgnoreCase("decimal") ) {		
			allowedTypes.add("smallint");
			allowedTypes.add("integer");
			allowedTypes.add("bigint");
			allowedTypes.add("decimal");
			allowedTypes.add("real");
			allowedTypes.add("double");
			allowedTypes.add("char");
			allowedTypes.add("character");					
		}
		else if (paramTypeName.equalsIgnoreCase("real") ||
				paramTypeName.equalsIgnoreCase("float") ||
				paramTypeName.equalsIgnoreCase("double") ) {			
			allowedTypes.add("integer");
			allowedTypes.add("bigint");
			allowedTypes.add("decimal");
			allowedTypes.add("real");
			allowedTypes.add("double");
		}
		else if (paramTypeName.equalsIgnoreCase("char") ||
				 paramTypeName.equalsIgnoreCase("varchar") ||
				 paramTypeName.equalsIgnoreCase("character") ) {			
			allowedTypes.add("integer");
			allowedTypes.add("bigint");
			allowedTypes.add("decimal");
			allowedTypes.add("char");
			allowedTypes.add("character");
			allowedTypes.add("varchar");
			allowedTypes.add("clob");
			allowedTypes.add("date");
			allowedTypes.add("time");
		}
		else if (paramTypeName.equalsIgnoreCase("clob")) {
			allowedTypes.add("char");
			allowedTypes.add("character");
			allowedTypes.add("varchar");	
			allowedTypes.add("clob");
		}
		else if (paramTypeName.equalsIgnoreCase("date")) {
			allowedTypes.add("char");
			allowedTypes.add("character");
			allowedTypes.add("varchar");
			allowedTypes.add("date");
		}
		else if (paramTypeName.equalsIgnoreCase("time")) {
			allowedTypes.add("char");
			allowedTypes.add("character");
			allowedTypes.add("varchar");
			allowedTypes.add("time");
		}	
		
      // Copies the database's valid parameter types into a new Vector, so the removals below do
      // not change the list returned by ParameterUtil.
      validParmTypes = new Vector(
      ParameterUtil.getValidParameters(model.getDatabaseDefinition()));

		// Walk backwards so that removing an element does not shift the ones
		// still to be checked; drop every type that is not allowed.
		int parmTypes = validParmTypes.size();
		int allowedParmTypes;

		// Example: the list integer, blob, double with allowed types integer and double. Index 2
		// (double) is kept, index 1 (blob) is removed and index 0 (integer) is kept, leaving
		// integer and double. An unlisted generated type leaves allowedTypes empty, so the list
		// becomes empty.
		for (parmTypes = parmTypes - 1; parmTypes >= 0; parmTypes--) {
			paramTypeName = ((ParameterType) (validParmTypes.elementAt(parmTypes))).getSqlTypeName();
			
			boolean isAllowed = false;
			for (allowedParmTypes = 0; allowedParmTypes < allowedTypes.size(); allowedParmTypes++) {
				if (paramTypeName.equalsIgnoreCase( (String) (allowedTypes.elementAt(allowedParmTypes))))
					isAllowed = true;
			}
			if (!isAllowed)
				validParmTypes.remove(parmTypes);
		}

		return validParmTypes;
	}
	/**
	 * Row the caller should select after the dialog closes. It is the index passed in for an
	 * existing parameter, and one past it after a new parameter has been inserted.
	 */
	public int getActualRow() {
		return positionInVector;
	}
}
