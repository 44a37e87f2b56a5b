/*
 * Decides the initialization style byte for generated bean methods: 4 when a page is judged a
 * portlet page or the code-gen setup spans more than one model, otherwise 1. The page-data-model
 * overload reads page types from PageTypeHelper and looks for one ending in "PORTLET". The
 * two-model and code-gen-model overloads reduce to that check. The DOM overload builds its page
 * types through getPageTypes, which classifies the document and asks the inspectors registered for
 * the project that getResource resolves.
 */
package com.ibm.etools.jsf.pagecode.jsf.pdm.internal;

import com.ibm.etools.jsf.pagecode.java.tasks.AddJavaBeanMethodTask;
import com.ibm.etools.webtools.model.util.JsfPageUtil;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.api.IPageTypeInspector;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenModel;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenNode;
import com.ibm.etools.webtools.pagedatamodel.impl.internal.PageTypeInspectorsRegistryReader;
import com.ibm.etools.webtools.pagedataview.ui.internal.PageTypeHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jst.jsp.core.internal.provisional.contenttype.ContentTypeIdForJSP;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Document;

public class TemporaryInitializationHelper  implements AddJavaBeanMethodTask.InitializationHelper {

	/**
	 * When true, both page-based overloads return 4 without inspecting the page; nothing in this
	 * class assigns it.
	 */
	private boolean IS_TEST_MODE = false;
	
	/**
	 * Temporary 
	 */
	public byte getInitializationStyle(IPageDataModel pdModel) {
		if(IS_TEST_MODE) return 4;
		
		PageTypeHelper ptHelper = new PageTypeHelper(pdModel);
		String[] pageTypes = ptHelper.getPageTypes((short) 1);
		
		for (int i = 0; i < pageTypes.length; i++) {
			String pageType = pageTypes[i];
			// Null entries are skipped; for example {"JSF", "XPORTLET"} returns 4, while {"JSF"}
			// falls through to 1.
			if(pageType != null && pageType.endsWith("PORTLET"))
				return 4;			
		}
		
		return 1;
	}	

	public byte getInitializationStyle(IDOMModel domModel) {
		if(IS_TEST_MODE) return 4;
		
		if(domModel != null) {
			String[] pageTypes = getPageTypes(domModel);
			// getPageTypes never returns null, so a non-null model always reaches the loop, and an
			// empty array yields 1.
			if(pageTypes != null) {
				for (int i = 0; i < pageTypes.length; i++) {
					String type = pageTypes[i];
					if(type != null && type.endsWith("PORTLET")) {
						return 4;
					}
				}				
				return 1;
			}
		}
		return 1;
	}	
	
	public byte getInitializationStyle(IPageDataModel sourceModel, IPageDataModel targetModel) {
		// Identity comparison: two distinct model objects are taken as the portlet case, and only
		// the same object is checked as a page.
		if(sourceModel != targetModel) return 4;
		
		return getInitializationStyle(sourceModel);
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.jsf.pagecode.java.tasks.AddJavaBeanMethodTask.InitializationHelper#getInitializationStyle(com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenModel)
	 */
	public byte getInitializationStyle(ICodeGenModel model) {
		byte ret = 1;
		if(model != null) {
			// are we looking at home container ?
			Set allParentModels = new HashSet();
			allParentModels.add(model);
			ICodeGenModel parent = model.getPreviousModel();
			ICodeGenModel prevParent = model;
			// Each walk stops at null or at a model that returns itself as its own neighbour.
			while(parent != null && parent != prevParent) {
				prevParent = parent;
				allParentModels.add(parent);
				parent = parent.getPreviousModel();
			};			
			ICodeGenModel child = model.getNextModel();
			prevParent = model;
			while(child != null && child != prevParent) {
				prevParent = child;
				allParentModels.add(child);
				child = child.getNextModel();
			};
			// Size 1 means no neighbour in either direction; a chain of two models gives size 2
			// and style 4.
			if(allParentModels.size() == 1) {
				// only one member, continue with existing logic
				ICodeGenNode rootNode = model.getRoot();
				if(rootNode != null) {
					IPageDataNode enclosedNode = rootNode.getEnclosedNode();
					if(enclosedNode != null) {
						IPageDataModel pageModel = enclosedNode.getPageDataModel();
						ret = getInitializationStyle(pageModel);
					}
				} else {
					// try to extract from the enclosing models elements
					List nodes = model.getCodeGenNodes();
					if (nodes != null && nodes.size() > 0) {
						ICodeGenNode firstChild = (ICodeGenNode) nodes.get(0);
						if (firstChild != null) {
							IPageDataNode enclosedNode = firstChild.getEnclosedNode();
							if(enclosedNode != null) {
								IPageDataModel pageModel = enclosedNode.getPageDataModel();
								ret = getInitializationStyle(pageModel);
							}
						}
					}
				}
			} else {
				// the codegen model has multiple parents, we can only assume this is the portlet case
				ret = 4;
			}			
		}		
		return ret;
	}

	private String[] getPageTypes(IDOMModel domModel) {
		// The base type is refined in order HTML, then JSP by content type, then JSF by document
		// check, so JSF overrides JSP.
		ArrayList ret = new ArrayList(1);
		String temp = "HTML";
		try {
			Document doc = (Document) domModel.getDocument();

			if (domModel.getContentTypeIdentifier().equals(ContentTypeIdForJSP.ContentTypeID_JSP)) {
				temp = "JSP";
			}
		
			if (JsfPageUtil.isJsfPage(doc)) {
				temp = "JSF";
			}
		
			ret.add(temp);
		
			// Each inspector that recognises the document adds its type; an exclusive one discards
			// everything gathered and ends the loop, so base "JSF" plus an exclusive "XPORTLET"
			// yields just {"XPORTLET"}.
			IPageTypeInspector ins[] = PageTypeInspectorsRegistryReader.getPageTypeInspectors(this.getResource(domModel).getProject());
			if (ins != null && ins.length > 0) {
				for (int i = 0; i < ins.length; i++) {
					temp = ins[i].getPageType(doc);
					if (temp != null) {
						if (ins[i].isExclusive((short) 1)) {
							ret.clear();
							ret.add(temp);
							break;
						} else {
							ret.add(temp);
						}
					}
				}
			}
		} catch (Exception exc) {
		
		}
		// Any exception, such as a null file from getResource, is swallowed and whatever was
		// gathered so far is returned, possibly empty.
		return (String[]) ret.toArray(new String[ret.size()]);
	}

	private IFile getResource(IDOMModel domModel) {
		if (domModel == null) {
			return null;
		} else {
			// The base location is preferred; the string form of the model id is the fallback
			// path.
			String path = domModel.getBaseLocation();
			if (path == null || path.length() == 0) {
				Object id = domModel.getId();
				if (id == null) {
					return null;
				}
				path = id.toString();
			}
			IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
			IPath resourcePath = new Path(path);
			IFile file;
			// A path that exists on the local file system is mapped as an absolute location, which
			// gives null outside the workspace; otherwise it is read as a workspace path.
			if (resourcePath.toFile().exists()){	
				file = root.getFileForLocation(resourcePath);			
			} else {
				file = root.getFile(resourcePath);
			}
			return file;
		}
	}	

    	
}
