/*
 * Builds a site navigation file from an existing web site, starting at one base page and following
 * its A and AREA links level by level. Each reached page that is not already a JSP is copied into
 * a new JSP with a page directive prepended, and the old-to-new path is recorded as a mapping.
 * Each linked page is added as a page element nested under the page that links to it, and JSP
 * titles are copied into the site tree. After the site file is saved, every collected JSP has its
 * links rewritten through the recorded mappings.
 */
package com.ibm.etools.siteedit.site.util;

import com.ibm.etools.linkscollection.collection.ILinksProcessor;
import com.ibm.etools.linkscollection.linksmodel.Link;
import com.ibm.etools.linkscollection.linksmodel.LinksModel;
import com.ibm.etools.linksmanagement.LinksBuilderPlugin;
import com.ibm.etools.linksmanagement.URI;
import com.ibm.etools.linksmanagement.collection.ILinkCollector;
import com.ibm.etools.linksmanagement.management.RelationDataManager;
import com.ibm.etools.linksmanagement.util.FileURL;
import com.ibm.etools.siteedit.site.commands.GetDocTitleCommand;
import com.ibm.etools.siteedit.site.editor.ISiteDesignerConstants;
import com.ibm.etools.webedit.core.WebEditCorePlugin;
import com.ibm.etools.webedit.core.WebProject;
import com.ibm.itp.wt.nature.IBaseWebNature;
import com.ibm.iwt.webproject.RelationData;
import com.ibm.sed.flatmodel.FlatModel;
import com.ibm.sed.model.EncodingMemento;
import com.ibm.sed.model.StructuredModel;
import com.ibm.sed.model.xml.XMLModel;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Utility class that is  invoked when an import site file operation is performed on the site manager
 */ 
public class ImportSite {
	private IProject project;
	private IFile siteIFile;
	private XMLModel siteModel;
	private UrlUtil urlUtil;
	private FileUtil futil;
	private static int nestLevel = 0;
	private SiteModelUtil smu;
	private WebProject webProject;
	private IPath docroot;
	/**
	 * Holds docroot-relative URL strings, used by addChildren to skip pages already seen, and also
	 * the PageItem objects added by addPage.
	 */
	private ArrayList allURLs;
	/**
	 * Old-to-new path pairs from getJspFile and renameToJsp, searched in order by findNewPath.
	 */
	private ArrayList mappingItemArray;
	/**
	 * JSP files whose links linkFixup rewrites once the site model has been saved.
	 */
	private ArrayList allIFiles;

	public ImportSite(IProject prj, IFile file) {
		super();
		this.project = prj;
		this.siteIFile = file;
		this.urlUtil = new UrlUtil(project);
		this.futil = new FileUtil(project);
		this.smu = new SiteModelUtil(project);
		this.webProject = new WebProject(project);
		this.docroot = webProject.getDocumentRoot();
		allURLs = new ArrayList(0);
		mappingItemArray = new ArrayList(0);
		allIFiles = new ArrayList(0);
	}
	
