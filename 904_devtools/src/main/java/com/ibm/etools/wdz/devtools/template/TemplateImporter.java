/*
 * Reads an XML file of template elements, each holding an id attribute and its text, which is the
 * layout TemplateExporter writes with the text in CDATA. It maps the factory's resource for each
 * id to that text. importFile runs the SAX parse with this object as handler. startElement records
 * the id, characters collects text while an id is set, and endElement stores the pair and resets
 * that state. Entries stay in the map across imports until clear is called, so a later import of
 * the same id replaces its text.
 */
package com.ibm.etools.wdz.devtools.template;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Set;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class TemplateImporter extends DefaultHandler {

	private HashMap map = new HashMap();
	
	//some parse-state variables
	private String element = null;
	/**
	 * Text is appended over several characters calls because SAX may split one text node. It is
	 * reset after each template so that texts do not run together.
	 */
	private String value = "";
	
	public void clear(){
		map.clear();
	}
	
	public void importFile(File file) throws ParserConfigurationException, SAXException, IOException{
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setValidating(true);
		//do not resolve external entities
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		SAXParser parser = factory.newSAXParser();
		// Callbacks from this parse add to the existing map rather than replacing it.
		parser.parse(file, this);	
	}
	
	public Set getKeys(){
		// A read-only view whose keys are the resources the factory returned for each imported id.
		return Collections.unmodifiableSet(map.keySet());
	}
		
	public String getTemplateText(Template temp){
		return (String)map.get(temp);
	}
	
	public String getTemplateText(String templateId){
		// The lookup finds an entry only when the factory returns a key equal to the one stored at
		// import time for this id.
		return getTemplateText((Template)TemplateFactory.getFactory().getTemplate(templateId));
	}
	
	//DefaultHandler implementation
	/* (non-Javadoc)
	 * @see org.xml.sax.helpers.DefaultHandler#startElement(java.lang.String, java.lang.String, java.lang.String, org.xml.sax.Attributes)
	 */
	@Override
	public void startElement(String uri, String localName, String qName, Attributes attribs) throws SAXException {
		if(qName.equals("template")){
			// If the id attribute is missing, the id stays null and the characters handler
			// collects nothing.
			this.element = attribs.getValue("id");
		}
	}

	/* (non-Javadoc)
	 * @see org.xml.sax.helpers.DefaultHandler#endElement(java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		if(qName.equals("template")){
			// For example, a template element with id "program" and CDATA text X stores X under
			// the factory's "program" resource.
			map.put(TemplateFactory.getFactory().getTemplate(element), value);
			this.element = null;
			this.value = "";
		}
	}

	/* (non-Javadoc)
	 * @see org.xml.sax.helpers.DefaultHandler#characters(char[], int, int)
	 */
	@Override
	public void characters(char[] chars, int start, int length) throws SAXException {
		String tmp = new String(chars, start, length);
		// Text outside template elements, such as the line breaks and tabs between them, is
		// dropped because no id is set.
		if(this.element != null){
			this.value += tmp;
		}
	}
}
