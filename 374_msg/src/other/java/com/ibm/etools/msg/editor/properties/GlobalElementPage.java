/*
 * Builds and drives the properties page for an XSD element declaration, laid out as a name and
 * type group, a value group and a substitution settings group. Each create method reads current
 * values from fXSDElement into its field editors, and enables or disables them depending on
 * whether the element is global or local. When the page is applied, updateModel checks each editor
 * with shouldUpdate and queues set, enum-set, list or remove commands on the shared
 * MSGCompoundCommand, so nothing changes until that command runs. validateFieldEditor checks the
 * name and the type. updatePropertiesPageWidgets keeps the default and fixed text boxes in step
 * with the selected radio button.
 */
package com.ibm.etools.msg.editor.properties;

import com.ibm.etools.common.command.Command;
import com.ibm.etools.common.command.CompoundCommand;
import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.command.MSGCompoundCommand;
import com.ibm.etools.msg.editor.command.PropertiesCommand;
import com.ibm.etools.msg.editor.properties.fieldeditors.BaseFieldEditor;
import com.ibm.etools.msg.editor.properties.fieldeditors.BooleanButtonFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.ButtonFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.EditableEnumComboFieldEditor;
import com.ibm.etools.msg.editor.properties.fieldeditors.ElementTypeSelectionFieldEditor;
import com.ibm.etools.msg.editor.properties.fieldeditors.EnumLabelValueFieldEditor;
import com.ibm.etools.msg.editor.properties.fieldeditors.RadioButtonFieldEditor;
import com.ibm.etools.msg.editor.properties.fieldeditors.TextFieldEditor;
import com.ibm.etools.msg.editor.util.AttributeValidatorHelper;
import com.ibm.etools.msg.editor.util.LabelValuePair;
import com.ibm.etools.msg.editor.util.LabelValuePairHelper;
import com.ibm.etools.msg.editor.viewers.elements.MXSDElementImpl;
import com.ibm.etools.msg.coremodel.MRBaseElement;
import com.ibm.etools.msg.coremodel.MRBaseInclude;
import com.ibm.etools.msg.coremodel.helpers.IXSDModelConstants;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFeature;
import org.eclipse.xsd.XSDNamedComponent;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

public class GlobalElementPage extends MXSDEditorAbstractPropertiesPage
{

	public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft Inc. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Inc."; //$NON-NLS-1$

	/**
	 * Contains the instance of the element being edited.
	 */
	protected XSDElementDeclaration fXSDElement;
	/**
	 * Message-model counterpart of the element; when the type link changes, its element reps and
	 * any inclusion reps are queued for removal.
	 */
	protected MRBaseElement	fMRBaseElement;

	protected TextFieldEditor fName;

	protected EnumLabelValueFieldEditor fNamespace;

	protected BooleanButtonFieldEditor fNillable;

	protected BooleanButtonFieldEditor fAbstract;

	protected EditableEnumComboFieldEditor fBlock;

	protected EditableEnumComboFieldEditor fFinal;

	/**
	 * Combo of the schema's global element declarations; the selected object itself is written as
	 * the substitution group affiliation.
	 */
	protected EnumLabelValueFieldEditor fSubstationGroup;

	protected ElementTypeSelectionFieldEditor fTypeSelectionEditor;

	/**
	 * The default and fixed radio buttons each pair with the text editor created right after them,
	 * and at most one constraint and value pair is written back.
	 */
	protected RadioButtonFieldEditor fDefaultValueRadio;

	protected RadioButtonFieldEditor fFixedValueRadio;

	protected TextFieldEditor fDefaultValueEditor;

	protected TextFieldEditor fFixedValueEditor;

	/**
	 * Constructor
	 * 
	 * @param newNode
	 */
	public GlobalElementPage( MXSDElementImpl newNode, XSDElementDeclaration newXSDElement, MRBaseElement mrBaseElement )
	{
		super(newNode);
		fXSDElement = newXSDElement;
		fMRBaseElement = mrBaseElement;
		
		// The element helper decides local versus global scope, so one page class titles both
		// kinds of element.
		if ( XSDHelper.getElementDeclarationHelper().isLocalElement(fXSDElement) )
		{
			setTitle(MSGEditorPlugin.getMSGString("Messages.Prop.Node.LocalElement")); //$NON-NLS-1$
		}
		else
		{
			setTitle(MSGEditorPlugin.getMSGString("Messages.Prop.Node.GlobalElement")); //$NON-NLS-1$
		}
	}

