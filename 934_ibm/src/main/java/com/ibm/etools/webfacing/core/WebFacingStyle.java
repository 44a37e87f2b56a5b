/*
 * Style element shown with the style-object icon whose display name is the style name, or "name -
 * description" once a description is set.
 */
package com.ibm.etools.webfacing.core;

import com.ibm.etools.webfacing.WebFacingImagePlugin;
import com.ibm.etools.webfacing.model.IWebfacingStyle;

public class WebFacingStyle extends WebfacingElement implements IWebfacingStyle
{
	private String styleName;
	private String styleDescription;
 

	public WebFacingStyle(String name) {
		super();
		styleName = name;
		setName(styleName);
		setImage(WebFacingImagePlugin.get("full/obj16/styleobject.gif")); //$NON-NLS-1$
	}
	
	public WebFacingStyle() {
		super();
		setImage(WebFacingImagePlugin.get("full/obj16/styleobject.gif")); //$NON-NLS-1$
	}
	
	public String getStyleName(){
		return styleName;
	}
	/**
	 * The display name is rebuilt on each call: name "Blue" with description "Dark" shows "Blue -
	 * Dark".
	 */
	public void setStyleName(String name) {
		this.styleName = name;
		if (styleDescription != null){
			setName(styleName + " - " + styleDescription); //$NON-NLS-1$
		} else {
			setName(styleName);
		}
	}

}
