/*
 * Builds and registers the metadata for the four adapter classes. init creates or reuses the
 * package and initialises the packages it depends on. It then creates the EClasses and attributes,
 * links them to supertypes from the core message-model package, and freezes the result.
 * createPackageContents must run before initializePackageContents, because the latter reads the
 * EClass fields and gets attributes by index. The feature IDs given here must match the switch
 * cases in the implementation classes, as 12 and 13 do in AdapterTypeRepImpl.
 */
package com.ibm.etools.sfm.cia.model.cicsadapter.impl;

import com.ibm.etools.msg.coremodel.impl.MSGCoreModelPackageImpl;
import com.ibm.etools.sfm.cia.model.cicsadapter.CICSAdapterFactory;
import com.ibm.etools.sfm.cia.model.cicsadapter.CICSAdapterPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.impl.EcorePackageImpl;
import org.eclipse.xsd.impl.XSDPackageImpl;

public class CICSAdapterPackageImpl extends EPackageImpl implements CICSAdapterPackage{
	/**
	 * Null until createPackageContents fills these in, so the getters below return null if called
	 * earlier.
	 */
	private EClass adapterTypeRepEClass = null;
	private EClass adapterMessageSetRepEClass = null;
	private EClass adapterMessageRepEClass = null;
	private EClass adapterInclusionRepEClass = null;
	
	/**
	 * Static, so after the first init, later calls skip setup and return the registered package;
	 * the instance flags below guard each content phase separately.
	 */
	private static boolean isInited = false;
	private boolean isCreated = false;
	private boolean isInitialized = false;
	
	/**
	 * Private, so only init constructs the package, pairing its namespace URI with the factory
	 * singleton.
	 */
	private CICSAdapterPackageImpl() {
		super("http://www.ibm.com/cicsmodel/2003/CICSAdapter", CICSAdapterFactory.eINSTANCE);
	}
	
	public static CICSAdapterPackage init() {
		if (isInited) return (CICSAdapterPackage)EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/cicsmodel/2003/CICSAdapter");
		// Reuses an implementation already in the registry; otherwise constructs a new one.
		CICSAdapterPackageImpl theCICSAdapterPackage = (CICSAdapterPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/cicsmodel/2003/CICSAdapter") instanceof CICSAdapterPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/cicsmodel/2003/CICSAdapter") : new CICSAdapterPackageImpl());
		// Set before the dependencies are initialised, so a re-entrant call to init during that
		// step returns early instead of building a second instance.
		isInited = true;
		// These packages must be ready before initializePackageContents looks up supertypes and
		// the EString type.
		XSDPackageImpl.init();
		EcorePackageImpl.init();
		MSGCoreModelPackageImpl.init();
		
