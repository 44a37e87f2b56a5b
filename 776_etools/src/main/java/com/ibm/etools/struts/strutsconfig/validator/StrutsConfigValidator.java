package com.ibm.etools.struts.strutsconfig.validator;

import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.web.javaee.taglib.WebEEUtil;
import com.ibm.etools.references.web.struts.StrutsReferencesUtil;
import com.ibm.etools.struts.StrutsPlugin;
import com.ibm.etools.struts.cache.SubClassLookupCache;
import com.ibm.etools.struts.core.util.StrutsProjectCoreUtil;
import com.ibm.etools.struts.util.StrutsArtifactEdit;
import com.ibm.etools.struts.util.StrutsSearchUtil;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.validation.AbstractValidator;
import org.eclipse.wst.validation.ValidationFramework;
import org.eclipse.wst.validation.ValidationResult;
import org.eclipse.wst.validation.ValidationState;
import org.eclipse.wst.validation.internal.core.ValidationException;
import org.eclipse.wst.validation.internal.provisional.core.IReporter;
import org.eclipse.wst.validation.internal.provisional.core.IValidationContext;
import org.eclipse.wst.validation.internal.provisional.core.IValidator;

/**
 * Validator for Struts configuration files.
 */
public class StrutsConfigValidator extends AbstractValidator implements IValidator {
	/**
	 * Level 0 means full validation, so clearMarkers drops every message of this validator on the
	 * file instead of removing per-level subsets.
	 */
	private static final int[] FULL_VALIDATE_LEVEL = new int[1]; // one entry at level 0: full validation of a single file

	private IValidationContext helper;
	private IReporter reporter;
	private IProgressMonitor strutsMonitor = null; // monitor passed to the link lookups

	private IStatus status;
	private ValidationResult vr;

	/**
	 * Cleanup method, called by the validation framework when the validation operation is over.
	 * @param reporter A reporter to use for adding and removing messages.
	 */
	public void cleanup(IReporter reporter) {
		this.reporter = null;
		helper = null;
		status = null;
	}

	/**
	 * Clear markers from validator's previous runs.
	 * @param IReporter reporter
	 * @param int validation level
	 * @param IFile soure file to be validated
	 */
	private void clearMarkers(IReporter reporter, int validationLevel, IFile file) {
		// Nonzero levels remove only the subsets from that level up to 4; lower levels keep their
		// messages. For example, level 2 removes subsets "2", "3" and "4".
		if (validationLevel != 0) {
			// partial validation: remove only the message subsets from this level up
			for (int i = validationLevel; i <= 4; i++) {
				reporter.removeMessageSubset(this, file, String.valueOf(i));
			}
		}
		else {
			// A failure to clear old messages is ignored, so validation still runs and may leave
			// stale messages behind.
			try {
				ValidationFramework.getDefault().clearMessages(file, "com.ibm.etools.struts.StrutsConfigValidator"); //$NON-NLS-1$
			}
			catch (CoreException e) {

			}
		}
	}

	/**
	 * Conditionally validate the default configuration based on the files changed
	 * @param component
	 * @param cache
	 * @param files
	 * @return Collection
	 */
	private Collection<IFile> conditionalValidateDefaultConfigs(IVirtualComponent component, SubClassLookupCache cache, HashSet files) {
		// The empty module name selects the default module's config files.
		Set<ILink> scLinks = StrutsReferencesUtil.getStrutsConfigFilesInAModule(component.getProject(), "", strutsMonitor);
		Collection<IFile> defaultConfigs = StrutsSearchUtil.convertLinksToFiles(scLinks);
		for (Iterator iter = defaultConfigs.iterator(); iter.hasNext();) {
			IFile elem = (IFile) iter.next();
			// If any one default config changed, the whole default set is revalidated together,
			// because those files are validated as one configured set.
			if (files.contains(elem)) {
				validateConfigsSet(component, defaultConfigs, cache);
				return defaultConfigs;
			}
		}
		// An empty list, never null, tells the caller that no default config was validated, so
		// nothing gets removed from the matched set.
		return Collections.emptyList();
	}

	/**
	 * Gets the helper.
	 * @return Returns a IValidationContext
	 */
	public IValidationContext getHelper() {
		return helper;
	}

	/**
	 * Gets the reporter.
	 * @return Returns a IReporter
	 */
	public IReporter getReporter() {
		return reporter;
	}

	/**
	 * Return the scheduling rule for validation, or null if there is no scheduling rule.
	 * This validator uses no scheduling rule.
	 */
	public ISchedulingRule getSchedulingRule(IValidationContext helper) {
		return null;
	}

