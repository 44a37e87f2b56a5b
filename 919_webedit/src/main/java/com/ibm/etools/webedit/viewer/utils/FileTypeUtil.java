/*
 * Classifies a file by the extension of an IPath into one of the int codes below, ignoring case.
 * whatKindOfFile tries whatKindOfImage first, then a fixed extension list, then the workbench's
 * preferred default suffix; anything none of them recognizes comes back as PLSDECIDE, leaving the
 * decision to the caller.
 */
package com.ibm.etools.webedit.viewer.utils;

import com.ibm.iwt.webtools.WebToolsPlugin;

import org.eclipse.core.runtime.IPath;

/**
 * File Types and Kinds
 */
public class FileTypeUtil {
	
	/**
	 * Distinct values from 0 to 26; the results of whatKindOfFile and whatKindOfImage are drawn
	 * from these.
	 */
	public final static int FTYPE_HTML =0;
	public final static int FTYPE_SOUND =1;
	public final static int FTYPE_APPLET =2;
	public final static int FTYPE_CSS =3;   // StyleSheet
	public final static int FTYPE_JAVASCRIPT =4;   // JavaScript
	public final static int FTYPE_TEXT =5;  // Text
	public final static int FTYPE_CSV =6;   // Comma Separated Values
	public final static int FTYPE_CDF =7;   // Channel Definition Format
	/**
	 * JSP, JSPF and JSF paths are reported by whatKindOfFile as FTYPE_HTML, not as this code.
	 */
	public final static int FTYPE_JSP =8;   // JSP
	public final static int FTYPE_JAR =9;   // JAR
	public final static int FTYPE_VXML =10; // VoiceXML
	public final static int FTYPE_JSV =11;  // JSV
		
	public final static int IMAGE_BMP = 12; // Bitmap image
	public final static int IMAGE_TIFF = 13; // Tag Image File Format 
	public final static int IMAGE_GIF = 14; // Graphic Interchange Format
	public final static int IMAGE_JPEG = 15; // JPEG File Interchange Format
	public final static int IMAGE_PNG = 16; // Portable Network Graphics
	public final static int IMAGE_XBITMAP = 17; // X Window System Bitmap image
	public final static int IMAGE_FPX = 18; // FPX file
	public final static int IMAGE_PCD = 19; // Photo CD file
	public final static int IMAGE_MIF = 20; // MIF file
	public final static int IMAGE_DCM = 21; // DICOM file : Digital Imaging and Communications in Medicine 
	public final static int IMAGE_WMF = 22; // WMF file : Windows MetaFile<br> EMF file : Enhanced MetaFile 
	
	/**
	 * whatKindOfFile does not return this code: an .xhtml path yields FTYPE_HTML.
	 */
	public final static int FTYPE_XHTML = 23;   // XHTML
	
	public final static int PLSDECIDE =24;	// whatKindOfFile( path ) doesn't have any idea.
											// if it's "PLSDECIDE", the caller has to decide
											// what it is in some other way.
	public final static int FTYPE_WML13 =25;
	public final static int IMAGE_WBMP = 26; // Bitmap image for WAP
		
