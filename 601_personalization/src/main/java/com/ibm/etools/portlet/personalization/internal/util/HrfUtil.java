/*
 * Loads an HRF XML file from the workspace into a DOM, checks that it has the elements needed for
 * regeneration, and rebuilds a resource wizard data model from it, and it can also write a DOM
 * back to a workspace file. createDataModel drives the flow: getDocument parses the file, then the
 * required elements are checked, the model properties are filled, and the direct children of the
 * definition element are walked to add tables, gather joins, build domain settings and record a
 * content spot. After the walk it picks the primary table and, for the SQL protocol only, builds
 * the joins. Most problems are added to the caller's MultiStatus or logged rather than thrown, and
 * a null return means the model could not be built.
 */
package com.ibm.etools.portlet.personalization.internal.util;

import com.ibm.etools.portlet.personalization.PznPlugin;
import com.ibm.etools.portlet.personalization.internal.model.IDomainSettings;
import com.ibm.etools.portlet.personalization.internal.model.IJoin;
import com.ibm.etools.portlet.personalization.internal.model.IResourceTable;
import com.ibm.etools.portlet.personalization.internal.model.Join;
import com.ibm.etools.portlet.personalization.internal.model.impl.ResourceTableImpl;
import com.ibm.etools.portlet.personalization.internal.resource.wizard.ResourceDataModelProvider;
import com.ibm.etools.portlet.personalization.nls.PersonalizationMsg;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.datatools.modelbase.sql.schema.Database;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.datamodel.DataModelImpl;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * util class to encapsulate operations used for serializing and deserializing HRF files using the
 * corresponding jdk objects.
 */
public class HrfUtil {

	/**
	 * Element and attribute names of the HRF XML vocabulary, matched against DOM tag and attribute
	 * names when reading the file.
	 */
	public static final String RESOURCE_MODEL_NODE = "ResourceCollectionDefinition"; //$NON-NLS-1$
	public static final String TYPE_ATTR = "type"; //$NON-NLS-1$
	public static final String PRIMARY_RESOURCE_TABLE_ATTR = "primaryResourceTable"; //$NON-NLS-1$
	public static final String RUNTIME_METADATA_ATTR = "supportsRuntimeMetadata"; //$NON-NLS-1$
	public static final String VERSION_ID = "versionId"; //$NON-NLS-1$
	public static final String DEPLOYMENT_PROTOCOL_ATTR = "deploymentProtocol"; //$NON-NLS-1$
	public static final String GENERATE_SCHEMAS_ATTR = "generateSchemas"; //$NON-NLS-1$

	public static final String CONTENT_SPOT_NODE = "ContentSpot"; //$NON-NLS-1$
	public static final String CONTENT_SPOT_CLASS_NAME = "className"; //$NON-NLS-1$
	public static final String CONTENT_SPOT_DISPLAY_NAME = "displayName"; //$NON-NLS-1$

	public static final String RESOURCE_TABLE_NODE = "ResourceTable"; //$NON-NLS-1$
	public static final String RESOURCE_COLLECTION_NODE = "ResourceCollection"; //$NON-NLS-1$
	public static final String RESOURCE_CLASS_NODE = "ResourceClass"; //$NON-NLS-1$

	public static final String NAME_ATTR = "name"; //$NON-NLS-1$
	public static final String SCHEMA_ATTR = "schema"; //$NON-NLS-1$
	public static final String DISPLAY_NAME_ATTR = "displayName"; //$NON-NLS-1$
	public static final String COLLECTION_NAME_ATTR = "resourceCollection"; //$NON-NLS-1$
	public static final String BEAN_NAME_ATTR = "resourceClass"; //$NON-NLS-1$
	public static final String MANAGER_NAME_ATTR = "resourceManagerClass"; //$NON-NLS-1$
	public static final String AUTHOR_NAME_ATTR = "resourceAuthoringManagerClass"; //$NON-NLS-1$
	public static final String NESTED_RESOURCE_ENABLED_ATTR = "nestedResourceEnabled"; //$NON-NLS-1$
	public static final String GENERATE_TEMPLATES_ATTR = "generateTemplates"; //$NON-NLS-1$

