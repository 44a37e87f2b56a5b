/*
 * Queues workspace files whose composite components must be generated or removed, and processes
 * them in one workspace operation inside an Eclipse background job. Callers add files through
 * addFileToGenerate and addFileToDelete. run drains the generate queue first and then the delete
 * queue. It keeps one ProjectConfig for as long as consecutive files share a project, and saves
 * that config's faces-config and taglib documents when the project changes or the run ends. After
 * the delete queue empties without error, a packaging job is scheduled five seconds later for the
 * projects the generators touched.
 */
package com.ibm.etools.jsf.composite.internal.builder;

import com.ibm.etools.jsf.composite.CompositePlugin;
import com.ibm.etools.jsf.composite.internal.generator.CompositeConfig;
import com.ibm.etools.jsf.composite.internal.generator.CompositeGenerator;
import com.ibm.etools.jsf.composite.internal.generator.CompositeGenerator12;
import com.ibm.etools.jsf.composite.internal.generator.ProjectConfig;
import com.ibm.etools.jsf.composite.internal.nls.Messages;
import com.ibm.etools.jsf.composite.internal.util.CompositeUtil;
import com.ibm.etools.jsf.composite.internal.util.Debug;
import com.ibm.etools.jsf.composite.internal.util.FacesConfigUtil;
import com.ibm.etools.jsf.composite.internal.util.FileUtil;
import com.ibm.etools.jsf.util.FacesConfigEntityResolver;
import com.ibm.etools.jsf.util.JsfFacesConfigUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.jsf.util.internal.TldEntityResolver;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jdt.core.IAnnotation;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * A single shared job, obtained through getSingletonJob, that feeds queued files to
 * CompositeGenerator instances and keeps the faces-config and taglib documents of each project in
 * step with them.
 */
public class CompositeGenerationJob extends Job {
	
	/**
	 * Lazily created by getSingletonJob; it is never reset, so every caller shares one instance
	 * and its queues.
	 */
	private static CompositeGenerationJob job = null;
	
	/**
	 * FIFO of files waiting for generation. Every access synchronizes on the list itself, because
	 * callers add files from other threads while run consumes from index 0.
	 */
	private List<IFile> filesToGenerate = new ArrayList<IFile>();
	/**
	 * FIFO of files whose generated artifacts must be removed, guarded the same way as
	 * filesToGenerate.
	 */
	private List<IFile> filesToDelete = new ArrayList<IFile>();
	
	/**
	 * Private so that only getSingletonJob creates the job. Because setSystem(false) is set,
	 * Eclipse shows the job in progress views rather than hiding it.
	 */
	private CompositeGenerationJob() {
		super(Messages.CompositeGenerationJob_JobName);
		this.setSystem(false);
		this.setPriority(Job.BUILD);
	}
	
	/**
	 * Synchronized so that two threads making the first call cannot each create an instance.
	 */
	public synchronized static CompositeGenerationJob getSingletonJob() {
		if (CompositeGenerationJob.job == null) {
			job = new CompositeGenerationJob();
		}
		return job;
	}

