/*
 * Own gap (the EMF MFS model, com.ibm.etools.emf.mfs, held by no part): written for 177_mfseditor/178_adapters
 * from the older MFS model's metadata (173_mfs com.ibm.etools.mfs.impl.MFSPackageImpl).
 */
package com.ibm.etools.emf.mfs.impl;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.common.util.Enumerator;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;

/**
 * The MFS model's package: its classes, their attributes and references, and its enumerations,
 * built once and registered under its namespace URI.
 */
public class MFSPackageImpl {

	/**
	 * eNAME, eNS_URI and eNS_PREFIX are applied to the package in init. eNS_URI is also one of the
	 * two keys under which the package is registered.
	 */
	public static final String eNAME = "mfs"; //$NON-NLS-1$
	public static final String eNS_URI = "http:///com/ibm/etools/emf/mfs.ecore"; //$NON-NLS-1$
	public static final String eNS_PREFIX = "com.ibm.etools.emf.mfs"; //$NON-NLS-1$

	/**
	 * Holds the one package built; it is null until the first init call and is set before any
	 * classifier is added.
	 */
	private static EPackage instance;

	/** The package (made and registered on first use). */
	public static synchronized EPackage init() {
		// Later calls return the same package, so every eclass lookup and every model object share
		// one set of EClass objects. Because the method is synchronized, two threads cannot both
		// build it.
		if (instance != null)
			return instance;
		EcoreFactory f = EcoreFactory.eINSTANCE;
		// Package is the private subclass below, so the package object also answers MFSPackage's
		// typed getters.
		EPackage p = new Package();
		p.setName(eNAME);
		p.setNsURI(eNS_URI);
		p.setNsPrefix(eNS_PREFIX);
		// The package is published before its classifiers are added. Since the lock is reentrant,
		// a call to init on the same thread during the build gets this package back instead of
		// starting a second one.
		instance = p;
		// types maps each name used below to its classifier. attribute and reference resolve both
		// owner and type names through it, so every name must be put here before a feature uses
		// it.
		Map<String, EClassifier> types = new HashMap<String, EClassifier>();
		// Enumerations come first because attributes may be typed by them. Each EEnum is built
		// from its enumerator class's VALUES list.
		enumeration(p, types, "MFSColor", com.ibm.etools.emf.mfs.MFSColor.VALUES, com.ibm.etools.emf.mfs.MFSColor.class);
		enumeration(p, types, "MFSCompression", com.ibm.etools.emf.mfs.MFSCompression.VALUES, com.ibm.etools.emf.mfs.MFSCompression.class);
		enumeration(p, types, "MFSConditionOperator", com.ibm.etools.emf.mfs.MFSConditionOperator.VALUES, com.ibm.etools.emf.mfs.MFSConditionOperator.class);
		enumeration(p, types, "MFSConditionType", com.ibm.etools.emf.mfs.MFSConditionType.VALUES, com.ibm.etools.emf.mfs.MFSConditionType.class);
		enumeration(p, types, "MFSControlFunction", com.ibm.etools.emf.mfs.MFSControlFunction.VALUES, com.ibm.etools.emf.mfs.MFSControlFunction.class);
		enumeration(p, types, "MFSDetectability", com.ibm.etools.emf.mfs.MFSDetectability.VALUES, com.ibm.etools.emf.mfs.MFSDetectability.class);
		enumeration(p, types, "MFSFormatType", com.ibm.etools.emf.mfs.MFSFormatType.VALUES, com.ibm.etools.emf.mfs.MFSFormatType.class);
		enumeration(p, types, "MFSHighlighting", com.ibm.etools.emf.mfs.MFSHighlighting.VALUES, com.ibm.etools.emf.mfs.MFSHighlighting.class);
		enumeration(p, types, "MFSIntensity", com.ibm.etools.emf.mfs.MFSIntensity.VALUES, com.ibm.etools.emf.mfs.MFSIntensity.class);
		enumeration(p, types, "MFSJustification", com.ibm.etools.emf.mfs.MFSJustification.VALUES, com.ibm.etools.emf.mfs.MFSJustification.class);
		enumeration(p, types, "MFSLineFormat", com.ibm.etools.emf.mfs.MFSLineFormat.VALUES, com.ibm.etools.emf.mfs.MFSLineFormat.class);
		enumeration(p, types, "MFSMessageType", com.ibm.etools.emf.mfs.MFSMessageType.VALUES, com.ibm.etools.emf.mfs.MFSMessageType.class);
		enumeration(p, types, "MFSSystemLiteral", com.ibm.etools.emf.mfs.MFSSystemLiteral.VALUES, com.ibm.etools.emf.mfs.MFSSystemLiteral.class);
		enumeration(p, types, "MFSAnonLineType", com.ibm.etools.emf.mfs.MFSAnonLineType.VALUES, com.ibm.etools.emf.mfs.MFSAnonLineType.class);
		enumeration(p, types, "MFSValidation", com.ibm.etools.emf.mfs.MFSValidation.VALUES, com.ibm.etools.emf.mfs.MFSValidation.class);
		// Classes come next, each supertype before its subtypes: classOf looks the supertype name
		// up in types, so MFSStatement is declared before MFSAnonymousLine and the other statement
		// classes. A null supertype name means none.
		classOf(p, types, "MFSAttributes", com.ibm.etools.emf.mfs.MFSAttributes.class, null);
		classOf(p, types, "MFSCursor", com.ibm.etools.emf.mfs.MFSCursor.class, null);
		classOf(p, types, "MFSStatement", com.ibm.etools.emf.mfs.MFSStatement.class, null);
		classOf(p, types, "MFSAnonymousLine", com.ibm.etools.emf.mfs.MFSAnonymousLine.class, "MFSStatement");
		classOf(p, types, "MFSFile", com.ibm.etools.emf.mfs.MFSFile.class, null);
		classOf(p, types, "MFSDevice", com.ibm.etools.emf.mfs.MFSDevice.class, "MFSStatement");
		classOf(p, types, "MFSDeviceField", com.ibm.etools.emf.mfs.MFSDeviceField.class, "MFSStatement");
		classOf(p, types, "MFSDevicePage", com.ibm.etools.emf.mfs.MFSDevicePage.class, "MFSStatement");
		classOf(p, types, "MFSDivision", com.ibm.etools.emf.mfs.MFSDivision.class, "MFSStatement");
		classOf(p, types, "MFSDo", com.ibm.etools.emf.mfs.MFSDo.class, "MFSStatement");
		classOf(p, types, "MFSExit", com.ibm.etools.emf.mfs.MFSExit.class, null);
		classOf(p, types, "MFSExtendedAttributes", com.ibm.etools.emf.mfs.MFSExtendedAttributes.class, null);
		classOf(p, types, "MFSFeatures", com.ibm.etools.emf.mfs.MFSFeatures.class, null);
		classOf(p, types, "MFSFormat", com.ibm.etools.emf.mfs.MFSFormat.class, "MFSStatement");
		classOf(p, types, "MFSFunctionKey", com.ibm.etools.emf.mfs.MFSFunctionKey.class, null);
		classOf(p, types, "MFSFunctionKeyList", com.ibm.etools.emf.mfs.MFSFunctionKeyList.class, null);
		classOf(p, types, "MFSIfCondition", com.ibm.etools.emf.mfs.MFSIfCondition.class, "MFSStatement");
		classOf(p, types, "MFSLogicalPage", com.ibm.etools.emf.mfs.MFSLogicalPage.class, "MFSStatement");
		classOf(p, types, "MFSLogicalPageCondition", com.ibm.etools.emf.mfs.MFSLogicalPageCondition.class, null);
		classOf(p, types, "MFSMessage", com.ibm.etools.emf.mfs.MFSMessage.class, "MFSStatement");
		classOf(p, types, "MFSMessageField", com.ibm.etools.emf.mfs.MFSMessageField.class, "MFSStatement");
		classOf(p, types, "MFSOutlining", com.ibm.etools.emf.mfs.MFSOutlining.class, null);
		classOf(p, types, "MFSPageFormat", com.ibm.etools.emf.mfs.MFSPageFormat.class, null);
		classOf(p, types, "MFSPassword", com.ibm.etools.emf.mfs.MFSPassword.class, "MFSStatement");
		classOf(p, types, "MFSPen", com.ibm.etools.emf.mfs.MFSPen.class, null);
		classOf(p, types, "MFSPhysicalPage", com.ibm.etools.emf.mfs.MFSPhysicalPage.class, null);
		classOf(p, types, "MFSPosition", com.ibm.etools.emf.mfs.MFSPosition.class, null);
		classOf(p, types, "MFSSegment", com.ibm.etools.emf.mfs.MFSSegment.class, "MFSStatement");
		classOf(p, types, "MFSTable", com.ibm.etools.emf.mfs.MFSTable.class, "MFSStatement");
		// Features are added only once every class exists, because a feature may be typed by a
		// class that comes later in the list above, e.g. MFSCursor.deviceField by MFSDeviceField.
		attribute(types, "MFSAttributes", "attributeBytes", "boolean");
		attribute(types, "MFSAttributes", "detectable", "MFSDetectability");
		attribute(types, "MFSAttributes", "intensity", "MFSIntensity");
		attribute(types, "MFSAttributes", "modified", "boolean");
		attribute(types, "MFSAttributes", "numeric", "boolean");
		attribute(types, "MFSAttributes", "protected", "boolean");
		attribute(types, "MFSAttributes", "strip", "boolean");
		// The two booleans are many and containment. Here position is a single contained
		// MFSPosition, while the next line's deviceField is a single reference that does not own
		// its target.
		reference(types, "MFSCursor", "position", "MFSPosition", false, true);
		reference(types, "MFSCursor", "deviceField", "MFSDeviceField", false, false);
		attribute(types, "MFSStatement", "label", "String");
		attribute(types, "MFSStatement", "comments", "String");
		attribute(types, "MFSDevice", "defaultSystemControlArea", "String");
		reference(types, "MFSDevice", "features", "MFSFeatures", false, true);
		reference(types, "MFSDevice", "functionKeyList", "MFSFunctionKeyList", false, true);
		reference(types, "MFSDevice", "pageFormat", "MFSPageFormat", false, true);
		attribute(types, "MFSDevice", "substitution", "String");
		attribute(types, "MFSDevice", "type", "String");
		attribute(types, "MFSDevice", "width", "int");
		// systemMessage is many-valued but not contained: a list of device fields that stay owned
		// elsewhere.
		reference(types, "MFSDevice", "systemMessage", "MFSDeviceField", true, false);
		reference(types, "MFSDevice", "pen", "MFSDeviceField", false, false);
		// divisions is a contained list, so a device owns its divisions, each division owns its
		// device pages, and each device page owns its physical pages.
		reference(types, "MFSDevice", "divisions", "MFSDivision", true, true);
		reference(types, "MFSDevice", "card", "MFSDeviceField", false, false);
		reference(types, "MFSDeviceField", "attributes", "MFSAttributes", false, true);
		reference(types, "MFSDeviceField", "extendedAttributes", "MFSExtendedAttributes", false, true);
		attribute(types, "MFSDeviceField", "length", "int");
		attribute(types, "MFSDeviceField", "password", "boolean");
		reference(types, "MFSDeviceField", "pen", "MFSPen", false, true);
		reference(types, "MFSDeviceField", "position", "MFSPosition", false, true);
		attribute(types, "MFSDeviceField", "value", "String");
		reference(types, "MFSDeviceField", "operatorControlTable", "MFSTable", false, false);
		attribute(types, "MFSDevicePage", "fill", "String");
		attribute(types, "MFSDevicePage", "multiplePhysicalPageInput", "boolean");
		reference(types, "MFSDevicePage", "physicalPages", "MFSPhysicalPage", true, true);
		attribute(types, "MFSDivision", "type", "MFSFormatType");
		attribute(types, "MFSDivision", "compression", "MFSCompression");
		reference(types, "MFSDivision", "devicePages", "MFSDevicePage", true, true);
		// "Integer" maps to the boxed EIntegerObject, so these three MFSDo features may hold null,
		// unlike the "int" attributes.
		attribute(types, "MFSDo", "lineIncrement", "Integer");
		attribute(types, "MFSDo", "columnIncrement", "Integer");
		attribute(types, "MFSDo", "count", "Integer");
		attribute(types, "MFSDo", "endDo", "boolean");
		attribute(types, "MFSAnonymousLine", "type", "MFSAnonLineType");
		attribute(types, "MFSAnonymousLine", "literal", "String");
		attribute(types, "MFSFunctionKeyList", "positionalFormat", "boolean");
		// the source list of a file: statements (held by their parents) and anonymous lines, in order
		types.put("EObject", EcorePackage.eINSTANCE.getEObject());
		// reference resolves its type by name, so the EObject entry must be in types before this
		// call; the list is many-valued and non-containment.
		reference(types, "MFSFile", "mFSSource", "EObject", true, false);
		attribute(types, "MFSExit", "number", "int");
		attribute(types, "MFSExit", "vector", "int");
		attribute(types, "MFSExtendedAttributes", "color", "MFSColor");
		attribute(types, "MFSExtendedAttributes", "extendedGraphicCharacterSet", "String");
		attribute(types, "MFSExtendedAttributes", "highlighting", "MFSHighlighting");
		attribute(types, "MFSExtendedAttributes", "mixed", "boolean");
		reference(types, "MFSExtendedAttributes", "outlining", "MFSOutlining", false, true);
		attribute(types, "MFSExtendedAttributes", "programmedSymbol", "String");
		attribute(types, "MFSExtendedAttributes", "validation", "MFSValidation");
		attribute(types, "MFSFeatures", "card", "boolean");
		attribute(types, "MFSFeatures", "dataEntryKeyboard", "boolean");
		attribute(types, "MFSFeatures", "functionKeys", "boolean");
		attribute(types, "MFSFeatures", "group", "int");
		attribute(types, "MFSFeatures", "ignore", "boolean");
		attribute(types, "MFSFeatures", "lineLength", "int");
		attribute(types, "MFSFeatures", "pen", "boolean");
		// devices is a contained list, so a format owns its devices; messages reach a format only
		// through the non-containment format reference further down.
		reference(types, "MFSFormat", "devices", "MFSDevice", true, true);
		attribute(types, "MFSFunctionKey", "controlFunction", "MFSControlFunction");
		attribute(types, "MFSFunctionKey", "literal", "String");
		reference(types, "MFSFunctionKeyList", "deviceField", "MFSDeviceField", false, false);
		reference(types, "MFSFunctionKeyList", "functionKeys", "MFSFunctionKey", true, true);
		attribute(types, "MFSIfCondition", "action", "MFSControlFunction");
		attribute(types, "MFSIfCondition", "operator", "MFSConditionOperator");
		attribute(types, "MFSIfCondition", "type", "MFSConditionType");
		attribute(types, "MFSIfCondition", "value", "String");
		// MFSTable.conditions, at the end, contains the if conditions, while nextCondition only
		// points from one to another without ownership.
		reference(types, "MFSIfCondition", "nextCondition", "MFSIfCondition", false, false);
		reference(types, "MFSLogicalPage", "condition", "MFSLogicalPageCondition", false, true);
		attribute(types, "MFSLogicalPage", "promptValue", "String");
		reference(types, "MFSLogicalPage", "password", "MFSPassword", false, true);
		reference(types, "MFSLogicalPage", "prompt", "MFSDeviceField", false, false);
		reference(types, "MFSLogicalPage", "devicePages", "MFSDevicePage", true, false);
		reference(types, "MFSLogicalPage", "segments", "MFSSegment", true, true);
		reference(types, "MFSLogicalPage", "nextMessage", "MFSMessage", false, false);
		attribute(types, "MFSLogicalPageCondition", "offset", "int");
		attribute(types, "MFSLogicalPageCondition", "operator", "MFSConditionOperator");
		attribute(types, "MFSLogicalPageCondition", "value", "String");
		reference(types, "MFSLogicalPageCondition", "messageField", "MFSMessageField", false, false);
		attribute(types, "MFSMessage", "fill", "String");
		attribute(types, "MFSMessage", "ignore", "boolean");
		attribute(types, "MFSMessage", "option", "int");
		attribute(types, "MFSMessage", "paging", "boolean");
		attribute(types, "MFSMessage", "type", "MFSMessageType");
		reference(types, "MFSMessage", "logicalPages", "MFSLogicalPage", true, true);
		reference(types, "MFSMessage", "format", "MFSFormat", false, false);
		reference(types, "MFSMessage", "nextMessage", "MFSMessage", false, false);
		// The same name attributes is a boolean here but a contained MFSAttributes reference on
		// MFSDeviceField. Both are allowed because a feature name only has to be unique within its
		// class.
		attribute(types, "MFSMessageField", "attributes", "boolean");
		reference(types, "MFSMessageField", "exit", "MFSExit", false, true);
		attribute(types, "MFSMessageField", "extendedAttributesNumber", "int");
		attribute(types, "MFSMessageField", "fill", "String");
		attribute(types, "MFSMessageField", "firstByte", "int");
		attribute(types, "MFSMessageField", "justify", "MFSJustification");
		attribute(types, "MFSMessageField", "length", "int");
		attribute(types, "MFSMessageField", "literal", "String");
		attribute(types, "MFSMessageField", "systemControlArea", "boolean");
		attribute(types, "MFSMessageField", "systemLiteral", "MFSSystemLiteral");
		reference(types, "MFSMessageField", "deviceFields", "MFSDeviceField", true, false);
		attribute(types, "MFSOutlining", "left", "boolean");
		attribute(types, "MFSOutlining", "over", "boolean");
		attribute(types, "MFSOutlining", "right", "boolean");
		attribute(types, "MFSOutlining", "under", "boolean");
		attribute(types, "MFSPageFormat", "printLines", "int");
		attribute(types, "MFSPageFormat", "lineFormat", "MFSLineFormat");
		reference(types, "MFSPassword", "passwordFields", "MFSMessageField", true, true);
		attribute(types, "MFSPen", "controlFunction", "MFSControlFunction");
		attribute(types, "MFSPen", "literal", "String");
		reference(types, "MFSPhysicalPage", "cursor", "MFSCursor", false, true);
		reference(types, "MFSPhysicalPage", "deviceFields", "MFSDeviceField", true, true);
		attribute(types, "MFSPhysicalPage", "pageNumber", "int");
		attribute(types, "MFSPosition", "row", "int");
		attribute(types, "MFSPosition", "column", "int");
		attribute(types, "MFSPosition", "physicalPageNumber", "int");
		reference(types, "MFSSegment", "exit", "MFSExit", false, true);
		attribute(types, "MFSSegment", "graphic", "boolean");
		reference(types, "MFSSegment", "messageFields", "MFSMessageField", true, true);
		reference(types, "MFSTable", "conditions", "MFSIfCondition", true, true);
		// The factory is set after every classifier is built and before registration, so a package
		// found through the registry already has its factory.
		p.setEFactoryInstance(new MFSFactoryImpl());
		// The package is registered under two keys, eNS_URI and MFSPackage.MFS_XMI, so resources
		// that name either URI resolve to this same package.
		EPackage.Registry.INSTANCE.put(eNS_URI, p);
		EPackage.Registry.INSTANCE.put(com.ibm.etools.emf.mfs.MFSPackage.MFS_XMI, p);
		return p;
	}

