/*
 * Shows and edits the occurrence bounds of a wildcard element, adding min and max occurs editors
 * to the fields that WildCardPage already provides. The constructor fixes the particle that
 * contains the wildcard, and every later step reads or writes that particle. createContents loads
 * the particle's current bounds into two integer editors. validateFieldEditor sends checks on
 * either editor to the shared XML validation utility. updateModel appends one set command for each
 * bound that shouldUpdate passes.
 */
package com.ibm.etools.msg.editor.properties.mxsd;

import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.commands.PropertiesCommand;
import com.ibm.etools.msg.editor.elements.mxsd.MXSDElementImpl;
import com.ibm.etools.msg.editor.properties.editors.BaseFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.IntegerFieldEditor;
import com.ibm.etools.msg.validation.XMLUtilityValidation;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDWildcard;

public class AnyElementPage extends WildCardPage {
	public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

	private XSDParticle fParticle;
	
	protected IntegerFieldEditor fMinOccurs;
	protected IntegerFieldEditor fMaxOccurs;


	/**
	 * AnyElementPage constructor.
	 */
	public AnyElementPage(MXSDElementImpl element, XSDWildcard anyElement) {
		super(element, anyElement, MSGEditorPlugin.getMSGString("Messages.Prop.Node.AnyElement"));	
		// The wildcard's container is cast to a particle, so this page assumes the wildcard sits
		// inside a particle; any other container type makes the cast throw ClassCastException.
		fParticle = (XSDParticle) fXSDWildcard.eContainer();
	}


	protected void createContents(Composite parent) {
		super.createContents(parent);

		// XSD Particle Occurrences
		int minOccurs = 1;
		int maxOccurs = 1;
		// The defaults of 1 are replaced at once by the particle's real bounds; the XSD library
		// reports an unbounded maximum as -1.
		minOccurs = fParticle.getMinOccurs();
		maxOccurs = fParticle.getMaxOccurs();

		// Group for the XSD Particle Occurrences attributes
		String occurrences = MSGEditorPlugin.getMSGString("Messages.Prop.XSDParticle.Occurrences");
		Group group = getWidgetFactory().createGroupFillHorizontal(parent, occurrences, 2);
		GridData gd = (GridData) group.getLayoutData();
		// The group spans both columns of the parent grid so it sits at full width below the
		// wildcard fields, while its own two columns hold the label and editor pairs.
		gd.horizontalSpan = 2;

		// Label and editor for MinOccurs
		createLabel(group, "Messages.Prop.XSDParticle.MinOccurs");
		fMinOccurs = createIntegerEditor(group, minOccurs);

		// Label and editor for MaxOccurs
		createLabel(group, "Messages.Prop.XSDParticle.MaxOccurs");
		fMaxOccurs = createIntegerEditor(group, maxOccurs);

	}

	protected void updateModel(PropertiesCommand command) {
		super.updateModel(command);

		// Each bound gets its own set command, so an edit to only one bound leaves the other
		// attribute untouched.
		if (shouldUpdate(fMinOccurs)) {
			command.appendSetCmd(fParticle, fXSDPackage.getXSDParticle_MinOccurs(),
					fMinOccurs.getIntegerValue());
		}
		
		if (shouldUpdate(fMaxOccurs)) {
			command.appendSetCmd(fParticle, fXSDPackage.getXSDParticle_MaxOccurs(),
					fMaxOccurs.getIntegerValue());
		}

	}
	
	/* validate dependencies for min and max occurs */
	public boolean validateFieldEditor(BaseFieldEditor field, boolean contentChanged) {
		// Editors are matched by identity, and both occurs checks ignore contentChanged.
		if (field == fMinOccurs) 
			return validateMinOccurs();
		else if (field == fMaxOccurs) 
			return validateMaxOccurs();
		else {
			return super.validateFieldEditor(field, contentChanged);
		}
		
	}
	protected boolean validateMaxOccurs() {
		// validate min greater than max
		String maxOccursToolTip = null;
		// Both texts are passed because each bound is checked against the other; a non-null result
		// is the error text, which is shown on the page and makes the check fail.
		maxOccursToolTip = XMLUtilityValidation.getInstance().isValidMaxOccurs(fParticle, fMinOccurs.getText(), fMaxOccurs.getText());
		if (maxOccursToolTip != null) {
			setErrorMessage(maxOccursToolTip);
			return false;
		}
		return true;
	}
	protected boolean validateMinOccurs() {
		// validate min greater than max
		String minOccursToolTip = null;
		minOccursToolTip = XMLUtilityValidation.getInstance().isValidMinOccurs(fParticle, fMinOccurs.getText(), fMaxOccurs.getText());
		if (minOccursToolTip != null) {
			setErrorMessage(minOccursToolTip);
			return false;
		}
		return true;
	}

	
}
