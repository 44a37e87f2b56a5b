/*
 * Shows the XML wire-format settings of one message set representation as a properties page and
 * turns the user's edits back into model commands. The constructor binds the page to the
 * representation and to a namespace helper. createContents builds the widget groups, each seeded
 * from the representation's current value. updateModel appends a set, add or remove command for
 * each editor that reports a change, then defers to the superclass. updatePropertiesPageWidgets
 * keeps dependent fields enabled or disabled, and validateFieldEditor checks the namespace
 * declarations and the boolean true/false texts.
 */
package com.ibm.etools.msg.editor.properties;

import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.command.MSGCompoundCommand;
import com.ibm.etools.msg.editor.command.PropertiesCommand;
import com.ibm.etools.msg.editor.properties.fieldeditors.BaseFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.custom.BaseNamespaceSchemaLocationsFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.BaseWidgetEditor;
import com.ibm.etools.msg.editor.properties.fieldeditors.BooleanButtonFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.ButtonFieldEditor;
import com.ibm.etools.msg.editor.properties.fieldeditors.EnumLabelValueFieldEditor;
import com.ibm.etools.msg.editor.properties.fieldeditors.MultiTextFieldEditor;
import com.ibm.etools.msg.editor.properties.fieldeditors.NamespaceDeclarationsFieldEditor;
import com.ibm.etools.msg.editor.properties.fieldeditors.NamespaceSchemaLocationsFieldEditor;
import com.ibm.etools.msg.editor.properties.fieldeditors.TextFieldEditor;
import com.ibm.etools.msg.editor.viewers.elements.MessageSetNode;
import com.ibm.etools.msg.msgmodel.MRMessageSetWireFormatRep;
import com.ibm.etools.msg.msgmodel.MRNamespacePreference;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;
import com.ibm.etools.msg.msgmodel.utils.IMSGModelConstants;
import com.ibm.etools.msg.msgmodel.utilities.namespace.MRNamespaceHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

public class MessageSetXMLMessageSetRepPage extends  MessageSetPhysicalFormatRepPage
{
	public static final String copyright = "Licensed Material - Property of Acme Vendor 5724-E11, 5724-E26 (c)Copyright Acme Vendor 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Vendor.";

	/**
	 * The representation that every editor reads from and every command targets;
	 * resetPhysicalFromat swaps it for a new object, after which later commands go to the
	 * replacement.
	 */
	protected MRXMLMessageSetRep fMRXMLMessageSetRep;

	/**
	 * Built from the node's message set and used to sort the representation's namespace
	 * preferences into preferred-prefix entries and schema-location entries.
	 */
	protected MRNamespaceHelper fMRNamespaceHelper;

	/**
	 * The declarations editor and the schema-locations editor below both write into the same
	 * MsetNSPreference list, each owning only its own subset of the entries.
	 */
	protected NamespaceDeclarationsFieldEditor fNamespaceDeclarationsFieldEditor;
	protected NamespaceSchemaLocationsFieldEditor fNamespaceSchemaLocationsFieldEditor;	
	protected BooleanButtonFieldEditor fSuppressXMLDeclaration;
	protected EnumLabelValueFieldEditor fStandaloneDocument;
	protected BooleanButtonFieldEditor fSuppressDOCTYPE;
	protected TextFieldEditor fDOCTYPESystemID;
	protected TextFieldEditor fDOCTYPEPublicID;
	protected MultiTextFieldEditor fDOCTYPEText;
	protected TextFieldEditor fRootTagName;	
	protected EnumLabelValueFieldEditor fOutputNamespaceDeclaration;
	protected BooleanButtonFieldEditor fEnableVersioningSupport;	
	protected TextFieldEditor fBooleanTrueValue;
	protected TextFieldEditor fBooleanFalseValue;
	protected EnumLabelValueFieldEditor fEncodingNullNum;
	protected TextFieldEditor fEncodingNullNumVal;
	protected EnumLabelValueFieldEditor fEncodingNullNonNum;
	protected TextFieldEditor fEncodingNullNonNumVal;
	protected BooleanButtonFieldEditor fSupressTimestampComment;
	
