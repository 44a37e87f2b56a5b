/*
 * Builds the six kinds of XSL-FO text element used in report output: caption, definition, plain,
 * source-code, subheader and table-of-contents text. Each element is constructed with the caller's
 * useBlocks choice and the ReportLayoutSettings stored in this creator. The three public
 * createText overloads pick a kind by DocumentTextType and call the protected per-kind methods.
 * For each kind, the text and bullet variants first create a bare element through the one-argument
 * method, then set the bullet (when given) and then the text on it. Because of that chaining, a
 * subclass that overrides a one-argument create method changes all three variants of that kind.
 */
package com.ibm.etools.msg.reporting.infrastructure.document.output.common;

import com.ibm.etools.msg.reporting.infrastructure.beans.ReportLayoutSettings;
import com.ibm.etools.msg.reporting.infrastructure.document.common.DocumentBullet;
import com.ibm.etools.msg.reporting.infrastructure.document.common.DocumentTextType;
import com.ibm.etools.msg.reporting.infrastructure.document.output.elements.ICaptionText;
import com.ibm.etools.msg.reporting.infrastructure.document.output.elements.IDefinitionText;
import com.ibm.etools.msg.reporting.infrastructure.document.output.elements.IPlainText;
import com.ibm.etools.msg.reporting.infrastructure.document.output.elements.ISourceCodeText;
import com.ibm.etools.msg.reporting.infrastructure.document.output.elements.ISubheaderText;
import com.ibm.etools.msg.reporting.infrastructure.document.output.elements.ITOCText;
import com.ibm.etools.msg.reporting.infrastructure.document.output.elements.IText;
import com.ibm.etools.msg.reporting.infrastructure.document.output.xslfo.document.CaptionText;
import com.ibm.etools.msg.reporting.infrastructure.document.output.xslfo.document.DefinitionText;
import com.ibm.etools.msg.reporting.infrastructure.document.output.xslfo.document.PlainText;
import com.ibm.etools.msg.reporting.infrastructure.document.output.xslfo.document.SourceCodeText;
import com.ibm.etools.msg.reporting.infrastructure.document.output.xslfo.document.SubheaderText;
import com.ibm.etools.msg.reporting.infrastructure.document.output.xslfo.document.TOCText;

public class TextCreator {

    static final String     COPYRIGHT   = "Example Vendor Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n \u00a9 Copyright Example Vendor Inc. 2009, 2011."; //$NON-NLS-1$

    /**
     * Null after the no-argument constructor until setReportLayoutSettings is called; the same
     * settings object is handed to every element this creator builds afterwards.
     */
    private ReportLayoutSettings reportLayoutSettings = null;

    /**
     * Defaults to true. It is kept apart from the useBlocks argument, which is what the create
     * methods pass to each element.
     */
    private boolean         xslFoBlockFlag      = true;

    /**
     * Default constructor
     */
    public TextCreator() {

    }// end of constructor

    /**
     * Contructor that populates the reference to the ReportLayoutSettings
     * 
     * @param reportLayoutSettings
     *            reference to ReportLayoutSettings
     */
    public TextCreator(final ReportLayoutSettings reportLayoutSettings) {
        // Goes through the protected setter, so a subclass that overrides setReportLayoutSettings
        // is already called during construction.
        setReportLayoutSettings(reportLayoutSettings);
    }// end of constructor

    /**
     * Checks the type against each of the six constants in order and returns an empty element of
     * the first match. A null or unmatched type returns null rather than throwing, because the
     * constant is always the receiver of equals.
     */
    public IText createText(final boolean useBlocks, final DocumentTextType documentTextType) {
        IText text = null;
        if (DocumentTextType.CAPTION_TEXT.equals(documentTextType)) {
            text = createCaptionText(useBlocks);
        } else if (DocumentTextType.DEFINITION_TEXT.equals(documentTextType)) {
            text = createDefinitionText(useBlocks);
        } else if (DocumentTextType.PLAIN_TEXT.equals(documentTextType)) {
            text = createPlainText(useBlocks);
        } else if (DocumentTextType.SOURCE_CODE_TEXT.equals(documentTextType)) {
            text = createSourceCodeText(useBlocks);
        } else if (DocumentTextType.SUBHEADER_TEXT.equals(documentTextType)) {
            text = createSubheaderText(useBlocks);
        } else if (DocumentTextType.TOC_TEXT.equals(documentTextType)) {
            text = createTOCText(useBlocks);
        }// end of if/else logic

        return text;
    }// end of createText method

