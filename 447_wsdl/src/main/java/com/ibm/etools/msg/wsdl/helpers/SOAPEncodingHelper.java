/*
 * Finds, copies and references the SOAP 1.1 and 1.2 encoding schemas in workspace projects, which
 * use two layouts. In a message set layout the schema sits below the given container at its
 * package-style location, as either .xsd or .mxsd. In the other layout it sits as .xsd under a
 * fixed folder at the project root. The copy methods take the schema from the plugin bundle, and
 * only when the workspace file is missing. The addOrReplace methods use the lookup helpers to make
 * a schema import the encoding namespace from its workspace copy.
 */
package com.ibm.etools.msg.wsdl.helpers;

import com.ibm.etools.mft.logicalmodelhelpers.WorkspaceHelper;
import com.ibm.etools.msg.coremodel.helpers.MXSDSchemaHelper;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.resource.CoreModelResourceHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.msgmodel.utils.EMFUtil;
import com.ibm.etools.msg.wsdl.util.WsdlUtilPlugin;

import java.io.InputStream;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDSchema;
import org.osgi.framework.Bundle;

public class SOAPEncodingHelper {
	public static final String copyright = "Licensed Material - Property of IBM " + //$NON-NLS-1$
	"5724-E11, 5724-E26 " + //$NON-NLS-1$
	"(c)Copyright IBM Corp. 2002, " + //$NON-NLS-1$
	"2012 - All Rights Reserved. US Government Users Restricted Rights -" + //$NON-NLS-1$
	" Use," + //$NON-NLS-1$
	"duplication or disclosure restricted by GSA ADP Schedule Contract" + //$NON-NLS-1$
	" with IBM Corp.";//$NON-NLS-1$
	
	/**
	 * Bundle folder for message set copies; the whole plugin path is appended to it.
	 */
	private static final String	SOAP_FOLDER									= "schemas/";	//$NON-NLS-1$ 
	
	/**
	 * Bundle folder for project-level copies; only the target file's name is appended to it.
	 */
	private static final String	V8_SOAP_FOLDER								= "schemas-v8/soap/encoding/";	//$NON-NLS-1$

	public static final String	SOAPENC1_1_LOCATION							= "org/xmlsoap/schemas/soap/encoding/soapenc11.xsd";	//$NON-NLS-1$

	public static final String	SOAPENC1_2_LOCATION							= "org/w3/www/_2003/_05/soapencoding/soapenc12.xsd";	//$NON-NLS-1$

	public static final String	SOAPENC_FILENAME							= "soapenc.xsd";	//$NON-NLS-1$

	public static final String	SOAPENC1_1_FILENAME							= "soapenc11.xsd";	//$NON-NLS-1$

	public static final String	SOAPENC1_2_FILENAME							= "soapenc12.xsd";	//$NON-NLS-1$

	public static final String	SOAPENC_FILENAME_NO_EXTENSION				= "soapenc";	//$NON-NLS-1$

	public static final String	SOAPENC1_1_FILENAME_NO_EXTENSION			= "soapenc11";	//$NON-NLS-1$

	public static final String	SOAPENC1_2_FILENAME_NO_EXTENSION			= "soapenc12";	//$NON-NLS-1$

	public static final String	SOAPENC1_1_NAMESPACE						= "http://schemas.xmlsoap.org/soap/encoding/";	//$NON-NLS-1$

	public static final String	SOAPENC1_2_NAMESPACE						= "http://www.w3.org/2003/05/soap-encoding/";	//$NON-NLS-1$

	public static final String	SOAPENC1_1_PREFIX								= "soapenc11";	//$NON-NLS-1$

	public static final String	SOAPENC1_2_PREFIX								= "soapenc12";	//$NON-NLS-1$

	/**
	 * Shared instance; the constructor is protected.
	 */
	public static final SOAPEncodingHelper eInstance = new SOAPEncodingHelper();
	
	protected SOAPEncodingHelper(){
		
	}

