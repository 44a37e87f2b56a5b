/*
 * Parses mobile pattern set XML files into MobilePatternSet objects, validating each against the
 * schema bundled with the plugin and attaching translations from a neighbouring properties file.
 * The constructor builds one validating, namespace-aware DocumentBuilder with external entity
 * resolution turned off, plus an error handler that turns parse errors into exceptions.
 * createMobilePatternSet reuses that builder and calls loadTranslations for each file. A failure
 * while parsing or building the set is logged and reported to the caller as null.
 */
package com.ibm.etools.rpe.mobile.patterns.internal.data;

import com.ibm.etools.rpe.mobile.patterns.MobilePatternsPlugin;
import com.ibm.etools.rpe.mobile.patterns.internal.utils.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URL;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.w3c.dom.Document;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class MobilePatternSetFactory {

	/**
	 * JAXP property names and the W3C schema language URI, used to point the parser at an XML
	 * Schema rather than a DTD.
	 */
	static final String JAXP_SCHEMA_LANGUAGE = "http://java.sun.com/xml/jaxp/properties/schemaLanguage"; //$NON-NLS-1$
	static final String W3C_XML_SCHEMA = "http://www.w3.org/2001/XMLSchema"; //$NON-NLS-1$
	static final String JAXP_SCHEMA_SOURCE = "http://java.sun.com/xml/jaxp/properties/schemaSource"; //$NON-NLS-1$

	/**
	 * Shared by every parse; a DocumentBuilder is not thread-safe, so one factory should not parse
	 * from several threads at once.
	 */
	private DocumentBuilder documentBuilder;
	
	public MobilePatternSetFactory() throws Exception {
	    DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
	    documentBuilderFactory.setValidating(true);
		documentBuilderFactory.setNamespaceAware(true);

	    // do not resolve external entities declared in the parsed documents
	    documentBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
	    documentBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$

	    // force validation against a known schema
	    documentBuilderFactory.setAttribute(JAXP_SCHEMA_LANGUAGE, W3C_XML_SCHEMA);
	    // find locates the schema inside the plugin bundle and toFileURL makes it available as a
	    // local file URL, so it can be handed to the parser as a File.
	    URL schemaFileURL = FileLocator.toFileURL(
	    		FileLocator.find(MobilePatternsPlugin.getDefault().getBundle(),
	    						new Path("schema/mobilePatternSet.xsd"), //$NON-NLS-1$
	    						null)
	    );
	    documentBuilderFactory.setAttribute(JAXP_SCHEMA_SOURCE, new File(schemaFileURL.getFile()));

	    // fail on errors and fatal errors, ignore warnings
	    documentBuilder = documentBuilderFactory.newDocumentBuilder();
	    // Errors and fatal errors are rethrown, so parse aborts on any schema violation, while
	    // warnings are dropped.
	    documentBuilder.setErrorHandler(new ErrorHandler() {

			@Override
			public void warning(SAXParseException saxParseException)
					throws SAXException {
				// ignore warnings
			}

			@Override
			public void fatalError(SAXParseException saxParseException)
					throws SAXException {
				throw saxParseException;
			}

			@Override
			public void error(SAXParseException saxParseException)
					throws SAXException {
				throw saxParseException;
			}
		});
	}
	
	/**
	 * Returns null after logging, with the file name, when parsing, validation or set construction
	 * throws; a valid file yields a set built from the file, its DOM and its translations.
	 */
	public MobilePatternSet createMobilePatternSet(File mobilePatternSetFile) {
		MobilePatternSet mobilePatternSet;
		
		if (documentBuilder != null)
		{
			try {
				// parse the mobile pattern set xml
				Document document = documentBuilder.parse(mobilePatternSetFile);

				if (document == null)
					return null;

				mobilePatternSet = new MobilePatternSet(mobilePatternSetFile, document, loadTranslations(mobilePatternSetFile));

			} catch (Exception exception) {
				MobilePatternsPlugin.getDefault().logError("An error ocurred while trying to load Mobile Pattern Set \"" + mobilePatternSetFile.getName() + "\"", exception); //$NON-NLS-1$ //$NON-NLS-2$
				return null;
			}
		}
		else
			mobilePatternSet = null;

		return mobilePatternSet;
	}

	/**
	 * Never returns null: when the path has no dot, the localized name cannot be resolved, the
	 * file is missing or loading fails, the result is an empty Properties. For example
	 * patterns/set.xml becomes patterns/set.properties before that name is passed to
	 * Utils.getLocalizedPropertiesFile.
	 */
	private Properties loadTranslations(File mobilePatternSetFile) {
		Properties properties = new Properties();
		
		// get the path of the given mobile pattern set xml
		String filePath = mobilePatternSetFile.getPath();

		// the translations live in a properties file named like the xml, without its extension
		if (filePath != null) {
			int index = filePath.lastIndexOf('.');
			if (index != -1) {
				
				File propertiesFile;
				try {
					propertiesFile = new File(Utils.getLocalizedPropertiesFile(filePath.substring(0, index) + ".properties")); //$NON-NLS-1$
				} catch (Exception e) {
					propertiesFile = null;
				}
				
				if (propertiesFile != null && propertiesFile.exists()) {
					FileInputStream propertiesFileInputStream = null;
					try {
						propertiesFileInputStream = new FileInputStream(propertiesFile);
						properties.load(propertiesFileInputStream);
					} catch (Exception exception) {
						MobilePatternsPlugin.getDefault().logError("An error ocurred while trying to load properties file \"" + propertiesFile.getPath() + "\"", exception); //$NON-NLS-1$ //$NON-NLS-2$
					} finally {
						// Closed in finally so the stream is released whether load succeeds or
						// throws; a failure to close does not change the returned properties.
						if (propertiesFileInputStream != null) {
							try {
								propertiesFileInputStream.close();
							} catch (IOException e) {
								// ignore
							}
						}
					}
				}
			}
		}
		
		return properties;
	}

}
