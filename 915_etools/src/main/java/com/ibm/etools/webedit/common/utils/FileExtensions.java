/*
 * Declares lowercase file-extension strings, with no leading dot, grouped by media kind in nested
 * constant interfaces, and builds arrays of them for each kind of file. Several strings are
 * declared in more than one group, such as "swf" in Flash and GenericPlayer or "wmv" in
 * GenericPlayer, MediaPlayer and Video. Because equal literals hold equal values, an array that
 * mixes GenericPlayer.MP3 with Sound.MP3 holds the same string either way. Nothing here has state
 * or methods; every value is fixed when the interface is initialized.
 */
package com.ibm.etools.webedit.common.utils;

/**
 * This is a list of file extensions supported by the webedit project.
 */
interface FileExtensions {
	
	/**
	 * One constant; EXTENSIONS_FOR_CSS wraps it as a one-element array.
	 */
	public interface Css {
		public static final String CSS = "css";
	}
	
	public interface Flash {
		public static final String SWF = "swf";
	}

	/**
	 * Every value here repeats one declared elsewhere: AU and MP3 in Sound, AVI, MOV and WMV in
	 * Video, DCR and DIR in Shockwave, SWF in Flash. EXTENSIONS_FOR_GENERICPLAYER draws on this
	 * group and on those groups alike.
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
	}

	/**
	 * The first six and the last eight of these go into EXTENSIONS_FOR_HTML_SUPPORT and its
	 * sub-arrays. The four under the non-HTML comment, ASP through HHK, go only into
	 * EXTENSIONS_FOR_HTML_OTHER.
	 */
	public interface Html {
		public static final String HTML = "html";
		public static final String HTM = "htm";
		public static final String SHTM = "shtm";
		public static final String SHTML = "shtml";
		public static final String JSP = "jsp";
		public static final String JHTML = "jhtml";
		// non-HTML based files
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
	}

	/**
	 * Eighteen extensions are declared here, but EXTENSIONS_FOR_IMAGE_SUPPORT lists only nine of
	 * them: GIF, JPG, JPEG, JPE, PNG, BMP, ICO, MIF and WBMP.
	 */
	public interface Image	{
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
	}

	public interface Java {
		public static final String JAVA = "java";
		public static final String JAR = "jar";
		public static final String CLASS = "class";
	}

	/**
	 * ASF, WMA and WMV hold the same strings as the Video constants of those names.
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
	
	}

	public interface Others {
		public static final String JSA = "jsa";
		public static final String CDF = "cdf";
		public static final String CSV = "csv";
		public static final String VXML = "vxml";
		public static final String VXM = "vxm";
		public static final String JSV = "jsv";
	}

	/**
	 * Used only in EXTENSIONS_FOR_REALAUDIO and EXTENSIONS_FOR_GENERICPLAYER, each time as the
	 * full run of six.
	 */
	public interface RealAudio {
		public static final String RAM = "ram";
		public static final String RPM = "rpm";
		public static final String RA = "ra";
		public static final String RM = "rm";
		public static final String RP = "rp";
		public static final String RT = "rt";
	}

	public interface Script {
		public static final String JS = "js";
		public static final String VB = "vb";
	}

	public interface Shockwave {
		public static final String DCR = "dcr";
		public static final String DIR = "dir";
	}

	public interface Shortcut {
		public static final String URL = "url";
		public static final String LNK = "lnk";
	}

	/**
	 * OGG equals Video.OGG, so one string stands for both HTML5 audio and HTML5 video.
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
		public static final String OGG = "ogg";
	}

	public interface Text {
		public static final String TXT = "txt";
	}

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
		public static final String MP4 = "mp4";
		public static final String OGG = "ogg";
		public static final String WEBM = "webm";
	}


	/**
	 * Each array is built once from the nested constants. A trailing comma after the last entry,
	 * as in several arrays below, adds no element.
	 */
	public static final String[] EXTENSIONS_FOR_CSS = new String[] {
		Css.CSS
	};
	
