package com.ibm.etools.rpe.dojo.extension;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;

import java.util.Map;

/**
 * Implementations may change the wizard's default mobile view before insertion, using the
 * attribute values entered in the wizard.
 */
public interface IMobileViewWizardModifier {

	/**
	 * When the user used the wizard to create a mobile view, this method is
	 * invoked before the page is inserted in the document. It is invoked during
	 * the commit method of the wizard if finish was pressed.
	 * 
	 * By overriding this function a developer could add anything to the default
	 * page the wizard created (decorate it with css classes, add links, add
	 * child nodes, etc).
	 * 
	 * Another scenario is the wizard provides additional parameters such as a
	 * style class that is used to style or decorate the mobileview widget. All
	 * of those parameters are stored in the widgetAttributes map and could be
	 * used here to modify the node.
	 * 
	 * @param widgetHTML the HTML of the 'base view' as will be inserted in
	 *            DOM(possibly a model specific html, like a View for the Dojo
	 *            model)
	 * @param widgetAttributes widgetAttributes the attribute values entered in
	 *            the wizard
	 * @param editDomain the editdomain to provide some more context information
	 *            like selection and allow all actions that alter the model
	 *            happen inside a dirty command
	 */
	public void modifyWidgetTagAttributes(String widgetHTML,
			Map<String, String> widgetAttributes, HTMLEditDomain editDomain);

}