	public static final String DOMAIN_SETTINGS_NODE = "DomainSettings"; //$NON-NLS-1$
	public static final String CLASS_ATTR = "class"; //$NON-NLS-1$
	public static final String ID_ATTR = "id"; //$NON-NLS-1$

	public static final String URL_NODE = "Url"; //$NON-NLS-1$
	public static final String USER_ID_NODE = "UserId"; //$NON-NLS-1$
	public static final String PASSWORD_NODE = "Password"; //$NON-NLS-1$
	public static final String VENDOR_NODE = "Vendor"; //$NON-NLS-1$

	/**
	 * Grows the SelectedTables array by one, copying the old entries and putting the new table
	 * last, so 2 tables become 3 with the new one at index 2. The property must already hold an
	 * array, possibly empty, or the length read fails.
	 */
	private static void addResourceTable(IResourceTable selectedTable, IDataModel dataModel) {
		IResourceTable[] prevSelectedTables = (IResourceTable[]) dataModel
				.getProperty("IResourceDataModelProperties.SelectedTables"); //$NON-NLS-1$
		IResourceTable[] selectedTables = new IResourceTable[prevSelectedTables.length + 1];

		System.arraycopy(prevSelectedTables, 0, selectedTables, 0, prevSelectedTables.length);
		selectedTables[prevSelectedTables.length] = selectedTable;

		dataModel.setProperty("IResourceDataModelProperties.SelectedTables", selectedTables); //$NON-NLS-1$
	}

	/**
	 * Maps two legacy settings class names to their current names and writes the corrected
	 * attribute into the DOM. It then creates the class by reflection through a public constructor
	 * that takes one IDataModel. It returns null when the object is not an IDomainSettings or when
	 * any reflection step fails, in which case the failure is logged.
	 */
	private static IDomainSettings createDomainSettings(String className, IDataModel dataModel, IProject project,
			Document document, Element node, IFile hrfFile) {

		//
		// Alter the className for those persisted names with obsolete internals
		//
		if (className.equals("com.ibm.wcm.resource.wizards.model.ldap.LDAPDomainSettings")) { //$NON-NLS-1$
			className = "com.ibm.etools.portlet.personalization.internal.model.ldap.impl.LDAPDomainSettings"; //$NON-NLS-1$
			node.setAttribute("class", className); //$NON-NLS-1$
			// Rewrites the whole HRF file at once with the migrated class name, so the next load
			// finds the current name directly.
			writeDocument(project, document, hrfFile);
		} else if (className.equals("com.ibm.wcm.resource.wizards.model.sql.SQLDomainSettings")) { //$NON-NLS-1$
			className = "com.ibm.etools.portlet.personalization.internal.model.sql.impl.SQLDomainSettings"; //$NON-NLS-1$
			node.setAttribute("class", className); //$NON-NLS-1$
			writeDocument(project, document, hrfFile);
		}

		try {
			// The constructor receives the shared data model, so the settings object can read and
			// set its properties.
			Object obj = Class.forName(className).getConstructor(new Class[] { IDataModel.class })
					.newInstance(new Object[] { dataModel });
			if (!(obj instanceof IDomainSettings)) {
				return null;
			} else {
				return (IDomainSettings) obj;
			}
		} catch (InstantiationException e) {
			PznPlugin.getLogger().log(e);
		} catch (IllegalAccessException e) {
			PznPlugin.getLogger().log(e);
		} catch (ClassNotFoundException e) {
			PznPlugin.getLogger().log(e);
		} catch (IllegalArgumentException e) {
			PznPlugin.getLogger().log(e);
		} catch (SecurityException e) {
			PznPlugin.getLogger().log(e);
		} catch (InvocationTargetException e) {
			PznPlugin.getLogger().log(e);
		} catch (NoSuchMethodException e) {
			PznPlugin.getLogger().log(e);
		}
		return null;
	}

