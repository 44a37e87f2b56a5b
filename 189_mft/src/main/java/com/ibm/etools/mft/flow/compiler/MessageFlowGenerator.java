/*
 * Builds an in-memory EMF model of one message flow, which the compiler fills node by node.
 * generate must run first: it creates the resource, an EPackage holding an FCMComposite named
 * after the flow, and the Composition kept in a field. addPrimitiveNestedFlow, addNestedFlow and
 * connect then add nodes and connections to that Composition. The two add methods clone a source
 * block's class, attribute values and dynamic terminals under a new ID, and pass attributes that
 * have a property compiler to the PropertyCompilerDelegate; addNestedFlow also checks the subflow
 * file and applies promoted property values.
 */
package com.ibm.etools.mft.flow.compiler;

import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.EflowFactory;
import com.ibm.etools.eflow.EflowPackage;
import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.FCMConnection;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.FCMSink;
import com.ibm.etools.eflow.FCMSource;
import com.ibm.etools.eflow.InTerminal;
import com.ibm.etools.eflow.OutTerminal;
import com.ibm.etools.eflow.PropertyDescriptor;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.fcb.plugin.FCBUtils;
import com.ibm.etools.gef.emf.utility.AbstractString;
import com.ibm.etools.gef.emf.utility.ConstantString;
import com.ibm.etools.gef.emf.utility.TranslatableString;
import com.ibm.etools.mft.bar.model.BrokerArchiveException;
import com.ibm.etools.mft.bar.util.BrokerArchiveUtil;
import com.ibm.etools.mft.flow.MsgFlowToolingPlugin;
import com.ibm.etools.mft.util.WMQIConstants;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EFactory;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

public class MessageFlowGenerator implements WMQIConstants{

	static final public String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 " +
		"(c)Copyright Acme Ltd. 2002, 2006 - All Rights Reserved. " + 
		"US Government Users Restricted Rights - Use," + 
		"duplication or disclosure restricted by GSA ADP " + 
		"Schedule Contract with Acme Ltd."; 
	
	/**
	 * Keys of the connections connect has already added; the values are always null and only the
	 * keys are used.
	 */
	private HashMap connectionsMap = new HashMap();
	protected String flowNameSpaceURI;
	protected String fileName;
	
	private Composition composition;
	private String flowName; 
	private EcoreFactory ecoreFactory;
	private EflowFactory fcmFactory;
	private EflowPackage fcmPackage; 
	/**
	 * Read by isFlat and changed only through setStatus; starts true.
	 */
	private boolean isFlat = true;
	
	private String fLongDescValue;
	private String fVersion;
	private PropertyCompilerDelegate propertyCompiler;
	
	
	
	protected MessageFlowGenerator(String name, String nameSpacePrefix, String aLongDescValue, PropertyCompilerDelegate aPropertyCompiler, String aVersion) {
		super();
		this.flowName = name;
		ecoreFactory = MOF.ecoreFactory;
		fcmPackage = MOF.eflowPackage;
		fcmFactory = MOF.eflowFactory; 
		// Namespace URI of the generated resource and package: prefix "p/" and name "F" give
		// "p/F.msgflow", and a null prefix becomes the text "null".
		flowNameSpaceURI = new StringBuffer(String.valueOf(nameSpacePrefix)).append(name).append(".msgflow").toString();	
		fLongDescValue = aLongDescValue;
		fVersion = aVersion;
		propertyCompiler = aPropertyCompiler;
	}
	
