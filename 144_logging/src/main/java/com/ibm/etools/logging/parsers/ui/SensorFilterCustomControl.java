/*
 * Lets the user switch on optimized filtering for a log parser and opens a modal dialog where
 * start and end creation times and a severity range are chosen. On OK the dialog turns the choices
 * into an XPath predicate over CommonBaseEvent elements and stores it, along with the raw values,
 * in the outer control's _output map. getUserInput hands that map back, and setUserInput loads it
 * again. Date formatting, parsing and conversion go through a DateTimeUtil class loaded by
 * reflection from another bundle. When that class is absent, every step that uses it is skipped.
 * createContents must run before setUserInput or setVisible, since both use the widgets it
 * creates.
 */
package com.ibm.etools.logging.parsers.ui;

import com.ibm.etools.logging.parsers.LoggingParsersPlugin;
import com.ibm.icu.text.DateFormat;

import java.lang.reflect.Method;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.TrayDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.osgi.framework.Bundle;

public class SensorFilterCustomControl extends AbstractCustomControl{

    /**
     * Values returned by getUserInput, filled by setUserInput and rewritten by the dialog's
     * buildXPath on each OK.
     */
    protected Map _output = new HashMap();
    /**
     * The last map passed to setUserInput; setUIFields reads a key from here first and only falls
     * back to _output when the key is absent.
     */
    protected Map _uiInput = new HashMap();
    protected static String label = LoggingParsersPlugin
            .getResourceString("SENSOR_LABEL"); //$NON-NLS-1$
    /**
     * Map keys shared by setUserInput, setUIFields and buildXPath; every value stored under them
     * is a String.
     */
    protected static String FILTER_ID = "filter";
    
   protected static String SENSOR_FILTERING_ID = "sensor_Filtering";
    protected static String SEV_INDEX_ID = "sevIndex";
    protected static String START_CTIME_ID = "Start_cTime";
    protected static String END_CTIME_ID = "End_cTime";

    
    /**
     * Filter stored when the dialog's choices yield no condition at all.
     */
    protected static String DEFAULT_XPATH = "/CommonBaseEvent";
    
    protected static String USE_SENSOR_FILTER_LBL = LoggingParsersPlugin
	.getResourceString("SENSOR_USE_OPTIMIZED_FILTERING_LABEL"); //$NON-NLS-1$
    protected static String ADD_SENSOR_FILTER_LBL = LoggingParsersPlugin
	.getResourceString("SENSOR_ADD_OPTIMIZED_FILTER_LABEL"); //$NON-NLS-1$

    
	//Fields
    protected Button btnSensorFiltering;
	protected Button btnSensorFilterUI;

	
	/**
	 * Stays null until createContents runs; getUserInput checks for this.
	 */
	protected Composite details = null;

	/**
	 * Cleared and rebuilt by buildXPath on each OK, then copied into _output under FILTER_ID.
	 */
	protected StringBuffer xpath = new StringBuffer();
	protected String parserID = "";
    protected boolean buildSevField = false;
    /**
     * Read when the dialog is opened, so a change applies to the next dialog, not one already
     * showing.
     */
    boolean eventEnrichment = false;
    /**
     * Format shown in the dialog's date labels when DateTimeUtil cannot supply its own.
     */
    private String defaultDateFormatString = "yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ";  //$NON-NLS-1$

