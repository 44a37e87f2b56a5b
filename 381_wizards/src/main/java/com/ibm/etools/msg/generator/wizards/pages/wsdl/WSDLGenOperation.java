package com.ibm.etools.msg.generator.wizards.pages.wsdl;

import com.ibm.etools.msg.generator.wizards.IMSGGenWizardsConstants;
import com.ibm.etools.msg.generator.wizards.pages.wsdl.WSDLGenCreateOpsPage.FaultRow;
import com.ibm.etools.msg.generator.wizards.pages.wsdl.WSDLGenCreateOpsPage.HeaderFaultRow;
import com.ibm.etools.msg.generator.wizards.pages.wsdl.WSDLGenCreateOpsPage.HeaderRow;
import com.ibm.etools.msg.generator.wizards.pages.wsdl.WSDLGenCreateOpsPage.SummaryRow;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * This class can be used to model the various elements that make up a WSDL 
 * Operation: the Operation itself, the Message "roles" in the form of Input, 
 * Output and Fault elements, and then SOAP Headers and Header Faults.<p> 
 * All of these elements contain common data including a selected Message name.
 * As such, methods in this class provide methods for serializing this data
 * from the UI widgets of the Operation. As well the SOAP Header Groups are
 * serialized and tracked.
 *
 */
public class WSDLGenOperation {
	
	public static final String 		OP_TYPE_REQUESTRESPONSE 
		= IMSGGenWizardsConstants._UI_WSDL_GEN_CREATEOPS_OPTYPE_REQUESTRESPONSE;
	
	public static final String 		OP_TYPE_SOLICITRESPONSE
		= IMSGGenWizardsConstants._UI_WSDL_GEN_CREATEOPS_OPTYPE_SOLICITATION;
	
	public static final String 		OP_TYPE_NOTIFICATION
		= IMSGGenWizardsConstants._UI_WSDL_GEN_CREATEOPS_OPTYPE_NOTIFICATION;
	
	public static final String 		OP_TYPE_ONEWAY
		= IMSGGenWizardsConstants._UI_WSDL_GEN_CREATEOPS_OPTYPE_ONEWAY;
	
	
	private Composite								fMainComp;				// the main composite
	private SummaryRow								fSummaryRow;			// the summary row
	private Text									fOpName;				// the operation name
	private Combo									fOpType;				// the operation type
	private Role									fInput;					// the selected Input Msg
	private Role									fOutput;				// the selected Output Msg
	private Vector<FaultRow>						fFaults;				// the faults
	/**
	 * Keyed by the fault's label composite, the same key removeFault receives; fFaults keeps
	 * insertion order for serialization.
	 */
	private Hashtable<Composite, FaultRow>			fIndexedFaults;			// fault index by label
	private Composite								fAddFaultBtn;
	
	/**
	 * Construct an instance of this utility class to conveniently build up the
	 * WSDL physical model for the Generator. Basically this class helps build
	 * out a model for each Operation, as well as the Input/Output/Faults within
	 * that Operation and then the SOAP Headers and SOAP Header Faults.
	 */
	public WSDLGenOperation(Composite mainComp, SummaryRow summaryRow,
			Text opName, Combo opType, Composite addFaults) {
		
		fMainComp = mainComp;
		fSummaryRow = summaryRow;
		fOpName = opName;
		fOpType = opType;
		fAddFaultBtn = addFaults;
		fFaults = new Vector<FaultRow>();
		fIndexedFaults = new Hashtable<Composite, FaultRow>();
	}
	
	/**
	 * Add a fault.
	 * @param newRow
	 */
	public void addFault(FaultRow newRow) {
		// Both collections must stay in step: the table gives lookup by label, the vector gives
		// order. A second row with the same label replaces the table entry but is still appended
		// to the vector.
		fIndexedFaults.put(newRow.fLabel, newRow);
		fFaults.add(newRow);
	}
	
	/**
	 * Remove a fault.
	 * @param faultLabel
	 */
	public FaultRow removeFault(Composite faultLabel) {
		// An unknown label yields null from the table, and removing null from the vector is a
		// no-op, so the method then returns null and changes nothing.
		FaultRow row = fIndexedFaults.remove(faultLabel);
		fFaults.remove(row);
		return row;
	}
	
	/**
	 * Serialize all the faults within this Operation by iterating over
	 * the collection. So this makes it easy to do that at the aggregated
	 * level for this Operation, as opposed to walking into the Faults
	 * one at a time and doing them individually.
	 */
	public void serializeFaults() {
		for (FaultRow faultRow : fFaults) {
			// Each FaultRow is expected to carry its Role in fFault; a row added without one fails
			// here when serialize is called.
			WSDLGenOperation.Role fault = faultRow.fFault;
			fault.serialize();
		}
	}
	
