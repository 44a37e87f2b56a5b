/*
 * Command-line check that parses the XML file named by the first argument with DTD and schema
 * validation turned on, reporting problems through HandleError.
 */
package com.ibm.etools.webservice.rt.dtd2xsd;

import java.io.FileInputStream;
import java.io.InputStream;

import org.apache.xerces.parsers.DOMParser;
import org.xml.sax.InputSource;

public class ParseXML {

	public static void main(String[] args) {
		// Only an exception escaping parse sets this to false; validation errors go to
		// HandleError, which only prints them.
		boolean parseInfo = true;
		try {
			InputStream in = new FileInputStream(args[0]);
			InputSource src = new InputSource(in);
			DOMParser parser = new DOMParser();
			parser.setFeature("http://xml.org/sax/features/validation", true);
			parser.setFeature("http://apache.org/xml/features/validation/schema", true);
			parser.setFeature("http://apache.org/xml/features/validation/warn-on-undeclared-elemdef", true);
			parser.setErrorHandler(new HandleError());
			parser.parse(src);
			System.out.println("Validating? " + parser.getFeature("http://xml.org/sax/features/validation"));
			System.out.println("Validating schema? " + parser.getFeature("http://apache.org/xml/features/validation/schema"));
		} catch (Exception e) {
			parseInfo = false;
			e.printStackTrace();
		}
		System.out.println("XML file: " + args[0] + " parsed succesfully? " + parseInfo);
	}
}
