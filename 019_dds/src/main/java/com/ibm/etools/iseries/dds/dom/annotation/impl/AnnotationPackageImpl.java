/*
 * Builds and exposes the Ecore metamodel for DDS annotations: the abstract Annotation and
 * WebSetting hierarchies, their persisters and special comments, written-record bookkeeping, and
 * four enumerations. The static init() obtains or creates the singleton package, makes sure the
 * six related DOM packages exist, then runs two passes over all of them: createPackageContents()
 * allocates every class, attribute, reference and enum with numeric IDs, and
 * initializePackageContents() fills in names, types, supertypes, multiplicities, opposites and
 * operations. The many get...() accessors return the objects built in the first pass, so they
 * return null or fail until that pass has run. The final state is a frozen package that is found
 * again through the global EPackage registry.
 */
package com.ibm.etools.iseries.dds.dom.annotation.impl;

import com.ibm.etools.iseries.dds.dom.annotation.AdditionalWrite;
import com.ibm.etools.iseries.dds.dom.annotation.AidKey;
import com.ibm.etools.iseries.dds.dom.annotation.AidKeyKeyword;
import com.ibm.etools.iseries.dds.dom.annotation.Annotation;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationErrorLevel;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationFactory;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationPackage;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationPersister;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationType;
import com.ibm.etools.iseries.dds.dom.annotation.FileDescription;
import com.ibm.etools.iseries.dds.dom.annotation.HyperlinkAction;
import com.ibm.etools.iseries.dds.dom.annotation.IndicatorSet;
import com.ibm.etools.iseries.dds.dom.annotation.KeyLabel;
import com.ibm.etools.iseries.dds.dom.annotation.PrtfFileInfo;
import com.ibm.etools.iseries.dds.dom.annotation.PrtfPageBreak;
import com.ibm.etools.iseries.dds.dom.annotation.PrtfRecordInfo;
import com.ibm.etools.iseries.dds.dom.annotation.RecordGroup;
import com.ibm.etools.iseries.dds.dom.annotation.SampleData;
import com.ibm.etools.iseries.dds.dom.annotation.SampleDataSpecialComment;
import com.ibm.etools.iseries.dds.dom.annotation.SampleRecord;
import com.ibm.etools.iseries.dds.dom.annotation.Timestamp;
import com.ibm.etools.iseries.dds.dom.annotation.UserExtension;
import com.ibm.etools.iseries.dds.dom.annotation.ValueLabel;
import com.ibm.etools.iseries.dds.dom.annotation.WSAfter;
import com.ibm.etools.iseries.dds.dom.annotation.WSBefore;
import com.ibm.etools.iseries.dds.dom.annotation.WSCssPosition;
import com.ibm.etools.iseries.dds.dom.annotation.WSDisabledKeys;
import com.ibm.etools.iseries.dds.dom.annotation.WSDynamicKeyLabel;
import com.ibm.etools.iseries.dds.dom.annotation.WSGraphic;
import com.ibm.etools.iseries.dds.dom.annotation.WSHide;
import com.ibm.etools.iseries.dds.dom.annotation.WSHyperlink;
import com.ibm.etools.iseries.dds.dom.annotation.WSHyperlinkCursorSubmit;
import com.ibm.etools.iseries.dds.dom.annotation.WSHyperlinkStatic;
import com.ibm.etools.iseries.dds.dom.annotation.WSInsertAtTop;
import com.ibm.etools.iseries.dds.dom.annotation.WSInsertScript;
import com.ibm.etools.iseries.dds.dom.annotation.WSInside;
import com.ibm.etools.iseries.dds.dom.annotation.WSKeyLabels;
import com.ibm.etools.iseries.dds.dom.annotation.WSKeySequence;
import com.ibm.etools.iseries.dds.dom.annotation.WSMask;
import com.ibm.etools.iseries.dds.dom.annotation.WSPosition;
import com.ibm.etools.iseries.dds.dom.annotation.WSProgramDefined;
import com.ibm.etools.iseries.dds.dom.annotation.WSSecondaryDisplaySize;
import com.ibm.etools.iseries.dds.dom.annotation.WSSendHidden;
import com.ibm.etools.iseries.dds.dom.annotation.WSSpan;
import com.ibm.etools.iseries.dds.dom.annotation.WSStyle;
import com.ibm.etools.iseries.dds.dom.annotation.WSText;
import com.ibm.etools.iseries.dds.dom.annotation.WSUserDefined;
import com.ibm.etools.iseries.dds.dom.annotation.WSUserExtension;
import com.ibm.etools.iseries.dds.dom.annotation.WSValuesLabels;
import com.ibm.etools.iseries.dds.dom.annotation.WebSetting;
import com.ibm.etools.iseries.dds.dom.annotation.WebSettingPersister;
import com.ibm.etools.iseries.dds.dom.annotation.WebSettingSpecialComment;
import com.ibm.etools.iseries.dds.dom.annotation.WebSettingType;
import com.ibm.etools.iseries.dds.dom.annotation.WindowPosition;
import com.ibm.etools.iseries.dds.dom.annotation.WrittenPrtf;
import com.ibm.etools.iseries.dds.dom.annotation.WrittenRecord;
import com.ibm.etools.iseries.dds.dom.annotation.WrittenSflctl;
import com.ibm.etools.iseries.dds.dom.db.impl.DbPackageImpl;
import com.ibm.etools.iseries.dds.dom.db.kwd.impl.DbkwdPackageImpl;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.impl.DspkwdPackageImpl;
import com.ibm.etools.iseries.dds.dom.dev.impl.DevPackageImpl;
import com.ibm.etools.iseries.dds.dom.dev.prtkwd.impl.PrtkwdPackageImpl;
import com.ibm.etools.iseries.dds.dom.impl.DomPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * Holds the live metadata objects for the annotation package; it is an EPackageImpl, so each
 * EClass and EEnum made here is added to this package's classifier list in creation order. Callers
 * are expected to reach it through init() rather than construct it, which the private constructor
 * enforces.
 */
public class AnnotationPackageImpl extends EPackageImpl implements AnnotationPackage {
	public static final String copyright = " (c) Copyright Example Corp 2005. All rights reserved.";//$NON-NLS-1$

	/**
	 * Metadata handles for the annotation classes, all null until createPackageContents() assigns
	 * them; the feature accessors below read their local feature lists by position.
	 */
	private EClass annotationEClass = null;
	private EClass annotationPersisterEClass = null;
	private EClass additionalWriteEClass = null;
	private EClass fileDescriptionEClass = null;
	private EClass indicatorSetEClass = null;
	private EClass prtfFileInfoEClass = null;
	private EClass prtfPageBreakEClass = null;
	private EClass prtfRecordInfoEClass = null;
	private EClass recordGroupEClass = null;
	private EClass sampleDataEClass = null;
	private EClass sampleRecordEClass = null;
	private EClass timestampEClass = null;
	private EClass userExtensionEClass = null;
	private EClass webSettingEClass = null;
	private EClass windowPositionEClass = null;
	private EClass writtenRecordEClass = null;
	private EClass writtenSflctlEClass = null;
	private EClass writtenPrtfEClass = null;

	/**
	 * Persister and special-comment classes; initializePackageContents() gives the two
	 * special-comment classes the DOM package's SpecialComment as a supertype.
	 */
	private EClass webSettingPersisterEClass = null;
	private EClass webSettingSpecialCommentEClass = null;
	private EClass sampleDataSpecialCommentEClass = null;

	/**
	 * Web-setting classes plus the helper classes HyperlinkAction, KeyLabel and ValueLabel, which
	 * hold parts of a web setting and do not all extend WebSetting.
	 */
	private EClass wsAfterEClass = null;
	private EClass wsBeforeEClass = null;
	private EClass wsDynamicKeyLabelEClass = null;
	private EClass wsGraphicEClass = null;
	private EClass wsHideEClass = null;
	private EClass wsHyperlinkEClass = null;
	private EClass wsHyperlinkCursorSubmitEClass = null;
	private EClass hyperlinkActionEClass = null;
	private EClass wsHyperlinkStaticEClass = null;
	private EClass wsInsertScriptEClass = null;
	private EClass wsInsertAtTopEClass = null;
	private EClass wsInsideEClass = null;
	private EClass wsKeyLabelsEClass = null;
	private EClass keyLabelEClass = null;
	private EClass wsKeySequenceEClass = null;
	private EClass wsDisabledKeysEClass = null;
	private EClass wsMaskEClass = null;
	private EClass wsPositionEClass = null;
	private EClass wsProgramDefinedEClass = null;
	private EClass wsSecondaryDisplaySizeEClass = null;
	private EClass wsSendHiddenEClass = null;
	private EClass wsSpanEClass = null;
	private EClass wsStyleEClass = null;
	private EClass wsTextEClass = null;
	private EClass wsUserDefinedEClass = null;
	private EClass wsValuesLabelsEClass = null;
	private EClass valueLabelEClass = null;
	private EClass wsUserExtensionEClass = null;
	private EClass wsCssPositionEClass = null;

	/**
	 * Element type of the key-sequence and disabled-keys lists; it has no supertype here, so its
	 * feature IDs start at 0.
	 */
	private EClass aidKeyKeywordEClass = null;

	/**
	 * The four enumerations, created after every class so that they take the last classifier IDs,
	 * 51 to 54.
	 */
	private EEnum annotationTypeEEnum = null;
	private EEnum annotationErrorLevelEEnum = null;
	private EEnum webSettingTypeEEnum = null;
	private EEnum aidKeyEEnum = null;

	/**
	 * Hands the namespace URI and the annotation factory singleton to EPackageImpl; kept private
	 * so that init() is the way to obtain the instance.
	 */
	private AnnotationPackageImpl() {
		super("http:///com/ibm/etools/iseries/dds/dom/annotation.ecore", AnnotationFactory.eINSTANCE); //$NON-NLS-1$
	}

	/**
	 * Set by init() on its first run and never cleared, so every later call only reads the package
	 * back from the registry.
	 */
	private static boolean isInited = false;

	/**
	 * Returns the annotation package, building the whole cluster of related DDS packages on the
	 * first call. The steps run in this order: obtain or create this package, obtain the six
	 * dependent packages, create contents for all seven, initialize contents for all seven, then
	 * freeze this one.
	 */
	public static AnnotationPackage init() {
		// The early return looks the package up in the global registry by its namespace URI, so it
		// depends on the package having been registered there during the first call.
		if (isInited) return (AnnotationPackage)EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom/annotation.ecore"); //$NON-NLS-1$

		// Reuses an AnnotationPackageImpl that is already in the registry under this URI; if the
		// entry is missing or of another class, a new instance is created instead.
		AnnotationPackageImpl theAnnotationPackage = (AnnotationPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom/annotation.ecore") instanceof AnnotationPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom/annotation.ecore") : new AnnotationPackageImpl()); //$NON-NLS-1$ //$NON-NLS-2$

