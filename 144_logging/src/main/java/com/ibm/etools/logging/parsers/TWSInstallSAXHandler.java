package com.ibm.etools.logging.parsers;

import com.ibm.etools.logging.parsers.utilities.StringInputStream;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Handler class to handle SAX events for parsing a
 * TWS install command output XML file.
 */
public class TWSInstallSAXHandler extends DefaultHandler {
	
	/**
	 * Each element name holds one value, so a later element with the same name replaces the
	 * earlier one.
	 */
	private Map parsedElements = new HashMap();
	private StringBuffer tempVal = new StringBuffer();
	
	
	/**
	 * The SAX parsing process will populate this map with
	 * elements after parsing the XML.
	 * 
	 * @return Map - map of 'parsed' element name and value
	 */
	public Map getElements(){
		return parsedElements;
	}
			
	/**
	 * This method parses the entire XML using the
	 * given InputStream.
	 * 
	 * @param logFileBufferedInputStream
	 *            InputStream of the XML file to parse
	 * @throws SAXException
	 * @throws ParserConfigurationException
	 * @throws IOException
	 */
	public void parseDocument(StringInputStream logFileBufferedInputStream) throws SAXException,
			ParserConfigurationException, IOException {
		// get a factory
		SAXParserFactory saxParserFactory = SAXParserFactory.newInstance();
		// do not resolve external entities
		saxParserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		// External entities are turned off so the command output cannot make the parser load files
		// or resources outside the document.
		saxParserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		// get a new instance of parser
		SAXParser saxParser = saxParserFactory.newSAXParser();
		// parse the file
		saxParser.parse(logFileBufferedInputStream, this);
	}

	/**
	 * Implements the SAX call back for the start of an element
	 * <elem> <subelement/> ... </elem>
	 * 
	 * @see org.xml.sax.helpers.DefaultHandler#startElement(java.lang.String,
	 *      java.lang.String, java.lang.String, org.xml.sax.Attributes)
	 */
	public void startElement(String uri, String localName, String qName, Attributes attributes)
			throws SAXException {
		// reset
		tempVal.setLength(0);
	}

	/**
	 * Implements the SAX call back for the characters of an element
	 * <elem> </elem>
	 * 
	 * @see org.xml.sax.helpers.DefaultHandler#characters(char[], int, int)
	 */
	public void characters(char[] ch, int start, int length) throws SAXException {
		// SAX may split the text of one element across several calls, so the pieces are added
		// together until endElement.
		tempVal.append(new String(ch, start, length));
	}

	/**
	 * Implements the SAX call back for the end of an element
	 * </elem>
	 * 
	 * @see org.xml.sax.helpers.DefaultHandler#endElement(java.lang.String,
	 *      java.lang.String, java.lang.String)
	 */
	public void endElement(String uri, String localName, String qName) throws SAXException {
		// Empty elements are never stored. Text is cleared only at an element's start, so the text
		// after a child element is added onto the child's text.
		if (tempVal != null && tempVal.length() > 0) {
			if (qName.equals("stdout")) {
				// The "stdout" text is stored under the key "message"; the other element names are
				// used as their own keys.
				parsedElements.put("message", tempVal.toString());
			} else if(qName.equals("diagrecord")) {
				parsedElements.put("diagrecord", tempVal.toString());
			} else if(qName.equals("stderr")) {
				parsedElements.put("stderr", tempVal.toString());
			} else if(qName.equals("returncode")) {
				parsedElements.put("returncode", tempVal.toString());
			} else if(qName.equals("timestamp")) {
				parsedElements.put("timestamp", tempVal.toString());
			} else if(qName.equals("command")) {
				parsedElements.put("command", tempVal.toString());
			}
		}
	}
}
