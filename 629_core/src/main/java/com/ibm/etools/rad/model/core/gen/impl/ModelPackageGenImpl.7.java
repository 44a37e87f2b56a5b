package com.ibm.etools.rad.model.core.gen.impl;

import com.ibm.etools.emf.ecore.EAttribute;
import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EClassifier;
import com.ibm.etools.emf.ecore.EPackage;
import com.ibm.etools.emf.ecore.EReference;
import com.ibm.etools.emf.ecore.EcoreFactory;
import com.ibm.etools.emf.ecore.EcorePackage;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.ecore.InternalEPackage;
import com.ibm.etools.emf.ecore.impl.EClassImpl;
import com.ibm.etools.emf.ecore.impl.EPackageImpl;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.rad.model.core.ActionParameter;
import com.ibm.etools.rad.model.core.ActionParameterList;
import com.ibm.etools.rad.model.core.ActionRecieverType;
import com.ibm.etools.rad.model.core.AlphanumFieldDescriptor;
import com.ibm.etools.rad.model.core.BooleanFieldDescriptor;
import com.ibm.etools.rad.model.core.gen.ModelPackageGen;

import java.util.List;

public abstract class ModelPackageGenImpl extends EPackageImpl implements ModelPackageGen, EPackage {
    // Implementation fields
    private EcorePackage ePackage = null;
    private EcoreFactory eFactory = null;
    // Classes
    private EClass classActionParameter = null;
    private EClass classActionParameterList = null;
    private EClass classActionRecieverType = null;
    private EClass classAlphanumFieldDescriptor = null;
    private EClass classBooleanFieldDescriptor = null;
    private EClass classBusinessLogic = null;
    // State flags for lazy inits
    private boolean isInitializedActionParameter = false;
    private boolean isInitializedActionParameterList = false;
    private boolean isInitializedActionRecieverType = false;
    private boolean isInitializedAlphanumFieldDescriptor = false;
    private boolean isInitializedBooleanFieldDescriptor = false;

    /**
     * Adds the features that ActionParameter inherits from its supertypes.
     * 
     * Supertype(s):
     * 	o com.ibm.etools.rad.model.core.RADBase
     * 
     * @return EClass The ActionParameter class.
     */
    protected EClass addInheritedFeaturesActionParameter() {
        // Now get the features owned by each of our superclasses
        //
        // Superclass at index 0: com.ibm.etools.rad.model.core.RADBase
        //
        EAttribute attributeId = getRADBase_Id();
        ((InternalEClassifier) classActionParameter).addEFeature(attributeId, "id", 1);
        EAttribute attributeGenerationLevel = getRADBase_GenerationLevel();
        ((InternalEClassifier) classActionParameter).addEFeature(attributeGenerationLevel, "generationLevel", 2);
        EAttribute attributeVersion = getRADBase_Version();
        ((InternalEClassifier) classActionParameter).addEFeature(attributeVersion, "version", 3);
        EReference referenceConstraints = getRADBase_Constraints();
        ((InternalEClassifier) classActionParameter).addEFeature(referenceConstraints, "constraints", 4);

        return classActionParameter;
    }

    protected EClass initClassActionParameter() {
        EcorePackage ecorePkg = (EcorePackage) RefRegister.getPackage("ecore.xmi");
        initClass(classActionParameter, (EClass) ecorePkg.getEMetaObject(2), ActionParameter.class,
                "ActionParameter", "com.ibm.etools.rad.model.core");
        return classActionParameter;
    }

    protected EClass initLinksActionParameter() {
        if (isInitializedActionParameter) {
            return classActionParameter;
        }
        isInitializedActionParameter = true;

        // Initialize the links of the superclasses of this EClass
        //
        // Initialize the superclasses of this EClass {RADBase}
        //
        initLinksRADBase();
        ((List) classActionParameter.getESuper()).add(getEMetaObject(76));
        ((List) getEMetaObjects()).add(classActionParameter);
        ((List) classActionParameter.getEReferences()).add(getActionParameter_Parameter());
        return classActionParameter;
    }

