/*
 * Own gap (the EMF MFS model, com.ibm.etools.emf.mfs, held by no part): written for the MFS editor (179_ui),
 * which keeps a source file as an MFSFile: its statements and the lines that are no MFS statement, in order.
 */
package com.ibm.etools.emf.mfs;

/**
 * A source line that is no MFS statement, kept as written: a comment or other line (the literal is
 * the whole line), an EQU (label = the symbol, literal = its value) or a COPY (literal = the member).
 */
public interface MFSAnonymousLine extends MFSStatement {

	MFSAnonLineType getType();

	void setType(MFSAnonLineType value);

	/** The line's text as written. */
	String getLiteral();

	void setLiteral(String value);

	/** A COPY line's member as read by the parser (from the DIRECTORY option's folder), or null. */
	MFSFile getCopyFile();

	void setCopyFile(MFSFile file);
}
