package com.ibm.etools.siteedit.sitetags.util;

import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.LinkNode;
import com.ibm.etools.references.management.ReferenceManager;
import com.ibm.etools.references.management.SpecializedType;
import com.ibm.etools.references.refactoring.RefactoringSupport;
import com.ibm.etools.references.services.providers.ProviderArguments;
import com.ibm.etools.references.services.providers.SharedModel;
import com.ibm.etools.references.web.AbstractWebProvider;
import com.ibm.etools.references.web.URIUtil;
import com.ibm.etools.siteedit.extensions.actions.commands.InsertNavHeadElementModifier;
import com.ibm.etools.siteedit.extensions.constants.InsertNavString;
import com.ibm.etools.siteedit.extensions.utils.INavActionUtil;
import com.ibm.etools.siteedit.extensions.utils.NavUtilItem;
import com.ibm.etools.siteedit.extensions.utils.NavUtilRegistryReader;
import com.ibm.etools.siteedit.extensions.wizards.parts.styleutils.NavtagSampleWriter;
import com.ibm.etools.siteedit.internal.core.util.LinkUtil;
import com.ibm.etools.siteedit.internal.core.util.SiteFileTypeUtil;
import com.ibm.etools.siteedit.internal.core.util.SiteTemplateUtil;
import com.ibm.etools.siteedit.internal.core.util.WebComponentUtil;
import com.ibm.etools.siteedit.util.SiteTaglibDirectiveUtil;
import com.ibm.etools.webedit.common.commands.InsertHeadObjectCommand;
import com.ibm.etools.webedit.common.commands.RangeCommand;
import com.ibm.etools.webedit.common.commands.utils.HeadElementModifier;
import com.ibm.etools.webedit.common.editdomain.HTMLSubModelContext;
import com.ibm.etools.webedit.common.utils.FileUtil;
import com.ibm.etools.webedit.core.preview.LinkUtils;
import com.ibm.etools.webedit.utils.DocumentUtil;
import com.ibm.etools.webedit.utils.DocumentUtilFactory;
import com.ibm.etools.webpage.template.FileTypeHandler;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.text.IDocument;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.PerformChangeOperation;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.NodeIterator;

public class SiteTagDocumentUtil {
	private IDOMModel model;
	private DocumentUtil docUtil;
	private static String[] navtabImg = {"tl", "t", "tr", "l", "c", "r", "bl", "b", "br"};
	
	/**
	 * The DocumentUtil is always built from the same model and context pair. setModel rebuilds it
	 * whenever the model changes.
	 */
	public SiteTagDocumentUtil(IDOMModel model, HTMLSubModelContext context) {
		this.model = model;
		this.docUtil = DocumentUtilFactory.create(model, context);
	}

	/**
	 * gets the css links referenced by this page in the form of link objects
	 * @return - list of link objects for the css files
	 */
	public List getCssLinkList() {
		IFile nowFile = this.getFile();
		return getCSSLinkList(nowFile);
	}
	
	/**
	 * An empty list is returned when the reference is null or empty, or when the current file or
	 * project cannot be resolved.
	 */
	public List getCssLinkList(String specFileRef) {
		List cssLinkList = new ArrayList();
		if(specFileRef!=null && specFileRef.length() > 0) {
			IFile nowFile = getFile();
			if(nowFile == null) return cssLinkList;
			
			IProject project = this.getProject();
			if(project == null) return cssLinkList;
			IFile specFile = getNavSpecFile(specFileRef);
			return getCSSLinkList(specFile);			
		}
		return cssLinkList;
	}
	
