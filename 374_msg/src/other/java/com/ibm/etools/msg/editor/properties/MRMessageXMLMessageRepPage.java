/*
 * Builds the property page for a message's XML physical representation and turns the user's widget
 * edits into model commands. The constructor gets the representation helper for this message and
 * message set representation, and collects the preferred namespace URIs. createContents builds the
 * widgets and fills them from the helper and the representation. updateModel appends one command
 * for each field that shouldUpdate accepts, and first adds the representation to the message if it
 * is not yet contained. validateFieldEditor and updatePropertiesPageWidgets read the widget
 * fields, so they depend on createContents having assigned them.
 */
package com.ibm.etools.msg.editor.properties;

import com.ibm.etools.msg.msgmodel.utilities.cache.INamespaceURIPrefixPair;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.command.MSGCompoundCommand;
import com.ibm.etools.msg.editor.command.PropertiesCommand;
import com.ibm.etools.msg.editor.properties.fieldeditors.BaseFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.BaseWidgetEditor;
import com.ibm.etools.msg.editor.properties.editors.EditableEnumComboFieldEditor;
import com.ibm.etools.msg.editor.properties.fieldeditors.EnumLabelValueFieldEditor;
import com.ibm.etools.msg.editor.properties.fieldeditors.MRMessageNamespaceSchemaLocationsFieldEditor;
import com.ibm.etools.msg.editor.properties.fieldeditors.MultiTextFieldEditor;
import com.ibm.etools.msg.editor.properties.fieldeditors.TextFieldEditor;
import com.ibm.etools.msg.editor.util.AttributeValidatorHelper;
import com.ibm.etools.msg.editor.viewers.elements.MXSDElementImpl;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.msgmodel.MRNamespacePreference;
import com.ibm.etools.msg.msgmodel.MRXMLMessageRep;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;
import com.ibm.etools.msg.msgmodel.utils.IMSGModelConstants;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.msgmodel.utilities.namespace.MRNamespaceHelper;
import com.ibm.etools.msg.utilities.namespace.NamespaceURIHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRXMLMessageRepHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

public class MRMessageXMLMessageRepPage extends MXSDPhysicalFormatRepPage {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	protected MRMessage fMessage;
	protected MRXMLMessageRepHelper fMRXMLMessageRepHelper;
	protected MRXMLMessageSetRep fMRXMLMessageSetRep;
	protected MRNamespaceHelper fMRNamespaceHelper;
	/**
	 * Namespace URIs of the message set's preferred prefix pairs, in the order the helper returns
	 * them. The prefixes are dropped. The list is filled once in the constructor and offered as
	 * the choices for the ID attribute namespace.
	 */
	private List fNamespaces;
	// Begin widgets

	// Namespace Declarations
	protected MRMessageNamespaceSchemaLocationsFieldEditor fMRMessageNamespaceSchemaLocationsFieldEditor;
	protected EnumLabelValueFieldEditor fOutputNamespaceDeclaration;

	// DOCTYPE
	protected TextFieldEditor fDoctypePublicID, fDoctypeSystemID;
	protected MultiTextFieldEditor fDoctypeText;

	// Top-Level Widgets
	protected EnumLabelValueFieldEditor fRender;
	protected TextFieldEditor fXMLName;
	protected TextFieldEditor fRootTagName;
	protected TextFieldEditor fIDAttrName;
	protected EditableEnumComboFieldEditor fIDAttrNameNamespace;
	protected TextFieldEditor fIDAttrValue;

	// End Widgets

	public MRMessageXMLMessageRepPage(MXSDElementImpl mxsdElementImpl, MRMessage aMessage, MRXMLMessageSetRep aMRXMLMessageSetRep) {
		super(mxsdElementImpl);

		fMRXMLMessageSetRep = aMRXMLMessageSetRep;
		fMessage = aMessage;
		setTitle(MSGEditorPlugin.getMSGString("Messages.Prop.Node.Message")); //$NON-NLS-1$
		// The helper is looked up through the collection adapter of the root schema and is keyed
		// by this message and message set representation. It supplies both the representation
		// object that commands target and most of the initial widget values.
		fMRXMLMessageRepHelper = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(getRootSchema()).getMRXMLPhysicalRepHelper().getMRXMLMessageRepHelper(fMessage, fMRXMLMessageSetRep);

		fMRNamespaceHelper = new MRNamespaceHelper(getDomainModel().getMessageSet());
		fNamespaces = new ArrayList();
		List iNamespaceURIPrefixPairs = fMRNamespaceHelper.getPreferredPrefixPairs(fMRXMLMessageSetRep);
		Iterator itr = iNamespaceURIPrefixPairs.iterator();
		while (itr.hasNext()) {
			fNamespaces.add(((INamespaceURIPrefixPair) itr.next()).getNamespaceURI());
		}
	}

