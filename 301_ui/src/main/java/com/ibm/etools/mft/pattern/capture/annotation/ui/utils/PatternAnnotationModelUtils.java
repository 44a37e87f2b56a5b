package com.ibm.etools.mft.pattern.capture.annotation.ui.utils;

import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.FCMPromotedAttributeLink;
import com.ibm.etools.eflow.PropertyDescriptor;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.mft.pattern.capture.patternannotation.AnnotationTarget;
import com.ibm.etools.mft.pattern.capture.patternannotation.PatternAnnotation;
import com.ibm.etools.mft.pattern.capture.patternannotation.PatternAnnotationFactory;
import com.ibm.etools.mft.pattern.capture.patternannotation.PatternAnnotations;
import com.ibm.etools.mft.pattern.capture.patternannotation.PropertyPatternAnnotation;
import com.ibm.etools.mft.pattern.capture.patternannotation.util.PatternAnnotationUtil;
import com.ibm.etools.mft.uri.udn.UDNManager;
import com.ibm.etools.pattern.capture.annotation.core.WorkspaceAnnotationManager;
import com.ibm.etools.pattern.capture.annotation.core.model.MFTFlowAnnotationModelConstants.TARGET_PROPERTY_TYPE;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;

/**
 * Static helpers that read and edit the pattern annotations kept on a flow's top-level composite.
 */
public class PatternAnnotationModelUtils {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 " + //$NON-NLS-1$
			"(c)Copyright IBM Corp. 2010, 2012 - All Rights Reserved. " + //$NON-NLS-1$
			"US Government Users Restricted Rights - Use," + //$NON-NLS-1$
			"duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	public static final String DOT = "."; //$NON-NLS-1$

	/**
	 * Finds all the annotations for a given container (i.e. a model object -
	 * node or composite)
	 * 
	 * @param file In case the model is a fragment model.
	 * @param modelObject (i.e. the node or composite)
	 * @return list of {@link EObject}s (i.e.
	 *         {@link PatternAnnotation}s)
	 */
	public static List findAnnotationsForContainer(IFile file,
			EObject modelObject) {
		if (modelObject == null)
			return Collections.EMPTY_LIST;
		// If it is a node, we cannot get the annotations yet since the
		// annotations
		// are attached to the composite. Get the parent composite.
		if (modelObject instanceof FCMBlock) {
			// A node's container is a composition, and that composition's container is the
			// composite that holds the annotations.
			modelObject = modelObject.eContainer().eContainer();
		} else if (modelObject instanceof Composition) {
			modelObject = modelObject.eContainer();
		}
		return WorkspaceAnnotationManager.getInstance().getAnnotations(file,
				modelObject);
	}

	/**
	 * Gets the FCM Composite of the container.
	 * 
	 * @param modelObject Node, composite of any EObject.
	 * 
	 * @return Top level composite or <code>null</code>.
	 */
	private static FCMComposite getAnnotationsContainer(EObject modelObject) {
		if (modelObject instanceof FCMBlock) {
			modelObject = modelObject.eContainer().eContainer();
		} else if (modelObject instanceof Composition) {
			modelObject = modelObject.eContainer();
		}
		if (modelObject instanceof FCMComposite) {
			return (FCMComposite) modelObject;
		}
		return null;
	}
	
	/**
	 * Gets all the annotations of type {@link PatternAnnotation} from the
	 * container (i.e. flow/composite/node)
	 * 
	 * @param modelObject of any EObject. At the least this needs to be a node
	 *            or composite.
	 * @return list of {@link EObject}s (i.e.
	 *         {@link PatternAnnotation}s)
	 */
	public static List<PatternAnnotation> getAllAnnotations(EObject modelObject) {
		
		FCMComposite composite = getAnnotationsContainer(modelObject);
		if (composite == null) {
			return Collections.EMPTY_LIST;
		}
		return getAllAnnotations(composite);
	}


	/**
	 * Gets the all the annotations for a given composite. Use this method to
	 * get every single annotations available representing all the object
	 * targets that the annotation was attached to.
	 * 
	 * @param composite
	 *            the composite (including the flow)
	 * @return list of {@link EObject}s
	 */
	public static List<PatternAnnotation> getAllAnnotations(
			FCMComposite composite) {

		List<AnnotationTarget> targetList = getAllAnnotationTargets(composite);
		List<PatternAnnotation> annotationList = new ArrayList<PatternAnnotation>();

		for (AnnotationTarget at : targetList) {
			// An annotation listed under more than one target appears more than once in the
			// result.
			annotationList.addAll(at.getPatternAnnotation());
		}
		return annotationList;
	}
	
