/*
 * Resolves paths and URLs for one Eclipse web project through a WebProject built once in the
 * constructor. Methods convert between workspace files and document-root-relative strings, report
 * the document root and context root, and turn a page's links into absolute links. Links are
 * resolved against the page's base location, or against its first HTML BASE href.
 */
package com.ibm.etools.siteedit.site.util;

import com.ibm.etools.linkscollection.util.LinkRefactorUtil;
import com.ibm.etools.linksmanagement.util.FileURL;
import com.ibm.etools.webedit.core.WebProject;
import com.ibm.itp.wt.nature.IBaseWebNature;
import com.ibm.sed.model.Notifier;
import com.ibm.sed.model.StructuredModel;
import com.ibm.sed.model.xml.DocumentTypeAdapter;
import com.ibm.sed.model.xml.XMLModel;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class UrlUtil {

	private IProject project;
	/**
	 * Every method except getAbsURL reads the document root or web nature from this instance.
	 */
	private WebProject webProject;
	
	public UrlUtil(IProject prj) {
		this.project = prj;
		this.webProject = new WebProject(project);
	}
	
	public IFile getAbsPath(String relPath) {
		IFile webpage = null;
		// Appends relPath to the document root, e.g. root R plus "a/b.html" gives R/a/b.html, then
		// FileURL maps that path to a workspace file.
		IPath path = webProject.getDocumentRoot().append(relPath);
		webpage = new FileURL(path).getIFile();
		return webpage;
	}

	public String getRootRelativePath(IPath fullPath) {

		// strip off the document root segments from the given path
		String path = "";
		// Only the segment count of the root is used, not the segment names: with a two-segment
		// root, "/proj/WebContent/a/b.html" becomes "a/b.html", with no leading slash.
		IPath addSlash=fullPath.removeFirstSegments(webProject.getDocumentRoot().segmentCount()).setDevice("");
		if (addSlash != null) {
			path = addSlash.toString();
		}
		return path;
	}

	public String getContextRootPath() {
		//gets the path of the document root relative to the project location
		IPath location = ((IResource) project).getLocation();
		// Drops as many leading segments as the project location has, e.g. location C:/ws/proj and
		// root C:/ws/proj/WebContent give "WebContent"; clearing the device keeps the drive letter
		// out.
		return webProject.getDocumentRoot().removeFirstSegments(location.segmentCount()).setDevice("").toString();
	}

	public String getContextRootName() {
		//gets the web "context root" followed by a slash
		String ctxtRoot = webProject.getWebNatureRuntime().getContextRoot();
		StringBuffer root = new StringBuffer().append(ctxtRoot).append("/");
		return root.toString();
	}
	
	/**
	 * A BASE href, when found, is resolved first and replaces the page's base location. The link
	 * is then resolved against that base, the publishable folder (or project location) and the
	 * context root.
	 */
	public String getAbsURL(XMLModel xmlModel, String documentLink, boolean contextRootAware) {

		StructuredModel model = (StructuredModel)xmlModel;
		String baseLocation = model.getBaseLocation();		
		
		// use the HREF of the first BASE element that has one
		String baseHref = null;
		if (isHTMLFamily(model)) {
			NodeList baseElements = ((Document) xmlModel.getDocument()).getElementsByTagName("BASE");
			if (baseElements != null && baseElements.getLength() > 0) {
				for (int i = 0; i < baseElements.getLength(); i++) {
					Node baseElement = baseElements.item(i);
					if (baseElement != null) {
						NamedNodeMap attributes = baseElement.getAttributes();
						if (attributes != null) {
							Node href = attributes.getNamedItem("HREF");
							if (href != null) {
								String value = href.getNodeValue();
								if (value != null) {
									baseHref = value.trim();
								}
							}
						}
					}
					if (baseHref != null) {
						break;
					}
				}
			}
		}
		
		// The nature may be null; baseDir and contextRoot then fall back below.
		IBaseWebNature nature = new WebProject(project).getWebNatureRuntime();
		String baseDir = null;
		
		if (nature != null) {
			baseDir = nature.getRootPublishableFolder().getLocation().addTrailingSeparator().toString();
		} else {
			if (project != null) {
				baseDir = ((IResource)project).getLocation().addTrailingSeparator().toString();
			}
		}
		
		String contextRoot = null;
		if (nature != null) {
			contextRoot = nature.getContextRoot();
		}
		
		if (baseHref != null) {
			baseLocation = LinkRefactorUtil.createAbsoluteLinkContextRootAware(baseHref, baseLocation, baseDir, project, contextRoot, contextRootAware);
		}
		return LinkRefactorUtil.createAbsoluteLinkContextRootAware(documentLink, baseLocation, baseDir, project, contextRoot, contextRootAware);
	}
	
	/**
	 * True only for an XML model whose document has a DocumentTypeAdapter reporting the HTML
	 * feature; a missing adapter gives false.
	 */
	private static boolean isHTMLFamily(StructuredModel model) {
		if (model instanceof XMLModel) {
			DocumentTypeAdapter ad = (DocumentTypeAdapter) ((Notifier) ((XMLModel) model).getDocument()).getAdapterFor(DocumentTypeAdapter.class);
			if (ad != null) {
				return ad.hasFeature("HTML");
			}
		}
		return false;
		
	}

	/**
	 * Returns null when the project has no web nature runtime.
	 */
	public IContainer getDocRoot() {
		 IBaseWebNature nature = webProject.getWebNatureRuntime();
		 IContainer docRoot = null;
		 if (nature != null) {
		 	docRoot = nature.getRootPublishableFolder();
		 }
		 return docRoot;
	}
}
