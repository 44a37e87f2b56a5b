package com.ibm.etools.webtools.dojo.ui.pagedesigner;

import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.IReferenceElement;
import com.ibm.etools.references.management.LinkNode;
import com.ibm.etools.references.management.ReferenceManager;
import com.ibm.etools.references.management.SpecializedType;
import com.ibm.etools.references.search.DefaultSearchRequestor;
import com.ibm.etools.references.search.SearchEngine;
import com.ibm.etools.references.search.SearchPattern;
import com.ibm.etools.references.search.SearchScope;
import com.ibm.etools.references.search.SearchType;
import com.ibm.etools.references.web.WebUtil;
import com.ibm.etools.webedit.commands.SimpleEditRangeCommandBase;
import com.ibm.etools.webedit.common.editdomain.HTMLCommandTarget;
import com.ibm.etools.webedit.core.preview.LinkUtils;
import com.ibm.etools.webtools.dojo.core.DojoSettings;
import com.ibm.etools.webtools.dojo.core.internal.Logger;
import com.ibm.etools.webtools.dojo.core.internal.refactoring.DojoRootPropertyChangeDescriptor;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.filebuffers.ITextFileBuffer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.text.edits.InsertEdit;
import org.eclipse.text.edits.MalformedTreeException;
import org.eclipse.wst.common.componentcore.internal.util.ComponentUtilities;
import org.eclipse.wst.sse.core.internal.FileBufferModelManager;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegion;
import org.eclipse.wst.sse.core.internal.provisional.text.ITextRegion;
import org.eclipse.wst.sse.core.internal.provisional.text.ITextRegionList;
import org.eclipse.wst.xml.core.internal.regions.DOMRegionContext;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

@Deprecated
public class InsertDojoIncludesCommand extends SimpleEditRangeCommandBase {

	private List<String> requiredCSSImports = null;

	
	public InsertDojoIncludesCommand() {
		this(null);
	}
		
		
	public InsertDojoIncludesCommand(List<String> requiredCSSImports) {
		super(""); //$NON-NLS-1$ 
		this.requiredCSSImports = requiredCSSImports;
		if (this.requiredCSSImports == null) {
			this.requiredCSSImports = new ArrayList<String>();
		}
	}
	
	protected void doExecute() { 
		Document doc = getDocument();
		if (doc == null) {
			return;
		}

		// Do not insert jsp itself is fragment.
		if (getEditQuery().isFragment(doc)) {
			return;
		}

		
		Node head = getHead(doc);
		// Abort if valid head cannot be found or created
		if (head == null) {
			return;
		}
		
		boolean includeBootStrap = true;
		boolean includeDojoCSS = true;
		boolean includeThemeCSS = true;
		boolean includeDijitCSS = true;
		
		// Get structured document region which corresponds to the HEAD Node
		IStructuredDocument sdoc = this.getCommandTarget().getActiveModel().getStructuredDocument();
		if (sdoc == null) {
			return;
		}
		
		// Search for an existing link to a locally hosted dojo.js in the header which references a resource in the workspace.
		// If we find it, we do not need to include our own dojo.js
		includeBootStrap = findDojoBootStrap(sdoc) == null;
		
		// Check to see if theme CSS is set already
		String themeCSS = DojoSettings.getThemeCSS(getTargetProject());
		boolean isThemeCSSSet = themeCSS != null && !themeCSS.isEmpty();
				
		// Include theme CSS if it is set and if the theme CSS link is missing from the HTML page
		includeThemeCSS = isThemeCSSSet && !hasThemeCSSLink(sdoc);
		// Include dojo.css if theme CSS is not set
		includeDojoCSS = !isThemeCSSSet;
		// Include dijit.css if it is not already linked in the HTML page
		includeDijitCSS = !hasDijitCSSLink(sdoc);

		List<String> newIncludeList = new ArrayList<String>();
		for (String include : requiredCSSImports) {
			boolean isPresent = findCSS(sdoc, include);
			if (!isPresent){
				newIncludeList.add(include);
			}
		}
		requiredCSSImports = newIncludeList;
		// Check whether everything we need is already included
		if (!includeBootStrap && !includeDojoCSS && !includeThemeCSS && !includeDijitCSS && requiredCSSImports.isEmpty()) {
			return;
		}
		
		
		// Get the include String which contains all the <link> tags that must be added to the HTML page
		String sourceToInsert = this.getDojoIncludes(includeBootStrap, includeDojoCSS, includeThemeCSS, includeDijitCSS);
		
		// Set offset. Try to find tpl:insert tag. If it exists, we should put Dojo includes after <title></title>. Otherwise, we put them in the HEAD.
		NodeList list = doc.getElementsByTagName("tpl:insert"); //$NON-NLS-1$
		IStructuredDocumentRegion startRegion = null;
		if (list == null || list.getLength() == 0) {
			startRegion = findNodeRegion(sdoc, "HEAD", true); //$NON-NLS-1$
			
		}
		else {
			startRegion = findNodeRegion(sdoc, "TITLE", false); //$NON-NLS-1$
			// get after title 
			startRegion = startRegion.getNext();
		}

		// Insert the <link> elements text into the HEAD of the HTML page.
		InsertEdit insertEdit = new InsertEdit(startRegion.getEndOffset(), sourceToInsert);
		try {
			insertEdit.apply(sdoc);
		} catch (MalformedTreeException e) {
			Logger.logException(e);
		} catch (BadLocationException e) {
			Logger.logException(e);
		}
	}
	
