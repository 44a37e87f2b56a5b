package com.ibm.etools.rad.model.core.gen.impl;

import com.ibm.etools.emf.ecore.EAttribute;
import com.ibm.etools.emf.ecore.EClass;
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

public abstract class ModelPackageGenImpl
    extends EPackageImpl
    implements ModelPackageGen, EPackage
{
      private EcorePackage ePackage = null;
      private EcoreFactory eFactory = null;
      private EClass classDataInterface = null;
      private EClass classDataReference = null;
      private EClass classDataSource = null;
      private EClass classDataSourceMapping = null;
      private EClass classDataSourceTypeDescriptor = null;
      private boolean isInitializedDataInterface = false;
      private boolean isInitializedDataReference = false;
      private boolean isInitializedDataSource = false;
      private boolean isInitializedDataSourceMapping = false;
      private boolean isInitializedDataSourceTypeDescriptor = false;
      static Class class$com$ibm$etools$emf$ecore$impl$EClassImpl;
      static Class class$com$ibm$etools$rad$model$core$DataInterface;
      static Class class$com$ibm$etools$rad$model$core$DataReference;
      static Class class$com$ibm$etools$rad$model$core$DataSource;
      static Class class$com$ibm$etools$rad$model$core$DataSourceMapping;
      static Class class$com$ibm$etools$rad$model$core$DataSourceTypeDescriptor;


    /**
     * add inherited features to class DataInterface
     * 
     **/
    protected EClass addInheritedFeaturesDataInterface()
    {
        EClass metaObject = classDataInterface;
        EAttribute eAttribute;
        EReference eReference;
        // feature: id
        eAttribute = getRADBase_Id();
        ((InternalEClassifier) metaObject).addEFeature(eAttribute, "id", 1);
        // feature: generationLevel
        eAttribute = getRADBase_GenerationLevel();
        ((InternalEClassifier) metaObject).addEFeature(eAttribute, "generationLevel", 2);
        // feature: version
        eAttribute = getRADBase_Version();
        ((InternalEClassifier) metaObject).addEFeature(eAttribute, "version", 3);
        // feature: constraints
        eReference = getRADBase_Constraints();
        ((InternalEClassifier) metaObject).addEFeature(eReference, "constraints", 4);
        return metaObject;
    }
    protected EClass initClassDataInterface()
    {
        EClass metaObject = classDataInterface;
        InternalEPackage thisEcorePackage = (EcorePackage)RefRegister.getPackage("ecore.xmi");
        // meta class taken from the ecore package
        EClass metaClass = (EClass)thisEcorePackage.getEMetaObject(2);
        Class javaClass = class$com$ibm$etools$rad$model$core$DataInterface == null
                ? (class$com$ibm$etools$rad$model$core$DataInterface = class$("com.ibm.etools.rad.model.core.DataInterface"))
                : class$com$ibm$etools$rad$model$core$DataInterface;
        String name = "DataInterface";
        String nsPkgName = "com.ibm.etools.rad.model.core";
        
        initClass(metaObject,// metaobject
                  metaClass, // meta class
                  javaClass, // java class
                  name, // name
                  nsPkgName); // namespace
        return metaObject;
    }
     /**
     * initialize links for DataInterface
     * 
     **/
    protected EClass initLinksDataInterface()
    {
        if (isInitializedDataInterface) return classDataInterface;
        isInitializedDataInterface = true;
        
        // init superclass links
        initLinksRADBase();
        
        EClass metaObject = classDataInterface;
        // add super class(es): RADBase
        ((EGeneralizableElement) metaObject).getESuper().add(getEMetaObject(76));

        // add the metaobject to the package
        getEMetaObjects().add(metaObject);
        // Reference
        // feature: DataReferences
        ((EStructure) metaObject).getEReferences().add(getDataInterface_DataReferences());

        return metaObject;
    }
    /**
     * initialize StructuralFeature DataReferences
     * 
     **/
    private EReference initFeatureDataInterfaceDataReferences()
    {
        EReference metaObject = getDataInterface_DataReferences();
 
        initStructuralFeature(metaObject,  // feature
                                        getDataReference(),  // type
                                        "DataReferences", // name
                                        "DataInterface", // containerName
                                        "com.ibm.etools.rad.model.core",
                                        true,  // isMany
                                        false,
                                        false,
                                        true);
        initReference(metaObject, // feature to initialize
                                      null, // opposing feature
                true,
                true);
        return metaObject;
      }
    /**
     * create class DataReference
     * 
     **/
    protected EClass createDataReference()
    {
        // if class is already created 
        if (classDataReference != null) return classDataReference;
        classDataReference = (EClass) ((InstantiatorCollection) eFactory).getInstance(class$com$ibm$etools$emf$ecore$impl$EClassImpl == null
                ? (class$com$ibm$etools$emf$ecore$impl$EClassImpl = class$("com.ibm.etools.emf.ecore.impl.EClassImpl"))
                : class$com$ibm$etools$emf$ecore$impl$EClassImpl);
        // add the class's own reference features in order
        EReference eReference;
        // feature: CoreTypeVariable
        eReference = (EReference) ((EPackage) ePackage).eCreateInstance(29);
        ((InternalEClassifier) classDataReference).addEFeature(eReference, "CoreTypeVariable", 0);
        // feature: DataReference
        eReference = (EReference) ((EPackage) ePackage).eCreateInstance(29);
        ((InternalEClassifier) classDataReference).addEFeature(eReference, "DataReference", 1);
        return classDataReference;
    }

    protected EClass addInheritedFeaturesDataReference()
    {
        EClass metaObject = classDataReference;
        EAttribute eAttribute;
        EReference eReference;
        // feature: id
        eAttribute = getRADBase_Id();
        ((InternalEClassifier) metaObject).addEFeature(eAttribute, "id", 2);
        // feature: generationLevel
        eAttribute = getRADBase_GenerationLevel();
        ((InternalEClassifier) metaObject).addEFeature(eAttribute, "generationLevel", 3);
        // feature: version
        eAttribute = getRADBase_Version();
        ((InternalEClassifier) metaObject).addEFeature(eAttribute, "version", 4);
        // feature: constraints
        eReference = getRADBase_Constraints();
        ((InternalEClassifier) metaObject).addEFeature(eReference, "constraints", 5);
        return metaObject;
    }
    protected EClass initClassDataReference()
    {
        EClass metaObject = classDataReference;
        InternalEPackage thisEcorePackage = (EcorePackage)RefRegister.getPackage("ecore.xmi");
        // meta class taken from the ecore package
        EClass metaClass = (EClass)thisEcorePackage.getEMetaObject(2);
        Class javaClass = class$com$ibm$etools$rad$model$core$DataReference == null
                ? (class$com$ibm$etools$rad$model$core$DataReference = class$("com.ibm.etools.rad.model.core.DataReference"))
                : class$com$ibm$etools$rad$model$core$DataReference;
        String name = "DataReference";
        String nsPkgName = "com.ibm.etools.rad.model.core";
        
        initClass(metaObject,// metaobject
                  metaClass, // meta class
                  javaClass, // java class
                  name, // name
                  nsPkgName); // namespace
        return metaObject;
    }
     /**
     * initialize links for DataReference
     * 
     **/
    protected EClass initLinksDataReference()
    {
        if (isInitializedDataReference) return classDataReference;
        isInitializedDataReference = true;
        
        // init superclass links
        initLinksRADBase();
        
        EClass metaObject = classDataReference;
        // add super class(es): RADBase
        ((EGeneralizableElement) metaObject).getESuper().add(getEMetaObject(76));

        // add the metaobject to the package
        getEMetaObjects().add(metaObject);
        // Reference
        // feature: CoreTypeVariable
        ((EStructure) metaObject).getEReferences().add(getDataReference_CoreTypeVariable());
        // feature: DataReference
        ((EStructure) metaObject).getEReferences().add(getDataReference_DataReference());

        return metaObject;
    }
    /**
     * initialize StructuralFeature CoreTypeVariable
     * 
     **/
    private EReference initFeatureDataReferenceCoreTypeVariable()
    {
        EReference metaObject = getDataReference_CoreTypeVariable();
 
        initStructuralFeature(metaObject,  // feature
                                        getCoreTypeVariable(),  // type
                                        "CoreTypeVariable", // name
                                        "DataReference", // containerName
                                        "com.ibm.etools.rad.model.core",
                                        false,  // isMany
                                        false,
                                        false,
                                        true);
        initReference(metaObject, // feature to initialize
                                      null, // opposing feature
                true,
                false);
        return metaObject;
      }
    /**
     * initialize StructuralFeature DataReference
     * 
     **/
    private EReference initFeatureDataReferenceDataReference()
    {
        EReference metaObject = getDataReference_DataReference();
 
        initStructuralFeature(metaObject,  // feature
                                        getDataReference(),  // type
                                        "DataReference", // name
                                        "DataReference", // containerName
                                        "com.ibm.etools.rad.model.core",
                                        false,  // isMany
                                        false,
                                        false,
                                        true);
        initReference(metaObject, // feature to initialize
                                      null, // opposing feature
                true,
                false);
        return metaObject;
      }
    /**
     * create class DataSource
     * 
     **/
    protected EClass createDataSource()
    {
        // if class is already created 
        if (classDataSource != null) return classDataSource;
        classDataSource = (EClass) ((InstantiatorCollection) eFactory).getInstance(class$com$ibm$etools$emf$ecore$impl$EClassImpl == null
                ? (class$com$ibm$etools$emf$ecore$impl$EClassImpl = class$("com.ibm.etools.emf.ecore.impl.EClassImpl"))
                : class$com$ibm$etools$emf$ecore$impl$EClassImpl);
        // add the class's own reference features in order
        EReference eReference;
        // feature: DataDomainMapping
        eReference = (EReference) ((EPackage) ePackage).eCreateInstance(29);
        ((InternalEClassifier) classDataSource).addEFeature(eReference, "DataDomainMapping", 0);
        // feature: Fields
        eReference = (EReference) ((EPackage) ePackage).eCreateInstance(29);
        ((InternalEClassifier) classDataSource).addEFeature(eReference, "Fields", 1);
        // feature: DomainActionDescriptors
        eReference = (EReference) ((EPackage) ePackage).eCreateInstance(29);
        ((InternalEClassifier) classDataSource).addEFeature(eReference, "DomainActionDescriptors", 2);
        // feature: KeyFields
        eReference = (EReference) ((EPackage) ePackage).eCreateInstance(29);
        ((InternalEClassifier) classDataSource).addEFeature(eReference, "KeyFields", 3);
        // feature: DataSourceTypeDescriptor
        eReference = (EReference) ((EPackage) ePackage).eCreateInstance(29);
        ((InternalEClassifier) classDataSource).addEFeature(eReference, "DataSourceTypeDescriptor", 4);
        return classDataSource;
    }

    protected EClass addInheritedFeaturesDataSource()
    {
        EClass metaObject = classDataSource;
        EAttribute eAttribute;
        EReference eReference;
        // feature: name
        eAttribute = getRADEntity_Name();
        ((InternalEClassifier) metaObject).addEFeature(eAttribute, "name", 5);
        // feature: description
        eAttribute = getRADEntity_Description();
        ((InternalEClassifier) metaObject).addEFeature(eAttribute, "description", 6);
        // feature: id
        eAttribute = getRADBase_Id();
        ((InternalEClassifier) metaObject).addEFeature(eAttribute, "id", 7);
        // feature: generationLevel
        eAttribute = getRADBase_GenerationLevel();
        ((InternalEClassifier) metaObject).addEFeature(eAttribute, "generationLevel", 8);
        // feature: version
        eAttribute = getRADBase_Version();
        ((InternalEClassifier) metaObject).addEFeature(eAttribute, "version", 9);
        // feature: constraints
        eReference = getRADBase_Constraints();
        ((InternalEClassifier) metaObject).addEFeature(eReference, "constraints", 10);
        return metaObject;
    }
    protected EClass initClassDataSource()
    {
        EClass metaObject = classDataSource;
        InternalEPackage thisEcorePackage = (EcorePackage)RefRegister.getPackage("ecore.xmi");
        // meta class taken from the ecore package
        EClass metaClass = (EClass)thisEcorePackage.getEMetaObject(2);
        Class javaClass = class$com$ibm$etools$rad$model$core$DataSource == null
                ? (class$com$ibm$etools$rad$model$core$DataSource = class$("com.ibm.etools.rad.model.core.DataSource"))
                : class$com$ibm$etools$rad$model$core$DataSource;
        String name = "DataSource";
        String nsPkgName = "com.ibm.etools.rad.model.core";
        
        initClass(metaObject,// metaobject
                  metaClass, // meta class
                  javaClass, // java class
                  name, // name
                  nsPkgName); // namespace
        return metaObject;
    }
     /**
     * initialize links for DataSource
     * 
     **/
    protected EClass initLinksDataSource()
    {
        if (isInitializedDataSource) return classDataSource;
        isInitializedDataSource = true;
        
        // init superclass links
        initLinksRADEntity();
        
        EClass metaObject = classDataSource;
        // add super class(es): RADEntity
        ((EGeneralizableElement) metaObject).getESuper().add(getEMetaObject(80));

        // add the metaobject to the package
        getEMetaObjects().add(metaObject);
        // Reference
        // feature: DataDomainMapping
        ((EStructure) metaObject).getEReferences().add(getDataSource_DataDomainMapping());
        // feature: Fields
        ((EStructure) metaObject).getEReferences().add(getDataSource_Fields());
        // feature: DomainActionDescriptors
        ((EStructure) metaObject).getEReferences().add(getDataSource_DomainActionDescriptors());
        // feature: KeyFields
        ((EStructure) metaObject).getEReferences().add(getDataSource_KeyFields());
        // feature: DataSourceTypeDescriptor
        ((EStructure) metaObject).getEReferences().add(getDataSource_DataSourceTypeDescriptor());

        return metaObject;
    }
    /**
     * initialize StructuralFeature DataDomainMapping
     * 
     **/
    private EReference initFeatureDataSourceDataDomainMapping()
    {
        EReference metaObject = getDataSource_DataDomainMapping();
 
        initStructuralFeature(metaObject,  // feature
                                        getDataDomainMapping(),  // type
                                        "DataDomainMapping", // name
                                        "DataSource", // containerName
                                        "com.ibm.etools.rad.model.core",
                                        false,  // isMany
                                        false,
                                        false,
                                        true);
        initReference(metaObject, // feature to initialize
                                      null, // opposing feature
                true,
                true);
        return metaObject;
      }
    /**
     * initialize StructuralFeature Fields
     * 
     **/
    private EReference initFeatureDataSourceFields()
    {
        EReference metaObject = getDataSource_Fields();
 
        initStructuralFeature(metaObject,  // feature
                                        getField(),  // type
                                        "Fields", // name
                                        "DataSource", // containerName
                                        "com.ibm.etools.rad.model.core",
                                        true,  // isMany
                                        false,
                                        false,
                                        true);
        initReference(metaObject, // feature to initialize
                                      null, // opposing feature
                true,
                true);
        return metaObject;
      }
    /**
     * initialize StructuralFeature DomainActionDescriptors
     * 
     **/
    private EReference initFeatureDataSourceDomainActionDescriptors()
    {
        EReference metaObject = getDataSource_DomainActionDescriptors();
 
        initStructuralFeature(metaObject,  // feature
                                        getDomainActionDescriptor(),  // type
                                        "DomainActionDescriptors", // name
                                        "DataSource", // containerName
                                        "com.ibm.etools.rad.model.core",
                                        true,  // isMany
                                        false,
                                        false,
                                        true);
        initReference(metaObject, // feature to initialize
                                      null, // opposing feature
                true,
                true);
        return metaObject;
      }
    /**
     * initialize StructuralFeature KeyFields
     * 
     **/
    private EReference initFeatureDataSourceKeyFields()
    {
        EReference metaObject = getDataSource_KeyFields();
 
        initStructuralFeature(metaObject,  // feature
                                        getKeyField(),  // type
                                        "KeyFields", // name
                                        "DataSource", // containerName
                                        "com.ibm.etools.rad.model.core",
                                        true,  // isMany
                                        false,
                                        false,
                                        true);
        initReference(metaObject, // feature to initialize
                                      null, // opposing feature
                true,
                true);
        return metaObject;
      }
    /**
     * initialize StructuralFeature DataSourceTypeDescriptor
     * 
     **/
    private EReference initFeatureDataSourceDataSourceTypeDescriptor()
    {
        EReference metaObject = getDataSource_DataSourceTypeDescriptor();
 
        initStructuralFeature(metaObject,  // feature
                                        getDataSourceTypeDescriptor(),  // type
                                        "DataSourceTypeDescriptor", // name
                                        "DataSource", // containerName
                                        "com.ibm.etools.rad.model.core",
                                        false,  // isMany
                                        false,
                                        false,
                                        true);
        initReference(metaObject, // feature to initialize
                                      getDataSourceTypeDescriptor_DataSource(), // opposing feature
                true,
                true);
        return metaObject;
      }
    /**
     * create class DataSourceMapping
     * 
     **/
    protected EClass createDataSourceMapping()
    {
        // if class is already created 
        if (classDataSourceMapping != null) return classDataSourceMapping;
        classDataSourceMapping = (EClass) ((InstantiatorCollection) eFactory).getInstance(class$com$ibm$etools$emf$ecore$impl$EClassImpl == null
                ? (class$com$ibm$etools$emf$ecore$impl$EClassImpl = class$("com.ibm.etools.emf.ecore.impl.EClassImpl"))
                : class$com$ibm$etools$emf$ecore$impl$EClassImpl);
        // add the class's own reference feature
        EReference eReference;
        // feature: FieldMappings
        eReference = (EReference) ((EPackage) ePackage).eCreateInstance(29);
        ((InternalEClassifier) classDataSourceMapping).addEFeature(eReference, "FieldMappings", 0);
        return classDataSourceMapping;
    }

    protected EClass addInheritedFeaturesDataSourceMapping()
    {
        EClass metaObject = classDataSourceMapping;
        EAttribute eAttribute;
        EReference eReference;
        // feature: id
        eAttribute = getRADBase_Id();
        ((InternalEClassifier) metaObject).addEFeature(eAttribute, "id", 1);
        // feature: generationLevel
        eAttribute = getRADBase_GenerationLevel();
        ((InternalEClassifier) metaObject).addEFeature(eAttribute, "generationLevel", 2);
        // feature: version
        eAttribute = getRADBase_Version();
        ((InternalEClassifier) metaObject).addEFeature(eAttribute, "version", 3);
        // feature: constraints
        eReference = getRADBase_Constraints();
        ((InternalEClassifier) metaObject).addEFeature(eReference, "constraints", 4);
        return metaObject;
    }
    protected EClass initClassDataSourceMapping()
    {
        EClass metaObject = classDataSourceMapping;
        InternalEPackage thisEcorePackage = (EcorePackage)RefRegister.getPackage("ecore.xmi");
        // meta class taken from the ecore package
        EClass metaClass = (EClass)thisEcorePackage.getEMetaObject(2);
        Class javaClass = class$com$ibm$etools$rad$model$core$DataSourceMapping == null
                ? (class$com$ibm$etools$rad$model$core$DataSourceMapping = class$("com.ibm.etools.rad.model.core.DataSourceMapping"))
                : class$com$ibm$etools$rad$model$core$DataSourceMapping;
        String name = "DataSourceMapping";
        String nsPkgName = "com.ibm.etools.rad.model.core";
        
        initClass(metaObject,// metaobject
                  metaClass, // meta class
                  javaClass, // java class
                  name, // name
                  nsPkgName); // namespace
        return metaObject;
    }
     /**
     * initialize links for DataSourceMapping
     * 
     **/
    protected EClass initLinksDataSourceMapping()
    {
        if (isInitializedDataSourceMapping) return classDataSourceMapping;
        isInitializedDataSourceMapping = true;
        
        // init superclass links
        initLinksRADBase();
        
        EClass metaObject = classDataSourceMapping;
        // add super class(es): RADBase
        ((EGeneralizableElement) metaObject).getESuper().add(getEMetaObject(76));

        // add the metaobject to the package
        getEMetaObjects().add(metaObject);
        // Reference
        // feature: FieldMappings
        ((EStructure) metaObject).getEReferences().add(getDataSourceMapping_FieldMappings());

        return metaObject;
    }
    /**
     * initialize StructuralFeature FieldMappings
     * 
     **/
    private EReference initFeatureDataSourceMappingFieldMappings()
    {
        EReference metaObject = getDataSourceMapping_FieldMappings();
 
        initStructuralFeature(metaObject,  // feature
                                        getFieldMapping(),  // type
                                        "FieldMappings", // name
                                        "DataSourceMapping", // containerName
                                        "com.ibm.etools.rad.model.core",
                                        true,  // isMany
                                        false,
                                        false,
                                        true);
        initReference(metaObject, // feature to initialize
                                      null, // opposing feature
                true,
                true);
        return metaObject;
      }
    /**
     * create class DataSourceTypeDescriptor
     * 
     **/
    protected EClass createDataSourceTypeDescriptor()
    {
        // if class is already created 
        if (classDataSourceTypeDescriptor != null) return classDataSourceTypeDescriptor;
        classDataSourceTypeDescriptor = (EClass) ((InstantiatorCollection) eFactory).getInstance(class$com$ibm$etools$emf$ecore$impl$EClassImpl == null
                ? (class$com$ibm$etools$emf$ecore$impl$EClassImpl = class$("com.ibm.etools.emf.ecore.impl.EClassImpl"))
                : class$com$ibm$etools$emf$ecore$impl$EClassImpl);
        // add the class's own reference feature
        EReference eReference;
        // feature: DataSource
        eReference = (EReference) ((EPackage) ePackage).eCreateInstance(29);
        ((InternalEClassifier) classDataSourceTypeDescriptor).addEFeature(eReference, "DataSource", 0);
        return classDataSourceTypeDescriptor;
    }

    protected EClass addInheritedFeaturesDataSourceTypeDescriptor()
    {
        EClass metaObject = classDataSourceTypeDescriptor;
        EAttribute eAttribute;
        EReference eReference;
        // feature: name
        eAttribute = getRADEntity_Name();
        ((InternalEClassifier) metaObject).addEFeature(eAttribute, "name", 1);
        // feature: description
        eAttribute = getRADEntity_Description();
        ((InternalEClassifier) metaObject).addEFeature(eAttribute, "description", 2);
        // feature: id
        eAttribute = getRADBase_Id();
        ((InternalEClassifier) metaObject).addEFeature(eAttribute, "id", 3);
        // feature: generationLevel
        eAttribute = getRADBase_GenerationLevel();
        ((InternalEClassifier) metaObject).addEFeature(eAttribute, "generationLevel", 4);
        // feature: version
        eAttribute = getRADBase_Version();
        ((InternalEClassifier) metaObject).addEFeature(eAttribute, "version", 5);
        // feature: constraints
        eReference = getRADBase_Constraints();
        ((InternalEClassifier) metaObject).addEFeature(eReference, "constraints", 6);
        return metaObject;
    }
    protected EClass initClassDataSourceTypeDescriptor()
    {
        EClass metaObject = classDataSourceTypeDescriptor;
        InternalEPackage thisEcorePackage = (EcorePackage)RefRegister.getPackage("ecore.xmi");
        // meta class taken from the ecore package
        EClass metaClass = (EClass)thisEcorePackage.getEMetaObject(2);
        Class javaClass = class$com$ibm$etools$rad$model$core$DataSourceTypeDescriptor == null
                ? (class$com$ibm$etools$rad$model$core$DataSourceTypeDescriptor = class$("com.ibm.etools.rad.model.core.DataSourceTypeDescriptor"))
                : class$com$ibm$etools$rad$model$core$DataSourceTypeDescriptor;
        String name = "DataSourceTypeDescriptor";
        String nsPkgName = "com.ibm.etools.rad.model.core";
        
        initClass(metaObject,// metaobject
                  metaClass, // meta class
                  javaClass, // java class
                  name, // name
                  nsPkgName); // namespace
        return metaObject;
    }
     /**
     * initialize links for DataSourceTypeDescriptor
     * 
     **/
    protected EClass initLinksDataSourceTypeDescriptor()
    {
        if (isInitializedDataSourceTypeDescriptor) return classDataSourceTypeDescriptor;
        isInitializedDataSourceTypeDescriptor = true;
        
        // init superclass links
        initLinksTypeDescriptor();
        
        EClass metaObject = classDataSourceTypeDescriptor;
        // add super class(es): TypeDescriptor
        ((EGeneralizableElement) metaObject).getESuper().add(getEMetaObject(110));

        // add the metaobject to the package
        getEMetaObjects().add(metaObject);
        // Reference
        // feature: DataSource
        ((EStructure) metaObject).getEReferences().add(getDataSourceTypeDescriptor_DataSource());

        return metaObject;
    }
    /**
     * initialize StructuralFeature DataSource
     * 
     **/
    private EReference initFeatureDataSourceTypeDescriptorDataSource()
    {
        EReference metaObject = getDataSourceTypeDescriptor_DataSource();
 
        initStructuralFeature(metaObject,  // feature
                                        getDataSource(),  // type
                                        "DataSource", // name
                                        "DataSourceTypeDescriptor", // containerName
                                        "com.ibm.etools.rad.model.core",
                                        false,  // isMany
                                        false,
                                        false,
                                        true);
        initReference(metaObject, // feature to initialize
                                      getDataSource_DataSourceTypeDescriptor(), // opposing feature
                true,
                false);
        return metaObject;
      }
}
