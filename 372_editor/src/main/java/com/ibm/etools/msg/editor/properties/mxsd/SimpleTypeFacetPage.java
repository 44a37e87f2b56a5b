package com.ibm.etools.msg.editor.properties.mxsd;

import com.ibm.etools.msg.coremodel.helpers.IXSDModelConstants;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.SimpleTypeDefinitionHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.actions.IGlobalDeleteActionProvider;
import com.ibm.etools.msg.editor.actions.dialogs.DeleteNAValueConstraintsDialog;
import com.ibm.etools.msg.editor.commands.MSGCompoundCommand;
import com.ibm.etools.msg.editor.commands.PropertiesCommand;
import com.ibm.etools.msg.editor.elements.mxsd.MXSDElementImpl;
import com.ibm.etools.msg.editor.properties.editors.BaseFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.ConstrainingFacetFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.EnumLabelValueFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.custom.RepeatableFacetFieldEditor;
import com.ibm.etools.msg.validation.diagnostic.MSGDiagnostic;
import com.ibm.etools.msg.validation.logical.mxsd.SimpleTypeDefinitionValidator;
import com.ibm.etools.msg.validation.logical.mxsd.XSDValidatorHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.xsd.XSDConstrainingFacet;
import org.eclipse.xsd.XSDFacet;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

/**
 * SimpleType Facet properties page
 *
 */
public class SimpleTypeFacetPage extends MXSDEditorAbstractPropertiesPage implements IGlobalDeleteActionProvider {

	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

	protected XSDSimpleTypeDefinition fSimpleType;

	protected SimpleTypeDefinitionValidator fSimpleTypeDefinitionValidator;
	private SimpleTypeDefinitionHelper fSimpleTypeDefinitionHelper = XSDHelper.getSimpleTypeDefinitionHelper();

	protected ConstrainingFacetFieldEditor fMaxInclusive;
	protected ConstrainingFacetFieldEditor fMinInclusive;
	protected ConstrainingFacetFieldEditor fMaxLength;
	protected ConstrainingFacetFieldEditor fMinLength;
	protected ConstrainingFacetFieldEditor fMinExclusive;
	protected ConstrainingFacetFieldEditor fMaxExclusive;
	protected ConstrainingFacetFieldEditor fFractionDigits;
	protected ConstrainingFacetFieldEditor fTotalDigits;
	protected EnumLabelValueFieldEditor fWhiteSpace;
	protected ConstrainingFacetFieldEditor fLength;
	protected RepeatableFacetFieldEditor fEnumerations;
	protected RepeatableFacetFieldEditor fPatternFacets;
	private XSDSimpleTypeDefinition fCloneSimpleType;
	private Action fRemoveNAFacets;


	public SimpleTypeFacetPage(MXSDElementImpl element, XSDSimpleTypeDefinition xsdSimpleType) {
		super(element);
		fSimpleType = xsdSimpleType;
		// The model element is refreshed before the clone is taken below, so the clone reflects
		// the current state of the type.
		fSimpleType.updateElement(false);
		setTitle(MSGEditorPlugin.getMSGString("Messages.Prop.Node.ValueConstraints")); //$NON-NLS-1$

		fSimpleTypeDefinitionValidator = XSDValidatorHelper.getSimpleTypeDefinitionValidator();

		// Make a clean copy of this simple type
		// so that we can validate changes made to the
		// UI before they are set and trigger error/warning messages.
		// The facet part of this simple type is changed everytime
		// a change in the UI is detected (see validateFieldEditor(...)).
		fCloneSimpleType = XSDHelper.getXSDCloneHelper().cloneXSDSimpleTypeDefinition(fSimpleType);
		// The clone's facets are replaced with copies of the real ones, so edits made during
		// validation never touch fSimpleType's own facet list. The validators below add, remove
		// and re-value facets on this clone freely.
		fCloneSimpleType.getFacets().clear();
		fCloneSimpleType.getFacets().addAll(XSDHelper.getXSDCloneHelper().cloneXSDConstrainingFacet(fSimpleType.getFacets()));

		fRemoveNAFacets = new Action(MSGEditorPlugin.getMSGString("Messages.Prop.XSDFacet.RemoveNAFacets")) //$NON-NLS-1$
		{
			public void run() {
				List naFacets = new ArrayList();
				MSGCompoundCommand cmd = getDomainModel().getCommandFactory().createMSGCompoundCmd();
				// Facets are only collected here; removal is deferred to the compound command.
				// That way nothing changes if the user cancels the dialog, and the whole removal
				// is one undoable step.
				Iterator facets = fSimpleType.getFacetContents().iterator();
				while (facets.hasNext()) {
					XSDConstrainingFacet facet = (XSDConstrainingFacet) facets.next();
					if (!fSimpleTypeDefinitionHelper.canHaveXSDFacet(facet, fSimpleType)) {
						naFacets.add(facet);
						cmd.appendRemoveCmd(fSimpleType, fXSDPackage.getXSDSimpleTypeDefinition_FacetContents(), facet);
					}
				}
				// Duplicates are queued separately from non-applicable facets. A facet that is
				// both could be appended twice to the list and the command.
				Iterator dups = fSimpleTypeDefinitionValidator.getDuplciateFacets(fSimpleType).iterator();
				while (dups.hasNext()) {
					XSDConstrainingFacet facet = (XSDConstrainingFacet) dups.next();
					naFacets.add(facet);
					cmd.appendRemoveCmd(fSimpleType, fXSDPackage.getXSDSimpleTypeDefinition_FacetContents(), facet);
				}

				DeleteNAValueConstraintsDialog dialog = new DeleteNAValueConstraintsDialog(
					WorkbenchUtil.getActiveWorkbenchShell(),
					naFacets,
					getDomainModel().getDialogWidgetFactory());
				// The command runs only on OK. A cancelled dialog discards cmd unexecuted.
				if (dialog.open() == Window.OK)
					getDomainModel().getCommandStack().execute(cmd);
			}
		};
	}

