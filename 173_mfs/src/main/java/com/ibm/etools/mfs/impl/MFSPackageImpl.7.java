package com.ibm.etools.mfs.impl;

import com.ibm.etools.emf.ecore.EAttribute;
import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EClassifier;
import com.ibm.etools.emf.ecore.EDataStructure;
import com.ibm.etools.emf.ecore.EGeneralizableElement;
import com.ibm.etools.emf.ecore.EPackage;
import com.ibm.etools.emf.ecore.EReference;
import com.ibm.etools.emf.ecore.EStructure;
import com.ibm.etools.emf.ecore.EcorePackage;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.ecore.InternalEPackage;
import com.ibm.etools.emf.ecore.impl.EPackageImpl;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.mfs.MFSPackage;

import java.util.List;

/**
 * Builds the MFS metamodel in stages for each class. create makes the EClass and its local
 * features. addInheritedFeatures appends the statement features after those. initClass sets the
 * metaclass, instance interface, name and package. initLinks registers the class and its features
 * once. Every later stage uses the field that create fills, and create needs ePackage to be set.
 */
public class MFSPackageImpl extends EPackageImpl implements MFSPackage, EPackage 
{
	/**
	 * Package used for creation of ecore objects
	 */
  private EcorePackage ePackage = null;
	
	/**
	 * See getMFSFormat().
	 */
  private EClass classMfsFormat = null;
	
	/**
	 * See getMFSFunctionKey().
	 */
  private EClass classMfsFunctionKey = null;
	
	/**
	 * See getMFSFunctionKeyList().
	 */
  private EClass classMfsFunctionKeyList = null;
	
	/**
	 * See getMFSIfCondition().
	 */
  private EClass classMfsIfCondition = null;
	
	/**
	 * See getMFSLogicalPage().
	 */
  private EClass classMfsLogicalPage = null;

  /**
   * if false, the links of this class have not been initialized
   */
  private boolean isInitializedMfsFormat = false;
  
  /**
   * if false, the links of this class have not been initialized
   */
  private boolean isInitializedMfsFunctionKey = false;
  
  /**
   * if false, the links of this class have not been initialized
   */
  private boolean isInitializedMfsFunctionKeyList = false;
  
  /**
   * if false, the links of this class have not been initialized
   */
  private boolean isInitializedMfsIfCondition = false;

  
	/**
	 * The MFSFeatures attributes take their types from the ecore package. Those sharing index 37
	 * or 42 share a type.
	 */
	private EAttribute initFeatureMFSFeaturesDataEntryKeyboard() {
    EAttribute f = getMFSFeatures_DataEntryKeyboard();
	  ((EPackageImpl)this).initStructuralFeature(f,(EClassifier) ((InternalEPackage)ePackage).getEMetaObject(37), "dataEntryKeyboard","MFSFeatures", "com.ibm.etools.mfs",false, false, false, true);
		return f;			
	}
	
	private EAttribute initFeatureMFSFeaturesFunctionKeys() {
    EAttribute f = getMFSFeatures_FunctionKeys();
	  ((EPackageImpl)this).initStructuralFeature(f,(EClassifier) ((InternalEPackage)ePackage).getEMetaObject(37), "functionKeys","MFSFeatures", "com.ibm.etools.mfs",false, false, false, true);
		return f;			
	}
	
	private EAttribute initFeatureMFSFeaturesGroup() {
    EAttribute f = getMFSFeatures_Group();
	  ((EPackageImpl)this).initStructuralFeature(f,(EClassifier) ((InternalEPackage)ePackage).getEMetaObject(42), "group","MFSFeatures", "com.ibm.etools.mfs",false, false, false, true);
		return f;			
	}
	
	private EAttribute initFeatureMFSFeaturesIgnore() {
    EAttribute f = getMFSFeatures_Ignore();
	  ((EPackageImpl)this).initStructuralFeature(f,(EClassifier) ((InternalEPackage)ePackage).getEMetaObject(37), "ignore","MFSFeatures", "com.ibm.etools.mfs",false, false, false, true);
		return f;			
	}
	
