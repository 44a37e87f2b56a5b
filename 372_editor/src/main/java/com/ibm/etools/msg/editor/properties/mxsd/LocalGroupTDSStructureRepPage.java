/*
 * Edits the TDS settings that a local group carries on its include, on top of the TDS structure
 * settings handled by the superclass. initPropertiesPage builds a helper for the TDS inclusion rep
 * of fMRBaseInclude within the given message set rep. createContents, updateModel and
 * resetPhysicalFromat all reach that rep through fInclusionRepHelper, so initPropertiesPage must
 * run before them. createContents adds three editors to the superclass's field identification
 * group: repeating element delimiter, length reference and data pattern. updateModel attaches the
 * rep to the include if it has no container and then writes the changed values;
 * resetPhysicalFromat detaches it again.
 */
package com.ibm.etools.msg.editor.properties.mxsd;

import com.ibm.etools.msg.coremodel.MRBaseInclude;
import com.ibm.etools.msg.coremodel.MRBaseStructure;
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

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.xsd.XSDParticle;

/**
 * Property page for the TDS extension of a local group
 */
public class LocalGroupTDSStructureRepPage extends TDSStructureRepPage {

    /**
     * The Copyright statement
     */
    public static final String copyright =
        "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use," //$NON-NLS-1$
            + "duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    /**
     * Helper on the TDS inclusion rep.
     */
    protected MRTDSInclusionRepHelper fInclusionRepHelper;
    /**
     * The include that owns the TDS inclusion rep; it is the target of the add and remove commands
     * for that rep.
     */
    private MRBaseInclude fMRBaseInclude;

    /**
     * Repeating delimiter.
     */
    protected TextFieldEditor fRepeatElementDelimiter;
    /**
     * Length reference
     */
    protected EnumLabelValueFieldEditor fLengthReference;

    /**
     * List of available features.
     */
    protected List fFeatureList;

    /**
     * Data pattern.
     */
    protected TextFieldEditor fDataPattern;

    /**
     * The constructor of the TDS page for a local group.
     * 
     * @param element
     *            The XSD element.
     * @param structure
     *            The logical structure.
     * @param featureList
     *            The list of terminals in the group.
     * @param mrBaseLocal
     *            The position of the local group.
     * @param messageSetRep
     *            The MRTDSMessageSetRep.
     */
    public LocalGroupTDSStructureRepPage(MXSDElementImpl element,
                                         MRBaseStructure structure,
                                         List featureList,
                                         MRBaseInclude mrBaseLocal,
                                         MRTDSMessageSetRep messageSetRep) {
        super(element, structure, messageSetRep, MSGEditorPlugin.getMSGString("Messages.Prop.Node.LocalGroup")); //$NON-NLS-1$
        fMRBaseInclude = mrBaseLocal;
        fFeatureList = featureList;
        // A null feature list is replaced by an empty one, so the length reference combo is
        // populated from a list rather than from null.
        if (fFeatureList == null) {
            fFeatureList = new ArrayList();
        }
    }

    /**
     * @see com.ibm.etools.msg.editor.properties.mxsd.TDSStructureRepPage#initPropertiesPage()
     */
    protected void initPropertiesPage() {
        super.initPropertiesPage();
        MRTDSPhysicalRepHelper repHelper =
            new MRTDSPhysicalRepHelper(MRMsgCollectionAdapter.getMRMsgCollectionAdapter(getRootSchema()).getMRMsgCollection());
        // The rep this helper returns may not yet be contained in the model; updateModel and
        // resetPhysicalFromat test eContainer() to decide whether to add or remove it.
        fInclusionRepHelper = repHelper.getMRTDSInclusionRepHelper(fMRBaseInclude, fMRTDSMessageSetRep);
    }