	/**
	 * Return delete action to remove the non-applicable restrictions
	 * 
	 * @see com.ibm.etools.msg.editor.actions.IGlobalDeleteActionProvider#createDeleteActionDelegate()
	 */
	public Object createDeleteActionDelegate() {
		// The action is enabled only when there is something to remove, so the dialog is never
		// shown with an empty list. This must be re-evaluated on each request because the facets
		// can change between calls.
		fRemoveNAFacets.setEnabled(fSimpleTypeDefinitionValidator.hasNotApplicableFacets(fSimpleType) || fSimpleTypeDefinitionValidator.hasDuplciateFacets(fSimpleType));
		return fRemoveNAFacets;
	}

	/**
	 * @see com.ibm.etools.msg.editor.properties.mxsd.MXSDEditorAbstractPropertiesPage#createContents(org.eclipse.swt.widgets.Composite)
	 *  
	 */
	protected void createContents(Composite parent) {
		createLengthComposite(parent);
		createInclusiveComposite(parent);
		createExclusiveComposite(parent);

		// Now the whiteSpace and FractionDigits
		Composite child = getWidgetFactory().createCompositeFillHorizontal(parent, SWT.NULL, 2);
		// Fraction Digits field

		if (fSimpleTypeDefinitionHelper.canHaveXSDFractionDigitsFacet(fSimpleType)) {
			createLabel(child, "Messages.Prop.XSDFacet.FractionDigits"); //$NON-NLS-1$
			// Each integer code given here must be the same one passed to internalValidateFacet
			// for this editor in the matching validateXxx method. Otherwise validation edits a
			// different facet on the clone than the one this editor writes.
			fFractionDigits = createConstrainingFacetEditor(child, fSimpleType, 0);
		}

		if (fSimpleTypeDefinitionHelper.canHaveXSDTotalDigitsFacet(fSimpleType)) {
			createLabel(child, "Messages.Prop.XSDFacet.TotalDigits"); //$NON-NLS-1$
			fTotalDigits = createConstrainingFacetEditor(child, fSimpleType, 7);
		}

		if (fSimpleTypeDefinitionHelper.canHaveXSDWhiteSpaceFacet(fSimpleType)) {
			createLabel(child, "Messages.Prop.XSDFacet.WhiteSpace"); //$NON-NLS-1$
			fWhiteSpace = createEnumEditor(child);
			fWhiteSpace.populateAndTranslateEMFEnumsCombo(IXSDModelConstants.XSDWhiteSpace);
			// The "none" entry is added after the enum values. The update and validate code treat
			// a selection index below 1 as no whiteSpace, which depends on this entry sitting at
			// index 0.
			fWhiteSpace.addNoneLabelValue();

			// Open up the hierarchy of types to get the locked white space
			// (if there is one). If there is a locked white space then make
			// it the default.
			XSDFacet facet = XSDHelper.getSimpleTypeDefinitionHelper().getInheritedSimpleTypeFacetAboveBuiltInSimpleType(fSimpleType, 5);
			if (facet != null) {
				fWhiteSpace.selectValue(facet.getLexicalValue());
			}
			else {
				fWhiteSpace.selectDefault();
			}
		}
		createEnumerationComposite(parent);
		createPatternFacetComposite(parent);
	}