	/**
	 * Rebuilds a data model from an existing HRF file and returns null once any required element
	 * is missing. Non-fatal problems from table, join and primary-table handling go into the
	 * status while the model is still returned. The order of steps matters: tables must be in
	 * SelectedTables before the primary table is chosen, and joins are built last so they can
	 * refer to both.
	 */
	public static IDataModel createDataModel(IFile hrfFile, MultiStatus status) {
		final String pluginId = PznPlugin.getDefault().getBundle().getSymbolicName();

		// Get the Doc
		Document document = getDocument(hrfFile);
		// getDocument logs parse and I/O failures and returns null for them.
		if (document == null) {
			status.add(new Status(IStatus.ERROR, pluginId, 0, PersonalizationMsg.PROBLEMS_INITIALIZING_RESOURCE_MODEL,
					null));
			return null;
		}
		// Get the ResourceCollection Definition
		NodeList nl = document.getElementsByTagName(RESOURCE_MODEL_NODE);
		if (nl.getLength() < 1) {
			status.add(new Status(IStatus.ERROR, pluginId, 0, PersonalizationMsg.HRF_NOT_VALID_FOR_REGENERATION,
					null));
			return null;
		}
		// Only the first matching element is used, and this rule also holds for the lookups below.
		Element collectionDefinitionNode = (Element) nl.item(0);

		// Get Domain Settings info needed early in process
		nl = document.getElementsByTagName(DOMAIN_SETTINGS_NODE);
		if (nl.getLength() < 1) {
			status.add(new Status(IStatus.ERROR, pluginId, 0, PersonalizationMsg.HRF_NOT_VALID_FOR_REGENERATION,
					null));
			return null;
		}
		Element domainNode = (Element) nl.item(0);
		String className = domainNode.getAttribute(CLASS_ATTR);
		if (className == null) { // Bogus Domain Settings
			status.add(new Status(IStatus.ERROR, pluginId, 0, PersonalizationMsg.HRF_NOT_VALID_FOR_REGENERATION,
					null));
			return null;
		}

		// Get the ResourceCollection node
		Element collectionNode = null;
		nl = document.getElementsByTagName(RESOURCE_COLLECTION_NODE);
		if (nl.getLength() < 1) {
			status.add(new Status(IStatus.ERROR, pluginId, 0, PersonalizationMsg.HRF_NOT_VALID_FOR_REGENERATION,
					null));
			return null;
		}
		collectionNode = (Element) nl.item(0);

		// Make sure there's at least one ResourceClass
		nl = collectionNode.getElementsByTagName(RESOURCE_CLASS_NODE);
		if (nl.getLength() < 1) {
			status.add(new Status(IStatus.ERROR, pluginId, 0, PersonalizationMsg.HRF_NOT_VALID_FOR_REGENERATION,
					null));
			return null;
		}
		Element nod = (Element) nl.item(0);
		// The bean name is the text of the first child of the first ResourceClass, so a
		// ResourceClass element with no child node would fail here.
		String beanName = nod.getFirstChild().getNodeValue();

		// Create the DataModel for the resource model
		String packageName = "";
		// The package is everything before the last dot, so "a.b.Bean" gives "a.b". A name with no
		// dot leaves the package empty.
		int lastDotIndex = beanName.lastIndexOf('.');
		if (lastDotIndex != -1) {
			packageName = beanName.substring(0, lastDotIndex);
		}

		IProject project = hrfFile.getProject();
		// Only the first source container is used as the source folder, and a project without any
		// source container is rejected.
		IContainer[] sourceFolders = PznProjectUtil.getSourceContainers(project);
		if (sourceFolders.length == 0) {
			status.add(new Status(IStatus.ERROR, pluginId, 0, PersonalizationMsg.PROBLEMS_INITIALIZING_RESOURCE_MODEL,
					null));
			return null;
		}

		IDataModel dataModel = new DataModelImpl(new ResourceDataModelProvider());

		// A false value marks this model as regenerating from an existing file rather than
		// creating a new one.
		dataModel.setBooleanProperty("IResourceDataModelProperties.CreateNew", false); //$NON-NLS-1$
		dataModel.setProperty("IResourceDataModelProperties.HrfFileLocation", hrfFile.getFullPath()); //$NON-NLS-1$
		dataModel.setProperty("IPersonalizationDataModelProperties.projectName", project.getName()); //$NON-NLS-1$
		dataModel.setProperty("IPersonalizationDataModelProperties.PackageName", packageName); //$NON-NLS-1$
		dataModel.setProperty("IPersonalizationDataModelProperties.SourceFolder", sourceFolders[0].getFullPath() //$NON-NLS-1$
				.toString());

		if (collectionDefinitionNode.hasAttribute(TYPE_ATTR)) {
			dataModel.setStringProperty("IResourceDataModelProperties.ResourceType", collectionDefinitionNode //$NON-NLS-1$
					.getAttribute(TYPE_ATTR));
		}
		if (collectionDefinitionNode.hasAttribute(DEPLOYMENT_PROTOCOL_ATTR)) {
			dataModel.setStringProperty("IResourceDataModelProperties.Protocol", collectionDefinitionNode //$NON-NLS-1$
					.getAttribute(DEPLOYMENT_PROTOCOL_ATTR));

			// Toggle the commit flag to the opposite of its current value
			boolean oldValue = dataModel.getBooleanProperty("IResourceDataModelProperties.Commit"); //$NON-NLS-1$
			// The flag is inverted whenever the protocol attribute is present, whatever the
			// attribute's value.
			dataModel.setBooleanProperty("IResourceDataModelProperties.Commit", !oldValue); //$NON-NLS-1$
		}
		if (collectionDefinitionNode.hasAttribute(GENERATE_SCHEMAS_ATTR)) {
			// Boolean.valueOf gives true only for "true" in any letter case, and any other text
			// gives false.
			dataModel.setBooleanProperty("IResourceDataModelProperties.GenerateSchemaNames", Boolean //$NON-NLS-1$
					.valueOf(collectionDefinitionNode.getAttribute(GENERATE_SCHEMAS_ATTR)));
		}

		List<Element> joins = new ArrayList<Element>();

		NodeList children = collectionDefinitionNode.getChildNodes();
		int len = children.getLength();
		// Only direct children are visited, and text and whitespace nodes are skipped by the
		// Element check.
		for (int i = 0; i < len; i++) {
			Node child = children.item(i);
			if (child instanceof Element) {
				Element node = (Element) child;
				String tagName = node.getTagName();

				if (tagName.equals(RESOURCE_TABLE_NODE)) {
					// Add this table to the Resource Model
					IResourceTable table = new ResourceTableImpl(dataModel);
					table.setSelected(true);
					// The table's init status is always recorded, but the table joins the
					// selection only if it got a name.
					status.add(table.initializeFromDOM(node));
					if (table.getName() != null)
						addResourceTable(table, dataModel);
				} else if (tagName.equals("Join")) { //$NON-NLS-1$
					// Join elements are held back until the tables and the primary table are
					// known.
					joins.add(node);
				} else if (tagName.equals(DOMAIN_SETTINGS_NODE)) {
					String dbSettingsClassName = node.getAttribute(CLASS_ATTR);
					String dbSettingsId = node.getAttribute(ID_ATTR);

					// A DomainSettings element lacking a class or an id is skipped with no status
					// entry.
					if (dbSettingsClassName != null && dbSettingsClassName.length() > 0 && dbSettingsId != null
							&& dbSettingsId.length() > 0) {
						IDomainSettings domainSettings = createDomainSettings(dbSettingsClassName, dataModel,
								project, document, node, hrfFile);
						if (domainSettings != null) {
							domainSettings.initializeFromDOM(node);

							String dataModelPath = domainSettings.getDataModelPath();
							// A non-empty model path means an imported database model is used, and
							// it is loaded from that workspace path.
							if (dataModelPath != null && !dataModelPath.equals("")) { //$NON-NLS-1$
								dataModel.setBooleanProperty("IResourceDataModelProperties.UseImportedDBModel", //$NON-NLS-1$
										true);
								IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(
										new Path(domainSettings.getDataModelPath()));
								Database database = DBMUtil.getDatabase(DBMUtil.getDataModelResource(file));
								dataModel.setProperty("IResourceDataModelProperties.ImportedDB", database); //$NON-NLS-1$
							}
							dataModel.setProperty("IResourceDataModelProperties.DomainSettings", domainSettings); //$NON-NLS-1$
						}
					}
				} else if (tagName.equals(CONTENT_SPOT_NODE) && dataModel.getBooleanProperty(
						"IResourceDataModelProperties.CreateContentSpot") == false) { //$NON-NLS-1$

					// Setting the flag makes the condition above false for later ContentSpot
					// elements, so only the first one is applied.
					dataModel.setBooleanProperty("IResourceDataModelProperties.CreateContentSpot", true); //$NON-NLS-1$

					String contentSpotName = node.getAttribute(CONTENT_SPOT_CLASS_NAME);
					String contentSpotDisplayName = node.getAttribute(CONTENT_SPOT_DISPLAY_NAME);

					if (contentSpotName != null && contentSpotName.length() > 0) {
						dataModel.setStringProperty("IContentSpotDataModelProperties.ClassName", contentSpotName); //$NON-NLS-1$
					}
					if (contentSpotDisplayName != null && contentSpotDisplayName.length() > 0) {
						dataModel.setStringProperty("IContentSpotDataModelProperties.DisplayName", //$NON-NLS-1$
								contentSpotDisplayName);
					}
				}
			}
		}

		// Now holds every named table added during the walk.
		IResourceTable[] selectedTableList = (IResourceTable[]) dataModel
				.getProperty("IResourceDataModelProperties.SelectedTables"); //$NON-NLS-1$
		// Set the PrimaryTable (required)
		IResourceTable primaryTableSchemaChanged = null;
		String primaryTableName = collectionDefinitionNode.getAttribute(PRIMARY_RESOURCE_TABLE_ATTR);
		if (primaryTableName != null && primaryTableName.length() > 0) {
			// Strips any schema prefix, so "S1.CUSTOMER" gives "CUSTOMER" and a name with no dot
			// is kept as it is.
			int index = primaryTableName.lastIndexOf('.');
			String primaryTableNameNoSchema = (index < 0) ? primaryTableName : primaryTableName
					.substring(primaryTableName.lastIndexOf('.') + 1);
			for (int i = 0; i < selectedTableList.length; i++) {
				// A full schema-qualified match ignores case, and the fallback compares the bare
				// name with case. The loop does not stop, so the last matching table wins and
				// becomes the primary table.
				if (selectedTableList[i].getName(true).equalsIgnoreCase(primaryTableName))
					dataModel.setProperty("IResourceDataModelProperties.PrimaryTable", selectedTableList[i]); //$NON-NLS-1$
				else if (selectedTableList[i].getName(false).equals(primaryTableNameNoSchema)) {
					dataModel.setProperty("IResourceDataModelProperties.PrimaryTable", selectedTableList[i]); //$NON-NLS-1$
					primaryTableSchemaChanged = selectedTableList[i];
				}
			}
		}
		// Don't allow the Primary Table to be null
		if (dataModel.getProperty("IResourceDataModelProperties.PrimaryTable") == null) { //$NON-NLS-1$
			// With no match at all, an error is reported and every gathered join is dropped,
			// because joins are built against the primary table.
			if (primaryTableSchemaChanged == null) {
				status.add(new Status(IStatus.ERROR, pluginId, 0,
						new StringBuilder("PRIMARY_RESOURCE_TABLE_NOT_FOUND").append(primaryTableName).toString(),
						null));
				if (joins.size() > 0) {
					status.add(new Status(IStatus.ERROR, pluginId, 0,
							new StringBuilder("PRIMARY_TABLE_NOT_FOUND_JOINS_RESET").append(primaryTableName)
									.toString(), null));
					joins.clear();
				}
			} else {
				// Keeps the table matched by bare name and adds a warning that carries the
				// requested name and the table's actual schema.
				dataModel.setProperty("IResourceDataModelProperties.PrimaryTable", primaryTableSchemaChanged); //$NON-NLS-1$
				status.add(new Status(IStatus.WARNING, pluginId, 0,
						new StringBuilder("PRIMARY_RESOURCE_TABLE_NOT_FOUND_IN_SCHEMA").append(primaryTableName)
								.append(primaryTableSchemaChanged.getSchemaName()).toString(), null));
			}
		}
		// Only Do Joins for SQL protocol
		if (dataModel.getStringProperty("IResourceDataModelProperties.Protocol").equals("SQL")) { //$NON-NLS-1$ //$NON-NLS-2$
			// Add Joins after tables and primary table have been created
			IJoin[] joinDefs = new IJoin[joins.size()];
			// Slot i stays null when a join lacks an originating or a target table, so the stored
			// array may hold null entries.
			for (int i = 0; i < joins.size(); i++) {
				IJoin join = new Join(dataModel);
				status.add(join.initializeFromDOM((Element) joins.get(i)));
				if (join.getOriginatingTable() != null && join.getTargetTable() != null) {
					joinDefs[i] = join;
				}
			}
			dataModel.setProperty("ISQLResourceDataModelProperties.Joins", joinDefs); //$NON-NLS-1$
		}
		return dataModel;
	}

