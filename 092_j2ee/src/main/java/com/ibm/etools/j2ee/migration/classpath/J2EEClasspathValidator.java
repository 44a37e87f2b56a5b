/*
 * Checks the Java build path of a J2EE module project against its component references and either
 * reports problems as validation messages or rewrites the project to resolve them. runValidator
 * runs this validator alone through the workspace, and the validation framework then calls
 * validateInJob, which stores the reporter, clears earlier messages and hands the project to
 * inspectClasspath. inspectClasspath filters out projects it does not handle and works out whether
 * the module or its first referencing EAR has one of the oldNatures IDs; it then passes the
 * component to checkReferences and checkClasspaths. Both static check methods have two modes: a
 * null cleanupType makes them build messages, and a marker ID string makes them edit component
 * references or the raw classpath instead. The message factories set the same marker IDs that the
 * check methods accept as cleanup types, and preference values decide each check's severity.
 */
package com.ibm.etools.j2ee.migration.classpath;

import org.eclipse.jst.j2ee.internal.project.J2EEProjectUtilities;
import com.ibm.etools.j2ee.ui.plugin.J2EEUIPlugin;
import com.ibm.etools.j2ee.ui.plugin.J2EEUIPreferences;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.internal.core.ClasspathEntry;
import org.eclipse.jdt.internal.core.util.Util;
import org.eclipse.jst.j2ee.componentcore.J2EEModuleVirtualComponent;
import org.eclipse.jst.j2ee.ejb.componentcore.util.EJBArtifactEdit;
import org.eclipse.jst.j2ee.internal.common.classpath.J2EEComponentClasspathContainerUtils;
import org.eclipse.jst.j2ee.web.componentcore.util.WebArtifactEdit;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.internal.resources.VirtualArchiveComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualReference;
import org.eclipse.wst.validation.internal.ValidationRegistryReader;
import org.eclipse.wst.validation.internal.ValidatorMetaData;
import org.eclipse.wst.validation.internal.core.Message;
import org.eclipse.wst.validation.internal.core.ValidationException;
import org.eclipse.wst.validation.internal.operations.LocalizedMessage;
import org.eclipse.wst.validation.internal.operations.ValidatorSubsetOperation;
import org.eclipse.wst.validation.internal.provisional.core.IReporter;
import org.eclipse.wst.validation.internal.provisional.core.IValidationContext;
import org.eclipse.wst.validation.internal.provisional.core.IValidatorJob;

/**
 * Validates Java classpaths and NonManifest references.
 */
public class J2EEClasspathValidator implements IValidatorJob {
	/**
	 * Looks up this validator's metadata by its own ID and runs an operation restricted to that
	 * one validator inside a workspace run. The async flag is passed straight to the superclass
	 * constructor. A CoreException from the run is printed and not rethrown, so the caller gets no
	 * failure signal.
	 */
	public static void runValidator(IProject project, boolean async){
		String validatorID = "com.ibm.etools.j2ee.migration.classpath.J2EEClasspathValidator"; //$NON-NLS-1$
		 ValidatorMetaData vmd = ValidationRegistryReader.getReader().getValidatorMetaData(validatorID);
		 // Local subclass that fixes the enabled-validator set in its constructor, so the subset
		 // operation runs only the metadata passed in.
		 class SingleValidatorOperation extends ValidatorSubsetOperation{
		 	
		 	public SingleValidatorOperation(IProject project, ValidatorMetaData vmd, boolean async) {
		 		super(project, true, async);
			
				// A set holding the single metadata entry is enough to limit the operation to this
				// validator.
				Set set = new HashSet();
				set.add(vmd);
				setEnabledValidators(set);
		 	}
		 }

		 SingleValidatorOperation op =
				new SingleValidatorOperation(project, vmd, async);
			try {
				// The operation runs with no progress monitor.
				ResourcesPlugin.getWorkspace().run(op, null);
			} catch (CoreException e) {
				e.printStackTrace();
			}
		}
	

	/**
	 * Reporter for the current run: validateInJob sets it, inspectClasspath uses it to add
	 * messages, and cleanup clears it. inspectClasspath therefore relies on validateInJob having
	 * set it first.
	 */
	protected IReporter _reporter;
	/**
	 * Null asks the framework for no scheduling rule on this validation job.
	 */
	public ISchedulingRule getSchedulingRule(IValidationContext helper){
		return null;
	}

	public void cleanup(IReporter reporter){
		_reporter = null;
	}

	/**
	 * Synchronous entry point that reuses the job path and discards its status.
	 */
	public void validate(IValidationContext helper, IReporter reporter) throws ValidationException {
		validateInJob(helper, reporter);
	}