	/** The package object: an Ecore package that answers the MFS classes by name. */
	private static class Package extends org.eclipse.emf.ecore.impl.EPackageImpl implements com.ibm.etools.emf.mfs.MFSPackage {
		/**
		 * Returns the factory installed by init, cast to the MFS factory interface.
		 */
		public com.ibm.etools.emf.mfs.MFSFactory getMFSFactory() {
			return (com.ibm.etools.emf.mfs.MFSFactory) getEFactoryInstance();
		}
		/**
		 * Each typed getter looks its class up by name among the classifiers init added. All four
		 * names used here are declared there by classOf.
		 */
		public EClass getMFSMessage() {
			return (EClass) getEClassifier("MFSMessage"); //$NON-NLS-1$
		}
		public EClass getMFSTable() {
			return (EClass) getEClassifier("MFSTable"); //$NON-NLS-1$
		}
		public EClass getMFSLogicalPage() {
			return (EClass) getEClassifier("MFSLogicalPage"); //$NON-NLS-1$
		}
		public EClass getMFSDevicePage() {
			return (EClass) getEClassifier("MFSDevicePage"); //$NON-NLS-1$
		}
	}

	/** The class of the given name. */
	static EClass eclass(String name) {
		// Calling init here means the Impl constructors work even if nothing has initialised the
		// package yet. The name must be one passed to classOf, since the result is cast to EClass.
		return (EClass) init().getEClassifier(name);
	}

