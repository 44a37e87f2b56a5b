package com.ibm.etools.webaccessibility;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.content.IContentDescription;
import org.eclipse.core.runtime.content.IContentType;
import org.eclipse.jst.jsp.core.internal.provisional.contenttype.ContentTypeIdForJSP;
import org.eclipse.wst.html.core.internal.provisional.contenttype.ContentTypeIdForHTML;

/**
 * Static helpers for deciding which files and markers belong to web accessibility checking.
 */
public class WebAccessibilityUtil {

  /**
   * Helper function to check if validating the given file is supported. This is based on file content type.
   * Currently JSP, JSP fragment and HTML are supported.
   * @param file 
   * @return true if file content type is supported
   */
  public static boolean isSupported(IFile file) {
    // A file whose description cannot be read, or whose content type is unknown, is treated as
    // unsupported rather than raising an error.
    IContentDescription desc = null;
    try {
      desc = file.getContentDescription();
    } 
    catch (CoreException e) {
      return false;
    }

    if (desc == null)
      return false;

    IContentType contentType = desc.getContentType();
    if (contentType == null)
      return false;
    // Only the exact HTML, JSP and JSP fragment content type IDs pass; a type derived from them
    // but with another ID is rejected.
    if (contentType.getId().equals(ContentTypeIdForHTML.ContentTypeID_HTML))
      return true;
    else if (!contentType.getId().equals(ContentTypeIdForJSP.ContentTypeID_JSP) && !contentType.getId().equals(ContentTypeIdForJSP.ContentTypeID_JSPFRAGMENT))
      return false;

    return true;
  }
  
  /**
   * Markers are recognised by their "owner" attribute, not by marker type.
   */
  public static boolean isWebAccessibilityMarker(IMarker marker) {
  	
  	if (marker == null) {
  		return false;
  	}
  	
  	try {
			// The cast fails with ClassCastException if the owner attribute holds a non-String
			// value; only CoreException is caught here.
			String owner = (String) marker.getAttribute("owner"); //$NON-NLS-1$
			if (owner == null) {
				return false;
			}
  		
  		return owner.equals(WebAccessibilityValidatorCorePlugin.getWEB_ACCESSIBILITY_MARKER_OWNER());
  	
  	} catch (CoreException e) {
  		// ignored, assume not validation marker
  	}
  	
  	return false;
  }
}
