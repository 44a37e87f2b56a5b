package com.ibm.etools.webtools.customtag.jstl.databind.templates;

import com.ibm.etools.webtools.pagedatamodel.databinding.api.Interface;

/**
 * Template-facing view of a data-binding model, exposing taglib prefixes, element ids and child
 * counts so generated JSP matches what the page already declares.
 */
public interface JSTLInterface extends Interface {
	/**
	 * Returns the taglib prefix used for the taglib with the specified uri. If
	 * none is configured then the default prefix will be configured and returned
	 * 
	 * @param uri
	 *            - the taglib uri
	 * @param defaultPrefix
	 *            - the default prefix to use when the uri is not configured for
	 *            the page at all
	 * @return String - the taglib prefix configured for the taglib with the
	 *         specified uri
	 */
	public String getTaglibPrefix(String uri, String defaultPrefix);

	/**
	 * Returns the unique id for the object in the model with the given uri and
	 * local name.
	 * <p>
	 * If the object does not already have an id then one will be created using
	 * the local name of the object.
	 * 
	 * @param uri
	 *            - the object namespace uri
	 * @param localName
	 *            - the object local name
	 * @return String - the unique id for the object
	 */
	public String getId(String uri, String localName);

	/**
	 * Returns the count of the child iterfaces in this interface. This count is the
	 * number of items to which this tag will iterate.
	 * 
	 * @return count - the number of items to which this iterate tag will iterate
	 */
	public int getChildCount();
}
