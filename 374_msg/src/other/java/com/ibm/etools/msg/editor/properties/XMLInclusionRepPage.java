/*
 * Properties page for the XML inclusion representation of a named component included in a message
 * set. The constructor collects the message set's preferred namespace URIs, sets the page title
 * and works out a determining type the same way the element page does. initPropertiesPage fetches
 * the inclusion representation helper, which createContents, updateModel and the default-value
 * getters all read, so it must run first. createContents builds render, XML name, ID attribute and
 * value attribute fields, plus an optional date-time format or binary encoding field.
 * updatePropertiesPageWidgets enables the ID and value fields according to the chosen render,
 * validateFieldEditor checks names and namespace URIs, and updateModel appends the matching
 * commands.
 */
package com.ibm.etools.msg.editor.properties;

import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.msg.msgmodel.utilities.cache.INamespaceURIPrefixPair;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.command.MSGCompoundCommand;
import com.ibm.etools.msg.editor.command.PropertiesCommand;
import com.ibm.etools.msg.editor.properties.fieldeditors.BaseFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.BaseWidgetEditor;
import com.ibm.etools.msg.editor.properties.editors.EditableEnumComboFieldEditor;
import com.ibm.etools.msg.editor.properties.fieldeditors.EnumLabelValueFieldEditor;
import com.ibm.etools.msg.editor.properties.fieldeditors.TextFieldEditor;
import com.ibm.etools.msg.editor.util.AttributeValidatorHelper;
import com.ibm.etools.msg.editor.viewers.elements.MXSDElementImpl;
import com.ibm.etools.msg.coremodel.MRBaseInclude;
import com.ibm.etools.msg.msgmodel.MRXMLInclusionRep;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;
import com.ibm.etools.msg.msgmodel.utils.IMSGModelConstants;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.msgmodel.utilities.namespace.MRNamespaceHelper;
import com.ibm.etools.msg.utilities.namespace.NamespaceURIHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRXMLInclusionRepHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

/**
 * Handles properties for the XMLInclusionRep <br>
 * <br>
 */
public class XMLInclusionRepPage extends MXSDPhysicalFormatRepPage {
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	protected MRXMLMessageSetRep fMRXMLMessageSetRep;

	protected XSDNamedComponent fNamedComponent;

	protected XSDTypeDefinition fTypeDefinition;

	protected XSDTypeDefinition fDeterminingTypeDefinition;

	protected MRBaseInclude fMRBaseInclude;

	protected MRXMLInclusionRepHelper fInclusionRepHelper;

	/**
	 * Namespace URI strings shared by both namespace combos. The list is filled once in the
	 * constructor, from the preferred prefix pairs.
	 */
	private List fNamespaces;

	protected EnumLabelValueFieldEditor fRender;

	protected TextFieldEditor fXMLName;

	protected TextFieldEditor fIDAttrName;

	protected EditableEnumComboFieldEditor fIDAttrNameNamespace;

	protected TextFieldEditor fIDAttrValue;

	protected TextFieldEditor fValueAttrName;

	protected EditableEnumComboFieldEditor fValueAttrNameNamespace;

	protected TextFieldEditor fFormat;

	protected EnumLabelValueFieldEditor fEncoding;

