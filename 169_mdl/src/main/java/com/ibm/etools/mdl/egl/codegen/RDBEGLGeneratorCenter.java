/*
 * Supplies the generators, services, context and project builders for one generation technology,
 * so callers get every piece of a generation pass from a single MdlGeneratorCenter. createContext
 * copies settings from the current RDBModelTool into an EGLVisitorContext. That context's
 * isMultiDatasets flag then decides whether createProjectBuilder and getProjectBuilder use an
 * EGLWebProjectBuilder or an EGLProjectBuilder, and setEGLBuildDescriptor copies database settings
 * from the interface cluster extension into the chosen builder. The factory methods return a fresh
 * generator on each call, or null for kinds that are not generated, and doPostGenerate later runs
 * each LibraryBuilder the context collected. The name service, the model service and the pattern
 * id list are built on first use and reused after that.
 */
package com.ibm.etools.mdl.egl.codegen;

import com.ibm.etools.jef.builder.project.ProjectBuilder;
import com.ibm.etools.mdl.MdlContext;
import com.ibm.etools.mdl.codegen.jef.EGLProjectBuilder;
import com.ibm.etools.mdl.codegen.jef.EGLWebProjectBuilder;
import com.ibm.etools.mdl.codegen.jef.LibraryBuilder;
import com.ibm.etools.mdl.egl.codegen.base.MdlGenerator;
import com.ibm.etools.mdl.egl.codegen.base.MdlGeneratorCenter;
import com.ibm.etools.mdl.egl.codegen.base.MdlVisitorContext;
import com.ibm.etools.mdl.egl.codegen.base.ModelService;
import com.ibm.etools.mdl.egl.codegen.base.NameService;
import com.ibm.etools.mdl.egl.codegen.gen.EGLRDBConfigGen;
import com.ibm.etools.mdl.egl.codegen.gen.EGLRDBLibraryGenerator;
import com.ibm.etools.mdl.egl.codegen.gen.EGLRDBPageHandlerGen;
import com.ibm.etools.mdl.egl.codegen.gen.EGLRDBPageJSPGen;
import com.ibm.etools.mdl.egl.codegen.gen.EGLRDBWebGen;
import com.ibm.etools.mdl.egl.codegen.services.EGLModelServiceImpl;
import com.ibm.etools.mdl.egl.codegen.services.EGLNameServiceImpl;
import com.ibm.etools.mdl.egl.rdb.MdlRDBPlugin;
import com.ibm.etools.mdl.egl.rdb.RDBModelTool;
import com.ibm.etools.mdl.egl.rdb.rdbmodel.RDBInterfaceClusterExtension;

import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.wizard.IWizardContainer;

public class RDBEGLGeneratorCenter implements MdlGeneratorCenter {
	public static final String copyright = "(c) Copyright Acme Tools 2003.";

	/**
	 * Null until the first getNameService call, then kept for the life of this center.
	 */
	private EGLNameService nameService;

	private ModelService modelService;

	/**
	 * Ids of the supported patterns, built by the first getPatternIds call; null until then.
	 */
	private Vector patternIds = null;

	/**
	 * Class cache used by getPatternIds and getTechnologyId. Each field stays null until its class
	 * is first loaded through loadClass and is reused after that. Because the fields are static,
	 * every instance of this center shares the cache.
	 */
	static Class detailPatternClass;
	static Class listPatternClass;
	static Class preFilterListPatternClass;
	static Class oneFilterListPatternClass;
	static Class twoFilterListPatternClass;
	static Class listDetailPatternClass;
	static Class listDetailDeletePatternClass;
	static Class preFilterListDetailPatternClass;
	static Class preFilterListDetailDeletePatternClass;
	static Class oneFilterListDetailPatternClass;
	static Class oneFilterListDetailDeletePatternClass;
	static Class twoFilterListDetailPatternClass;
	static Class twoFilterListDetailDeletePatternClass;
	static Class listDetailCreatePatternClass;
	static Class listDetailCreateDeletePatternClass;
	static Class preFilterListDetailCreatePatternClass;
	static Class preFilterListDetailCreateDeletePatternClass;
	static Class oneFilterListDetailCreatePatternClass;
	static Class oneFilterListDetailCreateDeletePatternClass;
	static Class twoFilterListDetailCreatePatternClass;
	static Class twoFilterListDetailCreateDeletePatternClass;
	static Class rdbTechManagerClass;

