package com.ibm.etools.ocm.impl;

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
import com.ibm.etools.ocm.OCMPackage;

import java.util.List;

public class OCMPackageImpl extends EPackageImpl implements OCMPackage, EPackage {
	private EcorePackage ePackage = null;

	private EClass classConnectionVisualInfo = null;
	private EClass classKeyedConstraint = null;
	private EClass classKeyedSize = null;
	private EClass classView = null;
	private EClass classOcmAbstractString = null;
	private EClass classOcmTranslatableString = null;
	private EClass classOcmConstantString = null;
	private EClass classNode = null;

	private boolean isInitializedConnectionVisualInfo = false;
	private boolean isInitializedKeyedConstraint = false;
	private boolean isInitializedKeyedSize = false;
	private boolean isInitializedView = false;
	private boolean isInitializedOcmAbstractString = false;
	private boolean isInitializedOcmTranslatableString = false;
	private boolean isInitializedOcmConstantString = false;

	// Lazily resolved interface classes, looked up through class$
	static Class class$com$ibm$etools$ocm$ConnectionVisualInfo;
	static Class class$com$ibm$etools$ocm$KeyedConstraint;
	static Class class$com$ibm$etools$ocm$KeyedSize;
	static Class class$com$ibm$etools$ocm$View;
	static Class class$com$ibm$etools$ocm$OCMAbstractString;
	static Class class$com$ibm$etools$ocm$OCMTranslatableString;
	static Class class$com$ibm$etools$ocm$OCMConstantString;

	/**
	 * The bend points attribute is typed by this package's ViewPoint classifier and carries the
	 * same true flag as visualInfos, unlike the other attributes here.
	 */
	private EAttribute initFeatureConnectionBendPointsVisualInfoBendPoints() {
		EAttribute result = getConnectionBendPointsVisualInfo_BendPoints();
		initStructuralFeature(result, getViewPoint(), "bendPoints", "ConnectionBendPointsVisualInfo", "com.ibm.etools.ocm", true, false, false, true);
		return result;
	}

	protected EClass createConnectionVisualInfo() {
		if (classConnectionVisualInfo != null)
			return classConnectionVisualInfo;
		// Returning the cached instance keeps each metaclass a single object, so features created
		// here and the getters used in the init methods all point at the same EClass.
		classConnectionVisualInfo = (EClass) ((EPackage) ePackage).eCreateInstance(2);
		return classConnectionVisualInfo;
	}

	/**
	 * Inherited features are appended after any local ones: "view" at slot 0 and "keyedValues" at
	 * slot 1, since ConnectionVisualInfo declares none of its own.
	 */
	protected EClass addInheritedFeaturesConnectionVisualInfo() {
		EReference inherited1 = getVisualInfo_View();
		((InternalEClassifier) classConnectionVisualInfo).addEFeature(inherited1, "view", 0);
		EReference inherited3 = getKeyedValueHolder_KeyedValues();
		((InternalEClassifier) classConnectionVisualInfo).addEFeature(inherited3, "keyedValues", 1);
		return classConnectionVisualInfo;
	}

	protected EClass initClassConnectionVisualInfo() {
		InternalEPackage iep;
		iep = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		// Every class here is registered as an instance of the Ecore meta-object at index 2 of the
		// "ecore.xmi" package, the same index used with eCreateInstance to build the class
		// objects, and the Java interface is resolved once and cached in its static field.
		this.initClass(classConnectionVisualInfo, (EClass) iep.getEMetaObject(2), ((class$com$ibm$etools$ocm$ConnectionVisualInfo == null) ? (class$com$ibm$etools$ocm$ConnectionVisualInfo = class$("com.ibm.etools.ocm.ConnectionVisualInfo")) : class$com$ibm$etools$ocm$ConnectionVisualInfo), "ConnectionVisualInfo", "com.ibm.etools.ocm");
		return classConnectionVisualInfo;
	}

	protected EClass initLinksConnectionVisualInfo() {
		if (isInitializedConnectionVisualInfo)
			return classConnectionVisualInfo;
		// The flag is set before any other work, so a second call, including one reached through a
		// supertype's chain, returns at once and the class is not added twice to the meta-object
		// lists.
		isInitializedConnectionVisualInfo = true;
		// The supertype's links are set up first, so its meta-object is registered before this
		// class names it as a supertype and adds itself after it in the meta-object list.
		initLinksVisualInfo();
		((List) ((EGeneralizableElement) classConnectionVisualInfo).getESuper()).add(this.getEMetaObject(2));
		((List) getEMetaObjects()).add(classConnectionVisualInfo);
		return classConnectionVisualInfo;
	}