	/**
	 * Returns a DOM Node representing the HEAD Node of the Document instance
	 * @param doc A Document instance in which the HEAD must be found or created. 
	 * @return the HEAD Node
	 */
	private Node getHead(Document doc)
	{
		NodeList heads = doc.getElementsByTagName("HEAD"); //$NON-NLS-1$
		Node head = null;
		if (heads == null || heads.getLength() == 0) {
			head = doc.createElement("HEAD"); //$NON-NLS-1$
			NodeList htmlList = doc.getElementsByTagName("HTML"); //$NON-NLS-1$
			if (htmlList != null && htmlList.getLength() > 0) {
				Node html = htmlList.item(0);
				Node firstChild = html.getFirstChild();
				html.insertBefore(head, firstChild);
			}
		} else {
			head = heads.item(0);
		}
		return head;
	}
	
	
	/**
	 * Returns an IStructuredDocumentRegion referencing a pre-existing link to a local copy of the
	 * dojo.js loader (AKA bootStrap) which is already included in the HTML page. 
	 * null is returned if no link is found.
	 * @param doc The structured document representing the HTML page
	 * @return the StructuredDocumentRegion containing the link or null if it does not exist.
	 */
	private IStructuredDocumentRegion findDojoBootStrap(IStructuredDocument doc) {
		IProject project = this.getTargetProject();
		if (project == null) {
			return null;
		}
		
		// Get the Dojo root and dojo loader properties
		String bootstrapJS = null;
		Object dojoRoot = null;
		try {
			dojoRoot = DojoSettings.getDojoRoot(project);
			bootstrapJS = DojoSettings.getDojoLoaderJS(project);	
		}
		catch (MalformedURLException e) {
			return null;
		}
		if (bootstrapJS == null || bootstrapJS.isEmpty()) {
			return null;
		}
		
		// Make dojo.js path relative - just in case!
		IPath bootStrapPath = new Path(bootstrapJS).makeRelative();
		
		if (dojoRoot instanceof URL) {
			// If our dojoRoot is not local, the only way we can find an existing node is if we parse the 
			// document and compare the value of src attr of the script tag with the value of dojoRoot+dojoLoaderPath
			URL dojoRootURL = (URL) dojoRoot;
			String dojoRootString = dojoRootURL.toString();
			if (!dojoRootString.endsWith("/")) //$NON-NLS-1$
				dojoRootString = dojoRootString + "/"; //$NON-NLS-1$
			dojoRootString = dojoRootString + bootStrapPath.toString();
			return findScriptTagWithSrcAttribute(doc, dojoRootString);
		}
		else {
			// Find link using Link model
			ITextFileBuffer buffer = FileBufferModelManager.getInstance().getBuffer(doc);
			if (buffer == null) {
				return null;
			}
			IPath dojoRootPath = (IPath) dojoRoot;
			bootStrapPath = dojoRootPath.append(bootstrapJS);
			IPath bufferPath = buffer.getLocation();
			IFile bootStrapFile = ResourcesPlugin.getWorkspace().getRoot().getFile(bootStrapPath);
			
			// Search for links to dojo.js
			LinkNode<IFile> dojoJSNode = ReferenceManager.getReferenceManager().
				getLinkNode(bootStrapFile);
            Collection<ILink> matchingLinks  = dojoJSNode.getIncomingLinks(null, SpecializedType.Depth.INFINITE, SearchEngine.createSearchScope(new IPath[]{bufferPath}));
            
            // Use the text of the first incoming link to find the script tag
            Iterator iterator = matchingLinks.iterator();
    		if (iterator.hasNext()) {
    			ILink link = (ILink) iterator.next();
    			String linkText = link.getLinkText();
    			
    				return findScriptTagWithSrcAttribute(doc, linkText);
    		}
		}
		
		return null;
	}
	