	protected void createContents( Composite parent )
	{
		// The groups are added to parent in this order, which is also their order on the page:
		// name and type, then value, then substitution settings.
		createNameAndTypeGroup(parent); //Create GUI objects for "Name and Type" group box.
		createValueGroup(parent);
		createSubstitutableSettingsGroup(parent);// Create GUI objects for "Substitution Settings" group box.
	

	}

	/**
	 * Creates the upper "Name and Type" group box of the Global Element properties page.
	 */

	protected void createNameAndTypeGroup( Composite parent )
	{
		String messageNoTargetNamespace = null;

		String schemaTragetNamespace = getRootSchema().getTargetNamespace();
		// Two-column composite: a label on the left and its editor on the right for each row.
		Composite composite = getWidgetFactory().createCompositeFillHorizontal(parent, SWT.NONE, 2);

		// Name.
		createLabel(composite,"Messages.Prop.Name"); //$NON-NLS-1$
		fName = createTextEditor(composite, ((XSDNamedComponent) fXSDElement).getName());

		// Type.

		fTypeSelectionEditor = new ElementTypeSelectionFieldEditor(getWidgetFactory(), fXSDElement, this.getDomainModel());
		
		
		fTypeSelectionEditor.createEditorControl(composite);
		hookControls(fTypeSelectionEditor);

		// XSDForm
		List schemaTNS = new ArrayList();

		// The first combo entry always pairs the no-target-namespace label with "unqualified".
		messageNoTargetNamespace = MSGEditorPlugin.getMSGString("Messages.Prop.XSDSchema.NoTargetNamespace"); //$NON-NLS-1$
		{
			LabelValuePair labelValuePair = new LabelValuePair(messageNoTargetNamespace, "unqualified"); //$NON-NLS-1$
			schemaTNS.add(labelValuePair);
		}

		// The second entry maps to "qualified" and is labelled with the schema's target namespace,
		// or with the no-target-namespace label when there is none; for target namespace "urn:a"
		// the list is (no-target-namespace, unqualified), (urn:a, qualified).
		if (schemaTragetNamespace != null)
		{
			LabelValuePair labelValuePair = new LabelValuePair(schemaTragetNamespace, "qualified"); //$NON-NLS-1$
			schemaTNS.add(labelValuePair);
		}
		else
		{
			LabelValuePair labelValuePair = new LabelValuePair(messageNoTargetNamespace, "qualified"); //$NON-NLS-1$
			schemaTNS.add(labelValuePair);
		}

		createLabel(composite, "Messages.Prop.XSDFeature.FormQualification"); //$NON-NLS-1$
		fNamespace = createEnumEditor(composite);

		// "Namespace" is a drop-down list with options: "No Target
		// Namespace" or "schema target namespace"

		fNamespace.populateCombo(schemaTNS);

		// The current form is selected by its value string, which matches one of the two values
		// added above.
		String form = XSDHelper.getElementDeclarationHelper().getFormQualification(fXSDElement);

		// A global element shows its form but cannot change it; a local element can change it only
		// when the schema has a target namespace, because otherwise both entries carry the same
		// label.
		if (XSDHelper.getElementDeclarationHelper().isGlobalElement(fXSDElement) )
		{
			// If it is global element, the combo should be disabled.
			fNamespace.selectValue(form);
			fNamespace.setEnabled(false);
		}
		else
		{
			if (schemaTragetNamespace != null)
			{
				fNamespace.selectValue(form);
			}
			else
			{
				fNamespace.selectValue(form);
				fNamespace.setEnabled(false);
			}
		}
	}

	/**
	 * Creates the middle "Substitution Settings" group box for Global Element Properties.
	 */