	/** ****************** Class definition, KeyedConstraint ********************* */
	protected EClass createKeyedConstraint() {
		if (classKeyedConstraint != null)
			return classKeyedConstraint;
		// The "value" feature takes slot 0 and the inherited "key" is added later at slot 1, so
		// local features come before inherited ones in this class's feature order.
		classKeyedConstraint = (EClass) ((EPackage) ePackage).eCreateInstance(2);
		EAttribute valueAttr = (EAttribute) ((EPackage) ePackage).eCreateInstance(0);
		((InternalEClassifier) classKeyedConstraint).addEFeature(valueAttr, "value", 0);
		return classKeyedConstraint;
	}

	protected EClass addInheritedFeaturesKeyedConstraint() {
		// The inherited "key" attribute is the same object KeyedValue owns; it is only listed here
		// at slot 1, not copied.
		EAttribute inheritedAttr = getKeyedValue_Key();
		((InternalEClassifier) classKeyedConstraint).addEFeature(inheritedAttr, "key", 1);
		return classKeyedConstraint;
	}

	protected EClass initClassKeyedConstraint() {
		InternalEPackage iep;
		iep = (EcorePackage) RefRegister.getPackage("ecore.xmi");

		this.initClass(classKeyedConstraint, (EClass) iep.getEMetaObject(2), ((class$com$ibm$etools$ocm$KeyedConstraint == null) ? (class$com$ibm$etools$ocm$KeyedConstraint = class$("com.ibm.etools.ocm.KeyedConstraint")) : class$com$ibm$etools$ocm$KeyedConstraint), "KeyedConstraint", "com.ibm.etools.ocm");
		return classKeyedConstraint;
	}

	protected EClass initLinksKeyedConstraint() {
		if (isInitializedKeyedConstraint)
			return classKeyedConstraint;
		isInitializedKeyedConstraint = true;
		// Both KeyedConstraint and KeyedSize pull in KeyedValue's links before adding meta-object
		// 4 as their supertype; the flag inside initLinksKeyedValue keeps this from running twice.
		initLinksKeyedValue();
		((List) ((EGeneralizableElement) classKeyedConstraint).getESuper()).add(this.getEMetaObject(4));
		((List) getEMetaObjects()).add(classKeyedConstraint);
		((List) ((EDataStructure) classKeyedConstraint).getEAttributes()).add(getKeyedConstraint_Value());
		return classKeyedConstraint;
	}

	private EAttribute initFeatureKeyedConstraintValue() {
		EAttribute result = getKeyedConstraint_Value();
		// The value's type comes from this package's own ViewRectangle classifier, while KeyedSize
		// uses ViewDimension for its value.
		initStructuralFeature(result, getViewRectangle(), "value", "KeyedConstraint", "com.ibm.etools.ocm", false, false, false, true);
		return result;
	}

	/** ****************** Class definition, KeyedSize ********************* */
	protected EClass createKeyedSize() {
		if (classKeyedSize != null)
			return classKeyedSize;
		classKeyedSize = (EClass) ((EPackage) ePackage).eCreateInstance(2);
		EAttribute valueAttr = (EAttribute) ((EPackage) ePackage).eCreateInstance(0);
		((InternalEClassifier) classKeyedSize).addEFeature(valueAttr, "value", 0);
		return classKeyedSize;
	}

	protected EClass addInheritedFeaturesKeyedSize() {
		EAttribute inheritedAttr = getKeyedValue_Key();
		((InternalEClassifier) classKeyedSize).addEFeature(inheritedAttr, "key", 1);
		return classKeyedSize;
	}

	protected EClass initClassKeyedSize() {
		InternalEPackage iep;
		iep = (EcorePackage) RefRegister.getPackage("ecore.xmi");

		this.initClass(classKeyedSize, (EClass) iep.getEMetaObject(2), ((class$com$ibm$etools$ocm$KeyedSize == null) ? (class$com$ibm$etools$ocm$KeyedSize = class$("com.ibm.etools.ocm.KeyedSize")) : class$com$ibm$etools$ocm$KeyedSize), "KeyedSize", "com.ibm.etools.ocm");
		return classKeyedSize;
	}

