/*
 * Properties page that edits a reference to a global model group: which definition the reference
 * resolves to and how often it may occur. The occurrence bounds live on the particle that contains
 * the reference, which the constructor takes from the reference's container. The minimum and
 * maximum editors read and write that particle. updateModel appends a set command for each editor
 * that shouldUpdate reports as changed: the reference target on the definition and the bounds on
 * the particle. Validation covers only the two occurrence editors, and each check receives both
 * texts so the pair is judged together.
 */
package com.ibm.etools.msg.editor.properties.mxsd;

import com.ibm.etools.msg.coremodel.MRGroupRef;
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
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;

/**
 * Properties page for a model group reference.
 */
public class GroupRefPage extends MXSDEditorAbstractPropertiesPage {

	public static final String copyright = "Licensed Material - Property of Sample Vendor " + "5724-E11, 5724-E26 (c)Copyright Sample Vendor Inc. 2002, 2006 - All Rights Reserved. " + "US Government Users Restricted Rights - Use," + "duplication or disclosure restricted by GSA ADP Schedule " + "Contract with Sample Vendor Inc.";

	protected XSDModelGroupDefinition fGroupRef;

	protected MRGroupRef fMRGroupRef;

	protected EnumLabelValueFieldEditor fReferenceName;

	private XSDParticle fParticle;

	protected IntegerFieldEditor fMinOccurs;

	protected IntegerFieldEditor fMaxOccurs;

	/**
	 * Constructor for GroupRefPage.
	 * 
	 * @param selectedElement the selected element
	 * @param groupRef the message model group reference
	 * @param groupRefEMF the schema model group reference
	 */
	public GroupRefPage(MXSDElementImpl selectedElement, MRGroupRef groupRef, XSDModelGroupDefinition groupRefEMF) {
		super(selectedElement);
		fGroupRef = groupRefEMF;
		fMRGroupRef = groupRef;
		// The reference must sit directly inside an XSDParticle; any other container makes this
		// cast throw ClassCastException when the page is created.
		fParticle = (XSDParticle) fGroupRef.eContainer();

		setTitle(MSGEditorPlugin.getMSGString("Messages.Prop.Node.GroupRef")); //$NON-NLS-1$
	}

	/**
	 * @see PreferencePage#createContents(Composite)
	 */
	protected void createContents(Composite parent) {

		// Reference name control

		Composite main = getWidgetFactory().createComposite(parent, SWT.NULL, 2);
		main.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// Reference name
		createLabel(main, "Messages.Prop.ReferenceName"); //$NON-NLS-1$

		fReferenceName = createEnumEditor(main);
		// The choices are the global model group definitions of the reference's own schema, and
		// the one it currently resolves to is selected.
		List list = LabelValuePairHelper.getGlobalModelGroupDefinitions(fGroupRef.getSchema());
		fReferenceName.populateCombo(list);
		fReferenceName.selectValue(fGroupRef.getResolvedModelGroupDefinition());

		// Particle

		int min = 1;
		int max = 1;
		min = fParticle.getMinOccurs();
		max = fParticle.getMaxOccurs();

		String title = MSGEditorPlugin.getMSGString("Messages.Prop.XSDParticle.Occurrences"); //$NON-NLS-1$
		// The occurrences group is created on the outer parent rather than in the main composite,
		// and its layout data is set to span two columns.
		Group group = getWidgetFactory().createGroupFillHorizontal(parent, title, 2);
		((GridData) group.getLayoutData()).horizontalSpan = 2;

		// Min Occurs

		createLabel(group, "Messages.Prop.XSDParticle.MinOccurs"); //$NON-NLS-1$

		fMinOccurs = createIntegerEditor(group, min);

		// Max Occurs

		createLabel(group, "Messages.Prop.XSDParticle.MaxOccurs"); //$NON-NLS-1$

		fMaxOccurs = createIntegerEditor(group, max);
	}

	/**
	 * @see com.ibm.etools.msg.editor.properties.mxsd.MXSDEditorAbstractPropertiesPage#updateModel(com.ibm.etools.msg.editor.commands.PropertiesCommand)
	 */
	protected void updateModel(PropertiesCommand propertiesCommand) {
		if (shouldUpdate(fReferenceName)) {
			// Setting the resolved definition retargets the reference to the chosen global group.
			propertiesCommand.appendSetCmd(fGroupRef, fXSDPackage.getXSDModelGroupDefinition_ResolvedModelGroupDefinition(), fReferenceName.getSelectedValue());
		}
		if (shouldUpdate(fMinOccurs)) {
			// Both bounds are written to the particle, not to the reference definition itself.
			propertiesCommand.appendSetCmd(fParticle, fXSDPackage.getXSDParticle_MinOccurs(), fMinOccurs.getIntegerValue());
		}
		if (shouldUpdate(fMaxOccurs)) {
			propertiesCommand.appendSetCmd(fParticle, fXSDPackage.getXSDParticle_MaxOccurs(), fMaxOccurs.getIntegerValue());
		}
	}

	/**
	 * @see com.ibm.etools.msg.editor.properties.mxsd.MXSDEditorAbstractPropertiesPage#validateFieldEditor(com.ibm.etools.msg.editor.properties.editors.BaseFieldEditor,
	 *      boolean)
	 */
	public boolean validateFieldEditor(BaseFieldEditor field, boolean onCommit) {
		if (field == fMinOccurs) {
			return validateMinOccurs();
		} else if (field == fMaxOccurs) {
			// Editors are matched by identity; the reference name combo and anything else pass
			// without a check.
			return validateMaxOccurs();
		}
		return true;
	}

	/**
	 * Checks the entered maximum occurrences.
	 * 
	 * @return true if the value is valid
	 */
	protected boolean validateMaxOccurs() {
		// Both texts are passed so the maximum is judged against the minimum as currently typed; a
		// non-null result is the error message shown on the page.
		String errorMessage = XMLUtilityValidation.getInstance().isValidMaxOccurs(fParticle, fMinOccurs.getText(), fMaxOccurs.getText());
		if (errorMessage != null) {
			setErrorMessage(errorMessage);
			return false;
		}
		return true;
	}

	/**
	 * Checks the entered minimum occurrences.
	 * 
	 * @return true if the value is valid
	 */
	protected boolean validateMinOccurs() {
		// Mirrors validateMaxOccurs with the same pair of texts, so editing either bound is
		// checked against the other's current text; a non-null result is shown and fails the
		// check.
		String errorMessage = XMLUtilityValidation.getInstance().isValidMinOccurs(fParticle, fMinOccurs.getText(), fMaxOccurs.getText());
		if (errorMessage != null) {
			setErrorMessage(errorMessage);
			return false;
		}
		return true;
	}
}
