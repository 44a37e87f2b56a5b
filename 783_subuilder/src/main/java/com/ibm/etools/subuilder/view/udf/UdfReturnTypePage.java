/*
 * Shows a user-defined function's return type on a property page where nothing can be edited.
 * createContents takes the first RLUDF from the document loaded from the selected file and
 * registers the page with the UdfPropertyViewMgr singleton. It then builds either labelled text
 * fields, for type code "S", or a two-column table. Next it asks the manager's property view
 * assist to copy the return type data in, and finally disables the input widgets. Widget contents
 * are read and written through the IUdfReturnTypePanel methods. Table rows live in
 * returnTypeVector, which is the table viewer's input.
 */
package com.ibm.etools.subuilder.view.udf;

import com.ibm.db2.tools.dev.dc.cm.model.ParameterType;
import com.ibm.db2.tools.dev.dc.cm.view.udf.IUdfReturnTypePanel;
import com.ibm.db2.tools.dev.dc.mri.CMResources;
import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rlogic.RLDBConnection;
import com.ibm.etools.rlogic.RLFunction;
import com.ibm.etools.rlogic.RLRoutine;
import com.ibm.etools.rlogic.RLUDF;
import com.ibm.etools.rsc.core.ui.util.RSCCoreUIUtil;
import com.ibm.etools.subuilder.SUBuilderPlugin;
import com.ibm.etools.subuilder.mgr.UdfPropertyViewMgr;
import com.ibm.etools.subuilder.util.SUBuilderUtilityImpl;
import com.ibm.etools.subuilder.view.RoutineParameterUtil;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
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
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.PropertyPage;
import org.eclipse.ui.help.WorkbenchHelp;

