package com.ibm.etools.mft.node.builder;

import com.ibm.etools.mft.node.NodeToolingPlugin;
import com.ibm.etools.mft.node.NodeToolingStrings;
import com.ibm.etools.mft.util.UtilityPlugin;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;
import java.util.logging.Level;

import org.apache.xerces.dom.DocumentImpl;
import org.apache.xerces.parsers.DOMParser;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.osgi.framework.Bundle;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Helper class to make it easier for Builder to generate MFT-specific XML files.
 */
public class XMLFileHelper {
    public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 " + //$NON-NLS-1$
            "(c)Copyright Example Vendor 2002, 2008 - All Rights Reserved. US Government Users Restricted Rights - " + //$NON-NLS-1$ 
            "Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

    /**
     * NodeToolingStrings category name.
     */
    public static final String PROPERTY_QUALIFIER = "PluginNodeBuilder."; //$NON-NLS-1$

    /**
     * Figure a valid plug-in ID.
     * Either obtains it from the <plugin> entry in plugin.xml extension, or by assuming Eclipse-derived plugin name - which
     * is the project name.
     * 
     * @param pluginProject plug-in project
     * @return Valid and conventional plug-in ID
     */
    public static String extractPluginId(IProject pluginProject) {
        // the project name is the default plugin name
        String pluginName = pluginProject.getName();

        // load and parse plugin.xml, see if plugin name is specified in the "id" attribute directly
        IFile pluginFile = pluginProject.getFile(new Path("plugin.xml")); //$NON-NLS-1$
        // Falls back to the project name when plugin.xml is missing, inaccessible or unparsable,
        // or has no non-empty id on a root "plugin" element.
        if (pluginFile.isAccessible()) {
            Document doc = parseXML(pluginFile);
            if (doc != null) {
                // if plugin.xml contains a "plugin" element and it has an "id" attribute, use that value
                Element topElem = doc.getDocumentElement();
                // Only a root element named exactly "plugin" is checked; other roots, such as
                // "fragment", leave the project name as the ID.
                if (topElem.getTagName().equals("plugin")) { //$NON-NLS-1$
                    String id = topElem.getAttribute("id"); //$NON-NLS-1$
                    if (id != null && id.length() > 0)
                        pluginName = id;
                }

            }
        }
        return pluginName;
    }

