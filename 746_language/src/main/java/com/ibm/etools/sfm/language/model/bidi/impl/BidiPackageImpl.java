/*
 * Builds and registers the EMF metadata for a bidirectional-text model: four EClasses that extend
 * MSGCoreModel representation classes, and four EEnums for text type, orientation and
 * attribute-setting modes. Setup runs in two phases. createPackageContents allocates the
 * classifiers and their attributes by id, and initializePackageContents then names them, types
 * them and sets their defaults. The static init() drives both phases across this package and its
 * dependencies, then freezes the result. The attribute getters index into each class's feature
 * list, so they return meaningful results only after the create phase has run.
 */
package com.ibm.etools.sfm.language.model.bidi.impl;

import com.ibm.etools.msg.coremodel.impl.MSGCoreModelPackageImpl;
import com.ibm.etools.sfm.language.model.bidi.BidiDesc;
import com.ibm.etools.sfm.language.model.bidi.BidiFactory;
import com.ibm.etools.sfm.language.model.bidi.BidiFieldTextOrientationEnum;
import com.ibm.etools.sfm.language.model.bidi.BidiMessageRep;
import com.ibm.etools.sfm.language.model.bidi.BidiMessageSetRep;
import com.ibm.etools.sfm.language.model.bidi.BidiPackage;
import com.ibm.etools.sfm.language.model.bidi.BidiStructureRep;
import com.ibm.etools.sfm.language.model.bidi.BidiTextOrientationEnum;
import com.ibm.etools.sfm.language.model.bidi.BidiTextTypeEnum;
import com.ibm.etools.sfm.language.model.bidi.SetBidiAttributesEnum;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.impl.EcorePackageImpl;
import org.eclipse.xsd.impl.XSDPackageImpl;

public class BidiPackageImpl extends EPackageImpl implements BidiPackage
{
	public static final String copyright = "Licensed Materials - Property of IBM AIMCSFM00 5724T07 (C) Copyright IBM Corp. 2005, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * These classifier fields stay null until createPackageContents assigns them, so their getters
	 * return null before that.
	 */
	private EClass bidiMessageSetRepEClass = null;

	private EClass bidiMessageRepEClass = null;

	private EClass bidiStructureRepEClass = null;

	private EClass bidiDescEClass = null;

	/**
	 * These enum fields are likewise null until createPackageContents runs, and their literals are
	 * added only in initializePackageContents.
	 */
	private EEnum bidiTextTypeEnumEEnum = null;

	private EEnum bidiTextOrientationEnumEEnum = null;

	private EEnum setBidiAttributesEnumEEnum = null;

	private EEnum bidiFieldTextOrientationEnumEEnum = null;

	/**
	 * Private; use the init() method to obtain the package singleton.
	 */
	private BidiPackageImpl()
	{
		// Passes the namespace URI and the bidi factory singleton to EPackageImpl; getBidiFactory
		// later reads this factory back through getEFactoryInstance.
		super("http://www.ibm.com/languagemodel/2005/bidi", BidiFactory.eINSTANCE); //$NON-NLS-1$
	}

	/**
	 * Static guard shared by every caller of init(); it makes all calls after the first return the
	 * registry entry instead of building the package again.
	 */
	private static boolean isInited = false;

