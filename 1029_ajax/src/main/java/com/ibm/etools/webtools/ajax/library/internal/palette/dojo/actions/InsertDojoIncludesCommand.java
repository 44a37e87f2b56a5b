/*
 * Adds the project's configured Dojo resources to a page's HEAD: the loader script, the dojo,
 * theme and dijit stylesheets, and any extra CSS imports the caller asks for. Only the ones the
 * page lacks are added. doExecute calls the find methods, and each one uses findNodeRegion to
 * bound the HEAD and then looks for a LINK href, an @import block or a SCRIPT src. The missing
 * items are built into one string by getDojoIncludes and inserted with a single InsertEdit at the
 * offset getInsertOffset picks. The project and Dojo settings are read again on every call, and
 * requiredCSSImports is the only state kept between calls.
 */
package com.ibm.etools.webtools.ajax.library.internal.palette.dojo.actions;

import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.LinkNode;
import com.ibm.etools.references.management.ReferenceManager;
import com.ibm.etools.references.search.SearchEngine;
import com.ibm.etools.webedit.commands.SimpleEditRangeCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLCommandTarget;
import com.ibm.etools.webedit.core.preview.LinkUtils;
import com.ibm.etools.webtools.ajax.library.Logger;
import com.ibm.etools.webtools.dojo.core.DojoSettings;

import java.net.URL;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.filebuffers.ITextFileBuffer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.text.edits.InsertEdit;
import org.eclipse.text.edits.MalformedTreeException;
import org.eclipse.wst.sse.core.internal.FileBufferModelManager;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegion;
import org.eclipse.wst.sse.core.internal.provisional.text.ITextRegion;
import org.eclipse.wst.sse.core.internal.provisional.text.ITextRegionList;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Works on the active model's structured text rather than the DOM; the DOM is used only to make
 * sure a HEAD exists.
 */
public class InsertDojoIncludesCommand extends SimpleEditRangeCommand {
	
	private Set<String> requiredCSSImports;

	public InsertDojoIncludesCommand() {
		// With no imports requested, only the loader and the three configured stylesheets are
		// considered.
		this(null);
	}
	
	/**
	 * Creates the new command
	 * @param requiredCSSImports - names of the CSS that need to be included in this JSP. Scans the file to see that the 
	 * target file has any of these CSS files as the @import before inserting it
	 */
	public InsertDojoIncludesCommand(Set<String> requiredCSSImports) {
		super("");
		this.requiredCSSImports = requiredCSSImports;
		// A null argument becomes an empty set, so the loop and isEmpty checks in doExecute need
		// no null test. A caller's non-null set is stored as given, but doExecute later swaps in a
		// new set rather than editing it.
		if(this.requiredCSSImports == null) {
			this.requiredCSSImports = new HashSet<String>();
		}
	}

