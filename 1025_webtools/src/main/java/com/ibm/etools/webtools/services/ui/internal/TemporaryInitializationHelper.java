package com.ibm.etools.webtools.services.ui.internal;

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
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Document;

/**
 * Decides how the root page data node is initialized in generated code.
 * A style of 1 means initialization is allowed, 4 means it is not allowed.
 */
public class TemporaryInitializationHelper implements AddJavaBeanMethodTask.InitializationHelper {
	private boolean IS_TEST_MODE = false;
	/**
	 * Any codegen model linked to another model, in either direction, gets style 4. A lone model
	 * takes its style from the page data model of its root node, or of its first codegen node when
	 * it has no root. Walks stop when a link points back to itself, so self-links do not loop.
	 */
	public byte getInitializationStyle(final ICodeGenModel cgModel) {
		byte init = 1;
		if(cgModel != null){
			// collect the chain of linked models in both directions
			Set set = new HashSet();
			set.add(cgModel);
			ICodeGenModel prev = cgModel.getPreviousModel();
			ICodeGenModel elem = cgModel;
			while(prev != null && prev != elem){
				elem = prev;
				set.add(elem);
				prev = prev.getPreviousModel();
			}
			prev = cgModel.getNextModel();
			elem = cgModel;
			while(prev != null && prev != elem){
				elem = prev;
				set.add(elem);
				prev = prev.getNextModel();
			}
			// A size of 1 means no previous or next model was found.
			if(set.size() == 1){
				ICodeGenNode cgNode = cgModel.getRoot();
				if(cgNode != null){
					IPageDataNode pdn = cgNode.getEnclosedNode();
					if(pdn != null){
						IPageDataModel pdm = pdn.getPageDataModel();
						return getInitializationStyle(pdm);
					}
				}
				else{ //no root--use codegen nodes
					List nodes = cgModel.getCodeGenNodes();
					if(nodes != null && nodes.size() > 0){
						cgNode = (ICodeGenNode)nodes.get(0);
						if(cgNode != null){
							IPageDataNode pdn = cgNode.getEnclosedNode();
							if(pdn != null){
								IPageDataModel pdm = pdn.getPageDataModel();
								return getInitializationStyle(pdm);
							}
						}
					}
				}
			}
			else{
				init = 4;
			}

		}
		return init;
	}
	/**
	 * Examine page metadata and see if it meets metadata requirement.  If so, return 1, else return 4
	 * @param jspModel the DOM model of the page
	 * @return 1 if allowed; otherwise, 4
	 */
	@Override
	public byte getInitializationStyle(final IDOMModel jspModel) {
		if(IS_TEST_MODE){
			return 4;
		}
		if(jspModel != null){
			final String [] pageTypes = getPageTypes(jspModel);
			if(pageTypes != null){
				for(int i = 0; i < pageTypes.length; i++){
					final String type = pageTypes[i];
					// Any page type ending in "PORTLET" disallows initialization. A null model, or
					// a model with no matching type, allows it.
					if(type != null && type.endsWith("PORTLET")){
						return 4;
					}
				}
			}
		}
		return 1;
	}
	/**
	 * Examine page metadata and see if it meets metadata requirement.  If so, return 1, else return 4
	 * @param pageDataModel a nonnull pdm
	 * @return 1 if allowed; otherwise, 4
	 */
	@Override
	public byte getInitializationStyle(final IPageDataModel pageDataModel) {
		if(IS_TEST_MODE){
			return 4;
		}
		final PageTypeHelper helper = new PageTypeHelper(pageDataModel);
		final String [] pageTypes = helper.getPageTypes((short) 1);
		for(int j = 0; j < pageTypes.length; j++){
			final String type = pageTypes[j];
			if(type != null && type.endsWith("PORTLET")){
				return 4;
			}
		}
		return 1;
	}
	/**
	 * Get the initialization scheme for a source and target pagedatamodel.  If they are different, then the only init allowed is 4.  Otherwise,
	 * the init style is determined by getInitializationStyle(source)
	 * @param source
	 * @param target
	 * @return  4 if different; otherwise, init style determined by getInitializationStyle(source)
	 */
	public byte getInitializationStyle(final IPageDataModel source, final IPageDataModel target){
		return source == target ? getInitializationStyle(source) : (byte) 4;
	}
	/**
	 * The list starts with "JSP", or "JSF" for JSF pages, followed by each type reported by the
	 * inspectors. An exclusive inspector replaces the whole list with its type and ends the scan.
	 * Any exception keeps whatever was collected so far.
	 */
	private String [] getPageTypes(final IDOMModel jspModel){
		ArrayList ret = new ArrayList(1);
		String temp = "JSP";
		try{
			Document doc = jspModel.getDocument();
			if (JsfPageUtil.isJsfPage(doc)) {
	            temp="JSF";
			}
			ret.add(temp);
			final IPageTypeInspector[] inspectors = PageTypeInspectorsRegistryReader.getPageTypeInspectors(getResource(jspModel).getProject());
			if((inspectors != null) && (inspectors.length > 0)){
				for(int i = 0; i < inspectors.length; i++){
					temp = inspectors[i].getPageType(doc);
					if(temp != null){
						if(inspectors[i].isExclusive((short) 1)){
							ret.clear();
							ret.add(temp);
							break;
						}
						else{
							ret.add(temp);
						}
					}
				}
			}
		}
		catch(Exception e){}
		return (String []) ret.toArray(new String [ret.size()]);
	}
	private IFile getResource(final IDOMModel model) {
		IFile file = null;
		if (model != null) {
			String location = model.getBaseLocation();

			if (location == null || location.length() == 0) {
				// fall back to the model id
				Object id = model.getId();
				if (id == null) {
					return null;
				}
				location = id.toString();
			}

			IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
			IPath path = new Path(location);

			// A path that exists on disk is treated as a file-system location. Otherwise it is
			// resolved as a workspace-relative path.
			if (path.toFile().exists()) {
				file = root.getFileForLocation(path);
			} else {
				file = root.getFile(path);
			}

		}
		return file;

	}


}
