/*
 * Checks one DAD resource: check loads it as a file, parses it, then checkDTDReferences verifies
 * its dtdid and, for an Xcollection DAD, its doctype system identifier. The dtdid is looked up
 * through the resource loader's database check under "DTD_REF", and the doctype identifier in the
 * DTDID table of the NST held by the NST content checker. Each finding is printed and added to the
 * caller's results list with severity 1 for INFO, 2 for WARNING and 3 for ERROR. getDocument must
 * run before checkDTDReferences because it creates the FileResourceHandler that supplies element
 * positions.
 */
package com.ibm.etools.webservice.util;

import com.ibm.tools.BasicCheckerResult;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;

import org.apache.soap.util.xml.DOMUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class DADContentChecker
{
   public static final String TYPE = "dad";

   private GroupResourceLoader resourceLoader;
   private NSTContentChecker nstContentChecker;
   public String dadResource;
   /**
    * Set by getDocument and null until then; passed to the DAD document readers for line and
    * column numbers.
    */
   private FileResourceHandler fileResHandler;
   
   public DADContentChecker(GroupResourceLoader resources,
                            NSTContentChecker nstContentChecker,
                            String dadResource)
   {
       resourceLoader = resources;
       this.dadResource = dadResource;
       this.nstContentChecker = nstContentChecker;
   }

   /**
    * Returns the doctype system identifier when one was found, otherwise null; any exception,
    * including a file that cannot be opened, is caught and recorded.
    */
   public String check(ArrayList results) throws Exception
   {
       try
       {
           // For each dad file get the id and system from the dad file
           Object msgParameters[] = { dadResource };
           String message = MessageFormat.format(DADXEnvChecker.msgResources.getString("checkingDADFile"), msgParameters);
           Check_install.printOutput("\n" + message);

           Document doc = getDocument(results);

           return checkDTDReferences(doc, results);
           
       }
       catch (Exception e)
       {
           // The exception becomes a severity 3 result with -1 for line and column, since no
           // element position is known.
           results.add(new BasicCheckerResult(dadResource,
                                              8,
                                              3, -1, -1,
                                              e.toString()));
           Check_install.printOutput(e.toString());
           return null;
       }
   }

   
   /**
    * Parses a document provided the resource file
    */
   private Document getDocument(ArrayList results) throws Exception
   {
       File dadFile = resourceLoader.getResourceAsFile(dadResource, false);
       // Need to check to see if file exists
       if (dadFile == null)
       {
           Object params[] = { dadResource };
           throw new Exception(MessageFormat.format(DADXEnvChecker.msgResources.getString("fileCannotBeOpened"), params));
       }
       fileResHandler = new FileResourceHandler(dadFile, dadResource, results);
       Document doc = fileResHandler.getDocumentFromResource(true,DADXEnvChecker.schemaLocations);

       return doc;
   }


   public String checkDTDReferences(Document document, ArrayList results) throws Exception
   {
     // Without a parsed document nothing is checked and no doctype identifier is returned.
     if (document == null)
     {
         return null;
     }

     Object msgParameters[] = new Object[2];

     // look for the dtdid tag
     // check to see if there is one defined and one only
     TagValueAndPosition dtdidTag = null;
     TagValueAndPosition doctypeTag = null;
     // Try to get the dtdid for DAD with Xcollection element
     if (document.getElementsByTagName("Xcollection").getLength() == 1)
     {
       DADCollectionDocument collection = new DADCollectionDocument(document, dadResource, fileResHandler);
       dtdidTag = collection.getDTDID(results);
       doctypeTag = collection.getDoctypeDTDID(results);
     }
     // Try to get the dtdid for DAD with Xcolumn element
     if (document.getElementsByTagName("Xcolumn").getLength() == 1)
     {
       DADDocument dadDoc = new DADDocument(document, dadResource, fileResHandler);
       dtdidTag = dadDoc.getDTDID(results);
     }

     String dtdid = null;
     // Having no dtdid to check is only informational, severity 1.
     if (dtdidTag == null)
     {
         String noDTD = DADXEnvChecker.msgResources.getString("noDtdidToCheck");
         Check_install.printOutput(DADXEnvChecker.msgResources.getString("INFO") + " " + noDTD);
         results.add(new BasicCheckerResult(dadResource, 5,
                                            1,-1,-1,noDTD));

     }
     else
     {
       dtdid = dtdidTag.getValue();
       int lineNumber = dtdidTag.getLineNumber();
       int columnNumber = dtdidTag.getColumnNumber();

       msgParameters[0] = new Integer(lineNumber);
       msgParameters[1] = dtdid;

       // check whether the dtdid is registered in the database
       if (resourceLoader.isResourceInDatabase(dtdid, "DTD_REF") == false)
       {
         String ie = MessageFormat.format(DADXEnvChecker.msgResources.getString("dtdidNotFoundInDb"), msgParameters);
        
         // now this will either be a warning or an error
         // if the validation tag in the dad file is set to YES
         // then it is an error if not found else it is a warning
         NodeList vl = document.getElementsByTagName("validation");
         String resultToset = DADXEnvChecker.msgResources.getString("WARNING");
         int severity = 2;

         // Only a single validation element is looked at; its text is compared ignoring case, so
         // "yes" also raises the severity to 3.
         if (vl.getLength() == 1)
         {
             Element valueE = (Element)vl.item(0);
             String validation = DOMUtils.getChildCharacterData(valueE);
             if (validation.equalsIgnoreCase("YES"))
             {
                 resultToset = DADXEnvChecker.msgResources.getString("ERROR");
                 severity = 3;
             }
         }

         Check_install.printOutput(resultToset + " " + ie);
 
         results.add(new BasicCheckerResult(dadResource, 2,
                                            severity,lineNumber,
                                            columnNumber, ie));
       }
       else
       {
           String  ie = MessageFormat.format(DADXEnvChecker.msgResources.getString("dtdidFoundInDb"), msgParameters);
           Check_install.printOutput(DADXEnvChecker.msgResources.getString("INFO") + " " + ie);
           results.add(new BasicCheckerResult(dadResource, 1,
                                            1,lineNumber,
                                            columnNumber, ie));

       }
     }

     // Without a doctype identifier, from a non-Xcollection DAD or a failed parse, the method
     // stops here and returns null.
     if (doctypeTag == null)
     {
         return null;
     }

     String doctypeDTDID = doctypeTag.getValue();
     int lineNumber = doctypeTag.getLineNumber();
     int columnNumber = doctypeTag.getColumnNumber();
     msgParameters[0] = new Integer(lineNumber);
     msgParameters[1] = doctypeDTDID;

     // With no NST checker the identifier cannot be verified; this is an error, but the identifier
     // is still returned.
     if (nstContentChecker == null) 
     {
         String ie = MessageFormat.format(DADXEnvChecker.msgResources.getString("noNSTFileToCheckDoctypeDtdid"), msgParameters);
         Check_install.printOutput(DADXEnvChecker.msgResources.getString("ERROR") + " " + ie);
         results.add(new BasicCheckerResult(dadResource, 2,
                                            3,lineNumber,
                                            columnNumber, ie));
         return doctypeDTDID;
     }

     NST nst = nstContentChecker.getNST();
     if (nst == null)
     {
         String ie = MessageFormat.format(DADXEnvChecker.msgResources.getString("noWellFormedNSTfileToCheckDoctypeDtdid"), msgParameters);
         Check_install.printOutput(DADXEnvChecker.msgResources.getString("ERROR") + " " + ie);
         results.add(new BasicCheckerResult(dadResource, 2,
                                            3,lineNumber,
                                            columnNumber, ie));
         return doctypeDTDID;
     }

     // now check to see if the doctype was declared - if so information
     // if not error
     if (nst.getDTDIDTable().get(doctypeDTDID) != null)
     {
         String  ie = MessageFormat.format(DADXEnvChecker.msgResources.getString("doctypeDtdidDeclaredInNSTFile"), msgParameters);
         Check_install.printOutput(DADXEnvChecker.msgResources.getString("INFO") + " " + ie);
         results.add(new BasicCheckerResult(dadResource, 1,
                                          1,lineNumber,
                                          columnNumber, ie));
     }
     else
     {
         String  ie = MessageFormat.format(DADXEnvChecker.msgResources.getString("doctypeDtdidNotDeclaredInNSTFile"), msgParameters);
         Check_install.printOutput(DADXEnvChecker.msgResources.getString("ERROR") + " " + ie);
         results.add(new BasicCheckerResult(dadResource, 2,
                                            3,lineNumber,
                                            columnNumber, ie));

     }

     return doctypeDTDID;
    }
}
