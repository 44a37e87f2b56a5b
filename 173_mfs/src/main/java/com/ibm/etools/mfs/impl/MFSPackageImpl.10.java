package com.ibm.etools.mfs.impl;

import com.ibm.etools.emf.ecore.EAttribute;
import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EClassifier;
import com.ibm.etools.emf.ecore.EDataStructure;
import com.ibm.etools.emf.ecore.EEnum;
import com.ibm.etools.emf.ecore.EEnumLiteral;
import com.ibm.etools.emf.ecore.EGeneralizableElement;
import com.ibm.etools.emf.ecore.EPackage;
import com.ibm.etools.emf.ecore.EReference;
import com.ibm.etools.emf.ecore.EStructure;
import com.ibm.etools.emf.ecore.EcoreFactory;
import com.ibm.etools.emf.ecore.EcorePackage;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.ecore.InternalEPackage;
import com.ibm.etools.emf.ecore.impl.EPackageImpl;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.mfs.MFSPackage;

import java.util.List;

/**
 * Metadata for the com.ibm.etools.mfs model. Each classifier is built in phases: create (the
 * object and its features, by index), addInheritedFeatures (supertype features appended after the
 * own ones), initClass or initEnum (name and instance class), and initLinks (registration and
 * supertypes). The phases share the fields below, so each phase relies on the object made by the
 * create step.
 */
public class MFSPackageImpl extends EPackageImpl implements MFSPackage, EPackage {
	private EcorePackage ePackage = null;
	private EcoreFactory eFactory = null;
	
	private EClass classMfsPhysicalPage = null;
	private EClass classMfsPosition = null;
	private EClass classMfsSegment = null;
	private EClass classMfsStatement = null;
	private EClass classMfsTable = null;
	private EEnum classMfsColor = null;
	private EEnum classMfsCompression = null;
	
	private boolean isInitializedMfsPhysicalPage = false;
	private boolean isInitializedMfsPosition = false;
	private boolean isInitializedMfsSegment = false;
	private boolean isInitializedMfsStatement = false;
	private boolean isInitializedMfsTable = false;
	private boolean isInitializedMfsColor = false;

	/**
	 * Instance classes are looked up by name on first use and reused from then on. The ternaries
	 * in the initClass methods fill these fields lazily.
	 */
	static Class cachedMFSPhysicalPageClass;
	static Class cachedMFSPositionClass;
	static Class cachedMFSSegmentClass;
	static Class cachedMFSStatementClass;
	static Class cachedMFSTableClass;

	/**
	 * Uses classMfsPhysicalPage as it stands, so the class object must already be assigned when
	 * this runs.
	 */
	protected EClass initClassMFSPhysicalPage() {
		InternalEPackage ecore = (EcorePackage) RefRegister.getPackage("ecore.xmi");

		initClass(
			classMfsPhysicalPage,										// class
			(EClass) ecore.getEMetaObject(2),		// metaClass
			cachedMFSPhysicalPageClass == null ? cachedMFSPhysicalPageClass = class$("com.ibm.etools.mfs.MFSPhysicalPage") : cachedMFSPhysicalPageClass,					// instanceClass
			"MFSPhysicalPage",											// name
			"com.ibm.etools.mfs"										// packageName
		);
		
		return classMfsPhysicalPage;
	}
	
	/**
	 * The flag is set before any work, not after. A re-entrant call made through a linked
	 * classifier therefore returns at once instead of recursing or registering the class twice.
	 */
	protected EClass initLinksMFSPhysicalPage() {
		// Make sure we only run this method once.
		if (isInitializedMfsPhysicalPage)
			return classMfsPhysicalPage;
		isInitializedMfsPhysicalPage = true;
		
		List contents = getEMetaObjects();

		// The class is registered in this package's meta objects before its attribute and
		// reference lists are filled.
		contents.add(classMfsPhysicalPage);
		
		contents = ((EDataStructure) classMfsPhysicalPage).getEAttributes();
		contents.add(getMFSPhysicalPage_Cursor());
		
		contents = ((EStructure) classMfsPhysicalPage).getEReferences();
		contents.add(getMFSPhysicalPage_DeviceFields());

		return classMfsPhysicalPage;
	}
	
