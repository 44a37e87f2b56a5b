/*
 * Stores PatternAnnotation objects inside a flow's own model. The flow holds one
 * PatternAnnotations container, and each of its AnnotationTarget entries groups annotations that
 * share a target object. addAnnotation appends to an entry that already lists the annotation's
 * target object, or creates a new entry. removeAnnotation takes the annotation out and drops
 * entries left empty, and the load methods read the entries back from a flow or from a flow file.
 * Changes are made to the in-memory model only; nothing here saves it.
 */
package com.ibm.etools.pattern.capture.annotation.core.model;

import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.mft.pattern.capture.patternannotation.AnnotationTarget;
import com.ibm.etools.mft.pattern.capture.patternannotation.PatternAnnotation;
import com.ibm.etools.mft.pattern.capture.patternannotation.PatternAnnotationFactory;
import com.ibm.etools.mft.pattern.capture.patternannotation.PatternAnnotations;
import com.ibm.etools.mft.pattern.capture.patternannotation.base.IAnnotationOperationProvider;
import com.ibm.etools.mft.uri.protocol.FileProtocolResolver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

/**
 * FCMComposite stores annotations
 */
public class MFTFlowAnnotationOperationProvider implements IAnnotationOperationProvider {
	
	 public static final String copyright =
       "Licensed Material - Property of Example Corp " +
		"5724-E11, 5724-E26 " +
		"(c)Copyright Example Corp. 2010 - All Rights Reserved. " +
		"US Government Users Restricted Rights - Use," +
		"duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	@Override
	public void addAnnotation(Object target, Object annotationObject) {
		
		PatternAnnotation annotation = (PatternAnnotation)annotationObject;
		EObject targetObject = annotation.getTargetObject();
		
		// Targets that are not FCMComposite are ignored. The container is created on first use, so
		// a flow with no annotations gains one here.
		if (target instanceof FCMComposite){
			FCMComposite flow = (FCMComposite)target;
			if (flow.getPatternAnnotations() == null) flow.setPatternAnnotations(PatternAnnotationFactory.eINSTANCE.createPatternAnnotations());
			
			PatternAnnotations patternAnnotations = flow.getPatternAnnotations();
			List eles = patternAnnotations.getAnnotationTarget();
			Iterator iter = eles.iterator();
			boolean found = false;
			
			while(iter.hasNext()){
				Object obj = iter.next();
				if (!(obj instanceof AnnotationTarget)) continue;
				
				AnnotationTarget annoTaget = (AnnotationTarget)obj;
				// Only the first entry whose target list contains the object gets the annotation,
				// so the annotation is added to one entry at most.
				if (annoTaget.getTargetObjects() != null && annoTaget.getTargetObjects().contains(targetObject)){
					annoTaget.getPatternAnnotation().add(annotationObject);
					found = true;
					break;
				}
			}
			
			// When no entry matches, a new one is made. Two annotations on node N therefore end up
			// in one entry, with target list [N] and two annotations.
			if (!found){
				AnnotationTarget annoTarget= PatternAnnotationFactory.eINSTANCE.createAnnotationTarget();
				annoTarget.getTargetObjects().add(targetObject);
				annoTarget.getPatternAnnotation().add(annotationObject);
				eles = patternAnnotations.getAnnotationTarget();
				eles.add(annoTarget);
			}
		}
	}

	@Override
	public void removeAnnotation(Object target, Object annotationObject) {
		PatternAnnotation annotation = (PatternAnnotation)annotationObject;
		EObject targetObject = annotation.getTargetObject();
		
		if (target instanceof FCMComposite){
			
			// Entries are gathered first and removed in a second loop, because removing them from
			// eles while iterating over it would break the iterator.
			List eles = ((FCMComposite)target).getPatternAnnotations().getAnnotationTarget();
			List<AnnotationTarget> toRemoveEmpty = new ArrayList<AnnotationTarget>(eles.size());
			
			for(Iterator iter = eles.iterator(); iter.hasNext();){
				Object obj = iter.next();
				if (!(obj instanceof AnnotationTarget)) continue;
				
				AnnotationTarget annoTaget = (AnnotationTarget)obj;
				// The annotation is removed from every entry that lists its target object, not
				// just the first one.
				if (annoTaget.getTargetObjects().contains(targetObject)){
					annoTaget.getPatternAnnotation().remove(annotationObject);
					toRemoveEmpty.add(annoTaget);
				}
			}
			
			for(Iterator iter = toRemoveEmpty.iterator(); iter.hasNext();){
				Object obj = iter.next();
				if (!(obj instanceof AnnotationTarget)) continue;
				
				AnnotationTarget annoTaget = (AnnotationTarget)obj;
				// An entry is dropped only when its annotation list is now empty; entries still
				// holding other annotations on the same target stay.
				if (annoTaget.getPatternAnnotation().isEmpty()) eles.remove(obj);
							
			}
		}
		
			
	}

	@Override
	public List loadAnnotations(Object target) {
		// Flattens the annotation lists of all entries into one new list, in entry order.
		List result = new ArrayList();
		Iterator iter = this.loadAnnotatedObjects(target).iterator();
		while(iter.hasNext()){
			Object obj = iter.next();
			if (obj instanceof AnnotationTarget){
				result.addAll(((AnnotationTarget)obj).getPatternAnnotation());
			}
		}
		return result;
	}

	/**
	 * return a list of annotation target
	 */
	@Override
	public List loadAnnotatedObjects(Object target) {
		
		FCMComposite flow = null;
		PatternAnnotations annoList = null;
		
		// A file is loaded into a new resource set on each call. Any load failure returns null,
		// whereas a flow without annotations or an unsupported target gets an empty list.
		if (target instanceof IFile) {
			IFile file = (IFile)target;
			ResourceSet rs = MOF.createResourceSet(file);
			String relativeURI = FileProtocolResolver.composeRelativeFromResource(file);
			try{
				Resource res = rs.getResource(URI
					.createURI(relativeURI), true);
				flow = MOF.getFCMComposite(res);
			}
			catch(Exception e){
				return null;
			}
		} else if (target instanceof FCMComposite){
			flow = (FCMComposite) target;
		}
		
		if (flow != null){
			annoList = flow.getPatternAnnotations();
			if (annoList != null){
				return annoList.getAnnotationTarget();
			}else{
				return Collections.EMPTY_LIST;
			}
		}
		
		return Collections.EMPTY_LIST;
	}

}
