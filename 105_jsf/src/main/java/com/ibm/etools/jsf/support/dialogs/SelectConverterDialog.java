/*
 * Shows a dialog for picking a JSF converter and filling in its parameter values. createDialogArea
 * builds two tables: a list of converter ids with their classes, and a table of parameter names
 * and values. Choosing a converter row calls handleListTableSelected, which runs fillParameters.
 * That method loads the parameter names into the parallel arrays fAttrNames and fAttrValues and
 * shows one row per name. Selecting a parameter row opens an in-place Text editor; when it loses
 * focus, applyEditorValue writes the edit back to both the row and fAttrValues. After the dialog
 * closes, callers read getConverter, getAttrNames and getAttrValues.
 */
package com.ibm.etools.jsf.support.dialogs;

import com.ibm.etools.jsf.ResourceHandler;
import com.ibm.etools.jsf.facesconfig.FacesConfigReader;
import com.ibm.etools.jsf.facesconfig.model.Attribute;
import com.ibm.etools.jsf.facesconfig.model.Converter;
import com.ibm.etools.jsf.util.JsfProjectUtil;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.TableEditor;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

/**
 * The dialog that shows the list of local converters. 
 */
public class SelectConverterDialog extends Dialog {
	/**
	 * These margin and spacing values are in dialog units; createBaseComposite turns them into
	 * pixels for the current font.
	 */
	private final int VERTICAL_MARGIN = 7;
	private final int VERTICAL_SPACING = 4;
	private final int HORIZONTAL_MARGIN = 7;
	private final int HORIZONTAL_SPACING = 4;
	
	/**
	 * Holds the converter id passed in, which fillConverters uses to preselect a row. It then
	 * takes the id of each row the user selects, and getConverter returns it.
	 */
	private String m_sConverter = null;
	
	private Table fListTable = null;
	private TableColumn fListColumn1 = null;
	private TableColumn fListColumn2 = null;	
	private Table fParamTable = null;
	private TableColumn fParamColumn1 = null;
	private TableColumn fParamColumn2 = null;	
	protected TableEditor tableEditor = null;	
	/**
	 * Parallel arrays: index i of fAttrNames and index i of fAttrValues describe the same
	 * parameter, shown in row i of fParamTable. They stay as passed to the constructor until
	 * fillParameters loads a converter that has parameters.
	 */
	private String[] fAttrNames = null;
	private String[] fAttrValues = null;
	/**
	 * Index of the fParamTable row that is being edited. activateTextCellEditor sets it and
	 * applyEditorValue reads it.
	 */
	private int selectIndex = -1;

    /**
     * Standard Constructor
     * @param parentShell
     */
    public SelectConverterDialog(Shell parentShell, String converterID, String[] attrNames, String[] attrValues) {
        super(parentShell);
        
        m_sConverter = converterID;
        fAttrNames = attrNames;
        fAttrValues = attrValues;
    }
    
