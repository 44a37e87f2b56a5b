/*
 * Builds a property page that edits the value-constraint facets of one XSD simple type and writes
 * the changes back to the model as commands. The constructor keeps a detached clone of the type
 * whose facet list is refilled from the real type's facets. Each field editor's validation writes
 * its current value into that clone and runs the simple-type validator on it, so problems are
 * reported without touching the model. createContents builds editors only for facets the helper
 * says the type can have, and updateModel turns editor state into add, set or remove steps on one
 * compound command. A menu action gathers non-applicable and duplicate facets, lists them in a
 * dialog and removes them in one command on OK.
 */
package com.ibm.etools.msg.editor.properties;

import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.actions.dialogs.DeleteNAValueConstraintsDialog;
import com.ibm.etools.msg.editor.command.MSGCompoundCommand;
import com.ibm.etools.msg.editor.command.PropertiesCommand;
import com.ibm.etools.msg.editor.properties.fieldeditors.BaseFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.ConstrainingFacetFieldEditor;
import com.ibm.etools.msg.editor.properties.fieldeditors.EnumLabelValueFieldEditor;
import com.ibm.etools.msg.editor.properties.fieldeditors.RepeatableFacetFieldEditor;
import com.ibm.etools.msg.editor.viewers.elements.MXSDElementImpl;
import com.ibm.etools.msg.coremodel.helpers.IXSDModelConstants;
import com.ibm.etools.msg.utilities.WorkbenchUtil;
import com.ibm.etools.msg.utilities.xsdhelpers.SimpleTypeDefinitionHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.validation.MSGDiagnostic;
import com.ibm.etools.msg.validation.logical.mxsd.SimpleTypeDefinitionValidator;
import com.ibm.etools.msg.validation.logical.mxsd.XSDValidatorHelper;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDConstrainingFacet;
import org.eclipse.xsd.XSDFacet;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

/**
 * Simple Type Property Page.
 */
public class SimpleTypeFacetPage extends MXSDEditorAbstractPropertiesPage {

	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Ltd. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd."; //$NON-NLS-1$

	/**
	 * SimpleType that shows properties for.
	 */
	protected XSDSimpleTypeDefinition fSimpleType;
	/**
	 * Used to enable the removal menu item, to find duplicate facets for the removal action, and
	 * to check each facet of the clone as the user edits.
	 */
	protected SimpleTypeDefinitionValidator fSimpleTypeDefinitionValidator;
	/**
	 * Decides which facets this type may have, and finds or creates facets by the numeric
	 * facet-type code that the editor and validation methods pass in.
	 */
	SimpleTypeDefinitionHelper fSimpleTypeDefinitionHelper = XSDHelper.getSimpleTypeDefinitionHelper ();

	/**
	 * Field editors.
	 */
	protected ConstrainingFacetFieldEditor fMaxInclusive;
	/**
	 * Each of these stays null unless createContents built it, which happens only when the helper
	 * allows that facet for the type; validation returns true for an editor that was never built.
	 */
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

	/**
	 * Scratch copy used only for validation: editor values are written into its facets, never into
	 * fSimpleType, and modelUpdated resets its facets after each model update.
	 */
	private XSDSimpleTypeDefinition fCloneSimpleType;
	/**
	 * When this is null, createContents builds no editors at all and the page stays empty.
	 */
	private XSDSimpleTypeDefinition fBuiltInBaseType;
	/**
	 * Built once in the constructor; createDeleteMenuItems adds it to a menu and recomputes
	 * whether it is enabled.
	 */
	private Action fRemoveNAFacets;

