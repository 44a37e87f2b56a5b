/*
 * Validates the values entered for one monitor event and sorts the findings by severity into a
 * MonitorPropertiesValidationResults that the caller displays. validateMonitorEvent checks the
 * fields in a fixed order: event source, source address, event name, filter, payload, then the
 * local, parent and global correlation queries. It calls MonitoringUtility for the node's valid
 * event sources and for the XPath checks. Every message is built by createMessage, with the
 * current section title as prefix, the node's display name and the event number as row.
 * validateEventPayload is shared with validateEventPayloadForMADExport, which reduces its results
 * to a pass or fail.
 */
package com.ibm.etools.mft.ibmnodes.editors.monitoring;

import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;
import com.ibm.msl.xml.xpath.XPathValidationStatus;

import java.util.Iterator;
import java.util.List;

import org.eclipse.osgi.util.NLS;

//--------------------------------------------------------------------------------------------------
//  Java class:
//  MonitorEventValidator
//
//  Description:
//  This class has static methods to be used by various custom property editors in Monitor Events
//  Wizard dialog in the monitoring properties editor. These methods are called to perform the full
//  functional validation on the values entered/selected by the user
//
//--------------------------------------------------------------------------------------------------
public class MonitorEventValidator {

	/**
	 * All methods are static and the class has no fields, so an instance holds no state.
	 */
	public MonitorEventValidator() {
	}
	
