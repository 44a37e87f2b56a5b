/*
 * Creates and configures an EGL project from database settings held in plain string fields.
 * Callers set the fields through the setters, then store runs three operations in order through
 * the wizard container: project creation, project configuration and build descriptor generation,
 * all sharing one configuration object. modifyBuildDescriptor later reopens the generated .eglbld
 * file in the EGLSource folder and writes the database type, name and JNDI name into its first
 * definition.
 */
package com.ibm.etools.mdl.codegen.jef;

import com.ibm.etools.egl.internal.buildparts.BuildDescriptorDefinition;
import com.ibm.etools.egl.internal.buildparts.DBMS;
import com.ibm.etools.egl.internal.buildparts.impl.PartDefinitionImpl;
import com.ibm.etools.egl.internal.mof.model.EGLMOFModel;
import com.ibm.etools.egl.internal.ui.wizards.BuildOptionsDialogInfo;
import com.ibm.etools.egl.model.core.EGLCore;
import com.ibm.etools.egl.model.core.IEGLProject;
import com.ibm.etools.egl.ui.wizards.EGLProjectBuildDescriptorGenerationOperation;
import com.ibm.etools.egl.ui.wizards.EGLProjectConfiguration;
import com.ibm.etools.egl.ui.wizards.EGLProjectConfigurationOperation;
import com.ibm.etools.egl.ui.wizards.EGLProjectCreationOperation;
import com.ibm.etools.jef.builder.project.ProjectBuilder;
import com.ibm.etools.jef.engine.JefException;
import com.ibm.sse.model.IModelManager;
import com.ibm.sse.model.ModelPlugin;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.wizard.IWizardContainer;

/**
 * Performs the default project setup with EGL specific project update
*/

public class EGLProjectBuilder extends ProjectBuilder {
	
	public static final String copyright = "(c) Copyright IBM Corporation 2003.";

	/**
	 * store reads databaseName, databaseType, databaseJDBCDriver and urlDatabase, and
	 * modifyBuildDescriptor reads databaseType and databaseName; the fields are taken as given,
	 * with no checks here.
	 */
	private String databaseName;
	private String driverName;
	private String urlDatabase;
	private String useridDB2;
	private String passwordDB2;
	/**
	 * Defaults to DB2, so modifyBuildDescriptor picks DBMS entry 0 unless setDatabaseType changes
	 * it; the value is matched by prefix, so a value such as DB2 UDB also counts as DB2.
	 */
	private String databaseType = "DB2";
	private String databaseJDBCDriver;

	/**
	 * Every operation in store runs through this container; it is set once by the constructor and
	 * can be replaced through setWizardContainer.
	 */
	private IWizardContainer wizardContainer;	

	/**
	 * EGLProjectBuilder constructor comment.
	 * @param name java.lang.String
	 * @param wizardContainer 
	 */
	public EGLProjectBuilder(String name, IWizardContainer wizardContainer) {
		super(name);
		setWizardContainer(wizardContainer);
	}


	public String getDisplayName() {
		return "EGLProject";
	}

	public boolean hasReconciliation() {
		return false;
	}

	public void load() throws JefException {
		super.load();
		
	}

	public void store() throws JefException {
		// The base store runs first; the EGL operations below then use the name and location the
		// superclass holds.
		super.store();
			// Get the default buildOptionDialogInfo
		BuildOptionsDialogInfo bodi = new BuildOptionsDialogInfo(false);
		// The build options get the database name, DBMS type, JDBC driver class and URL; the DBMS
		// is resolved from the type string by the build options object itself.
		bodi.setDatabaseName(this.databaseName);
		bodi.resolveDBMS(this.databaseType);
		bodi.setDatabaseJDBCDriverClass(this.databaseJDBCDriver);
		bodi.setDbSQLConnectionURL(this.urlDatabase);
	
		EGLProjectConfiguration proj_info = new EGLProjectConfiguration();		
		proj_info.setBuildInfo(bodi);		
	
		
		proj_info.setProjectName(this.getName());
		// The initial and the custom location are both set to the builder's location.
		proj_info.setInitialProjectLocation(this.getLocation());	
		proj_info.setCustomProjectLocation(this.getLocation());
		proj_info.setTargetRuntimePlatform(0);
	
		// No other projects are required; an empty list is passed rather than null.
		List projectReferences = new ArrayList(); // Empty list.
		proj_info.setRequiredProjects(projectReferences);
		proj_info.setBuildOptionSelection(0);
		// The three operations share proj_info and run in this order, so configuration and
		// descriptor generation act on the project that creation produced. Each run call passes
		// false then true, which for a JFace wizard container means the work is not forked and can
		// be cancelled. An exception from any step ends the try block, so the later steps are
		// skipped and store still returns normally.
		try {
			EGLProjectCreationOperation op = new EGLProjectCreationOperation(proj_info);
			getWizardContainer().run(false, true, op);
		
			EGLProjectConfigurationOperation cfgop = new EGLProjectConfigurationOperation(proj_info);
			getWizardContainer().run(false, true, cfgop);
		
			EGLProjectBuildDescriptorGenerationOperation bop = new EGLProjectBuildDescriptorGenerationOperation(proj_info);
			getWizardContainer().run(false, true, bop);
				} catch (Exception e) {
				}
		
	}

