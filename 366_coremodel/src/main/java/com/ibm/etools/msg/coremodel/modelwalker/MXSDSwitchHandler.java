/*
 * Dispatches a single schema component, or an MR message, to the matching callback of one
 * registered listener, first pairing it with its MR counterpart. A caller builds the handler,
 * calls register, then passes objects to handleMXSDObject one at a time, and the listener's return
 * value becomes the result. The MR counterpart comes from the mapper helper of the adapter
 * attached to the component's own schema. The schema-helper singleton decides whether a component
 * is the global, local or reference variant. While no listener is registered, every call returns
 * null and no mapper is consulted.
 */
package com.ibm.etools.msg.coremodel.modelwalker;

import com.ibm.etools.msg.coremodel.MRAttributeGroup;
import com.ibm.etools.msg.coremodel.MRAttributeGroupRef;
import com.ibm.etools.msg.coremodel.MRAttributeRef;
import com.ibm.etools.msg.coremodel.MRComplexType;
import com.ibm.etools.msg.coremodel.MRElementRef;
import com.ibm.etools.msg.coremodel.MRGlobalAttribute;
import com.ibm.etools.msg.coremodel.MRGlobalElement;
import com.ibm.etools.msg.coremodel.MRGlobalGroup;
import com.ibm.etools.msg.coremodel.MRGroupRef;
import com.ibm.etools.msg.coremodel.MRLocalAttribute;
import com.ibm.etools.msg.coremodel.MRLocalElement;
import com.ibm.etools.msg.coremodel.MRLocalGroup;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.helpers.MRMapperHelper;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.coremodel.helpers.MXSDSchemaHelper;
import com.ibm.etools.msg.coremodel.helpers.WMQI21BaseHelper;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

public class MXSDSwitchHandler {

	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	/**
	 * Trace component used by every method here for entry and exit tracing under the group name
	 * given.
	 */
	private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(MXSDSwitchHandler.class,"WBIMessageModel");

	private XSDSchema fRootSchema;
	/**
	 * The single listener slot; handleMXSDObject does nothing while it is null.
	 */
	private IMXSDModelListener fListener;
	
	public MXSDSwitchHandler(XSDSchema rootSchema) {
		tc.entry("MXSDSwitchHandler", new Object[] {rootSchema});  //$NON-NLS-1$
		fRootSchema = rootSchema;
		tc.exit("MXSDSwitchHandler");  //$NON-NLS-1$
	} 
	
	/**
	 * Replaces any previously registered listener, since only one is held at a time.
	 */
	public void register(IMXSDModelListener listener) {
		tc.entry("register", new Object[] {listener});  //$NON-NLS-1$
		this.fListener = listener;
		tc.exit("register");  //$NON-NLS-1$
	}

	/**
	 * Clears the listener slot whatever listener is passed; the argument is only traced.
	 */
	public void unRegister(IMXSDModelListener listener) {
		tc.entry("unRegister", new Object[] {listener});  //$NON-NLS-1$
		this.fListener= null;
		tc.exit("unRegister");  //$NON-NLS-1$
	}
	
	/**
	 * Resolves the mapper helper from the adapter of the schema that contains the component, so
	 * components from different schemas each use their own schema's helper.
	 */
	private MRMapperHelper getMRMapperHelper(XSDConcreteComponent component) {
		tc.entry("getMRMapperHelper", new Object[] {component});  //$NON-NLS-1$
		MRMapperHelper result = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(
				component.getSchema()).getMRMapperHelper();
		tc.exit("getMRMapperHelper", result);  //$NON-NLS-1$
		return result;
	}
	