	/**
	 * Builds one EEnum from an enumerator list, adds it to the package and records it in types
	 * under its name.
	 */
	private static void enumeration(EPackage p, Map<String, EClassifier> types, String name, java.util.List<?> values, Class<?> instanceClass) {
		EEnum e = EcoreFactory.eINSTANCE.createEEnum();
		e.setName(name);
		e.setInstanceClass(instanceClass);
		// Each literal copies the enumerator's name, literal and int value, and keeps the
		// enumerator itself as its instance. Reflective reads then yield the same objects as
		// VALUES, which the Impl getters cast to the Java enum types.
		for (Object v : values) {
			Enumerator en = (Enumerator) v;
			EEnumLiteral l = EcoreFactory.eINSTANCE.createEEnumLiteral();
			l.setName(en.getName());
			l.setLiteral(en.getLiteral());
			l.setValue(en.getValue());
			l.setInstance(en);
			e.getELiterals().add(l);
		}
		// The EEnum goes into both the package and types, so attributes declared later can name
		// it.
		p.getEClassifiers().add(e);
		types.put(name, e);
	}

	/**
	 * Builds one EClass bound to its MFS interface, adds the named supertype if one is given, and
	 * records the class in types for later lookups.
	 */
	private static void classOf(EPackage p, Map<String, EClassifier> types, String name, Class<?> instanceClass, String superName) {
		EClass c = EcoreFactory.eINSTANCE.createEClass();
		c.setName(name);
		c.setInstanceClass(instanceClass);
		// The supertype must already be in types, which is why the calls in init list MFSStatement
		// before the classes that extend it.
		if (superName != null)
			c.getESuperTypes().add((EClass) types.get(superName));
		p.getEClassifiers().add(c);
		types.put(name, c);
	}

