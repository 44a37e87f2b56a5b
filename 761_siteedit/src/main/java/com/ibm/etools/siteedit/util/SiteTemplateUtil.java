/*
 * Resolves paths inside the plugin's installed assets folder, classifies files by extension, and
 * installs site parts into a web project. setupSitePartContents extracts sample bean sources,
 * creates the target folder, copies the part's "assets" folder into it, and rewrites every copied
 * JSP's encoding and stylesheet link. It then runs a Struts configurator when a "configuration"
 * folder sits beside the template. addSitePartToSite grafts the template model's children into a
 * site component, prefixing page sources with "site-comp/parts/<folder>". Other helpers copy
 * runtime libraries into WEB-INF and copy error and constants files into the shared folder,
 * prompting before overwrite.
 */
package com.ibm.etools.siteedit.util;

import com.ibm.etools.java.plugin.IJavaMOFNature;
import com.ibm.etools.siteedit.site.editor.SiteDesignerPlugin;
import com.ibm.etools.siteedit.site.model.PageModel;
import com.ibm.etools.siteedit.site.model.SiteComponent;
import com.ibm.etools.siteedit.site.util.CopyFile;
import com.ibm.etools.siteedit.site.util.SiteFolderUtil;
import com.ibm.etools.siteedit.site.util.SiteModelUtil;
import com.ibm.etools.siteedit.wizard.model.SiteWizardSitePart;
import com.ibm.etools.siteedit.wizard.util.StrutsPartsConfigurator;
import com.ibm.etools.webedit.core.WebProject;
import com.ibm.itp.wt.nature.IJ2EEWebNature;
import com.ibm.iwt.ui.filespreferences.FilesPreferenceUtil;
import com.ibm.sed.model.StructuredModel;
import com.ibm.sed.model.xml.XMLDocument;
import com.ibm.sed.model.xml.XMLModel;
import com.ibm.sed.util.EncodeDetector;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectNature;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class SiteTemplateUtil {
	
	/**
	 * Both statics are read once, at class load, and every path getter below derives from
	 * installPath, so the plugin's default instance must exist before this class is first used.
	 */
	private static final SiteDesignerPlugin pluginInst = SiteDesignerPlugin.getDefault();
	private static final String installPath = pluginInst.getInstallTopPath().toString();
														
	public static IPath getSiteInstallPath() 	{ return new Path(installPath); }
	public static IPath getSiteAssetsPath() 	{ return getSiteInstallPath().append("assets");	}
	public static IPath getSiteLibFolderPath() 	{ return getSiteAssetsPath().append("lib"); }
	public static IPath getSiteExtraLibFolderPath() 	{ return getSiteAssetsPath().append("lib-template"); }
	public static IPath getSiteRuntimeFilePath() { return getSiteLibFolderPath().append("lib"); }

	public static IPath getSiteRuntimeSrcFolderPath() { return getSiteAssetsPath().append("src"); }

	/**
	 * Resolves to the same "assets/parts" folder as getSitePartFolderPath.
	 */
	public static IPath getSiteTemplFolderPath() { return getSiteAssetsPath().append("parts"); }
	public static IPath getSitePartCollectionPath() { return getSiteTemplFolderPath().append("site-part.collection"); }

	public static IPath getSitePartFolderPath() { return getSiteAssetsPath().append("parts"); }
	public static IPath getSitePartThumbnailFolderPath() { return getSitePartFolderPath().append("thumbnails"); }

	public static IPath getSiteStyleFolderPath() { return getSiteAssetsPath().append("styles"); }
	public static IPath getDefaultSiteStylePath() {
		return getSiteAssetsPath().append("Basic1-beige.style");
	}
	
	public static IPath getSiteVarFolderPath() 	{ return getSitePartFolderPath().append("system"); }
	
	/**
	 * Thumbnails live in a "system/thumbnails" folder beside the layout, named after it with a gif
	 * extension; for example, /i/assets/layouts/Basic2-01.layout maps to
	 * /i/assets/layouts/system/thumbnails/Basic2-01.gif. Returns null for non-layout paths or when
	 * the gif is absent.
	 */
	public static IPath getLayoutThumbnailCachedFile(IPath path) {
		if (!isSiteLayoutFile(path))
			return null;
		String name = path.lastSegment();
		IPath thumbnail = 
			path.removeLastSegments(1)
				.append("system")
				.append("thumbnails")
				.append(name)
				.removeFileExtension()
				.addFileExtension("gif");
		if (!thumbnail.toFile().exists())
			return null;
		return thumbnail;
	}

	/**
	 * Same lookup as getLayoutThumbnailCachedFile but gated on the "style" extension, so a.style
	 * maps to system/thumbnails/a.gif beside it.
	 */
	public static IPath getStyleThumbnailCachedFile(IPath path) {
		if (!isSiteStyleFile(path))
			return null;
		String name = path.lastSegment();
		IPath thumbnail = 
			path.removeLastSegments(1)
				.append("system")
				.append("thumbnails")
				.append(name)
				.removeFileExtension()
				.addFileExtension("gif");
		if (!thumbnail.toFile().exists())
			return null;
		return thumbnail;
	}
	
	public static IPath getSiteStyleThumbnailHTMLPath() {
		return getSiteStyleFolderPath().append("system").append("StyleThumbnail.html");
	}

	public static IPath getSiteLayoutFolderPath() { return getSiteAssetsPath().append("layouts"); }

	public static IPath getDefaultSiteLayoutPath() { 
		return getSiteAssetsPath().append("Basic2-01.layout"); 
	}

	/**
	 * A template's content folder is the template path minus its extension, e.g.
	 * .../parts/foo.site becomes .../parts/foo.
	 */
	public static IPath getSourceFolderOf(IPath tmplPath) { 
		if (tmplPath == null)
			return null;
		return tmplPath.removeFileExtension(); 
	}
	
	/**
	 * Repository templates use their sibling folder. For other paths the extension-stripped folder
	 * is used if it exists on disk; otherwise the name is looked up under "shared" two levels up,
	 * e.g. /p/a/b/MySite.site becomes /p/a/shared/MySite.
	 */
	public static IPath getSourceFolderForSpecifiedLayoutFile(IPath sitePath) {
		if (sitePath == null)
			return null;
		if (isUnderRepositoryFile(sitePath)) {
			return getSourceFolderOf(sitePath); 
		} 
		else {
			IPath candidate = sitePath.removeFileExtension();
			if (candidate.toFile().exists()) {
				return candidate;
			} 
			else {
				String siteInternalName = sitePath.removeFileExtension().lastSegment();
				return sitePath.removeLastSegments(2).append("shared").append(siteInternalName);
			}
		}
	}
	
	/**
	 * Trims the path to as many leading segments as the assets path has and compares the strings
	 * ignoring case. For example, with assets at /inst/assets, /inst/assets/parts/x.site trims to
	 * /inst/assets and matches; a path with fewer segments is rejected.
	 */
	public static boolean isUnderRepositoryFile(IPath site_file_path) {
		if (site_file_path == null)
			return false;
		IPath site_repo_path = getSiteAssetsPath();
		if (site_repo_path.segmentCount() > site_file_path.segmentCount())
			return false;
		IPath tail = site_file_path.removeLastSegments(
			site_file_path.segmentCount() - site_repo_path.segmentCount());
		return tail.toString().equalsIgnoreCase(site_repo_path.toString());
	}

	/**
	 * A template needs configuration when a "configuration" folder exists beside it, named by the
	 * template path minus its extension.
	 */
	public static boolean isNeedConfiguration(IPath sitePath) {
		if (sitePath == null)
			return false;
		return (sitePath.removeFileExtension().append("configuration").toFile().exists());
	}
	public static boolean isSiteTemplateFile(IPath path) {
		String ext = path.getFileExtension();
		if (ext == null)
			return false;
		return ext.equalsIgnoreCase("tmpl");
	}
	public static boolean isSiteStructureFile(IPath path) {
		String ext = path.getFileExtension();
		if (ext == null)
			return false;
		return ext.equalsIgnoreCase("site");
	}
	/**
	 * Tests the same "site" extension as isSiteStructureFile, so the two agree for every path.
	 */
	public static boolean isSitePartFile(IPath path) {
		String ext = path.getFileExtension();
		if (ext == null)
			return false;
		return ext.equalsIgnoreCase("site");
	}
	public static boolean isSiteLayoutFile(IPath path) {
		String ext = path.getFileExtension();
		if (ext == null)
			return false;
		return ext.equalsIgnoreCase("layout");
	}
	public static boolean isSiteStyleFile(IPath path) {
		String ext = path.getFileExtension();
		if (ext == null)
			return false;
		return ext.equalsIgnoreCase("style");
	}
	public static boolean isSiteJSPFile(IPath path) {
		String ext = path.getFileExtension();
		if (ext == null)
			return false;
		return ext.equalsIgnoreCase("jsp");
	}
	
	/**
	 * Returns the path unchanged if nothing exists at it under the document root. Otherwise it
	 * appends -1, -2 and so on before the extension until a free name is found; "pages/a.jsp"
	 * tries "pages/a-1.jsp" first, keeping the folder part.
	 */
	protected static String makeUniquePath(WebProject webProject, String path) {
		IPath initialPath = new Path(path);
		if (!webProject.getDocumentRoot().append(initialPath).toFile().exists())
			return path;
		String name = initialPath.removeFileExtension().toString();
		String ext = initialPath.getFileExtension();
		
		int count = 1;
		while (true) {
			String alternate = name + "-" + count + "." + ext;
			if (!webProject.getDocumentRoot().append(alternate).toFile().exists())
				return alternate;
			count++;
		}
	}
	
	// prefixes the page's src with the parent path unless it already contains it
	protected static void updateSrc(PageModel model, String parentPath) {
		if (model == null)
			return;
		String src = model.getSRC();
		// The check is a plain substring test, so a src already holding parentPath anywhere is
		// left alone and repeated calls do not prefix twice; "index.jsp" under
		// "site-comp/parts/foo" becomes "site-comp/parts/foo/index.jsp".
		if (src.indexOf(parentPath) < 0) {
			model.setSRC(new Path(parentPath).append(src).toString());
		}	
	}

	/**
	 * Recurses into children that have children of their own and updates leaf pages directly, then
	 * updates comp itself when it is a page, so every page in the subtree gets the prefix.
	 */
	protected static void moveSrc(SiteComponent comp, String parentPath) {
		int count = comp.numberOfChildren();
		for (int i = 0; i < count; i++) {
			SiteComponent child_comp = comp.getChildAt(i);
			if (child_comp.numberOfChildren() > 0)
				moveSrc(child_comp, parentPath);
			else if (child_comp instanceof PageModel)
				updateSrc((PageModel)child_comp, parentPath);
		}
		if (comp instanceof PageModel)
			updateSrc((PageModel)comp, parentPath);
	}
	
	protected static boolean createFolder(IProject project, String folder_path) {
		IPath root = project.getLocation();
		IPath target_rel = new Path(folder_path);
		// If folder_path starts with the project's filesystem location, that prefix is dropped to
		// give a project-relative path; /ws/proj/WebContent/parts becomes WebContent/parts.
		if (target_rel.matchingFirstSegments(root) >= root.segmentCount())
			target_rel = target_rel.removeFirstSegments(root.segmentCount());
		IFolder target = project.getFolder(target_rel);
		// An existing folder counts as success; false is returned only when creation throws.
		if (!target.exists()) {
			try {
				target.create(true, true, null);
			} 
			catch (CoreException e) {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Adds the part to the site model only after its files were set up successfully; setupSitePart
	 * does the same file work without touching the model.
	 */
	public static boolean installSitePart(WebProject webproj, 
										  IPath target_folder_path, 
										  SiteWizardSitePart template,
										  SiteComponent site_comp) {
		if (webproj == null || template == null)
			return false;
		boolean r = setupSitePartContents(
							webproj,
							target_folder_path,
							template,
							site_comp);
		if (!r)
			return false;
		addSitePartToSite(site_comp, template);
		return true;
	}
	
	public static boolean setupSitePart(WebProject webproj, 
										  IPath target_folder_path, 
										  SiteWizardSitePart template,
										  SiteComponent site_comp) {
		if (webproj == null || template == null)
			return false;
		return (setupSitePartContents(
							webproj,
							target_folder_path,
							template,
							site_comp));
	}
	
	/**
	 * The order matters: the folder must exist before the copy, and the JSPs can be rewritten only
	 * after they are copied. The result is false if the folder cannot be created, otherwise the
	 * configurator's result, or true when no configuration is needed.
	 */
	protected static boolean setupSitePartContents(WebProject webproj, 
										  IPath target_folder_path, 
										  SiteWizardSitePart template,
										  SiteComponent site_comp) {
		IProject project = webproj.getProject();
		
		// distribute source files
		distributeSourceCode(webproj);
										  	
		// (1): create target
		IPath target_rel_path = target_folder_path;
		boolean r = createFolder(project, target_rel_path.toFile().getPath());
		if (!r)
			return false;
										  	
		// (2): copy contents
		IPath source_abs_path = getSourceFolderOf(template.getPath());
		// Part contents come from the template's sibling folder plus "assets", e.g.
		// .../parts/foo.site yields .../parts/foo/assets.
		source_abs_path = source_abs_path.append("assets");
		CopyFile copy = new CopyFile(project);
		copy.doCopyFolder(source_abs_path, target_rel_path, false);

		// target_folder_path is used here as a project-relative path, matching how createFolder
		// resolved it.
		IFolder target_folder = project.getFolder(target_rel_path);
		ArrayList list = new ArrayList(); 
		collectJSPsFrom(list, target_folder);
		for (Iterator ite = list.iterator(); ite.hasNext(); ) {
			Object next = ite.next();
			if (!(next instanceof IFile))
				continue;
			IFile next_file = (IFile)next;
			if (isSiteJSPFile(next_file.getFullPath())) {
				processJSPFile(webproj, next_file);
			}
		}
		
		// (3): configure
		if (isNeedConfiguration(template.getPath())) {
			StrutsPartsConfigurator configurator = 
				new StrutsPartsConfigurator(webproj, template);
			return configurator.configure();
		}
		else
			return true;
	}
	
	public static void addSitePartToSite(SiteComponent comp, SiteWizardSitePart template) {
		String base_name = template.getFolderName();
		final String separator = "/";
		final String parts_folder_name = "parts";
		final String body = "site-comp";
		// Yields "site-comp/parts/<folder name>", the prefix every page source of the part
		// receives.
		String parent_path = body + separator + parts_folder_name + separator + base_name;

		SiteComponent root = template.getModel();
		
		int count = root.numberOfChildren();
		boolean do_sync = comp.mustSync();
		// Syncing is switched off while children are appended and restored afterwards; page DOM
		// nodes are attached by hand below, and only when syncing was on at entry.
		comp.setMustSync(false);
		for (int i = 0; i < count; i++) {
			SiteComponent child_comp = root.getChildAt(i);

			// (1): move src under the parts folder
			moveSrc(child_comp, parent_path);
			
			// (2): embed	
			comp.appendChild(child_comp);
			
			// (3): embed into DOM tree
			if (do_sync && (child_comp instanceof PageModel)) {
				Node top_node = comp.getCore();
				if (top_node == null)
					return;
				PageModel model = (PageModel)child_comp;
				// The page builds its new core against the site component's document, and the
				// child then takes that node's owner document as its own.
				Node sub_top = model.setNewCore(comp.getDocument(), child_comp);
				child_comp.setDocument(sub_top.getOwnerDocument());
				if (sub_top != null && top_node != null)
					top_node.appendChild(sub_top);	
			}
		}
		comp.setMustSync(do_sync);
	}

	/**
	 * Children of the template model that are not found in comp are skipped.
	 */
	public static void removeSitePartFromSite(SiteWizardSitePart template, SiteComponent comp) {
		SiteComponent root_comp = template.getModel();
		int count = root_comp.numberOfChildren();
		for (int i = 0; i < count; i++) {
			SiteComponent child_comp = root_comp.getChildAt(i);

			int index = comp.indexOf(child_comp);
			if (index >= 0)
				comp.removeChildAt(index);
		}
	}
	
	/**
	 * Unlike processJSPFile, only the page directive's charset is rewritten; META tags and the
	 * stylesheet link are left as they are. The model is released after saving because it was
	 * obtained for edit.
	 */
	public static void processSharedFile(WebProject webproj, IFile file) {
		IProject project = webproj.getProject();
		XMLModel model = getModel(project, file);
		if (model == null)
			return;
		XMLDocument doc = model.getDocument();
		processJSPEncodig(doc);
		saveModel(project, file, model);
		((StructuredModel)model).releaseFromEdit();
	}
	
	public static void processJSPFile(WebProject webproj, IFile file) {
		IProject project = webproj.getProject();
		XMLModel model = getModel(project, file);
		if (model == null)
			return;
		XMLDocument doc = model.getDocument();
		processJSPEncodig(doc);
		processMETAEncodig(doc);
		
		processStyleStuff(webproj, doc);
		
		saveModel(project, file, model);
		((StructuredModel)model).releaseFromEdit();
	}
	
	/**
	 * Returns null when no editable model can be obtained for the file.
	 */
	protected static XMLModel getModel(IProject project, IFile file) {
		SiteModelUtil modUtil = new SiteModelUtil(project);
		if (modUtil == null)
			return null;
		XMLModel model = modUtil.getModelForEdit(file, false);
		if (model == null)
			return null;
		else
			return model;
	}
	
	protected static void saveModel(IProject project, IFile file, XMLModel model) {
		SiteModelUtil modUtil = new SiteModelUtil(project);
		if (modUtil == null)
			return;
		modUtil.saveModel(file, model);
	}
	
	/**
	 * The charset comes from the files preference, falling back to the current locale's IANA name
	 * when that is blank. Each page directive's contentType is replaced with "text/html;
	 * charset=<enc>", e.g. "text/html; charset=UTF-8". The loop stops at the first directive
	 * without a contentType, leaving any later ones unchanged.
	 */
	protected static void processJSPEncodig(Document doc) {
		if (doc == null)
			return;
		final String kPage = "jsp:directive.page";
		final String kContentType = "contentType";
		NodeList list = doc.getElementsByTagName(kPage);
		int cnt = list.getLength();
		if (cnt == 0)
			return;
		String encoding = FilesPreferenceUtil.getOutputCodeset();
		if (encoding == null || encoding.trim().length() == 0)
			encoding = EncodeDetector.getCurrentLocaleIANAEncodingName();
		for (int i = 0; i < cnt; i++) {
			Element elem = (Element)list.item(i);
			String content = elem.getAttribute(kContentType);
			if (content == null || content.length() == 0) {
				return;
			}
			elem.setAttribute(kContentType, 
							  "text/html" + "; " + "charset=" + encoding);
		}
	}

	/**
	 * Only META elements whose http-equiv is Content-Type get their content rewritten. The loop
	 * returns at the first META lacking http-equiv, so with [description, Content-Type] the second
	 * is never reached.
	 */
	protected static void processMETAEncodig(Document doc) {
		if (doc == null)
			return;
		final String kContentType = "Content-Type";
		NodeList list = doc.getElementsByTagName("META");
		int cnt = list.getLength();
		if (cnt == 0)
			return;
		String encoding = FilesPreferenceUtil.getOutputCodeset();
		if (encoding == null || encoding.trim().length() == 0)
			encoding = EncodeDetector.getCurrentLocaleIANAEncodingName();
		for (int i = 0; i < cnt; i++) {
			Element elem = (Element)list.item(i);
			String http_equiv = elem.getAttribute("http-equiv");
			if (http_equiv == null || http_equiv.length() == 0) {
				return;
			}
			if (http_equiv.equalsIgnoreCase(kContentType)) {
				elem.setAttribute("content", 
								  "text/html" + "; " + "charset=" + encoding);
			}
		}
	}

	protected static void processStyleStuff(WebProject webproj, Document doc) {
		setCSSLink4SiteStyle(doc, webproj.getWebNatureRuntime().getContextRoot());
	}

	/**
	 * Builds an absolute href from the context root, e.g. "MyWeb" gives
	 * "/MyWeb/site-comp/style/site.css".
	 */
	protected static void setCSSLink4SiteStyle(Document doc, String context_root) {
		String SITE_CSS_FILE = "site.css";
		if (doc == null) return;
		IPath p = new Path(context_root); 
		p = p.makeAbsolute();
		Node link_node = getCSSLinkNode(doc);
		if (link_node != null) {
			String STYLE_PATH = "site-comp/";
			String STYLE_FOLDER_NAME = "style";
			String css_link_path = p.append(STYLE_PATH).append(STYLE_FOLDER_NAME).append(SITE_CSS_FILE).toString();
			((Element)link_node).setAttribute("href", css_link_path);
		}
	}
	
	/**
	 * Returns the first link whose id is "website_style". Otherwise it creates a stylesheet link
	 * with that id and appends it to the first head element; when there is no head, the new node
	 * stays detached.
	 */
	protected static Node getCSSLinkNode(Document doc) {
		Node result = null;

		NodeList list = doc.getElementsByTagName("link");
		int cnt = list.getLength();
		for (int i = 0; i < cnt; i++) {
			Node node = list.item(i);
			String id = ((Element)node).getAttribute("id");
			if (id != null && id.equals("website_style")) {
				result = node;
				break;
			}
		}
		// else
		if (result == null) {
			result = doc.createElement("link");
			((Element)result).setAttribute("rel", "stylesheet");
			((Element)result).setAttribute("type", "text/css");
			((Element)result).setAttribute("id", "website_style");

			NodeList head_list = doc.getElementsByTagName("head");
			if (head_list.getLength() > 0) {
				head_list.item(0).appendChild(result);
			}
		}

		return result;
	}
	
	/**
	 * Walks the folder tree depth-first and adds every file with a jsp extension; a folder whose
	 * members cannot be read is skipped.
	 */
	public static void collectJSPsFrom(ArrayList list, IFolder folder) {
		if (!folder.exists())
			return;
		
		IResource[] files = null;
		try {
			files = folder.members();
		} catch  (Exception e) {
			return;
		}
		if (files == null)
			return;
		for (int i = 0; i < files.length; i++) {
			if (files[i].getType() == IResource.FILE) {
				IFile file = (IFile)files[i];
				if (isSiteJSPFile(file.getFullPath())) {
					list.add(file);
				}
			}
			else if (files[i].getType() == IResource.FOLDER) {
				IFolder subfolder = (IFolder)files[i];
				collectJSPsFrom(list, subfolder);
			}
		}
	}	
	
	// extracts the sample bean sources into the project's source folder
	protected static void distributeSourceCode(WebProject target) {

		IPath src = getSiteRuntimeSrcFolderPath()
					.append("samplebeans.jar");

		JarFile jar = null; 
	    try { 
	        jar = new JarFile(src.toFile()); 
	    } catch (Exception ex) { 
	    	return; 
	    }	
	    
	    boolean refresh_needed = false;
	    IPath dest = ((IResource)((IJavaMOFNature)target.getJ2EEWebNatureRuntime()).getSourceFolder()).getLocation();
	    		
		for (Enumeration e = jar.entries(); e.hasMoreElements();) {
			ZipEntry ze = (ZipEntry)e.nextElement();
			IPath extract = dest.append(ze.getName());
			// Existing files and folders are never overwritten, so sources already in the project
			// keep their contents.
			if (extract.toFile().exists())
				continue;
			if (ze.isDirectory()) {
				extract.toFile().mkdirs();
				continue;
			}
			// Only .java entries other than BuildInfo.java are written, copied byte by byte after
			// creating parent folders; a failure on one entry is ignored and the loop moves on.
			if (extract.getFileExtension().equalsIgnoreCase("java") && 
				!extract.lastSegment().equals("BuildInfo.java")) {
				try {
					File targetFile = extract.toFile();
					File dir = new File(targetFile.getParent());
					dir.mkdirs();
					InputStream in = jar.getInputStream(ze);
					BufferedInputStream inBuff = new BufferedInputStream(in);
					targetFile.createNewFile();
					FileOutputStream out1 = new FileOutputStream(targetFile);
					BufferedOutputStream out = new BufferedOutputStream(out1);
					int c;
					while ((c = inBuff.read()) != -1)
						out.write((byte) c);
		
					out.close(); 
					out1.close();
					refresh_needed = true;
				} 
				catch (Exception ex) {
				}
			}	// .java
		}	// each Enumration #
		
		// (4) refresh project (if any entry(s) extracted)
		if (refresh_needed) {
			try {
				// The refresh lets the workspace see files written directly to disk, and it runs
				// only when at least one file was extracted.
				target.getProject().refreshLocal(IResource.DEPTH_INFINITE, null);
			} 
			catch (Exception e) {	
			}
		}	// refresh needed #
	}	
	
	/**
	 * Copies assets/lib into the project's WEB-INF location; nothing happens without a J2EE web
	 * nature. installExtraRuntimeFiles does the same with lib-template.
	 */
	public static void installRuntimeFiles(WebProject webproj) {
		IResource project = ((IProjectNature)webproj.getWebNatureRuntime()).getProject();
		IPath project_path = project.getLocation();
		IJ2EEWebNature j2eeNature = webproj.getJ2EEWebNatureRuntime();
		if (j2eeNature != null) {
			IPath src = getSiteLibFolderPath();
			IPath dest = project_path.append(j2eeNature.getWEBINFPath());
			CopyFile copy = new CopyFile(webproj.getProject());
			copy.doCopyFolder(src, dest, false);
		}
	}
	public static void installExtraRuntimeFiles(WebProject webproj) {
		IResource project = ((IProjectNature)webproj.getWebNatureRuntime()).getProject();
		IPath project_path = project.getLocation();
		IJ2EEWebNature j2eeNature = webproj.getJ2EEWebNatureRuntime();
		if (j2eeNature != null) {
			IPath src = getSiteExtraLibFolderPath();
			IPath dest = project_path.append(j2eeNature.getWEBINFPath());
			CopyFile copy = new CopyFile(webproj.getProject());
			copy.doCopyFolder(src, dest, false);
		}
	}
	
	public static void copySiteErrorPage(WebProject webproj) {
		SiteFolderUtil folderuUtil = new SiteFolderUtil(webproj.getProject());
		if (folderuUtil == null)
			return;
		IPath src = getSiteVarFolderPath()
					.append("error.jsp");
		IPath dest = folderuUtil.getSiteSharedPath().append("error.jsp");
		if (src == null || dest == null)
			return;
		// Off the UI thread getCurrent returns null, so the default display is used; its active
		// shell parents the overwrite prompt.
		Display disp = Display.getCurrent();
		if (disp == null)
			disp = Display.getDefault();
		Shell shell = disp.getActiveShell();
		CopyFile copyUtil = new CopyFile(webproj.getProject());
		copyUtil.doCopyWithOverwriteCheck(src, dest, shell);
	}

	public static void copyReadMeFile(WebProject webproj) {
	}
	
	/**
	 * Copies website_constants.jspf from assets/parts/system into the site's shared folder, asking
	 * before it overwrites an existing copy.
	 */
	public static void copyConstFile(WebProject webproj) {
		IProject project = webproj.getProject();

		String shared_folder = new SiteFolderUtil(project).getSiteSharedFolder();
		IPath src = getSiteVarFolderPath()
					.append("website_constants.jspf");
		IPath dest = new Path(shared_folder).append("website_constants.jspf");
		if (src == null || dest == null)
			return;
		Display disp = Display.getCurrent();
		if (disp == null)
			disp = Display.getDefault();
		Shell shell = disp.getActiveShell();
		CopyFile copyUtil = new CopyFile(webproj.getProject());
		copyUtil.doCopyWithOverwriteCheck(src, dest, shell);
	}
	
}
