package com.ibm.etools.mft.util;

import java.io.File;
import java.io.FileInputStream;
import java.net.URL;
import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.URI;
import org.osgi.framework.Bundle;

/**
 * Allows retrieving the version and build id of the product currently running,
 * as declared in the about.mappings file of the product bundle.
 */
public class ProductHelper {

	String PRODUCT_ID = "com.ibm.etools.msgbroker.tooling.ide";//$NON-NLS-1$
	IConfigurationElement fProductConfigurationElement = null;
	String fVersion = null; //Default to null to detect failure for version lookup
	String fBuildID = null; //Default to null to detect failure for buildid lookup

	final String UPPERCASE_FILE__URI_PREFIX = "FILE:/";//$NON-NLS-1$

	/** 
	 * Constructor to build basic object, next task is to call getCurrentlyRunningProductVersion()
	 */
	public ProductHelper() {
		super();
	}

	
	
	private Bundle getProductBundle() {
		
		Bundle bundle = null;
		IConfigurationElement productConfigElement =
			getConfigurationElementThatDeclaresThisProductToEclipse(PRODUCT_ID);
		if (productConfigElement != null) {
			// The element returned by the lookup is also cached in fProductConfigurationElement,
			// so the field read below is never null when this branch runs.
			String bundleName =
				((IExtension) fProductConfigurationElement.getParent())
					.getNamespaceIdentifier();
			bundle = Platform.getBundle(bundleName);
		}

		return bundle;
	}

	private IConfigurationElement getConfigurationElementThatDeclaresThisProductToEclipse(
		String productID) {
		// The registry is scanned only once; after a match the cached element is returned without
		// repeating the search. A failed lookup leaves the field null, so the next call scans
		// again.
		if (fProductConfigurationElement == null && productID != null) {
			try {
				// Get configuration elements
				IExtensionRegistry reg = Platform.getExtensionRegistry();
				IConfigurationElement[] configs = null;
				Object objAllProducts = null;
				IExtension extProducingTooling = null;
				IConfigurationElement configProdBroker = null;

				configs =
					reg.getConfigurationElementsFor(
						"org.eclipse.core.runtime", //$NON-NLS-1$
						"products"); //$NON-NLS-1$

				if (configs != null) {
					for (int i = 0; i < configs.length; i++) {
						configProdBroker = configs[i];
						String elmntName = configProdBroker.getName();
						// Only "product" elements are considered, and the match is on the unique
						// id of the declaring extension, not on any attribute of the element
						// itself.
						if (elmntName.equals("product")) {
							extProducingTooling =
								((IExtension) configProdBroker.getParent());
							if (extProducingTooling
								.getUniqueIdentifier()
								.equals(productID)) {
								fProductConfigurationElement =
									configProdBroker;
								break;
							}
						}
					}
				}
			} catch (Exception e) {
				UtilityPlugin.logException(e.getMessage(), e);
			}
		}
		return fProductConfigurationElement;
	}

	/**
	 * Returns the product version, read from entry "0" of the about.mappings file.
	 * @return String The version if available or null if not available
	 */
	public String getCurrentlyRunningProductVersion() {
		//Make the code perform better by verifying if has not yet been initialised
		if (fVersion == null) {
			//Does not matter if exception occurs, will simply return null
			try {
				fVersion = getProductVersion();
			} catch (Exception e) {
				UtilityPlugin.logException(e.getMessage(), e);
			}
		}
		return fVersion;
	}

	/**
	 * Returns the product build identifier, read from entry "1" of the about.mappings file.
	 * @return String The build identifier if available or null if not available
	 */
	public String getCurrentlyRunningProductBuildID() {
		//Make the code perform better by verifying if has not yet been initialised
		if (fBuildID == null) {
			//Does not matter if exception occurs, will simply return null
			try {
				fBuildID = getProductBuildID();
			} catch (Exception e) {
				UtilityPlugin.logException(e.getMessage(), e);
			}
		}
		return fBuildID;
	}

	private String getProductVersion() {
		String sVersion = null;
		try {
			final Bundle bundle = getProductBundle();
			if (bundle != null) {
				final String filename =  getAbsoluteFilePath(bundle, "about.mappings"); //$NON-NLS-1$
				if (filename != null) {
					File fileAboutMapping = new File(filename);
					if (fileAboutMapping != null && fileAboutMapping.exists()) {
						// The stream is closed only on the success path; if reading the bundle
						// throws, the exception is logged and null is returned.
						FileInputStream fis =
							new FileInputStream(filename);
						PropertyResourceBundle bun =
							new PropertyResourceBundle(fis);
						// A missing "0" entry does not give null but the marker "!0!" from
						// getPropertyValue, and that marker is then cached as the version.
						sVersion =
							this.getPropertyValue(
								"0", //$NON-NLS-1$
								bun);
						fis.close();
					}
				}
			}
		} catch (Exception e) {
			UtilityPlugin.logException(e.getMessage(), e);
		}
		return (sVersion);
	}
	
