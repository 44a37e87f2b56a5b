package com.ibm.etools.msg.reporting.infrastructure.fonthandling;

import com.ibm.etools.msg.reporting.infrastructure.ReportPlugin;
import com.ibm.etools.msg.reporting.infrastructure.ReportingManager;
import com.ibm.etools.msg.reporting.infrastructure.messages.Messages;

import java.io.File;
import java.io.FileNotFoundException;

import org.apache.fop.fonts.FontFileReader;
import org.apache.fop.fonts.TTFFile;
import org.apache.fop.fonts.apps.TTFReader;
import org.eclipse.core.runtime.Path;
import org.eclipse.osgi.util.NLS;
import org.w3c.dom.Document;

/**
 * This is the central class for font handling.
 * It is responsible for:
 * - checking if Apache fop is able to process a font file
 * - creating a metric file of a font
 * - configure a font 
 * - delete the metric file and the configuration of the font 
 */
public class FontHandler  {

	private static final String FILE_SEPARATOR     = System.getProperty("file.separator"); //$NON-NLS-1$ 

	private String fontMetricXMLFileName; // .xml (corresponds to metric)


	TTFReader ttfReader;

	/**
	 * These flags are only ever set to true and are never reset, so reusing one handler for
	 * several fonts carries bold or italic over from earlier fonts.
	 */
	private boolean isItalic = false;
	private boolean isBold = false;

