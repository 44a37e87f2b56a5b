/*
 * Builds the controls of a dialog that retypes an XSD element declaration as a complex type, and
 * turns the user's choices into one compound command. createMainContents lays out two radio
 * buttons, combos for content model, base type and derivation method, and a checkbox with a name
 * field for a global type; widgetSelected enables or disables those controls to match the current
 * choices. setCommand reads the same controls and dispatches to one of six builders. Each builder
 * creates a new complex type, stores it in fSelectedType, and appends commands that attach it to
 * the element either as an anonymous type or as a named type added to the schema. For builders
 * without simple content, the MR mapper helper and the model group helper supply the paired MR
 * complex type and its compositor command.
 */
package com.ibm.etools.msg.editor.viewers;

import com.ibm.etools.common.command.Command;
import com.ibm.etools.common.command.CompoundCommand;
import com.ibm.etools.common.command.UnexecutableCommand;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.command.SetCommand;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.command.ModelGroupCommandHelper;
import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.editor.properties.editors.BaseWidgetEditor;
import com.ibm.etools.msg.editor.properties.fieldeditors.BooleanButtonFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.ButtonFieldEditor;
import com.ibm.etools.msg.editor.properties.fieldeditors.EnumLabelValueFieldEditor;
import com.ibm.etools.msg.editor.properties.fieldeditors.RadioButtonFieldEditor;
import com.ibm.etools.msg.editor.properties.fieldeditors.TextFieldEditor;
import com.ibm.etools.msg.editor.ui.WidgetFactory;
import com.ibm.etools.msg.editor.util.LabelValuePairHelper;
import com.ibm.etools.msg.coremodel.MRComplexType;
import com.ibm.etools.msg.coremodel.helpers.IXSDModelConstants;
import com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin;
import com.ibm.etools.msg.utilities.msgmodel.MRMapperHelper;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

import java.util.EventObject;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Dialog used to edit the type of a local xsd element that is a complex type.
 * Complex types can be anonymous/global and derived from a base. For anonymous
 * and global types, a content model may be specified.
 */
public class ElementComplexTypeSelectionDialog extends ElementTypeSelectionDialog {

    public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    /**
     * Plain local type with no base; selecting it disables the base and derivation combos in
     * widgetSelected.
     */
    private RadioButtonFieldEditor fAnonymousTypeRadio;
    /**
     * Whether this radio is selected is the only test setCommand uses to choose between the
     * base-type builders and the no-base builders.
     */
    private RadioButtonFieldEditor fAnonymousTypeWithBaseTypeRadio;
    /**
     * Set once in the constructor; gives the MR complex type paired with each new XSD complex
     * type.
     */
    private MRMapperHelper fMRMapperHelper;
	/**
	 * Its string value is passed to setCompositor by the four builders that do not use simple
	 * content.
	 */
	private EnumLabelValueFieldEditor fContentModel;
	/**
	 * Field initializers run after the superclass constructor returns, so this reads fDomainModel
	 * as that constructor left it.
	 */
	private ModelGroupCommandHelper fModelGroupHelper = new ModelGroupCommandHelper(
        super.fDomainModel.getEditingDomain());
	/**
	 * A value of "restriction" selects restriction in the builders, and any other value gives
	 * extension.
	 */
	protected EnumLabelValueFieldEditor fDerivationMethodCombo;

    public ElementComplexTypeSelectionDialog(XSDElementDeclaration element,
        DomainModel domainModel) {
        super(element, domainModel, MSGEditorPlugin
            .getMSGString("Messages.XMLSchemaTypeInfo.ComplexType.Title")); //$NON-NLS-1$
        // The mapper helper comes from the collection adapter of the element's own schema, so MR
        // types are created alongside that schema.
        fMRMapperHelper = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(
            ((XSDConcreteComponent) element).getSchema()).getMRMapperHelper();
        
    }

