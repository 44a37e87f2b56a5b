package com.ibm.etools.pushable.resource;

import com.ibm.etools.pushable.resource.impl.modelFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 *          the factory interface of the resource model
 *      
 */
public interface modelFactory extends EFactory{

    /**
     * Built once when this interface is first used. Create model objects through it rather than
     * through implementation constructors.
     */
    modelFactory eINSTANCE = modelFactoryImpl.init();

    //
    // the factory for LocalPushableContainer
    //
    LocalPushableContainer createLocalPushableContainer();

    //
    // the factory for LocalPushableProject
    //
    LocalPushableProject createLocalPushableProject();

    /**
     * Creates a plain leaf entry with no children.
     */
    LocalPushableResource createLocalPushableResource();

    /**
     * The package that describes the classes this factory creates.
     */
    modelPackage getmodelPackage();

} // modelFactory