    /**
     * EReference: ActionParameter.parameter
     * 
     * @return EReference
     */
    private EReference initFeatureActionParameterParameter() {
        EReference ref = getActionParameter_Parameter();

        initStructuralFeature(ref, getRADBase(), "parameter", "ActionParameter", "com.ibm.etools.rad.model.core", false, false, false, true);
        initReference(ref, null, true, false);
        return ref;
    }

    protected EClass createActionParameterList() {
        if (classActionParameterList != null) {
            return classActionParameterList;
        }
        classActionParameterList = (EClass) eFactory.getInstance(EClassImpl.class);
        EReference reference = (EReference) ePackage.eCreateInstance(29);
        ((InternalEClassifier) classActionParameterList).addEFeature(reference, "parameters", 0);

        return classActionParameterList;
    }

    /**
     * Adds the features that ActionParameterList inherits from its supertypes.
     * 
     * Supertype(s):
     * 	o com.ibm.etools.rad.model.core.ActionParameter
     * 
     * @return EClass The ActionParameterList class.
     */
    protected EClass addInheritedFeaturesActionParameterList() {
        // Now get the features owned by each of our superclasses
        //
        // Superclass at index 0: com.ibm.etools.rad.model.core.ActionParameter
        //
        EReference eReferenceParameter = getActionParameter_Parameter();
        ((InternalEClassifier) classActionParameterList).addEFeature(eReferenceParameter, "parameter", 1);
        EAttribute eAttributeId = getRADBase_Id();
        ((InternalEClassifier) classActionParameterList).addEFeature(eAttributeId, "id", 2);
        EAttribute eAttributeGenerationLevel = getRADBase_GenerationLevel();
        ((InternalEClassifier) classActionParameterList).addEFeature(eAttributeGenerationLevel, "generationLevel", 3);
        EAttribute eAttributeVersion = getRADBase_Version();
        ((InternalEClassifier) classActionParameterList).addEFeature(eAttributeVersion, "version", 4);
        EReference eReferenceConstraints = getRADBase_Constraints();
        ((InternalEClassifier) classActionParameterList).addEFeature(eReferenceConstraints, "constraints", 5);

        return classActionParameterList;
    }

    protected EClass initClassActionParameterList() {
        EcorePackage ecorePkg = (EcorePackage) RefRegister.getPackage("ecore.xmi");
        initClass(classActionParameterList, (EClass) ecorePkg.getEMetaObject(2), ActionParameterList.class,
                "ActionParameterList", "com.ibm.etools.rad.model.core");
        return classActionParameterList;
    }

    protected EClass initLinksActionParameterList() {
        if (isInitializedActionParameterList) {
            return classActionParameterList;
        }
        isInitializedActionParameterList = true;
        initLinksActionParameter();
        ((List) classActionParameterList.getESuper()).add(getEMetaObject(6));
        ((List) getEMetaObjects()).add(classActionParameterList);
        ((List) classActionParameterList.getEReferences()).add(getActionParameterList_Parameters());
        return classActionParameterList;
    }

    /**
     * EReference: ActionParameterList.parameters
     * 
     * @return EReference
     */
    private EReference initFeatureActionParameterListParameters() {
        EReference ref = getActionParameterList_Parameters();

        initStructuralFeature(ref, getActionParameter(), "parameters", "ActionParameterList", "com.ibm.etools.rad.model.core", true, false, false, true);
        initReference(ref, null, true, true);
        return ref;
    }

    protected EClass createActionRecieverType() {
        if (classActionRecieverType != null) {
            return classActionRecieverType;
        }
        classActionRecieverType = (EClass) eFactory.getInstance(EClassImpl.class);
        EAttribute attribute = (EAttribute) ePackage.eCreateInstance(0);
        ((InternalEClassifier) classActionRecieverType).addEFeature(attribute, "recieverType", 0);
        EReference reference = (EReference) ePackage.eCreateInstance(29);
        ((InternalEClassifier) classActionRecieverType).addEFeature(reference, "ActionDescriptors", 1);

        return classActionRecieverType;
    }