	/**
	 * Runs one validation pass for the project supplied by the helper.
	 */
	public IStatus validateInJob(IValidationContext helper, IReporter reporter) throws ValidationException {
		_reporter = reporter;
		// Removing this validator's earlier messages first keeps markers from piling up across
		// repeated runs.
		_reporter.removeAllMessages(this);
		// The "GET_PROJECT" key asks the helper for the project being validated; a null result is
		// handled by the guard in inspectClasspath.
		IProject project = (IProject) helper.loadModel("GET_PROJECT", null); //$NON-NLS-1$
		try {
			inspectClasspath(project);
		} catch (CoreException e) {
			e.printStackTrace();
		}
		// The status is OK even when inspection threw a CoreException, because that exception is
		// only printed.
		return Status.OK_STATUS;
		
	}
	/**
	 * Applies a chain of early returns and then reports reference duplicates and classpath
	 * problems for one module project. Skipped: inaccessible projects, projects without both
	 * required natures, binary components, EAR projects, and components that are not
	 * J2EEModuleVirtualComponent.
	 */
	public void inspectClasspath(IProject project) throws CoreException {
		if(project == null || !project.isAccessible()) return;
		// skip unless the project has both the module core and the Java nature
		if(!project.hasNature("org.eclipse.wst.common.modulecore.ModuleCoreNature") || !project.hasNature("org.eclipse.jdt.core.javanature")) return; //$NON-NLS-1$ //$NON-NLS-2$
		IVirtualComponent component = ComponentCore.createComponent(project);
		if(component.isBinary()) return;
		// do not process this type of project
		if(J2EEProjectUtilities.isEARProject(component.getProject())) return;
		// do not process unless java component
		if(component instanceof J2EEModuleVirtualComponent) {
			// Picks the oldNatures IDs for the module type. Application client, dynamic web, EJB
			// and JCA modules are checked in that order. Any other module type leaves the array
			// null, and the loop below then does nothing.
			String[] oldNatures = null;
			if( J2EEProjectUtilities.isApplicationClientComponent(component)){
				oldNatures = new String[]{
						"com.ibm.etools.j2ee.ApplicationClientNature", //$NON-NLS-1$
						"com.ibm.etools.j2ee.ApplicationClient_J2EE13_Nature", //$NON-NLS-1$
						"com.ibm.wtp.j2ee.ApplicationClientNature" //$NON-NLS-1$
				};
					
			} else if( J2EEProjectUtilities.isDynamicWebComponent(component)){ 
				oldNatures = new String[]{
						"com.ibm.etools.j2ee.WebNature", //$NON-NLS-1$
						"com.ibm.wtp.web.WebNature" //$NON-NLS-1$
				};
					
			} else if( J2EEProjectUtilities.isEJBComponent(component)){
				oldNatures = new String[]{
						"com.ibm.etools.j2ee.EJBNature", //$NON-NLS-1$
						"com.ibm.etools.j2ee.EJB2_0Nature", //$NON-NLS-1$
						"com.ibm.wtp.ejb.EJBNature" //$NON-NLS-1$
				};
						
			} else if( J2EEProjectUtilities.isJCAComponent(component)){
					oldNatures = new String[]{
							"com.ibm.etools.j2ee.ConnectorNature", //$NON-NLS-1$
							"com.ibm.wtp.jca.ConnectorNature" //$NON-NLS-1$
					};

			}
			boolean hasOldNatures = false;
			// Stops at the first matching nature. If the project has one and isUsingContainers is
			// true, the whole validation is skipped without reporting anything.
			for (int i = 0; oldNatures != null && i < oldNatures.length && !hasOldNatures; i++) {
				if( project.hasNature( oldNatures[i])){
					hasOldNatures = true;
					if( isUsingContainers( component )){
						return;
					}
				}
			}
			// Only the first referencing EAR is examined below. A module that no EAR references is
			// validated only if it is a dynamic web module.
			IProject[] earComponents = J2EEProjectUtilities.getReferencingEARProjects(component.getProject());
			if(earComponents.length == 0){
				if(!J2EEProjectUtilities.isDynamicWebComponent(component)){
					// if this project is not included in an EAR and it's not a dynamic web project
					// we do not validate.
					return;
				}
			} else {
				// The EAR-level IDs are checked only when the module itself matched none, because
				// of the !hasOldNatures guard. For example, a web module without any of its own
				// IDs, inside an EAR that has one of these, ends with hasOldNatures true.
				oldNatures = new String[]{
						"com.ibm.etools.j2ee.EARNature", //$NON-NLS-1$
						"com.ibm.etools.j2ee.EAR13Nature", //$NON-NLS-1$
						"com.ibm.wtp.j2ee.EARNature" //$NON-NLS-1$
				};
				// get the EAR project
				IProject earProject = earComponents[0];
				
				for (int i = 0; i < oldNatures.length && !hasOldNatures; i++) {
					if( earProject.hasNature( oldNatures[i])){
						hasOldNatures = true;
						if( isUsingContainers( component )){
							return;
						}
					}
				}			
			}
			// In report mode checkReferences yields at most one message, the first duplicate it
			// finds.
			Message referenceMessage = checkReferences(component, null); 
			if(referenceMessage != null){
				_reporter.addMessage(this, referenceMessage);
			}
			
			// Every message is added with this validator as its owner, so the next run's
			// removeAllMessages clears it.
			List classpathMessages = checkClasspaths(component, null, hasOldNatures); 
			if(classpathMessages != null){
				for(int i=0;i<classpathMessages.size();i++){
					Message message = (Message)classpathMessages.get(i);
					_reporter.addMessage(this, message);
				}
			}
		}
	}

