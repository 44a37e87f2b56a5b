/*
 * Shows a fixed list of named visualization templates and previews the selected template's markup
 * in a read-only text. OK, or a double-click in the list, copies the preview into content, which
 * the caller reads through getContent. names and contents are parallel arrays indexed by the list
 * selection, so list position i shows names[i] and previews contents[i]. enableControls keeps OK
 * disabled until an item is selected. It first runs after createContents, because the OK button
 * exists only once the superclass has built the button bar.
 */
package com.ibm.etools.jsf.internal.visualizer.generic.ui;

import com.ibm.etools.jsf.internal.nls.Messages;

import org.eclipse.jface.dialogs.TrayDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

public class PickTemplateDialog extends TrayDialog implements SelectionListener {

    private String content;

    private static final int VERTICAL_MARGIN = 7;

    private static final int VERTICAL_SPACING = 4;

    private static final int HORIZONTAL_MARGIN = 7;

    private static final int HORIZONTAL_SPACING = 4;

    private List templateList;

    private Text contentText;

    /**
     * Must match contents in length and order, because widgetSelected uses a single selection
     * index for both arrays.
     */
    private String[] names = {
            Messages.PickTemplateDialog_Template_DataTable,
            Messages.PickTemplateDialog_Template_Column,
            Messages.PickTemplateDialog_Template_PanelGrid,
            Messages.PickTemplateDialog_Template_PanelTabbedPane,
            Messages.PickTemplateDialog_Template_PanelTab,
            Messages.PickTemplateDialog_Template_InputText };

    /**
     * Template markup copied verbatim into the caller's editor; the ${...} placeholders are left
     * as written.
     */
    private String[] contents = {
            "<table style=\"border-width: 1px; border-style: dotted\">\n<tr><td colspan=\"5\">${facet:header}</td></tr>\n<tr>${children}</tr>\n<tr><td colspan=\"5\">${facet:footer}</td></tr>\n</table>",
            "<td style=\"height: 10em\">\n<table border=1 style=\"height: 100%; width: 100%\">\n<tr><th>${facet:header}</th></tr>\n<tr><td  style=\"height: 80%\">${children}</td></tr>\n</table>\n</td>",
            "<table>\n<tr><td colspan=\"${attr:columns}\">${facet:header}</td></tr>\n${children:grid(attr.columns, 2)}\n<tr><td colspan=\"${attr:columns}\">${facet:footer}</td></tr>\n</table>",
            "<table>\n${children:stack(attr.label)}\n</table>",
            "<div>${children}</div>",
            "<input type=\"text\" class=\"${attr:styleClass}\" value=\"${attr:value}\"/>" };

    public PickTemplateDialog(Shell shell) {
        super(shell);
    }

    private Composite createBaseComposite(Composite parent, int numColumns,
            boolean makeColumnsEqualWidth) {
        Composite composite = new Composite(parent, SWT.NONE);

        GridLayout layout = new GridLayout();
        layout.marginHeight = convertVerticalDLUsToPixels(VERTICAL_MARGIN);
        layout.marginWidth = convertHorizontalDLUsToPixels(HORIZONTAL_MARGIN);
        layout.verticalSpacing = convertVerticalDLUsToPixels(VERTICAL_SPACING);
        layout.horizontalSpacing = convertHorizontalDLUsToPixels(HORIZONTAL_SPACING);

        layout.numColumns = numColumns;
        layout.makeColumnsEqualWidth = makeColumnsEqualWidth;

        composite.setLayout(layout);
        GridData gridData = new GridData(GridData.FILL_BOTH);
        gridData.widthHint = 300;
        composite.setLayoutData(gridData);
        composite.setFont(parent.getFont());

        return composite;
    }

    protected Control createDialogArea(Composite parent) {

        // Top level Composite
        Composite composite = createBaseComposite(parent, 1, false);
        GridData gridData = new GridData();
        gridData.grabExcessHorizontalSpace = true;
        gridData.grabExcessVerticalSpace = true;
        composite.setData(gridData);

        Label templateLabel = new Label(composite, SWT.NONE);
        templateLabel.setText(Messages.PickTemplateDialog_Template);

        // Templates list
        templateList = new List(composite, SWT.BORDER | SWT.V_SCROLL
                | SWT.SINGLE);
        gridData = new GridData();
        gridData.grabExcessHorizontalSpace = true;
        gridData.grabExcessVerticalSpace = true;
        gridData.horizontalAlignment = GridData.FILL;
        gridData.verticalAlignment = GridData.FILL;
        gridData.heightHint = convertHeightInCharsToPixels(8);
        templateList.setLayoutData(gridData);
        templateList.addSelectionListener(this);
        // A double-click accepts the dialog just as OK does, taking whatever text the preview
        // currently holds.
        templateList.addMouseListener(new MouseListener() {
            public void mouseDoubleClick(MouseEvent e) {
                okPressed();
            }

            public void mouseDown(MouseEvent e) {
            }

            public void mouseUp(MouseEvent e) {
            }
        });

        // Content 
        Label contentLabel = new Label(composite, SWT.NONE);
        contentLabel.setText(Messages.PickTemplateDialog_Content);
        contentText = new Text(composite, SWT.BORDER | SWT.MULTI
                | SWT.READ_ONLY | SWT.WRAP | SWT.V_SCROLL);
        gridData = new GridData();
        gridData.grabExcessHorizontalSpace = true;
        gridData.grabExcessVerticalSpace = true;
        gridData.horizontalAlignment = GridData.FILL;
        gridData.verticalAlignment = GridData.FILL;
        gridData.heightHint = convertHeightInCharsToPixels(5);
        contentText.setLayoutData(gridData);

        // Fills the list with no item preselected, so the preview starts empty and OK starts
        // disabled.
        initialize();

        PlatformUI
                .getWorkbench()
                .getHelpSystem()
                .setHelp(composite,
                        "com.ibm.etools.jsf.PickVisualTemplateDlg");

        return composite;
    }

    private void initialize() {
        for (int i = 0; i < names.length; i++) {
            templateList.add(names[i]);
        }
    }

    protected Control createContents(Composite parent) {
        Control control = super.createContents(parent);
        enableControls();
        return control;
    }

    /**
     * This method is called before closing the dialog.
     */
    protected void okPressed() {
        // Taken from the preview before the widgets are disposed by closing.
        content = contentText.getText();
        super.okPressed();
    }

    protected void configureShell(Shell newShell) {
        super.configureShell(newShell);
        newShell.setText(Messages.PickTemplateDialog_Title);

    }

    public String getContent() {
        return content;
    }

    public void widgetDefaultSelected(SelectionEvent e) {
        widgetSelected(e);
    }

    public void widgetSelected(SelectionEvent e) {
        if (e.getSource() == templateList) {
            // -1 means nothing is selected, so the preview keeps its previous text.
            if (templateList.getSelectionIndex() != -1) {
                contentText.setText(contents[templateList.getSelectionIndex()]);
            }
        }
        enableControls();
    }

    // enable OK only while a template is selected
    private void enableControls() {

        // getButton returns null until the button bar exists, which guards calls made before
        // createContents finishes.
        if (getButton(0) != null)
            getButton(0).setEnabled(templateList.getSelectionIndex() != -1);
    }

}
