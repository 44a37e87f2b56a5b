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

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * The <b>Adapter Factory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 * @see com.ibm.etools.iseries.dds.dom.annotation.AnnotationPackage
 */
public class AnnotationAdapterFactory extends AdapterFactoryImpl {
  /**
   * This is a public constant that is exposed with the class. The NON-NLS marker keeps it out of
   * string externalisation.
   */
  public static final String copyright = " (c) Copyright IBM Corp 2005. All rights reserved."; //$NON-NLS-1$

  /**
   * The cached model package.
   */
  protected static AnnotationPackage modelPackage;

  /**
   * Creates an instance of the adapter factory.
   */
  public AnnotationAdapterFactory() {
    // The package singleton is cached in a static field on first construction and shared by all
    // instances. Concurrent first constructions can both assign, but both store the same
    // eINSTANCE, so the race leaves the same value.
    if (modelPackage == null) {
      modelPackage = AnnotationPackage.eINSTANCE;
    }
  }

  /**
   * Returns whether this factory is applicable for the type of the object.
   * This implementation returns <code>true</code> if the object is either the model's package or is an instance object of the model.
   * @return whether this factory is applicable for the type of the object.
   */
  public boolean isFactoryForType(Object object) {
    // Both checks compare by identity against the one cached package instance. An object whose
    // class belongs to another EPackage gets false even if it extends an annotation class, because
    // only the direct EClass's package is tested.
    if (object == modelPackage) {
      return true;
    }
    // Anything that is neither the package nor an EObject, including null, falls through to false.
    if (object instanceof EObject) {
      if (((EObject)object).eClass().getEPackage() == modelPackage)
        return true;
      return false;
    }
    return false;
  }