	/**
	 * Returns true only when the EAR libraries container is installed and, for a dynamic web
	 * module, the web app libraries container is installed as well. For example, a web project
	 * with only the EAR container gives false, while an EJB project with the EAR container gives
	 * true.
	 */
	private static boolean isUsingContainers(IVirtualComponent component) {
		boolean useEARLibraries = J2EEComponentClasspathContainerUtils.getInstalledEARLibrariesContainer(component.getProject()) != null;
		if( !useEARLibraries ){
			return false;
		}

		if(!J2EEProjectUtilities.isDynamicWebComponent(component)){
			return true;
		}

		boolean useWebLibraries = J2EEComponentClasspathContainerUtils.getInstalledWebAppLibrariesContainer(component.getProject()) != null;
		if(!useWebLibraries){
			return false;
		}
		return true;
	}
	
	/*
	 * Reports duplicate NonManifest References, or removes them when a duplicate
	 * component cleanup is requested.
	 */
	public static Message checkReferences(IVirtualComponent component, String cleanupType) {
		// A null cleanupType means report mode, and the duplicate-component marker ID means
		// cleanup mode. Any other string returns null immediately without touching the component.
		boolean performCleanup = false;
		if(cleanupType != null){
			if(cleanupType.equals("com.ibm.etools.j2ee.migration.ui.J2EEClasspathValidatorMarkerDuplicateComponent")) //$NON-NLS-1$
				performCleanup = true;
			else
				return null;
		}

		// The cast requires a J2EEModuleVirtualComponent; inspectClasspath guarantees this before
		// calling, and other callers must do the same.
		IVirtualReference[] staticReferences = ((J2EEModuleVirtualComponent)component).getNonManifestReferences();
		List newEntries = null;
		if(performCleanup)
			newEntries = new ArrayList();
		
		if(staticReferences.length > 0){
			// The component's manifest references are what the non-manifest ones are compared
			// against. A null list ends the method with no change and no message.
			List dynamicReferencesList = J2EEModuleVirtualComponent.getManifestReferences(component, new IVirtualReference[0]);
			if(dynamicReferencesList == null) return null;
			// For an EJB module, the EJB client jar component is read through an artifact edit.
			// The finally block disposes the edit even if reading fails, and that component is
			// later exempt from the duplicate check.
			IVirtualComponent ejbClientComponent = null;
			if(J2EEProjectUtilities.isEJBComponent(component)){
				EJBArtifactEdit edit = null;
				try {
					edit = EJBArtifactEdit.getEJBArtifactEditForRead(component);
					ejbClientComponent = edit.getEJBClientJarModule();				
				} finally {
					if(edit != null)
						edit.dispose();
				}
			}
			
			// In cleanup mode only references that reach the add at the end of this loop go into
			// newEntries. References with a null runtime path, and the EJB client jar, are not
			// added.
			for(int i=0;i<staticReferences.length;i++){
				IPath staticReferencePath = staticReferences[i].getRuntimePath();
				if(staticReferencePath != null) {
					IVirtualComponent staticComponent = staticReferences[i].getReferencedComponent();
					
					if(ejbClientComponent != null && ejbClientComponent.equals(staticComponent)) continue; 

					boolean shouldInclude = true;
					// A duplicate needs both the same runtime path and the same referenced
					// component. The same path pointing to a different component does not count.
					for(int j=0;j<dynamicReferencesList.size() && shouldInclude;j++){
						IVirtualReference dynamicReference = (IVirtualReference)dynamicReferencesList.get(j);
						IPath dynamicReferencePath = dynamicReference.getRuntimePath();
						if(staticReferencePath.equals(dynamicReferencePath)) { 
							 
							IVirtualComponent dynamicComponent = dynamicReference.getReferencedComponent();
							if(staticComponent.equals(dynamicComponent)){
								// Report mode returns on the first duplicate with a fixed warning
								// severity of 2, without consulting any preference.
								if(!performCleanup){
									// severity 2 = warning
									return getComponentDuplicateMessage(component.getProject(), staticComponent.getProject(), 2);
								} else {
									// In cleanup mode the inner loop ends once a match is found,
									// and the reference is left out of newEntries.
									shouldInclude = false;
								}
							}
						}
					}
					if(performCleanup && shouldInclude){
						newEntries.add(staticReferences[i]);
					}
				}
			}
		}
		// The references are rewritten whenever newEntries is shorter than the original array. For
		// example, three non-manifest references of which one duplicates a manifest reference
		// leave two entries and trigger setReferences. In report mode the performCleanup check
		// comes first, so the null newEntries is never read.
		if(performCleanup && newEntries.size() < staticReferences.length){
			IVirtualReference[] refs = new IVirtualReference[newEntries.size()];
			newEntries.toArray(refs);
			component.setReferences(refs);
		}
		return null;
	}


