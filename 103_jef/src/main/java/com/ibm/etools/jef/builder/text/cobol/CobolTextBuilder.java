package com.ibm.etools.jef.builder.text.cobol;

import com.ibm.etools.jef.builder.text.TextBuilder;
import com.ibm.etools.jef.builder.text.TextSectionBuilder;

import java.util.Vector;

/**
 * Java Emitter Template text builder, for COBOL. 
 */
public class CobolTextBuilder extends TextBuilder {
	
	public static final String copyright = "(c) Copyright Sample Vendor Ltd 2002, 2003, 2004."; //$NON-NLS-1$

	/**
	 * Constructor for CobolTextBuilder.
	 * @param builderName the name of the builder, which will be used both as the name 
	 * of the file and the class name.
	 * @param packageName the name of the Java "package" for the generated Java class
	 * @param translationSpecification the name of the translation specification for export 
	 * of the builder's output.
	 */
	
	public CobolTextBuilder(String builderName, String packageName, String translationSpecification) {
		// The superclass sections are replaced below with COBOL ones, so every built-in section
		// formats fixed-format lines.
		super(builderName, packageName, translationSpecification);

		// special treatment of those specific sections
		topTextSection = new CobolTextSectionBuilder(CobolTextBuilder.this, TOP);
		// The bottom section gets the same COBOL formatting as the top section.
		bottomTextSection = new CobolTextSectionBuilder(CobolTextBuilder.this, BOTTOM);
		defaultTextSection = new CobolTextSectionBuilder(CobolTextBuilder.this, DEFAULT);

		// The list is rebuilt so it holds only the COBOL default section, not the one the
		// superclass created.
		currentTextSection = defaultTextSection;
		sectionBuilderList = new Vector<TextSectionBuilder>();
		// The default section is the first entry and the current insertion target.
		sectionBuilderList.addElement(currentTextSection);
	}

	/**
	 * Method getDisplayName returns the display name of the builder.
	 */

	public String getDisplayName() {
		return "Cobol file"; //$NON-NLS-1$
	}

	/**
	 * @see com.ibm.etools.jef.builder.text.TextBuilder#addSection(TextSectionBuilder)
	 */

	public final void addSection(TextSectionBuilder section) {
		// only COBOL section builders are added
		if(section instanceof CobolTextSectionBuilder) {
			// A section of any other type is silently dropped, which keeps the casts in the
			// comment methods valid for added sections.
			super.addSection(section);
		}
	}

	/**
	 * Writes the specified text to the top section of the file being built,
	 * as COBOL comment lines no longer than the COBOL line length.
	 * 
	 * @param comment the information to be inserted in the top 
	 * section of the file being build in the form of COBOL comments.
	 */

	public final void _top_comment(String comment) {
		((CobolTextSectionBuilder) topTextSection)._comment(comment);
	}
	/**
	 * Writes the specified text to the current section of the file being built,
	 * as COBOL comment lines no longer than the COBOL line length.
	 * 
	 * @param comment the information to be inserted in the current section of the file being build
	 *          in the form of COBOL comments.
	 */
	public final void _comment(String comment) {
		((CobolTextSectionBuilder) currentTextSection)._comment(comment);
	}
	/**
	 * Writes the specified text to the bottom section of the file being built,
	 * as COBOL comment lines no longer than the COBOL line length.
	 * 
	 * @param comment the information to be inserted in the bottom section of the file
	 *          being build in the form of COBOL comments.
	 */
	public final void _bottom_comment(String comment) {
		((CobolTextSectionBuilder) bottomTextSection)._comment(comment);
	}
}
