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
 * Builds the MFS metaclasses in phases per class. The create method makes the EClass and its
 * features with fixed ids. addInheritedFeatures appends inherited features after those ids.
 * initClass binds the Java interface and name, initLinks wires supertypes and feature lists, and
 * initFeature sets each feature's type and flags. Every later phase reads the field that create
 * sets.
 */
public class MFSPackageImpl
       extends EPackageImpl
       implements MFSPackage, EPackage {

	//***
	//*** Relationships with the EMF
	//***

	private EcorePackage ePackage = null;
	private EClass classMfsDevicePage = null;
	private EClass classMfsDivision = null;
	private EClass classMfsExit = null;
	private EClass classMfsExtendedAttributes = null;
	private EClass classMfsFeatures = null;

	//***
	//*** Flags for initialization (Needed for breaking loops in structure)
	//***
	private boolean isInitializedMfsDevicePage = false;
	private boolean isInitializedMfsDivision = false;
	private boolean isInitializedMfsExit = false;
	private boolean isInitializedMfsExtendedAttributes = false;
	private boolean isInitializedMfsFeatures = false;

	//***
	//*** Cached instance classes, loaded lazily through class$
	//***
	static Class class$com$ibm$etools$mfs$MFSDevicePage;
	static Class class$com$ibm$etools$mfs$MFSDivision;
	static Class class$com$ibm$etools$mfs$MFSExit;
	static Class class$com$ibm$etools$mfs$MFSExtendedAttributes;
	static Class class$com$ibm$etools$mfs$MFSFeatures;
	
	//Class Initialization
	protected EClass initClassMFSDevicePage() {
		// Needs a package registered under "ecore.xmi" that is an EcorePackage. A null result
		// passes the cast but fails at getEMetaObject, and any other package type fails the cast.
		InternalEPackage iep = (EcorePackage)RefRegister.getPackage("ecore.xmi");
		// If classMfsDevicePage has not been created yet, this passes null as the class to
		// initialize.
		initClass(classMfsDevicePage,
			     (EClass) iep.getEMetaObject(2),
			     (class$com$ibm$etools$mfs$MFSDevicePage == null
			       ? (class$com$ibm$etools$mfs$MFSDevicePage = class$("com.ibm.etools.mfs.MFSDevicePage"))
			       : class$com$ibm$etools$mfs$MFSDevicePage),
			     "MFSDevicePage",
			     "com.ibm.etools.mfs"
		);
		return classMfsDevicePage;
	}
	
	//Link initialization
	protected EClass initLinksMFSDevicePage() {
		if (isInitializedMfsDevicePage) return classMfsDevicePage;
		// The flag is set before any recursion so a loop in the class graph that leads back here
		// returns at once. It also means a failure later in this method leaves the class marked
		// done, and it is never retried.
		isInitializedMfsDevicePage = true;
		// The inherited class's links are completed first, so its features exist before this class
		// lists its own.
		initLinksMFSStatement();

		EClass ec = classMfsDevicePage;
		List lst = (List) ((EGeneralizableElement) ec).getESuper();
		// The supertype is added only once, because the flag above stops a second pass.
		lst.add(getEMetaObject(24));
 		lst = (List) getEMetaObjects();
		// Registers the class in this package's metaobject list, and the flag is what keeps it
		// from appearing twice.
		lst.add(classMfsDevicePage);

		//Create Attributes
		EDataStructure eds = (EDataStructure) classMfsDevicePage;
		// Attributes are listed in the same order as the ids given when the class was created.
		lst = eds.getEAttributes();
		lst.add(getMFSDevicePage_Fill());
		lst.add(getMFSDevicePage_MultiplePhysicalPageInput());

		//Create References
		EStructure es = (EStructure) eds;
		lst = (List) es.getEReferences();
		lst.add(getMFSDevicePage_PhysicalPages());
		return classMfsDevicePage;
	}
	
	//Initialization of attribute "fill"
	private EAttribute initFeatureMFSDevicePageFill() {
		//Attribute Initialization
		EAttribute ea = getMFSDevicePage_Fill();

		// Metaobject index 48 is also used for extendedGraphicCharacterSet and programmedSymbol,
		// so these three attributes share one data type.
		initStructuralFeature(ea, 
			(EClassifier) ((InternalEPackage)ePackage).getEMetaObject(48),
			"fill",
			"MFSDevicePage",
			"com.ibm.etools.mfs",
			false, //isMany
			false, //isRequired
			false, //isDerived
			true //isChangeable
		);

		return ea;
	}

	//Initialization of attribute "multiplePhysicalPageInput"
	private EAttribute initFeatureMFSDevicePageMultiplePhysicalPageInput() {
		//Attribute Initialization
		EAttribute ea = getMFSDevicePage_MultiplePhysicalPageInput();

		// Index 37 is shared with "mixed" and "card".
		initStructuralFeature(ea, 
			(EClassifier) ((InternalEPackage)ePackage).getEMetaObject(37),
			"multiplePhysicalPageInput",
			"MFSDevicePage",
			"com.ibm.etools.mfs",
			false, //isMany
			false, //isRequired
			false, //isDerived
			true //isChangeable
		);

		return ea;
	}

	//Initialization of reference "physicalPages"
	private EReference initFeatureMFSDevicePagePhysicalPages() {
		//Reference Initialization
		EReference er = getMFSDevicePage_PhysicalPages();
		// The target type is this package's MFSPhysicalPage, and isMany makes the reference a
		// list.
		initStructuralFeature(er,
			getMFSPhysicalPage(),
			"physicalPages",
			"MFSDevicePage",
			"com.ibm.etools.mfs",
			true, //isMany
			false, //isRequired
			false, //isDerived
			true //isChangeable
		);

		initReference(er, null /*container*/, true /*ordered*/, true /*unique*/);	
		return er;
	}

	//Create a class
	protected EClass createMFSDivision() {
		//Return the class if it was already created
		if (classMfsDivision != null) return classMfsDivision;

		//Creating a class
		classMfsDivision = (EClass)((EPackage)ePackage).eCreateInstance(2);

		//Create Attributes
		EAttribute ea;
		// Own features take ids 0 and 1 for the attributes and 2 for the reference. Inherited
		// features continue from 3.
		ea = (EAttribute)((EPackage)ePackage).eCreateInstance(0);
		((InternalEClassifier)classMfsDivision).addEFeature(ea, "type",0);
		ea = (EAttribute)((EPackage)ePackage).eCreateInstance(0);
		((InternalEClassifier)classMfsDivision).addEFeature(ea, "compression",1);

		//Create References
		EReference er = (EReference)((EPackage)ePackage).eCreateInstance(29);
		((InternalEClassifier)classMfsDivision).addEFeature(er, "devicePages",2);
		
		return classMfsDivision;
	}

	//Creating inherited Attributes
	protected EClass addInheritedFeaturesMFSDivision() {
		// Must run after createMFSDivision, because classMfsDivision is dereferenced here. The ids
		// 3 and 4 follow the own features 0 to 2, so the two inherited features from MFSStatement
		// come last.
		EAttribute ea;
		ea = getMFSStatement_Label();
		((InternalEClassifier)classMfsDivision).addEFeature(ea, "label",3);
		ea = getMFSStatement_Comments();
		((InternalEClassifier)classMfsDivision).addEFeature(ea, "comments",4);
		return classMfsDivision;
	}

	//Class Initialization
	protected EClass initClassMFSDivision() {
		// Same ecore lookup as for MFSDevicePage, and it fails in the same ways if the package is
		// absent or of another type.
		InternalEPackage iep = (EcorePackage)RefRegister.getPackage("ecore.xmi");
		initClass(classMfsDivision,
			     (EClass) iep.getEMetaObject(2),
			     (class$com$ibm$etools$mfs$MFSDivision == null
			       ? (class$com$ibm$etools$mfs$MFSDivision = class$("com.ibm.etools.mfs.MFSDivision"))
			       : class$com$ibm$etools$mfs$MFSDivision),
			     "MFSDivision",
			     "com.ibm.etools.mfs"
		);
		return classMfsDivision;
	}
	
	//Link initialization
	protected EClass initLinksMFSDivision() {
		if (isInitializedMfsDivision) return classMfsDivision;
		// The flag is set before recursing, for the same loop-breaking reason as in
		// initLinksMFSDevicePage.
		isInitializedMfsDivision = true;
		// Like MFSDevicePage, this class depends on MFSStatement's links, and its inherited label
		// and comments come from there.
		initLinksMFSStatement();

		EClass ec = classMfsDivision;
		List lst = (List) ((EGeneralizableElement) ec).getESuper();
		// Takes the same supertype metaobject, index 24, as MFSDevicePage.
		lst.add(getEMetaObject(24));
 		lst = (List) getEMetaObjects();
		lst.add(classMfsDivision);

		//Create Attributes
		EDataStructure eds = (EDataStructure) classMfsDivision;
		lst = eds.getEAttributes();
		// Order matches the creation ids: type 0 and compression 1.
		lst.add(getMFSDivision_Type());
		lst.add(getMFSDivision_Compression());

		//Create References
		EStructure es = (EStructure) eds;
		lst = (List) es.getEReferences();
		// devicePages is the only reference, and it has id 2.
		lst.add(getMFSDivision_DevicePages());
		return classMfsDivision;
	}
	
	//Initialization of attribute "type"
	private EAttribute initFeatureMFSDivisionType() {
		//Attribute Initialization
		EAttribute ea = getMFSDivision_Type();

		// The type is taken from this package's own MFSFormatType rather than an ecore metaobject.
		initStructuralFeature(ea, 
			getMFSFormatType(),
			"type",
			"MFSDivision",
			"com.ibm.etools.mfs",
			false, //isMany
			false, //isRequired
			false, //isDerived
			true //isChangeable
		);

		return ea;
	}

	//Initialization of attribute "compression"
	private EAttribute initFeatureMFSDivisionCompression() {
		//Attribute Initialization
		EAttribute ea = getMFSDivision_Compression();

		// The type is this package's MFSCompression.
		initStructuralFeature(ea, 
			getMFSCompression(),
			"compression",
			"MFSDivision",
			"com.ibm.etools.mfs",
			false, //isMany
			false, //isRequired
			false, //isDerived
			true //isChangeable
		);

		return ea;
	}

	//Initialization of reference "devicePages"
	private EReference initFeatureMFSDivisionDevicePages() {
		//Reference Initialization
		EReference er = getMFSDivision_DevicePages();
		// Links MFSDivision to many MFSDevicePage objects, ordered and unique.
		initStructuralFeature(er,
			getMFSDevicePage(),
			"devicePages",
			"MFSDivision",
			"com.ibm.etools.mfs",
			true, //isMany
			false, //isRequired
			false, //isDerived
			true //isChangeable
		);

		initReference(er, null /*container*/, true /*ordered*/, true /*unique*/);	
		return er;
	}

	//Create a class
	protected EClass createMFSExit() {
		//Return the class if it was already created
		if (classMfsExit != null) return classMfsExit;

		//Creating a class
		classMfsExit = (EClass)((EPackage)ePackage).eCreateInstance(2);

		//Create Attributes
		EAttribute ea;
		// number and vector take ids 0 and 1, and MFSExit has no references.
		ea = (EAttribute)((EPackage)ePackage).eCreateInstance(0);
		((InternalEClassifier)classMfsExit).addEFeature(ea, "number",0);
		ea = (EAttribute)((EPackage)ePackage).eCreateInstance(0);
		((InternalEClassifier)classMfsExit).addEFeature(ea, "vector",1);

		return classMfsExit;
	}

	//Creating inherited Attributes
	protected EClass addInheritedFeaturesMFSExit() {
		// MFSExit has no supertype here, so it has nothing inherited to add.
		return classMfsExit;
	}

	//Class Initialization
	protected EClass initClassMFSExit() {
		InternalEPackage iep = (EcorePackage)RefRegister.getPackage("ecore.xmi");
		initClass(classMfsExit,
			     (EClass) iep.getEMetaObject(2),
			     (class$com$ibm$etools$mfs$MFSExit == null
			       ? (class$com$ibm$etools$mfs$MFSExit = class$("com.ibm.etools.mfs.MFSExit"))
			       : class$com$ibm$etools$mfs$MFSExit),
			     "MFSExit",
			     "com.ibm.etools.mfs"
		);
		return classMfsExit;
	}
	
	//Link initialization
	protected EClass initLinksMFSExit() {
		if (isInitializedMfsExit) return classMfsExit;
		isInitializedMfsExit = true;

 		// With no supertype, this step neither calls initLinksMFSStatement nor touches getESuper.
 		List lst = (List) getEMetaObjects();
		lst.add(classMfsExit);

		//Create Attributes
		EDataStructure eds = (EDataStructure) classMfsExit;
		lst = eds.getEAttributes();
		// Order matches the creation ids: number 0 and vector 1.
		lst.add(getMFSExit_Number());
		lst.add(getMFSExit_Vector());
		return classMfsExit;
	}
	
	//Initialization of attribute "number"
	private EAttribute initFeatureMFSExitNumber() {
		//Attribute Initialization
		EAttribute ea = getMFSExit_Number();

		// Index 42 is used for both number and vector, so the two share one data type.
		initStructuralFeature(ea, 
			(EClassifier) ((InternalEPackage)ePackage).getEMetaObject(42),
			"number",
			"MFSExit",
			"com.ibm.etools.mfs",
			false, //isMany
			false, //isRequired
			false, //isDerived
			true //isChangeable
		);

		return ea;
	}

	//Initialization of attribute "vector"
	private EAttribute initFeatureMFSExitVector() {
		//Attribute Initialization
		EAttribute ea = getMFSExit_Vector();

		initStructuralFeature(ea, 
			(EClassifier) ((InternalEPackage)ePackage).getEMetaObject(42),
			"vector",
			"MFSExit",
			"com.ibm.etools.mfs",
			false, //isMany
			false, //isRequired
			false, //isDerived
			true //isChangeable
		);

		return ea;
	}

	//Create a class
	protected EClass createMFSExtendedAttributes() {
		//Return the class if it was already created
		if (classMfsExtendedAttributes != null) return classMfsExtendedAttributes;

		//Creating a class
		classMfsExtendedAttributes = (EClass)((EPackage)ePackage).eCreateInstance(2);

		//Create Attributes
		EAttribute ea;
		// Ids run from 0 to 6 in the same order the attributes are later listed in
		// initLinksMFSExtendedAttributes.
		ea = (EAttribute)((EPackage)ePackage).eCreateInstance(0);
		((InternalEClassifier)classMfsExtendedAttributes).addEFeature(ea, "color",0);
		ea = (EAttribute)((EPackage)ePackage).eCreateInstance(0);
		((InternalEClassifier)classMfsExtendedAttributes).addEFeature(ea, "extendedGraphicCharacterSet",1);
		ea = (EAttribute)((EPackage)ePackage).eCreateInstance(0);
		((InternalEClassifier)classMfsExtendedAttributes).addEFeature(ea, "highlighting",2);
		ea = (EAttribute)((EPackage)ePackage).eCreateInstance(0);
		((InternalEClassifier)classMfsExtendedAttributes).addEFeature(ea, "mixed",3);
		ea = (EAttribute)((EPackage)ePackage).eCreateInstance(0);
		((InternalEClassifier)classMfsExtendedAttributes).addEFeature(ea, "outlining",4);
		ea = (EAttribute)((EPackage)ePackage).eCreateInstance(0);
		((InternalEClassifier)classMfsExtendedAttributes).addEFeature(ea, "programmedSymbol",5);
		ea = (EAttribute)((EPackage)ePackage).eCreateInstance(0);
		((InternalEClassifier)classMfsExtendedAttributes).addEFeature(ea, "validation",6);

		return classMfsExtendedAttributes;
	}

	//Creating inherited Attributes
	protected EClass addInheritedFeaturesMFSExtendedAttributes() {
		// MFSExtendedAttributes has no supertype, so it has nothing inherited to add.
		return classMfsExtendedAttributes;
	}

	//Class Initialization
	protected EClass initClassMFSExtendedAttributes() {
		InternalEPackage iep = (EcorePackage)RefRegister.getPackage("ecore.xmi");
		initClass(classMfsExtendedAttributes,
			     (EClass) iep.getEMetaObject(2),
			     (class$com$ibm$etools$mfs$MFSExtendedAttributes == null
			       ? (class$com$ibm$etools$mfs$MFSExtendedAttributes = class$("com.ibm.etools.mfs.MFSExtendedAttributes"))
			       : class$com$ibm$etools$mfs$MFSExtendedAttributes),
			     "MFSExtendedAttributes",
			     "com.ibm.etools.mfs"
		);
		return classMfsExtendedAttributes;
	}
	
	//Link initialization
	protected EClass initLinksMFSExtendedAttributes() {
		if (isInitializedMfsExtendedAttributes) return classMfsExtendedAttributes;
		isInitializedMfsExtendedAttributes = true;

 		// The class has no supertype, so only registration and attributes are set up here.
 		List lst = (List) getEMetaObjects();
		lst.add(classMfsExtendedAttributes);

		//Create Attributes
		EDataStructure eds = (EDataStructure) classMfsExtendedAttributes;
		lst = eds.getEAttributes();
		// These seven entries are kept in creation-id order, from color 0 to validation 6.
		lst.add(getMFSExtendedAttributes_Color());
		lst.add(getMFSExtendedAttributes_ExtendedGraphicCharacterSet());
		lst.add(getMFSExtendedAttributes_Highlighting());
		lst.add(getMFSExtendedAttributes_Mixed());
		lst.add(getMFSExtendedAttributes_Outlining());
		lst.add(getMFSExtendedAttributes_ProgrammedSymbol());
		lst.add(getMFSExtendedAttributes_Validation());

		return classMfsExtendedAttributes;
	}
	
	//Initialization of attribute "color"
	private EAttribute initFeatureMFSExtendedAttributesColor() {
		//Attribute Initialization
		EAttribute ea = getMFSExtendedAttributes_Color();

		// color, highlighting, outlining and validation use this package's own types. The other
		// three use ecore metaobjects.
		initStructuralFeature(ea, 
			getMFSColor(),
			"color",
			"MFSExtendedAttributes",
			"com.ibm.etools.mfs",
			false, //isMany
			false, //isRequired
			false, //isDerived
			true //isChangeable
		);

		return ea;
	}

	//Initialization of attribute "extendedGraphicCharacterSet"
	private EAttribute initFeatureMFSExtendedAttributesExtendedGraphicCharacterSet() {
		//Attribute Initialization
		EAttribute ea = getMFSExtendedAttributes_ExtendedGraphicCharacterSet();

		initStructuralFeature(ea, 
			(EClassifier) ((InternalEPackage)ePackage).getEMetaObject(48),
			"extendedGraphicCharacterSet",
			"MFSExtendedAttributes",
			"com.ibm.etools.mfs",
			false, //isMany
			false, //isRequired
			false, //isDerived
			true //isChangeable
		);

		return ea;
	}

	//Initialization of attribute "highlighting"
	private EAttribute initFeatureMFSExtendedAttributesHighlighting() {
		//Attribute Initialization
		EAttribute ea = getMFSExtendedAttributes_Highlighting();

		initStructuralFeature(ea, 
			getMFSHighlighting(),
			"highlighting",
			"MFSExtendedAttributes",
			"com.ibm.etools.mfs",
			false, //isMany
			false, //isRequired
			false, //isDerived
			true //isChangeable
		);

		return ea;
	}

	//Initialization of attribute "mixed"
	private EAttribute initFeatureMFSExtendedAttributesMixed() {
		//Attribute Initialization
		EAttribute ea = getMFSExtendedAttributes_Mixed();

		// Index 37 is shared with multiplePhysicalPageInput and card.
		initStructuralFeature(ea, 
			(EClassifier) ((InternalEPackage)ePackage).getEMetaObject(37),
			"mixed",
			"MFSExtendedAttributes",
			"com.ibm.etools.mfs",
			false, //isMany
			false, //isRequired
			false, //isDerived
			true //isChangeable
		);

		return ea;
	}

	//Initialization of attribute "outlining"
	private EAttribute initFeatureMFSExtendedAttributesOutlining() {
		//Attribute Initialization
		EAttribute ea = getMFSExtendedAttributes_Outlining();

		initStructuralFeature(ea, 
			getMFSOutlining(),
			"outlining",
			"MFSExtendedAttributes",
			"com.ibm.etools.mfs",
			false, //isMany
			false, //isRequired
			false, //isDerived
			true //isChangeable
		);

		return ea;
	}

	//Initialization of attribute "programmedSymbol"
	private EAttribute initFeatureMFSExtendedAttributesProgrammedSymbol() {
		//Attribute Initialization
		EAttribute ea = getMFSExtendedAttributes_ProgrammedSymbol();

		initStructuralFeature(ea, 
			(EClassifier) ((InternalEPackage)ePackage).getEMetaObject(48),
			"programmedSymbol",
			"MFSExtendedAttributes",
			"com.ibm.etools.mfs",
			false, //isMany
			false, //isRequired
			false, //isDerived
			true //isChangeable
		);

		return ea;
	}

	//Initialization of attribute "validation"
	private EAttribute initFeatureMFSExtendedAttributesValidation() {
		//Attribute Initialization
		EAttribute ea = getMFSExtendedAttributes_Validation();

		initStructuralFeature(ea, 
			getMFSValidation(),
			"validation",
			"MFSExtendedAttributes",
			"com.ibm.etools.mfs",
			false, //isMany
			false, //isRequired
			false, //isDerived
			true //isChangeable
		);

		return ea;
	}

	//Create a class
	protected EClass createMFSFeatures() {
		//Return the class if it was already created
		if (classMfsFeatures != null) return classMfsFeatures;

		//Creating a class
		classMfsFeatures = (EClass)((EPackage)ePackage).eCreateInstance(2);

		//Create Attributes
		EAttribute ea;
		// Ids run from 0 to 6, matching the order in initLinksMFSFeatures.
		ea = (EAttribute)((EPackage)ePackage).eCreateInstance(0);
		((InternalEClassifier)classMfsFeatures).addEFeature(ea, "card",0);
		ea = (EAttribute)((EPackage)ePackage).eCreateInstance(0);
		((InternalEClassifier)classMfsFeatures).addEFeature(ea, "dataEntryKeyboard",1);
		ea = (EAttribute)((EPackage)ePackage).eCreateInstance(0);
		((InternalEClassifier)classMfsFeatures).addEFeature(ea, "functionKeys",2);
		ea = (EAttribute)((EPackage)ePackage).eCreateInstance(0);
		((InternalEClassifier)classMfsFeatures).addEFeature(ea, "group",3);
		ea = (EAttribute)((EPackage)ePackage).eCreateInstance(0);
		((InternalEClassifier)classMfsFeatures).addEFeature(ea, "ignore",4);
		ea = (EAttribute)((EPackage)ePackage).eCreateInstance(0);
		((InternalEClassifier)classMfsFeatures).addEFeature(ea, "lineLength",5);
		ea = (EAttribute)((EPackage)ePackage).eCreateInstance(0);
		((InternalEClassifier)classMfsFeatures).addEFeature(ea, "pen",6);

		return classMfsFeatures;
	}

	//Creating inherited Attributes
	protected EClass addInheritedFeaturesMFSFeatures() {
		// MFSFeatures has no supertype, so it has nothing inherited to add.
		return classMfsFeatures;
	}

	//Class Initialization
	protected EClass initClassMFSFeatures() {
		InternalEPackage iep = (EcorePackage)RefRegister.getPackage("ecore.xmi");
		initClass(classMfsFeatures,
			     (EClass) iep.getEMetaObject(2),
			     (class$com$ibm$etools$mfs$MFSFeatures == null
			       ? (class$com$ibm$etools$mfs$MFSFeatures = class$("com.ibm.etools.mfs.MFSFeatures"))
			       : class$com$ibm$etools$mfs$MFSFeatures),
			     "MFSFeatures",
			     "com.ibm.etools.mfs"
		);
		return classMfsFeatures;
	}
	
	//Link initialization
	protected EClass initLinksMFSFeatures() {
		if (isInitializedMfsFeatures) return classMfsFeatures;
		isInitializedMfsFeatures = true;

 		// The class has no supertype, so only registration and attributes are set up here.
 		List lst = (List) getEMetaObjects();
		lst.add(classMfsFeatures);

		//Create Attributes
		EDataStructure eds = (EDataStructure) classMfsFeatures;
		lst = eds.getEAttributes();
		// Kept in creation-id order, from card 0 to pen 6.
		lst.add(getMFSFeatures_Card());
		lst.add(getMFSFeatures_DataEntryKeyboard());
		lst.add(getMFSFeatures_FunctionKeys());
		lst.add(getMFSFeatures_Group());
		lst.add(getMFSFeatures_Ignore());
		lst.add(getMFSFeatures_LineLength());
		lst.add(getMFSFeatures_Pen());

		return classMfsFeatures;
	}
	
	//Initialization of attribute "card"
	private EAttribute initFeatureMFSFeaturesCard() {
		//Attribute Initialization
		EAttribute ea = getMFSFeatures_Card();

		// Uses index 37, as do mixed and multiplePhysicalPageInput.
		initStructuralFeature(ea, 
			(EClassifier) ((InternalEPackage)ePackage).getEMetaObject(37),
			"card",
			"MFSFeatures",
			"com.ibm.etools.mfs",
			false, //isMany
			false, //isRequired
			false, //isDerived
			true //isChangeable
		);

		return ea;
	}

}