	/**
	 * Builds a localized message with the referenced project's name, attaches it to the source
	 * project, and sets a marker ID that checkClasspaths accepts back as its duplicate-manifest
	 * cleanup type.
	 */
	public static Message getManifestDuplicateMessage(IProject sourceProject, IProject referencedProject, int severity) {
		Message message = new LocalizedMessage(severity, Messages.bind(Messages.J2EEClasspathValidator_0, new Object[]{referencedProject.getName()}), sourceProject);
		message.setMarkerId("com.ibm.etools.j2ee.migration.ui.J2EEClasspathValidatorMarkerDuplicateManifest"); //$NON-NLS-1$
		return message;
	}
	
	/**
	 * Same pattern as the manifest duplicate message, with a marker ID that matches the web-lib
	 * duplicate cleanup branch.
	 */
	public static Message getWebLibDuplicateMessage(IProject sourceProject, IProject referencedProject, int severity) {
		Message message = new LocalizedMessage(severity, Messages.bind(Messages.J2EEClasspathValidator_1, new Object[]{referencedProject.getName()}), sourceProject);
		message.setMarkerId("com.ibm.etools.j2ee.migration.ui.J2EEClasspathValidatorMarkerDuplicateWebLib"); //$NON-NLS-1$
		return message;
	}

	/**
	 * Message for a referenced project that has no project entry on the build path.
	 */
	public static Message getManifestMissingMessage(IProject sourceProject, IProject referencedProject, int severity) {
		Message message = new LocalizedMessage(severity, Messages.bind(Messages.J2EEClasspathValidator_2, new Object[]{referencedProject.getName()}), sourceProject);
		message.setMarkerId("com.ibm.etools.j2ee.migration.ui.J2EEClasspathValidatorMarkerMissingManifest"); //$NON-NLS-1$
		return message;
	}

	/**
	 * checkClasspaths passes a workspace full path here, and removeFirstSegments(1) drops its
	 * leading project segment. For example, /Util/lib/a.jar is shown as lib/a.jar next to the
	 * project name.
	 */
	public static Message getManifestMissingMessage(IProject sourceProject, IProject referencedProject, IPath projectRelativePath, int severity) {
		Message message = new LocalizedMessage(severity, Messages.bind(Messages.J2EEClasspathValidator_5, new Object[]{projectRelativePath.removeFirstSegments(1).toString(), referencedProject.getName()}), sourceProject);
		message.setMarkerId("com.ibm.etools.j2ee.migration.ui.J2EEClasspathValidatorMarkerMissingManifest"); //$NON-NLS-1$
		return message;
	}

	/**
	 * Variant for archives found only on disk; toOSString gives the platform-specific absolute
	 * path.
	 */
	public static Message getManifestMissingMessage(IProject sourceProject, IPath absoluteDiskPath, int severity) {
		Message message = new LocalizedMessage(severity, Messages.bind(Messages.J2EEClasspathValidator_6, new Object[]{absoluteDiskPath.toOSString()}), sourceProject);
		message.setMarkerId("com.ibm.etools.j2ee.migration.ui.J2EEClasspathValidatorMarkerMissingManifest"); //$NON-NLS-1$
		return message;
	}

	/**
	 * The web-lib missing messages mirror the three manifest variants but carry the web-lib marker
	 * ID.
	 */
	public static Message getWebLibMissingMessage(IProject sourceProject, IProject referencedProject, int severity) {
		Message message = new LocalizedMessage(severity, Messages.bind(Messages.J2EEClasspathValidator_3, new Object[]{referencedProject.getName()}), sourceProject);
		message.setMarkerId("com.ibm.etools.j2ee.migration.ui.J2EEClasspathValidatorMarkerMissingWebLib"); //$NON-NLS-1$
		return message;
	}

	/**
	 * As with the manifest variant, the first path segment is removed before the path goes into
	 * the text.
	 */
	public static Message getWebLibMissingMessage(IProject sourceProject, IProject referencedProject, IPath projectRelativePath, int severity) {
		Message message = new LocalizedMessage(severity, Messages.bind(Messages.J2EEClasspathValidator_7, new Object[]{projectRelativePath.removeFirstSegments(1).toString(), referencedProject.getName()}), sourceProject);
		message.setMarkerId("com.ibm.etools.j2ee.migration.ui.J2EEClasspathValidatorMarkerMissingWebLib"); //$NON-NLS-1$
		return message;
	}

	/**
	 * Variant for web-lib archives that exist only outside the workspace.
	 */
	public static Message getWebLibMissingMessage(IProject sourceProject, IPath absoluteDiskPath, int severity) {
		Message message = new LocalizedMessage(severity, Messages.bind(Messages.J2EEClasspathValidator_8, new Object[]{absoluteDiskPath.toOSString()}), sourceProject);
		message.setMarkerId("com.ibm.etools.j2ee.migration.ui.J2EEClasspathValidatorMarkerMissingWebLib"); //$NON-NLS-1$
		return message;
	}

