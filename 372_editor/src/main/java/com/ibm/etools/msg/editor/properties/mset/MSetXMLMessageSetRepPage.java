/*
 * Builds and maintains a properties page for the XML wire-format representation of a message set,
 * with every widget seeded from fMRXMLMessageSetRep. createContents lays out SWT groups for
 * namespaces, the XML declaration, DOCTYPE, root tag options, boolean strings, null encodings and
 * the xsi:type policy, and places the inherited contents between the last two. updateModel turns
 * each changed field editor into a set, add or remove command on a PropertiesCommand, then lets
 * the superclass append its own. updatePropertiesPageWidgets enables dependent fields, and
 * validateFieldEditor checks namespace declarations and that the true and false strings differ.
 * resetPhysicalFromat swaps in a new representation object, so every later read goes through the
 * reassigned field.
 */
package com.ibm.etools.msg.editor.properties.mset;

import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.commands.MSGCompoundCommand;
import com.ibm.etools.msg.editor.commands.PropertiesCommand;
import com.ibm.etools.msg.editor.elements.mset.MessageSetNode;
import com.ibm.etools.msg.editor.properties.editors.BaseFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.BooleanFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.EnumLabelValueFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.MultiTextFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.TextFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.custom.NamespaceDeclarationsFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.custom.NamespaceSchemaLocationsFieldEditor;
import com.ibm.etools.msg.msgmodel.MRMessageSetWireFormatRep;
import com.ibm.etools.msg.msgmodel.MRNamespacePreference;
import com.ibm.etools.msg.msgmodel.MRNullNumericEncodingKind;
import com.ibm.etools.msg.msgmodel.MROutputNamespaceDeclarationKind;
import com.ibm.etools.msg.msgmodel.MROutputPolicyForXsiTypeAttributeKind;
import com.ibm.etools.msg.msgmodel.MRStandaloneDocumentKind;
import com.ibm.etools.msg.msgmodel.MRXMLEncodingKind;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;
import com.ibm.etools.msg.msgmodel.utilities.namespace.MRNamespaceHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRMessageSetRepHelper;
import com.ibm.etools.msg.msgmodel.utils.IMSGModelConstants;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;

/**
 * Properties page for the XML physical format of a message set.
 */
public class MSetXMLMessageSetRepPage extends MSetPhysicalFormatPage {

	public final static String copyright =
		"Licensed Material - Property of IBM " //$NON-NLS-1$
			+ "5724-E11," //$NON-NLS-1$
			+ " 5724-E26" //$NON-NLS-1$
			+ " (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved."//$NON-NLS-1$
			+ " US Government Users Restricted Rights - Use," //$NON-NLS-1$
			+ "duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	// domain object
	protected MRXMLMessageSetRep fMRXMLMessageSetRep;

	/**
	 * Built from the node's message set in the constructor. It supplies the initial prefix pairs,
	 * backs the schema-locations editor, and classifies MRNamespacePreference entries when
	 * updateModel rebuilds the namespace lists.
	 */
	protected MRNamespaceHelper fMRNamespaceHelper;

	// XML format widgets
	protected EnumLabelValueFieldEditor fXMLVersion;
	protected EnumLabelValueFieldEditor fXMLEncoding;

	/**
	 * Both namespace editors write to the same MsetNSPreference list of the representation.
	 * updateModel tells their entries apart through fMRNamespaceHelper.
	 */
	protected NamespaceDeclarationsFieldEditor fNamespaceDeclarationsFieldEditor;
	protected NamespaceSchemaLocationsFieldEditor fNamespaceSchemaLocationsFieldEditor;

	/**
	 * Its boolean value decides whether fXMLVersion and fXMLEncoding are read-only, both when the
	 * page is built and whenever it changes in updateModel.
	 */
	protected BooleanFieldEditor fSuppressXMLDeclaration;
	protected EnumLabelValueFieldEditor fStandaloneDocument;
	protected BooleanFieldEditor fSuppressDOCTYPE;
	protected TextFieldEditor fDOCTYPESystemID;
	protected TextFieldEditor fDOCTYPEPublicID;
	protected MultiTextFieldEditor fDOCTYPEText;
	protected TextFieldEditor fRootTagName;
	protected EnumLabelValueFieldEditor fOutputNamespaceDeclaration;
	protected BooleanFieldEditor fEnableVersioningSupport;
	protected TextFieldEditor fBooleanTrueValue;
	protected TextFieldEditor fBooleanFalseValue;

