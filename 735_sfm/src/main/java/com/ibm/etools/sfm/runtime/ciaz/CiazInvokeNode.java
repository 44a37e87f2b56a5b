/*
 * Models one invoke step as a property-backed node: a choice of invoke type (DPL, FEPI,
 * L3270Bridge, MQ, plus one custom type when the wrapped Invoke provides one) and text fields for
 * the DPL and MQ settings. The constructor loads the custom properties object first, so
 * initProperties can extend the type list and append the custom fields. validate checks only the
 * fields of the selected type and stops at the first failed check. readUpfrontProperties
 * overwrites values from a genprops.ciaz element in a WSDL operation's documentation, and
 * createEditComposite supplies the GUI for editing.
 */
package com.ibm.etools.sfm.runtime.ciaz;

import com.ibm.etools.eflow.seqflow.Invoke;
import com.ibm.etools.sfm.cia.generator.ui.CiazInvokeNodeEditComposite;
import com.ibm.etools.sfm.composites.INodeEditComposite;
import com.ibm.etools.sfm.custominvokes.CustomInvokeExtension;
import com.ibm.etools.sfm.custominvokes.CustomInvokeUtil;
import com.ibm.etools.sfm.custominvokes.ICustomProperties;
import com.ibm.etools.sfm.generator.ICustomGUISupplier;
import com.ibm.etools.sfm.generator.Node;
import com.ibm.etools.sfm.generator.NodeProperty;
import com.ibm.etools.sfm.runtime.cia.CiaCommonPlugin;

import java.util.ArrayList;

