/*
 * Builds a properties page that edits an element reference: which global element it points to, and
 * the minOccurs and maxOccurs of the particle that holds it. createContents fills a combo with the
 * schema's global element declarations and seeds two integer editors from the particle.
 * updateModel turns each changed editor into a set command on one shared compound command, and
 * drops the reference's inclusion reps when its target changes. validateFieldEditor sends only the
 * two occurrence editors to a validator that checks both current texts together, and any message
 * it returns becomes the page error.
 */
package com.ibm.etools.msg.editor.properties;

import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.command.MSGCompoundCommand;
import com.ibm.etools.msg.editor.command.PropertiesCommand;
import com.ibm.etools.msg.editor.properties.fieldeditors.BaseFieldEditor;
import com.ibm.etools.msg.editor.properties.fieldeditors.EnumLabelValueFieldEditor;
import com.ibm.etools.msg.editor.properties.fieldeditors.IntegerFieldEditor;
import com.ibm.etools.msg.editor.util.LabelValuePairHelper;
import com.ibm.etools.msg.editor.viewers.elements.MXSDElementImpl;
import com.ibm.etools.msg.coremodel.MRElementRef;
import com.ibm.etools.msg.coremodel.helpers.IXSDModelConstants;
import com.ibm.etools.msg.validation.XMLUtilityValidation;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDParticle;

import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

/**
 * A Page for an element reference
 * It also handles the MinOccurs and MaxOccurs particles values
 */
public class ElementRefPage extends MXSDEditorAbstractPropertiesPage {

    public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Ltd. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd."; //$NON-NLS-1$

    /**
     * The reference being edited; its container is read as the particle, and the target command is
     * set on it.
     */
    protected XSDElementDeclaration fElementRef;
    protected MRElementRef fMRElementRef;
    /**
     * Particle that holds the occurrence bounds; the min and max commands target it rather than
     * the declaration.
     */
    private XSDParticle fParticle;

    protected IntegerFieldEditor fMinOccurs;
    protected IntegerFieldEditor fMaxOccurs;
    protected EnumLabelValueFieldEditor fReferenceName;

    public ElementRefPage(MXSDElementImpl element, XSDElementDeclaration elementRef, MRElementRef mrElementRef) {
        super(element);
        fElementRef = elementRef;
        fMRElementRef = mrElementRef;
        // The container is cast to a particle, so the declaration must sit directly inside a
        // particle; any other container fails here with a ClassCastException.
        fParticle = (XSDParticle) ((RefBaseObject)fElementRef).refContainer();
        setTitle(MSGEditorPlugin.getMSGString("Messages.Prop.Node.ElementRef"));
    }

    protected void createContents(Composite parent) {

        Composite nameComposite = getWidgetFactory().createComposite(parent, SWT.NONE, 2);
        nameComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        createLabel(nameComposite, "Messages.Prop.ReferenceName"); //$NON-NLS-1$

        fReferenceName = createEnumEditor(nameComposite);
        // The combo lists only the global element declarations of the reference's own schema, and
        // the currently resolved target is preselected.
        List list = LabelValuePairHelper.getGlobalElementDeclarations(fElementRef.getSchema());
        fReferenceName.populateCombo(list);
        fReferenceName.selectValue(fElementRef.getResolvedElementDeclaration());

        Integer minOccurs = IXSDModelConstants.DEFAULT_MIN_OCCURS;
        Integer maxOccurs = IXSDModelConstants.DEFAULT_MAX_OCCURS;

        minOccurs = fParticle.getMinOccurs();
        maxOccurs = fParticle.getMaxOccurs();

        // Process Occurrences
        String name = MSGEditorPlugin.getMSGString("Messages.Prop.XSDParticle.Occurrences"); //$NON-NLS-1$
        // The group spans both columns of the two-column parent, so it stretches across the label
        // and field columns.
        Group occursGroup = getWidgetFactory().createGroupFillHorizontal(parent, name, 2);
        ((GridData) occursGroup.getLayoutData()).horizontalSpan = 2;

        createLabel(occursGroup, "Messages.Prop.XSDParticle.MinOccurs"); //$NON-NLS-1$
        fMinOccurs = createIntegerEditor(occursGroup, minOccurs);

        createLabel(occursGroup, "Messages.Prop.XSDParticle.MaxOccurs"); //$NON-NLS-1$
        fMaxOccurs = createIntegerEditor(occursGroup, maxOccurs);
    }

    /**
     * Process update events
     * @param command
     */
    protected void updateModel(PropertiesCommand command) {

        // Changing the target resets the resolved declaration and, if the reference has inclusion
        // reps, appends their removal to the same compound command, so no old reps stay attached
        // after the switch.
        if (shouldUpdate(fReferenceName)) {
            ((MSGCompoundCommand) command).appendSetCmd(fElementRef, ((XSDConcreteComponent) fElementRef).ePackageXSD().getXSDElementDeclaration_ResolvedElementDeclaration(), fReferenceName.getSelectedValue());

            if (!fMRElementRef.getMRInclusionRep().isEmpty()) {
                ((MSGCompoundCommand) command).appendRemoveCmd(fMRElementRef, fMSGModelPackage.getMRBaseInclude_MRInclusionRep(), fMRElementRef.getMRInclusionRep());
            }
        }

        // Min and max are handled separately; only an editor that reports a change produces a
        // command, so an unchanged bound is left as it is.
        if (shouldUpdate(fMinOccurs)) {
            ((MSGCompoundCommand) command).appendSetCmd(fParticle, fXSDPackage.getXSDParticle_MinOccurs(), fMinOccurs.getIntegerValue());
        }

        if (shouldUpdate(fMaxOccurs)) {
            ((MSGCompoundCommand) command).appendSetCmd(fParticle, fXSDPackage.getXSDParticle_MaxOccurs(), fMaxOccurs.getIntegerValue());
        }

    }

    /**
     * Only the two occurrence editors are checked; any other editor, including the reference
     * combo, is accepted as valid.
     */
    public boolean validateFieldEditor(BaseFieldEditor editor, boolean fromWidget) {
        boolean isValid = true;

        if (editor == fMinOccurs) {
            isValid = validateMinOccurs();
        } else if (editor == fMaxOccurs) {
            isValid = validateMaxOccurs();
        }

        return isValid;
    }

    /**
     * Both texts are passed, not just max, so the validator can compare the pair, for example min
     * 5 against max 2; a non-null message means invalid and is shown as the page error.
     */
    protected boolean validateMaxOccurs() {

        String message = XMLUtilityValidation.getInstance().isValidMaxOccurs(fParticle, fMinOccurs.getText(), fMaxOccurs.getText());
        if (message != null) {
            setErrorMessage(message);
            return false;
        }
        return true;
    }

    /**
     * Mirrors the max check with the same pair of texts, so editing min can flag a conflict with
     * the current max.
     */
    protected boolean validateMinOccurs() {

        String message = XMLUtilityValidation.getInstance().isValidMinOccurs(fParticle, fMinOccurs.getText(), fMaxOccurs.getText());
        if (message != null) {
            setErrorMessage(message);
            return false;
        }
        return true;
    }

}