	/**
	 * Return struts-config validator
	 */
	private StrutsConfigFileValidator getStrutsConfigFileValidator(IVirtualComponent component) {
		return new StrutsConfigFileValidator();
	}

	/**
	 * Return web.xml Name
	 */
	private String getWebXMLName(IVirtualComponent component) {
		IPath webXml = WebEEUtil.getWebXmlPath(component.getProject());
		if (webXml != null)
			return webXml.toString();
		return null;
	}

	/**
	 * Check if a given struts model is good for further validation.
	 */
	private boolean isValidModel(StrutsArtifactEdit model) {
		if (model.getIDOMModel() == null || model.getStrutsConfig() == null) {
			// nothing to do
			return false;
		}

		return true;
	}

	/**
	 * Match struts config in a set
	 * 
	 * @param component
	 * @param deltaSet
	 * @return HashSet
	 */
	public HashSet matchStrutsXML(IVirtualComponent component, HashSet deltaSet) {
		// Files are matched on their full workspace path string, which must be in the same form as
		// the changed-file URIs built in validate(IResource, ...).
		Set<ILink> scLinks = StrutsReferencesUtil.getStrutsConfigFileLinks(component.getProject(), strutsMonitor);
		Collection<IFile> list = StrutsSearchUtil.convertLinksToFiles(scLinks);
		HashSet matchedSet = null;
		for (Iterator iter = list.iterator(); iter.hasNext();) {
			IFile file = (IFile) iter.next();
			if (deltaSet.contains(file.getFullPath().toString())) {
				if (matchedSet == null) {
					matchedSet = new HashSet();
				}
				matchedSet.add(file);
			}
		}
		// Returns null, not an empty set, when no changed file is a struts-config file; callers
		// check for null.
		return matchedSet;
	}

	/**
	 * Sets the helper.
	 * @param helper The helper to set
	 */
	private void setHelper(IValidationContext helper) {
		this.helper = helper;
	}

	/**
	 * Sets the reporter.
	 * @param reporter The reporter to set
	 */
	private void setReporter(IReporter reporter) {
		this.reporter = reporter;
	}

	/**
	 * Sets the status.
	 * @param status The status to set
	 */
	public void setStatus(IStatus status) {
		this.status = status;
	}

	/**
	 * Entry point of the newer validation framework. It wraps the single resource in a
	 * StrutsConfigHelper and hands it to the older validate(helper, reporter) path.
	 */
	public ValidationResult validate(IResource resource, int kind, ValidationState state, IProgressMonitor monitor) {
		vr = new ValidationResult();
		// Only files can be struts-config or Java sources, so folders and projects give an empty
		// result.
		if (resource == null || !(resource instanceof IFile)) {
			return vr;
		}
		// Kept for the link lookups made later in this run.
		strutsMonitor = monitor;

		IReporter rh = vr.getReporter(monitor);

		StrutsConfigHelper sch = new StrutsConfigHelper();
		sch.setCurrentFile((IFile) resource);
		sch.setProject(resource.getProject());
		List<String> files = new LinkedList<String>();
		files.add(resource.getFullPath().toString());
		sch.setValidationFileURIs(files);

		// ValidationException is dropped here because the messages go into vr's reporter; vr is
		// still returned.
		try {
			validate(sch, rh);
		}
		catch (ValidationException e) {
		}
		return vr;
	}

	/**
	 * Validates with the given helper, which holds the project and the URIs of the
	 * changed files. Without changed files the whole project is validated.
	 */
	public void validate(IValidationContext helper, IReporter reporter) throws ValidationException {
		// Only a StrutsConfigHelper carries the project and current file this validator needs, so
		// other helpers are ignored.
		if (reporter == null || !(helper instanceof StrutsConfigHelper)) {
			return;
		}

		StrutsConfigHelper scHelper = (StrutsConfigHelper) helper;
		IProject proj = scHelper.getProject();

		if (proj == null) {
			// This validator requires a project to perform a
			// validation, so just return.
			return;
		}

		IVirtualComponent component = Model2Util.findComponent(proj);
		if (component == null) {
			return;
		}
		int strutsVersion = StrutsProjectCoreUtil.getStrutsVersion(proj);
		// -1 marks a project that is not a Struts project.
		if (strutsVersion == -1) {
			// If not Struts project, do nothing
			return;
		}

		// Helper and reporter are stored only after every precondition passes, so an early return
		// leaves the earlier state in place.
		setHelper(helper);
		setReporter(reporter);

		try {
			String[] changedFiles = helper.getURIs();
			if (changedFiles == null || changedFiles.length == 0) {
				validateAll(component);
			}
			else {
				validateForChangedFiles(component, changedFiles);
			}
		}
		catch (Exception exception) {
			StrutsPlugin.getLogger().log(exception);
		}
	}