	/**
	 * Does all the work inside an IWorkspaceRunnable run against the workspace root with
	 * AVOID_UPDATE, which defers resource-change notifications until the batch ends. Every outcome
	 * returns OK_STATUS; a CoreException is only logged.
	 */
	protected IStatus run(IProgressMonitor monitor) {
		IWorkspaceRunnable myRunnable = new IWorkspaceRunnable() {
			public void run(IProgressMonitor opMonitor) throws CoreException {
				
				// The total is 100 ticks per file queued when the run starts, e.g. 2 to generate
				// plus 1 to delete gives 300. Files queued later are processed but were not
				// counted.
				SubMonitor monitor = SubMonitor.convert(opMonitor, 100 * (filesToGenerate.size() + filesToDelete.size()));
				
				Debug.trace("CompositeGenerationJob run");

				// Carried across iterations so that files from the same project reuse one config;
				// setupProjectConfigForFile swaps it, after saving, when the project changes.
				ProjectConfig projectConfig = null;

				try {
					IFile file = getNextFileToGenerate();
					// A queued file that no longer exists ends the generate loop. Files still
					// queued behind it stay in the list for a later run.
					while (file != null && file.exists()) {
						if (file.getFileExtension().equals("java")) {
							ICompilationUnit cu = (ICompilationUnit) JavaCore.create(file);
							if (cu != null) {
								IType[] types = cu.getTypes();
								if (types.length > 0) {
									// Only the first top-level type of the compilation unit is
									// checked for the annotation.
									IType iType = types[0];
									IAnnotation annotation = iType.getAnnotation("FacesComponent");
									// getAnnotation returns a handle even when the annotation is
									// absent, so exists() is what tells whether the type is
									// actually annotated.
									if (annotation.exists()) {
										Debug.trace("\tgeneration for file "+file.getName()+" EXECUTE");
										projectConfig = setupProjectConfigForFile(file, projectConfig, monitor.newChild(10), true, true, true, true);
										generateFromJavaFile(cu, projectConfig, monitor);
									} else {
										Debug.trace("\tgeneration for file "+file.getName()+" SKIP (no annotation)");
									}
								} else {
									Debug.trace("\tgeneration for file "+file.getName()+" SKIP (no types)");
								}
							}
						} else {
							// Non-Java files are read through the SSE model manager. Every model
							// obtained for read must be released, or the manager keeps it cached.
							IStructuredModel model = null;
							IModelManager manager = StructuredModelManager.getModelManager();
							try {
								model = manager.getModelForRead(file);
								if (model instanceof IDOMModel) {
									Document d = ((IDOMModel) model).getDocument();
									if (CompositeUtil.isCompositePage(d)) {
										Debug.trace("\tgeneration for file "+file.getName()+" EXECUTE");
										projectConfig = setupProjectConfigForFile(file, projectConfig, monitor.newChild(10), true, true, true, true);
										generateFromJSPFile(file, d, projectConfig, monitor);
									} else {
										Debug.trace("\tgeneration for file "+file.getName()+" SKIP (not a composite JSP)");
									}					
								}
								// The model is released on the normal path and nulled, so that the
								// finally block releases it only when an exception skipped this
								// step.
								if (model != null) {
									model.releaseFromRead();
									model = null;
								}
							} catch (Exception ex) {
								CompositePlugin.log(ex);
							} finally {
								if (model != null) {
									model.releaseFromRead();
									model = null;
								}
							}
						}
						file = getNextFileToGenerate();
					}
					// Deletions run only after every pending generation, against the same carried
					// config.
					file = getNextFileToDelete();
					while (file != null) {
						Debug.trace("\tdeleting file "+file.getName());
						// The last flag is false, so removing files never creates the support
						// classes.
						projectConfig = setupProjectConfigForFile(file, projectConfig, monitor.newChild(10), true, true, true, false);
						if (file.getFileExtension().equals("java")) {
							deleteJavaFile(file, projectConfig, monitor);
						} else {
							deleteJSPFile(file, projectConfig, monitor);
						}
						file = getNextFileToDelete();
					}
					// Packaging is delayed 5000 ms. Further addProject calls made by later
					// generations before it starts join the same scheduled job.
					CompositePackageJob.getSingletonJob().schedule(5000);
				} catch (Exception e) {
					CompositePlugin.log(e);
				} finally {
					// Runs even after an exception, so the documents of the last project handled
					// are still written and its config disposed.
					if (projectConfig != null) {
						saveFacesConfig(projectConfig, monitor.newChild(1));
						saveTaglib(projectConfig, monitor.newChild(1));
						projectConfig.dispose();
					}
					monitor.done();
				}
			}
		};
		IStatus retStatus = Status.OK_STATUS;
		try {
			SubMonitor subMonitor = SubMonitor.convert(monitor, Messages.CompositeGenerationJob_ProgressStatus1, 1);
			IWorkspace workspace = ResourcesPlugin.getWorkspace();
			// Using the workspace root as the scheduling rule keeps other workspace operations out
			// until the runnable finishes.
			workspace.run(myRunnable, workspace.getRoot(), IWorkspace.AVOID_UPDATE, subMonitor.newChild(1));
		} catch (CoreException e) {
			CompositePlugin.log(e);
		} finally {
			monitor.done();
		}
		return retStatus;
	}
	
