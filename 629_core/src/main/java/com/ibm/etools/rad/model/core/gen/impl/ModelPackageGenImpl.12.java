package com.ibm.etools.rad.model.core.gen.impl;

import com.ibm.etools.emf.ecore.EAttribute;
import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EPackage;
import com.ibm.etools.emf.ecore.EReference;
import com.ibm.etools.emf.ecore.EcoreFactory;
import com.ibm.etools.emf.ecore.EcorePackage;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.ecore.InternalEPackage;
import com.ibm.etools.emf.ecore.impl.EPackageImpl;
import com.ibm.etools.emf.ref.InstantiatorCollection;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.rad.model.core.gen.ModelPackageGen;

import java.util.List;

public abstract class ModelPackageGenImpl extends EPackageImpl implements ModelPackageGen, com.ibm.etools.emf.ecore.EPackage {

    private EcorePackage ePackage = null;
    private EcoreFactory eFactory = null;

	private EClass classDataView = null;
	private EClass classDataViewVariable = null;
	private EClass classDateFieldDescriptor = null;
	private EClass classDomainActionDescriptor = null;

	private boolean isInitializedDataView = false;
	private boolean isInitializedDataViewVariable = false;
	private boolean isInitializedDateFieldDescriptor = false;

	static Class class$com$ibm$etools$emf$ecore$impl$EClassImpl;
	static Class class$com$ibm$etools$rad$model$core$DataView;
	static Class class$com$ibm$etools$rad$model$core$DataViewVariable;
	static Class class$com$ibm$etools$rad$model$core$DateFieldDescriptor;

	protected EClass createDataView()
	{
		if (classDataView != null)
			return classDataView;
			
		classDataView = (EClass)((InstantiatorCollection)eFactory).getInstance((class$com$ibm$etools$emf$ecore$impl$EClassImpl == null) ? (class$com$ibm$etools$emf$ecore$impl$EClassImpl = class$("com.ibm.etools.emf.ecore.impl.EClassImpl")) : class$com$ibm$etools$emf$ecore$impl$EClassImpl);

		// meta object 0 creates an attribute, 29 a reference
  		EAttribute attribute = (EAttribute)((EPackage)ePackage).eCreateInstance(0);
		((InternalEClassifier)classDataView).addEFeature(attribute,"backgroundColor", 0);		

  		EReference reference = (EReference)((EPackage)ePackage).eCreateInstance(29);
		((InternalEClassifier)classDataView).addEFeature(reference,"RADDisplays", 1);		

  		EReference reference1 = (EReference)((EPackage)ePackage).eCreateInstance(29);
		((InternalEClassifier)classDataView).addEFeature(reference1,"DataViewVariable", 2);		

		return classDataView;
	}

	protected EClass addInheritedFeaturesDataView()
	{
		EAttribute radView_Label = getRADView_Label();
		((InternalEClassifier)classDataView).addEFeature(radView_Label,"label", 3);
		EAttribute radView_DisplayType = getRADView_DisplayType();
		((InternalEClassifier)classDataView).addEFeature(radView_DisplayType,"displayType", 4);
		EReference radView_Triggers = getRADView_Triggers();
		((InternalEClassifier)classDataView).addEFeature(radView_Triggers,"Triggers", 5);
		EReference radView_Title = getRADView_Title();
		((InternalEClassifier)classDataView).addEFeature(radView_Title,"Title", 6);
		EAttribute radEntity_Name = getRADEntity_Name();
		((InternalEClassifier)classDataView).addEFeature(radEntity_Name,"name", 7);
		EAttribute radEntity_Description = getRADEntity_Description();
		((InternalEClassifier)classDataView).addEFeature(radEntity_Description,"description", 8);
		EAttribute radBase_Id = getRADBase_Id();
		((InternalEClassifier)classDataView).addEFeature(radBase_Id,"id", 9);
		EAttribute radBase_GenerationLevel = getRADBase_GenerationLevel();
		((InternalEClassifier)classDataView).addEFeature(radBase_GenerationLevel,"generationLevel", 10);
		EAttribute radBase_Version = getRADBase_Version();
		((InternalEClassifier)classDataView).addEFeature(radBase_Version,"version", 11);
		EReference radBase_Constraints = getRADBase_Constraints();
		((InternalEClassifier)classDataView).addEFeature(radBase_Constraints,"constraints", 12);
		return classDataView;
	}