	/**
	 * Creates a group that holds the controls that apply to length. The controls are
	 * only created if at least one of the length controls can exist on the simple type.
	 * 
	 * @param parent
	 */
	private void createLengthComposite(Composite parent) {
		if (fSimpleTypeDefinitionHelper.canHaveXSDLengthFacet(fSimpleType) || fSimpleTypeDefinitionHelper.canHaveXSDMinLengthFacet(fSimpleType) || fSimpleTypeDefinitionHelper.canHaveXSDMaxLengthFacet(fSimpleType)) {
			String title = MSGEditorPlugin.getMSGString("Messages.Prop.XSDFacet.Length.Group"); //$NON-NLS-1$
			Group lengthGroup = getWidgetFactory().createGroupFillHorizontal(parent, title, 2);
			((GridData) lengthGroup.getLayoutData()).horizontalSpan = 2;
			if (fSimpleTypeDefinitionHelper.canHaveXSDLengthFacet(fSimpleType)) {
				createLabel(lengthGroup, "Messages.Prop.XSDFacet.Length"); //$NON-NLS-1$
				fLength = createConstrainingFacetEditor(lengthGroup, fSimpleType, 9);
			}
			if (fSimpleTypeDefinitionHelper.canHaveXSDMinLengthFacet(fSimpleType)) {
				createLabel(lengthGroup, "Messages.Prop.XSDFacet.MinLength"); //$NON-NLS-1$
				fMinLength = createConstrainingFacetEditor(lengthGroup, fSimpleType, 10);
			}
			if (fSimpleTypeDefinitionHelper.canHaveXSDMaxLengthFacet(fSimpleType)) {
				createLabel(lengthGroup, "Messages.Prop.XSDFacet.MaxLength"); //$NON-NLS-1$
				fMaxLength = createConstrainingFacetEditor(lengthGroup, fSimpleType, 11);
			}
		}
	}

	/**
	 * Creates a group that holds the controls that apply to exclusive restrictions. The controls are
	 * only created if at least one of the max/min exclusive controls can exist on the simple type. 
	 * Exclusive restrictions specify if there should be permitted values greater or less than (>,<)
	 * a given value. 
	 * @param parent
	 */
	private void createExclusiveComposite(Composite parent) {
		if (fSimpleTypeDefinitionHelper.canHaveXSDMinExclusiveFacet(fSimpleType) || fSimpleTypeDefinitionHelper.canHaveXSDMaxExclusiveFacet(fSimpleType)) {
			String title = MSGEditorPlugin.getMSGString("Messages.Prop.XSDFacet.Exclusive.Group"); //$NON-NLS-1$
			Group group = getWidgetFactory().createGroupFillHorizontal(parent, title, 2);
			((GridData) group.getLayoutData()).horizontalSpan = 2;
			if (fSimpleTypeDefinitionHelper.canHaveXSDMinExclusiveFacet(fSimpleType)) {
				createLabel(group, "Messages.Prop.XSDFacet.MinExclusive"); //$NON-NLS-1$
				fMinExclusive = createConstrainingFacetEditor(group, fSimpleType, 4);
			}
			if (fSimpleTypeDefinitionHelper.canHaveXSDMaxExclusiveFacet(fSimpleType)) {
				createLabel(group, "Messages.Prop.XSDFacet.MaxExclusive"); //$NON-NLS-1$
				fMaxExclusive = createConstrainingFacetEditor(group, fSimpleType, 3);
			}
		}
	}

