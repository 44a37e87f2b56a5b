/*
 * Abstract EMF base for the extract field display extension model object, declaring no features of
 * its own and only binding instances to their metaclass in the model package.
 */
package com.ibm.etools.mdl.model.impl;

import com.ibm.etools.mdl.model.ExtractFieldDisplayExtension;
import com.ibm.etools.mdl.model.ModelPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Extract Field Display Extension</b></em>'.
 * <!-- end-user-doc -->
 *
 */
public abstract class ExtractFieldDisplayExtensionImpl extends EObjectImpl implements ExtractFieldDisplayExtension{
    protected ExtractFieldDisplayExtensionImpl() {
        super();
    }

    /**
     * Returns the metaclass from the ModelPackage singleton, which EMF consults to resolve this
     * object's structural features.
     */
    protected EClass eStaticClass() {
        return ModelPackage.eINSTANCE.getExtractFieldDisplayExtension();
    }

} //ExtractFieldDisplayExtensionImpl