	/**
	 * Loads the META-INF faces-config.xml into projectConfig, creating it from a template first if
	 * absent. It then merges any WEB-INF faces-config.xml into that document. The WEB-INF copy is
	 * only read here; saveFacesConfig writes only the META-INF file. Errors are logged, and the
	 * document may then be left unset.
	 */
	protected void createFacesConfig(ProjectConfig projectConfig, IProgressMonitor monitor) {
		SubMonitor subMonitor = SubMonitor.convert(monitor, Messages.CompositeGenerationJob_ProgressStatus3, 10);
		try {
			IFile file = projectConfig.getMetainfFolder().getFile("faces-config.xml");
			if (!file.exists()) {
				/* if project has JSF2 facet, use that template for faces-config.xml.
				 * otherwise, if project has JSF1.2 facet, use that template,
				 * otherwise, use the JSF1.1 template.
				 */
				if (JsfProjectUtil.hasJsf20Facet(projectConfig.getProject())){
					FileUtil.createFileFromTemplate(file, "/template/faces-config20.xml");
				}else if (JsfProjectUtil.hasJsf12Facet(projectConfig.getProject())){
					FileUtil.createFileFromTemplate(file, "/template/faces-config12.xml");
				}else {//project has no JSF facet or JSF1.1 facet
					FileUtil.createFileFromTemplate(file, "/template/faces-config.xml");
				}
			}
			// The parsed document becomes the one that createSupportClasses, the generate and
			// delete methods and saveFacesConfig all edit in memory.
			Document d = FileUtil.getDocumentFromFile(file, new FacesConfigEntityResolver());
			projectConfig.setDocFacesConfig(d);
			IFolder folder = (IFolder) JsfProjectUtil.getWebInfFolder(projectConfig.getProject());
			file = folder.getFile("faces-config.xml");
			if (file.exists()) {
				Document d2 = FileUtil.getDocumentFromFile(file, new FacesConfigEntityResolver());
				FacesConfigUtil.mergeFacesConfigs(d, d2, projectConfig.getPackagePrefix());
			}
		} catch (Exception e) {
			CompositePlugin.log(e);
		}
		subMonitor.done();
	}

	/**
	 * Loads or creates META-INF taglib.tld and makes sure it has short-name and uri entries taken
	 * from projectConfig. The template choice depends only on hasJsf12Facet.
	 */
	protected void createTaglib(ProjectConfig projectConfig, IProgressMonitor monitor) {
		SubMonitor subMonitor = SubMonitor.convert(monitor, Messages.CompositeGenerationJob_ProgressStatus4, 10);
		try {
			IFile file = projectConfig.getMetainfFolder().getFile("taglib.tld");
			if (!file.exists()) {
				if (JsfProjectUtil.hasJsf12Facet(projectConfig.getProject())){
					FileUtil.createFileFromTemplate(file, "/template/taglib12.tld");
				}else{//project has no JSF facet or JSF1.1 facet
					FileUtil.createFileFromTemplate(file, "/template/taglib.tld");
				}
			}
			Document d = FileUtil.getDocumentFromFile(file, new TldEntityResolver());
			projectConfig.setDocTaglib(d);
			// The missing elements are appended to the first taglib element in the document.
			Node element = d.getElementsByTagName("taglib").item(0);
			// The check counts short-name elements anywhere in the document, not only direct
			// children of taglib.
			if (d.getElementsByTagName("short-name").getLength() == 0) {
				Node newElement = d.createElement("short-name");
				element.appendChild(newElement);
				newElement.appendChild(d.createTextNode(projectConfig.getTaglibShortName()));
			}
			if (d.getElementsByTagName("uri").getLength() == 0) {
				Node newElement = d.createElement("uri");
				element.appendChild(newElement);
				newElement.appendChild(d.createTextNode(projectConfig.getTaglibUri()));
			}
		} catch (Exception e) {
			CompositePlugin.log(e);
		}
		subMonitor.done();
	}

