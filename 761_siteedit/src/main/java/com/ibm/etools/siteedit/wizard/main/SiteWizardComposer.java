/*
 * Builds a web site inside a web project from the selected site template. The work runs in a fixed
 * order from execute: copy the template files and load site.xml into an editable XML model,
 * prepare the site folders and install runtime files, install the selected site parts, copy the
 * layout and style files and record their links in the site model, fill in the title, logo and
 * footer constants from the edit-site wizard page, then format and save site.xml. The constructor
 * sets the fields used by every step, and initializeModels sets siteFile, siteXMLmodel and
 * siteModel. ProcessSiteStructure must therefore succeed first, and execute stops when it returns
 * false. The site XML model is taken for edit once and released in execute's finally block, while
 * the layout, style and constants models are saved and released by the methods that open them.
 */
package com.ibm.etools.siteedit.wizard.main;

import com.ibm.etools.siteedit.site.editor.ISiteDesignerConstants;
import com.ibm.etools.siteedit.site.editor.SiteDesignerPlugin;
import com.ibm.etools.siteedit.site.model.PageModel;
import com.ibm.etools.siteedit.site.model.RootModel;
import com.ibm.etools.siteedit.site.model.SiteComponent;
import com.ibm.etools.siteedit.site.model.SiteMaker;
import com.ibm.etools.siteedit.site.model.SiteModel;
import com.ibm.etools.siteedit.site.util.CopyFile;
import com.ibm.etools.siteedit.site.util.SiteFolderUtil;
import com.ibm.etools.siteedit.site.util.SiteModelUtil;
import com.ibm.etools.siteedit.util.SiteTemplateUtil;
import com.ibm.etools.siteedit.wizard.model.SiteWizardSitePart;
import com.ibm.etools.webedit.core.WebProject;
import com.ibm.sed.exceptions.SourceEditingRuntimeException;
import com.ibm.sed.flatmodel.FlatModel;
import com.ibm.sed.model.ModelManager;
import com.ibm.sed.model.ModelManagerPlugin;
import com.ibm.sed.model.StructuredModel;
import com.ibm.sed.model.xml.XMLDocument;
import com.ibm.sed.model.xml.XMLModel;
import com.ibm.sed.util.ProjectResolver;
import com.ibm.sed.util.URIResolver;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.internal.WorkbenchMessages;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Creates a web site in a web project from the selected site template
 */
public class SiteWizardComposer {

	/**
	 * The wizard's template selection. When it is null, the constructor returns before setting
	 * anything else and ProcessSiteStructure returns false.
	 */
	protected IWebSiteTemplateInfo templateInfo;
	protected SiteDesignerPlugin pluginInst;
	protected IPath docRoot;
	protected WebProject webProject;
	protected XMLModel siteXMLmodel;
	protected SiteModelUtil smu;
	protected SiteFolderUtil sfu;
	
	protected SiteModel siteModel;
	protected String siteFileName;
	protected String webProjectName;
	protected IFile siteFile;

	/**
	 * constructor
	 */
	public SiteWizardComposer(IWebSiteTemplateInfo templateInfo, WebProject webProject) {
		this.templateInfo = templateInfo;
		if (this.templateInfo == null) {
			return;
		}
		// Initializes the template info once, so it is ready before the later getters for the
		// selected template, layout, style and site parts are called.
		if (!this.templateInfo.isInitialize()) {
			this.templateInfo.initialize();
		}
		pluginInst = SiteDesignerPlugin.getDefault();
		// If no plugin instance is available, the constructor stops here and the project, paths
		// and utility fields stay null.
		if(pluginInst == null) return;
		
		this.webProject = webProject;
		this.docRoot = this.webProject.getDocumentRoot();
		webProjectName = this.webProject.getProject().getName();
		// The template's site structure file is copied under this name into the document root, and
		// siteFile is resolved from it.
		this.siteFileName = "site.xml";
		this.siteFile = null;
		smu = new SiteModelUtil(this.webProject.getProject());
		sfu = new SiteFolderUtil(this.webProject.getProject());
	}

	/**
	 * get site.xml file
	 */
	public IFile getSiteFile() {
 		// Returns null until ProcessSiteStructure resolves the file. It also stays null when the
 		// template folder lists no files.
 		return siteFile;
	}

