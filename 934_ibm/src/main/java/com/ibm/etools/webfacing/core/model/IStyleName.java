package com.ibm.etools.webfacing.core.model;

/**
 * WebFacing StyleName interface
 */
public interface IStyleName extends IWebFacingElement {
	
	/** Returns the style name for this object
	 * 
	 * @return
	 */
	public String getStyleName();
	
	/** Set the style name for this object
	 * 
	 * @param styleName
	 */
	public void setStyleName(String styleName);
	
	/** Returns if this style is a member of the design set for Web Tooling Preview */
	public boolean isNewWebToolingStyle();
}
