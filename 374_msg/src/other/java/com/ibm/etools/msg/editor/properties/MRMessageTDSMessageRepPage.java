/*
 * Property page for a message's TDS representation, where the message key is edited. The
 * constructor looks up an MRTDSMessageRepHelper from the message and the TDS message set rep, and
 * each method reads the MRTDSMessageRep through that helper. updateModel attaches the rep to the
 * message only when the key needs updating and the rep has no container, then sets the key.
 * resetPhysicalFromat removes an attached rep from the message.
 */
package com.ibm.etools.msg.editor.properties;

import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.command.MSGCompoundCommand;
import com.ibm.etools.msg.editor.command.PropertiesCommand;
import com.ibm.etools.msg.editor.properties.fieldeditors.TextFieldEditor;
import com.ibm.etools.msg.editor.viewers.elements.MXSDElementImpl;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.msgmodel.MRTDSMessageRep;
import com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.utilities.rephelpers.MRTDSMessageRepHelper;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

public class MRMessageTDSMessageRepPage extends MXSDPhysicalFormatRepPage {
    public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    protected MRTDSMessageSetRep fMRTDSMessageSetRep;
    /**
     * Created in the constructor rather than in initPropertiesPage, so getRootSchema must already
     * work right after super(inputNode).
     */
    protected MRTDSMessageRepHelper fMRTDSMessageRepHelper;

    protected MRMessage fMessage;
    protected TextFieldEditor fMessageKey;

    /**
     * Constructor MRMessageTDSMessageRepPage
     */
    public MRMessageTDSMessageRepPage(MXSDElementImpl inputNode, MRMessage fMessage,
        MRTDSMessageSetRep tdsMessageSetRep) {
        super(inputNode);

        this.fMRTDSMessageSetRep = tdsMessageSetRep;
        this.fMessage = fMessage;
        setTitle(MSGEditorPlugin.getMSGString("Messages.Prop.Node.Message")); //$NON-NLS-1$
        // The lookup reads fMessage and fMRTDSMessageSetRep, so both are assigned before it.
        fMRTDSMessageRepHelper =
            MRMsgCollectionAdapter.getMRMsgCollectionAdapter(getRootSchema()).getMRTDSPhysicalRepHelper().getMRTDSMessageRepHelper(
                this.fMessage, fMRTDSMessageSetRep);

    }

    protected void createContents(Composite parent) {

        // The rep may be new and not yet attached. Its current key seeds the editor either way.
        MRTDSMessageRep messageRep = fMRTDSMessageRepHelper.getMRTDSMessageRep();

        Composite messageComposite = getWidgetFactory().createComposite(parent, SWT.NONE, 2);

        //message key
        createLabel(messageComposite, "Messages.Prop.TDS.MessageKey"); //$NON-NLS-1$
        fMessageKey = createTextEditor(messageComposite, messageRep.getMessageKey());

    }

    /**
     * Method resetPhysicalFromat.
     * @param command
     */
    public void resetPhysicalFromat(MSGCompoundCommand command) {
        //Remove the TDSMessageRep format dependent object from the model
        MRTDSMessageRep messageRep = fMRTDSMessageRepHelper.getMRTDSMessageRep();
        // Only a rep held by a container is removed. An unattached rep needs no remove command.
        if (messageRep.refContainer() != null) {
            command.appendRemoveCmd(fMessage, fMSGModelPackage.getMRMessage_MRMessageRep(), messageRep);
        }
    }

    /**
     * Method updateModel.
     * @param command
     */
    protected void updateModel(PropertiesCommand command) {
        // The add command is nested inside the key check. An unchanged key therefore appends
        // nothing, and an unattached rep stays out of the model. When the key changed, the add
        // comes before the set.
        MRTDSMessageRep messageRep = fMRTDSMessageRepHelper.getMRTDSMessageRep();

        // MessageKey
        if (shouldUpdate(fMessageKey)) {
            //create and hook-up to the model if not there
            if (messageRep.refContainer() == null) {
                ((MSGCompoundCommand) command).appendAddCmd(
                    fMessage,
                    fMSGModelPackage.getMRMessage_MRMessageRep(),
                    messageRep);
            }
            ((MSGCompoundCommand) command).appendSetCmd(
                messageRep,
                fMSGModelPackage.getMRTDSMessageRep_MessageKey(),
                fMessageKey.getText());
        }
    }

}
