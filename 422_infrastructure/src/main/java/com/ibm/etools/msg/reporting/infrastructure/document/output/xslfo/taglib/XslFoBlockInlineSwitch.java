/*
 * Wraps one inner element, built by initialize as either an XslFoBlock or an XslFoInline, and
 * exposes it both as text attributes and as a renderable document element. Each ITextAttributes
 * getter and setter forwards to the attributes field, and asFormattedString forwards to the
 * element field. Both fields hold the same object, so any attribute or child set through this
 * wrapper shows up in the markup it renders. initialize must therefore run before any other call;
 * both constructors do this. The block and inline renderers read different attributes, so some
 * settings change the output of only one of the two modes.
 */
package com.ibm.etools.msg.reporting.infrastructure.document.output.xslfo.taglib;

import com.ibm.etools.msg.reporting.infrastructure.document.common.DocumentAlign;
import com.ibm.etools.msg.reporting.infrastructure.document.common.DocumentFontStyle;
import com.ibm.etools.msg.reporting.infrastructure.document.common.DocumentFontWeight;
import com.ibm.etools.msg.reporting.infrastructure.document.common.DocumentTextDecoration;
import com.ibm.etools.msg.reporting.infrastructure.document.common.DocumentUnit;
import com.ibm.etools.msg.reporting.infrastructure.document.output.attributes.ITextAttributes;
import com.ibm.etools.msg.reporting.infrastructure.document.output.elements.IDocumentElement;

import java.util.Vector;

/**
 * This class represents either an fo:block or an fo:inline tag<br>
 */

