/*
 * Checks a web.xml deployment descriptor and reports each finding both as a `BasicCheckerResult`
 * added to a caller-supplied list and as a line passed to `Check_install.printOutput`. `check`
 * loads the file through a `FileResourceHandler`, which it keeps for line and column lookups. It
 * then takes one of two paths. The standard path walks the top-level `servlet` and
 * `servlet-mapping` elements, validates each servlet class, flags conflicting url-patterns and
 * cross-checks servlet names against mapping names. The 390 path instead inspects each `servlet`
 * element's `name`, `code` and `servlet-path` children.
 */
package com.ibm.etools.webservice.util;

import com.ibm.tools.BasicCheckerResult;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

import org.apache.soap.util.xml.DOMUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

//This class does the following checks:
//1. Whether a valid DXX/ISD servlet tag exists.
//2. Whether every servlet has a servlet-mapping (and the other way round)
//   and whether each servlet-mapping url-pattern is unique within the web.xml.

public class WebXmlContentChecker {

    /**
     * Path of the descriptor, used both to open the file and as the resource label on every result
     * this class records.
     */
    public String webXmlResource;
    /**
     * Created anew by `getDocument` on each `check`; the check methods ask it for line and column
     * numbers, so it must be set before they run.
     */
    private FileResourceHandler fileResHandler;
        
    public WebXmlContentChecker(String artifactName) throws Exception{        
        webXmlResource = artifactName;
    }
    
    /**
     * This check method checks for correct servlet and servlet-mapping
     * entries in the web.xml deployment descriptor.  The findings are
     * added to the results list; an exception raised while checking is
     * recorded there as well instead of being thrown.
     * 
     * If the is390 boolean is true, the 390 layout of the web.xml file
     * is checked.
     */
    public void check(ArrayList results, String servletName, boolean is390) throws Exception {
        // Any exception from loading or checking is caught below and turned into a result entry,
        // so `check` itself does not rethrow it.
        try {
            Object [] args = {webXmlResource};
        
            // The announcement message receives the resource path as its single argument.
            String checkingWebXml = MessageFormat.format(DADXEnvChecker.msgResources.getString("checkingWebXml"), args);        
            Check_install.printOutput("\n"+checkingWebXml);
            // Loading comes first because `getDocument` also creates the `fileResHandler` that
            // both check methods rely on.
            Document webXmlDocument = getDocument(results, is390);
    
            // If running on 390, handle the servlet, servlet-mapping checking
            // detection for such environment.
            if (is390) {
                // The filter argument `servletName` is passed on; null means every servlet is
                // checked.
                checkServletAndServletMappingTags390(webXmlDocument, results, servletName);
            }
            else
            {
                checkServletAndServletMappingTags(webXmlDocument, results, servletName);
            }
        }
        catch (Exception e) {
            // The -1 values fill the positions that other results fill with line and column
            // numbers, since an exception has no element location.
            results.add(new BasicCheckerResult(webXmlResource, 8, 3, -1, -1, e.toString()));
            Check_install.printOutput(e.toString());
            
        }        
    }
    
    private Document getDocument(ArrayList results, boolean is390) throws Exception {
        fileResHandler = new FileResourceHandler(new File(webXmlResource), webXmlResource, results);
        // The first flag passed is the negation of `is390`, so the standard and 390 layouts reach
        // the handler with opposite settings.
        Document webXmlDocument = fileResHandler.getDocumentFromResource(!is390, DADXEnvChecker.schemaLocations);
        return webXmlDocument;
    }
    
