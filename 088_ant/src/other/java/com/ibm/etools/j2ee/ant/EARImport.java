/*
 * Ant task that imports an EAR archive into a workspace project through a WTP import data model.
 * Ant calls the setters for the attributes, then `execute()`. That method resolves the file and
 * validates it. It chooses a binary or regular import provider from `shared` and fills the model's
 * properties. It can also set a utility JAR list with EJB client JARs removed. Last, it runs the
 * import operation under an Ant-backed progress monitor.
 */
package com.ibm.etools.j2ee.ant;

import com.ibm.etools.ant.extras.MonitorHelper;
import com.ibm.etools.ant.extras.common.ResourceHandler;
import com.ibm.etools.j2ee.internal.binary.BinaryEARComponentImportDataModelProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jst.j2ee.application.internal.operations.EARComponentImportDataModelProvider;
import org.eclipse.jst.j2ee.commonarchivecore.internal.EARFile;
import org.eclipse.jst.j2ee.commonarchivecore.internal.EJBJarFile;
import org.eclipse.jst.j2ee.commonarchivecore.internal.WARFile;
import org.eclipse.jst.j2ee.commonarchivecore.internal.impl.FileImpl;
import org.eclipse.jst.j2ee.commonarchivecore.internal.impl.WARFileImpl;
import org.eclipse.jst.j2ee.ejb.EJBJar;
import org.eclipse.jst.j2ee.internal.archive.operations.EARComponentImportOperation;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.common.project.facet.core.runtime.RuntimeManager;

/**
 * A task to import an EAR file into an enterprise application project,
 * optionally including its utility JARs or as a shared binary component.
 */
public class EARImport extends Task {

	private String earFile;
	private String earProjectName;
	private String targetRuntime;
	private boolean withUtilityJars = false;
	private boolean shared = false;
	
	/**
	 * Built from `earFile` only inside `execute()`, so it stays null until then.
	 */
	private File ear ;
	
	/**
	 * Checks `earFile` first, so `ear` is never dereferenced while null. Needs `ear` already built
	 * from `earFile`.
	 */
	protected void validateAttributes() throws BuildException {
		if (earFile == null) {
			throw new BuildException(ResourceHandler.getString("EARImport.missingEarFileParam")); //$NON-NLS-1$
		}
		
		if (!ear.exists() || !ear.isFile()) {
			throw new BuildException(ResourceHandler.getString("EARImport.missingEarFile", earFile)); //$NON-NLS-1$
		}
	}

	public void execute() throws BuildException {
		super.execute();
		
		IProgressMonitor mon = MonitorHelper.getProgressMonitor(this);
		mon.beginTask("Importing: " + earFile, 0);
		
		// Must come before `validateAttributes()`, which calls `exists()` and `isFile()` on `ear`.
		if (earFile != null)
			ear = new File(earFile);

		validateAttributes();
		
		IDataModel model = null;

		// With `shared`, the binary provider is used. It also supplies the operation run below.
		if( isShared() ) {
		  model = DataModelFactory.createDataModel(new BinaryEARComponentImportDataModelProvider());
		}
		else
		{
		  model = DataModelFactory.createDataModel(new EARComponentImportDataModelProvider());
		}
		
		if( earProjectName != null ) 
			model.setProperty("IJ2EEComponentImportDataModelProperties.PROJECT_NAME", earProjectName);
		// Set before the `FILE` property is read in the utility branch, which is where the archive
		// comes from.
		model.setProperty( "IJ2EEArtifactImportDataModelProperties.FILE_NAME", earFile);
		
		if (targetRuntime != null) {
			// The runtime is looked up by the name given in the task attribute.
			IRuntime runtime = RuntimeManager.getRuntime( targetRuntime );
			model.setProperty( "IFacetProjectCreationDataModelProperties.FACET_RUNTIME", runtime );								
		}

		if (isWithUtilityJars()) {
			if( isShared() ) {
				// Shared imports get no utility list; only this log entry is written.
				log( "EARImport.sharedUtilities" ); //$NON-NLS-1$
			}
			else
			{
				EARFile earFileArchive = (EARFile) model.getProperty( "IJ2EEArtifactImportDataModelProperties.FILE" );
				Object[] array = getAllUtilities(earFileArchive).toArray();
				List filteredProjects = new ArrayList();
				// An EAR without utility JARs gets an empty list rather than none.
				if (array != null && array.length != 0) {
					filteredProjects = filterEJBClientJars(array,earFileArchive);
				}
				model.setProperty("IEnterpriseApplicationImportDataModelProperties.UTILITY_LIST",filteredProjects);
			}
		}

		IDataModelOperation earImport = null;
		// Shared imports run the provider's default operation. Others get an explicit
		// `EARComponentImportOperation` over the same model.
		if( isShared() ) {
		  earImport = model.getDefaultOperation();
		} else {
		  earImport = new EARComponentImportOperation(model); 
		}
		
		try {
			// Passes null for the adaptable info argument.
			earImport.execute( mon, null );
		} catch (ExecutionException e) {
			// `BuildException` keeps only the message, so the trace and its cause are printed here
			// first.
			e.printStackTrace();
			Throwable t = e.getCause();
			if( t != null ) {
				t.printStackTrace();
			}
			throw new BuildException( ResourceHandler.getString( "EARImport.executionException", e.getMessage() ) ); //$NON-NLS-1$
		}
		
		log( ResourceHandler.getString( "EARImport.finished", earFile ) ); //$NON-NLS-1$
	}