  /**
   * The switch that delegates to the <code>createXXX</code> methods.
   */
  protected AnnotationSwitch modelSwitch =
    new AnnotationSwitch() {
      // Each case only calls the matching create method and ignores the object itself. A subclass
      // that wants adapters overrides the create methods, not these cases. A null return lets the
      // switch fall through to the object's next supertype case, which is why returning null from
      // one method still leaves a more general one to supply the adapter.
      public Object caseAnnotation(Annotation object) {
        return createAnnotationAdapter();
      }
      public Object caseAnnotationPersister(AnnotationPersister object) {
        return createAnnotationPersisterAdapter();
      }
      public Object caseAdditionalWrite(AdditionalWrite object) {
        return createAdditionalWriteAdapter();
      }
      public Object caseFileDescription(FileDescription object) {
        return createFileDescriptionAdapter();
      }
      public Object caseIndicatorSet(IndicatorSet object) {
        return createIndicatorSetAdapter();
      }
      public Object casePrtfFileInfo(PrtfFileInfo object) {
        return createPrtfFileInfoAdapter();
      }
      public Object casePrtfPageBreak(PrtfPageBreak object) {
        return createPrtfPageBreakAdapter();
      }
      public Object casePrtfRecordInfo(PrtfRecordInfo object) {
        return createPrtfRecordInfoAdapter();
      }
      public Object caseRecordGroup(RecordGroup object) {
        return createRecordGroupAdapter();
      }
      public Object caseSampleData(SampleData object) {
        return createSampleDataAdapter();
      }
      public Object caseSampleRecord(SampleRecord object) {
        return createSampleRecordAdapter();
      }
      public Object caseTimestamp(Timestamp object) {
        return createTimestampAdapter();
      }
      public Object caseUserExtension(UserExtension object) {
        return createUserExtensionAdapter();
      }
      public Object caseWebSetting(WebSetting object) {
        return createWebSettingAdapter();
      }
      public Object caseWebSettingPersister(WebSettingPersister object) {
        return createWebSettingPersisterAdapter();
      }
      public Object caseWebSettingSpecialComment(WebSettingSpecialComment object) {
        return createWebSettingSpecialCommentAdapter();
      }
      public Object caseSampleDataSpecialComment(SampleDataSpecialComment object) {
        return createSampleDataSpecialCommentAdapter();
      }
      public Object caseWindowPosition(WindowPosition object) {
        return createWindowPositionAdapter();
      }
      public Object caseWrittenRecord(WrittenRecord object) {
        return createWrittenRecordAdapter();
      }
      public Object caseWrittenSflctl(WrittenSflctl object) {
        return createWrittenSflctlAdapter();
      }
      public Object caseWrittenPrtf(WrittenPrtf object) {
        return createWrittenPrtfAdapter();
      }
      public Object caseWSAfter(WSAfter object) {
        return createWSAfterAdapter();
      }
      public Object caseWSBefore(WSBefore object) {
        return createWSBeforeAdapter();
      }
      public Object caseWSDynamicKeyLabel(WSDynamicKeyLabel object) {
        return createWSDynamicKeyLabelAdapter();
      }
      public Object caseWSGraphic(WSGraphic object) {
        return createWSGraphicAdapter();
      }
      public Object caseWSHide(WSHide object) {
        return createWSHideAdapter();
      }
      public Object caseWSHyperlink(WSHyperlink object) {
        return createWSHyperlinkAdapter();
      }
      public Object caseHyperlinkAction(HyperlinkAction object) {
        return createHyperlinkActionAdapter();
      }
      public Object caseWSHyperlinkCursorSubmit(WSHyperlinkCursorSubmit object) {
        return createWSHyperlinkCursorSubmitAdapter();
      }
      public Object caseWSHyperlinkStatic(WSHyperlinkStatic object) {
        return createWSHyperlinkStaticAdapter();
      }
      public Object caseWSInsertScript(WSInsertScript object) {
        return createWSInsertScriptAdapter();
      }
      public Object caseWSInsertAtTop(WSInsertAtTop object) {
        return createWSInsertAtTopAdapter();
      }
      public Object caseWSInside(WSInside object) {
        return createWSInsideAdapter();
      }
      public Object caseWSKeyLabels(WSKeyLabels object) {
        return createWSKeyLabelsAdapter();
      }
      public Object caseKeyLabel(KeyLabel object) {
        return createKeyLabelAdapter();
      }
      public Object caseAidKeyKeyword(AidKeyKeyword object) {
        return createAidKeyKeywordAdapter();
      }
      public Object caseWSKeySequence(WSKeySequence object) {
        return createWSKeySequenceAdapter();
      }
      public Object caseWSDisabledKeys(WSDisabledKeys object) {
        return createWSDisabledKeysAdapter();
      }
      public Object caseWSMask(WSMask object) {
        return createWSMaskAdapter();
      }
      public Object caseWSPosition(WSPosition object) {
        return createWSPositionAdapter();
      }
      public Object caseWSProgramDefined(WSProgramDefined object) {
        return createWSProgramDefinedAdapter();
      }
      public Object caseWSSecondaryDisplaySize(WSSecondaryDisplaySize object) {
        return createWSSecondaryDisplaySizeAdapter();
      }
      public Object caseWSSendHidden(WSSendHidden object) {
        return createWSSendHiddenAdapter();
      }
      public Object caseWSSpan(WSSpan object) {
        return createWSSpanAdapter();
      }
      public Object caseWSStyle(WSStyle object) {
        return createWSStyleAdapter();
      }
      public Object caseWSText(WSText object) {
        return createWSTextAdapter();
      }
      public Object caseWSUserDefined(WSUserDefined object) {
        return createWSUserDefinedAdapter();
      }
      public Object caseWSValuesLabels(WSValuesLabels object) {
        return createWSValuesLabelsAdapter();
      }
      public Object caseValueLabel(ValueLabel object) {
        return createValueLabelAdapter();
      }
      public Object caseWSUserExtension(WSUserExtension object) {
        return createWSUserExtensionAdapter();
      }
      public Object caseWSCssPosition(WSCssPosition object) {
        return createWSCssPositionAdapter();
      }
      // These cases cover interfaces and classes from the dds.dom packages that annotation classes
      // inherit from. An annotation object can therefore be adapted through one of these
      // supertypes even though they are declared outside this model package.
      public Object caseIDdsElement(IDdsElement object) {
        return createIDdsElementAdapter();
      }
      public Object caseIPositionable(IPositionable object) {
        return createIPositionableAdapter();
      }
      public Object caseIValidatableDdsElement(IValidatableDdsElement object) {
        return createIValidatableDdsElementAdapter();
      }
      public Object caseIVisitableDdsElement(IVisitableDdsElement object) {
        return createIVisitableDdsElementAdapter();
      }
      public Object caseDdsComment(DdsComment object) {
        return createDdsCommentAdapter();
      }
      public Object caseSpecialComment(SpecialComment object) {
        return createSpecialCommentAdapter();
      }
      // This is reached only when every more specific case for the object returned null. Because
      // createEObjectAdapter also returns null, an unhandled object gets no adapter rather than an
      // error.
      public Object defaultCase(EObject object) {
        return createEObjectAdapter();
      }
    };

