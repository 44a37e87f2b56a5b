package com.ibm.etools.rpe.internal.menu;

import com.ibm.etools.rpe.internal.ui.DesignPaneController;
import com.ibm.etools.rpe.internal.ui.RichPageEditor;

import java.util.List;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.w3c.dom.Node;

/**
 * Debug dialog of the rich page editor's context menu: shows the state of the editor's design pane (file,
 * active pane, browser, device, design size, zoom, selection) read-only.
 */
public class EditorInfoDialog extends Dialog {

	private final DesignPaneController controller;

	public EditorInfoDialog(Shell parentShell, DesignPaneController controller) {
		super(parentShell);
		this.controller = controller;
		setShellStyle(getShellStyle() | SWT.RESIZE);
	}

	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		Text text = new Text(area, SWT.MULTI | SWT.READ_ONLY | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
		text.setLayoutData(new GridData(GridData.FILL_BOTH));
		text.setText(describe());
		return area;
	}

	protected void createButtonsForButtonBar(Composite parent) {
		createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
	}

	private String describe() {
		StringBuffer info = new StringBuffer();
		RichPageEditor editor = controller.getDesignPane().getEditor();
		append(info, "file", editor.getFilePath()); //$NON-NLS-1$
		append(info, "activePane", editor.getActivePaneType() == RichPageEditor.DESIGN ? "design" : "source"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		append(info, "browserType", Integer.valueOf(controller.getActiveBrowserType())); //$NON-NLS-1$
		append(info, "designPaneInoperable", Boolean.valueOf(controller.isDesignPaneInoperable())); //$NON-NLS-1$
		append(info, "designMode", Boolean.valueOf(controller.isDesignModeSelected())); //$NON-NLS-1$
		append(info, "targetDevice", editor.getTargetDevice()); //$NON-NLS-1$
		Point size = controller.getActiveDesignSize();
		append(info, "designSize", size == null ? null : size.x + "x" + size.y); //$NON-NLS-1$ //$NON-NLS-2$
		Node zoomed = controller.getZoomedInNode();
		append(info, "zoomedInNode", zoomed == null ? null : zoomed.getNodeName()); //$NON-NLS-1$
		List<Node> selected = controller.getSelectionManager().getSelectedNodes();
		append(info, "selectedNodes", Integer.valueOf(selected.size())); //$NON-NLS-1$
		for (Node node : selected) {
			append(info, "  " + node.getNodeName(), controller.getSelectionManager().getNodeId(node)); //$NON-NLS-1$
		}
		return info.toString();
	}

	private static void append(StringBuffer info, String key, Object value) {
		info.append(key).append(" = ").append(value).append('\n'); //$NON-NLS-1$
	}
}
