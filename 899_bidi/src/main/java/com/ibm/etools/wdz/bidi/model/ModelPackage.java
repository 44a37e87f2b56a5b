/*
 * Holds the EMF package metadata for the bidi model. It gives integer IDs for each classifier and
 * structural feature, accessors that return the matching EClass, EAttribute, EReference, EEnum and
 * EDataType objects, and a Literals view that caches those objects as constants. Classifier IDs
 * number the classes, enums and data types from 0 to 11, while each feature ID is a position
 * within its own class.
 */
package com.ibm.etools.wdz.bidi.model;

import com.ibm.etools.wdz.bidi.model.impl.ModelPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

public interface ModelPackage extends EPackage {
	String copyright = "5724-L44 (C) Copyright IBM Corp. 2006";

	String eNAME = "model"; //$NON-NLS-1$

	String eNS_URI = "http:///com/ibm/etools/wdz/bidi/model.ecore"; //$NON-NLS-1$

	String eNS_PREFIX = "com.ibm.etools.wdz.bidi.model"; //$NON-NLS-1$

	/**
	 * Created on first use of the interface. The Literals constants below read from it, so they
	 * depend on this initializer having run.
	 */
	ModelPackage eINSTANCE = ModelPackageImpl.init();

	/**
	 * Classifier ID 0. Its feature count of 0 is the base on which every conversion feature ID is
	 * built.
	 */
	int BIDI_CONVERSION_OPTIONS = 0;

	int BIDI_CONVERSION_OPTIONS_FEATURE_COUNT = 0;

	/**
	 * Classifier IDs are not in declaration order: this base type is 3, while file and spec are 1
	 * and 2.
	 */
	int BIDI_CONVERSION = 3;

	/**
	 * Conversion features start after the options features, 0 + 0 = 0 here. Adding a feature to
	 * the options count would therefore raise every file and spec feature ID by the same amount.
	 */
	int BIDI_CONVERSION_FEATURE_COUNT = 0 + BIDI_CONVERSION_OPTIONS_FEATURE_COUNT;

	int BIDI_CONVERSION_FILE = 1;

	/**
	 * The options file is the only feature of its class, so its ID equals the inherited count, 0,
	 * and the class count becomes 1.
	 */
	int BIDI_CONVERSION_FILE__OPTIONS_FILE = BIDI_CONVERSION_FEATURE_COUNT;

	int BIDI_CONVERSION_FILE_FEATURE_COUNT = BIDI_CONVERSION_FEATURE_COUNT + 1;

	int BIDI_CONVERSION_SPEC = 2;

	/**
	 * Spec features are numbered in declaration order from the inherited count. With a base of 0
	 * they run from 0 to 6, ending with ARABIC_OPTIONS at 6, for a total of 7.
	 */
	int BIDI_CONVERSION_SPEC__SOURCE_CODE_PAGE = BIDI_CONVERSION_FEATURE_COUNT + 0;

	int BIDI_CONVERSION_SPEC__DESTINATION_CODE_PAGE = BIDI_CONVERSION_FEATURE_COUNT + 1;

	int BIDI_CONVERSION_SPEC__SOURCE_FLAG_SET = BIDI_CONVERSION_FEATURE_COUNT + 2;

	int BIDI_CONVERSION_SPEC__DESTINATION_FLAG_SET = BIDI_CONVERSION_FEATURE_COUNT + 3;

	int BIDI_CONVERSION_SPEC__ROUND_TRIP = BIDI_CONVERSION_FEATURE_COUNT + 4;

	int BIDI_CONVERSION_SPEC__WORD_BREAK = BIDI_CONVERSION_FEATURE_COUNT + 5;

	int BIDI_CONVERSION_SPEC__ARABIC_OPTIONS = BIDI_CONVERSION_FEATURE_COUNT + 6;

	int BIDI_CONVERSION_SPEC_FEATURE_COUNT = BIDI_CONVERSION_FEATURE_COUNT + 7;

	int ARABIC_OPTIONS = 4;

	/**
	 * These feature IDs are fixed numbers rather than derived from another count, so they stay 0
	 * to 3 whatever the conversion classes hold.
	 */
	int ARABIC_OPTIONS__SEEN_MODE = 0;

	int ARABIC_OPTIONS__LAM_ALEF_MODE = 1;

	int ARABIC_OPTIONS__TASHKEEL_MODE = 2;

	int ARABIC_OPTIONS__YEH_HAMZA_MODE = 3;

	int ARABIC_OPTIONS_FEATURE_COUNT = 4;

	/**
	 * IDs 5 to 8 belong to the four enums and IDs 9 to 11 to the three data types, continuing
	 * after the five classes numbered 0 to 4.
	 */
	int LAM_ALEF = 5;

