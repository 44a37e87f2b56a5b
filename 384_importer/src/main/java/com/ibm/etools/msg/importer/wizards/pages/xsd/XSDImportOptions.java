/*
 * XSD-specific import options. It adds four Map settings, exposed through plain getters and
 * setters, and an inner definition class that pairs a global element declaration with a message
 * name. createTypeAndMessageName is the factory the validation operation uses to build one entry
 * per selected element. The maps are null until set.
 */
package com.ibm.etools.msg.importer.wizards.pages.xsd;

import com.ibm.etools.msg.importer.wizards.ImportOptions;

import java.util.Map;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDNamedComponent;

public class XSDImportOptions extends ImportOptions {
	public static final String copyright =
	"Licensed Material - Property of Northwind Labs " +
	"5724-E11, 5724-E26 " +
	"(c)Copyright Northwind Labs 2002, 2004 - All Rights Reserved. " +
	"US Government Users Restricted Rights - Use," +
	"duplication or disclosure restricted by GSA ADP Schedule " +
	"Contract with Northwind Labs.";

	private Map prefixes;
	private Map prefixesEditable;

	private Map NSURIEditable;

	private Map XSD21ImportPreferences;

	/**
	 * A non-static inner class, so each instance is tied to an XSDImportOptions. The element is
	 * kept in the inherited definition field and cast back to XSDElementDeclaration by the
	 * accessors.
	 */
	public class XSDImportDefinitionAndMessageName extends ImportOptions.ImportDefinitionAndMessageNameBase {
		public static final String copyright =
		"Licensed Material - Property of Northwind Labs " +
		"5724-E11, 5724-E26 " +
		"(c)Copyright Northwind Labs 2002, 2004 - All Rights Reserved. " +
		"US Government Users Restricted Rights - Use," +
		"duplication or disclosure restricted by GSA ADP Schedule " +
		"Contract with Northwind Labs.";

		/**
		 * The default message name is "msg_" followed by the element name; for example, an element
		 * named Order gives msg_Order.
		 */
		public XSDImportDefinitionAndMessageName(XSDElementDeclaration element) {
			super(element);
			// default message name
			messageName = "msg_" + ((XSDNamedComponent) element).getName(); //$NON-NLS-1$
		}


		public XSDElementDeclaration getGlobalElement() {
			return ((XSDElementDeclaration) definition);
		}
		
		/**
		 * Replacing the element does not update messageName, which still reflects the element
		 * given to the constructor.
		 */
		public void setGobalElement(XSDElementDeclaration xsdElement) {
			this.definition = xsdElement;
		}

		/**
		 * Reads the name from the current element, so it follows setGobalElement, unlike
		 * messageName.
		 */
		public String getDefinitionName() {
			return ((XSDElementDeclaration) definition).getName();
		}
	}

	public XSDImportOptions() {
		super();
	}

	public XSDImportDefinitionAndMessageName createTypeAndMessageName(
		XSDElementDeclaration element) {
		return new XSDImportDefinitionAndMessageName(element);
	}


/**
 * These accessors store and return the caller's Map object directly, so later changes made through
 * either reference are seen by both.
 */
public Map getNSURIEditable() {
	return NSURIEditable;
}

public void setNSURIEditable(Map map) {
	NSURIEditable = map;
}

public Map getPrefixes() {
	return prefixes;
}


public Map getPrefixesEditable() {
	return prefixesEditable;
}

public void setPrefixes(Map map) {
	prefixes = map;
}

public void setPrefixesEditable(Map map) {
	prefixesEditable = map;
}

public Map getXSD21ImportPreferences() {
	return XSD21ImportPreferences;
}

public void setXSD21ImportPreferences(Map map) {
	XSD21ImportPreferences = map;
}

}
