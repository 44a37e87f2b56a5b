/*
 * Property page that edits the TDS inclusion representation held by an include, for a given TDS
 * message set representation. initPropertiesPage builds the inclusion rep helper from the root
 * schema's message collection, and the other methods read the rep through that helper.
 * createContents picks sections by node kind and logical type. A union-typed element or attribute
 * gets only a "not available" label. A group ref gets a data pattern, and other nodes may get
 * length-reference controls. Every node except an attribute ref gets a repeat section. updateModel
 * attaches the rep to the include when it has no container, then queues a set for each changed
 * editor.
 */
package com.ibm.etools.msg.editor.properties.mxsd;

import com.ibm.etools.msg.coremodel.MRBase;
import com.ibm.etools.msg.coremodel.MRBaseInclude;
import com.ibm.etools.msg.coremodel.MRBaseModelElement;
import com.ibm.etools.msg.coremodel.MRGlobalAttribute;
import com.ibm.etools.msg.coremodel.MRGlobalElement;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.editor.IMSGNLConstants;
import com.ibm.etools.msg.editor.command.MSGCompoundCommand;
import com.ibm.etools.msg.editor.commands.PropertiesCommand;
import com.ibm.etools.msg.editor.elements.mxsd.AttributeRefNode;
import com.ibm.etools.msg.editor.elements.mxsd.GroupRefNode;
import com.ibm.etools.msg.editor.elements.mxsd.MXSDElementImpl;
import com.ibm.etools.msg.editor.viewers.elements.ParticleNode;
import com.ibm.etools.msg.editor.properties.editors.BooleanFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.EnumLabelValueFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.TextFieldEditor;
import com.ibm.etools.msg.msgmodel.MRTDSInclusionRep;
import com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRTDSRenderKind;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRTDSInclusionRepHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRTDSPhysicalRepHelper;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDVariety;

public class TDSInclusionRepPage extends MXSDPhysicalFormatRepPage {
	
	/**
	 * Null feature or repeat lists are replaced by empty lists, so the later populateCombo calls
	 * always receive a list.
	 */
	public TDSInclusionRepPage(MXSDElementImpl mxsdElementImpl, List featureList, List repeatList, MRBaseInclude baseInclude, MRTDSMessageSetRep tdsMessageSetRep, MRBase resolvedObject) {
		super(mxsdElementImpl);
		fMRBaseInclude = baseInclude;
		fMRTDSMessageSetRep = tdsMessageSetRep;
		fFeatureList = featureList;
		if (fFeatureList == null) {
			fFeatureList = new ArrayList();
		}
		fRepeatList = repeatList;
		if (fRepeatList == null) {
			fRepeatList = new ArrayList();
		}
		fResolvedObject = resolvedObject;
		setTitle(NLS.bind(IMSGNLConstants.UI_MEMBER_NODE_NAME, null));
	}
	
	/**
	 * createContents, createRepeatSection, updateModel and resetPhysicalFromat all dereference
	 * fInclusionRepHelper, so this must have run before any of them.
	 */
	protected void initPropertiesPage() {
		//get the helper for the inclusion physical rep.
		fInclusionRepHelper = new MRTDSPhysicalRepHelper(
				MRMsgCollectionAdapter.getMRMsgCollectionAdapter(getRootSchema())
						.getMRMsgCollection()).getMRTDSInclusionRepHelper(fMRBaseInclude, fMRTDSMessageSetRep);
	}

