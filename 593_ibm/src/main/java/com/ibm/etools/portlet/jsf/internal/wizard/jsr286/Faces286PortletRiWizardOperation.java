/*
 * Upgrades an existing faces portlet project to the JSR 286 bridge runtime, as a RiWizardOperation
 * whose two hooks run around the inherited resource copy. doBeforeResourceCopy decides which jars
 * get copied: it adds WEB-INF/lib mappings for the bridge and tags jars when they or their older
 * counterparts are already present, and it removes the RI implementation and commons jar mappings
 * unless a 5.1 facet or portal runtime is found. doAfterResourceCopy then makes sure a
 * FacesServlet exists, deletes the replaced jars and renames portlet classes in the portlet
 * deployment model. It also rewrites Java subclasses of the old portlet base class and finally
 * calls updateFacesConfig. isExtendOf and getFullyQualifiedSuperclassName walk a superclass chain
 * to find which source file to rewrite.
 */
package com.ibm.etools.portlet.jsf.internal.wizard.jsr286;

import com.ibm.etools.jsf.facesconfig.scheme.FacesConfigSchemeUtil;
import com.ibm.etools.jsf.ri.wizard.RiWizardOperation;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.jsf.util.constants.JsfContextParams;
import com.ibm.etools.portal.model.app20.PortletAppType;
import com.ibm.etools.portal.model.app20.PortletType;
import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.ibm.util.Portlet20Util;
import com.ibm.etools.portlet.jsf.FacesPortletPlugin;
import com.ibm.etools.portlet.jsf.internal.util.FacesBridgeUtil;

import java.io.IOException;
import java.net.URL;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTParser;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.ImportDeclaration;
import org.eclipse.jdt.core.dom.Name;
import org.eclipse.jdt.core.dom.SimpleType;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.eclipse.jdt.core.dom.rewrite.ASTRewrite;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.Document;
import org.eclipse.jst.j2ee.web.componentcore.util.WebArtifactEdit;
import org.eclipse.jst.javaee.web.Servlet;
import org.eclipse.jst.jsf.facesconfig.emf.ApplicationType;
import org.eclipse.jst.jsf.facesconfig.emf.FacesConfigFactory;
import org.eclipse.jst.jsf.facesconfig.emf.FacesConfigPackage;
import org.eclipse.jst.jsf.facesconfig.emf.FacesConfigType;
import org.eclipse.jst.jsf.facesconfig.emf.FacesContextFactoryType;
import org.eclipse.jst.jsf.facesconfig.emf.FactoryType;
import org.eclipse.jst.jsf.facesconfig.emf.VariableResolverType;
import org.eclipse.jst.jsf.facesconfig.util.FacesConfigArtifactEdit;
import org.eclipse.text.edits.MalformedTreeException;
import org.eclipse.text.edits.TextEdit;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponent;

/**
 * Additional functionality required to upgrade faces portlet projects
 * 
 */
@SuppressWarnings("restriction")
public class Faces286PortletRiWizardOperation extends RiWizardOperation {

