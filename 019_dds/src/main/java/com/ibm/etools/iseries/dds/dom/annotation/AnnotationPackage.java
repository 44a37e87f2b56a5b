/*
 * EMF package interface for the annotation model: it names the package, exposes its single
 * instance, fixes the integer feature IDs of several classes and returns the EClass, EAttribute,
 * EReference and EEnum metadata for every annotation type. The same metadata objects are the ones
 * that drive EMF's reflective access. It also hands out the factory that creates the model
 * objects.
 */
package com.ibm.etools.iseries.dds.dom.annotation;

import com.ibm.etools.iseries.dds.dom.annotation.impl.AnnotationPackageImpl;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * The package of the DDS model's annotation classes: their metadata, feature IDs and factory.
 */
public interface AnnotationPackage extends EPackage {

	/**
	 * Name, namespace URI and prefix identify this package when EMF serializes instances or looks
	 * the package up in its registry, so changing them breaks reading of existing saved data.
	 */
	String eNAME = "annotation"; //$NON-NLS-1$
	String eNS_URI = "http:///com/ibm/etools/iseries/dds/dom/annotation.ecore"; //$NON-NLS-1$
	String eNS_PREFIX = "ibm.dds.annotation"; //$NON-NLS-1$
	/**
	 * Initialized through AnnotationPackageImpl.init() when the interface is first initialized.
	 * The int feature IDs below are compile-time constants that get inlined, so reading them does
	 * not trigger that initialization; only touching eINSTANCE does.
	 */
	AnnotationPackage eINSTANCE = AnnotationPackageImpl.init();

	/**
	 * Feature IDs are positions in a class's full feature list, with the five inherited Annotation
	 * features first: TYPE 0, SHORT_FORM 1, PERSISTER 2, ANNOTATION_CONTAINER 3, ERROR_LEVEL 4.
	 * Every subclass block below repeats these values.
	 */
	int ANNOTATION__ANNOTATION_CONTAINER = 3;
	int ANNOTATION__ERROR_LEVEL = 4;
	int ANNOTATION__PERSISTER = 2;
	int ANNOTATION__SHORT_FORM = 1;
	int ANNOTATION__TYPE = 0;
	/**
	 * FileDescription adds one feature, so DESCRIPTION takes the first free slot, 5.
	 */
	int FILE_DESCRIPTION__ANNOTATION_CONTAINER = 3;
	int FILE_DESCRIPTION__DESCRIPTION = 5;
	int FILE_DESCRIPTION__ERROR_LEVEL = 4;
	int FILE_DESCRIPTION__PERSISTER = 2;
	int FILE_DESCRIPTION__SHORT_FORM = 1;
	int FILE_DESCRIPTION__TYPE = 0;
	/**
	 * Window position features follow the inherited five: DEVICE 5, ROW 6, COLUMN 7; the IDs, not
	 * the order of these lines, define the positions.
	 */
	int WINDOW_POSITION__ANNOTATION_CONTAINER = 3;
	int WINDOW_POSITION__COLUMN = 7;
	int WINDOW_POSITION__DEVICE = 5;
	int WINDOW_POSITION__ERROR_LEVEL = 4;
	int WINDOW_POSITION__PERSISTER = 2;
	int WINDOW_POSITION__ROW = 6;
	int WINDOW_POSITION__SHORT_FORM = 1;
	int WINDOW_POSITION__TYPE = 0;
	/**
	 * The written-record features take GROUP 5, INDICATORS_STATE 6, WRITTEN_ORDER 7 and GROUP_NAME
	 * 8, and SAMPLES, the one feature of its own, comes after them at 9.
	 */
	int WRITTEN_PRTF__ANNOTATION_CONTAINER = 3;
	int WRITTEN_PRTF__ERROR_LEVEL = 4;
	int WRITTEN_PRTF__GROUP = 5;
	int WRITTEN_PRTF__GROUP_NAME = 8;
	int WRITTEN_PRTF__INDICATORS_STATE = 6;
	int WRITTEN_PRTF__PERSISTER = 2;
	int WRITTEN_PRTF__SAMPLES = 9;
	int WRITTEN_PRTF__SHORT_FORM = 1;
	int WRITTEN_PRTF__TYPE = 0;
	int WRITTEN_PRTF__WRITTEN_ORDER = 7;
	/**
	 * The web setting features KEY 5 and VALUE 6 come before the class's own HTML_BEFORE at 7.
	 */
	int WS_BEFORE__ANNOTATION_CONTAINER = 3;
	int WS_BEFORE__ERROR_LEVEL = 4;
	int WS_BEFORE__HTML_BEFORE = 7;
	int WS_BEFORE__KEY = 5;
	int WS_BEFORE__PERSISTER = 2;
	int WS_BEFORE__SHORT_FORM = 1;
	int WS_BEFORE__TYPE = 0;
	int WS_BEFORE__VALUE = 6;
	/**
	 * After KEY 5 and VALUE 6 the CSS position features are interleaved: ROW 7,
	 * VERTICAL_PIXEL_OFFSET 8, COLUMN 9, HORIZONTAL_PIXEL_OFFSET 10, DISABLE_TAB 11.
	 */
	int WS_CSS_POSITION__ANNOTATION_CONTAINER = 3;
	int WS_CSS_POSITION__COLUMN = 9;
	int WS_CSS_POSITION__DISABLE_TAB = 11;
	int WS_CSS_POSITION__ERROR_LEVEL = 4;
	int WS_CSS_POSITION__HORIZONTAL_PIXEL_OFFSET = 10;
	int WS_CSS_POSITION__KEY = 5;
	int WS_CSS_POSITION__PERSISTER = 2;
	int WS_CSS_POSITION__ROW = 7;
	int WS_CSS_POSITION__SHORT_FORM = 1;
	int WS_CSS_POSITION__TYPE = 0;
	int WS_CSS_POSITION__VALUE = 6;
	int WS_CSS_POSITION__VERTICAL_PIXEL_OFFSET = 8;

