// Stand-in for the maker's common mapping model (com.ibm.ccl.mapping, not available): the model's package,
// giving the classes callers test model objects against. Only the members callers use.
package com.ibm.ccl.mapping;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

import com.ibm.ccl.mapping.impl.MappingPackageImpl;

public interface MappingPackage extends EPackage {
    MappingPackage eINSTANCE = MappingPackageImpl.init();

    /** The class of mapping designators. */
    EClass getMappingDesignator();

    /** The class of declaration designators (a subclass of mapping designators). */
    EClass getDeclarationDesignator();
}
