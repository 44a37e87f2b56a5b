/*
 * Builds the General tab of the UDF parameter notebook and keeps a WSFunction in step with its
 * widgets. The constructor lays out four stacked sections: names, scalar/table choice,
 * dynamic/static invocation, and SOAP response handling. setFunction copies the function's values
 * into the widgets, and handleEvent writes widget changes back into the function. After each
 * change it asks the owning ParameterPage to rebuild its parameter list. The typed UDF name and
 * comment are not stored here; ParameterPage.externalize pulls them through getUDFName and
 * getUDFComment.
 */
package com.ibm.etools.webservice.udf.pages;

import com.ibm.datatools.common.util.DB2Version;
import com.ibm.etools.webservice.udf.nls.WSUDFMessages;
import com.ibm.etools.webservice.udf.wsUDFGen.WSFunction;

import org.eclipse.core.runtime.IStatus;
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

/**
 * This page contains a number of functionalities
   <UL>
   <LI>Cardinality section
   <LI>Supply UDF name
   <LI>Supply UDF comment
   </UL>
  @see WSFunction
  */
  
public class GeneralOptionsTab extends Composite implements Listener {

  /** The <code>Function</code> that describes the UDF to be generated */
  private WSFunction function;
  
  /** Holds the containing status listener */
  private Listener statusListener_;

	/** the NotebookPage holds the actual values of all configurable parameters of the UDF */
	
	private ParameterPage notebookPage;

	/** Holds the WSDL operation name */
	private Text operationNameText;
	/**
	 * Each INFOPOP constant is a help context id that the constructor passes to the workbench help
	 * system for the matching widget.
	 */
	private final static  String INFOPOP_OPERATIONS_NAME = "com.ibm.etools.webservice.udf.udf_wsdloperationname";

	/** Holds UDF name */
		private Text udfNameText;
	private final static  String INFOPOP_UDF_NAME = "com.ibm.etools.webservice.udf.udf_udfname";

	/** Holds UDF comment */
		private Text udfCommentText;
	private final static  String INFOPOP_COMMENT = "com.ibm.etools.webservice.udf.udf_comment";

	/**
	 * Cardinality section
	 */

  /** Holds scalar function cardinality */
   private Button scalarTableScalarRB;
	private final static  String INFOPOP_SCALAR= 	"com.ibm.etools.webservice.udf.udf_createscalarfunction";

  /** Holds table function cardinality */
  private Button tableTableScalarRB;
	private final static  String INFOPOP_TABULAR = "com.ibm.etools.webservice.udf.udf_createtablefunction";

  /** Holds echo-input attribute */
   private Button echoCB;
	private final static  String INFOPOP_ECHO = "com.ibm.etools.webservice.udf.udf_echo";

	/**
	 * Dynamic/Static web service calls
	 */
	
  /** Holds dynamic/static formation */
   private Button dynamicStaticCB;
	private final static  String INFOPOP_DYNAMIC= "com.ibm.etools.webservice.udf.udf_createdynamicaccesses";

	/**
	 * SOAP response
	 */
	
  /** Holds small-response button */
   private Button smallRB;
  private final static  String INFOPOP_SMALL_SOAP = "com.ibm.etools.webservice.udf.udf_smallSOAP"; 
   
  /** Holds big-response button */
   private Button bigRB;
  private final static  String INFOPOP_BIG_SOAP = "com.ibm.etools.webservice.udf.udf_bigSOAP"; 
   
  /** Holds dontParse-response button */
   private Button dontParseCB;
  private final static  String INFOPOP_WHOLE_SOAP = "com.ibm.etools.webservice.udf.udf_wholeSOAP"; 
   
 