	/**
	 * Copies the SOAP 1.1 encoding schema from the plugin into the workspace,
	 * either into the given folder or into the IBMdefined folder of its project.
	 */
	public IFile copySoapEnc11XSD( IProgressMonitor monitor, IContainer targetFolder, boolean isMSGDefinedSoapEnc) 
	throws Exception {
		if(isMSGDefinedSoapEnc){
		return internalCopyPluginFile(monitor, targetFolder, SOAPENC1_1_LOCATION, isMSGDefinedSoapEnc);
		}else{
			// In this layout the given folder is ignored apart from its project, and the file goes
			// under the fixed top-level folder.
			return internalCopyPluginFile( monitor, targetFolder.getProject(), "/IBMdefined/" + SOAPENC1_1_LOCATION, isMSGDefinedSoapEnc);
			
		}
		
	}

	/**
	 * Copies the SOAP 1.2 encoding schema from the plugin into the workspace,
	 * either into the given folder or into the IBMdefined folder of its project.
	 */
	public IFile copySoapEnc12XSD( IProgressMonitor monitor, IContainer targetFolder, boolean isMSGDefinedSoapEnc) 
	throws Exception {
		if(isMSGDefinedSoapEnc){
		return internalCopyPluginFile(monitor, targetFolder, SOAPENC1_2_LOCATION, isMSGDefinedSoapEnc);
		}else{
			return internalCopyPluginFile(monitor, targetFolder.getProject(),"/IBMdefined/" +  SOAPENC1_2_LOCATION, isMSGDefinedSoapEnc);	
		}
	}
	
	/**
	 * Returns the file handle whether or not a copy happened, and returns null only when
	 * targetFolder is null. An existing file is never overwritten. Example: for
	 * SOAPENC1_1_LOCATION in the message set layout, the workspace file is .../soapenc11.mxsd and
	 * the bundle source is schemas/org/xmlsoap/schemas/soap/encoding/soapenc11.xsd. In the other
	 * layout the bundle source is schemas-v8/soap/encoding/soapenc11.xsd.
	 */
	private IFile internalCopyPluginFile(IProgressMonitor monitor, IContainer targetFolder,	String pluginXsdPath, boolean isMSGDefinedSoapEnc) throws Exception {
		IFile f = null;

		if (targetFolder != null) {

			InputStream is = null;
			if(isMSGDefinedSoapEnc){
				String mxsd = getAsMxsd(pluginXsdPath);
				f = targetFolder.getFile(new Path(mxsd));
			}else{
				f = targetFolder.getFile(new Path(pluginXsdPath));
			}
			
			if (f.exists() == false) {
				// The existence check is made against the workspace, not the plugin folder.
				IPath path;
				if(isMSGDefinedSoapEnc){
				 path = new Path(SOAP_FOLDER + pluginXsdPath);
				}else{
					path = new Path(V8_SOAP_FOLDER + f.getName());
				}
				Bundle bundle = WsdlUtilPlugin.getInstance().getBundle();
				is = FileLocator.openStream(bundle, path, false);
				// The file is created empty first and then filled; setContents is called with
				// force off and history kept, and the refresh syncs the workspace with the new
				// file.
				CoreModelResourceHelper.createEmptyNewFile(monitor, f);
				f.setContents(is, false, true, monitor);
				
				f.refreshLocal(IResource.DEPTH_ZERO, new NullProgressMonitor());
			}
		}
		
		return f;
	}
	
	/**
	 * Replaces everything from the first ".xsd" onward with ".mxsd"; for example .../soapenc11.xsd
	 * becomes .../soapenc11.mxsd. The path must contain ".xsd".
	 */
	private String getAsMxsd(String pluginXsdPath) {
		String mxsdPath;
		int idx = pluginXsdPath.indexOf(".xsd");
		String mxsd = pluginXsdPath.substring(0,idx);
		mxsdPath = (new StringBuilder()).append(mxsd).append(".mxsd").toString();
		return mxsdPath;
	}

	/**
	 * True if either the .xsd or the .mxsd form exists below folder; only the message set layout
	 * is checked.
	 */
	public boolean hasSoapEnc11File(IContainer folder){
		IResource r = folder.findMember(new Path(SOAPENC1_1_LOCATION));
		IResource rm = folder.findMember(new Path(getAsMxsd(SOAPENC1_1_LOCATION)));
		if (r == null && rm == null){
			return false;
		}
		return true;
	}