		theCICSAdapterPackage.createPackageContents();
		theCICSAdapterPackage.initializePackageContents();
		theCICSAdapterPackage.freeze();
		return theCICSAdapterPackage;
	}
	
	public EClass getAdapterTypeRep() {
		return adapterTypeRepEClass;
	}
	
	public EAttribute getAdapterTypeRep_InboundConverter(){
		// Index 0 relies on the inbound attribute being created first in createPackageContents;
		// reordering those calls would swap the two getters.
		return (EAttribute)adapterTypeRepEClass.getEStructuralFeatures().get(0);
	}
	
	public EAttribute getAdapterTypeRep_OutboundConverter(){
		return (EAttribute)adapterTypeRepEClass.getEStructuralFeatures().get(1);
	}
	
	public EClass getAdapterMessageSetRep() {
		return adapterMessageSetRepEClass;
	}
	
	public EClass getAdapterMessageRep() {
		return adapterMessageRepEClass;
	}
	
	public EAttribute getAdapterMessageRep_CobolName() {
		return (EAttribute)adapterMessageRepEClass.getEStructuralFeatures().get(0);
	}
	
	public EClass getAdapterInclusionRep() {
		return adapterInclusionRepEClass;
	}
	
	public CICSAdapterFactory getCICSAdapterFactory() {
		return (CICSAdapterFactory)getEFactoryInstance();
	}
	
	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;
		
		// Classifier IDs 0 to 3 given here are the values the factory's create switch expects.
		adapterTypeRepEClass = createEClass(0);
		createEAttribute(adapterTypeRepEClass, 12);
		createEAttribute(adapterTypeRepEClass, 13);
		
		adapterMessageSetRepEClass = createEClass(1);
		adapterMessageRepEClass = createEClass(2);
		createEAttribute(adapterMessageRepEClass, 12);
		adapterInclusionRepEClass = createEClass(3);
	}
	
	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;
		
		setName("cicsadapter");
		setNsPrefix("cicsadapter");
		setNsURI("http://www.ibm.com/cicsmodel/2003/CICSAdapter");
		
		// Read from the registry, so MSGCoreModelPackageImpl.init must already have run; otherwise
		// the cast or the supertype calls below fail.
		MSGCoreModelPackageImpl theMSGCoreModelPackage = (MSGCoreModelPackageImpl)EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/msgmodel/2003/MSGCoreModel");
		adapterTypeRepEClass.getESuperTypes().add(theMSGCoreModelPackage.getMRStructureRep());
		adapterMessageSetRepEClass.getESuperTypes().add(theMSGCoreModelPackage.getMRMessageSetRep());
		adapterMessageRepEClass.getESuperTypes().add(theMSGCoreModelPackage.getMRMessageRep());
		adapterInclusionRepEClass.getESuperTypes().add(theMSGCoreModelPackage.getMRInclusionRep());
		
		// Each static Class field is loaded on first use through classForName and reused after
		// that; the instance class is the interface, not the Impl.
		initEClass(adapterTypeRepEClass, adapterTypeRepClass == null ? (adapterTypeRepClass = classForName("com.ibm.etools.sfm.cia.model.cicsadapter.AdapterTypeRep")) : adapterTypeRepClass, "AdapterTypeRep", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Both converters are optional single-valued strings (bounds 0 to 1) with a null default,
		// persisted and changeable.
		initEAttribute(getAdapterTypeRep_InboundConverter(),	ecorePackage.getEString(),"inboundConverter",null,0,1, adapterTypeRepClass == null ? (adapterTypeRepClass = classForName("com.ibm.etools.sfm.cia.model.cicsadapter.AdapterTypeRep")) : adapterTypeRepClass,!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAdapterTypeRep_OutboundConverter(),	ecorePackage.getEString(),"outboundConverter",null,0,1, adapterTypeRepClass == null ? (adapterTypeRepClass = classForName("com.ibm.etools.sfm.cia.model.cicsadapter.AdapterTypeRep")) : adapterTypeRepClass,!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		initEClass(adapterMessageSetRepEClass, adapterMessageSetRepClass == null ? (adapterMessageSetRepClass = classForName("com.ibm.etools.sfm.cia.model.cicsadapter.AdapterMessageSetRep")) : adapterMessageSetRepClass, "AdapterMessageSetRep", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		
		initEClass(adapterMessageRepEClass, adapterMessageRepClass == null ? (adapterMessageRepClass = classForName("com.ibm.etools.sfm.cia.model.cicsadapter.AdapterMessageRep")): adapterMessageRepClass, "AdapterMessageRep", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getAdapterMessageRep_CobolName(),	ecorePackage.getEString(),"cobolName",null,0,1, adapterMessageRepClass == null ? (adapterMessageRepClass = classForName("com.ibm.etools.sfm.cia.model.cicsadapter.AdapterMessageRep")) : adapterMessageRepClass,!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		initEClass(adapterInclusionRepEClass, adapterInclusionRepClass == null ? (adapterInclusionRepClass = classForName("com.ibm.etools.sfm.cia.model.cicsadapter.AdapterInclusionRep")) : adapterInclusionRepClass, "AdapterInclusionRep", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		
		createResource("http://www.ibm.com/cicsmodel/2003/CICSAdapter");
	}
	
	static Class adapterTypeRepClass;
	static Class adapterMessageSetRepClass;
	static Class adapterMessageRepClass;
	static Class adapterInclusionRepClass;

	/**
	 * Turns the checked ClassNotFoundException into NoClassDefFoundError, so callers in the
	 * initialisation code need no exception handling.
	 */
	static Class classForName(String className){
		try {
			return Class.forName(className);
        }
		catch (ClassNotFoundException exception) {
		   throw new NoClassDefFoundError(exception.getMessage());
        }
	}
}
