package com.ibm.etools.rad.model.core.gen.impl;

import com.ibm.etools.emf.ecore.EAttribute;
import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EDataStructure;
import com.ibm.etools.emf.ecore.EGeneralizableElement;
import com.ibm.etools.emf.ecore.EPackage;
import com.ibm.etools.emf.ecore.EReference;
import com.ibm.etools.emf.ecore.EStructure;
import com.ibm.etools.emf.ecore.EcoreFactory;
import com.ibm.etools.emf.ecore.EcorePackage;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.ecore.InternalEPackage;
import com.ibm.etools.emf.ecore.impl.EPackageImpl;
import com.ibm.etools.emf.ref.InstantiatorCollection;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.rad.model.core.gen.ModelPackageGen;

import java.util.List;

/**
 * Model package.
 */
public abstract class ModelPackageGenImpl extends EPackageImpl
        implements ModelPackageGen, EPackage {
    // References to other packages
    private EcorePackage ePackage = null;
    private EcoreFactory eFactory = null;
    
    // Classes
    private EClass classDomainActionDescriptor = null;
    private EClass classDomainTypeDescriptor = null;
    private EClass classDomainTypeVariable = null;
    private EClass classDynamicValueTable = null;
    private EClass classEntityType = null;
    private EClass classEntryPoint = null;
    
    // Flags
    private boolean isInitializedDomainActionDescriptor = false;
    private boolean isInitializedDomainTypeDescriptor = false;
    private boolean isInitializedDomainTypeVariable = false;
    private boolean isInitializedDynamicValueTable = false;
    private boolean isInitializedEntityType = false;
    private boolean isInitializedEntryPoint = false;
    
    // Classes init
    protected EClass initClassDomainActionDescriptor() {
        InternalEPackage ePackage =
                (EcorePackage) RefRegister.getPackage("ecore.xmi");//$NON-NLS-1$
        initClass(classDomainActionDescriptor, (EClass) ePackage.getEMetaObject(2),
                class$com$ibm$etools$rad$model$core$DomainActionDescriptor == null
                ? (class$com$ibm$etools$rad$model$core$DomainActionDescriptor = class$("com.ibm.etools.rad.model.core.DomainActionDescriptor"))//$NON-NLS-1$
                : class$com$ibm$etools$rad$model$core$DomainActionDescriptor,
                "DomainActionDescriptor", "com.ibm.etools.rad.model.core");//$NON-NLS-1$ //$NON-NLS-2$
        return classDomainActionDescriptor;
    }
    
    protected EClass createDomainTypeDescriptor() {
        if (classDomainTypeDescriptor != null)
            return classDomainTypeDescriptor;
        classDomainTypeDescriptor = (EClass) ((InstantiatorCollection) eFactory).getInstance(
                class$com$ibm$etools$emf$ecore$impl$EClassImpl == null
                ? (class$com$ibm$etools$emf$ecore$impl$EClassImpl = class$("com.ibm.etools.emf.ecore.impl.EClassImpl")) //$NON-NLS-1$
                : class$com$ibm$etools$emf$ecore$impl$EClassImpl);
        // Features
        EReference reference = (EReference) ((EPackage) ePackage).eCreateInstance(29);
        ((InternalEClassifier) classDomainTypeDescriptor).addEFeature(reference,
                "DomainTypeVariable", 0);//$NON-NLS-1$
        return classDomainTypeDescriptor;
    }
    
    protected EClass addInheritedFeaturesDomainTypeDescriptor() {
        // Inherited Features
        EAttribute attribute = getRADEntity_Name();
        ((InternalEClassifier) classDomainTypeDescriptor).addEFeature(attribute, "name", 1);//$NON-NLS-1$
        attribute = getRADEntity_Description();
        ((InternalEClassifier) classDomainTypeDescriptor).addEFeature(attribute,
                "description", 2);//$NON-NLS-1$
        //Inherited Features for RADBase
        attribute = getRADBase_Id();
        ((InternalEClassifier) classDomainTypeDescriptor).addEFeature(attribute, "id", 3);//$NON-NLS-1$
        attribute = getRADBase_GenerationLevel();
        ((InternalEClassifier) classDomainTypeDescriptor).addEFeature(attribute,
                "generationLevel", 4);//$NON-NLS-1$
        attribute = getRADBase_Version();
        ((InternalEClassifier) classDomainTypeDescriptor).addEFeature(attribute,
                "version", 5);//$NON-NLS-1$
        //Inherited Feature for RADBase
        EReference reference = getRADBase_Constraints();
        ((InternalEClassifier) classDomainTypeDescriptor).addEFeature(reference,
                "constraints", 6);//$NON-NLS-1$
        return classDomainTypeDescriptor;
    }
    
    protected EClass initClassDomainTypeDescriptor() {
        InternalEPackage ePackage =
                (EcorePackage) RefRegister.getPackage("ecore.xmi");//$NON-NLS-1$
        initClass(classDomainTypeDescriptor, (EClass) ePackage.getEMetaObject(2),
                class$com$ibm$etools$rad$model$core$DomainTypeDescriptor == null
                ? (class$com$ibm$etools$rad$model$core$DomainTypeDescriptor = class$("com.ibm.etools.rad.model.core.DomainTypeDescriptor"))//$NON-NLS-1$
                : class$com$ibm$etools$rad$model$core$DomainTypeDescriptor,
                "DomainTypeDescriptor", "com.ibm.etools.rad.model.core");//$NON-NLS-1$ //$NON-NLS-2$
        return classDomainTypeDescriptor;
    }
    
    protected EClass createDomainTypeVariable() {
        if (classDomainTypeVariable != null)
            return classDomainTypeVariable;
        classDomainTypeVariable = (EClass) ((InstantiatorCollection) eFactory).getInstance(
                class$com$ibm$etools$emf$ecore$impl$EClassImpl == null
                ? (class$com$ibm$etools$emf$ecore$impl$EClassImpl = class$("com.ibm.etools.emf.ecore.impl.EClassImpl")) //$NON-NLS-1$
                : class$com$ibm$etools$emf$ecore$impl$EClassImpl);
        // Features
        EReference reference = (EReference) ((EPackage) ePackage).eCreateInstance(29);
        ((InternalEClassifier) classDomainTypeVariable).addEFeature(reference,
                "DomainTypeDescriptor", 0);//$NON-NLS-1$
        return classDomainTypeVariable;
    }
    
    protected EClass addInheritedFeaturesDomainTypeVariable() {
        // Inherited Features
        EAttribute attribute = getRADExpression_Expression();
        ((InternalEClassifier) classDomainTypeVariable).addEFeature(attribute, "expression", 1);//$NON-NLS-1$
        //Inherited Features for RADBase
        attribute = getRADBase_Id();
        ((InternalEClassifier) classDomainTypeVariable).addEFeature(attribute, "id", 2);//$NON-NLS-1$
        attribute = getRADBase_GenerationLevel();
        ((InternalEClassifier) classDomainTypeVariable).addEFeature(attribute,
                "generationLevel", 3);//$NON-NLS-1$
        attribute = getRADBase_Version();
        ((InternalEClassifier) classDomainTypeVariable).addEFeature(attribute, "version", 4);//$NON-NLS-1$
        //Inherited Feature for RADBase
        EReference reference = getRADBase_Constraints();
        ((InternalEClassifier) classDomainTypeVariable).addEFeature(reference, "constraints", 5);//$NON-NLS-1$
        //Inherited Features for RADEntity
        attribute = getRADEntity_Name();
        ((InternalEClassifier) classDomainTypeVariable).addEFeature(attribute, "name", 6);//$NON-NLS-1$
        attribute = getRADEntity_Description();
        ((InternalEClassifier) classDomainTypeVariable).addEFeature(attribute, "description", 7);//$NON-NLS-1$
        return classDomainTypeVariable;
    }
    
    protected EClass initClassDomainTypeVariable() {
        InternalEPackage ePackage =
                (EcorePackage) RefRegister.getPackage("ecore.xmi");//$NON-NLS-1$
        initClass(classDomainTypeVariable, (EClass) ePackage.getEMetaObject(2),
                class$com$ibm$etools$rad$model$core$DomainTypeVariable == null
                ? (class$com$ibm$etools$rad$model$core$DomainTypeVariable = class$("com.ibm.etools.rad.model.core.DomainTypeVariable"))//$NON-NLS-1$
                : class$com$ibm$etools$rad$model$core$DomainTypeVariable,
                "DomainTypeVariable", "com.ibm.etools.rad.model.core");//$NON-NLS-1$ //$NON-NLS-2$
        return classDomainTypeVariable;
    }
    
    protected EClass createDynamicValueTable() {
        if (classDynamicValueTable != null)
            return classDynamicValueTable;
        classDynamicValueTable = (EClass) ((InstantiatorCollection) eFactory).getInstance(
                class$com$ibm$etools$emf$ecore$impl$EClassImpl == null
                ? (class$com$ibm$etools$emf$ecore$impl$EClassImpl = class$("com.ibm.etools.emf.ecore.impl.EClassImpl")) //$NON-NLS-1$
                : class$com$ibm$etools$emf$ecore$impl$EClassImpl);
        return classDynamicValueTable;
    }

    protected EClass addInheritedFeaturesDynamicValueTable() {
        // Inherited Features
        EAttribute attribute = getRADEntity_Name();
        ((InternalEClassifier) classDynamicValueTable).addEFeature(attribute, "name", 0);//$NON-NLS-1$
        attribute = getRADEntity_Description();
        ((InternalEClassifier) classDynamicValueTable).addEFeature(attribute, "description", 1);//$NON-NLS-1$
        //Inherited Features for RADBase
        attribute = getRADBase_Id();
        ((InternalEClassifier) classDynamicValueTable).addEFeature(attribute, "id", 2);//$NON-NLS-1$
        attribute = getRADBase_GenerationLevel();
        ((InternalEClassifier) classDynamicValueTable).addEFeature(attribute, "generationLevel", 3);//$NON-NLS-1$
        attribute = getRADBase_Version();
        ((InternalEClassifier) classDynamicValueTable).addEFeature(attribute, "version", 4);//$NON-NLS-1$
        //Inherited Feature for RADBase
        EReference reference = getRADBase_Constraints();
        ((InternalEClassifier) classDynamicValueTable).addEFeature(reference, "constraints", 5);//$NON-NLS-1$
        return classDynamicValueTable;
    }
    
    protected EClass initClassDynamicValueTable() {
        InternalEPackage ePackage =
                (EcorePackage) RefRegister.getPackage("ecore.xmi");//$NON-NLS-1$
        initClass(classDynamicValueTable, (EClass) ePackage.getEMetaObject(2),
                class$com$ibm$etools$rad$model$core$DynamicValueTable == null
                ? (class$com$ibm$etools$rad$model$core$DynamicValueTable = class$("com.ibm.etools.rad.model.core.DynamicValueTable"))//$NON-NLS-1$
                : class$com$ibm$etools$rad$model$core$DynamicValueTable,
                "DynamicValueTable", "com.ibm.etools.rad.model.core");//$NON-NLS-1$ //$NON-NLS-2$
        return classDynamicValueTable;
    }
    
    protected EClass createEntityType() {
        if (classEntityType != null)
            return classEntityType;
        classEntityType = (EClass) ((InstantiatorCollection) eFactory).getInstance(
                class$com$ibm$etools$emf$ecore$impl$EClassImpl == null
                ? (class$com$ibm$etools$emf$ecore$impl$EClassImpl = class$("com.ibm.etools.emf.ecore.impl.EClassImpl")) //$NON-NLS-1$
                : class$com$ibm$etools$emf$ecore$impl$EClassImpl);
        return classEntityType;
    }
    
    protected EClass addInheritedFeaturesEntityType() {
        // Inherited Features
        EAttribute attribute = getRADEntity_Name();
        ((InternalEClassifier) classEntityType).addEFeature(attribute, "name", 0);//$NON-NLS-1$
        attribute = getRADEntity_Description();
        ((InternalEClassifier) classEntityType).addEFeature(attribute, "description", 1);//$NON-NLS-1$
        //Inherited Features for RADBase
        attribute = getRADBase_Id();
        ((InternalEClassifier) classEntityType).addEFeature(attribute, "id", 2);//$NON-NLS-1$
        attribute = getRADBase_GenerationLevel();
        ((InternalEClassifier) classEntityType).addEFeature(attribute, "generationLevel", 3);//$NON-NLS-1$
        attribute = getRADBase_Version();
        ((InternalEClassifier) classEntityType).addEFeature(attribute, "version", 4);//$NON-NLS-1$
        //Inherited Feature for RADBase
        EReference reference = getRADBase_Constraints();
        ((InternalEClassifier) classEntityType).addEFeature(reference, "constraints", 5);//$NON-NLS-1$
        return classEntityType;
    }
    
    protected EClass initClassEntityType() {
        InternalEPackage ePackage =
                (EcorePackage) RefRegister.getPackage("ecore.xmi");//$NON-NLS-1$
        initClass(classEntityType, (EClass) ePackage.getEMetaObject(2),
                class$com$ibm$etools$rad$model$core$EntityType == null
                ? (class$com$ibm$etools$rad$model$core$EntityType = class$("com.ibm.etools.rad.model.core.EntityType"))//$NON-NLS-1$
                : class$com$ibm$etools$rad$model$core$EntityType,
                "EntityType", "com.ibm.etools.rad.model.core");//$NON-NLS-1$ //$NON-NLS-2$
        return classEntityType;
    }
    
    protected EClass createEntryPoint() {
        if (classEntryPoint != null)
            return classEntryPoint;
        classEntryPoint = (EClass) ((InstantiatorCollection) eFactory).getInstance(
                class$com$ibm$etools$emf$ecore$impl$EClassImpl == null
                ? (class$com$ibm$etools$emf$ecore$impl$EClassImpl = class$("com.ibm.etools.emf.ecore.impl.EClassImpl")) //$NON-NLS-1$
                : class$com$ibm$etools$emf$ecore$impl$EClassImpl);
        // Features
        EReference reference = (EReference) ((EPackage) ePackage).eCreateInstance(29);
        ((InternalEClassifier) classEntryPoint).addEFeature(reference, "BusinessLogicUnit", 0);//$NON-NLS-1$
        reference = (EReference) ((EPackage) ePackage).eCreateInstance(29);
        ((InternalEClassifier) classEntryPoint).addEFeature(reference, "InteractionUnit", 1);//$NON-NLS-1$
        return classEntryPoint;
    }
    
    protected EClass addInheritedFeaturesEntryPoint() {
        // Inherited Features
        EAttribute attribute = getRADEntity_Name();
        ((InternalEClassifier) classEntryPoint).addEFeature(attribute, "name", 2);//$NON-NLS-1$
        attribute = getRADEntity_Description();
        ((InternalEClassifier) classEntryPoint).addEFeature(attribute, "description", 3);//$NON-NLS-1$
        //Inherited Features for RADBase
        attribute = getRADBase_Id();
        ((InternalEClassifier) classEntryPoint).addEFeature(attribute, "id", 4);//$NON-NLS-1$
        attribute = getRADBase_GenerationLevel();
        ((InternalEClassifier) classEntryPoint).addEFeature(attribute, "generationLevel", 5);//$NON-NLS-1$
        attribute = getRADBase_Version();
        ((InternalEClassifier) classEntryPoint).addEFeature(attribute, "version", 6);//$NON-NLS-1$
        //Inherited Feature for RADBase
        EReference reference = getRADBase_Constraints();
        ((InternalEClassifier) classEntryPoint).addEFeature(reference, "constraints", 7);//$NON-NLS-1$
        return classEntryPoint;
    }
    
    protected EClass initClassEntryPoint() {
        InternalEPackage ePackage =
                (EcorePackage) RefRegister.getPackage("ecore.xmi");//$NON-NLS-1$
        initClass(classEntryPoint, (EClass) ePackage.getEMetaObject(2),
                class$com$ibm$etools$rad$model$core$EntryPoint == null
                ? (class$com$ibm$etools$rad$model$core$EntryPoint = class$("com.ibm.etools.rad.model.core.EntryPoint"))//$NON-NLS-1$
                : class$com$ibm$etools$rad$model$core$EntryPoint,
                "EntryPoint", "com.ibm.etools.rad.model.core");//$NON-NLS-1$ //$NON-NLS-2$
        return classEntryPoint;
    }
    
    // Classes Links
    protected EClass initLinksDomainActionDescriptor() {
        if (isInitializedDomainActionDescriptor)
            return classDomainActionDescriptor;
        isInitializedDomainActionDescriptor = true;
        // Init linked classes
        initLinksActionDescriptor();
        // Init supertypes
        EGeneralizableElement generalizableElement =
                (EGeneralizableElement) classDomainActionDescriptor;
        List supertypes = (List) generalizableElement.getESuper();
        supertypes.add(getEMetaObject(2));
        // Init MOF Class
        ((List) getEMetaObjects()).add(classDomainActionDescriptor);
        // Init features
        EDataStructure dataStructure = (EDataStructure) classDomainActionDescriptor;
        List attributes = dataStructure.getEAttributes();
        attributes.add(getDomainActionDescriptor_ActionType());
        attributes.add(getDomainActionDescriptor_AccessType());
        //Init reference features
        List references = ((EStructure) classDomainActionDescriptor).getEReferences();
        references.add(getDomainActionDescriptor_ActionMapping());
        // Return
        return classDomainActionDescriptor;
    }
    
    private EAttribute initFeatureDomainActionDescriptorActionType() {
        EAttribute attribute = getDomainActionDescriptor_ActionType();
        initStructuralFeature(attribute, getDomainActionDescriptorType(),
                "actionType", "DomainActionDescriptor", "com.ibm.etools.rad.model.core", false, false, false, true);//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        return attribute;
    }
    private EAttribute initFeatureDomainActionDescriptorAccessType() {
        EAttribute attribute = getDomainActionDescriptor_AccessType();
        initStructuralFeature(attribute, getDomainActionDescriptorAccessType(),
                "accessType", "DomainActionDescriptor", "com.ibm.etools.rad.model.core", false, false, false, true);//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        return attribute;
    }
    private EReference initFeatureDomainActionDescriptorActionMapping() {
        EReference reference = getDomainActionDescriptor_ActionMapping();
        initStructuralFeature(reference, getActionMapping(),
                "ActionMapping", "DomainActionDescriptor", "com.ibm.etools.rad.model.core", false, false, false, true);//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        initReference(reference, null, true, true);
        return reference;
    }
    
    protected EClass initLinksDomainTypeDescriptor() {
        if (isInitializedDomainTypeDescriptor)
            return classDomainTypeDescriptor;
        isInitializedDomainTypeDescriptor = true;
        // Init linked classes
        initLinksTypeDescriptor();
        // Init supertypes
        EGeneralizableElement generalizableElement =
                (EGeneralizableElement) classDomainTypeDescriptor;
        List supertypes = (List) generalizableElement.getESuper();
        supertypes.add(getEMetaObject(110));
        // Init MOF Class
        ((List) getEMetaObjects()).add(classDomainTypeDescriptor);
        //Init reference features
        List references = ((EStructure) classDomainTypeDescriptor).getEReferences();
        references.add(getDomainTypeDescriptor_DomainTypeVariable());
        // Return
        return classDomainTypeDescriptor;
    }
    
    private EReference initFeatureDomainTypeDescriptorDomainTypeVariable() {
        EReference reference = getDomainTypeDescriptor_DomainTypeVariable();
        initStructuralFeature(reference, getDomainTypeVariable(),
                "DomainTypeVariable", "DomainTypeDescriptor", "com.ibm.etools.rad.model.core", false, false, false, true);//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        initReference(reference, getDomainTypeVariable_DomainTypeDescriptor(), true, false);
        return reference;
    }
    
    protected EClass initLinksDomainTypeVariable() {
        if (isInitializedDomainTypeVariable)
            return classDomainTypeVariable;
        isInitializedDomainTypeVariable = true;
        // Init linked classes
        initLinksRADVariable();
        // Init supertypes
        EGeneralizableElement generalizableElement =
                (EGeneralizableElement) classDomainTypeVariable;
        List supertypes = (List) generalizableElement.getESuper();
        supertypes.add(getEMetaObject(88));
        // Init MOF Class
        ((List) getEMetaObjects()).add(classDomainTypeVariable);
        //Init reference features
        List references = ((EStructure) classDomainTypeVariable).getEReferences();
        references.add(getDomainTypeVariable_DomainTypeDescriptor());
        // Return
        return classDomainTypeVariable;
    }
    
    private EReference initFeatureDomainTypeVariableDomainTypeDescriptor() {
        EReference reference = getDomainTypeVariable_DomainTypeDescriptor();
        initStructuralFeature(reference, getDomainTypeDescriptor(),
                "DomainTypeDescriptor", "DomainTypeVariable", "com.ibm.etools.rad.model.core", false, false, false, true);//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        initReference(reference, getDomainTypeDescriptor_DomainTypeVariable(), true, true);
        return reference;
    }
    
    protected EClass initLinksDynamicValueTable() {
        if (isInitializedDynamicValueTable)
            return classDynamicValueTable;
        isInitializedDynamicValueTable = true;
        // Init linked classes
        initLinksValueTable();
        // Init supertypes
        EGeneralizableElement generalizableElement =
                (EGeneralizableElement) classDynamicValueTable;
        List supertypes = (List) generalizableElement.getESuper();
        supertypes.add(getEMetaObject(113));
        // Init MOF Class
        ((List) getEMetaObjects()).add(classDynamicValueTable);
        // Return
        return classDynamicValueTable;
    }
    
    protected EClass initLinksEntityType() {
        if (isInitializedEntityType)
            return classEntityType;
        isInitializedEntityType = true;
        // Init linked classes
        initLinksRADEntity();
        // Init supertypes
        EGeneralizableElement generalizableElement =
                (EGeneralizableElement) classEntityType;
        List supertypes = (List) generalizableElement.getESuper();
        supertypes.add(getEMetaObject(80));
        // Init MOF Class
        ((List) getEMetaObjects()).add(classEntityType);
        // Return
        return classEntityType;
    }
    
    protected EClass initLinksEntryPoint() {
        if (isInitializedEntryPoint)
            return classEntryPoint;
        isInitializedEntryPoint = true;
        // Init linked classes
        initLinksRADEntity();
        // Init supertypes
        EGeneralizableElement generalizableElement =
                (EGeneralizableElement) classEntryPoint;
        List supertypes = (List) generalizableElement.getESuper();
        supertypes.add(getEMetaObject(80));
        // Init MOF Class
        ((List) getEMetaObjects()).add(classEntryPoint);
        //Init reference features
        List references = ((EStructure) classEntryPoint).getEReferences();
        references.add(getEntryPoint_BusinessLogicUnit());
        references.add(getEntryPoint_InteractionUnit());
        // Return
        return classEntryPoint;
    }
    
    /**
     * Class lookup
     */
    static Class class$com$ibm$etools$emf$ecore$impl$EClassImpl;
    /**
     * Class lookup
     */
    static Class class$com$ibm$etools$rad$model$core$DomainActionDescriptor;
    /**
     * Class lookup
     */
    static Class class$com$ibm$etools$rad$model$core$DomainTypeDescriptor;
    /**
     * Class lookup
     */
    static Class class$com$ibm$etools$rad$model$core$DomainTypeVariable;
    /**
     * Class lookup
     */
    static Class class$com$ibm$etools$rad$model$core$DynamicValueTable;
    /**
     * Class lookup
     */
    static Class class$com$ibm$etools$rad$model$core$EntityType;
    /**
     * Class lookup
     */
    static Class class$com$ibm$etools$rad$model$core$EntryPoint;
}