	/**
	 * Gets all the annotation targets for a given composite.
	 * 
	 * @param composite
	 *            the composite (including the flow)
	 * @return list of {@link AnnotationTarget}s
	 */
	public static List<AnnotationTarget> getAllAnnotationTargets(
			FCMComposite composite) {
		
		PatternAnnotations annotations = 
				composite.getPatternAnnotations();
		if (annotations == null) {
			return Collections.EMPTY_LIST;
		}
		List<AnnotationTarget> targetList = 
				annotations.getAnnotationTarget();
		return targetList;
	}

	/**
	 * Finds all the annotations attached to a model object
	 * 
	 * @param file In case the model is a fragment.
	 * @param modelObject (i.e. Node, composite, or property)
	 * @return List of {@link PatternAnnotation}.
	 */
	public static List findAnnotationsFor(IFile file, EObject modelObject) {
		List containerAnnotations = findAnnotationsForContainer(file,
				modelObject);
		List annotationsFor = new ArrayList();
		for (Object o : containerAnnotations) {
			if (o instanceof PatternAnnotation) {
				PatternAnnotation patternAnnotation = (PatternAnnotation) o;
				EObject targetObject2 = patternAnnotation.getTargetObject();
				// Matched by identity, so an equal but different target object is not counted.
				if (targetObject2 != null
						&& targetObject2 == modelObject) {
					annotationsFor.add(patternAnnotation);
				}
			}
		}
		return annotationsFor;
	}

	/**
	 * Finds all the annotations attached to a model object
	 * 
	 * @param modelObject (i.e. Node, composite, or property)
	 * @return List of {@link PatternAnnotation}.
	 */
	public static List<PatternAnnotation> findAnnotationsFor(EObject modelObject) {
		List<PatternAnnotation> allAnnotations = getAllAnnotations(modelObject);
		List<PatternAnnotation> annotationsFor = new ArrayList<PatternAnnotation>();
		for (PatternAnnotation patternAnnotation : allAnnotations) {
			EObject targetObject = patternAnnotation.getTargetObject();
			if (targetObject != null
					&& targetObject == modelObject) {
				annotationsFor.add(patternAnnotation);
			}
		}
		return annotationsFor;
	}
	
	/**
	 * Finds the annotation target for a given model object. Finds the
	 * annotation target from the top level composite. This is because the
	 * {@link PatternAnnotation}s are stored on the top level composite.
	 * 
	 * @param modelObject 
	 *            the model object for which to check if an
	 *            {@link AnnotationTarget} exists. Can be node/composite.
	 * @return the {@link AnnotationTarget}. <code>null</code> if not found.
	 */
	public static AnnotationTarget findAnnotationTargetFor(EObject modelObject) {
		
		FCMComposite composite = getAnnotationsContainer(modelObject);
		if (composite == null) {
			return null;
		}
		return findAnnotationTargetFor(composite.getPatternAnnotations(), modelObject);
	}
	
	/**
	 * Finds the annotation target for a given model object.
	 * 
	 * @param annotations The annotations for a composite. 
	 * @param modelObject the object the target has to contain.
	 * @return the {@link AnnotationTarget}. <code>null</code> if not found.
	 */
	public static AnnotationTarget findAnnotationTargetFor(PatternAnnotations annotations,
			Object modelObject) {
		if (annotations == null) {
			return null;
		}
		List<AnnotationTarget> targets = annotations.getAnnotationTarget();
		for (AnnotationTarget annotationTarget : targets) {
			// Returns the first target whose objects include the model object; any later match is
			// ignored.
			if (annotationTarget.getTargetObjects().contains(modelObject)) {
				return annotationTarget;
			}
		}
		return null;
	}
	/**
	 * Finds all the annotations for a given PP or UDP.
	 * 
	 * @param fcmComposite composite
	 * @param prefix the prefix the alias id has to start with.
	 * @return the list of {@link PatternAnnotation}
	 */
	public static List<PatternAnnotation> findAnnotationsForPPorUDP(
			FCMComposite fcmComposite, String prefix) {
		List<PatternAnnotation> annotations = getAllAnnotations(fcmComposite);
		List<PatternAnnotation> annotationsFor = new ArrayList<PatternAnnotation>();
		for (Object o : annotations) {

			if (o instanceof PatternAnnotation) {
				PatternAnnotation anno = (PatternAnnotation) o;
				String aliasId = anno.getAliasId();

				// Annotations with no alias are skipped; an empty prefix matches every alias that
				// is not null.
				if (aliasId != null && aliasId.startsWith(prefix)) {
					annotationsFor.add(anno);
				}
			}
		}
		return annotationsFor;
	}

