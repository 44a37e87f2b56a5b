/*
 * Property page for a group reference: the model group definition that points at a global group,
 * its MR counterpart, and the XSD particle that contains it and carries the occurrence bounds.
 * createContents shows a combo of the schema's global group definitions with the resolved target
 * selected. It also adds a separate Occurrences group holding integer editors for minOccurs and
 * maxOccurs. updateModel appends set commands for whichever of the reference and the two bounds
 * changed. validateFieldEditor checks each bound through XMLUtilityValidation and shows the
 * returned message on failure.
 */
package com.ibm.etools.msg.editor.properties;

import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.command.MSGCompoundCommand;
import com.ibm.etools.msg.editor.command.PropertiesCommand;
import com.ibm.etools.msg.editor.properties.fieldeditors.BaseFieldEditor;
import com.ibm.etools.msg.editor.properties.fieldeditors.EnumLabelValueFieldEditor;
import com.ibm.etools.msg.editor.properties.fieldeditors.IntegerFieldEditor;
import com.ibm.etools.msg.editor.util.LabelValuePairHelper;
import com.ibm.etools.msg.editor.viewers.elements.MXSDElementImpl;
import com.ibm.etools.msg.coremodel.MRGroupRef;
import com.ibm.etools.msg.coremodel.helpers.IXSDModelConstants;
import com.ibm.etools.msg.validation.XMLUtilityValidation;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;

import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

/**
 * This page takes care of the group
 */
public class GroupRefPage extends MXSDEditorAbstractPropertiesPage {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * The referencing definition; its resolved definition is the referenced global group.
	 */
	protected XSDModelGroupDefinition fGroupRef;
	protected MRGroupRef fMRGroupRef;

	protected EnumLabelValueFieldEditor fReferenceName;

	/**
	 * Taken from the reference's container at construction; the occurrence editors read from and
	 * write to it.
	 */
	private XSDParticle fParticle;
	protected IntegerFieldEditor fMinOccurs;
	protected IntegerFieldEditor fMaxOccurs;

	public GroupRefPage(MXSDElementImpl anMXSDElement, MRGroupRef aMRRoot, XSDModelGroupDefinition aXSDElement) {
		super(anMXSDElement);
		fGroupRef = aXSDElement;
		fMRGroupRef = aMRRoot;
		// Assumes the reference is contained directly by an XSDParticle; any other container makes
		// the cast throw.
		fParticle = (XSDParticle)((RefBaseObject)fGroupRef).refContainer();
		setTitle(MSGEditorPlugin.getMSGString("Messages.Prop.Node.GroupRef"));
	}

	protected void createContents(Composite parent) {
		Composite table = getWidgetFactory().createComposite(parent, SWT.NONE, 2);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		table.setLayoutData(gd);

		createLabel(table, "Messages.Prop.ReferenceName");//$NON-NLS-1$ 
		fReferenceName = createEnumEditor(table);
		// Candidates come from the schema that contains this reference.
		List existingGlobalModelGroupDefsList = LabelValuePairHelper.getGlobalModelGroupDefinitions(((XSDConcreteComponent)fGroupRef).getSchema());
		fReferenceName.populateCombo(existingGlobalModelGroupDefsList);
		// Selection is by the resolved definition object itself, so it must be one of the listed
		// definitions to show as selected.
		fReferenceName.selectValue(fGroupRef.getResolvedModelGroupDefinition());

		//Set up minOccurs, maxoccurs
		Integer defMinOccurs = IXSDModelConstants.DEFAULT_MIN_OCCURS;
		Integer defMaxOccurs = IXSDModelConstants.DEFAULT_MAX_OCCURS;

		// Current bounds come from the particle, not from the group definition.
		Integer minOccurs = fParticle.getMinOccurs();
		Integer maxOccurs = fParticle.getMaxOccurs();

		String groupTitle = MSGEditorPlugin.getMSGString("Messages.Prop.XSDParticle.Occurrences");
		// The Occurrences group is added to parent, not to table, and its GridData is widened to
		// span two columns of parent's layout.
		Group occurrencesGroup = getWidgetFactory().createGroupFillHorizontal(parent, groupTitle, 2);
		((GridData)occurrencesGroup.getLayoutData()).horizontalSpan = 2;
		createLabel(occurrencesGroup, "Messages.Prop.XSDParticle.MinOccurs");//$NON-NLS-1$ 
		fMinOccurs = createIntegerEditor(occurrencesGroup, minOccurs);

		createLabel(occurrencesGroup, "Messages.Prop.XSDParticle.MaxOccurs");//$NON-NLS-1$ 
		fMaxOccurs = createIntegerEditor(occurrencesGroup, maxOccurs);

	}

	protected void updateModel(PropertiesCommand propCommand) 
	{
		// The selected value is a definition object and becomes the reference's resolved
		// definition.
		if(shouldUpdate(fReferenceName)) 
		{
			((MSGCompoundCommand)propCommand).appendSetCmd(fGroupRef, fXSDPackage.getXSDModelGroupDefinition_ResolvedModelGroupDefinition(), fReferenceName.getSelectedValue());
		}
		// Both bounds are written to the particle, each only when its own editor changed.
		if(shouldUpdate(fMinOccurs)) 
		{
			((MSGCompoundCommand)propCommand).appendSetCmd(fParticle, fXSDPackage.getXSDParticle_MinOccurs(), fMinOccurs.getIntegerValue());
		}
		if(shouldUpdate(fMaxOccurs)) 
		{
			((MSGCompoundCommand)propCommand).appendSetCmd(fParticle, fXSDPackage.getXSDParticle_MaxOccurs(), fMaxOccurs.getIntegerValue());
		}
	}


		public boolean validateFieldEditor(BaseFieldEditor fe, boolean isValid) 
		{

			// Each bound check receives the particle and both current texts, whichever of the two
			// editors triggered it.
			if (fe == fMinOccurs) 
			{
				return validateMinOccurs();
			}
			else if (fe == fMaxOccurs) 
			{
				return validateMaxOccurs();
			}
			// The reference combo has no check and is always reported valid.
			return true;   // I do not see an invalid state => is valid
		}

		protected boolean validateMaxOccurs() 
		{
			// A null message means maxOccurs is accepted; otherwise it is shown as the page error.
			String errmsg = XMLUtilityValidation.getInstance().isValidMaxOccurs(fParticle, fMinOccurs.getText(), fMaxOccurs.getText());
			if (errmsg != null) 
			{
				setErrorMessage(errmsg);
				return false;
			}
			return true;
		}


		protected boolean validateMinOccurs() 
		{
			// Same pattern as validateMaxOccurs, delegating to the minOccurs check.
			String errmsg = XMLUtilityValidation.getInstance().isValidMinOccurs(fParticle, fMinOccurs.getText(), fMaxOccurs.getText());
			if (errmsg != null) 
			{
				setErrorMessage(errmsg);
				return false;
			}
			return true;
		}

	}
