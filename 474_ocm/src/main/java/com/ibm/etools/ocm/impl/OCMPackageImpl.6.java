package com.ibm.etools.ocm.impl;

import com.ibm.etools.emf.ecore.EAttribute;
import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EPackage;
import com.ibm.etools.emf.ecore.EReference;
import com.ibm.etools.emf.ecore.EcorePackage;
import com.ibm.etools.emf.ecore.impl.EPackageImpl;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.ocm.OCMPackage;

import java.util.List;

public class OCMPackageImpl extends EPackageImpl implements OCMPackage, EPackage {

	private EcorePackage ePackage = null;
	private EClass classBehavior = null;
	private EClass classOperationBehavior = null;
	private EClass classPromotedStructuralFeature = null;
	private EClass classStructuralFeature = null;
	private EClass classOperationSource = null;
	private EClass classSource = null;
	private EClass classOperationSink = null;

	private boolean isInitializedBehavior = false;
	private boolean isInitializedOperationBehavior = false;
	private boolean isInitializedPromotedStructuralFeature = false;
	private boolean isInitializedStructuralFeature = false;
	private boolean isInitializedOperationSource = false;
	private boolean isInitializedSource = false;

	protected EClass initLinksBehavior() {
		if (isInitializedBehavior) {
			return classBehavior;
		}
		// The flag is set before any work is done, so a re-entrant or repeated call returns at
		// once and the class is never added to the meta-object list twice.
		isInitializedBehavior = true;

		// Set Instances List
		List metaObjects = getEMetaObjects();
		metaObjects.add(classBehavior);

		// List Features
		classBehavior.getEReferences();
		return classBehavior;
	}

	protected EClass createOperationBehavior() {
		// The early return keeps this idempotent, so later calls get the same EClass and the
		// features are not added twice.
		if (classOperationBehavior != null)
			return classOperationBehavior;
		classOperationBehavior = (EClass) ePackage.eCreateInstance(2);
		EReference ref;
		ref = (EReference) ePackage.eCreateInstance(29);
		// Own features take indexes 0 and 1; inherited ENamedElement features continue from 2 in
		// addInheritedFeaturesOperationBehavior, so the indexes must stay contiguous.
		classOperationBehavior.addEFeature(ref, "source", 0);
		ref = (EReference) ePackage.eCreateInstance(29);
		classOperationBehavior.addEFeature(ref, "sinks", 1);
		return classOperationBehavior;
	}

	protected EClass addInheritedFeaturesOperationBehavior() {
		// from ENamedElement
		EAttribute eAtt;
		EReference ref;
		{
			EcorePackage ecorePkg = (EcorePackage) RefRegister.getPackage("ecore.xmi");
			eAtt = ecorePkg.getENamedElement_Name();
			// Index 2 follows the two own references created in createOperationBehavior.
			classOperationBehavior.addEFeature(eAtt, "name", 2);
			ref = ecorePkg.getENamedElement_ENamespaceContainer();
			classOperationBehavior.addEFeature(ref, "eNamespaceContainer", 3);
		}
		return classOperationBehavior;
	}

	static Class operationBehaviorClass;

	protected EClass initClassOperationBehavior() {

		EcorePackage ecorePkg = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		// The Java interface Class is resolved once and cached in the static field, so later calls
		// skip the lookup.
		initClass(classOperationBehavior, (EClass) ecorePkg.getEMetaObject(2), (operationBehaviorClass == null ? (operationBehaviorClass = class$("com.ibm.etools.ocm.OperationBehavior")) : operationBehaviorClass), "OperationBehavior", "com.ibm.etools.ocm");
		return classOperationBehavior;
	}

