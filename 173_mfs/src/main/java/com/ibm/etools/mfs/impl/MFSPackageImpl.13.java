package com.ibm.etools.mfs.impl;
import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EEnum;
import com.ibm.etools.emf.ecore.EEnumLiteral;
import com.ibm.etools.emf.ecore.EPackage;
import com.ibm.etools.emf.ecore.EcoreFactory;
import com.ibm.etools.emf.ecore.EcorePackage;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.ecore.InternalEPackage;
import com.ibm.etools.emf.ecore.impl.EPackageImpl;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.mfs.MFSPackage;

import java.util.List;

/**
 * Package implementation for the MFS model. It builds the MFSSystemLiteral and MFSValidation enums
 * in separate create, init and link steps. Each step guards itself so that repeated calls return
 * the existing enum instead of rebuilding it.
 */
public class MFSPackageImpl extends EPackageImpl implements MFSPackage, EPackage {
  private EcorePackage ePackage = null;

  private EcoreFactory eFactory = null;

  private EEnum	classMfsSystemLiteral	= null ;

  private EEnum	classMfsValidation	= null ;

  private boolean isInitializedMfsSystemLiteral = false;

  private boolean isInitializedMfsValidation = false;

  /**
   * Fills MFSSystemLiteral with its 25 literals and registers the enum among this package's meta
   * objects. classMfsSystemLiteral starts out null and is dereferenced here, so it must be
   * assigned before this runs.
   */
  protected EEnum initLinksMFSSystemLiteral() {
    if (isInitializedMfsSystemLiteral)
      return classMfsSystemLiteral;
    // The flag is set before any literal is added. A second or nested call then returns at once
    // and cannot add the literals or the meta object twice.
    isInitializedMfsSystemLiteral = true;

    // The add order must match the values given in the initLiteral methods. For example, time has
    // value 4 and is the fifth entry added. Reordering these lines would make positions disagree
    // with values.
    List eLiterals = classMfsSystemLiteral.getELiterals();
    eLiterals.add(this.getMFSSystemLiteral_Lpageno());
    eLiterals.add(this.getMFSSystemLiteral_Ltmsg());
    eLiterals.add(this.getMFSSystemLiteral_Ltname());
    eLiterals.add(this.getMFSSystemLiteral_Ltseq());
    eLiterals.add(this.getMFSSystemLiteral_Time());
    eLiterals.add(this.getMFSSystemLiteral_Date1());
    eLiterals.add(this.getMFSSystemLiteral_Yyddd());
    eLiterals.add(this.getMFSSystemLiteral_Date2());
    eLiterals.add(this.getMFSSystemLiteral_Mmddyy());
    eLiterals.add(this.getMFSSystemLiteral_Date3());
    eLiterals.add(this.getMFSSystemLiteral_Ddmmyy());
    eLiterals.add(this.getMFSSystemLiteral_Date4());
    eLiterals.add(this.getMFSSystemLiteral_Yymmdd());
    eLiterals.add(this.getMFSSystemLiteral_Date1y4());
    eLiterals.add(this.getMFSSystemLiteral_Yyyyddd());
    eLiterals.add(this.getMFSSystemLiteral_Datejul());
    eLiterals.add(this.getMFSSystemLiteral_Date2y4());
    eLiterals.add(this.getMFSSystemLiteral_Mmddyyyy());
    eLiterals.add(this.getMFSSystemLiteral_Dateusa());
    eLiterals.add(this.getMFSSystemLiteral_Date3y4());
    eLiterals.add(this.getMFSSystemLiteral_Ddmmyyyy());
    eLiterals.add(this.getMFSSystemLiteral_Dateeur());
    eLiterals.add(this.getMFSSystemLiteral_Date4y4());
    eLiterals.add(this.getMFSSystemLiteral_Yyyymmdd());
    eLiterals.add(this.getMFSSystemLiteral_Dateiso());
    
    ((List)getEMetaObjects()).add(classMfsSystemLiteral);

    return classMfsSystemLiteral ;
  } // end initLinksMFSSystemLiteral

