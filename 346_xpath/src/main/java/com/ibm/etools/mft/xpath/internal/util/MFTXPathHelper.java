package com.ibm.etools.mft.xpath.internal.util;

import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.mft.bar.util.BAMessageSetUtil;
import com.ibm.etools.mft.xpath.plugin.IMFTXPathConstants;
import com.ibm.etools.msg.coremodel.resource.mxsd.MXSDResourceFactoryImpl;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.ElementDeclarationCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MessageSetCacheManager;
import com.ibm.wbit.xpath.model.IXPathModel;
import com.ibm.wbit.xpath.model.internal.utils.SchemaQNameUtils;
import com.ibm.wbit.xpath.model.internal.utils.SchemaUtils;
import com.ibm.wbit.xpath.model.internal.utils.XSDFeatureUtils;
import com.ibm.wbit.xpath.ui.internal.codeassist.engine.ExpressionProposal;
import com.ibm.wbit.xpath.ui.internal.codeassist.proposals.ElementDeclarationProposal;
import com.ibm.wbit.xpath.ui.internal.codeassist.proposals.VariableExpressionProposal;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IFolder;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFeature;
import org.eclipse.xsd.XSDInclude;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.util.XSDResourceImpl;

/**
 *  The helper to help to determine if the "ROOT", "Properties" is the special MFT
 *  XPath Structure.
 */
public class MFTXPathHelper implements IMFTXPathConstants {

