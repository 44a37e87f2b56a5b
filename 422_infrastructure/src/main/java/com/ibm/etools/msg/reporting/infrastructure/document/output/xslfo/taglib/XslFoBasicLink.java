package com.ibm.etools.msg.reporting.infrastructure.document.output.xslfo.taglib;

import com.ibm.etools.msg.reporting.infrastructure.document.output.attributes.ITextAttributes;
import com.ibm.etools.msg.reporting.infrastructure.document.output.attributes.TextAttributes;
import com.ibm.etools.msg.reporting.infrastructure.document.output.elements.IDocumentElement;
import com.ibm.etools.msg.reporting.infrastructure.document.output.xslfo.document.TextString;

/**
 * This class represents the most basic contents of a link<br>
 */

public class XslFoBasicLink extends TextAttributes implements IDocumentElement {

	/**
	 * @i18n The message is not translated
	 */
	final static String COPYRIGHT = "Example Vendor Confidential \r\n" //$NON-NLS-1$
			+ " OCO Source Materials \r\n" //$NON-NLS-1$
			+ " 5724-I66 \r\n" //$NON-NLS-1$
			+ " \u00A9 Copyright Example Vendor 2009, 2011."; //$NON-NLS-1$

	/**
	 * Create a basic link tag
	 */
	public XslFoBasicLink() {
		// Leaves every hyperlink attribute at whatever TextAttributes defaults to, so
		// asFormattedString emits only the attributes that are non-null there.
		super();

	}

	/**
	 * Create a basic link tag from the Text attributes
	 * @param textAttributes
	 */
	public XslFoBasicLink(ITextAttributes textAttributes) {
		super();
		// Only the four hyperlink attributes are copied; font, color, spacing and CData settings
		// of the source are not carried into the link.
		setHyperlinkColor(textAttributes.getHyperlinkColor());
		setHyperlinkDecoration(textAttributes.getHyperlinkDecoration());
		setHyperlinkDestination(textAttributes.getHyperlinkDestination());
		// Both destinations are copied even though asFormattedString writes at most one of them,
		// with the internal one taking precedence.
		setHyperlinkExternalDestination(textAttributes.getHyperlinkExternalDestination());
	}

	/**
	 * Create a basic link tag from the arguments.  The method with the String argument is convenient if the caller
	 * is supplying elements in the form of their XML text
	 * @param textAttributes
	 * @param stringElement
	 */
	public XslFoBasicLink(ITextAttributes textAttributes, String stringElement) {
		// The text is added as a TextString element, so on output it is appended exactly as given,
		// which lets callers pass already formatted XML.
		this(textAttributes);
		getElements().add(new TextString(stringElement));

	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.msg.reporting.infrastructure.document.output.elements.IDocumentElement#asFormattedString()
	 */
	public String asFormattedString() {

		// Add the start tag

		StringBuffer outputBuffer = new StringBuffer(50);
		// Attribute values are appended without XML escaping, so a quote or ampersand in a color
		// or destination ends up verbatim in the tag.
		outputBuffer.append("<fo:basic-link"); //$NON-NLS-1$

		// Add attributes
		//

		// Color
		if (getHyperlinkColor() != null) {
			outputBuffer.append(" "); //$NON-NLS-1$
			outputBuffer.append("color=\""); //$NON-NLS-1$
			outputBuffer.append("rgb("); //$NON-NLS-1$
			// The color is wrapped as rgb(...), so it must hold only the inner component list; for
			// example "0,0,255" becomes color="rgb(0,0,255)".
			outputBuffer.append(getHyperlinkColor());
			outputBuffer.append(")"); //$NON-NLS-1$
			outputBuffer.append("\""); //$NON-NLS-1$
		}

		// Decoration
		if (getHyperlinkDecoration() != null) {
			outputBuffer.append(" "); //$NON-NLS-1$
			outputBuffer.append("text-decoration=\""); //$NON-NLS-1$
			outputBuffer.append(getHyperlinkDecoration().toString());
			outputBuffer.append("\""); //$NON-NLS-1$
		}

		// Destination
		if (getHyperlinkDestination() != null) {
			outputBuffer.append(" "); //$NON-NLS-1$
			outputBuffer.append("internal-destination=\""); //$NON-NLS-1$

			// An internal destination wins: when it is non-null, even empty, the external
			// destination is never written.
			outputBuffer.append(getHyperlinkDestination());
			outputBuffer.append("\""); //$NON-NLS-1$
		}

		// External destination
		else if (getHyperlinkExternalDestination() != null) {
			outputBuffer.append(" "); //$NON-NLS-1$
			outputBuffer.append("external-destination=\""); //$NON-NLS-1$

			outputBuffer.append(getHyperlinkExternalDestination());
			outputBuffer.append("\""); //$NON-NLS-1$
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

				// Children are written in list order with no separator; anything that is not an
				// IDocumentElement is skipped silently.
				outputBuffer.append(de.asFormattedString());

			}
		}

		// ----
		// Final tag
		// ----

		outputBuffer.append("</fo:basic-link>"); //$NON-NLS-1$

		return outputBuffer.toString();
	}

}