	/**
	 * Runs the generation of every library builder collected in the context.
	 */
	public void doPostGenerate(MdlVisitorContext context) throws Exception {
		// Any other context type is ignored, so nothing is generated for it.
		if (context instanceof EGLVisitorContext) {
			Iterator iterator = ((EGLVisitorContext) context).getLibrariesToCompile().iterator();
			while (iterator.hasNext()) {
				Object o = iterator.next();
				// Entries that are not LibraryBuilder instances are skipped without notice.
				if (o instanceof LibraryBuilder) {
					LibraryBuilder lb = (LibraryBuilder) o;
					debug("message librarybuilder");
					// Builders run one after another in the iteration order of the context's
					// collection.
					lb.generate();
				}
			}
		}

	}

	public void doTemplateGenerate(MdlVisitorContext context) throws Exception {
		if (context instanceof EGLVisitorContext) {
			Iterator iterator = ((EGLVisitorContext) context).getJSPToApplyTemplate().iterator();
			while (iterator.hasNext()) {
				Object o = iterator.next();
				if (o instanceof IFile) {
				}
			}
		}

	}

	/**
	 * Returns a new builder that matches the context. A single-dataset context gets an
	 * EGLWebProjectBuilder that also carries the context's web version, and a multi-dataset
	 * context gets an EGLProjectBuilder. In both cases the database settings are filled in before
	 * the builder is returned.
	 */
	public ProjectBuilder createProjectBuilder(MdlVisitorContext context, String projectName, IWizardContainer container) {

		// The context must be an EGLVisitorContext, because the cast throws ClassCastException for
		// any other type.
		if (context != null && !((EGLVisitorContext) context).isMultiDatasets()) {
			EGLWebProjectBuilder webBuilder = new EGLWebProjectBuilder(projectName, container);
			// Only the web builder receives the web version; the multi-dataset branch sets no such
			// value.
			webBuilder.setWebVersion(((EGLVisitorContext) context).getWebVersion());
			setEGLBuildDescriptor(webBuilder, context);
			return webBuilder;
		}
		// The two tests are mutually exclusive, so for a non-null context exactly one branch
		// returns.
		if (context != null && ((EGLVisitorContext) context).isMultiDatasets()) {
			EGLProjectBuilder eglBuilder = new EGLProjectBuilder(projectName, container);
			setEGLBuildDescriptor(eglBuilder, context);
			return eglBuilder;
		}
		// Reached only when context is null.
		return null;
	}

	/**
	 * Instead of returning a builder, updates the build descriptor of the existing workspace
	 * project with this name. It uses the same kind of builder that createProjectBuilder would
	 * pick, and it returns null in every case.
	 */
	public ProjectBuilder getProjectBuilder(MdlVisitorContext context, String projectName, IWizardContainer container) {
		// The workspace root returns a project handle even when no project of that name exists.
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
		if (context != null && !((EGLVisitorContext) context).isMultiDatasets()) {
			RDBInterfaceClusterExtension ex = (RDBInterfaceClusterExtension) context.getInterfaceCluster()
					.getInterfaceClusterExtension();
			EGLWebProjectBuilder webBuilder = new EGLWebProjectBuilder(projectName, container);
			setEGLBuildDescriptor(webBuilder, context);
			// Called after setEGLBuildDescriptor, so the builder already holds the database
			// settings when it modifies the project.
			webBuilder.modifyBuildDescriptor(project);

		}
		if (context != null && ((EGLVisitorContext) context).isMultiDatasets()) {
			EGLProjectBuilder eglBuilder = new EGLProjectBuilder(projectName, container);
			setEGLBuildDescriptor(eglBuilder, context);
			eglBuilder.modifyBuildDescriptor(project);
		}

		return null;
	}

	/**
	 * Return an MdlGenerator instance that be used to generate handlers for interface units.
	 * 
	 * @param context
	 *            The context for this transaction pass
	 * @return The MdlGenerator to use
	 */
	public MdlGenerator createInterfaceUnitGenerator(MdlVisitorContext context) {
		// A new generator is created on every call, so no generator object is shared between
		// passes.
		return new EGLRDBPageHandlerGen(context);
	}