    /**
     * @see com.ibm.etools.msg.editor.properties.mxsd.TDSStructureRepPage#createContents(org.eclipse.swt.widgets.Composite)
     */
    protected void createContents(Composite parent) {
        super.createContents(parent);

        MRTDSInclusionRep inclusionRep = fInclusionRepHelper.getMRTDSInclusionRep();
        // The particle stays null when the element is not a ParticleNode, and that null is still
        // passed to getRepeatingElementDelimiter below.
        XSDParticle particle = null;
        if (fMXSDElementImpl instanceof ParticleNode) {
            particle = ((ParticleNode) fMXSDElementImpl).getParticle();
        }

        Group fieldIdentification = getFieldIdentification();
        // The two-column separator divides the fields the superclass placed in this group from the
        // local group fields added below.
        getWidgetFactory().createHorizontalSeparator(fieldIdentification, 2);

        // Repeating element delimiter.
        createLabel(fieldIdentification, "Messages.Prop.TDS.RepeatingElementDelimiter"); //$NON-NLS-1$
        fRepeatElementDelimiter = createTextEditor(fieldIdentification, fInclusionRepHelper.getRepeatingElementDelimiter(particle));
        createLabel(fieldIdentification, "Messages.Prop.TDS.LengthReference"); //$NON-NLS-1$
        fLengthReference = createEnumEditor(fieldIdentification);
        fLengthReference.populateCombo(fFeatureList);
        // The none entry is added after the features are populated, so selectValue on the next
        // line can match either a feature or the none value.
        fLengthReference.addNoneLabelValue();
        fLengthReference.selectValue(inclusionRep.getLengthReference());
        createLabel(fieldIdentification, "Messages.Prop.TDS.DataPattern"); //$NON-NLS-1$
        fDataPattern = createTextEditor(fieldIdentification, inclusionRep.getDataPattern());
    }

    /**
     * @see com.ibm.etools.msg.editor.properties.mxsd.TDSStructureRepPage#resetPhysicalFromat(com.ibm.etools.msg.editor.commands.MSGCompoundCommand)
     */
    public void resetPhysicalFromat(MSGCompoundCommand cmd) {
        super.resetPhysicalFromat(cmd); // to reset all the TDS settings
        MRTDSInclusionRep inclusionRep = fInclusionRepHelper.getMRTDSInclusionRep();
        // Only an attached rep is removed; a rep with no container was never added, so no remove
        // command is appended for it.
        if (inclusionRep.eContainer() != null) {
            // remove the TDS extension
            cmd.appendRemoveCmd(fMRBaseInclude, fMSGCoreModelPackage.getMRBaseInclude_MRInclusionRep(), inclusionRep);
        }
    }

    /**
     * @see com.ibm.etools.msg.editor.properties.mxsd.TDSStructureRepPage#updateModel(com.ibm.etools.msg.editor.commands.PropertiesCommand)
     */
    protected void updateModel(PropertiesCommand commands) {
        // The superclass commands are appended first, so the base TDS changes come before the
        // inclusion rep changes in the command.
        super.updateModel(commands);

        MRTDSInclusionRep inclusionRep = fInclusionRepHelper.getMRTDSInclusionRep();
        // The add command is appended before any set command below, on every update whatever
        // fields changed, so the rep is attached to fMRBaseInclude when its values are set.
        if (inclusionRep.eContainer() == null) {
            // add the TDS extension
            commands.appendAddCmd(fMRBaseInclude, fMSGCoreModelPackage.getMRBaseInclude_MRInclusionRep(), inclusionRep);
        }

        if (shouldUpdate(fRepeatElementDelimiter)) {
            commands.appendSetCmd(inclusionRep, fMSGModelPackage.getMRTDSInclusionRep_RepeatingElementDelimiter(), fRepeatElementDelimiter.getText());
        }

        if (shouldUpdate(fLengthReference)) {
            // The selected combo value is stored as it is; this may be the none value added in
            // createContents.
            commands.appendSetCmd(inclusionRep, fMSGModelPackage.getMRTDSInclusionRep_LengthReference(), fLengthReference.getSelectedValue());
        }

        if (shouldUpdate(fDataPattern)) {
            commands.appendSetCmd(inclusionRep, fMSGModelPackage.getMRTDSInclusionRep_DataPattern(), fDataPattern.getText());
        }
    }
}