	/**
	 * Metadata accessors return the class's EClass and then one object per feature; Persister and
	 * AnnotationContainer are EReferences because they point at other model objects, while the
	 * rest of Annotation's features are EAttributes holding plain values.
	 */
	EClass getAnnotation();

	EAttribute getAnnotation_Type();

	EAttribute getAnnotation_ShortForm();

	EReference getAnnotation_Persister();

	EReference getAnnotation_AnnotationContainer();

	EAttribute getAnnotation_ErrorLevel();

	EClass getAnnotationPersister();

	EClass getAdditionalWrite();

	EAttribute getAdditionalWrite_RelativeRecordNumber();

	EClass getFileDescription();

	EAttribute getFileDescription_Description();

	EClass getIndicatorSet();

	EAttribute getIndicatorSet_Name();

	EAttribute getIndicatorSet_Reversed();

	EAttribute getIndicatorSet_IndicatorsSpecified();

	EClass getPrtfFileInfo();

	EClass getPrtfPageBreak();

	EClass getPrtfRecordInfo();

	EClass getRecordGroup();

	EReference getRecordGroup_FileLevel();

	EReference getRecordGroup_Records();

	EReference getRecordGroup_Cursor();

	EAttribute getRecordGroup_Name();

	EAttribute getRecordGroup_CurrentDevice();

	EAttribute getRecordGroup_SynchDevicePositions();

	EClass getSampleData();

	EAttribute getSampleData_FieldName();

	EAttribute getSampleData_Text();

	EClass getSampleRecord();

	EClass getTimestamp();

	EAttribute getTimestamp_DateString();

	EAttribute getTimestamp_Date();

	EAttribute getTimestamp_UserName();

	EAttribute getTimestamp_Tool();

	EAttribute getTimestamp_Release();

	EClass getUserExtension();

	EAttribute getUserExtension_Data();

	EClass getWebSetting();

	EAttribute getWebSetting_Key();

	EAttribute getWebSetting_Value();

	EClass getWindowPosition();

	EAttribute getWindowPosition_Device();

	EAttribute getWindowPosition_Row();

	EAttribute getWindowPosition_Column();

	EClass getWrittenRecord();

	EReference getWrittenRecord_Group();

	EReference getWrittenRecord_IndicatorsState();

	EAttribute getWrittenRecord_WrittenOrder();

	EAttribute getWrittenRecord_GroupName();

	EClass getWrittenSflctl();