	protected void createContents(Composite area) {
		// The representation may not yet be contained in the message. updateModel checks
		// refContainer for this case and adds it.
		MRXMLMessageRep aMRXMLMessageRep = fMRXMLMessageRepHelper.getMRXMLMessageRep();

		// message-specific namespace declarations
		Composite namespaceDeclarationsComposite = getWidgetFactory().createCompositeFillHorizontal(area, SWT.NULL, 1);
		fMRMessageNamespaceSchemaLocationsFieldEditor = new MRMessageNamespaceSchemaLocationsFieldEditor(getWidgetFactory(), fMRNamespaceHelper, fMRXMLMessageRepHelper.getMRXMLMessageRep());
		fMRMessageNamespaceSchemaLocationsFieldEditor.createNamespaceSchemaLocations(namespaceDeclarationsComposite);
		// This editor is checked later as a single unit by shouldUpdate. When it has changed,
		// updateModel replaces this representation's schema location preferences with the ones the
		// editor produces.
		hookControls(fMRMessageNamespaceSchemaLocationsFieldEditor);

		// output namespace declaration field
		String groupName = MSGEditorPlugin.getMSGString("Messages.Prop.XWF.XMLDeclarations.Group"); //$NON-NLS-1$
		Group xmlDeclarationsGroup = getWidgetFactory().createGroupFillHorizontal(area, groupName, 2);
		createLabel(xmlDeclarationsGroup, "Messages.Prop.XWF.OutputNamespaceDeclaration"); //$NON-NLS-1$
		fOutputNamespaceDeclaration = createEnumEditor(xmlDeclarationsGroup);
		fOutputNamespaceDeclaration.populateAndTranslateMOFEnumsCombo(IMSGModelConstants.MROutputNamespaceDeclarationKind);
		// The combo shows the helper's current value. The line after this one disables the combo
		// when namespaces are not enabled in the domain model, but it still shows the stored
		// value.
		fOutputNamespaceDeclaration.selectValue(fMRXMLMessageRepHelper.getOutputNamespaceDeclaration());
		((BaseWidgetEditor) fOutputNamespaceDeclaration).setEnabled(getDomainModel().isNamespacesEnabled());

		groupName = MSGEditorPlugin.getMSGString("Messages.Prop.XWF.XMLDocType.Group"); //$NON-NLS-1$
		Group doctypeGroup = getWidgetFactory().createGroupFillBoth(area, groupName, 2);
		createLabel(doctypeGroup, "Messages.Prop.XWF.DOCTYPESystemID"); //$NON-NLS-1$
		fDoctypeSystemID = createTextEditor(doctypeGroup, fMRXMLMessageRepHelper.getDoctypeSystemID());
		createLabel(doctypeGroup, "Messages.Prop.XWF.DOCTYPEPublicID"); //$NON-NLS-1$
		fDoctypePublicID = createTextEditor(doctypeGroup, fMRXMLMessageRepHelper.getDoctypePublicID());
		createLabel(doctypeGroup, "Messages.Prop.XWF.DOCTYPEText"); //$NON-NLS-1$
		fDoctypeText = createMultiTextEditor(doctypeGroup, fMRXMLMessageRepHelper.getDoctypeText());

		Composite topLevelComposite = getWidgetFactory().createCompositeFillHorizontal(area, SWT.NULL, 2);
		GridLayout topLevelLayout = (GridLayout) topLevelComposite.getLayout();
		// The cast assumes the widget factory gives this composite a GridLayout. With any other
		// layout it would throw ClassCastException.
		topLevelLayout.marginHeight = 5;
		createLabel(topLevelComposite, "Messages.Prop.XWF.RootTagName"); //$NON-NLS-1$
		fRootTagName = createTextEditor(topLevelComposite, fMRXMLMessageRepHelper.getRootTagName());

		// grouper for structural XML attributes
		groupName = MSGEditorPlugin.getMSGString("Messages.Prop.WF.FieldID.Group"); //$NON-NLS-1$
		Group bitstreamIDsGroup = getWidgetFactory().createGroupFillHorizontal(area, groupName, 2);
		createLabel(bitstreamIDsGroup, "Messages.Prop.XWF.Render"); //$NON-NLS-1$
		fRender = createEnumEditor(bitstreamIDsGroup);
		fRender.populateAndTranslateMOFEnumsCombo(IMSGModelConstants.MRRenderKind_MessageRender);
		// The render value is read directly from the representation. The XML name and the ID
		// attribute value below are read through the helper, which takes the message as an
		// argument.
		fRender.selectValue(aMRXMLMessageRep.getStringRender());

		createLabel(bitstreamIDsGroup, "Messages.Prop.XWF.XMLName"); //$NON-NLS-1$
		fXMLName = createTextEditor(bitstreamIDsGroup, fMRXMLMessageRepHelper.getXmlName(fMessage));

		createLabel(bitstreamIDsGroup, "Messages.Prop.XWF.IDAttrName"); //$NON-NLS-1$
		fIDAttrName = createTextEditor(bitstreamIDsGroup, aMRXMLMessageRep.getIdAttrName());
		createLabel(bitstreamIDsGroup, "Messages.Prop.XWF.Namespace"); //$NON-NLS-1$
		fIDAttrNameNamespace = createEditableEnumEditor(bitstreamIDsGroup);
		fIDAttrNameNamespace.populateStringListCombo(fNamespaces);
		// The combo can be edited, so a URI that is not in the preferred list can be typed in;
		// validateNamespace checks such values. When namespaces are disabled, the next line makes
		// it read-only instead of disabling it. updatePropertiesPageWidgets relies on this when it
		// leaves a read-only combo's enablement alone.
		fIDAttrNameNamespace.selectValue(aMRXMLMessageRep.getIdAttrNameNSURI());
		((BaseWidgetEditor) fIDAttrNameNamespace).setReadOnly(!getDomainModel().isNamespacesEnabled());
		createLabel(bitstreamIDsGroup, "Messages.Prop.XWF.IDAttrValue"); //$NON-NLS-1$
		fIDAttrValue = createTextEditor(bitstreamIDsGroup, fMRXMLMessageRepHelper.getIdAttrValue(fMessage));

	}