	public MessageSetXMLMessageSetRepPage(MessageSetNode node, MRXMLMessageSetRep mrXMLMessageSetRep)
	{
		// The representation's name serves both as the page key passed to super and as the page
		// title.
		super(node, mrXMLMessageSetRep.getName());
		fMRXMLMessageSetRep = mrXMLMessageSetRep;
		setTitle(mrXMLMessageSetRep.getName());
		fMRNamespaceHelper = new MRNamespaceHelper(node.getMessageSet());
	}
	
	/**
	 * Appends, but does not run, a remove of the current representation followed by an add of a
	 * fresh one with the same name. The name is read before the remove so it survives. Reassigning
	 * the field means getMRMessageSetWireFormatRep and any later updateModel target the new
	 * object, even before the compound command executes.
	 */
	public void resetPhysicalFromat(MSGCompoundCommand ccmd)
	{
		String name = fMRXMLMessageSetRep.getName();	
		ccmd.appendRemoveCmd(fMessageSetHelper.getMessageSet(),fMSGModelPackage.getMRMessageSet_MRMessageSetRep(), fMRXMLMessageSetRep);		
		MRXMLMessageSetRep mrxml = fMessageSetHelper.getMRMessageSetRepHelper().createMRXMLMessageSetRep(name);
		fMRXMLMessageSetRep = mrxml;
		ccmd.appendAddCmd(fMessageSetHelper.getMessageSet(),fMSGModelPackage.getMRMessageSet_MRMessageSetRep(), fMRXMLMessageSetRep);
	}
	
	/**
	 * Returns whichever representation the field holds now, so after a reset this is the newly
	 * created one.
	 */
	public MRMessageSetWireFormatRep getMRMessageSetWireFormatRep()
	{
		return fMRXMLMessageSetRep;
	}
	

	
	
