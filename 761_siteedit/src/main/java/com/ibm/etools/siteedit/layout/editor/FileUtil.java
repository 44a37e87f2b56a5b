/*
 * Resolves links written in layout documents to workspace files and projects, and finds
 * layout-related nodes in the active editor. getBase reads the structured model's base location
 * from a DOM node. getFile makes a link absolute against that base and the web project's document
 * root, then maps the resulting path back to an IFile. isShared builds on getFile to test an
 * areapart's content attribute. selectSharedPage lets the user pick a page under the same kind of
 * root and returns it relative to that root.
 */
package com.ibm.etools.siteedit.layout.editor;

import com.ibm.etools.j2ee.common.dialogs.TypedFileViewerFilter;
import com.ibm.etools.linkscollection.util.LinkRefactorUtil;
import com.ibm.etools.webedit.core.WebProject;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webedit.selection.HTMLSelectionMediator;
import com.ibm.etools.webedit.common.utils.FileTypeUtil;
import com.ibm.itp.wt.nature.IBaseWebNature;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;
import org.eclipse.ui.views.navigator.ResourceSorter;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

/**
 * FileUtil contains file and node utilities for LayoutEditor.
 */
public class FileUtil {
	public FileUtil() {
		super();
	}
	/**
	 * Get the base location string from DOM node.
	 * 
	 * @param node the DOM node, expected to be an XMLNode
	 */
	public static String getBase(Node node) {
		// Any node that is not an IDOMNode, null included, has no structured model, so null is
		// returned before the cast below.
		if (node == null || !(node instanceof IDOMNode))
			return null;

		IStructuredModel model = ((IDOMNode) node).getModel();

		if (model == null)
			return null;
		return model.getBaseLocation();
	}
	/**
	 * Returns IFile for link from node.
	 */
	public static IFile getFile(Node node, String link) {
				
		String base = FileUtil.getBase(node);
		if (base == null)
			return null;
			
		return getFile(base, link);	
	}
	
	/**
	 * Returns IFile for link from baseLocation.
	 */
	public static IFile getFile(String baseLocation, String link) {
				
		IProject baseProject = WebProject.getProjectForIPath(new Path(baseLocation));
		if (baseProject == null)
			return null;
			
		IBaseWebNature nature = new WebProject(baseProject).getWebNatureRuntime();
		// The document root given to createAbsoluteLink is the web nature's publishable root
		// folder when a nature exists, otherwise the project location, each with a trailing
		// separator; the context root is passed only when there is a nature.
		link = LinkRefactorUtil.createAbsoluteLink(link, baseLocation, (nature != null ? nature.getRootPublishableFolder().getLocation().addTrailingSeparator().toString() : baseProject.getLocation().addTrailingSeparator().toString()) ,baseProject, (nature != null ? nature.getContextRoot() : null));
		
		if (link == null)
			return null;
			
		String href = link;

		if (href.startsWith("file:///"))
			href = href.substring(href.indexOf("file:///")+ 8);

		IPath path = new Path(href);
				
		IProject project = WebProject.getProjectForIPath(path);
		// A path outside the found project's location would make the segment removal below
		// meaningless, so it yields null.
		if (project == null || !project.getLocation().isPrefixOf(path))
			return null;
			
		// Drops the project location's leading segments, e.g. location /ws/p (2 segments) and path
		// /ws/p/web/a.html give web/a.html inside the project.
		return (IFile) project.getFile(path.removeFirstSegments(project.getLocation().segmentCount()));
	}	
	
	public static Node getLayoutNode() 
	{	
		HTMLEditDomain domain = ActionUtil.getActiveHTMLEditDomain();
		if (domain == null)
			return null;

		HTMLSelectionMediator mediator = (HTMLSelectionMediator) ActionUtil.getActiveEditorPart().getAdapter(HTMLSelectionMediator.class);
		Range range = mediator.getRange();
		if (range == null) 
			return null;


		Node current = range.getEndContainer();

		// Only a collapsed range, where start and end offsets are equal, is searched; any real
		// selection returns null.
		if (range.getEndOffset() == range.getStartOffset()) {
			// it is a cursor position in the tag.
			while (current != null) {
				String tagName = current.getNodeName();
				// Tag names are matched case-insensitively, and the first matching ancestor,
				// starting from the end container itself, wins.
				if (tagName.equalsIgnoreCase("layout") || 
					tagName.equalsIgnoreCase("arearow") || 
					tagName.equalsIgnoreCase("areapart")) {
					return current;
				}
				current = current.getParentNode();
			}
			// The loop ends only when current is null, so this returns null when no layout,
			// arearow or areapart ancestor exists.
			return current;
		}
		else
			return null;
	}
	