	public XMLInclusionRepPage(MXSDElementImpl field, XSDNamedComponent namedComponent,
			XSDTypeDefinition typeDefinition, MRBaseInclude markupRefInclude, MRXMLMessageSetRep xmlMessageSetRep) {
		super(field);

		fNamedComponent = namedComponent;
		fMRBaseInclude = markupRefInclude;
		fTypeDefinition = typeDefinition;
		fMRXMLMessageSetRep = xmlMessageSetRep;

		// Populate the namespaces from the message set
		MRNamespaceHelper nsHelper = new MRNamespaceHelper(getDomainModel().getMessageSet());
		// Only the URI of each pair is kept; prefixes are dropped, and the pairs' order is
		// preserved.
		fNamespaces = new ArrayList();
		Iterator iter = nsHelper.getPreferredPrefixPairs(fMRXMLMessageSetRep).iterator();
		while (iter.hasNext()) {
			INamespaceURIPrefixPair pair = (INamespaceURIPrefixPair) iter.next();
			fNamespaces.add(pair.getNamespaceURI());
		}

		setTitle(MSGEditorPlugin.getMSGString("Messages.Prop.Node.Member")); //$NON-NLS-1$

		// Determine the prime type
		XSDSimpleTypeDefinition simpleTypeDefinition = XSDHelper.getSimpleTypeDefinitionHelper().getSimpleTypeDefinition(
				fTypeDefinition);

		// Like the element page, the simple type behind the given type decides the date-time and
		// binary checks in createContents, and the given type is the fallback.
		fDeterminingTypeDefinition = (simpleTypeDefinition != null ? simpleTypeDefinition : fTypeDefinition);
	}

	protected void initPropertiesPage() {
		// The helper is looked up through the root schema's collection adapter for this include
		// and this XML message set representation.
		fInclusionRepHelper = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(getRootSchema())
				.getMRXMLPhysicalRepHelper().getMRXMLInclusionRepHelper(fMRBaseInclude, fMRXMLMessageSetRep);
	}

