/*
 * Serializes a DOM tree to a byte stream by recursive descent. write switches on the node type: a
 * document yields the XML declaration and then its root element, and an element yields an opening
 * tag with sorted, escaped attributes, then its children, then its closing tag. Text and CDATA
 * nodes yield escaped text. Each piece is written as UTF-8 and followed by the plugin's newline,
 * so every tag and text run gets its own line. Both constructors do the whole write at
 * construction time. I/O errors are logged per node and writing goes on; node types not handled in
 * the switch write nothing.
 */
package com.ibm.etools.webfacing.wizard.xml.util;

import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.WebFacingPlugin;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Writes a DOM tree as UTF-8 XML, one node per line.
 */
public class DOMWriter {

	private static final String copyRight =
		new String(
			"(C) Copyright Sample Vendor 1999-2002 all rights reserved");
	protected PrintWriter out = null;
	private FileOutputStream os = null;
	/**
	 * Constructor
	 */
	public DOMWriter(Document XML, String XMLfile) {
		try {
			File file = new File(XMLfile);
			String parent = file.getParent();
			if (parent != null) {
				File XMLfolder = new File(parent);
				XMLfolder.mkdirs();
			}
			// Passing false truncates any existing file rather than appending to it.
			os = new FileOutputStream(XMLfile, false);
			write(XML);
		} catch (Exception e) {
			// Failures to create the file, and runtime errors raised while writing, are printed to
			// standard output, and the finally block still closes the stream.
			System.out.println("Exception in DOMWriter: " + e);
		} finally {
			if (os != null) {
				try {
					os.close();
				} catch (IOException e) {
					WFTrace.logError("DOM Writer - close", e);
				}
			}
		}
	}

	/**
	 * Constructor
	 */
	public DOMWriter(Document XML, FileOutputStream os) {
		// The caller's stream is used as given and is not closed here, so the caller keeps
		// ownership of it.
		this.os = os;
		write(XML);
	}

	/**
	 * Returns the <code>String</code> with markup characters escaped as entities.
	 */
	protected String normalize(String s) {
		StringBuffer str = new StringBuffer();

		// A null input is treated as length zero and gives an empty string.
		int len = (s != null) ? s.length() : 0;
		for (int i = 0; i < len; i++) {
			char ch = s.charAt(i);
			// Only these four characters are replaced and all others pass through unchanged; for
			// example, a<b & "c" becomes a&lt;b &amp; &quot;c&quot;.
			switch (ch) {
				case '<' :
					{
						str.append("&lt;");
						break;
					}
				case '>' :
					{
						str.append("&gt;");
						break;
					}
				case '&' :
					{
						str.append("&amp;");
						break;
					}
				case '"' :
					{
						str.append("&quot;");
						break;
					}
				default :
					{
						str.append(ch);
					}
			}
		}

		return (str.toString());

	}