	/**
	 * The clone and the validator must exist before any validate method runs, since every facet
	 * check reads and changes fCloneSimpleType.
	 */
	public SimpleTypeFacetPage(MXSDElementImpl selectedElement, XSDSimpleTypeDefinition simpleType) {
		super(selectedElement);
		fSimpleType = simpleType;
		((XSDConcreteComponent) simpleType).updateElement(false);
		setTitle(MSGEditorPlugin.getMSGString("Messages.Prop.Node.ValueConstraints")); //$NON-NLS-1$
		fSimpleTypeDefinitionValidator = XSDValidatorHelper.getSimpleTypeDefinitionValidator();
		// The clone's facet list is cleared and rebuilt from the helper's facet clones rather than
		// left as cloneXSDSimpleTypeDefinition produced it; modelUpdated repeats the same two
		// steps.
		fCloneSimpleType = XSDHelper.getXSDCloneHelper().cloneXSDSimpleTypeDefinition(fSimpleType);
		fCloneSimpleType.getFacets().clear();
		fCloneSimpleType.getFacets().addAll(XSDHelper.getXSDCloneHelper().cloneXSDConstrainingFacet(fSimpleType.getFacets()));
		fBuiltInBaseType = fSimpleTypeDefinitionHelper.getValidBaseBuiltInSimpleType(simpleType);
		// Builds the removal command before the dialog opens but executes it only when the dialog
		// returns OK, so Cancel leaves the model unchanged; naFacets is only what the dialog
		// lists.
		fRemoveNAFacets = new Action ( MSGEditorPlugin.getMSGString ("Messages.Prop.XSDFacet.RemoveNAFacets")) {
			public void run () {
				List naFacets = new ArrayList ();
				MSGCompoundCommand command = new MSGCompoundCommand (getEditingDomain());
				List facets = fSimpleType.getFacetContents ();
				for (Iterator iterator = facets.iterator(); iterator.hasNext();) {
					XSDConstrainingFacet constrainingFacet = (XSDConstrainingFacet) iterator.next();
					// Each facet in the type's own facet contents is tested against the type;
					// every facet the helper rejects is both listed and queued for removal.
					if (fSimpleTypeDefinitionHelper.canHaveXSDFacet (constrainingFacet, fSimpleType) == false) {
						naFacets.add (constrainingFacet);
						command.appendRemoveCmd (fSimpleType, fXSDPackage.getXSDSimpleTypeDefinition_FacetContents (), constrainingFacet);
					}
				}
				// Now remove the duplicate facets
				List duplicateFacetList = fSimpleTypeDefinitionValidator.getDuplciateFacets(fSimpleType);
				// Duplicates come from the validator and are queued on the same command as the
				// non-applicable facets, so one undoable command removes both sets.
				for (Iterator iterator = duplicateFacetList.iterator(); iterator.hasNext();) {
					XSDConstrainingFacet cf = (XSDConstrainingFacet) iterator.next();
					naFacets.add (cf);
					command.appendRemoveCmd (fSimpleType, fXSDPackage.getXSDSimpleTypeDefinition_FacetContents (), cf);
				}
				// The dialog parents on the active workbench shell and shows the collected facets
				// in the order they were queued.
				DeleteNAValueConstraintsDialog dialog = new DeleteNAValueConstraintsDialog (WorkbenchUtil.getActiveWorkbenchShell (), naFacets);
				if (dialog.open () == Window.OK) {
		        	getDomainModel().getCommandStack().execute(command);
				}
			}
		};

	}

	/**
	 * Adds the action that removes not applicable and duplicate facets.
	 */
	public void createDeleteMenuItems (IMenuManager mgr) {
		// Enablement is computed each time this is called, so it follows the type's current
		// facets: the item is enabled if the type has any non-applicable or duplicate facet.
		mgr.add(fRemoveNAFacets);
		fRemoveNAFacets.setEnabled (
			fSimpleTypeDefinitionValidator.hasNotApplicableFacets (fSimpleType) ||
			fSimpleTypeDefinitionValidator.hasDuplciateFacets (fSimpleType)
		);
	}

