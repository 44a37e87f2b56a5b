package com.ibm.etools.mft.flow.compiler;

import com.ibm.etools.mft.bar.BARConstants;
import com.ibm.etools.mft.bar.BARPlugin;
import com.ibm.etools.mft.bar.IBARNLConstants;
import com.ibm.etools.mft.bar.model.AbstractBarGeneratorDelegate;
import com.ibm.etools.mft.bar.model.IBarGeneratorDelegate;
import com.ibm.etools.mft.bar.trace.TraceFactory;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.engine.ISchema;
import com.ibm.etools.mft.builder.model.ReferencedTable;
import com.ibm.etools.mft.builder.model.SymbolTable;
import com.ibm.etools.mft.flow.MsgFlowToolingPlugin;
import com.ibm.etools.mft.uri.URIPlugin;
import com.ibm.etools.mft.uri.protocol.PlatformProtocol;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;

/** 
 * BAR generator delegate for XSL, XSLT and XML files.
 * 
 */
public class XSLTCompiler extends AbstractBarGeneratorDelegate 
						  implements IBarGeneratorDelegate, BARConstants, IBARNLConstants {
	
	public static final String copyright = 
		"Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 " +
		"(c)Copyright Examplesoft Ltd. 2002, 2006 - All Rights Reserved. " +
		"US Government Users Restricted Rights - Use," +
		"duplication or disclosure restricted by GSA ADP Schedule Contract " +
		"with Examplesoft Ltd.";
	
	private static final String PROPERTY_QUALIFIER = "XSLTCompiler.";

	//Keys for error message in getString()
	public static final String XSLT_BAR_CANADD_SUCCESS = PROPERTY_QUALIFIER + "BAR.canAdd.success";
	public static final String XSLT_BAR_CANADD_NOT_EXTENSION = PROPERTY_QUALIFIER + "BAR.canAdd.notxslt";
	public static final String XSLT_BAR_CANADD_ERROR = PROPERTY_QUALIFIER + "BAR.canAdd.error";
	public static final String XSLT_BAR_CANADD_UNLOCATABLE = PROPERTY_QUALIFIER + "BAR.canAdd.warning1";
	
    static final String XSL_FILE_EXTENSION_NO_DOT = "xsl";
    static final String XSL_FILE_EXTENSION = "." + XSL_FILE_EXTENSION_NO_DOT;
    static final String XSLT_FILE_EXTENSION_NO_DOT = "xslt";
    static final String XSLT_FILE_EXTENSION = "." + XSLT_FILE_EXTENSION_NO_DOT;	
    static final String XML_FILE_EXTENSION_NO_DOT = "xml";
    static final String XML_FILE_EXTENSION = "." + XML_FILE_EXTENSION_NO_DOT;	// Schemas are also included
    
    private XSLTCompilerLog report;
    private OutputStream userLogStream = null;
    private OutputStream serviceLogStream = null;
    /**
	 * @see com.ibm.etools.mft.bar.model.IBarGeneratorDelegate#canAddToBarFile(IResource)
	 */
	public IStatus canAddToBarFile(IResource resource) {
		TraceFactory.eINSTANCE.entry(
				this.getClass(),"canAddToBarFile",new Object [] {resource}); //$NON-NLS-1$
	
		// Only files with an xsl, xslt or xml extension, in any letter case, are accepted; folders
		// and files with no extension get the general error message instead of the "not xslt" one.
		if (resource.getType() == IResource.FILE) {
			IFile file = (IFile) resource;
			String fileExtension = file.getFileExtension();
			
			if (fileExtension != null) {
			    // Accept XSL, XSLT and Schemas
			    if (fileExtension.equalsIgnoreCase(XSL_FILE_EXTENSION_NO_DOT) 
	             || fileExtension.equalsIgnoreCase(XSLT_FILE_EXTENSION_NO_DOT) 
	             || fileExtension.equalsIgnoreCase(XML_FILE_EXTENSION_NO_DOT)) {
					String acceptString = MsgFlowToolingPlugin.getString(XSLT_BAR_CANADD_SUCCESS, 
								new Object [] {file.getName()});
					
					// Acceptance is signalled by OK severity and rejection by CANCEL; the code
					// passed is OK in both cases.
					Status pluginstatus = new Status(IStatus.OK,
							"com.ibm.etools.mft.flow", //$NON-NLS-1$
							IStatus.OK,acceptString, null);
					TraceFactory.eINSTANCE.exit(
							this.getClass(),"canAddToBarFile",pluginstatus); //$NON-NLS-1$
					return pluginstatus;
				} else {
					String rejectString = MsgFlowToolingPlugin.getString(XSLT_BAR_CANADD_NOT_EXTENSION, 
										new Object [] {file.getName()});
					
					Status pluginstatus = new Status(IStatus.CANCEL,
							"com.ibm.etools.mft.flow", //$NON-NLS-1$
							IStatus.OK,rejectString, null);
					TraceFactory.eINSTANCE.exit(
							this.getClass(),"canAddToBarFile",pluginstatus); //$NON-NLS-1$
					return pluginstatus;
				}
			}
		}
	
		String rejectString = MsgFlowToolingPlugin.getString(XSLT_BAR_CANADD_ERROR, 
							  new Object [] {resource.getName()});
		Status pluginstatus = new Status(IStatus.CANCEL,
										  "com.ibm.etools.mft.flow",IStatus.OK,rejectString, null); //$NON-NLS-1$
		TraceFactory.eINSTANCE.exit(
				this.getClass(),"canAddToBarFile",pluginstatus); //$NON-NLS-1$
		return pluginstatus;
	}
	
	/**
	 * @see com.ibm.etools.mft.bar.model.IBarGeneratorDelegate#getProjectNatureId()
	 */
	public String getProjectNatureId() {
		// An empty nature id is returned rather than null.
		return ""; //$NON-NLS-1$
	}
	
	
    /** 
	 * @see com.ibm.etools.mft.bar.model.IBarGeneratorDelegate#getAddedBarEntryName()
     * XSL and XSLT files are entered with an .xsl extension and XML files with an .xml extension,
     * with the version number parameter (if any) appended to the name. Other files keep their path.
     */
    public String getAddedBarEntryName(IResource resource, Properties parms) {
    	TraceFactory.eINSTANCE.entry(
    			this.getClass(),"getAddedBarEntryName",new Object [] {resource, parms}); //$NON-NLS-1$
       
        // The cast of the resource to IFile assumes canAddToBarFile has already accepted it as a
        // file.
        IPath pathToFile = resource.getProjectRelativePath();
        IPath entry = pathToFile;
        String entryString = pathToFile.removeFileExtension().toString();
        String fileExtension = ((IFile)resource).getFileExtension();
        
        // Pull out the version number parameter, and use it if we can
        if (parms != null) {
        	String version = parms.getProperty("versionNumber");  //$NON-NLS-1$
        	if (version != null && !version.equals("")) { //$NON-NLS-1$
        		// Example: "style/a.xslt" with versionNumber "2" gives the entry "style/a_2.xsl";
        		// an empty version is ignored.
        		entryString = entryString + '_' + version;
        	}
        }
        
        if (fileExtension != null) {
            if (   fileExtension.equalsIgnoreCase(XSL_FILE_EXTENSION_NO_DOT) 
                || fileExtension.equalsIgnoreCase(XSLT_FILE_EXTENSION_NO_DOT)) {
                // Both xsl and xslt are stored in the archive with the .xsl extension.
                entry = new Path(entryString).addFileExtension("xsl"); //$NON-NLS-1$
            } else if (fileExtension.equalsIgnoreCase(XML_FILE_EXTENSION_NO_DOT)) {
                // Schemas are also allowed so just pass-through the xml file
                entry = new Path(entryString).addFileExtension("xml"); //$NON-NLS-1$         	
        	}
        }
		// Any other extension keeps the original relative path, with no version suffix added.
		String returnEntry = entry.toOSString();
		TraceFactory.eINSTANCE.exit(
				this.getClass(),"getAddedBarEntryName",returnEntry); //$NON-NLS-1$
        return returnEntry;
    }


	//----------------------------------------------------------------------
	/**
	 * Add to a specified table
	 */
	public void addToBarFile(IResource resourceToAdd, OutputStream output, 
							 OutputStream errorOutput, OutputStream ulog, OutputStream slog,
                             Set dependencies, Set dependencyFileSet,
                             IProgressMonitor monitor, Properties deployParms) throws Exception {
		TraceFactory.eINSTANCE.entry(this.getClass(),"addToBarFile"); //$NON-NLS-1$
		
		IFile fileToAdd = null;
		// The log streams are kept in fields so that getReferencedFiles can also write to them.
		this.userLogStream = ulog;
		this.serviceLogStream = slog;
		String resourceToAddRelativeFileName = resourceToAdd.getProjectRelativePath().toOSString();
		report = new XSLTCompilerLog(resourceToAddRelativeFileName);
	
		try {
			fileToAdd = (IFile)resourceToAdd; // This is the .xsl that is being added to the BAR

			String fileAbsoluteURI = null;
			// A file known to the symbol table is taken from its copy under this plugin's state
			// location, not from the workspace, and its references are added to the dependency
			// set.
			if ((fileAbsoluteURI = getAbsoluteURI(fileToAdd)) != null) {
				//The file is known to the symbol table, so copy its copy
				//kept in this plugin's state location.
				File metadataXSLFile = getMetadataFile(fileToAdd);
				copyFile(metadataXSLFile, output);
				
                //Check to see if we need to add in other files
                Set resultSet = getReferencedFiles(fileAbsoluteURI);
                if (resultSet != null && resultSet.size() != 0)
                    dependencyFileSet.addAll(resultSet);
			}  else {// Unknown to the symbol table, so just copy the file itself
				copyFile(fileToAdd, output);
			}
		// A missing file is only reported in the logs
		} catch (FileNotFoundException fnf) {
			TraceFactory.eINSTANCE.FFDC(this.getClass(), fnf);
			if (report != null) {
				String msg = MsgFlowToolingPlugin.getString(XSLT_BAR_CANADD_UNLOCATABLE,
															  new Object [] {fileToAdd.getName().toString()});
				report.generateUserLog(userLogStream, IStatus.INFO, msg);
				report.generateServiceLog(serviceLogStream, IStatus.INFO, msg);
			}
		} catch (CoreException ce) {
			TraceFactory.eINSTANCE.FFDC(this.getClass(), ce);
			if (report != null) {
                report.generateUserLog(userLogStream, IStatus.INFO, ce.getMessage());
                String serviceMsg = BARPlugin.getInstance().getString(
                                                                    "BrokerArchiveFile.failure", //$NON-NLS-1$
                                                                    new String[] {resourceToAddRelativeFileName}) + "\n"; //$NON-NLS-1$
                report.updateSvcLogWithException(serviceMsg, ce); 
                report.generateServiceLog(serviceLogStream, IStatus.INFO, ce.getLocalizedMessage());
				}
			// Core and I/O failures are logged and then thrown again so the archive build sees
			// them.
			throw ce;
		} catch (IOException ioe) {
			TraceFactory.eINSTANCE.FFDC(this.getClass(), ioe);
			if (report != null) {
                report.generateUserLog(userLogStream, IStatus.ERROR, ioe.getMessage());
                String serviceMsg = BARPlugin.getInstance().getString(
                                                                    "BrokerArchiveFile.failure", //$NON-NLS-1$
                                                                    new String[] {resourceToAddRelativeFileName}) + "\n"; //$NON-NLS-1$
                report.updateSvcLogWithException(serviceMsg, ioe);
                report.generateServiceLog(serviceLogStream, IStatus.ERROR, ioe.getLocalizedMessage());
			}
            throw ioe;
		}
		
		// Called with OK status and no message after a successful add.
		if (report != null) { // Reset the logs
			report.generateUserLog(userLogStream, IStatus.OK, null);
			report.generateServiceLog(serviceLogStream, IStatus.OK, null);
		}
		
		TraceFactory.eINSTANCE.exit(
				this.getClass(),"addToBarFile"); //$NON-NLS-1$
	}
	
	/**
	 * This does nothing but trace; these files add no deployment descriptor fragment.
	 */
	public void addOnlyDeployDescFragToBarFile(IResource resourceToAdd,
                                               OutputStream deploymentDescriptorFragmentStream,
                                               IProgressMonitor monitor) throws Exception {
		TraceFactory.eINSTANCE.entry(this.getClass(),"addOnlyDeployDescFragToBarFile"); //$NON-NLS-1$
		
		TraceFactory.eINSTANCE.exit(
				this.getClass(),"addOnlyDeployDescFragToBarFile"); //$NON-NLS-1$
	}
	
    /**
     * Copies the file (or its copy in the state location) to the given stream
     * and collects the files it references.
     */
    public void addOnlyCmfToBarFile(IResource resourceToAdd,
                                    OutputStream cmfStream, 
                                    Set dependencies, Set dependencyFilesSet,
                                    IProgressMonitor monitor, Properties deployParms)
		throws Exception {
		TraceFactory.eINSTANCE.entry(this.getClass(),"addOnlyCmfToBarFile"); //$NON-NLS-1$
		IFile fileToAdd = null;
		
        String resourceToAddRelativeFileName = resourceToAdd.getProjectRelativePath().toOSString();
        // This method never sets the log stream fields, so it writes to whatever streams an
        // earlier addToBarFile left in them, or to null.
        report = new XSLTCompilerLog(resourceToAddRelativeFileName);
       
		try {			        
            fileToAdd = (IFile) resourceToAdd;
            String fileAbsoluteURI = null;
            //Check to see if the file is known to the symbol table
            if ((fileAbsoluteURI = getAbsoluteURI(fileToAdd)) != null) {
                //The file is known to the symbol table, so copy its copy
                //kept in this plugin's state location.
                File metadataXSLFile = getMetadataFile(fileToAdd);
                copyFile(metadataXSLFile, cmfStream);
                
                //Check to see if we need to add in other files
                Set resultSet = getReferencedFiles(fileAbsoluteURI);
                if (resultSet != null && resultSet.size() != 0)
                    dependencyFilesSet.addAll(resultSet);
            }  else
                copyFile(fileToAdd, cmfStream);
		} catch (FileNotFoundException fnf) {
			TraceFactory.eINSTANCE.FFDC(this.getClass(), fnf);
			if (report != null) {
				String msg = MsgFlowToolingPlugin.getString(XSLT_BAR_CANADD_UNLOCATABLE,
                              new Object [] {fileToAdd.getName().toString()});
				report.generateUserLog(userLogStream, IStatus.INFO, msg);
				report.generateServiceLog(serviceLogStream, IStatus.INFO, msg);
			}
		} catch (CoreException ce) {
			TraceFactory.eINSTANCE.FFDC(this.getClass(), ce);
            if (report != null) {
                report.generateUserLog(userLogStream, IStatus.INFO, ce.getMessage());
                String serviceMsg = BARPlugin.getInstance().getString(
                                                                    "BrokerArchiveFile.failure", //$NON-NLS-1$
                                                                    new String[] {resourceToAddRelativeFileName}) + "\n"; //$NON-NLS-1$
                report.updateSvcLogWithException(serviceMsg, ce);
                report.generateServiceLog(serviceLogStream, IStatus.INFO, ce.getLocalizedMessage());
            }
            throw ce;
		} catch (IOException ioe) {
			TraceFactory.eINSTANCE.FFDC(this.getClass(), ioe);
			if (report != null) {
                report.generateUserLog(userLogStream, IStatus.ERROR, ioe.getMessage());
                String serviceMsg = BARPlugin.getInstance().getString(
                                                                    "BrokerArchiveFile.failure", //$NON-NLS-1$
                                                                    new String[] {resourceToAddRelativeFileName}) + "\n"; //$NON-NLS-1$
                report.updateSvcLogWithException(serviceMsg, ioe);
                report.generateServiceLog(serviceLogStream, IStatus.ERROR, ioe.getLocalizedMessage());
			}
            throw ioe;
		}
		
		if (report != null) {
			report.generateUserLog(userLogStream, IStatus.OK, null);
			report.generateServiceLog(serviceLogStream, IStatus.OK, null);
		}
		TraceFactory.eINSTANCE.exit(
				this.getClass(),"addOnlyCmfToBarFile"); //$NON-NLS-1$
	}
    
    /*
     * Returns the metadata file for the given resource
     */
    private File getMetadataFile(IFile iFile) {
        IPath relativePath = iFile.getProjectRelativePath();
        IPath absolutePath = MsgFlowToolingPlugin.getInstance().getStateLocation()
        .append(XSL_FILE_EXTENSION).append(relativePath);
        File xslFile = absolutePath.toFile();
        
        return xslFile;
    }
    
    /*
     * Given an absolute URI, returns the Set of workspace files on which it depends (includes schemas, other xsl)
     */
    private Set getReferencedFiles(String absoluteURI) throws PropertyCompilerException
    {
        //Store the response
        Set resultSet = new HashSet();

        // Declare some literals required for retrieving rows
        String [] whereConditions = new String[1];
		String [] whereColumnsUnprotected = new String[1];
		IRow [] referenceRows = null;
        
        // Connect to the schema
		URIPlugin plugin = URIPlugin.getInstance();
		ISchema schema = plugin.getDependencyGraphSchema();
		
		//get hold of the tables
		ReferencedTable referenceTable = (ReferencedTable) schema.getTable("Builder.ReferenceTable"); //$NON-NLS-1$
        SymbolTable symbolTable = (SymbolTable) schema.getTable("Builder.SymbolTable"); //$NON-NLS-1$
		
		// Query the reference table about which file that introduces tokens that
		// this file is referencing
		whereConditions[0] = absoluteURI;
        whereColumnsUnprotected[0] = "OBJ_ABSOLUTE_URI"; //$NON-NLS-1$
		referenceRows = referenceTable.selectRows(whereColumnsUnprotected,
												  whereConditions);

		for (int refs = 0; refs < referenceRows.length; refs++) {
			//Get the URI which is this objects dependency
			String depObjectURI = (String) referenceRows[refs]
										   .getColumnValue(referenceTable.REFERENCED_URI_COLUMN);

			//Get the base file name without the extension
			URI uri = org.eclipse.emf.common.util.URI.createURI(absoluteURI);
            Path path = new Path(uri.path());
			// Removing the first two path segments gives the form in which the reference table
			// stores references to the file itself, so those rows can be skipped.
			String absoluteBaseName = path.removeFirstSegments(2).toString();
			// Skip references to the file itself
			if (!depObjectURI.equals(absoluteBaseName)) {
				whereColumnsUnprotected[0] = "PUBLIC_SYMBOL"; //$NON-NLS-1$
				whereConditions[0] = depObjectURI;
				IRow [] foundRows = symbolTable.selectRows(whereColumnsUnprotected, whereConditions);
				// Only the first matching symbol row is used; a symbol that cannot be found is
				// logged at INFO and does not stop the build.
				if (foundRows.length != 0) {
                    resultSet.add(
					              PlatformProtocol.getWorkspaceFile(
					                                                org.eclipse.emf.common.util.URI.createURI((String)foundRows[0].getColumnValue(symbolTable.OBJ_ABSOLUTE_URI_COLUMN))));
				} else {
                    if (report != null) {
                        String msg = MsgFlowToolingPlugin.getString(XSLT_BAR_CANADD_UNLOCATABLE,
                                                                                    new Object [] {depObjectURI.toString()});
                        report.generateUserLog(userLogStream, IStatus.INFO, msg);
                        report.generateServiceLog(serviceLogStream, IStatus.INFO, msg);
                    }
                }
			}
		}

		return resultSet;
    }
    
    /*
     * Method to copy a binary file.
     */
	private void copyFile(File source, OutputStream output)
		throws IOException
	{
		FileInputStream inputStream = new FileInputStream(source);
        copyFile(inputStream, output);
	}
    
    /*
     * Method to copy a binary file.
     */
	private void copyFile(IFile sourceIFile, OutputStream output)
		throws IOException, CoreException
	{
        // The cast assumes getContents returns a FileInputStream; any other stream type fails with
        // a ClassCastException.
        FileInputStream inputStream = (FileInputStream)sourceIFile.getContents();
        copyFile(inputStream, output);
    }
    
    /*
     * Method to copy a binary file.
     */
	private void copyFile(FileInputStream inputStream, OutputStream output)
		throws IOException
	{
        
		try {
            int read = 0;
			// Copies in 10 KB chunks until read returns -1 at end of stream.
			byte [] buffer = new byte[1024 * 10];

			while (true) {
				read = inputStream.read(buffer);

				if (read == -1) {
					break;
				}

				output.write(buffer, 0, read);
			}
		} finally {
			// Both streams are closed even if the copy fails, so the caller's output stream cannot
			// be used after this call.
			inputStream.close();
			output.close();
		}
	}
	
    /*
     * Returns the absolute URI of the given file if the symbol table knows it, otherwise null.
     */
	private String getAbsoluteURI(IFile iFile) {
		/* Get the corresponding absolute URI for this resource */
		String fileAbsoluteURI = PlatformProtocol.createForResource(iFile);
		String [] whereColumnsProtected = new String[1];
		String [] whereCondition = new String[1];
		
		IRow [] referenceRows;

		//get hold of the schema
		URIPlugin plugin = URIPlugin.getInstance();
		ISchema schema = plugin.getDependencyGraphSchema();

		SymbolTable symbolTable = (SymbolTable) schema.getTable("Builder.SymbolTable"); //$NON-NLS-1$
		
		// Look the URI up in the symbol table
		whereCondition[0] = fileAbsoluteURI;
		whereColumnsProtected[0] = "OBJ_ABSOLUTE_URI"; //$NON-NLS-1$
		referenceRows = symbolTable.selectRows(whereColumnsProtected,
										  whereCondition);

		// The absolute URI is returned only if the symbol table has a row for it; null tells the
		// caller to copy the workspace file directly.
		if (referenceRows.length != 0) {
			return fileAbsoluteURI;
		} else {
			return null;
		}
	}



}
