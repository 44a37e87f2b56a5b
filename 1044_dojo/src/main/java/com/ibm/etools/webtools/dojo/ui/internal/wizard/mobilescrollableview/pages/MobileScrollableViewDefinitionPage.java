/*
 * Builds the definition page of the scrollable view wizard by reusing the mobile view page and
 * replacing its details area. The details area has two rows. The first is a three-column row with
 * the view id text and a generate id button. The second is a five-column row with the default-view
 * checkbox and a read-only scroll direction combo. Each input is bound to a data model property
 * through synchHelper, so the values the operation later reads live in the model rather than in
 * the widgets.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.mobilescrollableview.pages;

import com.ibm.etools.webtools.dojo.ui.internal.nls.Messages;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.mobilescrollableview.model.MobileScrollableViewWizardModelProvider;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.mobileview.pages.MobileViewDefinitionPage;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

@SuppressWarnings("restriction")
public class MobileScrollableViewDefinitionPage extends MobileViewDefinitionPage {

    /**
     * Kept as a field, unlike most widgets here, and bound to the scroll direction property of the
     * data model.
     */
    private Combo scrollDirCombo;

    public MobileScrollableViewDefinitionPage(IDataModel model, String pageName) {
        super(model, pageName);
        setDescription(Messages.MobileScrollableView_DialogDescription);
        setTitle(Messages.MobileScrollableView_DialogTitle);
    }

    protected void createMobileViewDetailsComposite(Composite container) {
        Composite topComposite = new Composite(container, SWT.NONE);
        GridLayout topCompositeLayout = new GridLayout();
        // Three columns hold the id label, the id text and the generate id button.
        topCompositeLayout.numColumns = 3;
        topComposite.setLayout(topCompositeLayout);
        GridData topCompositeData = new GridData(SWT.FILL, GridData.BEGINNING, true, false);
        topComposite.setLayoutData(topCompositeData);

        // /////////////////////////////////////
        // Create the View Id Label and text.
        // /////////////////////////////////////

        Label viewIdLabel = new Label(topComposite, SWT.NONE);
        viewIdLabel.setText(Messages.MobileView_DialogIdLabel);
        GridData viewIdLabelData = new GridData(SWT.FILL, SWT.END, false, false);
        viewIdLabel.setLayoutData(viewIdLabelData);

        Text viewIdText = new Text(topComposite, SWT.BORDER);
        // Binds the text to the view id property so that the text and the model value stay in
        // step.
        synchHelper.synchText(viewIdText, "MobileViewWizardProperties.mobile.view.id", null);
        GridData viewIdData = new GridData(SWT.FILL, SWT.END, true, false);
        viewIdText.setLayoutData(viewIdData);

        // If the model already holds an id, all of its text is selected so that typing replaces
        // it. For a 5-character id, the selection runs from 0 to 5.
        String initialViewId = model.getStringProperty("MobileViewWizardProperties.mobile.view.id");
        if (initialViewId != null) {
            viewIdText.setSelection(0, initialViewId.length());
        }

        // ////////////////////////////////////
        // Create the Generate Id Button.
        // ////////////////////////////////////

        generateIdButton = new Button(topComposite, SWT.NONE);
        // The button is assigned to a field rather than to a local.
        generateIdButton.setText(Messages.MobileView_DialogGenerateIdLabel);
        GridData generateButtonData = new GridData(GridData.BEGINNING, SWT.END, false, false);
        generateIdButton.setLayoutData(generateButtonData);

        // ///////////////////////////////////////////////////////////////
        // Create the default view checkbox and scroll direction combo.
        // ///////////////////////////////////////////////////////////////

        Composite bottomDetailsComposite = new Composite(container, SWT.NONE);
        GridLayout bottomDetailsCompositeLayout = new GridLayout();
        // The checkbox spans two of the five equal columns, and the direction label and combo take
        // one each, so one column stays empty.
        bottomDetailsCompositeLayout.numColumns = 5;
        bottomDetailsCompositeLayout.makeColumnsEqualWidth = true;
        // With no top or bottom margin, this row sits close to the id row above it.
        bottomDetailsCompositeLayout.marginHeight = 0;
        bottomDetailsComposite.setLayout(bottomDetailsCompositeLayout);
        GridData bottomCompositeData = new GridData(GridData.BEGINNING, GridData.BEGINNING, true, false);
        bottomDetailsComposite.setLayoutData(bottomCompositeData);

        Button selectedViewButton = new Button(bottomDetailsComposite, SWT.CHECK);
        synchHelper.synchCheckbox(selectedViewButton, "MobileViewWizardProperties.selected.view", null);
        selectedViewButton.setText(Messages.MobileView_DialogSetAsDefaultViewLabel);
        selectedViewButton.setToolTipText(Messages.MobileView_DialogGenerateIdTooltip);
        GridData selectedViewData = new GridData(SWT.FILL, SWT.CENTER, false, true);
        selectedViewData.horizontalSpan = 2;
        selectedViewButton.setLayoutData(selectedViewData);

        Label scrollDirText = new Label(bottomDetailsComposite, SWT.NONE);
        scrollDirText.setText(Messages.MobileScrollableView_DialogScrollDirectionLabel);
        GridData temp = new GridData(SWT.END, SWT.CENTER, false, false);
        scrollDirText.setLayoutData(temp);

        // READ_ONLY limits the user to the listed items, and no items are added in this method.
        scrollDirCombo = new Combo(bottomDetailsComposite, SWT.BORDER | SWT.READ_ONLY);
        synchHelper.synchCombo(scrollDirCombo, "MobileScrollableViewWizardProperties.scroll.direction", null);
        GridData scrollDirectionComboData = new GridData(SWT.FILL, SWT.CENTER, false, false);
        scrollDirCombo.setLayoutData(scrollDirectionComboData);
        // Shows the vertical direction constant as the initial choice once the combo is bound.
        scrollDirCombo.setText(MobileScrollableViewWizardModelProvider.DIRECTION_VERTICAL);
    }

}