	/**
	 * Creates the facet field editors.
	 */
	protected void createContents(Composite composite)  {
		// Editors are created in a fixed order: length group, inclusive group, exclusive group,
		// then digit and white-space rows, then the enumeration and pattern lists.
		if ( fBuiltInBaseType != null) {
			createLengthComposite(composite);
			createInclusiveComposite(composite);
			createExclusiveComposite (composite);
			// Two-column composite so each label sits beside its editor; rows appear only for the
			// facets the type allows.
			Composite c = getWidgetFactory().createCompositeFillHorizontal(composite, SWT.NONE, 2);
			if (fSimpleTypeDefinitionHelper.canHaveXSDFractionDigitsFacet (fSimpleType) ) {
				createLabel(c, "Messages.Prop.XSDFacet.FractionDigits");//$NON-NLS-1$
				// The number passed is the facet-type code; the matching validate method must pass
				// the same code, or validation would check a different facet of the clone.
				fFractionDigits = createConstrainingFacetEditor(c, fSimpleType, 0);
			}
			if (fSimpleTypeDefinitionHelper.canHaveXSDTotalDigitsFacet (fSimpleType)) {
				createLabel(c, "Messages.Prop.XSDFacet.TotalDigits");//$NON-NLS-1$
				fTotalDigits = createConstrainingFacetEditor(c, fSimpleType, 7);
			}
			if (fSimpleTypeDefinitionHelper.canHaveXSDWhiteSpaceFacet (fSimpleType)) {
				createLabel(c, "Messages.Prop.XSDFacet.WhiteSpace");//$NON-NLS-1$
				fWhiteSpace = createEnumEditor(c);
				fWhiteSpace.populateAndTranslateMOFEnumsCombo(IXSDModelConstants.XSDWhiteSpace);
				// The editor is filled with the white-space enum values plus a none entry; later
				// code treats a selection index below 1 as no value.
				fWhiteSpace.addNoneLabelValue();
				// The starting selection comes from a white-space facet inherited from above the
				// built-in base type; with none found the editor's default is selected instead.
				XSDFacet whiteSpaceFacet = XSDHelper.getSimpleTypeDefinitionHelper().getInheritedSimpleTypeFacetAboveBuiltInSimpleType(fSimpleType, 5);
				if (whiteSpaceFacet != null) {
					fWhiteSpace.selectValue ( whiteSpaceFacet.getLexicalValue());
				} else {
					fWhiteSpace.selectDefault();
				}
			}
			createEnumerationComposite(composite);
			createPatternFacetComposite(composite);
		}
	}
	/**
	 * The group is created only if at least one of the three length facets is allowed, so a type
	 * allowing none shows no empty group.
	 */
	private void createLengthComposite(Composite composite) {
		if (	fSimpleTypeDefinitionHelper.canHaveXSDLengthFacet (fSimpleType) 	||
				fSimpleTypeDefinitionHelper.canHaveXSDMinLengthFacet (fSimpleType) 	||
				fSimpleTypeDefinitionHelper.canHaveXSDMaxLengthFacet (fSimpleType) ) {

			String groupTitle = MSGEditorPlugin.getMSGString("Messages.Prop.XSDFacet.Length.Group"); //$NON-NLS-1$
			Group group = getWidgetFactory().createGroupFillHorizontal(composite, groupTitle, 2);
			GridData groupGridData = (GridData)group.getLayoutData();
			// Makes the group span both columns of the parent grid instead of taking one cell.
			groupGridData.horizontalSpan = 2;
			if (fSimpleTypeDefinitionHelper.canHaveXSDLengthFacet (fSimpleType)) {
				createLabel(group, "Messages.Prop.XSDFacet.Length");//$NON-NLS-1$
				fLength = createConstrainingFacetEditor(group, fSimpleType,  9);
			}
			if (fSimpleTypeDefinitionHelper.canHaveXSDMinLengthFacet (fSimpleType)) {
				createLabel(group, "Messages.Prop.XSDFacet.MinLength");//$NON-NLS-1$
				fMinLength = createConstrainingFacetEditor(group, fSimpleType, 10);
			}
			if (fSimpleTypeDefinitionHelper.canHaveXSDMaxLengthFacet (fSimpleType)) {
				createLabel(group, "Messages.Prop.XSDFacet.MaxLength");//$NON-NLS-1$
				fMaxLength = createConstrainingFacetEditor(group, fSimpleType, 11);
			}
		}
	}

