/*
 * Opens a compare editor for the entry selected in a synchronize page, using
 * BidiSyncInfoCompareInput so the workspace file and its revisions get that input's Bidi handling.
 * run reads the selection from the configuration's site each time it is invoked, so the action
 * keeps no selection of its own.
 */
package com.ibm.etools.wdz.common.bidi.sync;

import com.ibm.ftt.bidi.extensions.ui.IBidiOpenInCompareAction;

import org.eclipse.compare.CompareUI;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.team.core.synchronize.SyncInfo;
import org.eclipse.team.ui.synchronize.ISynchronizePageConfiguration;

/** "Open in Compare Editor" of the synchronize view, opening the Bidi-aware compare. */
public class BidiOpenInCompareAction extends Action implements IBidiOpenInCompareAction {
	private final ISynchronizePageConfiguration configuration;

	public BidiOpenInCompareAction(String text, ISynchronizePageConfiguration configuration) {
		super(text);
		this.configuration = configuration;
	}

	public void run() {
		ISelection selection = configuration.getSite().getSelectionProvider().getSelection();
		if (!(selection instanceof IStructuredSelection)) {
			return;
		}
		// Only the first selected element counts: a SyncInfo is taken as it is, and anything else
		// adaptable is asked for one.
		Object element = ((IStructuredSelection) selection).getFirstElement();
		SyncInfo info = null;
		if (element instanceof SyncInfo) {
			info = (SyncInfo) element;
		} else if (element instanceof IAdaptable) {
			info = ((IAdaptable) element).getAdapter(SyncInfo.class);
		}
		// No SyncInfo, or a local resource that is a folder or project rather than a file, opens
		// nothing.
		if (info != null && info.getLocal().getType() == org.eclipse.core.resources.IResource.FILE) {
			CompareUI.openCompareEditor(new BidiSyncInfoCompareInput(configuration.getParticipant(), info));
		}
	}
}