	/**
	 * Each labelled row adds a label, created from a message key, and then its editor, so the
	 * two-column groups pair them up. super.createContents runs last, which places the inherited
	 * widgets after these groups.
	 */
	protected void createContents(Composite parent)
	{
		// Namespaces and schema

		Composite subparent = getWidgetFactory().createCompositeFillHorizontal(parent,SWT.NONE,1);
		// The existing preferred-prefix pairs seed the declarations editor so it opens with what
		// the representation already holds.
		List preferredPrefixesList = fMRNamespaceHelper
				.getPreferredPrefixPairs(fMRXMLMessageSetRep);
		fNamespaceDeclarationsFieldEditor = new NamespaceDeclarationsFieldEditor(getWidgetFactory(),
				subparent, preferredPrefixesList);
		hookControls(fNamespaceDeclarationsFieldEditor);
		// Namespace declarations can be edited only when the domain model has namespaces enabled.
		fNamespaceDeclarationsFieldEditor.setEnabled(getDomainModel().isNamespacesEnabled());
		fNamespaceSchemaLocationsFieldEditor = new NamespaceSchemaLocationsFieldEditor(getWidgetFactory(),fMRNamespaceHelper,fMRXMLMessageSetRep);
		 ((BaseNamespaceSchemaLocationsFieldEditor)fNamespaceSchemaLocationsFieldEditor).createNamespaceSchemaLocations(subparent);
		hookControls(fNamespaceSchemaLocationsFieldEditor);

		//  XML declarations
		String title = MSGEditorPlugin.getMSGString("Messages.Prop.XWF.XMLDeclarations.Group");		
		Group xmlWF = getWidgetFactory().createGroupFillHorizontal(parent,title,2);	
		// The checkbox's span is widened to 2 so it fills a whole row of the two-column group
		// instead of sitting in the label column.
		fSuppressXMLDeclaration = createBooleanEditor(xmlWF,fMRXMLMessageSetRep.getSuppressXMLDeclaration(),"Messages.Prop.XWF.SuppressXMLDeclaration");
		((ButtonFieldEditor)fSuppressXMLDeclaration).getLayoutData().horizontalSpan = 2;	
		
		String label = "Messages.Prop.XWF.StandaloneDocument";
		createLabel(xmlWF,label);
		// The combo is filled with the translated enumeration first and only then told which value
		// to select; selectValue uses the string form of the representation's current value.
		fStandaloneDocument = createEnumEditor(xmlWF);
		fStandaloneDocument.populateAndTranslateMOFEnumsCombo(IMSGModelConstants.MRStandaloneDocumentKind);
		fStandaloneDocument.selectValue(fMRXMLMessageSetRep.getStringStandaloneDocument());		

		label="Messages.Prop.XWF.OutputNamespaceDeclaration";
		createLabel(xmlWF,label);
		fOutputNamespaceDeclaration = createEnumEditor(xmlWF);
		fOutputNamespaceDeclaration.populateAndTranslateMOFEnumsCombo(IMSGModelConstants.MROutputNamespaceDeclarationKind);
		fOutputNamespaceDeclaration.selectValue(fMRXMLMessageSetRep.getStringOutputNamespaceDeclaration());
		((BaseWidgetEditor)fOutputNamespaceDeclaration).setEnabled(getDomainModel().isNamespacesEnabled());
		
		//	Doctype
		title = MSGEditorPlugin.getMSGString("Messages.Prop.XWF.XMLDocType.Group");		
		Group xmlDT = getWidgetFactory().createGroupFillBoth(parent,title,2);	
		fSuppressDOCTYPE = createBooleanEditor(xmlDT,fMRXMLMessageSetRep.getSuppressDOCTYPE(),"Messages.Prop.XWF.SuppressDOCTYPE");
		((ButtonFieldEditor)fSuppressDOCTYPE).getLayoutData().horizontalSpan = 2;
		
		label = "Messages.Prop.XWF.DOCTYPESystemID";
		createLabel(xmlDT,label);
		fDOCTYPESystemID = createTextEditor(xmlDT,fMRXMLMessageSetRep.getDoctypeSystemID());
		
		label = "Messages.Prop.XWF.DOCTYPEPublicID";
		createLabel(xmlDT,label);
		fDOCTYPEPublicID = createTextEditor(xmlDT,fMRXMLMessageSetRep.getDoctypePublicID());
	
		label = "Messages.Prop.XWF.DOCTYPEText";
		createLabel(xmlDT,label);
		fDOCTYPEText = createMultiTextEditor(xmlDT,fMRXMLMessageSetRep.getDoctypeText());

		// Root tag name, versioning support, supress timestamp
		Composite comp = getWidgetFactory().createCompositeFillHorizontal(parent,SWT.NONE,2);

		((GridLayout)comp.getLayout()).marginHeight = 5;
	
		label = "Messages.Prop.XWF.RootTagName";
		createLabel(comp,label);
		fRootTagName = createTextEditor(comp,fMRXMLMessageSetRep.getRootTagName());
	
		fSupressTimestampComment = createBooleanEditor(comp,fMRXMLMessageSetRep.getSuppressTimestampComment(),"Messages.Prop.XWF.SuppressTimestampComment");
		((ButtonFieldEditor)fSupressTimestampComment).getLayoutData().horizontalSpan = 2;
		
		fEnableVersioningSupport = createBooleanEditor(comp,fMRXMLMessageSetRep.getEnableVersioningSupport(),"Messages.Prop.XWF.EnableVersionSupport");
		((ButtonFieldEditor)fEnableVersioningSupport).getLayoutData().horizontalSpan = 2;
		((BaseWidgetEditor)fEnableVersioningSupport).setReadOnly(getDomainModel().isNamespacesEnabled());
			
		// Boolean values
		title = MSGEditorPlugin.getMSGString("Messages.Prop.XWF.XMLBooleanValues.Group");		
		Group xmlBool = getWidgetFactory().createGroupFillHorizontal(parent,title,2);			
		label = "Messages.Prop.XWF.BooleanTrueVal";
		createLabel(xmlBool,label);
		fBooleanTrueValue = createTextEditor(xmlBool,fMRXMLMessageSetRep.getBooleanTrueValue());
	
		label = "Messages.Prop.XWF.BooleanFalseVal";
		createLabel(xmlBool,label);
		fBooleanFalseValue = createTextEditor(xmlBool,fMRXMLMessageSetRep.getBooleanFalseValue());
		
		// Null values
		title = MSGEditorPlugin.getMSGString("Messages.Prop.XWF.XMLNullValues.Group");		
		Group xmlNull = getWidgetFactory().createGroupFillHorizontal(parent,title,2);		

		label = "Messages.Prop.XWF.EncodingNullNum";
		createLabel(xmlNull,label);
		fEncodingNullNum = createEnumEditor(xmlNull);
		// Both null-encoding combos, numeric and non-numeric, are filled from the same
		// MRNullNumericEncodingKind enumeration.
		fEncodingNullNum.populateAndTranslateMOFEnumsCombo(IMSGModelConstants.MRNullNumericEncodingKind);			
		fEncodingNullNum.selectValue(fMRXMLMessageSetRep.getStringEncodingNullNumeric());

		
		label = "Messages.Prop.XWF.EncodingNullNumVal";
		createLabel(xmlNull,label);
		fEncodingNullNumVal = createTextEditor(xmlNull,fMRXMLMessageSetRep.getEncodingNullNumericVal());
		
		
		label = "Messages.Prop.XWF.EncodingNonNullNum";
		createLabel(xmlNull,label);
		fEncodingNullNonNum = createEnumEditor(xmlNull);
		fEncodingNullNonNum.populateAndTranslateMOFEnumsCombo(IMSGModelConstants.MRNullNumericEncodingKind);			
		fEncodingNullNonNum.selectValue(fMRXMLMessageSetRep.getStringEncodingNullNonNumeric());

		
		label = "Messages.Prop.XWF.EncodingNonNullNumVal";
		createLabel(xmlNull,label);
		fEncodingNullNonNumVal = createTextEditor(xmlNull,fMRXMLMessageSetRep.getEncodingNullNonNumericVal());
						
		super.createContents(parent);
	}

