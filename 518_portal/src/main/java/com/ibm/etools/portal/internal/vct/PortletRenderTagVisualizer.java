/*
 * Renders the portletRender tag in the visual editor by passing putVisual a list of nodes built in
 * doStart. In Portal Designer mode, getInitialPage resolves the current portlet's initial page.
 * getRelativePath then turns that page into an include path relative to the theme JSP. Without
 * such a page, a paragraph holding a localized message is shown instead. Both branches add an XSL
 * marker node first. Both also drop the main node when the document uses portletRender under both
 * the portal-skin and wps prefixes and this tag's prefix matches the first prefix bound to
 * portal.tld.
 */
package com.ibm.etools.portal.internal.vct;

import com.ibm.etools.portal.internal.encode.PortalTaglibUtil;
import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.model.topology.ApplicationElement;
import com.ibm.etools.portal.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portal.internal.portlet.PortletUtil;
import com.ibm.etools.portal.internal.project.ProjectUtil;
import com.ibm.etools.webedit.internal.vct.ContextEx;
import com.ibm.etools.webedit.links.util.ModuleUtil;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.CustomTagVisualizer;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

/**
 * Handles The portletRenderTag
 */
public class PortletRenderTagVisualizer extends CustomTagVisualizer {

	public VisualizerReturnCode doStart(Context context) {
		String page = null;
		String xslPortletNavFile = "xsl/portletNavRender.xsl";  //$NON-NLS-1$
		List nodes = new ArrayList();
		Node xslMarkerNode = null;
		// The initial page is looked up only in Portal Designer mode, so outside it page stays
		// null and the placeholder branch runs.
		boolean fPortalDesigner = VctUtil.isPortalDesigner(context);
		
		if (fPortalDesigner) {
			VisualizerCallControlJSP callControl = VctUtil.getCallControl(context);
			if (callControl != null) {
				String portletRef = callControl.getCurrentPortletRef();
				if (portletRef != null) {
					// getInitialPage returns null when any lookup in its chain fails, which also
					// sends control to the placeholder branch.
					page = getInitialPage(context, portletRef);
				}
			}			
		}
		
		IFile jspFile = PortalThemeComponentUtil.getJSPFile(context);
		if (page != null) {
			// get the file handle
			IFile xslFile = PortalThemeComponentUtil.getXSLFile(context, xslPortletNavFile);
			// The marker node is added before the content node, so it comes first in the list
			// passed to putVisual.
			xslMarkerNode = VctUtil.createPortalComponentMarkerNode(context, Messages._UI_PortalDesignerActionBarContributor_2, xslFile, jspFile);
			if (xslMarkerNode != null) {
				nodes.add(xslMarkerNode);
			}
			
			// relativePath is null unless the theme JSP is three or four segments below the
			// content root.
			String relativePath = getRelativePath(context, page);
			Element element = VctUtil.makeIncludeElement(context, relativePath);
			
			
			String prefix = null;
			Node currentNode =((ContextEx) context).getRealNode();
			boolean hasTagForSkin = PortalTaglibUtil.searchTag("portletRender", "portal-skin", currentNode.getOwnerDocument()); //$NON-NLS-1$ //$NON-NLS-2$
			boolean hasTagForWPSSkin = PortalTaglibUtil.searchTag("portletRender", "wps", currentNode.getOwnerDocument()); //$NON-NLS-1$ //$NON-NLS-2$
			boolean addNodeToVisual = true;
			// Suppression is checked only when portletRender appears under both prefixes. Only the
			// first prefix bound to /WEB-INF/tld/portal.tld is compared, ignoring case. For
			// example, if that prefix is "wps" and this tag is wps:portletRender, only the marker
			// node is shown.
			if (hasTagForSkin && hasTagForWPSSkin) {
				Vector wpsTldPrefix = PortalTaglibUtil.getDocumentPrefixForUri(
						"/WEB-INF/tld/portal.tld", context.getDocument()); //$NON-NLS-1$
				if (wpsTldPrefix != null && !wpsTldPrefix.isEmpty())
					prefix = (String) wpsTldPrefix.get(0);
				String localName = context.getSelf().getPrefix();
				if (prefix != null && localName != null
						&& prefix.equalsIgnoreCase(localName))
					addNodeToVisual = false;
			}
				
			if (element != null && addNodeToVisual) {
				nodes.add(element);
			}
			// The list may hold only the marker, only the element, or nothing, if both were null
			// or suppressed.
			context.putVisual(nodes);
		}
		else {
			// get the file handle
			IFile xslFile = PortalThemeComponentUtil.getXSLFile(context, xslPortletNavFile);
			xslMarkerNode = VctUtil.createPortalComponentMarkerNode(context, Messages._UI_PortalDesignerActionBarContributor_2, xslFile, jspFile);
			if (xslMarkerNode != null) {
				nodes.add(xslMarkerNode);
			}
			
			//make a <p> tag-like node (does not exist in document)
			Document doc = context.getDocument();
			// This element is created in memory only and never inserted into the document tree.
			Element visualNodeTop = doc.createElement("P"); //$NON-NLS-1$
			visualNodeTop.setAttribute("class", "wpsPortletText");  //$NON-NLS-1$ //$NON-NLS-2$
			
			//set the text content to the visual node
			Text t = doc.createTextNode(""); //$NON-NLS-1$
			String message = Messages.getString("_UI_PortletRenderTagVisualizer_0",VctUtil.getDisplayLocale()); //$NON-NLS-1$
			// The text node starts empty and receives the localized message through
			// DOMUtil.setSource.
			DOMUtil.setSource(t,message);
			visualNodeTop.appendChild(t);
			
			
			//append the tag-like structural node to the tree
			String prefix = null;
			Node currentNode =((ContextEx) context).getRealNode();
			boolean hasTagForSkin = PortalTaglibUtil.searchTag("portletRender", "portal-skin", currentNode.getOwnerDocument()); //$NON-NLS-1$ //$NON-NLS-2$
			boolean hasTagForWPSSkin = PortalTaglibUtil.searchTag("portletRender", "wps", currentNode.getOwnerDocument()); //$NON-NLS-1$ //$NON-NLS-2$
			boolean addNodeToVisual = true;
			// Same prefix rule as the page branch: a matching wps prefix leaves the paragraph out
			// and keeps only the marker.
			if (hasTagForSkin && hasTagForWPSSkin) {
				Vector wpsTldPrefix = PortalTaglibUtil.getDocumentPrefixForUri(
						"/WEB-INF/tld/portal.tld", context.getDocument()); //$NON-NLS-1$
				if (wpsTldPrefix != null && !wpsTldPrefix.isEmpty())
					prefix = (String) wpsTldPrefix.get(0);
				String localName = context.getSelf().getPrefix();
				if (prefix != null && localName != null
						&& prefix.equalsIgnoreCase(localName))
					addNodeToVisual = false;
			}
				
			if (visualNodeTop != null && addNodeToVisual) {
				nodes.add(visualNodeTop);
			}
			context.putVisual(nodes);			
		}
		return VisualizerReturnCode.OK;
	}

