/*
 * Copies .esql files into a broker archive through the WorkspaceFileCopyCompiler base and then
 * records the files each one depends on. When the COMPILE_SOURCE property is set, addToBarFile
 * first walks the dependency table upward from the file to the message flows that use it. It
 * refuses the file by throwing if any such flow matches a deployable marked as deployed. After the
 * copy, detectDependencies queries the same table downward and adds the referenced files to the
 * set passed in as callStack. For a reference into another application or library project, that
 * project's .project file is added instead. The report log is created at the start of addToBarFile
 * and is also written to by detectDependencies.
 */
package com.ibm.etools.mft.bar.compiler.esql;

import com.ibm.etools.mft.bar.compiler.BARCompilerMessages;
import com.ibm.etools.mft.bar.compiler.WorkspaceFileCopyCompiler;
import com.ibm.etools.mft.bar.compiler.log.BARCompilerLog;
import com.ibm.etools.mft.bar.deploy.Deployable;
import com.ibm.etools.mft.bar.model.BrokerArchiveException;
import com.ibm.etools.mft.bar.util.ApplicationLibraryHelper;
import com.ibm.etools.mft.bar.util.BARTrace;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.model.DependencyTable;
import com.ibm.etools.mft.uri.URIPlugin;
import com.ibm.etools.mft.uri.protocol.PlatformProtocol;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;

public class ESQLCompiler extends WorkspaceFileCopyCompiler {
	public static final String copyright = "(c) Copyright Example Corporation. All Rights Reserved."; //$NON-NLS-1$

	protected String getFileNotFoundMessageKey() {
		return BARCompilerMessages.ESQLCompiler_BAR_canAdd_warning1;
	}

	protected String getInvalidFileTypeMessageKey() {
		return BARCompilerMessages.ESQLCompiler_BAR_canAdd_notesql;
	}	

	protected Set getWorkspaceExtensions() {
		Set extensions = new HashSet();
		extensions.add("esql"); //$NON-NLS-1$
		return extensions;
	}	

	public void addToBarFile(IResource resource, OutputStream barOutputStream, OutputStream baroverridesOutputStream, OutputStream userLogger, OutputStream serviceLogger, Set callStack, Set localReferences, IProgressMonitor monitor, Properties properties) throws Exception {
		// The inherited report must be set here, before detectDependencies runs, because that
		// method logs into it.
		super.report = new BARCompilerLog(resource);
		super.report.start();		
		// The && ordering means the dependency walk runs only when COMPILE_SOURCE is present.
		if(properties.getProperty("COMPILE_SOURCE") != null && isReferencedFromFlows(resource)){ //$NON-NLS-1$
			Status status = new Status(IStatus.CANCEL, "com.ibm.etools.mft.bar.compiler", BARCompilerMessages.ESQL_Compiler_add_esql_error_for_build_option); //$NON-NLS-1$
			// When no product is running, getProduct returns null and the message variant ending
			// in _cmd is used instead.
			if(Platform.getProduct()==null){
				status = new Status(IStatus.CANCEL, "com.ibm.etools.mft.bar.compiler", BARCompilerMessages.ESQL_Compiler_add_esql_error_for_build_option_cmd); //$NON-NLS-1$
			}			
			BrokerArchiveException exception = new BrokerArchiveException(status);
			BARTrace.error(getClass(), "addToBarFile", "addToBarFile", exception);//$NON-NLS-1$ //$NON-NLS-2$
			super.report.updateUserLog(4, BARCompilerMessages.ESQL_Compiler_add_esql_error_for_build_option);
			super.report.updateServiceLog(4, BARCompilerMessages.ESQL_Compiler_add_esql_error_for_build_option);
			// Logs are generated before throwing, because the log output at the end of the method
			// is skipped on this path.
			super.report.generateLogs(userLogger,serviceLogger);
			throw exception;
		}
		// The base compiler does the actual copy of the file into the archive.
		super.addToBarFile(resource, barOutputStream, baroverridesOutputStream, userLogger, serviceLogger, callStack, localReferences, monitor, properties);

		// now detect and add dependencies
		detectDependencies(resource, callStack, properties, resource.getProject());
		
		if (report != null ) {
			report.updateUserLog(0, null);
			report.updateServiceLog(0, null);
			report.generateLogs(userLogger,serviceLogger);			
		}
	}
	
	/*
	 Checks whether the resource is referenced, directly or indirectly, from a deployed message flow.
	 */
	private boolean isReferencedFromFlows(IResource resource){

		java.net.URI uri = resource.getLocationURI();
		Object platformUri = null;
		
		// Resources located inside plug-ins are never treated as referenced from flows.
		if (PlatformProtocol.isInPlugin(uri.toString())){
			return false;
		}
		
		platformUri = PlatformProtocol.createForResource(resource);	
		
	    List flows = new ArrayList();
		// A fresh processed list is passed for each lookup, so the guard against revisiting a URI
		// applies only within this one walk.
		getAllTopLevelReferencingFlows(platformUri.toString(), flows, new ArrayList());		
		if(flows!=null&&flows.size()>0){
			for(int i=0;i<flows.size();i++){
				IResource workspaceFile = PlatformProtocol.getWorkspaceFile(org.eclipse.emf.common.util.URI.createURI(flows.get(i).toString()));
				// Only .msgflow results matter. Each one is matched against the deployables by
				// full workspace path and must also be marked deployed.
				if(workspaceFile.getFileExtension().equals("msgflow")){  //$NON-NLS-1$
					Iterator it = this.deployables.iterator(); 
					Deployable deploy = null;
					while(it.hasNext()){
						deploy = (Deployable)it.next();
						if(deploy.getWorkspaceResourceFile().getFullPath().equals(workspaceFile.getFullPath())&&deploy.isDeployed()){
							return true;
						}
					}					
				}
			}
			return false;
		}
		return false;
	}
	
