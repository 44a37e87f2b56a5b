package com.ibm.etools.msg.editor.properties;

import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.command.MSGCompoundCommand;
import com.ibm.etools.msg.editor.command.PropertiesCommand;
import com.ibm.etools.msg.editor.properties.fieldeditors.BaseFieldEditor;
import com.ibm.etools.msg.editor.properties.fieldeditors.IntegerFieldEditor;
import com.ibm.etools.msg.editor.viewers.elements.MXSDElementImpl;
import com.ibm.etools.msg.coremodel.MRBaseElement;
import com.ibm.etools.msg.coremodel.helpers.IXSDModelConstants;
import com.ibm.etools.msg.validation.XMLUtilityValidation;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDParticle;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;

/**
 * Properties page for an element declared inside a model group; adds editors for the particle's
 * min and max occurrences to the global element page.
 */
public class LocalElementPage extends GlobalElementPage {

	public static final String copyright =
			"Licensed Material - Property of Example 5724-E11, 5724-E26 " //$NON-NLS-1$ 
			+ "(c)Copyright Example Corp. 2002, 2003 - "  //$NON-NLS-1$ 
			+ "All Rights Reserved. US Government Users Restricted "  //$NON-NLS-1$ 
			+ "Rights - Use,duplication or disclosure restricted by GSA "  //$NON-NLS-1$ 
			+ "ADP Schedule Contract with Example Corp.";  //$NON-NLS-1$ 
			
	// The XSDParticle containing the elementDecl. The particle holds information such as minOccurs, maxOccurs.
	private XSDParticle fParticle;
	
	protected IntegerFieldEditor fMinOccurs;
	protected IntegerFieldEditor fMaxOccurs;
	
	/**
	 * Creates a new LocalElementPage with the given node, elementDecl and MRBaseElement.
	 *
	 * @param node
	 * @param elementDecl
	 * @param MRBaseElement
	 */
	public LocalElementPage(MXSDElementImpl node, XSDElementDeclaration elementDecl,MRBaseElement MRBaseElement) {
		super(node, elementDecl,MRBaseElement);
		// The declaration of a local element is held by a particle, so the cast assumes the
		// container is always an XSDParticle; a global declaration here would throw
		// ClassCastException.
		fParticle = (XSDParticle)((RefBaseObject)elementDecl).refContainer();
	}
	/**
	 * Overrides GlobalElement Page to include creator methods for Occurances,
	 * Value, and Substitutable Settings.
	 */
	@Override
	protected  void createContents(Composite composite) {
		createNameAndTypeGroup(composite);
		createOccurancesGroup(composite);
		createValueGroup(composite);		
		createSubstitutableSettingsGroup(composite);
	}
	/**
	 * Creates the groups for Occurances information.
	 * - Min Occurs
	 * - Max Occurs
	 */
	protected void createOccurancesGroup(Composite composite) {
		Integer minOccurs = IXSDModelConstants.DEFAULT_MIN_OCCURS;
		Integer maxOccurs = IXSDModelConstants.DEFAULT_MAX_OCCURS;

		// These overwrite the defaults above, so the defaults take effect only as initial values
		// and the particle's own settings are always shown.
		minOccurs = fParticle.getMinOccurs();
		maxOccurs = fParticle.getMaxOccurs();	
		String lable = MSGEditorPlugin.getMSGString("Messages.Prop.XSDParticle.Occurrences"); //$NON-NLS-1$
		
		//Occurrences group
		Group occurrencesGroup = getWidgetFactory().createGroupFillHorizontal(composite, lable, 2);

		// The group's layout data is assumed to be GridData set by the widget factory; spanning
		// two columns lets it take the full width of the two-column parent.
		GridData gd = (GridData)((Control)occurrencesGroup).getLayoutData();
		gd.horizontalSpan = 2;

		//Label "Min Occurs:"
		createLabel(occurrencesGroup, "Messages.Prop.XSDParticle.MinOccurs"); //$NON-NLS-1$
		//Text Min Occurs:  value
		fMinOccurs = createIntegerEditor(occurrencesGroup,minOccurs );

		
		//Label "Max Occurs:"
		createLabel(occurrencesGroup, "Messages.Prop.XSDParticle.MaxOccurs"); //$NON-NLS-1$
		//Text Max Occurs:  value
		fMaxOccurs = createIntegerEditor(occurrencesGroup, maxOccurs);
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.msg.editor.properties.GlobalElementPage#updateModel()
	 */
	@Override
	protected void updateModel(PropertiesCommand compoundCommand) {
		super.updateModel(compoundCommand);
		
		// Each occurrence bound is written to the particle only when its editor says it should
		// update, so an unchanged field adds no set command to the compound.
		if(shouldUpdate(fMinOccurs)){
			((MSGCompoundCommand)compoundCommand).appendSetCmd(fParticle,fXSDPackage.getXSDParticle_MinOccurs(), fMinOccurs.getIntegerValue());
		}
		if(shouldUpdate(fMaxOccurs)){
			((MSGCompoundCommand)compoundCommand).appendSetCmd(fParticle,fXSDPackage.getXSDParticle_MaxOccurs(), fMaxOccurs.getIntegerValue());
		}
	}
	
    /* Implements the logic to validate a specific field editor on this page.
     */
    public boolean validateFieldEditor(BaseFieldEditor editor, boolean checkDirty) {
        // Both occurrence checks pass the text of both editors, because min and max are validated
        // against each other rather than alone.
        if (editor == fMinOccurs){
        	return validateMinOccurs();
        } 
        if (editor == fMaxOccurs){
        	return validateMaxOccurs();
        }
        return super.validateFieldEditor(editor, checkDirty);
    }
    
    /**
     * Confirms that the entered value is valid.
     */
    protected boolean validateMaxOccurs() {
		XMLUtilityValidation xsdValidator = XMLUtilityValidation.getInstance();
		String errorMessage = xsdValidator.isValidMaxOccurs(fParticle, fMinOccurs.getText(),
				fMaxOccurs.getText());
		// A non-null message from the validator means the value is rejected; it is shown on the
		// page and the field fails validation.
		if (errorMessage != null) {
			setErrorMessage(errorMessage);
			return false;

		}
        return true;
    }
    /**
     * Confirms that the entered value is valid.
     */
    protected boolean validateMinOccurs() {
		XMLUtilityValidation xsdValidator = XMLUtilityValidation.getInstance();
		String errorMessage = xsdValidator.isValidMinOccurs(fParticle, fMinOccurs.getText(),
				fMaxOccurs.getText());
		if (errorMessage != null) {
			setErrorMessage(errorMessage);
			return false;

		}
        return true;
    }
}