	private IStructuredDocumentRegion findScriptTagWithSrcAttribute(IStructuredDocument doc, String linkText) {
		boolean startTag=false;
		boolean scriptTag = false;
		boolean srcAttrName = false;
		
		// Get start of HEAD Node
		IStructuredDocumentRegion startHeadRegion = findNodeRegion(doc, "HEAD", true); //$NON-NLS-1$
		IStructuredDocumentRegion endHeadRegion = findNodeRegion(doc, "HEAD", false); //$NON-NLS-1$
				
		//Find the nodes
		IStructuredDocumentRegion[] nodes = doc.getStructuredDocumentRegions(startHeadRegion.getEndOffset(), endHeadRegion.getStartOffset() - startHeadRegion.getEndOffset());
		for (int i=0; i<nodes.length; i++){
			IStructuredDocumentRegion node = nodes[i];
			if (DOMRegionContext.XML_TAG_NAME == node.getType()){
				startTag= false;
				scriptTag = false;
				srcAttrName = false;
				ITextRegionList regions = node.getRegions();
				for(int j=0; j<regions.size(); j++){
					ITextRegion region = regions.get(j);
					if (DOMRegionContext.XML_TAG_OPEN == region.getType() ){
						startTag = true;
					}
							
					if (startTag && DOMRegionContext.XML_TAG_NAME == region.getType()){
						String tagName = node.getText(region);
						scriptTag = tagName != null && tagName.equalsIgnoreCase("SCRIPT");
					}

					//Find src
					if (scriptTag && DOMRegionContext.XML_TAG_ATTRIBUTE_NAME == region.getType()){
						String attrName = node.getText(region);
						srcAttrName = attrName != null && attrName.equalsIgnoreCase("src");
					}
							
					//Now look for linkText within the src attr value. 
					//We use contains instead of equals because we are testing
					//for existence of the pathString within attrValue
					if (srcAttrName && DOMRegionContext.XML_TAG_ATTRIBUTE_VALUE == region.getType()){
						String attrValue = node.getText(region);
						if (attrValue.contains(linkText)) {
							return node;
						}
					}
				}
			}
		}
		
		return null;
	}
	
	
	private boolean hasThemeCSSLink(IStructuredDocument doc) {
		String dojoCSSPath = DojoSettings.getThemeCSS(this.getTargetProject());
		return hasDojoResourceLink(doc, dojoCSSPath);
	}
	
	
	private boolean hasDojoResourceLink(IStructuredDocument doc, String dojoRootRelativePathString) {
		IProject project = this.getTargetProject();
		if (project == null) {
			return false;
		}
		
		// Get the Dojo root property
		Object dojoRoot = null;
		try {
			dojoRoot = DojoSettings.getDojoRoot(project);
		}
		catch(Exception e) {
			return false;
		}
		
		// Check to make sure dojoRootRelativePath is valid
		if (dojoRootRelativePathString==null || dojoRootRelativePathString.isEmpty()) {
			return false;
		}
		
		// Check to see if dojoRoot is valid
		if (dojoRoot == null) {
			return false;
		}
		
		Collection<ILink> links;
		String pagePathString = getDomain().getActiveModel().getBaseLocation();
		if (pagePathString == null) {
			return false;
		}
		
		IResource page = ResourcesPlugin.getWorkspace().getRoot().findMember(pagePathString);
		if (page == null) {
			return false;
		}
		
		
		if (dojoRoot instanceof URL) {
			// If our dojoRoot is not local, search the project for links whose text is dojoRoot+dojoRootRelativePath
			URL dojoRootURL = (URL) dojoRoot;
			String dojoRootString = dojoRootURL.toString();
			if (dojoRootString.endsWith("/")) //$NON-NLS-1$
				dojoRootString = dojoRootString.replaceAll("/+$", ""); //$NON-NLS-1$ //$NON-NLS-2$
			if (dojoRootRelativePathString.startsWith("/")) //$NON-NLS-1$
				dojoRootRelativePathString = dojoRootRelativePathString.replaceAll("^/+", ""); //$NON-NLS-1$ //$NON-NLS-2$
			String themeCssURLString = dojoRootString + "/" + dojoRootRelativePathString; //$NON-NLS-1$
			links = findLinksWithText(project, themeCssURLString, null);
			
            // Make sure we test for equality since findLinksWithText() does not necessarily return perfect equality
            Iterator iterator = links.iterator();
    		while (iterator.hasNext()) {
    			ILink link = (ILink) iterator.next();
    			if (themeCssURLString.equals(link.getLinkText())) 
    				return true;
    		}
    		return false;
		}
		else {
			// Find link using Link model
			IPath dojoRootPath = (IPath) dojoRoot;
			IResource themeResource = ResourcesPlugin.getWorkspace().getRoot().findMember(dojoRootPath.append(dojoRootRelativePathString));
			if (themeResource == null) {
				return false;
			}
			
			// Find any links to theme css
			links = findLinksToResource(project, themeResource, null);
			
			// Check links to see if we find one that links to the page we need to check
			for (ILink link : links) {
				IPath linkPath = link.getPath();
				if (linkPath != null) {
					IResource linkResource = ResourcesPlugin.getWorkspace().getRoot().findMember(linkPath);
					if (linkResource != null && linkResource.equals(page)) {
						return true;
					}
				}
			}
		}

		return false;
	}
	
