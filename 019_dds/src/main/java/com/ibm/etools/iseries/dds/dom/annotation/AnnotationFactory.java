/*
 * Declares the EMF factory that creates the annotation model objects for DDS source. It has one
 * creator per annotation or web-setting type, plus overloads that also take initial text, a
 * persister, or the DdsLine a special comment belongs to. Callers reach it through the eINSTANCE
 * constant, which is built once with AnnotationFactoryImpl when the interface is initialized, so
 * every caller using it shares the same factory object.
 */
package com.ibm.etools.iseries.dds.dom.annotation;

import com.ibm.etools.iseries.dds.dom.DdsLine;
import com.ibm.etools.iseries.dds.dom.SpecialComment;
import com.ibm.etools.iseries.dds.dom.annotation.impl.AnnotationFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface AnnotationFactory extends EFactory {
    /**
     * Interface fields are implicitly public static final, so this string is a compile-time
     * constant seen through every implementing class. The NON-NLS marker stops Eclipse from
     * flagging it for translation.
     */
    String copyright = " (c) Copyright IBM Corp 2005. All rights reserved."; //$NON-NLS-1$

    public Annotation createAnnotation(String text, AnnotationPersister persister);

    public AdditionalWrite createAdditionalWrite();

    public FileDescription createFileDescription();

    public IndicatorSet createIndicatorSet();

    public PrtfFileInfo createPrtfFileInfo();

    public PrtfPageBreak createPrtfPageBreak();

    public PrtfRecordInfo createPrtfRecordInfo();

    public RecordGroup createRecordGroup();

    /**
     * Overload of the no-argument creator that also receives initial text; createUserExtension has
     * the same pair.
     */
    public RecordGroup createRecordGroup(String text);

    public SampleData createSampleData();

    public SampleRecord createSampleRecord();

    public Timestamp createTimestamp();

    public UserExtension createUserExtension();

    public UserExtension createUserExtension(String text);

    /**
     * Unlike the WS-prefixed creators below, which take no arguments, the generic web setting
     * needs its WebSettingPersister supplied at creation.
     */
    public WebSetting createWebSetting(WebSettingPersister persister);

    public WindowPosition createWindowPosition();

    public WrittenRecord createWrittenRecord();

    public WrittenSflctl createWrittenSflctl();

    public WrittenPrtf createWrittenPrtf();

    public WebSettingSpecialComment createWebSettingSpecialComment();

    public SampleDataSpecialComment createSampleDataSpecialComment();

    public WebSettingSpecialComment createWebSettingSpecialComment(String text, DdsLine line);

    public WSAfter createWSAfter();

    public WSBefore createWSBefore();

    public WSDynamicKeyLabel createWSDynamicKeyLabel();

    public WSGraphic createWSGraphic();

    public WSDatePicker createWSDatePicker();

    public WSHide createWSHide();

    public WSHyperlink createWSHyperlink();

    public HyperlinkAction createHyperlinkAction();

    public WSHyperlinkCursorSubmit createWSHyperlinkCursorSubmit();

    public WSHyperlinkStatic createWSHyperlinkStatic();

    public WSInsertScript createWSInsertScript();

    public WSInsertAtTop createWSInsertAtTop();

    public WSInside createWSInside();

    public WSKeyLabels createWSKeyLabels();

    public KeyLabel createKeyLabel();

    public WSKeySequence createWSKeySequence();

    public WSDisabledKeys createWSDisabledKeys();

    public WSMask createWSMask();

    public WSPosition createWSPosition();

    public WSProgramDefined createWSProgramDefined();

    public WSSecondaryDisplaySize createWSSecondaryDisplaySize();

    public WSSendHidden createWSSendHidden();

    public WSSpan createWSSpan();

    public WSStyle createWSStyle();

    public WSText createWSText();

    public WSUserDefined createWSUserDefined();

    public ValueLabel createValueLabel();

    public WSValuesLabels createWSValuesLabels();

    public WSUserExtension createWSUserExtension();

    public WSCssPosition createWSCssPosition();

    public AidKeyKeyword createAidKeyKeyword();

    public AnnotationPackage getAnnotationPackage();

    public SpecialComment createSpecialComment(DdsLine line);

    /**
     * Special comments are always created against a DdsLine; this overload also supplies their
     * text.
     */
    public SpecialComment createSpecialComment(String text, DdsLine line);

    /**
     * The single instance
     */
    public static AnnotationFactory eINSTANCE = new AnnotationFactoryImpl();
}
