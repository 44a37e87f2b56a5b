/*
 * Renders a layout tag by asking the site model which layout file applies to the current page,
 * then letting a LayoutTagProxy build the HTML node from that file. doStart records the page path
 * under the context attribute IncludedIn; doEnd resolves the paths and produces the visual.
 * Layout-area visualizers deposit their content through putAreaContent into the same proxy that
 * doEnd renders with.
 */
package com.ibm.etools.siteedit.sitetags.visualizer;

import com.ibm.etools.siteedit.sitetags.core.LayoutTagProxy;
import com.ibm.etools.siteedit.sitetags.core.SiteManagerUtil;
import com.ibm.etools.webedit.core.WebProject;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.CustomTagVisualizer;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.w3c.dom.Node;

public class LayoutTagVisualizer extends CustomTagVisualizer {
	/**
	 * Set only in doEnd; getRealPath reads it, so doEnd must store it before it resolves any path.
	 */
	private Context context = null;
	private LayoutTagProxy proxy = new LayoutTagProxy();

	public void setSite(String siteName) {
		proxy.setSite(siteName);
	}
	
	public boolean isReadOnlyVisual(){
		return false;
	}
	
	public VisualizerReturnCode doStart(Context context) {
		context.setAttribute("IncludedIn", context.getMyPath());		
		return VisualizerReturnCode.IGNORE;
	}
	
	public VisualizerReturnCode doEnd(Context context) {
		this.context = context;
		proxy.setContext(context);
		
		String site = proxy.getSite();
		String path = context.getMyPath();
		
		site = stripFileScheme(getRealPath(site));
		String loc = getDocRootRelativePath(path);
		String lt = null;
		Node visual;
		
		try {
			lt = SiteManagerUtil.getLayoutOf(site, loc);
			// A null layout is passed to getHTML unchanged; any exception from the lookup or the
			// rendering becomes ERROR, and no visual is set.
			if(lt!= null) lt = stripFileScheme(getRealPath(lt));			
			visual = proxy.getHTML(lt);
		} catch (Exception e) {
			return VisualizerReturnCode.ERROR;
		}
		context.putVisual(visual);
		return VisualizerReturnCode.OK;
	}

	private String getFileName(String fullPath) {
	
		int index;

		index = fullPath.lastIndexOf("/");
		if(index > -1) {
			return fullPath.substring(index + 1);
		}
	
		return fullPath;
	}
		
	private final static String FILE_SCHEME = "file:///";
	private static String stripFileScheme(String path) {
	    String retStr = path;
	    int index = path.indexOf(FILE_SCHEME);
	    if (index >= 0) {
	    	retStr = path.substring(index + FILE_SCHEME.length());
	    }
	    return retStr;
	}
	
	private String removeSlash(String src) {
		return src.substring(1);
	}
	
	public void putAreaContent(String id, Object content) {
		proxy.putAreaContent(id, content);
	}
	
	public Node getAreaContent(String id) {
		// The cast throws ClassCastException if something other than a Node was stored under this
		// id.
		Node retContent = (Node)proxy.getAreaContent(id);
		return retContent;
	}
		
	private String getRealPath(String path) {
		return context.getRealPath(path);
	}

	/**
	 * Example: for proj/WebContent/a/b.html with a document root of proj/WebContent, two leading
	 * segments match and are removed, giving a/b.html with no device. A path outside any web
	 * project is returned with only the scheme stripped.
	 */
	public static String getDocRootRelativePath(String pathString) {
		String addedPath = stripFileScheme(pathString);
		IPath iPath = new Path(addedPath);
		if (iPath == null) return addedPath;
		IProject project =	WebProject.getProjectForIPath(iPath);
		if (project != null) {
			WebProject webProject = new WebProject(project);
			IPath documentRootPath = webProject.getDocumentRoot();
			int matchingCount = iPath.matchingFirstSegments(documentRootPath);
			if (matchingCount > 0) {
				iPath = iPath.removeFirstSegments(matchingCount);
			}
			return iPath.setDevice("").toString();
		}
		return addedPath;
	}
}