	/**
	 * Creates and initializes the bidi package together with the packages it depends on,
	 * or returns the registered package if this has already been done.
	 * 
	 * @return BidiPackage
	 */
	public static BidiPackage init()
	{
		if (isInited == false)
		{
			// Reuses an instance already held in the global registry under the bidi URI when it is
			// a BidiPackageImpl, and otherwise constructs a new one.
			BidiPackageImpl theBidiPackage = (BidiPackageImpl) (EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/languagemodel/2005/bidi") instanceof BidiPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/languagemodel/2005/bidi") : new BidiPackageImpl()); //$NON-NLS-1$ //$NON-NLS-2$

			// Set before the dependent packages are resolved and built, so a nested call to init()
			// during the steps below takes the else branch rather than starting a second build.
			isInited = true;

			// Each dependency is taken from the registry when it is registered with the expected
			// implementation class, and otherwise from that package's own eINSTANCE.
			EcorePackageImpl theEcorePackage = (EcorePackageImpl) (EPackage.Registry.INSTANCE.getEPackage("http://www.eclipse.org/emf/2002/Ecore") instanceof EcorePackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http://www.eclipse.org/emf/2002/Ecore") : EcorePackageImpl.eINSTANCE); //$NON-NLS-1$ //$NON-NLS-2$
			XSDPackageImpl theXSDPackage = (XSDPackageImpl) (EPackage.Registry.INSTANCE.getEPackage("http://www.eclipse.org/xsd/2002/XSD") instanceof XSDPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http://www.eclipse.org/xsd/2002/XSD") : XSDPackageImpl.eINSTANCE); //$NON-NLS-1$ //$NON-NLS-2$

			MSGCoreModelPackageImpl theMSGCoreModelPackage = (MSGCoreModelPackageImpl) (EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/sfm/msgmodel/2003/MSGCoreModel") instanceof MSGCoreModelPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/sfm/msgmodel/2003/MSGCoreModel") : MSGCoreModelPackageImpl.eINSTANCE); //$NON-NLS-1$ //$NON-NLS-2$

			// Every package finishes its create phase before any package starts its initialize
			// phase. The bidi initialize phase links supertypes to MSGCoreModel classes, so those
			// classes must already exist. Repeated calls are harmless because each phase is
			// guarded by its own flag.
			theBidiPackage.createPackageContents();
			theEcorePackage.createPackageContents();
			theXSDPackage.createPackageContents();
			theMSGCoreModelPackage.createPackageContents();

			theBidiPackage.initializePackageContents();
			theEcorePackage.initializePackageContents();
			theXSDPackage.initializePackageContents();
			theMSGCoreModelPackage.initializePackageContents();

			// Only the bidi package is frozen here; the dependency packages are left as they are.
			theBidiPackage.freeze();

			return theBidiPackage;
		}
		else
		{
			// The cast assumes the registry entry under the bidi URI is a BidiPackage.
			return (BidiPackage) EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/languagemodel/2005/bidi"); //$NON-NLS-1$
		}
	}

	public EClass getBidiMessageSetRep()
	{
		return bidiMessageSetRepEClass;
	}

	public EClass getBidiMessageRep()
	{
		return bidiMessageRepEClass;
	}