	/**
	 * Checks if the property is promoted (using the attribute link) to the
	 * composite parent, i.e. whether the attribute is the promoted attribute
	 * of one of the composite's attribute links.
	 * 
	 * @param fcmComposite
	 *            the composite
	 * @param attribute
	 *            the attribute
	 * @return <code>true</code> if the property is promoted onto
	 *         this composite and <code>false</code> otherwise
	 */
	public static boolean isPropertyPromoted(FCMComposite fcmComposite,
			EAttribute attribute) {
		boolean isPP = false;
		EList<FCMPromotedAttributeLink> attributeLinks = fcmComposite
				.getAttributeLinks();
		for (FCMPromotedAttributeLink link : attributeLinks) {
			// Throws if a link has no promoted attribute; a null attribute never matches.
			if (link.getPromotedAttribute().equals(attribute)) {
				isPP = true;
				break;
			}
		}
		return isPP;
	}

	
	/**
	 * Checks if the node property is promoted (using the attribute link), i.e.
	 * whether the attribute is the overridden attribute of one of the
	 * composite's attribute links.
	 * 
	 * @param fcmComposite
	 *            the composite
	 * @param attribute
	 *            the attribute
	 * @return <code>true</code> if the node property is promoted and
	 *         <code>false</code> otherwise
	 */

	public static boolean isNodePropertyPromoted(FCMComposite fcmComposite,
			EAttribute attribute) {

		boolean isPP = false;
		EList<FCMPromotedAttributeLink> attributeLinks = fcmComposite
				.getAttributeLinks();
		for (FCMPromotedAttributeLink link : attributeLinks) {
			if (link.getOverriddenAttribute().equals(attribute)) {
				isPP = true;
				break;
			}
		}
		return isPP;
	}

	/**
	 * Checks if any of the given objects (nodes or composites) has a visible,
	 * writable property that can be annotated.
	 * 
	 * @param modelObjects
	 *            the selected objects on the Property page
	 * @return <code>true</code> if these are annotatable
	 */
	public static boolean hasAnnotatableProperties(List<Object> modelObjects) {
		for (Object modelObject : modelObjects) {
			if (modelObject instanceof FCMBlock) { // If it is a node
				FCMBlock fcmBlock = (FCMBlock)modelObject;
				String theFCMNodeType = MOF.getNodeType(fcmBlock);
				boolean isUDN = UDNManager.isUDN(theFCMNodeType);
				// A node's property descriptors form a chain through the node's eClass, cast to
				// FCMComposite, ending at null.
				for (PropertyDescriptor propertyDescriptor = ((FCMComposite) fcmBlock
						.eClass()).getPropertyOrganizer().getPropertyDescriptor(); propertyDescriptor != null; propertyDescriptor = propertyDescriptor
						.getPropertyDescriptor()) {
					EAttribute describedAttribute = propertyDescriptor
							.getDescribedAttribute();
					if (describedAttribute != null
							&& !propertyDescriptor.isHidden() && !propertyDescriptor.isReadOnly()) {
						// In case it is a user defined property, we want
						// to check if it is a UDN to add the properties
						// else, let it thru.
						if (!propertyDescriptor.isUserDefined() || propertyDescriptor.isUserDefined()
								&& isUDN) {
							return true;
						}
					}
				}
			} else if (modelObject instanceof Composition) { // If it is a
																// composite

				for (PropertyDescriptor propertyDescriptor = ((Composition) modelObject)
						.getComposite().getPropertyOrganizer().getPropertyDescriptor(); propertyDescriptor != null; propertyDescriptor = propertyDescriptor
						.getPropertyDescriptor()) {
					EAttribute describedAttribute = propertyDescriptor
							.getDescribedAttribute();
					if (describedAttribute != null
							&& !propertyDescriptor.isHidden() && !propertyDescriptor.isReadOnly()) {
						return true;
					}
				}
			}
		}
		return false;
	}
	