    /**
     * Adds the features that ActionRecieverType inherits from its supertypes.
     * 
     * Supertype(s):
     * 	o com.ibm.etools.rad.model.core.RADBase
     * 
     * @return EClass The ActionRecieverType class.
     */
    protected EClass addInheritedFeaturesActionRecieverType() {
        // Now get the features owned by each of our superclasses
        //
        // Superclass at index 0: com.ibm.etools.rad.model.core.RADBase
        //
        EAttribute eAttributeId = getRADBase_Id();
        ((InternalEClassifier) classActionRecieverType).addEFeature(eAttributeId, "id", 2);
        EAttribute eAttributeGenerationLevel = getRADBase_GenerationLevel();
        ((InternalEClassifier) classActionRecieverType).addEFeature(eAttributeGenerationLevel, "generationLevel", 3);
        EAttribute eAttributeVersion = getRADBase_Version();
        ((InternalEClassifier) classActionRecieverType).addEFeature(eAttributeVersion, "version", 4);
        EReference eReferenceConstraints = getRADBase_Constraints();
        ((InternalEClassifier) classActionRecieverType).addEFeature(eReferenceConstraints, "constraints", 5);

        return classActionRecieverType;
    }

    protected EClass initClassActionRecieverType() {
        EcorePackage ecorePkg = (EcorePackage) RefRegister.getPackage("ecore.xmi");
        initClass(classActionRecieverType, (EClass) ecorePkg.getEMetaObject(2), ActionRecieverType.class,
                "ActionRecieverType", "com.ibm.etools.rad.model.core");
        return classActionRecieverType;
    }

    protected EClass initLinksActionRecieverType() {
        if (isInitializedActionRecieverType) {
            return classActionRecieverType;
        }
        isInitializedActionRecieverType = true;
        initLinksRADBase();
        ((List) classActionRecieverType.getESuper()).add(getEMetaObject(76));
        ((List) getEMetaObjects()).add(classActionRecieverType);
        ((List) classActionRecieverType.getEAttributes()).add(getActionRecieverType_RecieverType());
        ((List) classActionRecieverType.getEReferences()).add(getActionRecieverType_ActionDescriptors());
        return classActionRecieverType;
    }

    /**
     * EAttribute: ActionRecieverType.recieverType
     * 
     * @return EAttribute
     */
    private EAttribute initFeatureActionRecieverTypeRecieverType() {
        EAttribute ref = getActionRecieverType_RecieverType();

        initStructuralFeature(ref, (EClassifier) ((InternalEPackage) ePackage).getEMetaObject(48), "recieverType", "ActionRecieverType", "com.ibm.etools.rad.model.core", false, false, false, true);
        return ref;
    }

    /**
     * EReference: ActionRecieverType.ActionDescriptors
     * 
     * @return EReference
     */
    private EReference initFeatureActionRecieverTypeActionDescriptors() {
        EReference ref = getActionRecieverType_ActionDescriptors();

        initStructuralFeature(ref, getCoreActionDescriptor(), "ActionDescriptors", "ActionRecieverType", "com.ibm.etools.rad.model.core", true, false, false, true);
        initReference(ref, null, true, false);
        return ref;
    }

    protected EClass createAlphanumFieldDescriptor() {
        if (classAlphanumFieldDescriptor != null) {
            return classAlphanumFieldDescriptor;
        }

        classAlphanumFieldDescriptor = (EClass) eFactory.getInstance(EClassImpl.class);
        EAttribute attribute = (EAttribute) ePackage.eCreateInstance(0);
        ((InternalEClassifier) classAlphanumFieldDescriptor).addEFeature(attribute, "length", 0);
        EAttribute attribute2 = (EAttribute) ePackage.eCreateInstance(0);
        ((InternalEClassifier) classAlphanumFieldDescriptor).addEFeature(attribute2, "initialValue", 1);

        return classAlphanumFieldDescriptor;
    }

