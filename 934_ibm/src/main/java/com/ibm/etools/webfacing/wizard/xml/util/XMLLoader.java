/*
 * Finds the conversion rules file and loads it into an element tree. The path comes either from
 * the Eclipse project's config folder or from a project name under a relative runtime-workspace
 * directory. Each loadExistingXML variant builds a fresh Factory, picks the element class package
 * from the type, and has the Factory parse that path.
 */
package com.ibm.etools.webfacing.wizard.xml.util;

import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.core.model.IWebFacingProject;

import java.io.File;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;

public class XMLLoader {
	
   private static final String copyRight = new String("(C) Copyright IBM Corporation 1999-2003 all rights reserved");
   /**
    * Fetches the full xml file name, including the path, for the current project.
    */
   public static String getFullXMLFileName(IWebFacingProject wfProject) {
      // Stays empty if any step below throws, such as when findMember returns null for a missing
      // config folder, so callers get "" instead of an exception.
      String filename ="";
      try {
         IProject prj = wfProject.getProject(); 
         IFolder config=(IFolder)prj.findMember("config");
         IFile xml=(IFile)config.findMember(XMLConstants.RULES_XML);
         xml.refreshLocal(IResource.DEPTH_INFINITE, null);
         filename = xml.getLocation().toOSString();
         WFTrace.logInfo("In getFullXMLFileName ");
         WFTrace.logInfo("filename is "+filename);
      }
      catch (Exception e) {
         WFTrace.logError("Error in loading "+ XMLConstants.RULES_XML + " xml - "+filename,e);
         System.out.println("Error in loading "+ XMLConstants.RULES_XML + " xml - "+filename+e);
      }
      return filename;
   }

   /**
    * Fetches the full xml file name, including the path
    * @param project project name
    */
   public static String getFullXMLFileName(String project) {
      String filename = ""; 
      // For project P this yields runtime-workspace\P, then config and conversion.rules joined by
      // File.separator; the first separator is always a backslash.
      filename = "runtime-workspace\\"+project+File.separator+"config"+File.separator+XMLConstants.RULES_XML;
      WFTrace.logInfo("In loadExistingXML - XML file name "+filename);
      return filename;
   }

   public IBMXMLElement loadExistingXML(String existingFile, String type)
   {
      Factory f = new Factory();
      IBMXMLElement rootElement = null;
      
      // A type matching neither constant leaves the package name null, so Factory looks up each
      // bare element name as a class name.
      if (XMLConstants.TYPE_LOOK_AND_FEEL.equals(type)) 
         f.setPackageName(XMLConstants.LOOK_AND_FEEL_PACKAGE_NAME);
      else
         if (XMLConstants.TYPE_LAYOUT.equals(type))
            f.setPackageName(XMLConstants.LAYOUT_PACKAGE_NAME);
      
      // existingFile is used as a project name, not as a file path.
      String xmlFile = getFullXMLFileName(existingFile);
      rootElement = f.loadDocument(xmlFile);
      return rootElement;     
   }
   
   public IBMXMLElement loadExistingXML(IWebFacingProject wfProject, String type)
   {
      Factory f = new Factory();
      IBMXMLElement rootElement = null;
      
      if (XMLConstants.TYPE_LOOK_AND_FEEL.equals(type)) 
         f.setPackageName(XMLConstants.LOOK_AND_FEEL_PACKAGE_NAME);
      else
         if (XMLConstants.TYPE_LAYOUT.equals(type))
            f.setPackageName(XMLConstants.LAYOUT_PACKAGE_NAME);
      
      String xmlFile = getFullXMLFileName(wfProject);
      rootElement = f.loadDocument(xmlFile);
      return rootElement;     
   }
    
}
