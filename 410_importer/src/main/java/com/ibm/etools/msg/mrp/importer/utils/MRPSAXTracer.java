package com.ibm.etools.msg.mrp.importer.utils;

import org.xml.sax.Attributes;

import com.ibm.etools.msg.coremodel.utilities.ConsoleWriter;

/**
 * Traces the SAX events of an MRP file read, indented by element depth, on the console; it writes
 * nothing unless tracing was asked for.
 */
public class MRPSAXTracer {
	private final boolean trace;
	private int depth = 0;

	public MRPSAXTracer(boolean trace) {
		this.trace = trace;
	}

	public void startDocument() {
		if (trace) ConsoleWriter.out.println("<document>"); //$NON-NLS-1$
	}

	public void endDocument() {
		if (trace) ConsoleWriter.out.println("</document>"); //$NON-NLS-1$
	}

	public void startElement(String kind, String qName, Attributes attributes) {
		if (!trace) return;
		StringBuffer line = new StringBuffer(indent()).append('[').append(kind).append("] <").append(qName); //$NON-NLS-1$
		for (int i = 0; attributes != null && i < attributes.getLength(); i++)
			line.append(' ').append(attributes.getQName(i)).append("=\"").append(attributes.getValue(i)).append('"'); //$NON-NLS-1$
		ConsoleWriter.out.println(line.append('>'));
		depth++;
	}

	public void endElement(String kind, String qName) {
		if (!trace) return;
		if (depth > 0) depth--;
		ConsoleWriter.out.println(indent() + "[" + kind + "] </" + qName + ">"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	public void characters(char[] ch, int offset, int length) {
		if (trace) ConsoleWriter.out.println(indent() + new String(ch, offset, length));
	}

	private String indent() {
		StringBuffer b = new StringBuffer();
		for (int i = 0; i < depth; i++) b.append("  "); //$NON-NLS-1$
		return b.toString();
	}
}