	/**
	 * This method creates the site navigator model file
	 */
	public boolean DoCreate(IFile baseFile, IPath layoutIPath, IPath styleIPath, IProgressMonitor monitor) {
		monitor.beginTask(MessageUtil.getString("import.site.title"),100);

		SiteModelUtil util = new SiteModelUtil(project);
		// The model is kept for edit until it is saved and released after the tree is built; when
		// it is null, nothing is built and the method still returns true.
		siteModel = (XMLModel)util.getNewModelForEdit(siteIFile);

		// clear the flatModel, then insert the site page directive and the root <site> tag
		if (siteModel != null) {
			FlatModel flatModel = ((StructuredModel)siteModel).getFlatModel();
			if (flatModel != null) {
				String dstring = ISiteDesignerConstants.NEW_SITE1;
				dstring += MessageUtil.getString("NewSite.comment");
				dstring += ISiteDesignerConstants.NEW_SITE2;
				// Replaces the whole text of the site file with the template and the localized
				// comment, so the SITE element found next comes from that template.
				flatModel.setText(siteModel, dstring);
			}
			Node iroot = findTopSiteNode(siteModel.getDocument());
			if (iroot != null) {
				// Assign the layout and style attributes
				String stylePath = "/"; //$NON-NLS-1$
				stylePath += "site-comp/"; //$NON-NLS-1$
		    	// Only the last segment of each chosen path is kept; a style path ending in x.css
		    	// becomes "/site-comp/style/x.css".
		    	String styleURL = stylePath+"style"+"/"+styleIPath.lastSegment(); //$NON-NLS-1$ //$NON-NLS-2$
				String layoutPath = "/"; //$NON-NLS-1$
				layoutPath += "site-comp/"; //$NON-NLS-1$
		    	String layoutURL = layoutPath+"layout"+"/"+layoutIPath.lastSegment(); //$NON-NLS-1$ //$NON-NLS-2$
				((Element)iroot).setAttribute("layout", layoutURL); //$NON-NLS-1$
				((Element)iroot).setAttribute("style", styleURL); //$NON-NLS-1$
				// Create the <title> tag with the Project name
				String projectName = project.getName();
				if (projectName != null && projectName.length() > 0) {
					Document document = iroot.getOwnerDocument();
			        Node titleElement = document.createElement("title"); //$NON-NLS-1$
			        titleElement.appendChild(document.createTextNode(projectName));
					iroot.appendChild(titleElement);
				}
				// Create a <page> tag for the baseFile
				String url = getDocrootRelativeUrl(baseFile);
				// Records the base page's URL so that a link back to it from a child page is not
				// added as another page.
				allURLs.add(url);
				FileInfo fileinfo = convertHTMLtoJSP(baseFile, monitor);
				// The page is added under its converted JSP name, and iroot then points at the new
				// page element so that children nest beneath it.
				iroot = addPage(iroot, getDocrootRelativeUrl(fileinfo.getIFile()));
				monitor.worked(10);

				// Add the link children now
				if (fileinfo != null) {
					// The tree is built one level at a time: childItems holds the current level,
					// and allNextItems gathers the links found on it, which become the next level.
					ArrayList allNextItems = new ArrayList(0);
					List next = addChildren(fileinfo, iroot);
					ArrayList childItems = new ArrayList(next);
					while (childItems.size() > 0) {
						// Clears the previous level's results before the current level is scanned.
						allNextItems.removeAll(allNextItems);
						for (int t=0; t < childItems.size(); t++) {
							Object temp = childItems.get(t);
							if (temp != null && temp instanceof ChildItem) {
								ChildItem titem = (ChildItem)temp;
								IFile tFile = titem.getFile();
								// tFile is the file the link points to, so it is converted here
								// and its new JSP is then scanned for further links.
								fileinfo = convertHTMLtoJSP(tFile, monitor);
								Node tNode = titem.getNode();
								if (fileinfo != null && tNode != null) {
									monitor.setTaskName(MessageUtil.getString("import.site.analyzing")+" "+tFile.getName());
									allNextItems.addAll(addChildren(fileinfo, tNode));
								}
							}

						}
						// The loop ends when a level yields no new links; addChildren skips URLs
						// already in allURLs, so pages that link to each other do not repeat.
						childItems.removeAll(childItems);
						if (allNextItems.size() > 0) {
							childItems.addAll(allNextItems);
						}
					}
					monitor.worked(50);
				}

			}
			// Format and save the site model
			SiteModelUtil.formatDocument(siteModel.getDocument());
			// The site file is saved before the links are rewritten.
			util.saveModel(siteIFile, siteModel);
			((StructuredModel)siteModel).releaseFromEdit();

			// now iterate thru the allIfiles and fix up the links
			for (int r=0; r < allIFiles.size(); r++) {
				IFile rfile = (IFile)allIFiles.get(r);
				monitor.setTaskName(MessageUtil.getString("import.site.importing")+" "+rfile.getName());
				linkFixup(rfile);
			}
			monitor.setTaskName("");
			monitor.worked(40);
		}

		monitor.worked(100);
		return true;
	}

