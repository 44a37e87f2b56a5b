package com.ibm.etools.portlet.appedit.presentation;

import com.ibm.etools.portal.model.app10.locale.ResourceBundleListener;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EObject;

/**
 * Interface which gets and sets the data from the framework 
 * like a translation bundle file or combination of a bundle and the 
 * portlet model.
 */
public interface PortletInfoData {
	// Kinds of info fields
	public static final int TITLE = 0;
	/**
	 * These constants identify which info field is meant: 0 title, 1 short title, 2 keywords.
	 */
	public static final int SHORT_TITLE = 1;
	public static final int KEYWORDS = 2;

	public String getTitle(EObject portlet);

	public String getShortTitle(EObject portlet);

	public String getKeywords(EObject portlet);

	public void setTitle(EObject object, String string);
	
	public void setShortTitle(EObject object, String string);
	
	public void setKeywords(EObject object, String string);
    
    public void setManager(Object object);
	
	public void save();
	
	public void setListener(ResourceBundleListener listener);
	
	public boolean isDirty();
	
	public void dispose();
	
	/**
	 * Returns a command for changing the title, so the change can be executed through a command
	 * stack.
	 */
	public Command createSetTitleCommand(EObject object, String string);
}
