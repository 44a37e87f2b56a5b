/*
 * Groups a title, a short title and a keywords child object with an id string; each child is
 * replaced whole through its own setter.
 */
package com.ibm.etools.portal.model.app10;

import org.eclipse.emf.ecore.EObject;

public interface PortletInfoType extends EObject {

	public abstract TitleType getTitle();

	public abstract void setTitle(TitleType value);

	public abstract ShortTitleType getShortTitle();

	public abstract void setShortTitle(ShortTitleType value);

	public abstract KeywordsType getKeywords();

	public abstract void setKeywords(KeywordsType value);

	public abstract String getId();

	public abstract void setId(String value);

}
