/*
 * Wraps one bordered SWT Text field in a one-column grid composite and forwards the user's edits
 * to the pattern editor site. EnterpriseDomainEditor and ServiceNameEditor both build their UI
 * from it and read and write their parameter through setValue and getValue. Every modification
 * whose text is not a watermark calls site.valueChanged. This includes modifications made through
 * setValue, because SWT's Text.setText raises a modify event.
 */
package com.ibm.etools.mft.pattern.dotnet.code.editors;

import com.ibm.broker.config.appdev.patterns.ui.PatternPropertyEditorSite;
import com.ibm.etools.mft.dotnet.utility.ModelUtility;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class ServiceNameComposite extends Composite {

    public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2010, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    private Text text;
    private PatternPropertyEditorSite site;
    private String defaultName;

    public ServiceNameComposite(Composite parent, int style, PatternPropertyEditorSite site) {
        super(parent, SWT.NONE);
        this.site = site;

        // Set up a layout for this composite.
        //
        GridLayout layout = new GridLayout(1, false);
        // One-pixel margins and zero spacing keep the field nearly flush with the composite's
        // edges.
        layout.marginWidth = 1;
        layout.marginHeight = 1;
        layout.horizontalSpacing = 0;
        layout.verticalSpacing = 0;
        setLayout(layout);

        // Set the layout data to use for this composite.
        //
        GridData layoutData = new GridData(SWT.FILL, SWT.FILL, true, true);
        // The composite fills its parent's cell and grabs extra space in both directions; the text
        // below only fills horizontally.
        setLayoutData(layoutData);

        // Create the text control and set the layout data to use for this
        // control.
        //
        this.text = new Text(this, SWT.BORDER);
        layoutData = new GridData(GridData.FILL_HORIZONTAL);
        layoutData.horizontalIndent = 0;
        this.text.setLayoutData(layoutData);

        // Add the listener.
        //
        text.addModifyListener(new ModifyListener () {
            public void modifyText(ModifyEvent event) {
                // The user has changed the text in this editor
                // so notify the framework.
                //
                String currentName = text.getText();
                // Watermark text skips the notification, so showing one does not mark the
                // parameter as changed.
                if (ModelUtility.isWatermark(currentName) == false) {
                    site.valueChanged();
                }

                return;
            }
        });

        return;
    }

    /**
     * A null name is ignored. A watermark is displayed but not recorded in defaultName.
     */
    public void setValue(String name) {
        if (name != null) {
            this.text.setText(name);
            if (ModelUtility.isWatermark(name) == false) {
                this.defaultName = name;
            }
        }

        return;
    }

    /**
     * Maps an empty field to null, which the editors' isValid treats as nothing to check.
     */
    public String getValue() {
        String name = this.text.getText();
        if (name.length() <= 0) {
            name = null;
        }

        return name;
    }

    public void setEnabled(boolean enabled) {
        // Only the text control is disabled; the composite itself keeps its own enabled state.
        this.text.setEnabled(enabled);

        return;
    }
}