	/*
	 * Inserts bootstrap JavaScript file and the dojo, dijit, theme and required css files if they don't already exist.
	 */
	@Override
	protected void doExecute() {
		Document doc = getDocument();
		if (doc == null) return;

		// When the DOM has no HEAD, getHead creates one and inserts it into the DOM before any
		// text scan runs.
		Node head = getHead(doc);
		if (head == null) return;
		
		boolean includeBootStrap = true;
		boolean includeDojoCSS = true;
		boolean includeThemeCSS = true;
		boolean includeDijitCSS = true;
		
		IStructuredDocument sdoc = getCommandTarget().getActiveModel().getStructuredDocument();
		if (sdoc == null) return;
		
		//check to see if required resources - bootstrap (dojo.js), dojo.css, dijit.css and theme css are already present or not
		//if already present in the file then no need to include it.
		includeBootStrap = (findDojoBootStrap(sdoc) == null);
		// Each find method returns null both when the resource is absent and when the project or
		// setting can't be read, so either case marks the item for inclusion.
		includeDojoCSS = (findDojoCSS(sdoc) == null);
		includeThemeCSS = (findThemeCSS(sdoc) == null);
		includeDijitCSS = (findDijitCSS(sdoc) == null);

		HashSet<String> newIncludeList = new HashSet<String>();
		// Each requested import is kept only if findCSS can't find its file name in HEAD; for
		// example "x/y/Grid.css" is checked by searching for "Grid.css".
		for(String include:requiredCSSImports) {
			boolean isPresent = findCSS(sdoc, include);
			if(!isPresent) {
				newIncludeList.add(include);
			}
		}
		// Overwriting the field lets getDojoIncludes see only the missing imports; running this
		// command again starts from this narrowed set.
		this.requiredCSSImports = newIncludeList;
		
		// If the page already has everything, the document is not edited.
		if (!(includeBootStrap||includeDojoCSS||includeThemeCSS||includeDijitCSS ||
				(this.requiredCSSImports.isEmpty() == false))) 
			return;  //nothing to do here
		
		String sourceToInsert;
		int insertOffset;
		
		// Extra required imports alone do not set this flag. In that case the new markup goes
		// after the existing Dojo stylesheet rather than at the top of HEAD.
		boolean addCSSLinks = includeDijitCSS || includeDojoCSS || includeThemeCSS;
		
		// The offset is computed before any edit, so it refers to the unchanged text.
		insertOffset = getInsertOffset(sdoc, addCSSLinks);
		sourceToInsert = getDojoIncludes(includeBootStrap, includeDojoCSS, includeThemeCSS, includeDijitCSS);
		
		// One edit keeps the style block and the script together, with the style first, as
		// getDojoIncludes builds them.
		InsertEdit ie = new InsertEdit(insertOffset, sourceToInsert);
		try {
			// Either failure is only logged and execution ends normally without the insertion.
			ie.apply(sdoc);
		} catch (MalformedTreeException e) {
			Logger.logException(e);
		} catch (BadLocationException e) {
			Logger.logException(e);	
		}
	}
	
	/*
	 * returns the insert offset
	 * If css links have to be added then it returns the end offset of the start HEAD tag,
	 * otherwise the end offset of the last existing dojo css link
	 */
	private int getInsertOffset(IStructuredDocument doc, boolean addCSSLinks) {
		// When CSS is needed, the whole block goes right after the HEAD start tag so it becomes
		// HEAD's first content. Otherwise it goes after the latest existing Dojo stylesheet match.
		int offset = 0;
		//if dijit css, dojo css or theme css link has to be added then we insert the css link + the script before that, 
		//so return the offset at HEAD
		if(addCSSLinks) {
			IStructuredDocumentRegion headStartRegion = findNodeRegion(doc, "HEAD", true);
			offset = headStartRegion.getEndOffset(); 
		} else {
			//else find one of the css link, then we can just add the script after that CSS link
			offset = getCSSEndOffset(doc);
		}
		return offset;
	}
	
	/**
	 * Returns the largest end offset among the regions that follow the dijit, dojo and theme
	 * matches, or -1 when none match. For example, if the region after the dijit match ends at 310
	 * and the one after the dojo match ends at 250, the result is 310. getInsertOffset calls this
	 * only when doExecute found all three.
	 */
	private int getCSSEndOffset(IStructuredDocument sdoc) {
		// Starting at -1 lets any real offset, which is zero or more, replace it.
		int lastOffset = -1;
		IStructuredDocumentRegion currentRegion = null;
		currentRegion = findDijitCSS(sdoc);
		if(currentRegion!= null) {
			if(currentRegion.getNext().getEndOffset() > lastOffset) {
				lastOffset = currentRegion.getNext().getEndOffset();
			}
		}
		
		currentRegion = findDojoCSS(sdoc);
		if(currentRegion!= null) {
			if(currentRegion.getNext().getEndOffset() > lastOffset) {
				lastOffset = currentRegion.getNext().getEndOffset();
			}
		}
		
		currentRegion = findThemeCSS(sdoc);
		if(currentRegion!= null) {
			if(currentRegion.getNext().getEndOffset() > lastOffset) {
				lastOffset = currentRegion.getNext().getEndOffset();
			}
		}
		
		return lastOffset;		
	}
	