	/**
	 * Builds a metric XML for a .ttf or .ttc file and registers it in the user configuration. It
	 * returns false after reporting any fault. For .ttc files, fontName must name the face inside
	 * the collection.
	 */
	public boolean makeFontMetric(String font_source_ttf, String fontName, boolean embeddedOrReferenced) {
		TTFReader ttfReader = new TTFReader();
		TTFFile tt = null;
		String family = "";
		String style = "";
		
		try {
			Path sourcePath = new Path(font_source_ttf);  
			String extension = sourcePath.getFileExtension();
			if (extension == null) {
				ReportingManager.handleFault(FontHandler.class.getName() + "_15", //$NON-NLS-1$
						1, 1, 
						ReportPlugin.getDefault(), NLS.bind(Messages.FontHandling_FontFileNotFound, font_source_ttf), NLS.bind(Messages.getString_en("FontHandling_FontFileNotFound"), font_source_ttf), null, null); //$NON-NLS-1$
				return false;
			}
			
			// For .ttf files, fontName is replaced by the family read from the file, so the
			// caller's value is ignored.
			if (extension.equalsIgnoreCase("ttf")) { //$NON-NLS-1$ 
				//construct the metric file name from the family name and the style
				try {
					FontFileReader ffr = new FontFileReader(font_source_ttf);
					tt = new TTFFile();
					tt.readFont(ffr);
	
					fontName = tt.getFamilyName();
					String uniFamily = tt.getPostscriptName();

					//set "fontMetricXMLFileName" here NOT when updating UserConfig!
					if (uniFamily.indexOf("Bold") >= 0) { //$NON-NLS-1$
						isBold = true;
					}

					if (uniFamily.indexOf("Italic") >= 0) { //$NON-NLS-1$
						isItalic = true;
					}
					
					String bold = "";
					String italic = "";
					
					if (isBold) {
						bold = "_bold"; //$NON-NLS-1$
					}
					if (isItalic) {
						italic = "_italic"; //$NON-NLS-1$
					}
					fontMetricXMLFileName = FOPUserConfig.getUserconfigPath() + FILE_SEPARATOR + "_" + fontName + bold + italic + ".xml"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
					} catch (FileNotFoundException fnfe) {
						ReportingManager.handleFault(FontHandler.class.getName() + "_11", //$NON-NLS-1$
								1, 1, null, ReportPlugin.getDefault(), NLS.bind(Messages.FontHandling_FontFileNotFound, font_source_ttf), 
								NLS.bind(Messages.getString_en("FontHandling_FontFileNotFound"), font_source_ttf), null, null, fnfe); //$NON-NLS-1$
						return false;
					}
			} else if (extension.equalsIgnoreCase("ttc")) { //$NON-NLS-1$ 
				//a font collection needs the name of the font to be extracted
				if (fontName == null) {
					// message: font name must be provided for TTC file
					ReportingManager.handleFault(FontHandler.class.getName() + "_14", //$NON-NLS-1$
							1, 1, ReportPlugin.getDefault(), Messages.FontHandling_FontNameMissing, 
							Messages.FontHandling_FontNameMissing, null, null);
					return false;
				}
				
				try {
					tt = ttfReader.loadTTF(font_source_ttf, fontName);
					String uniFamily = tt.getPostscriptName();

					//set "fontMetricXMLFileName" here NOT when updating UserConfig!
					if (uniFamily.indexOf("Bold") >= 0) { //$NON-NLS-1$
						isBold = true;
					}

					if (uniFamily.indexOf("Italic") >= 0) { //$NON-NLS-1$
						isItalic = true;
					}
					
					String bold = "";
					String italic = "";
					
					if (isBold) {
						bold = "_bold"; //$NON-NLS-1$
					}
					if (isItalic) {
						italic = "_italic"; //$NON-NLS-1$
					}
					

					fontMetricXMLFileName = FOPUserConfig.getUserconfigPath() + FILE_SEPARATOR + "_" + fontName + bold + italic + ".xml"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				} catch (IllegalArgumentException iae) {
					//message: not VALID FONT NAME
					ReportingManager.handleFault(FontHandler.class.getName() + "_12", //$NON-NLS-1$
							1, 1, null, ReportPlugin.getDefault(), NLS.bind(Messages.FontHandling_NotValidFontName, fontName), 
							NLS.bind(Messages.getString_en("FontHandling_NotValidFontName"), fontName), null, null, iae); //$NON-NLS-1$
					return false;
				} catch (Exception e) {
					//message: not VALID FONT NAME
					ReportingManager.handleFault(FontHandler.class.getName() + "_13", //$NON-NLS-1$
							1, 1, null, ReportPlugin.getDefault(), NLS.bind(Messages.FontHandling_NotValidFontName, fontName), 
							NLS.bind(Messages.getString_en("FontHandling_NotValidFontName"), fontName), null, null, e); //$NON-NLS-1$
					return false;
				}
			} 

			// tt stays null for any extension other than ttf or ttc, which leads to the
			// TTFNotCreated fault.
			if (tt != null) {
				//must know, with which fontname, if it's normal (italic or bold)

				String style0 = "normal"; //$NON-NLS-1$
				if (isItalic) {
					style0 = "italic"; //$NON-NLS-1$
				} 
				
				String weight = "normal"; //$NON-NLS-1$
				if (isBold) {
					weight = "bold"; //$NON-NLS-1$
				} 	

				DocumentationStyleContentProvider dsContentProvider = new DocumentationStyleContentProvider();

				//check if same font already available
				if (!dsContentProvider.containsDocumentationStyleElement(fontName, style0, weight)) {
					Document document;
					if ((fontName != null) && (fontName.length() > 0)) {
						// The font source path is passed as both the font file and the embed path.
						document = ttfReader.constructFontXML(tt, null, null, font_source_ttf, font_source_ttf, embeddedOrReferenced, fontName);
					} else {
						document = ttfReader.constructFontXML(tt, null, null, font_source_ttf, font_source_ttf, embeddedOrReferenced, null);
					}

					//create xml fontMetric file
					ttfReader.writeFontXML(document, fontMetricXMLFileName);
						//right after it, update user xml config file
					updateUserconfigFileAdd(font_source_ttf, fontName, fontMetricXMLFileName);

				} 
				//XML document up-to-date
				return true;
			} else {
				ReportingManager.handleFault(FontHandler.class.getName() + "_16", //$NON-NLS-1$
						1, 1, ReportPlugin.getDefault(), NLS.bind(Messages.FontHandling_TTFNotCreated, font_source_ttf), 
						NLS.bind(Messages.getString_en("FontHandling_TTFNotCreated"), font_source_ttf), null, null); //$NON-NLS-1$

				return false;
			}
		} catch (Exception e) {
			ReportingManager.handleFault(FontHandler.class.getName() + "_17", //$NON-NLS-1$
					1, 1, null, ReportPlugin.getDefault(), NLS.bind(Messages.FontHandling_MetricNotCreated, font_source_ttf), 
					NLS.bind(Messages.getString_en("FontHandling_MetricNotCreated"), font_source_ttf), null, null, e); //$NON-NLS-1$
			return false;
		}
	}


