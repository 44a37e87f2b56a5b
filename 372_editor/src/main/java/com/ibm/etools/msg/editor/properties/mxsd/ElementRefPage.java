/*
 * Builds a properties page for an element reference. The page has a combo that picks which global
 * element declaration of the schema the reference resolves to, and minOccurs and maxOccurs fields
 * for the particle that holds the reference. The constructor captures the declaration, its MR
 * counterpart and its container particle, and createContents fills the widgets from them.
 * validateFieldEditor checks only the two occurrence fields through XMLUtilityValidation.
 * updateModel does not change the model itself; it turns each changed editor into set or remove
 * commands appended to the caller's PropertiesCommand.
 */
package com.ibm.etools.msg.editor.properties.mxsd;

import com.ibm.etools.msg.coremodel.MRElementRef;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.commands.PropertiesCommand;
import com.ibm.etools.msg.editor.elements.mxsd.MXSDElementImpl;
import com.ibm.etools.msg.editor.properties.editors.BaseFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.EnumLabelValueFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.IntegerFieldEditor;
import com.ibm.etools.msg.editor.util.LabelValuePairHelper;
import com.ibm.etools.msg.validation.XMLUtilityValidation;

import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDParticle;

public class ElementRefPage extends MXSDEditorAbstractPropertiesPage {
	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme";//$NON-NLS-1$

	protected XSDElementDeclaration		fElementRef;
	protected MRElementRef			fMRElementRef;

	/**
	 * Particle that contains the reference; the occurrence bounds are read from and written to it
	 * rather than to the declaration.
	 */
	private XSDParticle					fParticle;

	protected IntegerFieldEditor		fMinOccurs;
	protected IntegerFieldEditor		fMaxOccurs;

	protected EnumLabelValueFieldEditor	fReferenceName;

	public ElementRefPage(MXSDElementImpl elemImpl,
			XSDElementDeclaration xsdElementDeclaration,
			MRElementRef mrElementRef) {
		super(elemImpl);

		fElementRef = xsdElementDeclaration;
		fMRElementRef = mrElementRef;
		// The cast assumes the declaration's container is an XSDParticle; any other container
		// throws ClassCastException while the page is being constructed.
		fParticle = (XSDParticle) xsdElementDeclaration.eContainer();
		setTitle(MSGEditorPlugin.getMSGString("Messages.Prop.Node.ElementRef")); //$NON-NLS-1$
	}

	@Override
	protected void createContents(Composite parent) {
		Composite nameComposite = getWidgetFactory().createComposite(parent,
				SWT.NULL, 2);
		nameComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		createLabel(nameComposite, "Messages.Prop.ReferenceName"); //$NON-NLS-1$
		fReferenceName = createEnumEditor(nameComposite);

		// The choices are every global element declaration of the reference's own schema, and the
		// declaration the reference currently resolves to is preselected.
		List list = LabelValuePairHelper.getGlobalElementDeclarations(fElementRef
				.getSchema());
		fReferenceName.populateCombo(list);
		fReferenceName.selectValue(fElementRef.getResolvedElementDeclaration());

		int minOccurs = 1;
		int maxOccurs = 1;

		// The editors start from the particle's current bounds, so the literal 1 values above
		// never reach the widgets.
		minOccurs = fParticle.getMinOccurs();
		maxOccurs = fParticle.getMaxOccurs();

		String textLabel = MSGEditorPlugin
				.getMSGString("Messages.Prop.XSDParticle.Occurrences"); //$NON-NLS-1$

		Group occurGroup = getWidgetFactory().createGroupFillHorizontal(parent, textLabel, 2);

		// Assumes the group's layout data is a GridData; a span of 2 makes the occurrence group
		// cover both columns of the parent.
		GridData data = (GridData) occurGroup.getLayoutData();
		data.horizontalSpan = 2;

		createLabel(occurGroup, "Messages.Prop.XSDParticle.MinOccurs"); //$NON-NLS-1$
		fMinOccurs = createIntegerEditor(occurGroup, minOccurs);

		createLabel(occurGroup, "Messages.Prop.XSDParticle.MaxOccurs"); //$NON-NLS-1$
		fMaxOccurs = createIntegerEditor(occurGroup, maxOccurs);

	}

	@Override
	protected void updateModel(PropertiesCommand commands) {
		// Retargeting the reference also queues removal of the whole MRInclusionRep list in the
		// same command, so its entries do not carry over to the newly chosen declaration; the
		// removal is skipped when the list is already empty.
		if (shouldUpdate(fReferenceName)) {
			commands
					.appendSetCmd(
							fElementRef,
							fXSDPackage
									.getXSDElementDeclaration_ResolvedElementDeclaration(),
							fReferenceName.getSelectedValue());
			// Delete the implementation
			if (!fMRElementRef.getMRInclusionRep().isEmpty()) {
				commands.appendRemoveCmd(fMRElementRef, fMSGCoreModelPackage
						.getMRBaseInclude_MRInclusionRep(), fMRElementRef
						.getMRInclusionRep());
			}
		}

		// Min and max are queued independently, so editing only one field sets only that feature
		// of the particle.
		if (shouldUpdate(fMinOccurs)) {
			commands.appendSetCmd(fParticle, fXSDPackage
					.getXSDParticle_MinOccurs(), fMinOccurs.getIntegerValue());
		}

		if (shouldUpdate(fMaxOccurs)) {
			commands.appendSetCmd(fParticle, fXSDPackage
					.getXSDParticle_MaxOccurs(), fMaxOccurs.getIntegerValue());
		}
	}

	@Override
	public boolean validateFieldEditor(BaseFieldEditor fieldEditor,
			boolean validatePage) {
		// Only the two occurrence editors are checked; the reference combo and any other editor
		// always pass, and validatePage is not consulted.
		if (fieldEditor == fMinOccurs) {
			return validateMinOccurs();
		}
		if (fieldEditor == fMaxOccurs) {
			return validateMaxOccurs();
		}
		return true;
	}

	/**
	 * Both texts are read raw from the widgets, so max is judged against whatever min currently
	 * holds; a non-null result is the message shown as the page error and makes the field invalid.
	 */
	protected boolean validateMaxOccurs() {
		String isValid = XMLUtilityValidation.getInstance().isValidMaxOccurs(
				fParticle, fMinOccurs.getText(), fMaxOccurs.getText());
		if (isValid != null) {
			setErrorMessage(isValid);
			return false;
		}
		return true;
	}

	/**
	 * Mirrors validateMaxOccurs but asks the validator about the min value, again passing both
	 * current texts so the pair is checked together.
	 */
	protected boolean validateMinOccurs() {
		String isValid = XMLUtilityValidation.getInstance().isValidMinOccurs(
				fParticle, fMinOccurs.getText(), fMaxOccurs.getText());
		if (isValid != null) {
			setErrorMessage(isValid);
			return false;
		}
		return true;
	}

}