    /**
     * The composite has two columns: radios and the separator span both, and each label sits left
     * of its combo. Every selectable control registers this dialog as its listener, so
     * widgetSelected sees every change.
     */
    protected void createMainContents(Composite parent) {
        Composite radioComposite = WidgetFactory.createComposite(parent, 2);
        GridData gd = (GridData) radioComposite.getLayoutData();
        gd.grabExcessHorizontalSpace = true;
        gd.grabExcessVerticalSpace = false;

        // Create local type

        String anonymousType = MSGEditorPlugin
            .getMSGString("Messages.XMLSchemaTypeInfo.ComplexType.CreateLocalTypeRadio.Label"); //$NON-NLS-1$
        fAnonymousTypeRadio = new RadioButtonFieldEditor(radioComposite,
            anonymousType);
        fAnonymousTypeRadio.getLayoutData().horizontalSpan = 2;
        fAnonymousTypeRadio.addSelectionListener(this);

        // descend from existing complex type
        String derivedType = MSGEditorPlugin
            .getMSGString("Messages.XMLSchemaTypeInfo.ComplexType.CreateDerivedLocalTypeRadio.Label"); //$NON-NLS-1$
        fAnonymousTypeWithBaseTypeRadio = new RadioButtonFieldEditor(
            radioComposite, derivedType);
        fAnonymousTypeWithBaseTypeRadio.getLayoutData().horizontalSpan = 2;
        fAnonymousTypeWithBaseTypeRadio.addSelectionListener(this);
        
        // Content Model sequence/choice/all/none
        WidgetFactory.createLabel(radioComposite, MSGEditorPlugin
            .getMSGString("Messages.Prop.ModelGroup.ContentModel")); //$NON-NLS-1$
        fContentModel = new EnumLabelValueFieldEditor(radioComposite);
        fContentModel.populateAndTranslateMOFEnumsCombo(XSDHelper
            .getModelGroupHelper().getStringCompositorChoicesWithNone());
        // Preselecting sequence means a compositor value is present even if the user never opens
        // this combo.
        fContentModel.selectValue("sequence"); //$NON-NLS-1$
        fContentModel.getCombo().addSelectionListener(this);
 
        

        WidgetFactory.createLabel(radioComposite, MSGEditorPlugin
            .getMSGString("Messages.Prop.Type.BaseType")); //$NON-NLS-1$
        // setCommand and widgetSelected both branch on whether the selected base is a complex or a
        // simple type definition.
        fBaseTypeList = LabelValuePairHelper.getGlobalTypeDefinitions(fSchema);
        fBaseTypeCombo = new EnumLabelValueFieldEditor(radioComposite);
        fBaseTypeCombo.populateCombo(fBaseTypeList);
        fBaseTypeCombo.getCombo().addSelectionListener(this);
        
        WidgetFactory.createLabel(radioComposite, MSGEditorPlugin
                .getMSGString("Messages.DerivedBy.Method")); //$NON-NLS-1$
        fDerivationMethodCombo = new EnumLabelValueFieldEditor(
                radioComposite);
        // The derivation combo keeps its natural width instead of stretching like the other
        // combos.
        gd = fDerivationMethodCombo.getLayoutData();
        gd.grabExcessHorizontalSpace = false;
        gd.grabExcessVerticalSpace = false;
        
        fDerivationMethodCombo.populateAndTranslateMOFEnumsCombo(IXSDModelConstants.XSDDerivationMethod);
        // Starts on the first entry of the derivation method enum, until a simple base type forces
        // "extension".
        fDerivationMethodCombo.selectIndex(0);
        fDerivationMethodCombo.getCombo().addSelectionListener(this);
        
        // Horizontal line
        
		WidgetFactory.createHorizontalSeparator(radioComposite, 2);

        // New Global Type
        Composite singleCheckComposite = WidgetFactory.createComposite(
            radioComposite, 2);
        // The nested composite spans both columns of the outer grid and has its own two columns
        // for the checkbox and its label.
        gd = (GridData) singleCheckComposite.getLayoutData();
        gd.horizontalSpan = 2;
        String label = MSGEditorPlugin
            .getMSGString("Messages.XMLSchemaTypeInfo.ComplexType.CreateAsGlobalComplexType.Label"); //$NON-NLS-1$
        // The checkbox has a null label, and the label beside it is a separate widget. Its
        // selection decides between global and anonymous builders in setCommand.
        fNewGlobalType = new BooleanButtonFieldEditor(singleCheckComposite,
            null);
        ((ButtonFieldEditor) fNewGlobalType).addSelectionListener(this);
        WidgetFactory.createLabel(singleCheckComposite, label);

        // type name
        WidgetFactory.createLabel(singleCheckComposite, MSGEditorPlugin
            .getMSGString("Messages.Prop.Name")); //$NON-NLS-1$
        fNewGlobalTypeName = new TextFieldEditor(singleCheckComposite, null);
        // Starts disabled; its text is read as the new type name only when the global-type
        // checkbox is selected.
        fNewGlobalTypeName.setEnabled(false);
        fNewGlobalTypeName.addModifierListener(this);

    }