	/**
	 * Creates a group that holds the controls that apply to inclusive restrictions. The controls are
	 * only created if at least one of the max/min inclusive controls can exist on the simple type.
	 * Inclusive restrictions specify if there should be permitted values greater 
	 * than or equal to (>= ), use the MinInclusive control; or less than or equal to (<=), use  the MaxInclusive control. 
	 * @param parent
	 */
	private void createInclusiveComposite(Composite parent) {
		// Facets that affect general values.
		if (fSimpleTypeDefinitionHelper.canHaveXSDMinInclusiveFacet(fSimpleType) || fSimpleTypeDefinitionHelper.canHaveXSDMaxInclusiveFacet(fSimpleType)) {
			String title = MSGEditorPlugin.getMSGString("Messages.Prop.XSDFacet.Inclusive.Group"); //$NON-NLS-1$
			Group group = getWidgetFactory().createGroupFillHorizontal(parent, title, 2);
			((GridData) group.getLayoutData()).horizontalSpan = 2;
			if (fSimpleTypeDefinitionHelper.canHaveXSDMinInclusiveFacet(fSimpleType)) {
				createLabel(group, "Messages.Prop.XSDFacet.MinInclusive"); //$NON-NLS-1$
				fMinInclusive = createConstrainingFacetEditor(group, fSimpleType, 2);
			}
			if (fSimpleTypeDefinitionHelper.canHaveXSDMaxInclusiveFacet(fSimpleType)) {
				createLabel(group, "Messages.Prop.XSDFacet.MaxInclusive"); //$NON-NLS-1$
				fMaxInclusive = createConstrainingFacetEditor(group, fSimpleType, 1);
			}
		}
	}

	/*
	 * Creates a group that holds the controls that apply to enumeration restrictions. Enumerations restrictions 
	 * restrict the value of this simple type to a list of values. @
	 * parent
	 */
	protected void createEnumerationComposite(Composite parent) {
		// select enumerated if has enumeration
		if (fSimpleTypeDefinitionHelper.canHaveXSDEnumerationFacet(fSimpleType)) {
			Composite innerComp = getWidgetFactory().createCompositeFillHorizontal(parent, SWT.NULL, 1);
			GridLayout layout = new GridLayout();
			layout.verticalSpacing = 0;
			layout.marginWidth = 0;
			layout.marginHeight = 0;
			innerComp.setLayout(layout);
			GridData gd = new GridData(GridData.FILL_BOTH);
			gd.horizontalSpan = 2;
			innerComp.setLayoutData(gd);

			String label = MSGEditorPlugin.getMSGString("Messages.FieldEditor.Enumeration.GroupLabel"); //$NON-NLS-1$
			fEnumerations = new RepeatableFacetFieldEditor(getWidgetFactory(), innerComp, label, fSimpleType.getEnumerationFacets());
			fEnumerations.setDefaultName(MSGEditorPlugin.getMSGString("Messages.FieldEditor.Enumeration.DefaultName")); //$NON-NLS-1$

			// hookControls connects the editor to the page's change handling, which leads to
			// validateFieldEditor and updateModel. An editor created without it is never validated
			// or saved.
			hookControls(fEnumerations);
		}
	}

	/*
	 * Creates a group that holds the controls that apply to pattern restrictions. Pattern restrictions 
	 * restrict the value of this simple type to follow a given pattern as specified by a regular expression.  @
	 * parent
	 */
	protected void createPatternFacetComposite(Composite parent) {
		if (fSimpleTypeDefinitionHelper.canHaveXSDPatternFacet(fSimpleType)) {
			Composite innerComp = getWidgetFactory().createCompositeFillHorizontal(parent, SWT.NULL, 1);
			GridLayout layout = new GridLayout();
			layout.verticalSpacing = 0;
			layout.marginWidth = 0;
			layout.marginHeight = 0;
			innerComp.setLayout(layout);
			GridData gd = new GridData(GridData.FILL_BOTH);
			gd.horizontalSpan = 2;
			innerComp.setLayoutData(gd);

			String label = MSGEditorPlugin.getMSGString("Messages.FieldEditor.PatternFacet.GroupLabel"); //$NON-NLS-1$
			fPatternFacets = new RepeatableFacetFieldEditor(getWidgetFactory(), innerComp, label, fSimpleType.getPatternFacets());
			fPatternFacets.setDefaultName(MSGEditorPlugin.getMSGString("Messages.FieldEditor.PatternFacet.DefaultName")); //$NON-NLS-1$

			hookControls(fPatternFacets);
		}
	}

	/**
	 * Creates a field editor that is appropriate for editing an specified constraining
	 * facet.
	 * @param parent
	 *            parent composite
	 * @param simpleType
	 *            holds the facet
	 * @param facetName
	 *            integer name of the facet
	 * @return number field editor
	 */
	protected ConstrainingFacetFieldEditor createConstrainingFacetEditor(Composite parent, XSDSimpleTypeDefinition simpleType, int facetName) {
		ConstrainingFacetFieldEditor fieldEditor = new ConstrainingFacetFieldEditor(getWidgetFactory(), parent, simpleType, facetName);
		hookControls(fieldEditor);
		return fieldEditor;
	}

