/*
 * Builds and saves the custom wire format property page for a structure inclusion, which has no
 * physical type or length settings. createContents fills byte alignment and skip count editors
 * from fInclusionRepHelper, then adds a repeat reference section. updateModel writes each value
 * only when shouldUpdate allows it. Validation covers only the two skip counts.
 */
package com.ibm.etools.msg.editor.properties.mxsd;

import com.ibm.etools.msg.coremodel.MRBaseInclude;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.commands.PropertiesCommand;
import com.ibm.etools.msg.editor.elements.mxsd.MXSDElementImpl;
import com.ibm.etools.msg.editor.properties.editors.BaseFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.EnumLabelValueFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.IntegerFieldEditor;
import com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep;
import com.ibm.etools.msg.msgmodel.utils.IMSGModelConstants;

import java.util.List;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;

public class CWFInclusionRepStructurePage extends CWFInclusionRepAbstractPage {
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	/**
	 * This keeps the component given to the constructor; the superclass receives null in its
	 * place.
	 */
	protected XSDConcreteComponent fXSDConcreteComponent;

	//CWF byte alignment
	protected EnumLabelValueFieldEditor fByteAlignment;
	protected IntegerFieldEditor fLeadingSkipCount;
	protected IntegerFieldEditor fTrailingSkipCount;

	/**
	 * The selection is cast to XSDElementDeclaration when it is saved.
	 */
	protected EnumLabelValueFieldEditor fRepeatReference;

	public CWFInclusionRepStructurePage(MXSDElementImpl element, List lengthList, List repeatList, XSDConcreteComponent component, MRBaseInclude mrBaseInclude, MRCWFMessageSetRep messageSetRep) {
		super(element, lengthList, repeatList, null, mrBaseInclude, messageSetRep);
		fXSDConcreteComponent = component;
	}

	protected void createContents(Composite parent) {
		// As on the string page, this is called only for its effect, and its result is discarded.
		getMRCWFInclusionRep();

		// CWF byte alignment
		String	groupText = MSGEditorPlugin.getMSGString("Messages.Prop.CWF.ByteAlignment.Group"); //$NON-NLS-1$
		Group byteAlignmentGroup = getWidgetFactory().createGroupFillHorizontal(parent, groupText, 2);
		createLabel(byteAlignmentGroup, "Messages.Prop.CWF.ByteAlignment"); //$NON-NLS-1$
		fByteAlignment = createEnumEditor(byteAlignmentGroup);
		fByteAlignment.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MRCWFByteAlignmentKind);
		fByteAlignment.selectValue(fInclusionRepHelper.getStringByteAlignment());

		createLabel(byteAlignmentGroup, "Messages.Prop.CWF.LeadingSkipCount"); //$NON-NLS-1$
		fLeadingSkipCount = createIntegerEditor(byteAlignmentGroup, fInclusionRepHelper.getSkipCountLeading());
		createLabel(byteAlignmentGroup, "Messages.Prop.CWF.TrailingSkipCount"); //$NON-NLS-1$
		fTrailingSkipCount = createIntegerEditor(byteAlignmentGroup, fInclusionRepHelper.getSkipCountTrailing());

		createRepeatSection(parent);

	}

	/**
	 * The description label is widened to span both columns of the 2-column group. The cast
	 * requires createLabel to have set GridData layout data on the label.
	 */
	private void createRepeatSection(Composite parent) {
		String	textLabel = MSGEditorPlugin.getMSGString( "Messages.Prop.CWF.RepeatIndicator"); //$NON-NLS-1$
		Group repeatGroup = getWidgetFactory().createGroupFillHorizontal(parent,textLabel, 2);
		Label label = createLabel(repeatGroup, "Messages.Prop.CWF.RepeatDescription.Group"); //$NON-NLS-1$
		((GridData) label.getLayoutData()).horizontalSpan = 2;

		createLabel(repeatGroup, "Messages.Prop.CWF.RepeatReference"); //$NON-NLS-1$
		fRepeatReference = createEnumEditor(repeatGroup);
		// The choices come from fRepeatList, and the stored repeat reference is selected as the
		// current value.
		fRepeatReference.populateCombo(fRepeatList, true);
		fRepeatReference.selectValue(fInclusionRepHelper.getRepeatRef());
	}

	protected void updateModel(PropertiesCommand commands) {
		super.updateModel(commands);

		getMRCWFInclusionRep();

		// This page has no physical type editor, so null is passed as the physical type.
		createCWFSimpleTDBasedOnPhysicalType(commands, null);

		if (shouldUpdate(fByteAlignment))
			setByteAlignment(commands ,fByteAlignment.getSelectedValueAsString());
		if (shouldUpdate(fLeadingSkipCount))
			setSkipCountLeading(commands ,fLeadingSkipCount.getIntegerValue());
		if (shouldUpdate(fTrailingSkipCount))
			setSkipCountTrailing(commands ,fTrailingSkipCount.getIntegerValue());
		// The cast requires each entry of fRepeatList offered as a choice to be an
		// XSDElementDeclaration.
		if (shouldUpdate(fRepeatReference))
			setRepeatCountReference(commands, (XSDElementDeclaration) fRepeatReference.getSelectedValue());

	}

	/**
	 * Unlike the string page, this does not defer to the superclass. Any editor other than the two
	 * skip counts is accepted as valid.
	 */
	protected boolean validateFieldEditor(BaseFieldEditor fieldEditor, boolean validatePage) {
		if (fieldEditor == fLeadingSkipCount) {
			return validateLeadingSkipCount();
		} else	if (fieldEditor == fTrailingSkipCount) {
			return validateTrailingSkipCount();
		}else{
			return true;
		}
	}

	private boolean validateLeadingSkipCount()
	{
		// This delegates to the inherited String overload. A non-null result becomes the page
		// error message, and false marks the editor invalid.
		String error = validateLeadingSkipCount(fLeadingSkipCount.getText());
		if (error != null)  {
			setErrorMessage(error);
			return false;
		}
		return true;
	}
	private boolean validateTrailingSkipCount()
	{
		String error = validateTrailingSkipCount(fTrailingSkipCount.getText());
		if (error != null)  {
			setErrorMessage(error);
			return false;
		}
		return true;
	}
}
