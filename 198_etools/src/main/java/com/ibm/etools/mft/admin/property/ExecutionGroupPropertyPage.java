package com.ibm.etools.mft.admin.property;

import com.ibm.etools.mft.admin.model.IPropertiesConstants;
import com.ibm.etools.mft.admin.model.artifacts.ExecutionGroup;
import com.ibm.etools.mft.admin.model.artifacts.ExecutionGroupArchitecture;

import org.eclipse.jface.preference.StringFieldEditor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbenchPropertyPage;

/**
 * Property page showing the processor architecture of an execution group.
 */
public class ExecutionGroupPropertyPage extends AdminPropertyPage implements
        IWorkbenchPropertyPage, IPropertiesConstants {

    public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private StringFieldEditor architectureEditor;

    /**
     * Read-only page showing the execution group's processor architecture.
     */
    protected Control createContents(Composite parent)
    {
        this.setParentComposite(parent);

        /**
         * Create a gridLayout composite within parent. To arrange all the labels and text in this composite, need to set
         * only one column
         */
        Composite gridComposite = this.getNewGridLayoutComposite(parent, 1);

        this.addExecGroupAttributesTo(gridComposite);

        // Marks the page as initialized before the superclass contents are created.
        ivIsInitialized = true;

        super.createContents(parent);

        return gridComposite;
    }

    private ExecutionGroup getExecGroup()
    {
        // The cast is unguarded, so the element must be an ExecutionGroup.
        return (ExecutionGroup) this.getMBDAElement();
    }

    /**
     * Adds gui elements for the attributes of an execution group.
     *
     * @param gridComposite
     * @return true if successful
     */
    protected boolean addExecGroupAttributesTo(final Composite gridComposite)
    {
        /**
         * Create a label field editor in the provided parent.
         */
        Composite gridComposite2 = this.getNewGridLayoutComposite(gridComposite, 2);
        // The "eg.arch" name matches the key used by ExecutionGroupPropertySource.
        this.architectureEditor = new StringFieldEditor("eg.arch",
                EXECGROUP_PROCESSOR_ARCHITECTURE_PROPERTY_LABEL, gridComposite2);

        // Set this field editor to be read-only
        this.architectureEditor.getTextControl(gridComposite2).setEditable(false);

        // Get the registry value for execgroup processor type
        String archString = this.getExecGroup().getArchitecture();
        // The stored architecture string is mapped to a display value. The result is used without
        // a null check.
        ExecutionGroupArchitecture arch = ExecutionGroupArchitecture.getExecutionGroupArchitecture(archString);

        // Set the value of the field editor
        this.architectureEditor.setStringValue(arch.getDisplayValue());

        return true;
    }

}
