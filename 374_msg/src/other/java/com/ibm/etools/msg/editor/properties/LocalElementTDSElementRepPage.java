/*
 * Extends the global element TDS representation page with settings held on an inclusion rep: a
 * repeating element delimiter, a length reference and the data pattern. The constructor keeps the
 * include and feature list; initPropertiesPage then gets an inclusion rep helper from the root
 * schema's collection adapter, and createContents and updateModel both read the inclusion rep
 * through that helper, so initPropertiesPage has to run before either of them. updateModel
 * attaches the inclusion rep to the include if it is not yet contained and then appends set
 * commands for changed fields; resetPhysicalFromat removes it when it is contained.
 */
package com.ibm.etools.msg.editor.properties;

import com.ibm.etools.msg.editor.command.MSGCompoundCommand;
import com.ibm.etools.msg.editor.command.PropertiesCommand;
import com.ibm.etools.msg.editor.properties.fieldeditors.EnumLabelValueFieldEditor;
import com.ibm.etools.msg.editor.properties.fieldeditors.TextFieldEditor;
import com.ibm.etools.msg.editor.viewers.elements.MXSDElementImpl;
import com.ibm.etools.msg.editor.viewers.elements.ParticleNode;
import com.ibm.etools.msg.coremodel.MRBaseElement;
import com.ibm.etools.msg.coremodel.MRBaseInclude;
import com.ibm.etools.msg.msgmodel.MRTDSInclusionRep;
import com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.utilities.rephelpers.MRTDSInclusionRepHelper;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDParticle;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

public class LocalElementTDSElementRepPage extends GlobalElementTDSElementRepPage {


	public static final String copyright =
			"Licensed Material - Property of Example 5724-E11, 5724-E26 " //$NON-NLS-1$ 
			+ "(c)Copyright Example Corp. 2002, 2003 - "  //$NON-NLS-1$ 
			+ "All Rights Reserved. US Government Users Restricted "  //$NON-NLS-1$ 
			+ "Rights - Use,duplication or disclosure restricted by GSA "  //$NON-NLS-1$ 
			+ "ADP Schedule Contract with Example Corp.";  //$NON-NLS-1$ 
			
	/**
	 * Null until initPropertiesPage runs; every later method dereferences it without a check.
	 */
	protected MRTDSInclusionRepHelper fInclusionRepHelper;
	
	private MRBaseInclude fMRBaseInclude;
	
	protected TextFieldEditor fRepeatElementDelimiter;
	protected EnumLabelValueFieldEditor fLengthReference;
	
	/**
	 * Choices shown in the length reference combo, passed unchanged to populateCombo.
	 */
	protected List fFeatureList;
	

	/**
	 * Constructor for LocalElementTDSElementRepPage.
	 * @param elementNode 
	 * @param baseElement
	 * @param elementDecl
	 * @param featureList 
	 * @param mrBaseInclude
	 * @param mrMessageSetRep
	 */
	public LocalElementTDSElementRepPage(
		MXSDElementImpl elementNode,
		MRBaseElement baseElement,
		XSDElementDeclaration elementDecl,	
		List featureList,
		MRBaseInclude mrBaseInclude,
		MRTDSMessageSetRep mrMessageSetRep
		) {
		super(elementNode, baseElement,elementDecl,mrMessageSetRep);
		
		this.fMRBaseInclude = mrBaseInclude;
		this.fFeatureList = featureList;
		// A null feature list becomes an empty one, so the combo then holds only the none entry
		// added in createContents.
		if(fFeatureList == null) fFeatureList = new ArrayList();
	}

 	protected void initPropertiesPage(){
 		super.initPropertiesPage();
 		// Uses the message set rep stored by the parent constructor, together with this element's
 		// include, to find the matching inclusion rep helper.
 		fInclusionRepHelper = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(getRootSchema()).getMRTDSPhysicalRepHelper().getMRTDSInclusionRepHelper(fMRBaseInclude,super.fMRTDSMessageSetRep);
	}

