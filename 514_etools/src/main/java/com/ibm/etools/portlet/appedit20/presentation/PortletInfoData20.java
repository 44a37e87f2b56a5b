package com.ibm.etools.portlet.appedit20.presentation;

import com.ibm.etools.portal.model.app20.locale.ResourceBundle20Listener;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EObject;

/**
 * Reads and writes a portlet's title, short title and keywords, which have their own save, dirty
 * state and disposal.
 */
public interface PortletInfoData20 {
	/**
	 * Indexes for the three info fields: title 0, short title 1, keywords 2.
	 */
	final int TITLE = 0;
	final int SHORT_TITLE = 1;
	final int KEYWORDS = 2;

	/**
	 * Get the title of the given portlet node.
	 * @return java.lang.String
	 */
	public String getTitle(EObject piRefNode);

	/**
	 * Get the short title of the given portlet node.
	 * @return java.lang.String
	 */
	public String getShortTitle(EObject piRefNode);

	/**
	 * Get the keywords of the given portlet node.
	 * @return java.lang.String
	 */
	public String getKeywords(EObject piRefNode);

	/**
	 * Sets the title of the given portlet node.
	 */
	public void setTitle(EObject piRefNode, String title);

	/**
	 * Set the short title of the given portlet node.
	 * @param shortTitle string value
	 */
	public void setShortTitle(EObject piRefNode, String shortTitle);

	/**
	 * Set the keywords of the given portlet node.
	 * @param keywords string value
	 */
	public void setKeywords(EObject piRefNode, String keywords);
	/**
	 * Create a command that sets the title of the given portlet node.
	 * @param title string value
	 */
	public Command createSetTitleCommand(EObject piRefNode, String title);
	/**
	 * Lifecycle: set the manager and listener first, check isDirty and save to write changes, and
	 * call dispose when done.
	 */
	public void setManager(Object manager);
	public void save();
	public void setListener(ResourceBundle20Listener listener);
	public boolean isDirty();
	public void dispose();
	
	
	

}