	/**
	 * Its marker ID is the only cleanup type checkReferences acts on.
	 */
	public static Message getComponentDuplicateMessage(IProject sourceProject, IProject referencedProject, int severity){
		Message message = new LocalizedMessage(severity, Messages.bind(Messages.J2EEClasspathValidator_4, new Object[]{referencedProject.getName()}), sourceProject);
		message.setMarkerId("com.ibm.etools.j2ee.migration.ui.J2EEClasspathValidatorMarkerDuplicateComponent"); //$NON-NLS-1$
		return message;
	}
		
	/**
	 * Lets a caller that has only the component get the same hasOldNatures value inspectClasspath
	 * computes, without inspectClasspath's early returns for containers or for modules outside an
	 * EAR.
	 */
	public static List checkClasspaths(IVirtualComponent component, String cleanupType) throws CoreException {
			String[] oldNatures = null;
			if( J2EEProjectUtilities.isApplicationClientComponent(component)){
				oldNatures = new String[]{
						"com.ibm.etools.j2ee.ApplicationClientNature", //$NON-NLS-1$
						"com.ibm.etools.j2ee.ApplicationClient_J2EE13_Nature", //$NON-NLS-1$
						"com.ibm.wtp.j2ee.ApplicationClientNature" //$NON-NLS-1$
				};
					
			} else if( J2EEProjectUtilities.isDynamicWebComponent(component)){ 
				oldNatures = new String[]{
						"com.ibm.etools.j2ee.WebNature", //$NON-NLS-1$
						"com.ibm.wtp.web.WebNature" //$NON-NLS-1$
				};
					
			} else if( J2EEProjectUtilities.isEJBComponent(component)){
				oldNatures = new String[]{
						"com.ibm.etools.j2ee.EJBNature", //$NON-NLS-1$
						"com.ibm.etools.j2ee.EJB2_0Nature", //$NON-NLS-1$
						"com.ibm.wtp.ejb.EJBNature" //$NON-NLS-1$
				};
						
			} else if( J2EEProjectUtilities.isJCAComponent(component)){
					oldNatures = new String[]{
							"com.ibm.etools.j2ee.ConnectorNature", //$NON-NLS-1$
							"com.ibm.wtp.jca.ConnectorNature" //$NON-NLS-1$
					};
		
			}
			boolean hasOldNatures = false;
			IProject project = component.getProject();
			for (int i = 0; oldNatures != null && i < oldNatures.length && !hasOldNatures; i++) {
				if( project.hasNature( oldNatures[i])){
					hasOldNatures = true;
					}
			}
			IProject[] earComponents = J2EEProjectUtilities.getReferencingEARProjects(component.getProject());
			// Unlike inspectClasspath, a module with no referencing EAR is not skipped here; the
			// EAR check simply does not run.
			if(earComponents.length != 0){
				oldNatures = new String[]{
						"com.ibm.etools.j2ee.EARNature", //$NON-NLS-1$
						"com.ibm.etools.j2ee.EAR13Nature", //$NON-NLS-1$
						"com.ibm.wtp.j2ee.EARNature" //$NON-NLS-1$
				};
				// get the EAR project
				IProject earProject = earComponents[0];
				
				for (int i = 0; i < oldNatures.length && !hasOldNatures; i++) {
					if( earProject.hasNature( oldNatures[i])){
						hasOldNatures = true;
					}
				}			
			}
			return checkClasspaths(component, cleanupType, hasOldNatures);
		}
		
