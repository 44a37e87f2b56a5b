/*
 * An abstract editor action that lets the user insert a site navigation element into the page open
 * in the active HTML editor. getCommandForExec picks a wizard by the action id, shows it, and asks
 * the subclass's getFactory for a NavFactory built from the chosen attributes. It then runs an
 * InsertNavigationOperation in a progress dialog, which copies spec, CSS, script and image files
 * next to the page and builds the editor Command that the caller executes. The docUtil field is
 * shared state that most helpers reassign through getDocumentUtil. setActiveExtendedEditor must
 * supply an edit domain first, or those helpers return null and the action stays disabled.
 */
package com.ibm.etools.siteedit.extensions.actions;

import com.ibm.etools.siteedit.extensions.actions.commands.InsertNavMenuScriptRefCommand;
import com.ibm.etools.siteedit.extensions.actions.commands.InsertNavMenuScriptSrcCommand;
import com.ibm.etools.siteedit.extensions.constants.InsertNavString;
import com.ibm.etools.siteedit.extensions.factories.NavFactory;
import com.ibm.etools.siteedit.extensions.utils.NavAttributes;
import com.ibm.etools.siteedit.extensions.wizards.AbstractInsertNavWizard;
import com.ibm.etools.siteedit.extensions.wizards.InsertDropDownWizard;
import com.ibm.etools.siteedit.extensions.wizards.InsertHorizontalBarWizard;
import com.ibm.etools.siteedit.extensions.wizards.InsertHorizontalMenuWizard;
import com.ibm.etools.siteedit.extensions.wizards.InsertHorizontalTabWizard;
import com.ibm.etools.siteedit.extensions.wizards.InsertNavWizardDialog;
import com.ibm.etools.siteedit.extensions.wizards.InsertNavigationTrailWizard;
import com.ibm.etools.siteedit.extensions.wizards.InsertSiteMapWizard;
import com.ibm.etools.siteedit.extensions.wizards.InsertTabMenuWizard;
import com.ibm.etools.siteedit.extensions.wizards.InsertVerticalBarWizard;
import com.ibm.etools.siteedit.extensions.wizards.InsertVerticalMenuWizard;
import com.ibm.etools.siteedit.extensions.wizards.InsertVerticalTabWizard;
import com.ibm.etools.siteedit.extensions.wizards.parts.specutils.NavSpecFileData;
import com.ibm.etools.siteedit.extensions.wizards.parts.styleutils.NavMenuStyleClassUtil;
import com.ibm.etools.siteedit.internal.core.util.WebComponentUtil;
import com.ibm.etools.siteedit.site.editor.ResourceHandler;
import com.ibm.etools.siteedit.site.editor.SiteDesignerPlugin;
import com.ibm.etools.siteedit.sitelib.util.SitelibHelper;
import com.ibm.etools.siteedit.sitetags.attrview.command.AbstractSimpleAttributeAVCommand;
import com.ibm.etools.siteedit.sitetags.model.SiteTagModel;
import com.ibm.etools.siteedit.sitetags.util.SiteTagDocumentUtil;
import com.ibm.etools.siteedit.util.Logger;
import com.ibm.etools.siteedit.util.SiteTagObject;
import com.ibm.etools.siteedit.util.SiteTaglibDirectiveUtil;
import com.ibm.etools.webedit.commands.factories.JavaScriptFactory;
import com.ibm.etools.webedit.common.actions.CommandAction;
import com.ibm.etools.webedit.common.commands.CompoundHTMLCommand;
import com.ibm.etools.webedit.common.commands.InsertSolidCommand;
import com.ibm.etools.webedit.common.commands.RangeCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.editdomain.HTMLSubModelContext;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.action.IMenuCreator;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.sse.ui.internal.IExtendedEditorAction;
import org.eclipse.wst.sse.ui.internal.IExtendedSimpleEditor;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

