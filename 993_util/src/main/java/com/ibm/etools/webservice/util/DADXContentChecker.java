/*
 * Checks one DADX file and records every finding as a BasicCheckerResult in the caller's list.
 * check parses and schema-validates the file through getDocument, then scans the top-level
 * operation elements for DAD references and collection names, then checks each parameter's type
 * attribute against a SOAP mapping registry. getDocument must run first because it creates
 * fileResHandler, which the later steps use to look up line and column numbers. The DAD file paths
 * found along the way are kept in dadReferencesList so that getDadReferencesList can pass them on
 * to the DAD checks that follow. Results paired with ERROR output use level 3, and those paired
 * with INFO output use level 1.
 */
package com.ibm.etools.webservice.util;

import com.ibm.etools.webservice.rt.dadx.DADX;
import com.ibm.etools.webservice.rt.dxx.apache.DxxMappingRegistry;
import com.ibm.etools.webservice.rt.xml.XML;
import com.ibm.tools.BasicCheckerResult;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;

import javax.xml.namespace.QName;

import org.apache.soap.util.xml.DOMUtils;
import org.apache.soap.util.xml.XMLJavaMappingRegistry;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class DADXContentChecker {
    public static final String TYPE = "dadx";

    /**
     * Resource name given to the constructor; every result this class adds is filed under it, and
     * the resource loader opens the file by this name.
     */
    public String dadxResource;

    private GroupResourceLoader resourceLoader;

    /**
     * Set only in getDocument; the type and operation checks read positions through it, so they
     * depend on getDocument having run first.
     */
    private FileResourceHandler fileResHandler;

    /**
     * Distinct absolute paths of DAD files that were found; it stays the empty list from the
     * constructor when the document is null or its root is not the DADX element.
     */
    private ArrayList dadReferencesList = null;

    public DADXContentChecker(GroupResourceLoader resourceLoader, String dadxResource) throws Exception
    {
        this.resourceLoader = resourceLoader;
        this.dadxResource = dadxResource;

        this.dadReferencesList = new ArrayList();
    }

    /**
     * Errors never leave this method: any exception, including one from parsing, becomes a single
     * EXCEPTION result at position -1,-1, and the checks after the failing step are skipped.
     */
    public void check(ArrayList returnList) throws Exception {
        try {
            Object[] args = { dadxResource };
            String msgForStandardOutput = MessageFormat.format(DADXEnvChecker.msgResources.getString("checkingDADXFile"),
                    args);
            Check_install.printOutput("\n" + msgForStandardOutput);

            // Parser errors and warnings are added to returnList while the document is built, so
            // they come before the reference results.
            Document document = getDocument(returnList);
            checkDADReferences(document, returnList);
            checkTypeAttributes(document, returnList);
        }
        catch (Exception e) {
            returnList.add(new BasicCheckerResult(
                dadxResource,
                DADXEnvChecker.EXCEPTION,
                3,
                -1,
                -1,
                e.toString()));
            Check_install.printOutput(e.toString());
        }
    }

    /**
     * Builds the schemaLocation pairs used for validation and parses the file; a resource the
     * loader cannot find is turned into an exception with the fileCannotBeOpened message.
     */
    private Document getDocument(ArrayList returnList) throws Exception
    {
        File dadxFile = resourceLoader.getResourceAsFile(dadxResource, false);
        if (dadxFile == null) {
            Object[] args = { dadxResource }; 
            throw new Exception(MessageFormat.format(DADXEnvChecker.msgResources.getString("fileCannotBeOpened"), args));
        }
        fileResHandler = new FileResourceHandler(dadxFile, dadxResource, returnList);

        String schemasDirectory = DADXEnvChecker.schemasDirectory;
        // A null directory becomes empty so the schema file names stay relative; otherwise a
        // trailing separator is added, e.g. "/opt/schemas" gives "/opt/schemas/dadx.xsd".
        if (schemasDirectory == null)
            schemasDirectory = "";
        else if (!schemasDirectory.endsWith("/") && !schemasDirectory.endsWith("\\"))
            schemasDirectory = schemasDirectory + "/";

        // The attribute is a space-separated list of namespace and location pairs; the configured
        // schemaLocations string is appended unchanged after one space, so it has to follow the
        // same pair form.
        String schemaLocationsAttribute = "http://schemas.ibm.com/db2/dxx/dadx ";
        schemaLocationsAttribute += schemasDirectory + "dadx.xsd";
        schemaLocationsAttribute += " http://www.w3.org/1999/xhtml ";
        schemaLocationsAttribute += schemasDirectory + "xhtml1.1.xsd";
        if (DADXEnvChecker.schemaLocations != null)
            schemaLocationsAttribute += " " + DADXEnvChecker.schemaLocations;

        return fileResHandler.getDocumentFromResource(true, schemaLocationsAttribute);
    }

    /**
     * Skips an optional documentation element and then an optional implements element at the
     * start, and after that looks only at operation siblings; other elements are passed over
     * without any result.
     */
    private ArrayList checkDADReferences(Document document, ArrayList returnList) throws Exception
    {
    	if (document == null)
    		return dadReferencesList;
    	
        dadReferencesList = new ArrayList();

        Element dadxElement = document.getDocumentElement();
        // A wrong root element returns the empty list and adds no result for it.
        if (!matches(DADX.E_DADX, dadxElement))
            return dadReferencesList;

        Element child = DOMUtils.getFirstChildElement(dadxElement);

        if (matches(DADX.E_DOCUMENTATION, child))
            child = DOMUtils.getNextSiblingElement(child);

        if (matches(DADX.E_IMPLEMENTS, child))
            child = DOMUtils.getNextSiblingElement(child);


        while (child != null) {
            if (matches(DADX.E_OPERATION, child)) {
                String dadReference = checkOperationDad(child, returnList);
                // Only dad_ref operations whose file was found return a path. The contains test
                // compares absolute path strings, so a DAD named by several operations is checked
                // only once.
                if (dadReference != null && !dadReferencesList.contains(dadReference))
                    dadReferencesList.add(dadReference);
            }
            child = DOMUtils.getNextSiblingElement(child);
        }

        return dadReferencesList;
    }

    /**
     * Collects parameter elements from the whole document, not only direct children, and records
     * BAD_TYPE_REFERENCE at the parameter's position for each type that has no SOAP-encoding
     * deserializer.
     */
    private void checkTypeAttributes(Document dadxDocument, ArrayList returnList)
    throws Exception
	{
		if (dadxDocument == null)
			return;
		
		Element dadxElement = dadxDocument.getDocumentElement();
		NodeList paramList =
			dadxElement.getElementsByTagNameNS(
				DADX.E_PARAMETER.getNamespaceURI(),
				DADX.E_PARAMETER.getLocalPart());
		int len = paramList.getLength();
		// With no parameters, the registry is never built.
		if (len == 0) return;
		
		XMLJavaMappingRegistry registry = new DxxMappingRegistry();
		registry.setDefaultEncodingStyle(
			"http://schemas.xmlsoap.org/soap/encoding/");
		
		for (int i = 0; i < len; i++) {
			Element paramElem = (Element)(paramList.item(i));
			QName type = XML.getQNameAttribute(paramElem, "type");
			// A parameter without a type attribute is not checked.
			if (type == null) continue;
			
			try {
				// The registry takes Apache SOAP QNames, so the javax QName is rebuilt from its
				// namespace and local part. The return value is ignored, because only the
				// exception counts as a failure.
				registry.queryDeserializer(new org.apache.soap.util.xml.QName(type.getNamespaceURI(), type.getLocalPart()), "http://schemas.xmlsoap.org/soap/encoding/");
			} catch (Exception ex) {
				int lineNum = fileResHandler.getLineNumber(paramElem);
				int colNum = fileResHandler.getColumnNumber(paramElem);
				Object[] args =
					{
						new Integer(lineNum), type, "http://schemas.xmlsoap.org/soap/encoding/" };
				String msgForStandardOutput =
					MessageFormat.format(
					DADXEnvChecker.msgResources.getString("noDeserializerFound"),
					args);
				Check_install.printOutput(
					DADXEnvChecker.msgResources.getString("ERROR") + " " + msgForStandardOutput);
				returnList.add(
					new BasicCheckerResult(
						dadxResource,
						DADXEnvChecker.BAD_TYPE_REFERENCE,
						3,
						lineNum,
						colNum,
						msgForStandardOutput));
			}
		}
	}
    
    /**
     * Finds at most one dad_ref and one collection-name element under the operation's first
     * content element. It reports one of four cases and returns the DAD's absolute path only when
     * a dad_ref is present alone and its file exists; every other case returns null.
     */
    private String checkOperationDad(Element operation, ArrayList returnList)
        throws Exception
    {
        try
        {
            Object[] args=new Object[5];
            if (!operation.hasAttribute("name"))
            {
            };
            String operationName = operation.getAttribute("name");

            // A leading documentation element is stepped over, so the search starts at the next
            // element child.
            Element child = DOMUtils.getFirstChildElement(operation);
            if (matches(DADX.E_DOCUMENTATION, child))
                child = DOMUtils.getNextSiblingElement(child);

			// getDADName fills these with the line at [0] and the column at [1]; they stay 0 when
			// the element is absent.
			int[] dadRefPositionAttrs = new int[2];
            String dadReference = getDADName(child, DADX.E_DAD_REF, dadRefPositionAttrs, returnList);

			int[] collPositionAttrs = new int[2];
            String collectionName = getDADName(child, DADX.E_COLLECTION_NAME, collPositionAttrs, returnList);

            // Case table: only dad_ref means a file lookup, only a collection means a database
            // lookup, neither gives an INFO result, and both give ILLEGAL_SYNTAX at the dad_ref
            // position.
            if (dadReference == null || collectionName == null) {
                if (dadReference != null) {
                    args[0] = new Integer(dadRefPositionAttrs[0]);
                    args[1] = dadReference;
                    args[2] = operationName;
                    File dadFile = findDadFile(dadReference);
                    if (dadFile == null) {
                        String msgForStandardOutput = MessageFormat.format(DADXEnvChecker.msgResources.getString("dadNotFoundForOperation"), args);
                        Check_install.printOutput(DADXEnvChecker.msgResources.getString("ERROR") + " " + msgForStandardOutput);
						returnList.add(new BasicCheckerResult(
								dadxResource, 
								DADXEnvChecker.BAD_FILE_REFERENCE, 
								3,
								dadRefPositionAttrs[0], 
								dadRefPositionAttrs[1], 
								msgForStandardOutput));

                        return null;
                    }
                    else {
                        String msgForStandardOutput = MessageFormat.format(DADXEnvChecker.msgResources.getString("dadFoundForOperation"), args);
                        Check_install.printOutput(DADXEnvChecker.msgResources.getString("INFO") + " " + msgForStandardOutput);
						returnList.add(new BasicCheckerResult(
								dadxResource,
								DADXEnvChecker.CORRECT_FILE_REFERENCE, 
								1,
								dadRefPositionAttrs[0], 
								dadRefPositionAttrs[1], 
								msgForStandardOutput));
						// The absolute path is what goes into dadReferencesList and later names
						// the DAD to check.
						return dadFile.getAbsolutePath();
                    }
                } else if (collectionName != null) {
                    args[0] = new Integer(collPositionAttrs[0]);
                    args[1] = collectionName;
                    args[2] = operationName;
                    boolean found = findDadCollection(collectionName);
                    if (!found) {
                        String msgForStandardOutput = MessageFormat.format(DADXEnvChecker.msgResources.getString("collNotFoundForOperation"), args);
                        Check_install.printOutput(DADXEnvChecker.msgResources.getString("ERROR") + " " + msgForStandardOutput);
						returnList.add(new BasicCheckerResult(
								dadxResource, DADXEnvChecker.BAD_FILE_REFERENCE, 3,
                            	collPositionAttrs[0], collPositionAttrs[1], msgForStandardOutput));
                        return null;
                    }
                    else {
                        String msgForStandardOutput = MessageFormat.format(DADXEnvChecker.msgResources.getString("collFoundForOperation"), args);
                        Check_install.printOutput(DADXEnvChecker.msgResources.getString("INFO") + " " + msgForStandardOutput);
						returnList.add(new BasicCheckerResult(
								dadxResource, DADXEnvChecker.CORRECT_FILE_REFERENCE, 1,
                            	collPositionAttrs[0], collPositionAttrs[1], msgForStandardOutput));
								// A collection that was found is reported, but it still returns
								// null, so no DAD file check follows for it.
								return null;
                    }
                } else {
                    // With neither element present, the operation element itself gives the
                    // position, and the message fills four placeholders.
                    args[0] = new Integer(fileResHandler.getLineNumber(operation));
                    args[1] = DADX.E_DAD_REF.getLocalPart();
                    args[2] = DADX.E_COLLECTION_NAME.getLocalPart();
                    args[3] = operationName;
                    String msgForStandardOutput = MessageFormat.format(DADXEnvChecker.msgResources.getString("noDadRefOrColl"),
                                                                       args);
                    Check_install.printOutput(DADXEnvChecker.msgResources.getString("INFO") + " " + msgForStandardOutput);
					returnList.add(new BasicCheckerResult(
							dadxResource,
							DADXEnvChecker.NO_REFERENCE_TO_CHECK,
							1,
							fileResHandler.getLineNumber(operation),
							fileResHandler.getColumnNumber(operation),
							msgForStandardOutput));
					return null;
                }
            } else {
                // All five args slots are used here: both line numbers, both element names and the
                // operation name.
                args[0] = new Integer(dadRefPositionAttrs[0]);
                args[1] = new Integer(collPositionAttrs[0]);
                args[2] = DADX.E_DAD_REF.getLocalPart();
                args[3] = DADX.E_COLLECTION_NAME.getLocalPart();
                args[4] = operationName;
                String msgForStandardOutput = MessageFormat.format(DADXEnvChecker.msgResources.getString("bothDadRefAndColl"),
                                                                   args);
                Check_install.printOutput(DADXEnvChecker.msgResources.getString("ERROR") + " " + msgForStandardOutput);
				returnList.add(new BasicCheckerResult(
						dadxResource, 
						DADXEnvChecker.ILLEGAL_SYNTAX, 
						3,
						dadRefPositionAttrs[0], dadRefPositionAttrs[1], msgForStandardOutput));
				return null;
            }
        }
        catch (IllegalSyntaxException e) {
            return null; // message is already added to returnList in getDADName
        }
    }

    /**
     * Returns the trimmed text of the first descendant of parent that matches dadQName, e.g. "
     * a.dad " gives "a.dad", and writes that element's position into positionAttrs. Later matches
     * are ignored. When nothing matches it returns null and leaves positionAttrs unchanged.
     */
    private String getDADName(Element parent, QName dadQName, int[] positionAttrs, ArrayList returnList)
        throws Exception
    {
        String eName = dadQName.getLocalPart();
        NodeList nodeList = parent.getElementsByTagNameNS(dadQName.getNamespaceURI(), eName);
        int len = nodeList.getLength();
        if (len > 0) {
            Element child = (Element) nodeList.item(0);

            int lineNumber = fileResHandler.getLineNumber(child);
            int columnNumber = fileResHandler.getColumnNumber(child);
			positionAttrs[0] = lineNumber;
			positionAttrs[1] = columnNumber;
			
            Object[] args = { new Integer(lineNumber), eName };
            String content = DOMUtils.getChildCharacterData(child);
            // Null content is reported as ILLEGAL_SYNTAX and then thrown, so checkOperationDad
            // drops the operation without adding a second result.
            if (content == null) {
                String msgForStandardOutput = MessageFormat.format(DADXEnvChecker.msgResources.getString("expectingContent"),
                                                                   args);
                Check_install.printOutput(DADXEnvChecker.msgResources.getString("ERROR") + " " + msgForStandardOutput);
				returnList.add(new BasicCheckerResult(
						dadxResource, 
						DADXEnvChecker.ILLEGAL_SYNTAX, 
						3,
						lineNumber, columnNumber, msgForStandardOutput));
                throw new IllegalSyntaxException(msgForStandardOutput);
            } else return content.trim();
        } else return null;
    }


    /**
     * A path starting with "/" is looked up with false as the loader's second argument, and any
     * other path with true; callers treat a null result as not found.
     */
    private File findDadFile(String dadReference) throws Exception
    {
    	File absDadFile = null;
		if (dadReference.startsWith("/")) {
			absDadFile = resourceLoader.getResourceAsFile(dadReference, false);
			return absDadFile;
		}

        absDadFile = resourceLoader.getResourceAsFile(dadReference, true);
        return absDadFile;
    }

    /**
     * Asks the resource loader whether the named collection exists, passing "XML_USAGE" as the
     * second argument.
     */
    private boolean findDadCollection( String collectionName)
        throws Exception
    {
        return resourceLoader.isResourceInDatabase( collectionName, "XML_USAGE");
    }

    // The runtime's DADX names are javax.xml.namespace QNames; this is Apache SOAP's QName.matches.
    private static boolean matches(QName name, Element element)
    {
        return new org.apache.soap.util.xml.QName(name.getNamespaceURI(), name.getLocalPart()).matches(element);
    }

    /**
     * Returns the field itself, not a copy; it is meaningful only after check has run.
     */
    public ArrayList getDadReferencesList()
    {
        return dadReferencesList;
    }
}