	public static Collection<ILink> findLinksToDojoRoot(DojoRootPropertyChangeDescriptor descriptor, IProgressMonitor monitor) {
		Collection<ILink> links = null;
		if (descriptor.isOldRootLocal()) {
			IResource dojoLoaderResource = descriptor.getDojoLoaderResource();
			if (dojoLoaderResource != null) {
				links = findLinksToResource(descriptor.getProject(), dojoLoaderResource, monitor);
			}
		}
		else {
			links = findLinksWithText(descriptor.getProject(), descriptor.getOldRoot(), monitor);
		}
		return links;
	}
	
	public static Collection<ILink> findLinksWithText(IProject project, String linkText, IProgressMonitor monitor) {	
		String searchText = linkText;
		SearchPattern pattern = SearchPattern.createPattern(searchText, SearchType.BY_LINKTEXT, IReferenceElement.ElementType.LINK, 1);
		SearchScope scope = SearchEngine.createSearchScope(new IResource[]{project});
		
	    DefaultSearchRequestor<ILink> req = new DefaultSearchRequestor();
	    SearchEngine searchEngine = ReferenceManager.getReferenceManager().getSearchEngine();
	    searchEngine.search(pattern, scope, req, monitor);
	    Collection<ILink> matches  = req.getMatches();
	    return matches;

	}
	
	public static Collection<ILink> findLinksToResource(IProject project, IResource resource, IProgressMonitor monitor) {
		LinkNode<IResource> linkNode = ReferenceManager.getReferenceManager().getLinkNode(resource);
        Collection<ILink> links  = linkNode.getIncomingLinks(monitor, SpecializedType.Depth.INFINITE,
                SearchEngine.createSearchScope(new IResource[] {project}));
        
        return links;
	}
	