	/**
	 * GeneralOptions. 
     * @param statusListener - main page status listener
	 * @param notebook - holds all configurable UDF parameters
	 */
	 
public GeneralOptionsTab(Composite parent, ParameterPage notebook, Listener statusListener, WSFunction function)
{
  	 // The statusListener is kept so that edits to the UDF name can report to the enclosing page's
  	 // status.
  	 super(parent, SWT.NONE);
statusListener_ = statusListener; 
notebookPage = notebook;
		// One column, so each section and separator created below sits on its own row, in creation
		// order.
		GridLayout pageLayout = new GridLayout();
		pageLayout.numColumns = 1;
		this.setLayout(pageLayout);
			this.setLayoutData(new GridData(GridData.FILL_BOTH));
		{
			// add UDF name section
			{
				Composite udfName = new Composite(this, SWT.NONE);
				GridLayout gl = new GridLayout();
				// Two columns pair each label with the text field created right after it, so the
				// order of creation decides which label sits beside which field.
				gl.numColumns = 2;
				udfName.setLayout(gl);
			    udfName.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
				{
					Label lb = new Label(udfName, SWT.NONE);
					lb.setText(WSUDFMessages._UI_WSDLOPNAME);
				}
				{
					operationNameText = new Text(udfName, SWT.SINGLE|SWT.BORDER);
					// Read-only: the value comes only from the function's operation name in
					// setFunction.
					operationNameText.setEditable(false);
					operationNameText.setToolTipText(WSUDFMessages._UI_WSDLOPNAMETIP);
	PlatformUI.getWorkbench().getHelpSystem().setHelp(operationNameText,INFOPOP_OPERATIONS_NAME);	
					operationNameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
				}
				{
					Label lb = new Label(udfName, SWT.NONE);
					lb.setText(WSUDFMessages._UI_OPTUDFNAME);
				}
				{
			    udfNameText = new Text(udfName, SWT.SINGLE|SWT.BORDER);
				udfNameText.setToolTipText(WSUDFMessages._UI_OPTUDFNAMETIP);		
	PlatformUI.getWorkbench().getHelpSystem().setHelp(udfNameText,INFOPOP_UDF_NAME);
				udfNameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
				// Modify events go straight to the status listener and not to this tab, so typing
				// changes page status without touching the function.
				udfNameText.addListener(SWT.Modify, statusListener_);
				}
				{
					Label lb = new Label(udfName, SWT.NONE);
					lb.setText(WSUDFMessages._UI_UDFCOMMENT);
				}
				{
			    // Has no listener; its text is read only when ParameterPage.externalize calls
			    // getUDFComment.
			    udfCommentText = new Text(udfName, SWT.SINGLE|SWT.BORDER);
				udfCommentText.setToolTipText(WSUDFMessages._UI_UDFCOMMENTTIP);		
			PlatformUI.getWorkbench().getHelpSystem().setHelp(udfCommentText,INFOPOP_COMMENT);
				udfCommentText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
				}
			}
			
			Label separator = new Label(this, SWT.SEPARATOR|SWT.HORIZONTAL);
			separator.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));

			{
				// add cardinality section
				
				{
					Composite scalarTable = new Composite(this, SWT.NONE);
					scalarTable.setLayout(new GridLayout());
					scalarTable.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
					{
						Label lb = new Label(scalarTable, SWT.NONE);
						lb.setText(WSUDFMessages._UI_SCALARTABLE);
					}
					{
						// Both radios share the scalarTable parent, so SWT lets only one of them
						// be selected; neither is selected until setFunction runs.
						scalarTableScalarRB = new Button(scalarTable, SWT.RADIO);
						scalarTableScalarRB.setText(WSUDFMessages._UI_SCALAR);
						scalarTableScalarRB.addListener(SWT.Selection, this);
                        scalarTableScalarRB.setToolTipText(WSUDFMessages._UI_SCALARTIP);
	PlatformUI.getWorkbench().getHelpSystem().setHelp(scalarTableScalarRB,INFOPOP_SCALAR);						
						
					}
						
					{
						tableTableScalarRB = new Button(scalarTable, SWT.RADIO);
						tableTableScalarRB.setText(WSUDFMessages._UI_TABLE);
						tableTableScalarRB.addListener(SWT.Selection, this);
                        tableTableScalarRB.setToolTipText(WSUDFMessages._UI_TABLETIP);
	PlatformUI.getWorkbench().getHelpSystem().setHelp(tableTableScalarRB,INFOPOP_TABULAR);	
					}
							
					{
						Composite echo = new Composite(scalarTable, SWT.NONE);
						GridLayout gl = new GridLayout();
						gl.marginHeight = 0;
				 		// The 20-pixel margin indents the echo checkbox under the table option it
				 		// depends on.
				 		gl.marginWidth = 20;        		
						echo.setLayout(gl);
				 		echo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
						{
							echoCB = new Button(echo, SWT.CHECK);
							echoCB.setText(WSUDFMessages._UI_ECHOINTOOUT);
							echoCB.setSelection(false);
							// Starts disabled; handleEvent enables it only when the table radio
							// raises an event, and setFunction enables it when the return type is
							// 1002.
							echoCB.setEnabled(false);
							echoCB.addListener(SWT.Selection, this);
                            echoCB.setToolTipText(WSUDFMessages._UI_ECHOINTOOUTTIP);
	PlatformUI.getWorkbench().getHelpSystem().setHelp(echoCB,INFOPOP_ECHO);						
						}
					}
				}
				
				Label separator1 = new Label(this, SWT.SEPARATOR|SWT.HORIZONTAL);
				separator1.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
				

			}
			