	private boolean findCSS(IStructuredDocument doc, String cssImport) {
		IProject project = getTargetProject();
		if(project == null) {
			return false;
		}

		if (cssImport == null || cssImport.isEmpty() == true) return false;
		
		IPath p = new Path(cssImport);
		// Only the last path segment is compared, so "a/b/x.css" is considered present for any
		// href containing "x.css", in any folder.
		String themeCSS = p.lastSegment();
		
		IStructuredDocumentRegion startHeadRegion = findNodeRegion(doc, "HEAD", true);
		IStructuredDocumentRegion endHeadRegion = findNodeRegion(doc, "HEAD", false);
		
		// The length runs from the end of the HEAD start tag to the start of the HEAD end tag, so
		// only regions inside HEAD are scanned.
		IStructuredDocumentRegion[] nodes = doc.getStructuredDocumentRegions(startHeadRegion.getEndOffset(), endHeadRegion.getStartOffset() - startHeadRegion.getEndOffset());
		
		for (int i=0;i < nodes.length; i++) {
			IStructuredDocumentRegion node = nodes[i];
			// Types are compared with ==, which matches only when getType returns the same
			// interned string object as the literal.
			if ("XML_TAG_NAME" == node.getType() || "BLOCK_TEXT" == node.getType()) {				
				// These flags are reset for each region. An attribute value is tested only after a
				// LINK start tag and only when the attribute name just before it was href.
				boolean startTag = false; 
				boolean linkTag = false;
				boolean hrefAttrName = false;
				ITextRegionList regions = node.getRegions();
				for (int j=0;j < regions.size();j++) {
					ITextRegion region = regions.get(j);
					if ("XML_TAG_OPEN" == region.getType()) {
						startTag = true;
					}
					if (startTag && "XML_TAG_NAME" == region.getType()) {
						String tagName = node.getText(region);
						linkTag = (tagName != null && tagName.equalsIgnoreCase("LINK"));
					}
					if (linkTag && "XML_TAG_ATTRIBUTE_NAME" == region.getType()) {
						String attrName = node.getText(region);
						hrefAttrName = (attrName != null && attrName.equalsIgnoreCase("href"));
					}
					if (hrefAttrName && "XML_TAG_ATTRIBUTE_VALUE" == region.getType()) {
						String attrValue = node.getText(region);
						if (attrValue.contains(themeCSS)) {
							return true;
						}
					}
					// Block text, such as the body of a style element, counts only if it holds
					// both the file name and an @import.
					if ( "BLOCK_TEXT" == region.getType()) {
						String blockText = node.getText(region);
						if (blockText.contains(themeCSS) && blockText.contains("@import")) {
							return true;
						}
					}
				}
			}
		}
		
		return false;
	}
	
	/**
	 * Returns the first HEAD element. If there is none, it creates one and inserts it as the first
	 * child of the first HTML element; if there is no HTML element, the new HEAD is returned
	 * without being attached to the document.
	 */
	protected Node getHead(Document doc) {
		NodeList heads = doc.getElementsByTagName("HEAD");
		
		Node head = null;
		if (heads != null && heads.getLength() != 0) {
			head = heads.item(0);
		} else {
			head = doc.createElement("HEAD");
			
			NodeList htmlList = doc.getElementsByTagName("HTML");
			if (htmlList != null && htmlList.getLength() > 0) {
				Node html = htmlList.item(0);
				Node firstChild = html.getFirstChild();
				html.insertBefore(head, firstChild);
			}
		}
		return head;
	}
	
