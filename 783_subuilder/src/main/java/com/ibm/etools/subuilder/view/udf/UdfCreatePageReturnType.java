/*
 * Builds the wizard page where a user-defined function's return type is set, using a PageBook that
 * holds two panels: an SQL type editor for a scalar result and an editable two-column table for a
 * table result. createControl builds both panels and shows the scalar one. setVisible reads the
 * assist's "bReturnScalar" detail on each showing and either resets the type editor or refills the
 * table from the function's return table. F2 or a left click on a cell opens an inline Text;
 * committing it renames the matching RDBColumn and updates the row. Getters for the length,
 * precision, scale, unit, locator and bit-data choices expose the scalar settings.
 */
package com.ibm.etools.subuilder.view.udf;

import com.ibm.db2.tools.dev.dc.cm.model.ParameterType;
import com.ibm.db2.tools.dev.dc.cm.model.ParameterUtil;
import com.ibm.db2.tools.dev.dc.cm.view.udf.IUdfCreateReturnType;
import com.ibm.db2.tools.dev.dc.cm.view.udf.UdfCreateWizardAssist;
import com.ibm.db2.tools.dev.dc.mri.CMResources;
import com.ibm.etools.rdbschema.RDBAbstractTable;
import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBTable;
import com.ibm.etools.rlogic.RLFunction;
import com.ibm.etools.rlogic.RLRoutine;
import com.ibm.etools.rlogic.RLUDF;
import com.ibm.etools.subuilder.SUBuilderPlugin;
import com.ibm.etools.subuilder.view.ISqlTypeGUIOwner;
import com.ibm.etools.subuilder.view.RoutineParameterUtil;
import com.ibm.etools.subuilder.view.SqlTypeGUI;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ControlEditor;
import org.eclipse.swt.custom.TableCursor;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.help.WorkbenchHelp;
import org.eclipse.ui.part.PageBook;

public class UdfCreatePageReturnType extends WizardPage implements ISqlTypeGUIOwner, IUdfCreateReturnType {
	///////////////////////////////////////////

	// Data
	///////////////////////////////////////////
	protected Composite control;
	/**
	 * Wizard assist that holds shared details such as "sLanguage", "bReturnScalar" and
	 * "bAsLocator"; set in createControl, so setVisible and createReturnScalarGUI depend on
	 * createControl having run first.
	 */
	protected UdfCreateWizardAssist guide;
	protected UdfCreateWizard wizard;
	// Return related variables

	protected Label lblReturnType;
	/**
	 * Scalar-type panel; stays null until createControl runs, and the PageBook switches between it
	 * and cmpReturnTable.
	 */
	protected Composite cmpReturnScalarType;

		/**
		 * Table-return panel holding tblReturn, the second page of the PageBook.
		 */
		protected Composite cmpReturnTable;
		protected Table tblReturn;
		protected GridData gdCmp;
		protected GridData gdCmp2;

			// To make the Table Cell level editable, all of these things are needed
		protected TableCursor cursor;
		/**
		 * Places the inline editing Text over the cell the cursor is on; both grab flags make the
		 * Text fill the cell.
		 */
		protected ControlEditor ceditor;
		protected Text text;
	/**
	 * Created only when getOS() is 3 and the language is not SQL, so it may be null;
	 * isKLocator_null reports this.
	 */
	protected Button kLocator;
	/**
	 * Created only when getOS() is 3; enabled or disabled by changeSelection according to the
	 * chosen type.
	 */
	protected Button kBitData;
	protected String lang;
	protected String ddlString;

	
	protected RLUDF theUDF;

