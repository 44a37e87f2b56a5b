/*
 * Creates, stores and reads back up-front invoke properties for a WSDL operation. createNode
 * builds an invoke node for one invoke type and fills in default program, transaction and channel
 * values derived from the operation name. serializeNode copies the node's values as attributes
 * onto an annotation element in the operation's documentation. isUpfrontPropertiesExist and
 * getUpfrontPropertiesCommunicationType look that element up again by the same name. Invoke-type
 * keys and display values are parallel arrays matched by index, so both private helpers must list
 * their entries in the same order.
 */
package com.ibm.etools.sfm.runtime.csfr;

import com.ibm.etools.sfm.cia.generator.util.CiaConstants;
import com.ibm.etools.sfm.cia.generator.util.MRPluginUtil;
import com.ibm.etools.sfm.composites.INodeEditComposite;
import com.ibm.etools.sfm.csfr.generator.ui.UpfrontCSFRInvokeNodeEditComposite;
import com.ibm.etools.sfm.generator.CreateNonterminalOpsOperation;
import com.ibm.etools.sfm.generator.EnumerationNodeProperty;
import com.ibm.etools.sfm.generator.Node;
import com.ibm.etools.sfm.runtime.ciaz.CiazUpfrontPropertiesUtil;

import java.util.Arrays;

