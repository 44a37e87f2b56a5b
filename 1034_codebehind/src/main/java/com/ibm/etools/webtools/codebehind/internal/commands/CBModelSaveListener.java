/*
 * Saves code-behind code when a JSF page model is saved, and for page templates records the
 * code-behind language and location in the page metadata. processPostModelEvent resolves the
 * page's code-behind adapter, its language factory and that factory's save preparation, then hands
 * them to savePageCode with an empty switch record. CBTemplateSavePreparation also calls
 * savePageCode during save-as, with a record that may name a new language or location. If sync-XML
 * jobs are queued, saving waits for them through CBJobChangeListener; otherwise it runs at once.
 */
package com.ibm.etools.webtools.codebehind.internal.commands;

import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.webpage.template.model.util.TemplateTypeUtil;
import com.ibm.etools.webtools.codebehind.api.CBLanguageInfo;
import com.ibm.etools.webtools.codebehind.api.CodeBehindLanguageRegistry;
import com.ibm.etools.webtools.codebehind.api.CodeBehindUtil;
import com.ibm.etools.webtools.codebehind.api.ICBLanguage;
import com.ibm.etools.webtools.codebehind.api.ICBLanguageFactory;
import com.ibm.etools.webtools.codebehind.api.ICBSavePreparation;
import com.ibm.etools.webtools.codebehind.api.IJsfSaveListener;
import com.ibm.etools.webtools.codebehind.core.api.CodeBehindCoreUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.jobs.IJobManager;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.wst.sse.core.internal.model.ModelLifecycleEvent;
import org.eclipse.wst.sse.core.internal.provisional.IModelLifecycleListener;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

public class CBModelSaveListener implements IModelLifecycleListener {

	public void processPostModelEvent(ModelLifecycleEvent event) {
		if(event.getType() == ModelLifecycleEvent.MODEL_SAVED) {
			try {
				// no switch of language or location on a plain save
				// @see CBTemplateSavePreparation for the options that get set in the following data object.
				CBLanguageInfo switchTo = new CBLanguageInfo();
				IDOMModel model = (IDOMModel)event.getModel();
				IDOMDocument targetXmlDoc = model.getDocument();
				
				// Non-JSF pages and pages without a code-behind adapter are left alone.
				if (!JsfComponentUtil.isJsfPage(targetXmlDoc)) {
				
					return;
				}
				
				ICBLanguage targetCbAdapter = CodeBehindCoreUtil.getICBLanguage(targetXmlDoc);
				if(targetCbAdapter==null) {
					return;
				}
				CBLanguageInfo targetInfo = targetCbAdapter.getCBInfo();
				ICBLanguageFactory factory = CodeBehindLanguageRegistry.getRegistry().getCodeBehindLanguageFactory(targetInfo.language);
				ICBSavePreparation prep = factory.getSavePreparation();
				
				// Without a save preparation, as with the "none" language, nothing is saved. A
				// null project is passed when the model has no workspace file.
				if(prep!=null) {					
					IFile file = CodeBehindUtil.getFileForPage(model);
					IProject project = null;
					if (file != null) {
						project = file.getProject();
					}
					
					savePageCode(targetXmlDoc, prep, switchTo, targetInfo, factory, targetCbAdapter, project);
				}
			} catch (RuntimeException ex) {
				ex.printStackTrace();
			}
		}
	}

	public static void savePageCode(IDOMDocument targetXmlDoc, ICBSavePreparation prep, CBLanguageInfo switchTo, CBLanguageInfo targetInfo, ICBLanguageFactory factory, ICBLanguage targetCbAdapter, IProject  project) {

		/* Save any user code modifications */
		if(prep.shouldBeSaved(targetXmlDoc)) {
			
			String lang;
			IPath loc;
			
			// If either field of switchTo is set, both are taken from it, so a switch that names
			// only a language carries a null location.
			if(switchTo.language==null && switchTo.location==null) {
				// No switch has occurred
				lang = targetInfo.language;
				loc = targetInfo.location;
			} else {
				lang = switchTo.language;
				loc = switchTo.location;				
			}

			// The factory passed in is replaced by the one for the chosen language, which may
			// differ after a switch.
			factory = CodeBehindLanguageRegistry.getRegistry().getCodeBehindLanguageFactory(lang);
			
			if (factory != null) {
				boolean jobWaiting = false;
				
				try {
					IJobManager jobMan = Job.getJobManager();
					Job jobs[] = jobMan.find(CodeBehindCoreUtil.CODE_BEHIND_SYNC_XML_JOB_FAMILY);
					for (int i=0; i<jobs.length; i++) {
						// Each queued job that is not yet running gets its own listener, so two
						// such jobs trigger two saves. Jobs already running are not waited on.
						if (jobs[i].getState() != Job.RUNNING) {
							jobs[i].addJobChangeListener(new CBJobChangeListener(factory.getJsfSaveListener(project, loc)));
							jobWaiting = true;
						}
					}
				} catch (Exception ex) {
				}

				// if there was no job, then just save it now
				if (!jobWaiting) {
					try {
						IJsfSaveListener  newListener = factory.getJsfSaveListener(project, loc);
						newListener.saveCodeBehindFile();
					} catch(RuntimeException ex) {
						ex.printStackTrace();
					}
				}
				
			}
			
			// Template pages get their metadata updated with the chosen language and location,
			// whether or not a factory was found.
			if(TemplateTypeUtil.isTemplate(targetXmlDoc.getModel())) {
				//Structure the template info for template-files				
				UpdateMetaDataCommand cmd = new UpdateMetaDataCommand();
				cmd.setDocument(targetXmlDoc);
				cmd.setTemplateStyle(TemplateTypeUtil.isTemplate(targetXmlDoc.getModel()));
				cmd.setNewLanguage(lang);
				cmd.setNewLocation(loc);
				cmd.execute();				
			}
		}
	}

	public void processPreModelEvent(ModelLifecycleEvent event) {
		//Do nothing
	}
}