	/**
	 * Returns the SCRIPT tag region that already loads the Dojo loader, or null. An exception
	 * while reading settings, an empty loader setting or a missing root all give null.
	 */
	protected IStructuredDocumentRegion findDojoBootStrap(IStructuredDocument doc) {
		IProject project = getTargetProject();
		if(project == null) {
			return null;
		}
		
		String bootstrapJS = null;
		Object dojoRoot = null;
		try {
			dojoRoot = DojoSettings.getDojoRoot(project);
			bootstrapJS = DojoSettings.getDojoLoaderJS(project);
		} catch (Exception e) {
			return null;
		}
		if(bootstrapJS == null || bootstrapJS.isEmpty()) {
			return null;
		}
		if(dojoRoot == null) {
			return null;
		}
		// makeRelative drops a leading separator, so joining with a root that ends in "/" gives a
		// single slash.
		IPath bootStrapPath = new Path(bootstrapJS).makeRelative();
		
		//dojo root is a URL
		if (dojoRoot instanceof URL) {
			URL dojoRootURL = (URL)dojoRoot;
			String dojoRootString = dojoRootURL.toString();
			//check to see if this string has a trailing /. if not then create this root string with a trailing /.
			if(!dojoRootString.endsWith("/")) {
				dojoRootString += "/";
			}
			
			dojoRootString = dojoRootString + bootStrapPath.toString();
			//now let us search the document for a script tag whose src attribute contains this dojo root string
			return findScriptTagWithSrcAttribute(doc, dojoRootString);
		} else {
			//this is when dojo root returns a IPath
			
			//find file buffer location for this document
			ITextFileBuffer buffer = FileBufferModelManager.getInstance().getBuffer(doc);
			// Without a file buffer, the document's location can't be used as the search scope, so
			// the loader counts as missing.
			if(buffer == null) return null;
			
			IPath dojoRootPath = (IPath)dojoRoot;
			
			//append bootstrap js file to the dojo root
			bootStrapPath = dojoRootPath.append(bootstrapJS);
			
			//get the location of document
			IPath bufferPath = buffer.getLocation();
			
			//create a workspace member for bootstrap path
			IFile bootStrapFile = ResourcesPlugin.getWorkspace().getRoot().getFile(bootStrapPath);
			
			//check the incoming links from this document to the bootstrap JS file; 
			//the first one found gives the link text to look for in a script tag
			LinkNode<IFile> dojoJSNode = ReferenceManager.getReferenceManager().getLinkNode(bootStrapFile);
			// The search is limited to this document's location, so only links from this page to
			// the loader file count.
			Collection<ILink> matchingLinks = dojoJSNode.getIncomingLinks(null, com.ibm.etools.references.management.SpecializedType.Depth.INFINITE, SearchEngine.createSearchScope(new IPath[]{bufferPath}));
			Iterator iterator = matchingLinks.iterator();
			// Only the first link's text is tried; if that text isn't inside a HEAD script src,
			// null is returned even when other links exist.
			if(iterator.hasNext()) {
				ILink link = (ILink)iterator.next();
				String linkText = link.getLinkText();
				return findScriptTagWithSrcAttribute(doc, linkText);
			}
			return null;
		}
	}
	