import javax.wsdl.Operation;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.swt.widgets.Composite;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class CiazInvokeNode extends Node implements ICustomGUISupplier {
	
	public static final String copyright = "Licensed Materials - Property of IBM " //$NON-NLS-1$
		+ "AIMCSFM00 " //$NON-NLS-1$
		+ "(C) Copyright IBM Corp. 2005, 2006 " //$NON-NLS-1$
		+ "All Rights Reserved. " //$NON-NLS-1$
		+ "US Government Users Restricted Rights - " //$NON-NLS-1$
		+ "Use, duplication or disclosure restricted by " //$NON-NLS-1$
		+ "GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * May be null when the no-argument constructor is used; then no custom properties are looked
	 * up.
	 */
	private Invoke invoke = null;
	
	/**
	 * Set only when the invoke is a custom invoke and an extension is found for it; otherwise it
	 * stays null, which is why every custom branch tests it and its type for null.
	 */
	private ICustomProperties customProperties = null;

	/**
	 * Delegates with a null invoke, so the node gets only the four built-in invoke types.
	 */
	public CiazInvokeNode() {
		this(null);
	}

	public CiazInvokeNode(Invoke invoke) {
		this.setDisplayName("Invoke"); //$NON-NLS-1$
		
		this.invoke = invoke;
		// Must run before initProperties, which reads customProperties to add the custom type
		// choice and the custom fields.
		this.loadCustomProperties();
		
		this.initProperties();
	}
	
	
	/**
	 * A CoreException is printed and swallowed, leaving customProperties null so the node falls
	 * back to the built-in types only.
	 */
	private void loadCustomProperties() {
		if (invoke != null) {
			try {
				if (CustomInvokeUtil.isCustomInvoke(invoke)) {
					CustomInvokeExtension extension = CustomInvokeUtil.getCustomInvokeExtensionFromInvoke(invoke);
					if (extension != null) {
						this.customProperties = CustomInvokeUtil.createCustomPropertiesInstance(extension, "com.ibm.etools.sfm.runtime.ciaz"); //$NON-NLS-1$
					}
				}
			} catch (CoreException e) {
				e.printStackTrace();
			}			
		}
	}

	/**
	 * The key and display lists are filled in step, so the key at index i is shown with the label
	 * at index i; "DPL" is the default selection.
	 */
	protected void initProperties() {
		
		ArrayList invTypeKeys = new ArrayList();
		ArrayList invTypeDisplay = new ArrayList();
		
		invTypeKeys.add("DPL"); //$NON-NLS-1$
		invTypeDisplay.add(CiazPlugin.getString("DISPLAY_DPL")); //$NON-NLS-1$		
		 
		invTypeKeys.add("FEPI"); //$NON-NLS-1$
		invTypeDisplay.add(CiazPlugin.getString("DISPLAY_FEPI")); //$NON-NLS-1$
		
		invTypeKeys.add("L3270Bridge"); //$NON-NLS-1$
		invTypeDisplay.add(CiazPlugin.getString("DISPLAY_LINK3270")); //$NON-NLS-1$

		invTypeKeys.add("MQ"); //$NON-NLS-1$
		invTypeDisplay.add(CiazPlugin.getString("DISPLAY_MQ")); //$NON-NLS-1$
		
		// The custom type goes last in the choice list and is added only when its type key is
		// non-null.
		if((this.customProperties != null) && (this.customProperties.getCustomInvokeType() != null)) {
			invTypeKeys.add(this.customProperties.getCustomInvokeType());
			invTypeDisplay.add(this.customProperties.getCustomInvokeTypeDisplayName());
		}
				
		this.addProperty("invokeType", "DPL", (String[]) invTypeKeys.toArray(new String[0]), (String[]) invTypeDisplay.toArray(new String[0])); //$NON-NLS-1$ //$NON-NLS-2$
		this.addProperty("invokeActivityName", ""); //$NON-NLS-1$ //$NON-NLS-2$
		this.addProperty("invokeComment", ""); //$NON-NLS-1$ //$NON-NLS-2$
		this.addProperty("dplProgram", "");
		this.addProperty("dplMaxCommareaLen", ""); //$NON-NLS-1$ //$NON-NLS-2$
		this.addProperty("dplLinkToName","");
		this.addProperty("dplSysid", ""); //$NON-NLS-1$ //$NON-NLS-2$
		this.addProperty("dplLinkToTranid", ""); //$NON-NLS-1$ //$NON-NLS-2$
		this.addProperty("dplSyncOnReturn","N"); //$NON-NLS-1$ //$NON-NLS-2$

		this.addProperty("mqGetProgram", ""); //$NON-NLS-1$ //$NON-NLS-2$
		this.addProperty("mqGetTranid", ""); //$NON-NLS-1$ //$NON-NLS-2$
		this.addProperty("mqPutProgram", ""); //$NON-NLS-1$ //$NON-NLS-2$
		this.addProperty("mqPutTranid", ""); //$NON-NLS-1$ //$NON-NLS-2$
		this.addProperty("mqMaxOutMsgLen", ""); //$NON-NLS-1$ //$NON-NLS-2$
		// Message type keys 1, 2 and 8 are paired with the request, reply and datagram labels;
		// validate tests these same key strings.
		this.addProperty("mqPutMsgType", "1", new String[] { "1", "2", "8" }, new String[] { CiazPlugin.getString("INVOKE_REQUEST"), CiazPlugin.getString("INVOKE_REPLY"), CiazPlugin.getString("INVOKE_DATAGRAM") }); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
		this.addProperty("mqPutReqQueue", ""); //$NON-NLS-1$ //$NON-NLS-2$
		this.addProperty("mqPutReplyQueue", ""); //$NON-NLS-1$ //$NON-NLS-2$
		this.addProperty("mqPutReplyQMgr", ""); //$NON-NLS-1$ //$NON-NLS-2$
		this.addProperty("mqGetWaitInterval", ""); //$NON-NLS-1$ //$NON-NLS-2$
		
		// Custom fields are added after the built-in ones, each stored under its own property
		// name.
		if ((this.customProperties != null) && (this.customProperties.getCustomInvokeType() != null)) {
			NodeProperty[] nodeProps = this.customProperties.getCustomInvokeProperties(invoke);
			for (int i = 0; i < nodeProps.length; i++) {
				addProperty(nodeProps[i].getName(), nodeProps[i]);
			}
		}
		
	}

	public INodeEditComposite createEditComposite(Composite parent, int style) {
		return new CiazInvokeNodeEditComposite(this, parent, style);
	}

	/**
	 * Clears any earlier error before checking. Each assert call returns false on failure, and the
	 * early return keeps that first failure's message instead of letting later checks overwrite
	 * it.
	 */
	public void validate() {

		setErrorMessage(""); //$NON-NLS-1$
		setValid(true);
		
		if (get("invokeType").getValue().equals("DPL")) { //$NON-NLS-1$ //$NON-NLS-2$
			if (!assertNonBlank(
					"dplProgram", getPropertyDisplayName("dplProgram"))) //$NON-NLS-1$ //$NON-NLS-2$
				return;
			if (!assertNonBlank(
					"dplMaxCommareaLen", getPropertyDisplayName("dplMaxCommareaLen"))) //$NON-NLS-1$ //$NON-NLS-2$
				return;
			// With a blank sysid the allowed range is 1..32500, so 32600 fails; with any non-blank
			// sysid the same 32600 passes because the bound rises to 32760.
			long upperBound = 32500;
			String sysid = get("dplSysid").getValue(); //$NON-NLS-1$
			if (sysid != null && !sysid.equals("")) {
				// If there is a sysid (and it is not blank)
				// then the max length that we can allow is 32760
				upperBound = 32760;
			}
			if (!assertNumericRange("dplMaxCommareaLen", //$NON-NLS-1$
					getPropertyDisplayName("dplMaxCommareaLen"), 1, upperBound)) //$NON-NLS-1$
				return;
			if (!assertNonBlank(
					"dplLinkToName",getPropertyDisplayName("dplLinkToName"))) //$NON-NLS-1$ //$NON-NLS-2$
				return;
			
			// Reached only after every DPL assertion passed. The prefix test is case-insensitive,
			// so both "CABC" and "cabc" are rejected.
			if(isValid()) {
				// if transaction ID starts with C, we have a problem
				String transid = (String) get("dplLinkToTranid").getValue(); //$NON-NLS-1$
				if(transid.toUpperCase().startsWith("C")) { //$NON-NLS-1$
					setErrorMessage(CiazPlugin.getString("RESERVED_TRANSID"));   //$NON-NLS-1$
					setValid(false);
				} 
			}				
		}

		if (get("invokeType").getValue().equals("MQ")) { //$NON-NLS-1$ //$NON-NLS-2$
			if (!assertNonBlank(
					"mqMaxOutMsgLen", getPropertyDisplayName("mqMaxOutMsgLen"))) //$NON-NLS-1$//$NON-NLS-2$
				return;
			if (!assertNumericRange(
					"mqMaxOutMsgLen", getPropertyDisplayName("mqMaxOutMsgLen"), 1, -1)) //$NON-NLS-3$ //$NON-NLS-1$ //$NON-NLS-1$
				return;
			if (!assertNonBlank(
					"mqPutReqQueue", getPropertyDisplayName("mqPutReqQueue"))) //$NON-NLS-1$ //$NON-NLS-2$
				return;
			// A request (key 1) needs a wait interval; reply (2) and datagram (8) messages instead
			// require the reply queue and reply queue manager to be left blank.
			if (get("mqPutMsgType").getValue().equals("1")) //$NON-NLS-1$ //$NON-NLS-2$
				if (!assertNonBlank("mqGetWaitInterval", getPropertyDisplayName("mqGetWaitInterval"))) //$NON-NLS-1$ //$NON-NLS-2$
					return;
			if (get("mqPutMsgType").getValue().equals("2") //$NON-NLS-1$ //$NON-NLS-2$
					|| get("mqPutMsgType").getValue().equals("8")) { //$NON-NLS-1$ //$NON-NLS-2$
				if (!assertBlank("mqPutReplyQueue", getPropertyDisplayName("mqPutReplyQueue"))) //$NON-NLS-1$ //$NON-NLS-2$
					return;
				if (!assertBlank("mqPutReplyQMgr", getPropertyDisplayName("mqPutReplyQMgr"))) //$NON-NLS-1$ //$NON-NLS-2$
					return;
			}
		}
		
		// The custom object runs its own checks only when its type is the one selected; it
		// receives this node so it can set the error message and validity itself.
		if ((this.customProperties != null) && (this.customProperties.getCustomInvokeType() != null) && get("invokeType").getValue().equals(this.customProperties.getCustomInvokeType())) {
			this.customProperties.validateCustomInvokeProperties(this);	
		}
		

	}

	/**
	 * Falls back to a resource string looked up by the property's internal name when no display
	 * name is set or it is empty.
	 */
	protected String getPropertyDisplayName(String nodeName) {
		String name = get(nodeName).getDisplayName();
		if ((name == null) || name.equals("")) {
			name = CiaCommonPlugin.getResourceString(get(nodeName).getName());
		}
		return name;
	}
	
	/**
	 * Only the first genprops.ciaz element is read. Under DOM rules getAttribute returns an empty
	 * string for an absent attribute, so a missing attribute blanks the value rather than keeping
	 * the default. dplProgram, dplSyncOnReturn, invokeActivityName and invokeComment are not read
	 * here.
	 */
	public void readUpfrontProperties(Operation op) {
		super.readUpfrontProperties(op);
		
		Element container = op.getDocumentationElement();
		if (container != null) {
			NodeList ns = container.getElementsByTagName("genprops.ciaz"); //$NON-NLS-1$
			if (ns.getLength() > 0) {
				Element n = (Element) ns.item(0);
				get("invokeType").setValue(n.getAttribute("invokeType")); //$NON-NLS-1$ //$NON-NLS-2$
				get("dplLinkToName").setValue(n.getAttribute("dplLinkToName")); //$NON-NLS-1$ //$NON-NLS-2$
				get("dplMaxCommareaLen").setValue(n.getAttribute("dplMaxCommareaLen")); //$NON-NLS-1$ //$NON-NLS-2$
				get("dplLinkToTranid").setValue(n.getAttribute("dplLinkToTranid")); //$NON-NLS-1$ //$NON-NLS-2$
				get("dplSysid").setValue(n.getAttribute("dplSysid")); //$NON-NLS-1$ //$NON-NLS-2$
				get("mqGetProgram").setValue(n.getAttribute("mqGetProgram")); //$NON-NLS-1$ //$NON-NLS-2$
				get("mqGetTranid").setValue(n.getAttribute("mqGetTranid")); //$NON-NLS-1$ //$NON-NLS-2$
				get("mqGetWaitInterval").setValue(n.getAttribute("mqGetWaitInterval")); //$NON-NLS-1$ //$NON-NLS-2$
				get("mqMaxOutMsgLen").setValue(n.getAttribute("mqMaxOutMsgLen")); //$NON-NLS-1$ //$NON-NLS-2$
				get("mqPutMsgType").setValue(n.getAttribute("mqPutMsgType")); //$NON-NLS-1$ //$NON-NLS-2$
				get("mqPutProgram").setValue(n.getAttribute("mqPutProgram")); //$NON-NLS-1$ //$NON-NLS-2$
				get("mqPutReplyQMgr").setValue(n.getAttribute("mqPutReplyQMgr")); //$NON-NLS-1$ //$NON-NLS-2$
				get("mqPutReplyQueue").setValue(n.getAttribute("mqPutReplyQueue")); //$NON-NLS-1$ //$NON-NLS-2$
				get("mqPutReqQueue").setValue(n.getAttribute("mqPutReqQueue")); //$NON-NLS-1$ //$NON-NLS-2$
				get("mqPutTranid").setValue(n.getAttribute("mqPutTranid")); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
	}
	
	/**
	 * Returns null when the invoke is not a custom invoke or its extension could not be loaded.
	 */
	public ICustomProperties getCustomProperties() {
		return this.customProperties;
	}
}