	private static void attribute(Map<String, EClassifier> types, String owner, String name, String type) {
		EAttribute a = EcoreFactory.eINSTANCE.createEAttribute();
		a.setName(name);
		EcorePackage e = EcorePackage.eINSTANCE;
		// The four primitive names map to Ecore data types, and any other name is looked up in
		// types. For example, "int" gives EInt, "Integer" gives EIntegerObject, and "MFSIntensity"
		// gives the EEnum that enumeration entered.
		a.setEType("boolean".equals(type) ? e.getEBoolean() : "int".equals(type) ? e.getEInt() : "String".equals(type) ? e.getEString() : "Integer".equals(type) ? e.getEIntegerObject() : types.get(type));
		// Every attribute is unsettable, so the isSet accessors report whether a value was
		// explicitly set, separately from the value itself.
		a.setUnsettable(true);
		((EClass) types.get(owner)).getEStructuralFeatures().add(a);
	}

	/**
	 * Adds one reference to the owner class. Its type is resolved by name, containment decides
	 * whether the holder owns the target, and no opposite is declared.
	 */
	private static void reference(Map<String, EClassifier> types, String owner, String name, String type, boolean many, boolean containment) {
		EReference r = EcoreFactory.eINSTANCE.createEReference();
		r.setName(name);
		r.setEType(types.get(type));
		// With containment, the holder owns the referenced objects, and adding one under a new
		// containing feature takes it away from its old container.
		r.setContainment(containment);
		// Many-valued references get an unbounded upper bound and are read as lists, and only
		// single references are made unsettable. That is why the accessor classes give list
		// features only a getter, with no unset or isSet.
		if (many)
			r.setUpperBound(EStructuralFeature.UNBOUNDED_MULTIPLICITY);
		else
			r.setUnsettable(true);
		((EClass) types.get(owner)).getEStructuralFeatures().add(r);
	}
}
