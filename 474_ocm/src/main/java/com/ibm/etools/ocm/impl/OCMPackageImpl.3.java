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
	private EClass classAnnotation = null;
	private EClass classVisualInfo = null;
	private EClass classKeyedValueHolder = null;
	private EClass classKeyedValue = null;
	private EClass classKeyedString = null;
	private EClass classKeyedLocation = null;
	private EClass classConnectionBendPointsVisualInfo = null;
	private boolean isInitializedAnnotation = false;
	private boolean isInitializedVisualInfo = false;
	private boolean isInitializedKeyedValueHolder = false;
	private boolean isInitializedKeyedValue = false;
	private boolean isInitializedKeyedString = false;
	private boolean isInitializedKeyedLocation = false;
	private boolean isInitializedConnectionBendPointsVisualInfo = false;
	static Class annotationType;
	static Class visualInfoType;
	static Class keyedValueHolderType;
	static Class keyedValueType;
	static Class keyedStringType;
	static Class keyedLocationType;
	static Class connectionBendPointsVisualInfoType;

	/**
	 * Both booleans after the type name mark the reference as a containment (the final argument),
	 * so behaviors are owned by the Composition and have no opposite end.
	 */
	private EReference initFeatureCompositionBehaviors() {

		EReference eReference = getComposition_Behaviors();
		// The arguments mark behaviors as a many-valued feature owned by Composition; the trailing
		// true appears on every feature in this package.
		initStructuralFeature(eReference, getBehavior(), "behaviors", "Composition", "com.ibm.etools.ocm", true, false, false, true);

		initReference(eReference, null, true, true);
		return eReference;
	}

	private EReference initFeatureCompositionStructuralFeatures() {

		EReference eReference = getComposition_StructuralFeatures();
		// Built the same way as behaviors: a contained reference with no opposite.
		initStructuralFeature(eReference, getStructuralFeature(), "structuralFeatures", "Composition", "com.ibm.etools.ocm", true, false, false, true);

		initReference(eReference, null, true, true);
		return eReference;
	}

	// Ecore meta object ids used below: 2 creates an EClass, 0 an EAttribute, 29 an EReference.
	protected EClass createAnnotation() {
		// Returns the existing class on repeat calls, so the features below are created only once
		// per package instance.
		if (classAnnotation != null) {
			return classAnnotation;
		}

		// Needs the ecore package in the ePackage field to be set before this runs; with it still
		// null the cast call would throw.
		classAnnotation = (EClass) ((EPackage) ePackage).eCreateInstance(2);

		EAttribute eAttribute = (EAttribute) ((EPackage) ePackage).eCreateInstance(0);
		((InternalEClassifier) classAnnotation).addEFeature(eAttribute, "nameInComposition", 0);

		EReference eReference = (EReference) ((EPackage) ePackage).eCreateInstance(29);
		((InternalEClassifier) classAnnotation).addEFeature(eReference, "annotates", 1);

		eReference = (EReference) ((EPackage) ePackage).eCreateInstance(29);
		((InternalEClassifier) classAnnotation).addEFeature(eReference, "Composition", 2);

		eReference = (EReference) ((EPackage) ePackage).eCreateInstance(29);
		((InternalEClassifier) classAnnotation).addEFeature(eReference, "visualInfo", 3);

		return classAnnotation;
	}

	protected EClass addInheritedFeaturesAnnotation() {
		// The feature index continues after the four own features (0 to 3), so the inherited
		// keyedValues takes slot 4; reordering the own features means renumbering this one too.
		EReference eFeature = getKeyedValueHolder_KeyedValues();
		((InternalEClassifier) classAnnotation).addEFeature(eFeature, "keyedValues", 4);

		return classAnnotation;
	}

	protected EClass initClassAnnotation() {
		// The ecore package is looked up by its registered name on each call; this local hides the
		// ePackage field inside the method.
		InternalEPackage ePackage = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		// The Java class is resolved lazily and cached in the static field, so the name lookup
		// happens at most once per class loader unless two threads race on it.
		initClass(classAnnotation, (EClass) ePackage.getEMetaObject(2), (annotationType == null) ? (annotationType = class$("com.ibm.etools.ocm.Annotation")) : annotationType, "Annotation", "com.ibm.etools.ocm");

		return classAnnotation;
	}

	protected EClass initLinksAnnotation() {
		if (isInitializedAnnotation) {
			return classAnnotation;
		}
		// The flag is set before any linking work so that a cycle of initLinks calls returns at
		// once instead of recursing without end.
		isInitializedAnnotation = true;

		// Links the super class first so its meta object and keyedValues reference are registered
		// before this subclass names it as a super type; the flag set above keeps a repeated call
		// from adding the class twice.
		initLinksKeyedValueHolder();

		((List) ((EGeneralizableElement) classAnnotation).getESuper()).add(getEMetaObject(3));

		((List) getEMetaObjects()).add(classAnnotation);

		// Attributes and references go into separate lists; the order of adds here sets the order
		// the features appear in each list.
		List eFeatures = (List) ((EDataStructure) classAnnotation).getEAttributes();
		eFeatures.add(getAnnotation_NameInComposition());

		eFeatures = ((EStructure) classAnnotation).getEReferences();
		eFeatures.add(getAnnotation_Annotates());
		eFeatures.add(getAnnotation_Composition());
		eFeatures.add(getAnnotation_VisualInfo());

		return classAnnotation;
	}

	private EAttribute initFeatureAnnotationNameInComposition() {

		EAttribute eAttribute = getAnnotation_NameInComposition();
		// The type comes from this package's getOCMAbstractString, not from the ecore package.
		initStructuralFeature(eAttribute, getOCMAbstractString(), "nameInComposition", "Annotation", "com.ibm.etools.ocm", false, false, false, true);

		return eAttribute;
	}

	private EReference initFeatureAnnotationAnnotates() {

		EReference eReference = getAnnotation_Annotates();
		// The target type is the generic ecore reference object type, so any model object may be
		// annotated.
		initStructuralFeature(eReference, ((EcorePackage) RefRegister.getPackage("ecore.xmi")).getERefObject(), "annotates", "Annotation", "com.ibm.etools.ocm", false, false, false, true);

		// No opposite reference is given, so annotates is one way; the final false marks it as not
		// a containment.
		initReference(eReference, null, true, false);
		return eReference;
	}

	private EReference initFeatureAnnotationComposition() {

		EReference eReference = getAnnotation_Composition();
		initStructuralFeature(eReference, getComposition(), "Composition", "Annotation", "com.ibm.etools.ocm", false, false, false, true);

		// Paired with Composition's annotations reference as its opposite, so both ends must
		// describe the same link.
		initReference(eReference, getComposition_Annotations(), true, false);
		return eReference;
	}

	private EReference initFeatureAnnotationVisualInfo() {

		EReference eReference = getAnnotation_VisualInfo();
		// The containment flag is true, so an Annotation owns its VisualInfo.
		initStructuralFeature(eReference, getVisualInfo(), "visualInfo", "Annotation", "com.ibm.etools.ocm", true, false, false, true);

		initReference(eReference, null, true, true);
		return eReference;
	}

	protected EClass createVisualInfo() {
		if (classVisualInfo != null) {
			return classVisualInfo;
		}

		// Reuses the existing instance on later calls, as createAnnotation does.
		classVisualInfo = (EClass) ((EPackage) ePackage).eCreateInstance(2);

		EReference eReference = (EReference) ((EPackage) ePackage).eCreateInstance(29);
		((InternalEClassifier) classVisualInfo).addEFeature(eReference, "view", 0);

		return classVisualInfo;
	}

	protected EClass addInheritedFeaturesVisualInfo() {
		// The own feature view takes slot 0, so the inherited keyedValues follows at slot 1.
		EReference eFeature = getKeyedValueHolder_KeyedValues();
		((InternalEClassifier) classVisualInfo).addEFeature(eFeature, "keyedValues", 1);

		return classVisualInfo;
	}

	protected EClass initClassVisualInfo() {
		InternalEPackage ePackage = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		initClass(classVisualInfo, (EClass) ePackage.getEMetaObject(2), (visualInfoType == null) ? (visualInfoType = class$("com.ibm.etools.ocm.VisualInfo")) : visualInfoType, "VisualInfo", "com.ibm.etools.ocm");

		return classVisualInfo;
	}

	protected EClass initLinksVisualInfo() {
		if (isInitializedVisualInfo) {
			return classVisualInfo;
		}
		isInitializedVisualInfo = true;

		// The holder super type must be linked before this class is added to the meta object list
		// and names it in ESuper.
		initLinksKeyedValueHolder();

		((List) ((EGeneralizableElement) classVisualInfo).getESuper()).add(getEMetaObject(3));

		((List) getEMetaObjects()).add(classVisualInfo);

		List eFeatures = (List) ((EStructure) classVisualInfo).getEReferences();
		eFeatures.add(getVisualInfo_View());

		return classVisualInfo;
	}

	private EReference initFeatureVisualInfoView() {

		EReference eReference = getVisualInfo_View();
		// This is the only feature here passed true as the second flag after the owner names.
		initStructuralFeature(eReference, getView(), "view", "VisualInfo", "com.ibm.etools.ocm", false, true, false, true);

		// Paired with View's visualInfos reference as its opposite.
		initReference(eReference, getView_VisualInfos(), true, false);
		return eReference;
	}

	protected EClass createKeyedValueHolder() {
		// Guards against creating a second class object if the package build step runs again.
		if (classKeyedValueHolder != null) {
			return classKeyedValueHolder;
		}

		classKeyedValueHolder = (EClass) ((EPackage) ePackage).eCreateInstance(2);

		EReference eReference = (EReference) ((EPackage) ePackage).eCreateInstance(29);
		((InternalEClassifier) classKeyedValueHolder).addEFeature(eReference, "keyedValues", 0);

		return classKeyedValueHolder;
	}

	/**
	 * KeyedValueHolder has no super type here, so there are no inherited features to add.
	 */
	protected EClass addInheritedFeaturesKeyedValueHolder() {
		return classKeyedValueHolder;
	}

	protected EClass initClassKeyedValueHolder() {
		InternalEPackage ePackage = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		initClass(classKeyedValueHolder, (EClass) ePackage.getEMetaObject(2), (keyedValueHolderType == null) ? (keyedValueHolderType = class$("com.ibm.etools.ocm.KeyedValueHolder")) : keyedValueHolderType, "KeyedValueHolder", "com.ibm.etools.ocm");

		return classKeyedValueHolder;
	}

	protected EClass initLinksKeyedValueHolder() {
		if (isInitializedKeyedValueHolder) {
			return classKeyedValueHolder;
		}
		// KeyedValueHolder has no super type, so unlike the subclasses it links nothing first and
		// adds no ESuper entry.
		isInitializedKeyedValueHolder = true;

		((List) getEMetaObjects()).add(classKeyedValueHolder);

		List eFeatures = (List) ((EStructure) classKeyedValueHolder).getEReferences();
		eFeatures.add(getKeyedValueHolder_KeyedValues());

		return classKeyedValueHolder;
	}

	private EReference initFeatureKeyedValueHolderKeyedValues() {

		EReference eReference = getKeyedValueHolder_KeyedValues();
		// A contained, opposite-less reference to KeyedValue objects; all three subclasses inherit
		// it through the index numbering above.
		initStructuralFeature(eReference, getKeyedValue(), "keyedValues", "KeyedValueHolder", "com.ibm.etools.ocm", true, false, false, true);

		initReference(eReference, null, true, true);
		return eReference;
	}

	protected EClass createKeyedValue() {
		if (classKeyedValue != null) {
			return classKeyedValue;
		}

		// Only the key attribute is created here; subclasses add their own value attribute at slot
		// 0 of their own feature list.
		classKeyedValue = (EClass) ((EPackage) ePackage).eCreateInstance(2);

		EAttribute eAttribute = (EAttribute) ((EPackage) ePackage).eCreateInstance(0);
		((InternalEClassifier) classKeyedValue).addEFeature(eAttribute, "key", 0);

		return classKeyedValue;
	}

	/**
	 * KeyedValue has no super type here, so nothing is inherited.
	 */
	protected EClass addInheritedFeaturesKeyedValue() {
		return classKeyedValue;
	}

	protected EClass initClassKeyedValue() {
		InternalEPackage ePackage = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		initClass(classKeyedValue, (EClass) ePackage.getEMetaObject(2), (keyedValueType == null) ? (keyedValueType = class$("com.ibm.etools.ocm.KeyedValue")) : keyedValueType, "KeyedValue", "com.ibm.etools.ocm");

		return classKeyedValue;
	}

	protected EClass initLinksKeyedValue() {
		if (isInitializedKeyedValue) {
			return classKeyedValue;
		}
		isInitializedKeyedValue = true;

		((List) getEMetaObjects()).add(classKeyedValue);

		List eFeatures = (List) ((EDataStructure) classKeyedValue).getEAttributes();
		eFeatures.add(getKeyedValue_Key());

		((EStructure) classKeyedValue).getEReferences();

		return classKeyedValue;
	}

	private EAttribute initFeatureKeyedValueKey() {

		EAttribute eAttribute = getKeyedValue_Key();
		// The attribute type is taken from the ecore package by meta object index, the same index
		// the value attribute of KeyedString uses.
		initStructuralFeature(eAttribute, (EClassifier) ((InternalEPackage) ePackage).getEMetaObject(48), "key", "KeyedValue", "com.ibm.etools.ocm", false, false, false, true);

		return eAttribute;
	}

	protected EClass createKeyedString() {
		if (classKeyedString != null) {
			return classKeyedString;
		}

		classKeyedString = (EClass) ((EPackage) ePackage).eCreateInstance(2);

		EAttribute eAttribute = (EAttribute) ((EPackage) ePackage).eCreateInstance(0);
		((InternalEClassifier) classKeyedString).addEFeature(eAttribute, "value", 0);

		return classKeyedString;
	}

	protected EClass addInheritedFeaturesKeyedString() {
		// Slot 0 holds the own attribute value, so the inherited key is added at slot 1.
		EAttribute eFeature = getKeyedValue_Key();
		((InternalEClassifier) classKeyedString).addEFeature(eFeature, "key", 1);

		return classKeyedString;
	}

	protected EClass initClassKeyedString() {
		InternalEPackage ePackage = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		initClass(classKeyedString, (EClass) ePackage.getEMetaObject(2), (keyedStringType == null) ? (keyedStringType = class$("com.ibm.etools.ocm.KeyedString")) : keyedStringType, "KeyedString", "com.ibm.etools.ocm");

		return classKeyedString;
	}

	protected EClass initLinksKeyedString() {
		if (isInitializedKeyedString) {
			return classKeyedString;
		}
		isInitializedKeyedString = true;

		// KeyedValue is linked first so its key attribute exists before KeyedString lists it as a
		// super type.
		initLinksKeyedValue();

		((List) ((EGeneralizableElement) classKeyedString).getESuper()).add(getEMetaObject(4));

		((List) getEMetaObjects()).add(classKeyedString);

		List eFeatures = (List) ((EDataStructure) classKeyedString).getEAttributes();
		eFeatures.add(getKeyedString_Value());

		return classKeyedString;
	}

	private EAttribute initFeatureKeyedStringValue() {

		EAttribute eAttribute = getKeyedString_Value();
		initStructuralFeature(eAttribute, (EClassifier) ((InternalEPackage) ePackage).getEMetaObject(48), "value", "KeyedString", "com.ibm.etools.ocm", false, false, false, true);

		return eAttribute;
	}

	protected EClass createKeyedLocation() {
		if (classKeyedLocation != null) {
			return classKeyedLocation;
		}

		classKeyedLocation = (EClass) ((EPackage) ePackage).eCreateInstance(2);

		EAttribute eAttribute = (EAttribute) ((EPackage) ePackage).eCreateInstance(0);
		((InternalEClassifier) classKeyedLocation).addEFeature(eAttribute, "value", 0);

		return classKeyedLocation;
	}

	protected EClass addInheritedFeaturesKeyedLocation() {
		// Same numbering as KeyedString: own value at 0, inherited key at 1.
		EAttribute eFeature = getKeyedValue_Key();
		((InternalEClassifier) classKeyedLocation).addEFeature(eFeature, "key", 1);

		return classKeyedLocation;
	}

	protected EClass initClassKeyedLocation() {
		InternalEPackage ePackage = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		initClass(classKeyedLocation, (EClass) ePackage.getEMetaObject(2), (keyedLocationType == null) ? (keyedLocationType = class$("com.ibm.etools.ocm.KeyedLocation")) : keyedLocationType, "KeyedLocation", "com.ibm.etools.ocm");

		return classKeyedLocation;
	}

	protected EClass initLinksKeyedLocation() {
		if (isInitializedKeyedLocation) {
			return classKeyedLocation;
		}
		isInitializedKeyedLocation = true;

		// KeyedValue is linked first, as for KeyedString, before it is added as a super type.
		initLinksKeyedValue();

		((List) ((EGeneralizableElement) classKeyedLocation).getESuper()).add(getEMetaObject(4));

		((List) getEMetaObjects()).add(classKeyedLocation);

		List eFeatures = (List) ((EDataStructure) classKeyedLocation).getEAttributes();
		eFeatures.add(getKeyedLocation_Value());

		return classKeyedLocation;
	}

	private EAttribute initFeatureKeyedLocationValue() {

		EAttribute eAttribute = getKeyedLocation_Value();
		// Unlike KeyedString, the value here is typed by this package's ViewPoint type, not an
		// ecore type.
		initStructuralFeature(eAttribute, getViewPoint(), "value", "KeyedLocation", "com.ibm.etools.ocm", false, false, false, true);

		return eAttribute;
	}

	protected EClass createConnectionBendPointsVisualInfo() {
		if (classConnectionBendPointsVisualInfo != null) {
			return classConnectionBendPointsVisualInfo;
		}

		// The single own attribute bendPoints is created at slot 0, before the inherited features
		// are numbered.
		classConnectionBendPointsVisualInfo = (EClass) ((EPackage) ePackage).eCreateInstance(2);

		EAttribute eAttribute = (EAttribute) ((EPackage) ePackage).eCreateInstance(0);
		((InternalEClassifier) classConnectionBendPointsVisualInfo).addEFeature(eAttribute, "bendPoints", 0);

		return classConnectionBendPointsVisualInfo;
	}

	protected EClass addInheritedFeaturesConnectionBendPointsVisualInfo() {
		// Inherited features are numbered after the single own feature bendPoints: view at 1, then
		// keyedValues at 2, in the order the super types supply them.
		EReference eFeature = getVisualInfo_View();
		((InternalEClassifier) classConnectionBendPointsVisualInfo).addEFeature(eFeature, "view", 1);

		eFeature = getKeyedValueHolder_KeyedValues();
		((InternalEClassifier) classConnectionBendPointsVisualInfo).addEFeature(eFeature, "keyedValues", 2);

		return classConnectionBendPointsVisualInfo;
	}

	protected EClass initClassConnectionBendPointsVisualInfo() {
		InternalEPackage ePackage = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		initClass(classConnectionBendPointsVisualInfo, (EClass) ePackage.getEMetaObject(2), (connectionBendPointsVisualInfoType == null) ? (connectionBendPointsVisualInfoType = class$("com.ibm.etools.ocm.ConnectionBendPointsVisualInfo")) : connectionBendPointsVisualInfoType, "ConnectionBendPointsVisualInfo", "com.ibm.etools.ocm");

		return classConnectionBendPointsVisualInfo;
	}

	protected EClass initLinksConnectionBendPointsVisualInfo() {
		if (isInitializedConnectionBendPointsVisualInfo) {
			return classConnectionBendPointsVisualInfo;
		}
		isInitializedConnectionBendPointsVisualInfo = true;

		// The connection visual info class is linked before it is used as the super type below;
		// its own links run first in turn.
		initLinksConnectionVisualInfo();

		((List) ((EGeneralizableElement) classConnectionBendPointsVisualInfo).getESuper()).add(getEMetaObject(8));

		((List) getEMetaObjects()).add(classConnectionBendPointsVisualInfo);

		List eFeatures = (List) ((EDataStructure) classConnectionBendPointsVisualInfo).getEAttributes();
		eFeatures.add(getConnectionBendPointsVisualInfo_BendPoints());

		return classConnectionBendPointsVisualInfo;
	}

}
