/*
 * Reads one wizard definition from the CustomProjectInterchangeImportWizards extension point and
 * holds its values for the wizard. The constructor first fills defaults: localized titles and
 * description, an empty ID and file path, and no banner, perspective or post operation. It then
 * overwrites these from each configuration element whose wizardID matches, inside the extension
 * whose unique ID matches. Paths in the extension are resolved against the contributing plug-in's
 * location on disk. The title and description setters ignore null, so missing attributes keep
 * their defaults, while the other setters store whatever they get.
 */
package com.ibm.etools.project.interchange.generic;

import com.ibm.etools.common.frameworks.internal.datamodel.WTPOperation;
import com.ibm.etools.project.interchange.ProjectInterchangePlugin;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.core.resources.copied2_0.ProjectInterchangeResourceHandler;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

/**
 *Parser to get the info from an extension point and hold it.
 */
class CustomWizardDataModel {
	
	private static final String POSTOPERATION_ATTRIBUTE = "postOperation";//$NON-NLS-1$
	private static final String INTERCHANGE_FILE_ATTRIBUTE = "interchangeFile";//$NON-NLS-1$
	private static final String PAGE_DESCRIPTION_ATTRIBUTE = "pageDescription";//$NON-NLS-1$
	private static final String PAGE_TITLE_ATTRIBUTE = "pageTitle";//$NON-NLS-1$
	private static final String WIZARD_TITLE_ATTRIBUTE = "wizardTitle";//$NON-NLS-1$;
	private static final String URL_FILE_PROTOCOL = "file://";//$NON-NLS-1$
	private static final String BANNER_ATTRIBUTE = "banner";//$NON-NLS-1$
	private static final String WIZARD_ID_ATTRIBUTE = "wizardID";//$NON-NLS-1$
	private static final String SAMPLEPROJECTWIZARDS_EXTENSION_POINT_ID = "com.ibm.etools.project.interchange.CustomProjectInterchangeImportWizards";//$NON-NLS-1$


	private String wizardID;

	private String wizardTitle;
	
	private String pageTitle;
	
	private String pageDescription;
	
	private String pathToInterchangeFile;
	
	private String finalPerspectiveID;
	
	private URL bannerURL;
	
	private WTPOperation postOp;
	
	public CustomWizardDataModel(String extensionID, String wizardID){
		super();
		// Defaults are set first, so parsing only needs to overwrite what the extension supplies.
		initDefaultValues();
		parseExtension(extensionID, wizardID);
	}
	
	public String getFinalPerspectiveID() {
		return finalPerspectiveID;
	}

	public void setFinalPerspectiveID(String finalPerspectiveID) {
		this.finalPerspectiveID = finalPerspectiveID;
	}

	public WTPOperation getPostOp() {
		return postOp;
	}

	public void setPostOp(WTPOperation operation) {
		postOp = operation;
	}

	/**
	 * Looks through the extension point and parses out the sample information
	 * needed for the wizard defined by the wizard id attribute. 
	 */
	private void parseExtension(String extensionID, String wizardID)  {
		IExtensionRegistry pluginRegistry = Platform.getExtensionRegistry();
		IExtensionPoint point = pluginRegistry
				.getExtensionPoint(SAMPLEPROJECTWIZARDS_EXTENSION_POINT_ID);
		// If the extension point is not registered, every value stays at its default.
		if (point != null) {
			IExtension[] extensions = point.getExtensions();
			for (int i = 0; i < extensions.length; i++) {
				IExtension currentExtension = extensions[i];
				String currentExtensionID = currentExtension.getUniqueIdentifier();
				// Only the extension whose unique ID equals extensionID is read; extensions
				// without an ID are skipped.
				if (currentExtensionID != null && currentExtensionID.equals(extensionID)) {
					IConfigurationElement[] configElements = currentExtension.getConfigurationElements();
					// Every element with a matching wizardID is applied in turn, so when several
					// match, the last one's values win.
					for (int j = 0; j < configElements.length; j++) {
						IConfigurationElement currentElement = configElements[j];
						String thisWizardID = currentElement.getAttribute(WIZARD_ID_ATTRIBUTE);
						if (thisWizardID.equals(wizardID)) {
							setWizardID(thisWizardID);
							String banner = currentElement.getAttribute(BANNER_ATTRIBUTE);// $NON-NLS-1$
							if (banner != null) {
								try {
									setBannerURL(new URL(URL_FILE_PROTOCOL
											+ makeAbsolutePath(currentExtension,
													banner)));
								} catch (MalformedURLException e) {
									// A malformed banner URL is logged and the banner stays null,
									// while parsing of the other attributes goes on.
									ProjectInterchangePlugin.logError(e);
								}
							}
							setWizardTitle(currentElement.getAttribute(WIZARD_TITLE_ATTRIBUTE));
							setPageTitle(currentElement.getAttribute(PAGE_TITLE_ATTRIBUTE));
							setPageDescription(currentElement.getAttribute(PAGE_DESCRIPTION_ATTRIBUTE));
							String interChangeFilePath = currentElement.getAttribute(INTERCHANGE_FILE_ATTRIBUTE);
							// A missing interchangeFile attribute still sets a path, because a
							// null relative path is appended as the text "null".
							setPathToInterchangeFile(makeAbsolutePath(currentExtension, interChangeFilePath));
							setFinalPerspectiveID(currentElement.getAttribute("finalPerspective"));//$NON-NLS-1$
							String postop = currentElement.getAttribute(POSTOPERATION_ATTRIBUTE);
							// An empty or absent attribute means no post operation is created.
							if (postop != null && !postop.equals("")) {//$NON-NLS-1$
								try {
									// Instantiates the class named in the attribute; a result that
									// is not a WTPOperation is ignored, and a CoreException leaves
									// postOp null.
									Object  postOp = currentElement.createExecutableExtension(POSTOPERATION_ATTRIBUTE);
									if (postOp instanceof WTPOperation)
									{
										setPostOp((WTPOperation)postOp);					
									}
								} catch (CoreException e) {
									//leave it alone
								}
							}
						}
					}
				}
			}
		}
	}
	