	private boolean hasDijitCSSLink(IStructuredDocument doc) {
		String dijitCSSPath = DojoSettings.getDijitCSS(this.getTargetProject());
		return hasDojoResourceLink(doc, dijitCSSPath);		
	}
	
	
	/**
	 * Find a node in the document corresponding to tagName.
	 * This is needed in the case there are headers such as 
	 * <?xml version='1.0' encoding='Cp1252' ?> and so we don't want to insert the includes there.
	 * Returns the first region corresponding to tagName if found, otherwise returns null.
	 * @param doc
	 * @param tagName
	 * @param returnStartTag true to return the start tag region, false to return the end tag region
	 * @return Region, the IStructuredDocumentRegion to node
	 */
	private IStructuredDocumentRegion findNodeRegion(IStructuredDocument doc, String tagName, boolean returnStartTag){
		boolean startTag=false;
		boolean endTag=false;
		
		//Find the nodes
		IStructuredDocumentRegion[] nodes = doc.getStructuredDocumentRegions();
		for (int i=0; i<nodes.length; i++){
			IStructuredDocumentRegion node = nodes[i];
			if (DOMRegionContext.XML_TAG_NAME == node.getType()){
				startTag= false;
				endTag = false;
				ITextRegionList regions = node.getRegions();
				for(int j=0; j<regions.size(); j++){
					ITextRegion region = regions.get(j);
					if (DOMRegionContext.XML_TAG_OPEN == region.getType() ){
						startTag = true;
					}
					
					if (DOMRegionContext.XML_END_TAG_OPEN == region.getType() ){
						endTag = true;
					}
					
					if (startTag && DOMRegionContext.XML_TAG_NAME == region.getType()){
						String foundTagName = node.getText(region);
						if (foundTagName != null && foundTagName.equalsIgnoreCase(tagName)){
							if (returnStartTag) return node;
						}
						
					}
					if (endTag && DOMRegionContext.XML_TAG_NAME == region.getType()){
						String foundTagName = node.getText(region);
						if (foundTagName != null && foundTagName.equalsIgnoreCase(tagName)){
							if (!returnStartTag) return node;
						}
						
					}
				}
				
			}
		}
			

		return null;
		
	}

