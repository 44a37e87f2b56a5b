/*
 * Dispatches one schema object at a time to the single registered listener. The callback is chosen
 * by the object's runtime type and by the XSDHelper classification (global, local or reference).
 * For most XSD kinds, the MR counterpart is first fetched, or created and added, through the
 * mapper helper of the object's own schema, and then passed with the object. The callback's return
 * value is returned unchanged. Register must be called first, otherwise every call returns null.
 */
package com.ibm.etools.msg.utilities.modelwalker;
import com.ibm.etools.msg.coremodel.modelwalker.IMXSDModelListener;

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
import com.ibm.etools.msg.utilities.msgmodel.MRMapperHelper;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.utilities.msgmodel.WMQI21Helper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;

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

/**
 * This class receives input from xsdswitches and based on the instance class of
 * the object passed to the handleMXSDObject method calls the appropriate listener method
 */
public class MXSDSwitchHandler {

	private XSDSchema fRootSchema;
	/**
	 * Only one listener is held at a time, and register replaces any previous one.
	 */
	private IMXSDModelListener fListener;

	public MXSDSwitchHandler(XSDSchema schema) {
		fRootSchema = schema;
	}

	public void register(IMXSDModelListener listener) {
		fListener = listener;
	}
	
	/**
	 * Clears whichever listener is registered, whatever argument is passed.
	 */
	public void unRegister(IMXSDModelListener listener) {
		fListener = null;
	}

	/**
	 * The mapper helper comes from the MR message collection adapter of the schema containing the
	 * component.
	 */
	private MRMapperHelper getMRMapperHelper(XSDConcreteComponent xsdConc) {
		return MRMsgCollectionAdapter.getMRMsgCollectionAdapter(xsdConc.getSchema()).getMRMapperHelper();
	}

