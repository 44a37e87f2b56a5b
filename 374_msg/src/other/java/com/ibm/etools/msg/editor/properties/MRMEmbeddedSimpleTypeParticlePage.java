/*
 * Shows and edits an element's minOccurs and maxOccurs through XSDElementAppInfoHelper.
 * createContents builds two integer editors in an Occurrences group. validateFieldEditor sends
 * each editor to a check that compares both texts. updateModel writes both values together when
 * either editor needs updating, then appends the shared UpdateModelCommand.
 */
package com.ibm.etools.msg.editor.properties;

import com.ibm.etools.common.command.CompoundCommand;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.command.PropertiesCommand;
import com.ibm.etools.msg.editor.command.UpdateModelCommand;
import com.ibm.etools.msg.editor.properties.fieldeditors.BaseFieldEditor;
import com.ibm.etools.msg.editor.properties.fieldeditors.IntegerFieldEditor;
import com.ibm.etools.msg.editor.viewers.elements.MXSDElementImpl;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDElementAppInfoHelper;
import com.ibm.etools.msg.validation.XMLUtilityValidation;
import org.eclipse.xsd.XSDElementDeclaration;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

/**
 * The Page for the properties view.
 *
 */
 
public class MRMEmbeddedSimpleTypeParticlePage extends MXSDEditorAbstractPropertiesPage {
	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	private XSDElementDeclaration fXSDElement;

	protected IntegerFieldEditor fMinOccurs;
	protected IntegerFieldEditor fMaxOccurs;
	/**
	 * Reads the occurrence values from the element and writes them back to it. It is built from
	 * the element's schema.
	 */
	protected XSDElementAppInfoHelper fXSDElementAppInfoHelper;

	/**
	 * Constructor for MRMEmbeddedSimpleTypeParticlePage.
	 */
	public MRMEmbeddedSimpleTypeParticlePage(MXSDElementImpl inputNode, XSDElementDeclaration field) {
		super(inputNode);
		fXSDElement = field;
		setTitle(MSGEditorPlugin.getMSGString("Messages.Prop.Node.EmbeddedSimpleType")); //$NON-NLS-1$
		// The element must be non-null and belong to a schema, because its schema is read here to
		// create the helper.
		fXSDElementAppInfoHelper = new XSDElementAppInfoHelper(fXSDElement.getSchema());
	}

	protected void createContents(Composite parent) {
		Integer minOccurs = fXSDElementAppInfoHelper.getMinOccurs(fXSDElement);
		Integer maxOccurs = fXSDElementAppInfoHelper.getMaxOccurs(fXSDElement);
		String message = MSGEditorPlugin.getMSGString("Messages.Prop.XSDParticle.Occurrences"); //$NON-NLS-1$
		Group cardGroup = getWidgetFactory().createGroupFillHorizontal(parent, message, 2);
		((GridData) cardGroup.getLayoutData()).horizontalSpan = 2;
		createLabel(cardGroup, "Messages.Prop.XSDParticle.MinOccurs"); //$NON-NLS-1$
		// Both editors start with the values the helper reads from the element.
		fMinOccurs = createIntegerEditor(cardGroup, minOccurs);

		createLabel(cardGroup, "Messages.Prop.XSDParticle.MaxOccurs"); //$NON-NLS-1$
		fMaxOccurs = createIntegerEditor(cardGroup, maxOccurs);

	}

	protected void updateModel(PropertiesCommand command) {
		fXSDElementAppInfoHelper.getAppInfoForElement(fXSDElement);
		// Both values are written in one call even when only one editor changed, because the
		// helper setter takes them together: max first, then min.
		if (shouldUpdate(fMinOccurs) || shouldUpdate(fMaxOccurs)) {
			// The element is changed directly here, not through a set command. Only
			// UpdateModelCommand.INSTANCE goes into the compound command.
			fXSDElementAppInfoHelper.setAppInfoForElement(fXSDElement, fMaxOccurs.getIntegerValue(), fMinOccurs.getIntegerValue());
			((CompoundCommand) command).append(UpdateModelCommand.INSTANCE);
		}
	}

	/**
	 * validate min/max.
	 */
	protected boolean validateMaxOccurs() {
		// maxOccurs is checked against the current minOccurs text. A non-null result is an error
		// message, which is shown and makes the field invalid.
		String error = XMLUtilityValidation.getInstance().isValidMaxOccurs(fXSDElement, fMinOccurs.getText(), fMaxOccurs.getText());
		if (error != null) {
			setErrorMessage(error);
			return false;
		}
		return true;
	}

	/**
	 * validate min/max.
	 */
	protected boolean validateMinOccurs() {
		// Mirrors the maxOccurs check: both raw texts are passed, so a minOccurs edit is judged
		// against the current maxOccurs.
		String error = XMLUtilityValidation.getInstance().isValidMinOccurs(fXSDElement, fMinOccurs.getText(), fMaxOccurs.getText());
		if (error != null) {
			setErrorMessage(error);
			return false;
		}
		return true;
	}
	/**
	 * validates the Editor field on type validation errors
	 * @returns the boolean to indicate the result is valid (true) or not.
	 */
	public boolean validateFieldEditor(BaseFieldEditor editor, boolean okToDisplayMessage) {

		// Editors are matched by identity. Any editor other than the two occurrence editors is
		// always valid.
		if (editor == fMinOccurs) {
			return validateMinOccurs();
		}

		if (editor == fMaxOccurs) {
			return validateMaxOccurs();
		}

		return true;

	} /* validateFieldEditor */
}
