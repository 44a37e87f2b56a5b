package com.ibm.etools.msg.reporting.infrastructure.document.output.attributes;

import com.ibm.etools.msg.reporting.infrastructure.document.common.DocumentAlign;
import com.ibm.etools.msg.reporting.infrastructure.document.common.DocumentFontStyle;
import com.ibm.etools.msg.reporting.infrastructure.document.common.DocumentFontWeight;
import com.ibm.etools.msg.reporting.infrastructure.document.common.DocumentTextDecoration;
import com.ibm.etools.msg.reporting.infrastructure.document.common.DocumentUnit;
import com.ibm.etools.msg.reporting.infrastructure.document.output.elements.IDocumentElement;

import java.util.Vector;

/**
 * Mutable holder of text formatting for one output element; every field starts at the default
 * shown and nothing is checked on set except the hyphenation character.
 */
public class TextAttributes implements ITextAttributes {

    static final String         COPYRIGHT                                    = "Example Vendor Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n \u00a9 Copyright Example Vendor Inc. 2009, 2011."; //$NON-NLS-1$

    /**
     * Null font, weight, style, size, colour and alignment mean the value was never set, so
     * readers must handle null rather than assume a default.
     */
    private String              fontFamily                                   = null;

    private DocumentFontWeight  documentFontWeight                           = null;

    private DocumentFontStyle   documentFontStyle                            = null;

    private String              fontSize                                     = null;

    private String              color                                        = null;

    private boolean             pageBreak                                    = false;

    /**
     * Spacing and margin values are plain numbers whose meaning depends on the matching
     * DocumentUnit field; changing a value without its unit changes the rendered size.
     */
    private float               spaceBefore                                  = 0;

    private DocumentUnit        documentUnitSpaceBefore                      = DocumentUnit.MILLIMETER;

    private float               spaceAfter                                   = 0;

    private DocumentUnit        documentUnitSpaceAfter                       = DocumentUnit.MILLIMETER;

    private float               marginLeft                                   = 0;

    /**
     * Kept apart from marginLeft so nested content can add indentation step by step without losing
     * the base margin.
     */
    private float               indentMarginLeft                             = 0;

    private DocumentUnit        documentUnitMarginLeft                       = DocumentUnit.MILLIMETER;

    private boolean             whiteSpaceCollapse                           = false;

    private boolean             hyphenate                                    = false;

    private String              hyphenationCharacter                         = null;

    /**
     * Starts true, so text is treated as CDATA unless a caller turns it off.
     */
    private boolean             cData                                        = true;

    private DocumentAlign       documentAlign                                = null;

    private String			  	id											 = null;

    /**
     * Hyperlink colour is a comma-separated component string, not a named colour; the default is
     * used until a caller replaces it.
     */
    private String 				hyperlinkColor								 = "0, 0, 250";//$NON-NLS-1$
    
    private DocumentTextDecoration hyperlinkDecoration						 = DocumentTextDecoration.UNDERLINE;
    
    private String				hyperlinkDestination						 = null;
    
    private String				hyperlinkExternalDestination				 = null;
    
    /**
     * The getter hands out this live Vector, so callers adding to it change this object;
     * setElements replaces it, and a null passed there will be returned as is.
     */
    private Vector<IDocumentElement> elements                                = new Vector<IDocumentElement>(1);

    /**
     * Default contructor
     */
    public TextAttributes() {
    }// end of constructor

    public String getColor() {
        return color;
    }// end of getColor method

    public void setColor(final String color) {
        this.color = color;
    }// end of setColor method

    /**
     * @return the pageBreak
     */
    public boolean isPageBreak() {
        return pageBreak;
    }// end of isPageBreak method

    /**
     * @param pageBreak
     *            the pageBreak to set
     */
    public void setPageBreak(final boolean pageBreak) {
        this.pageBreak = pageBreak;
    }// end of setPageBreak method

    public Vector<IDocumentElement> getElements() {
        return elements;
    }// end of getElements method

    /**
     * Stores the caller's Vector itself, so later changes the caller makes to it show up here.
     */
    public void setElements(Vector<IDocumentElement> elements) {
        this.elements = elements;
    }// end of setElements method

    public String getFontFamily() {
        return fontFamily;
    }// end of getFontFamily method

    public void setFontFamily(String fontFamily) {
        this.fontFamily = fontFamily;
    }// end of setFontFamily method

    public String getFontSize() {
        return fontSize;
    }// end of getFontSize method

    public void setFontSize(String fontSize) {
        this.fontSize = fontSize;
    }// end of setFontSize method

    public boolean isHyphenate() {
        return hyphenate;
    }// end of isHyphenate method

    public void setHyphenate(boolean hyphenate) {
        this.hyphenate = hyphenate;
    }// end of setHyphenate method

    public String getHyphenationCharacter() {
        return hyphenationCharacter;
    }// end of getHyphenationCharacter method

    /*
     * Only a single character is accepted; anything else clears the value.
     */
    public void setHyphenationCharacter(String hyphenationCharacter) {
        // Null, empty and multi-character strings all fall through to the else branch, so a bad
        // value silently clears any character set before instead of being rejected.
        if (hyphenationCharacter != null && hyphenationCharacter.length() == 1) {
            this.hyphenationCharacter = hyphenationCharacter;
        } else {
            this.hyphenationCharacter = null;
        }
    }// end of setHyphenationCharacter method