	/**
	 * Runs through the editors in turn, appending a command only for those that shouldUpdate
	 * reports as changed. The command is cast to MSGCompoundCommand, so callers must pass that
	 * type. Enum editors use appendEnumSetCmd with the selected string, while text and boolean
	 * editors use appendSetCmd.
	 */
	protected void updateModel(PropertiesCommand cmd)
	{
		if(shouldUpdate(fNamespaceDeclarationsFieldEditor))
		{

			// Replacing the namespace preferences removes only the subset this editor owns and
			// then adds the editor's list. For example, if the representation holds a
			// preferred-prefix entry A and a schema-location entry B, editing declarations removes
			// A and adds the new pairs, leaving B untouched. Empty lists are skipped so no empty
			// remove or add is appended.
			List mrNamespacePreferencePreferredPrefixPairs = this.getMRNamespacePreferencePreferredPrefixPairs();
			if (!mrNamespacePreferencePreferredPrefixPairs.isEmpty())
				((MSGCompoundCommand) cmd).appendRemoveCmd(fMRXMLMessageSetRep, fMSGModelPackage
						.getMRXMLMessageSetRep_MsetNSPreference(),
						mrNamespacePreferencePreferredPrefixPairs);

			// Default pairs are left out, so only pairs differing from the defaults are stored in
			// the model.
			List mrNamespacePreferences = fNamespaceDeclarationsFieldEditor.getPreferredPrefixPairsWithoutDefaults();		
			if (!mrNamespacePreferences.isEmpty())
				((MSGCompoundCommand) cmd).appendAddCmd(fMRXMLMessageSetRep, fMSGModelPackage
						.getMRXMLMessageSetRep_MsetNSPreference(),
						mrNamespacePreferences);
	
		}
		if(shouldUpdate(fNamespaceSchemaLocationsFieldEditor))
		{

			// Same remove-then-add replacement, limited to schema-location entries, so
			// preferred-prefix entries survive an edit here.
			List mrNamespacePreferenceNamespaceSchemaLocations = this.getMRNamespacePreferenceNamespaceSchemaLocations();
			if (!mrNamespacePreferenceNamespaceSchemaLocations.isEmpty())
				((MSGCompoundCommand) cmd).appendRemoveCmd(fMRXMLMessageSetRep, fMSGModelPackage
						.getMRXMLMessageSetRep_MsetNSPreference(),
						mrNamespacePreferenceNamespaceSchemaLocations);

			List mrNamespacePreferences = fNamespaceSchemaLocationsFieldEditor.getNewMRNamespacePreferences();		
			if (!mrNamespacePreferences.isEmpty())
				((MSGCompoundCommand) cmd).appendAddCmd(fMRXMLMessageSetRep, fMSGModelPackage
						.getMRXMLMessageSetRep_MsetNSPreference(),
						mrNamespacePreferences);	
		}		
		if(shouldUpdate(fSuppressXMLDeclaration))
			 ((MSGCompoundCommand)cmd).appendSetCmd(fMRXMLMessageSetRep,
					fMSGModelPackage.getMRXMLMessageSetRep_SuppressXMLDeclaration(),fSuppressXMLDeclaration.getBooleanValue());
		if(shouldUpdate(fStandaloneDocument))
			((MSGCompoundCommand)cmd).appendEnumSetCmd(
					fMRXMLMessageSetRep, fMSGModelPackage.getMRXMLMessageSetRep_StandaloneDocument(),fStandaloneDocument.getSelectedValueAsString());

		if(shouldUpdate(fOutputNamespaceDeclaration))
			((MSGCompoundCommand)cmd).appendEnumSetCmd(
					fMRXMLMessageSetRep, fMSGModelPackage.getMRXMLMessageSetRep_OutputNamespaceDeclaration(),fOutputNamespaceDeclaration.getSelectedValueAsString());
		if (shouldUpdate(fSuppressDOCTYPE))
			((MSGCompoundCommand)cmd).appendSetCmd(fMRXMLMessageSetRep, 
					fMSGModelPackage.getMRXMLMessageSetRep_SuppressDOCTYPE(), fSuppressDOCTYPE.getBooleanValue());	
		if(shouldUpdate(fDOCTYPESystemID))
			((MSGCompoundCommand)cmd).appendSetCmd(fMRXMLMessageSetRep,
					fMSGModelPackage.getMRXMLMessageSetRep_DoctypeSystemID(),fDOCTYPESystemID.getText());
		if(shouldUpdate(fDOCTYPEPublicID))
			((MSGCompoundCommand)cmd).appendSetCmd(fMRXMLMessageSetRep,
					fMSGModelPackage.getMRXMLMessageSetRep_DoctypePublicID(),fDOCTYPEPublicID.getText());
		if(shouldUpdate(fDOCTYPEText))
			((MSGCompoundCommand)cmd).appendSetCmd(fMRXMLMessageSetRep,
					fMSGModelPackage.getMRXMLMessageSetRep_DoctypeText(),fDOCTYPEText.getText());
			
		if(shouldUpdate(fRootTagName))
			((MSGCompoundCommand)cmd).appendSetCmd(fMRXMLMessageSetRep,
					fMSGModelPackage.getMRXMLMessageSetRep_RootTagName(),fRootTagName.getText());
		if(shouldUpdate(fEnableVersioningSupport))
			 ((MSGCompoundCommand)cmd).appendSetCmd(fMRXMLMessageSetRep,
					fMSGModelPackage.getMRXMLMessageSetRep_EnableVersioningSupport(),fEnableVersioningSupport.getBooleanValue());
		if(shouldUpdate(fBooleanTrueValue))
			((MSGCompoundCommand)cmd).appendSetCmd(
					fMRXMLMessageSetRep, fMSGModelPackage.getMRXMLMessageSetRep_BooleanTrueValue(),fBooleanTrueValue.getText());		
		if(shouldUpdate(fBooleanFalseValue))
			((MSGCompoundCommand)cmd).appendSetCmd(
					fMRXMLMessageSetRep, fMSGModelPackage.getMRXMLMessageSetRep_BooleanFalseValue(),fBooleanFalseValue.getText());					
		if(shouldUpdate(fEncodingNullNum))
			((MSGCompoundCommand)cmd).appendEnumSetCmd(
					fMRXMLMessageSetRep, fMSGModelPackage.getMRXMLMessageSetRep_EncodingNullNumeric(),fEncodingNullNum.getSelectedValueAsString());
		if(shouldUpdate(fEncodingNullNumVal))
			((MSGCompoundCommand)cmd).appendSetCmd(
					fMRXMLMessageSetRep, fMSGModelPackage.getMRXMLMessageSetRep_EncodingNullNumericVal(),fEncodingNullNumVal.getText());
		if(shouldUpdate(fEncodingNullNonNum))
			((MSGCompoundCommand)cmd).appendEnumSetCmd(
					fMRXMLMessageSetRep, fMSGModelPackage.getMRXMLMessageSetRep_EncodingNullNonNumeric(),fEncodingNullNonNum.getSelectedValueAsString());
		if(shouldUpdate(fEncodingNullNonNumVal))
			((MSGCompoundCommand)cmd).appendSetCmd(
					fMRXMLMessageSetRep, fMSGModelPackage.getMRXMLMessageSetRep_EncodingNullNonNumericVal(),fEncodingNullNonNumVal.getText());
		if(shouldUpdate(fSupressTimestampComment))
			 ((MSGCompoundCommand)cmd).appendSetCmd(fMRXMLMessageSetRep,
					fMSGModelPackage.getMRXMLMessageSetRep_SuppressTimestampComment(),fSupressTimestampComment.getBooleanValue());	

		// Subclass settings are appended before the superclass's, so they come first in the
		// compound command.
		super.updateModel(cmd);
		
	}
	
