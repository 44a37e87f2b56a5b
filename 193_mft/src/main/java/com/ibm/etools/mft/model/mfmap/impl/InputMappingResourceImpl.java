/*
 * Implements the input mapping resource metaclass, which adds no features of its own to
 * MappingResourceImpl. Both accessors look up the package registered under "mfmap.xmi" anew on
 * each call, and initInstance binds a new object to the metaclass taken from that package.
 */
package com.ibm.etools.mft.model.mfmap.impl;

import com.ibm.etools.emf.ref.RefRegister;

public class InputMappingResourceImpl extends MappingResourceImpl
                                      implements com.ibm.etools.mft.model.mfmap.InputMappingResource, 
                                                 com.ibm.etools.mft.model.mfmap.MappingResource
{
    public static final String copyright =
      "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    protected InputMappingResourceImpl()
    {
        super();
    }

    public com.ibm.etools.emf.ref.RefObject initInstance()
    {
        // The metaclass is set before the delegates are initialised, and the object returns itself
        // so that creation can be chained.
        refSetMetaObject(eClassInputMappingResource());
        ((com.ibm.etools.emf.ref.impl.RefObjectImpl)this).initInstanceDelegates();
        return this;
    }

    public com.ibm.etools.emf.ecore.EClass eClassInputMappingResource()
    {
        // Goes through the registered package rather than a cached field, so it reflects whatever
        // package is registered at call time.
        return ((com.ibm.etools.mft.model.mfmap.MfmapPackage)RefRegister.getPackage("mfmap.xmi")).getInputMappingResource();
    }

    public com.ibm.etools.mft.model.mfmap.MfmapPackage ePackageMfmap()
    {
        return (com.ibm.etools.mft.model.mfmap.MfmapPackage)RefRegister.getPackage("mfmap.xmi");
    }
    
}
