package com.ibm.etools.msg.wsdl.helpers;

import com.ibm.etools.mft.logicalmodelhelpers.WorkspaceHelper;
import com.ibm.etools.mft.util.PathHelper;
import com.ibm.etools.msg.coremodel.helpers.MXSDSchemaHelper;
import com.ibm.etools.msg.coremodel.utilities.MessageSetUtils;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.namespace.URIToPackageGeneratorHelper;
import com.ibm.etools.msg.coremodel.utilities.resource.CoreModelResourceHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.msgmodel.utils.EMFUtil;
import com.ibm.etools.msg.wsdl.util.WsdlUtilPlugin;

import java.io.InputStream;
import java.util.Iterator;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDSchema;

/**
 * SOAP WSDL and Endorsed Schema helper methods
 */

public class SOAPEnvelopeHelper {

	public final static String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2014 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	private static final String SOAP_FOLDER = "schemas/";
	private static final String V8_SOAP_FOLDER = "schemas-v8/soap/envelope/";
	
	private static final String V8_XML_XSD_FOLDER = "schemas-v8/xsd/";
	private static final String V8_XML_XSD_FOLDER_2001 = "schemas-v8/xsd/2001/";

	// SOAP CONSTANTS

	public static final String SOAP1_1_PREFIX = "soapenv11";
	public static final String SOAP1_2_PREFIX = "soapenv12";
	public static final String SOAP_JMS_PREFIX = "jms";

	// XML & XMLSCHEMA XSD (endorsed)
	public static final String XML_XSD_FILENAME = "xml";
	public static final String XML_XSD_FILENAME_XSD = XML_XSD_FILENAME + ".xsd";
	public static final String XML_XSD_LOCATION = "org/w3/www/xml/_1998/namespace/" + XML_XSD_FILENAME_XSD; //$NON-NLS-1$
	public static final String XML_XSD_PATH_WITHIN_PROJECT = "IBMdefined/org/w3/www/xml/_1998/namespace/"; //$NON-NLS-1$
	public static final String XML_XSD_NAMESPACE = "http://www.w3.org/XML/1998/namespace"; //$NON-NLS-1$
	
	public static final String XML_SCHEMA_FILENAME = "XMLSchema";
	public static final String XML_SCHEMA_FILENAME_XSD = XML_SCHEMA_FILENAME + ".xsd";
	public static final String XML_XSD_LOCATION_2001 = "org/w3/www/_2001/XMLSchema/" + XML_SCHEMA_FILENAME_XSD; //$NON-NLS-1$
	public static final String XML_XSD_PATH_WITHIN_PROJECT_2001 = "IBMdefined/org/w3/www/_2001/XMLSchema/"; //$NON-NLS-1$
	public static final String XML_XSD_NAMESPACE_2001 = "http://www.w3.org/2001/XMLSchema"; //$NON-NLS-1$

	// SOAP XSD (endorsed)
	public static final String SOAP1_1_FILENAME = "soapenv11";
	public static final String SOAP1_2_FILENAME = "soapenv12";
	public static final String SOAPENV_FILENAME_XSD = "soapenv.xsd";
	public static final String SOAP1_1_FILENAME_XSD = SOAP1_1_FILENAME + ".xsd";
	public static final String SOAP1_2_FILENAME_XSD = SOAP1_2_FILENAME + ".xsd";
	public static final String SOAP1_1_LOCATION = "org/xmlsoap/schemas/soap/envelope/" + SOAP1_1_FILENAME_XSD; //$NON-NLS-1$
	public static final String SOAP1_2_LOCATION = "org/w3/www/_2003/_05/soapenvelope/" + SOAP1_2_FILENAME_XSD; //$NON-NLS-1$
	// also SOAP1_1_PREFIX and SOAP1_2_PREFIX above
	public static final String SOAP1_1_NAMESPACE = "http://schemas.xmlsoap.org/soap/envelope/"; //$NON-NLS-1$
	public static final String SOAP1_2_NAMESPACE = "http://www.w3.org/2003/05/soap-envelope"; //$NON-NLS-1$

	// SOAP WSDL stuff
	public static final String SOAP1_1_BINDING_NAMESPACE = "http://schemas.xmlsoap.org/wsdl/soap/"; //$NON-NLS-1$
	public static final String DEPRECATED_SOAP1_2_BINDING_NAMESPACE = "http://www.w3.org/2003/06/wsdl/soap12/";//$NON-NLS-1$
	public static final String SOAP1_2_BINDING_NAMESPACE = "http://schemas.xmlsoap.org/wsdl/soap12/"; //$NON-NLS-1$
    public static final String SOAP1_1_HTTP_TRANSPORT_URI = "http://schemas.xmlsoap.org/soap/http";
	public static final String DEPRECATED_SOAP1_2_HTTP_TRANSPORT_URI = "http://www.w3.org/2002/12/soap/bindings/HTTP/";
	public static final String SOAP1_2_HTTP_TRANSPORT_URI = "http://www.w3.org/2003/05/soap/bindings/HTTP/";

