package com.ibm.etools.tdlang;

import com.ibm.etools.tdlang.impl.TDLangPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * Describes the tdlang metamodel as integer IDs and metadata accessors. Classes are numbered 0 to
 * 3, and each class's feature IDs continue from its supertype's feature count, so an inherited
 * feature keeps the same number in every subclass; the implementation classes switch on these
 * numbers. The accessors return the EClass, EAttribute and EReference objects for reflective use,
 * and eINSTANCE holds the package returned by TDLangPackageImpl.init().
 */
public interface TDLangPackage extends EPackage {

	public static final String copyright = "Licensed Material - Property of Example <<PART NUMBER - 5724-D15>> (C) Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

   public static final String eNAME = "tdlang"; 

   public static final String eNS_URI = "TDLang.xmi"; 

   public static final String eNS_PREFIX = "TDLang"; 

   public static final TDLangPackage eINSTANCE = TDLangPackageImpl.init();

   public static final int TD_LANG_MODEL_ELEMENT = 0;

   public static final int TD_LANG_MODEL_ELEMENT__NAME = 0;

   public static final int TD_LANG_MODEL_ELEMENT_FEATURE_COUNT = 1;

   public static final int TD_LANG_CLASSIFIER = 1;

   public static final int TD_LANG_CLASSIFIER__NAME = TD_LANG_MODEL_ELEMENT__NAME;

   /**
    * The model element has one feature, so the classifier's first own feature is 1 + 0 = 1 and its
    * count is 2.
    */
   public static final int TD_LANG_CLASSIFIER__TD_LANG_TYPED_ELEMENT = TD_LANG_MODEL_ELEMENT_FEATURE_COUNT + 0;

   public static final int TD_LANG_CLASSIFIER_FEATURE_COUNT = TD_LANG_MODEL_ELEMENT_FEATURE_COUNT + 1;

   public static final int TD_LANG_COMPOSED_TYPE = 2;

   public static final int TD_LANG_COMPOSED_TYPE__NAME = TD_LANG_CLASSIFIER__NAME;

   public static final int TD_LANG_COMPOSED_TYPE__TD_LANG_TYPED_ELEMENT = TD_LANG_CLASSIFIER__TD_LANG_TYPED_ELEMENT;

   /**
    * The composed type adds after the classifier's two features: the element list is 2 + 0 = 2 and
    * the count is 3.
    */
   public static final int TD_LANG_COMPOSED_TYPE__TD_LANG_ELEMENT = TD_LANG_CLASSIFIER_FEATURE_COUNT + 0;

   public static final int TD_LANG_COMPOSED_TYPE_FEATURE_COUNT = TD_LANG_CLASSIFIER_FEATURE_COUNT + 1;

   public static final int TD_LANG_ELEMENT = 3;

   public static final int TD_LANG_ELEMENT__NAME = TD_LANG_MODEL_ELEMENT__NAME;

   public static final int TD_LANG_ELEMENT__TD_LANG_SHARED_TYPE = TD_LANG_MODEL_ELEMENT_FEATURE_COUNT + 0;

   /**
    * The element adds two features after the name: shared type 1 + 0 = 1, instance base 1 + 1 = 2,
    * count 3.
    */
   public static final int TD_LANG_ELEMENT__INSTANCE_TD_BASE = TD_LANG_MODEL_ELEMENT_FEATURE_COUNT + 1;

   public static final int TD_LANG_ELEMENT_FEATURE_COUNT = TD_LANG_MODEL_ELEMENT_FEATURE_COUNT + 2;

   public EClass getTDLangModelElement();

   public EAttribute getTDLangModelElement_Name();

   public EClass getTDLangClassifier();

   public EReference getTDLangClassifier_TdLangTypedElement();

   public EClass getTDLangComposedType();

   public EReference getTDLangComposedType_TdLangElement();

   public EClass getTDLangElement();

   public EReference getTDLangElement_TdLangSharedType();

   public EReference getTDLangElement_InstanceTDBase();

   public TDLangFactory getTDLangFactory();

}
