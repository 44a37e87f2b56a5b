/*
 * Adapts message flow models to a generic annotation interface. It lists what can be annotated,
 * gives each item a string id and display text, and resolves an id back to its object. It also
 * answers questions about a property's type, default, group, requirement and enum values.
 * Navigation runs from a workspace file to its flow composite, from a composite to its nodes or
 * its own properties, and from a node to the properties declared on its flow class. Properties are
 * handed out as property descriptors, and getTargetObject finds nodes by the same MOF.getID value
 * that getTargetId returns.
 */
package com.ibm.etools.pattern.capture.annotation.core.model;

import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.PropertyDescriptor;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.fcb.plugin.FCBUtils;
import com.ibm.etools.mft.pattern.capture.patternannotation.base.IAnnotationModelProvider;
import com.ibm.etools.mft.uri.protocol.FileProtocolResolver;
import com.ibm.etools.pattern.capture.annotation.core.utils.MFTPropertyUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * The annotation model for the mft flow
 *
 */
public class MFTFlowAnnotationModelProvider implements IAnnotationModelProvider, MFTFlowAnnotationModelConstants{
	
		  public static final String copyright =
        "Licensed Material - Property of Example Corp " +
		"5724-E11, 5724-E26 " +
		"(c)Copyright Example Corp. 2010 - All Rights Reserved. " +
		"US Government Users Restricted Rights - Use," +
		"duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
		  
	
		@Override
		public List<Object> getAnnotatableObjects(Object parent) {
			
			// Stays null for a parent that is neither a composite nor a node.
			List result = null;
			if (parent instanceof FCMComposite){
				result = ((FCMComposite)parent).getComposition().getNodes();
			}else if (parent instanceof FCMNode){
				result = new ArrayList<Object>();
				// A node's eClass is the flow it instantiates, so its annotatable items are that
				// flow's attributes, each wrapped in its property descriptor.
				List allAtrib= ((FCMComposite)((FCMNode) parent).eClass()).getEAttributes();
				Iterator iter = allAtrib.iterator();
				while(iter.hasNext()){
					result.add(MOF.getPropertyDescriptor((EAttribute) iter.next()));
				}
				return result;
			}
			return result;
		}
		

		@Override
		public String getTargetId(Object target){
			// A bare EAttribute and its property descriptor give the same id, the attribute name.
			// Any other target gets null.
			if (target instanceof FCMComposite){
				return ((FCMComposite)target).getName();
			}else if(target instanceof FCMNode){
				return MOF.getID((FCMNode) target);
			}else if (target instanceof EAttribute){
				return ((EAttribute)target).getName();
			}else if (target instanceof PropertyDescriptor){
				return ((PropertyDescriptor)target).getDescribedAttribute().getName();
			}
			
			return null;
		}
		
		@Override
		public String getText(Object target) {
			// There is no composite case here, so a composite gets null text.
			if (target instanceof FCMNode){
				return MOF.getNodeDisplayName((FCMNode)target);
			}else if (target instanceof EAttribute){
				return MOF.getAttributeDisplayName((EAttribute)target, MOF.getPropertyDescriptor((EAttribute)target));
			}else if (target instanceof PropertyDescriptor){
				PropertyDescriptor propDisc = (PropertyDescriptor) target;
				return MOF.getAttributeDisplayName(propDisc.getDescribedAttribute(), propDisc);
			}
			
			return null;
		}
		