    /**
     * Typed by the classifier from getMFSCursor, so that classifier must be resolvable when this
     * runs.
     */
    private EAttribute initFeatureMFSPhysicalPageCursor() {
		EAttribute f = getMFSPhysicalPage_Cursor();
			initStructuralFeature(
			f,											// feature (EAttribute)
			(EClassifier) getMFSCursor(),		// type
			"cursor",									// name
			"MFSPhysicalPage",  						// class name
			"com.ibm.etools.mfs",		// package name
			false,
			false,
			false,
			true
			);
		
		return f;
	}

    /**
     * Unlike the attribute initializers, a reference also needs initReference after the common
     * structural setup.
     */
    private EReference initFeatureMFSPhysicalPageDeviceFields() {
		EReference f = getMFSPhysicalPage_DeviceFields();
			initStructuralFeature(
			f,											// feature (EReference)
			(EClassifier) getMFSDeviceField(),			// type
			"deviceFields",									// name
			"MFSPhysicalPage",  							// class name
			"com.ibm.etools.mfs",		// package name
			true,
			false,
			false,
			true
			);
		initReference(f, null, true, true);
		
		return f;
	}

	/**
	 * Memoized: a second call returns the same EClass and adds no duplicate features.
	 */
	protected EClass createMFSPosition() {
		if (classMfsPosition != null)
			return classMfsPosition;
		
		// The casts must match the kind of object each eCreateInstance index yields (2 for
		// classes, 0 for attributes, 29 for references, 9 for enums). A wrong index fails here
		// with a ClassCastException.
		EClass eClass = (EClass) ((EPackage) ePackage).eCreateInstance(2);
		classMfsPosition = eClass;

		// Add features in order
		((InternalEClassifier) classMfsPosition).addEFeature(
			(EAttribute) ((EPackage) ePackage).eCreateInstance(0),		// feature
			"row",			// name 
			0	// index 
		);
		
		((InternalEClassifier) classMfsPosition).addEFeature(
			(EAttribute) ((EPackage) ePackage).eCreateInstance(0),	// feature
			"column",	// name 
			1	// index 
		);
		
		return classMfsPosition;
	}

	/**
	 * MFSPosition has no supertype, so there are no inherited features to append.
	 */
	protected EClass addInheritedFeaturesMFSPosition() {
		return classMfsPosition;
	}

	protected EClass initClassMFSPosition() {
		InternalEPackage ecore = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		
		initClass(
			classMfsPosition,										// class
			(EClass) ecore.getEMetaObject(2),		// metaClass
			cachedMFSPositionClass == null ? cachedMFSPositionClass = class$("com.ibm.etools.mfs.MFSPosition") : cachedMFSPositionClass,					// instanceClass
			"MFSPosition",											// name
			"com.ibm.etools.mfs"										// packageName
		);
		
		return classMfsPosition;
	}
	
	protected EClass initLinksMFSPosition() {
		// Make sure we only run this method once.
		if (isInitializedMfsPosition)
			return classMfsPosition;
		isInitializedMfsPosition = true;
		
		List contents = getEMetaObjects();

		contents.add(classMfsPosition);
		
		contents = ((EDataStructure) classMfsPosition).getEAttributes();
		contents.add(getMFSPosition_Row());
		contents.add(getMFSPosition_Column());

		return classMfsPosition;
	}
	
    /**
     * Row and column share the same type, meta object 42 of the Ecore package.
     */
    private EAttribute initFeatureMFSPositionRow() {
		EAttribute f = getMFSPosition_Row();
			initStructuralFeature(
			f,											// feature (EAttribute)
			(EClassifier) ((InternalEPackage) ePackage).getEMetaObject(42),		// type
			"row",									// name
			"MFSPosition",  							// class name
			"com.ibm.etools.mfs",		// package name
			false,
			false,
			false,
			true
			);
		
		return f;
	}

    private EAttribute initFeatureMFSPositionColumn() {
		EAttribute f = getMFSPosition_Column();
			initStructuralFeature(
			f,											// feature (EAttribute)
			(EClassifier) ((InternalEPackage) ePackage).getEMetaObject(42),		// type
			"column",									// name
			"MFSPosition",  							// class name
			"com.ibm.etools.mfs",		// package name
			false,
			false,
			false,
			true
			);
		
		return f;
	}