    /**
     * Adds the features that AlphanumFieldDescriptor inherits from its supertypes.
     * 
     * Supertype(s):
     * 	o com.ibm.etools.rad.model.core.FieldDescriptor
     * 	o com.ibm.etools.rad.model.core.RADBase
     * 
     * @return EClass The AlphanumFieldDescriptor class.
     */
    protected EClass addInheritedFeaturesAlphanumFieldDescriptor() {
        // Now get the features owned by each of our superclasses
        //
        // Superclass at index 0: com.ibm.etools.rad.model.core.FieldDescriptor
        //
        EReference eReferenceCoreTypeDescriptor = getFieldDescriptor_CoreTypeDescriptor();
        ((InternalEClassifier) classAlphanumFieldDescriptor).addEFeature(eReferenceCoreTypeDescriptor, "CoreTypeDescriptor", 2);
        // Superclass at index 1: com.ibm.etools.rad.model.core.RADBase
        //
        EAttribute eAttributeId = getRADBase_Id();
        ((InternalEClassifier) classAlphanumFieldDescriptor).addEFeature(eAttributeId, "id", 3);
        EAttribute eAttributeGenerationLevel = getRADBase_GenerationLevel();
        ((InternalEClassifier) classAlphanumFieldDescriptor).addEFeature(eAttributeGenerationLevel, "generationLevel", 4);
        EAttribute eAttributeVersion = getRADBase_Version();
        ((InternalEClassifier) classAlphanumFieldDescriptor).addEFeature(eAttributeVersion, "version", 5);
        EReference eReferenceConstraints = getRADBase_Constraints();
        ((InternalEClassifier) classAlphanumFieldDescriptor).addEFeature(eReferenceConstraints, "constraints", 6);

        return classAlphanumFieldDescriptor;
    }

    protected EClass initClassAlphanumFieldDescriptor() {
        EcorePackage ecorePkg = (EcorePackage) RefRegister.getPackage("ecore.xmi");
        initClass(classAlphanumFieldDescriptor, (EClass) ecorePkg.getEMetaObject(2), AlphanumFieldDescriptor.class,
                "AlphanumFieldDescriptor", "com.ibm.etools.rad.model.core");
        return classAlphanumFieldDescriptor;
    }

    protected EClass initLinksAlphanumFieldDescriptor() {
        if (isInitializedAlphanumFieldDescriptor) {
            return classAlphanumFieldDescriptor;
        }
        isInitializedAlphanumFieldDescriptor = true;
        initLinksFieldDescriptor();
        ((List) classAlphanumFieldDescriptor.getESuper()).add(getEMetaObject(45));
        ((List) getEMetaObjects()).add(classAlphanumFieldDescriptor);
        List attributes = classAlphanumFieldDescriptor.getEAttributes();
        attributes.add(getAlphanumFieldDescriptor_Length());
        attributes.add(getAlphanumFieldDescriptor_InitialValue());

        return classAlphanumFieldDescriptor;
    }

    /**
     * EAttribute: AlphanumFieldDescriptor.length
     * 
     * @return EAttribute
     */
    private EAttribute initFeatureAlphanumFieldDescriptorLength() {
        EAttribute ref = getAlphanumFieldDescriptor_Length();

        initStructuralFeature(ref, (EClassifier) ((InternalEPackage) ePackage).getEMetaObject(42), "length", "AlphanumFieldDescriptor", "com.ibm.etools.rad.model.core", false, false, false, true);
        return ref;
    }

    /**
     * EAttribute: AlphanumFieldDescriptor.initialValue
     * 
     * @return EAttribute
     */
    private EAttribute initFeatureAlphanumFieldDescriptorInitialValue() {
        EAttribute ref = getAlphanumFieldDescriptor_InitialValue();

        initStructuralFeature(ref, (EClassifier) ((InternalEPackage) ePackage).getEMetaObject(48), "initialValue", "AlphanumFieldDescriptor", "com.ibm.etools.rad.model.core", false, false, false, true);
        return ref;
    }

    protected EClass createBooleanFieldDescriptor() {
        if (classBooleanFieldDescriptor != null) {
            return classBooleanFieldDescriptor;
        }

        classBooleanFieldDescriptor = (EClass) eFactory.getInstance(EClassImpl.class);
        EAttribute attribute = (EAttribute) ePackage.eCreateInstance(0);
        ((InternalEClassifier) classBooleanFieldDescriptor).addEFeature(attribute, "initialValue", 0);

        return classBooleanFieldDescriptor;
    }