	/**
	 * Only links whose tag is LINK are kept, compared without regard to case. A null file gives an
	 * empty list.
	 */
	private List<ILink> getCSSLinkList(IFile file) {
		List<ILink> cssLinkList = new ArrayList<ILink>();
		if(file == null) return cssLinkList;
		LinkNode<IFile> linkNode = ReferenceManager.getReferenceManager().getLinkNode(file);
   		Collection<ILink> linksCollection = linkNode.getLinks(null, SpecializedType.Depth.ZERO, null);
   		for (ILink link : linksCollection) {
   			String tagName = LinkUtils.getTagOfLink(link);
   			if(tagName!=null && tagName.length() > 0 && tagName.compareToIgnoreCase("LINK")==0) //$NON-NLS-1$
   				cssLinkList.add(link);
   		}
   		if(cssLinkList.size() == 0){
   			IStructuredModel model = null;
   			try {
               
   				model = StructuredModelManager.getModelManager().getModelForRead(file);
                   LinkNode<IResource> node = ReferenceManager.getReferenceManager().getLinkNode((IResource)file);
                   SharedModel shared = new SharedModel("web.node.webpage", model, node); //$NON-NLS-1$
                   Collection<ILink> links = ReferenceManager.getReferenceManager().parseLinksOnly(Collections.emptySet(), shared, null);
                   for(ILink link : links) {
           			String tagName = LinkUtils.getTagOfLink(link);
           			if(tagName!=null && tagName.length() > 0 && tagName.compareToIgnoreCase("LINK")==0) //$NON-NLS-1$
           				cssLinkList.add(link);
           		}
               } catch (Exception e) {
                   throw new RuntimeException("Problem creating model for: " + file.getFullPath().toString(), e); //$NON-NLS-1$
               } finally {
                   if (model != null)
                       model.releaseFromRead();
               }
   		}
		return cssLinkList;
	}
	/**
	 * copies the css links of the selected spec file into the current file
	 * @param specFileRef - reference for the spec file
	 * @return list of commands adding the css links, or null if none
	 */
	public List copyNavSpecLinkElement(String specFileRef) {
		List cssLinkList = getCssLinkList(specFileRef);
		int len = cssLinkList.size();
		if(len==0) return null;
		if(model == null) return null;
		Document doc = (Document)model.getDocument();
		if(doc == null) return null;
		NodeList linklist = doc.getElementsByTagName("LINK"); //$NON-NLS-1$
		if(linklist == null) return null;
		int linklen = linklist.getLength();
		for(int i=0;i<linklen;i++) {
			Node linknode =linklist.item(i);
			if(linknode == null || !(linknode instanceof Element)) continue;
			IFile linkfile = getFileRef(((Element)linknode).getAttribute("href"), "LINK", "href"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			if(linkfile == null) continue;
			// The loop walks backwards so that removing index j leaves the unvisited lower indexes
			// in place. It also keeps len equal to the list size after each removal.
			for(int j=len-1;j>=0;j--){
				String linkUri=null;
				ILink link = (ILink)cssLinkList.get(j);
				Set<ProviderArguments> args = EnumSet.of(ProviderArguments.FORCE_CONTRACT, ProviderArguments.LINKSTYLE_ABSOLUTE);
				linkUri= com.ibm.etools.references.management.ReferenceManager.getReferenceManager().expandLinkText(link, args);
				linkUri = com.ibm.etools.references.management.ReferenceManager.getReferenceManager().expandLinkText(com.ibm.etools.references.management.ReferenceManager.getReferenceManager().getLinkType("web.commonlink"),link.getLinkText(),this.getFile(),args); //$NON-NLS-1$
				linkUri = AbstractWebProvider.trimQuotes(linkUri);
				// The spec link is resolved against the current file's location, so that it can be
				// compared with the absolute location of a LINK already present in the page.
				linkUri = URIUtil.makeAbsoluteURI("file:////"+this.getFile().getLocation().toString(), linkUri); //$NON-NLS-1$
				
				// A stylesheet that the page already links to is dropped from the list, so it is
				// not inserted a second time.
				if(linkUri!=null && linkUri.equalsIgnoreCase(linkfile.getLocation().toString())){
					cssLinkList.remove(j);
					len--;
				}
			}
		}
		List list = new ArrayList();
		IFile nowFile = getFile();

		// This assumes the current file already has a model open for read; the model is not
		// released here.
		IStructuredDocument structuredDocument = StructuredModelManager.getModelManager().getExistingModelForRead(nowFile).getStructuredDocument();		
		RefactoringSupport support = new RefactoringSupport();
		
		for(int i=0;i<len;i++){
			ILink cssLinkInFile = (ILink)cssLinkList.get(i);
			//add new css link into current file
			Set<ProviderArguments> args = EnumSet.of(ProviderArguments.FORCE_CONTRACT);
			args.add(ProviderArguments.LINKSTYLE_ABSOLUTE);
			String linkText = ReferenceManager.getReferenceManager().expandLinkText(cssLinkInFile, args);
			String quoteChar = AbstractWebProvider.getQuoteChar(linkText);
			linkText = AbstractWebProvider.trimQuotes(linkText);
			IProject orgProject = nowFile.getProject();
			// The link is first made absolute from the spec file's path and then, unless excluded
			// below, made relative to the current file.
			linkText = URIUtil.renameAndMakeAbsolute(cssLinkInFile.getPath().toString(), orgProject, linkText, linkText);
			int fileType = SiteFileTypeUtil.whatKindOfFile(nowFile.getFullPath());

			// links stay absolute in file types 7 and 8, dynamic templates and fragments
 			if (!(fileType == 7 || fileType == 8 || SiteTemplateUtil.isDynamicTemplate(nowFile) || SiteTemplateUtil.isFragment(nowFile))) { 
				linkText = URIUtil.renameAndMakeRelative(nowFile.getFullPath().toString(), orgProject, linkText, linkText);
			}
			// The quote character is stripped before the rewrite and put back here, so the final
			// text keeps the original quoting style.
			linkText = ReferenceManager.getReferenceManager().contractLinkText(cssLinkInFile, linkText, args);
			if(quoteChar!=null)
				linkText = quoteChar+linkText+quoteChar;
			support.createLinkTextReplaceEdits(cssLinkInFile, linkText);
			
			// A new map and change are built on each pass. Edits are applied to the current file's
			// structured document through PerformChangeOperation, and a CoreException is only
			// printed.
			HashMap<IFile, IDocument> nameAttributeMap = new HashMap<IFile, IDocument>();
			nameAttributeMap.put(nowFile, structuredDocument);
			Change change = support.createDocumentChange("Changing Links Style ", nameAttributeMap);
			if (change != null) {
				change.initializeValidationData(new NullProgressMonitor());
				PerformChangeOperation op = new PerformChangeOperation(change);
				try {
					op.run(new NullProgressMonitor());
				} catch (CoreException e) {
					e.printStackTrace();
				} 
				
			}
			String href = linkText;
			href = AbstractWebProvider.trimQuotes(href);
			list.add(this.addCssLink(href));
		}
		// An empty list is returned as null, so callers see the same result as when no links were
		// found.
		return list.size()>0 ?list : null;
	}
	
	/**
	 * Copies the chosen spec file next to the current file and makes a 
	 * link to it. Optionally copies the sample css file and rewrites the
	 * spec file to use it.
	 * 
	 * @param specFilePath - File the user wishes to take from and put into the spec dir
	 * @param cssFilePath - The css file for the sample
	 * @param isUseSample - whether to copy the sample css file
	 * @param shell
	 * @return - the link to the copied spec file, or null if it does not exist
	 */
	public String copySpecFile(IPath specFilePath, IPath cssFilePath, boolean isUseSample, Shell shell) throws CoreException  {
		if(specFilePath == null) return null;
		
		String url = specFilePath.toFile().getAbsolutePath();
		String specLink = doLinkFixup(url, "siteedit:navbar", "spec", shell); //$NON-NLS-1$ //$NON-NLS-2$
		// The copied spec is looked up again through its link, and null is returned if it does not
		// resolve to an existing file.
		IFile specFile = getNavSpecFile(specLink);
		if(specFile ==null || !specFile.exists()) return null;
		
		// The sample stylesheet is copied first, so that the spec file can be rewritten to point
		// at it together with the chosen class prefix.
		if(isUseSample && cssFilePath != null){
			String cssLink = copyCssFile(cssFilePath, shell);
			IFile writeFile = getNavCssFile(cssLink);
			String prefix = NavtagSampleWriter.decideAndReplaceStyleClass(writeFile);
			NavtagSampleWriter.rewriteSampleFile(specFile, prefix, cssLink);
		}
		return specLink;
	}
	/**
	 * Copies the chosen css file into the default css folder of the component
	 * and makes a link to it
	 * 
	 * @param cssFilePath - File the user wishes to take from and put into the css dir
	 * @param shell
	 * @return - the link to the copied css file
	 */
	public String copyCssFile(IPath cssFilePath, Shell shell) throws CoreException {
		if(cssFilePath == null) return null;
		
		String cssFile = cssFilePath.toFile().getAbsolutePath();
		IVirtualComponent component = WebComponentUtil.findComponent(getFile());
		IFolder folder =WebComponentUtil.getDefaultCSSFolder(component);
		// The default CSS folder is created on demand. With force=true it is created even if the
		// local file system is out of sync.
		if(!folder.exists()){
			folder.create(true, true, null);
		}
		
		
		return doLinkFixup(cssFile, "LINK", "href", folder.getLocation().toString(), shell); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	/**
	 * creates a command adding the link of the css file to the currently opened file
	 * @param cssLink - link to the css file
	 */	
	public Command addCssLink(String cssLink) {		
		IFile nowFile = getFile();
		if(nowFile == null) return null;
		if(model == null) return null;
		Document doc = (Document)model.getDocument();
		if(doc == null) return null;

		// An empty link produces no command, and null is returned. A null cssLink would throw an
		// exception here.
		if(!cssLink.equals("")){ //$NON-NLS-1$
	    	InsertHeadObjectCommand command = new InsertHeadObjectCommand();
	    	InsertNavHeadElementModifier mod = new InsertNavHeadElementModifier();
			String fileType = FileTypeHandler.getFileType(nowFile);
			HeadElementModifier.ElementFilter filter;
			if (fileType != null) {
				if (fileType.equalsIgnoreCase("jtpl") || fileType.equalsIgnoreCase("jsp")) //$NON-NLS-1$ //$NON-NLS-2$
					filter = mod.getCssLinkElementFilterForJsp(doc, cssLink);
				else
					filter = mod.getCssLinkElementFilter(doc, cssLink);
			}else{
				int fType = SiteFileTypeUtil.whatKindOfFile(nowFile.getFullPath());
				// When the handler reports no file type, kinds 8 and 2 from SiteFileTypeUtil use
				// the JSP filter.
				if(fType == 8 || fType == 2)
					filter = mod.getCssLinkElementFilterForJsp(doc, cssLink);
				else
					filter = mod.getCssLinkElementFilter(doc, cssLink);					
			}
			command.setElementFilter(filter);
			return command;
		}
		return null;
	}
	
	/**
	 * This method is called when a selected file causes the navtab to import images automatically
	 * This utility copies those images over to the user's selected destination folder.
	 * 
	 * @param path - path of the import file for the part
	 * @param list - list of the names of the images
	 * @param folderPath - location of the destination folder. will contain the images
	 * @param shell
	 * @return - List of relative links to display images
	 */
	public List doNavTabImgFixup(IPath path, List list, IPath folderPath, Shell shell) throws CoreException {
		
		if(path == null || list == null || folderPath == null) return null;			
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		IContainer destFolder = root.getContainerForLocation(folderPath);
		IPath destDirPath;
		// A missing destination is assumed to be a folder. The cast fails if the location maps to
		// a project.
		if(!destFolder.exists()){
			IFolder newfolder = (IFolder)destFolder;
			newfolder.create(true, true, null);
			destDirPath = newfolder.getLocation();
		}else{
			destDirPath = destFolder.getLocation();			
		} 
		if(destDirPath == null) return null;
		
		
		// The images are expected in a sibling directory named after the import file without its
		// extension. For example, a/tabs.htm gives the directory a/tabs.
		String filename = path.removeFileExtension().lastSegment();		
		IPath imgPath = path.removeLastSegments(1).append(filename);		
		int len = list.size();
		List imglist = new ArrayList();
		for(int i=0;i<len;i++){
			IPath tmpPath = imgPath.append((String)list.get(i));
			String img = doLinkFixup(tmpPath.toString(), "siteedit:navtab", "img", destDirPath.toString(), shell); //$NON-NLS-1$ //$NON-NLS-2$
			imglist.add(img);
		}
		return imglist;
	}

	/**
	 * This builds nine image names from the file's base name, the state marker and each navtabImg
	 * suffix. For example, tabs.htm with select=true gives tabs_s_tl.gif through tabs_s_br.gif. A
	 * name without a dot throws an exception.
	 */
	public static List getNavTabImg(IPath filepath, boolean select){
		if(filepath == null) return null;
		String file = filepath.toFile().getName();
		String filename = file.substring(0,file.lastIndexOf("."));  //$NON-NLS-1$
		String middle;
		if(select) 
			middle = "_s_"; //$NON-NLS-1$
		else 
			middle = "_n_"; //$NON-NLS-1$
		
		String extension = ".gif"; //$NON-NLS-1$
		List list = new ArrayList();
		for(int i=0;i<navtabImg.length;i++){
			String str =filename+middle+navtabImg[i]+extension;
			list.add(str);
		}
		return list;
	}
	

	public RangeCommand insertJsfTags(IVirtualComponent component){
		NavUtilRegistryReader reader = new NavUtilRegistryReader();
		NavUtilItem[] items = reader.getItems();
		INavActionUtil util =null;  
		String uri = null;
		String prefix=null;
		String tagName=null;
		
		if(items!=null && items.length>0){
			for(int i=0;i<items.length;i++){
				tagName = items[i].getTagname();
				// Only the registry item with the outputLink tag is used, and the first match
				// wins.
				if(tagName.equals("outputLink")){ //$NON-NLS-1$
					util= items[i].getUtil();
					uri=items[i].getUri();
					prefix=items[i].getPrefix();
					break;
				}
			}
		}
		IDOMModel activemodel = getModel();
		if(activemodel!=null)
			prefix = SiteTaglibDirectiveUtil.getPrefixForUri(uri,prefix,activemodel);
		if(util!=null && uri!=null && tagName!=null && prefix!=null ){
			boolean finished = copyJsfTaglibResources(util, uri, component);
			if(finished)
				return util.buildCommand(uri, prefix, tagName);
		}
		return null;
	}
	
	private boolean copyJsfTaglibResources(INavActionUtil util, String uri, IVirtualComponent component){
		if(util == null || component == null) return false;
		//first check to see if the files exist
		boolean verified = util.verifyTaglibResources(uri);
		// When resources are missing, the user must confirm before they are copied. Declining
		// returns false, so no tag is built.
		if(!verified){
			Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
			boolean answer = MessageDialog.openConfirm(shell, InsertNavString.JSF_RESOURCE_COPY_TITLE, InsertNavString.JSF_RESOURCE_COPY_MESSAGE);
			if(answer){
				//copy resources if they do not verify.
				try {
					//run operation in runnable with progress monitor
					final AbstractDataModelOperation jsfOp = util.buildWizardOperation(uri, component);
					if(jsfOp!=null){
						ProgressMonitorDialog monitorDialog = new ProgressMonitorDialog(shell);
						// The operation runs on the UI thread and cannot be cancelled. Failures
						// are ignored, and true is still returned.
						monitorDialog.run(false, false, new IRunnableWithProgress(){
							public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
								try {
									jsfOp.execute(monitor, null);
								} catch (ExecutionException e) {
								}
							}});							
					}
				} catch (InvocationTargetException e) {
				} catch (InterruptedException e) {
				}				
			}else{
				return false;
			}
		}
		
		return true;
	}
	
	/**
	 * This method copies a file next to the current file while correcting for links inside the file as well.
	 * 
	 * @param url - location of the file to copy
	 * @param tagName
	 * @param attrName
	 * @param shell
	 * @return - relative path to the new file
	 */
	public String doLinkFixup(String url, String tagName, String attrName, Shell shell) {
		// Without a target folder, the file is copied into the current file's directory.
		IFile nowFile = getFile();
		if(nowFile == null) return null;		
		IPath destFolderPath = nowFile.getLocation().removeLastSegments(1);
		return doLinkFixup(url, tagName, attrName, destFolderPath.toString(), shell);
	}
	
	public String doLinkFixup(String url, String tagName, String attrName, String destDirPath, Shell shell){
		if(docUtil == null) return null;
		FileUtil fileUtil = docUtil.getFileUtil();
		if(fileUtil == null) return null;
		return fileUtil.doLinkFixup(url, tagName, attrName, destDirPath, shell);	
	}
	
	/**
	 * return target dom model 
	 * @return IDOMModel
	 */
	public IDOMModel getModel() {
		return this.model;
	}

	/**
	 * returns the spec file referenced by the given reference
	 * @param strRef - reference to the referred to file 
	 * @return
	 */
	public IFile getNavSpecFile(String strRef) {
		return getFileRef(strRef, "siteedit:navbar", "spec"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * returns the css file referenced by the given reference
	 * @param strRef - reference to the referred to file 
	 * @return
	 */
	public IFile getNavCssFile(String strRef) {
		return getFileRef(strRef, "LINK", "href"); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	public IFile  getFile(){
		if(docUtil == null) return null;
		IPath path = docUtil.getLinkContext().getFileBase();
		// This resolves to null when the base location lies outside the workspace or the file no
		// longer exists.
		IFile file = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(path);
		if(file!=null && file.exists())
			return file;
		return null;
	}
	
	public IFile  getFileRef(String strRef, String tagName, String attrName){
		if(strRef == null) return null;
		IFile baseFile = getFile();
		if(baseFile==null) return null;
		// The reference is resolved relative to the current file, following the rules for the
		// given tag and attribute. Null is returned unless the target exists.
		IFile result = LinkUtil.getFile(baseFile, tagName, attrName, strRef, null);
		if(result!=null && result.exists())
			return result;
		return null;
	}
	
	public IPath getTargetLocation(){
		if(docUtil == null) return null;
		return docUtil.getLinkContext().getFileBase();
	}
	
	public IProject getProject() {
		if(docUtil == null) return null;
		return docUtil.getProject();
	}

	public String importFile(Shell shell, String tagName, String attrName, int filterType) {
		if(docUtil == null) return null;
		FileUtil fileUtil = docUtil.getFileUtil();
		if(fileUtil == null) return null;
		String fileName = fileUtil.importFile(shell, tagName, attrName, filterType);
		return fileName;
	}
	
	/**
	 * remove an attribute from an element
	 * @param model - source model
	 * @param id - node id string. 
	 * @param attr - attribute name string
	 * @return true if successful false if not.
	 */	
	public boolean removeAttr(IDOMModel model, String id, String attr){
		if(model == null || id ==null || attr == null) return false;
		Document doc = (Document)model.getDocument();
		if(doc == null) return false;
		Element elm = doc.getElementById(id);
		// The element is looked up by its DOM id. The method returns false when no element has
		// that id.
		if (elm!=null && elm.getNodeType()==Node.ELEMENT_NODE) {
			elm.removeAttribute(attr);
		}else {
			return false;
		}
		return true;
	}

	public String  selectFile(Shell shell, String tagName, String attrName, int filterType) {
		if(docUtil == null) return null;
		FileUtil fileUtil = docUtil.getFileUtil();
		if(fileUtil == null) return null;
		String fileName = fileUtil.selectFile(shell, tagName, attrName, filterType);
		return fileName;
	}
	
	/**
	 * set attributes with new values
	 * @param model - source model
	 * @param id - node id string. 
	 * @param attr - attribute name string
	 * @param value - new value
	 * @return true if successful and false if not
	 * 
	 */
	public boolean setAttr(IDOMModel model, String id, String attr, String value){
		if(model == null || id ==null || attr == null || value==null) return false;
		Document doc = (Document)model.getDocument();
		if(doc == null) return false;
		Element elm = doc.getElementById(id);
		if (elm!=null && elm.getNodeType()==Node.ELEMENT_NODE) {
			elm.setAttribute(attr,value);
		}else {
			return false;
		}
		return true;
	}
	

	/**
	 * place new model into context
	 * @param model - the new model.
	 */
	public void setModel(IDOMModel model, HTMLSubModelContext context) {
		// The same model passed in again keeps the existing DocumentUtil, so the new context is
		// ignored in that case.
		if(this.model != model){
			this.model = model;
			this.docUtil = DocumentUtilFactory.create(model, context);
		}
	}
	
	public boolean setStyleAttr(IDOMModel model, String id, String value){
		// A null value removes the style attribute instead of setting it.
		if(value==null) return this.removeAttr(model, id, "style"); //$NON-NLS-1$
		return this.setAttr(model, id, "style", value); //$NON-NLS-1$
	}
	
	public boolean setSrcAttr(IDOMModel model, String id, String value){
		if(value==null) return this.removeAttr(model, id, "src"); //$NON-NLS-1$
		return this.setAttr(model, id, "src", value); //$NON-NLS-1$
	}
	/**
	 * sets the value of a text node
	 * @param model - source model
	 * @param idString - current text of the text node to be overwritten
	 * @param value - new text
	 * @return true if successful false if unsuccessful
	 */
	public boolean replaceTextElementValue(IDOMModel model, String idString, String value) {
		if(model == null || idString ==null || value == null) return false;
		Document doc = (Document)model.getDocument();
		if(doc == null) return false;
		Text elm = getTextElementByString((IDOMDocument)doc, idString);
		if (elm!=null) {
			elm.setData(value);
		}else {
			return false;
		}
		return true;
	}
	
    /**
     * This returns the first text node, in document order, whose whole content equals the given
     * value.
     */
    public Text getTextElementByString(IDOMDocument doc, String value){   	
    	if(value == null || doc == null) return null;
    	DocumentTraversal trav =(DocumentTraversal) doc;
    	NodeIterator it = trav.createNodeIterator(doc, NodeFilter.SHOW_TEXT, null, false);
    	if(it == null) return null;
    	for (Node node = it.nextNode(); node != null; node = it.nextNode()) {
    		if(node.getNodeType() != Node.TEXT_NODE ) continue;
    		Text element = (Text)node;    		
    		if (element.getData().equals(value)) {
    			return element;
    		}
    	}
    	return null;
    }
	
	/**
	 * The tag name is matched without regard to case and returned in canonical lower-case form.
	 * Null means the node is not a site navigation tag.
	 */
	public static String findNavTagName(Node node){
		if(node == null) return null;
		String nodeName = node.getNodeName();
		if("siteedit:navbar".equalsIgnoreCase(nodeName)) //$NON-NLS-1$
			return "siteedit:navbar"; //$NON-NLS-1$
		if("siteedit:navtab".equalsIgnoreCase(nodeName)) //$NON-NLS-1$
			return "siteedit:navtab"; //$NON-NLS-1$
		if("siteedit:navtrail".equalsIgnoreCase(nodeName)) //$NON-NLS-1$
			return "siteedit:navtrail"; //$NON-NLS-1$
		if("siteedit:sitemap".equalsIgnoreCase(nodeName)) //$NON-NLS-1$
			return "siteedit:sitemap"; //$NON-NLS-1$
		if("siteedit:navmenu".equalsIgnoreCase(nodeName)) //$NON-NLS-1$
			return "siteedit:navmenu"; //$NON-NLS-1$
		return null;
	}
}
