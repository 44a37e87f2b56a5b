package com.ibm.etools.webservice.rt.dxx.exec;

import com.ibm.etools.webservice.rt.dxx.exception.DADXRuntimeException;
import com.ibm.etools.webservice.rt.logger.WORFLogger;
import com.ibm.etools.webservice.rt.util.WORFMessages;
import com.ibm.wsdl.util.StringUtils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * A utility to serialize DOM node trees as XML text. This serializer is
 * convenient as an alternative to copying from input to output documents.
 */

public class DOM2DTDPrinter
{

	public static final String copyright = "(c) Copyright IBM Corporation 2000, 2002.";

	private static String NS_URI_XMLNS = "http://www.w3.org/2000/xmlns/";

	private String root;

	private String namespaceUri;

	private String dtdid;

	/**
	 * Create DOM2DTDPrinter.
	 */
	public DOM2DTDPrinter(String root, String namespaceUri, String dtdid)
	{
		WORFLogger.getLogger().log((short) 4, this, "DOM2DTDPrinter(String, String, String)", "trace entry");
		this.root = root;
		this.namespaceUri = namespaceUri;
		this.dtdid = dtdid;
	}

	/**
	 * Returns an entire element, including its start and end tags, as a String.
	 * Do not use this method on huge documents. The generated XML is not
	 * indented.
	 * 
	 * @param - an Element
	 * @return - its XML representaion
	 * @exception com.ibm.etools.webservice.rt.dxx.exception.DADXRuntimeException -
	 * Thrown when the element is not the expected root element, or when an
	 * attribute carries a namespace while namespaces are not retained
	 */
	public String elementToString(Element root) throws DADXRuntimeException
	{
		WORFLogger.getLogger().log((short) 4, this, "elementToString(Element)", "trace entry");

		StringWriter writer = new StringWriter();
		serializeAsXML(root, writer);
		return writer.toString();
	}