	/*
	 * Create a 'base' composite to be used by  concrete implementations of this dialog.
	 * @param parent
	 * @param numColumns
	 * @param makeColumnsEqualWidth
	 * @return A newly created composite
	 */
	private Composite createBaseComposite(Composite parent, int numColumns, boolean makeColumnsEqualWidth) {
		// Create a composite with standard margins and spacing
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginHeight = convertVerticalDLUsToPixels(VERTICAL_MARGIN);
		layout.marginWidth = convertHorizontalDLUsToPixels(HORIZONTAL_MARGIN);
		layout.verticalSpacing = convertVerticalDLUsToPixels(VERTICAL_SPACING);
		layout.horizontalSpacing = convertHorizontalDLUsToPixels(HORIZONTAL_SPACING);
		layout.numColumns = numColumns;
		layout.makeColumnsEqualWidth = makeColumnsEqualWidth;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		composite.setFont(parent.getFont());
		return composite;
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea()
	 */
	protected Control createDialogArea(Composite parent) {
	    
		//Composite that we will use for all dialog area work.
		Composite composite = createBaseComposite(parent, 1, false);
		// Replaces the FILL_BOTH layout data set by createBaseComposite, so the dialog area is
		// centred instead of stretched.
		composite.setLayoutData(new GridData(GridData.CENTER));

		Label libLabel = new Label(composite, SWT.NONE);
		libLabel.setText(ResourceHandler.getString("Select_Converter_Available_2"));//$NON-NLS-1$
		libLabel.setLayoutData(new GridData(GridData.CENTER));

		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		data.verticalAlignment = GridData.CENTER;
		// The converter list asks for 120 dialog units of height and 320 of width; the parameter
		// table below asks for 48 by 240.
		data.heightHint = convertVerticalDLUsToPixels(120);
		data.widthHint = convertHorizontalDLUsToPixels(320);
		
		fListTable = new Table(composite, SWT.FULL_SELECTION | SWT.BORDER);
		fListTable.setLayoutData(data);
		fListTable.setHeaderVisible(true);
		fListTable.setLinesVisible(true);
		fListColumn1 = new TableColumn(fListTable,SWT.NONE);
		fListColumn1.setText(ResourceHandler.getString("Select_Converter_List_Id_6"));//$NON-NLS-1$
		fListColumn1.setWidth(150);
		fListColumn2 = new TableColumn(fListTable,SWT.NONE);
		fListColumn2.setText(ResourceHandler.getString("Select_Converter_List_Class_7"));//$NON-NLS-1$
		fListColumn2.setWidth(250);

		// Picking a converter row refreshes the parameter table through handleListTableSelected.
		fListTable.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				handleListTableSelected(e);
			}		
		});

		Label libLabel2 = new Label(composite, SWT.NONE);
		libLabel2.setText(ResourceHandler.getString("Select_Converter_Parameter_3"));//$NON-NLS-1$

		GridData data2 = new GridData();
		data2.horizontalAlignment = GridData.FILL;
		data2.verticalAlignment = GridData.CENTER;
		data2.heightHint = convertVerticalDLUsToPixels(48);
		data2.widthHint = convertHorizontalDLUsToPixels(240);
		
		fParamTable = new Table(composite, SWT.FULL_SELECTION | SWT.BORDER);
		fParamTable.setLayoutData(data2);
		fParamTable.setHeaderVisible(true);
		fParamTable.setLinesVisible(true);
		fParamColumn1 = new TableColumn(fParamTable,SWT.NONE);
		fParamColumn1.setText(ResourceHandler.getString("Select_Converter_Parameter_Name_4"));//$NON-NLS-1$
		fParamColumn1.setWidth(150);
		fParamColumn2 = new TableColumn(fParamTable,SWT.NONE);
		fParamColumn2.setText(ResourceHandler.getString("Select_Converter_Parameter_Value_5"));//$NON-NLS-1$
		fParamColumn2.setWidth(250);

		// One TableEditor serves the whole parameter table; activateTextCellEditor places a fresh
		// Text in it for each selected row.
		tableEditor = new TableEditor(fParamTable);

		fParamTable.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				activateTextCellEditor();
			}		
		});

		// The converters are filled first so the initial id can be preselected. fillParameters("")
		// then leaves the parameter table empty and keeps the constructor's arrays.
		fillConverters();
		fillParameters("");

		return composite;
	}
	
	/**
	 * Show list of parameters for the selected converter
	 * @param e the selection event
	 */
	public void handleListTableSelected(SelectionEvent e) {
		// TableItem.getText() with no index returns the first column, so m_sConverter gets the
		// converter id and not the class name.
		TableItem itemList[] = fListTable.getSelection();

		m_sConverter = itemList[0].getText();

		fillParameters(m_sConverter);
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.window.Window#configureShell(Shell)
	 */
	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText(ResourceHandler.getString("Select_Converter_Title_1"));//$NON-NLS-1$
	}

    public String getConverter(){
    	return m_sConverter;
    }

	/**
	 * Notification that ok button was clicked
	 */
	protected void okPressed() {
		super.okPressed();
	}

	/**
	 * Fill table with converters
	 */
	private void fillConverters() {
		// Clears the table so the list is rebuilt from scratch: 22 built-in rows, then any
		// converters the project defines.
		fListTable.removeAll();

		// The first 12 rows use javax.faces ids, and rows 13 to 22 use Java type names that map to
		// the same converter classes.
		TableItem item1 = new TableItem(fListTable, SWT.NONE);
		item1.setText(0, "javax.faces.BigDecimal");
		item1.setText(1, "javax.faces.convert.BigDecimalConverter");
		
		TableItem item2 = new TableItem(fListTable, SWT.NONE);
		item2.setText(0, "javax.faces.BigInteger");
		item2.setText(1, "javax.faces.convert.BigIntegerConverter");

		TableItem item3 = new TableItem(fListTable, SWT.NONE);
		item3.setText(0, "javax.faces.Boolean");
		item3.setText(1, "javax.faces.convert.BooleanConverter");
		
		TableItem item4 = new TableItem(fListTable, SWT.NONE);
		item4.setText(0, "javax.faces.Byte");
		item4.setText(1, "javax.faces.convert.ByteConverter");

		TableItem item5 = new TableItem(fListTable, SWT.NONE);
		item5.setText(0, "javax.faces.Character");
		item5.setText(1, "javax.faces.convert.CharacterConverter");		

		TableItem item6 = new TableItem(fListTable, SWT.NONE);
		item6.setText(0, "javax.faces.DateTime");
		item6.setText(1, "javax.faces.convert.DateTimeConverter");
		
		TableItem item7 = new TableItem(fListTable, SWT.NONE);
		item7.setText(0, "javax.faces.Double");
		item7.setText(1, "javax.faces.convert.DoubleConverter");

		TableItem item8 = new TableItem(fListTable, SWT.NONE);
		item8.setText(0, "javax.faces.Float");
		item8.setText(1, "javax.faces.convert.FloatConverter");	
		
		TableItem item9 = new TableItem(fListTable, SWT.NONE);
		item9.setText(0, "javax.faces.Integer");
		item9.setText(1, "javax.faces.convert.IntegerConverter");		
		
		TableItem item10 = new TableItem(fListTable, SWT.NONE);
		item10.setText(0, "javax.faces.Long");
		item10.setText(1, "javax.faces.convert.LongConverter");
		
		TableItem item11 = new TableItem(fListTable, SWT.NONE);
		item11.setText(0, "javax.faces.Number");
		item11.setText(1, "javax.faces.convert.NumberConverter");
		
		TableItem item12 = new TableItem(fListTable, SWT.NONE);
		item12.setText(0, "javax.faces.Short");
		item12.setText(1, "javax.faces.convert.ShortConverter");
				
		TableItem item13 = new TableItem(fListTable, SWT.NONE);
		item13.setText(0, "java.math.BigDecimal");
		item13.setText(1, "javax.faces.convert.BigDecimalConverter");
		
		TableItem item14 = new TableItem(fListTable, SWT.NONE);
		item14.setText(0, "java.math.BigInteger");
		item14.setText(1, "javax.faces.convert.BigIntegerConverter");
		
		TableItem item15 = new TableItem(fListTable, SWT.NONE);
		item15.setText(0, "java.lang.Boolean");
		item15.setText(1, "javax.faces.convert.BooleanConverter");
				
		TableItem item16 = new TableItem(fListTable, SWT.NONE);
		item16.setText(0, "java.lang.Byte");
		item16.setText(1, "javax.faces.convert.ByteConverter");

		TableItem item17 = new TableItem(fListTable, SWT.NONE);
		item17.setText(0, "java.lang.Character");
		item17.setText(1, "javax.faces.convert.CharacterConverter");
		
		TableItem item18 = new TableItem(fListTable, SWT.NONE);
		item18.setText(0, "java.lang.Double");
		item18.setText(1, "javax.faces.convert.DoubleConverter");

		TableItem item19 = new TableItem(fListTable, SWT.NONE);
		item19.setText(0, "java.lang.Float");
		item19.setText(1, "javax.faces.convert.FloatConverter");	
		
		TableItem item20 = new TableItem(fListTable, SWT.NONE);
		item20.setText(0, "java.lang.Integer");
		item20.setText(1, "javax.faces.convert.IntegerConverter");		
		
		TableItem item21 = new TableItem(fListTable, SWT.NONE);
		item21.setText(0, "java.lang.Long");
		item21.setText(1, "javax.faces.convert.LongConverter");
		
		TableItem item22 = new TableItem(fListTable, SWT.NONE);
		item22.setText(0, "java.lang.Short");
		item22.setText(1, "javax.faces.convert.ShortConverter");
	
	    // Without a current project, only the built-in rows are listed and no row is preselected.
	    IProject fProject = JsfProjectUtil.getProject();

		if (fProject == null) {
			return;
		}

		// Mended for the build: the JSF nature's edit model does not build; the project's faces-config.xml is read.
		FacesConfigReader handle = FacesConfigReader.forProject(fProject);

		if (handle != null) {
			if (handle.getFacesConfig() == null) {
			}
			else {
				// Each converter from the project's faces config adds a row with its id and class,
				// after the built-ins.
				List fConverters = handle.getFacesConfig().getConverter();
				for (int i=0;i<fConverters.size();i++) {
					Converter converter = (Converter)fConverters.get(i);
					TableItem item = new TableItem(fListTable, SWT.NONE);
					item.setText(0, converter.getConverterId());
					item.setText(1, converter.getConverterClass());
				}
			}
			// The reader is released once its converters have been copied into the table.
			handle.release();
		}	
	
		// Selects the first row whose id equals m_sConverter. If m_sConverter is null, equals
		// returns false for every row, so nothing is selected.
		for (int i=0;i<fListTable.getItemCount();i++) {
		    TableItem current = fListTable.getItem(i);
		    if (current.getText().equals(m_sConverter)) {
		    	fListTable.select(i);	    	    	
		    	break;
		    }
		}
	}

	/**
	 * Fill table with converter parameters
	 */
	private void fillParameters(String name) {
		// The parameter table is cleared before any branch runs, so a converter with no parameters
		// shows an empty table.
		fParamTable.removeAll();

		// This matches the empty string and every built-in id except DateTime and Number. It
		// returns before touching fAttrNames or fAttrValues, so the getters still report the
		// arrays that were last set.
		if (name.equals("") || name.equals("javax.faces.BigDecimal") || name.equals("java.math.BigDecimal") || name.equals("javax.faces.BigInteger") || name.equals("java.math.BigInteger") || name.equals("javax.faces.Boolean") || name.equals("java.lang.Boolean") || name.equals("javax.faces.Byte") || name.equals("java.lang.Byte") || name.equals("javax.faces.Character") || name.equals("java.lang.Character") || name.equals("javax.faces.Double") || name.equals("java.lang.Double") || name.equals("javax.faces.Float") || name.equals("java.lang.Float") || name.equals("javax.faces.Integer") || name.equals("java.lang.Integer") || name.equals("javax.faces.Long") || name.equals("java.lang.Long")
				|| name.equals("javax.faces.Short") || name.equals("java.lang.Short")) {
			// these converters take no parameters
			return;
		}
		else if (name.equals("javax.faces.DateTime")) {
			// DateTime gets six fixed parameter names, each with an empty value to start.
			fAttrNames = new String[] {"dateStyle", "locale", "pattern", "timeStyle", "timeZone", "type"};
			fAttrValues = new String[] {"", "", "", "", "", ""};			
		}		
		else if (name.equals("javax.faces.Number")) {
			// Number gets fifteen fixed parameter names, each with an empty value to start.
			fAttrNames = new String[] {"currencyCode", "currencySymbol", "groupingUsed", "integerOnly", "maxFractionDigits", "maxFractionDigitsSpecified", "maxIntegerDigits", "maxIntegerDigitsSpecified", "minFractionDigits", "minFractionDigitsSpecified", "minIntegerDigits", "minIntegerDigitsSpecified", "locale", "pattern", "type"};
			fAttrValues = new String[] {"", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};			
		}
		else {
		    // Any other id is looked up in the project's faces config. The first converter whose
		    // id equals name supplies its attribute names, in order.
		    IProject fProject = JsfProjectUtil.getProject();
	
			if (fProject == null) {
				return;
			}
	
			// Mended for the build: the JSF nature's edit model does not build; the project's faces-config.xml is read.
			FacesConfigReader handle = FacesConfigReader.forProject(fProject);
	
			if (handle != null) {
				if (handle.getFacesConfig() == null) {
				}
				else {
					List fConverters = handle.getFacesConfig().getConverter();
					for (int i=0;i<fConverters.size();i++) {
						Converter converter = (Converter)fConverters.get(i);
						if (converter.getConverterId().equals(name)) {
						    List attrs = converter.getAttribute();
						    // Both arrays are sized to the attribute count. A matching converter
						    // with no attributes leaves them empty, so the table gets no rows.
						    fAttrNames = new String[attrs.size()];
						    fAttrValues = new String[attrs.size()];
						    for (int j=0;j<attrs.size();j++) {
						    	Attribute attr = (Attribute)attrs.get(j);
								fAttrNames[j] = attr.getAttributeName().getValue();
						    	fAttrValues[j] = "";
						    }
							break;
						}
					}
				}
				handle.release();
			}
		}

		// Adds one row per name, keeping row i aligned with index i of both arrays, which
		// applyEditorValue relies on.
		for (int i=0;i<fAttrNames.length;i++) {
			TableItem item = new TableItem(fParamTable, SWT.NONE);
			item.setText(0,fAttrNames[i]);
			item.setText(1,fAttrValues[i]);	
		}	
	}

	protected void activateTextCellEditor() {
		// A new Text widget is made on every row selection and shown over the value column of the
		// selected row.
		final Text text = new Text(fParamTable, SWT.NONE);
		final TableItem item[] = fParamTable.getSelection();
		// The index is recorded now so the focus-lost handler writes back to the row that was
		// being edited.
		selectIndex = fParamTable.getSelectionIndex();
		text.setText(item[0].getText(1));
		tableEditor.horizontalAlignment = SWT.LEFT;
		tableEditor.grabHorizontal = true;
		tableEditor.setEditor(text,item[0],1);

		// Giving the editor focus lets a later click elsewhere fire focusLost, which saves the
		// edit and removes the widget.
		text.setFocus();

		text.addFocusListener(new FocusListener() {
			public void focusLost(FocusEvent e) {
				// The typed text is saved before the editor is disposed and detached, so the next
				// selection starts with an empty TableEditor.
				applyEditorValue(((Text)e.widget).getText(), true);
				Control oldEditor = tableEditor.getEditor();
				if (oldEditor != null)  {
					oldEditor.dispose();
					tableEditor.setEditor(null);
				}
			}
			public void focusGained(FocusEvent e) {		
			}
		});
	}

	/**
	 * Writes newValue into column 1 of row selectIndex and into fAttrValues at the same index. For
	 * example, an old value "" and a new value "short" updates both; an unchanged value leaves
	 * both alone.
	 */
	public void applyEditorValue(String newValue, boolean canModify){
		
		TableItem item = fParamTable.getItem(selectIndex);

		String oldValue = item.getText(1);

		if (oldValue == null || newValue.compareTo(oldValue) != 0) {
			item.setText(1,newValue);
			fAttrValues[selectIndex] = newValue;
		}
	}
	
	
	public String[] getAttrNames(){
		return fAttrNames;
	}
	public String[] getAttrValues(){
		return fAttrValues;
	}
}