	/**
	 * Writes the support classes and then registers them in the in-memory faces-config document.
	 * This needs getDocFacesConfig already set, which is why setupProjectConfigForFile calls
	 * createFacesConfig before it.
	 */
	protected void createSupportClasses(ProjectConfig projectConfig, IProgressMonitor monitor) {
		SubMonitor subMonitor = SubMonitor.convert(monitor, Messages.CompositeGenerationJob_ProgressStatus5, 10);
		// need to create all the support classes
		FileUtil.createSupportClasses(projectConfig, subMonitor.newChild(1));
		// need to add the variable resolver, property resolver, and renderer to faces-config
		try {
			boolean isJSF12Project = JsfProjectUtil.hasJsf12Facet(projectConfig.getProject());
			Document d = projectConfig.getDocFacesConfig();
			// JSF 1.2 projects get a single el-resolver entry, e.g. util package com.acme.util
			// gives com.acme.util.CustomComponentELResolver. Other projects get a variable
			// resolver and a property resolver instead.
			if (isJSF12Project){
				FacesConfigUtil.addResolver(d, "el-resolver", 
						projectConfig.getUtilPackage().getElementName()+".CustomComponentELResolver" );
			}
			else{
				FacesConfigUtil.addResolver(d, "variable-resolver", 
					projectConfig.getUtilPackage().getElementName()+".CustomComponentVariableResolver" );
				FacesConfigUtil.addResolver(d, "property-resolver", 
					projectConfig.getUtilPackage().getElementName()+".CustomComponentPropertyResolver" );
			}
			FacesConfigUtil.addRenderer(d, 
					projectConfig.getUtilPackage().getElementName()+".CustomComponentRenderer" );
		} catch (Exception e) { 
			CompositePlugin.log(e);
		}
		subMonitor.done();
	}
	
	/**
	 * Writes the taglib document to both META-INF and WEB-INF. When the document holds no tag
	 * element, both files are deleted instead. Of the 4 ticks, at most 2 are used.
	 */
	protected void saveTaglib(ProjectConfig projectConfig, IProgressMonitor monitor) {
		SubMonitor subMonitor = SubMonitor.convert(monitor, Messages.CompositeGenerationJob_ProgressStatus6, 4);
		try {
			Document d = projectConfig.getDocTaglib();
			IFile file = projectConfig.getMetainfFolder().getFile("taglib.tld");
			IFile file2 = ((IFolder) JsfProjectUtil.getWebInfFolder(projectConfig.getProject())).getFile("taglib.tld");
			if (projectConfig.getDocTaglib().getElementsByTagName("tag").getLength() == 0) {
				file.delete(true, subMonitor.newChild(1));
				file2.delete(true, subMonitor.newChild(1));
			} else {
				FileUtil.serializeDocumentIntoFile(d, file);
				FileUtil.serializeDocumentIntoFile(d, file2);
			}
		} catch (Exception e) {
			CompositePlugin.log(e);
		}
		subMonitor.done();
	}