	protected FCMBlock addPrimitiveNestedFlow(Resource resource, String nodeId, String nodeName, 
			String nodeType,
			FCMBlock nestedNodeOrigin) throws BrokerArchiveException {
		
		
		// The copy is created from the origin's own EClass and factory, so it has the same type
		// and attributes as the origin.
		EClass nestedNodeType = nestedNodeOrigin.eClass();
		EFactory factory = nestedNodeType.getEPackage().getEFactoryInstance();
		FCMBlock nestedNode = (FCMBlock)factory.create(nestedNodeType);
		MOF.setID(resource, nestedNode, nodeId);
		setDisplayName(nestedNode,nodeName);
		// composition is set by generate, which must have run before this call.
		composition.getNodes().add(nestedNode);
		
		for(Iterator attrs = nestedNodeType.getEAttributes().iterator();attrs.hasNext();){
			EAttribute attr = (EAttribute)attrs.next();
			Object value = nestedNodeOrigin.eGet(attr);
			if (value != null) {
				// Each non-null attribute value is copied after adaptation by MOF; values whose
				// descriptor has a compiler are also compiled under the new node ID, with
				// isPromoted false.
				nestedNode.eSet(attr, MOF.adaptForeignValue(attr, value));
				PropertyDescriptor propertyDescriptor = MOF.getPropertyDescriptor(attr);
				if (propertyDescriptor.eIsSet(fcmPackage.getPropertyDescriptor_Compiler())) {
					propertyCompiler.compileAndStore(value, false, null, propertyDescriptor, nestedNodeOrigin, nodeId);
				}
			}
		}

		// Dynamic terminals are rebuilt rather than moved: each copy keeps the original terminal's
		// ID and gets a translatable name keyed by its display name in the flow's bundle.
		if (nestedNodeOrigin.eIsSet(MOF.eflowPackage.getFCMBlock_DynamicOutputTerminal())) {		
			for (Iterator it = nestedNodeOrigin.getDynamicOutputTerminals().iterator(); it.hasNext(); ) {
				FCMSink existing = (FCMSink)it.next();		
				FCMSink added = MOF.eflowFactory.createFCMSink();
				MOF.setID(nestedNode.eResource(), added, MOF.getID(existing));
				added.setTranslation(createTranslatableString(existing.getDisplayName()));			
				nestedNode.getDynamicOutputTerminals().add(added);
			}
		}			
		
		if (nestedNodeOrigin.eIsSet(MOF.eflowPackage.getFCMBlock_DynamicInputTerminal())) {			
			for (Iterator it = nestedNodeOrigin.getDynamicInputTerminals().iterator(); it.hasNext(); ) {
				FCMSource existing = (FCMSource)it.next();		
				FCMSource added = MOF.eflowFactory.createFCMSource();
				MOF.setID(nestedNode.eResource(), added, MOF.getID(existing));
				added.setTranslation(createTranslatableString(existing.getDisplayName()));			
				nestedNode.getDynamicInputTerminals().add(added);
			}
		}	
		return nestedNode;
	}
	
	
	protected FCMBlock addNestedFlow(Resource resource, String nodeId, String nodeName, 
			FCMBlock nestedNodeOrigin,  
			Hashtable sharedSubFlowProperties ) throws BrokerArchiveException {
		
		EClass nestedNodeType = nestedNodeOrigin.eClass();
		EPackage ePackage = nestedNodeType.getEPackage();
		String subFlowName = ePackage.getNsURI();
		// The file check is skipped for opaque blocks and when the block's namespace URI equals
		// this flow's name.
		if((!FCBUtils.isOpaque(nestedNodeOrigin)) && !(flowName.equals(subFlowName)) ) {
			IFile subFlowFile = MOF.getFileResource(ePackage);
			if(subFlowFile == null){
				//problem - can't find the sub flow file in project
				String message = MsgFlowToolingPlugin.getString("MessageFlowCompiler.subFlowNotFound", new String[]{subFlowName,flowName});
				// A missing subflow file, or one whose validation reports ERROR, stops the build
				// with a BrokerArchiveException.
				throw new BrokerArchiveException(new  Status(IStatus.ERROR,"com.ibm.etools.mft.bar",0,message,null));
			}else {
				//check the validity of the subflow
				IStatus status = BrokerArchiveUtil.isValidResource(subFlowFile);
				if(status.getSeverity() == IStatus.ERROR){
					throw new BrokerArchiveException(status);
				}
			}
		}
			
		EFactory factory = ePackage.getEFactoryInstance();			
		FCMBlock nestedNode =  (FCMBlock)factory.create(nestedNodeType);
		MOF.setID(resource, nestedNode, nodeId);
		setDisplayName(nestedNode,nodeName);
		composition.getNodes().add(nestedNode);
		
		EList attributes = nestedNodeType.getEAttributes();
		if (attributes != null) {
			for (Iterator iterator = attributes.iterator(); iterator.hasNext();) {
				EAttribute attribute = (EAttribute) iterator.next();
				
				String attributeName = attribute.getName();
				Object defaultValue = attribute.getDefaultValue();
				Object value = null;
				boolean isPromoted = false;
				String promoted = null;
				
				// Searches every list of promoted attributes for one whose overridden name matches
				// this attribute and whose subflow list contains nodeId; both loops stop once
				// value is non-null, so the first such match wins.
				Enumeration enumeration = sharedSubFlowProperties.elements();				
				while (enumeration.hasMoreElements() && value == null) {
					Iterator it = ((ArrayList)enumeration.nextElement()).iterator();				
					while (it.hasNext() && value == null) {
						PromotedAttribute promotedAttribute = (PromotedAttribute)it.next();					
						if (promotedAttribute.getOverriddenName().equals(attributeName)) {
							Object promotedValue = promotedAttribute.getValue();
							ArrayList nodesAffected = promotedAttribute.getSubFlows();
							Object originalValue = nestedNodeOrigin.eGet(attribute);					
							if (nodesAffected.contains(nodeId)) {
								// Compares references, not equality: the promoted value is taken
								// unless it is the same object as both the default and the
								// origin's value.
								if ((promotedValue != defaultValue) || (promotedValue != originalValue)) {
									value = promotedValue;
									promoted = promotedAttribute.getPromotedName();
									// isPromoted follows isSet on the matched entry, and promoted
									// keeps its promoted name for compileAndStore.
									if (promotedAttribute.isSet()) isPromoted = true;
								}								
							}
						}										
					}					
				}
				// When no promoted value was found, or the promoted value is null, the origin's
				// own value is used and the attribute is not treated as promoted.
				if (value == null) {
					value = nestedNodeOrigin.eGet(attribute);
					isPromoted = false;					
				}
				if (value != null) {
					nestedNode.eSet(attribute, MOF.adaptForeignValue(attribute, value));
					PropertyDescriptor propertyDescriptor = MOF.getPropertyDescriptor(attribute);
					// Only attributes whose descriptor has a compiler set are compiled; a missing
					// descriptor skips compilation.
					if (propertyDescriptor != null && propertyDescriptor.eIsSet(fcmPackage.getPropertyDescriptor_Compiler())) {
						propertyCompiler.compileAndStore(value, isPromoted, promoted, propertyDescriptor, nestedNodeOrigin, nodeId);
					}
				}
			}
		}

		// Dynamic terminals are copied the same way as in addPrimitiveNestedFlow.
		if (nestedNodeOrigin.eIsSet(MOF.eflowPackage.getFCMBlock_DynamicOutputTerminal())) {		
			for (Iterator it = nestedNodeOrigin.getDynamicOutputTerminals().iterator(); it.hasNext(); ) {
				FCMSink existing = (FCMSink)it.next();		
				FCMSink added = MOF.eflowFactory.createFCMSink();
				MOF.setID(nestedNode.eResource(), added, MOF.getID(existing));
				added.setTranslation(createTranslatableString(existing.getDisplayName()));			
				nestedNode.getDynamicOutputTerminals().add(added);
			}
		}			
		
		if (nestedNodeOrigin.eIsSet(MOF.eflowPackage.getFCMBlock_DynamicInputTerminal())) {			
			for (Iterator it = nestedNodeOrigin.getDynamicInputTerminals().iterator(); it.hasNext(); ) {
				FCMSource existing = (FCMSource)it.next();		
				FCMSource added = MOF.eflowFactory.createFCMSource();
				MOF.setID(nestedNode.eResource(), added, MOF.getID(existing));
				added.setTranslation(createTranslatableString(existing.getDisplayName()));			
				nestedNode.getDynamicInputTerminals().add(added);
			}
		}	
		return nestedNode;
	}
	