	/**
	 * Helper method to help to determine the incoming XSDFeature is SOAP Body
	 * 
	 * @param xsdFeature
	 * @return true if the feature is SOAP Body, false otherwise.
	 */
	public static boolean isSOAPBody(XSDFeature xsdFeature) {
		// A null feature is treated as not being the SOAP Body; comparing the resolved feature
		// means an element reference to the SOAP envelope Body also matches.
		if (xsdFeature != null) {
			// Both the local name and the SOAP 1.1 envelope namespace must match, so a Body
			// element in any other namespace is rejected.
			if ("Body".equals(xsdFeature.getResolvedFeature().getName()) &&
				"http://schemas.xmlsoap.org/soap/envelope/".equals(xsdFeature.getResolvedFeature().getTargetNamespace())) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Helper method to help to determine the incoming ExpressionProposal is the SOAP Body
	 * @param proposal
	 * @return Boolean
	 */
	public static boolean isSOAPBody(ExpressionProposal proposal) {
		// Only element declaration proposals carry a feature; every other proposal type, and null,
		// answers false.
		if (proposal instanceof ElementDeclarationProposal) {
			return isSOAPBody(((ElementDeclarationProposal)proposal).getFeature());
		}	
		return false;	
	}
	
	/**
	 * Helper method to determine if the variable is MFT built-in variable
	 * @param variableName
	 * @return boolean true if the variable is MFT built-in, false otherwise.
	 */
	public static boolean isMFTVariable(String variableName) {
		// Null is rejected up front, although the equals calls below would also return false for
		// it.
		if (variableName == null) return false;
			
		// The list has every XPath variable constant from IMFTXPathConstants, so a new variable
		// constant must also be added here or it will not count as built in.
		if (!ROOT_VARIABLE.equals(variableName) &&
			!BODY_VARIABLE.equals(variableName)&&
			!PROPERTIES_VARIABLE.equals(variableName)&&
			!LOCAL_ENVIRONMENT_VARIABLE.equals(variableName)&&
			!DESTINATION_LIST_VARIABLE.equals(variableName)&&
			!EXCEPTION_LIST_VARIABLE.equals(variableName)&&
			!ENVIRONMENT_VARIABLE.equals(variableName)&&
			!INPUT_ROOT_VARIABLE.equals(variableName)&&
			!INPUT_BODY_VARIABLE.equals(variableName)&&
			!INPUT_PROPERTIES_VARIABLE.equals(variableName)&&
			!INPUT_DESTINATION_LIST_VARIABLE.equals(variableName)&&		
			!INPUT_EXCEPTION_LIST_VARIABLE.equals(variableName)&&
			!INPUT_LOCAL_ENVIRONMENT_VARIABLE.equals(variableName)&&
			!OUTPUT_ROOT_VARIABLE.equals(variableName)&&
			!OUTPUT_DESTINATION_LIST_VARIABLE.equals(variableName)&&
			!OUTPUT_EXCEPTION_LIST_VARIABLE.equals(variableName)&&
			!OUTPUT_LOCAL_ENVIRONMENT_VARIABLE.equals(variableName)){
			
			return false;
		}
		return true;
	}
	
	/**
	 * Resolve the local environment global element declaration
	 * @param resourceSet
	 * @return the LocalEnvironment element declaration in include by platform:/plugin/com.ibm.etools.mft.xpath/xsd/LocalEnvironment.xsd
	 */
	public static XSDElementDeclaration resolveLocalEnvironmentGlobalElement(ResourceSet resourceSet) {
		// The wrapper schema is loaded through the given resource set, so later calls with the
		// same set reuse the already loaded resource.
		XSDResourceImpl xsdResource = createXSDResource(resourceSet, MFTXPathHelper.LOCAL_ENVIRONMENT_XSD);
		if (xsdResource == null)
			return null;
		XSDSchema schema = xsdResource.getSchema();
		// The LocalEnvironment element comes from the include of the message headers schema, not
		// from the wrapper schema itself, so the include is located by its exact schema location
		// string.
		for (Iterator i = schema.getContents().iterator();i.hasNext();) {
			XSDConcreteComponent concrete = (XSDConcreteComponent)i.next();
			if (concrete instanceof XSDInclude) {
				if (MFTXPathHelper.MFT_LOCAL_ENVIRONMENT_XSD.equals(((XSDInclude)concrete).getSchemaLocation()))
					return XSDFeatureUtils.resolveElementDeclaration(((XSDInclude)concrete).getResolvedSchema(), MFTXPathHelper.LOCAL_ENVIRONMENT_ELEMENT);
			}
		}
		// Null when the wrapper schema does not include the headers LocalEnvironment schema.
		return null;
	}
	
	/**
	 * Helper method to determine if the variable is LocalEnvironment
	 * @param variableName
	 * @return boolean true if the variable is localEnvironment, false otherwise.
	 */
	public static boolean isLocalEnvironmentVariable(String variableName) {
		// Null falls through to false because each equals is called on the constant.
		if (!MFTXPathHelper.LOCAL_ENVIRONMENT_VARIABLE.equals(variableName) &&
			!MFTXPathHelper.INPUT_LOCAL_ENVIRONMENT_VARIABLE.equals(variableName) &&
			!MFTXPathHelper.OUTPUT_LOCAL_ENVIRONMENT_VARIABLE.equals(variableName) ) {
			
			return false;
		}
		return true;
	}
	
	/**
	 * Helper method to determine if the variable is properties
	 * @param variableName
	 * @return boolean true if the variable is properties, false otherwise.
	 */
	public static boolean isPropertiesVariable(String variableName) {
		// Only $Properties and $InputProperties count; there is no output form of the properties
		// variable.
		if (!MFTXPathHelper.PROPERTIES_VARIABLE.equals(variableName ) &&
			!MFTXPathHelper.INPUT_PROPERTIES_VARIABLE.equals(variableName)) {
				
			return false;				
		}
		return true;	
	}
	
	/**
	 * Helper method to determine the variable is body
	 * @param variableName
	 * @return boolean true if the variable is body, false otherwise.
	 */
	public static boolean isBodyVariable(String variableName) {
		// Only $Body and $InputBody count; there is no output form of the body variable.
		if (!MFTXPathHelper.BODY_VARIABLE.equals(variableName) &&
			!MFTXPathHelper.INPUT_BODY_VARIABLE.equals(variableName)) {
			
			return false;
		}
		return true;
	}
	
	/**
	 * True for $Root, $InputRoot and $OutputRoot; null gives false.
	 */
	public static boolean isRootVariable(String variableName) {
		if (!MFTXPathHelper.ROOT_VARIABLE.equals(variableName) &&
			!MFTXPathHelper.INPUT_ROOT_VARIABLE.equals(variableName) &&
			!MFTXPathHelper.OUTPUT_ROOT_VARIABLE.equals(variableName) ) {
			
			return false;
		}
		return true;
	}
	

	
	/**
	 * Returns the MQMDWrapper complex type from the MQMD schema, or null when that schema cannot
	 * be loaded.
	 */
	public static XSDComplexTypeDefinition resolveMQMDGlobalElementWithWrapper(ResourceSet resourceSet) {
		XSDResourceImpl xsdResource = createXSDResource(resourceSet, MFTXPathHelper.MQMD_XSD);
		if (xsdResource == null)
			return null;
		XSDSchema schema = xsdResource.getSchema();
		return SchemaUtils.resolveComplexTypeDefinition(schema, MFTXPathHelper.MQMD_ELEMENT_WRAPPER);
	}
	
	/**
	 * Returns true if the specified XPath variable name is for an MFT built-in
	 * 
	 * @param resourceSet
	 * @param variableName
	 * @return Boolean - true if the specified XPath variable name is for an MFT built-in
	 */
	public static boolean isMFTXPathBuiltInGlobalElement(ResourceSet resourceSet, String variableName) {
                 boolean isBuiltIn = false;
                 // The built-in check looks the name up in the schema that owns the ROOT_WRAPPER
                 // type.
                 XSDComplexTypeDefinition complexType = resolveRootGlobalElementWithWrapper(resourceSet);
                 
                 if (complexType != null && complexType.getSchema() != null) {
                           XSDElementDeclaration element = complexType.getSchema().resolveElementDeclaration(variableName);
                           // A resolved declaration with no container is not counted as built in.
                           if (element != null && element.eContainer() != null) {
                                     isBuiltIn = true;
                           }
                 }
                 return isBuiltIn;
     }
	
	/**
	 * Returns the MQMD global element declaration itself rather than its wrapper type.
	 */
	public static XSDElementDeclaration resolveMQMDGlobalElement(ResourceSet resourceSet) {
		XSDResourceImpl xsdResource = createXSDResource(resourceSet, MFTXPathHelper.MQMD_XSD);
		if (xsdResource == null)
			return null;
		XSDSchema schema = xsdResource.getSchema();
		return XSDFeatureUtils.resolveElementDeclaration(schema, MFTXPathHelper.MQMD_ELEMENT);		
	}
	
	/**
	 * The wrapper type, not the ROOT element, is what stays fixed in the MFT schemas file.
	 */
	public static XSDComplexTypeDefinition resolveRootGlobalElementWithWrapper(ResourceSet resourceSet) {
		XSDResourceImpl xsdResource = createXSDResource(resourceSet, MFTXPathHelper.MFT_SCHEMAS_XSD);
		if (xsdResource == null)
			return null;
		XSDSchema schema = xsdResource.getSchema();
		return SchemaUtils.resolveComplexTypeDefinition(schema, MFTXPathHelper.ROOT_ELEMENT_WRAPPER);
	}
	
	/**
	 * The wrapper is used for code assist at the node level; the plain element comes from
	 * resolvePropertiesGlobalElement.
	 */
	public static XSDComplexTypeDefinition resolvePropertiesGlobalElementWithWrapper(ResourceSet resourceSet) {

		XSDResourceImpl xsdResource = createXSDResource(resourceSet, MFTXPathHelper.PROPERTIES_XSD);
		if (xsdResource == null)
			return null;
		XSDSchema schema = xsdResource.getSchema();
		return SchemaUtils.resolveComplexTypeDefinition(schema, MFTXPathHelper.PROPERTIES_ELEMENT_WRAPPER);
	}

	public static XSDElementDeclaration resolvePropertiesGlobalElement(ResourceSet resourceSet) {

		XSDResourceImpl xsdResource = createXSDResource(resourceSet, MFTXPathHelper.PROPERTIES_XSD);
		if (xsdResource == null)
			return null;
		XSDSchema schema = xsdResource.getSchema();
		return XSDFeatureUtils.resolveElementDeclaration(schema, MFTXPathHelper.PROPERTIES_ELEMENT);
	}
	
	/**
	 * This is helper method to determine if the variable proposal should contain the Body DataTypes or not
	 * @param proposal
	 * 			The VariableExpressionProposal
	 * @return boolean
	 * 			return true if the variable expression is "$Root" or "$InputRoot" or "$OutputRoot" or "$Body" or "$InputBody"
	 * 			return false for other wise.
	 */
	public static boolean shouldContainBodyDataTypes(VariableExpressionProposal proposal){
	
		// With no proposal there is nothing to offer body data types for.
		if (proposal == null)
			return false;
		
		String proposalString = proposal.getCompletion();

		// Root and Body variables, in their input and output forms as listed by the two checks,
		// can hold body data types.
		if (MFTXPathHelper.isRootVariable(proposalString) || MFTXPathHelper.isBodyVariable(proposalString)) {
			return true;
		}
		return false;
	}
	/**
	 * Registers expected resource factories with the passed resource set.
	 */
	private static void registerMXSD(ResourceSet resourceSet) {

		if(resourceSet != null){	
			// Registering under the "mxsd" extension lets message set schema files load through
			// this resource set; putting it again only replaces the factory.
			Map map = resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap();
			map.put("mxsd", new MXSDResourceFactoryImpl()); //$NON-NLS-1$		
		}
	}
	/**
	 * Using the ResourceSet associated with the model or node specified, options and caches
	 * are to be set
	 * @param model
	 * @param node
	 */
	public static void setResourceSetFromNode(IXPathModel model, FCMNode node) {
	
		ResourceSet resourceSet = null;
	
		// The node's own resource set is used first, so schemas resolve against the same set that
		// holds the message flow.
		if(node != null){
			Resource resource = node.eResource();			
			if(resource != null){
				resourceSet = resource.getResourceSet();	
				if (resourceSet != null) {
					registerMXSD(resourceSet);
					model.getXPathModelOptions().setResourceSet(resourceSet);
				}
			}		
		}
	
		// With no node, or a node outside any resource set, the model's set is used, and one is
		// created and stored on the model if it has none.
		if(resourceSet == null)
			// registers the resources with the resource set
			getResourceSet(model);
	}
	
	public static ResourceSet createResourceSet() {
		ResourceSet resourceSet = new ResourceSetImpl();
		// Every set handed out by this class has the mxsd factory registered.
		registerMXSD(resourceSet);
		
		return resourceSet;
	}
	
	private static void setResourceSet(IXPathModel model, ResourceSet resourceSet) {
		model.getXPathModelOptions().setResourceSet(resourceSet);	
	}
	
	public static ResourceSet getResourceSet(IXPathModel model) {
		ResourceSet resourceSet = model.getXPathModelOptions().getResourceSet();
		
		// A model without a resource set gets a new one, which later calls then reuse.
		if (resourceSet == null) {
			resourceSet = createResourceSet();
			setResourceSet(model, resourceSet);
		}
		// Registration runs again because a set stored on the model may have come from elsewhere
		// without the mxsd factory.
		registerMXSD(resourceSet);
		
		return resourceSet;
	}
	 
    /*
	 * Collect the global element declarations from the EMF model and add those
	 * from the message set cache that are not already present.
	 */
	public static Map getGlobalElementDeclarations(IXPathModel model) {		
		
		// Both maps are keyed by QName string, so an entry already loaded in the resource set wins
		// over the cached entry of the same name.
		Map result = getGlobalElementDeclarationCache(model);
		Map models = getGlobalElementDeclarationInResourceSet(model);
		for (Iterator itor = result.values().iterator(); itor.hasNext(); ){
			ElementDeclarationCache elem = (ElementDeclarationCache)itor.next();
			String key = SchemaQNameUtils.createQNameString(elem.getTargetNamespace(), elem.getName());
			// The returned map mixes XSDElementDeclaration and ElementDeclarationCache values, so
			// callers must check the type of each value.
			if (!models.containsKey(key))
                models.put(key, elem);
		}	
		return models;
	}
	
	private static Map getGlobalElementDeclarationCache(IXPathModel model) {
		Map result = new HashMap();	
		
		if (model == null)
			return result;
				
		// Get global element declarations from msg model cache
		Set messageSets = BAMessageSetUtil.getAllMessageSets();
		
		// When two message sets declare the same QName, the set iterated last wins.
		for (Iterator msets = messageSets.iterator(); msets.hasNext();) {
			IFolder folder = (IFolder)msets.next();
			// The "*" filter asks for every global element in the message set cache.
			for (Iterator i = MessageSetCacheManager.getInstance().getMessageSetCache(folder).getGlobalElementDeclarations("*").iterator(); i.hasNext();) { //$NON-NLS-1$
				ElementDeclarationCache elem = (ElementDeclarationCache)i.next();
				String key = SchemaQNameUtils.createQNameString(elem.getTargetNamespace(), elem.getName());
				result.put(key, elem);
			}
		}

		return result;
	}

	/**
	 * Collect the global element declarations from the EMF model.
	 * <b>Note:</b> This will cause the resources to be loaded
	 * @return Map of global element declarations keyed by QName
	 */
	private static Map getGlobalElementDeclarationInResourceSet(IXPathModel model) {
		Map result = new HashMap();
		
		if (model == null)
			return result;
		
		// This may create and attach a resource set to the model as a side effect.
		ResourceSet resourceSet = getResourceSet(model);
		
		for (Iterator files = resourceSet.getResources().iterator(); files.hasNext();) {
			Resource resource = (Resource)files.next();
			// Only XSD resources are scanned; other resources in the set are skipped.
			if (resource instanceof XSDResourceImpl) {
			    XSDSchema schema = ((XSDResourceImpl)resource).getSchema();
				if (schema != null) {
					for (Iterator iterator = SchemaUtils.getGlobalElements(schema).iterator(); iterator.hasNext();) {
						XSDElementDeclaration elemDecl = (XSDElementDeclaration)iterator.next();
						String key = SchemaQNameUtils.createQNameString(elemDecl.getTargetNamespace(), elemDecl.getName());
						result.put(key, elemDecl);
					}
				}
			}
		}

		return result;
	}
	
	private static XSDResourceImpl createXSDResource(ResourceSet resourceSet, String uri) {
	    // Loads on demand; a resource that is not an XSD resource fails with ClassCastException
	    // here.
	    XSDResourceImpl result = (XSDResourceImpl)resourceSet.getResource(URI.createURI(uri), true);	    	        
		return result;
	}
}