  /**
   * Creates an adapter for the <code>target</code>.
   * @param target the object to adapt.
   * @return the adapter for the <code>target</code>.
   */
  public Adapter createAdapter(Notifier target) {
    // The cast to EObject throws ClassCastException for any Notifier that is not an EObject, so
    // callers should only reach here after isFactoryForType accepted the target. The result may be
    // null when no case method builds an adapter, which is every case in this class as written.
    return (Adapter)modelSwitch.doSwitch((EObject)target);
  }


  /**
   * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.annotation.Annotation <em>Annotation</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.etools.iseries.dds.dom.annotation.Annotation
   */
  public Adapter createAnnotationAdapter() {
    // Returning null here defers to the supertype cases. Override this method to adapt
    // annotations, or override a more general one such as createIDdsElementAdapter to cover many
    // classes at once.
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.annotation.AnnotationPersister <em>Persister</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.etools.iseries.dds.dom.annotation.AnnotationPersister
   */
  public Adapter createAnnotationPersisterAdapter() {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.annotation.AdditionalWrite <em>Additional Write</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.etools.iseries.dds.dom.annotation.AdditionalWrite
   */
  public Adapter createAdditionalWriteAdapter() {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.annotation.FileDescription <em>File Description</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.etools.iseries.dds.dom.annotation.FileDescription
   */
  public Adapter createFileDescriptionAdapter() {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.annotation.IndicatorSet <em>Indicator Set</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.etools.iseries.dds.dom.annotation.IndicatorSet
   */
  public Adapter createIndicatorSetAdapter() {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.annotation.PrtfFileInfo <em>File Info</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.etools.iseries.dds.dom.annotation.PrtfFileInfo
   */
  public Adapter createPrtfFileInfoAdapter() {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.annotation.PrtfPageBreak <em>Page Break</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.etools.iseries.dds.dom.annotation.PrtfPageBreak
   */
  public Adapter createPrtfPageBreakAdapter() {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.annotation.PrtfRecordInfo <em>Record Info</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.etools.iseries.dds.dom.annotation.PrtfRecordInfo
   */
  public Adapter createPrtfRecordInfoAdapter() {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.annotation.RecordGroup <em>Record Group</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.etools.iseries.dds.dom.annotation.RecordGroup
   */
  public Adapter createRecordGroupAdapter() {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.annotation.SampleData <em>Sample Data</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.etools.iseries.dds.dom.annotation.SampleData
   */
  public Adapter createSampleDataAdapter() {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.annotation.SampleRecord <em>Sample Record</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.etools.iseries.dds.dom.annotation.SampleRecord
   */
  public Adapter createSampleRecordAdapter() {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.annotation.Timestamp <em>Timestamp</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.etools.iseries.dds.dom.annotation.Timestamp
   */
  public Adapter createTimestampAdapter() {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.annotation.UserExtension <em>User Extension</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.etools.iseries.dds.dom.annotation.UserExtension
   */
  public Adapter createUserExtensionAdapter() {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.annotation.WebSetting <em>Web Setting</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.etools.iseries.dds.dom.annotation.WebSetting
   */
  public Adapter createWebSettingAdapter() {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.annotation.WindowPosition <em>Window Position</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.etools.iseries.dds.dom.annotation.WindowPosition
   */
  public Adapter createWindowPositionAdapter() {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.annotation.WrittenRecord <em>Written Record</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.etools.iseries.dds.dom.annotation.WrittenRecord
   */
  public Adapter createWrittenRecordAdapter() {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.annotation.WrittenSflctl <em>Written Sflctl</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.etools.iseries.dds.dom.annotation.WrittenSflctl
   */
  public Adapter createWrittenSflctlAdapter() {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.annotation.WrittenPrtf <em>Written Prtf</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.etools.iseries.dds.dom.annotation.WrittenPrtf
   */
  public Adapter createWrittenPrtfAdapter() {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.annotation.WebSettingPersister <em>Setting Persister</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.etools.iseries.dds.dom.annotation.WebSettingPersister
   */
  public Adapter createWebSettingPersisterAdapter() {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.annotation.WebSettingSpecialComment <em>Web Setting Special Comment</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.etools.iseries.dds.dom.annotation.WebSettingSpecialComment
   */
  public Adapter createWebSettingSpecialCommentAdapter() {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.annotation.SampleDataSpecialComment <em>Sample Data Special Comment</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.etools.iseries.dds.dom.annotation.SampleDataSpecialComment
   */
  public Adapter createSampleDataSpecialCommentAdapter() {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.annotation.WSAfter <em>WS After</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.etools.iseries.dds.dom.annotation.WSAfter
   */
  public Adapter createWSAfterAdapter() {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.annotation.WSBefore <em>WS Before</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.etools.iseries.dds.dom.annotation.WSBefore
   */
  public Adapter createWSBeforeAdapter() {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.annotation.WSDynamicKeyLabel <em>WS Dynamic Key Label</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.etools.iseries.dds.dom.annotation.WSDynamicKeyLabel
   */
  public Adapter createWSDynamicKeyLabelAdapter() {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.annotation.WSGraphic <em>WS Graphic</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.etools.iseries.dds.dom.annotation.WSGraphic
   */
  public Adapter createWSGraphicAdapter() {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.annotation.WSHide <em>WS Hide</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.etools.iseries.dds.dom.annotation.WSHide
   */
  public Adapter createWSHideAdapter() {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.annotation.WSHyperlink <em>WS Hyperlink</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.etools.iseries.dds.dom.annotation.WSHyperlink
   */
  public Adapter createWSHyperlinkAdapter() {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.annotation.WSHyperlinkCursorSubmit <em>Hyperlink Cursor Submit</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.etools.iseries.dds.dom.annotation.WSHyperlinkCursorSubmit
   */
  public Adapter createWSHyperlinkCursorSubmitAdapter() {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.annotation.HyperlinkAction <em>Hyperlink Action</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.etools.iseries.dds.dom.annotation.HyperlinkAction
   */
  public Adapter createHyperlinkActionAdapter() {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.annotation.WSHyperlinkStatic <em>Hyperlink Static</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.etools.iseries.dds.dom.annotation.WSHyperlinkStatic
   */
  public Adapter createWSHyperlinkStaticAdapter() {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.annotation.WSInsertScript <em>WS Insert Script</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.etools.iseries.dds.dom.annotation.WSInsertScript
   */
  public Adapter createWSInsertScriptAdapter() {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.annotation.WSInsertAtTop <em>WS Insert At Top</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.etools.iseries.dds.dom.annotation.WSInsertAtTop
   */
  public Adapter createWSInsertAtTopAdapter() {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.annotation.WSInside <em>WS Inside</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.etools.iseries.dds.dom.annotation.WSInside
   */
  public Adapter createWSInsideAdapter() {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.annotation.WSKeyLabels <em>WS Key Labels</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.etools.iseries.dds.dom.annotation.WSKeyLabels
   */
  public Adapter createWSKeyLabelsAdapter() {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.annotation.KeyLabel <em>Key Label</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.etools.iseries.dds.dom.annotation.KeyLabel
   */
  public Adapter createKeyLabelAdapter() {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.annotation.AidKeyKeyword <em>Aid Key Keyword</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.etools.iseries.dds.dom.annotation.AidKeyKeyword
   */
  public Adapter createAidKeyKeywordAdapter() {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.annotation.WSKeySequence <em>WS Key Sequence</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.etools.iseries.dds.dom.annotation.WSKeySequence
   */
  public Adapter createWSKeySequenceAdapter() {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.annotation.WSDisabledKeys <em>WS Disabled Keys</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.etools.iseries.dds.dom.annotation.WSDisabledKeys
   */
  public Adapter createWSDisabledKeysAdapter() {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.annotation.WSMask <em>WS Mask</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.etools.iseries.dds.dom.annotation.WSMask
   */
  public Adapter createWSMaskAdapter() {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.annotation.WSPosition <em>WS Position</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.etools.iseries.dds.dom.annotation.WSPosition
   */
  public Adapter createWSPositionAdapter() {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.annotation.WSProgramDefined <em>WS Program Defined</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.etools.iseries.dds.dom.annotation.WSProgramDefined
   */
  public Adapter createWSProgramDefinedAdapter() {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.annotation.WSSecondaryDisplaySize <em>WS Secondary Display Size</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.etools.iseries.dds.dom.annotation.WSSecondaryDisplaySize
   */
  public Adapter createWSSecondaryDisplaySizeAdapter() {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.annotation.WSSendHidden <em>WS Send Hidden</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.etools.iseries.dds.dom.annotation.WSSendHidden
   */
  public Adapter createWSSendHiddenAdapter() {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.annotation.WSSpan <em>WS Span</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.etools.iseries.dds.dom.annotation.WSSpan
   */
  public Adapter createWSSpanAdapter() {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.annotation.WSStyle <em>WS Style</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.etools.iseries.dds.dom.annotation.WSStyle
   */
  public Adapter createWSStyleAdapter() {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.annotation.WSText <em>WS Text</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.etools.iseries.dds.dom.annotation.WSText
   */
  public Adapter createWSTextAdapter() {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.annotation.WSUserDefined <em>WS User Defined</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.etools.iseries.dds.dom.annotation.WSUserDefined
   */
  public Adapter createWSUserDefinedAdapter() {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.annotation.ValueLabel <em>Value Label</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.etools.iseries.dds.dom.annotation.ValueLabel
   */
  public Adapter createValueLabelAdapter() {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.annotation.WSValuesLabels <em>WS Values Labels</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.etools.iseries.dds.dom.annotation.WSValuesLabels
   */
  public Adapter createWSValuesLabelsAdapter() {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.annotation.WSUserExtension <em>WS User Extension</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.etools.iseries.dds.dom.annotation.WSUserExtension
   */
  public Adapter createWSUserExtensionAdapter() {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.annotation.WSCssPosition <em>WS Css Position</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.etools.iseries.dds.dom.annotation.WSCssPosition
   */
  public Adapter createWSCssPositionAdapter() {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.IDdsElement <em>IDds Element</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.etools.iseries.dds.dom.IDdsElement
   */
  public Adapter createIDdsElementAdapter() {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.dev.IPositionable <em>IPositionable</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.etools.iseries.dds.dom.dev.IPositionable
   */
  public Adapter createIPositionableAdapter() {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.IValidatableDdsElement <em>IValidatable Dds Element</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.etools.iseries.dds.dom.IValidatableDdsElement
   */
  public Adapter createIValidatableDdsElementAdapter() {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.IVisitableDdsElement <em>IVisitable Dds Element</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.etools.iseries.dds.dom.IVisitableDdsElement
   */
  public Adapter createIVisitableDdsElementAdapter() {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.DdsComment <em>Dds Comment</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.etools.iseries.dds.dom.DdsComment
   */
  public Adapter createDdsCommentAdapter() {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.SpecialComment <em>Special Comment</em>}'.
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * @return the new adapter.
   * @see com.ibm.etools.iseries.dds.dom.SpecialComment
   */
  public Adapter createSpecialCommentAdapter() {
    return null;
  }

  /**
   * Creates a new adapter for the default case.
   * This default implementation returns null.
   * @return the new adapter.
   */
  public Adapter createEObjectAdapter() {
    // This is the last fallback for every model object. Overriding only this method gives one
    // adapter for all classes whose more specific create methods still return null.
    return null;
  }

}
