/*
 * Stand-in for Eclipse TPTP's org.eclipse.hyades.logging.core.XmlUtility, which no registry serves:
 * escaping text for XML and writing a DOM document to a file.
 */
package org.eclipse.hyades.logging.core;

import java.io.File;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;

public final class XmlUtility {
    private XmlUtility() {
    }

    /** Escapes the five XML special characters; null stays null. */
    public static String normalize(String text) {
        if (text == null) return null;
        StringBuffer b = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '<': b.append("&lt;"); break;
                case '>': b.append("&gt;"); break;
                case '&': b.append("&amp;"); break;
                case '"': b.append("&quot;"); break;
                case '\'': b.append("&apos;"); break;
                default: b.append(c);
            }
        }
        return b.toString();
    }

    /** Writes the document to the file as UTF-8 XML. */
    public static void serialize(Document document, File file) throws Exception {
        Transformer t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
        t.setOutputProperty(OutputKeys.INDENT, "yes");
        t.transform(new DOMSource(document), new StreamResult(file));
    }
}