	/**
	 * Bundle-relative paths inside RUNTIME_PLUGIN; doBeforeResourceCopy resolves each one to a
	 * file path and drops its copy mapping when the project is not 5.1.
	 */
	private static final String IMPL_JAR = "/runtime/jsf-impl.jar"; 
	private static final String COMMONS_DIGESTER = "/lib/commons-digester.jar";
	private static final String COMMONS_BEANUTILS = "/lib/commons-beanutils.jar";
	private static final String COMMONS_COLLECTIONS = "/lib/commons-collections.jar";
	/**
	 * Jar names looked up directly in the project's WEB-INF/lib folder; jsf-portlet.jar and
	 * jsf-wp.jar are the ones deleted once the bridge jar is present.
	 */
	private static final String JSF_PORTLET = "jsf-portlet.jar"; //$NON-NLS-1$
	private static final String JSF_WP = "jsf-wp.jar"; //$NON-NLS-1$
	/**
	 * Used both as a WEB-INF/lib member name and, appended to JSF_PORTLET_RUNTIME_JAR_LOC, as a
	 * path inside this plug-in's bundle.
	 */
	private static final String JSF_PORTLETBRIDGE = "/jsf-portletbridge.jar"; //$NON-NLS-1$
	private static final String JSF_PORTLETTAGS = "jsf-portlettags.jar"; //$NON-NLS-1$
	private static final String RUNTIME_PLUGIN = "com.ibm.etools.jsf.ri"; //$NON-NLS-1$
	private static final String JSF_PORTLET_RUNTIME_JAR_LOC = "runtime/"; //$NON-NLS-1$
	/**
	 * Text values that updateFacesConfig matches or writes in faces-config: the context factory
	 * entry is removed, and the old resolver value is replaced by the new one.
	 */
	private static final String PARAM_VALUE_CONTEXTFACTORY = "com.ibm.faces.context.PortletFacesContextFactoryImpl"; //$NON-NLS-1$
	private static final String PARAM_VALUE_VARIABLERESOLVER = "com.ibm.faces.portlet.PortletVariableResolver"; //$NON-NLS-1$
	private static final String OLD_PARAM_VALUE_VARIABLERESOLVER = "com.ibm.faces.application.PortletVariableResolver"; //$NON-NLS-1$
	/**
	 * Portlet classes are renamed from OLD_CLASS to NEW_CLASS, or to NEW_CLASS_JSF20 in JSF 2.0 or
	 * higher projects; the simple names are matched against an extends clause as it is written in
	 * source.
	 */
	private static final String OLD_CLASS = "com.ibm.faces.webapp.FacesGenericPortlet"; //$NON-NLS-1$
	private static final String NEW_CLASS = "com.ibm.faces.portlet.FacesPortlet"; //$NON-NLS-1$
	private static final String NEW_CLASS_JSF20 = "com.ibm.faces20.portlet.FacesPortlet"; //$NON-NLS-1$
	private static final String OLD_CLASS_SIMPLE = "FacesGenericPortlet"; //$NON-NLS-1$
	private static final String NEW_CLASS_SIMPLE = "FacesPortlet"; //$NON-NLS-1$
	/**
	 * Facet id whose installed version string is compared with 5.1.
	 */
	private static final String JSR_FACET = "jsr.faces"; //$NON-NLS-1$
	/**
	 * Defaults for the servlet that doAfterResourceCopy defines when web.xml has no servlet of the
	 * FacesServlet class.
	 */
	private static final String SERVLET_CLASS = "javax.faces.webapp.FacesServlet"; //$NON-NLS-1$
	private static final String SERVLET_NAME = "Faces Servlet"; //$NON-NLS-1$
	private static final String SERVLET_MAPPING = "/faces/*"; //$NON-NLS-1$