public class UdfReturnTypePage extends PropertyPage implements
		IUdfReturnTypePanel
{

	protected Label tabDesc;
	protected RLDBConnection connection;
	protected RLUDF theUDF;
	protected ReturnTypeTable returnTypeTable = null;

	/**
	 * Rows of the return column table, each a two-element Vector holding a name String and an
	 * RDBColumn; the viewer reads this same object as its input, so adding to it and refreshing is
	 * how rows appear.
	 */
	protected Vector returnTypeVector;
	protected ParameterType selectedType = null;
	protected ParameterType selectedCastType = null;

	/**
	 * This page's builders create only the SQL-suffixed text fields, kBitData and some labels;
	 * fields such as cDatatype, cDatatypeCast and kLocator stay null unless assigned elsewhere,
	 * which is why viewOnly tests them for null.
	 */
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
	 * Stays -1 until createContents reads the value from the manager; the value 3 adds the bit
	 * data checkbox to a scalar page.
	 */
	protected int theOS = -1;

	/**
	 * Set when the language is Java or COMPJAVA, ignoring case; it picks the description message
	 * in createDescLabel.
	 */
	boolean isJAVAUDF = false;

	boolean viewOnly = false;

	public UdfReturnTypePage()
	{
		super();
		// Created here so the vector already exists when ReturnTypeTable passes it to setInput.
		returnTypeVector = new Vector();
	}

	/*
	 * Builds the read-only return type view for the UDF held by the element.
	 */
	protected Control createContents(Composite parent)
	{
		IAdaptable adaptableObj = ((PropertyPage) this).getElement();

		// The element must be an IFile whose document holds an RLUDF; otherwise theUDF stays null
		// and the getLanguage call below cannot run.
		if (adaptableObj instanceof IFile)
		{
			IFile aFile = (IFile) adaptableObj;
			// Only the first RLUDF in the loaded contents is kept; the loop breaks as soon as one
			// is found.
			for (Iterator iter = ((List) RSCCoreUIUtil.loadDoc((IResource) aFile)
				.getContents()).iterator(); iter.hasNext();)
			{
				Object aCtr = iter.next();
				if (aCtr instanceof RLUDF)
				{
					theUDF = (RLUDF) aCtr;
					break;
				}
			}
		}

		lang = ((RLRoutine) theUDF).getLanguage();

		if (lang.equalsIgnoreCase("Java") || lang.equalsIgnoreCase("COMPJAVA"))
			isJAVAUDF = true;

		// The page registers with the manager before the copy call further down, and it reads the
		// OS value before choosing which widgets to build.
		SUBuilderUtilityImpl.setDCFolder(theUDF);
		UdfPropertyViewMgr.getInstance().setUDFReturnTypePage(this);
		theOS = UdfPropertyViewMgr.getInstance().getOs();

		Composite composite = new Composite(parent, SWT.NULL);
		GridLayout layout = new GridLayout();
		// Two grid columns, so each field row is a label then a text, and full-width items span
		// both columns.
		layout.numColumns = 2;
		layout.verticalSpacing = 12;
		composite.setLayout(layout);

		createDescLabel(composite);
		// Type code "S" builds the separate scalar fields; any other code builds the table
		// instead.
		if (((RLFunction) theUDF).getType().equals("S"))
		{
			createSqlType(composite);
			createLength(composite);
			createUnit(composite);
			createPrecision(composite);
			createScale(composite);
			if (theOS == 3)
			{
				// The SQL language test has an empty body, so the bit data checkbox is built for
				// every language whenever theOS is 3.
				if (!lang.equalsIgnoreCase("SQL"))
				{
				}
				createkBitData(composite);
			}
		}
		else
		{
			createReturnTypeTable(composite);
		}

		// This runs after the widgets exist, because the panel setters write straight into them.
		UdfPropertyViewMgr.getInstance().getPropertyViewAssist()
			.copyReturnTypeDataToPanel(theUDF);

		// viewOnly comes last so that it acts on the widgets built above.
		viewOnly();

		return composite;
	}

	protected void createDescLabel(Composite composite)
	{
		Object[] args = null;
		String message = null;

		// Message 718 is used only for a Java scalar function; every other case gets 719.
		if (isJAVAUDF && ((RLFunction) theUDF).getType().equals("S"))
			message = CMResources.getString(718);
		else
			message = CMResources.getString(719);

		tabDesc = new Label(composite, SWT.LEFT);
		tabDesc.setText(message);

		GridData displayData = new GridData();
		displayData.horizontalSpan = 2;
		displayData.horizontalAlignment = GridData.FILL;
		displayData.grabExcessHorizontalSpace = true;
		tabDesc.setLayoutData(displayData);

		// An empty label spanning both columns, acting as a blank row between the description and
		// the heading.
		Label tempLabel = new Label(composite, SWT.LEFT);
		tempLabel.setText("");

		GridData tLabelData = new GridData();
		tLabelData.horizontalSpan = 2;
		tLabelData.horizontalAlignment = GridData.FILL;
		tLabelData.grabExcessHorizontalSpace = true;
		tempLabel.setLayoutData(tLabelData);

		// The heading text is 578 for scalar functions and 579 otherwise.
		lSub = new Label(composite, SWT.LEFT);
		if (((RLFunction) theUDF).getType().equals("S"))
			lSub
				.setText(SUBuilderPlugin
				.createMnemonic(578));
		else
			lSub
				.setText(SUBuilderPlugin
					.createMnemonic(579));

		GridData subData = new GridData();
		subData.horizontalSpan = 2;
		subData.horizontalAlignment = GridData.FILL;
		subData.grabExcessHorizontalSpace = true;
		lSub.setLayoutData(subData);

	}

	protected void createSqlType(Composite parentComposite)
	{
		lSqlType = new Label(parentComposite, SWT.LEFT);
		lSqlType
			.setText(SUBuilderPlugin
				.createMnemonic(775));
		tDatatypeSQL = new Text(parentComposite, SWT.SINGLE | SWT.BORDER);
		tDatatypeSQL.setEditable(false);

		GridData layoutData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		tDatatypeSQL.setLayoutData(layoutData);
	}

	protected void createLength(Composite parentComposite)
	{
		lLength = new Label(parentComposite, SWT.LEFT);
		lLength
			.setText(SUBuilderPlugin
				.createMnemonic(776));
		tLengthSQL = new Text(parentComposite, SWT.SINGLE | SWT.BORDER);
		tLengthSQL.setEditable(false);

		GridData layoutData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		WorkbenchHelp.setHelp(tLengthSQL,
			"com.ibm.etools.subuilder.udf_returntypepanel_length");
		tLengthSQL.setLayoutData(layoutData);
	}

	protected void createUnit(Composite parentComposite)
	{
		lUnit = new Label(parentComposite, SWT.LEFT);
		lUnit
			.setText(SUBuilderPlugin
				.createMnemonic(777));
		tUnitSQL = new Text(parentComposite, SWT.SINGLE | SWT.BORDER);
		tUnitSQL.setEditable(false);

		GridData layoutData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		WorkbenchHelp.setHelp(tUnitSQL,
			"com.ibm.etools.subuilder.udf_returntypepanel_unit");
		tUnitSQL.setLayoutData(layoutData);
	}

	protected void createPrecision(Composite parentComposite)
	{
		lPrecision = new Label(parentComposite, SWT.LEFT);
		lPrecision
			.setText(SUBuilderPlugin
				.createMnemonic(778));
		tPrecisionSQL = new Text(parentComposite, SWT.SINGLE | SWT.BORDER);
		tPrecisionSQL.setEditable(false);

		GridData layoutData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		WorkbenchHelp.setHelp(tPrecisionSQL,
			"com.ibm.etools.subuilder.udf_returntypepanel_precision");
		tPrecisionSQL.setLayoutData(layoutData);
	}

	protected void createScale(Composite parentComposite)
	{
		lScale = new Label(parentComposite, SWT.LEFT);
		lScale
			.setText(SUBuilderPlugin
				.createMnemonic(779));
		tScaleSQL = new Text(parentComposite, SWT.SINGLE | SWT.BORDER);
		tScaleSQL.setEditable(false);

		GridData layoutData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		WorkbenchHelp.setHelp(tScaleSQL,
			"com.ibm.etools.subuilder.udf_returntypepanel_scale");
		tScaleSQL.setLayoutData(layoutData);
	}

	protected void createkBitData(Composite parentComposite)
	{

		// This empty label fills the first grid column so the checkbox lands in the second, beside
		// the fields above.
		Label tDummyLabel = new Label(parentComposite, SWT.LEFT);
		tDummyLabel.setText("");

		GridData layoutData = new GridData();
		layoutData.horizontalAlignment = GridData.FILL;
		layoutData.grabExcessHorizontalSpace = true;
		tDummyLabel.setLayoutData(layoutData);

		kBitData = new Button(parentComposite, SWT.CHECK);
		kBitData
			.setText(SUBuilderPlugin
				.createMnemonic(780));
		kBitData.setEnabled(false);
		WorkbenchHelp.setHelp(kBitData,
			"com.ibm.etools.subuilder.udf_returntypepanel_datatype");

		GridData datatypeLayout = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		kBitData.setLayoutData(datatypeLayout);
	}

	protected void createReturnTypeTable(Composite parentComposite)
	{

		GridData tGD = new GridData();
		tGD.grabExcessHorizontalSpace = true;
		tGD.grabExcessVerticalSpace = true;
		tGD.horizontalSpan = 2;
		tGD.horizontalAlignment = GridData.FILL;
		tGD.verticalAlignment = GridData.FILL;
		// The viewer needs the page so its content provider can be built as an inner instance of
		// it.
		returnTypeTable = new ReturnTypeTable(this, parentComposite);
		returnTypeTable.getTable().setLayoutData(tGD);
	}

	/**
	 * 
	 * @return TableViewer
	 */
	public TableViewer getTable()
	{
		// Null on scalar pages, since the table is built only for non-"S" functions.
		return returnTypeTable;
	}

	/**
	 * Not used by this page.
	 */
	public void removeAllReturnColumns()
	{

	}

	/**
	 * Not used by this page.
	 * 
	 * @param validTypes
	 *            contains a list of parameter types.
	 */
	public void setValidSQLTypes(Vector validTypes)
	{
	}

	/**
	 * Get the return type for scalar functions; always null on this page.
	 * 
	 * @return ParameterType
	 */
	public ParameterType getScalarReturnType()
	{
		return null;
	}

	/**
	 * Get the cast from return type.
	 * 
	 * @return ParameterType
	 */
	public ParameterType getScalarCastFromType()
	{
		return selectedCastType;
	}

	/**
	 * Add a row to the ReturnColumn table.
	 * 
	 * @param columnData
	 *            the data for the columns.
	 */
	public void addRowToReturnColumn(Object[] columnData)
	{
		// Only the first two entries of columnData are copied, so it needs at least two entries;
		// entry 0 must be a String and entry 1 an RDBColumn, or the label provider's casts fail.
		// It also needs the table to exist, so it works only on non-scalar pages.
		Vector data = new Vector(2);
		data.add(columnData[0]);
		data.add(columnData[1]);
		// Adding at index size() appends, so rows keep their arrival order; refresh makes the
		// viewer read the vector again.
		returnTypeVector.add(returnTypeVector.size(), data);
		returnTypeTable.refresh();
	}

	/**
	 * Puts the page into view only mode by disabling the input widgets.
	 */
	public void viewOnly()
	{
		viewOnly = true;

		// On the scalar branch each optional widget is tested first, because kBitData exists only
		// when theOS is 3.
		if (((RLFunction) theUDF).getType().equals("S"))
		{
			if (cDatatype != null)
			{
				tPrecision.setEnabled(false);
				tScale.setEnabled(false);
				cUnit.setEnabled(false);
				if (kBitData != null)
					kBitData.setEnabled(false);
				if (kLocator != null)
					kLocator.setEnabled(false);

			}

			if (cDatatypeCast != null)
			{
				this.lSqlTypeCast.setEnabled(false);
				cDatatypeCast.setEnabled(false);
			}
			if (kCastFrom != null)
				kCastFrom.setEnabled(false);
		}
		else
		{
			// The table branch only fetches the table and disables nothing.
			returnTypeTable.getTable();
		}
	}

	static class ReturnTypeTable extends TableViewer
	{
		Table table;
		TableColumn[] column;
		private final UdfReturnTypePage owner;

		public ReturnTypeTable(UdfReturnTypePage page, Composite composite)
		{
			// Borders and both scroll bars are fixed when the Table is created, since SWT styles
			// cannot change later.
			super(new Table(composite, SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL));
			this.owner = page;
			table = getTable();
			table.setLinesVisible(true);
			table.setHeaderVisible(true);
			table.setBackground(Display.getCurrent().getSystemColor(
				SWT.COLOR_WIDGET_BACKGROUND));

			GridData tableData = new GridData();
			// These hints are replaced when createReturnTypeTable sets its own GridData on the
			// same table after construction.
			tableData.widthHint = 1;
			tableData.heightHint = 1;
			tableData.horizontalAlignment = GridData.FILL;
			tableData.verticalAlignment = GridData.FILL;
			tableData.grabExcessHorizontalSpace = true;
			tableData.grabExcessVerticalSpace = true;
			table.setLayoutData(tableData);

			TableLayout tableLayout = new TableLayout();
			// Weights 1 and 2 give the name column a third of the width and the type column two
			// thirds, with each at least 50 pixels wide.
			tableLayout.addColumnData(new ColumnWeightData(1, 50));
			tableLayout.addColumnData(new ColumnWeightData(2, 50));
			table.setLayout(tableLayout);

			column = new TableColumn[2];
			column[0] = new TableColumn(table, SWT.NONE);
			column[0].setText(CMResources.getString(771));
			column[1] = new TableColumn(table, SWT.NONE);
			column[1].setText(CMResources.getString(775));

			setLabelProvider(new ReturnTypeTableLabelProvider(page));
			// The content provider is a non-static inner class, so it is created through the page
			// instance.
			setContentProvider(page.new ReturnTypeTableContentProvider());
			// The input is set after both providers, so the first read already has a content
			// provider and a label provider.
			setInput(page.returnTypeVector);
		}

		public void init()
		{
		}

		public int getSelectedRow()
		{
			// Always reports row 0, whatever is selected.
			return 0;
		}
	}

	class ReturnTypeTableContentProvider
		implements
			IStructuredContentProvider
	{
		ReturnTypeTableContentProvider()
		{
			super();
		}

		public Object[] getElements(Object element)
		{
			// The input is the row vector itself, so each inner Vector becomes one table item.
			return ((Vector) element).toArray();
		}

		public void dispose()
		{
		}

		public void inputChanged(Viewer v, Object oldInput, Object newInput)
		{

		}

	}

	static class ReturnTypeTableLabelProvider
		extends
			LabelProvider
		implements
			ITableLabelProvider
	{
		private final UdfReturnTypePage owner;

		ReturnTypeTableLabelProvider(UdfReturnTypePage owner)
		{
			super();
			this.owner = owner;
		}

		public Image getColumnImage(Object element, int columnIndex)
		{
			return null;
		}

		/**
		 * Column 0 shows the column name, column 1 its qualified SQL type.
		 */
		public String getColumnText(Object obj, int columnIndex)
		{

			// Any index other than 0 or 1 gives an empty string.
			String result = "";
			if (columnIndex == 0)
			{
				result = (String) ((Vector) obj).elementAt(0);
			}
			else
			{
				if (columnIndex == 1)
				{
					RDBColumn column = (RDBColumn) ((Vector) obj)
						.elementAt(1);
					// The second cell shows the RDBColumn's type formatted as a qualified SQL type
					// name.
					result = RoutineParameterUtil
						.createQualifiedSqlTypeName(column.getType());
				}
			}
			return result;
		}
	}

	public void changeSelection(ParameterType parm)
	{
	}

	public boolean isKBitDataSelected()
	{
		// kBitData exists only on scalar pages where theOS is 3, so this needs that case.
		return kBitData.getSelection();
	}

	public boolean isKLocatorSelected()
	{
		// This needs kLocator to be non-null, and none of this page's builders create it.
		return kLocator.getSelection();
	}

	public Object getCUnitSelectedItem()
	{
		// Returns the unit text field's contents as the selected item, since the page has no unit
		// combo.
		return tUnitSQL.getText();
	}

	public String getTLengthText()
	{
		// These getters trim whitespace, so " 10 " is returned as "10".
		return tLengthSQL.getText().trim();
	}

	public String getTPrecisionText()
	{
		return tPrecisionSQL.getText().trim();
	}

	public String getTScaleText()
	{
		return tScaleSQL.getText().trim();
	}

	public void setDataTypeSelectedItem(Object obj)
	{
		// obj must be a ParameterType or the cast fails; its toString text is shown.
		tDatatypeSQL.setText(((ParameterType) obj).toString());
	}

	public void setCUnitSelectedItem(String str)
	{
		// A null value is ignored and the field keeps its previous text, and the other setters
		// below do the same.
		if(str != null){tUnitSQL.setText(str);}
	}

	public void setTLengthText(String value)
	{
		if(value != null){tLengthSQL.setText(value);}
		
	}

	public void setTPrecisionText(String value)
	{
		if(value != null){tPrecisionSQL.setText(value);}
	}

	public void setTScaleText(String value)
	{
		if(value != null){tScaleSQL.setText(value);}
	}

	public void setBitDataSelected(boolean flag)
	{
		// Like the getter, this needs the checkbox built for theOS 3.
		kBitData.setSelection(flag);
	}

	
	public Object getCUnitCastSelectedItem()
	{
		return null;
	}

	public Object getKLocator()
	{
		return null;
	}

	public void setKLocatorSelected(boolean flag)
	{
		kLocator.setSelection(flag);
	}
	
	public boolean isPanelDirty()
	{	
		// Always reports the panel as dirty.
		return true;
	}

	public RLUDF getRlUDF()
	{
		return theUDF;
	}
}