	/**
	 * Returning false makes the visual editable rather than read-only.
	 */
	public boolean isReadOnlyVisual() {
		return false;
	}

	/**
	 * Returns the path of the given page relative to the current theme JSP,
	 * or <code>null</code> if the theme JSP is neither three nor four
	 * segments below the content root.
	 * @param  context
	 * @param pageFile
	 * @return the relative path, or <code>null</code>
	 */
	private static String getRelativePath(Context context, String pageFile) {
		String path = null;
		String realpath = context.getRealPath(""); //$NON-NLS-1$
		String mypath = context.getMyPath();
		IPath realPath = new Path(realpath);
		IPath myPath = new Path(mypath);
		// Stripping the leading segments shared with the content root leaves the JSP path below
		// that root. For example, realpath /p/WebContent and mypath
		// /p/WebContent/themes/html/Default/Default.jsp give themes/html/Default/Default.jsp,
		// which has four segments.
		int count = myPath.matchingFirstSegments(realPath);
		IPath themePath = myPath.removeFirstSegments(count);
		int size = themePath.segmentCount();
		// With four segments the JSP's folder is three levels deep, so four ".." steps climb one
		// level above the content root.
		if (size == 4) {
			// theme JSP four segments below the content root
			path = "../../../../" + pageFile; //$NON-NLS-1$
		}
		else if (size == 3) {
			// theme JSP three segments below the content root
			path = "../../../" + pageFile; //$NON-NLS-1$
		}
		// Any other depth, including a JSP directly in the content root or paths sharing no
		// prefix, yields null.
		return path;
	}
	
	/**
	 * Returns the portlet's server context root joined with its initial
	 * file, or <code>null</code> if it cannot be determined.
	 */
	private String getInitialPage(Context context, String portletID) {
		// Each lookup must succeed in turn: portlet component, server context root, content path,
		// topology model, application element, initial filename. Any null along the way leaves
		// initPage null.
		String initPage = null;
		IVirtualComponent portalComponent = VctUtil.getComponentFromContext(context);		
		IVirtualComponent portletComponent = ProjectUtil.getPortletComponent(portalComponent, portletID);		
		if (portletComponent != null) {
			IProject portletProject = portletComponent.getProject();
			String portletProjectContext = ModuleUtil.getServerContextRoot(portletProject);
			if (portletProjectContext != null) {
				String webContent = VctUtil.getContentPath(portletComponent);
				if (webContent != null) {
					IPath init = new Path(portletProjectContext);
					IbmPortalTopology model = VctUtil.getContentModel(context);
					if (model != null) {
						ApplicationElement aElement = ModelUtil.getApplicationElement(model, portletID);
							if (aElement != null) {
							String targetFile = PortletUtil.getInitialFilename(portletComponent, aElement);
								if (targetFile != null) {
									// For example, context root "myPortlet" and initial file
									// "jsp/View.jsp" give "myPortlet/jsp/View.jsp".
									init = init.append(targetFile);
									initPage = init.toString();
								}
							}
						}
				}
			}
		}
		return initPage;
	}	
}
