/*
 * Builds the property page for a boolean physical representation in a custom wire format message
 * set and writes its values back. This representation has no length settings, only byte alignment,
 * leading and trailing skip counts and the repeat section. createContents shows just a
 * not-available label when the schema type is a union, and the editor fields stay null.
 * updateModel writes the editors into a PropertiesCommand and clears any stored length count and
 * length reference on every call. validateFieldEditor checks the two skip counts itself and passes
 * every other editor to the superclass.
 */
package com.ibm.etools.msg.editor.properties.mxsd;

import com.ibm.etools.msg.coremodel.MRBaseInclude;
import com.ibm.etools.msg.coremodel.MRBaseModelElement;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.commands.PropertiesCommand;
import com.ibm.etools.msg.editor.elements.mxsd.MXSDElementImpl;
import com.ibm.etools.msg.editor.properties.editors.BaseFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.EnumLabelValueFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.IntegerFieldEditor;
import com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep;
import com.ibm.etools.msg.msgmodel.utils.IMSGModelConstants;

import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFeature;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDVariety;

@SuppressWarnings("rawtypes")
public class CWFInclusionRepBooleanPage extends CWFInclusionRepSimplePage {

	// Fields used in this Page
	protected EnumLabelValueFieldEditor fByteAlignment;

	protected IntegerFieldEditor fLeadingSkipCount;

	protected IntegerFieldEditor fTrailingSkipCount;

	public CWFInclusionRepBooleanPage(MXSDElementImpl element, List lengthList,
			List repeatList, XSDFeature attributeMapping, XSDSimpleTypeDefinition simpleType, MRBaseInclude mrBaseInclude, MRCWFMessageSetRep cwfMessageSetRep) {

		super(element, lengthList, repeatList, attributeMapping, simpleType, mrBaseInclude, cwfMessageSetRep);
	}

	@Override
	protected void createContents(Composite parent) {

		getMRCWFInclusionRep();
		getSimpleTypeDefinition();
		
		// Union types have no physical representation to edit
		XSDComponent xsObj = ((MRBaseModelElement) fMRBaseInclude).getSchemaObject();
		if( xsObj instanceof XSDElementDeclaration)
		{
			// The type is read straight from the declaration, without resolving an element
			// reference first.
			XSDTypeDefinition logicalTypeDefn = ((XSDElementDeclaration)xsObj).getTypeDefinition();
			if(logicalTypeDefn != null && logicalTypeDefn instanceof XSDSimpleTypeDefinition){
				// A union variety gets only a not-available label and an early return, so no
				// editor is created.
				if(XSDVariety.UNION_LITERAL.equals(((XSDSimpleTypeDefinition)logicalTypeDefn).getVariety()))
				{
					Composite topComp = getWidgetFactory().createComposite(parent, SWT.NONE);
					createLabel(topComp, "Messages.Prop.Node.NotAvailable.Title"); //$NON-NLS-1$
					return;
				}
			}
		}else if( xsObj instanceof XSDAttributeDeclaration)
		{
			// getTypeDefinition on an attribute declaration returns a simple type, so only a null
			// check is needed.
			XSDSimpleTypeDefinition logicalTypeDefn = ((XSDAttributeDeclaration)xsObj).getTypeDefinition();
			if(logicalTypeDefn != null ){
				if(XSDVariety.UNION_LITERAL.equals(logicalTypeDefn.getVariety()))
				{
					Composite topComp = getWidgetFactory().createComposite(parent, SWT.NONE);
					createLabel(topComp, "Messages.Prop.Node.NotAvailable.Title"); //$NON-NLS-1$
					return;
				}
			}
		}	
		
		
		String group_name = MSGEditorPlugin.getMSGString("Messages.Prop.CWF.ByteAlignment.Group"); //$NON-NLS-1$
		Group byteAlignmentGroup = getWidgetFactory().createGroupFillHorizontal(parent, group_name, 2);

		// Byte Alignment
		createLabel(byteAlignmentGroup,"Messages.Prop.CWF.ByteAlignment");
		fByteAlignment = createEnumEditor(byteAlignmentGroup);
		fByteAlignment.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MRCWFByteAlignmentKind);
		// Pre-selects the stored alignment among the translated MRCWFByteAlignmentKind values
		// filled in just before.
		fByteAlignment.selectValue(fInclusionRepHelper.getStringByteAlignment());


		// Skip Count – Leading
		createLabel(byteAlignmentGroup,"Messages.Prop.CWF.LeadingSkipCount");
		fLeadingSkipCount = createIntegerEditor(
				byteAlignmentGroup,fInclusionRepHelper.getSkipCountLeading());
				
		// Skip Count – Trailing
		createLabel(byteAlignmentGroup,"Messages.Prop.CWF.TrailingSkipCount");
		fTrailingSkipCount = createIntegerEditor(byteAlignmentGroup,fInclusionRepHelper.getSkipCountTrailing());

		createRepeatSection(parent);
	}

	@Override
	protected void updateModel(PropertiesCommand command) {
		// The superclass update runs first, then the simple type is created for the Boolean
		// physical type.
		super.updateModel(command);
		
		getMRCWFInclusionRep();
		createCWFSimpleTDBasedOnPhysicalType(command, "Boolean");
		
		// Unset Length Count
		setLengthCount(command,null);
		// Unset Length reference
		setLengthreference(command,null);

		// Each remaining setting is written only when shouldUpdate accepts its editor.
		if (shouldUpdate(fByteAlignment))
			setByteAlignment(command,fByteAlignment.getSelectedValueAsString());
		if (shouldUpdate(fLeadingSkipCount))
			setSkipCountLeading(command, fLeadingSkipCount.getIntegerValue());
		if (shouldUpdate(fTrailingSkipCount))
			setSkipCountTrailing(command, fTrailingSkipCount.getIntegerValue());
		// The repeat indicator is updated last, after the physical properties.
		updateRepeatIndicator(command);
	
		
	}

	@Override
	protected boolean validateFieldEditor(BaseFieldEditor source,boolean isModelChange) {

		if (source == fLeadingSkipCount) {
			return validateLeadingSkipCount();
		} if (source == fTrailingSkipCount) {
			return validateTrailingSkipCount();
		}
		return super.validateFieldEditor(source, isModelChange);
	}

	private boolean validateLeadingSkipCount() {
		String errorMsg;
		// Delegates to the inherited String overload; a non-null message is shown on the page and
		// fails the validation.
		errorMsg = validateLeadingSkipCount(fLeadingSkipCount.getText());
		if (errorMsg != null) {
			setErrorMessage(errorMsg);
			return false;
		}
		return true;
	}

	private boolean validateTrailingSkipCount() {
		String errorMsg;
		errorMsg = validateTrailingSkipCount(fTrailingSkipCount.getText());
		if (errorMsg != null) {
			setErrorMessage(errorMsg);
			return false;
		}
		return true;
	}
	

}
