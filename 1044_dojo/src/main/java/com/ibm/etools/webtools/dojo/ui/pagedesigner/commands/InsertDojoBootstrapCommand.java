package com.ibm.etools.webtools.dojo.ui.pagedesigner.commands;

import com.ibm.etools.webedit.commands.SimpleEditRangeCommandBase;
import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.editdomain.HTMLCommandTarget;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webtools.dojo.core.DojoAttributeUtils;
import com.ibm.etools.webtools.dojo.core.DojoSettings;
import com.ibm.etools.webtools.dojo.core.DojoVersion;
import com.ibm.etools.webtools.dojo.ui.internal.Logger;
import com.ibm.etools.webtools.dojo.ui.internal.util.DojoPageUtil;
import com.ibm.etools.webpage.template.selection.core.internal.ProjectFacetsUtil;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This command inserts the Dojo bootstrap JavaScript and the Dojo CSS links, based upon what level of Dojo is referenced from a given 
 * project.
 * 
 */
public class InsertDojoBootstrapCommand extends SimpleEditRangeCommandBase {
	/**
	 * Pages that already require dojox.mobile get no theme CSS links and no body theme class.
	 */
	private static final String DOJOX_MOBILE = "dojox.mobile"; //$NON-NLS-1$
	private List<String> requiredCSSImports;
	private IPath linkContainerPath;
	private static final String WORKLIGHT_FACET_ID = "worklight.base"; //$NON-NLS-1$
	
	/**
	 * Whether the Dojo CSS links and the theme class on the body are inserted.
	 */
	private boolean fShouldImportDojoTheme;
	
	/**
	 * A progress monitor passed to the Dojo page lookups; may be <code>null</code>.
	 */
	private IProgressMonitor fMonitor;
	
	/**
	 * Constructor
	 * @param linkContainer the container whose hyperlink reference shall be used as the basis for finding relative URLs.
	 */
	public InsertDojoBootstrapCommand(IPath linkContainer) {
		super(""); //$NON-NLS-1$
		requiredCSSImports = new ArrayList<String>();
		
		linkContainerPath = linkContainer;
		fMonitor = null;
		fShouldImportDojoTheme = true;
	}

	public InsertDojoBootstrapCommand(List<String> requiredCSSImports, IPath linkContainer) {
		super(""); //$NON-NLS-1$
		linkContainerPath = linkContainer;
		this.requiredCSSImports = requiredCSSImports;
		
		if(this.requiredCSSImports == null)
			this.requiredCSSImports = new ArrayList<String>();
		fMonitor = null;
		fShouldImportDojoTheme = true;
	}
	
	/**
	 * Sets the progress monitor to be used
	 * @param monitor the monitor
	 */
	public void setProgressMonitor(IProgressMonitor monitor) {
		fMonitor = monitor;
	}
	
	public void setShouldImportDojoTheme(boolean shouldImportDojoTheme) {
		this.fShouldImportDojoTheme = shouldImportDojoTheme;
	}
	
	protected void doExecute() {
	    EditModelQuery query = getEditQuery();
	    if (query != null) {
            if (query.isFragment(getDocument())) {
                return;
            }
	    }
		// With a theme, the dijit CSS and the theme CSS are queued. Without one, only the base
		// Dojo CSS is queued.
		String themeCss = DojoSettings.getThemeCSS(getTargetProject()); //e.g. claro.css
		
		if(themeCss == null || themeCss.isEmpty()){
			String dojoCss = DojoSettings.getDojoCSS(getTargetProject());
			if (dojoCss != null && !dojoCss.isEmpty()) {
				// The list is never cleared, so running doExecute again adds the same paths a
				// second time. The presence checks in insertCSSLinksLoop keep duplicate links out
				// of the page.
				requiredCSSImports.add(dojoCss);
			}
		}
		else{
			String dijitCss = DojoSettings.getDijitCSS(getTargetProject());
			if (dijitCss != null && !dijitCss.isEmpty()) {
				requiredCSSImports.add(dijitCss);
			}
			requiredCSSImports.add(themeCss);
		}
		
		
		// The CSS links are inserted before the loader script link.
		insertCSSLinks();
		insertDojoLoaderLink(linkContainerPath);
	}