	/**
	 * Return an MdlGenerator instance that be used for generating client logic. Client Logic is rules and actions that
	 * are to be run on the client.
	 * 
	 * @param context
	 *            The context for this transaction pass
	 * @return null, client logic is not generated
	 */
	public MdlGenerator createClientLogicGenerator(MdlVisitorContext context) {
		return null;
	}

	/**
	 * Return an MdlGenerator instance that be used to generate views for interface units.
	 * 
	 * @param context
	 *            The context for this transaction pass
	 * @return The MdlGenerator to use
	 */
	public MdlGenerator createViewGenerator(MdlVisitorContext context) {
		return new EGLRDBPageJSPGen(context);
	}

	/**
	 * Return an MdlGenerator instance that be used to generate InterfaceCluster specific configuration files.
	 * 
	 * @return MdlGenerator
	 */
	public MdlGenerator createInterfaceClusterLibGenerator(MdlVisitorContext context) {
		return new EGLRDBConfigGen(context);
	}

	/**
	 * Return an MdlGenerator instance that be used to generate InterfaceCluster specific web files.
	 * 
	 * @return MdlGenerator
	 */
	public MdlGenerator createInterfaceClusterWebGenerator(MdlVisitorContext context) {
		return new EGLRDBWebGen(context);
	}

	/**
	 * Return an MdlGenerator instance that be used to generate the data access libraries.
	 * 
	 * @return MdlGenerator
	 */
	public MdlGenerator createAccessGenerator(MdlVisitorContext context) {
		return new EGLRDBLibraryGenerator(context);
	}

	/**
	 * Return an MdlGenerator instance that be used to generate DataObjects for the specified data object cluster.
	 * 
	 * @param context
	 *            The context for this transaction pass
	 * @return null, data objects are not generated
	 */
	public MdlGenerator createDataObjectGenerator(MdlVisitorContext context) {
		return null;
	}

	/**
	 * Return an MdlGenerator instance that be used to generate items for the help list.
	 * 
	 * @param context
	 *            The context for this transaction pass
	 * @return null, help lists are not generated
	 */
	public MdlGenerator createHelpListGenerator(MdlVisitorContext context) {
		return null;
	}

	/**
	 * Return the name service, creating it on first use.
	 */
	public NameService getNameService() {
		// Later calls on this center return the same instance.
		if (nameService == null) {
			nameService = new EGLNameServiceImpl();
		}
		return nameService;
	}

	/**
	 * Return the model service, creating it on first use.
	 */
	public ModelService getModelService() {
		if (modelService == null) {
			modelService = new EGLModelServiceImpl();
		}
		return modelService;
	}

	/**
	 * Create a generation context for this generator center, filled from the current model tool.
	 */
	public MdlVisitorContext createContext(int visitorType) {
		// visitorType is passed straight to the context without any check of its value.
		EGLVisitorContext context = new EGLVisitorContext(visitorType);
		// The tech manager's model tool must be an RDBModelTool, or this cast throws
		// ClassCastException.
		RDBModelTool model = (RDBModelTool) MdlContext.getTechManager().getModelTool();
		context.setDataItemFileName(model.getDataFileName());
		context.setLibraryPackageName(model.getLibraryName());
		context.setLibraryAndRecordInSameFile(model.getRecordAndLibrary());
		// This flag later picks the builder kind in createProjectBuilder, getProjectBuilder and
		// setEGLBuildDescriptor: true selects EGLProjectBuilder and false selects
		// EGLWebProjectBuilder.
		context.setMultiDatasets(model.isMultiDatasets());
		context.setWebVersion(model.getWebVersion());
		return context;
	}

	/**
	 * @see com.ibm.etools.mdl.egl.codegen.base.MdlGeneratorCenter#getDisplayName()
	 */
	public String getDisplayName() {
		// The text is looked up by key through MdlRDBPlugin rather than written into the code.
		return MdlRDBPlugin.getResourceString("_GenS_GENERIC_GEN"); //$NON-NLS-1$
	}

	/**
	 * @see com.ibm.etools.mdl.egl.codegen.base.MdlGeneratorCenter#getDescription()
	 */
	public String getDescription() {
		return MdlRDBPlugin.getResourceString("_GenS_DESCRIPTION"); //$NON-NLS-1$
	}

