/*
 * Builds a Facelets composite-component taglib.xml for one composites folder and writes it into
 * the project's META-INF directory. createTaglibXmlFile makes an empty DOM document, and
 * fillDocument adds the facelet-taglib root and a namespace derived from the folder name.
 * appendTag then adds one tag per composite that FaceletsUtil reports, and appendAttribute adds
 * one attribute block per composite attribute. The private Serializer walks the finished tree
 * depth-first into a FileWriter, and the written file is then looked up in the workspace and
 * refreshed. Any Throwable along the way is logged and yields null.
 */
package com.ibm.etools.jsf.library.internal.facelet;

import com.ibm.etools.jsf.library.Activator;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

public class TaglibXmlUtil {

    public static final String FACELET_COMPOSITE_TAGLIB_PREFIX = "http://java.sun.com/jsf/composite/"; //$NON-NLS-1$

    /**
     * Returns null if unable to create a taglib.xml file.
     */
    public static IFile createTaglibXmlFile(IProject sourceProject, IFolder compositesFolder) {
        try {
            IPath projectLocation = sourceProject.getLocation();
            // Without a local file-system location there is nowhere to build the target path.
            if (projectLocation == null)
                return null;
            // For a project at /ws/p and a folder named "ui" this gives
            // /ws/p/META-INF/ui.taglib.xml. META-INF is not created here, so if it is missing the
            // FileWriter below throws, and the catch block logs it and returns null.
            String taglibXmlPath = projectLocation.addTrailingSeparator().append("META-INF").addTrailingSeparator().append(compositesFolder.getName()).addFileExtension("taglib.xml").toOSString(); //$NON-NLS-1$ //$NON-NLS-2$
            
            Document doc = null;
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = dbf.newDocumentBuilder();
            doc = builder.newDocument();
            if (doc == null)
                return null;

            fillDocument(doc, sourceProject, compositesFolder);
            
            // The file is written through java.io rather than the workspace API, so an existing
            // file is overwritten and the workspace only learns of it through the refresh below.
            File f = new File(taglibXmlPath);
            FileWriter fileWriter = new FileWriter(f);
            Serializer serializer = new Serializer();
            serializer.setWriter(fileWriter);
            serializer.serialize(doc);
            fileWriter.flush();
            fileWriter.close();
            
            IWorkspaceRoot root = sourceProject.getWorkspace().getRoot();
            if (root == null)
                return null;
            // getFileForLocation maps the absolute disk path back to a workspace resource and
            // gives null when the path lies outside the workspace.
            IFile file = root.getFileForLocation(new Path(taglibXmlPath));
            if (file == null)
                return null;
            
            // Without this refresh the workspace resource tree would not show the file that was
            // written directly to disk.
            file.refreshLocal(IResource.DEPTH_ONE, new NullProgressMonitor());
            
            return file;

        } catch(Throwable t) {
        	// Parser configuration errors, I/O errors and runtime exceptions all end here,
        	// matching the null result promised in the javadoc.
        	Activator.log(t);
            return null;
        }
    }

    /**
     * Recursive DOM-to-text writer that emits no XML declaration or indentation and escapes only
     * text and attribute values. IOExceptions are caught per node and do not propagate, so
     * createTaglibXmlFile can still return the file after a write error.
     */
    private static class Serializer {
        private Writer writer;
        // should be false initially, set to true after first tag is written with no subsequent
        // same-level tags
        // set to false when closing tag written
        private boolean needsInitialLinebreak;
        
        public void setWriter(Writer writer) {
            this.writer = writer;
        }

        // Escapes XML markup characters in text and attribute values
        private static String escape(String value) {
            if (value == null)
                return null;
            // "&" is replaced first so that entities made by the later replacements are not
            // escaped again, e.g. "a<b" becomes "a&lt;b" rather than "a&amp;lt;b". A null value
            // stays null, and Writer.write then throws a NullPointerException, which reaches the
            // Throwable handler in createTaglibXmlFile.
            return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$
        }
        
        public void serialize(Node node) {
            if (node.getNodeType() == Node.ELEMENT_NODE) {
                try {
                    if (needsInitialLinebreak) {
                        writer.write("\n");  //$NON-NLS-1$
                        needsInitialLinebreak = false;
                    }
                    writer.write("<");  //$NON-NLS-1$
                    writer.write(node.getNodeName());
                    NamedNodeMap attributes = ((Element)node).getAttributes();
                    // Attributes come out in the order the NamedNodeMap holds them, which the DOM
                    // implementation decides, not necessarily the order in which setAttribute was
                    // called.
                    for (int i = 0; i < attributes.getLength(); i++) {
                        writer.write(" "); //$NON-NLS-1$
                        writer.write(attributes.item(i).getNodeName());
                        writer.write("=\""); //$NON-NLS-1$
                        writer.write(escape(attributes.item(i).getNodeValue()));
                        writer.write("\""); //$NON-NLS-1$
                    }
                    writer.write(">");  //$NON-NLS-1$
                    needsInitialLinebreak = true;
                    
                } catch(IOException e) {
                    
                }
            }
            
            if (node.getNodeType() == Node.TEXT_NODE) {
                try {
                    writer.write(escape(node.getNodeValue()));
                } catch (DOMException e) {
                } catch (IOException e) {
                } 
            }
            
            // For the Document node neither branch writes anything, so only its children are
            // written and the root element is the outermost output.
            NodeList children = node.getChildNodes();
            for (int i = 0; i < children.getLength(); i++) {
                serialize(children.item(i));
            }

            if (node.getNodeType() == Node.ELEMENT_NODE) {
                try {
                    writer.write("</"); //$NON-NLS-1$
                    writer.write(node.getNodeName());
                    writer.write(">"); //$NON-NLS-1$
                    // Each end tag is followed by a newline, so sibling elements each start on
                    // their own line.
                    writer.write("\n"); //$NON-NLS-1$
                    needsInitialLinebreak = false;
                    
                } catch(IOException e) {
                    
                }
            }   
        }
    }
    