	protected EClass initClassDataView()
	{
		InternalEPackage taxonomy = (com.ibm.etools.emf.ecore.EcorePackage)RefRegister.getPackage("ecore.xmi");
		((EPackageImpl)this).initClass(classDataView,(com.ibm.etools.emf.ecore.EClass)taxonomy.getEMetaObject(2),(class$com$ibm$etools$rad$model$core$DataView == null) ? (class$com$ibm$etools$rad$model$core$DataView = class$("com.ibm.etools.rad.model.core.DataView")) : (class$com$ibm$etools$rad$model$core$DataView),"DataView","com.ibm.etools.rad.model.core");
		return classDataView;
	}

	protected EClass initLinksDataView()
	{
		if (isInitializedDataView)
			return classDataView;
		isInitializedDataView = true;

		initLinksRADView();

		List eSuper = (List)((com.ibm.etools.emf.ecore.EGeneralizableElement)classDataView).getESuper();
		eSuper.add(((EPackageImpl)this).getEMetaObject(89));

		((List)((EPackageImpl)this).getEMetaObjects()).add(classDataView);

		List eAttributes = (List)((com.ibm.etools.emf.ecore.EDataStructure)classDataView).getEAttributes();

		eAttributes.add(getDataView_BackgroundColor());

		List eReferences = (List)((com.ibm.etools.emf.ecore.EStructure)classDataView).getEReferences();

		eReferences.add(getDataView_RADDisplays());

		eReferences.add(getDataView_DataViewVariable());
		return classDataView;
	}

	private EAttribute initFeatureDataViewBackgroundColor()
	{
		EAttribute feature = getDataView_BackgroundColor();
		initStructuralFeature(feature, getRGBValue(), "backgroundColor", "DataView", "com.ibm.etools.rad.model.core", false, false, false, true);
		return feature;
	}

	private EReference initFeatureDataViewRADDisplays()
	{
		EReference feature = getDataView_RADDisplays();
		initStructuralFeature(feature, getRADDisplay(), "RADDisplays", "DataView", "com.ibm.etools.rad.model.core", true, false, false, true);
		initReference(feature, null, true, true);
		return feature;
	}

	private EReference initFeatureDataViewDataViewVariable()
	{
		EReference feature = getDataView_DataViewVariable();
		initStructuralFeature(feature, getDataViewVariable(), "DataViewVariable", "DataView", "com.ibm.etools.rad.model.core", false, false, false, true);
		initReference(feature, null, true, false);
		return feature;
	}

	protected EClass createDataViewVariable()
	{
		if (classDataViewVariable != null)
			return classDataViewVariable;
			
		classDataViewVariable = (EClass)((InstantiatorCollection)eFactory).getInstance((class$com$ibm$etools$emf$ecore$impl$EClassImpl == null) ? (class$com$ibm$etools$emf$ecore$impl$EClassImpl = class$("com.ibm.etools.emf.ecore.impl.EClassImpl")) : class$com$ibm$etools$emf$ecore$impl$EClassImpl);

  		EAttribute attribute = (EAttribute)((EPackage)ePackage).eCreateInstance(0);
		((InternalEClassifier)classDataViewVariable).addEFeature(attribute,"isExternal", 0);		

  		EReference reference = (EReference)((EPackage)ePackage).eCreateInstance(29);
		((InternalEClassifier)classDataViewVariable).addEFeature(reference,"DataSource", 1);		

  		EReference reference1 = (EReference)((EPackage)ePackage).eCreateInstance(29);
		((InternalEClassifier)classDataViewVariable).addEFeature(reference1,"selected", 2);		

  		EReference reference2 = (EReference)((EPackage)ePackage).eCreateInstance(29);
		((InternalEClassifier)classDataViewVariable).addEFeature(reference2,"data", 3);		

		return classDataViewVariable;
	}

