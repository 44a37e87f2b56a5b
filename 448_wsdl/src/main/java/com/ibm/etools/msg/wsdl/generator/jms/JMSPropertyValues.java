package com.ibm.etools.msg.wsdl.generator.jms;

import com.ibm.etools.msg.coremodel.utilities.MRSimpleTypeMapper;
import com.ibm.etools.msg.wsdl.util.WSDLUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.namespace.QName;

/**
 * Class that represents the collection of JMS Property Values We'll want to know the proper name and its proper type. We also want to know the value given by the user. We can also provides a list of possable values for the user to choose from.
 */

public class JMSPropertyValues {

	public static final String copyright = "Licensed Material - Property of Example Corp - All Rights Reserved.";

	/**
	 * This is an inner class and not static, so an instance can only be created through an
	 * enclosing JMSPropertyValues.
	 */
	public class PropertyValue {
		public static final String copyright = "Licensed Material - Property of Example Corp - All Rights Reserved.";
		private String fName;
		private QName fType;
		private String fValue;

		public PropertyValue(String name, String type, String value) {
			fName = name;
			// The type is always placed in the XML Schema namespace, so only the local name is
			// taken from the caller.
			fType = WSDLUtil.createQName("http://www.w3.org/2001/XMLSchema", type); //$NON-NLS-1$
			fValue = value;
		}

		public QName getType() {
			return fType;
		}

		public String getStringType() {
			// The "xsd" prefix is fixed here. It matches the output only where that prefix is
			// bound to the XML Schema namespace.
			return "xsd:" + fType.getLocalPart(); //$NON-NLS-1$
		}

		public String getValue() {
			return fValue;
		}

		/**
		 * Method getName.
		 * @return String
		 */
		public String getName() {
			return fName;
		}

	}

	private List fProperyValues = new ArrayList();

	public JMSPropertyValues() {
		super();
	}

	/**
	 * This method returns the list of properties to insert
	 * @return List
	 */
	public List getJMSPropertyValues() {
		// The field is initialised at declaration, so this guard only matters if the field is
		// later set to null.
		if (fProperyValues == null) {
			fProperyValues = new ArrayList();
		}
		return fProperyValues;
	}

	/**
	 * Duplicate names are not checked. Adding the same name twice stores two entries.
	 */
	public void addJMSProperyValue(String name, String type, String value) {
		getJMSPropertyValues().add(new PropertyValue(name, type, value));
	}

	/**
	 * Only the first entry with this name is removed; any duplicates stay. A null name or an
	 * unknown name does nothing.
	 */
	public void removeJMSProperyValue(String name) {
		if (name == null)
			return;

		PropertyValue prop = null;
		Iterator itor = getJMSPropertyValues().iterator();
		while (itor.hasNext()) {
			PropertyValue val = (PropertyValue) itor.next();
			if (name.equals(val.getName())) {
				prop = val;
				break;
			}
		}

		if (prop != null)
			getJMSPropertyValues().remove(prop);

	}

	/**
	 * This method returns a list of simple types that are supported.
	 * @return List
	 */
	public List getSchemaTypes() {
		return MRSimpleTypeMapper.getInstance().getSortedBuiltInSimpleTypes();
	}

}
