package com.ibm.etools.msg.editor.properties.mxsd;

import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.commands.PropertiesCommand;
import com.ibm.etools.msg.editor.elements.mxsd.MXSDElementImpl;
import com.ibm.etools.msg.editor.properties.editors.BaseFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.EnumLabelValueFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.TextFieldEditor;
import com.ibm.etools.msg.editor.util.AttributeValidatorHelper;
import com.ibm.etools.msg.msgmodel.MRBaseXMLElementRep;
import com.ibm.etools.msg.msgmodel.MREncodingKind;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRBaseXMLElementRepHelper;
import com.ibm.etools.msg.msgmodel.utils.IMSGModelConstants;

import java.util.List;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * This is an abstract superclass for component reps in XML format.
 *
 */
public abstract class XMLElementRepAbstractPage extends MXSDPhysicalFormatRepPage {
	
	protected MRXMLMessageSetRep fMRXMLMessageSetRep;
	protected MRBaseXMLElementRepHelper fElementRepHelper;
	
	/**
	 * Filled once in the constructor from the given type; an element of complex type may
	 * contribute several simple types.
	 */
	protected List fTypes; // a list of simple types contained in the xsd type
	protected TextFieldEditor fXMLName;
	protected TextFieldEditor fFormat;
	protected EnumLabelValueFieldEditor fEncoding;
	
	public XMLElementRepAbstractPage(MXSDElementImpl inAbstraction,
			XSDTypeDefinition xsdType, MRXMLMessageSetRep inMessageSetRep) {
		super(inAbstraction);
		fMRXMLMessageSetRep = inMessageSetRep;
		
		// Obtain a list of simple types contained within a potentially complex type
		fTypes = XSDHelper.getSimpleTypeDefinitionHelper().getSimpleTypeDefinitions(xsdType); 
	}
	
	/**
	 * Subclasses should create their own MRBaseXMLElementRepHelper instance
	 * 
	 * @return the helper of the MRBaseXMLElementRep
	 */
	protected abstract MRBaseXMLElementRepHelper createMRBaseXMLElementRepHelper();
	
	protected void initPropertiesPage() {
		// Called before createContents, which dereferences fElementRepHelper; subclasses supply
		// the helper here rather than in the constructor.
		fElementRepHelper = createMRBaseXMLElementRepHelper();
	}
	
	/**
	 * Subclasses should add their own MRBaseXMLElementRep
	 * 
	 * @param inCommand append the command
	 * @param mrBaseXMLElementRep the MRBaseXMLElementRep to be added
	 */
	protected abstract void addMRBaseXMLElementRep(PropertiesCommand inCommand, MRBaseXMLElementRep mrBaseXMLElementRep);
	
	/**
	 * Subclasses should return the xml name for the MRBaseXMLElementRep
	 * @return the xml name for the MRBaseXMLElementRep
	 */
	protected abstract String getXmlName();

	protected void createContents(Composite parent) {
		
		// The return value is unused here; the rep is fetched again in updateModel.
		fElementRepHelper.getMRBaseXMLElementRep();
		String groupLabel = MSGEditorPlugin.getMSGString("Messages.Prop.WF.FieldID.Group"); //$NON-NLS-1$
		Group fFieldGroup = getWidgetFactory().createGroupFillHorizontal(parent, groupLabel, 2);
		
		createLabel(fFieldGroup, "Messages.Prop.XWF.XMLName");  //$NON-NLS-1$
		fXMLName = createTextEditor(fFieldGroup, getXmlName());
		
		// Only a date/time or binary simple type inside the element's type gets the physical
		// representation group; otherwise fFormat and fEncoding stay null.
		XSDTypeDefinition typeDefinition = fMRSimpleTypeMapper.getTypeDefinition(fTypes, "DATETIME"); //$NON-NLS-1$
		XSDTypeDefinition binaryType = fMRSimpleTypeMapper.getTypeDefinition(fTypes, "BINARY"); //$NON-NLS-1$
		
		if (typeDefinition != null || binaryType != null) {
			groupLabel = MSGEditorPlugin.getMSGString("Messages.Prop.WF.PhysicalRep.Group"); //$NON-NLS-1$
			Group repGroup = getWidgetFactory().createGroupFillHorizontal(parent, groupLabel, 2);
			
			if (typeDefinition != null) {
				createLabel(repGroup, "Messages.Prop.XWF.DateTimeFormat");  //$NON-NLS-1$
				// The cast relies on the mapper returning a simple type taken from fTypes, which
				// holds only simple type definitions.
				fFormat = createTextEditor(repGroup, fElementRepHelper.getFormat((XSDSimpleTypeDefinition) typeDefinition));
			}
			
			if (binaryType != null) {
				createLabel(repGroup, "Messages.Prop.XWF.Encoding"); //$NON-NLS-1$
				fEncoding = createEnumEditor(repGroup);
				fEncoding.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MREncodingKind);
				fEncoding.selectValue(fElementRepHelper.getStringEncoding((XSDSimpleTypeDefinition) binaryType));
			}
		}
	}
	
	/**
	 * Create the appropriate command(s) to set the values of the XML element rep object.
	 * @param inCmd
	 */
	protected void updateModel(PropertiesCommand inCmd) {
		MRBaseXMLElementRep mrBaseXMLElementRep = fElementRepHelper.getMRBaseXMLElementRep();
		// A rep with no container is new, so it is handed to the subclass to be attached before
		// any set commands target it.
		if (mrBaseXMLElementRep.eContainer() == null) addMRBaseXMLElementRep(inCmd, mrBaseXMLElementRep);
		
		if (shouldUpdate(fXMLName)) {
			inCmd.appendSetCmd(mrBaseXMLElementRep,
							   fMSGModelPackage.getMRBaseXMLElementRep_XmlName(),
							   fXMLName.getText());
		}
		
		// fFormat and fEncoding may never have been created, so shouldUpdate must accept a null
		// editor.
		if (shouldUpdate(fFormat)) {
			inCmd.appendSetCmd(mrBaseXMLElementRep,
							   fMSGModelPackage.getMRBaseXMLElementRep_Format(),
							   fFormat.getText());
		}
		
		if (shouldUpdate(fEncoding)) {
			inCmd.appendEnumSetCmd(mrBaseXMLElementRep,
								   fMSGModelPackage.getMRBaseXMLElementRep_Encoding(),
								   MREncodingKind.get(fEncoding.getSelectedValueAsString()));
		}
	}
	
	/**
	 * Validates the field and returns true if valid.
	 * @param inFieldEditor
	 */
	public boolean validateFieldEditor(BaseFieldEditor inFieldEditor, boolean inIsValidatePage) {
		// Only the XML name is checked; every other field is accepted as entered.
		if (inFieldEditor == fXMLName) {
			return validateXMLName();
		}
		return true;
	}
	
	/**
	 * Validates the XMLName field editor.
	 */
	private boolean validateXMLName() {
		// A non-null message means the name is invalid and is shown as the page error.
		String msg = AttributeValidatorHelper.getInstance().isValidXWFXMLName(fXMLName.getText());
		if (msg != null) {
			setErrorMessage(msg);
			return false;
		}
		return true;
	}
	
}