	private EAttribute initFeatureMFSFeaturesLineLength() {
    EAttribute f = getMFSFeatures_LineLength();
	  ((EPackageImpl)this).initStructuralFeature(f,(EClassifier) ((InternalEPackage)ePackage).getEMetaObject(42), "lineLength","MFSFeatures", "com.ibm.etools.mfs",false, false, false, true);
		return f;			
	}
	
	private EAttribute initFeatureMFSFeaturesPen() {
    EAttribute f = getMFSFeatures_Pen();
	  ((EPackageImpl)this).initStructuralFeature(f,(EClassifier) ((InternalEPackage)ePackage).getEMetaObject(37), "pen","MFSFeatures", "com.ibm.etools.mfs",false, false, false, true);
		return f;			
	}

	/**
	 * Create all local EFeatures for this class, and add them by index.
	 */
protected EClass createMFSFormat() {
	// Returns the class already built, so repeated calls keep one EClass and never add its
	// features twice.
	if (classMfsFormat != null) {
		return classMfsFormat;
	}
	// Features are only created, named and indexed here. Their types and flags are set later by
	// the initFeature methods.
	classMfsFormat = (EClass) ePackage.eCreateInstance(2);
	EReference eReference = (EReference) ePackage.eCreateInstance(29);
	((InternalEClassifier)classMfsFormat).addEFeature(eReference,"devices",0);
	return classMfsFormat;
}

	/**
	 * Add all inherited EFeatures from all superclasses for this class, and add them by index.
	 */
protected EClass addInheritedFeaturesMFSFormat() {	
	{
		// Inherited indices continue after the local ones. MFSFormat has one local feature at 0,
		// so label takes 1 and comments takes 2. This needs createMFSFormat to have run, since
		// classMfsFormat is null until then.
		EAttribute eAttribute = getMFSStatement_Label();
		((InternalEClassifier)classMfsFormat).addEFeature(eAttribute,"label",1);
	}
	{
		EAttribute eAttribute = getMFSStatement_Comments();
		((InternalEClassifier)classMfsFormat).addEFeature(eAttribute,"comments",2);
	}
	return classMfsFormat;
}

/**
	 * Define the structure of this class (meta class, instance interface, name and package).
	 */
protected EClass initClassMFSFormat() {
		// The ecore package is looked up in the registry on each call instead of being read from
		// ePackage. Its metaobject at index 2 is passed to initClass as the metaclass. The
		// interface Class is loaded by name on first use and then reused from the static field.
		InternalEPackage iep = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		((EPackageImpl)this).initClass(classMfsFormat,(EClass) iep.getEMetaObject(2),class$com$ibm$etools$mfs$MFSFormat == null ? (class$com$ibm$etools$mfs$MFSFormat = class$("com.ibm.etools.mfs.MFSFormat")) : class$com$ibm$etools$mfs$MFSFormat,"MFSFormat", "com.ibm.etools.mfs");
	return classMfsFormat;
}

/**
	 * Link this class to its superclass, register it and add its features (runs once).
	 */
protected EClass initLinksMFSFormat() {
	if (isInitializedMfsFormat) {
		return classMfsFormat;
	}
	// The flag is set before any linking, so a re-entrant call returns at once instead of adding
	// the class, its super and its references a second time.
	isInitializedMfsFormat = true;
	// MFSStatement is linked before this class, so its own setup has run whichever class is
	// initialized first.
	initLinksMFSStatement();
	((List)((EGeneralizableElement)classMfsFormat).getESuper()).add(((EPackageImpl)this).getEMetaObject(24));
	((List)((EPackageImpl)this).getEMetaObjects()).add(classMfsFormat);

	((List)((EStructure)classMfsFormat).getEReferences()).add(getMFSFormat_Devices());
	return classMfsFormat;
}


/**
 * devices and functionKeys share these flag values: true in initStructuralFeature, and true, true
 * in initReference. The single references deviceField and nextCondition pass false in both places
 * instead.
 */
private EReference initFeatureMFSFormatDevices() {
    EReference f = getMFSFormat_Devices();
  ((EPackageImpl)this).initStructuralFeature(f,getMFSDevice(), "devices","MFSFormat", "com.ibm.etools.mfs",true, false, false, true);
  ((EPackageImpl)this).initReference(f,null,true,true);
    return f;
}



