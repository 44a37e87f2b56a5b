/*
 * Builds a collapsible section for a bean's persistence type: a sash form split evenly between the
 * inherited table viewer and a two-column detail pane with identifier, version and storage fields.
 * Every label and text field is created disabled, and none is bound to a model feature or a
 * listener in this class.
 */
package com.ibm.etools.weblogic.ejb.editor;

import com.ibm.etools.common.ui.presentation.BackgroundColorSashForm;
import com.ibm.etools.common.ui.presentation.SectionEditableControlInitializer;
import com.ibm.etools.common.ui.presentation.SectionEditableTable;
import com.ibm.etools.ejb.ui.presentation.IEJBConstants;
import com.ibm.etools.weblogic.ejb.EjbPlugin;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;

public class WeblogicPersistenceTypeSection extends SectionEditableTable implements IEJBConstants {

    /**
     * Each label captions the text field of the same name, and both start disabled.
     */
    protected Label typeIdentifierLabel, typeVersionLabel, typeStorageLabel;
    protected Text typeIdentifierText, typeVersionText, typeStorageText;

    public WeblogicPersistenceTypeSection(Composite parent, int style, SectionEditableControlInitializer initializer) {
        super(parent, style, initializer);
    }

    public WeblogicPersistenceTypeSection(Composite parent, int style, String title, String description,
            SectionEditableControlInitializer initializer) {
        super(parent, style, title, description, initializer);
    }

    /**
     * Left empty, so this class supplies no deletion behaviour for the Delete key.
     */
    public void handleDeleteKeyPressed() {
    }

    /**
     * Builds the sash form directly in the given parent and returns that parent itself.
     */
    public Composite createCollapsableClient(Composite parent) {
        createSashForm(parent);
        return parent;
    }

    /**
     * The viewer pane is added before the detail pane, and both must exist before setWeights,
     * which SWT requires to receive exactly one weight per sash child. 50/50 splits the panes
     * evenly, and the divider is then widened to 10 pixels.
     */
    protected void createSashForm(Composite parent) {

        BackgroundColorSashForm sf = new BackgroundColorSashForm(parent, SWT.NONE);

        GridLayout layout = (GridLayout) commonGridLayout();
        layout.marginWidth = 0;
        layout.marginHeight = 0;
        layout.numColumns = 2;
        layout.makeColumnsEqualWidth = true;
        sf.setLayout(layout);

        GridData gd = new GridData(GridData.FILL_BOTH);
        sf.setLayoutData(gd);

        sf.setForeground(white);
        sf.setBackground(white);

        // Controls inside sash form
        createMyMainViewerComposite(sf);
        createDetailComposite(sf);
        sf.setWeights(new int[] { 50, 50 });
        sf.SASH_WIDTH = 10;

    }

    protected Table createTable(Composite parent) {
        return getWf().createTable(parent, 2);
    }

    /**
     * Creates the inherited table viewer in the sash form; unlike the bean section, no selection
     * listener fills the detail fields.
     */
    protected void createMyMainViewerComposite(Composite sashForm) {
        super.createMainViewerComposite(sashForm);

        addTextAdapterAsViewerListener();
    }

    /**
     * Builds the detail pane as a two-column grid with 4-pixel margins. Each create method below
     * adds one caption and one text field as a row, in identifier, version, storage order, before
     * the widget factory paints borders for the composite.
     */
    protected void createDetailComposite(Composite sashForm) {

        Composite composite = getWf().createComposite(sashForm);
        GridLayout layout = (GridLayout) commonGridLayout();
        layout.marginWidth = 4;
        layout.marginHeight = 4;
        layout.numColumns = 2;
        composite.setLayout(layout);

        GridData gd = new GridData(GridData.FILL_BOTH);
        composite.setLayoutData(gd);

        createControlsTypeIdentifier(composite);
        createControlsTypeVersion(composite);
        createControlsTypeStorage(composite);

        getWf().paintBordersFor(composite);

    }

    protected void createControlsTypeIdentifier(Composite parent) {

        typeIdentifierLabel = getWf().createLabel(parent, EjbPlugin.getResource("%typeIdentifier"));

        GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        typeIdentifierLabel.setLayoutData(gd);
        typeIdentifierLabel.setEnabled(false);

        typeIdentifierText = getWf().createText(parent, "");
        gd = new GridData(GridData.FILL_HORIZONTAL);
        typeIdentifierText.setLayoutData(gd);
        typeIdentifierText.setEnabled(false);

    }

    protected void createControlsTypeVersion(Composite parent) {
        typeVersionLabel = getWf().createLabel(parent, EjbPlugin.getResource("%typeVersion"));

        GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        typeVersionLabel.setLayoutData(gd);
        typeVersionLabel.setEnabled(false);

        typeVersionText = getWf().createText(parent, "");
        gd = new GridData(GridData.FILL_HORIZONTAL);
        typeVersionText.setLayoutData(gd);
        typeVersionText.setEnabled(false);

    }

    protected void createControlsTypeStorage(Composite parent) {
        typeStorageLabel = getWf().createLabel(parent, EjbPlugin.getResource("%typeStroage"));

        GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        typeStorageLabel.setLayoutData(gd);
        typeStorageLabel.setEnabled(false);

        typeStorageText = getWf().createText(parent, "");
        gd = new GridData(GridData.FILL_HORIZONTAL);
        typeStorageText.setLayoutData(gd);
        typeStorageText.setEnabled(false);

    }
}
