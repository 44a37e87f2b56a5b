/*
 * Static helpers for building JDOM elements from Java values, reading booleans and attributes
 * back, and serialising JDOM content to strings, writers or files. Every getXMLAsString overload
 * and writeXMLToFile funnels into the seven-argument writeXML, which builds one XMLOutputter per
 * call from JDOM's pretty format. Nothing here keeps state between calls beyond the constants.
 * xmlEncodeString escapes markup characters by hand and is independent of the rest.
 */
package com.ibm.etools.mft.bpm.utils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.jdom.CDATA;
import org.jdom.Element;
import org.jdom.input.DOMBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

public class JDOMUtils {
	public static final String EMPTY_STRING = "";
	public static final String TRUE = "true";
	public static final String FALSE = "false";
	/**
	 * Read once when the class loads, so output uses the platform's line ending unless a caller
	 * passes lineSep explicitly.
	 */
	public static final String LINE_SEPARATOR = System.getProperty("line.separator");
	
	public static Element createElementWithCDATAContent(String name, String value) {
		Element eElement = new Element(name);
		// A null value becomes an empty CDATA section, so the element always has exactly one
		// content node.
		CDATA cdata = new CDATA(value == null ? EMPTY_STRING : value);
		eElement.addContent(cdata);
		return eElement;
	}

	public static Element createElementWithContent(String name, String value) {
		Element eElement = new Element(name);
		if (value == null){
			eElement.addContent(EMPTY_STRING);
		} else {
			eElement.addContent(value);
		}
		return eElement;
	}

	/**
	 * String.valueOf gives "true" or "false", which getBoolean later reads back
	 * case-insensitively.
	 */
	public static Element createElementWithContent(String name, boolean value) {
		return createElementWithContent(name, String.valueOf(value));
	}

	public static Element createElementWithContent(String name, long value) {
		return createElementWithContent(name, Long.toString(value));
	}

	public static Element createElementWithContent(String name, Object value) {
		return createElementWithContent(name, value == null ? EMPTY_STRING : value.toString());
	}

	/**
	 * Detaching first lets an element that already has a parent be re-hung under the new one,
	 * since JDOM refuses to add content that is still attached; the caller's original tree loses
	 * that element.
	 */
	public static Element createElementWithContent(String name, Element value) {
		Element eElement = new Element(name);
		value.detach();
		eElement.addContent(value);
		return eElement;
	}

	/**
	 * Date.toString renders in the JVM's default time zone, so the same value can produce
	 * different text on different machines.
	 */
	public static Element createElementWithTime(String name, long value) {
		return createElementWithContent(name, new Date(value).toString());
	}

	public static String getAttributeValue(Element e, String attrName) {
		return e.getAttributeValue(attrName);
	}

	public static void updateAttributeValue(Element e, String attributeName, String attributeValue) {
		e.setAttribute(attributeName, attributeValue);
	}

	/**
	 * Only text equal to "true" after trimming, ignoring case, yields true; empty or any other
	 * text yields false.
	 */
	public static boolean getBoolean(Element e) {
		return TRUE.equalsIgnoreCase(e.getText().trim());
	}

	/**
	 * A child element of that name wins over an attribute of the same name; if neither exists, the
	 * attribute lookup returns null and the result is false.
	 */
	public static boolean getBoolean(Element parent, String elementName) {
		Element eChild = parent.getChild(elementName);
		if (eChild != null)
			return getBoolean(eChild);
		else
			return TRUE.equalsIgnoreCase(parent.getAttributeValue(elementName));
	}

	public static String getDomAsString(org.w3c.dom.Document doc) {
		return getXMLAsString(new DOMBuilder().build(doc), true, true, false, true);
	}

	/**
	 * Defaults are indented, with newlines, preserved text and no XML declaration.
	 */
	public static String getXMLAsString(Object content) {
		return getXMLAsString(content, true, true, false, true);
	}

	public static String getXMLAsString(Object content, boolean indent, boolean newlines, boolean normalize, boolean omitDecl) {
		return getXMLAsString(content, indent, newlines, normalize, omitDecl, LINE_SEPARATOR);
	}
	