	/**
	 * Same pattern as the length group: one two-column group, shown only when either exclusive
	 * bound is allowed, with min listed before max.
	 */
	private void createExclusiveComposite (Composite composite) {
		if (fSimpleTypeDefinitionHelper.canHaveXSDMinExclusiveFacet (fSimpleType) 	||
			fSimpleTypeDefinitionHelper.canHaveXSDMaxExclusiveFacet (fSimpleType)) {

			String groupTitle = MSGEditorPlugin.getMSGString("Messages.Prop.XSDFacet.Exclusive.Group"); //$NON-NLS-1$
			Group group = getWidgetFactory().createGroupFillHorizontal(composite, groupTitle, 2);
			GridData groupGridData = (GridData)group.getLayoutData();
			groupGridData.horizontalSpan = 2;
			if (fSimpleTypeDefinitionHelper.canHaveXSDMinExclusiveFacet (fSimpleType)) {
				createLabel(group, "Messages.Prop.XSDFacet.MinExclusive");//$NON-NLS-1$
				fMinExclusive = createConstrainingFacetEditor(group, fSimpleType, 4);
			}
			if (fSimpleTypeDefinitionHelper.canHaveXSDMaxExclusiveFacet (fSimpleType)) {
				createLabel(group, "Messages.Prop.XSDFacet.MaxExclusive");//$NON-NLS-1$
				fMaxExclusive = createConstrainingFacetEditor(group, fSimpleType, 3);
			}
		}
	}

	/**
	 * Same pattern for the inclusive bounds; the group is omitted when the type allows neither of
	 * them.
	 */
	private void createInclusiveComposite(Composite composite) {
		if ( 	fSimpleTypeDefinitionHelper.canHaveXSDMinInclusiveFacet (fSimpleType) ||
				fSimpleTypeDefinitionHelper.canHaveXSDMaxInclusiveFacet (fSimpleType)) {

			String groupTitle = MSGEditorPlugin.getMSGString("Messages.Prop.XSDFacet.Inclusive.Group"); //$NON-NLS-1$
			Group group = getWidgetFactory().createGroupFillHorizontal(composite, groupTitle, 2);
			GridData groupGridData = (GridData)group.getLayoutData();
			groupGridData.horizontalSpan = 2;
			if (fSimpleTypeDefinitionHelper.canHaveXSDMinInclusiveFacet (fSimpleType)) {
				createLabel(group, "Messages.Prop.XSDFacet.MinInclusive");//$NON-NLS-1$
				fMinInclusive = createConstrainingFacetEditor(group, fSimpleType, 2);
			}
			if (fSimpleTypeDefinitionHelper.canHaveXSDMaxInclusiveFacet (fSimpleType)) {
				createLabel(group, "Messages.Prop.XSDFacet.MaxInclusive");//$NON-NLS-1$
				fMaxInclusive = createConstrainingFacetEditor(group, fSimpleType, 1);
			}
		}
	}

	/**
	 * Wraps the enumeration list in a zero-margin, zero-spacing composite that fills both
	 * directions and spans both parent columns.
	 */
	protected void createEnumerationComposite(Composite parent) {
		if (fSimpleTypeDefinitionHelper.canHaveXSDEnumerationFacet (fSimpleType)) {
			Composite newParent = getWidgetFactory().createCompositeFillHorizontal(parent, SWT.NONE, 1);
			GridLayout layout = new GridLayout();
			layout.verticalSpacing = 0;
			layout.marginWidth = 0;
			layout.marginHeight = 0;
			newParent.setLayout(layout);
			GridData gd = new GridData(GridData.FILL_BOTH);
			gd.horizontalSpan = 2;
			newParent.setLayoutData(gd);

			String title =  MSGEditorPlugin.getMSGString("Messages.FieldEditor.Enumeration.GroupLabel"); //$NON-NLS-1$
			// The editor is seeded with the type's current enumeration facets;
			// updateXSDEnumerationFacet later reads its result list back.
			fEnumerations  = new RepeatableFacetFieldEditor(getWidgetFactory(), newParent, title, fSimpleType.getEnumerationFacets());
			fEnumerations.setDefaultName(MSGEditorPlugin.getMSGString("Messages.FieldEditor.Enumeration.DefaultName")); //$NON-NLS-1$
			// Hooks the editor's controls into the page so its changes reach validation and the
			// model update.
			hookControls(fEnumerations);
		}
	}
	

