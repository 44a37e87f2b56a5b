package com.ibm.etools.pattern.capture.annotation.core.model;

/**
 * Constants defined in this interface are used as keys to retrieve related information from an annotation model, such as
 * to retrieve the property type by sending ATTRI_PROPERTY_TYPE to MFTFlowAnnotationModelProvider.getPropertyAttribute(Object, Object, String)
 *
 */
public interface MFTFlowAnnotationModelConstants {
	
	  public static final String copyright =
        "Licensed Material - Property of Example Corp " +
		"5724-E11, 5724-E26 " +
		"(c)Copyright Example Corp. 2010 - All Rights Reserved. " +
		"US Government Users Restricted Rights - Use," +
		"duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	  /**
	   * @see MFTFlowAnnotationModelProvider#getPropertyAttribute(Object, Object, String)
	   */
	  public static final String ATTRI_PROPERTY_DEFAULT = "ATTRI_PROPERTY_DEFAULT";
	  
	  /**
	   * @see MFTFlowAnnotationModelProvider#getPropertyAttribute(Object, Object, String)
	   */
	  public static final String ATTRI_PROPERTY_TYPE = "ATTRI_PROPERTY_TYPE";
	  
	  /**
	   * @see MFTFlowAnnotationModelProvider#getPropertyAttribute(Object, Object, String)
	   */
	  public static final String ATTRI_PROPERTY_TYPE_SUPPORTED = "ATTRI_PROPERTY_TYPE_SUPPORTED";

	  /**
	   * @see MFTFlowAnnotationModelProvider#getPropertyAttribute(Object, Object, String)
	   */
	  public static final String ATTRI_PROPERTY_GROUPNAME = "ATTRI_PROPERTY_GROUPNAME";

	  /**
	   * @see MFTFlowAnnotationModelProvider#getPropertyAttribute(Object, Object, String)
	   */
	  public static final String ATTRI_PROPERTY_REQUIRED = "ATTRI_PROPERTY_REQUIRED";
	  
	  /**
	   * @see MFTFlowAnnotationModelProvider#getPropertyAttribute(Object, Object, String)
	   */
	  public static final String ATTRI_PROPERTY_ENUM = "ATTRI_PROPERTY_ENUM";
	  
	  /**
	   * @see MFTFlowAnnotationModelProvider#getPropertyAttribute(Object, Object, String)
	   */
	  public static final String ATTRI_PROPERTY_ENUM_NAMES = "ATTRI_PROPERTY_ENUM_NAMES";
	  

	  /**
	   * Values that type-related lookups compare against; changing the strings changes which types
	   * match.
	   */
	  public static final String PROPERTY_TYPE_STRING = "type.String";
	  public static final String PROPERTY_TYPE_ENUM = "type.Enumeration";
	  public static final String PROPERTY_TYPE_BOOLEAN = "type.Boolean";
	  
	  /**
	   * Kinds of target a variability property can sit on: a node, a user-defined property or a
	   * promoted property.
	   */
	  public enum TARGET_PROPERTY_TYPE {
		  NODE,
		  UDP,
		  PP
	  };	 
	  
	  /**
	   * Text forms of the UDP and PP kinds above; NODE has no matching string here.
	   */
	  public static final String TARGET_PROPERTY_TYPE_UDP = "UserDefinedProperty";
	  public static final String TARGET_PROPERTY_TYPE_PP = "PromotedProperty";
	  
}