    public static final String SOAP_JMS_TRANSPORT_URI = "http://schemas.xmlsoap.org/soap/jms";
    public static final String SOAP_JMS_TRANSPORT_2008_URI = "http://www.w3.org/2008/07/soap/bindings/JMS/";
    public static final String SOAP_JMS_TRANSPORT_2010_URI = "http://www.w3.org/2010/soapjms/";
    
	/**
	 * This is the shared instance. The constructor is protected, so subclasses can still be
	 * created.
	 */
	public final static SOAPEnvelopeHelper eInstance = new SOAPEnvelopeHelper();

	// Singleton
	protected SOAPEnvelopeHelper() {

	}

	/**
	 * Copies soap 1.1 file into WorkingFile. The file is usually imported into the workspace as a hidden folder (IBMdefined). If
	 * the file does not exist it is copied from the plugin into the location specified by "container".
	 * 
	 * @param monitor progress monitor
	 * @param container parent for the file being copied (note 'container' refers to the parent not the file itself)
	 * @param nonEndorsedMXSDFormat whether the converted endorsed schemas should be in mxsd format.
	 *        <p>
	 * @return resource
	 * @exception Exception
	 */
	public IFile copySoap11XSD(IProgressMonitor monitor, IContainer container, boolean nonEndorsedMXSDFormat) throws Exception {
		// In mxsd mode the file goes under the given container as .mxsd. Otherwise it goes under
		// the project's IBMdefined folder as plain xsd, and the container is used only to find its
		// project.
		if (nonEndorsedMXSDFormat) {
			return internalCopyPluginFile(monitor, container, SOAP1_1_LOCATION, nonEndorsedMXSDFormat);
		} else {
			// This is also reached when container is null, and container.getProject() would then
			// throw before the null check in internalCopyPluginFile.
			return internalCopyPluginFile(monitor, container.getProject(), "/IBMdefined/" + SOAP1_1_LOCATION, false);
		}
	}

	/**
	 * Copies soap 1.2 file into WorkingFile. The file is usually imported into the workspace as a hidden folder (IBMdefined). If
	 * the file does not exist it is copied from the plugin into the location specified by "container".
	 * 
	 * @param monitor progress monitor
	 * @param container parent for the file being copied (note 'container' refers to the parent not the file itself)
	 * @param nonEndorsedMXSDFormat whether the converted endorsed schemas should be in mxsd format.
	 *        <p>
	 * @return resource
	 * @exception Exception
	 */
	public IFile copySoap12XSD(IProgressMonitor monitor, IContainer container, boolean nonEndorsedMXSDFormat) throws Exception {
		if (nonEndorsedMXSDFormat) {
			return internalCopyPluginFile(monitor, container, SOAP1_2_LOCATION, nonEndorsedMXSDFormat);
		} else {
			return internalCopyPluginFile(monitor, container.getProject(), "/IBMdefined/" + SOAP1_2_LOCATION, false);
		}
	}

	/**
	 * Copy the endorsed xsd to the IBMDefined hidden folder if it doesn't already exist.
	 * 
	 * @param monitor the progress monitor to use to report progress to the user.
	 * 
	 * @return A handle to the endorsed xsd file.
	 */
	public IFile copy_XML_XSD(IProgressMonitor monitor, IContainer container) throws Exception {
		return internalCopyPluginFile_XML_XSD(monitor, container.getProject(), XML_XSD_PATH_WITHIN_PROJECT);
	}

	/**
	 * Copy the 2001 endorsed schema to the IBMDefined hidden folder if it doesn't already exist.
	 * 
	 * @param monitor the progress monitor to use to report progress to the user.
	 * 
	 * @return A handle to the endorsed XMLSchema file.
	 */
	public IFile copy_XML_XSD_2001(IProgressMonitor monitor, IContainer container) throws Exception {
		return internalCopyPluginFile_XML_XSD(monitor, container.getProject(), XML_XSD_PATH_WITHIN_PROJECT_2001);
	}

