/*
 * Opens a wizard for adding a Dojo event subscriber to the portlet page being edited, after
 * checking the project's Dojo setup. getCommandForExec stops with an error dialog if no Dojo root
 * URL can be read, or if the external init JSPF path becomes empty when made relative to the
 * current file. Otherwise it fills an IDataModel with the project, the command target and the
 * helper class's function names and argument counts. It also adds topic names from the events
 * model, unique default names and flags for where code is generated. It then hands the model to
 * EventSubscriberWizard in a WizardDialog. Both command hooks return null.
 */
package com.ibm.etools.portlet.dojo.ipc.actions;

import com.ibm.etools.portlet.dojo.core.PortletDojoSettings;
import com.ibm.etools.portlet.dojo.ipc.Logger;
import com.ibm.etools.portlet.dojo.ipc.internal.wizard.EventSubscriberWizard;
import com.ibm.etools.portlet.dojo.ipc.internal.wizard.model.providers.EventSubscriberDataModelProvider;
import com.ibm.etools.portlet.dojo.ipc.model.events.DojoEventsType;
import com.ibm.etools.portlet.dojo.ipc.nls.DojoIPCMessages;
import com.ibm.etools.portlet.dojo.ipc.util.IPCJavaScriptUtil;
import com.ibm.etools.portlet.dojo.ipc.util.IPCModelUtil;
import com.ibm.etools.portlet.dojo.ipc.util.IPCUtil;
import com.ibm.etools.portlet.dojo.ui.nls.DojoUIMessages;
import com.ibm.etools.portlet.wizard.dojo.util.CodeGenUtil;
import com.ibm.etools.portlet.wizard.dojo.util.DocumentUtil;
import com.ibm.etools.webedit.common.actions.CommandAction;
import com.ibm.etools.webedit.common.editdomain.HTMLCommandTarget;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class InsertSubscriberAction extends CommandAction {

	/**
	 * Constructor for InsertSubscriberAction that takes no parameters.
	 */
	public InsertSubscriberAction() {
		super(null, DojoIPCMessages.InsertSubscriberAction_0);
	}

	/**
	 * @see com.ibm.etools.webedit.common.actions.CommandAction#getCommandForExec()
	 */
	protected Command getCommandForExec() {
		// The cast assumes the action's target is an HTMLCommandTarget; the same target is stored
		// in the model and used to locate the helper JS file.
		HTMLCommandTarget target = (HTMLCommandTarget) this.getTarget();

		IProject project = DocumentUtil.getTargetProject(getTarget());
		URL dojoRoot = null;
		try {
			// A malformed Dojo root URL is logged and leaves dojoRoot null, so it gets the same
			// error dialog as a missing Dojo facet.
			dojoRoot = PortletDojoSettings.getDojoRoot(project);
		} catch (MalformedURLException e) {
			Logger.logException(e);
		}
		if (dojoRoot == null) {
			MessageDialog.openError(Display.getDefault().getActiveShell(),
					DojoIPCMessages.Dojo_Facet_Required,
					DojoIPCMessages.InsertPublisherAction_DojoFacetNotInstalled);
			// Returning null here means no wizard opens and no command runs.
			return null;
		}
		String dojoInitJSP = PortletDojoSettings.getDojoInitJSP(project);

		String extJspFilePath = dojoInitJSP;
		final boolean isExternal = CodeGenUtil.isExternalJspf(extJspFilePath);

		if (isExternal) {
			IFile currentFile = DocumentUtil.getTargetIFile(target);
			IPath path = new Path(extJspFilePath);
			// makeRelativeTo yields an empty path when both paths are equal, for example when the
			// file being edited is the external init JSPF itself; that case is rejected below.
			String relPath = path.makeRelativeTo(currentFile.getFullPath()).toString();

			if ("".equals(relPath)) {
				MessageDialog
						.openError(
								Display.getDefault().getActiveShell(),
								DojoUIMessages.PortletDojoDropActionCommand_DropErrorInvalidJspTitle,
								DojoUIMessages.PortletDojoDropActionCommand_DropErrorInvalidJspMessage);
				return null;
			}
		}

		EventSubscriberDataModelProvider provider = new EventSubscriberDataModelProvider();
		IDataModel model = DataModelFactory.createDataModel(provider);

		model.setProperty("IPCWizardProperties.project", project); //$NON-NLS-1$
		model.setProperty("IPCWizardProperties.command.target", target); //$NON-NLS-1$
		IFile jsFile = null;
		boolean isGenerateJSClasses = true;
		String jsNamespace = ""; //$NON-NLS-1$
		IPath jsFilePath = null;
		try {
			// If the setting cannot be read, JS class generation is treated as off, but an
			// explicitly specified IPC JS file still lets the helper file be looked up.
			isGenerateJSClasses = PortletDojoSettings.isGenerateJSClasses(project);
		} catch (CoreException e) {
			isGenerateJSClasses = false;
		}

		if (isGenerateJSClasses || PortletDojoSettings.isIPCJSSpecified(project)) {
			jsNamespace = PortletDojoSettings.getJSNamespace(project);
			model.setStringProperty("IPCWizardProperties.js.namespace", jsNamespace); //$NON-NLS-1$
			jsFilePath = IPCUtil.getJsPathForPortletJsp(target, jsNamespace);
			// getFile only returns a handle, so the existence check below turns a file that is not
			// on disk into null.
			jsFile = ResourcesPlugin.getWorkspace().getRoot().getFile(jsFilePath);
			// checks if the file exists in this path
			if (jsFile != null && !jsFile.exists()) {
				jsFile = null;
			}
		}

		// jsFile may be null here, and jsNamespace stays empty when the branch above was skipped;
		// both are passed on as they are.
		String className = IPCUtil.getPortletHelperClassName(jsFile, jsNamespace);

		// functions already present in the portlet helper class
		List<String> availablefunctionNames = IPCJavaScriptUtil
				.getAllFunctionsOfPortletHelperClass(jsFile, className);
		model.setProperty("IPCWizardProperties.list.available.function", availablefunctionNames); //$NON-NLS-1$
		// which topics are being published/subscribed?
		Resource resource = IPCModelUtil.getModelResource(project);
		DojoEventsType dojoEvents = IPCModelUtil.getDojoEvents(resource);

		// function names of the helper class mapped to their number of arguments
		Map<String, Integer> mapSubscriberFuncitonNamesToNumOfArsgs = IPCJavaScriptUtil
				.getFunctionToArgsNumMap(jsFile, className);
		model.setProperty("EventSubscriberWizardProperties.subscriber.functions.map",
				mapSubscriberFuncitonNamesToNumOfArsgs); //$NON-NLS-1$

		// The default function name is derived from the base name "function" and the functions
		// already in the helper class.
		String uniqueFunctionName = IPCUtil
				.getUniqueName("function", //$NON-NLS-1$
						availablefunctionNames
								.toArray(new String[availablefunctionNames.size()]));
		model.setProperty("IPCWizardProperties.function.name", uniqueFunctionName); //$NON-NLS-1$
		// The new subscriber function defaults to one argument.
		model.setIntProperty("EventSubscriberWizardProperties.num.of.args", 1);

		// Select from the published topics present in the events document
		List<String> topicList = IPCModelUtil.getAllTopicNames(dojoEvents);
		model.setProperty("IPCWizardProperties.list.topic.name", topicList); //$NON-NLS-1$
		// The default topic name is derived in the same way from the topics found in the events
		// model.
		String uniqueTopicName = IPCUtil.getUniqueName("topic", topicList //$NON-NLS-1$
				.toArray(new String[topicList.size()]));
		model.setStringProperty("IPCWizardProperties.topic.name", uniqueTopicName); //$NON-NLS-1$
		List<String> topicListOfSubscribers = IPCModelUtil.getAllTopicsOfObjectInSubscribers(
				dojoEvents,
				jsFile != null ? jsFile.getName() : null);
		model
				.setProperty(
						"EventSubscriberWizardProperties.subscriber.topic.list.already.subscribed", topicListOfSubscribers); //$NON-NLS-1$

		String externalJspfFile = null;

		externalJspfFile = PortletDojoSettings.getDojoInitJSP(project);
		// There are three cases. With no init JSP, generation targets an external JSPF without a
		// path. With an external JSPF, its path is stored and generation targets it. Otherwise the
		// external path is cleared and code is generated in the portlet.
		if (externalJspfFile == null) {
			model.setBooleanProperty("IPCWizardProperties.generate.in.external.jspf", //$NON-NLS-1$
					true);
		} else if (CodeGenUtil.isExternalJspf(externalJspfFile)) {
			model.setStringProperty("IPCWizardProperties.external.jspf", externalJspfFile); //$NON-NLS-1$
			model.setBooleanProperty("IPCWizardProperties.generate.in.external.jspf", //$NON-NLS-1$
					true);
		} else {
			model.setStringProperty("IPCWizardProperties.external.jspf", ""); //$NON-NLS-1$
			model.setBooleanProperty("IPCWizardProperties.generate.in.portlet", //$NON-NLS-1$
					true);
		}

		// Unlike the earlier lookup, which ran only for an external JSPF, this one runs on every
		// path through the method.
		String filenameExt = DocumentUtil.getTargetIFile(getTarget()).getName();

		String portlet = filenameExt;

		if (null != filenameExt && filenameExt.endsWith(".html")) { //$NON-NLS-1$
			// Cuts at the first dot, so "my.portlet.html" becomes "my"; only names ending in .html
			// are trimmed, and others keep their extension.
			portlet = filenameExt.substring(0, filenameExt.indexOf(".")); //$NON-NLS-1$
		}

		EventSubscriberWizard wiz = new EventSubscriberWizard(model, portlet);

		WizardDialog dialog = new WizardDialog(Display.getCurrent().getActiveShell(), wiz);
		dialog.open();

		// Any work happens inside the wizard, so no command is handed back to the caller.
		return null;
	}

	/**
	 * @see com.ibm.etools.webedit.common.actions.CommandAction#getCommandForUpdate()
	 */
	protected Command getCommandForUpdate() {
		// This action supplies no command for updates.
		return null;
	}
}