	/**
	 * Appends a removal only when the representation has a container. A representation that was
	 * never added to the message has nothing to remove, so no command is appended.
	 */
	public void resetPhysicalFromat(MSGCompoundCommand command) {
		MRXMLMessageRep rep = fMRXMLMessageRepHelper.getMRXMLMessageRep();
		if (rep.refContainer() != null) {
			command.appendRemoveCmd(fMessage, fMSGModelPackage.getMRMessage_MRMessageRep(), rep);
		}
	}

	protected void updateModel(PropertiesCommand command) {
		MRXMLMessageRep aMRXMLMessageRep = fMRXMLMessageRepHelper.getMRXMLMessageRep();
		// The add is appended before any set command, so the later sets in the same compound
		// command target an object that is by then part of the message. Each append in this method
		// casts the command, so the caller must pass an MSGCompoundCommand or ClassCastException
		// follows.
		if (isDirty() && aMRXMLMessageRep.refContainer() == null)
			((MSGCompoundCommand) command).appendAddCmd(fMessage, fMSGModelPackage.getMRMessage_MRMessageRep(), aMRXMLMessageRep);

		// Only preferences that are namespace schema locations are removed. Any other namespace
		// preference on the representation is kept. An empty remove list or add list appends no
		// command, so with no old and no new locations nothing is recorded.
		if (shouldUpdate(fMRMessageNamespaceSchemaLocationsFieldEditor)) {
			// remove the old MRNamespacePreferences
			List removeList = getMRNamespacePreferenceNamespaceSchemaLocations();
			if (!removeList.isEmpty())
				((MSGCompoundCommand) command).appendRemoveCmd(aMRXMLMessageRep, fMSGModelPackage.getMRXMLMessageRep_MsgNSPreference(), removeList);
			// add the new MRNamespacePreferences
			List addList = fMRMessageNamespaceSchemaLocationsFieldEditor.getNewMRNamespacePreferences();
			if (!addList.isEmpty())
				((MSGCompoundCommand) command).appendAddCmd(aMRXMLMessageRep, fMSGModelPackage.getMRXMLMessageRep_MsgNSPreference(), addList);
		}

		// Enumeration fields are stored through appendEnumSetCmd using the selected value as a
		// string. Text fields further down go through appendSetCmd with the raw widget text.
		if (shouldUpdate(fOutputNamespaceDeclaration))
			((MSGCompoundCommand) command).appendEnumSetCmd(aMRXMLMessageRep, fMSGModelPackage.getMRXMLMessageRep_OutputNamespaceDeclaration(), fOutputNamespaceDeclaration.getSelectedValueAsString());

		if (shouldUpdate(fRender))
			((MSGCompoundCommand) command).appendEnumSetCmd(aMRXMLMessageRep, fMSGModelPackage.getMRXMLMessageRep_Render(), fRender.getSelectedValueAsString());

		if (shouldUpdate(fDoctypeSystemID))
			((MSGCompoundCommand) command).appendSetCmd(aMRXMLMessageRep, fMSGModelPackage.getMRXMLMessageRep_DoctypeSystemID(), fDoctypeSystemID.getText());
		if (shouldUpdate(fDoctypePublicID))
			((MSGCompoundCommand) command).appendSetCmd(aMRXMLMessageRep, fMSGModelPackage.getMRXMLMessageRep_DoctypePublicID(), fDoctypePublicID.getText());
		if (shouldUpdate(fDoctypeText))
			((MSGCompoundCommand) command).appendSetCmd(aMRXMLMessageRep, fMSGModelPackage.getMRXMLMessageRep_DoctypeText(), fDoctypeText.getText());

		if (shouldUpdate(fRootTagName))
			((MSGCompoundCommand) command).appendSetCmd(aMRXMLMessageRep, fMSGModelPackage.getMRXMLMessageRep_RootTagName(), fRootTagName.getText());

		if (shouldUpdate(fXMLName)) {
			((MSGCompoundCommand) command).appendSetCmd(aMRXMLMessageRep, fMSGModelPackage.getMRXMLMessageRep_XmlName(), fXMLName.getText());
		}

		if (shouldUpdate(fIDAttrName)) {
			((MSGCompoundCommand) command).appendSetCmd(aMRXMLMessageRep, fMSGModelPackage.getMRXMLMessageRep_IdAttrName(), fIDAttrName.getText());
		}
		// The namespace is stored as the combo's selected string, whether it was picked from the
		// list or typed in.
		if (shouldUpdate(fIDAttrNameNamespace)) {
			((MSGCompoundCommand) command).appendSetCmd(aMRXMLMessageRep, fMSGModelPackage.getMRXMLMessageRep_IdAttrNameNSURI(), fIDAttrNameNamespace.getSelectedValueAsString());
		}
		if (shouldUpdate(fIDAttrValue)) {
			((MSGCompoundCommand) command).appendSetCmd(aMRXMLMessageRep, fMSGModelPackage.getMRXMLMessageRep_IdAttrValue(), fIDAttrValue.getText());
		}
	}