	/**
	 * Create all local EFeatures for this class, and add them by index.
	 */
protected EClass createMFSFunctionKey() {
	if (classMfsFunctionKey != null) {
		return classMfsFunctionKey;
	}
	classMfsFunctionKey = (EClass) ePackage.eCreateInstance(2);
	EAttribute eAttribute = (EAttribute) ePackage.eCreateInstance(0);
	((InternalEClassifier)classMfsFunctionKey).addEFeature(eAttribute,"controlFunction",0);
	EAttribute eAttribute1 = (EAttribute) ePackage.eCreateInstance(0);
	((InternalEClassifier)classMfsFunctionKey).addEFeature(eAttribute1,"literal",1);
	return classMfsFunctionKey;
}

	/**
	 * Add all inherited EFeatures from all superclasses for this class, and add them by index.
	 */
protected EClass addInheritedFeaturesMFSFunctionKey() {
	// initLinksMFSFunctionKey attaches no super, so the two local features at 0 and 1 are the
	// whole set.
	return classMfsFunctionKey;
}

/**
	 * Define the structure of this class (meta class, instance interface, name and package).
	 */
protected EClass initClassMFSFunctionKey() {
		InternalEPackage iep = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		((EPackageImpl)this).initClass(classMfsFunctionKey,(EClass) iep.getEMetaObject(2),class$com$ibm$etools$mfs$MFSFunctionKey == null ? (class$com$ibm$etools$mfs$MFSFunctionKey = class$("com.ibm.etools.mfs.MFSFunctionKey")) : class$com$ibm$etools$mfs$MFSFunctionKey,"MFSFunctionKey", "com.ibm.etools.mfs");
	return classMfsFunctionKey;
}

/**
	 * Register this class and add its features (runs once).
	 */
protected EClass initLinksMFSFunctionKey() {
	if (isInitializedMfsFunctionKey) {
		return classMfsFunctionKey;
	}
	isInitializedMfsFunctionKey = true;
	((List)((EPackageImpl)this).getEMetaObjects()).add(classMfsFunctionKey);

	// Added in the same order as their indices in createMFSFunctionKey.
	List attributes = ((EDataStructure)classMfsFunctionKey).getEAttributes();
	attributes.add(getMFSFunctionKey_ControlFunction());
	attributes.add(getMFSFunctionKey_Literal());

	((EStructure)classMfsFunctionKey).getEReferences();
	return classMfsFunctionKey;
}


private EAttribute initFeatureMFSFunctionKeyControlFunction() {
    EAttribute f = getMFSFunctionKey_ControlFunction();
  ((EPackageImpl)this).initStructuralFeature(f,getMFSControlFunction(), "controlFunction","MFSFunctionKey", "com.ibm.etools.mfs",false, false, false, true);
    return f;
}

  
private EAttribute initFeatureMFSFunctionKeyLiteral() {
    EAttribute f = getMFSFunctionKey_Literal();
  ((EPackageImpl)this).initStructuralFeature(f,(EClassifier) ((InternalEPackage)ePackage).getEMetaObject(48), "literal","MFSFunctionKey", "com.ibm.etools.mfs",false, false, false, true);
    return f;
}


	/**
	 * Create all local EFeatures for this class, and add them by index.
	 */
protected EClass createMFSFunctionKeyList() {
	if (classMfsFunctionKeyList != null) {
		return classMfsFunctionKeyList;
	}
	classMfsFunctionKeyList = (EClass) ePackage.eCreateInstance(2);
	EReference eReference = (EReference) ePackage.eCreateInstance(29);
	((InternalEClassifier)classMfsFunctionKeyList).addEFeature(eReference,"deviceField",0);
	EReference eReference1 = (EReference) ePackage.eCreateInstance(29);
	((InternalEClassifier)classMfsFunctionKeyList).addEFeature(eReference1,"functionKeys",1);
	return classMfsFunctionKeyList;
}