public abstract class InsertNavAction extends CommandAction implements
		IExtendedEditorAction {

	/**
	 * Edit domain of the active HTML editor; null until setHTMLEditDomain gets a non-null domain,
	 * and each helper that needs it returns null while it is null.
	 */
	private HTMLEditDomain targetDomain;

	/**
	 * Model that docUtil was last bound to, compared by identity in getDocumentUtil(model,
	 * context) to decide whether docUtil must be rebound.
	 */
	private IDOMModel docUtilModel;

	/**
	 * Cached document helper, reassigned by most methods here; initCommand reads it directly and
	 * so relies on getCommandForExec having set it first.
	 */
	private SiteTagDocumentUtil docUtil;

	/**
	 * Backs both isEnabled and isVisible; stays false until an edit domain is set and is
	 * recomputed on each later non-null domain.
	 */
	private boolean isValidForWebSiteFeature = false;

	/**
	 * Created lazily by getCommandForUpdate, then the same instance is returned on every later
	 * call.
	 */
	private InsertNavStatusCommand commandForUpdate = null;

	/**
	 * Shown directly in error dialogs and also used as the NLS pattern in throwException, where
	 * the reason text is bound into it.
	 */
	private final String UNEXPECTED_ERROR_OCCURRED = ResourceHandler._UI_EXTENSIONS_2_InsertNavAction_0; 

	public InsertNavAction() {
		super(null, null);
	}

	public InsertNavAction(String id, String text) {
		super(id, text);
	}

	/**
	 * Asks docUtil for the commands that copy the link element for the given spec reference;
	 * returns null when there is no edit domain or no active model.
	 */
	protected List copyNavSpecLinkElement(String specFileRef) {
		if (targetDomain == null) {
			return null;
		}

		docUtil = getDocumentUtil(targetDomain.getActiveModel(),
				targetDomain.getActiveSubModelContext());
		if (docUtil == null) {
			return null;
		}

		return docUtil.copyNavSpecLinkElement(specFileRef);
	}

	/**
	 * Copies the chosen spec file, and its CSS, through docUtil, using the editor shell for any
	 * dialog; the returned name is what initCommand stores as the spec attribute.
	 */
	protected String copySpecFile(IPath specFilePath, IPath cssFilePath, boolean isUseSample)
			throws CoreException {

		if (targetDomain == null) {
			return null;
		}

		docUtil = getDocumentUtil();
		if (docUtil == null) {
			return null;
		}

		return docUtil.copySpecFile(specFilePath, cssFilePath, isUseSample, targetDomain.getPartSite().getShell());
	}
	
	
    /**
     * Copies the menu CSS file through docUtil and returns the name that initCommand later
     * resolves with getNavCssFile and links into the page.
     */
    protected String copyCssFile(IPath cssFilePath) throws CoreException{
    	
        if(targetDomain==null)
            return null;
        
        docUtil = getDocumentUtil();
        if(docUtil==null)
            return null;
        
        return docUtil.copyCssFile(cssFilePath,targetDomain.getPartSite().getShell());
    
    }
    
    /**
     * No separate edit-domain check is needed because getDocumentUtil() already returns null when
     * there is no domain.
     */
    protected Command addCssLink(String cssLink)
    {
    	
    	docUtil = getDocumentUtil();
    	if(docUtil==null)
    		 return null;
     
    	return docUtil.addCssLink(cssLink);
    }
    
    /**
     * Collects the script commands a navigation menu needs: an optional script reference command
     * and an inline page-load script command, which checkAndAddScriptSrc always supplies. Returns
     * null only when there is no edit domain.
     */
    protected Collection addScriptTag(IVirtualComponent component) {
    	if (targetDomain == null){
            return null;
        }
        Document doc = targetDomain.getActiveModel().getDocument();
        
        Collection cmdCollection = new ArrayList(0);
        
        Command cmd = checkAndAddScriptRef(component, doc);
        if (cmd!=null){
        	cmdCollection.add(cmd);
        }
        cmd = checkAndAddScriptSrc(doc);
        if (cmd!=null){
        	cmdCollection.add(cmd);
        }
        return cmdCollection;
    }
    
    /**
     * Searches editable SCRIPT elements for a src ending in "hxclient_v2_1.js". If docUtil
     * resolves that src to an existing file, it returns a command built on that element. Otherwise
     * it copies the script bundled with the plugin and builds a new reference, passing along the
     * last matching element whose file was not found.
     */
    private Command checkAndAddScriptRef(IVirtualComponent component, Document doc) {
        
    	NodeList scriptNodes = doc.getElementsByTagName("SCRIPT");
        Node unnecessaryNode = null; 
        String val;
    	for (int i = 0; i < scriptNodes.getLength(); i++) {
        	// Only editable SCRIPT nodes count, so a matching script in a read-only region neither
        	// ends the search nor is recorded.
        	if (((IDOMNode)scriptNodes.item(i)).isDataEditable()){
        	    val = ((Element)scriptNodes.item(i)).getAttribute("src");
	        	if (val!=null && val.endsWith("hxclient_v2_1.js")){
	        		
	        		//check if this file exist at the document Folder
	        		docUtil = getDocumentUtil();
	        		if(docUtil != null)
	        		{
	        			IFile jsSource = docUtil.getNavCssFile(val);

	        			if(jsSource != null && jsSource.exists())
	        			{
	        				Command cmd = new InsertNavMenuScriptRefCommand((Node) scriptNodes.item(i));
	        				return cmd;
	        			}
	        		}  		
	        		// Keeps the last matching element whose script file was not found near the
	        		// page, so the new reference command receives it.
	        		unnecessaryNode = scriptNodes.item(i);
	        		//exists, but not at the document folder
	        		//copy the javascript
	        	}
        	}
    	}
    	
    	//check if can copy
    	IPath jsPath = SiteDesignerPlugin.getResourcePath(InsertNavMenuAction.getJsFileLocation());
    	// Without the bundled script on disk no reference command is made, and addScriptTag then
    	// adds only the inline script command.
    	if(jsPath == null)
    		return null;
    	File jsFile = jsPath.toFile();
    	if(!jsFile.exists())
    		return null;

    	IFile containerFile = getDocumentUtil().getFile();
    	IPath destPath = null;

		// The script goes to the page's own folder; only when the page has no file does it fall
		// back to the component's root publishable folder.
		if (containerFile != null){
			destPath = containerFile.getParent().getFullPath();
		}

		if (destPath == null){
			destPath = WebComponentUtil.getRootPublishableFolder(component).getLocation();
		}
		// Only the last segment of the fixed-up name becomes the src value, so a returned path
		// such as "a/b/x.js" gives src "x.js", relative to the page.
		String jsFileName = doLinkFixup(jsFile.getAbsolutePath(),"SCRIPT","src", destPath.toFile().getAbsolutePath());
		JavaScriptFactory jsFactory = new JavaScriptFactory();
		IFile localJSFile = containerFile.getProject().getFile(jsFileName);
		jsFactory.pushAttribute("src", localJSFile.getName());
		jsFactory.pushAttribute("type", "text/javascript");
		Command cmd = new InsertNavMenuScriptRefCommand(jsFactory, unnecessaryNode);

    	return cmd;
    }
    
    /**
     * Looks in the text children of editable SCRIPT elements for the call "hX_4.onPageLoad();". If
     * found, it returns a command built on that element, otherwise a command for a new script
     * element containing the call, so it never returns null.
     */
    private Command checkAndAddScriptSrc(Document doc) {
    	
    	String func;
    	int indx;
    	Node childNode;
    	
    	NodeList scriptNodes = doc.getElementsByTagName("SCRIPT");
    	for (int i = 0; i < scriptNodes.getLength(); i++) {
        	if (((IDOMNode)scriptNodes.item(i)).isDataEditable()){
        		childNode = scriptNodes.item(i).getFirstChild();
        		while (childNode!=null){
        			if (childNode instanceof Text){
        				func = ((Text)childNode).getData();
        				if (func!=null){
        					indx = -1;
        					// lastIndexOf only tests for presence, so the call may appear anywhere
        					// in the text, together with other code.
        					indx = func.lastIndexOf("hX_4.onPageLoad();");
	        		        if (indx > -1)
	        		        {
	        		            Command cmd = new InsertNavMenuScriptSrcCommand((Node) scriptNodes.item(i));
	        		            return cmd;
	        		        }
        				}
        			}
        			childNode = childNode.getNextSibling();
        		}
        	}
    	}

	    	JavaScriptFactory jsFactory = new JavaScriptFactory();
	        jsFactory.setTextSourceAsChild("hX_4.onPageLoad();", true);
			Command cmd = new InsertNavMenuScriptSrcCommand(jsFactory);
	        return cmd;
    }
    
	/**
	 * Delegates to docUtil with the editor shell; returns null when no document helper is
	 * available.
	 */
	private String doLinkFixup(String url, String tag, String attr,String destDirPath) {

		docUtil = getDocumentUtil();
		if(docUtil == null)
			return null;

		return docUtil.doLinkFixup(url,tag,attr,destDirPath,targetDomain.getPartSite().getShell());
	}
	 
	/**
	 * Convenience form that binds the helper to the edit domain's active model and sub-model
	 * context; returns null when there is no edit domain.
	 */
	private SiteTagDocumentUtil getDocumentUtil()
	{
		if(targetDomain == null){
			return null;
		}
     
		return getDocumentUtil(targetDomain.getActiveModel(),
			targetDomain.getActiveSubModelContext());		
	}
	
    /**
     * Runs the image fixup twice: once for the normal tab images, pushed as "img" and "imgsize",
     * and once for the selected images (getNavTabImg with true), pushed as "imgsel" and
     * "imgselsize". Lists are joined with "|", so ["a.gif", "b.gif"] becomes "a.gif|b.gif", and
     * sizes are measured against the page location. A null factory leaves everything unchanged.
     */
    protected void doNavTabImgFixup(IPath filepath, IPath folderPath, NavFactory factory) throws CoreException 
    {
    	
        if(factory == null)
            return;
        List imglist = SiteTagDocumentUtil.getNavTabImg(filepath,false);
        List list = doNavTabImgFixup(filepath,imglist,folderPath);
        String imageString = SiteTagModel.getStringFromList(list, "|");
        factory.pushAttribute("img", imageString);
        String imageSizeString = AbstractSimpleAttributeAVCommand.getImageSizeString(imageString, getDocumentUtil().getFile().getLocation());
        factory.pushAttribute("imgsize",imageSizeString);
       
        List imgsellist = SiteTagDocumentUtil.getNavTabImg(filepath,true);      
        list = doNavTabImgFixup(filepath,imgsellist,folderPath);
        imageString = SiteTagModel.getStringFromList(list, "|");
        factory.pushAttribute("imgsel", imageString);     
        imageSizeString = AbstractSimpleAttributeAVCommand.getImageSizeString(imageString, getDocumentUtil().getFile().getLocation());
        factory.pushAttribute("imgselsize",imageSizeString);
    }
    
    
    /**
     * Delegates the copy and fixup of one image list to docUtil, passing the editor shell for any
     * dialog.
     */
    private List doNavTabImgFixup(IPath path, List list, IPath folderPath) throws CoreException 
    {

        docUtil = getDocumentUtil();
        if(docUtil==null)
            return null;
        
        return docUtil.doNavTabImgFixup(path,list,folderPath,targetDomain.getPartSite().getShell());     
    }

	/**
	 * Returns the command that adds the JSF tags for the component, or null when no document
	 * helper is available; initCommand treats null as an error.
	 */
	private RangeCommand insertJsfTags(IVirtualComponent component)
	{

		docUtil = getDocumentUtil();
		if(docUtil==null)
			return null;
		
		return docUtil.insertJsfTags(component);
	}

	public boolean isEnabled() {
		return isValidForWebSiteFeature;
	}

	public boolean isVisible() {
		return isValidForWebSiteFeature;
	}

	/**
	 * Maps the action id to one of ten wizards and returns null for any other id. It then opens
	 * the wizard, fills in the attributes, gets the factory and spec data, and runs the insert
	 * operation. Every cancel or failure returns null; CoreException messages are shown in an
	 * error dialog and other failures are only logged.
	 */
	public Command getCommandForExec() {

		if (targetDomain == null) {
			return null;
		}

		String id = getId();

		docUtil = getDocumentUtil(targetDomain.getActiveModel(),
				targetDomain.getActiveSubModelContext());

		IVirtualComponent component = null;
		IFile targetfile = null;
		// When no document helper exists, component and targetfile stay null, and the operation's
		// execute then rejects the null component.
		if(docUtil!=null) {
			targetfile = docUtil.getFile();
	        component = WebComponentUtil.findComponent(targetfile);
		}

		AbstractInsertNavWizard wizard  = null;
		if("com.ibm.etools.siteedit.extensions.actions.InsertNavigation.horizontal".equals(id)) { 
			wizard = new InsertHorizontalBarWizard(component,targetDomain.getActiveModel(), targetfile);
		} else if("com.ibm.etools.siteedit.extensions.actions.InsertNavigation.horizontal.graphical".equals(id)) {
			wizard = new InsertHorizontalTabWizard(component,targetDomain.getActiveModel(), targetfile);
		} else if("com.ibm.etools.siteedit.extensions.actions.InsertNavigation.vertical".equals(id)) {
			wizard = new InsertVerticalBarWizard(component,targetDomain.getActiveModel(), targetfile);
		} else if("com.ibm.etools.siteedit.extensions.actions.InsertNavigation.vertical.graphical".equals(id)) {
			wizard = new InsertVerticalTabWizard(component,targetDomain.getActiveModel(), targetfile);
		} else if("com.ibm.etools.siteedit.extensions.actions.InsertNavigation.trail".equals(id)) {
			wizard =  new InsertNavigationTrailWizard(component,targetDomain.getActiveModel(), targetfile);
		} else if("com.ibm.etools.siteedit.extensions.actions.InsertNavigation.sitemap".equals(id)) {
			wizard =  new InsertSiteMapWizard(component,targetDomain.getActiveModel(), targetfile);
		} else if("com.ibm.etools.siteedit.extensions.actions.InsertNavigation.dropdown".equals(id)) {
			wizard =  new InsertDropDownWizard(component,targetDomain.getActiveModel(), targetfile);
		} else if("com.ibm.etools.siteedit.extensions.actions.InsertNavigation.horizontal.menu".equals(id)) {
			wizard =  new InsertHorizontalMenuWizard(component,targetDomain.getActiveModel(), targetfile);
		} else if("com.ibm.etools.siteedit.extensions.actions.InsertNavigation.vertical.menu".equals(id)) {
			wizard =  new InsertVerticalMenuWizard(component,targetDomain.getActiveModel(), targetfile);
		} else if("com.ibm.etools.siteedit.extensions.actions.InsertNavigation.tabs.menu".equals(id)) {
			wizard =  new InsertTabMenuWizard(component,targetDomain.getActiveModel(), targetfile);
		}
		
		if (wizard == null) {
			return null;
		}

		// create builds the dialog's controls before open blocks until the user finishes or
		// cancels.
		wizard.setDocUtil(getDocumentUtil());
		WizardDialog wdialog = new InsertNavWizardDialog(targetDomain.getPartSite().getShell(), wizard);
		wdialog.create();

		if (wdialog.open() != Window.OK) {
			return null;
		}

		NavAttributes attr = wizard.getNavAttr();
		if (attr == null) {
			MessageDialog.openError(wdialog.getShell(),
					wizard.getWindowTitle(), UNEXPECTED_ERROR_OCCURRED);
			return null;
		}

		// Navigation menus must carry startLevel and depth, so missing values become empty strings
		// before the factory is built.
		if ( SiteTagObject.isNavMenu(getId())) {
			if ( null == attr.get("startLevel")) attr.put("startLevel", "");
			if ( null == attr.get("depth")) attr.put("depth", "");
		}

		NavFactory factory = getFactory(attr);
		if (factory == null) {
			MessageDialog.openError(wdialog.getShell(),
					wizard.getWindowTitle(), UNEXPECTED_ERROR_OCCURRED);
			return null;
		}
		// The factory resolves locations against the page's target location taken from docUtil.
		factory.setContextLocation(docUtil.getTargetLocation());

		NavSpecFileData fileManager = wizard.getSpecFileData();
		if ( null == fileManager) return null;

		InsertNavigationOperation op = new InsertNavigationOperation(component,attr, factory, fileManager);

		ProgressMonitorDialog progressDialog = new ProgressMonitorDialog(targetDomain.getPartSite().getShell());
		try {
			// fork false runs the operation in the UI thread and cancelable false hides the cancel
			// button; only after it succeeds is the web site runtime nature added to a project
			// that lacks it.
			progressDialog.run(false, false, op);
			if(!WebComponentUtil.hasWebSiteNature(targetfile.getProject()))
				WebComponentUtil.addWebSiteRuntimeNature(targetfile.getProject());
		} catch (InvocationTargetException e) {

			// CoreException is the path for messages raised by throwException, so those reach the
			// user; any other cause is only logged.
			Throwable th = e.getTargetException();

			if (th instanceof CoreException) {

				String msg = th.getLocalizedMessage();
				String title = wizard.getWindowTitle();

				MessageDialog
						.openError(progressDialog.getShell(), title, msg);

			} else {
				Logger.log(e);
			}

			return null;
		} catch (InterruptedException e) {
			return null;
		}

		// The command built by initCommand; returning it leaves execution to the caller.
		return op.getCommand();
	}
	
	public Command getCommandForUpdate() {     
        if ( null == commandForUpdate ) {
        		commandForUpdate = new InsertNavStatusCommand(true);
        }
        return commandForUpdate;
    }

	/**
	 * Creates the helper once and afterwards rebinds it only when a different model instance
	 * arrives. A new context with the same model does not rebind it, and a null model returns null
	 * without touching the cache.
	 */
	private SiteTagDocumentUtil getDocumentUtil(IDOMModel model, HTMLSubModelContext context)
	{
		if(model == null) {
			return null;
		}

		if(docUtil == null) {
			docUtil = new SiteTagDocumentUtil(model, context);
			docUtilModel = model;
		} else if(docUtilModel != model) {
			docUtil.setModel(model, context);
			docUtilModel = model;
		}

		return docUtil;
	}

	protected abstract NavFactory getFactory(NavAttributes attr);

	/**
	 * No submenu is offered, so the action appears as a single item.
	 */
	public IMenuCreator getMenuCreator() {
		return null;
	}

	/**
	 * Editors whose part is not an HTMLEditDomain are ignored, leaving the earlier edit domain and
	 * enabled state in place.
	 */
	public void setActiveExtendedEditor(IExtendedSimpleEditor targetEditor) {
		if (targetEditor == null) {
			return;
		}

		IEditorPart newEditor = targetEditor.getEditorPart();
		if (newEditor != null && newEditor instanceof HTMLEditDomain) {
			setHTMLEditDomain((HTMLEditDomain) newEditor);
		}
	}

	/**
	 * Stores the domain, refreshes docUtil for its active model, and enables the action only when
	 * the page's component passes isValidForWebSiteFeature; a null domain is ignored.
	 */
	protected void setHTMLEditDomain(HTMLEditDomain targetDomain) {
		if (targetDomain != null) {
			this.targetDomain = targetDomain;

			docUtil = getDocumentUtil();
			isValidForWebSiteFeature = (docUtil != null && WebComponentUtil
					.isValidForWebSiteFeature(WebComponentUtil
							.findComponent(docUtil.getFile())));
		}
	}

	/**
	 * Runs as a WorkspaceModifyOperation so the file copies and resource changes happen inside one
	 * workspace operation; the assembled command is kept in the command field.
	 */
	private class InsertNavigationOperation extends
			WorkspaceModifyOperation {

		private IVirtualComponent component;
		private NavAttributes attr;
		private NavFactory factory;
		private NavSpecFileData fileManager;
		private Command command;

		private InsertNavigationOperation(IVirtualComponent component,NavAttributes attr, NavFactory factory,NavSpecFileData fileManager) {
			this.component = component;
			this.attr = attr;
			this.factory = factory;
			this.fileManager = fileManager;
		}

		protected void execute(IProgressMonitor monitor) throws CoreException,
				InvocationTargetException, InterruptedException {
			// Any missing input aborts with the generic error message and an empty reason.
			if (component == null || attr == null || factory == null || fileManager == null) {
				throwException(null);
			}
			// The web site feature is ensured on the component before any file is copied or
			// command is built.
			WebComponentUtil.ensureWebSiteFeature(component, monitor);
			initCommand(monitor);
		}

		/**
		 * Binds the reason into the error message (null becomes an empty reason) and throws, so
		 * callers never continue past this call.
		 */
		private void throwException(String reasonMsg) throws CoreException {
			if (reasonMsg == null) {
				reasonMsg = ""; //$NON-NLS-1$
			}
			String msg = NLS.bind(UNEXPECTED_ERROR_OCCURRED, reasonMsg);
			throw new CoreException(new Status(IStatus.ERROR,
					SiteDesignerPlugin.PLUGIN_ID, IStatus.ERROR, msg, null));
		}

		/**
		 * Builds the command in five ticked steps: copy CSS or spec files, add JSF tags, set up
		 * JSP navigation, fix up tab images, then assemble the insert and related commands in the
		 * order they must run.
		 */
		private void initCommand(IProgressMonitor monitor)throws CoreException {

			monitor.beginTask("", 5); //$NON-NLS-1$

			List cmdList = new ArrayList(0);

			String fileName = "";
			if ( SiteTagObject.isNavMenu(getId())) {
				IPath styleFilePath = fileManager.getSpecFilePath();
				if ( null == styleFilePath )
					throwException(InsertNavString.ERROR_MESSAGE_STYLE_CLASS_NOT_SELECTED);

				fileName = copyCssFile(styleFilePath);
				// The copied CSS is linked and its style class read only when the returned name
				// resolves to an existing workspace file.
				IFile cssFile = docUtil.getNavCssFile(fileName);
				if (cssFile != null && cssFile.exists())
				{
						Command cmd = addCssLink(fileName);
						if (cmd != null) cmdList.add(cmd);
						String styleClass = NavMenuStyleClassUtil.getStyleClass(cssFile, styleFilePath,fileManager.isUseSample());
						// An empty style class means none was found, so no styleClass attribute is
						// pushed.
						if (!styleClass.equals(""))
							factory.pushAttribute("styleClass", styleClass);
				}	
			} else {
				IPath specFilePath = fileManager.getSpecFilePath();
				if ( null == specFilePath )
					throwException(InsertNavString.ERROR_MESSAGE_SPEC_FILE_NOT_SELECTED);
				// A null name from the copy skips the spec attribute, and the spec link step is
				// skipped too.
				fileName = copySpecFile(specFilePath, fileManager.getSpecCSSFilePath(), fileManager.isUseSample());
				if(fileName!=null)
					factory.pushAttribute("spec", fileName);	
			}
			monitor.worked(1);

			if(attr.getUseFacesLink()){
				RangeCommand tmpcmd = insertJsfTags(component);
				if (tmpcmd == null)
					throwException(null);
				cmdList.add(tmpcmd);
			}
			monitor.worked(1);

			if(attr.isJspNavigation()){
				// The copied spec file is fixed up only when it resolves to a workspace file;
				// failure of the fixup or of the sitelib resource setup aborts the operation.
				IFile file = docUtil.getNavSpecFile(fileName);
				if( file != null ) 
				 if (!SitelibHelper.fixupSpecFile(file))
					 throwException(null);
				
				if(!SitelibHelper.ensureSitelibResources(component, new SubProgressMonitor(monitor,1)))
				 throwException(null);
				
				// Adds the sitelib taglib directive at the current target using the prefix chosen
				// in the wizard; a null command aborts.
				RangeCommand tmpcmd = SiteTaglibDirectiveUtil.getInsertTaglibDirectiveCommand(
						targetDomain.getActiveModel(), 
						getTarget(), 
						attr.getPrefix(), 
						"http://www.ibm.com/siteedit/sitelib");
				if(tmpcmd == null)
					throwException(null);
				cmdList.add(tmpcmd);
			}

			monitor.worked(1);

			// Tab image fixup runs only when the spec data names an image folder; the source image
			// is the sample item image, or a placeholder chosen by horizontal orientation.
			if(fileManager.getTabImageFolderPath() != null)
			{
				IPath folderPath = fileManager.getTabImageFolderPath();	
				IPath filepathFinal;
				if(fileManager.isUseSample())
				{
					filepathFinal = fileManager.getSampleItemImage();
					doNavTabImgFixup(filepathFinal, folderPath, factory);
				}
				else
				{
					boolean isHorizontalTab = fileManager.isHorizontalGR();
					IPath filepath  = fileManager.getDummyTabItemImage(isHorizontalTab);
					filepathFinal = filepath;
					doNavTabImgFixup(filepathFinal,folderPath,factory);
				}
			}

			monitor.worked(1);

			// Spec link elements are added only for non-menu navigation with a non-empty spec
			// name, since menus are linked through their CSS instead.
			if ( !SiteTagObject.isNavMenu(getId()) && fileName!=null && fileName.length()>0) {
				List tmpList = copyNavSpecLinkElement(fileName);
				if (tmpList != null)
					cmdList.addAll(tmpList);
			}

			// The navigation insert command follows the link and taglib commands and precedes the
			// menu script commands, giving the order in which they run.
			Object result = new InsertSolidCommand(factory);
			cmdList.add(result);
			if ( SiteTagObject.isNavMenu(getId()) ) {
				Collection scriptCmd = addScriptTag(component);
				if ( null != scriptCmd )
					cmdList.addAll(scriptCmd); 
			}
			// A lone insert command is returned as is; otherwise all are wrapped under its label.
			// A menu with a CSS link and both script commands gives four commands.
			if ( 1 < cmdList.size() )
				result = new CompoundHTMLCommand(((Command)result).getLabel(), cmdList);
			command = (Command)result;
			monitor.worked(1);
		}

		/**
		 * Null until execute has completed initCommand.
		 */
		protected final Command getCommand() {
			return command;
		}
	}
}
