package com.ibm.etools.portal.internal.utils;

import com.ibm.etools.portal.PortalPlugin;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.eclipse.core.runtime.IPath;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class XMLDocumentUtil {

	
	/**
	 * Creates a new Document and returns it
	 * 
	 * @return Document
	 */
	public static Document createDocument(){
	   Document document = null;
	   // On a configuration failure the error is logged and null is returned, so callers must
	   // check for null.
	   DocumentBuilderFactory dbfactory = DocumentBuilderFactory.newInstance();	   		
	   try {
	   	   DocumentBuilder builder = dbfactory.newDocumentBuilder();
		   document = builder.newDocument();
	   } catch (ParserConfigurationException e) {
		   	PortalPlugin.getDefault().log(e);
	   }
	   return document;

	}
	
	
	/**
	 * Creates a new Document reading the content from
	 * an IPath.
	 * 
	 * @param path Path
	 * @return Document
	 */
	public static Document loadDocument(IPath path){
	   Document document = null;
	   DocumentBuilderFactory dbfactory = DocumentBuilderFactory.newInstance();	   		   
	   try {
	   	   // External general and parameter entities are turned off before the builder is made, so
	   	   // the loaded file cannot pull in outside content.
	   	   dbfactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
	   	   dbfactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	   } catch (ParserConfigurationException e) {
	   	   // parser does not support these features; parse with its defaults
	   }
	   try {
	   	   DocumentBuilder builder = dbfactory.newDocumentBuilder();
	   	   // The path is turned into a file URL so the parser can resolve it as a system id.
	   	   String filePath = path.toFile().toURL().toString();
	   	   document = builder.parse(filePath);
	   	   
	   } catch (ParserConfigurationException e) {
	   		PortalPlugin.getDefault().log(e);
	   } catch (SAXException e) {
	   		PortalPlugin.getDefault().log(e);
	   } catch (IOException e) {
	   		PortalPlugin.getDefault().log(e);  	   	
	   }
	   return document; 
	}

	
	/**
	 * Saves a Document to the file system using an IPath
	 *  
	 * @param path IPath
	 * @param doc Document
	 */
	public static void saveDocument(IPath path, Document doc){
		File file = null;
		FileOutputStream stream = null;
		file = path.toFile();
		try {
			stream = new FileOutputStream(file);
		} catch (FileNotFoundException e) {
			PortalPlugin.getDefault().log(e);
		}
		// When the file cannot be opened, the error has already been logged and nothing is
		// written.
		if(stream==null) return;
		DOMWriter writer = null;
		try{
			writer = new DOMWriter(stream);
			writer.printDocument(doc);
		} finally{
			// Closing in finally releases the file even when printDocument throws.
			if(writer!=null) writer.close();
		}		
	}
}
