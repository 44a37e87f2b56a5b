package com.ibm.etools.subuilder.mqudf;

import com.ibm.db2.tools.dev.dc.mri.CMResources;
import com.ibm.etools.rlogic.RLUDF;
import com.ibm.etools.subuilder.SUBuilderPlugin;
import com.ibm.etools.subuilder.view.RoutineParameter;
import com.ibm.etools.subuilder.view.RoutineParameterUtil;
import com.ibm.etools.subuilder.view.parameter.AParameterGUI;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;

/**
 * This class is the part of the GUI that displays the columns of the table. The
 * values of the columns can be edited either by double-clicking the values or
 * using the buttons provided: Add, Change, Remove, Move Up, and Move Down.
 *  
 */
public class MQUDFParamGUI extends AParameterGUI {

	private boolean isFixedLength;

	private MQUDFColumnDefinitionPage page;

	/**
	 * Constructor
	 * 
	 * @param parent
	 * @param style
	 * @param udf
	 */
	public MQUDFParamGUI(Composite parent, int style, RLUDF udf, int rdbType, 
						RoutineParameterUtil paramUtil, boolean isFixedLength,
						MQUDFColumnDefinitionPage page) {

		// Passes the fixed count 3 and language "Java" to the parent table. Tool tips are then set
		// for button indexes 0 to 4, so the parent must supply at least five buttons.
		super(parent, style, udf, 3, "Java", rdbType, paramUtil); //$NON-NLS-1$
		
	
		this.isFixedLength = isFixedLength;

		this.page = page;

		// Set tool tips for each button in the parameter table list
		this.setToolTip(0, SUBuilderPlugin.getString("TT_MQUDF_PARAMETERPAGE_ADD")); //$NON-NLS-1$
		this.setToolTip(1, SUBuilderPlugin.getString("TT_MQUDF_PARAMETERPAGE_CHANGE")); //$NON-NLS-1$
		this.setToolTip(2, SUBuilderPlugin.getString("TT_MQUDF_PARAMETERPAGE_REMOVE")); //$NON-NLS-1$
		this.setToolTip(3, SUBuilderPlugin.getString("TT_MQUDF_PARAMETERPAGE_MOVEUP")); //$NON-NLS-1$
		this.setToolTip(4, SUBuilderPlugin.getString("TT_MQUDF_PARAMETERPAGE_MOVEDOWN")); //$NON-NLS-1$
		
	}

	/**
	 * This function displays the MQ map view window which allows the user to
	 * add column definitions.
	 * 
	 * @see com.ibm.etools.subuilder.view.parameter.AParameterGUI#addButtonEvent()
	 */
	protected void addButtonEvent() {

		// Allocate a new parameter
		RoutineParameter parameter = new RoutineParameter();
		parameter.setNewParameter(true);

		// Set the location to place new column information
		int parameterRow = partTable.getTable().getSelectionIndex();
		if (parameterRow < 0)
			parameterRow = 0; // No selection: use the first row

		// Put up add window
		MQUDFMapView mapView = new MQUDFMapView(vParameter, parameter,
				parameterRow, page, this.isFixedLength, (AParameterGUI) this);
		mapView.open();

		// Make the new row the selected row. Displays the comment for the
		// selected row.
		partTable.getTable().select(mapView.getActualRow());
		txtComment.setText(parameter.getComment());

	}

	/**
	 * This function displays the MQ map view window which allows the user to
	 * change existing column definitions.
	 * 
	 * @see com.ibm.etools.subuilder.view.parameter.AParameterGUI#changeButtonEvent()
	 */
	protected void changeButtonEvent() {

		// Get the parameter of the row in the parameter table which should be
		// modified
		RoutineParameter parameter = (RoutineParameter) vParameter
				.get(partTable.getTable().getSelectionIndex());
		parameter.setNewParameter(false);

		// Get the location of the row in the parameter table where the change
		// should occur
		int parameterRow = partTable.getTable().getSelectionIndex();
		if (parameterRow < 0)
			parameterRow = 0; // Place the change at the location = 0

		// Put up change window
		MQUDFMapView mapView = new MQUDFMapView(vParameter, parameter,
				parameterRow, page, this.isFixedLength, (AParameterGUI) this);
		mapView.open();

		// Update comment text box
		txtComment.setText(parameter.getComment());

		// Display updated column definition information in the parameter table
		// list
		partTable.refresh();

		// Update the row of the change that was just made
		partTable.getTable().select(mapView.getActualRow());

	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.subuilder.view.parameter.AParameterGUI#getTableColumnCount()
	 */
	protected int getTableColumnCount() {
		if(this.isFixedLength) {
			return 4;
		}
		return 2;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.subuilder.view.parameter.AParameterGUI#getTableHeadings()
	 */
	protected String[] getTableHeadings() {
		if(this.isFixedLength) {
			return new String[] {
					CMResources.getString(459),
					CMResources.getString(461), 
					SUBuilderPlugin.getString("PARAMETER_SOURCE_START"), //$NON-NLS-1$
					SUBuilderPlugin.getString("PARAMETER_SOURCE_LENGTH") //$NON-NLS-1$
							};
		}
		return new String[] {
				CMResources.getString(459),
				CMResources.getString(461) 
						};
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.subuilder.view.parameter.AParameterGUI#getTableColumnWeights()
	 */
	protected int[] getTableColumnWeights() {
		if(this.isFixedLength) {
			return new int[] {
					 1,	1, 1, 1 };
		}
		return new int[] {
				1, 1 };
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.rlogic.ui.table.ARLTableComposite#provideColumnText(java.lang.Object, int)
	 */
	protected String provideColumnText(Object element, int columnIndex) {
		RoutineParameter param = (RoutineParameter) element;
		if (columnIndex == 0) {
			return param.getSqlName();
		} else if (columnIndex == 1) {
			return param.getQualifiedSQLTypeName();
		} else if (columnIndex == 2) {
			// Columns 2 and 3 are shown only in fixed-length mode, where they hold the MQ start
			// position and length.
			return "" + param.getMqStartPosition(); //$NON-NLS-1$
		} else if (columnIndex == 3) {
			return "" + param.getMqLength(); //$NON-NLS-1$
		}
		return ""; //$NON-NLS-1$
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.rlogic.ui.table.ARLTableComposite#provideColumnImage(java.lang.Object, int)
	 */
	protected Image provideColumnImage(Object element, int columnIndex) {
		return null;
	}

	/**
	 * This function overrides the default and will dispatch the event to the
	 * parent and then update the wizard page validation.
	 * 
	 * @see com.ibm.etools.subuilder.view.parameter.AParameterGUI#widgetSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent se) {
		
		// The parent handles the button action first, so checkValidity sees the updated parameter
		// list.
		super.widgetSelected(se);	// Invoke parent function
		
		page.checkValidity(); // Update wizard page

	}

}
