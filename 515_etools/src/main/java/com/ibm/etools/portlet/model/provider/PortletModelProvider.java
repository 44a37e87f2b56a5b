package com.ibm.etools.portlet.model.provider;

import org.eclipse.wst.common.internal.emf.resource.Translator;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Interface used by providers of Portlet models for use in the PortletModel.
 * Each PortletModelProvider has a systemID corresponding to
 * the ID of the portlet type being parsed.
 *
 */
public interface PortletModelProvider {

	/**
	 * Get the portlet type for which this provider provides a model.
	 * @return String identifying the portlet type
	 */
	public String getPortletType();
	
	/**
	 * Return the default handler for this object.
	 * A <code>DefaultHandler</code> is responsible for:
	 * <ul>
	 * <li>
	 * Parsing the document containing the target schema
	 * </li>
	 * <li>
	 * Resolving any model objects that represent unique Portlet Object ids.
	 * </li>
	 * </ul>
	 * @return the handler used to parse the document
	 */
	public DefaultHandler getDefaultHandler();

	/**
	 * Get the systemID associated with this provider.
	 * @return String systemID
	 */
	public String getSystemId();
	
	/**
	 * Return the root translator to use when writing out the XML document.
	 * @return Translator
	 */
	public Translator getRootTranslator();
}
