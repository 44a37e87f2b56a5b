/*
 * Edits a composite QName as two text fields, the namespace and then the local name, next to a
 * browse button. The split method turns the stored string into the two field values through EMF's
 * XMLType QName data type. The combine method rebuilds the string with QName.toString. The
 * handleBrowseButton method opens a single-select composite dialog and fills both fields from the
 * chosen composite.
 */
package com.ibm.etools.sca.internal.composite.ui.provider.implementation.widgets;

import com.ibm.etools.sca.internal.composite.editor.custom.controls.ReferenceDialogManager;
import com.ibm.etools.sca.internal.composite.editor.custom.controls.common.CompositeSelectionControlFactory;
import com.ibm.etools.sca.internal.composite.editor.custom.controls.common.ICompositeSelectionDialog;
import com.ibm.etools.sca.internal.core.model.ISCAComposite;
import com.ibm.etools.sca.internal.ui.controls.common.emf.TextFieldsWithBrowseControlWidget;
import com.ibm.etools.sca.internal.ui.controls.common.emf.data.DataObject;
import com.ibm.etools.sca.internal.ui.utils.EventTimer;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EFactory;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

/**
 * Widget to display composite selection while showing the namespace and the name in separate fields <br>
 * Example: <code>{namespace}composite</code>
 * 
 * 
 */
public class CompositeSelectionControlWidget extends TextFieldsWithBrowseControlWidget {
    /** Constructor */
    public CompositeSelectionControlWidget(DataObject data, EventTimer timer) {
        // The label order fixes the field indices: index 0 is the namespace and index 1 is the
        // local part, as combine and split expect.
        super(new String[] { ProviderWidgetsMessages.CompositeSelectionControlWidget_0,
                ProviderWidgetsMessages.CompositeSelectionControlWidget_1 }, data, timer);
    }

    @Override
    protected String combine(String[] values) {
        // For example, values {"ns", "c"} give "{ns}c", while an empty namespace gives just "c".
        QName qname = new QName(values[0], values[1]);
        return qname.toString();
    }

    /**
     * Config the dialog
     * @param dialog
     */
    public void configureDialog(ICompositeSelectionDialog dialog) {
        // Initializing is the only setup done here; subclasses can override this to configure the
        // dialog further before it opens.
        dialog.initialize();
    }

    @Override
    protected void handleBrowseButton() {
        Shell topShell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
        ICompositeSelectionDialog selectDialog = CompositeSelectionControlFactory
                .createCompositeSelectionDialogWithSingleSelectTree(topShell);
        configureDialog(selectDialog);
        int result = ReferenceDialogManager.open(selectDialog);
        if (result == Window.OK) {
            // Only the first selection is read, matching the single-select tree the dialog was
            // created with.
            ISCAComposite compositeSelected = selectDialog.getSelectedComposites().get(0);
            QName qname = compositeSelected.getName();
            String namespace = qname.getNamespaceURI();
            String localpart = qname.getLocalPart();
            // Null parts become empty strings, so the fields never receive null.
            setText(new String[] { namespace == null ? "" : namespace, localpart == null ? "" : localpart });
        }
    }

    @Override
    protected String[] split(String value) {
        // A null or blank value gives two empty fields without any parsing.
        if (value == null || value.trim().equals("")) {
            return new String[] { "", "" };
        }
        EDataType datatype = getQnameType();
        EFactory factory = datatype.getEPackage().getEFactoryInstance();
        // The stored string is parsed by the factory of the XMLType QName data type, so it follows
        // that type's string form.
        QName qname = (QName) factory.createFromString(datatype, value);
        String namespace = qname.getNamespaceURI();
        String localpart = qname.getLocalPart();
        return new String[] { namespace == null ? "" : namespace, localpart == null ? "" : localpart };
    }

    /**
     * Looks up the XMLType package in the global EMF package registry by its namespace URI and
     * returns its QName data type.
     */
    private static EDataType getQnameType() {
        return ((XMLTypePackage) EPackage.Registry.INSTANCE
                .getEPackage("http://www.eclipse.org/emf/2003/XMLType")).getQName(); //$NON-NLS-1$
    }

}
