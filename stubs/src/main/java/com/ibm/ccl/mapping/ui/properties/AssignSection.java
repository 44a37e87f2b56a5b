// Stand-in for the maker's mapping editor framework (com.ibm.ccl.mapping.ui.properties, not available): the
// property section of an assign transform, whose value text edits the "value" property of the mapping's
// function refinement (through an undoable command) and is checked against the type of the mapping's
// output. Only the members callers use.
package com.ibm.ccl.mapping.ui.properties;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.ETypedElement;
import org.eclipse.gef.commands.Command;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;

import com.ibm.ccl.mapping.FunctionRefinement;
import com.ibm.ccl.mapping.Mapping;
import com.ibm.ccl.mapping.MappingDesignator;
import com.ibm.ccl.mapping.ui.commands.UpdateFunctionPropertyCommand;
import com.ibm.ccl.mapping.ui.properties.utils.ChangeHelper;
import com.ibm.ccl.mapping.ui.properties.utils.StatusMarker;
import com.ibm.ccl.mapping.ui.utils.Transform;

public class AssignSection extends AbstractMappingSection {
    protected static final String PROPERTY_VALUE = "value"; //$NON-NLS-1$

    protected Text fValueText;

    protected ChangeHelper fChangeHelper = new ChangeHelper() {
        public boolean validateChange(Event e) {
            return validateSection();
        }

        public void textChanged(Control control) {
            if (control != fValueText)
                return;
            Transform transform = new Transform(getDomainUI(), getMapping());
            if (transform.getKind() != 0)
                return;
            FunctionRefinement refinement = (FunctionRefinement) transform.create();
            String text = fValueText.getText();
            String oldValue = (String) refinement.getProperties().get(PROPERTY_VALUE);
            if (text.equals(oldValue == null ? "" : oldValue)) //$NON-NLS-1$
                return;
            String label = getDomainUI().getUIMessages().getString("command.update.assign.value"); //$NON-NLS-1$
            Command command = new UpdateFunctionPropertyCommand(label, refinement, PROPERTY_VALUE, text);
            getCommandStack().execute(command);
        }

        public void selectionChanged(Control control) {
        }
    };

    /** Creates the controls of the base property section only. */
    protected void createSuperControls(Composite parent, TabbedPropertySheetPage page) {
        super.createControls(parent, page);
    }

    public void createControls(Composite parent, TabbedPropertySheetPage page) {
        createSuperControls(parent, page);
        TabbedPropertySheetWidgetFactory factory = getWidgetFactory();
        Composite form = factory.createFlatFormComposite(parent);
        form.setLayout(new GridLayout(3, false));
        if (getDomainUI() == null)
            return;
        factory.createCLabel(form, getDomainUI().getUIMessages().getString("section.assign.assign")); //$NON-NLS-1$
        StatusMarker statusMarker = new StatusMarker(form, SWT.NONE);
        fValueText = factory.createText(form, ""); //$NON-NLS-1$
        fValueText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
        fWidgetToStatusMarkerMap.put(fValueText, statusMarker);
        fChangeHelper.startListeningTo(fValueText);
        fChangeHelper.startListeningForEnter(fValueText);
    }

    public void refresh() {
        super.refresh();
        if (isDisposed(fValueText))
            return;
        fChangeHelper.startNonUserChange();
        try {
            Transform transform = new Transform(getDomainUI(), getMapping());
            if (transform.getKind() != 0)
                return;
            String text = (String) ((FunctionRefinement) transform.create()).getProperties().get(PROPERTY_VALUE);
            fValueText.setText(text == null ? "" : text); //$NON-NLS-1$
            validateSection();
        } finally {
            fChangeHelper.finishNonUserChange();
        }
    }

    /** Marks the value text with an error when the domain cannot assign it to the output's type. */
    protected boolean validateSection() {
        if (isDisposed(fValueText))
            return true;
        String text = fValueText.getText();
        EClassifier classifier = getClassifier();
        if (classifier == null)
            return true;
        IStatus status = null;
        boolean isValid = getDomainUI().getTypeHandler().isAssignable(text, classifier);
        if (!isValid)
            status = createErrorStatus(getDomainUI().getUIMessages().getString("section.assing.notAssignable")); //$NON-NLS-1$
        ((StatusMarker) fWidgetToStatusMarkerMap.get(fValueText)).setStatus(status);
        return isValid;
    }

    public void dispose() {
        if (!isDisposed(fValueText))
            fChangeHelper.stopListeningTo(fValueText);
        super.dispose();
    }

    public void enableControls(boolean enable) {
        if (!isDisposed(fValueText))
            fValueText.setEnabled(enable);
    }

    /** The framework names no help context for this section. */
    protected String getContextHelpId() {
        return null;
    }

    /** The selected mapping, null when the model is no mapping. */
    protected Mapping getMapping() {
        Object model = getModel();
        return model instanceof Mapping ? (Mapping) model : null;
    }

    /** The type the value is assigned to: that of the mapping's first output, null when there is none. */
    protected EClassifier getClassifier() {
        Mapping mapping = getMapping();
        if (mapping == null || mapping.getOutputs().isEmpty())
            return null;
        EObject object = ((MappingDesignator) mapping.getOutputs().get(0)).getObject();
        if (object instanceof ETypedElement)
            return ((ETypedElement) object).getEType();
        return object instanceof EClassifier ? (EClassifier) object : null;
    }
}
