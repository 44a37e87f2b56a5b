package com.ibm.etools.rad.model.core.gen.impl;

import com.ibm.etools.emf.ecore.EAttribute;
import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EClassifier;
import com.ibm.etools.emf.ecore.EDataStructure;
import com.ibm.etools.emf.ecore.EGeneralizableElement;
import com.ibm.etools.emf.ecore.ENamespace;
import com.ibm.etools.emf.ecore.EPackage;
import com.ibm.etools.emf.ecore.EReference;
import com.ibm.etools.emf.ecore.EStructure;
import com.ibm.etools.emf.ecore.EcoreFactory;
import com.ibm.etools.emf.ecore.EcorePackage;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.ecore.InternalEPackage;
import com.ibm.etools.emf.ecore.impl.EClassImpl;
import com.ibm.etools.emf.ecore.impl.EPackageImpl;
import com.ibm.etools.emf.ref.InstantiatorCollection;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.rad.model.core.ActionDescriptor;
import com.ibm.etools.rad.model.core.ActionDescriptorPart;
import com.ibm.etools.rad.model.core.ActionDescriptorStore;
import com.ibm.etools.rad.model.core.ActionMapping;
import com.ibm.etools.rad.model.core.gen.ModelPackageGen;

import java.util.List;

public abstract class ModelPackageGenImpl 
    extends EPackageImpl implements ModelPackageGen, EPackage
{

    //================================================================
    // EPackage Content Factories
    //================================================================
    
    private EcorePackage ePackage = null;
    private EcoreFactory eFactory = null;
    
    //================================================================
    // Class Variables
    //================================================================
        
    private EClass classActionDescriptor = null;
    
    private EClass classActionDescriptorPart = null;
    
    private EClass classActionDescriptorStore = null;
    
    private EClass classActionMapping = null;
    
    private EClass classActionParameter = null;
    
    //================================================================
    // Initialized Flags
    //================================================================
    
    private boolean isInitializedActionDescriptor = false;
    
    private boolean isInitializedActionDescriptorPart = false;
    
    private boolean isInitializedActionDescriptorStore = false;
    
    private boolean isInitializedActionMapping = false;
    
    //================================================================
    // Initializing Features
    //================================================================
    
    private EReference initFeatureActionActionDescriptor() {
        EReference feature = getAction_ActionDescriptor();
        initStructuralFeature(
            feature,
            getActionDescriptor(),
            "ActionDescriptor",
            "Action",
            "com.ibm.etools.rad.model.core",
            false,
            false,
            false,
            true);
        
        initReference(feature,null,true, false);
        
        return feature;
    }
    
    private EReference initFeatureActionReciever() {
        EReference feature = getAction_Reciever();
        initStructuralFeature(
            feature,
            ((EcorePackage)RefRegister.getPackage("ecore.xmi")).getERefObject(),
            "reciever",
            "Action",
            "com.ibm.etools.rad.model.core",
            false,
            false,
            false,
            true);
        
        initReference(feature,null,true, false);
        
        return feature;
    }
    
    private EReference initFeatureActionParameters() {
        EReference feature = getAction_Parameters();
        initStructuralFeature(
            feature,
            getActionParameter(),
            "parameters",
            "Action",
            "com.ibm.etools.rad.model.core",
            true,
            false,
            false,
            true);
        
        initReference(feature,null,true, true);
        
        return feature;
    }
    
    private EReference initFeatureActionReturnedValue() {
        EReference feature = getAction_ReturnedValue();
        initStructuralFeature(
            feature,
            getRADVariable(),
            "returnedValue",
            "Action",
            "com.ibm.etools.rad.model.core",
            false,
            false,
            false,
            true);
        
        initReference(feature,null,true, false);
        
        return feature;
    }
    
    private EAttribute initFeatureActionDescriptorCategory() {
        EAttribute feature = getActionDescriptor_Category();
        initStructuralFeature(
            feature,
            getActionDescriptorCategoryType(),
            "category",
            "ActionDescriptor",
            "com.ibm.etools.rad.model.core",
            false,
            false,
            false,
            true);
        
        return feature;
    }
    
    private EAttribute initFeatureActionDescriptorCategoryName() {
        EAttribute feature = getActionDescriptor_CategoryName();
        initStructuralFeature(
            feature,
            (EClassifier)((InternalEPackage)ePackage).getEMetaObject(48),
            "categoryName",
            "ActionDescriptor",
            "com.ibm.etools.rad.model.core",
            false,
            false,
            false,
            true);
        
        return feature;
    }
    
    private EReference initFeatureActionDescriptorReturnedValue() {
        EReference feature = getActionDescriptor_ReturnedValue();
        initStructuralFeature(
            feature,
            getTypeDescriptor(),
            "returnedValue",
            "ActionDescriptor",
            "com.ibm.etools.rad.model.core",
            false,
            false,
            false,
            true);
        
        initReference(feature,null,true, false);
        
        return feature;
    }
    
    private EReference initFeatureActionDescriptorParameters() {
        EReference feature = getActionDescriptor_Parameters();
        initStructuralFeature(
            feature,
            getParameterType(),
            "parameters",
            "ActionDescriptor",
            "com.ibm.etools.rad.model.core",
            true,
            false,
            false,
            true);
        
        initReference(feature,null,true, true);
        
        return feature;
    }
    
    private EReference initFeatureActionDescriptorReturnValueProperties() {
        EReference feature = getActionDescriptor_ReturnValueProperties();
        initStructuralFeature(
            feature,
            getReturnValueProperties(),
            "ReturnValueProperties",
            "ActionDescriptor",
            "com.ibm.etools.rad.model.core",
            false,
            false,
            false,
            true);
        
        initReference(feature,null,true, true);
        
        return feature;
    }
    
    private EAttribute initFeatureActionDescriptorPartIsMandatory() {
        EAttribute feature = getActionDescriptorPart_IsMandatory();
        initStructuralFeature(
            feature,
            (EClassifier)((InternalEPackage)ePackage).getEMetaObject(37),
            "isMandatory",
            "ActionDescriptorPart",
            "com.ibm.etools.rad.model.core",
            false,
            false,
            false,
            true);
        
        return feature;
    }
    
    private EReference initFeatureActionDescriptorStoreActionDescriptors() {
        EReference feature = getActionDescriptorStore_ActionDescriptors();
        initStructuralFeature(
            feature,
            getCoreActionDescriptor(),
            "ActionDescriptors",
            "ActionDescriptorStore",
            "com.ibm.etools.rad.model.core",
            true,
            false,
            false,
            true);
        
        initReference(feature,null,true, true);
        
        return feature;
    }
    
    private EReference initFeatureActionDescriptorStoreActionRecieverType() {
        EReference feature = getActionDescriptorStore_ActionRecieverType();
        initStructuralFeature(
            feature,
            getActionRecieverType(),
            "ActionRecieverType",
            "ActionDescriptorStore",
            "com.ibm.etools.rad.model.core",
            true,
            false,
            false,
            true);
        
        initReference(feature,null,true, true);
        
        return feature;
    }
    
    //================================================================
    // Creating EClass
    //================================================================
    
    protected EClass createActionDescriptor() {
        if (classActionDescriptor != null)
            return classActionDescriptor;
            
        classActionDescriptor =
        (EClass)((InstantiatorCollection)eFactory).getInstance(EClassImpl.class);
        
            EAttribute eAttribute = (EAttribute)((EPackage)ePackage).eCreateInstance(0); //Attribute
            ((InternalEClassifier)classActionDescriptor).addEFeature(eAttribute,"category",0);
            
            eAttribute = (EAttribute)((EPackage)ePackage).eCreateInstance(0); //Attribute
            ((InternalEClassifier)classActionDescriptor).addEFeature(eAttribute,"categoryName",1);
            
            EReference eReference = (EReference)((EPackage)ePackage).eCreateInstance(29);
            ((InternalEClassifier)classActionDescriptor).addEFeature(eReference,"returnedValue",2);
            
            eReference = (EReference)((EPackage)ePackage).eCreateInstance(29);
            ((InternalEClassifier)classActionDescriptor).addEFeature(eReference,"parameters",3);
            
            eReference = (EReference)((EPackage)ePackage).eCreateInstance(29);
            ((InternalEClassifier)classActionDescriptor).addEFeature(eReference,"ReturnValueProperties",4);
        
        return classActionDescriptor;
    }
    
    protected EClass addInheritedFeaturesActionDescriptor() {
            EAttribute eAttribute = getRADEntity_Name();
            ((InternalEClassifier)classActionDescriptor).addEFeature(eAttribute,"name",5);
            eAttribute = getRADEntity_Description();
            ((InternalEClassifier)classActionDescriptor).addEFeature(eAttribute,"description",6);
            eAttribute = getRADBase_Id();
            ((InternalEClassifier)classActionDescriptor).addEFeature(eAttribute,"id",7);
            eAttribute = getRADBase_GenerationLevel();
            ((InternalEClassifier)classActionDescriptor).addEFeature(eAttribute,"generationLevel",8);
            eAttribute = getRADBase_Version();
            ((InternalEClassifier)classActionDescriptor).addEFeature(eAttribute,"version",9);
            EReference eReference = getRADBase_Constraints();
            ((InternalEClassifier)classActionDescriptor).addEFeature(eReference,"constraints",10);
                
        return classActionDescriptor;
    }
    
    protected EClass createActionDescriptorPart() {
        if (classActionDescriptorPart != null)
            return classActionDescriptorPart;
            
        classActionDescriptorPart =
        (EClass)((InstantiatorCollection)eFactory).getInstance(EClassImpl.class);
        
            EAttribute eAttribute = (EAttribute)((EPackage)ePackage).eCreateInstance(0); //Attribute
            ((InternalEClassifier)classActionDescriptorPart).addEFeature(eAttribute,"isMandatory",0);
        
        return classActionDescriptorPart;
    }
    
    protected EClass addInheritedFeaturesActionDescriptorPart() {
            EAttribute eAttribute = getRADEntity_Name();
            ((InternalEClassifier)classActionDescriptorPart).addEFeature(eAttribute,"name",1);
            eAttribute = getRADEntity_Description();
            ((InternalEClassifier)classActionDescriptorPart).addEFeature(eAttribute,"description",2);
            eAttribute = getRADBase_Id();
            ((InternalEClassifier)classActionDescriptorPart).addEFeature(eAttribute,"id",3);
            eAttribute = getRADBase_GenerationLevel();
            ((InternalEClassifier)classActionDescriptorPart).addEFeature(eAttribute,"generationLevel",4);
            eAttribute = getRADBase_Version();
            ((InternalEClassifier)classActionDescriptorPart).addEFeature(eAttribute,"version",5);
            EReference eReference = getRADBase_Constraints();
            ((InternalEClassifier)classActionDescriptorPart).addEFeature(eReference,"constraints",6);
                
        return classActionDescriptorPart;
    }
    
    protected EClass createActionDescriptorStore() {
        if (classActionDescriptorStore != null)
            return classActionDescriptorStore;
            
        classActionDescriptorStore =
        (EClass)((InstantiatorCollection)eFactory).getInstance(EClassImpl.class);
        
            EReference eReference = (EReference)((EPackage)ePackage).eCreateInstance(29);
            ((InternalEClassifier)classActionDescriptorStore).addEFeature(eReference,"ActionDescriptors",0);
            
            eReference = (EReference)((EPackage)ePackage).eCreateInstance(29);
            ((InternalEClassifier)classActionDescriptorStore).addEFeature(eReference,"ActionRecieverType",1);
        
        return classActionDescriptorStore;
    }
    
    protected EClass addInheritedFeaturesActionDescriptorStore() {
            EAttribute eAttribute = getRADBase_Id();
            ((InternalEClassifier)classActionDescriptorStore).addEFeature(eAttribute,"id",2);
            eAttribute = getRADBase_GenerationLevel();
            ((InternalEClassifier)classActionDescriptorStore).addEFeature(eAttribute,"generationLevel",3);
            eAttribute = getRADBase_Version();
            ((InternalEClassifier)classActionDescriptorStore).addEFeature(eAttribute,"version",4);
            EReference eReference = getRADBase_Constraints();
            ((InternalEClassifier)classActionDescriptorStore).addEFeature(eReference,"constraints",5);
                
        return classActionDescriptorStore;
    }
    
    protected EClass createActionMapping() {
        if (classActionMapping != null)
            return classActionMapping;
            
        classActionMapping =
        (EClass)((InstantiatorCollection)eFactory).getInstance(EClassImpl.class);
        
        return classActionMapping;
    }
    
    protected EClass addInheritedFeaturesActionMapping() {
            EAttribute eAttribute = getRADBase_Id();
            ((InternalEClassifier)classActionMapping).addEFeature(eAttribute,"id",0);
            eAttribute = getRADBase_GenerationLevel();
            ((InternalEClassifier)classActionMapping).addEFeature(eAttribute,"generationLevel",1);
            eAttribute = getRADBase_Version();
            ((InternalEClassifier)classActionMapping).addEFeature(eAttribute,"version",2);
            EReference eReference = getRADBase_Constraints();
            ((InternalEClassifier)classActionMapping).addEFeature(eReference,"constraints",3);
                
        return classActionMapping;
    }
    
    protected EClass createActionParameter() {
        if (classActionParameter != null)
            return classActionParameter;
            
        classActionParameter =
        (EClass)((InstantiatorCollection)eFactory).getInstance(EClassImpl.class);
        
            EReference eReference = (EReference)((EPackage)ePackage).eCreateInstance(29);
            ((InternalEClassifier)classActionParameter).addEFeature(eReference,"parameter",0);
        
        return classActionParameter;
    }
    
    //================================================================
    // Initializing Class
    //================================================================
    
    protected EClass initClassActionDescriptor() {
        
        EClass type = classActionDescriptor;
        
        InternalEPackage iep = 
            (EcorePackage)RefRegister.getPackage("ecore.xmi");
        
        EClass metaClass = (EClass) iep.getEMetaObject(2); //EClass
        
        initClass(
            type,
            metaClass,
            ActionDescriptor.class,
            "ActionDescriptor",
            "com.ibm.etools.rad.model.core");
            
        return classActionDescriptor;
    }
    
    protected EClass initClassActionDescriptorPart() {
        
        EClass type = classActionDescriptorPart;
        
        InternalEPackage iep = 
            (EcorePackage)RefRegister.getPackage("ecore.xmi");
        
        EClass metaClass = (EClass) iep.getEMetaObject(2); //EClass
        
        initClass(
            type,
            metaClass,
            ActionDescriptorPart.class,
            "ActionDescriptorPart",
            "com.ibm.etools.rad.model.core");
            
        return classActionDescriptorPart;
    }
    
    protected EClass initClassActionDescriptorStore() {
        
        EClass type = classActionDescriptorStore;
        
        InternalEPackage iep = 
            (EcorePackage)RefRegister.getPackage("ecore.xmi");
        
        EClass metaClass = (EClass) iep.getEMetaObject(2); //EClass
        
        initClass(
            type,
            metaClass,
            ActionDescriptorStore.class,
            "ActionDescriptorStore",
            "com.ibm.etools.rad.model.core");
            
        return classActionDescriptorStore;
    }
    
    protected EClass initClassActionMapping() {
        
        EClass type = classActionMapping;
        
        InternalEPackage iep = 
            (EcorePackage)RefRegister.getPackage("ecore.xmi");
        
        EClass metaClass = (EClass) iep.getEMetaObject(2); //EClass
        
        initClass(
            type,
            metaClass,
            ActionMapping.class,
            "ActionMapping",
            "com.ibm.etools.rad.model.core");
            
        return classActionMapping;
    }
    
    //================================================================
    // Initializing Links
    //================================================================
    
    protected EClass initLinksActionDescriptor() {
    
        if (isInitializedActionDescriptor)
            return classActionDescriptor;
            
        isInitializedActionDescriptor = true;
            
        initLinksRADEntity();
        ((List)((EGeneralizableElement)classActionDescriptor).getESuper()).add(
            getEMetaObject(80)); //RADEntity
            
        ((List)getEMetaObjects()).add(classActionDescriptor);
        
        List eStructuralFeature = ((EDataStructure)classActionDescriptor).getEAttributes();
            ((RefStructuralFeature)getActionDescriptor_Category()).refAddDefaultValue(((ENamespace)getActionDescriptorCategoryType()).getENamedElement("BASIC"));
        eStructuralFeature.add(
            getActionDescriptor_Category());
            
        eStructuralFeature.add(
            getActionDescriptor_CategoryName());
            
        eStructuralFeature = ((EStructure)classActionDescriptor).getEReferences();
        eStructuralFeature.add(
            getActionDescriptor_ReturnedValue());
            
        eStructuralFeature.add(
            getActionDescriptor_Parameters());
            
        eStructuralFeature.add(
            getActionDescriptor_ReturnValueProperties());
            
        return classActionDescriptor;
    }
    
    protected EClass initLinksActionDescriptorPart() {
    
        if (isInitializedActionDescriptorPart)
            return classActionDescriptorPart;
            
        isInitializedActionDescriptorPart = true;
            
        initLinksRADEntity();
        ((List)((EGeneralizableElement)classActionDescriptorPart).getESuper()).add(
            getEMetaObject(80)); //RADEntity
            
        ((List)getEMetaObjects()).add(classActionDescriptorPart);
        
        List eStructuralFeature = ((EDataStructure)classActionDescriptorPart).getEAttributes();
            ((RefStructuralFeature)getActionDescriptorPart_IsMandatory()).refAddDefaultValue(new Boolean(true));
        eStructuralFeature.add(
            getActionDescriptorPart_IsMandatory());
            
        return classActionDescriptorPart;
    }
    
    protected EClass initLinksActionDescriptorStore() {
    
        if (isInitializedActionDescriptorStore)
            return classActionDescriptorStore;
            
        isInitializedActionDescriptorStore = true;
            
        initLinksRADBase();
        ((List)((EGeneralizableElement)classActionDescriptorStore).getESuper()).add(
            getEMetaObject(76)); //RADBase
            
        ((List)getEMetaObjects()).add(classActionDescriptorStore);
        
        List eStructuralFeature = ((EStructure)classActionDescriptorStore).getEReferences();
        eStructuralFeature.add(
            getActionDescriptorStore_ActionDescriptors());
            
        eStructuralFeature.add(
            getActionDescriptorStore_ActionRecieverType());
            
        return classActionDescriptorStore;
    }
    
    protected EClass initLinksActionMapping() {
    
        if (isInitializedActionMapping)
            return classActionMapping;
            
        isInitializedActionMapping = true;
            
        initLinksRADBase();
        ((List)((EGeneralizableElement)classActionMapping).getESuper()).add(
            getEMetaObject(76)); //RADBase
            
        ((List)getEMetaObjects()).add(classActionMapping);
        
        ((EStructure)classActionMapping).getEReferences();
            
        return classActionMapping;
    }
}
