/*
 * Collects schema details for each schema resource it is given: the target namespace, that
 * namespace's prefix and an XPath, stored per workspace IFile. From those files it derives the
 * message sets and generates XSDs for each one into a companion project named after the set's
 * project plus a suffix. It then maps each generated schema path back to the stored details. Every
 * query and generation step reads the one shared map, so storeXpathString or storeMXSDToMap must
 * run first. Zip helpers walk a container's files on disk and write each one as an entry, with a
 * leading part of its path cut off.
 */
package com.ibm.etools.mft.mad.export.gen.schema;

import com.ibm.etools.mft.mad.export.ReportUtils;
import com.ibm.etools.msg.coremodel.resource.mxsd.MXSDResourceImpl;
import com.ibm.etools.msg.coremodel.utilities.MessageSetUtils;
import com.ibm.etools.msg.coremodel.utilities.ProgressUtil;
import com.ibm.etools.msg.coremodel.utilities.report.MSGReport;
import com.ibm.etools.msg.coremodel.utilities.resource.CoreModelResourceHelper;
import com.ibm.etools.msg.coremodel.utilities.resource.CreateFolderOperation;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.SchemaHelper;
import com.ibm.etools.msg.generator.xsd.XGenSchemaOperation;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.BasicEMap;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.util.XSDResourceImpl;

public class GenerateSchemaForMADModel
{
	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 " 
	      + "(c)Copyright Acme Corporation 2002, 2015 - All Rights Reserved. "
	      + "US Government Users Restricted Rights - Use," 
	      + "duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";
	
	/**
	 * Shared instance; its map keeps growing across calls because nothing in this class removes
	 * entries.
	 */
	public static GenerateSchemaForMADModel eInstance = new GenerateSchemaForMADModel();
	
	/**
	 * Keys are schema IFiles and values are XPathInfoData. The first record for a file wins,
	 * because both store methods skip a file that is already present.
	 */
	BasicEMap mxsdToXPathInfoMap = null;
    /**
     * Appended to the message set's project name; for example, project "Orders" gives generated
     * project "OrdersGenPrj".
     */
    public final static String __genProjectSuffix = "GenPrj";
	
	/**
	 * Holds the target namespace URI, its prefix and the XPath recorded for one schema file.
	 */
	public class XPathInfoData
	{
		public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 " 
		      + "(c)Copyright Acme Corporation 2002, 2015 - All Rights Reserved. "
		      + "US Government Users Restricted Rights - Use," 
		      + "duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";
		private String namespacePrefix;
		XPathInfoData()
		{
		}
		public String getNamespacePrefix()
		{
			return namespacePrefix;
		}
		public void setNamespacePrefix(String namespacePrefix)
		{
			this.namespacePrefix = namespacePrefix;
		}
		public String getNamespaceURI()
		{
			return namespaceURI;
		}
		public void setNamespaceURI(String namespaceURI)
		{
			this.namespaceURI = namespaceURI;
		}
		public String getXPath()
		{
			return xPath;
		}
		public void setXPath(String xPath)
		{
			this.xPath = xPath;
		}
		private String namespaceURI;
		private String xPath;
	}
	
	
	public GenerateSchemaForMADModel()
	{
		mxsdToXPathInfoMap = new BasicEMap();
	}
	
	/**
	 * Returns one project handle per distinct message set, in the order getMessageSets finds them.
	 * The handle is looked up by name, so the project need not exist yet.
	 */
	public List<IProject> getGeneratedProjects()
	{
		ArrayList<IProject> generatedProjects = new ArrayList<IProject>();
		List<IFolder> msets = getMessageSets();
		for(IFolder mset : msets)
		{
		    String genProjectForMset = getGeneratedProjectForMessageSet(mset);
			IProject genProject = ResourcesPlugin.getWorkspace().getRoot().getProject(genProjectForMset);
			generatedProjects.add(genProject);
		}
		
		return generatedProjects;
	}
	