    private void checkServletAndServletMappingTags(Document webXmlDocument, ArrayList results, String servletName) throws Exception {
        
        // With no document, nothing is checked and no result is added here.
        if (webXmlDocument == null)
            return;
        
        //Map for containing servlet tag names/values and servlet-mapping tag names/value
        Hashtable servletNameValuePairs = new Hashtable();
        // Keyed by servlet-name text, holding the `servlet-name` element found inside a
        // `servlet-mapping`; a repeated name keeps only the last element.
        Hashtable servletMappingNameValuePairs = new Hashtable();
        // Keyed by url-pattern text, holding the `servlet-name` element of the first mapping that
        // used that pattern.
        Hashtable urlPatternValuePairs = new Hashtable();
        
        // The root element of web.xml will be web-app. 
        Element webXmlRootElement = webXmlDocument.getDocumentElement();
        //Add the servlet and servlet-mapping name/values to the relevant maps
        Element wxmlEl = DOMUtils.getFirstChildElement(webXmlRootElement);
        String servletTagName, servletTagValue, servletMappingTagValue;
        Element servletNameElement;

        // One argument array is shared by all messages; each message overwrites only the slots it
        // sets, and values from earlier messages stay in the rest.
        Object[] objArray = new Object[4];
        while (wxmlEl != null) {
            //If it is a servlet element
            if (wxmlEl.getTagName().equals("servlet")) {
                servletNameElement = DOMUtils.getFirstChildElement(wxmlEl);
                // Reset per servlet, so if `servlet-class` comes before `servlet-name` the class
                // messages show an empty servlet name.
                servletMappingTagValue = "";                
                
                // `servletNameElement` holds whichever child element is current, not only
                // `servlet-name` elements.
                while (servletNameElement != null) {
                    servletTagName = servletNameElement.getTagName();
                    
                    if (servletTagName.equals("servlet-name")) {
                        servletTagValue = DOMUtils.getChildCharacterData(servletNameElement);
                        servletMappingTagValue = servletTagValue;

                        // With a filter, for example `servletName` "A" and a servlet named "B",
                        // the break stops scanning B's children, so a later `servlet-class` of B
                        // is never checked and B is never registered.
                        if (servletName == null || servletTagValue.equals(servletName))
                            servletNameValuePairs.put(servletTagValue, servletNameElement);
                        else
                            break;
                    }
                    
                    else if (servletTagName.equals("servlet-class")) {
                        servletTagValue = DOMUtils.getChildCharacterData(servletNameElement);
                    
                        // Only the ISD and DXX invoker classes are accepted; any other class
                        // yields an error result, and a match yields an informational result.
                        if (!servletTagValue.equals("com.ibm.etools.webservice.rt.isd.servlet.IsdInvoker") &&
                            !servletTagValue.equals("com.ibm.etools.webservice.rt.dxx.servlet.DxxInvoker")) {
                            
                            // Here the current element is the `servlet-class` element, so the
                            // reported line is that of the class, not of the name.
                            objArray[0] = new Integer(fileResHandler.getLineNumber(servletNameElement));
                            objArray[1] = servletTagValue;
                            objArray[2] = servletMappingTagValue;
                            
                            String badServletClass = MessageFormat.format(DADXEnvChecker.msgResources.getString("badServletClass"), objArray);
                            Check_install.printOutput(DADXEnvChecker.msgResources.getString("ERROR") + " " + badServletClass);
                            
                            results.add(new BasicCheckerResult(webXmlResource, 10, 3, fileResHandler.getLineNumber(servletNameElement), fileResHandler.getColumnNumber(servletNameElement), badServletClass)); 
                        }
                        else {
                            objArray[0] = new Integer(fileResHandler.getLineNumber(servletNameElement));
                            objArray[1] = servletMappingTagValue;
                            
                            String correctServletClass = MessageFormat.format(DADXEnvChecker.msgResources.getString("correctServletClass"), objArray);
                            Check_install.printOutput(DADXEnvChecker.msgResources.getString("INFO") + " " + correctServletClass);
                            
                            results.add(new BasicCheckerResult(webXmlResource, 11, 1, fileResHandler.getLineNumber(servletNameElement), fileResHandler.getColumnNumber(servletNameElement), correctServletClass)); 
                        }
                    }
                    servletNameElement = DOMUtils.getNextSiblingElement(servletNameElement);
                }
            }
            
            //Else If it is a servlet mapping element
            else if (wxmlEl.getTagName().equals("servlet-mapping")) {
                servletNameElement = DOMUtils.getFirstChildElement(wxmlEl);

                // Reset per mapping, so a `url-pattern` seen before this mapping's `servlet-name`
                // is compared with an empty name and stored with a null element.
                servletMappingTagValue = "";
                Element thisServletNameElement = null;
                while (servletNameElement != null) {
                    servletTagName = servletNameElement.getTagName();
                    
                    if (servletTagName.equals("servlet-name")) {
                        thisServletNameElement = servletNameElement;
                        servletMappingTagValue = DOMUtils.getChildCharacterData(thisServletNameElement);
                        
                        // The same filter and break as for servlets apply, so url-patterns of a
                        // non-matching mapping that follow its name are not examined.
                        if (servletName == null || servletMappingTagValue.equals(servletName))
                            servletMappingNameValuePairs.put(servletMappingTagValue, thisServletNameElement);
                        else
                            break;
                    }
                    else if (servletTagName.equals("url-pattern")) {
                        servletTagValue = DOMUtils.getChildCharacterData(servletNameElement);
                        Element servletMappingElement = (Element)urlPatternValuePairs.get(servletTagValue);
                        if (servletMappingElement != null) {
                            //Check whether the corresponding servlet name matches
                           String oldServletName = DOMUtils.getChildCharacterData(servletMappingElement);
                           // A pattern repeated for the same servlet name is not reported.
                           if (!oldServletName.equals(servletMappingTagValue)) {
                                objArray[0] = new Integer(fileResHandler.getLineNumber(servletNameElement));
                                objArray[1] = servletTagValue;
                                objArray[2] = oldServletName;
                                objArray[3] = new Integer(fileResHandler.getLineNumber(servletMappingElement));
                                
                                String duplicatedPattern = MessageFormat.format(DADXEnvChecker.msgResources.getString("duplicatedPattern"), objArray);
                                Check_install.printOutput(DADXEnvChecker.msgResources.getString("ERROR") + " " + duplicatedPattern);
                                results.add(new BasicCheckerResult(webXmlResource, 12, 3, fileResHandler.getLineNumber(servletNameElement), fileResHandler.getColumnNumber(servletNameElement), duplicatedPattern)); 
                            }
                        }
                        else
                            urlPatternValuePairs.put(servletTagValue, thisServletNameElement);
                    }
                    
                    servletNameElement = DOMUtils.getNextSiblingElement(servletNameElement);
                } //end of while - servletNameElement
            }
            
            // Only direct children of the root are visited, so nested `servlet` elements are not
            // seen.
            wxmlEl = DOMUtils.getNextSiblingElement(wxmlEl);
        }
        
        //Check to see if any servlet names are missing the corresponding servlet-mapping tag
        // Servlet names that do have a mapping are removed from the servlet-mapping map as we iterate.
        Enumeration e = servletNameValuePairs.keys();
        
        String name, value;
        while (e.hasMoreElements()) {
            name = (String)e.nextElement();
            
            // Example: servlets {A, B} and mappings {B, C} give an error for A here, and B is
            // removed from the mapping map.
            if (!servletMappingNameValuePairs.containsKey(name)) {
                value = name;
                servletNameElement = (Element)servletNameValuePairs.get(name);
                
                objArray[0] = value;
                objArray[1] = new Integer(fileResHandler.getLineNumber(servletNameElement));
                
                String missingServletMapping = MessageFormat.format(DADXEnvChecker.msgResources.getString("missingServletMapping"), objArray);
                Check_install.printOutput(DADXEnvChecker.msgResources.getString("ERROR") + " " + missingServletMapping);
                results.add(new BasicCheckerResult(webXmlResource, 13, 3, fileResHandler.getLineNumber(servletNameElement), fileResHandler.getColumnNumber(servletNameElement), missingServletMapping)); 
            } else
                servletMappingNameValuePairs.remove(name);
        }
        
        //Check to see if any servlet-mapping corresponding servlet tags exist
        e = servletMappingNameValuePairs.keys();
        while (e.hasMoreElements()) {
            name = (String)e.nextElement();
            if (!servletNameValuePairs.containsKey(name)) {
                value = name;
                servletNameElement = (Element)servletMappingNameValuePairs.get(name);
                
                objArray[0] = value;
                objArray[1] = new Integer(fileResHandler.getLineNumber(servletNameElement));
                
                String missingServletTag = MessageFormat.format(DADXEnvChecker.msgResources.getString("missingServletTag"), objArray);
                Check_install.printOutput(DADXEnvChecker.msgResources.getString("ERROR") + " " + missingServletTag);
                results.add(new BasicCheckerResult(webXmlResource, 13, 3, fileResHandler.getLineNumber(servletNameElement), fileResHandler.getColumnNumber(servletNameElement), missingServletTag)); 
            }
        }
       
    }
    