	/**
	 * Runs after the inherited copy step. Failures from the workspace, the Java model, the
	 * faces-config edit or the text rewrite are logged rather than thrown, so a failure part way
	 * leaves the changes saved before it in place.
	 */
	protected void doAfterResourceCopy(IProgressMonitor monitor) {
		defineContextParams(JsfContextParams.WAS_IMPL_CONTEXT_PARAMS);
		IVirtualComponent model = ComponentCore
				.createComponent(getTargetProject());
		WebArtifactEdit webArtifactEditForRead = WebArtifactEdit
				.getWebArtifactEditForRead(model);
		// The servlet is found by its class, not by its name, so a FacesServlet registered under
		// any name counts and no second one is defined.
		List servlets = webArtifactEditForRead.getWebApp().getServlets();
		String servletName = null;
		for (int j = 0; j < servlets.size(); j++) {
			Servlet servlet = (Servlet) servlets.get(j);
			if (SERVLET_CLASS.equals(servlet.getServletClass())) {
				servletName = servlet.getServletName();
				break;
			}
		}
		if (servletName == null) {
			defineServlet(SERVLET_NAME, SERVLET_CLASS, SERVLET_MAPPING, "1"); //$NON-NLS-1$
		}
		PortletArtifactEdit artifactEdit = null;
		// Remove jsf-wp.jar if it exists
		try {
			IContainer winfLibFolder = JsfProjectUtil
					.getWebInfLibFolder(getTargetProject());
			// findMember returns null for an absent member, hence the paired null and exists
			// checks below.
			IResource existingJSFWPJar = winfLibFolder.findMember(JSF_WP);
			IResource existingJSFPortletJar = winfLibFolder
					.findMember(JSF_PORTLET);
			IResource existingJSFPortletBridgeJar = winfLibFolder
					.findMember(JSF_PORTLETBRIDGE);
			// Check if existing jsf-portletbridge.jar is present and then remove jsf-portlet.jar
			if (existingJSFPortletBridgeJar!=null && existingJSFPortletBridgeJar.exists()) {
				// Find and remove existing jsf-wp.jar if successfully got the WEB-INF/lib folder
				if (existingJSFWPJar!=null && existingJSFWPJar.exists()) {
						// The true flag forces deletion even when the resource is out of sync with
						// the file system.
						existingJSFWPJar.delete(true, null);
				}
				// Find and remove existing jsf-portlet.jar if successfully got the WEB-INF/lib folder
				if (existingJSFPortletJar!=null && existingJSFPortletJar.exists()) {
					existingJSFPortletJar.delete(true, null);
				}
				// If jsf portlet does not exist return
				if (!(PortletArtifactEdit.isValidPortletModule(model))) {	return;}
				// Opened for write so the portlet class renames can be saved; the finally block
				// disposes it on every exit from the try after this point.
				artifactEdit = PortletArtifactEdit.getPortletArtifactEditForWrite(model);
				if (artifactEdit==null) {return;}
				// Faces Portlet class name
				PortletAppType portletApp = (PortletAppType) artifactEdit.getPortletAppModel();
				// Portlets are keyed by id, and each id is looked up in portletApp, the model
				// taken from the write artifact edit.
				Map portlets = Portlet20Util.getPortlets(model);
				Iterator iter = portlets.keySet().iterator();
				while (iter.hasNext()) {
					String id = (String) iter.next();
					PortletType portlet = Portlet20Util.getPortlet(id,
							(PortletAppType) portletApp);
					if (portlet != null) {
						PortletType portletCast = (PortletType) portlet;
						if (portletCast.getPortletClass().equals(OLD_CLASS)) {
							// Uses the inherited model field, not the local component, to choose
							// between the JSF 2.0 class and the older one.
							if (FacesBridgeUtil.isJSF20OrHigherProject(this.model)) { 
								portletCast.setPortletClass(NEW_CLASS_JSF20);
							} else {
								portletCast.setPortletClass(NEW_CLASS);
							}							
							// Saved after each renamed portlet, so every rename is persisted even
							// if a later portlet fails.
							artifactEdit
									.saveIfNecessary(new NullProgressMonitor());
						} else if (!(portletCast.getPortletClass().equals(NEW_CLASS) || portletCast.getPortletClass().equals(NEW_CLASS_JSF20))) {
							// Any class other than the old and new names may be a user subclass,
							// and its Java project is needed to search its superclass chain.
							IJavaElement iJE = (IJavaElement) getTargetProject().getAdapter(IJavaElement.class);
							IJavaProject iJP = null;
							if (iJE!=null) {
								iJP = iJE.getJavaProject();
							}
							IType itype = null;
							if (iJP!=null) {
								// Returns the type in the chain that directly extends the old
								// class, or the old class itself, or null when neither can be
								// reached.
								itype = isExtendOf(iJP,	portletCast.getPortletClass(), OLD_CLASS);
								if (itype != null) {
									// edit java (extends don't work with qualified name in imports)
									// use itype for manipulation
									final ICompilationUnit iCompUnit = itype.getCompilationUnit();
									// The unit stays a working copy until commitWorkingCopy writes
									// it and discardWorkingCopy releases it further down.
									iCompUnit.becomeWorkingCopy(null,
											new NullProgressMonitor());
									// The document holds the current source so that the rewrite's
									// text edits can be applied to it and the result written back
									// to the buffer.
									Document document = new Document(iCompUnit.getBuffer().getContents());
									// Parsed at JLS3 from the same compilation unit, so node
									// positions match the buffer contents held in the document.
									ASTParser parser = ASTParser.newParser(AST.JLS3);
									parser.setSource(iCompUnit);
									CompilationUnit compUnit = (CompilationUnit) parser.createAST(null);
									final ASTRewrite astRewrite = ASTRewrite.create(compUnit.getAST());
									compUnit.recordModifications();
									List list = compUnit.imports();
									for (Iterator imptOriter = list.iterator(); imptOriter.hasNext();) {
										ImportDeclaration importDec = (ImportDeclaration) imptOriter.next();
										// Only the import of the exact old class name is
										// rewritten, and the first match ends the loop.
										if (importDec.getName().toString().equals(OLD_CLASS)) {
											Name name;
											if (FacesBridgeUtil.isJSF20OrHigherProject(this.model)) { 
												name = (Name) compUnit.getAST().newName(NEW_CLASS_JSF20);
											} else {
												name = (Name) compUnit.getAST().newName(NEW_CLASS);
											}											
											astRewrite.replace(importDec.getName(), name, null);
											break;
										}
									}
									list = compUnit.types();
									for (Iterator typeIter = list.iterator(); typeIter.hasNext();) {
										TypeDeclaration typeDec = (TypeDeclaration) typeIter.next();
										// The superclass is matched by the simple name as written
										// in source; together with the import replacement above,
										// the file then imports and extends FacesPortlet from
										// whichever package was chosen.
										SimpleType superClass = (SimpleType) typeDec.getSuperclassType();
										if (superClass!=null &&
												superClass.getName().toString().equals(OLD_CLASS_SIMPLE)) {
											Name name = (Name) compUnit.getAST().newName(NEW_CLASS_SIMPLE);
											astRewrite.replace(superClass.getName(), name, null);
											break;
										}
									}
									// rewriteAST turns the recorded replacements into text edits
									// against the document, using the project's formatter options;
									// null means there is nothing to apply.
									TextEdit edits = astRewrite.rewriteAST(document, iCompUnit.getJavaProject()
											.getOptions(true));
									if (edits != null)	{
										edits.apply(document);
										iCompUnit.getBuffer().setContents(document.get());						}
									// save java
									ResourcesPlugin.getWorkspace().run(new IWorkspaceRunnable() {
										public void run(IProgressMonitor monitor) throws CoreException {
											// Runs as one workspace operation locked on the file's
											// resource, with AVOID_UPDATE deferring change
											// notifications; reconcile brings the working copy up
											// to date with its new buffer before the forced commit
											// writes it to disk.
											iCompUnit.reconcile(ICompilationUnit.NO_AST, false, null,monitor);
											iCompUnit.commitWorkingCopy(true, monitor);
										}
									}, iCompUnit.getResource(),
											IWorkspace.AVOID_UPDATE,
											new NullProgressMonitor());
									// Releases the working copy taken by becomeWorkingCopy.
									iCompUnit.discardWorkingCopy();
								}
							}
						}
					}
				}
			// Reached only when the bridge jar exists, after every portlet has been handled;
			// without the bridge jar no jars, portlets or faces-config entries are changed here.
			updateFacesConfig(model, new NullProgressMonitor());
				
			} else {return;}
		} catch (CoreException e1) {
			// A CoreException ends the method; the other logged exceptions fall through to the
			// same end, and the finally block runs in every case.
			FacesPortletPlugin.getLogger().log(e1);
			return;
		} catch (ExecutionException e) {
			FacesPortletPlugin.getLogger().log(e);
		} catch (MalformedTreeException e) {
			FacesPortletPlugin.getLogger().log(e);
		} catch (BadLocationException e) {
			FacesPortletPlugin.getLogger().log(e);
		} finally {
			if (artifactEdit != null)
				artifactEdit.dispose();
		}
	}
	
