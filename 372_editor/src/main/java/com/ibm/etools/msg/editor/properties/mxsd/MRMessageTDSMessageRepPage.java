package com.ibm.etools.msg.editor.properties.mxsd;

import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.commands.MSGCompoundCommand;
import com.ibm.etools.msg.editor.commands.PropertiesCommand;
import com.ibm.etools.msg.editor.elements.mxsd.MXSDElementImpl;
import com.ibm.etools.msg.editor.properties.editors.TextFieldEditor;
import com.ibm.etools.msg.msgmodel.MRTDSMessageRep;
import com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRTDSMessageRepHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRTDSPhysicalRepHelper;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

/**
 * This page is about the tds extension on a message.
 */
public class MRMessageTDSMessageRepPage extends MXSDPhysicalFormatRepPage {

    /**
     * The Copyright statement
     */
    public static final String copyright =
        "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use," //$NON-NLS-1$
            + "duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    /**
     * The message definition.
     */
    protected MRMessage fMessage;

    /**
     * The message set extension.
     */
    protected MRTDSMessageSetRep fMRTDSMessageSetRep;

    /**
     * The helper on the tds extension.
     */
    protected MRTDSMessageRepHelper fMRTDSMessageRepHelper;

    /**
     * The message key field editor.
     */
    protected TextFieldEditor fMessageKey;

    /**
     * The MRMessageTDSMessageRep page constructor.
     * 
     * @param element
     *            The element being modified.
     * @param message
     *            The message.
     * @param messageSetRep
     *            The MessageSetRep for the TDS extension.
     */
    public MRMessageTDSMessageRepPage(MXSDElementImpl element, MRMessage message, MRTDSMessageSetRep messageSetRep) {
        // The constructor uses getRootSchema, so the base class must supply it once super returns.
        super(element);
        fMRTDSMessageSetRep = messageSetRep;
        fMessage = message;
        setTitle(MSGEditorPlugin.getMSGString("Messages.Prop.Node.Message")); //$NON-NLS-1$

        MRTDSPhysicalRepHelper repHelper =
            new MRTDSPhysicalRepHelper(MRMsgCollectionAdapter.getMRMsgCollectionAdapter(getRootSchema()).getMRMsgCollection());
        // createContents, resetPhysicalFromat and updateModel all use this helper, so it is set up
        // here in the constructor.
        fMRTDSMessageRepHelper = repHelper.getMRTDSMessageRepHelper(fMessage, fMRTDSMessageSetRep);
    }

    /**
     * @see com.ibm.etools.msg.editor.properties.mxsd.MXSDPhysicalFormatRepPage#createContents(Composite)
     */
    protected void createContents(Composite parent) {
        // Make sure the tds extension exist for the current message.
        MRTDSMessageRep rep = fMRTDSMessageRepHelper.getMRTDSMessageRep();

        // Create the parent composite for the message key
        Composite innerComposite = getWidgetFactory().createComposite(parent, SWT.NONE, 2);

        // Message key.
        createLabel(innerComposite, "Messages.Prop.TDS.MessageKey"); //$NON-NLS-1$
        // The message key editor is made editable explicitly after it is created.
        fMessageKey = createTextEditor(innerComposite, rep.getMessageKey());
        fMessageKey.setReadOnly(false);
    }

    public void resetPhysicalFromat(MSGCompoundCommand cmd) {
        MRTDSMessageRep rep = fMRTDSMessageRepHelper.getMRTDSMessageRep();
        // A rep that was never added to the message needs no removal.
        if (rep.eContainer() != null) {
            cmd.appendRemoveCmd(fMessage, fMSGCoreModelPackage.getMRMessage_MRMessageRep(), rep);
        }
    }

    /**
     * @see com.ibm.etools.msg.editor.properties.mxsd.MXSDPhysicalFormatRepPage#updateModel(com.ibm.etools.msg.editor.commands.PropertiesCommand)
     */
    protected void updateModel(PropertiesCommand commands) {
        // The rep is attached and its key set only when the key has changed, so an untouched page
        // adds no TDS rep to the message.
        MRTDSMessageRep rep = fMRTDSMessageRepHelper.getMRTDSMessageRep();
        if (shouldUpdate(fMessageKey)) {
            if (rep.eContainer() == null) {
                commands.appendAddCmd(fMessage, fMSGCoreModelPackage.getMRMessage_MRMessageRep(), rep);
            }
            commands.appendSetCmd(rep, fMSGModelPackage.getMRTDSMessageRep_MessageKey(), fMessageKey.getText());
        }
    }
}