	/** Change <, >, &, " and ' to &lt;, &gt;, &amp;, &quot; and &apos; */
	private String normalize(String s)
	{
		WORFLogger.getLogger().log((short) 4, this, "normalize(String)", "trace entry");

		// A null input gives an empty string rather than an exception.
		StringBuffer str = new StringBuffer();
		int len = (s != null) ? s.length() : 0;
		for (int i = 0; i < len; i++)
		{
			char ch = s.charAt(i);
			switch (ch)
			{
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
				case '\'' :
				{
					str.append("&apos;");
					break;
				}
				case '\n' :
				{ // if a '\n' is not
					// immediately preceded with
					// a '\r', then append a
					// platform-specific line
					// separator
					if (i > 0)
					{
						if (str.charAt(str.length() - 1) != '\r')
						{
							str.append(com.ibm.wsdl.util.StringUtils.lineSeparator);
						}
						else
						{
							str.append('\n');
						}
					}
					else
					{
						str.append(com.ibm.wsdl.util.StringUtils.lineSeparator);
					}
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

	/** Write a node to the specified print writer. */
	private void print(Node node, PrintWriter out) throws DADXRuntimeException
	{
		WORFLogger.getLogger().log((short) 4, this, "print(Node, PrintWriter)", "trace entry");

		if (node == null)
		{
			return;
		}

		boolean hasChildren = false;
		short type = node.getNodeType();
		switch (type)
		{
			case Node.ELEMENT_NODE :
			{
				// The namespace URI read here is never used when printing the tag.
				String name = node.getNamespaceURI();
				out.print('<');
				if (this.retainNameSpaces() && (node.getPrefix() != null))
				{
					out.print(node.getPrefix());
					out.print(':');
				}
				out.print(node.getLocalName());
				NamedNodeMap attrs = node.getAttributes();
				int len = ((attrs != null) ? attrs.getLength() : 0);
				for (int i = 0; i < len; i++)
				{
					Attr attr = (Attr) attrs.item(i);
					String attrName = attr.getNamespaceURI();
					// With namespaces off, declarations in the xmlns namespace are silently
					// dropped. Any attribute in another namespace aborts the whole serialization.
					if (!this.retainNameSpaces())
					{
						if (NS_URI_XMLNS.equals(attrName))
						{
							continue;
						}
						else if (attrName != null)
						{
							// namespaced attributes cannot be expressed with a DTD
							throw new DADXRuntimeException(
								WORFMessages.getMessage("WORF_MSG_047", attrName));
						}
					}
					out.print(' ');
					out.print(attr.getNodeName());
					out.print("=\"");
					out.print(normalize(attr.getValue()));
					out.print('\"');
				}
				NodeList children = node.getChildNodes();
				if (children != null)
				{
					int childCount = children.getLength();
					// An element with no children is written as a self-closing "<x/>". Otherwise
					// the start tag is closed here and the end tag is written after the switch.
					hasChildren = childCount > 0;
					if (hasChildren)
					{
						out.print('>');
					}
					for (int i = 0; i < childCount; i++)
					{
						print(children.item(i), out);
					}
				}
				if (!hasChildren)
				{
					out.print("/>");
				}
				break;
			}
			case Node.ENTITY_REFERENCE_NODE :
			{
				out.print('&');
				out.print(node.getNodeName());
				out.print(';');
				break;
			}

			// CDATA, comment and PI contents are written verbatim without normalize, so markup
			// inside them is not escaped.
			case Node.CDATA_SECTION_NODE :
			{
				out.print("<![CDATA[");
				out.print(node.getNodeValue());
				out.print("]]>");
				break;
			}

			case Node.TEXT_NODE :
			{
				out.print(normalize(node.getNodeValue()));

				break;
			}

			case Node.COMMENT_NODE :
			{
				out.print("<!--");
				out.print(node.getNodeValue());
				out.print("-->");
				break;
			}

			case Node.PROCESSING_INSTRUCTION_NODE :
			{
				out.print("<?");
				out.print(node.getNodeName());
				String data = node.getNodeValue();
				if ((data != null) && (data.length() > 0))
				{
					out.print(' ');
					out.print(data);
				}
				// The PI ends with println, so a line break always follows it, unlike every other
				// node type.
				out.println("?>");
				break;
			}
		}

		// The end tag uses the same prefix rule as the start tag, so the two names always match.
		if ((type == Node.ELEMENT_NODE) && hasChildren)
		{
			out.print("</");
			if (this.retainNameSpaces() && (node.getPrefix() != null))
			{
				out.print(node.getPrefix());
				out.print(':');
			}
			out.print(node.getLocalName());
			out.print('>');
			hasChildren = false;
		}
	}

	/** Prints the specified element tree as XML. */
	public void serializeAsXML(Element element, Writer writer) throws DADXRuntimeException
	{
		WORFLogger.getLogger().log((short) 4, this, "serializeAsXML(Element, Writer)", "trace entry");

		// The element's local name must match the root given to the constructor. This holds even
		// without a DOCTYPE, so a mismatch always throws. A null element or a null root fails here
		// with a NullPointerException.
		if (!this.root.equals(element.getLocalName()))
		{
			String[] args = { element.getLocalName(), this.root };
			throw new DADXRuntimeException(
				WORFMessages.getMessage("WORF_MSG_055", args));
		}
		PrintWriter out = new PrintWriter(writer);
		// The XML declaration and DOCTYPE are written only when a DTD id is set. Without one the
		// output starts directly with the element.
		if (this.dtdid != null)
		{
			out.print("<?xml version='1.0' encoding='UTF-8'?>\r\n");
			out.print("<!DOCTYPE ");
			out.print(this.root);
			out.print(" SYSTEM \"");
			out.print(this.dtdid);
			out.println("\">");
		}
		// Nothing is flushed here. PrintWriter buffers nothing of its own, so the text reaches the
		// writer as it is printed.
		print(element, out);
	}

	public boolean retainNameSpaces()
	{
		// A non-null DTD id turns namespace handling off. Prefixes are then dropped from tag
		// names, xmlns attributes are skipped and any other namespaced attribute is rejected,
		// because a DTD cannot express namespaces.
		return this.dtdid == null;
	}
}
