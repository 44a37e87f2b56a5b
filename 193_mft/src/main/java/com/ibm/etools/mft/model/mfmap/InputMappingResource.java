/*
 * Declares the input side of a mapping resource: beyond MappingResource it only exposes accessors
 * for the mfmap package and for its own metaclass.
 */
package com.ibm.etools.mft.model.mfmap;

public interface InputMappingResource extends MappingResource
{
    public static java.lang.String copyright =
      "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    public com.ibm.etools.mft.model.mfmap.MfmapPackage ePackageMfmap();
    public com.ibm.etools.emf.ecore.EClass eClassInputMappingResource();
}
