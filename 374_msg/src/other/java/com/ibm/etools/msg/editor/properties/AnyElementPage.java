/*
 * Builds the property page for an any-element wildcard: the inherited wildcard controls plus an
 * Occurrences group whose minimum and maximum editors edit the XSD particle that contains the
 * wildcard. createContents fills both editors from the particle. updateModel appends a set command
 * to the shared compound command for each editor that shouldUpdate reports as changed.
 * validateFieldEditor sends either occurrence editor to a check that reads both texts together.
 */
package com.ibm.etools.msg.editor.properties;
import com.ibm.etools.msg.editor.properties.mxsd.WildCardPage;

import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.command.MSGCompoundCommand;
import com.ibm.etools.msg.editor.command.PropertiesCommand;
import com.ibm.etools.msg.editor.properties.fieldeditors.BaseFieldEditor;
import com.ibm.etools.msg.editor.properties.fieldeditors.IntegerFieldEditor;
import com.ibm.etools.msg.editor.viewers.elements.MXSDElementImpl;
import com.ibm.etools.msg.coremodel.helpers.IXSDModelConstants;
import com.ibm.etools.msg.validation.XMLUtilityValidation;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDWildcard;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;

public class AnyElementPage extends WildCardPage {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	/**
	 * Java runs this initializer after the superclass constructor returns, so fXSDWildcard must
	 * already hold the wildcard by then. The wildcard's container is cast to XSDParticle, so the
	 * wildcard must sit directly inside a particle or the cast throws a ClassCastException.
	 */
	private XSDParticle fParticle =
		((XSDParticle) ((RefBaseObject) fXSDWildcard).refContainer());
	protected IntegerFieldEditor fMinOccurs;
	protected IntegerFieldEditor fMaxOccurs;

	/**
	 * Constructor for AnyElementPage.
	 */
	public AnyElementPage(MXSDElementImpl editor, XSDWildcard component) {
		super(editor,component,MSGEditorPlugin.getMSGString("Messages.Prop.Node.AnyElement")); //$NON-NLS-1$
	}

	/**
	 * The superclass contents are created first, so the occurrences group is added below the
	 * wildcard controls in the same parent.
	 */
	protected void createContents(Composite parent) {
		// Create wildcard stuff
		super.createContents(parent);

		// Defaults
		Integer defaultedMin = IXSDModelConstants.DEFAULT_MIN_OCCURS;
		Integer defaultedMax = IXSDModelConstants.DEFAULT_MAX_OCCURS;

		// start with the model ...
		Integer min = fParticle.getMinOccurs();
		Integer max = fParticle.getMaxOccurs();
		
		// Occurrences Group

		String occursGroupName = MSGEditorPlugin.getMSGString("Messages.Prop.XSDParticle.Occurrences"); //$NON-NLS-1$
		Group occursGroup =
			getWidgetFactory().createGroupFillHorizontal(
				parent,
				occursGroupName,
				2);
		
		((GridData) ((Control) occursGroup).getLayoutData()).horizontalSpan =
			2;

		createLabel(occursGroup, "Messages.Prop.XSDParticle.MinOccurs"); //$NON-NLS-1$
		fMinOccurs =
			createIntegerEditor(
				occursGroup,
				min);

		createLabel(occursGroup, "Messages.Prop.XSDParticle.MaxOccurs"); //$NON-NLS-1$
		fMaxOccurs =
			createIntegerEditor(
				occursGroup,
				max);



	}

	protected void updateModel(PropertiesCommand command) {
		super.updateModel(command);

		// Min and max are appended independently. Changing only one of them leaves the other
		// particle attribute untouched in the command.
		if (shouldUpdate(fMinOccurs))
			((MSGCompoundCommand) command).appendSetCmd(fParticle, fXSDPackage.getXSDParticle_MinOccurs(), fMinOccurs.getIntegerValue());
		
		if (shouldUpdate(fMaxOccurs))
			((MSGCompoundCommand) command).appendSetCmd(fParticle, fXSDPackage.getXSDParticle_MaxOccurs(), fMaxOccurs.getIntegerValue());

	}

	/**
	 * Both occurrence editors validate against the current min and max texts together, so editing
	 * max can also report a min/max conflict. isGoingAway is only forwarded for other editors.
	 */
	public boolean validateFieldEditor(BaseFieldEditor editor, boolean isGoingAway) {
		if (editor == fMinOccurs)
			return validateMinOccurs();

		if (editor == fMaxOccurs)
			return validateMaxOccurs();

		return super.validateFieldEditor(editor,isGoingAway);		
	}
	protected boolean validateMaxOccurs() {
		String result = XMLUtilityValidation.getInstance().isValidMaxOccurs(fParticle, fMinOccurs.getText(), fMaxOccurs.getText());
		// A non-null result is the error text: it is shown on the page and false rejects the edit.
		// Null means the pair of values is accepted.
		if (result != null) {
			setErrorMessage(result);
			return false;
		}
		return true;
	}
	protected boolean validateMinOccurs() {
		String result = XMLUtilityValidation.getInstance().isValidMinOccurs(fParticle, fMinOccurs.getText(), fMaxOccurs.getText());
		if (result != null) {
			setErrorMessage(result);
			return false;
		}
		return true;
	}

}
