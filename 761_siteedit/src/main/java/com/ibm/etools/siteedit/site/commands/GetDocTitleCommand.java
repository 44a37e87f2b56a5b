/*
 * Undoable command that reads the text of a page's HTML title element and copies it into the page
 * model's title. execute resolves the page's SRC against the web project's document root, opens
 * the file's structured DOM model for reading, finds the first title element and takes its first
 * text child. setSelected snapshots the original title for undo, and redo reapplies the title
 * found by execute. A project must be set; without one every lookup yields an empty string and
 * execute leaves the model unchanged.
 */
package com.ibm.etools.siteedit.site.commands;

import com.ibm.etools.linksmanagement.util.FileURL;
import com.ibm.etools.siteedit.site.model.PageModel;
import com.ibm.etools.siteedit.site.util.SiteModelUtil;
import com.ibm.etools.webedit.core.WebProject;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

public class GetDocTitleCommand extends SiteDesignerCommand
{
    private PageModel selected;
    private IProject project;
    private IFile siteUrl;
    private String originalTitle;
    private String newTitle;

    public GetDocTitleCommand()
    {
        super("Get Document Title");
    }

    public void execute()
    {
        newTitle = getTitle(selected);
        // A null or empty result keeps the existing title, so a page without a title element is
        // not blanked.
        if (newTitle != null && newTitle.length() > 0)
        {
            selected.setTitle(newTitle);
        }
    }
    
    public String getTitle(PageModel page)
    {
        String strTitle = "";
        if(page == null || project == null)
        {
            return strTitle;
        }
        
        IProject p = getProject();
        if(p != null)
        {
		    // SRC is appended to the document root path; for example, SRC "sub/a.html" under root
		    // R gives R/sub/a.html.
		    IPath uri = (new WebProject(p)).getDocumentRoot().append(page.getSRC());
            IFile siteFile = (new FileURL(uri)).getIFile();
            // Missing or inaccessible files are skipped, and the title stays empty.
            if (((IResource) siteFile).isAccessible())
				strTitle = getTitleString(siteFile);
        }

        return strTitle;                                
    }
    
    public String getTitleString(IFile inputFile)
    {
        String strTitle = "";
        if(project == null)
        {
            return strTitle;
        }

        // The model is opened for read, so it has to be released after use; the release follows
        // the title lookup.
        IDOMModel sourceModel = 
		(new SiteModelUtil(project)).getModelForRead(inputFile,false);

        if (sourceModel == null)
        {
            return strTitle;
        }
        strTitle = getTitleString(sourceModel);
        ((IStructuredModel)sourceModel).releaseFromRead();
        return strTitle;
    }
    public String getTitleString(IDOMModel model)
    {
        String text = "";
        if(model != null)
        {
            IDOMDocument doc = model.getDocument();
            if(doc != null)
            {
                Node titleElement = findNode(doc,"title");
                if(titleElement != null)
                {
                    NodeList children = titleElement.getChildNodes();
                    // A null child list is treated as empty.
                    int length = children == null ? 0 : children.getLength();
                    Node child;
                    for (int i = 0; i < length; i++)
                    {
                        child = children.item(i);
                        // Only the first text child counts: element or comment children before it
                        // are skipped, and any text after it is ignored.
                        if(child.getNodeType()==Node.TEXT_NODE)
                        {
                            text = ((Text)child).getNodeValue();
                            break;
                        }                    
                    }
                }
            }
        }
        return text;
    }
    /**
     * Depth-first, pre-order search over element nodes with a case-insensitive name match, so
     * TITLE matches "title"; in html > head > title, the title under head is returned. Non-element
     * nodes are not descended into, and null is returned when no element matches.
     */
    private Node findNode(Node parent, String name)
    {
        Node result = null;
        Node child = parent.getFirstChild();
        while(child != null)
        {        
            if(child.getNodeType()==Node.ELEMENT_NODE)
            {
                if(child.getNodeName().equalsIgnoreCase(name))
                {
                    return child;
                }
                if(child.hasChildNodes())
                {
                    result = findNode(child,name);
                    if(result !=null)
                    {
                        // Stops at the first match found in a subtree, leaving later siblings
                        // unvisited.
                        break;
                    }
                }
            }
            child = child.getNextSibling();
        }
        return result;
    }

    public String getDescription()
    {
        String type = selected.getClass().getName();
        return "Get Doc Title of " + type.substring(type.lastIndexOf(".") + 1);
    }


    public void undo()
    {
        if (selected != null)
            selected.setTitle(originalTitle);
    }

    public void redo()
    {
        if (selected != null)
            selected.setTitle(newTitle);
    }

    /**
     * The original title is taken here, so this call must come before execute for undo to restore
     * the title from before the command.
     */
    public void setSelected(PageModel addTo)
    {
        selected = addTo;
        if(selected!=null)
            originalTitle = selected.getTitle();
    }

    public void setProject(IProject aProject)
    {
        project = aProject;
    }
    public IProject getProject()
    {
        return project;
    }
}
