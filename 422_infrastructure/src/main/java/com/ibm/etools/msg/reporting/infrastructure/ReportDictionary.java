package com.ibm.etools.msg.reporting.infrastructure;

import com.ibm.etools.msg.reporting.infrastructure.messages.Messages;

import java.io.File;
import java.net.URL;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Generates the XML report dictionary file.
 */
public class ReportDictionary {
	
	static final String COPYRIGHT = "Example Vendor Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n \u00c2\u00a9 Copyright Example Vendor 2004, 2011."; //$NON-NLS-1$;

	/**
	 * Fallback locale tag, used when the default locale reports no language.
	 */
	private static final String DEFAULT_LANGUAGE = "en_US";
	/**
	 * Platform path separator used to build the dictionary path under the plugin state location.
	 */
	private static final String FILE_SEPARATOR = java.lang.System.getProperty("file.separator");               //$NON-NLS-1$

	/**
	 * Stored through the constructors and setter, but dictionary generation never reads it.
	 */
	URL pluginInstallationDirectory = null;
	String dictionaryFileName = null;
	private File dictionaryFile = null;
	
	/**
	 * Maps a key suffix to the value written under the user's language tag. Keys must be Strings
	 * that form a valid XML name once prefixed with "nls".
	 */
	Map dictionaryProperties = null;
	/**
	 * Maps the same keys to the text for the <en> element; when null, no <en> elements are
	 * written.
	 */
	Map dictionaryPropertiesEn = null;
	/**
	 * Adds entries for keys that are missing from dictionaryProperties; it is only used when
	 * dictionaryProperties is also set.
	 */
	Map alternativeDictinaryProperties = null;
	Map alternativeDictinaryPropertiesEn = null;
	

