package com.ibm.etools.webservice.udf;

import com.ibm.datatools.routines.core.ui.parameter.RoutineParameter;
import com.ibm.datatools.routines.core.ui.parameter.RoutineParameterUtil;
import com.ibm.datatools.routines.ui.parameter.AParameterGUI;
import com.ibm.etools.webservice.udf.nls.WSUDFMessages;
import com.ibm.etools.webservice.udf.wsUDFGen.WSFunction;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;

/**
 * The WSGUI enables you to change a parameter within the Web services UDF wizard.
 * Some special logic is incorporated when updating a parameter.
 * 
 */

public class WSUDFParameterGUI extends AParameterGUI implements SelectionListener {
	// The id strings for the info pops
    private static final String INFOPOP_CHANGE_BUTTON_ID = "com.ibm.etools.webservice.udf.udf_paramaterchange"; //$NON-NLS-1$
    private static final String INFOPOP_PARMTABLE = "com.ibm.etools.webservice.udf.udf_parametertable"; //$NON-NLS-1$
  private WSUDFGeneratorModel model;
  private WSFunction function;
	
	public WSUDFParameterGUI(Composite parent, RoutineParameterUtil params, WSUDFGeneratorModel model, WSFunction f) {
    super(parent, SWT.NONE, f.getUDF(), 3, "SQL", 0, params); //$NON-NLS-1$
    this.model = model;
    function = f;
  }

    
	/**
	 * Sets the help and context id for the GUI
	 */
    public void setWSUDFInfoPops() {
        PlatformUI.getWorkbench().getHelpSystem().setHelp(getButton(1), INFOPOP_CHANGE_BUTTON_ID);  
        PlatformUI.getWorkbench().getHelpSystem().setHelp(getTable().getTable(), INFOPOP_PARMTABLE); 
    }    


	/**
	 * @return rearranged button order
	 */
	public int[] getButtonOrder() {
		// Only button index 1, the change button, is shown.
		int[] buttonOrder = {1}; //only the change button
		
		return buttonOrder;
	}

	/**
	 * The the handler for the "change" button.
	 */
	protected void changeButtonEvent() {
		// The parameter is read before the selection index is clamped, so this line needs a row to
		// be selected.
		RoutineParameter param = (RoutineParameter) vParameter.get(partTable.getTable().getSelectionIndex());
		// Marking the parameter as existing makes the dialog load its current values and keeps
		// buttonPressed from adding it again.
		param.setNewParameter(false);
		int selRow = partTable.getTable().getSelectionIndex();
		if (selRow < 0) selRow = 0;
		WSUDFMapView dialog = new WSUDFMapView(vParameter, param, selRow, model);
        dialog.open();
		
		//Ensure we display any changes made to the parameter/param comment
		txtComment.setText(param.getComment());
		// The list is rebuilt from the function, so the table reflects edits the dialog made to
		// the shared parameter objects.
		setParameterList();
        // The row the dialog reports is reselected after the table is rebuilt.
        partTable.getTable().select(dialog.getActualRow());
	}

	/**
	 * @return count of table columns, which is 5
	 */
	protected int getTableColumnCount() {
		return 5;
	}

	/**
	 * @return proper column weights for five-column table
	 */
	protected int[] getTableColumnWeights() {
		int[] weights = {1, 3, 3, 3, 3};
		return weights;
	}

	/**
	 * @return column headings for five-column table
	 */
	protected String[] getTableHeadings() {
    return new String[] { WSUDFMessages._UI_MODE,
                         WSUDFMessages._UI_WSDLNAME,
                         WSUDFMessages._UI_WSDLTYPE,
                         WSUDFMessages._UI_UDFNAME,
                         WSUDFMessages._UI_UDFTYPE}; 
	}	
	
	/**
	 * Provide column image - overridden to provide NO image 
	 */
	protected Image provideColumnImage(Object object, int columnIndex) {
		return null;
	}

	/**
	 * @see AParameterGUI#setParameterList()
	 */
	public void setParameterList() {
    // Inputs come first, then outputs, so table row order matches that concatenation.
    vParameter = new RoutineParameterUtil();
    vParameter.addAll(function.getInputParameterList());
    vParameter.addAll(function.getOutputParameterList());
		getTable().setInput(vParameter);
		getTable().refresh();
	}
  
	public void setFunction(WSFunction f) {
    function = f;
    setParameterList();
  } 
	/**
	 * Returns the text shown in the given column for a parameter row.
	 */
	protected String provideColumnText(Object object, int columnIndex) {

		String text = ""; //$NON-NLS-1$
		RoutineParameter parameter = (RoutineParameter)object;

		// Column order is mode, WSDL name, WSDL type, UDF name, UDF type, matching
		// getTableHeadings; any other index yields an empty string.
		if (columnIndex == 0)
		  text = parameter.getModeText();
		if (columnIndex == 1)
      text = parameter.getWsdlName();
		if (columnIndex == 3)
      text = parameter.getSqlName();
		if (columnIndex == 4)
		text=parameter.getQualifiedSQLTypeName();
		if (columnIndex == 2)
      text = parameter.getWsdlType();

		
		return text;
	}

}