	protected EClass initLinksKeyedSize() {
		if (isInitializedKeyedSize)
			return classKeyedSize;
		isInitializedKeyedSize = true;
		initLinksKeyedValue();
		((List) ((EGeneralizableElement) classKeyedSize).getESuper()).add(this.getEMetaObject(4));
		((List) getEMetaObjects()).add(classKeyedSize);
		((List) ((EDataStructure) classKeyedSize).getEAttributes()).add(getKeyedSize_Value());
		return classKeyedSize;
	}

	private EAttribute initFeatureKeyedSizeValue() {
		EAttribute result = getKeyedSize_Value();
		initStructuralFeature(result, getViewDimension(), "value", "KeyedSize", "com.ibm.etools.ocm", false, false, false, true);
		return result;
	}

	/** ****************** Class definition, View ********************* */

	protected EClass createView() {
		if (classView != null)
			return classView;
		classView = (EClass) ((EPackage) ePackage).eCreateInstance(2);
		EAttribute nameAttribute = (EAttribute) ((EPackage) ePackage).eCreateInstance(0);
		((InternalEClassifier) classView).addEFeature(nameAttribute, "name", 0);
		EAttribute paletteURIAttribute = (EAttribute) ((EPackage) ePackage).eCreateInstance(0);
		((InternalEClassifier) classView).addEFeature(paletteURIAttribute, "paletteURI", 1);
		// Index 29 creates an EReference where index 0 creates an EAttribute, and the slot numbers
		// 0, 1 and 2 give the order of View's features.
		EReference visualInfosRef = (EReference) ((EPackage) ePackage).eCreateInstance(29);
		((InternalEClassifier) classView).addEFeature(visualInfosRef, "visualInfos", 2);
		return classView;
	}

	/**
	 * View has no supertype, so it adds no inherited features.
	 */
	protected EClass addInheritedFeaturesView() {
		return classView;
	}

	protected EClass initClassView() {
		InternalEPackage iep;
		iep = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		this.initClass(classView, (EClass) iep.getEMetaObject(2), ((class$com$ibm$etools$ocm$View == null) ? (class$com$ibm$etools$ocm$View = class$("com.ibm.etools.ocm.View")) : class$com$ibm$etools$ocm$View), "View", "com.ibm.etools.ocm");
		return classView;
	}

	/**
	 * Unlike the subclasses, View links no supertype before it registers itself and its own
	 * features.
	 */
	protected EClass initLinksView() {
		if (isInitializedView)
			return classView;
		isInitializedView = true;
		((List) this.getEMetaObjects()).add(classView);
		List eAttributes = ((EDataStructure) classView).getEAttributes();
		eAttributes.add(getView_Name());
		eAttributes.add(getView_PaletteURI());
		((List) ((EStructure) classView).getEReferences()).add(getView_VisualInfos());
		return classView;
	}

	private EAttribute initFeatureViewName() {
		EAttribute result = getView_Name();
		// Meta-object 48 of the Ecore package is the type shared by every string-like attribute in
		// this package: name, paletteURI, key, bundleName, bundleURL and string.
		EClassifier type = (EClassifier) ((InternalEPackage) ePackage).getEMetaObject(48);
		initStructuralFeature(result, type, "name", "View", "com.ibm.etools.ocm", false, false, false, true);
		return result;
	}

	private EAttribute initFeatureViewPaletteURI() {
		EAttribute result = getView_PaletteURI();
		EClassifier type = (EClassifier) ((InternalEPackage) ePackage).getEMetaObject(48);
		initStructuralFeature(result, type, "paletteURI", "View", "com.ibm.etools.ocm", false, false, false, true);
		return result;
	}

	private EReference initFeatureViewVisualInfos() {
		EReference result = getView_VisualInfos();
		// The true flag here and on bendPoints sets these features apart from the single-valued
		// ones, whose same flag is false.
		initStructuralFeature(result, getVisualInfo(), "visualInfos", "View", "com.ibm.etools.ocm", true, false, false, true);
		// This reference is paired with VisualInfo's "view" feature, so the two ends are tied to
		// each other.
		initReference(result, getVisualInfo_View(), true, false);
		return result;
	}

	/** ****************** Class definition, OCMAbstractString ********************* */
	protected EClass createOCMAbstractString() {
		if (classOcmAbstractString != null)
			return classOcmAbstractString;
		classOcmAbstractString = (EClass) ((EPackage) ePackage).eCreateInstance(2);
		return classOcmAbstractString;
	}