	/**
	 * Adjusts the wizard directory mappings before the resources are copied.
	 */
	protected void doBeforeResourceCopy(IProgressMonitor monitor) {
		// The inherited mappings are set up first, so the additions and removals below adjust
		// them.
		super.doBeforeResourceCopy(monitor);
		// Adds the target directory mappings for the bridge and tags jars.
		boolean isProject51OrGreater = false;
		try {
			IContainer winfLibFolder = JsfProjectUtil
					.getWebInfLibFolder(getTargetProject());
			IResource existingJSFWPJar = winfLibFolder.findMember(JSF_WP);
			IResource existingJSFPortletJar = winfLibFolder
					.findMember(JSF_PORTLET);
			IResource existingJSFPortletBridgeJar = winfLibFolder
					.findMember(JSF_PORTLETBRIDGE);
			IResource existingJSFPortletTagsJar = winfLibFolder
					.findMember(JSF_PORTLETTAGS);
			// Because && binds tighter than ||, the bridge jar is mapped in when either the old
			// jsf-portlet.jar or the bridge jar itself is already in WEB-INF/lib.
			if (existingJSFPortletJar != null && existingJSFPortletJar.exists()
					|| existingJSFPortletBridgeJar != null
					&& existingJSFPortletBridgeJar.exists()) {
				String sourceDir = null;
				// The bundle entry is resolved to a local file URL so that its path can serve as
				// the mapping source.
				sourceDir = FileLocator.toFileURL(
						FileLocator.find(
								FacesPortletPlugin.getDefault().getBundle(),
								new Path(JSF_PORTLET_RUNTIME_JAR_LOC + JSF_PORTLETBRIDGE),
								null)).getPath().toString();
				// The target is the WEB-INF/lib folder, written with a trailing slash.
				String targetDir = WebArtifactEdit.WEBLIB.toString() + '/';
				addWizardDirectoryMapping(sourceDir, targetDir);
			}
			// Same rule for the tags jar: it is mapped in when jsf-wp.jar or the tags jar is
			// present.
			if (existingJSFWPJar != null && existingJSFWPJar.exists()
					|| existingJSFPortletTagsJar != null
					&& existingJSFPortletTagsJar.exists()) {
				String sourceDir = null;
				sourceDir = FileLocator.toFileURL(
						FileLocator.find(
								FacesPortletPlugin.getDefault().getBundle(),
								new Path(JSF_PORTLET_RUNTIME_JAR_LOC + JSF_PORTLETTAGS),
								null)).getPath().toString();
				String targetDir = WebArtifactEdit.WEBLIB.toString() + '/';
				addWizardDirectoryMapping(sourceDir, targetDir);
			}
			//Find the jsr.faces Facet number to check if it is 5.1
			IFacetedProject targetFacetedProject = ProjectFacetsManager
			.create(getTargetProject());
			IProjectFacetVersion version = null;
			if (targetFacetedProject != null) {
				version = (IProjectFacetVersion) targetFacetedProject
				.getInstalledVersion((IProjectFacet) ProjectFacetsManager
						.getProjectFacet(JSR_FACET));
			}
			// Only the exact version string 5.1 sets the flag; any other version leaves it false.
			if (version != null && version.getVersionString().equals("5.1")) { //$NON-NLS-1$
				isProject51OrGreater = true;
			}
		} catch (CoreException e) {
			FacesPortletPlugin.getLogger().log(e);
		} catch (IOException e) {
			FacesPortletPlugin.getLogger().log(e);
		}
		// Anything other than 5.1 drops the RI runtime jar mappings
		try {
			IFacetedProject ifp = ProjectFacetsManager
					.create(getTargetProject());
			// Second check: a primary runtime with a portal runtime component at version 5.1 also
			// sets the flag. Without a primary runtime, the flag keeps the result of the facet
			// check.
			IRuntime targetRuntime = ifp.getPrimaryRuntime();
			if (targetRuntime != null) { // if no runtime, then its not WAS, so
				// upgrade
				Collection runtimeComponents = targetRuntime
						.getRuntimeComponents();
				Iterator compIter = runtimeComponents.iterator();
				while (compIter.hasNext()) {
					IRuntimeComponent rcIter = (IRuntimeComponent) compIter
							.next();
					if ("com.ibm.etools.portal.runtime".equals(rcIter //$NON-NLS-1$
							.getRuntimeComponentType().getId())
							&& "5.1".equals(rcIter.getRuntimeComponentVersion() //$NON-NLS-1$
									.getVersionString())) {
						isProject51OrGreater = true;
					}
				}	
			}
			// When neither check found 5.1, the RI implementation jar and the three commons jars
			// are kept out of the copy; a jar whose bundle entry is not found is skipped.
			if (!isProject51OrGreater) {		
					URL sourceURL = FileLocator.find(Platform.getBundle(RUNTIME_PLUGIN), new Path(IMPL_JAR), null);
					String sourceDir = null;
					if (sourceURL != null) {
						sourceDir = FileLocator.toFileURL(
								sourceURL).getPath().toString();
						removeWizardDirectoryMapping(sourceDir);
					}
					sourceURL = FileLocator.find(Platform.getBundle(RUNTIME_PLUGIN), new Path(COMMONS_DIGESTER),
							null);
					if (sourceURL != null) {
						sourceDir = FileLocator.toFileURL(
								sourceURL).getPath().toString();
						removeWizardDirectoryMapping(sourceDir);
					}
					sourceURL = FileLocator.find(Platform.getBundle(RUNTIME_PLUGIN), new Path(COMMONS_BEANUTILS),
							null);				
					if (sourceURL != null) {
						sourceDir = FileLocator.toFileURL(
								sourceURL).getPath().toString();
						removeWizardDirectoryMapping(sourceDir);
					}				
					sourceURL = FileLocator.find(Platform.getBundle(RUNTIME_PLUGIN), new Path(COMMONS_COLLECTIONS),
							null);	
					if (sourceURL != null) {
						sourceDir = FileLocator.toFileURL(
								sourceURL).getPath().toString();
						removeWizardDirectoryMapping(sourceDir);
					}									
				}
			} catch (IOException e) {
			FacesPortletPlugin.getLogger().log(e);
		} catch (CoreException e) {
			FacesPortletPlugin.getLogger().log(e);
		}
	}
		