    protected String getHelpContextID() {

		return "com.ibm.etools.msg.editor.ElementComplexTypeSelectionDialog"; //$NON-NLS-1$

	}

    /**
     * Decision table: base radio with a complex base gives complex content, and base radio with a
     * simple base gives simple content. Without the base radio, a plain type is built. In each
     * case the global checkbox picks the named variant over the anonymous one.
     */
    protected Command setCommand() {
        if (fAnonymousTypeWithBaseTypeRadio.isSelected()) {
            Object o = fBaseTypeCombo.getSelectedValue();

            // When the selected base value is neither kind, including null, no branch assigns
            // fCommand, so the return below decides from whatever fCommand already holds.
            if (o instanceof XSDComplexTypeDefinition) {
                if (fNewGlobalType.isSelected() == false)
                    fCommand = updateToAnonymousComplexContent(
                        (XSDComplexTypeDefinition) o);
                else
                    fCommand = updateToGlobalComplexTypeWithComplexContent(fNewGlobalTypeName
                        .getText(), (XSDComplexTypeDefinition) o);
            } else if (o instanceof XSDSimpleTypeDefinition) {
                if (fNewGlobalType.isSelected() == false) 
                    fCommand = updateToAnonymousSimpleContent((XSDSimpleTypeDefinition) o);
                else
                    fCommand = updateToGlobalComplexTypeWithSimpleContent(
                        fNewGlobalTypeName.getText(),
                        (XSDSimpleTypeDefinition) o);
            }
        } else {
            // This branch covers the anonymous radio and also the case where neither radio is
            // selected.
            if (fNewGlobalType.isSelected() == false) {
                fCommand = updateToAnonymousComplexType();
            }
            else {
                fCommand = updateToGlobalComplexType(fNewGlobalTypeName
                    .getText());
            }
        }
    
        // Callers never receive null; an unset command becomes UnexecutableCommand.INSTANCE.
        return (fCommand != null) ? fCommand
            : (Command) UnexecutableCommand.INSTANCE;
    }

    
    /**
     * Builds a new anonymous complex type with no base, gives its MR counterpart the chosen
     * compositor, and sets it as the element's anonymous type definition.
     */
    private Command updateToAnonymousComplexType() {

	    CompoundCommand result = new CompoundCommand();

	    // The anonymous builders start with this superclass command, and the global builders start
	    // with getNullAnonymousTypeDefinitionCommand. Either is appended only when it is non-null.
	    Command nullTypeCommand = getNullTypeDefinitionCommand();
	    if (nullTypeCommand != null) {
	        result.append(nullTypeCommand);
	    }

			// This type is created from the element, unlike the global builders, which create it
			// from the schema.
			fSelectedType = XSDHelper.getSchemaCreateHelper().createComplexTypeDefinition(fXSDElement);
			
			MRComplexType newType = fMRMapperHelper.getOrCreateAndAddMRComplexType(
					(XSDComplexTypeDefinition) fSelectedType);
			// The compositor command is appended before the set command, and the compound runs its
			// commands in append order.
			Command command = fModelGroupHelper.setCompositor((MRComplexType)newType,
	                fContentModel.getSelectedValueAsString());
			result.append(command);

	    // Give this new complex type warm blood and then assign it to the
	    // element
	    result.append(SetCommand.create(fDomainModel.getEditingDomain(), fXSDElement,
	            ((XSDConcreteComponent) fXSDElement).ePackageXSD().getXSDElementDeclaration_AnonymousTypeDefinition(),
	            fSelectedType));

	    return result;

	}

