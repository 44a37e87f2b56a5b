package com.ibm.etools.sca.internal.ws.ui.provider.binding;

import com.ibm.etools.sca.internal.ws.ui.Activator;
import com.ibm.etools.sca.internal.ws.ui.Trace;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.eclipse.core.resources.IFile;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Class used to get the service name from a WSDL, given the port name
 * 
 */
public class ParseWSDLFileUtil {
	

	/**
	 * Get the service name from a WSDL, given the port name
	 * 
	 * @param wsdlFile
	 * @param portName
	 * @return String
	 */
	public static String getService(IFile wsdlFile, String portName) {
	
		SAXParserFactory factory = null;
		Handler handler = null;
		factory = SAXParserFactory.newInstance();
	
		// The handler is made before parsing so getService can still be called after a parse
		// error.
		handler = new Handler(portName);

		try {
			// do not resolve external entities
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$

			// parse the WSDL
			SAXParser parser;
			
			parser = factory.newSAXParser();
			parser.parse(wsdlFile.getContents(), handler);

	   	} catch (Exception e) {
			if (Trace.DEBUG) {
				Activator.getTrace().trace(null, e.getMessage(), e);
			}
	   	}
		// Null when no port with that name was seen.
		return handler.getService();
	}
			
	/**
	 * Class that extends DefaultHandler, and is used to parse an XML doc with SAX
	 * 
	 */
	private static class Handler extends DefaultHandler {

		/** the service name */
		private String serviceName;
		
		/** the last service name found */
		private String lastServiceName;
		
		/** the port name */
		private String portName;

        /**
         * @param portName
         */
        public Handler(String portName) {
        	this.portName = portName;
        }

        /**
         * @return String
         */
        public String getService() {
        	// If several ports share the name, the last match wins.
        	return serviceName;
        }

        /** 
         * Method used to parse through XML file. Look for "service" and 
         * "port" elements.
         * 
		 * @see org.xml.sax.helpers.DefaultHandler#startElement(java.lang.String, java.lang.String, java.lang.String, org.xml.sax.Attributes)
		 */
		public void startElement(String uri, String localName, String name,
				Attributes attributes) throws SAXException {

			if (checkElement(name, "service")) { //$NON-NLS-1$
				// Remembered so that the port elements nested in this service can be credited to
				// it.
				this.lastServiceName = attributes.getValue("name"); //$NON-NLS-1$
				
			} else if (checkElement(name, "port")) { //$NON-NLS-1$
				String attStr = attributes.getValue("name"); //$NON-NLS-1$
				// A port that has no name attribute makes attStr null and throws
				// NullPointerException here, which then ends the parse.
				if (attStr.equals(this.portName)) {
					this.serviceName = this.lastServiceName;
				}
			}
			
		}
		
		/**
		 * @param value
		 * @param elementName
		 * @return boolean
		 */
		private boolean checkElement(String value, String elementName) {
			boolean result=false;
			if (value.equals(elementName)) {
				result=true;
			}
			else{
				// Accepts any prefix, so "wsdl:port" and "port" both match but "portType" does
				// not.
				int i=value.indexOf(':');
				if (i!=-1)
				{
					if (value.substring(i+1).equals(elementName))
					{
						result=true;
					}
				}
			}
			return result;
		}
	}
}