	/**
	 * Thirteen entries: the eight of EXTENSIONS_FOR_HTML_HTML, the four of EXTENSIONS_FOR_JSP, and
	 * WML, which appears in neither of them.
	 */
	public static final String[] EXTENSIONS_FOR_HTML_SUPPORT = new String[] {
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
	 * The plain-markup subset of EXTENSIONS_FOR_HTML_SUPPORT, leaving out the JSP-style entries
	 * and WML.
	 */
	public static final String[] EXTENSIONS_FOR_HTML_HTML = new String[] {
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
	 * Four entries; the trailing comma after JSF does not add an empty fifth element.
	 */
	public static final String[] EXTENSIONS_FOR_JSP = new String[] {
		Html.JSP, 
		Html.JHTML, 
		Html.JSPF,
		Html.JSF, 
	};
	public static final String[] EXTENSIONS_FOR_HTM = new String[] {
		Html.HTM
	};
	public static final String[] EXTENSIONS_FOR_HTML = new String[] {
		Html.HTML
	};
	/**
	 * Both spellings of server-side include files, SHTM and SHTML.
	 */
	public static final String[] EXTENSIONS_FOR_SHTML = new String[] {
		Html.SHTM,
		Html.SHTML, 
	};
	public static final String[] EXTENSIONS_FOR_HTML_JHTML = new String[] {
		Html.JHTML
	};
	
	public static final String[] EXTENSIONS_FOR_HTML_JSP = new String[] {
		Html.JSP
	};
	
	/**
	 * None of these four is in EXTENSIONS_FOR_HTML_SUPPORT, so the two arrays are disjoint.
	 */
	public static final String[] EXTENSIONS_FOR_HTML_OTHER = new String[] {
		Html.ASP, 
		Html.PHP, 
		Html.HHC, 
		Html.HHK, 
	};

	/**
	 * The union of the GIF, JPG (three spellings), PNG, MIF and WBMP arrays below, plus BMP and
	 * ICO, which have no single-kind array here.
	 */
	public static final String[] EXTENSIONS_FOR_IMAGE_SUPPORT = new String[] {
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

	public static final String[] EXTENSIONS_FOR_IMAGE_GIF = new String[] {
		Image.GIF,
	};
	public static final String[] EXTENSIONS_FOR_IMAGE_JPG = new String[] {
		Image.JPG,
		Image.JPEG,
		Image.JPE,
	};
	public static final String[] EXTENSIONS_FOR_IMAGE_PNG = new String[] {
		Image.PNG,
	};
	public static final String[] EXTENSIONS_FOR_IMAGE_MIF = new String[] {
		Image.MIF,
	};
	public static final String[] EXTENSIONS_FOR_IMAGE_WBMP = new String[] {
		Image.WBMP,
	};

	public static final String[] EXTENSIONS_FOR_JAVA = new String[] {
		Java.JAVA,
		Java.JAR,
		Java.CLASS,
	};
	public static final String[] EXTENSIONS_FOR_SCRIPT = new String[] {
		Script.JS,
		Script.VB,
	};
	public static final String[] EXTENSIONS_FOR_SHORTCUT = new String[] {
		Shortcut.URL,
		Shortcut.LNK,
	};

	/**
	 * Eight entries; RMI, MIDI and OGG from Sound are left out, though RMI and MIDI appear in the
	 * player arrays.
	 */
	public static final String[] EXTENSIONS_FOR_SOUND = new String[] {
		Sound.MID,
		Sound.WAV,
		Sound.AIF,
		Sound.AIFF,
		Sound.AIFC,
		Sound.AU,
		Sound.MP3,
		Sound.SND,
	};
	
	public static final String[] EXTENSIONS_FOR_TEXT = new String[] {
		Text.TXT,
	};

	public static final String[] EXTENSIONS_FOR_CSV = new String[] {
		Others.CSV,
	};

	public static final String[] EXTENSIONS_FOR_FLASH = new String[] {
		Flash.SWF,
	};

	/**
	 * Seven Sound entries, twelve Video entries and six MediaPlayer entries make twenty-five
	 * elements. Video.ASF and MediaPlayer.ASF are both "asf", so that string appears twice and
	 * only twenty-four values are distinct.
	 */
	public static final String[] EXTENSIONS_FOR_MEDIAPLAYER = new String[] {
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
		MediaPlayer.WVX,
	};

	/**
	 * The same nineteen Sound and Video entries, in the same order, as EXTENSIONS_FOR_MEDIAPLAYER,
	 * followed by the six RealAudio extensions instead of the MediaPlayer ones.
	 */
	public static final String[] EXTENSIONS_FOR_REALAUDIO = new String[] {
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
		RealAudio.RT,
	};

	public static final String[] EXTENSIONS_FOR_SHOCKWAVE = new String[] {
		Shockwave.DCR,
		Shockwave.DIR,
	};

	/**
	 * Combines the nineteen shared sound and video entries, DCR, DIR and SWF, the six RealAudio
	 * entries and the six MediaPlayer entries, for thirty-four elements. As in
	 * EXTENSIONS_FOR_MEDIAPLAYER, "asf" occurs twice.
	 */
	public static final String[] EXTENSIONS_FOR_GENERICPLAYER = new String[] {
		Sound.MID, 
		Sound.WAV,
		GenericPlayer.MP3,
		Sound.SND,
		GenericPlayer.AU,
		Sound.RMI,
		Sound.MIDI,
		GenericPlayer.AVI,
		GenericPlayer.MOV,
		Video.QT,
		GenericPlayer.WMV,
		Video.ASF,
		Video.MPE,
		Video.MPEG,
		Video.MPG,
		Video.MPA,
		Video.MP2,
		Video.WMA,
		Video.M1V,
		GenericPlayer.DCR,
		GenericPlayer.DIR,
		GenericPlayer.SWF, 	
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
		MediaPlayer.WVX,
	};

	/**
	 * Each of these three also has a one-element array below: EXTENSIONS_FOR_MP3,
	 * EXTENSIONS_FOR_OGG and EXTENSIONS_FOR_WAV.
	 */
	public static final String[] EXTENSIONS_FOR_HTML5_AUDIO_SUPPORT = new String[] {
		Sound.MP3, 
		Sound.OGG,
		Sound.WAV
	};
	
	public static final String[] EXTENSIONS_FOR_MP3 = new String[] {
		Sound.MP3
	};
	  
	public static final String[] EXTENSIONS_FOR_OGG = new String[] {
		Sound.OGG
	};
	  
	public static final String[] EXTENSIONS_FOR_WAV = new String[] {
		Sound.WAV
	};
	
	/**
	 * MP4 and WEBM get their own arrays below. OGG reuses EXTENSIONS_FOR_OGG, since Video.OGG and
	 * Sound.OGG are the same string.
	 */
	public static final String[] EXTENSIONS_FOR_HTML5_VIDEO_SUPPORT = new String[] {
		Video.MP4,
		Video.OGG,
		Video.WEBM
	};

	public static final String[] EXTENSIONS_FOR_MP4 = new String[] {
		Video.MP4
	};
	
	public static final String[] EXTENSIONS_FOR_WEBM = new String[] {
		Video.WEBM
	};
}
