/*
 * Undoable command that inserts a page for a newly created JSP file right before or right after a
 * selected page inside its parent. canExecute runs the new-JSP-file dialog once to get the file.
 * Execute converts that file to a document-root-relative URL and places a new PageModel next to
 * the selected component. Undo and redo remove and reinsert that same model at its recorded index
 * in the parent. makeUniquePath proposes a newpageN.jsp name that is not yet taken.
 */
package com.ibm.etools.siteedit.site.commands;

import com.ibm.etools.linksmanagement.util.FileURL;
import com.ibm.etools.siteedit.site.editor.actions.SiteDesignerNewJSPFileAction;
import com.ibm.etools.siteedit.site.model.PageModel;
import com.ibm.etools.siteedit.site.model.SiteComponent;
import com.ibm.etools.siteedit.site.util.FileUtil;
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

public class AddNewSiblingCommand
	extends com.ibm.etools.siteedit.site.commands.SiteDesignerCommand
{
	private SiteComponent selected;
	private SiteComponent parent;
	private IProject project;
	private List allUrls;
	/**
	 * Any value other than 1 or 2 still builds the model but inserts it nowhere.
	 */
	private int direction = 1; // where to place the new page - before or after the selected;
	private PageModel newModel = null;
	private IFile siteUrl;
						
	private IFile fileHandle;

	int index = -1;

	public AddNewSiblingCommand(int direction)
	{
		super("Add Sibling Page");
		this.direction = direction;
	}
	
    public boolean canExecute() {
	    boolean can = super.canExecute();
	    // When the base check passes and no file is chosen yet, the dialog runs, using the base
	    // resources as the selection. Cancel returns false, and OK stores the file so later calls
	    // skip the dialog.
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
	public void execute()
	{
		addSibling();
	}
	public void addSibling()
	{
		// Both are needed: the new model is built from the parent's document and placed relative
		// to the selected page.
		if (selected == null || parent == null)
		{
			return;
		}

		FileUtil fu = new FileUtil(project);
        
        // Without a file there is no URL, so nothing is inserted and undo and redo stay inactive.
        if(fileHandle == null)
        	return;
        String url = fu.getDocRootRelativeUrl(fileHandle);
        	
		// Takes the parent's document and sync flag, because the parent is the one that will own
		// the new model.
		newModel = new PageModel(parent.getDocument());
		newModel.setMustSync(parent.mustSync());
		newModel.setSRC(url);

		newModel.setTitle(newModel.getTitle());

		// 1 = before the selected page, 2 = after it
		if (direction == 1)
			parent.addChildBefore(selected, newModel);
		else if (direction == 2)
			parent.addChildAfter(selected, newModel);

		// Recorded after whichever insertion ran, so redo puts the page back at the same slot.
		index = parent.indexOf(newModel);
	}

	private void addSiteTags(PageModel newPage) {
		// Only an existing file is edited. It gets style and layout tags and the page title, is
		// reformatted and saved, and its edit model is released afterwards.
		if (fileHandle == null || !fileHandle.exists())
			return;

		
		SiteModelUtil smu = new SiteModelUtil(project);
		XMLModel newModel = (XMLModel)smu.getModelForEdit(fileHandle, false);
		if (newModel != null) {
			SiteMigrationUtil.insertStyleTag(newModel, project);
			SiteMigrationUtil.insertLayoutTag(newModel);
			SiteMigrationUtil.setDocumentTitle(newModel, newPage.getTitle());

			SiteModelUtil.formatDocument(newModel.getDocument());
			smu.saveModel(fileHandle, newModel);
			newModel.releaseFromEdit();
		}
	}
	public String getDescription()
	{
		String name = selected.getClass().getName();
		String classname = name.substring(name.lastIndexOf(".") + 1);
		return "Add Sibling " + classname;
	}
	public SiteComponent getParent()
	{
		return parent;
	}
	/**
	 * Finds the first "newpageN.jsp" under the document root that neither
	 * exists nor is already in allUrls.
	 * @return a list holding the file and its name
	 */
	public ArrayList makeUniquePath()
	{
		// Candidates run newpage0.jsp, newpage1.jsp and so on, skipping names that exist under the
		// document root or appear in allUrls. Returns null without a project; otherwise it returns
		// a list with the resource at 0 and the name at 1.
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
		while (true)
		{
			isInced = allUrls.indexOf(fileName);
			if (file.exists() || isInced >= 0)
			{
				fileName = "newpage" + (++i) + ".jsp";
				IPath newPath = docRoot.append(fileName);
				FileURL newFurl = new FileURL(newPath);
				file = newFurl.getIFile();
			}
			else
			{
				ArrayList bag = new ArrayList(0);
				bag.add(0, file);
				bag.add(1, fileName);
				return bag;
			}
		}
	}

	public void undo()
	{
		if (newModel != null)
		{
			// Removes by identity lookup in the parent, so a page that has already been removed is
			// ignored.
			int i = parent.indexOf(newModel);
			if (i >= 0)
				parent.removeChildAt(i);
		}
	}
	public void redo()
	{
		if (newModel != null && index >= 0)
		{
			parent.addChildAt(index, newModel);
		}
	}
	public void setAllUrls(List allUrls)
	{
		this.allUrls = allUrls;
	}

	public void setSelected(SiteComponent selected)
	{
		this.selected = selected;
	}

	public void setParent(SiteComponent parent)
	{
		this.parent = parent;
	}

	public void setProject(IProject project)
	{
		this.project = project;
	}

	public void setSiteUrl(IFile siteUrl)
	{
		this.siteUrl = siteUrl;
	}
}