	/**
	 * The constructor.
	 */
	public ReportDictionary() {
	}	

	
	/**
	 * The constructor.
	 * 
	 * @param pluginInstallationDirectory
	 * @param dictionaryFileName
	 * @param dictionaryProperties
	 */
	public ReportDictionary(URL pluginInstallationDirectory, String dictionaryFileName, Map dictionaryProperties) {
		// Each constructor only stores its arguments; the directory and file are created when
		// generateDictionary is called.
		setPluginInstallationDirectory(pluginInstallationDirectory);
		setDictionaryFileName(dictionaryFileName);
		setDictionaryProperties(dictionaryProperties);
	}	

	
	/**
	 * The constructor.
	 * 
	 * @param pluginInstallationDirectory
	 * @param dictionaryFileName
	 * @param dictionaryProperties
	 * @param dictionaryPropertiesEn
	 */
	public ReportDictionary(URL pluginInstallationDirectory, String dictionaryFileName, Map dictionaryProperties, Map dictionaryPropertiesEn) {
		setPluginInstallationDirectory(pluginInstallationDirectory);
		setDictionaryFileName(dictionaryFileName);
		setDictionaryProperties(dictionaryProperties);
		setDictionaryPropertiesEn(dictionaryPropertiesEn);
	}	

	
	/**
	 * @return the dictionary default file
	 */
	public File getDictionaryFile() {
		return dictionaryFile;
	}
	
	
	/**
	 * Generate the Dictionary file.
	 * 
	 * @return true, in case of success
	 */
	public boolean generateDictionary() {
		// Order matters: the file must exist before the DOM is written to it. A failure at any
		// step is reported through handleFault and makes the method return false.
		boolean result = true;
		// This may be null when no file name is set or creation failed; writing then fails inside
		// writeContent, which reports it and returns false.
		File dictionaryFile = generateDictionaryFile();
		// Kept even on failure, so getDictionaryFile can return a file that is empty or was never
		// written.
		this.dictionaryFile = dictionaryFile;
		
		// The tag becomes the element name for localized text, so it must be a valid XML name.
		String language = getFormattedLanguage();
		
		Document dictionaryDom;
		try {
			dictionaryDom = generateDocument(language);
			if (dictionaryDom != null) {
				// Only a failed write can make the result false at this point.
				result = writeContent(dictionaryFile, dictionaryDom);
			} else {
				String message = Messages.getString_en("ReportDictionary_NoDictionaryDomTree");   //$NON-NLS-1$
				// The "_01" suffix together with the class name identifies this failure site; the
				// other sites use _02, _11, _20 and _21.
				ReportingManager.handleFault(getClass().getName() + "_01", //$NON-NLS-1$ 
						                                1, 
						                                2,  
						                                null, 
						                                ReportPlugin.getDefault(), 
						                                Messages.ReportDictionary_NoDictionaryDomTree, 
						                                message, 
						                                null, 
						                                null, 
						                                null);
				result = false;
			}
		} catch (Exception e) {
			String message = Messages.getString_en("ReportDictionary_NoDictionaryUpdate"); //$NON-NLS-1$
			ReportingManager.handleFault(getClass().getName() + "_02", //$NON-NLS-1$ 
                    1, 
                    2,  
                    null, 
                    ReportPlugin.getDefault(), 
                    Messages.ReportDictionary_NoDictionaryUpdate, 
                    message, 
                    null, 
                    null, 
                    e);
			result = false;
		}
		
		return result;
	}

	
	/**
	 * @return the dictionaryFile from report dictionary file name
	 */
	private File generateDictionaryFile() {
		File dictionaryFile = null;
		
		String dictionaryName = null;
		// With no file name set this returns null without reporting a fault.
		if (getDictionaryFileName() != null) {
			try {
				String platformDirectory = ReportPlugin.getDefault().getStateLocation().toString();
				// The dictionary lives in the plugin's workspace state area, not in the
				// installation directory.
				dictionaryName = platformDirectory + FILE_SEPARATOR + "dictionary"; //$NON-NLS-1$
				
				// create the plugins workspace sub-directory for the dictionary if it is not already available
				File directory = new File(dictionaryName);
				// The mkdir result is ignored: it returns false when the directory already exists,
				// which is the normal case after the first run.
				directory.mkdir();

				// create the dictionary
				dictionaryFile = new File(dictionaryName + FILE_SEPARATOR + dictionaryFileName);
				// createNewFile is a no-op when the file exists; the file is overwritten later by
				// the transformer.
				dictionaryFile.createNewFile();
			} catch (Exception e) {
				String message = Messages.getString_en("ReportDictionary_NoDictionaryUpdate"); //$NON-NLS-1$
				ReportingManager.handleFault(getClass().getName() + "_11", //$NON-NLS-1$ 
                                1, 
                                2,  
                                null, 
                                ReportPlugin.getDefault(), 
                                Messages.ReportDictionary_NoDictionaryUpdate, 
                                message, 
                                null, 
                                null, 
                                e);
			}
		}
		
		return dictionaryFile;	
	}

	
	/**
	 * @return the actual user language
	 */
	private String getFormattedLanguage() {
		// Locale.getLanguage returns only the language code, such as "de", so formatLanguage
		// normally takes its single-part branch and produces "de_DE".
		String language = Locale.getDefault().getLanguage();
		return formatLanguage(language);
	}

	
	/**
	 * @param language 'en' or en_us'
	 * @return en_EN
	 */
	private String formatLanguage(String language) {
		// Examples: "de" gives "de_DE", "pt_br" gives "pt_BR", "en_" gives "en_EN" (split drops
		// the trailing empty string), and null or "" gives "en_US".
		String result = DEFAULT_LANGUAGE;
		
		if ((language != null) && (language.length() > 0)) {
			String languages[] = language.split("_"); //$NON-NLS-1$
			int l = languages.length;

			// A single part is used as it is for the first half and upper-cased for the second, so
			// "DE" gives "DE_DE" without lower-casing.
			if ((l == 1) && (languages[0] != null) && (languages[0].length() > 0)) {
				result = languages[0] + "_" + languages[0].toUpperCase(); //$NON-NLS-1$
			}
			
			if ((l >= 2) && (languages[0] != null) && (languages[0].length() > 0)) {
				// This else branch is reached only for input such as "de__x", where the middle
				// part is empty.
				if ((languages[1] != null) && (languages[1].length() > 0)) {
					result = languages[0].toLowerCase() + "_" + languages[1].toUpperCase(); //$NON-NLS-1$
				} else {
					result = languages[0] + "_" + languages[0].toUpperCase(); //$NON-NLS-1$
				}
			}
		}
		
		return result;
	}

	
	/**
	 * generate XML report dictionary doc.
	 * <locale>
	 *    <nlsKEY>
	 *       <en>english text</en>
	 *       <xx_XX>localized text</xx_XX>
	 *    </nlsKEY>
	 * </locale>
	 * 
	 * @param language the formatted user language
	 * @return the DOM document.
	 * @throws ParserConfigurationException
	 */
	private Document generateDocument(String language) throws ParserConfigurationException {
		// use registered document builder factory
		DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
		// Use the factory to create a builder.
		DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
		
		// Create a new document.
		Document document = documentBuilder.newDocument();
		// Root element of the document; every key becomes one child element of it.
		Element locale = document.createElement("locale");
		document.appendChild(locale);

		// Main properties are appended before alternative ones, and the alternative pass skips any
		// key the main map already holds, so each key appears only once.
		translateProperties(document, locale, language);
		translateAlternativeProperties(document, locale, language);
		
		return document;
	}

	
	/**
	 * <locale>
	 *    <nls01>
	 *       <en>key: &apos;{0}&apos; already exists. This is not allowed.</en>
	 *       <en_EN>key: &apos;{0}&apos; already exists. This is not allowed.</en_EN>
	 *    </nls01>
	 *    <nls02>
	 *       <en>localization entry for key id 2</en>
	 *       <en_EN>localization entry for key id 2</en_EN>
	 *    </nls02>
	 * </locale>
	 * 
	 * @param document
	 * @param language
	 * @return the new document
	 */
	private Document translateProperties(Document document, Element locale, String language) {
		// With no dictionary properties the document keeps just an empty <locale> root.
		if (getDictionaryProperties() != null) {
		
			String key = null;
			String plainKey = null;
			String englishValue = null;
			
			Element nlsValue = null;
			
			Element nlsEn = null;
			Element nlsLanguage = null;
			
			// Element order follows the map's iteration order, which is not sorted unless the map
			// itself sorts.
			for (Iterator iter=getDictionaryProperties().keySet().iterator(); iter.hasNext();) {
				key = (String) iter.next();
				englishValue = (String) getDictionaryProperties().get(key);
				
				// <nlsXX>
				nlsValue = document.createElement("nls" + key); //$NON-NLS-1$
				locale.appendChild(nlsValue);
					
				if (getDictionaryPropertiesEn() != null) {
					// <en>
					plainKey = (String) getDictionaryPropertiesEn().get(key);
					
					// If the English map has no entry for a key, the text node is created from
					// null.
					nlsEn = document.createElement("en"); //$NON-NLS-1$
					nlsValue.appendChild(nlsEn);
					nlsEn.appendChild(document.createTextNode(plainKey));
					// </en>
				}
					
				// <XX_xx>
				nlsLanguage = document.createElement(language);
				nlsValue.appendChild(nlsLanguage);
				nlsLanguage.appendChild(document.createTextNode(englishValue));
				// </XX_xx>
					
				// </nlsXX>
			}
			
		}
		
		return document;
	}

	
	/**
	 * Adds the alternative properties whose keys are not part of the dictionary properties.
	 */
	private Document translateAlternativeProperties(Document document, Element locale, String language) {
		// Requiring the main map here also keeps its containsKey check below from failing on null.
		if ((getDictionaryProperties() != null) && (getAlternativeDictinaryProperties() != null)) {
		
			String key = null;
			String plainKey = null;
			String englishValue = null;
			
			Element nlsValue = null;
			
			Element nlsEn = null;
			Element nlsLanguage = null;
			
			for (Iterator iter=getAlternativeDictinaryProperties().keySet().iterator(); iter.hasNext();) {
				key = (String) iter.next();
				
				// Only keys the main map lacks are added, so the main map always wins when both
				// hold the same key.
				if (getDictionaryProperties().containsKey(key) == false) {
					englishValue = (String) getAlternativeDictinaryProperties().get(key);
					
					// <nlsXX>
					nlsValue = document.createElement("nls" + key); //$NON-NLS-1$
					locale.appendChild(nlsValue);
					
					if (getAlternativeDictinaryPropertiesEn() != null) {
						// <en>
						plainKey = (String) getAlternativeDictinaryPropertiesEn().get(key);
						
						nlsEn = document.createElement("en"); //$NON-NLS-1$
						nlsValue.appendChild(nlsEn);
						nlsEn.appendChild(document.createTextNode(plainKey));
						// </en>
					}
					
					// <XX_xx>
					nlsLanguage = document.createElement(language);
					nlsValue.appendChild(nlsLanguage);
					nlsLanguage.appendChild(document.createTextNode(englishValue));
					// </XX_xx>

					// </nlsXX>
				}	
			}
			
		}
		
		return document;
	}

	
	/**
	 * write report dictionary DOM tree to file.
	 * 
	 * @param dictionaryFile The DocumentDictionary file.
	 * @param document the document object.
	 */
	private boolean writeContent(File dictionaryFile, Document document) {
		boolean result = true;
		//		transform DOM tree to stream
		try {
			// Serialize the DOM tree to an XML file using a Transformer
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			// No output properties are set, so the transformer's default encoding and no
			// indentation apply.
			transformer.transform(new DOMSource(document), new StreamResult(dictionaryFile));
		} catch (TransformerConfigurationException e) {
			String message = Messages.getString_en("ReportDictionary_TransformerFactory"); //$NON-NLS-1$
			ReportingManager.handleFault(getClass().getName() + "_20", //$NON-NLS-1$ 
                            1, 
                            2,  
                            null, 
                            ReportPlugin.getDefault(), 
                            Messages.ReportDictionary_TransformerFactory, 
                            message, 
                            null, 
                            null, 
                            e);
			result = false;
		} catch (TransformerException e) {
			String message = Messages.getString_en("ReportDictionary_TransformerFactory"); //$NON-NLS-1$
			ReportingManager.handleFault(getClass().getName() + "_21", //$NON-NLS-1$ 
                            1, 
                            2,  
                            null, 
                            ReportPlugin.getDefault(), 
                            Messages.ReportDictionary_TransformerFactory, 
                            message, 
                            null, 
                            null, 
                            e);
			result = false;
		}
		
		
		return result;
	}

	
	/**
	 * @return Returns the pluginInstallationDirectory.
	 */
	public URL getPluginInstallationDirectory() {
		return pluginInstallationDirectory;
	}

	
	/**
	 * @param pluginInstallationDirectory The pluginInstallationDirectory to set.
	 */
	public void setPluginInstallationDirectory(URL pluginInstallationDirectory) {
		this.pluginInstallationDirectory = pluginInstallationDirectory;
	}

	
	/**
	 * @return Returns the dictionaryFileName.
	 */
	public String getDictionaryFileName() {
		return dictionaryFileName;
	}

	
	/**
	 * @param dictionaryFileName The dictionaryFileName to set.
	 */
	public void setDictionaryFileName(String dictionaryFileName) {
		this.dictionaryFileName = dictionaryFileName;
	}

	
	/**
	 * @return Returns the dictionaryProperties.
	 */
	public Map getDictionaryProperties() {
		return dictionaryProperties;
	}

	
	/**
	 * @param dictionaryProperties The dictionaryProperties to set.
	 */
	public void setDictionaryProperties(Map dictionaryProperties) {
		this.dictionaryProperties = dictionaryProperties;
	}

	
	/**
	 * @return Returns the dictionaryPropertiesEn.
	 */
	public Map getDictionaryPropertiesEn() {
		return dictionaryPropertiesEn;
	}

	
	/**
	 * @param dictionaryPropertiesEn The dictionaryPropertiesEn to set.
	 */
	public void setDictionaryPropertiesEn(Map dictionaryPropertiesEn) {
		this.dictionaryPropertiesEn = dictionaryPropertiesEn;
	}

	
	/**
	 * @return Returns the alternativeDictinaryProperties.
	 */
	public Map getAlternativeDictinaryProperties() {
		return alternativeDictinaryProperties;
	}

	
	/**
	 * @param alternativeDictinaryProperties The alternativeDictinaryProperties to set.
	 */
	public void setAlternativeDictinaryProperties(Map alternativeDictinaryProperties) {
		this.alternativeDictinaryProperties = alternativeDictinaryProperties;
	}

	
	/**
	 * @return Returns the AlternativeDictinaryPropertiesEn.
	 */
	public Map getAlternativeDictinaryPropertiesEn() {
		return alternativeDictinaryPropertiesEn;
	}

	
	/**
	 * @param alternativeDictinaryPropertiesEn The alternativeDictinaryPropertiesEn to set.
	 */
	public void setAlternativeDictinaryPropertiesEn(Map alternativeDictinaryPropertiesEn) {
		this.alternativeDictinaryPropertiesEn = alternativeDictinaryPropertiesEn;
	}

}