	/**
	 * Returns a type code for the path's extension, or PLSDECIDE for a null path, no extension or
	 * an unknown one. Example: "img/logo.PNG" is caught by whatKindOfImage as IMAGE_PNG;
	 * "index.Jsp" passes the image check, then matches "JSP" and gives FTYPE_HTML.
	 */
	public static int whatKindOfFile(IPath path) {

		if ( path == null ) return PLSDECIDE;

		//Image or Not
		int kind = whatKindOfImage ( path  );
		// Image extensions are decided before every check below, including the preference suffix,
		// so a suffix equal to an image extension never yields FTYPE_HTML.
		if (kind != PLSDECIDE) return kind;

		String fileExt = path.getFileExtension();
		// IPath.getFileExtension() gives null when there is no extension, and then nothing can be
		// decided from the name.
		if ( fileExt == null ) return PLSDECIDE;

		if ( fileExt.compareToIgnoreCase("JSP")==0) return FTYPE_HTML;
		if ( fileExt.compareToIgnoreCase("JSPF")==0) return FTYPE_HTML;
		if ( fileExt.compareToIgnoreCase("JSF")==0) return FTYPE_HTML;
		if ( fileExt.compareToIgnoreCase("JHTML")==0) return FTYPE_HTML;
		if ( fileExt.compareToIgnoreCase("JAR")==0) return FTYPE_JAR;

		if ( fileExt.compareToIgnoreCase("HTM")==0) return FTYPE_HTML;
		if ( fileExt.compareToIgnoreCase("HTML")==0) return FTYPE_HTML;
		if ( fileExt.compareToIgnoreCase("SHTM")==0) return FTYPE_HTML;
		if ( fileExt.compareToIgnoreCase("SHTML")==0) return FTYPE_HTML;
		if ( fileExt.compareToIgnoreCase("XHTML")==0) return FTYPE_HTML;
		if ( fileExt.compareToIgnoreCase("HTML-SS")==0) return FTYPE_HTML;
		if ( fileExt.compareToIgnoreCase("ASP")==0) return FTYPE_HTML;
		if ( fileExt.compareToIgnoreCase("PHP")==0) return FTYPE_HTML;
	
		if ( fileExt.compareToIgnoreCase("TXT")==0) return FTYPE_TEXT;
		if ( fileExt.compareToIgnoreCase("CLASS")==0) return FTYPE_APPLET; 
		if ( fileExt.compareToIgnoreCase("CSS")==0) return FTYPE_CSS; 
		if ( fileExt.compareToIgnoreCase("MID")==0) return FTYPE_SOUND; 
		if ( fileExt.compareToIgnoreCase("WAV")==0) return FTYPE_SOUND; 
		if ( fileExt.compareToIgnoreCase("AIF")==0) return FTYPE_SOUND; 
		if ( fileExt.compareToIgnoreCase("MP3")==0) return FTYPE_SOUND;
		if ( fileExt.compareToIgnoreCase("AU")==0) return FTYPE_SOUND;
		if ( fileExt.compareToIgnoreCase("VXML")==0) return FTYPE_VXML;
		if ( fileExt.compareToIgnoreCase("VXM")==0) return FTYPE_VXML;
		if ( fileExt.compareToIgnoreCase("JSV")==0) return FTYPE_JSV;
		if ( fileExt.compareToIgnoreCase("JS")==0) return FTYPE_JAVASCRIPT;
		if ( fileExt.compareToIgnoreCase("CSV")==0) return FTYPE_CSV;
		if ( fileExt.compareToIgnoreCase("CDF")==0) return FTYPE_CDF;
		// WML maps to FTYPE_WML13; its image counterpart WBMP is handled in whatKindOfImage.
		if ( fileExt.compareToIgnoreCase("WML")==0) return FTYPE_WML13;
		
		//Extra Check for being a HTML file 
		WebToolsPlugin webTools = WebToolsPlugin.getDefault();
		// The preference suffix is checked only after every built-in extension, so it can add an
		// HTML extension but never reclassify one listed above. When WebToolsPlugin.getDefault()
		// returns null, this step is skipped.
		if (webTools != null) {
			String peculiarExt = webTools.getPreferenceDefaultSuffix();			
			// A null or empty preference value is ignored rather than compared.
			if ( (peculiarExt != null) && (peculiarExt.length() > 0) ){
				if (peculiarExt.compareToIgnoreCase(fileExt) == 0) {
					return FTYPE_HTML;
				}
			}
		}
		
		return PLSDECIDE;	// unknown !
	}
	
	/**
	 * Returns an IMAGE_ code for a known image extension, ignoring case, else PLSDECIDE, also for
	 * a null path or a missing extension; whatKindOfFile relies on that value to go on with its
	 * own checks.
	 */
	public static int whatKindOfImage(IPath path) {

		if ( path == null ) return PLSDECIDE;
		
		String fileExt = path.getFileExtension();
		if ( fileExt == null ) return PLSDECIDE;
		
		if ( fileExt.compareToIgnoreCase("BMP")==0) return IMAGE_BMP;

		// Several extensions share one code: TIF and TIFF, JPG, JPEG and JPE, and WMF and EMF.
		if ( fileExt.compareToIgnoreCase("TIF")==0) return IMAGE_TIFF;
		if ( fileExt.compareToIgnoreCase("TIFF")==0) return IMAGE_TIFF;
		
		if ( fileExt.compareToIgnoreCase("GIF")==0) return IMAGE_GIF;
		
		if ( fileExt.compareToIgnoreCase("JPG")==0) return IMAGE_JPEG;
		if ( fileExt.compareToIgnoreCase("JPEG")==0) return IMAGE_JPEG;
		if ( fileExt.compareToIgnoreCase("JPE")==0) return IMAGE_JPEG;
			
		if ( fileExt.compareToIgnoreCase("PNG")==0) return IMAGE_PNG;
			
		if ( fileExt.compareToIgnoreCase("XBM")==0) return IMAGE_XBITMAP;
			
		if ( fileExt.compareToIgnoreCase("FPX")==0) return IMAGE_FPX;
			
		if ( fileExt.compareToIgnoreCase("PCD")==0) return IMAGE_PCD;
			
		if ( fileExt.compareToIgnoreCase("MIF")==0) return IMAGE_MIF;
			
		if ( fileExt.compareToIgnoreCase("DCM")==0) return IMAGE_DCM;
			
		if ( fileExt.compareToIgnoreCase("WMF")==0) return IMAGE_WMF;
		if ( fileExt.compareToIgnoreCase("EMF")==0) return IMAGE_WMF;
			
		if ( fileExt.compareToIgnoreCase("WBMP")==0) return IMAGE_WBMP;
			
		return PLSDECIDE;	// unknown !
	}
}