	/**
	 * Pairs a page URL with the value of nestLevel at the time the page is added.
	 */
	private class PageItem {
		String url;
		int level;
		public PageItem(String u, int l){
			url=u;
			level=l;
		}
		public String getUrl() { return url; }
		public int getLevel() { return level; }
	}

	/**
	 * Both ends are resolved against docroot; for example, "a.html" to "a.jsp" gives full paths
	 * that end in "/a.html" and "/a.jsp".
	 */
	private class MappingItem {
		IPath fromPath;
		IPath toPath;
		String from;
		String to;
		public MappingItem(String f, String t) {
			fromPath = docroot.append(f);
			toPath = docroot.append(t);
			// The strings drop the device, while the IPath fields keep it; findNewPath compares
			// and builds from the IPath forms.
			from = fromPath.setDevice("").toString(); //$NON-NLS-1$
			to = toPath.setDevice("").toString(); //$NON-NLS-1$
		}
		public String getFrom() { return from; }
		public String getTo() { return to; }
		public IPath getFromPath() { return fromPath; }
		public IPath getToPath() { return toPath; }
	}

	/**
	 * Appends a page element with the given src under root and returns it, so that the caller can
	 * nest that page's own children under it.
	 */
	public Node addPage(Node root, String url) {
		PageItem newPageItem = new PageItem(url, nestLevel);
		allURLs.add(newPageItem);
		Document document = root.getOwnerDocument();
        Element pageElement = document.createElement("page"); //$NON-NLS-1$
        pageElement.setAttribute("src", url); //$NON-NLS-1$
        root.appendChild(pageElement);
        return pageElement;
	}

	/**
	 * The extension is taken from the first dot, so "index.JSP" matches but "a.min.jsp" yields
	 * "min.jsp" and does not match.
	 */
	private boolean isJspFile(IPath path) {
		String fileName = path.lastSegment();
		int extIndex = fileName.indexOf('.');
		String fe = ""; //$NON-NLS-1$
		if (extIndex >= 0) fe = fileName.substring(extIndex+1);
		if (fe.equalsIgnoreCase("jsp")	) return true; //$NON-NLS-1$
		return false;
	}

	/**
	 * One pending page: the page element where its children go, and the linked file to convert and
	 * scan.
	 */
	private class ChildItem {
		private Node node;
		private IFile file;
		ChildItem(Node n, IFile f) {
			node = n;
			file = f;
		}
		public Node getNode() { return node; }
		public IFile getFile() { return file; }
	}

