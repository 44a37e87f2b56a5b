/*
 * Holds file-extension strings, lowercase and without a dot, grouped by media category into nested
 * constant interfaces. It also holds arrays that combine them into the lists FileTypeUtil matches
 * against and returns. FileTypeUtil implements this package-private interface to name the groups
 * and arrays without qualification, and its case-insensitive comparisons make the lowercase
 * spelling sufficient. Several extensions appear in more than one group, and the arrays are built
 * from these constants, so editing one constant changes every array that uses it.
 */
package com.ibm.etools.webedit.common.utils;

/**
 * Being package-private, it can be implemented or referenced only from this package. Its fields
 * are implicitly public, static and final.
 */
interface FileExtensions {
	public interface Css {
		public static final String CSS = "css";
	};

	public interface Flash {
		public static final String SWF = "swf";
	};

	/**
	 * Every value here repeats one from the Sound, Video, Shockwave or Flash group.
	 */
	public interface GenericPlayer {
		public static final String AU = "au";
		public static final String AVI = "avi";
		public static final String DCR = "dcr";
		public static final String DIR = "dir";
		public static final String MOV = "mov";
		public static final String MP3 = "mp3";
		public static final String SWF = "swf";
		public static final String WMV = "wmv";
	};

	/**
	 * whatKindOfFile treats htpl and jtpl as FTYPE_TPL and hhc and hhk as HTML. asp and php have
	 * no test of their own, so they stay unknown unless matched by the default-extension
	 * preference.
	 */
	public interface Html {
		public static final String HTML = "html";
		public static final String HTM = "htm";
		public static final String SHTM = "shtm";
		public static final String SHTML = "shtml";
		public static final String JSP = "jsp";
		public static final String JHTML = "jhtml";
		public static final String ASP = "asp";
		public static final String PHP = "php";
		public static final String HHC = "hhc";
		public static final String HHK = "hhk";
		public static final String HTMLSS = "html-ss";
		public static final String XHTML = "xhtml";
		public static final String XHTM = "xhtm";
		public static final String XHT = "xht";
		public static final String JSPF = "jspf";
		public static final String JSF = "jsf";
		public static final String WML = "wml";
		public static final String HTPL = "htpl";
		public static final String JTPL = "jtpl";
	};

	/**
	 * gif, jpg, jpeg, jpe, png, mif, bmp, ico and wbmp make up EXTENSIONS_FOR_IMAGE_SUPPORT. The
	 * rest get their own IMAGE_ codes from whatKindOfImage but are rejected by
	 * isSupportedImageFormat, so whatKindOfFile never returns FTYPE_IMG for them.
	 */
	public interface Image {
		public static final String GIF = "gif";
		public static final String JPG = "jpg";
		public static final String JPEG = "jpeg";
		public static final String JPE = "jpe";
		public static final String PNG = "png";
		public static final String MIF = "mif";
		public static final String BMP = "bmp";
		public static final String ICO = "ico";
		public static final String XBM = "xbm";
		public static final String TIF = "tif";
		public static final String TIFF = "tiff";
		public static final String FPX = "fpx";
		public static final String PCD = "pcd";
		public static final String PSD = "psd";
		public static final String DCM = "dcm";
		public static final String WMF = "wmf";
		public static final String EMF = "emf";
		public static final String WBMP = "wbmp";
	};

	public interface Java {
		public static final String JAVA = "java";
		public static final String JAR = "jar";
		public static final String CLASS = "class";
	};

	/**
	 * ASF and WMV here equal the Video constants of the same names. asx, wax, wvx, wmp and wmx
	 * have no test in whatKindOfFile.
	 */
	public interface MediaPlayer {
		public static final String ASF = "asf";
		public static final String ASX = "asx";
		public static final String WAX = "wax";
		public static final String WMA = "wma";
		public static final String WMV = "wmv";
		public static final String WVX = "wvx";
		public static final String WMP = "wmp";
		public static final String WMX = "wmx";
	};

	public interface Others {
		public static final String JSA = "jsa";
		public static final String CDF = "cdf";
		public static final String CSV = "csv";
		public static final String VXML = "vxml";
		public static final String VXM = "vxm";
		public static final String JSV = "jsv";
	};

	public interface RealAudio {
		public static final String RAM = "ram";
		public static final String RPM = "rpm";
		public static final String RA = "ra";
		public static final String RM = "rm";
		public static final String RP = "rp";
		public static final String RT = "rt";
	};

	public interface Script {
		public static final String JS = "js";
		public static final String VB = "vb";
	};

	public interface Shortcut {
		public static final String URL = "url";
		public static final String LNK = "lnk";
	};

