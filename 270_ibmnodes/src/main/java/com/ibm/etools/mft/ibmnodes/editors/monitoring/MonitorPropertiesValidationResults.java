package com.ibm.etools.mft.ibmnodes.editors.monitoring;

import java.util.ArrayList;
import java.util.List;

//--------------------------------------------------------------------------------------------------
//  Java class:
//  MonitorPropertiesValidationResults
//
//  Description:
// A holder class for all warnings, errors and information messages to be displayed to the user adhering to the Monitor Events Wizard flow
//--------------------------------------------------------------------------------------------------

public class MonitorPropertiesValidationResults {

	/**
	 * The three lists are created in the constructor and never replaced, so the getters never
	 * return null.
	 */
	private List<MonitorEventValidationMessage>	fWarningsList;					// all WARNINGS
	private List<MonitorEventValidationMessage>	fErrorsList;					// all ERRORS
	private List<MonitorEventValidationMessage>	fInforList;						// all INFORMATION

	// ---------------------------------------------------------------------------------------------
	//  Method:
	//   MonitorPropertiesValidationResults()
	//
	//  Description:
	// This constructor will initialize the warnings, errors and informational lists
	// ---------------------------------------------------------------------------------------------	
	public MonitorPropertiesValidationResults() {
		fWarningsList  = new ArrayList<MonitorEventValidationMessage > ();
		fErrorsList    = new ArrayList<MonitorEventValidationMessage > ();
		fInforList     = new ArrayList<MonitorEventValidationMessage > ();		
	}

	// ---------------------------------------------------------------------------------------------
	//  Method:
	//   addWarningMessage()
	//
	//  Description:
	// This public method will add the warning message to the warnings list
	// ---------------------------------------------------------------------------------------------
	public void addWarningMessage(MonitorEventValidationMessage aWarningMessage) {		
		
	    // Null messages are ignored, so callers may pass the result of createMessage without
	    // checking it.
	    if(aWarningMessage != null ) fWarningsList.add(aWarningMessage);
	    
	}
	
	// ---------------------------------------------------------------------------------------------
	//  Method:
	//   addErrorMessage()
	//
	//  Description:
	// This public method will add the error message to the errors list
	// ---------------------------------------------------------------------------------------------
	public void addErrorMessage(MonitorEventValidationMessage aErrorMessage) {	
		
	     if(aErrorMessage != null ) fErrorsList.add(aErrorMessage);
	} // addErrorMessage



	// ---------------------------------------------------------------------------------------------
	//  Method:
	//   addInforMessage()
	//
	//  Description:
	// This public method will add the information message to the informational list
	// ---------------------------------------------------------------------------------------------
	public void addInforMessage(MonitorEventValidationMessage aInforMessage) {	
		
	     if(aInforMessage != null ) fInforList.add(aInforMessage);
	}	
	
	// ---------------------------------------------------------------------------------------------
	//  Method:
	//   getAllWarnings()
	//
	//  Description:
	// This public method will return all the warnings collected
	// ---------------------------------------------------------------------------------------------
	public final List<MonitorEventValidationMessage> getAllWarnings() {
		
		// The live list is returned, not a copy; changes by the caller alter this results object.
		return fWarningsList;
	
	}
	
	// ---------------------------------------------------------------------------------------------
	//  Method:
	//   getAllErrors()
	//
	//  Description:
	// This public method will return all the errors collected
	// ---------------------------------------------------------------------------------------------	
	public final List<MonitorEventValidationMessage> getAllErrors() {
		
		return fErrorsList;
	    
    }
	
	// ---------------------------------------------------------------------------------------------
	//  Method:
	//   getAllInfor()
	//
	//  Description:
	// This public method will return all the information messages collected
	// ---------------------------------------------------------------------------------------------
	public final List<MonitorEventValidationMessage> getAllInfor() {
		
		return fInforList;
	    
    }	

} // MonitorPropertiesValidationResults
