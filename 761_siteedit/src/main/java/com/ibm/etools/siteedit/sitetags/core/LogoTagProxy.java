/*
 * Renders a logo tag as HTML. getHTML builds a theme from a site file and picks the small, medium
 * or large logo source according to the stored type. It then emits either placeholder text or an
 * IMG element whose src is rooted at the context's web project. The type defaults to large and the
 * site to SiteManager's current file. setContext must be called before an image is rendered,
 * because the project name is read from the context.
 */
package com.ibm.etools.siteedit.sitetags.core;

import com.ibm.etools.siteedit.site.model.ParsingException;
import com.ibm.etools.siteedit.site.model.SiteManager;
import com.ibm.etools.siteedit.style.model.LogoModel;
import com.ibm.etools.siteedit.style.model.ThemeMaker;
import com.ibm.etools.siteedit.style.model.ThemeModel;
import com.ibm.etools.webedit.vct.Context;

public class LogoTagProxy {
	
	private final boolean DEBUG = false;
	/**
	 * Any value other than small or medium, compared without regard to case, selects the large
	 * logo.
	 */
	private String type = "large"; // default value
	/**
	 * Serves both as the fallback text and as the IMG alt attribute.
	 */
	private final String altValue = "Place your logo here."; // default value
	private String site = null;
	private Context context = null;
	
	public LogoTagProxy() {
		super();
		site = SiteManager.getSiteFile();
		context = null;
	}
	
	public void setType(String param) {
		type = param;
	}
	
	public void setSite(String param) {
		site = param;
	}
	
	public String getSite() {
		return site;
	}
	
	public void setContext(Context context) {
		this.context = context;
	}
	
	public String getStyle(String param, String type) throws ParsingException {
		return SiteManagerUtil.getStyleOf(param, type); // style path
	}
	
	public String getHTML(String param) throws ParsingException {
		ThemeModel themeModel = null;

		try {
			themeModel = ThemeMaker.createTheme(param);
		} catch (Exception e) {
			// A failure to build the theme is rethrown as a ParsingException that carries only the
			// message.
			throw new ParsingException(e.getMessage());
		}
		LogoModel logo = themeModel.getLogo();
		String src = null;
		
		if (type.equalsIgnoreCase("small")) { // small
			src = logo.getSmallSrcAttribute(); 
		} else if (type.equalsIgnoreCase("medium")) { // medium
			src = logo.getMediumSrcAttribute(); 
		} else { // large
			src = logo.getLargeSrcAttribute();
		}
		
		String html = null;		
		
		if (src.equals("")) {
			html = altValue; // display text if logo image is not defined
		
		} else {
			
			String webProjectName = context.getMyWebProjectName();
			String imageFilePath = getStyleSrcPath(param, src);
			// E.g. project "shop" and an image whose document-root-relative path is
			// "theme/logo.gif" give src "/shop/theme/logo.gif".
			src = "/" + webProjectName + "/" + VisualizerUtility.getDocRootRelativePath(imageFilePath);
			
			html = "<IMG src=\"" + src + "\" " + "alt=\"" + altValue + "\">"; 
		}
		
		return html; // actual html
	}
	
	/**
	 * Resolve the relative URL specified by srcFileName.
	 */
	public String getStyleSrcPath(String siteFileName, String srcFileName) {
		// Keeps the site file's directory with its trailing slash, e.g. "a/b/site.xml" with
		// "logo.gif" gives "a/b/logo.gif"; with no slash, lastIndexOf returns -1, so the prefix is
		// empty and srcFileName comes back unchanged.
		int pos = siteFileName.lastIndexOf("/");
		return siteFileName.substring(0, pos+1) + srcFileName; 
	}
	
}
