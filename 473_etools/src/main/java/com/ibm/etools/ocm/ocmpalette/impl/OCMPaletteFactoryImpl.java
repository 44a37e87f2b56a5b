package com.ibm.etools.ocm.ocmpalette.impl;

import com.ibm.etools.emf.ecore.EFactory;
import com.ibm.etools.emf.ecore.EcorePackage;
import com.ibm.etools.emf.ecore.InternalEPackage;
import com.ibm.etools.emf.ecore.impl.EFactoryImpl;
import com.ibm.etools.emf.ref.PackageNotRegisteredException;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.ocm.ocmpalette.AnnotatedCreationEntry;
import com.ibm.etools.ocm.ocmpalette.ConnectionCreationEntry;
import com.ibm.etools.ocm.ocmpalette.FunctionCreationEntry;
import com.ibm.etools.ocm.ocmpalette.OCMPaletteFactory;
import com.ibm.etools.ocm.ocmpalette.OCMPalettePackage;

/**
 * Implementation of the OCMPalette factory.
 * 
 */
public class OCMPaletteFactoryImpl
  extends EFactoryImpl
  implements OCMPaletteFactory,
             EFactory
{
  /**
   * The copyright string
   */
  public static final String copyright = "(c) Copyright IBM Corporation 2002."; //$NON-NLS-1$
  /**
   * @generated This field/method will be replaced during code generation.
   */
  public OCMPaletteFactoryImpl() {
    super();
    try {
      this.refSetMetaObject(((EcorePackage)RefRegister.getPackage("ecore.xmi")).getEFactoryInstance()); //$NON-NLS-1$
    }
    catch (PackageNotRegisteredException e) {
    }
  }
  /**
   * @generated This field/method will be replaced during code generation.
   */
  public Object create(String eClassName)
  {
    switch (((InternalEPackage)getOCMPalettePackage()).getEMetaObjectId(eClassName)) {
      case 0: 
        return createFunctionCreationEntry();
      case 1: 
        return createAnnotatedCreationEntry();
      case 2: 
        return createConnectionCreationEntry();
      default: 
        return super.create(eClassName);
    }
  }
  /**
   * @generated This field/method will be replaced during code generation 
   * @return FunctionCreationEntry
   */
  public FunctionCreationEntry createFunctionCreationEntry() {
    FunctionCreationEntryImpl functioncreationentry = new FunctionCreationEntryImpl();
    functioncreationentry.initInstance();
    this.adapt(functioncreationentry);
    return functioncreationentry;
  }
  /**
   * @generated This field/method will be replaced during code generation 
   * @return AnnotatedCreationEntry
   */
  public AnnotatedCreationEntry createAnnotatedCreationEntry() {
    AnnotatedCreationEntryImpl annotatedcreationentry = new AnnotatedCreationEntryImpl();
    annotatedcreationentry.initInstance();
    this.adapt(annotatedcreationentry);
    return annotatedcreationentry;
  }
  /**
   * @generated This field/method will be replaced during code generation 
   * @return ConnectionCreationEntry
   */
  public ConnectionCreationEntry createConnectionCreationEntry() {
    ConnectionCreationEntryImpl connectioncreationentry = new ConnectionCreationEntryImpl();
    connectioncreationentry.initInstance();
    this.adapt(connectioncreationentry);
    return connectioncreationentry;
  }
  /**
   * @generated This field/method will be replaced during code generation 
   * @return OCMPalettePackage
   */
  public OCMPalettePackage getOCMPalettePackage() {
    return (OCMPalettePackage)this.refPackage();
  }
/**
 * Returns the active OCMPaletteFactory, which has to be {@link OCMPalettePackage}.getOCMPaletteFactory().
 * @return OCMPaletteFactory
 */
public static OCMPaletteFactory getActiveFactory() {
	OCMPalettePackage ocmpp = getPackage();
	if (ocmpp != null)
		return ocmpp.getOCMPaletteFactory();
	else
		return null;
}
/**
 * Returns the OCMPalette package registered with {@link RefRegister}.
 * @return OCMPalettePackage
 */
public static OCMPalettePackage getPackage() {
	return (OCMPalettePackage)com.ibm.etools.emf.ref.RefRegister.getPackage(
		"OCMPalette.xmi"); //$NON-NLS-1$
}
}