	/**
	 * Whichever editor changed, every dependency is recomputed from the current widget states. A
	 * null value text field is disabled when its encoding is NullEmpty, NullValueAttribute or
	 * SchemaNull and enabled for any other selection. For example, choosing SchemaNull for
	 * non-numeric disables fEncodingNullNonNumVal. The string comparisons expect a non-null
	 * selection.
	 */
	public void updatePropertiesPageWidgets(BaseFieldEditor editor)
	{			
		super.updatePropertiesPageWidgets(editor);			
		String selection = fEncodingNullNonNum.getSelectedValueAsString();
		boolean enabled = !(selection.equals("NullEmpty")
			|| selection.equals("NullValueAttribute")
			|| selection.equals("SchemaNull"));
		((BaseWidgetEditor)fEncodingNullNonNumVal).setEnabled(enabled);
		
		selection = fEncodingNullNum.getSelectedValueAsString();
		enabled = !(selection.equals("NullEmpty")
			|| selection.equals("NullValueAttribute")
			|| selection.equals("SchemaNull"));
		((BaseWidgetEditor)fEncodingNullNumVal).setEnabled(enabled);

		// When the DOCTYPE is suppressed, its system ID, public ID and text fields are disabled;
		// clearing the checkbox enables all three again.
		if (((ButtonFieldEditor)fSuppressDOCTYPE).isSelected())
		{
			((BaseWidgetEditor)fDOCTYPESystemID).setEnabled(false);
			((BaseWidgetEditor)fDOCTYPEPublicID).setEnabled(false);
			((BaseWidgetEditor)fDOCTYPEText).setEnabled(false);
		}
		else
		{
			((BaseWidgetEditor)fDOCTYPESystemID).setEnabled(true);
			((BaseWidgetEditor)fDOCTYPEPublicID).setEnabled(true);
			((BaseWidgetEditor)fDOCTYPEText).setEnabled(true);
		}
	}