	/**
	 * Serializes the in-memory faces-config to META-INF only, then passes the written file to
	 * JsfFacesConfigUtil.parseTransientFile.
	 */
	protected void saveFacesConfig(ProjectConfig projectConfig, IProgressMonitor monitor) {
		SubMonitor subMonitor = SubMonitor.convert(monitor, Messages.CompositeGenerationJob_ProgressStatus7, 1);
		try {
			Document d = projectConfig.getDocFacesConfig();
			IFile file = projectConfig.getMetainfFolder().getFile("faces-config.xml");
			FileUtil.serializeDocumentIntoFile(d, file);
			JsfFacesConfigUtil.parseTransientFile(file, true);
		} catch (Exception e) {
			CompositePlugin.log(e);
		}
		subMonitor.done();
	}
	
	/**
	 * Returns currentProjectConfig untouched when the file belongs to the same project. Otherwise
	 * it saves and disposes the old config, then builds a new one for the file's project. The
	 * steps run in the order folders, taglib, faces-config, support classes; the last step edits
	 * the faces-config document set by the step before.
	 */
	protected ProjectConfig setupProjectConfigForFile(IFile file, ProjectConfig currentProjectConfig,
			IProgressMonitor progress, boolean bSetupFolders, boolean bSetupFacesConfig, boolean bSetupTaglib, boolean bSetupSupportClasses) {
		SubMonitor subMonitor = SubMonitor.convert(progress, 10);
		if (currentProjectConfig != null && currentProjectConfig.getProject().equals(file.getProject())) {
			subMonitor.done();
			return currentProjectConfig;
		}
		if (currentProjectConfig != null) {
			saveFacesConfig(currentProjectConfig, subMonitor.newChild(1));
			saveTaglib(currentProjectConfig, subMonitor.newChild(1));
			currentProjectConfig.dispose();
		}
		ProjectConfig newProjectConfig = CompositeUtil.createProjectConfig(file.getProject());
		if (bSetupFolders)
			FileUtil.setupFolders(newProjectConfig, subMonitor.newChild(1));
		if (bSetupTaglib)
			createTaglib(newProjectConfig, subMonitor.newChild(1));
		if (bSetupFacesConfig)
			createFacesConfig(newProjectConfig, subMonitor.newChild(1));
		if (bSetupSupportClasses)
			createSupportClasses(newProjectConfig, subMonitor.newChild(1));
		return newProjectConfig;
	}
	
	/**
	 * contains() drops duplicates, so a file already queued keeps its original position.
	 */
	public void addFileToGenerate(IFile file) {
		synchronized (filesToGenerate) {
			if (!filesToGenerate.contains(file)) {
				filesToGenerate.add(file);
			}
		}
	}
	
	public void addFileToDelete(IFile file) {
		synchronized (filesToDelete) {
			if (!filesToDelete.contains(file)) {
				filesToDelete.add(file);
			}			
		}
	}
	
	/**
	 * Removes from the head so that files are handled in the order they were queued, and returns
	 * null once the queue is empty.
	 */
	private IFile getNextFileToGenerate() {
		synchronized (filesToGenerate) {
			if (!filesToGenerate.isEmpty()) {
				return filesToGenerate.remove(0);
			}
		}
		return null;
	}

	private IFile getNextFileToDelete() {
		synchronized (filesToDelete) {
			if (!filesToDelete.isEmpty()) {
				return filesToDelete.remove(0);
			}
		}
		return null;
	}
	
	/**
	 * Eclipse calls this before starting the job, and a false result skips the run, so the job
	 * does nothing while both queues are empty.
	 */
	public boolean shouldRun() {
		synchronized (filesToGenerate) {
			if (!filesToGenerate.isEmpty()) {
				return true;
			}			
		}
		synchronized (filesToDelete) {
			if (!filesToDelete.isEmpty()) {
				return true;
			}			
		}
		return false;
	}
	
	/**
	 * Uses the same test at scheduling time, so a schedule request made while both queues are
	 * empty is dropped.
	 */
	public boolean shouldSchedule() {
		return shouldRun();
	}
	