	/**
	 * Rekeys the stored details by the path of the generated .xsd. For example,
	 * Orders/MSet/a/b.mxsd under a message set becomes OrdersGenPrj/MSet/a/b.xsd. A file outside
	 * any message set keeps its own project name with no suffix. A failure on one file is reported
	 * and that file is skipped; the rest still go into the result.
	 */
	public EMap getSchemaImports()
	{
		BasicEMap schemaURItoXPathInfoMap = new BasicEMap();
		Iterator<IFile> fileIter = mxsdToXPathInfoMap.keySet().iterator();
		while(fileIter.hasNext())
		{
			try
			{
				IFile mxsdFile = fileIter.next();
				String genPrjForMset = "";
				IFolder mset = MessageSetUtils.getMessageSetFolder(mxsdFile);
				if(mset == null)
				{
					// Not under a MessageSet folder
					genPrjForMset  = mxsdFile.getProject().getName();
				}
				else
				{
					genPrjForMset = getGeneratedProjectForMessageSet(mset);
				}
				// Swaps the extension, so "b.mxsd" becomes "b.xsd"; a file that already ends in
				// .xsd keeps the same name.
				IPath xsdFileRelativePath =  mxsdFile.getProjectRelativePath().removeFileExtension().addFileExtension("xsd");
				IPath xsdFileFullPath = new Path(genPrjForMset).append(xsdFileRelativePath);
				schemaURItoXPathInfoMap.put(xsdFileFullPath, mxsdToXPathInfoMap.get(mxsdFile));
			}
			catch(Exception e)
			{
				ReportUtils.getReport().addException("GenerateSchemaForMADModel.getSchemaImports()", e);
				e.printStackTrace();
			}
		}
		return schemaURItoXPathInfoMap;
	}

	
	/**
	 * Only a resource that is an MXSDResourceImpl or an XSDResourceImpl supplies a schema. The
	 * namespace and prefix come from that schema's target namespace. Any exception is reported and
	 * printed rather than passed to the caller.
	 */
	public void storeXpathString(String xpathString, EObject target)
	{
	   		XSDSchema xsdSchema = null;
    		try
    		{
    			// Get the XSDSchema for the model object
    			Resource res = target.eResource();
    			if (res instanceof MXSDResourceImpl)
				{
					xsdSchema = ((MXSDResourceImpl) res).getSchema();
				} 
    			else if (res instanceof XSDResourceImpl)
				{
					xsdSchema = ((XSDResourceImpl) res).getSchema();
				}
    			    		
	    		// Get the IFile for the enclosing resource
	    		IFile mxsdFile = CoreModelResourceHelper.getIFileFromURI(target.eResource().getURI());
	    		
	    		// Record the XPath info for this mxsd
	    		if(mxsdFile != null)
	    		{
	    			XPathInfoData xpathInfoData = new XPathInfoData();
	    			xpathInfoData.setXPath(xpathString);
	    			xpathInfoData.setNamespaceURI(xsdSchema.getTargetNamespace());
	    			xpathInfoData.setNamespacePrefix(SchemaHelper.getInstance().getNamespacePrefix(xsdSchema,xsdSchema.getTargetNamespace()));
	
	    			// Only the first XPath stored for a file is kept; later calls for the same
	    			// file change nothing.
	    			if(mxsdFile != null && mxsdToXPathInfoMap.containsKey(mxsdFile) == false)
	    				mxsdToXPathInfoMap.put(mxsdFile, xpathInfoData);
	    		}	       		
	   		}
    		catch(Exception e)
    		{
				ReportUtils.getReport().addException("GenerateSchemaForMADModel.storeXpathString()", e);
    			e.printStackTrace();
    		}
	}
	
	/**
	 * Same steps as storeXpathString, but it takes a whole resource and records an empty XPath. It
	 * is used when the schema matters but no particular path within it does.
	 */
	public void storeMXSDToMap(Resource target)
	{
    		XSDSchema xsdSchema = null;
    		try
    		{
	    		URI uri = target.getURI();
	    		
    			// Get the XSDSchema for the model object
	    		Resource res = target;
    			if (res instanceof MXSDResourceImpl)
				{
					xsdSchema = ((MXSDResourceImpl) res).getSchema();
				} 
    			else if (res instanceof XSDResourceImpl)
				{
					xsdSchema = ((XSDResourceImpl) res).getSchema();
				}
	
	    		// Get the IFile for the enclosing resource
	    		IFile mxsdFile = CoreModelResourceHelper.getIFileFromURI(uri);
	    		
	    		// Record the schema info for this mxsd, with an empty XPath
	    		if(mxsdFile != null)
	    		{
	    			XPathInfoData xpathInfoData = new XPathInfoData();
	    			xpathInfoData.setXPath("");	
	    			xpathInfoData.setNamespaceURI(xsdSchema.getTargetNamespace());
	    			xpathInfoData.setNamespacePrefix(SchemaHelper.getInstance().getNamespacePrefix(xsdSchema,xsdSchema.getTargetNamespace()));
	
	    			if(mxsdFile != null && mxsdToXPathInfoMap.containsKey(mxsdFile) == false)
	    				mxsdToXPathInfoMap.put(mxsdFile, xpathInfoData);
	    		}	       		
	   		}
    		catch(Exception e)
    		{
				ReportUtils.getReport().addException("GenerateSchemaForMADModel.storeXpathString()", e);
    			e.printStackTrace();
    		}
	}
	
