package com.ibm.etools.iseries.application.controller.actions.internal;

import com.ibm.etools.iseries.application.collector.util.IISeriesCollectorConstants;
import com.ibm.etools.iseries.application.visual.editor.ext.IISeriesNavMessageConstants;
import com.ibm.etools.iseries.application.visual.editor.ext.ISeriesNavActivator;
import com.ibm.etools.iseries.application.visual.editor.ext.ISeriesNavMessages;
import com.ibm.etools.systems.app.model.ApplicationModel;
import com.ibm.etools.systems.app.model.ModelFactory;
import com.ibm.etools.systems.application.collector.CollectorManager;
import com.ibm.etools.systems.application.collector.resource.CollectorResource;
import com.ibm.etools.systems.application.visual.editor.AppModelEditorInput;
import com.ibm.etools.systems.application.visual.editor.SystemGraphicalEditor;
import com.ibm.etools.systems.application.visual.editor.utils.SystemGraphicalEditorUtils;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.ui.messages.SystemMessageDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;

/**
 * Builds an application model from a selection and opens it in the application diagram editor:
 * the selection is converted into collector resources, editors with unsaved changes on them can be
 * saved, the registered collectors populate the model, the messages issued on the way are shown,
 * and the model is opened in SystemGraphicalEditor.
 *
 * Written for the callers that use it: the build-navigator actions (BuildNavigatorFromFilterAction,
 * BuildNavigatorFromRemoteAction, BuildNavigatorFromUniversalFile,
 * BuildNavigatorFromiSeriesProjectAction: buildandOpenNavigatorForSelection) and the converters and
 * the project action's enablement (isTypeValidForNavigator).
 */
public class BuildNavigatorActionHelper {

	public static final String copyright = "(c) Copyright IBM Corporation 2006, 2008."; //$NON-NLS-1$

	/**
	 * The bundle of these actions (its symbolic name is the package name of its activator).
	 */
	private static final String PLUGIN_ID = ISeriesNavActivator.class.getPackage().getName();

	/**
	 * The IBM i source languages the collectors of the application model know
	 * (IISeriesCollectorConstants): ILE and OPM RPG, COBOL and CL.
	 */
	private static final String[] NAVIGATOR_SOURCE_TYPES = {
		IISeriesCollectorConstants.ILERPG_LANGUAGE,
		IISeriesCollectorConstants.OPMRPG_LANGUAGE,
		IISeriesCollectorConstants.ILECOBOL_LANGUAGE,
		IISeriesCollectorConstants.OPMCOBOL_LANGUAGE,
		IISeriesCollectorConstants.ILECL_LANGUAGE,
		IISeriesCollectorConstants.OPMCL_LANGUAGE,
	};

	private BuildNavigatorActionHelper() {
		// static helpers only
	}

