/*
 * Creates an instance of a configured classifier and, when fCreateAnnotation is set, a new
 * Annotation whose annotates reference points at it. getNewObject calls getNewComponent first and
 * then getNewAnnotation, so the annotation is tied to the object just made. Both are created by
 * name through the factory of their classifier's package. The annotation's name is the explicit
 * component name if it is non-empty, else the classifier's display name, else its refName.
 * getObjectType always returns null.
 */
package com.ibm.etools.ocm.ui.model;

import com.ibm.etools.emf.ecore.EClassifier;
import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.gef.requests.CreateRequest;
import com.ibm.etools.ocb.OCBPlugin;
import com.ibm.etools.ocb.model.ClassDecoratorPolicy;
import com.ibm.etools.ocm.Annotation;
import com.ibm.etools.ocm.OCMConstantString;
import com.ibm.etools.ocm.OCMPackage;
import com.ibm.etools.ocm.impl.OCMFactoryImpl;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * This class is a basic factory that creates OCB components and their 
 * Annotations. 
 */
public class ComponentCreationFactory implements CreateRequest.Factory{
public static final String copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$

	protected EClassifier fClass;
	protected EClassifier fAnnotationClass;
    protected String fComponentName;
	protected boolean fCreateAnnotation;

    public ComponentCreationFactory(EClassifier ePackageElement, boolean createAnnotation) {
		fClass = ePackageElement;
		fCreateAnnotation = createAnnotation;
		// The annotation classifier is always the Annotation of the registered "OCM.xmi" package,
		// looked up at construction.
		fAnnotationClass = ((OCMPackage)RefRegister.getPackage("OCM.xmi")).getAnnotation(); //$NON-NLS-1$
	}
	
    public ComponentCreationFactory(EClassifier ePackageElement, boolean createAnnotation, String componentName) {
        this(ePackageElement, createAnnotation);
        // Assigned after this(...) returns, so the delegated constructor cannot overwrite it.
        fComponentName = componentName;
    }

    /**
     * Get the default component name.
     * @return String representing the default name for a newly created component
     */
    protected String getDefaultComponentName() {
    	// An empty name is treated like null and falls back to the classifier name.
    	if (fComponentName != null && fComponentName.length() > 0)
    		return fComponentName;
    	String name = ClassDecoratorPolicy.getDisplayName(fClass);
    	// Without a display name from the decorator policy, the classifier's refName is used.
    	if (name == null)
    		name = ((RefBaseObject)fClass).refName();
    	return name;
    }

	/**
	 * @see CreateRequest.Factory#getNewObject()
	 */
	public Object getNewObject() {
		// No class to create an instance of
		if (fClass == null)
			return null;
		// May be null when creation throws, since getNewComponent then logs and returns null.
		RefObject newComponent = getNewComponent();
		// A fresh annotation is built on every call, so each new component gets its own.
		if(fCreateAnnotation)
			getNewAnnotation().setAnnotates(newComponent);
		return newComponent;
	}
	
	/**
	 * @see CreateRequest.Factory#getObjectType()
	 */
	public Object getObjectType() {
		// Returns null whatever fClass is.
		return null;
	}
	
	protected RefObject getNewComponent(){
		try {
			// Finds the owning package's factory and creates the instance by the classifier's
			// refName.
			return (RefObject) ((RefBaseObject)fClass).refPackage().getFactory().create(((RefBaseObject)fClass).refName());
		} catch (Throwable t) {
			// Any Throwable is logged to the OCB plug-in log as a WARNING with code 0 and an empty
			// message, and the caller gets null.
			Status status = new Status(IStatus.WARNING, OCBPlugin.getPlugin().getDescriptor().getUniqueIdentifier(), 0, "", t); //$NON-NLS-1$
			OCBPlugin.getPlugin().getLog().log(status);
			return null;
		}
	}
	
	protected Annotation getNewAnnotation(){
		Annotation annotation = (Annotation)((RefBaseObject)fAnnotationClass).refPackage().getFactory().create(((RefBaseObject)fAnnotationClass).refName());
		OCMConstantString nameString = OCMFactoryImpl.getActiveFactory().createOCMConstantString();
        // Name is resolved on each call from fComponentName or fClass.
        nameString.setString(getDefaultComponentName());
		annotation.setNameInComposition(nameString);
		return annotation;
	}
}