	/**
	 * Prepares one JSP and collects the pages it links to. It inserts the page, taglib, layout and
	 * style directives, copies its title under node, adds a page element for each link not yet
	 * seen, and returns those as ChildItems for the next level.
	 */
	private List addChildren(FileInfo fileinfo, Node node) {
		ArrayList childItems = new ArrayList(0);
		if (project == null || fileinfo == null || fileinfo.getIFile() == null) return childItems;
		IFile jspFile = fileinfo.getIFile();

		// add page directive for the jsp file
		XMLModel jspModel = smu.getModelForEdit(jspFile, false);
		// If no editable model is available, the page gets no title and no children.
		if (jspModel == null) return childItems;
		SiteMigrationUtil.insertPageDirective(jspModel, fileinfo.getEncoding());
		SiteMigrationUtil.insertTaglibDirective(jspModel);
		SiteMigrationUtil.insertLayoutTag(jspModel);
		SiteMigrationUtil.insertStyleTag(jspModel, project);
		GetDocTitleCommand gcommand = new GetDocTitleCommand();
		gcommand.setProject(project);
		// Set the title if we can find one
		String titleString = gcommand.getTitleString(jspModel);
		if (titleString != null && titleString.length() > 0) {
			Document document = node.getOwnerDocument();
	        Node titleElement = document.createElement("title"); //$NON-NLS-1$
	        titleElement.appendChild(document.createTextNode(titleString));
			node.appendChild(titleElement);
		}

		// The model is formatted and saved only when this is the sole edit reference, so a copy
		// that is open elsewhere is not written over; the release always happens.
		if (((StructuredModel)jspModel).getModelManager().getReferenceCountForEdit(((StructuredModel)jspModel).getId()) == 1) {
			SiteModelUtil.formatDocument(jspModel.getDocument());
			smu.saveModel(jspFile, jspModel);
		}
		((StructuredModel)jspModel).releaseFromEdit();


		// Now we are going to get the out links
		List l = getOutLinks(jspFile);
		for (int i=0; i < l.size(); i++) {
			IResource link = (IResource)l.get(i);
			if (link == null) continue;
			IFile ifile = null;
			if (link instanceof IFile) {
				ifile = (IFile)link;
				IPath ifilePath = ifile.getLocation();
				// Same docroot-relative computation as getDocrootRelativeUrl, applied to the link
				// target's location.
				String url = ifilePath.removeFirstSegments(ifilePath.matchingFirstSegments(docroot)).setDevice("").toString(); //$NON-NLS-1$
				if (url.length() > 0 && url.charAt(0) == '/')
					url = url.substring(1);
				// Matches only the URL strings in allURLs, not the PageItem entries.
				if (allURLs.indexOf(url) >= 0) continue;
				allURLs.add(url);
				String fromURL = url;
				IFile fromFile = ifile;
				// A non-JSP target gets the renamed JSP URL as its src; renameToJsp also records
				// the mapping that linkFixup uses.
				if (!isJspFile(ifilePath)) {
					fromURL = renameToJsp(url);
					String filename = fromURL;
					int c = filename.lastIndexOf('/');
					if (c >= 0) filename = filename.substring(c+1);
					IPath tPath = ifilePath.removeLastSegments(1);
					tPath = tPath.append(filename);
					// Resolves the JSP name in the same folder as the original file, and is used
					// only to decide whether a ChildItem is queued.
					fromFile = smu.getIFileFromFullPath(tPath);
				}
				Node newPage = addPage(node, fromURL);
 				// The ChildItem holds the original file, which convertHTMLtoJSP turns into the JSP
 				// in the next level.
 				if (newPage != null && fromFile != null && fromFile instanceof IFile)
					childItems.add(new ChildItem(newPage, ifile));
			}
		}
		return childItems;
	}

	/**
	 * A JSP is recorded for fixup and returned with a null encoding. Any other file is read, and a
	 * JSP is written with a page directive carrying the file's IANA encoding, followed by the
	 * original text unchanged.
	 */
	private FileInfo convertHTMLtoJSP(IFile file, IProgressMonitor monitor) {
		if (isJspFile(file.getLocation())) {
			allIFiles.add(file);
			return new FileInfo(file, null);
		}

		monitor.setTaskName(MessageUtil.getString("import.site.converting")+" "+file.getName());
		StructuredModel model = smu.getModelForRead(file, false);
		FlatModel flatModel = model.getFlatModel();
		EncodingMemento memento = flatModel.getEncodingMemento();
		String content = "<%@ page language=\"java\" "; //$NON-NLS-1$
		content += "pageEncoding=\""+memento.getIanaEncodingName()+"\""; //$NON-NLS-1$ //$NON-NLS-2$
		content += "%>"; //$NON-NLS-1$
		content += ISiteDesignerConstants.LINESEPARATOR;
		content += flatModel.getText();
		model.releaseFromRead();

		// String.getBytes() with no argument encodes in the platform default charset.
		InputStream stream = new ByteArrayInputStream(content.getBytes());
		IFile newFile = getJspFile(getDocrootRelativeUrl(file));
		
		// Returns null when no target file could be obtained; CoreException and IOException below
		// are caught and not reported.
		if (newFile == null) return null;
		try {
			// An existing file is overwritten, and a missing one is created.
			if (newFile.exists() == true) {
				newFile.setContents(stream, true, false, null);
			}
			else {
				newFile.create(stream, true, null);
			}
		}
		catch(CoreException e) {
		}
		try {
			stream.close();
		}
		catch(IOException e) {
		}
		// The memento is returned so that addChildren can write the same encoding into the page
		// directive.
		return new FileInfo(newFile, memento);
	}