	public boolean removeFontMetrics(String metricFile) {
		try {
			// The configuration entry is removed before the metric file, so a failed config update
			// leaves the metric file in place.
			updateUserconfigFileDelete(metricFile);

			FontHandlingUtils.removeFontXML(metricFile);
		} catch (FontConfigNotDeletedException fcnce) {
			ReportingManager.handleFault(FontHandler.class.getName() + "_21", //$NON-NLS-1$
					1, 1, null, ReportPlugin.getDefault(), NLS.bind(Messages.FontHandling_FontNotDeleted, metricFile), 
					NLS.bind(Messages.getString_en("FontHandling_FontNotDeleted"), metricFile), null, null, fcnce); //$NON-NLS-1$
			return false;
		} catch (FontMetricNotRemovedException fmnre) {
			ReportingManager.handleFault(FontHandler.class.getName() + "_22", //$NON-NLS-1$
					1, 1, null, ReportPlugin.getDefault(), NLS.bind(Messages.FontHandling_FontNotDeleted, metricFile), 
					NLS.bind(Messages.getString_en("FontHandling_FontNotDeleted"), metricFile), null, null, fmnre); //$NON-NLS-1$
			return false;
		}
		return true;
	}

	/**
	 * fontName here is the font file path. Its .ttc suffix decides whether one element is added or
	 * four.
	 */
	private boolean updateUserconfigFileAdd(String fontName, String fontFamily, String uniFontXMLFileName) throws FontConfigNotCreatedException {
		try {
			File userconfigFile = FontHandlingUtils.getUserconfigFile();
			Document userconfigXMLDocument = XMLHandlingUtils.parse(XMLHandlingUtils.makeBuilder(),
					userconfigFile);

			// A collection file gets entries for all four style and weight combinations, all
			// pointing at the same metric file.
			if (fontName.toLowerCase().endsWith(".ttc")) { //$NON-NLS-1$
				//for a font collection, add a font element for every style
				//first normal
				XMLHandlingUtils.createFontElement(userconfigXMLDocument, fontName, fontFamily, uniFontXMLFileName, false, false);
				//bold italic
				XMLHandlingUtils.createFontElement(userconfigXMLDocument, fontName, fontFamily, uniFontXMLFileName, true, true);
				//italic
				XMLHandlingUtils.createFontElement(userconfigXMLDocument, fontName, fontFamily, uniFontXMLFileName, true, false);		
				//bold
				XMLHandlingUtils.createFontElement(userconfigXMLDocument, fontName, fontFamily, uniFontXMLFileName, false, true);		
			} else {
				XMLHandlingUtils.createFontElement(userconfigXMLDocument, fontName, fontFamily, uniFontXMLFileName, isItalic, isBold);	
			}
			FontHandlingUtils.writeContent(userconfigFile, userconfigXMLDocument);
			return true;
		} catch (FontConfigNotCreatedException fcnce) {
			throw fcnce;
		} catch (Exception e) {
			throw new FontConfigNotCreatedException(NLS.bind(Messages.FontHandling_FontElementConfigNotCreated, fontFamily));
		}
	}

