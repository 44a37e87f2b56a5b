/*
 * Finds workspace files for portal theme components. It turns the edited page's structured model
 * into a filesystem base location and then into a workspace JSP file. It also finds XSL files
 * inside the theme of the page's current layout element. The integer constants identify theme
 * component kinds.
 */
package com.ibm.etools.portal.internal.vct;

import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.model.topology.LayoutElement;
import com.ibm.etools.portal.internal.project.ResourceFinder;
import com.ibm.etools.portal.internal.selection.PageViewState;
import com.ibm.etools.webedit.internal.vct.ContextEx;
import com.ibm.etools.webedit.vct.Context;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.core.internal.util.URIResolver;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.w3c.dom.Node;

/**
 * Utility class to help portal theme component
 */
public class PortalThemeComponentUtil {
	
	/**
	 * Component kind codes 1 to 6; each value is distinct.
	 */
	public static final int TOP_NAVIGATION	 = 1;
	public static final int SIDE_NAVIGATION	 = 2;
	public static final int PORTLET_RENDER	 = 3;
	public static final int FOOTER 			 = 4;
	public static final int QUICK_LINKS_SHELF = 5;
	public static final int BANNER_TOOLBAR = 6;
	
	
	public static IFile getJSPFile(Context context){
		IFile jspFile = null;
		// The context must be a ContextEx whose real node belongs to an IDOMDocument, because both
		// casts depend on it.
		Node currentNode = ((ContextEx) context).getRealNode();
		IDOMDocument doc = (IDOMDocument) currentNode.getOwnerDocument();
		String jspFilename = getBaseLocation(doc.getModel());
		// getBaseLocation returns an empty string rather than null, so an unknown location reaches
		// the workspace lookup as an empty path.
		if (jspFilename != null)
		{
			// Any location containing Default.jsp yields a null file on purpose.
			if (jspFilename.contains("Default.jsp"))
				jspFile = null;
			else
			{
				// getFileForLocation returns null when the path does not map to a workspace file.
				jspFile = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(new Path(jspFilename));
			}
		}
		return jspFile;
	}
	
	public static String getBaseLocation(IStructuredModel model)
	{
		String baseLocation = null;
		if (model != null) {
			// The resolver's file base location is preferred, and the model's own base location is
			// the fallback.
			URIResolver resolver  = model.getResolver();
			if (resolver != null) {
				baseLocation = resolver.getFileBaseLocation();
			}			
			if (baseLocation == null) {
				baseLocation = model.getBaseLocation();
			}			
			if (baseLocation != null) {
				// Watch for eclipse workspace resource reference
				Path path = new Path(baseLocation);
				IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
				// First treats the location as a filesystem path. If that fails, a path with at
				// least two segments is tried as a workspace-relative path, which root.getFile
				// requires. For example, /proj/WebContent/a.jsp resolves to that project file.
				IFile file = root.getFileForLocation(path); // filesystem
				if (file == null && path.segmentCount() > 1) {
					// This could be workspace resource
					file = root.getFile(path);
				}
				if (file != null) {
					IPath loc = file.getLocation();
					// When a file is found, its absolute filesystem location replaces the original
					// string.
					if (loc != null) {
						baseLocation = loc.toString();
					}
				}
			}
		}
		// An empty string is returned instead of null when no location is known.
		return (baseLocation != null) ? baseLocation : new String();
	}	
	
	public static IFile getXSLFile(Context context, String xslFileName)
	{
		// Returns null unless the page view state, its current layout element and that element's
		// theme are all present.
		PageViewState pageViewState = NavigationTagUtil.getPageViewState(context);
		if (pageViewState != null)
		{
			LayoutElement layoutElement = pageViewState.getCurrentLayoutElement();
			if (layoutElement != null)
			{
				String currTheme = ModelUtil.getCurrentTheme(layoutElement);
				if (currTheme != null)
				{
					IVirtualComponent component = VctUtil.getComponentFromContext(context);
					ResourceFinder resourceFinder = new ResourceFinder(component);
					// Searches for the given file name inside the current theme of the context's
					// component.
					return resourceFinder.findInTheme(currTheme, xslFileName);
				}
			}
		}
		return null;
	}
}