	public static void removeAnnotation(FCMComposite parentComposite,
			PatternAnnotation annotation) {
		List<AnnotationTarget> targetList = getAllAnnotationTargets(parentComposite);
		List<AnnotationTarget> dirtyTargetList = new ArrayList<AnnotationTarget>(targetList.size());
		// Removes the annotation from every target holding its target object, not only the first.
		for (AnnotationTarget target : targetList) {
			if (target.getTargetObjects().contains(annotation.getTargetObject())) {
				target.getPatternAnnotation().remove(annotation);
				dirtyTargetList.add(target);
			}
		}
		// Done in a second pass so that targets left empty are dropped without changing the list
		// while it is walked.
		for (AnnotationTarget target : dirtyTargetList) {
			if (target.getPatternAnnotation().isEmpty()) {
				// Only targets emptied by this call are dropped; targets that were already empty
				// stay.
				parentComposite.getPatternAnnotations().getAnnotationTarget().remove(target);
			}
		}
	}

	public static void addAnnotation(FCMComposite parentComposite,
			PatternAnnotation annotation) {
		
		EObject targetObject = annotation.getTargetObject();
		
		boolean addNeeded = true;
		List<AnnotationTarget> targetList = getAllAnnotationTargets(parentComposite);
		List<AnnotationTarget> dirtyTargetList = new ArrayList<AnnotationTarget>(targetList.size());
		
		// Only the first target holding the target object gets the annotation, which keeps one
		// annotation in one target.
		for (AnnotationTarget target : targetList) {
			if (target.getTargetObjects().contains(targetObject)) {
				target.getPatternAnnotation().add(annotation);
				addNeeded = false;
				break;
			}
		}
		if (addNeeded) {
			AnnotationTarget annotationTarget = PatternAnnotationFactory.eINSTANCE
					.createAnnotationTarget();
			annotationTarget.getTargetObjects().add(targetObject);
			annotationTarget.getPatternAnnotation().add(annotation);
			// When the composite has no PatternAnnotations, this adds to the shared empty list and
			// throws.
			targetList.add(annotationTarget);
		}
	}


	public static void removeAnnotations(FCMComposite parentComposite,
			List<PatternAnnotation> annotations) {
		
		for (PatternAnnotation annotation : annotations) {
			removeAnnotation(parentComposite, annotation);
		}
	}

	public static void addAnnotations(FCMComposite parentComposite,
			List<PatternAnnotation> annotations) {
		
		for (PatternAnnotation annotation : annotations) {
			addAnnotation(parentComposite, annotation);
		}
	}

	public static void removeAnnotationTarget(FCMComposite parentComposite,
			AnnotationTarget target) {
		List<AnnotationTarget> targetList = getAllAnnotationTargets(parentComposite);
		targetList.remove(target);
	}
	
	public static void addAnnotationTarget(FCMComposite parentComposite,
			AnnotationTarget target) {
		List<AnnotationTarget> targetList = getAllAnnotationTargets(parentComposite);
		targetList.add(target);
	}

	/**
	 * Example: node id "N1" with property "queue" gives "N1.queue"; a UDP gives
	 * "UserDefinedProperty.queue".
	 */
	public static String createAliasFor(EObject modelObject,
			String propertyName, TARGET_PROPERTY_TYPE propType) {
		String theAlias = null;
		String parentString = null;
		String nodeID = null;
		if (modelObject instanceof FCMComposite) {
			FCMComposite fcmComposite = (FCMComposite) modelObject;
			nodeID = fcmComposite.getName();
		}
		if (modelObject instanceof FCMNode) {
			FCMNode fcmNode = (FCMNode) modelObject;
			nodeID = MOF.getID(fcmNode);
		}
		// A NODE type with no node id falls through to the promoted-property form.
		if (propType == TARGET_PROPERTY_TYPE.NODE && nodeID != null) {
			parentString = new StringBuilder(nodeID).append(DOT).append(
					propertyName).toString();
		} else if (propType == TARGET_PROPERTY_TYPE.UDP) {
			parentString = new StringBuilder("UserDefinedProperty.") //$NON-NLS-1$
					.append(propertyName).toString();
		} else {
			parentString = new StringBuilder("PromotedProperty.") //$NON-NLS-1$
					.append(propertyName).toString();
		}
		theAlias = parentString;
		return theAlias;
	}

