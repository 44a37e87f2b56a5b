/*
 * Property page for the TDS representation of a local attribute, adding to the global attribute
 * page the inclusion representation that the local reference's include holds for one TDS message
 * set. initPropertiesPage builds an inclusion rep helper, and createContents, resetPhysicalFromat
 * and updateModel all reach the inclusion rep through it, so it has to run before them.
 * createContents adds a length reference combo filled from the caller's feature list. updateModel
 * attaches the inclusion rep to the include when it is not yet contained and then appends set
 * commands for the changed fields, while resetPhysicalFromat appends a removal of an attached rep.
 */
package com.ibm.etools.msg.editor.properties.mxsd;

import com.ibm.etools.msg.coremodel.MRBaseAttribute;
import com.ibm.etools.msg.coremodel.MRBaseInclude;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.commands.MSGCompoundCommand;
import com.ibm.etools.msg.editor.commands.PropertiesCommand;
import com.ibm.etools.msg.editor.elements.mxsd.MXSDElementImpl;
import com.ibm.etools.msg.editor.viewers.elements.ParticleNode;
import com.ibm.etools.msg.editor.properties.editors.EnumLabelValueFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.TextFieldEditor;
import com.ibm.etools.msg.msgmodel.MRTDSInclusionRep;
import com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRTDSInclusionRepHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRTDSPhysicalRepHelper;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.xsd.XSDAttributeDeclaration;

/**
 * The Local Attribute/TDS ver of the TDS Attribute representation Page
 */
public class LocalAttributeTDSAttributeRepPage extends GlobalAttributeTDSAttributeRepPage {

    public static final String copyright = "Licensed Material - Property of Acme " + "5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2006 - All Rights Reserved. "
            + "US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with Acme Corp.";

    /**
     * The inclusion representation helper
     */
    protected MRTDSInclusionRepHelper fInclusionRepHelper;
    /**
     * The mr include
     */
    private MRBaseInclude fMRBaseInclude;
    /**
     * The field editor for the repeat element delimiter
     */
    protected TextFieldEditor fRepeatElementDelimiter;
    /**
     * The length reference
     */
    protected EnumLabelValueFieldEditor fLengthReference;
    /**
     * the feature list to show in the combo
     */
    protected List fFeatureList;

    /**
     * Constructor
     * 
     * @param element
     *            the element being viewed/edited
     * @param mrBaseAttribute
     *            the class being viewed/edited
     * @param attribute
     *            the attribute being viewed/edited
     * @param featureList
     *            the feature list to show as options
     * @param mrBaseLocal
     *            the mr base local
     * @param messageSetRep
     *            the message set representation
     */
    public LocalAttributeTDSAttributeRepPage(MXSDElementImpl element, MRBaseAttribute mrBaseAttribute, XSDAttributeDeclaration attribute, List featureList, MRBaseInclude mrBaseLocal, MRTDSMessageSetRep messageSetRep) {
        super(element, mrBaseAttribute, attribute, messageSetRep);
        fMRBaseInclude = mrBaseLocal;
        fFeatureList = featureList;
        // A null list becomes an empty one so that populateCombo in createContents still has a
        // list to read; the combo then offers only the none entry.
        if (fFeatureList == null) {
            fFeatureList = new ArrayList();
        }
        setTitle(MSGEditorPlugin.getMSGString("Messages.Prop.Node.LocalAttribute"));
    }

    /**
     * Initialize the page
     */
    protected void initPropertiesPage() {
        super.initPropertiesPage();
        // The physical rep helper works over the message collection adapted from the root schema,
        // and the inclusion rep helper is asked for with both the include and the TDS message set
        // rep, so the settings belong to that pairing.
        MRTDSPhysicalRepHelper phyRepHelper = new MRTDSPhysicalRepHelper(MRMsgCollectionAdapter.getMRMsgCollectionAdapter(getRootSchema()).getMRMsgCollection());
        fInclusionRepHelper = phyRepHelper.getMRTDSInclusionRepHelper(fMRBaseInclude, fMRTDSMessageSetRep);
    }

    /**
     * Add controls to the screen
     * 
     * @param parent
     *            the parent to which the controls are added
     */
    protected void createContents(Composite parent) {
        super.createContents(parent);
        MRTDSInclusionRep inclrep = fInclusionRepHelper.getMRTDSInclusionRep();
        if (fMXSDElementImpl instanceof ParticleNode) {
            ((ParticleNode) fMXSDElementImpl).getParticle();
        }

        Group fieldIdGroup = getFieldIdentification();
        // Without a field identification group the method returns before the length reference
        // editor is made, which leaves fLengthReference unset.
        if (fieldIdGroup == null) {
            return;
        }

        Group p = getPhysialRepresentation();

        getWidgetFactory().createHorizontalSeparator(p, 2);

        // Length Reference
        createLabel(p, "Messages.Prop.TDS.LengthReference");
        fLengthReference = createEnumEditor(p);
        fLengthReference.populateCombo(fFeatureList);
        // The none entry is added after the features so the user can pick no reference; the
        // current value is read from the inclusion rep, not from the attribute rep.
        fLengthReference.addNoneLabelValue();
        fLengthReference.selectValue(inclrep.getLengthReference());

    }

    /**
     * Remove all physical format elements
     * 
     * @param cmds
     *            the commands
     */
    public void resetPhysicalFromat(MSGCompoundCommand cmds) {
        super.resetPhysicalFromat(cmds);

        MRTDSInclusionRep inclrep = fInclusionRepHelper.getMRTDSInclusionRep();

        // A rep with no container was never added to the include, so there is nothing to remove.
        if (inclrep.eContainer() != null) {
            cmds.appendRemoveCmd(fMRBaseInclude, fMSGCoreModelPackage.getMRBaseInclude_MRInclusionRep(), inclrep);
        }
    }

    /**
     * Update the model
     * 
     * @param cmds
     *            the commands
     */
    protected void updateModel(PropertiesCommand cmds) {
        super.updateModel(cmds);

        EStructuralFeature feature;
        Object value;
        MRTDSInclusionRep inclrep = fInclusionRepHelper.getMRTDSInclusionRep();

        // The helper's rep may not be contained yet; the add command is appended ahead of the set
        // commands below so the attach comes first in cmds.
        if (inclrep.eContainer() == null) {
            cmds.appendAddCmd(fMRBaseInclude, fMSGCoreModelPackage.getMRBaseInclude_MRInclusionRep(), inclrep);
        }

        if (shouldUpdate(fRepeatElementDelimiter)) {
            feature = fMSGModelPackage.getMRTDSInclusionRep_RepeatingElementDelimiter();
            String s = (String) fRepeatElementDelimiter.getText();
            cmds.appendSetCmd(inclrep, feature, s);
        }

        if (shouldUpdate(fLengthReference)) {
            feature = fMSGModelPackage.getMRTDSInclusionRep_LengthReference();
            value = fLengthReference.getSelectedValue();
            cmds.appendSetCmd(inclrep, feature, value);
        }

        // The data pattern editor comes from the superclass, but here its text is written to the
        // inclusion rep.
        if (shouldUpdate(fDataPattern)) {
            feature = fMSGModelPackage.getMRTDSInclusionRep_DataPattern();
            String s = (String) fDataPattern.getText();
            cmds.appendSetCmd(inclrep, feature, s);
        }
    }
}