public class XslFoBlockInlineSwitch implements ITextAttributes,
		IDocumentElement {

	/**
	 * @i18n The message is not translated
	 */
	final static String COPYRIGHT = "Example Vendor Confidential \r\n" //$NON-NLS-1$
			+ " OCO Source Materials \r\n" //$NON-NLS-1$
			+ " 5724-I66 \r\n" //$NON-NLS-1$
			+ " \u00A9 Copyright Example Vendor 2009, 2011."; //$NON-NLS-1$

	/**
	 * Holds an implementation of ITextAttributes, where the individual
	 * attributes of Inline/Block are housed.<br>
	 * All getters/setters delegate to this object, which is either an
	 * XslFoBlock or an XslFoInline depending on the flag passed to
	 * initialize.
	 */
	private ITextAttributes xslFoBlockInlineAttributes = null;

	/**
	 * holds the Document Element, either XslFoBlock or XslFoInline is placed
	 * here.
	 */
	private IDocumentElement documentElement = null;

	/**
	 * Constructor will create the element as Block
	 */
	public XslFoBlockInlineSwitch() {
		super();

		// The no-argument form always produces the block variant, the same as passing true to the
		// other constructor.
		initialize(true);
	}

	/**
	 * Constructor will create the element as Block or inline.
	 * 
	 * @param block
	 */
	public XslFoBlockInlineSwitch(boolean block) {
		super();

		// true selects an fo:block renderer and false an fo:inline renderer; the mode is fixed
		// here unless a subclass calls initialize again.
		initialize(block);
	}

	/**
	 * The switch element will ensure that the correct properties are reflected
	 * for the block/inline as specified.
	 * 
	 * @param cSwBlock
	 */
	protected void initialize(boolean cSwBlock) {

		// Calling this again replaces the inner object with a fresh one, so any attributes or
		// child elements set before are dropped from later output.
		if (cSwBlock) {

			XslFoBlock block = new XslFoBlock();

			// The same instance goes into both fields on purpose: the setters write to it and
			// asFormattedString reads from it. If the two fields held different objects, attribute
			// changes would not appear in the rendered markup.
			setXslFoBlockInlineAttributes(block);
			setDocumentElement(block);

		} else {

			XslFoInline inline = new XslFoInline();

			setXslFoBlockInlineAttributes(inline);
			setDocumentElement(inline);
		}

	}

	/**
	 * @see com.ibm.etools.msg.reporting.infrastructure.document.output.attributes.ITextAttributes#getColor()
	 */
	public String getColor() {
		// In block mode the rgb(...) color attribute appears only when this is non-null; the
		// inline renderer writes the color attribute every time, wrapping whatever this returns.
		return getXslFoBlockInlineAttributes().getColor();
	}

	/**
	 * @see com.ibm.etools.msg.reporting.infrastructure.document.output.attributes.ITextAttributes#setColor(java.lang.String)
	 */
	public void setColor(String color) {
		getXslFoBlockInlineAttributes().setColor(color);
	}

	/**
	 * @see com.ibm.etools.msg.reporting.infrastructure.document.output.attributes.ITextAttributes#isPageBreak()
	 */
	public boolean isPageBreak() {
		// Only the block renderer reads this, adding break-after="page" when it is true; in inline
		// mode it has no effect on the output.
		return getXslFoBlockInlineAttributes().isPageBreak();
	}

	/**
	 * @see com.ibm.etools.msg.reporting.infrastructure.document.output.attributes.ITextAttributes#setPageBreak(boolean)
	 */
	public void setPageBreak(boolean pageBreak) {
		getXslFoBlockInlineAttributes().setPageBreak(pageBreak);
	}

	/**
	 * @see com.ibm.etools.msg.reporting.infrastructure.document.output.attributes.ITextAttributes#getElements()
	 */
	public Vector<IDocumentElement> getElements() {
		// Returns the inner element's own child list, so elements added to the returned Vector are
		// the ones rendered between the opening and closing tags, in Vector order.
		return getXslFoBlockInlineAttributes().getElements();
	}

	/**
	 * @see com.ibm.etools.msg.reporting.infrastructure.document.output.attributes.ITextAttributes#setElements(java.util.Vector)
	 */
	public void setElements(Vector<IDocumentElement> elements) {
		// Replacing the list changes which children the inner element iterates when rendering;
		// entries that are not IDocumentElement are skipped by both renderers.
		getXslFoBlockInlineAttributes().setElements(elements);
	}

	/**
	 * @see com.ibm.etools.msg.reporting.infrastructure.document.output.attributes.ITextAttributes#getFontFamily()
	 */
	public String getFontFamily() {
		return getXslFoBlockInlineAttributes().getFontFamily();
	}

	/**
	 * @see com.ibm.etools.msg.reporting.infrastructure.document.output.attributes.ITextAttributes#setFontFamily(java.lang.String)
	 */
	public void setFontFamily(String fontFamily) {
		getXslFoBlockInlineAttributes().setFontFamily(fontFamily);
	}

	/**
	 * @see com.ibm.etools.msg.reporting.infrastructure.document.output.attributes.ITextAttributes#getFontSize()
	 */
	public String getFontSize() {
		return getXslFoBlockInlineAttributes().getFontSize();
	}

	/**
	 * @see com.ibm.etools.msg.reporting.infrastructure.document.output.attributes.ITextAttributes#setFontSize(java.lang.String)
	 */
	public void setFontSize(String fontSize) {
		getXslFoBlockInlineAttributes().setFontSize(fontSize);
	}

	/**
	 * @see com.ibm.etools.msg.reporting.infrastructure.document.output.attributes.ITextAttributes#isHyphenate()
	 */
	public boolean isHyphenate() {
		return getXslFoBlockInlineAttributes().isHyphenate();
	}

	/**
	 * @see com.ibm.etools.msg.reporting.infrastructure.document.output.attributes.ITextAttributes#setHyphenate(boolean)
	 */
	public void setHyphenate(boolean hyphenate) {
		getXslFoBlockInlineAttributes().setHyphenate(hyphenate);
	}

	/**
	 * @see com.ibm.etools.msg.reporting.infrastructure.document.output.attributes.ITextAttributes#getHyphenationCharacter()
	 */
	public String getHyphenationCharacter() {
		return getXslFoBlockInlineAttributes().getHyphenationCharacter();
	}

	/**
	 * @see com.ibm.etools.msg.reporting.infrastructure.document.output.attributes.ITextAttributes#setHyphenationCharacter(java.lang.String)
	 */
	public void setHyphenationCharacter(String hyphenationCharacter) {
		getXslFoBlockInlineAttributes().setHyphenationCharacter(
				hyphenationCharacter);
	}

	/**
	 * @see com.ibm.etools.msg.reporting.infrastructure.document.output.attributes.ITextAttributes#isCData()
	 */
	public boolean isCData() {
		// Only the block renderer reads this, and only for ITextString children that are not
		// wrapped in a link; their text is then enclosed in a CDATA section. Inline mode ignores
		// it.
		return getXslFoBlockInlineAttributes().isCData();
	}

	/**
	 * @see com.ibm.etools.msg.reporting.infrastructure.document.output.attributes.ITextAttributes#setCData(boolean)
	 */
	public void setCData(boolean data) {
		getXslFoBlockInlineAttributes().setCData(data);
	}

	/**
	 * @see com.ibm.etools.msg.reporting.infrastructure.document.output.attributes.ITextAttributes#getSpaceAfter()
	 */
	public float getSpaceAfter() {
		// Rendered as Float.toString of this value followed by the space-after unit's string form,
		// for example 6 renders as "6.0" and then the unit text.
		return getXslFoBlockInlineAttributes().getSpaceAfter();
	}

	/**
	 * @see com.ibm.etools.msg.reporting.infrastructure.document.output.attributes.ITextAttributes#setSpaceAfter(float)
	 */
	public void setSpaceAfter(float spaceAfter) {
		getXslFoBlockInlineAttributes().setSpaceAfter(spaceAfter);
	}

	/**
	 * @see com.ibm.etools.msg.reporting.infrastructure.document.output.attributes.ITextAttributes#setDocumentUnitSpaceAfter(com.ibm.etools.msg.reporting.infrastructure.document.common.DocumentUnit)
	 */
	public void setDocumentUnitSpaceAfter(DocumentUnit unit) {
		getXslFoBlockInlineAttributes().setDocumentUnitSpaceAfter(unit);
	}

	/**
	 * @see com.ibm.etools.msg.reporting.infrastructure.document.output.attributes.ITextAttributes#getDocumentUnitSpaceAfter()
	 */
	public DocumentUnit getDocumentUnitSpaceAfter() {
		// Both renderers call toString on this unit unconditionally, so it needs a value before
		// asFormattedString runs.
		return getXslFoBlockInlineAttributes().getDocumentUnitSpaceAfter();
	}

	/**
	 * @see com.ibm.etools.msg.reporting.infrastructure.document.output.attributes.ITextAttributes#getSpaceBefore()
	 */
	public float getSpaceBefore() {
		return getXslFoBlockInlineAttributes().getSpaceBefore();
	}

	/**
	 * @see com.ibm.etools.msg.reporting.infrastructure.document.output.attributes.ITextAttributes#setSpaceBefore(float)
	 */
	public void setSpaceBefore(float spaceBefore) {
		getXslFoBlockInlineAttributes().setSpaceBefore(spaceBefore);
	}

	/**
	 * @see com.ibm.etools.msg.reporting.infrastructure.document.output.attributes.ITextAttributes#setDocumentUnitSpaceBefore(com.ibm.etools.msg.reporting.infrastructure.document.common.DocumentUnit)
	 */
	public void setDocumentUnitSpaceBefore(DocumentUnit unit) {
		getXslFoBlockInlineAttributes().setDocumentUnitSpaceBefore(unit);
	}

	/**
	 * @see com.ibm.etools.msg.reporting.infrastructure.document.output.attributes.ITextAttributes#getDocumentUnitSpaceBefore()
	 */
	public DocumentUnit getDocumentUnitSpaceBefore() {
		// Like the space-after unit, this is concatenated without a null check when the
		// space-before attribute is written.
		return getXslFoBlockInlineAttributes().getDocumentUnitSpaceBefore();
	}

	/**
	 * @see com.ibm.etools.msg.reporting.infrastructure.document.output.attributes.ITextAttributes#isWhiteSpaceCollapse()
	 */
	public boolean isWhiteSpaceCollapse() {
		// Always written as white-space-collapse="true" or "false"; there is no option to leave
		// the attribute out.
		return getXslFoBlockInlineAttributes().isWhiteSpaceCollapse();
	}

	/**
	 * @see com.ibm.etools.msg.reporting.infrastructure.document.output.attributes.ITextAttributes#setWhiteSpaceCollapse(boolean)
	 */
	public void setWhiteSpaceCollapse(boolean whiteSpaceCollapse) {
		getXslFoBlockInlineAttributes().setWhiteSpaceCollapse(
				whiteSpaceCollapse);
	}

	/**
	 * @see com.ibm.etools.msg.reporting.infrastructure.document.output.attributes.ITextAttributes#getDocumentAlign()
	 */
	public DocumentAlign getDocumentAlign() {
		// text-align is written only when this is non-null, in both modes.
		return getXslFoBlockInlineAttributes().getDocumentAlign();
	}

	/**
	 * @see com.ibm.etools.msg.reporting.infrastructure.document.output.attributes.ITextAttributes#setDocumentAlign(com.ibm.etools.msg.reporting.infrastructure.document.common.DocumentAlign)
	 */
	public void setDocumentAlign(DocumentAlign align) {
		getXslFoBlockInlineAttributes().setDocumentAlign(align);
	}

	/**
	 * @see com.ibm.etools.msg.reporting.infrastructure.document.output.attributes.ITextAttributes#getIndentMarginLeft()
	 */
	public float getIndentMarginLeft() {
		// The renderers do not write this value alone: margin-left is the sum of the margin and
		// this indent, so a margin of 10 and an indent of 5 render as "15.0" followed by the
		// margin-left unit.
		return getXslFoBlockInlineAttributes().getIndentMarginLeft();
	}

	/**
	 * @see com.ibm.etools.msg.reporting.infrastructure.document.output.attributes.ITextAttributes#setIndentMarginLeft(float)
	 */
	public void setIndentMarginLeft(float indentMarginLeft) {
		getXslFoBlockInlineAttributes().setIndentMarginLeft(indentMarginLeft);
	}

	/**
	 * @see com.ibm.etools.msg.reporting.infrastructure.document.output.attributes.ITextAttributes#incrementIndentMarginLeft(float)
	 */
	public void incrementIndentMarginLeft(float value) {
		// Any change made here feeds into the same summed margin-left value described above.
		getXslFoBlockInlineAttributes().incrementIndentMarginLeft(value);
	}

	/**
	 * @see com.ibm.etools.msg.reporting.infrastructure.document.output.attributes.ITextAttributes#getDocumentFontStyle()
	 */
	public DocumentFontStyle getDocumentFontStyle() {
		return getXslFoBlockInlineAttributes().getDocumentFontStyle();
	}

	/**
	 * @see com.ibm.etools.msg.reporting.infrastructure.document.output.attributes.ITextAttributes#setDocumentFontStyle(com.ibm.etools.msg.reporting.infrastructure.document.common.DocumentFontStyle)
	 */
	public void setDocumentFontStyle(DocumentFontStyle fontStyle) {
		getXslFoBlockInlineAttributes().setDocumentFontStyle(fontStyle);
	}

	/**
	 * @see com.ibm.etools.msg.reporting.infrastructure.document.output.attributes.ITextAttributes#getDocumentFontWeight()
	 */
	public DocumentFontWeight getDocumentFontWeight() {
		return getXslFoBlockInlineAttributes().getDocumentFontWeight();
	}

	/**
	 * @see com.ibm.etools.msg.reporting.infrastructure.document.output.attributes.ITextAttributes#setDocumentFontWeight(com.ibm.etools.msg.reporting.infrastructure.document.common.DocumentFontWeight)
	 */
	public void setDocumentFontWeight(DocumentFontWeight fontWeight) {
		getXslFoBlockInlineAttributes().setDocumentFontWeight(fontWeight);
	}

	/**
	 * @see com.ibm.etools.msg.reporting.infrastructure.document.output.attributes.ITextAttributes#getDocumentUnitMarginLeft()
	 */
	public DocumentUnit getDocumentUnitMarginLeft() {
		// This unit is appended after the summed margin and indent, so the two values are taken to
		// be in this one unit.
		return getXslFoBlockInlineAttributes().getDocumentUnitMarginLeft();
	}

	/**
	 * @see com.ibm.etools.msg.reporting.infrastructure.document.output.attributes.ITextAttributes#setDocumentUnitMarginLeft(com.ibm.etools.msg.reporting.infrastructure.document.common.DocumentUnit)
	 */
	public void setDocumentUnitMarginLeft(DocumentUnit unit) {
		getXslFoBlockInlineAttributes().setDocumentUnitMarginLeft(unit);

	}

	/**
	 * @see com.ibm.etools.msg.reporting.infrastructure.document.output.attributes.ITextAttributes#setDocumentUnit(com.ibm.etools.msg.reporting.infrastructure.document.common.DocumentUnit)
	 */
	public void setDocumentUnit(DocumentUnit unit) {
		getXslFoBlockInlineAttributes().setDocumentUnit(unit);
	}

	/**
	 * @see com.ibm.etools.msg.reporting.infrastructure.document.output.attributes.ITextAttributes#getMarginLeft()
	 */
	public float getMarginLeft() {
		return getXslFoBlockInlineAttributes().getMarginLeft();
	}

	/**
	 * @see com.ibm.etools.msg.reporting.infrastructure.document.output.attributes.ITextAttributes#setMarginLeft(float)
	 */
	public void setMarginLeft(float marginLeft) {
		getXslFoBlockInlineAttributes().setMarginLeft(marginLeft);
	}

	/**
	 * @see com.ibm.etools.msg.reporting.infrastructure.document.output.attributes.ITextAttributes#getId()
	 */
	public String getId() {
		// Only the block renderer writes an id attribute; in inline mode a value set here is kept
		// but not rendered.
		return getXslFoBlockInlineAttributes().getId();
	}

	/**
	 * @see com.ibm.etools.msg.reporting.infrastructure.document.output.attributes.ITextAttributes#setId(java.lang.String)
	 */
	public void setId(String id) {
		getXslFoBlockInlineAttributes().setId(id);
	}

	/**
	 * @see com.ibm.etools.msg.reporting.infrastructure.document.output.attributes.ITextAttributes#getHyperlinkColor()
	 */
	public String getHyperlinkColor() {
		// Not used by the block or inline tag itself; it is copied into the fo:basic-link that
		// wraps linked content and rendered there as rgb(...).
		return getXslFoBlockInlineAttributes().getHyperlinkColor();
	}

	/**
	 * @see com.ibm.etools.msg.reporting.infrastructure.document.output.attributes.ITextAttributes#setHyperlinkColor(java.lang.String)
	 */
	public void setHyperlinkColor(String hyperlinkColor) {
		getXslFoBlockInlineAttributes().setHyperlinkColor(hyperlinkColor);
	}

	/**
	 * @see com.ibm.etools.msg.reporting.infrastructure.document.output.attributes.ITextAttributes#getHyperlinkDecoration()
	 */
	public DocumentTextDecoration getHyperlinkDecoration() {
		// Like the hyperlink color, this is copied into the wrapping fo:basic-link and rendered
		// there as text-decoration when it is non-null.
		return getXslFoBlockInlineAttributes().getHyperlinkDecoration();
	}

	/**
	 * @see com.ibm.etools.msg.reporting.infrastructure.document.output.attributes.ITextAttributes#setHyperlinkDecoration(com.ibm.etools.msg.reporting.infrastructure.document.common.DocumentTextDecoration)
	 */
	public void setHyperlinkDecoration(
			DocumentTextDecoration hyperlinkDecoration) {
		getXslFoBlockInlineAttributes().setHyperlinkDecoration(
				hyperlinkDecoration);
	}

	/**
	 * @see com.ibm.etools.msg.reporting.infrastructure.document.output.attributes.ITextAttributes#getHyperlinkDestination()
	 */
	public String getHyperlinkDestination() {
		// When non-empty, every ITextString child is wrapped in an fo:basic-link, and other
		// children are wrapped only if their markup contains "<ri:heading>". In block mode this
		// takes precedence over the external destination.
		return getXslFoBlockInlineAttributes().getHyperlinkDestination();
	}

	/**
	 * @see com.ibm.etools.msg.reporting.infrastructure.document.output.attributes.ITextAttributes#setHyperlinkDestination(java.lang.String)
	 */
	public void setHyperlinkDestination(String hyperlinkDestination) {
		getXslFoBlockInlineAttributes().setHyperlinkDestination(
				hyperlinkDestination);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.msg.reporting.infrastructure.document.output.attributes.ITextAttributes#getHyperlinkExternalDestination()
	 */
	public String getHyperlinkExternalDestination() {
		// Only the block renderer reads this, and only when the internal destination is null or
		// empty; in inline mode an external link is never produced.
		return getXslFoBlockInlineAttributes().getHyperlinkExternalDestination();
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.msg.reporting.infrastructure.document.output.attributes.ITextAttributes#setHyperlinkExternalDestination(java.lang.String)
	 */
	public void setHyperlinkExternalDestination(String hyperlinkExternalDestination) {
		// Setting both destinations has no combined effect: the basic-link writes
		// internal-destination when it has one and external-destination only otherwise.
		getXslFoBlockInlineAttributes().setHyperlinkExternalDestination(hyperlinkExternalDestination);
		
	}
	
	/**
	 * Generate a formatted String for this <fo:block/> or fo:inline element
	 * depending on the definition of the cSwBlock in this instance
	 * 
	 * @return String containing formatted xml
	 */

	public String asFormattedString() {

		// ----
		// Call the local element

		return getDocumentElement().asFormattedString();

	}

	/**
	 * @return the documentElement
	 */
	protected IDocumentElement getDocumentElement() {
		// Null until initialize has run, so asFormattedString depends on the constructor having
		// called it.
		return documentElement;
	}

	/**
	 * @param documentElement the documentElement to set
	 */
	protected void setDocumentElement(IDocumentElement documentElement) {
		this.documentElement = documentElement;
	}

	/**
	 * @return the xslFoBlockInlineAttributes
	 */
	protected ITextAttributes getXslFoBlockInlineAttributes() {
		// Every attribute accessor in this class goes through this getter; before initialize it
		// returns null and each accessor would fail on it.
		return xslFoBlockInlineAttributes;
	}

	/**
	 * @param xslFoBlockInlineAttributes the xslFoBlockInlineAttributes to set
	 */
	protected void setXslFoBlockInlineAttributes(
			ITextAttributes xslFoBlockInlineAttributes) {
		// Used by initialize together with setDocumentElement; setting only one of the two would
		// leave the accessors and the renderer pointing at different objects.
		this.xslFoBlockInlineAttributes = xslFoBlockInlineAttributes;
	}

}