	private String getProductBuildID() {
		String sBuildID = null;
		try {
			final Bundle bundle = getProductBundle();
			if (bundle != null) {
				final String filename =  getAbsoluteFilePath(bundle, "about.mappings"); //$NON-NLS-1$
				if (filename != null) {
					File fileAboutMapping = new File(filename);
					if (fileAboutMapping != null && fileAboutMapping.exists()) {
						FileInputStream fis =
							new FileInputStream(filename);
						PropertyResourceBundle bun =
							new PropertyResourceBundle(fis);
						// A missing "1" entry yields "!1!", which is cached like a real build id.
						sBuildID =
							this.getPropertyValue(
								"1", //$NON-NLS-1$
								bun);
						fis.close();
					}
				}
			}
		} catch (Exception e) {
			UtilityPlugin.logException(e.getMessage(), e);
		}
		return (sBuildID);
	}
	
	private String getAbsoluteFilePath(final Bundle bundle, final String filename) {
		String strFilePath = null;
		try {
			if (bundle != null) {
				// The "$nl$/" prefix lets FileLocator resolve a locale-specific copy of the file
				// before the bundle's root copy.
				final String nlPathFilename = "$nl$/" + filename; //$NON-NLS-1$
				URL url =
					FileLocator.find(bundle, new Path(nlPathFilename), null);
				if (url != null) {
					// toFileURL may extract the entry to a local cache so that a plain file path
					// exists even for a packed bundle.
					url = FileLocator.toFileURL(url);
					/*
					 * Convert the file URL to an OS appropriate file name. URIs
					 * escape space characters as %20, so these are turned back
					 * into spaces.
					 */
					strFilePath = url.toString();
					strFilePath =
						remove_FILE_URI_PrefixFromFileName(strFilePath);
					strFilePath =
						replaceSpaceEscapedSequencesWithSpacesFromLocalFileURI(
							strFilePath);
				}
			}
		} catch (Exception e) {
			UtilityPlugin.logException(e.getMessage(), e);
		}
		return strFilePath;
	}
	
	/**
	 * This method will remove the file: prefix from a local file uri,
	 * converting it to a file name for the platform. Names without the
	 * prefix are returned unchanged.
	 */
	private String remove_FILE_URI_PrefixFromFileName(String strFileName) {
		String strProcessedFileName = null;
		if (strFileName != null) {
			// The prefix test ignores case, so "file:/" and "FILE:/" are both converted through
			// the EMF URI.
			if (strFileName
				.toUpperCase()
				.indexOf(UPPERCASE_FILE__URI_PREFIX)
				== 0) {
				/*
				 * The file URI converts to the appropriate File separator
				 * and strips out the file prefix.
				 */
				strProcessedFileName = URI.createURI(strFileName).toFileString();
			} else {
				/*
				 * No file prefix is nothing to do. 
				 */
				strProcessedFileName = strFileName;
			}
		}
		return strProcessedFileName;
	}
	
	/*
	 * Replace escaped %20 sequences with a space. This gets rid of the escaped
	 * characters that are required by URI for spaces in file name.
	 */
	private String replaceSpaceEscapedSequencesWithSpacesFromLocalFileURI(String sFileURIName) {
		String strProcessedfileName = null;
		if(sFileURIName != null) {
			 // Only %20 is decoded; other percent escapes remain in the path unchanged.
			 strProcessedfileName = sFileURIName.replaceAll("%20", " ");
		}
		return strProcessedfileName;
	}
	

	private String getPropertyValue(String strEntry, PropertyResourceBundle bun)
	{
		String sProperty = null;
		try
		{
			if(strEntry != null) {
				if(bun != null) {
					sProperty = bun.getString(strEntry);
				}
			}
		}
		catch (MissingResourceException mre)
		{
			// A missing key yields the key wrapped in exclamation marks, for example "!0!", rather
			// than null.
			sProperty = "!" + strEntry + "!";//$NON-NLS-1$//$NON-NLS-2$
		}
		
		return(sProperty);
	}
}