	/**
	 * @see com.ibm.etools.msg.editor.properties.mxsd.MXSDEditorAbstractPropertiesPage#updateModel(com.ibm.etools.msg.editor.commands.PropertiesCommand)
	 */
	protected void updateModel(PropertiesCommand commands) {
		// Editors for facets the type cannot have are never created and stay null. updateXSDFacet
		// relies on shouldUpdate to skip those.
		updateXSDFacet(fLength, commands);
		updateXSDFacet(fMaxLength, commands);
		updateXSDFacet(fMinLength, commands);
		updateXSDFacet(fMaxExclusive, commands);
		updateXSDFacet(fMinExclusive, commands);
		updateXSDFacet(fMaxInclusive, commands);
		updateXSDFacet(fMinInclusive, commands);
		updateXSDFacet(fFractionDigits, commands);
		updateXSDFacet(fTotalDigits, commands);
		updateWhiteSpacetFacet(commands);

		updateXSDEnumerationFacet(commands);

		updateXSDPatternFacet(commands);
	}

	/**
	 * @see com.ibm.etools.msg.editor.properties.mxsd.MXSDEditorAbstractPropertiesPage#modelUpdated()
	 */
	protected void modelUpdated() {
		// Reset the clone to the changes
		fCloneSimpleType.getFacets().clear();
		// Re-syncs the clone after a model update, so later validation starts from the committed
		// facets and not from stale UI edits. Without this, a facet removed by a command would
		// still be seen by the validation rules.
		fCloneSimpleType.getFacets().addAll(XSDHelper.getXSDCloneHelper().cloneXSDConstrainingFacet(fSimpleType.getFacets()));
	}

	/**
	 * Update the XSD whiteSpace facet with changes made on UI
	 * 
	 * @param commands
	 */
	private void updateWhiteSpacetFacet(PropertiesCommand commands) {
		if (shouldUpdate(fWhiteSpace)) {
			XSDFacet facet = XSDHelper.getSimpleTypeDefinitionHelper().getConstrainingFacet(fSimpleType, 5);
			if (facet != null) {
				// Index 0 is the "none" entry and -1 means no selection. Either one removes an
				// existing whiteSpace facet.
				if (fWhiteSpace.getSelectionIndex() < 1) // there is not a white
				// space selected so
				// remove facet if one
				// was there already
				{
					commands.appendRemoveCmd(fSimpleType, fXSDPackage.getXSDSimpleTypeDefinition_FacetContents(), facet);
				}
				else { // there is a white space selected so set facet to the
					// selection
					commands.appendSetCmd(facet, fXSDPackage.getXSDFacet_LexicalValue(), fWhiteSpace.getSelectedValueAsString());
				}
			}
			else if (fWhiteSpace.isSet()) { // no facet and value specified
				// create facet and update it
				facet = fXSDFactory.createXSDWhiteSpaceFacet();
				// The new facet gets its value before it is added, so the add command inserts an
				// already-complete facet.
				facet.setLexicalValue(fWhiteSpace.getSelectedValueAsString());
				commands.appendAddCmd(fSimpleType, fXSDPackage.getXSDSimpleTypeDefinition_FacetContents(), facet);
			}
		}
	}

	/**
	 * Update the XSD facet with changes made on UI
	 * 
	 * @param fieldEditor ConstrainingFacetFieldEditor used in UI
	 * @param cmd PropertiesCommand to update
	 */
	private void updateXSDFacet(ConstrainingFacetFieldEditor fieldEditor, PropertiesCommand cmd) {
		if (shouldUpdate(fieldEditor)) {
			XSDFacet facet = fieldEditor.getFacet(fSimpleType);
			if (facet != null) {
				// An editor that is not set means the user cleared the value. The existing facet
				// is removed, not set to an empty lexical value.
				if (!fieldEditor.isSet()) {
					cmd.appendRemoveCmd(fSimpleType, fXSDPackage.getXSDSimpleTypeDefinition_FacetContents(), facet);
				}
				else {
					cmd.appendSetCmd(facet, fXSDPackage.getXSDFacet_LexicalValue(), fieldEditor.getText());
				}
			}
			else if (fieldEditor.isSet()) { // no facet and value specofied
				// create facet and update it
				facet = fieldEditor.createXSDFacet();
				facet.setLexicalValue(fieldEditor.getText());
				cmd.appendAddCmd(fSimpleType, fXSDPackage.getXSDSimpleTypeDefinition_FacetContents(), facet);
			}
		}
	}