	private boolean updateUserconfigFileDelete(String fontName) throws FontConfigNotDeletedException {
		try {
			File userconfigFile = FontHandlingUtils.getUserconfigFile();
			Document userconfigXMLDocument = XMLHandlingUtils.parse(XMLHandlingUtils.makeBuilder(),
					userconfigFile);

			XMLHandlingUtils.deleteFontElement(userconfigXMLDocument, fontName);
			FontHandlingUtils.writeContent(userconfigFile, userconfigXMLDocument);
		} catch (FontConfigNotDeletedException fcnde) {
			throw fcnde;
		} catch (Exception e) {
			throw new FontConfigNotDeletedException(NLS.bind(Messages.FontHandling_FontElementConfigNotDeleted, fontName));
		}
		return true;
	}

	/**
	 * Loads the font and sets fontMetricXMLFileName and the bold and italic flags without writing
	 * anything. It returns null if the font could not be read, or if selectedFont is null for a
	 * .ttc file.
	 */
	TTFFile createTTFFileObject(String pathAndFileName, String selectedFont) {
		
		TTFReader ttfReader = new TTFReader();
		TTFFile tt = null;
		String family = "";
		String style = "";
		 
		Path sourcePath = new Path(pathAndFileName);  
		// getFileExtension returns null for a path without an extension, and the equalsIgnoreCase
		// call that follows then throws NullPointerException.
		String extension = sourcePath.getFileExtension();
		
		/*
		 * Check for TrueType font file type
		 */
		if ( extension.equalsIgnoreCase("ttf") ) { //$NON-NLS-1$
			
			try {
				/*
				 * Get TTFFile object
				 */
				FontFileReader ffr = new FontFileReader( pathAndFileName );																	
				tt = new TTFFile(); 						
				tt.readFont(ffr);
				
				family = tt.getFamilyName();				// get font family name
				String uniFamily = tt.getPostscriptName();	// get postscript name
				
				//set "fontMetricXMLFileName" here NOT when updating UserConfig!
				if ( uniFamily.indexOf("Bold") >= 0 ) { //$NON-NLS-1$
					isBold = true;
				}

				if ( uniFamily.indexOf("Italic") >= 0 ) { //$NON-NLS-1$
					isItalic = true;
				}
				
				String bold = ""; //$NON-NLS-1$
				String italic = ""; //$NON-NLS-1$
				
				if ( isBold ) {
					bold = "_bold"; //$NON-NLS-1$
				}
				if ( isItalic ) {
					italic = "_italic"; //$NON-NLS-1$
				}
				
				fontMetricXMLFileName = FOPUserConfig.getUserconfigPath() + FILE_SEPARATOR + "_" + family + bold + italic + ".xml"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				
			}
			catch ( FileNotFoundException  fnfe ) {
			}
			catch ( Exception e ) {
				
			}			
		/*
		 * Check for TrueType font collection file type
		 */			
		} else if ( extension.equalsIgnoreCase("ttc") ) { //$NON-NLS-1$
                       if (selectedFont != null) {
                            try {
                                tt = ttfReader.loadTTF(pathAndFileName, selectedFont);
                                String uniFamily = tt.getPostscriptName();
                                if ( uniFamily.indexOf("Bold") >= 0 ) { //$NON-NLS-1$
                                    isBold = true;
                                    }
                                if ( uniFamily.indexOf("Italic") >= 0 ) { //$NON-NLS-1$
                                    isItalic = true;
                                       }
                                String bold = ""; //$NON-NLS-1$
                                String italic = ""; //$NON-NLS-1$
                                if ( isBold ) {     bold = "_bold"; //$NON-NLS-1$
                                           }
                                if ( isItalic ) {   italic = "_italic"; //$NON-NLS-1$
                                           }                       
                                // For collections, the file name uses the selected face name
                                // instead of the family read from the file.
                                fontMetricXMLFileName = FOPUserConfig.getUserconfigPath() + FILE_SEPARATOR + "_" + selectedFont + bold + italic + ".xml"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ 
                            } catch (IllegalArgumentException e) {}
                       }
		}	
		
		return tt;
	}
	
}
