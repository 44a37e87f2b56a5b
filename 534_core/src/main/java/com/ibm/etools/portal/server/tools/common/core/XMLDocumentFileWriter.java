/*
 * Serializes a DOM tree as UTF-8 XML text. writeFile opens the named file, wraps it in this
 * writer, writes the document and closes. write recurses over nodes: a document node gets an XML
 * declaration, elements get tags with escaped attribute values, and text gets escaped. All output
 * passes through printText, which swaps each newline for the platform line separator, into one
 * buffered PrintWriter, so output is only sure to reach the stream once close runs.
 */
package com.ibm.etools.portal.server.tools.common.core;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.io.PrintWriter;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XMLDocumentFileWriter {

	/**
	 * Platform line separator that printText puts in place of each \n, for example \r\n on
	 * Windows.
	 */
	protected String lineSeparator = System.getProperty("line.separator");

	/** Print writer. */
	protected PrintWriter writer;

	/** Constructs a file writer with the specified output stream. */
	public XMLDocumentFileWriter(PrintStream out) throws IOException {
		try {
			// UTF-8 here must match the encoding named in the XML declaration written for document
			// nodes.
			writer = new PrintWriter(new BufferedWriter(new OutputStreamWriter(out, "UTF-8")));
		} catch (Exception e) {
			// A failure while building the writer is rewrapped so callers only deal with
			// IOException.
			throw new IOException(e.toString());
		}
	}

	public void close() {
		writer.close();
	}

	/**
	 * Creates or truncates fileName and writes doc into it; the final close flushes the buffered
	 * writer and closes the file stream.
	 */
	public static void writeFile(Document doc, String fileName) throws IOException {
		PrintStream out = new PrintStream(new FileOutputStream(fileName));
		XMLDocumentFileWriter documentWriter = new XMLDocumentFileWriter(out);
		documentWriter.write(doc);
		documentWriter.close();
	}

	/**
	 * Escapes <, >, & and " as entities, and a null value gives an empty string; for example a<b&c
	 * becomes a&lt;b&amp;c.
	 */
	protected String normalize(String value) {
		StringBuffer returnStr = new StringBuffer();
		int len = (value == null) ? 0 : value.length();
		for (int i = 0; i < len; i++) {
			char ch = value.charAt(i);
			switch (ch) {
				case '<' :
					returnStr.append("&lt;");
					break;
				case '>' :
					returnStr.append("&gt;");
					break;
				case '&' :
					returnStr.append("&amp;");
					break;
				case '"' :
					returnStr.append("&quot;");
					break;
				default :
					returnStr.append(ch);
			}
		}
		return returnStr.toString();
	}

	/**
	 * Converts each \n to lineSeparator before printing; a null string prints nothing.
	 */
	private void printText(String s) {
		StringBuffer returnStr = new StringBuffer();
		int len = (s == null) ? 0 : s.length();
		for (int i = 0; i < len; i++) {
			char ch = s.charAt(i);
			switch (ch) {
				case '\n' :
					returnStr.append(lineSeparator);
					break;
				default :
					returnStr.append(ch);
			}
		}
		writer.print(returnStr.toString());
	}

	public void write(Node node) {

		// Null nodes are ignored, so a document with no root element still gets its declaration.
		if (node == null) {
			return;
		}

		switch (node.getNodeType()) {
			case Node.DOCUMENT_NODE : {

				printText("<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + "\n");
				write(((Document) node).getDocumentElement());
				writer.println("");
				break;
			}
			case Node.ELEMENT_NODE : {
				printText("<" + node.getNodeName());
				NamedNodeMap attrs = node.getAttributes();
				if (attrs != null) {
					int len = attrs.getLength();
					for (int i = 0; i < len; i++) {
						Attr attr = (Attr) attrs.item(i);
						printText(" " + attr.getNodeName() + "=\"" + normalize(attr.getNodeValue()) + "\"");
					}
				}
				// Elements without children are written in self-closing form, for example <a
				// x="1"/>.
				if (!node.hasChildNodes()) {
					printText("/>");
					break;
				}
				printText(">");
				NodeList children = node.getChildNodes();
				int len = children.getLength();
				for (int i = 0; i < len; i++) {
					write(children.item(i));
				}
				printText("</" + node.getNodeName() + ">");
				break;
			}
			// Entity references are expanded by writing their children, so the reference name
			// itself is not kept.
			case Node.ENTITY_REFERENCE_NODE : {
				NodeList children = node.getChildNodes();
				if (children != null) {
					int len = children.getLength();
					for (int i = 0; i < len; i++) {
						write(children.item(i));
					}
				}
				break;
			}
			// CDATA content is written as escaped text, not inside a CDATA section, so <b> comes
			// out as &lt;b&gt;.
			case Node.CDATA_SECTION_NODE : {
				printText(normalize(node.getNodeValue()));
				break;
			}
			case Node.TEXT_NODE : {
				printText(normalize(node.getNodeValue()));
				break;
			}
			case Node.PROCESSING_INSTRUCTION_NODE : {
				printText("<?" + node.getNodeName());
				String data = node.getNodeValue();
				if (data != null && data.length() > 0) {
					printText(" " + data);
				}
				printText("?>");
				break;
			}
			case Node.COMMENT_NODE : {
				// Comment text is written as is, without escaping.
				printText("<!--" + node.getNodeValue() + "-->");
				break;
			}
			// Any other node type falls back to its escaped value; a null value writes nothing.
			default : {
				printText(normalize(node.getNodeValue()));
			}
		}
	}
}
