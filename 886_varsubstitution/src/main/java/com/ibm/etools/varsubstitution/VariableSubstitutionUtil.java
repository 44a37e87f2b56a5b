package com.ibm.etools.varsubstitution;

import com.ibm.etools.zos.subsystem.jes.JESSubSystem;
import com.ibm.etools.zos.subsystem.jes.JMConnection;
import com.ibm.etools.zos.subsystem.jes.JMException;
import com.ibm.ftt.projects.core.logical.ILogicalResource;
import com.ibm.ftt.projects.zos.zoslogical.ILZOSDataSetMember;
import com.ibm.ftt.resources.core.ResourcesCorePlugin;
import com.ibm.ftt.resources.core.factory.IPhysicalResourceFinder;
import com.ibm.ftt.resources.core.physical.IOSImage;
import com.ibm.ftt.resources.core.physical.IPhysicalFile;
import com.ibm.ftt.resources.core.physical.IPhysicalResource;
import com.ibm.ftt.resources.zos.filesystem.impl.PartitionedDataSet;
import com.ibm.ftt.resources.zos.zosfactory.IZOSResourceIdentifier;
import com.ibm.ftt.resources.zos.zosfactory.impl.ZOSPhysicalResourceFinder;
import com.ibm.ftt.resources.zos.zosfactory.impl.ZOSResourceIdentifierUtility;
import com.ibm.ftt.resources.zos.zosphysical.impl.ZOSDataSetMember;
import com.ibm.ftt.resources.zos.zosphysical.impl.ZOSPartitionedDataSet;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.rse.core.IRSESystemType;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class VariableSubstitutionUtil {

	// The default name of the project that will be used by the HostConnect APIs
	public static final String HOST_CONNECT_PROJECT_NAME = "HostConnectProjectFiles";	
	
	public VariableSubstitutionUtil() {
		super();
	}

 	/**
	 * Gets an InputStream stream and loads it into a byte[]
	 * 
	 * @param inStream the inputstream to get the data from
	 * @return byte[] the bytes that were found in the stream
	 * @throws IOException when error occurs reading the stream
	 */
	public static byte[] getBytesFromInputStream(InputStream inStream) throws IOException {
		int totalbytesread = 0;
		int bytesread = 0;
		int bytesleft = 0;
		
		if(inStream!=null)
			bytesleft = inStream.available();
		
		byte[] bytes = new byte[bytesleft];	

		// Reads until the count from available() has arrived or the stream ends, so the result can
		// be shorter in content than its length, with trailing zero bytes after an early end of
		// stream. A null stream yields an empty array.
		while(bytesleft > 0)
		{
			byte[] b = new byte[bytesleft];	
			bytesread = inStream.read(b);
			if (bytesread <0) {
				break;
			}
			for(int i=0; i < bytesread; i++)
				bytes[totalbytesread + i] = b[i];
			totalbytesread += bytesread;
			bytesleft = bytesleft - bytesread;
		}
		
		return bytes;
		
	}
	/**
	 * Gets an InputStream stream and loads it into a String
	 * 
	 * @param inStream the inputstream to get the data from
	 * @return String the data that was found in the stream
	 * @throws IOException when error occurs reading the stream
	 */
	public static String convertInputStreamToString(InputStream inStream) throws IOException {
		byte[] bytes = getBytesFromInputStream(inStream);
				
		// Decodes with the platform default charset, matching the getBytes() call used to build
		// streams from strings.
		return new String(bytes);
		
	}
	
	public static String getStringFromInputStream(InputStream inStream) throws IOException {
		String contents = convertInputStreamToString(inStream);
		return contents;
	}
	
	
	/**
	 * Create an input stream from a String object
	 * 
	 * @param contents the String to create the input stream for
	 */
	public static InputStream getInputStreamFromString(String contents) {
				
		InputStream inStream;
		inStream = new ByteArrayInputStream(contents.getBytes());
		return inStream;

		
	}
	
	/**
	 * Reads through the contents and looks for ! variables and adds them to the variable container
	 * with a blank value
	 * 
	 * @param stream the stream holding the contents the substitution is being done on
	 * @param variableContainer the container to store the results in
	 * @throws IOException thrown when error occurs reading the input stream
	 */
	public static String buildSubstitutionContainerFromInputStream(InputStream stream, VariableSubstitutionContainer variableContainer) throws IOException {
		String contents = "";
		if (stream != null) {
			contents = getStringFromInputStream(stream);
			String nextToken = null;
			// Returning the delimiters as tokens lets "!" be told apart from the text around it.
			// Each "!" is taken as opening a variable whose name is the next token, followed by a
			// closing "!".
			StringTokenizer tokens = new StringTokenizer(contents,"!",true);
			VariableSubstitution variableSubstitution = null;
			
			String variable = "";
			String value = "";
			while(tokens.hasMoreTokens()) {
				nextToken = (String)tokens.nextToken();
		
				if(nextToken.equals("!")) {
					// now found the variable name
					variable = (String)tokens.nextToken();
		
					// add this variable to the substitutions container
					variableSubstitution = new VariableSubstitution();
					variableSubstitution.setVariable(variable.trim());
					// Every variable found in the contents starts with an empty value.
					variableSubstitution.setValue(value.trim());
					variableContainer.addSubstitution(variableSubstitution);

					// skip the closing exclamation mark
					nextToken = (String)tokens.nextToken();
					
				} 
			}
		}
		return contents;
	}

	/**
	 * Parameters come in groups: variable, value, and, when specifyCase is true, a case flag of
	 * "U" or "M". For example, with specifyCase, ["HLQ","abc","U"] stores HLQ=ABC. The return
	 * value is null on success, or the first case flag that is neither "U" nor "M".
	 */
	public static String buildSubstitutionContainerFromCommand(ArrayList<String> parms, VariableSubstitutionContainer variableContainer, boolean specifyCase) throws IOException {
		VariableSubstitution variableSubstitution = null;
		
		String variable = "";
		String value = "";
		String variableCase = "";
		int incremental = 0;	
		if (specifyCase)
			incremental = 3;
		else
			incremental = 2;
			
		for (int i = 0; i < parms.size(); i = i + incremental) {
			variableSubstitution = new VariableSubstitution();
			
			variable = (String)parms.get(i);
			// A missing value at the end of the list becomes empty. A missing case flag is not
			// guarded and makes get(i+2) throw.
			if (i+1 < parms.size()) {
				value = (String)parms.get(i+1);		
			} else {
				value = "";
			}
		
			if (incremental == 3) {
				variableCase = (String)parms.get(i+2);
				if (variableCase.equalsIgnoreCase("U")) {
					value = value.toUpperCase();
				} else if (variableCase.equalsIgnoreCase("M")) {
					// use the value entered in the parm directly
				} else {
					return variableCase;
				}
				variableSubstitution.setVariableCase(variableCase.trim());
			}
			
			if (incremental == 2) {
				// Without case flags every value is upper-cased.
				value = value.toUpperCase();
				value = value.trim();
			}
			
			variableSubstitution.setVariable(variable.trim());
			variableSubstitution.setValue(value.trim());
			variableContainer.addSubstitution(variableSubstitution);
		}
		
		return null;
	}
	
	public static String buildDataFromSubstitutionContainer(String originalData,
			VariableSubstitutionContainer variableContainer, boolean specifyCase) throws IOException {
		StringBuffer newData = new StringBuffer();		
		String nextToken = null;
		StringTokenizer tokens = new StringTokenizer(originalData,"!",true);
		VariableSubstitution variableSubstitution = null;
		
		String variable = "";
		String value = "";
		while(tokens.hasMoreTokens()) {
			nextToken = (String)tokens.nextToken();
	
			if(nextToken.equals("!")) {
				// now found the variable name
				variable = (String)tokens.nextToken();
	
				variableSubstitution = variableContainer.getSubstitution(variable.trim());
				if (variableSubstitution != null) {
					// Only a variable marked "M" keeps its value's case when specifyCase is set.
					// Otherwise the value is upper-cased, even if it was stored mixed-case. A
					// substitution added without a case flag needs a non-null getVariableCase()
					// here.
					if (specifyCase && variableSubstitution.getVariableCase().equalsIgnoreCase("M")) {
						value = variableSubstitution.getValue();
						value = value.trim();
					} else {
						value = variableSubstitution.getValue();
						value = value.toUpperCase();
						value = value.trim();
					}
					// A variable with no entry in the container is dropped from the output along
					// with its exclamation marks.
					newData.append(value);
				}
				
				// skip the closing exclamation mark
				nextToken = (String)tokens.nextToken();
				
			} else {
				// text outside of variables is copied unchanged
				newData.append(nextToken);
			}
		}
		return newData.toString();
	}
	
	public static IProject createProject(final String projectName) {
		   IWorkspace workspace = ResourcesPlugin.getWorkspace();
		   IWorkspaceRoot root = workspace.getRoot();
		   final IProject project = root.getProject(projectName);
		   
		   if (!project.exists()) {
			   
			   WorkspaceModifyOperation op = new WorkspaceModifyOperation() {
		           protected void execute(IProgressMonitor monitor) throws CoreException {	        	   
		        	   project.create(null);
		        	   project.open(null);
		           }
			   };

			   final ProgressMonitorDialog monitorDialog = new ProgressMonitorDialog(null);
			   Display display = Display.getDefault();
			   display.syncExec(new Runnable() {
					public void run() {
						try {
							// The operation runs forked and cannot be cancelled. Any failure is
							// swallowed, so the existence check below is the only sign of success.
							monitorDialog.run(true, false, op);
						} catch (InvocationTargetException e) {
						} catch (Exception e) {
						}
					}
				});
			   
		   }
		   
		   // Returns null when the project could not be created.
		   if (project.exists()) {
			   return project;
		   } else {
			   return null;   
		   }
	       		   		
	}

	
	public static com.ibm.ftt.resources.zos.filesystem.impl.PartitionedDataSet getPartitionedDataset(IOSImage systemImage, String pdsName) {
		ZOSPartitionedDataSet partitionedDataset = getZOSPartitionedDataset(systemImage, pdsName);
		// Throws NullPointerException when the data set is found neither in the model nor on the
		// system.
		PartitionedDataSet targetPartitionedDataset = (PartitionedDataSet)partitionedDataset.getMvsResource();
		return targetPartitionedDataset;
	}
	
	/**
	 * @param systemImage The system where the dataset exists
	 * @param location The location of the dataset
	 * @return dataset The dataset (ZOSPartitionedDataSet)
	 */
	public static ZOSPartitionedDataSet getZOSPartitionedDataset(IOSImage systemImage, String location) {
		IZOSResourceIdentifier identifier = 	
			ZOSResourceIdentifierUtility.createZOSResourceIdentifier();
		identifier.setSystem(systemImage.getName());
		identifier.setDataSetName(location);

		//Look for the data set in the model. If it is not found, try
	    //to find it on the system
		ZOSPartitionedDataSet dataset = null;
		IPhysicalResourceFinder finder = 
			ResourcesCorePlugin.getPhysicalResourceFinder("zos");
		// The in-memory model is checked first, and the host system is searched only when the data
		// set is not already there.
		dataset = (ZOSPartitionedDataSet)((ZOSPhysicalResourceFinder)finder).findPhysicalResourceInModel(identifier);
		if (dataset == null) {
			dataset = (ZOSPartitionedDataSet)finder.findPhysicalResource(identifier);
		}
		
		return dataset;
	}

	
	/**
	 * Given a system, partitioned dataset and a member name, this function will return
	 * the zos dataset member which can then be used to run functions that needs an IPhysicalResource
	 * 
	 * @param systemImage
	 * @param pdsName
	 * @param memberName
	 * @return ZOSDataSetMember 
	 */
	public static ZOSDataSetMember getZOSDatasetMember(IOSImage systemImage, String pdsName, String memberName) {
		ZOSDataSetMember member= null;

		// Names are upper-cased for the model lookup, but the identifier used for the fallback
		// lookup keeps the caller's case.
		ZOSPartitionedDataSet partitionedDataset = getZOSPartitionedDataset(systemImage, pdsName.toUpperCase());
		if(partitionedDataset != null){
			member = (ZOSDataSetMember)partitionedDataset.findMember(memberName.toUpperCase());

			//If the member is not found in the model, try to find the member on the system
			if (member == null) {
				IZOSResourceIdentifier identifier = ZOSResourceIdentifierUtility.createZOSResourceIdentifier();
				identifier.setSystem(systemImage.getName());
				identifier.setDataSetName(pdsName);
				identifier.setMemberName(memberName);

				ZOSPhysicalResourceFinder finder = (ZOSPhysicalResourceFinder)
				ResourcesCorePlugin.getPhysicalResourceFinder("zos");
				member = (ZOSDataSetMember)finder.findPhysicalResourceInModel(identifier);
				if (member == null) {
					member = (ZOSDataSetMember)finder.findPhysicalResource(identifier);
				}
			}
		}
			
		return member;
	}
	
	/**
	 * This method formats the name of the resource depending on what type of physical resource it is.
	 * @param resource The resource to get the name of
	 * @return resourceName The PDS member name
	 */
	public static String formatMemberName(IPhysicalResource resource) {
		if (resource instanceof IPhysicalFile) {
			IPhysicalFile file = (IPhysicalFile)resource;
			if (file instanceof ZOSDataSetMember) {
				ZOSDataSetMember member = (ZOSDataSetMember)file;
				// A data set member is shown as DATASET(MEMBER), for example "my.pds" and "prog"
				// give "MY.PDS(PROG)".
				return formatTargetString(member.getDataset().getName(), member.getNameWithoutExtension());
			} else {
				String name = file.getNameWithoutExtension();
				if (name != null)
					return name;
			}
		}
		
		return resource.getName();
	}

	public static String formatTargetString(String pdsName, String member) {
		StringBuffer resourceName = new StringBuffer(pdsName);
		
		if(member != null) {
			resourceName.append('(');
			// The member part is cut to its first 8 characters, for example "LONGMEMBER1" becomes
			// "LONGMEMB".
			if (member.length()>8)
				resourceName.append(member.substring(0, 8));
			else
				resourceName.append(member);
			
			resourceName.append(')');
		}
		String output = resourceName.toString();	
		return output.toUpperCase();
	}
	
	public static JESSubSystem getJMSubSystem(IOSImage system) {

		if (system==null) return null;
		JESSubSystem con=null;
				
		// Get the SystemType instance
				IRSESystemType systemType =
				RSECorePlugin.getTheCoreRegistry().
				getSystemTypeById("com.ibm.etools.zos.system");

				// Get the Connection instance
				IHost[] connections = 
				RSECorePlugin.getTheSystemRegistry().
				getHostsBySystemType(systemType);
				for(int i = 0; i < connections.length; i++) {
				// Connections are matched to the system by comparing the alias name with the image
				// name, ignoring case. The first JES subsystem of the first matching connection is
				// returned.
				if (connections[i].getAliasName().equalsIgnoreCase(system.getName())) {
					// Get the subsystems
					ISubSystem[] subsystems = connections[i].getSubSystems();
					// Find the subsystem
					for(int j = 0; j < subsystems.length; j++) {
						if (subsystems[j] instanceof JESSubSystem) {
							con=(JESSubSystem)subsystems[j];
							
						return con;
						}
					}
				}
		}
		return (con);
	}
		
	/**
	 * Returns the job id parsed from the submit reply, or null when none could be found. Throws
	 * when the system or its JES subsystem is not connected.
	 */
	public static String submit(IOSImage system, Object resource) throws Exception {
		String longJobId = "";
		
		String jobId = "";	
		String jobSubmitString = "";
		// The lookup happens before the connection check, so a null system fails in isConnected()
		// rather than in getJMSubSystem().
		JESSubSystem jesSubSystem = getJMSubSystem(system);
		JMConnection jmConnection = null;
		
		if(!system.isConnected()) {
			throw new Exception("System is not connected");
		}
		
		if (jesSubSystem != null && jesSubSystem.isConnected()) {
			jmConnection = jesSubSystem.getJMConnection();
			if (resource instanceof IResource) {     
				if (resource instanceof IFile){
					IFile file = (IFile)resource;
					if (jmConnection != null) {
	  					try {
	  						longJobId = jmConnection.submit(file);
	  					} catch (JMException e) {
	  						throw new Exception(e);
	  					}
	  				}
				}
			}
			else{
				if (resource instanceof ILogicalResource) { 
					ILogicalResource logicalRes = (ILogicalResource) resource;
					if (logicalRes instanceof ILZOSDataSetMember) {
						ILZOSDataSetMember member = (ILZOSDataSetMember) logicalRes;
						IPhysicalResource pRes = member.getPhysicalResource();
						if (pRes instanceof ZOSDataSetMember) {
							String memberName = ((ZOSDataSetMember) pRes).getNameWithoutExtension();
							String dataSetName = ((ZOSDataSetMember) pRes) .getDataset().getName();
							// Builds the DATASET(MEMBER) form that submitDs expects. For a
							// resource of any other type the string stays empty and is still
							// submitted.
							jobSubmitString = dataSetName + "(" + memberName + ")";
						}
					}
				}
				else{
					if (resource instanceof IPhysicalResource) {  

						IPhysicalResource physicalResource = (IPhysicalResource) resource;

						if (physicalResource instanceof ZOSDataSetMember) {
							String memberName = ((ZOSDataSetMember) physicalResource).getNameWithoutExtension();
							String dataSetName = ((ZOSDataSetMember) physicalResource) .getDataset().getName();
							jobSubmitString = dataSetName + "(" + memberName + ")";
						}
					}
				}		
				
				if (jmConnection != null) {
  					try {
  						longJobId = jmConnection.submitDs(jobSubmitString);
  					} catch (JMException e) {
  						throw new Exception(e);
  					}
  				}			
			}
			
			if (longJobId != null && !longJobId.equals("")) {
				// Remove unwanted data
				int index = longJobId.indexOf(".");
				if (index > -1) {
					longJobId = longJobId.substring(0, index);
				}

				int j2=-1, j1 = -1;
				
				
				if(longJobId != null)
				{ j1 = longJobId.indexOf("Job ");
				j2 = longJobId.indexOf(" accepted");
				}
				if (j1 > -1 && j2 > -1) {
				// The id lies between "Job " and " accepted", for example "Job JOB01234 accepted"
				// gives "JOB01234".
				jobId = longJobId.substring(j1 + 4, j2);	
				}			
	
			}
		
	
			
			if (!jobId.trim().equals("")) {
				return jobId;
			} else {			
				return null;
			}
		} else {
			throw new Exception("JES Subsystem is not connected, please connect and retry the operation");
		}

	} // end submit
	
}