	// A simple method for writing XML
	public static void serialize(Document document, OutputStream ostream) throws IOException {
		// Writes the DOM as indented UTF-8 XML to the caller's stream and leaves that stream open.
		Source source = new DOMSource(document);

		try {
			TransformerFactory fabrique = TransformerFactory.newInstance();

			Transformer transformer = fabrique.newTransformer();
			try {
				transformer.setOutputProperty(OutputKeys.INDENT, "yes"); //$NON-NLS-1$
				// The indent-amount key is read by Xalan-style transformers and sets 4-space
				// indenting.
				transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4"); //$NON-NLS-1$ //$NON-NLS-2$
				transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8"); //$NON-NLS-1$
			} catch (IllegalArgumentException trasformerEx) {
			}

			Result result = new StreamResult(ostream);

			transformer.transform(source, result);
		} catch (TransformerConfigurationException e) {
			// Transformer failures reach the caller as IOException, carrying the message only.
			throw new IOException(e.getMessage());
		} catch (TransformerFactoryConfigurationError ex) {
			throw new IOException(ex.getMessage());
		} catch (TransformerException e) {
			throw new IOException(e.getMessage());
		}
	}

	/**
	 * Parses the file without validation from its file-system location and returns null after
	 * logging any parse, I/O or configuration failure.
	 */
	public static Document getDocument(IFile file) {
		Document document = null;
		try {
			DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
			builderFactory.setValidating(false);
			DocumentBuilder builder = builderFactory.newDocumentBuilder();
			// Every external entity, such as a referenced DTD, resolves to an empty stream, so
			// parsing reads nothing from outside the file.
			builder.setEntityResolver(new EntityResolver() {
				public InputSource resolveEntity(String publicId, String systemId) throws SAXException, IOException {
					InputSource is = new InputSource(new ByteArrayInputStream(new byte[0])); // Return a non-null
					// InputStream
					is.setPublicId(publicId);
					// A system id is always set and falls back to a name built from the resolver's
					// class when none is given.
					is.setSystemId(systemId != null ? systemId : "/_" + this.getClass().getName()); //$NON-NLS-1$
					return is;
				}
			});

			document = builder.parse(new FileInputStream(file.getRawLocation().toFile()));
		} catch (ParserConfigurationException e) {
			PznPlugin.getLogger().log(e);
		} catch (IOException e) {
			PznPlugin.getLogger().log(e);
		} catch (SAXException e) {
			PznPlugin.getLogger().log(e);
		} catch (FactoryConfigurationError e) {
			PznPlugin.getLogger().log(e);
		}
		return document;
	}