	public static String getXMLAsString(Object content, boolean indent, boolean newlines, boolean normalize, boolean omitDecl, String lineSep) {
		// The buffer size is only an initial capacity; longer output still grows the buffer.
		StringWriter writer = new StringWriter(8192);
		writeXML(content, writer, indent, newlines, normalize, omitDecl, lineSep);
		// Closing a StringWriter has no effect on its content, so the exception is ignored and
		// toString still returns everything written.
		try {
			writer.close();
		}
		catch (IOException e) {
			// ignore
		}
		return writer.toString();
	}

	public static void writeXML(Object content, Writer writer, boolean indent, boolean newlines, boolean normalize, boolean omitDecl, String lineSep) {
		try {
			Format format = Format.getPrettyFormat();
			format.setLineSeparator(lineSep);
			format.setOmitDeclaration(omitDecl);
			format.setEncoding("UTF-8");
			// An empty indent keeps the line breaks but drops the leading spaces.
			if (!indent) {
				format.setIndent(EMPTY_STRING);
			}
			// This runs after the indent step, so newlines=false overrides indent=true; a null
			// indent makes JDOM put no line breaks or indentation between elements.
			if (!newlines) {
				format.setIndent(null);
			}
			if (normalize) {
				format.setTextMode(Format.TextMode.NORMALIZE);
			}
			else {
				format.setTextMode(Format.TextMode.PRESERVE);
			}
			XMLOutputter output = new XMLOutputter(format);
			if (content instanceof org.jdom.Document) {
				output.output((org.jdom.Document) content, writer);
			} else if (content instanceof Element) {
				output.output((Element) content, writer);
			} else if (content instanceof List) {
				List<?> ls = new ArrayList((List<?>)content);
				if (ls.size() > 0) {
					Object obj = ls.get(0);
					if (obj instanceof Element) {
						output.output((Element)obj, writer);
					}
				}
			} 
		}
		catch (Exception ex) {
			// ignore
		}
	}

	/**
	 * Unlike the getXMLAsString default, this keeps the XML declaration (omitDecl is false).
	 */
	public static void writeXML(Object content, Writer writer) {
		writeXML(content, writer, true, true, false, false, LINE_SEPARATOR);
	}	
	
    /**
     * The document is rendered fully into memory first, then written as UTF-8 bytes; an
     * IOException is only printed.
     */
    public static void writeXMLToFile(org.jdom.Document doc, String filename) {
    	try {
    		StringWriter sw = new StringWriter();
    		writeXML(doc, sw);
    		FileOutputStream fos = new FileOutputStream(filename);
    		fos.write(sw.toString().getBytes("UTF-8"));
    	}
    	catch (IOException e) {
    		e.printStackTrace();
    	}
    }

    public static String xmlEncodeString(String string) {
    	if (string == null) {
    		return EMPTY_STRING;
    	}
        // First pass looks only for the five markup characters; if none occur the input is
        // returned as is, so a string containing only carriage returns or non-ASCII characters
        // comes back unescaped.
        boolean needsEncoding = false;
        char[] cc = string.toCharArray();
        loop:
        for (int i = 0; i < cc.length; i++) {
            switch (cc[i]) {
                case ('<'):
                case ('>'):
                case ('&'):
                case ('\''):
                case ('\"'):
                {
                    needsEncoding = true;
                    break loop;
                }
            }
        }
        if (!needsEncoding) {
            return string;
        }
        // Second pass runs only once a markup character was found, and then also escapes CR as
        // "&#xd;" and every char above 127 as a decimal reference; for example "a<é" becomes
        // "a&lt;&#233;".
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < cc.length; i++) {
            switch (cc[i]) {
                case ('<'):
                    sb.append("&lt;");
                    break;
                case ('>'):
                    sb.append("&gt;");
                    break;
                case ('\''):
                    sb.append("&apos;");
                    break;
                case ('\"'):
                    sb.append("&quot;");
                    break;
                case ('&'):
                    sb.append("&amp;");
                    break;
                case 13:
                    sb.append("&#xd;");
                    break;
                default:
                    if (cc[i] > 127) {
                        sb.append("&#");
                        sb.append((int) cc[i]);
                        sb.append(";");
                    } else {
                        sb.append(cc[i]);
                    }
                    break;
            }

        }
        return sb.toString();
    }
}