	//finds the first script tag whose src attribute contains the string contained in linkText param
	private IStructuredDocumentRegion findScriptTagWithSrcAttribute(IStructuredDocument doc, String linkText) {
		// Only tag regions are scanned, not block text. A match needs a SCRIPT start tag whose src
		// value contains linkText.
		IStructuredDocumentRegion startHeadRegion = findNodeRegion(doc, "HEAD", true);
		IStructuredDocumentRegion endHeadRegion = findNodeRegion(doc, "HEAD", false);
		
		IStructuredDocumentRegion[] nodes = doc.getStructuredDocumentRegions(startHeadRegion.getEndOffset(), endHeadRegion.getStartOffset() - startHeadRegion.getEndOffset());
		
		for (int i=0;i < nodes.length; i++) {
			IStructuredDocumentRegion node = nodes[i];
			if ("XML_TAG_NAME" == node.getType()) {
				
				boolean startTag = false; 
				boolean scriptTag = false;
				boolean srcAttrName = false;
				ITextRegionList regions = node.getRegions();
				for (int j=0;j < regions.size();j++) {
					ITextRegion region = regions.get(j);
					if ("XML_TAG_OPEN" == region.getType()) {
						startTag = true;
					}
					if (startTag && "XML_TAG_NAME" == region.getType()) {
						String tagName = node.getText(region);
						scriptTag = (tagName != null && tagName.equalsIgnoreCase("SCRIPT"));
					}
					if (scriptTag && "XML_TAG_ATTRIBUTE_NAME" == region.getType()) {
						String attrName = node.getText(region);
						srcAttrName = (attrName != null && attrName.equalsIgnoreCase("src"));
					}
					if (srcAttrName && "XML_TAG_ATTRIBUTE_VALUE" == region.getType()) {
						String attrValue = node.getText(region);
						if(attrValue.contains(linkText)) {
							return node;
						}
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * Same scan as findCSS, but it returns the matching region so getCSSEndOffset can use its
	 * position. It returns null when the setting is missing or can't be read.
	 */
	protected IStructuredDocumentRegion findDojoCSS(IStructuredDocument doc) {
		IProject project = getTargetProject();
		if(project == null) {
			return null;
		}
		
		String dojoCSS = null;
		try {
			dojoCSS = DojoSettings.getDojoCSS(project);
		} catch (Exception e) {
			return null;
		}
		if(dojoCSS == null || dojoCSS.isEmpty()) {
			return null;
		}
		
		//need to extract just the last segment.
		IPath p = new Path(dojoCSS);
		// Only the file name is matched, so an href holding the same name from any folder is
		// treated as the dojo stylesheet.
		dojoCSS = p.lastSegment();
		
		IStructuredDocumentRegion startHeadRegion = findNodeRegion(doc, "HEAD", true);
		IStructuredDocumentRegion endHeadRegion = findNodeRegion(doc, "HEAD", false);
		
		IStructuredDocumentRegion[] nodes = doc.getStructuredDocumentRegions(startHeadRegion.getEndOffset(), endHeadRegion.getStartOffset() - startHeadRegion.getEndOffset());
		
		for (int i=0;i < nodes.length; i++) {
			IStructuredDocumentRegion node = nodes[i];
			if ("XML_TAG_NAME" == node.getType() || "BLOCK_TEXT" == node.getType()) {
				
				boolean startTag = false; 
				boolean linkTag = false;
				boolean hrefAttrName = false;
				ITextRegionList regions = node.getRegions();
				for (int j=0;j < regions.size();j++) {
					ITextRegion region = regions.get(j);
					if ("XML_TAG_OPEN" == region.getType()) {
						startTag = true;
					}
					if (startTag && "XML_TAG_NAME" == region.getType()) {
						String tagName = node.getText(region);
						linkTag = (tagName != null && tagName.equalsIgnoreCase("LINK"));
					}
					if (linkTag && "XML_TAG_ATTRIBUTE_NAME" == region.getType()) {
						String attrName = node.getText(region);
						hrefAttrName = (attrName != null && attrName.equalsIgnoreCase("href"));
					}
					if (hrefAttrName && "XML_TAG_ATTRIBUTE_VALUE" == region.getType()) {
						String attrValue = node.getText(region);
						if (attrValue.contains(dojoCSS)) {
							return node;
						}
					}
					if ( "BLOCK_TEXT" == region.getType()) {
						String blockText = node.getText(region);
						if (blockText.contains(dojoCSS) && blockText.contains("@import")) {
							return node;
						}
					}
				}
			}
		}
		
		return null;
	}
	
	/**
	 * Same lookup as findDojoCSS, using the project's theme stylesheet setting.
	 */
	protected IStructuredDocumentRegion findThemeCSS(IStructuredDocument doc) {
		IProject project = getTargetProject();
		if(project == null) {
			return null;
		}
		
		String themeCSS = null;
		try {
			themeCSS = DojoSettings.getThemeCSS(project);
		} catch (Exception e) {
			return null;
		}
		if(themeCSS == null || themeCSS.isEmpty()) {
			return null;
		}
		
		//need to extract just the last segment.
		IPath p = new Path(themeCSS);
		themeCSS = p.lastSegment();
		
		IStructuredDocumentRegion startHeadRegion = findNodeRegion(doc, "HEAD", true);
		IStructuredDocumentRegion endHeadRegion = findNodeRegion(doc, "HEAD", false);
		
		IStructuredDocumentRegion[] nodes = doc.getStructuredDocumentRegions(startHeadRegion.getEndOffset(), endHeadRegion.getStartOffset() - startHeadRegion.getEndOffset());
		
		for (int i=0;i < nodes.length; i++) {
			IStructuredDocumentRegion node = nodes[i];
			if ("XML_TAG_NAME" == node.getType() || "BLOCK_TEXT" == node.getType()) {
				
				boolean startTag = false; 
				boolean linkTag = false;
				boolean hrefAttrName = false;
				ITextRegionList regions = node.getRegions();
				for (int j=0;j < regions.size();j++) {
					ITextRegion region = regions.get(j);
					if ("XML_TAG_OPEN" == region.getType()) {
						startTag = true;
					}
					if (startTag && "XML_TAG_NAME" == region.getType()) {
						String tagName = node.getText(region);
						linkTag = (tagName != null && tagName.equalsIgnoreCase("LINK"));
					}
					if (linkTag && "XML_TAG_ATTRIBUTE_NAME" == region.getType()) {
						String attrName = node.getText(region);
						hrefAttrName = (attrName != null && attrName.equalsIgnoreCase("href"));
					}
					if (hrefAttrName && "XML_TAG_ATTRIBUTE_VALUE" == region.getType()) {
						String attrValue = node.getText(region);
						if (attrValue.contains(themeCSS)) {
							return node;
						}
					}
					if ( "BLOCK_TEXT" == region.getType()) {
						String blockText = node.getText(region);
						if (blockText.contains(themeCSS) && blockText.contains("@import")) {
							return node;
						}
					}
				}
			}
		}
		
		return null;
	}

	/**
	 * Same lookup as findDojoCSS, using the project's dijit stylesheet setting.
	 */
	protected IStructuredDocumentRegion findDijitCSS(IStructuredDocument doc) {
		IProject project = getTargetProject();
		if(project == null) {
			return null;
		}
		
		String dijitCSS = null;
		try {
			dijitCSS = DojoSettings.getDijitCSS(project);
		} catch (Exception e) {
			return null;
		}
		if(dijitCSS == null || dijitCSS.isEmpty()) {
			return null;
		}
		
		//need to extract just the last segment.
		IPath p = new Path(dijitCSS);
		dijitCSS = p.lastSegment();
		
		IStructuredDocumentRegion startHeadRegion = findNodeRegion(doc, "HEAD", true);
		IStructuredDocumentRegion endHeadRegion = findNodeRegion(doc, "HEAD", false);
		
		IStructuredDocumentRegion[] nodes = doc.getStructuredDocumentRegions(startHeadRegion.getEndOffset(), endHeadRegion.getStartOffset() - startHeadRegion.getEndOffset());
		
		for (int i=0;i < nodes.length; i++) {
			IStructuredDocumentRegion node = nodes[i];
			if ("XML_TAG_NAME" == node.getType() || "BLOCK_TEXT" == node.getType()) {
				boolean startTag = false; 
				boolean linkTag = false;
				boolean hrefAttrName = false;
				ITextRegionList regions = node.getRegions();
				for (int j=0;j < regions.size();j++) {
					ITextRegion region = regions.get(j);
					if ("XML_TAG_OPEN" == region.getType()) {
						startTag = true;
					}
					if (startTag && "XML_TAG_NAME" == region.getType()) {
						String tagName = node.getText(region);
						linkTag = (tagName != null && tagName.equalsIgnoreCase("LINK"));
					}
					if (linkTag && "XML_TAG_ATTRIBUTE_NAME" == region.getType()) {
						String attrName = node.getText(region);
						hrefAttrName = (attrName != null && attrName.equalsIgnoreCase("href"));
					}
					if (hrefAttrName && "XML_TAG_ATTRIBUTE_VALUE" == region.getType()) {
						String attrValue = node.getText(region);
						if (attrValue.contains(dijitCSS)) {
							return node;
						}
					}
					if ( "BLOCK_TEXT" == region.getType()) {
						String blockText = node.getText(region);
						if (blockText.contains(dijitCSS) && blockText.contains("@import")) {
							return node;
						}
					}
				}
			}
		}
		
		return null;
	}

	/**
	 * Scans the whole document and returns the first tag region whose name matches tagName,
	 * ignoring case. A start tag needs a tag-open region before the name; an end tag needs an
	 * end-tag-open region. It returns null when nothing matches.
	 */
	protected IStructuredDocumentRegion findNodeRegion(IStructuredDocument doc, String tagName, boolean returnStartTag) {
		IStructuredDocumentRegion[] nodes = doc.getStructuredDocumentRegions();
		for (int i=0;i < nodes.length; i++) {
			IStructuredDocumentRegion node = nodes[i];
			if ("XML_TAG_NAME" == node.getType()) {
				
				boolean startTag = false; 
				boolean endTag = false;
				ITextRegionList regions = node.getRegions();
				for (int j=0;j < regions.size();j++) {
					ITextRegion region = regions.get(j);
					if ("XML_TAG_OPEN" == region.getType()) {
						startTag = true;
					}
					if ("XML_END_TAG_OPEN" == region.getType()) {
						endTag = true;
					}
					if (startTag && "XML_TAG_NAME" == region.getType()) {
						String foundTagName = node.getText(region);
						if (foundTagName != null && foundTagName.equalsIgnoreCase(tagName) && returnStartTag) {
							return node;
						}
					}
					if (endTag && "XML_TAG_NAME" == region.getType()) {
						String foundTagName = node.getText(region);
						if (foundTagName != null && foundTagName.equalsIgnoreCase(tagName) && !returnStartTag) {
							return node;
						}
					}
				}
			}
		}
		return null;
	}
	
	/*
	 * include parameter refers to what we want to include. 
	 * @param includeBootStrap - whether to include bootstrap or not
	 * @param includeDojoCSS - whether to include dojo CSS or not
	 * @param includeThemeCSS - whether to include theme CSS or not
	 * @param includeDijitCSS - whether to include dijit CSS or not
	 * @return the markup to insert, or an empty string if it cannot be built
	 */
	protected String getDojoIncludes(boolean includeBootStrap, boolean includeDojoCSS, boolean includeThemeCSS, boolean includeDijitCSS) {
		// Any exception while reading settings or building paths returns the empty string, and
		// inserting that leaves the page unchanged.
		HTMLCommandTarget target = getCommandTarget();
		if (target == null) {
			return "";
		}
		
		String currentFileLoc = target.getActiveModel().getBaseLocation();
		IResource file = ResourcesPlugin.getWorkspace().getRoot().findMember(currentFileLoc);
		if (file == null) {
			return "";
		}
		
		IProject proj = file.getProject();
		if (proj == null) {
			return "";
		}
		
		//get the root URL for the dojo, dijit libs
		try {
			Object dojoRoot = DojoSettings.getDojoRoot(proj);
			// Each setting goes through Path and toString, so an empty setting stays empty and is
			// skipped by the isEmpty checks below.
			String pathToDojoBootStrap = new Path(DojoSettings.getDojoLoaderJS(proj)).toString();
			String pathToDojoCSS = new Path(DojoSettings.getDojoCSS(proj)).toString();			
			String pathToThemeCSS = new Path(DojoSettings.getThemeCSS(proj)).toString();
			String pathToDijitCSS = new Path(DojoSettings.getDijitCSS(proj)).toString();
			
			//this is the path for the current file
			IPath currentFilePath = file.getFullPath();
			
			String dojoRootString = null;
			// A workspace-path root gets a trailing "/" and is then turned into a link relative to
			// the current file by LinkUtils. An empty root stays empty, so the resource paths are
			// used unchanged.
			if (dojoRoot instanceof IPath) {
				dojoRootString = ((IPath)dojoRoot).toOSString();
				if(dojoRootString.isEmpty() == false) {
					if(!dojoRootString.endsWith(Path.ROOT.toString())) {
						dojoRootString = dojoRootString.concat(Path.ROOT.toString());
					}
					
					//now make this path relative
					dojoRootString = LinkUtils.makeRelative("file:///" + dojoRootString, currentFilePath, false);
				}
			} else if (dojoRoot instanceof URL){
				// A URL root is used as an absolute prefix, with a "/" added when it lacks one.
				dojoRootString = ((URL)dojoRoot).toString();
				if(dojoRootString.endsWith(Path.ROOT.toString()) == false) {
					dojoRootString = dojoRootString.concat(Path.ROOT.toString());
				}
			} else {
				//this should not have happened.
				Logger.log(4, "Incorrect DOJO properties settings in the project");
			}
	
			if(!pathToDojoBootStrap.isEmpty()) {
				pathToDojoBootStrap = concatStringPaths(dojoRootString, pathToDojoBootStrap, '/');
			}
			if(!pathToDojoCSS.isEmpty()) {
				pathToDojoCSS = concatStringPaths(dojoRootString, pathToDojoCSS, '/');
			}
			if(!pathToThemeCSS.isEmpty()) {
				pathToThemeCSS = concatStringPaths(dojoRootString, pathToThemeCSS, '/');
			}
			if(!pathToDijitCSS.isEmpty()) {
				pathToDijitCSS = concatStringPaths(dojoRootString, pathToDijitCSS, '/');
			}			
			
			StringBuffer includeToInsert = new StringBuffer();
			
			/* Code to check for dojoCSS, themeCSS, dijitCSS must use null check before checking for empty.
			 */
			
			includeDojoCSS = includeDojoCSS && pathToDojoCSS != null && !pathToDojoCSS.isEmpty();
			includeThemeCSS = includeThemeCSS && pathToThemeCSS != null && !pathToThemeCSS.isEmpty();
			includeDijitCSS = includeDijitCSS && pathToDijitCSS != null && !pathToDijitCSS.isEmpty();
			
			// The style element is opened when any of the three stylesheets or any required import
			// remains. All @import lines are joined with no separator after the first newline, in
			// the order dojo, theme, dijit, then the required imports in set iteration order.
			boolean includeStyleElement = includeDojoCSS || includeThemeCSS || includeDijitCSS || (requiredCSSImports.isEmpty() == false);
			if(includeStyleElement) {
				includeToInsert.append("<style type=\"text/css\">\n");
				if(includeDojoCSS) {
					includeToInsert.append("@import \"" + pathToDojoCSS + "\";");
				}
				if(includeThemeCSS) {
					includeToInsert.append("@import \"" + pathToThemeCSS + "\";");					
				}
				if(includeDijitCSS) {
					includeToInsert.append("@import \"" + pathToDijitCSS + "\";");										
				}
				
				//insert the dojo required CSS
				for(String cssImport:requiredCSSImports) {
					// Required imports are trimmed and joined to the same root prefix as the
					// configured stylesheets.
					includeToInsert.append("@import \"" + concatStringPaths(dojoRootString, cssImport.trim(), '/') + "\";");										
				}
				
				includeToInsert.append("</style>");
			}
			
			if(includeBootStrap) {
				// The script comes after the style block and always carries the same djConfig
				// attribute text.
				includeToInsert.append("<script type=\"text/javascript\" src=\"" + pathToDojoBootStrap + "\" djConfig=\"isDebug: false, parseOnLoad: true\"></script>");
			}
			
			return includeToInsert.toString();
		} catch (Exception e) {
			return "";
		}
	}

	/*
	 * Returns the project for the current file that the widget insertion is targeted towards
	 */
	protected IProject getTargetProject() {
		// The project is found from the active model's base location in the workspace. It returns
		// null when there is no command target or no workspace member at that location. Each find
		// method calls this again.
		HTMLCommandTarget target = getCommandTarget();
		if (target == null) {
			return null;
		}
		String currentFileLoc = target.getActiveModel().getBaseLocation();
		IResource file = ResourcesPlugin.getWorkspace().getRoot().findMember(currentFileLoc);
		if (file == null) {
			return null;
		}
		return file.getProject();
	}

	/**
	 * Joins two path strings. When both sides have the separator at the join, one is dropped:
	 * "../lib/" and "/a.css" give "../lib/a.css". When neither side has it, none is added:
	 * "../lib" and "a.css" give "../liba.css".
	 */
	private String concatStringPaths(String first, String second, char separator) {
		String separatorString = String.valueOf(separator);
		String concatenation = null;
		if (first.endsWith(separatorString) && second.startsWith(separatorString)) {
			// Adding a char to "$" builds the regex "/$", which removes only the single trailing
			// separator.
			concatenation = first.replaceAll(separator + "$", ""); //$NON-NLS-1$
		}
		else {
			concatenation = first;
		}
		concatenation = concatenation.concat(second);
		return concatenation;
	}
}