	protected EClass initLinksOperationBehavior() {
		if (isInitializedOperationBehavior) {
			return classOperationBehavior;
		}
		// The flag is set at the start so a cyclic call during linking returns early rather than
		// adding supertypes and features a second time.
		isInitializedOperationBehavior = true;

		// Set Super Classes
		List eSuper = classOperationBehavior.getESuper();
		{
			EcorePackage ecorePkg = (EcorePackage) RefRegister.getPackage("ecore.xmi");
			// The ecore supertype goes in before the package-local one, so the supertype list
			// order is fixed as the ecore parent first.
			eSuper.add(ecorePkg.getEMetaObject(21));
		}
		// Runs the Behavior link step first so its meta object is already registered before index
		// 19 is looked up and added as a supertype.
		initLinksBehavior();
		// Index 19 must resolve to the Behavior class, which initLinksBehavior has just added to
		// the meta-object list.
		eSuper.add(getEMetaObject(19));

		// Set Instances List
		List metaObjects = getEMetaObjects();
		metaObjects.add(classOperationBehavior);

		// List Features
		List features = classOperationBehavior.getEReferences();
		features.add(getOperationBehavior_Source());
		features.add(getOperationBehavior_Sinks());
		return classOperationBehavior;
	}

	private EReference initFeatureOperationBehaviorSource() {
		EReference eRef = getOperationBehavior_Source();
		initStructuralFeature(eRef, getOperationSource(), "source", "OperationBehavior", "com.ibm.etools.ocm", false, false, false, true);
		// Pairs source with OperationSource.behavior; initFeatureOperationSourceBehavior names
		// this reference back as its opposite, so the two ends stay in sync.
		initReference(eRef, getOperationSource_Behavior(), true, false);
		return eRef;
	}

	private EReference initFeatureOperationBehaviorSinks() {
		EReference eRef = getOperationBehavior_Sinks();
		// The first flag is true here but false for source, so the flag differs between the
		// to-many sinks and the single source.
		initStructuralFeature(eRef, getOperationSink(), "sinks", "OperationBehavior", "com.ibm.etools.ocm", true, false, false, true);
		// Pairs sinks with OperationSink.behavior as opposite ends of one bidirectional link.
		initReference(eRef, getOperationSink_Behavior(), true, false);
		return eRef;
	}

	protected EClass createPromotedStructuralFeature() {
		if (classPromotedStructuralFeature != null)
			return classPromotedStructuralFeature;
		classPromotedStructuralFeature = (EClass) ePackage.eCreateInstance(2);
		EReference ref;
		ref = (EReference) ePackage.eCreateInstance(29);
		classPromotedStructuralFeature.addEFeature(ref, "feature", 0);
		ref = (EReference) ePackage.eCreateInstance(29);
		classPromotedStructuralFeature.addEFeature(ref, "performedBy", 1);
		return classPromotedStructuralFeature;
	}

	protected EClass addInheritedFeaturesPromotedStructuralFeature() {
		// from ENamedElement
		EAttribute eAtt;
		EReference ref;
		{
			EcorePackage ecorePkg = (EcorePackage) RefRegister.getPackage("ecore.xmi");
			eAtt = ecorePkg.getENamedElement_Name();
			// Index 2 follows the feature and performedBy references made in
			// createPromotedStructuralFeature.
			classPromotedStructuralFeature.addEFeature(eAtt, "name", 2);
			ref = ecorePkg.getENamedElement_ENamespaceContainer();
			classPromotedStructuralFeature.addEFeature(ref, "eNamespaceContainer", 3);
		}
		return classPromotedStructuralFeature;
	}

	static Class promotedStructuralFeatureClass;

	protected EClass initClassPromotedStructuralFeature() {

		EcorePackage ecorePkg = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		initClass(classPromotedStructuralFeature, (EClass) ecorePkg.getEMetaObject(2), (promotedStructuralFeatureClass == null ? (promotedStructuralFeatureClass = class$("com.ibm.etools.ocm.PromotedStructuralFeature")) : promotedStructuralFeatureClass), "PromotedStructuralFeature", "com.ibm.etools.ocm");
		return classPromotedStructuralFeature;
	}