	protected EClass createMFSSegment() {
		if (classMfsSegment != null)
			return classMfsSegment;
		
		EClass eClass = (EClass) ((EPackage) ePackage).eCreateInstance(2);
		classMfsSegment = eClass;

		// Add features in order
		((InternalEClassifier) classMfsSegment).addEFeature(
			(EAttribute) ((EPackage) ePackage).eCreateInstance(0),		// feature
			"exit",			// name 
			0	// index 
		);
		
		((InternalEClassifier) classMfsSegment).addEFeature(
			(EAttribute) ((EPackage) ePackage).eCreateInstance(0),	// feature
			"graphic",	// name 
			1	// index 
		);
		
		((InternalEClassifier) classMfsSegment).addEFeature(
			(EReference) ((EPackage) ePackage).eCreateInstance(29),	// feature
			"messageFields",	// name 
			2	// index 
		);
		
		return classMfsSegment;
	}

	/**
	 * Inherited features are numbered after the own features. MFSSegment has three (0 to 2), so
	 * label and comments take 3 and 4. Adding an own feature in createMFSSegment means shifting
	 * these indices.
	 */
	protected EClass addInheritedFeaturesMFSSegment() {
		EAttribute f;
		// Adds the feature objects that belong to MFSStatement, not copies of them. This call
		// therefore needs createMFSStatement to have run first.
		f = getMFSStatement_Label();
		((InternalEClassifier) classMfsSegment).addEFeature(
			f,											// feature
			"label",									// name
			3						// index
		);
	
		f = getMFSStatement_Comments();
		((InternalEClassifier) classMfsSegment).addEFeature(
			f,											// feature
			"comments",									// name
			4						// index
		);

		return classMfsSegment;
	}

	protected EClass initClassMFSSegment() {
		InternalEPackage ecore = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		
		initClass(
			classMfsSegment,										// class
			(EClass) ecore.getEMetaObject(2),		// metaClass
			cachedMFSSegmentClass == null ? cachedMFSSegmentClass = class$("com.ibm.etools.mfs.MFSSegment") : cachedMFSSegmentClass,					// instanceClass
			"MFSSegment",											// name
			"com.ibm.etools.mfs"										// packageName
		);
		
		return classMfsSegment;
	}
	
	/**
	 * Order matters: the statement links come first, so its attributes are registered before this
	 * class names a supertype.
	 */
	protected EClass initLinksMFSSegment() {
		// Make sure we only run this method once.
		if (isInitializedMfsSegment)
			return classMfsSegment;
		isInitializedMfsSegment = true;
		
		initLinksMFSStatement();
		
		List contents = ((EGeneralizableElement) classMfsSegment).getESuper();
		// The supertype is found by its position in this package's meta objects. Reordering the
		// registrations changes which classifier index 24 returns.
		contents.add(getEMetaObject(24));

		contents = getEMetaObjects();
		contents.add(classMfsSegment);
		
		contents = ((EDataStructure) classMfsSegment).getEAttributes();
		contents.add(getMFSSegment_Exit());
		contents.add(getMFSSegment_Graphic());
		
		contents = ((EStructure) classMfsSegment).getEReferences();
		contents.add(getMFSSegment_MessageFields());

		return classMfsSegment;
	}
	
    private EAttribute initFeatureMFSSegmentExit() {
		EAttribute f = getMFSSegment_Exit();
			initStructuralFeature(
			f,											// feature (EAttribute)
			(EClassifier) getMFSExit(),		// type
			"exit",									// name
			"MFSSegment",  							// class name
			"com.ibm.etools.mfs",		// package name
			false,
			false,
			false,
			true
			);
		
		return f;
	}

    private EAttribute initFeatureMFSSegmentGraphic() {
		EAttribute f = getMFSSegment_Graphic();
			initStructuralFeature(
			f,											// feature (EAttribute)
			(EClassifier) ((InternalEPackage) ePackage).getEMetaObject(37),		// type
			"graphic",									// name
			"MFSSegment",  							// class name
			"com.ibm.etools.mfs",		// package name
			false,
			false,
			false,
			true
			);
		
		return f;
	}

    private EReference initFeatureMFSSegmentMessageFields() {
		EReference f = getMFSSegment_MessageFields();
			initStructuralFeature(
			f,											// feature (EReference)
			(EClassifier) getMFSMessageField(),			// type
			"messageFields",									// name
			"MFSSegment",  							// class name
			"com.ibm.etools.mfs",		// package name
			true,
			false,
			false,
			true
			);
		initReference(f, null, true, true);
		
		return f;
	}

	protected EClass createMFSStatement() {
		if (classMfsStatement != null)
			return classMfsStatement;
		
		EClass eClass = (EClass) ((EPackage) ePackage).eCreateInstance(2);
		classMfsStatement = eClass;

		// Add features in order
		((InternalEClassifier) classMfsStatement).addEFeature(
			(EAttribute) ((EPackage) ePackage).eCreateInstance(0),		// feature
			"label",			// name 
			0	// index 
		);
		
		((InternalEClassifier) classMfsStatement).addEFeature(
			(EAttribute) ((EPackage) ePackage).eCreateInstance(0),	// feature
			"comments",	// name 
			1	// index 
		);
		
		return classMfsStatement;
	}