	EReference getWrittenSflctl_Subfiles();

	EClass getWrittenPrtf();

	EReference getWrittenPrtf_Samples();

	EClass getWebSettingPersister();

	EClass getWebSettingSpecialComment();

	EClass getSampleDataSpecialComment();

	EClass getWSAfter();

	EAttribute getWSAfter_HtmlAfter();

	EClass getWSBefore();

	EAttribute getWSBefore_HtmlBefore();

	EClass getWSDynamicKeyLabel();

	EAttribute getWSDynamicKeyLabel_AidKey();

	EClass getWSGraphic();

	EAttribute getWSGraphic_File();

	EAttribute getWSGraphic_Width();

	EAttribute getWSGraphic_Height();

	EClass getWSHide();

	EClass getWSHyperlink();

	EAttribute getWSHyperlink_OverrideAppearance();

	EReference getWSHyperlink_Action();

	EClass getWSHyperlinkCursorSubmit();

	EAttribute getWSHyperlinkCursorSubmit_CursoredField();

	EAttribute getWSHyperlinkCursorSubmit_DataToSubmit();

	EAttribute getWSHyperlinkCursorSubmit_AidKey();

	EAttribute getWSHyperlinkCursorSubmit_Javascript();

	EClass getHyperlinkAction();

	EClass getWSHyperlinkStatic();

	EAttribute getWSHyperlinkStatic_Url();

	EAttribute getWSHyperlinkStatic_Target();

	EClass getWSInsertScript();

	EAttribute getWSInsertScript_Script();

	EClass getWSInsertAtTop();

	EAttribute getWSInsertAtTop_Markup();

	EClass getWSInside();

	EAttribute getWSInside_HtmlInside();

	EClass getWSKeyLabels();

	EReference getWSKeyLabels_Labels();

	EClass getKeyLabel();

	EAttribute getKeyLabel_Key();

	EAttribute getKeyLabel_Label();

	EAttribute getKeyLabel_IndicatorExpression();

	EClass getWSKeySequence();

	EReference getWSKeySequence_AidKeyKeywords();

	EClass getWSDisabledKeys();

	EReference getWSDisabledKeys_DisabledAidKeys();

	EClass getWSMask();

	EAttribute getWSMask_From();

	EAttribute getWSMask_To();

	EClass getWSPosition();

	EAttribute getWSPosition_Row();

	EAttribute getWSPosition_Col();

	EClass getWSProgramDefined();

	EClass getWSSecondaryDisplaySize();

	EClass getWSSendHidden();

	EClass getWSSpan();

	EAttribute getWSSpan_Rows();

	EAttribute getWSSpan_Cols();

	EClass getWSStyle();

	EAttribute getWSStyle_Styles();

	EClass getWSText();

	EAttribute getWSText_FieldValue();

	EClass getWSUserDefined();

	EAttribute getWSUserDefined_Html();

	EClass getWSValuesLabels();

	EReference getWSValuesLabels_ValuesLabels();

	EClass getValueLabel();

	EAttribute getValueLabel_Value();

	EAttribute getValueLabel_Label();

	EClass getWSUserExtension();

	EAttribute getWSUserExtension_ValueData();

	EClass getWSCssPosition();

	EAttribute getWSCssPosition_Row();

	EAttribute getWSCssPosition_VerticalPixelOffset();

	EAttribute getWSCssPosition_Column();

	EAttribute getWSCssPosition_HorizontalPixelOffset();

	EAttribute getWSCssPosition_DisableTab();

	EClass getAidKeyKeyword();

	EAttribute getAidKeyKeyword_AidKey();

	EAttribute getAidKeyKeyword_SflDrop();

	EAttribute getAidKeyKeyword_SflFold();

	EAttribute getAidKeyKeyword_Hidden();

	/**
	 * EEnum metadata for the enumerations; AnnotationType and AnnotationErrorLevel are the
	 * enumerator classes whose literals these describe.
	 */
	EEnum getAnnotationType();

	EEnum getAnnotationErrorLevel();

	EEnum getWebSettingType();

	EEnum getAidKey();

	/**
	 * The factory that creates instances of the classes described here.
	 */
	AnnotationFactory getAnnotationFactory();

}
