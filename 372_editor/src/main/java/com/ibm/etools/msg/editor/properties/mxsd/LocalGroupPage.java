package com.ibm.etools.msg.editor.properties.mxsd;

import com.ibm.etools.msg.coremodel.MRContentKind;
import com.ibm.etools.msg.coremodel.MRLocalGroup;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.commands.PropertiesCommand;
import com.ibm.etools.msg.editor.commands.mxsd.ModelGroupCommandHelper;
import com.ibm.etools.msg.editor.elements.mxsd.MXSDElementImpl;
import com.ibm.etools.msg.editor.properties.editors.BaseFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.EnumLabelValueFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.IntegerFieldEditor;
import com.ibm.etools.msg.msgmodel.utils.IMSGModelConstants;
import com.ibm.etools.msg.validation.XMLUtilityValidation;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;

/**
 * Properties page for a local model group. Compositor and content kind are edited on the MR local
 * group; occurrences are edited on the particle that contains the model group.
 */
public class LocalGroupPage extends MXSDEditorAbstractPropertiesPage {

	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$


	
	protected XSDModelGroup fLocalGroup;

	/**
	 * The MRLocalGroup that gather together the MRType info of the group	 
	 */
	protected MRLocalGroup fMRLocalGroup;
	
	// an helper to manage all Model Group command
	protected ModelGroupCommandHelper fModelGroupHelper;
	
	// the widget
	protected EnumLabelValueFieldEditor fContentModel;	
	protected EnumLabelValueFieldEditor fTypeContent;
	protected XSDParticle fParticle;
	
	// occurs
	protected IntegerFieldEditor fMinOccurs;
	protected IntegerFieldEditor fMaxOccurs;
	
	public LocalGroupPage(MXSDElementImpl element, MRLocalGroup mrLocalGroup, XSDModelGroup localGroup) {
		super(element);
		fLocalGroup = localGroup;
		fMRLocalGroup = mrLocalGroup;
		fModelGroupHelper = new ModelGroupCommandHelper(getDomainModel());
		// This cast assumes the local group's container is an XSDParticle. Any other container
		// will fail with a ClassCastException.
		fParticle = (XSDParticle) localGroup.eContainer();
		setTitle(MSGEditorPlugin.getMSGString("Messages.Prop.Node.LocalGroup")); //$NON-NLS-1$
	}

	protected void createContents(Composite parent) {
		Composite composite = getWidgetFactory().createCompositeFillHorizontal(parent, SWT.NONE, 2);
		
		// Content Model widgets
		createLabel(composite, "Messages.Prop.ModelGroup.ContentModel"); //$NON-NLS-1$
		fContentModel = createEnumEditor(composite);
		// Compositor choices come from the model group helper, and the current one is read from
		// the MR local group, not from the XSD model group.
		fContentModel.populateAndTranslateEMFEnumsCombo(XSDHelper.getModelGroupHelper().getStringCompositorChoices() );
		fContentModel.selectValue(XSDHelper.getModelGroupHelper().getCompositor(fMRLocalGroup));
		
		// Message Element Content Style widgets
		createLabel(composite, "Messages.Prop.Group.TypeContent"); //$NON-NLS-1$
		fTypeContent = createEnumEditor(composite);
		fTypeContent.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MRContentKind);
		// The current content kind is selected by its enum name. This matches the MRContentKind
		// values used to fill the combo.
		fTypeContent.selectValue(fMRLocalGroup.getContent().getName());
	

		int minOccurs = 1;		
		int maxOccurs = 1;				
		minOccurs = fParticle.getMinOccurs();				
		maxOccurs = fParticle.getMaxOccurs();				
				
		// Occurs
		String textLabel = MSGEditorPlugin.getMSGString("Messages.Prop.XSDParticle.Occurrences"); //$NON-NLS-1$				
		Group occurGroup = getWidgetFactory().createGroupFillHorizontal(parent, textLabel, 2);
		GridData data = (GridData)occurGroup.getLayoutData();
		data.horizontalSpan = 2;
		createLabel(occurGroup, "Messages.Prop.XSDParticle.MinOccurs"); //$NON-NLS-1$
		fMinOccurs = createIntegerEditor(occurGroup, minOccurs);
		createLabel(occurGroup, "Messages.Prop.XSDParticle.MaxOccurs"); //$NON-NLS-1$
		fMaxOccurs = createIntegerEditor(occurGroup, maxOccurs);
	}
	
	/**
	 * Appends the commands for the changed field editors.
	 */
	protected void updateModel(PropertiesCommand commands) {
		if (shouldUpdate(fContentModel))
			commands.append(fModelGroupHelper.setCompositor(fMRLocalGroup, fContentModel.getSelectedValueAsString()));		
		
		if (shouldUpdate(fTypeContent))
			commands.appendEnumSetCmd(fMRLocalGroup,
						fMSGCoreModelPackage.getMRBaseStructure_Content(),
						MRContentKind.get(fTypeContent.getSelectedValueAsString()));
			
		if (shouldUpdate(fMinOccurs))
			commands.appendSetCmd(fParticle, fXSDPackage.getXSDParticle_MinOccurs(), fMinOccurs.getIntegerValue());
		if (shouldUpdate(fMaxOccurs))
			commands.appendSetCmd(fParticle, fXSDPackage.getXSDParticle_MaxOccurs(), fMaxOccurs.getIntegerValue());	
	}

	/**
	 * Updates the properties page widgets that are related to the one that was just modified.
	 * 
	 * @param fieldEditor the editor that was modified.
	 */
	public void updatePropertiesPageWidgets(BaseFieldEditor fieldEditor) {
		// if nocontent is selected, the TypeContent must be disabled
		fTypeContent.setEnabled(!"nocontent".equals(fContentModel.getSelectedValueAsString())); //$NON-NLS-1$
	}

	
	/**
	 * Validates the occurrence field editors; any other editor is passed to the super class.
	 * 
	 * @param fieldEditor the editor being validated.
	 * @param validatePage passed on to the super class.
	 * @return true if the validation is successful, false otherwise.
	 */
	public boolean validateFieldEditor(BaseFieldEditor fieldEditor, boolean validatePage) {
		// Only the occurrence editors are checked here; everything else is passed to the
		// superclass.
		if (fieldEditor == fMinOccurs)
			return validateMinOccurs();
		else if (fieldEditor == fMaxOccurs)
			return validateMaxOccurs();	
		else
			return super.validateFieldEditor(fieldEditor, validatePage);
	}
	
	/**
	 * Checks the maximum occurrences.
	 * @return boolean
	 */
	protected boolean validateMaxOccurs() {
		// Both occurrence texts are passed so the maximum can be checked against the minimum. A
		// non-null result is the error message to show.
		String isValid = XMLUtilityValidation.getInstance().isValidMaxOccurs(fParticle, fMinOccurs.getText(), fMaxOccurs.getText());
		if (isValid != null) {
			setErrorMessage(isValid);
			return false;
		}
		return true;		
	}
	
	/**
	 * Checks the minimum occurrences.
	 * @return boolean
	 */
	protected boolean validateMinOccurs() {
		String isValid = XMLUtilityValidation.getInstance().isValidMinOccurs(fParticle, fMinOccurs.getText(), fMaxOccurs.getText());
		if (isValid != null) {
			setErrorMessage(isValid);
			return false;
		}
		return true;		
	}	
	
	
}