    // This 390 method is used to trace through the web.xml file when running on 390.
    private void checkServletAndServletMappingTags390(Document webXmlDocument, ArrayList results, String servletMappingTagValue) throws Exception {
    
        if (webXmlDocument == null)
            return;
        
        // Unlike the standard path, this search finds `servlet` elements at any depth, in document
        // order.
        NodeList servlets = webXmlDocument.getElementsByTagName("servlet");
        int numServlets = servlets.getLength();
        Object[] objArray = new Object[4];
        for (int j = 0; j < numServlets; j++) {
            Element servlet = (Element) servlets.item(j);
            // Only the first `name` descendant of each servlet is used as its name.
            NodeList servletNames = servlet.getElementsByTagName("name");
            if (servletNames != null) {
                Element servletNameElement = (Element)servletNames.item(0);
                String servletTagValue = DOMUtils.getChildCharacterData(servletNameElement);
                
                // Servlets named "jsp11", "file" or "ErrorReporter" are skipped, and when a filter
                // name is given, only the servlet with that name is checked.
                if (!servletTagValue.equals("jsp11") && !servletTagValue.equals("file") && !servletTagValue.equals("ErrorReporter")&& 
                    (servletMappingTagValue == null || servletTagValue.equals(servletMappingTagValue))) {
                    NodeList servletClasses = servlet.getElementsByTagName("code");

                    if (servletClasses == null) {
                        objArray[0] = new Integer(fileResHandler.getLineNumber(servletNameElement));
                        // The literal "<empty>" stands in the class slot of the message when no
                        // class is found.
                        objArray[1] = "<empty>";
                        objArray[2] = servletTagValue;
                            
                        String badServletClass = MessageFormat.format(DADXEnvChecker.msgResources.getString("badServletClass"), objArray);
                        Check_install.printOutput(DADXEnvChecker.msgResources.getString("ERROR") + " " + badServletClass);
                        
                        results.add(new BasicCheckerResult(webXmlResource, 10, 3, fileResHandler.getLineNumber(servletNameElement), fileResHandler.getColumnNumber(servletNameElement), badServletClass)); 
                    }
                    else {
                        // Only the first `code` descendant is taken as the servlet's class.
                        Element servletClassNameElement = (Element)servletClasses.item(0);
                        String servletClassName = DOMUtils.getChildCharacterData(servletClassNameElement);

                        // The same two invoker classes are accepted here as on the standard path.
                        if (!servletClassName.equals("com.ibm.etools.webservice.rt.isd.servlet.IsdInvoker") &&
                                !servletClassName.equals("com.ibm.etools.webservice.rt.dxx.servlet.DxxInvoker")) {
                            objArray[0] = new Integer(fileResHandler.getLineNumber(servletClassNameElement));
                            objArray[1] = servletClassName;
                            objArray[2] = servletTagValue;
                            
                            String badServletClass = MessageFormat.format(DADXEnvChecker.msgResources.getString("badServletClass"), objArray);
                            Check_install.printOutput(DADXEnvChecker.msgResources.getString("ERROR") + " " + badServletClass);
                            
                            results.add(new BasicCheckerResult(webXmlResource, 10, 3, fileResHandler.getLineNumber(servletClassNameElement), fileResHandler.getColumnNumber(servletClassNameElement), badServletClass)); 

                            // Check for Servlet Path
                            NodeList servletPaths = servlet.getElementsByTagName("servlet-path"); 
                            if (servletPaths == null)
                            {
                                objArray[0] = servletTagValue;
                                objArray[1] = new Integer(fileResHandler.getLineNumber(servletNameElement));

                                String noServletPathsFound = MessageFormat.format(DADXEnvChecker.msgResources.getString("missingServletMapping390"), objArray);
                                Check_install.printOutput(DADXEnvChecker.msgResources.getString("ERROR") + " " + noServletPathsFound);
                                results.add(new BasicCheckerResult(webXmlResource, 13, 3, fileResHandler.getLineNumber(servletNameElement), fileResHandler.getColumnNumber(servletNameElement), noServletPathsFound)); 
                            }
                            // if there are no servlet paths, there will be no entry under servlet-path tag for the element
                            else if (DOMUtils.getChildCharacterData((Element)servletPaths.item(0)).equals(""))
                            {
                                objArray[0] = servletTagValue;
                                objArray[1] = new Integer(fileResHandler.getLineNumber(servletNameElement));
                                
                                String noServletPathsFound = MessageFormat.format(DADXEnvChecker.msgResources.getString("missingServletMapping390"), objArray);
                                Check_install.printOutput(DADXEnvChecker.msgResources.getString("ERROR") + " " + noServletPathsFound);
                                results.add(new BasicCheckerResult(webXmlResource, 13, 3, fileResHandler.getLineNumber(servletNameElement), fileResHandler.getColumnNumber(servletNameElement), noServletPathsFound)); 
                            }
                        }
                        else {

                            // For an accepted class, the info result points at the `code`
                            // element's line and column rather than at the name element.
                            objArray[0] = new Integer(fileResHandler.getLineNumber(servletClassNameElement));
                            objArray[1] = servletTagValue;
                                
                            String correctServletClass = MessageFormat.format(DADXEnvChecker.msgResources.getString("correctServletClass"), objArray);
                            Check_install.printOutput(DADXEnvChecker.msgResources.getString("INFO") + " " + correctServletClass);

                            results.add(new BasicCheckerResult(webXmlResource, 11, 1, fileResHandler.getLineNumber(servletClassNameElement), fileResHandler.getColumnNumber(servletClassNameElement), correctServletClass)); 
                        }
                    }
                }
            }
        }
    }
}
