/*
 * Strips one named attribute from every element of an XML stream and returns the rewritten
 * document as bytes. A SAX reader with external entities turned off feeds an anonymous filter,
 * which copies each element's attributes and drops any listed name. An identity transformer then
 * writes the filtered events into an in-memory stream. Parse and transform errors are logged to
 * the plugin log, not thrown.
 */
package com.ibm.etools.mft.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.sax.SAXSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.AttributesImpl;
import org.xml.sax.helpers.XMLFilterImpl;
import org.xml.sax.helpers.XMLReaderFactory;

public class XMLFilterUtil {
	
	/**
	 * Removes IBM specific schema extension attributes from the given schema stream.
	 * @param  inS Stream to remove IBM specific extensions from
	 * @return a memory stream of the new content
	 */
	public ByteArrayOutputStream removeIBMDefinedExtensionsFromSchema(InputStream inS) {

		// Names are matched by qualified name, so the prefix must match literally; the same
		// attribute under another prefix bound to the same namespace is kept.
		final String[] removeAttrFromElement =
				        {"ibmSchExtn:docRoot"};

		ByteArrayOutputStream byS = new ByteArrayOutputStream();
		
		// Errors are only logged, so the caller may get an empty or partly written document rather
		// than an exception.
		try {
	        XMLReader reader = XMLReaderFactory.createXMLReader();
	        // do not resolve external entities of the input
	        reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
	        reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	        	        
	        XMLFilterImpl filter = new XMLFilterImpl(reader) {
				public void startElement(String uri, String localName, String qName, Attributes atts) throws org.xml.sax.SAXException {
					// The parser's Attributes is read-only, so a mutable copy is needed before any
					// entry can be removed.
					AttributesImpl newAtts = new AttributesImpl(atts);
					int index;
					for(int i = 0; i < removeAttrFromElement.length; i++) {
						index = newAtts.getIndex(removeAttrFromElement[i]);
					
						// If the element holds the listed attribute at index 0 plus one other, the
						// other shifts to index 0 and only it is passed on.
						if(index != -1) newAtts.removeAttribute(index);
					}
					super.startElement(uri, localName, qName, newAtts);
				}
			
				// Pass-through override that keeps the inherited behaviour.
				public void endElement(String uri, String localName, String qName) throws org.xml.sax.SAXException {
					super.endElement(uri, localName, qName);
				}
				
				public void characters(char[] ch, int start, int length) throws org.xml.sax.SAXException {
					super.characters(ch, start, length);
				}
			};
			
			SAXSource schemaSource = new SAXSource(filter, new InputSource(inS));
			StreamResult schemaStream = new StreamResult(byS);
			
			TransformerFactory factory = TransformerFactory.newInstance();
			// With no stylesheet this is an identity transform, so the filtered events are
			// serialized unchanged.
			Transformer transformer = factory.newTransformer();
	        
	        transformer.transform(schemaSource, schemaStream);
			
	        
		} 
		catch(SAXException e) {
			Status statusRuntime = new Status(IStatus.ERROR, "com.ibm.etools.mft.util", "Error occurred while SAX parsing input stream ", e);
			UtilityPlugin.getInstance().getLog().log(statusRuntime);
		}
		catch(TransformerException | TransformerFactoryConfigurationError e) {
			Status statusRuntime = new Status(IStatus.ERROR, "com.ibm.etools.mft.util", "Error occurred while transforming stream to remove IBM defined extensions ", e);
			UtilityPlugin.getInstance().getLog().log(statusRuntime);
		}
		
		// Never null.
		return byS;
	}

}
