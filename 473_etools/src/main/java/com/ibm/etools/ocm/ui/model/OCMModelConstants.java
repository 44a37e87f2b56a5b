/*
 * Caches features of the "OCM.xmi" metamodel in public static fields and attaches
 * property-descriptor decorators to several of them. initialize runs initializeOCM at most once,
 * guarded by the initialized flag; getOCMPackage calls initialize first and then caches the
 * package itself. The static fields stay null until initialize has run, so callers should go
 * through initialize or getOCMPackage before reading them. initializeOCM adds new decorators to
 * the features' decorator lists each time it runs, so calling it directly again attaches a second
 * set.
 */
package com.ibm.etools.ocm.ui.model;

import com.ibm.etools.emf.ecore.EModelElement;
import com.ibm.etools.emf.ecore.ENamedElement;
import com.ibm.etools.emf.ecore.EReference;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.gef.emf.decorators.DecoratorsFactory;
import com.ibm.etools.gef.emf.decorators.DecoratorsPackage;
import com.ibm.etools.gef.emf.decorators.FeatureDescriptorDecorator;
import com.ibm.etools.gef.emf.decorators.PropertyDescriptorDecorator;
import com.ibm.etools.ocb.OCBPlugin;
import com.ibm.etools.ocm.OCMPackage;

import java.util.List;

/**
 * Holds OCM model features and their names, and installs the property
 * decorators for the OCM model.
 */
public class OCMModelConstants {
public static final String copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$

	/**
	 * Set to true before initializeOCM runs, so a nested call returns at once and a failed
	 * initializeOCM is not retried.
	 */
	private static boolean initialized = false;

	/**
	 * Names are read from the matching features during initializeOCM, not hard-coded.
	 */
	public static String compositionRootComponentsAttrName;
	public static String annotationNameAttrName;
	public static String annotationVisualInfoAttrName;

	// these should also be used as constants in most places 
	public static EReference commandAttr;		// operation's command
	public static EReference sourceTerminal;		// links/edges
	public static EReference targetTerminal;		// links/edges
	public static EStructuralFeature annotationNameAttr;
	public static EStructuralFeature annotationVisualInfoSF;
	public static EStructuralFeature SF_COMPOSITION_ROOTCOMPONENTS;
	public static EStructuralFeature keyedValuesSF;
	/**
	 * Fixed key string, usable without calling initialize.
	 */
	public static final String VISUAL_CONSTRAINT_KEY = "com.ibm.etools.ocm.model.visualconstraintkey"; //$NON-NLS-1$

	/**
	 * Initializes the constants once.
	 */
	public static void initialize() {
		
		if (initialized)
			return;
		initialized = true;
		initializeOCM();
	}

	protected static OCMPackage fOCMPackage;


	public static OCMPackage getOCMPackage() {
		initialize();
	
		// Cached separately from the package that initializeOCM looks up, though both come from
		// "OCM.xmi".
		if (fOCMPackage == null) {
			fOCMPackage = (OCMPackage) RefRegister.getPackage("OCM.xmi"); //$NON-NLS-1$
		}
		return fOCMPackage;
	}

	/**
	 * Looks up the OCM features and adds the property decorators to them.
	 */
	public static void initializeOCM() {
		OCMPackage ocmp = (OCMPackage)RefRegister.getPackage("OCM.xmi"); //$NON-NLS-1$
		// The returned factory is not kept.
		ocmp.getOCMFactory();

		SF_COMPOSITION_ROOTCOMPONENTS = ocmp.getComposition_Components();
		compositionRootComponentsAttrName = ((ENamedElement) SF_COMPOSITION_ROOTCOMPONENTS).getName();

		annotationNameAttrName = ((ENamedElement)(ocmp.getAnnotation_NameInComposition())).getName();
		annotationNameAttr = ocmp.getAnnotation_NameInComposition();
		annotationVisualInfoAttrName = ((ENamedElement) ocmp.getAnnotation_VisualInfo()).getName();
		annotationVisualInfoSF = ocmp.getAnnotation_VisualInfo();

		// Holds the Command class's performedBy reference.
		commandAttr = ocmp.getCommand_PerformedBy();

		keyedValuesSF = ocmp.getKeyedValueHolder_KeyedValues();

		// The source comes from TerminalToNodeLink and the target from TerminalToTerminalLink, two
		// different link classes.
		sourceTerminal = ocmp.getTerminalToNodeLink_SourceTerminal();
		targetTerminal = ocmp.getTerminalToTerminalLink_TargetTerminal();




		// initialize property decorators
		DecoratorsPackage decor_pkg = (DecoratorsPackage)RefRegister.getPackage("decorators.xmi"); //$NON-NLS-1$
		DecoratorsFactory decor_factory = decor_pkg.getDecoratorsFactory();

		// make composition property not visible
		FeatureDescriptorDecorator decor;
		// The variable is reused, but each feature gets its own new decorator instance.
		decor = decor_factory.createPropertyDescriptorDecorator();
		decor.setHidden(true);
		((List)((EModelElement)ocmp.getAnnotation_Composition()).getEDecorators()).add(decor);

		// NameInComposition
		PropertyDescriptorDecorator pDec = decor_factory.createPropertyDescriptorDecorator();
		// Besides the validator below, the name property is marked always-incompatible.
		pDec.setIsAlwaysIncompatible(true);
		List cellEditValidatorList = pDec.getCellEditorValidatorClassnames();
		StringBuffer valuebuf = new StringBuffer();
		// Builds the validator entry as the OCB plug-in's unique id, a slash, then the validator's
		// class name, e.g. "<pluginId>/com.ibm.etools.ocm.ui.model.NameInCompositionValidator".
		valuebuf.append(OCBPlugin.getPlugin().getDescriptor().getUniqueIdentifier())
				.append("/")	//$NON-NLS-1$
				.append(NameInCompositionValidator.class.getName());		
		cellEditValidatorList.add(valuebuf.toString());

		// A null name is rejected in the property sheet.
		pDec.setIsNullInvalid(true);
 		((List)((EModelElement)ocmp.getAnnotation_NameInComposition()).getEDecorators()).add(pDec);
		// annotates
		decor = decor_factory.createPropertyDescriptorDecorator();
		// Hides the annotates reference from the property sheet.
		decor.setHidden(true);  
		((List)((EModelElement)ocmp.getAnnotation_Annotates()).getEDecorators()).add(decor);


		// Node Composition
		decor = decor_factory.createPropertyDescriptorDecorator();
		// Hides the node's composition reference.
		decor.setHidden(true);  
		((List)((EModelElement)ocmp.getNode_Composition()).getEDecorators()).add(decor);



		// invokes attribute
		decor = decor_factory.createPropertyDescriptorDecorator();
		// Hides the function's invokes reference.
		decor.setHidden(true);
		((List)((EModelElement)ocmp.getFunction_Invokes()).getEDecorators()).add(decor);


	}
 }