	/**
	 * Create a new Role element which is used to conveniently model a 
	 * Message level construct in a WSDL Operation. Here the composite
	 * holds the label (eg Input, Output, Fault) and the combo is the
	 * row's message combo where the user typically can pick the Message
	 * for the respective Role.
	 * @param msg
	 * @param label
	 */
	public Role createFault(Combo msg, Composite label) {
		Role fault = new Role(Role.FAULT_TYPE, msg, label);
		return fault;
	}
	
	/**
	 * Is this a notification operation type? Here we basically look at the 
	 * explicit Operation type that the user selects and see if it is a 
	 * Notification or not.
	 */
	public boolean isNotificationOpType() {
		// Compares against the displayed combo text, so this only matches while the combo items
		// use the same strings as the OP_TYPE constants.
		return fOpType.getText().equals(OP_TYPE_NOTIFICATION);
	}
	
	/**
	 * Is this a One Way operation type? Here we basically look at the 
	 * explicit Operation type that the user selects and see if it is a 
	 * One Way or not.
	 */
	public boolean isOneWayOpType() {
		return fOpType.getText().equals(OP_TYPE_ONEWAY);
	}
	
	/**
	 * This method can be used to track whether or not this Operation 
	 * was previously NOT in "Request|Solicit-Response" mode.
	 */
	public boolean previouslyWasNotRequestOrSolicitReponse() {
		// Input and output must both have been set before this is called, or it fails on a null
		// Role. A disposed message combo is taken as the sign that the row was removed because the
		// type lacked that message.
		return (fInput.fMessage.isDisposed() || fOutput.fMessage.isDisposed());
	}
	
	/**
	 * Get the name of this Operation.
	 */
	public Text getOpName() {
		return fOpName;
	}
	
	/**
	 * Get the combo for this Operation type.
	 */
	public Combo getOpType() {
		return fOpType;
	}
	
	/**
	 * Get the main composite holding this Operation.
	 */
	public Composite getMainComp() {
		return fMainComp;
	}

	/**
	 * Get the Summary row for this Operation.
	 */
	public SummaryRow getSummaryRow() {
		return fSummaryRow;
	}
	
	/**
	 * Get the Input for this Operation.
	 */
	public Role getInput() {
		return fInput;
	}
	
	/**
	 * Get the Output for this Operation.
	 */
	public Role getOutput() {
		return fOutput;
	}
	
	/**
	 * Set the Input for this Operation.
	 */
	public void setInput(Composite label, Combo msg) {
		// Replaces any earlier Role outright, so headers attached to the previous Input are
		// dropped with it.
		fInput = new Role(Role.INPUT_TYPE, msg, label);
	}
	
	/**
	 * Set the Output for this Operation.
	 */
	public void setOutput(Composite label, Combo msg) {
		// As with setInput, any headers on the previous Output Role are discarded.
		fOutput = new Role(Role.OUTPUT_TYPE, msg, label);
	}

	/**
	 * Get the Faults for this Operation.
	 */
	public Vector<FaultRow> getFaults() {
		// Returns the live vector; changing it directly bypasses the label index used by
		// removeFault.
		return fFaults;
	}
	
	/**
	 * Get the Add Fault button for this Operation.
	 */
	public Composite getAddFaultBtn() {
		return fAddFaultBtn;
	}

	/**
	 * Set the Add Fault button for this Operation.
	 */
	public void setAddFaultBtn(Composite addFaultBtn) {
		this.fAddFaultBtn = addFaultBtn;
	}
	
	/**
	 * A Role models the respective "roles" of a given Message within the
	 * WSDL Operation -- these roles are of three types: Input, Output and
	 * Fault, and are specified in the respective "labels" for each. Here
	 * we model the explicit Message that has been selected for the given
	 * type of role. This class also supports the notion of SOAP Headers
	 * for that role.
	 *
	 */
	public class Role {
		/**
		 * These values only tell roles apart; the constructor accepts any int.
		 */
		static final int 		INPUT_TYPE = 1;
		static final int 		OUTPUT_TYPE = 2;
		static final int 		FAULT_TYPE = 3;
		
		String					fSelectedMessage;	// used to serialize the props
		Combo 					fMessage;			// row's message combo
		Composite 				fLabel;				// the label (e.g. Input)
		int						fType;				// type of role
		Vector<Header>			fHeaders;
		Hashtable<HeaderRow, Header> fIndexedHeaders;
		
		Role(int type, Combo msg, Composite label) {
			this.fType = type;
			this.fMessage = msg;
			this.fLabel = label;
			fHeaders = new Vector<Header>();
			fIndexedHeaders = new Hashtable<HeaderRow, Header>();
		}
		
