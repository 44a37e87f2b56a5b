/*
 * Registers the tag's element under its id in the portal script values, then runs the inherited
 * start processing; the tag never draws a visual of its own. In the portal designer, a file
 * attribute written as a themeConfig expression is first replaced on a copy of the element. The
 * replacement is the value the expression names in the theme config file found through the
 * themeConfigURL script value.
 */
package com.ibm.etools.portal.internal.vct;

import com.ibm.etools.portal.internal.themeConfig.ThemeConfig;
import com.ibm.etools.portal.internal.themeConfig.ThemeConfigManager;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Stores this tag's node in the portal script variable named by its id attribute,
 * resolving a theme config file reference first when needed.
 */
public class UrlFindInThemeTagVisualizer extends AbstractPortletIconVisualizer {

	public static final String EL_THEMECONFIG = "${themeConfig."; //$NON-NLS-1$
    public static final String THEMECONFIGURL = "themeConfigURL"; //$NON-NLS-1$

    /**
	 * sets the node in the ps scripting variable named by the id attribute
     */
    public VisualizerReturnCode doStart(Context context) {
    	Node node = context.getSelf();
        if(node.getNodeType() == Node.ELEMENT_NODE) {
        	String name = null;
        	boolean hasAttr = ((Element)node).hasAttribute("id");
        	if(hasAttr){
        		name = ((Element)node).getAttribute("id");
        	}

        	// Without a non-empty id nothing is stored, but the base doStart still runs.
        	if(name != null && name.length() > 0){
        		
        		//check for the file attribute value
        		if(VctUtil.isPortalDesigner(context)){
            		String  attrFile = null;
                	hasAttr = ((Element)node).hasAttribute("file");
                	if(hasAttr){
                		attrFile = ((Element)node).getAttribute("file");
                	}
                	
                	// The whole attrFile expression, such as ${themeConfig.logo}, later serves as
                	// the property key in the theme config.
                	if(attrFile != null && attrFile.startsWith(EL_THEMECONFIG)){
                		String themeConfigNodeExpr = PortalScriptResolverUtil.getValue(context, THEMECONFIGURL);
                		//parse for the themeConfigUrl
                		String regex = "file\\s*=\\s*\"\\S+\"";  //$NON-NLS-1$
                		Pattern ptrn = Pattern.compile(regex);
                		Matcher matcher = ptrn.matcher(themeConfigNodeExpr);
                		if(matcher.find()) {
                		    String themeConfigUrlPath = matcher.group();
                		    String[] splits = themeConfigUrlPath.split("="); //$NON-NLS-1$
                		    themeConfigUrlPath = splits[splits.length - 1].trim().replaceAll("\"",""); //$NON-NLS-1$ //$NON-NLS-2$

                			ThemeConfigManager manager = ThemeConfigManager.getDefault();
                			ThemeConfig themeConfig = manager.getThemeConfig(context, themeConfigUrlPath);
				            String logoPath = ""; //$NON-NLS-1$
                			if(themeConfig != null) {
                				logoPath = themeConfig.getPropertyValue(attrFile);
                				// Works on a deep clone so the document's own file attribute stays
                				// unchanged; when no config is found, the original node is stored
                				// instead.
                				node = node.cloneNode(true);
                				((Element)node).setAttribute("file", logoPath);
                			}
                		}
                	}
        		}
            	PortalScriptResolverUtil.setValue(context, name, node);
        	}
        }

        
        return super.doStart(context);
    }
    
	public boolean isReadOnlyVisual() {
		return false;
	}
	
	protected boolean needsVisualization(Context context){
		return false;
	}
}
