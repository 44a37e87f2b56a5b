/*
 * Edits the TDS inclusion representation attached to one member's include. The constructor stores
 * the include, the message-set representation and the features offered as length references.
 * initPropertiesPage then resolves a helper from the root schema's message collection; it must run
 * before createContents or updateModel, since both dereference fInclusionRepHelper. createContents
 * builds the field ID and physical representation groups, or only a "not available" label for
 * union-typed elements. updateModel adds the inclusion rep to its include if it is not yet
 * contained, then sets each changed field. resetPhysicalFromat removes a contained rep.
 */
package com.ibm.etools.msg.editor.properties.mxsd;

import com.ibm.etools.msg.coremodel.MRBaseInclude;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.commands.MSGCompoundCommand;
import com.ibm.etools.msg.editor.commands.PropertiesCommand;
import com.ibm.etools.msg.editor.elements.mxsd.AttributeRefNode;
import com.ibm.etools.msg.editor.elements.mxsd.GroupRefNode;
import com.ibm.etools.msg.editor.elements.mxsd.MXSDElementImpl;
import com.ibm.etools.msg.editor.viewers.elements.ParticleNode;
import com.ibm.etools.msg.editor.properties.editors.EnumLabelValueFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.TextFieldEditor;
import com.ibm.etools.msg.msgmodel.MRTDSInclusionRep;
import com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRTDSInclusionRepHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRTDSPhysicalRepHelper;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTerm;
import org.eclipse.xsd.XSDVariety;
import org.eclipse.xsd.impl.XSDElementDeclarationImpl;

/**
 * Properties page used to edit the TDS inclusion representation of a member.
 */
public class TDSInclusionRepPage extends MXSDPhysicalFormatRepPage {

	public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright Sample Vendor 2002, 2006 - All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use," //$NON-NLS-1$
			+ "duplication or disclosure restricted by " //$NON-NLS-1$
			+ "GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

	/**
	 * Message-set representation the inclusion rep belongs to, passed to the helper lookup in
	 * initPropertiesPage.
	 */
	protected MRTDSMessageSetRep fMRTDSMessageSetRep;
	/**
	 * Set in initPropertiesPage; supplies the inclusion rep and the current repeating element
	 * delimiter.
	 */
	protected MRTDSInclusionRepHelper fInclusionRepHelper;
	/**
	 * The include that owns the inclusion rep; the add and remove commands target its inclusion
	 * rep feature.
	 */
	private MRBaseInclude fMRBaseInclude;
	protected TextFieldEditor fRepeatElementDelimiter;
	protected EnumLabelValueFieldEditor fLengthReference;
	/**
	 * Candidate values for the length reference combo, never null after construction.
	 */
	protected List fFeatureList;

	/**
	 * Created only for group reference nodes, so it stays null for every other node type.
	 */
	protected TextFieldEditor fDataPattern;

