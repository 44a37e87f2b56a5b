/*
 * Wraps another CreateRequest.Factory and pairs each object it creates with an Annotation.
 * getNewObject asks the wrapped factory for the object; only when the result is a RefObject does
 * it build an Annotation from fAnnotationClass, give it a name constant, and point its annotates
 * reference at the object. The name is the explicit object name when one is set, else the display
 * name of the object's meta class, else that class's refName. getObjectType is passed straight
 * through to the wrapped factory.
 */
package com.ibm.etools.ocm.ui.model;

import com.ibm.etools.emf.ecore.EClassifier;
import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.gef.requests.CreateRequest;
import com.ibm.etools.ocb.model.ClassDecoratorPolicy;
import com.ibm.etools.ocm.Annotation;
import com.ibm.etools.ocm.OCMConstantString;
import com.ibm.etools.ocm.OCMPackage;
import com.ibm.etools.ocm.impl.OCMFactoryImpl;

/**
 * A factory which creates an object using another factory and an Annotation for it.
 */
public class AnnotationCreationFactory implements CreateRequest.Factory{
public static final String copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$

    protected String fObjectName;
	protected EClassifier fAnnotationClass;
	protected CreateRequest.Factory fObjectFactory;

	public AnnotationCreationFactory(String objectName, EClassifier annotationClass, CreateRequest.Factory factory) {
		fObjectName = objectName;
		fAnnotationClass = annotationClass;
		fObjectFactory = factory;
	}

	/**
	 * Create a factory, given the Annotation class and the annotated object's factory
	 */
	public AnnotationCreationFactory(EClassifier annotationClass, CreateRequest.Factory factory) {
		// fObjectName stays null here, so every annotation name comes from the created object's
		// classifier.
		fAnnotationClass = annotationClass;
		fObjectFactory = factory;
	}
	
	public AnnotationCreationFactory(CreateRequest.Factory factory) {
		// Uses the Annotation classifier of the registered "OCM.xmi" package and a null name.
		this(null, ((OCMPackage)RefRegister.getPackage("OCM.xmi")).getAnnotation(), factory); //$NON-NLS-1$
	}

    public AnnotationCreationFactory(String objectName, CreateRequest.Factory factory) {
        this(objectName, ((OCMPackage)RefRegister.getPackage("OCM.xmi")).getAnnotation(), factory); //$NON-NLS-1$
    }

    public Object getObjectType() {
		return fObjectFactory.getObjectType();
	}
	
    protected String getDefaultObjectName(EClassifier classifier) {
        // An empty string counts as no name, so "" falls through to the classifier-derived name.
        if (fObjectName != null && fObjectName.length() > 0)
            return fObjectName;
        String name = ClassDecoratorPolicy.getDisplayName(classifier);
        // Falls back to the classifier's refName when the decorator policy gives no display name.
        if (name == null)
            name = ((RefBaseObject)classifier).refName();
            return name;
    }

	/**
	 * @see CreateRequest.Factory#getNewObject()
	 */
	public Object getNewObject() {
		Object result = fObjectFactory.getNewObject();
		// Results that are not RefObjects, null included, are returned with no annotation.
		if(result instanceof RefObject){
			// The annotation is created by name through the factory of fAnnotationClass's package,
			// so that classifier must produce an Annotation or the cast fails.
			Annotation annotation = (Annotation)((RefBaseObject)fAnnotationClass).refPackage().getFactory().create(((RefBaseObject)fAnnotationClass).refName());
            String defaultObjectName = getDefaultObjectName((EClassifier)((RefObject)result).refMetaObject());
            OCMConstantString nameString = OCMFactoryImpl.getActiveFactory().createOCMConstantString();
            nameString.setString(defaultObjectName);
            annotation.setNameInComposition(nameString);
			// The caller gets back the annotated object, not the annotation; the annotation is
			// reachable only through this annotates link.
			annotation.setAnnotates((RefObject)result);
		}
		return result;
	}
}
