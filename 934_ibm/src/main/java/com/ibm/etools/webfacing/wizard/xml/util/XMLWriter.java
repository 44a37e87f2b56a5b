/*
 * Creates or loads a look and feel document through one shared Factory and writes it to the rules
 * file path. The Factory keeps the most recently created or loaded document, so saveXMLFile writes
 * whatever createNewInstance or getRootElement last produced, and one of them must run first.
 * Types other than look and feel give a null root.
 */
package com.ibm.etools.webfacing.wizard.xml.util;

import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.wizard.lookandfeel.xml.classes.LookandFeel;

import java.io.FileOutputStream;
import java.io.IOException;

import org.eclipse.jface.wizard.Wizard;

public class XMLWriter {

   private static final String copyRight = new String("(C) Copyright IBM Corporation 1999-2003 all rights reserved");
   private Wizard owner = null;
    
   /**
    * Shared by all methods; it holds the document that the save methods write.
    */
   Factory factory = new Factory(); 
   private String xmlFilename = null;
   private String xmlHeader = null;
   
public XMLWriter () throws IOException
{
   
}    

public XMLWriter (Wizard _owner) throws IOException
{
   owner = _owner;
}

public IBMXMLElement createNewInstance (String filename, String type) {
   IBMXMLElement rootElement = null;
   if (type.equals(XMLConstants.TYPE_LOOK_AND_FEEL)) {
      factory.setPackageName (XMLConstants.LOOK_AND_FEEL_PACKAGE_NAME);
      rootElement = factory.createDOM(XMLConstants.LOOK_AND_FEEL_ROOT_ELEMENT);
         
      // Set the name of this look and feel
      ((LookandFeel)rootElement).setName(filename);
   }	
	
   return rootElement;
}
   
public IBMXMLElement createNewInstance (String type) {
   IBMXMLElement rootElement = null;
   if (type.equals(XMLConstants.TYPE_LOOK_AND_FEEL)) {
      factory.setPackageName (XMLConstants.LOOK_AND_FEEL_PACKAGE_NAME);
      rootElement = factory.createDOM(XMLConstants.LOOK_AND_FEEL_ROOT_ELEMENT);
   }	
	
   return rootElement;
}
 		
public IBMXMLElement getRootElement( String filename, String type) {
   IBMXMLElement rootElement = null;
   if (type.equals(XMLConstants.TYPE_LOOK_AND_FEEL)) {
      factory.setPackageName (XMLConstants.LOOK_AND_FEEL_PACKAGE_NAME);
      rootElement = factory.loadDocument(XMLLoader.getFullXMLFileName(filename));
   }	
	
   return rootElement;
}

public void modifyExistingInstance(String  filename, String  type){

   this.updateXMLData(getRootElement (filename, type));
   saveXMLFile (filename);
}

public void saveAsNewInstance(String old_filename, String  new_filename, String  type){
   IBMXMLElement rootElement = null;
   rootElement = getRootElement (old_filename, type);
   if (rootElement!=null){
      // Renames the loaded root, then saveXMLFile writes the whole loaded document to the path
      // derived from new_filename.
      if (type.equals(XMLConstants.TYPE_LOOK_AND_FEEL)) 
         // Set the new name of this lnf
         ((LookandFeel)rootElement).setName(new_filename);
      
      WFTrace.logInfo("Save new instance : " +new_filename);
      saveXMLFile (new_filename);
   }
   else
      WFTrace.logInfo("Cannot create new XML file" + new_filename);
}
public void saveXMLFile (String  filename)
{
   // The name is treated as a project name, so x is written to runtime-workspace\x followed by
   // config and conversion.rules.
   factory.save(XMLLoader.getFullXMLFileName(filename));
}
public void saveXMLFile (FileOutputStream os){
   factory.save(os);
}

/**
 * With this empty body, modifyExistingInstance writes the loaded document back unchanged unless a
 * subclass overrides the method.
 */
public void updateXMLData(IBMXMLElement rootElement){
}
}