	/**
	 * Runs up to four checks: manifest duplicate or manifest missing, then web-lib duplicate or
	 * web-lib missing. Any non-null cleanupType switches to cleanup mode, but each check only runs
	 * in that mode when cleanupType equals its own marker ID. Changes are collected in two lists
	 * and written to the classpath once at the end.
	 */
	public static List checkClasspaths(IVirtualComponent component, String cleanupType, boolean hasOldNatures) throws CoreException {
		boolean performCleanup = cleanupType != null;
		List messages = new ArrayList();
		
		// Only raw entries are read, so entries that come from classpath containers are not
		// inspected individually.
		IJavaProject javaProject = JavaCore.create(component.getProject());
		IClasspathEntry[] rawEntries = javaProject.getRawClasspath();
		
		List entriesToAdd = null, entriesToRemove = null;
		if(cleanupType != null){
			entriesToAdd = new ArrayList();
			entriesToRemove = new ArrayList();
		}

		// A null list of manifest references skips both manifest checks.
		List manifestRefs = J2EEModuleVirtualComponent.getManifestReferences(component, new IVirtualReference[0]);
		List webLibRefs = null;
		// Web-lib references are gathered only for dynamic web modules. An empty array leaves
		// webLibRefs null, which skips the web-lib checks.
		if(J2EEProjectUtilities.isDynamicWebComponent(component)){
			WebArtifactEdit edit = null;
			try {
				edit = WebArtifactEdit.getWebArtifactEditForRead(component);
				IVirtualReference[] webLibs = edit.getLibModules();
				if(webLibs != null && webLibs.length > 0){
					webLibRefs = new ArrayList();
					for(int j=0;j<webLibs.length; j++)
						webLibRefs.add(webLibs[j]);
				}
			} finally {
				if(edit != null) edit.dispose();
			}
		} 

		if(manifestRefs != null){
	
			// With the EAR libraries container installed, the code looks for project entries that
			// duplicate manifest references; without it, the code looks for manifest references
			// missing from the raw classpath.
			boolean useEARLibraries = J2EEComponentClasspathContainerUtils.getInstalledEARLibrariesContainer(component.getProject()) != null;
			if( useEARLibraries ){
				
			// The duplicate check is skipped entirely when hasOldNatures is true.
			if(!hasOldNatures){				//	  check for "dual classpath duplications"
				// The preference maps to 1 (error), 2 (warning) or -1 (ignore); only 1 and 2 run
				// the check, and that value becomes the message severity.
				int compilerSetting = getSeverityForCompilerSetting("com.ibm.etools.j2ee.preferences.duplicateManifestClasspath"); //$NON-NLS-1$
				// Only run if the severity is actually warning (2) or error (1)
				if((compilerSetting == 1 || compilerSetting == 2) 
							&& (!performCleanup || cleanupType.equals("com.ibm.etools.j2ee.migration.ui.J2EEClasspathValidatorMarkerDuplicateManifest"))){ //$NON-NLS-1$
					// Only CPE_PROJECT entries are compared, so library and container entries are
					// never flagged as duplicates.
					for(int i=0;i<rawEntries.length; i++){
						// only check classpath entries not on classpath containers
						if(rawEntries[i].getEntryKind() == IClasspathEntry.CPE_PROJECT) { 
							// Element 0 of the result is the Boolean match and element 1 is the
							// referenced project used for the message text.
							Object[] obj = isEntryInRefs(rawEntries[i], manifestRefs); 
								if(((Boolean)obj[0]).booleanValue()) {
								if(performCleanup){
									entriesToRemove.add(rawEntries[i]);
								} else {
									messages.add(getManifestDuplicateMessage(component.getProject(), (IProject)obj[1], compilerSetting));
								}
							}
						}
					}
				}
			}
		
			} else { 				//	  check for "missing classpath settings"
				int compilerSetting = getSeverityForCompilerSetting("com.ibm.etools.j2ee.preferences.missingManifestClasspath"); //$NON-NLS-1$
				if((compilerSetting == 1 || compilerSetting == 2) 
						&& (!performCleanup || cleanupType.equals("com.ibm.etools.j2ee.migration.ui.J2EEClasspathValidatorMarkerMissingManifest"))){ //$NON-NLS-1$
					// check if classpath contains all references
					for(int j=0;j<manifestRefs.size();j++){
						// Each manifest reference must be covered by a raw entry: binary ones by
						// their archive path, others by a project entry.
						IVirtualReference ref = (IVirtualReference)manifestRefs.get(j);
						IVirtualComponent refComp = ref.getReferencedComponent();
						IProject refProject = refComp.getProject();
						// Binary references are cast to VirtualArchiveComponent, and archives of
						// type "var" are skipped entirely.
						if(refComp.isBinary()){
							// resolves links and workspace variables
							IPath filePath;
							VirtualArchiveComponent archiveComp = (VirtualArchiveComponent)refComp;
							if(!archiveComp.getArchiveType().equals("var")){ //$NON-NLS-1$
								boolean isExternal = true;
								// An existing workbench file overrides the disk path and clears
								// isExternal. For example, a jar that is both inside a project and
								// on disk is checked by its workspace path, and it is reported
								// with the project-relative message.
								File diskFile = archiveComp.getUnderlyingDiskFile();
								filePath = null;
								if(diskFile.exists()){
									filePath = new Path(diskFile.getAbsolutePath());
								}
								IFile iFile = archiveComp.getUnderlyingWorkbenchFile();
								if(iFile != null && iFile.exists()){
									filePath = iFile.getFullPath();
									isExternal = false;
								}
								// archives that exist neither on disk nor in the workspace have no path to check
								if(filePath != null && !isAlreadyOnClasspath(rawEntries, filePath)){
									if(performCleanup){
										// The added library entry has no source attachment and is
										// not exported.
										entriesToAdd.add(JavaCore.newLibraryEntry(filePath, null, null, false));
									} else {
										if(isExternal)
											messages.add(getManifestMissingMessage(component.getProject(), filePath, compilerSetting));
										else
											messages.add(getManifestMissingMessage(component.getProject(), refProject, filePath, compilerSetting));
									}
								}
							}
						} else {
							// Only CPE_PROJECT entries for the referenced project count; a cleanup
							// adds a plain project entry for its full path.
							if(!isProjectOnClasspath(refProject, rawEntries)) {
								if(performCleanup){
									IClasspathEntry entry = 
										JavaCore.newProjectEntry(refProject.getFullPath());
									entriesToAdd.add(entry);
								} else {
									messages.add(getManifestMissingMessage(component.getProject(), refProject, compilerSetting));
								}
							}
						}
					}
				}
			}
		} 
		// Mirrors the manifest block for web-lib references, using the web app libraries container
		// and the web-lib preference keys and marker IDs.
		if(webLibRefs != null){
			boolean useWebLibraries = J2EEComponentClasspathContainerUtils.getInstalledWebAppLibrariesContainer(component.getProject()) != null;
			if( useWebLibraries ){
				// As in the manifest block, hasOldNatures suppresses the duplicate check.
				if(!hasOldNatures){				//	  check for "dual classpath duplications"
					int compilerSetting = getSeverityForCompilerSetting("com.ibm.etools.j2ee.preferences.duplicateWebLibClasspath"); //$NON-NLS-1$
					// Only run if the severity is actually warning (2) or error (1)
					if((compilerSetting == 1 || compilerSetting == 2) 
							&& (!performCleanup || cleanupType.equals("com.ibm.etools.j2ee.migration.ui.J2EEClasspathValidatorMarkerDuplicateWebLib"))){ //$NON-NLS-1$
						for(int i=0;i<rawEntries.length; i++){
							// only check classpath entries not on classpath containers
							if(rawEntries[i].getEntryKind() == IClasspathEntry.CPE_PROJECT) { 
								Object[] obj = isEntryInRefs(rawEntries[i], webLibRefs); 
									if(((Boolean)obj[0]).booleanValue()) {
									if(performCleanup){
										entriesToRemove.add(rawEntries[i]);
									} else {
										messages.add(getWebLibDuplicateMessage(component.getProject(), (IProject)obj[1], compilerSetting));
									}
								}
							}
						}
					}
				}
			} else { 				//	  check for "missing classpath settings"
				int compilerSetting = getSeverityForCompilerSetting("com.ibm.etools.j2ee.preferences.missingWebLibClasspath"); //$NON-NLS-1$
				if((compilerSetting == 1 || compilerSetting == 2) 
						&& (!performCleanup || cleanupType.equals("com.ibm.etools.j2ee.migration.ui.J2EEClasspathValidatorMarkerMissingWebLib"))){ //$NON-NLS-1$
					// check if classpath contains all references
					for(int j=0;j<webLibRefs.size();j++){
						IVirtualReference ref = (IVirtualReference)webLibRefs.get(j);
						IVirtualComponent referencedComponent = ref.getReferencedComponent();
						// Binary web libs follow the same archive-path resolution as binary
						// manifest references, so workspace files take precedence over disk files.
						if(referencedComponent.isBinary()){
							// resolves links and workspace variables
							IPath filePath;
							VirtualArchiveComponent archiveComp = (VirtualArchiveComponent)referencedComponent;
							if(!archiveComp.getArchiveType().equals("var")){ //$NON-NLS-1$
								boolean isExternal = true;
								File diskFile = archiveComp.getUnderlyingDiskFile();
								filePath = null;
								if(diskFile.exists()){
									filePath = new Path(diskFile.getAbsolutePath());
								}
								IFile iFile = archiveComp.getUnderlyingWorkbenchFile();
								if(iFile != null && iFile.exists()){
									filePath = iFile.getFullPath();
									isExternal = false;
								}
								// archives that exist neither on disk nor in the workspace have no path to check
								if(filePath != null && !isAlreadyOnClasspath(rawEntries, filePath)){
									if(performCleanup){
										entriesToAdd.add(JavaCore.newLibraryEntry(filePath, null, null, false));
									} else {
										if(isExternal)
											messages.add(getWebLibMissingMessage(component.getProject(), filePath, compilerSetting));
										else
											messages.add(getWebLibMissingMessage(component.getProject(), referencedComponent.getProject(), filePath, compilerSetting));
									}
								}
							}
						} else {
							// Non-binary web libs need a project entry for their project on the
							// raw classpath.
							IProject referencedProject = referencedComponent.getProject();
							if(!isProjectOnClasspath(referencedProject, rawEntries)) {
								if(performCleanup){
									IClasspathEntry entry = 
										JavaCore.newProjectEntry(referencedProject.getFullPath());
									entriesToAdd.add(entry);
								} else {
									messages.add(getWebLibMissingMessage(component.getProject(), referencedProject, compilerSetting));
								}
							}
						}
					}
				}
			}
		} 
		// The classpath is rewritten only in cleanup mode and only when at least one entry is to
		// be added or removed.
		if(performCleanup && entriesToAdd != null && entriesToRemove != null && !(entriesToAdd.isEmpty() && entriesToRemove.isEmpty())){
			List newEntries = new ArrayList();
			// Non-project entries are kept in their original order, project entries are dropped if
			// listed for removal, and additions go at the end. For example, [src, /A, /B, lib.jar]
			// with /B removed and /C added becomes [src, /A, lib.jar, /C].
			for(int i=0;i<rawEntries.length;i++){
				if(rawEntries[i].getEntryKind() == IClasspathEntry.CPE_PROJECT){
					if(!entriesToRemove.contains(rawEntries[i])){
						newEntries.add(rawEntries[i]); 
					}
				} else {
					newEntries.add(rawEntries[i]);
				}
			}
			newEntries.addAll(entriesToAdd);
			IClasspathEntry[] newRawEntries = new IClasspathEntry[newEntries.size()];
			newEntries.toArray(newRawEntries);
			// The new raw classpath is set with no progress monitor.
			javaProject.setRawClasspath(newRawEntries, null);
		}
		// In cleanup mode this list stays empty, because messages are only added on the report
		// branches.
		return messages;
	}
	
