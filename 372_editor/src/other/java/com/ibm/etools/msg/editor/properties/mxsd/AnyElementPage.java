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

/**
 * Page used to edit a wildcard (xsd:any) property
 */
public class AnyElementPage extends WildCardPage {

	public static final String copyright = "Licensed Material - Property of Example Vendor " //$NON-NLS-1$
			+ "5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright Example Vendor " //$NON-NLS-1$ 
			+ "2002, 2006 - All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use," //$NON-NLS-1$
			+ "duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
			+ "Contract with Example Vendor."; //$NON-NLS-1$

	private XSDParticle fParticle;
	protected IntegerFieldEditor fMinOccurs;
	protected IntegerFieldEditor fMaxOccurs;

	/**
	 * The constructor for xsd:any.
	 * 
	 * @param element the MXSD element.
	 * @param wildCard the xsd:any element.
	 */
	public AnyElementPage(MXSDElementImpl element, XSDWildcard wildCard) {
		super(element, wildCard,MSGEditorPlugin.getMSGString("Messages.Prop.Node.AnyElement")); //$NON-NLS-1$
		// The wildcard's container is taken to be its XSDParticle; the occurrence bounds are read
		// from and written to that particle, not the wildcard.
		fParticle = (XSDParticle)fXSDWildcard.eContainer();
	}

	/**
	 * Creates the UI controls.
	 * 
	 * @param parent of the page.
	 */
	protected void createContents(Composite parent) {
		super.createContents(parent);
		// The two defaults of 1 are overwritten straight away by the particle's own values.
		int minOccurs = 1; // Default value.
		int maxOccurs = 1; // Default value.
		
		minOccurs = fParticle.getMinOccurs();
		maxOccurs = fParticle.getMaxOccurs();
		
		
		String textLabel = MSGEditorPlugin.getMSGString("Messages.Prop.XSDParticle.Occurrences"); //$NON-NLS-1$
		Group occurGroup = getWidgetFactory().createGroupFillHorizontal(parent, textLabel, 2);
		// The group spans both columns of the parent's two-column layout.
		GridData data = (GridData)occurGroup.getLayoutData();
		data.horizontalSpan = 2;

		createLabel(occurGroup,"Messages.Prop.XSDParticle.MinOccurs"); //$NON-NLS-1$
		fMinOccurs = createIntegerEditor(occurGroup, minOccurs);
		
		createLabel(occurGroup,"Messages.Prop.XSDParticle.MaxOccurs"); //$NON-NLS-1$
		fMaxOccurs = createIntegerEditor(occurGroup, maxOccurs);
	}

	/**
	 * Updates fields on the model.
	 * 
	 * @param commands the command list for the changes.
	 */
	protected void updateModel(PropertiesCommand commands) {
		super.updateModel(commands);
		if (shouldUpdate(fMinOccurs)) {
			commands.appendSetCmd(fParticle, fXSDPackage.getXSDParticle_MinOccurs(), fMinOccurs.getIntegerValue());
		}
		if (shouldUpdate(fMaxOccurs)) {
			commands.appendSetCmd(fParticle, fXSDPackage.getXSDParticle_MaxOccurs(), fMaxOccurs.getIntegerValue());
		}
	}
	
	/**
	 * A Field Editor has been modified, so validate its contents.
	 * 
	 * @param fieldEditor the editor that been modified.
	 * @param validatePage passed on to the superclass for other editors.
	 * 
	 * @return true if the input field is valid, otherwise false.
	 */
	public boolean validateFieldEditor(BaseFieldEditor fieldEditor, boolean validatePage) {
		// Each bound is validated against the other's current text, so both fields are read
		// together. Only other editors go on to the superclass.
		if (fieldEditor == fMinOccurs) {
			return validateMinOccurs();
		}
		else if (fieldEditor == fMaxOccurs) {
			return validateMaxOccurs();
		}
		return super.validateFieldEditor(fieldEditor, validatePage);
	}

	/**
	 * Validates the max occurs field for the input.
	 * 
	 * @return true if the field is valid, otherwise false.
	 */
	protected boolean validateMaxOccurs() {
		// The validator returns null when the value is valid and an error message otherwise; that
		// message is shown on the page.
		String isValid = XMLUtilityValidation.getInstance().isValidMaxOccurs(fParticle,fMinOccurs.getText(),fMaxOccurs.getText());		
		if (isValid != null) {
			setErrorMessage(isValid);
			return false;
		}
		return true;
	}

	/**
	 * Validates the min occurs field for the input.
	 * 
	 * @return true if the field is valid, otherwise false.
	 */
	protected boolean validateMinOccurs() {
		String isValid = XMLUtilityValidation.getInstance().isValidMinOccurs(fParticle,fMinOccurs.getText(),fMaxOccurs.getText());
		if (isValid != null) {
			setErrorMessage(isValid);
			return false;
		}
		return true;

	}



}