	/**
	 * Each null-encoding combo is paired with a value text field. updatePropertiesPageWidgets
	 * enables that text field only for some combo selections.
	 */
	protected EnumLabelValueFieldEditor fEncodingNullNum;
	protected TextFieldEditor fEncodingNullNumVal;

	protected EnumLabelValueFieldEditor fEncodingNullNonNum;
	protected TextFieldEditor fEncodingNullNonNumVal;
	
	protected BooleanFieldEditor fSupressTimestampComment;
	
	protected EnumLabelValueFieldEditor fXsiTypeOutputPolicy;

	/**
	 * Creates the page for the given XML representation of the message set.
	 */
	public MSetXMLMessageSetRepPage(MessageSetNode element, MRXMLMessageSetRep projectRep) {
		// The representation's name serves both as the superclass's page key and as the visible
		// title.
		super(element, projectRep.getName());
		fMRXMLMessageSetRep = projectRep;
		setTitle(projectRep.getName());

		// The helper is bound to the message set that owns the node, not to the representation. It
		// stays valid after resetPhysicalFromat replaces the representation.
		fMRNamespaceHelper = new MRNamespaceHelper(element.getMessageSet());
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.msg.editor.properties.mset.MSetPhysicalFormatPage#resetPhysicalFromat(com.ibm.etools.msg.editor.commands.MSGCompoundCommand)
	 */
	public void resetPhysicalFromat(MSGCompoundCommand cmd) {
		// The name is read before the old representation is scheduled for removal, so the
		// replacement created below carries the same name.
		String name = fMRXMLMessageSetRep.getName();
		// Only a command is appended here; nothing is removed yet. The remove is queued before the
		// add, so the compound command takes out the old representation before it inserts the new
		// one.
		cmd.appendRemoveCmd(fMessageSetHelper.getMessageSet(), fMSGCoreModelPackage.getMRMessageSet_MRMessageSetRep(), fMRXMLMessageSetRep);
		MRMessageSetRepHelper repHelper = new MRMessageSetRepHelper(fMessageSetHelper.getMessageSet());

		// The field is reassigned at once, whether or not cmd has run. From here on,
		// getMRMessageSetWireFormatRep and updateModel work on the new object.
		fMRXMLMessageSetRep = repHelper.createMRXMLMessageSetRep(name);
		cmd.appendAddCmd(fMessageSetHelper.getMessageSet(), fMSGCoreModelPackage.getMRMessageSet_MRMessageSetRep(), fMRXMLMessageSetRep);
	}

	/**
	 * @see MSetPhysicalFormatPage#getMRMessageSetWireFormatRep()
	 */
	public MRMessageSetWireFormatRep getMRMessageSetWireFormatRep() {
		// After resetPhysicalFromat this returns the replacement representation, not the one
		// passed to the constructor.
		return fMRXMLMessageSetRep;
	}

	/**
	 * Each label/editor pair fills one row of a two-column group. The order of creation is the
	 * visual order, and super.createContents is called partway through so that the inherited
	 * widgets sit between the null-values group and the xsi:type group.
	 */
	protected void createContents(Composite parent) {
		String textLabel;

		// namespaces
		Composite namespaceDeclarations = getWidgetFactory().createCompositeFillHorizontal(parent, 0, 1);
		// The namespace composite gets its own GridLayout with no horizontal margin. Both
		// namespace editors are created inside it.
		GridLayout namespaceDeclarationsLayout = new GridLayout();
		namespaceDeclarationsLayout.marginWidth = 0;
		namespaceDeclarations.setLayout(namespaceDeclarationsLayout);
		GridData namespaceGd = new GridData(GridData.FILL_BOTH);
		namespaceDeclarations.setLayoutData(namespaceGd);

		// The existing preferred-prefix entries of the representation become the declarations
		// editor's starting content.
		List preferedPrefixPairs = fMRNamespaceHelper.getPreferredPrefixPairs(fMRXMLMessageSetRep);
		fNamespaceDeclarationsFieldEditor = new NamespaceDeclarationsFieldEditor(getWidgetFactory(), namespaceDeclarations, preferedPrefixPairs);
		hookControls(fNamespaceDeclarationsFieldEditor);
		// The declarations editor is editable only when the domain model reports that namespaces
		// are enabled.
		fNamespaceDeclarationsFieldEditor.setEnabled(getDomainModel().isNamespacesEnabled());

		fNamespaceSchemaLocationsFieldEditor = new NamespaceSchemaLocationsFieldEditor(getWidgetFactory(), fMRNamespaceHelper, fMRXMLMessageSetRep);
		// The schema-locations editor builds its controls in the same composite, after the
		// declarations editor, so it appears below it.
		fNamespaceSchemaLocationsFieldEditor.createNamespaceSchemaLocations(namespaceDeclarations);
		hookControls(fNamespaceSchemaLocationsFieldEditor);

		// XMLVersion & XMLEncoding & StandaloneDoc
		textLabel = MSGEditorPlugin.getMSGString("Messages.Prop.XWF.XMLDeclarations.Group"); //$NON-NLS-1$
		Group xmlDeclarations = getWidgetFactory().createGroupFillHorizontal(parent, textLabel, 2);

		fSuppressXMLDeclaration = createBooleanEditor(xmlDeclarations,
			fMRXMLMessageSetRep.isSuppressXMLDeclaration(),
			"Messages.Prop.XWF.SuppressXMLDeclaration"); //$NON-NLS-1$
		// The checkbox spans both columns. Without this it would take one cell, and every
		// label/editor pair after it would shift by one column.
		fSuppressXMLDeclaration.getLayoutData().horizontalSpan = 2;

		createLabel(xmlDeclarations, "Messages.Prop.XWF.XMLVersion"); //$NON-NLS-1$
		fXMLVersion = createEnumEditor(xmlDeclarations);
		fXMLVersion.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MRXMLVersionKind);
		// The version is selected by its stored value, while the other enum combos are selected by
		// getName() of the model's enum literal. updateModel writes it back with getValue() rather
		// than an enum lookup.
		fXMLVersion.selectValue(fMRXMLMessageSetRep.getXmlVersion());
		// Version and encoding start read-only when the declaration is suppressed. updateModel
		// refreshes this when the checkbox changes.
		fXMLVersion.setReadOnly(fSuppressXMLDeclaration.getBooleanValue());

		createLabel(xmlDeclarations, "Messages.Prop.XWF.XMLEncoding"); //$NON-NLS-1$
		fXMLEncoding = createEnumEditor(xmlDeclarations);
		fXMLEncoding.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MRXMLEncodingKind);
		// The combo value must equal the MRXMLEncodingKind literal name, because updateModel
		// converts it back with MRXMLEncodingKind.get.
		fXMLEncoding.selectValue(fMRXMLMessageSetRep.getXmlEncoding().getName());
		fXMLEncoding.setReadOnly(fSuppressXMLDeclaration.getBooleanValue());