	/**
	 * execute
	 */
	public boolean execute(IProgressMonitor monitor) {
		try {
			// The task has 4000 units, reported in four steps of 1000: after the structure, after
			// the parts, after layout and style, and after the save. A false result from the
			// structure, layout or style step ends the run early, but the finally block still
			// releases the model and calls done.
			monitor.beginTask(MessageUtil.getString("WSW.MSG.ProgressSiteCreation"), 4000);
			// Process site structure (copy template files, load site.xml)
			if (!ProcessSiteStructure()) return false;
			monitor.worked(1000);
			
			// prepare site & page folder
			sfu.prepateSiteFolders();
			
			// process runtimes, readme, errorpages
			SiteTemplateUtil.installRuntimeFiles(webProject);
			SiteTemplateUtil.copyReadMeFile(webProject);
			SiteTemplateUtil.copySiteErrorPage(webProject);
			
			// Process site extra parts (standard parts, extra parts)
			ProcessSiteParts();
			monitor.worked(1000);

			// Process site layout (change layout-link in site.xml)
			if (!ProcessSiteLayout()) return false;

			// Process site style (change style-link in site.xml)
			if (!ProcessSiteStyle()) return false;
			monitor.worked(1000);
			
			// Process site options (constants=logo/name/address/...)
			ProcessSiteOption();

			// Save the results
			saveSiteFile(siteFile, monitor);
			monitor.worked(1000);

		} finally {
			// The model exists only if initializeModels loaded it, so a run that failed before
			// loading has nothing to release.
			if (siteXMLmodel != null) {
				((StructuredModel)siteXMLmodel).releaseFromEdit();
			}
			monitor.done();
		}
		return true;
	}
	
	/**
	 * Process site structure:
	 *  - Copy the template files into the document root
	 *  - Load the site.xml model
	 *  - Process the JSP files of all pages
	 */
	protected boolean ProcessSiteStructure() {
		// just in case there isn't a valid wrapper
		if (templateInfo == null) return false;
		// just in case a template hasn't been selected
		if (templateInfo.getSelectedTemplate() == null) return false;
		
		// Get active shell to determine overwrite..
		Display disp = Display.getCurrent();
		// Display.getCurrent returns null off the UI thread, so the default display is used
		// instead. The active shell is handed to the copy for its overwrite prompts.
		if(disp == null) disp = Display.getDefault();
		Shell shell = disp.getActiveShell();
		
		// Determine where the template files are located
		IPath defaultTemplateFolder = templateInfo.getSelectedTemplate().getPath();
		// Template files live in a folder named after the template path without its extension, for
		// example .../templates/corporate.xml becomes .../templates/corporate.
		defaultTemplateFolder = defaultTemplateFolder.removeFileExtension();
		File fDir = new File(defaultTemplateFolder.toString());
		// listFiles returns null for a missing or unreadable folder. Nothing is copied then,
		// siteFile stays null, and initializeModels returns false.
		File[] files = fDir.listFiles();
		if (files != null) {
			CopyFile copy = new CopyFile(webProject.getProject());
			for (int i=0;i<files.length;i++) {
				File file = files[i];
				IPath srcFile  = new Path(file.toString());
				IPath destFile = null;
				// The site structure file is renamed to site.xml. Every other entry keeps its own
				// name at the top of the document root.
				if (SiteTemplateUtil.isSiteStructureFile(srcFile)) {
					// site-structure\site\site.xml => docRoot\site.xml
					destFile = docRoot.append(siteFileName);
				}
				else {
					destFile = docRoot.append(file.getName());
				}

				// Copy the file to the destination
				if (i==0) {
					if (!copy.docopy(srcFile, destFile, true, shell)) {
						return false;
					}
				} else {
					copy.docopy(srcFile, destFile, true, shell);
				}
			}
			// Maps the file system location back to a workspace file handle, which the model
			// manager and the save step then use.
			siteFile = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(docRoot.append(siteFileName));
		}
		
		// initialize models
		if (!initializeModels()) return false;

		// modify file contents
		List list = new ArrayList(1);
		// Collects the page models depth-first. Each page's SRC URL is mapped to a project file
		// and passed to processJSPFile.
		findAllChildren(siteModel, list);
		int size = list.size();
		for (int i=0;i<size;i++) {
			PageModel pageModel = (PageModel) list.get(i);
			String uri = pageModel.getSRC();
			IFile template = smu.getIFileFromUrl(uri);
			SiteTemplateUtil.processJSPFile(webProject, template);
		}
		
		return true;
	}
	
