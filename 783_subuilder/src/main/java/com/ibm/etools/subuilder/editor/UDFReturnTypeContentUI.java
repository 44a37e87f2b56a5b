/*
 * Builds the return-type panel of a UDF editor tab and fills it from the routine model. The
 * constructor reads the language, OS and function type from the editor. It then creates a
 * description area and a page book holding two pages: a table page listing the returned columns,
 * and a scalar page with SQL type, length, unit, precision and scale fields. It shows the page
 * that matches the function type. copyReturnTypeDataToPanel copies model data into the page that
 * applies, either the scalar fields or one row per returned column in returnTypeVector, which the
 * nested viewer uses as its input. refreshSection repeats the copy and the page switch between
 * removeListeners and addListeners.
 */
package com.ibm.etools.subuilder.editor;

import com.ibm.db2.tools.dev.dc.cm.model.ParameterType;
import com.ibm.db2.tools.dev.dc.cm.model.ParameterUtil;
import com.ibm.db2.tools.dev.dc.mri.CMResources;
import com.ibm.etools.rdbschema.RDBAbstractTable;
import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBMemberType;
import com.ibm.etools.rlogic.RLFunction;
import com.ibm.etools.rlogic.RLRoutine;
import com.ibm.etools.rlogic.RLUDF;
import com.ibm.etools.subuilder.SUBuilderPlugin;
import com.ibm.etools.subuilder.view.RoutineParameterUtil;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * All widgets are created in the constructor, which must run on the UI thread because
 * ReturnTypeTable reads Display.getCurrent() for its background colour.
 */
public class UDFReturnTypeContentUI {
	private UDFReturnTypeTab tab;
	private Composite container;
	private boolean bPanelDirty = false;

	private RLRoutineGeneralTab fPage;
	private RLRoutineEditWidgetFactory factory;

	protected Label tabDesc;
	protected RLUDF theUDF;
	protected ReturnTypeTable returnTypeTable = null;
	/**
	 * Each element is a two-element Vector holding a column name and its RDBColumn. The vector
	 * itself is the viewer's input, so it is changed in place and the viewer refreshed rather than
	 * replaced.
	 */
	protected Vector returnTypeVector = new Vector();
	protected ParameterType selectedType = null;
	protected ParameterType selectedCastType = null;

	protected CCombo cDatatype;

	protected Text tLength;

	protected Text tDatatypeSQL;
	protected Text tLengthSQL;
	protected Text tUnitSQL;
	protected Text tPrecisionSQL;
	protected Text tScaleSQL;

	protected CCombo cUnit;
	protected CCombo cUnitCast;
	protected Text tPrecision;

	protected Text tScale;
	protected Button kCastFrom;
	protected Button kBitData;
	protected Button kLocator;
	protected CCombo cDatatypeCast;
	protected Text tLengthCast;
	protected Text tPrecisionCast;
	protected Text tScaleCast;
	protected Button kBitDataCast;
	protected Button kLocatorCast;
	protected Label lSqlTypeCast;
	protected Label lSqlType;
	protected Label lLengthCast;
	protected Label lLength;

	protected Label lUnitCast;
	protected Label lUnit;
	protected Label lPrecisionCast;
	protected Label lPrecision;
	protected Label lScaleCast;
	protected Label lScale;
	protected Label lSub;
	protected Label lSubCast;

	protected String lang;
	/**
	 * Stays -1 until the constructor reads the editor's OS. The value 3 is what enables creation
	 * and setting of the bit data checkbox.
	 */
	protected int theOS = -1;
	boolean isJAVAUDF = false;
	boolean bViewOnly = false;
	protected boolean readOnly;
	protected boolean isUNOV8 = false;
	/**
	 * Set once the constructor has copied the initial model data into the panel.
	 */
	protected boolean bInitialDataSet = false;
	protected Composite scalarComposite = null;
	protected Composite tableComposite = null;
	
	protected GridData gdCmp;
	protected PageBook pageBook = null;