	/**
	 * Copies the candidates into a list. It gathers the `ejbClientJar` name from each EJB JAR
	 * descriptor. It then drops every utility whose name matches one. For example, utilities
	 * `[a.jar, c.jar]` with client `c.jar` give `[a.jar]`.
	 */
	private List filterEJBClientJars(Object[] array, EARFile ear) {
		List utilities = new ArrayList(array.length);
		for (int i=0;i<array.length;i++)
			utilities.add(array[i]);
		List ejbJars = ear.getEJBJarFiles();
		if (ejbJars != null) {
			List clientNames = new ArrayList(ejbJars.size());
			for (int i = 0; i < ejbJars.size(); i++) {
				EJBJar jar = ((EJBJarFile)ejbJars.get(i)).getDeploymentDescriptor();
				// EJB JARs without a descriptor add no name. A null client name never equals a
				// file name, so it removes nothing.
				if (jar != null)
					clientNames.add(jar.getEjbClientJar());
			}
			if (clientNames != null && !clientNames.isEmpty()) {
				// Matches are gathered first and removed afterwards, so `utilities` is not changed
				// while it is being iterated.
				List toRemove = new ArrayList();
				for (int m = 0; m < clientNames.size(); m++) {
					String projectName = (String)clientNames.get(m);
					for (int i=0;i<utilities.size();i++) {
						org.eclipse.jst.j2ee.commonarchivecore.internal.File file = (org.eclipse.jst.j2ee.commonarchivecore.internal.File)utilities.get(i);
						if (file.getName().equals(projectName))
							toRemove.add(utilities.get(i));
					}
				}
				utilities.removeAll(toRemove);
				return utilities;
			} else {
				return utilities;
			}
		}
		return utilities;
	}

	public String getEarFile() {
		return earFile;
	}

	public void setEarFile(String earFile) {
		this.earFile = earFile;
	}

	public String getEarProjectName() {
		return earProjectName;
	}

	public void setEarProjectName(String earProjectName) {
		this.earProjectName = earProjectName;
	}
	
	public String getTargetRuntime() {
		return targetRuntime;
	}

	public void setTargetRuntime(String targetRuntime) {
		this.targetRuntime = targetRuntime;
	}

	public boolean isWithUtilityJars() {
		return withUtilityJars;
	}

	public void setWithUtilityJars(boolean withUtilityJars) {
		this.withUtilityJars = withUtilityJars;
	}
	
	public void setShared( boolean shared ) {
	  this.shared = shared;
	}
	
	public boolean isShared() {
	  return( shared );
	}
	
	/**
	 * Gathers top-level archives that are not modules and whose URI ends in `.jar`. It also adds
	 * every library archive of each WAR in the EAR.
	 */
	private List getAllUtilities(EARFile earFile) {
		List files = earFile.getFiles();
		List utilJars = new ArrayList();
		for (int i = 0; i < files.size(); i++) {
			// Every entry is cast to `FileImpl`, so the archive's file list must hold only that
			// type.
			FileImpl file = (FileImpl)files.get(i);
			if (file.isArchive() && !file.isModuleFile() && file.getURI().endsWith(".jar"))
				utilJars.add(file);
			if (file.isWARFile())
				utilJars.addAll(getWebLibs((WARFile)file));
		}
		return utilJars;
	}

	/**
	 * Casts to `WARFileImpl` to reach `getLibArchives()`.
	 */
	private List getWebLibs(WARFile warFile) {
		return ((WARFileImpl)warFile).getLibArchives();
	}
}
