/*
 * Prints an IMG tag for the site's logo. doEndTag reads the site file named by SiteManager, asks
 * it for the style of the current servlet path and maps that style to a real file path. getHTML
 * builds a ThemeModel from that file and picks the small, medium or large logo source by the type
 * attribute. The image URL is the context path, then either the site style path or "/", then the
 * logo name. An empty logo name prints a text message instead of an image.
 */
package com.ibm.etools.siteedit.sitelib.handler;

import com.ibm.etools.siteedit.site.model.ParsingException;
import com.ibm.etools.siteedit.site.model.SiteManager;
import com.ibm.etools.siteedit.style.model.LogoModel;
import com.ibm.etools.siteedit.style.model.ThemeMaker;
import com.ibm.etools.siteedit.style.model.ThemeModel;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class LogoTag extends TagSupport {
    private final boolean DEBUG = false;
    
    /**
     * Defaults to large; any value other than small or medium, in any case, also selects the large
     * logo.
     */
    private String type = "large";
    private final String altValue = "Place your logo here.";
     
    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return this.type;
    }

    public int doEndTag() throws JspException {
        String site = SiteManager.getSiteFile(); 
        String sitePath = getRealPath(site);
        String path = ((HttpServletRequest)super.pageContext.getRequest()).getServletPath();
        // Drops the leading slash, so "/a/page.jsp" becomes "a/page.jsp"; an empty servlet path
        // makes substring(1) throw.
        path = removeSlash(path);

        String styleName = null;
        try {
            styleName = getStyle(sitePath,path);
            String stylePath = getRealPath(styleName);
    
            String output = getHTML(stylePath);

            pageContext.getOut().println(output);

        } catch (Exception e) {
            // The exception message is the style name, which is still null if getStyle itself
            // failed.
            throw new JspException(styleName);
        } 
        return EVAL_PAGE;      
    }
    
    private String removeSlash(String path){
        return path.substring(1);
    }

    /**
     * get real full path based on the absolute path.
     * @param absoluteFile
     * @return String
     */
    private String getRealPath (String absoluteFile) {
        return super.pageContext.getServletContext().getRealPath(absoluteFile);
    }
    
    private String getStyle(String sitePath, String path) throws ParsingException {
        // Builds a new SiteManager from the site file on each call.
        SiteManager uiManager = new SiteManager(sitePath);
        return uiManager.getStyleOf(path);
    }
    
    public String getHTML(String filename) throws ParsingException {
        String result = null;
        ThemeModel theme = null;
        
        //get the theme from the file path
        try {
            theme = ThemeMaker.createTheme(filename);
        } catch (Exception e){
            // Any failure while building the theme becomes a ParsingException with its message.
            throw new ParsingException(e.getMessage());
        }

        LogoModel logoModel = theme.getLogo();
        String imgName = null;
        if(type.equalsIgnoreCase("small")) {
            imgName = logoModel.getSmallSrcAttribute();
        } else if(type.equalsIgnoreCase("medium")) {
            imgName = logoModel.getMediumSrcAttribute();
        } else { 
            imgName = logoModel.getLargeSrcAttribute();
        }
        // An empty source attribute gives a text message in place of the image tag.
        if (imgName.equals("")) { 
            result = "Logo file is not specified.";
        } else {
            //always append context path before the image
            String contextPath =  ((HttpServletRequest)super.pageContext.getRequest()).getContextPath();
            String stylePath = stylePathIfRequired(filename);
            // With context path "/app", a file not under the style path and logo "logo.gif", this
            // gives "/app/logo.gif".
            imgName = contextPath + stylePath + imgName;
            
            result = "<IMG src=\"" + imgName + "\" "
                        + "alt=\""+altValue+"\">";
        }
        
        return result;  
    }

    /**
     * The site style path is used as the URL prefix only when the theme file's real path contains
     * it; otherwise "/" is used.
     */
    private String stylePathIfRequired(String filename){
        String path = "";
        String stylePath = SiteManager.getStylePath();
        
        if(found(filename,stylePath)){
            path = stylePath;
        } else {
            path = "/";
        }
        
        return path;
    }
    
    private boolean found(String file, String path){
        // Slashes become backslashes so the style path can match a backslash-separated real path.
        path = path.replace('/','\\');
        int loc = file.indexOf(path);
        // A match at index 0 counts as not found, so only a match after the first character
        // selects the style path.
        if(loc > 0){
            return true;
        } else {
            return false;
        }
    }

}
