package com.ibm.etools.pattern.capture.annotation.core.utils;

import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.PropertyDescriptor;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.ibmnodes.editors.AbstractMRMessageDomainPropertyEditor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;

/**
 * The MFTPropertyUtil class provides methods to retrieve common properties of MFT property models
 * 
 */
public class MFTPropertyUtil {
    
	private static final String SUBTYPEPROPERTIESGROUP = ".sub";
	
	public static final String copyright = 
        "Licensed Material - Property of IBM 5724-E11, 5724-E26 "
        + "(c)Copyright IBM Corp. 2010 - All Rights Reserved." 
        + " US Government Users Restricted Rights - Use,duplication or disclosure"
        + " restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    /**
     * Return the propertyGroup that is defined in the corresponding MF model for this property model
     * 
     * @param propertyModel
     * @param stringsBundle
     * @return the property group name in String
     */
    public static String getPropertyGroupName(PropertyDescriptor propertyModel, ResourceBundle stringsBundle) {
        String propertyGroup = propertyModel.getGroupName();
        
        // The ".sub" suffix is kept on the display name. For example, "Basic.sub" becomes the
        // display name of "Basic" followed by ".sub".
        if (propertyGroup.endsWith(SUBTYPEPROPERTIESGROUP)) {
        	String gName = propertyGroup.substring(0, propertyGroup.length() - SUBTYPEPROPERTIESGROUP.length());
			return MOF.getGroupDisplayName(gName, stringsBundle) + SUBTYPEPROPERTIESGROUP;
		} else if (propertyGroup.endsWith("customPromotion")) {
			// Resolve the display name of the base group and keep the last segment as suffix
			int lastIdx = propertyGroup.lastIndexOf(".");
			if (lastIdx != -1) {
				String gName = propertyGroup.substring(0, lastIdx);
				return MOF.getGroupDisplayName(gName, stringsBundle) + propertyGroup.substring(lastIdx, propertyGroup.length());
			} else {
				return MOF.getGroupDisplayName(propertyGroup, stringsBundle);
			}
		}

        return MOF.getGroupDisplayName(propertyGroup, stringsBundle);
    }


    /**
     * Returns the default value of a given property model
     * 
     * @param node
     * @param describedAttribute
     * @return the default value of the given property in Object
     */
    public static Object getPropertyDefault(FCMNode node, EAttribute describedAttribute) {
    	
    	// Get the value from the node.
    	Object value = node.eGet(describedAttribute);
    	// The node's own value takes priority; the attribute default is only used when nothing is
    	// set on the node.
    	if(value == null) {
    		// Value is null so get the default value from the describedAttribute.
    		value = describedAttribute.getDefaultValue();
    	}
    	return value;
    }
    
    
    /**
     * Whether a given property is required 
     * 
     * @param describedAttribute
     * @return whether that property is required
     */
    public static Boolean getPropertyRequired(EAttribute describedAttribute) {    	   	
    	// A lower bound of 0 means optional; any positive bound marks the property as required.
    	return describedAttribute.getLowerBound() > 0;
    }
    
    /**
     * Returns the described attribute type for the given property model
     * 
     * @param describedAttribute
     * @return the type of the given attribute
     */
    public static EClassifier getPropertyType(EAttribute describedAttribute) {
    	return describedAttribute.getEType();
    }
    
    /**
     * Returns the type supported for the given EClassifier
     * 
     * @param propertyType
     * @return the string representation of the common type for the given EClassifier
     */
    public static String getPropertyTypeSupported(EClassifier propertyType) {
    	String type = null;

    	// Enums are detected by metaclass, while booleans are detected by identity with the Ecore
    	// EBoolean type. Every other type, including numbers, falls back to "type.String".
    	if(propertyType.eClass() == MOF.ecorePackage.getEEnum()) {
    		type = "type.Enumeration";
    	}
    	else if(propertyType == MOF.ecorePackage.getEBoolean()) {
    		type = "type.Boolean";
    	}
    	else {
			type = "type.String";
    	}
    	
    	return type;
    }

    /**
     * Returns a list of string literals for an enumeration property
     * 
     * @param node
     * @param propertyModel
     * @return literals in a list of String
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    public static List<String> getEnumLiterals(Object node, PropertyDescriptor propertyModel) {
    	
    	EAttribute describedAttribute = propertyModel.getDescribedAttribute();
    	EClassifier type = getPropertyType(describedAttribute);
    	
    	// Get the enum literals from MOF.
		if(type != null && type instanceof EEnum) {

			EEnum eEnum = (EEnum)type;
			
			EList eLiterals = eEnum.getELiterals();
			List literals = new ArrayList(eLiterals.size());
			
			for (Iterator iterator = eLiterals.iterator(); iterator.hasNext();) {
				EEnumLiteral eLiteral = (EEnumLiteral) iterator.next();

				literals.add(eLiteral.getLiteral());
			}
			
			return literals;
		}

    	// If it is not an enum literal, try to get enum literals from a property editor.
		if(propertyModel.getPropertyEditor() != null) {

			// Editor-based literals need a concrete FCMNode to supply context. Any other node type
			// yields null.
			if(node instanceof FCMNode) {
				// Instantiate the property editor
				IPropertyEditor instance = MOF.loadPropertyEditor(propertyModel);
			
				if(instance instanceof AbstractMRMessageDomainPropertyEditor) {
					AbstractMRMessageDomainPropertyEditor pos = 
						(AbstractMRMessageDomainPropertyEditor)instance;
					pos.setNode((FCMNode)node);
					// This returns a fixed-size view, so callers must not add to or remove from
					// it.
					return Arrays.asList(pos.getEnumValues());
				}
				
			}

		}

		// A null return means no literals could be determined; an empty enum instead returns an
		// empty list.
		return null;
    }
    
    /**
     * Return a list of display names for an enumeration property
     * 
     * @param node
     * @param propertyModel
     * @param stringsBundle
     * @return display names in a list of String
     */
	public static List<String> getEnumDisplayNames(Object node, PropertyDescriptor propertyModel, ResourceBundle stringsBundle) {
		
    	EAttribute describedAttribute = propertyModel.getDescribedAttribute();
    	EClassifier propertyType = getPropertyType(describedAttribute);
    	
    	if(propertyType != null && propertyType instanceof EEnum) {
			String[] enumDisplayName = MOF.getEnumDisplayNames((EEnum)propertyType, stringsBundle);
			
			// An enum with no display names falls through to null rather than an empty list. The
			// editor branch is not tried for enums.
			if(enumDisplayName != null && enumDisplayName.length > 0) {
				return Arrays.asList(enumDisplayName);
			}
		} else if(propertyModel.getPropertyEditor() != null) {
			if(node instanceof FCMNode) {
				
				// Instantiate the property editor
				IPropertyEditor instance = MOF.loadPropertyEditor(propertyModel);
			
				if(instance instanceof AbstractMRMessageDomainPropertyEditor) {
					AbstractMRMessageDomainPropertyEditor pos = 
						(AbstractMRMessageDomainPropertyEditor)instance;
					pos.setNode((FCMNode)node);
					return Arrays.asList(pos.getEnumChoices());
				}
				
			}

		}

		return null;
	}
}
