/*
 * Builds the annotation model objects for this package and maps textual ids and types onto
 * concrete implementation classes. The create method takes a classifier ID from the package
 * metadata and dispatches to one of the no-argument creators. The createFromString and
 * convertToString methods handle the four enumerated data types. createAnnotation turns a
 * two-letter id plus a persister into an annotation, and delegates to createWebSetting for "WB",
 * which picks a web-setting class from the persister's type. createSpecialComment does the same
 * id-based selection for special comments read from a line. Most persister-taking overloads build
 * the object through the matching no-argument creator and then attach the persister.
 */
package com.ibm.etools.iseries.dds.dom.annotation.impl;

import com.ibm.etools.iseries.dds.dom.DdsLine;
import com.ibm.etools.iseries.dds.dom.SpecialComment;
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
import com.ibm.etools.iseries.dds.dom.annotation.WSDatePicker;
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
import com.ibm.etools.iseries.dds.dom.impl.SpecialCommentImpl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class AnnotationFactoryImpl extends EFactoryImpl implements
		AnnotationFactory {
	public static final String copyright = " (c) Copyright Example Corp 2005. All rights reserved.";
		
	/* (non-Javadoc)
	 * @see org.eclipse.emf.ecore.EFactory#create(org.eclipse.emf.ecore.EClass)
	 */
	public EObject create(EClass eClass) {
		// Dispatch is on the numeric classifier ID that the package assigns to eClass, not on its
		// name. Only the IDs listed here produce objects. Any other ID, including 0, 1, 13 and 14,
		// reaches the default branch and throws, so a class added to the package needs a case
		// whose number matches its ID there. WSDatePicker has no case, so create never builds one;
		// it comes only from createWSDatePicker or createWebSetting.
		switch (eClass.getClassifierID()) {
		case 2:
			return createAdditionalWrite();
		case 3:
			return createFileDescription();
		case 4:
			return createIndicatorSet();
		case 5:
			return createPrtfFileInfo();
		case 6:
			return createPrtfPageBreak();
		case 7:
			return createPrtfRecordInfo();
		case 8:
			return createRecordGroup();
		case 9:
			return createSampleData();
		case 10:
			return createSampleRecord();
		case 11:
			return createTimestamp();
		case 12:
			return createUserExtension();
		// The numbering skips 13 and 14 here, so those IDs fall to the default branch rather than
		// to any creator.
		case 15:
			return createWebSettingSpecialComment();
		case 16:
			return createSampleDataSpecialComment();			
		case 17:
			return createWindowPosition();
		case 18:
			return createWrittenRecord();
		case 19:
			return createWrittenSflctl();
		case 20:
			return createWrittenPrtf();
		case 21:
			return createWSAfter();
		case 22:
			return createWSBefore();
		case 23:
			return createWSDynamicKeyLabel();
		case 24:
			return createWSGraphic();
		case 25:
			return createWSHide();
		case 26:
			return createWSHyperlink();
		case 27:
			return createHyperlinkAction();
		case 28:
			return createWSHyperlinkCursorSubmit();
		case 29:
			return createWSHyperlinkStatic();
		case 30:
			return createWSInsertScript();			
		case 31:
			return createWSInsertAtTop();		
		case 32:
			return createWSInside();
		case 33:
			return createWSKeyLabels();
		case 34:
			return createKeyLabel();
		case 35:
			return createAidKeyKeyword();
		case 36:
			return createWSKeySequence();
		case 37:
			return createWSDisabledKeys();
		case 38:
			return createWSMask();
		case 39:
			return createWSPosition();
		case 40:
			return createWSProgramDefined();
		case 41:
			return createWSSecondaryDisplaySize();
		case 42:
			return createWSSendHidden();
		case 43:
			return createWSSpan();
		case 44:
			return createWSStyle();
		case 45:
			return createWSText();
		case 46:
			return createWSUserDefined();
		case 47:
			return createWSValuesLabels();
		case 48:
			return createValueLabel();
		case 49:
			return createWSUserExtension();
		case 50:
			return createWSCssPosition();
			
		// Reached for any ID without a case, so callers get an IllegalArgumentException naming the
		// class instead of a null object.
		default:
			throw new IllegalArgumentException(
					"The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.emf.ecore.EFactory#createFromString(org.eclipse.emf.ecore.EDataType, java.lang.String)
	 */
	@Override
	public Object createFromString(EDataType eDataType, String initialValue) {
		// IDs 51 to 54 are the enumerated data types of the package; each case turns a literal
		// into its enumerator through that enum's static get. For example, a literal that matches
		// no AnnotationErrorLevel under ID 52 throws "The value '...' is not a valid enumerator of
		// '...'" with the literal and the type name filled in.
		switch (eDataType.getClassifierID()) {
		case 51:
			{
				AnnotationType result = AnnotationType.get(initialValue);
				// get signals an unknown literal by returning null, and this check turns that into
				// an exception so that no null enumerator enters the model.
				if (result == null) {
					throw new IllegalArgumentException(
							"The value '" + initialValue + "' is not a valid enumerator of '"
									+ eDataType.getName() + "'");
				}
				return result;
			}
		case 52:
			{
				AnnotationErrorLevel result = AnnotationErrorLevel.get(initialValue);
				if (result == null) {
					throw new IllegalArgumentException(
							"The value '" + initialValue + "' is not a valid enumerator of '"
									+ eDataType.getName() + "'");
				}
				return result;
			}
		case 53:
			{
				WebSettingType result = WebSettingType.get(initialValue);
				if (result == null) {
					throw new IllegalArgumentException(
							"The value '" + initialValue + "' is not a valid enumerator of '"
									+ eDataType.getName() + "'");
				}
				return result;
			}
		case 54:
			{
				AidKey result = AidKey.get(initialValue);
				if (result == null) {
					throw new IllegalArgumentException(
							"The value '" + initialValue + "' is not a valid enumerator of '"
									+ eDataType.getName() + "'");
				}
				return result;
			}
		// Any data type ID outside 51 to 54 is rejected the same way create rejects unknown
		// classes.
		default:
			throw new IllegalArgumentException(
					"The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.emf.ecore.EFactory#convertToString(org.eclipse.emf.ecore.EDataType, java.lang.Object)
	 */
	@Override
	public String convertToString(EDataType eDataType, Object instanceValue) {
		// Serialises the same four enum types by calling toString on the value. A null value
		// yields null rather than an exception, while an ID outside 51 to 54 still throws.
		switch (eDataType.getClassifierID()) {
		case 51:
			return instanceValue == null ? null : instanceValue.toString();
		case 52:
			return instanceValue == null ? null : instanceValue.toString();
		case 53:
			return instanceValue == null ? null : instanceValue.toString();
		case 54:
			return instanceValue == null ? null : instanceValue.toString();
		default:
			throw new IllegalArgumentException(
					"The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}
	
	/**
	 * Each no-argument creator in this class returns a newly constructed, unconfigured instance of
	 * the matching Impl class; none of them caches or reuses objects.
	 */
	public AdditionalWrite createAdditionalWrite() {
		AdditionalWriteImpl additionalWrite = new AdditionalWriteImpl();
		return additionalWrite;
	}
	
	public FileDescription createFileDescription() {
		FileDescriptionImpl fileDescription = new FileDescriptionImpl();
		return fileDescription;
	}
	
	public IndicatorSet createIndicatorSet() {
		IndicatorSetImpl indicatorSet = new IndicatorSetImpl();
		return indicatorSet;
	}
	
	public PrtfFileInfo createPrtfFileInfo() {
		PrtfFileInfoImpl prtfFileInfo = new PrtfFileInfoImpl();
		return prtfFileInfo;
	}
	
	public PrtfPageBreak createPrtfPageBreak() {
		PrtfPageBreakImpl prtfPageBreak = new PrtfPageBreakImpl();
		return prtfPageBreak;
	}
	
	public PrtfRecordInfo createPrtfRecordInfo() {
		PrtfRecordInfoImpl prtfRecordInfo = new PrtfRecordInfoImpl();
		return prtfRecordInfo;
	}
	
	/**
	 * @see com.ibm.etools.iseries.dds.dom.annotation.AnnotationFactory#createRecordGroup()
	 */
	public RecordGroup createRecordGroup() {
		RecordGroupImpl recordGroup = new RecordGroupImpl();
		return recordGroup;
	}
	
	/**
	 * @see com.ibm.etools.iseries.dds.dom.annotation.AnnotationFactory#createRecordGroup(java.lang.String)
	 */
	public RecordGroup createRecordGroup(String name) {
		// Goes through the no-argument creator so that any setup added there also applies here,
		// and then stores the given name on the new group.
		RecordGroup recordGroup = createRecordGroup();
		recordGroup.setName(name);
		return recordGroup;
	}
	
	public SampleData createSampleData() {
		SampleDataImpl sampleData = new SampleDataImpl();
		return sampleData;
	}
	
	public SampleRecord createSampleRecord() {
		SampleRecordImpl sampleRecord = new SampleRecordImpl();
		return sampleRecord;
	}
	
	public Timestamp createTimestamp() {
		TimestampImpl timestamp = new TimestampImpl();
		return timestamp;
	}
	
	public UserExtension createUserExtension() {
		UserExtensionImpl userExtension = new UserExtensionImpl();
		return userExtension;
	}
	/**
	 * Passes the id straight to the implementation's constructor. createAnnotation uses this
	 * overload both for ids it does not recognise and for a null id.
	 */
	public UserExtension createUserExtension(String id) {
		UserExtensionImpl userExtension = new UserExtensionImpl(id);
		return userExtension;
	}
	
	/**
	 * @see com.ibm.etools.iseries.dds.dom.annotation.AnnotationFactory#createWebSetting(com.ibm.etools.iseries.dds.dom.annotation.WebSettingPersister)
	 */
	public WebSetting createWebSetting(WebSettingPersister persister) {
		// The persister must not be null, because its getType is read before anything else. result
		// starts as null and stays null only if the exception caught below is thrown before an
		// assignment. This method never attaches the persister to the object it returns;
		// createAnnotation does that afterwards.
		WebSetting result = null;
		try {
			// get returns null when the persister's type string names no WebSettingType, which
			// leads to the error path below.
			WebSettingType wsType = WebSettingType.get(persister.getType());
			if (null==wsType) {
				// An unrecognised type still produces an object: a user extension keyed by the raw
				// type string, marked with ERROR_LITERAL, and returned at once so the switch below
				// is skipped.
				result = createWSUserExtension(persister.getType());
				result.setErrorLevel(AnnotationErrorLevel.ERROR_LITERAL);
				return result;
			}
			// The switch works on the enumerator's integer value, not on its position or name.
			// These numbers must stay in step with the values defined in WebSettingType.
			int webSettingType = wsType.getValue();

			// Values 1 to 21 map one-to-one onto web-setting classes, then 40, 41 and 43 follow. A
			// known enumerator with any other value, for example 42, goes to the default branch.
			switch (webSettingType) {
				case 1:
					result = createWSStyle();
				break;
				case 2:
					result = createWSPosition();
				break;
				case 3:
					result = createWSText();
				break;
				case 4:
					result = createWSHide();
				break;
				case 5:
					result = createWSMask();
				break;
				case 6:
					result = createWSBefore();
				break;
				case 7:
					result = createWSInside();
				break;
				case 8:
					result = createWSAfter();
				break;
				case 9:
					result = createWSKeyLabels();
				break;
				case 10:
					result = createWSSecondaryDisplaySize();
				break;
				case 11:
					result = createWSKeySequence();
				break;
				case 12:
					result = createWSHyperlink();
				break;
				case 13:
					result = createWSGraphic();
				break;
				case 14:
					result = createWSValuesLabels();
				break;
				case 15:
					result = createWSSpan();
				break;
				case 16:
					result = createWSProgramDefined();
				break;
				case 17:
					result = createWSUserDefined();
				break;		
				case 18:
					result = createWSInsertScript();
				break;
				case 19:
					result = createWSSendHidden();
				break;
				case 20:
					result = createWSDynamicKeyLabel();
				break;
				case 21:
					result = createWSCssPosition();
				break;
				case 40:
					result = createWSInsertAtTop();
				break;
				case 41:
					result = createWSDisabledKeys();
				break;
				case 43:
					result = createWSDatePicker();
				break;
				default:
					// A type known to WebSettingType but without a case here becomes a user
					// extension keyed by the type string. Unlike the unknown-type path above, its
					// error level is not set to ERROR_LITERAL.
					result = createWSUserExtension(persister.getType());
					
			}			
		} catch (NumberFormatException e) {
			// Ignored; no web setting is created.
		}

		return result;
	}
	
	public WindowPosition createWindowPosition() {
		WindowPositionImpl windowPosition = new WindowPositionImpl();
		return windowPosition;
	}
	
	public WrittenRecord createWrittenRecord() {
		WrittenRecordImpl writtenRecord = new WrittenRecordImpl();
		return writtenRecord;
	}
	
	public WrittenSflctl createWrittenSflctl() {
		WrittenSflctlImpl writtenSflctl = new WrittenSflctlImpl();
		return writtenSflctl;
	}
	
	public WrittenPrtf createWrittenPrtf() {
		WrittenPrtfImpl writtenPrtf = new WrittenPrtfImpl();
		return writtenPrtf;
	}

	/**
	 * @see com.ibm.etools.iseries.dds.dom.annotation.AnnotationFactory#createWebSettingSpecialComment()
	 */
	public WebSettingSpecialComment createWebSettingSpecialComment() {		
		// The no-argument form leaves the id and line unset; createSpecialComment uses the
		// two-argument form below, which passes both to the constructor.
		WebSettingSpecialCommentImpl webSettingSpecialComment = new WebSettingSpecialCommentImpl();
		return webSettingSpecialComment;
	}
	
	public WebSettingSpecialComment createWebSettingSpecialComment(String id, DdsLine line ) {		
		WebSettingSpecialCommentImpl webSettingSpecialComment = new WebSettingSpecialCommentImpl(id, line);
		return webSettingSpecialComment;
	}
	/**
	 * 
	 * @see com.ibm.etools.iseries.dds.dom.annotation.AnnotationFactory#createSampleDataSpecialComment()
	 */
	public SampleDataSpecialComment createSampleDataSpecialComment() 
	{		
		// Same pairing as the web-setting special comment: an empty instance here, and one bound
		// to an id and line in the overload below.
		SampleDataSpecialCommentImpl sampleDataSpecialComment = new SampleDataSpecialCommentImpl();
		return sampleDataSpecialComment;
	}
	
	public SampleDataSpecialComment createSampleDataSpecialComment(String id, DdsLine newLine)
	{
		SampleDataSpecialCommentImpl sampleDataSpecialComment = new SampleDataSpecialCommentImpl(id,newLine);
		return sampleDataSpecialComment;		
	}		
	
	
	/**
	 * Casts the package this factory was registered with to the annotation package type. This
	 * fails if the factory is attached to some other package.
	 */
	public AnnotationPackage getAnnotationPackage() {
		return (AnnotationPackage) getEPackage();
	}
	
	/**
	 * Static access to the package singleton, usable without a factory instance.
	 */
	public static AnnotationPackage getPackage() {
		return AnnotationPackage.eINSTANCE;
	}
	
	public WSAfter createWSAfter() {
		WSAfterImpl wsAfter = new WSAfterImpl();
		return wsAfter;
	}
	
	/**
	 * Shows the pattern used by most persister overloads: build through the no-argument creator,
	 * then call setPersister so the object can read and write its settings through that persister.
	 */
	public WSAfter createWSAfter(WebSettingPersister persister) {
		WSAfter wsAfter = createWSAfter();
		wsAfter.setPersister(persister);
		return wsAfter;
	}
	
	public WSBefore createWSBefore() {
		WSBeforeImpl wsBefore = new WSBeforeImpl();
		return wsBefore;
	}
	
	public WSBefore createWSBefore(WebSettingPersister persister) {
		WSBefore wsBefore = createWSBefore();
		wsBefore.setPersister(persister);
		return wsBefore;
	}
	
	/**
	 * @see com.ibm.etools.iseries.dds.dom.annotation.AnnotationFactory#createWSDynamicKeyLabel()
	 */
	public WSDynamicKeyLabel createWSDynamicKeyLabel() {
		WSDynamicKeyLabelImpl wsDynamicKeyLabel = new WSDynamicKeyLabelImpl();
		return wsDynamicKeyLabel;
	}
	
	/**
	 * @see com.ibm.etools.iseries.dds.dom.annotation.AnnotationFactory#createWSDynamicKeyLabel(com.ibm.etools.iseries.dds.dom.annotation.WebSettingPersister)
	 */
	public WSDynamicKeyLabel createWSDynamicKeyLabel(WebSettingPersister persister) {
		WSDynamicKeyLabel wsDynamicKeyLabel = createWSDynamicKeyLabel();
		wsDynamicKeyLabel.setPersister(persister);
		return wsDynamicKeyLabel;
	}
	
	public WSGraphic createWSGraphic() {
		WSGraphicImpl wsGraphic = new WSGraphicImpl();
		return wsGraphic;
	}
	
	/**
	 * Constructs its object directly and has no persister overload. createWebSetting reaches it
	 * for value 43.
	 */
	public WSDatePicker createWSDatePicker() {
		return new WSDatePickerImpl();
	}

	public WSGraphic createWSGraphic(WebSettingPersister persister) {
		WSGraphic wsGraphic = createWSGraphic();
		wsGraphic.setPersister(persister);
		return wsGraphic;
	}
	
	public WSHide createWSHide() {
		WSHideImpl wsHide = new WSHideImpl();
		return wsHide;
	}
	
	
	public WSHide createWSHide(WebSettingPersister persister) {
		WSHide wsHide = createWSHide();
		wsHide.setPersister(persister);
		return wsHide;
	}
	
	public WSHyperlink createWSHyperlink() {
		WSHyperlinkImpl wsHyperlink = new WSHyperlinkImpl();
		return wsHyperlink;
	}
	
	/**
	 * @see com.ibm.etools.iseries.dds.dom.annotation.AnnotationFactory#createHyperlinkAction()
	 */
	public HyperlinkAction createHyperlinkAction() {
		HyperlinkActionImpl hyperlinkAction = new HyperlinkActionImpl();
		return hyperlinkAction;
	}
	
	public WSHyperlinkCursorSubmit createWSHyperlinkCursorSubmit() {
		WSHyperlinkCursorSubmitImpl wsHyperlinkCursorSubmit = new WSHyperlinkCursorSubmitImpl();
		return wsHyperlinkCursorSubmit;		
	}
	
	public WSHyperlinkStatic createWSHyperlinkStatic()
	{
		WSHyperlinkStaticImpl wsHyperlinkStatic = new WSHyperlinkStaticImpl();
		return wsHyperlinkStatic;
	}
	
	public WSHyperlink createWSHyperlink(WebSettingPersister persister) {
		WSHyperlinkImpl wsHyperlink = new WSHyperlinkImpl();
		return wsHyperlink;
	}
	
	public WSInsertScript createWSInsertScript() {
		WSInsertScriptImpl wsInsertScript = new WSInsertScriptImpl();
		return wsInsertScript;
	}
	
	public WSInsertAtTop createWSInsertAtTop() {
		WSInsertAtTopImpl wsInsertAtTop = new WSInsertAtTopImpl();
		return wsInsertAtTop;
	}	
	public WSInsertScript createWSInsertScript(WebSettingPersister persister) {
		WSInsertScript wsInsertScript = createWSInsertScript();
		wsInsertScript.setPersister(persister);
		return wsInsertScript;
	}
	
	public WSInside createWSInside() {
		WSInsideImpl wsInside = new WSInsideImpl();
		return wsInside;
	}
	
	public WSInside createWSInside(WebSettingPersister persister) {
		WSInside wsInside = createWSInside();
		wsInside.setPersister(persister);
		return wsInside;
	}
	
	public WSKeyLabels createWSKeyLabels() {
		WSKeyLabelsImpl wsKeyLabels = new WSKeyLabelsImpl();
		return wsKeyLabels;
	}
	
	public WSKeyLabels createWSKeyLabels(WebSettingPersister persister) {
		WSKeyLabels wsKeyLabels = createWSKeyLabels();
		wsKeyLabels.setPersister(persister);
		return wsKeyLabels;
	}
	
	/**
	 * KeyLabel, ValueLabel and AidKeyKeyword creators below build plain model objects that take no
	 * persister here.
	 */
	public KeyLabel createKeyLabel() {
		KeyLabelImpl keyLabel = new KeyLabelImpl();
		return keyLabel;
	}
	
	public ValueLabel createValueLabel() {
		ValueLabelImpl valueLabel = new ValueLabelImpl();
		return valueLabel;
	}
	
	public WSKeySequence createWSKeySequence() {
		WSKeySequenceImpl wsKeySequence = new WSKeySequenceImpl();
		return wsKeySequence;		
	}
	
	public WSDisabledKeys createWSDisabledKeys() {
		WSDisabledKeysImpl wsDisabledKeys = new WSDisabledKeysImpl();
		return wsDisabledKeys;		
	}	
	
	public WSKeySequence createWSKeySequence(WebSettingPersister persister) {
		WSKeySequence wsKeySequence = createWSKeySequence();
		wsKeySequence.setPersister(persister);
		return wsKeySequence;
	}
	
	public WSMask createWSMask() {
		WSMaskImpl wsMask = new WSMaskImpl();
		return wsMask;
	}
	
	public WSMask createWSMask(WebSettingPersister persister) {
		WSMask wsMask = createWSMask();
		wsMask.setPersister(persister);
		return wsMask;
	}
	
	public WSPosition createWSPosition() {
		WSPositionImpl wsPosition = new WSPositionImpl();
		return wsPosition;
	}
	
	public WSPosition createWSPosition(WebSettingPersister persister) {
		WSPosition wsPosition = createWSPosition();
		wsPosition.setPersister(persister);
		return wsPosition;
	}
	
	public WSProgramDefined createWSProgramDefined() {
		WSProgramDefinedImpl wsProgramDefined = new WSProgramDefinedImpl();
		return wsProgramDefined;
	}
	
	public WSProgramDefined createWSProgramDefined(WebSettingPersister persister) {
		WSProgramDefined wsProgramDefined = createWSProgramDefined();
		wsProgramDefined.setPersister(persister);
		return wsProgramDefined;
	}
	
	public WSSecondaryDisplaySize createWSSecondaryDisplaySize() {
		WSSecondaryDisplaySizeImpl wsSecondaryDisplaySize = new WSSecondaryDisplaySizeImpl();
		return wsSecondaryDisplaySize;
	}
	
	public WSSecondaryDisplaySize createWSSecondaryDisplaySize(WebSettingPersister persister) {
		WSSecondaryDisplaySize wsSecondaryDisplaySize = createWSSecondaryDisplaySize();
		wsSecondaryDisplaySize.setPersister(persister);
		return wsSecondaryDisplaySize;
	}
	
	/**
	 * @see com.ibm.etools.iseries.dds.dom.annotation.AnnotationFactory#createWSSendHidden()
	 */
	public WSSendHidden createWSSendHidden() {
		WSSendHiddenImpl wsSendHidden = new WSSendHiddenImpl();
		return wsSendHidden;
	}
	
	public WSSendHidden createWSSendHidden(WebSettingPersister persister) {
		WSSendHidden wsSendHidden = createWSSendHidden();
		wsSendHidden.setPersister(persister);
		return wsSendHidden;
	}
	
	public WSSpan createWSSpan() {
		WSSpanImpl wsSpan = new WSSpanImpl();
		return wsSpan;
	}
	
	public WSSpan createWSSpan(WebSettingPersister persister) {
		WSSpan wsSpan = createWSSpan();
		wsSpan.setPersister(persister);
		return wsSpan;
	}
	
	public WSStyle createWSStyle() {
		WSStyleImpl wsStyle = new WSStyleImpl();
		return wsStyle;
	}
	
	public WSStyle createWSStyle(WebSettingPersister persister) {
		WSStyle wsStyle = createWSStyle();
		wsStyle.setPersister(persister);
		return wsStyle;
	}
	
	public WSText createWSText() {
		WSTextImpl wsText = new WSTextImpl();
		return wsText;
	}
	
	public WSText createWSText(WebSettingPersister persister) {
		WSText wsText = createWSText();
		wsText.setPersister(persister);
		return wsText;
	}
	
	public WSUserDefined createWSUserDefined() {
		WSUserDefinedImpl wsUserDefined = new WSUserDefinedImpl();
		return wsUserDefined;
	}
	
	public WSUserDefined createWSUserDefined(WebSettingPersister persister) {
		WSUserDefined wsUserDefined = createWSUserDefined();
		wsUserDefined.setPersister(persister);
		return wsUserDefined;
	}
	
	public WSValuesLabels createWSValuesLabels() {
		WSValuesLabelsImpl wsValuesLabels = new WSValuesLabelsImpl();
		return wsValuesLabels;
	}
	
	public WSUserExtension createWSUserExtension() {
		WSUserExtensionImpl wsUserExtension = new WSUserExtensionImpl();
		return wsUserExtension;
	}
	
	/**
	 * Stores the key on the new extension; createWebSetting passes the persister's raw type string
	 * as this key for types it cannot map.
	 */
	public WSUserExtension createWSUserExtension(String key) {
		WSUserExtensionImpl wsUserExtension = new WSUserExtensionImpl();
		wsUserExtension.setKey(key);
		return wsUserExtension;
	}
	
	public WSCssPosition createWSCssPosition() {
		WSCssPositionImpl wsCssPosition = new WSCssPositionImpl();
		return wsCssPosition;
	}
	
	public WSCssPosition createWSCssPosition(WebSettingPersister persister) {
		WSCssPosition wsCssPosition = createWSCssPosition();
		wsCssPosition.setPersister(persister);
		return wsCssPosition;
	}
	
	public AidKeyKeyword createAidKeyKeyword() {
		AidKeyKeywordImpl aidKeyKeyword = new AidKeyKeywordImpl();
		return aidKeyKeyword;
	}
	
	
	
	public WSValuesLabels createWSValuesLabels(WebSettingPersister persister) {
		WSValuesLabels wsValuesLabels = createWSValuesLabels();
		wsValuesLabels.setPersister(persister);
		return wsValuesLabels;
	}
	
	
	/**
	 * id comparison is exact and case-sensitive through String.equals. For example, "IN" yields an
	 * IndicatorSet, while "in" or "XY" yields a user extension carrying that id. For "WB" the
	 * persister is cast to WebSettingPersister, which throws ClassCastException if another
	 * persister kind is passed.
	 */
	public Annotation createAnnotation(String id, AnnotationPersister persister){
		Annotation annotation=null;
		if(id != null){
			if("GP".equals(id)){
				annotation= createWrittenRecord();
			}else if("IN".equals(id)){
				annotation= createIndicatorSet();
			}else if("SN".equals(id)){
				annotation= createSampleData();
			}else if("WB".equals(id)){
				// Unlike the other branches, the concrete class here depends on the persister's
				// type and not on the id alone, so all web-setting type handling lives in
				// createWebSetting.
				annotation= createWebSetting((WebSettingPersister)persister);
			}else if("WP".equals(id)){
				annotation= createWindowPosition();
			}else if("PR".equals(id)){
				annotation= createPrtfFileInfo();
			}else if("NP".equals(id)){
				annotation= createPrtfPageBreak();
			}else if("RI".equals(id)){
				annotation= createPrtfRecordInfo();
			}else if("SS".equals(id)){
				annotation= createSampleRecord();
			}else if("FD".equals(id)){
				annotation= createFileDescription();
			}else if("TS".equals(id)){
				annotation= createTimestamp();
			}else {
				// Any unrecognised id is kept rather than rejected, so annotations from unknown
				// sources still load as user extensions.
				annotation = createUserExtension(id);				
			}
		}else {
			// A null id also yields a user extension, built with an empty id, so this branch never
			// leaves annotation null.
			annotation = createUserExtension(""); //$NON-NLS-1$
		}
	
		// Every branch attaches the persister here, which is also how web settings from
		// createWebSetting get theirs, since that method does not set one.
		annotation.setPersister(persister);
		return annotation;
	}
	
	/**
	 * Reads the id from the line itself, so line must not be null.
	 */
	public SpecialComment createSpecialComment(DdsLine line){		
		return createSpecialComment(line.getSpecialCommentId(),line);
	}
	
	public SpecialComment createSpecialComment(String id, DdsLine line)
	{
		// A null id leaves result null, so callers receive null rather than a generic special
		// comment.
		SpecialComment result = null;		

		if(id != null)
		{
			// Uses the same "WB" and "SN" ids as createAnnotation. Only these two get dedicated
			// subclasses; every other non-null id becomes a plain SpecialCommentImpl holding that
			// id and line.
			if("WB".equals(id))
			{
				WebSettingSpecialComment webSettingSpecialComment = createWebSettingSpecialComment(id,line);
				result = webSettingSpecialComment;
			}
			else if ("SN".equals(id))
			{
				SampleDataSpecialComment sampleSpecialComment = createSampleDataSpecialComment(id,line);				
				result = sampleSpecialComment;
			}
			else
			{
				result = new SpecialCommentImpl(id,line);				
			}
			
		}
		
		return result;
	}

}