		createLabel(xmlDeclarations, "Messages.Prop.XWF.StandaloneDocument"); //$NON-NLS-1$
		fStandaloneDocument = createEnumEditor(xmlDeclarations);
		fStandaloneDocument.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MRStandaloneDocumentKind);
		fStandaloneDocument.selectValue(fMRXMLMessageSetRep.getStandaloneDocument().getName()); // the value we pass to emf must be same as names of MRStandaloneDocumentKind enum

		createLabel(xmlDeclarations, "Messages.Prop.XWF.OutputNamespaceDeclaration"); //$NON-NLS-1$
		fOutputNamespaceDeclaration = createEnumEditor(xmlDeclarations);
		fOutputNamespaceDeclaration.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MROutputNamespaceDeclarationKind);
		fOutputNamespaceDeclaration.selectValue(fMRXMLMessageSetRep.getOutputNamespaceDeclaration().getName()); // the value we pass to emf must be same as names of MROutputNamespaceDeclarationKind enum

		// Like the declarations editor, this combo is usable only when namespaces are enabled.
		fOutputNamespaceDeclaration.setEnabled(getDomainModel().isNamespacesEnabled());

		// DOCTYPE group
		textLabel = MSGEditorPlugin.getMSGString("Messages.Prop.XWF.XMLDocType.Group"); //$NON-NLS-1$
		Group docTypeGroup = getWidgetFactory().createGroupFillBoth(parent, textLabel, 2);

		fSuppressDOCTYPE = createBooleanEditor(docTypeGroup, fMRXMLMessageSetRep.isSuppressDOCTYPE(), "Messages.Prop.XWF.SuppressDOCTYPE"); //$NON-NLS-1$
		// The checkbox spans both columns so the three DOCTYPE label/editor rows below stay
		// aligned.
		fSuppressDOCTYPE.getLayoutData().horizontalSpan = 2;

		createLabel(docTypeGroup, "Messages.Prop.XWF.DOCTYPESystemID"); //$NON-NLS-1$
		// The DOCTYPE fields are created without an enabled state. updatePropertiesPageWidgets
		// enables or disables all three from fSuppressDOCTYPE.
		fDOCTYPESystemID = createTextEditor(docTypeGroup, fMRXMLMessageSetRep.getDoctypeSystemID());

		createLabel(docTypeGroup, "Messages.Prop.XWF.DOCTYPEPublicID"); //$NON-NLS-1$
		fDOCTYPEPublicID = createTextEditor(docTypeGroup, fMRXMLMessageSetRep.getDoctypePublicID());

		createLabel(docTypeGroup, "Messages.Prop.XWF.DOCTYPEText"); //$NON-NLS-1$
		fDOCTYPEText = createMultiTextEditor(docTypeGroup, fMRXMLMessageSetRep.getDoctypeText());

		// RootTagName, EnableVersioningSupport, SuppressTimestampComment
		Composite rootTagComposite = getWidgetFactory().createCompositeFillHorizontal(parent, 0, 2);
		((GridLayout)rootTagComposite.getLayout()).marginHeight = 5;
		
		// The root-tag composite has two columns, so the two checkboxes below each need a span of
		// 2 to take a whole row.
		createLabel(rootTagComposite, "Messages.Prop.XWF.RootTagName"); //$NON-NLS-1$
		fRootTagName = createTextEditor(rootTagComposite, fMRXMLMessageSetRep.getRootTagName());

		fSupressTimestampComment = createBooleanEditor(rootTagComposite, fMRXMLMessageSetRep.isSuppressTimestampComment(), "Messages.Prop.XWF.SuppressTimestampComment"); //$NON-NLS-1$
		fSupressTimestampComment.getLayoutData().horizontalSpan = 2;
		
		fEnableVersioningSupport = createBooleanEditor(rootTagComposite, fMRXMLMessageSetRep.isEnableVersioningSupport(), "Messages.Prop.XWF.EnableVersionSupport"); //$NON-NLS-1$
		fEnableVersioningSupport.getLayoutData().horizontalSpan = 2;
		// This is read-only when namespaces are enabled, the reverse of the namespace editors,
		// which are usable only in that case.
		fEnableVersioningSupport.setReadOnly(getDomainModel().isNamespacesEnabled());
		
		textLabel = MSGEditorPlugin.getMSGString("Messages.Prop.XWF.XMLBooleanValues.Group");//$NON-NLS-1$
		Group booleanValuesGroup = getWidgetFactory().createGroupFillHorizontal(parent, textLabel, 2);

		createLabel(booleanValuesGroup, "Messages.Prop.XWF.BooleanTrueVal"); //$NON-NLS-1$
		fBooleanTrueValue = createTextEditor(booleanValuesGroup, fMRXMLMessageSetRep.getBooleanTrueValue());

		createLabel(booleanValuesGroup, "Messages.Prop.XWF.BooleanFalseVal"); //$NON-NLS-1$
		fBooleanFalseValue = createTextEditor(booleanValuesGroup, fMRXMLMessageSetRep.getBooleanFalseValue());

		// Encoding null values
		textLabel = MSGEditorPlugin.getMSGString("Messages.Prop.XWF.XMLNullValues.Group"); //$NON-NLS-1$
		Group encodingNullValues = getWidgetFactory().createGroupFillHorizontal(parent, textLabel, 2);

		// This label spans both columns and acts as a heading row for the two null-encoding pairs.
		Label label = createLabel(encodingNullValues, "Messages.Prop.XWF.SettingsUsedForElements.Label"); //$NON-NLS-1$
		((GridData)label.getLayoutData()).horizontalSpan = 2;

		createLabel(encodingNullValues, "Messages.Prop.XWF.EncodingNullNum"); //$NON-NLS-1$
		fEncodingNullNum = createEnumEditor(encodingNullValues);
		fEncodingNullNum.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MRNullNumericEncodingKind);
		fEncodingNullNum.selectValue(fMRXMLMessageSetRep.getEncodingNullNumeric().getName()); // the value we pass to emf must be same as names of MRNullNumericEncodingKind enum

		createLabel(encodingNullValues, "Messages.Prop.XWF.EncodingNullNumVal"); //$NON-NLS-1$
		fEncodingNullNumVal = createTextEditor(encodingNullValues, fMRXMLMessageSetRep.getEncodingNullNumericVal());

		createLabel(encodingNullValues, "Messages.Prop.XWF.EncodingNonNullNum"); //$NON-NLS-1$
		fEncodingNullNonNum = createEnumEditor(encodingNullValues);
		// The non-numeric combo is filled from the same MRNullNumericEncodingKind enum as the
		// numeric one. updateModel converts it back through that enum too.
		fEncodingNullNonNum.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MRNullNumericEncodingKind);
		fEncodingNullNonNum.selectValue(fMRXMLMessageSetRep.getEncodingNullNonNumeric().getName()); // the value we pass to emf must be same as names of MRNullNumericEncodingKind enum

		createLabel(encodingNullValues, "Messages.Prop.XWF.EncodingNonNullNumVal"); //$NON-NLS-1$
		fEncodingNullNonNumVal = createTextEditor(encodingNullValues, fMRXMLMessageSetRep.getEncodingNullNonNumericVal());
				
		// The superclass adds its widgets to the same parent at this point, which puts them above
		// the xsi:type group.
		super.createContents(parent);

		textLabel = MSGEditorPlugin.getMSGString("Messages.Prop.XWF.XMLXSIOutputPolicy.Group");//$NON-NLS-1$
		Group xsiOutputPolicyGroup = getWidgetFactory().createGroupFillHorizontal(parent, textLabel, 2);

		createLabel(xsiOutputPolicyGroup, "Messages.Prop.XWF.XSITypeOutputPolicy"); //$NON-NLS-1$
		fXsiTypeOutputPolicy = createEnumEditor(xsiOutputPolicyGroup);
		fXsiTypeOutputPolicy.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MRXSIOutputPolicy);
		// The combo value must be an MROutputPolicyForXsiTypeAttributeKind literal name, because
		// updateModel converts it back through that enum.
		fXsiTypeOutputPolicy.selectValue(fMRXMLMessageSetRep.getOutputPolicyForXsiTypeAttribute().getName());

	}

	/**
	 * @see com.ibm.etools.msg.editor.properties.BasePropertiesPage#updateModel(PropertiesCommand)
	 */
	protected void updateModel(PropertiesCommand commands) {

		// A command is appended only for an editor that shouldUpdate accepts, so unchanged
		// properties produce no commands.
		if (shouldUpdate(fXMLVersion)) {
			commands.appendSetCmd(
				fMRXMLMessageSetRep,
				fMSGModelPackage.getMRXMLMessageSetRep_XmlVersion(),
				fXMLVersion.getValue());
		}

		if (shouldUpdate(fXMLEncoding)) {
			// Enum-backed properties convert the selected string back to a literal with the enum's
			// get. This relies on the combo values being the literal names used when the combos
			// were filled.
			commands.appendEnumSetCmd(
				fMRXMLMessageSetRep,
				fMSGModelPackage.getMRXMLMessageSetRep_XmlEncoding(),
				MRXMLEncodingKind.get(fXMLEncoding.getSelectedValueAsString()));
		}

		// Prefix declarations are replaced as a whole: every current preferred-prefix entry is
		// removed, then every non-default pair from the editor is added. For example, 2 existing
		// pairs and 3 edited pairs give one remove of 2 entries and one add of 3. An empty list
		// skips its command.
		if (shouldUpdate(fNamespaceDeclarationsFieldEditor)) {
			// Only preferred-prefix entries are collected, so schema-location entries in the same
			// MsetNSPreference list are left alone.
			List pairs = getMRNamespacePreferencePreferredPrefixPairs();
			if (!pairs.isEmpty()) {
				commands.appendRemoveCmd(fMRXMLMessageSetRep, fMSGModelPackage.getMRXMLMessageSetRep_MsetNSPreference(), pairs);
			}

			List newPairs = fNamespaceDeclarationsFieldEditor.getPreferredPrefixPairsWithoutDefaults();
			if (!newPairs.isEmpty()) {
				commands.appendAddCmd(fMRXMLMessageSetRep, fMSGModelPackage.getMRXMLMessageSetRep_MsetNSPreference(), newPairs);
			}

		}

		// Schema locations are replaced the same way. Only no-namespace and namespace-URI location
		// entries are removed, so prefix declarations survive.
		if (shouldUpdate(fNamespaceSchemaLocationsFieldEditor)) {
			List schemaLocations = getMRNamespacePreferenceNamespaceSchemaLocations();
			if (!schemaLocations.isEmpty()) {
				commands.appendRemoveCmd(fMRXMLMessageSetRep, fMSGModelPackage.getMRXMLMessageSetRep_MsetNSPreference(), schemaLocations);
			}

			List newSchemaLocations = fNamespaceSchemaLocationsFieldEditor.getNewMRNamespacePreferences();
			if (!newSchemaLocations.isEmpty()) {
				commands.appendAddCmd(fMRXMLMessageSetRep, fMSGModelPackage.getMRXMLMessageSetRep_MsetNSPreference(), newSchemaLocations);
			}

		}

		if (shouldUpdate(fSuppressXMLDeclaration)) {
			commands.appendSetCmd(
				fMRXMLMessageSetRep,
				fMSGModelPackage.getMRXMLMessageSetRep_SuppressXMLDeclaration(),
				fSuppressXMLDeclaration.getBooleanValue());
				
			// The read-only state of version and encoding is refreshed right after the suppress
			// flag changes, with the same rule used in createContents.
			fXMLEncoding.setReadOnly(fSuppressXMLDeclaration.getBooleanValue());
			fXMLVersion.setReadOnly(fSuppressXMLDeclaration.getBooleanValue());
		}

		if (shouldUpdate(fStandaloneDocument)) {
			commands.appendEnumSetCmd(
				fMRXMLMessageSetRep,
				fMSGModelPackage.getMRXMLMessageSetRep_StandaloneDocument(),
				MRStandaloneDocumentKind.get(fStandaloneDocument.getSelectedValueAsString()));
		}

		if (shouldUpdate(fOutputNamespaceDeclaration)) {
			commands.appendEnumSetCmd(
				fMRXMLMessageSetRep,
				fMSGModelPackage.getMRXMLMessageSetRep_OutputNamespaceDeclaration(),
				MROutputNamespaceDeclarationKind.get(fOutputNamespaceDeclaration.getSelectedValueAsString()));
		}

		if (shouldUpdate(fSuppressDOCTYPE)) {
			commands.appendSetCmd(
				fMRXMLMessageSetRep,
				fMSGModelPackage.getMRXMLMessageSetRep_SuppressDOCTYPE(),
				fSuppressDOCTYPE.getBooleanValue());
		}

		if (shouldUpdate(fDOCTYPESystemID)) {
			commands.appendSetCmd(
				fMRXMLMessageSetRep,
				fMSGModelPackage.getMRXMLMessageSetRep_DoctypeSystemID(),
				fDOCTYPESystemID.getText());
		}

		if (shouldUpdate(fDOCTYPEPublicID)) {
			commands.appendSetCmd(
				fMRXMLMessageSetRep,
				fMSGModelPackage.getMRXMLMessageSetRep_DoctypePublicID(),
				fDOCTYPEPublicID.getText());
		}

		if (shouldUpdate(fDOCTYPEText)) {
			commands.appendSetCmd(
				fMRXMLMessageSetRep,
				fMSGModelPackage.getMRXMLMessageSetRep_DoctypeText(),
				fDOCTYPEText.getText());
		}

		if (shouldUpdate(fRootTagName)) {
			commands.appendSetCmd(
				fMRXMLMessageSetRep,
				fMSGModelPackage.getMRXMLMessageSetRep_RootTagName(),
				fRootTagName.getText());
		}

		if (shouldUpdate(fEnableVersioningSupport)) {
			commands.appendSetCmd(
				fMRXMLMessageSetRep,
				fMSGModelPackage.getMRXMLMessageSetRep_EnableVersioningSupport(),
				fEnableVersioningSupport.getBooleanValue());
		}

		if (shouldUpdate(fBooleanTrueValue)) {
			commands.appendSetCmd(
				fMRXMLMessageSetRep,
				fMSGModelPackage.getMRXMLMessageSetRep_BooleanTrueValue(),
				fBooleanTrueValue.getText());
		}

		if (shouldUpdate(fBooleanFalseValue)) {
			commands.appendSetCmd(
				fMRXMLMessageSetRep,
				fMSGModelPackage.getMRXMLMessageSetRep_BooleanFalseValue(),
				fBooleanFalseValue.getText());
		}
		
		// Each null-encoding combo and its value text are written as separate properties, so
		// changing the combo alone does not clear the stored value text.
		if (shouldUpdate(fEncodingNullNum)) {
			commands.appendEnumSetCmd(
				fMRXMLMessageSetRep,
				fMSGModelPackage.getMRXMLMessageSetRep_EncodingNullNumeric(),
				MRNullNumericEncodingKind.get(fEncodingNullNum.getSelectedValueAsString()));
		}

		if (shouldUpdate(fEncodingNullNumVal)) {
			commands.appendSetCmd(
				fMRXMLMessageSetRep,
				fMSGModelPackage.getMRXMLMessageSetRep_EncodingNullNumericVal(),
				fEncodingNullNumVal.getText());
		}
		if (shouldUpdate(fEncodingNullNonNum)) {
			commands.appendEnumSetCmd(
				fMRXMLMessageSetRep,
				fMSGModelPackage.getMRXMLMessageSetRep_EncodingNullNonNumeric(),
				MRNullNumericEncodingKind.get(fEncodingNullNonNum.getSelectedValueAsString()));
		}
		if (shouldUpdate(fEncodingNullNonNumVal)) {
			commands.appendSetCmd(
				fMRXMLMessageSetRep,
				fMSGModelPackage.getMRXMLMessageSetRep_EncodingNullNonNumericVal(),
				fEncodingNullNonNumVal.getText());
		}
		if (shouldUpdate(fSupressTimestampComment)) {
			commands.appendSetCmd(
				fMRXMLMessageSetRep,
				fMSGModelPackage.getMRXMLMessageSetRep_SuppressTimestampComment(),
				fSupressTimestampComment.getBooleanValue());
		}
		
		if (shouldUpdate(fXsiTypeOutputPolicy)) {
			// The selected string is turned into an MROutputPolicyForXsiTypeAttributeKind literal
			// before it is set on the representation.
			commands.appendSetCmd(
				fMRXMLMessageSetRep,
				fMSGModelPackage.getMRXMLMessageSetRep_OutputPolicyForXsiTypeAttribute(),
				MROutputPolicyForXsiTypeAttributeKind.get(fXsiTypeOutputPolicy.getSelectedValueAsString()));
		}

		// The superclass appends its commands after all of this page's commands.
		super.updateModel(commands);

	}

	/**
	 * @see BasePropertiesPage#updatePropertiesPageWidgets(BaseFieldEditor)
	 */
	public void updatePropertiesPageWidgets(BaseFieldEditor fieldEditor) {

		// The superclass runs first, then this page's dependent enable states are recomputed from
		// the current selections whichever editor changed.
		super.updatePropertiesPageWidgets(fieldEditor);

		String selection = fEncodingNullNonNum.getSelectedValueAsString();
		// The value text is disabled for NullEmpty, NullValueAttribute or SchemaNull and enabled
		// for any other selection. For example, selecting NullEmpty makes the test true, so the
		// field is disabled. equals is called on the selection, so a non-null string is assumed.
		boolean enableNullNonNumValue = !(selection.equals("NullEmpty") || selection.equals("NullValueAttribute") || selection.equals("SchemaNull")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		fEncodingNullNonNumVal.setEnabled(enableNullNonNumValue);

		selection = fEncodingNullNum.getSelectedValueAsString();
		boolean enableNullNumValue = !(selection.equals("NullEmpty") || selection.equals("NullValueAttribute") || selection.equals("SchemaNull")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		fEncodingNullNumVal.setEnabled(enableNullNumValue);

		// All three DOCTYPE fields are enabled exactly when suppression is off.
		if (fSuppressDOCTYPE.isSelected()) {
			fDOCTYPESystemID.setEnabled(false);
			fDOCTYPEPublicID.setEnabled(false);
			fDOCTYPEText.setEnabled(false);
		} else {
			fDOCTYPESystemID.setEnabled(true);
			fDOCTYPEPublicID.setEnabled(true);
			fDOCTYPEText.setEnabled(true);
		}
	}

	/**
	 * Builds a new list rather than returning a view, so the remove command built from it is
	 * independent of the live MsetNSPreference list. It returns an empty list when there are no
	 * prefix entries.
	 */
	private List getMRNamespacePreferencePreferredPrefixPairs() {

		List namespaces = new ArrayList();

		Iterator iter = fMRXMLMessageSetRep.getMsetNSPreference().iterator();
		while (iter.hasNext()) {
			MRNamespacePreference namespace = (MRNamespacePreference) iter.next();

			if (fMRNamespaceHelper.isPreferredPrefix(namespace)) {
				namespaces.add(namespace);
			}
		}

		return namespaces;
	}

	/**
	 * An entry is added if it is either a no-namespace schema location or a namespace-URI
	 * location. The else-if keeps an entry that matches both tests from being added twice.
	 */
	private List getMRNamespacePreferenceNamespaceSchemaLocations() {

		List namespaces = new ArrayList();

		Iterator iter = fMRXMLMessageSetRep.getMsetNSPreference().iterator();
		while (iter.hasNext()) {
			MRNamespacePreference namespace = (MRNamespacePreference) iter.next();

			if (fMRNamespaceHelper.isNoNamespaceSchemaLocation(namespace)) {
				namespaces.add(namespace);
			} else if (fMRNamespaceHelper.isNamespaceURILocation(namespace)) {
				namespaces.add(namespace);
			}
		}

		return namespaces;
	}

	/**
	 * @see com.ibm.etools.msg.editor.properties.BasePropertiesPage#validateFieldEditor(com.ibm.etools.msg.editor.properties.editors.BaseFieldEditor, boolean)
	 */
	public boolean validateFieldEditor(BaseFieldEditor fieldEditor, boolean validatePage) {

		// Editors are matched by identity. Any editor not handled here goes to the superclass's
		// validation.
		if (fieldEditor == fNamespaceDeclarationsFieldEditor)
			return validateNamespaceDeclarations();

		if (fieldEditor == fBooleanFalseValue)
			return validateBooleanFalseValue();
		
		if (fieldEditor == fBooleanTrueValue)
			return validateBooleanTrueValue();
			
		return super.validateFieldEditor(fieldEditor, validatePage);
	}
	/**
	 * Validates that the string set in BooleanTrueValue isnt the same as the string set in BooleanFalseValue
	 */
	private boolean validateBooleanTrueValue() {
		String booleanTrueProp = MSGEditorPlugin.getMSGString("Messages.Prop.XWF.BooleanTrueVal");//$NON-NLS-1$
		String booleanFalseProp = MSGEditorPlugin.getMSGString("Messages.Prop.XWF.BooleanFalseVal");//$NON-NLS-1$
		String booleanFalseValue = fBooleanFalseValue.getText();
		String booleanTrueValue = fBooleanTrueValue.getText();
		
		// The error is raised only when the true value is set and the two texts match exactly,
		// with case counting. For example, "1" and "1" fail, while "Y" and "y" pass. When the true
		// value is not set, equal texts are not an error here.
		if (fBooleanTrueValue.isSet() && (booleanFalseValue.equals(booleanTrueValue))) {
			// The message lists the true property first. validateBooleanFalseValue passes the two
			// labels in the opposite order.
			setErrorMessage(fErrorHandle.getMessageFormat("Messages.Error.PropEqualsError", booleanTrueProp, booleanFalseProp));//$NON-NLS-1$
			return false;
		}
	
		return true;
	}
	/**
	 * Validates that the string set in BooleanFalseValue isnt the same as the string set in BooleanTrueValue
	 */
	private boolean validateBooleanFalseValue() {
		String booleanTrueProp = MSGEditorPlugin.getMSGString("Messages.Prop.XWF.BooleanTrueVal");//$NON-NLS-1$
		String booleanFalseProp = MSGEditorPlugin.getMSGString("Messages.Prop.XWF.BooleanFalseVal");//$NON-NLS-1$
		String booleanFalseValue = fBooleanFalseValue.getText();
		String booleanTrueValue = fBooleanTrueValue.getText();
		
		// This mirrors validateBooleanTrueValue but is gated on the false value being set, so each
		// editor is checked against the other when it is validated.
		if (fBooleanFalseValue.isSet() && booleanFalseValue.equals(booleanTrueValue)) {
			setErrorMessage(fErrorHandle.getMessageFormat("Messages.Error.PropEqualsError",booleanFalseProp, booleanTrueProp));//$NON-NLS-1$
			return false;
		}
		
		return true;
	}

	/**
	 * Validates the content of the namespace declarations field editor
	 */
	private boolean validateNamespaceDeclarations() {
		// The editor reports a problem as a message string. null means valid, and any non-null
		// string becomes the page's error message.
		String error = fNamespaceDeclarationsFieldEditor.validateNamespaceDeclarations();
		if (error != null) {
			setErrorMessage(error);
			return false;
		}

		return true;
	}

}