	/*
	 * This method will perform the complete validation of the 
	 * Event Source, Event Source Address, Event Name, Event Filter, Payload and Correlation fields
	 * and return a MonitorPropertiesValidationResults. Each MonitorPropertiesValidationResults will maintain
	 * the list of validation messages (INFO, ERROR, WARNING) collected during the validation process. The caller
	 * will display the errors and warnings to the user based on the options user chose.
	 */
	public static MonitorPropertiesValidationResults validateMonitorEvent(
			FCMNode 				  node,
			int						  eventNumber,
			String                    eventSourceField,
			String                    eventSourceAddress,
			String                    eventNameField,
			boolean                   isEventNameFieldActiveEditor,
			String                    eventFilterField,
			String                    localTransactionField,
			boolean                   isLocalTransactionActiveEditor,
			String                    parentTransactionfield,
			boolean                   isParentTransactionActiveEditor,
			String                    globalTransactionField,
			boolean                   isGlobalTransactionActiveEditor,
			List<String>              payloadField,
			MonitorEventDetailsCellPropertyEditor	   editor)
	{
		// This one results object gathers the messages from every section below.
		// validateEventPayload receives it and hands the same object back, so all messages end up
		// together in the returned value.
		MonitorPropertiesValidationResults valResults = new MonitorPropertiesValidationResults();
		
		// select from editor
		boolean             selectFromEditor = false;
		// selectFromEditor is true exactly when an editor is passed, and it is forwarded to every
		// createMessage call.
		if(editor != null){
			selectFromEditor = true;
		}
				
		MonitorEventValidationMessage monitorEventValidationMessage = null;
		// elementName is set to the current section's title before that section's checks and
		// becomes the prefix of its messages.
		String elementName = "";
		
		// Validate Event Source
		if(eventSourceField != null){
			elementName = IBMNodesResources.Monitoring_EventSourceSection_Title;		
			
			// All events of this node have been defined when the editor's filtered list
			// only holds a single blank entry
			if(editor != null){
				// The source check runs only when an editor is given. If its filtered list holds a
				// single entry with an empty display value, no further event can be chosen for
				// this node, and that is reported as an error.
				EventSource_ComboData[]  eventSources = editor.getFilteredEventsForThisNode(); 
				if( ( eventSources != null ) && (eventSources.length == 1) && eventSources[0].getDisplayValue().equals("") ){
					String errMessage = IBMNodesResources.Monitoring_ErrorMessage_AllEventsHaveBeenDefined;
					// node.getDisplayName() is called for every message, so node must not be null
					// whenever a check fails.
					monitorEventValidationMessage = createMessage(errMessage, selectFromEditor, elementName, node.getDisplayName(), eventNumber);			
					valResults.addErrorMessage(monitorEventValidationMessage);	
				}
			}
		}
		
		// Validate Event source address
		if(eventSourceAddress != null){
			elementName = IBMNodesResources.Monitoring_EventSourceAddressSection_Title;		
			// The address is valid if it equals the current runtime value of any event this node
			// offers, or the non-null old runtime value of one. The loop stops at the first match.
			EventSource_ComboData[]  eventSources = MonitoringUtility.getValidEventsForThisNode(node); 
			// When the node offers no events (a null or empty array), the address is not checked
			// and no message is added.
			if( ( eventSources != null ) && (eventSources.length > 0)   ){
				boolean found = false;
				for(int i=0; i < eventSources.length;i++){
					if(eventSourceAddress.equals(eventSources[i].getRuntimeValue())){
						found = true;
						break;
					}else if (eventSources[i].getOldRuntimeValue() != null){
						if(eventSourceAddress.equals(eventSources[i].getOldRuntimeValue())) {
							found = true;							
							break;
						}
					}
				}
				if(!found){
					// NLS.bind inserts the rejected address into the message's placeholder, so the
					// user sees which value failed.
					String errMessage = NLS.bind(IBMNodesResources.Monitoring_ErrorMessage_Invalid_EventSourceAddress, eventSourceAddress);
					monitorEventValidationMessage = createMessage(errMessage, selectFromEditor, elementName, node.getDisplayName(), eventNumber);			
					valResults.addErrorMessage(monitorEventValidationMessage);	
				}
			}				
		}
		
		// For message catalog name, do a basic validation especially when auto-selection is in place
		if(isEventNameFieldActiveEditor){
			if(eventNameField != null){
				// Reset so that the test further down sees only this section's blank-check result,
				// not a message left by the source or address checks.
				monitorEventValidationMessage = null;
				elementName = IBMNodesResources.Monitoring_EventNameSection_Title;
				// trim() makes a value of only spaces count as blank; for example, "   " gives the
				// must-not-be-blank error.
				if(eventNameField.trim().equals("")){
					String errMessage = IBMNodesResources.Monitoring_Query_Validation_ValueMustNotBeBlank;
					monitorEventValidationMessage = createMessage(errMessage, selectFromEditor, elementName, node.getDisplayName(), eventNumber);			
					valResults.addErrorMessage(monitorEventValidationMessage);					
				}
				
				if(monitorEventValidationMessage == null){
					// validate as well
					XPathValidationStatus status = MonitoringUtility.validateXPathString(eventNameField, node);					
					if(status != null){
						if(status.isError()){
							String errMessage = status.getMessage();
							monitorEventValidationMessage = createMessage(errMessage, selectFromEditor, elementName, node.getDisplayName(), eventNumber);
							valResults.addErrorMessage(monitorEventValidationMessage);
						}else if(status.isWarning()){
							String warnMessage = status.getMessage();						
							monitorEventValidationMessage = createMessage(warnMessage, selectFromEditor, elementName, node.getDisplayName(), eventNumber);
							valResults.addWarningMessage(monitorEventValidationMessage);
						}else if(status.isInfo()){
							String infoMessage = status.getMessage();						
							monitorEventValidationMessage = createMessage(infoMessage, selectFromEditor, elementName, node.getDisplayName(), eventNumber);
							valResults.addInforMessage(monitorEventValidationMessage);
						}				
					}
				}				
			}
		}else{
			// event name field is non-editor, only check that it is not blank
			if(eventNameField != null){
				elementName = IBMNodesResources.Monitoring_EventNameSection_Title;		
				if(eventNameField.trim().equals("")){
					String errMessage = IBMNodesResources.Monitoring_Query_Validation_ValueMustNotBeBlank;
					monitorEventValidationMessage = createMessage(errMessage, selectFromEditor, elementName, node.getDisplayName(), eventNumber);			
					valResults.addErrorMessage(monitorEventValidationMessage);	
				}
			}
		}
		
		// Validate Event Filter
		if(eventFilterField != null){
			monitorEventValidationMessage = null;
			elementName = IBMNodesResources.Monitoring_EventFilterSection_Title;
			// The flag is true only when an editor is given and the static DialogIsUp of the
			// editor class is set. It does not look at the filter text.
			boolean monitorEventDialogIsUpAndEventFilterFieldIsBlank = false;			
			if(editor != null){
				if(MonitorEventDetailsCellPropertyEditor.DialogIsUp ){
					monitorEventDialogIsUpAndEventFilterFieldIsBlank = true;
				}
			}
			
			// Example: with an editor given and the dialog up, a filter of "  " gives no error and
			// no XPath check. With no editor, the same filter gives the blank error and also skips
			// the XPath check, because a message was set.
			if(eventFilterField.trim().equals("") && monitorEventDialogIsUpAndEventFilterFieldIsBlank == false){
				String errMessage = IBMNodesResources.Monitoring_Query_Validation_ValueMustNotBeBlank;
				monitorEventValidationMessage = createMessage(errMessage, selectFromEditor, elementName, node.getDisplayName(), eventNumber);
				valResults.addErrorMessage(monitorEventValidationMessage);					
			}
			
			if( monitorEventValidationMessage == null  ) {		
				if ( eventFilterField.trim().equals("")  && monitorEventDialogIsUpAndEventFilterFieldIsBlank == true) {
					// a blank filter is accepted while the event dialog is open
				} else {
					// validate as well
					XPathValidationStatus status = MonitoringUtility.validateXPathStringWithFunctions(eventFilterField, node);					
					if(status != null){
						if(status.isError()){
							String errMessage = status.getMessage();
							monitorEventValidationMessage = createMessage(errMessage, selectFromEditor, elementName, node.getDisplayName(), eventNumber);
							valResults.addErrorMessage(monitorEventValidationMessage);
						}else if(status.isWarning()){
							String warnMessage = status.getMessage();						
							monitorEventValidationMessage = createMessage(warnMessage, selectFromEditor, elementName, node.getDisplayName(), eventNumber);
							valResults.addWarningMessage(monitorEventValidationMessage);
						}else if(status.isInfo()){
							String infoMessage = status.getMessage();						
							monitorEventValidationMessage = createMessage(infoMessage, selectFromEditor, elementName, node.getDisplayName(), eventNumber);
							valResults.addInforMessage(monitorEventValidationMessage);
						}				
					}
				}
			}					
		}
		
		// Validate event payloadfield
    	MonitorPropertiesValidationResults monitorPropertiesValidationResults = validateEventPayload(payloadField, node, valResults, selectFromEditor, eventNumber);
    	// validateEventPayload adds to valResults and returns it, so this assignment keeps the
    	// same object.
    	valResults = monitorPropertiesValidationResults;	    	
    	
    	// Validate Local Transaction
		if(isLocalTransactionActiveEditor){
			if(localTransactionField != null){
				// Reset so that the blank test below does not see a message left by an earlier
				// section.
				monitorEventValidationMessage = null;
				elementName = IBMNodesResources.Monitoring_EventCorrelationLocalTransactionQuery;
				if(localTransactionField.trim().equals("")){
					String errMessage = IBMNodesResources.Monitoring_Query_Validation_ValueMustNotBeBlank;
					monitorEventValidationMessage = createMessage(errMessage, selectFromEditor, elementName, node.getDisplayName(), eventNumber);
					valResults.addErrorMessage(monitorEventValidationMessage);					
				}
				
				if(monitorEventValidationMessage == null){
					// validate as well
					XPathValidationStatus status = MonitoringUtility.validateXPathString(localTransactionField, node);					
					if(status != null){
						if(status.isError()){
							String errMessage = status.getMessage();
							monitorEventValidationMessage = createMessage(errMessage, selectFromEditor, elementName, node.getDisplayName(), eventNumber);
							valResults.addErrorMessage(monitorEventValidationMessage);
						}else if(status.isWarning()){
							String warnMessage = status.getMessage();						
							monitorEventValidationMessage = createMessage(warnMessage, selectFromEditor, elementName, node.getDisplayName(), eventNumber);
							valResults.addWarningMessage(monitorEventValidationMessage);
						}else if(status.isInfo()){
							String infoMessage = status.getMessage();						
							monitorEventValidationMessage = createMessage(infoMessage, selectFromEditor, elementName, node.getDisplayName(), eventNumber);
							valResults.addInforMessage(monitorEventValidationMessage);
						}				
					}
				}				
			}
		}
		
		// Validate Parent Transaction
		if(isParentTransactionActiveEditor){
			if(parentTransactionfield != null){
				// Follows the same blank-then-XPath sequence as the local transaction query, with
				// the parent query's title as the prefix.
				monitorEventValidationMessage = null;
				elementName = IBMNodesResources.Monitoring_EventCorrelationParentTransactionQuery;
				if(parentTransactionfield.trim().equals("")){
					String errMessage = IBMNodesResources.Monitoring_Query_Validation_ValueMustNotBeBlank;
					monitorEventValidationMessage = createMessage(errMessage, selectFromEditor, elementName, node.getDisplayName(), eventNumber);
					valResults.addErrorMessage(monitorEventValidationMessage);					
				}
				
				if(monitorEventValidationMessage == null){
					// validate as well
					XPathValidationStatus status = MonitoringUtility.validateXPathString(parentTransactionfield, node);
					if(status != null){
						if(status.isError()){
							String errMessage = status.getMessage();
							monitorEventValidationMessage = createMessage(errMessage, selectFromEditor, elementName, node.getDisplayName(), eventNumber);
							valResults.addErrorMessage(monitorEventValidationMessage);
						}else if(status.isWarning()){
							String warnMessage = status.getMessage();						
							monitorEventValidationMessage = createMessage(warnMessage, selectFromEditor, elementName, node.getDisplayName(), eventNumber);
							valResults.addWarningMessage(monitorEventValidationMessage);
						}else if(status.isInfo()){
							String infoMessage = status.getMessage();						
							monitorEventValidationMessage = createMessage(infoMessage, selectFromEditor, elementName, node.getDisplayName(), eventNumber);
							valResults.addInforMessage(monitorEventValidationMessage);
						}				
					}
				}				
			}
		}
		
		// Validate Global Transaction
		if(isGlobalTransactionActiveEditor){
			if(globalTransactionField != null){
				// Follows the same blank-then-XPath sequence again, prefixed with the global
				// query's title.
				monitorEventValidationMessage = null;
				elementName = IBMNodesResources.Monitoring_EventCorrelationGlobalTransactionQuery;
				if(globalTransactionField.trim().equals("")){
					String errMessage = IBMNodesResources.Monitoring_Query_Validation_ValueMustNotBeBlank;
					monitorEventValidationMessage = createMessage(errMessage, selectFromEditor, elementName, node.getDisplayName(), eventNumber);
					valResults.addErrorMessage(monitorEventValidationMessage);					
				}
				
				if(monitorEventValidationMessage == null){
					// validate as well
					XPathValidationStatus status = MonitoringUtility.validateXPathString(globalTransactionField, node);					
					if(status != null){
						if(status.isError()){
							String errMessage = status.getMessage();
							monitorEventValidationMessage = createMessage(errMessage, selectFromEditor, elementName, node.getDisplayName(), eventNumber);
							valResults.addErrorMessage(monitorEventValidationMessage);
						}else if(status.isWarning()){
							String warnMessage = status.getMessage();						
							monitorEventValidationMessage = createMessage(warnMessage, selectFromEditor, elementName, node.getDisplayName(), eventNumber);
							valResults.addWarningMessage(monitorEventValidationMessage);							
						}else if(status.isInfo()){
							String infoMessage = status.getMessage();						
							monitorEventValidationMessage = createMessage(infoMessage, selectFromEditor, elementName, node.getDisplayName(), eventNumber);
							valResults.addInforMessage(monitorEventValidationMessage);							
						}				
					}
				}				
			}
		}
		// Fields that were null or whose editor flag was off contribute nothing, so empty lists do
		// not by themselves mean every field was checked.
		return valResults;
	}
	
	
    /**
     * Validates each payload entry as an XPath, adds the messages to the given valResults and
     * returns that same object; a null or empty list adds nothing. Entries get no blank check.
     * Every message carries the same payload title and event number, so messages for different
     * entries differ only in their text. valResults must not be null when the list has entries.
     */
    public static MonitorPropertiesValidationResults validateEventPayload(List<String> event_payloadFields, FCMNode node, MonitorPropertiesValidationResults valResults, boolean selectFromEditor, int eventNumber) {

    	if(event_payloadFields != null && event_payloadFields.size() > 0) {

    		MonitorEventValidationMessage monitorEventValidationMessage;
    		String elementName = IBMNodesResources.Monitoring_EventPayloadSection_Title;
    		XPathValidationStatus status;
    		
	    	Iterator event_payloadFields_iterator = event_payloadFields.iterator();
	    	while(event_payloadFields_iterator.hasNext()) {
	   	    	String event_payloadFieldIndexValue = (String) event_payloadFields_iterator.next();
	    		monitorEventValidationMessage = null;

	    		status = MonitoringUtility.validateXPathString(event_payloadFieldIndexValue, node);
				if(status != null){
					if(status.isError()){
						String errMessage = status.getMessage();
						monitorEventValidationMessage = createMessage(errMessage, selectFromEditor, elementName, node.getDisplayName(), eventNumber);
						valResults.addErrorMessage(monitorEventValidationMessage);
					}else if(status.isWarning()){
						String warnMessage = status.getMessage();						
						monitorEventValidationMessage = createMessage(warnMessage, selectFromEditor, elementName, node.getDisplayName(), eventNumber);
						valResults.addWarningMessage(monitorEventValidationMessage);
					}else if(status.isInfo()){
						String infoMessage = status.getMessage();						
						monitorEventValidationMessage = createMessage(infoMessage, selectFromEditor, elementName, node.getDisplayName(), eventNumber);
						valResults.addInforMessage(monitorEventValidationMessage);
					}				
				}
	    		
	    	} // while 
	    	
    	} // if 
    	
		return valResults;

    } // validateEventPayload
    
    
	
