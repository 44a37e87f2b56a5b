package com.ibm.etools.iseries.dds.tui.editor;

import com.ibm.etools.iseries.dds.tui.nls.Messages;

import java.text.MessageFormat;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialogWithToggle;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.ui.IPerspectiveDescriptor;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.WorkbenchException;

/**
 * Opens a designer editor's perspective when the editor opens, as the designer preference
 * "Open the associated perspective when editor opens" says: always, never or after asking (the
 * answer can be kept as the preference).
 */
public class DesignerPerspectiveManager {

	/** The preference (values "always", "never", "prompt"). */
	public static final String PREFERENCE_SWITCH_PERSPECTIVE = "com.ibm.etools.iseries.dds.tui.SwitchPerspective"; //$NON-NLS-1$

	/** An editor was opened: its preferred perspective is shown when the preference says so. */
	public void editorOpened(DesignerEditor editor) {
		IWorkbenchWindow window = editor.getSite().getWorkbenchWindow();
		IWorkbenchPage page = window.getActivePage();
		IPerspectiveDescriptor perspective = PlatformUI.getWorkbench().getPerspectiveRegistry()
				.findPerspectiveWithId(editor.getPreferredPerspectiveId());
		if (page == null || perspective == null || perspective.equals(page.getPerspective()))
			return;
		IPreferenceStore store = DesignerPlugin.getInstance().getPreferenceStore();
		String strSwitch = store.getString(PREFERENCE_SWITCH_PERSPECTIVE);
		if (MessageDialogWithToggle.NEVER.equals(strSwitch))
			return;
		if (!MessageDialogWithToggle.ALWAYS.equals(strSwitch)) {
			MessageDialogWithToggle dialog = MessageDialogWithToggle.openYesNoQuestion(window.getShell(),
					perspective.getLabel(),
					MessageFormat.format(Messages.NL_This_editor_is_associated_with_the_X_perspective, new Object[] { perspective.getLabel() }),
					Messages.NL_Remember_my_decision, false, null, null);
			boolean bYes = dialog.getReturnCode() == IDialogConstants.YES_ID;
			if (dialog.getToggleState())
				store.setValue(PREFERENCE_SWITCH_PERSPECTIVE, bYes ? MessageDialogWithToggle.ALWAYS : MessageDialogWithToggle.NEVER);
			if (!bYes)
				return;
		}
		try {
			PlatformUI.getWorkbench().showPerspective(perspective.getId(), window);
		} catch (WorkbenchException exception) {
			DesignerPlugin.getInstance().log(exception);
		}
	}
}
