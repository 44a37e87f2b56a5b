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
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDSchema;

/**This is a helper class for managing access to the SOAP tree file.
 * 
 *
 */
public class SOAPTreeHelper 
{
	public static final String copyright = 
		"Licensed Material - Property of Example Corp."
			+ " 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - "
			+ "Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	// This is the location of the SOAP file in the plugin
	private static final String SOAP_FOLDER = "schemas/"; //$NON-NLS-1$
	
	// This is the location of the SOAP file in the plugin for projects using the IBMdefined folder
private static final String V8_SOAP_FOLDER = "schemas-v8/soap/"; //$NON-NLS-1$
	// The name of the SOAP tree file
	public static final String SOAP_TREE_FILENAME 			= "soap"; //$NON-NLS-1$
	public static final String SOAP_TREE_LOCATION 			= SOAP_TREE_FILENAME + ".xsd"; //$NON-NLS-1$
	public static final String SOAP_TREE_NAMESPACE 			= ""; //$NON-NLS-1$
	public static final String SOAP_TREE_MESSAGE_NAME		= "SOAP_Domain_Msg"; //$NON-NLS-1$
	
	public static final SOAPTreeHelper eInstance = new SOAPTreeHelper();
	
	/**Constructor.  Does nothing; the shared instance is <i>eInstance</i>.
	 * 
	 */
	protected SOAPTreeHelper()
	{
		super();
	}
	
	public IFile copySoapTreeXSD(IProgressMonitor monitor, IContainer folder, boolean isMessageSetProject)
		 throws Exception
	{
		
		if (isMessageSetProject)
		{
			return internalCopyPluginFile (monitor, folder, SOAP_TREE_LOCATION, isMessageSetProject);
		}
		else
		{
			// Outside message set projects the file goes to the project's IBMdefined folder, not
			// the given folder.
			return internalCopyPluginFile (monitor, folder.getProject(),"/IBMdefined/"+ SOAP_TREE_LOCATION, isMessageSetProject);
			 
		}
	}
	
public IFile copySoapTreeXSD_ToProject(IProgressMonitor monitor, IProject project)
throws Exception
{
   return internalCopyPluginFileToProject (monitor, project, SOAP_TREE_LOCATION);
    
}
	/**Copies the SOAP tree file from the plugin into the given container unless it is already there.
	 * For message set projects the copy is stored with the mxsd extension.
	 */
	private IFile internalCopyPluginFile(IProgressMonitor monitor, IContainer folder,
			String fileName, boolean isMessageSetProject) throws Exception
	{
		// Stays null when no container is given; callers get null rather than an exception.
		IFile soapTreeFile = null;
		if (null != folder)
		{
			if (isMessageSetProject)
			{
				String mxsdFileName = getAsMxsd (fileName);
				soapTreeFile = folder.getFile(new Path(mxsdFileName));
			}
			else
			{
				soapTreeFile = folder.getFile(new Path(fileName));
			}
			// An existing file is never overwritten, so local edits to the SOAP tree survive
			// repeated calls.
			if (false == soapTreeFile.exists())
			{
				// copy over soap.xsd from plugin
				Path path = null;
				if (isMessageSetProject )
				{
					// Message set projects read the plugin copy under the original xsd name even
					// though the workspace copy is named mxsd.
					path = new Path (SOAP_FOLDER + fileName);
				}
				else
				{
	                // Uses the target file's own name rather than fileName, because fileName here
	                // carries the "/IBMdefined/" prefix and only the last segment exists in the
	                // plugin folder.
	                path = new Path (V8_SOAP_FOLDER + soapTreeFile.getName());
				}
				InputStream soapTreeStream = FileLocator.openStream(WsdlUtilPlugin.getInstance().getBundle(), path, false);
				  // The file is created empty first so that setContents has an existing resource
				  // to write into.
				  CoreModelResourceHelper.createEmptyNewFile(monitor, soapTreeFile);
				 soapTreeFile.setContents(soapTreeStream, false, true, monitor);
				 // Refreshes only this file so the workspace sees the new contents at once.
				 soapTreeFile.refreshLocal(IResource.DEPTH_ZERO, new NullProgressMonitor());
			}
		}
		
		return soapTreeFile;
	}
	
/**
 * Copies the SOAP tree file from the plugin into the given project unless it is already there.
 */
private IFile internalCopyPluginFileToProject(IProgressMonitor monitor, IProject project,
    String fileName) throws Exception
{
    IFile soapTreeFile = null;
    if (null != project)
    {
     
            // The file lands at fileName relative to the project root, with no IBMdefined prefix.
            soapTreeFile = project.getFile(fileName);
            if (false == soapTreeFile.exists())
            {
                // copy over soap.xsd from plugin
                Path path = new Path (SOAP_FOLDER + fileName);
                InputStream soapTreeStream = FileLocator.openStream(WsdlUtilPlugin.getInstance().getBundle(), path, false);
                  CoreModelResourceHelper.createEmptyNewFile(monitor, soapTreeFile);
                 soapTreeFile.setContents(soapTreeStream, false, true, monitor);
                 soapTreeFile.refreshLocal(IResource.DEPTH_ZERO, new NullProgressMonitor());
            }
        
    }
    
    return soapTreeFile;
}