		// The flag is set before any dependent package is touched, so a nested call to init() made
		// while those packages are obtained returns at once and does not recurse.
		isInited = true;

		// Obtain or create and register interdependencies
		DomPackageImpl theDomPackage = (DomPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom.ecore") instanceof DomPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom.ecore") : DomPackageImpl.eINSTANCE); //$NON-NLS-1$ //$NON-NLS-2$
		// Each dependent package follows the same pattern: the registry entry is used if it is an
		// instance of the implementation class, otherwise the class's eINSTANCE constant is taken.
		DevPackageImpl theDevPackage = (DevPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom/dev.ecore") instanceof DevPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom/dev.ecore") : DevPackageImpl.eINSTANCE); //$NON-NLS-1$ //$NON-NLS-2$
		DspkwdPackageImpl theDspkwdPackage = (DspkwdPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom/dev/dspkwd.ecore") instanceof DspkwdPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom/dev/dspkwd.ecore") : DspkwdPackageImpl.eINSTANCE); //$NON-NLS-1$ //$NON-NLS-2$
		PrtkwdPackageImpl thePrtkwdPackage = (PrtkwdPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom/dev/prtkwd.ecore") instanceof PrtkwdPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom/dev/prtkwd.ecore") : PrtkwdPackageImpl.eINSTANCE); //$NON-NLS-1$ //$NON-NLS-2$
		DbPackageImpl theDbPackage = (DbPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom/db.ecore") instanceof DbPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom/db.ecore") : DbPackageImpl.eINSTANCE); //$NON-NLS-1$ //$NON-NLS-2$
		DbkwdPackageImpl theDbkwdPackage = (DbkwdPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom/db/kwd.ecore") instanceof DbkwdPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom/db/kwd.ecore") : DbkwdPackageImpl.eINSTANCE); //$NON-NLS-1$ //$NON-NLS-2$

		// Create package meta-data objects
		theAnnotationPackage.createPackageContents();
		// All seven packages get their contents created before any is initialized. Initialization
		// wires supertypes and feature types across packages, for example Annotation extending the
		// DOM IDdsElement, so every classifier must exist first.
		theDomPackage.createPackageContents();
		theDevPackage.createPackageContents();
		theDspkwdPackage.createPackageContents();
		thePrtkwdPackage.createPackageContents();
		theDbPackage.createPackageContents();
		theDbkwdPackage.createPackageContents();

		// Initialize created meta-data
		theAnnotationPackage.initializePackageContents();
		// Each initializePackageContents() guards itself with its own flag, so calling it on a
		// package that some other init() already handled has no effect.
		theDomPackage.initializePackageContents();
		theDevPackage.initializePackageContents();
		theDspkwdPackage.initializePackageContents();
		thePrtkwdPackage.initializePackageContents();
		theDbPackage.initializePackageContents();
		theDbkwdPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theAnnotationPackage.freeze();


		// The returned package has been frozen; freeze() is called on this package alone, and the
		// six dependent packages are only created and initialized here.
		return theAnnotationPackage;
	}


	/**
	 * Returns the abstract Annotation class, or null if createPackageContents() has not run yet.
	 */
	public EClass getAnnotation() {
		return annotationEClass;
	}

	/**
	 * The index counts only features declared on Annotation itself, in the order
	 * createPackageContents() created them; type is the first of the five. Reordering the create
	 * calls without updating these indexes makes the accessors return the wrong feature or fail on
	 * the cast.
	 */
	public EAttribute getAnnotation_Type() {
		return (EAttribute)annotationEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Second local feature of Annotation; it is declared transient and volatile, so it is not
	 * saved and its value is computed by the implementation class.
	 */
	public EAttribute getAnnotation_ShortForm() {
		return (EAttribute)annotationEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Third local feature: a single-valued containment reference to an AnnotationPersister, so the
	 * persister is owned by its annotation.
	 */
	public EReference getAnnotation_Persister() {
		return (EReference)annotationEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Fourth local feature: the required (1..1) link to the DOM AnnotationContainer, declared as
	 * the opposite of that container's annotations list, so EMF keeps the two ends in step.
	 */
	public EReference getAnnotation_AnnotationContainer() {
		return (EReference)annotationEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Fifth and last local feature of Annotation, typed by the AnnotationErrorLevel enum.
	 */
	public EAttribute getAnnotation_ErrorLevel() {
		return (EAttribute)annotationEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Abstract interface class with persist and load operations; WebSettingPersister is its only
	 * subclass in this package.
	 */
	public EClass getAnnotationPersister() {
		return annotationPersisterEClass;
	}

	/**
	 * AdditionalWrite extends WrittenRecord, so it inherits the group, indicator state and
	 * written-order features as well as those of Annotation.
	 */
	public EClass getAdditionalWrite() {
		return additionalWriteEClass;
	}

	/**
	 * Index 0 of the local list even though its feature ID is 9; IDs count inherited features
	 * while this list holds only the class's own.
	 */
	public EAttribute getAdditionalWrite_RelativeRecordNumber() {
		return (EAttribute)additionalWriteEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Annotation subclass that adds a single string feature.
	 */
	public EClass getFileDescription() {
		return fileDescriptionEClass;
	}

	/**
	 * The description string, created with feature ID 5 because Annotation already uses IDs 0 to
	 * 4.
	 */
	public EAttribute getFileDescription_Description() {
		return (EAttribute)fileDescriptionEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Annotation subclass recording a named set of indicators; WrittenRecord refers to one as its
	 * required indicatorsState.
	 */
	public EClass getIndicatorSet() {
		return indicatorSetEClass;
	}

	/**
	 * Local features of IndicatorSet in order: name, reversed, indicatorsSpecified.
	 */
	public EAttribute getIndicatorSet_Name() {
		return (EAttribute)indicatorSetEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Boolean flag, the second local feature.
	 */
	public EAttribute getIndicatorSet_Reversed() {
		return (EAttribute)indicatorSetEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Typed by the dev package's BitSet data type, the same type returned by the class's
	 * getIndicatorState operation.
	 */
	public EAttribute getIndicatorSet_IndicatorsSpecified() {
		return (EAttribute)indicatorSetEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * The three printer-file classes add no features or operations of their own; they only extend
	 * Annotation.
	 */
	public EClass getPrtfFileInfo() {
		return prtfFileInfoEClass;
	}

	public EClass getPrtfPageBreak() {
		return prtfPageBreakEClass;
	}

	public EClass getPrtfRecordInfo() {
		return prtfRecordInfoEClass;
	}

	/**
	 * RecordGroup has no supertype in this package, so its six features take IDs 0 to 5 and the
	 * list indexes match those IDs.
	 */
	public EClass getRecordGroup() {
		return recordGroupEClass;
	}

	/**
	 * Required, transient link back to the dev package's DeviceFileLevel, the opposite of that
	 * class's groups list; being transient, it is not written when the model is saved.
	 */
	public EReference getRecordGroup_FileLevel() {
		return (EReference)recordGroupEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Unbounded list of WrittenRecord whose opposite is WrittenRecord.group, so adding a record
	 * here also sets that record's group.
	 */
	public EReference getRecordGroup_Records() {
		return (EReference)recordGroupEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Required reference to a dev Coordinate; it is not a containment reference and has no
	 * opposite.
	 */
	public EReference getRecordGroup_Cursor() {
		return (EReference)recordGroupEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * The group name string, fourth local feature.
	 */
	public EAttribute getRecordGroup_Name() {
		return (EAttribute)recordGroupEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Typed by the dev Device data type, with the default literal "DSZ_24X80" set in
	 * initializePackageContents().
	 */
	public EAttribute getRecordGroup_CurrentDevice() {
		return (EAttribute)recordGroupEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Boolean whose default literal is "true", so a new group reports true before anything is set.
	 */
	public EAttribute getRecordGroup_SynchDevicePositions() {
		return (EAttribute)recordGroupEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * Annotation subclass pairing a field name with sample text.
	 */
	public EClass getSampleData() {
		return sampleDataEClass;
	}

	/**
	 * Local features in order: fieldName, then text.
	 */
	public EAttribute getSampleData_FieldName() {
		return (EAttribute)sampleDataEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Second local feature, the sample text string.
	 */
	public EAttribute getSampleData_Text() {
		return (EAttribute)sampleDataEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Annotation subclass with no features of its own.
	 */
	public EClass getSampleRecord() {
		return sampleRecordEClass;
	}

	/**
	 * Annotation subclass with five string or calendar features, IDs 5 to 9.
	 */
	public EClass getTimestamp() {
		return timestampEClass;
	}

	/**
	 * The stored string form of the date; the date feature that follows is transient and volatile,
	 * so only this string is persisted.
	 */
	public EAttribute getTimestamp_DateString() {
		return (EAttribute)timestampEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Typed by the DOM Calendar data type and marked transient and volatile, so its value is
	 * derived by the implementation class rather than stored.
	 */
	public EAttribute getTimestamp_Date() {
		return (EAttribute)timestampEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Third local feature, a plain string.
	 */
	public EAttribute getTimestamp_UserName() {
		return (EAttribute)timestampEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Fourth local feature, a plain string.
	 */
	public EAttribute getTimestamp_Tool() {
		return (EAttribute)timestampEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Fifth local feature and last of Timestamp's own features.
	 */
	public EAttribute getTimestamp_Release() {
		return (EAttribute)timestampEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Annotation subclass carrying one string of data.
	 */
	public EClass getUserExtension() {
		return userExtensionEClass;
	}

	/**
	 * The data string, feature ID 5.
	 */
	public EAttribute getUserExtension_Data() {
		return (EAttribute)userExtensionEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Abstract base of all WS classes; its two features take IDs 5 and 6, so every direct subclass
	 * starts its own features at 7.
	 */
	public EClass getWebSetting() {
		return webSettingEClass;
	}

	/**
	 * Transient and volatile, like value: neither is stored as a field of its own, and both are
	 * produced by the implementation classes.
	 */
	public EAttribute getWebSetting_Key() {
		return (EAttribute)webSettingEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Second local feature of WebSetting.
	 */
	public EAttribute getWebSetting_Value() {
		return (EAttribute)webSettingEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Annotation subclass with a device and a row and column position.
	 */
	public EClass getWindowPosition() {
		return windowPositionEClass;
	}

	/**
	 * Local features in order: device, row, column.
	 */
	public EAttribute getWindowPosition_Device() {
		return (EAttribute)windowPositionEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Integer row, second local feature.
	 */
	public EAttribute getWindowPosition_Row() {
		return (EAttribute)windowPositionEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Integer column, third local feature.
	 */
	public EAttribute getWindowPosition_Column() {
		return (EAttribute)windowPositionEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * WrittenRecord extends both Annotation and the dev IPositionable; its own four features take
	 * IDs 5 to 8.
	 */
	public EClass getWrittenRecord() {
		return writtenRecordEClass;
	}

	/**
	 * Required reference to the owning RecordGroup, the opposite of RecordGroup.records.
	 */
	public EReference getWrittenRecord_Group() {
		return (EReference)writtenRecordEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Required, non-containment reference to an IndicatorSet.
	 */
	public EReference getWrittenRecord_IndicatorsState() {
		return (EReference)writtenRecordEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Integer order; the class also declares a setWrittenOrder operation taking an order and a
	 * notify flag.
	 */
	public EAttribute getWrittenRecord_WrittenOrder() {
		return (EAttribute)writtenRecordEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Fourth local feature, the group name as a string.
	 */
	public EAttribute getWrittenRecord_GroupName() {
		return (EAttribute)writtenRecordEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * WrittenRecord subclass whose only own feature has ID 9, after the five Annotation and four
	 * WrittenRecord features.
	 */
	public EClass getWrittenSflctl() {
		return writtenSflctlEClass;
	}

	/**
	 * Containment list of AdditionalWrite, so the subfile writes are owned by this record.
	 */
	public EReference getWrittenSflctl_Subfiles() {
		return (EReference)writtenSflctlEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * WrittenRecord subclass with the same shape as WrittenSflctl.
	 */
	public EClass getWrittenPrtf() {
		return writtenPrtfEClass;
	}

	/**
	 * Containment list of AdditionalWrite named samples.
	 */
	public EReference getWrittenPrtf_Samples() {
		return (EReference)writtenPrtfEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Abstract interface class extending AnnotationPersister, with getType and getLevel operations
	 * that return strings.
	 */
	public EClass getWebSettingPersister() {
		return webSettingPersisterEClass;
	}

	/**
	 * Has two supertypes, the DOM SpecialComment and WebSettingPersister.
	 */
	public EClass getWebSettingSpecialComment() {
		return webSettingSpecialCommentEClass;
	}

	/**
	 * Extends only the DOM SpecialComment and declares nothing more.
	 */
	public EClass getSampleDataSpecialComment() {
		return sampleDataSpecialCommentEClass;
	}

	/**
	 * WebSetting subclass holding one string, feature ID 7.
	 */
	public EClass getWSAfter() {
		return wsAfterEClass;
	}

	/**
	 * The string placed after the element, per its name; first local feature.
	 */
	public EAttribute getWSAfter_HtmlAfter() {
		return (EAttribute)wsAfterEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * WebSetting subclass holding one string, feature ID 7.
	 */
	public EClass getWSBefore() {
		return wsBeforeEClass;
	}

	/**
	 * First local feature of WSBefore.
	 */
	public EAttribute getWSBefore_HtmlBefore() {
		return (EAttribute)wsBeforeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * WebSetting subclass whose aidKey is a plain string, unlike AidKeyKeyword, whose aidKey uses
	 * the AidKey enum.
	 */
	public EClass getWSDynamicKeyLabel() {
		return wsDynamicKeyLabelEClass;
	}

	/**
	 * First and only local feature of WSDynamicKeyLabel.
	 */
	public EAttribute getWSDynamicKeyLabel_AidKey() {
		return (EAttribute)wsDynamicKeyLabelEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * WebSetting subclass with a file string and integer width and height, IDs 7 to 9.
	 */
	public EClass getWSGraphic() {
		return wsGraphicEClass;
	}

	/**
	 * Local features in order: file, width, height.
	 */
	public EAttribute getWSGraphic_File() {
		return (EAttribute)wsGraphicEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Integer width; the class's isWidthSpecified operation reports whether it was given.
	 */
	public EAttribute getWSGraphic_Width() {
		return (EAttribute)wsGraphicEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Integer height, with the matching isHeightSpecified operation.
	 */
	public EAttribute getWSGraphic_Height() {
		return (EAttribute)wsGraphicEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * WebSetting subclass with no features of its own.
	 */
	public EClass getWSHide() {
		return wsHideEClass;
	}

	/**
	 * WebSetting subclass with a boolean (ID 7) and a contained action (ID 8).
	 */
	public EClass getWSHyperlink() {
		return wsHyperlinkEClass;
	}

	/**
	 * First local feature, a boolean.
	 */
	public EAttribute getWSHyperlink_OverrideAppearance() {
		return (EAttribute)wsHyperlinkEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Single-valued containment reference typed by HyperlinkAction, so it can hold either a
	 * WSHyperlinkCursorSubmit or a WSHyperlinkStatic.
	 */
	public EReference getWSHyperlink_Action() {
		return (EReference)wsHyperlinkEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Extends HyperlinkAction rather than WebSetting; HyperlinkAction declares no features, so
	 * these four start at ID 0.
	 */
	public EClass getWSHyperlinkCursorSubmit() {
		return wsHyperlinkCursorSubmitEClass;
	}

	/**
	 * Local features in order: cursoredField, dataToSubmit, aidKey, javascript.
	 */
	public EAttribute getWSHyperlinkCursorSubmit_CursoredField() {
		return (EAttribute)wsHyperlinkCursorSubmitEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Second local feature, a string.
	 */
	public EAttribute getWSHyperlinkCursorSubmit_DataToSubmit() {
		return (EAttribute)wsHyperlinkCursorSubmitEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Third local feature; a plain string, not the AidKey enum.
	 */
	public EAttribute getWSHyperlinkCursorSubmit_AidKey() {
		return (EAttribute)wsHyperlinkCursorSubmitEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Fourth local feature, a string of script text.
	 */
	public EAttribute getWSHyperlinkCursorSubmit_Javascript() {
		return (EAttribute)wsHyperlinkCursorSubmitEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Concrete class without features or operations; it serves as the shared supertype of the two
	 * hyperlink action kinds.
	 */
	public EClass getHyperlinkAction() {
		return hyperlinkActionEClass;
	}

	/**
	 * The other HyperlinkAction subclass, with url and target strings at IDs 0 and 1.
	 */
	public EClass getWSHyperlinkStatic() {
		return wsHyperlinkStaticEClass;
	}

	/**
	 * First local feature.
	 */
	public EAttribute getWSHyperlinkStatic_Url() {
		return (EAttribute)wsHyperlinkStaticEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Second local feature.
	 */
	public EAttribute getWSHyperlinkStatic_Target() {
		return (EAttribute)wsHyperlinkStaticEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * WebSetting subclass with a single script string.
	 */
	public EClass getWSInsertScript() {
		return wsInsertScriptEClass;
	}

	/**
	 * Only local feature, ID 7.
	 */
	public EAttribute getWSInsertScript_Script() {
		return (EAttribute)wsInsertScriptEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * WebSetting subclass with a single markup string.
	 */
	public EClass getWSInsertAtTop() {
		return wsInsertAtTopEClass;
	}

	/**
	 * Only local feature, ID 7.
	 */
	public EAttribute getWSInsertAtTop_Markup() {
		return (EAttribute)wsInsertAtTopEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * WebSetting subclass with a single string.
	 */
	public EClass getWSInside() {
		return wsInsideEClass;
	}

	/**
	 * Only local feature, ID 7.
	 */
	public EAttribute getWSInside_HtmlInside() {
		return (EAttribute)wsInsideEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * WebSetting subclass owning a list of KeyLabel objects.
	 */
	public EClass getWSKeyLabels() {
		return wsKeyLabelsEClass;
	}

	/**
	 * Containment list, so each KeyLabel belongs to one WSKeyLabels.
	 */
	public EReference getWSKeyLabels_Labels() {
		return (EReference)wsKeyLabelsEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Plain class with no supertype; its key, label and indicatorExpression strings take IDs 0 to
	 * 2.
	 */
	public EClass getKeyLabel() {
		return keyLabelEClass;
	}

	/**
	 * Local features in order: key, label, indicatorExpression.
	 */
	public EAttribute getKeyLabel_Key() {
		return (EAttribute)keyLabelEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Second local feature.
	 */
	public EAttribute getKeyLabel_Label() {
		return (EAttribute)keyLabelEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Third local feature, the indicator expression kept as a string.
	 */
	public EAttribute getKeyLabel_IndicatorExpression() {
		return (EAttribute)keyLabelEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * WebSetting subclass owning a list of AidKeyKeyword.
	 */
	public EClass getWSKeySequence() {
		return wsKeySequenceEClass;
	}

	/**
	 * Containment list of AidKeyKeyword objects.
	 */
	public EReference getWSKeySequence_AidKeyKeywords() {
		return (EReference)wsKeySequenceEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * WebSetting subclass with the same shape as WSKeySequence.
	 */
	public EClass getWSDisabledKeys() {
		return wsDisabledKeysEClass;
	}

	/**
	 * Containment list of AidKeyKeyword objects.
	 */
	public EReference getWSDisabledKeys_DisabledAidKeys() {
		return (EReference)wsDisabledKeysEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * WebSetting subclass with integer from and to values.
	 */
	public EClass getWSMask() {
		return wsMaskEClass;
	}

	/**
	 * Local features in order: from, then to.
	 */
	public EAttribute getWSMask_From() {
		return (EAttribute)wsMaskEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Second local feature.
	 */
	public EAttribute getWSMask_To() {
		return (EAttribute)wsMaskEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * WebSetting subclass with integer row and col.
	 */
	public EClass getWSPosition() {
		return wsPositionEClass;
	}

	/**
	 * Local features in order: row, then col.
	 */
	public EAttribute getWSPosition_Row() {
		return (EAttribute)wsPositionEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Second local feature.
	 */
	public EAttribute getWSPosition_Col() {
		return (EAttribute)wsPositionEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * The three classes that follow are WebSetting subclasses with no features of their own.
	 */
	public EClass getWSProgramDefined() {
		return wsProgramDefinedEClass;
	}

	public EClass getWSSecondaryDisplaySize() {
		return wsSecondaryDisplaySizeEClass;
	}

	public EClass getWSSendHidden() {
		return wsSendHiddenEClass;
	}

	/**
	 * WebSetting subclass with integer rows and cols.
	 */
	public EClass getWSSpan() {
		return wsSpanEClass;
	}

	/**
	 * Local features in order: rows, then cols.
	 */
	public EAttribute getWSSpan_Rows() {
		return (EAttribute)wsSpanEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Second local feature.
	 */
	public EAttribute getWSSpan_Cols() {
		return (EAttribute)wsSpanEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * WebSetting subclass holding one string of styles.
	 */
	public EClass getWSStyle() {
		return wsStyleEClass;
	}

	/**
	 * Only local feature, ID 7.
	 */
	public EAttribute getWSStyle_Styles() {
		return (EAttribute)wsStyleEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * WebSetting subclass holding one string.
	 */
	public EClass getWSText() {
		return wsTextEClass;
	}

	/**
	 * Only local feature, ID 7.
	 */
	public EAttribute getWSText_FieldValue() {
		return (EAttribute)wsTextEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * WebSetting subclass holding one html string.
	 */
	public EClass getWSUserDefined() {
		return wsUserDefinedEClass;
	}

	/**
	 * Only local feature, ID 7.
	 */
	public EAttribute getWSUserDefined_Html() {
		return (EAttribute)wsUserDefinedEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * WebSetting subclass with a list of ValueLabel objects.
	 */
	public EClass getWSValuesLabels() {
		return wsValuesLabelsEClass;
	}

	/**
	 * Unlike the other list references here, this one is declared non-containment with proxy
	 * resolution, so the ValueLabel objects are referenced rather than owned.
	 */
	public EReference getWSValuesLabels_ValuesLabels() {
		return (EReference)wsValuesLabelsEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Plain class with value and label strings at IDs 0 and 1.
	 */
	public EClass getValueLabel() {
		return valueLabelEClass;
	}

	/**
	 * Local features in order: value, then label.
	 */
	public EAttribute getValueLabel_Value() {
		return (EAttribute)valueLabelEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Second local feature.
	 */
	public EAttribute getValueLabel_Label() {
		return (EAttribute)valueLabelEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * WebSetting subclass holding one valueData string.
	 */
	public EClass getWSUserExtension() {
		return wsUserExtensionEClass;
	}

	/**
	 * Only local feature, ID 7.
	 */
	public EAttribute getWSUserExtension_ValueData() {
		return (EAttribute)wsUserExtensionEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * WebSetting subclass with five features, IDs 7 to 11: four integers and a boolean.
	 */
	public EClass getWSCssPosition() {
		return wsCssPositionEClass;
	}

	/**
	 * Local features in order: row, verticalPixelOffset, column, horizontalPixelOffset,
	 * disableTab.
	 */
	public EAttribute getWSCssPosition_Row() {
		return (EAttribute)wsCssPositionEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Second local feature, an integer.
	 */
	public EAttribute getWSCssPosition_VerticalPixelOffset() {
		return (EAttribute)wsCssPositionEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Third local feature, an integer.
	 */
	public EAttribute getWSCssPosition_Column() {
		return (EAttribute)wsCssPositionEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Fourth local feature, an integer.
	 */
	public EAttribute getWSCssPosition_HorizontalPixelOffset() {
		return (EAttribute)wsCssPositionEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Fifth local feature, a boolean.
	 */
	public EAttribute getWSCssPosition_DisableTab() {
		return (EAttribute)wsCssPositionEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Plain class pairing an AidKey enum value with three boolean flags, IDs 0 to 3.
	 */
	public EClass getAidKeyKeyword() {
		return aidKeyKeywordEClass;
	}

	/**
	 * Local features in order: aidKey, sflDrop, sflFold, hidden.
	 */
	public EAttribute getAidKeyKeyword_AidKey() {
		return (EAttribute)aidKeyKeywordEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Second local feature, a boolean.
	 */
	public EAttribute getAidKeyKeyword_SflDrop() {
		return (EAttribute)aidKeyKeywordEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Third local feature, a boolean.
	 */
	public EAttribute getAidKeyKeyword_SflFold() {
		return (EAttribute)aidKeyKeywordEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Fourth local feature, a boolean.
	 */
	public EAttribute getAidKeyKeyword_Hidden() {
		return (EAttribute)aidKeyKeywordEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * The enum accessors return null until createPackageContents() has run.
	 */
	public EEnum getAnnotationType() {
		return annotationTypeEEnum;
	}

	public EEnum getAnnotationErrorLevel() {
		return annotationErrorLevelEEnum;
	}

	public EEnum getWebSettingType() {
		return webSettingTypeEEnum;
	}

	public EEnum getAidKey() {
		return aidKeyEEnum;
	}

	/**
	 * The factory is the AnnotationFactory singleton passed to the constructor; the cast relies on
	 * that.
	 */
	public AnnotationFactory getAnnotationFactory() {
		return (AnnotationFactory)getEFactoryInstance();
	}

	/**
	 * Makes createPackageContents() run only once, since init() and other packages may call it
	 * more than once.
	 */
	private boolean isCreated = false;

	/**
	 * First pass: allocates each class, feature and enum with its numeric ID and no names or
	 * types. The classifier IDs run from 0 to 54 in call order, and the features of each class are
	 * added in the order the accessors above index them.
	 */
	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;

		// Annotation has no supertype in this package, so its features use IDs 0 to 4, matching
		// their list positions.
		annotationEClass = createEClass(0);
		createEAttribute(annotationEClass, 0);
		createEAttribute(annotationEClass, 1);
		createEReference(annotationEClass, 2);
		createEReference(annotationEClass, 3);
		createEAttribute(annotationEClass, 4);

		// Classes that declare no features of their own are only allocated.
		annotationPersisterEClass = createEClass(1);

		additionalWriteEClass = createEClass(2);
		// ID 9 continues the inherited numbering: Annotation's features take 0 to 4 and
		// WrittenRecord's 5 to 8, so AdditionalWrite's first own feature is 9.
		createEAttribute(additionalWriteEClass, 9);

		fileDescriptionEClass = createEClass(3);
		// Annotation subclasses number their own features from 5, after the five inherited from
		// Annotation.
		createEAttribute(fileDescriptionEClass, 5);

		indicatorSetEClass = createEClass(4);
		createEAttribute(indicatorSetEClass, 5);
		createEAttribute(indicatorSetEClass, 6);
		createEAttribute(indicatorSetEClass, 7);

		prtfFileInfoEClass = createEClass(5);

		prtfPageBreakEClass = createEClass(6);

		prtfRecordInfoEClass = createEClass(7);

		recordGroupEClass = createEClass(8);
		// RecordGroup extends nothing here, so its IDs restart at 0; three references come first,
		// then three attributes.
		createEReference(recordGroupEClass, 0);
		createEReference(recordGroupEClass, 1);
		createEReference(recordGroupEClass, 2);
		createEAttribute(recordGroupEClass, 3);
		createEAttribute(recordGroupEClass, 4);
		createEAttribute(recordGroupEClass, 5);

		sampleDataEClass = createEClass(9);
		createEAttribute(sampleDataEClass, 5);
		createEAttribute(sampleDataEClass, 6);

		sampleRecordEClass = createEClass(10);

		timestampEClass = createEClass(11);
		createEAttribute(timestampEClass, 5);
		createEAttribute(timestampEClass, 6);
		createEAttribute(timestampEClass, 7);
		createEAttribute(timestampEClass, 8);
		createEAttribute(timestampEClass, 9);

		userExtensionEClass = createEClass(12);
		createEAttribute(userExtensionEClass, 5);

		webSettingEClass = createEClass(13);
		// WebSetting takes IDs 5 and 6 on top of Annotation's five, which is why every WS subclass
		// below starts at 7.
		createEAttribute(webSettingEClass, 5);
		createEAttribute(webSettingEClass, 6);

		webSettingPersisterEClass = createEClass(14);

		webSettingSpecialCommentEClass = createEClass(15);

		sampleDataSpecialCommentEClass = createEClass(16);

		windowPositionEClass = createEClass(17);
		createEAttribute(windowPositionEClass, 5);
		createEAttribute(windowPositionEClass, 6);
		createEAttribute(windowPositionEClass, 7);

		writtenRecordEClass = createEClass(18);
		// WrittenRecord's own features are 5 to 8; IPositionable, its second supertype, adds none
		// to this numbering.
		createEReference(writtenRecordEClass, 5);
		createEReference(writtenRecordEClass, 6);
		createEAttribute(writtenRecordEClass, 7);
		createEAttribute(writtenRecordEClass, 8);

		writtenSflctlEClass = createEClass(19);
		// WrittenSflctl and WrittenPrtf both start at 9, after WrittenRecord's inherited features.
		createEReference(writtenSflctlEClass, 9);

		writtenPrtfEClass = createEClass(20);
		createEReference(writtenPrtfEClass, 9);

		wsAfterEClass = createEClass(21);
		// Example of the WS pattern: five Annotation features plus two WebSetting features give a
		// first ID of 7.
		createEAttribute(wsAfterEClass, 7);

		wsBeforeEClass = createEClass(22);
		createEAttribute(wsBeforeEClass, 7);

		wsDynamicKeyLabelEClass = createEClass(23);
		createEAttribute(wsDynamicKeyLabelEClass, 7);

		wsGraphicEClass = createEClass(24);
		createEAttribute(wsGraphicEClass, 7);
		createEAttribute(wsGraphicEClass, 8);
		createEAttribute(wsGraphicEClass, 9);

		wsHideEClass = createEClass(25);

		wsHyperlinkEClass = createEClass(26);
		createEAttribute(wsHyperlinkEClass, 7);
		createEReference(wsHyperlinkEClass, 8);

		hyperlinkActionEClass = createEClass(27);

		wsHyperlinkCursorSubmitEClass = createEClass(28);
		// Numbering starts at 0 because the HyperlinkAction supertype declares no features.
		createEAttribute(wsHyperlinkCursorSubmitEClass, 0);
		createEAttribute(wsHyperlinkCursorSubmitEClass, 1);
		createEAttribute(wsHyperlinkCursorSubmitEClass, 2);
		createEAttribute(wsHyperlinkCursorSubmitEClass, 3);

		wsHyperlinkStaticEClass = createEClass(29);
		createEAttribute(wsHyperlinkStaticEClass, 0);
		createEAttribute(wsHyperlinkStaticEClass, 1);

		wsInsertScriptEClass = createEClass(30);
		createEAttribute(wsInsertScriptEClass, 7);

		wsInsertAtTopEClass = createEClass(31);
		createEAttribute(wsInsertAtTopEClass, 7);

		wsInsideEClass = createEClass(32);
		createEAttribute(wsInsideEClass, 7);

		wsKeyLabelsEClass = createEClass(33);
		createEReference(wsKeyLabelsEClass, 7);

		keyLabelEClass = createEClass(34);
		// KeyLabel has no supertype, so its IDs start at 0.
		createEAttribute(keyLabelEClass, 0);
		createEAttribute(keyLabelEClass, 1);
		createEAttribute(keyLabelEClass, 2);

		// AidKeyKeyword takes classifier ID 35, placing it between KeyLabel and WSKeySequence in
		// the classifier list rather than at the end with its field.
		aidKeyKeywordEClass = createEClass(35);
		createEAttribute(aidKeyKeywordEClass, 0);
		createEAttribute(aidKeyKeywordEClass, 1);
		createEAttribute(aidKeyKeywordEClass, 2);
		createEAttribute(aidKeyKeywordEClass, 3);

		wsKeySequenceEClass = createEClass(36);
		createEReference(wsKeySequenceEClass, 7);

		wsDisabledKeysEClass = createEClass(37);
		createEReference(wsDisabledKeysEClass, 7);

		wsMaskEClass = createEClass(38);
		createEAttribute(wsMaskEClass, 7);
		createEAttribute(wsMaskEClass, 8);

		wsPositionEClass = createEClass(39);
		createEAttribute(wsPositionEClass, 7);
		createEAttribute(wsPositionEClass, 8);

		wsProgramDefinedEClass = createEClass(40);

		wsSecondaryDisplaySizeEClass = createEClass(41);

		wsSendHiddenEClass = createEClass(42);

		wsSpanEClass = createEClass(43);
		createEAttribute(wsSpanEClass, 7);
		createEAttribute(wsSpanEClass, 8);

		wsStyleEClass = createEClass(44);
		createEAttribute(wsStyleEClass, 7);

		wsTextEClass = createEClass(45);
		createEAttribute(wsTextEClass, 7);

		wsUserDefinedEClass = createEClass(46);
		createEAttribute(wsUserDefinedEClass, 7);

		wsValuesLabelsEClass = createEClass(47);
		createEReference(wsValuesLabelsEClass, 7);

		valueLabelEClass = createEClass(48);
		createEAttribute(valueLabelEClass, 0);
		createEAttribute(valueLabelEClass, 1);

		wsUserExtensionEClass = createEClass(49);
		createEAttribute(wsUserExtensionEClass, 7);

		wsCssPositionEClass = createEClass(50);
		// Five features after the seven inherited from Annotation and WebSetting: IDs 7, 8, 9, 10
		// and 11.
		createEAttribute(wsCssPositionEClass, 7);
		createEAttribute(wsCssPositionEClass, 8);
		createEAttribute(wsCssPositionEClass, 9);
		createEAttribute(wsCssPositionEClass, 10);
		createEAttribute(wsCssPositionEClass, 11);

		// The enums come after all 51 classes, taking classifier IDs 51 to 54.
		annotationTypeEEnum = createEEnum(51);
		annotationErrorLevelEEnum = createEEnum(52);
		webSettingTypeEEnum = createEEnum(53);
		aidKeyEEnum = createEEnum(54);
	}

	/**
	 * Makes initializePackageContents() run only once.
	 */
	private boolean isInitialized = false;

	/**
	 * Second pass: names the package, then sets supertypes and completes every class, feature,
	 * operation and enum literal. It must run after createPackageContents() in every package it
	 * reads from.
	 */
	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;

		// The name, namespace prefix and namespace URI identify the package in serialized models
		// and in the registry.
		setName("annotation"); //$NON-NLS-1$
		setNsPrefix("ibm.dds.meta"); //$NON-NLS-1$
		setNsURI("http:///com/ibm/etools/iseries/dds/dom/annotation.ecore"); //$NON-NLS-1$

		// These casts expect the DOM and dev packages to be registered as their implementation
		// classes already, which init() arranges before this method runs.
		DomPackageImpl theDomPackage = (DomPackageImpl)EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom.ecore"); //$NON-NLS-1$
		DevPackageImpl theDevPackage = (DevPackageImpl)EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom/dev.ecore"); //$NON-NLS-1$

		// Supertypes are attached before the classes are initialized, so each class's inherited
		// features are in place for the calls that follow.
		annotationEClass.getESuperTypes().add(theDomPackage.getIDdsElement());
		additionalWriteEClass.getESuperTypes().add(getWrittenRecord());
		fileDescriptionEClass.getESuperTypes().add(getAnnotation());
		indicatorSetEClass.getESuperTypes().add(getAnnotation());
		prtfFileInfoEClass.getESuperTypes().add(getAnnotation());
		prtfPageBreakEClass.getESuperTypes().add(getAnnotation());
		prtfRecordInfoEClass.getESuperTypes().add(getAnnotation());
		sampleDataEClass.getESuperTypes().add(getAnnotation());
		sampleRecordEClass.getESuperTypes().add(getAnnotation());
		timestampEClass.getESuperTypes().add(getAnnotation());
		userExtensionEClass.getESuperTypes().add(getAnnotation());
		webSettingEClass.getESuperTypes().add(getAnnotation());
		webSettingPersisterEClass.getESuperTypes().add(getAnnotationPersister());
		// WebSettingSpecialComment gets two supertypes, the DOM SpecialComment first and
		// WebSettingPersister second, so the superclass list holds both in that order.
		webSettingSpecialCommentEClass.getESuperTypes().add(theDomPackage.getSpecialComment());
		webSettingSpecialCommentEClass.getESuperTypes().add(getWebSettingPersister());
		sampleDataSpecialCommentEClass.getESuperTypes().add(theDomPackage.getSpecialComment());
		windowPositionEClass.getESuperTypes().add(getAnnotation());
		writtenRecordEClass.getESuperTypes().add(getAnnotation());
		// WrittenRecord also mixes in the dev IPositionable, whose type its move and resize
		// operations take as their item parameter.
		writtenRecordEClass.getESuperTypes().add(theDevPackage.getIPositionable());
		writtenSflctlEClass.getESuperTypes().add(getWrittenRecord());
		writtenPrtfEClass.getESuperTypes().add(getWrittenRecord());
		wsAfterEClass.getESuperTypes().add(getWebSetting());
		wsBeforeEClass.getESuperTypes().add(getWebSetting());
		wsDynamicKeyLabelEClass.getESuperTypes().add(getWebSetting());
		wsGraphicEClass.getESuperTypes().add(getWebSetting());
		wsHideEClass.getESuperTypes().add(getWebSetting());
		wsHyperlinkEClass.getESuperTypes().add(getWebSetting());
		// Both hyperlink action kinds extend HyperlinkAction, not WebSetting, so they carry no
		// key, value or Annotation features.
		wsHyperlinkCursorSubmitEClass.getESuperTypes().add(getHyperlinkAction());
		wsHyperlinkStaticEClass.getESuperTypes().add(getHyperlinkAction());
		wsInsertScriptEClass.getESuperTypes().add(getWebSetting());
		wsInsertAtTopEClass.getESuperTypes().add(getWebSetting());
		wsInsideEClass.getESuperTypes().add(getWebSetting());
		wsKeyLabelsEClass.getESuperTypes().add(getWebSetting());
		wsKeySequenceEClass.getESuperTypes().add(getWebSetting());
		wsDisabledKeysEClass.getESuperTypes().add(getWebSetting());
		wsMaskEClass.getESuperTypes().add(getWebSetting());
		wsPositionEClass.getESuperTypes().add(getWebSetting());
		wsProgramDefinedEClass.getESuperTypes().add(getWebSetting());
		wsSecondaryDisplaySizeEClass.getESuperTypes().add(getWebSetting());
		wsSendHiddenEClass.getESuperTypes().add(getWebSetting());
		wsSpanEClass.getESuperTypes().add(getWebSetting());
		wsStyleEClass.getESuperTypes().add(getWebSetting());
		wsTextEClass.getESuperTypes().add(getWebSetting());
		wsUserDefinedEClass.getESuperTypes().add(getWebSetting());
		wsValuesLabelsEClass.getESuperTypes().add(getWebSetting());
		wsUserExtensionEClass.getESuperTypes().add(getWebSetting());
		wsCssPositionEClass.getESuperTypes().add(getWebSetting());

		// The booleans after the name are abstract and interface; Annotation is abstract, so only
		// its subclasses can be instantiated.
		initEClass(annotationEClass, Annotation.class, "Annotation", true, false, true); //$NON-NLS-1$
		// After the owner class, the eight booleans are transient, volatile, changeable,
		// unsettable, ID, unique, derived and ordered; the lower and upper bounds come before the
		// owner class.
		initEAttribute(getAnnotation_Type(), this.getAnnotationType(), "type", null, 0, 1, Annotation.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		// shortForm is the first attribute marked transient and volatile: changeable, but neither
		// stored nor saved.
		initEAttribute(getAnnotation_ShortForm(), ecorePackage.getEString(), "shortForm", null, 0, 1, Annotation.class, true, true, true, false, false, true, false, true); //$NON-NLS-1$
		// For references, the nine booleans are transient, volatile, changeable, containment,
		// resolve proxies, unsettable, unique, derived and ordered; here containment is true.
		initEReference(getAnnotation_Persister(), this.getAnnotationPersister(), null, "persister", null, 0, 1, Annotation.class, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$
		// Lower bound 1 makes the container required, and the opposite argument links it to the
		// DOM container's annotations list.
		initEReference(getAnnotation_AnnotationContainer(), theDomPackage.getAnnotationContainer(), theDomPackage.getAnnotationContainer_Annotations(), "annotationContainer", null, 1, 1, Annotation.class, false, false, true, false, false, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getAnnotation_ErrorLevel(), this.getAnnotationErrorLevel(), "errorLevel", null, 0, 1, Annotation.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		// Declares a getDdsLevel operation that returns the DOM DdsLevel type and takes no
		// parameters.
		addEOperation(annotationEClass, theDomPackage.getDdsLevel(), "getDdsLevel"); //$NON-NLS-1$

		// Abstract and interface are both true, so AnnotationPersister appears only as a
		// supertype.
		initEClass(annotationPersisterEClass, AnnotationPersister.class, "AnnotationPersister", true, true, true); //$NON-NLS-1$
		// A null return type makes these operations void.
		addEOperation(annotationPersisterEClass, null, "persist"); //$NON-NLS-1$
		addEOperation(annotationPersisterEClass, null, "load"); //$NON-NLS-1$

		// Concrete, non-interface class, like most below.
		initEClass(additionalWriteEClass, AdditionalWrite.class, "AdditionalWrite", false, false, true); //$NON-NLS-1$
		initEAttribute(getAdditionalWrite_RelativeRecordNumber(), ecorePackage.getEInt(), "relativeRecordNumber", null, 0, 1, AdditionalWrite.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$

		initEClass(fileDescriptionEClass, FileDescription.class, "FileDescription", false, false, true); //$NON-NLS-1$
		initEAttribute(getFileDescription_Description(), ecorePackage.getEString(), "description", null, 0, 1, FileDescription.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$

		initEClass(indicatorSetEClass, IndicatorSet.class, "IndicatorSet", false, false, true); //$NON-NLS-1$
		initEAttribute(getIndicatorSet_Name(), ecorePackage.getEString(), "name", null, 0, 1, IndicatorSet.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getIndicatorSet_Reversed(), ecorePackage.getEBoolean(), "reversed", null, 0, 1, IndicatorSet.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		// The BitSet data type comes from the dev package, whose contents init() created first.
		initEAttribute(getIndicatorSet_IndicatorsSpecified(), theDevPackage.getBitSet(), "indicatorsSpecified", null, 0, 1, IndicatorSet.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		// Declares getIndicatorState, returning the same BitSet type.
		addEOperation(indicatorSetEClass, theDevPackage.getBitSet(), "getIndicatorState"); //$NON-NLS-1$

		initEClass(prtfFileInfoEClass, PrtfFileInfo.class, "PrtfFileInfo", false, false, true); //$NON-NLS-1$

		initEClass(prtfPageBreakEClass, PrtfPageBreak.class, "PrtfPageBreak", false, false, true); //$NON-NLS-1$

		initEClass(prtfRecordInfoEClass, PrtfRecordInfo.class, "PrtfRecordInfo", false, false, true); //$NON-NLS-1$

		initEClass(recordGroupEClass, RecordGroup.class, "RecordGroup", false, false, true); //$NON-NLS-1$
		// The first boolean, transient, is true here, so the file-level link is not saved, and the
		// opposite keeps DeviceFileLevel.groups in step.
		initEReference(getRecordGroup_FileLevel(), theDevPackage.getDeviceFileLevel(), theDevPackage.getDeviceFileLevel_Groups(), "fileLevel", null, 1, 1, RecordGroup.class, true, false, true, false, false, false, true, false, true); //$NON-NLS-1$
		// Upper bound -1 means unbounded; the opposite is WrittenRecord.group.
		initEReference(getRecordGroup_Records(), this.getWrittenRecord(), this.getWrittenRecord_Group(), "records", null, 0, -1, RecordGroup.class, false, false, true, false, false, false, true, false, true); //$NON-NLS-1$
		// Required single reference with containment false, so the coordinate is owned elsewhere.
		initEReference(getRecordGroup_Cursor(), theDevPackage.getCoordinate(), null, "cursor", null, 1, 1, RecordGroup.class, false, false, true, false, false, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getRecordGroup_Name(), ecorePackage.getEString(), "name", null, 0, 1, RecordGroup.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		// The default literal "DSZ_24X80" is turned into a Device value through that data type.
		initEAttribute(getRecordGroup_CurrentDevice(), theDevPackage.getDevice(), "currentDevice", "DSZ_24X80", 0, 1, RecordGroup.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$ //$NON-NLS-2$
		// Default literal "true" for a boolean attribute.
		initEAttribute(getRecordGroup_SynchDevicePositions(), ecorePackage.getEBoolean(), "synchDevicePositions", "true", 0, 1, RecordGroup.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$ //$NON-NLS-2$
		// The op variable is reused; each addEParameter call attaches to the operation created
		// just before it, so the parameters must follow their operation.
		EOperation op = addEOperation(recordGroupEClass, null, "addRecord"); //$NON-NLS-1$
		addEParameter(op, theDevPackage.getDeviceRecord(), "record"); //$NON-NLS-1$
		op = addEOperation(recordGroupEClass, null, "removeRecordFromAnnotationContainer"); //$NON-NLS-1$
		addEParameter(op, this.getWrittenRecord(), "rcd"); //$NON-NLS-1$
		addEOperation(recordGroupEClass, null, "renumberRecords"); //$NON-NLS-1$

		initEClass(sampleDataEClass, SampleData.class, "SampleData", false, false, true); //$NON-NLS-1$
		initEAttribute(getSampleData_FieldName(), ecorePackage.getEString(), "fieldName", null, 0, 1, SampleData.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getSampleData_Text(), ecorePackage.getEString(), "text", null, 0, 1, SampleData.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$

		initEClass(sampleRecordEClass, SampleRecord.class, "SampleRecord", false, false, true); //$NON-NLS-1$

		initEClass(timestampEClass, Timestamp.class, "Timestamp", false, false, true); //$NON-NLS-1$
		initEAttribute(getTimestamp_DateString(), ecorePackage.getEString(), "dateString", null, 0, 1, Timestamp.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		// The date attribute is transient and volatile, typed by the DOM Calendar; dateString is
		// the stored form.
		initEAttribute(getTimestamp_Date(), theDomPackage.getCalendar(), "date", null, 0, 1, Timestamp.class, true, true, true, false, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getTimestamp_UserName(), ecorePackage.getEString(), "userName", null, 0, 1, Timestamp.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getTimestamp_Tool(), ecorePackage.getEString(), "tool", null, 0, 1, Timestamp.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getTimestamp_Release(), ecorePackage.getEString(), "release", null, 0, 1, Timestamp.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$

		initEClass(userExtensionEClass, UserExtension.class, "UserExtension", false, false, true); //$NON-NLS-1$
		initEAttribute(getUserExtension_Data(), ecorePackage.getEString(), "data", null, 0, 1, UserExtension.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$

		// WebSetting is abstract, like Annotation.
		initEClass(webSettingEClass, WebSetting.class, "WebSetting", true, false, true); //$NON-NLS-1$
		// Key and value are both transient and volatile, so no WebSetting subclass stores them as
		// fields of its own.
		initEAttribute(getWebSetting_Key(), ecorePackage.getEString(), "key", null, 0, 1, WebSetting.class, true, true, true, false, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getWebSetting_Value(), ecorePackage.getEString(), "value", null, 0, 1, WebSetting.class, true, true, true, false, false, true, false, true); //$NON-NLS-1$

		// Abstract interface class with two string-returning operations, getType and getLevel.
		initEClass(webSettingPersisterEClass, WebSettingPersister.class, "WebSettingPersister", true, true, true); //$NON-NLS-1$
		addEOperation(webSettingPersisterEClass, ecorePackage.getEString(), "getType"); //$NON-NLS-1$
		addEOperation(webSettingPersisterEClass, ecorePackage.getEString(), "getLevel"); //$NON-NLS-1$

		// The two special-comment classes declare no features or operations of their own.
		initEClass(webSettingSpecialCommentEClass, WebSettingSpecialComment.class, "WebSettingSpecialComment", false, false, true); //$NON-NLS-1$

		initEClass(sampleDataSpecialCommentEClass, SampleDataSpecialComment.class, "SampleDataSpecialComment", false, false, true); //$NON-NLS-1$

		initEClass(windowPositionEClass, WindowPosition.class, "WindowPosition", false, false, true); //$NON-NLS-1$
		initEAttribute(getWindowPosition_Device(), theDevPackage.getDevice(), "device", null, 0, 1, WindowPosition.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getWindowPosition_Row(), ecorePackage.getEInt(), "row", null, 0, 1, WindowPosition.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getWindowPosition_Column(), ecorePackage.getEInt(), "column", null, 0, 1, WindowPosition.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$

		initEClass(writtenRecordEClass, WrittenRecord.class, "WrittenRecord", false, false, true); //$NON-NLS-1$
		// Required reference to RecordGroup, the opposite of RecordGroup.records.
		initEReference(getWrittenRecord_Group(), this.getRecordGroup(), this.getRecordGroup_Records(), "group", null, 1, 1, WrittenRecord.class, false, false, true, false, false, false, true, false, true); //$NON-NLS-1$
		// Required, non-containment reference to an IndicatorSet.
		initEReference(getWrittenRecord_IndicatorsState(), this.getIndicatorSet(), null, "indicatorsState", null, 1, 1, WrittenRecord.class, false, false, true, false, false, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getWrittenRecord_WrittenOrder(), ecorePackage.getEInt(), "writtenOrder", null, 0, 1, WrittenRecord.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getWrittenRecord_GroupName(), ecorePackage.getEString(), "groupName", null, 0, 1, WrittenRecord.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		// move, resize and moveAndResize each take an IPositionable item followed by int
		// coordinates or sizes in the order given.
		op = addEOperation(writtenRecordEClass, null, "move"); //$NON-NLS-1$
		addEParameter(op, theDevPackage.getIPositionable(), "item"); //$NON-NLS-1$
		addEParameter(op, ecorePackage.getEInt(), "x"); //$NON-NLS-1$
		addEParameter(op, ecorePackage.getEInt(), "y"); //$NON-NLS-1$
		op = addEOperation(writtenRecordEClass, null, "resize"); //$NON-NLS-1$
		addEParameter(op, theDevPackage.getIPositionable(), "item"); //$NON-NLS-1$
		addEParameter(op, ecorePackage.getEInt(), "width"); //$NON-NLS-1$
		addEParameter(op, ecorePackage.getEInt(), "height"); //$NON-NLS-1$
		op = addEOperation(writtenRecordEClass, null, "moveAndResize"); //$NON-NLS-1$
		addEParameter(op, theDevPackage.getIPositionable(), "item"); //$NON-NLS-1$
		addEParameter(op, ecorePackage.getEInt(), "x"); //$NON-NLS-1$
		addEParameter(op, ecorePackage.getEInt(), "y"); //$NON-NLS-1$
		addEParameter(op, ecorePackage.getEInt(), "width"); //$NON-NLS-1$
		addEParameter(op, ecorePackage.getEInt(), "height"); //$NON-NLS-1$
		// getSampleData returns a string and takes one string parameter, fieldName.
		op = addEOperation(writtenRecordEClass, ecorePackage.getEString(), "getSampleData"); //$NON-NLS-1$
		addEParameter(op, ecorePackage.getEString(), "fieldName"); //$NON-NLS-1$
		// setWrittenOrder takes an int and a boolean notify flag alongside the plain writtenOrder
		// attribute.
		op = addEOperation(writtenRecordEClass, null, "setWrittenOrder"); //$NON-NLS-1$
		addEParameter(op, ecorePackage.getEInt(), "order"); //$NON-NLS-1$
		addEParameter(op, ecorePackage.getEBoolean(), "notify"); //$NON-NLS-1$
		// getRecord returns the dev DeviceRecord type and takes no parameters.
		addEOperation(writtenRecordEClass, theDevPackage.getDeviceRecord(), "getRecord"); //$NON-NLS-1$

		initEClass(writtenSflctlEClass, WrittenSflctl.class, "WrittenSflctl", false, false, true); //$NON-NLS-1$
		// Containment true and unbounded, so the WrittenSflctl owns its AdditionalWrite objects.
		initEReference(getWrittenSflctl_Subfiles(), this.getAdditionalWrite(), null, "subfiles", null, 0, -1, WrittenSflctl.class, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$

		initEClass(writtenPrtfEClass, WrittenPrtf.class, "WrittenPrtf", false, false, true); //$NON-NLS-1$
		// Containment true and unbounded, the same shape as subfiles.
		initEReference(getWrittenPrtf_Samples(), this.getAdditionalWrite(), null, "samples", null, 0, -1, WrittenPrtf.class, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$

		initEClass(wsAfterEClass, WSAfter.class, "WSAfter", false, false, true); //$NON-NLS-1$
		initEAttribute(getWSAfter_HtmlAfter(), ecorePackage.getEString(), "htmlAfter", null, 0, 1, WSAfter.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$

		initEClass(wsBeforeEClass, WSBefore.class, "WSBefore", false, false, true); //$NON-NLS-1$
		initEAttribute(getWSBefore_HtmlBefore(), ecorePackage.getEString(), "htmlBefore", null, 0, 1, WSBefore.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$

		initEClass(wsDynamicKeyLabelEClass, WSDynamicKeyLabel.class, "WSDynamicKeyLabel", false, false, true); //$NON-NLS-1$
		initEAttribute(getWSDynamicKeyLabel_AidKey(), ecorePackage.getEString(), "aidKey", null, 0, 1, WSDynamicKeyLabel.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$

		initEClass(wsGraphicEClass, WSGraphic.class, "WSGraphic", false, false, true); //$NON-NLS-1$
		initEAttribute(getWSGraphic_File(), ecorePackage.getEString(), "file", null, 0, 1, WSGraphic.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getWSGraphic_Width(), ecorePackage.getEInt(), "width", null, 0, 1, WSGraphic.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getWSGraphic_Height(), ecorePackage.getEInt(), "height", null, 0, 1, WSGraphic.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		// Two boolean query operations with no parameters, one each for width and height.
		addEOperation(wsGraphicEClass, ecorePackage.getEBoolean(), "isWidthSpecified"); //$NON-NLS-1$
		addEOperation(wsGraphicEClass, ecorePackage.getEBoolean(), "isHeightSpecified"); //$NON-NLS-1$

		initEClass(wsHideEClass, WSHide.class, "WSHide", false, false, true); //$NON-NLS-1$

		initEClass(wsHyperlinkEClass, WSHyperlink.class, "WSHyperlink", false, false, true); //$NON-NLS-1$
		initEAttribute(getWSHyperlink_OverrideAppearance(), ecorePackage.getEBoolean(), "overrideAppearance", null, 0, 1, WSHyperlink.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		// Single containment reference whose type is the HyperlinkAction base class.
		initEReference(getWSHyperlink_Action(), this.getHyperlinkAction(), null, "action", null, 0, 1, WSHyperlink.class, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$

		// Concrete base with no features of its own.
		initEClass(hyperlinkActionEClass, HyperlinkAction.class, "HyperlinkAction", false, false, true); //$NON-NLS-1$

		initEClass(wsHyperlinkCursorSubmitEClass, WSHyperlinkCursorSubmit.class, "WSHyperlinkCursorSubmit", false, false, true); //$NON-NLS-1$
		initEAttribute(getWSHyperlinkCursorSubmit_CursoredField(), ecorePackage.getEString(), "cursoredField", null, 0, 1, WSHyperlinkCursorSubmit.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getWSHyperlinkCursorSubmit_DataToSubmit(), ecorePackage.getEString(), "dataToSubmit", null, 0, 1, WSHyperlinkCursorSubmit.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getWSHyperlinkCursorSubmit_AidKey(), ecorePackage.getEString(), "aidKey", null, 0, 1, WSHyperlinkCursorSubmit.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getWSHyperlinkCursorSubmit_Javascript(), ecorePackage.getEString(), "javascript", null, 0, 1, WSHyperlinkCursorSubmit.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		// Two boolean query operations with no parameters.
		addEOperation(wsHyperlinkCursorSubmitEClass, ecorePackage.getEBoolean(), "isFieldTargeted"); //$NON-NLS-1$
		addEOperation(wsHyperlinkCursorSubmitEClass, ecorePackage.getEBoolean(), "isSubmit"); //$NON-NLS-1$

		initEClass(wsHyperlinkStaticEClass, WSHyperlinkStatic.class, "WSHyperlinkStatic", false, false, true); //$NON-NLS-1$
		initEAttribute(getWSHyperlinkStatic_Url(), ecorePackage.getEString(), "url", null, 0, 1, WSHyperlinkStatic.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getWSHyperlinkStatic_Target(), ecorePackage.getEString(), "target", null, 0, 1, WSHyperlinkStatic.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$

		initEClass(wsInsertScriptEClass, WSInsertScript.class, "WSInsertScript", false, false, true); //$NON-NLS-1$
		initEAttribute(getWSInsertScript_Script(), ecorePackage.getEString(), "script", null, 0, 1, WSInsertScript.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$

		initEClass(wsInsertAtTopEClass, WSInsertAtTop.class, "WSInsertAtTop", false, false, true); //$NON-NLS-1$
		initEAttribute(getWSInsertAtTop_Markup(), ecorePackage.getEString(), "markup", null, 0, 1, WSInsertAtTop.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$

		initEClass(wsInsideEClass, WSInside.class, "WSInside", false, false, true); //$NON-NLS-1$
		initEAttribute(getWSInside_HtmlInside(), ecorePackage.getEString(), "htmlInside", null, 0, 1, WSInside.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$

		initEClass(wsKeyLabelsEClass, WSKeyLabels.class, "WSKeyLabels", false, false, true); //$NON-NLS-1$
		// Unbounded containment list of KeyLabel.
		initEReference(getWSKeyLabels_Labels(), this.getKeyLabel(), null, "labels", null, 0, -1, WSKeyLabels.class, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$

		initEClass(keyLabelEClass, KeyLabel.class, "KeyLabel", false, false, true); //$NON-NLS-1$
		initEAttribute(getKeyLabel_Key(), ecorePackage.getEString(), "key", null, 0, 1, KeyLabel.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getKeyLabel_Label(), ecorePackage.getEString(), "label", null, 0, 1, KeyLabel.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getKeyLabel_IndicatorExpression(), ecorePackage.getEString(), "indicatorExpression", null, 0, 1, KeyLabel.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$

		initEClass(aidKeyKeywordEClass, AidKeyKeyword.class, "AidKeyKeyword", false, false, true); //$NON-NLS-1$
		// The aidKey attribute here uses the AidKey enum, whose literals are added at the end of
		// this method.
		initEAttribute(getAidKeyKeyword_AidKey(), this.getAidKey(), "aidKey", null, 0, 1, AidKeyKeyword.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getAidKeyKeyword_SflDrop(), ecorePackage.getEBoolean(), "sflDrop", null, 0, 1, AidKeyKeyword.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getAidKeyKeyword_SflFold(), ecorePackage.getEBoolean(), "sflFold", null, 0, 1, AidKeyKeyword.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getAidKeyKeyword_Hidden(), ecorePackage.getEBoolean(), "hidden", null, 0, 1, AidKeyKeyword.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$

		initEClass(wsKeySequenceEClass, WSKeySequence.class, "WSKeySequence", false, false, true); //$NON-NLS-1$
		// Both key lists are unbounded containment lists of AidKeyKeyword.
		initEReference(getWSKeySequence_AidKeyKeywords(), this.getAidKeyKeyword(), null, "aidKeyKeywords", null, 0, -1, WSKeySequence.class, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$

		initEClass(wsDisabledKeysEClass, WSDisabledKeys.class, "WSDisabledKeys", false, false, true); //$NON-NLS-1$
		initEReference(getWSDisabledKeys_DisabledAidKeys(), this.getAidKeyKeyword(), null, "disabledAidKeys", null, 0, -1, WSDisabledKeys.class, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$

		initEClass(wsMaskEClass, WSMask.class, "WSMask", false, false, true); //$NON-NLS-1$
		initEAttribute(getWSMask_From(), ecorePackage.getEInt(), "from", null, 0, 1, WSMask.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getWSMask_To(), ecorePackage.getEInt(), "to", null, 0, 1, WSMask.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$

		initEClass(wsPositionEClass, WSPosition.class, "WSPosition", false, false, true); //$NON-NLS-1$
		initEAttribute(getWSPosition_Row(), ecorePackage.getEInt(), "row", null, 0, 1, WSPosition.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getWSPosition_Col(), ecorePackage.getEInt(), "col", null, 0, 1, WSPosition.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$

		initEClass(wsProgramDefinedEClass, WSProgramDefined.class, "WSProgramDefined", false, false, true); //$NON-NLS-1$

		initEClass(wsSecondaryDisplaySizeEClass, WSSecondaryDisplaySize.class, "WSSecondaryDisplaySize", false, false, true); //$NON-NLS-1$

		initEClass(wsSendHiddenEClass, WSSendHidden.class, "WSSendHidden", false, false, true); //$NON-NLS-1$

		initEClass(wsSpanEClass, WSSpan.class, "WSSpan", false, false, true); //$NON-NLS-1$
		initEAttribute(getWSSpan_Rows(), ecorePackage.getEInt(), "rows", null, 0, 1, WSSpan.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getWSSpan_Cols(), ecorePackage.getEInt(), "cols", null, 0, 1, WSSpan.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$

		initEClass(wsStyleEClass, WSStyle.class, "WSStyle", false, false, true); //$NON-NLS-1$
		initEAttribute(getWSStyle_Styles(), ecorePackage.getEString(), "styles", null, 0, 1, WSStyle.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$

		initEClass(wsTextEClass, WSText.class, "WSText", false, false, true); //$NON-NLS-1$
		initEAttribute(getWSText_FieldValue(), ecorePackage.getEString(), "fieldValue", null, 0, 1, WSText.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$

		initEClass(wsUserDefinedEClass, WSUserDefined.class, "WSUserDefined", false, false, true); //$NON-NLS-1$
		initEAttribute(getWSUserDefined_Html(), ecorePackage.getEString(), "html", null, 0, 1, WSUserDefined.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$

		initEClass(wsValuesLabelsEClass, WSValuesLabels.class, "WSValuesLabels", false, false, true); //$NON-NLS-1$
		// The fifth reference boolean, resolve proxies, is true and containment is false, unlike
		// every other list reference in this package.
		initEReference(getWSValuesLabels_ValuesLabels(), this.getValueLabel(), null, "valuesLabels", null, 0, -1, WSValuesLabels.class, false, false, true, false, true, false, true, false, true); //$NON-NLS-1$

		initEClass(valueLabelEClass, ValueLabel.class, "ValueLabel", false, false, true); //$NON-NLS-1$
		initEAttribute(getValueLabel_Value(), ecorePackage.getEString(), "value", null, 0, 1, ValueLabel.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getValueLabel_Label(), ecorePackage.getEString(), "label", null, 0, 1, ValueLabel.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$

		initEClass(wsUserExtensionEClass, WSUserExtension.class, "WSUserExtension", false, false, true); //$NON-NLS-1$
		initEAttribute(getWSUserExtension_ValueData(), ecorePackage.getEString(), "valueData", null, 0, 1, WSUserExtension.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$

		initEClass(wsCssPositionEClass, WSCssPosition.class, "WSCssPosition", false, false, true); //$NON-NLS-1$
		initEAttribute(getWSCssPosition_Row(), ecorePackage.getEInt(), "row", null, 0, 1, WSCssPosition.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getWSCssPosition_VerticalPixelOffset(), ecorePackage.getEInt(), "verticalPixelOffset", null, 0, 1, WSCssPosition.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getWSCssPosition_Column(), ecorePackage.getEInt(), "column", null, 0, 1, WSCssPosition.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getWSCssPosition_HorizontalPixelOffset(), ecorePackage.getEInt(), "horizontalPixelOffset", null, 0, 1, WSCssPosition.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getWSCssPosition_DisableTab(), ecorePackage.getEBoolean(), "disableTab", null, 0, 1, WSCssPosition.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$

		// Literals are added in call order, which sets their order in the enum's literal list;
		// their values and names come from the AnnotationType constants.
		initEEnum(annotationTypeEEnum, AnnotationType.class, "AnnotationType"); //$NON-NLS-1$
		addEEnumLiteral(annotationTypeEEnum, AnnotationType.WEB_SETTING_LITERAL);
		addEEnumLiteral(annotationTypeEEnum, AnnotationType.ADDITIONAL_WRITE_LITERAL);
		addEEnumLiteral(annotationTypeEEnum, AnnotationType.FILE_DESCRIPTION_LITERAL);
		addEEnumLiteral(annotationTypeEEnum, AnnotationType.INDICATOR_SET_LITERAL);
		addEEnumLiteral(annotationTypeEEnum, AnnotationType.PRTF_FILE_INFO_LITERAL);
		addEEnumLiteral(annotationTypeEEnum, AnnotationType.PRTF_PAGE_BREAK_LITERAL);
		addEEnumLiteral(annotationTypeEEnum, AnnotationType.PRTF_RECORD_INFO_LITERAL);
		addEEnumLiteral(annotationTypeEEnum, AnnotationType.SAMPLE_RECORD_LITERAL);
		addEEnumLiteral(annotationTypeEEnum, AnnotationType.SAMPLE_DATA_LITERAL);
		addEEnumLiteral(annotationTypeEEnum, AnnotationType.TIMESTAMP_LITERAL);
		addEEnumLiteral(annotationTypeEEnum, AnnotationType.WINDOW_POSITION_LITERAL);
		addEEnumLiteral(annotationTypeEEnum, AnnotationType.WRITTEN_PRTF_LITERAL);
		addEEnumLiteral(annotationTypeEEnum, AnnotationType.WRITTEN_RECORD_LITERAL);
		addEEnumLiteral(annotationTypeEEnum, AnnotationType.WRITTEN_SFLCTL_LITERAL);
		addEEnumLiteral(annotationTypeEEnum, AnnotationType.USER_EXTENSION_LITERAL);

		// Four error-level literals, added in the order valid, deprecated, warning, error.
		initEEnum(annotationErrorLevelEEnum, AnnotationErrorLevel.class, "AnnotationErrorLevel"); //$NON-NLS-1$
		addEEnumLiteral(annotationErrorLevelEEnum, AnnotationErrorLevel.VALID_LITERAL);
		addEEnumLiteral(annotationErrorLevelEEnum, AnnotationErrorLevel.DEPRECATED_LITERAL);
		addEEnumLiteral(annotationErrorLevelEEnum, AnnotationErrorLevel.WARNING_LITERAL);
		addEEnumLiteral(annotationErrorLevelEEnum, AnnotationErrorLevel.ERROR_LITERAL);

		// The web-setting type literals are added in the order listed; that order does not follow
		// the order of the classifier IDs.
		initEEnum(webSettingTypeEEnum, WebSettingType.class, "WebSettingType"); //$NON-NLS-1$
		addEEnumLiteral(webSettingTypeEEnum, WebSettingType.IBM_STYLE_LITERAL);
		addEEnumLiteral(webSettingTypeEEnum, WebSettingType.IBM_POSITION_LITERAL);
		addEEnumLiteral(webSettingTypeEEnum, WebSettingType.IBM_TEXT_LITERAL);
		addEEnumLiteral(webSettingTypeEEnum, WebSettingType.IBM_HIDE_LITERAL);
		addEEnumLiteral(webSettingTypeEEnum, WebSettingType.IBM_MASK_LITERAL);
		addEEnumLiteral(webSettingTypeEEnum, WebSettingType.IBM_BEFORE_TAG_LITERAL);
		addEEnumLiteral(webSettingTypeEEnum, WebSettingType.IBM_INSIDE_TAG_LITERAL);
		addEEnumLiteral(webSettingTypeEEnum, WebSettingType.IBM_AFTER_TAG_LITERAL);
		addEEnumLiteral(webSettingTypeEEnum, WebSettingType.IBM_KEY_LABELS_LITERAL);
		addEEnumLiteral(webSettingTypeEEnum, WebSettingType.IBM_DSP_SIZE_LITERAL);
		addEEnumLiteral(webSettingTypeEEnum, WebSettingType.IBM_KEY_SEQUENCE_LITERAL);
		addEEnumLiteral(webSettingTypeEEnum, WebSettingType.IBM_HYPERLINK_LITERAL);
		addEEnumLiteral(webSettingTypeEEnum, WebSettingType.IBM_GRAPHIC_LITERAL);
		addEEnumLiteral(webSettingTypeEEnum, WebSettingType.IBM_VALUES_LABELS_LITERAL);
		addEEnumLiteral(webSettingTypeEEnum, WebSettingType.IBM_SPAN_LITERAL);
		addEEnumLiteral(webSettingTypeEEnum, WebSettingType.IBM_PROGRAM_DEFINED_LITERAL);
		addEEnumLiteral(webSettingTypeEEnum, WebSettingType.IBM_USER_DEFINED_LITERAL);
		addEEnumLiteral(webSettingTypeEEnum, WebSettingType.IBM_INSERT_SCRIPT_LITERAL);
		addEEnumLiteral(webSettingTypeEEnum, WebSettingType.IBM_SEND_HIDDEN_LITERAL);
		addEEnumLiteral(webSettingTypeEEnum, WebSettingType.IBM_DYNAMIC_KEY_LABEL_LITERAL);
		addEEnumLiteral(webSettingTypeEEnum, WebSettingType.IBM_CSS_POSITION_LITERAL);
		addEEnumLiteral(webSettingTypeEEnum, WebSettingType.IBM_INSERT_AT_TOP_LITERAL);
		addEEnumLiteral(webSettingTypeEEnum, WebSettingType.IBM_DISABLED_KEYS_LITERAL);

		// Literals CA01 to CA24, then CF01 to CF24, then nine named keys, added in that order.
		initEEnum(aidKeyEEnum, AidKey.class, "AidKey"); //$NON-NLS-1$
		addEEnumLiteral(aidKeyEEnum, AidKey.CA01_LITERAL);
		addEEnumLiteral(aidKeyEEnum, AidKey.CA02_LITERAL);
		addEEnumLiteral(aidKeyEEnum, AidKey.CA03_LITERAL);
		addEEnumLiteral(aidKeyEEnum, AidKey.CA04_LITERAL);
		addEEnumLiteral(aidKeyEEnum, AidKey.CA05_LITERAL);
		addEEnumLiteral(aidKeyEEnum, AidKey.CA06_LITERAL);
		addEEnumLiteral(aidKeyEEnum, AidKey.CA07_LITERAL);
		addEEnumLiteral(aidKeyEEnum, AidKey.CA08_LITERAL);
		addEEnumLiteral(aidKeyEEnum, AidKey.CA09_LITERAL);
		addEEnumLiteral(aidKeyEEnum, AidKey.CA10_LITERAL);
		addEEnumLiteral(aidKeyEEnum, AidKey.CA11_LITERAL);
		addEEnumLiteral(aidKeyEEnum, AidKey.CA12_LITERAL);
		addEEnumLiteral(aidKeyEEnum, AidKey.CA13_LITERAL);
		addEEnumLiteral(aidKeyEEnum, AidKey.CA14_LITERAL);
		addEEnumLiteral(aidKeyEEnum, AidKey.CA15_LITERAL);
		addEEnumLiteral(aidKeyEEnum, AidKey.CA16_LITERAL);
		addEEnumLiteral(aidKeyEEnum, AidKey.CA17_LITERAL);
		addEEnumLiteral(aidKeyEEnum, AidKey.CA18_LITERAL);
		addEEnumLiteral(aidKeyEEnum, AidKey.CA19_LITERAL);
		addEEnumLiteral(aidKeyEEnum, AidKey.CA20_LITERAL);
		addEEnumLiteral(aidKeyEEnum, AidKey.CA21_LITERAL);
		addEEnumLiteral(aidKeyEEnum, AidKey.CA22_LITERAL);
		addEEnumLiteral(aidKeyEEnum, AidKey.CA23_LITERAL);
		addEEnumLiteral(aidKeyEEnum, AidKey.CA24_LITERAL);
		addEEnumLiteral(aidKeyEEnum, AidKey.CF01_LITERAL);
		addEEnumLiteral(aidKeyEEnum, AidKey.CF02_LITERAL);
		addEEnumLiteral(aidKeyEEnum, AidKey.CF03_LITERAL);
		addEEnumLiteral(aidKeyEEnum, AidKey.CF04_LITERAL);
		addEEnumLiteral(aidKeyEEnum, AidKey.CF05_LITERAL);
		addEEnumLiteral(aidKeyEEnum, AidKey.CF06_LITERAL);
		addEEnumLiteral(aidKeyEEnum, AidKey.CF07_LITERAL);
		addEEnumLiteral(aidKeyEEnum, AidKey.CF08_LITERAL);
		addEEnumLiteral(aidKeyEEnum, AidKey.CF09_LITERAL);
		addEEnumLiteral(aidKeyEEnum, AidKey.CF10_LITERAL);
		addEEnumLiteral(aidKeyEEnum, AidKey.CF11_LITERAL);
		addEEnumLiteral(aidKeyEEnum, AidKey.CF12_LITERAL);
		addEEnumLiteral(aidKeyEEnum, AidKey.CF13_LITERAL);
		addEEnumLiteral(aidKeyEEnum, AidKey.CF14_LITERAL);
		addEEnumLiteral(aidKeyEEnum, AidKey.CF15_LITERAL);
		addEEnumLiteral(aidKeyEEnum, AidKey.CF16_LITERAL);
		addEEnumLiteral(aidKeyEEnum, AidKey.CF17_LITERAL);
		addEEnumLiteral(aidKeyEEnum, AidKey.CF18_LITERAL);
		addEEnumLiteral(aidKeyEEnum, AidKey.CF19_LITERAL);
		addEEnumLiteral(aidKeyEEnum, AidKey.CF20_LITERAL);
		addEEnumLiteral(aidKeyEEnum, AidKey.CF21_LITERAL);
		addEEnumLiteral(aidKeyEEnum, AidKey.CF22_LITERAL);
		addEEnumLiteral(aidKeyEEnum, AidKey.CF23_LITERAL);
		addEEnumLiteral(aidKeyEEnum, AidKey.CF24_LITERAL);
		addEEnumLiteral(aidKeyEEnum, AidKey.CLEAR_LITERAL);
		addEEnumLiteral(aidKeyEEnum, AidKey.ENTER_LITERAL);
		addEEnumLiteral(aidKeyEEnum, AidKey.HELP_LITERAL);
		addEEnumLiteral(aidKeyEEnum, AidKey.HOME_LITERAL);
		addEEnumLiteral(aidKeyEEnum, AidKey.PAGEDOWN_LITERAL);
		addEEnumLiteral(aidKeyEEnum, AidKey.PAGEUP_LITERAL);
		addEEnumLiteral(aidKeyEEnum, AidKey.PRINT_LITERAL);
		addEEnumLiteral(aidKeyEEnum, AidKey.ROLLUP_LITERAL);
		// ROLLDOWN is the last literal added, which ends the second pass.
		addEEnumLiteral(aidKeyEEnum, AidKey.ROLLDOWN_LITERAL);
	}
}
