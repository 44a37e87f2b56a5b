package com.ibm.etools.webtools.sdo.actions;

import com.ibm.etools.sdo.ui.provisional.datahandlers.SaveHelper;
import com.ibm.etools.webtools.wdotags.actions.AbstractDataTagAction;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;

import org.eclipse.gef.commands.Command;

/**
 * Utility used when dropping data onto a page.
 * <p>
 * Implementations are registered under the extension point name "JSFDropUtil"
 * with the attribute "type" and a class element "class" which denotes an
 * executable class implementing com.ibm.etools.webtools.sdo.actions.JSFDropUtil.
 */

public interface JSFDropUtil {

	/**
	 * Get the command for the drop action.
	 * @return a command instance.
	 */
	Command getCommand();

	/**
	 * Get the command for the drop action.
	 * @param isCCb
	 * @return a command instance.
	 */
	public Command getCommand(boolean isCCb);

	/**
	 * Create a drop util with parameters provided in the owner util.
	 * @param ownerUtil
	 */
	public void clone(AbstractDataTagAction ownerUtil);

	/**
	 * Check if this util is applied on a JSF page.
	 */
	public boolean isJSFPage();

	/**
	 * Get the save helper to assist saving activity.
	 */
	public SaveHelper getSaveHelper();

	/**
	 * Get the prefix of generated EL literal, e.g. "#{" or "${".
	 */
	public String getELValuePrefix();

	/**
	 * Getting the page coding language string.
	 * @param document - document of the JSF JSP page
	 * @return - the page coding language
	 */
	public String getPageCodeLanguage(IDOMDocument document);

	/**
	 * Generate an id that is unique on the page identified by document.
	 * @param curId    Current proposed id.
	 * @param document Webtools IDOMDocument of the JSP page.
	 * @return   A jsf id that is unique on the page.
	 */
	public String getConflictingIdentifier(String curId, IDOMDocument document);

}