	/**
	 * Write doc to output stream.
	 */
	public void write(Node doc) {
		String rootElt_string = null;
		// A null node, such as a missing document element, writes nothing and skips the flush.
		if (doc == null)
			return;

		int type = doc.getNodeType();
		switch (type) {
			// print document
			case Node.DOCUMENT_NODE : {
				{
					rootElt_string = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
					try {
						// The declaration claims UTF-8, so every write encodes with the "UTF8"
						// charset alias to match it.
						os.write(rootElt_string.getBytes("UTF8"));
						os.write(WebFacingPlugin.newLineChar().getBytes());
						// Only the document element is written, so other top-level children of the
						// document are not output.
						write(((Document) doc).getDocumentElement());
					} catch (IOException e) {
						WFTrace.logError("DOM Writer - write document_node", e);
					}
				}
				break;
			}

			// print element with attributes
			case Node.ELEMENT_NODE : {
				StringBuffer buffer = new StringBuffer();
				buffer.append('<' + doc.getNodeName());
				Attr attr[] = sortAttributes(doc.getAttributes());
				for (int i = 0; i < attr.length; i++) {
					Attr a = attr[i];
					buffer.append(
						' '
							+ a.getNodeName()
							+ "=\""
							+ normalize(a.getNodeValue())
							+ '"');
				}
				// Every element is written as an open and close tag pair on separate lines, even
				// when it has no children; it is never self-closed.
				buffer.append('>');
				try {
					os.write(buffer.toString().getBytes("UTF8"));
					os.write(WebFacingPlugin.newLineChar().getBytes());
				} catch (IOException e) {
					WFTrace.logError("DOM Writer - write element_node", e);
				}
				NodeList children = doc.getChildNodes();
				if (children != null) {
					int len = children.getLength();
					for (int i = 0; i < len; i++) {
						write(children.item(i));
					}
				}
				break;
			}

			// handle entity reference nodes
			case Node.ENTITY_REFERENCE_NODE : {
				// An entity reference produces no markup of its own; its expanded children are
				// written in its place.
				NodeList children = doc.getChildNodes();
				if (children != null) {
					int len = children.getLength();
					for (int i = 0; i < len; i++) {
						write(children.item(i));
					}
				}
				break;
			}

			// print cdata sections
			case Node.CDATA_SECTION_NODE : {
				try {
					// CDATA content is escaped and written like ordinary text, without a CDATA
					// wrapper.
					os.write(
						normalize(doc.getNodeValue()).getBytes("UTF8"));
					os.write(WebFacingPlugin.newLineChar().getBytes());
				} catch (IOException e) {
					WFTrace.logError(
						"DOM Writer - write CDATA_Section_node",
						e);

				}
				break;
			}

			// print text
			case Node.TEXT_NODE : {
				try {
					os.write(
						normalize(doc.getNodeValue()).getBytes("UTF8"));
					os.write(WebFacingPlugin.newLineChar().getBytes());
				} catch (IOException e) {
					WFTrace.logError("DOM Writer - write Text_node", e);
				}
				break;
			}

			// print processing instruction
			case Node.PROCESSING_INSTRUCTION_NODE : {
				String target = "<?" + doc.getNodeName();
				String data = doc.getNodeValue();
				// When the data is null or empty the result is just "<?target?>", with no trailing
				// space.
				if (data != null && data.length() > 0) {
					target = target + ' ' + data;
				}
				target = target + "?>";
				try {
					os.write(target.getBytes("UTF8"));
					os.write(WebFacingPlugin.newLineChar().getBytes());
				} catch (IOException e) {
					WFTrace.logError(
						"DOM Writer - processingInstructionNode",
						e);
				}
				break;
			}
		}

		// The closing tag comes after the recursive child writes, so the nesting is kept.
		if (type == Node.ELEMENT_NODE) {
			String elem = "</" + doc.getNodeName() + '>';
			try {
				os.write(elem.getBytes("UTF8"));
				os.write(WebFacingPlugin.newLineChar().getBytes());
			} catch (IOException e) {
				WFTrace.logError("DOM Writer - write element_node", e);
			}
		}
		try {
			// Every call flushes, including each recursive child call, so output reaches the
			// stream node by node.
			os.flush();
		} catch (IOException ioe) {
			WFTrace.logError("DOM Writer - flush", ioe);
		}
	}

	/**
	 * Sorts the attributes of the passed in NamedNodeMap in ascending order.
	 */
	protected Attr[] sortAttributes(NamedNodeMap attrs) {
		// A null map gives an empty array, so elements without attributes need no special case.
		int len = (attrs != null) ? attrs.getLength() : 0;
		Attr array[] = new Attr[len];
		for (int i = 0; i < len; i++) {
			array[i] = (Attr) (attrs.item(i));
		}
		// "userDefined" is compared with a leading underscore so it sorts first
		for (int i = 0; i < len - 1; i++) {
			// Runs a selection sort: for each position, the smallest remaining name is found and
			// swapped into place.
			String name = array[i].getNodeName();
			if (name.equals("userDefined"))
				name = new StringBuffer().append("_").append(name).toString();
			int index = i;
			for (int j = i + 1; j < len; j++) {
				String curName = array[j].getNodeName();
				if (curName.equals("userDefined"))
					curName =
						new StringBuffer().append("_").append(curName).toString();
				// compareTo orders by UTF-16 code unit, and '_' comes before every lowercase
				// letter; for example, b, userDefined and a sort to userDefined, a, b because
				// "_userDefined" < "a".
				if (curName.compareTo(name) < 0) {
					name = curName;
					index = j;
				}
			}
			if (index != i) {
				Attr temp = array[i];
				array[i] = array[index];
				array[index] = temp;
			}
		}
		return (array);
	}

}
