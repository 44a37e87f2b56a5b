/*
 * Builds the project's "Style" tree folder from the style list held by the project definition, and
 * hands those styles back singly or as an enumeration.
 */
package com.ibm.etools.webfacing.core;

import com.ibm.etools.webfacing.WebFacingImagePlugin;
import com.ibm.etools.webfacing.definition.WebFacingProjectDefinition;
import com.ibm.etools.webfacing.model.IStyleFolder;
import com.ibm.etools.webfacing.model.IWebfacingProject;
import com.ibm.etools.webfacing.model.IWebfacingStyle;

import java.util.Enumeration;
import java.util.Vector;

public class StyleFolder extends WebfacingElement implements IStyleFolder 
{

  private Vector fStyles;
  public IWebfacingStyle getStyle()
  {
  // Only the first style is returned; with no styles, Vector.elementAt throws
  // ArrayIndexOutOfBoundsException.
  return (IWebfacingStyle)fStyles.elementAt(0);
  }

  public Enumeration getStyles() 
  {
  return fStyles.elements();
  }

  public StyleFolder(WebFacingProjectDefinition definition, IWebfacingProject prj)
  {
  	 setWebfacingProject(prj);
     setName("Style");
     setImage(WebFacingImagePlugin.get("full/obj16/folderstyle.gif"));
     fStyles=definition.getStyleInfo();
     // The folder shows children only when the definition supplied at least one style.
     if (fStyles.size()>0) {
     	setHasChildren(true);	
     }
  }
}
