/*
 * Edits one search segment as a field, an operator and a value, and returns it through
 * getExpressionSegment after OK. A segment given to setExpressionSegment before opening prefills
 * the three controls and is updated in place on OK; without one, a new segment is created at that
 * point. OK starts disabled and is re-evaluated whenever any of the three controls changes text
 * and after Browse fills the value from a page data selection. It passes only when all three are
 * non-empty.
 */
package com.ibm.etools.portlet.eis.ui;

import com.ibm.etools.portlet.eis.metadata.SearchExpressionSegment;
import com.ibm.etools.portlet.eis.nls.UIResourceHandler;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.util.PageDataModelUtil;
import com.ibm.etools.webtools.pagedataview.ui.SelectPageDataDialog;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 * Dialog for editing a single search expression segment: field, operator and
 * value.
 */
public class SearchExpressionSegmentDialog extends Dialog implements
        ModifyListener, Listener {

    private List availableFields;

    private String[] applicableOperators;

    private Combo fieldCombo;

    private Combo operatorCombo;

    private Text valueText;

    private Button valueButton;

    private SearchExpressionSegment expressionSegment;

    public SearchExpressionSegmentDialog(Shell parentShell, List fields,
            String[] applicableOperators) {
        super(parentShell);
        // Copies the caller's list so the combo items are built from this snapshot. Its entries
        // must be Strings, since they are converted to a String array for the combo.
        this.availableFields = new ArrayList(fields);
        this.applicableOperators = applicableOperators;
    }

    protected Control createContents(Composite parent) {
        Control ret = super.createContents(parent);
        // OK starts disabled even when an existing segment prefills every control. It is enabled
        // only after a modify event or a Browse selection.
        getButton(IDialogConstants.OK_ID).setEnabled(false);
        return ret;
    }

    protected Control createDialogArea(Composite parent) {
        Composite area = new Composite(parent, SWT.NONE);
        area.setLayout(new GridLayout(2, false));
        GridData gdata = new GridData();
        gdata.widthHint = 300;
        area.setLayoutData(gdata);
        Label fieldLabel = new Label(area, SWT.NONE);
        fieldLabel
                .setText(UIResourceHandler.SearchExpressionSegmentDialog_UI_field);
        // Editable combo, so a field name not in the list can also be typed.
        fieldCombo = new Combo(area, SWT.BORDER);
        fieldCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        fieldCombo.setItems((String[]) this.availableFields
                .toArray(new String[0]));
        if (expressionSegment != null && expressionSegment.field != null)
            fieldCombo.setText(expressionSegment.field);
        fieldCombo.addModifyListener(this);

        Label operatorLabel = new Label(area, SWT.NONE);
        operatorLabel
                .setText(UIResourceHandler.SearchExpressionSegmentDialog_UI_operator);
        operatorCombo = new Combo(area, SWT.NONE);
        operatorCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        if (this.applicableOperators != null)
            operatorCombo.setItems(this.applicableOperators);
        if (expressionSegment != null && expressionSegment.operator != null)
            operatorCombo.setText(expressionSegment.operator);
        // No operators leaves the combo disabled and, unless a prefilled segment supplied one,
        // blank, which keeps OK disabled. A single operator is forced into the combo and locked.
        if (applicableOperators == null || applicableOperators.length == 0) {
            operatorCombo.setEnabled(false);
        } else if (applicableOperators.length == 1) {
            operatorCombo.setText(applicableOperators[0]);
            operatorCombo.setEnabled(false);
        } 
        // Listeners are added after the initial setText calls, so prefilling does not trigger
        // validation.
        operatorCombo.addModifyListener(this);

        Label valueLabel = new Label(area, SWT.NONE);
        valueLabel
                .setText(UIResourceHandler.SearchExpressionSegmentDialog_UI_value);
        Composite valueComposite = new Composite(area, SWT.NONE);
        GridLayout layout = new GridLayout(2, false);
        layout.marginWidth = 0;
        valueComposite.setLayout(layout);
        valueComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        valueText = new Text(valueComposite, SWT.BORDER);
        valueText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        if (expressionSegment != null && expressionSegment.value != null)
            valueText.setText(expressionSegment.value);
        valueText.addModifyListener(this);
        valueButton = new Button(valueComposite, SWT.NONE);
        valueButton
                .setText(UIResourceHandler.SearchExpressionSegmentDialog_UI_browse);
        valueButton.addListener(SWT.Selection, this);
        getShell()
                .setText(UIResourceHandler.SearchExpressionSegmentDialog_UI_expression);
        return area;

    }

    /**
     * Writes the current control texts into the prefilled segment, or into a new one, before
     * closing. A cancelled dialog leaves the segment untouched.
     */
    protected void okPressed() {
        if (this.expressionSegment == null) {
            expressionSegment = new SearchExpressionSegment();
        }
        expressionSegment.field = fieldCombo.getText();
        expressionSegment.operator = operatorCombo.getText();
        expressionSegment.value = valueText.getText();
        super.okPressed();
    }

    public void modifyText(ModifyEvent e) {
        if (isPageComplete()) {
            getButton(IDialogConstants.OK_ID).setEnabled(true);
        } else {
            getButton(IDialogConstants.OK_ID).setEnabled(false);
        }
    }

    /**
     * All three texts must be non-empty; whitespace alone still counts as content.
     */
    protected boolean isPageComplete() {
        if (fieldCombo.getText() == null || fieldCombo.getText().equals("") ||//$NON-NLS-1$
                operatorCombo.getText() == null
                || operatorCombo.getText().equals("") || valueText.getText() == null//$NON-NLS-1$
                || valueText.getText().equals("")) {//$NON-NLS-1$
            return false;
        }
        return true;
    }

    public SearchExpressionSegment getExpressionSegment() {
        return this.expressionSegment;
    }

    public void setExpressionSegment(SearchExpressionSegment expression) {
        this.expressionSegment = expression;
        
    }

    public void handleEvent(Event event) {
        if (event.widget == valueButton)
            handleValueButtonPressed();
    }

    /**
     * Reads the page data model of the document in the active HTML editor and lets the user pick
     * an entry, whose reference string becomes the value. Setting the text also fires modifyText,
     * and OK is checked again here as well.
     */
    protected void handleValueButtonPressed() {
        IDOMModel xmlModel = ActionUtil
                .getActiveHTMLEditDomain().getActiveModel();
        IPageDataModel model = PageDataModelUtil.getPageDataModel(xmlModel
                .getDocument());
        SelectPageDataDialog dialog = new SelectPageDataDialog(
                getShell(), model);
        if (dialog.open() == Window.OK) {
            valueText.setText(dialog.getReferenceString());
            if (isPageComplete()) {
                getButton(IDialogConstants.OK_ID).setEnabled(true);
            } else {
                getButton(IDialogConstants.OK_ID).setEnabled(false);
            }

        }
    }

}