  /**
   * Each initLiteral method gives one literal its value, name, enum name and package name. The
   * values run from 0 for lpageno to 24 for dateiso, one per entry in initLinksMFSSystemLiteral.
   */
  private EEnumLiteral initLiteralMFSSystemLiteralLpageno() {
    EEnumLiteral  lit = this.getMFSSystemLiteral_Lpageno();
    initEnumLiteral(lit, 0, "lpageno", "MFSSystemLiteral", "com.ibm.etools.mfs");
    return lit;
  } // initLiteralMFSSystemLiteralLpageno

  private EEnumLiteral initLiteralMFSSystemLiteralLtmsg() {
    EEnumLiteral  lit = this.getMFSSystemLiteral_Ltmsg();
    initEnumLiteral(lit, 1, "ltmsg", "MFSSystemLiteral", "com.ibm.etools.mfs");
    return lit;
  } // initLiteralMFSSystemLiteralLtmsg

  private EEnumLiteral initLiteralMFSSystemLiteralLtname() {
    EEnumLiteral  lit = this.getMFSSystemLiteral_Ltname();
    initEnumLiteral(lit, 2, "ltname", "MFSSystemLiteral", "com.ibm.etools.mfs");
    return lit;
  } // initLiteralMFSSystemLiteralLtname

  private EEnumLiteral initLiteralMFSSystemLiteralLtseq() {
    EEnumLiteral  lit = this.getMFSSystemLiteral_Ltseq();
    initEnumLiteral(lit, 3, "ltseq", "MFSSystemLiteral", "com.ibm.etools.mfs");
    return lit;
  } // initLiteralMFSSystemLiteralLtseq

  private EEnumLiteral initLiteralMFSSystemLiteralTime() {
    EEnumLiteral  lit = this.getMFSSystemLiteral_Time();
    initEnumLiteral(lit, 4, "time", "MFSSystemLiteral", "com.ibm.etools.mfs");
    return lit;
  } // initLiteralMFSSystemLiteralTime

  private EEnumLiteral initLiteralMFSSystemLiteralDate1() {
    EEnumLiteral  lit = this.getMFSSystemLiteral_Date1();
    initEnumLiteral(lit, 5, "date1", "MFSSystemLiteral", "com.ibm.etools.mfs");
    return lit;
  } // initLiteralMFSSystemLiteralDate1

  private EEnumLiteral initLiteralMFSSystemLiteralYyddd() {
    EEnumLiteral  lit = this.getMFSSystemLiteral_Yyddd();
    initEnumLiteral(lit, 6, "yyddd", "MFSSystemLiteral", "com.ibm.etools.mfs");
    return lit;
  } // initLiteralMFSSystemLiteralYyddd

  private EEnumLiteral initLiteralMFSSystemLiteralDate2() {
    EEnumLiteral  lit = this.getMFSSystemLiteral_Date2();
    initEnumLiteral(lit, 7, "date2", "MFSSystemLiteral", "com.ibm.etools.mfs");
    return lit;
  } // initLiteralMFSSystemLiteralDate2

  private EEnumLiteral initLiteralMFSSystemLiteralMmddyy() {
    EEnumLiteral  lit = this.getMFSSystemLiteral_Mmddyy();
    initEnumLiteral(lit, 8, "mmddyy", "MFSSystemLiteral", "com.ibm.etools.mfs");
    return lit;
  } // initLiteralMFSSystemLiteralMmddyy

  private EEnumLiteral initLiteralMFSSystemLiteralDate3() {
    EEnumLiteral  lit = this.getMFSSystemLiteral_Date3();
    initEnumLiteral(lit, 9, "date3", "MFSSystemLiteral", "com.ibm.etools.mfs");
    return lit;
  } // initLiteralMFSSystemLiteralDate3

  private EEnumLiteral initLiteralMFSSystemLiteralDdmmyy() {
    EEnumLiteral  lit = this.getMFSSystemLiteral_Ddmmyy();
    initEnumLiteral(lit, 10, "ddmmyy", "MFSSystemLiteral", "com.ibm.etools.mfs");
    return lit;
  } // initLiteralMFSSystemLiteralDdmmyy