	protected void createContents(Composite parent) {
		createPhysicalFormatLabel(parent);
		
		boolean nodeVisible = false;
		// The rep may not yet be contained in the model (see updateModel); its current values seed
		// the editors created below.
		MRTDSInclusionRep mrtdsInclusionRep = fInclusionRepHelper.getMRTDSInclusionRep();
		XSDParticle particle = null;
		// Only particle nodes supply a particle; for other nodes null is passed on to
		// getRepeatingElementDelimiter.
		if (fMXSDElementImpl instanceof ParticleNode) {
			particle = ((ParticleNode) fMXSDElementImpl).getParticle();
		}
		
		XSDTypeDefinition objectType = null;
		// Resolving the declaration follows a reference to its target, so the type examined is the
		// type of the referenced global declaration.
		XSDComponent aComponent = ((MRBaseModelElement)fMRBaseInclude).getSchemaObject();
		if (aComponent instanceof XSDElementDeclaration) {
			objectType = ((XSDElementDeclaration) aComponent).getResolvedElementDeclaration().getTypeDefinition();
			// A union-typed element has no TDS inclusion properties here: a placeholder label is
			// shown and the method returns, so no editors are created.
			if (objectType != null && objectType instanceof XSDSimpleTypeDefinition && XSDVariety.UNION_LITERAL.equals(((XSDSimpleTypeDefinition) objectType).getVariety())) {
				Composite composite = getWidgetFactory().createComposite(parent, SWT.NONE);
				createLabel(composite, IMSGNLConstants._UI_PROP_NODE_PROPERTIS_NOT_AVAILABLE);
				return;
			}
		}else if(aComponent instanceof XSDAttributeDeclaration){
			objectType = ((XSDAttributeDeclaration) aComponent).getResolvedAttributeDeclaration().getTypeDefinition();
			if (objectType != null && XSDVariety.UNION_LITERAL.equals(((XSDSimpleTypeDefinition) objectType).getVariety())) {
				Composite composite = getWidgetFactory().createComposite(parent, SWT.NONE);
				createLabel(composite, IMSGNLConstants._UI_PROP_NODE_PROPERTIS_NOT_AVAILABLE);
				return;
			}
		}
			

		// Group refs get a self-describing label that spans both columns, followed by the data
		// pattern field.
		if (fMXSDElementImpl instanceof GroupRefNode) {
			nodeVisible = true;
			
			String label = NLS.bind(IMSGNLConstants.UI_WF_FIELD_ID_GROUP, null);
			Group group = getWidgetFactory().createGroupFillHorizontal(parent, label, 2);
	
			Control labelAttribute = createLabel(group, IMSGNLConstants.UI_WF_FIELD_ID_SELF_DESC);
			GridData gridData = (GridData) labelAttribute.getLayoutData();
			gridData.horizontalSpan = 2;
			
			//data pattern for group
			createLabel(group, IMSGNLConstants.UI_TDS_DATA_PATTERN);
			fDataPattern = createTextEditor(group, mrtdsInclusionRep.getDataPattern());
		}
		if (! (fMXSDElementImpl instanceof GroupRefNode)) {
			// The render kind comes from the TDS element rep of the resolved global element or
			// attribute; it stays null when the resolved object is neither.
			MRTDSRenderKind renderKind = null;
			if (fResolvedObject instanceof MRGlobalElement) {
				MRGlobalElement mrGlobalElement = (MRGlobalElement) fResolvedObject;
				renderKind = new MRTDSPhysicalRepHelper(MRMsgCollectionAdapter.getMRMsgCollectionAdapter(getRootSchema())
						.getMRMsgCollection()).getMRTDSElementRepHelper(mrGlobalElement, fMRTDSMessageSetRep)
						.getMRBaseTDSElementRep().getRender();
			} else if (fResolvedObject instanceof MRGlobalAttribute) {
				MRGlobalAttribute mrGlobalAttribute = (MRGlobalAttribute) fResolvedObject;
				renderKind = new MRTDSPhysicalRepHelper(MRMsgCollectionAdapter.getMRMsgCollectionAdapter(getRootSchema())
						.getMRMsgCollection()).getMRTDSAttributeRepHelper(mrGlobalAttribute, fMRTDSMessageSetRep)
						.getMRBaseTDSElementRep().getRender();
			}
			
			// objectType is null when the schema object is neither an element nor an attribute
			// declaration; the helper decides applicability from the type and the render kind.
			if(fInclusionRepHelper.isLengthReferenceApplicableToLogicalType(objectType,renderKind)){
				nodeVisible = true;
				// create "Physical Representation" group
				String label = NLS.bind(IMSGNLConstants.UI_WF_PHYSICAL_REP_GROUP, null);
				Group group = getWidgetFactory().createGroupFillHorizontal(parent, label, 2);
	        
				// length reference
				createLabel(group, IMSGNLConstants.UI_TDS_LENGTH_REF);
				fLengthReference = createEnumEditor(group);
				// The combo offers the feature list plus a "none" entry, and then selects the
				// stored length reference.
				fLengthReference.populateCombo(fFeatureList);
				fLengthReference.addNoneLabelValue();
				fLengthReference.selectValue(mrtdsInclusionRep.getLengthReference());
	        
				// Inclusive length reference
				fInclusiveLengthReference = createBooleanEditor(
						group,
						fInclusionRepHelper.getMRTDSInclusionRep().isInclusiveLengthReference(),
						IMSGNLConstants.UI_TDS_INCLUSIVE_LENGTH_REF);
				// Spanning two columns gives the checkbox a full row in the two-column group.
				GridData gridData = (GridData) fInclusiveLengthReference.getLayoutData();
				gridData.horizontalSpan = 2;
			}
		}
		// Every node except an attribute ref gets the repeat section, so those nodes always end
		// with visible content.
		if (!(fMXSDElementImpl instanceof AttributeRefNode)) {
			nodeVisible = true;
			createRepeatSection(parent, mrtdsInclusionRep, particle);
		}
		
		// This is reached only for an attribute ref whose length reference does not apply, because
		// both other sections are skipped for it.
		if (nodeVisible == false) {
			Composite composite = getWidgetFactory().createComposite(parent, SWT.NONE);
			createLabel(composite, IMSGNLConstants._UI_PROP_NODE_PROPERTIS_NOT_AVAILABLE);
			return;
		}
	}	