		/**
		 * @param parent is IFile, FCMComposite or FCMNode
		 * @return the composite, node or property descriptor found, or null
		 */
		@Override
		public Object getTargetObject(Object parent, String attri){
			
			if (parent instanceof IFile) {
				IFile file = (IFile)parent;
				
				// The file is loaded through a resource set made for it, addressed by a relative
				// URI. Any failure while loading is printed and null is returned.
				ResourceSet rs = MOF.createResourceSet(file);
				
				String relativeURI = FileProtocolResolver.composeRelativeFromResource(file);

				try{
					Resource res = rs.getResource(URI

							.createURI(relativeURI), true);
					return MOF.getFCMComposite(res);
				}catch(Exception pe){
					pe.printStackTrace();
				}
				
				return null;
			}else if(parent instanceof FCMComposite){
				// A null attri asks for the composite itself.
				if (attri == null) return parent;
				/*
				 * @attri is a node id attri or a property of the composite
				 */
				Object result = null;
				// Node ids are checked before property names, so a node whose id equals a property
				// name is returned instead of the property.
				Iterator<FCMNode> iter = ((FCMComposite)parent).getComposition().getNodes().iterator();
				while(iter.hasNext()){
					FCMNode node = iter.next();
					if (attri.equals(MOF.getID(node))) {
						return node;
					}
				}
				
				/*
				 * in this case, attri is the name of UDP
				 */
				EAttribute atrib = MOF.getEAttribute((FCMComposite)parent, attri);
				// An attri matching neither a node nor a property gives null.
				if (atrib == null) return null;
				
				PropertyDescriptor descriptor = MOF.getPropertyDescriptor(atrib);
				return descriptor;
			}else if (parent instanceof FCMNode){
					/*
					 * this is for UDP
					 */
				EAttribute atrib = MOF.getEAttribute((FCMComposite)((FCMNode) parent).eClass(), attri);
				// For a node, attri is only matched against attributes of the node's flow class. A
				// missing name gives null.
				if (atrib == null) return null;
				
				PropertyDescriptor descriptor = MOF.getPropertyDescriptor(atrib);
				return descriptor;
			}
			
			return null;
		}

	/**
	 * Returns the requested attribute of a variability property
	 * @param target
	 * @param attribute is one of the variability property attributes in MFTFlowAnnotationModelConstants, return null if attribute is not recognized 
	 * @return the attribute value, or null
	 */

	public Object getPropertyAttribute(Object target, Object propertyTarget, String attribute) {
		
		// Only a property descriptor carries the attribute being asked about. Any other
		// propertyTarget gives null.
		if (propertyTarget == null || 
			!(propertyTarget instanceof PropertyDescriptor)){
			return null;
		}
		
		if (target == null) return null;
		
		PropertyDescriptor propDisc = (PropertyDescriptor) propertyTarget;
		EAttribute atrib = propDisc.getDescribedAttribute();
		// The bundle of the composite that declares the attribute is used to give localised group
		// and enum names.
		ResourceBundle bundle = MOF.getFlowBundle((FCMComposite)(atrib.eContainer()));
		
		
		// The type is worked out before the request is matched, so it is computed for every
		// recognised or unrecognised attribute.
		EClassifier type = MFTPropertyUtil.getPropertyType(atrib);
		if (ATTRI_PROPERTY_TYPE.equals(attribute)) {
			return type;
		}if (ATTRI_PROPERTY_TYPE_SUPPORTED.equals(attribute)) {
			return MFTPropertyUtil.getPropertyTypeSupported(type);
		}else if (ATTRI_PROPERTY_DEFAULT.equals(attribute)) {
			// A default is only given for a node target. A composite target falls through to null.
			if (target instanceof FCMNode) {
				return MFTPropertyUtil.getPropertyDefault((FCMNode)target, atrib);
			}
		}else if (ATTRI_PROPERTY_GROUPNAME.equals(attribute)) {
			return MFTPropertyUtil.getPropertyGroupName(propDisc, bundle);
		}else if (ATTRI_PROPERTY_REQUIRED.equals(attribute)) {
			return MFTPropertyUtil.getPropertyRequired(atrib);
		}else if (ATTRI_PROPERTY_ENUM.equals(attribute)) {
			return MFTPropertyUtil.getEnumLiterals(target, propDisc);
		}else if (ATTRI_PROPERTY_ENUM_NAMES.equals(attribute)) {
			return MFTPropertyUtil.getEnumDisplayNames(target, propDisc, bundle);
		}
		
		// An unrecognised attribute name gives null.
		return null;
	}


	public ImageDescriptor getImage(Object target) {
		// Only nodes have an image. Any other target gives null.
		if (target instanceof FCMNode){
			return FCBUtils.getImageDescriptor16((FCMNode)target);
		}
		return null;
	}

}