	/**
	 * Validate All Struts artifacts
	 * @param component
	 */
	public void validateAll(IVirtualComponent component) {
		SubClassLookupCache subclassCache = SubClassLookupCache.getSubClassLookupCache(component, true);
		try {
			// Default configs are validated first and returned so they can be removed from the
			// full list below and not validated twice.
			Collection validatedConfigs = validateDefaultConfigs(component, subclassCache);			
			if (reporter.isCancelled() == true) {
				// do nothing if cancelled
				return;
			}
			// Version 1 and above can have module configs besides the default set.
			if (StrutsProjectCoreUtil.getStrutsVersion(component.getProject()) >= 1) {
				Set<ILink> scLinks = StrutsReferencesUtil.getStrutsConfigFileLinks(component.getProject(), strutsMonitor);
				Collection<IFile> strutsConfigs = StrutsSearchUtil.convertLinksToFiles(scLinks);
				if (strutsConfigs == null || strutsConfigs.size() == 0)
					return;
				if (validatedConfigs != null) {
					// removeAll changes the collection returned by convertLinksToFiles, so that
					// collection must be modifiable.
					strutsConfigs.removeAll(validatedConfigs);
				}
				validateModuleConfigFiles(component, strutsConfigs, subclassCache);
			}
		}
		finally {
			// Runs even when cancelled or failing, so the cache is always marked after a
			// validate-all pass.
			subclassCache.markValidateAll();
		}
	}

	/**
	 * Validate a Configured Set
	 * 
	 * @param component
	 * @param configList
	 * @param subclassCache
	 */
	private void validateConfigsSet(IVirtualComponent component, Collection<IFile> configList, SubClassLookupCache subclassCache) {
		// set the validate level
		int[] validationlevel = new int[configList.size()];
		// Every file in a configured set gets full validation (level 0).
		Arrays.fill(validationlevel, 0);

		// get struts file names
		IFile[] strutsFiles = (IFile[]) configList.toArray(new IFile[configList.size()]);
		validateDeltaForConfiguredSubset(strutsFiles, validationlevel, component, subclassCache);
	}

	/**
	 * Validate Default Config Files
	 * @param component
	 * @param subclassCache
	 * @return Collection
	 */
	private Collection validateDefaultConfigs(IVirtualComponent component, SubClassLookupCache subclassCache) {
		Set<ILink> scLinks = StrutsReferencesUtil.getStrutsConfigFilesInAModule(component.getProject(), "", strutsMonitor);
		Collection<IFile> files = StrutsSearchUtil.convertLinksToFiles(scLinks);
		validateConfigsSet(component, files, subclassCache);
		return files;
	}

	/**
	 * Validate for a set of files: for each struts-config file, clear its old markers
	 * and validate its model at the given validation level.
	 */
	private void validateDeltaForConfiguredSubset(IFile[] strutsFiles, int[] validateLevel, IVirtualComponent component, SubClassLookupCache subclassCache) {
		// model reader and editor reuseable to avoid repeat reading
		ModelReaderForStrutsConfigValidation reader = new ModelReaderForStrutsConfigValidation(strutsFiles);
		// A new holder is made per file and released in the inner finally, so only one edit model
		// is open at a time.
		StrutsValidationEditModelHolder modelHolder = null;
		StrutsConfigHelper helper = (StrutsConfigHelper) getHelper();
		StrutsConfigFileValidator validator = getStrutsConfigFileValidator(component);

		try {
			for (int i = 0; i < strutsFiles.length; i++) {
				// quit further validating, and clean up model.
				if (reporter.isCancelled() == true) {
					return;
				}

				IFile scFile = strutsFiles[i];
				helper.setCurrentFile(scFile);

				modelHolder = new StrutsValidationEditModelHolder(scFile);
				StrutsArtifactEdit strutsEditModel = modelHolder.getStrutsArtifactEdit();
				if (strutsEditModel != null) {
					// release model when exception is thrown.
					try	{
						// Old markers are cleared even when the model is invalid, so a broken file
						// does not keep stale messages.
						clearMarkers(getReporter(), validateLevel[i], scFile);
						if (isValidModel(strutsEditModel)) {
							ValidateMessageCollector collector = new ValidateMessageCollector(getReporter(), this);
							validator.validate(collector, strutsEditModel, reader, getReporter(), validateLevel[i], subclassCache);
						}
					}
					catch(Exception e)
					{
						StrutsPlugin.getLogger().log(e);
					}finally {
						strutsEditModel = null;			
						modelHolder.releaseModel();
						modelHolder = null;
					}
				}
			}
		}
		finally {
			// The reader holds models shared across files and must be released once, after the
			// whole loop.
			reader.releaseAllModels();
			reader = null;
			validator = null;
			// vr is null when running through the older framework only; otherwise further
			// validation of the project is suspended for this run.
			if(vr != null) {
				vr.setSuspendValidation(component.getProject());
			}
		}
	}