	/**
	 * Maps the preference value to a message severity:
	 * 1 for error, 2 for warning, -1 for ignore.
	 * @param propertyName the preference key
	 * @return the severity
	 */
	private static int getSeverityForCompilerSetting(String propertyName) {
		// Reads the string setting for the key from the plugin's preferences.
		J2EEUIPreferences preferences = J2EEUIPlugin.getDefault().getJ2EEUIPreferences();
		String propertyValue = preferences.getSetting(propertyName);
		if(propertyValue.equals("error")) return 1; //$NON-NLS-1$
		if(propertyValue.equals("warning")) return 2; //$NON-NLS-1$
		// Any value other than the three known strings falls through to warning, 2.
		if(propertyValue.equals("ignore")) return -1; //$NON-NLS-1$
		// unlikely code path
		return 2;
	}


	/**
	 * Returns true if any CPE_PROJECT entry maps to the project under isProjectEntry; entries of
	 * other kinds are ignored.
	 */
	private static boolean isProjectOnClasspath(IProject project, IClasspathEntry[] entries){
			for(int i=0;i<entries.length;i++){
				if(entries[i].getEntryKind() == IClasspathEntry.CPE_PROJECT)
					if(isProjectEntry(entries[i],project)){
						return true;
					}
			}
			return false;
	}
		/**
		 * 
		 * @param entry
		 * @param virtualRefs
		 * @return Object {Boolean result, IProject project}
		 */
	private static Object[] isEntryInRefs(IClasspathEntry entry, List virtualRefs){
			// The first reference whose project matches the entry wins. An empty list or no match
			// gives {FALSE, null}.
			for(int i=0;i<virtualRefs.size();i++){
				IProject referencedProject = ((IVirtualReference)virtualRefs.get(i)).getReferencedComponent().getProject();
				if(isProjectEntry(entry, referencedProject)){
					return new Object[]{Boolean.TRUE, referencedProject};
				}
			}	
			return new Object[]{Boolean.FALSE, null};
	}


