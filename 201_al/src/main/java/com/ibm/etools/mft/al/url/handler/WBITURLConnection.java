/*
 * Builds, in memory, the content behind "wbit:" and "wbitwsdl:" URLs. For "wbit:" it writes a
 * small XML schema that includes each listed location under one target namespace. For "wbitwsdl:"
 * it loads each listed WSDL file, rewrites its import, include and redefine locations through the
 * project resolver, merges the definitions into one DOM document and serializes it. All work
 * happens in getInputStream, and any other protocol yields an empty stream.
 */
package com.ibm.etools.mft.al.url.handler;

import com.ibm.etools.mft.al.plugin.LogFacility;
import com.ibm.etools.mft.al.uri.resolver.ALResourceSetImpl;
import com.ibm.etools.mft.al.uri.resolver.BaseURIOverride;
import com.ibm.etools.mft.al.uri.resolver.ProjectResolverExtension;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.eclipse.emf.common.util.WrappedException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Import;
import org.eclipse.wst.wsdl.WSDLFactory;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDInclude;
import org.eclipse.xsd.XSDRedefine;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class goes with WBITURLStreamHandlerService.
 */

@SuppressWarnings("restriction")
public class WBITURLConnection extends URLConnection {

    public static final String copyright = "Licensed Material - Property of Examplesoft  " + //$NON-NLS-1$
        "5724-I66 (C) Copyright Examplesoft 2005, 2011 - All Rights Reserved." + //$NON-NLS-1$
        "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$
        "restricted by GSA ADP Schedule Contract with Examplesoft.".intern(); //$NON-NLS-1$

    /**
     * The prefix stops inside the xmlns:tns attribute value, so the namespace appended next both
     * closes that value and becomes the targetNamespace attribute.
     */
    protected static String COMBINED_SCHEMA_FILE_CONTENTS_PRE =
        "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + //$NON-NLS-1$ 
            "<schema xmlns=\"http://www.w3.org/2001/XMLSchema\" xmlns:tns=\""; //$NON-NLS-1$
    protected static String COMBINED_SCHEMA_FILE_CONTENTS_POST = "</schema>"; //$NON-NLS-1$

    protected static String INCLUDE = "<include schemaLocation=\""; 		  //$NON-NLS-1$

    /**
     * Constructor for WBITURLConnection.
     *
     * @param url
     */
    protected WBITURLConnection(URL url) {
        super(url);
    }

    /* (non-Javadoc)
     * @see java.net.URLConnection#connect()
     */
    public void connect() throws IOException {
        // do nothing
    }