    public boolean isCData() {
        return cData;
    }// end of isCData method

    public void setCData(boolean data) {
        cData = data;
    }// end of setCData method

    public float getSpaceAfter() {
        return spaceAfter;
    }// end of getSpaceAfter method

    public void setSpaceAfter(float spaceAfter) {
        this.spaceAfter = spaceAfter;
    }// end of setSpaceAfter method

    public void setDocumentUnitSpaceAfter(DocumentUnit documentUnit) {
        documentUnitSpaceAfter = documentUnit;
    }// end of setDocumentUnitSpaceAfter method

    public DocumentUnit getDocumentUnitSpaceAfter() {
        return documentUnitSpaceAfter;
    }// end of getDocumentUnitSpaceAfter method

    public float getSpaceBefore() {
        return spaceBefore;
    }// end of getSpaceBefore method

    public void setSpaceBefore(float spaceBefore) {
        this.spaceBefore = spaceBefore;
    }// end of setSpaceBefore method

    public void setDocumentUnitSpaceBefore(DocumentUnit documentUnit) {
        documentUnitSpaceBefore = documentUnit;
    }// end of setDocumentUnitSpaceBefore method

    public DocumentUnit getDocumentUnitSpaceBefore() {
        return documentUnitSpaceBefore;
    }// end of getDocumentUnitSpaceBefore method

    public boolean isWhiteSpaceCollapse() {
        return whiteSpaceCollapse;
    }// end of isWhiteSpaceCollapse method

    public void setWhiteSpaceCollapse(boolean whiteSpaceCollapse) {
        this.whiteSpaceCollapse = whiteSpaceCollapse;
    }// end of setWhiteSpaceCollapse method

    public DocumentAlign getDocumentAlign() {
        return documentAlign;
    }// end of getDocumentAlign method

    public void setDocumentAlign(DocumentAlign documentAlign) {
        this.documentAlign = documentAlign;
    }// end of setDocumentAlign method

    public float getIndentMarginLeft() {
        return indentMarginLeft;
    }// end of getIndentMarginLeft method

    public void setIndentMarginLeft(float indentMarginLeft) {
        this.indentMarginLeft = indentMarginLeft;
    }// end of setIndentMarginLeft method

    /**
     * Adds to the current indent rather than replacing it; for example, 5 then 3 gives 8. The unit
     * stays documentUnitMarginLeft, so mixing units across calls is not converted.
     */
    public void incrementIndentMarginLeft(float indentMarginLeft) {
        this.indentMarginLeft += indentMarginLeft;
    }// end of incrementIndentMarginLeft method

    public DocumentFontStyle getDocumentFontStyle() {
        return documentFontStyle;
    }// end of getDocumentFontStyle method

    public void setDocumentFontStyle(DocumentFontStyle documentFontStyle) {
        this.documentFontStyle = documentFontStyle;
    }// end of setDocumentFontStyle method

    public DocumentFontWeight getDocumentFontWeight() {
        return documentFontWeight;
    }// end of getDocumentFontWeight method

    public void setDocumentFontWeight(DocumentFontWeight documentFontWeight) {
        this.documentFontWeight = documentFontWeight;
    }// end of setDocumentFontWeight method

    public DocumentUnit getDocumentUnitMarginLeft() {
        return documentUnitMarginLeft;
    }// end of getDocumentUnitMarginLeft method

    /**
     * Same effect as setDocumentUnit below; both write documentUnitMarginLeft.
     */
    public void setDocumentUnitMarginLeft(DocumentUnit documentUnit) {
        documentUnitMarginLeft = documentUnit;
    }// end of setDocumentUnitMarginLeft method

    /*
     * Sets the unit used for the left margin.
     */
    public void setDocumentUnit(DocumentUnit documentUnit) {
        // Despite the general name, only the left-margin unit changes; the space-before and
        // space-after units keep their own values.
        documentUnitMarginLeft = documentUnit;
    }// end of setDocumentUnit method

    public float getMarginLeft() {
        return marginLeft;
    }// end of getMarginLeft method

    public void setMarginLeft(float marginLeft) {
        this.marginLeft = marginLeft;
    }// end of setMarginLeft method
    
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getHyperlinkColor() {
		return hyperlinkColor;
	}

	public void setHyperlinkColor(String hyperlinkColor) {
		this.hyperlinkColor = hyperlinkColor;
	}

	public DocumentTextDecoration getHyperlinkDecoration() {
		return hyperlinkDecoration;
	}

	public void setHyperlinkDecoration(DocumentTextDecoration hyperlinkDecoration) {
		this.hyperlinkDecoration = hyperlinkDecoration;
	}

	public String getHyperlinkDestination() {
		return hyperlinkDestination;
	}

	public void setHyperlinkDestination(String hyperlinkDestination) {
		this.hyperlinkDestination = hyperlinkDestination;
	}

	public String getHyperlinkExternalDestination() {
		return hyperlinkExternalDestination;
	}

	public void setHyperlinkExternalDestination(String hyperlinkExternalDestination) {
		this.hyperlinkExternalDestination = hyperlinkExternalDestination;
	}
}// end of class