	/**
	 * Add all inherited EFeatures from all superclasses for this class, and add them by index.
	 */
protected EClass addInheritedFeaturesMFSFunctionKeyList() {
	return classMfsFunctionKeyList;
}

/**
	 * Define the structure of this class (meta class, instance interface, name and package).
	 */
protected EClass initClassMFSFunctionKeyList() {
		InternalEPackage iep = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		((EPackageImpl)this).initClass(classMfsFunctionKeyList,(EClass) iep.getEMetaObject(2),class$com$ibm$etools$mfs$MFSFunctionKeyList == null ? (class$com$ibm$etools$mfs$MFSFunctionKeyList = class$("com.ibm.etools.mfs.MFSFunctionKeyList")) : class$com$ibm$etools$mfs$MFSFunctionKeyList,"MFSFunctionKeyList", "com.ibm.etools.mfs");
	return classMfsFunctionKeyList;
}

/**
	 * Register this class and add its features (runs once).
	 */
protected EClass initLinksMFSFunctionKeyList() {
	// Unlike MFSFormat, no super is attached here, and only references are registered.
	if (isInitializedMfsFunctionKeyList) {
		return classMfsFunctionKeyList;
	}
	isInitializedMfsFunctionKeyList = true;
	((List)((EPackageImpl)this).getEMetaObjects()).add(classMfsFunctionKeyList);

	List references = ((EStructure)classMfsFunctionKeyList).getEReferences();
	references.add(getMFSFunctionKeyList_DeviceField());
	references.add(getMFSFunctionKeyList_FunctionKeys());
	return classMfsFunctionKeyList;
}


private EReference initFeatureMFSFunctionKeyListDeviceField() {
    EReference f = getMFSFunctionKeyList_DeviceField();
  ((EPackageImpl)this).initStructuralFeature(f,getMFSDeviceField(), "deviceField","MFSFunctionKeyList", "com.ibm.etools.mfs",false, false, false, true);
  ((EPackageImpl)this).initReference(f,null,true,false);
    return f;
}

  
private EReference initFeatureMFSFunctionKeyListFunctionKeys() {
    EReference f = getMFSFunctionKeyList_FunctionKeys();
  ((EPackageImpl)this).initStructuralFeature(f,getMFSFunctionKey(), "functionKeys","MFSFunctionKeyList", "com.ibm.etools.mfs",true, false, false, true);
  ((EPackageImpl)this).initReference(f,null,true,true);
    return f;
}


	/**
	 * Create all local EFeatures for this class, and add them by index.
	 */
protected EClass createMFSIfCondition() {
	if (classMfsIfCondition != null) {
		return classMfsIfCondition;
	}
	classMfsIfCondition = (EClass) ePackage.eCreateInstance(2);
	EAttribute eAttribute = (EAttribute) ePackage.eCreateInstance(0);
	((InternalEClassifier)classMfsIfCondition).addEFeature(eAttribute,"action",0);
	EAttribute eAttribute1 = (EAttribute) ePackage.eCreateInstance(0);
	((InternalEClassifier)classMfsIfCondition).addEFeature(eAttribute1,"operator",1);
	EAttribute eAttribute2 = (EAttribute) ePackage.eCreateInstance(0);
	((InternalEClassifier)classMfsIfCondition).addEFeature(eAttribute2,"type",2);
	EAttribute eAttribute3 = (EAttribute) ePackage.eCreateInstance(0);
	((InternalEClassifier)classMfsIfCondition).addEFeature(eAttribute3,"value",3);
	EReference eReference = (EReference) ePackage.eCreateInstance(29);
	((InternalEClassifier)classMfsIfCondition).addEFeature(eReference,"nextCondition",4);
	return classMfsIfCondition;
}

