/*
 * EMF model object holding six string-valued window-behaviour flags for a portlet, each with its
 * own get/set pair; a Portlet reaches it through getAllows.
 */
package com.ibm.etools.portal.model.wps;

import org.eclipse.emf.ecore.EObject;

public interface Allows extends EObject {
    String getMaximized();
    void setMaximized(String maxVal);
    
    String getMinimized();
    void setMinimized(String minVal);
    
    String getDetached();
    void setDetached(String detVal);
    
    String getMoving();
    void setMoving(String movingVal);
    
    String getResizing();
    void setResizing(String resizingVal);
    
    String getClosed();
    void setClosed(String closedVal);

} // Allows
