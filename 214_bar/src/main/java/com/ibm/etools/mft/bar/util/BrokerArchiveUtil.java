package com.ibm.etools.mft.bar.util;

import com.ibm.etools.mft.bar.BARConstants;
import com.ibm.etools.mft.bar.BARMessages;
import com.ibm.etools.mft.bar.cmf.CMFConfigurableProperty;
import com.ibm.etools.mft.bar.deploy.BARResource;
import com.ibm.etools.mft.bar.deploy.Deployable;
import com.ibm.etools.mft.bar.internal.model.BrokerArchiveAppLibDeployableEntry;
import com.ibm.etools.mft.bar.internal.model.BrokerArchiveCMFDeployableEntry;
import com.ibm.etools.mft.bar.internal.model.BrokerArchiveIOFile;
import com.ibm.etools.mft.bar.model.BrokerArchiveEntry;
import com.ibm.etools.mft.bar.model.BrokerArchiveFile;
import com.ibm.etools.mft.bar.model.ByteBuffer;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * @see #isValidResource(IResource)
 */
public class BrokerArchiveUtil implements BARConstants
{
	private BrokerArchiveUtil()
	{
		super();
	}
	/**
	 * 
	 * @param resource
	 * @return a status object indicating whether the resource or any of its sub-resources have 
	 * severe errors (ie. red X's indicating a broken reference or build error to be resolved)
	 */
	public static IStatus isValidResource(IResource resource)
	{		
		// The status stays OK with an empty message when no marker has error severity, including
		// when the resource has no problem markers at all.
		IStatus status = new Status(IStatus.OK, "com.ibm.etools.mft.bar", 0, "", null);
		try
		{
			// Problem markers are collected from the resource and all of its descendants, so an
			// error deep in a folder makes the whole resource invalid.
			IMarker markers[] = resource.findMarkers(IMarker.PROBLEM, true, IResource.DEPTH_INFINITE);
			int markersLength = markers.length;
			if (markersLength > 0)
			{
				for (int i = 0; i < markersLength; i++)
				{
					// A marker without a severity attribute is treated as informational and never
					// fails the check.
					int severity = IMarker.SEVERITY_INFO;
					Integer severityInt = (Integer)markers[i].getAttribute(IMarker.SEVERITY);
					
					if (severityInt != null)
					{
						severity = severityInt.intValue();
					}

					if (severity == IMarker.SEVERITY_ERROR)
					{
						String fileName = markers[i].getResource().getFullPath().toString();
						
						String bf_message = null;
						// Projects get the build-error message and other resources get the
						// file-marker message; both name the full path of the marked resource.
						if (resource instanceof IProject)
						{
							bf_message = NLS.bind(BARMessages.BrokerArchiveFile_fatalErrorInBuild, new Object[] {fileName});
						}
						else
						{
							bf_message = NLS.bind(BARMessages.BrokerArchiveFile_fileHasErrorMarker, new Object[] {fileName});
						}
						
						status = new Status(IStatus.ERROR, "com.ibm.etools.mft.bar", 0, bf_message, null);	
						// Only the first error marker found is reported.
						break;
					}
				}
			}
		}
		catch (CoreException e)
		{
			// When markers cannot be read, an error status with an empty message is returned, so
			// callers cannot rely on the message text being set.
			status = new Status(IStatus.ERROR, "com.ibm.etools.mft.bar", 0, "", null);
		}
		return status;
	}
    
    /**
     * Generate a string from the current time
     * returns yyyyMMdd_hhmm_ss format
     */
    public static String generateRandomString() 
    {
    	// The hour pattern "hh" is the 12-hour clock with no AM/PM marker, so values twelve hours
    	// apart look the same; a call at 14:05:09 on 3 March 2024 gives "20240303_0205_09". Two
    	// calls within the same second return equal strings.
    	SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_hhmm_ss");
    	Date date = new Date();
    	return sdf.format(date);
    }
	
