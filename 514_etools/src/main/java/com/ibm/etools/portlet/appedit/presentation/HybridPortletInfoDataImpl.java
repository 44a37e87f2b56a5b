/*
 * Merges two PortletInfoData sources, one backed by a resource bundle and one held inline. Each
 * read prefers the bundle value and falls back to the inline value when the bundle returns null.
 * Writes, setManager, save, dispose and setListener are forwarded to both sources, bundle first.
 * Only title command creation stays on the bundle side, and the data counts as dirty when either
 * source is.
 */
package com.ibm.etools.portlet.appedit.presentation;

import com.ibm.etools.portal.model.app10.locale.ResourceBundleListener;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EObject;

public class HybridPortletInfoDataImpl implements PortletInfoData {
	
	private PortletInfoData bundleData;
	private PortletInfoData inlineData;
	
	public HybridPortletInfoDataImpl( PortletInfoData bundleData, PortletInfoData inlineData){		
		this.bundleData = bundleData;
		this.inlineData = inlineData;
	}

	/**
	 * @see com.ibm.etools.portlet.appedit.presentation.PortletInfoData#getTitle(org.eclipse.emf.ecore.EObject)
	 */
	public String getTitle(EObject portlet) {
		// For example, when the portlet has no resource bundle, the bundle getter returns null and
		// the inline title is used.
		String title = bundleData.getTitle(portlet);
		if( title !=null ) return title;
		return inlineData.getTitle(portlet);
	}

	/**
	 * @see com.ibm.etools.portlet.appedit.presentation.PortletInfoData#getShortTitle(org.eclipse.emf.ecore.EObject)
	 */
	public String getShortTitle(EObject portlet) {
		String shortTitle = bundleData.getShortTitle(portlet);
		if( shortTitle !=null ) return shortTitle;
		return inlineData.getShortTitle(portlet);	
	}

	/**
	 * @see com.ibm.etools.portlet.appedit.presentation.PortletInfoData#getKeywords(org.eclipse.emf.ecore.EObject)
	 */
	public String getKeywords(EObject portlet) {
		String keywords = bundleData.getKeywords(portlet);
		if( keywords !=null ) return keywords;
		return inlineData.getKeywords(portlet);	
	}

	/**
	 * @see com.ibm.etools.portlet.appedit.presentation.PortletInfoData#setTitle(org.eclipse.emf.ecore.EObject, java.lang.String)
	 */
	public void setTitle(EObject portlet, String newText) {
		// Both sources receive the text; the bundle setter does nothing if it has no manager or
		// bundle name.
		bundleData.setTitle(portlet, newText);
		inlineData.setTitle(portlet, newText);	
	}

	/**
	 * @see com.ibm.etools.portlet.appedit.presentation.PortletInfoData#setShortTitle(org.eclipse.emf.ecore.EObject, java.lang.String)
	 */
	public void setShortTitle(EObject portlet, String newText) {
		bundleData.setShortTitle(portlet, newText);
		inlineData.setShortTitle(portlet, newText);	
	}

	/**
	 * @see com.ibm.etools.portlet.appedit.presentation.PortletInfoData#setKeywords(org.eclipse.emf.ecore.EObject, java.lang.String)
	 */
	public void setKeywords(EObject portlet, String newText) {
		bundleData.setKeywords(portlet, newText);
		inlineData.setKeywords(portlet, newText);		
	}

	/**
	 * @see com.ibm.etools.portlet.appedit.presentation.PortletInfoData#createSetTitleCommand(org.eclipse.emf.ecore.EObject, java.lang.String)
	 */
	public Command createSetTitleCommand(EObject portlet, String newText) {
		// The returned command covers only the bundle title, so executing it leaves the inline
		// title unchanged.
		return bundleData.createSetTitleCommand(portlet, newText);		
	}

	/**
	 * @see com.ibm.etools.portlet.appedit.presentation.PortletInfoData#setManager(java.lang.Object)
	 */
	public void setManager(Object object) {
		bundleData.setManager(object);
		inlineData.setManager(object);	
	}

	/**
	 * @see com.ibm.etools.portlet.appedit.presentation.PortletInfoData#save()
	 */
	public void save() {
		bundleData.save();
		inlineData.save();		
	}

	/**
	 * @see com.ibm.etools.portlet.appedit.presentation.PortletInfoData#dispose()
	 */
	public void dispose() {
		bundleData.dispose();		
		inlineData.dispose();		
	}

	/**
	 * @see com.ibm.etools.portlet.appedit.presentation.PortletInfoData#isDirty()
	 */
	public boolean isDirty() {
		// True when either source is dirty.
		if( !bundleData.isDirty() && !inlineData.isDirty()) return false;
		return true;
	}
	
	/**
	 * The same listener is handed to both sources.
	 */
	public void setListener( ResourceBundleListener listener ){
		bundleData.setListener(listener);
		inlineData.setListener(listener);
	}
}