	protected EClass initLinksPromotedStructuralFeature() {
		if (isInitializedPromotedStructuralFeature) {
			return classPromotedStructuralFeature;
		}
		isInitializedPromotedStructuralFeature = true;

		// Set Super Classes
		List eSuper = classPromotedStructuralFeature.getESuper();
		{
			EcorePackage ecorePkg = (EcorePackage) RefRegister.getPackage("ecore.xmi");
			eSuper.add(ecorePkg.getEMetaObject(21));
		}
		// StructuralFeature is linked first so the meta object at index 22 exists before it is
		// added as a supertype.
		initLinksStructuralFeature();
		eSuper.add(getEMetaObject(22));

		// Set Instances List
		List metaObjects = getEMetaObjects();
		metaObjects.add(classPromotedStructuralFeature);

		// List Features
		List features = classPromotedStructuralFeature.getEReferences();
		features.add(getPromotedStructuralFeature_Feature());
		features.add(getPromotedStructuralFeature_PerformedBy());
		return classPromotedStructuralFeature;
	}

	private EReference initFeaturePromotedStructuralFeatureFeature() {
		EReference eRef = getPromotedStructuralFeature_Feature();
		// The reference has no opposite (null below), so only the container side holds a link to
		// the ecore structural feature.
		initStructuralFeature(eRef, ((EcorePackage) RefRegister.getPackage("ecore.xmi")).getEStructuralFeature(), "feature", "PromotedStructuralFeature", "com.ibm.etools.ocm", false, false, false, true);
		// A null opposite makes the reference one-way; compare the behavior and source references,
		// which each name the other as opposite.
		initReference(eRef, null, true, false);
		return eRef;
	}

	private EReference initFeaturePromotedStructuralFeaturePerformedBy() {
		EReference eRef = getPromotedStructuralFeature_PerformedBy();
		initStructuralFeature(eRef, ((EcorePackage) RefRegister.getPackage("ecore.xmi")).getERefObject(), "performedBy", "PromotedStructuralFeature", "com.ibm.etools.ocm", false, false, false, true);
		initReference(eRef, null, true, false);
		return eRef;
	}

	protected EClass createStructuralFeature() {
		if (classStructuralFeature != null)
			return classStructuralFeature;
		classStructuralFeature = (EClass) ePackage.eCreateInstance(2);
		return classStructuralFeature;
	}

	protected EClass addInheritedFeaturesStructuralFeature() {
		// StructuralFeature inherits no features that need adding, so the class comes back
		// unchanged.
		return classStructuralFeature;
	}

	static Class structuralFeatureClass;

	protected EClass initClassStructuralFeature() {

		EcorePackage ecorePkg = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		initClass(classStructuralFeature, (EClass) ecorePkg.getEMetaObject(2), (structuralFeatureClass == null ? (structuralFeatureClass = class$("com.ibm.etools.ocm.StructuralFeature")) : structuralFeatureClass), "StructuralFeature", "com.ibm.etools.ocm");
		return classStructuralFeature;
	}

	protected EClass initLinksStructuralFeature() {
		if (isInitializedStructuralFeature) {
			return classStructuralFeature;
		}
		isInitializedStructuralFeature = true;

		// Set Instances List
		List metaObjects = getEMetaObjects();
		metaObjects.add(classStructuralFeature);

		// List Features
		classStructuralFeature.getEReferences();
		return classStructuralFeature;
	}

	protected EClass createOperationSource() {
		if (classOperationSource != null)
			return classOperationSource;
		classOperationSource = (EClass) ePackage.eCreateInstance(2);
		EReference ref;
		ref = (EReference) ePackage.eCreateInstance(29);
		classOperationSource.addEFeature(ref, "outputParameters", 0);
		ref = (EReference) ePackage.eCreateInstance(29);
		classOperationSource.addEFeature(ref, "behavior", 1);
		return classOperationSource;
	}

