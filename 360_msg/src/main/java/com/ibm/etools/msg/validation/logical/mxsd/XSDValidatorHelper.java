/*
 * Hands out validator instances by static lookup: each getter forwards to the matching validator
 * class's getInstance() and returns that result unchanged, so this class holds no state and needs
 * no call order.
 */
package com.ibm.etools.msg.validation.logical.mxsd;

/**
 * This class is used by the XSD logical model validation classes.
 * They may need to query one another to perform recursive validation,
 * so they query this class to obtain the validator instances.
 */
public class XSDValidatorHelper {

	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";  //$NON-NLS-1$
	
	/**
	 * Returns whatever MRMessageValidator.getInstance() yields; any caching or creation of the
	 * instance happens there, not here.
	 */
	public static MRMessageValidator getMRMessageValidator() {
		return com.ibm.etools.msg.validation.logical.mxsd.MRMessageValidator.getInstance();
	}
	
	public static ComplexTypeDefinitionValidator getComplexTypeDefinitionValidator() {
		return com.ibm.etools.msg.validation.logical.mxsd.ComplexTypeDefinitionValidator.getInstance();
	}
	
	/**
	 * This getter adds no checks of its own; any null handling lies in
	 * AttributeGroupDefinitionValidator.getInstance().
	 */
	public static AttributeGroupDefinitionValidator getAttributeGroupDefinitionValidator() {
		return com.ibm.etools.msg.validation.logical.mxsd.AttributeGroupDefinitionValidator.getInstance();
	}
	
	public static AttributeDeclarationValidator getAttributeDeclarationValidator() {
		return com.ibm.etools.msg.validation.logical.mxsd.AttributeDeclarationValidator.getInstance();
	}
	
	/**
	 * Same forwarding pattern as the other getters, so adding a new validator means adding a
	 * matching getter that calls its getInstance().
	 */
	public static ElementDeclarationValidator getElementDeclarationValidator() {
		return com.ibm.etools.msg.validation.logical.mxsd.ElementDeclarationValidator.getInstance();
	}
	
	public static ModelGroupDefinitionValidator getModelGroupDefinitionValidator() {
		return com.ibm.etools.msg.validation.logical.mxsd.ModelGroupDefinitionValidator.getInstance();
	}
	
	public static SimpleTypeDefinitionValidator getSimpleTypeDefinitionValidator() {
		return com.ibm.etools.msg.validation.logical.mxsd.SimpleTypeDefinitionValidator.getInstance();
	}
	
	/**
	 * ModelGroupValidator is a distinct class from ModelGroupDefinitionValidator, each with its
	 * own getInstance() call.
	 */
	public static ModelGroupValidator getModelGroupValidator() {
		return com.ibm.etools.msg.validation.logical.mxsd.ModelGroupValidator.getInstance();
	}
}