	// initialize models
	// siteModel, siteXMLmodel
	protected boolean initializeModels() {
		// Reads site.xml into an editable XML model, gives an empty file a skeleton, and builds
		// siteModel from the DOM. It returns false without a site file, on read or model errors,
		// or when no model is returned.
		if (siteFile == null) return false;

		try {
			InputStream siteFileContents = siteFile.getContents(true);
			String location = null;

			// Sigh, have to jump through hoops just to get the plugin, so you can get a uriresolver
			URIResolver resolver = (URIResolver) ((IAdaptable) webProject.getProject()).getAdapter(URIResolver.class);
			
			if (resolver == null) {
				resolver = new ProjectResolver(webProject.getProject());
			}

			Object desc = Platform.getPlugin("com.ibm.sed.model");
			ModelManager modelManager = ((ModelManagerPlugin) desc).getModelManager();
			try {
				// The model is keyed by the file's location string. The edit reference taken here
				// is the one released in execute's finally block.
				siteXMLmodel = (XMLModel) modelManager.getModelForEdit(siteFile.getLocation().toString(), siteFileContents, resolver);
			} catch (IOException e) {
				return false;
			}
		} catch (CoreException e1) {
			return false;
		} 
		if (null == siteXMLmodel) {
			return false;
		}

		FlatModel flatModel = siteXMLmodel.getFlatModel();
		if (null != flatModel) {
			// An empty site.xml gets new content made of NEW_SITE1, a localized comment, and
			// NEW_SITE2, so SiteMaker always has a site document to read.
			if (flatModel.getLength() == 0) {
				// File is empty. Create content
				StringBuffer newSite = new StringBuffer().append(ISiteDesignerConstants.NEW_SITE1);
				newSite.append(MessageUtil.getString("WSW.Site.Comment"));
				newSite.append(ISiteDesignerConstants.NEW_SITE2);			
				flatModel.setText(siteXMLmodel, newSite.toString());
			}
		}
		// Extract site model from site.xml
		siteModel = SiteMaker.createSite(siteXMLmodel.getDocument());
		RootModel rootModel = new RootModel();
		rootModel.appendChild(siteModel);
		return true;
	}
	
	// Process site parts
	protected void ProcessSiteParts() {
		// Returns at once on a null or empty status list. Otherwise it installs the extended
		// runtime files first, then each selected SiteWizardSitePart from the site-parts folder
		// under its folder name.
		ArrayList selectedSitePartsStatus = templateInfo.getSitePartsStatus();

		if (selectedSitePartsStatus == null || selectedSitePartsStatus.size() == 0) {
			return;
		}
		
		// Install Extended Runtime files
		SiteTemplateUtil.installExtraRuntimeFiles(webProject);
		
		// Install Site Parts (all of them)
		for (int i = 0; i < selectedSitePartsStatus.size(); i++) {
			// toArray()[i] yields the same element as get(i). Entries that are not
			// SiteWizardSitePart are skipped.
			Object element = selectedSitePartsStatus.toArray()[i];

			// Install the element if it is a site part
			if (element instanceof SiteWizardSitePart) {
				SiteWizardSitePart sitePartElement = (SiteWizardSitePart) element;
				if (sitePartElement.isSelected()) {
					// Install SiteComponents
					SiteComponent parent = (SiteComponent) siteModel.getChildAt(0);
					IPath fullPathContentName = new Path(sfu.getSitePartsFolder()).append(sitePartElement.getFolderName());
					SiteTemplateUtil.installSitePart(webProject, fullPathContentName, sitePartElement, parent);
				}
			}
		}
	}
	
