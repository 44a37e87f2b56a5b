package com.ibm.etools.portal.install;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Node;

/**
 * Writes a DOM document back to a file in UTF-8. Nodes are written as they are in the tree,
 * white-space text included, so an edited file keeps its layout; nothing is re-indented.
 */
public class XMLDocumentWriter
{
	static final String XML_DECLARATION = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n";

	/**
	 * Writes the XML declaration, then the document's prolog (DOCTYPE, comments, processing
	 * instructions) and its root element.
	 */
	public static void writeFile( Document doc, String fileName) throws IOException, TransformerException
	{
		write( doc, fileName, XML_DECLARATION, true);
	}

	/**
	 * Writes the given header in place of the declaration and prolog (e.g. a declaration
	 * followed by "<?eclipse version=\"3.0\"?>"), then the root element.
	 */
	public static void writeFile( Document doc, String fileName, String header) throws IOException, TransformerException
	{
		write( doc, fileName, header, false);
	}

	private static void write( Document doc, String fileName, String header, boolean prolog)
		throws IOException, TransformerException
	{
		Transformer transformer = TransformerFactory.newInstance().newTransformer();
		transformer.setOutputProperty( OutputKeys.OMIT_XML_DECLARATION, "yes");
		transformer.setOutputProperty( OutputKeys.ENCODING, "UTF-8");
		Writer out = new OutputStreamWriter( new FileOutputStream( fileName), "UTF-8");
		try {
			out.write( header);
			for (Node node = doc.getFirstChild(); node != null; node = node.getNextSibling())
			{
				if ( node == doc.getDocumentElement() )
				{
					transformer.transform( new DOMSource( node), new StreamResult( out));
					out.write( "\n");
				} else if ( prolog && node.getNodeType() == Node.DOCUMENT_TYPE_NODE ) {
					out.write( doctype( (DocumentType) node));
				} else if ( prolog ) {
					transformer.transform( new DOMSource( node), new StreamResult( out));
					out.write( "\n");
				}
			}
		} finally {
			out.close();
		}
	}

	private static String doctype( DocumentType type)
	{
		StringBuffer buf = new StringBuffer( "<!DOCTYPE ").append( type.getName());
		if ( type.getPublicId() != null ) {
			buf.append( " PUBLIC \"").append( type.getPublicId()).append( "\" \"").append( type.getSystemId()).append( '"');
		} else if ( type.getSystemId() != null ) {
			buf.append( " SYSTEM \"").append( type.getSystemId()).append( '"');
		}
		if ( type.getInternalSubset() != null ) {
			buf.append( " [").append( type.getInternalSubset()).append( ']');
		}
		return buf.append( ">\n").toString();
	}
}
