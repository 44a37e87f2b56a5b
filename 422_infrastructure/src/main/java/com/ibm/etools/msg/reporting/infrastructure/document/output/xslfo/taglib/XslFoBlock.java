package com.ibm.etools.msg.reporting.infrastructure.document.output.xslfo.taglib;

import com.ibm.etools.msg.reporting.infrastructure.document.output.attributes.TextAttributes;
import com.ibm.etools.msg.reporting.infrastructure.document.output.elements.IDocumentElement;
import com.ibm.etools.msg.reporting.infrastructure.document.output.elements.ITextString;

/**
 * This class represents an fo:block tag<br>
 */

public class XslFoBlock extends TextAttributes implements IDocumentElement {

	/**
	 * @i18n The message is not translated
	 */
	final static String COPYRIGHT = "Example Vendor Confidential \r\n" //$NON-NLS-1$
			+ " OCO Source Materials \r\n" //$NON-NLS-1$
			+ " 5724-I66 \r\n" //$NON-NLS-1$
			+ " \u00A9 Copyright Example Vendor 2009, 2011."; //$NON-NLS-1$

	/**
	 * Generate a formatted String for this <fo:block/> element
	 * 
	 * @return String containing formatted xml
	 */

	public String asFormattedString() {

		// Add the start tag

		StringBuffer outputBuffer = new StringBuffer(50);
		// Unlike the link tag, several attributes here are always written, so their unit getters
		// must not return null or this method throws.
		outputBuffer.append("<fo:block"); //$NON-NLS-1$

		// Add the attributes
		//

		// Font Family
		if (getFontFamily() != null) {
			outputBuffer.append(" "); //$NON-NLS-1$
			outputBuffer.append("font-family=\""); //$NON-NLS-1$
			outputBuffer.append(getFontFamily());
			outputBuffer.append("\""); //$NON-NLS-1$
		}

		// Font Weight
		if (getDocumentFontWeight() != null) {
			outputBuffer.append(" "); //$NON-NLS-1$
			outputBuffer.append("font-weight=\""); //$NON-NLS-1$
			outputBuffer.append(getDocumentFontWeight().toString());
			outputBuffer.append("\""); //$NON-NLS-1$
		}

		// Font Style
		if (getDocumentFontStyle() != null) {
			outputBuffer.append(" "); //$NON-NLS-1$
			outputBuffer.append("font-style=\""); //$NON-NLS-1$
			outputBuffer.append(getDocumentFontStyle().toString());
			outputBuffer.append("\""); //$NON-NLS-1$
		}

		// Font Size
		if (getFontSize() != null) {
			outputBuffer.append(" "); //$NON-NLS-1$
			outputBuffer.append("font-size=\""); //$NON-NLS-1$
			// The font size is written as stored, so it must already carry its unit, for example
			// "10pt".
			outputBuffer.append(getFontSize());
			outputBuffer.append("\""); //$NON-NLS-1$
		}

		// Color
		if (getColor() != null) {
			outputBuffer.append(" "); //$NON-NLS-1$
			outputBuffer.append("color=\""); //$NON-NLS-1$
			outputBuffer.append("rgb("); //$NON-NLS-1$
			outputBuffer.append(getColor());
			outputBuffer.append(")"); //$NON-NLS-1$
			outputBuffer.append("\""); //$NON-NLS-1$
		}

		// Space Before
		outputBuffer.append(" "); //$NON-NLS-1$
		outputBuffer.append("space-before=\""); //$NON-NLS-1$
		// Value and unit are concatenated directly; a space-before of 6.0 in points gives
		// space-before="6.0pt", assuming the unit prints as "pt".
		outputBuffer.append(Float.toString(getSpaceBefore())
				+ getDocumentUnitSpaceBefore().toString());
		outputBuffer.append("\""); //$NON-NLS-1$

		// Space after
		outputBuffer.append(" "); //$NON-NLS-1$
		outputBuffer.append("space-after=\""); //$NON-NLS-1$
		outputBuffer.append(Float.toString(getSpaceAfter())
				+ getDocumentUnitSpaceAfter().toString());
		outputBuffer.append("\""); //$NON-NLS-1$

		// Margin left
		outputBuffer.append(" "); //$NON-NLS-1$
		outputBuffer.append("margin-left=\""); //$NON-NLS-1$
		// The emitted margin is the base margin plus the accumulated indent, both in the
		// margin-left unit; 10 plus 5 gives "15.0" followed by that unit.
		outputBuffer
				.append(Float.toString(getMarginLeft() + getIndentMarginLeft())
						+ getDocumentUnitMarginLeft().toString());
		outputBuffer.append("\""); //$NON-NLS-1$

		// White Space Collapse
		outputBuffer.append(" "); //$NON-NLS-1$
		outputBuffer.append("white-space-collapse=\""); //$NON-NLS-1$
		// Written even when false, so the formatter never falls back to its own default for
		// whitespace handling.
		outputBuffer.append(Boolean.toString(isWhiteSpaceCollapse()));
		outputBuffer.append("\""); //$NON-NLS-1$

		// Text Align
		if (getDocumentAlign() != null) {
			outputBuffer.append(" "); //$NON-NLS-1$
			outputBuffer.append("text-align=\""); //$NON-NLS-1$
			outputBuffer.append(getDocumentAlign().toString());
			outputBuffer.append("\""); //$NON-NLS-1$
		}

		// Block id
		if (getId() != null) {
			outputBuffer.append(" "); //$NON-NLS-1$
			outputBuffer.append("id=\""); //$NON-NLS-1$
			outputBuffer.append(getId());
			outputBuffer.append("\""); //$NON-NLS-1$
		}

		// Hyphenation
		outputBuffer.append(" "); //$NON-NLS-1$
		outputBuffer.append("hyphenate=\""); //$NON-NLS-1$
		outputBuffer.append(Boolean.toString(isHyphenate()));
		outputBuffer.append("\""); //$NON-NLS-1$

		// Hyphenate Character
		if (getHyphenationCharacter() != null) {
			outputBuffer.append(" "); //$NON-NLS-1$
			outputBuffer.append("hyphenation-character=\""); //$NON-NLS-1$
			outputBuffer.append(getHyphenationCharacter());
			outputBuffer.append("\""); //$NON-NLS-1$
		}

		// Apply Pagebreak
		if (isPageBreak()) {
			outputBuffer.append(" "); //$NON-NLS-1$
			// A page break is emitted as break-after, so the new page starts after this block's
			// content, not before it.
			outputBuffer.append("break-after=\"page\""); //$NON-NLS-1$
		}

		// Add the closing tag of the first line
		outputBuffer.append(">"); //$NON-NLS-1$

		// ----
		// Now add the elements
		// ----

		for (Object o : getElements()) {

			// at a minimum all elements are
			// IDocumentElements

			if (o instanceof IDocumentElement) {

				IDocumentElement de = (IDocumentElement) o;

				// ----
				// There are two possible types of
				// element: an ITextString or
				// an IDocumentElement

				if (o instanceof ITextString) {

					// Text is wrapped in a link whenever the block has a non-empty destination; an
					// empty string counts as no link here, unlike in XslFoBasicLink.
					String transforedString = de.asFormattedString();

					// Link
					if (getHyperlinkDestination() != null
							&& getHyperlinkDestination().length() > 0) {

						// When an internal destination
						// is specified
						// add an XslBasicLink class around
						// the text string

						XslFoBasicLink xslFoBasicLink = new XslFoBasicLink(
								this, transforedString);

						outputBuffer.append(xslFoBasicLink.asFormattedString());
					}
					// Link external
					else if (getHyperlinkExternalDestination() != null
							&& getHyperlinkExternalDestination().length() > 0) {

						// When an external destination
						// is specified
						// add an XslBasicLink class around
						// the text string

						XslFoBasicLink xslFoBasicLink = new XslFoBasicLink(
								this, transforedString);

						outputBuffer.append(xslFoBasicLink.asFormattedString());
					}
					// No link, just a TextString
					else {

						// CDATA wrapping applies only to unlinked text; linked text and non-text
						// children are never wrapped.
						if (isCData()) {
							outputBuffer.append("<![CDATA["); //$NON-NLS-1$
						}

						// The element will handle itself
						outputBuffer.append(transforedString);

						if (isCData()) {
							outputBuffer.append("]]>"); //$NON-NLS-1$
						}
					}
					// Skips the generic element handling below so a text string is never written
					// twice.
					continue;
				}

				// ----
				// All other type of elements

				// Based on the type of element the
				// method asFormattedString()
				// may render the <ri:heading>..</ri......../>
				// information
				String transforedString = de.asFormattedString();

				// Non-text children are linked only when their output contains a heading marker;
				// other elements are written without a link even if a destination is set.
				if (getHyperlinkDestination() != null
						&& getHyperlinkDestination().length() > 0
						&& transforedString.indexOf("<ri:heading>") >= 0) { //$NON-NLS-1$

					// When an internal destination
					// is specified
					// add an XslBasicLink class around
					// the heading information

					XslFoBasicLink xslFoBasicLink = new XslFoBasicLink(this,
							transforedString);

					// The link encloses the whole formatted child, not just the heading part.
					outputBuffer.append(xslFoBasicLink.asFormattedString());
				} else if (getHyperlinkExternalDestination() != null
						&& getHyperlinkExternalDestination().length() > 0
						&& transforedString.indexOf("<ri:heading>") >= 0) { //$NON-NLS-1$

					// When an external destination
					// is specified
					// add an XslBasicLink class around
					// the heading information

					XslFoBasicLink xslFoBasicLink = new XslFoBasicLink(this,
							transforedString);

					outputBuffer.append(xslFoBasicLink.asFormattedString());
				} else {
					// No link, just the element
					outputBuffer.append(transforedString);
				}
			}
		}

		// ----
		// Final tag
		// ----

		outputBuffer.append("</fo:block>"); //$NON-NLS-1$

		return outputBuffer.toString();
	}

}