	/**
	 * Add all inherited EFeatures from all superclasses for this class, and add them by index.
	 */
protected EClass addInheritedFeaturesMFSIfCondition() {	
	{
		// The five local features sit at 0 to 4, so label is 5 and comments is 6. Adding a local
		// feature shifts both.
		EAttribute eAttribute = getMFSStatement_Label();
		((InternalEClassifier)classMfsIfCondition).addEFeature(eAttribute,"label",5);
	}
	{
		EAttribute eAttribute = getMFSStatement_Comments();
		((InternalEClassifier)classMfsIfCondition).addEFeature(eAttribute,"comments",6);
	}
	return classMfsIfCondition;
}

/**
	 * Define the structure of this class (meta class, instance interface, name and package).
	 */
protected EClass initClassMFSIfCondition() {
		InternalEPackage iep = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		((EPackageImpl)this).initClass(classMfsIfCondition,(EClass) iep.getEMetaObject(2),class$com$ibm$etools$mfs$MFSIfCondition == null ? (class$com$ibm$etools$mfs$MFSIfCondition = class$("com.ibm.etools.mfs.MFSIfCondition")) : class$com$ibm$etools$mfs$MFSIfCondition,"MFSIfCondition", "com.ibm.etools.mfs");
	return classMfsIfCondition;
}

/**
	 * Link this class to its superclass, register it and add its features (runs once).
	 */
protected EClass initLinksMFSIfCondition() {
	if (isInitializedMfsIfCondition) {
		return classMfsIfCondition;
	}
	isInitializedMfsIfCondition = true;
	initLinksMFSStatement();
	((List)((EGeneralizableElement)classMfsIfCondition).getESuper()).add(((EPackageImpl)this).getEMetaObject(24));
	((List)((EPackageImpl)this).getEMetaObjects()).add(classMfsIfCondition);

	// Added in the same order as indices 0 to 3 in createMFSIfCondition. nextCondition, at 4, goes
	// to the references list.
	List attributes = ((EDataStructure)classMfsIfCondition).getEAttributes();
	attributes.add(getMFSIfCondition_Action());
	attributes.add(getMFSIfCondition_Operator());
	attributes.add(getMFSIfCondition_Type());
	attributes.add(getMFSIfCondition_Value());

	((List)((EStructure)classMfsIfCondition).getEReferences()).add(getMFSIfCondition_NextCondition());
	return classMfsIfCondition;
}


private EAttribute initFeatureMFSIfConditionAction() {
    EAttribute f = getMFSIfCondition_Action();
  ((EPackageImpl)this).initStructuralFeature(f,getMFSControlFunction(), "action","MFSIfCondition", "com.ibm.etools.mfs",false, false, false, true);
    return f;
}

  
private EAttribute initFeatureMFSIfConditionOperator() {
    EAttribute f = getMFSIfCondition_Operator();
  ((EPackageImpl)this).initStructuralFeature(f,getMFSConditionOperator(), "operator","MFSIfCondition", "com.ibm.etools.mfs",false, false, false, true);
    return f;
}

  
private EAttribute initFeatureMFSIfConditionType() {
    EAttribute f = getMFSIfCondition_Type();
  ((EPackageImpl)this).initStructuralFeature(f,getMFSConditionType(), "type","MFSIfCondition", "com.ibm.etools.mfs",false, false, false, true);
    return f;
}

  
private EAttribute initFeatureMFSIfConditionValue() {
    EAttribute f = getMFSIfCondition_Value();
  ((EPackageImpl)this).initStructuralFeature(f,(EClassifier) ((InternalEPackage)ePackage).getEMetaObject(48), "value","MFSIfCondition", "com.ibm.etools.mfs",false, false, false, true);
    return f;
}

  
/**
 * nextCondition is typed by MFSIfCondition itself, so one condition can point to another. Its
 * flags match deviceField rather than the two list features.
 */
private EReference initFeatureMFSIfConditionNextCondition() {
    EReference f = getMFSIfCondition_NextCondition();
  ((EPackageImpl)this).initStructuralFeature(f,getMFSIfCondition(), "nextCondition","MFSIfCondition", "com.ibm.etools.mfs",false, false, false, true);
  ((EPackageImpl)this).initReference(f,null,true,false);
    return f;
}