	/**
	 * Method takes a url and finds a suitable name for the matching jsp
	 */
	protected IFile getJspFile(String url) {
		String newURL = ""; //$NON-NLS-1$
		String fromURL = url;
		
		// The url must contain a dot, since substring(0, -1) throws. For "docs/a.html" the
		// candidate is "docs/a.jsp", and if that exists, "docs/a-0.jsp", "docs/a-1.jsp" and so on
		// until a free name is found.
		url = url.substring(0, url.lastIndexOf("."));
		newURL = url+".jsp";
		FileUtil futil = new FileUtil(project);
		IFile newFile = futil.getIFile(newURL);

		if (newFile.exists() == true) {
			int i= 0;
			while (newFile.exists() == true) {
				newURL = url+"-"+i+".jsp";
				newFile = futil.getIFile(newURL);
				i++;
			}
		}

		// Records the mapping every time, so the same source can appear more than once;
		// findNewPath uses the first match.
		MappingItem mItem = new MappingItem(fromURL, newURL);
		mappingItemArray.add(mItem);
		// Adds the file only once, so linkFixup rewrites each JSP a single time.
		if (allIFiles.indexOf(newFile) < 0)
			allIFiles.add(newFile);
		return newFile;
	}

	/**
	 * Method takes a url and finds a suitable name for the matching jsp
	 */
	protected String renameToJsp(String url) {
		String newURL = ""; //$NON-NLS-1$
		String fromURL = url;
		
		// Uses the same naming rule as getJspFile, but only returns the URL and does not add the
		// file to allIFiles.
		url = url.substring(0, url.lastIndexOf("."));
		newURL = url+".jsp";
		FileUtil futil = new FileUtil(project);
		IFile newFile = futil.getIFile(newURL);

		if (newFile.exists() == true) {
			int i= 0;
			while (newFile.exists() == true) {
				newURL = url+"-"+i+".jsp";
				newFile = futil.getIFile(newURL);
				i++;
			}
		}

		MappingItem mItem = new MappingItem(fromURL, newURL);
		mappingItemArray.add(mItem);
		return newURL;
	}

	private String getDocrootRelativeUrl(IFile file) {
		IPath ipath = file.getLocation();
		// Drops the leading segments shared with docroot, the device and any leading slash; for a
		// docroot of "/ws/p/WebContent", the file "/ws/p/WebContent/docs/a.html" gives
		// "docs/a.html".
		String url = ipath.removeFirstSegments(ipath.matchingFirstSegments(docroot)).setDevice("").toString(); //$NON-NLS-1$
		if (url.length() > 0 && url.charAt(0) == '/')
			url = url.substring(1);
		return url;
	}

	/**
	 * Finds the first SITE element, searching depth first from the given node.
	 */
	public Node findTopSiteNode(Node node) {
		// Scans each sibling in order and descends into children before moving on, returning the
		// first element whose name matches "SITE" ignoring case.
		for (Node n = node; n != null; n = n.getNextSibling()){
			if (isTag(n, "SITE") == true) return n; //$NON-NLS-1$
			if (n.hasChildNodes() == true) {
				Node r = findTopSiteNode(n.getFirstChild());
				if (r != null) return r;
			}
		}
		return null;
	}

	/**
	 * The method will determine if this node is a tag
	 */
	private boolean isTag(Node node, String tagname){
		if (node.getNodeType() == Node.ELEMENT_NODE && node.getNodeName().equalsIgnoreCase(tagname))
			return true;
		return false;
	}