    /**
     * Returns true only when payload validation yields no warning and no error; information
     * messages alone still pass. The messages are built with selectFromEditor false and event
     * number 1, and they are dropped after the check.
     */
    public static boolean validateEventPayloadForMADExport(List<String> event_payloadFields, FCMNode node) {

    	boolean validationPassed = true;

		MonitorPropertiesValidationResults valResults = new MonitorPropertiesValidationResults();
    	
		MonitorPropertiesValidationResults monitorPropertiesValidationResults = validateEventPayload(
																				event_payloadFields,  
																				node, 
																				valResults,
																				false,
																				1 );
		
		// validateEventPayload returns the non-null object passed to it, so this test holds here.
		if ( monitorPropertiesValidationResults != null ) {

			List warningsList = monitorPropertiesValidationResults.getAllWarnings();
			List errorsList = monitorPropertiesValidationResults.getAllErrors();
			
				// if warnings list has any items in it 
			if (  (warningsList != null) && (warningsList.size() > 0)  ) {
				// Example: a single entry that produces only a warning sets the result to false,
				// even though the error list is empty.
				validationPassed = false;
			} else if (  (errorsList != null) && (errorsList.size() > 0)  ) { 
				// (warningsList has no items in it)
					// if errors list has any items in it 
				validationPassed = false;
			} else {
				// (warnings list and errors list have no items in them)
				// all good
			}
			
		} else {
			//all good
		}

		return validationPassed;

    } // validateEventPayloadForMADExport
  

	/*
	 * This method will create the MonitorEventValidationMessage instance and return it
	 */
	public static MonitorEventValidationMessage createMessage(String messageEntry, boolean selectFromEditor,
			String elementName, String displayName, int eventNumber) {
		// A null message or elementName leaves that setter uncalled, so the new message keeps its
		// default for that property. The node name and row number are always set, even when
		// displayName is null.
		MonitorEventValidationMessage monitorEventValidationMessage;
		monitorEventValidationMessage = new MonitorEventValidationMessage();
		
		if(messageEntry != null){
			monitorEventValidationMessage.setMessage(messageEntry);
		}
		
		if(elementName != null){
			monitorEventValidationMessage.setPrefix(elementName);
		}
		
		monitorEventValidationMessage.setNodeName(displayName);
		// The event number becomes the message's row number; validateEventPayloadForMADExport
		// always passes 1.
		monitorEventValidationMessage.setRowNumber(eventNumber);
		
		return monitorEventValidationMessage;
	}
			
}