	// Process site options
	protected void ProcessSiteOption() {
		// copy site constants
		SiteTemplateUtil.copyConstFile(webProject);
		
		// find constants page modifier
		IPath targetPath = new Path(sfu.getSiteSharedFolder());
			// The footer constants are read from website_constants.jspf in the site's shared
			// folder.
			String constantFile = "website_constants.jspf";
			IPath target = targetPath.append(constantFile);
		IFile cFile = ((IContainer)webProject.getProject()).getFile(target);
		if (cFile == null ) return;
		
		// find the edit-site wizard page
		WizPageEditSite page = null;
		// Only a SiteTemplateFeature supplies the edit-site page. Without it, the title, logo and
		// footer are left as the template set them.
		if (templateInfo instanceof SiteTemplateFeature) {
			IWizardPage wpage = ((SiteTemplateFeature) templateInfo).getEditSitePage();
			if (wpage instanceof WizPageEditSite) {
				page = (WizPageEditSite) wpage;
			}
		}
		if (page == null) return;

		// Modify <site title="">
		String sitetitle = webProjectName;
		// The site title comes from the project name, not from the wizard page.
		if(sitetitle.length() > 0) {
			siteModel.setTitle(sitetitle);
		}
		
		// Modify banner logo image graphic
		if (page.isUseDefaultLogo() == false) {
			try {
				String filename = templateInfo.getStyleFile().lastSegment();
				IPath targetPathStyle = new Path(sfu.getSiteStyleFolder());
				IPath targetStyle = targetPathStyle.append(filename);
				IFile sFile = ((IContainer)webProject.getProject()).getFile(targetStyle);
				XMLModel model = smu.getModelForEdit(sFile, false);
				if (model == null) return;
				String sourceFile = page.getSiteLogo();
				if (sourceFile.length() > 0) {
					IPath srcpath = new Path(sourceFile);
					// For style file blue.css and logo C:/pics/mylogo.png, the destination is
					// <style path>/blue/mylogo.png.
					IPath destpath = sfu.getSiteStylePath().append(templateInfo.getStyleFile().lastSegment()).removeFileExtension().append(srcpath.lastSegment());
					// The image is copied only when the chosen file exists, but the src attributes
					// below are rewritten either way.
					if (srcpath.toFile().exists()) {
						// Get active shell to determine overwrite
						Display disp = Display.getCurrent();
						if(disp == null) disp = Display.getDefault();
						Shell shell = disp.getActiveShell();
						
						// Copy the logo image into the style folder
						CopyFile copy = new CopyFile(webProject.getProject());
						copy.doCopyWithOverwriteCheck(srcpath, destpath, shell);
					}
					
					// modify logosrc/@src
					Document document = (Document) model.getDocument();
					NodeList logonodes = document.getElementsByTagName("logosrc");
					for (int i=0;i<logonodes.getLength();i++) {
						Node node = logonodes.item(i);
						String val = ((Element)node).getAttribute("src");
						// Example: src "images/logo.gif" with the logo mylogo.png becomes
						// "images/mylogo.png".
						IPath upath = new Path(val);
						upath = upath.removeLastSegments(1);
						upath = upath.append(srcpath.lastSegment());
						String nval = upath.toString();
						((Element)node).setAttribute("src", nval);
					}
				}
				smu.saveModel(sFile, model);
				((StructuredModel)model).releaseFromEdit();
			} catch (Exception e) {
				return;
			}
		}
		
		// Modify footer items
		String sitename = page.getSiteName();
		String address = page.getSiteAddress();
		String telephone = page.getSiteTelephone();
		String emailaddress = page.getSiteMailAddress();

		// Each non-empty footer value from the page replaces the matching constant. Empty fields
		// keep the template's default.
		XMLModel model = smu.getModelForEdit(cFile, false);
		if (model == null) return;

		if(sitename.length() > 0) {
			updateConstants(model, "wsw_Site_Name", sitename);
		}
		if(address.length() > 0) {
			updateConstants(model, "wsw_Site_Address", address);
		}
		if(telephone.length() > 0) {
			updateConstants(model, "wsw_Site_Telephone", telephone);
		}
		if(emailaddress.length() > 0) {
			updateConstants(model, "wsw_Site_Email", emailaddress);
		}

		smu.saveModel(cFile, model);
		((StructuredModel)model).releaseFromEdit();
	}
	
