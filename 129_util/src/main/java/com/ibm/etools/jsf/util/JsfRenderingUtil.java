package com.ibm.etools.jsf.util;

import com.ibm.etools.jsf.util.internal.FaceletTagLibraryIndex;
import com.ibm.etools.jsf.util.internal.FaceletTagUtil;
import com.ibm.etools.jsf.util.internal.JsfInfoCache;
import com.ibm.etools.jsf.util.internal.ProjectCache;
import com.ibm.etools.jsf.util.internal.RendererUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 
 * API to support rendering of JSF components on the canvas
 *
 */
public class JsfRenderingUtil {

	private JsfRenderingUtil() {
		
	}
	
	/**
	 * Determines whether the given JSF component node renders children.
	 * <p/>
	 * If null is passed as an argument, or the node is not a prefixed element whose
	 * taglib URI can be resolved, false will be returned.
	 * This method may call on the crawler if the rendersChildren property cannot be found in faces-config.
	 */
	public static boolean getRendersChildren(Node node) {
		// Only prefixed elements can resolve to a taglib; default-namespace elements always give
		// false.
		if (node == null || node.getNodeType() != Node.ELEMENT_NODE)
			return false;
		String prefix = node.getPrefix();
		if (prefix == null)
			return false;
		// Assumes the owner document is an IDOMDocument; any other DOM throws ClassCastException
		// here.
		IDOMDocument doc = (IDOMDocument)node.getOwnerDocument();
		if (doc == null)
			return false;
		TaglibPrefixUtil uriMapper = TaglibPrefixUtil.getMapperUtil(doc);
		if (uriMapper == null)
			return false;
		String taglibUri = uriMapper.getUriForPrefix(prefix);
		if (taglibUri == null)
			return false;
		return getRendersChildren(taglibUri, node.getLocalName(), JsfProjectUtil.getProjectForPage(doc), node);
	}

	/**
	 * Determines whether the given component (via taglib URI and element name)
	 * renders children.
	 * <p/>
	 * This method may call on the crawler if the rendersChildren property cannot be found in faces-config.
	 */
	public static boolean getRendersChildren(String taglibUri, String tagname, IProject project, Node node) {
		if (taglibUri == null || tagname == null || project == null)
			return false;
		// Composite components are decided by their own definition rather than by faces-config or
		// the renderer.
		if (JsfComponentUtil.isFaceletCompositeInstance(taglibUri, tagname, project)) {
			return isFaceletCompositeWithChildren(taglibUri, tagname, project);
		}
		ProjectCache projInfo = ProjectCache.getInstance();
	    JsfInfoCache info = (JsfInfoCache)projInfo.getJsfInfoCache(project);
	    boolean rendersChildren = false;
	    // A rendersChildren value from faces-config is used when present; otherwise it is worked
	    // out from the renderer. A project with no info cache makes info null and throws here.
	    if (info.isRendersChildrenMapped(taglibUri, tagname))
	    	rendersChildren = info.isRendersChildren(taglibUri, tagname);
	    else
	    	rendersChildren = RendererUtil.determineRendersChildren(taglibUri, tagname, project, node);
		return rendersChildren;
	}
	
	/**
	 * Calculates the appropriate Design view rendering instructions for the given JSF component from
	 * the outside in.
	 * @param node
	 * @param project
	 * @return RendererResults
	 */
	public static RendererResults calculateVisualization(Node node, IProject project) {
		return RendererUtil.calculateVisualization(node, project);
	}
	
	/**
	 * True only if the composite's definition holds a composite:insertChildren element.
	 */
	private static boolean isFaceletCompositeWithChildren(String taglibUri, String tagname, IProject project) {
		Document d = null;
		// Composites under this URI prefix are read from project files, with the rest of the URI
		// as the library name; other URIs are looked up in the facelet tag library index.
		if (taglibUri.startsWith("http://java.sun.com/jsf/composite/")) { //$NON-NLS-1$
			IFile file = JsfComponentUtil.getFaceletCompositeFile(project, taglibUri.substring("http://java.sun.com/jsf/composite/".length()), tagname); //$NON-NLS-1$
			if (file != null) {
				IStructuredModel model = null;
				try {
					IModelManager manager = StructuredModelManager.getModelManager();
					model = manager.getModelForRead(file);
					// The document stays in use after the read model is released below; only the
					// element lookup below reads it.
					if (model instanceof IDOMModel)
						d = ((IDOMModel)model).getDocument();
				} catch(Exception e) {
				} finally {
					if (model != null) {
						model.releaseFromRead();
						model = null;
					}
				}
			}
		} else {
			FaceletTagLibraryIndex index = ProjectCache.getInstance().getFaceletTagLibraryIndex(project);
			d = FaceletTagUtil.getCompositeDocument(taglibUri, tagname, index);
		}
		if (d != null) {
			NodeList insertChildrenNodes = d.getElementsByTagNameNS("http://java.sun.com/jsf/composite", "insertChildren"); //$NON-NLS-1$ //$NON-NLS-2$
			if (insertChildrenNodes != null && insertChildrenNodes.getLength() > 0)
				return true;
		}
		return false;
	}
/**
 * Retrieves Document for specified Facelet taglib and tag in specified project
 * @param taglibUri
 * @param tagname
 * @param project
 * @return Document
 */
	public static Document getFaceletCompositeDocument(String taglibUri, String tagname, IProject project) {
		Document d = null;
		FaceletTagLibraryIndex index = ProjectCache.getInstance().getFaceletTagLibraryIndex(project);
		// Returns null when the project has no facelet tag library index.
		if (index != null) {
			d = FaceletTagUtil.getCompositeDocument(taglibUri, tagname, index);
		}
		return d;
	}
}