	public UDFReturnTypeContentUI(UDFReturnTypeTab tab) {

		this.tab = tab;
		theUDF = tab.editor.getUDF();
		theOS = ((RLEditor) tab.editor).getOs();
		isUNOV8 = ((RLEditor) tab.editor).isUNOV8();
		lang = ((RLRoutine) theUDF).getLanguage();
		// Java and COMPJAVA, compared case-insensitively, both mark a Java UDF. This must happen
		// before createDescLabel, which picks the description text from isJAVAUDF.
		if (lang.equalsIgnoreCase("Java") || lang.equalsIgnoreCase("COMPJAVA")) {
			isJAVAUDF = true;
		}
		factory = SUBuilderPlugin.getWidgetFactory();
		// The panel's root is parented to the tab's page container, so the tab must have built
		// that container before it creates this object.
		container = factory.createComposite(tab.getComposite(), SWT.NONE);
		GridLayout thisLayout = new GridLayout();
		thisLayout.numColumns = 2;
		thisLayout.verticalSpacing = 12;
		container.setLayout(thisLayout);

		// create and position the description label for this page.
		createDescLabel(container);

		// The page book spans both grid columns and fills the remaining space. Both pages are its
		// children, and only one is shown at a time.
		pageBook = new PageBook(container, SWT.NONE);
		gdCmp = new GridData();
		gdCmp.horizontalAlignment = GridData.FILL;
		gdCmp.verticalAlignment = GridData.FILL;
		gdCmp.grabExcessHorizontalSpace = true;
		gdCmp.grabExcessVerticalSpace = true;
		gdCmp.horizontalSpan = 2;

		pageBook.setLayoutData(gdCmp);

		// Both pages are built whatever the function type, so refreshSection can switch pages when
		// the type changes without rebuilding widgets.
		createReturnTableGUI();
		createReturnScalarGUI();

		// Type "S" shows the scalar page; any other type value shows the table page.
		if (((RLFunction) theUDF).getType().equals("S")) {
			pageBook.showPage(scalarComposite);
		} else {
			pageBook.showPage(tableComposite);
		}

		// display the routine's return type data
		copyReturnTypeDataToPanel(theUDF);

		container.layout(true);

		// View-only mode is applied after the data copy, so the text fields are already filled
		// when they are made non-editable.
		bInitialDataSet = true;
		if (((RLEditor) tab.getEditor()).getReadOnly()
			|| !((RLEditor) tab.getEditor()).isJava()) {
				setViewOnly();
		}

		// Listeners are attached only after the initial data is in place, the same order
		// refreshSection keeps.
		addListeners();

		factory.paintBordersFor(container);
	}

	protected void createReturnTableGUI() {
		tableComposite = factory.createComposite(pageBook, SWT.NONE);
		GridLayout thisLayout = new GridLayout();
		tableComposite.setLayout(thisLayout);

		GridData gd = new GridData();
		gd.verticalAlignment = GridData.FILL;
		gd.horizontalAlignment = GridData.FILL;
		gd.grabExcessVerticalSpace = true;
		gd.grabExcessHorizontalSpace = true;

		tableComposite.setLayoutData(gd);
		createReturnTypeTable(tableComposite);

		factory.paintBordersFor(tableComposite);
	}

	protected void createReturnTypeTable(Composite container){
		returnTypeTable = new ReturnTypeTable(this,container);
		WorkbenchHelp.setHelp(returnTypeTable.getControl(), 
			"com.ibm.etools.subuilder.udf_editprops_returntype");
	}

	/**
	 * Two-column viewer over returnTypeVector: the first column shows the column name, the second
	 * shows the qualified SQL type, both taken from the row Vector.
	 */
	static class ReturnTypeTable extends TableViewer {
		Table table;
		TableColumn[] column;
		private final UDFReturnTypeContentUI contentUI;