	protected void createSubstitutableSettingsGroup( Composite parent )
	{
		String message = MSGEditorPlugin.getMSGString("Messages.Prop.XSDElementDeclaration.SubstitutionSettings"); //$NON-NLS-1$

		Group groupSub = getWidgetFactory().createGroupFillHorizontal(parent, message, 2);

		// "Final".
		createLabel(groupSub, "Messages.Prop.XSDElementDeclaration.Final"); //$NON-NLS-1$
		fFinal = createEditableEnumEditor(groupSub);
		// The final combo offers the enum choices for an element declaration's final, and the
		// lexical final string of the element is selected.
		List finalEnums = LabelValuePairHelper.getBlockFinalMOFEnums(IXSDModelConstants.XSDElementDeclaration_FINAL);
		fFinal.populateCombo( finalEnums );

		String finalValue = XSDHelper.getElementDeclarationHelper().getStringLexicalFinal(fXSDElement);
		fFinal.selectValue( finalValue );

		// "Block".
		createLabel(groupSub,"Messages.Prop.XSDElementDeclaration.Block"); //$NON-NLS-1$
		fBlock = createEditableEnumEditor(groupSub);
		// The block combo is filled and selected the same way, from the element's block value.
		List blockEnums = LabelValuePairHelper.getBlockFinalMOFEnums(IXSDModelConstants.XSDElementDeclaration_BLOCK);
		fBlock.populateCombo( blockEnums );

		String blockValue = XSDHelper.getElementDeclarationHelper().getStringBlock(fXSDElement);

		fBlock.selectValue(blockValue);

		// "Substitution Group".
		createLabel(groupSub, "Messages.Prop.XSDElementDeclaration.SubstitutionGroup"); //$NON-NLS-1$

		fSubstationGroup = createEnumEditor(groupSub);
		
		List globalElems = LabelValuePairHelper.getGlobalElementDeclarations(getRootSchema());


		fSubstationGroup.populateCombo(globalElems, true);

		fSubstationGroup.selectValue(fXSDElement.getSubstitutionGroupAffiliation());

		// "Abstract".
		fAbstract = createBooleanEditor(groupSub, fXSDElement.getAbstract(), "Messages.Prop.XSDElementDeclaration.Abstract"); //$NON-NLS-1$
		fAbstract.getLayoutData().horizontalSpan = 2;		
		
		

		// Check whether this element is global or not.
		if ( XSDHelper.getElementDeclarationHelper().isGlobalElement(fXSDElement) )
		{
			fAbstract.setEnabled( true );
			fBlock.setEnabled( true );
			fFinal.setEnabled( true );
			fSubstationGroup.setEnabled(true);
		}	
		else
		{
			fAbstract.setEnabled(false);
			fFinal.setEnabled(false);
			fBlock.setEnabled(true);
			fSubstationGroup.setEnabled(false);
		}
	}

	/**
	 * Creates the lower "Value" group boxed object of the Global Element properties page.
	 */

	protected void createValueGroup( Composite parent )
	{
		// Constraint and lexical value come from the XSDFeature view of the element and decide
		// which radio and text box start filled.
		XSDFeature feature = (XSDFeature) fXSDElement;
		String constraint = feature.getStringConstraint();
		String value = feature.getLexicalValue();

		String message = MSGEditorPlugin.getMSGString("Messages.Prop.XSDFeature.Value"); //$NON-NLS-1$

		Group groupEnum = getWidgetFactory().createGroupFillHorizontal(parent, message, 2);

		fDefaultValueRadio = createRadioEditor(groupEnum, "Messages.Prop.XSDFeature.Default"); //$NON-NLS-1$
		// Both text boxes start empty; only the one matching the current constraint receives the
		// lexical value.
		fDefaultValueEditor = createTextEditor(groupEnum, null);

		fFixedValueRadio = createRadioEditor(groupEnum,  "Messages.Prop.XSDFeature.Fixed"); //$NON-NLS-1$
		fFixedValueEditor = createTextEditor(groupEnum, null);

		// Only the exact string "fixed" selects the fixed radio; any other constraint, including
		// none, selects the default radio.
		if ("fixed".equals(constraint)) //$NON-NLS-1$
		{
			fFixedValueRadio.setDefaultSelection();
			fFixedValueEditor.setText(value);
		}
		else
		{
			// default case
			fDefaultValueRadio.setDefaultSelection();
			fDefaultValueEditor.setText(value);
		}

		// The nillable checkbox spans both columns of the value group.
		fNillable = createBooleanEditor(groupEnum, fXSDElement.getNillable(),
				"Messages.Prop.XSDElementDeclaration.Nillable"); //$NON-NLS-1$
		fNillable.getLayoutData().horizontalSpan = 2;
		
		
	}

