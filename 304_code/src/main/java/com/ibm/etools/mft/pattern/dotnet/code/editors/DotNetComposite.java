/*
 * Shows an assembly model as a disabled text field beside a button that edits it. The model is
 * kept in documentRoot and its string form in currentValue. setValue loads both from a string. The
 * button opens DotNetDialog on the current model and, when the dialog is confirmed, takes back the
 * edited model, saves it to a string and tells the property editor site that the value changed.
 * getValue returns the last string that was set or saved.
 */
package com.ibm.etools.mft.pattern.dotnet.code.editors;

import com.ibm.broker.config.appdev.patterns.ui.PatternPropertyEditorSite;
import com.ibm.etools.mft.dotnet.utility.ModelUtility;
import com.ibm.etools.mft.pattern.dotnet.code.Messages;
import com.ibm.patterns.dotnet.DocumentRoot;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

public class DotNetComposite extends Composite
{
    public static final String copyright =
        "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2010, 2012 - All Rights Reserved. "//$NON-NLS-1$
            + "US Government Users Restricted Rights - Use," + //$NON-NLS-1$
            "duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
            "Contract with IBM Corp."; //$NON-NLS-1$

    private Text txtCurrentClass;

    private PatternPropertyEditorSite site;

    private DocumentRoot documentRoot;

    private Button btnConfigure;

    /**
     * Stays null until setValue is called or the dialog is confirmed, so getValue can return null
     * before either happens.
     */
    private String currentValue = null;

    public DotNetComposite(Composite parent, int style, final PatternPropertyEditorSite site)
    {
        super(parent, SWT.NONE);
        this.site = site;
        GridLayout layout = new GridLayout(2, false);
        layout.marginWidth = 1;
        layout.marginHeight = 1;
        layout.horizontalSpacing = 5;
        layout.verticalSpacing = 0;
        this.setLayout(layout);

        this.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
        txtCurrentClass = new Text(this, SWT.BORDER);
        GridData data = new GridData(GridData.FILL_HORIZONTAL);
        data.widthHint = 300;
        data.horizontalIndent = 0;
        txtCurrentClass.setEnabled(false);
        txtCurrentClass.setLayoutData(data);
        // Loads a model from a null value so the dialog has a model to edit even if setValue is
        // never called.
        documentRoot = ModelUtility.loadAssemblyModel(null);

        this.btnConfigure = new Button(this, SWT.NULL);
        this.btnConfigure.setText(Messages.getString("DotNetComposite.btnConfigure.text")); //$NON-NLS-1$
        btnConfigure.addSelectionListener(new SelectionAdapter()
        {
            public void widgetSelected(SelectionEvent e)
            {
                Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
                DotNetDialog dotNetDialog = new DotNetDialog(shell, SWT.NONE, documentRoot);
                // The composite adopts the dialog's model only when open returns true; otherwise
                // the old model and value are kept.
                if (dotNetDialog.open())
                {

                    documentRoot = dotNetDialog.getDocumentRoot();

                    // currentValue is updated before valueChanged so the site reads the new string
                    // when it is notified.
                    currentValue = ModelUtility.saveAssemblyModel(documentRoot);

                    String displayName = ModelUtility.getDisplayName(documentRoot);

                    txtCurrentClass.setText(displayName);
                    site.valueChanged();
                }
            }
        });

    }


    /**
     * Unlike the button path, this does not call site.valueChanged, so setting a value does not
     * count as a user change.
     */
    public void setValue(String value)
    {

        this.documentRoot = ModelUtility.loadAssemblyModel(value);

        this.currentValue = value;

        String displayName = ModelUtility.getDisplayName(this.documentRoot);

        txtCurrentClass.setText(displayName);

    }

    public String getValue()
    {
        return currentValue;
    }

    /**
     * Only the button is toggled; the text field stays disabled from the constructor whatever is
     * passed here.
     */
    public void setEnabled(boolean enabled)
    {
        this.btnConfigure.setEnabled(enabled);
    }
}