	protected final FCMConnection connect(FCMBlock sourceNode, String sourceTerminalName, FCMBlock targetNode, String targetTerminalName) {

		// Any null argument is rejected with IllegalArgumentException.
		if (null != sourceNode && null != sourceTerminalName &&
			null != targetNode && null != targetTerminalName) {

			// The key joins source ID, source terminal, target ID and target terminal, so "A",
			// "out", "B", "in" give "AoutBin".
			Key key = new Key(new StringBuffer("").append(MOF.getID(sourceNode)).append(sourceTerminalName).append(
				MOF.getID(targetNode)).append(targetTerminalName));

			// When an equal key is already mapped, nothing is added and null is returned.
			if (!connectionsMap.containsKey(key)) {

				// Terminals are looked up by name on the two blocks.
				OutTerminal sourceTerminal = sourceNode.getOutTerminal(sourceTerminalName);
			
				InTerminal targetTerminal = targetNode.getInTerminal(targetTerminalName);

				FCMConnection connection = fcmFactory.createFCMConnection();
				connection.setSourceNode(sourceNode);
				connection.setSourceTerminal(sourceTerminal);
				connection.setTargetNode(targetNode);
				connection.setTargetTerminal(targetTerminal);

				// Recording the key makes a later identical request return null instead of adding
				// a duplicate connection.
				connectionsMap.put(key,null);
				composition.getConnections().add(connection);

				return connection;
			}			
			return null;
		}
		throw new IllegalArgumentException();
	}
	
