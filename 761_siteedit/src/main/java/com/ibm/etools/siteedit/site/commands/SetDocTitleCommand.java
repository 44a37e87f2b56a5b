/*
 * Writes a page's title into the title element of the file that the page model points at, and
 * keeps the replaced text so undo can write it back. setTitle resolves the file under the web
 * project's document root from the page's SRC. setTitleString then edits that file's DOM through a
 * structured model taken for edit, saves only when this is the sole edit reference, and releases
 * the model afterwards. Callers set the project and the selected page first. execute takes the new
 * title from the page model itself.
 */
package com.ibm.etools.siteedit.site.commands;

import com.ibm.etools.linksmanagement.util.FileURL;
import com.ibm.etools.siteedit.site.model.PageModel;
import com.ibm.etools.siteedit.site.util.SiteModelUtil;
import com.ibm.etools.webedit.core.WebProject;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

public class SetDocTitleCommand extends SiteDesignerCommand {
	private PageModel selected;
	private IProject  project;
	private IFile siteUrl;

	/**
	 * First filled from the page model in setSelected, then replaced in execute by the text
	 * actually found in the file.
	 */
	private String originalTitle;
	private String newTitle;
	
	public SetDocTitleCommand() {
		super("Set Document Title");
	}
	public void execute() {
		newTitle = selected.getTitle();
		originalTitle = setTitle(selected, newTitle);
	}
	public String setTitle(PageModel pModel, String title) {
		String oldTitle = "";
		// When the page or the project is missing, or the resolved file is not accessible, nothing
		// is written and an empty string is returned.
		if (pModel != null && project != null) {
			IProject pj = getProject();
			if (pj != null) {
				WebProject wpr = new WebProject(pj);
				IPath site = wpr.getDocumentRoot();

				// SRC is appended to the document root. For example, root /p/docroot plus
				// pages/a.html gives /p/docroot/pages/a.html.
				site = site.append(pModel.getSRC());
				FileURL loader = new FileURL(site);
				IFile site_f = loader.getIFile();

				if (site_f.isAccessible()) {
					oldTitle = setTitleString(site_f, title);
				}
			}
		}
		return oldTitle;
	}
	private String setTitleString(IFile target, String title) {
		String head;
		IProject pj = project;
		// A null or empty title leaves the file untouched and reports an empty old title.
		if (pj == null || title == null || title.length() == 0) {
			return "";
		} else {
			head = "title";
		}

		SiteModelUtil smu = new SiteModelUtil(pj);
		IDOMModel oSModel = smu.getModelForEdit(target, false);
		
		String strTitle = "";
		if (oSModel != null) {
			Document doc = oSModel.getDocument();
			if (doc != null) {
				Node node = findNode(doc, head);
				if (node != null) {
					NodeList children = node.getChildNodes();
					int ch_count = (children == null) ? 0 : children.getLength();
					for (int i = 0; i < ch_count; i++) {
						Node ch = children.item(i);
						// Only the first text child is taken as the old title and removed. Any
						// other children of the title element stay in place.
						if (ch.getNodeType() == Node.TEXT_NODE) {
							Text txtNode = (Text)ch;
							strTitle = txtNode.getNodeValue();
							node.removeChild(txtNode);
							break;
						}
					}
					Text txtNode = doc.createTextNode(title);
					if (txtNode != null) {
						node.appendChild(txtNode);
						IStructuredModel model = (IStructuredModel)oSModel;
						// When another holder also has this model open for edit, the new text
						// stays in the shared model and is not saved here.
						int referenceCountForEdit = model.getModelManager().getReferenceCountForEdit(model.getId());
						if (referenceCountForEdit == 1) {
							smu.saveModel(target, oSModel);
						}
					}
				}
			}
			((IStructuredModel)oSModel).releaseFromEdit();
		}
		return strTitle;
	}
	/**
	 * Searches depth-first in document order for the first element whose name matches ignoring
	 * case, so TITLE and title both match. Returns null when there is none.
	 */
	private Node findNode(Node ch, String head) {
		for (Node node = ch.getFirstChild();node != null; node = node.getNextSibling()) {
			if (node.getNodeType() == Node.ELEMENT_NODE) {
				if (node.getNodeName().equalsIgnoreCase(head)) {
					return node;
				} else if (node.hasChildNodes()) {
					Node found = findNode(node, head);
					if (found != null)
						return found;
				}
			}
		}
		return null;
	}
	public String getDescription() {
		// Uses the simple class name, so a PageModel gives "Set Doc Title of PageModel".
		String labelName = selected.getClass().getName();
		int i = labelName.lastIndexOf(".");
		if (i >= 0) {
			labelName = labelName.substring(i+1);
		}
		return "Set Doc Title of "+labelName;
	}

	public void undo() {
		if (selected != null) {
			setTitle(selected, originalTitle);
		}
	}
	public void redo() {
		if (selected != null) {
			setTitle(selected, newTitle);
		}
	}
	public void setSelected(PageModel component) {
		selected = component;
		if (selected != null) {
			originalTitle = selected.getTitle();
		}
	}
	/**
	 * Stores the title that redo writes. execute replaces it with the page model's current title.
	 */
	public void setSelected(String title) {
		newTitle = title;
	}


	public void setProject(IProject project) {
		this.project = project;
	}
	public IProject getProject() {
		return project;
	}
}