	/**
	 * returns list of out links for the given file
	 */
	private List getOutLinks(IFile ifile) {
		// The result holds resources, not strings; it is empty when no links model can be
		// obtained.
		ArrayList rList = new ArrayList(0);
		LinksModel lmodel = getLinksModel(ifile);
		if (lmodel == null || lmodel.getNumberOfLinks() <= 0) return rList;

		Enumeration enumer = lmodel.getLinks();
		while (enumer.hasMoreElements()) {
			Link link = (Link) enumer.nextElement();
			String tag = link.getTagName();
			// Only anchor and image-map links count as navigation; other tags such as IMG or LINK
			// are skipped.
			if (!tag.equalsIgnoreCase("A") && !tag.equalsIgnoreCase("AREA")) //$NON-NLS-1$ //$NON-NLS-2$
				continue;
			IResource resource = link.getTargetResource();
			if (resource == null) continue;
			boolean add = false;
			String ext = resource.getFileExtension();
			if (ext == null || ext.length() == 0) continue;
			ext = ext.toLowerCase();
			// Substring matching means extensions such as "html", "shtml" and "jspx" are also
			// accepted.
			if (ext.indexOf("htm") >= 0 || ext.indexOf("jsp") >= 0) add = true; //$NON-NLS-1$ //$NON-NLS-2$
			if (add == true) {
				rList.add(resource);
			}
		}
		return rList;
	}

	private Vector getInLinks(IPath path) {
		RelationDataManager rdm = com.ibm.etools.linksmanagement.management.RelationDataManager.getRelationDataManager();
		com.ibm.iwt.webproject.RelationData rdata = rdm.getRelationData(project);
		IPath ppath =
			path.removeFirstSegments(
				path.matchingFirstSegments(
					ResourcesPlugin.getWorkspace().getRoot().getLocation()));
		String searchPath = "/"+ppath.setDevice("").toString();

		Vector vec = new Vector();
		if (rdata != null) {
			rdata.getInLinks(searchPath, vec);
		}
		return vec;
	}

	/**
	 * Method getLinksModel.
	 * @param ifile
	 * @return LinksModel
	 */
	private LinksModel getLinksModel(IFile ifile) {
		LinksModel lmodel = null;		
		if (ifile != null) {
			ILinkCollector collector = LinksBuilderPlugin.getLinksBuilderPlugin().getLinkCollectorManager().getCollector(ifile);
			if (collector != null) {
				// The collector is assumed to also implement ILinksProcessor; a failed cast throws
				// ClassCastException.
				lmodel =((ILinksProcessor)collector).getLinksModel(ifile, null);
			}
		}
		return lmodel;
	}