	/**
	 * Method isProjectEntry.
	 * Checks if the referenced path maps to a project. This may not be true
	 * because of inclusions for the Project reference.
	 * @param entry
	 * @param project
	 */
	public static boolean isProjectEntry(IClasspathEntry entry, IProject project) {
	 	// Matches when the entry path equals the project's full path, or when the entry path is a
	 	// prefix of it and the entry's inclusion and exclusion patterns do not exclude it. The
	 	// prefix branch reads those patterns through the JDT internal ClasspathEntry class.
	 	IPath projectPath = project.getFullPath();
		IPath entryPath = entry.getPath();
		if( entryPath.equals(projectPath)) return true;
	 	if(entryPath.isPrefixOf(projectPath)){
			// a sub-path, must check inclusions.
			if(!Util.isExcluded(projectPath, ((ClasspathEntry) entry).fullInclusionPatternChars(), 
					((ClasspathEntry) entry).fullExclusionPatternChars(), false)) {
				// project must of been targetted by an include pattern...
				return true;
			}
		}
		return false;
	}
	/**
	 * Same matching rule as isProjectEntry, applied to any path and any entry kind. For example,
	 * an entry /Util/lib/a.jar matches that exact path, and a /Util entry covers /Util/lib/a.jar
	 * unless its patterns exclude it.
	 */
	private static boolean isAlreadyOnClasspath(IClasspathEntry[] entries, IPath newPath){
		for(int i=0;i<entries.length;i++){
			IClasspathEntry entry = entries[i];
			IPath entryPath = entry.getPath();
			if(entryPath.equals(newPath)){
				return true;
			} else if(entryPath.isPrefixOf(newPath)){
				// a sub-path, must check inclusions.
				if(!Util.isExcluded(newPath, ((ClasspathEntry) entry).fullInclusionPatternChars(), 
						((ClasspathEntry) entry).fullExclusionPatternChars(), false)) {
					// path must have been targeted by an include pattern...
					return true;
				}
				
			}
		}
		// False when no entry equals or covers the path, including for an empty entries array.
		return false;
	}
}
