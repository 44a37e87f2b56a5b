/*
 * Edits a local model group. The compositor and content kind are written to the MR local group,
 * and min and max occurrence to the XSD particle that contains the group. createContents fills the
 * editors from those two objects. updateModel appends a command for each editor that shouldUpdate
 * accepts. updatePropertiesPageWidgets disables the content-kind editor when the compositor is
 * "nocontent". validateFieldEditor checks the occurrence pair itself and passes every other editor
 * to the superclass.
 */
package com.ibm.etools.msg.editor.properties;

import com.ibm.etools.common.command.CompoundCommand;
import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.command.MSGCompoundCommand;
import com.ibm.etools.msg.editor.command.ModelGroupCommandHelper;
import com.ibm.etools.msg.editor.command.PropertiesCommand;
import com.ibm.etools.msg.editor.properties.fieldeditors.BaseFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.BaseWidgetEditor;
import com.ibm.etools.msg.editor.properties.fieldeditors.EnumLabelValueFieldEditor;
import com.ibm.etools.msg.editor.properties.fieldeditors.IntegerFieldEditor;
import com.ibm.etools.msg.editor.viewers.elements.MXSDElementImpl;
import com.ibm.etools.msg.coremodel.MRBaseStructure;
import com.ibm.etools.msg.coremodel.MRLocalGroup;
import com.ibm.etools.msg.coremodel.helpers.IXSDModelConstants;
import com.ibm.etools.msg.msgmodel.utils.IMSGModelConstants;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.validation.XMLUtilityValidation;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class LocalGroupPage extends MXSDEditorAbstractPropertiesPage {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	protected XSDModelGroup fLocalGroup;
	protected MRLocalGroup fMRLocalGroup;
	/**
	 * Builds the compositor-change command against the page's editing domain; created once in the
	 * constructor.
	 */
	private ModelGroupCommandHelper fModelGroupHelper;

	protected EnumLabelValueFieldEditor fContentModel;
	protected EnumLabelValueFieldEditor fTypeContent;

	// Occurrence Group
	private XSDParticle fParticle;
	protected IntegerFieldEditor fMinOccurs;
	protected IntegerFieldEditor fMaxOccurs;


	public LocalGroupPage(MXSDElementImpl fObject,MRLocalGroup mrLocalGroupDefn, XSDModelGroup fLocalGroupDecl) {
		super(fObject);
		fLocalGroup = fLocalGroupDecl;
		fMRLocalGroup = mrLocalGroupDefn;
		fModelGroupHelper = new ModelGroupCommandHelper(getDomainModel()
				.getEditingDomain());
		// The group's container is taken as its particle; a container of any other type throws
		// ClassCastException here, before the page is built.
		fParticle = (XSDParticle) ((RefBaseObject) fLocalGroupDecl)
				.refContainer();
		setTitle(MSGEditorPlugin.getMSGString("Messages.Prop.Node.LocalGroup")); //$NON-NLS-1$
	}


	protected void createContents(Composite parent) {

		//First Group: Content model and TypeContent
		Composite baseComposite = getWidgetFactory()
				.createCompositeFillHorizontal(parent, SWT.NONE, 2);


		// ContentModel

		createLabel(baseComposite, "Messages.Prop.ModelGroup.ContentModel");
		fContentModel = createEnumEditor(baseComposite);
		// Choices are translated for display, while the selected compositor is read from the MR
		// local group rather than from the XSD model group.
		fContentModel.populateAndTranslateMOFEnumsCombo(XSDHelper
				.getModelGroupHelper().getStringCompositorChoices());
		fContentModel.selectValue(XSDHelper.getModelGroupHelper()
				.getCompositor(fMRLocalGroup));

		// TypeContent
		
		createLabel(baseComposite, "Messages.Prop.Group.TypeContent");
		fTypeContent = createEnumEditor(baseComposite);
		fTypeContent.populateAndTranslateMOFEnumsCombo(IMSGModelConstants.MRContentKind);
		// Content kind is read as a string from the MR structure, so it must match one of the
		// MRContentKind values listed above to be selected.
		fTypeContent.selectValue(((MRBaseStructure) fMRLocalGroup).getStringContent());

		// Second Group: Occurrence
		Integer defaultMinOccurs = IXSDModelConstants.DEFAULT_MIN_OCCURS;
		Integer defaultMaxOccurs = IXSDModelConstants.DEFAULT_MAX_OCCURS;

		Integer minOccurs = fParticle.getMinOccurs();
		Integer maxOccurs = fParticle.getMaxOccurs();

		String compositeTitle = MSGEditorPlugin
				.getMSGString("Messages.Prop.XSDParticle.Occurrences");

		// The cast relies on the factory attaching GridData; a span of 2 stretches the occurrence
		// group across both parent columns.
		Composite occurrenceComposite = getWidgetFactory()
				.createGroupFillHorizontal(parent, compositeTitle, 2);
		((GridData) ((Control) occurrenceComposite).getLayoutData()).horizontalSpan = 2;

		createLabel(occurrenceComposite, "Messages.Prop.XSDParticle.MinOccurs");

		fMinOccurs = createIntegerEditor(occurrenceComposite, minOccurs);
		
		createLabel(occurrenceComposite, "Messages.Prop.XSDParticle.MaxOccurs");
		fMaxOccurs = createIntegerEditor(occurrenceComposite, maxOccurs);
		

	}

	protected void updateModel(PropertiesCommand cmd) {
		// The compositor change is a whole command from the helper appended to the compound
		// command, unlike the single attribute sets below.
		if (shouldUpdate(fContentModel)) {
			((CompoundCommand) cmd).append(fModelGroupHelper.setCompositor(
					fMRLocalGroup, fContentModel.getSelectedValueAsString()));
		}
		if (shouldUpdate(fTypeContent)) {
			((MSGCompoundCommand) cmd).appendEnumSetCmd(fMRLocalGroup, fMSGModelPackage.getMRBaseStructure_Content(), fTypeContent.getSelectedValueAsString());
		}
		if (shouldUpdate(fMinOccurs)) {
			((MSGCompoundCommand) cmd).appendSetCmd(fParticle, fXSDPackage.getXSDParticle_MinOccurs(), fMinOccurs.getIntegerValue());
		}
		if (shouldUpdate(fMaxOccurs)) {
			((MSGCompoundCommand) cmd).appendSetCmd(fParticle, fXSDPackage.getXSDParticle_MaxOccurs(), fMaxOccurs.getIntegerValue());
		}
	}

	/**
	 * fe is ignored; on every call the enabled state is recomputed from the compositor, so
	 * choosing "nocontent" disables content kind and any other choice enables it.
	 */
	public void updatePropertiesPageWidgets(BaseFieldEditor fe) {
		((BaseWidgetEditor) fTypeContent).setEnabled(!"nocontent"
				.equals(fContentModel.getSelectedValueAsString()));
	}

	/**
	 * Only the occurrence editors are checked here; any other editor, including the two combos, is
	 * handed to the superclass.
	 */
	public boolean validateFieldEditor(BaseFieldEditor fe, boolean isModelChanged) {
		if (fe == fMinOccurs) {
			return validateMinOccurs();
		}
		if (fe == fMaxOccurs) {
			return validateMaxOccurs();
		}
		return super.validateFieldEditor(fe, isModelChanged);
	}

	protected boolean validateMaxOccurs() {
		// Both raw texts are passed, so each bound is checked against what is currently typed in
		// the other field.
		String errorMsg = XMLUtilityValidation.getInstance().isValidMaxOccurs(
				fParticle, fMinOccurs.getText(), fMaxOccurs.getText());
		if (errorMsg != null) {
			setErrorMessage(errorMsg);
			return false;
		}
		return true;
	}

	protected boolean validateMinOccurs() {
		String errorMsg = XMLUtilityValidation.getInstance().isValidMinOccurs(
				fParticle, fMinOccurs.getText(), fMaxOccurs.getText());
		if (errorMsg != null) {
			setErrorMessage(errorMsg);
			return false;
		}
		return true;
	}

}
