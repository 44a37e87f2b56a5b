/*
 * Static helpers behind the monitoring-event editing of a message flow node. They build the event
 * sources a node offers: transaction start, end and rollback entries for input nodes, then one
 * entry per in and out terminal. Other helpers read monitor-event rows and their attributes from
 * the node's EMF model by feature name, and match terminal IDs to display names. XPath expressions
 * are validated against the node's resource set, and each result is stored in the shared
 * XPathValidationCache under a key built from the project, the namespace mappings and the
 * expression. A MonitorEvent can be turned into a monitoring profile model, and profiles can be
 * saved to and loaded from UTF-8 XML strings through a temporary in-memory EMF resource; base64
 * and SWT sizing helpers complete the set.
 */
package com.ibm.etools.mft.ibmnodes.editors.monitoring;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.Terminal;
import com.ibm.etools.eflow.mbmonitor.ApplicationData;
import com.ibm.etools.eflow.mbmonitor.BitStreamData;
import com.ibm.etools.eflow.mbmonitor.BitstreamContentKind;
import com.ibm.etools.eflow.mbmonitor.EncodingKind;
import com.ibm.etools.eflow.mbmonitor.EventCorrelation;
import com.ibm.etools.eflow.mbmonitor.EventCorrelationKind;
import com.ibm.etools.eflow.mbmonitor.EventUOWKind;
import com.ibm.etools.eflow.mbmonitor.LiteralOrXPathDataLocation;
import com.ibm.etools.eflow.mbmonitor.MonitorEvent;
import com.ibm.etools.eflow.mbmonitor.NamespacePrefixMap;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.mft.flow.monitoring.XPathValidationCache;
import com.ibm.etools.mft.flow.xpath.MFTXPathBuilderFactory;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesPlugin;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;
import com.ibm.etools.mft.monitoring.profile.model.profile.ApplicationDataQueryType;
import com.ibm.etools.mft.monitoring.profile.model.profile.BitstreamDataQueryType;
import com.ibm.etools.mft.monitoring.profile.model.profile.ComplexContentType;
import com.ibm.etools.mft.monitoring.profile.model.profile.DocumentRoot;
import com.ibm.etools.mft.monitoring.profile.model.profile.EventCorrelationType;
import com.ibm.etools.mft.monitoring.profile.model.profile.EventIdentityType;
import com.ibm.etools.mft.monitoring.profile.model.profile.EventIdentityType1;
import com.ibm.etools.mft.monitoring.profile.model.profile.EventPointDataQueryType;
import com.ibm.etools.mft.monitoring.profile.model.profile.EventSourceType;
import com.ibm.etools.mft.monitoring.profile.model.profile.EventUOWType;
import com.ibm.etools.mft.monitoring.profile.model.profile.EventUOWType1;
import com.ibm.etools.mft.monitoring.profile.model.profile.MonitoringProfileType;
import com.ibm.etools.mft.monitoring.profile.model.profile.PrefixMappingType;
import com.ibm.etools.mft.monitoring.profile.model.profile.ProfileFactory;
import com.ibm.etools.mft.monitoring.profile.model.profile.QueryType;
import com.ibm.etools.mft.monitoring.profile.model.profile.SourceOfIdType;
import com.ibm.etools.mft.monitoring.profile.model.profile.TransactionIdQueryType;
import com.ibm.etools.mft.xpath.internal.MFTXPathModelUIExtensionHandler;
import com.ibm.msl.xml.ui.xpath.IXPathContentAssistEditor;
import com.ibm.msl.xml.ui.xpath.XPathBuilderFactory;
import com.ibm.msl.xml.xpath.IXPathModel;
import com.ibm.msl.xml.xpath.XPathValidationStatus;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xml.type.XMLTypeFactory;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDFeature;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

public class MonitoringUtility {
	
	/**
	 * Editor ID, then a colon, then the comma-separated variable names; createXPathModelForMonitor
	 * receives it whole when building models for plain data paths.
	 */
	public static final String EDITOR_ID_AND_VARIABLE_PARMS = "com.ibm.etools.mft.ibmnodes.editors.xpath.XPathReadWriteCellPropertyEditor:Root,Body,Properties,LocalEnvironment,DestinationList,ExceptionList,Environment";
	/**
	 * Same variable list as EDITOR_ID_AND_VARIABLE_PARMS but with a different editor ID; only
	 * validateXPathStringWithFunctions passes it.
	 */
	public static final String FUNCTION_EDITOR_ID_AND_VARIABLE_PARMS = "com.ibm.etools.mft.ibmnodes.editors.xpath.XPathCellPropertyEditor:Root,Body,Properties,LocalEnvironment,DestinationList,ExceptionList,Environment";
	
	public static final String OPEN_BRACQUET = "(";
	public static final String CLOSE_BRACQUET = ")";
	public static final String EMPTY_STRING = "";
	
	public static String XPATH_TRUE_FUNCTION = "true()";
	
	/**
	 * Markers that getNodeLabel_From_EventSourceAddress searches for to cut the node label off an
	 * event source address.
	 */
	public static String DOT_TRANSACTION_DOT = ".transaction.";
	public static String DOT_TERMINAL_DOT = ".terminal.";
	
	/**
	 * Simply checks to see if something is NULL or it contains a dot (.) which would indicate it really is not an XPath query.
	 * 
	 * @param eventName
	 */
	public static boolean isXPathQuery(String eventName){
		// Null gives false. Any dot at all gives false, so "/Root/Body" counts as XPath while
		// "Compute.terminal.in" and "$Root/Body/a.b" do not.
		if(eventName != null){
			if(eventName.indexOf(".") == -1){
				return true;
			}
		}
		return false;
	}
	
	public static IXPathContentAssistEditor createXPathWidget(FCMNode fcmNode, IXPathModel parentModel, String initialContent, Composite parent) {
		// The model is bound to the node's resource set before the editor is built on it, so the
		// editor works on a model already tied to this node.
		MFTXPathBuilderFactory.setResourceSetFromNode(parentModel, fcmNode);
		return XPathBuilderFactory.createXPathContentAssistPropertyEditor(parentModel, MFTXPathModelUIExtensionHandler.createMFTXPathModelUIExtensionHandler(), initialContent, parent, true);
	}
	
	/**
	 * Will return the terminal ID with the node name trimmed off of the beginning.
	 * 
	 * @param terminal
	 */
	public static String getTrimmedTerminalID(Terminal terminal){
		
		String terminalID = null;
		
		if(terminal != null){
			String rawTerminalID = MOF.getTerminalID(terminal);
			if(rawTerminalID != null){
				terminalID = rawTerminalID;
				// The last dot is used, so a raw ID such as "a.b.out" trims to "out"; an ID with
				// no dot is returned whole, and a null terminal or null ID gives null.
				int indexOfDot = rawTerminalID.lastIndexOf(".");
				if(indexOfDot > -1){
					terminalID = rawTerminalID.substring(indexOfDot + 1);
				}
			}
		}// end-if
		
		return terminalID;
	}
	