	private void getAllTopLevelReferencingFlows(String uriPassed, List flows, List processedURIs) {
		DependencyTable dependencyTable = URIPlugin.getInstance().getDependencyGraphSchema().getDependencyTable();
		
		// Rows that have this URI on the DOWN side are the resources that use it, and each user's
		// URI is read from the UP column.
		IRow[] depEntries = dependencyTable.selectRows(
				new String[] { dependencyTable.DOWN_ABSOLUTE_URI_COLUMN.getName() },
				new Object[] { uriPassed });
		
		for (int i = 0;i < depEntries.length; i++) {
			IRow currentRow = depEntries[i];
			String uri = (String) currentRow.getColumnValue(dependencyTable.UP_ABSOLUTE_URI_COLUMN);			
			
			org.eclipse.emf.common.util.URI tmpObj = org.eclipse.emf.common.util.URI.createURI(uri.toString());
			String newString = tmpObj.toPlatformString(true);
			IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(newString));	
			
			if (uri == null || uri.equals(uriPassed)) { // we are not interested in self-references
				continue;
			}		
			
			
			// if flows have already been processed, no need to check it again
			if (processedURIs.contains(uri)) {
				continue;
			}
						
			// we should add the actual flow in the list only if this is a top-level flow/transaction
			if (uri.indexOf(".msgflow")!=-1 || uri.indexOf(".esql")!=-1){ //$NON-NLS-1$ //$NON-NLS-2$
				
				// Only existing .msgflow files are collected. A parent .esql is walked further but
				// is not added to the list.
				if (tmpObj.fileExtension().equals("msgflow")&& file!=null&&file.exists()) { //$NON-NLS-1$
					flows.add(uri);
				}
			}
			
			processedURIs.add(uri);
						
			// recursive call in order to go further in the dependency tree.
			// subflows and maps are not traversed.
			if ((uri.indexOf(".subflow")==-1 && uri.indexOf(".map")==-1)&&file!=null&&file.exists()) { //$NON-NLS-1$ //$NON-NLS-2$
				getAllTopLevelReferencingFlows(uri, flows, processedURIs);					
			}		
		}		
	}
	
	
	/**
	 * Looks downward from the resource: rows whose UP column is this file list, in their DOWN
	 * column, the files it references.
	 */
	private void detectDependencies(IResource resource, Set localReferences, Properties properties, IProject project) {
		
		java.net.URI uri = resource.getLocationURI();

		Object platformUri = null;

		if (PlatformProtocol.isInPlugin(uri.toString())){
			return;
		}
		
		platformUri = PlatformProtocol.createForResource(resource);		
		
		DependencyTable dependencyTable = URIPlugin.getInstance().getDependencyGraphSchema().getDependencyTable();
		
		IRow[] depEntries = dependencyTable.selectRows(new String[] { dependencyTable.UP_ABSOLUTE_URI_COLUMN.getName() },
				   									   new Object[] { platformUri });
		
		for (int i = 0;i < depEntries.length; i++) {
			IRow currentRow = depEntries[i];
			Object compPlatformUri = currentRow.getColumnValue(dependencyTable.DOWN_ABSOLUTE_URI_COLUMN);									
									
			// Skips empty values and rows that point back at the file itself.
			if (compPlatformUri == null || compPlatformUri.equals(platformUri)) { // we are not interested in self-references
				continue;
			}		

			IResource compFile = PlatformProtocol.getWorkspaceFile(org.eclipse.emf.common.util.URI.createURI(compPlatformUri.toString()));
			
			// The message is logged before the accessibility check, so files that are skipped
			// below still appear in both logs.
			report.updateUserLog(0,NLS.bind(BARCompilerMessages.ESQLCompiler_BAR_addingDependentESQL, compFile.getProjectRelativePath()));
			report.updateServiceLog(0,NLS.bind(BARCompilerMessages.ESQLCompiler_BAR_addingDependentESQL, compFile.getProjectRelativePath()));	
			
							
			// other checks before we have to add an reference to a resource
			if (!compFile.isAccessible() || !compFile.exists()) {
				continue;
			}
			
			
			// A reference into another project that is an application or library adds that
			// project's .project file, for example LibA/.project, instead of the file itself.
			// References in the same project are added as they are.
			if (!compFile.getProject().getName().equals(resource.getProject().getName()) && ApplicationLibraryHelper.isApplicationOrLibraryProject(compFile.getProject())){
				compFile = compFile.getProject().getFile(".project");		  //$NON-NLS-1$
			}
			
			localReferences.add(compFile);
		}		
	}

	public String getAddedBarEntryName(IResource resource, Properties properties) {
		// Delegates to the base naming helper, which builds the name from the resource's path
		// without a version.
		return getAddedBarEntryNameWithPathNoVersion(resource, properties);
	}

}
