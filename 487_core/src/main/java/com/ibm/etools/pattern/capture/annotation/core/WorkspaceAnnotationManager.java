/*
 * Concrete annotation manager reached through one shared instance. It routes add, remove and load
 * requests for a workspace file to an operation provider, and it resolves annotation targets
 * through a model provider. Each provider is created once and cached in a field, so every caller
 * shares the same two objects. Adds and removes first change the annotations through the operation
 * provider and then notify listeners with the ADD or REMOVE type. Loading with a null file falls
 * back to the default providers.
 */
package com.ibm.etools.pattern.capture.annotation.core;

import com.ibm.etools.mft.pattern.capture.patternannotation.PatternAnnotation;
import com.ibm.etools.mft.pattern.capture.patternannotation.PropertyPatternAnnotation;
import com.ibm.etools.mft.pattern.capture.patternannotation.base.IAnnotationChangedListener;
import com.ibm.etools.mft.pattern.capture.patternannotation.base.IAnnotationModelProvider;
import com.ibm.etools.mft.pattern.capture.patternannotation.base.IAnnotationOperationProvider;
import com.ibm.etools.pattern.capture.annotation.core.model.MFTFlowAnnotationModelProvider;
import com.ibm.etools.pattern.capture.annotation.core.model.MFTFlowAnnotationOperationProvider;

import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.emf.ecore.EObject;

public class WorkspaceAnnotationManager extends AbstractWorkspaceAnnotationManager {
	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2010 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp."; //$NON-NLS-1$

	/**
	 * Created lazily by either operation-provider getter and then reused for every file.
	 */
	IAnnotationOperationProvider annotationOperationProvider;

	/**
	 * Created lazily by either model-provider getter and then reused for every file.
	 */
	IAnnotationModelProvider annotationModelProvider;

	/**
	 * Built when the class loads, so getInstance always returns this same object.
	 */
	private final static WorkspaceAnnotationManager singleton = new WorkspaceAnnotationManager();
	
	public static WorkspaceAnnotationManager getInstance(){
		return singleton;
	}
	
	/**
	 * A null owner makes this a no-op: there is no provider call and no event.
	 */
	public void addAnnotation(IResource file, Object owner,
			PatternAnnotation annotation) {
		if (owner == null)
			return;
		getAnnotationOperationProvider(file).addAnnotation(owner, annotation);
		fireAnnotationChanged(file, IAnnotationChangedListener.TYPE.ADD, annotation);
	}

	/**
	 * Uses the same null-owner guard as addAnnotation. Listeners get REMOVE only after the
	 * provider call returns without throwing.
	 */
	public void removeAnnotation(IResource file, Object owner,
			PatternAnnotation annotation) {
		if (owner == null)
			return;
		getAnnotationOperationProvider(file).removeAnnotation(owner, annotation);
		fireAnnotationChanged(file, IAnnotationChangedListener.TYPE.REMOVE, annotation);
	}

	/**
	 * Loads the owner's annotations, then fills in missing details on each
	 * PropertyPatternAnnotation. A null or empty target id is computed from the annotation's
	 * target object. A null property object is looked up from the target object and the property
	 * id. Other annotation types pass through untouched, and the returned list is the loaded one,
	 * changed in place.
	 */
	public List getAnnotations(IResource file, Object owner) {
		List annotations = file == null? getDefaultAnnotationOperationProvider().loadAnnotations(owner): getAnnotationOperationProvider(file).loadAnnotations(owner);
		IAnnotationModelProvider provider = file == null?getDefaultAnnotationModelProvider():getAnnotationModelProvider(file);
		// For a resource owner, the provider is asked for its target object with a null id. The
		// result is not kept, so only the call's effect on the provider matters.
		if (owner instanceof IResource)
			provider.getTargetObject(owner,null);
		for (Object object : annotations){
			if (object instanceof PropertyPatternAnnotation){
				PropertyPatternAnnotation propertyAnnotation = (PropertyPatternAnnotation)object;
				EObject ownerObject = propertyAnnotation.getTargetObject();
				String ownerId = propertyAnnotation.getTargetObjectId();
				if (ownerId == null || "".equals(ownerId))
					propertyAnnotation.setTargetObjectId(provider.getTargetId(ownerObject));
				if (propertyAnnotation.getTargetPropertyObject() == null){
					propertyAnnotation.setTargetPropertyObject(provider.getTargetObject(ownerObject, propertyAnnotation.getTargetPropertyId()));
				}
			}
		}
		return annotations;
	}

	/**
	 * Only the msgflow extension triggers creation. Any other extension returns whatever is
	 * cached. For example, a .xml file asked about first gets null, but after a .msgflow lookup it
	 * gets the flow provider.
	 */
	public IAnnotationModelProvider getAnnotationModelProvider(IResource file) {
		if (file == null)
			return null;
		String extension = file.getFileExtension();
		if (extension.equals("msgflow")) {
			if (annotationModelProvider == null)
				annotationModelProvider = new MFTFlowAnnotationModelProvider();
		}
		return annotationModelProvider;
	}
	
	public IAnnotationModelProvider getDefaultAnnotationModelProvider(){
		if (annotationModelProvider == null)
			annotationModelProvider = new MFTFlowAnnotationModelProvider();
		return annotationModelProvider;
	}

	public List getAnnotatedObjects(IResource file) {
		return getAnnotationOperationProvider(file).loadAnnotatedObjects(file);
	}

	/**
	 * Follows the same rule as getAnnotationModelProvider: a null file gives null, msgflow creates
	 * on demand, and other extensions get the cached field.
	 */
	protected IAnnotationOperationProvider getAnnotationOperationProvider(
			IResource file) {
		if (file == null)
			return null;
		String extension = file.getFileExtension();
		if (extension.equals("msgflow")) {
			if (annotationOperationProvider == null)
				annotationOperationProvider = new MFTFlowAnnotationOperationProvider();
		}
		return annotationOperationProvider;
	}

	protected IAnnotationOperationProvider getDefaultAnnotationOperationProvider() {
		if (annotationOperationProvider == null)
			annotationOperationProvider = new MFTFlowAnnotationOperationProvider();
		return annotationOperationProvider;
	}
}