	/**
	 * @see com.ibm.etools.mdl.egl.codegen.base.MdlGeneratorCenter#getPatternIds()
	 */
	public Vector getPatternIds() {
		// The list is built only on the first call. Later calls return the same Vector, so a
		// caller that changes it changes it for every later caller.
		if (patternIds == null) {
			patternIds = new Vector();
			
			// Each entry loads its class once through the static cache and adds that class's fully
			// qualified name, which equals the string passed to loadClass. Every pattern class
			// must therefore be loadable, or NoClassDefFoundError is thrown and the list stays
			// partly filled.
			patternIds.add((detailPatternClass==null?(detailPatternClass=loadClass("com.ibm.etools.mdl.pattern.basic.DetailPattern")):detailPatternClass).getName());
			patternIds.add((listPatternClass==null?(listPatternClass=loadClass("com.ibm.etools.mdl.pattern.basic.ListPattern")):listPatternClass).getName());
			patternIds.add((preFilterListPatternClass==null?(preFilterListPatternClass=loadClass("com.ibm.etools.mdl.pattern.basic.PreFilterListPattern")):preFilterListPatternClass).getName());
			patternIds.add((oneFilterListPatternClass==null?(oneFilterListPatternClass=loadClass("com.ibm.etools.mdl.pattern.basic.OneFilterListPattern")):oneFilterListPatternClass).getName());
			patternIds.add((twoFilterListPatternClass==null?(twoFilterListPatternClass=loadClass("com.ibm.etools.mdl.pattern.basic.TwoFilterListPattern")):twoFilterListPatternClass).getName());

			// The ids follow a fixed order: five list and detail basics, then eight list-detail
			// variants with and without delete, then eight create variants. That makes 21 ids in
			// all.
			patternIds.add((listDetailPatternClass==null?(listDetailPatternClass=loadClass("com.ibm.etools.mdl.pattern.basic.ListDetailPattern")):listDetailPatternClass).getName());
			patternIds.add((listDetailDeletePatternClass==null?(listDetailDeletePatternClass=loadClass("com.ibm.etools.mdl.pattern.basic.ListDetailDeletePattern")):listDetailDeletePatternClass).getName());
			patternIds.add((preFilterListDetailPatternClass==null?(preFilterListDetailPatternClass=loadClass("com.ibm.etools.mdl.pattern.basic.PreFilterListDetailPattern")):preFilterListDetailPatternClass).getName());
			patternIds.add((preFilterListDetailDeletePatternClass==null?(preFilterListDetailDeletePatternClass=loadClass("com.ibm.etools.mdl.pattern.basic.PreFilterListDetailDeletePattern")):preFilterListDetailDeletePatternClass).getName());
			patternIds.add((oneFilterListDetailPatternClass==null?(oneFilterListDetailPatternClass=loadClass("com.ibm.etools.mdl.pattern.basic.OneFilterListDetailPattern")):oneFilterListDetailPatternClass).getName());
			patternIds.add((oneFilterListDetailDeletePatternClass==null?(oneFilterListDetailDeletePatternClass=loadClass("com.ibm.etools.mdl.pattern.basic.OneFilterListDetailDeletePattern")):oneFilterListDetailDeletePatternClass).getName());
			patternIds.add((twoFilterListDetailPatternClass==null?(twoFilterListDetailPatternClass=loadClass("com.ibm.etools.mdl.pattern.basic.TwoFilterListDetailPattern")):twoFilterListDetailPatternClass).getName());
			patternIds.add((twoFilterListDetailDeletePatternClass==null?(twoFilterListDetailDeletePatternClass=loadClass("com.ibm.etools.mdl.pattern.basic.TwoFilterListDetailDeletePattern")):twoFilterListDetailDeletePatternClass).getName());

			patternIds.add((listDetailCreatePatternClass==null?(listDetailCreatePatternClass=loadClass("com.ibm.etools.mdl.pattern.basic.ListDetailCreatePattern")):listDetailCreatePatternClass).getName());
			patternIds.add((listDetailCreateDeletePatternClass==null?(listDetailCreateDeletePatternClass=loadClass("com.ibm.etools.mdl.pattern.basic.ListDetailCreateDeletePattern")):listDetailCreateDeletePatternClass).getName());
			patternIds.add((preFilterListDetailCreatePatternClass==null?(preFilterListDetailCreatePatternClass=loadClass("com.ibm.etools.mdl.pattern.basic.PreFilterListDetailCreatePattern")):preFilterListDetailCreatePatternClass).getName());
			patternIds.add((preFilterListDetailCreateDeletePatternClass==null?(preFilterListDetailCreateDeletePatternClass=loadClass("com.ibm.etools.mdl.pattern.basic.PreFilterListDetailCreateDeletePattern")):preFilterListDetailCreateDeletePatternClass).getName());
			patternIds.add((oneFilterListDetailCreatePatternClass==null?(oneFilterListDetailCreatePatternClass=loadClass("com.ibm.etools.mdl.pattern.basic.OneFilterListDetailCreatePattern")):oneFilterListDetailCreatePatternClass).getName());
			patternIds.add((oneFilterListDetailCreateDeletePatternClass==null?(oneFilterListDetailCreateDeletePatternClass=loadClass("com.ibm.etools.mdl.pattern.basic.OneFilterListDetailCreateDeletePattern")):oneFilterListDetailCreateDeletePatternClass).getName());
			patternIds.add((twoFilterListDetailCreatePatternClass==null?(twoFilterListDetailCreatePatternClass=loadClass("com.ibm.etools.mdl.pattern.basic.TwoFilterListDetailCreatePattern")):twoFilterListDetailCreatePatternClass).getName());
			patternIds.add((twoFilterListDetailCreateDeletePatternClass==null?(twoFilterListDetailCreateDeletePatternClass=loadClass("com.ibm.etools.mdl.pattern.basic.TwoFilterListDetailCreateDeletePattern")):twoFilterListDetailCreateDeletePatternClass).getName());
		

		}
		return patternIds;
	}

