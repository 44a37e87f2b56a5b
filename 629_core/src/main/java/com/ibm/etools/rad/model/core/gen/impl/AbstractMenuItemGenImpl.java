package com.ibm.etools.rad.model.core.gen.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.impl.RefBaseObjectImpl;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.RADMenuEntry;
import com.ibm.etools.rad.model.core.gen.AbstractMenuItemGen;
import com.ibm.etools.rad.model.core.impl.RADMenuEntryImpl;

/**
 * Generated Implementation Base for Model Class AbstractMenuItem
 */
public abstract class AbstractMenuItemGenImpl extends RADMenuEntryImpl implements AbstractMenuItemGen, RADMenuEntry
{
    public static final String copyright = "(c) Copyright IBM Corporation 2003."; //$NON-NLS-1$

    protected AbstractMenuItemGenImpl()
    {
        super();
    }

    /**
     * The meta object is set before the delegates are initialised because the delegates take their
     * features from it.
     */
    public RefObject initInstance()
    {
        // initialize the metaobject to be the correct value
        ((RefBaseObjectImpl) this).refSetMetaObject(eClassAbstractMenuItem());

        // initialize all the delegates
        initInstanceDelegates();
        return this;
    }

    /**
     * Getter for the AbstractMenuItem meta
     * 
     * @return AbstractMenuItem EClass metaobject
     */
    public EClass eClassAbstractMenuItem()
    {
        // The package is looked up by the "core.xmi" key on every call instead of being cached, so
        // each call sees whatever is registered at that moment.
        return ((ModelPackage) RefRegister.getPackage("core.xmi")).getAbstractMenuItem();
    }

    /**
     * Returns the Model Package
     * 
     * @return ModelPackage EPackage metaobject
     */
    public ModelPackage ePackageModel()
    {
        return (ModelPackage) RefRegister.getPackage("core.xmi");
    }
}