	/**
	 * Built the same way as the enumeration list, but seeded with the type's pattern facets.
	 */
	protected void createPatternFacetComposite(Composite parent) {
		if (fSimpleTypeDefinitionHelper.canHaveXSDPatternFacet (fSimpleType)) {
			Composite newParent = getWidgetFactory().createCompositeFillHorizontal(parent, SWT.NONE, 1);
			GridLayout layout = new GridLayout();
			layout.verticalSpacing = 0;
			layout.marginWidth = 0;
			layout.marginHeight = 0;
			newParent.setLayout(layout);
			GridData gd = new GridData(GridData.FILL_BOTH);
			gd.horizontalSpan = 2;
			newParent.setLayoutData(gd);
			String str =  MSGEditorPlugin.getMSGString("Messages.FieldEditor.PatternFacet.GroupLabel");//$NON-NLS-1$
			fPatternFacets = new RepeatableFacetFieldEditor(getWidgetFactory(), newParent, str, fSimpleType.getPatternFacets());
			fPatternFacets.setDefaultName(MSGEditorPlugin.getMSGString("Messages.FieldEditor.PatternFacet.DefaultName")); //$NON-NLS-1$
			hookControls(fPatternFacets);
		}
	}
	/**
	 * Updates the model from the editors.
	 */
	protected void updateModel(PropertiesCommand cmd) {
		// Every step appends to the same command object, so all facet edits apply together as one
		// command; the helpers cast cmd to MSGCompoundCommand, so the caller must pass that type.
		updateXSDFacet(fLength, cmd);
		updateXSDFacet(fMaxLength, cmd);
		updateXSDFacet(fMinLength, cmd);
		updateXSDFacet(fMaxExclusive, cmd);
		updateXSDFacet(fMinExclusive, cmd);
		updateXSDFacet(fMaxInclusive, cmd);
		updateXSDFacet(fMinInclusive, cmd);
		updateXSDFacet(fFractionDigits, cmd);
		updateXSDFacet(fTotalDigits, cmd);
		updateWhiteSpacetFacet(cmd);
		updateXSDEnumerationFacet(cmd);
		updateXSDPatternFacet(cmd);
	}

	/*
	 * Refreshes the facets of the validation clone from the simple type.
	 */
	protected void modelUpdated() {
		// Re-syncs the validation clone with the model after an update so that later checks start
		// from the saved facets, not from values edited earlier.
		fCloneSimpleType.getFacets().clear();
		fCloneSimpleType.getFacets().addAll(XSDHelper.getXSDCloneHelper().cloneXSDConstrainingFacet(fSimpleType.getFacets()));
	}

	
	private void updateWhiteSpacetFacet (PropertiesCommand cmd) {
		// With an existing facet, a selection index below 1 removes it and any other index sets
		// its lexical value; with no facet, a new one is added only when the editor reports a
		// value.
		if (!shouldUpdate(fWhiteSpace)) return;
		XSDConstrainingFacet facet = XSDHelper.getSimpleTypeDefinitionHelper().getConstrainingFacet(fSimpleType, 5);
		if (facet != null) {
			if (fWhiteSpace.getSelectionIndex() < 1) {
				((MSGCompoundCommand) cmd).appendRemoveCmd(fSimpleType, fXSDPackage.getXSDSimpleTypeDefinition_FacetContents(), facet);
			} else {
				((MSGCompoundCommand) cmd).appendSetCmd(facet, fXSDPackage.getXSDFacet_LexicalValue(), fWhiteSpace.getSelectedValueAsString());
			}
		} else {
			// No facet exists and the editor is unset, so nothing is appended.
			if (fWhiteSpace.isSet()) {
				XSDFacet wsf = fXSDFactory.createXSDWhiteSpaceFacet ();
				wsf.setLexicalValue(fWhiteSpace.getSelectedValueAsString());
				((MSGCompoundCommand) cmd).appendAddCmd(fSimpleType, fXSDPackage.getXSDSimpleTypeDefinition_FacetContents(), wsf);
			}
		}
	}
	/**
	 * Four cases: facet present and editor unset removes it; present and set updates its lexical
	 * value to the text; absent and set adds a new facet from the editor; absent and unset does
	 * nothing.
	 */
	private void updateXSDFacet(ConstrainingFacetFieldEditor editor, PropertiesCommand cmd) {
		if (!shouldUpdate(editor)) return;
		XSDConstrainingFacet facet = editor.getFacet(fSimpleType);
		if (facet != null) {
			if (editor.isSet() == false) {
				((MSGCompoundCommand) cmd).appendRemoveCmd(fSimpleType, fXSDPackage.getXSDSimpleTypeDefinition_FacetContents(), facet);
			} else {
				((MSGCompoundCommand) cmd).appendSetCmd(facet, fXSDPackage.getXSDFacet_LexicalValue(), editor.getText());
			}
		} else {
			if (editor.isSet()) {
				XSDFacet constrainingFacet = editor.createXSDFacet();
				constrainingFacet.setLexicalValue(editor.getText());
				((MSGCompoundCommand) cmd).appendAddCmd(fSimpleType, fXSDPackage.getXSDSimpleTypeDefinition_FacetContents(), constrainingFacet);
			}
		}
	}
	/**
	 * Replaces all enumerations rather than diffing: the existing enumeration facets are removed
	 * in one step, then one facet is added per non-empty entry, in list order.
	 */
	protected void updateXSDEnumerationFacet(PropertiesCommand cmd) {
		if (!shouldUpdate(fEnumerations))
			return;

		// always delete all the existing enumeration facets before adding the new ones back in cmd
		if (fSimpleType.getEnumerationFacets().iterator().hasNext())
			((MSGCompoundCommand) cmd).appendRemoveCmd(
				fSimpleType,
				fXSDPackage.getXSDSimpleTypeDefinition_FacetContents(),
				fSimpleType.getEnumerationFacets());

		// Example: entries "A", "" and "B" produce two new facets, A then B; null and empty names
		// are skipped.
		for (Iterator iter = fEnumerations.getResultList().iterator(); iter.hasNext();) {
			RepeatableFacetFieldEditor.EnumValue enumAndDocInfo = (RepeatableFacetFieldEditor.EnumValue) iter.next();
			String name = enumAndDocInfo.getName();

			// don't store off names that are empty
			if (name != null && !"".equals(name)) { //$NON-NLS-1$
				XSDFacet facet = fXSDFactory.createXSDEnumerationFacet();
				facet.setLexicalValue(name);
				((MSGCompoundCommand) cmd).appendAddCmd(
					fSimpleType,
					fXSDPackage.getXSDSimpleTypeDefinition_FacetContents(),
					facet);
			}
		}
	}
	