	/**
	 * rmi and midi appear in the player arrays but not in EXTENSIONS_FOR_SOUND, and whatKindOfFile
	 * does not test them, so "tune.midi" is not classed as FTYPE_SOUND.
	 */
	public interface Sound {
		public static final String MID = "mid";
		public static final String WAV = "wav";
		public static final String AIF = "aif";
		public static final String AIFF = "aiff";
		public static final String AIFC = "aifc";
		public static final String MP3 = "mp3";
		public static final String SND = "snd";
		public static final String AU = "au";
		public static final String RMI = "rmi";
		public static final String MIDI = "midi";
	};

	public interface Text {
		public static final String TXT = "txt";
	};

	/**
	 * whatKindOfFile maps all twelve of these to FTYPE_MOVIE. It tests mp3 earlier as sound.
	 */
	public interface Video {
		public static final String AVI = "avi";
		public static final String MOV = "mov";
		public static final String QT = "qt";
		public static final String WMV = "wmv";
		public static final String ASF = "asf";
		public static final String MPE = "mpe";

		public static final String MPEG = "mpeg";
		public static final String MPG = "mpg";
		public static final String MPA = "mpa";
		public static final String MP2 = "mp2";
		public static final String WMA = "wma";
    public static final String M1V = "m1v";
	};

	/**
	 * whatKindOfFile has no test for dcr or dir. They appear only in EXTENSIONS_FOR_SHOCKWAVE and
	 * EXTENSIONS_FOR_GENERICPLAYER.
	 */
	public interface Shockwave {
		public static final String DCR = "dcr";
		public static final String DIR = "dir";
	};

	public static final String[] EXTENSIONS_FOR_CSS = { Css.CSS };
	
	/**
	 * These thirteen extensions are accepted as FTYPE_HTML, through isSupportedHtmlFile, before
	 * any other test; getFileExtensionsForHtml(TYPE_HTML_SUPPORT) returns this array. An entry
	 * added here wins over any later test in whatKindOfFile, as wml already does.
	 */
	public static final String[] EXTENSIONS_FOR_HTML_SUPPORT = {
													Html.HTML,
													Html.HTM,
													Html.SHTM,
													Html.SHTML,
													Html.JSP,
													Html.JHTML,
													Html.HTMLSS,
													Html.XHTML,
													Html.XHTM,
													Html.XHT,
													Html.JSPF,
													Html.JSF,
													Html.WML
	};

	/**
	 * These eight plain and XHTML entries, with no server-page extensions, are what
	 * getFileExtensions(FTYPE_HTML) returns.
	 */
	public static final String[] EXTENSIONS_FOR_HTML_HTML = {
													Html.HTML,
													Html.HTM,
													Html.SHTM,
													Html.SHTML,
													Html.HTMLSS,
													Html.XHTML,
													Html.XHTM,
													Html.XHT
	};
	
	/**
	 * This array is returned for TYPE_JSP. It is distinct from EXTENSIONS_FOR_HTML_JSP, which
	 * holds jsp alone and serves FTYPE_JSP.
	 */
	public static final String[] EXTENSIONS_FOR_JSP = {
													Html.JSP,
													Html.JHTML,
													Html.JSPF,
													Html.JSF
	};
	
	public static final String[] EXTENSIONS_FOR_HTM = { Html.HTM };

	public static final String[] EXTENSIONS_FOR_HTML = { Html.HTML };

	public static final String[] EXTENSIONS_FOR_SHTML = {
													Html.SHTM,
													Html.SHTML
	};

	public static final String[] EXTENSIONS_FOR_HTML_JHTML = { Html.JHTML };

	public static final String[] EXTENSIONS_FOR_HTML_JSP = { Html.JSP };

	/**
	 * This array is returned for TYPE_HTML_OTHER, and none of these four is in
	 * EXTENSIONS_FOR_HTML_SUPPORT.
	 */
	public static final String[] EXTENSIONS_FOR_HTML_OTHER = {
													Html.ASP,
													Html.PHP,
													Html.HHC,
													Html.HHK
	};

	/**
	 * These nine extensions cover exactly the seven formats that isSupportedImageFormat accepts,
	 * with jpg, jpeg and jpe all standing for IMAGE_JPEG. It is returned for FTYPE_IMG.
	 */
	public static final String[] EXTENSIONS_FOR_IMAGE_SUPPORT = {
													Image.GIF,
													Image.JPG,
													Image.JPEG,
													Image.JPE,
													Image.PNG,
													Image.BMP,
													Image.ICO,
													Image.MIF,
													Image.WBMP
	};

	public static final String[] EXTENSIONS_FOR_IMAGE_GIF = { Image.GIF };

	public static final String[] EXTENSIONS_FOR_IMAGE_JPG = {
													Image.JPG,
													Image.JPEG,
													Image.JPE
	};

	public static final String[] EXTENSIONS_FOR_IMAGE_PNG = { Image.PNG };

