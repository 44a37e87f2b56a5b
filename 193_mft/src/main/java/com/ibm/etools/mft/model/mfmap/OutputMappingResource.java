/*
 * Declares the output side of a mapping resource, which adds a list of mappings to the package and
 * metaclass accessors of MappingResource.
 */
package com.ibm.etools.mft.model.mfmap;

public interface OutputMappingResource extends MappingResource
{
    public static java.lang.String copyright =
      "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    public com.ibm.etools.mft.model.mfmap.MfmapPackage ePackageMfmap();
    public com.ibm.etools.emf.ecore.EClass eClassOutputMappingResource();
    /**
     * OutputMappingResourceImpl builds this list on first call and returns the same list
     * afterwards.
     */
    public com.ibm.etools.emf.ref.EList getMappings();
}
