package com.ibm.etools.siteedit.internal.builder.site.handler;

import com.ibm.etools.siteedit.internal.builder.model.NavElement;
import com.ibm.etools.siteedit.internal.builder.model.NavTagHandler;
import com.ibm.etools.siteedit.internal.builder.navspec.NavspecProvider;

public class NavTagHandlerFactory {
	
	private final GSModelHandler siteInfoProvider;
	private final NavspecProvider navspecProvider;

	public NavTagHandlerFactory(GSModelHandler provider,
								NavspecProvider spec){
		siteInfoProvider = provider;
		navspecProvider  = spec;
	}

	/**
	 *@param NavElement
	 *Check if the specified NavElement is a navbar, navtab, navtrail or sitemap tag
	 */
	public boolean canHandle(NavElement tagName){
		// A null element, or a null tag name, is reported as not handled rather than throwing.
		if(tagName != null && tagName.getTagName() != null){
			// Only these four tag names go to NavbarTagHandler. siteedit:navmenu is left out on
			// purpose and handled separately in craete.
			if( tagName.getTagName().equals("siteedit:navbar")
				|| tagName.getTagName().equals("siteedit:navtab")
				|| tagName.getTagName().equals("siteedit:navtrail")
				|| tagName.getTagName().equals("siteedit:sitemap")	){
				return true;
			}
		}
		return false;
	}
		

	/**
	 *@param NavElement, siteInfoProvider and NavspecProvider are passed to NavTagHandler
	 *Returns new NavTagHandler instance if specified NavElement should be handled, 
	 *otherwise returns null. 
	 */
	public NavTagHandler craete(NavElement tagName){
		if(canHandle(tagName)){
			// All four spec-driven tags share the same handler and are told apart later by the
			// navspec.
			return new NavbarTagHandler(navspecProvider, siteInfoProvider);
		}else if( tagName != null
				  && tagName.getTagName() != null
				  && tagName.getTagName().equals("siteedit:navmenu")){
			return new NavmenuTagHandler(siteInfoProvider);
		}
		// Unknown tags and null input give null, so callers must check the result.
		return null;
	}
	

}
