package com.ibm.etools.portlet.ajaxproxy;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.common.componentcore.internal.util.ComponentUtilities;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Provides a standard set of contents for a proxy-config.xml file.
 * Use the writeTo method to apply the contents to an IFile.
 *
 */
public class ProxyConfigFileCreator {
    
    public ProxyConfigFileCreator() {
    }

    /**
     * @return A new Document containing the intended content.
     */
    public Document createDocument() {
        // The factory is not namespace aware, so prefixed names like "proxy:proxy-rules" are
        // stored as plain qualified names and the xmlns attributes below are written as ordinary
        // attributes.
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        DocumentBuilder documentBuilder;
        try {
            documentBuilder = factory.newDocumentBuilder();
        } catch (ParserConfigurationException e) {
            AjaxProxyPlugin.getLogger().log(e);
            // Callers get null when no parser can be configured; buildInputStream passes that null
            // straight into a DOMSource.
            return null;
        }
        Document document = documentBuilder.newDocument();
        
        Element rootNode = document.createElement("proxy:proxy-rules"); //$NON-NLS-1$
        rootNode.setAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance"); //$NON-NLS-1$ //$NON-NLS-2$
        rootNode.setAttribute("xmlns:proxy", "http://www.ibm.com/xmlns/prod/sw/ajax/proxy-config/1.1"); //$NON-NLS-1$ //$NON-NLS-2$
        // The root must be attached before sections are appended, since the indentation helpers
        // walk back up through getParentNode().
        document.appendChild(rootNode);
        
        appendDocumentSections(document, rootNode);
        
        return document;
    }

    /**
     * Appends the sections of the document to the rootNode of the give document.
     * This may alter the contents of the document.
     */
    protected void appendDocumentSections(Document document, Element rootNode) {
        //append sections into rootNode 
        Element mappingNode = appendSection(document, rootNode, "proxy:mapping", null); //$NON-NLS-1$
        addAttribute(mappingNode, "contextpath", "/proxy"); //$NON-NLS-1$ //$NON-NLS-2$
        addAttribute(mappingNode, "url", "*"); //$NON-NLS-1$ //$NON-NLS-2$
        
        Element policyNode = appendSection(document, rootNode, "proxy:policy", null); //$NON-NLS-1$
        addAttribute(policyNode, "url", "*"); //$NON-NLS-1$ //$NON-NLS-2$
        addAttribute(policyNode, "acf", "none"); //$NON-NLS-1$ //$NON-NLS-2$
        //add nodes to the policyNode object
        Element subNode = appendSection(document, policyNode, "proxy:actions", "\t"); //$NON-NLS-1$ //$NON-NLS-2$
        // subNode is reassigned to the method element, so the closing whitespace below reaches the
        // actions and policy elements through its parents.
        subNode = appendSection(document, subNode, "proxy:method", "\t\t"); //$NON-NLS-1$ //$NON-NLS-2$
        appendText(document, subNode, "GET"); //$NON-NLS-1$
        // Closing indentation is added as text after the last child, so each end tag lines up with
        // its start tag.
        appendText(document, subNode.getParentNode(), "\n\t\t"); //$NON-NLS-1$
        appendText(document, subNode.getParentNode().getParentNode(), "\n\t"); //$NON-NLS-1$
    }
    

    /**
     * Every section is preceded by a newline and one tab; tab adds extra depth, so "\t\t" gives
     * three tabs in total.
     */
    protected Element appendSection(Document document, Node parent, String name, String tab) {
        /* Indentation whitespace placed before the new element */
        appendText(document, parent, "\n\t"); //$NON-NLS-1$
        if (tab!=null)
            appendText(document, parent, tab);
        return appendElement(document, parent, name, tab);
    }
    

    /**
     * The tab argument is not used here; subclasses that override this method receive it.
     */
    protected Element appendElement(Document document, Node parent, String name, String tab) {
        Element childNode = document.createElement(name);
        parent.appendChild(childNode);
        return childNode;
    }

    protected void appendText(Document document, Node parent, String string) {
        parent.appendChild(document.createTextNode(string));
        return;
    }

    protected void appendComment(Document document, Node parent, String text) {
        parent.appendChild(document.createComment(text));
        return;
    }

    protected void addAttribute(Element element, String attribute, String attrValue) {
        element.setAttribute(attribute, attrValue);
    }


    /**
     * Writes this ProxyConfigFileCreator's document to the given IFile.
     * @param file
     * @throws CoreException
     */
    public void writeTo(IFile file, IProgressMonitor monitor) throws CoreException {
        InputStream inputStream = null;
        try {
            // If serialization fails, inputStream stays null and the file is still created or
            // overwritten below.
            inputStream = buildInputStream(ComponentUtilities.findComponent(file.getParent()));
        } catch (IOException e) {
            /* ignore */
        }
        // The true flag forces the write even when the resource is out of sync with the file
        // system.
        if (file.exists())
            file.setContents(inputStream, true, true, monitor);
        else
            file.create(inputStream, true, monitor);
    }

    /**
     * The component argument is not used; the content is always the standard document.
     */
    public InputStream buildInputStream(IVirtualComponent component) throws IOException {
        Document document = createDocument();
        return buildInputStream(document);
    }
    
    private InputStream buildInputStream(Document document) throws IOException {
        // Prepare the DOM document for writing
        Source source = new DOMSource(document);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        // Prepare the output file
        Result result = new StreamResult(outputStream);
        // Write the DOM document to the file
        Transformer xformer;
        try {
            javax.xml.transform.TransformerFactory tFactory = javax.xml.transform.TransformerFactory.newInstance();
            xformer = tFactory.newTransformer();
            xformer.setOutputProperty(OutputKeys.INDENT, "yes"); //$NON-NLS-1$
            xformer.transform(source, result);
            // Closing a ByteArrayOutputStream has no effect, so its bytes are still readable
            // afterwards.
            outputStream.close();
        } catch (TransformerException e) {
            AjaxProxyPlugin.getLogger().log(e);
        }

        // When the transform fails this returns whatever bytes were written up to that point,
        // possibly none.
        return new ByteArrayInputStream(outputStream.toByteArray());
    }
}
