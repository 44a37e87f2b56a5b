/*
 * Converts a DTD file into an XML Schema by letting Xerces read the DTD and routing its
 * declaration callbacks into shared tables. A SAXParser subclass wires DeclHandler_impl to an
 * element table and DTDHandler_impl to a notation list. parse fills both and then hands them to
 * PrintXSD, which writes to the wrapped output stream.
 */
package com.ibm.etools.webservice.rt.dtd2xsd;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringReader;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.xerces.framework.XMLParser;
import org.apache.xerces.parsers.SAXParser;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public class DTDtoXSD {

	private String dtdFileName;
	private	PrintWriter	xsdWriter;
	private	String targetNamespace;
	private EntityResolver entityResolver;
		
	static class newSAXParser extends SAXParser {
		public newSAXParser(Hashtable elementTable, Vector notationList) throws Exception {
			super();
			setDeclHandler(new DeclHandler_impl(elementTable));
			setDTDHandler(new DTDHandler_impl(notationList));
		}
	};

public DTDtoXSD(String dtdFileName, OutputStream xsdStream, String targetNamespace) {
	this.dtdFileName = dtdFileName;
	this.xsdWriter = new PrintWriter(xsdStream);
	this.targetNamespace = targetNamespace;
}

public DTDtoXSD(String dtdFileName, OutputStream xsdStream, String targetNamespace, EntityResolver entityResolver) {
	this(dtdFileName, xsdStream, targetNamespace);
	this.entityResolver = entityResolver;
}
/**
 * Parses the DTD through a stub document that references it and writes the resulting schema.
 * @return whether the translation succeeded
 */
public boolean parse() {
	// The DTD is only read when a document names it, so the parser is given a one-element stub
	// whose DOCTYPE points at the file.
	StringBuffer xmlSB = new StringBuffer();
	xmlSB.append("<!DOCTYPE root SYSTEM \"");
	xmlSB.append(dtdFileName);
	xmlSB.append("\"><root/>");
	boolean result = true;

	Hashtable elementTable = new Hashtable();
	Vector notationList = new	Vector();
	
	try {
		XMLParser	parser = (XMLParser)new newSAXParser(elementTable, notationList);
		// Without a resolver the parser resolves the system id itself; a resolver such as
		// DTDEntityResolver can map it to a local file.
		if (entityResolver != null)
			parser.setEntityResolver(entityResolver);
		InputSource	src = new InputSource(new StringReader(xmlSB.toString()));
		
		PrintXSD	xsdPrinter = new PrintXSD(xsdWriter, targetNamespace);
		parser.parse(src);
		xsdPrinter.printXSD(elementTable, notationList);
	}
	catch	(Throwable	t) {
		t.printStackTrace();
		result = false;
	}
	// Flushed even after a failure, so any partial schema reaches the stream; closing the stream
	// is left to the caller.
	xsdWriter.flush();
	return result;
}
public static void main(String[] args) {
	try {
	OutputStream out = new FileOutputStream(args[0] + ".xsd");
	DTDtoXSD dl = new DTDtoXSD(args[0] + ".dtd", out,  "file://" + args[0] + ".dtd");	
	boolean parseInfo = dl.parse();
	System.out.println("File: " + args[0]  + ".dtd translated successfully? " + parseInfo);
	out.close();
	} catch (Throwable t) {
		t.printStackTrace();
	}
}
}