	protected void createContents(Composite composite) {
		MRXMLInclusionRep inclusionRep = fInclusionRepHelper.getMRXMLInclusionRep();

		// Group: Identifier Fields
		String groupLabel = MSGEditorPlugin.getMSGString("Messages.Prop.WF.FieldID.Group"); //$NON-NLS-1$
		Group group = getWidgetFactory().createGroupFillHorizontal(composite, groupLabel, 2);

		// - Render
		createLabel(group, "Messages.Prop.XWF.Render"); //$NON-NLS-1$
		fRender = createEnumEditor(group);

		// The render kinds depend on the component. An element whose type has no simple type gets
		// the complex element render kinds. Simple-typed elements and any other kind of component
		// get the plain element render kinds.
		if ((fNamedComponent instanceof XSDElementDeclaration)) {
			XSDTypeDefinition inlineTypeDef = ((XSDElementDeclaration) fNamedComponent).getTypeDefinition();
			XSDSimpleTypeDefinition simpleType = XSDHelper.getSimpleTypeDefinitionHelper().getSimpleTypeDefinition(
					inlineTypeDef);
			// If not simple type, then bring up complex type/model group render
			if (simpleType == null)
				fRender.populateAndTranslateMOFEnumsCombo(IMSGModelConstants.MRRenderKind_ComplexElementRender);
			else
				fRender.populateAndTranslateMOFEnumsCombo(IMSGModelConstants.MRRenderKind_ElementRender);
		}
		else
			fRender.populateAndTranslateMOFEnumsCombo(IMSGModelConstants.MRRenderKind_ElementRender);

		// The stored render for this component is preselected after the combo is filled, so that
		// the value is one of the listed kinds.
		fRender.selectValue(fInclusionRepHelper.getStringRender(fNamedComponent));

		// - XMLName
		createLabel(group, "Messages.Prop.XWF.XMLName"); //$NON-NLS-1$
		// Unlike the ID and value attribute names, which are read straight from the
		// representation, the XML name and ID attribute value start from the helper's values for
		// this component.
		fXMLName = createTextEditor(group, getDefaultXmlName());
		getWidgetFactory().createHorizontalSeparator(group, 2);

		// - IDAttrName
		createLabel(group, "Messages.Prop.XWF.IDAttrName"); //$NON-NLS-1$
		fIDAttrName = createTextEditor(group, inclusionRep.getIdAttrName());

		// - IDAttrNameNamespace
		createLabel(group, "Messages.Prop.XWF.Namespace"); //$NON-NLS-1$
		// Both namespace combos offer the same URI list and accept typed values. When namespaces
		// are disabled in the domain model, they are made read-only.
		fIDAttrNameNamespace = createEditableEnumEditor(group);
		fIDAttrNameNamespace.populateStringListCombo(fNamespaces);
		fIDAttrNameNamespace.selectValue(inclusionRep.getIdAttrNameNSURI());
		((BaseWidgetEditor) fIDAttrNameNamespace).setReadOnly(!getDomainModel().isNamespacesEnabled());

		// - IdAttrValue
		createLabel(group, "Messages.Prop.XWF.IDAttrValue"); //$NON-NLS-1$
		fIDAttrValue = createTextEditor(group, getDefaultIdAttrValue());
		getWidgetFactory().createHorizontalSeparator(group, 2);

		// - ValueAttrName
		createLabel(group, "Messages.Prop.XWF.ValueAttrName"); //$NON-NLS-1$
		fValueAttrName = createTextEditor(group, inclusionRep.getValueAttrName());

		// - ValueAttrNameNamespace
		createLabel(group, "Messages.Prop.XWF.Namespace"); //$NON-NLS-1$
		fValueAttrNameNamespace = createEditableEnumEditor(group);
		fValueAttrNameNamespace.populateStringListCombo(fNamespaces);
		fValueAttrNameNamespace.selectValue(inclusionRep.getValueAttrNameNSURI());
		((BaseWidgetEditor) fValueAttrNameNamespace).setReadOnly(!getDomainModel().isNamespacesEnabled());

		// Group: Physical Rep fields
		boolean isMRMDateTime = fMRSimpleTypeMapper.isMRMDateTime(fDeterminingTypeDefinition);
		// As on the element page, date-time takes precedence over binary. When neither applies, no
		// physical group exists and fFormat and fEncoding stay unassigned.
		if (isMRMDateTime) {
			groupLabel = MSGEditorPlugin.getMSGString("Messages.Prop.WF.PhysicalRep.Group"); //$NON-NLS-1$
			group = getWidgetFactory().createGroupFillHorizontal(composite, groupLabel, 2);
			// - Format
			createLabel(group, "Messages.Prop.XWF.DateTimeFormat"); //$NON-NLS-1$
			// The initial format and encoding come from the helper, keyed on the named component
			// rather than on the representation.
			fFormat = createTextEditor(group, fInclusionRepHelper.getFormat(fNamedComponent));
		}
		else {

			// - Encoding
			boolean isMRMBinary = fMRSimpleTypeMapper.isMRMBinary(fDeterminingTypeDefinition);
			if (isMRMBinary) {
				groupLabel = MSGEditorPlugin.getMSGString("Messages.Prop.WF.PhysicalRep.Group"); //$NON-NLS-1$
				group = getWidgetFactory().createGroupFillHorizontal(composite, groupLabel, 2);

				// - Encoding
				createLabel(group, "Messages.Prop.XWF.Encoding"); //$NON-NLS-1$
				fEncoding = createEnumEditor(group);
				fEncoding.populateAndTranslateMOFEnumsCombo(IMSGModelConstants.MREncodingKind);
				fEncoding.selectValue(fInclusionRepHelper.getStringEncoding(fNamedComponent));
			}
		}
	}

	/**
	 * Calculate the default IdAttrValue
	 */
	public String getDefaultIdAttrValue() {
		// Delegates to the helper, using the component this page was built for.
		return fInclusionRepHelper.getIdAttrValue(fNamedComponent);
	}

	public String getDefaultXmlName() {
		return fInclusionRepHelper.getXmlName(fNamedComponent);
	}

	/**
	 * Appends a command that removes the inclusion representation from its include, but only while
	 * it is contained. A representation that was never added leaves the command unchanged.
	 */
	public void resetPhysicalFromat(MSGCompoundCommand command) {
		MRXMLInclusionRep xmlInclusionRep = fInclusionRepHelper.getMRXMLInclusionRep();
		if (xmlInclusionRep.refContainer() != null) {
			command.appendRemoveCmd(fMRBaseInclude, fMSGModelPackage.getMRBaseInclude_MRInclusionRep(), xmlInclusionRep);
		}
	}