	public static final String[] EXTENSIONS_FOR_IMAGE_MIF = { Image.MIF };

	public static final String[] EXTENSIONS_FOR_IMAGE_WBMP = { Image.WBMP };

	/**
	 * whatKindOfFile sends these to three different codes: java to FTYPE_JAVA, jar to FTYPE_APPLET
	 * and class to FTYPE_CLASS.
	 */
	public static final String[] EXTENSIONS_FOR_JAVA = {
																Java.JAVA,
																Java.JAR,
																Java.CLASS
	};

	public static final String[] EXTENSIONS_FOR_SCRIPT = {
																		Script.JS,
																		Script.VB
	};

	public static final String[] EXTENSIONS_FOR_SHORTCUT = {
																	Shortcut.URL,
																	Shortcut.LNK
	};

	/**
	 * These are the same eight extensions that whatKindOfFile tests for FTYPE_SOUND, in a
	 * different order, and the array is returned for that code.
	 */
	public static final String[] EXTENSIONS_FOR_SOUND = { 
															Sound.MID, 
															Sound.WAV, 
															Sound.AIF, 
															Sound.AIFF, 
															Sound.AIFC, 
															Sound.AU, 
															Sound.MP3, 
															Sound.SND		
	};

	public static final String[] EXTENSIONS_FOR_TEXT = { Text.TXT };
	
	public static final String[] EXTENSIONS_FOR_CSV = { Others.CSV };
	
	public static final String[] EXTENSIONS_FOR_FLASH = { Flash.SWF };
	
	/**
	 * The array has 25 entries but lists asf twice, once from Video and once from MediaPlayer, so
	 * a set built from it holds 24. It leaves out aif, aiff and aifc but adds rmi and midi.
	 */
	public static final String[] EXTENSIONS_FOR_MEDIAPLAYER = { 
															Sound.MID, 
															Sound.WAV, 
															Sound.MP3,
															Sound.SND,
															Sound.AU,
															Sound.RMI,
															Sound.MIDI,
															Video.AVI,
															Video.MOV,
															Video.QT,
															Video.WMV,
															Video.ASF,
															Video.MPE,
															Video.MPEG,
															Video.MPG,
															Video.MPA,
															Video.MP2,
															Video.WMA,
                              Video.M1V,
															MediaPlayer.ASF,
															MediaPlayer.ASX,
															MediaPlayer.WAX,
															MediaPlayer.WMP,
															MediaPlayer.WMX,
															MediaPlayer.WVX
	};
	
	/**
	 * It starts with the same sound and video entries as the media-player list, then adds the six
	 * RealAudio ones, for 25 distinct entries.
	 */
	public static final String[] EXTENSIONS_FOR_REALAUDIO = { 
															Sound.MID, 
															Sound.WAV, 
															Sound.MP3,
															Sound.SND,
															Sound.AU,
															Sound.RMI,
															Sound.MIDI,
															Video.AVI,
															Video.MOV,
															Video.QT,
															Video.WMV,
															Video.ASF,
															Video.MPE,
															Video.MPEG,
															Video.MPG,
															Video.MPA,
															Video.MP2,
															Video.WMA,
                              Video.M1V,
															RealAudio.RAM,
															RealAudio.RPM,
															RealAudio.RA,
															RealAudio.RM,
															RealAudio.RP,
															RealAudio.RT
	};	
	
	public static final String[] EXTENSIONS_FOR_SHOCKWAVE = { 
															Shockwave.DCR,
															Shockwave.DIR
	};
	
	/**
	 * Holds every entry of the media-player, RealAudio, Shockwave and Flash arrays: 34 entries, of
	 * which 33 are distinct because asf comes from both Video and MediaPlayer.
	 */
	public static final String[] EXTENSIONS_FOR_GENERICPLAYER = { 
															Sound.MID, 
															Sound.WAV, 
															Sound.MP3,
															Sound.SND,
															Sound.AU,
															Sound.RMI,
															Sound.MIDI,
															Video.AVI,
															Video.MOV,
															Video.QT,
															Video.WMV,
															Video.ASF,
															Video.MPE,
															Video.MPEG,
															Video.MPG,
															Video.MPA,
															Video.MP2,
															Video.WMA,
                              Video.M1V,
															Shockwave.DCR,
															Shockwave.DIR,
															Flash.SWF,
															RealAudio.RAM,
															RealAudio.RPM,
															RealAudio.RA,
															RealAudio.RM,
															RealAudio.RP,
															RealAudio.RT,
															MediaPlayer.ASF,
															MediaPlayer.ASX,
															MediaPlayer.WAX,
															MediaPlayer.WMP,
															MediaPlayer.WMX,
															MediaPlayer.WVX
	};	
	
}