	public static String getNodeLabel_From_EventSourceAddress(String eventSourceAddress){
		// Result is never null: a null address, or one where no marker follows a non-empty prefix,
		// yields the empty string.
		String nodeLabel = EMPTY_STRING;
		if(eventSourceAddress != null){
			// The transaction marker is checked first; once it is present the terminal marker is
			// never examined, so "MQIn.transaction.start" gives "MQIn" and ".transaction.start"
			// gives "".
			int indexOf_Dot_Transaction_Dot = eventSourceAddress.indexOf(DOT_TRANSACTION_DOT);
			if(-1 != indexOf_Dot_Transaction_Dot){
				if(indexOf_Dot_Transaction_Dot > 0){
					nodeLabel = eventSourceAddress.substring(0, indexOf_Dot_Transaction_Dot);
				}
				else{
					nodeLabel = EMPTY_STRING;
				}
			}
			else{
				// Only reached when ".transaction." is absent; e.g. "Compute.terminal.out" gives
				// "Compute", while an address starting with ".terminal." gives "".
				int indexOf_Dot_Terminal_Dot = eventSourceAddress.indexOf(DOT_TERMINAL_DOT);
				if(indexOf_Dot_Terminal_Dot > 0){
					nodeLabel = eventSourceAddress.substring(0, indexOf_Dot_Terminal_Dot);
				}
				else{
					nodeLabel = EMPTY_STRING;
				}
			}
		}
		return nodeLabel;
	}
	
	/**
	 * This method will provide a list buildUp according to what the user can add to this nodes monitorEvents column.
	 * 
	 * For example:
	 * 
	 * if the nodeName is "Compute"
	 * 
	 *              label                                                                                        value
	 * Compute.transaction.start										Compute.transaction.start
	 * Compute.transaction.end												Compute.transaction.end
	 * Compute.transaction.rollback										Compute.transaction.rollback
	 * Compute.terminal.in													in
	 * Compute.terminal.in1                                       in1
	 * Compute.terminal.failure											failure
	 * Compute.terminal.out												out
	 * Compute.terminal.out1												out1
	 */
	public static EventSource_ComboData[] getValidEventsForThisNode(FCMNode fcmNode) {
		
		// Stays null when fcmNode is null or when the node yields no transaction entries and no
		// terminals, so callers must handle a null array as well as a filled one.
		EventSource_ComboData[] arrayOfData = null;
		
		if(fcmNode != null){
			Vector vector = new Vector();
			
			// used for the old nomenclature...  for backwards compatibility.
			String label_transaction_start = null; 
			String label_transaction_end = null;
			String label_transaction_rollback = null;
			
			// new design...  ie Compute.Compute.Transaction.start.    This now looks like the attribute value, so the user has a good change of getting it typed right.  NOTE:  the old ones where "Start of transaction in %s" and "Compute.transaction.start"
			String label_transaction_start1 = null;
			String label_transaction_end1 = null;
			String label_transaction_rollback1 = null;
			
			String value_transaction_start = null;
			String value_transaction_end = null;
			String value_transaction_rollback = null;
			
			// Upper-cased short terminal IDs already added; shared by the in and out passes, so an
			// out terminal whose ID matches an in terminal, ignoring case, gets no entry of its
			// own.
			Hashtable checkForUnique = new Hashtable();
			
			// Transaction start, end and rollback entries are offered only for input nodes and
			// always come first in the result, ahead of every terminal entry.
			if(MOF.isInputNode((FCMBlock)fcmNode)){
				// we need to add the transactions
				
				// transaction start
				
				label_transaction_start = NLS.bind(IBMNodesResources.Old_Monitoring_transactionStart, fcmNode.getDisplayName());
				if(label_transaction_start != null){
					label_transaction_start = label_transaction_start.trim();
				}
				
				label_transaction_start1 = NLS.bind(IBMNodesResources.Monitoring_transactionStart, fcmNode.getDisplayName());
				if(label_transaction_start1 != null){
					label_transaction_start1 = label_transaction_start1.trim();
				}
				
				value_transaction_start = IBMNodesResources.Monitoring_Event_Source_Combo_Value_transactionStart;
				if(value_transaction_start != null){
					value_transaction_start = value_transaction_start.trim();
				}
				
				// Each entry carries the old-style label, the new-style label and the combo value,
				// in that order.
				EventSource_ComboData transactionStartEventSourceComboData = new EventSource_ComboData(label_transaction_start, label_transaction_start1, value_transaction_start);
				vector.add(transactionStartEventSourceComboData);
				
				
				// transaction end

				label_transaction_end = NLS.bind(IBMNodesResources.Old_Monitoring_transactionEnd, fcmNode.getDisplayName());
				if(label_transaction_end != null){
					label_transaction_end = label_transaction_end.trim();
				}
				
				label_transaction_end1 = NLS.bind(IBMNodesResources.Monitoring_transactionEnd, fcmNode.getDisplayName());
				if(label_transaction_end1 != null){
					label_transaction_end1 = label_transaction_end1.trim();
				}
				
				value_transaction_end = IBMNodesResources.Monitoring_Event_Source_Combo_Value_transactionEnd;
				if(value_transaction_end != null){
					value_transaction_end = value_transaction_end.trim();
				}

				EventSource_ComboData transactionEndEventSourceComboData = new EventSource_ComboData(label_transaction_end, label_transaction_end1, value_transaction_end);
				vector.add(transactionEndEventSourceComboData);
				
				
				// transaction rollback

				label_transaction_rollback = NLS.bind(IBMNodesResources.Old_Monitoring_transactionRollback, fcmNode.getDisplayName());
				if(label_transaction_rollback != null){
					label_transaction_rollback = label_transaction_rollback.trim();
				}
				
				label_transaction_rollback1 = NLS.bind(IBMNodesResources.Monitoring_transactionRollback, fcmNode.getDisplayName());
				if(label_transaction_rollback1 != null){
					label_transaction_rollback1 = label_transaction_rollback1.trim();
				}
				
				value_transaction_rollback = IBMNodesResources.Monitoring_Event_Source_Combo_Value_transactionRollback;
				if(value_transaction_rollback != null){
					value_transaction_rollback = value_transaction_rollback.trim();
				}

				EventSource_ComboData transactionRollbackEventSourceComboData = new EventSource_ComboData(label_transaction_rollback, label_transaction_rollback1, value_transaction_rollback);
				vector.add(transactionRollbackEventSourceComboData);
			}// end-if
			
			
			EList inTerminalsList = fcmNode.getInTerminals();
			
			// The outer for only guards against a null or empty list; the break after the inner
			// loop makes it run at most once.
			for(Iterator inTerminalIdIterator = null; inTerminalsList != null && inTerminalsList.size() > 0;){
				inTerminalIdIterator = inTerminalsList.iterator();
				Terminal terminal = null;
				String inShortTerminalID_upperCase = null;
				String shortInTerminalID = null;
				String label_inTerminal = null;
				String value_inTerminal = null;
				
				for(; inTerminalIdIterator.hasNext(); ){
					// terminal
					terminal = (Terminal)inTerminalIdIterator.next();
					shortInTerminalID = getTrimmedTerminalID(terminal);
					// Upper-casing makes the uniqueness check case-insensitive, so "out" and "OUT"
					// count as the same terminal.
					inShortTerminalID_upperCase = shortInTerminalID.toUpperCase();
					
					// check to see if this value has already been added. This can happen if the terminal is static and dynamic.
					if(!checkForUnique.containsKey(inShortTerminalID_upperCase)){
						checkForUnique.put(inShortTerminalID_upperCase, inShortTerminalID_upperCase);
						label_inTerminal = null;
						label_inTerminal = NLS.bind(IBMNodesResources.Monitoring_terminalDOTterminalName, (new Object[]{fcmNode.getDisplayName(), shortInTerminalID}));
						if(label_inTerminal != null){
							label_inTerminal = label_inTerminal.trim();
						}

						// The label is built from the trimmed terminal ID, while the stored value
						// comes from the terminal's display name, so the two can differ for one
						// terminal.
						value_inTerminal = NLS.bind(IBMNodesResources.Monitoring_Event_Source_Combo_Value_terminal, (new Object[]{MOF.getTerminalDisplayName(terminal)}));
						if(value_inTerminal != null){
							value_inTerminal = value_inTerminal.trim();
						}

						// terminals have no old-style label
						EventSource_ComboData inTerminalEventSourceComboData = new EventSource_ComboData(null, label_inTerminal, value_inTerminal);
						vector.add(inTerminalEventSourceComboData);
					}// end-if
				}// end-for: inner
				break;
			}// end-for: outer (single iteration)
			

			EList outTerminalsList = fcmNode.getOutTerminals();
			
			// Same single-pass pattern as the in-terminal loop; the checkForUnique table still
			// holds the in-terminal IDs, so duplicates across both lists are dropped.
			for(Iterator outTerminalIdIterator = null; outTerminalsList != null && outTerminalsList.size() > 0;){
				outTerminalIdIterator = outTerminalsList.iterator();
				Terminal terminal = null;
				String outShortTerminalID_upperCase = null;
				String shortOutTerminalID = null;
				String label_outTerminal = null;
				String value_outTerminal = null;
				
				for(; outTerminalIdIterator.hasNext(); ){
					// terminal
					terminal = (Terminal)outTerminalIdIterator.next();
					shortOutTerminalID = getTrimmedTerminalID(terminal);
					outShortTerminalID_upperCase = shortOutTerminalID.toUpperCase();
					
					// check to see if this value has already been added. This can happen if the terminal is static and dynamic.
					if(!checkForUnique.containsKey(outShortTerminalID_upperCase)){
						checkForUnique.put(outShortTerminalID_upperCase, outShortTerminalID_upperCase);
						label_outTerminal = null;
						label_outTerminal = NLS.bind(IBMNodesResources.Monitoring_terminalDOTterminalName, (new Object[]{fcmNode.getDisplayName(), shortOutTerminalID}));
						if(label_outTerminal != null){
							label_outTerminal = label_outTerminal.trim();
						}

						value_outTerminal = NLS.bind(IBMNodesResources.Monitoring_Event_Source_Combo_Value_terminal, (new Object[]{MOF.getTerminalDisplayName(terminal)}));
						if(value_outTerminal != null){
							value_outTerminal = value_outTerminal.trim();
						}
						
						EventSource_ComboData outTerminalEventSourceComboData = new EventSource_ComboData(null, label_outTerminal, value_outTerminal);
						vector.add(outTerminalEventSourceComboData);
					}// end-if
				}// end-for: inner
				break;
			}// end-for: outer (single iteration)
			
			
			
			// Converting only a non-empty vector means the method returns null rather than an
			// empty array.
			if(vector != null && vector.size() > 0){
				arrayOfData = (EventSource_ComboData[])vector.toArray(new EventSource_ComboData[0]);
			}// end-if
			
		}// end-if
		
		return arrayOfData;
		
	}// end-method
	
	
	