	/**
	 * Pattern facets are replaced the same way as enumerations, with a remove of all existing ones
	 * followed by adds.
	 */
	protected void updateXSDPatternFacet(PropertiesCommand cmd) {
		if (!shouldUpdate(fPatternFacets))
			return;

		// always delete all the existing pattern facets before adding the new ones back in cmd
		if (fSimpleType.getPatternFacets().iterator().hasNext())
			((MSGCompoundCommand) cmd).appendRemoveCmd(
				fSimpleType,
				fXSDPackage.getXSDSimpleTypeDefinition_FacetContents(),
				fSimpleType.getPatternFacets());

		for (Iterator iter = fPatternFacets.getResultList().iterator(); iter.hasNext();) {
			RepeatableFacetFieldEditor.EnumValue enumAndDocInfo = (RepeatableFacetFieldEditor.EnumValue) iter.next();
			String pattern = enumAndDocInfo.getName();

			// Entries that are blank after trimming are skipped, but kept entries are stored
			// untrimmed, so " a " is saved with its spaces.
			if (!"".equals(pattern.trim())) { //$NON-NLS-1$
				XSDFacet facet = fXSDFactory.createXSDPatternFacet();
				facet.setLexicalValue(pattern);
				((MSGCompoundCommand) cmd).appendAddCmd(
					fSimpleType,
					fXSDPackage.getXSDSimpleTypeDefinition_FacetContents(),
					facet);
			}
		}
	}	

	/**
	 * Dispatches by editor identity to the check for that facet; any editor without a dedicated
	 * check, including the pattern list, passes.
	 */
	public boolean validateFieldEditor (BaseFieldEditor editor, boolean setMessage) {
		if (editor == fLength) {
			return validateLength();
		} else if (editor == fMaxLength) {
			return validateMaxLength();
		} else if (editor == fMinLength) {
			return validateMinLength();
		} else if (editor == fMaxExclusive) {
			return validateMaxExclusive();
		} else if (editor == fMinExclusive) {
			return validateMinExclusive();
		} else if (editor == fMaxInclusive) {
			return validateMaxInclusive();
		} else if (editor == fMinInclusive) {
			return validateMinInclusive();
		} else if (editor == fFractionDigits) {
			return validateFractionDigits();
		} else if (editor == fTotalDigits) {
			return validateTotalDigits();
		} else if (editor == fWhiteSpace) {
			return validateWhiteSpace();
		} else if (editor == fEnumerations) {
			return validateEnumeration();
		} else {
			return true;
		}
	}