	/**
	 * Rewrites the A and AREA links of the given file to the renamed jsp paths and writes the file back.
	 * @return int
	 * @param ifile org.eclipse.core.resources.IFile
	 */
	private int linkFixup(IFile ifile) {
		// Rewrites the file's A and AREA links through the recorded mappings, then writes the
		// links model's text back to the file.
		boolean needSave = false;
		int ddnumFixed = 0;
		if (ifile == null) return ddnumFixed;
		LinksModel lmodel = getLinksModel(ifile);
		if (lmodel == null) return ddnumFixed;
		if (lmodel.getNumberOfLinks() > 0) {
			Enumeration enumer = lmodel.getLinks();
			while (enumer.hasMoreElements()) {
				Link link = (Link) enumer.nextElement();

				String tag = link.getTagName();
				if (!tag.equalsIgnoreCase("A") && !tag.equalsIgnoreCase("AREA")) //$NON-NLS-1$ //$NON-NLS-2$
					continue;
				String url = link.getRawLink();

				if (url != null)
					url = url.trim();
				// Links whose raw text is empty or blank are left as they are.
				if (url == null || url.trim().length() == 0)
					continue;

				// Get Link Style Preference
				int style = link.getLinkStyle();

				// These links will be rewritten
				needSave = true;

				String url_fragment = link.getFragment();
				String url_query = link.getQueryString();
				String targetFullPath = link.getAbsoluteLink();

				// Without an absolute target, only a docroot-relative link (style 1) can be
				// resolved, by appending its raw text to docroot.
				if (targetFullPath == null || targetFullPath.trim().length() == 0) {
					// 1 is the doc root relative link style
					if (style == 1)
						targetFullPath = docroot.append(url).toString();
					else
						continue;
				}

				// See if the targetFullPath is a scheme (begins with http:// or something
				String scheme = URI.getOnlyScheme(targetFullPath);
				String targetURL = null;
				if (scheme != null && scheme.length() > 0)
					targetURL = targetFullPath;
				else {
					Path targetPath = new Path(targetFullPath);
					FileURL fileURL = new FileURL(targetPath);
					targetURL = fileURL.getURL();
				}

				String fullRawLink = link.getFullRawLink();
				// Links that point at a path with no mapping are left unchanged.
				String path = findNewPath(targetFullPath);
				if (path == null)
					continue;
				// Carries the original fragment and query over onto the new target.
				if (url_fragment != null && url_fragment.length() > 0)
					path += url_fragment;
				if (url_query != null && url_query.length() > 0)
					path += url_query;

				link.setFullRawLink(path);
				IBaseWebNature bBaseWebNature = webProject.getWebNatureRuntime();
				if (bBaseWebNature != null) {
					// For a docroot-relative link whose target is unchanged, the original raw text
					// is restored unless it begins with the project context root followed by a
					// slash.
					if (style == 1 && targetURL.compareTo(path) == 0) {
						String projectContextRoot = bBaseWebNature.getContextRoot();

						if (projectContextRoot != null && projectContextRoot.length() > 0) {
							Path rawLinkPath = new Path(url);

							IPath filePath = new Path(projectContextRoot);
							filePath = filePath.addTrailingSeparator().makeAbsolute();
							if (!filePath.isPrefixOf(rawLinkPath))
								link.setFullRawLink(fullRawLink);
						}
					}
				}

				// 1 is doc root relative, 0 is relative
				int prefStyle;
				// The user preference is used only when the link's own style is neither 0 nor 1.
				if (WebEditCorePlugin
					.getDefault()
					.getPreferenceLinkStyle()
					.compareToIgnoreCase("DOC_ROOT_RELATIVE")
					== 0) //$NON-NLS-1$
					prefStyle = 1;
				else
					prefStyle = 0;
				if (style == 1)
					link.makeDocRootRelative(ifile.getLocation());
				else if (style == 0)
					link.makeRelative(ifile.getLocation());
				else {
					// Current style unknown (should not get to this case!)
					if (prefStyle == 1)
						link.makeDocRootRelative(ifile.getLocation());
					else
						link.makeRelative(ifile.getLocation());
				}
				link.setFullRawLink(link.getFullRawLink());
			}
		}

		// The model is updated only when an A or AREA link with non-blank raw text was found.
		if (needSave) {
			lmodel.update();
		}

		// The file is written back from the links model's text even when nothing changed; write
		// failures are ignored.
		FlatModel flatModel = lmodel.getFlatModel();
		InputStream stream = new ByteArrayInputStream(flatModel.getText().getBytes());
		try {
			ifile.setContents(stream, true, true, null);
		} catch(CoreException e) {
		}
		return ddnumFixed;
	}
	
	private String findNewPath(String path) {
		for (int i=0; i < mappingItemArray.size(); i++) {
			MappingItem item = (MappingItem)mappingItemArray.get(i);
			if (item != null && item.getFromPath().toString().equals(path)) {
				return "file:///"+item.getToPath().getDevice()+item.getToPath().setDevice("").toString();//$NON-NLS-1$
			}
		}
		return null;
	}
}