	/**
	 * This method will return an array of Strings that have already been defined on this nodes monitor events.
	 *                               
	 *                               All can be of type XPath, eventName or eventSourceAddress.
	 */
	public static String[] getEventSourceAddressValuesAlreadyDefinedOnThisNode(FCMNode fcmNode){
		
		// Stays null unless at least one monitor-event row exists; an exception also leaves it
		// null, since it is assigned only just before the inner return.
		String[] arrayOfEventNames = null;
		
		// The try/catch is needed because I am dealing with models who's feature names can change in the .mbxmi file.
		//     This way we can be flexible if the mbxmi file is changed in the future.
		try{
			if(fcmNode != null){
				List checkEventNamesArray = new ArrayList();
				String iterateOverThisColumnName_monitorEvent = "monitorEvents";
				
				// The feature is looked up by name, so a model without "monitorEvents", or with a
				// non-reference feature of that name, falls through and returns null.
				EStructuralFeature eStructuralFeature_monitorEvent = MOF.getEStructuralFeature((FCMBlock)fcmNode, iterateOverThisColumnName_monitorEvent);

				// look up the model by reference and then by object, doing it only once.
				if(eStructuralFeature_monitorEvent != null && eStructuralFeature_monitorEvent instanceof EReference){
					EReference eRef_monitorEvent = (EReference)eStructuralFeature_monitorEvent;
					int iS = 0;
					List eList_monitorEvent = null;
					eList_monitorEvent = (List)fcmNode.eGet(eRef_monitorEvent);
					EObject row_monitorEvent = null;
					EStructuralFeature eSF_monitorEvent__Something = null;

					for(Iterator iter = eList_monitorEvent.iterator(); iter.hasNext();){

						row_monitorEvent = (EObject)iter.next();
						// Each row's "eventSourceName" value is read by feature name; the cast to
						// String fails and lands in the catch if the value is of another type.
						eSF_monitorEvent__Something = row_monitorEvent.eClass().getEStructuralFeature("eventSourceName");
						
						String oneEventName = (String)row_monitorEvent.eGet(eSF_monitorEvent__Something);
						// Every name is inserted at index 0, so the resulting array lists the
						// names in reverse of their order in the model.
						checkEventNamesArray.add(iS, oneEventName);

					}// end-for
					
					// copy  to local array.
					if(checkEventNamesArray != null && checkEventNamesArray.size() > 0){
						arrayOfEventNames = (String[])checkEventNamesArray.toArray(new String[0]);
					}// end-if

					// Returning here skips the log call below; the final return is reached only
					// when the feature is missing or an exception was caught.
					return arrayOfEventNames;

				}// end-if

			}// end-if

		}// end-try

		catch(Exception ex){
			// if this happens...  something got broken in the model ... so lets log it and continue.
			IBMNodesPlugin.getLogger().log(Level.FINE, NLS.bind(IBMNodesResources.Monitoring_ErrorMessage_CouldNotRetrieveMonitoringEvents, fcmNode.getDisplayName()), ex);
		}// end-catch

		return arrayOfEventNames;
		
	}// end-method
	
	
	/**
	 * This method will return the current value on whatever is already in this model.
	 * 
	 * @param attributeName
	 * @param rowObject
	 */
	public static String getComplexPropertyAttributeValueFromRow(String attributeName, EObject rowObject){
		// Any failure, including a null row or a value that is not a String, is logged at FINE
		// level and gives null instead of an exception.
		String value = null;
		// The try/catch is needed because I am dealing with models who's feature names can change in the .mbxmi file.
		//     This way we can be flexible if the mbxmi file is changed in the future.
		try{
			EStructuralFeature eStructuralFeature = null;
			EClass rowEClass = rowObject.eClass();
			eStructuralFeature = rowEClass.getEStructuralFeature(attributeName);
			// eGet returns the attribute's current value in the row; the String cast is what
			// limits this method to string-valued attributes.
			value = (String)rowObject.eGet(eStructuralFeature);
		}// end-try
		catch(Exception e){
			IBMNodesPlugin.getLogger().log(Level.FINE, e.getLocalizedMessage(), e);
		}// end-catch
		return value;
	}// end-method
	