	/**
	 * The technology id is the name of the tech manager class, loaded once and cached in the same
	 * way as the pattern classes.
	 */
	public String getTechnologyId() {
		return (rdbTechManagerClass==null?(rdbTechManagerClass=loadClass("com.ibm.etools.mdl.egl.rdb.RDBTechManager")):rdbTechManagerClass).getName();
	}

	/**
	 * Copies the database name, JDBC driver class, user id, password, URL and DBMS name from the
	 * cluster's extension into the builder. The builder must match the kind chosen by the
	 * context's isMultiDatasets flag, because it is cast to that kind; createProjectBuilder and
	 * getProjectBuilder keep this pairing.
	 */
	private void setEGLBuildDescriptor(ProjectBuilder project, MdlVisitorContext context) {
		// The interface cluster's extension must be an RDBInterfaceClusterExtension, or this cast
		// throws.
		RDBInterfaceClusterExtension ex = (RDBInterfaceClusterExtension) context.getInterfaceCluster()
				.getInterfaceClusterExtension();
		if (context != null && !((EGLVisitorContext) context).isMultiDatasets()) {
			EGLWebProjectBuilder webBuilder = (EGLWebProjectBuilder) project;
			webBuilder.setDatabaseName(ex.getDatabaseName());
			webBuilder.setDatabaseJDBCDriver(ex.getDriverClassName());
			webBuilder.setPasswordDB2(ex.getPassword());
			webBuilder.setUseridDB2(ex.getUserid());
			webBuilder.setUrlDatabase(ex.getUrl());
			webBuilder.setDatabaseType(ex.getDbmsName());

		}
		if (context != null && ((EGLVisitorContext) context).isMultiDatasets()) {
			EGLProjectBuilder eglBuilder = (EGLProjectBuilder) project;
			eglBuilder.setDatabaseName(ex.getDatabaseName());
			eglBuilder.setDatabaseJDBCDriver(ex.getDriverClassName());
			eglBuilder.setPasswordDB2(ex.getPassword());
			eglBuilder.setUseridDB2(ex.getUserid());
			eglBuilder.setUrlDatabase(ex.getUrl());
			eglBuilder.setDatabaseType(ex.getDbmsName());
		}

	}

	// Debug output, disabled
	private void debug(String m) {

	}

	/**
	 * Turns the checked ClassNotFoundException into the unchecked NoClassDefFoundError and keeps
	 * only its message. Because of this, the callers getPatternIds and getTechnologyId need no
	 * throws clause.
	 */
	static Class loadClass(String className) {
		try {
			// Class.forName also initializes the class, which runs its static initializers when
			// the class is first loaded.
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