	/**
	 * Returns the distinct message set folders in the map's key order. Files that are not under a
	 * message set add nothing here.
	 */
	private List<IFolder> getMessageSets()
	{
		ArrayList<IFolder> messageSets = new ArrayList<IFolder>();
		for(IFile mxsdFile : (Set<IFile>) mxsdToXPathInfoMap.keySet())
		{
			IFolder mset = MessageSetUtils.getMessageSetFolder(mxsdFile);
			if(mset != null && !messageSets.contains(mset))
				messageSets.add(mset);			
		}
		return messageSets;
	}
	
	/**
	 * The counterpart of getMessageSets: the distinct projects of stored files that sit outside
	 * any message set.
	 */
	public List<IProject> getNonMessageSetProjects()
	{
		ArrayList<IProject> projects = new ArrayList<IProject>();
		for(IFile mxsdFile : (Set<IFile>) mxsdToXPathInfoMap.keySet())
		{
			IFolder mset = MessageSetUtils.getMessageSetFolder(mxsdFile);
			IProject project = mxsdFile.getProject();
			if(mset == null && project != null && !projects.contains(project))
				projects.add(project);			
		}
		return projects;
	}
	
	/**
	 * Keeps only the stored files whose message set folder equals mset; files with no message set
	 * never match.
	 */
	private List<IFile> getMXSDFilesforMset(IFolder mset)
	{
		ArrayList<IFile> mxsdFiles = new ArrayList<IFile>();
		for(IFile mxsdFile : (Set<IFile>) mxsdToXPathInfoMap.keySet())
		{
			IFolder msetFolder = MessageSetUtils.getMessageSetFolder(mxsdFile);
			if(msetFolder != null && msetFolder.equals(mset))
				mxsdFiles.add(mxsdFile);			
		}
		return mxsdFiles;
	}
	