	/**
	 * Appends commands for changed editors only, in the order name, type, form, nillable,
	 * abstract, block, final, substitution group, value; cmd is assumed to be an
	 * MSGCompoundCommand.
	 */
	protected void updateModel( PropertiesCommand cmd )
	{
		if (shouldUpdate(fName))
		{
			MSGCompoundCommand cmpd = (MSGCompoundCommand) cmd;
			cmpd.appendSetCmd(fXSDElement, fXSDPackage.getXSDNamedComponent_Name(), fName.getText());
		}

		((RefBaseObject) fXSDElement).refContainer();

		if (shouldUpdate(fTypeSelectionEditor))
		{
			MSGCompoundCommand cmpd = (MSGCompoundCommand)cmd;
			// The type change is appended only if its command can execute; the removals below
			// happen only in that case, since the element's physical formatting and inclusion reps
			// belong to the old type link.
			Command cmd1  = fTypeSelectionEditor.getCommand();
			if( cmd1.canExecute())
			{
				((CompoundCommand)cmd).append( cmd1);
				// Remove any existing physical formatting - the linking changed.
				
				List fElementReps = (List) fMRBaseElement.getMRElementRep();
				// The whole list of element reps is removed in one command, and only when the list
				// is non-empty.
				if ( ! fElementReps.isEmpty() )
				{

					cmpd.appendRemoveCmd( fMRBaseElement, fMSGModelPackage.getMRBaseElement_MRElementRep(), fMRBaseElement.getMRElementRep() );
				}
				
				// Remove any existing included reference - the linking changed.
				if ( fMRBaseElement instanceof MRBaseInclude )
				{
					// Elements that are also MRBaseInclude objects have their inclusion reps
					// removed the same way.
					MRBaseInclude aMRBaseInclude = (MRBaseInclude)fMRBaseElement;
					List fInclusionReps = (List) ((MRBaseInclude)fMRBaseElement).getMRInclusionRep();
					if ( ! fInclusionReps.isEmpty() )
					{
						cmpd.appendRemoveCmd( aMRBaseInclude, fMSGModelPackage.getMRBaseInclude_MRInclusionRep(), aMRBaseInclude.getMRInclusionRep());
					}
					
				}
				
			}
				
			
		}

		// The form is written as the selected value string, either "qualified" or "unqualified".
		if (shouldUpdate(fNamespace))
		{
			((MSGCompoundCommand) cmd).appendEnumSetCmd(fXSDElement,
					fXSDPackage.getXSDFeature_Form(), fNamespace.getSelectedValueAsString());
			
		}

		if (shouldUpdate(fNillable))
		{
			((MSGCompoundCommand) cmd).appendSetCmd(fXSDElement,
					fXSDPackage.getXSDElementDeclaration_Nillable(), fNillable.getBooleanValue());
		}

		if (shouldUpdate(fAbstract))
		{

			// A checked box writes true; an unchecked box passes null instead of false.
			if (fAbstract.getBooleanValue()){
				((MSGCompoundCommand) cmd).appendSetCmd(fXSDElement,
					fXSDPackage.getXSDElementDeclaration_Abstract(), fAbstract.getBooleanValue());
			}else{
				((MSGCompoundCommand) cmd).appendSetCmd(fXSDElement,
					fXSDPackage.getXSDElementDeclaration_Abstract(), null);
				
			}
		}

		if (shouldUpdate(fBlock))
		{
			// The block text from the editable combo is turned into a list by the helper before it
			// replaces the element's block list.
			List blockList = XSDHelper.getElementDeclarationHelper().getBlockAsList(fBlock.getSelectedValueAsString());
			((MSGCompoundCommand) cmd).appendModifyMOFStringListCmd(fXSDElement,
					fXSDPackage.getXSDElementDeclaration_Block(),
					blockList);
		}

		if (shouldUpdate(fFinal))
		{
			// The final text is turned into a list the same way and replaces the element's lexical
			// final list.
			List finalList = XSDHelper.getComplexTypeDefinitionHelper().getFinalAsList(fFinal.getSelectedValueAsString());
			((MSGCompoundCommand) cmd).appendModifyMOFStringListCmd(fXSDElement,
					fXSDPackage.getXSDElementDeclaration_LexicalFinal(),
					finalList);
		}
		
		if (shouldUpdate(fSubstationGroup)) 
		 {	
			((MSGCompoundCommand) cmd).appendSetCmd(fXSDElement,
				fXSDPackage.getXSDElementDeclaration_SubstitutionGroupAffiliation(),
				fSubstationGroup.getSelectedValue());
		}
		
		// A change to any one of the four value controls makes the constraint and value pair be
		// worked out again as a whole.
		if (shouldUpdate(fDefaultValueRadio) || shouldUpdate(fFixedValueRadio) || shouldUpdate(fDefaultValueEditor) || shouldUpdate(fFixedValueEditor) )
		{
			// Stays true unless a selected radio has text to write, in which case that constraint
			// and text are queued instead.
			boolean needToResetDefaultAndValue = true;
			
		    // Fixed is checked first: with the fixed radio selected and "5" entered, constraint
		    // "fixed" and lexical value "5" are queued, and the default text is ignored.
		    if (((ButtonFieldEditor) fFixedValueRadio).isSelected())
            {
		    	if (fFixedValueEditor.isSet())
		    	{
		    		((MSGCompoundCommand) cmd).appendEnumSetCmd(fXSDElement,fXSDPackage.getXSDFeature_Constraint(),"fixed"); //$NON-NLS-1$
		    		((MSGCompoundCommand) cmd).appendSetCmd(fXSDElement, fXSDPackage.getXSDFeature_LexicalValue(),fFixedValueEditor.getText());
		    		needToResetDefaultAndValue = false; 
		    	}
            }
			else
			{
				if (((ButtonFieldEditor) fDefaultValueRadio).isSelected() && fDefaultValueEditor.isSet())
				{
						
					((MSGCompoundCommand) cmd).appendEnumSetCmd(fXSDElement,fXSDPackage.getXSDFeature_Constraint(),"default"); //$NON-NLS-1$
					((MSGCompoundCommand) cmd).appendSetCmd(fXSDElement, fXSDPackage.getXSDFeature_LexicalValue(),fDefaultValueEditor.getText());
					needToResetDefaultAndValue = false;
				}
			}
			
			// When neither selected radio has text, an existing lexical value is cleared together
			// with its constraint; if the element had no value, nothing is appended.
			if ( needToResetDefaultAndValue  )
			{
				if ( ((XSDFeature)fXSDElement).isSetLexicalValue() )
				{
					((MSGCompoundCommand) cmd).appendSetCmd(fXSDElement,fXSDPackage.getXSDFeature_Constraint(),null);
					((MSGCompoundCommand) cmd).appendSetCmd(fXSDElement,fXSDPackage.getXSDFeature_LexicalValue(),null);		
				}
			}
		
		}
		
		

	}