		public ReturnTypeTable(UDFReturnTypeContentUI _ui, Composite container){
super(new Table(container,SWT.FULL_SELECTION|SWT.BORDER|SWT.H_SCROLL|SWT.V_SCROLL));
			contentUI = _ui;
			GridData 	gd = new GridData();
			gd.horizontalAlignment = GridData.FILL;
			gd.grabExcessHorizontalSpace = true;
			// Fixed height hint of 230 pixels, while still growing to fill extra vertical space.
			gd.heightHint = 230;
			gd.grabExcessVerticalSpace = true;

			table = getTable();
			table.setLinesVisible(true);
			table.setHeaderVisible(true);
			table.setLayoutData(gd);
			table.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WIDGET_BACKGROUND));
			
			TableLayout layout = new TableLayout();
			// Weights 1 and 2 give the name column about one third of the width and the type
			// column about two thirds; both stay resizable.
			layout.addColumnData(new ColumnWeightData(1,true));
			layout.addColumnData(new ColumnWeightData(2,true));
			table.setLayout(layout);
			column = new TableColumn[2];
			column[0] = new TableColumn(table, SWT.NULL);
			column[0].setText(CMResources.getString(771));
			column[1] = new TableColumn(table, SWT.NULL);
			column[1].setText(CMResources.getString(775));