	/**
	 * Builds the repeat group: a description label, a repeat reference combo filled from
	 * fRepeatList, a separator, and the delimiter used between iterations.
	 */
	private void createRepeatSection(Composite parent, MRTDSInclusionRep mrtdsInclusionRep, XSDParticle particle) {
		String label = NLS.bind(IMSGNLConstants.UI_CWF_REPEAT_INDICATOR, null);
		Group group = getWidgetFactory().createGroupFillHorizontal(parent, label, 2);
		
	    Control repeatLabelSep = createLabel(group, IMSGNLConstants.UI_CWF_REPEAT_DESC_GROUP);
	    GridData gridData = (GridData) repeatLabelSep.getLayoutData();
	    gridData.horizontalSpan = 2;

		
		createLabel(group, IMSGNLConstants.UI_CWF_REPEAT_REFERENCE);
		fRepeatReference = createEnumEditor(group);
		fRepeatReference.populateCombo(fRepeatList, true);
		fRepeatReference.selectValue(mrtdsInclusionRep.getRepeatRef());
	    
	    getWidgetFactory().createHorizontalSeparator(group, 2);
	    
	    //delimiter for iterations
	    createLabel(group, IMSGNLConstants.UI_TDS_REPEAT_ELEMENT_DEL);
	    // The delimiter is read through the helper using the node's particle, which is null for
	    // non-particle nodes.
	    fRepeatElementDelimiter = createTextEditor(group, fInclusionRepHelper.getRepeatingElementDelimiter(particle));
	}	
	
	/**
	 * The rep is removed from the include only if it is attached; a rep that was never added has
	 * no container, so nothing is queued.
	 */
	public void resetPhysicalFromat(MSGCompoundCommand command) {		
		MRTDSInclusionRep mrtdsInclusionRep = fInclusionRepHelper.getMRTDSInclusionRep();
		if (mrtdsInclusionRep.eContainer() != null) {
			command.appendRemoveCmd(fMRBaseInclude, fMSGCoreModelPackage.getMRBaseInclude_MRInclusionRep(), mrtdsInclusionRep);
		}
	}
	
	
	protected void updateModel(PropertiesCommand command) {
		MRTDSInclusionRep mrtdsInclusionRep = fInclusionRepHelper.getMRTDSInclusionRep();
		// On the first save the rep is added to the include ahead of the feature sets in the same
		// command.
		if (mrtdsInclusionRep.eContainer() == null) {
			command.appendAddCmd(fMRBaseInclude, fMSGCoreModelPackage.getMRBaseInclude_MRInclusionRep(), mrtdsInclusionRep);
		}
		if (shouldUpdate(fRepeatElementDelimiter)) {
			command.appendSetCmd(mrtdsInclusionRep, fMSGModelPackage.getMRTDSInclusionRep_RepeatingElementDelimiter(), fRepeatElementDelimiter.getText());
		}
		if (shouldUpdate(fLengthReference)) {
			command.appendSetCmd(mrtdsInclusionRep, fMSGModelPackage.getMRTDSInclusionRep_LengthReference(), fLengthReference.getSelectedValue());
		}
		if (shouldUpdate(fDataPattern)) {
			command.appendSetCmd(mrtdsInclusionRep, fMSGModelPackage.getMRTDSInclusionRep_DataPattern(), fDataPattern.getText());
		}
		if (shouldUpdate(fRepeatReference)) {
			command.appendSetCmd(mrtdsInclusionRep, fMSGModelPackage.getRepeatRefMixin_RepeatRef(), fRepeatReference.getSelectedValue());
		}	
		if (shouldUpdate(fInclusiveLengthReference)) {
			command.appendSetCmd(mrtdsInclusionRep, fMSGModelPackage.getMRTDSInclusionRep_InclusiveLengthReference(), fInclusiveLengthReference.getBooleanValue());
		}
	}

	
	protected MRTDSMessageSetRep fMRTDSMessageSetRep;
	protected MRTDSInclusionRepHelper fInclusionRepHelper;
	/**
	 * Owner of the inclusion rep; updateModel adds the rep to it, and resetPhysicalFromat removes
	 * the rep from it.
	 */
	private MRBaseInclude fMRBaseInclude;
	protected TextFieldEditor fRepeatElementDelimiter;
	protected EnumLabelValueFieldEditor fLengthReference;
	protected BooleanFieldEditor fInclusiveLengthReference;
	/**
	 * Choices for the length reference combo; fRepeatList supplies the choices for the repeat
	 * reference combo.
	 */
	protected List fFeatureList;
	protected List fRepeatList;
	protected TextFieldEditor fDataPattern;
	protected EnumLabelValueFieldEditor fRepeatReference;
	/**
	 * The global element or attribute that the include resolves to; it is used only to look up the
	 * render kind.
	 */
	private Object fResolvedObject;

	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 " //$NON-NLS-1$
		+ "(c)Copyright Example Vendor 2002, 2015 - " //$NON-NLS-1$
		+ "All Rights Reserved. US Government Users Restricted Rights - " //$NON-NLS-1$
		+ "Use,duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
		+ "Contract with Example Vendor."; //$NON-NLS-1$
}