	/**
	 * Update the XSD enumeration facet with changes made on UI
	 * 
	 * @param cmd PropertiesCommand to update
	 */
	protected void updateXSDEnumerationFacet(PropertiesCommand cmd) {
		if (shouldUpdate(fEnumerations)) {
			// if there are already xsd:enumeration facets--delete them in one
			// shot. We can do this because we know we can have multiple ones.
			if (fSimpleType.getEnumerationFacets().iterator().hasNext()) {
				// All existing enumeration facets are removed in one command, and the list is
				// rebuilt from the UI below. This is possible because enumerations repeat; the
				// rebuild also keeps the UI order.
				cmd.appendRemoveCmd(fSimpleType, fXSDPackage.getXSDSimpleTypeDefinition_FacetContents(), fSimpleType.getEnumerationFacets());
			}
			Iterator iterator = fEnumerations.getResultList().iterator();
			while (iterator.hasNext()) {
				String name = ((RepeatableFacetFieldEditor.EnumValue) iterator.next()).getName();
				// Null or empty names are skipped, so blank rows in the editor never become
				// enumeration facets.
				if (name != null && !"".equals(name)) { //$NON-NLS-1$
					XSDFacet enumer = fXSDFactory.createXSDEnumerationFacet();
					enumer.setLexicalValue(name);
					cmd.appendAddCmd(fSimpleType, fXSDPackage.getXSDSimpleTypeDefinition_FacetContents(), enumer);
				}
			}
		}
	}

	/**
	 * Update the XSD pattern facet with changes made on UI
	 * 
	 * @param cmd PropertiesCommand to update
	 */
	protected void updateXSDPatternFacet(PropertiesCommand cmd) {
		if (shouldUpdate(fPatternFacets)) {
			// if there are already xsd:pattern facets--delete them in one shot.
			// We can do this because we know we can have multiple ones.

			if (fSimpleType.getPatternFacets().iterator().hasNext()) {
				// Pattern facets repeat like enumerations, so they are likewise removed in one
				// command and rebuilt in UI order.
				cmd.appendRemoveCmd(fSimpleType, fXSDPackage.getXSDSimpleTypeDefinition_FacetContents(), fSimpleType.getPatternFacets());
			}
			Iterator iterator = fPatternFacets.getResultList().iterator();
			while (iterator.hasNext()) {
				String name = ((RepeatableFacetFieldEditor.EnumValue) iterator.next()).getName();
				// Names that are blank after trimming are dropped, but a kept pattern is stored
				// untrimmed. Surrounding spaces can be significant in a regular expression.
				if (!"".equals(name.trim())) { //$NON-NLS-1$
					XSDFacet enumer = fXSDFactory.createXSDPatternFacet();
					enumer.setLexicalValue(name);
					cmd.appendAddCmd(fSimpleType, fXSDPackage.getXSDSimpleTypeDefinition_FacetContents(), enumer);
				}
			}
		}
	}

	/**
	 * Dispatch is by identity against the page's own editors. Editors not listed here, including
	 * the pattern editor, always pass.
	 */
	public boolean validateFieldEditor(BaseFieldEditor fieldEditor, boolean validatePage) {
		if (fieldEditor == fLength)
			return validateLength();
		if (fieldEditor == fMaxLength)
			return validateMaxLength();
		if (fieldEditor == fMinLength)
			return validateMinLength();
		if (fieldEditor == fMaxExclusive)
			return validateMaxExclusive();
		if (fieldEditor == fMinExclusive)
			return validateMinExclusive();
		if (fieldEditor == fMaxInclusive)
			return validateMaxInclusive();
		if (fieldEditor == fMinInclusive)
			return validateMinInclusive();
		if (fieldEditor == fFractionDigits)
			return validateFractionDigits();
		if (fieldEditor == fTotalDigits)
			return validateTotalDigits();
		if (fieldEditor == fWhiteSpace)
			return validateWhiteSpace();
		if (fieldEditor == fEnumerations)
			return validateEnumeration();
		return true;
	}

	private boolean validateEnumeration() {

		return true;
	}