	protected EClass addInheritedFeaturesMFSStatement() {
		return classMfsStatement;
	}

	protected EClass initClassMFSStatement() {
		InternalEPackage ecore = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		
		initClass(
			classMfsStatement,										// class
			(EClass) ecore.getEMetaObject(2),		// metaClass
			cachedMFSStatementClass == null ? cachedMFSStatementClass = class$("com.ibm.etools.mfs.MFSStatement") : cachedMFSStatementClass,					// instanceClass
			"MFSStatement",											// name
			"com.ibm.etools.mfs"										// packageName
		);
		
		return classMfsStatement;
	}
	
	protected EClass initLinksMFSStatement() {
		// Make sure we only run this method once.
		if (isInitializedMfsStatement)
			return classMfsStatement;
		isInitializedMfsStatement = true;
		
		List contents = getEMetaObjects();

		contents.add(classMfsStatement);
		
		contents = ((EDataStructure) classMfsStatement).getEAttributes();
		contents.add(getMFSStatement_Label());
		contents.add(getMFSStatement_Comments());

		return classMfsStatement;
	}
	
    /**
     * Label and comments share the same type, meta object 48 of the Ecore package.
     */
    private EAttribute initFeatureMFSStatementLabel() {
		EAttribute f = getMFSStatement_Label();
			initStructuralFeature(
			f,											// feature (EAttribute)
			(EClassifier) ((InternalEPackage) ePackage).getEMetaObject(48),		// type
			"label",									// name
			"MFSStatement",  							// class name
			"com.ibm.etools.mfs",		// package name
			false,
			false,
			false,
			true
			);
		
		return f;
	}

    private EAttribute initFeatureMFSStatementComments() {
		EAttribute f = getMFSStatement_Comments();
			initStructuralFeature(
			f,											// feature (EAttribute)
			(EClassifier) ((InternalEPackage) ePackage).getEMetaObject(48),		// type
			"comments",									// name
			"MFSStatement",  							// class name
			"com.ibm.etools.mfs",		// package name
			false,
			false,
			false,
			true
			);
		
		return f;
	}

	protected EClass createMFSTable() {
		if (classMfsTable != null)
			return classMfsTable;
		
		EClass eClass = (EClass) ((EPackage) ePackage).eCreateInstance(2);
		classMfsTable = eClass;

		// Add features in order
		((InternalEClassifier) classMfsTable).addEFeature(
			(EReference) ((EPackage) ePackage).eCreateInstance(29),	// feature
			"conditions",	// name 
			0	// index 
		);
		
		return classMfsTable;
	}

	/**
	 * MFSTable has one own feature (conditions, index 0), so the inherited label and comments take
	 * 1 and 2.
	 */
	protected EClass addInheritedFeaturesMFSTable() {
		EAttribute f;
		f = getMFSStatement_Label();
		((InternalEClassifier) classMfsTable).addEFeature(
			f,											// feature
			"label",									// name
			1						// index
		);
	
		f = getMFSStatement_Comments();
		((InternalEClassifier) classMfsTable).addEFeature(
			f,											// feature
			"comments",									// name
			2						// index
		);

		return classMfsTable;
	}

	protected EClass initClassMFSTable() {
		InternalEPackage ecore = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		
		initClass(
			classMfsTable,										// class
			(EClass) ecore.getEMetaObject(2),		// metaClass
			cachedMFSTableClass == null ? cachedMFSTableClass = class$("com.ibm.etools.mfs.MFSTable") : cachedMFSTableClass,					// instanceClass
			"MFSTable",											// name
			"com.ibm.etools.mfs"										// packageName
		);
		
		return classMfsTable;
	}
	
	protected EClass initLinksMFSTable() {
		// Make sure we only run this method once.
		if (isInitializedMfsTable)
			return classMfsTable;
		isInitializedMfsTable = true;
		
		// As with MFSSegment, the statement links must be in place before the supertype is added.
		initLinksMFSStatement();
		
		List contents = ((EGeneralizableElement) classMfsTable).getESuper();
		// This is the same positional lookup as for MFSSegment, so both classes depend on index 24
		// staying stable.
		contents.add(getEMetaObject(24));

		contents = getEMetaObjects();
		contents.add(classMfsTable);
		
		contents = ((EStructure) classMfsTable).getEReferences();
		contents.add(getMFSTable_Conditions());

		return classMfsTable;
	}
	