	/**
	 * Each index is the attribute's position in the order that createPackageContents creates it
	 * for this class. Index 0 is the attribute created with feature id 12, which
	 * initializePackageContents names setBidiAttributes. Reordering those createEAttribute calls
	 * without updating these indices would return the wrong attribute.
	 */
	public EAttribute getBidiMessageRep_SetBidiAttributes()
	{
		return (EAttribute) bidiMessageRepEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getBidiMessageRep_TextType()
	{
		return (EAttribute) bidiMessageRepEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getBidiMessageRep_TextOrientation()
	{
		return (EAttribute) bidiMessageRepEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getBidiMessageRep_SymmetricSwapping()
	{
		return (EAttribute) bidiMessageRepEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getBidiMessageRep_NumericSwapping()
	{
		return (EAttribute) bidiMessageRepEClass.getEStructuralFeatures().get(4);
	}

	public EClass getBidiStructureRep()
	{
		return bidiStructureRepEClass;
	}

	/**
	 * BidiStructureRep has no setBidiAttributes attribute, so its indices shift by one. textType
	 * is at 0 here but at 1 in BidiMessageRep.
	 */
	public EAttribute getBidiStructureRep_TextType()
	{
		return (EAttribute) bidiStructureRepEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getBidiStructureRep_TextOrientation()
	{
		return (EAttribute) bidiStructureRepEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getBidiStructureRep_SymmetricSwapping()
	{
		return (EAttribute) bidiStructureRepEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getBidiStructureRep_NumericSwapping()
	{
		return (EAttribute) bidiStructureRepEClass.getEStructuralFeatures().get(3);
	}

	public EClass getBidiDesc()
	{
		return bidiDescEClass;
	}

	/**
	 * BidiDesc follows the same 0 to 3 layout as BidiStructureRep: textType, textOrientation,
	 * symmetricSwapping, numericSwapping.
	 */
	public EAttribute getBidiDesc_TextType()
	{
		return (EAttribute) bidiDescEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getBidiDesc_TextOrientation()
	{
		return (EAttribute) bidiDescEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getBidiDesc_SymmetricSwapping()
	{
		return (EAttribute) bidiDescEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getBidiDesc_NumericSwapping()
	{
		return (EAttribute) bidiDescEClass.getEStructuralFeatures().get(3);
	}

	public EEnum getBidiTextTypeEnum()
	{
		return bidiTextTypeEnumEEnum;
	}

	public EEnum getBidiTextOrientationEnum()
	{
		return bidiTextOrientationEnumEEnum;
	}

	public EEnum getSetBidiAttributesEnum()
	{
		return setBidiAttributesEnumEEnum;
	}

	public EEnum getBidiFieldTextOrientationEnum()
	{
		return bidiFieldTextOrientationEnumEEnum;
	}
	
	public BidiFactory getBidiFactory()
	{
		// The cast relies on the constructor having been given BidiFactory.eINSTANCE as this
		// package's factory.
		return (BidiFactory) getEFactoryInstance();
	}

	/**
	 * Instance guard that makes createPackageContents a no-op after its first call.
	 */
	private boolean isCreated = false;

	public void createPackageContents()
	{
		if (isCreated)
		{
			return;
		}
		isCreated = true;

		// Create classes and their features (classifier ids, then feature ids)
		bidiMessageSetRepEClass = createEClass(0);

		// Classifier ids 0 to 3 are the classes and 4 to 7 are the enums. Within each class,
		// attribute ids run consecutively from 12, so the same id numbers reappear in each class.
		bidiMessageRepEClass = createEClass(1);
		createEAttribute(bidiMessageRepEClass, 12);
		createEAttribute(bidiMessageRepEClass, 13);
		createEAttribute(bidiMessageRepEClass, 14);
		createEAttribute(bidiMessageRepEClass, 15);
		createEAttribute(bidiMessageRepEClass, 16);

		bidiStructureRepEClass = createEClass(2);
		createEAttribute(bidiStructureRepEClass, 12);
		createEAttribute(bidiStructureRepEClass, 13);
		createEAttribute(bidiStructureRepEClass, 14);
		createEAttribute(bidiStructureRepEClass, 15);

		bidiDescEClass = createEClass(3);
		createEAttribute(bidiDescEClass, 12);
		createEAttribute(bidiDescEClass, 13);
		createEAttribute(bidiDescEClass, 14);
		createEAttribute(bidiDescEClass, 15);

		// Create enums
		bidiTextTypeEnumEEnum = createEEnum(4);
		bidiTextOrientationEnumEEnum = createEEnum(5);
		setBidiAttributesEnumEEnum = createEEnum(6);
		bidiFieldTextOrientationEnumEEnum = createEEnum(7);
	}

	/**
	 * Instance guard that makes initializePackageContents a no-op after its first call.
	 */
	private boolean isInitialized = false;

	/**
	 * Requires createPackageContents to have run first, because every step below works on the
	 * fields and feature lists that method fills.
	 */
	public void initializePackageContents()
	{
		if (isInitialized)
		{
			return;
		}
		isInitialized = true;

		// Initialize package
		setName("bidi"); //$NON-NLS-1$
		setNsPrefix("bidi"); //$NON-NLS-1$
		setNsURI("http://www.ibm.com/languagemodel/2005/bidi"); //$NON-NLS-1$

		// Obtain other dependent packages
		MSGCoreModelPackageImpl theMSGCoreModelPackage = (MSGCoreModelPackageImpl) EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/sfm/msgmodel/2003/MSGCoreModel"); //$NON-NLS-1$

		// Add supertypes to classes
		bidiMessageSetRepEClass.getESuperTypes().add(theMSGCoreModelPackage.getMRMessageSetRep());
		// The MSGCoreModel package is taken straight from the registry and cast, so it must
		// already be registered and created. init() ensures this by creating all packages before
		// initializing any. BidiDesc extends MRInclusionRep, not a structure or message class.
		bidiMessageRepEClass.getESuperTypes().add(theMSGCoreModelPackage.getMRMessageRep());
		bidiStructureRepEClass.getESuperTypes().add(theMSGCoreModelPackage.getMRStructureRep());
		bidiDescEClass.getESuperTypes().add(theMSGCoreModelPackage.getMRInclusionRep());

		// Initialize classes and features

		initEClass(bidiMessageSetRepEClass, BidiMessageSetRep.class, "BidiMessageSetRep", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

		// All classes are concrete and non-interface, and they use the generated interface named
		// here as their instance class.
		initEClass(bidiMessageRepEClass, BidiMessageRep.class, "BidiMessageRep", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		// Each attribute is single-valued (bounds 0 to 1), changeable, persisted, not unsettable
		// and not an id. The default is given as a literal name, here NONE, which must match a
		// literal added to the enum further down.
		initEAttribute(getBidiMessageRep_SetBidiAttributes(), getSetBidiAttributesEnum(), "setBidiAttributes", "NONE", 0, 1, BidiMessageRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$ //$NON-NLS-2$
		initEAttribute(getBidiMessageRep_TextType(), getBidiTextTypeEnum(), "textType", "VISUAL", 0, 1, BidiMessageRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$ //$NON-NLS-2$
		initEAttribute(getBidiMessageRep_TextOrientation(), getBidiTextOrientationEnum(), "textOrientation", "LTR", 0, 1, BidiMessageRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$ //$NON-NLS-2$
		// Boolean attributes use Ecore's EBoolean type with the string default false.
		initEAttribute(getBidiMessageRep_SymmetricSwapping(), ecorePackage.getEBoolean(), "symmetricSwapping", "false", 0, 1, BidiMessageRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getBidiMessageRep_NumericSwapping(), ecorePackage.getEBoolean(), "numericSwapping", "false", 0, 1, BidiMessageRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(bidiStructureRepEClass, BidiStructureRep.class, "BidiStructureRep", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getBidiStructureRep_TextType(), getBidiTextTypeEnum(), "textType", "VISUAL", 0, 1, BidiStructureRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$ //$NON-NLS-2$
		initEAttribute(getBidiStructureRep_TextOrientation(), getBidiTextOrientationEnum(), "textOrientation", "LTR", 0, 1, BidiStructureRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$ //$NON-NLS-2$
		initEAttribute(getBidiStructureRep_SymmetricSwapping(), ecorePackage.getEBoolean(), "symmetricSwapping", "false", 0, 1, BidiStructureRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getBidiStructureRep_NumericSwapping(), ecorePackage.getEBoolean(), "numericSwapping", "false", 0, 1, BidiStructureRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(bidiDescEClass, BidiDesc.class, "BidiDesc", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getBidiDesc_TextType(), getBidiTextTypeEnum(), "textType", "VISUAL", 0, 1, BidiDesc.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$ //$NON-NLS-2$
		// Unlike the other two classes, BidiDesc types textOrientation with the field orientation
		// enum, and its default is INHERITS_FROM_SCREEN_ORIENTATION rather than LTR.
		initEAttribute(getBidiDesc_TextOrientation(), getBidiFieldTextOrientationEnum(), "textOrientation", "INHERITS_FROM_SCREEN_ORIENTATION", 0, 1, BidiDesc.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$ //$NON-NLS-2$
		initEAttribute(getBidiDesc_SymmetricSwapping(), ecorePackage.getEBoolean(), "symmetricSwapping", "false", 0, 1, BidiDesc.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getBidiDesc_NumericSwapping(), ecorePackage.getEBoolean(), "numericSwapping", "false", 0, 1, BidiDesc.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		// Initialize enums and add enum literals
		initEEnum(bidiTextTypeEnumEEnum, BidiTextTypeEnum.class, "BidiTextTypeEnum"); //$NON-NLS-1$
		// Literals are added in the order listed, so VISUAL comes before LOGICAL in the enum's
		// literal list.
		addEEnumLiteral(bidiTextTypeEnumEEnum, BidiTextTypeEnum.VISUAL_LITERAL);
		addEEnumLiteral(bidiTextTypeEnumEEnum, BidiTextTypeEnum.LOGICAL_LITERAL);

		initEEnum(bidiTextOrientationEnumEEnum, BidiTextOrientationEnum.class, "BidiTextOrientationEnum"); //$NON-NLS-1$
		addEEnumLiteral(bidiTextOrientationEnumEEnum, BidiTextOrientationEnum.LTR_LITERAL);
		addEEnumLiteral(bidiTextOrientationEnumEEnum, BidiTextOrientationEnum.RTL_LITERAL);

		initEEnum(setBidiAttributesEnumEEnum, SetBidiAttributesEnum.class, "SetBidiAttributesEnum"); //$NON-NLS-1$
		addEEnumLiteral(setBidiAttributesEnumEEnum, SetBidiAttributesEnum.NONE_LITERAL);
		addEEnumLiteral(setBidiAttributesEnumEEnum, SetBidiAttributesEnum.RECEIVE_MESSAGE_ATTRIBUTES_LITERAL);
		addEEnumLiteral(setBidiAttributesEnumEEnum, SetBidiAttributesEnum.REPLY_MESSAGE_ATTRIBITES_LITERAL);

		initEEnum(bidiFieldTextOrientationEnumEEnum, BidiFieldTextOrientationEnum.class, "BidiFieldTextOrientationEnum"); //$NON-NLS-1$
		// This enum has three literals, and its first, INHERITS_FROM_SCREEN_ORIENTATION, is the
		// one named as the BidiDesc textOrientation default above.
		addEEnumLiteral(bidiFieldTextOrientationEnumEEnum, BidiFieldTextOrientationEnum.INHERITS_FROM_SCREEN_ORIENTATION_LITERAL);
		addEEnumLiteral(bidiFieldTextOrientationEnumEEnum, BidiFieldTextOrientationEnum.NUMERIC_LITERAL);
		addEEnumLiteral(bidiFieldTextOrientationEnumEEnum, BidiFieldTextOrientationEnum.OPPOSITE_TO_SCREEN_ORIENTATION_LITERAL);

		// Create resource
		createResource("http://www.ibm.com/languagemodel/2005/bidi"); //$NON-NLS-1$
	}
}