	public static IProject getProject() {	
			IProject project = null;
			
			IEditorPart editor = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
			// Any other kind of active editor leaves the result null.
			if (editor instanceof LayoutDesigner){
				project = ((LayoutDesigner)editor).getProject();
			}
			return project;
	}
	public static IProject getProject(Node node) {
		String base = FileUtil.getBase(node);
		// Uses the same base-location lookup as getFile, so the node's model decides the project.
		IProject baseProject = WebProject.getProjectForIPath(new Path(base));
		return baseProject;
	}
		
	/**
	 * Check if node points to a shared resource.
	 */
	public static boolean isShared(Node node) {
		if (node == null)
			return false;
			
		String name = node.getNodeName();
		if (name == null || name.length() <= 0)
			return false;
			
		// Only areapart elements, in any letter case, can point to a shared resource.
		if (name.compareToIgnoreCase("areapart") != 0)
			return false;
		
		if (!node.hasAttributes())
			return false;
		
		String content =null;
		Node attr = node.getAttributes().getNamedItem("content");
		if (attr!= null)
			content = attr.getNodeValue();
		
		// An empty content value, or "none" in any letter case, means the area has no shared page.
		if (content == null || content.length() <= 0 || content.compareToIgnoreCase("none") == 0)
			return false;
		
		// The content value is resolved as a link relative to this node's document; a missing or
		// unresolvable file is not shared.
		IFile sharedFile = FileUtil.getFile((Node)node, content);
		if (sharedFile == null || !sharedFile.exists())
			return false;
			
		int type = FileTypeUtil.whatKindOfFile(sharedFile.getFullPath());
		if (type != 1)
			return false;
			
		return true;
	}
	/**
	 * Show file selection dialog and return the link of the selected page.
	 */
	public static String selectSharedPage() {
		Display display = Display.getCurrent();
		// Falls back to the default display when no display belongs to the current thread; without
		// an active shell no dialog is shown.
		if (display == null)
			if ((display = Display.getDefault()) == null)
				return null;
		Shell shell = display.getActiveShell();
		if (shell == null)
			return null;

			ElementTreeSelectionDialog dialog = new ElementTreeSelectionDialog(shell, new WorkbenchLabelProvider(), new WorkbenchContentProvider());
			IProject project = getProject();
			WebProject webProject = (WebProject)new WebProject(project);
			IBaseWebNature nature = webProject.getWebNatureRuntime();
			// The dialog is rooted at the publishable folder when a nature exists, otherwise at
			// the project; the same root later relativizes the result.
			IContainer root = (IContainer)(nature!=null?(IContainer)nature.getRootPublishableFolder():(IContainer)webProject.getProject());
			if (root == null)
				return null;
			
			String[] filterNames = FileTypeUtil.getFileExtensionsForHtml(0);
			dialog.setInput(root);
			dialog.setMessage("Select Common Area Page");
			dialog.setTitle("File Selection");
			dialog.setAllowMultiple(false);
			dialog.addFilter(new TypedFileViewerFilter(filterNames));
			dialog.setSorter(new ResourceSorter(2));

			if (dialog.open() == IDialogConstants.OK_ID) {
				Object[] results = dialog.getResult();
				if (results == null || results.length < 1) {
					return null;
				}
				IPath path = ((IResource) results[0]).getLocation();
				if (path == null)
					return null;
				String location = path.toString();
				String docRoot = root.getLocation().toString();
				// The chosen file's file-system location is rewritten relative to the root the
				// dialog browsed, so the caller gets a link rather than an absolute path.
				location = LinkRefactorUtil.makeDocRootRelative(location, docRoot, null) ;
				return location;
			}
		
		return null;
	}

}
