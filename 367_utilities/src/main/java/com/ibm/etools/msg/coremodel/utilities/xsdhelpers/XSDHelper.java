package com.ibm.etools.msg.coremodel.utilities.xsdhelpers;
import com.ibm.etools.msg.utilities.xsdhelpers.XSDCloneHelper;

/**
 * Static class to vend out all the XSDHelper and other sub-classes for this package.
 */ 
public class XSDHelper {
	public static final String copyright = "Licensed Material - Property of Example Ltd. 5724-E11, 5724-E26 (c)Copyright Example Ltd. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Ltd.";
	
	public static AttributeDeclarationHelper getAttributeDeclarationHelper() {
		return AttributeDeclarationHelper.getInstance();
	}

	public static ElementDeclarationHelper getElementDeclarationHelper() {
		return ElementDeclarationHelper.getInstance();
	}
	
	public static AttributeGroupDefinitionHelper getAttributeGroupDefinitionHelper() {
		return AttributeGroupDefinitionHelper.getInstance();
	}
	
	public static XSDSchemaNameHelper getSchemaNameHelper() {
		return XSDSchemaNameHelper.getInstance();
	}
	
	public static XSDSchemaCreateHelper getSchemaCreateHelper() {
		return XSDSchemaCreateHelper.getInstance();
	}

	
	/**
	 * Named getXSDGeneralUtil, but returns the shared XSDGeneralHelper instance, which is created
	 * on first request.
	 */
	public static XSDGeneralHelper getXSDGeneralUtil() {
		return XSDGeneralHelper.getInstance();
	}

	/**
	 * Returns the clone helper from com.ibm.etools.msg.utilities.xsdhelpers, the only accessor
	 * that reaches outside this package.
	 */
	public static XSDCloneHelper getXSDCloneHelper() {
		return XSDCloneHelper.getInstance();
	}

	public static ModelGroupDefinitionHelper getModelGroupDefinitionHelper() {
		return ModelGroupDefinitionHelper.getInstance();				
	}
	
	public static ComplexTypeDefinitionHelper getComplexTypeDefinitionHelper() {
		return ComplexTypeDefinitionHelper.getInstance();
	}
	
	public static SimpleTypeDefinitionHelper getSimpleTypeDefinitionHelper() {
		return SimpleTypeDefinitionHelper.getInstance();
	}
	
	/**
	 * Supplies isAnyType, which stops the type-hierarchy walks in the general helper.
	 */
	public static SchemaHelper getSchemaHelper() {
		return SchemaHelper.getInstance();
	}

	public static ModelGroupHelper getModelGroupHelper() {
		return ModelGroupHelper.getInstance();
	}
}