    /**
     * Calls a public no-argument getWidgets method on comp by reflection and looks fieldID up in
     * the returned map; any failure (no such method, wrong return type) is swallowed and yields
     * null.
     */
    protected Object getFieldFromLogUI(Composite comp, String fieldID){
        Object val = null;
        try{
            Method method = comp.getClass().getMethod("getWidgets", null); //$NON-NLS-1$
            method.setAccessible(true);
			
            Map fieldMap = (Map)method.invoke(comp, null);
            val = fieldMap.get(fieldID);
        }catch(Exception e){
        }
        return val;
    }
	/**
	 * Builds a two-column composite holding the enabling check box and the push button that opens
	 * the filter dialog, and remembers the parser id.
	 */
	public Control createContents(Composite parent, String logParserId) {

		parserID = logParserId;
		
		details = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(2, false);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.grabExcessHorizontalSpace = true;
		details.setLayout(layout);
		details.setLayoutData(data);
		
		btnSensorFiltering = new Button(details, SWT.CHECK);
		
		btnSensorFiltering.setText(USE_SENSOR_FILTER_LBL);
		data = new GridData();
		data.horizontalIndent = 2;
		btnSensorFiltering.setLayoutData(data);
		//enable the filter button only while the check box is selected
		btnSensorFiltering.addSelectionListener(new SelectionAdapter(){
			
			public void widgetSelected(SelectionEvent e){
			    
			// Keeps the push button enabled exactly while the box is checked, then reports the
			// change.
			if (btnSensorFiltering.getSelection()){
				btnSensorFilterUI.setEnabled(true);
			}else{
			    
			    btnSensorFilterUI.setEnabled(false);
			}
			    controlChanged();
			    
			
			}
		});

		btnSensorFilterUI = new Button(details, SWT.PUSH);
		btnSensorFilterUI.setText(ADD_SENSOR_FILTER_LBL);
		data = new GridData();
		data.horizontalIndent = 2;
		btnSensorFilterUI.setLayoutData(data);
		
		// Starts disabled because the check box starts unchecked; setUserInput may change both.
		btnSensorFilterUI.setEnabled(false);
		
		//open the filter dialog
		btnSensorFilterUI.addSelectionListener(new SelectionAdapter(){
			
			public void widgetSelected(SelectionEvent e){
			// A fresh dialog is built on every click, so its fields are reloaded through
			// setUIFields each time.
			SensorFilterDialog  dlg = new SensorFilterDialog(SensorFilterCustomControl.this, btnSensorFilterUI.getShell());
			dlg.setBlockOnOpen(true);
			if(eventEnrichment){
			    dlg.disableSeverityField();
			}
			
			dlg.open();
			
			}
		});
		
		return details;


	}
	public void setVisible(boolean flag){
		details.setVisible(flag);
	}
	public void setEventEnrichment(boolean flag){
	    eventEnrichment = flag;
	}
    protected Composite getParent(){
        return getParent();
    }
    
    protected Map versions = new HashMap();
    
    public String getLogElementLabel() {
		return null;
	}

	public boolean isValid() {
		return true;
	}
	/**
	 * The empty map is a new one per call; otherwise the _output field itself is returned.
	 */
	public Map getUserInput(){
	    //the saved values are only returned while the filter box is visible and checked.
	    if (details == null || !details.getVisible() || btnSensorFiltering == null || !(btnSensorFiltering.getSelection())){
	        return new HashMap();
	    }
		
		return _output;
	}
	/**
	 * Keys missing from input leave earlier _output values in place. The check box is set only for
	 * a trimmed value of exactly "true", so "TRUE" or "yes" leave it cleared. The buttons are
	 * dereferenced, so createContents must have run first.
	 */
	public void setUserInput(Map input){
		_uiInput = input;
		String sensorFiltering = (String) input.get(SENSOR_FILTERING_ID);
		//put each of the values into the map
		if (input.containsKey(FILTER_ID)){
		    _output.put(FILTER_ID, input.get(FILTER_ID));
		}
		if (input.containsKey(SENSOR_FILTERING_ID)){
		    _output.put(SENSOR_FILTERING_ID, input.get(SENSOR_FILTERING_ID));
		}
		if (input.containsKey(SEV_INDEX_ID)){
		    _output.put(SEV_INDEX_ID, input.get(SEV_INDEX_ID));
		}
		if (input.containsKey(START_CTIME_ID)){
		    _output.put(START_CTIME_ID, input.get(START_CTIME_ID));
		}
		if (input.containsKey(END_CTIME_ID)){
		    _output.put(END_CTIME_ID, input.get(END_CTIME_ID));
		}
		if (sensorFiltering != null && sensorFiltering.trim().length() > 0){
			if (sensorFiltering.trim().equals("true")){
		btnSensorFiltering.setSelection(true);
			btnSensorFilterUI.setEnabled(true);
			}else{
			    btnSensorFiltering.setSelection(false);
	            btnSensorFilterUI.setEnabled(false);
				
			}
		} else {
			btnSensorFiltering.setSelection(false);
			btnSensorFilterUI.setEnabled(false);
		}
	}

	/**
	 * Modal dialog that edits the filter values of the control passed to it and writes the
	 * resulting XPath back into it on OK.
	 */
	static class SensorFilterDialog extends TrayDialog{
		

		private String START_CREATION_TIME_LBL,END_CREATION_TIME_LBL, SEVERITY_FILTER, EXPLANATION;
		private String[] SEV_LEVELS;
		
