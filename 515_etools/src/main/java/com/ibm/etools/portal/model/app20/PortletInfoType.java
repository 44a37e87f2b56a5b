/*
 * Holds a portlet's info block: an id string plus single title, short title and keywords objects,
 * each replaced through its own setter.
 */
package com.ibm.etools.portal.model.app20;

import org.eclipse.emf.ecore.EObject;

/**
 * Model object PortletInfoType of the JSRPortlet20 model.
 */
public interface PortletInfoType extends EObject {

	String getId();

	void setId(String value);

	TitleType getTitle();

	void setTitle(TitleType value);

	ShortTitleType getShortTitle();

	void setShortTitle(ShortTitleType value);

	KeywordsType getKeywords();

	void setKeywords(KeywordsType value);
}
