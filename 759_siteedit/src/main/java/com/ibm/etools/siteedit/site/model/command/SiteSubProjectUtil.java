package com.ibm.etools.siteedit.site.model.command;

import com.ibm.etools.siteedit.site.model.SiteComponent;

/**
 * What the site structure edits ask when sub web project nodes are added under, or removed from,
 * a node of a site: whether to go on, and the project references to change afterwards.
 */
public interface SiteSubProjectUtil {
	boolean confirmToAdd(SiteComponent target, SiteComponent[] components, Object shell);

	boolean confirmToRemove(SiteComponent target, SiteComponent[] components, Object shell);

	void modifyReferencesToAdd(SiteComponent target, SiteComponent[] components);

	void modifyReferencesToRemove(SiteComponent target, SiteComponent[] components);
}