	/**
	 * Adds the 2001 endorsed schema XMLSchema to the schemas imports list.
	 * 
	 * @param schema An EMF XSDSchema object that represents the schema you want to add the imports to.
	 * @param project The folder the schema is contained in.
	 */
	public void addXMLXSD2001Import(XSDSchema schema, IContainer project) {

		XSDImport xsdImport = null;

		XSDSchema schema2001 = getXMLXSDSchema2001(project, true);

		// schema2001 is dereferenced here before the null check further down. If the endorsed
		// XMLSchema.xsd is missing or fails to load, this throws NullPointerException.
		IPath path = new Path(schema2001.getSchemaLocation());

		String schemaFileName = new Path(schema.getSchemaLocation()).lastSegment();
		// A device (drive letter) means the schema location is a file-system path. It is mapped
		// back to a workspace path, and its first segment is removed.
		if (path.getDevice() != null) {
			path = PathHelper.convertToAbsolutePathToWorkspacePath(path.toString());
			path = path.removeFirstSegments(1);
		}

		// This is the path from the importing schema, taken as if it sits directly in the
		// container, to the endorsed XMLSchema.xsd within the same project.
		String relativeLocation = PathHelper.getRelativePath(project.getFile(new Path(schemaFileName)).getProjectRelativePath(),
				new Path(XML_XSD_PATH_WITHIN_PROJECT_2001 + XML_SCHEMA_FILENAME_XSD)).toString();

		// No import is added if one with this location and namespace already exists, so calling
		// this repeatedly is harmless.
		xsdImport = MXSDSchemaHelper.getInstance().isImportedSchema(schema, relativeLocation, XML_XSD_NAMESPACE_2001);
		if ((xsdImport == null) && (schema2001 != null)) {
			xsdImport = EMFUtil.getXSDFactory().createXSDImport();
			xsdImport.setSchemaLocation(relativeLocation);
			xsdImport.setNamespace(XML_XSD_NAMESPACE_2001);
			xsdImport.setResolvedSchema(schema2001);
			// The import is inserted at index 0 because XML Schema requires imports to come before
			// other top-level components.
			schema.getContents().add(0, xsdImport);
		}
	}

	/**
	 * Copies a soap, xml or schema XSD file into the WorkingFile. The soap file is usually imported into the workspace as a hidden
	 * endorsed project. The other files are copied to the user message set. If the plugin file does not exist it is copied from
	 * the plugin into the location specified.
	 * 
	 * @param monitor progress monitor
	 * @param container parent for the file being copied (note 'container' refers to the parent not the file itself)
	 * @param pluginFileLocation - the location of the file inside the plugin.
	 * @param nonEndorsedIndividualMXSDSchemas - when true the schemas will be saved into one folder as whole mxsd files which can
	 *        be imported independently. When false the schemas will be saved in individual folders and fixed xsd file gets saved.
	 *        This option is not relevant for schemas imported for endorsed files. It always imports in the fixed XSD format.
	 * 
	 *        <p>
	 * @return resource
	 * @exception Exception
	 */
	private IFile internalCopyPluginFile(IProgressMonitor monitor, IContainer container, String pluginFileLocation,
			boolean nonEndorsedIndividualMXSDSchemas) throws Exception {

		IFile targetFile = null;
		if (container != null) {
			if (nonEndorsedIndividualMXSDSchemas) {
				String mxsdLocation = getAsMxsd(pluginFileLocation);
				targetFile = container.getFile(new Path(mxsdLocation));
			} else {
				targetFile = container.getFile(new Path(pluginFileLocation));
			}
			// A file that already exists is never overwritten, so a user-edited copy survives
			// repeated calls.
			if (targetFile.exists() == false) {

				// The source inside the plugin bundle depends on the mode. In mxsd mode it is
				// SOAP_FOLDER plus the full plugin location. Otherwise it is the flat V8 folder
				// plus only the target file name, so the endorsed layout must keep the same file
				// name as the bundled copy.
				Path destinationPath = new Path(nonEndorsedIndividualMXSDSchemas ? SOAP_FOLDER + pluginFileLocation
						: V8_SOAP_FOLDER + targetFile.getName());
				InputStream oPluginFileInStream = FileLocator.openStream(WsdlUtilPlugin.getInstance().getBundle(), destinationPath,
						false);
				// The empty file is created first and its contents set afterwards. The stream
				// opened above is not closed on this path.
				CoreModelResourceHelper.createEmptyNewFile(monitor, targetFile);
				targetFile.setContents(oPluginFileInStream, false, true, monitor);
				targetFile.refreshLocal(IResource.DEPTH_ZERO, new NullProgressMonitor());

			}
		}

		return targetFile;

	}