	/**
	 * Replaces the ".xsd" extension of the file name with ".mxsd".
	 */
	private String getAsMxsd(String fileName)
	{
		// Keeps everything before the first ".xsd", so "soap.xsd" becomes "soap.mxsd"; a name
		// without ".xsd" makes indexOf return -1 and substring throw.
		String aFileName = 
			fileName.substring(0, fileName.indexOf(".xsd"))
				+ ".mxsd";
		return aFileName;
	}

	/**This method checks to see if the SOAP tree file is present in the given folder,
	 * either with the xsd or with the mxsd extension.
	 * 
	 * @param folder The folder to look for the file.
	 * @return true when a soap tree file is found; false otherwise.
	 * 		
	 */
	public boolean hasSoapTreeFile(IContainer folder)
	{
		IResource mxsd = null;
		IResource xsd = folder.findMember(new Path(SOAP_TREE_LOCATION));
		
		// Starts as true and is cleared only when neither the xsd nor the mxsd member is found, so
		// either extension alone counts as present.
		boolean hasSoapTreeFile = true;
		String aFileName = getAsMxsd(SOAP_TREE_LOCATION);
		mxsd = folder.findMember(new Path(aFileName));
		if (xsd == null && mxsd == null) hasSoapTreeFile =false;
		return hasSoapTreeFile;
	}

	public void addSoapTreeImport(XSDSchema schema)
	{
		
		IFile	schemaFile	= WorkbenchUtil.getFile(new Path(schema.getSchemaLocation()));
		IFolder mSetFolder	= MessageSetUtils.getMessageSetFolder(schemaFile);
		String	location	= getSOAPTreeUri(mSetFolder, schemaFile);
		String schemaNs = ""; //$NON-NLS-1$
		XSDImport xsdImport = MXSDSchemaHelper.getInstance().isImportedSchema(schema, location, schemaNs);
		// The schema is loaded from the IBMdefined folder exactly when the project is not a
		// message set project; the import is added only if that load succeeds.
		XSDSchema schemaSchema = getSoapTreeXSDSchema(mSetFolder,!WorkspaceHelper.isMessageSetProject(mSetFolder.getProject()));
		if (xsdImport == null)
		{
			if (schemaSchema != null)
			{
				xsdImport = EMFUtil.getXSDFactory().createXSDImport();
				xsdImport.setSchemaLocation(location);
				xsdImport.setNamespace(schemaNs);
				// Index 0 places the import at the head of the schema contents.
				schema.getContents().add(0, xsdImport);
			}
		}
	}
	
	public void addSoapTreeImport(XSDSchema schema, IContainer mSetFolder,boolean useIBMdefinedFolder)
	{
		String schemaNs = ""; //$NON-NLS-1$
		String location;
		XSDSchema schemaSchema = getSoapTreeXSDSchema(mSetFolder,useIBMdefinedFolder);
		IPath soapPath = null; 
		// schemaSchema is dereferenced here before the null check below, so a missing or
		// unloadable SOAP tree file throws at this point.
		soapPath =new Path(schemaSchema.getSchemaLocation());		
		if (useIBMdefinedFolder)
		{
			String schemaFileName = new Path(schema.getSchemaLocation()).lastSegment();
            
            // The location is computed relative to where the schema file would sit in mSetFolder,
            // pointing at the IBMdefined copy.
            location = PathHelper.getRelativePath (mSetFolder.getFile(new Path(schemaFileName)).getProjectRelativePath(),
                new Path("/IBMdefined/" + soapPath.lastSegment())).toString();
		}
		else
		{
			String baseLoc= URIToPackageGeneratorHelper.getSchemaLocation(mSetFolder, schema.getTargetNamespace(), schemaNs);
			location =  new Path(baseLoc).append(soapPath.lastSegment()).toString();
		}
		
		XSDImport xsdImport = MXSDSchemaHelper.getInstance().isImportedSchema(schema, location, schemaNs);
	
		if (xsdImport == null)
		{
			if (schemaSchema != null)
			{
				xsdImport = EMFUtil.getXSDFactory().createXSDImport();
				xsdImport.setSchemaLocation(location);
				// The import declares the SOAP namespace, while the existence check above looks it
				// up with the empty namespace.
				xsdImport.setNamespace("http://schemas.xmlsoap.org/soap/");
				xsdImport.setResolvedSchema(schemaSchema);
				schema.getContents().add(0, xsdImport);
			}
		}
	}
	
