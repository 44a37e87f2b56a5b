package com.ibm.etools.mft.bar.editor.internal.ui.action;

import com.ibm.etools.mft.bar.editor.BAREditorPlugin;
import com.ibm.etools.mft.bar.editor.internal.ui.BarEditor;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Shows the Properties view for the element selected in a BAR editor page's tree and brings the
 * given tab of the editor's tabbed property sheet to the front (the deploy tab for the details,
 * the configure tab for the configurable properties).
 */
public class ShowTabInPropertySheetAction extends Action {

	private final String fTabId;
	private StructuredViewer fTreeViewer;
	private BarEditor fEditorPart;

	/**
	 * @param text the action's label
	 * @param iconPath the path of the action's icon in the BAR editor plug-in's bundle
	 * @param tabId the id of the property tab to show
	 */
	public ShowTabInPropertySheetAction(String text, String iconPath, String tabId) {
		super(text);
		fTabId = tabId;
		if (iconPath != null) {
			setImageDescriptor(AbstractUIPlugin.imageDescriptorFromPlugin(BAREditorPlugin.getInstance().getBundle().getSymbolicName(), iconPath));
		}
	}

	public void setTreeViewer(StructuredViewer treeViewer) {
		fTreeViewer = treeViewer;
	}

	public void setEditorPart(BarEditor editorPart) {
		fEditorPart = editorPart;
	}

	public void run() {
		// Opens the standard Properties view in the active perspective; it asks the editor for
		// its tabbed property sheet page.
		WorkbenchUtil.findAndOpenInActivePerspective(IPageLayout.ID_PROP_SHEET);
		if (fEditorPart == null) {
			return;
		}
		// The tree's selection is handed to the editor again so the page shows that element.
		if (fTreeViewer != null) {
			fEditorPart.getSelectionManager().selectionChanged(new SelectionChangedEvent(fTreeViewer, fTreeViewer.getSelection()));
		}
		if (fTabId != null && fEditorPart.getPropertySheetPage().getControl() != null) {
			fEditorPart.getPropertySheetPage().setSelectedTab(fTabId);
		}
	}
}