	/**
	 * Returns null when no listener is registered, when the object is of no handled type, or when
	 * no classification branch matches. For example, a model group that is not local, or an
	 * attribute declaration that is neither global, local nor a reference, yields null.
	 */
	public Object handleMXSDObject(Object o) {

		Object result = null;

		if(fListener == null) {
			return null;
		}

		if (o instanceof XSDAttributeDeclaration) {
			XSDAttributeDeclaration attDecl = (XSDAttributeDeclaration) o;
			
			// The tests run in the order global, local, reference, and the first match wins. Each
			// branch creates the MR object before the callback runs.
			if (XSDHelper.getAttributeDeclarationHelper().isGlobalAttribute(attDecl)) {
				MRGlobalAttribute mrga = getMRMapperHelper(attDecl).getOrCreateAndAddMRGlobalAttribute(
						attDecl);
				result = fListener.handleGlobalAttribute(attDecl, mrga);
				
			} else if (XSDHelper.getAttributeDeclarationHelper().isLocalAttribute(attDecl)) {
				MRLocalAttribute mrla = getMRMapperHelper(attDecl).getOrCreateAndAddMRLocalAttribute(attDecl);
				result = fListener.handleLocalAttribute(attDecl, mrla);
				
			} else if (XSDHelper.getAttributeDeclarationHelper().isAttributeRef(attDecl)) {
				MRAttributeRef mraRef = getMRMapperHelper(attDecl).getOrCreateAndAddMRAttributeRef(attDecl);
				result = fListener.handleAttributeRef(attDecl, mraRef);
			}

		} else if (o instanceof XSDAttributeGroupDefinition) {
			XSDAttributeGroupDefinition attGrpDecl = (XSDAttributeGroupDefinition) o;
			
			// An attribute group definition that is neither global nor a reference gets no
			// callback, and null is returned.
			if (XSDHelper.getAttributeGroupDefinitionHelper().isGlobalAttributeGroup(attGrpDecl)) {
				MRAttributeGroup mrga = getMRMapperHelper(attGrpDecl).getOrCreateAndAddMRAttributeGroup(
						attGrpDecl);
				
				result = fListener.handleGlobalAttributeGroup(attGrpDecl, mrga);
				
			} else if (XSDHelper.getAttributeGroupDefinitionHelper().isAttributeGroupRef(attGrpDecl)) {
				MRAttributeGroupRef mraRef = getMRMapperHelper(attGrpDecl).getOrCreateAndAddMRAttributeGroupRef(
						attGrpDecl);
				
				result = fListener.handleAttributeGroupRef(attGrpDecl, mraRef);
				
			} 
		} else if (o instanceof XSDComplexTypeDefinition) {
			XSDComplexTypeDefinition ctd = (XSDComplexTypeDefinition) o;
			
			// Both branches get the MR complex type the same way; only the callback differs.
			if (XSDHelper.getComplexTypeDefinitionHelper().isGlobalComplexType(ctd)) {
				MRComplexType mrct = getMRMapperHelper(ctd).getOrCreateAndAddMRComplexType(ctd);
				result = fListener.handleGlobalComplexType(ctd, mrct);
			} else {
				MRComplexType mrct = getMRMapperHelper(ctd).getOrCreateAndAddMRComplexType(ctd);
				result = fListener.handleAnonymousComplexType(ctd, mrct);
			}

		} else if (o instanceof XSDElementDeclaration) {
			XSDElementDeclaration el = (XSDElementDeclaration) o;
			
			// An element that is neither global nor local is treated as a reference without a
			// further check.
			if (XSDHelper.getElementDeclarationHelper().isGlobalElement(el)) {
				MRGlobalElement mrge = getMRMapperHelper(el).getOrCreateAndAddMRGlobalElement(el);
				result = fListener.handleGlobalElement(el, mrge);
			} else if (XSDHelper.getElementDeclarationHelper().isLocalElement(el)) {
				MRLocalElement mrle = getMRMapperHelper(el).getOrCreateAndAddMRLocalElement(el);
				// A local element with an MRM base type goes to its own callback instead of
				// handleLocalElement. Its MR local element is still created first.
				if(WMQI21Helper.getInstance().hasMRMMBaseType(el)) {
					result = fListener.handleLocalElementWithMRMBaseType(el, mrle);
				} else {
					result = fListener.handleLocalElement(el, mrle);
				}
			} else {
				MRElementRef mreRef = getMRMapperHelper(el).getOrCreateAndAddMRElementRef(el);
				result = fListener.handleElementRef(el, mreRef);
			}
		} else if (o instanceof XSDModelGroup) {
			XSDModelGroup modelGroup = (XSDModelGroup) o;
			
			// Only local model groups get a callback, so any other model group returns null.
			if (XSDHelper.getModelGroupHelper().isLocalGroup(modelGroup)) {
				MRLocalGroup mrStructure = getMRMapperHelper(modelGroup).getOrCreateAndAddMRLocalGroup(modelGroup);
				result = fListener.handleLocalGroup(modelGroup, mrStructure );
			}
		} else if (o instanceof MRMessage) {
			// A message is already an MR object, so it is passed directly without a mapper lookup.
			result = fListener.handleMessage((MRMessage)o);
		} else if (o instanceof XSDModelGroupDefinition) {

			XSDModelGroupDefinition group = (XSDModelGroupDefinition) o;
			
			// A model group definition that is neither global nor a reference gets no callback,
			// and null is returned.
			if (XSDHelper.getModelGroupDefinitionHelper().isGlobalGroup(group)) {
				MRGlobalGroup mrGroup = getMRMapperHelper(group).getOrCreateAndAddMRGlobalGroup(group);
				result = fListener.handleGlobalGroup(group, mrGroup );
			} else if (XSDHelper.getModelGroupDefinitionHelper().isGroupRef(group)) {
				MRGroupRef mreRef = getMRMapperHelper(group).getOrCreateAndAddMRGroupRef(group);
				result = fListener.handleGroupRef(group, mreRef );
			}
		} else if (o instanceof XSDSimpleTypeDefinition) {
			XSDSimpleTypeDefinition std = (XSDSimpleTypeDefinition)o;
			// Simple types have no MR counterpart here, so null is passed as the second argument.
			if (XSDHelper.getSimpleTypeDefinitionHelper().isGlobalSimpleType(std)) {
				result = fListener.handleGlobalSimpleType(std, null);
			} else {
				result = fListener.handleAnonymousSimpleType(std, null);
			}
		} else if(o instanceof XSDWildcard) {
			XSDWildcard xsdXSDWildcard = (XSDWildcard)o;
			// In XML Schema an element wildcard is held by a particle, while an attribute wildcard
			// is held elsewhere. The container therefore decides which callback runs.
			if(xsdXSDWildcard.eContainer() instanceof XSDParticle) {
				result = fListener.handleWildCardElement((XSDWildcard) o);
			} else {
				result = fListener.handleWildCardAttribute((XSDWildcard) o);
			}
		}
		return result;
	}

}
