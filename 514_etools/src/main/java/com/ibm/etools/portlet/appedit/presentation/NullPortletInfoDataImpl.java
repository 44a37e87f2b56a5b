/*
 * Implements PortletInfoData with no behaviour: every getter returns null; every setter and save,
 * dispose and setListener do nothing; createSetTitleCommand returns null; and isDirty reports
 * false.
 */
package com.ibm.etools.portlet.appedit.presentation;

import com.ibm.etools.portal.model.app10.locale.ResourceBundleListener;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EObject;

/**
 * No-op portlet info data.
 */
public class NullPortletInfoDataImpl implements PortletInfoData {

	/* (non-Javadoc)
	 * @see com.ibm.etools.portlet.appedit.presentation.PortletInfoData#getTitle(org.eclipse.emf.ecore.EObject)
	 */
	public String getTitle(EObject portlet) {
		// Callers get null for every portlet, the same value InlinePortletInfoDataImpl returns
		// when a portlet has no info object.
		return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.portlet.appedit.presentation.PortletInfoData#getShortTitle(org.eclipse.emf.ecore.EObject)
	 */
	public String getShortTitle(EObject portlet) {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.portlet.appedit.presentation.PortletInfoData#getKeywords(org.eclipse.emf.ecore.EObject)
	 */
	public String getKeywords(EObject portlet) {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.portlet.appedit.presentation.PortletInfoData#setTitle(org.eclipse.emf.ecore.EObject, java.lang.String)
	 */
	public void setTitle(EObject portlet, String newText) {
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.portlet.appedit.presentation.PortletInfoData#setShortTitle(org.eclipse.emf.ecore.EObject, java.lang.String)
	 */
	public void setShortTitle(EObject portlet, String newText) {
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.portlet.appedit.presentation.PortletInfoData#setKeywords(org.eclipse.emf.ecore.EObject, java.lang.String)
	 */
	public void setKeywords(EObject portlet, String newText) {
	}

	public Command createSetTitleCommand(EObject portlet, String newText) {
		return null;
	}

	/**
	 * The manager is ignored, so no reference is kept and dispose has nothing to release.
	 */
	public void setManager(Object manager) {
	}

	public void save() {
	}

	public void dispose() {
	}

	public boolean isDirty() {
		// Always reports clean, since no setter changes anything.
		return false;
	}

	public void setListener(ResourceBundleListener listener) {	}


}
