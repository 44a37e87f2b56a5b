package com.ibm.etools.ocm.ocmdecorators.util;

import com.ibm.etools.emf.ecore.EDecorator;
import com.ibm.etools.emf.ecore.EObject;
import com.ibm.etools.emf.notify.Adapter;
import com.ibm.etools.emf.notify.Notifier;
import com.ibm.etools.emf.notify.impl.AdapterFactoryImpl;
import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.ocm.ocmdecorators.ClassDecorator;
import com.ibm.etools.ocm.ocmdecorators.OCMDecoratorsPackage;

/**
 * The Adapter Factory for the model.
 * It provides an adapter createXXX method for each class of the model.
 */
public class OCMDecoratorsAdapterFactory extends AdapterFactoryImpl  {

    public final static String copyright = "(c) Copyright IBM Corporation 2002.";

    /**
     * The cached Model Package
     */
    protected static OCMDecoratorsPackage modelPackage;

    /**
     * Creates an instance of the adapter factory.
     */
    public OCMDecoratorsAdapterFactory() {
		// The package is looked up once and shared by every instance through this static field; a
		// null lookup result is retried by the next constructor.
		if (modelPackage == null) {
	    	modelPackage = (OCMDecoratorsPackage)RefRegister.getPackage("OCMDecorators.xmi");
		}
    }

    /**
     * Returns whether this factory is applicable for the
	 * type of the object.
     * @return whether this factory is applicable for the type of the
     * object.
     */
    public boolean isFactoryForType(Object type) {
		// The package itself counts as a supported type, so adapters can be requested by package
		// as well as by model object.
		if(type == modelPackage) {
	    	return true;
		}
		// A model object is supported only when its meta-class belongs to this package; any other
		// type, including null, gives false.
		if (type instanceof RefObject) {
	    	return (((RefBaseObject)((RefObject)type).refMetaObject()).refPackage() == modelPackage);
		}
		return false;
    }

    /**
    * Calls <code>createXXX</code> for the corresponding
    * class of the model.
    */
    protected OCMDecoratorsSwitch sw =
		new OCMDecoratorsSwitch() {
		
	    	// Each case returns the matching create method's result, so a subclass can override
	    	// one create method and leave the others at null.
	    	public Object caseClassDecorator(ClassDecorator object) {
				return createClassDecoratorAdapter();
	    	}

	    	public Object caseEDecorator(EDecorator object) {
				return createEDecoratorAdapter();
	    	}

	    	public Object caseEObject(EObject object) {
				return createEObjectAdapter();
	    	}

		};


    /**
     * Creates an adapter for the given notifier.
     * <p>
     * This implementation creates an adapter of the appropriate kind 
     * for the given notifier and returns it.
     * </p>
     */
    public Adapter createAdapter(Notifier target) {
		// The target must be a RefObject or this cast fails; a null from every case reaches the
		// caller as a null adapter.
		return (Adapter)sw.doSwitch((RefObject)target);
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.ocm.ocmdecorators.ClassDecorator <em>Class Decorator</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.ibm.etools.ocm.ocmdecorators.ClassDecorator
     */
    public Adapter createClassDecoratorAdapter() {
		// A null return lets the switch fall through to the EDecorator and then the EObject case.
		return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.emf.ecore.EDecorator <em>EDecorator</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.ibm.etools.emf.ecore.EDecorator
     */
    public Adapter createEDecoratorAdapter() {
		return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.emf.ecore.EObject <em>EObject</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.ibm.etools.emf.ecore.EObject
     */
    public Adapter createEObjectAdapter() {
		return null;
    }

}