	/**
	 * Inserts the Dojo bootstrap JavaScript link with a default Dojo config, before an
	 * existing Dojo requires script tag if there is one. If the loader is already linked,
	 * the existing script tag gets the default Dojo config instead.
	 */
	private void insertDojoLoaderLink(IPath linkContainer) {
		try {
			Object dojoRoot = DojoSettings.getDojoRoot(getTargetProject());
			
			if (dojoRoot != null) {

				String dojoLoader = DojoSettings.getDojoLoaderJS(getTargetProject());
				
				if (!DojoPageUtil.isLinkAlreadyPresent(dojoRoot, new Path(dojoLoader),getDomain(), getTargetProject(),fMonitor)) {
					addDojoLoaderLink(dojoRoot, dojoLoader, linkContainer);
				} else { //link is already present in page.
					attemptDojoLoaderScriptTagRefactor(dojoRoot, dojoLoader, linkContainer, fMonitor);
				}
			}
		} catch (MalformedURLException e1) {
			Logger.logException("Error getting Dojo root.", e1);
		}
	}

	
	/**
	 * Sets the default Dojo config on the existing Dojo loader script tag, unless the page
	 * has a separate Dojo config script tag.
	 * @param dojoRoot
	 * @param dojoLoader
	 * @param container
	 * @param monitor
	 */
	private void attemptDojoLoaderScriptTagRefactor(Object dojoRoot, String dojoLoader, IPath container, IProgressMonitor monitor) {
		Element dojoConfigScript = DojoPageUtil.getDojoConfigScriptTag(getDomain(),getTargetProject());
		if (dojoConfigScript == null) {
			// does not have a separate script tag
			Element dojoJSLinkTag = DojoPageUtil.getLinkInPage(dojoRoot, new Path(dojoLoader), getDomain(), getTargetProject(), monitor);
			
			if (dojoJSLinkTag != null && dojoJSLinkTag.getTagName().equalsIgnoreCase("SCRIPT")) { //$NON-NLS-1$
				refactorDojoLoaderScriptTag(dojoJSLinkTag, dojoRoot, dojoLoader, container);
			}
		}
	}
	
	private void refactorDojoLoaderScriptTag(Element scriptTag, Object dojoRoot, String dojoLoader, IPath container) {
		if (!scriptTag.hasAttribute("type")) { //$NON-NLS-1$
			scriptTag.setAttribute("type","text/javascript"); //$NON-NLS-1$
		}
		IDOMModel model = getDomain().getActiveModel();

		// A base URL of './' is added only when the Dojo root is a URL and the loader is
		// dojo.xd.js.
		String djConfigValue = getDefaultDojoConfig((dojoRoot instanceof URL && dojoLoader.endsWith("dojo.xd.js")));
		DojoAttributeUtils.setDojoConfig(model,scriptTag, djConfigValue); 

	}

	private String getDefaultDojoConfig(boolean addBaseURL) {
		String djConfigValue = "isDebug: false, parseOnLoad: true"; //$NON-NLS-1$
		DojoVersion dojoVersion = DojoSettings.getDojoVersion(getTargetProject());   
		if (dojoVersion != null && dojoVersion.compareTo(new DojoVersion("1.7.0.0")) >= 0) { //$NON-NLS-1$
			djConfigValue = "isDebug: false, async: true, parseOnLoad: true";//$NON-NLS-1$							
		}
		
		if(addBaseURL){
			//add baseUrl 
			djConfigValue = djConfigValue.concat(", baseUrl: './'"); //$NON-NLS-1$
		}
		// WORKLIGHT SPECIFIC content:
		try{
		 // Projects with the Worklight facet also get mblHideAddressBar set to false.
		 if(ProjectFacetsUtil.projectHasFacet(getTargetProject(), WORKLIGHT_FACET_ID, null)){
			 //add mblHideAddressBar in djConfig
			 djConfigValue = djConfigValue.concat(", mblHideAddressBar: false"); //$NON-NLS-1$
		 }}catch(CoreException e){
			 //ignored; the config is used without the Worklight setting
		 }
		return djConfigValue;
	}
	
	private void addDojoLoaderLink(Object dojoRoot, String dojoLoader, IPath container) {
		IDOMDocument doc = getDomain().getActiveModel().getDocument();
		IDOMModel model = getDomain().getActiveModel();
		
		Node parent = DojoPageUtil.findAppropriateScriptTagParent(getDomain());
		
		Element scriptTag = doc.createElement("SCRIPT"); //$NON-NLS-1$
		scriptTag.setAttribute("type","text/javascript"); //$NON-NLS-1$ //$NON-NLS-2$
		String djConfigValue = getDefaultDojoConfig((dojoRoot instanceof URL && dojoLoader.endsWith("dojo.xd.js"))); 
		DojoAttributeUtils.setDojoConfig(model, scriptTag, djConfigValue); 
		scriptTag.setAttribute("src", DojoPageUtil.getHrefToDojoResource(dojoRoot,new Path(dojoLoader), container));  //$NON-NLS-1$
		
	    // Check if there's an existing dojo require block in the page's head
	    Element requiresScript = DojoPageUtil.getDojoRequiresScriptTag(getDomain(), false);
	    // The loader goes before any existing require block, so dojo is defined before the block
	    // runs.
	    if (requiresScript != null) {
	        requiresScript.getParentNode().insertBefore(scriptTag, requiresScript);
	    } else {
	        parent.appendChild(scriptTag);
	    }
	}