			setLabelProvider(new ReturnTypeTableLabelProvider(_ui));
			// The content provider is a non-static inner class, so it must be created through an
			// enclosing instance.
			setContentProvider(_ui.new ReturnTypeTableContentProvider());
			// The input is the live vector, so addRowToReturnColumn and removeAllReturnColumns
			// only need a refresh() to show their changes.
			setInput(_ui.returnTypeVector);
		}

		public void init(){
		}
		public int getSelectedRow(){
			return 0;
		}
	}

	/**
	 * The two-column grid pairs each label with its text field. Each create method adds a label
	 * and then a field, so every call fills exactly one row.
	 */
	protected void createReturnScalarGUI() {
		GridData gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		gd.verticalAlignment = GridData.FILL;
		gd.grabExcessHorizontalSpace = true;
		gd.grabExcessVerticalSpace = true;

		scalarComposite = factory.createComposite(pageBook, SWT.NONE);
		GridLayout thisLayout = new GridLayout();
		thisLayout.numColumns = 2;
		thisLayout.verticalSpacing = 12;
		scalarComposite.setLayout(thisLayout);
		scalarComposite.setLayoutData(gd);

		// SQL type, length, unit, precision and scale fields
		createSqlType(scalarComposite);

		createLength(scalarComposite);

		createUnit(scalarComposite);
		createPrecision(scalarComposite);
		createScale(scalarComposite);

		// the bit data option is only shown for OS 3
		if (theOS == 3) {
			if (!lang.equalsIgnoreCase("SQL"))
				;

			createkBitData(scalarComposite);
		}

		factory.paintBordersFor(scalarComposite);
	}

	/**
	 * This method copies return type data to the appropriate panel
	 * objects.
	 */
	public void copyReturnTypeDataToPanel(RLUDF theUDF) {

		/*
		 * This object contains the input parameters on which this editor is
		 * depending. In this method we are setting all the parameter values
		 * from the object to the panel. set the return type information for
		 * this routine, if the info is present.
		 */
		if (((RLFunction) theUDF).getType().equals("S")) {
			RDBMemberType rtnType = ((RLRoutine) theUDF).getRtnType();
			if (rtnType != null) {

				ParameterType pt =
					ParameterUtil.determineParameterType(theUDF, rtnType);

				Vector vSQLTypes;
				try {
					// The SQL types valid for the return type's Java name are looked up through
					// the database connection. Any exception returns early, before any scalar
					// field is written.
					vSQLTypes =ParameterUtil.getParameterTypesForJavaName
							(((RLRoutine)theUDF).getSchema().getDatabase().getRlCon(),
					pt.getJavaTypeName());						
				}
				catch (Exception e) {
					return;
				}
				setValidSQLTypes(vSQLTypes);

				if (pt != null) {
					changeSelection(pt);
					setDataTypeSelectedItem(pt);

					// The checkbox is set only when the type needs FOR BIT DATA and the OS is 3,
					// the only case in which createReturnScalarGUI creates it.
					if (pt.isForBitDataRequired() && theOS == 3)
						setBitDataSelected(pt.isForBitData());
				}

				// Each attribute field is written only when the type requires that attribute.
				// Fields that are not required are left with their previous text, not cleared.
				if (ParameterUtil.isLengthRequired(rtnType))
					setTLengthText(ParameterUtil.getLength(rtnType));

				if (ParameterUtil.isPrecisionRequired(rtnType))
					setTPrecisionText(ParameterUtil.getPrecision(rtnType));
				if (ParameterUtil.isScaleRequired(rtnType))
					setTScaleText(ParameterUtil.getScale(rtnType));

				if (ParameterUtil.isMagnitudeRequired(rtnType))
					setCUnitSelectedItem(ParameterUtil.getMultiplier(rtnType));

				if (getKLocator() != null
					&& ((RLFunction) theUDF).isAsLocator()) {

					setKLocatorSelected(
						((RLFunction) theUDF).isAsLocator());
				}

				// Only the exact language "Java" (case-insensitive) reaches this branch. The
				// cast-from type then overwrites the same fields just filled from the return type,
				// so the panel ends up showing the cast-from data.
				if (lang.equalsIgnoreCase("Java")
					&& ((RLFunction) theUDF).getCastReturnFrom() != null) {

					RDBMemberType rtnTypeCast =
						((RLFunction) theUDF).getCastReturnFrom();
					if (rtnTypeCast != null) {
						ParameterType ptc =
							ParameterUtil.determineParameterType(
								theUDF,
								rtnTypeCast);
						setDataTypeSelectedItem(ptc);
						changeSelection(ptc);

						if (ParameterUtil.isLengthRequired(rtnTypeCast))
							setTLengthText(
								ParameterUtil.getLength(rtnTypeCast));

						if (ParameterUtil.isPrecisionRequired(rtnTypeCast))
							setTPrecisionText(ParameterUtil.getPrecision(rtnTypeCast));
						if (ParameterUtil.isScaleRequired(rtnTypeCast))
							setTScaleText(ParameterUtil.getScale(rtnTypeCast));

						if (ParameterUtil.isMagnitudeRequired(rtnTypeCast))
							setCUnitSelectedItem(ParameterUtil.getMultiplier(rtnTypeCast));

						// Unlike the return-type case, this is not gated on the OS.
						// setBitDataSelected ignores the call when the checkbox was never created.
						if (ptc.isForBitDataRequired())
							setBitDataSelected(ptc.isForBitData());
					}
				}
			
				if (isJAVAUDF)
					;

				// SQL-language functions are always shown view-only, even in an editable editor.
				if (lang.equalsIgnoreCase("SQL"))
					setViewOnly();
			}
		} else {
			// Rows are cleared first so that a refresh does not append the columns a second time.
			removeAllReturnColumns();
			RDBAbstractTable rtnTable =
				((RLFunction) theUDF).getRtnTable();

			if (rtnTable != null) {

				List rtnColumnsList = rtnTable.getColumns();

				if (rtnColumnsList != null) {
					// One array is reused for every column. This works because
					// addRowToReturnColumn copies both entries into a new Vector. For columns A
					// and B, the rows become [A, colA] and [B, colB].
					Object[] data = new Object[2];
					Iterator it = rtnColumnsList.iterator();
					while (it.hasNext()) {
						RDBColumn c = (RDBColumn) it.next();
						data[0] = c.getName();
						data[1] = c;
						addRowToReturnColumn(data);
					}
				}
			}
		}
	}

	/**
	 * This method is used to make the panel view only.
	 */
	public void setViewOnly() {

		// tabDesc is used without a null check, so this must run only after createDescLabel. The
		// other controls are checked because the bit data box exists only on OS 3.
		bViewOnly = true;

		if (bViewOnly) {
			tabDesc.setVisible(false);
		}

		if (kBitData != null) {
			kBitData.setEnabled(false);
		}

		if (tLengthSQL != null) {
			tLengthSQL.setEditable(false);
		}

		if (tPrecisionSQL != null) {
			tPrecisionSQL.setEditable(false);
		}

		if (tScaleSQL != null) {
			tScaleSQL.setEditable(false);
		}

		if (tDatatypeSQL != null) {
			tDatatypeSQL.setEditable(false);
		}

		if (tUnitSQL != null) {
			tUnitSQL.setEditable(false);
		}
	}

	/**
	 * Create a label describing what this tab is about
	 */
	protected void createDescLabel(Composite container) {
		// Adds three full-width rows: a description (string 718 for a Java scalar UDF, otherwise
		// 719), an empty spacer label, and lSub, whose text depends on the function type and is
		// reset by refreshSection.
		Label lDesc = null;
		String desc = null;

		if (isJAVAUDF && ((RLFunction) theUDF).getType().equals("S")) {
			desc = CMResources.getString(718);
		} else {
			desc = CMResources.getString(719);
		}
		tabDesc = factory.createLabel(container, desc, SWT.LEFT);
		GridData gdDesc = new GridData();
		gdDesc.horizontalSpan = 2;
		tabDesc.setLayoutData(gdDesc);
		Label dummyLabel = factory.createLabel(container, "", SWT.LEFT);
		GridData gdDummy = new GridData();
		gdDummy.horizontalSpan = 2;
		dummyLabel.setLayoutData(gdDummy);

		// label indicating panel to set return type
		lSub = factory.createLabel(container, "", SWT.LEFT);
		if (((RLFunction) theUDF).getType().equals("S")) {
			lSub.setText(SUBuilderPlugin.createMnemonic(578));
		} else {
			lSub.setText(SUBuilderPlugin.createMnemonic(579));
		}
		GridData gdSub = new GridData();
		gdSub.horizontalSpan = 2;
		gdSub.horizontalAlignment = GridData.FILL;
		gdSub.grabExcessHorizontalSpace = true;
		lSub.setLayoutData(gdSub);
	}

	/**
	 * sets up panel for sql type associated with the return value from java udf.
	 */

	protected void createSqlType(Composite parent) {
		lSqlType =
			factory.createLabel(
				parent,
				SUBuilderPlugin.createMnemonic(775),
				SWT.LEFT);
		// The SQL type is shown as plain text, filled from ParameterType.toString() by
		// setDataTypeSelectedItem.
		tDatatypeSQL =
			factory.createText(parent, "", SWT.SINGLE | SWT.BORDER);
		GridData gdSqlType = new GridData();
		gdSqlType.horizontalAlignment = GridData.FILL;
		gdSqlType.grabExcessHorizontalSpace = true;
		WorkbenchHelp.setHelp(tDatatypeSQL, "com.ibm.etools.subuilder.udf_returntypepanel_sqltype");
		tDatatypeSQL.setLayoutData(gdSqlType);
	}

	/**
	 * creates the label and field for the length of the return value.
	 */
	protected void createLength(Composite parent) {
		lLength =
			factory.createLabel(
				parent,
				SUBuilderPlugin.createMnemonic(776),
				SWT.LEFT);
		tLengthSQL =
			factory.createText(parent, "", SWT.SINGLE | SWT.BORDER);
		// The field fills its grid cell horizontally but does not grab extra space, so its width
		// follows the column.
		GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		WorkbenchHelp.setHelp(tLengthSQL, "com.ibm.etools.subuilder.udf_returntypepanel_length");
		tLengthSQL.setLayoutData(gd);
	}

	protected void createUnit(Composite parent) {
		lUnit =
			factory.createLabel(
				parent,
				SUBuilderPlugin.createMnemonic(777),
				SWT.LEFT);
		tUnitSQL = factory.createText(parent, "", SWT.SINGLE | SWT.BORDER);
		GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		WorkbenchHelp.setHelp(tUnitSQL, "com.ibm.etools.subuilder.udf_returntypepanel_unit");
		tUnitSQL.setLayoutData(gd);
	}
	protected void createPrecision(Composite parent) {
		lPrecision =
			factory.createLabel(
				parent,
				SUBuilderPlugin.createMnemonic(778),
				SWT.LEFT);
		tPrecisionSQL =
			factory.createText(parent, "", SWT.SINGLE | SWT.BORDER);
		GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		WorkbenchHelp.setHelp(tPrecisionSQL, "com.ibm.etools.subuilder.udf_returntypepanel_precision");
		tPrecisionSQL.setLayoutData(gd);
	}
	protected void createScale(Composite parent) {
		lScale =
			factory.createLabel(
				parent,
				SUBuilderPlugin.createMnemonic(779),
				SWT.LEFT);
		tScaleSQL =
			factory.createText(parent, "", SWT.SINGLE | SWT.BORDER);
		GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		WorkbenchHelp.setHelp(tScaleSQL, "com.ibm.etools.subuilder.udf_returntypepanel_scale");
		tScaleSQL.setLayoutData(gd);
	}

	/**
	 * An empty label fills the left grid column so that the checkbox sits in the right column,
	 * under the text fields.
	 */
	protected void createkBitData(Composite parent) {
		Label dl = factory.createLabel(parent, "", SWT.LEFT);
		GridData gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		gd.grabExcessHorizontalSpace = true;
		dl.setLayoutData(gd);
		kBitData =
			factory.createButton(
				parent,
				SUBuilderPlugin.createMnemonic(780),
				SWT.CHECK);
		// The checkbox starts disabled; this class only sets its selection and never enables it.
		kBitData.setEnabled(false);
		WorkbenchHelp.setHelp(kBitData, "com.ibm.etools.subuilder.udf_returntypepanel_datatype");
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		kBitData.setLayoutData(gd);
	}

	public TableViewer getTable(){
		return returnTypeTable;
	}

	/**
	 * Empties the shared input vector in place. The refresh is skipped when the viewer has not
	 * been created yet.
	 */
	public void removeAllReturnColumns(){
		returnTypeVector.clear();
		if (returnTypeTable != null)
			returnTypeTable.refresh();
	}

	
	/**
	 * Hook for the valid SQL types of the return type; this panel
	 * does not use them.
	 * 
	 * @param vTypes
	 *                 the valid SQL types
	 */
	public void setValidSQLTypes(Vector vTypes) {
	}

	public ParameterType getScalarReturnType() {
		return null;
	}

	public ParameterType getScalarCastFromType() {
		return selectedCastType;
	}

	/**
	 * Only the first two entries of data are copied, so the array must have at least two elements.
	 * The row is appended at the end, so rows keep the order in which they are added.
	 */
	public void addRowToReturnColumn(Object[] data){
		Vector rowVec = new Vector(2);
		rowVec.add(data[0]);
		rowVec.add(data[1]);
		returnTypeVector.add(returnTypeVector.size(),rowVec);
		if (returnTypeTable != null)
			returnTypeTable.refresh();
	}

	static class ReturnTypeTableLabelProvider
		extends LabelProvider
		implements ITableLabelProvider {
		private final UDFReturnTypeContentUI contentUI;

		ReturnTypeTableLabelProvider(UDFReturnTypeContentUI _ui) {
			super();
			contentUI = _ui;
		}

		/**
		 * The row must be a Vector built by addRowToReturnColumn: element 0 is a String name and
		 * element 1 an RDBColumn. Any index other than 0 or 1 yields an empty string.
		 */
		public String getColumnText(Object obj, int index) {
			String itemText="";
			if (index == 0){
				itemText = (String)((Vector)obj).elementAt(0);
			} else if (index == 1){
				RDBColumn col = (RDBColumn)((Vector)obj).elementAt(1);
				itemText = RoutineParameterUtil.createQualifiedSqlTypeName(col.getType());
			} 
			
			return itemText;
		}

		public Image getColumnImage(Object o, int i) {
			return null;
		}
	}

	class ReturnTypeTableContentProvider implements IStructuredContentProvider {
		/*
		 @see IStructuredContentProvider#getElements(Object) 
		 */
		public Object[] getElements(Object inputElement) {
			// Returns a snapshot of the rows as they are when the viewer refreshes.
			return ((Vector) inputElement).toArray();
		}
		/*
		 @see IContentProvider#dispose() 
		 */
		public void dispose() {
		}
		/*
		 @see IContentProvider#inputChanged(Viewer, Object, Object) 
		 */
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}
	}

	/*
	 * Refreshes the complete panel
	 */
	public void refreshSection() {

		// Listeners are removed while the model is copied in, so setting text from code is not
		// handled as a user edit. The sub-label and visible page are then reset because the
		// function type may have changed.
		removeListeners();
		copyReturnTypeDataToPanel(theUDF);  
		if (((RLFunction) theUDF).getType().equals("S")) {
			lSub.setText(SUBuilderPlugin.createMnemonic(578));
			pageBook.showPage(scalarComposite);
		} else {
			lSub.setText(SUBuilderPlugin.createMnemonic(579));
			pageBook.showPage(tableComposite);
		}
		container.layout();
		addListeners();
	}

	/**
	 * Hook for adding listeners to panel fields; none are added here.
	 */
	public void addListeners() {

	}

	/**
	 * Hook for removing listeners from panel fields; none are removed here.
	 */
	public void removeListeners() {

	}
	/*
	 * return whether the panel is View Only
	 */
	public boolean isViewOnly() {
		return bViewOnly;
	}
	/*
	 * Returns the text in Length field
	 */
	public String getTLengthText() {
		// The text is trimmed, so a field containing only spaces returns an empty string.
		return tLengthSQL.getText().trim();
	}

	/*
	 * Returns the text in Precision field
	 */
	public String getTPrecisionText() {
		return tPrecisionSQL.getText().trim();
	}

	/*
	 * Returns the text in Scale field
	 */
	public String getTScaleText() {
		return tScaleSQL.getText().trim();
	}

	/*
	 * Returns the text in Unit field
	 */
	public Object getCUnitSelectedItem() {
		// Unlike the length, precision and scale getters, the unit text is returned untrimmed.
		return tUnitSQL.getText();
	}

	/*
	 * There is no cast return unit field; always returns null
	 */
	public Object getCUnitCastSelectedItem() {
		return null;
	}

	/*
	 * Returns the value of the check box BitData
	 */
	public boolean isKBitDataSelected() {
		return kBitData.getSelection();
	}

	/*
	 * Returns the value of the check box Locator
	 */
	public boolean isKLocatorSelected() {
		return kLocator.getSelection();
	}
	/*
	 * sets the value in the field for SQL type
	 */
	public void setDataTypeSelectedItem(Object obj) {
		if (tDatatypeSQL != null) {
			// The argument must be a ParameterType; its toString() becomes the shown SQL type.
			tDatatypeSQL.setText(((ParameterType) obj).toString());
		}
	}

	/*
	 * sets the value in the field for Unit
	 */
	public void setCUnitSelectedItem(String unit) {
		// A null unit is ignored and the field keeps its current text. The length, precision and
		// scale setters below follow the same rule.
		if (unit != null) {
			tUnitSQL.setText(unit);
		}
	}

	/*
	 * sets the value in the edit field for length
	 */
	public void setTLengthText(String len) {
		if (len != null) {
			tLengthSQL.setText(len);
		}
	}

	/*
	 * sets the value in the edit field for precision
	 */
	public void setTPrecisionText(String precision) {
		if (precision != null) {
			tPrecisionSQL.setText(precision);
		}
	}

	/*
	 * sets the value in the edit field for scale
	 */
	public void setTScaleText(String scale) {
		if (scale != null) {
			tScaleSQL.setText(scale);
		}
	}

	/*
	 * Hook for reacting to a data type selection; does nothing here
	 */
	public void changeSelection(ParameterType pt) {
	}

	/*
	 * sets the value of the checkbox bit data, if it exists
	 */
	public void setBitDataSelected(boolean bval) {
		if (this.kBitData != null) {
			this.kBitData.setSelection(bval);
		}
	}

	public Object getKLocator() {
		return null;
	}

	public void setKLocatorSelected(boolean bval) {
		this.kLocator.setSelection(bval);
	}

	public boolean isPanelDirty(){
	return true;
	}

	public RLUDF getRlUDF(){
		return theUDF;
	}
}