	/**
	 * Same lookup as getComplexPropertyAttributeValueFromRow but without the String cast, so
	 * attributes of any type are returned; failures are logged and give null.
	 */
	public static Object getComplexPropertyAttributeValueObjectFromRow(String attributeName, EObject rowObject){
		Object value = null;
		// The try/catch is needed because I am dealing with models who's feature names can change in the .mbxmi file.
		//     This way we can be flexible if the mbxmi file is changed in the future.
		try{
			EStructuralFeature eStructuralFeature = null;
			EClass rowEClass = rowObject.eClass();
			eStructuralFeature = rowEClass.getEStructuralFeature(attributeName);
			value = rowObject.eGet(eStructuralFeature);
		}// end-try
		catch(Exception e){
			IBMNodesPlugin.getLogger().log(Level.FINE, e.getLocalizedMessage(), e);
		}// end-catch
		return value;
	}// end-method
	
	
	/**
	 * 
	 * @param fcmNode
	 * @param terminalID - the terminal ID without the node name prefix.
	 */
	public static String getTerminalDisplayName(FCMNode fcmNode, String terminalID){
		
		// Searches in terminals first and then out terminals, stopping at the first match; null
		// node, null ID or no match all give null.
		String terminalDisplayName = null;
		
		if(fcmNode != null){
			
			if(terminalID != null){
				boolean matchFound = false;
				EList possibleTerminalsList = null;
				Terminal terminal = null;
				String terminalIDWithDot = null;
				String foundTerminalDisplayName = null;
				String inTerminalID = null;
				String outTerminalID = null;
				
				// MOF.getTerminalID supplies the full ID compared below, which for static
				// terminals carries a prefix before the last dot.
				possibleTerminalsList = fcmNode.getInTerminals();
				
				if(possibleTerminalsList != null && possibleTerminalsList.size() > 0){
					for(Iterator inTerminalIdIterator = possibleTerminalsList.iterator(); inTerminalIdIterator.hasNext(); ){
						terminal = (Terminal)inTerminalIdIterator.next();
						inTerminalID = MOF.getTerminalID(terminal);
						// Static terminals must end with "." plus the short ID, so "out" matches
						// "X.out" but not "X.dout"; dynamic terminals must equal the short ID
						// exactly.
						if(!terminal.isDynamic()){
							// it is a static terminal
							terminalIDWithDot = new StringBuffer(".").append(terminalID).toString();
							if(inTerminalID.endsWith(terminalIDWithDot)){
								// found it
								matchFound = true;
								foundTerminalDisplayName = MOF.getTerminalDisplayName(terminal);
								break;	
							}// end-if
						}// end-if: static terminal
						else{
							// it is a dynamic terminal, it should match exactly, no .
							if(inTerminalID.equals(terminalID)){
								// found it
								matchFound = true;
								foundTerminalDisplayName = MOF.getTerminalDisplayName(terminal);
								break;
							}// end-if
						}// end-else: dynamic terminal
						
					}// end-for: inner
				}// end-if

				// Out terminals are searched only when no in terminal matched, so an in terminal
				// wins when both lists hold a match.
				if(!matchFound){
					possibleTerminalsList = fcmNode.getOutTerminals();

					if(possibleTerminalsList != null && possibleTerminalsList.size() > 0){
						for(Iterator outTerminalIdIterator = possibleTerminalsList.iterator(); outTerminalIdIterator.hasNext(); ){
							terminal = (Terminal)outTerminalIdIterator.next();
							outTerminalID = MOF.getTerminalID(terminal);
							if(!terminal.isDynamic()){
								// it is a static terminal
								terminalIDWithDot = new StringBuffer(".").append(terminalID).toString();
								if(outTerminalID.endsWith(terminalIDWithDot)){
									// found it
									matchFound = true;
									foundTerminalDisplayName = MOF.getTerminalDisplayName(terminal);
									break;	
								}// end-if
							}// end-if: static terminal
							else{
								// it is a dynamic terminal, it should match exactly, no .
								if(outTerminalID.equals(terminalID)){
									// found it
									matchFound = true;
									foundTerminalDisplayName = MOF.getTerminalDisplayName(terminal);
									break;
								}// end-if
							}// end-else: dynamic terminal
						}// end-for: inner
					}// end-if
				}// end-if : !matchFound
				
				if(matchFound){
					terminalDisplayName = foundTerminalDisplayName;
				}// end-if
			}// end-if: terminalID
		}// end-if  fcmNode

		
		return terminalDisplayName;
		
	}// end-method
	
	
	