    /**
     * Builds a named global complex type with no base, adds it to the schema contents and makes it
     * the element's type definition.
     */
    private Command updateToGlobalComplexType(String typeName) {

		CompoundCommand result = new CompoundCommand();

		Command nullTypeCommand = getNullAnonymousTypeDefinitionCommand();
		if (nullTypeCommand != null) {
			result.append(nullTypeCommand);
		}

		// Created against the schema, then named directly; the name is set on the new object
		// itself, not through a command.
		fSelectedType = XSDHelper.getSchemaCreateHelper().createComplexTypeDefinition(
				((XSDConcreteComponent) fXSDElement).getSchema());

		((XSDNamedComponent) fSelectedType).setName(typeName);

		MRComplexType newType = fMRMapperHelper.getOrCreateAndAddMRComplexType(
				(XSDComplexTypeDefinition) fSelectedType);
		Command command = fModelGroupHelper.setCompositor((MRComplexType)newType,
                fContentModel.getSelectedValueAsString());
		result.append(command);

		// Command to add type
		result.append(AddCommand.create(fDomainModel.getEditingDomain(),
				((XSDConcreteComponent) fXSDElement).getSchema(),
				((XSDConcreteComponent) fXSDElement).ePackageXSD().getXSDSchema_Contents(), fSelectedType));

		// Appended after the add command, so the type is already among the schema contents when
		// the element is pointed at it.
		result.append(SetCommand.create(fDomainModel.getEditingDomain(), fXSDElement,
						((XSDConcreteComponent) fXSDElement).ePackageXSD().getXSDElementDeclaration_TypeDefinition(),
						fSelectedType));

	    return result;
    }
    /**
     * Builds an anonymous complex type derived from a complex base, using the chosen compositor
     * and derivation method.
     */
    private Command updateToAnonymousComplexContent(XSDComplexTypeDefinition baseDef) {

	    CompoundCommand result = new CompoundCommand();

	    Command nullTypeCommand = getNullTypeDefinitionCommand();
	    if (nullTypeCommand != null) {
	        result.append(nullTypeCommand);
	    }

			// Held in a local as well as fSelectedType, so the direct setters below act on the
			// typed reference.
			final XSDComplexTypeDefinition newType = XSDHelper.getSchemaCreateHelper()
					.createComplexTypeDefinition(fXSDElement);

			fSelectedType = newType;
			
			MRComplexType mrComplexType = fMRMapperHelper.getOrCreateAndAddMRComplexType(newType);
			Command command = fModelGroupHelper.setCompositor(mrComplexType,
	                fContentModel.getSelectedValueAsString());
			result.append(command);

			// Example: "restriction" sets restriction, while "extension" or null both fall to the
			// else branch and set extension.
			String dm = fDerivationMethodCombo.getSelectedValueAsString();
			if ("restriction".equals(dm)) { //$NON-NLS-1$
				newType.setDerivationMethod("restriction"); //$NON-NLS-1$
			} else
				newType.setDerivationMethod("extension"); //$NON-NLS-1$
			// The derivation method and base are set directly on the new object while the command
			// is built; only the appended commands go through the editing domain.
			newType.setBaseTypeDefinition(baseDef);
			Command setCommand = SetCommand.create(fDomainModel
                    .getEditingDomain(),fXSDElement,
		            ((XSDConcreteComponent) fXSDElement).ePackageXSD().getXSDElementDeclaration_AnonymousTypeDefinition(),
		            newType);
			result.append(setCommand);
			
	    return result;

    }