  private EEnumLiteral initLiteralMFSSystemLiteralDate4() {
    EEnumLiteral  lit = this.getMFSSystemLiteral_Date4();
    initEnumLiteral(lit, 11, "date4", "MFSSystemLiteral", "com.ibm.etools.mfs");
    return lit;
  } // initLiteralMFSSystemLiteralDate4

  private EEnumLiteral initLiteralMFSSystemLiteralYymmdd() {
    EEnumLiteral  lit = this.getMFSSystemLiteral_Yymmdd();
    initEnumLiteral(lit, 12, "yymmdd", "MFSSystemLiteral", "com.ibm.etools.mfs");
    return lit;
  } // initLiteralMFSSystemLiteralYymmdd

  private EEnumLiteral initLiteralMFSSystemLiteralDate1y4() {
    EEnumLiteral  lit = this.getMFSSystemLiteral_Date1y4();
    initEnumLiteral(lit, 13, "date1y4", "MFSSystemLiteral", "com.ibm.etools.mfs");
    return lit;
  } // initLiteralMFSSystemLiteralDate1y4

  private EEnumLiteral initLiteralMFSSystemLiteralYyyyddd() {
    EEnumLiteral  lit = this.getMFSSystemLiteral_Yyyyddd();
    initEnumLiteral(lit, 14, "yyyyddd", "MFSSystemLiteral", "com.ibm.etools.mfs");
    return lit;
  } // initLiteralMFSSystemLiteralYyyyddd

  private EEnumLiteral initLiteralMFSSystemLiteralDatejul() {
    EEnumLiteral  lit = this.getMFSSystemLiteral_Datejul();
    initEnumLiteral(lit, 15, "datejul", "MFSSystemLiteral", "com.ibm.etools.mfs");
    return lit;
  } // initLiteralMFSSystemLiteralDatejul

  private EEnumLiteral initLiteralMFSSystemLiteralDate2y4() {
    EEnumLiteral  lit = this.getMFSSystemLiteral_Date2y4();
    initEnumLiteral(lit, 16, "date2y4", "MFSSystemLiteral", "com.ibm.etools.mfs");
    return lit;
  } // initLiteralMFSSystemLiteralDate2y4

  private EEnumLiteral initLiteralMFSSystemLiteralMmddyyyy() {
    EEnumLiteral  lit = this.getMFSSystemLiteral_Mmddyyyy();
    initEnumLiteral(lit, 17, "mmddyyyy", "MFSSystemLiteral", "com.ibm.etools.mfs");
    return lit;
  } // initLiteralMFSSystemLiteralMmddyyyy

  private EEnumLiteral initLiteralMFSSystemLiteralDateusa() {
    EEnumLiteral  lit = this.getMFSSystemLiteral_Dateusa();
    initEnumLiteral(lit, 18, "dateusa", "MFSSystemLiteral", "com.ibm.etools.mfs");
    return lit;
  } // initLiteralMFSSystemLiteralDateusa

  private EEnumLiteral initLiteralMFSSystemLiteralDate3y4() {
    EEnumLiteral  lit = this.getMFSSystemLiteral_Date3y4();
    initEnumLiteral(lit, 19, "date3y4", "MFSSystemLiteral", "com.ibm.etools.mfs");
    return lit;
  } // initLiteralMFSSystemLiteralDate3y4

  private EEnumLiteral initLiteralMFSSystemLiteralDdmmyyyy() {
    EEnumLiteral  lit = this.getMFSSystemLiteral_Ddmmyyyy();
    initEnumLiteral(lit, 20, "ddmmyyyy", "MFSSystemLiteral", "com.ibm.etools.mfs");
    return lit;
  } // initLiteralMFSSystemLiteralDdmmyyyy

  private EEnumLiteral initLiteralMFSSystemLiteralDateeur() {
    EEnumLiteral  lit = this.getMFSSystemLiteral_Dateeur();
    initEnumLiteral(lit, 21, "dateeur", "MFSSystemLiteral", "com.ibm.etools.mfs");
    return lit;
  } // initLiteralMFSSystemLiteralDateeur

