/*
 * Builds and saves the TDS properties page for a local group. On top of the structure fields laid
 * out by TDSStructureRepPage, it adds a repeating element delimiter, a length reference and a data
 * pattern to the field identification group. initPropertiesPage must run before createContents,
 * resetPhysicalFromat or updateModel, because it sets fInclusionRepHelper and each of those
 * methods reads it. The helper supplies an MRTDSInclusionRep that the MRBaseInclude may not hold
 * yet. updateModel appends an add command to attach it, and resetPhysicalFromat appends a remove
 * command to detach it.
 */
package com.ibm.etools.msg.editor.properties;

import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.command.MSGCompoundCommand;
import com.ibm.etools.msg.editor.command.PropertiesCommand;
import com.ibm.etools.msg.editor.properties.fieldeditors.EnumLabelValueFieldEditor;
import com.ibm.etools.msg.editor.properties.fieldeditors.TextFieldEditor;
import com.ibm.etools.msg.editor.viewers.elements.MXSDElementImpl;
import com.ibm.etools.msg.editor.viewers.elements.ParticleNode;
import com.ibm.etools.msg.coremodel.MRBaseInclude;
import com.ibm.etools.msg.coremodel.MRBaseStructure;
import com.ibm.etools.msg.msgmodel.MRTDSInclusionRep;
import com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.utilities.rephelpers.MRTDSInclusionRepHelper;
import org.eclipse.xsd.XSDParticle;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

/**
 * This class is the page for Local group structures.
 */
public class LocalGroupTDSStructureRepPage extends TDSStructureRepPage {
	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	/**
	 * The include that owns the inclusion rep: the helper is looked up with it, and the add and
	 * remove commands target its MRInclusionRep feature.
	 */
	private MRBaseInclude fMRBaseInclude;
	protected MRTDSInclusionRepHelper fInclusionRepHelper;
	protected TextFieldEditor fRepeatElementDelimiter;
	protected EnumLabelValueFieldEditor fLengthReference;
	/**
	 * Values offered in the length reference combo.
	 */
	protected List fFeatureList;
	protected TextFieldEditor fDataPattern;

	/**
	 * Contructor LocalGroupTDSStructureRepPage.
	 */
	public LocalGroupTDSStructureRepPage(MXSDElementImpl inputNode, MRBaseStructure physicalNode, List featureList, MRBaseInclude fMRBaseInclude, MRTDSMessageSetRep tdsMessageSetRep) {
		// The page title comes from a message key, and the TDS message set rep is handed to the
		// superclass.
		super(inputNode, physicalNode, tdsMessageSetRep, MSGEditorPlugin.getMSGString("Messages.Prop.Node.LocalGroup")); //$NON-NLS-1$
		this.fMRBaseInclude = fMRBaseInclude;
		this.fFeatureList = featureList;
		// A null list becomes an empty list, so populateCombo in createContents always receives a
		// list and the combo holds just the none entry.
		if (fFeatureList == null)
			fFeatureList = new ArrayList();
	}
	protected void initPropertiesPage() {
		super.initPropertiesPage();
		// Runs after the superclass setup and uses the inherited message set rep field together
		// with the include to get the helper from the root schema's collection adapter.
		fInclusionRepHelper = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(getRootSchema()).getMRTDSPhysicalRepHelper().getMRTDSInclusionRepHelper(this.fMRBaseInclude, fMRTDSMessageSetRep);
	}

	protected void createContents(Composite parent) {
		// The superclass lays out its own fields first, and the rows below are added after them.
		super.createContents(parent);
		MRTDSInclusionRep inclusionRep = fInclusionRepHelper.getMRTDSInclusionRep();
		// Only a ParticleNode input has a particle. For any other node, null is passed to
		// getRepeatingElementDelimiter.
		XSDParticle particle = fMXSDElementImpl instanceof ParticleNode ? ((ParticleNode) fMXSDElementImpl).getParticle() : null;

		//Get the field identification group
		Group fieldIdentificationGroup = getFieldIdentification();

		//Separator
		getWidgetFactory().createHorizontalSeparator(fieldIdentificationGroup, 2);

		// Repeating element delimiter
		createLabel(fieldIdentificationGroup, "Messages.Prop.TDS.RepeatingElementDelimiter"); //$NON-NLS-1$
		fRepeatElementDelimiter = createTextEditor(fieldIdentificationGroup, fInclusionRepHelper.getRepeatingElementDelimiter(particle));

		// Length Reference
		createLabel(fieldIdentificationGroup, "Messages.Prop.TDS.LengthReference"); //$NON-NLS-1$
		fLengthReference = createEnumEditor(fieldIdentificationGroup);
		fLengthReference.populateCombo(fFeatureList);
		fLengthReference.addNoneLabelValue();
		// The combo lists the feature list plus a none entry, and the rep's current length
		// reference is preselected.
		fLengthReference.selectValue(inclusionRep.getLengthReference());

		// Data Pattern
		createLabel(fieldIdentificationGroup, "Messages.Prop.TDS.DataPattern"); //$NON-NLS-1$
		fDataPattern = createTextEditor(fieldIdentificationGroup, inclusionRep.getDataPattern());

	}
	/**
	 * Method resetPhysicalFromat.
	 * @param command
	 */
	public void resetPhysicalFromat(MSGCompoundCommand command) {
		// The superclass adds its own reset commands to the same compound command before the
		// inclusion rep is handled.
		super.resetPhysicalFromat(command);
		//Remove the MRInclusionRep format dependent object from the model
		MRTDSInclusionRep inclusionRep = fInclusionRepHelper.getMRTDSInclusionRep();
		// A rep with no container was never attached to the include, so nothing needs removing and
		// no command is added.
		if (inclusionRep.refContainer() != null) {
			command.appendRemoveCmd(fMRBaseInclude, fMSGModelPackage.getMRBaseInclude_MRInclusionRep(), inclusionRep);
		}
	}
	/**
	 * Method updateModel.
	 * @param command
	 */
	protected void updateModel(PropertiesCommand command) {
		super.updateModel(command);
		// The helper may return a rep that is not yet in the model. It is attached on every save,
		// whether or not a field changed.
		MRTDSInclusionRep inclusionRep = fInclusionRepHelper.getMRTDSInclusionRep();
		//create and hook-up to the model if not there
		if (inclusionRep.refContainer() == null) {
			((MSGCompoundCommand) command).appendAddCmd(fMRBaseInclude, fMSGModelPackage.getMRBaseInclude_MRInclusionRep(), inclusionRep);
		}
		// Each field is written only when shouldUpdate approves its editor. Any add command is
		// appended ahead of these set commands, so the sets target a rep that is already attached.
		if (shouldUpdate(fRepeatElementDelimiter)) {
			((MSGCompoundCommand) command).appendSetCmd(inclusionRep, fMSGModelPackage.getMRTDSInclusionRep_RepeatingElementDelimiter(), fRepeatElementDelimiter.getText());
		}
		if (shouldUpdate(fLengthReference)) {
			((MSGCompoundCommand) command).appendSetCmd(inclusionRep, fMSGModelPackage.getMRTDSInclusionRep_LengthReference(), fLengthReference.getSelectedValue());
		}
		if (shouldUpdate(fDataPattern)) {
			((MSGCompoundCommand) command).appendSetCmd(inclusionRep, fMSGModelPackage.getMRTDSInclusionRep_DataPattern(), fDataPattern.getText());
		}
	}
}
