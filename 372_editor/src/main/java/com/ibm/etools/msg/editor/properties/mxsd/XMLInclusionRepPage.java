/*
 * Shows and edits the XML inclusion representation of one member within an XML message set rep.
 * The constructor collects the preferred namespace URIs and the simple types inside the member's
 * type. initPropertiesPage obtains the helper whose inclusion rep every later method reads, so it
 * must run before createContents. createContents builds the editors, and
 * updatePropertiesPageWidgets then enables or disables the attribute fields according to the
 * chosen render. validateFieldEditor checks names and namespace URIs. updateModel attaches the rep
 * when needed and appends one command per edited field, while resetPhysicalFromat removes an
 * attached rep.
 */
package com.ibm.etools.msg.editor.properties.mxsd;

import com.ibm.etools.msg.coremodel.MRBaseInclude;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.coremodel.utilities.namespace.URIToPackageGenerator;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.commands.MSGCompoundCommand;
import com.ibm.etools.msg.editor.commands.PropertiesCommand;
import com.ibm.etools.msg.editor.elements.mxsd.MXSDElementImpl;
import com.ibm.etools.msg.editor.properties.editors.BaseFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.EditableEnumComboFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.EnumLabelValueFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.TextFieldEditor;
import com.ibm.etools.msg.editor.util.AttributeValidatorHelper;
import com.ibm.etools.msg.msgmodel.MREncodingKind;
import com.ibm.etools.msg.msgmodel.MRRenderKind;
import com.ibm.etools.msg.msgmodel.MRXMLInclusionRep;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;
import com.ibm.etools.msg.msgmodel.utilities.cache.INamespaceURIPrefixPair;
import com.ibm.etools.msg.msgmodel.utilities.namespace.MRNamespaceHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRXMLInclusionRepHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRXMLPhysicalRepHelper;
import com.ibm.etools.msg.msgmodel.utils.IMSGModelConstants;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * This is used for users who want to configure the XML inclusion rep of a member.
 * 
 * 
 */
public class XMLInclusionRepPage extends MXSDPhysicalFormatRepPage {
	
	protected MRXMLMessageSetRep fMRXMLMessageSetRep;
	protected XSDNamedComponent fNamedComponent;
	
	/**
	 * Simple type definitions found inside the member's type, filled in the constructor;
	 * createContents searches it for DATETIME and BINARY types.
	 */
	protected List fTypes; 
	
	protected MRBaseInclude fMRBaseInclude;
	/**
	 * Set in initPropertiesPage; it supplies the inclusion rep and the default values shown for
	 * render, XML name, ID attribute value, format and encoding.
	 */
	protected MRXMLInclusionRepHelper fInclusionRepHelper;
	
	/**
	 * Holds only the URI of each preferred prefix pair, in the order the namespace helper returns
	 * them; both namespace combos offer this same list.
	 */
	private List fNamespaces; // a list of preferred namespace URIs
	
	protected EnumLabelValueFieldEditor fRender;
	protected TextFieldEditor fXMLName;
	protected TextFieldEditor fIDAttrName;
	protected EditableEnumComboFieldEditor fIDAttrNameNamespace;
	protected TextFieldEditor fIDAttrValue;
	protected TextFieldEditor fValueAttrName;
	protected EditableEnumComboFieldEditor fValueAttrNameNamespace;
	/**
	 * Stays null unless a DATETIME type is found in fTypes.
	 */
	protected TextFieldEditor fFormat;
	/**
	 * Stays null unless a BINARY type is found in fTypes.
	 */
	protected EnumLabelValueFieldEditor fEncoding;
	