	private String makeAbsolutePath(IExtension extension, String pluginRelativePath){
		String pluginPathString = null;
		// Resolves the bundle of the contributing namespace and looks it up again by its symbolic
		// name to find its location.
		pluginPathString = getPluginLocation(Platform.getBundle(extension.getNamespaceIdentifier()).getSymbolicName());
		// Plain concatenation with no separator: location "/x/plugin/" and relative "data/a.zip"
		// give "/x/plugin/data/a.zip"; a null location becomes the prefix "null".
		return new StringBuilder(String.valueOf(pluginPathString)).append(pluginRelativePath).toString(); 
	}
	
	public static String getPluginLocation(String pluginId) {
		Bundle bundle = Platform.getBundle(pluginId);
		if (bundle != null) {
			try {
				// The root entry's URL ends in '/', and that last slash is cut off before the URL
				// is turned into a local file URL.
				String rawpath = bundle.getEntry("/").toString(); //$NON-NLS-1$
				int pos = rawpath.lastIndexOf('/');
				String substr = rawpath.substring(0, pos);
				return Platform.asLocalURL(new URL(substr)).getFile();
			} catch (IOException e) {
				// A missing bundle or a failed conversion yields null rather than an exception.
				return null;
			}
		}
		return null;
	}


	private void initDefaultValues(){
		// The ID and file path default to empty strings, not null.
		wizardID = "";//$NON-NLS-1$
		wizardTitle = ProjectInterchangeResourceHandler.CustomImportWizardDataModel_default_wizard_title;
		pageTitle = ProjectInterchangeResourceHandler.CustomImportWizardDataModel_default_page_title;
		pageDescription = ProjectInterchangeResourceHandler.CustomImportWizardDataModel_default_page_description;
		pathToInterchangeFile = "";//$NON-NLS-1$;
		finalPerspectiveID = null;
		bannerURL = null;
		postOp = null;
	}

	public String getPageDescription() {
		return pageDescription;
	}

	public void setPageDescription(String pageDescription) {
		// A null argument keeps the default description; the title setters below follow the same
		// rule.
		if (pageDescription !=null){
			this.pageDescription = pageDescription;
		}
	}

	public String getPageTitle() {
		return pageTitle;
	}

	public void setPageTitle(String pageTitle) {
		if (pageTitle !=null){
			this.pageTitle = pageTitle;
		}
	}

	public String getWizardID() {
		return wizardID;
	}

	public void setWizardID(String wizardID) {
		this.wizardID = wizardID;
	}

	public String getWizardTitle() {
		return wizardTitle;
	}

	public void setWizardTitle(String wizardTitle) {
		if (wizardTitle !=null){
			this.wizardTitle = wizardTitle;
		}
	}

	public String getPathToInterchangeFile() {
		return pathToInterchangeFile;
	}

	public void setPathToInterchangeFile(String pathToInterchangeFile) {
		// Not null-guarded, unlike the title and description setters.
		this.pathToInterchangeFile = pathToInterchangeFile;
	}

	public URL getBannerURL() {
		return bannerURL;
	}

	public void setBannerURL(URL bannerURL) {
		this.bannerURL = bannerURL;
	}


}