import javax.wsdl.Operation;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class CSFRUpfrontPropertiesUtil extends CiazUpfrontPropertiesUtil {
	public static final String copyright = "Licensed Materials - Property of IBM " + //$NON-NLS-1$ 
	"AIMCSFM00 5724T07 (C) Copyright IBM Corp. 2006, 2007 All Rights Reserved. US Government Users" + //$NON-NLS-1$ 
	" Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with" + //$NON-NLS-1$
	" IBM Corp."; //$NON-NLS-1$

	/**
	 * type must be null or one of the display values, and null is returned for any other string;
	 * null selects the first entry, the DPL display value.
	 */
	public Node createNode(String operationName, String type) {
		String[] displayValues = getInvokeTypeDisplayValues();
		if (type == null) {
			type = displayValues[0]; // DPL is default
		} else if (!Arrays.asList(displayValues).contains(type)) { 
			return null;
		}
	
		CSFRInvokeNode from = new CSFRInvokeNode(null, "cicssfrv3r2");
		from.setDisplayName(operationName);
	  	EnumerationNodeProperty prop = (EnumerationNodeProperty)from.get("invokeType");
	  	String[] theKeys = getInvokeTypeKeys();
	  	prop.setKeys(theKeys);
  		prop.setDisplayValues(displayValues);
  		// Maps the chosen display value to its key by position, e.g. CiaConstants.DISPLAY_MQ sits
  		// at index 2 and gives the key "MQ".
  		prop.setValue(theKeys[Arrays.asList(displayValues).indexOf(type)]);
	  	// now set the properties to their defaults
	  	from.get("dplMaxCommareaLen").setValue("32000");
  		from.get("dplProgram").setValue(MRPluginUtil.convertToCobolFileName("AD" + operationName));
  		from.get("dplTranid").setValue("CMAS");
  		from.get("dplSysid").setValue("");
  		from.get("dplLinkToTranid").setValue("");
  		from.get("dplLinkToName").setValue("");
	  	// If the converted name has exactly 8 characters it is cut to 7, so adding "G" or "P"
	  	// gives 8 again: "ABCDEFGH" becomes "ABCDEFGG" and "ABCDEFGP". Shorter names keep full
	  	// length.
	  	String progname = MRPluginUtil.convertToCobolFileName(operationName);
	  	if (progname.length() == 8) {
	  		progname = progname.substring(0,7);
	  	}
	  	from.get("mqGetProgram").setValue(progname + "G");
	  	from.get("mqPutProgram").setValue(progname + "P");
	  	from.get("mqGetTranid").setValue("CMAU");
	  	from.get("mqPutTranid").setValue("CMAU");
	  	// The channel settings reuse the same "AD" plus operation-name program name as the DPL
	  	// program and the same "CMAS" transaction.
	  	from.get("channelName").setValue("DFHMA-DPL-CHNL");
	  	from.get("channelTranid").setValue("CMAS");
	  	from.get("channelAdapter").setValue(MRPluginUtil.convertToCobolFileName("AD" + operationName));
  		from.get("channelSysid").setValue("");
  		from.get("channelLinkToTranid").setValue("");
  		from.get("channelLinkToName").setValue("");

		return from;
	}
	
	private String[] getInvokeTypeDisplayValues() {
		return new String[] {CiaConstants.DISPLAY_DPL, CiaConstants.DISPLAY_CHANNEL, CiaConstants.DISPLAY_MQ}; // $NON-NLS-3$
	}

	private String[] getInvokeTypeKeys() {
		return new String[] {"DPL", "CHANNEL", "MQ"};
	}
	 
	public void serializeNode(Node n, Operation op) {
		// Obtains the operation's annotation element, reusing one if present, under the name from
		// getAnnotationElementName so the lookup methods below can find it.
		Element e = CreateNonterminalOpsOperation.addOrCreateAnnotationElementOnOperationDocumentation((org.eclipse.wst.wsdl.Operation)op, getAnnotationElementName());
		// The operation name is captured before any attributes are written and is put back at the
		// end if it has become null or empty.
		String name = op.getName();
		
		// Each attribute is named after the node property it copies; invokeType holds the key
		// (e.g. "DPL"), not the display value, which is what getUpfrontPropertiesCommunicationType
		// expects.
		e.setAttribute("invokeType", n.get("invokeType").getValue());
		e.setAttribute("dplProgram", n.get("dplProgram").getValue());
		e.setAttribute("dplTranid", n.get("dplTranid").getValue());
		e.setAttribute("dplLinkToName", n.get("dplLinkToName").getValue());
		e.setAttribute("dplLinkToTranid", n.get("dplLinkToTranid").getValue());
		e.setAttribute("dplMaxCommareaLen", n.get("dplMaxCommareaLen").getValue());
		e.setAttribute("dplSysid", n.get("dplSysid").getValue());

		// MQ values such as the wait interval and queue names are copied as the node holds them;
		// createNode sets only the MQ program and transaction names.
		e.setAttribute("mqGetProgram", n.get("mqGetProgram").getValue());
		e.setAttribute("mqGetTranid", n.get("mqGetTranid").getValue());
		e.setAttribute("mqGetWaitInterval", n.get("mqGetWaitInterval").getValue());
		e.setAttribute("mqMaxOutMsgLen", n.get("mqMaxOutMsgLen").getValue());
		e.setAttribute("mqPutMsgType", n.get("mqPutMsgType").getValue());
		e.setAttribute("mqPutProgram", n.get("mqPutProgram").getValue());
		e.setAttribute("mqPutReplyQMgr", n.get("mqPutReplyQMgr").getValue());
		e.setAttribute("mqPutReplyQueue", n.get("mqPutReplyQueue").getValue());
		e.setAttribute("mqPutReqQueue", n.get("mqPutReqQueue").getValue());
		e.setAttribute("mqPutTranid", n.get("mqPutTranid").getValue());

		e.setAttribute("channelName", n.get("channelName").getValue());
		e.setAttribute("channelAdapter", n.get("channelAdapter").getValue());
		e.setAttribute("channelTranid", n.get("channelTranid").getValue());
		e.setAttribute("channelLinkToName", n.get("channelLinkToName").getValue());
		e.setAttribute("channelLinkToTranid", n.get("channelLinkToTranid").getValue());
		e.setAttribute("channelSysid", n.get("channelSysid").getValue());
		
		if (op.getName() == null || op.getName().equals("")) {	op.setName(name); }
	}

	public INodeEditComposite getUpfrontPropertiesComposite(Composite parent,
												Node n) {
		return new UpfrontCSFRInvokeNodeEditComposite(n, parent, SWT.NONE);
	}

	/**
	 * True only when the documentation element exists and holds at least one element with the
	 * annotation name; an operation without documentation yields false.
	 */
	public boolean isUpfrontPropertiesExist(Operation op) {
		Element container = ((org.eclipse.wst.wsdl.Operation)op).getDocumentationElement();
		if (container != null) { 
			NodeList ns = container.getElementsByTagName(getAnnotationElementName());
			if (ns.getLength() > 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Reads invokeType from the first matching annotation element and turns the key back into its
	 * display value, e.g. "CHANNEL" gives CiaConstants.DISPLAY_CHANNEL; null is returned when no
	 * documentation or annotation element exists.
	 */
	public String getUpfrontPropertiesCommunicationType(Operation op) {
		Element container = ((org.eclipse.wst.wsdl.Operation)op).getDocumentationElement();
		if (container != null) {
			NodeList ns = container.getElementsByTagName(getAnnotationElementName());
			if (ns.getLength() > 0) {
				Element n = (Element)ns.item(0);
				int index = Arrays.asList(getInvokeTypeKeys()).indexOf(n.getAttribute("invokeType"));
				return getInvokeTypeDisplayValues()[index];
			}
		}
		return null;
	}

	/**
	 * The one element name shared by serializeNode and both lookup methods, so changing it affects
	 * writing and reading alike.
	 */
	public String getAnnotationElementName() {
		return "genprops.csfr";
	}
}