	public XMLInclusionRepPage(MXSDElementImpl inAbstraction,
			XSDNamedComponent inNamedComponent,
			XSDTypeDefinition xsdType, MRBaseInclude inMRBaseInclude,
			MRXMLMessageSetRep inMessageSetRep) {
		
		super(inAbstraction);
		fNamedComponent = inNamedComponent;
		fMRBaseInclude = inMRBaseInclude;
		fMRXMLMessageSetRep = inMessageSetRep;
		
		// Preferred prefixes are looked up for this page's message set rep; the prefixes
		// themselves are dropped and only URIs are kept.
		MRNamespaceHelper nsHelper = new MRNamespaceHelper(
				getDomainModel().getMessageSet());
		fNamespaces = new ArrayList();
		Iterator nsIter = (nsHelper
				.getPreferredPrefixPairs(fMRXMLMessageSetRep)).iterator();
		while (nsIter.hasNext()) {
			fNamespaces.add(((INamespaceURIPrefixPair) nsIter.next())
					.getNamespaceURI());
		}
		setTitle(MSGEditorPlugin.getMSGString(
		        "Messages.Prop.Node.Member")); //$NON-NLS-1$
	
		// Obtain a list of simple types contained in a possibly complex type

		fTypes = XSDHelper.getSimpleTypeDefinitionHelper().getSimpleTypeDefinitions(xsdType); 
	}
	
	protected void initPropertiesPage() {
		// The physical rep helper is built from the message collection adapted from the root
		// schema, then asked for the inclusion rep helper tied to this include and message set
		// rep.
		MRXMLPhysicalRepHelper helper = new MRXMLPhysicalRepHelper(MRMsgCollectionAdapter.getMRMsgCollectionAdapter(getRootSchema()).getMRMsgCollection());
		fInclusionRepHelper = helper.getMRXMLInclusionRepHelper(fMRBaseInclude, fMRXMLMessageSetRep);
	}
	
