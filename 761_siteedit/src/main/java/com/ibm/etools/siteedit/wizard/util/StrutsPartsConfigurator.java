/*
 * Installs a Struts site part into a web project in three steps. It copies the part's
 * configuration/WEB-INF folder into the project's WEB-INF, copies its struts-config.xml there, and
 * adds an action servlet and a *.do mapping to web.xml. The two-argument constructor resolves the
 * project location and J2EE web nature that the two copy steps share. configure() runs the steps
 * in that order and stops at the first one that returns false, leaving earlier copies in place.
 * The web.xml step edits the DOM of the web-app edit model, then saves and releases it.
 */
package com.ibm.etools.siteedit.wizard.util;

import com.ibm.etools.common.mof2dom.XMLDOMResource;
import com.ibm.etools.j2ee.common.ui.UIOperationHandler;
import com.ibm.etools.j2ee.j2eeproject.J2EENature;
import com.ibm.etools.j2ee.workbench.AbstractEditModel;
import com.ibm.etools.logging.util.AbstractMessageLogger;
import com.ibm.etools.siteedit.site.util.CopyFile;
import com.ibm.etools.siteedit.site.util.SiteModelUtil;
import com.ibm.etools.siteedit.util.SiteTemplateUtil;
import com.ibm.etools.siteedit.wizard.model.SiteWizardSitePart;
import com.ibm.etools.webapplication.WebAppResource;
import com.ibm.etools.webedit.core.WebProject;
import com.ibm.itp.wt.nature.IJ2EEWebNature;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;
import com.ibm.itp.wt.nature.WebEditModel;
import com.ibm.iwt.webtools.WebToolsPlugin;
import com.ibm.sed.model.StructuredModel;
import com.ibm.sed.model.xml.XMLDocument;
import com.ibm.sed.model.xml.XMLModel;
import com.ibm.sed.undo.StructuredTextUndoManager;