	/**
	 * Find all the BAR files in the workspace.
	 */
	public static List getBrokerArchiveFiles()
	{
		// Any failure while walking the workspace leaves the list with whatever was collected
		// before it, which may be empty.
		List resultsList = new ArrayList();
		try {
			IWorkspaceRoot workspaceRoot = WorkbenchUtil.getWorkspace().getRoot();
			IProject[] projects = workspaceRoot.getProjects();
			if (projects != null)
			{
				for (int idx = 0; idx < projects.length; idx++)
				{
					IResource[] children = projects[idx].members();
					for (int cdx = 0; cdx < children.length; cdx++)
					{
						WorkbenchUtil.findChildFiles(children[cdx], resultsList, "bar");
					}
				}
			}
		}
		catch (Exception e)
		{	
			//If there is a problem accessing workspace, just return an empty array list
		}
		return resultsList;
	}
	/**
	 * Return a boolean indicating if the given project has a Broker Messageset nature or not.
	 * 
	 * @param currentProject The project to check for Broker Messageset Nature
	 * 
	 * @return a boolean indicating if the given project has a Broker Messageset nature or not.
	 */
	public static boolean hasMessageSetNature(IProject currentProject)
	{		
		return hasNature(currentProject, "com.ibm.etools.msg.validation.msetnature");
	}
	
	/**
	 * Return a boolean indicating if the given project has a Broker MessageFlow nature or not.
	 * 
	 * @param currentProject The project to check for Broker MessageFlow Nature
	 * 
	 * @return a boolean indicating if the given project has a Broker MessageFlow nature or not.
	 */
	public static boolean hasMessageFlowNature(IProject currentProject)
	{		
		return hasNature(currentProject, "com.ibm.etools.mft.flow.messageflownature");
	}
	
	/**
	 * Return a boolean indicating if the given project has a Java nature or not.
	 * 
	 * @param currentProject The project to check for Java Nature
	 * 
	 * @return a boolean indicating if the given project has a Java nature or not.
	 */
	public static boolean hasJavaNature(IProject currentProject)
	{		
		return hasNature(currentProject, "org.eclipse.jdt.core.javanature");
	}
	