    /**
     * Adds the features that BooleanFieldDescriptor inherits from its supertypes.
     * 
     * Supertype(s):
     * 	o com.ibm.etools.rad.model.core.FieldDescriptor
     * 	o com.ibm.etools.rad.model.core.RADBase
     * 
     * @return EClass The BooleanFieldDescriptor class.
     */
    protected EClass addInheritedFeaturesBooleanFieldDescriptor() {
        // Now get the features owned by each of our superclasses
        //
        // Superclass at index 0: com.ibm.etools.rad.model.core.FieldDescriptor
        //
        EReference eReferenceCoreTypeDescriptor = getFieldDescriptor_CoreTypeDescriptor();
        ((InternalEClassifier) classBooleanFieldDescriptor).addEFeature(eReferenceCoreTypeDescriptor, "CoreTypeDescriptor", 1);
        // Superclass at index 1: com.ibm.etools.rad.model.core.RADBase
        //
        EAttribute eAttributeId = getRADBase_Id();
        ((InternalEClassifier) classBooleanFieldDescriptor).addEFeature(eAttributeId, "id", 2);
        EAttribute eAttributeGenerationLevel = getRADBase_GenerationLevel();
        ((InternalEClassifier) classBooleanFieldDescriptor).addEFeature(eAttributeGenerationLevel, "generationLevel", 3);
        EAttribute eAttributeVersion = getRADBase_Version();
        ((InternalEClassifier) classBooleanFieldDescriptor).addEFeature(eAttributeVersion, "version", 4);
        EReference eReferenceConstraints = getRADBase_Constraints();
        ((InternalEClassifier) classBooleanFieldDescriptor).addEFeature(eReferenceConstraints, "constraints", 5);

        return classBooleanFieldDescriptor;
    }

    protected EClass initClassBooleanFieldDescriptor() {
        EcorePackage ecorePkg = (EcorePackage) RefRegister.getPackage("ecore.xmi");
        initClass(classBooleanFieldDescriptor, (EClass) ecorePkg.getEMetaObject(2), BooleanFieldDescriptor.class,
                "BooleanFieldDescriptor", "com.ibm.etools.rad.model.core");
        return classBooleanFieldDescriptor;
    }

    protected EClass initLinksBooleanFieldDescriptor() {
        if (isInitializedBooleanFieldDescriptor) {
            return classBooleanFieldDescriptor;
        }
        isInitializedBooleanFieldDescriptor = true;
        initLinksFieldDescriptor();
        ((List) classBooleanFieldDescriptor.getESuper()).add(getEMetaObject(45));
        ((List) getEMetaObjects()).add(classBooleanFieldDescriptor);
        ((List) classBooleanFieldDescriptor.getEAttributes()).add(getBooleanFieldDescriptor_InitialValue());
        return classBooleanFieldDescriptor;
    }

    /**
     * EAttribute: BooleanFieldDescriptor.initialValue
     * 
     * @return EAttribute
     */
    private EAttribute initFeatureBooleanFieldDescriptorInitialValue() {
        EAttribute ref = getBooleanFieldDescriptor_InitialValue();

        initStructuralFeature(ref, (EClassifier) ((InternalEPackage) ePackage).getEMetaObject(37), "initialValue", "BooleanFieldDescriptor", "com.ibm.etools.rad.model.core", false, false, false, true);
        return ref;
    }

    protected EClass createBusinessLogic() {
        if (classBusinessLogic != null) {
            return classBusinessLogic;
        }
        classBusinessLogic = (EClass) eFactory.getInstance(EClassImpl.class);
        EReference reference = (EReference) ePackage.eCreateInstance(29);
        ((InternalEClassifier) classBusinessLogic).addEFeature(reference, "Sequence", 0);
        EReference reference2 = (EReference) ePackage.eCreateInstance(29);
        ((InternalEClassifier) classBusinessLogic).addEFeature(reference2, "Variables", 1);

        return classBusinessLogic;
    }

    static Class class$com$ibm$etools$emf$ecore$impl$EClassImpl;
    static Class class$com$ibm$etools$rad$model$core$ActionParameter;
    static Class class$com$ibm$etools$rad$model$core$ActionParameterList;
    static Class class$com$ibm$etools$rad$model$core$ActionRecieverType;
    static Class class$com$ibm$etools$rad$model$core$AlphanumFieldDescriptor;
    static Class class$com$ibm$etools$rad$model$core$BooleanFieldDescriptor;
}