	public void replaceSoapTreeImportIfExists(XSDSchema schema)
	{
		
		IFile	schemaFile	= WorkbenchUtil.getFile(new Path(schema.getSchemaLocation()));
		IFolder mSetFolder	= MessageSetUtils.getMessageSetFolder(schemaFile);
		String	location	= getSOAPTreeUri(mSetFolder, schemaFile);
		String schemaNs = ""; //$NON-NLS-1$
		// Only the first import with the empty namespace is updated; if getSOAPTreeUri finds no
		// file, the location becomes null.
		XSDImport xsdImport = getImport(schema, schemaNs);

		if (xsdImport != null)
		{
			// import exists - So setting schema location
			xsdImport.setSchemaLocation(location);
		}
	}
	/**This is used for getting the XSDSchema object for the SOAP tree file.
	 * 
	 * @param mSetFolder The folder holding the SOAP tree file.
	 * @param useIBMdefinedFolder true to load the file from the project's IBMdefined folder;
	 *            false to load it (as xsd, else as mxsd) from <i>mSetFolder</i>.
	 * @return the loaded XSDSchema object; <b><i>null</i></b> when the file is missing or
	 *         cannot be loaded.
	 */
	public XSDSchema getSoapTreeXSDSchema(IContainer mSetFolder,boolean useIBMdefinedFolder)
	{
		XSDSchema	soapTreeXSDSchema	= null;
		
		IFile		schemaFileForSoap	= null;
		IFile dataModelFile = null;
		
		if (useIBMdefinedFolder)
		{
            dataModelFile = mSetFolder.getProject().getFile("/IBMdefined/"+SOAP_TREE_LOCATION);
			soapTreeXSDSchema = getSchema(dataModelFile);
		}
		else 
		{
			schemaFileForSoap			= mSetFolder.getFile(new Path(SOAP_TREE_LOCATION));
			soapTreeXSDSchema			= getSchema(schemaFileForSoap);
			// The xsd name is tried first; the mxsd name is the fallback only when the xsd cannot
			// be loaded.
			if (soapTreeXSDSchema == null)
			{
				schemaFileForSoap			= mSetFolder.getFile(new Path(getAsMxsd (SOAP_TREE_LOCATION)));
				soapTreeXSDSchema			= getSchema(schemaFileForSoap);
			}
		}
		
		
		return soapTreeXSDSchema;
	}

	/**
	 * Loads the schema in the given file; returns null when the file does not exist or cannot be loaded.
	 */
	private XSDSchema getSchema(IFile schemaEmf)
	{
		XSDSchema xsdSchema = null;
		if(schemaEmf.exists())
		{
			try {
				// Loads from the raw file system location, so the file must be backed by a local
				// file.
				xsdSchema = WSDLHelper.getInstance().loadXSDSchema(schemaEmf.getRawLocation().toOSString());
			} catch (Exception e) {
				// the schema could not be loaded; null is returned
			}
		}
		return xsdSchema;
	}

	/**
	 * Returns the location of the SOAP tree file (xsd, else mxsd) in <i>mset</i> relative to
	 * <i>baseFile</i>, or null when neither file exists.
	 */
	public String getSOAPTreeUri(IContainer mset, IFile baseFile)
	{
		IFile myFile = mset.getFile(new Path(SOAP_TREE_LOCATION));
		if (myFile.exists())
		{
			return XSDHelper.getSchemaHelper().getSchemaLocation(baseFile, myFile);
		}
		myFile = mset.getFile(new Path(getAsMxsd (SOAP_TREE_LOCATION)));
		if (myFile.exists())
		{
			return XSDHelper.getSchemaHelper().getSchemaLocation(baseFile, myFile);
		}

		// Null when neither the xsd nor the mxsd file exists.
		return null;
	}

	/**This is a helper method used for simplifying access to xsd imports for the given
	 * namespace.
	 * 
	 * @param schema
	 * @param namespace
	 * @return non-<i>null</i> xsd import if it's found in the selected schema; and <b>null</b>
	 * 	if no import statement is found for the given <i>namespace</i>
	 */
	private XSDImport getImport(
		XSDSchema schema,
		String namespace)
	{
		Iterator iter_Import	= MXSDSchemaHelper.getInstance().getImports(schema).iterator();
		XSDImport xsdImport		= null;

		while (iter_Import.hasNext())
		{
			xsdImport = (XSDImport) iter_Import.next();
			if (namespace.equals(xsdImport.getNamespace())) break;
			// Reset on every miss, so the loop ends holding either the first match or null.
			xsdImport = null;
		}

		return xsdImport;
	}
	
}
