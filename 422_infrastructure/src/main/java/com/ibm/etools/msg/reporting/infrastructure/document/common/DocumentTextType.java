package com.ibm.etools.msg.reporting.infrastructure.document.common;

/**
 * Convenient Class used to represent xdita:texttype attribute of a text element. The textType attribute is
 * attribute/value that applies natural language-specific text styles depending upon the text
 * attribute.
 */
public class DocumentTextType {
	// Copyright
	final static String COPYRIGHT = "Example Vendor Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n © Copyright Example Vendor 2009, 2011."; //$NON-NLS-1$

	private final String textType;

	/**
	 * The constructor is private, so the constants below are the only instances and callers may
	 * compare them by reference.
	 */
	private DocumentTextType(String textType) {
		this.textType = textType;
	}

	@Override
	public String toString() {
		// Returns the exact attribute value written into the generated document, so renaming a
		// constant's string changes the output.
		return textType;
	}

	public static final DocumentTextType CAPTION_TEXT = new DocumentTextType("CaptionText"); //$NON-NLS-1$

	public static final DocumentTextType CHAPTER = new DocumentTextType("Chapter"); //$NON-NLS-1$

	public static final DocumentTextType DEFINITION_TEXT = new DocumentTextType("DefinitionText"); //$NON-NLS-1$

	public static final DocumentTextType PLAIN_TEXT = new DocumentTextType("PlainText"); //$NON-NLS-1$

	public static final DocumentTextType SOURCE_CODE_TEXT = new DocumentTextType("SourceCodeText"); //$NON-NLS-1$

	public static final DocumentTextType SUBHEADER_TEXT = new DocumentTextType("SubheaderText"); //$NON-NLS-1$

	public static final DocumentTextType TOC_TEXT = new DocumentTextType("TOCText"); //$NON-NLS-1$

}