	/**
	 * Builds a new list by filtering the representation's current preferences with the two helper
	 * checks. For example, three preferences where only two are no-namespace or URI schema
	 * locations give a list of two. The representation's own list is not changed here.
	 */
	private List getMRNamespacePreferenceNamespaceSchemaLocations() {
		List mrNamespacePreferenceNamespaceSchemaLocations = new ArrayList();
		Iterator iter = fMRXMLMessageRepHelper.getMRXMLMessageRep().getMsgNSPreference().iterator();
		while (iter.hasNext()) {
			MRNamespacePreference aMRNamespacePreference = (MRNamespacePreference) iter.next();
			if (fMRNamespaceHelper.isNoNamespaceSchemaLocation(aMRNamespacePreference) || fMRNamespaceHelper.isNamespaceURILocation(aMRNamespacePreference))
				mrNamespacePreferenceNamespaceSchemaLocations.add(aMRNamespacePreference);
		}
		return mrNamespacePreferenceNamespaceSchemaLocations;
	}

	/**
	 * Chooses the validator by comparing object identity with the three widget fields. Every other
	 * editor passes. A failing validator sets the page error message before returning false.
	 */
	public boolean validateFieldEditor(BaseFieldEditor fieldEditor, boolean checkRequired) {
		if (fieldEditor == fXMLName) {
			return validateXMLName();
		} else if (fieldEditor == fIDAttrName) {
			return validateIDAttrName();
		} else if (fieldEditor == fIDAttrNameNamespace) {
			return validateNamespace(fIDAttrNameNamespace);
		}
		return true;
	}

