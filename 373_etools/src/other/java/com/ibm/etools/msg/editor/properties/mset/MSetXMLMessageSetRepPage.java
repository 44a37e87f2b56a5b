/*
 * Shows and edits the settings of one XML wire-format representation (MRXMLMessageSetRep) of a
 * message set on a properties page. createContents builds labelled editors in several groups and
 * fills each one from the representation's current values. updateModel later appends one set, add
 * or remove command per editor that shouldUpdate accepts, then lets the superclass add its own
 * commands. updatePropertiesPageWidgets re-applies enable rules between related editors, and
 * validateFieldEditor routes three editors to local checks. The representation field is the shared
 * target of all of this, and resetPhysicalFromat can swap it for a fresh one.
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

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

public class MSetXMLMessageSetRepPage extends MSetPhysicalFormatPage{
	
	/**
	 * The representation that every command in updateModel targets. Commands go to whatever this
	 * field holds when updateModel runs, so after resetPhysicalFromat they target the new
	 * representation.
	 */
	protected MRXMLMessageSetRep fMRXMLMessageSetRep;
	/**
	 * Built over the owning message set. It supplies the preferred prefix pairs shown on the page
	 * and sorts MRNamespacePreference entries into preferred-prefix entries and schema-location
	 * entries.
	 */
	protected MRNamespaceHelper fMRNamespaceHelper;
	protected EnumLabelValueFieldEditor fXMLVersion; 
	protected EnumLabelValueFieldEditor fXMLEncoding; 
	/**
	 * This editor and the schema-locations editor below both write into the same MsetNSPreference
	 * list of the representation. updateModel removes and re-adds only the entries of each
	 * editor's own kind.
	 */
	protected NamespaceDeclarationsFieldEditor fNamespaceDeclarationsFieldEditor; 
	protected NamespaceSchemaLocationsFieldEditor fNamespaceSchemaLocationsFieldEditor;
	/**
	 * While this box is checked, the version and encoding editors are read-only. That is applied
	 * in createContents and again whenever updateModel writes this flag.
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
	 * The two null-encoding combos each pair with a value text editor. updatePropertiesPageWidgets
	 * disables the text editor for the three kinds that carry no value.
	 */
	protected EnumLabelValueFieldEditor fEncodingNullNum;
	protected TextFieldEditor fEncodingNullNumVal;
	protected EnumLabelValueFieldEditor fEncodingNullNonNum;
	protected TextFieldEditor fEncodingNullNonNumVal;
	protected BooleanFieldEditor fSupressTimestampComment;
	protected EnumLabelValueFieldEditor fXsiTypeOutputPolicy;

	/**
	 * The representation's name serves as both the page name passed to the superclass and the page
	 * title.
	 */
	public MSetXMLMessageSetRepPage(MessageSetNode messageSetNode,
			MRXMLMessageSetRep mRXMLMessageSetRep) {
		super(messageSetNode, mRXMLMessageSetRep.getName());
		fMRXMLMessageSetRep = mRXMLMessageSetRep; 
		setTitle(mRXMLMessageSetRep.getName());
		// The helper is tied to the message set of the node, not to the representation, so it
		// stays valid after resetPhysicalFromat.
		fMRNamespaceHelper = new MRNamespaceHelper(messageSetNode.getMessageSet());
	}
	
	public void resetPhysicalFromat(MSGCompoundCommand compoundCommand) {
		// The name is captured first so that the replacement representation is created under the
		// same name as the one being removed.
		String name = fMRXMLMessageSetRep.getName();
		// The remove and add are appended to the caller's compound command. They change the
		// message set's representation list only when that command runs.
		compoundCommand.appendRemoveCmd(fMessageSetHelper.getMessageSet(),fMSGCoreModelPackage.getMRMessageSet_MRMessageSetRep(), fMRXMLMessageSetRep);
		// The field is reassigned right away, not when the command runs, so
		// getMRMessageSetWireFormatRep and updateModel use the new representation from here on.
		fMRXMLMessageSetRep = new MRMessageSetRepHelper(fMessageSetHelper.getMessageSet()).createMRXMLMessageSetRep(name);
		compoundCommand.appendAddCmd(fMessageSetHelper.getMessageSet(),fMSGCoreModelPackage.getMRMessageSet_MRMessageSetRep(),
				fMRXMLMessageSetRep);
	}
	
	public MRMessageSetWireFormatRep getMRMessageSetWireFormatRep()
	{
		// Returns the current field, which is the replacement once resetPhysicalFromat has been
		// called.
		return fMRXMLMessageSetRep;
	}

	/**
	 * Widgets are added to the parent in this order: namespaces, XML declaration, DOCTYPE, root
	 * tag and flags, boolean values, nulls, then the superclass contents, and finally the xsi type
	 * policy group. Each editor is seeded from the representation, so the page shows the model
	 * state at the time it is built.
	 */
	protected void createContents(Composite parent) {
	    
        // Namespace Preferences Grp
		Composite compositeNs = getWidgetFactory().createCompositeFillHorizontal(parent,SWT.NULL, 1);
		// A new GridLayout, with one column by SWT default, replaces the layout the factory set,
		// and its horizontal margin is set to 0.
		GridLayout gridLayoutNs = new GridLayout();
		gridLayoutNs.marginWidth = 0; 
		compositeNs.setLayout(gridLayoutNs);
		GridData gdNs = new GridData(GridData.FILL_BOTH);
		compositeNs.setLayoutData(gdNs);
	    
		//Namespaces Declarations
		List nsPrefs = fMRNamespaceHelper.getPreferredPrefixPairs(fMRXMLMessageSetRep);
		// The editor is seeded with the preferred prefix pairs computed for the current
		// representation. It is enabled only when the domain model has namespaces enabled.
		fNamespaceDeclarationsFieldEditor = new NamespaceDeclarationsFieldEditor(getWidgetFactory(), compositeNs, nsPrefs );
		super.hookControls(fNamespaceDeclarationsFieldEditor);
		fNamespaceDeclarationsFieldEditor.setEnabled(getDomainModel().isNamespacesEnabled());

		//Namespace Schema Locations
		fNamespaceSchemaLocationsFieldEditor = new NamespaceSchemaLocationsFieldEditor(getWidgetFactory(), fMRNamespaceHelper, fMRXMLMessageSetRep);
		fNamespaceSchemaLocationsFieldEditor.createNamespaceSchemaLocations(compositeNs);
		super.hookControls(fNamespaceSchemaLocationsFieldEditor);
				
		//XML Declarations
		String labelXmlDeclarations = MSGEditorPlugin.getMSGString("Messages.Prop.XWF.XMLDeclarations.Group"); //$NON-NLS-1$
		Group groupXmlDecl = getWidgetFactory().createGroupFillHorizontal(parent, labelXmlDeclarations, 2);
		
		fSuppressXMLDeclaration = createBooleanEditor(groupXmlDecl, fMRXMLMessageSetRep.isSuppressXMLDeclaration(), "Messages.Prop.XWF.SuppressXMLDeclaration");
		// The groups have two columns for label–editor rows. The checkbox spans both columns so
		// the rows below it stay aligned.
		fSuppressXMLDeclaration.getLayoutData().horizontalSpan=2; 
		createLabel(groupXmlDecl,"Messages.Prop.XWF.XMLVersion"); 
		fXMLVersion = createEnumEditor(groupXmlDecl); 
		fXMLVersion.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MRXMLVersionKind);
		// The version is selected by the value the getter returns, whereas the other enum editors
		// are selected by the enum literal's getName().
		fXMLVersion.selectValue(fMRXMLMessageSetRep.getXmlVersion());
		// This sets the initial read-only state from the checkbox as loaded. updateModel refreshes
		// it whenever the checkbox is written.
		fXMLVersion.setReadOnly(fSuppressXMLDeclaration.getBooleanValue());
		createLabel(groupXmlDecl,"Messages.Prop.XWF.XMLEncoding"); 
		fXMLEncoding = createEnumEditor(groupXmlDecl); 
		fXMLEncoding.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MRXMLEncodingKind);
		fXMLEncoding.selectValue(fMRXMLMessageSetRep.getXmlEncoding().getName());
		fXMLEncoding.setReadOnly(fSuppressXMLDeclaration.getBooleanValue());
		createLabel(groupXmlDecl,"Messages.Prop.XWF.StandaloneDocument"); 
		fStandaloneDocument = createEnumEditor(groupXmlDecl); 
		fStandaloneDocument.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MRStandaloneDocumentKind);
		fStandaloneDocument.selectValue(fMRXMLMessageSetRep.getStandaloneDocument().getName());
		createLabel(groupXmlDecl,"Messages.Prop.XWF.OutputNamespaceDeclaration"); 
		fOutputNamespaceDeclaration = createEnumEditor(groupXmlDecl); 
		fOutputNamespaceDeclaration.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MROutputNamespaceDeclarationKind);
		fOutputNamespaceDeclaration.selectValue(fMRXMLMessageSetRep.getOutputNamespaceDeclaration().getName());
		// This uses the same namespaces-enabled condition as the namespace declarations editor.
		fOutputNamespaceDeclaration.setEnabled(getDomainModel().isNamespacesEnabled());
		
		//XML DocType
		String labelXmlDoctype = MSGEditorPlugin.getMSGString("Messages.Prop.XWF.XMLDocType.Group"); //$NON-NLS-1$
		Group groupDoctype = getWidgetFactory().createGroupFillBoth(parent, labelXmlDoctype, 2);
		
		fSuppressDOCTYPE = createBooleanEditor(groupDoctype, fMRXMLMessageSetRep.isSuppressDOCTYPE(), "Messages.Prop.XWF.SuppressDOCTYPE");
		fSuppressDOCTYPE.getLayoutData().horizontalSpan=2;
		createLabel(groupDoctype,"Messages.Prop.XWF.DOCTYPESystemID"); 
		fDOCTYPESystemID = createTextEditor(groupDoctype,fMRXMLMessageSetRep.getDoctypeSystemID());
		createLabel(groupDoctype,"Messages.Prop.XWF.DOCTYPEPublicID"); 
		fDOCTYPEPublicID = createTextEditor(groupDoctype,fMRXMLMessageSetRep.getDoctypePublicID());
		createLabel(groupDoctype,"Messages.Prop.XWF.DOCTYPEText"); 
		fDOCTYPEText = createMultiTextEditor(groupDoctype,fMRXMLMessageSetRep.getDoctypeText());
				
		//XML Root Tag
		Composite c2 = getWidgetFactory().createCompositeFillHorizontal(parent, SWT.NONE, 2);
		// The factory's own layout is reused here rather than replaced. The cast requires that the
		// factory gave this composite a GridLayout.
		GridLayout gridLayout3 = (GridLayout)c2.getLayout(); 
        gridLayout3.marginHeight = 5;
		createLabel(c2,"Messages.Prop.XWF.RootTagName"); 
		fRootTagName = createTextEditor(c2, fMRXMLMessageSetRep.getRootTagName());
		fSupressTimestampComment = createBooleanEditor(c2, fMRXMLMessageSetRep.isSuppressTimestampComment(), "Messages.Prop.XWF.SuppressTimestampComment");
		// The flags span both columns so each checkbox takes a full row under the root tag row.
		fSupressTimestampComment.getLayoutData().horizontalSpan=2;
		fEnableVersioningSupport = createBooleanEditor(c2, fMRXMLMessageSetRep.isEnableVersioningSupport(), "Messages.Prop.XWF.EnableVersionSupport");
		fEnableVersioningSupport.getLayoutData().horizontalSpan=2;
		// Mind the polarity: this checkbox becomes read-only when namespaces are enabled, while
		// the namespace editors are enabled under that same condition.
		fEnableVersioningSupport.setReadOnly(getDomainModel().isNamespacesEnabled());
		
		//XML Boolean values
		String labelXmlBooleanValue = MSGEditorPlugin.getMSGString("Messages.Prop.XWF.XMLBooleanValues.Group"); //$NON-NLS-1$
		Group groupBooleanValue = getWidgetFactory().createGroupFillHorizontal(parent, labelXmlBooleanValue, 2);
		
		createLabel(groupBooleanValue,"Messages.Prop.XWF.BooleanTrueVal"); 
		fBooleanTrueValue = createTextEditor(groupBooleanValue,fMRXMLMessageSetRep.getBooleanTrueValue());
		createLabel(groupBooleanValue,"Messages.Prop.XWF.BooleanFalseVal"); 
		fBooleanFalseValue = createTextEditor(groupBooleanValue,fMRXMLMessageSetRep.getBooleanFalseValue());
		
		//XML nulls
		String labelXmlNulls = MSGEditorPlugin.getMSGString("Messages.Prop.XWF.XMLNullValues.Group"); //$NON-NLS-1$
		Group groupXmlNulls = getWidgetFactory().createGroupFillHorizontal(parent, labelXmlNulls, 2);
		
		
		((GridData)createLabel(groupXmlNulls,"Messages.Prop.XWF.SettingsUsedForElements.Label").getLayoutData()).horizontalSpan=2; //$NON-NLS-1$
		createLabel(groupXmlNulls,"Messages.Prop.XWF.EncodingNullNum"); 
		fEncodingNullNum = createEnumEditor(groupXmlNulls);
		// The selection is by the enum literal name, and updateModel maps the selected string back
		// through MRNullNumericEncodingKind.get.
		fEncodingNullNum.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MRNullNumericEncodingKind);
		fEncodingNullNum.selectValue(fMRXMLMessageSetRep.getEncodingNullNumeric().getName());
		createLabel(groupXmlNulls,"Messages.Prop.XWF.EncodingNullNumVal"); 
		fEncodingNullNumVal = createTextEditor(groupXmlNulls,fMRXMLMessageSetRep.getEncodingNullNumericVal());
		createLabel(groupXmlNulls,"Messages.Prop.XWF.EncodingNonNullNum"); 		
		fEncodingNullNonNum = createEnumEditor(groupXmlNulls);
		fEncodingNullNonNum.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MRNullNumericEncodingKind);
		fEncodingNullNonNum.selectValue(fMRXMLMessageSetRep.getEncodingNullNonNumeric().getName());
		createLabel(groupXmlNulls,"Messages.Prop.XWF.EncodingNonNullNumVal"); 
		fEncodingNullNonNumVal = createTextEditor(groupXmlNulls,fMRXMLMessageSetRep.getEncodingNullNonNumericVal());
		
		//Calls implementation in ancestor class
		super.createContents(parent);
		
		//xsi Type Output Policy
		String labelXsiOutputPolicy = MSGEditorPlugin.getMSGString("Messages.Prop.XWF.XMLXSIOutputPolicy.Group"); //$NON-NLS-1$
		// This group is created after super.createContents, so it appears below whatever the
		// superclass adds to the parent.
		Group groupXsiOutputPolicy = getWidgetFactory().createGroupFillHorizontal(parent, labelXsiOutputPolicy, 2);
		createLabel(groupXsiOutputPolicy,"Messages.Prop.XWF.XSITypeOutputPolicy");
		fXsiTypeOutputPolicy = createEnumEditor(groupXsiOutputPolicy);
		fXsiTypeOutputPolicy.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MRXSIOutputPolicy);
		// The editor is seeded from the name of the representation's current xsi type output
		// policy literal.
		fXsiTypeOutputPolicy.selectValue(fMRXMLMessageSetRep.getOutputPolicyForXsiTypeAttribute().getName());
		

	}
	
	/**
	 * Each editor is checked on its own, and a command is appended only when shouldUpdate accepts
	 * that editor. Enum editors turn their selected string back into a model literal through the
	 * kind's get method. The superclass's commands are appended after all of this page's commands.
	 */
	protected void updateModel(PropertiesCommand cmd) { 
		if (shouldUpdate(fXMLVersion)) {
			cmd.appendSetCmd(fMRXMLMessageSetRep, fMSGModelPackage.getMRXMLMessageSetRep_XmlVersion(), fXMLVersion.getValue());  
		}
		
		if (shouldUpdate(fXMLEncoding)) {
			cmd.appendEnumSetCmd(fMRXMLMessageSetRep, fMSGModelPackage.getMRXMLMessageSetRep_XmlEncoding(), MRXMLEncodingKind.get(fXMLEncoding.getSelectedValueAsString()));
		}

		// Preferred prefixes are replaced by removing and re-adding entries. For example, if the
		// list holds two preferred-prefix entries and one schema location and the editor now
		// returns three pairs, the command removes the two and adds the three. The schema location
		// stays untouched because the removal list is filtered by kind.
		if (shouldUpdate(fNamespaceDeclarationsFieldEditor)) {
			
		    // Reset the collection of Namespace MRNamespacePreferences on the MRXmlMessageSetRep.
		    
		    // First remove anything that's already there (the MRNamespacePreferences that describe the "preferred"(non-default) prefixes
		    List removeCollection = this.getMRNamespacePreferencePreferredPrefixPairs();
	        // Empty lists are skipped, so no remove or add command is appended when there is
	        // nothing to change.
	        if( !removeCollection.isEmpty() )
	            cmd.appendRemoveCmd(fMRXMLMessageSetRep, fMSGModelPackage.getMRXMLMessageSetRep_MsetNSPreference(), removeCollection);	
	
	        // Add the new ones.
	        removeCollection = fNamespaceDeclarationsFieldEditor.getPreferredPrefixPairsWithoutDefaults();
	        if( !removeCollection.isEmpty() )
	            cmd.appendAddCmd(fMRXMLMessageSetRep, fMSGModelPackage.getMRXMLMessageSetRep_MsetNSPreference(), removeCollection);	

		}		
		
		// The schema-location replacement follows the same remove-then-add pattern on the shared
		// MsetNSPreference list, limited to schema-location entries. The preferred-prefix entries
		// therefore survive.
		if (shouldUpdate(fNamespaceSchemaLocationsFieldEditor)) {

		    // Namespace Locations
	    
		    // First remove anything that's already there
		    List removeCollection =  this.getMRNamespacePreferenceNamespaceSchemaLocations();
		    if( !removeCollection.isEmpty() )
		        cmd.appendRemoveCmd(fMRXMLMessageSetRep, fMSGModelPackage.getMRXMLMessageSetRep_MsetNSPreference(), removeCollection);	
		    
		    // Now add the new ones.
		    removeCollection = fNamespaceSchemaLocationsFieldEditor.getNewMRNamespacePreferences();
		    if( !removeCollection.isEmpty() )
		        cmd.appendAddCmd(fMRXMLMessageSetRep, fMSGModelPackage.getMRXMLMessageSetRep_MsetNSPreference(), removeCollection);	
		}
		
		if (shouldUpdate(fSuppressXMLDeclaration)) {	
			cmd.appendSetCmd(fMRXMLMessageSetRep, fMSGModelPackage.getMRXMLMessageSetRep_SuppressXMLDeclaration(), fSuppressXMLDeclaration.getBooleanValue());

			//if Suppress XML Declaration is enabled, then XML Encoding and Version are ignored,
			//therefore disable related editors to enforce consistency of view/model
			fXMLEncoding.setReadOnly(fSuppressXMLDeclaration.getBooleanValue());
			fXMLVersion.setReadOnly(fSuppressXMLDeclaration.getBooleanValue());
		}		
		if (shouldUpdate(fStandaloneDocument)) {
			// The selected label must match an MRStandaloneDocumentKind literal name for get to
			// find the kind.
			cmd.appendEnumSetCmd(fMRXMLMessageSetRep, fMSGModelPackage.getMRXMLMessageSetRep_StandaloneDocument(), MRStandaloneDocumentKind.get(fStandaloneDocument.getSelectedValueAsString()));
		}		

		if (shouldUpdate(fOutputNamespaceDeclaration)) {
			cmd.appendEnumSetCmd(fMRXMLMessageSetRep, fMSGModelPackage.getMRXMLMessageSetRep_OutputNamespaceDeclaration(), MROutputNamespaceDeclarationKind.get(fOutputNamespaceDeclaration.getSelectedValueAsString()));
		}		

		if (shouldUpdate(fSuppressDOCTYPE)) {
			cmd.appendSetCmd(fMRXMLMessageSetRep, fMSGModelPackage.getMRXMLMessageSetRep_SuppressDOCTYPE(), fSuppressDOCTYPE.getBooleanValue());
		}
		
		if (shouldUpdate(fDOCTYPESystemID)) {
			cmd.appendSetCmd(fMRXMLMessageSetRep, fMSGModelPackage.getMRXMLMessageSetRep_DoctypeSystemID(), fDOCTYPESystemID.getText());
		}
		
		if (shouldUpdate(fDOCTYPEPublicID)) {
			cmd.appendSetCmd(fMRXMLMessageSetRep, fMSGModelPackage.getMRXMLMessageSetRep_DoctypePublicID(), fDOCTYPEPublicID.getText());
		}
		
		if (shouldUpdate(fDOCTYPEText)) {
			cmd.appendSetCmd(fMRXMLMessageSetRep, fMSGModelPackage.getMRXMLMessageSetRep_DoctypeText(), fDOCTYPEText.getText());
		}
		
		if (shouldUpdate(fRootTagName)) {
			cmd.appendSetCmd(fMRXMLMessageSetRep,fMSGModelPackage.getMRXMLMessageSetRep_RootTagName(), fRootTagName.getText());
		}

		// This is written whenever shouldUpdate accepts it, even though createContents may have
		// made the checkbox read-only.
		if (shouldUpdate(fEnableVersioningSupport)) {	
			cmd.appendSetCmd(fMRXMLMessageSetRep, fMSGModelPackage.getMRXMLMessageSetRep_EnableVersioningSupport(), fEnableVersioningSupport.getBooleanValue());			
		}
		
		if (shouldUpdate(fBooleanTrueValue)) {
			cmd.appendSetCmd(fMRXMLMessageSetRep, fMSGModelPackage.getMRXMLMessageSetRep_BooleanTrueValue(), fBooleanTrueValue.getText());
		}
		
		if (shouldUpdate(fBooleanFalseValue)) {
			cmd.appendSetCmd(fMRXMLMessageSetRep, fMSGModelPackage.getMRXMLMessageSetRep_BooleanFalseValue(), fBooleanFalseValue.getText());
		}
		
		// The numeric and non-numeric null encodings, and their value texts, are written
		// independently of each other and of the enable state set in updatePropertiesPageWidgets.
		if (shouldUpdate(fEncodingNullNum)) {		
			cmd.appendEnumSetCmd(fMRXMLMessageSetRep, fMSGModelPackage.getMRXMLMessageSetRep_EncodingNullNumeric(), MRNullNumericEncodingKind.get(fEncodingNullNum.getSelectedValueAsString()));
		}		

		if (shouldUpdate(fEncodingNullNumVal)) {
			cmd.appendSetCmd(fMRXMLMessageSetRep, fMSGModelPackage.getMRXMLMessageSetRep_EncodingNullNumericVal(), fEncodingNullNumVal.getText());
		}
				
		if (shouldUpdate(fEncodingNullNonNum)) {		
			cmd.appendEnumSetCmd(fMRXMLMessageSetRep, fMSGModelPackage.getMRXMLMessageSetRep_EncodingNullNonNumeric(), MRNullNumericEncodingKind.get(fEncodingNullNonNum.getSelectedValueAsString()));
		}		
				
		if (shouldUpdate(fEncodingNullNonNumVal)) {		
			cmd.appendSetCmd(fMRXMLMessageSetRep, fMSGModelPackage.getMRXMLMessageSetRep_EncodingNullNonNumericVal(), fEncodingNullNonNumVal.getText());
		}
		if (shouldUpdate(fSupressTimestampComment)) {
			cmd.appendSetCmd(fMRXMLMessageSetRep, fMSGModelPackage.getMRXMLMessageSetRep_SuppressTimestampComment(),fSupressTimestampComment.getBooleanValue());
		}
		
		// The xsi policy literal is looked up from the selected string through
		// MROutputPolicyForXsiTypeAttributeKind.get and written with appendSetCmd.
		if( shouldUpdate(fXsiTypeOutputPolicy)) {
            cmd.appendSetCmd(fMRXMLMessageSetRep, fMSGModelPackage.getMRXMLMessageSetRep_OutputPolicyForXsiTypeAttribute(), MROutputPolicyForXsiTypeAttributeKind.get(fXsiTypeOutputPolicy.getSelectedValueAsString()));
		}

		// The superclass runs last, so its commands follow this page's commands in cmd.
		super.updateModel(cmd);
	}		
	
	/**
	 * Will handle enabling/disabling widgets based on dependencies
	 */
	public void updatePropertiesPageWidgets(BaseFieldEditor baseFieldEditor) {
		// The superclass runs first. Then every dependency below is recomputed, whichever editor
		// changed, and baseFieldEditor is used only by the superclass call.
		super.updatePropertiesPageWidgets(baseFieldEditor);

		//The non-numeric null value widget is grayed out when NullEmpty,
		//NullValueAttribute or SchemaNull is selected.
		String selectedLabel = fEncodingNullNonNum.getSelectedValueAsString();
		// isKind is false for the three valueless kinds. For example, a selection of "NullEmpty"
		// gives false and disables the value text, while any other label gives true and enables
		// it.
		boolean isKind = !(selectedLabel.equals("NullEmpty") ||selectedLabel.equals("NullValueAttribute") || selectedLabel.equals("SchemaNull")); //$NON-NLS-1$ //$NON-NLS-2$  //$NON-NLS-3$ 
		fEncodingNullNonNumVal.setEnabled(isKind);

		//The numeric null value widget is grayed out when NullEmpty,
		//NullValueAttribute or SchemaNull is selected.
		String selectedLabel2 = fEncodingNullNum.getSelectedValueAsString();
		// This applies the same rule to the numeric null encoding and its value text.
		boolean isKind2 = !(selectedLabel2.equals("NullEmpty") ||selectedLabel2.equals("NullValueAttribute") || selectedLabel2.equals("SchemaNull")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		fEncodingNullNumVal.setEnabled(isKind2);		

		//If "Suppress Document Type Definition" is selected, disable widgets for
		//DOCTYPESystemID, DOCTYPEPublicID and DOCTYPEText
		if(fSuppressDOCTYPE.isSelected()){
			fDOCTYPESystemID.setEnabled(false);;
			fDOCTYPEPublicID.setEnabled(false);
			fDOCTYPEText.setEnabled(false);
		}else{
			fDOCTYPESystemID.setEnabled(true);;
			fDOCTYPEPublicID.setEnabled(true);
			fDOCTYPEText.setEnabled(true);
		}
	}



	// Use the Namespace Preference Helper to collect all the Namespace Preferences
	// that define preferred prefixes.
	private List getMRNamespacePreferencePreferredPrefixPairs() {
	    List removeCollection = new ArrayList();
    	List namespacePreferences = fMRXMLMessageSetRep.getMsetNSPreference();
    	Iterator iter = namespacePreferences.iterator();
    	while( iter.hasNext() ) {
    	    MRNamespacePreference preference = (MRNamespacePreference) iter.next();

    	    if( fMRNamespaceHelper.isPreferredPrefix(preference) )
    	        removeCollection.add( preference );
    	}
	    return removeCollection;
	}	
	
	// Use the Namespace Preference Helper to collect all the Namespace Preferences
	// that define schema locations.
	private List getMRNamespacePreferenceNamespaceSchemaLocations() {
	    // Collects matches into a new list rather than the model's list, so updateModel can pass
	    // it to a remove command.
	    List removeCollection = new ArrayList();
    	List namespacePreferences = fMRXMLMessageSetRep.getMsetNSPreference();
    	Iterator iter = namespacePreferences.iterator();
    	while( iter.hasNext() ) {
    	    MRNamespacePreference preference = (MRNamespacePreference) iter.next();

    	    // An entry counts as a schema location if it is either a no-namespace schema location
    	    // or a namespace URI location. Any other entry stays out of the removal list.
    	    if( fMRNamespaceHelper.isNoNamespaceSchemaLocation(preference) || fMRNamespaceHelper.isNamespaceURILocation(preference) )
    	        removeCollection.add( preference );
    	}
	    return removeCollection;
	}
	
	
	// Handle validation
	public boolean validateFieldEditor(BaseFieldEditor fieldEditor, boolean forceValidate) {
	    if( fieldEditor == fNamespaceDeclarationsFieldEditor )
	        return validateNamespaceDeclarations();
	    else if (fieldEditor == fBooleanFalseValue)
          return validateBooleanFalseValue();
        else if (fieldEditor == fBooleanTrueValue)
          return validateBooleanTrueValue();
	    else
	        return super.validateFieldEditor(fieldEditor, forceValidate);
	}
    /**
     * Fails only when the true-value editor reports isSet and its text equals the false-value
     * text. The message is then set on the page and false is returned.
     */
    private boolean validateBooleanTrueValue() {
       String errorKey = "Messages.Error.PropEqualsError"; //$NON-NLS-1$
       String argTrueKey = "Messages.Prop.XWF.BooleanTrueVal"; //$NON-NLS-1$
       // Both labels are fetched unformatted so they can be inserted as arguments into the
       // equals-error message.
       String argTrueVal = MSGEditorPlugin.getStringNoFormat(argTrueKey);
       String argFalseKey = "Messages.Prop.XWF.BooleanFalseVal"; //$NON-NLS-1$
       String argFalseVal = MSGEditorPlugin.getStringNoFormat(argFalseKey);
       
       String falseValue = this.fBooleanFalseValue.getText();
       String trueValue = this.fBooleanTrueValue.getText();
       
       // If the true-value editor is not set, matching texts pass this check. For example, both
       // texts "1" with the editor set raise the error with the true label as the first argument.
       if(fBooleanTrueValue.isSet() && falseValue.equals(trueValue)) {
          String errorMsg = fErrorHandle.getMessageFormat(errorKey, argTrueVal, argFalseVal);
          setErrorMessage(errorMsg);
          return false;
       }
       return true;
    }
    /**
     * Mirrors validateBooleanTrueValue but guards on the false-value editor's isSet, so each
     * editor reports the clash when it is the one being validated.
     */
    private boolean validateBooleanFalseValue() {
       String errorKey = "Messages.Error.PropEqualsError"; //$NON-NLS-1$
       String argTrueKey = "Messages.Prop.XWF.BooleanTrueVal"; //$NON-NLS-1$
       String argTrueVal = MSGEditorPlugin.getStringNoFormat(argTrueKey);
       String argFalseKey = "Messages.Prop.XWF.BooleanFalseVal"; //$NON-NLS-1$
       String argFalseVal = MSGEditorPlugin.getStringNoFormat(argFalseKey);
       
       String falseValue = this.fBooleanFalseValue.getText();
       String trueValue = this.fBooleanTrueValue.getText();
       if(fBooleanFalseValue.isSet() && falseValue.equals(trueValue)) {
          // The arguments are swapped relative to the true-value check, so the message names the
          // false label first.
          String errorMsg = fErrorHandle.getMessageFormat(errorKey, argFalseVal, argTrueVal);
          setErrorMessage(errorMsg);
          return false;
       }
       return true;
    }    
	
	/**
	 * The editor returns null when its declarations are valid. Any other string becomes the page's
	 * error message and the check fails.
	 */
	private boolean validateNamespaceDeclarations() {
		String errorMessage = fNamespaceDeclarationsFieldEditor.validateNamespaceDeclarations();
	    if( errorMessage != null) {
	        setErrorMessage(errorMessage);
	        return false;
	    }
        return true;
	}


}
