package com.ibm.etools.msg.msgmodel.utilities.cache;

import java.util.List;

/**
 * A named global component held by an MXSD cache, exposing its name, namespace and the
 * extensibility elements read for it.
 */
public interface IMSGNamedComponent {

	public static final String copyright =
		"Licensed Material - Property of Example Holdings 5724-E11, 5724-E26 (c)Copyright Example Holdings 2002, 2003 - All Rights Reserved."
			+ " US Government Users Restricted Rights - "
			+ "Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Holdings.";

	/**
	 * Returns the MXSDCache that is parent of this object.
	 */
	public IMXSDCache getMXSDCache();

	/**
	 * Returns the extensibility elements attached to this XSD component if any.  An XSD component representing a global element or a global attribute may have additional information
	 * defined about it on the MRM message set's TDS.
	 * 
	 * @return the list of extensibility elements attached to this XSD component or an empty list 
	 */

	public List getExtensibilityElements();

	/**
	 * Returns the name of this component
	 */
	public String getName();

	/**
	 * Returns the path of the image displayed for this component
	 */
	public String getImagePath();

	/**
	 * Returns true if this <code>IMSGNamedComponent</code> has the same name and namespace as the other <code>IMSGNamedComponent</code>, false otherwise.
	 * 
	 * @param obj the <code>IMSGNamedComponent</code> to compare
	 */
	public boolean hasNameAndTargetNamespace(IMSGNamedComponent obj);
	/**
	 * Returns the qualified name of this component
	 */
	public String getQName();

	/**
	 * Returns the fully qualified id
	 */
	public String getHref();

	/**
	 * Returns the namespace URI of this component. For a component that originates from a schema without a target namespace
	 * this is the chameleon namespace.
	 */
	public String getTargetNamespaceURI();
	/**
	 * Returns the target namespace of the mxsd file that defines this component.
	 */
	public String getTargetNamespace();
	/**
	 * Returns the fully qualified file reference that defines this component object.
	 */
	public String getMXSDFileHref();
	/**
	 * Sets the path later returned by getImagePath.
	 */
	public void setImage(String image);
	/**
	 * Compares against another component where either one may come from a schema without a target
	 * namespace.
	 */
	public boolean isChameleonNamespaceComponent(IMSGNamedComponent other);

}
