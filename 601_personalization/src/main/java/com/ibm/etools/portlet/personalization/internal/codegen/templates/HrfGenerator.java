/*
 * Builds the text of a personalization XML file for one target resource table. It reads protocol,
 * package, type, tables, joins and domain settings from string-keyed data model properties. It
 * writes a header and one ResourceCollection element for the target table and for each table
 * owning a nested joined property. It then builds a ResourceCollectionDefinition element as a DOM
 * tree, serializes it, and appends it before the closing root tag. A custom line separator only
 * takes effect when the instance is made through create.
 */
package com.ibm.etools.portlet.personalization.internal.codegen.templates;

import com.ibm.etools.portlet.personalization.PznPlugin;
import com.ibm.etools.portlet.personalization.internal.model.IDomainSettings;
import com.ibm.etools.portlet.personalization.internal.model.IJoin;
import com.ibm.etools.portlet.personalization.internal.model.IResourceProperty;
import com.ibm.etools.portlet.personalization.internal.model.IResourceTable;
import com.ibm.etools.portlet.personalization.internal.model.NestedResourceProperty;
import com.ibm.websphere.personalization.xml.PznDOMWriter;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class HrfGenerator extends AbstractGenerator {
	/**
	 * Static handoff read by the NL field initializer while an instance is being constructed; it
	 * is null at all other times.
	 */
	protected static String nl;
	/**
	 * Synchronized because nl is shared static state: it is set before the constructor runs so the
	 * field initializers see it, then reset so a plain new HrfGenerator() falls back to the system
	 * line separator.
	 */
	public static synchronized HrfGenerator create(String lineSeparator)
	{
		nl = lineSeparator;
		HrfGenerator result = new HrfGenerator();
		nl = null;
		return result;
	}
	
	/**
	 * Fixed at construction; every TEXT_ field below is built from NL, so they must stay declared
	 * after it, because field initializers run in textual order.
	 */
	public final String NL = nl == null ? (System.getProperties().getProperty("line.separator"))
			: nl;
	protected final String TEXT_1 = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
	protected final String TEXT_2 = NL + "<ibm-websphere-personalization>";
	/**
	 * TEXT_3 through TEXT_8 wrap one ResourceCollection element; the collection name, resource
	 * type and class names are spliced between consecutive fragments.
	 */
	protected final String TEXT_3 = NL + "\t<ResourceCollection action=\"create\" name=\"";
	protected final String TEXT_4 = "\">" + NL + "\t\t<ResourceType>";
	protected final String TEXT_5 = "</ResourceType>" + NL + "\t\t<ResourceClass>";
	protected final String TEXT_6 = "</ResourceClass>" + NL + "\t\t<ResourceManagerClass>";
	protected final String TEXT_7 = "</ResourceManagerClass>" + NL + "\t\t<ResourceDomainClass>";
	protected final String TEXT_8 = "</ResourceDomainClass>" + NL + "\t</ResourceCollection>";
	protected final String TEXT_9 = NL + "\t";
	protected final String TEXT_10 = NL + "</ibm-websphere-personalization>";
	protected final String TEXT_11 = NL;

	/**
	 * targetTable is the primary table: it gets the configured resource type and names the
	 * primaryResourceTable attribute, while every other collection written here is typed CONTENT.
	 */
	public String generate(IDataModel dataModel, IResourceTable targetTable)
	{
		StringBuffer stringBuffer = new StringBuffer();
		//Generate the personalization resource collection XML
		IResourceTable result = targetTable;
		String protocol = dataModel.getStringProperty(
				"IResourceDataModelProperties.Protocol");
		IResourceTable[] tables = (IResourceTable[]) dataModel.getProperty(
				"IResourceDataModelProperties.SelectedTables");
		String packageName = dataModel.getStringProperty(
				"IPersonalizationDataModelProperties.PackageName");
		String resourceType = dataModel.getStringProperty(
				"IResourceDataModelProperties.ResourceType");
		
		// Only decides whether joins are written; protocol must be non-null because equals is
		// called on it.
		boolean isSQL = protocol.equals("SQL");
		
		// A null or empty package gives no prefix; for example "a.b" gives "a.b.", so class names
		// become "a.b.MyBean".
		String packagePrefix = (packageName == null || packageName.length() <= 0 ? ""
				: packageName + ".");
		// Always empty here, so collection names are written unprefixed.
		String scopePrefix = "";
	
		// Each nested property adds its owning table, so two nested properties from the same table
		// add that table twice.
		List resources = new ArrayList();
		resources.add(result);
		IResourceProperty properties[] = result.getJoinedProperties();
		for (int i = 0; i < properties.length; i++)
		{
			if (properties[i] instanceof NestedResourceProperty)
			{
				//add to the list of tables that need beans and managers created
				resources.add(properties[i].getOwningTable());
			}
		}
		
		stringBuffer.append(TEXT_1);
	  stringBuffer.append(TEXT_2);
	  for (int i = 0; i < resources.size(); i++)
	  {
		IResourceTable table = (IResourceTable)resources.get(i);
		String collectionName = table.getCollectionName();
		String resourceName = table.getBeanName();
		String managerName = table.getManagerName();
		String resourceTypeString = resourceType;
		// Any table other than the target is written as a CONTENT collection.
		if (!result.equals(table))
			resourceTypeString = "CONTENT";
		
	    stringBuffer.append(TEXT_3);
	    stringBuffer.append(scopePrefix);
	    stringBuffer.append(collectionName);
	    stringBuffer.append(TEXT_4);
	    stringBuffer.append(resourceTypeString);
	    stringBuffer.append(TEXT_5);
	    stringBuffer.append(packagePrefix);
	    stringBuffer.append(resourceName);
	    stringBuffer.append(TEXT_6);
	    stringBuffer.append(packagePrefix);
	    stringBuffer.append(managerName);
	    stringBuffer.append(TEXT_7);
	    stringBuffer.append(packagePrefix);
	    stringBuffer.append(managerName);
	    stringBuffer.append(TEXT_8);
	  }

		
		
	  //Write out the contents of the ResourceCollection, itself
		Document doc = null;
		try
		{
			DocumentBuilder docBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
			doc = docBuilder.newDocument();
		} 
		catch(ParserConfigurationException pce) {
			PznPlugin.getLogger().log(pce);
			// On failure the header already built is discarded and an empty string is returned
			// instead of a partial file.
			return ""; //$NON-NLS-1$
		}
		Element node = null;
		
		node = doc.createElement("ResourceCollectionDefinition"); //$NON-NLS-1$
		doc.appendChild(node);

		node.setAttribute("type", resourceType); //$NON-NLS-1$
		node.setAttribute("primaryResourceTable", result.getName(true)); //$NON-NLS-1$
		node.setAttribute("deploymentProtocol", protocol); //$NON-NLS-1$
		
		boolean useSchemas = dataModel.getBooleanProperty("IResourceDataModelProperties.GenerateSchemaNames");
		// Stored as the text "true" or "false".
		node.setAttribute("generateSchemas", Boolean.valueOf(useSchemas).toString());  //$NON-NLS-1$

		// The ContentSpot child is only added when the data model asks for a content spot.
		if (dataModel.getBooleanProperty("IResourceDataModelProperties.CreateContentSpot"))
		{
			//generate the content spot markup
			Element contentSpotNode = node.getOwnerDocument().createElement("ContentSpot");  //$NON-NLS-1$

			contentSpotNode.setAttribute("className",
					dataModel.getStringProperty("IContentSpotDataModelProperties.ClassName"));
			contentSpotNode.setAttribute("displayName",
					dataModel.getStringProperty("IContentSpotDataModelProperties.DisplayName"));  
			node.appendChild(contentSpotNode);
		}
		
		//Generate XML stubs for any and all tables
		for (int i = 0; i < tables.length; i++)
		{
			// Iterates the SelectedTables property, not the resources list above; each table
			// appends its own child elements under node.
			tables[i].generateContentsToDOM(node);
		}

		//add any joins
		if (isSQL)
		{
			// Joins exist only for the SQL protocol, so this property is read only in that case.
			IJoin[] rgJoins = (IJoin[])dataModel.getProperty(
					"ISQLResourceDataModelProperties.Joins");
			
			for (int j = 0; j < rgJoins.length; j++)
			{
				rgJoins[j].generateContentsToDOM(node);
			}
		}
		
		IDomainSettings domainSettings = (IDomainSettings)dataModel.getProperty(
				"IResourceDataModelProperties.DomainSettings");
		// Domain settings are appended after tables and joins; the property must be non-null.
		domainSettings.generateContentsToDOM(node);
		//finally, write the node out as XML
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		try {
			// Serializes the definition element, not the whole document, into the in-memory
			// stream.
			PznDOMWriter domWriter = new PznDOMWriter(os, false);
			domWriter.print(node);
		}
		catch (UnsupportedEncodingException uee)
		{
			// Logged only; generation continues with whatever bytes the stream already holds.
			PznPlugin.getLogger().log(uee);
		}

		String xml = null;
		try {
			// Decodes as UTF-8 and falls back to the platform default charset if that name is
			// rejected.
			xml = os.toString("UTF8");
		} catch (UnsupportedEncodingException e) {
			xml = os.toString();
		}
		if (xml != null)
		{
			stringBuffer.append(TEXT_9);
			stringBuffer.append(xml );
		}
		
			// Closes the root element and ends the file with one line separator.
			stringBuffer.append(TEXT_10);
	    stringBuffer.append(TEXT_11);
	    return stringBuffer.toString();
	  }
}