		private Text txtStartSensorCreationTime;
		private Text txtEndSensorCreationTime;
		private Combo cmbSensorSeverity;
		private boolean isSeverityFieldDisabled;
		/**
		 * Null unless the DateTimeUtil class could be loaded; every reflective call below checks
		 * this first and falls back to plain text handling.
		 */
		private Class dateTimeUtil;
		/**
		 * Back reference whose xpath, _output and _uiInput this dialog reads and writes.
		 */
		final private SensorFilterCustomControl control;
		
		public void disableSeverityField(){
		    isSeverityFieldDisabled = true;
		}
		public boolean isSeverityFieldDisabled(){
		    return isSeverityFieldDisabled;
		}
		public SensorFilterDialog(SensorFilterCustomControl control, Shell parent){
			super(parent);
			this.control = control;
			START_CREATION_TIME_LBL = LoggingParsersPlugin.getResourceString("SENSOR_START_CREATION_TIME_LABEL");
			END_CREATION_TIME_LBL = LoggingParsersPlugin.getResourceString("SENSOR_END_CREATION_TIME_LABEL");
			SEVERITY_FILTER = LoggingParsersPlugin.getResourceString("SENSOR_SEVERITY_FILTER_LABEL");
			EXPLANATION = LoggingParsersPlugin.getResourceString("SENSOR_SEVERITY_FILTER_EXPLANATION");
			SEV_LEVELS = new String[]{
					LoggingParsersPlugin.getResourceString("SENSOR_SEVERITY_ALL_COMBO"),
					LoggingParsersPlugin.getResourceString("SENSOR_SEVERITY_INFO_COMBO"),
					LoggingParsersPlugin.getResourceString("SENSOR_SEVERITY_WARN_COMBO"),
					LoggingParsersPlugin.getResourceString("SENSOR_SEVERITY_WARNAERROR_COMBO"),
					LoggingParsersPlugin.getResourceString("SENSOR_SEVERITY_ERROR_COMBO"),
			};
			isSeverityFieldDisabled = false;
		    dateTimeUtil = null;
			    // Adds resizing and application-modal blocking to the default shell style.
			    setShellStyle(getShellStyle() | SWT.RESIZE | SWT.APPLICATION_MODAL);

			// A missing bundle or failed class load leaves dateTimeUtil null; exceptions are
			// dropped.
			try{
			    Bundle bundle = Platform.getBundle("com.ibm.etools.ac.common.ui");
			    if(bundle != null){
			        dateTimeUtil = bundle.loadClass("com.ibm.etools.ac.common.ui.utils.DateTimeUtil");
			    }
			}catch(Exception e){
			}
			
		}
		private int _initialWidth = 400, _initialHeight = 300;
		
		/**
		 * Fixes the initial size at 400 by 300 and attaches a help context id to the shell.
		 */
		protected void configureShell(Shell newShell) {
		    super.configureShell(newShell);
		    newShell.setSize(_initialWidth, _initialHeight);
		    
		    
		    PlatformUI.getWorkbench().getHelpSystem().setHelp(newShell,"com.ibm.etools.logging.parsers.optimizedFilteringHelp");
		}
		
		protected Control createDialogArea(Composite parent)
		{
		    // Takes the display format from DateTimeUtil.getDateFormatString when it can be
		    // called, else the control's default pattern; the format is appended to both date
		    // labels.
		    String format = control.defaultDateFormatString;
		    if(dateTimeUtil != null){
		        try{
		            Method method = dateTimeUtil.getMethod("getDateFormatString",null);
		            format = (String)method.invoke(null,null);
		        }catch(Exception e){
		        }
		    }
			Composite superComposite = (Composite)super.createDialogArea(parent);

			Composite composite = new Composite(superComposite, SWT.NONE);
			GridData data = new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1);

			composite.setLayoutData(data);
			GridLayout layout = new GridLayout(2, false);
			composite.setLayout(layout);
			
			
			
			//FILTERING
			Label explanation = new Label(composite, SWT.NONE);
			explanation.setText(EXPLANATION);
			data = new GridData(SWT.BEGINNING, SWT.BEGINNING, false, false, 2, 1);
			explanation.setLayoutData(data);
			        			
