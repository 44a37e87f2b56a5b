/*
 * Swaps the assign property section's value field for a bidirectional-text field when the language
 * plugin reports bidi as enabled, and otherwise hands createControls, refresh, validateSection and
 * dispose straight to the inherited section. The bidi flag is read once per instance by an
 * initializer, before any of these methods runs. In bidi mode createControls builds a label, a
 * status marker and a VisualTextExtension and hooks the field to fTextChangeHelper. The helper's
 * callbacks validate edits and push an UpdateFunctionPropertyCommand when the text differs from
 * the stored "value" property. refresh copies that property back into the field while the helper
 * is marked as making a non-user change.
 */
package com.ibm.etools.sfm.mapping.ui.properties;

import com.ibm.ccl.mapping.FunctionRefinement;
import com.ibm.ccl.mapping.domain.IDomainMessages;
import com.ibm.ccl.mapping.ui.commands.UpdateFunctionPropertyCommand;
import com.ibm.ccl.mapping.ui.properties.utils.ChangeHelper;
import com.ibm.ccl.mapping.ui.properties.utils.StatusMarker;
import com.ibm.ccl.mapping.ui.utils.Transform;
import com.ibm.etools.sfm.language.LanguagePlugin;
import com.ibm.etools.sfm.mapping.ui.bidi.VisualTextExtension;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;

public class AssignSection extends
        com.ibm.ccl.mapping.ui.properties.AssignSection {

    /**
     * Fixed for the life of the section, and every overridden method branches on it, so a changed
     * preference only affects sections created later.
     */
    private boolean isBidi;

    {
        // check if bidi is enabled or not
        isBidi = LanguagePlugin.getDefault().getBidiProperty("bidiEnabled"); //$NON-NLS-1$
    }

    /**
     * Only created in bidi mode and only when a domain UI exists; the other bidi paths check
     * isDisposed on it before use.
     */
    protected VisualTextExtension fVisualValueText;

    /**
     * Its callbacks tie user edits of fVisualValueText to section validation and to command
     * execution on the command stack.
     */
    protected ChangeHelper fTextChangeHelper = new ChangeHelper() {

        // Accepts the change exactly when validateSection succeeds, which also updates the field's
        // status marker.
        public boolean validateChange(Event e) {
            if (AssignSection.this.validateSection()) {
                return true;
            } else {
                return false;
            }
        }

        // Ignores controls other than the value field; for that field it writes the new text into
        // the transform's "value" property through the command stack.
        public void textChanged(Control control) {
            if (control == fVisualValueText) {
                Transform function = new Transform(getDomainUI(), getMapping());
                String name = getDomainUI().getUIMessages().getString(
                        "command.update.assign.value"); //$NON-NLS-1$
                String text = fVisualValueText.getText();
                String defaultValue = new String();
                FunctionRefinement fRefinement = (FunctionRefinement) function
                        .create();
                String oldValue = (String) fRefinement.getProperties().get(
                        "value"); //$NON-NLS-1$
                // A missing property counts as an empty string, so an empty field with no stored
                // value issues no command.
                if (oldValue == null)
                    oldValue = defaultValue;
                // Equal text returns early, which keeps no-op commands off the stack.
                if (text.equals(oldValue))
                    return;
                Command command = new UpdateFunctionPropertyCommand(name,
                        fRefinement, "value", text); //$NON-NLS-1$
                getCommandStack().execute(command);
            }
        }

        public void selectionChanged(Control control) {
            return;
        }
    };

    /**
     * In bidi mode this lays out label, status marker and bidi field in a three-column grid
     * instead of using the inherited layout.
     */
    public void createControls(Composite parent,
            TabbedPropertySheetPage aTabbedPropertySheetPage) {
        if (!isBidi) {
            super.createControls(parent, aTabbedPropertySheetPage);
            return;
        }
        createSuperControls(parent, aTabbedPropertySheetPage);
        TabbedPropertySheetWidgetFactory factory = getWidgetFactory();
        Composite form = factory.createFlatFormComposite(parent);
        GridLayout formLayout = new GridLayout(3, false);
        form.setLayout(formLayout);
        GridData data = null;
        // Without a domain UI the form stays empty and fVisualValueText is left unset.
        if (getDomainUI() == null)
            return;
        IDomainMessages messages = getDomainUI().getUIMessages();
        String labelName = messages.getString("section.assign.assign"); //$NON-NLS-1$
        factory.createCLabel(form, labelName);
        StatusMarker statusMarker = new StatusMarker(form, SWT.NONE);
        // Only the text field grabs spare horizontal space.
        data = new GridData(SWT.FILL, SWT.CENTER, true, false);
        fVisualValueText = new VisualTextExtension(form, SWT.SINGLE
                | Window.getDefaultOrientation());
        fVisualValueText.setLayoutData(data);
        // Registering the marker here lets validateSection find it again for this field.
        fWidgetToStatusMarkerMap.put(fVisualValueText, statusMarker);
        fTextChangeHelper.startListeningTo(fVisualValueText);
        fTextChangeHelper.startListeningForEnter(fVisualValueText);
    }

    public void refresh() {
        if (!isBidi) {
            super.refresh();
            return;
        }
        if (isDisposed(fVisualValueText))
            return;
        // Marking a non-user change lets the helper tell this programmatic setText from typing;
        // the finally block ends the mark even on the early return.
        fTextChangeHelper.startNonUserChange();
        try {
            Transform function = new Transform(getDomainUI(), getMapping());
            // Only a transform of kind 0 is shown here; any other kind leaves the field's current
            // text in place.
            if (function.getKind() != 0)
                return;
            String defaultValue = new String();
            FunctionRefinement refinement = (FunctionRefinement) function
                    .create();
            EMap emap = refinement.getProperties();
            String text = (String) emap.get("value"); //$NON-NLS-1$
            if (text == null)
                text = defaultValue;
            fVisualValueText.setText(text);
            // Re-validating updates the status marker for the value just loaded.
            validateSection();
        } finally {
            fTextChangeHelper.finishNonUserChange();
        }
    }

    /**
     * In bidi mode this returns true when the field is disposed or when its text or the classifier
     * is null. Otherwise it returns whether the domain's type handler accepts the text for the
     * classifier, and only in that case is the marker updated.
     */
    protected boolean validateSection() {
        if (!isBidi)
            return super.validateSection();
        if (isDisposed(fVisualValueText))
            return true;
        String text = null;
        StatusMarker marker = null;
        text = fVisualValueText.getText();
        marker = (StatusMarker) fWidgetToStatusMarkerMap.get(fVisualValueText);
        EClassifier classifier = getClassifier();
        IStatus status = null;
        boolean isValid = true;
        if (text != null && classifier != null) {
            isValid = getDomainUI().getTypeHandler().isAssignable(text,
                    classifier);
            if (!isValid) {
                String message = getDomainUI().getUIMessages().getString(
                        "section.assing.notAssignable"); //$NON-NLS-1$
                status = createErrorStatus(message);
                isValid = false;
            }
            // A null status clears any earlier error shown on the marker.
            marker.setStatus(status);
        }
        return isValid;
    }

    public void dispose() {
        if (!isBidi) {
            super.dispose();
            return;
        }
        // Listening is stopped only while the field still exists; super.dispose runs either way.
        if (!isDisposed(fVisualValueText))
            fTextChangeHelper.stopListeningTo(fVisualValueText);
        super.dispose();
    }
}
