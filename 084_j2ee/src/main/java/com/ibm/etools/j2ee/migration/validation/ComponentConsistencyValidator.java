/*
 * Checks that a project's module core nature and its component file agree, and that a component
 * model can then be created. doValidate logs both facts and treats a mismatch as an error that
 * ends validation. It tries ComponentCore.createComponent only when both the nature and the file
 * exist. validateReferencedComponents walks the references stored in the component through a
 * read-only StructureEdit and reports targets or projects that cannot be found.
 * hasModuleCoreSettingsFile is a static check of the file alone.
 */
package com.ibm.etools.j2ee.migration.validation;

import com.ibm.etools.common.migration.validation.framework.AbstractMigrationValidator;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.UnresolveableURIException;
import org.eclipse.wst.common.componentcore.internal.ReferencedComponent;
import org.eclipse.wst.common.componentcore.internal.StructureEdit;
import org.eclipse.wst.common.componentcore.internal.WorkbenchComponent;
import org.eclipse.wst.common.componentcore.internal.impl.ModuleURIUtil;
import org.eclipse.wst.common.componentcore.internal.util.IModuleConstants;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualReference;

/**
 * This class verifies that existing component projects contain valid component files.
 */
public class ComponentConsistencyValidator extends AbstractMigrationValidator {

	public static final String ID = "ComponentConsistencyValidator"; //$NON-NLS-1$

	/**
	 * @param project
	 * @return true if the project has a component file. This doesn't mean that the component
	 * nature is set on the project, or that the file is valid.
	 * @throws CoreException
	 */
	public static boolean hasModuleCoreSettingsFile(IProject project) throws CoreException {
		// Only presence at IModuleConstants.COMPONENT_FILE_PATH is tested; doValidate repeats the
		// same lookup inline rather than calling this method.
		IFile componentFile = project.getFile(IModuleConstants.COMPONENT_FILE_PATH);
		return componentFile.exists();
	}
	
	protected void doValidate(IProject project, IProgressMonitor subMonitor) {
		try {
			// Both facts are logged as information up front, so the report records them whatever
			// the outcome.
			boolean hasNature = hasNature(project, IModuleConstants.MODULE_NATURE_ID);
			reportInformation(NLS.bind(ValidationMessages.ComponentConsistencyValidator_nature_exists, new Object[] {IModuleConstants.MODULE_NATURE_ID, Boolean.valueOf(hasNature)}));
			IFile componentFile = project.getFile(IModuleConstants.COMPONENT_FILE_PATH);
			boolean hasComponentFile = componentFile.exists();
			reportInformation(NLS.bind(ValidationMessages.ComponentConsistencyValidator_file_exists, new Object[] {componentFile.getProjectRelativePath(), Boolean.valueOf(hasComponentFile)}));
			// Of the four cases, only nature plus file sets this flag. If both are missing,
			// success is reported and the flag stays false. If one exists without the other, an
			// error names the present item and the missing one, then validation returns.
			boolean isValidComponent = false;
			if (hasNature != hasComponentFile) {
				// the nature and the component file must either both exist or both be missing
				if (hasNature)
					reportError(NLS.bind(ValidationMessages.ComponentConsistencyValidator_file_missing, new Object[] {IModuleConstants.MODULE_NATURE_ID, componentFile.getProjectRelativePath()}));
				else
					reportError(NLS.bind(ValidationMessages.ComponentConsistencyValidator_nature_missing, new Object[] {componentFile.getProjectRelativePath(), IModuleConstants.MODULE_NATURE_ID}));
				
				// This return still passes through the finally block, so the monitor is marked
				// done on every path.
				return;
			} else {
				if (hasNature) {
					isValidComponent = true;
					reportSuccess(ValidationMessages.ComponentConsistencyValidator_both_exist);
				} else {
					reportSuccess(ValidationMessages.ComponentConsistencyValidator_neither_exist);
				}
			}
			
			// Only a project with both the nature and the file gets a model creation attempt; a
			// null component is reported as an error.
			if(isValidComponent) {
				IVirtualComponent virtualComponent = ComponentCore.createComponent(project);
				if(virtualComponent != null) {
					reportSuccess(ValidationMessages.ComponentConsistencyValidator_loaded_component_model_success);
				} else
					reportError(ValidationMessages.ComponentConsistencyValidator_loaded_component_model_failed);
			} else
				reportInformation(ValidationMessages.J2EEMigrationValidation_not_component_project);
			
		} finally {
			subMonitor.done();
		}
	}
	
	/**
	 * The structure model is opened for read and disposed in finally, whether the component is
	 * absent, references are walked, or an exception escapes.
	 */
	protected void validateReferencedComponents(IProject project) {
		IVirtualComponent thisComponent = ComponentCore.createComponent(project);
		StructureEdit core = null;
		try {
			core = StructureEdit.getStructureEditForRead(project);
			// Both the edit and its component must be non-null before references are read;
			// otherwise nothing is reported.
			if(core != null && core.getComponent() != null)  {

				WorkbenchComponent component = core.getComponent();
				if (component != null) {
					List referencedComponents = component.getReferencedComponents();
					Iterator iter = referencedComponents.iterator();
					ReferencedComponent referencedComponent;
					while (iter.hasNext()) {
						referencedComponent = (ReferencedComponent) iter.next();
						if (referencedComponent == null) {
							//Cannot validate the referenced component because it is null
							continue;
						}
						// Each stored reference becomes a virtual reference from this project's
						// component. Its stored archive name is copied onto it before the target
						// is inspected.
						IVirtualReference vReference = StructureEdit.createVirtualReference(thisComponent, referencedComponent);
						if(vReference != null) {
							vReference.setArchiveName(referencedComponent.getArchiveName());
							// A resolved target is checked for existence: an existing one is
							// logged as information, a missing one as an error.
							if(vReference.getReferencedComponent() != null) {
								if(vReference.getReferencedComponent().exists())
									reportInformation(NLS.bind(ValidationMessages.ComponentConsistencyValidator_ref_component_found, vReference.getReferencedComponent()));
								else
									reportError(NLS.bind(ValidationMessages.ComponentConsistencyValidator_ref_component_not_found, vReference.getReferencedComponent()));
							} else {
								// When no component resolves, the raw handle URI is examined
								// instead; classpath URIs are skipped with no report.
								URI uri = referencedComponent.getHandle();
								if(uri != null) {
									boolean isClassPathURI = ModuleURIUtil.isClassPathURI( uri );
									if (!isClassPathURI){			
										try {
											// An UnresolveableURIException from this validation
											// ends the check for that reference without any
											// report.
											ModuleURIUtil.ensureValidFullyQualifiedModuleURI(uri);
											// The second segment of the handle is taken as a
											// workspace project name. For a handle with segments
											// [a, Foo, ...], project Foo is looked up. An error
											// follows only if it does not exist or is closed; an
											// empty segment is skipped.
											String projectName = uri.segment(1);
											if(projectName != null && projectName.length() != 0) {
												IProject aProject = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
												if (!aProject.exists()) {
													reportError(NLS.bind(ValidationMessages.ComponentConsistencyValidator_ref_proj_not_found, aProject.getName()));
												} else if (!aProject.isOpen()) 
													reportError(NLS.bind(ValidationMessages.ComponentConsistencyValidator_ref_proj_closed, aProject.getName()));
											}
										} catch (UnresolveableURIException e) {
										}
									}
								}

							}
	
						}
					}
				}
				
			}
			
		} finally {
			if (core != null) core.dispose();
		}
	}
	
	public String getName() {
		return "Component Consistency";  //$NON-NLS-1$
	}
}
