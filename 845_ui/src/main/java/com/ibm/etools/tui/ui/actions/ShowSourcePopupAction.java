package com.ibm.etools.tui.ui.actions;

import com.ibm.etools.tui.models.ITuiSerializable;

import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ShellAdapter;
import org.eclipse.swt.events.ShellEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Shows the source of the selected element (its text as written out) in a popup at the pointer; the
 * popup closes when it loses the focus.
 */
public class ShowSourcePopupAction extends SelectionAction {

	/** The id the context menu finds the action under. */
	public static final String ID = "tui.showSource"; //$NON-NLS-1$

	public ShowSourcePopupAction(IWorkbenchPart part) {
		super(part);
		setId(ID);
	}

	/** The selected element's model when it can be written out as text, else null. */
	private ITuiSerializable selectedSource() {
		List selected = getSelectedObjects();
		if (selected.size() != 1 || !(selected.get(0) instanceof EditPart))
			return null;
		Object model = ((EditPart) selected.get(0)).getModel();
		return model instanceof ITuiSerializable ? (ITuiSerializable) model : null;
	}

	protected boolean calculateEnabled() {
		return selectedSource() != null;
	}

	public void run() {
		ITuiSerializable source = selectedSource();
		if (source == null)
			return;
		String text = source.toSerializedString();
		Display display = Display.getCurrent();
		GraphicalViewer viewer = (GraphicalViewer) getWorkbenchPart().getAdapter(GraphicalViewer.class);
		Control control = viewer == null ? null : viewer.getControl();
		final Shell popup = new Shell(control == null ? display.getActiveShell() : control.getShell(), SWT.ON_TOP | SWT.TOOL | SWT.RESIZE);
		popup.setLayout(new FillLayout());
		Text sourceText = new Text(popup, SWT.MULTI | SWT.READ_ONLY | SWT.H_SCROLL | SWT.V_SCROLL);
		sourceText.setFont(control == null ? null : control.getFont());
		sourceText.setText(text == null ? "" : text); //$NON-NLS-1$
		popup.addShellListener(new ShellAdapter() {
			public void shellDeactivated(ShellEvent e) {
				popup.dispose();
			}
		});
		Point size = popup.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		popup.setSize(size);
		popup.setLocation(display.getCursorLocation());
		popup.open();
	}
}
