/*
 * Builds a temporary preview page beside a user's web page so the effect of a chosen CSS file on a
 * site navigation tag can be seen. createPreviewFile copies the original page to an unused
 * ".preview" name in the same folder, then updatePreviewFile opens that copy for edit, empties it
 * and rebuilds it as a page-encoding directive plus HTML, HEAD and BODY. The HEAD gets the
 * original's taglib directives and a LINK to the CSS file, whose href comes from makeRelative. The
 * BODY gets sample markup chosen by the tag's name: synthetic menu tables for navmenu, a drop-down
 * imitation or rendered markup for navbar, and rendered markup for any other tag. The model is
 * saved and released at the end, and the small create* helpers add each optional attribute only
 * when its argument is non-null.
 */
package com.ibm.etools.siteedit.sitetags.util;

import com.ibm.etools.siteedit.internal.builder.util.BuildUtil;
import com.ibm.etools.siteedit.internal.core.util.SiteFileTypeUtil;
import com.ibm.etools.siteedit.site.editor.ResourceHandler;
import com.ibm.etools.siteedit.sitetags.model.SiteTagModel;
import com.ibm.etools.siteedit.sitetags.model.SiteTagModelFactory;
import com.ibm.etools.siteedit.util.JsfUtil;
import com.ibm.etools.siteedit.util.Logger;
import com.ibm.etools.webedit.links.util.ContextRootManager;
import com.ibm.etools.webedit.links.util.FileURL;
import com.ibm.etools.webedit.links.util.InvalidURLException;
import com.ibm.etools.webedit.links.util.URI;
import com.ibm.etools.webedit.viewer.utils.ModelManagerUtil;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 * Holds no instance state: every method is static and works only on the workspace files and DOM
 * documents passed to it.
 */
public class CSSPreviewUtil {
	private static final String DIV = "DIV"; //$NON-NLS-1$
    private static final String TABLE = "TABLE"; //$NON-NLS-1$
    private static final String TBODY = "TBODY"; //$NON-NLS-1$
	private static final String TR = "TR"; //$NON-NLS-1$
    private static final String TD = "TD"; //$NON-NLS-1$
    private static final String SPAN = "SPAN"; //$NON-NLS-1$
    private static final String A = "A"; //$NON-NLS-1$
    private static final String IMG = "IMG"; //$NON-NLS-1$
    private static final String BR = "BR"; //$NON-NLS-1$
    private static final String SELECT = "SELECT"; //$NON-NLS-1$
	private static final String OPTION = "OPTION"; //$NON-NLS-1$
	private static final String OPTGROUP = "OPTGROUP"; //$NON-NLS-1$
	private static final String LINK = "LINK"; //$NON-NLS-1$
    private static final String FVIEW = "f:view"; //$NON-NLS-1$
    private static final String CLASS = "class"; //$NON-NLS-1$
	private static final String STYLE = "style"; //$NON-NLS-1$
    private static final String CELLSPACING = "cellspacing"; //$NON-NLS-1$
    private static final String CELLPADDING = "cellpadding"; //$NON-NLS-1$
    private static final String BORDER = "border"; //$NON-NLS-1$
	private static final String VALIGN = "valign"; //$NON-NLS-1$
	private static final String ALIGN = "align"; //$NON-NLS-1$
    private static final String NOWRAP = "nowrap"; //$NON-NLS-1$
	private static final String HREF = "href"; //$NON-NLS-1$
	private static final String TABINDEX = "tabindex"; //$NON-NLS-1$
    private static final String HEIGHT = "height"; //$NON-NLS-1$
    private static final String WIDTH = "width"; //$NON-NLS-1$
	private static final String SRC = "src"; //$NON-NLS-1$
	private static final String LABEL = "label"; //$NON-NLS-1$
    private static final String REL = "rel"; //$NON-NLS-1$
    private static final String TYPE = "type"; //$NON-NLS-1$
	private static final String CENTER = "center"; //$NON-NLS-1$
	private static final String LEFT = "left"; //$NON-NLS-1$
    /**
     * Prefix of every preview file name; with a five-digit postfix and an extension it gives names
     * such as ".preview98765.htm".
     */
    private static final String FILE_NAME = ".preview";  //$NON-NLS-1$
    private static final String SPACE = " ";  //$NON-NLS-1$
    private static final String ARROW = ">";  //$NON-NLS-1$

    /**
     * Returns null when the page kind has no preview extension. Otherwise it returns the handle of
     * the preview file even when the copy step threw, because that exception is only logged.
     */
    public static IFile createPreviewFile(IFile originalFile, IFile cssFile, Shell shell, Node realNode) {
		
		boolean isTemplate = false;
		int fileType = SiteFileTypeUtil.whatKindOfFile(originalFile.getFullPath());
		IPath previewPath = originalFile.getFullPath().removeLastSegments(1);
		String extension = null;
		// The postfix is the last five digits of the current time in milliseconds, so two quick
		// calls can produce the same name; isFileExist handles that clash.
		String postfix = getPostfix();
		// Page kind 0 maps to .htm, kinds 2 and 8 map to .jsp, and kind 7 is treated as a template
		// that keeps .htpl or otherwise uses .jtpl.
		if(fileType == 0) {
			previewPath = previewPath.append(FILE_NAME+postfix+".htm"); //$NON-NLS-1$
			extension = "htm"; //$NON-NLS-1$
		} else if(fileType == 2 || fileType == 8) {
			previewPath = previewPath.append(FILE_NAME+postfix+".jsp"); //$NON-NLS-1$
			extension = "jsp"; //$NON-NLS-1$
		} else if(fileType == 7){
			isTemplate = true;
            String ext = originalFile.getFileExtension();
			if(ext.equalsIgnoreCase("htpl")){ //$NON-NLS-1$
            previewPath = previewPath.append(FILE_NAME+postfix+".htpl"); //$NON-NLS-1$
            extension = "htpl"; //$NON-NLS-1$
            }
            else{
            previewPath = previewPath.append(FILE_NAME+postfix+".jtpl"); //$NON-NLS-1$
            extension = "jtpl"; //$NON-NLS-1$
            }
		} else {
			return null;
		}
		final IWorkspaceRoot workspaceRoot = originalFile.getWorkspace().getRoot();
		// Replaces the path with a fresh postfix until no file exists there, so an earlier preview
		// is never overwritten.
		previewPath = isFileExist(previewPath, workspaceRoot, extension);
		IFile previewFile = null;
		// The anonymous operation below can only capture a final variable, so the chosen path is
		// frozen here.
		final IPath previewPathFinal = previewPath;
		WorkspaceModifyOperation operation = new WorkspaceModifyOperation(){
			protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
				// The copy only has to create the file at the preview path; updatePreviewFile
				// later removes every node of the copied content and rebuilds it.
				originalFile.copy(previewPathFinal, true, null);
				workspaceRoot.getFile(previewPathFinal);
			}
		};
		try{
			// Runs without a progress monitor; any failure is logged and the method carries on
			// with the handle below.
			operation.run(null);
		}catch (Exception e) {
			Logger.log(e);
		}

