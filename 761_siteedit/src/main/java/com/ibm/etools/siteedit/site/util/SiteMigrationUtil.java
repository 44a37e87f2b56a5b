package com.ibm.etools.siteedit.site.util;

import com.ibm.etools.webtools.wizards.cgen.FilesPreferenceUtil;
import com.ibm.sed.model.EncodingMemento;
import org.eclipse.wst.xml.core.internal.document.ElementImpl;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import com.ibm.sed.util.EncodeDetector;

import java.util.ArrayList;

import org.eclipse.core.resources.IProject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * A set of tools to support document structure migration
 */
public class SiteMigrationUtil
{
    /**
     * Inserts document encoding information.
     * 
     * @param webX document to be updated
     * @param encoding Memento of encoding name
     */
    public static void insertPageDirective(IDOMModel webX, EncodingMemento encoding)
    {
        // guard for invalid parameter
        if(webX == null || encoding == null)
        {
            return;
        }

        // Delegates to the String overload using the memento's IANA name, so both overloads write
        // the same attributes.
        insertPageDirective(webX, encoding.getIanaEncodingName());
    }
    
    
    /**
     * Inserts document encoding information.
     * 
     * @param webX document to be updated
     * @param encoding encoding name
     */
    public static void insertPageDirective(IDOMModel webX, String encoding)
    {
        // guard for invalid arguments
        if(webX == null || encoding == null)
        {
            return;
        }

        // determine insertion location
        Document doc  = webX.getDocument();
        if(doc == null)
        {
            return;
        }
        
        // Only the first page directive is updated; a document without one is left untouched, and
        // no directive is created here.
        NodeList pageDirs = doc.getElementsByTagName("jsp:directive.page"); // $NON-NLS-1$
        if(pageDirs.getLength() == 0)
        {
            return;
        }
        
        // set translated encoding
        Element pageDir = (Element)pageDirs.item(0);

        // determine encoding name
        String enc = encoding;
        // This fallback chain is never reached through this method, because a null encoding
        // returns early. It matters only for an empty string: the output codeset preference is
        // tried first, then the current locale's IANA name.
        if((enc == null) || (enc.length() == 0))
        {
            enc = FilesPreferenceUtil.getOutputCodesetForJSP();
            if((enc == null) || (enc.trim().length() == 0))
            {
                enc = EncodeDetector.getCurrentLocaleIANAEncodingName();
            }
        }
        
        // encode charset
        StringBuffer newValue = new StringBuffer();
        // The result has the form "text/html; charset=UTF-8" when enc is "UTF-8". The content type
        // and pageEncoding always carry the same name.
        newValue.append("text/html; "); // $NON-NLS-1$
        newValue.append("charset="); // $NON-NLS-1$
        newValue.append(enc);
        
        // setAttribute overwrites existing values, so calling this again replaces the encoding
        // rather than duplicating it.
        pageDir.setAttribute("contentType", newValue.toString()); // $NON-NLS-1$
        pageDir.setAttribute("pageEncoding", enc); // $NON-NLS-1$
    }
    
    
    /**
     * Inserts 
     * <BR><CODE>&lt;%@taglib uri="/WEB-INF/websitedesigner.tld" prefix="siteedit" %&gt;</CODE>
     * above the <CODE>html</CODE> tag or  <CODE>!DOCTYPE</CODE> tag.
     *
     * @param webX  document to be updated
     */
    public static void insertTaglibDirective(IDOMModel webX)
    {
        // determine insertion location
        IDOMDocument doc     = webX.getDocument();
        Node        docNode = doc;
        
        // Only direct children of the document are checked for an existing taglib. A taglib nested
        // deeper is not seen, and a second one would be inserted.
        NodeList children = docNode.getChildNodes();
        for(int i = 0; i < children.getLength(); i++)
        {
            Node node = children.item(i);
            if(node == null)
            {
                continue;
            }
            
            if(node.getNodeType() == Node.ELEMENT_NODE && node.getNodeName().equalsIgnoreCase("jsp:directive.taglib")) // $NON-NLS-1$
            {
                String attr = ((Element)node).getAttribute("uri"); // $NON-NLS-1$
                // The uri match is exact and case-sensitive, unlike the tag name match above.
                if(attr != null && attr.equals("/WEB-INF/websitedesigner.tld")) // $NON-NLS-1$
                {
                    //already present.
                    return;
                }
            }
        }

        // The default anchor is the first child of the document. A page directive, if present,
        // takes precedence over it.
        Node insAt = docNode.getFirstChild();
        
        // create taglib node
        // <%@taglib uri="/WEB-INF/websitedesigner.tld" prefix="siteedit" %>
        Node newNode = ((Document)doc).createElement("jsp:directive.taglib"); // $NON-NLS-1$
        ((Element)newNode).setAttribute("uri", "/WEB-INF/websitedesigner.tld"); // $NON-NLS-1$ // $NON-NLS-2$
        ((Element)newNode).setAttribute("prefix", "siteedit"); // $NON-NLS-1$ // $NON-NLS-2$
        // Marks the element as a JSP tag so it is written in JSP directive syntax rather than as a
        // plain element.
        if (newNode instanceof ElementImpl) {
        	((ElementImpl)newNode).setJSPTag(true);
        }

        // get the jsp page directive
        NodeList pageDirs = ((Document)doc).getElementsByTagName("jsp:directive.page"); // $NON-NLS-1$
        if(pageDirs.getLength() > 0)
        {
            insAt =  pageDirs.item(0);
        }
        
        // skip to next element node or a doc type node
        Node nextNode = getNextElementNode(insAt);
        // The taglib goes before the next element or DOCTYPE following the anchor. If nothing
        // follows, it goes before the anchor itself.
        if(nextNode != null)
        {
            insAt = nextNode;
        }

        // A null anchor means the document has no children. An anchor without a parent cannot take
        // a sibling.
        if(insAt != null && insAt.getParentNode() != null)
        {
            insAt.getParentNode().insertBefore(newNode, insAt);
        }
        else
        {
            // document is totally empty so diddle with the <html> element
            NodeList elists = ((Document)doc).getElementsByTagName("html"); // $NON-NLS-1$
            if(elists.getLength() > 0)
            {
                Node firstNode    = elists.item(0);
                // If the html element has no following element or DOCTYPE sibling, nothing is
                // inserted at all.
                Node insertBefore = getNextElementNode(firstNode);

                if(insertBefore != null)
                {
                    // This inserts under the document node, so insertBefore must also be a child
                    // of the document. The html element must therefore sit at the top level for
                    // this to succeed.
                    docNode.insertBefore(newNode, insertBefore);
                }
            }
        }
    }
    
    
    /**
     * Retrieve the specified tag node or doc type node.
     * Tag nodes and doc type nodes are combined to define top level elements.
     *
     * @param cNode starting point
     */
    private static Node getNextElementNode(Node cNode)
    {
        // Scans only the siblings after cNode, never cNode itself. A DOCTYPE found anywhere later
        // wins over an earlier element; otherwise the first element is returned, or null.
        Node insertBefore = null;
        Node dtInsBefore = null;
        
        Node node = cNode.getNextSibling();
        while(node != null)
        {
        	// Stops at the first DOCTYPE, so the taglib lands above it even when elements come
        	// first.
        	if (node.getNodeType() == Node.DOCUMENT_TYPE_NODE) {
        		dtInsBefore = node;
        		break;
        	}
            if(insertBefore == null && node.getNodeType() == Node.ELEMENT_NODE)
           {
                insertBefore = node;
            }
            node = node.getNextSibling();
        }
        if (dtInsBefore != null) {
        	insertBefore = dtInsBefore;
        }
        return(insertBefore);
    }
    
    
    /**
     * Inserts
     * <BR><CODE>&lt;siteedit:layout&gt;&lt;siteedit:layoutarea id="body"&gt;lt;/siteedit:layoutarea&gt;&lt;/siteedit:layout&gt;</CODE>
     * within the <CODE>body</CODE> tag.
     *
     * @param webX  document to be updated
     */
    public static void insertLayoutTag(IDOMModel webX)
    {
        // determine insertion location
        Document doc   = webX.getDocument();
        NodeList list = doc.getElementsByTagName("body"); // $NON-NLS-1$
        
        // Only the first body element is used.
        if(list == null || list.getLength() <= 0)
        {
            return; // body does not exist
        }
        
        Node bodyNode = list.item(0); // the body element
        // Any existing layout or layoutarea anywhere in the document makes this a no-op, so
        // repeated calls do not nest layouts.
        list = doc.getElementsByTagName("siteedit:layout"); // $NON-NLS-1$

        if(list.getLength() > 0)
        {
            return; // layout already exists
        }

        list = doc.getElementsByTagName("siteedit:layoutarea"); // $NON-NLS-1$
        if(list.getLength() > 0)
        {
            return; // layout already exists
        }

        // body exists, default layout does not, so do the default layout work
        Node homeNode = bodyNode.getFirstChild();
	    // create an array list of nodes to append in the layout area
    		ArrayList nodeList = new ArrayList(1);
    		// Children are collected before being moved, because the live child list shrinks on
    		// each removal. Always taking the first child covers every node, including text and
    		// comments.
    		while (homeNode != null) {
    			nodeList.add(homeNode);
    			bodyNode.removeChild(homeNode);
    			homeNode = bodyNode.getFirstChild();
    		}
    		// generate our default layout tag
        Node   newLayoutNode = doc.createElement("siteedit:layout"); // $NON-NLS-1$
        Element newAreaNode   = doc.createElement("siteedit:layoutarea"); // $NON-NLS-1$
        newAreaNode.setAttribute("id", "body"); // $NON-NLS-1$ // $NON-NLS-2$
        
        // append the layout node structure
        newLayoutNode.appendChild(newAreaNode);
       
        // The original body order is preserved inside the layout area. An empty body yields an
        // empty layout area.
        for (int i = 0; i < nodeList.size(); i++) {
        		newAreaNode.appendChild((Node)nodeList.get(i));
        }
        
        // append the layout to the body
        bodyNode.appendChild(newLayoutNode);
    }

    
    /**
     * Inserts
     * <BR><CODE>&lt;link rel="stylesheet" type="text/css" href="/WebSphereSamples/site-comp/style/site.css" /&gt;</CODE>
     * within the <CODE>head</CODE> tag.
     *
     * @param webX  document to be updated
     */
    public static void insertStyleTag(IDOMModel webX, IProject project)
    {
        Document doc    = webX.getDocument();
        Node    headNode = findNode(doc, "head"); // $NON-NLS-1$
        
        if(headNode == null)
        {
            return; // head does not exist
        }
       
       // Only direct children of head are checked for an existing stylesheet link.
       NodeList children = headNode.getChildNodes();
        for(int i = 0; i < children.getLength(); i++)
        {
            Node node = children.item(i);
            if(node == null)
            {
                continue;
            }
            
            if(node.getNodeType() == Node.ELEMENT_NODE && node.getNodeName().equalsIgnoreCase("link")) // $NON-NLS-1$
            {
                String id = ((Element)node).getAttribute("id"); // $NON-NLS-1$
                // An id of website_style marks a link this code generated before, so nothing more
                // is done.
                if(id != null && id.equals("website_style")) // $NON-NLS-1$
                {
                    return; //previously generated tag - nothing left to do.
                }
                
                String attr = ((Element)node).getAttribute("href"); // $NON-NLS-1$
                if(attr != null && attr.length() > 0)
                {
                    // Only the last path segment of href is compared. For example,
                    // "/ctx/site-comp/style/site.css" yields "site.css", so a site.css under any
                    // context root counts as already present.
                    int ix = attr.lastIndexOf('/');
                    if(ix >= 0)
                    {
                        attr = attr.substring(ix + 1);
                        if(attr.equals("site.css")) // $NON-NLS-1$
                       {
                            //previously generated - nothing left to do
                            //mark it so in the future
                            id = ((Element)node).getAttribute("id"); // $NON-NLS-1$
                            // An existing id is kept, so a link with a different id still matches
                            // here but will not match by id on later runs.
                            if(id == null || id.length() == 0)
                            {
                                ((Element)node).setAttribute("id", "website_style"); // $NON-NLS-1$ // $NON-NLS-2$
                            }
                            return;
                        }
                    }
                }
            }
                }

        // create structure for link node.
        // <link rel="stylesheet" type="text/css" href="/WebSphereSamples/site-comp/style/site.css" />
        Node newNode = ((Document)doc).createElement("link"); // $NON-NLS-1$
        if (newNode != null)
        {
            ((Element)newNode).setAttribute("rel", "stylesheet");  // $NON-NLS-1$ // $NON-NLS-2$
            ((Element)newNode).setAttribute("type", "text/css"); // $NON-NLS-1$ // $NON-NLS-2$
            ((Element)newNode).setAttribute("id", "website_style"); // $NON-NLS-1$ // $NON-NLS-2$
            
            // construct href value
            UrlUtil urlUtil = new UrlUtil(project);
            // The href is built as "/" + context root + "site-comp/style/site.css"; for root "app"
            // this gives "/appsite-comp/style/site.css". The root name must therefore end with "/"
            // for the path to be well formed.
            String ctxtRoot = "/"+urlUtil.getContextRootName(); // $NON-NLS-1$
            String ssePath = ctxtRoot+"site-comp/"; // $NON-NLS-1$
            String stylePath = ssePath+"style"; // $NON-NLS-1$
            String styleSheetPath = stylePath+"/site.css"; // $NON-NLS-1$
            ((Element)newNode).setAttribute("href", styleSheetPath); // $NON-NLS-1$
            
            // Appending places the link after all existing head children.
            headNode.appendChild(newNode);
        }
    }
    
    
    /**
     * Update document title
     *
     * @param webX  document to be updated
     */
    public static void setDocumentTitle(IDOMModel webX, String text)
    {
        Document doc    = webX.getDocument();
        Node    headNode = findNode(doc, "head"); // $NON-NLS-1$
        
        if(headNode == null)
        {
            return; // head does not exist
        }
        
        // find the title tag
        Node titleNode = findNode(headNode, "title"); // $NON-NLS-1$
        // An existing title is emptied and reused rather than replaced, so only one title element
        // remains.
        if(titleNode != null)
        {
            while(titleNode.getFirstChild() != null)
           {
                titleNode.removeChild(titleNode.getFirstChild());
            }
        }
        else
        {
            titleNode = doc.createElement("title"); // $NON-NLS-1$
        }
        
        // add title text
        titleNode.appendChild(doc.createTextNode(text));

        // append the title node
        headNode.appendChild(titleNode);
    }
    
    
    /**
     * Locate the specified element node
     *
     * @return found node
     * @param  root starting point
     * @param  tagName 
     */
    private static Node findNode(Node root, String tagName)
    {
        Node node = root.getFirstChild();
        while(node != null)
        {
            if(node.getNodeType() == Node.ELEMENT_NODE)
            {
                // Tag names are compared case-insensitively. The search is depth-first and returns
                // the first match in document order.
                if(node.getNodeName().equalsIgnoreCase(tagName))
                {
                    return(node);
                }
                if(node.hasChildNodes())
                {
                    Node fChild = findNode(node, tagName);
                    if(fChild != null)
                    {
                        return(fChild);
                    }
                }
            }
            node = node.getNextSibling();
        }
        
        return(null);
    }
}
