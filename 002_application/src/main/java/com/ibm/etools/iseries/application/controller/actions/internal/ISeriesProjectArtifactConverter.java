package com.ibm.etools.iseries.application.controller.actions.internal;

import com.ibm.etools.iseries.application.collector.resource.ISeriesProjectMemberResource;
import com.ibm.etools.iseries.application.visual.editor.ext.IISeriesNavMessageConstants;
import com.ibm.etools.iseries.application.visual.editor.ext.ISeriesNavActivator;
import com.ibm.etools.iseries.application.visual.editor.ext.ISeriesNavMessages;
import com.ibm.etools.iseries.perspective.model.AbstractISeriesNativeMember;
import com.ibm.etools.iseries.perspective.model.AbstractISeriesNativeObject;
import com.ibm.etools.iseries.perspective.model.AbstractISeriesResource;
import com.ibm.etools.iseries.perspective.model.util.ISeriesProjectRSEUtil;
import com.ibm.etools.systems.application.collector.resource.CollectorResource;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;

/**
 * Converts the members of iSeries projects selected in the iSeries projects navigator (a member,
 * or a source file folder for all of its members) into ISeriesProjectMemberResource collector
 * resources, with the connection associated with the member's project.
 *
 * Written for the caller that uses it: BuildNavigatorFromiSeriesProjectAction.
 */
public class ISeriesProjectArtifactConverter extends AbstractCollectorResourceConverter {

	private static final String PLUGIN_ID = ISeriesNavActivator.class.getPackage().getName();

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.application.controller.actions.internal.ICollectorResourceConverter#buildCollectorResourceList(org.eclipse.core.runtime.IProgressMonitor, org.eclipse.jface.viewers.IStructuredSelection)
	 */
	public List<CollectorResource> buildCollectorResourceList(IProgressMonitor monitor, IStructuredSelection selection)
			throws InterruptedException {
		List<CollectorResource> list = new ArrayList<CollectorResource>(selection.size());
		Iterator iterator = selection.iterator();
		while (iterator.hasNext()) {
			if (monitor.isCanceled()) {
				throw new InterruptedException();
			}
			Object selObj = iterator.next();
			if (selObj instanceof AbstractISeriesNativeMember) {
				addMember(monitor, list, (AbstractISeriesNativeMember) selObj);
			} else if (selObj instanceof AbstractISeriesNativeObject) {
				AbstractISeriesResource[] children = ((AbstractISeriesNativeObject) selObj).getChildren();
				for (int i = 0; i < children.length; i++) {
					if (monitor.isCanceled()) {
						throw new InterruptedException();
					}
					if (children[i] instanceof AbstractISeriesNativeMember) {
						addMember(monitor, list, (AbstractISeriesNativeMember) children[i]);
					}
				}
			} else {
				ISeriesNavActivator.logError("ISeriesProjectArtifactConverter: selected object (" + selObj + //$NON-NLS-1$
						") is not an iSeries project member"); //$NON-NLS-1$
			}
			monitor.worked(1);
		}
		return list;
	}

	/**
	 * Adds the member's file as a project member resource. A member whose file is missing gets an
	 * error message, a member of a type the diagram does not show is skipped, and a member already
	 * collected gets an informational message.
	 */
	private void addMember(IProgressMonitor monitor, List<CollectorResource> list, AbstractISeriesNativeMember member) {
		IFile file = (IFile) member.getBaseIResource();
		if (file == null || !file.exists()) {
			String path = file == null ? String.valueOf(member) : file.getFullPath().toString();
			addMessage(new SimpleSystemMessage(PLUGIN_ID, IISeriesNavMessageConstants.MBR_NOT_FOUND_LOCAL, IStatus.ERROR,
					ISeriesNavMessages.MBR_NOT_FOUND_LOCAL, NLS.bind(ISeriesNavMessages.MBR_NOT_FOUND_LOCAL_DETAILS, path)));
			return;
		}
		if (!BuildNavigatorActionHelper.isTypeValidForNavigator(file.getFileExtension())) {
			return;
		}
		String fullname = file.getFullPath().toString();
		if (isDuplicate(fullname)) {
			addMessage(new SimpleSystemMessage(PLUGIN_ID, IISeriesNavMessageConstants.MULTIPLE_PROJECT_MEMBERS, IStatus.INFO,
					ISeriesNavMessages.MULTIPLE_PROJECT_MEMBERS, ISeriesNavMessages.MULTIPLE_PROJECT_MEMBERS_DETAILS));
			return;
		}
		monitor.subTask(fullname);
		checkForDirtyEditors(file);
		list.add(new ISeriesProjectMemberResource(file,
				ISeriesProjectRSEUtil.getAssociatedConnection(member.getISeriesProject())));
	}
}