			Label lblStartSensorCreationTime = new Label(composite, SWT.NONE);
			lblStartSensorCreationTime.setText(START_CREATION_TIME_LBL+" ("+format+"):");
			data = new GridData(SWT.BEGINNING, SWT.BEGINNING, false, false, 2, 1);
			lblStartSensorCreationTime.setLayoutData(data);
			txtStartSensorCreationTime = new Text(composite, SWT.BORDER);
			data = new GridData(SWT.FILL, SWT.BEGINNING, true, false, 2, 1);
			txtStartSensorCreationTime.setLayoutData(data);
			

			Label lblEndSensorCreationTime = new Label(composite, SWT.NONE);
			lblEndSensorCreationTime.setText(END_CREATION_TIME_LBL+" ("+format+"):");
			data = new GridData(SWT.BEGINNING, SWT.BEGINNING, false, false, 2, 1);
			lblEndSensorCreationTime.setLayoutData(data);
			txtEndSensorCreationTime = new Text(composite, SWT.BORDER);
			data = new GridData(SWT.FILL, SWT.BEGINNING, true, false, 2, 1);
			txtEndSensorCreationTime.setLayoutData(data);
			
			
			
			//SEVERITY
			Label lblSensorFilters = new Label(composite, SWT.NONE);
			lblSensorFilters.setText(SEVERITY_FILTER);
			data = new GridData(SWT.BEGINNING, SWT.BEGINNING, false, false, 1, 1);
			lblSensorFilters.setLayoutData(data);
			// Items are added in SEV_LEVELS order, so the indices 0 to 4 line up with the cases in
			// buildXPath.
			cmbSensorSeverity = new Combo(composite, SWT.NONE);
	 	        data = new GridData(SWT.FILL,  SWT.BEGINNING, true, false, 2, 1);
			cmbSensorSeverity.setLayoutData(data);
			for (int i = 0; i < SEV_LEVELS.length; i++) 
			cmbSensorSeverity.add(SEV_LEVELS[i]);
			// Index 0 is the "all severities" entry; setUIFields may replace it.
			cmbSensorSeverity.select(0);

			if(isSeverityFieldDisabled){
			    lblSensorFilters.setEnabled(false);
			    cmbSensorSeverity.setEnabled(false);
			    
			}else{
			    lblSensorFilters.setEnabled(true);
			    cmbSensorSeverity.setEnabled(true);
			    
			}
			//ignore the escape key so the dialog is not closed by it
			getShell().addListener (SWT.Traverse, new Listener () {
			    public void handleEvent (Event event) {
				if (event.detail == SWT.TRAVERSE_ESCAPE) {
				    event.doit = false;}
			    }
				});
			// Must run after the widgets exist, since it writes into them.
			setUIFields();
			getShell().setText(LoggingParsersPlugin.
					getResourceString("SENSOR_OPTIMIZED_FILTERING_DIALOG_LABEL")); 
			return composite;
		}

		/**
		 * Updates the settings that are present on the panel, before closing.
		 */
		protected void okPressed() 
		{
			// Invalid dates keep the dialog open. buildXPath must run before super.okPressed,
			// because closing disposes the text and combo widgets it reads.
			if(!validateInput()){
				return;
				}
			buildXPath();
			super.okPressed();
			// The change is reported only after the new values are in _output.
			control.controlChanged();
		}
		