	private String getDojoIncludes(boolean includeBootStrap, boolean includeDojoCSS, boolean includeThemeCSS, boolean includeDijitCSS) {
		
		// Get project
		HTMLCommandTarget target = getCommandTarget();
		if (target == null){
			return ""; //$NON-NLS-1$
		}
		String currentFileLoc = target.getActiveModel().getBaseLocation();
		IResource file = ResourcesPlugin.getWorkspace().getRoot().findMember(currentFileLoc);
		if (file == null){
			return ""; //$NON-NLS-1$
		}
		IProject proj = file.getProject();
		if (proj == null){
			return ""; //$NON-NLS-1$
		}

		try {
			Object dojoRoot = DojoSettings.getDojoRoot(proj);
			
			// Get values of the dojo root properties
			String pathToDojoBootStrap = new Path(DojoSettings.getDojoLoaderJS(proj)).toString();
			String pathToDojoCSS = new Path(DojoSettings.getDojoCSS(proj)).toString();
			String pathToThemeCSS = new Path(DojoSettings.getThemeCSS(proj)).toString();
			String pathToDijitCSS = new Path(DojoSettings.getDijitCSS(proj)).toString();
			
			// currentFilePath is the full path to the current opened HTML page
			IPath currentFilePath = file.getFullPath();
			
			String dojoRootString = null;
			if (dojoRoot instanceof IPath) {
				IResource dojoRootResource = ResourcesPlugin.getWorkspace().getRoot().findMember((IPath)dojoRoot);
				if (dojoRootResource == null || !dojoRootResource.exists()) {
					dojoRootString = dojoRoot.toString() ;
				}
				else {
					// Check to see if dojo root is contained within current project
					IProject dojoRootProject = dojoRootResource.getProject();
					if (dojoRootProject == null || dojoRootProject.equals(proj)) {
						dojoRootString = ((IPath)dojoRoot).toOSString();
						if (!dojoRootString.isEmpty()) {
							if (!dojoRootString.endsWith(Path.ROOT.toString())) {
								dojoRootString = dojoRootString.concat(Path.ROOT.toString());
							}				
							// Now make path relative to current file path
							dojoRootString = LinkUtils.makeRelative("file:///" + dojoRootString, currentFilePath, false); //$NON-NLS-1$
						}
					}
					else{
						IPath serverContextRoot = new Path(ComponentUtilities.getServerContextRoot(dojoRootProject));
						IPath webAppRelativeRoot = WebUtil.getWebAppRootRelativePath((IPath)dojoRoot);
						
						dojoRootString = serverContextRoot.append(webAppRelativeRoot).toString();
						if (!dojoRootString.endsWith(Path.ROOT.toString())) {
							dojoRootString = dojoRootString.concat(Path.ROOT.toString());
						}
						if (!dojoRootString.startsWith(Path.ROOT.toString())) {
							dojoRootString = Path.ROOT.toString().concat(dojoRootString);
						}
					}
				}
			}
			else if (dojoRoot instanceof URL) {
				dojoRootString = ((URL) dojoRoot).toString();
				if (!dojoRootString.endsWith(Path.ROOT.toString())) {
					dojoRootString = dojoRootString.concat(Path.ROOT.toString());
				}
			}
			else {
				Logger.log(4, "Incorrect DOJO properties settings in the project");
			}
				
			// Prefix the resource paths with the dojo root
			if (!pathToDojoBootStrap.isEmpty()) {
				pathToDojoBootStrap = concatStringPaths(dojoRootString, pathToDojoBootStrap, '/');
			}
			if (!pathToDojoCSS.isEmpty()) {
				pathToDojoCSS = concatStringPaths(dojoRootString, pathToDojoCSS, '/');
			}
			if (!pathToThemeCSS.isEmpty()) {
				pathToThemeCSS = concatStringPaths(dojoRootString, pathToThemeCSS, '/');
			}
			if (!pathToDijitCSS.isEmpty()) {
				pathToDijitCSS = concatStringPaths(dojoRootString, pathToDijitCSS, '/');
			}
						
			StringBuffer includeToInsert = new StringBuffer();
			
			// Create <script></script> element for dojo loader js
			if (includeBootStrap) {
				includeToInsert.append("<script type=\"text/javascript\" src=\"" + pathToDojoBootStrap + "\" djConfig=\"isDebug: false, parseOnLoad: true\"></script>"); //$NON-NLS-1$ //$NON-NLS-2$
			}
			// Skip CSS whose path is empty
			includeDojoCSS = includeDojoCSS && (pathToDojoCSS != null && !pathToDojoCSS.isEmpty());
			includeThemeCSS = includeThemeCSS && (pathToThemeCSS != null && !pathToThemeCSS.isEmpty());
			includeDijitCSS = includeDijitCSS && (pathToDijitCSS != null && !pathToDijitCSS.isEmpty());
			
			boolean includeStyleElement = includeDojoCSS || includeThemeCSS  || includeDijitCSS || !requiredCSSImports.isEmpty();
			// Add <link> elements if theme.css, dojo.css, dijit.css or required CSS imports are to be added
			if (includeStyleElement) {
				
				if (includeDojoCSS) {
					includeToInsert.append("<link rel=\"stylesheet\" href=\"" + pathToDojoCSS + "\" type=\"text/css\">"); //$NON-NLS-1$ //$NON-NLS-2$
				}
				if (includeThemeCSS) {
					includeToInsert.append("<link rel=\"stylesheet\" href=\"" + pathToThemeCSS + "\" type=\"text/css\">"); //$NON-NLS-1$ //$NON-NLS-2$
				}
				if (includeDijitCSS) {
					includeToInsert.append("<link rel=\"stylesheet\" href=\"" + pathToDijitCSS + "\" type=\"text/css\">"); //$NON-NLS-1$ //$NON-NLS-2$
				}

				for (String cssImport : requiredCSSImports) {
					includeToInsert.append("<link rel=\"stylesheet\" href=\"" + concatStringPaths(dojoRootString, cssImport.trim(), '/') + "\" type=\"text/css\">"); //$NON-NLS-1$
				}

			}
			return includeToInsert.toString();
		}
		catch (Exception e) {
			Logger.logException(e);
		}
		return ""; //$NON-NLS-1$
	}
	