		// A fresh handle is taken for the same final path that the operation wrote to.
		previewFile = workspaceRoot.getFile(previewPath);					
		updatePreviewFile(previewFile, originalFile, cssFile, shell, realNode, isTemplate);
		return previewFile;
	}

	/**
	 * Create new HEAD tag without child text node.
	 * It is used in CSS preview page only.
	 * 
	 * @param doc document
	 * @param previewFile = newly created file for preview page
	 * @param originalFile = user selected file to expand navigation bar
	 * @param cssFile = user specified css file for navigation bar
	 * @return node HEAD
	 */
	private static Node createHeadTag(Document doc, IFile previewFile, IFile originalFile, IFile cssFile) {
		// The HEAD element is built detached and only attached to HTML by the caller, after the
		// taglib directives and the stylesheet link have been added.
		Node head = doc.createElement("HEAD"); //$NON-NLS-1$
		/*
		 * Copy the taglib directives of the original page into the preview page.
		 */
		ModelManagerUtil util = new ModelManagerUtil(null, ""); //$NON-NLS-1$
		// The original page is opened read-only just to read its directives; the preview document
		// is not touched here.
		IDOMModel originalModel = (IDOMModel)util.getModelForRead(originalFile);
		// Only taglib directives written in the XML element form are matched; any other form of
		// directive is not copied.
		NodeList taglibDir = originalModel.getDocument().getElementsByTagName("jsp:directive.taglib"); //$NON-NLS-1$
		for(int i=0; i<taglibDir.getLength(); i++) {
			// The SSE node may refuse child changes, so editing is switched on for it and its
			// children before each append.
			if(head instanceof IDOMNode && !((IDOMNode)head).isChildEditable()) {
				((IDOMNode)head).setEditable(true, true);
			}
			head.appendChild(taglibDir.item(i).cloneNode(true));
		}
		
		// Both values are file-system locations, so the href below is computed between two disk
		// paths and not between workspace paths.
		IPath prevAbsPath = previewFile.getLocation();
		String cssAbs = cssFile.getLocation().toString();
		String relativePath = makeRelative(prevAbsPath, cssAbs);
		// makeRelative can return null for a non-file scheme or for a different device; createLink
		// then leaves out the href attribute.
		Element link = createLink(doc, "stylesheet", "text/css", relativePath); //$NON-NLS-1$ //$NON-NLS-2$
		if(head instanceof IDOMNode && !((IDOMNode)head).isChildEditable()) {
			((IDOMNode)head).setEditable(true, true);
		}
		head.appendChild(link);
		return head;
	}
	
	/**
	 * Compares the devices of two paths, ignoring leading slashes and case.
	 */
	public static boolean sameDevices(IPath p1,IPath p2){
		String d1 = p1.getDevice();
		String d2 = p2.getDevice();
		
		// Two paths without devices match; when only one of them has a device they do not match.
		if (d1 == null && d2 == null)
			return true;
		if (d1 != null && d2 != null) {
			// Leading slashes are stripped and case is ignored, so device strings such as "/C:"
			// and "c:" compare equal.
			while (d1.length() > 0 && d1.charAt(0) == '/')
				d1 = d1.substring(1);
			while (d2.length() > 0 && d2.charAt(0) == '/')
				d2 = d2.substring(1);
			return d1.toLowerCase().equals(d2.toLowerCase());
		}
		return false;
	}
	
	/**
	 * Makes the given absolute link relative to the given base file.
	 */
	public static String makeRelative(IPath baseFilePath,String absoluteLink){
		// A null or empty link is returned unchanged, with null turned into "". A null base also
		// returns the link unchanged.
		if (baseFilePath == null || absoluteLink == null || absoluteLink.length() == 0) {
			if (absoluteLink != null) {
				return absoluteLink;
			}
			return ""; //$NON-NLS-1$
		}
				
		// Links with a scheme other than file, such as http, cannot be made relative, so null is
		// returned.
		String protocol = URI.getOnlyScheme(absoluteLink).toLowerCase();
		if (!"".equals(protocol) && !"file".equals(protocol)) //$NON-NLS-1$ //$NON-NLS-2$
			return null;
		
		/* first convert link to IPath */
		IPath filePath = null;
		{
			FileURL fileURL = null;
			// The link is first parsed as a file URL; when it is not a valid URL it is wrapped as
			// a plain path instead.
			try {
				fileURL = new FileURL(absoluteLink);
			} catch (InvalidURLException e) {
				fileURL = new FileURL(new Path(absoluteLink));
			}
			// Both paths are made relative so that their leading slashes do not stop the segment
			// comparison below.
			filePath = fileURL.getPath().makeRelative();
		}
		IPath baseRelPath = baseFilePath.makeRelative();
		// Paths on different drives have no relative form.
		if (!CSSPreviewUtil.sameDevices(filePath, baseRelPath))
			return null;//devices do not match cant do anything
		
		/* trim paths of their similar points */
		int matching = baseRelPath.matchingFirstSegments(filePath);
		// When the link is a prefix of the base, at least one segment of the link is kept.
		// Example: for base a/b/c.htm and link a/b, matching drops from 2 to 1 and the link
		// becomes "b" instead of empty.
		if (matching == filePath.segmentCount() && matching > 0)
			matching--;
		IPath sourceLocProjPath = baseRelPath;
		baseRelPath = baseRelPath.removeFirstSegments(matching);
		filePath = filePath.removeFirstSegments(matching);
		
		/* create the relative path */
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		// From here on the two paths hold only the parts after their shared prefix; the full base
		// path is still kept in sourceLocProjPath.
		IWorkspaceRoot root;
		String projName;
		IProject proj;
		
		// This branch applies only when the link's first remaining segment names an existing
		// project that has a server context root. In that case the href is built from that root,
		// not from the plain folder path.
		if (workspace != null) {
			root = workspace.getRoot();
			projName = filePath.segment(0).toString();
			proj = root.getProject(projName);
			if (proj != null && proj.exists()) {
				String contextRoot = CSSPreviewUtil.getServerContextRoot(proj);
				if (contextRoot != null) {

					// One segment fewer than the base's remaining segments is removed from the
					// full base path, which leaves the folder of the project that holds the
					// preview file.
					int removecount = baseRelPath.segmentCount();
					if (removecount > 1) {
						removecount--;
					}

					sourceLocProjPath = sourceLocProjPath.removeLastSegments(removecount).makeAbsolute();
					String sourceProjStr = sourceLocProjPath.segment(sourceLocProjPath.segmentCount() - 1);

					IProject sourceProj = root.getProject(sourceProjStr);
					// The trimmed prefix counts as the source project only when that project's
					// disk location equals it exactly; otherwise the plain relative path below is
					// used.
					if (sourceProj != null && sourceProj.exists() && sourceProj.getLocation().toString().equals(sourceLocProjPath.toString())) {

						String publishableFolder = CSSPreviewUtil.getPublishableFolder(sourceProj);
						// Drops the link's project segment so that the rest is relative to that
						// project.
						IPath removedPath = filePath.removeFirstSegments(1).makeAbsolute();

						// check if first segment is the web content folder, and if so, remove it
						if (removedPath.segment(0).toString().equals(publishableFolder)) {
							// Dropping the publishable folder here leaves a path relative to the
							// web root, which follows the context root.
							removedPath = removedPath.removeFirstSegments(1).makeAbsolute();
						}
						// Example: base P/WebContent/sub/a.htm and link Q/WebContent/x.css, with
						// P's publishable folder "WebContent" and Q's root "Q". Remaining is 3,
						// reduced to 2, and the result is "../../Q/x.css".
						int remaining = baseRelPath.segmentCount() - 1;

						StringBuffer buffer = new StringBuffer();

						// The first segment below the source project; when it is the publishable
						// folder, the preview sits under the web root, so one "../" fewer is
						// needed.
						String newBaseRel = baseRelPath.segment(1);
						// if the base relative path starts with the publishable folder, go up one level less
						if (newBaseRel.equals(publishableFolder)) {
							remaining--;
						}

						// Each "../" climbs one folder from the preview file toward the project
						// root.
						for (int i = 0; i < remaining; i++) {
							buffer.append("../"); //$NON-NLS-1$
						}
						// The context root is appended as it is; removedPath is absolute, so it
						// adds its own leading slash.
						buffer.append(contextRoot);
						buffer.append(removedPath.setDevice(null).toString());
						return buffer.toString();

					}
				}
			}
		}
		// Plain case: one "../" for each folder left in the base path. Example: base
		// WebContent/.preview98765.htm and link WebContent/theme/nav.css trim to .preview98765.htm
		// and theme/nav.css, which gives "theme/nav.css".
		int remaining = baseRelPath.segmentCount() - 1;
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < remaining; i++)
			buffer.append("../"); //$NON-NLS-1$
		buffer.append(filePath.setDevice(null).toString());
		return buffer.toString();
	}
		
	/**
	 * makeRelative treats a null result from this delegate as "no context root" and uses the plain
	 * relative path instead.
	 */
	public static String getServerContextRoot(IProject project){
		return ContextRootManager.getServerContextRoot(project);
	}
	
	/**
	 * Never returns null: a null project or an unresolved path both give "", which matches no path
	 * segment in makeRelative.
	 */
	public static String getPublishableFolder(IProject project) {
		String rootPublishableFolder = null;
		if (project != null) {
			rootPublishableFolder = ContextRootManager.getWorkspaceRelativePathAsString(project);
			if (rootPublishableFolder == null) {
				rootPublishableFolder = ""; //$NON-NLS-1$
			}
		} else {
			rootPublishableFolder = ""; //$NON-NLS-1$
		}
		return rootPublishableFolder;
	}
	
	/**
	 * Runs after the preview file exists; the shell is handed to the model manager for any UI it
	 * needs while opening the file.
	 */
	private static void updatePreviewFile(IFile previewFile, IFile originalFile, IFile cssFile, Shell shell, Node realNode, boolean isTemplate){
		ModelManagerUtil util = new ModelManagerUtil(shell, ""); //$NON-NLS-1$
		// The edit model is saved and then released at the end of this method.
		IDOMModel previewModel = (IDOMModel)util.getModelForEdit(previewFile);
		IDOMDocument doc = previewModel.getDocument();		
		// When the model has no document, nothing is written to the file.
		if(doc == null) return;
		// Editing is enabled recursively so the copied content can be removed and the new tree
		// inserted.
		doc.setEditable(true, true);

	
		// remove all child nodes
		NodeList childNodes = doc.getChildNodes();
		// Removing by a forward index from a live child list skips every other node, so the list
		// is read again and the sweep repeats until the document is empty.
		while (childNodes != null && childNodes.getLength() > 0){
			for (int i = 0; i < childNodes.getLength(); i++) {
				doc.removeChild(childNodes.item(i));
			}
			childNodes = doc.getChildNodes();
		}
		//preview jsp file needs UTF-8 encoding
		Element encodingNode = doc.createElement("jsp:directive.page"); //$NON-NLS-1$
		// The page directive is appended before HTML, so it becomes the first node of the rebuilt
		// document.
		encodingNode.setAttribute("pageEncoding", "UTF-8"); //$NON-NLS-1$ //$NON-NLS-2$
		doc.appendChild(encodingNode);

		// create HTML tag
		Node html = doc.createElement("HTML"); //$NON-NLS-1$
		// HTML has to be attached to the document first, so that createHeadTag and the JSF check
		// work on a connected tree.
		doc.appendChild(html);

        // create HEAD tag
		Node head = createHeadTag(doc, previewFile, originalFile, cssFile);
		// The HEAD already holds the copied taglib directives and the stylesheet LINK.
		html.appendChild(head);
        
        //f:view tag for JSF files
        Node bodyParent;
        // When the rebuilt page counts as a JSF page, BODY is placed inside an f:view element
        // under HTML instead of directly under HTML.
        if(JsfUtil.isJsfPage(doc)) {
            Node jsfNode = doc.createElement(FVIEW); 
            html.appendChild(jsfNode);
            bodyParent = jsfNode;
        } else {
            bodyParent = html;
        }
		
		// create BODY tag
		Node body = doc.createElement("BODY"); //$NON-NLS-1$
		// The BODY is attached before it is filled, so every sample node is appended into the live
		// document tree.
		bodyParent.appendChild(body);
		
		// Template pages and other pages share the same dispatch by tag name; only the template
		// path requires a non-null original file for tags other than navmenu.
		if (isTemplate){
			updateTemplatePreview(originalFile, realNode, body);
		} else {
			updatePreview(originalFile, realNode, body);
		}
		try{
			// Saving writes the rebuilt tree into the preview file; an exception is logged and is
			// not passed to the caller.
			previewModel.save(previewFile);
			previewModel.releaseFromEdit();
		}catch(Exception e){
			Logger.log(e);
		}
	}

	private static void updateTemplatePreview(IFile originalFile, Node realNode, Node body){
		if ("siteedit:navmenu".equalsIgnoreCase(realNode.getNodeName())) {//$NON-NLS-1$
			// A deep copy is passed, so building the menu never changes the user's own node.
			List mc = createMenuContents(realNode.cloneNode(true));
			if ( mc != null ) {
				for (int i = 0; i < mc.size(); i++) {
					body.appendChild((Node) mc.get(i));
				}
			}
		} else {
			// With no original file, navbar and other tags add nothing to BODY; only navmenu still
			// produces sample content.
			if(originalFile != null) {
				if ("siteedit:navbar".equalsIgnoreCase(realNode.getNodeName())) { //$NON-NLS-1$
					List bc = createBarContents(originalFile, realNode);
					if ( bc != null) {
						for (int i = 0; i < bc.size(); i++) {
							body.appendChild((Node) bc.get(i));
						}
					}
				} else { //build it by using the visualizer
					// The tag is rendered to markup, parsed into a new document of the same model
					// type, and that document's root element is placed into BODY.
					String visual = BuildUtil.getVisual((Element)realNode, originalFile, null);
					IDOMDocument document = getDocument(visual, realNode);
					Element doc = document.getDocumentElement();
					body.appendChild(doc);
				}
			}
		}		
	}

	private static void updatePreview(IFile originalFile, Node realNode, Node body){
		if ("siteedit:navmenu".equalsIgnoreCase(realNode.getNodeName())) {//$NON-NLS-1$
			List mc = createMenuContents(realNode.cloneNode(true));
			if ( mc != null ) {
				for (int i = 0; i < mc.size(); i++) {
					body.appendChild((Node) mc.get(i));
				}
			}
		} else if ("siteedit:navbar".equalsIgnoreCase(realNode.getNodeName())) { //$NON-NLS-1$
			List bc = createBarContents(originalFile, realNode);
			if ( bc != null) {
				for (int i = 0; i < bc.size(); i++) {
					body.appendChild((Node) bc.get(i));
				}
			}
		} else { //build it by using the visualizer
			String visual = BuildUtil.getVisual((Element)realNode, originalFile, null);
			IDOMDocument document = getDocument(visual, realNode);
			Element doc = document.getDocumentElement();
			body.appendChild(doc);
		}
	}
	
	private static List createBarContents(IFile originalFile, Node realNode) {
		List list = null;
		SiteTagModel barModel = SiteTagModelFactory.createModel(realNode);
		String specFile = barModel.getAttribute("spec"); //$NON-NLS-1$
		int specType = SiteFileTypeUtil.whatKindOfFile(new Path(specFile));	
		// The spec attribute's file kind selects the route: kind 0 uses the HTML route and kind 2
		// the JSP route. Any other kind gives null, which the callers skip.
		if(specType == 0) {
			list = createHTMLBarContents(originalFile, realNode);
		} else if(specType == 2) {
			list = createJSPBarContents(originalFile, realNode);
		}
		return list;
	}

	private static List createHTMLBarContents(IFile originalFile, Node realNode) {
		String visual = BuildUtil.getVisual((Element)realNode, originalFile, null);		

		// The SELECT elements come from a separate document parsed from the rendered markup, not
		// from the user's page.
		List selectTags = findSelectTags(visual, realNode);
		List contents = createDropDownContents(realNode.cloneNode(true), selectTags);
							
		if(contents == null || contents.isEmpty() || contents.size() == 0) {
			// no drop-down lists: use the visualizer output
			visual = BuildUtil.getVisual((Element)realNode, originalFile, null);
			// When no drop-down lists were found, the tag is rendered once more and its top-level
			// parsed nodes are used as the preview.
			contents = getContents(visual, realNode);
		}
		
		return contents; 
	}

	private static List createJSPBarContents(IFile originalFile, Node realNode) {
		String visual = BuildUtil.getVisual((Element)realNode, originalFile, null);

		// Same as the HTML route, except that the first rendering is reused for the fallback
		// instead of rendering again.
		List selectTags = findSelectTags(visual, realNode);				
		Node cloneNode = realNode.cloneNode(true);
		List contents = createDropDownContents(cloneNode, selectTags);
		if(contents == null || contents.isEmpty() || contents.size() == 0) {
			// no drop-down lists: use the visualizer output
			contents = getContents(visual, realNode);
		}
		
		return contents;
	}
	
	/**
	 * Builds a table that shows each given SELECT tag followed by
	 * one row per OPTION or OPTGROUP tag it contains.
	 * 
	 * Returns a list holding the table, or an empty list if there
	 * are no SELECT tags.
	 */
	private static List createDropDownContents(Node cloneNode, List selectTags) {
		// The table is created in the document that owns the copied tag, and the list of SELECT
		// elements decides whether it is returned at all.
		Document doc = cloneNode.getOwnerDocument();
		// The table only gets cellpadding "0"; its class, cellspacing and border are left unset.
		Element table = createTable(doc, null, null, "0", null); //$NON-NLS-1$
		Element tbody = doc.createElement(TBODY);
		table.appendChild(tbody);
		List contents = new ArrayList();
		if(!selectTags.isEmpty()) {
			for(int i=0; i<selectTags.size(); i++){
				Node select = (Node)selectTags.get(i);
				Element tr = doc.createElement(TR);
				tbody.appendChild(tr);
				Element td = doc.createElement(TD);
				tr.appendChild(td);
				// Each SELECT sits in its own row, and its options follow as separate rows of the
				// same table body.
				td.appendChild(select);
				// The options are deep copies, so the rows below never move nodes out of the
				// SELECT.
				List optionTags = findOptionTags(select);
				
				// Border styles join the rows into one box: one option gets a full border, and two
				// options get a top row and a bottom row. Three or more get a top row, middle rows
				// and a bottom row; for example, four options give a top row, two middle rows and
				// a bottom row. With no options, only the SELECT row is written.
				int size = optionTags.size();
				if(size == 1) {
		    		createOnlyOneRow(doc, (Node)optionTags.get(0), tbody);
				} else if(size == 2) {
					createTopRow(doc, (Node)optionTags.get(0), tbody);
					createBottomRow(doc, (Node)optionTags.get(1), tbody);
				} else {
					for(int j=0; j<optionTags.size(); j++) {
			    		if(j== 0) {//top row
			    			createTopRow(doc, (Node)optionTags.get(j), tbody);
				    	} else if(j == optionTags.size() - 1) {//bottom row
				    		createBottomRow(doc, (Node)optionTags.get(j), tbody);
				    	} else {//middle row
				    		createRow(doc, (Node)optionTags.get(j), tbody);
				    	}
					}
				}
			}
			contents.add(table);
		}

		return contents;
	}

	/**
	 * OPTGROUP is matched without regard to case; any other node is rendered as an OPTION.
	 */
	private static void createOnlyOneRow(Document doc, Node optionTag, Node tbody) {
		if ( OPTGROUP.equalsIgnoreCase( optionTag.getNodeName() ) ) {
			createOnlyOneOptGroupContents(doc, optionTag, tbody);
		} else {
			createOnlyOneOptionContent(doc, optionTag, tbody);
		}		
	}
	
	private static void createTopRow(Document doc, Node optionTag, Node tbody) {
		if ( OPTGROUP.equalsIgnoreCase( optionTag.getNodeName() ) ) {
			createTopOptGroupContents(doc, optionTag, tbody);
		} else {
			createTopOptionContent(doc, optionTag, tbody);
		}
	}
	
	private static void createBottomRow(Document doc, Node optionTag, Node tbody) {
		if ( OPTGROUP.equalsIgnoreCase( optionTag.getNodeName() ) ) {
			createBottomOptGroupContents(doc, optionTag, tbody);
		} else {
			createBottomOptionContent(doc, optionTag, tbody, false);
		}
	}
	
	private static void createRow(Document doc, Node optionTag, Node tbody) {
		if ( OPTGROUP.equalsIgnoreCase( optionTag.getNodeName() ) ) {
			createOptGroupContents(doc, optionTag, tbody);
		} else {
			createOptionContent(doc, optionTag, tbody, false);
		}
	}
	
	/**
	 * Only the group label is shown in a fully bordered bold italic cell; the OPTION children of a
	 * lone group are not rendered.
	 */
	private static void createOnlyOneOptGroupContents(Document doc, Node optgroupTag, Node tbody) {
		Element tr = doc.createElement(TR);
		tbody.appendChild(tr);
		Element td = createTd(doc, "border:1px solid black; padding-left:3px; font-style:italic; font-weight:bold;", null, null, null, false); //$NON-NLS-1$
		tr.appendChild(td);
		// getAttribute returns "" for an absent attribute, so the span always gets class and
		// style, possibly empty, copied from the source tag.
		Element span = createSpan(doc, ((Element)optgroupTag).getAttribute(CLASS), ((Element)optgroupTag).getAttribute(STYLE));
		String label = ((Element)optgroupTag).getAttribute(LABEL);
		// An empty label leaves the span empty and does not add a blank text node.
		if(label != null && !label.equals("")) { //$NON-NLS-1$
			span.appendChild(doc.createTextNode(label));
		}
		td.appendChild(span);
	}

	private static void createOnlyOneOptionContent(Document doc, Node optionTag, Node tbody) {
		Element tr = doc.createElement(TR);
		tbody.appendChild(tr);
		Element td = createTd(doc, "border: 1px solid black; padding-left:3px;", null, null, null, false); //$NON-NLS-1$
		tr.appendChild(td);
		Element span = createSpan(doc, ((Element)optionTag).getAttribute(CLASS), ((Element)optionTag).getAttribute(STYLE));
		// The label is the OPTION's first direct text child; null leaves the span empty.
		String label = getOptionLabel(optionTag);
		if(label != null) {
			span.appendChild(doc.createTextNode(label));
		}
		td.appendChild(span);
	}
	
	/**
	 * The top row has no bottom border, so the box stays open for the rows below it.
	 */
	private static void createTopOptionContent(Document doc, Node optionTag, Node tbody) {
		Element tr = doc.createElement(TR);
		tbody.appendChild(tr);
		Element td = createTd(doc, "border-top:1px solid black; border-left:1px solid black; border-right:1px solid black; padding-left:3px;", null, null, null, false); //$NON-NLS-1$
		tr.appendChild(td);
		Element span = createSpan(doc, ((Element)optionTag).getAttribute(CLASS), ((Element)optionTag).getAttribute(STYLE));
		String label = getOptionLabel(optionTag);
		if(label != null) {
			span.appendChild(doc.createTextNode(label));
		}
		td.appendChild(span);
	}
	
	private static void createTopOptGroupContents(Document doc, Node optgroupTag, Node tbody) {
		Element tr = doc.createElement(TR);
		tbody.appendChild(tr);
		Element td = createTd(doc, "border-top:1px solid black; border-left:1px solid black; border-right:1px solid black; padding-left:3px; font-style:italic; font-weight:bold", null, null, null, false); //$NON-NLS-1$
		tr.appendChild(td);
		Element span = createSpan(doc, ((Element)optgroupTag).getAttribute(CLASS), ((Element)optgroupTag).getAttribute(STYLE));
		String label = ((Element)optgroupTag).getAttribute(LABEL);
		if(label != null && !label.equals("")) { //$NON-NLS-1$
			span.appendChild(doc.createTextNode(label));
		}
		td.appendChild(span);
		// The group's options follow as indented middle rows; the next row in the table closes the
		// box.
		List optionTags = findOptionTags(optgroupTag);
		for(int i=0; i<optionTags.size(); i++) {
			Node optionTag = (Node)optionTags.get(i);
			createOptionContent(doc, optionTag, tbody, true);
		}
	}

	private static void createBottomOptionContent(Document doc, Node optionTag, Node tbody, boolean textIndent) {
		Element tr = doc.createElement(TR);
		tbody.appendChild(tr);
		Element td;
		// textIndent marks options inside a group, which are indented by 1em under the group
		// label.
		if(textIndent) {
			td = createTd(doc, "border-left:1px solid black; border-right:1px solid black; border-bottom:1px solid black; padding-left:3px; text-indent:1em;", null, null, null, false); //$NON-NLS-1$
		} else {
			td = createTd(doc, "border-left:1px solid black; border-right:1px solid black; border-bottom:1px solid black; padding-left:3px;", null, null, null, false); //$NON-NLS-1$
		}
		tr.appendChild(td);
		Element span = createSpan(doc, ((Element)optionTag).getAttribute(CLASS), ((Element)optionTag).getAttribute(STYLE));
		String label = getOptionLabel(optionTag);
		if(label != null) {
			span.appendChild(doc.createTextNode(label));
		}
		td.appendChild(span);	
	}
	
	private static void createBottomOptGroupContents(Document doc, Node optgroupTag, Node tbody) {
		Element tr = doc.createElement(TR);
		tbody.appendChild(tr);
    	Element td;
		List optionTags = findOptionTags(optgroupTag);
		
		int size = optionTags.size();		
		// With no options, the group row itself closes the box with a bottom border. Otherwise its
		// last option is rendered as the bottom row.
		if(size == 0){ // process in-line label 
        	td = createTd(doc, "border-left:1px solid black; border-right:1px solid black; border-bottom:1px solid black; padding-left:3px; font-style:italic; font-weight:bold", null, null, null, false); //$NON-NLS-1$
			tr.appendChild(td);
        } else{
        	td = createTd(doc, "border-left:1px solid black; border-right:1px solid black; padding-left:3px; font-style:italic; font-weight:bold", null, null, null, false); //$NON-NLS-1$
    		tr.appendChild(td);
	    	if(size == 1) {//add border when it has only one OPTION tag
	    		Node optionTag = (Node)optionTags.get(0);
	    		createBottomOptionContent(doc, optionTag, tbody, true);
	    	} else {
				for(int i=0; i<optionTags.size(); i++) {
					if(i==optionTags.size()-1){ //process last OPTION tag
						Node optionTag = (Node)optionTags.get(i);
						createBottomOptionContent(doc, optionTag, tbody, true);
					} else{ //process middle record
						Node optionTag = (Node)optionTags.get(i);
						createOptionContent(doc, optionTag, tbody, true);
					}
				}
	    	}
		}
    	// The group row was appended to the table body before its option rows, so its label still
    	// shows above them even though it is filled in last.
    	Element span = createSpan(doc, ((Element)optgroupTag).getAttribute(CLASS), ((Element)optgroupTag).getAttribute(STYLE));
		String label = ((Element)optgroupTag).getAttribute(LABEL);
		if(label != null && !label.equals("")) { //$NON-NLS-1$
			span.appendChild(doc.createTextNode(label));
		}
		td.appendChild(span);
	}

	private static void createOptionContent(Document doc, Node optionTag, Node tbody, boolean textIndent) {
		Element tr = doc.createElement(TR);
		tbody.appendChild(tr);
		Element td;
		if(textIndent) {
			td = createTd(doc, "border-left:1px solid black; border-right:1px solid black; padding-left:3px; text-indent:1em;", null, null, null, false); //$NON-NLS-1$
		} else {
			td = createTd(doc, "border-left:1px solid black; border-right:1px solid black; padding-left:3px;", null, null, null, false); //$NON-NLS-1$
		}
		tr.appendChild(td);
		Element span = createSpan(doc, ((Element)optionTag).getAttribute(CLASS), ((Element)optionTag).getAttribute(STYLE));
		String label = getOptionLabel(optionTag);
		if(label != null) {
			span.appendChild(doc.createTextNode(label));
		}
		td.appendChild(span);
	}
	
	private static void createOptGroupContents(Document doc, Node optgroupTag, Node tbody) {
		Element tr = doc.createElement(TR);
		tbody.appendChild(tr);
		Element td = createTd(doc, "border-left:1px solid black; border-right:1px solid black; padding-left:3px; font-style:italic; font-weight:bold", null, null, null, false); //$NON-NLS-1$
		tr.appendChild(td);
		Element span = createSpan(doc, ((Element)optgroupTag).getAttribute(CLASS), ((Element)optgroupTag).getAttribute(STYLE));
		String label = ((Element)optgroupTag).getAttribute(LABEL);
		if(label != null && !label.equals("")) { //$NON-NLS-1$
			span.appendChild(doc.createTextNode(label));
		}
		td.appendChild(span);
		// The options of a middle group are all middle rows, because a later row closes the box.
		List optionTags = findOptionTags(optgroupTag);
		for(int i=0; i<optionTags.size(); i++) {
			Node optionTag = (Node)optionTags.get(i);
			createOptionContent(doc, optionTag, tbody, true);
		}
	}

	private static List createMenuContents(Node menuNode){
		SiteTagModel menuModel = SiteTagModelFactory.createModel(menuNode);
		String styleClass = menuModel.getAttribute("styleClass"); //$NON-NLS-1$
		String type = menuModel.getAttribute("type"); //$NON-NLS-1$
		String depth = menuModel.getAttribute("depth"); //$NON-NLS-1$
		// Only "tabbedMenu" and "horizontalMenu" are recognised; any other type value produces a
		// vertical menu.
		if (type.equals("tabbedMenu")) { //$NON-NLS-1$
			return createTabbedMenu(menuNode, styleClass, depth);
		} else if (type.equals("horizontalMenu")) { //$NON-NLS-1$
			return createHorizontalMenu(menuNode, styleClass, depth);
		} else { //create vertical menu
			return createVerticalMenu(menuNode, styleClass, depth);
		}
	}

	/**
	 * Create tabbed menu.
	 */
	private static List createTabbedMenu(Node model, String styleClass, String depth) {
		// The main menu is centred, then levels 2 to depth are added as horizontal submenus, each
		// followed by BR. Example: depth "3" gives main, level 2, BR, level 3, BR. A depth that is
		// not numeric makes parseInt throw NumberFormatException.
		List contents = new ArrayList();
		Document doc = model.getOwnerDocument();
		Element div;
		div = CSSPreviewUtil.getHorizontalMainMenu(doc, styleClass, true);
		contents.add(div);
		
		int d = Integer.parseInt(depth);
		for(int i=2; i<d+1; i++) {
			div = CSSPreviewUtil.getHorizontalSubMenu(doc, styleClass, i);
			contents.add(div);
			contents.add(doc.createElement(BR));
		}
		return contents;
	}

	/**
	 * Create horizontal menu.
	 */
	private static List createHorizontalMenu(Node model, String styleClass, String depth) {
		// The main menu and a BR come first, then levels 2 to depth as vertical submenus, each
		// followed by BR.
		List contents = new ArrayList();
		Document doc = model.getOwnerDocument();
		Element div;
		div = CSSPreviewUtil.getHorizontalMainMenu(doc, styleClass, false);
		contents.add(div);
		contents.add(doc.createElement(BR));
	
		int d = Integer.parseInt(depth);
		for(int i=2; i<d+1; i++) {
			div = CSSPreviewUtil.getVerticalSubMenu(doc, styleClass, i);
			contents.add(div);
			contents.add(doc.createElement(BR));
		}
		return contents;
	}
	
	/**
	 * Create vertical menu.
	 */
	private static List createVerticalMenu(Node model, String styleClass, String depth) {
		// Like the horizontal menu, except that the level-1 menu is also laid out vertically.
		List contents = new ArrayList();
		Document doc = model.getOwnerDocument();
		Element div;
		div = CSSPreviewUtil.getVerticalMainMenu(doc, styleClass);
		contents.add(div);
		contents.add(doc.createElement(BR));
		
		int d = Integer.parseInt(depth);
		for(int i=2; i<d+1; i++) {
			div = CSSPreviewUtil.getVerticalSubMenu(doc, styleClass, i);
			contents.add(div);
			contents.add(doc.createElement(BR));
		}
		return contents;
	}

	/**
	 * Level 1 is one table row: first separator, then a separator item for non-tabbed menus, then
	 * normal, moused and selected items, then last separator. Tabbed menus get align center and no
	 * separator item.
	 */
	private static Element getHorizontalMainMenu(Document doc, String styleClass, boolean isTabbedMenu) {
		int level = 1;
		Element div = createDivForMainMenu(doc, styleClass);
		if(isTabbedMenu) {
			div.setAttribute(ALIGN, CENTER);
		}
		Element table = createTableForMenu(doc, styleClass, level);		
		div.appendChild(table);		
		Element tbody = doc.createElement(TBODY);
		table.appendChild(tbody);
		Element tr = doc.createElement(TR);
		tbody.appendChild(tr);
		Element td = CSSPreviewUtil.getFirstSeparator(doc, styleClass, level);
		tr.appendChild(td);		
		if(!isTabbedMenu) {
			td = CSSPreviewUtil.getSeparatorItem(doc, styleClass, level);
			tr.appendChild(td);
		}
		td = CSSPreviewUtil.getNormalMenuItem(doc, styleClass, level, false);
		tr.appendChild(td);				
		td = CSSPreviewUtil.getMousedMenuItem(doc, styleClass, level, false);		
		tr.appendChild(td);		
		td = CSSPreviewUtil.getSelectedMenuItem(doc, styleClass, level, false);
		tr.appendChild(td);		
		td = CSSPreviewUtil.getLastSeparator(doc, styleClass, level);
		tr.appendChild(td);
		return div;
	}

	/**
	 * Holds the same cells as the non-tabbed horizontal main menu, but each in its own row, and
	 * the items carry arrow spans.
	 */
	private static Element getVerticalMainMenu(Document doc, String styleClass) {
		int level = 1;
		Element div = createDivForMainMenu(doc, styleClass);
		Element table = createTableForMenu(doc, styleClass, level);
		div.appendChild(table);
		Element tbody = doc.createElement(TBODY);
		table.appendChild(tbody);
		Element tr = doc.createElement(TR);
		tbody.appendChild(tr);
		Element td = CSSPreviewUtil.getFirstSeparator(doc, styleClass, level);		
		tr.appendChild(td);
		tr = doc.createElement(TR);
		tbody.appendChild(tr);
		td = CSSPreviewUtil.getSeparatorItem(doc, styleClass, level);
		tr.appendChild(td);
		tr = doc.createElement(TR);
		tbody.appendChild(tr);
		td = CSSPreviewUtil.getNormalMenuItem(doc, styleClass, level, true);
		tr.appendChild(td);
		tr = doc.createElement(TR);
		tbody.appendChild(tr);
		td = CSSPreviewUtil.getMousedMenuItem(doc, styleClass, level, true);		
		tr.appendChild(td);
		tr = doc.createElement(TR);
		tbody.appendChild(tr);
		td = CSSPreviewUtil.getSelectedMenuItem(doc, styleClass, level, true);
		tr.appendChild(td);
		tr = doc.createElement(TR);
		tbody.appendChild(tr);
		td = CSSPreviewUtil.getLastSeparator(doc, styleClass, level);
		tr.appendChild(td);
		return div;
	}

	private static Element getHorizontalSubMenu(Document doc, String styleClass, int level) {
		// The submenu div is absolutely positioned and centred, and gets the level's "_div" class,
		// for example "nav_2_div".
		Element div = createDiv(doc, 
				getStyleClass(styleClass, level, "_div"),  //$NON-NLS-1$
				"DISPLAY: block; Z-INDEX: 1000000; VISIBILITY: visible; VERTICAL-ALIGN: top; OVERFLOW: visible; POSITION: absolute;",  //$NON-NLS-1$
				CENTER);		
		Element table = CSSPreviewUtil.createTableForMenu(doc, styleClass, level);
		div.appendChild(table);
		Element tbody = doc.createElement(TBODY);
		table.appendChild(tbody);
		Element tr = doc.createElement(TR);
		tbody.appendChild(tr);
		Element td = CSSPreviewUtil.getSeparatorItem(doc, styleClass, level);
		tr.appendChild(td);		
		td = CSSPreviewUtil.getNormalMenuItem(doc, styleClass, level, false);
		tr.appendChild(td);
		td = CSSPreviewUtil.getMousedMenuItem(doc, styleClass, level, false);
		tr.appendChild(td);
		td = CSSPreviewUtil.getSelectedMenuItem(doc, styleClass, level, false);
		tr.appendChild(td);
		return div;
	}

	private static Element getVerticalSubMenu(Document doc, String styleClass, int level) {
		// A vertical submenu has no first or last separator; it has only the separator item and
		// the three item states, one per row.
		Element div = createDiv(doc, 
				getStyleClass(styleClass, level, "_div"),  //$NON-NLS-1$
				"overflow: visible",  //$NON-NLS-1$
				null);
		Element table = CSSPreviewUtil.createTableForMenu(doc, styleClass, level);
		div.appendChild(table);
		Element tbody = doc.createElement(TBODY);
		table.appendChild(tbody);
		Element tr = doc.createElement(TR);
		tbody.appendChild(tr);
		Element td = CSSPreviewUtil.getSeparatorItem(doc, styleClass, level);
		tr.appendChild(td);		
		tr = doc.createElement(TR);
		tbody.appendChild(tr);
		td = CSSPreviewUtil.getNormalMenuItem(doc, styleClass, level, true);
		tr.appendChild(td);
		tr = doc.createElement(TR);
		tbody.appendChild(tr);
		td = CSSPreviewUtil.getMousedMenuItem(doc, styleClass, level, true);
		tr.appendChild(td);
		tr = doc.createElement(TR);
		tbody.appendChild(tr);
		td = CSSPreviewUtil.getSelectedMenuItem(doc, styleClass, level, true);
		tr.appendChild(td);		
		return div;
	}
	
	private static Element createDivForMainMenu(Document doc, String styleClass) {
		// The base class and the level-1 div class are combined; for example, "nav" becomes "nav
		// nav_1_div".
		return createDiv(doc, styleClass + SPACE + getStyleClass(styleClass, 1, "_div"), "overflow: visible", null); //$NON-NLS-1$ //$NON-NLS-2$
	}

	private static Element createTableForMenu(Document doc, String styleClass, int level) {
		// Spacing, padding and border are all "0", so only the level's "_table" class, for example
		// "nav_2_table", styles the table.
		return createTable(doc, getStyleClass(styleClass, level, "_table"),  "0", "0", "0");         //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	private static Element getFirstSeparator(Document doc, String styleClass, int level) {
		Element td = createTd(doc, null, getStyleClass(styleClass, level, "_separator_first"), CENTER, LEFT, true);         //$NON-NLS-1$
		// A 1x1 image with no src fills the edge cell, so the separator class has a cell to style.
		Element img = createImg(doc, "1", "1", "0", null, null);         //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		td.appendChild(img);
		return td;
	}
	
	private static Element getLastSeparator(Document doc, String styleClass, int level) {
		Element td = createTd(doc, null, getStyleClass(styleClass, level, "_separator_last"), CENTER, LEFT, true);         //$NON-NLS-1$
		Element img = createImg(doc, "1", "1", "0", null, null);         //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		td.appendChild(img);
		return td;
	}
	
	private static Element getSeparatorItem(Document doc, String styleClass, int level) {
		Element td = createTd(doc, null, getStyleClass(styleClass, level, "_separator"), CENTER, LEFT, true);         //$NON-NLS-1$
		Element span = doc.createElement(SPAN);
		// The cell text is a localized label plus the level number, so each level can be told
		// apart in the preview.
		span.appendChild(doc.createTextNode(ResourceHandler.CSSPreviewUtil_3 + " " + level)); //$NON-NLS-1$
		td.appendChild(span);		
		return td;
	}

	private static Element getNormalMenuItem(Document doc, String styleClass, int level, boolean needArrow) {
		Element td = createTd(doc, null, getStyleClass(styleClass, level, "_cell_normal"), CENTER, LEFT, true);         //$NON-NLS-1$
		Element a = createA(doc, getStyleClass(styleClass, level, "_item_normal"), "0", "#");         //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		a.appendChild(doc.createTextNode(ResourceHandler.CSSPreviewUtil_0 + " " + level)); //$NON-NLS-1$
		td.appendChild(a);		
		// Vertical layouts add an arrow span that carries both the item class and the arrow class.
		// A normal item shows one ">", and the moused and selected items show ">>".
		if(needArrow) {
			Element span = createSpan(doc, getStyleClass(styleClass, level, "_item_normal") + SPACE + getStyleClass(styleClass, level, "_arrow_normal"), null); //$NON-NLS-1$ //$NON-NLS-2$
			span.appendChild(doc.createTextNode(ARROW));
			td.appendChild(span);
		}
		return td;
	}

	private static Element getMousedMenuItem(Document doc, String styleClass, int level, boolean needArrow) {
		Element td = createTd(doc, null, getStyleClass(styleClass, level, "_cell_moused"), CENTER, LEFT, true);         //$NON-NLS-1$
		Element a = createA(doc, getStyleClass(styleClass, level, "_item_moused"), "0", "#");         //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		a.appendChild(doc.createTextNode(ResourceHandler.CSSPreviewUtil_1 + " " + level)); //$NON-NLS-1$
		td.appendChild(a);
		if(needArrow) {
			Element span = createSpan(doc, getStyleClass(styleClass, level, "_item_moused") + SPACE + getStyleClass(styleClass, level, "_arrow_moused"), null); //$NON-NLS-1$ //$NON-NLS-2$
			span.appendChild(doc.createTextNode(ARROW+ARROW));
			td.appendChild(span);
		}
		return td;
	}
	
	private static Element getSelectedMenuItem(Document doc, String styleClass, int level, boolean needArrow) {
		Element td = createTd(doc, null, getStyleClass(styleClass, level, "_cell_selected"), CENTER, LEFT, true);         //$NON-NLS-1$
		Element a = createA(doc, getStyleClass(styleClass, level, "_item_selected"), "0", "#");         //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		a.appendChild(doc.createTextNode(ResourceHandler.CSSPreviewUtil_2 + " " + level)); //$NON-NLS-1$
		td.appendChild(a);
		if(needArrow) {
			Element span = createSpan(doc, getStyleClass(styleClass, level, "_item_selected") + SPACE + getStyleClass(styleClass, level, "_arrow_selected"), null); //$NON-NLS-1$ //$NON-NLS-2$
			span.appendChild(doc.createTextNode(ARROW+ARROW));
			td.appendChild(span);
		}
		return td;
	}
	
	private static String getStyleClass(String styleClass, int level, String suffix) {
		// Example: ("nav", 2, "_cell_normal") gives "nav_2_cell_normal"; level 0 leaves out the
		// number and gives "nav_cell_normal".
		if(level == 0) {
			return styleClass + suffix;
		} else {
			return styleClass + "_" + level + suffix; //$NON-NLS-1$
		}
	}
	
	/**
	 * Get file name which is unique for preview feature.
	 * 
	 * @param previewFilePath
	 * @param workspaceRoot
	 * @param extension
	 * @return a path to a file that does not exist yet
	 */
	private static IPath isFileExist(IPath previewFilePath, IWorkspaceRoot workspaceRoot, String extension) {
		// A null path is returned as it is, without any workspace lookup.
		if(previewFilePath == null) {
			return previewFilePath;
		}
		IFile file = workspaceRoot.getFile(previewFilePath);
		// Each retry takes a new time-based postfix; a retry within the same millisecond gives the
		// same name, and the loop simply tries again.
		while(file.exists()) {
			previewFilePath = createPreviewFilePath(previewFilePath, extension);
			file = workspaceRoot.getFile(previewFilePath);
		}
		return previewFilePath;
	}
	
	/**
	 * Create new file name for preview feature by joining timestamp.
	 * 
	 * @param path - current file name
	 * @return - new file name.
	 */
	private static IPath createPreviewFilePath(IPath path, String extension) {
		String postfix = getPostfix();
		// Only the last segment is replaced, so the file stays in the same folder as before.
		path = path.removeLastSegments(1);
		path = path.append(FILE_NAME+postfix+"."+extension); //$NON-NLS-1$
		return path;
	}

	private static String getPostfix() {
		String currentTime = String.valueOf(System.currentTimeMillis());
		// Keeps the last five digits of the millisecond count; for example, "1234567898765" gives
		// "98765".
		int index = currentTime.length() - 5;
		return currentTime.substring(index);		
	}

	/**
	 * Return label value of option.
	 * Label is text node as a child node of OPTION tag.
	 * 
	 * @param optionTag
	 * @return the label, or null if there is no text child
	 */
	private static String getOptionLabel(Node optionTag) {
		// Only direct children are searched; text nested inside child elements is not found.
		NodeList nl = optionTag.getChildNodes();
		for(int i=0; i<nl.getLength(); i++) {
			Node n = nl.item(i);
			if(n.getNodeType() == Node.TEXT_NODE) {
				return ((Text)n).getData();
			}
		}
		return null;
	}
	
	/**
	 * Parses the given markup into a new document of the same model type as the node's document.
	 * 
	 * @param visual
	 * @param realNode
	 * @return document
	 */
	private static IDOMDocument getDocument(String visual, Node realNode) {
		// The new document uses the same model type as the page that holds the real node, so the
		// markup is parsed with that type's rules.
		IDOMModel currentModel = ((IDOMNode)realNode.getOwnerDocument()).getModel();
		if ( currentModel == null ) {
			return null;
		}
		
		IStructuredModel structuredModel = null;
		try {
			// A failure to create the model instance gives null, which callers treat as "no
			// content".
			structuredModel = currentModel.newInstance();
		} catch ( IOException e ) {
			structuredModel = null;
		}
		if ( structuredModel == null ) {
			return null;			
		}
		
		IStructuredDocument flatModel = structuredModel.getStructuredDocument();
		// Setting the text parses the markup into the new model's DOM; the class is passed as the
		// requester of the change.
		flatModel.setText(CSSPreviewUtil.class, visual);
		IDOMDocument newDocument = ((IDOMModel)structuredModel).getDocument();
		return newDocument;
	}
		
	private static List findSelectTags(String visual, Node realNode) {
		List ret = new ArrayList();
		IDOMDocument newDocument = getDocument(visual ,realNode );
	
		if ( newDocument == null ) {
			return ret;
		}
		// All SELECT elements at any depth are returned, in document order.
		NodeList nl = newDocument.getElementsByTagName(SELECT);	
		for(int i=0; i<nl.getLength(); i++) {
			ret.add(nl.item(i));
		}
		return ret;
	}
	
	/**
	 * Return copies of the OPTION tags and OPTGROUP tags directly contained in the node.
	 * @param node
	 * @return List
	 */
	private static List findOptionTags(Node node) {
		NodeList nl = node.getChildNodes();
		List ret = new ArrayList();
		// Only OPTION and OPTGROUP elements that are direct children are kept, as deep copies;
		// text and other children are skipped.
		for(int i=0; i<nl.getLength(); i++) {
			Node n = nl.item(i);
			if ( OPTION.equalsIgnoreCase(n.getNodeName()) ) {
				ret.add(n.cloneNode(true));
			} else if ( OPTGROUP.equalsIgnoreCase(n.getNodeName()) ) {
				ret.add(n.cloneNode(true));
			}
		}
		return ret;
	}
	
	private static List getContents(String visual, Node realNode) {
		List ret = new ArrayList();
		IDOMDocument newDocument = getDocument(visual ,realNode );
	
		if ( newDocument == null ) {
			return ret;
		}
		
		// All top-level nodes are returned, including text nodes, in parse order.
		NodeList nl = newDocument.getChildNodes();
		for (int i = 0; i < nl.getLength(); i++) {
			ret.add(nl.item(i));
		}
		return ret;
	}
	
	/**
	 * This helper and the ones after it set each attribute only when its value is non-null; an
	 * empty string is still written.
	 */
	private static Element createLink(Document doc,String rel, String type, String href) {
		Element link = doc.createElement(LINK);
		if(rel!=null) link.setAttribute(REL, rel);
		if(type!=null) link.setAttribute(TYPE, type);
		if(href!=null) link.setAttribute(HREF, href);
		return link;
	}
	
	private static Element createSpan(Document doc,String clazz,String style) {
		Element span = doc.createElement(SPAN);
		if (clazz != null) {
			span.setAttribute(CLASS, clazz);
		}
		if (style != null) {
			span.setAttribute(STYLE, style);
		}
		return span;
	}

	private static Element createDiv(Document doc,String clazz,String style,String align) {
		Element div = doc.createElement(DIV);
		if (clazz != null) {
			div.setAttribute(CLASS, clazz);
		}
		if (style != null) {
			div.setAttribute(STYLE, style);
		}
		if (align != null) {
			div.setAttribute(ALIGN, align);
		}
		return div;
	}

	private static Element createTable(Document doc,String clazz,String cellSpacing, String cellPadding, String border) {
		 Element table =  doc.createElement(TABLE);
         if (clazz!= null) {
        	 table.setAttribute(CLASS, clazz);
		 }
         if (cellSpacing != null){
        	 table.setAttribute(CELLSPACING, cellSpacing);
		 }
         if (cellPadding != null) {
        	 table.setAttribute(CELLPADDING, cellPadding);
		 }
		 if (border != null) {
			 table.setAttribute(BORDER, border);
		 }
		 return table;
	}
	
	private static Element createTd(Document doc,String style,String clazz, String valign, String align, boolean noWrap) {
		Element td = doc.createElement(TD);
		if (style != null) {
			td.setAttribute(STYLE, style);
		}
		if (clazz != null) {
			td.setAttribute(CLASS, clazz);
		}
		if (valign != null) {
			td.setAttribute(VALIGN, valign);
		}
		if (align != null) {
			td.setAttribute(ALIGN, align);
		}
		// nowrap is written as an attribute with an empty value.
		if(noWrap) {
			td.setAttribute(NOWRAP, ""); //$NON-NLS-1$
		}
		return td;
	}
	
	private static Element createA(Document doc,String clazz,String tabIndex, String href) {
		Element a = doc.createElement(A);
		if (clazz != null) {
			a.setAttribute(CLASS, clazz);
		}
		if (tabIndex != null) {
			a.setAttribute(TABINDEX, tabIndex);
		}
		if (href != null) {
			a.setAttribute(HREF, href);
		}
		return a;
	}
	
	/**
	 * Callers pass null style and src, which leaves a sized image with no source.
	 */
	private static Element createImg(Document doc,String height, String width, String border, String style, String src) {
		Element img = doc.createElement(IMG);
		if (height != null) {
			img.setAttribute(HEIGHT, height);
		}
		if (width != null) {
			img.setAttribute(WIDTH, width);
		}
		if (border != null) {
			img.setAttribute(BORDER, border);
		}
		if (style != null) {
			img.setAttribute(STYLE, style);
		}
		if (src != null) {
			img.setAttribute(SRC,src);
		}
		return img;
	}
}
