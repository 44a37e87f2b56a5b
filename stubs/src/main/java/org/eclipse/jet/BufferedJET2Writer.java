/*
 * Stand-in for JET's buffered template writer (org.eclipse.jet.BufferedJET2Writer, EMF
 * Model-to-Text), which no registry serves: collects what a template writes in memory.
 */
package org.eclipse.jet;

public class BufferedJET2Writer implements JET2Writer {
	private final StringBuffer buffer = new StringBuffer();

	public void write(String text) {
		buffer.append(text);
	}

	public String toString() {
		return buffer.toString();
	}
}
