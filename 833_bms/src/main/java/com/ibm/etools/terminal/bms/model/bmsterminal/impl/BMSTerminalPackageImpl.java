/*
 * Builds at runtime the EMF metadata for a terminal-map model with five classes: one with a single
 * flag, one with three attributes and a reference, one with seven optional Boolean flags, and two
 * with nothing beyond their core-model supertypes. init builds the singleton in two phases. First,
 * every class and feature of this package and its three dependent packages is created. Then names,
 * types and supertypes are set, and the package is frozen. The EClass fields shared by all methods
 * stay null until createPackageContents runs, and the feature getters read features by position,
 * so the order of creation fixes what each getter returns.
 */
package com.ibm.etools.terminal.bms.model.bmsterminal.impl;

import com.ibm.etools.msg.coremodel.impl.MSGCoreModelPackageImpl;
import com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalDSAttributes;
import com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalFactory;
import com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalFieldDesc;
import com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalMSGRep;
import com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalMSGSetRep;
import com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalPackage;
import com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalStructureRep;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.impl.EcorePackageImpl;
import org.eclipse.xsd.impl.XSDPackageImpl;

/**
 * Package singleton: the private constructor means instances come only from init, which prefers
 * one already in the registry.
 */
public class BMSTerminalPackageImpl extends EPackageImpl implements
		BMSTerminalPackage {
	
	public static final String copyright = "Licensed Materials - Property of Example Corp. All Rights Reserved.";
	/**
	 * Filled by createPackageContents and null before it; the class getters hand these back
	 * directly.
	 */
	private EClass bmsTerminalFieldDescEClass = null;
	private EClass bmsTerminalStructureRepEClass = null;
	private EClass bmsTerminalDSAttributesEClass = null;
	private EClass bmsTerminalMSGSetRepEClass = null;
	private EClass bmsTerminalMSGRepEClass = null;

	/**
	 * Passes the namespace URI and the shared factory instance to EPackageImpl;
	 * getBMSTerminalFactory later returns that factory through getEFactoryInstance.
	 */
	private BMSTerminalPackageImpl() {
		super("http://www.ibm.com/terminalbmsmodel/2003/BMSTerminal", BMSTerminalFactory.eINSTANCE);
	}

	/**
	 * Static guard set before the dependent packages are set up, so a nested init call made
	 * meanwhile takes the early return and gets the registry's instance instead of building a
	 * second one.
	 */
	private static boolean isInited = false;

	public static BMSTerminalPackage init() {
		// Later calls return whatever the registry holds under the namespace URI and build
		// nothing.
		if (isInited) return (BMSTerminalPackage)EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/terminalbmsmodel/2003/BMSTerminal");
		// Reuses an instance registered under the namespace if it is of this class, otherwise
		// constructs a new one.
		BMSTerminalPackageImpl theBMSTerminalPackage = (BMSTerminalPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/terminalbmsmodel/2003/BMSTerminal") instanceof BMSTerminalPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/terminalbmsmodel/2003/BMSTerminal") : new BMSTerminalPackageImpl());
		isInited = true;
		// Each dependent package is likewise taken from the registry when registered with the
		// matching class, else from its own eINSTANCE.
		MSGCoreModelPackageImpl theMSGCoreModelPackage = (MSGCoreModelPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/sfm/msgmodel/2003/MSGCoreModel") instanceof MSGCoreModelPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/sfm/msgmodel/2003/MSGCoreModel") : MSGCoreModelPackageImpl.eINSTANCE);
		XSDPackageImpl theXSDPackage = (XSDPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http://www.eclipse.org/xsd/2002/XSD") instanceof XSDPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http://www.eclipse.org/xsd/2002/XSD") : XSDPackageImpl.eINSTANCE);
		EcorePackageImpl theEcorePackage = (EcorePackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http://www.eclipse.org/emf/2002/Ecore") instanceof EcorePackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http://www.eclipse.org/emf/2002/Ecore") : EcorePackageImpl.eINSTANCE);
		// All four packages create their classes before any is initialized, because initialization
		// links to classes of other packages, such as the core-model supertypes, which must exist
		// by then; each package's guard flags make repeat calls do nothing.
		theBMSTerminalPackage.createPackageContents();
		theMSGCoreModelPackage.createPackageContents();
		theXSDPackage.createPackageContents();
		theEcorePackage.createPackageContents();
		theBMSTerminalPackage.initializePackageContents();
		theMSGCoreModelPackage.initializePackageContents();
		theXSDPackage.initializePackageContents();
		theEcorePackage.initializePackageContents();
		// Only this package is frozen, and only after both phases have finished.
		theBMSTerminalPackage.freeze();
		return theBMSTerminalPackage;
	}


	@Override
	public EClass getBMSTerminalFieldDesc() {
		return bmsTerminalFieldDescEClass;
	}


	@Override
	public EAttribute getBMSTerminalFieldDesc_FieldNamed() {
		// Position 0 in the class's own feature list, fixed by call order in
		// createPackageContents; before that method runs the field is null and this call throws.
		return (EAttribute)bmsTerminalFieldDescEClass.getEStructuralFeatures().get(0);
	}


	@Override
	public EClass getBMSTerminalStructureRep() {
		return bmsTerminalStructureRepEClass;
	}


	@Override
	public EAttribute getBMSTerminalStructureRep_Mapset() {
		// Positions 0 to 3 follow the creation order mapset, map, tioaprefix, dsattributes;
		// reordering those calls would make these getters return the wrong feature or fail the
		// cast.
		return (EAttribute)bmsTerminalStructureRepEClass.getEStructuralFeatures().get(0);
	}


	@Override
	public EAttribute getBMSTerminalStructureRep_Map() {
		return (EAttribute)bmsTerminalStructureRepEClass.getEStructuralFeatures().get(1);
	}


	@Override
	public EAttribute getBMSTerminalStructureRep_Tioaprefix() {
		return (EAttribute)bmsTerminalStructureRepEClass.getEStructuralFeatures().get(2);
	}


	@Override
	public EReference getBMSTerminalStructureRep_Dsattributes() {
		// Cast to EReference because the fourth feature is made by createEReference rather than
		// createEAttribute.
		return (EReference)bmsTerminalStructureRepEClass.getEStructuralFeatures().get(3);
	}


	@Override
	public EClass getBMSTerminalDSAttributes() {
		return bmsTerminalDSAttributesEClass;
	}


	@Override
	public EAttribute getBMSTerminalDSAttributes_Color() {
		// Seven flags sit at positions 0 to 6 in creation order; for example validation is the
		// seventh call and so position 6.
		return (EAttribute)bmsTerminalDSAttributesEClass.getEStructuralFeatures().get(0);
	}


	@Override
	public EAttribute getBMSTerminalDSAttributes_ProgrammedSymbols() {
		return (EAttribute)bmsTerminalDSAttributesEClass.getEStructuralFeatures().get(1);
	}


	@Override
	public EAttribute getBMSTerminalDSAttributes_Highlight() {
		return (EAttribute)bmsTerminalDSAttributesEClass.getEStructuralFeatures().get(2);
	}


	@Override
	public EAttribute getBMSTerminalDSAttributes_Outline() {
		return (EAttribute)bmsTerminalDSAttributesEClass.getEStructuralFeatures().get(3);
	}


	@Override
	public EAttribute getBMSTerminalDSAttributes_ShiftOutShiftIn() {
		return (EAttribute)bmsTerminalDSAttributesEClass.getEStructuralFeatures().get(4);
	}


	@Override
	public EAttribute getBMSTerminalDSAttributes_Transparent() {
		return (EAttribute)bmsTerminalDSAttributesEClass.getEStructuralFeatures().get(5);
	}


	@Override
	public EAttribute getBMSTerminalDSAttributes_Validation() {
		return (EAttribute)bmsTerminalDSAttributesEClass.getEStructuralFeatures().get(6);
	}


	@Override
	public EClass getBMSTerminalMSGSetRep() {
		return bmsTerminalMSGSetRepEClass;
	}


	@Override
	public EClass getBMSTerminalMSGRep() {
		return bmsTerminalMSGRepEClass;
	}


	@Override
	public BMSTerminalFactory getBMSTerminalFactory() {
		return (BMSTerminalFactory)getEFactoryInstance();
	}

	private boolean isCreated = false;

	public void createPackageContents() {
		if (isCreated) return;
		// The flag is set before building, so a second call does nothing. The integer passed is
		// the feature ID handed to EMF, while the getters' positions come from call order alone;
		// for example the single attribute here has ID 12 but position 0.
		isCreated = true;
		bmsTerminalFieldDescEClass = createEClass(0);
		createEAttribute(bmsTerminalFieldDescEClass, 12);
		bmsTerminalStructureRepEClass = createEClass(1);
		createEAttribute(bmsTerminalStructureRepEClass, 12);
		createEAttribute(bmsTerminalStructureRepEClass, 13);
		createEAttribute(bmsTerminalStructureRepEClass, 14);
		createEReference(bmsTerminalStructureRepEClass, 15);
		bmsTerminalDSAttributesEClass = createEClass(2);
		createEAttribute(bmsTerminalDSAttributesEClass, 0);
		createEAttribute(bmsTerminalDSAttributesEClass, 1);
		createEAttribute(bmsTerminalDSAttributesEClass, 2);
		createEAttribute(bmsTerminalDSAttributesEClass, 3);
		createEAttribute(bmsTerminalDSAttributesEClass, 4);
		createEAttribute(bmsTerminalDSAttributesEClass, 5);
		createEAttribute(bmsTerminalDSAttributesEClass, 6);
		// These two classes get no features of their own.
		bmsTerminalMSGSetRepEClass = createEClass(3);
		bmsTerminalMSGRepEClass = createEClass(4);
	}

	private boolean isInitialized = false;

	public void initializePackageContents() {
		if (isInitialized) return;
		// Same one-shot guard as creation, so repeated init calls do not add duplicate supertypes.
		isInitialized = true;
		setName("bmsterminal"); //$NON-NLS-1$
		setNsPrefix("bmsterminal"); //$NON-NLS-1$
		setNsURI("http://www.ibm.com/terminalbmsmodel/2003/BMSTerminal"); //$NON-NLS-1$
		// Expects the core-model package to be registered under its namespace already, as init
		// arranges; otherwise the lookup yields null and the next line fails.
		MSGCoreModelPackageImpl theMSGCoreModelPackage = (MSGCoreModelPackageImpl)EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/sfm/msgmodel/2003/MSGCoreModel"); //$NON-NLS-1$
		// Each supertype links a class to a core-model class whose features it inherits; the
		// DS-attributes class gets no supertype.
		bmsTerminalFieldDescEClass.getESuperTypes().add(theMSGCoreModelPackage.getMRInclusionRep());
		bmsTerminalStructureRepEClass.getESuperTypes().add(theMSGCoreModelPackage.getMRStructureRep());
		bmsTerminalMSGSetRepEClass.getESuperTypes().add(theMSGCoreModelPackage.getMRMessageSetRep());
		bmsTerminalMSGRepEClass.getESuperTypes().add(theMSGCoreModelPackage.getMRMessageRep());
		// Binds each EClass to its Java interface and its model name.
		initEClass(bmsTerminalFieldDescEClass, BMSTerminalFieldDesc.class, "BMSTerminalFieldDesc", false, false, true); //$NON-NLS-1$
		// Every attribute here and below is optional and single-valued (bounds 0 and 1) with no
		// default; Boolean flags use the object type, so an unset flag can be null rather than
		// false.
		initEAttribute(getBMSTerminalFieldDesc_FieldNamed(), ecorePackage.getEBooleanObject(), "fieldNamed", null, 0, 1, BMSTerminalFieldDesc.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		initEClass(bmsTerminalStructureRepEClass, BMSTerminalStructureRep.class, "BMSTerminalStructureRep", false, false, true); //$NON-NLS-1$
		initEAttribute(getBMSTerminalStructureRep_Mapset(), ecorePackage.getEString(), "mapset", null, 0, 1, BMSTerminalStructureRep.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getBMSTerminalStructureRep_Map(), ecorePackage.getEString(), "map", null, 0, 1, BMSTerminalStructureRep.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getBMSTerminalStructureRep_Tioaprefix(), ecorePackage.getEBooleanObject(), "tioaprefix", null, 0, 1, BMSTerminalStructureRep.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		// Targets the DS-attributes class of this same package, with bounds 0 and 1, so a
		// structure holds at most one such object.
		initEReference(getBMSTerminalStructureRep_Dsattributes(), this.getBMSTerminalDSAttributes(), null, "dsattributes", null, 0, 1, BMSTerminalStructureRep.class, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$
		initEClass(bmsTerminalDSAttributesEClass, BMSTerminalDSAttributes.class, "BMSTerminalDSAttributes", false, false, true); //$NON-NLS-1$
		initEAttribute(getBMSTerminalDSAttributes_Color(), ecorePackage.getEBooleanObject(), "color", null, 0, 1, BMSTerminalDSAttributes.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getBMSTerminalDSAttributes_ProgrammedSymbols(), ecorePackage.getEBooleanObject(), "programmedSymbols", null, 0, 1, BMSTerminalDSAttributes.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getBMSTerminalDSAttributes_Highlight(), ecorePackage.getEBooleanObject(), "highlight", null, 0, 1, BMSTerminalDSAttributes.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getBMSTerminalDSAttributes_Outline(), ecorePackage.getEBooleanObject(), "outline", null, 0, 1, BMSTerminalDSAttributes.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getBMSTerminalDSAttributes_ShiftOutShiftIn(), ecorePackage.getEBooleanObject(), "shiftOutShiftIn", null, 0, 1, BMSTerminalDSAttributes.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getBMSTerminalDSAttributes_Transparent(), ecorePackage.getEBooleanObject(), "transparent", null, 0, 1, BMSTerminalDSAttributes.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getBMSTerminalDSAttributes_Validation(), ecorePackage.getEBooleanObject(), "validation", null, 0, 1, BMSTerminalDSAttributes.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		initEClass(bmsTerminalMSGSetRepEClass, BMSTerminalMSGSetRep.class, "BMSTerminalMSGSetRep", false, false, true); //$NON-NLS-1$
		initEClass(bmsTerminalMSGRepEClass, BMSTerminalMSGRep.class, "BMSTerminalMSGRep", false, false, true); //$NON-NLS-1$
		// Called last, once names, types and supertypes are all set, placing the package in a
		// resource named by its namespace URI.
		createResource("http://www.ibm.com/terminalbmsmodel/2003/BMSTerminal"); //$NON-NLS-1$
	}

}