	protected EClass addInheritedFeaturesDataViewVariable()
	{
		EReference compoundVariable_DataSourceTypeDescriptor = getCompoundVariable_DataSourceTypeDescriptor();
		((InternalEClassifier)classDataViewVariable).addEFeature(compoundVariable_DataSourceTypeDescriptor,"DataSourceTypeDescriptor", 4);
		EReference compoundVariable_Size = getCompoundVariable_Size();
		((InternalEClassifier)classDataViewVariable).addEFeature(compoundVariable_Size,"size", 5);
		EAttribute radExpression_Expression = getRADExpression_Expression();
		((InternalEClassifier)classDataViewVariable).addEFeature(radExpression_Expression,"expression", 6);
		EAttribute radBase_Id = getRADBase_Id();
		((InternalEClassifier)classDataViewVariable).addEFeature(radBase_Id,"id", 7);
		EAttribute radBase_GenerationLevel = getRADBase_GenerationLevel();
		((InternalEClassifier)classDataViewVariable).addEFeature(radBase_GenerationLevel,"generationLevel", 8);
		EAttribute radBase_Version = getRADBase_Version();
		((InternalEClassifier)classDataViewVariable).addEFeature(radBase_Version,"version", 9);
		EReference radBase_Constraints = getRADBase_Constraints();
		((InternalEClassifier)classDataViewVariable).addEFeature(radBase_Constraints,"constraints", 10);
		EAttribute radEntity_Name = getRADEntity_Name();
		((InternalEClassifier)classDataViewVariable).addEFeature(radEntity_Name,"name", 11);
		EAttribute radEntity_Description = getRADEntity_Description();
		((InternalEClassifier)classDataViewVariable).addEFeature(radEntity_Description,"description", 12);
		EReference viewDataStore_ViewFields = getViewDataStore_ViewFields();
		((InternalEClassifier)classDataViewVariable).addEFeature(viewDataStore_ViewFields,"ViewFields", 13);
		return classDataViewVariable;
	}

	protected EClass initClassDataViewVariable()
	{
		InternalEPackage taxonomy = (com.ibm.etools.emf.ecore.EcorePackage)RefRegister.getPackage("ecore.xmi");
		((EPackageImpl)this).initClass(classDataViewVariable,(com.ibm.etools.emf.ecore.EClass)taxonomy.getEMetaObject(2),(class$com$ibm$etools$rad$model$core$DataViewVariable == null) ? (class$com$ibm$etools$rad$model$core$DataViewVariable = class$("com.ibm.etools.rad.model.core.DataViewVariable")) : (class$com$ibm$etools$rad$model$core$DataViewVariable),"DataViewVariable","com.ibm.etools.rad.model.core");
		return classDataViewVariable;
	}

	protected EClass initLinksDataViewVariable()
	{
		if (isInitializedDataViewVariable)
			return classDataViewVariable;
		isInitializedDataViewVariable = true;

		initLinksCompoundVariable();

		((List)((com.ibm.etools.emf.ecore.EGeneralizableElement)classDataViewVariable).getESuper()).add(((EPackageImpl)this).getEMetaObject(18));

		initLinksViewDataStore();

		((List)((com.ibm.etools.emf.ecore.EGeneralizableElement)classDataViewVariable).getESuper()).add(((EPackageImpl)this).getEMetaObject(115));

		((List)((EPackageImpl)this).getEMetaObjects()).add(classDataViewVariable);

		List eAttributes = (List)((com.ibm.etools.emf.ecore.EDataStructure)classDataViewVariable).getEAttributes();

		((RefStructuralFeature)getDataViewVariable_IsExternal()).refAddDefaultValue(new Boolean(false));

		eAttributes.add(getDataViewVariable_IsExternal());

		List eReferences = (List)((com.ibm.etools.emf.ecore.EStructure)classDataViewVariable).getEReferences();

		eReferences.add(getDataViewVariable_DataSource());

		eReferences.add(getDataViewVariable_Selected());

		eReferences.add(getDataViewVariable_Data());
		return classDataViewVariable;
	}

	private EAttribute initFeatureDataViewVariableIsExternal()
	{
		EAttribute feature = getDataViewVariable_IsExternal();
		initStructuralFeature(feature, (com.ibm.etools.emf.ecore.EClassifier)((InternalEPackage)ePackage).getEMetaObject(37), "isExternal", "DataViewVariable", "com.ibm.etools.rad.model.core", false, false, false, true);
		return feature;
	}

	private EReference initFeatureDataViewVariableDataSource()
	{
		EReference feature = getDataViewVariable_DataSource();
		initStructuralFeature(feature, getDataSource(), "DataSource", "DataViewVariable", "com.ibm.etools.rad.model.core", false, false, false, true);
		initReference(feature, null, true, false);
		return feature;
	}