	private boolean validateFractionDigits() {
		return internalValidateFacet(fFractionDigits, 0);
	}

	private boolean validateLength() {
		return internalValidateFacet(fLength, 9);
	}

	private boolean validateMaxExclusive() {
		return internalValidateFacet(fMaxExclusive, 3);
	}

	private boolean validateMaxInclusive() {
		return internalValidateFacet(fMaxInclusive, 1);
	}

	private boolean validateMaxLength() {
		return internalValidateFacet(fMaxLength, 11);
	}

	private boolean validateMinExclusive() {
		return internalValidateFacet(fMinExclusive, 4);
	}

	private boolean validateMinInclusive() {
		return internalValidateFacet(fMinInclusive, 2);
	}

	private boolean validateMinLength() {
		return internalValidateFacet(fMinLength, 10);
	}

	private boolean validateTotalDigits() {
		return internalValidateFacet(fTotalDigits, 7);
	}

	private boolean validateWhiteSpace() {
		if (fWhiteSpace != null) {
			// whiteSpace facet
			int facetNameValue = 5;
			// Validation mirrors the UI choice onto the clone only, never onto fSimpleType. This
			// lets the rules see the proposed value before any command exists.
			XSDConstrainingFacet facet = fSimpleTypeDefinitionHelper.getConstrainingFacet(fCloneSimpleType, facetNameValue);
			if (fWhiteSpace.getSelectionIndex() < 1) // there is no white
			// space selected so
			// remove facet if one
			// was there already
			{
				if (facet != null)
					fCloneSimpleType.getFacetContents().remove(facet);
			}
			else { // there is a white space selected so set facet to the
				// selection
				if (facet == null) {
					facet = fSimpleTypeDefinitionHelper.createConstrainingFacet(facetNameValue);
					fCloneSimpleType.getFacetContents().add(facet);
				}
				facet.setLexicalValue(fWhiteSpace.getSelectedValueAsString());
			}
			// Run the validation rules again.
			List diagnostics = fSimpleTypeDefinitionValidator.validateConstrainingFacet(fCloneSimpleType, facetNameValue);
			if (!diagnostics.isEmpty()) {
				// Only the first diagnostic is reported. Severity 2 blocks the change as an error;
				// any other severity is shown as a warning and still accepted.
				MSGDiagnostic diagnostic = (MSGDiagnostic) diagnostics.get(0);
				// severity 2 is an error
				if (diagnostic.getSeverity() == 2) {
					setErrorMessage(diagnostic.getMessage());
					return false;
				}
				setWarningMessage(diagnostic.getMessage());
				return true;
			}
		}
		return true;
	}

	/**
	 * Internally validate the facet against the clone bu using the rules.
	 * 
	 * @param fieldEditor
	 * @param facetName
	 * @return true if no errors found else false
	 */
	private boolean internalValidateFacet(ConstrainingFacetFieldEditor fieldEditor, int facetName) {
		// A null editor means the type cannot have this facet, so it passes without touching the
		// clone.
		if (fieldEditor != null) {
			// The clone's facet for this code is added, updated or removed to match the editor,
			// then checked by the rules against the whole clone. That way, relations with other
			// facets on the clone, such as min against max, are taken into account.
			XSDConstrainingFacet facet = fSimpleTypeDefinitionHelper.getConstrainingFacet(fCloneSimpleType, facetName);
			if (!fieldEditor.isSet()) {
				if (facet != null)
					fCloneSimpleType.getFacetContents().remove(facet);
			}
			else {
				if (facet == null) {
					facet = fSimpleTypeDefinitionHelper.createConstrainingFacet(facetName);
					fCloneSimpleType.getFacetContents().add(facet);
				}
				// The raw editor text is stored unparsed. Detecting malformed values is left to
				// validateConstrainingFacet.
				facet.setLexicalValue(fieldEditor.getText());
			}
			// Run the validation rules again.
			List diagnostics = fSimpleTypeDefinitionValidator.validateConstrainingFacet(fCloneSimpleType, facetName);
			if (!diagnostics.isEmpty()) {
				MSGDiagnostic diagnostic = (MSGDiagnostic) diagnostics.get(0);
				// severity 2 is an error
				if (diagnostic.getSeverity() == 2) {
					setErrorMessage(diagnostic.getMessage());
					return false;
				}
				setWarningMessage(diagnostic.getMessage());
				return true;
			}
		}
		return true;
	}
}
