/*
 * Models a CSFR invoke node in the flow editor: it adds a CHANNEL invoke type to the inherited
 * invoke types and keeps container settings for each part of the operation's input and output
 * messages. initProperties builds the two container maps with defaults from the message parts, and
 * readUpfrontProperties overwrites node and container values from "genprops.csfr" documentation
 * elements. read restores container values from the binding's extensibility elements, and write
 * emits them there again. validate checks the node according to the selected invokeType, and for
 * CHANNEL it also checks the container names in both maps.
 */
package com.ibm.etools.sfm.runtime.csfr;

import com.ibm.etools.eflow.seqflow.Invoke;
import com.ibm.etools.sfm.composites.INodeEditComposite;
import com.ibm.etools.sfm.csfr.generator.ui.CSFRInvokeNodeEditComposite;
import com.ibm.etools.sfm.custominvokes.CustomInvokeExtension;
import com.ibm.etools.sfm.custominvokes.CustomInvokeUtil;
import com.ibm.etools.sfm.generator.EnumerationNodeProperty;
import com.ibm.etools.sfm.generator.ICustomGUISupplier;
import com.ibm.etools.sfm.generator.NodeProperty;
import com.ibm.etools.sfm.neoPlugin;
import com.ibm.etools.sfm.runtime.cia.CiaCommonNodeValidator;
import com.ibm.etools.sfm.runtime.cia.CiaCommonPlugin;
import com.ibm.etools.sfm.runtime.cia.IChannelNode;
import com.ibm.etools.sfm.runtime.ciaz.CiazInvokeNode;
import com.ibm.etools.sfm.runtime.ciaz.CiazPlugin;
import com.ibm.etools.sfm.util.ResourceLookupUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.wsdl.Binding;
import javax.wsdl.BindingOperation;
import javax.wsdl.Definition;
import javax.wsdl.Operation;
import javax.xml.namespace.QName;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.wst.wsdl.Part;
import org.eclipse.wst.wsdl.WSDLFactory;
import org.eclipse.wst.wsdl.WSDLPackage;
import org.eclipse.wst.wsdl.internal.impl.ExtensibilityElementImpl;
import org.eclipse.wst.wsdl.internal.impl.MessageImpl;
import org.eclipse.wst.wsdl.internal.impl.UnknownExtensibilityElementImpl;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CSFRInvokeNode extends CiazInvokeNode implements ICustomGUISupplier, IChannelNode {
	
	public static final String copyright =
       "Licensed Materials - Property of IBM AIMCSFM00 5724T07 (C) Copyright IBM Corp. 2006, 2007 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";  //$NON-NLS-1$
	
	/**
	 * Keys are "inputContainer" plus the part index, such as "inputContainer0", and each value is
	 * a Vector of three NodeProperty objects in the order containerName, message, optional;
	 * validateContainerNames relies on containerName being at index 0.
	 */
	protected Map channelInputProperties;
	
	/**
	 * Same layout as channelInputProperties, keyed "outputContainer" plus the part index and built
	 * from the output message parts.
	 */
	protected Map channelOutputProperties;
	
	/**
	 * Container names a CHANNEL invoke may not use; validateContainerNames compares the trimmed
	 * name exactly, so the match is case-sensitive.
	 */
	private ArrayList restrictedContainerNames = new ArrayList( Arrays.asList( new String[] {
			"ADAPTER.PROCESS",
			"ADAPTER.ERROR",
			"COMMAND.STATUS",
			"COMMAND.INPUT",
			"COMMAND.OUTPUT",
			"DPL.DATA" } ) );
	
	public CSFRInvokeNode()
	{
		// With no Invoke, initProperties leaves both container maps empty because every part
		// lookup is guarded by getInvoke() != null.
		this(null, null);
	}

	public CSFRInvokeNode(Invoke inInvoke, String serviceShortName) {
		super(inInvoke, serviceShortName);		
	}
	
	/**
	 * Custom properties are set only when the invoke is a custom invoke with a registered
	 * extension; a CoreException is printed, and the custom properties are then left unset.
	 */
	protected void loadCustomProperties() {
		if(getInvoke()!=null){
			try {
				if(CustomInvokeUtil.isCustomInvoke(getInvoke())){
					CustomInvokeExtension custominvoke =
						CustomInvokeUtil.getCustomInvokeExtensionFromInvoke(getInvoke());
					if(custominvoke!=null){
						setCustomProperties(CustomInvokeUtil.createCustomPropertiesInstance(
								custominvoke,"com.ibm.etools.sfm.runtime.csfr"));
					}						
				}				
			} catch (CoreException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void initProperties() {
		super.initProperties();		
		// Reuses the inherited invokeType choices and puts CHANNEL at position 0 of both the key
		// list and the display list, so keys and labels stay aligned index by index.
		EnumerationNodeProperty enumProp = (EnumerationNodeProperty) this.get("invokeType");
		
		ArrayList invTypeKeys = new ArrayList(Arrays.asList(enumProp.getKeys()));
		ArrayList invTypeDisplay = new ArrayList(Arrays.asList(enumProp.getDisplayValues()));
		invTypeKeys.add(0,"CHANNEL");
		invTypeDisplay.add(0,CiazPlugin.getString("DISPLAY_CHANNEL"));
		
		// Registers invokeType again with the extended choices and DPL as the default value.
		addProperty("invokeType","DPL",
				(String[]) invTypeKeys.toArray(new String[0]),
				(String[]) invTypeDisplay.toArray(new String[0]));
		addProperty("invokeActivityName", "");
		addProperty("invokeComment", "");
		
		addProperty("channelAdapter", "");
		// CMAS is the one tranid starting with "C" that validateChannelInvoke accepts for
		// channelTranid.
		addProperty("channelTranid", "CMAS");
		addProperty("channelLinkToName", "");
		addProperty("channelSysid", "");
		addProperty("channelLinkToTranid", "");
		addProperty("channelSyncOnReturn", "N");
		addProperty("channelName", "DFHMA-DPL-CHNL ");

		// One entry per input part: a message with two parts yields inputContainer0 and
		// inputContainer1, each with an empty containerName, the part's element name (or "" if it
		// has no element declaration) and optional "false".
		channelInputProperties = new Hashtable();
		if (getInvoke() != null) {
			Operation op = getInvoke().getOperation();
			if (op != null  && op.getInput() != null) {
				// process input parameters
				//
				MessageImpl inMessage = (MessageImpl) op.getInput().getMessage();
				List parts = ResourceLookupUtil.getPartsListFor(inMessage);
				if (parts == null) {
					// A null parts list is treated as empty, so the map stays empty and nothing is
					// written for it later.
					parts = Collections.EMPTY_LIST;
				}
				
				for (int i=0; i < parts.size(); i++) {
					Part inMessagePart = (Part)parts.get(i);
					Vector npVector = new Vector();			
					npVector.add(new NodeProperty("containerName", ""));
					npVector.add(new NodeProperty("message", inMessagePart.getElementDeclaration() != null ? inMessagePart.getElementDeclaration().getName() : ""));
					npVector.add(new NodeProperty("optional", "false"));
					channelInputProperties.put("inputContainer" + i, npVector);
				}
			}
		}
		
		// Built the same way as the input map, from the output message parts, with keys
		// outputContainer0, outputContainer1 and so on.
		channelOutputProperties = new Hashtable();
		if (getInvoke() != null) {
			Operation op = getInvoke().getOperation();
			if (op != null && op.getOutput() != null) {
				MessageImpl outMessage = (MessageImpl) op.getOutput().getMessage();
				List parts = ResourceLookupUtil.getPartsListFor(outMessage);
				if (parts == null) {
					parts = Collections.EMPTY_LIST;
				}
				
				// process output parameters
				//
				for (int i=0; i < parts.size(); i++) {
					Part outMessagePart = (Part)parts.get(i);
					Vector npVector = new Vector();			
					npVector.add(new NodeProperty("containerName", ""));
					npVector.add(new NodeProperty("message", outMessagePart.getElementDeclaration() != null ? outMessagePart.getElementDeclaration().getName() : ""));
					npVector.add(new NodeProperty("optional", "false"));	
					channelOutputProperties.put("outputContainer" + i, npVector);
				}
			}
		}		
	}
	
	public INodeEditComposite createEditComposite(Composite parent, int style) {
        INodeEditComposite invComposite = new CSFRInvokeNodeEditComposite( this, parent, style );
        return invComposite;
    }

	/**
	 * Resets the node to valid, then runs every check that matches the current invokeType; each
	 * failing check sets its own error message and marks the node invalid.
	 */
	public void validate() {						
		setErrorMessage("");
		setValid(true);
		if(navigatorNode!=null){
			navigatorNode.validateAdapterNames(this);
		}		
		if(get("invokeType").getValue().equals("DPL")){
			CiaCommonNodeValidator.validateDPLInvoke(this);		
		}
		if(get("invokeType").getValue().equals("FEPI")){
			CiaCommonNodeValidator.validateFEPIInvoke(this);		
		}
		if(get("invokeType").getValue().equals("MQ")){
			CiaCommonNodeValidator.validateMQInvoke(this);	
			// Checked only after the shared MQ validation has passed, so its error message does
			// not replace an earlier one.
			if(isValid() && get("mqGetProgram").getValue().equals(get("mqPutProgram").getValue())){
				setErrorMessage(CSFRPlugin.getString("MQ_GET_PUT_IDENTICAL"));
				setValid(false);
			}
		}
		// A custom invoke is validated by its own properties object, and only when invokeType
		// equals that custom type.
		if(getCustomProperties()!=null && 
				getCustomProperties().getCustomInvokeType()!=null && 
				get("invokeType").getValue().equals(getCustomProperties().getCustomInvokeType())){
			getCustomProperties().validateCustomInvokeProperties(this);
		}
		if(get("invokeType").getValue().equals("CHANNEL")){
			validateChannelInvoke();
		}		
	}

	@SuppressWarnings("rawtypes")
	public void validateChannelInvoke() {
			
		if (!assertNonBlank("channelAdapter", getPropertyDisplayName("channelAdapter"))) return;
		
		if (!assertNonBlank("channelLinkToName", getPropertyDisplayName("channelLinkToName"))) return;
		
		// Compared in upper case: "cmas" passes, "CXYZ" is rejected as a reserved transaction ID,
		// and "ABCD" passes.
		if(isValid() && !get("channelTranid").getValue().toUpperCase().equals("CMAS") && get("channelTranid").getValue().toUpperCase().startsWith("C") ){
			setErrorMessage(CiaCommonPlugin.getString("RESERVED_TRANSID"));
			setValid(false);
		}			
		// Unlike channelTranid, no exception is made here, so any link-to tranid starting with
		// "C", including "CMAS", is rejected.
		if(isValid() && get("channelLinkToTranid").getValue().toUpperCase().startsWith("C")){
			setErrorMessage(CiaCommonPlugin.getString("RESERVED_TRANSID"));
			setValid(false);
		}
		
		// Input containers are checked before output containers, and the method returns at the
		// first invalid name.
		if (!validateContainerNames(channelInputProperties)) return;
		if (!validateContainerNames(channelOutputProperties)) return;
		
	}
	
	@SuppressWarnings("rawtypes")
	private boolean validateContainerNames(Map containerProperties)
	{
		// check that Container Name is not empty
		Iterator containers = containerProperties.values().iterator();
		while(containers.hasNext())
		{
			Vector npList = (Vector)containers.next();
			NodeProperty np = (NodeProperty)npList.elementAt(0);
			String name = np.getValue();
			if (name==null || name.trim().equals("")) {
				setErrorMessage(
						neoPlugin.getString(
								"Node.ERROR_MUST_BE_DEFINED",
								CSFRPlugin.getString("COL_CONTAINER_NAME")));
				setValid(false);
				return false;
			}
			else if (restrictedContainerNames.contains(name.trim())) {
				setErrorMessage(CSFRPlugin.getString("ChannelNode.RESERVED_NAME", name));
				setValid(false);
				return false;
			}
		}
		
		return true;
	}
	
	/**
	 * Uses the property's display name and falls back to a resource string looked up by the
	 * property's internal name when the display name is null or empty.
	 */
	public String getPropertyDisplayName(String nodeName){
		String name = get(nodeName).getDisplayName();
		if(name==null || name.equals("")){
			name = CiaCommonPlugin.getResourceString(get(nodeName).getName());
		}
		return name;
	}
		
	/**
	 * Reads node settings from the first "genprops.csfr" element under the operation's
	 * documentation. Under the DOM standard, getAttribute returns "" for an attribute that is
	 * absent, so each missing attribute clears its property to an empty value.
	 */
	public void readUpfrontProperties(Operation op){
		
		super.readUpfrontProperties(op);
		

		//Get the upfront properties
		
		String invType = "";
		Element container = op.getDocumentationElement();
		if(container!=null){
			NodeList ns = container.getElementsByTagName("genprops.csfr");
			if(ns.getLength()>0){
				Element n = (Element) ns.item(0);
				invType = n.getAttribute("invokeType");						
				get("invokeType").setValue(invType);
						
				get("dplLinkToName").setValue(n.getAttribute("dplLinkToName"));
				get("dplMaxCommareaLen").setValue(n.getAttribute("dplMaxCommareaLen"));
				get("dplLinkToTranid").setValue(n.getAttribute("dplLinkToTranid"));
				get("dplSysid").setValue(n.getAttribute("dplSysid"));
				get("dplProgram").setValue(n.getAttribute("dplProgram"));
				get("dplTranid").setValue(n.getAttribute("dplTranid"));
				get("dplSyncOnReturn").setValue(n.getAttribute("dplSyncOnReturn"));
				
				get("mqGetProgram").setValue(n.getAttribute("mqGetProgram"));
				get("mqGetTranid").setValue(n.getAttribute("mqGetTranid"));
				get("mqGetWaitInterval").setValue(n.getAttribute("mqGetWaitInterval"));
				get("mqMaxOutMsgLen").setValue(n.getAttribute("mqMaxOutMsgLen"));
				get("mqPutMsgType").setValue(n.getAttribute("mqPutMsgType"));
				get("mqPutProgram").setValue(n.getAttribute("mqPutProgram"));
				get("mqPutReplyQMgr").setValue(n.getAttribute("mqPutReplyQMgr"));
				get("mqPutReplyQueue").setValue(n.getAttribute("mqPutReplyQueue"));
				get("mqPutReqQueue").setValue(n.getAttribute("mqPutReqQueue"));				
				get("mqPutTranid").setValue(n.getAttribute("mqPutTranid"));
				
				get("channelName").setValue(n.getAttribute("channelName"));
				get("channelAdapter").setValue(n.getAttribute("channelAdapter"));
				get("channelTranid").setValue(n.getAttribute("channelTranid"));
				get("channelLinkToName").setValue(n.getAttribute("channelLinkToName"));
				get("channelLinkToTranid").setValue(n.getAttribute("channelLinkToTranid"));
				get("channelSysid").setValue(n.getAttribute("channelSysid"));
				get("channelSyncOnReturn").setValue(n.getAttribute("channelSyncOnReturn"));				
			}
		}
		
		// For CHANNEL invokes the container maps are rebuilt from the message parts, and the
		// documentation's per-container values are then applied to the new entries.
		if(invType.equals("CHANNEL")){		
			// process params
			//
			Element inputElement = op.getInput() != null ? op.getInput().getDocumentationElement() : null;
			if (inputElement!=null) {
				NodeList ns = inputElement.getElementsByTagName("genprops.csfr");
				if(ns.getLength()>0){		    
				    // Load the wsdl parts into the table, using a map from the part's
					// element name to its input container key
					//
					HashMap messageToKey = new HashMap();
				    if (op.getInput() != null) {
					    MessageImpl inMessage = (MessageImpl) op.getInput().getMessage();
					    List parts = ResourceLookupUtil.getPartsListFor(inMessage);
					    if (parts == null) {
							parts = Collections.EMPTY_LIST;
					    }
					    for (int i=0; i < parts.size(); i++) {
					        Part inMessagePart = (Part)parts.get(i);
					        Vector npVector = new Vector();			
					        npVector.add(new NodeProperty("containerName", "")); // load with defaults and then load will update with real values later
					        npVector.add(new NodeProperty("message", inMessagePart.getElementDeclaration() != null ? inMessagePart.getElementDeclaration().getName() : ""));
					        npVector.add(new NodeProperty("optional", "false"));
					        channelInputProperties.put("inputContainer" + i, npVector);
					        messageToKey.put(inMessagePart.getElementDeclaration().getName(), "inputContainer" + i);
					    }
				    }
				    
				    // update the values for the container properties
			        for(int i=0;i<ns.getLength();i++){
						Element n = (Element) ns.item(i);
						String messageName = n.getAttribute("message");
						if (messageName != null) {
							String key = (String) messageToKey.get(messageName);
							if (key != null) {
								Vector npVector = (Vector)channelInputProperties.get(key);
								for(int j=0;j<npVector.size();j++){
									NodeProperty np = (NodeProperty) npVector.get(j);
									if(np.getName().equals("containerName")){
									    np.setValue(n.getAttribute("containerName"));
									}else if(np.getName().equals("message")){
									    np.setValue(n.getAttribute("message"));
									}else if(np.getName().equals("optional")){
									    np.setValue(n.getAttribute("optional"));
									}
								} 
							}
						}
					}
				}  
			    	
		    }
			// Output containers are handled in the same way as input containers, with keys
			// outputContainer0, outputContainer1 and so on.
			Element outputElement = op.getOutput() != null ? op.getOutput().getDocumentationElement() : null;
			if (outputElement!=null) {
				NodeList ns = outputElement.getElementsByTagName("genprops.csfr");
				if(ns.getLength()>0){					
				    // Load the wsdl parts into the table, using a map from the part's
					// element name to its output container key
					//
					HashMap messageToKey = new HashMap();
				    if (op.getOutput() != null) {
						MessageImpl outMessage = (MessageImpl) op.getOutput().getMessage();
						List parts = ResourceLookupUtil.getPartsListFor(outMessage);
						if (parts == null) {
							parts = Collections.EMPTY_LIST;
						}
						
						// process output parameters
						//
						for (int i=0; i < parts.size(); i++) {
							Part outMessagePart = (Part)parts.get(i);
							Vector npVector = new Vector();			
							npVector.add(new NodeProperty("containerName", ""));
							npVector.add(new NodeProperty("message", outMessagePart.getElementDeclaration() != null ? outMessagePart.getElementDeclaration().getName() : ""));
							npVector.add(new NodeProperty("optional", "false"));	
							channelOutputProperties.put("outputContainer" + i, npVector);
							messageToKey.put(outMessagePart.getElementDeclaration().getName(), "outputContainer" + i);
						}
					}
				    
				    // update the values for the container properties
			        for(int i=0;i<ns.getLength();i++){
						Element n = (Element) ns.item(i);
						String messageName = n.getAttribute("message");
						if (messageName != null) {
							String key = (String) messageToKey.get(messageName);
							if (key != null) {
								Vector npVector = (Vector)channelOutputProperties.get(key);
								for(int j=0;j<npVector.size();j++){
									NodeProperty np = (NodeProperty) npVector.get(j);
									if(np.getName().equals("containerName")){
									    np.setValue(n.getAttribute("containerName"));
									}else if(np.getName().equals("message")){
									    np.setValue(n.getAttribute("message"));
									}else if(np.getName().equals("optional")){
									    np.setValue(n.getAttribute("optional"));
									}
								} 
							}
						}
					}
				}  
			}
		}
	}
    
	@Override
	@SuppressWarnings("rawtypes")
	protected void read(Definition defn, Binding binding, BindingOperation bindOp) {
		super.read(defn, binding, bindOp);
		if(debug){
			System.out.println("Node.read");
		}
					
		// Each element's "special_valid" attribute sets the node's valid flag, so after the loops
		// the flag reflects the last element that was processed.
		List list = bindOp.getBindingInput().getExtensibilityElements();
			
		for(int i=0;i<list.size();i++){
			ExtensibilityElementImpl ee = (ExtensibilityElementImpl) list.get(i);
			if(debug){
				System.out.println("Node.read-EE : "+ee);
			}
			Element element = ee.getElement();
			NamedNodeMap nnm = element.getAttributes();
			//need to know this is from me
			if(element.getAttribute("special_valid")==null||
						element.getAttribute("special_valid").equals("")){
				//not mine
				setValid(false);
			}else{
				//mine
				setValid(true);
				// The marker is removed once read, so it does not stay on the element in the
				// model.
				element.removeAttribute("special_valid");
			}	
			if(debug){
				System.out.println("Node.read-valid "+isValid());
			}
			Vector nodePropertyList = new Vector(nnm.getLength());
			// Elements whose local name matches no container key are skipped. The "message"
			// attribute is also skipped, which keeps the message name derived from the part.
			if (channelInputProperties.containsKey(element.getLocalName())) {
				// Only attributes matching an existing property are used
				nodePropertyList = (Vector) channelInputProperties.get(element.getLocalName());
				for(int j=0;j<nnm.getLength();j++){
					Node node = nnm.item(j);			
					if(debug){
						System.out.println("Node.read-attr name : "+node.getNodeName()+",attr val:"+node.getNodeValue());
					}	    
					String nodename = node.getNodeName();
					if(!nodename.equals("message")){	    
						for(int k=0;k<nodePropertyList.size();k++){
							if(((NodeProperty)nodePropertyList.elementAt(k)).getName().equals(nodename)){
								((NodeProperty)nodePropertyList.elementAt(k)).setValue(node.getNodeValue());
								break;
							}
						}
					}
				}
			}		
		}
			
		// The same matching is applied to the binding output, against channelOutputProperties.
		list = bindOp.getBindingOutput().getExtensibilityElements();
			
		for(int i=0;i<list.size();i++){
			ExtensibilityElementImpl ee = (ExtensibilityElementImpl) list.get(i);
			if(debug){
				System.out.println("Node.read-EE : "+ee);
			}				
			Element element = ee.getElement();
			NamedNodeMap nnm = element.getAttributes();
			//need to know this is from me
			if(element.getAttribute("special_valid")==null||
						element.getAttribute("special_valid").equals("")){
				//not mine
				setValid(false);
			}else{
				//mine
				setValid(true);
				element.removeAttribute("special_valid");
			}	
			if(debug){
				System.out.println("Node.read-valid "+isValid());
			}
			Vector nodePropertyList = new Vector(nnm.getLength());
			if (channelOutputProperties.containsKey(element.getLocalName())) {
				// Only attributes matching an existing property are used
				nodePropertyList = (Vector) channelOutputProperties.get(element.getLocalName());
				for(int j=0;j<nnm.getLength();j++){
					Node node = nnm.item(j);			
					if(debug){
						System.out.println("Node.read-attr name : "+node.getNodeName()+",attr val:"+node.getNodeValue());
					}	    
					String nodename = node.getNodeName();
					if(!nodename.equals("message")){	    
						for(int k=0;k<nodePropertyList.size();k++){
							if(((NodeProperty)nodePropertyList.elementAt(k)).getName().equals(nodename)){
								((NodeProperty)nodePropertyList.elementAt(k)).setValue(node.getNodeValue());
								break;
							}
						}
					}
				}
			}		
		}
	}


	/**
	 * Depends on initProperties having created both maps; an empty map writes nothing.
	 */
	@Override
	protected void write(Definition defn, Binding binding, BindingOperation bindOp) {
		super.write(defn, binding, bindOp);
		
		if (!channelInputProperties.isEmpty()) {
			writeContainerProperties(bindOp, channelInputProperties, true);
		}
		if (!channelOutputProperties.isEmpty()) {
			writeContainerProperties(bindOp, channelOutputProperties, false);
		}
	}

	/**
	 * Turns each container key into an unknown extensibility element named by that key in the
	 * runtime namespace, which is the local name read matches later. Only properties not at their
	 * default value become attributes, and keys for which isExclusionKey returns true are skipped.
	 */
	private void writeContainerProperties(BindingOperation bindOp, Map propertyMap, boolean isInput) {
		String ns = getRuntimeNamespace();
		WSDLFactory theFactory = WSDLPackage.eINSTANCE.getWSDLFactory();

		Iterator iter = propertyMap.keySet().iterator();
		int index = 0;
		while (iter.hasNext()) {
			UnknownExtensibilityElementImpl containerElement = (UnknownExtensibilityElementImpl) theFactory.createUnknownExtensibilityElement();
			String key = (String)iter.next();
			containerElement.setElementType(new QName(ns, key));
			Vector nodePropertyList = (Vector) propertyMap.get(key);
			if (!isExclusionKey(key)) {
				for(Iterator nplIter=nodePropertyList.iterator(); nplIter.hasNext(); ) {
					NodeProperty np = (NodeProperty) nplIter.next();                            
					if(!np.isUseDefault()) {
						if(debug){
							System.out.println("Node.write-["+np.getName()+","+np.getValue()+"]");
						}
						containerElement.setAttribute(np.getName(), np.getValue());		
					}
				}
				if(isInput){
					bindOp.getBindingInput().addExtensibilityElement(containerElement);
				} else {
					bindOp.getBindingOutput().addExtensibilityElement(containerElement);
				}
				// The "special_valid" marker is written only while the node is valid, and read
				// uses it to restore the valid flag.
				if(isValid()){
					containerElement.setAttribute("special_valid","true");	
					if(isInput){
						bindOp.getBindingInput().addExtensibilityElement(containerElement);
					} else {
						bindOp.getBindingOutput().addExtensibilityElement(containerElement);
					}
				}				
				index++;
			}
		}
		
	}

	/**
	 * Returns the field itself rather than a copy, so changes made by callers also affect validate
	 * and write.
	 */
	public Map getChannelInputProperties() {
		return channelInputProperties;
	}

	/**
	 * Also returns the live map that write serializes.
	 */
	public Map getChannelOutputProperties() {
		return channelOutputProperties;
	}
	
}
