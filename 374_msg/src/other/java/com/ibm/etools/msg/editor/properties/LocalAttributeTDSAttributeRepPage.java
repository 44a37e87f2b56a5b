/*
 * Property page for the TDS representation of a local attribute, adding inclusion-level settings
 * to the global attribute TDS page. These settings are a repeating-element delimiter and a length
 * reference chosen from a supplied feature list. initPropertiesPage obtains an inclusion rep
 * helper for the include and the TDS message set rep, and createContents, updateModel and
 * resetPhysicalFromat all use it, so it must run before them. updateModel adds the inclusion rep
 * under the include when it is not yet contained, and the reset removes it when it is.
 */
package com.ibm.etools.msg.editor.properties;

import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.command.MSGCompoundCommand;
import com.ibm.etools.msg.editor.command.PropertiesCommand;
import com.ibm.etools.msg.editor.properties.fieldeditors.EnumLabelValueFieldEditor;
import com.ibm.etools.msg.editor.properties.fieldeditors.TextFieldEditor;
import com.ibm.etools.msg.editor.viewers.elements.MXSDElementImpl;
import com.ibm.etools.msg.editor.viewers.elements.ParticleNode;
import com.ibm.etools.msg.coremodel.MRBaseAttribute;
import com.ibm.etools.msg.coremodel.MRBaseInclude;
import com.ibm.etools.msg.msgmodel.MRTDSInclusionRep;
import com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.utilities.rephelpers.MRTDSInclusionRepHelper;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDParticle;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

public class LocalAttributeTDSAttributeRepPage extends GlobalAttributeTDSAttributeRepPage {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Set in initPropertiesPage; null until then.
	 */
	protected MRTDSInclusionRepHelper fInclusionRepHelper;
	private MRBaseInclude fMRBaseInclude;
	protected TextFieldEditor fRepeatElementDelimiter;
	protected EnumLabelValueFieldEditor fLengthReference;
	/**
	 * Choices for the length reference combo; replaced by an empty list when null is passed, so it
	 * is never null after construction.
	 */
	protected List fFeatureList;

	public LocalAttributeTDSAttributeRepPage(MXSDElementImpl anMXSDElement, MRBaseAttribute mrElement, XSDAttributeDeclaration xsdAttribute, List featureList, MRBaseInclude baseattrinc, MRTDSMessageSetRep mrTDSMsgSetRep) {
		super(anMXSDElement, mrElement, xsdAttribute, mrTDSMsgSetRep);
		fMRBaseInclude = baseattrinc;
		fFeatureList = featureList;
		if (fFeatureList == null) {
			fFeatureList = new ArrayList();
		}
		setTitle(MSGEditorPlugin.getMSGString("Messages.Prop.Node.LocalAttribute"));	}

	protected void initPropertiesPage() {
		super.initPropertiesPage();

		MRMsgCollectionAdapter adapter = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(getRootSchema());
		// Keyed on the include and message set rep, so the helper's inclusion rep belongs to this
		// include in this representation.
		fInclusionRepHelper = adapter.getMRTDSPhysicalRepHelper().getMRTDSInclusionRepHelper(fMRBaseInclude, fMRTDSMessageSetRep);
	}

	protected void createContents(Composite parent) {
		super.createContents(parent);

		MRTDSInclusionRep inclusionRep = fInclusionRepHelper.getMRTDSInclusionRep();
		// The particle is only available when the viewer element is a ParticleNode; otherwise null
		// is passed to the delimiter lookup.
		XSDParticle particle = fMXSDElementImpl instanceof ParticleNode ? ((ParticleNode) fMXSDElementImpl).getParticle() : null;

		// The new rows go into groups built by the inherited createContents, each after a
		// separator.
		Group groupFic = getFieldIdentification();
		getWidgetFactory().createHorizontalSeparator(groupFic, 2);
		
		createLabel(groupFic, "Messages.Prop.TDS.RepeatingElementDelimiter"); //$NON-NLS-1$ 
		fRepeatElementDelimiter = createTextEditor(groupFic,fInclusionRepHelper.getRepeatingElementDelimiter(particle));
		
		Group group = getPhysialRepresentation();
		getWidgetFactory().createHorizontalSeparator(group, 2);

		createLabel(group, "Messages.Prop.TDS.LengthReference"); //$NON-NLS-1$
		fLengthReference = createEnumEditor(group);
		fLengthReference.populateCombo(fFeatureList);
		// The none entry gives a rep with no length reference a value to select.
		fLengthReference.addNoneLabelValue(); 
		fLengthReference.selectValue(inclusionRep.getLengthReference()); 
	}

	public void resetPhysicalFromat(MSGCompoundCommand compoundCmd) {
		// The inherited element-rep removal is queued before the inclusion rep removal.
		super.resetPhysicalFromat(compoundCmd);
		RefBaseObject inclusionRep = fInclusionRepHelper.getMRTDSInclusionRep();
		// Check to see if it was set
		if (inclusionRep.refContainer() != null) {
			compoundCmd.appendRemoveCmd(fMRBaseInclude, fMSGModelPackage.getMRBaseInclude_MRInclusionRep(), inclusionRep);
		}
	}


	protected void updateModel(PropertiesCommand propCommand) {
		// The inherited commands come first and the inclusion rep commands follow.
		super.updateModel(propCommand);
		
		// When the rep is not yet contained, the add command is queued ahead of the set commands,
		// so they act on a rep already in the model.
		RefBaseObject inclusionRep = fInclusionRepHelper.getMRTDSInclusionRep();

		// Add the inclusion rep if it is not contained yet
		if (inclusionRep.refContainer() == null) {
			((MSGCompoundCommand) propCommand).appendAddCmd(fMRBaseInclude, fMSGModelPackage.getMRBaseInclude_MRInclusionRep(), inclusionRep);
		}

		// The delimiter text is stored on the inclusion rep, not on the attribute rep.
		if (shouldUpdate(fRepeatElementDelimiter)) {
			((MSGCompoundCommand) propCommand).appendSetCmd(inclusionRep, fMSGModelPackage.getMRTDSInclusionRep_RepeatingElementDelimiter(), fRepeatElementDelimiter.getText());
		}
		// The selected feature object becomes the length reference on the inclusion rep.
		if (shouldUpdate(fLengthReference)) {
			((MSGCompoundCommand) propCommand).appendSetCmd(inclusionRep, fMSGModelPackage.getMRTDSInclusionRep_LengthReference(), fLengthReference.getSelectedValue());
		}
		// The inherited data pattern editor is also written to the inclusion rep's DataPattern
		// feature.
		if(shouldUpdate(fDataPattern)) {
			((MSGCompoundCommand) propCommand).appendSetCmd(inclusionRep, fMSGModelPackage.getMRTDSInclusionRep_DataPattern(), fDataPattern.getText());
		}
	}

}