	/**
	 * Builds a new list of the preferences the helper classes as preferred prefixes; it is empty
	 * when there are none, which lets updateModel skip the remove command.
	 */
	private List getMRNamespacePreferencePreferredPrefixPairs()
	{
		List result = new ArrayList();

		Iterator itrMRNamespacePreferences = fMRXMLMessageSetRep
				.getMsetNSPreference().iterator();
		while (itrMRNamespacePreferences.hasNext())
		{
			MRNamespacePreference mrNamespacePreference = (MRNamespacePreference) itrMRNamespacePreferences
					.next();
			if (fMRNamespaceHelper.isPreferredPrefix(mrNamespacePreference))
				result.add(mrNamespacePreference);
		}

		return result;
	}
	/**
	 * Collects the preferences that are either a no-namespace schema location or a namespace URI
	 * location, the subset owned by the schema-locations editor; returns an empty list when there
	 * are none.
	 */
	private List getMRNamespacePreferenceNamespaceSchemaLocations(){
		List result = new ArrayList();

		Iterator itrMRNamespacePreferences = fMRXMLMessageSetRep
				.getMsetNSPreference().iterator();
		while (itrMRNamespacePreferences.hasNext())
		{
			MRNamespacePreference mrNamespacePreference = (MRNamespacePreference) itrMRNamespacePreferences
					.next();
			if (fMRNamespaceHelper.isNoNamespaceSchemaLocation(mrNamespacePreference)||
				fMRNamespaceHelper.isNamespaceURILocation(mrNamespacePreference))
				result.add(mrNamespacePreference);
		}

		return result;

	}
	/**
	 * Chooses the check by comparing editor identity. Only the namespace declarations and the two
	 * boolean texts get page-specific checks, and those ignore validateAll; any other editor goes
	 * to the superclass.
	 */
	public boolean validateFieldEditor(BaseFieldEditor editor, boolean validateAll)
	{
		if (editor == fNamespaceDeclarationsFieldEditor)
			return validateNamespaceDeclarations();
		else
			if (editor == fBooleanFalseValue)
				return validateBooleanFalseValue();
			else
				if (editor == fBooleanTrueValue)
					return validateBooleanTrueValue();
				else
					return super.validateFieldEditor(editor, validateAll);
	}