	/**
	 * Only the name and the type editor are checked; every other editor is reported valid, and
	 * sync does not affect the result.
	 */
	public boolean validateFieldEditor( BaseFieldEditor fieldEditor, boolean sync )
	{
		if (fieldEditor == fName)
		{
			return validateName();
		}
		else if (fieldEditor == fTypeSelectionEditor)
		{
			return validateType();
		}
		return true;
	}

	private boolean validateName()
	{
		// The helper returns an error message or null; a message is shown on the page and blocks
		// the edit.
		String err = AttributeValidatorHelper.getInstance().isValidXSDNamedComponentNCName( fName.getText() );
		if (err != null)
		{
			setErrorMessage(err);
			return false;
		}
		else
		{
			return true;
		}
	}

	private boolean validateType()
	{
		// The type editor reports its own error text, and it is handled the same way as a name
		// error.
		String err = fTypeSelectionEditor.isValid();
		if (err != null)
		{
			setErrorMessage(err);
			return false;
		}
		else
		{
			return true;
		}
	}
	
	
	/**
	 * Enables only the text box beside the selected radio; if neither radio is selected, both
	 * boxes keep their current state.
	 */
	public void updatePropertiesPageWidgets(BaseFieldEditor changedFieldEditor)	
	{
		// When  the "Fixed" radio button is chosen, the right text box should be enabled; left disabled.
		if( ((ButtonFieldEditor)fFixedValueRadio).isSelected()) 
		{
			fFixedValueEditor.setEnabled(true);
			fDefaultValueEditor.setEnabled(false);
		}
		else // When the "Default" radio button is chosen.
		{
			if( ((ButtonFieldEditor)fDefaultValueRadio).isSelected())
			{
				fFixedValueEditor.setEnabled(false);
				fDefaultValueEditor.setEnabled(true);
			}
		}
	}
}
