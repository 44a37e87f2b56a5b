// Stand-in for the maker's common mapping model (com.ibm.ccl.mapping, not available): the model's package,
// built at run time with the classes callers test model objects against.
package com.ibm.ccl.mapping.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.impl.EPackageImpl;

import com.ibm.ccl.mapping.DeclarationDesignator;
import com.ibm.ccl.mapping.MappingDesignator;
import com.ibm.ccl.mapping.MappingPackage;

public class MappingPackageImpl extends EPackageImpl implements MappingPackage {
    private EClass mappingDesignator;
    private EClass declarationDesignator;

    private static MappingPackageImpl instance;

    /** @return the one package instance, created on first use */
    public static synchronized MappingPackage init() {
        if (instance == null) {
            instance = new MappingPackageImpl();
            instance.setName("mapping"); //$NON-NLS-1$
            instance.mappingDesignator = instance.createClass("MappingDesignator", MappingDesignator.class); //$NON-NLS-1$
            instance.declarationDesignator = instance.createClass("DeclarationDesignator", DeclarationDesignator.class); //$NON-NLS-1$
            instance.declarationDesignator.getESuperTypes().add(instance.mappingDesignator);
        }
        return instance;
    }

    private EClass createClass(String name, Class<?> instanceClass) {
        EClass eClass = EcoreFactory.eINSTANCE.createEClass();
        eClass.setName(name);
        eClass.setInstanceClass(instanceClass);
        getEClassifiers().add(eClass);
        return eClass;
    }

    public EClass getMappingDesignator() {
        return mappingDesignator;
    }

    public EClass getDeclarationDesignator() {
        return declarationDesignator;
    }
}