	/**
	 * Runs after a field editor changes. The ID attribute fields depend on the current render
	 * selection. The DOCTYPE fields are enabled only when the message set representation does not
	 * suppress DOCTYPE, and no widget on this page changes that flag.
	 */
	public void updatePropertiesPageWidgets(BaseFieldEditor fe) {

		// The ID attribute fields are enabled only when the message render selection is XMLElementAttrID.
		String aMessageRender = fRender.getSelectedValueAsString();
		// equals is called on the literal, so a null selection gives false and disables the ID
		// attribute fields. For example, selecting any render value other than XMLElementAttrID
		// disables all three.
		boolean isAttrIDEnabled = "XMLElementAttrID".equals(aMessageRender); //$NON-NLS-1$
		((BaseWidgetEditor) fIDAttrValue).setEnabled(isAttrIDEnabled);
		((BaseWidgetEditor) fIDAttrName).setEnabled(isAttrIDEnabled);
		// A read-only namespace combo, which means namespaces are disabled, keeps its current
		// enablement whatever render value is chosen.
		if (!((BaseWidgetEditor) fIDAttrNameNamespace).isReadOnly())
			((BaseWidgetEditor) fIDAttrNameNamespace).setEnabled(isAttrIDEnabled);

		// enablement for DOCTYPE fields, driven by the message set's suppressDOCTYPE setting
		boolean suppressDoctype = fMRXMLMessageSetRep.getSuppressDOCTYPE();
		((BaseWidgetEditor) fDoctypePublicID).setEnabled(!suppressDoctype);
		((BaseWidgetEditor) fDoctypeSystemID).setEnabled(!fMRXMLMessageSetRep.getSuppressDOCTYPE());
		((BaseWidgetEditor) fDoctypeText).setEnabled(!fMRXMLMessageSetRep.getSuppressDOCTYPE());
	}

	private boolean validateIDAttrName() {
		// field label used in the error message
		String fieldName = MSGEditorPlugin.getMSGString("Messages.Prop.XWF.IDAttrName"); //$NON-NLS-1$

		// validate ID attribute name
		AttributeValidatorHelper helper = AttributeValidatorHelper.getInstance();
		// The helper returns null for a valid name and an error text otherwise. That text becomes
		// the page error message.
		String errorMessage = helper.isValidXMLName(fieldName, fIDAttrName.getText());
		if (errorMessage != null) {
			setErrorMessage(errorMessage);
			return false;
		}
		return true;
	}

	private boolean validateNamespace(EditableEnumComboFieldEditor namespaceEditor) {
		// An editor that is not set skips the URI check because of the short-circuit, so leaving
		// the namespace empty is accepted. Only a value that has been set must pass isValidURI.
		if (namespaceEditor.isSet() && (!NamespaceURIHelper.getInstance().isValidURI(namespaceEditor.getSelectedValueAsString()))) {
			setErrorMessage(MSGEditorPlugin.getMSGString("Messages.Error.InvalidNamespaceURI"));
			return false;
		}
		return true;
	}

	private boolean validateXMLName() {
		// validate XML name
		AttributeValidatorHelper helper = AttributeValidatorHelper.getInstance();
		// Uses the helper's XWF-specific XML name check, which unlike the ID attribute check takes
		// no field label.
		String errorMessage = helper.isValidXWFXMLName(fXMLName.getText());
		if (errorMessage != null) {
			setErrorMessage(errorMessage);
			return false;
		}
		return true;
	}
}