		Header addHeader(HeaderRow headerRow) {
			Header header = new Header(this, headerRow);
			// Same pairing as the operation's faults: the table is keyed by row for lookup, the
			// vector keeps order for serialization.
			fIndexedHeaders.put(headerRow, header);
			fHeaders.add(header);
			return header;
		}
		
		Header removeHeader(HeaderRow headerRow) {
			Header header = fIndexedHeaders.remove(headerRow);
			fHeaders.remove(header);
			return header;
		}
		
		Header getHeader(HeaderRow headerRow) {
			return fIndexedHeaders.get(headerRow);
		}
		
		Combo getMessage() {
			return fMessage;
		}
		
		Composite getLabel() {
			return fLabel;
		}
		
		public Vector<Header> getHeaders() {
			return fHeaders;
		}
		
		void serialize() {
			// Once the combo is disposed, the last captured fSelectedMessage stays as it was, and
			// the headers are not visited either.
			if (!fMessage.isDisposed()) {
				fSelectedMessage = fMessage.getText();
				for (Header header : getHeaders()) {
					header.serialize();
				}
			}
		}

		public String getMessageName() {
			// Null, not an empty string, means the row's combo has been disposed; callers must
			// treat the two differently.
			if (fMessage.isDisposed()) {
				return null;
			}
			return fMessage.getText();
		}
	}
	
	/**
	 * A Header is a data structure that is aware of, i.e. aggregates to, 
	 * the Role of a given Message in the WSDL Operation. Typically the
	 * Input and Output are aware of Headers. For convenience so the individual
	 * fields can be serialized (ie written out) when the page changes the 
	 * accessors are provided to read the values from the UI that's used to
	 * capture the explicit Header selections for a given Operation.
	 *
	 */
	public class Header {
		Role fParentRole;
		HeaderRow fHeader;
		Vector<HeaderFault> fFaults;
		Hashtable<HeaderFaultRow, HeaderFault> fIndexedFaults;
		
		String					fSelectedMessage;	// used to serialize the props
		
		Header(Role parentRole, HeaderRow header) {
			this.fParentRole = parentRole;
			this.fHeader = header;
			fFaults = new Vector<HeaderFault>();
			fIndexedFaults = new Hashtable<HeaderFaultRow, HeaderFault>();
		}
		
		HeaderFault addHeaderFault(HeaderFaultRow fault) {
			HeaderFault headerFault = new HeaderFault(this, fault);
			fIndexedFaults.put(fault, headerFault);
			fFaults.add(headerFault);
			return headerFault;
		}
		
		HeaderFault removeHeaderFault(HeaderFaultRow fault) {
			HeaderFault targetFault = fIndexedFaults.remove(fault);
			fFaults.remove(targetFault);
			return targetFault;
		}
		
		Vector<HeaderFault> getFaults() {
			return fFaults;
		}
		
		List<String> getFaultsAsStringList() {
			List<String> stringList = new ArrayList<String>();
			for (HeaderFault headerFault : getFaults()) {
				// Reads the live combos with no disposed check, so this must only run while the
				// header fault rows are still on screen.
				stringList.add(headerFault.getHeaderFaultMsg().getText());
			}
			return stringList;
		}
		
		Combo getHeaderMsg() {
			return fHeader.getMsgCombo();
		}
		
		void serialize() {
			// Tests the row's field directly, while getHeaderMsg goes through getMsgCombo; both
			// are assumed to give the same combo. Header faults are serialized only while the
			// header combo is alive.
			if (!fHeader.fHeaderMsg.isDisposed()) {
				fSelectedMessage = getHeaderMsg().getText();
				for (HeaderFault headerFault : getFaults()) {
					headerFault.serialize();
				}
			}
		}

		public String getHeaderMessageName() {
			// Unlike Role.getMessageName there is no disposed check here, so a disposed combo
			// throws instead of returning null.
			return getHeaderMsg().getText();
		}
	}
	
	
	/**
	 * A HeaderFault is a data structure that is aware of, i.e. aggregates to, 
	 * the Header of a given Message in the WSDL Operation. Typically the
	 * Headers are aware of Faults. For convenience so the individual
	 * fields can be serialized (ie written out) when the page changes the 
	 * accessors are provided to read the values from the UI that's used to
	 * capture the explicit Header Fault selections for a given Operation.
	 *
	 */
	public class HeaderFault {
		Header fHeader;
		HeaderFaultRow fFault;
		String					fSelectedMessage;	// used to serialize the props
		
		HeaderFault(Header header, HeaderFaultRow fault) {
			this.fHeader = header;
			this.fFault = fault;
		}
		
		Combo getHeaderFaultMsg() {
			return fFault.getMsgCombo();
		}
		
		void serialize() {
			// Keeps the previously captured value when the combo is gone.
			if (!getHeaderFaultMsg().isDisposed()) {
				fSelectedMessage = getHeaderFaultMsg().getText();
			}
		}
	}
}
