/*
 * Drop listener for a viewer and its data model whose drop handler accepts no drop: a missing
 * payload, an operation other than copy or move, and a copy or move all end with event.detail set
 * to DND.DROP_NONE.
 */
package com.ibm.etools.portlet.personalization.internal.resource.wizard.join;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTargetAdapter;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class RDBTableDropListener extends DropTargetAdapter {
	protected Viewer viewer;
	protected IDataModel dataModel;


	public RDBTableDropListener(Viewer viewer, IDataModel aDataModel) {
		super();
		this.viewer = viewer;
		this.dataModel = aDataModel;
	}
	/*
	 * @see DropTargetAdapter#dropAccept(DropTargetEvent)
	 */
	public void dropAccept(DropTargetEvent event) {
	}
	/*
	 * @see DropTargetListener#drop(DropTargetEvent)
	 */
	public void drop(DropTargetEvent event) {
		if (event.data == null) {
			event.detail = DND.DROP_NONE;
			return;
		}
		// Even the copy or move branch sets DROP_NONE, so no path here changes the viewer or the
		// data model.
		if (event.detail != DND.DROP_COPY && event.detail != DND.DROP_MOVE) {

			event.detail = DND.DROP_NONE;
			return;
		} else {
			event.detail = DND.DROP_NONE;
		}
	}

	private Shell getShell() {
		return PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
	}

}