	public boolean hasSoapEnc12File(IContainer folder){
		IResource r = folder.findMember(new Path(SOAPENC1_2_LOCATION));
		IResource rm = folder.findMember(new Path(getAsMxsd(SOAPENC1_2_LOCATION)));
		if ( r == null && rm == null){
			return false;
		}
		return true;
	}

	public boolean hasSoapEnc11Import(XSDSchema schema){
		return schemaContainsImportWithNamespace(schema, SOAPENC1_1_NAMESPACE);
	}

	public boolean hasSoapEnc12Import(XSDSchema schema){
		return schemaContainsImportWithNamespace(schema, SOAPENC1_2_NAMESPACE);
	}

	/**
	 * Matches on the exact namespace string and ignores schemaLocation.
	 */
	private boolean schemaContainsImportWithNamespace(XSDSchema schema, String namespace){
		List<XSDImport> imports = MXSDSchemaHelper.getInstance().getImports(schema);

		for (XSDImport xsdImport : imports) {
			if(namespace.equals(xsdImport.getNamespace())){
				return true;
			}
		}
		return false;
	}

	/**
	 * @param schema
	 * @param msdContainer - container of models msgset 
	 */
	public void addOrReplaceSoapEnc11Import(XSDSchema schema, IContainer msdContainer ){
		// The schema's location is resolved to a workspace file so that the import location can be
		// computed from it.
		String soapEncUri = getSOAPEnc11Uri(msdContainer, WorkbenchUtil.getFile(new Path( schema.getSchemaLocation())));
		String namespace = SOAPEncodingHelper.SOAPENC1_1_NAMESPACE;
		XSDImport xsdImport = getImport(schema, namespace);
		// Non-null when the schema already imports this namespace from this exact location; in
		// that case nothing changes.
		XSDImport existingImport = MXSDSchemaHelper.getInstance().isImportedSchema(schema, soapEncUri, namespace);
		
		
		XSDSchema existingSoapEnc = null;
		// A project that is not a message set project uses the project-level layout.
		boolean isV8Project = !WorkspaceHelper.isMessageSetProject(msdContainer.getProject());
		
			existingSoapEnc = getSoap11XSDSchema(msdContainer, isV8Project);
	
		// An import is added or repointed only when the encoding schema can actually be loaded
		// from the project. With no import for the namespace, a new one is created. If one exists
		// but points elsewhere, only its location is rewritten.
		if(existingImport == null && existingSoapEnc != null && xsdImport == null){
			xsdImport = EMFUtil.getXSDFactory().createXSDImport();
			xsdImport.setSchemaLocation(soapEncUri);
			xsdImport.setNamespace(namespace);
			// Index 0 places the import ahead of all other schema content, where XSD requires
			// directives to appear.
			schema.getContents().add(0, xsdImport);
		}
		else if(existingImport == null && existingSoapEnc != null && xsdImport != null){
			xsdImport.setSchemaLocation(soapEncUri);
		}
	}

	/**
	 * Same steps as the SOAP 1.1 version, using the 1.2 namespace, location and schema lookup.
	 */
	public void addOrReplaceSoapEnc12Import(XSDSchema schema, IContainer msdContainer ){
		String soapEncUri = getSOAPEnc12Uri(msdContainer, WorkbenchUtil.getFile(new Path(schema.getSchemaLocation())));
		String namespace = SOAPEncodingHelper.SOAPENC1_2_NAMESPACE;
		XSDImport xsdImport = getImport(schema, namespace);
		XSDImport existingImport = MXSDSchemaHelper.getInstance().isImportedSchema(schema, soapEncUri, namespace);
		
		
		
		XSDSchema existingSoapEnc = null;
		
		boolean isV8Project = !WorkspaceHelper.isMessageSetProject(msdContainer.getProject());
		
			existingSoapEnc = getSoap12XSDSchema(msdContainer, isV8Project);
		
		if(existingImport == null && existingSoapEnc != null && xsdImport == null){
		xsdImport = EMFUtil.getXSDFactory().createXSDImport();
		xsdImport.setSchemaLocation(soapEncUri);
		xsdImport.setNamespace(namespace);
		schema.getContents().add(0, xsdImport);
		}
		else if(existingImport == null && existingSoapEnc != null && xsdImport != null){
			xsdImport.setSchemaLocation(soapEncUri);
		}
	}

