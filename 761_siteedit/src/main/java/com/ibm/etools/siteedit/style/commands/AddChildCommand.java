package com.ibm.etools.siteedit.style.commands;

import com.ibm.etools.gef.commands.AbstractCommand;
import com.ibm.etools.linksmanagement.util.FileURL;
import com.ibm.etools.siteedit.site.util.SiteModelUtil;
import com.ibm.etools.siteedit.style.model.PropModel;
import com.ibm.etools.siteedit.style.model.StyleComponent;
import com.ibm.etools.webedit.core.WebProject;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;

public class AddChildCommand extends AbstractCommand {
	private StyleComponent child;
	private StyleComponent parent;
	private IProject project; // project which is saved htmlEdit
	private java.util.List allUrls;
	private PropModel newModel = null;
	private IFile siteUrl;
	int index = -1;
	/**
	 * Create a command that will add a new page model as a child.
	 */
	public AddChildCommand() {
		super("Add Child Page");
	}
	public void execute() {
		addChild(child);
	}
	/**
	 * @param newchild The component to append the new page model to.
	 */
	public void addChild(StyleComponent newchild) {
		// A null target is ignored.
		if (newchild == null) return;
		ArrayList urlName = makeUniquePath();
		IFile uFile = null;
		String uName = "";
		// Without a project makeUniquePath returns null, so the new model gets an empty background
		// image name and no file is written.
		if (urlName != null && urlName.size() == 2) {
			Object obj = urlName.get(0);
			if (obj instanceof IFile) uFile = (IFile) obj;
			obj = urlName.get(1);
			if (obj instanceof String) uName = (String) obj;
		}
		newModel = new PropModel();
		newModel.setBGImage(uName);
		newchild.appendChild(newModel);
		// The position is remembered so redo can reinsert the model at the same place.
		index = newchild.indexOf(newModel);

		// A page file is saved only when a project and a resolved file exist.
		if (project != null) {
			SiteModelUtil smu = new SiteModelUtil(project);
			smu.setSiteUrl(siteUrl);
			if (uFile != null) {

				IDOMModel xm = smu.getModelForEdit(uFile, true);
				if (xm != null) {
					// Each model obtained for edit is released after saving.
					smu.saveModel(uFile, xm);
					((IStructuredModel) xm).releaseFromEdit();
				}

			}
		}
	}
	/**
	 * Returns the description.
	 * 
	 * @return String
	 */
	public String getDescription() {
		String objName = child.getClass().getName();
		// Keeps only the simple class name, so "a.b.PropModel" becomes "PropModel".
		objName = objName.substring(objName.lastIndexOf(".") + 1);
		return "Create " + objName; //$NON-NLS-1$
	}
	/**
	 * Returns the parent.
	 * 
	 * @return StyleComponent
	 */
	public StyleComponent getParent() {
		return parent;
	}
	/**
	 * Finds the first "newpageN.jsp" that neither exists under the document root
	 * nor is listed in allUrls; returns its resource and name.
	 */
	public ArrayList makeUniquePath() {
		// Without a project no name is made; allUrls must be set whenever a project is set.
		if (project == null) return null;
		int count = 0;
		String newName = "newpage" + count + ".jsp";
		IPath rootPath = new WebProject(project).getDocumentRoot();
		IPath file = rootPath.append(newName);
		FileURL fu = new FileURL(file);
		IResource rsc = fu.getIFile();
		// Numbers count up from 0. Example: if newpage0.jsp exists and newpage1.jsp is in allUrls,
		// the result is newpage2.jsp.
		while (true) {
			int num = allUrls.indexOf(newName);
			if (!rsc.exists() && num < 0) {
				break;
			} else {
				count++;
				newName = "newpage" + count + ".jsp";
				file = rootPath.append(newName);
				fu = new FileURL(file);
				rsc = fu.getIFile();
			}
		}
		// The list holds the resource first and the name second; addChild relies on this order and
		// on a size of 2.
		ArrayList rslt = new ArrayList(0);
		rslt.add(rsc);
		rslt.add(newName);
		return rslt;
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.gef.commands.Command#undo()
	 */
	public void undo() {
		if (newModel != null) {
			// The index is looked up again because the model's position may have shifted since
			// execute.
			int index = child.indexOf(newModel);
			if (index >= 0) {
				child.removeChildAt(index);
			}
		}
	}
	/* (non-Javadoc)
		 * @see com.ibm.etools.gef.commands.Command#redo()
		 */
	public void redo() {
		if (newModel != null) {
			if (index >= 0) {
				child.addChildAt(index, newModel);
			}
		}
	}
	/**
	 * @param allUrls The allUrls to set.
	 */
	public void setAllUrls(java.util.List allUrls) {
		this.allUrls = allUrls;
	}
	/**
	 * @param child The child to set.
	 */
	public void setChild(StyleComponent child) {
		this.child = child;
	}
	/**
	 * @param parent The parent to set.
	 */
	public void setParent(StyleComponent parent1) {
		parent = parent1;
	}
	/**
	 * @param project The project to set.
	 */
	public void setProject(IProject project) {
		this.project = project;
	}
	/**
	 * @param siteUrl The siteUrl to set.
	 */
	public void setSiteUrl(IFile siteUrl) {
		this.siteUrl = siteUrl;
	}
}