    /**
     * Builds a named global complex type derived from a complex base, adds it to the schema and
     * sets it as the element's type definition.
     */
    private Command updateToGlobalComplexTypeWithComplexContent(String typeName,
        XSDComplexTypeDefinition baseDef) {

	    CompoundCommand result = new CompoundCommand();

	    Command nullTypeCommand = getNullAnonymousTypeDefinitionCommand();
	    if (nullTypeCommand != null) {
	        result.append(nullTypeCommand);
	    }

	    final XSDComplexTypeDefinition newType =
			XSDHelper.getSchemaCreateHelper()
			 .createComplexTypeDefinition(((XSDConcreteComponent) fXSDElement).getSchema());
			fSelectedType = newType;

	    ((XSDNamedComponent) fSelectedType).setName(typeName);

	    // The MR complex type is obtained before the compositor command is built, because that
	    // command targets it.
	    MRComplexType mrComplexType = fMRMapperHelper.getOrCreateAndAddMRComplexType(newType);		


		Command command = fModelGroupHelper.setCompositor(mrComplexType,
                fContentModel.getSelectedValueAsString());
		result.append(command);

		// newType2 is the same object as newType, since fSelectedType was just assigned newType.
		// The derivation method goes through one reference and the base through the other.
		final XSDComplexTypeDefinition newType2 = (XSDComplexTypeDefinition) fSelectedType;
		String dm = fDerivationMethodCombo.getSelectedValueAsString();
		if ("restriction".equals(dm)) { //$NON-NLS-1$
			newType.setDerivationMethod("restriction"); //$NON-NLS-1$
		} else
			newType.setDerivationMethod("extension"); //$NON-NLS-1$
		newType2.setBaseTypeDefinition(baseDef);

		// Command to add type
		Command addCommand = AddCommand.create(fDomainModel.getEditingDomain(),
				((XSDConcreteComponent) fXSDElement).getSchema(),
				((XSDConcreteComponent) fXSDElement).ePackageXSD().getXSDSchema_Contents(), newType);
		result.append(addCommand);
		
	    // Give this new complex type warm blood and then assign it to the
	    // element
	    Command setCommand = SetCommand.create(fDomainModel
                .getEditingDomain(),fXSDElement,
	            ((XSDConcreteComponent) fXSDElement).ePackageXSD().getXSDElementDeclaration_TypeDefinition(),
	            fSelectedType);
	    result.append(setCommand);

	    return result;
    }

