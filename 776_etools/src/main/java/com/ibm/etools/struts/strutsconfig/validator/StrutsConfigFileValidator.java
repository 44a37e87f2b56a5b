package com.ibm.etools.struts.strutsconfig.validator;

import com.ibm.etools.struts.StrutsPlugin;
import com.ibm.etools.struts.cache.SubClassLookupCache;
import com.ibm.etools.struts.emf.strutsconfig.StrutsConfig;
import com.ibm.etools.struts.util.StrutsArtifactEdit;

import org.eclipse.core.resources.IFile;
import org.eclipse.wst.validation.internal.provisional.core.IReporter;

/**
 * Validates one struts-config file: its form beans, global forwards and action mappings (with their
 * local forwards and exceptions), each with the validator of its kind, from the given start level on.
 * The 1.1 subclass adds global exceptions, the controller, message resources and plug-ins.
 */
public class StrutsConfigFileValidator implements ValidateConstants {

	public void validate(ValidateMessageCollector collector, StrutsArtifactEdit strutsArtifactEdit, ModelReaderForStrutsConfigValidation aModelReader,
			IReporter aReporter, int aKind, SubClassLookupCache aClassLookupCache) {
		if (strutsArtifactEdit == null || collector == null)
			return;
		IFile file = strutsArtifactEdit.getFile();
		try {
			int level = getValidStartLevel(aKind);
			StrutsConfig sc = strutsArtifactEdit.getStrutsConfig();
			if (sc == null)
				return;
			getFormBeanValidator(file, aModelReader, aClassLookupCache).validate(level, sc.getFormBeans(), collector);
			if (aReporter != null && aReporter.isCancelled())
				return;
			new ForwardValidator(file, aModelReader, aClassLookupCache).validate(level, sc.getGlobalForwards(), collector);
			if (aReporter != null && aReporter.isCancelled())
				return;
			getActionMappingValidator(file, aModelReader, aClassLookupCache).validate(level, sc.getActionMappings(), collector);
		} catch (Exception e) {
			if (isValidFile(file))
				StrutsPlugin.getLogger().log(e);
		}
	}

	/** The start level within the levels this validator runs; an unknown level means full validation. */
	protected int getValidStartLevel(int kind) {
		return kind < FULL_VALIDATION_START_LEVEL || kind > MAX_LEVEL_FOR_VALIDATE ? FULL_VALIDATION_START_LEVEL : kind;
	}

	/** Whether the file is still there to be validated (problems of files gone are not worth logging). */
	protected boolean isValidFile(IFile file) {
		return file != null && file.isAccessible();
	}

	protected FormBeanValidator getFormBeanValidator(IFile file, ModelReaderForStrutsConfigValidation aModelReader, SubClassLookupCache aClassLookupCache) {
		return new FormBeanValidator(file, aModelReader, aClassLookupCache);
	}

	protected ActionMappingValidator getActionMappingValidator(IFile aFile, ModelReaderForStrutsConfigValidation aModelReader, SubClassLookupCache aClassLookupCache) {
		return new ActionMappingValidator(aFile, aModelReader, aClassLookupCache);
	}
}