	/**
	 * Fails only when the true value is set and its text equals the false value's text, e.g. both
	 * "Y". If the true value is not set, equal texts still pass. The labels are passed true-first
	 * so the message names the edited field first.
	 */
	private boolean validateBooleanTrueValue(){
		String trueVal = MSGEditorPlugin.getMSGString("Messages.Prop.XWF.BooleanTrueVal");
		String falseVal = MSGEditorPlugin.getMSGString("Messages.Prop.XWF.BooleanFalseVal");
		String sFalse = fBooleanFalseValue.getText();
		String sTrue = fBooleanTrueValue.getText();
		if (fBooleanTrueValue.isSet() && sFalse.equals(sTrue))
		{
			String msg = fErrorHandle.getMessageFormat("Messages.Error.PropEqualsError",trueVal,falseVal);
			setErrorMessage(msg);
			return false;
		}else{
			return true;
		}

	}

	/**
	 * Mirror of the true-value check: it runs when the false value is set and gives the labels
	 * false-first, so the message again names the edited field first.
	 */
	private boolean validateBooleanFalseValue() { 
		String trueVal = MSGEditorPlugin.getMSGString("Messages.Prop.XWF.BooleanTrueVal");
		String falseVal = MSGEditorPlugin.getMSGString("Messages.Prop.XWF.BooleanFalseVal");
		String sFalse = fBooleanFalseValue.getText();
		String sTrue = fBooleanTrueValue.getText();
		if (fBooleanFalseValue.isSet() && sFalse.equals(sTrue))
		{
			String msg = fErrorHandle.getMessageFormat("Messages.Error.PropEqualsError",falseVal,trueVal);
			setErrorMessage(msg);
			return false;
		}else{
			return true;
		}
	}
	

	/**
	 * The editor returns null when the declarations are valid; otherwise its message becomes the
	 * page error and the check fails.
	 */
	private boolean validateNamespaceDeclarations()
	{
		String errorMessage = fNamespaceDeclarationsFieldEditor.validateNamespaceDeclarations();
		if (errorMessage != null) {
			setErrorMessage(errorMessage);
			return false;
		}else{
			return true;
		}
	}

	
	
	
}