	/**
	 * Constructor for TDSInclusionRepPage
	 */
	public TDSInclusionRepPage(MXSDElementImpl element, List featureList, MRBaseInclude mrBaseLocal, MRTDSMessageSetRep messageSetRep) {
		super(element);
		fMRBaseInclude = mrBaseLocal;
		fMRTDSMessageSetRep = messageSetRep;
		fFeatureList = featureList;
		// A null feature list becomes an empty one, leaving the length reference combo with only
		// its none entry.
		if (fFeatureList == null) {
			fFeatureList = new ArrayList();
		}
		setTitle(MSGEditorPlugin.getMSGString("Messages.Prop.Node.Member")); 
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.msg.editor.properties.mxsd.MXSDPhysicalFormatRepPage#initPropertiesPage()
	 */
	@Override
	protected void initPropertiesPage() {
		// The physical rep helper is built over the message collection found through the root
		// schema's adapter.
		MRTDSPhysicalRepHelper helper = new MRTDSPhysicalRepHelper(MRMsgCollectionAdapter.getMRMsgCollectionAdapter(getRootSchema()).getMRMsgCollection());
		// Resolves the inclusion rep helper for this include within this message-set
		// representation.
		fInclusionRepHelper = helper.getMRTDSInclusionRepHelper(fMRBaseInclude, fMRTDSMessageSetRep);
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.msg.editor.properties.mxsd.MXSDEditorAbstractPropertiesPage#createContents(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	protected void createContents(Composite parent) {
		// The rep returned may not yet be in the model; updateModel checks its container before
		// adding it.
		MRTDSInclusionRep inclusionRep = fInclusionRepHelper.getMRTDSInclusionRep();
		XSDParticle particle = null;
		// Only particle nodes supply a particle; for any other node it stays null and is passed as
		// null to getRepeatingElementDelimiter below.
		if (fMXSDElementImpl instanceof ParticleNode) {
			particle = ((ParticleNode) fMXSDElementImpl).getParticle();
		}
		if (particle != null) {
			XSDTerm term = particle.getTerm();
			if (term != null && term instanceof XSDElementDeclarationImpl) {
				XSDSimpleTypeDefinition simpleType = ((XSDElementDeclarationImpl) term).getTypeDefinition().getSimpleType();
				// For a union-typed element the page shows only a label and returns early, so
				// every editor field stays null.
				if (simpleType != null && XSDVariety.UNION_LITERAL.equals(simpleType.getVariety())) {
					// union variety set, so don't display any TDS info.
					Composite composite = getWidgetFactory().createComposite(parent, SWT.NONE);
					createLabel(composite, "Messages.Prop.Node.NotAvailable.Title"); 
					return;
				}
			}
		}
		// don't show the field ID property for attribute references.
		if (!(fMXSDElementImpl instanceof AttributeRefNode)) {

			// The field ID group is skipped for attribute references, leaving
			// fRepeatElementDelimiter and fDataPattern null in that case.
			String textLabel = MSGEditorPlugin.getMSGString("Messages.Prop.WF.FieldID.Group"); 
			Group fieldId = getWidgetFactory().createGroupFillHorizontal(parent, textLabel, 2);
			createLabel(fieldId, "Messages.Prop.TDS.RepeatingElementDelimiter"); 
			fRepeatElementDelimiter = createTextEditor(fieldId, fInclusionRepHelper.getRepeatingElementDelimiter(particle));
			// The data pattern row appears only for group references.
			if (fMXSDElementImpl instanceof GroupRefNode) {
				createLabel(fieldId, "Messages.Prop.TDS.DataPattern"); 
				fDataPattern = createTextEditor(fieldId, inclusionRep.getDataPattern());
			}
		}

		String groupText = MSGEditorPlugin.getMSGString("Messages.Prop.WF.PhysicalRep.Group"); 
		Group phyRepresentation = getWidgetFactory().createGroupFillHorizontal(parent, groupText, 2);
		createLabel(phyRepresentation, "Messages.Prop.TDS.LengthReference"); 
		fLengthReference = createEnumEditor(phyRepresentation);
		// The combo is filled from the feature list, then a none entry is added and the current
		// length reference is preselected.
		fLengthReference.populateCombo(fFeatureList);
		fLengthReference.addNoneLabelValue();
		fLengthReference.selectValue(inclusionRep.getLengthReference());

	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.msg.editor.properties.mxsd.MXSDPhysicalFormatRepPage#resetPhysicalFromat(com.ibm.etools.msg.editor.commands.MSGCompoundCommand)
	 */
	@Override
	public void resetPhysicalFromat(MSGCompoundCommand cmd) {
		// remove the inclusion rep if it is part of the model
		MRTDSInclusionRep inclusionRep = fInclusionRepHelper.getMRTDSInclusionRep();
		// Only a rep already contained by its include is removed; one never added has nothing to
		// remove.
		if (inclusionRep.eContainer() != null) {
			cmd.appendRemoveCmd(fMRBaseInclude, fMSGCoreModelPackage.getMRBaseInclude_MRInclusionRep(), inclusionRep);
		}
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.msg.editor.properties.mxsd.MXSDEditorAbstractPropertiesPage#updateModel(com.ibm.etools.msg.editor.commands.PropertiesCommand)
	 */
	@Override
	protected void updateModel( PropertiesCommand commands) {
		// The same rep object is used for the add and the set commands, so the sets apply to the
		// rep that is being added.
		MRTDSInclusionRep inclusionRep = fInclusionRepHelper.getMRTDSInclusionRep();

		// Add the inclusion rep to the model if it is not yet contained.
		if (inclusionRep.eContainer() == null) {
			// The add is queued before any set command, so the rep is part of the model when its
			// fields are set.
			commands.appendAddCmd(fMRBaseInclude, fMSGCoreModelPackage.getMRBaseInclude_MRInclusionRep(), inclusionRep);
		}
		// Each field is set only when its editor reports a change; the delimiter and data pattern
		// editors may not exist for this node type.
		if (shouldUpdate(fRepeatElementDelimiter)) {
			commands.appendSetCmd(inclusionRep, fMSGModelPackage.getMRTDSInclusionRep_RepeatingElementDelimiter(), fRepeatElementDelimiter.getText());
		}
		if (shouldUpdate(fLengthReference)) {
			commands.appendSetCmd(inclusionRep, fMSGModelPackage.getMRTDSInclusionRep_LengthReference(), fLengthReference.getSelectedValue());
		}
		if (shouldUpdate(fDataPattern)) {
			commands.appendSetCmd(inclusionRep, fMSGModelPackage.getMRTDSInclusionRep_DataPattern(), fDataPattern.getText());
		}
	}

}