    private EReference initFeatureMFSTableConditions() {
		EReference f = getMFSTable_Conditions();
			initStructuralFeature(
			f,											// feature (EReference)
			(EClassifier) getMFSIfCondition(),			// type
			"conditions",									// name
			"MFSTable",  							// class name
			"com.ibm.etools.mfs",		// package name
			true,
			false,
			false,
			true
			);
		initReference(f, null, true, true);
		
		return f;
	}

	/**
	 * Memoized like the class creators. The literal indices 0 to 7 here must match the values
	 * given in the initLiteral methods and the order used in initLinksMFSColor.
	 */
	protected EEnum createMFSColor() {
		if (classMfsColor != null)
			return classMfsColor;
		
		// Enums come from index 9, the same number initClassMFSColor passes as the metaclass
		// index.
		EEnum eEnum = (EEnum) ((EPackage) ePackage).eCreateInstance(9);
		classMfsColor = eEnum;

		// Add Enum Literals.
		EEnumLiteral eEnumLiteral = eFactory.createEEnumLiteral();
		((InternalEClassifier) classMfsColor).addEFeature(
			eEnumLiteral,
			"blue",
			0
		);
		
		EEnumLiteral eEnumLiteral2 = eFactory.createEEnumLiteral();
		((InternalEClassifier) classMfsColor).addEFeature(
			eEnumLiteral2,
			"red",
			1
		);
		
		EEnumLiteral eEnumLiteral3 = eFactory.createEEnumLiteral();
		((InternalEClassifier) classMfsColor).addEFeature(
			eEnumLiteral3,
			"green",
			2
		);
		
		EEnumLiteral eEnumLiteral4 = eFactory.createEEnumLiteral();
		((InternalEClassifier) classMfsColor).addEFeature(
			eEnumLiteral4,
			"pink",
			3
		);
		
		EEnumLiteral eEnumLiteral5 = eFactory.createEEnumLiteral();
		((InternalEClassifier) classMfsColor).addEFeature(
			eEnumLiteral5,
			"turquoise",
			4
		);
		
		EEnumLiteral eEnumLiteral6 = eFactory.createEEnumLiteral();
		((InternalEClassifier) classMfsColor).addEFeature(
			eEnumLiteral6,
			"yellow",
			5
		);
		
		EEnumLiteral eEnumLiteral7 = eFactory.createEEnumLiteral();
		((InternalEClassifier) classMfsColor).addEFeature(
			eEnumLiteral7,
			"default",
			6
		);
		
		EEnumLiteral eEnumLiteral8 = eFactory.createEEnumLiteral();
		((InternalEClassifier) classMfsColor).addEFeature(
			eEnumLiteral8,
			"neutral",
			7
		);
		
		return classMfsColor;	
	}

	protected EEnum addInheritedFeaturesMFSColor() {
		if (classMfsColor != null)
			return classMfsColor;
		
		return classMfsColor;
	}

	/**
	 * Enums use initEnum with no instance class, unlike initClass for the EClasses.
	 */
	protected EEnum initClassMFSColor() {
		InternalEPackage ecore = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		
		initEnum(
			classMfsColor,										// class
			(EClass) ecore.getEMetaObject(9),		// metaClass
			"MFSColor",    									// name
			"com.ibm.etools.mfs" 								// packageName
		);
		
		return classMfsColor;
	}

	/**
	 * The guard flag makes this run once. Literals are added in value order, so a literal's
	 * position in getELiterals equals its value (blue is 0, neutral is 7).
	 */
	protected EEnum initLinksMFSColor() {
		if (isInitializedMfsColor)
			return classMfsColor;
		isInitializedMfsColor = true;
		
		// Enum Literals		
		List contents = classMfsColor.getELiterals();
		
		contents.add(getMFSColor_Blue());
		
		contents.add(getMFSColor_Red());
		
		contents.add(getMFSColor_Green());
		
		contents.add(getMFSColor_Pink());
		
		contents.add(getMFSColor_Turquoise());
		
		contents.add(getMFSColor_Yellow());
		
		contents.add(getMFSColor_Default());
		
		contents.add(getMFSColor_Neutral());
		
		// The enum is registered only after its literal list is complete.
		contents = getEMetaObjects();
		contents.add(classMfsColor);
		
		return classMfsColor;
	}
	
