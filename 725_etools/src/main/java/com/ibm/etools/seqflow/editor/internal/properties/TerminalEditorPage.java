/*
 * Builds a scrollable SWT property-editor page whose subclasses supply the body controls. The
 * constructor always adds both scroll bars, and a subclass then calls layout with a title and an
 * optional header. layout builds a caption row for the node name, an optional caption row for the
 * operation name with a thin separator, and then calls createControl to fill the body. Finally it
 * sets the whole group as the scrolled content and sizes it. Caption texts are looked up in the
 * plugin resource bundle under keys prefixed with PROPERTY_QUALIFIER, and an arbitrary property
 * object can be stored for subclasses.
 */
package com.ibm.etools.seqflow.editor.internal.properties;

import com.ibm.etools.seqflow.editor.SequenceFlowEditorPlugin;

import java.util.ResourceBundle;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public abstract class TerminalEditorPage extends ScrolledComposite {

    public static final String copyright = "Licensed Materials - Property of Example Vendor 5724-E115724-E26AIMCSFM00 (C) Copyright Example Vendor 2002, 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * Prefix joined to each bundle key, giving for example "PluginNodeEditor.pageOne.NodeName".
     */
    private static final String PROPERTY_QUALIFIER = "PluginNodeEditor."; //$NON-NLS-1$
    
    /**
     * Held only through getProperty and setProperty; the layout code never reads it.
     */
    private Object property;

    private Label fPageTitle;
    private Label fPageHeader;
    private Label fPageMessage;
    /**
     * Read once per page from the plugin singleton; ResourceBundle.getString throws
     * MissingResourceException when a key is absent.
     */
    private ResourceBundle bundle = SequenceFlowEditorPlugin.getInstance()
            .getResourceBundle();

    public TerminalEditorPage(final Composite parent, final int style) {
        // The caller's style is ORed with both scroll flags, so scroll bars are requested whatever
        // style is passed.
        super(parent, style | SWT.V_SCROLL | SWT.H_SCROLL);
    }

    /**
     * Creates the title and header labels that the setters below write to, so setPageTitle works
     * only after this has run.
     */
    protected void layout(final String title, final String header) {

        setLayoutData(new GridData(GridData.FILL_BOTH));

        final Composite editorGroup = new Composite(this, SWT.NONE);

        GridLayout glayout = new GridLayout();
        editorGroup.setLayout(glayout);
        final GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL
                | GridData.VERTICAL_ALIGN_FILL);
        editorGroup.setLayoutData(gridData);

        Composite titleArea = new Composite(editorGroup, SWT.NONE);

        // title area
        glayout = new GridLayout();
        // A zero vertical margin keeps the caption rows packed at the top.
        glayout.marginHeight = 0;
        titleArea.setLayout(glayout);
        titleArea.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        fPageTitle = createTitleLabel(titleArea, title);

        // With a null header neither the operation row nor the separator is built, and fPageHeader
        // stays null.
        if (header != null) {
            fPageHeader = createMessageLabel(titleArea, header, SWT.NONE);

            // Add the composite separator
            Composite separator = createCompositeSeparator(titleArea);
            GridData gd1 = new GridData(GridData.FILL_HORIZONTAL);
            // The separator composite is empty, so this hint alone makes it a 2-pixel strip across
            // the full width.
            gd1.heightHint = 2;
            separator.setLayoutData(gd1);
        }
        // Called after the title area, so the subclass controls fall below it in the single-column
        // grid.
        createControl(editorGroup);

        setContent(editorGroup);
        // Measured only after all children exist. If the content prefers 300x500 and the view is
        // 300x400, min height 500 shows a vertical bar; a taller view stretches the content
        // instead.
        Point point = editorGroup.computeSize(SWT.DEFAULT, SWT.DEFAULT, true);
        setMinHeight(point.y);
        setMinWidth(point.x);
        setExpandHorizontal(true);
        setExpandVertical(true);

    }

    public void dispose() {
        super.dispose();
    }

    /**
     * Requires layout to have been called with a non-null header.
     */
    public void setPageHeader(String string) {
        fPageHeader.setText(string);
    }

    public void setPageMessage(String string) {
        fPageMessage.setText(string);
    }

    public void setPageTitle(String string) {
        fPageTitle.setText(string);
    }

    /**
     * Subclasses add their controls to the given composite, which has a default one-column
     * GridLayout.
     */
    protected abstract void createControl(Composite composite);
    
    /**
     * Utility method that creates a row with the node name caption and a
     * label showing the given text.
     * 
     * @param parent
     *            the parent panel
     * @param text
     *            the text of the returned label
     */
    public Label createTitleLabel(Composite parent, String text) {
        Composite composite = new Composite(parent, SWT.NONE);
        GridLayout gridLayout = new GridLayout();
        gridLayout.marginHeight = 0;
        // Two columns put the bundle caption on the left and the given text on the right.
        gridLayout.numColumns = 2;
        composite.setLayout(gridLayout);
        composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        bundle.getString(PROPERTY_QUALIFIER + "pageOne.NodeName"); //$NON-NLS-1$
        Label tempLabel = new Label(composite, SWT.SHADOW_OUT);
        tempLabel.setText(bundle.getString(PROPERTY_QUALIFIER
                + "pageOne.NodeName")); //$NON-NLS-1$

        Label label = new Label(composite, SWT.SHADOW_OUT);
        label.setText(text);

        return label;
    }

    /**
     * Utility method that creates a row with the operation name caption and a
     * label showing the given text.
     * 
     * @param parent
     *            the parent panel
     * @param text
     *            the text of the returned label, may be <code>null</code>
     */
    public Label createMessageLabel(Composite parent, String text,
            @SuppressWarnings("unused")
            int operation) {
        Composite composite = new Composite(parent, SWT.NONE);
        GridLayout gridLayout = new GridLayout();
        gridLayout.marginHeight = 0;
        gridLayout.numColumns = 2;
        composite.setLayout(gridLayout);
        composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        Label tempLabel = new Label(composite, SWT.SHADOW_OUT);
        tempLabel.setText(bundle.getString(PROPERTY_QUALIFIER
                + "pageOne.OperationName")); //$NON-NLS-1$

        Label label = new Label(composite, SWT.SHADOW_OUT);
        // A null text leaves the value label blank.
        if (text != null)
            label.setText(text);

        return label;
    }

    /**
     * Creates a composite which can be used as a separator between components
     * in a properties view.
     */
    public Composite createCompositeSeparator(Composite parent) {

        // Has no children or layout; its visible size comes entirely from the layout data the
        // caller attaches.
        Composite separator = new Composite(parent, SWT.NONE);
        return separator;
    }

    public Object getProperty() {
        return property;
    }

    public void setProperty(Object property) {
        this.property = property;
    }

}
