package com.ibm.etools.struts.strutsconfig.validator;

import com.ibm.etools.struts.StrutsPlugin;
import com.ibm.etools.struts.cache.SubClassLookupCache;
import com.ibm.etools.struts.emf.strutsconfig.StrutsConfig;
import com.ibm.etools.struts.util.StrutsArtifactEdit;

import org.eclipse.core.resources.IFile;
import org.eclipse.wst.validation.internal.provisional.core.IReporter;

public class StrutsConfigFileValidator_1_1 extends StrutsConfigFileValidator {
	 
	/**
	 * Validates the given file for Struts 1.1 Artifacts
	 * @param collector Reference to the collector
	 * @param strutsArtifactEdit Reference to the model
	 * @param aModelReader Reference to the model reader
	 * @param aReporter Reference to the reporter
	 * @param aKind Start level of the validation
	 * @param aClassLookupCache Reference to the cache
	 */
	public void validate(ValidateMessageCollector collector,StrutsArtifactEdit strutsArtifactEdit,	ModelReaderForStrutsConfigValidation aModelReader,
	IReporter aReporter,int aKind, SubClassLookupCache aClassLookupCache) {
		super.validate(collector, strutsArtifactEdit, aModelReader, aReporter,aKind,aClassLookupCache);
		// The inherited validation may take long, so cancellation is checked before the 1.1 checks
		// start.
		if (aReporter.isCancelled()) { return; }
		// A missing model or collector ends validation with nothing added.
		if(strutsArtifactEdit == null || collector == null) return;
		
		IFile aFile = null;
		StrutsConfig strutsConfig = null;
		
		try {
			// The start level is normalized before any sub-validator sees it.
			aKind = getValidStartLevel(aKind);
			aFile = strutsArtifactEdit.getFile();

			strutsConfig = strutsArtifactEdit.getStrutsConfig();

			// Without a parsed config there is nothing to check and no problem is reported.
			if (strutsConfig == null) {
				return;
			}
			
			/////////////////////////////////////////
			// perform global exception validations
			/////////////////////////////////////////
			ExceptionValidator lv = getExceptionValidator(aFile, aModelReader, aClassLookupCache);
			// Each section is checked in turn, with a cancellation check after each so a cancel
			// stops between sections.
			lv.validate(aKind, strutsConfig.getGlobalExceptions(), collector);
			if (aReporter.isCancelled()) { return; }

			////////////////////////////////////////////////////////////////////////
			// perform controller validations
			////////////////////////////////////////////////////////////////////////
			ControllerValidator cv = getControllerValidator(aFile, aModelReader, aClassLookupCache);
			cv.validate(aKind, strutsConfig.getController(), collector);
			if (aReporter.isCancelled()) { return; }

			////////////////////////////////////////////////////////////////////////
			// perform messageresource validations
			////////////////////////////////////////////////////////////////////////

			MessageResourcesValidator mrv = getMessageResourcesValidator(aFile, aModelReader, aClassLookupCache);
			mrv.validate(aKind,strutsConfig.getMessageResources(), collector);
			if (aReporter.isCancelled()) { return; }

			////////////////////////////////////////////////////////////////////////
			// perform plug-in validations
			///////////////////////////////////////////////////////////////////////

			SCFilePlugInValidator pluginVld = getPluginValidator(aFile, aModelReader, aClassLookupCache);
			pluginVld.validate(aKind,strutsConfig.getPlugins(), collector);
			if (aReporter.isCancelled()) { return; }
			
		} catch (Exception e) {
			// Only log for files that are under validation
			if(isValidFile(aFile))
				StrutsPlugin.getLogger().log(e);
			return;
		}
	}

  	/**
  	 * Obtains the exception validator
  	 * @param file Reference to the file to validate
  	 * @param aModelReader Reference to the model reader
  	 * @param aClassLookupCache Reference to the class cache
	 */
	protected ExceptionValidator getExceptionValidator(IFile file, ModelReaderForStrutsConfigValidation aModelReader, SubClassLookupCache aClassLookupCache) {
		return new ExceptionValidator(file,aModelReader,aClassLookupCache);	
	}
	
	/**
	 * Obtains the controller validator
	 * @param aFile Reference to the file to validate
	 * @param aModelReader Reference to the model reader
	 * @param aClassLookupCache Reference to the class cache
	 * @return ControllerValidator
	 */
	protected ControllerValidator getControllerValidator(IFile aFile, ModelReaderForStrutsConfigValidation aModelReader, SubClassLookupCache aClassLookupCache) {
		return new ControllerValidator(aFile,aModelReader,aClassLookupCache);
	}
	/**
	 * Obtains the resource validator
	 * @param aFile Reference to the file to validate
	 * @param aModelReader Reference to the model reader
	 * @param aClassLookupCache Reference to the class cache
	 * @return MessageResourcesValidator
	 */

	protected MessageResourcesValidator getMessageResourcesValidator(IFile aFile, ModelReaderForStrutsConfigValidation aModelReader, SubClassLookupCache aClassLookupCache) {
		return new MessageResourcesValidator(aFile,aModelReader,aClassLookupCache);
	}

	/**
	 * Obtains the plugin validator
	 * @param aFile Reference to the file to validate
	 * @param aModelReader Reference to the model reader
	 * @param aClassLookupCache Reference to the class cache
	 * @return SCFilePlugInValidator
	 */
	protected SCFilePlugInValidator getPluginValidator(IFile aFile, ModelReaderForStrutsConfigValidation aModelReader, SubClassLookupCache aClassLookupCache) {
		return new SCFilePlugInValidator(aFile,aModelReader,aClassLookupCache);
	}
	/**
  	 * Obtains the formbean validator
  	 * @param file Reference to the file being validated
  	 * @param aModelReader Reference to the model reader
  	 * @param aClassLookupCache Reference to the class cache
	 */
	protected FormBeanValidator getFormBeanValidator(IFile file, ModelReaderForStrutsConfigValidation aModelReader, SubClassLookupCache aClassLookupCache) {
		// Returns the 1.1 form bean validator, which adds checks of dynamic form properties.
		return new FormBeanValidator1_1(file,aModelReader,aClassLookupCache);
	}
	/**
	 * to be overwritten by subclass
	 */
	protected ActionMappingValidator getActionMappingValidator(IFile aFile, ModelReaderForStrutsConfigValidation aModelReader, SubClassLookupCache aClassLookupCache) {
		// Returns the 1.1 action mapping validator, which adds checks of local exceptions.
		return new ActionMappingValidator1_1(aFile, aModelReader, aClassLookupCache);
	}
	
}