    /* (non-Javadoc)
     * @see java.net.URLConnection#getInputStream()
     */
    public InputStream getInputStream() throws IOException {

        LogFacility.resolutionEntry(null, null, "GETTING INPUT STREAM FOR " + url.toString()); //$NON-NLS-1$

        StringBuffer buf = new StringBuffer();

        if (url != null) {

            if ("wbit".equals(url.getProtocol())) { //$NON-NLS-1$
                // Build a schema that includes every listed location: wbit:tns;location1;location2...
                String locationFromPortocol = url.toString().substring(5);
                // The second token is the base resource, and each later token is one location.
                StringTokenizer locationTokenizer = new StringTokenizer(locationFromPortocol, ";"); //$NON-NLS-1$
                buf.append(COMBINED_SCHEMA_FILE_CONTENTS_PRE);
                // Get the targetNamespace
                String targetNamespace = locationTokenizer.nextToken();
                buf.append(targetNamespace + "\" targetNamespace=\"" + targetNamespace + "\">"); //$NON-NLS-1$ //$NON-NLS-2$

                // Get the first resource so we can get the baseURI to be used in the following for loops
                String aResource = locationTokenizer.nextToken();
                // The base token only anchors relative paths and is never written as an include
                // itself.
                BaseURIOverride baseURIOverride = new BaseURIOverride(aResource);
                while (locationTokenizer.hasMoreTokens()) {
                    String token = locationTokenizer.nextToken();
                    buf.append(INCLUDE + baseURIOverride.getRelativeURI(token) + "\"/>"); //$NON-NLS-1$
                }
                buf.append(COMBINED_SCHEMA_FILE_CONTENTS_POST);
            } else if ("wbitwsdl".equals(url.getProtocol())) { //$NON-NLS-1$


                // Nine characters drop the "wbitwsdl:" prefix; the first token is the namespace
                // and every later token is one WSDL file URI.
                String locationFromPortocol = url.toString().substring(9);
                StringTokenizer locationTokenizer = new StringTokenizer(locationFromPortocol, ";"); //$NON-NLS-1$

                String targetNamespace = locationTokenizer.nextToken();
                // A leading "wsdl:" marker is cut off, so the import lookup below uses the bare
                // namespace.
                if (targetNamespace.startsWith("wsdl:")) { //$NON-NLS-1$
                    targetNamespace = targetNamespace.substring(5, targetNamespace.length());
                }

                List wsdlFiles = new ArrayList();

                while (locationTokenizer.hasMoreTokens()) {
                    wsdlFiles.add(locationTokenizer.nextToken());
                }

                Definition[] definitions = new Definition[wsdlFiles.size()];

                int index = 0;

                for (Iterator i = wsdlFiles.iterator(); i.hasNext();) {
                    String uriString = (String) i.next();
                    // Each file is loaded into its own new ALResourceSetImpl, and its first root
                    // object is cast to Definition; resolveImports then rewrites its locations in
                    // place before any merging.
                    definitions[index++] = (Definition) new ALResourceSetImpl().getResource(org.eclipse.emf.common.util.URI.createURI(uriString), true).getContents().get(0);
                    resolveImports(definitions[index - 1]);
                }

                Definition definition = mergeDefinitions(definitions);

                //remove imports

                List imports = definition.getImports(targetNamespace);

                // Only imports of that exact namespace are detached from the merged model; imports
                // of other namespaces stay in the output.
                if (imports != null && !imports.isEmpty()) {
                    for (Iterator i = imports.iterator(); i.hasNext();) {
                        Import anImport = (Import) i.next();
                        EcoreUtil.remove(anImport);
                    }
                }

                // The serializer takes its output format from the merged document and writes into
                // a StringWriter, whose text becomes the stream content.
                OutputFormat format = new OutputFormat(definition.getDocument());
                StringWriter writer = new StringWriter();
                XMLSerializer serializer = new XMLSerializer(writer, format);

                serializer.serialize(definition.getDocument());
                buf.append(writer.toString());
            }
        }

        LogFacility.resolutionExit(buf.toString());

        // For an unhandled protocol buf is still empty, so the caller reads an empty stream.
        return new ByteArrayInputStream(buf.toString().getBytes());
    }

    /**
     * Walks every contained object, including schemas nested in the types section, and replaces
     * each location with what the project resolver returns, relative to the definition's own
     * resource URI. Includes and redefines pass a null namespace. Also creates the shared static
     * projectResolver on first use.
     */
    private void resolveImports(Definition definition) {

        if (projectResolver == null) {
            projectResolver = new ProjectResolverExtension();
        }

        String rootLocation = definition.eResource().getURI().toString();

        for (Iterator i = definition.eAllContents(); i.hasNext();) {

            EObject obj = (EObject) i.next();

            if (obj instanceof Import) {

                String location = resolveLocation(rootLocation, ((Import) obj).getNamespaceURI(), ((Import) obj).getLocationURI());

                ((Import) obj).setLocationURI(location);


            } else if (obj instanceof XSDImport) {

                String location = resolveLocation(rootLocation, ((XSDImport) obj).getNamespace(), ((XSDImport) obj).getSchemaLocation());

                ((XSDImport) obj).setSchemaLocation(location);

            } else if (obj instanceof XSDRedefine) {

                String location = resolveLocation(rootLocation, null, ((XSDRedefine) obj).getSchemaLocation());

                ((XSDRedefine) obj).setSchemaLocation(location);

            } else if (obj instanceof XSDInclude) {

                String location = resolveLocation(rootLocation, null, ((XSDInclude) obj).getSchemaLocation());

                ((XSDInclude) obj).setSchemaLocation(location);
            }
        }
    }

    private static ProjectResolverExtension projectResolver = null;

    /**
     * projectResolver is used without a null check, so this relies on resolveImports having
     * created it first.
     */
    public String resolveLocation(String baseLocation, String namespace, String location) {
        return projectResolver.resolve(null, baseLocation, namespace, location);
    }