	protected EClass addInheritedFeaturesOperationSource() {
		// from Node
		EReference ref;
		ref = getNode_Inbound();
		// Inherited Node features start at 2 because createOperationSource used 0 and 1 for its
		// own references; the indexes run through to 15 without gaps.
		classOperationSource.addEFeature(ref, "inbound", 2);
		ref = getNode_Outbound();
		classOperationSource.addEFeature(ref, "outbound", 3);
		ref = getNode_Composition();
		classOperationSource.addEFeature(ref, "Composition", 4);
		ref = getNode_InTerminals();
		classOperationSource.addEFeature(ref, "inTerminals", 5);
		ref = getNode_OutTerminals();
		classOperationSource.addEFeature(ref, "outTerminals", 6);
		ref = getNode_FaultTerminals();
		classOperationSource.addEFeature(ref, "faultTerminals", 7);
		// from EModelElement
		EAttribute eAtt;
		{
			EcorePackage ecorePkg = (EcorePackage) RefRegister.getPackage("ecore.xmi");
			eAtt = ecorePkg.getEModelElement_IsDeprecated();
			// Numbering carries on after the six Node features, 2 to 7, so EModelElement features
			// take 8 to 11.
			classOperationSource.addEFeature(eAtt, "isDeprecated", 8);
			ref = ecorePkg.getEModelElement_EDecorators();
			classOperationSource.addEFeature(ref, "eDecorators", 9);
			ref = ecorePkg.getEModelElement_Constraints();
			classOperationSource.addEFeature(ref, "constraints", 10);
			ref = ecorePkg.getEModelElement_EContainer();
			classOperationSource.addEFeature(ref, "eContainer", 11);
		}
		// from EObject
		{
			EcorePackage ecorePkg = (EcorePackage) RefRegister.getPackage("ecore.xmi");
			eAtt = ecorePkg.getEObject_EID();
			// EObject features take 12 to 15 after the four EModelElement features.
			classOperationSource.addEFeature(eAtt, "eID", 12);
			ref = ecorePkg.getEObject_EObjectContainer();
			classOperationSource.addEFeature(ref, "eObjectContainer", 13);
			ref = ecorePkg.getEObject_EObjectContains();
			classOperationSource.addEFeature(ref, "eObjectContains", 14);
			ref = ecorePkg.getEObject_EMetaObj();
			classOperationSource.addEFeature(ref, "eMetaObj", 15);
		}
		return classOperationSource;
	}

	static Class operationSourceClass;

	protected EClass initClassOperationSource() {

		EcorePackage ecorePkg = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		initClass(classOperationSource, (EClass) ecorePkg.getEMetaObject(2), (operationSourceClass == null ? (operationSourceClass = class$("com.ibm.etools.ocm.OperationSource")) : operationSourceClass), "OperationSource", "com.ibm.etools.ocm");
		return classOperationSource;
	}

	protected EClass initLinksOperationSource() {
		if (isInitializedOperationSource) {
			return classOperationSource;
		}
		isInitializedOperationSource = true;

		// Set Super Classes
		initLinksSource();
		List eSuper = classOperationSource.getESuper();
		// Index 24 must resolve to the Source class that initLinksSource has just registered.
		eSuper.add(getEMetaObject(24));

		// Set Instances List
		List metaObjects = getEMetaObjects();
		metaObjects.add(classOperationSource);

		// List Features
		List features = classOperationSource.getEReferences();
		features.add(getOperationSource_OutputParameters());
		features.add(getOperationSource_Behavior());
		return classOperationSource;
	}

	private EReference initFeatureOperationSourceOutputParameters() {
		EReference eRef = getOperationSource_OutputParameters();
		initStructuralFeature(eRef, ((EcorePackage) RefRegister.getPackage("ecore.xmi")).getEParameter(), "outputParameters", "OperationSource", "com.ibm.etools.ocm", true, false, false, true);
		// The last flag is true only here among the shown references, setting outputParameters
		// apart from every other reference in the package.
		initReference(eRef, null, true, true);
		return eRef;
	}