	public static PropertyPatternAnnotation createPropertyPatternAnnotation(
			EObject modelObject, String attributeName,
			PropertyDescriptor propertyDescriptor, TARGET_PROPERTY_TYPE propType) {
		PropertyPatternAnnotation annotation = null;
		String parentString = null;
		String nodeID = null;
		if (modelObject instanceof FCMComposite) {
			FCMComposite fcmComposite = (FCMComposite) modelObject;
			nodeID = fcmComposite.getName();
		}
		if (modelObject instanceof FCMNode) {
			FCMNode fcmNode = (FCMNode) modelObject;
			nodeID = MOF.getID(fcmNode);
		}
		// The same alias rules as createAliasFor, so aliases made here match those checked in
		// checkAttributeExists.
		if (propType == TARGET_PROPERTY_TYPE.NODE && nodeID != null) {
			parentString = new StringBuilder(nodeID).append(DOT).append(
					attributeName).toString();
		} else if (propType == TARGET_PROPERTY_TYPE.UDP) {
			parentString = new StringBuilder("UserDefinedProperty.") //$NON-NLS-1$
					.append(attributeName).toString();
		} else {
			parentString = new StringBuilder("PromotedProperty.") //$NON-NLS-1$
					.append(attributeName).toString();
		}
		annotation = PatternAnnotationUtil.createPropertyPatternAnnotation();
		annotation.setAliasId(parentString);
		annotation.setTargetPropertyId(attributeName);
		annotation.setTargetObjectId(nodeID);
		annotation.setTargetObject(modelObject);
		annotation.setTargetPropertyObject(propertyDescriptor);
		return annotation;
	}

	/**
	 * Checks whether the model object has a property whose alias equals the
	 * given alias.
	 * 
	 * @param modelObject
	 *            the target model object
	 * @param aliasId
	 *            the alias to check if it exists
	 * @return <code>true</code> if the attribute exists.
	 */
	public static boolean checkAttributeExists(EObject modelObject,
			String aliasId) {
		if (modelObject instanceof FCMBlock) {// If it is a node
			FCMBlock fcmBlock = (FCMBlock)modelObject;
			for (PropertyDescriptor propertyDescriptor = ( (FCMComposite) fcmBlock
					.eClass()).getPropertyOrganizer().getPropertyDescriptor(); propertyDescriptor != null; propertyDescriptor = propertyDescriptor
					.getPropertyDescriptor()) {
				EAttribute describedAttribute = propertyDescriptor
						.getDescribedAttribute();
				if (describedAttribute != null) {
					String createAliasFor = createAliasFor(
							modelObject, describedAttribute.getName(), TARGET_PROPERTY_TYPE.NODE);
					if (createAliasFor.equals(aliasId)) {
						return true;
					}
				}
			}
			// A node is checked only against its own node-property aliases and never reaches the
			// composite branch.
			return false;
		} else if (modelObject instanceof Composition) { // If it is a composite
			modelObject = ( (Composition) modelObject).getComposite();
		} 
		if (modelObject instanceof FCMComposite) {
			FCMComposite fcmComposite = (FCMComposite)modelObject;
			for (PropertyDescriptor propertyDescriptor = 
				fcmComposite.getPropertyOrganizer().getPropertyDescriptor(); 
				propertyDescriptor != null; 
				propertyDescriptor = propertyDescriptor.getPropertyDescriptor()) {
				EAttribute describedAttribute = propertyDescriptor.
						getDescribedAttribute();
				// Promotion is worked out before the null check, so a null attribute is only
				// compared, never used.
				boolean promoted = 
					isPropertyPromoted(fcmComposite, describedAttribute);
				if (describedAttribute != null) {
					String createAliasFor = createAliasFor(
							modelObject, describedAttribute.getName(), promoted ? TARGET_PROPERTY_TYPE.PP : TARGET_PROPERTY_TYPE.UDP);
					if (createAliasFor.equals(aliasId)) {
						return true;
					}
				}
			}
		}
		return false;
	}

}
