package com.ibm.etools.msg.editor.properties;

import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.command.PropertiesCommand;
import com.ibm.etools.msg.editor.properties.fieldeditors.BaseFieldEditor;
import com.ibm.etools.msg.editor.properties.fieldeditors.EnumLabelValueFieldEditor;
import com.ibm.etools.msg.editor.properties.fieldeditors.IntegerFieldEditor;
import com.ibm.etools.msg.editor.viewers.elements.MXSDElementImpl;
import com.ibm.etools.msg.coremodel.MRBaseInclude;
import com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep;
import com.ibm.etools.msg.msgmodel.utils.IMSGModelConstants;
import org.eclipse.xsd.XSDFeature;

import java.util.List;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

/**
 * MSG Properties Page : CWF Inclusion Rep for Boolean Type.
 * 
 */
public class CWFInclusionRepBooleanPage extends CWFInclusionRepSimplePage {
	public final static String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	protected EnumLabelValueFieldEditor fByteAlignment;

	protected IntegerFieldEditor fLeadingSkipCount;

	protected IntegerFieldEditor fTrailingSkipCount;

	/**
	 * 
	 * Constructor for CWFInclusionRepBooleanPage.
	 */
	public CWFInclusionRepBooleanPage(MXSDElementImpl inclusion, List children, XSDFeature xsdElement,
			MRBaseInclude baseInclude, MRCWFMessageSetRep mCwfRep) {
		super(inclusion, children, xsdElement, baseInclude, mCwfRep);
	}

	/**
	 * Creates the contents for the properites page.
	 * 
	 * @param contentParent 
	 * 		The parent Composite to create the page on.
	 * 
	 */
	protected void createContents(Composite contentParent) {
		// The results of these two calls are discarded here; they are called before any widget
		// reads from fInclusionRepHelper.
		getMRCWFInclusionRep();
		getSimpleTypeDefinition();

		// Byte Alignment GROUP.
		final String GRP2_STR = MSGEditorPlugin.getMSGString("Messages.Prop.CWF.ByteAlignment.Group"); //$NON-NLS-1$
		Group byteAlignmentGroup = getWidgetFactory().createGroupFillHorizontal(contentParent, GRP2_STR, 2);

		// Byte Alignment Kind
		createLabel(byteAlignmentGroup, "Messages.Prop.CWF.ByteAlignment"); //$NON-NLS-1$
		this.fByteAlignment = createEnumEditor(byteAlignmentGroup);
		this.fByteAlignment.populateAndTranslateMOFEnumsCombo(IMSGModelConstants.MRCWFByteAlignmentKind);
		this.fByteAlignment.selectValue(this.fInclusionRepHelper.getStringByteAlignment());

		// Skip Count Leading
		createLabel(byteAlignmentGroup, "Messages.Prop.CWF.LeadingSkipCount"); //$NON-NLS-1$
		this.fLeadingSkipCount = createIntegerEditor(byteAlignmentGroup, this.fInclusionRepHelper.getSkipCountLeading());

		// Skip Count Trailing
		createLabel(byteAlignmentGroup, "Messages.Prop.CWF.TrailingSkipCount"); //$NON-NLS-1$
		this.fTrailingSkipCount = createIntegerEditor(byteAlignmentGroup, this.fInclusionRepHelper.getSkipCountTrailing());

		// Repeating
		createRepeatSection(contentParent);
	}

	/**
	 * This method updates the model attached with the Inclusion Rep attributes
	 * for a simple type.
	 * 
	 * @param command 
	 * 		The command to update the model.
	 */
	protected void updateModel(PropertiesCommand command) {
	    super.updateModel(command);
		getMRCWFInclusionRep();

		// The physical type is fixed as "Boolean" because this page offers no physical type
		// choice, so the simple type definition is always built for that one representation.
		this.createCWFSimpleTDBasedOnPhysicalType(command, "Boolean"); //$NON-NLS-1$

		// set non-applicable values to NULL
		setLengthCount(command, null);
		setLengthreference(command, null);

		// Byte alignment and skip counts are written only when shouldUpdate allows it, so an
		// untouched editor leaves the model value as it was.
		if (shouldUpdate(this.fByteAlignment)) {
			setByteAlignment(command, this.fByteAlignment.getSelectedValueAsString());
		}

		if (shouldUpdate(this.fLeadingSkipCount)) {
			setSkipCountLeading(command, this.fLeadingSkipCount.getIntegerValue());
		}

		if (shouldUpdate(this.fTrailingSkipCount)) {
			setSkipCountTrailing(command, this.fTrailingSkipCount.getIntegerValue());
		}

		updateRepeatIndicator(command);

	}

	/**
	 * Validates a given field editor. If there is an error then the error
	 * message is displayed. Set whether or not the field editor has been
	 * modified.
	 * 
	 * @param fieldEditor 
	 * 		The field editor to validate.
	 * @param modified 
	 * 		<code>true</code> when the content of the field editor has been
	 *            modified; <code>false</code> when the field content of the
	 *            field editor has not been modified by the user.
	 * @return <code>true</code> if the field editor passes validation;
	 *         <code>false</code> otherwise.
	 */
	protected boolean validateFieldEditor(BaseFieldEditor fieldEditor, boolean modified) {
		// Only the two skip count editors are checked here; every other editor, including byte
		// alignment, falls through to the superclass check.
		boolean ok; // return value.
		if (fieldEditor == this.fLeadingSkipCount) {
			ok = validateLeadingSkipCount();
		} else if (fieldEditor == this.fTrailingSkipCount) {
			ok = validateTrailingSkipCount();
		} else {
			return super.validateFieldEditor(fieldEditor, modified);
		}
		return ok;
	}

	/**
	 * Validates leading skip count.
	 */
	private boolean validateLeadingSkipCount() {
		String fieldContent = this.fLeadingSkipCount.getText();

		// Check that Leading skip count is valid
		String error = validateLeadingSkipCount(fieldContent);

		if (error == null) { // Leading skip count is valid
			return true;
		}
		// Leading skip count is invalid
		this.setErrorMessage(error);
		return false;
	}

	/**
	 * Validates trailing skip count.
	 */
	private boolean validateTrailingSkipCount() {
		String fieldContent = this.fTrailingSkipCount.getText();

		// Check that Trailing skip count is valid
		String error = validateTrailingSkipCount(fieldContent);

		if (error == null) { // Trailing skip count is valid
			return true;
		}
		// Trailing skip count is invalid
		this.setErrorMessage(error);
		return false;
	}

}