    /**
     * The root is attached to the document before its children are added. The namespace element
     * always comes first, followed by one tag per composite.
     */
    private static void fillDocument(Document doc, IProject compositesProject, IFolder compositesFolder) {
        
        // <facelet-taglib>
        Element taglib = doc.createElement("facelet-taglib"); //$NON-NLS-1$
        taglib.setAttribute("xmlns","http://java.sun.com/xml/ns/javaee"); //$NON-NLS-1$
        taglib.setAttribute("xmlns:xsi","http://www.w3.org/2001/XMLSchema-instance"); //$NON-NLS-1$ //$NON-NLS-2$
        taglib.setAttribute("xsi:schemaLocation", "http://java.sun.com/xml/ns/javaee http://java.sun.com/xml/ns/javaee/web-facelettaglibrary_2_0.xsd");  //$NON-NLS-1$ //$NON-NLS-2$
        taglib.setAttribute("version", "2.0");  //$NON-NLS-1$//$NON-NLS-2$
        doc.appendChild(taglib);

        // <namespace>
        Element namespace = doc.createElement("namespace"); //$NON-NLS-1$
        Text uri = doc.createTextNode(FACELET_COMPOSITE_TAGLIB_PREFIX+compositesFolder.getName());
        namespace.appendChild(uri);
        taglib.appendChild(namespace);
        
        // Tags follow the order of the returned list. An empty list produces a taglib that holds
        // only the namespace.
        List<IFile> composites = FaceletsUtil.getCompositesInLibrary(compositesProject, compositesFolder.getName());
        for (int i = 0; i < composites.size(); i++) {
            appendTag(doc, taglib, composites.get(i));
        }
    }
    
    private static void appendTag(Document doc, Element taglib, IFile faceletComposite) {
        CompositeInterfaceInfo interfaceInfo = FaceletsUtil.getCompositeInterface(faceletComposite);
        // Composites whose interface cannot be read are left out entirely rather than written as
        // empty tags.
        if (interfaceInfo == null)
            return;
        // <tag>
        Element tag = doc.createElement("tag"); //$NON-NLS-1$
        // The tag is attached before it is filled, and its children are added in the order
        // description, display-name, tag-name, source.
        taglib.appendChild(tag);
        // <description>
        Element description = doc.createElement("description"); //$NON-NLS-1$
        Text descriptionText = doc.createTextNode(interfaceInfo.getShortDescription());
        description.appendChild(descriptionText);
        tag.appendChild(description);

        // <display-name>
        Element displayName = doc.createElement("display-name"); //$NON-NLS-1$
        Text displayNameText = doc.createTextNode(interfaceInfo.getDisplayName());
        displayName.appendChild(displayNameText);
        tag.appendChild(displayName);
        
        // <tag-name>
        Element tagName = doc.createElement("tag-name"); //$NON-NLS-1$
        Text tagNameText = doc.createTextNode(interfaceInfo.getName());
        tagName.appendChild(tagNameText);
        tag.appendChild(tagName);
        
        // <source>
        Element source = doc.createElement("source"); //$NON-NLS-1$
        // Only the file name is used as the source, not its path within the folder.
        Text sourceText = doc.createTextNode(faceletComposite.getName());
        source.appendChild(sourceText);
        tag.appendChild(source);

        // Null entries in this list are skipped inside appendAttribute.
        List<CompositeAttributeInfo> attrInfos = FaceletsUtil.getCompositeAttributes(faceletComposite);
        for (int i = 0; i < attrInfos.size(); i++) {
            appendAttribute(doc, tag, attrInfos.get(i));
        }
    }

    
    private static void appendAttribute(Document doc, Element tag, CompositeAttributeInfo attrInfo) {
        if (attrInfo == null)
            return;
        // <attribute>
        Element attribute = doc.createElement("attribute"); //$NON-NLS-1$
        tag.appendChild(attribute);

        // <description>
        Element description = doc.createElement("description"); //$NON-NLS-1$
        Text descriptionText = doc.createTextNode(attrInfo.getDescription());
        description.appendChild(descriptionText);
        attribute.appendChild(description);

        // <display-name>
        Element displayName = doc.createElement("display-name"); //$NON-NLS-1$
        Text displayNameText = doc.createTextNode(attrInfo.getDisplayName());
        displayName.appendChild(displayNameText);
        attribute.appendChild(displayName);

        // <name>
        Element name = doc.createElement("name"); //$NON-NLS-1$
        Text nameText = doc.createTextNode(attrInfo.getName());
        name.appendChild(nameText);
        attribute.appendChild(name);
        
        // <required>
        Element requiredName = doc.createElement("required"); //$NON-NLS-1$
        Text requiredText = doc.createTextNode(attrInfo.getRequired());
        requiredName.appendChild(requiredText);
        attribute.appendChild(requiredName);
        
        // <type>
        Element type = doc.createElement("type"); //$NON-NLS-1$
        Text typeText = doc.createTextNode(attrInfo.getType());
        type.appendChild(typeText);
        attribute.appendChild(type);

    }
 }
