/*
 * Drives generation from an interface cluster model for a wizard. It creates or locates the target
 * workspace project, runs generators for libraries, EGL post-generation and web page handlers, and
 * applies a page template to the generated JSPs. Each public run method stores the progress
 * monitor and calls a protected generate method. That method executes one WorkspaceModifyOperation
 * field, directly or through the wizard container, and maps the outcome to a GEN_ code that
 * becomes a boolean. The shared visitor context is created only by getTargetProject, and the later
 * phases read it. The template phase shares per-page state with ApplyTplComposer through the
 * IApplyTplComposeInfo getters.
 */
package com.ibm.etools.mdl.egl.ui.gen;

import com.ibm.etools.jef.builder.java.TypeBuilder;
import com.ibm.etools.jef.builder.project.ProjectBuilder;
import com.ibm.etools.jef.builder.text.jsp.JSPBuilder;
import com.ibm.etools.jef.engine.JefException;
import com.ibm.etools.jef.engine.ManagedBuilder;
import com.ibm.etools.jef.engine.Visitor;
import com.ibm.etools.mdl.MdlContext;
import com.ibm.etools.mdl.ModelTool;
import com.ibm.etools.mdl.egl.codegen.base.MdlGenerator;
import com.ibm.etools.mdl.egl.codegen.base.MdlGeneratorCenter;
import com.ibm.etools.mdl.egl.codegen.base.MdlVisitorContext;
import com.ibm.etools.mdl.egl.ui.MdlUIPlugin;
import com.ibm.etools.mdl.model.InterfaceCluster;
import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;
import com.ibm.etools.webedit.common.utils.ValidateEditUtil;
import com.ibm.etools.webpage.template.Logger;
import com.ibm.etools.webpage.template.model.util.TemplateModelUtil;
import com.ibm.etools.webpage.template.wizards.composer.ApplyTplComposer;
import com.ibm.etools.webpage.template.wizards.composer.IApplyTplComposeInfo;
import com.ibm.etools.webpage.template.wizards.model.FileModelProxy;
import com.ibm.etools.webpage.template.wizards.selectregions.ISelectRegionsConstant;
import com.ibm.etools.webpage.template.wizards.selectregions.SelectRegionItem;
import com.ibm.etools.webpage.template.wizards.selecttpl.TemplateModelProxy;
import com.ibm.etools.webpage.template.wizards.util.ApplyTplUtil;
import com.ibm.etools.webpage.template.wizards.util.SelectRegionsUtil;
import com.ibm.sse.model.xml.document.XMLModel;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jdt.core.ISourceRange;
import org.eclipse.jdt.internal.corext.codemanipulation.OrganizeImportsOperation;
import org.eclipse.jdt.internal.corext.util.TypeInfo;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.wizard.IWizardContainer;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.internal.WorkbenchPlugin;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class GenerationOperation implements IApplyTplComposeInfo, ISelectRegionsConstant {

	public static final String copyright = "(c) Copyright Sample Vendor 2003.";
	
	/**
	 * Result codes of the generate methods: GEN_WARNING comes from cancellation and GEN_ERROR from
	 * a wrapped failure. Only GEN_OK makes the run methods return true.
	 */
	protected static final int GEN_OK = 0;
	protected static final int GEN_WARNING = 1;
	protected static final int GEN_ERROR = 2;

	/**
	 * Set by generateProjectOperation from getTargetProject. The generators and the refresh in
	 * buildOperation read it, so project creation has to run before them.
	 */
	protected IProject targetProject;
	/**
	 * Builder that stores a new project, or the builder fetched for an existing one; assigned in
	 * getTargetProject.
	 */
	protected ProjectBuilder prjBuilder = null;
	
	protected InterfaceCluster interfaceCluster;
	protected final String targetProjectName;
	/**
	 * Wizard container. When it is null, the library, EGL, page handler and template operations
	 * run directly on the stored monitor, and generateProject runs nothing.
	 */
	protected IWizardContainer container = null;
	
	/**
	 * Monitor from the most recent run method. It is used when operations run without a container
	 * and by getTargetProject to open a closed project.
	 */
	protected IProgressMonitor monitor;
	protected boolean currentAutoBuild;
	protected IWorkspaceDescription preferences;

	final ModelTool modelTool;

	/**
	 * Visitor context shared by every generator and by the failed-builder reports. It stays null
	 * until getTargetProject creates it.
	 */
	private MdlVisitorContext context = null;
	private MdlGeneratorCenter generatorCenterLibrairies = null;
	
	protected IProject project;
	/**
	 * JSP proxies from doJSPTemplatesGenerate: pages without a template become targets, and pages
	 * that already have one go to the invalid array. The composer reads both through the getters.
	 */
	protected FileModelProxy targetFilesProxyArray[];
	protected FileModelProxy invalidFilesProxyArray[];
	protected boolean hasRealizedPage = false;
	private TemplateModelProxy templateModelProxy = null;

	private WizardPage currentPage;
	private String templateSRC = null;
	private ArrayList applyErrorFiles;
	private XMLModel selectedSourceFileModel = null;
	private IPath initialTemplate;
	/**
	 * One row per template content area, in key-turn order. Column 0 holds the key string and
	 * column 1 its SelectRegionItem. initContentAreaInfo rebuilds it and changeSourceFile walks
	 * it.
	 */
	private Object data[][] = (Object[][])null;
	
	/**
	 * Template path stored by runGenerationJSPTemplates and read when
	 * generateJSPTemplatesOperation executes.
	 */
	IPath templateLocation = null;


	/**
	 * Creates or opens the target project. Any exception, including a CoreException, is printed
	 * and rewrapped as a CoreException with the same message, which WorkspaceModifyOperation.run
	 * reports as an InvocationTargetException.
	 */
	public WorkspaceModifyOperation generateProjectOperation = new WorkspaceModifyOperation()
	{
		protected void execute(IProgressMonitor monitor) throws CoreException
		{
			monitor.beginTask(MdlUIPlugin.getResourceString("_CREATE_TARGET_PROJECT"), 1);
	 		try {
	 			targetProject = getTargetProject();				
	 		} catch (Exception e) {
	 			e.printStackTrace();
	 			throw new CoreException(new Status(IStatus.ERROR, WorkbenchPlugin.PI_WORKBENCH, 0, e.getMessage(), e));
	 		}
	 		monitor.done();
		}
	};	
	
	/**
	 * Four ticks are reserved. One is spent before the model update, one more only when the
	 * SAVE_MODEL preference is set, and one after library generation. The model update runs before
	 * the generator visits the cluster.
	 */
	WorkspaceModifyOperation generateLibrairiesOperation = new WorkspaceModifyOperation()
	{
		protected void execute(IProgressMonitor monitor) throws CoreException
		{
			monitor.beginTask(MdlUIPlugin.getResourceString("_GENERATING"), 4);
			monitor.worked(1);			
			modelTool.additionalUpdateModel();
			if (MdlUIPlugin.getDefault().getPreferenceStore().getBoolean("SAVE_MODEL"))
			{
				monitor.subTask(MdlUIPlugin.getResourceString("_SAVE_SPECIFICATION"));	
				if (modelTool != null)
					monitor.worked(1);				
			}
			monitor.subTask(MdlUIPlugin.getResourceString("_GENERATING_EGL_LIB"));
	 		try {
	 			doLibrairiesGenerate(interfaceCluster, monitor);
	 		} catch (Exception e) {
	 			e.printStackTrace();
	 			throw new CoreException(new Status(IStatus.ERROR, WorkbenchPlugin.PI_WORKBENCH, 0, e.getMessage(), e));
	 		}
			monitor.worked(1);	
	 		monitor.done();
		}
	};	
	
	/**
	 * Runs only the generator center's post-generation step against the shared context, so project
	 * creation must already have built that context.
	 */
	WorkspaceModifyOperation generateEGLLibrairiesOperation = new WorkspaceModifyOperation()
	{
		protected void execute(IProgressMonitor monitor) throws CoreException
		{
			monitor.beginTask(MdlUIPlugin.getResourceString("_GENERATING_EGL_LIB"), 1);
	 		try {
	 			doEGLLibrairiesGenerate(interfaceCluster, monitor);
	 		} catch (Exception e) {
	 			e.printStackTrace();
	 			throw new CoreException(new Status(IStatus.ERROR, WorkbenchPlugin.PI_WORKBENCH, 0, e.getMessage(), e));
	 		}
	 		monitor.done();
		}
	};
	
	/**
	 * Same pattern as the library operation, but visits the cluster with the web page handler
	 * generator.
	 */
	WorkspaceModifyOperation generatePagesHandlerOperation = new WorkspaceModifyOperation()
	{
		protected void execute(IProgressMonitor monitor) throws CoreException
		{
			monitor.beginTask(MdlUIPlugin.getResourceString("_GENERATE_THE_WEB_APP"), 1);			
	 		try {
	 			doPagesHandlerGenerate(interfaceCluster, monitor);
	 		} catch (Exception e) {
	 			e.printStackTrace();
	 			throw new CoreException(new Status(IStatus.ERROR, WorkbenchPlugin.PI_WORKBENCH, 0, e.getMessage(), e));
	 		}
	 		monitor.done();
		}
	};
	
	/**
	 * Applies the template at templateLocation to the generated JSPs. runGenerationJSPTemplates
	 * must set that path first.
	 */
	WorkspaceModifyOperation generateJSPTemplatesOperation = new WorkspaceModifyOperation(){
		protected void execute(IProgressMonitor monitor) throws CoreException
		{
			monitor.beginTask(MdlUIPlugin.getResourceString("_GENERATE_THE_WEB_APP"), 1);
	 		try {
	 			doJSPTemplatesGenerate(interfaceCluster, monitor, templateLocation);
	 		} catch (Exception e) {
	 			e.printStackTrace();
	 			throw new CoreException(new Status(IStatus.ERROR, WorkbenchPlugin.PI_WORKBENCH, 0, e.getMessage(), e));
	 		}
	 		monitor.done();
		}
	};

	/**
	 * Refreshes the whole target project tree so the workspace sees files the generators wrote
	 * outside it. Two of ten ticks go to the refresh sub-monitor.
	 */
	WorkspaceModifyOperation buildOperation = new WorkspaceModifyOperation()
	{
		protected void execute(IProgressMonitor monitor) throws CoreException
		{
			monitor.beginTask(MdlUIPlugin.getResourceString("_BUILDING"), 10);
	 		targetProject.refreshLocal(IResource.DEPTH_INFINITE, new SubProgressMonitor(monitor, 2));	 		
	 		monitor.done();
		}
	};

	/**
	 * The spec must be an InterfaceCluster, or the cast throws ClassCastException. The model tool
	 * is taken once, at construction, from the tech manager.
	 */
	public GenerationOperation(String targetProjectName, EObject spec, MdlGeneratorCenter generatorCenterLibrairies) {
		super();
		this.targetProjectName = targetProjectName;
		this.interfaceCluster = (InterfaceCluster) spec;
		this.generatorCenterLibrairies = generatorCenterLibrairies;
		modelTool = MdlContext.getTechManager().getModelTool();
	}

	public void doEGLLibrairiesGenerate(InterfaceCluster interfaceCluster, IProgressMonitor monitor) throws Exception
	{
		// Relies on the context left by getTargetProject and the earlier generators; nothing is
		// configured here.
		generatorCenterLibrairies.doPostGenerate(context);
	}
	
	public void doLibrairiesGenerate(InterfaceCluster interfaceCluster, IProgressMonitor monitor) throws Exception
	{
		// The context is pointed at the project and given the debug and XSLT flags before the
		// generator is built, since the generator receives the context when it is created. The
		// static generator center is also set, so every MdlGenerator sees this center.
		context.setProject(targetProject);
		IPreferenceStore mdlStore = MdlUIPlugin.getDefault().getPreferenceStore();
		context.enableDebug(mdlStore.getBoolean("ENABLE_DEBUG"));
		context.setXSLTGeneration(mdlStore.getBoolean("XSLT_GENERATION"));		
		MdlGenerator.setGeneratorCenter(generatorCenterLibrairies);
		MdlGenerator generatorLib =  generatorCenterLibrairies.createInterfaceClusterLibGenerator(context);
		Vector generators = new Vector();
  		generators.addElement(generatorLib);
  		Vector models = new Vector();
  		models.addElement(interfaceCluster);
	  	// Passes one-element enumerations of generators and models to the visitor engine, so this
	  	// single generator walks this single cluster.
	  	Visitor.invokeVisitors(generators.elements(), models.elements());
	}

	public void doPagesHandlerGenerate(InterfaceCluster interfaceCluster, IProgressMonitor monitor) throws Exception
	{
		// Same set-up as doLibrairiesGenerate; only the generator differs, coming from
		// createInterfaceClusterWebGenerator.
		context.setProject(targetProject);
		IPreferenceStore mdlStore = MdlUIPlugin.getDefault().getPreferenceStore();
		context.enableDebug(mdlStore.getBoolean("ENABLE_DEBUG"));
		context.setXSLTGeneration(mdlStore.getBoolean("XSLT_GENERATION"));		
		MdlGenerator.setGeneratorCenter(generatorCenterLibrairies);
		MdlGenerator generatorPagesHandler =  generatorCenterLibrairies.createInterfaceClusterWebGenerator(context);
		Vector generators = new Vector();
  		generators.addElement(generatorPagesHandler);
  		Vector models = new Vector();
  		models.addElement(interfaceCluster);
	  	Visitor.invokeVisitors(generators.elements(), models.elements());
	}
	public void doJSPTemplatesGenerate(InterfaceCluster interfaceCluster, IProgressMonitor monitor, IPath path) throws Exception {
		project = targetProject;
		templateModelProxy = context.getTemplateModelProxy();
		
		//Template
		templateModelProxy = new TemplateModelProxy(path);
		
		// Reset before any page is processed. It is exposed to the composer through getTemplateSRC
		// and setTemplateSRC.
		templateSRC = null;
		
		List targetFileList = new ArrayList();
		List invalidFileList = new ArrayList();
		// Only JSPBuilder entries from the context's list are used. Each maps to a .jsp under
		// WebContent in the project, named from the builder's base name.
		List summaryList = context.getJSPToApplyTemplate();		
		Iterator iterator = summaryList.iterator();
		while (iterator.hasNext()){
			Object b = iterator.next();
			if (!(b instanceof JSPBuilder)) continue;
			JSPBuilder builder = (JSPBuilder)b; 
			IFile file = project.getFile("\\WebContent\\" + builder.getBaseName() + ".jsp"); //$NON-NLS-1$ //$NON-NLS-2$
			FileModelProxy proxy = new FileModelProxy(file);
			
			// A page that already has a template is set aside as invalid and never reaches the
			// loop below.
			if (ApplyTplUtil.hasTemplate(proxy.getFile())) {
				invalidFileList.add(proxy);
			} else {
				targetFileList.add(proxy);
			}
		}
		
		// Published as arrays because the composer reads them through getTargetFilesProxyArray and
		// getInvalidFilesProxyArray.
		targetFilesProxyArray = (FileModelProxy[])targetFileList.toArray(new FileModelProxy[targetFileList.size()]);
		invalidFilesProxyArray = (FileModelProxy[])invalidFileList.toArray(new FileModelProxy[invalidFileList.size()]);
		
		// For each target page: load its model for read, make it the template's copy model,
		// rebuild the content-area table, map the areas onto the page's head and body, then run
		// the composer.
		for (int i = 0; i < targetFilesProxyArray.length; i++) {
			
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
			}
			
			// setSourceFileModel releases the previous page's read model before loading this one,
			// so one read model is held at a time.
			setSourceFileModel(targetFilesProxyArray[i].getFile());
			
			this.templateModelProxy.setCopyModel(getSourceFileModel());
			
			// Select Regions
			initContentAreaInfo();

			// Summary
			changeSourceFile(getSourceFileModel());
			
			//ApplyTpl
			FileModelProxy[] targetFilesProxyArray = getTargetFilesProxyArray();
			
			// Collects every existing file flagged for template application and asks for write
			// access to them. If access is refused, the method returns at once and the remaining
			// pages are not processed.
			List list = new ArrayList(0);
			if (targetFilesProxyArray != null) {
				
				for (int i1 = 0; i1 < targetFilesProxyArray.length; i1++) {
					
					FileModelProxy proxy = targetFilesProxyArray[i1];
					
					if (proxy.isApplyTemplateFlag()) {
						IFile validatefile = proxy.getFile();
						
						if (validatefile != null && validatefile.exists()) {
							list.add(validatefile);
						}
					}
				}
				
				IFile validatefiles[] = (IFile[]) list.toArray(new IFile[list.size()]);
				
				if (!ValidateEditUtil.handleValidateReadOnly(validatefiles)) {
					return ;
				}
			}
			
			// The composer reads this object's state through IApplyTplComposeInfo and runs with a
			// null monitor. An InvocationTargetException is logged, an interruption is ignored,
			// and the loop goes on to the next page.
			IRunnableWithProgress op = new ApplyTplComposer(this);
			
			try {
				op.run(null);
			} catch (InvocationTargetException ex) {
				Logger.log(ex);
			} catch (InterruptedException ex) {
			}
		}
	}

	public boolean runGenerationProject(Shell shell, IProgressMonitor monitor)
	{
		// Stores the monitor that operations use when no container is set. Cancellation or an
		// error both give false.
		this.monitor = monitor;
		int res = generateProject(shell);
		if (res == GEN_OK) return true;		
		else return false;
	}
	
	public boolean runGenerationLibrairies(Shell shell, IProgressMonitor monitor)
	{
		// Same contract as runGenerationProject, for the library phase.
		this.monitor = monitor;
		int res = generateLibrairies(shell);
		if (res == GEN_OK) return true;		
		else return false;
	}
	
	public boolean runEGLGenerationLibrairies(Shell shell, IProgressMonitor monitor)
	{
		// Same contract, for the EGL post-generation phase.
		this.monitor = monitor;
		int res = generateEGLLibrairies(shell);
		if (res == GEN_OK) return true;		
		else return false;
	}
	
	public boolean runGenerationPagesHandler(Shell shell, IProgressMonitor monitor, boolean openEditor)
	{
		// openEditor only controls whether generatePagesHandler shows a result dialog; it does not
		// change the boolean.
		this.monitor = monitor;
		int res = generatePagesHandler(shell,openEditor);
		if (res == GEN_OK) return true;		
		else return false;
	}	
	
	public boolean runGenerationJSPTemplates(Shell shell, IProgressMonitor monitor, IPath path){
		this.monitor = monitor;
		// The path must be stored before generating, because the template operation reads the
		// field rather than taking a parameter.
		this.templateLocation = path;
		int res = generateJSPTemplates(shell);
		if (res == GEN_OK) return true;		
		else return false;
	}
	
	protected int generateProject(Shell shell) {	
		IPreferenceStore mdlStore = MdlUIPlugin.getDefault().getPreferenceStore();

		try {
			// container.run with fork false and cancelable true runs the operation in the calling
			// thread. With no container, nothing runs here and context stays unset.
			if (container != null)
				container.run(false, true, generateProjectOperation);
		} catch (InterruptedException e) {
			MessageDialog.openWarning(
				shell, 
				MdlUIPlugin.getResourceString("_GENERATION_WARNING"), 
				MdlUIPlugin.getResourceString("_GENERATION_CANCELLED"));
			return GEN_WARNING;
		} catch (InvocationTargetException e) {
			logError(e);
			showError(shell, e);			
			return GEN_ERROR;
		} catch (Exception e) {
			logError(e);
		}
		
		// Each builder that failed to store becomes one INFO entry of the form displayName: name
		// (description). TypeBuilders get .java appended, and a null description prints as empty
		// parentheses. For example, display Type, name Foo and no description give "Type: Foo.java
		// ()". Partial failure still returns GEN_OK.
		if (context.getFailedBuilders().size() > 0)
		{
			MultiStatus folderFailures =
				new MultiStatus(
					WorkbenchPlugin.PI_WORKBENCH,
					0,
					MdlUIPlugin.getResourceString("_STORAGE_FAILURE"),
					null);				
			for (Iterator itr = context.getFailedBuilders().iterator();itr.hasNext();)
			{
				ManagedBuilder builder = (ManagedBuilder) itr.next();
				String storageError = builder.getDisplayName() + ": ";
				storageError += 
					(builder instanceof TypeBuilder ? 
						(builder.getName() + ".java") : 
						(builder.getName()));
				storageError +=
					" (" + 
					(builder.getDescription() == null ? "" : builder.getDescription())
					+ ")";
				folderFailures.add(							
					new Status(IStatus.INFO,
						WorkbenchPlugin.PI_WORKBENCH,
						0,
						storageError,
						null));
			}
			ErrorDialog.openError(
				shell,
				MdlUIPlugin.getResourceString("_GENERATION_INFORMATION"),
				MdlUIPlugin.getResourceString("_GENERATION_PARTIALLY_FAILED") +
					MdlUIPlugin.getResourceString("_SEE_THE_LIST"),
				folderFailures);
		}
		return GEN_OK;
	}
	
	protected int generateLibrairies(Shell shell) {	
		IPreferenceStore mdlStore = MdlUIPlugin.getDefault().getPreferenceStore();

		try {
			if (container == null) {
				generateLibrairiesOperation.run(monitor);
				// When XSLT generation is on, the refresh runs directly on the stored monitor in
				// both branches, even when a container ran the generation.
				if (mdlStore.getBoolean("XSLT_GENERATION")) 
					buildOperation.run(monitor);
			} else {
				container.run(false, true, generateLibrairiesOperation);
				if (mdlStore.getBoolean("XSLT_GENERATION")) 
					buildOperation.run(monitor);
			}
		} catch (InterruptedException e) {
			MessageDialog.openWarning(
				shell, 
				MdlUIPlugin.getResourceString("_GENERATION_WARNING"), 
				MdlUIPlugin.getResourceString("_GENERATION_CANCELLED"));
			return GEN_WARNING;
		} catch (InvocationTargetException e) {
			logError(e);
			showError(shell, e);			
			return GEN_ERROR;
		} catch (Exception e) {
			logError(e);
		}
		
		if (context.getFailedBuilders().size() > 0)
		{
			MultiStatus folderFailures =
				new MultiStatus(
					WorkbenchPlugin.PI_WORKBENCH,
					0,
					MdlUIPlugin.getResourceString("_STORAGE_FAILURE"),
					null);				
			for (Iterator itr = context.getFailedBuilders().iterator();itr.hasNext();)
			{
				ManagedBuilder builder = (ManagedBuilder) itr.next();
				String storageError = builder.getDisplayName() + ": ";
				storageError += 
					(builder instanceof TypeBuilder ? 
						(builder.getName() + ".java") : 
						(builder.getName()));
				storageError +=
					" (" + 
					(builder.getDescription() == null ? "" : builder.getDescription())
					+ ")";
				folderFailures.add(							
					new Status(IStatus.INFO,
						WorkbenchPlugin.PI_WORKBENCH,
						0,
						storageError,
						null));
			}
			ErrorDialog.openError(
				shell,
				MdlUIPlugin.getResourceString("_GENERATION_INFORMATION"),
				MdlUIPlugin.getResourceString("_GENERATION_PARTIALLY_FAILED") +
					MdlUIPlugin.getResourceString("_SEE_THE_LIST"),
				folderFailures);
		}
		return GEN_OK;
	}
	
	/**
	 * No failed-builder report here: the result is GEN_OK unless the operation was cancelled or
	 * failed.
	 */
	protected int generateEGLLibrairies(Shell shell) {			
		try {
			if (container == null) {
				generateEGLLibrairiesOperation.run(monitor);
			} else {
				container.run(false, true, generateEGLLibrairiesOperation);
			}
		} catch (InterruptedException e) {
			MessageDialog.openWarning(
				shell, 
				MdlUIPlugin.getResourceString("_GENERATION_WARNING"), 
				MdlUIPlugin.getResourceString("_GENERATION_CANCELLED"));
			return GEN_WARNING;
		} catch (InvocationTargetException e) {
			logError(e);
			showError(shell, e);			
			return GEN_ERROR;
		} catch (Exception e) {
			logError(e);
		}
				
		return GEN_OK;
	}
	
	protected int generatePagesHandler(Shell shell, boolean openEditor) {	
		IPreferenceStore mdlStore = MdlUIPlugin.getDefault().getPreferenceStore();

		try {
			if (container == null) {
				generatePagesHandlerOperation.run(monitor);
				if (mdlStore.getBoolean("XSLT_GENERATION")) 
				buildOperation.run(monitor);
			} else {
				container.run(false, true, generatePagesHandlerOperation);
				if (mdlStore.getBoolean("XSLT_GENERATION")) 
				buildOperation.run(monitor);
			}
		} catch (InterruptedException e) {
			MessageDialog.openWarning(
				shell, 
				MdlUIPlugin.getResourceString("_GENERATION_WARNING"), 
				MdlUIPlugin.getResourceString("_GENERATION_CANCELLED"));
			return GEN_WARNING;
		} catch (InvocationTargetException e) {
			logError(e);
			showError(shell, e);			
			return GEN_ERROR;
		} catch (Exception e) {
			logError(e);
		}
		
		// A result dialog appears only when openEditor is true: either the failure list or a
		// success message. Otherwise the method returns silently.
		if (openEditor) {
			if (context.getFailedBuilders().size() > 0)
			{
				MultiStatus folderFailures =
					new MultiStatus(
						WorkbenchPlugin.PI_WORKBENCH,
						0,
						MdlUIPlugin.getResourceString("_STORAGE_FAILURE"),
						null);				
				for (Iterator itr = context.getFailedBuilders().iterator();itr.hasNext();)
				{
					ManagedBuilder builder = (ManagedBuilder) itr.next();
					String storageError = builder.getDisplayName() + ": ";
					storageError += 
						(builder instanceof TypeBuilder ? 
							(builder.getName() + ".java") : 
							(builder.getName()));
					storageError +=
						" (" + 
						(builder.getDescription() == null ? "" : builder.getDescription())
						+ ")";
					folderFailures.add(							
						new Status(IStatus.INFO,
							WorkbenchPlugin.PI_WORKBENCH,
							0,
							storageError,
							null));
				}
				ErrorDialog.openError(
					shell,
					MdlUIPlugin.getResourceString("_GENERATION_INFORMATION"),
					MdlUIPlugin.getResourceString("_GENERATION_PARTIALLY_FAILED") +
						MdlUIPlugin.getResourceString("_SEE_THE_LIST"),
					folderFailures);
			}
			else
			{
				MessageDialog.openInformation(
					shell, 
					MdlUIPlugin.getResourceString("_GENERATION_INFORMATION"), 
					MdlUIPlugin.getResourceString("_SUCCESSFUL_GENERATION"));			
			}
		}
		return GEN_OK;
	}
	
	protected int generateJSPTemplates(Shell shell) {	
		IPreferenceStore mdlStore = MdlUIPlugin.getDefault().getPreferenceStore();

		try {
			if (container == null) {
				generateJSPTemplatesOperation.run(monitor);

			} else {
				container.run(false, true, generateJSPTemplatesOperation);

			}
		} catch (InterruptedException e) {
			MessageDialog.openWarning(
				shell, 
				MdlUIPlugin.getResourceString("_GENERATION_WARNING"), 
				MdlUIPlugin.getResourceString("_GENERATION_CANCELLED"));
			return GEN_WARNING;
		} catch (InvocationTargetException e) {
			logError(e);
			showError(shell, e);			
			return GEN_ERROR;
		} catch (Exception e) {
			logError(e);
		}
		
		// Unlike the library phase, a success message is shown when no builder failed.
		if (context.getFailedBuilders().size() > 0)
		{
			MultiStatus folderFailures =
				new MultiStatus(
					WorkbenchPlugin.PI_WORKBENCH,
					0,
					MdlUIPlugin.getResourceString("_STORAGE_FAILURE"),
					null);				
			for (Iterator itr = context.getFailedBuilders().iterator();itr.hasNext();)
			{
				ManagedBuilder builder = (ManagedBuilder) itr.next();
				String storageError = builder.getDisplayName() + ": ";
				storageError += 
					(builder instanceof TypeBuilder ? 
						(builder.getName() + ".java") : 
						(builder.getName()));
				storageError +=
					" (" + 
					(builder.getDescription() == null ? "" : builder.getDescription())
					+ ")";
				folderFailures.add(							
					new Status(IStatus.INFO,
						WorkbenchPlugin.PI_WORKBENCH,
						0,
						storageError,
						null));
			}
			ErrorDialog.openError(
				shell,
				MdlUIPlugin.getResourceString("_GENERATION_INFORMATION"),
				MdlUIPlugin.getResourceString("_GENERATION_PARTIALLY_FAILED") +
					MdlUIPlugin.getResourceString("_SEE_THE_LIST"),
				folderFailures);
		}
		else
		{
			MessageDialog.openInformation(
				shell, 
				MdlUIPlugin.getResourceString("_GENERATION_INFORMATION"), 
				MdlUIPlugin.getResourceString("_SUCCESSFUL_GENERATION"));			
		}
		return GEN_OK;
	}
	public void setContainer(IWizardContainer container) {
		// Must be set before runGenerationProject, since generateProject runs the project
		// operation only through a container.
		this.container = container;
	}
	
	IProject getTargetProject() throws CoreException {
		//Libs
		context = generatorCenterLibrairies.createContext(15);
		context.setInterfaceCluster(interfaceCluster);
		
		IProject result =
			ResourcesPlugin.getWorkspace().getRoot().getProject(targetProjectName);
		
		// Message arguments: the project name fills the creation-failed message.
		Object[] args =
			{
				targetProjectName };
		// A missing project is created by storing a new project builder. A store failure is logged
		// and rethrown as a CoreException that names the project. An existing project gets its
		// builder fetched instead.
		if (!result.exists()) {
			ProjectBuilder dispatcher = generatorCenterLibrairies.createProjectBuilder(context, targetProjectName, container);
			prjBuilder = dispatcher;
			try {
	    		dispatcher.store();
			} catch (JefException e) {
				logError(e);
				throw new CoreException(new Status(IStatus.ERROR, WorkbenchPlugin.PI_WORKBENCH, 0, MdlUIPlugin.getResourceString("_WEB_PROJECT_CREATION_FAILED", args), e));
			}
		} else {
			prjBuilder = generatorCenterLibrairies.getProjectBuilder(context, targetProjectName, container);
		}
		
		// Opens a closed project with the monitor from the last run method.
		if (!result.isOpen()) {
			result.open(monitor);
		}
		return result;
	}
	
	public static void logError(Exception e) {
		// Writes two ERROR entries: a localized generic message, then the exception's own message,
		// or its toString when the message is null.
		ILog logger = MdlUIPlugin.getDefault().getLog();
		Status status =
			new Status(
				Status.ERROR,
				"org.eclipse.core.runtime",
				0,
				MdlUIPlugin.getResourceString("_EXCEPTION_GENERATING"),
				e);
		logger.log(status);
		status =
			new Status(
				Status.ERROR,
				"org.eclipse.core.runtime",
				0,
				(e.getMessage() == null ? e.toString() : e.getMessage()),
				e);
		logger.log(status);
	}

	/** 
	 * A utility method for showing an exception as an open
	 * error (in a message dialog).
	 * @param e Exception The error to be displayed
	 */
	public static void showError(Shell shell, Exception e) {
		String errMessage = null;
		// The localized prefix is joined to the exception message. With no message, a text
		// pointing at the error log is used instead.
		if (e.getMessage() != null) {
			errMessage = MdlUIPlugin.getResourceString("_EXCEPTION_GENERATING") + e.getMessage();
		} else {
			errMessage = MdlUIPlugin.getResourceString("_EXCEPTION_GENERATING_SEE_ERROR_LOG");
		}
		MessageDialog.openError(shell, MdlUIPlugin.getResourceString("_GENERATION_FAILED"), errMessage);
	}	
	/**
	 * Log a message as a warning in the plug-in log.
	 * @param message java.lang.String
	 */
	public static void logError(String message) {
		ILog logger = MdlUIPlugin.getDefault().getLog();
		Status status =
			new Status(
				Status.WARNING,
				"org.eclipse.core.runtime",
				0,
				message,
				null);	
		logger.log(status);
	}
	
		/**
		 * Saves the model of the target project.
		 */
	void saveTheModel() {
		try {
			// A failed save is printed to standard error and not rethrown, so the caller carries
			// on.
			modelTool.save(targetProjectName);
		} catch (Exception e) {
			System.err.println(
				MdlUIPlugin.getResourceString("_PROBLEM_SAVING_MODEL"));
			e.printStackTrace();
		}
	}	
		/**
		 * Splits the pattern list on semicolons and, for each pattern, keeps the TypeBuilders
		 * among the context's built builders whose name plus .java matches it. Other builder kinds
		 * are skipped. A builder that matches several patterns is added once per match.
		 */
		private Vector getFilteredBuilders()
	{
		Vector builders = new Vector();
		for (Enumeration en = GeneratePage.split("*.*", ";").elements(); en.hasMoreElements();)
		{
			String filePattern = (String)en.nextElement();
			for(Enumeration en1 = context.getBuiltBuilders().elements(); en1.hasMoreElements();)
			{
				ManagedBuilder builder = (ManagedBuilder) en1.nextElement();
				Object unit = null;
				
				if (builder instanceof TypeBuilder)
				{
					String fileName = builder.getName() + ".java";
					if (GeneratePage.matches(fileName, filePattern))
					{						
						builders.add((Object)builder);					
					}
				}
			}
		}		
		return builders;	
	}
	
	// Import query that leaves every ambiguous import unresolved
	 private OrganizeImportsOperation.IChooseImportQuery createChooseImportQuery() {
		return new OrganizeImportsOperation.IChooseImportQuery() {
			public TypeInfo[] chooseImports(TypeInfo[][] openChoices, ISourceRange[] ranges) {
				return null;
		}
		};
	}
	public MdlVisitorContext getContext() {
		// Null until getTargetProject has run.
		return context;
	}

	public void setTemplateModelProxy(TemplateModelProxy templateModelProxy) {
		this.templateModelProxy = templateModelProxy;
	}

	public FileModelProxy[] getTargetFilesProxyArray() {
		return targetFilesProxyArray;
	}

	public FileModelProxy[] getInvalidFilesProxyArray() {
		return invalidFilesProxyArray;
	}

	public IProject getProject() {
		return project;
	}
	public TemplateModelProxy getTemplateModelProxy() {
		return templateModelProxy;
	}

	public void setCurrentPage(WizardPage currentPage) {
		this.currentPage = currentPage;
	}

	public String getTemplateSRC() {
		return templateSRC;
	}

	public void setTemplateSRC(String str) {
		templateSRC = str;
	}

	public void setApplyErrorFiles(ArrayList applyErrorFiles) {
		this.applyErrorFiles = applyErrorFiles;
	}
		
	public ArrayList getApplyErrorFiles() {
		return applyErrorFiles;
	}

	public void setInitialTemplate(IPath initialTemplate) {
		this.initialTemplate = initialTemplate;
	}

	public XMLModel getSourceFileModel() {
		return selectedSourceFileModel;
	}

	public void setSourceFileModel(IFile selectedSourceFile) {
		// Ignored when the file is null or no project is set; project is assigned in
		// doJSPTemplatesGenerate. The previous model is released to balance its getModelForRead
		// before the new one is loaded.
		if (selectedSourceFile == null || project == null) {
			return;
		}
		if (this.selectedSourceFileModel != null) {
			this.selectedSourceFileModel.releaseFromRead();
			this.selectedSourceFileModel = null;
		}
		this.selectedSourceFileModel = SelectRegionsUtil.getModelForRead(selectedSourceFile);
	}

	/**
	 * Maps each content area, in data order, onto the current source page. Only the first area
	 * whose parent lies under a head node maps to the page's head counterpart. Only the first area
	 * under a render root maps to the page's render root. Every other area gets null info. For
	 * example, keys title under head, and main and footer under body, give title to the head, main
	 * to the render root and footer to null. initContentAreaInfo must run first so data matches
	 * the template.
	 */
	private void changeSourceFile(XMLModel newSourceModel) {
		if (this.templateModelProxy == null) {
			return;
		}
		this.templateModelProxy.setCopyModel(newSourceModel);

		Document document = this.selectedSourceFileModel.getDocument();
		
		if (document == null) {
			return;
		}
		Node documentElement = null;

		EditModelQuery editModelQuery1 = EditQueryUtil.getEditQuery(document);
		boolean isFragment = editModelQuery1.isFragment(document);
		// For a fragment the document itself is the search root, since the page has no single
		// document element.
		if (isFragment) {
			documentElement = document;
		} else {
			documentElement = document.getDocumentElement();
		}
		
		boolean isFirstHead = true;
		boolean isFirstRenderRoot = true;
		for (int i = 0; i < this.data.length; i++) {
			String contentAreaKey = (String) this.data[i][0];
			// The area is located by the parent of its template DOM node, so that parent's head or
			// render-root ancestry decides the mapping.
			Node contentAreaParentNode = TemplateModelUtil.findGetNodeOf(this.templateModelProxy.getTemplateModel(), contentAreaKey).getRefNode().getDomNode().getParentNode();
			
			EditModelQuery editModelQuery2 = EditQueryUtil.getEditQuery(contentAreaParentNode);
			Node contentAreaParentNode_Head = getAncestorHead(editModelQuery2, contentAreaParentNode);
			Node contentAreaParentNode_RenderRoot = getAncestorBody(editModelQuery2, contentAreaParentNode);
			boolean canMapping = false;
			Node correspondentElement = null;
			EditModelQuery sourceEditModelQuery = EditQueryUtil.getEditQuery(documentElement);
			if (contentAreaParentNode_Head != null && isFirstHead) {
				canMapping = true;
				correspondentElement = sourceEditModelQuery.getHeadCorrespondentNode(documentElement, false);
			} else if (contentAreaParentNode_RenderRoot != null && isFirstRenderRoot) {
				canMapping = true;
				correspondentElement = sourceEditModelQuery.getRenderRootNode(documentElement, false);
			}

			if (canMapping) {
				// A mapped kind with no counterpart in the page still records null info, and the
				// flag below still marks that kind as used.
				if (correspondentElement == null) {
					this.templateModelProxy.updateContentAreaInfo(contentAreaKey, null);
					List contentAreaInfo = this.templateModelProxy.getContentAreaInfo(contentAreaKey);
					this.templateModelProxy.updateCanMappingInfo(contentAreaInfo, contentAreaKey);
				} else {
					Object correspondentElements[] = new Object[1];
					correspondentElements[0] = correspondentElement;
					List contentAreaInfo = Arrays.asList(correspondentElements);
		
					this.templateModelProxy.updateContentAreaInfo(contentAreaKey, contentAreaInfo);
					contentAreaInfo = this.templateModelProxy.getContentAreaInfo(contentAreaKey);
					this.templateModelProxy.updateCanMappingInfo(contentAreaInfo, contentAreaKey);
				}
				// Head is tested first, so an area under both a head and a render root clears only
				// the head flag.
				if (contentAreaParentNode_Head != null) {
					isFirstHead = false;
				} else if (contentAreaParentNode_RenderRoot != null) {
					isFirstRenderRoot = false;
				}
			} else {
				this.templateModelProxy.updateContentAreaInfo(contentAreaKey, null);
				List contentAreaInfo = this.templateModelProxy.getContentAreaInfo(contentAreaKey);
				this.templateModelProxy.updateCanMappingInfo(contentAreaInfo, contentAreaKey);
			}
		}
	}

	/**
	 * Walks up from the node itself to the first head-correspondent ancestor. Returns null after
	 * passing the root.
	 */
	private Node getAncestorHead(EditModelQuery editModelQuery, Node node) {
		if (node == null) {
			return null;
		}
		if (editModelQuery.isHeadCorrespondent(node)) {
			return node;
		}
		return getAncestorHead(editModelQuery, node.getParentNode());
	}

	/**
	 * Same upward walk, stopping at the first render-root node, or returning null when there is
	 * none.
	 */
	private Node getAncestorBody(EditModelQuery editModelQuery, Node node) {
		if (node == null) {
			return null;
		}
		if (editModelQuery.isRenderRoot(node)) {
			return node;
		}
		return getAncestorBody(editModelQuery, node.getParentNode());
	}

	private void initContentAreaInfo() {
		if (this.templateModelProxy == null) {
			return;
		}
		Set set = this.templateModelProxy.getContentAreaInfoKeys();
		// getKeyTurn must give each key a distinct index from 0 to size minus 1. An index outside
		// that range throws ArrayIndexOutOfBoundsException, and a repeated index leaves a null
		// slot.
		String contentAreaKey[] = new String[set.size()];

		for (Iterator i = set.iterator(); i.hasNext();) {
			String key = i.next().toString();
			contentAreaKey[this.templateModelProxy.getKeyTurn(key)] = key;
		}

		// Rebuilt for each page. For example, keys a with turn 1 and b with turn 0 give rows b
		// then a, each paired with a new SelectRegionItem.
		this.data = new Object[set.size()][2];

		for(int i=0;i< contentAreaKey.length; i++) {
			this.data[i][0] = contentAreaKey[i];
			SelectRegionItem item = new SelectRegionItem(contentAreaKey[i]);
			this.data[i][1] = item;
		}
	}
}