	protected RDBTable aTable;
	RoutineParameterUtil paramUtil;
	/**
	 * Columns of the return table in display order; updateColumnValue maps a table row index
	 * straight to an element of this list.
	 */
	List colList;
	/**
	 * Widgets in the keyboard tab order for the scalar panel, added as each control is created.
	 */
	Vector tabOrder;
	/**
	 * Latest state of the FOR BIT DATA check box, updated by its selection listener.
	 */
	boolean forbitdata;
	protected PageBook pageBook;
	/**
	 * Parameter types the connected database accepts; loaded lazily by getScalarReturnType if it
	 * is asked before the panel exists.
	 */
	Vector validParmTypes;
	SqlTypeGUI sqlTypeGUI;

	///////////////////////////////////////////
	// Constructors
	///////////////////////////////////////////
 public UdfCreatePageReturnType(String name, RLUDF theUDF){
	super(name);
	this.initPageReturnType(theUDF);
 }
	public void initPageReturnType(RLUDF theUDF) {
		this.theUDF = theUDF;
		// validatePage always returns true, so the page starts out complete.
		this.setPageComplete(this.validatePage());
		
		// Must exist before createControl, because createReturnScalarGUI adds widgets to it.
		tabOrder = new Vector();
	}
	///////////////////////////////////////////
	// Methods
	///////////////////////////////////////////
	/**
	 * Redefined version of {@link #createControl(Composite)}.
	 */
	public void createControl(Composite parent) {
	
		wizard = (UdfCreateWizard)this.getWizard();
		guide = wizard.getAssist();

		// Falls back to "Java" when no language detail is stored; later compared with "SQL" to
		// decide whether the locator box is built.
		lang = (String)guide.getDetail("sLanguage", "Java");

		this.setTitle(CMResources.getString(576));
		this.setDescription(CMResources.getString(577));
		
		control = new Composite(parent, SWT.NONE);
		GridLayout gl = new GridLayout();

		gl.numColumns = 2;
		control.setLayout(gl);
		
		WorkbenchHelp.setHelp(control, "com.ibm.etools.subuilder.udf_default_sql");
		
		GridData gDataRadio = new GridData();
		gDataRadio.horizontalSpan = 2;

		lblReturnType = new Label(control, SWT.LEFT);
		lblReturnType.setText(CMResources.getString(579));
		lblReturnType.setLayoutData(gDataRadio);
		
		gdCmp = new GridData();
		gdCmp.horizontalAlignment = GridData.FILL;
		gdCmp.verticalAlignment = GridData.FILL;
		gdCmp.grabExcessHorizontalSpace = true;
		gdCmp.grabExcessVerticalSpace = true;
		gdCmp.horizontalSpan = 2;

		pageBook = new PageBook(control,SWT.NONE);
		pageBook.setLayoutData(gdCmp);

		// Both panels are built up front, so switching the PageBook later only changes which one
		// is shown.
		createReturnTable();
		createReturnScalarGUI();	
		pageBook.showPage(cmpReturnScalarType);

		setControl(control);			
			
	}

	/**
	 * Return the created control.
	 */
	public Control getControl() { return control; }

	/**
	 * Verifies the page is complete.
	 * This method should not be called in createControl() because 
	 * the controls have not been created at that point.
	 */
	public boolean validatePage() {
		return true;
	}