	private boolean findCSS(IStructuredDocument doc, String cssImport){
		boolean startTag=false;
		boolean linkTag = false;
		boolean hrefAttrName = false;
		String themeCSS ="";
		IProject project = this.getTargetProject();
		if (project == null) return false;
		if (cssImport ==null || cssImport.isEmpty()) return false;
		themeCSS = new Path(cssImport).lastSegment();

		// Get start of HEAD Node
		IStructuredDocumentRegion startHeadRegion = findNodeRegion(doc, "HEAD", true); //$NON-NLS-1$
		IStructuredDocumentRegion endHeadRegion = findNodeRegion(doc, "HEAD", false); //$NON-NLS-1$
				
		//Find the nodes
		IStructuredDocumentRegion[] nodes = doc.getStructuredDocumentRegions(startHeadRegion.getEndOffset(), endHeadRegion.getStartOffset() - startHeadRegion.getEndOffset());
		for (int i=0; i<nodes.length; i++){
			IStructuredDocumentRegion node = nodes[i];
			if (DOMRegionContext.XML_TAG_NAME == node.getType() || DOMRegionContext.BLOCK_TEXT == node.getType()){
				startTag= false;
				linkTag = false;
				hrefAttrName = false;
				ITextRegionList regions = node.getRegions();
				for(int j=0; j<regions.size(); j++){
					ITextRegion region = regions.get(j);
					if (DOMRegionContext.XML_TAG_OPEN == region.getType()) {
						startTag = true;
					}
							
					if (startTag && DOMRegionContext.XML_TAG_NAME == region.getType()){
						String tagName = node.getText(region);
						linkTag = tagName != null && tagName.equalsIgnoreCase("LINK");
					}

					//Find href
					if (linkTag && DOMRegionContext.XML_TAG_ATTRIBUTE_NAME == region.getType()){
						String attrName = node.getText(region);
						hrefAttrName = attrName != null && attrName.equalsIgnoreCase("href");
					}
							
					//Now look for themeCSS within the href attr value. 
					//We use contains instead of equals because we are testing
					//for existence of the pathString within attrValue
					if (hrefAttrName && DOMRegionContext.XML_TAG_ATTRIBUTE_VALUE == region.getType()){
						String attrValue = node.getText(region);
						if (attrValue.contains(themeCSS)) {
							return true;
						}
					}
					if (DOMRegionContext.BLOCK_TEXT == region.getType()){
						String blockText = node.getText(region);
						if (blockText.contains(themeCSS) && blockText.contains("@import")){
							return true;
						}
					}
				}
			}
		}
		
		return false;
	}
	
	private IProject getTargetProject() {
		HTMLCommandTarget target = getCommandTarget();
		if (target == null){
			return null;
		}
		String currentFileLoc = target.getActiveModel().getBaseLocation();
		IResource file = ResourcesPlugin.getWorkspace().getRoot().findMember(currentFileLoc);
		if (file == null){
			return null;
		}
		
		return file.getProject();
	}
	
	
	/**
	 * Concatenates string representations of two paths together. If <code>first</code> ends with the separator
	 * and <code>second</code> starts with it, one trailing separator of <code>first</code> is dropped
	 * @param first First string representing a path
	 * @param second Second string representing a path 
	 * @param separator Character separator, ex. '/' for URL
	 * @return A concatenation of paths <code>first</code> and <code>second</code>
	 */
	private String concatStringPaths(String first, String second, char separator) {
		
		String separatorString = String.valueOf(separator);
		
		// Check to see if paths end and start with the separator character
		String concatenation = null;
		if (first.endsWith(separatorString) && second.startsWith(separatorString)) {
			concatenation = first.replaceAll(separator + "$", ""); //$NON-NLS-1$ //$NON-NLS-2$
		}
		else {
			concatenation = first;
		}
		return concatenation.concat(second);
	}
	
}