	/**
	 * Enumeration entries are not checked here; this always passes.
	 */
	private boolean validateEnumeration () {
		return true;
	}
	
	/**
	 * Each wrapper pairs its editor with the same facet-type code used when that editor was
	 * created.
	 */
	private boolean validateFractionDigits () {
		return internalValidateFacet (fFractionDigits, 0);
	}
	private boolean validateLength () {
		return internalValidateFacet (fLength, 9);
	}
	private boolean validateMaxExclusive () {
		return internalValidateFacet (fMaxExclusive, 3);
	}
	private boolean validateMaxInclusive () {
		return internalValidateFacet (fMaxInclusive, 1);
	}
	private boolean validateMaxLength () {
		return internalValidateFacet (fMaxLength, 11);
	}
	private boolean validateMinExclusive () {
		return internalValidateFacet (fMinExclusive, 4);
	}
	private boolean validateMinInclusive () {
		return internalValidateFacet (fMinInclusive, 2);
	}
	private boolean validateMinLength () {
		return internalValidateFacet (fMinLength, 10);
	}
	private boolean validateTotalDigits () {
		return internalValidateFacet (fTotalDigits, 7);
	}

	/**
	 * Works like internalValidateFacet but reads the selection instead of text, treating an index
	 * below 1 as no value and removing the clone's facet.
	 */
	private boolean validateWhiteSpace () {
		if (fWhiteSpace != null) {
			int facetType = 5;
			XSDFacet facet = fSimpleTypeDefinitionHelper.getConstrainingFacet (fCloneSimpleType, facetType);
			if (fWhiteSpace.getSelectionIndex() < 1) { // no value selected
				if (facet != null) {
					fCloneSimpleType.getFacetContents().remove (facet);
				}
			} else {
				if (facet == null) {
					facet = fSimpleTypeDefinitionHelper.createConstrainingFacet (facetType);
					fCloneSimpleType.getFacetContents().add(facet);
				}
				facet.setLexicalValue(fWhiteSpace.getSelectedValueAsString());
			}
			// Only the first diagnostic is shown, even if the validator returns several.
			List errorList = fSimpleTypeDefinitionValidator.validateConstrainingFacet(fCloneSimpleType, facetType);
			if (!errorList.isEmpty()) {
				MSGDiagnostic error = (MSGDiagnostic) errorList.get(0);
				// A severity of 2 sets an error message and fails validation; any other severity
				// sets a warning message and still passes.
				if (error.getSeverity() == 2) {
					setErrorMessage (error.getMessage());
					return false;
				}
				setWarningMessage (error.getMessage());
				return true;
			}
		}
		return true;
	}
	/**
	 * Mirrors the editor into the clone, then validates only that facet type. Example: text "5"
	 * with no such facet in the clone creates one with lexical value "5", adds it and validates
	 * it; an unset editor removes the clone's facet. The change stays in the clone until
	 * modelUpdated resets it.
	 */
	private boolean internalValidateFacet (ConstrainingFacetFieldEditor editor, int facetType) {
		if (editor ==null) return true;
		XSDFacet facet = fSimpleTypeDefinitionHelper.getConstrainingFacet (fCloneSimpleType, facetType);
		if (!editor.isSet()) {
			if (facet != null) {
				fCloneSimpleType.getFacetContents().remove (facet);
			}
		} else {
			if (facet == null) {
				facet = fSimpleTypeDefinitionHelper.createConstrainingFacet (facetType);
				fCloneSimpleType.getFacetContents().add(facet);
			}
			facet.setLexicalValue(editor.getText());
		}

		List errorList = fSimpleTypeDefinitionValidator.validateConstrainingFacet(fCloneSimpleType, facetType);
		if (!errorList.isEmpty()) {
			MSGDiagnostic error = (MSGDiagnostic) errorList.get(0);
			if (error.getSeverity() == 2) {
				setErrorMessage (error.getMessage());
				return false;
			}
			setWarningMessage (error.getMessage());
			return true;
		}
		return true;

	}
}
