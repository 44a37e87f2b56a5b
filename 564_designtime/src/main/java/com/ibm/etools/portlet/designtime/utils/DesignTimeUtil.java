package com.ibm.etools.portlet.designtime.utils;

import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.designtime.plugin.PortletDesignTimePlugin;
import com.ibm.etools.webedit.taglib.design.DesignTimeNodeManager;
import com.ibm.etools.webedit.taglib.vct.VTDManager;
import com.ibm.etools.webedit.common.utils.TaglibDirectiveUtil;
import com.ibm.etools.webedit.util.ITaglibDirective;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class DesignTimeUtil {

	
    /**
     * Requires a non-null model; a location outside the workspace is retried as a workspace path,
     * and file may still be null there.
     */
    public static IVirtualComponent getContainingModule(IDOMModel model) {
        String filePath = model.getBaseLocation();
        org.eclipse.core.runtime.Path path = new org.eclipse.core.runtime.Path(filePath);
		IFile file = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(path);
		// A single-segment path cannot name a workspace file, since getFile needs a project and a
		// file name.
		if(file == null && path.segmentCount() > 1)
			file = ResourcesPlugin.getWorkspace().getRoot().getFile(path);
		return ComponentCore.createComponent(file.getProject());
    }
	
	
	/**
	 * It returns URI for given prefix.
	 */
	public static String getURIForPrefix(String prefix, IDOMModel m) {
		if(m == null) 
			return null;
		if(prefix == null) 
			return null;
		IDOMDocument doc = m.getDocument();
		VTDManager manager =
			(VTDManager)doc.getAdapterFor(VTDManager.class);
		if(manager == null) 
			return null;
		
		
		// The first directive whose prefix matches wins; later duplicates are ignored.
		Object[] taglibs = TaglibDirectiveUtil.getTaglibDirectivesEx(m);
		String uri = null;
		for (int i = 0, length = taglibs.length; i < length; i++) {
			ITaglibDirective taglib = (ITaglibDirective) taglibs[i];
			String p = taglib.getPrefix();
			if(p != null && p.equals(prefix)) {
				uri = taglib.getURI();
				break;
			}
		}
		
		return uri;
	}

	public static boolean isJSF(IDOMModel model) {
		if(model == null)
			return false;
		
		// First, we should check whether this page is JSF
		Document doc = (Document) model.getDocument();
		if(doc == null)
			return false;
		
		if(!JsfComponentUtil.isJsfPage(doc)){
			return false;
		}
		return true;
	}

	/**
	 * It returns prefix for given URI.
	 */
	public static String getPrefixForURI(String uri, IDOMModel m) {
		if(uri == null) 
			return null;
		if(m == null) 
			return null;
		IDOMDocument doc = m.getDocument();
		VTDManager manager =
			(VTDManager)doc.getAdapterFor(VTDManager.class);
		if(manager == null)
			return null;
		
		// Gives up early when the URI is not registered with the VTD manager, even if a taglib
		// directive declares it.
		if(!manager.containsURI(uri))
			return null;
		
		Object[] taglibs = TaglibDirectiveUtil.getTaglibDirectivesEx(m);
		String prefix = null;
		for (int i = 0, length = taglibs.length; i < length; i++) {
			ITaglibDirective taglib = (ITaglibDirective) taglibs[i];

			// Assumes every directive has a non-null URI.
			if(taglib.getURI().equals(uri)) {
				prefix = taglib.getPrefix();
				break;
			}
		}	
		return prefix;

	}

	/**
	 * It returns whether the model is in WP project or not.
	 */
	public static boolean isWPPortlet(IDOMModel model){
		
	IVirtualComponent module = getContainingModule(model);
	return isWPPortletProject(module);
	}
	
	public static boolean isWPPortletProject(IVirtualComponent module) {

		// The artifact edit is opened for read and must be disposed, which the finally block does
		// on every return.
		PortletArtifactEdit editModel = PortletArtifactEdit.getPortletArtifactEditForRead(module);
		try {
			if (editModel == null)
				return false;
	
			if ("WP4".equals(editModel.getPortletType())) { //$NON-NLS-1$
				return true;
			}
			
			return false;
		} finally {
			if(editModel != null)
				editModel.dispose();
		}
	}
	
	
	/**
	 * It returns node name without prefix.
	 * 
	 * @param node
	 * @return
	 */
	public static String getTagNameWithoutPrefix(Node node) {
		String nName = node.getNodeName();
		String prefix = node.getPrefix();
		// Skips the prefix plus the colon, for example "f:view" with prefix "f" gives "view".
		return prefix != null ? nName.substring(prefix.length() + 1) : nName;
	}
	
	/**
	 * It returns true if the uri is defined in taglib list.
	 * 
	 * @param uri
	 * @return
	 */
	public static boolean containsURI(String uri, IDOMModel m) {
		if(m == null) 
			return false;
		
		if(uri == null) 
			return false;
		
		IDOMDocument doc = m.getDocument();
		VTDManager manager =
			(VTDManager)doc.getAdapterFor(VTDManager.class);
		if(manager != null &&
				manager.containsURI(uri))
			return true;
			

		return false;
	}


	/**
	 * It returns scripting expression.
	 * 
	 * @return
	 */
	public static String getScriptingExpression(String value) {
		StringBuffer buf = new StringBuffer("<%= "); //$NON-NLS-1$
		buf.append(value);
		buf.append(" %>"); //$NON-NLS-1$
		return buf.toString();
	}
	
	/**
	 * It returns tag element name.
	 * 
	 * @param prefix
	 * @param tagName
	 * @return
	 */
	public static String getTagName(String prefix, String tagName) {
		if (prefix == null || prefix.length() == 0)
			return tagName;
		StringBuffer buf = new StringBuffer(prefix);
		buf.append(':');
		buf.append(tagName);
		return buf.toString();
	}

	
	/**
	 * It returns the lib folder in the module.
	 * 
	 * @param module
	 * @return
	 */
	public static IFolder getWebModuleLibFolder(IVirtualComponent module) {
		IContainer webContentFolder = module.getRootFolder().getUnderlyingFolder();
		// The path is relative to the module's root content folder.
		IFolder libFolder = webContentFolder.getFolder(new Path("WEB-INF/lib"));//$NON-NLS-1$
		return libFolder;
	}
	
	/**
	 * Copies the given jar file into the target file, creating it or
	 * replacing its contents.
	 * 
	 * @param source
	 * @param target
	 * @param monitor
	 */
	public static void copyJar(File source, IFile target,
			IProgressMonitor monitor) {
		if (!(source != null && source.exists()))
			return;

		if (target == null)
			return;

		InputStream stream = null;

		try {
			stream = new FileInputStream(source);
			if (!target.exists()) {
				// The boolean true in both calls forces the write even if the workspace is out of
				// sync with the file system.
				target.create(stream, true, monitor);
			} else {
				target.setContents(stream, true, false, monitor);
			}
		} catch (FileNotFoundException e) {
			PortletDesignTimePlugin.getLogger().log(e);
		} catch (CoreException e) {
			PortletDesignTimePlugin.getLogger().log(e);
		} finally {
			if (stream != null)
				try {
					stream.close();
				} catch (IOException e) {
					PortletDesignTimePlugin.getLogger().log(e);
				}
		}
	}



	/**
	 * It returns true if the node is a jsp:expression or a JSTL core out tag.
	 * 
	 * @param target
	 * @return
	 */
	public static boolean isNonJSFBindableValue(Node target) {
		if(target == null)
			return false;

		// Matches by name suffix, so any tag ending in "out" qualifies when its prefix maps to the
		// JSTL core URI.
		if (!target.getNodeName().startsWith("jsp:expression") && !(target.getNodeName().endsWith("out") && "http://java.sun.com/jsp/jstl/core".equals(getURIForPrefix(target.getPrefix(), ((IDOMNode)target).getModel()))))
			return false;
		return true;
	}



	/**
	 * It returns JSF expression.
	 * 
	 * @return
	 */
	public static String getJSFExpression(String value) {
		StringBuffer buf = new StringBuffer("#{ "); //$NON-NLS-1$
		buf.append(value);
		buf.append(" }"); //$NON-NLS-1$
		return buf.toString();
	}


	
	/**
	 * It returns the original node of the given design time clone.
	 * 
	 * @param doc
	 * @param clone
	 * @return
	 */
	public static Node getOriginalNode(IDOMDocument doc, Node clone) {
		if(doc == null || clone == null)
			return null;
//		get com.ibm.etools.webedit.taglib.vct.VTDManager
		VTDManager vtdManager = (VTDManager)doc.getAdapterFor(VTDManager.class);
		Node org = null;
		if(vtdManager != null){
//			get com.ibm.etools.webedit.taglib.design.DesignTimeNodeManager
			DesignTimeNodeManager nodeManager = vtdManager.getNodeManager();
//			get com.ibm.etools.webedit.taglib.design.DesignTimeNodeManager#getNodeMap
			Map nodeMap = nodeManager.getNodeMap();
//			get original node from Document Model via Map
			org = (Node) nodeMap.get(clone);
		}
		return org;
	}
}