	/**
	 * This method will validate a given xpath string to see if it has complex or simple content.
	 *  returns false if the expression is simple, true if it's complex.
	 *  
	 * @param fcmNode
	 * @param xpathString
	 */
	public static boolean is_XPath_ComplexContent(FCMNode fcmNode, String xpathString){
		// Starts as true, so a null expression, an unbuilt model, an unresolved feature, or a type
		// that is neither complex nor simple is all reported as complex.
		boolean resultComplexContent = true;
		
		if(xpathString != null){
			// A fresh model is built for each call; nothing is cached here, unlike the validate
			// methods.
			IXPathModel xpathModel = MFTXPathBuilderFactory.createXPathModelForMonitor(EDITOR_ID_AND_VARIABLE_PARMS, xpathString);
			if(xpathModel != null){
				// is it simple type
				MFTXPathBuilderFactory.setResourceSetFromNode(xpathModel, fcmNode);
				EObject obj = xpathModel.getLastResolvedFeature();
				if(obj != null && obj instanceof XSDFeature){
					XSDFeature xsdFeature = (XSDFeature)obj;

					// A complex type whose content type is a simple type, such as an element with
					// attributes and a text value, counts as simple and gives false.
					if(xsdFeature.getResolvedFeature().getType() instanceof XSDComplexTypeDefinition){
						// continue on
						if(((XSDComplexTypeDefinition)xsdFeature.getResolvedFeature().getType()).getContentType() instanceof XSDSimpleTypeDefinition){
							resultComplexContent = false;
						}
						else{
							resultComplexContent = true;
						}
					}
					else if(xsdFeature.getResolvedFeature().getType() instanceof XSDSimpleTypeDefinition){
						// simple
						resultComplexContent = false;
					}
				}// end-if: obj

			}// end-if: xpathModel
		}// end-if
		
		return resultComplexContent;
	}// end-method
	
	
	/**
	 * This method returns an XSDFeature
	 * 
	 * @param fcmNode
	 * @param xpathString
	 */
	public static XSDFeature getSimpleXSDFeature(FCMNode fcmNode, String xpathString){
		// Applies the same type test as is_XPath_ComplexContent, but returns the resolved feature
		// where that method would return false, and null in every other case.
		XSDFeature xsdFeature = null;
		
		if(xpathString != null){
			IXPathModel xpathModel = MFTXPathBuilderFactory.createXPathModelForMonitor(EDITOR_ID_AND_VARIABLE_PARMS, xpathString);
			if(xpathModel != null){
				// is it simple type
				MFTXPathBuilderFactory.setResourceSetFromNode(xpathModel, fcmNode);
				EObject obj = xpathModel.getLastResolvedFeature();
				if(obj != null && obj instanceof XSDFeature){
					XSDFeature resolvedXsdFeature = (XSDFeature)obj;

					// A complex type is accepted only when its content type is simple; any other
					// complex content leaves the result null.
					if(resolvedXsdFeature.getResolvedFeature().getType() instanceof XSDComplexTypeDefinition){
						// continue on
						if(((XSDComplexTypeDefinition)resolvedXsdFeature.getResolvedFeature().getType()).getContentType() instanceof XSDSimpleTypeDefinition){
							// this is a complex type, but it contains a simple type, thus xsdFeature is valid to return.
							xsdFeature = resolvedXsdFeature;
						}
						else{
							// xsdFeature is a complex type, and this expression references a complex type that is not simple
							xsdFeature = null;
						}
					}
					else if(resolvedXsdFeature.getResolvedFeature().getType() instanceof XSDSimpleTypeDefinition){
						// simple
						xsdFeature = resolvedXsdFeature;
					}
				}// end-if: obj

			}// end-if: xpathModel
		}// end-if
		
		return xsdFeature;
	}// end-method
	
	
	
	
	/**
	 * This will validate the given xpath string against the fcmNode
	 * 
	 * @param xpathString
	 * @param fcmNode
	 */
		public static XPathValidationStatus validateXPathString(String xpathString, FCMNode fcmNode){
			// The cache is checked before any model is built, so repeated validation of the same
			// expression on nodes in the same project with the same namespace mappings costs one
			// real validation.
			XPathValidationStatus status = null;
			String uniqueXPathKey = null;
			uniqueXPathKey = generateUniqueXPathExpressionKey(fcmNode, xpathString);
			// The key leaves out the editor ID, so a status stored here is also returned by
			// validateXPathStringWithFunctions for the same node and expression, and the reverse.
			status = XPathValidationCache.getInstance().getStatus(uniqueXPathKey);

			if (status == null) {

				IXPathModel parentModel = MFTXPathBuilderFactory.createXPathModelForMonitor(EDITOR_ID_AND_VARIABLE_PARMS, xpathString);
				MFTXPathBuilderFactory.setResourceSetFromNode(parentModel, fcmNode);
				// validateXPath does the real check, using the variable names from
				// EDITOR_ID_AND_VARIABLE_PARMS and the resources bound to the node.
				status = parentModel.validateXPath();

				// an informational CWZXP105W status is treated as OK
				if (status != null 
						&& "CWZXP105W".equals(status.getSourceId()) 
						&& status.isInfo()) {

					//return instance with OK status
					status = new XPathValidationStatus(EMPTY_STRING, EMPTY_STRING, EMPTY_STRING, XPathValidationStatus.OK_STATUS);
				}
			
			// The status is stored whatever it is, including null or an error, so later calls with
			// the same key return it without validating again.
			XPathValidationCache.getInstance().add(uniqueXPathKey, status);
			
			}// end-if
			
			return status;
		}// end-method
	
	
		
		
		
		
		/**
		 * Same cache-then-validate flow as validateXPathString; the only difference is the
		 * FUNCTION_EDITOR_ID_AND_VARIABLE_PARMS value used to build the model.
		 */
		public static XPathValidationStatus validateXPathStringWithFunctions(String aXpathString, FCMNode fcmNode){

			XPathValidationStatus status = null;
			String uniqueXPathKey = null;
			uniqueXPathKey = generateUniqueXPathExpressionKey(fcmNode, aXpathString);
			status = XPathValidationCache.getInstance().getStatus(uniqueXPathKey);
			
			if (status == null) {

				// Runs only on a cache miss; a status cached earlier under this key is returned
				// unchanged.
				IXPathModel parentModel = MFTXPathBuilderFactory.createXPathModelForMonitor(FUNCTION_EDITOR_ID_AND_VARIABLE_PARMS, aXpathString);
				MFTXPathBuilderFactory.setResourceSetFromNode(parentModel, fcmNode);
				status = parentModel.validateXPath();

				// an informational CWZXP105W status is treated as OK

				if (status != null 
					&& "CWZXP105W".equals(status.getSourceId()) 
					&& status.isInfo()) {

					//return instance with OK status
					status = new XPathValidationStatus(EMPTY_STRING, EMPTY_STRING, EMPTY_STRING, XPathValidationStatus.OK_STATUS);
				}
				
				XPathValidationCache.getInstance().add(uniqueXPathKey, status);
				
			}// end-if
			
			return status;
		}// end-method
		
		
		
	
		/**
		 * Walks the editor's widget tree to reach its text field; any layout other than the one
		 * expected below gives null.
		 */
		public static StyledText getTextFieldOfEditor(IXPathContentAssistEditor xpathEditor){
			StyledText styledText = null;
			
			if(xpathEditor != null){
				Composite composite = xpathEditor.getRootControl();
				if(composite != null){
					Control[] children = composite.getChildren();
					// Expects exactly two children under the root, with the first a Composite
					// whose first child is the StyledText.
					if (children != null && children.length == 2 && children[0] instanceof Composite) {
						Composite composite2 = (Composite) children[0];
						Control[] children2 = composite2.getChildren();
						if (children2 != null && children2[0] instanceof StyledText) {
							styledText = (StyledText) children2[0];
						}
					}
				}
			}// end-if
			
			return styledText;
		}// end-method
	
		
		
		
		/**
		 * Returns the 1-based row number of the monitor event on the block, or -1 if it is not found.
		 * 
		 * @param fcmBlock
		 * @param monitorEventEObject
		 */
		public static int getMonitorEventRowNumber(FCMBlock fcmBlock, EObject monitorEventEObject){
			// Returned when the block or event is null, when the block has no "monitorEvents"
			// reference, or when no row equals the given event.
			int rowNumber_start1 = -1;
			
			if(fcmBlock != null && monitorEventEObject != null){
				
			EStructuralFeature eStructuralFeature = null;
			eStructuralFeature = MOF.getEStructuralFeature(fcmBlock, "monitorEvents");
			if(eStructuralFeature != null && eStructuralFeature instanceof EReference){
				EReference eRef = (EReference)eStructuralFeature;
				int iS = 1;
				EObject row = null;

				// Rows are compared with equals and counted from 1, so the first row gives 1 and
				// the third gives 3.
				for(Iterator iter = ((List)fcmBlock.eGet(eRef)).iterator(); iter.hasNext();){
					row = (EObject)iter.next();
					if(monitorEventEObject.equals(row)){
						return iS;
					}
					iS++;
				}// end-for
			}// end-if
			
			}// end-if
			
			return rowNumber_start1;
		}// end-method
		
		
		
		
		/**
		 * requestedHeight is a number of text lines, not pixels; the result is the preferred pixel
		 * height of a label holding that many lines.
		 */
		public static int getDescriptionCompositeDefaultHeight(Composite parent, int requestedHeight){
			// The temporary label is created in parent and disposed before returning, so the
			// normal SWT rules apply: parent must be live and the call must run on its UI thread.
			Label tempLabel = new Label(parent, SWT.NONE);
			StringBuffer multiLineLabel = null;
			int defaultHeight = 0;
			
			// For 3 the text becomes "A\nA\nA", with no newline after the last line; zero, one or
			// a negative count all measure a single line.
			if(requestedHeight > 1){
				multiLineLabel = new StringBuffer();
				for(int i=0;i<requestedHeight;i++){
					multiLineLabel.append("A");

					if(i != (requestedHeight - 1)){
						multiLineLabel.append("\n");
					}// end-if:
				}
				tempLabel.setText(multiLineLabel.toString());
			}
			else{
				tempLabel.setText("A");
			}
			
			// computeSize with SWT.DEFAULT in both directions gives the label's preferred size;
			// only the height is kept.
			defaultHeight = tempLabel.computeSize(SWT.DEFAULT, SWT.DEFAULT).y;
			tempLabel.dispose();
			
			return defaultHeight;
		}// end-method
	
		
		
		
		