	/**
	 * Whether a source of this member type (or file extension) can be shown in the application
	 * diagram: true for the RPG, COBOL and CL source languages, compared without case.
	 */
	public static boolean isTypeValidForNavigator(String type) {
		if (type == null) {
			return false;
		}
		for (int i = 0; i < NAVIGATOR_SOURCE_TYPES.length; i++) {
			if (NAVIGATOR_SOURCE_TYPES[i].equalsIgnoreCase(type.trim())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Converts the selection with the converter, offers to save the editors with unsaved changes
	 * on the collected resources, populates a new application model with the registered collectors
	 * and opens it in the application diagram editor of the page. Nothing is opened when the user
	 * cancels or when no resource could be collected.
	 */
	public static void buildandOpenNavigatorForSelection(final IStructuredSelection selection,
			final ICollectorResourceConverter converter, Shell shell, IWorkbenchPage page) {

		final List<CollectorResource> resources = new ArrayList<CollectorResource>();
		try {
			new ProgressMonitorDialog(shell).run(true, true, new IRunnableWithProgress() {
				public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
					monitor.beginTask(ISeriesNavMessages.ResolvingTaskName, selection.size());
					try {
						List<CollectorResource> list = converter.buildCollectorResourceList(monitor, selection);
						if (list != null) {
							resources.addAll(list);
						}
					} finally {
						monitor.done();
					}
				}
			});
		} catch (InterruptedException e) {
			return;
		} catch (InvocationTargetException e) {
			ISeriesNavActivator.logError("BuildNavigatorActionHelper.buildandOpenNavigatorForSelection", e.getTargetException()); //$NON-NLS-1$
			showMessages(shell, converter.getMessages(), e.getTargetException());
			return;
		}

		List<IEditorPart> dirtyEditors = converter.getDirtyEditors();
		if (dirtyEditors != null && !dirtyEditors.isEmpty()
				&& MessageDialog.openQuestion(shell, ISeriesNavMessages.SaveResourcesTitle, ISeriesNavMessages.SaveResourcesDescription)) {
			for (Iterator<IEditorPart> i = dirtyEditors.iterator(); i.hasNext();) {
				IEditorPart editor = i.next();
				editor.getSite().getPage().saveEditor(editor, false);
			}
		}

		if (resources.isEmpty()) {
			showMessages(shell, converter.getMessages(), null);
			SystemMessage msg = new SimpleSystemMessage(PLUGIN_ID, IISeriesNavMessageConstants.EMPTY_RESOURCE_LIST,
					IStatus.INFO, ISeriesNavMessages.EMPTY_RESOURCE_LIST, ISeriesNavMessages.EMPTY_RESOURCE_LIST_DETAILS);
			new SystemMessageDialog(shell, msg).open();
			return;
		}

		final ApplicationModel model = ModelFactory.eINSTANCE.createApplicationModel();
		final List collectorMessages = new ArrayList();
		try {
			new ProgressMonitorDialog(shell).run(true, true, new IRunnableWithProgress() {
				public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
					// CollectorManager.buildModel reports two units per collector factory.
					monitor.beginTask(ISeriesNavMessages.CollectingTaskName, 2 * CollectorManager.getCollectorFactory().length);
					try {
						List msgs = CollectorManager.getInstance().buildModel(model,
								resources.toArray(new CollectorResource[resources.size()]), monitor);
						if (msgs != null) {
							collectorMessages.addAll(msgs);
						}
					} finally {
						monitor.done();
					}
				}
			});
		} catch (InterruptedException e) {
			return;
		} catch (InvocationTargetException e) {
			ISeriesNavActivator.logError("BuildNavigatorActionHelper.buildandOpenNavigatorForSelection", e.getTargetException()); //$NON-NLS-1$
			showMessages(shell, converter.getMessages(), e.getTargetException());
			return;
		}

		// The converter is asked again, so messages added after the conversion are shown too.
		List allMessages = new ArrayList();
		allMessages.addAll(converter.getMessages());
		allMessages.addAll(collectorMessages);
		showMessages(shell, allMessages, null);

		AppModelEditorInput input = SystemGraphicalEditorUtils.getInstance().createAppModelInput(model);
		if (input != null) {
			try {
				page.openEditor(input, SystemGraphicalEditor.EDITOR_ID);
			} catch (PartInitException e) {
				ISeriesNavActivator.logError("BuildNavigatorActionHelper: unable to open the application diagram", e); //$NON-NLS-1$
				showMessages(shell, new ArrayList(), e);
			}
		}
	}

	/**
	 * Shows the messages (and the failure, if any) in one dialog; nothing is shown when there are
	 * none.
	 */
	private static void showMessages(Shell shell, List messages, Throwable failure) {
		MultiStatus status = toStatus(messages, failure);
		if (status.getChildren().length > 0) {
			ErrorDialog.openError(shell, ISeriesNavMessages.LPMessagesDialogTitle, ISeriesNavMessages.LPMessagesDialogDesc, status);
		}
	}

	/**
	 * Gathers the messages of a conversion or collection (SystemMessage, IStatus or Throwable
	 * elements) and a failure into one status whose severity is the highest of them.
	 */
	static MultiStatus toStatus(List messages, Throwable failure) {
		MultiStatus status = new MultiStatus(PLUGIN_ID, IStatus.OK, ISeriesNavMessages.LPMessagesDialogDesc, null);
		if (messages != null) {
			for (Iterator i = messages.iterator(); i.hasNext();) {
				status.add(toStatus(i.next()));
			}
		}
		if (failure != null) {
			status.add(toStatus(failure));
		}
		return status;
	}

	private static IStatus toStatus(Object message) {
		if (message instanceof IStatus) {
			return (IStatus) message;
		}
		if (message instanceof SimpleSystemMessage) {
			SimpleSystemMessage msg = (SimpleSystemMessage) message;
			return new Status(msg.getSeverity(), PLUGIN_ID, msg.getLevelOneText());
		}
		if (message instanceof SystemMessage) {
			SystemMessage msg = (SystemMessage) message;
			int severity;
			switch (msg.getIndicator()) {
				case SystemMessage.ERROR:
				case SystemMessage.UNEXPECTED:
					severity = IStatus.ERROR;
					break;
				case SystemMessage.WARNING:
					severity = IStatus.WARNING;
					break;
				default:
					severity = IStatus.INFO;
			}
			return new Status(severity, PLUGIN_ID, msg.getLevelOneText());
		}
		if (message instanceof Throwable) {
			Throwable t = (Throwable) message;
			String text = t.getLocalizedMessage() != null ? t.getLocalizedMessage() : t.toString();
			return new Status(IStatus.ERROR, PLUGIN_ID, text, t);
		}
		return new Status(IStatus.INFO, PLUGIN_ID, String.valueOf(message));
	}
}
