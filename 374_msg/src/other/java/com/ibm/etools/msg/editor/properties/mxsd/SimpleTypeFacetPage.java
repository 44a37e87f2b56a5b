package com.ibm.etools.msg.editor.properties.mxsd;

import com.ibm.etools.msg.coremodel.helpers.IXSDModelConstants;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.SimpleTypeDefinitionHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.editor.IMSGNLConstants;
import com.ibm.etools.msg.editor.actions.IGlobalDeleteActionProvider;
import com.ibm.etools.msg.editor.actions.dialogs.DeleteNAValueConstraintsDialog;
import com.ibm.etools.msg.editor.command.MSGCompoundCommand;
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
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.xsd.XSDConstrainingFacet;
import org.eclipse.xsd.XSDFacet;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

/**
 * A page used for editing simple type facets
 */
public class SimpleTypeFacetPage extends MXSDEditorAbstractPropertiesPage
		implements IGlobalDeleteActionProvider {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	// The XSD simple type definition which is managed by this page.
	protected XSDSimpleTypeDefinition fSimpleType;

	/** The simple type definition validator. */
	protected SimpleTypeDefinitionValidator fSimpleTypeDefinitionValidator;

	// A helper for working with a simple type definition.
	private SimpleTypeDefinitionHelper fSimpleTypeDefinitionHelper = XSDHelper.getSimpleTypeDefinitionHelper();

	// Constraining facet editors
	protected ConstrainingFacetFieldEditor fMaxInclusive, fMinInclusive, fMaxLength, fMinLength, fMinExclusive,
			fMaxExclusive, fFractionDigits, fTotalDigits;

	protected EnumLabelValueFieldEditor fWhiteSpace;

	protected ConstrainingFacetFieldEditor fLength;

	// repeatable XSD Facets
	protected RepeatableFacetFieldEditor fEnumerations, fPatternFacets;

	// A clone of the simple type
	private XSDSimpleTypeDefinition fCloneSimpleType;

	// If the simple type has any facets which don't apply, there is a way to
	// remove them, this is that action
	private Action fRemoveNAFacets;

	/**
	 * @param element
	 * @param simpleType
	 */
	public SimpleTypeFacetPage(MXSDElementImpl element, XSDSimpleTypeDefinition simpleType) {
		super(element);
		fSimpleType = simpleType;
		fSimpleType.updateElement(false);
		this.setTitle(NLS.bind(IMSGNLConstants.UI_VALUE_CONSTRAINTS_NODE_NAME, null));

		fSimpleTypeDefinitionValidator = XSDValidatorHelper.getSimpleTypeDefinitionValidator();

		fCloneSimpleType = XSDHelper.getXSDCloneHelper().cloneXSDSimpleTypeDefinition(fSimpleType);

		// The clone gets its own copies of the facets, so validation can add, remove and re-value
		// clone facets without touching the edited model.
		fCloneSimpleType.getFacets().clear();
		fCloneSimpleType.getFacets()
				.addAll(XSDHelper.getXSDCloneHelper().cloneXSDConstrainingFacet(fSimpleType.getFacets()));

		fRemoveNAFacets = new Action(NLS.bind(IMSGNLConstants.UI_REMOVE_NA_FACETS, null)) {
			public void run() {

				// get the list of not applicable facets that we are about to delete.
				List<XSDConstrainingFacet> naFacets = new ArrayList<XSDConstrainingFacet>();

				// The removals are gathered into one compound command so that confirming deletes
				// every listed facet as a single step on the command stack.
				MSGCompoundCommand delCmd = getDomainModel().getCommandFactory().createMSGCompoundCmd();

				// See which facets we want to delete, we dont delete them yet as the user
				// might hit cancel and we don't want to perform that op if they do. The
				// naFacets collection is passed to the user as is so they know what is about to
				// be deleted.
				Iterator iter = fSimpleType.getFacetContents().iterator();
				while (iter.hasNext()) {
					XSDConstrainingFacet facet = (XSDConstrainingFacet) iter.next();
					if (!fSimpleTypeDefinitionHelper.canHaveXSDFacet(facet, fSimpleType)) {
						naFacets.add(facet);
						// Add to the delete command.
						delCmd.appendRemoveCmd(fSimpleType, fXSDPackage.getXSDSimpleTypeDefinition_FacetContents(),
								facet);
					}
				}

				// also find duplicate facets and add them to the command.
				List<XSDConstrainingFacet> duplicates = fSimpleTypeDefinitionValidator
						.getDuplciateFacets(fSimpleType);
				// A facet that is both not applicable and a duplicate could be added to the list
				// and the command twice.
				for (XSDConstrainingFacet dupFacet : duplicates) {
					naFacets.add(dupFacet);
					// Add to the delete command.
					delCmd.appendRemoveCmd(fSimpleType, fXSDPackage.getXSDSimpleTypeDefinition_FacetContents(),
							dupFacet);
				}

				DeleteNAValueConstraintsDialog dlg = new DeleteNAValueConstraintsDialog(
						WorkbenchUtil.getActiveWorkbenchShell(), naFacets,
						getDomainModel().getDialogWidgetFactory());

				// Hit ok then do the delete command
				if (dlg.open() == Window.OK) {
					getDomainModel().getCommandStack().execute(delCmd);
				}
			}
		};

	}

	@Override
	public Object createDeleteActionDelegate() {
		// The remove all N/A facets action is enabled if we have any.
		fRemoveNAFacets
				.setEnabled(fSimpleTypeDefinitionValidator.hasNotApplicableFacets(fSimpleType)
						|| fSimpleTypeDefinitionValidator.hasDuplciateFacets(fSimpleType));
		return fRemoveNAFacets;
	}

	protected void createContents(Composite parent) {

		createLengthComposite(parent);
		createInclusiveComposite(parent);
		createExclusiveComposite(parent);

		// Begin others
		Composite composite = getWidgetFactory().createCompositeFillHorizontal(parent, SWT.NONE, 2);

		// Fraction digits
		if (fSimpleTypeDefinitionHelper.canHaveXSDFractionDigitsFacet(fSimpleType)) {

			createLabel(composite, IMSGNLConstants.UI_PROP_XSDFACET_FRACTION_DIGITS);
			// The integer passed to createConstrainingFacetEditor picks the facet kind;
			// validateFractionDigits uses the same value 0, and each editor and its validate
			// method must keep the same index.
			fFractionDigits = createConstrainingFacetEditor(composite, fSimpleType, 0);

		}

		// Total digits
		if (fSimpleTypeDefinitionHelper.canHaveXSDTotalDigitsFacet(fSimpleType)) {

			createLabel(composite, IMSGNLConstants.UI_PROP_XSDFACET_TOTAL_DIGITS);
			fTotalDigits = createConstrainingFacetEditor(composite, fSimpleType, 7);

		}

		if (fSimpleTypeDefinitionHelper.canHaveXSDWhiteSpaceFacet(fSimpleType)) {
			createLabel(composite, IMSGNLConstants.UI_PROP_XSDFACET_WHITE_SPACE);
			fWhiteSpace = createEnumEditor(composite);
			fWhiteSpace.populateAndTranslateEMFEnumsCombo(IXSDModelConstants.XSDWhiteSpace);
			fWhiteSpace.addNoneLabelValue();
			// Set the combo to display the root simple type definition's
			// white space facet value.
			XSDFacet rootWhiteSpaceFacet = XSDHelper.getSimpleTypeDefinitionHelper()
					.getInheritedSimpleTypeFacetAboveBuiltInSimpleType(fSimpleType, 5);
			if (rootWhiteSpaceFacet != null)
				fWhiteSpace.selectValue(rootWhiteSpaceFacet.getLexicalValue());
			else
				fWhiteSpace.selectDefault();
		}

		// Created another group
		createEnumerationComposite(parent);

		// Create pattern facets
		createPatternFacetComposite(parent);

	}

	/**
	 * Create the length facet
	 * 
	 * @param parent
	 */

	private void createLengthComposite(Composite parent) {

		// Length, if any style of length facet can be added, display the length
		// composite

		if (fSimpleTypeDefinitionHelper.canHaveXSDLengthFacet(fSimpleType)
				|| fSimpleTypeDefinitionHelper.canHaveXSDMinLengthFacet(fSimpleType)
				|| fSimpleTypeDefinitionHelper.canHaveXSDMaxLengthFacet(fSimpleType)) {

			String text = NLS.bind(IMSGNLConstants.UI_PROP_XSDFACET_LENGTH_GROUP, null);

			Group composite = getWidgetFactory().createGroupFillHorizontal(parent, text, 2);
			GridData gd = (GridData) composite.getLayoutData();
			// The group spans both columns of the two-column parent so its label/editor pairs line
			// up beneath it.
			gd.horizontalSpan = 2;

			if (fSimpleTypeDefinitionHelper.canHaveXSDLengthFacet(fSimpleType)) {

				createLabel(composite, IMSGNLConstants.UI_PROP_XSDFACET_LENGTH);
				fLength = createConstrainingFacetEditor(composite, fSimpleType, 9);
			}

			if (fSimpleTypeDefinitionHelper.canHaveXSDMinLengthFacet(fSimpleType)) {

				createLabel(composite, IMSGNLConstants.UI_PROP_XSDFACET_MIN_LENGTH);
				fMinLength = createConstrainingFacetEditor(composite, fSimpleType, 10);
			}

			if (fSimpleTypeDefinitionHelper.canHaveXSDMaxLengthFacet(fSimpleType)) {

				createLabel(composite, IMSGNLConstants.UI_PROP_XSDFACET_MAX_LENGTH);
				fMaxLength = createConstrainingFacetEditor(composite, fSimpleType, 11);
			}
		}
	}

	/**
	 * Create the exclusive facets
	 * 
	 * @param parent
	 */

	private void createExclusiveComposite(Composite parent) {

		// Exclusive, if any style of exclusive facet can be added, display the exclusive
		// composite

		if (fSimpleTypeDefinitionHelper.canHaveXSDMinExclusiveFacet(fSimpleType)
				|| fSimpleTypeDefinitionHelper.canHaveXSDMaxExclusiveFacet(fSimpleType)) {

			String text = NLS.bind(IMSGNLConstants.UI_PROP_XSDFACET_EXCLUSIVE_GROUP, null);

			Group composite = getWidgetFactory().createGroupFillHorizontal(parent, text, 2);
			GridData gd = (GridData) composite.getLayoutData();
			gd.horizontalSpan = 2;

			if (fSimpleTypeDefinitionHelper.canHaveXSDMinExclusiveFacet(fSimpleType)) {

				createLabel(composite, IMSGNLConstants.UI_PROP_XSDFACET_MIN_EXCLUSIVE);
				fMinExclusive = createConstrainingFacetEditor(composite, fSimpleType, 4);
			}

			if (fSimpleTypeDefinitionHelper.canHaveXSDMaxExclusiveFacet(fSimpleType)) {

				createLabel(composite, IMSGNLConstants.UI_PROP_XSDFACET_MAX_EXCLUSIVE);
				fMaxExclusive = createConstrainingFacetEditor(composite, fSimpleType, 3);
			}
		}
	}

	/**
	 * Create the inclusive facets
	 * 
	 * @param parent
	 */

	private void createInclusiveComposite(Composite parent) {

		// Inclusive, if any style of inclusive facet can be added, display the inclusive
		// composite

		if (fSimpleTypeDefinitionHelper.canHaveXSDMinInclusiveFacet(fSimpleType)
				|| fSimpleTypeDefinitionHelper.canHaveXSDMaxInclusiveFacet(fSimpleType)) {

			String text = NLS.bind(IMSGNLConstants.UI_PROP_XSDFACET_INCLUSIVE_GROUP, null);

			Group composite = getWidgetFactory().createGroupFillHorizontal(parent, text, 2);
			GridData gd = (GridData) composite.getLayoutData();
			gd.horizontalSpan = 2;

			if (fSimpleTypeDefinitionHelper.canHaveXSDMinInclusiveFacet(fSimpleType)) {

				createLabel(composite, IMSGNLConstants.UI_PROP_XSDFACET_MIN_INCLUSIVE);
				fMinInclusive = createConstrainingFacetEditor(composite, fSimpleType, 2);
			}

			if (fSimpleTypeDefinitionHelper.canHaveXSDMaxInclusiveFacet(fSimpleType)) {

				createLabel(composite, IMSGNLConstants.UI_PROP_XSDFACET_MAX_INCLUSIVE);
				fMaxInclusive = createConstrainingFacetEditor(composite, fSimpleType, 1);
			}
		}
	}

	/**
	 * Create the enumeration group
	 * 
	 * @param control The composite parent
	 */
	protected void createEnumerationComposite(Composite control) {
		if (fSimpleTypeDefinitionHelper.canHaveXSDEnumerationFacet(fSimpleType)) {

			// Create the composite to place the repeatable editor into. Takes up two
			// horizontal collumns!
			Composite composite = getWidgetFactory().createCompositeFillHorizontal(control, SWT.NONE, 1);
			GridLayout layout = new GridLayout();
			layout.verticalSpacing = 0;
			layout.marginWidth = 0;
			layout.marginHeight = 0;
			composite.setLayout(layout);
			GridData gd = new GridData(GridData.FILL_BOTH);
			gd.horizontalSpan = 2;
			composite.setLayoutData(gd);

			String title = NLS.bind(IMSGNLConstants._UI_FEDITOR_ENUM_GRP_LABEL, null);

			fEnumerations = new RepeatableFacetFieldEditor(getWidgetFactory(), composite, title,
					fSimpleType.getEnumerationFacets(), true);

			fEnumerations.setDefaultName(NLS.bind(IMSGNLConstants._UI_FEDITOR_ENUM_DEFAULT_NAME, null));
			hookControls(fEnumerations);
		}
	}

	/**
	 * Create the pattern facet group
	 * 
	 * @param control The composite parent
	 */
	protected void createPatternFacetComposite(Composite control) {

		if (fSimpleTypeDefinitionHelper.canHaveXSDPatternFacet(fSimpleType)) {

			// Create the composite to place the repeatable editor into. Takes up two
			// horizontal collumns!
			Composite composite = getWidgetFactory().createCompositeFillHorizontal(control, SWT.NONE, 1);
			GridLayout layout = new GridLayout();
			layout.verticalSpacing = 0;
			layout.marginWidth = 0;
			layout.marginHeight = 0;
			composite.setLayout(layout);
			GridData gd = new GridData(GridData.FILL_BOTH);
			gd.horizontalSpan = 2;
			composite.setLayoutData(gd);

			String title = NLS.bind(IMSGNLConstants._UI_FEDITOR_PATTERN_FACET_GRP_LABEL, null);

			fPatternFacets = new RepeatableFacetFieldEditor(getWidgetFactory(), composite, title,
					fSimpleType.getPatternFacets(), false);

			fPatternFacets.setDefaultName(NLS.bind(IMSGNLConstants._UI_FEDITOR_PATTERN_DEFAULT_NAME, null));
			hookControls(fPatternFacets);
		}
	}

	/**
	 * Create a constraining facet editor
	 * 
	 * @param parent          The parent composite
	 * @param xsdSimpleDefn   The XSD simple definition
	 * @param facetIndextType The index type for the facet
	 * @return The new editor
	 */

	protected ConstrainingFacetFieldEditor createConstrainingFacetEditor(Composite parent,
			XSDSimpleTypeDefinition xsdSimpleDefn, int facetIndextType) {
		ConstrainingFacetFieldEditor res = new ConstrainingFacetFieldEditor(getWidgetFactory(), parent, xsdSimpleDefn,
				facetIndextType);
		hookControls(res);
		return res;
	}

	protected void updateModel(PropertiesCommand cmd) {

		// Each update is skipped when its editor is null or unchanged, so this method only appends
		// commands for facets the user edited.
		updateXSDFacet(fLength, cmd);
		// Max length
		updateXSDFacet(fMaxLength, cmd);

		// Min length
		updateXSDFacet(fMinLength, cmd);

		// Max exclusive
		updateXSDFacet(fMaxExclusive, cmd);

		// Min exclusive
		updateXSDFacet(fMinExclusive, cmd);

		// Max inclusive
		updateXSDFacet(fMaxInclusive, cmd);

		// Min inclusive
		updateXSDFacet(fMinInclusive, cmd);

		// Fraction digits
		updateXSDFacet(fFractionDigits, cmd);

		// Total digits
		updateXSDFacet(fTotalDigits, cmd);

		// White space
		updateWhiteSpacetFacet(cmd);

		// Enumerations
		updateXSDEnumerationFacet(cmd);

		// Pattern facets
		updateXSDPatternFacet(cmd);

	}

	protected void modelUpdated() {
		// The clone is rebuilt from the model after each commit; without this, later validation
		// would compare against facet values from before the last update.
		fCloneSimpleType.getFacets().clear();
		fCloneSimpleType.getFacets()
				.addAll(XSDHelper.getXSDCloneHelper().cloneXSDConstrainingFacet(fSimpleType.getFacets()));
	}

	/**
	 * update the whitespace facet
	 * 
	 * @param cmd The command to add delete/changes to.
	 */
	private void updateWhiteSpacetFacet(PropertiesCommand cmd) {
		if (shouldUpdate(fWhiteSpace)) {
			XSDConstrainingFacet facet = XSDHelper.getSimpleTypeDefinitionHelper().getConstrainingFacet(fSimpleType,
					5);
			if (facet != null) {
				// It exists, remove or update
				if (fWhiteSpace.getSelectionIndex() < 1) {
					// 'none' has been selected, remove constraining facet
					cmd.appendRemoveCmd(fSimpleType, fXSDPackage.getXSDSimpleTypeDefinition_FacetContents(), facet);
				} else {
					// Set it.
					cmd.appendSetCmd(facet, fXSDPackage.getXSDFacet_LexicalValue(),
							fWhiteSpace.getSelectedValueAsString());
				}
			} else if
			// If the user has changed it, create a new facet
			(fWhiteSpace.isSet()) {
				// Creating a new facet
				XSDFacet newFacet = fXSDFactory.createXSDWhiteSpaceFacet();
				newFacet.setLexicalValue(fWhiteSpace.getSelectedValueAsString());
				// Associate with parent
				cmd.appendAddCmd(fSimpleType, fXSDPackage.getXSDSimpleTypeDefinition_FacetContents(), newFacet);
			}

		}
	}

	/**
	 * Update an XSD facet
	 * 
	 * @param fe  The field editor
	 * @param cmd The command to add to
	 */
	private void updateXSDFacet(ConstrainingFacetFieldEditor fe, PropertiesCommand cmd) {

		if (shouldUpdate(fe)) {

			XSDConstrainingFacet facet = fe.getFacet(fSimpleType);
			if (facet != null) {

				// It exists, remove or update
				if (!fe.isSet()) {

					cmd.appendRemoveCmd(fSimpleType, fXSDPackage.getXSDSimpleTypeDefinition_FacetContents(), facet);
				} else {
					// Set it.
					cmd.appendSetCmd(facet, fXSDPackage.getXSDFacet_LexicalValue(), fe.getText());
				}
			} else if
			// If the user has changed it, create the new facet
			(fe.isSet()) {

				// Creating a new facet (type is determined by editor)
				XSDFacet newFacet = fe.createXSDFacet();
				newFacet.setLexicalValue(fe.getText());

				// Associate with parent
				cmd.appendAddCmd(fSimpleType, fXSDPackage.getXSDSimpleTypeDefinition_FacetContents(), newFacet);
			}
		}

	}

	/**
	 * Update the enumeration facet
	 * 
	 * @param cmd The command to add to
	 */
	protected void updateXSDEnumerationFacet(PropertiesCommand cmd) {

		if (shouldUpdate(fEnumerations)) {

			Iterator iter = fSimpleType.getEnumerationFacets().iterator();
			if (iter.hasNext()) {

				// All enumeration facets are removed and then re-added from the editor list, so
				// the command rewrites the whole set, keeping the editor's order.
				cmd.appendRemoveCmd(fSimpleType, fXSDPackage.getXSDSimpleTypeDefinition_FacetContents(),
						fSimpleType.getEnumerationFacets());
			}

			// Add the items
			List enumValues = fEnumerations.getResultList();
			Iterator enumValIter = enumValues.iterator();
			while (enumValIter.hasNext()) {
				RepeatableFacetFieldEditor.EnumValue enumVal = (RepeatableFacetFieldEditor.EnumValue) enumValIter
						.next();

				// trim the string, but only if it's not entirely made up of whitespace
				// characters.
				String newString = null;
				String nameWithoutTrimming = enumVal.getNameWithoutTrimming();

				if (nameWithoutTrimming != null) {
					// check if the string is entirely whitespace
					if (nameWithoutTrimming.length() > 0 && nameWithoutTrimming.trim().length() == 0) {
						// spaces only. Keep string as is.
						newString = nameWithoutTrimming;
					} else {
						newString = nameWithoutTrimming.trim();
					}
				}

				// Null and empty values are skipped, so blank rows in the editor do not create
				// facets.
				if (newString != null && !"".equals(newString)) { //$NON-NLS-1$

					// Creating a new facet
					XSDFacet newFacet = fXSDFactory.createXSDEnumerationFacet();
					newFacet.setLexicalValue(newString);

					// Associate with parent
					cmd.appendAddCmd(fSimpleType, fXSDPackage.getXSDSimpleTypeDefinition_FacetContents(), newFacet);
				}
			}
		}
	}

	/**
	 * Update the pattern facet
	 * 
	 * @param cmd The command to add to
	 */
	protected void updateXSDPatternFacet(PropertiesCommand cmd) {

		if (shouldUpdate(fPatternFacets)) {

			Iterator iter = fSimpleType.getPatternFacets().iterator();
			if (iter.hasNext()) {

				// As with enumerations, the full pattern set is replaced by the editor's list.
				cmd.appendRemoveCmd(fSimpleType, fXSDPackage.getXSDSimpleTypeDefinition_FacetContents(),
						fSimpleType.getPatternFacets());
			}

			// Add the items
			List patternValues = fPatternFacets.getResultList();
			Iterator pvIter = patternValues.iterator();
			while (pvIter.hasNext()) {
				RepeatableFacetFieldEditor.EnumValue enumVal = (RepeatableFacetFieldEditor.EnumValue) pvIter.next();

				// Patterns are stored untrimmed, since surrounding spaces are part of a regular
				// expression; only all-blank entries are dropped.
				String newString = enumVal.getName();

				if (!"".equals(newString.trim())) { //$NON-NLS-1$

					// Creating a new facet
					XSDFacet newFacet = fXSDFactory.createXSDPatternFacet();
					newFacet.setLexicalValue(newString);

					// Associate with parent
					cmd.appendAddCmd(fSimpleType, fXSDPackage.getXSDSimpleTypeDefinition_FacetContents(), newFacet);
				}
			}
		}
	}

	/**
	 * Editors are matched by identity against the page fields; pattern editors and any unknown
	 * editor fall through and are accepted.
	 */
	public boolean validateFieldEditor(BaseFieldEditor fe, boolean partial) {

		// Length
		if (fe == fLength) {

			return validateLength();

		} else
		// Maxlength

		if (fe == fMaxLength) {

			return validateMaxLength();

		} else
		// MinLength

		if (fe == fMinLength) {

			return validateMinLength();

		} else
		// MaxExclusive

		if (fe == fMaxExclusive) {

			return validateMaxExclusive();

		} else
		// MinExclusive

		if (fe == fMinExclusive) {

			return validateMinExclusive();

		} else
		// MaxInclusive

		if (fe == fMaxInclusive) {

			return validateMaxInclusive();

		} else
		// MinInclusive

		if (fe == fMinInclusive) {

			return validateMinInclusive();

		} else
		// FractionDigits

		if (fe == fFractionDigits) {

			return validateFractionDigits();

		} else
		// TotalDigits

		if (fe == fTotalDigits) {

			return validateTotalDigits();

		} else
		// Whitespace

		if (fe == fWhiteSpace) {

			return validateWhiteSpace();

		} else
		// Enums

		if (fe == fEnumerations) {

			return validateEnumeration();
		}
		return true;
	}

	/**
	 * Validate the enumeration
	 * 
	 * @return True if there are no problems
	 */
	private boolean validateEnumeration() {

		// Enumeration values are accepted here without checks.
		return true;
	}

	/**
	 * Validate the field editor for fraction digits
	 * 
	 * @return True if there are no probelsm
	 */
	private boolean validateFractionDigits() {

		return internalValidateFacet(fFractionDigits, 0);
	}

	/**
	 * Validate the field editor for length
	 * 
	 * @return True if there are no probelsm
	 */
	private boolean validateLength() {

		return internalValidateFacet(fLength, 9);
	}

	/**
	 * Validate the field editor for max exclusive
	 * 
	 * @return True if there are no probelsm
	 */
	private boolean validateMaxExclusive() {

		return internalValidateFacet(fMaxExclusive, 3);
	}

	/**
	 * Validate the field editor for max inclusive
	 * 
	 * @return True if there are no probelsm
	 */
	private boolean validateMaxInclusive() {

		return internalValidateFacet(fMaxInclusive, 1);
	}

	/**
	 * Validate the field editor for max length
	 * 
	 * @return True if there are no probelsm
	 */
	private boolean validateMaxLength() {

		return internalValidateFacet(fMaxLength, 11);
	}

	/**
	 * Validate the field editor for minexclusive
	 * 
	 * @return True if there are no probelsm
	 */
	private boolean validateMinExclusive() {

		return internalValidateFacet(fMinExclusive, 4);
	}

	/**
	 * Validate the field editor for min inclusive
	 * 
	 * @return True if there are no probelsm
	 */
	private boolean validateMinInclusive() {

		return internalValidateFacet(fMinInclusive, 2);
	}

	/**
	 * Validate the field editor for min length
	 * 
	 * @return True if there are no probelsm
	 */
	private boolean validateMinLength() {

		return internalValidateFacet(fMinLength, 10);
	}

	/**
	 * Validate the field editor for total digitss
	 * 
	 * @return True if there are no probelsm
	 */
	private boolean validateTotalDigits() {

		return internalValidateFacet(fTotalDigits, 7);
	}

	/**
	 * Validate the whitespace field editor
	 * 
	 * @return True if there are no probelsm
	 */
	private boolean validateWhiteSpace() {

		if (null != fWhiteSpace) {

			int facetIndex = 5;
			XSDConstrainingFacet cloneFacet = fSimpleTypeDefinitionHelper.getConstrainingFacet(fCloneSimpleType,
					facetIndex);

			// Index 0 is the 'none' entry added by addNoneLabelValue, so a selection below 1 means
			// no white space facet.
			if (fWhiteSpace.getSelectionIndex() < 1) {
				// Nulled
				if (null != cloneFacet) {
					fCloneSimpleType.getFacetContents().remove(cloneFacet);
				}
			} else {
				if (null == cloneFacet) {
					cloneFacet = fSimpleTypeDefinitionHelper.createConstrainingFacet(facetIndex);
					fCloneSimpleType.getFacetContents().add(cloneFacet);
				}
				cloneFacet.setLexicalValue(fWhiteSpace.getSelectedValueAsString());
			}

			List diagnostics = fSimpleTypeDefinitionValidator.validateConstrainingFacet(fCloneSimpleType, facetIndex,
					false);

			if (!diagnostics.isEmpty()) {

				MSGDiagnostic diagnostic = (MSGDiagnostic) diagnostics.get(0);
				// Only severity 2 rejects the value; any other severity is reported as a warning
				// and the value is accepted.
				if (diagnostic.getSeverity() == 2) {
					setErrorMessage(diagnostic.getMessage());
					return false;
				} else {
					setWarningMessage(diagnostic.getMessage());
					return true;
				}
			}
		}
		return true;
	}

	/**
	 * Validate a constraining facet
	 * 
	 * @return True if there are no problems
	 */
	private boolean internalValidateFacet(ConstrainingFacetFieldEditor fe, int xsdFacetType) {

		// Editors for facets the type cannot have are never created and stay null; such a call is
		// then treated as valid.
		if (null != fe) {

			// NOTE: must also make the 'cover' facet change to keep all the editors in
			// sync...

			XSDConstrainingFacet cloneFacet = fSimpleTypeDefinitionHelper.getConstrainingFacet(fCloneSimpleType,
					xsdFacetType);

			// The clone is brought into line with the editor first, because the validator reads
			// the whole clone and checks the facet against the others (for example min against
			// max) as the user currently has them.
			if (!fe.isSet()) {
				// Nulled
				if (null != cloneFacet) {
					fCloneSimpleType.getFacetContents().remove(cloneFacet);
				}
			} else {

				if (null == cloneFacet) {
					cloneFacet = fSimpleTypeDefinitionHelper.createConstrainingFacet(xsdFacetType);
					fCloneSimpleType.getFacetContents().add(cloneFacet);
				}
				cloneFacet.setLexicalValue(fe.getText());
			}

			List diagnostics = fSimpleTypeDefinitionValidator.validateConstrainingFacet(fCloneSimpleType,
					xsdFacetType, false);

			if (!diagnostics.isEmpty()) {

				// Only the first diagnostic is shown. Severity 2 blocks the edit and returns
				// false; any other severity is shown as a warning and the edit is accepted.
				MSGDiagnostic diagnostic = (MSGDiagnostic) diagnostics.get(0);
				if (diagnostic.getSeverity() == 2) {
					setErrorMessage(diagnostic.getMessage());
					return false;
				} else {
					setWarningMessage(diagnostic.getMessage());
					return true;
				}
			}
		}

		return true;
	}
}