	/**
	 * Return a boolean indicating if the given project has a nature or not.
	 * 
	 * @param currentProject The project to check for the nature
	 * @param nature The nature id to look for
	 * 
	 * @return a boolean indicating if the given project has the nature or not.
	 */
	public static boolean hasNature(IProject currentProject, String nature)
	{		
		// A null project or null nature id, or a nature lookup that throws, counts as not having
		// the nature.
		if (currentProject != null && nature != null)
		{
			try
			{
				return currentProject.hasNature(nature);
			}
			catch (CoreException e)
			{
				//do nothing
			}
		}
		return false;
	}
	/**
	 * If a project has an extension that is expected to be found in the BAR file, return true
	 * @param resource
	 * @return boolean
	 */
	public static boolean isDependentFileExtension(IResource resource)
	{
		if (resource instanceof IFile)
		{
			String fileExtension = ((IFile)resource).getFileExtension();
			{
				// Only the file extension is compared, and the match is case-sensitive, so
				// "MSGFLOW" does not count.
				if ("mset".equals(fileExtension) || "mxsd".equals(fileExtension)
					|| "subflow".equals(fileExtension) || "msgflow".equals(fileExtension)
					|| "xsl".equals(fileExtension) || "xslt".equals(fileExtension) 
					|| "java".equals(fileExtension) || "classpath".equals(fileExtension)
					|| "jar".equals(fileExtension) || "esql".equals(fileExtension) 
					|| "msgmap".equals(fileExtension)	 || "project".equals(fileExtension)
					|| "map".equals(fileExtension) || "idl".equals(fileExtension)
					|| "php".equals(fileExtension) || "inadapter".equals(fileExtension)
					|| "outadapter".equals(fileExtension) || "xsd".equals(fileExtension)
					|| "wsdl".equals(fileExtension) || "descriptor".equals(fileExtension)
					|| "rules".equals(fileExtension) || "json".equals(fileExtension))
				{
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * 
	 * @param currentProject The project to search
	 * @return a list of the IFiles that have the same file extension as the ones we expect to find in the BAR file
	 */
	public static List getAllDependentFiles(IProject currentProject)
	{
		List allFiles = new ArrayList();
		try
		{
			// Files found before a failure in the walk are still filtered and returned.
			IResource[] children= currentProject.members();
			for (int cdx = 0; cdx < children.length; cdx++)
			{
				WorkbenchUtil.findChildFiles(children[cdx], allFiles, null);
			}			
		}
		catch (Exception e)
		{
			//Do Nothing	
		}
		List allDependentFiles = new ArrayList();
		Iterator it = allFiles.iterator();
		while (it.hasNext())
		{
			IFile currentFile = (IFile)it.next();
			if (isDependentFileExtension(currentFile))
			{
				allDependentFiles.add(currentFile);
			}
		}
		return allDependentFiles;	
	}

	/**
	 * @param file
	 * @param os
	 * @return True if copy is successful, false if it is unsuccessful
	 * @throws IOException
	 */
	public static boolean copyFile(File file, OutputStream os) throws IOException
	{
		return copyFile(new FileInputStream(file), os);
	}
	
	/**
	 * @param file
	 * @param os
	 * @return True if copy is successful, false if it is unsuccessful
	 * @throws IOException
	 * @throws CoreException 
	 */
	public static boolean copyFile(IFile file, OutputStream os) throws IOException, CoreException
	{
		// The cast throws ClassCastException when the workspace returns contents that are not a
		// FileInputStream.
		return copyFile((FileInputStream)file.getContents(), os);
	}
	
	/**
	 * @param fis
	 * @param os
	 * @return True if copy is successful, false if it is unsuccessful
	 * @throws IOException
	 */
	public static boolean copyFile(InputStream fis, OutputStream os) throws IOException
	{
		// When either stream is null nothing is copied and false is returned; otherwise true is
		// returned, or the IOException from read or write propagates.
		if ((fis != null) && ((os != null)))
		{
			try
			{
				byte[] buffer = new byte[10240]; // 10 K buffer
				for (int actualBytesRead = 0; (actualBytesRead = fis.read(buffer)) != -1; )
				{
					os.write(buffer, 0, actualBytesRead);//Actually write out data
				}
				return true;
			}
			finally
			{
				try
				{
					fis.close();
				}
				catch (Exception e)
				{
					//Do Nothing - There was a problem closing the input stream
				}
				try
				{
					os.close();
				}
				catch (Exception e)
				{
					//Do Nothing - There was a problem closing the output stream
				}
			}
		}
		return false;
	}
	
	/**
	 * @param file
	 * @return True if the file is a Broker Archive file, based on file extension alone
	 */
	public static boolean isBARFile(IResource file)
	{
		return isFileType(file, "bar");
	}
	
	/**
	 * @param file
	 * @return True if the file is a JAR file, based on file extension alone
	 */
	public static boolean isJarFile(IResource file)
	{
		return isFileType(file, "jar");
	}
	
	/**
	 * @param file
	 * @return True if the file is a classpath file, based on file extension alone
	 */
	public static boolean isClasspathFile(IResource file)
	{
		return isFileType(file, "classpath");
	}
	
	/**
	 * @param file
	 * @return True if the file is an XSL file, based on file extension alone
	 */
	public static boolean isXSLFile(IResource file)
	{
		return isFileType(file, "xsl");
	}
	
	/**
	 * @param file
	 * @return True if the file is an XSD file, based on file extension alone
	 */
	public static boolean isXSDFile(IResource file)
	{
		return isFileType(file, "xsd");
	}
	
	/**
	 * @param file
	 * @return True if the file is an XML file, based on file extension alone
	 */
	public static boolean isXMLFile(IResource file)
	{
		return isFileType(file, "xml");
	}
	
	/**
	 * @param file
	 * @return True if the file is an XSLT file, based on file extension alone
	 */
	public static boolean isXSLTFile(IResource file)
	{
		return isFileType(file, "xslt");
	}
	/**
	 * @param file
	 * @return True if the file is a test file, based on file extension alone
	 */
	public static boolean isMbtestFile(IResource file)
	{
		return isFileType(file, "mbtest");
	}
	
	/**
	 * @param file
	 * @param extension
	 * @return True if the file matches the extension provided, else false
	 */
	public static boolean isFileType(IResource file, String extension)
	{
		if (file != null && extension != null)
		{
			// The comparison is case-sensitive and uses the extension without its dot; a resource
			// with no extension never matches.
			return extension.equals(file.getFileExtension());
		}
		return false;
	}
	
	public static boolean isPatternProject (IResource res) {

		boolean isPatternProject = true;
		try {
			int resourceType = res.getType();

			// Only a project carrying the pattern-instance nature counts; a project whose nature
			// cannot be read also returns false.
			if (resourceType != IResource.PROJECT || (((IProject)res).getNature("com.ibm.etools.mft.navigator.PatternInstanceNature") == null)) 
			{
				isPatternProject = false;
			}

		}
		catch (CoreException ce){
			
			return false;
		}
		return isPatternProject;
		
	}
	public static boolean isProjectReferencedByPattern(IResource res)
	{
		// The bitwise test is true only when the type includes the project bit.
		if((res.getType() & IResource.PROJECT) > 0)
		{
			// Only projects that reference this project are checked; the first one with the
			// pattern-instance nature gives true.
			IProject refProjs[] = ((IProject)res).getReferencingProjects();
			try {
			for(int i = 0; i < refProjs.length; i++)
			{
				if(refProjs[i].getNature("com.ibm.etools.mft.navigator.PatternInstanceNature") != null)
				{
					return true; //Pattern instance project contains referenced flow project
				}
			}
			} 
			catch (CoreException ce){
				return false;
			}
		}
		return false;
	}
	/**
	 * @param iStream The JAR content from which we are trying to read a viable keywords file
	 * @return the keywords file content, or null if none was found
	 */
	public static InputStream getJARKeywordsFileContent(InputStream iStream)
	{
		InputStream result = null;

		try
		{
			ZipEntry entry;
	
			// The zip stream is not closed here, and neither is the caller's stream.
			ZipInputStream zis = new ZipInputStream(new BufferedInputStream(iStream));
			ZipStreamLoop:
			while ((entry = zis.getNextEntry()) != null)//loop through ZIP entries
			{
				String entryName = entry.getName();	
				
				ByteBuffer zipEntryBuffer = new ByteBuffer(0);
				
				
				final int ARCHIVE_BUFFER_SIZE = 4096;
				
				// Bytes are gathered only for entries under META-INF, so a keywords.txt file
				// outside that folder is still returned, but with empty content.
				if (entryName.startsWith("META-INF"))
				{
					byte[] readBuffer = new byte[ARCHIVE_BUFFER_SIZE];
					for (int numRead = 0; (numRead = zis.read(readBuffer, 0, ARCHIVE_BUFFER_SIZE)) != -1; )
					{
						// read has already stopped the loop on -1, so this branch is never taken.
						if(numRead == -1) {continue ZipStreamLoop;}
						
						zipEntryBuffer.append(readBuffer, numRead);
					}
				}
				zis.closeEntry();
				// The first entry whose name ends in "keywords.txt" wins and scanning stops there.
				if (entryName.endsWith("keywords.txt"))
				{
					result = new ByteArrayInputStream(zipEntryBuffer.getBytes());
					break ZipStreamLoop;
				}
			}				
		}
		catch (Throwable t)
		{
			// Any failure, including a corrupt archive, is reported as null, the same as finding
			// no keywords file.
			result = null;
		}
		return result;
	}
	public static BrokerArchiveFile loadBrokerArchive(IFile file)
	{
		try
		{
	    	// Any failure while constructing or loading the archive returns null instead of
	    	// throwing.
	    	BrokerArchiveFile archive = new BrokerArchiveFile(file);
	        archive.load();
	        return archive;
		}
		catch (Exception e)
		{
			return null;
		}
	}
	
	public static Document getDocument(BrokerArchiveIOFile archive, boolean useBeta, String cmfName)
	{
		Document doc = null;
		// The name of a CMF that belongs to a pattern selects that pattern's document; otherwise
		// the broker document is used.
		String patternName = archive.getPatternName(cmfName + ".cmf");
    	if (patternName == null)
    	{
    		doc = archive.getBrokerDocument(useBeta);	
    	}
    	else
    	{
        	doc = archive.getPatternDocument(useBeta, patternName);
		}
		return doc;
	}
	public static Document getDocument(BrokerArchiveIOFile archive, boolean useBeta, BrokerArchiveEntry entry)
	{
		// Both branches read the broker document, so the parent name does not change the result.
		String patterName = entry.getParentName();
		Document doc = null;
    	if (patterName == null)
    	{
    		doc = archive.getBrokerDocument(useBeta);	
    	}
    	else
    	{
    		doc = archive.getBrokerDocument(useBeta);
		}
		return doc;
	}

	
	
	/**
	 * @param value
	 * @return Boolean in Yes/No format
	 */
	public static String convertBooleantoYesNo(String value)
	{
		String returnvalue = null;
		if ( value != null)
		{
			// Only the exact, case-sensitive "true" maps to "yes"; every other non-null value
			// becomes "no", and null gives null.
			if (value.equals("true"))
			{
				returnvalue = "yes";
			}
			else
			{
				returnvalue = "no";
			}
		}
		
		return returnvalue;
	}
	/**
	 * @param value
	 * @return Boolean in true/false format
	 */
	public static String convertYesNotoBoolean(String value)
	{
		String returnvalue = null;
		if (value != null)
		{
			// Only the exact "yes" maps to "true"; every other non-null value becomes "false", and
			// null gives null.
			if (value.equals("yes"))
			{
				returnvalue = "true";
			}
			else
			{
				returnvalue = "false";
			}
		}
		return returnvalue;
	}
	
	public static String getStartModeOptionString(int startModeInt)
	{
		String startmodeString = "";
		// 1 gives "Manual", 2 gives "Automatic", and every other value, including 0 and negatives,
		// gives "Maintained".
		if (startModeInt == 1)
		{
			startmodeString = "Manual";
		}
		else if (startModeInt == 2)
		{
			startmodeString = "Automatic";
		}
		else
		{
			startmodeString = "Maintained";
		}
		return startmodeString;
	}
	public static String getProcessingTimeoutActionOptionString(int processingtimeoutActionInt)
	{
		String startmodeString = "";
		
		// Only 1 gives "restartExecutionGroup"; every other value gives "none".
		if(processingtimeoutActionInt == 1)
		{
			startmodeString = "restartExecutionGroup";
		}
		else
		{
			startmodeString = "none";
		}
		return startmodeString;
	}
	public static int getStartModeIntFromString(String startmodeString)
	{
		// The string is matched against localized labels, ignoring case; anything unrecognized
		// maps to 3, so -1 is never returned. A null string throws.
		int startmodeInt = -1;
		
		if (startmodeString.equalsIgnoreCase(BARMessages.Configurable_Property_startMode_Option2))
		{
			startmodeInt = 1;
		}
		else if (startmodeString.equalsIgnoreCase(BARMessages.Configurable_Property_startMode_Option3))
		{
			startmodeInt = 2;
		}
		else
		{
			startmodeInt = 3;
		}
		return startmodeInt;
	}
	public static int getProcessingTimeoutActionIntFromString(String processingtimeoutaction)
	{
		int processingTimeOutActionInt = -1;
		
		// Any label other than the second option maps to 2. A null string throws.
		if (processingtimeoutaction.equalsIgnoreCase(BARMessages.Configurable_Property_processingTimeoutAction_Option2))
		{
			processingTimeOutActionInt = 1;
		}		
		else { 	processingTimeOutActionInt = 2; }
		
		return processingTimeOutActionInt;
	}
	public static String getEnumValueAsStringForStartModeString(String startmodeString)
	{
		String enumValue = "0";
		// Both the fixed English names and the localized labels are accepted, ignoring case. An
		// unmatched string gives "0", and a null string throws.
		if (startmodeString.equalsIgnoreCase("Manual") 
		|| (startmodeString.equalsIgnoreCase(BARMessages.Configurable_Property_startMode_Option2)) )
		{
			enumValue = "1";
		}
		else if (startmodeString.equalsIgnoreCase("Automatic") 
		|| (startmodeString.equalsIgnoreCase(BARMessages.Configurable_Property_startMode_Option3)))
		{
			enumValue = "2";
		}
		return enumValue;
	}
	
	public static String getEnumValueAsStringForProcessingTimeoutString(String processingtimeoutaction)
	{
		String enumValue = "0";
		
		// Both the fixed value and the localized label give "1"; anything else gives "0".
		if (processingtimeoutaction.equalsIgnoreCase("restartExecutionGroup")
			|| (processingtimeoutaction.equalsIgnoreCase(BARMessages.Configurable_Property_processingTimeoutAction_Option2)))
		{
			enumValue = "1";
		}
		return enumValue;
	}
	
	public static String getEnumValueAsStringForProcessinTimeoutActionString(String processingtimeoutString)
	{
		String enumValue = "0";
		
		if (processingtimeoutString.equalsIgnoreCase("restartExecutionGroup")
			|| (processingtimeoutString.equalsIgnoreCase(BARMessages.Configurable_Property_processingTimeoutAction_Option2)))
		{
			enumValue = "1";
		}
		return enumValue;
	}
	
	
	public static String getUriForSpecialHandling(String uri, String cmfName, String deployedFlowName, String extenstion)
	{
		String returnuri = null;
		
		// A URI is built only for the "componentLevel" name with the "flow" extension, for example
		// "u#f#additionalInstances"; every other input returns null.
		if ("componentLevel".equals(deployedFlowName))
		{
			if (extenstion.equals("flow"))
			{
				returnuri = uri + "#" + cmfName + "#" + "additionalInstances";
			}
		}
		
		return returnuri;
		
	}
	
	
	public static BrokerArchiveEntry getFlowEntry(BrokerArchiveIOFile archiveFile, String flowName)
	{	
		// The CMF entry is tried first, then a .msgflow entry, then a .subflow entry; null means
		// none of them was found.
		BrokerArchiveEntry	flowEntry = archiveFile.getEntry(flowName + ".cmf");
		
		if (flowEntry == null)
		{
			flowEntry = BAMessageFlowUtil.getMsgFlowEntry(flowName, archiveFile.getModel(), ".msgflow");
			if (flowEntry == null)
			{
				flowEntry = BAMessageFlowUtil.getMsgFlowEntry(flowName, archiveFile.getModel(), ".subflow");
			}
		}
	
		return flowEntry;
	}

	
	public static boolean isDotNETAppDomain(String projectName)
	{
		//determine if a project is corresponds to a .Net Application Domain		
		if (projectName == null) {return false;}
		// With no dot in the name, the whole name is compared, because lastIndexOf gives -1 and
		// substring starts at 0.
		String projectExtension = projectName.substring(projectName.lastIndexOf('.') + 1);
		if (projectExtension.equals("appdomainzip")) {return true;}
		
		return false;		
	}

	public static boolean hasDotNETAppDomainNature(IProject currentProject)
	{		
		return hasNature(currentProject, "com.ibm.etools.mft.dotnet.dotNetNature");
	}

	/**
	  * Determines whether or not the given BrokerArchiveAppLibDeployableEntry is deploying a Service
	 */
	public static boolean isBarEntryServiceProject(BrokerArchiveAppLibDeployableEntry appLib)
	{			
		for (Object deployableObject : appLib.getArchive().getBrokerArchiveDeployModel().getDeployables())
		{										
			if (deployableObject instanceof Deployable)
			{
				Deployable deployable = (Deployable)deployableObject;
				if (deployable.isDeployed())
				{	
					List resourceList = deployable.getBarEntry();
					if (resourceList != null && !(resourceList.isEmpty()))
					{
						for(Iterator it = resourceList.iterator(); it.hasNext();)
						{
							BARResource resource = (BARResource) it.next();
							// Only the workspace file of a deployed deployable whose BAR resource
							// name matches, ignoring case, is checked. The "project" suffix test
							// applies to the extension, so ".project" files qualify.
							if (resource.getName().equalsIgnoreCase(appLib.getName()))
							{								
								IResource res = deployable.getWorkspaceResourceFile();
								if (res.getType() == IResource.FILE && res.getFileExtension().endsWith("project"))
								{																		
									if (ApplicationLibraryHelper.isServiceProject(res.getProject()))
									{
										return true;
									}		
								}
							}
						}
					}
				}
			}
		}
		
		return false;
	}
	/*
	 * Determine whether or not the given BrokerArchiveAppLibDeployableEntry is deploying a RESTApi
	 * */
	
	public static boolean isBarEntryRestApiProject(BrokerArchiveAppLibDeployableEntry appLib)
	{
		for(Object deployableObject : appLib.getArchive().getBrokerArchiveDeployModel().getDeployables())
		{
			if(deployableObject instanceof Deployable)
			{
				Deployable deployable = (Deployable)deployableObject;
				
				if(deployable.isDeployed())
				{
					List resourceList = deployable.getBarEntry();
					if(resourceList != null && !resourceList.isEmpty())
					{
						for(Iterator it = resourceList.iterator(); it.hasNext();)
						{
							BARResource resource = (BARResource) it.next();
							if (resource.getName().equalsIgnoreCase(appLib.getName()))
							{								
								IResource res = deployable.getWorkspaceResourceFile();
								if (res.getType() == IResource.FILE && res.getFileExtension().endsWith("project"))
								{																		
									if (ApplicationLibraryHelper.isRESTAPIProject(res.getProject()))
									{
										return true;
									}		
								}
							}
						}
					}
				}
			}
		}
		return false;
	}
	
	
	public static BrokerArchiveFile loadBrokerArchiveForBuilder(IFile file)
	{
		try
		{
	    	BrokerArchiveFile archive = new BrokerArchiveFile(file);
	        archive.loadForBuilder();
	        return archive;
		}
		catch (Exception e)
		{
			return null;
		}
	}
	
	/**
	 * Check BAR File to see if this is a user defined property.
	 * @param uriElement The element of the property to be checked
	 * @param archive The archive holding the CMF entries
	 * 
	 * @return a boolean indicating if the given property is a user defined property.
	 */
	public static boolean isUserDefinedPropertyInCMF(Element uriElement, BrokerArchiveIOFile archive)
	{
		boolean isUserDefined = false;
		String uri = uriElement.getAttribute("uri");
		
		Node node = uriElement.getParentNode();
		if("CompiledMessageFlow".equals(node.getNodeName()) && node instanceof Element){		   
			Element parent = (Element) node;
			String cmfName =parent.getAttribute("name");
			// The result of replace is discarded, so dots remain in the name that is looked up.
			cmfName.replace('.','/');
			cmfName = cmfName + ".cmf";
			
			// An entry that belongs to a pattern is stored under the pattern name as a folder
			// prefix.
			String patternName= archive.getPatternName(cmfName);
			if(patternName != null)
				cmfName = patternName +"/"+ cmfName;
			
			BrokerArchiveEntry cmfEntry = (BrokerArchiveEntry)archive.getEntry(cmfName); 
			// Returns false unless the parent is a CompiledMessageFlow whose CMF entry has this
			// property.
			if(cmfEntry != null && cmfEntry instanceof BrokerArchiveCMFDeployableEntry)
			{
				CMFConfigurableProperty cmfProp = ((BrokerArchiveCMFDeployableEntry) cmfEntry).getCMFConfigurableProperties().getConfigurableProperty(uri);
				if(cmfProp != null)
					isUserDefined = cmfProp.isUserDefined();
			}
		}
		
		return isUserDefined;
		
	}
}