	/**
	 * Sets value on every c:set element whose var matches tag, ignoring case. If no element
	 * matches, the model is unchanged.
	 */
	protected void updateConstants(XMLModel model, String tag, String value) {
		Document doc = (Document) model.getDocument();
		NodeList nodes = doc.getElementsByTagName("c:set");
		for (int i=0;i<nodes.getLength();i++) {
			Node node = nodes.item(i);
			String atr = ((Element)node).getAttribute("var");
			if (atr.equalsIgnoreCase(tag)) {
				((Element)node).setAttribute("value", value);
			}
		}
	}

	/**
	 * Returns false only when the project, template info or layout file is missing. If the layout
	 * copy does not take place, it returns true and leaves the layout link, assets and areaparts
	 * untouched.
	 */
	protected boolean ProcessSiteLayout() {
		if (webProject == null) return false;

		// Has the layout file been set?
		if (templateInfo == null || templateInfo.getLayoutFile() == null) return false;

		// Get the layout file and path
		IPath targetLayoutFile = templateInfo.getLayoutFile();
		// The layout file is copied into the site layout path under its own file name.
		IPath webproject_targetFile = sfu.getSiteLayoutPath().append(templateInfo.getLayoutFile().lastSegment());
		
		if (targetLayoutFile == null || webproject_targetFile == null) return false;
		String filename = templateInfo.getLayoutFile().lastSegment();
			
		// Get active shell to determine overwrite
		Display disp = Display.getCurrent();
		if(disp == null) disp = Display.getDefault();
		Shell shell = disp.getActiveShell();

		// Copy layout file
		CopyFile copy = new CopyFile(webProject.getProject());
		boolean copied = copy.doCopyWithOverwriteCheck(targetLayoutFile, webproject_targetFile, shell);
		if (!copied) {
			return true; // failure
		}
		
		// set <page layout="" />
		// site-comp/layout/
		siteModel.setLayout("site-comp/layout/" + filename);

		// Copy assets likewise
		IPath fromPath = SiteTemplateUtil.getSourceFolderForSpecifiedLayoutFile(targetLayoutFile);
		// Assets go to a shared folder named after the layout file without its extension. An
		// absolute path is made project-relative by dropping the project location's segments, for
		// example /ws/proj/a/shared/two-col becomes a/shared/two-col.
		IPath toPath = sfu.getSiteSharedPath().append(filename).removeFileExtension();
		IProject project = webProject.getProject();
		IPath rootPath = project.getLocation();
		if (toPath.segmentCount() > rootPath.segmentCount()) {
			toPath = toPath.removeFirstSegments(rootPath.segmentCount());
		}
		IFolder toFolder = project.getFolder(toPath);
		if (!toFolder.exists()) {
			try {
				// A creation failure is ignored, and the folder copy below still runs.
				toFolder.create(true, true, null);
			} catch (CoreException coreEx) {
			}
		}
		copy.doCopyFolder(fromPath, toPath, false);

		{
			// adjust contents
			// open areapart/@content
			IPath targetPageCompPath = new Path(sfu.getSiteLayoutFolder());
			IPath targetPageComp = targetPageCompPath.append(filename);
			IFile lFile = ((IContainer)webProject.getProject()).getFile(targetPageComp);
			XMLModel model = smu.getModelForEdit(lFile, false);
			if (model == null) {
				return true;
			}
			Document document = (Document) model.getDocument();
			// Each areapart content is pointed at the copied assets. For example, "x/header.jspf"
			// with layout two-col.jsp becomes "/site-comp/shared/two-col/header.jspf".
			NodeList nodes = document.getElementsByTagName("areapart");
			for (int i=0;i<nodes.getLength();i++) {
				Node node = nodes.item(i);
				String content = ((Element)node).getAttribute("content");
				if (content != null) {
					IPath path = new Path(content);
					String cont = path.lastSegment();					
					cont = "/site-comp/shared/" + toPath.lastSegment() + "/" + cont;
					((Element)node).setAttribute("content", cont);
				}
			}
			smu.saveModel(lFile, model);
			((StructuredModel)model).releaseFromEdit();
		}
		return true;
	}