	/**
	 * Inserts CSS links to the required CSS files at the top of the link parent,
	 * and adds the Dojo theme class to the body.
	 */
	private void insertCSSLinks() {
		HTMLEditDomain domain = getDomain();
		List<String> existingRequires = DojoPageUtil.getExistingDojoRequires(domain); 
		
		if (fShouldImportDojoTheme && !existingRequires.contains(DOJOX_MOBILE)) {
			try {
				Object dojoRoot = DojoSettings.getDojoRoot(getTargetProject()); 
				
				if (dojoRoot == null) {
					return;
				}
				insertCSSLinksLoop(dojoRoot, fMonitor);

				// get the model of the body first, and insert the claro dojo theme there
				String theme = DojoPageUtil.getDojoThemeName(domain);
				if(theme != null) {
					IDOMModel model = domain.getModel();
					IDOMDocument doc = model.getDocument();
					NodeList bodies = doc.getElementsByTagName("BODY"); //$NON-NLS-1$
					if (bodies != null && bodies.getLength() > 0) {
						Node body = bodies.item(0);
						
						// check to see if the theme is already a class of the body
						String existingClassAttrValue = DojoAttributeUtils.getAttribute(body, "class"); //$NON-NLS-1$
						boolean classAlreadySet = false;
						// Matching splits on single spaces. If the theme is already present the
						// attribute is left alone; otherwise the theme is appended to the existing
						// classes.
						if(existingClassAttrValue != null && existingClassAttrValue.trim().length() > 0){
							String[] existingClasses = existingClassAttrValue.split(" ");  //$NON-NLS-1$
							for(String existingClass : existingClasses){
								if(existingClass.equals(theme)){
									classAlreadySet = true;
									break;
								}
							}
							if(!classAlreadySet)
								theme = existingClassAttrValue + " " + theme; //$NON-NLS-1$
						}
						if(!classAlreadySet)
							//the method below handles null for the value, so no need to check for null attribute value before calling
							//do not change this from using the NullProgressmonitor
							DojoAttributeUtils.setAttribute(body,"class", theme, new NullProgressMonitor());	 //$NON-NLS-1$
					}
				}
			} catch (MalformedURLException e) {
				Logger.logException("Error getting the Dojo root",e);
			}
		}
	}
	
	private void insertCSSLinksLoop(Object dojoRoot, IProgressMonitor monitor){
		// The list is walked from the end, and each link is put first in its parent, so the links
		// end up in list order. For example, with [dijit.css, claro.css], claro.css is inserted
		// first and dijit.css is then placed in front of it.
		for (int i = requiredCSSImports.size(); i > 0; i--) {
			String cssPath = requiredCSSImports.get(i - 1);
			
			// if link or style is already in document, don't insert link
			if (!DojoPageUtil.isLinkAlreadyPresent(dojoRoot, new Path(cssPath), getDomain(), getTargetProject(), monitor)
					&& !DojoPageUtil.isCSSAlreadyPresent(dojoRoot, new Path(cssPath), getDomain(), getTargetProject(), monitor)) {
				addCSSLink(dojoRoot, cssPath);
			}
		}
	}
	
	/*
	 * Adds a CSS link element to the given path
	 */
	private void addCSSLink(Object dojoRoot, String cssPath) {
		IDOMDocument doc = getDomain().getActiveModel().getDocument();
		
		Node parent = DojoPageUtil.findAppropriateCSSLinkParent(getDomain());
		
		Element linkElement = doc.createElement("LINK"); //$NON-NLS-1$
		linkElement.setAttribute("rel","stylesheet"); //$NON-NLS-1$ //$NON-NLS-2$
		linkElement.setAttribute("type","text/css"); //$NON-NLS-1$ //$NON-NLS-2$
		linkElement.setAttribute("href", DojoPageUtil.getHrefToDojoResource(dojoRoot,new Path(cssPath),linkContainerPath)); //$NON-NLS-1$
		Node firstChild = parent.getFirstChild();
		if (firstChild != null) {
			parent.insertBefore(linkElement,firstChild);
		} else {
			parent.appendChild(linkElement);
		}
	}
	
	/**
	 * Returns the project associated with this command
	 * @return the referenced file's project, or <code>null</code> if it cannot be found.
	 */
	private IProject getTargetProject() {
		HTMLCommandTarget target = getCommandTarget();
		if (target == null) {
			return null;
		}
		// Returns null when there is no command target or when the model's base location is not a
		// workspace member.
		String currentFileLoc = target.getActiveModel().getBaseLocation();
		IResource file = ResourcesPlugin.getWorkspace().getRoot().findMember(currentFileLoc);
		if (file == null) {
			return null;
		}
		return file.getProject();
		
	}
}
