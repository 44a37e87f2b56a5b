/*
 * Builds a preference page with three check-box groups, one each for the message set, message
 * definition and message category editors, listing the tab extensions that
 * MSGEditorTabExtensionsHelper reports for that editor. Each check box carries its extension as
 * widget data, so the defaults and OK handlers can map a box back to its extension and pass it to
 * the helper with the matching extension type. createContents fills the three button lists, so it
 * must run before performDefaults or performOk walk them.
 */
package com.ibm.etools.msg.editor;

import com.ibm.etools.msg.editor.edit.IMSGEditorTabExtension;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;

/**
 * Preference page used with message editors to allow the user to configure which editor
 * TABS are displayed when they open/update a message set, message definition, or message category
 * file.
 */
public class MSGEditorTabExtensionsPreferencePage extends AbstractMSGEditorPreferencePage {

    public static final String copyright =
        "Licensed Material - Property of Acme Systems " //$NON-NLS-1$
            + "5724-E11, 5724-E26 (c)Copyright Acme Systems 2002, 2006 - All Rights Reserved. " //$NON-NLS-1$
            + "US Government Users Restricted Rights - Use," //$NON-NLS-1$
            + "duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems"; //$NON-NLS-1$

    /**
     * Each of these three lists holds the check buttons of one editor group, in the helper's
     * extension order; they stay null until createContents runs.
     */
    private List fMSetEditorExtensions;
    private List fMXSDEditorExtensions;
    private List fMessageCategoryEditorExtensions;

    // Extension types of the editors whose tabs are configured on this page
    private static final String MSET_EDITOR_TABS = "sfmset"; //$NON-NLS-1$
    private static final String MXSD_EDITOR_TABS = "sfmxsd"; //$NON-NLS-1$
    private static final String MSGCAT_EDITOR_TABS = "category"; //$NON-NLS-1$


    /**
     * The groups are stacked in a one-column composite below the description, in the order message
     * set, message definition, message category.
     */
    protected Control createContents(Composite parent) {
        Composite composite = getWidgetFactory().createComposite(parent, SWT.NULL, 1);

        // Description label.
        getWidgetFactory().createWrapLabel(composite,
            MSGEditorPlugin.getMSGString("Messages.EditorExtensionTabPreferences.Desc")); //$NON-NLS-1$

        String label = MSGEditorPlugin.getMSGString("Messages.MessageSetEditor.Name"); //$NON-NLS-1$
        fMSetEditorExtensions = createEditorExtensionCheckBoxViewer(label, composite,
            MSGEditorTabExtensionsHelper.getInstance().getMSetEditorTabs(), MSET_EDITOR_TABS);

        label = MSGEditorPlugin.getMSGString("Messages.MessageDefinitionEditor.Name"); //$NON-NLS-1$
        fMXSDEditorExtensions = createEditorExtensionCheckBoxViewer(label, composite,
            MSGEditorTabExtensionsHelper.getInstance().getMXSDEditorTabs(), MXSD_EDITOR_TABS);

        label = MSGEditorPlugin.getMSGString("Messages.MSGCategoryEditor.Name"); //$NON-NLS-1$
        fMessageCategoryEditorExtensions = createEditorExtensionCheckBoxViewer(label, composite,
            MSGEditorTabExtensionsHelper.getInstance().getCategoryEditorTabs(), MSGCAT_EDITOR_TABS);

        return composite;
    }

    /**
     * @param groupLabel the group label
     * @param parent the parent
     * @param extensions the list of editor tab extensions
     * @param extensionType the extension type of the editor
     * @return the list of check box viewer control buttons
     */
    private List createEditorExtensionCheckBoxViewer(String groupLabel, Composite parent, List extensions,
            String extensionType) {

        // A single-column group holds one check box per extension, so each tab sits on its own
        // row.
        Group composite = getWidgetFactory().createGroupFillHorizontal(parent, groupLabel, 1);
        List buttons = new ArrayList();

        for (Iterator iter = extensions.iterator(); iter.hasNext();) {
            IMSGEditorTabExtension extension = (IMSGEditorTabExtension) iter.next();

            // A tab whose preference cannot change still gets a check box, but it is greyed out
            // and its label is marked as always enabled.
            boolean enabled = MSGEditorTabExtensionsHelper.getInstance().canChangeEditorTabPreference(extension,
                extensionType);

            String label = extension.getEditorName();
            // For example, an extension named "Properties" that cannot be changed is labelled
            // "Properties { " plus the AlwaysEnabled message plus " }".
            if (!enabled)
                label += " { " //$NON-NLS-1$
                    + MSGEditorPlugin.getMSGString("Messages.EditorExtensionTabPreferences.AlwaysEnabled")//$NON-NLS-1$
                    + " }"; //$NON-NLS-1$

            Button button = getWidgetFactory().createCheckButton(composite, label);
            // The extension is stored on the button so performDefaults and performOk can recover
            // it without a parallel list.
            button.setData(extension);
            buttons.add(button);
            // The initial check state comes from the helper's current setting for this extension
            // and editor type, not from the default.
            button.setSelection(MSGEditorTabExtensionsHelper.getInstance().isEnabled(extension, extensionType));
            // Disabled buttons are still added to the list, so performOk also writes back the
            // state of locked tabs.
            button.setEnabled(enabled);
        }

        return buttons;
    }

    protected IPreferenceStore doGetPreferenceStore() {
        return MSGEditorPlugin.getPlugin().getPreferenceStore();
    }

    /**
     * Only the check states on screen are reset; nothing reaches the helper until performOk.
     */
    protected void performDefaults() {
        performDefaults(fMSetEditorExtensions, MSET_EDITOR_TABS);
        performDefaults(fMXSDEditorExtensions, MXSD_EDITOR_TABS);
        performDefaults(fMessageCategoryEditorExtensions, MSGCAT_EDITOR_TABS);
    }

    /**
     * Each button is set to the helper's default for its stored extension under the given editor
     * type, including buttons that are disabled.
     */
    private void performDefaults(List buttons, String extensionType) {
        for (Iterator iter = buttons.iterator(); iter.hasNext();) {
            Button button = (Button) iter.next();
            IMSGEditorTabExtension extension = (IMSGEditorTabExtension) button.getData();
            button.setSelection(MSGEditorTabExtensionsHelper.getInstance().isDefaultEnabled(extension, extensionType));
        }
    }

    /**
     * All three groups are written back and the page always accepts, returning true.
     */
    public boolean performOk() {
        performOk(fMSetEditorExtensions, MSET_EDITOR_TABS);
        performOk(fMXSDEditorExtensions, MXSD_EDITOR_TABS);
        performOk(fMessageCategoryEditorExtensions, MSGCAT_EDITOR_TABS);
        return true;
    }

    /**
     * The current check state of every button, enabled or not, is passed to the helper's
     * setEnabled for its extension and editor type.
     */
    private void performOk(List buttons, String extensionType) {
        for (Iterator iter = buttons.iterator(); iter.hasNext();) {
            Button button = (Button) iter.next();
            boolean checked = button.getSelection();
            IMSGEditorTabExtension extension = (IMSGEditorTabExtension) button.getData();
            MSGEditorTabExtensionsHelper.getInstance().setEnabled(extension, extensionType, checked);
        }
    }
}