    /**
     * Builds a named global complex type with simple content over a simple base. No MR complex
     * type or compositor step is made, so the content model combo has no effect here.
     */
    private Command updateToGlobalComplexTypeWithSimpleContent(String typeName, XSDSimpleTypeDefinition baseDef) {

	    CompoundCommand result = new CompoundCommand();

	    Command nullTypeCommand = getNullAnonymousTypeDefinitionCommand();
	    if (nullTypeCommand != null) {
	        result.append(nullTypeCommand);
	    }

		final XSDComplexTypeDefinition newType =
			XSDHelper.getSchemaCreateHelper().createComplexTypeDefinition(((XSDConcreteComponent) fXSDElement).getSchema());

		fSelectedType = newType;
		
		((XSDNamedComponent) fSelectedType).setName(typeName);

		final XSDComplexTypeDefinition newType2 = newType;
		// A fresh, empty simple type definition becomes the content; derivation is always
		// extension, which matches widgetSelected forcing the combo to "extension" for simple
		// bases.
		XSDSimpleTypeDefinition content = 
			MSGUtilitiesPlugin.getPlugin().getXSDFactory().createXSDSimpleTypeDefinition();
			
		newType2.setContent(content);
		newType2.setBaseTypeDefinition(baseDef);
		newType2.setDerivationMethod("extension"); //$NON-NLS-1$

		// Command to add type and contents
		Command addCommand = AddCommand.create(fDomainModel.getEditingDomain(),
										((XSDConcreteComponent) fXSDElement).getSchema(),
										((XSDConcreteComponent) fXSDElement).ePackageXSD().getXSDSchema_Contents(),
										newType);

		result.append(addCommand);

	    // Give this new complex type warm blood and then assign it to the
	    // element
	    Command setCommand = SetCommand.create(fDomainModel
                .getEditingDomain(),fXSDElement,
	            ((XSDConcreteComponent) fXSDElement).ePackageXSD().getXSDElementDeclaration_TypeDefinition(),
	            fSelectedType);
	    result.append(setCommand);
	    
	    return result;
    }

    
    /**
     * Builds an anonymous complex type with simple content over a simple base and sets it as the
     * element's anonymous type definition.
     */
    private Command updateToAnonymousSimpleContent(
        XSDSimpleTypeDefinition baseDef) {

	    CompoundCommand result = new CompoundCommand();

	    Command nullTypeCommand = getNullTypeDefinitionCommand();
	    if (nullTypeCommand != null) {
	        result.append(nullTypeCommand);
	    }

					
		// Created straight from the XSD factory rather than through the schema create helper used
		// by the other builders.
		final XSDComplexTypeDefinition newType = MSGUtilitiesPlugin.getPlugin().getXSDFactory()
				.createXSDComplexTypeDefinition();

		fSelectedType = newType;

		// As in the global simple-content builder, the derivation combo is ignored and extension
		// is fixed.
		XSDSimpleTypeDefinition content = MSGUtilitiesPlugin.getPlugin().getXSDFactory()
				.createXSDSimpleTypeDefinition();
		newType.setContent(content);
		newType.setBaseTypeDefinition(baseDef);
		newType.setDerivationMethod("extension"); //$NON-NLS-1$

	    // Give this new complex type warm blood and then assign it to the
	    // element
	    Command setCommand = SetCommand.create(fDomainModel.getEditingDomain(),fXSDElement,
	            ((XSDConcreteComponent) fXSDElement).ePackageXSD().getXSDElementDeclaration_AnonymousTypeDefinition(),
	            newType);
	    result.append(setCommand);

	    return result;

    }

    /**
     * Keeps control enablement consistent with what setCommand will read. Sources other than the
     * two radios and the base combo are passed to the superclass.
     */
    public void widgetSelected(SelectionEvent e) {

	    if (e.getSource() == fAnonymousTypeRadio.getEditor()) {
	        // With no base, the base and derivation combos do not apply, but the content model
	        // does.
	        fBaseTypeCombo.setEnabled(false);
	        this.fDerivationMethodCombo.setEnabled(false);
	        this.fContentModel.setEnabled(true);
	    } else if (e.getSource() == fAnonymousTypeWithBaseTypeRadio
	        .getEditor()) {
	        fBaseTypeCombo.setEnabled(true);
	        // A negative index means nothing is selected, so a default is chosen; the kind test
	        // below then has a value to test.
	        if (fBaseTypeCombo.getSelectionIndex() < 0) {
	            fBaseTypeCombo.selectDefault();
	        }
			// A simple base uses neither a compositor nor a choice of derivation, so both combos
			// are disabled and the derivation is shown as "extension".
			if (fBaseTypeCombo.getSelectedValue() instanceof XSDSimpleTypeDefinition) {
				this.fDerivationMethodCombo.setEnabled(false);
				this.fContentModel.setEnabled(false);
				this.fDerivationMethodCombo.selectValue("extension"); //$NON-NLS-1$
			} else {
				this.fDerivationMethodCombo.setEnabled(true);
				this.fContentModel.setEnabled(true);
			}
		} else if (e.getSource() == fBaseTypeCombo.getEditor()) {
			// The same rule runs again when the base changes while the base radio is already
			// selected.
			if (fBaseTypeCombo.getSelectedValue() instanceof XSDSimpleTypeDefinition) {
				this.fDerivationMethodCombo.setEnabled(false);
				this.fContentModel.setEnabled(false);
				this.fDerivationMethodCombo.selectValue("extension"); //$NON-NLS-1$
			} else {
				this.fContentModel.setEnabled(true);
				this.fDerivationMethodCombo.setEnabled(true);
			}
		} else {
			// Events from the content model, derivation combo, global checkbox and anything else
			// reach the superclass handler.
			super.widgetSelected(e);
		}
	}


}