			{
				// add staticDynamic section
				{
					Composite staticDynamic = new Composite(this, SWT.NONE);
					staticDynamic.setLayout(new GridLayout());
					staticDynamic.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
					{
						dynamicStaticCB = new Button(staticDynamic, SWT.CHECK);
						dynamicStaticCB.setText(WSUDFMessages._UI_STATICDYNAMIC);
						dynamicStaticCB.addListener(SWT.Selection, this);
                        dynamicStaticCB.setToolTipText(WSUDFMessages._UI_STATICDYNAMICTIP);
	PlatformUI.getWorkbench().getHelpSystem().setHelp(dynamicStaticCB,INFOPOP_DYNAMIC);						
			  	}
				}
				
				Label separator2 = new Label(this, SWT.SEPARATOR|SWT.HORIZONTAL);
				separator2.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
				
			}
			
			{
				// add response section
				
				{
					Composite response = new Composite(this, SWT.NONE);
					response.setLayout(new GridLayout());
					response.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
					{
						Label lb = new Label(response, SWT.NONE);
						lb.setText(WSUDFMessages._UI_RESPONSE);
					}
					{
						smallRB = new Button(response, SWT.RADIO);
						smallRB.setText(WSUDFMessages._UI_SMALLRESPONSE);
						smallRB.setSelection(false);
						smallRB.addListener(SWT.Selection, this);
					    smallRB.setToolTipText(WSUDFMessages._UI_SMALLRESPONSETIP);
	PlatformUI.getWorkbench().getHelpSystem().setHelp(smallRB,INFOPOP_SMALL_SOAP);							
					}
							
					{
						bigRB = new Button(response, SWT.RADIO);
						bigRB.setText(WSUDFMessages._UI_BIGRESPONSE);
						// Big is the default response choice, and setFunction pushes this state
						// into each function it receives.
						bigRB.setSelection(true);
						bigRB.addListener(SWT.Selection, this);
					    bigRB.setToolTipText(WSUDFMessages._UI_BIGRESPONSETIP);
	PlatformUI.getWorkbench().getHelpSystem().setHelp(bigRB,INFOPOP_BIG_SOAP);						
					}
											
					{ 
					    // An empty label used as a spacer between the radio pair and the dontParse
					    // checkbox.
					    new Label(response, SWT.NONE);
					}
					
					{
						dontParseCB = new Button(response, SWT.CHECK);
						dontParseCB.setText(WSUDFMessages._UI_DONTPARSE);
						dontParseCB.setSelection(false);
						dontParseCB.addListener(SWT.Selection, this);
				 	    dontParseCB.setToolTipText(WSUDFMessages._UI_DONTPARSETIP);
	PlatformUI.getWorkbench().getHelpSystem().setHelp(dontParseCB,INFOPOP_WHOLE_SOAP);						
					}
				}
			}
		}
	
}			

	/**
	 * Return the page status

	 */
	public IStatus getStatus()  {
		// Always null; ParameterPage.getStatus skips a null result, so this tab never changes the
		// page status.
		IStatus status = null;
		return status;
	}

	/**
	 * Listen for any changes take place in the general options
	 */
	public void handleEvent(Event event) {

		// if table function cardinality is set, echo-input is enabled 
		if (event.widget == tableTableScalarRB) {
			echoCB.setEnabled(true);
			// On re-enabling, any earlier echo choice on the checkbox is carried into the function
			// rather than reset.
			function.setEchoInput(echoCB.getSelection());
			function.setUDFReturnType(1002);
		}
		
		// if scalar function cardinality is set, echo-input is disabled 
		if (event.widget == scalarTableScalarRB) {
			echoCB.setEnabled(false);
			// The function's echo flag is cleared, but the checkbox keeps its checked state in
			// case table is chosen again.
			function.setEchoInput(false);
			function.setUDFReturnType(1001);
		}
		
		// reflect the echoInput change in the function instance
		if (event.widget == echoCB) {
			function.setEchoInput(echoCB.getSelection());
		}
		
		// change the web service invocation type
		if (dynamicStaticCB.getSelection()) {
			function.setWSInvocationType(2001);
		} else {
			function.setWSInvocationType(2002);
		}
		
		// reflect the response change in the function instance
		function.setLargeSoapResponse(bigRB.getSelection());
		// The parse flag is the inverse of the checkbox: checking "don't parse" stores false.
		function.setParseFlag(!dontParseCB.getSelection());
		  		
//		 signal to the parameter page the change of parameter list depending on the current invocation type
		notebookPage.getParameterTab().changeParameterList();
	}

	/**
	 * Set function to given function
	 * @param function
	 * 		 the base function
	 */
	public void setFunction(WSFunction function) {
		// Called by ParameterPage.setPageIndex and internalize whenever the displayed function
		// changes.
		this.function = function;
		// reflect the response settings in the function instance 
		function.setLargeSoapResponse(bigRB.getSelection());
		function.setParseFlag(!dontParseCB.getSelection());
		operationNameText.setText(function.getOperationName());
		udfNameText.setText(function.getUDFName());
		// When DB2Version.isDB2OS390 is true for the function's database definition, the return
		// type is forced to 1001 and the table radio is disabled. This runs before the radio
		// checks below so that scalar ends up selected.
		if (DB2Version.isDB2OS390(function.getDBDef()))
		{
			function.setUDFReturnType(1001);
			tableTableScalarRB.setEnabled(false);
		}
		// Example: a function with return type 1002 selects table and enables echo; with 1001 the
		// next block selects scalar instead.
		if ( function.getUDFReturnType() == 1002 ) {
			tableTableScalarRB.setSelection(true);
			echoCB.setEnabled(true);
		} else
			tableTableScalarRB.setSelection(false);
		
		if ( function.getUDFReturnType() == 1001 ) {
			scalarTableScalarRB.setSelection(true);
		} else
			scalarTableScalarRB.setSelection(false);
		
		// the dynamic/static check box is only editable if the initial
		// invocation type is 2002
		
		if (function.getInitWSInvocationType()  == 2002 ) {
			 dynamicStaticCB.setEnabled(true);
		} else {
			dynamicStaticCB.setEnabled(false);
		}
		
		// The checked state mirrors the current type: 2002 shows unchecked and any other value
		// checked, matching handleEvent's mapping of checked to 2001 and unchecked to 2002.
		if (function.getWSInvocationType() == 2002) {
			dynamicStaticCB.setSelection(false);
		} else {
			dynamicStaticCB.setSelection(true);
		}
		
	}


	/**
	 * Return UDF name
	 */
	protected String getUDFName() {
	  // Leading and trailing spaces are removed, so "  MYUDF " is returned as "MYUDF".
	  return udfNameText.getText().trim();
  }
/**
 * Return UDF comment
 */
		 
protected String getUDFComment() {
  // Returned exactly as typed, without trimming, unlike the UDF name.
  return udfCommentText.getText();
  }  
}