	/**
	 * In the project-level layout only the .xsd file is tried. In the message set layout .xsd is
	 * tried first, then .mxsd. Returns null when nothing loads.
	 */
	public XSDSchema getSoap11XSDSchema(IContainer msdContainer, boolean isV8Project){
		XSDSchema schema = null; 
		if(isV8Project){
			IFile file = msdContainer.getProject().getFile("/IBMdefined/" + SOAPENC1_1_LOCATION );
			schema = getSchema(file);	
		}else{
		IFile file = msdContainer.getFile(new Path(SOAPENC1_1_LOCATION));
			schema = getSchema(file);
			if(schema == null){
				IFile mxsdFile = msdContainer.getFile(new Path(getAsMxsd(SOAPENC1_1_LOCATION)));
				schema = getSchema(mxsdFile);
			}
		}
		
		return schema; 
	}

	public XSDSchema getSoap12XSDSchema(IContainer msdContainer, boolean isV8Project){
		XSDSchema schema = null;
		
		if(isV8Project){
			IFile file = msdContainer.getProject().getFile("/IBMdefined/" + SOAPENC1_2_LOCATION);
			schema = getSchema(file);	
		}else{
			IFile file = msdContainer.getFile(new Path(SOAPENC1_2_LOCATION));
			schema = getSchema(file);
			if(schema == null){
				IFile mxsdFile = msdContainer.getFile(new Path(getAsMxsd(SOAPENC1_2_LOCATION)));
				schema = getSchema(mxsdFile);
			}
		}
		return schema;
	}

	/**
	 * Loads the schema through the file's filesystem location. Any exception gives null, the same
	 * as a missing file.
	 */
	private XSDSchema getSchema(IFile file) {
		XSDSchema schema = null;
		if(file.exists()){
		try{
			schema = WSDLHelper.getInstance().loadXSDSchema(file.getRawLocation().toOSString());
		}catch(Exception e){
		}
		}
		return schema;
	}

	/**
	 * Prefers .xsd over .mxsd and looks only below msgSetContainer. Returns the location computed
	 * for wsdlFile to reference the found file, or null when neither file exists.
	 */
	public String getSOAPEnc11Uri(IContainer msgSetContainer, IFile wsdlFile) {
		IFile f = msgSetContainer.getFile(new Path(SOAPENC1_1_LOCATION));
		if(f.exists()){
			return XSDHelper.getSchemaHelper().getSchemaLocation(wsdlFile, f);
		}
		IFile mxsd = msgSetContainer.getFile(new Path(getAsMxsd(SOAPENC1_1_LOCATION)));
		if(mxsd.exists()){
			return XSDHelper.getSchemaHelper().getSchemaLocation(wsdlFile, mxsd);
		}
		return null;
	}

	public String getSOAPEnc12Uri(IContainer msgSetContainer, IFile wsdlFile) {
		IFile f = msgSetContainer.getFile(new Path(SOAPENC1_2_LOCATION));
		if(f.exists()){
			return XSDHelper.getSchemaHelper().getSchemaLocation(wsdlFile, f);
		}
		IFile mxsd = msgSetContainer.getFile(new Path(getAsMxsd(SOAPENC1_2_LOCATION)));
		if(mxsd.exists()){
			return XSDHelper.getSchemaHelper().getSchemaLocation(wsdlFile, mxsd);
		}
		return null;
	}

	/**
	 * Returns the first import with this namespace whatever its location, unlike isImportedSchema,
	 * which also checks the location.
	 */
	private XSDImport getImport(XSDSchema schema, String namespace){
		List<XSDImport> imports = MXSDSchemaHelper.getInstance().getImports(schema);
		for (XSDImport xsdImport : imports) {
			if(namespace.equals(xsdImport.getNamespace())){
				return xsdImport;
			}
		}
		return null;
	}
}
