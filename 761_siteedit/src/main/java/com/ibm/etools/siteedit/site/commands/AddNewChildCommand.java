/*
 * Undoable command that adds a page for a newly created JSP file as the last child of a site
 * component. canExecute runs the new-JSP-file dialog when no file has been chosen yet and keeps
 * the file it returns. Execute then turns that file into a document-root-relative URL, builds a
 * PageModel for it, appends it and records its index for redo. The static createNewPage fills a
 * custom page with initial contents plus one placeholder area per layout id. makeUniquePath
 * proposes a newpageN.jsp name that is not yet taken.
 */
package com.ibm.etools.siteedit.site.commands;

import com.ibm.etools.linksmanagement.util.FileURL;
import com.ibm.etools.siteedit.site.editor.actions.SiteDesignerNewJSPFileAction;
import com.ibm.etools.siteedit.site.model.GroupModel;
import com.ibm.etools.siteedit.site.model.PageModel;
import com.ibm.etools.siteedit.site.model.SiteComponent;
import com.ibm.etools.siteedit.site.model.SiteModel;
import com.ibm.etools.siteedit.site.util.FileUtil;
import com.ibm.etools.siteedit.site.util.SiteLayoutUtil;
import com.ibm.etools.siteedit.site.util.SiteMigrationUtil;
import com.ibm.etools.siteedit.site.util.SiteModelUtil;
import com.ibm.etools.webedit.core.WebProject;
import com.ibm.sed.model.xml.XMLModel;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.widgets.Display;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class AddNewChildCommand extends SiteDesignerCommand {
    private SiteComponent child;
    private SiteComponent parent;
    private IProject project;
    /**
     * URLs already claimed; makeUniquePath skips any candidate file name found in this list.
     */
    private List allUrls;
    private PageModel newModel = null;
    private IFile siteUrl;
    /**
     * JSP file the new page points to; canExecute fills it from the dialog, and addChild adds
     * nothing while it is null.
     */
    private IFile fileHandle;

    /**
     * Index of the appended page inside child; -1 until addChild runs, and redo only acts once it
     * is zero or more.
     */
    int index = -1;

    public AddNewChildCommand() {
        super("Add Child Page");
    }

    public void execute() {
        BusyIndicator.showWhile(Display.getCurrent(), new Runnable() {
            public void run() {
                addChild(child);
            }
        });
    }

    public void addChild(SiteComponent child) {
        if (child == null) {
            return;
        }
        
        FileUtil fu = new FileUtil(project);
        
        // Without a chosen file there is no URL for the page, so nothing is added; newModel stays
        // null and undo and redo do nothing.
        if(fileHandle == null)
        	return;
        String url = fu.getDocRootRelativeUrl(fileHandle);
        
        newModel = new PageModel(child.getDocument());
        newModel.setMustSync(child.mustSync());
        newModel.setSRC(url);

        // Stores the title the freshly built model reports as its own title.
        newModel.setTitle(newModel.getTitle());

        child.appendChild(newModel);
        index = child.indexOf(newModel);
    }

    /**
     * @param newPage
     */
    public void addSiteTags(PageModel newPage) {
        // Only an existing file is opened. It gets style and layout tags and the page's title, is
        // reformatted and saved, and its edit model is released afterwards.
        if (fileHandle == null || !fileHandle.exists())
            return;

        SiteModelUtil smu = new SiteModelUtil(project);
        XMLModel newModel = smu.getModelForEdit(fileHandle, false);
        if (newModel != null) {
            SiteMigrationUtil.insertStyleTag(newModel, project);
            SiteMigrationUtil.insertLayoutTag(newModel);
            SiteMigrationUtil.setDocumentTitle(newModel, newPage.getTitle());

            SiteModelUtil.formatDocument(newModel.getDocument());
            smu.saveModel(fileHandle, newModel);
            newModel.releaseFromEdit();
        }
    }
    
    public boolean canExecute() {
	    boolean can = super.canExecute();
	    // When the base check passes and no file is chosen yet, the new-JSP-file dialog opens,
	    // preselecting the base class's resources if there are any. Cancelling makes the command
	    // not executable. On OK the created file is kept for addChild, and later calls skip the
	    // dialog.
	    if(can && fileHandle == null) {
	    	SiteDesignerNewJSPFileAction newJSPFileAction = new SiteDesignerNewJSPFileAction(project);
		 	if(super.resources != null)
				newJSPFileAction.setSelectedResources(super.resources);

	    	newJSPFileAction.run();
	    	if(newJSPFileAction.getRetCode() != Window.OK)
	    		return false;
		 	fileHandle = newJSPFileAction.getFileHandle();
		 	
	    }
	     return can;   

    }
    public static void createNewPage(SiteComponent component, IFile site,
            IFile custom, IProject project) {
        // Returns without changes when project or custom is null, or when no edit model is
        // obtained; every other path saves and releases the model at the end.
        if (project == null)
        return;
        SiteModelUtil smu = new SiteModelUtil(project);
        smu.setSiteUrl(site);
        if (custom == null)
            return;

        XMLModel newModel = smu.getModelForEdit(custom, true);
        if (newModel == null)
            return;

        // set the default contents
        smu.setInitialContents(newModel, custom);

        // get the layout name for the sub model
        String layout = "";
        // The layout name depends on the component kind: a site's layout or a page's layout file;
        // any other kind keeps the empty string.
        if (component instanceof SiteModel) {
            layout = ((SiteModel) component).getLayout();
        } else if (component instanceof PageModel) {
            layout = ((PageModel) component).getLayoutFile();
        } else if (component instanceof GroupModel) {
            layout = ((PageModel) component).getLayoutFile();
        }

        SiteLayoutUtil lu = new SiteLayoutUtil(project);
        // Each id returned here gets its own placeholder area in the loop below.
        List layoutIds = lu.getUnsharedID(layout);

        // insert the layout ids - actually insert into the default content
        Node layoutNode = SiteModelUtil.getFirstNode(newModel,
                "siteedit:layout");

        // For an id such as header, a siteedit:layoutarea with id="header" wrapping a centred
        // paragraph "Place header's content here" is appended to the first siteedit:layout node;
        // if there is no such node, the loop adds nothing.
        for (int i = 0; i < layoutIds.size(); i++) {
            String id = (String) layoutIds.get(i);
            if (layoutNode != null) {
                Document doc = layoutNode.getOwnerDocument();
                Element area = (Element)doc.createElement("siteedit:layoutarea");
                Element p = (Element) doc.createElement("p");

                // add content
                Node content = doc.createTextNode("Place " + id
                        + "'s content here");
                p.appendChild(content);

                // center the text
                p.setAttribute("align", "center");

                // attach to layout element
                area.setAttribute("id", id);
                area.appendChild(p);

                // append to the site page
                layoutNode.appendChild(area);
            }
        }

        smu.saveModel(custom, newModel);
        newModel.releaseFromEdit();
    }
    public String getDescription() {
        String name = child.getClass().getName();
        String classname = name.substring(name.lastIndexOf(".") + 1);
        return "Create " + classname;
    }
    public SiteComponent getParent() {
        return parent;
    }

    /**
     * Finds the first "newpageN.jsp" under the document root that neither
     * exists nor is already in allUrls.
     * @return a list holding the file and its name
     */
    public ArrayList makeUniquePath() {
        // Tries newpage0.jsp, newpage1.jsp and so on under the web project's document root. If
        // newpage0.jsp exists and newpage1.jsp is in allUrls, the result names newpage2.jsp.
        // Returns null when no project is set.
        if (project == null)
            return null;
        int i = 0;
        String fileName = "newpage" + i + ".jsp";
        WebProject wp = new WebProject(project);
        IPath docRoot = wp.getDocumentRoot();
        IPath path = docRoot.append(fileName);
        FileURL furl = new FileURL(path);
        IResource file = furl.getIFile();
        int isInced = -1;
        // The loop can only end by returning, so it runs until a free name turns up.
        while (true) {
            isInced = allUrls.indexOf(fileName);
            if (file.exists() || isInced >= 0) {
                fileName = "newpage"  + (++i) + ".jsp";
                IPath newPath = docRoot.append(fileName);
                FileURL newFurl = new FileURL(newPath);
                file = newFurl.getIFile();
            } else {
                // Slot 0 holds the resource and slot 1 the bare file name.
                ArrayList bag = new ArrayList(0);
                bag.add(0, file);
                bag.add(1, fileName);
                return bag;
            }
        }
    }
    
    public void undo() {
        if (newModel != null) {
            // Looks the page up by identity instead of using the stored index, so the removal
            // still hits it if siblings have shifted; a page that is already gone is ignored.
            int i = child.indexOf(newModel);
            if (i >= 0)
                child.removeChildAt(i);
        }
    }
    public void redo() {
        if (newModel != null && index >= 0) {
            // Reinserts the same model object at the index recorded by addChild.
            child.addChildAt(index, newModel);
        }
    }
    public void setAllUrls(List allUrls) {
        this.allUrls = allUrls;
    }
    public void setChild(SiteComponent child) {
        this.child = child;
    }

    
    public void setParent(SiteComponent parent) {
        this.parent = parent;
    }
    public void setProject(IProject project) {
        this.project = project;
    }

    public void setSiteUrl(IFile siteUrl) {
        this.siteUrl = siteUrl;
    }

}