	/**
	 * Generates schemas for each message set in turn. generateXSDForMset catches its own
	 * exceptions, so a failing set does not stop the sets after it.
	 */
	public void generate()
	{
		IProgressMonitor monitor = ProgressUtil.getMonitorFor(null);
		try
		{
	        List<IFolder> msets = getMessageSets();
	        
	        for(IFolder mset : msets)
	        	generateXSDForMset(mset, monitor);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	private String getGeneratedProjectForMessageSet(IFolder mset)
	{
		String setName = mset.getProject().getName();
		return setName+__genProjectSuffix;
	}
	/**
	 * Creates a folder named after the message set inside the generated project, then runs the
	 * schema generator on that set's stored files. The steps run in order: generate strictly, save
	 * the output, then fix external references within the generated folder.
	 */
	private void generateXSDForMset(IFolder mset, IProgressMonitor monitor) throws IOException, InterruptedException, CoreException, InvocationTargetException, Exception
	{
		XSDSchema xsdSchema = null;
		String genProjectName = getGeneratedProjectForMessageSet(mset);
		List<IFile> mxsdFiles = getMXSDFilesforMset(mset);
		
		try
		{
			// Generate the xsd
			// Create a folder for the generated schemas
			CreateFolderOperation createFolderOp = new CreateFolderOperation("CreateGeneratedSchemasFolder",genProjectName , mset.getName());				
			createFolderOp.run(monitor);
			IProject project = createFolderOp.getProject();
			IFolder genFolder = createFolderOp.getFolder();
			MSGReport report = new MSGReport(true, mset, new Path("generateReport"));
			
			// Now write out all the schemas to the genProject
        	XGenSchemaOperation xsdGenOp = new XGenSchemaOperation(mset, mxsdFiles, "" , true,  genFolder, report);
        	xsdGenOp.generateSchemaStrict(monitor);
        	xsdGenOp.saveGeneratedFiles(monitor);
        	xsdGenOp.fixExternalReferences(genFolder, monitor);			

		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	
    /**
     * Creates the zipStream.
     * @param genProject the generated project
     */
    public void createZipStream(IProject genProject) {

        // The zip is built in memory, in a byte buffer.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ZipOutputStream zs = new ZipOutputStream(baos);
        
        try {
	        // isRoot is false, so each entry name starts with the project's own folder name.
	        addProjectToZip(genProject, false, zs);
	        
	        EMap schemaImports = getSchemaImports();

        } catch (Exception e) {
        	e.printStackTrace();
        } 

    }

    /**
     * Adds the folder.
     * 
     * @param genFolder the gen folder
     * @param isRoot the is root
     * @param zipStrm the zip strm
     * 
     * @throws CoreException the core exception
     */
    public void addFolderToZip(IFolder genFolder, boolean isRoot, ZipOutputStream zipStrm)
    throws CoreException {
    	
    	// byteToChop is where the folder name starts in its OS path, so entry names begin with
    	// that name. With isRoot, the name and one separator are skipped as well. For example,
    	// with location /ws/Orders/MSet the index is 11, so /ws/Orders/MSet/a.xsd becomes
    	// "MSet/a.xsd". With isRoot the index is 11+4+1=16, which gives "a.xsd".
    	int byteToChop = genFolder.getLocation().toOSString().lastIndexOf(genFolder.getName());
        if (isRoot) {
        	byteToChop = byteToChop + genFolder.getName().length() + File.separator.length();
        }          
    	addContainerToZip(genFolder, byteToChop, zipStrm);
    	
    }
    
	/**
	 * Same offset rule as addFolderToZip, applied to a project's location and name.
	 */
	public void addProjectToZip(IProject project, boolean isRoot, ZipOutputStream zipStrm) throws CoreException {

    	int byteToChop = project.getLocation().toOSString().lastIndexOf(project.getName());
        if (isRoot) {
        	byteToChop = byteToChop + project.getName().length() + File.separator.length();
        }          
    	addContainerToZip(project, byteToChop, zipStrm);		
	}
	public void addContainerToZip(IContainer project, int byteToChop, ZipOutputStream zipStrm)
	        throws CoreException {
	
	    // Each member is mapped to its file on disk under the container's location. Members that
	    // are neither a file nor a directory on disk are skipped.
	    IResource[] resources = project.members();
	    
	    for (int i = 0; i < resources.length; i++) {

	        File file = new File(project.getLocation().toString(), resources[i].getName());
	   
	        if (file.isFile() || file.isDirectory()) {
	            zipFiles(file, byteToChop, zipStrm);
	        }
	    }
	}
	/**
	 * Recurses into directories and writes each plain file as one entry. Separators are turned
	 * into '/' before the cut; both are one character, so byteToChop still lines up.
	 */
	public void zipFiles(File file, int byteToChop, ZipOutputStream zipStrm) {
	    
	    if (file.isDirectory()) {
	        File[] files = file.listFiles();
	        for (int i = 0; i < files.length; i++) {
	            zipFiles(files[i], byteToChop, zipStrm);
	        }
	        return;
	    }
	     
	    try {
	        // read in a piece of the file
	    	FileInputStream fis = new FileInputStream(file);
	    
	        String fileName = file.getPath().replace(File.separatorChar, '/');
	        ZipEntry zipEntry = new ZipEntry(fileName.substring(byteToChop));
	        zipStrm.putNextEntry(zipEntry);

	        // Copies in 4096-byte chunks until read returns -1.
	        byte[] bytesin = new byte[4096];
	        int read = 0;
	        
	        while ((read = fis.read(bytesin, 0, 4096)) != -1) {
	            zipStrm.write(bytesin, 0, read);
	        }

	        fis.close();
	        zipStrm.closeEntry();
	        
	    } catch (Exception e) {
	        // An error on one file is printed and only that file is dropped; the caller's loop
	        // goes on with the next sibling.
	        e.printStackTrace();
	        return;
	    }
	}
}
