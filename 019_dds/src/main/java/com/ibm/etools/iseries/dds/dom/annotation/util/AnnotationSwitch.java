package com.ibm.etools.iseries.dds.dom.annotation.util;

import com.ibm.etools.iseries.dds.dom.DdsComment;
import com.ibm.etools.iseries.dds.dom.IDdsElement;
import com.ibm.etools.iseries.dds.dom.IValidatableDdsElement;
import com.ibm.etools.iseries.dds.dom.IVisitableDdsElement;
import com.ibm.etools.iseries.dds.dom.SpecialComment;
import com.ibm.etools.iseries.dds.dom.annotation.AdditionalWrite;
import com.ibm.etools.iseries.dds.dom.annotation.AidKeyKeyword;
import com.ibm.etools.iseries.dds.dom.annotation.Annotation;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationPackage;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationPersister;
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
import com.ibm.etools.iseries.dds.dom.annotation.WindowPosition;
import com.ibm.etools.iseries.dds.dom.annotation.WrittenPrtf;
import com.ibm.etools.iseries.dds.dom.annotation.WrittenRecord;
import com.ibm.etools.iseries.dds.dom.annotation.WrittenSflctl;
import com.ibm.etools.iseries.dds.dom.dev.IPositionable;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * Type-based dispatcher over the annotation model. doSwitch routes an EObject to the caseXXX
 * methods for its class and each of its supertypes in turn and returns the first non-null result.
 * Subclasses override only the cases they care about. Every case method here returns null, so the
 * base switch always yields null.
 */
public class AnnotationSwitch
{
	public static final String copyright = " (c) Copyright Example Corp 2005. All rights reserved."; //$NON-NLS-1$
	/**
	 * This is shared by every instance and is set lazily by the first constructor call. doSwitch
	 * compares class containers against it, so no instance is usable for dispatch until one has
	 * been constructed.
	 */
	protected static AnnotationPackage modelPackage;