	/**
	 * Selects this operation only for projects with the jsr.base facet; a CoreException while
	 * reading facets is logged and answers false.
	 */
	public boolean isCorrectOperation() {
		IFacetedProject targetFacetedProject = null;
		try {
			targetFacetedProject = ProjectFacetsManager
					.create(getTargetProject());
			IProjectFacet otherJsf = (IProjectFacet) ProjectFacetsManager
					.getProjectFacet("jsr.base");
			if ( targetFacetedProject.hasProjectFacet(otherJsf)) {
					return true;
			} else {
				return false;
			}
		} catch (CoreException e) {
			FacesPortletPlugin.getLogger().log(e);
			return false;
		}		
	}	
	
	/**
	 * Updates the faces config for the portlet: removes the old context
	 * factory and sets the portlet variable resolver.
	 * 	 
	 * @param comp	
	 * 
	 * @throws ExecutionException
	 */
	private void updateFacesConfig(IVirtualComponent comp, IProgressMonitor monitor)
			throws ExecutionException {
		// Edits are made on the write artifact edit and persisted only by the fca.save calls; any
		// exception is logged, and the edit is disposed in finally.
		FacesConfigArtifactEdit fca = null;
		FacesConfigType config = null;
		try {
			fca = FacesConfigSchemeUtil.getFacesConfigArtifactEditOtherForWrite(comp.getProject());
			config = fca.getFacesConfig();
			FacesConfigFactory factory = FacesConfigPackage.eINSTANCE.getFacesConfigFactory();
			//if PortletFacesContextFactoryImpl is present, remove it
			List factoryTypes = config.getFactory();
			// In every factory element, faces-context-factory entries equal to
			// PARAM_VALUE_CONTEXTFACTORY are removed from the live list.
			for (int i = 0; i < factoryTypes.size(); i++) {
				FactoryType factoryType = (FactoryType) factoryTypes.get(i);
				List fcFactories = factoryType.getFacesContextFactory();
				for (int j = 0; j < fcFactories.size(); j++) {
					FacesContextFactoryType fcFactoryType = (FacesContextFactoryType) fcFactories.get(j);
					if(PARAM_VALUE_CONTEXTFACTORY.equals(fcFactoryType.getTextContent())){
						fcFactories.remove(fcFactoryType);
					}
				}
			}
			//add the portlet variable-resolver
			EList applEList = config.getApplication();
			// With no application element, an empty one is added, and none of the resolver
			// handling below runs.
			if (applEList.isEmpty()) {
				// create an application entry
				ApplicationType application = factory.createApplicationType();
				applEList.add(application);
			} else {
				// already application defined, but we still need to add the
				// variable resolver
				boolean oldApplVarResolver = false;
				// Searches the applications in order for a resolver with the old value; the first
				// match is rewritten in place and saved, and both loops stop.
				for (int i = 0; i < applEList.size(); i++) {
					ApplicationType application = (ApplicationType) applEList.get(i);
					EList varResolverEList = application.getVariableResolver();
					for (int j = 0; j < varResolverEList.size(); j++) {
						// Null list entries are skipped.
						if (varResolverEList
								.get(j) == null) {
							continue;
						}
						if (OLD_PARAM_VALUE_VARIABLERESOLVER
								.equals(((VariableResolverType) varResolverEList
										.get(j)).getTextContent())) {
							// update old variable-resolver value
							VariableResolverType viewHandler = (VariableResolverType) varResolverEList
									.get(j);
							viewHandler.setTextContent(PARAM_VALUE_VARIABLERESOLVER);
							fca.save(monitor);
							oldApplVarResolver = true;
							break;
						}
					}
					if (oldApplVarResolver) {
						break;
					}	
				}
				// In JSF 2.0 or higher projects a rewritten old entry is enough. Otherwise,
				// including after a rewrite in an older project, a new resolver with the new value
				// is appended to the first application and saved.
				if (oldApplVarResolver && (FacesBridgeUtil.isJSF20OrHigherProject(comp.getProject()))) {
					return;
				}
				ApplicationType application = (ApplicationType) applEList
						.get(0); // put all in first one
				VariableResolverType variableResolverType = factory.createVariableResolverType();
				variableResolverType.setTextContent(PARAM_VALUE_VARIABLERESOLVER);
				application.getVariableResolver().add(variableResolverType);
				fca.save(monitor);
			} // already have app	
		} catch (Exception e) {
			FacesPortletPlugin.getLogger().log(e);			
		} finally {
			fca.dispose();
		}
	}
	