		/**
		 * Cancel writes nothing, so _output keeps its earlier values.
		 */
		protected void cancelPressed() {
		    super.cancelPressed();
		}
		
		
		//loads the saved values.
		public void setUIFields ()
		{
		    //get the current date used as the default for the date fields.
		    String currentDate = null;
		    // Default text for date fields with no saved value; stays null if the reflective call
		    // fails.
		    if(dateTimeUtil != null){
			try{
			    Method method = dateTimeUtil.getMethod("getCurrentDate",null);
			    currentDate = (String)method.invoke(null,null);
			}catch(Exception e){
			}
		    }
		    // Becomes true once any saved or default value is put into a field, which later checks
		    // the outer check box.
		    boolean xpathSet = false;// check for the presence of any of the keys in the map

		    String startCTime = (control._uiInput.containsKey(START_CTIME_ID)?(String)control._uiInput.get(START_CTIME_ID):(String)control._output.get(START_CTIME_ID));
		    if (startCTime != null && startCTime.trim().length() > 0){
		        if(dateTimeUtil != null){
		            try{
		                // Converts the stored time to display form; if the call fails, the stored
		                // string is shown unchanged.
		                Method method = dateTimeUtil.getMethod("convertToDisplayTime",new Class[]{String.class});
		                startCTime = (String)method.invoke(null,startCTime);
		            }catch(Exception e){
		            }
		        }
		        txtStartSensorCreationTime.setText(startCTime);
		            xpathSet = true;
		    }else if(dateTimeUtil != null){
			txtStartSensorCreationTime.setText(currentDate);
			xpathSet = true;
		    }
		    String endCTime = (control._uiInput.containsKey(END_CTIME_ID)?(String)control._uiInput.get(END_CTIME_ID):(String)control._output.get(END_CTIME_ID));
		    if (endCTime != null && endCTime.trim().length() > 0){
		        if(dateTimeUtil != null){
		            try{
		                Method method = dateTimeUtil.getMethod("convertToDisplayTime",new Class[]{String.class});
		                endCTime = (String)method.invoke(null,endCTime);
		            }catch(Exception e){
		            }
		        }
		        txtEndSensorCreationTime.setText(endCTime);
					    xpathSet = true;
					}else if(dateTimeUtil != null){
					    txtEndSensorCreationTime.setText(currentDate);
					    xpathSet = true;
					}
					
					
					//do the severity.
					String sevIndexStr = (control._uiInput.containsKey(SEV_INDEX_ID)?(String)control._uiInput.get(SEV_INDEX_ID):(String)control._output.get(SEV_INDEX_ID));
					try {
						int sevIndex = Integer.parseInt(sevIndexStr);
						if(!isSeverityFieldDisabled()){
						cmbSensorSeverity.select(sevIndex);
						}
		        			    // Set even when the severity combo is disabled, as long as the
		        			    // index parses.
		        			    xpathSet = true;
					} catch (Exception e) {
				       if(!isSeverityFieldDisabled()){
						cmbSensorSeverity.select(0); //default to all
				       }
					}
					
					// Re-enables the inputs and checks the outer control's check box, because a
					// value was loaded.
					if (xpathSet){
						//then we have something to set
						txtStartSensorCreationTime.setEnabled(true);
						if(!isSeverityFieldDisabled()){
						cmbSensorSeverity.setEnabled(true);
						}
						txtEndSensorCreationTime.setEnabled(true);
						control.btnSensorFiltering.setSelection(true);
					}
		}
		
		
		//This method validates the input.
		private boolean validateInput() 
		{
		    // Checks only when DateTimeUtil supplies a DateFormat. Without one, any text passes.
		    if(dateTimeUtil != null){
			DateFormat df = null;
			try{
			Method method = dateTimeUtil.getMethod("getDateFormat",null);
			df = (DateFormat)method.invoke(null,null);
			}catch(Exception e){
			}
			if(df == null){
			    return true;
			}
			Date startDate = null;
			Date endDate = null;
			String time = txtStartSensorCreationTime.getText();
			// An empty field means no bound and is not parsed.
			if ( !time.equals("") ){
			    try{
				startDate = df.parse( time );
			    }catch(Exception e){
				displayMessage(LoggingParsersPlugin.getResourceString(
				    "SENSOR_CREATION_TIME_ERROR"),
				    IStatus.ERROR
				);
				return false;
			    }
			}
			time = txtEndSensorCreationTime.getText();
			if ( !time.equals("") ){
			    try{
				endDate = df.parse( time );
			    }catch(Exception e){
				displayMessage(LoggingParsersPlugin.getResourceString(
				    "SENSOR_CREATION_TIME_ERROR"),
				    IStatus.ERROR
					);
				return false;
			    }
			}
			
			
			// Rejects a start later than the end: a start at 10:00 and an end at 09:00 on the same
			// day fail here. Equal times pass.
			if ( 	(startDate != null) &&
				(endDate != null) &&
				(startDate.getTime() > endDate.getTime())
				){
			    displayMessage(LoggingParsersPlugin.getResourceString(
				"SENSOR_CREATION_TIME_ORDER"),
				IStatus.ERROR
				    );
			    return false;
			}
		    }
			
			return true;
		}
		
		/**
		 * Chooses error, warning or information styling from the IStatus code. Display.getCurrent
		 * is non-null only on the UI thread, where this dialog runs.
		 */
		private  void displayMessage(String message, int severity) {
	            String title = LoggingParsersPlugin.getResourceString("SENSOR_LABEL");
		    Shell shell = Display.getCurrent().getActiveShell();
		    if (IStatus.ERROR == severity)
			MessageDialog.openError(shell, title, message);
		    else if (IStatus.WARNING == severity)
			MessageDialog.openWarning(shell, title, message);
		    else
			MessageDialog.openInformation(shell, title, message);
		}
		