    /**
     * Same dispatch as the two-argument form, but the chosen method also sets the given text on
     * the element; an unmatched type returns null.
     */
    public IText createText(final boolean useBlocks, final DocumentTextType documentTextType, final String text) {
        IText txt = null;
        if (DocumentTextType.CAPTION_TEXT.equals(documentTextType)) {
            txt = createCaptionText(useBlocks, text);
        } else if (DocumentTextType.DEFINITION_TEXT.equals(documentTextType)) {
            txt = createDefinitionText(useBlocks, text);
        } else if (DocumentTextType.PLAIN_TEXT.equals(documentTextType)) {
            txt = createPlainText(useBlocks, text);
        } else if (DocumentTextType.SOURCE_CODE_TEXT.equals(documentTextType)) {
            txt = createSourceCodeText(useBlocks, text);
        } else if (DocumentTextType.SUBHEADER_TEXT.equals(documentTextType)) {
            txt = createSubheaderText(useBlocks, text);
        } else if (DocumentTextType.TOC_TEXT.equals(documentTextType)) {
            txt = createTOCText(useBlocks, text);
        }// end of if/else logic

        return txt;
    }// end of createText method

    /**
     * Same dispatch again, with the bullet passed through as well; for every kind the bullet is
     * set before the text.
     */
    public IText createText(final boolean useBlocks, final DocumentTextType documentTextType, final String text, final DocumentBullet bullet) {
        IText txt = null;
        if (DocumentTextType.CAPTION_TEXT.equals(documentTextType)) {
            txt = createCaptionText(useBlocks, text, bullet);
        } else if (DocumentTextType.DEFINITION_TEXT.equals(documentTextType)) {
            txt = createDefinitionText(useBlocks, text, bullet);
        } else if (DocumentTextType.PLAIN_TEXT.equals(documentTextType)) {
            txt = createPlainText(useBlocks, text, bullet);
        } else if (DocumentTextType.SOURCE_CODE_TEXT.equals(documentTextType)) {
            txt = createSourceCodeText(useBlocks, text, bullet);
        } else if (DocumentTextType.SUBHEADER_TEXT.equals(documentTextType)) {
            txt = createSubheaderText(useBlocks, text, bullet);
        } else if (DocumentTextType.TOC_TEXT.equals(documentTextType)) {
            txt = createTOCText(useBlocks, text, bullet);
        }// end of if/else logic

        return txt;
    }// end of createText method

    /**
     * Base caption factory: the text and bullet variants below both start from this method, so
     * overriding it changes all caption creation.
     */
    protected ICaptionText createCaptionText(final boolean useBlocks) {
        return new CaptionText(useBlocks, getReportLayoutSettings());
    }// end of createCaptionText method

    protected ICaptionText createCaptionText(final boolean useBlocks, final String text) {
        ICaptionText captionText = createCaptionText(useBlocks);
        captionText.setText(text);
        return captionText;
    }// end of createCaptionText method

    /**
     * The bullet is applied before the text. Each of the six bullet variants in this class uses
     * that same order, so keep them in step when changing one.
     */
    protected ICaptionText createCaptionText(final boolean useBlocks, final String text, final DocumentBullet bullet) {
        ICaptionText captionText = createCaptionText(useBlocks);
        captionText.setDocumentBullet(bullet);
        captionText.setText(text);
        return captionText;
    }// end of createCaptionText method

    /**
     * Base plain-text factory, used by both plain-text variants below.
     */
    protected IPlainText createPlainText(final boolean useBlocks) {
        return new PlainText(useBlocks, getReportLayoutSettings());
    }// end of createPlainText method

    protected IPlainText createPlainText(final boolean useBlocks, final String text) {
        IPlainText plainText = createPlainText(useBlocks);
        plainText.setText(text);
        return plainText;
    }// end of createPlainText method

    /**
     * Same bullet-then-text order as the caption variant.
     */
    protected IPlainText createPlainText(final boolean useBlocks, final String text, final DocumentBullet bullet) {
        IPlainText plainText = createPlainText(useBlocks);
        plainText.setDocumentBullet(bullet);
        plainText.setText(text);
        return plainText;
    }// end of createPlainText method