    /**
     * Reads the given XML file into a W3C DOM document in memory.  
     * We tolerate errors, logging them, we assume the best course of action is to continue if it all possible.
     * 
     * @param xmlFile XML file to read and parse
     * @return W3C DOM document represented by <code>xmlFile</code>
     */
    public static Document parseXML(IFile xmlFile) {
        InputStream stream = null;
        try {
            stream = xmlFile.getContents(true);
        } catch (CoreException ex) {
            Object[] firstIns = new Object[] { xmlFile.getName() };
            Object[] secondIns = new Object[] { ex.getClass().getName(), ex.getMessage() };
            UtilityPlugin.getInstance().postError(832,
                    NodeToolingStrings.PluginNodeBuilder_exception_getContents, firstIns, secondIns, ex, ex
                            .getStatus());
            return null;
        }
        if (stream != null) {
            InputSource source = new InputSource(stream);
            DOMParser parser = new DOMParser();
            // These feature settings must precede parse to take effect; they keep the parser from
            // reading entity or DTD content outside the file.
            try {
                // do not resolve external entities or load external DTDs
                parser.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
                parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$
                parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false); //$NON-NLS-1$
                // After a parse error the method still returns parser.getDocument(), which may be
                // null or partly built, so callers must check for null.
                parser.parse(source);
            } catch (SAXException ex) {
                Object[] firstIns = new Object[] { stream.getClass() };
                Object[] secondIns = new Object[] { ex.getClass().getName(), ex.getMessage() };
                UtilityPlugin.getInstance().postError(832,
                        NodeToolingStrings.PluginNodeBuilder_exception_parseXML, firstIns, secondIns, ex);
            } catch (IOException ex) {
                Object[] firstIns = new Object[] { parser.getClass() };
                UtilityPlugin.getInstance().postError(833,
                        NodeToolingStrings.PluginNodeBuilder_exception_parseXML, firstIns, null, ex);
            } finally {
                try {
                    stream.close();
                } catch (IOException ex) {
                    Object[] firstIns = new Object[] { stream.getClass() };
                    Object[] secondIns = new Object[] { ex.getClass().getName(), ex.getMessage() };
                    UtilityPlugin.getInstance().postError(834,
                            NodeToolingStrings.PluginNodeBuilder_exception_closeStream, firstIns, secondIns, ex);
                    // A close failure discards a document that parsed successfully.
                    return null;
                }
            }
            return parser.getDocument();
        }
        return null;

    }

    /**
     * Create a default plugin.xml.
     * 
     * @param project Project using builder - used to refresh, if the plugin.xml file needs to be created.
     * @param pluginFile possibly existent or non-existent
     * @param m monitor to show progress
     */
    public static void createPluginXML(IProject project, IFile pluginFile, IProgressMonitor m) {
        if (!pluginFile.exists()) {
            try {
                IPath rawPath = pluginFile.getRawLocation();
                File newFile = rawPath.toFile();
                // The file is made directly on disk and the project refreshed so the workspace
                // knows it exists; setContents in writeXML would fail on a resource it does not
                // know.
                newFile.createNewFile();
                project.refreshLocal(IProject.DEPTH_ONE, null);

                Document pluginDoc = new DocumentImpl();
                pluginDoc.appendChild(pluginDoc.createElement("plugin")); //$NON-NLS-1$
                // The content is an empty "plugin" root; force makes it be written without
                // comparing it to the new empty file.
                writeXML(pluginDoc, pluginFile, true, new SubProgressMonitor(m, 1000));
            } catch (Exception exception) {
                NodeToolingPlugin.getLogger().log(Level.SEVERE, exception.getLocalizedMessage(), exception);
            }
        }
    }

    /**
     * Write a plugin.xml file represented by a W3C DOM.
     * 
     * @param doc W3C DOM document which represents plugin.xml contents
     * @param pluginFile IFile representing the plugin.xml file
     * @param force forces the file to be written regardless of whether file content has changed
     * @param m monitor to show instruction-level progress
     */
    public static void writeXML(Document doc, IFile pluginFile, boolean force, IProgressMonitor m) {
        // serialize the document to output stream
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        XMLSerializer serializer = null;
        OutputFormat format = new OutputFormat(doc);
        format.setIndenting(true);
        serializer = new XMLSerializer(stream, format);
        try {
            // The serializer is given a fresh in-memory stream, so an IOException here comes from
            // serializing; it is logged under the close-stream message and partial output is still
            // written below.
            serializer.asDOMSerializer().serialize(doc);
            stream.close();
        } catch (IOException ex) {
            Object[] firstIns = new Object[] { stream.getClass() };
            Object[] secondIns = new Object[] { ex.getClass().getName(), ex.getMessage() };
            UtilityPlugin.getInstance().postError(834,
                    NodeToolingStrings.PluginNodeBuilder_exception_closeStream, firstIns, secondIns, ex);
        }

        // write stream to file
        ByteArrayInputStream instream = new ByteArrayInputStream(stream.toByteArray());
        try {
            // compareFileToStream consumes instream and then resets it to the start, which works
            // because a ByteArrayInputStream has its mark at position 0; without that reset
            // setContents would write nothing.
            if (force || !compareFileToStream(pluginFile, instream))
                pluginFile.setContents(instream, true, true, m);
        } catch (CoreException cex) {
            IStatus status = cex.getStatus();
            Object[] firstIns = new Object[] { cex.getClass().getName() };
            Object[] secondIns = new Object[] { cex.getClass().getName(), cex.getMessage() };
            UtilityPlugin.getInstance().postError(800,
                    NodeToolingStrings.PluginNodeBuilder_exception_writeProps, firstIns, secondIns, cex, status);
        }
    }

    /**
     * Compare file contents to an input stream.
     * Resets the input stream afterwards to allow the stream to be read later.
     * If <code>instream</code> doesn't support reset, this method can behave
     * unpredictably.
     * 
     * @param pluginFile IFile to read content
     * @param instream input stream to compare against (which is reset upon method completion)
     * @return true if the contents are identical
     */
    public static boolean compareFileToStream(IFile pluginFile, InputStream instream) {
        try {
            InputStream original = pluginFile.getContents();
            try {
                // the two are considered equal provided both streams report available bytes
                // and every byte of instream matches the corresponding byte of the file
                if (instream.available() > 0 && original.available() > 0) {
                    while (instream.available() > 0) {
                        // The loop ends when instream is used up, so a file that only begins with
                        // the new bytes, for example "abcX" against "abc", still counts as equal;
                        // available() is also only an estimate for file streams.
                        if (original.available() == 0 || original.read() != instream.read())
                            return false;
                    }
                    return true;
                }
                return false;
            } catch (IOException ex) {
                return false;
            } finally {
                try {
                    original.close();
                } catch (IOException ex2) {
                    Object[] firstIns = new Object[] { original.getClass() };
                    Object[] secondIns = new Object[] { ex2.getClass().getName(), ex2.getMessage() };
                    UtilityPlugin.getInstance().postError(834,
                            NodeToolingStrings.PluginNodeBuilder_exception_closeStream, firstIns, secondIns, ex2);
                }
                try {
                    // The reset runs in finally, so it also happens after an early return or an
                    // exception while reading.
                    instream.reset();
                } catch (IOException ex3) {
                    return false;
                }
            }
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Add a context-sensitive help extension to plugin.xml.
     * This adds:
     * <pre>
     *  [comments]
     *  <extension point="org.eclipse.help.contexts">
     *      <contexts file="HelpContexts.xml"/>
     *  </extension>
     * </pre>
     * 
     * @param doc W3C DOM document which represents plugin.xml contents
     * @param pluginNode top-level "plugin" element in plugin.xml
     */
    public static void addHelpContextExtensionPoint(Document doc, Element pluginNode) {
        // create and add "extension" element for "org.eclipse.help.contexts" to plugin node
        Element extensionElem = doc.createElement("extension"); //$NON-NLS-1$
        extensionElem.setAttribute("point", "org.eclipse.help.contexts"); //$NON-NLS-1$ //$NON-NLS-2$

        // create and add "contexts" element, and hook up to "extension"
        Element contextElem = doc.createElement("contexts"); //$NON-NLS-1$
        contextElem.setAttribute("file", "HelpContexts.xml"); //$NON-NLS-1$ //$NON-NLS-2$
        extensionElem.appendChild(contextElem);

        // attach elements to plugin node
        pluginNode.appendChild(doc.createComment(NodeToolingStrings.PluginNodeBuilder_msg_generated));
        // Each add* method appends two fresh comments and a new element; calling one twice gives
        // duplicate extensions, and callers must avoid that.
        pluginNode.appendChild(doc.createComment(NodeToolingStrings.PluginNodeBuilder_msg_notPreserved));
        pluginNode.appendChild(extensionElem);
    }

    /**
     * Add a node API nodes extension to plugin.xml.
     * This adds:
     * <pre>
     *  [comments]
     *  <extension point="com.ibm.etools.mft.api.nodes">
     *  </extension>
     * </pre>
     * 
     * @param doc W3C DOM document which represents plugin.xml contents
     * @param pluginNode top-level "plugin" element in plugin.xml
     */
    public static void addApiNodesExtensionPoint(Document doc, Element pluginNode) {
        // create "extension" element for "com.ibm.etools.mft.api.nodes"
        Element extensionElem = doc.createElement("extension"); //$NON-NLS-1$
        extensionElem.setAttribute("point", "com.ibm.etools.mft.api.nodes"); //$NON-NLS-1$ //$NON-NLS-2$

        // attach elements to plugin node
        pluginNode.appendChild(doc.createComment(NodeToolingStrings.PluginNodeBuilder_msg_generated));
        pluginNode.appendChild(doc.createComment(NodeToolingStrings.PluginNodeBuilder_msg_notPreserved));
        pluginNode.appendChild(extensionElem);
    }

    /**
     * Add a Plugin Space extension to plugin.xml.
     * This adds:
     * <pre>
     *  [comments]
     *  <extension point="com.ibm.etools.mft.uri.pluginspace">
     *  </extension>
     * </pre>
     * 
     * @param doc W3C DOM document which represents plugin.xml contents
     * @param pluginNode top-level "plugin" element in plugin.xml
     * @return the generated "extension" element
     */
    public static Element addPluginspaceExtensionPoint(Document doc, Element pluginNode) {
        // create "extension" element for "com.ibm.etools.mft.uri.pluginspace"
        Element extensionElem = doc.createElement("extension"); //$NON-NLS-1$
        extensionElem.setAttribute("point", "com.ibm.etools.mft.uri.pluginspace"); //$NON-NLS-1$ //$NON-NLS-2$

        // attach elements to plugin node
        pluginNode.appendChild(doc.createComment(NodeToolingStrings.PluginNodeBuilder_msg_generated));
        pluginNode.appendChild(doc.createComment(NodeToolingStrings.PluginNodeBuilder_msg_notPreserved));
        pluginNode.appendChild(extensionElem);
        // The element is returned so the caller can add children to it, since this point is
        // generated with no content.
        return extensionElem;
    }

    /**
     * As addHelpContextExtensionPoint(Document, Element), with the "contexts" element bound to
     * the given plug-in id through its "plugin" attribute.
     */
    public static void addHelpContextExtensionPoint(Document doc, Element pluginNode, String pluginId) {
        addHelpContextExtensionPoint(doc, pluginNode);
        Element extensionElem = (Element) pluginNode.getLastChild();
        ((Element) extensionElem.getElementsByTagName("contexts").item(0)).setAttribute("plugin", pluginId); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * Add the property-level help extension ("com.ibm.etools.mft.util.ui.pdHelpContentProviders")
     * to plugin.xml, for a project holding a PDHelp.xml file.
     */
    public static void addPDHelpContributionExtensionPoint(Document doc, Element pluginNode) {
        addExtensionPoint(doc, pluginNode, "com.ibm.etools.mft.util.ui.pdHelpContentProviders", true); //$NON-NLS-1$
    }

    /**
     * Add the inputtable flows extension ("com.ibm.etools.mft.api.inputtableFlows") to plugin.xml;
     * the caller adds a "flow" element with a "uri" attribute for each flow.
     *
     * @param addComments whether to add the generated comments (the extension was not there before)
     * @return the generated "extension" element
     */
    public static Element addInputableFlowExtensionPoint(Document doc, Element pluginNode, boolean addComments) {
        return addExtensionPoint(doc, pluginNode, "com.ibm.etools.mft.api.inputtableFlows", addComments); //$NON-NLS-1$
    }

    /**
     * As addPluginspaceExtensionPoint(Document, Element); the generated comments are added only when
     * addComments is true (the extension was not there before).
     */
    public static Element addPluginspaceExtensionPoint(Document doc, Element pluginNode, boolean addComments) {
        return addExtensionPoint(doc, pluginNode, "com.ibm.etools.mft.uri.pluginspace", addComments); //$NON-NLS-1$
    }

    private static Element addExtensionPoint(Document doc, Element pluginNode, String point, boolean addComments) {
        Element extensionElem = doc.createElement("extension"); //$NON-NLS-1$
        extensionElem.setAttribute("point", point); //$NON-NLS-1$
        if (addComments) {
            pluginNode.appendChild(doc.createComment(NodeToolingStrings.PluginNodeBuilder_msg_generated));
            pluginNode.appendChild(doc.createComment(NodeToolingStrings.PluginNodeBuilder_msg_notPreserved));
        }
        pluginNode.appendChild(extensionElem);
        return extensionElem;
    }

    /**
     * Upgrades version of imported plugins where necessary, and returns the set of all imported plugins.
     * 
     * @param internal not used
     * @param importsElem XML element of plugin.xml which contains the "import" elements.
     * @param implicits implicit plugin dependencies
     * @return "Set" of each plugin that is imported as defined by "import" subnodes.
     */
    public static Set collectAndUpdateImports(boolean internal, Element importsElem, final String[][] implicits) {
        Set importedPlugins = new HashSet();
        NodeList childNodes = importsElem.getChildNodes();
        // Only direct "import" children are read; text, comment and other nodes are skipped.
        for (int index = 0; index < childNodes.getLength(); index++) {
            Node childNode = childNodes.item(index);
            if (childNode.getNodeType() != Node.ELEMENT_NODE)
                continue;
            Element importElem = (Element) childNode;
            if (importElem.getTagName().equals("import")) { //$NON-NLS-1$
                // add this imported plugin to the set
                String pluginName = importElem.getAttribute("plugin");
                importedPlugins.add(pluginName);

                // see if we need to adjust the "version" attribute
                Bundle pluginObj = Platform.getBundle(pluginName);
                if (pluginObj != null) {
                    String vstr = (String) pluginObj.getHeaders().get("Bundle-Version"); //$NON-NLS-1$
                    String minVersion = vstr;
                    int ndots = 0;
                    // keep only the first three version segments
                    for (int position = 0; position < vstr.length(); position++) {
                        if (vstr.charAt(position) == '.') {
                            ndots++;
                        }
                        if (ndots == 3) {
                            minVersion = vstr.substring(0, position);
                            break;
                        }
                    }
                    String addedVersion = importElem.getAttribute("version");
                    String addedMatch = importElem.getAttribute("match");
                    int i;
                    // getAttribute returns "" rather than null for a missing attribute, so both
                    // checks pass and the comparisons below run against "".
                    if (addedVersion != null && addedMatch != null) {
                        // Each implicits row is {plugin, version, match}; a row applies only if
                        // its plugin is already in the set, which depends on document order, since
                        // later imports are not added yet.
                        for (i = 0; i < implicits.length; i++) {
                            if (importedPlugins.contains(implicits[i][0])) {
                                // The version check compares strings, not numbers, so "10.0" sorts
                                // below "9.0".
                                if (addedVersion.compareToIgnoreCase(implicits[i][1]) < 0) {
                                    if (addedMatch.equals(implicits[i][2])) {
                                        if (minVersion == null) {
                                            // minVersion is never null here, since vstr would have
                                            // thrown in the loop above; the import is always
                                            // raised to greaterOrEqual its installed version.
                                            importElem.removeAttribute("match");
                                            importElem.removeAttribute("version");
                                        } else {
                                            importElem.setAttribute("match", "greaterOrEqual");
                                            importElem.setAttribute("version", minVersion);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return importedPlugins;
    }

    /**
     * Replace the 'name' attribute in the 'contexts' element with a 'file' attribute.
     * 
     * @return true if a name attribute has been found
     */
    public static boolean renameHelpContextAttribute(Element extension) {
        // Matches nested "contexts" at any depth, and only the first one is renamed.
        NodeList contextNodes = extension.getElementsByTagName("contexts");
        if (null != contextNodes && contextNodes.getLength() > 0) {
            Element contextsElem = (Element) contextNodes.item(0);
            String fileName = contextsElem.getAttribute("name");
            if (fileName != null && !fileName.equals("")) {
                contextsElem.removeAttribute("name");
                contextsElem.setAttribute("file", fileName);
                return true;
            }
        }
        return false;
    }
}
