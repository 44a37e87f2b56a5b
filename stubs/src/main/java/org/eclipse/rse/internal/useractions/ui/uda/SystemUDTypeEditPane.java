/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.internal.useractions.ui.uda;

import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.validators.ISystemValidator;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

/** Edits one named type: its name (validated) and its list of types (in the types selector). */
public class SystemUDTypeEditPane
{
    protected final SystemUDActionSubsystem udaActionSubsys;
    protected final ISystemUDAEditPaneHoster parentDialog;
    protected final ISystemUDTreeView treeView;
    private ISystemValidator nameValidator;
    private boolean autoUpperCaseTypes;
    protected Text textName;
    protected ISystemUDTypeEditPaneTypesSelector typesEditor;
    private SystemUDTypeElement currentType;

    public SystemUDTypeEditPane(SystemUDActionSubsystem udaActionSubsys, ISystemUDAEditPaneHoster parent, ISystemUDTreeView tv)
    {
        this.udaActionSubsys = udaActionSubsys;
        this.parentDialog = parent;
        this.treeView = tv;
    }

    public void setNameValidator(ISystemValidator v) { nameValidator = v; }
    public boolean getAutoUpperCaseTypes() { return autoUpperCaseTypes; }

    protected ISystemUDTypeEditPaneTypesSelector createTypesListEditor(Composite parent, int nbrColumns)
    {
        SystemUDSimpleTypesListEditor editor = new SystemUDSimpleTypesListEditor(parent, nbrColumns);
        editor.setAutoUpperCase(autoUpperCaseTypes);
        return editor;
    }

    public Control createContents(Composite parent)
    {
        Composite c = SystemWidgetHelpers.createComposite(parent, 2);
        textName = SystemWidgetHelpers.createLabeledTextField(c, null, "Name:", null); //$NON-NLS-1$
        typesEditor = createTypesListEditor(c, 2);
        return c;
    }

    public void setType(SystemUDTypeElement type)
    {
        currentType = type;
        if (textName != null && !textName.isDisposed())
            textName.setText(type == null ? "" : type.getName()); //$NON-NLS-1$
        if (typesEditor != null)
        {
            if (type == null) typesEditor.clearTypes(); else { typesEditor.setDomain(type.getDomain()); typesEditor.setTypes(type.getTypes()); }
            typesEditor.setEditable(type == null || !type.isIBM(), null);
        }
    }

    /** The name checked by the name validator, then the types list; null when both are valid. */
    public SystemMessage validate()
    {
        SystemMessage m = nameValidator == null || textName == null ? null : nameValidator.validate(textName.getText().trim());
        if (m == null && typesEditor != null)
            m = typesEditor.validate();
        if (parentDialog != null)
        {
            if (m != null) parentDialog.setErrorMessage(m); else parentDialog.clearErrorMessage();
        }
        return m;
    }

    public SystemUDTypeElement saveChanges()
    {
        if (currentType == null || validate() != null)
            return null;
        currentType.setName(textName.getText().trim());
        currentType.setTypes(typesEditor.getTypes());
        currentType.setUserChanged(true);
        return currentType;
    }
}
