package com.ibm.etools.webservice.udf.pages;

import com.ibm.datatools.routines.core.model.ModelFactory;
import com.ibm.datatools.routines.core.ui.parameter.RoutineParameterUtil;
import com.ibm.db.models.db2.DB2UserDefinedFunction;
import com.ibm.etools.webservice.udf.WSUDFGeneratorModel;
import com.ibm.etools.webservice.udf.WSUDFParameterGUI;
import com.ibm.etools.webservice.udf.nls.WSUDFMessages;
import com.ibm.etools.webservice.udf.wsUDFGen.WSFunction;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * <p>This page displays UDF parameters
 * with edit support </p>
 *   
 */


public class ParameterTab extends Composite {

        /** The <code>parameterVector</code> is responsible for keeping track of all the UDF parameters */
	private RoutineParameterUtil parameterVector;
	
	/** The <code>WSUDFParameterGUI</code> actual parameter GUI implementation */
	private WSUDFParameterGUI paramGUI;
	
	/** pointer to the entire data model */
	private WSUDFGeneratorModel myModel;


	/**
	 * <p>Constructs a new parameter options tab and initializes the content.</p>
	 * 
	 * @param parent The parent <code>Composite</code>
	 * @param model the entire data model
	 * @param function the function whose parameters are displayed
	 */

public ParameterTab(Composite parent, WSUDFGeneratorModel model, WSFunction function)
{
  	 // The function is not stored on this tab; it reaches the parameter GUI and createUDF only as
  	 // an argument.
  	 super(parent, SWT.NONE);
	 myModel = model;

		GridLayout pageLayout = new GridLayout();
		pageLayout.numColumns = 1;
		this.setLayout(pageLayout);
		this.setLayoutData(new GridData(GridData.FILL_BOTH));

		{
			// container for the description and the parameter GUI
  	Composite page = new Composite(this, SWT.NONE);
  			GridLayout gl = new GridLayout();
  			gl.numColumns = 1;
  			page.setLayout(gl);
  			page.setLayoutData(new GridData(GridData.FILL_BOTH));
			{
			    Label description = new Label(page, SWT.NONE);
			    description.setText(WSUDFMessages._UI_PARAMETERTYPES);
			    }

			parameterVector = new RoutineParameterUtil();
			
		// Add input and output vectors
		parameterVector.addAll(function.getInputParameterList());
		// Inputs are added before outputs, so all input parameters come first in the combined
		// list.
		parameterVector.addAll(function.getOutputParameterList());
		// create the DB2UDF instance for the function on the parameter page, so
		// parameters can be added to it
		createUDF(function);
			
			// Built after createUDF, so the GUI receives a function that already carries its UDF
			// whenever a project is set.
			paramGUI = new WSUDFParameterGUI(page, parameterVector ,model, function);
			paramGUI.createGUI();
			paramGUI.setWSUDFInfoPops();
			Composite cmpParamGUI = paramGUI.getParamGUI();
			cmpParamGUI.setLayoutData(new GridData(GridData.FILL_BOTH));
		}
}

	/**
	 * Create a new DB2UDF and keep a reference to it in the WSFunction
	 * @param function the function that receives the new UDF
	 */
	protected void createUDF(WSFunction function)
	{
		IProject proj = myModel.getProject();
		if (proj != null)
		{
			// Without a project no UDF is created and the function keeps a null UDF; setFunction
			// tries again on the next call.
			DB2UserDefinedFunction udf =
				ModelFactory.getInstance().createUDF(proj.getName(), "SQL");
			
			// Takes the UDF name the function has now; later renames are not copied here.
			udf.setName(function.getUDFName());
			function.setUDF(udf);
		}
	}
	
    protected void changeParameterList() {
	  // Rebuilds the displayed parameter list; GeneralOptionsTab calls this after every option
	  // change.
	  paramGUI.setParameterList();
	}
    
    /**
     * Set function
     */
	public void setFunction(WSFunction function)
	{
		// Creates a UDF only when the function lacks one, so revisiting a page keeps the existing
		// UDF and its parameters.
		if (function.getUDF() == null)
		{
			createUDF(function);
		}
		paramGUI.setFunction(function);
	}

	/**
	 * Return the page status
	 * @return Status
	 */
	public IStatus getStatus()  {
		// Nothing on this tab is validated, so it never blocks the page.
		return Status.OK_STATUS;
	}
}