	protected void updateModel(PropertiesCommand command) {
		// Unlike the element page, the representation is added only when the page is dirty as well
		// as uncontained. An untouched page therefore never creates one. The add is appended
		// before the set commands so that they target the added representation.
		MRXMLInclusionRep xmlInclusionRep = fInclusionRepHelper.getMRXMLInclusionRep();

		// If the xmlInclusionRep isn't in the model, add it
		if (isDirty() && ((RefBaseObject) xmlInclusionRep).refContainer() == null) {
			// Must add to MRBaseInclude
			((MSGCompoundCommand) command).appendAddCmd(fMRBaseInclude, fMSGModelPackage
					.getMRBaseInclude_MRInclusionRep(), xmlInclusionRep);
		}

		// Render and encoding are written as enum values from the combo's selected value; the
		// namespace combos are written as plain strings.
		if (shouldUpdate(fRender))
			((MSGCompoundCommand) command).appendEnumSetCmd(xmlInclusionRep, fMSGModelPackage
					.getMRXMLInclusionRep_Render(), fRender.getSelectedValueAsString());

		if (shouldUpdate(fXMLName))
			((MSGCompoundCommand) command).appendSetCmd(xmlInclusionRep,
					fMSGModelPackage.getMRXMLInclusionRep_XmlName(), fXMLName.getText());

		if (shouldUpdate(fIDAttrName))
			((MSGCompoundCommand) command).appendSetCmd(xmlInclusionRep, fMSGModelPackage
					.getMRXMLInclusionRep_IdAttrName(), fIDAttrName.getText());

		if (shouldUpdate(fIDAttrNameNamespace))
			((MSGCompoundCommand) command).appendSetCmd(xmlInclusionRep,
					fMSGModelPackage.getMRXMLInclusionRep_IdAttrNameNSURI(), fIDAttrNameNamespace
							.getSelectedValueAsString());

		if (shouldUpdate(fIDAttrValue))
			((MSGCompoundCommand) command).appendSetCmd(xmlInclusionRep,
					fMSGModelPackage.getMRXMLInclusionRep_IdAttrValue(), fIDAttrValue.getText());

		if (shouldUpdate(fValueAttrName))
			((MSGCompoundCommand) command).appendSetCmd(xmlInclusionRep,
					fMSGModelPackage.getMRXMLInclusionRep_ValueAttrName(), fValueAttrName.getText());

		if (shouldUpdate(fValueAttrNameNamespace))
			((MSGCompoundCommand) command).appendSetCmd(xmlInclusionRep, fMSGModelPackage
					.getMRXMLInclusionRep_ValueAttrNameNSURI(), fValueAttrNameNamespace
					.getSelectedValueAsString());

		if (shouldUpdate(fFormat))
			((MSGCompoundCommand) command).appendSetCmd(xmlInclusionRep,
					fMSGModelPackage.getMRXMLInclusionRep_Format(), fFormat.getText());

		if (shouldUpdate(fEncoding))
			((MSGCompoundCommand) command).appendEnumSetCmd(xmlInclusionRep,
					fMSGModelPackage.getMRXMLInclusionRep_Encoding(), fEncoding.getSelectedValueAsString());
	}

	/**
	 * Each editor with a rule goes to its own check; any other editor passes. Both namespace
	 * combos share one URI check.
	 */
	public boolean validateFieldEditor(BaseFieldEditor field, boolean on) {
		if (field == fXMLName) {
			return validateXMLName();
		}
		else if (field == fIDAttrName) {
			return validateIDAttrName();
		}
		else if (field == fValueAttrName) {
			return validateValueAttrName();
		}
		else if (field == fIDAttrNameNamespace) {
			return validateNamespace(fIDAttrNameNamespace);
		}
		else if (field == fValueAttrNameNamespace) {
			return validateNamespace(fValueAttrNameNamespace);
		}

		return true;
	}

