package com.ibm.etools.msg.importer.xsd.pages;

import com.ibm.etools.msg.importer.framework.wizards.ImportOptions;
import com.ibm.etools.msg.importer.xsd.XSDDefinitionConstants;

import java.util.Map;

import org.eclipse.emf.edit.ui.provider.ExtendedImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.provider.XSDEditPlugin;

/**
 * Import options for XSD, holding the loaded schema and the maps for namespace prefixes and
 * preferences.
 */
public class XSDImportOptions extends ImportOptions {

	public static final String copyright = "Licensed Material - Property of Northwind 5724-E11, 5724-E26 (c)Copyright Northwind 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind."; //$NON-NLS-1$

	private Map prefixes;

	private Map prefixesEditable;

	private Map NSURIEditable;
	
	private Map XSD21ImportPreferences;

	private XSDSchema fXSDSchema;

	public XSDImportDefinitionAndMessageName  createTypeAndMessageName(XSDNamedComponent namedComponent)
	{
		return new XSDImportDefinitionAndMessageName (namedComponent);
	}
	
	/**
	 * The inner class holds the selected schema component and its message name. It is non-static,
	 * so each instance is bound to an options object.
	 */
	public class  XSDImportDefinitionAndMessageName extends ImportDefinitionAndMessageNameBase {
		/*
		 * This class holds onto either the selected XSDComplexTypeDefinition or XSDElementDeclaration and a related
		 * Message name.
		 */
		public static final String copyright = "Licensed Material - Property of Northwind 5724-E11, 5724-E26 (c)Copyright Northwind 2002, 2011 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind."; //$NON-NLS-1$

		public XSDImportDefinitionAndMessageName (XSDNamedComponent definition) {

			super(definition);

			// The message name starts out equal to the component name.
			messageName = definition.getName();

		}

		public XSDNamedComponent getGlobalComponent() {
			return (XSDNamedComponent) this.definition;

		}

		/**
		 * Replaces the component but keeps the current message name.
		 */
		public void setGobalElement( XSDNamedComponent definition) {
			this.definition = definition;

		}

		public String getDefinitionName() {
			return ((XSDNamedComponent) definition).getName();

		}
		/**
		 * Components that are neither elements nor complex types fall back to the base category.
		 */
		public String getDefinitionCategory() {
			if (definition instanceof XSDElementDeclaration) 
				return XSDDefinitionConstants.UI_XML_SCHEMA_IMPORT_OPTIONS_ELEMENTS;
			else if (definition instanceof XSDComplexTypeDefinition)
				return XSDDefinitionConstants.UI_XML_SCHEMA_IMPORT_OPTIONS_TYPES;
			else
				return super.getDefinitionCategory();
		}
		/**
		 * Returns null for any other kind of component.
		 */
		public Image getDefinitionImage() {
			if (definition instanceof XSDElementDeclaration) 
				return getImageFromObject(XSDEditPlugin.INSTANCE.getImage("full/obj16/XSDElementDeclaration")); //$NON-NLS-1$
			else if (definition instanceof XSDComplexTypeDefinition)
				return getImageFromObject(XSDEditPlugin.INSTANCE.getImage("full/obj16/XSDComplexTypeDefinition")); //$NON-NLS-1$
			else
				return null;
		}

		private Image getImageFromObject(Object object)
		{
			return ExtendedImageRegistry.getInstance().getImage(object);
		}
	}
	

	/**
	 * Get the NSURIEditable.
	 * 
	 * @return Returns the NSURIEditable.
	 */
	public Map getNSURIEditable() {
		return NSURIEditable;
	}

	/**
	 * @return Returns the prefixes.
	 */
	public Map getPrefixes() {
		return prefixes;
	}

	/**
	 * Get the prefixesEditable.
	 * 
	 * @return Returns the prefixesEditable.
	 */
	public Map getPrefixesEditable() {
		return prefixesEditable;
	}

	/**
	 * Set the NSURIEditable.
	 * 
	 * @param editable
	 *            The NSURIEditable to set.
	 */
	public void setNSURIEditable(Map editable) {
		NSURIEditable = editable;
	}

	/**
	 * @param prefixes
	 *            The prefixes to set.
	 */
	public void setPrefixes(Map prefixes) {
		this.prefixes = prefixes;
	}

	/**
	 * Set the prefixesEditable.
	 * 
	 * @param prefixesEditable
	 *            The prefixesEditable to set.
	 */
	public void setPrefixesEditable(Map prefixesEditable) {
		this.prefixesEditable = prefixesEditable;
	}

	/**
	 * Get the XSD21ImportPreferences.
	 * 
	 * @return Returns the XSD21ImportPreferences.
	 */
	public Map getXSD21ImportPreferences() {
		return XSD21ImportPreferences;
	}

	/**
	 * Set the XSD21ImportPreferences.
	 * 
	 * @param preferences
	 *            The XSD21ImportPreferences to set.
	 */
	public void setXSD21ImportPreferences(Map preferences) {
		XSD21ImportPreferences = preferences;
	}

	/**
	 * @return Returns the fXSDSchema.
	 */
	public XSDSchema getXSDSchema() {
		return fXSDSchema;
	}

	/**
	 * @param schema
	 *            The fXSDSchema to set.
	 */
	public void setXSDSchema(XSDSchema schema) {
		fXSDSchema = schema;
	}
}