  private EEnumLiteral initLiteralMFSSystemLiteralDate4y4() {
    EEnumLiteral  lit = this.getMFSSystemLiteral_Date4y4();
    initEnumLiteral(lit, 22, "date4y4", "MFSSystemLiteral", "com.ibm.etools.mfs");
    return lit;
  } // initLiteralMFSSystemLiteralDate4y4

  private EEnumLiteral initLiteralMFSSystemLiteralYyyymmdd() {
    EEnumLiteral  lit = this.getMFSSystemLiteral_Yyyymmdd();
    initEnumLiteral(lit, 23, "yyyymmdd", "MFSSystemLiteral", "com.ibm.etools.mfs");
    return lit;
  } // initLiteralMFSSystemLiteralYyyymmdd

  private EEnumLiteral initLiteralMFSSystemLiteralDateiso() {
    EEnumLiteral  lit = this.getMFSSystemLiteral_Dateiso();
    initEnumLiteral(lit, 24, "dateiso", "MFSSystemLiteral", "com.ibm.etools.mfs");
    return lit;
  } // initLiteralMFSSystemLiteralDateiso

  /**
   * Creates the MFSValidation enum only once. While the field is non-null, the existing enum is
   * returned. ePackage and eFactory start out null and are used here, so both must be set before
   * the first call.
   */
  protected EEnum createMFSValidation() {
    if(classMfsValidation != null)
      return classMfsValidation;
    // The enum comes from the package's eCreateInstance with index 9. initClassMFSValidation uses
    // the same index on the ecore package to find the meta class for initEnum.
    classMfsValidation = (EEnum)((EPackage)ePackage).eCreateInstance(9);

    // Creates the literal for DEFAULT

    EEnumLiteral literal_0 = eFactory.createEEnumLiteral();
    ((InternalEClassifier)classMfsValidation).addEFeature(literal_0, "default", 0);

    // Creates the literal for FILL

    EEnumLiteral literal_1 = eFactory.createEEnumLiteral();
    ((InternalEClassifier)classMfsValidation).addEFeature(literal_1, "fill", 1);

    // Creates the literal for FIELD

    EEnumLiteral literal_2 = eFactory.createEEnumLiteral();
    ((InternalEClassifier)classMfsValidation).addEFeature(literal_2, "field", 2);

    // Creates the literal for BOTH

    EEnumLiteral literal_3 = eFactory.createEEnumLiteral();
    ((InternalEClassifier)classMfsValidation).addEFeature(literal_3, "both", 3);

    return classMfsValidation;
  } // createMFSValidation

  /**
   * Adds no features. It returns the current field, which is still null if createMFSValidation has
   * not run.
   */
  protected EEnum addInheritedFeaturesMFSValidation() {
    if(this.classMfsValidation != null)
      return classMfsValidation;
    
    return classMfsValidation;
  } // end addInheritedFeaturesMFSValidation

  /**
   * Looks up the package registered under "ecore.xmi", so it must be registered before this call.
   * classMfsValidation should already be created, since it is passed directly to initEnum.
   */
  protected EEnum initClassMFSValidation() {
    InternalEPackage	ecorePkg	= (EcorePackage) RefRegister.getPackage("ecore.xmi") ;

    initEnum( classMfsValidation, (EClass)ecorePkg.getEMetaObject(9),
      "MFSValidation", "com.ibm.etools.mfs");

    return classMfsValidation ;
  } // end initClassMFSValidation

  /**
   * Same guard as initLinksMFSSystemLiteral. The flag is set before the work, so the four literals
   * and the meta object are added at most once.
   */
  protected EEnum initLinksMFSValidation() {
    if (isInitializedMfsValidation)
      return classMfsValidation;
    isInitializedMfsValidation = true;

    // The order default, fill, field, both matches values 0 to 3, both here and in
    // createMFSValidation.
    List eLiterals = classMfsValidation.getELiterals();
    eLiterals.add(this.getMFSValidation_Default());
    eLiterals.add(this.getMFSValidation_Fill());
    eLiterals.add(this.getMFSValidation_Field());
    eLiterals.add(this.getMFSValidation_Both());
    
    ((List)getEMetaObjects()).add(classMfsValidation);

    return classMfsValidation ;
  } // initLinksMFSValidation