	private EReference initFeatureDataViewVariableSelected()
	{
		EReference feature = getDataViewVariable_Selected();
		initStructuralFeature(feature, getCompoundVariable(), "selected", "DataViewVariable", "com.ibm.etools.rad.model.core", false, false, false, true);
		initReference(feature, null, true, true);
		return feature;
	}

	private EReference initFeatureDataViewVariableData()
	{
		EReference feature = getDataViewVariable_Data();
		initStructuralFeature(feature, getCompoundVariable(), "data", "DataViewVariable", "com.ibm.etools.rad.model.core", false, false, false, true);
		initReference(feature, null, true, false);
		return feature;
	}

	protected EClass createDateFieldDescriptor()
	{
		if (classDateFieldDescriptor != null)
			return classDateFieldDescriptor;
			
		classDateFieldDescriptor = (EClass)((InstantiatorCollection)eFactory).getInstance((class$com$ibm$etools$emf$ecore$impl$EClassImpl == null) ? (class$com$ibm$etools$emf$ecore$impl$EClassImpl = class$("com.ibm.etools.emf.ecore.impl.EClassImpl")) : class$com$ibm$etools$emf$ecore$impl$EClassImpl);

  		EAttribute attribute = (EAttribute)((EPackage)ePackage).eCreateInstance(0);
		((InternalEClassifier)classDateFieldDescriptor).addEFeature(attribute,"dateFormat", 0);		

  		EAttribute attribute1 = (EAttribute)((EPackage)ePackage).eCreateInstance(0);
		((InternalEClassifier)classDateFieldDescriptor).addEFeature(attribute1,"initialValue", 1);		

		return classDateFieldDescriptor;
	}

	protected EClass addInheritedFeaturesDateFieldDescriptor()
	{
		EReference fieldDescriptor_CoreTypeDescriptor = getFieldDescriptor_CoreTypeDescriptor();
		((InternalEClassifier)classDateFieldDescriptor).addEFeature(fieldDescriptor_CoreTypeDescriptor,"CoreTypeDescriptor", 2);
		EAttribute radBase_Id = getRADBase_Id();
		((InternalEClassifier)classDateFieldDescriptor).addEFeature(radBase_Id,"id", 3);
		EAttribute radBase_GenerationLevel = getRADBase_GenerationLevel();
		((InternalEClassifier)classDateFieldDescriptor).addEFeature(radBase_GenerationLevel,"generationLevel", 4);
		EAttribute radBase_Version = getRADBase_Version();
		((InternalEClassifier)classDateFieldDescriptor).addEFeature(radBase_Version,"version", 5);
		EReference radBase_Constraints = getRADBase_Constraints();
		((InternalEClassifier)classDateFieldDescriptor).addEFeature(radBase_Constraints,"constraints", 6);
		return classDateFieldDescriptor;
	}

	protected EClass initClassDateFieldDescriptor()
	{
		InternalEPackage taxonomy = (com.ibm.etools.emf.ecore.EcorePackage)RefRegister.getPackage("ecore.xmi");
		((EPackageImpl)this).initClass(classDateFieldDescriptor,(com.ibm.etools.emf.ecore.EClass)taxonomy.getEMetaObject(2),(class$com$ibm$etools$rad$model$core$DateFieldDescriptor == null) ? (class$com$ibm$etools$rad$model$core$DateFieldDescriptor = class$("com.ibm.etools.rad.model.core.DateFieldDescriptor")) : (class$com$ibm$etools$rad$model$core$DateFieldDescriptor),"DateFieldDescriptor","com.ibm.etools.rad.model.core");
		return classDateFieldDescriptor;
	}

	protected EClass initLinksDateFieldDescriptor()
	{
		if (isInitializedDateFieldDescriptor)
			return classDateFieldDescriptor;
		isInitializedDateFieldDescriptor = true;

		initLinksFieldDescriptor();

		List eSuper = (List)((com.ibm.etools.emf.ecore.EGeneralizableElement)classDateFieldDescriptor).getESuper();
		eSuper.add(((EPackageImpl)this).getEMetaObject(45));

		((List)((EPackageImpl)this).getEMetaObjects()).add(classDateFieldDescriptor);

		List eAttributes = (List)((com.ibm.etools.emf.ecore.EDataStructure)classDateFieldDescriptor).getEAttributes();

		eAttributes.add(getDateFieldDescriptor_DateFormat());

		eAttributes.add(getDateFieldDescriptor_InitialValue());
		return classDateFieldDescriptor;
	}

