/*
 * Classifies a file path by its extension into an integer file-type code, and maps type codes back
 * to arrays of extensions, using the string constants it inherits from FileExtensions.
 * whatKindOfFile first asks whatKindOfImage for an image code and returns FTYPE_IMG only when
 * isSupportedImageFormat accepts that code. Otherwise it runs a fixed chain of case-insensitive
 * extension tests, then compares the extension with the HTML core plug-in's "defaultExtension"
 * preference. The getFileExtensions methods go the other way, from FTYPE_, TYPE_ or IMAGE_ codes
 * to the shared arrays. Every member is static, and the class keeps no state.
 */
package com.ibm.etools.webedit.common.utils;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Preferences;
import org.eclipse.wst.html.core.internal.HTMLCorePlugin;

/**
 * Three code families live here: FTYPE_ for whole files, TYPE_ for HTML sub-kinds and IMAGE_ for
 * image formats. Their values overlap, so a code only has meaning together with the method that
 * takes it.
 */
public class FileTypeUtil implements FileExtensions {

	public static final int FTYPE_UNKNOWN = 0;
	public static final int FTYPE_HTML = 1;
	public static final int FTYPE_IMG = 2;
	public static final int FTYPE_SOUND = 3;
	public static final int FTYPE_CLASS = 4;
	public static final int FTYPE_CSS = 5;
	public static final int FTYPE_JAVASCRIPT = 6;
	public static final int FTYPE_TEXT = 7;
	public static final int FTYPE_CSV = 8;
	public static final int FTYPE_CDF = 9;
	public static final int FTYPE_URL = 10;
	public static final int FTYPE_LNK = 11;
	public static final int FTYPE_TPL = 12;
	public static final int FTYPE_WML = 13;
	public static final int FTYPE_APPLET = 14;
	public static final int FTYPE_XHTML = 15;
	
	/**
	 * These codes are only for getFileExtensionsForHtml. They reuse 0 to 5, so TYPE_HTML (2)
	 * equals FTYPE_IMG, and passing it to getFileExtensions would return the image extensions.
	 */
	public static final int TYPE_HTML_SUPPORT = 0;
	public static final int TYPE_HTM		  = 1;
	public static final int TYPE_HTML		  = 2;
	public static final int TYPE_JSP		  = 3;
	public static final int TYPE_SHTML		  = 4;
	public static final int TYPE_HTML_OTHER	  = 5;
	

	/**
	 * FTYPE_JSP shares 12 with FTYPE_TPL, and FTYPE_JSA, FTYPE_JAR and FTYPE_JHTML share 13, 14
	 * and 15 with FTYPE_WML, FTYPE_APPLET and FTYPE_XHTML. A switch therefore sees each pair as
	 * one code: a .htpl file classed as FTYPE_TPL maps back through getFileExtensions to {"jsp"}.
	 */
	public static final int FTYPE_JSP = 12;

	public static final int FTYPE_JSA = 13;

	public static final int FTYPE_JAR = 14;

	public static final int FTYPE_JHTML = 15;

	public static final int FTYPE_ASP = 16;

	public static final int FTYPE_VXML = 17;
	
	public static final int FTYPE_JSV = 18;
	
	public static final int FTYPE_RULE = 19;
		
	public static final int FTYPE_MOVIE = 20;		

	public static final int FTYPE_LAYOUT = 21;	
			
	public static final int FTYPE_VBSCRIPT = 22;		
	
	public static final int FTYPE_FLASH = 24;
	
	public static final int FTYPE_JAVA = 25;	
	
	public static final int FTYPE_MEDIAPLAYER = 26;
	
	public static final int FTYPE_REALAUDIO = 27;
	
	public static final int FTYPE_SHOCKWAVE = 28;		
	
	public static final int FTYPE_GENERICPLAYER = 29;	
	

	/**
	 * 0x07 has no constant, and IMAGE_ETC (0x10) is what whatKindOfImage gives for a missing or
	 * unlisted extension.
	 */
	static public final int IMAGE_BMP = 0x01;	
	static public final int IMAGE_GIF = 0x02;
	static public final int IMAGE_ICO = 0x03;
	static public final int IMAGE_JPEG = 0x04;
	static public final int IMAGE_PNG = 0x05;
	static public final int IMAGE_TIFF = 0x06;
	static public final int IMAGE_MIF = 0x08;
	static public final int IMAGE_DCM = 0x09;
	static public final int IMAGE_PCD = 0x0A;
	static public final int IMAGE_FPX = 0x0B;
	static public final int IMAGE_EMF = 0x0C;
	static public final int IMAGE_WMF = 0x0D;
	static public final int IMAGE_XBITMAP = 0x0E;
	static public final int IMAGE_PSD = 0x0F;
	static public final int IMAGE_ETC = 0x10;	
	static public final int IMAGE_WBMP = 0x11;	
	