	public Object handleMXSDObject(Object object) {
		tc.entry("handleMXSDObject", new Object[] {object});  //$NON-NLS-1$
		Object result = null;
		// Returning here keeps the MR model untouched when nobody listens, because all mapper
		// calls below run only after this check.
		if (this.fListener == null) {
			tc.exit("handleMXSDObject", null);  //$NON-NLS-1$
			return null;
		}
		// Branches are tested by instanceof in this order. An object matching none of them, or a
		// match whose sub-checks all fail, leaves result null; for example, an attribute
		// declaration that is neither global, local nor a reference gives null.
		if (object instanceof XSDAttributeDeclaration) {
			XSDAttributeDeclaration attributeDeclaration = (XSDAttributeDeclaration) object;
				if (MXSDSchemaHelper.getInstance().isGlobalAttribute(attributeDeclaration)) {
				MRGlobalAttribute mrGlobalAttribute = getMRMapperHelper(attributeDeclaration).getOrCreateAndAddMRGlobalAttribute(attributeDeclaration);
				result = fListener.handleGlobalAttribute(
						attributeDeclaration, mrGlobalAttribute);
			} else if (MXSDSchemaHelper.getInstance().isLocalAttribute(attributeDeclaration)) {
				MRLocalAttribute mrLocalAttribute = getMRMapperHelper(attributeDeclaration).getOrCreateAndAddMRLocalAttribute((XSDAttributeDeclaration) object); 
				result = fListener.handleLocalAttribute(
						attributeDeclaration,mrLocalAttribute );
			} else if (MXSDSchemaHelper.getInstance().isAttributeRef(attributeDeclaration)) {
				MRAttributeRef mrAttributeRef = getMRMapperHelper(attributeDeclaration).getOrCreateAndAddMRAttributeRef((XSDAttributeDeclaration) object);
				result = fListener.handleAttributeRef(
						attributeDeclaration,
						mrAttributeRef);
			}
		} else if (object instanceof XSDAttributeGroupDefinition) {
			XSDAttributeGroupDefinition attributeGroupDefinition = (XSDAttributeGroupDefinition) object;
			// An attribute group definition that is neither global nor a reference falls through
			// with a null result.
			if (MXSDSchemaHelper.getInstance().isGlobalAttributeGroup(attributeGroupDefinition)) {
				MRAttributeGroup mrAttributeGroup = getMRMapperHelper(attributeGroupDefinition).getOrCreateAndAddMRAttributeGroup(attributeGroupDefinition);
				result = fListener.handleGlobalAttributeGroup(
						attributeGroupDefinition,
						mrAttributeGroup);
			} else if (MXSDSchemaHelper.getInstance().isAttributeGroupRef(attributeGroupDefinition)) {
				MRAttributeGroupRef mrAttributeGroupRef = getMRMapperHelper(attributeGroupDefinition).getOrCreateAndAddMRAttributeGroupRef(attributeGroupDefinition);
				result = fListener.handleAttributeGroupRef(
						attributeGroupDefinition,
						mrAttributeGroupRef);
			}
		} else if (object instanceof XSDComplexTypeDefinition) {
			XSDComplexTypeDefinition complexTypeDefinition = (XSDComplexTypeDefinition) object;
			// Any complex type that is not global is reported as anonymous. Both paths obtain the
			// MR complex type through the same mapper call and differ only in the callback.
			if (MXSDSchemaHelper.getInstance().isGlobalComplexType(complexTypeDefinition)) {
				MRComplexType mrComplexTypeGlobalComplexType = getMRMapperHelper(complexTypeDefinition).getOrCreateAndAddMRComplexType(complexTypeDefinition);
				result = fListener.handleGlobalComplexType(
						complexTypeDefinition,mrComplexTypeGlobalComplexType);
			} else {
				MRComplexType mrComplexTypeLocalComplexType = getMRMapperHelper(complexTypeDefinition).getOrCreateAndAddMRComplexType(complexTypeDefinition);

				result = fListener.handleAnonymousComplexType(
						complexTypeDefinition,
						mrComplexTypeLocalComplexType);
			}
		} else if (object instanceof XSDElementDeclaration) {
			XSDElementDeclaration elementDeclaration = (XSDElementDeclaration) object;
			// Element declarations split three ways: global, local, and everything else, which is
			// treated as an element reference with no further test.
			if (MXSDSchemaHelper.getInstance().isGlobalElement(elementDeclaration)) {
				MRGlobalElement mrGlobalElement = getMRMapperHelper(elementDeclaration).getOrCreateAndAddMRGlobalElement(elementDeclaration);
				result = fListener.handleGlobalElement(
						elementDeclaration,
						mrGlobalElement);
			} else if (MXSDSchemaHelper.getInstance().isLocalElement(elementDeclaration)) {
				MRLocalElement mrLocalElement = getMRMapperHelper(elementDeclaration).getOrCreateAndAddMRLocalElement(elementDeclaration);
				// A local element with an MRM base type, as judged by a fresh WMQI21BaseHelper,
				// goes to its own callback. The MR local element is fetched before this test, so
				// both callbacks receive it.
				if(new WMQI21BaseHelper().hasMRMMBaseType(elementDeclaration)){
					result = fListener.handleLocalElementWithMRMBaseType(elementDeclaration,mrLocalElement);
				}else{
					result = fListener.handleLocalElement(elementDeclaration,mrLocalElement);
				}				
			} else {
				MRElementRef mrElementRef = getMRMapperHelper(elementDeclaration).getOrCreateAndAddMRElementRef(elementDeclaration);
				result = fListener.handleElementRef(elementDeclaration,mrElementRef);
			}
		} else if (object instanceof XSDModelGroup) { 
			XSDModelGroup modelGroup = (XSDModelGroup) object;
			//Ref case is handled separately in the XSDModelGroupDef case.
			if (MXSDSchemaHelper.getInstance().isLocalGroup(modelGroup)) {
				MRLocalGroup mrLocalGroup =	getMRMapperHelper(modelGroup).getOrCreateAndAddMRLocalGroup(modelGroup);
				result = fListener.handleLocalGroup(modelGroup, mrLocalGroup);
			}
		} else if (object instanceof MRMessage) {
			// Messages are already MR objects, so they go to the listener as they are, with no
			// mapper lookup.
			result = fListener.handleMessage((MRMessage) object);
		} else if (object instanceof XSDModelGroupDefinition) {
			XSDModelGroupDefinition modelGroupDefintion = (XSDModelGroupDefinition) object;
			// A model group definition that is neither a global group nor a reference gives null.
			if (MXSDSchemaHelper.getInstance().isGlobalGroup(modelGroupDefintion)) {
				
				MRGlobalGroup mrGlobalGroup = getMRMapperHelper(modelGroupDefintion).getOrCreateAndAddMRGlobalGroup(modelGroupDefintion);
				result = fListener.handleGlobalGroup(
						modelGroupDefintion,
						mrGlobalGroup);
			} else if (MXSDSchemaHelper.getInstance().isGroupRef(modelGroupDefintion)) {
				MRGroupRef mrGroupRef = getMRMapperHelper(modelGroupDefintion).getOrCreateAndAddMRGroupRef(modelGroupDefintion);
				result = fListener.handleGroupRef(
						modelGroupDefintion,
						mrGroupRef);
			}
		} else if (object instanceof XSDSimpleTypeDefinition) {
			XSDSimpleTypeDefinition simpleTypeDefinition = (XSDSimpleTypeDefinition) object;
			// Simple types get no MR counterpart here: the listener receives null as the second
			// argument whether the type is global or anonymous.
			if (MXSDSchemaHelper.getInstance().isGlobalSimpleType(simpleTypeDefinition)) {
				result = fListener.handleGlobalSimpleType(
						simpleTypeDefinition,
						null);
			} else {
				result = fListener.handleAnonymousSimpleType(
						simpleTypeDefinition,
						null);
			}
		} else if (object instanceof XSDWildcard) {
			XSDWildcard wildCard = (XSDWildcard) object;
			// Wildcards are told apart only by their container. One held by a particle is reported
			// as an element wildcard; any other container makes it an attribute wildcard.
			if ((wildCard.eContainer()) instanceof XSDParticle) {
				result = fListener.handleWildCardElement(wildCard);
			} else {
				result = fListener.handleWildCardAttribute(wildCard);
			}
		}
		// The result is null when no callback ran, otherwise whatever the listener returned.
		tc.exit("handleMXSDObject", result);  //$NON-NLS-1$
		return result;
	}
}