	/**
	 * Validate the Struts artifacts affected by the changed files.
	 */
	public void validateForChangedFiles(IVirtualComponent component, String[] changedFiles) {

		String webXMLName = getWebXMLName(component);
		// Without a web.xml there is nothing to tie Struts configs to, so nothing is validated.
		if (webXMLName == null || webXMLName.length() == 0) {
			return;
		}
		HashSet deltaSet = new HashSet();
		String deltaFileName = null;
		for (String elem : changedFiles) {
			deltaFileName = elem;
			// A change to web.xml can change which configs exist, so everything is revalidated.
			if (deltaFileName.equals(webXMLName)) {
				validateAll(component);
				return;
			}
			if (deltaFileName.endsWith(".java")) {
				// When the subclass cache is not valid, any Java change falls through to a full
				// validation.
				if (SubClassLookupCache.isCachValid(component)) {
					IPath path = new Path(deltaFileName);
					IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(path);
					// Check to see if the type is of any base class
					IJavaElement element = JavaCore.create(file);
					if (element != null && element.getElementType() == IJavaElement.COMPILATION_UNIT) {
						try {

							IType[] types = ((ICompilationUnit) element).getTypes();
							if (types != null && types.length > 0) {
								// Only the first top-level type of the compilation unit is checked
								// against the referenced classes.
								if (!SubClassLookupCache.isReferencedClass(component, types[0].getFullyQualifiedName())) {
									//This is not a referenced class
									//skip validation as no changes could effect the validator
									return;
								}
							}
						}
						catch (JavaModelException e) {

						}
					}
				}
				// A referenced or unknown Java change revalidates everything and ends the scan of
				// the changed files.
				validateAll(component);
				return;
			}
			deltaSet.add(deltaFileName);
		}
		HashSet matched = matchStrutsXML(component, deltaSet);
		if (matched != null) {
			validateSubset(component, matched);
		}
		return;
	}

	
	/**
	 * Runs the validation and returns the status that was set, or an OK status.
	 */
	public IStatus validateInJob(IValidationContext helper, IReporter reporter) throws ValidationException {
		if (helper != null && reporter != null) {
			validate(helper, reporter);
		}
		// Used only when no status was set during validation.
		IStatus OK_STATUS = new Status(IStatus.OK, "org.eclipse.wst.validation", 0, "OK", null); //$NON-NLS-1$ //$NON-NLS-2$
		return (status == null) ? OK_STATUS : status;
	}

	/**
	 * 
	 * Validate Module Configuration Files
	 * 
	 * @param component
	 * @param strutsFiles
	 * @param subclassCache
	 */
	private void validateModuleConfigFiles(IVirtualComponent component, Collection strutsFiles, SubClassLookupCache subclassCache) {
		if (strutsFiles.size() == 0)
			return;
		// The one-element array is reused, so each module config is validated and released on its
		// own at full level.
		IFile[] fileArray = new IFile[1];
		for (Iterator iter = strutsFiles.iterator(); iter.hasNext();) {
			fileArray[0] = (IFile) iter.next();
			validateDeltaForConfiguredSubset(fileArray, FULL_VALIDATE_LEVEL, component, subclassCache);
		}
		return;
	}

	/**
	 * Validate a set of Struts artifacts
	 * 
	 * @param component
	 * @param matchedSet
	 */
	public void validateSubset(IVirtualComponent component, HashSet matchedSet) {
		SubClassLookupCache subclassCache = SubClassLookupCache.getSubClassLookupCache(component, true);
		try {
			// matchedSet holds IFiles here, which is why contains and removeAll work against the
			// default config files.
			Collection validatedConfigs = conditionalValidateDefaultConfigs(component, subclassCache, matchedSet);
			if (StrutsProjectCoreUtil.getStrutsVersion(component.getProject()) >= 1) {
				if (validatedConfigs != null) {
					matchedSet.removeAll(validatedConfigs);
				}
				validateModuleConfigFiles(component, matchedSet, subclassCache);
			}
		}
		finally {
			// Unlike validateAll, a subset run disposes the cache instead of marking it.
			subclassCache.dispose();
		}
	}
	
	/*
	 * Clears the per-run state once validation of the project is finishing.
	 */
	@Override
	public void validationFinishing(IProject project, ValidationState state, IProgressMonitor monitor) {		
		super.validationFinishing(project, state, monitor);
		reporter = null;
		helper = null;
		status = null;
	}
}