	public static String followShortCut(String filename) {
		whatKindOfFile(filename);
		return filename;
	}
	/**
	 * Returns the shared constant array itself, so a caller writing into it changes it for every
	 * later lookup. Codes without a case, such as FTYPE_CLASS or FTYPE_JAVASCRIPT, yield null just
	 * like FTYPE_UNKNOWN.
	 */
	public static String[] getFileExtensions(int filetype)
	{
	    switch (filetype) {
	    	case FTYPE_UNKNOWN: return null;
		// This holds only the plain and XHTML family, although whatKindOfFile also reports jsp,
		// jspf, jsf, jhtml and wml files as FTYPE_HTML.
		case FTYPE_HTML:	return EXTENSIONS_FOR_HTML_HTML;
		case FTYPE_IMG:		return EXTENSIONS_FOR_IMAGE_SUPPORT;
		case FTYPE_SOUND:	return EXTENSIONS_FOR_SOUND;
	    	case FTYPE_CSS:	return EXTENSIONS_FOR_CSS;
	    	case FTYPE_TEXT:	return EXTENSIONS_FOR_TEXT;
	    	case FTYPE_CSV: 	return EXTENSIONS_FOR_CSV;
	    	case FTYPE_JSP:		return EXTENSIONS_FOR_HTML_JSP;
	    	case FTYPE_JHTML:	return EXTENSIONS_FOR_HTML_JHTML;
	    	case FTYPE_FLASH: 	return EXTENSIONS_FOR_FLASH;
	    	case FTYPE_MEDIAPLAYER: return EXTENSIONS_FOR_MEDIAPLAYER;
	    	case FTYPE_REALAUDIO: return EXTENSIONS_FOR_REALAUDIO;
	    	case FTYPE_SHOCKWAVE:	return EXTENSIONS_FOR_SHOCKWAVE;
	    	case FTYPE_GENERICPLAYER:	return EXTENSIONS_FOR_GENERICPLAYER;
	    	
		}
		return null;
	}

	/**
	 * TYPE_JSP yields four extensions (jsp, jhtml, jspf, jsf), whereas FTYPE_JSP in
	 * getFileExtensions yields only jsp. Any value outside 0 to 5 returns null.
	 */
	public static String[] getFileExtensionsForHtml(int filetype)
	{
		switch (filetype) {
		case TYPE_HTML_SUPPORT:	return EXTENSIONS_FOR_HTML_SUPPORT;
		case TYPE_HTM:			return EXTENSIONS_FOR_HTM;
		case TYPE_HTML:			return EXTENSIONS_FOR_HTML;
		case TYPE_JSP:			return EXTENSIONS_FOR_JSP;
		case TYPE_SHTML:		return EXTENSIONS_FOR_SHTML;
		case TYPE_HTML_OTHER:	return EXTENSIONS_FOR_HTML_OTHER;
	    }
	return null;
	}

	/**
	 * Only five of the seven formats that isSupportedImageFormat accepts have an array here.
	 * IMAGE_BMP and IMAGE_ICO return null, like every other code.
	 */
	public static String[] getFileExtensionsForImage(int filetype)
	{
	    switch (filetype) {
		case IMAGE_GIF:	return EXTENSIONS_FOR_IMAGE_GIF;
		case IMAGE_JPEG:	return EXTENSIONS_FOR_IMAGE_JPG;
		case IMAGE_PNG:	return EXTENSIONS_FOR_IMAGE_PNG;
		case IMAGE_MIF:	return EXTENSIONS_FOR_IMAGE_MIF;
		case IMAGE_WBMP:	return EXTENSIONS_FOR_IMAGE_WBMP;
	    }
	return null;
	}

	public static int whatKindOfFile(String filename){
		return whatKindOfFile(new Path(filename));
	}

