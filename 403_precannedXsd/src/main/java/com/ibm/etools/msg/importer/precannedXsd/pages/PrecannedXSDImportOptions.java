/*
 * Holds the settings for an XSD import: four maps and a source file, kept through plain getters
 * and setters with no checks. It also builds a per-element holder that pairs a global element
 * declaration with a derived message name, tied back to these options.
 */
package com.ibm.etools.msg.importer.precannedXsd.pages;

import com.ibm.etools.msg.importer.framework.wizards.ImportOptions;

import java.io.File;
import java.util.Map;

import org.eclipse.xsd.XSDElementDeclaration;

public class PrecannedXSDImportOptions extends ImportOptions
{
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Each map field keeps the caller's reference as passed, so later changes to that map show
	 * through the getter.
	 */
	private Map prefixes;

	private Map prefixesEditable;

	private Map NSURIEditable;
	
	private Map XSD21ImportPreferences;
	
	private File fSrcPluginFile;

	/**
	 * Each call returns a new holder bound to this options instance.
	 */
	public PrecannedXSDImportDefinitionAndMessageName createTypeAndMessageName(
			XSDElementDeclaration definition)
	{
		return new PrecannedXSDImportDefinitionAndMessageName(this, definition);
	}

	static public class PrecannedXSDImportDefinitionAndMessageName extends
			ImportOptions.ImportDefinitionAndMessageNameBase
	{
		public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

		private final PrecannedXSDImportOptions importOptions;

		public PrecannedXSDImportDefinitionAndMessageName(
				PrecannedXSDImportOptions importOptions,
				XSDElementDeclaration definition)
		{
			// The base is an inner class of ImportOptions, so its constructor must be called on an
			// enclosing instance, here the given options.
			importOptions.super(definition);
			this.importOptions = importOptions;
			// The definition must be non-null, since its name is read here; an element named Order
			// yields msg_Order.
			this.messageName = "msg_" + definition.getName(); //$NON-NLS-1$

		}

		public XSDElementDeclaration getGlobalElement()
		{
			// The cast holds while definition is set only through the constructor or
			// setGobalElement.
			return (XSDElementDeclaration) definition;
		}

		public void setGobalElement(XSDElementDeclaration type)
		{
			// messageName is left unchanged, so it keeps the name derived from the first element.
			this.definition = type;
		}

		public String getDefinitionName()
		{
			// Read from the current element, so after setGobalElement this can differ from the
			// message name.
			return this.getGlobalElement().getName();
		}

	}

	/**
	 * @return Returns the nSURIEditable.
	 */
	public Map getNSURIEditable()
	{
		return NSURIEditable;
	}

	/**
	 * @return Returns the prefixes.
	 */
	public Map getPrefixes()
	{
		return prefixes;
	}

	/**
	 * @return Returns the prefixesEditable.
	 */
	public Map getPrefixesEditable()
	{
		return prefixesEditable;
	}

	/**
	 * @param editable
	 *            The nSURIEditable to set.
	 */
	public void setNSURIEditable(Map editable)
	{
		NSURIEditable = editable;
	}

	/**
	 * @param prefixes
	 *            The prefixes to set.
	 */
	public void setPrefixes(Map prefixes)
	{
		this.prefixes = prefixes;
	}

	/**
	 * @param prefixesEditable
	 *            The prefixesEditable to set.
	 */
	public void setPrefixesEditable(Map prefixesEditable)
	{
		this.prefixesEditable = prefixesEditable;
	}

	public Map getXSD21ImportPreferences() {
		return XSD21ImportPreferences;
	}

	public void setXSD21ImportPreferences(Map importPreferences) {
		XSD21ImportPreferences = importPreferences;
	}

	public File getPluginSrcFile() {
		return fSrcPluginFile;
	}
	
	public void setPluginSrcFile(File file) {
		fSrcPluginFile = file;
	}
}