    /**
     * Base definition-text factory, used by both definition variants below.
     */
    protected IDefinitionText createDefinitionText(final boolean useBlocks) {
        return new DefinitionText(useBlocks, getReportLayoutSettings());
    }// end of createDefinitionText method

    protected IDefinitionText createDefinitionText(final boolean useBlocks, final String text) {
        IDefinitionText definitionText = createDefinitionText(useBlocks);
        definitionText.setText(text);
        return definitionText;
    }// end of createDefinitionText method

    /**
     * Same bullet-then-text order as the other bullet variants.
     */
    protected IDefinitionText createDefinitionText(final boolean useBlocks, final String text, final DocumentBullet bullet) {
        IDefinitionText definitionText = createDefinitionText(useBlocks);
        definitionText.setDocumentBullet(bullet);
        definitionText.setText(text);
        return definitionText;
    }// end of createDefinitionText method

    /**
     * Base source-code factory, used by both source-code variants below.
     */
    protected ISourceCodeText createSourceCodeText(final boolean useBlocks) {
        return new SourceCodeText(useBlocks, getReportLayoutSettings());
    }// end of createSourceCodeText method

    protected ISourceCodeText createSourceCodeText(final boolean useBlocks, final String text) {
        ISourceCodeText sourceCodeText = createSourceCodeText(useBlocks);
        sourceCodeText.setText(text);
        return sourceCodeText;
    }// end of createSourceCodeText method

    /**
     * Same bullet-then-text order as the other bullet variants.
     */
    protected ISourceCodeText createSourceCodeText(final boolean useBlocks, final String text, final DocumentBullet bullet) {
        ISourceCodeText sourceCodeText = createSourceCodeText(useBlocks);
        sourceCodeText.setDocumentBullet(bullet);
        sourceCodeText.setText(text);
        return sourceCodeText;
    }// end of createSourceCodeText method

    /**
     * Base subheader factory, used by both subheader variants below.
     */
    protected ISubheaderText createSubheaderText(final boolean useBlocks) {
        return new SubheaderText(useBlocks, getReportLayoutSettings());
    }// end of createSubheaderText method

    protected ISubheaderText createSubheaderText(final boolean useBlocks, final String text) {
        ISubheaderText subHeaderText = createSubheaderText(useBlocks);
        subHeaderText.setText(text);
        return subHeaderText;
    }// end of createSubheaderText method

    /**
     * Same bullet-then-text order as the other bullet variants.
     */
    protected ISubheaderText createSubheaderText(final boolean useBlocks, final String text, final DocumentBullet bullet) {
        ISubheaderText subHeaderText = createSubheaderText(useBlocks);
        subHeaderText.setDocumentBullet(bullet);
        subHeaderText.setText(text);
        return subHeaderText;
    }// end of createSubheaderText method

    /**
     * Base table-of-contents factory, used by both TOC variants below.
     */
    protected ITOCText createTOCText(final boolean useBlocks) {
        return new TOCText(useBlocks, getReportLayoutSettings());
    }// end of createTOCText method

    protected ITOCText createTOCText(final boolean useBlocks, final String text) {
        ITOCText tocText = createTOCText(useBlocks);
        tocText.setText(text);
        return tocText;
    }// end of createTOCText method

    /**
     * Same bullet-then-text order as the other bullet variants.
     */
    protected ITOCText createTOCText(final boolean useBlocks, final String text, final DocumentBullet bullet) {
        ITOCText tocText = createTOCText(useBlocks);
        tocText.setDocumentBullet(bullet);
        tocText.setText(text);
        return tocText;
    }// end of createTOCText method

    /**
     * Every base create method reads the settings through this accessor rather than the field, so
     * a subclass override changes the settings given to all new elements.
     */
    protected ReportLayoutSettings getReportLayoutSettings() {
        return reportLayoutSettings;
    }// end of getReportLayoutSettings method

    protected void setReportLayoutSettings(final ReportLayoutSettings reportLayoutSettings) {
        this.reportLayoutSettings = reportLayoutSettings;
    }// end of setReportLayoutSettings method

    /**
     * Accessors for the block flag.
     */
    protected boolean isXslFoBlockFlag() {
        return xslFoBlockFlag;
    }// end of isXslFoBlockFlag method

    protected void setXslFoBlockFlag(final boolean xslFoBlockFlag) {
        this.xslFoBlockFlag = xslFoBlockFlag;
    }// end of setXslFoBlockFlag method

}// end of class