	/**
	 * Copy the XML or the 2001 XMLSchema endorsed schema to the IBMDefined hidden folder if it doesn't already exist.
	 * 
	 * @param monitor the progress monitor to use to report progress to the user.
	 * 
	 * @return A handle to the endorsed file, or null if the container is null.
	 */
	private IFile internalCopyPluginFile_XML_XSD(IProgressMonitor monitor, IContainer container, String endorsedPathWithinProject)
			throws Exception {

		IFile xmlxsd = null;
		// Any path other than XML_XSD_PATH_WITHIN_PROJECT is treated as the 2001 XMLSchema case. A
		// new endorsed path would silently resolve to the 2001 source folder and file name.
		String sourceRoot = (endorsedPathWithinProject.equals(XML_XSD_PATH_WITHIN_PROJECT)) ? V8_XML_XSD_FOLDER : V8_XML_XSD_FOLDER_2001;
		String endorsedFileName = (endorsedPathWithinProject.equals(XML_XSD_PATH_WITHIN_PROJECT)) ? XML_XSD_FILENAME
				: XML_SCHEMA_FILENAME;
		// For example, "IBMdefined/org/w3/www/xml/_1998/namespace/" plus "xml" plus ".xsd" gives
		// ".../namespace/xml.xsd".
		String endorsedFileNamePlusFullPath = endorsedPathWithinProject + endorsedFileName + "." + "xsd";

		if (container != null) {
			xmlxsd = container.getFile(new Path(endorsedFileNamePlusFullPath));
			if (xmlxsd.exists() == false) {

				Path destinationPath = new Path(sourceRoot + xmlxsd.getName());
				InputStream oPluginFileInStream = FileLocator.openStream(WsdlUtilPlugin.getInstance().getBundle(), destinationPath,
						false);

				CoreModelResourceHelper.createNewFile(monitor, xmlxsd, oPluginFileInStream);
				oPluginFileInStream.close();

				// The file is refreshed only if the create call actually produced it.
				if (xmlxsd.exists()) {
					xmlxsd.refreshLocal(0, null);
				}

				// The monitor is dereferenced directly, so callers of copy_XML_XSD and
				// copy_XML_XSD_2001 must pass a non-null monitor whenever the file is missing.
				monitor.worked(1);

			}
		}

		return xmlxsd;
	}

	/**
	 * replace the first ".xsd" and everything after it with .mxsd
	 * 
	 */
	private String getAsMxsd(String pluginFileLocation) {
		// Keeps everything before the first ".xsd" and appends ".mxsd", dropping whatever
		// followed. For example, "a/b/soapenv11.xsd" becomes "a/b/soapenv11.mxsd". The input must
		// contain ".xsd", because indexOf returns -1 otherwise and substring then throws
		// StringIndexOutOfBoundsException.
		return new StringBuilder().append(pluginFileLocation.substring(0, pluginFileLocation.indexOf(".xsd"))).append(".mxsd").toString();
	}