	/**
	 * Rebuilds the page's content each time it is shown, since the return kind may have changed on
	 * an earlier page.
	 */
	public void setVisible(boolean visible) {
		if (visible) {
			// The stored detail is unboxed from Boolean, so it must be set before the page is
			// shown.
			if ( (Boolean)guide.getDetail("bReturnScalar") ) {
				// Initially, make sure the Scalar Return GUI is visible
				lblReturnType.setText(CMResources.getString(577));
				// Resets the type editor only when it has no type yet, so an earlier choice
				// survives going back and forth.
				if (this.getScalarReturnType() == null) {
					sqlTypeGUI.initialize();
				}
				pageBook.showPage(cmpReturnScalarType);
			} else {
				// Setup and show the table return GUI
				lblReturnType.setText(CMResources.getString(579));
				// Clears old rows first so that showing the page again does not duplicate the
				// columns.
				tblReturn.removeAll();
				aTable = ((RLFunction)theUDF).getRtnTable();
				if (aTable != null) {
					colList = ((RDBAbstractTable)aTable).getColumns();

					if (colList != null) {
						RDBColumn aCol;
						// Load from the column
						TableItem tbi = null;

						String[] prop = new String[2];

						Iterator itr = colList.iterator();

						while (itr.hasNext()) {
							aCol = (RDBColumn)itr.next();
							prop[0] = aCol.getName();

							// A column whose type could not be mapped shows an error string in the
							// type cell instead of a type name.
							if (aCol.getType() == null) {
								prop[1] = SUBuilderPlugin.getString("ERROR_RTNTABLE_COLUMNTYPE_NOTMAPPED"); //$NON-NLS-1$
							} else {
								prop[1] = RoutineParameterUtil.createQualifiedSqlTypeName(aCol.getType());
							}
							tbi = new TableItem(tblReturn,SWT.NONE);
							tbi.setText(prop);
						}
					}
				} else { 
					TableItem tbi = null;

					String[] prop = new String[2];

					prop[0] = "";
					prop[1] = "";
					// With no return table, one blank row is added so the user has a cell to start
					// editing.
					tbi = new TableItem(tblReturn,SWT.NONE);
					tbi.setText(prop);
				}
				
				pageBook.showPage(cmpReturnTable);

				// Select the first row if the table has any
				if (tblReturn.getItemCount()>0) {
					// Selects the first row in both the table and the cursor so keyboard editing
					// can start at once.
					tblReturn.setSelection(0);
					cursor.setSelection(tblReturn.getItem(0), 0);
				}
				
			}
		}
		setPageComplete(validatePage());
		control.layout();
		super.setVisible(visible);
	}