	/**
	 * OCMAbstractString declares and inherits no features; it serves only as the shared supertype,
	 * meta-object 12, for the translatable and constant strings.
	 */
	protected EClass addInheritedFeaturesOCMAbstractString() {
		return classOcmAbstractString;
	}

	protected EClass initClassOCMAbstractString() {
		InternalEPackage iep;
		iep = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		this.initClass(classOcmAbstractString, (EClass) iep.getEMetaObject(2), ((class$com$ibm$etools$ocm$OCMAbstractString == null) ? (class$com$ibm$etools$ocm$OCMAbstractString = class$("com.ibm.etools.ocm.OCMAbstractString")) : class$com$ibm$etools$ocm$OCMAbstractString), "OCMAbstractString", "com.ibm.etools.ocm");
		return classOcmAbstractString;
	}

	/**
	 * With no supertype or own features, linking only registers this class in the meta-object
	 * list, once.
	 */
	protected EClass initLinksOCMAbstractString() {
		if (isInitializedOcmAbstractString)
			return classOcmAbstractString;
		isInitializedOcmAbstractString = true;
		((List) getEMetaObjects()).add(classOcmAbstractString);
		return classOcmAbstractString;
	}

	/** ****************** Class definition, OCMTranslatableString ********************* */
	protected EClass createOCMTranslatableString() {
		if (classOcmTranslatableString != null)
			return classOcmTranslatableString;
		// Slots 0 to 2 give the order key, bundleName, bundleURL, matching the order the
		// attributes are added in initLinksOCMTranslatableString.
		classOcmTranslatableString = (EClass) ((EPackage) ePackage).eCreateInstance(2);
		EAttribute keyAttr = (EAttribute) ((EPackage) ePackage).eCreateInstance(0);
		((InternalEClassifier) classOcmTranslatableString).addEFeature(keyAttr, "key", 0);
		EAttribute BundleNameAttr = (EAttribute) ((EPackage) ePackage).eCreateInstance(0);
		((InternalEClassifier) classOcmTranslatableString).addEFeature(BundleNameAttr, "bundleName", 1);
		EAttribute BundleURLAttr = (EAttribute) ((EPackage) ePackage).eCreateInstance(0);
		((InternalEClassifier) classOcmTranslatableString).addEFeature(BundleURLAttr, "bundleURL", 2);
		return classOcmTranslatableString;
	}

	protected EClass addInheritedFeaturesOCMTranslatableString() {
		return classOcmTranslatableString;
	}

	protected EClass initClassOCMTranslatableString() {
		InternalEPackage iep;
		iep = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		this.initClass(classOcmTranslatableString, (EClass) iep.getEMetaObject(2), ((class$com$ibm$etools$ocm$OCMTranslatableString == null) ? (class$com$ibm$etools$ocm$OCMTranslatableString = class$("com.ibm.etools.ocm.OCMTranslatableString")) : class$com$ibm$etools$ocm$OCMTranslatableString), "OCMTranslatableString", "com.ibm.etools.ocm");
		return classOcmTranslatableString;
	}

	protected EClass initLinksOCMTranslatableString() {
		if (isInitializedOcmTranslatableString)
			return classOcmTranslatableString;
		isInitializedOcmTranslatableString = true;
		// OCMTranslatableString and OCMConstantString both link OCMAbstractString first; its flag
		// means whichever runs second does not register OCMAbstractString again.
		initLinksOCMAbstractString();
		((List) ((EGeneralizableElement) classOcmTranslatableString).getESuper()).add(this.getEMetaObject(12));
		((List) getEMetaObjects()).add(classOcmTranslatableString);
		// Attributes are added in the same order as their slots in createOCMTranslatableString.
		List eAttributes = ((EDataStructure) classOcmTranslatableString).getEAttributes();
		eAttributes.add(getOCMTranslatableString_Key());
		eAttributes.add(getOCMTranslatableString_BundleName());
		eAttributes.add(getOCMTranslatableString_BundleURL());
		return classOcmTranslatableString;
	}

	private EAttribute initFeatureOCMTranslatableStringKey() {
		EAttribute result = getOCMTranslatableString_Key();
		EClassifier type = (EClassifier) ((InternalEPackage) ePackage).getEMetaObject(48);
		initStructuralFeature(result, type, "key", "OCMTranslatableString", "com.ibm.etools.ocm", false, false, false, true);
		return result;
	}