	/**
	 * return true if the soap11 file exists in the folder in either xsd or mxsd format.
	 */
	public boolean hasSoap11File(IFolder parent) {

		IResource xsd = parent.findMember(new Path(SOAP1_1_LOCATION));
		IResource mxsd = parent.findMember(new Path(getAsMxsd(SOAP1_1_LOCATION)));
		if (xsd == null && mxsd == null) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * return true if the soap12 file exists in the folder in either xsd or mxsd format.
	 */
	public boolean hasSoap12File(IFolder parent) {

		IResource xsd = parent.findMember(new Path(SOAP1_2_LOCATION));
		IResource mxsd = parent.findMember(new Path(getAsMxsd(SOAP1_2_LOCATION)));
		if (xsd == null && mxsd == null) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * If missing: Add import for soapVersion1.1 to the list of imports for the "schema"
	 * 
	 * @param xsdSchema The EMF XSDSchema object to add the import to.
	 */
	public void addSoap11Import(XSDSchema xsdSchema) {
		IFile schemaFile = WorkbenchUtil.getFile(new Path(xsdSchema.getSchemaLocation()));
		IFolder messageSetFolder = MessageSetUtils.getMessageSetFolder(schemaFile);
		// This can be null when no soap11 file exists in the message set folder. The import is
		// then still created with a null location if the schema loads from the endorsed folder.
		String relativeLocation = getSOAP11Uri(messageSetFolder, schemaFile);
		String nameSpaceURI = SOAP1_1_NAMESPACE;
		XSDImport xsdImport = MXSDSchemaHelper.getInstance().isImportedSchema(xsdSchema, relativeLocation, nameSpaceURI);
		XSDSchema soap11XSDSchema = null;
		// The endorsed IBMdefined folder is used only for projects that are not message-set
		// projects. Message sets look in the folder itself, as xsd or mxsd.
		soap11XSDSchema = getSoap11XSDSchema(messageSetFolder, (!WorkspaceHelper.isMessageSetProject(messageSetFolder.getProject())));

		if ((xsdImport == null) && (soap11XSDSchema != null)) {
			xsdImport = EMFUtil.getXSDFactory().createXSDImport();
			xsdImport.setSchemaLocation(relativeLocation);
			xsdImport.setNamespace(nameSpaceURI);
			// Unlike the overload below, the resolved schema is not set here, so resolution is
			// left to the location string.
			xsdSchema.getContents().add(0, xsdImport);
		}
	}

	/**
	 * If missing: Add import for soapVersion1.1 to the list of imports for the "schema" . If project is MXSD then source schemas
	 * are relative and referenced as xsd but point to the mxsd files in WorkingFile project.
	 * 
	 * @param container The folder that holds the soap xsds.
	 * @param xsdSchema The EMF XSDSchema object to add the import to.
	 * @param addImportForProjectWithMXSDFormat When false add import as if Schema is a xsd format schema. When true add import as
	 *        if Schema is a mxsd format schema. This is only relevant for relative mode where we have to calculate relative path
	 *        differently depending on if source is mxsd or xsd.
	 */
	public void addSoap11Import(XSDSchema xsdSchema, IContainer container, boolean addImportForProjectWithMXSDFormat) {
		// This is dereferenced right away, so a missing or unloadable soap11 schema throws here.
		// The later null check never prevents that.
		XSDSchema soap11XSDSchema = getSoap11XSDSchema(container, addImportForProjectWithMXSDFormat);

		IPath fullPathToSOAP11 = new Path(soap11XSDSchema.getSchemaLocation());
		String relativeLocation;
		if (addImportForProjectWithMXSDFormat == false) {
			// For the XSD scenario: Schemas name space location is unchanged , endorsed location is being changed to XSD folder or
			// current location
		
		    String existingSchemaLocation = URIToPackageGeneratorHelper.getSchemaLocation(container,
		            xsdSchema.getTargetNamespace(), SOAP1_1_NAMESPACE);
		
		    // In xsd mode the import location is the directory that already holds the SOAP 1.1
		    // namespace for this target namespace, plus the soap file name.
		    relativeLocation = new Path(existingSchemaLocation).append(fullPathToSOAP11.lastSegment()).toString();
		} else {
			String schemaFileName = new Path(xsdSchema.getSchemaLocation()).lastSegment();
			// Only the 1.1 path is converted from file-system to workspace form. The 1.2 overload
			// uses just the last segment, so the conversion does not change its result.
			if (fullPathToSOAP11.getDevice() != null) {
				fullPathToSOAP11 = PathHelper.convertToAbsolutePathToWorkspacePath(fullPathToSOAP11.toString()).removeFirstSegments(1);
			}
			// Schema location to xml endorsed setting in WorkingFile
			relativeLocation = PathHelper.getRelativePath(container.getFile(new Path(schemaFileName)).getProjectRelativePath(),
					new Path("/IBMdefined/org/xmlsoap/schemas/soap/envelope/" + fullPathToSOAP11.lastSegment())).toString();
		}
		XSDImport xsdImport = MXSDSchemaHelper.getInstance().isImportedSchema(xsdSchema, relativeLocation, SOAP1_1_NAMESPACE);
		if ((xsdImport == null) && (soap11XSDSchema != null)) {
			xsdImport = EMFUtil.getXSDFactory().createXSDImport();
			xsdImport.setSchemaLocation(relativeLocation);
			xsdImport.setNamespace(SOAP1_1_NAMESPACE);
			
			// The import is bound to the already-loaded endorsed schema, so it resolves even
			// before the relative location is valid on disk.
			xsdImport.setResolvedSchema(soap11XSDSchema);

			xsdSchema.getContents().add(0, xsdImport);
		}
	}

	/**
	 * If the schema already imports the SOAP 1.1 namespace, its location is repointed to the
	 * soap11 file in the message set folder. Nothing is added when no such import exists, and the
	 * location may become null if no soap11 file is found.
	 */
	public void replaceSoap11ImportIfExists(XSDSchema xsdSchema) {
		IFile schemaFile = WorkbenchUtil.getFile(new Path(xsdSchema.getSchemaLocation()));
		IFolder messageSetFolder = MessageSetUtils.getMessageSetFolder(schemaFile);
		String newLocation = getSOAP11Uri(messageSetFolder, schemaFile);
		String nameSpaceURI = SOAP1_1_NAMESPACE;
		XSDImport xsdImport = getImport(xsdSchema, nameSpaceURI);
		if (xsdImport != null) {
			xsdImport.setSchemaLocation(newLocation);
		}
	}

	/**
	 * This is the SOAP 1.2 counterpart of replaceSoap11ImportIfExists, with the same null-location
	 * behaviour.
	 */
	public void replaceSoap12ImportIfExists(XSDSchema xsdSchema) {
		IFile schemaFile = WorkbenchUtil.getFile(new Path(xsdSchema.getSchemaLocation()));
		IFolder messageSetFolder = MessageSetUtils.getMessageSetFolder(schemaFile);
		String newLocation = getSOAP12Uri(messageSetFolder, schemaFile);
		String nameSpaceURI = SOAP1_2_NAMESPACE;
		XSDImport xsdImport = getImport(xsdSchema, nameSpaceURI);
		if (xsdImport != null) {
			xsdImport.setSchemaLocation(newLocation);
		}
	}

	/**
	 * If missing: Add import for soapVersion1.2 to the list of imports for the "schema"
	 * 
	 * @param xsdSchema The EMF XSDSchema object to add the import to.
	 */
	public void addSoap12Import(XSDSchema xsdSchema) {
		IFile schemaFile = WorkbenchUtil.getFile(new Path(xsdSchema.getSchemaLocation()));
		IFolder messageSetFolder = MessageSetUtils.getMessageSetFolder(schemaFile);
		String relativeLocation = getSOAP12Uri(messageSetFolder, schemaFile);
		String nameSpaceURI = SOAP1_2_NAMESPACE;
		XSDImport xsdImport = MXSDSchemaHelper.getInstance().isImportedSchema(xsdSchema, relativeLocation, nameSpaceURI);
		XSDSchema soap12XSDSchema = null;
		soap12XSDSchema = getSoap12XSDSchema(messageSetFolder, (!WorkspaceHelper.isMessageSetProject(messageSetFolder.getProject())));

		if ((xsdImport == null) && (soap12XSDSchema != null)) {
			xsdImport = EMFUtil.getXSDFactory().createXSDImport();
			xsdImport.setSchemaLocation(relativeLocation);
			xsdImport.setNamespace(nameSpaceURI);
			xsdSchema.getContents().add(0, xsdImport);
		}
	}

	/**
	 * If missing: Add import for soapVersion12 to the list of imports for the "schema". If project is MXSD then source schemas are
	 * relative and referenced as xsd but point to the mxsd files in WorkingFile project.
	 * 
	 * @param sourceContainer - container where all the existing source schemas and the current schema are located.
	 * @param xsdSchema The EMF XSDSchema object to add the import to.
	 * @param addImportForProjectWithMXSDFormat When false add import as if Schema is a xsd format schema. When true add import as
	 *        if Schema is a mxsd format schema. This is only relevant for relative mode where we have to calculate relative path
	 *        differently depending on if source is mxsd or xsd.
	 */
	public void addSoap12Import(XSDSchema xsdSchema, IContainer sourceContainer, boolean addImportForProjectWithMXSDFormat) {

		XSDSchema soap12XSDSchema = getSoap12XSDSchema(sourceContainer, addImportForProjectWithMXSDFormat);

		// Like the 1.1 overload, this throws if the soap12 schema could not be loaded, despite the
		// null check further down.
		IPath fullPathToSOAP12 = new Path(soap12XSDSchema.getSchemaLocation());

		String relativeLocation = "";
		if (addImportForProjectWithMXSDFormat == false) {
			// For the XSD scenario: Schemas name space location is unchanged , endorsed
			// location is being changed to XSD folder or current location
		
		    String existingSchemaLocation = URIToPackageGeneratorHelper.getSchemaLocation(sourceContainer,
		            xsdSchema.getTargetNamespace(), SOAP1_2_NAMESPACE);
		
		    relativeLocation = new Path(existingSchemaLocation).append(fullPathToSOAP12.lastSegment()).toString();
		} else {
			String schemaFileName = new Path(xsdSchema.getSchemaLocation()).lastSegment();
			// Schema location to xml endorsed setting in WorkingFile
			relativeLocation = PathHelper.getRelativePath(sourceContainer.getFile(new Path(schemaFileName)).getProjectRelativePath(),
					new Path("/IBMdefined/org/w3/www/_2003/_05/soapenvelope/" + fullPathToSOAP12.lastSegment())).toString();
		}

		XSDImport xsdImport = MXSDSchemaHelper.getInstance().isImportedSchema(xsdSchema, relativeLocation, SOAP1_2_NAMESPACE);

		if ((xsdImport == null) && (soap12XSDSchema != null)) {
			xsdImport = EMFUtil.getXSDFactory().createXSDImport();
			xsdImport.setSchemaLocation(relativeLocation);
			xsdImport.setNamespace(SOAP1_2_NAMESPACE);
			//  Always resolve to the endorsed schema for the current project.

			xsdImport.setResolvedSchema(soap12XSDSchema);
			xsdSchema.getContents().add(0, xsdImport);
			// Only the 1.2 path registers a prefix. Schemas given a 1.1 import get no soapenv11
			// prefix mapping from this class.
			xsdSchema.getQNamePrefixToNamespaceMap().put(SOAP1_2_PREFIX, SOAP1_2_NAMESPACE);
		}
	}

	/**
	 * A convenience getter that loads the soap 1.1 file, if it exists, and returns it as an EMF XSDSchema object.
	 * 
	 * @param container The container holding the file, or whose project holds the IBMdefined folder.
	 * @param useEndorsedFolder when true the file is looked up in the project's IBMdefined folder, otherwise in the container
	 *        as xsd or mxsd.
	 * 
	 * @return The EMF XSDSchema object for the endorsed soap11 xsd file.
	 */
	public XSDSchema getSoap11XSDSchema(IContainer container, boolean useEndorsedFolder) {
		if (useEndorsedFolder) {
			String compressedpath = "/IBMdefined/" + SOAP1_1_LOCATION;
			// The path starts with "/", but IProject.getFile still resolves it relative to the
			// project.
			IFile file = container.getProject().getFile(compressedpath);
			XSDSchema oXsdSchema = getSchema(file);
			return oXsdSchema;
		} else {
			// The xsd form is preferred, and the .mxsd form is tried only when the xsd is absent
			// or fails to load.
			XSDSchema oXsdSchema = getSchema(container.getFile(new Path(SOAP1_1_LOCATION)));
			if (oXsdSchema == null) {
				oXsdSchema = getSchema(container.getFile(new Path(getAsMxsd(SOAP1_1_LOCATION))));
			}
			return oXsdSchema;
		}
	}

	/**
	 * A convenience getter that loads the soap 1.2 file, if it exists, and returns it as an EMF XSDSchema object.
	 * 
	 * @param container The container holding the file, or whose project holds the IBMdefined folder.
	 * @param useEndorsedFolder when true the file is looked up in the project's IBMdefined folder, otherwise in the container
	 *        as xsd or mxsd.
	 * 
	 * @return The EMF XSDSchema object for the endorsed soap12 xsd file.
	 */
	public XSDSchema getSoap12XSDSchema(IContainer container, boolean useEndorsedFolder) {

		if (useEndorsedFolder) {
			String compressedpath = "/IBMdefined/" + SOAP1_2_LOCATION;
			IFile file = container.getProject().getFile(compressedpath);
			XSDSchema oXsdSchema = getSchema(file);
			return oXsdSchema;
		} else {
			XSDSchema oXsdSchema = getSchema(container.getFile(new Path(SOAP1_2_LOCATION)));
			if (oXsdSchema == null) {
				oXsdSchema = getSchema(container.getFile(new Path(getAsMxsd(SOAP1_2_LOCATION))));
			}
			return oXsdSchema;
		}
	}

	/**
	 * A convenience getter that loads the xml.xsd file, if it exists, and returns it as an EMF XSDSchema object.
	 * 
	 * @param container The container holding the file, or whose project holds the IBMdefined folder.
	 * @param useEndorsedFolder when true the file is looked up in the project's IBMdefined folder, otherwise in the container
	 *        as xsd or mxsd.
	 * 
	 * @return The EMF XSDSchema object for the endorsed xml.xsd file.
	 */
	public XSDSchema getXMLXSDSchema(IContainer container, boolean useEndorsedFolder) {
		if (useEndorsedFolder) {
			return getSchema(container.getProject().getFile("/" + XML_XSD_PATH_WITHIN_PROJECT + XML_XSD_FILENAME_XSD));
		} else {
			XSDSchema oXsdSchema = getSchema(container.getFile(new Path(XML_XSD_LOCATION)));
			if (oXsdSchema == null) {
				oXsdSchema = getSchema(container.getFile(new Path(getAsMxsd(XML_XSD_LOCATION))));
			}
			return oXsdSchema;
		}
	}

	/**
	 * A convenience getter that loads the xml xsd associated to the 2001 namespace, if it exists, and returns it as an EMF
	 * XSDSchema object.
	 * 
	 * @param container The container holding the file, or whose project holds the IBMdefined folder.
	 * @param useEndorsedFolder when true the file is looked up in the project's IBMdefined folder, otherwise in the container
	 *        as xsd or mxsd.
	 * 
	 * @return The EMF XSDSchema object for the endorsed XMLSchema.xsd file.
	 */
	public XSDSchema getXMLXSDSchema2001(IContainer container, boolean useEndorsedFolder) {
		if (useEndorsedFolder) {
			// Unlike getXMLXSDSchema, there is no leading "/". Both forms resolve relative to the
			// project.
			return getSchema(container.getProject().getFile(XML_XSD_PATH_WITHIN_PROJECT_2001 + XML_SCHEMA_FILENAME_XSD));
		} else {
			XSDSchema oXsdSchema = getSchema(container.getFile(new Path(XML_XSD_LOCATION_2001)));
			if (oXsdSchema == null) {
				oXsdSchema = getSchema(container.getFile(new Path(getAsMxsd(XML_XSD_LOCATION_2001))));
			}
			return oXsdSchema;
		}
	}

	/**
	 * A convenience getter that returns an EMF XSDSchema object for a given file.
	 * 
	 * @param file The file to get the EMF XSDSchema for.
	 * 
	 * @return The EMF XSDSchema object for the file, or null if it does not exist or cannot be loaded.
	 */
	private XSDSchema getSchema(IFile file) {
		XSDSchema xsdSchema = null;

		if (file.exists()) {
			try {
				// The schema is loaded from the file's file-system location, so a linked or
				// virtual resource with no raw location cannot load.
				xsdSchema = WSDLHelper.getInstance().loadXSDSchema(file.getRawLocation().toOSString());
			} catch (Exception e) {

			}
		}

		return xsdSchema;
	}

	/**
	 * get the location of an existing soap11 file. We look for a xsd or mxsd file independently because they can be in WorkingFile
	 * with a mix of other xsd and mxsd files. One exception is that xml.xsd entry which is always xsd file within mxsd structure
	 * (xml.mxsd should never exist).
	 */
	public String getSOAP11Uri(IFolder messageSetFolder, IFile schemaFile) {

		IFile xsd = messageSetFolder.getFile(SOAP1_1_LOCATION);
		// The xsd form wins if both the xsd and mxsd forms exist. The return value is null when
		// neither exists.
		if (xsd.exists()) {
			return XSDHelper.getSchemaHelper().getSchemaLocation(schemaFile, xsd);
		}
		IFile mxsd = messageSetFolder.getFile(getAsMxsd(SOAP1_1_LOCATION));
		if (mxsd.exists()) {
			return XSDHelper.getSchemaHelper().getSchemaLocation(schemaFile, mxsd);
		}
		return null;
	}

	/**
	 * get the location of an existing soap12 file. We look for a xsd or mxsd file independently because they can be in WorkingFile
	 * with a mix of other xsd and mxsd files. One exception is that xml.xsd entry which is always xsd file within mxsd structure
	 * (xml.mxsd should never exist).
	 */
	public String getSOAP12Uri(IFolder messageSetFolder, IFile schemaFile) {

		IFile xsd = messageSetFolder.getFile(SOAP1_2_LOCATION);
		if (xsd.exists()) {
			return XSDHelper.getSchemaHelper().getSchemaLocation(schemaFile, xsd);
		}
		IFile mxsd = messageSetFolder.getFile(getAsMxsd(SOAP1_2_LOCATION));
		if (mxsd.exists()) {
			return XSDHelper.getSchemaHelper().getSchemaLocation(schemaFile, mxsd);
		}
		return null;
	}

	/**
	 * Get the import for the given namespace.
	 * 
	 * @param xsdSchema The EMF xsdSchema object for the schema.
	 * @param nameSpaceURI The NamespaceURI to check for.
	 * 
	 * @return The import with the nameSpaceURI or null if no such import exists.
	 */
	private XSDImport getImport(XSDSchema xsdSchema, String nameSpaceURI) {
		Iterator it = MXSDSchemaHelper.getInstance().getImports(xsdSchema).iterator();

		while (it.hasNext()) {
			XSDImport xsdImport = (XSDImport) it.next();
			// The comparison is written this way round so that an import with no namespace is
			// skipped instead of throwing. The first match is returned.
			if (nameSpaceURI.equals(xsdImport.getNamespace())) {
				return xsdImport;
			}
		}
		return null;
	}
}