	private EAttribute initFeatureDateFieldDescriptorDateFormat()
	{
		EAttribute feature = getDateFieldDescriptor_DateFormat();
		initStructuralFeature(feature, (com.ibm.etools.emf.ecore.EClassifier)((InternalEPackage)ePackage).getEMetaObject(48), "dateFormat", "DateFieldDescriptor", "com.ibm.etools.rad.model.core", false, false, false, true);
		return feature;
	}

	private EAttribute initFeatureDateFieldDescriptorInitialValue()
	{
		EAttribute feature = getDateFieldDescriptor_InitialValue();
		initStructuralFeature(feature, (com.ibm.etools.emf.ecore.EClassifier)((InternalEPackage)ePackage).getEMetaObject(48), "initialValue", "DateFieldDescriptor", "com.ibm.etools.rad.model.core", false, false, false, true);
		return feature;
	}

	protected EClass createDomainActionDescriptor()
	{
		if (classDomainActionDescriptor != null)
			return classDomainActionDescriptor;
			
		classDomainActionDescriptor = (EClass)((InstantiatorCollection)eFactory).getInstance((class$com$ibm$etools$emf$ecore$impl$EClassImpl == null) ? (class$com$ibm$etools$emf$ecore$impl$EClassImpl = class$("com.ibm.etools.emf.ecore.impl.EClassImpl")) : class$com$ibm$etools$emf$ecore$impl$EClassImpl);

  		EAttribute attribute = (EAttribute)((EPackage)ePackage).eCreateInstance(0);
		((InternalEClassifier)classDomainActionDescriptor).addEFeature(attribute,"actionType", 0);		

  		EAttribute attribute1 = (EAttribute)((EPackage)ePackage).eCreateInstance(0);
		((InternalEClassifier)classDomainActionDescriptor).addEFeature(attribute1,"accessType", 1);		

  		EReference reference = (EReference)((EPackage)ePackage).eCreateInstance(29);
		((InternalEClassifier)classDomainActionDescriptor).addEFeature(reference,"ActionMapping", 2);		

		return classDomainActionDescriptor;
	}

	protected EClass addInheritedFeaturesDomainActionDescriptor()
	{
		EAttribute actionDescriptor_Category = getActionDescriptor_Category();
		((InternalEClassifier)classDomainActionDescriptor).addEFeature(actionDescriptor_Category,"category", 3);
		EAttribute actionDescriptor_CategoryName = getActionDescriptor_CategoryName();
		((InternalEClassifier)classDomainActionDescriptor).addEFeature(actionDescriptor_CategoryName,"categoryName", 4);
		EReference actionDescriptor_ReturnedValue = getActionDescriptor_ReturnedValue();
		((InternalEClassifier)classDomainActionDescriptor).addEFeature(actionDescriptor_ReturnedValue,"returnedValue", 5);
		EReference actionDescriptor_Parameters = getActionDescriptor_Parameters();
		((InternalEClassifier)classDomainActionDescriptor).addEFeature(actionDescriptor_Parameters,"parameters", 6);
		EReference actionDescriptor_ReturnValueProperties = getActionDescriptor_ReturnValueProperties();
		((InternalEClassifier)classDomainActionDescriptor).addEFeature(actionDescriptor_ReturnValueProperties,"ReturnValueProperties", 7);
		EAttribute radEntity_Name = getRADEntity_Name();
		((InternalEClassifier)classDomainActionDescriptor).addEFeature(radEntity_Name,"name", 8);
		EAttribute radEntity_Description = getRADEntity_Description();
		((InternalEClassifier)classDomainActionDescriptor).addEFeature(radEntity_Description,"description", 9);
		EAttribute radBase_Id = getRADBase_Id();
		((InternalEClassifier)classDomainActionDescriptor).addEFeature(radBase_Id,"id", 10);
		EAttribute radBase_GenerationLevel = getRADBase_GenerationLevel();
		((InternalEClassifier)classDomainActionDescriptor).addEFeature(radBase_GenerationLevel,"generationLevel", 11);
		EAttribute radBase_Version = getRADBase_Version();
		((InternalEClassifier)classDomainActionDescriptor).addEFeature(radBase_Version,"version", 12);
		EReference radBase_Constraints = getRADBase_Constraints();
		((InternalEClassifier)classDomainActionDescriptor).addEFeature(radBase_Constraints,"constraints", 13);
		return classDomainActionDescriptor;
	}

}
