package com.ibm.etools.systems.subsystems.gen;

import com.ibm.etools.systems.subsystems.meta.MetaSubSystemFactory;

/**
 * Base generated contract for subsystem factories; the two lists are exposed as live EList values
 * with no setters, so callers change them in place.
 */
public interface SubSystemFactoryGen extends com.ibm.etools.emf.ref.RefObject
{
    public static final String copyright = "(c) Copyright Example Vendor 2002.";
    

    /**
     * Return the meta object for the inner model.
     * @return MetaSubSystemFactory - the inner meta object.
     */
    public MetaSubSystemFactory metaSubSystemFactory(); 


    /**
     * Returns the value of 'Sub System List'.
     */
    public com.ibm.etools.emf.ref.EList getSubSystemList();

    /**
     * Returns the value of 'Filter Pool Manager List'.
     */
    public com.ibm.etools.emf.ref.EList getFilterPoolManagerList();

}