	/**
	 * The field argument is not used; the render is re-read on every call. For example, with the
	 * render XMLElementAttrID the ID fields are enabled and the value fields disabled.
	 * XMLElementAttrVal gives the reverse. XMLElement or XMLAttribute disables both, and any other
	 * render enables both. Read-only namespace combos are left as they are.
	 */
	public void updatePropertiesPageWidgets(BaseFieldEditor field) {
		// Examine the Render
		String stringRender = fRender.getSelectedValueAsString();

		// See if IdAttr fields should be enabled
		boolean enableIDFields = !"XMLElement".equals(stringRender) && !"XMLAttribute".equals(stringRender) //$NON-NLS-1$ //$NON-NLS-2$
				&& !"XMLElementAttrVal".equals(stringRender); //$NON-NLS-1$

		((BaseWidgetEditor) fIDAttrName).setEnabled(enableIDFields);
		((BaseWidgetEditor) fIDAttrValue).setEnabled(enableIDFields);
		if (!((BaseWidgetEditor) fIDAttrNameNamespace).isReadOnly())
			((BaseWidgetEditor) fIDAttrNameNamespace).setEnabled(enableIDFields);

		// See if valueAttr fields should be enabled
		boolean enableValueFields = !"XMLElement".equals(stringRender) && !"XMLAttribute".equals(stringRender) //$NON-NLS-1$ //$NON-NLS-2$
				&& !"XMLElementAttrID".equals(stringRender); //$NON-NLS-1$

		((BaseWidgetEditor) fValueAttrName).setEnabled(enableValueFields);
		if (!((BaseWidgetEditor) fValueAttrNameNamespace).isReadOnly())
			((BaseWidgetEditor) fValueAttrNameNamespace).setEnabled(enableValueFields);
	}

	/**
	 * Helper method to validate an EditableEnumComboFieldEditor only if it is set
	 */
	private boolean validateNamespace(EditableEnumComboFieldEditor editor) {
		// An unset combo passes without any URI check. A set one must hold a URI accepted by
		// NamespaceURIHelper, or the generic invalid-namespace message is shown.
		boolean isValid = true;
		boolean isSet = editor.isSet();
		if (isSet) {
			isValid = NamespaceURIHelper.getInstance().isValidURI(editor.getSelectedValueAsString());
			if (!isValid) {
				setErrorMessage(MSGEditorPlugin.getMSGString("Messages.Error.InvalidNamespaceURI")); //$NON-NLS-1$
				return false;
			}
		}

		return true;
	}

	/**
	 * Helper method to validate IDAttrName
	 */
	private boolean validateIDAttrName() {
		String fieldName = MSGEditorPlugin.getMSGString("Messages.Prop.XWF.IDAttrName"); //$NON-NLS-1$
		// The name is always checked, but an error is reported only while the editor is enabled. A
		// field disabled by the render therefore never blocks the page.
		String err = AttributeValidatorHelper.getInstance().isValidXMLName(fieldName, fIDAttrName.getText());
		if (((BaseWidgetEditor) fIDAttrName).isEnabled() && err != null) {
			setErrorMessage(err);
			return false;
		}
		return true;
	}

	/**
	 * Helper method to validate ValueAttrName
	 */
	private boolean validateValueAttrName() {
		String fieldName = MSGEditorPlugin.getMSGString("Messages.Prop.XWF.ValueAttrName"); //$NON-NLS-1$
		String err = AttributeValidatorHelper.getInstance().isValidXMLName(fieldName, fValueAttrName.getText());
		if (err != null && ((BaseWidgetEditor) fValueAttrName).isEnabled()) {
			setErrorMessage(err);
			return false;
		}
		return true;
	}

	/**
	 * Helper method to validate XMLName
	 */
	private boolean validateXMLName() {
		// The XML name uses the XWF-specific check, which takes no field label, while the
		// attribute names use the general XML name check with a translated label.
		String err = AttributeValidatorHelper.getInstance().isValidXWFXMLName(fXMLName.getText());
		if (err != null) {
			setErrorMessage(err);
			return false;
		}
		return true;
	}

}