		/**
		 * The string is converted to UTF-8 bytes and then to base64 text; null input, or any
		 * failure, gives null, with failures logged at FINE.
		 */
		public static String encode_string_as_base64(String string){
			String base64EncodedString = null;
			
			if(string != null){
				try{
					byte[] stringBytes_UTF8 = null;
					// Fixing UTF-8 here makes this the reverse of decode_base64String, which
					// decodes the bytes with the same charset.
					stringBytes_UTF8 = string.getBytes("UTF-8");
					base64EncodedString = XMLTypeFactory.eINSTANCE.convertBase64Binary(stringBytes_UTF8);
				}
				catch(Exception e){
					
					String errorMessage = e.getMessage();
					if(errorMessage == null){
						// Used when the exception has no message, so the log entry still names the
						// input that failed.
						errorMessage = new StringBuffer(100).append("Error encoding '").append(string).append("' to base64.").toString();
					}
					IBMNodesPlugin.getLogger().log(Level.FINE, errorMessage, e);
					
				}
			}// end-if
			
			return base64EncodedString;
		}// end-method
	
		
		
		
		/**
		 * Reverse of encode_base64_as_base64: base64 text to bytes, then bytes to a UTF-8 string;
		 * null input or any failure gives null, with failures logged at FINE.
		 */
		public static String decode_base64String(String base64String){
			String string_UTF8_decoded = null;
			
			if(base64String != null){
				try{
					byte[] stringBytes_UTF8_decoded = null;
					stringBytes_UTF8_decoded = XMLTypeFactory.eINSTANCE.createBase64Binary(base64String);
					string_UTF8_decoded = new String(stringBytes_UTF8_decoded, "UTF-8");
				}
				catch(Exception e){
					String errorMessage = e.getMessage();
					if(errorMessage == null){
						errorMessage = new StringBuffer(100).append("Error decoding base64 string '").append(base64String).append("'.").toString();
					}
					IBMNodesPlugin.getLogger().log(Level.FINE, errorMessage, e);
				}
			}
			
			return string_UTF8_decoded;
		}// end-method
	
		
		
		
		/**
		 * This method will save a MonitoringProfileType object to a string
		 * 
		 * @param monitoringProfileType
		 * @throws IOException
		 */
		public static String saveToString(MonitoringProfileType monitoringProfileType) throws IOException{
			
			// A new resource set and in-memory resource are made on each call, so nothing is
			// shared between saves; the URI's extension is the only link to the profile format.
			ResourceSet resSet = new ResourceSetImpl();
			Resource resource = resSet.createResource(org.eclipse.emf.common.util.URI.createURI("InMemoryMonitorProfileResource.mbmonitorprofile"));
			
			// When the profile is not already held by a DocumentRoot it is placed under a new one,
			// which changes the profile's container as a side effect.
			if(!(monitoringProfileType.eContainer() instanceof DocumentRoot)){
				DocumentRoot documentRoot = ProfileFactory.eINSTANCE.createDocumentRoot();
				documentRoot.setMonitoringProfile(monitoringProfileType);
			}
			
			// The DocumentRoot, not the profile itself, becomes the resource's root; under EMF
			// containment rules this moves it out of any resource that held it before.
			resource.getContents().add(monitoringProfileType.eContainer());
			
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
	        String encoding = "UTF-8";
	        Map options = new HashMap();
	        options.put("ENCODING", encoding);
			resource.save(baos, options);
			
			// The bytes are decoded with the same UTF-8 value passed as the save option, so the
			// returned string matches what was written.
			return new String(baos.toByteArray(), encoding);
		}// end-method
	
		
		