    /**
     * The value must equal the literal's index in createMFSColor and its position in
     * initLinksMFSColor. Changing one without the others gives two numberings for the same
     * literal.
     */
    private EEnumLiteral initLiteralMFSColorBlue() {
		EEnumLiteral enumLiteral = getMFSColor_Blue();
		initEnumLiteral(
			enumLiteral,   // enumLiteral
			0,   // value
			"blue",    // name
			"MFSColor",     // enum name
			"com.ibm.etools.mfs"     // package name
		);
		return enumLiteral;
	} 

    private EEnumLiteral initLiteralMFSColorRed() {
		EEnumLiteral enumLiteral = getMFSColor_Red();
		initEnumLiteral(
			enumLiteral,   // enumLiteral
			1,   // value
			"red",    // name
			"MFSColor",     // enum name
			"com.ibm.etools.mfs"     // package name
		);
		return enumLiteral;
	} 

    private EEnumLiteral initLiteralMFSColorGreen() {
		EEnumLiteral enumLiteral = getMFSColor_Green();
		initEnumLiteral(
			enumLiteral,   // enumLiteral
			2,   // value
			"green",    // name
			"MFSColor",     // enum name
			"com.ibm.etools.mfs"     // package name
		);
		return enumLiteral;
	} 

    private EEnumLiteral initLiteralMFSColorPink() {
		EEnumLiteral enumLiteral = getMFSColor_Pink();
		initEnumLiteral(
			enumLiteral,   // enumLiteral
			3,   // value
			"pink",    // name
			"MFSColor",     // enum name
			"com.ibm.etools.mfs"     // package name
		);
		return enumLiteral;
	} 

    private EEnumLiteral initLiteralMFSColorTurquoise() {
		EEnumLiteral enumLiteral = getMFSColor_Turquoise();
		initEnumLiteral(
			enumLiteral,   // enumLiteral
			4,   // value
			"turquoise",    // name
			"MFSColor",     // enum name
			"com.ibm.etools.mfs"     // package name
		);
		return enumLiteral;
	} 

    private EEnumLiteral initLiteralMFSColorYellow() {
		EEnumLiteral enumLiteral = getMFSColor_Yellow();
		initEnumLiteral(
			enumLiteral,   // enumLiteral
			5,   // value
			"yellow",    // name
			"MFSColor",     // enum name
			"com.ibm.etools.mfs"     // package name
		);
		return enumLiteral;
	} 

    private EEnumLiteral initLiteralMFSColorDefault() {
		EEnumLiteral enumLiteral = getMFSColor_Default();
		initEnumLiteral(
			enumLiteral,   // enumLiteral
			6,   // value
			"default",    // name
			"MFSColor",     // enum name
			"com.ibm.etools.mfs"     // package name
		);
		return enumLiteral;
	} 

    private EEnumLiteral initLiteralMFSColorNeutral() {
		EEnumLiteral enumLiteral = getMFSColor_Neutral();
		initEnumLiteral(
			enumLiteral,   // enumLiteral
			7,   // value
			"neutral",    // name
			"MFSColor",     // enum name
			"com.ibm.etools.mfs"     // package name
		);
		return enumLiteral;
	} 

	/**
	 * The literals fixed, short and all take indices 0, 1 and 2, in the order they are created.
	 */
	protected EEnum createMFSCompression() {
		if (classMfsCompression != null)
			return classMfsCompression;
		
		EEnum eEnum = (EEnum) ((EPackage) ePackage).eCreateInstance(9);
		classMfsCompression = eEnum;

		// Add Enum Literals.
		EEnumLiteral eEnumLiteral9 = eFactory.createEEnumLiteral();
		((InternalEClassifier) classMfsCompression).addEFeature(
			eEnumLiteral9,
			"fixed",
			0
		);
		
		EEnumLiteral eEnumLiteral10 = eFactory.createEEnumLiteral();
		((InternalEClassifier) classMfsCompression).addEFeature(
			eEnumLiteral10,
			"short",
			1
		);
		
		EEnumLiteral eEnumLiteral11 = eFactory.createEEnumLiteral();
		((InternalEClassifier) classMfsCompression).addEFeature(
			eEnumLiteral11,
			"all",
			2
		);
		
		return classMfsCompression;	
	}

	protected EEnum addInheritedFeaturesMFSCompression() {
		if (classMfsCompression != null)
			return classMfsCompression;
		
		return classMfsCompression;
	}


}