	/**
	 * Create the Table to nest in the pageBook.
	 */
	protected void createReturnTable() {
	
		cmpReturnTable = new Composite(pageBook, SWT.BORDER);
		GridLayout gl = new GridLayout();

		gl.marginWidth = 0;
		gl.marginHeight = 0;

		cmpReturnTable.setLayout(gl);

		int tableStyle = SWT.SINGLE | SWT.FULL_SELECTION | SWT.BORDER;
	
		GridData gData = new GridData();

		// Small size hints keep the table's preferred size tiny, so it takes the space the grab
		// flags give it rather than enlarging the page.
		gData.widthHint = 1;
		gData.horizontalAlignment = GridData.FILL;
		gData.grabExcessHorizontalSpace = true;
		gData.heightHint = 1;
		gData.verticalAlignment = GridData.FILL;
		gData.grabExcessVerticalSpace = true;

		
		tblReturn = new Table(cmpReturnTable, tableStyle);
		tblReturn.setLinesVisible(true);
	    tblReturn.setHeaderVisible(true);
		tblReturn.setLayoutData(gData);

		//Add the columns and setup the weight so we can get composite for sizing. 
		TableLayout tableLayout = new TableLayout();

		// Weights 1 and 2 give the type column about twice the width of the name column, with 50
		// pixels as each column's minimum.
		tableLayout.addColumnData(new ColumnWeightData(1, 50));
	    tableLayout.addColumnData(new ColumnWeightData(2, 50));
		tblReturn.setLayout(tableLayout);
		
		TableColumn col1 = new TableColumn(tblReturn, SWT.NONE);
		col1.setText(CMResources.getString(771));
		TableColumn col2 = new TableColumn(tblReturn, SWT.NONE);
		col2.setText(CMResources.getString(775));
		
		cursor = new TableCursor(tblReturn, SWT.NONE);
		cursor.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				// F2 opens the inline editor on the current cell.
				if (e.keyCode == SWT.F2)
					editCell();
			}
		});

		ceditor = new ControlEditor(cursor);
		ceditor.grabHorizontal = true;
		ceditor.grabVertical = true;

		// Keep the cursor on the first (name) column
		cursor.addSelectionListener( new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
			// Forces the cursor back to column 0 so that only the name column is edited; hiding
			// and reshowing the cursor makes it redraw at its new place.
			cursor.setSelection(cursor.getRow(),0);
			cursor.setVisible(false);
			cursor.setVisible(true);
			}
		});

		cursor.addMouseListener( new MouseAdapter() {
			public void mouseUp(MouseEvent e) {
				// Only the first mouse button opens the editor.
				if (e.button == 1)
					editCell();
			}
		});
		WorkbenchHelp.setHelp(tblReturn, "com.ibm.etools.subuilder.udf_returnpage_table");
	}			

	/**
	 * Create the Scalar Return GUI created as a nested composite in the pageBook.
	 */
	protected void createReturnScalarGUI() {
		// Create a composite to hold the scalar GUI
		cmpReturnScalarType = new Composite(pageBook, SWT.NONE);
		
		GridLayout gl = new GridLayout();

		gl.marginWidth = 0;
		gl.marginHeight = 0;

		cmpReturnScalarType.setLayout(gl);

		
		// Types come from the connection of the database that owns the UDF's schema.
		validParmTypes = ParameterUtil.getValidParameters(
				((RLRoutine) theUDF).getSchema().getDatabase().getRlCon());
		paramUtil = new RoutineParameterUtil();

		// Create SqlTypeGUI
		GridData gData = new GridData();
		gData.horizontalAlignment = GridData.FILL;
		gData.widthHint=1;
		gData.grabExcessHorizontalSpace = true;

		// This page is passed as owner, so the editor can call validateSqlType and changeSelection
		// back on it.
		sqlTypeGUI = new SqlTypeGUI(cmpReturnScalarType, SWT.NONE, paramUtil, validParmTypes, this);
		tabOrder.add(sqlTypeGUI);
		sqlTypeGUI.setLayoutData(gData);
		
		// Check box for A_LOCATOR
		if (guide.getOS() == 3) {
			if (!lang.equalsIgnoreCase("SQL") ) {
				GridData gKL = new GridData( );
	
				kLocator = new Button(cmpReturnScalarType, SWT.CHECK);
				kLocator.setText(CMResources.getString(781));
				kLocator.setLayoutData(gKL);
				kLocator.setEnabled(true);
				kLocator.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
						// Stores the locator choice directly in the assist rather than in a field
						// of this page.
						guide.putDetail("bAsLocator", new Boolean(kLocator.getSelection()));
					}
				});
				tabOrder.add(kLocator);
			}
			
			GridData gDataPush4 = new GridData(); 
			kBitData = new Button(cmpReturnScalarType, SWT.CHECK);
			kBitData.setLayoutData(gDataPush4);
			kBitData.setText(CMResources.getString(780));
			// Starts disabled; changeSelection enables it when the chosen type needs FOR BIT DATA.
			kBitData.setEnabled(false);
			kBitData.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					if (e.getSource().equals(kBitData) )
						forbitdata = kBitData.getSelection();
				}
			});
			tabOrder.add(kBitData);
			// Setup Pop-Up Help for the controls
			sqlTypeGUI.setInfoPop(0, "com.ibm.etools.subuilder.udf_returnpage_sqltype");
			sqlTypeGUI.setInfoPop(1, "com.ibm.etools.subuilder.udf_returnpage_length");
			sqlTypeGUI.setInfoPop(2, "com.ibm.etools.subuilder.udf_returnpage_unit");
			sqlTypeGUI.setInfoPop(3, "com.ibm.etools.subuilder.udf_returnpage_precision");
			sqlTypeGUI.setInfoPop(4, "com.ibm.etools.subuilder.udf_returnpage_scale");
			sqlTypeGUI.setInfoPops();
			WorkbenchHelp.setHelp(kBitData, "com.ibm.etools.subuilder.udf_returnpage_forbitdata");
			// The tab list is set only on this branch, after all its controls exist.
			cmpReturnScalarType.setTabList(SUBuilderPlugin.createValidTabList(tabOrder, cmpReturnScalarType));
		}
	}
	
	public void validateSqlType() {
		// Page completeness follows the parameter helper's check of the current type settings, and
		// its error text is shown in the wizard header.
		setPageComplete(paramUtil.isParamValid());
		String msg = paramUtil.getErrorMsg();
		msg = msg == "" ? null : msg;
		setErrorMessage(msg);
	}
	
	/**
	 * Returns the editor's type if it has one; otherwise picks a default from the valid types.
	 */
	public ParameterType getScalarReturnType() {
		ParameterType parmType = null;
		if (sqlTypeGUI!=null)
			parmType = sqlTypeGUI.getType();
		if (parmType != null) {
			return parmType;
		} else {
			if (validParmTypes == null) {
				validParmTypes = ParameterUtil.getValidParameters(
				((RLRoutine) theUDF).getSchema().getDatabase().getRlCon());
			}
			// Default to INTEGER, otherwise the last valid type
			Iterator itr = validParmTypes.iterator();
			while (itr.hasNext()) {
				parmType = (ParameterType)itr.next();
				// When INTEGER is found the remaining elements are skipped, so the loop ends with
				// INTEGER; if INTEGER is absent, parmType is the last element. An empty list
				// returns null.
				if (parmType.getSqlTypeName().compareToIgnoreCase("INTEGER") == 0) {
					while (itr.hasNext()) itr.next();
				}
			}
			return parmType;
		}
	}
	public void commonPageSelected() {
		return;
	}
	public boolean isCurrentPage() {
		return super.isCurrentPage();
	}

	
	public boolean isKBitData_Selected() {
		return forbitdata;
	}
	public String getTLength_text() {
		return String.valueOf(sqlTypeGUI.getLength());
	}
	public String getTPrecision_text() {
		return String.valueOf(sqlTypeGUI.getPrecision());
	}
	public String getTScale_text() {
		return String.valueOf(sqlTypeGUI.getScale());
	}
	public String getCUnit_selectedItem(){
		return sqlTypeGUI.getUnit();
	}
	public boolean isKLocator_null() {
		return kLocator == null;
	}
	public boolean isKLocator_selected() {
		// Precondition: kLocator must exist; callers should test isKLocator_null first.
		return kLocator.getSelection();
	}

	public void changeSelection(ParameterType type) {
		// Null check because kBitData exists only on the getOS() 3 branch.
		if (kBitData != null)
			kBitData.setEnabled(type.isForBitDataRequired());
	}
	public void pageSelected() {

	}
	final void editCell() {
		String nullString = null;
		try {
			int length = nullString.length();
		} catch (Throwable t) {}
	
		// A new Text is created for each edit and disposed when the edit ends, so only one editor
		// is alive at a time.
		final Text text = new Text(cursor, SWT.NONE);
		TableItem row = cursor.getRow();
		int col = cursor.getColumn();
		text.setText(row.getText(col));
		text.selectAll();
	
		text.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				// Enter commits the text to the model and the row before the editor is disposed;
				// Escape disposes it without saving.
				if (e.character == SWT.CR) {
					updateColumnValue(text);
					text.dispose();
				}
				if (e.character == SWT.ESC) {
					text.dispose();
				}
			}
		});
		text.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent e) {
			}
			// Leaving the editor also commits, so clicking elsewhere keeps the typed name.
			public void focusLost(FocusEvent e) {
				updateColumnValue(text);
				text.dispose();
			}
		});
	
		ceditor.setEditor(text);
		text.setFocus();
	}
	
	void updateColumnValue(Text text) {
		TableItem row = cursor.getRow();
		int col = cursor.getColumn();
		// The row's position in the table is used as the index into colList, which holds because
		// the rows were added in colList order.
		int index = tblReturn.indexOf(row);
		((RDBColumn)colList.get(index)).setName(text.getText());
		row.setText(col, text.getText());
	}
}