	private EReference initFeatureOperationSourceBehavior() {
		EReference eRef = getOperationSource_Behavior();
		// The second flag is true only for this back-reference, the end that points from an
		// OperationSource to its owning OperationBehavior.
		initStructuralFeature(eRef, getOperationBehavior(), "behavior", "OperationSource", "com.ibm.etools.ocm", false, true, false, true);
		initReference(eRef, getOperationBehavior_Source(), true, false);
		return eRef;
	}

	protected EClass createSource() {
		if (classSource != null)
			return classSource;
		classSource = (EClass) ePackage.eCreateInstance(2);
		return classSource;
	}

	protected EClass addInheritedFeaturesSource() {
		// from Node
		EReference ref;
		ref = getNode_Inbound();
		// Source declares no features of its own, so the inherited Node features start at index 0
		// here, while OperationSource starts them at 2.
		classSource.addEFeature(ref, "inbound", 0);
		ref = getNode_Outbound();
		classSource.addEFeature(ref, "outbound", 1);
		ref = getNode_Composition();
		classSource.addEFeature(ref, "Composition", 2);
		ref = getNode_InTerminals();
		classSource.addEFeature(ref, "inTerminals", 3);
		ref = getNode_OutTerminals();
		classSource.addEFeature(ref, "outTerminals", 4);
		ref = getNode_FaultTerminals();
		classSource.addEFeature(ref, "faultTerminals", 5);
		// from EModelElement
		EAttribute eAtt;
		{
			EcorePackage ecorePkg = (EcorePackage) RefRegister.getPackage("ecore.xmi");
			eAtt = ecorePkg.getEModelElement_IsDeprecated();
			// EModelElement features follow the six Node features at 6 to 9, and EObject features
			// take 10 to 13.
			classSource.addEFeature(eAtt, "isDeprecated", 6);
			ref = ecorePkg.getEModelElement_EDecorators();
			classSource.addEFeature(ref, "eDecorators", 7);
			ref = ecorePkg.getEModelElement_Constraints();
			classSource.addEFeature(ref, "constraints", 8);
			ref = ecorePkg.getEModelElement_EContainer();
			classSource.addEFeature(ref, "eContainer", 9);
		}
		// from EObject
		{
			EcorePackage ecorePkg = (EcorePackage) RefRegister.getPackage("ecore.xmi");
			eAtt = ecorePkg.getEObject_EID();
			classSource.addEFeature(eAtt, "eID", 10);
			ref = ecorePkg.getEObject_EObjectContainer();
			classSource.addEFeature(ref, "eObjectContainer", 11);
			ref = ecorePkg.getEObject_EObjectContains();
			classSource.addEFeature(ref, "eObjectContains", 12);
			ref = ecorePkg.getEObject_EMetaObj();
			classSource.addEFeature(ref, "eMetaObj", 13);
		}
		return classSource;
	}

	static Class sourceClass;

	protected EClass initClassSource() {

		EcorePackage ecorePkg = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		initClass(classSource, (EClass) ecorePkg.getEMetaObject(2), (sourceClass == null ? (sourceClass = class$("com.ibm.etools.ocm.Source")) : sourceClass), "Source", "com.ibm.etools.ocm");
		return classSource;
	}

	protected EClass initLinksSource() {
		if (isInitializedSource) {
			return classSource;
		}
		isInitializedSource = true;

		// Set Super Classes
		initLinksNode();
		List eSuper = classSource.getESuper();
		eSuper.add(getEMetaObject(15));

		// Set Instances List
		List metaObjects = getEMetaObjects();
		metaObjects.add(classSource);
		return classSource;
	}

	protected EClass createOperationSink() {
		if (classOperationSink != null)
			return classOperationSink;
		classOperationSink = (EClass) ePackage.eCreateInstance(2);
		EReference ref;
		ref = (EReference) ePackage.eCreateInstance(29);
		// Own references take indexes 0 and 1, the same layout as the other Operation classes.
		classOperationSink.addEFeature(ref, "inputParameters", 0);
		ref = (EReference) ePackage.eCreateInstance(29);
		classOperationSink.addEFeature(ref, "behavior", 1);
		return classOperationSink;
	}
}