	/**
	 * The tests run in a fixed order and the first match wins, so reordering changes results. For
	 * example, "song.mp3" stops at the Sound tests, while "clip.wma" reaches the Video tests and
	 * returns FTYPE_MOVIE.
	 */
	public static int whatKindOfFile(IPath path) {
		// test it as image file first
		int imageType = whatKindOfImage(path);
		// A recognised but unsupported image, such as "scan.tif" giving IMAGE_TIFF, does not
		// return here. It runs through the remaining tests, none of which matches tif, and ends at
		// the preference check.
		if (isSupportedImageFormat(imageType)) {
			return FTYPE_IMG;
		}

		String buf = path.getFileExtension();
		// IPath.getFileExtension gives null when the last segment has no dot, as in "README". Such
		// a file is FTYPE_UNKNOWN without the preference being consulted.
		if (buf == null) {
			return FTYPE_UNKNOWN;
		}
		// This runs before every other extension test, so jsp, jspf, jsf, jhtml, xhtml and wml all
		// return FTYPE_HTML here.
		if (isSupportedHtmlFile(buf)) {
			return FTYPE_HTML;
		}
		if (buf.equalsIgnoreCase(Html.HTPL) || buf.equalsIgnoreCase(Html.JTPL)) {
			return FTYPE_TPL;
		}
		if (buf.equalsIgnoreCase(Java.JAR)) {
			return FTYPE_APPLET;
		}
		if (buf.equalsIgnoreCase(Css.CSS)) {
			return FTYPE_CSS;
		}
		if (buf.equalsIgnoreCase(Text.TXT)) {
			return FTYPE_TEXT;
		}
		if (buf.equalsIgnoreCase(Sound.MID)) {
			return FTYPE_SOUND;
		}
		if (buf.equalsIgnoreCase(Sound.WAV)) {
			return FTYPE_SOUND;
		}
		if (buf.equalsIgnoreCase(Sound.AIF)) {
			return FTYPE_SOUND;
		}
		if (buf.equalsIgnoreCase(Sound.AIFF)) {
			return FTYPE_SOUND;
		}
		if (buf.equalsIgnoreCase(Sound.AIFC)) {
			return FTYPE_SOUND;
		}
		if (buf.equalsIgnoreCase(Sound.MP3)) {
			return FTYPE_SOUND;
		}
		if (buf.equalsIgnoreCase(Sound.SND)) {
			return FTYPE_SOUND;
		}
		if (buf.equalsIgnoreCase(Sound.AU)) {
			return FTYPE_SOUND;
		}
		if (buf.equalsIgnoreCase(Java.CLASS)) {
			return FTYPE_CLASS;
		}
		if (buf.equalsIgnoreCase(Java.JAVA)) {
			return FTYPE_JAVA;
		}
		if (buf.equalsIgnoreCase(Others.CSV)) {
			return FTYPE_CSV;
		}
		if (buf.equalsIgnoreCase(Shortcut.URL)) {
			return FTYPE_URL;
		}
		if (buf.equalsIgnoreCase(Shortcut.LNK)) {
			return FTYPE_LNK;
		}
		if (buf.equalsIgnoreCase(Others.JSA)) {
			return FTYPE_JSA;
		}
		if (buf.equalsIgnoreCase(Script.JS)) {
			return FTYPE_JAVASCRIPT;
		}
		if (buf.equalsIgnoreCase(Script.VB)) {
			return FTYPE_VBSCRIPT;
		}
		if (buf.equalsIgnoreCase(Video.AVI)) {
			return FTYPE_MOVIE;
		}
		if (buf.equalsIgnoreCase(Video.MOV)) {
			return FTYPE_MOVIE;
		}
		if (buf.equalsIgnoreCase(Video.QT)) {
			return FTYPE_MOVIE;
		}
		if (buf.equalsIgnoreCase(Video.WMV)) {
			return FTYPE_MOVIE;
		}
		if (buf.equalsIgnoreCase(Video.ASF)) {
			return FTYPE_MOVIE;
		}
		if (buf.equalsIgnoreCase( Video.MPE)) {
		return FTYPE_MOVIE;
		}
		if (buf.equalsIgnoreCase( Video.MPG)) {
		return FTYPE_MOVIE;
		}
		if (buf.equalsIgnoreCase( Video.MPA)) {
		return FTYPE_MOVIE;
		}
		if (buf.equalsIgnoreCase( Video.MP2)) {
		return FTYPE_MOVIE;
		}
		if (buf.equalsIgnoreCase( Video.WMA)) {
		return FTYPE_MOVIE;
		}
		if (buf.equalsIgnoreCase( Video.MPEG)) {
		return FTYPE_MOVIE;
		}
		if (buf.equalsIgnoreCase( Video.M1V)) {
		return FTYPE_MOVIE;
		}		
		if (buf.equalsIgnoreCase(Others.VXML) || buf.equalsIgnoreCase(Others.VXM)) {
			return FTYPE_VXML;
		}
		if (buf.equalsIgnoreCase(Others.JSV)) {
			return FTYPE_JSV;
		}
		if (buf.equalsIgnoreCase(Html.HHC) || buf.equalsIgnoreCase(Html.HHK)) {
			return FTYPE_HTML;
		}
		if (buf.equalsIgnoreCase(Others.CDF)) {
			return FTYPE_CDF;
		}
		if (buf.equalsIgnoreCase(Flash.SWF)) {
			return FTYPE_FLASH;
		}
		if (buf.equalsIgnoreCase(Html.WML)) {
			return FTYPE_WML;
		}						
		// final attempt: check preferences and if this matches default create html
		Preferences pref = HTMLCorePlugin.getDefault().getPluginPreferences();
		if (pref == null) return FTYPE_UNKNOWN;

		String cpp = pref.getString("defaultExtension");
		// An unset or empty preference is skipped. Otherwise case is ignored, so a preference of
		// "abc" makes "page.ABC" FTYPE_HTML.
		if (cpp != null && cpp.length() > 0 && cpp.compareToIgnoreCase(buf) == 0) return FTYPE_HTML;

		return FTYPE_UNKNOWN;
	}

