/*
 * Implements the output mapping resource metaclass, which owns a many-valued mappings feature that
 * is created on first access. Metaclass and package are looked up by the key "mfmap.xmi" on each
 * call. The reflective refValue and refBasicValue map a feature to its id in this metaclass,
 * answer id 0 from the mappings list, and pass any other feature, or one that is not an
 * EStructuralFeature, on to MappingResourceImpl.
 */
package com.ibm.etools.mft.model.mfmap.impl;

import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;

public class OutputMappingResourceImpl extends MappingResourceImpl
                                       implements com.ibm.etools.mft.model.mfmap.OutputMappingResource, 
                                                  com.ibm.etools.mft.model.mfmap.MappingResource
{
    public static final String copyright =
      "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    /**
     * Backing list for the mappings feature; it stays null until getMappings first runs.
     */
    protected EList mappings = null;

    protected OutputMappingResourceImpl()
    {
        super();
    }

    public com.ibm.etools.emf.ref.RefObject initInstance()
    {
        refSetMetaObject(eClassOutputMappingResource());
        ((com.ibm.etools.emf.ref.impl.RefObjectImpl)this).initInstanceDelegates();
        return this;
    }

    public com.ibm.etools.emf.ecore.EClass eClassOutputMappingResource()
    {
        return ((com.ibm.etools.mft.model.mfmap.MfmapPackage)RefRegister.getPackage("mfmap.xmi")).getOutputMappingResource();
    }

    public com.ibm.etools.mft.model.mfmap.MfmapPackage ePackageMfmap()
    {
        return (com.ibm.etools.mft.model.mfmap.MfmapPackage)RefRegister.getPackage("mfmap.xmi");
    }

    public EList getMappings()
    {
        // The list is created once and cached, so later calls return the same list; its owner is
        // the delegate owner and its feature is the mappings feature of this package.
        if (mappings == null)
            mappings = ((com.ibm.etools.emf.ref.impl.RefObjectImpl)this).newCollection(((com.ibm.etools.emf.ref.impl.RefObjectImpl)this).refDelegateOwner(), ePackageMfmap().getOutputMappingResource_Mappings(), true);
        return mappings;
    }

    public Object refValue(RefStructuralFeature feature)
    {
        Object value = null;
        EStructuralFeature feature2;
        try
        {
            feature2 = (EStructuralFeature) feature;
        }
        catch (ClassCastException e)
        {
            // A feature of another kind has no id in this metaclass, so the superclass resolves
            // it.
            return super.refValue(feature);
        }
        switch (((InternalEClassifier)eClassOutputMappingResource()).getEFeatureId(feature2))
        {
            // Id 0 is the mappings feature here, and reading it through getMappings creates the
            // list if it is still missing.
            case 0:
                return getMappings();
            default:
                return super.refValue(feature);
        }
    }

    public Object refBasicValue(RefStructuralFeature feature)
    {
        Object value = null;
        EStructuralFeature feature2;
        try
        {
            feature2 = (EStructuralFeature) feature;
        }
        catch (ClassCastException e)
        {
            return super.refBasicValue(feature);
        }
        switch (((InternalEClassifier)eClassOutputMappingResource()).getEFeatureId(feature2))
        {
            case 0:
                // Returns the raw field without creating it: for id 0 this is null until
                // getMappings has been called, whereas refValue would build the list.
                return mappings;
            default:
                return super.refBasicValue(feature);
        }
    }
}
