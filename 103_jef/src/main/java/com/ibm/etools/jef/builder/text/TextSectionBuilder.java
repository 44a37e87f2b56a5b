package com.ibm.etools.jef.builder.text;

import com.ibm.etools.jef.engine.Builder;
import com.ibm.etools.jef.engine.Visitor;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Java Emitter Template text section builder.
 * 
 * JET generates Text Section Builder Java classes which use the primitive methods
 * below for output. A JETCompiler generates a Builder class based on a JSP-like
 * tag input file.
 */
public class TextSectionBuilder implements Builder {
	
	public static final String copyright = "(c) Copyright Sample Vendor Ltd 2002, 2003, 2004."; //$NON-NLS-1$

	/**
	 * All text goes through write() into this buffer; getContents() and read() return it as a
	 * string.
	 */
	private StringBuffer stringBuffer = null;
	private String sectionName = null;
	/**
	 * Shared by reference when built from a TextBuilder, so indentation changes made through one
	 * section are seen by every section sharing that context.
	 */
	private IndentationContext indentationContext = null;
	private String updateRule = null;

	public TextSectionBuilder(String sectionName) {
		this.sectionName = sectionName;
		stringBuffer = new StringBuffer();
		indentationContext = new IndentationContext();
		// Default update rule for every new section; setUpdateRule replaces it.
		updateRule = "NUD"; //$NON-NLS-1$
	}

	public TextSectionBuilder(TextBuilder textBuilder, String sectionName) {
		this.sectionName = sectionName;
		stringBuffer = new StringBuffer();
		// Takes the builder's context rather than a copy, so all sections of that builder indent
		// together.
		indentationContext = textBuilder.indentationContext;
		updateRule = "NUD"; //$NON-NLS-1$
	}

	/* --- API --- */

	/**
	 * Primitive similar to "System.out.println();". Appends the current indentation,
	 * the specified text and a line separator to the end of the text in the section builder.
	 * @param text the value to be appended to the end of the text in the section builder
	 */

	public final void __(String text) {
		// Order matters: indentation first, then text, then the separator, so each call yields one
		// complete indented line.
		_indent();
		_append(text);
		_cr();
	}

	/**
	 * Appends the indentation corresponding to the current indentation level
	 * to the end of the text in the section builder.
	 */

	public final void _indent() {
		_append(getIndentation());
	}

	/**
	 * Primitive similar to "System.out.print();". Appends the specified object
	 * to the end of the text in the section builder.
	 * @param text the value to be appended to the end of the text in the section builder
	 */

	public void _append(String text) {
		// Subclasses override this to reshape text, as the COBOL builder does for fixed-format
		// lines.
		write(text);
	}

	/**
	 * Primitive similar to "System.out.print();". Appends a line separator to the
	 * end of the text in the section builder.
	 */
	
	public final void _cr() {
		// Uses the platform separator; CobolTextSectionBuilder relies on the same property to find
		// the start of the current line.
		write(System.getProperty("line.separator")); //$NON-NLS-1$
	}

	/**
	 * Appends the contents of the file with the specified file name
	 * to the end of the text in the section builder.
	 * @param filename the file from which to read a String value
	 */
	
	public final void _includeFile(String filename) {
		try {
			FileInputStream fis = new FileInputStream(filename);
			StringBuffer sb = new StringBuffer();
			int c;
			// Reads one byte at a time and casts it to char, so each byte becomes one character
			// with no charset decoding.
			while ((c = fis.read()) != -1) {
				sb.append((char) c);
			}
			write(sb.toString());
		}
		catch (FileNotFoundException e) {
			// A missing or unreadable file is reported through Visitor rather than thrown, and
			// nothing is appended to the section.
			Visitor.raiseMessage("MsgFileAccess", getName(), TextBuilder.TEXT_RESOURCE, e); //$NON-NLS-1$
		} catch (IOException e) {
			Visitor.raiseMessage("MsgFileAccess", getName(), TextBuilder.TEXT_RESOURCE, e);	 //$NON-NLS-1$
		}
	}

	/**
	 * Decrements the level of indentation by 1.
	 */
	
	public final void decrementIndentationLevel() {
		// No lower bound is kept; a level at or below zero yields an empty indentation string.
		indentationContext.indentationLevel--;
	}
	
	/**
	 * Retrieves the <code>String</code>s which constitute the uncommitted contents
	 * of this section builder.
	 * @return a <code>String</code> containing the uncommitted text in this
	 * section builder.
	 */

	public final String getContents() {
		return stringBuffer.toString();
	}

	/** 
	 * Returns a string of blank or tab characters representing the current indentation level
	 * for this section.
	 * @return a string of blank or tab characters representing the current indentation level for this section.
	 */
	
	public final String getIndentation() {
		String indentation = ""; //$NON-NLS-1$
		// Level 2 with three blanks per level gives six spaces; with tabs it gives two tab
		// characters.
		for (int i = 1; i <= indentationContext.indentationLevel; i++) {
			if (!indentationContext.indentWithTabs) {
				for (int j = 1; j <= indentationContext.blanksPerIndentationLevel; j++) {
					indentation = indentation + " "; //$NON-NLS-1$
				}
			} else {
				indentation = indentation + "\t"; //$NON-NLS-1$
			}
		}
		return indentation;
	}

	/** 
	 * Returns the indentation level currently assigned to this section builder.
	 * @return the indentation level currently assigned to this section builder.
	 */
	
	public final int getIndentationLevel() {
		return indentationContext.indentationLevel;
	}

	/** 
	 * Assigns the indentation level specified by the argument to this section builder.
	 * @param indentationLevel the indentation level to be assigned to this section builder.
	 */
	
	public final void setIndentationLevel(int indentationLevel) {
		indentationContext.indentationLevel = indentationLevel;
	}

	/**
	 * Returns the name of this section builder.
	 * @return the name of this section builder
	 */
	
	public final String getName() {
		return sectionName;
	}

	/**
	 * Increments the level of indentation by 1.
	 */
	
	public final void incrementIndentationLevel() {
		indentationContext.indentationLevel++;
	}
	
	/**
	 * Primitive used to retrieve all current text in this section builder
	 */
	
	protected String read() {
		return stringBuffer.toString();
	}

	/**
	 * Sets the level of indentation to zero.
	 */

	public final void resetIndentationLevel() {
		// Affects every section sharing this indentation context.
		indentationContext.indentationLevel = 0;
	}

	/**
	 * Primitive similar to "System.out.print();". This method appends the specified text to 
	 * the current content of the section builder.
	 */
	
	protected void write(String text) {
		// Every primitive ends here, so overriding write changes all output of the section.
		stringBuffer.append(text);
	}

	/**
	 * Returns the update rule associated with this section builder.
	 */

	public final String getUpdateRule() {
		return updateRule;
	}

	/**
	 * Assigns the specified update rule to this section builder.
	 */

	public final void setUpdateRule(String ruleCode) {
		updateRule = ruleCode;
	}
}