	/**
	 * Writes the database settings into the project's build descriptor.
	 * @param project
	 */
	public void modifyBuildDescriptor(IProject project) {		
		// The descriptor is resolved as the project name plus .eglbld inside the EGLSource folder;
		// for a project named Orders that is EGLSource/Orders.eglbld.
		IEGLProject eglProj = EGLCore.create(project);
		IPath eglCodeGenPath = eglProj.getPath().append("EGLSource");			  
	    IContainer srcFolder = null;
		
		try {
			srcFolder = (IFolder) eglProj.getPackageFragmentRoot(eglCodeGenPath).getUnderlyingResource();
		} catch (Exception e) {
		}
		IFile bldDescriptorfile = srcFolder.getFile(new Path(project.getName() + ".eglbld"));
		IModelManager bldDestMap = ModelPlugin.getDefault().getModelManager();
		EGLMOFModel bldModel = null;

		try {
			InputStream bldIns = bldDescriptorfile.getContents(true);
			
			// The file is loaded as an editable structured model through the shared model manager,
			// keyed by its full workspace path, and the model's base location is set to that same
			// path.
			bldModel = (EGLMOFModel) (bldDestMap.getModelForEdit(bldDescriptorfile.getFullPath().toString(), bldIns, null));
			bldModel.setBaseLocation(bldDescriptorfile.getFullPath().toString());
			BuildDescriptorDefinition bldDescDef = null;			 	
			// Only the first definition in the file is examined, and only if it is a build
			// descriptor; otherwise the file is written back with no change.
			EList definitions = bldModel.getMOFDocument().getDefinitions();
			if(definitions.size() > 0) {
				PartDefinitionImpl partDefImpl = (PartDefinitionImpl)definitions.get(0);
				if(partDefImpl instanceof BuildDescriptorDefinition) {
					bldDescDef = (BuildDescriptorDefinition)partDefImpl;
				}
			}
			if(bldDescDef != null){
				DBMS dbms = null;
				// The type string is matched by prefix, in this order, to DBMS entries 0 to 3; a
				// type that matches none leaves the existing DBMS in place, while the database
				// name and JNDI name are still written.
				if (getDatabaseType().startsWith("DB2")){
					dbms = DBMS.get(0);
				} else if(getDatabaseType().startsWith("Informix")) {
					dbms = DBMS.get(1);
				} else if(getDatabaseType().startsWith("Oracle")) {
					dbms = DBMS.get(2);
				} else if(getDatabaseType().startsWith("Microsoft")) {
					dbms = DBMS.get(3);
				}
				if(dbms != null)
					bldDescDef.setDbms(dbms);
				bldDescDef.setSqlDB(getDatabaseName());
				// The JNDI name is jdbc/ plus the database name, so database SAMPLE gives
				// jdbc/SAMPLE.
				bldDescDef.setSqlJNDIName("jdbc/" + getDatabaseName());
			}									
			// The model is first serialized into memory, with the buffer sized from the current
			// document length. The bytes are then written over the file in one setContents call
			// that forces the write and keeps local history.
			ByteArrayOutputStream out = new ByteArrayOutputStream(bldModel.getStructuredDocument().getLength());
			bldModel.save(out);
			byte[] content = out.toByteArray();
			out.close();
			ByteArrayInputStream in = new ByteArrayInputStream(content);
			bldDescriptorfile.setContents(in, true, true, null);
			in.close();
			
		} catch (CoreException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}		
	}
	/**
	 * @return Returns the wizardContainer.
	 */
	protected IWizardContainer getWizardContainer() {
		return wizardContainer;
	}
	
	/**
	 * @param wizardContainer The wizardContainer to set.
	 */
	protected void setWizardContainer(IWizardContainer wizardContainer) {
		this.wizardContainer = wizardContainer;
	}
	
	/**
	 * Plain accessors; store and modifyBuildDescriptor read the fields when they are called, so
	 * only values set before those calls take effect.
	 */
	public String getDatabaseJDBCDriver() {
		return this.databaseJDBCDriver;
	}

	public String getDatabaseName() {
		return this.databaseName;
	}
	public String getPasswordDB2() {
		return this.passwordDB2;
	}
	public String getUrlDatabase() {
		return this.urlDatabase;
	}
	public String getDriverName() {
		return this.driverName;
	}
	public String getUseridDB2() {
		return this.useridDB2;
	}

	public void setDatabaseJDBCDriver(String string) {
		this.databaseJDBCDriver = string;
	}

	public void setDriverName(String string) {
		this.driverName = string;
	}
	public void setDatabaseName(String string) {
		this.databaseName = string;
	}
	public void setPasswordDB2(String string) {
		this.passwordDB2 = string;
	}
	public void setUrlDatabase(String string) {
		this.urlDatabase = string;
	}
	public void setUseridDB2(String string) {
		this.useridDB2 = string;
	}
	public String getDatabaseType() {
		return this.databaseType;
	}

	public void setDatabaseType(String string) {
		this.databaseType = string;
	}

}