		private void buildXPath(){
			String sevIndex = "";
			String sevPart = "";
			StringBuffer startCTimePart = new StringBuffer();
			StringBuffer endCTimePart = new StringBuffer();
			String startCreationTimeText = txtStartSensorCreationTime.getText();
			String endCreationTimeText = txtEndSensorCreationTime.getText();

			boolean xpathSet = false;

			// A disabled combo adds no severity condition and stores no SEV_INDEX_ID.
			if(!isSeverityFieldDisabled()){
			    	int severityIndex = cmbSensorSeverity.getSelectionIndex();
				// Index 0 (all) adds no condition; only indices 1 to 4 count toward a filter.
				if (severityIndex > 0){
				    xpathSet = true;
					//then we have a greater than 'all' so set the switch.
				}
				switch (severityIndex) {
				case 0:
					sevIndex = "0";
					sevPart = "";
					break;
				case 1:
					sevIndex = "1";
					sevPart = "(@severity>='0') and (@severity <= '29')";
					break;
				case 2:
					sevIndex = "2";
					sevPart = "(@severity>='30') and (@severity <= '49')";
					break;
				case 3:
					sevIndex = "3";
					// Index 3 spans the ranges of indices 2 and 4 together, 30 to 70.
					sevPart = "(@severity>='30') and (@severity <= '70')";
					break;
				case 4:
					sevIndex = "4";
					sevPart = "(@severity>='50') and (@severity <= '70')";
					break;
				}
			}
			//convert the time values to the CBE time format
			if(dateTimeUtil != null){
			    try{
				Method method = dateTimeUtil.getMethod("convertToCBETime",new Class[]{String.class});
				if (startCreationTimeText != null && startCreationTimeText.trim().length() > 0){
				    startCreationTimeText = (String)method.invoke(null,startCreationTimeText);
				}
				if (endCreationTimeText != null && endCreationTimeText.trim().length() > 0){
				    endCreationTimeText = (String)method.invoke(null,endCreationTimeText);
				}
			    }catch(Exception e){
			    }
			}
			//start creation time
			if (startCreationTimeText != null && startCreationTimeText.trim().length() > 0){
				// Compares creationTime as a string, so the bound only orders correctly when both
				// strings use the same fixed-width format.
				startCTimePart.append("(StrTools:strcmp(@creationTime,'").append(startCreationTimeText).append("')>=0)");	
				xpathSet = true;
			}
			if (endCreationTimeText != null && endCreationTimeText.trim().length() > 0){
				// This part carries its own leading " and " and is appended straight after the
				// start part.
				endCTimePart.append(" and (StrTools:strcmp(@creationTime,'").append(endCreationTimeText).append("')<=0)");	
				xpathSet = true;
			}
			
				
			
			// Clears the shared buffer so no earlier filter text survives.
			control.xpath.delete(0, control.xpath.length());
			if (xpathSet){
				control.xpath.append("/CommonBaseEvent[");
					boolean complexXPath = false;
					
					if (startCTimePart.length() != 0){
					    control.xpath.append(startCTimePart);
										control._output.put(START_CTIME_ID, startCreationTimeText);
					    complexXPath = true;
						}
					if(endCTimePart.length() != 0){
					    control.xpath.append(endCTimePart);
										control._output.put(END_CTIME_ID, endCreationTimeText);
						complexXPath = true;
						}
						// A severity condition needs " and " only when a time condition precedes
						// it.
						if (sevPart.length() != 0){
							if (complexXPath){
							    control.xpath.append(" and ");
								}
							control.xpath.append(sevPart);
									control._output.put(SEV_INDEX_ID, sevIndex);
						}
		control.xpath.append("]");
										control._output.put(SENSOR_FILTERING_ID, "true");
			}else{
				// With no condition, the default path is stored and filtering is marked "false",
				// even though the check box may stay checked.
				control.xpath.append(DEFAULT_XPATH);
									control._output.put(SENSOR_FILTERING_ID, "false");
			}
									// Always stored, so getUserInput returns the latest filter
									// after every OK.
									control._output.put(FILTER_ID, control.xpath.toString());
		}
		
	}
}
