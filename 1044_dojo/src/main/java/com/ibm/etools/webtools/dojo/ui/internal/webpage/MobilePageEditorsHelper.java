/*
 * Turns an open page in the page designer into a Dojo mobile page, using settings read from an
 * IDataModel. process first runs addHeader, which adds the viewport and web-app meta tags, the
 * Dojo mobile requires, optional device-theme detection and optional platform theme CSS links. It
 * then inserts a mobile view and stores target-device properties on the page file. Every edit goes
 * through one HTMLEditDomain and the DOM document taken from its active model at construction.
 * Each command either runs directly or goes through a CommandRunner bounded to the head or body,
 * chosen by the inlineExecution flag. Which requires and theme files are added depends on the
 * project's Dojo version and on whether the project has the Worklight facet.
 */
package com.ibm.etools.webtools.dojo.ui.internal.webpage;

import com.ibm.etools.deviceprofile.DeviceProfilePlugin;
import com.ibm.etools.deviceprofile.LocalDeviceProfileRegistry;
import com.ibm.etools.deviceprofile.deviceitems.DeviceProfileItem;
import com.ibm.etools.webedit.common.commands.InsertHeadObjectCommand;
import com.ibm.etools.webedit.common.commands.utils.HeadElementModifier;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webpage.template.commands.CommandRunner;
import com.ibm.etools.webtools.dojo.core.DojoCorePlugin;
import com.ibm.etools.webtools.dojo.core.DojoModelUtils;
import com.ibm.etools.webtools.dojo.core.DojoSettings;
import com.ibm.etools.webtools.dojo.core.DojoVersion;
import com.ibm.etools.webtools.dojo.core.widgetmodel.widget.IWidgetDescription;
import com.ibm.etools.webtools.dojo.ui.DojoUiPlugin;
import com.ibm.etools.webtools.dojo.ui.internal.Logger;
import com.ibm.etools.webtools.dojo.ui.internal.nls.Messages;
import com.ibm.etools.webtools.dojo.ui.internal.util.DojoPageUtil;
import com.ibm.etools.webtools.dojo.ui.internal.util.PageUtil;
import com.ibm.etools.webtools.dojo.ui.pagedesigner.commands.InsertDojoBootstrapCommand;
import com.ibm.etools.webtools.dojo.ui.pagedesigner.commands.InsertDojoMobileOptimizedLayersCommand;
import com.ibm.etools.webtools.dojo.ui.pagedesigner.commands.InsertDojoRequiresCommand;
import com.ibm.etools.webtools.dojo.ui.pagedesigner.commands.InsertDojoWidgetCommand;
import com.ibm.etools.webtools.webpage.core.internal.generation.RangeFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.jface.text.DocumentRewriteSession;
import org.eclipse.jface.text.DocumentRewriteSessionType;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IDocumentExtension4;
import org.eclipse.wst.common.componentcore.internal.util.ComponentUtilities;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.FacetedProjectFramework;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.jsdt.web.core.javascript.IJsTranslation;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class MobilePageEditorsHelper implements IMobileDataModelProperties {

	/**
	 * Module id requested under the alias "ready" when building the requires for Worklight pages.
	 */
	private static final String DOJO_READY = "dojo.ready"; //$NON-NLS-1$

	/**
	 * The default device profile
	 */
	private static final String DEFAULT_DEVICE_ID = "com.ibm.etools.deviceprofile.apple.iphone.3"; //$NON-NLS-1$

	private static final String DOUBLE_QUOTE = "\""; //$NON-NLS-1$
	private static final String END_OF_LINE = "\n"; //$NON-NLS-1$
	/**
	 * Single-slash separator used both to test and to join theme paths in addLinkTag, and as the
	 * prefix of the registered module path.
	 */
	private static final String SEPARATOR = String.valueOf('/');
	/**
	 * Facet id tested by isWLProject; pages in projects with this facet get raw ScrollableView
	 * markup plus a bootstrap command instead of the widget command, and no unconditional compat
	 * require.
	 */
	public static final String WORKLIGHT_FACET = "worklight.base";

	/**
	 * Runs commands within a range that is set just before each call; used only while
	 * inlineExecution is false.
	 */
	private CommandRunner commandRunner;
	private IDataModel model;
	private HTMLEditDomain editDomain;
	/**
	 * Captured once in the constructor, so element filters and text nodes are always built against
	 * the model that was active at that time.
	 */
	private IDOMDocument doc;
	/**
	 * When true, commands target the edit domain and execute immediately; when false, they go
	 * through commandRunner with a head or body range. Starts false.
	 */
	private boolean inlineExecution;
	/**
	 * Lets callers skip addRequires while keeping the meta tags, device detection and theme links.
	 */
	private boolean shouldAddRequires = true;

	public MobilePageEditorsHelper() {
		new MobilePageEditorsHelper(null, null);
	}

	/**
	 * Both arguments must be non-null or Assert fails; the edit domain must already have an active
	 * model, because the document is read from it here.
	 */
	public MobilePageEditorsHelper(IDataModel model, HTMLEditDomain editDomain) {
		Assert.isNotNull(model);
		Assert.isNotNull(editDomain);

		this.model = model;
		this.editDomain = editDomain;
		doc = editDomain.getActiveModel().getDocument();
		commandRunner = new CommandRunner(editDomain);
		inlineExecution = false;
	}

	/**
	 * Run operation to instrument file as mobile file.
	 */
	public boolean process() {
		// The view and file properties are added only after the header succeeds; an exception in
		// any later step is printed and reported as false, and edits already made stay in place.
		try {
			boolean headerInserted = addHeader();
			/*
			 * if an error happens while inserting header, just break the execution
			 */
			if (!headerInserted) {
				return false;
			}
			if (!isWLProject()) {
				addMobileViewWidget();
			} else {
				addMobileViewWidgetToWLPage();
			}
			setFileProperties();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * Inserts the meta tag viewport, the require tags for mobile and the platform theme.
	 */
	public boolean addHeader() {
		// Device detection and platform links are each switched by a boolean property of the data
		// model; an exception in any step skips the remaining steps and returns false.
		try {
			addMetaTags();
			if (shouldAddRequires) {
				addRequires();
			}
			if (model.getBooleanProperty("IDojoDataModelProperties.DEVICE_DETECTION")) { //$NON-NLS-1$
				addDeviceDetection();
			}
			if (model.getBooleanProperty("IDojoDataModelProperties.DEVICE_SELECTION")) { //$NON-NLS-1$
				addLinkTag();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * Adds script tags for four fixed layer files, resolved against the page file path; nothing
	 * happens when the edit domain has no backing file.
	 */
	protected void addMobileOptimizedLayers() {
		final String[] layerFiles = { "dojo/dojo.js", //$NON-NLS-1$
						"dojo/core-web-layer.js", //$NON-NLS-1$
						"dojo/mobile-ui-layer.js", //$NON-NLS-1$
						"dojo/mobile-compat-layer.js" //$NON-NLS-1$
		};

		final IFile pageFile = PageUtil.getFile(editDomain);
		if (pageFile != null) {
			final InsertDojoMobileOptimizedLayersCommand optimizedLayersCommand = new InsertDojoMobileOptimizedLayersCommand(
							layerFiles, pageFile.getFullPath());
			optimizedLayersCommand.setCommandTarget(editDomain);
			optimizedLayersCommand.execute();
		}
	}

	private void addMetaTags() {
		/*
		 * <META CONTENT=\"width=device-width, user-scalable=no\" NAME=\"viewport\">
		 */
		addMetaTag(MobileWebPageUtils.VIEWPORT, MobileWebPageUtils.VIEWPORT_VALUE);
		addMetaTag(MobileWebPageUtils.APPLE_MOBILE, "yes");
	}

	/**
	 * HeadElementModifier's meta-name filter describes the meta element for the name and value;
	 * the command inserts it either directly or through the runner ranged inside the head element.
	 */
	private void addMetaTag(String name, String value) {
		InsertHeadObjectCommand metaCmd = new InsertHeadObjectCommand();
		HeadElementModifier he = new HeadElementModifier();
		metaCmd.setElementFilter(he.getMetaNameFilter(doc, name, value));

		if (inlineExecution) {
			metaCmd.setCommandTarget(editDomain);
			metaCmd.execute();
		} else {
			commandRunner.setRange(RangeFactory.getInsideHeadElement(editDomain));
			commandRunner.executeCommand(metaCmd);
		}

	}

	private void addRequires() throws Exception {
		// May be null when the project has no Dojo version, which sends the code down the else
		// branch below.
		DojoVersion dojoVersion = getDojoVersion();

		// Create an insert dojorequires cmd
		InsertDojoRequiresCommand requireCommand = new InsertDojoRequiresCommand();
		requireCommand.setTreatAsMobileDojoWidget(true);
		
	
		requireCommand.addRequiredClass("dojox.mobile");

		if (dojoVersion!=null && dojoVersion.compareTo("1.7.0.0")<0){
			requireCommand.addConditionalRequiredClass("dojox.mobile.compat", "!dojo.isWebKit");
		} else {
			if (!isWLProject()) {
				requireCommand.addRequiredClass("dojox.mobile.compat");
			}
		}

		if (inlineExecution) {
			requireCommand.setCommandTarget(editDomain);
			requireCommand.execute();
		} else {
			commandRunner.setRange(RangeFactory.getInsideHeadElement(editDomain));
			commandRunner.executeCommand(requireCommand);
		}

	}

	private void addLinkTag() throws MalformedURLException {
		// The platform id selects theme CSS paths from the device profile registry.
		String platformID = (String) model.getProperty("IDojoDataModelProperties.PLATFORM"); //$NON-NLS-1$

		LocalDeviceProfileRegistry deviceRegistry = LocalDeviceProfileRegistry.getInstance();
		String[] platformThemes = deviceRegistry.getPlatformThemesByID(platformID);

		String mobileThemePath;
		// The base path comes from the first theme, or from the android theme when the platform
		// lists none; with no themes the loop below adds no link.
		if (platformThemes.length > 0) {
			mobileThemePath = getMobileThemePath(platformThemes[0]);
		} else {
			mobileThemePath = getMobileThemePath("/android/android.css");
		}

		for (String platformTheme : platformThemes) {
			String cssPath;
			// Adds a slash only when neither side supplies one: base "x/themes" with
			// "/android/android.css" gives "x/themes/android/android.css", while
			// "iphone/iphone.css" becomes "x/themes/iphone/iphone.css".
			if (mobileThemePath.endsWith(SEPARATOR) || platformTheme.startsWith(SEPARATOR)) {
				cssPath = mobileThemePath + platformTheme;
			} else {
				cssPath = mobileThemePath + SEPARATOR + platformTheme;
			}
			InsertHeadObjectCommand metaCmd = new InsertHeadObjectCommand();
			HeadElementModifier he = new HeadElementModifier();
			metaCmd.setElementFilter(he.new CSSLinkFilter(doc, cssPath));
			if (inlineExecution) {
				metaCmd.setCommandTarget(editDomain);
				metaCmd.execute();
			} else {
				commandRunner.setRange(RangeFactory.getInsideHeadElement(editDomain));
				commandRunner.executeCommand(metaCmd);
			}
		}
	}

	/**
	 * Appends a registerModulePath call as a text node to the page's Dojo requires script element.
	 * For example, moduleId "a.b" and path "/ctx/js/a/b" give dojo.registerModulePath("a.b",
	 * "/ctx/js/a/b"); followed by a newline, with both values placed between double quotes as
	 * given.
	 */
	private void addDojoRegisterModulePath(String moduleId, String path) {
		Element scriptElement = DojoPageUtil.getDojoRequiresScriptTag(editDomain);
		StringBuffer code = new StringBuffer();
		code.append("dojo.registerModulePath"); //$NON-NLS-1$
		code.append('('); 
		code.append(DOUBLE_QUOTE); 
		code.append(moduleId);
		code.append(DOUBLE_QUOTE); 
		code.append(", "); //$NON-NLS-1$
		code.append(DOUBLE_QUOTE); 
		code.append(path);
		code.append(DOUBLE_QUOTE); 
		code.append(");"); //$NON-NLS-1$
		code.append(END_OF_LINE);
		Node node = doc.createTextNode(code.toString());
		scriptElement.appendChild(node);

	}

	/**
	 * Registers the module path for the given module id, unless the page already registers it.
	 */
	private void addPathMapping(String moduleId, String path) throws Exception {
		// The page's JavaScript translation supplies the HTML document, so the check and the edit
		// can run inside one rewrite session.
		IDOMModel domModel = doc.getModel();
		IJsTranslation translation = DojoModelUtils.getJsTranslationForPage(domModel);
		IDocument document = translation.getHtmlDocument();
		DocumentRewriteSession session = null;
		try {
			if (document instanceof IDocumentExtension4) {
				// A session is opened only when the document supports IDocumentExtension4; the
				// finally block stops it on every path, including the early return.
				session = ((IDocumentExtension4) document).startRewriteSession(DocumentRewriteSessionType.UNRESTRICTED_SMALL);
			}
			if (DojoModelUtils.hasRegisteredModule(editDomain.getActiveModel(), moduleId, path)) {
				return;
			}
			addDojoRegisterModulePath(moduleId, path);
		} finally {
			if (session != null)
				((IDocumentExtension4) document).stopRewriteSession(session);
		}
	}

	private void addDeviceDetection() throws Exception {
		// For example, a theme path "a/b/c.js" gives strippedPath "a/b/c" and module id "a.b.c".
		IPath deviceTheme = new Path(DojoSettings.getDojoDeviceThemeJs(getTargetProject()));
		IPath strippedPath = deviceTheme.removeFileExtension();
		String strippedString = strippedPath.toString();
		strippedString = strippedString.replace('/', '.');
		boolean themeExists = false;
		DojoVersion dojoVersion = DojoSettings.getDojoVersion(getTargetProject());
		// From Dojo 1.7 the theme file is not copied; older or unknown versions get a copy under
		// WebContent/js and a module path mapping.
		if (dojoVersion != null && dojoVersion.compareTo("1.7.0.0") >= 0) {
			themeExists = true;
		}

		if (!themeExists) {
			IProject targetProject = getTargetProject();
			IPath themePath = targetProject.getFullPath().append("WebContent/js");

			createDeviceThemeJS(themePath);

			String contextRoot = ComponentUtilities.getServerContextRoot(targetProject);
			// The registered path is "/" plus the context root plus "/js/" plus the stripped path;
			// for example, context root "app" gives "/app/js/a/b/c".
			IPath registerPath = new Path(SEPARATOR + contextRoot + "/js"); //$NON-NLS-1$
			registerPath = registerPath.append(strippedPath);
			addPathMapping(strippedString, registerPath.toString());
		}
		// From Dojo 1.8 the theme is added as a script through the optimized-layers command,
		// skipped if its module id is already among the page's requires; earlier versions add it
		// as a Dojo require.
		if (dojoVersion != null && dojoVersion.compareTo("1.8.0.0") >= 0) {

			//Check if its already required before adding it.
			List<String> dojoRequires = DojoModelUtils.getExistingDojoRequires(editDomain.getActiveModel());
			if (!dojoRequires.contains(strippedString)) {
				final String[] deviceThemeJS = { deviceTheme.toString() };
				final IFile pageFile = PageUtil.getFile(editDomain);
				if (pageFile != null) {
					final InsertDojoMobileOptimizedLayersCommand optimizedLayersCommand = new InsertDojoMobileOptimizedLayersCommand(
									deviceThemeJS, pageFile.getFullPath());
					optimizedLayersCommand.setCommandTarget(editDomain);
					optimizedLayersCommand.execute();
				}
			}

		} else {
			final InsertDojoRequiresCommand dojoRequiresCommand = new InsertDojoRequiresCommand(
							"Insert dojo requires", true); //$NON-NLS-1$
			dojoRequiresCommand.addRequiredClass(strippedString);
			if (inlineExecution) {
				dojoRequiresCommand.setCommandTarget(editDomain);
				dojoRequiresCommand.execute();

			} else {
				commandRunner.setRange(RangeFactory.getInsideHeadElement(editDomain));
				commandRunner.executeCommand(dojoRequiresCommand);
			}
		}
	}

	/**
	 * Checks that the facet is defined before testing the project; a CoreException is logged and
	 * the result stays false.
	 */
	private boolean isWLProject() {
		IProject p = getTargetProject();
		boolean is = false;
		try {
			is = ProjectFacetsManager.isProjectFacetDefined(WORKLIGHT_FACET) && FacetedProjectFramework.hasProjectFacet(p, WORKLIGHT_FACET);
		} catch (CoreException e) {
			Logger.logException(e);
		}
		return is;
	}

	/**
	 * Copies the bundled file (resources/ plus the theme's file name) to themePath plus the theme
	 * path and does nothing if the target exists. Only the first two theme path segments are
	 * created as folders, so a theme path longer than three segments would need folders this
	 * method does not make.
	 */
	private void createDeviceThemeJS(IPath themePath) throws IOException, CoreException {
		IPath deviceTheme = new Path(DojoSettings.getDojoDeviceThemeJs(getTargetProject()));
		IPath localPath = new Path("resources").append(deviceTheme.lastSegment());
		URL themeURL = DojoUiPlugin.getResource(localPath.makeAbsolute().toString());
		IFolder newFolder = ResourcesPlugin.getWorkspace().getRoot().getFolder(themePath);
		IFolder dojoxFolder = newFolder.getFolder(deviceTheme.segment(0)); 
		IFolder mobileFolder = dojoxFolder.getFolder(deviceTheme.segment(1));
		IFile newFile = ResourcesPlugin.getWorkspace().getRoot().getFile(themePath.append(deviceTheme));

		if (!newFile.exists()) {
			InputStream inputStream = themeURL.openStream();
			try {
				// Each branch creates the missing level and everything below it, so later exists
				// checks skip the levels already made.
				if (!newFolder.exists()) {
					newFolder.create(true, true, null);
					dojoxFolder.create(true, true, null);
					mobileFolder.create(true, true, null);
				}
				if (!dojoxFolder.exists()) {
					dojoxFolder.create(true, true, null);
					mobileFolder.create(true, true, null);
				}
				if (!mobileFolder.exists()) {
					mobileFolder.create(true, true, null);
				}
				newFile.create(inputStream, true, null);
			} finally {
				// The stream is closed even when folder or file creation throws.
				inputStream.close();
			}
		}
	}

	private void addMobileViewWidgetToWLPage() throws Exception {

		// This local model shadows the data model field for the rest of the method.
		IDOMModel model = editDomain.getActiveModel();
		NodeList list = model.getDocument().getElementsByTagName("BODY");
		// Paired with changedModel in the finally block, so the edits below are reported as one
		// change even if one of them throws.
		model.aboutToChangeModel();
		try {
			// Without a BODY element nothing is inserted and no requires are added.
			if (list.getLength() > 0) {
				IDOMNode body = (IDOMNode) list.item(0);
				IDOMNode first = (IDOMNode) body.getFirstChild();
				// A zero-length replace at the body's first child puts the view markup ahead of
				// all existing body content.
				int offset = first.getStartOffset();
				IStructuredDocument document = model.getStructuredDocument();
				final String viewMarkup = "<div data-dojo-type=\"dojox.mobile.ScrollableView\" id=\"view0\" data-dojo-props=\"selected:true\"></div>"; //$NON-NLS-1$
				document.replace(offset, 0, viewMarkup);

				model.save();

				InsertDojoRequiresCommand dojoReqsCmd = new InsertDojoRequiresCommand(Messages.InsertDojoWidgetCommand_Name);
				// Requests dojo.ready under the alias "ready" along with the modules the inserted
				// ScrollableView markup relies on.
				dojoReqsCmd.addRequiredClass(DOJO_READY, "ready");
				dojoReqsCmd.addRequiredClass("dojo.dom");
				dojoReqsCmd.addRequiredClass("dijit.registry");
				dojoReqsCmd.addRequiredClass("dojox.mobile.ScrollableView");
				dojoReqsCmd.setTreatAsMobileDojoWidget(true);
				dojoReqsCmd.setCommandTarget(editDomain);
				dojoReqsCmd.execute();
				
				final IFile pageFile = PageUtil.getFile(editDomain);
				if (pageFile != null) {

					final InsertDojoBootstrapCommand dojoBootstrapCmd = new InsertDojoBootstrapCommand(
									new ArrayList(), pageFile.getFullPath());
					dojoBootstrapCmd.setCommandTarget(editDomain);
					dojoBootstrapCmd.execute();
				}
			}
		} finally {
			model.changedModel();
		}

	}

	private void addMobileViewWidget() throws Exception {
		// Defaults to View and switches to ScrollableView when the target project's widget model
		// knows that widget.
		String viewWidgetToInsert = "dojox.mobile.View";
		// Prefer a ScrollableView when the widget model provides one
		final IWidgetDescription scrollableView = DojoCorePlugin.getWidgetModel().getWidget(getTargetProject(),"dojox.mobile.ScrollableView", null);
		if(scrollableView != null) {
			viewWidgetToInsert = "dojox.mobile.ScrollableView";
		}
		final InsertDojoWidgetCommand mobileViewCommand = new InsertDojoWidgetCommand(
				getTargetProject(), viewWidgetToInsert); //$NON-NLS-1$
		// <div data-dojo-type="dojox.mobile.View" id="view0"
		// data-dojo-props="selected:true"></div>
		mobileViewCommand.setAttribute("id", "view0"); //$NON-NLS-1$
		mobileViewCommand.setAttribute("selected", Boolean.TRUE.toString()); //$NON-NLS-1$
		// Bootstrap insertion is turned off for this widget; outside inline mode the view is
		// placed inside BODY by the runner.
		mobileViewCommand.setShouldInsertDojoBootstrap(false);

		if (inlineExecution) {
			mobileViewCommand.setCommandTarget(editDomain);
			mobileViewCommand.execute();
		} else {
			commandRunner.setRange(RangeFactory.getInsideElement(editDomain, "BODY")); //$NON-NLS-1$
			commandRunner.executeCommand(mobileViewCommand);
		}

	}

	private DojoVersion getDojoVersion() throws Exception {
		IProject project = getTargetProject();
		DojoVersion version = DojoSettings.getDojoVersion(project);
		return version;
	}

	/**
	 * Obtain a mobile theme path for a given css theme
	 * 
	 * @param cssThemePath
	 * @return the themes path, or null if no Dojo root is available
	 * @throws MalformedURLException
	 */
	private String getMobileThemePath(String cssThemePath) throws MalformedURLException {

		Object dojoRoot = getDojoRoot();
		if (dojoRoot != null) {
			IPath linkContainer = ((IFile) model.getProperty("IWebPageCreationDataModelProperties.FILE")).getFullPath(); //$NON-NLS-1$
			IPath relativePath = new Path("dojox/mobile/themes" + cssThemePath); //$NON-NLS-1$
			String hrefToDojoResource = DojoPageUtil.getHrefToDojoResource(dojoRoot, relativePath, linkContainer);
			// Dropping the last two segments turns an href ending in "themes/android/android.css"
			// into the "themes" folder, the base onto which addLinkTag joins each platform theme.
			IPath themesPath = new Path(hrefToDojoResource).removeLastSegments(2);
			return themesPath.toString();
		}

		return null;
	}

	private IProject getTargetProject() {
		return (IProject) model.getProperty("IWebPageCreationDataModelProperties.PROJECT"); //$NON-NLS-1$
	}

	private Object getDojoRoot() throws MalformedURLException {
		IProject project = (IProject) model.getProperty("IWebPageCreationDataModelProperties.PROJECT"); //$NON-NLS-1$
		Object dojoRoot = DojoSettings.getDojoRoot(project);
		return dojoRoot;
	}

	private void setFileProperties() throws Exception {

		// The selected platform only decides whether anything is stored; the stored values come
		// from the device profile.
		String selectedPlatform = (String) model.getProperty("IDojoDataModelProperties.PLATFORM"); //$NON-NLS-1$
		if (selectedPlatform == null) {
			return;
		}
		IFile file = (IFile) model.getProperty("IWebPageCreationDataModelProperties.FILE"); //$NON-NLS-1$

		String symbolicName = DeviceProfilePlugin.getDefault().getBundle().getSymbolicName();

		LocalDeviceProfileRegistry deviceRegistry = LocalDeviceProfileRegistry.getInstance();
		// Uses the default device profile, falling back to the first mobile device in the
		// registry.
		DeviceProfileItem device = deviceRegistry.getProfileByID(DEFAULT_DEVICE_ID);
		if (device == null) {
			// Just get the first device if the default is not available
			device = (DeviceProfileItem) deviceRegistry.getAllMobileDevices().get(0);
		}
		// The device id is prefixed with the adapter name and a slash and stored under the key
		// "target-device" in the device-profile bundle's namespace; the device's "platform"
		// property is copied under the key "platform".
		String deviceID = "com.ibm.etools.deviceprofile.LocalDeviceProfileRegistryAdapter/" + device.getId(); //$NON-NLS-1$
		file.setPersistentProperty(new QualifiedName(symbolicName, "target-device"), deviceID); //$NON-NLS-1$

		String platform = "platform"; //$NON-NLS-1$
		file.setPersistentProperty(new QualifiedName(symbolicName, platform), device.getProperty(platform));

	}

	/**
	 * @return the inlineExecution
	 */
	public boolean isInlineExecution() {
		return inlineExecution;
	}

	/**
	 * @param inlineExecution
	 *            the inlineExecution to set
	 */
	public void setInlineExecution(boolean inlineExecution) {
		this.inlineExecution = inlineExecution;
	}

	public void setShouldAddRequires(boolean shouldAddRequires) {
		this.shouldAddRequires = shouldAddRequires;
	}
}