	/**
	 * Exactly seven codes return true. The listed unsupported codes, IMAGE_ETC and any unknown
	 * value all reach the default branch and return false. EXTENSIONS_FOR_IMAGE_SUPPORT lists the
	 * extensions of the same seven formats.
	 */
	public static boolean isSupportedImageFormat(int imageType) {
		switch (imageType) {
		case IMAGE_BMP :
		case IMAGE_GIF :
		case IMAGE_JPEG :
		case IMAGE_PNG :
		case IMAGE_MIF :
		case IMAGE_WBMP :
		case IMAGE_ICO:
			return true;
		case IMAGE_TIFF :	
		case IMAGE_FPX :
		case IMAGE_PCD :
		case IMAGE_EMF :	
		case IMAGE_WMF :
		case IMAGE_XBITMAP :
		case IMAGE_PSD :
		case IMAGE_DCM :
		default :
			return false;
		}
	}
	
	public static int whatKindOfImage(String filename){
		return whatKindOfImage(new Path(filename));
	}	
	
	/**
	 * IMAGE_ETC covers both a missing and an unlisted extension, so callers cannot tell the two
	 * apart. Several spellings share one code, such as tif/tiff and jpg/jpeg/jpe.
	 */
	public static int whatKindOfImage(IPath path) {
		String buf = path.getFileExtension();
		if (buf == null) {
			return IMAGE_ETC;
		}
		if (buf.equalsIgnoreCase(Image.BMP)) {
			return IMAGE_BMP;
		}
		if (buf.equalsIgnoreCase(Image.TIF) || buf.equalsIgnoreCase(Image.TIFF)) {
			return IMAGE_TIFF;
		}
		if (buf.equalsIgnoreCase(Image.GIF)) {
			return IMAGE_GIF;
		}
		if (buf.equalsIgnoreCase(Image.JPG)|| buf.equalsIgnoreCase(Image.JPEG) || buf.equalsIgnoreCase(Image.JPE)) {
			return IMAGE_JPEG;
		}
		if (buf.equalsIgnoreCase(Image.PNG)) {
			return IMAGE_PNG;
		}
		if (buf.equalsIgnoreCase(Image.XBM)) {
			return IMAGE_XBITMAP;
		}
		if (buf.equalsIgnoreCase(Image.FPX)) {
			return IMAGE_FPX;
		}
		if (buf.equalsIgnoreCase(Image.PCD)) {
			return IMAGE_PCD;
		}
		if (buf.equalsIgnoreCase(Image.PSD)) {
			return IMAGE_PSD;
		}
		if (buf.equalsIgnoreCase(Image.MIF)) {
			return IMAGE_MIF;
		}
		if (buf.equalsIgnoreCase(Image.DCM)) {
			return IMAGE_DCM;
		}
		if (buf.equalsIgnoreCase(Image.WMF)) {
			return IMAGE_WMF;
		}
		if (buf.equalsIgnoreCase(Image.EMF)) {
			return IMAGE_EMF;
		}
		if (buf.equalsIgnoreCase(Image.ICO)) {
			return IMAGE_ICO;
		}			
		if (buf.equalsIgnoreCase(Image.WBMP)) {
			return IMAGE_WBMP;
		}
		return IMAGE_ETC;
	}
	// checks the extension against the supported HTML extensions
	private static boolean isSupportedHtmlFile(String extension){
		// This is a linear, case-insensitive scan of the 13 entries. whatKindOfFile has already
		// ruled out a null extension, which would throw on equalsIgnoreCase.
		for(int i = 0; i < FileExtensions.EXTENSIONS_FOR_HTML_SUPPORT.length; i++) {
			if (extension.equalsIgnoreCase(FileExtensions.EXTENSIONS_FOR_HTML_SUPPORT[i]) == true) {
				return true;
			}
		}
		return false;
	}
}