	/**
	 * Copies the style file, sets the style link, copies the style's associated files, writes
	 * site.css, and reprocesses the site JSPs in the layout's shared folder. It reads
	 * getLayoutFile without a null check, and inside execute this runs only after
	 * ProcessSiteLayout has confirmed that file.
	 */
	protected boolean ProcessSiteStyle() {
		if (webProject == null) return false;

		// Has the style file been set?
		if (templateInfo == null || templateInfo.getStyleFile() == null) return false;

		// Get the style file and path
		IPath targetStyleFile = templateInfo.getStyleFile();
		IPath webproject_targetFile = sfu.getSiteStylePath().append(templateInfo.getStyleFile().lastSegment());
		
		if (targetStyleFile == null || webproject_targetFile == null) {
			return false;
		}
		String filename = templateInfo.getStyleFile().lastSegment();
			
		// Get active shell to determine overwrite
		Display disp = Display.getCurrent();
		if(disp == null) disp = Display.getDefault();
		Shell shell = disp.getActiveShell();

		// Copy style file
		CopyFile copy = new CopyFile(webProject.getProject());
		boolean copied = copy.doCopyWithOverwriteCheck(targetStyleFile, webproject_targetFile, shell);
		if (!copied) {
			return true; // failure
		}
		
		// set link
		// site-comp/style/
		siteModel.setStyle("site-comp/style/" + filename);
		
		// Copy associated files
		IPath toPath = new Path(sfu.getSiteStyleFolder()).append(filename).removeFileExtension();

		IFolder folder = null;
		
		// The asset folder is named after the style file without its extension, for example
		// blue.css becomes <style folder>/blue.
		folder = webProject.getProject().getFolder(toPath.toString());
		if (!folder.exists()) {
			try {
				folder.create(true, true, null);
			} catch (Exception ex) {
				// Failing to create the asset folder returns false, so execute stops before the
				// options step and the save.
				return false;
			}
		}
		
		IPath fromPath = SiteTemplateUtil.getSourceFolderOf(targetStyleFile);
		// Its last segment, such as "blue", names the import written into site.css.
		IPath rootPath = folder.getFullPath();
		
		File fDir = new File(fromPath.toString());
		File[] files = fDir.listFiles();
		if (files != null) {
			CopyFile copyFile = new CopyFile(webProject.getProject());
			for (int i=0;i<files.length;i++) {
				File file = files[i];
				IPath srcFile  = new Path(file.toString());
				String name = file.getName();
				IPath destFile = folder.getLocation().append(name);
				// Each associated file is copied with its own overwrite check, into the folder's
				// file system location.
				copyFile.doCopyWithOverwriteCheck(srcFile, destFile, shell);
			}
		}

		// write site.css importing the style's css file
		generateCSSLink(rootPath.lastSegment());
		
		// re-modify contents of header/body/footer.jspf/thm
		String layname = templateInfo.getLayoutFile().lastSegment();
		// Finds the layout's shared asset folder with the same project-relative trimming used in
		// ProcessSiteLayout, so the style change can be applied to those JSPs.
		IPath l_toPath = sfu.getSiteSharedPath().append(layname).removeFileExtension();
		IProject l_project = webProject.getProject();
		IPath l_rootPath = l_project.getLocation();
		if (l_toPath.segmentCount() > l_rootPath.segmentCount()) {
			l_toPath = l_toPath.removeFirstSegments(l_rootPath.segmentCount());
		}
		IFolder l_folder = ((IContainer)l_project).getFolder(l_toPath);
		ArrayList jsps = new ArrayList();
		SiteTemplateUtil.collectJSPsFrom(jsps, l_folder);
		Iterator iter = jsps.iterator();
		while(iter.hasNext()) {
			Object o = iter.next();
			if (o instanceof IFile) {
				IFile jspfile = (IFile) o;
				IPath fp = jspfile.getFullPath();
				// Only the files that isSiteJSPFile accepts are processed.
				if (SiteTemplateUtil.isSiteJSPFile(fp)) {
					IFile pfile = ((IFile)jspfile);
					SiteTemplateUtil.processJSPFile(webProject, pfile);
				}
			}
		}
		return true;
	}
	