	private EAttribute initFeatureOCMTranslatableStringBundleName() {
		EAttribute result = getOCMTranslatableString_BundleName();
		EClassifier type = (EClassifier) ((InternalEPackage) ePackage).getEMetaObject(48);
		initStructuralFeature(result, type, "bundleName", "OCMTranslatableString", "com.ibm.etools.ocm", false, false, false, true);
		return result;
	}

	private EAttribute initFeatureOCMTranslatableStringBundleURL() {
		EAttribute result = getOCMTranslatableString_BundleURL();
		EClassifier type = (EClassifier) ((InternalEPackage) ePackage).getEMetaObject(48);
		initStructuralFeature(result, type, "bundleURL", "OCMTranslatableString", "com.ibm.etools.ocm", false, false, false, true);
		return result;
	}

	/** ****************** Class definition, OCMConstantString ********************* */
	protected EClass createOCMConstantString() {
		if (classOcmConstantString != null)
			return classOcmConstantString;
		classOcmConstantString = (EClass) ((EPackage) ePackage).eCreateInstance(2);
		EAttribute stringAttr = (EAttribute) ((EPackage) ePackage).eCreateInstance(0);
		((InternalEClassifier) classOcmConstantString).addEFeature(stringAttr, "string", 0);
		return classOcmConstantString;
	}

	protected EClass addInheritedFeaturesOCMConstantString() {
		return classOcmConstantString;
	}

	protected EClass initClassOCMConstantString() {
		InternalEPackage iep;
		iep = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		this.initClass(classOcmConstantString, (EClass) iep.getEMetaObject(2), ((class$com$ibm$etools$ocm$OCMConstantString == null) ? (class$com$ibm$etools$ocm$OCMConstantString = class$("com.ibm.etools.ocm.OCMConstantString")) : class$com$ibm$etools$ocm$OCMConstantString), "OCMConstantString", "com.ibm.etools.ocm");
		return classOcmConstantString;
	}

	protected EClass initLinksOCMConstantString() {
		if (isInitializedOcmConstantString)
			return classOcmConstantString;
		isInitializedOcmConstantString = true;
		initLinksOCMAbstractString();
		((List) ((EGeneralizableElement) classOcmConstantString).getESuper()).add(this.getEMetaObject(12));
		((List) getEMetaObjects()).add(classOcmConstantString);
		List eAttributes = ((EDataStructure) classOcmConstantString).getEAttributes();
		eAttributes.add(getOCMConstantString_String());
		return classOcmConstantString;
	}

	private EAttribute initFeatureOCMConstantStringString() {
		EAttribute result = getOCMConstantString_String();
		EClassifier type = (EClassifier) ((InternalEPackage) ePackage).getEMetaObject(48);
		initStructuralFeature(result, type, "string", "OCMConstantString", "com.ibm.etools.ocm", false, false, false, true);
		return result;
	}

	/** ****************** Class definition, Node ********************* */

	protected EClass createNode() {
		if (classNode != null)
			return classNode;
		// Node's six references are created at slots 0 to 5 in the order listed here, and the
		// feature named "Composition" keeps its capital letter exactly as written.
		classNode = (EClass) ((EPackage) ePackage).eCreateInstance(2);
		EReference inboundRef = (EReference) ((EPackage) ePackage).eCreateInstance(29);
		((InternalEClassifier) classNode).addEFeature(inboundRef, "inbound", 0);
		EReference outboundRef = (EReference) ((EPackage) ePackage).eCreateInstance(29);
		((InternalEClassifier) classNode).addEFeature(outboundRef, "outbound", 1);
		EReference CompositionRef = (EReference) ((EPackage) ePackage).eCreateInstance(29);
		((InternalEClassifier) classNode).addEFeature(CompositionRef, "Composition", 2);
		EReference inTerminalsRef = (EReference) ((EPackage) ePackage).eCreateInstance(29);
		((InternalEClassifier) classNode).addEFeature(inTerminalsRef, "inTerminals", 3);
		EReference outTerminalsRef = (EReference) ((EPackage) ePackage).eCreateInstance(29);
		((InternalEClassifier) classNode).addEFeature(outTerminalsRef, "outTerminals", 4);
		EReference faultTerminalsRef = (EReference) ((EPackage) ePackage).eCreateInstance(29);
		((InternalEClassifier) classNode).addEFeature(faultTerminalsRef, "faultTerminals", 5);
		return classNode;
	}
}