	int SEEN = 6;

	int TASHKEEL = 7;

	int YEH_HAMZA = 8;

	int BCT_FILE = 9;

	int BIDI_FLAGS = 10;

	int ARABIC_OPTION_SET = 11;

	EClass getBidiConversionOptions();

	EClass getBidiConversionFile();

	EAttribute getBidiConversionFile_OptionsFile();

	EClass getBidiConversionSpec();

	EAttribute getBidiConversionSpec_SourceCodePage();

	EAttribute getBidiConversionSpec_DestinationCodePage();

	EAttribute getBidiConversionSpec_SourceFlagSet();

	EAttribute getBidiConversionSpec_DestinationFlagSet();

	EAttribute getBidiConversionSpec_RoundTrip();

	EAttribute getBidiConversionSpec_WordBreak();

	EReference getBidiConversionSpec_ArabicOptions();

	EClass getBidiConversion();

	EClass getArabicOptions();

	EAttribute getArabicOptions_SeenMode();

	EAttribute getArabicOptions_LamAlefMode();

	EAttribute getArabicOptions_TashkeelMode();

	EAttribute getArabicOptions_YehHamzaMode();

	EEnum getLamAlef();

	EEnum getSeen();

	EEnum getTashkeel();

	EEnum getYehHamza();

	EDataType getBCTFile();

	EDataType getBidiFlags();

	EDataType getArabicOptionSet();

	ModelFactory getModelFactory();

	/**
	 * Each constant is fetched from eINSTANCE when this nested interface is first initialized, so
	 * callers get the metadata objects without calling the accessors each time.
	 */
	interface Literals {
		EClass BIDI_CONVERSION_OPTIONS = eINSTANCE.getBidiConversionOptions();

		EClass BIDI_CONVERSION_FILE = eINSTANCE.getBidiConversionFile();

		EAttribute BIDI_CONVERSION_FILE__OPTIONS_FILE = eINSTANCE.getBidiConversionFile_OptionsFile();

		EClass BIDI_CONVERSION_SPEC = eINSTANCE.getBidiConversionSpec();

		EAttribute BIDI_CONVERSION_SPEC__SOURCE_CODE_PAGE = eINSTANCE
				.getBidiConversionSpec_SourceCodePage();

		EAttribute BIDI_CONVERSION_SPEC__DESTINATION_CODE_PAGE = eINSTANCE
				.getBidiConversionSpec_DestinationCodePage();

		EAttribute BIDI_CONVERSION_SPEC__SOURCE_FLAG_SET = eINSTANCE
				.getBidiConversionSpec_SourceFlagSet();

		EAttribute BIDI_CONVERSION_SPEC__DESTINATION_FLAG_SET = eINSTANCE
				.getBidiConversionSpec_DestinationFlagSet();

		EAttribute BIDI_CONVERSION_SPEC__ROUND_TRIP = eINSTANCE
				.getBidiConversionSpec_RoundTrip();

		EAttribute BIDI_CONVERSION_SPEC__WORD_BREAK = eINSTANCE
				.getBidiConversionSpec_WordBreak();

		EReference BIDI_CONVERSION_SPEC__ARABIC_OPTIONS = eINSTANCE
				.getBidiConversionSpec_ArabicOptions();

		EClass BIDI_CONVERSION = eINSTANCE.getBidiConversion();

		EClass ARABIC_OPTIONS = eINSTANCE.getArabicOptions();

		EAttribute ARABIC_OPTIONS__SEEN_MODE = eINSTANCE
				.getArabicOptions_SeenMode();

		EAttribute ARABIC_OPTIONS__LAM_ALEF_MODE = eINSTANCE
				.getArabicOptions_LamAlefMode();

		EAttribute ARABIC_OPTIONS__TASHKEEL_MODE = eINSTANCE
				.getArabicOptions_TashkeelMode();

		EAttribute ARABIC_OPTIONS__YEH_HAMZA_MODE = eINSTANCE
				.getArabicOptions_YehHamzaMode();

		EEnum LAM_ALEF = eINSTANCE.getLamAlef();

		EEnum SEEN = eINSTANCE.getSeen();

		EEnum TASHKEEL = eINSTANCE.getTashkeel();

		EEnum YEH_HAMZA = eINSTANCE.getYehHamza();

		EDataType BCT_FILE = eINSTANCE.getBCTFile();

		EDataType BIDI_FLAGS = eINSTANCE.getBidiFlags();

		EDataType ARABIC_OPTION_SET = eINSTANCE.getArabicOptionSet();

	}

}