	/**
	 * Returns a fresh generator on each call, the JSF 1.2 variant when the project has that facet.
	 */
	protected CompositeGenerator getGenerator(ProjectConfig projectConfig) {
		if (JsfProjectUtil.hasJsf12Facet(projectConfig.getProject())){
			return new CompositeGenerator12(projectConfig);
		}else{
			return new CompositeGenerator(projectConfig);
		}
	}
	
	/**
	 * Generates the outputs for an annotated Java component. In Java 5 projects the component
	 * class itself is excluded from the target. When the config names a JSP source and that JSP
	 * does not skip generation, the JSP is linked to the component class in faces-config. A
	 * failure anywhere is logged and stops this file's processing.
	 */
	protected void generateFromJavaFile(ICompilationUnit cu, ProjectConfig projectConfig, SubMonitor monitor) {
		try {
			CompositeConfig compositeConfig = new CompositeConfig(cu);
			CompositeGenerator g = getGenerator(projectConfig);
			g.generate(compositeConfig, projectConfig.isJava5Project() ? CompositeGenerator.GenerationTarget.ALL_BUT_COMPONENT_CLASS : CompositeGenerator.GenerationTarget.ALL, monitor.newChild(60));
			String strJSPSource = compositeConfig.getJSPSource();
			if (strJSPSource != null) {
				// The JSP source path is resolved relative to the root folder of the project's web
				// component.
				IContainer folder = ComponentCore.createComponent(projectConfig.getProject()).getRootFolder().getUnderlyingFolder();
				IFile jspFile = (IFile) folder.findMember(strJSPSource);
				if (jspFile != null && jspFile.exists()) {
					IStructuredModel model = null;
					try {
						IModelManager manager = StructuredModelManager.getModelManager();
						model = manager.getModelForRead(jspFile);
						if (model instanceof IDOMModel) {
							Document d = ((IDOMModel) model).getDocument();
							CompositeConfig config = new CompositeConfig(jspFile, d);
							if (!config.isSkipGeneration()) {
								// Example: with prefix com.acme and generator component name Foo,
								// this gives com.acme.component.FooComponent.
								String className = projectConfig.getPackagePrefix() + "." + "component" + "." + g.getComponentName() + "Component";
								FacesConfigUtil.addJSPReferenceToComponent(projectConfig.getDocFacesConfig(), className, strJSPSource);
							}
						}
					} finally {
						if (model != null) {
							model.releaseFromRead();
							model = null;
						}
					}
				}
			}
			CompositePackageJob.getSingletonJob().addProject(projectConfig.getProject());
		} catch (Exception ex) {
			CompositePlugin.log(ex);
		}
	}
	
	/**
	 * Generates from a composite JSP page. For Java 5 projects the target is only the component
	 * class; otherwise it is everything, and the JSP reference is recorded in faces-config. A page
	 * marked to skip generation instead has its reference removed from faces-config.
	 */
	protected void generateFromJSPFile(IFile file, Document d, ProjectConfig projectConfig, SubMonitor monitor) {
		CompositeConfig compositeConfig = new CompositeConfig(file, d);
		if (!compositeConfig.isSkipGeneration()) {
			String componentClassName = FacesConfigUtil.getComponentNameForJSPName(projectConfig.getDocFacesConfig(), file.getName());
			if (componentClassName != null) {
				componentClassName = CompositeUtil.extractCompositeNameFromComponentClassName(projectConfig, componentClassName);
				// Compared ignoring case, so a registered FooBar and a page named foobar count as
				// the same composite and nothing is deleted.
				if (!componentClassName.equalsIgnoreCase(compositeConfig.getCompositeName())) {
					// delete this than regenerate it.  if there was just a capitalization change it will just
					// get regenerated.  if it was a change in name it will be corrected
					Debug.trace("\tThere is already a component for "+file.getName()+" under a name '"+componentClassName+"', delete it first.");
					// A config with no document, carrying the old name, makes delete target the
					// previously generated outputs rather than the new ones.
					CompositeConfig tempConfig = new CompositeConfig(file, null);
					tempConfig.setCompositeName(componentClassName);
					CompositeGenerator g = getGenerator(projectConfig);

					g.delete(tempConfig, CompositeGenerator.GenerationTarget.ALL, monitor.newChild(60));
				}
			}
			CompositeGenerator g = getGenerator(projectConfig);			
			g.generate(compositeConfig, projectConfig.isJava5Project() ? CompositeGenerator.GenerationTarget.COMPONENT_CLASS : CompositeGenerator.GenerationTarget.ALL, monitor.newChild(60));
			if (!projectConfig.isJava5Project() && compositeConfig.getJSPSource() != null) {
				String className = projectConfig.getPackagePrefix() + "." + "component" + "." + g.getComponentName() + "Component";
				FacesConfigUtil.addJSPReferenceToComponent(projectConfig.getDocFacesConfig(), className, compositeConfig.getJSPSource());
			}
			CompositePackageJob.getSingletonJob().addProject(file.getProject());
		} else {
			// The class name is rebuilt from the page's composite name, so the reference is
			// removed from the component that name maps to.
			String componentName = CompositeUtil.getProperJavaComponentName(compositeConfig.getCompositeName());
			String className = projectConfig.getPackagePrefix() + "." + "component" + "." + componentName + "Component";
			FacesConfigUtil.removeJSPReferenceFromComponent(projectConfig.getDocFacesConfig(), className, file.getName());
		}
	}