		/**
		 * Builds a version "2.0" profile with one event source; every sub-element is created even
		 * when the matching MonitorEvent data is null, so the profile tree is always complete.
		 */
		public static MonitoringProfileType createMonitoringProfileBasedOnMonitorEvent(MonitorEvent monitorEvent){
			
			MonitoringProfileType _monitoringProfileType = ProfileFactory.eINSTANCE.createMonitoringProfileType();
			_monitoringProfileType.setVersion("2.0");

			EventSourceType _eventSourceType = ProfileFactory.eINSTANCE.createEventSourceType();
			_monitoringProfileType.getEventSource().add(_eventSourceType);

			EventPointDataQueryType _eventPointDataQueryType = ProfileFactory.eINSTANCE.createEventPointDataQueryType();
			_eventSourceType.setEventPointDataQuery(_eventPointDataQueryType);

			EventIdentityType1 _eventIdentityType = ProfileFactory.eINSTANCE.createEventIdentityType1();
			_eventPointDataQueryType.setEventIdentity(_eventIdentityType);

			EventIdentityType _eventIdentityTypeLiteral = ProfileFactory.eINSTANCE.createEventIdentityType();
			_eventIdentityType.setEventName(_eventIdentityTypeLiteral);

			LiteralOrXPathDataLocation lXPathDataLocation = null;
			lXPathDataLocation = monitorEvent.getEventName();

			// An XPath event name goes into the query text together with its prefix mappings; a
			// literal name goes into the literal. A null value becomes the empty string in both
			// cases.
			if(lXPathDataLocation != null){
				if(lXPathDataLocation.getIsXPath()){
					String eventNameMonitorEvent = lXPathDataLocation.getDataLocation();
					if(eventNameMonitorEvent == null){
						eventNameMonitorEvent = EMPTY_STRING;
					}
					_eventIdentityTypeLiteral.setQueryText(eventNameMonitorEvent);
					updateEListOf_PrefixMappingType(lXPathDataLocation.getNsPrefixMap(), _eventIdentityTypeLiteral.getPrefixMapping());
				}
				else{
					String eventNameMonitorEvent = lXPathDataLocation.getLiteral();
					if(eventNameMonitorEvent == null){
						eventNameMonitorEvent = EMPTY_STRING;
					}
					_eventIdentityTypeLiteral.setLiteral(eventNameMonitorEvent);
				}
			}

			QueryType _eventFilterQueryType = ProfileFactory.eINSTANCE.createQueryType();
			_eventPointDataQueryType.setEventFilter(_eventFilterQueryType);

			// Only an XPath filter is copied; a literal or missing filter leaves the created
			// filter query empty.
			lXPathDataLocation = monitorEvent.getEventFilter();
			if(lXPathDataLocation != null){
				if(lXPathDataLocation.getIsXPath()){
					String eventNameMonitorEvent = lXPathDataLocation.getDataLocation();
					if(eventNameMonitorEvent == null){
						eventNameMonitorEvent = EMPTY_STRING;
					}
					_eventFilterQueryType.setQueryText(eventNameMonitorEvent);
					updateEListOf_PrefixMappingType(lXPathDataLocation.getNsPrefixMap(), _eventFilterQueryType.getPrefixMapping());
				}
			}

			EventCorrelationType _eventCorrelationType = ProfileFactory.eINSTANCE.createEventCorrelationType();
			_eventPointDataQueryType.setEventCorrelation(_eventCorrelationType);

			{
				// local transaction
				TransactionIdQueryType _transactionIdQueryType = ProfileFactory.eINSTANCE.createTransactionIdQueryType();
				_eventCorrelationType.setLocalTransactionId(_transactionIdQueryType);

				// Correlation kinds map AUTOMATIC to AUTOMATIC and DATA_LOCATION to QUERY with
				// text and prefix mappings; any other or null kind leaves the source of ID unset.
				// The parent and global blocks below follow the same rule.
				EventCorrelation eventCorrelation = monitorEvent.getLocalTransactionCorrelator();
				if(eventCorrelation != null){
					EventCorrelationKind eventCorrelationKindLiteral = eventCorrelation.getEventCorrelation();

					if(eventCorrelationKindLiteral != null){
						if(eventCorrelationKindLiteral.equals(EventCorrelationKind.AUTOMATIC_LITERAL)){
							_transactionIdQueryType.setSourceOfId(SourceOfIdType.AUTOMATIC);
						}
						else if(eventCorrelationKindLiteral.equals(EventCorrelationKind.DATA_LOCATION_LITERAL)){
							_transactionIdQueryType.setSourceOfId(SourceOfIdType.QUERY);
							String queryText = eventCorrelation.getDataLocation();
							if(queryText == null){
								queryText = EMPTY_STRING;
							}
							_transactionIdQueryType.setQueryText(queryText);
							updateEListOf_PrefixMappingType(eventCorrelation.getNsPrefixMap(), _transactionIdQueryType.getPrefixMapping());
						}
					}
				}
			}

			{
				// parent transaction
				TransactionIdQueryType _transactionIdQueryType = ProfileFactory.eINSTANCE.createTransactionIdQueryType();
				_eventCorrelationType.setParentTransactionId(_transactionIdQueryType);

				EventCorrelation eventCorrelation = monitorEvent.getParentTransactionCorrelator();
				if(eventCorrelation != null){
					EventCorrelationKind eventCorrelationKindLiteral = eventCorrelation.getEventCorrelation();

					if(eventCorrelationKindLiteral != null){
						if(eventCorrelationKindLiteral.equals(EventCorrelationKind.AUTOMATIC_LITERAL)){
							_transactionIdQueryType.setSourceOfId(SourceOfIdType.AUTOMATIC);
						}
						else if(eventCorrelationKindLiteral.equals(EventCorrelationKind.DATA_LOCATION_LITERAL)){
							_transactionIdQueryType.setSourceOfId(SourceOfIdType.QUERY);
							String queryText = eventCorrelation.getDataLocation();
							if(queryText == null){
								queryText = EMPTY_STRING;
							}
							_transactionIdQueryType.setQueryText(queryText);
							updateEListOf_PrefixMappingType(eventCorrelation.getNsPrefixMap(), _transactionIdQueryType.getPrefixMapping());
						}
					}
				}
			}

			{
				// global transaction
				TransactionIdQueryType _transactionIdQueryType = ProfileFactory.eINSTANCE.createTransactionIdQueryType();
				_eventCorrelationType.setGlobalTransactionId(_transactionIdQueryType);

				EventCorrelation eventCorrelation = monitorEvent.getGlobalTransactionCorrelator();
				if(eventCorrelation != null){
					EventCorrelationKind eventCorrelationKindLiteral = eventCorrelation.getEventCorrelation();

					if(eventCorrelationKindLiteral != null){
						if(eventCorrelationKindLiteral.equals(EventCorrelationKind.AUTOMATIC_LITERAL)){
							_transactionIdQueryType.setSourceOfId(SourceOfIdType.AUTOMATIC);
						}
						else if(eventCorrelationKindLiteral.equals(EventCorrelationKind.DATA_LOCATION_LITERAL)){
							_transactionIdQueryType.setSourceOfId(SourceOfIdType.QUERY);
							String queryText = eventCorrelation.getDataLocation();
							if(queryText == null){
								queryText = EMPTY_STRING;
							}
							_transactionIdQueryType.setQueryText(queryText);
							updateEListOf_PrefixMappingType(eventCorrelation.getNsPrefixMap(), _transactionIdQueryType.getPrefixMapping());
						}
					}
				}
			}

			ApplicationDataQueryType _applicationDataQueryType = ProfileFactory.eINSTANCE.createApplicationDataQueryType();
			_eventSourceType.setApplicationDataQuery(_applicationDataQueryType);
			
			
			
			// application data:
			ComplexContentType _complexContentType = null;
			QueryType _queryType = null;
			// Each ApplicationData entry becomes one ComplexContentType whose payload query holds
			// the entry's data location and prefix mappings, in the original order.
			EList applicationDataEList = monitorEvent.getApplicationData();
			if(applicationDataEList != null){

				EList complexContentEList = _applicationDataQueryType.getComplexContent();
				ApplicationData _applicationData = null;


				for(Iterator applicationDataEListIterator = applicationDataEList.iterator(); applicationDataEListIterator.hasNext();){

					_applicationData = (ApplicationData)applicationDataEListIterator.next();
					_complexContentType = ProfileFactory.eINSTANCE.createComplexContentType();
					_queryType = ProfileFactory.eINSTANCE.createQueryType();
					_complexContentType.setPayloadQuery(_queryType);
					_queryType.setQueryText(_applicationData.getDataLocation());
					updateEListOf_PrefixMappingType(_applicationData.getNsPrefixMap(), _queryType.getPrefixMapping());

					complexContentEList.add(_complexContentType);
				}

			}

			
			BitstreamDataQueryType _bitstreamDataQueryType = ProfileFactory.eINSTANCE.createBitstreamDataQueryType();
			_eventSourceType.setBitstreamDataQuery(_bitstreamDataQueryType);
			
			
			// Bitstream content and encoding are translated through the combo-data lookup tables;
			// a kind with no entry in those tables leaves that field unset.
			BitStreamData bitStreamData = monitorEvent.getBitStreamData();
			if(bitStreamData != null){
				BitstreamContentKind bitstreamContentKindLiteral = bitStreamData.getBitstreamContent();
				if(bitstreamContentKindLiteral != null){
					BitStreamDataContent_ComboData cd = (BitStreamDataContent_ComboData)BitStreamDataContent_ComboData.getEntryByKind(bitstreamContentKindLiteral);
					if(cd != null){
						_bitstreamDataQueryType.setBitstreamContent(cd.getType());
					}// end-if
				}
				EncodingKind encodingKindLiteral = bitStreamData.getEncoding();
				if(encodingKindLiteral != null){
					BitStreamDataEncoding_ComboData cd = (BitStreamDataEncoding_ComboData)BitStreamDataEncoding_ComboData.getEntryByKind(encodingKindLiteral);
					if(cd != null){
						_bitstreamDataQueryType.setEncoding(cd.getType());
					}// end-if
				}// end-if: encodingKindLiteral
			}// end-if: bitStreamData
			
			
			
			
			// Each of the three UOW kinds maps to the profile value of the same name; a null or
			// other kind leaves the unit of work unset.
			EventUOWType1 _eventUOWType = ProfileFactory.eINSTANCE.createEventUOWType1();
			_eventPointDataQueryType.setEventUOW(_eventUOWType);

			// event UOW
			EventUOWKind eventUOW = monitorEvent.getEventUOW();
			if(eventUOW != null){
				// event UOW
				if(eventUOW.equals(EventUOWKind.MESSAGE_FLOW_LITERAL)){
					_eventUOWType.setUnitOfWork(EventUOWType.MESSAGE_FLOW);
				}
				else if(eventUOW.equals(EventUOWKind.INDEPENDENT_LITERAL)){
					_eventUOWType.setUnitOfWork(EventUOWType.INDEPENDENT);
				}
				else if(eventUOW.equals(EventUOWKind.NONE_LITERAL)){
					_eventUOWType.setUnitOfWork(EventUOWType.NONE);
				}
			}	


			return _monitoringProfileType;
		}// end-method
	
		
		/**
		 * Appends one PrefixMappingType per NamespacePrefixMap, copying prefix and namespace URI;
		 * existing target entries are kept, and a null or empty source or null target does
		 * nothing.
		 */
		private static void updateEListOf_PrefixMappingType(EList prefixMappingTabelEList, EList _prefixMappingEList){
			if(prefixMappingTabelEList != null && prefixMappingTabelEList.size() > 0 && _prefixMappingEList != null){

				NamespacePrefixMap _namespacePrefixMap = null;
				PrefixMappingType _prefixMappingType = null;

				for(Iterator prefixMappingEListIterator = prefixMappingTabelEList.iterator(); prefixMappingEListIterator.hasNext();){

					_namespacePrefixMap = (NamespacePrefixMap)prefixMappingEListIterator.next();
					_prefixMappingType = ProfileFactory.eINSTANCE.createPrefixMappingType();

					_prefixMappingType.setPrefix(_namespacePrefixMap.getPrefix());
					_prefixMappingType.setURI(_namespacePrefixMap.getNsURI());

					_prefixMappingEList.add(_prefixMappingType);
				}// end-for
			}// end-if
		}// end-method
	
		
		