	/**
	 * Collects the page models below the given component, depth-first
	 */
	private void findAllChildren(SiteComponent model, List list) {
		// Walks the children in pre-order and descends only into PageModel children. Subtrees
		// under any other component type are not collected.
		for(int i=0;i<model.numberOfChildren();i++) {
			SiteComponent child = model.getChildAt(i);
			if (child instanceof PageModel) {
				list.add(child);
				if (child.numberOfChildren() > 0) {
					findAllChildren(child, list);
				}
			}
		}
	}

	/**
	 * create style link
	 * site.css
	 * import(/stylefolder-name/stylefile-name.css)
	 */
	private void generateCSSLink(String filename) {
		// Writes site.css in the style folder with one import. For "blue" the content is "@import
		// url(blue/blue.css);". The name is cut at its first dot, so "blue.v2" also gives
		// blue/blue.css.
		String filepath = null;
		String startfolder = sfu.getSiteStyleFolder();
		filepath = startfolder + "/";
		final String filename2 = filepath + "site.css";
		String style = filename;
		int pos = style.indexOf(".");
		if (pos >= 0) {
			style = style.substring(0, pos);
		}
		String importpart = style + "/" + style ;
		importpart = importpart + ".css";
		String content = "@import url(" + importpart + ");";

		// Get active shell to determine overwrite..
		Display disp = Display.getCurrent();
		if(disp == null) disp = Display.getDefault();
		Shell shell = disp.getActiveShell();

		InputStream contents = null;
		try {
			// getBytes uses the platform default encoding.
			contents = new ByteArrayInputStream(content.getBytes()); //$NON-NLS-1$
			IFile file = webProject.getProject().getFile(filename2);
			// An existing site.css is replaced only when the user agrees. A CoreException is
			// swallowed, and the stream is closed in every case.
			if (file.exists()) {
				if (checkOverwrite(shell, file)) {
					file.setContents(contents, true, false, null);
				} else {
					return;
				}
			} else {
				file.create(contents, true, null);
			}
		} catch (CoreException e) {
		} finally {
			try {
				if (contents != null) {
					contents.close();
				}
			} catch (IOException e2) {}
		}
	}

	/**
	 * save site file 
	 */
	private void saveSiteFile(IFile sFile, IProgressMonitor monitor) {
		// Formats the DOM before saving. A save error marks the monitor as cancelled and prints
		// the message, but execute still returns true.
		if (sFile == null) return;

		SiteModelUtil.formatDocument((XMLDocument)siteModel.getDocument());
		try {
			smu.saveModel(sFile, siteXMLmodel);
		} catch (SourceEditingRuntimeException toe) {
			// Cancel the waiting progress bar
			monitor.setCanceled(true);
			// Log the error
			System.out.println(toe.getLocalizedMessage());
		}
	}
	
	// Util
	private String makeUniqueNameInProject(String origFileName) {
		// Returns the name unchanged if it is free under the document root. Otherwise it tries
		// base-1.ext, base-2.ext and so on, returning the first free one, for example index.html
		// becomes index-1.html.
		IPath fp = new Path(origFileName);
		IPath checkfp = docRoot.append(fp);
		if (checkfp.toFile().exists() == false) return origFileName;
		// try x-1
		String xcode = "-";
		String lcode = ".";
		String basename = fp.removeFileExtension().toString();
		String extname = fp.getFileExtension();
		int xno = 1;
		while(true) {
			String proposal1 = basename + xcode + xno + lcode + extname;
			IPath pfp = docRoot.append(proposal1);
			if (pfp.toFile().exists()==false) {
				return proposal1;
			}
			xno++;
		}
	}

	
	// Check with user to overwrite file if necessary.
	private boolean checkOverwrite(final Shell shell, final IResource destination) {
		// The one-element array lets the anonymous Runnable pass its answer back. syncExec blocks
		// until the dialog is answered on the UI thread, and a non-null shell is required because
		// its display is used.
		final boolean[] result = new boolean[1];
		Runnable query = new Runnable() {
			public void run() {
				result[0] = MessageDialog.openQuestion(shell, WorkbenchMessages.getString("CopyFilesAndFoldersOperation.resourceExists"), WorkbenchMessages.format("CopyFilesAndFoldersOperation.overwriteQuestion", new Object[] {destination.getFullPath().makeRelative()}));
				}
		};
		shell.getDisplay().syncExec(query);
		return result[0];
	}
	
}