  /**
   * Values 0 to 3 here must stay equal to the values passed to addEFeature in createMFSValidation.
   */
  private EEnumLiteral initLiteralMFSValidationDefault() {
    EEnumLiteral  lit = this.getMFSValidation_Default();
    initEnumLiteral(lit, 0, "default", "MFSValidation", "com.ibm.etools.mfs");
    return lit;
  } // initLiteralMFSValidationDefault
  private EEnumLiteral initLiteralMFSValidationFill() {
    EEnumLiteral  lit = this.getMFSValidation_Fill();
    initEnumLiteral(lit, 1, "fill", "MFSValidation", "com.ibm.etools.mfs");
    return lit;
  } // initLiteralMFSValidationFill
  private EEnumLiteral initLiteralMFSValidationField() {
    EEnumLiteral  lit = this.getMFSValidation_Field();
    initEnumLiteral(lit, 2, "field", "MFSValidation", "com.ibm.etools.mfs");
    return lit;
  } // initLiteralMFSValidationField
  private EEnumLiteral initLiteralMFSValidationBoth() {
    EEnumLiteral  lit = this.getMFSValidation_Both();
    initEnumLiteral(lit, 3, "both", "MFSValidation", "com.ibm.etools.mfs");
    return lit;
  } // initLiteralMFSValidationBoth


  /**
   * Maps a classifier ID from 0 to 25 to a new instance. Any other ID returns null rather than
   * throwing, so callers must check the result. The case numbers must stay in step with the
   * classifier numbering used elsewhere.
   */
  public RefObject eCreateInstance(int classifierID) {
    switch(classifierID) {
      case 0 : return getMFSFactory().createMFSAttributes();
      case 1 : return getMFSFactory().createMFSCursor();
      case 2 : return getMFSFactory().createMFSDevice();
      case 3 : return getMFSFactory().createMFSDeviceField();
      case 4 : return getMFSFactory().createMFSDevicePage();
      case 5 : return getMFSFactory().createMFSDivision();
      case 6 : return getMFSFactory().createMFSExit();
      case 7 : return getMFSFactory().createMFSExtendedAttributes();
      case 8 : return getMFSFactory().createMFSFeatures();
      case 9 : return getMFSFactory().createMFSFormat();
      case 10 : return getMFSFactory().createMFSFunctionKey();
      case 11 : return getMFSFactory().createMFSFunctionKeyList();
      case 12 : return getMFSFactory().createMFSIfCondition();
      case 13 : return getMFSFactory().createMFSLogicalPage();
      case 14 : return getMFSFactory().createMFSLogicalPageCondition();
      case 15 : return getMFSFactory().createMFSMessage();
      case 16 : return getMFSFactory().createMFSMessageField();
      case 17 : return getMFSFactory().createMFSOutlining();
      case 18 : return getMFSFactory().createMFSPageFormat();
      case 19 : return getMFSFactory().createMFSPassword();
      case 20 : return getMFSFactory().createMFSPen();
      case 21 : return getMFSFactory().createMFSPhysicalPage();
      case 22 : return getMFSFactory().createMFSPosition();
      case 23 : return getMFSFactory().createMFSSegment();
      // Unlike the other cases, ID 24 does not go through the factory. It constructs
      // MFSStatementImpl directly and returns the result of initInstance.
      case 24 : return new MFSStatementImpl().initInstance();
      case 25 : return getMFSFactory().createMFSTable();
      default : return null;
    }
  }

  /**
   * Loads a class by name and turns the checked ClassNotFoundException into a
   * NoClassDefFoundError, so callers need no throws clause. Only the message is carried over to
   * the new error.
   */
  static Class class$(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