	/**
	 * Creates an instance of the switch.
	 */
	public AnnotationSwitch()
	{
		// The null check makes later constructions reuse the same package. It is not synchronized,
		// but every writer stores the same eINSTANCE value, so a race only repeats the assignment.
		if (modelPackage == null)
		{
			modelPackage = AnnotationPackage.eINSTANCE;
		}
	}
	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 */
	public Object doSwitch(EObject theEObject)
	{
		// theEObject must not be null, because eClass() is called on it directly.
		return doSwitch(theEObject.eClass(), theEObject);
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 */
	protected Object doSwitch(EClass theEClass, EObject theEObject)
	{
		// Only classes owned directly by this package are dispatched by classifier ID. A subclass
		// from another package is walked up to its first supertype until it reaches one defined
		// here, so subclasses declared elsewhere still get the handlers of their nearest
		// annotation ancestor.
		if (theEClass.eContainer() == modelPackage)
		{
			return doSwitch(theEClass.getClassifierID(), theEObject);
		}
		else
		{
			// Only the first supertype is followed. With multiple inheritance, handlers reachable
			// only through the second or later supertypes are not tried for a foreign subclass,
			// though the classifier switch below does reach them for a class of this package.
			List eSuperTypes = theEClass.getESuperTypes();
			// A class with no supertypes that is not in this package falls through to defaultCase,
			// so doSwitch always ends in a single call chain and never recurses without bound
			// through the hierarchy.
			return
				eSuperTypes.isEmpty() ?
					defaultCase(theEObject) :
					doSwitch((EClass)eSuperTypes.get(0), theEObject);
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 */
	protected Object doSwitch(int classifierID, EObject theEObject)
	{
		// Each classifier ID must match the ID the package assigns to the class cast below. If the
		// package numbering changes and these numbers do not, the cast throws ClassCastException
		// or the object reaches the wrong handlers. IDs 0, 1, 13 and 14 have no case here and go
		// straight to defaultCase, as do any IDs above 50.
		switch (classifierID)
		{
			// Within every case the handlers run from the most specific type to the most general,
			// and the first non-null result wins. An override of a general handler such as
			// caseAnnotation therefore applies only when every more specific handler for that
			// object returns null.
			case 2:
			{
				AdditionalWrite additionalWrite = (AdditionalWrite)theEObject;
				Object result = caseAdditionalWrite(additionalWrite);
				// AdditionalWrite is tried as a WrittenRecord before it is tried as an Annotation.
				// An override of caseWrittenRecord therefore also catches AdditionalWrite objects
				// unless caseAdditionalWrite answers first.
				if (result == null) result = caseWrittenRecord(additionalWrite);
				if (result == null) result = caseAnnotation(additionalWrite);
				// caseIPositionable is tried after caseAnnotation. An Annotation handler that
				// returns non-null hides the positionable view of written records.
				if (result == null) result = caseIPositionable(additionalWrite);
				if (result == null) result = caseIDdsElement(additionalWrite);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 3:
			{
				FileDescription fileDescription = (FileDescription)theEObject;
				Object result = caseFileDescription(fileDescription);
				if (result == null) result = caseAnnotation(fileDescription);
				if (result == null) result = caseIDdsElement(fileDescription);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 4:
			{
				IndicatorSet indicatorSet = (IndicatorSet)theEObject;
				Object result = caseIndicatorSet(indicatorSet);
				if (result == null) result = caseAnnotation(indicatorSet);
				if (result == null) result = caseIDdsElement(indicatorSet);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 5:
			{
				PrtfFileInfo prtfFileInfo = (PrtfFileInfo)theEObject;
				Object result = casePrtfFileInfo(prtfFileInfo);
				if (result == null) result = caseAnnotation(prtfFileInfo);
				if (result == null) result = caseIDdsElement(prtfFileInfo);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 6:
			{
				PrtfPageBreak prtfPageBreak = (PrtfPageBreak)theEObject;
				Object result = casePrtfPageBreak(prtfPageBreak);
				if (result == null) result = caseAnnotation(prtfPageBreak);
				if (result == null) result = caseIDdsElement(prtfPageBreak);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 7:
			{
				PrtfRecordInfo prtfRecordInfo = (PrtfRecordInfo)theEObject;
				Object result = casePrtfRecordInfo(prtfRecordInfo);
				if (result == null) result = caseAnnotation(prtfRecordInfo);
				if (result == null) result = caseIDdsElement(prtfRecordInfo);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 8:
			{
				// RecordGroup has no Annotation or IDdsElement fallback. Only caseRecordGroup or
				// defaultCase can produce a result for it.
				RecordGroup recordGroup = (RecordGroup)theEObject;
				Object result = caseRecordGroup(recordGroup);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 9:
			{
				SampleData sampleData = (SampleData)theEObject;
				Object result = caseSampleData(sampleData);
				if (result == null) result = caseAnnotation(sampleData);
				if (result == null) result = caseIDdsElement(sampleData);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 10:
			{
				SampleRecord sampleRecord = (SampleRecord)theEObject;
				Object result = caseSampleRecord(sampleRecord);
				if (result == null) result = caseAnnotation(sampleRecord);
				if (result == null) result = caseIDdsElement(sampleRecord);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 11:
			{
				Timestamp timestamp = (Timestamp)theEObject;
				Object result = caseTimestamp(timestamp);
				if (result == null) result = caseAnnotation(timestamp);
				if (result == null) result = caseIDdsElement(timestamp);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 12:
			{
				UserExtension userExtension = (UserExtension)theEObject;
				Object result = caseUserExtension(userExtension);
				if (result == null) result = caseAnnotation(userExtension);
				if (result == null) result = caseIDdsElement(userExtension);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 15:
			{
				WebSettingSpecialComment webSettingSpecialComment = (WebSettingSpecialComment)theEObject;
				Object result = caseWebSettingSpecialComment(webSettingSpecialComment);
				// The order here is SpecialComment, then WebSettingPersister, then DdsComment,
				// then AnnotationPersister, then the two interface views, then IDdsElement. This
				// interleaves the two supertype branches, so a caseSpecialComment override takes
				// precedence over caseWebSettingPersister for these objects.
				if (result == null) result = caseSpecialComment(webSettingSpecialComment);
				if (result == null) result = caseWebSettingPersister(webSettingSpecialComment);
				if (result == null) result = caseDdsComment(webSettingSpecialComment);
				if (result == null) result = caseAnnotationPersister(webSettingSpecialComment);
				if (result == null) result = caseIVisitableDdsElement(webSettingSpecialComment);
				if (result == null) result = caseIValidatableDdsElement(webSettingSpecialComment);
				if (result == null) result = caseIDdsElement(webSettingSpecialComment);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 16:
			{
				SampleDataSpecialComment sampleDataSpecialComment = (SampleDataSpecialComment)theEObject;
				Object result = caseSampleDataSpecialComment(sampleDataSpecialComment);
				// This is the same chain as WebSettingSpecialComment but without the
				// WebSettingPersister step. A caseWebSettingPersister override never sees
				// SampleDataSpecialComment objects.
				if (result == null) result = caseSpecialComment(sampleDataSpecialComment);
				if (result == null) result = caseDdsComment(sampleDataSpecialComment);
				if (result == null) result = caseAnnotationPersister(sampleDataSpecialComment);
				if (result == null) result = caseIVisitableDdsElement(sampleDataSpecialComment);
				if (result == null) result = caseIValidatableDdsElement(sampleDataSpecialComment);
				if (result == null) result = caseIDdsElement(sampleDataSpecialComment);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 17:
			{
				WindowPosition windowPosition = (WindowPosition)theEObject;
				Object result = caseWindowPosition(windowPosition);
				if (result == null) result = caseAnnotation(windowPosition);
				if (result == null) result = caseIDdsElement(windowPosition);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 18:
			{
				WrittenRecord writtenRecord = (WrittenRecord)theEObject;
				Object result = caseWrittenRecord(writtenRecord);
				if (result == null) result = caseAnnotation(writtenRecord);
				if (result == null) result = caseIPositionable(writtenRecord);
				if (result == null) result = caseIDdsElement(writtenRecord);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 19:
			{
				WrittenSflctl writtenSflctl = (WrittenSflctl)theEObject;
				Object result = caseWrittenSflctl(writtenSflctl);
				// WrittenSflctl and WrittenPrtf fall back to caseWrittenRecord before
				// caseAnnotation, as AdditionalWrite does. The three share any WrittenRecord
				// handling.
				if (result == null) result = caseWrittenRecord(writtenSflctl);
				if (result == null) result = caseAnnotation(writtenSflctl);
				if (result == null) result = caseIPositionable(writtenSflctl);
				if (result == null) result = caseIDdsElement(writtenSflctl);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 20:
			{
				WrittenPrtf writtenPrtf = (WrittenPrtf)theEObject;
				Object result = caseWrittenPrtf(writtenPrtf);
				if (result == null) result = caseWrittenRecord(writtenPrtf);
				if (result == null) result = caseAnnotation(writtenPrtf);
				if (result == null) result = caseIPositionable(writtenPrtf);
				if (result == null) result = caseIDdsElement(writtenPrtf);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 21:
			{
				WSAfter wsAfter = (WSAfter)theEObject;
				Object result = caseWSAfter(wsAfter);
				// Every WS* setting below falls back in the order WebSetting, then Annotation,
				// then IDdsElement. A caseWebSetting override therefore covers all of them unless
				// the specific handler answers first.
				if (result == null) result = caseWebSetting(wsAfter);
				if (result == null) result = caseAnnotation(wsAfter);
				if (result == null) result = caseIDdsElement(wsAfter);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 22:
			{
				WSBefore wsBefore = (WSBefore)theEObject;
				Object result = caseWSBefore(wsBefore);
				if (result == null) result = caseWebSetting(wsBefore);
				if (result == null) result = caseAnnotation(wsBefore);
				if (result == null) result = caseIDdsElement(wsBefore);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 23:
			{
				WSDynamicKeyLabel wsDynamicKeyLabel = (WSDynamicKeyLabel)theEObject;
				Object result = caseWSDynamicKeyLabel(wsDynamicKeyLabel);
				if (result == null) result = caseWebSetting(wsDynamicKeyLabel);
				if (result == null) result = caseAnnotation(wsDynamicKeyLabel);
				if (result == null) result = caseIDdsElement(wsDynamicKeyLabel);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 24:
			{
				WSGraphic wsGraphic = (WSGraphic)theEObject;
				Object result = caseWSGraphic(wsGraphic);
				if (result == null) result = caseWebSetting(wsGraphic);
				if (result == null) result = caseAnnotation(wsGraphic);
				if (result == null) result = caseIDdsElement(wsGraphic);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 25:
			{
				WSHide wsHide = (WSHide)theEObject;
				Object result = caseWSHide(wsHide);
				if (result == null) result = caseWebSetting(wsHide);
				if (result == null) result = caseAnnotation(wsHide);
				if (result == null) result = caseIDdsElement(wsHide);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 26:
			{
				WSHyperlink wsHyperlink = (WSHyperlink)theEObject;
				Object result = caseWSHyperlink(wsHyperlink);
				if (result == null) result = caseWebSetting(wsHyperlink);
				if (result == null) result = caseAnnotation(wsHyperlink);
				if (result == null) result = caseIDdsElement(wsHyperlink);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 27:
			{
				// HyperlinkAction and its two subtypes have no Annotation or IDdsElement fallback.
				// They end at caseHyperlinkAction and then defaultCase.
				HyperlinkAction hyperlinkAction = (HyperlinkAction)theEObject;
				Object result = caseHyperlinkAction(hyperlinkAction);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 28:
			{
				WSHyperlinkCursorSubmit wsHyperlinkCursorSubmit = (WSHyperlinkCursorSubmit)theEObject;
				Object result = caseWSHyperlinkCursorSubmit(wsHyperlinkCursorSubmit);
				// Cursor-submit and static hyperlink actions fall back to caseHyperlinkAction, so
				// a single override there handles both kinds.
				if (result == null) result = caseHyperlinkAction(wsHyperlinkCursorSubmit);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 29:
			{
				WSHyperlinkStatic wsHyperlinkStatic = (WSHyperlinkStatic)theEObject;
				Object result = caseWSHyperlinkStatic(wsHyperlinkStatic);
				if (result == null) result = caseHyperlinkAction(wsHyperlinkStatic);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 30:
			{
				WSInsertScript wsInsertScript = (WSInsertScript)theEObject;
				Object result = caseWSInsertScript(wsInsertScript);
				if (result == null) result = caseWebSetting(wsInsertScript);
				if (result == null) result = caseAnnotation(wsInsertScript);
				if (result == null) result = caseIDdsElement(wsInsertScript);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 31:
			{
				WSInsertAtTop wsInsertAtTop = (WSInsertAtTop)theEObject;
				Object result = caseWSInsertAtTop(wsInsertAtTop);
				if (result == null) result = caseWebSetting(wsInsertAtTop);
				if (result == null) result = caseAnnotation(wsInsertAtTop);
				if (result == null) result = caseIDdsElement(wsInsertAtTop);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 32:
			{
				WSInside wsInside = (WSInside)theEObject;
				Object result = caseWSInside(wsInside);
				if (result == null) result = caseWebSetting(wsInside);
				if (result == null) result = caseAnnotation(wsInside);
				if (result == null) result = caseIDdsElement(wsInside);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 33:
			{
				WSKeyLabels wsKeyLabels = (WSKeyLabels)theEObject;
				Object result = caseWSKeyLabels(wsKeyLabels);
				if (result == null) result = caseWebSetting(wsKeyLabels);
				if (result == null) result = caseAnnotation(wsKeyLabels);
				if (result == null) result = caseIDdsElement(wsKeyLabels);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 34:
			{
				// KeyLabel, AidKeyKeyword and ValueLabel are leaf classes with no shared supertype
				// handler. Only their own case method or defaultCase applies to them.
				KeyLabel keyLabel = (KeyLabel)theEObject;
				Object result = caseKeyLabel(keyLabel);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 35:
			{
				AidKeyKeyword aidKeyKeyword = (AidKeyKeyword)theEObject;
				Object result = caseAidKeyKeyword(aidKeyKeyword);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 36:
			{
				WSKeySequence wsKeySequence = (WSKeySequence)theEObject;
				Object result = caseWSKeySequence(wsKeySequence);
				if (result == null) result = caseWebSetting(wsKeySequence);
				if (result == null) result = caseAnnotation(wsKeySequence);
				if (result == null) result = caseIDdsElement(wsKeySequence);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 37:
			{
				WSDisabledKeys wsDisabledKeys = (WSDisabledKeys)theEObject;
				Object result = caseWSDisabledKeys(wsDisabledKeys);
				if (result == null) result = caseWebSetting(wsDisabledKeys);
				if (result == null) result = caseAnnotation(wsDisabledKeys);
				if (result == null) result = caseIDdsElement(wsDisabledKeys);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 38:
			{
				WSMask wsMask = (WSMask)theEObject;
				Object result = caseWSMask(wsMask);
				if (result == null) result = caseWebSetting(wsMask);
				if (result == null) result = caseAnnotation(wsMask);
				if (result == null) result = caseIDdsElement(wsMask);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 39:
			{
				WSPosition wsPosition = (WSPosition)theEObject;
				Object result = caseWSPosition(wsPosition);
				if (result == null) result = caseWebSetting(wsPosition);
				if (result == null) result = caseAnnotation(wsPosition);
				if (result == null) result = caseIDdsElement(wsPosition);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 40:
			{
				WSProgramDefined wsProgramDefined = (WSProgramDefined)theEObject;
				Object result = caseWSProgramDefined(wsProgramDefined);
				if (result == null) result = caseWebSetting(wsProgramDefined);
				if (result == null) result = caseAnnotation(wsProgramDefined);
				if (result == null) result = caseIDdsElement(wsProgramDefined);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 41:
			{
				WSSecondaryDisplaySize wsSecondaryDisplaySize = (WSSecondaryDisplaySize)theEObject;
				Object result = caseWSSecondaryDisplaySize(wsSecondaryDisplaySize);
				if (result == null) result = caseWebSetting(wsSecondaryDisplaySize);
				if (result == null) result = caseAnnotation(wsSecondaryDisplaySize);
				if (result == null) result = caseIDdsElement(wsSecondaryDisplaySize);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 42:
			{
				WSSendHidden wsSendHidden = (WSSendHidden)theEObject;
				Object result = caseWSSendHidden(wsSendHidden);
				if (result == null) result = caseWebSetting(wsSendHidden);
				if (result == null) result = caseAnnotation(wsSendHidden);
				if (result == null) result = caseIDdsElement(wsSendHidden);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 43:
			{
				WSSpan wsSpan = (WSSpan)theEObject;
				Object result = caseWSSpan(wsSpan);
				if (result == null) result = caseWebSetting(wsSpan);
				if (result == null) result = caseAnnotation(wsSpan);
				if (result == null) result = caseIDdsElement(wsSpan);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 44:
			{
				WSStyle wsStyle = (WSStyle)theEObject;
				Object result = caseWSStyle(wsStyle);
				if (result == null) result = caseWebSetting(wsStyle);
				if (result == null) result = caseAnnotation(wsStyle);
				if (result == null) result = caseIDdsElement(wsStyle);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 45:
			{
				WSText wsText = (WSText)theEObject;
				Object result = caseWSText(wsText);
				if (result == null) result = caseWebSetting(wsText);
				if (result == null) result = caseAnnotation(wsText);
				if (result == null) result = caseIDdsElement(wsText);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 46:
			{
				WSUserDefined wsUserDefined = (WSUserDefined)theEObject;
				Object result = caseWSUserDefined(wsUserDefined);
				if (result == null) result = caseWebSetting(wsUserDefined);
				if (result == null) result = caseAnnotation(wsUserDefined);
				if (result == null) result = caseIDdsElement(wsUserDefined);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 47:
			{
				WSValuesLabels wsValuesLabels = (WSValuesLabels)theEObject;
				Object result = caseWSValuesLabels(wsValuesLabels);
				if (result == null) result = caseWebSetting(wsValuesLabels);
				if (result == null) result = caseAnnotation(wsValuesLabels);
				if (result == null) result = caseIDdsElement(wsValuesLabels);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 48:
			{
				ValueLabel valueLabel = (ValueLabel)theEObject;
				Object result = caseValueLabel(valueLabel);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 49:
			{
				WSUserExtension wsUserExtension = (WSUserExtension)theEObject;
				Object result = caseWSUserExtension(wsUserExtension);
				if (result == null) result = caseWebSetting(wsUserExtension);
				if (result == null) result = caseAnnotation(wsUserExtension);
				if (result == null) result = caseIDdsElement(wsUserExtension);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 50:
			{
				WSCssPosition wsCssPosition = (WSCssPosition)theEObject;
				Object result = caseWSCssPosition(wsCssPosition);
				if (result == null) result = caseWebSetting(wsCssPosition);
				if (result == null) result = caseAnnotation(wsCssPosition);
				if (result == null) result = caseIDdsElement(wsCssPosition);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// Unmatched IDs return defaultCase without any cast, so this path is safe for any
			// EObject that reaches it.
			default: return defaultCase(theEObject);
		}
	}
	/**
	 * Returns the result of interpretting the object as an instance of '<em>Annotation</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Annotation</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseAnnotation(Annotation object)
	{
		// Annotation is the common fallback for most of the model. Returning non-null here stops
		// the chain before the caseIPositionable and caseIDdsElement steps are tried.
		return null;
	}
	/**
	 * Returns the result of interpretting the object as an instance of '<em>Annotation Persister</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Annotation Persister</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseAnnotationPersister(AnnotationPersister object)
	{
		return null;
	}
	/**
	 * Returns the result of interpretting the object as an instance of '<em>Additional Write</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Additional Write</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseAdditionalWrite(AdditionalWrite object)
	{
		return null;
	}
	/**
	 * Returns the result of interpretting the object as an instance of '<em>File Description</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>File Description</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseFileDescription(FileDescription object)
	{
		return null;
	}
	/**
	 * Returns the result of interpretting the object as an instance of '<em>Indicator Set</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Indicator Set</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseIndicatorSet(IndicatorSet object)
	{
		return null;
	}
	/**
	 * Returns the result of interpretting the object as an instance of '<em>Prtf File Info</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Prtf File Info</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object casePrtfFileInfo(PrtfFileInfo object)
	{
		return null;
	}
	/**
	 * Returns the result of interpretting the object as an instance of '<em>Prtf Page Break</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Prtf Page Break</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object casePrtfPageBreak(PrtfPageBreak object)
	{
		return null;
	}
	/**
	 * Returns the result of interpretting the object as an instance of '<em>Prtf Record Info</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Prtf Record Info</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object casePrtfRecordInfo(PrtfRecordInfo object)
	{
		return null;
	}
	/**
	 * Returns the result of interpretting the object as an instance of '<em>Record Group</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Record Group</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseRecordGroup(RecordGroup object)
	{
		return null;
	}
	/**
	 * Returns the result of interpretting the object as an instance of '<em>Sample Data</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Sample Data</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseSampleData(SampleData object)
	{
		return null;
	}
	/**
	 * Returns the result of interpretting the object as an instance of '<em>Sample Record</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Sample Record</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseSampleRecord(SampleRecord object)
	{
		return null;
	}
	/**
	 * Returns the result of interpretting the object as an instance of '<em>Timestamp</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Timestamp</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseTimestamp(Timestamp object)
	{
		return null;
	}
	/**
	 * Returns the result of interpretting the object as an instance of '<em>User Extension</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>User Extension</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseUserExtension(UserExtension object)
	{
		return null;
	}
	/**
	 * Returns the result of interpretting the object as an instance of '<em>Web Setting</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Web Setting</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseWebSetting(WebSetting object)
	{
		// This is the shared fallback for every WS* setting class. It is tried after the specific
		// setting handler and before caseAnnotation.
		return null;
	}
	/**
	 * Returns the result of interpretting the object as an instance of '<em>Window Position</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Window Position</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseWindowPosition(WindowPosition object)
	{
		return null;
	}
	/**
	 * Returns the result of interpretting the object as an instance of '<em>Written Record</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Written Record</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseWrittenRecord(WrittenRecord object)
	{
		// This is tried for WrittenRecord itself and for AdditionalWrite, WrittenSflctl and
		// WrittenPrtf when their own handlers return null.
		return null;
	}
	/**
	 * Returns the result of interpretting the object as an instance of '<em>Written Sflctl</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Written Sflctl</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseWrittenSflctl(WrittenSflctl object)
	{
		return null;
	}
	/**
	 * Returns the result of interpretting the object as an instance of '<em>Written Prtf</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Written Prtf</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseWrittenPrtf(WrittenPrtf object)
	{
		return null;
	}
	/**
	 * Returns the result of interpretting the object as an instance of '<em>Web Setting Persister</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Web Setting Persister</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseWebSettingPersister(WebSettingPersister object)
	{
		return null;
	}
	/**
	 * Returns the result of interpretting the object as an instance of '<em>Web Setting Special Comment</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Web Setting Special Comment</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseWebSettingSpecialComment(WebSettingSpecialComment object)
	{
		return null;
	}
	/**
	 * Returns the result of interpretting the object as an instance of '<em>Sample Data Special Comment</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Sample Data Special Comment</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseSampleDataSpecialComment(SampleDataSpecialComment object)
	{
		return null;
	}
	/**
	 * Returns the result of interpretting the object as an instance of '<em>WS After</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>WS After</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseWSAfter(WSAfter object)
	{
		return null;
	}
	/**
	 * Returns the result of interpretting the object as an instance of '<em>WS Before</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>WS Before</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseWSBefore(WSBefore object)
	{
		return null;
	}
	/**
	 * Returns the result of interpretting the object as an instance of '<em>WS Dynamic Key Label</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>WS Dynamic Key Label</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseWSDynamicKeyLabel(WSDynamicKeyLabel object)
	{
		return null;
	}
	/**
	 * Returns the result of interpretting the object as an instance of '<em>WS Graphic</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>WS Graphic</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseWSGraphic(WSGraphic object)
	{
		return null;
	}
	/**
	 * Returns the result of interpretting the object as an instance of '<em>WS Hide</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>WS Hide</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseWSHide(WSHide object)
	{
		return null;
	}
	/**
	 * Returns the result of interpretting the object as an instance of '<em>WS Hyperlink</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>WS Hyperlink</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseWSHyperlink(WSHyperlink object)
	{
		return null;
	}
	/**
	 * Returns the result of interpretting the object as an instance of '<em>Hyperlink Action</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Hyperlink Action</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseHyperlinkAction(HyperlinkAction object)
	{
		// This is reached for HyperlinkAction and for both of its subtypes,
		// WSHyperlinkCursorSubmit and WSHyperlinkStatic.
		return null;
	}
	/**
	 * Returns the result of interpretting the object as an instance of '<em>WS Hyperlink Cursor Submit</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>WS Hyperlink Cursor Submit</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseWSHyperlinkCursorSubmit(WSHyperlinkCursorSubmit object)
	{
		return null;
	}
	/**
	 * Returns the result of interpretting the object as an instance of '<em>WS Hyperlink Static</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>WS Hyperlink Static</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseWSHyperlinkStatic(WSHyperlinkStatic object)
	{
		return null;
	}
	/**
	 * Returns the result of interpretting the object as an instance of '<em>WS Insert Script</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>WS Insert Script</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseWSInsertScript(WSInsertScript object)
	{
		return null;
	}
	/**
	 * Returns the result of interpretting the object as an instance of '<em>WS Insert At Top</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>WS Insert At Top</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseWSInsertAtTop(WSInsertAtTop object)
	{
		return null;
	}
	/**
	 * Returns the result of interpretting the object as an instance of '<em>WS Inside</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>WS Inside</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseWSInside(WSInside object)
	{
		return null;
	}
	/**
	 * Returns the result of interpretting the object as an instance of '<em>WS Key Labels</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>WS Key Labels</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseWSKeyLabels(WSKeyLabels object)
	{
		return null;
	}
	/**
	 * Returns the result of interpretting the object as an instance of '<em>Key Label</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Key Label</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseKeyLabel(KeyLabel object)
	{
		return null;
	}
	/**
	 * Returns the result of interpretting the object as an instance of '<em>Aid Key Keyword</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Aid Key Keyword</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseAidKeyKeyword(AidKeyKeyword object)
	{
		return null;
	}
	/**
	 * Returns the result of interpretting the object as an instance of '<em>WS Key Sequence</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>WS Key Sequence</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseWSKeySequence(WSKeySequence object)
	{
		return null;
	}
	/**
	 * Returns the result of interpretting the object as an instance of '<em>WS Disabled Keys</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>WS Disabled Keys</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseWSDisabledKeys(WSDisabledKeys object)
	{
		return null;
	}
	/**
	 * Returns the result of interpretting the object as an instance of '<em>WS Mask</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>WS Mask</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseWSMask(WSMask object)
	{
		return null;
	}
	/**
	 * Returns the result of interpretting the object as an instance of '<em>WS Position</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>WS Position</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseWSPosition(WSPosition object)
	{
		return null;
	}
	/**
	 * Returns the result of interpretting the object as an instance of '<em>WS Program Defined</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>WS Program Defined</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseWSProgramDefined(WSProgramDefined object)
	{
		return null;
	}
	/**
	 * Returns the result of interpretting the object as an instance of '<em>WS Secondary Display Size</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>WS Secondary Display Size</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseWSSecondaryDisplaySize(WSSecondaryDisplaySize object)
	{
		return null;
	}
	/**
	 * Returns the result of interpretting the object as an instance of '<em>WS Send Hidden</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>WS Send Hidden</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseWSSendHidden(WSSendHidden object)
	{
		return null;
	}
	/**
	 * Returns the result of interpretting the object as an instance of '<em>WS Span</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>WS Span</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseWSSpan(WSSpan object)
	{
		return null;
	}
	/**
	 * Returns the result of interpretting the object as an instance of '<em>WS Style</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>WS Style</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseWSStyle(WSStyle object)
	{
		return null;
	}
	/**
	 * Returns the result of interpretting the object as an instance of '<em>WS Text</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>WS Text</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseWSText(WSText object)
	{
		return null;
	}
	/**
	 * Returns the result of interpretting the object as an instance of '<em>WS User Defined</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>WS User Defined</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseWSUserDefined(WSUserDefined object)
	{
		return null;
	}
	/**
	 * Returns the result of interpretting the object as an instance of '<em>Value Label</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Value Label</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseValueLabel(ValueLabel object)
	{
		return null;
	}
	/**
	 * Returns the result of interpretting the object as an instance of '<em>WS Values Labels</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>WS Values Labels</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseWSValuesLabels(WSValuesLabels object)
	{
		return null;
	}
	/**
	 * Returns the result of interpretting the object as an instance of '<em>WS User Extension</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>WS User Extension</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseWSUserExtension(WSUserExtension object)
	{
		return null;
	}
	/**
	 * Returns the result of interpretting the object as an instance of '<em>WS Css Position</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>WS Css Position</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseWSCssPosition(WSCssPosition object)
	{
		return null;
	}
	/**
	 * Returns the result of interpretting the object as an instance of '<em>IDds Element</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>IDds Element</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseIDdsElement(IDdsElement object)
	{
		// IDdsElement is the last typed step for most classes. A non-null result here prevents
		// defaultCase from running.
		return null;
	}
	/**
	 * Returns the result of interpretting the object as an instance of '<em>IPositionable</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>IPositionable</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseIPositionable(IPositionable object)
	{
		return null;
	}
	/**
	 * Returns the result of interpretting the object as an instance of '<em>IValidatable Dds Element</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>IValidatable Dds Element</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseIValidatableDdsElement(IValidatableDdsElement object)
	{
		return null;
	}
	/**
	 * Returns the result of interpretting the object as an instance of '<em>IVisitable Dds Element</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>IVisitable Dds Element</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseIVisitableDdsElement(IVisitableDdsElement object)
	{
		return null;
	}
	/**
	 * Returns the result of interpretting the object as an instance of '<em>Dds Comment</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Dds Comment</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseDdsComment(DdsComment object)
	{
		return null;
	}
	/**
	 * Returns the result of interpretting the object as an instance of '<em>Special Comment</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Special Comment</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseSpecialComment(SpecialComment object)
	{
		return null;
	}
	/**
	 * Returns the result of interpretting the object as an instance of '<em>EObject</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch, but this is the last case anyway.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>EObject</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject)
	 */
	public Object defaultCase(EObject object)
	{
		// This is reached when every typed handler returns null, when the classifier ID is not
		// listed, or when a foreign class has no supertypes. The value returned here becomes the
		// result of doSwitch.
		return null;
	}
} //AnnotationSwitch