    /**
     * Builds a new Definition whose DOM root is a shallow copy of the first definition's root
     * element, with its attributes but no children. Every child node of every definition, the
     * first included, is then copied under that root. Returns null for a null or empty array.
     */
    private static Definition mergeDefinitions(Definition[] definitions) {

        if (definitions == null || definitions.length == 0) {
            return null;
        }

        Definition mergedDefinition = WSDLFactory.eINSTANCE.createDefinition();

        Element definitionElement = null;

        Document document = null;

        try {
            document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            mergedDefinition.setDocument(document);
            definitionElement = (Element) mergedDefinition.getDocument().importNode(definitions[0].getElement(), false);
            mergedDefinition.setElement(definitionElement);
            document.appendChild(definitionElement);
        } catch (Exception exception) {
            throw new WrappedException(exception); // throw the exception
            // up to the top.
        }

        Element currentDefinitionElement = mergedDefinition.getElement();

        for (int i = 0; i < definitions.length; i++) {

            NodeList nodeList = definitions[i].getElement().getChildNodes();

            for (int j = 0; j < nodeList.getLength(); j++) {
                Node node = nodeList.item(j);
                // typesHandled is set only when a later types element has at least one child node;
                // an empty one goes through the generic path below and is added as a separate
                // element.
                boolean typesHandled = false;
                // Merge the content of <types> into the existing <types> element
                if (node.getNodeType() == Node.ELEMENT_NODE && "http://schemas.xmlsoap.org/wsdl/".equals(node.getNamespaceURI()) && //$NON-NLS-1$
                    "types".equals(node.getLocalName())) { //$NON-NLS-1$

                    NodeList typeNodeList = currentDefinitionElement.getElementsByTagNameNS("http://schemas.xmlsoap.org/wsdl/", "types"); //$NON-NLS-1$ //$NON-NLS-2$
                    // The first types element met finds none in the merged root, so it is inserted
                    // whole. Each later one has its child nodes appended into that first types
                    // element.
                    if (typeNodeList != null && typeNodeList.getLength() != 0) {

                        NodeList typesNodeList = node.getChildNodes();

                        for (int k = 0; k < typesNodeList.getLength(); k++) {

                            typeNodeList.item(0).appendChild(document.importNode(typesNodeList.item(k), true));
                            typesHandled = true;
                        }
                    }
                }

                // Example: merging A (types, message) with B (types, portType) gives types,
                // message, portType. A's nodes are appended because no later-ordered element
                // exists yet, B's types content joins A's types, and portType goes last.
                if (!typesHandled) {
                    Node tmp = document.importNode(node, true);
                    if (!insert(currentDefinitionElement, tmp)) {
                        currentDefinitionElement.appendChild(tmp);
                    }
                }
            }
        }

        return mergedDefinition;
    }

    // Order of the WSDL top-level elements, used to insert a child before the next following element
    private static final List tags = Arrays.asList(new String[] {null, "import", "types", "message", "portType", "binding", "service", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$

    /**
     * Inserts child before the first element of the nearest later top-level kind already present
     * and returns true. Returns false for a non-element, an unlisted name or nothing following,
     * and the caller then appends.
     */
    private static boolean insert(Element defElement, Node child) {

        if (!(child instanceof Element)) {
            return false;
        }

        String localName = child.getLocalName();

        // Because of the leading null, a null local name passes this check at index 0, and the
        // loop below then exits at once with false.
        if (tags.indexOf(child.getLocalName()) == -1) {
            return false;
        }


        String next = null;

        while (localName != null) {
            // The trailing null ends the search after "service". Example: inserting message into a
            // root holding types and binding checks portType, finds none, then inserts before
            // binding.
            next = (String) tags.get(tags.indexOf(localName) + 1);

            if (next == null) {
                return false;
            }

            localName = next;

            NodeList nodeList = defElement.getElementsByTagNameNS("http://schemas.xmlsoap.org/wsdl/", localName); //$NON-NLS-1$
            if (nodeList == null || nodeList.getLength() == 0) {
                continue;
            }

            defElement.insertBefore(child, nodeList.item(0));

            return true;
        }
        return false;
    }

}
