/*
 * Builds a property pattern annotation for one property of a target object held in a resource.
 * Both the object id and the property id come from the annotation model provider that
 * WorkspaceAnnotationManager returns for the resource. An alias id is then derived from the
 * property type, and the library factory's new annotation is filled in with the ids and objects.
 */
package com.ibm.etools.pattern.capture.annotation.core.utils;

import com.ibm.etools.mft.pattern.capture.patternannotation.PropertyPatternAnnotation;
import com.ibm.etools.pattern.capture.annotation.core.WorkspaceAnnotationManager;
import com.ibm.etools.pattern.capture.annotation.core.model.MFTFlowAnnotationModelConstants;

import org.eclipse.core.resources.IResource;
import org.eclipse.emf.ecore.EObject;

/**
 * The PatternAnnotationUtil class provides facilities to work with the annotation resource model
 * 
 */
public class PatternAnnotationUtil {
    
	public static final String copyright = 
        "Licensed Material - Property of IBM 5724-E11, 5724-E26 "
        + "(c)Copyright IBM Corp. 2010 - All Rights Reserved." 
        + " US Government Users Restricted Rights - Use,duplication or disclosure"
        + " restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Returns a new instance of the {@link PropertyPatternAnnotation} for the given target object and property
	 * 
	 * @param resource
	 * @param targetObject
	 * @param targetPropertyObject
	 * @param targetPropertyType
	 * @return the new instance of the property pattern annotation
	 */
	public static PropertyPatternAnnotation createPropertyPatternAnnotation(IResource resource, Object targetObject, 
			Object targetPropertyObject,
			MFTFlowAnnotationModelConstants.TARGET_PROPERTY_TYPE targetPropertyType) {
		// The provider is looked up again for each id, and either id may come back null, which the
		// alias logic below has to handle.
		String targetObjectId = 
			WorkspaceAnnotationManager.getInstance().getAnnotationModelProvider(resource).getTargetId(targetObject);
		
		String targetPropertyId = 
			WorkspaceAnnotationManager.getInstance().getAnnotationModelProvider(resource).getTargetId(targetPropertyObject);

		Object targetObjectDisplayNameProvider = null;

		String aliasID = null;
		// For example, NODE with object id "n1" and property id "p" gives "n1.p". NODE with a null
		// object id falls through to "PromotedProperty.p", and UDP gives "UserDefinedProperty.p".
		// A null property id is concatenated as the text "null".
		if(targetPropertyType == MFTFlowAnnotationModelConstants.TARGET_PROPERTY_TYPE.NODE && targetObjectId != null) {
			aliasID = targetObjectId+"."+targetPropertyId;
		}else if(targetPropertyType == MFTFlowAnnotationModelConstants.TARGET_PROPERTY_TYPE.UDP) {
			aliasID = "UserDefinedProperty"+"."+targetPropertyId;
		}else {
			aliasID = "PromotedProperty"+"."+targetPropertyId;
		}		
		// The full name is needed because this class has the same simple name as the library
		// utility.
		PropertyPatternAnnotation propertyPatternAnnotation = 
			com.ibm.etools.mft.pattern.capture.patternannotation.util.PatternAnnotationUtil.createPropertyPatternAnnotation();

		propertyPatternAnnotation.setAliasId(aliasID ); 
		propertyPatternAnnotation.setTargetPropertyId(targetPropertyId);
		propertyPatternAnnotation.setTargetObjectId(targetObjectId);
		// targetObject must be an EObject; any other type throws a ClassCastException here.
		propertyPatternAnnotation.setTargetObject((EObject)targetObject);
		propertyPatternAnnotation.setTargetPropertyObject(targetPropertyObject);
		
		return propertyPatternAnnotation;
	}
}
