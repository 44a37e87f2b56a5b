package com.ibm.etools.msg.editor.properties.mxsd;

import com.ibm.etools.msg.coremodel.MRBaseElement;
import com.ibm.etools.msg.coremodel.MRBaseInclude;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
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
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDParticle;

/**
 * The local element version of the Global Element TDS Property Page
 */
public class LocalElementTDSElementRepPage extends GlobalElementTDSElementRepPage {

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
     *            the MXSD element that we are viewing/editing
     * @param mrBaseElement
     *            the MR element
     * @param xsdElement
     *            the XSD element
     * @param featureList
     *            the feature list
     * @param mrBaseLocal
     *            the include in which to put the rep
     * @param messageSetRep
     *            the message set whose TDS rep we are showing
     */
    public LocalElementTDSElementRepPage(MXSDElementImpl element, MRBaseElement mrBaseElement, XSDElementDeclaration xsdElement, List featureList, MRBaseInclude mrBaseLocal, MRTDSMessageSetRep messageSetRep) {
        // The parent constructor runs before the include and feature list are stored here.
        super(element, mrBaseElement, xsdElement, messageSetRep);
        fMRBaseInclude = mrBaseLocal;
        fFeatureList = featureList;
        // A null feature list becomes empty, so the length reference combo offers only the none
        // entry.
        if (fFeatureList == null) {
            fFeatureList = new ArrayList();
        }
    }

    /**
     * Init the model
     */
    protected void initPropertiesPage() {
        super.initPropertiesPage();

        // The helper needs the root schema's message collection, so it is created during page
        // initialisation rather than in the constructor.
        MRTDSPhysicalRepHelper phyRepHelper = new MRTDSPhysicalRepHelper(MRMsgCollectionAdapter.getMRMsgCollectionAdapter(getRootSchema()).getMRMsgCollection());
        fInclusionRepHelper = phyRepHelper.getMRTDSInclusionRepHelper(fMRBaseInclude, fMRTDSMessageSetRep);
    }

    /**
     * Add controls to the screen
     * 
     * @param parent
     *            the parent to which the controls are added.
     */
    protected void createContents(Composite parent) {
        super.createContents(parent);

        MRTDSInclusionRep inclrep = fInclusionRepHelper.getMRTDSInclusionRep();
        // The particle stays null when the node is not a ParticleNode; the helper then receives
        // null when deriving the delimiter.
        XSDParticle particle = null;
        if (fMXSDElementImpl instanceof ParticleNode) {
            particle = ((ParticleNode) fMXSDElementImpl).getParticle();
        }

        Group fieldIdGroup = getFieldIdentification();
        // Without a field identification group no delimiter or length reference editors are
        // created and both stay null.
        if (fieldIdGroup == null) {
            return;
        }

        getWidgetFactory().createHorizontalSeparator(fieldIdGroup, 2);

        // Repeat Element Delimiter
        createLabel(fieldIdGroup, "Messages.Prop.TDS.RepeatingElementDelimiter");
        // The shown delimiter comes from the helper for this particle, not straight from the
        // inclusion rep.
        String rep = fInclusionRepHelper.getRepeatingElementDelimiter(particle);
        fRepeatElementDelimiter = createTextEditor(fieldIdGroup, rep);

        Group p = getPhysialRepresentation();

        getWidgetFactory().createHorizontalSeparator(p, 2);

        // Length Reference
        createLabel(p, "Messages.Prop.TDS.LengthReference");
        fLengthReference = createEnumEditor(p);
        fLengthReference.populateCombo(fFeatureList);
        // The none entry lets the length reference be left unset.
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

        // A detached rep was never added, so only a contained one gets a remove command.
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

        // The rep is attached to the include before any set commands, so the later commands edit a
        // rep in the model.
        if (inclrep.eContainer() == null) {
            cmds.appendAddCmd(fMRBaseInclude, fMSGCoreModelPackage.getMRBaseInclude_MRInclusionRep(), inclrep);
        }

        // Only editors that report a change contribute set commands.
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

        // fDataPattern belongs to the parent page but its value is stored on the inclusion rep.
        if (shouldUpdate(fDataPattern)) {
            feature = fMSGModelPackage.getMRTDSInclusionRep_DataPattern();
            String s = (String) fDataPattern.getText();
            cmds.appendSetCmd(inclrep, feature, s);
        }
    }

}