	/**
	 * Writes through java.io to the file's raw location and then refreshes the workspace resource
	 * so the workspace sees the new content. validateEdit lets the workspace approve the change
	 * first, and nothing is serialized unless it returns OK. Errors are logged, not thrown.
	 */
	public static void writeDocument(IProject project, Document document, IFile destinationFile) {
		FileOutputStream fos = null;
		File file = new File(destinationFile.getRawLocation().toOSString());

		try {
			fos = new FileOutputStream(file);
			// Tell the resource plugin that we're about to change this file
			if (ResourcesPlugin.getWorkspace().validateEdit(new IFile[] { destinationFile }, null).isOK()) {
				// Write it
				serialize(document, fos);
				destinationFile.refreshLocal(IResource.DEPTH_ONE, null);
			}
		} catch (CoreException e) {
			PznPlugin.getLogger().log(e);
		} catch (FileNotFoundException e) {
			PznPlugin.getLogger().log(e);
		} catch (UnsupportedEncodingException e) {
			PznPlugin.getLogger().log(e);
		} catch (IOException e) {
			PznPlugin.getLogger().log(e);
		} finally {
			// The stream is closed whether writing succeeded, was skipped or failed.
			try {
				if (fos != null)
					fos.close();
			} catch (IOException e) {
				PznPlugin.getLogger().log(e);
			}
		}
	}
}