import org.eclipse.core.resources.IProjectNature;
import org.eclipse.core.runtime.IPath;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class StrutsPartsConfigurator {
	
	/**
	 * Set only by the two-argument constructor; the no-argument constructor leaves all four fields
	 * null.
	 */
	WebProject webProject = null;
	SiteWizardSitePart strutsPart = null;
	
	IPath projectLocation = null;
	IJ2EEWebNature j2eeWebNature = null;
	
	public StrutsPartsConfigurator() {
		// do nothing
	}

	public StrutsPartsConfigurator(WebProject project, SiteWizardSitePart strutsPart) {
		this.webProject = project;
		this.strutsPart = strutsPart;
		
		// The runtime from getWebNatureRuntime is cast to IProjectNature so that its project's
		// file-system location can be read.
		projectLocation = ((IProjectNature)webProject.getWebNatureRuntime()).getProject().getLocation();
		
		j2eeWebNature = (IJ2EEWebNature)webProject.getJ2EEWebNatureRuntime();
	}
	
	/**
	 * Returns true only when all three steps succeed; a false from any step skips the remaining
	 * ones.
	 */
	public boolean configure() {
		if (!this.processRuntimeFiles()) return false;
		
		if (!this.processStrutsConfig()) return false;
		
		if (!this.processWebConfig()) return false;
		
		return true;
	}
	
	protected boolean processRuntimeFiles() {

		// For a part whose source folder is S, the copied folder is S/configuration/WEB-INF; if
		// that folder is missing, the step fails.
		IPath src = SiteTemplateUtil.getSourceFolderOf(strutsPart.getPath()).append("configuration").append("WEB-INF"); //$NON-NLS-1$ //$NON-NLS-2$
		
		if (!src.toFile().exists()) return false;

		if (projectLocation == null ||
				j2eeWebNature == null) return false;
	
		IPath dest = projectLocation.append(j2eeWebNature.getWEBINFPath());
		
		CopyFile CopyFile = new CopyFile(this.webProject.getProject());
		CopyFile.doCopyFolder(src, dest, false);
		
		return true;
	}

	protected boolean processStrutsConfig() {

		IPath src = SiteTemplateUtil.getSourceFolderOf(strutsPart.getPath()).append("configuration").append("struts-config.xml"); //$NON-NLS-1$ //$NON-NLS-2$
		
		if (!src.toFile().exists()) return false;

		if (projectLocation == null ||
				j2eeWebNature == null) return false;
	
		// The file lands directly in the project's WEB-INF folder, which matches the
		// /WEB-INF/struts-config.xml config parameter added to web.xml.
		IPath dest = projectLocation.append(j2eeWebNature.getWEBINFPath()).append("struts-config.xml");
		
		CopyFile copyFile = new CopyFile(this.webProject.getProject());
		copyFile.doCopy(src, dest);
		
		return true;
	}
	
	// add servlet information to web.xml
	protected boolean processWebConfig() {

		J2EEWebNatureRuntime j2eeWebNature = null;
		WebEditModel model = null;
		XMLModel xmlmodel = null;
		
		boolean retVal = true;
		try {
			// This local runtime shadows the field; the same object is used in the finally block
			// to release the edit model.
			j2eeWebNature = (J2EEWebNatureRuntime) J2EEWebNatureRuntime.getRuntime(webProject.getProject());
			model = j2eeWebNature.getWebAppEditModelForWrite();
			
			StructuredTextUndoManager undoManager = null;
			WebAppResource appRsFile = (WebAppResource) model.getWebXmiResource();
			
			// Only an XMLDOMResource exposes a structured XML model; otherwise xmlmodel stays
			// null, the DOM edit below throws, and the catch reports a false result.
			if (appRsFile instanceof XMLDOMResource) {
				xmlmodel = ((XMLDOMResource) appRsFile).getXMLModel();
				if (xmlmodel != null) {
					StructuredModel internalModel = ((StructuredModel) xmlmodel);
					undoManager = internalModel.getUndoManager();
				}
			}

			RegistWebXMLEntries(xmlmodel);
			
			if (undoManager != null) {
				undoManager.endRecording(this);
			}

			((AbstractEditModel) model).saveIfNecessaryWithPrompt(new UIOperationHandler());
		} catch (Exception e) {
			retVal = false;
			((AbstractMessageLogger) WebToolsPlugin.getDefault().getMsgLogger()).write(e);
		} finally {
			// Runs on success and failure alike, so the edit model opened for write is released
			// whenever both it and the runtime were obtained.
			if (j2eeWebNature != null && model != null) ((J2EENature)j2eeWebNature).releaseEditModel(model);
		}
		
		return retVal;
	}
	
	/**
	 * Adds the Struts action servlet and its mapping to the web-app element. Nothing is added if
	 * there is no web-app element, or if the document already has at least one servlet and one
	 * servlet-mapping element of any name.
	 */
	protected void RegistWebXMLEntries(XMLModel xmlmodel) {
		
		XMLDocument docForEdit = xmlmodel.getDocument();
		
		Node webApp = getFirstNodeEntriesByTagName(docForEdit, "web-app");
		if (webApp==null) {
			return;
		} 
		
		// add information of servlet to web.xml
		if (hasNode(docForEdit, "servlet") &&
				hasNode(docForEdit, "servlet-mapping")) {
			return;
		}

		// The servlet element gets, in order, servlet-name action, the ActionServlet class, four
		// init-params and load-on-startup 2.
		Node servlet = docForEdit.createElement("servlet");

			Element servletName = docForEdit.createElement("servlet-name");
			registerTextNode(docForEdit, servletName, "action");	//servlet-name
			Element servletClass = docForEdit.createElement("servlet-class");
			registerTextNode(docForEdit, servletClass, "org.apache.struts.action.ActionServlet");	//servlet-class

			Node initParamApplication = createInitParamNode(docForEdit, "application", "ApplicationResources");
			Node initParamConfig = createInitParamNode(docForEdit, "config", "/WEB-INF/struts-config.xml");
			Node initParamDebug = createInitParamNode(docForEdit, "debug", "2");
			Node initParamValidate = createInitParamNode(docForEdit, "validate", "true");
			
		Element loadOnStartup = docForEdit.createElement("load-on-startup");
		registerTextNode(docForEdit, loadOnStartup, "2");	//load-on-startup
		
		servlet.appendChild(servletName);
		servlet.appendChild(servletClass);
		servlet.appendChild(initParamApplication);
		servlet.appendChild(initParamConfig);
		servlet.appendChild(initParamDebug);
		servlet.appendChild(initParamValidate);
		servlet.appendChild(loadOnStartup);
		
		// add servlet-mapping to web.xml
		Node servletMapping = docForEdit.createElement("servlet-mapping");
		Element servletName2 = docForEdit.createElement("servlet-name");
		registerTextNode(docForEdit, servletName2, "action");	//servlet-name
		Element urlPattern = docForEdit.createElement("url-pattern");
		registerTextNode(docForEdit, urlPattern, "*.do");	//url-pattern
		
		servletMapping.appendChild(servletName2);
		servletMapping.appendChild(urlPattern);
		
		// New elements go just before the first welcome-file-list so that the list stays after
		// them; with no such list they are appended at the end of web-app.
		Node directRef = getFirstNodeEntriesByTagName(docForEdit, "welcome-file-list");

		if (directRef == null) {
			webApp.appendChild(servlet);
			webApp.appendChild(servletMapping);
		} else {
			webApp.insertBefore(servlet, directRef);
			webApp.insertBefore(servletMapping, directRef);
		}
		
		SiteModelUtil.formatDocument(docForEdit);		
	}
	
	/**
	 * Searches the whole document, not just direct children, and returns the first match in
	 * document order, or null when there is no match or doc is null.
	 */
	private Node getFirstNodeEntriesByTagName(Document doc, String tagName) {
		if (doc == null) return null;
		
		NodeList nodeList = null;
		if (doc instanceof Document) {
			nodeList = ((Document) doc).getElementsByTagName(tagName);
		}
		
		if (nodeList == null) return null;
		
		if (nodeList.getLength() < 1) {
			return null;
		}
		
		return nodeList.item(0);
	
	}

	private boolean hasNode(XMLDocument doc, String tagName) {
		// to check whether the document contains an element with the given tag name
		NodeList nodes = ((Document) doc).getElementsByTagName(tagName);
		
		int length = nodes.getLength();
		if (length > 0)
			return true;
		else
			return false;
	}

	private void registerTextNode(XMLDocument doc, Node node, String text){
		// text node
		node.appendChild(((Document) doc).createTextNode(text));
	}
	
	/**
	 * Builds an init-param with param-name then param-value children, for example name debug and
	 * value 2; the node is returned unattached for the caller to append.
	 */
	private Node createInitParamNode(XMLDocument doc, String name, String value){
		
		Node initParam = doc.createElement("init-param");
		
		Element paramName = doc.createElement("param-name");
		registerTextNode(doc, paramName, name);
		
		Element paramValue = doc.createElement("param-value");
		registerTextNode(doc, paramValue, value);
		
		initParam.appendChild(paramName);
		initParam.appendChild(paramValue);
		
		return initParam;
	}
}
