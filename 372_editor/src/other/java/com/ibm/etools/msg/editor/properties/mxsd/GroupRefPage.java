/*
 * Properties page for a reference to a model group: it picks which global group the reference
 * resolves to and edits the min and max occurrences. The occurrences live on the XSDParticle that
 * contains the referencing definition. That particle is found once in the constructor, so both the
 * reading in createContents and the set commands in updateModel go to it. Validation checks each
 * occurrence editor against both current texts through XMLUtilityValidation.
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

public class GroupRefPage extends MXSDEditorAbstractPropertiesPage {
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	protected XSDModelGroupDefinition fGroupRef;
	protected MRGroupRef fMRGroupRef;
	protected EnumLabelValueFieldEditor fReferenceName;
	/**
	 * Container of the reference; it holds the occurrence values that this page reads and sets.
	 */
	private XSDParticle fParticle;

	// Occurrences
	protected IntegerFieldEditor fMinOccurs;
	protected IntegerFieldEditor fMaxOccurs;

	public GroupRefPage(MXSDElementImpl element, MRGroupRef mrGroupRef, XSDModelGroupDefinition def) {
		super(element);
		fGroupRef = def;
		fMRGroupRef = mrGroupRef;
		// Requires the definition to sit inside a particle; any other kind of container makes this
		// cast throw ClassCastException.
		fParticle = (XSDParticle) def.eContainer();

		setTitle(MSGEditorPlugin.getMSGString("Messages.Prop.Node.GroupRef")); //$NON-NLS-1$
	}

	protected void createContents(Composite c) {
		Composite nameComposite = getWidgetFactory().createComposite(c, SWT.NONE, 2);
		// Lets the name row stretch across the available width.
		nameComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		createLabel(nameComposite, "Messages.Prop.ReferenceName"); //$NON-NLS-1$
		fReferenceName = createEnumEditor(nameComposite);

		// List the global groups of the schema
		List list = LabelValuePairHelper.getGlobalModelGroupDefinitions(fGroupRef.getSchema());
		// The choices are the global group definitions of the schema that holds this reference.
		fReferenceName.populateCombo(list);
		// Selected by the resolved definition object itself; updateModel writes that selected
		// object back as the resolved definition.
		fReferenceName.selectValue(fGroupRef.getResolvedModelGroupDefinition());

		// Min Max Occurs
		int minOccurs = 1;
		int maxOccurs = 1;
		// The editors start from the particle's current occurrence values.
		minOccurs = fParticle.getMinOccurs();
		maxOccurs = fParticle.getMaxOccurs();

		// Label the group
		String textLabel = MSGEditorPlugin.getMSGString("Messages.Prop.XSDParticle.Occurrences"); //$NON-NLS-1$
		Group occurGroup = getWidgetFactory().createGroupFillHorizontal(c, textLabel, 2);
		GridData data = (GridData) occurGroup.getLayoutData();
		// Spans two columns so the occurrence group sits below the name row across the parent;
		// this relies on the factory giving the group GridData, or the cast fails.
		data.horizontalSpan = 2;

		createLabel(occurGroup, "Messages.Prop.XSDParticle.MinOccurs"); //$NON-NLS-1$
		fMinOccurs = createIntegerEditor(occurGroup, minOccurs);

		createLabel(occurGroup, "Messages.Prop.XSDParticle.MaxOccurs"); //$NON-NLS-1$
		fMaxOccurs = createIntegerEditor(occurGroup, maxOccurs);
	}

	protected void updateModel(PropertiesCommand mainCmd) {

		if (shouldUpdate(fReferenceName)) {
			// Setting the resolved definition is what points the reference at a different group.
			mainCmd.appendSetCmd(fGroupRef, fXSDPackage.getXSDModelGroupDefinition_ResolvedModelGroupDefinition(), fReferenceName.getSelectedValue());
		}
		if (shouldUpdate(fMinOccurs)) {
			mainCmd.appendSetCmd(fParticle, fXSDPackage.getXSDParticle_MinOccurs(), fMinOccurs.getIntegerValue());
		}
		if (shouldUpdate(fMaxOccurs)) {
			mainCmd.appendSetCmd(fParticle, fXSDPackage.getXSDParticle_MaxOccurs(), fMaxOccurs.getIntegerValue());
		}

	}

	// -------------------------------------------------------------------------
	// Validation
	// -------------------------------------------------------------------------

	public boolean validateFieldEditor(BaseFieldEditor editor, boolean validatePage) {
		// Each occurrence editor is validated against both texts, so editing min re-checks it
		// against the current max and vice versa; other editors always pass.
		if (editor == fMinOccurs) {
			return validateMinOccurs();
		}
		if (editor == fMaxOccurs) {
			return validateMaxOccurs();
		}
		return true;
	}

	/**
	 * Validate MaxOccurs is a valid value
	 */
	protected boolean validateMaxOccurs() {
		// Receives the particle and both raw texts; a non-null result is the error message and
		// marks the field invalid.
		String isValidString = XMLUtilityValidation.getInstance().isValidMaxOccurs(fParticle, fMinOccurs.getText(), fMaxOccurs.getText());
		if (isValidString != null) {
			setErrorMessage(isValidString);
			return false;
		}
		return true;
	}

	/**
	 * Validate MinOccurs is a valid value
	 */
	protected boolean validateMinOccurs() {
		String isValidString = XMLUtilityValidation.getInstance().isValidMinOccurs(fParticle, fMinOccurs.getText(), fMaxOccurs.getText());
		if (isValidString != null) {
			setErrorMessage(isValidString);
			return false;
		}
		return true;
	}
}
