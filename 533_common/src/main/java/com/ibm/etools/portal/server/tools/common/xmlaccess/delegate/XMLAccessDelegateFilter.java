/*
 * Selects delegates from an array by combining three bit masks: publish phase, project kind (taken
 * from the id suffix) and enabled state. A delegate is dropped only when it falls into a category
 * whose bit is cleared in the mask. A delegate that matches none of the phase or suffix categories
 * therefore passes those tests. The convenience methods set the two masks they do not take to
 * their ANY value.
 */
package com.ibm.etools.portal.server.tools.common.xmlaccess.delegate;

import java.util.ArrayList;
import java.util.List;

public class XMLAccessDelegateFilter {
	
	/**
	 * Phase bits; TYPE_ANY is their union, 1|2|4 = 7, and the project-type bits follow the same
	 * scheme.
	 */
	public static final int TYPE_PREPUBLISH = 1;
	public static final int TYPE_PUBLISH = 2;
	public static final int TYPE_POSTPUBLISH = 4;
	public static final int TYPE_ANY = 7;
	
	public static final int PROJECTTYPE_PORTLET = 1;
	public static final int PROJECTTYPE_PORTAL = 2;
	public static final int PROJECTTYPE_IWIDGET = 4;
	public static final int PROJECTTYPE_ANY = 7;
	
	public static final int ENABLED_TRUE = 1;
	public static final int ENABLED_FALSE = 2;
	public static final int ENABLED_ANY = 3;
	
	public static XMLAccessDelegate[] filter( 
		XMLAccessDelegate[] delegates, 
		int typeFilter,
		int projectFilter,
		int enabledFilter ) {
		
		// The result keeps the input order.
		List list = new ArrayList();
		for(int i=0; i<delegates.length; i++){
			XMLAccessDelegate delegate = delegates[i];
			// Example: with typeFilter 5 (prepublish|postpublish), a publish delegate gives 5 & 2
			// = 0 and is skipped.
			if( delegate.isPrePublishType() && ((typeFilter & TYPE_PREPUBLISH) == 0) ){
				continue;
			}
			if( delegate.isPublishType() && ((typeFilter & TYPE_PUBLISH) == 0) ){
				continue;
			}
			if( delegate.isPostPublishType() && ((typeFilter & TYPE_POSTPUBLISH) == 0) ){
				continue;
			}
			if( delegate.isPortletDelegate()&&((projectFilter & PROJECTTYPE_PORTLET) == 0) ){
				continue;
			}
			if( delegate.isPortalDelegate()&&((projectFilter & PROJECTTYPE_PORTAL) == 0) ){
				continue;
			}
			if( delegate.isIwidgetDelegate()&&((projectFilter & PROJECTTYPE_IWIDGET) == 0) ){
				continue;
			}
			// ENABLED_ANY (1|2 = 3) lets both enabled and disabled delegates through.
			if( delegate.isEnabled() && ((enabledFilter & ENABLED_TRUE)==0) ){
				continue;
			}
			if( (!delegate.isEnabled()) && ((enabledFilter & ENABLED_FALSE)==0) ){
				continue;
			}
			list.add(delegate);
		}
		return (XMLAccessDelegate[]) list.toArray(new XMLAccessDelegate[list.size()]);
	}
	
	/**
	 * @param delegates
	 * @param typeFilter
	 * @return
	 */
	public static XMLAccessDelegate[] filterByType( XMLAccessDelegate[] delegates, int typeFilter ){
		return filter(delegates, typeFilter, PROJECTTYPE_ANY, ENABLED_ANY);
	}
	
	/**
	 * @param delegates
	 * @param projectTypeFilter
	 * @return
	 */
	public static XMLAccessDelegate[] filterByProjectType( XMLAccessDelegate[] delegates, int projectTypeFilter){
		return filter(delegates, TYPE_ANY, projectTypeFilter, ENABLED_ANY);
	}
            
    public static XMLAccessDelegate[] filterByEnablement( XMLAccessDelegate[] delegates, boolean enabled ){
        if(enabled){
            return filter(delegates, TYPE_ANY, PROJECTTYPE_ANY, ENABLED_TRUE);
        }else{
            return filter(delegates, TYPE_ANY, PROJECTTYPE_ANY, ENABLED_FALSE);
        }
    }
}
