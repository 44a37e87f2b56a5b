/*
 * A single shared factory that builds XSL-FO report output: a document, a text element of one of
 * six kinds, or a space element. Each built object receives the ReportLayoutSettings passed into
 * that call, so the factory itself keeps no settings and holds no state besides its own instance.
 * The createText overloads make a new TextCreator for every call and hand the work to the matching
 * TextCreator method, chosen by comparing the DocumentTextType against each of the six constants
 * in turn.
 */
package com.ibm.etools.msg.reporting.infrastructure.document.output.common;

import com.ibm.etools.msg.reporting.infrastructure.beans.ReportLayoutSettings;
import com.ibm.etools.msg.reporting.infrastructure.document.common.DocumentBullet;
import com.ibm.etools.msg.reporting.infrastructure.document.common.DocumentTextType;
import com.ibm.etools.msg.reporting.infrastructure.document.output.elements.IDocument;
import com.ibm.etools.msg.reporting.infrastructure.document.output.elements.ISpace;
import com.ibm.etools.msg.reporting.infrastructure.document.output.elements.IText;
import com.ibm.etools.msg.reporting.infrastructure.document.output.xslfo.document.Space;
import com.ibm.etools.msg.reporting.infrastructure.document.output.xslfo.document.XslFoDocument;

public class DocumentFactory {

    static final String         COPYRIGHT   = "Example Vendor Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n \u00a9 Copyright Example Vendor Inc. 2009, 2011."; //$NON-NLS-1$

    /**
     * Stays null until the first call to getInstance; it is read and written only inside that
     * synchronized method.
     */
    private static DocumentFactory   INSTANCE    = null;

    /**
     * Default constructor
     */
    private DocumentFactory() {

    }// end of constructor

    /**
     * Synchronized method to receive instance of the class
     * 
     * @return instance of the class
     */
    public static synchronized DocumentFactory getInstance() {
        // getInstance locks on the class, so two threads calling it at the same time still produce
        // one shared instance.
        if (INSTANCE == null) {
            INSTANCE = new DocumentFactory();
        }

        return INSTANCE;
    }// end of getInstance method

    /**
     * Each call builds a new document that keeps the settings it was given; nothing is cached
     * between calls.
     */
    public IDocument createXslFoDocument(final ReportLayoutSettings reportLayoutSettings) {
        return new XslFoDocument(reportLayoutSettings);
    }// end of createXslFoDocument method

    /**
     * Returns an element of the chosen kind with no text set; the protected TextCreator methods
     * can be called here because both classes are in the same package.
     */
    public IText createText(final ReportLayoutSettings reportLayoutSettings, final boolean useBlocks, final DocumentTextType documentTextType) {
        // Stays null when no branch matches, for example when documentTextType is null, so callers
        // must check the result.
        IText text = null;
        // Building a new creator per call means the settings from one call never leak into
        // another.
        TextCreator textCreator = new TextCreator(reportLayoutSettings);
        // The constant is on the left of equals, so a null type falls through every branch and
        // returns null instead of throwing.
        if (DocumentTextType.CAPTION_TEXT.equals(documentTextType)) {
            text = textCreator.createCaptionText(useBlocks);
        } else if (DocumentTextType.DEFINITION_TEXT.equals(documentTextType)) {
            text = textCreator.createDefinitionText(useBlocks);
        } else if (DocumentTextType.PLAIN_TEXT.equals(documentTextType)) {
            text = textCreator.createPlainText(useBlocks);
        } else if (DocumentTextType.SOURCE_CODE_TEXT.equals(documentTextType)) {
            text = textCreator.createSourceCodeText(useBlocks);
        } else if (DocumentTextType.SUBHEADER_TEXT.equals(documentTextType)) {
            text = textCreator.createSubheaderText(useBlocks);
        } else if (DocumentTextType.TOC_TEXT.equals(documentTextType)) {
            text = textCreator.createTOCText(useBlocks);
        }// end of if/else logic

        return text;
    }// end of createText method

    /**
     * Same dispatch as the two-argument form, but the chosen TextCreator method also stores the
     * given string on the new element; an unmatched type still gives null.
     */
    public IText createText(final ReportLayoutSettings reportLayoutSettings, final boolean useBlocks, final DocumentTextType documentTextType, final String text) {
        IText txt = null;
        TextCreator textCreator = new TextCreator(reportLayoutSettings);
        if (DocumentTextType.CAPTION_TEXT.equals(documentTextType)) {
            txt = textCreator.createCaptionText(useBlocks, text);
        } else if (DocumentTextType.DEFINITION_TEXT.equals(documentTextType)) {
            txt = textCreator.createDefinitionText(useBlocks, text);
        } else if (DocumentTextType.PLAIN_TEXT.equals(documentTextType)) {
            txt = textCreator.createPlainText(useBlocks, text);
        } else if (DocumentTextType.SOURCE_CODE_TEXT.equals(documentTextType)) {
            txt = textCreator.createSourceCodeText(useBlocks, text);
        } else if (DocumentTextType.SUBHEADER_TEXT.equals(documentTextType)) {
            txt = textCreator.createSubheaderText(useBlocks, text);
        } else if (DocumentTextType.TOC_TEXT.equals(documentTextType)) {
            txt = textCreator.createTOCText(useBlocks, text);
        }// end of if/else logic

        return txt;
    }// end of createText method

    /**
     * The chosen TextCreator method sets the bullet and then the text on the new element; an
     * unmatched type still gives null.
     */
    public IText createText(final ReportLayoutSettings reportLayoutSettings, final boolean useBlocks, final DocumentTextType documentTextType, final String text, final DocumentBullet bullet) {
        IText txt = null;
        TextCreator textCreator = new TextCreator(reportLayoutSettings);
        if (DocumentTextType.CAPTION_TEXT.equals(documentTextType)) {
            txt = textCreator.createCaptionText(useBlocks, text, bullet);
        } else if (DocumentTextType.DEFINITION_TEXT.equals(documentTextType)) {
            txt = textCreator.createDefinitionText(useBlocks, text, bullet);
        } else if (DocumentTextType.PLAIN_TEXT.equals(documentTextType)) {
            txt = textCreator.createPlainText(useBlocks, text, bullet);
        } else if (DocumentTextType.SOURCE_CODE_TEXT.equals(documentTextType)) {
            txt = textCreator.createSourceCodeText(useBlocks, text, bullet);
        } else if (DocumentTextType.SUBHEADER_TEXT.equals(documentTextType)) {
            txt = textCreator.createSubheaderText(useBlocks, text, bullet);
        } else if (DocumentTextType.TOC_TEXT.equals(documentTextType)) {
            txt = textCreator.createTOCText(useBlocks, text, bullet);
        }// end of if/else logic

        return txt;
    }// end of createText method

    /**
     * Builds a space element from the layout settings alone, leaving its size to the Space
     * constructor.
     */
    public ISpace createSpace(final ReportLayoutSettings reportLayoutSettings) {
        return new Space(reportLayoutSettings);
    }// end of createSpace method

    /**
     * Builds a space element with an explicit amount, passed on unchanged to Space.
     */
    public ISpace createSpace(final ReportLayoutSettings reportLayoutSettings, final float space) {
        return new Space(reportLayoutSettings, space);
    }// end of createSpace method

}// end of class