	/**
	 *  Creates the widgets on the Field Identification group and the Physical Representation group.
	 */
	protected void createContents(Composite composite) {
		super.createContents(composite);
		
		MRTDSInclusionRep inclusionRep = fInclusionRepHelper.getMRTDSInclusionRep(); 
		// The particle is null when the node is not a ParticleNode; it is passed as is to the
		// delimiter lookup.
		XSDParticle  particle =  (fMXSDElementImpl instanceof ParticleNode) ? ((ParticleNode)fMXSDElementImpl).getParticle():null; 
	
		//Field Identification group
		Group fieldIdentificationGroup = getFieldIdentification();
		
		getWidgetFactory().createHorizontalSeparator(fieldIdentificationGroup,2);
		//Label: repeatngElementDelimiter
		createLabel(fieldIdentificationGroup, "Messages.Prop.TDS.RepeatingElementDelimiter"); //$NON-NLS-1$
		// The editor starts with the delimiter read through the helper for this particle.
		fRepeatElementDelimiter = createTextEditor(fieldIdentificationGroup,fInclusionRepHelper.getRepeatingElementDelimiter(particle));
		
		//PhysicalRepresentation group
		Group physicalRepresentationGroup = getPhysialRepresentation();
				
		// The separator spans two columns, the same width as the label and editor pairs below it.
		getWidgetFactory().createHorizontalSeparator(physicalRepresentationGroup,2);
		
		//Length Reference:
		createLabel(physicalRepresentationGroup, "Messages.Prop.TDS.LengthReference"); //$NON-NLS-1$
		fLengthReference = createEnumEditor(physicalRepresentationGroup);
		fLengthReference.populateCombo(fFeatureList);
		// The none entry is added after the feature choices, and only then is the current length
		// reference selected, so that a value matching none can also be selected.
		fLengthReference.addNoneLabelValue();
		fLengthReference.selectValue(inclusionRep.getLengthReference());
	}

	
	//Removes the inclusion rep of this element if it exists
	public void resetPhysicalFromat(MSGCompoundCommand compoundCommand)  {

		super.resetPhysicalFromat(compoundCommand);
		
		MRTDSInclusionRep inclusionRep = fInclusionRepHelper.getMRTDSInclusionRep();
			// A non-null container means the rep is attached to the include; a detached rep has
			// nothing to remove, so no command is appended.
			if(inclusionRep.refContainer() != null){ //Exists?
				compoundCommand.appendRemoveCmd(fMRBaseInclude, fMSGModelPackage.getMRBaseInclude_MRInclusionRep(),inclusionRep );
			}
	}
 
	/**
	 * Change the MRTDSInclusionRep according to the widgets update.
	 */
	protected void updateModel(PropertiesCommand compoundCommand) {
		super.updateModel(compoundCommand);
		

		MRTDSInclusionRep inclusionRep = fInclusionRepHelper.getMRTDSInclusionRep();
	 
			// An uncontained rep is attached first, so that the set commands appended after it act
			// on a rep that the add command places under the include.
			if(inclusionRep.refContainer() == null ){
				((MSGCompoundCommand)compoundCommand).appendAddCmd(fMRBaseInclude, fMSGModelPackage.getMRBaseInclude_MRInclusionRep(),inclusionRep );
			}
			
			//RepeatingElementDelimiter
			if(shouldUpdate(fRepeatElementDelimiter)){
				((MSGCompoundCommand)compoundCommand).appendSetCmd(inclusionRep, fMSGModelPackage.getMRTDSInclusionRep_RepeatingElementDelimiter(), fRepeatElementDelimiter.getText());
			}
			
	 	
 			if(shouldUpdate(fLengthReference)){
 				((MSGCompoundCommand)compoundCommand).appendSetCmd( inclusionRep, fMSGModelPackage.getMRTDSInclusionRep_LengthReference(), fLengthReference.getSelectedValue());
			}
					
 			// The data pattern editor is inherited from the parent page, but here its text is
 			// written to the inclusion rep.
 			if(shouldUpdate(fDataPattern)){
 				((MSGCompoundCommand)compoundCommand).appendSetCmd( inclusionRep, fMSGModelPackage.getMRTDSInclusionRep_DataPattern(), fDataPattern.getText());
			}


	}
	
}