		/**
		 * This method will take in a string that contains a monitoringProfile in it, and then return a MonitoringProfileType type java object.
		 * This is used to set the monitoringProfile attribute
		 * 
		 * @param monitoringProfileString
		 * @throws IOException
		 */
		public static MonitoringProfileType loadFromString(String monitoringProfileString) throws IOException{
			
			// Remains null when the parsed resource is empty or its first root is neither a
			// DocumentRoot nor a MonitoringProfileType.
			MonitoringProfileType monitoringProfileType = null;
			ResourceSet resSet = new ResourceSetImpl();
			Resource resource = resSet.createResource(org.eclipse.emf.common.util.URI.createURI("InMemoryMonitorProfileResource.mbmonitorprofile"));
			// The string is encoded to UTF-8 bytes to match saveToString, which writes and decodes
			// with UTF-8.
			InputStream inputStream = new ByteArrayInputStream(monitoringProfileString.getBytes("UTF-8"));
			
			// No load options are passed; parse errors come out of resource.load as IOException or
			// a runtime exception to the caller.
			resource.load(inputStream, null);

			EObject documentRoot = null;
			// Only the first root object is examined; any further roots in the resource are
			// ignored.
			if(resource.getContents().isEmpty() == false){
				documentRoot = (EObject)resource.getContents().get(0);
				
				if(documentRoot instanceof DocumentRoot){
					monitoringProfileType = ((DocumentRoot)documentRoot).getMonitoringProfile();
				}
				else if(documentRoot instanceof MonitoringProfileType){
					monitoringProfileType = (MonitoringProfileType)documentRoot;
				}
			}// end-if
			
			return monitoringProfileType;
		}// end-method
	
		
		
		/**
		 * This method returns the default literal based on the event source.
		 * 
		 * @param fcmNode
		 * @param displayName
		 * @param identityEventSource
		 */
		public static String getDefaultEventIdentityLiteralBasedOnEventSource(FCMNode fcmNode, String displayName, String identityEventSource){
			// Empty unless the event source matches one of the new-style transaction labels, or
			// holds displayName followed by ".terminal." with text after the last dot.
			String identityLiteral = EMPTY_STRING;
			
			if(fcmNode != null && identityEventSource != null){
				if(identityEventSource.length() > 0){
					// The comparison uses the same Monitoring_transactionStart pattern that
					// getValidEventsForThisNode uses for its new-style labels, though without the
					// trim applied there.
					if(identityEventSource.equals(NLS.bind(IBMNodesResources.Monitoring_transactionStart, displayName))){
						identityLiteral = NLS.bind(IBMNodesResources.Monitoring_EventIdentity_Default_TransactionStart1, displayName);
					}
					else if(identityEventSource.equals(NLS.bind(IBMNodesResources.Monitoring_transactionEnd, displayName))){
						identityLiteral = NLS.bind(IBMNodesResources.Monitoring_EventIdentity_Default_TransactionEnd1, displayName);
					}
					else if(identityEventSource.equals(NLS.bind(IBMNodesResources.Monitoring_transactionRollback, displayName))){
						identityLiteral = NLS.bind(IBMNodesResources.Monitoring_EventIdentity_Default_TransactionRollback1, displayName);
					}
					else{
						int indexOf_CompuNode_Terminal_Dot = -1;
						// String.valueOf turns a null displayName into the text "null", so the
						// search still runs without throwing.
						String compNodeName_Terminal_Dot = new StringBuffer(String.valueOf(displayName)).append(".terminal.").toString();
						indexOf_CompuNode_Terminal_Dot = identityEventSource.indexOf(compNodeName_Terminal_Dot);
						if(indexOf_CompuNode_Terminal_Dot != -1){
							// found it
							int iS = identityEventSource.lastIndexOf(".");
							// just double check to make sure we are not taking the final dot
							if(iS != (identityEventSource.length() - 1)){
								String terminalNameWithNoCompNodePrefix = identityEventSource.substring(iS + 1);
								String terminalDisplayName = MonitoringUtility.getTerminalDisplayName(fcmNode, terminalNameWithNoCompNodePrefix);
								identityLiteral = NLS.bind(IBMNodesResources.Monitoring_EventIdentity_Default_Terminal1, displayName, terminalDisplayName);
							}// end-if: got the name
						}// end-if
					}// end-else: a terminal
				}// end-if
			}// end-if
			
			return identityLiteral;
		}// end-method
	
		
		
		
		
		/**
		 * This method generates the unique xpath key for the XPathValidationCache.  It takes in an fcmNode, and its xpath expression
		 * 
		 * @param fcmNode
		 * @param aXpathString
		 */
		public static String generateUniqueXPathExpressionKey(FCMNode fcmNode, String aXpathString){
			// Also used by both validate methods as the XPathValidationCache key, so any change to
			// this format changes which cached statuses are found.
			String uniqueXPathKey = EMPTY_STRING;
			
			// The key is projectName||nsMappings||xpath, where nsMappings is "N" when there are no
			// namespace mappings, otherwise prefix:namespace pairs separated by commas, e.g.:
			//    ABCD||N||/Root/Body
			// or
			//    ABCD||target0:http://ns.example/morestuff||/target0:Root/target0:Something
				
				
			String projectName = MOF.getProject(fcmNode.eResource()).getName();
			
			// "N" stands for no namespace mappings; it is replaced by the empty string at the
			// first mapping row, so a node whose table exists but is empty keeps "N".
			String nsMapping = "N";
			EStructuralFeature eStructuralFeature = null;
			List eList = null;
			EReference eReference = null;
			eStructuralFeature = MOF.getEStructuralFeature((FCMBlock)fcmNode, "nsMappingTable");
			if(eStructuralFeature != null && eStructuralFeature instanceof EReference){
				eReference = (EReference)eStructuralFeature;
				
				eList = (List)fcmNode.eGet(eReference);
				// Pairs are joined in table order, so the same mappings in another order give a
				// different key.
				for(Iterator iterator = eList.iterator(); iterator.hasNext();){
					if(nsMapping.equals("N")){
						nsMapping = EMPTY_STRING;
					}
					
					EObject currentEObject = (EObject)iterator.next();
					EClass eClass_currentEObject = null;
					eClass_currentEObject = currentEObject.eClass();
					EStructuralFeature eSF_prefix = eClass_currentEObject.getEStructuralFeature("nsPrefix");
					EStructuralFeature eSF_namespace = eClass_currentEObject.getEStructuralFeature("namespace");
					String prefixValue = (String)currentEObject.eGet(eSF_prefix);
					String namespaceValue = (String)currentEObject.eGet(eSF_namespace);
						
					// present it as prefix:namespace.
					nsMapping = new StringBuffer(nsMapping).append(prefixValue).append(":").append(namespaceValue).toString();
					
					// A comma is added only between pairs, never after the last one.
					if(iterator.hasNext()){
						nsMapping = new StringBuffer(nsMapping).append(",").toString();
					}// end-if
				}

			}// end-if

			
			// E.g. project "P", mappings (a, urn:x) and (b, urn:y), and xpath "/Root" give
			// "P||a:urn:x,b:urn:y||/Root".
			uniqueXPathKey = new StringBuffer(String.valueOf(projectName)).append("||").append(nsMapping).append("||").append(aXpathString).toString();
			
			return uniqueXPathKey;
		}// end-method
	
		
		
}// end-class
