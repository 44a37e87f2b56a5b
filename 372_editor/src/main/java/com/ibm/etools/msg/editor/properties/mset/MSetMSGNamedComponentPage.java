package com.ibm.etools.msg.editor.properties.mset;

import com.ibm.etools.msg.coremodel.utilities.ui.IHyperlinkListener;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.elements.mset.MSetMSGNamedComponentNode;
import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.editor.properties.CollectionPage;
import com.ibm.etools.msg.editor.properties.editors.TextFieldEditor;
import com.ibm.etools.msg.msgmodel.utilities.resource.MSGResourceHelper;

import org.eclipse.core.resources.IFile;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

/**
 * This page shows the properties of a MSetMSGNamedComponentNode. It shows the
 * message definition file of the named component and contains a hyperlink that
 * opens an editor on its global reference.
 */
public class MSetMSGNamedComponentPage extends CollectionPage implements IHyperlinkListener {
    public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

    private Label fOpenEditorOnGlobalReference;

    private MSetMSGNamedComponentNode fMSetNamedComponentNode;

    /**
     * Constructor
     * 
     * @param domainModel
     *            The domain model this page will operate on.
     * @param namedComponentNode
     *            The named component node this page represent
     */
    public MSetMSGNamedComponentPage(DomainModel domainModel, MSetMSGNamedComponentNode namedComponentNode) {
        // Display the label of the DomainNode as the title of the page.
        super(domainModel, namedComponentNode.getText(), 1); // Only one column
        this.fMSetNamedComponentNode = namedComponentNode;
        // The hyperlink label doubles as the page description, and createContents draws the link
        // from it.
        this.setDescription(fMSetNamedComponentNode.getHyperlinkLabel());
    }

    protected void createContents(Composite parent) {

        // Without a description the page stays empty: no file field and no link.
        if (fDescription != null) {

            // Create and use this composite to maintain a uniform layout style
            // between the label and
            // editor.
            Composite composite = getWidgetFactory().createComposite(parent, SWT.NULL, 2);

            createLabel(composite, MSGEditorPlugin.getMSGString("Messages.Prop.MSetNamedComponent.MessageDefinitionFile.Label")); //$NON-NLS-1$

            // The message definition file is resolved from the component's href relative to the
            // message set folder; the shown code does not handle a null result.
            IFile mxsdFile = MSGResourceHelper.getIFileFromURI(fMSetNamedComponentNode
                    .getNamedComponent().getMXSDFileHref(), getDomainModel()
                    .getMessageSetFolder());

            TextFieldEditor mxsdURIField = createTextEditor(composite, mxsdFile
                    .getFullPath().toOSString());

            // The path is shown for reference only; disabling it keeps the user from editing a
            // value this page never writes back.
            mxsdURIField.setEnabled(false);

            // The separator spans both columns so the link sits on its own row below the file
            // field.
            getWidgetFactory().createClearHorizontalSeparator(composite, 2);

            this.fOpenEditorOnGlobalReference = getWidgetFactory().createHyperlinkLabel(composite, fDescription,
                    this);
            GridData gd = new GridData();
            gd.horizontalSpan = 2;
            fOpenEditorOnGlobalReference.setLayoutData(gd);
        }

    }

    /**
     * @see com.ibm.etools.msg.coremodel.utilities.ui.IHyperlinkListener#linkActivated(org.eclipse.swt.widgets.Control)
     */
    public void linkActivated(Control linkLabel) {
        // Only clicks on this page's link open the editor; other labels reported to this listener
        // are ignored.
        if (linkLabel == this.fOpenEditorOnGlobalReference) {
            this.fMSetNamedComponentNode.openEditorOnGlobalReference();
        }
    }

    /**
     * @see com.ibm.etools.msg.coremodel.utilities.ui.IHyperlinkListener#linkEntered(org.eclipse.swt.widgets.Control)
     */
    public void linkEntered(Control linkLabel) {
        // Nothing to do
    }

    /**
     * @see com.ibm.etools.msg.coremodel.utilities.ui.IHyperlinkListener#linkExited(org.eclipse.swt.widgets.Control)
     */
    public void linkExited(Control linkLabel) {
        // Nothing to do
    }
}
