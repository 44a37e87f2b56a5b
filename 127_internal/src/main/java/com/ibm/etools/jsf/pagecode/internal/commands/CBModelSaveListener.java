package com.ibm.etools.jsf.pagecode.internal.commands;

import com.ibm.etools.webtools.codebehind.api.CBLanguageInfo;
import com.ibm.etools.webtools.codebehind.api.CodeBehindLanguageRegistry;
import com.ibm.etools.webtools.codebehind.api.CodeBehindUtil;
import com.ibm.etools.webtools.codebehind.api.ICBLanguage;
import com.ibm.etools.webtools.codebehind.api.ICBLanguageFactory;
import com.ibm.etools.webtools.codebehind.api.ICBSavePreparation;
import com.ibm.etools.webtools.codebehind.api.IJsfSaveListener;
import com.ibm.etools.webtools.codebehind.core.api.CodeBehindCoreUtil;
import com.ibm.etools.webtools.codebehind.internal.commands.UpdateMetaDataCommand;
import com.ibm.etools.jsf.pagecode.internal.Activator;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.webpage.template.model.util.TemplateTypeUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;

import org.eclipse.core.runtime.jobs.IJobManager;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.sse.core.internal.model.ModelLifecycleEvent;
import org.eclipse.wst.sse.core.internal.provisional.IModelLifecycleListener;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

public class CBModelSaveListener implements IModelLifecycleListener {

	public CBModelSaveListener() {
		super();
	}

	/* listen to see if we need to update the code behind config
	 */
	public void processPostModelEvent(ModelLifecycleEvent event) {
		boolean isFromRPE = false;
		// Type 4 counts as a save only when the active editor's toString contains "Rich". Both the
		// workbench window and the page may be null outside the UI, so each is checked.
		if (event.getType()==4) {
			// Event type 4 counts as a save when the active editor
			// is a "Rich" editor
			IWorkbenchWindow window = null;
			if (null != PlatformUI.getWorkbench().getActiveWorkbenchWindow()){
				window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
			}
			IWorkbenchPage page = null;
			if (null != window ){
				page = window.getActivePage();
			}
			if ( (null != page) &&
				 (null != page.getActiveEditor()) &&
				 (page.getActiveEditor().toString().contains("Rich")) ){
				isFromRPE = true;
			}
		}	
		
		if ( (event.getType()==1)  || 
			 (isFromRPE) ){
			// Event type 1 is a model save
			try {
				CBLanguageInfo switchTo = new CBLanguageInfo();
				IDOMModel model = (IDOMModel) event.getModel();
				IDOMDocument targetXmlDoc = model.getDocument();
				if (!JsfComponentUtil.isJsfPage(targetXmlDoc)) {
					// A non-jsf page; Nothing to worry about
					return;
				}
				
				ICBLanguage targetCbAdapter = CodeBehindCoreUtil.getICBLanguage(targetXmlDoc);
				if (targetCbAdapter == null) {
					return;
				}
				CBLanguageInfo targetInfo = targetCbAdapter.getCBInfo();
				ICBLanguageFactory factory = 
						CodeBehindLanguageRegistry.getRegistry().getCodeBehindLanguageFactory(targetInfo.language);
				if (factory == null) {
					// There is no longer a valid code behind language; Nothing to do
					return;
				}
				ICBSavePreparation prep = factory.getSavePreparation();
				if (prep != null) {
					IProject project = null;
					// The project stays null when the model has no backing file, and it is passed
					// on as null in that case.
					IFile file = CodeBehindUtil.getFileForPage(model);
					if (file != null) {
						project = file.getProject();
					}
					savePageCode(targetXmlDoc, prep, switchTo, targetInfo, 
								 factory, targetCbAdapter, project);
				}			
			}
			catch (RuntimeException exc) {
				// Don't let exception propagate out
				// since it could prevent the model from being saved;
				// put it on the error log
				Activator.log(exc);
			}
		}
	}

	public void processPreModelEvent(ModelLifecycleEvent event) {}
	

	public static void savePageCode(IDOMDocument targetXmlDoc, ICBSavePreparation prep,
		CBLanguageInfo switchTo, CBLanguageInfo targetInfo, 
		ICBLanguageFactory factory, ICBLanguage targetCbAdapter, IProject project) 
	{
		if (prep.shouldBeSaved(targetXmlDoc)) {
			// If didn't specify something to switch to, we keep
			// the current language and location of the page
			String lang = null;
			IPath loc = null;
			// A switchTo with both fields null means nothing new was chosen. If either field is
			// set, both values are taken from it, even when the other one is null.
			if ((switchTo.language == null) && (switchTo.location == null)) {
				lang = targetInfo.language;
				loc = targetInfo.location;
			}
			else {
				// Assign from values of switchTo (Can have null values)
				lang = switchTo.language;
				loc = switchTo.location;
			}
			// The factory is looked up again for the chosen language, which may differ from the
			// page's current one.
			factory = CodeBehindLanguageRegistry.getRegistry().getCodeBehindLanguageFactory(lang);
			if (factory != null) {
				// Loop thru current Eclipse jobs; Only add listeners to
				// jobs that are not running
				boolean jobWaiting = false;
				try {
					IJobManager jobMan = Job.getJobManager();
					Job[] jobs = jobMan.find(CodeBehindCoreUtil.CODE_BEHIND_SYNC_XML_JOB_FAMILY);
					for (int i=0; i<jobs.length; i++) {
						// Don't pick up jobs that are RUNNING
						if (jobs[i].getState() != Job.RUNNING) {
							// Use a listener to save once the job is done
							jobs[i].addJobChangeListener(new CBJobChangeListener(factory.getJsfSaveListener(project, loc)));
							jobWaiting = true;
						}
					}
				}
				catch (Exception exc) {
					// Ignore
				}

				// The direct save runs only when no job was given a listener. This avoids saving
				// before a pending sync has finished.
				if (!jobWaiting) {
					// Only save the file directly if no jobs got a listener
					try {
						IJsfSaveListener newListener = factory.getJsfSaveListener(project, loc);
						newListener.saveCodeBehindFile();
					}
					catch (RuntimeException exc) {
						// Don't let exception propagate out
						// since it could prevent the model from being saved
						exc.printStackTrace();
					}
				}
			}				
			// Update the pagecode entries if the page was a template
			// Perform this step synchronously
			if (TemplateTypeUtil.isTemplate(targetXmlDoc.getModel())) {						
					UpdateMetaDataCommand cmd = new UpdateMetaDataCommand();
					cmd.setDocument(targetXmlDoc);
					cmd.setTemplateStyle( TemplateTypeUtil.isTemplate(targetXmlDoc.getModel()));
					cmd.setNewLanguage(lang);
					cmd.setNewLocation(loc);
					cmd.execute();
			}
		}
	}
}