	protected void createContents(Composite parent) {
		// The rep may not yet be attached to the model (no container); updateModel and
		// resetPhysicalFromat both check that.
		MRXMLInclusionRep mrXMLInclusionRep = fInclusionRepHelper.getMRXMLInclusionRep();
		
		String groupLabel = MSGEditorPlugin.getMSGString("Messages.Prop.WF.FieldID.Group"); //$NON-NLS-1$
		Group fFieldGroup = getWidgetFactory().createGroupFillHorizontal(parent, groupLabel, 2);
		
		createLabel(fFieldGroup, "Messages.Prop.XWF.Render");  //$NON-NLS-1$
		fRender = createEnumEditor(fFieldGroup);
		// An element whose type has no simple type definition gets the complex element render
		// list; a simple-typed element or any other named component gets the element render list.
		if (fNamedComponent instanceof XSDElementDeclaration) {
			XSDSimpleTypeDefinition simpleType = XSDHelper.getSimpleTypeDefinitionHelper().getSimpleTypeDefinition(((XSDElementDeclaration) fNamedComponent).getTypeDefinition());
			if (simpleType == null) {
				fRender.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MRRenderKind_ComplexElementRender);
			} else {
				fRender.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MRRenderKind_ElementRender);
			}
		} else {
			fRender.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MRRenderKind_ElementRender);
		}
		// The selected render comes from the helper for this component rather than straight from
		// the rep.
		fRender.selectValue(fInclusionRepHelper.getStringRender(fNamedComponent));
		
		createLabel(fFieldGroup, "Messages.Prop.XWF.XMLName");  //$NON-NLS-1$
		// XML name and ID attribute value are taken from the helper for the component, whereas ID
		// and value attribute names are read directly off the rep.
		fXMLName = createTextEditor(fFieldGroup, getDefaultXmlName());
		
		getWidgetFactory().createHorizontalSeparator(fFieldGroup, 2);
		
		createLabel(fFieldGroup, "Messages.Prop.XWF.IDAttrName");  //$NON-NLS-1$
		fIDAttrName = createTextEditor(fFieldGroup, mrXMLInclusionRep.getIdAttrName());
		
		createLabel(fFieldGroup, "Messages.Prop.XWF.Namespace");  //$NON-NLS-1$
		fIDAttrNameNamespace = createEditableEnumEditor(fFieldGroup);
		fIDAttrNameNamespace.populateStringListCombo(fNamespaces);
		fIDAttrNameNamespace.selectValue(mrXMLInclusionRep.getIdAttrNameNSURI());
		// When namespaces are disabled in the domain model, both namespace combos are read-only,
		// and updatePropertiesPageWidgets then leaves their enabled state alone.
		fIDAttrNameNamespace.setReadOnly(!getDomainModel().isNamespacesEnabled());
		
		createLabel(fFieldGroup, "Messages.Prop.XWF.IDAttrValue");  //$NON-NLS-1$
		fIDAttrValue = createTextEditor(fFieldGroup, getDefaultIdAttrValue());
		
		getWidgetFactory().createHorizontalSeparator(fFieldGroup, 2);
		
		createLabel(fFieldGroup, "Messages.Prop.XWF.ValueAttrName");  //$NON-NLS-1$
		fValueAttrName = createTextEditor(fFieldGroup, mrXMLInclusionRep.getValueAttrName());
		
		createLabel(fFieldGroup, "Messages.Prop.XWF.Namespace");  //$NON-NLS-1$
		fValueAttrNameNamespace = createEditableEnumEditor(fFieldGroup);
		fValueAttrNameNamespace.populateStringListCombo(fNamespaces);
		fValueAttrNameNamespace.selectValue(mrXMLInclusionRep.getValueAttrNameNSURI());
		fValueAttrNameNamespace.setReadOnly(!getDomainModel().isNamespacesEnabled());
		
		XSDTypeDefinition dateTimeType = fMRSimpleTypeMapper.getTypeDefinition(fTypes, "DATETIME"); //$NON-NLS-1$
		XSDTypeDefinition binaryType = fMRSimpleTypeMapper.getTypeDefinition(fTypes, "BINARY"); //$NON-NLS-1$
		
		// The physical rep group is created only when at least one DATETIME or BINARY type exists;
		// with neither, fFormat and fEncoding remain null.
		if (dateTimeType != null || binaryType != null) {
			groupLabel = MSGEditorPlugin.getMSGString("Messages.Prop.WF.PhysicalRep.Group"); //$NON-NLS-1$
			Group repGroup = getWidgetFactory().createGroupFillHorizontal(parent, groupLabel, 2);
			
			if (dateTimeType != null) {
				createLabel(repGroup, "Messages.Prop.XWF.DateTimeFormat");  //$NON-NLS-1$
				fFormat = createTextEditor(repGroup, fInclusionRepHelper.getFormat(fNamedComponent));
			}
			
			if (binaryType != null) {
				createLabel(repGroup, "Messages.Prop.XWF.Encoding"); //$NON-NLS-1$
				fEncoding = createEnumEditor(repGroup);
				fEncoding.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MREncodingKind);
				fEncoding.selectValue(fInclusionRepHelper.getStringEncoding(fNamedComponent));
			}
		}
	}
	
	public String getDefaultIdAttrValue() {
		return fInclusionRepHelper.getIdAttrValue(fNamedComponent);
	}
	
	public String getDefaultXmlName() {
		return fInclusionRepHelper.getXmlName(fNamedComponent);
	}

	public void resetPhysicalFromat(MSGCompoundCommand inOutCompoundCommand) {
		MRXMLInclusionRep mrXMLInclusionRep = fInclusionRepHelper.getMRXMLInclusionRep();
		// Only a rep that is attached to the include needs a remove command; a detached one is
		// left as is.
		if (mrXMLInclusionRep.eContainer() != null) {
			inOutCompoundCommand.appendRemoveCmd(fMRBaseInclude, 
					                             fMSGCoreModelPackage.getMRBaseInclude_MRInclusionRep(), 
					                             mrXMLInclusionRep);
		}
	}
	
	protected void updateModel(PropertiesCommand inCmd) {
		MRXMLInclusionRep mrXMLInclusionRep = fInclusionRepHelper.getMRXMLInclusionRep();
		// A detached rep is added to the include only when the page is dirty, so viewing the page
		// alone does not attach a new rep; the add is appended ahead of the set commands that
		// target the same rep.
		if (isDirty() && mrXMLInclusionRep.eContainer() == null) {
			inCmd.appendAddCmd(fMRBaseInclude, 
					           fMSGCoreModelPackage.getMRBaseInclude_MRInclusionRep(), 
		                       mrXMLInclusionRep);
		}
		
		// The selected render string is turned back into an MRRenderKind literal by name.
		if (shouldUpdate(fRender)) {
			inCmd.appendEnumSetCmd(mrXMLInclusionRep,
								   fMSGModelPackage.getMRXMLInclusionRep_Render(),
								   MRRenderKind.get(fRender.getSelectedValueAsString()));
		}
		
		if (shouldUpdate(fXMLName)) {
			inCmd.appendSetCmd(mrXMLInclusionRep,
							   fMSGModelPackage.getMRXMLInclusionRep_XmlName(),
							   fXMLName.getText());
		}
		
		if (shouldUpdate(fIDAttrName)) {
			inCmd.appendSetCmd(mrXMLInclusionRep,
							   fMSGModelPackage.getMRXMLInclusionRep_IdAttrName(),
							   fIDAttrName.getText());
		}
		
		// The namespace combos are editable, so the value written is whatever string was typed or
		// picked.
		if (shouldUpdate(fIDAttrNameNamespace)) {
			inCmd.appendSetCmd(mrXMLInclusionRep,
							   fMSGModelPackage.getMRXMLInclusionRep_IdAttrNameNSURI(),
							   fIDAttrNameNamespace.getSelectedValueAsString());
		}
		
		if (shouldUpdate(fIDAttrValue)) {
			inCmd.appendSetCmd(mrXMLInclusionRep,
							   fMSGModelPackage.getMRXMLInclusionRep_IdAttrValue(),
							   fIDAttrValue.getText());
		}
		
		if (shouldUpdate(fValueAttrName)) {
			inCmd.appendSetCmd(mrXMLInclusionRep,
							   fMSGModelPackage.getMRXMLInclusionRep_ValueAttrName(),
							   fValueAttrName.getText());
		}
		
		if (shouldUpdate(fValueAttrNameNamespace)) {
			inCmd.appendSetCmd(mrXMLInclusionRep,
							   fMSGModelPackage.getMRXMLInclusionRep_ValueAttrNameNSURI(),
							   fValueAttrNameNamespace.getSelectedValueAsString());
		}
		
		if (shouldUpdate(fFormat)) {
			inCmd.appendSetCmd(mrXMLInclusionRep,
							   fMSGModelPackage.getMRXMLInclusionRep_Format(),
							   fFormat.getText());
		}
		
		if (shouldUpdate(fEncoding)) {
			inCmd.appendEnumSetCmd(mrXMLInclusionRep,
								   fMSGModelPackage.getMRXMLInclusionRep_Encoding(),
								   MREncodingKind.get(fEncoding.getSelectedValueAsString()));
		}
	}
	
	/**
	 * Validates the field and returns true if valid.
	 * @param inFieldEditor
	 */
	public boolean validateFieldEditor(BaseFieldEditor inFieldEditor, boolean inIsValidatePage) {
		// Editors are matched by identity; render, ID attribute value, format and encoding have no
		// checks here and always pass.
		if (inFieldEditor == fXMLName) {
			return validateXMLName();
		} else if (inFieldEditor == fIDAttrName) {
			return validateIDAttrName();
		} else if (inFieldEditor == fValueAttrName) {
			return validateValueAttrName();
		} else if (inFieldEditor == fIDAttrNameNamespace) {
			return validateNamespace(fIDAttrNameNamespace);
		} else if (inFieldEditor == fValueAttrNameNamespace) {
			return validateNamespace(fValueAttrNameNamespace);
		}
		
		return true;
	}
	
	/**
	 * inEditor is not used; enablement is recomputed from the render alone. For example,
	 * XMLElementAttrID enables the ID name and value and disables the value name,
	 * XMLElementAttrVal does the reverse, XMLElement or XMLAttribute disable all three, and any
	 * other render enables all.
	 */
	public void updatePropertiesPageWidgets(BaseFieldEditor inEditor) {
		String render = fRender.getSelectedValueAsString();
		boolean isEnableAttrNameAndValue = !"XMLElement".equals(render) && //$NON-NLS-1$
			                               !"XMLAttribute".equals(render) && //$NON-NLS-1$
			                               !"XMLElementAttrVal".equals(render); //$NON-NLS-1$
		fIDAttrName.setEnabled(isEnableAttrNameAndValue);
		fIDAttrValue.setEnabled(isEnableAttrNameAndValue);
		// A read-only namespace combo is never enabled or disabled here.
		if (!fIDAttrNameNamespace.isReadOnly()) {
			fIDAttrNameNamespace.setEnabled(isEnableAttrNameAndValue);
		}
		boolean isEnableValueAttrName = !"XMLElement".equals(render) && //$NON-NLS-1$
        								!"XMLAttribute".equals(render) && //$NON-NLS-1$
		                                !"XMLElementAttrID".equals(render); //$NON-NLS-1$
		fValueAttrName.setEnabled(isEnableValueAttrName);
		if (!fValueAttrNameNamespace.isReadOnly()) {
			fValueAttrNameNamespace.setEnabled(isEnableValueAttrName);
		}
	}
	
	/**
	 * Validates the namespace.
	 * @param inNamespaceEditor
	 * @return true for valid, false for invalid.
	 */
	private boolean validateNamespace(EditableEnumComboFieldEditor inNamespaceEditor) {

		// A blank combo counts as valid; only a non-blank value goes through the URI check.
		if (inNamespaceEditor.isSet()) {
			// The combo box is not blank. We must validate the URI contents.
			boolean isValid = URIToPackageGenerator.getInstance().isValidURI(inNamespaceEditor.getSelectedValueAsString());
			if (!isValid) {
				setErrorMessage(MSGEditorPlugin.getMSGString("Messages.Error.InvalidNamespaceURI")); //$NON-NLS-1$
				return false;
			}
		}
		
		return true;
	}
	
	/**
	 * Validates the IDAttrName field editor.
	 */
	private boolean validateIDAttrName() {
		String fieldName = MSGEditorPlugin.getMSGString("Messages.Prop.XWF.IDAttrName"); //$NON-NLS-1$
		String msg = AttributeValidatorHelper.getInstance().isValidXMLName(fieldName, fIDAttrName.getText());
		// The message is always computed, but it only blocks the page while the field is enabled,
		// so a disabled field with invalid text passes.
		if (fIDAttrName.isEnabled() && msg != null) {
			setErrorMessage(msg);
			return false;
		}
		return true;
	}
	
	/**
	 * Validates the ValueAttrName field editor.
	 */
	private boolean validateValueAttrName() {
		String fieldName = MSGEditorPlugin.getMSGString("Messages.Prop.XWF.ValueAttrName"); //$NON-NLS-1$
		String msg = AttributeValidatorHelper.getInstance().isValidXMLName(fieldName, fValueAttrName.getText());
		// As with the ID attribute name, invalid text is ignored while this field is disabled by
		// the render choice.
		if (msg != null && fValueAttrName.isEnabled()) {
			setErrorMessage(msg);
			return false;
		}
		return true;
	}
	
	/**
	 * Validates the XMLName field editor.
	 */
	private boolean validateXMLName() {
		// The XML name uses the XWF-specific name check, unlike the attribute names, which use the
		// field-labelled isValidXMLName.
		String msg = AttributeValidatorHelper.getInstance().isValidXWFXMLName(fXMLName.getText());
		if (msg != null) {
			setErrorMessage(msg);
			return false;
		}
		return true;
	}
}
