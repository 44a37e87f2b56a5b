/*
 * Stand-in for the JET template writer (org.eclipse.jet.JET2Writer, EMF Model-to-Text), which no
 * registry serves: where a template and its tags write their output. Only the members the project
 * calls are present.
 */
package org.eclipse.jet;

public interface JET2Writer {
	void write(String text);

	/** @return the text written so far */
	String toString();

	/** @return a fresh writer for the body of a tag, whose text the tag then handles */
	default JET2Writer newNestedContentWriter() {
		return new BufferedJET2Writer();
	}
}