	/**
	 * Checks whether a class extends a superclass
	 * 
	 * @param iJP
	 * @param className1
	 * @param className2
	 * 
	 * @return The type in the hierarchy of className1 that is className2 or
	 * directly extends FacesGenericPortlet, or null if there is none.
	 */
	private static IType isExtendOf(IJavaProject iJP, String className1,	String className2) {
		// Walks up from className1 one superclass at a time. It returns className1's type when its
		// fully qualified name equals className2 or its superclass is written as the simple name
		// FacesGenericPortlet; otherwise it recurses on the resolved superclass and returns null
		// when a name is null or not found. Example: MyPortlet extends Base and Base extends
		// FacesGenericPortlet; MyPortlet does not match, Base resolves and its extends clause
		// matches, so Base is returned.
		if (className1 == null) {
			return null;
		}
		// set it to null
		IType type = null;
		try {	
			type = iJP.findType(className1);	
		} catch (JavaModelException e) {
			// A lookup failure prints a stack trace and is treated like a missing type.
			e.printStackTrace();
			type = null;	
		}
		if (type == null) {
			return null;
		} else {
			if (type.getFullyQualifiedName().equals(className2)) { 
				return type;
			}
			String superClassName = null;
			try {
				superClassName = type.getSuperclassName();
				} catch (JavaModelException e) {
					e.printStackTrace();
				}			
			// Checked before resolving, so a class that names the old class by simple name is
			// itself returned and becomes the file that is rewritten.
			if (OLD_CLASS_SIMPLE.equals(superClassName)) {
				return type;
			}
		 superClassName = getFullyQualifiedSuperclassName(type);
		
		 return isExtendOf(iJP, superClassName, className2);
		}			
	}

	/**
	 * Retrieves the superclass from the represented type.
	 * 
	 * @return	The superclass
	 */
	private static String getFullyQualifiedSuperclassName(IType type) {
		// For source types, resolveType resolves the superclass name in the type's context, and
		// the first package and simple name pair is joined with a dot. For example, the pair
		// com.example and Base gives com.example.Base, and an empty package gives just Base.
		// Binary types return the name as stored. No superclass, no resolution, or a logged Java
		// model error all give null.
		try {
			String superClassName = type.getSuperclassName();
			if (superClassName == null) {
				return null;
			} else if (type.isBinary()) {
				// Binaries don't resolve the same way
				return superClassName;
			}
			String[][] qualifications = type.resolveType(superClassName);
			if (qualifications == null) {
				return null;
			} else if (qualifications[0][0].equals("")) { //$NON-NLS-1$
				// No package, just return the type
				return qualifications[0][1];
			} else {
				return qualifications[0][0] + '.' + qualifications[0][1];
			}
		} catch (JavaModelException e) {
			FacesPortletPlugin.getLogger().log(e.toString());
		}
		return null;
	}

}