	/**
	 * Finds the component that faces-config maps to this JSP file name and deletes all its
	 * outputs. When no mapping exists, nothing is deleted and the package job is not notified.
	 */
	protected void deleteJSPFile(IFile file, ProjectConfig projectConfig, SubMonitor monitor) {
		String componentClassName = FacesConfigUtil.getComponentNameForJSPName(projectConfig.getDocFacesConfig(), file.getName());
		if (componentClassName != null) {
			CompositeGenerator g = getGenerator(projectConfig);
			CompositeConfig compositeConfig = new CompositeConfig(file, null);
			componentClassName = CompositeUtil.extractCompositeNameFromComponentClassName(projectConfig, componentClassName);
			compositeConfig.setCompositeName(componentClassName);
			g.delete(compositeConfig, CompositeGenerator.GenerationTarget.ALL, monitor.newChild(60));
			CompositePackageJob.getSingletonJob().addProject(file.getProject());
		}
	}
	
	/**
	 * Acts only on Java files whose dotted full path contains the component package name. For
	 * example, /proj/src/com/acme/component/FooComponent.java becomes
	 * .proj.src.com.acme.component.FooComponent.java, which contains com.acme.component. This is a
	 * substring test, so any path containing that dotted name passes.
	 */
	protected void deleteJavaFile(IFile file, ProjectConfig projectConfig, SubMonitor monitor) {
		try {
			String tempName = file.getFullPath().toString();
			tempName = tempName.replace('/', '.');
			// if the java file is in the component package (in source folder)
			if (tempName.contains(projectConfig.getComponentPackage().getElementName())) {
				CompositeGenerator g = getGenerator(projectConfig);
				CompositeConfig compositeConfig = new CompositeConfig(file, null);
				// A file name from which no composite name can be extracted leaves everything in
				// place.
				String componentName = CompositeUtil.extractCompositeNameFromJavaFileName(projectConfig, file.getName());
				if (componentName != null) {
					compositeConfig.setCompositeName(componentName);
					// In Java 5 projects the component class is not among the deleted outputs,
					// matching generateFromJavaFile.
					g.delete(compositeConfig, projectConfig.isJava5Project() ? CompositeGenerator.GenerationTarget.ALL_BUT_COMPONENT_CLASS : CompositeGenerator.GenerationTarget.ALL, monitor.newChild(60));
					CompositePackageJob.getSingletonJob().addProject(file.getProject());					
				}
			}
		} catch (Exception e) {
			CompositePlugin.log(e);
		}
	}
	
}
