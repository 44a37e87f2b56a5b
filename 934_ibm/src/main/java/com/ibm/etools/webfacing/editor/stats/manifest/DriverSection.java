/*
 * Shows three read-only values from the editor's runtime statistics: version, fixpack and
 * timestamp. The constructor takes the header and description from the editor's resource bundle
 * and registers the section as a model listener. createClient builds a two-column grid with three
 * labelled text fields, wraps each in a non-editable FormText, and then calls initialize to fill
 * them. initialize writes into those FormText fields, so it only works after createClient has
 * created them.
 */
package com.ibm.etools.webfacing.editor.stats.manifest;

import com.ibm.etools.webfacing.editor.stats.IModelListener;
import com.ibm.etools.webfacing.editor.stats.StatFormSection;
import com.ibm.etools.webfacing.editor.stats.forms.FormText;
import com.ibm.etools.webfacing.editor.stats.forms.FormWidgetFactory;
import com.ibm.etools.webfacing.editor.stats.model.RuntimeInfo;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class DriverSection extends StatFormSection implements IModelListener {
    private static final String copyRight = new String("(C) Copyright Example Vendor 1999-2003 all rights reserved");
    /**
     * Gates the no-argument update(): the page's model is passed on to update(Object) only while
     * this is true.
     */
    private boolean updateNeeded;
    /**
     * Held only for isFragment and setFragment; no other method in this class reads it.
     */
    private boolean fragment;
    private FormText driverVersionText;
    private FormText driverFixpackText;
    private FormText driverTimestampText;

    public DriverSection(ManifestFormPage page) {
        super(page);
        setHeaderText(getFormPage().getEditor().getResourceBundle().getString("DriverSection.title"));
        setDescription(getFormPage().getEditor().getResourceBundle().getString("DriverSection.desc"));
        getFormPage().getEditor().addListener(this);
    }

    @Override
    public void update(Object obj) {
    }

    @Override
    public void update() {
        if (this.updateNeeded) {
            update(getFormPage().getModel());
        }
    }

    public void commitChanges(boolean onSave) {
    }

    public void dispose() {
    }

    /**
     * The model argument is ignored, and createClient passes null. The values come from the
     * editor's stats instead.
     */
    public void initialize(Object model) {
        RuntimeInfo runtimeInfo = getFormPage().getEditor().getStats().getRuntimeInfo();
        // Version and fixpack come from static RuntimeInfo accessors, while the timestamp comes
        // from the RuntimeInfo instance fetched above.
        this.driverVersionText.setValue(RuntimeInfo.getPcVersion());
        this.driverFixpackText.setValue(RuntimeInfo.getPcFixpack());
        this.driverTimestampText.setValue(runtimeInfo.getPcDateStamp());
    }

    public boolean isFragment() {
        return this.fragment;
    }

    public void setFocus() {
    }

    public void setFragment(boolean fragment) {
        this.fragment = fragment;
    }

    /**
     * A null value is skipped, so the field keeps its current text rather than being cleared. Here
     * the value goes through setValue with true as its second argument.
     */
    private void setIfDefined(FormText text, String value) {
        if (value != null) {
            text.setValue(value, true);
        }
    }

    /**
     * This overload writes straight to a plain SWT Text widget.
     */
    private void setIfDefined(Text text, String value) {
        if (value != null) {
            text.setText(value);
        }
    }

    public Composite createClient(Composite parent, FormWidgetFactory factory) {
        Composite client = factory.createComposite(parent);
        GridLayout layout = new GridLayout();
        layout.numColumns = 2;
        layout.verticalSpacing = 7;
        layout.horizontalSpacing = 6;
        client.setLayout(layout);
        GridData gd = new GridData(768);
        // Sets the preferred width of the whole client composite to 450 pixels.
        gd.widthHint = 450;
        client.setLayoutData(gd);
        // Each createText call gets its label from the bundle and returns the Text it made. Only
        // the FormText wrapper is kept, and initialize writes to it.
        Text tmpText = createText(client, getFormPage().getEditor().getResourceBundle().getString("DriverSection.text1"), factory);
        this.driverVersionText = new FormText(tmpText);
        this.driverVersionText.setEditable(false);
        Text tmpText2 = createText(client, getFormPage().getEditor().getResourceBundle().getString("DriverSection.text2"), factory);
        this.driverFixpackText = new FormText(tmpText2);
        this.driverFixpackText.setEditable(false);
        Text tmpText3 = createText(client, getFormPage().getEditor().getResourceBundle().getString("DriverSection.text3"), factory);
        this.driverTimestampText = new FormText(tmpText3);
        this.driverTimestampText.setEditable(false);
        factory.paintBordersFor(client);
        // Runs last, because initialize dereferences the three FormText fields assigned just
        // above.
        initialize(null);
        return client;
    }
}