	protected Resource generate(IProject project) {
		ResourceSet resourceSet = null;
		try {
			// If the resource set cannot be created, generate returns null and composition stays
			// unset, so the add and connect methods cannot be used.
			resourceSet = MOF.createResourceSet(project);
		
		} catch (Exception e) {
			return null;
		}

		Resource resource =
			resourceSet.createResource(URI.createURI(flowNameSpaceURI));
		
		EPackage ePackage = ecoreFactory.createEPackage();
		ePackage.setNsPrefix(flowName);
		ePackage.setNsURI(flowNameSpaceURI);
		resource.getContents().add(ePackage);

		FCMComposite composite = MOF.eflowFactory.createFCMComposite();
		// The composite's ID and name are the flow name, and its class gets FCMBlock as a
		// supertype.
		MOF.setID(resource,composite,flowName);
		composite.setName(flowName);
		composite.getESuperTypes().add(fcmPackage.getFCMBlock());
		// Long description and version are stored only when given, each as a constant string.
		if(fLongDescValue != null){			
			ConstantString lkey = MOF.utilityFactory.createConstantString();
			lkey.setString(fLongDescValue);
			composite.setLongDescription(lkey);
		}
		if(fVersion != null){
			ConstantString versionKey = MOF.utilityFactory.createConstantString();
			versionKey.setString(fVersion);
			composite.setVersion(versionKey);
		}

		ePackage.getEClassifiers().add(composite);

		// Kept in a field for the add and connect methods, which put their nodes and connections
		// into it.
		composition = fcmFactory.createComposition();
		MOF.setID(resource, composition, "Composition");
		composite.setComposition(composition);
		
		return resource;
	}

	protected boolean isFlat() {
		return isFlat;
	}

	protected void setStatus(boolean isFlat) {
		this.isFlat = isFlat;			
	}

	private void setDisplayName(FCMNode node, String name) {
		AbstractString value = null;
		// Sources and sinks get a translatable name keyed by the given name in the flow's bundle;
		// other nodes get the name as a constant string.
		if(node instanceof FCMSource || node instanceof FCMSink){
			value = createTranslatableString(name);			
		}else{
			ConstantString cStr = MOF.utilityFactory.createConstantString();
			cStr.setString(name);
			value = cStr;
		}
		node.setTranslation(value);
	}

	/**
	 * The bundle name is always the flow name, so every key resolves against that flow's own
	 * bundle.
	 */
	private TranslatableString createTranslatableString(final String value) {
		TranslatableString tls = MOF.utilityFactory.createTranslatableString();
		tls.setKey(value);
		tls.setBundleName(flowName);
		return tls;
	}
}