	/**
	 * Create all local EFeatures for this class, and add them by index.
	 */
protected EClass createMFSLogicalPage() {
	// Same caching as createMFSFormat. The seven local features fix indices 0 to 6, which the
	// inherited label and comments follow.
	if (classMfsLogicalPage != null) {
		return classMfsLogicalPage;
	}
	classMfsLogicalPage = (EClass) ePackage.eCreateInstance(2);
	EAttribute eAttribute = (EAttribute) ePackage.eCreateInstance(0);
	((InternalEClassifier)classMfsLogicalPage).addEFeature(eAttribute,"condition",0);
	EAttribute eAttribute1 = (EAttribute) ePackage.eCreateInstance(0);
	((InternalEClassifier)classMfsLogicalPage).addEFeature(eAttribute1,"promptValue",1);
	EReference eReference = (EReference) ePackage.eCreateInstance(29);
	((InternalEClassifier)classMfsLogicalPage).addEFeature(eReference,"password",2);
	EReference eReference1 = (EReference) ePackage.eCreateInstance(29);
	((InternalEClassifier)classMfsLogicalPage).addEFeature(eReference1,"prompt",3);
	EReference eReference2 = (EReference) ePackage.eCreateInstance(29);
	((InternalEClassifier)classMfsLogicalPage).addEFeature(eReference2,"devicePages",4);
	EReference eReference3 = (EReference) ePackage.eCreateInstance(29);
	((InternalEClassifier)classMfsLogicalPage).addEFeature(eReference3,"segments",5);
	EReference eReference4 = (EReference) ePackage.eCreateInstance(29);
	((InternalEClassifier)classMfsLogicalPage).addEFeature(eReference4,"nextMessage",6);
	return classMfsLogicalPage;
}

	/**
	 * Add all inherited EFeatures from all superclasses for this class, and add them by index.
	 */
protected EClass addInheritedFeaturesMFSLogicalPage() {	
	{
		// The seven local features sit at 0 to 6, so label is 7 and comments is 8.
		EAttribute eAttribute = getMFSStatement_Label();
		((InternalEClassifier)classMfsLogicalPage).addEFeature(eAttribute,"label",7);
	}
	{
		EAttribute eAttribute = getMFSStatement_Comments();
		((InternalEClassifier)classMfsLogicalPage).addEFeature(eAttribute,"comments",8);
	}
	return classMfsLogicalPage;
}

/**
	 * Define the structure of this class (meta class, instance interface, name and package).
	 */
protected EClass initClassMFSLogicalPage() {
		InternalEPackage iep = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		((EPackageImpl)this).initClass(classMfsLogicalPage,(EClass) iep.getEMetaObject(2),class$com$ibm$etools$mfs$MFSLogicalPage == null ? (class$com$ibm$etools$mfs$MFSLogicalPage = class$("com.ibm.etools.mfs.MFSLogicalPage")) : class$com$ibm$etools$mfs$MFSLogicalPage,"MFSLogicalPage", "com.ibm.etools.mfs");
	return classMfsLogicalPage;
}

	/**
	 * Cached Class instances for the metaobject interfaces.
	 */
static Class class$com$ibm$etools$mfs$MFSFormat;
/**
 * Each of these stays null until the matching initClass method first loads its interface.
 */
static Class class$com$ibm$etools$mfs$MFSFunctionKey;
static Class class$com$ibm$etools$mfs$MFSFunctionKeyList;
static Class class$com$ibm$etools$mfs$MFSIfCondition;
static Class class$com$ibm$etools$mfs$MFSLogicalPage;
}
