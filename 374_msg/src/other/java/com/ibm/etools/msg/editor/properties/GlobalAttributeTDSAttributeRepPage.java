/*
 * Specialises the TDS element rep page for an attribute declaration, and ties every rep operation
 * to the given MR attribute. The base page receives the declaration's type definition and the
 * message set rep. Its overrides supply a TDS rep helper for this attribute and message set, add a
 * new rep to the attribute's attribute reps, and remove the current rep from them. The removal is
 * appended only when the rep is already contained, so a rep not yet in the model produces no
 * command.
 */
package com.ibm.etools.msg.editor.properties;

import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.command.MSGCompoundCommand;
import com.ibm.etools.msg.editor.command.PropertiesCommand;
import com.ibm.etools.msg.editor.viewers.elements.MXSDElementImpl;
import com.ibm.etools.msg.coremodel.MRBaseAttribute;
import com.ibm.etools.msg.msgmodel.MRBaseTDSElementRep;
import com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRBaseTDSElementRepHelper;
import org.eclipse.xsd.XSDAttributeDeclaration;

/**
 * A properties for a TDS Attribute Rep property sheet that appears on the global attribute declaration page.
 */
public class GlobalAttributeTDSAttributeRepPage extends TDSElementRepAbstractPage {

    public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Ltd. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd."; //$NON-NLS-1$

    protected MRBaseAttribute fMRBaseAttribute;

    public GlobalAttributeTDSAttributeRepPage(MXSDElementImpl element, MRBaseAttribute mrBaseAttribute, XSDAttributeDeclaration attribute, MRTDSMessageSetRep tdsMessageSetRep) {
        // The base page is given the attribute's type definition, not the attribute itself.
        super(element, attribute.getTypeDefinition(), tdsMessageSetRep);
        fMRBaseAttribute = mrBaseAttribute;
        setTitle(MSGEditorPlugin.getMSGString("Messages.Prop.Node.GlobalAttribute"));//$NON-NLS-1$
    }

    /**
     *  Create and return a TDS Attribute PRH helper
     */
    protected MRBaseTDSElementRepHelper createMRBaseTDSElementRepHelper() {
        // The helper is found through the collection adapter of the root schema, keyed by this
        // attribute and the message set rep.
        return MRMsgCollectionAdapter.getMRMsgCollectionAdapter(getRootSchema()).getMRTDSPhysicalRepHelper().getMRTDSAttributeRepHelper(fMRBaseAttribute, fMRTDSMessageSetRep);
    }

    /**
     * Removes the TDS rep through the owning attribute, if it is contained.
     */
    public void resetPhysicalFromat(MSGCompoundCommand command) {

        MRBaseTDSElementRep rep = getMRBaseTDSElementRep();
        // A rep with no container is not yet part of the model, so there is nothing to remove.
        if (rep.refContainer() != null) {
            command.appendRemoveCmd(fMRBaseAttribute, fMSGModelPackage.getMRBaseAttribute_MRAttributeRep(), rep);
        }
    }

    /**
     * Adds the TDS rep through the owning attribute.
     */
    protected void addMRBaseTDSElementRep(PropertiesCommand command, MRBaseTDSElementRep rep) {
        ((MSGCompoundCommand) command).appendAddCmd(fMRBaseAttribute, fMSGModelPackage.getMRBaseAttribute_MRAttributeRep(), rep);
    }

}
