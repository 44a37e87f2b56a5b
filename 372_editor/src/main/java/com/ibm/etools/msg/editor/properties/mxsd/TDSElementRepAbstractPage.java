/*
 * Builds and saves the property page for a TDS element representation, choosing which editors to
 * show from the category of the element's simple type (string, interval, float, decimal, integer,
 * dateTime, binary). The constructor settles the deciding type, and initPropertiesPage must run
 * before anything else because it creates the helper that every later read and write goes through.
 * createContents then builds the widget groups and fills them from the helper and the model
 * object. updatePropertiesPageWidgets and validateFieldEditor react to edits. updateModel turns
 * the editors' values into set commands on a PropertiesCommand. Editors the type did not call for
 * stay null, and the later methods branch on that.
 */
package com.ibm.etools.msg.editor.properties.mxsd;

import com.ibm.etools.msg.coremodel.utilities.MRSimpleTypeMapper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.commands.PropertiesCommand;
import com.ibm.etools.msg.editor.elements.mxsd.GlobalAttributeNode;
import com.ibm.etools.msg.editor.elements.mxsd.LocalAttributeNode;
import com.ibm.etools.msg.editor.elements.mxsd.MXSDElementImpl;
import com.ibm.etools.msg.editor.properties.editors.BaseFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.EditableEnumComboFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.EnumLabelValueFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.IntegerFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.RadioFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.TextFieldEditor;
import com.ibm.etools.msg.editor.util.AttributeValidatorHelper;
import com.ibm.etools.msg.editor.util.LabelValuePair;
import com.ibm.etools.msg.msgmodel.MRBaseTDSElementRep;
import com.ibm.etools.msg.msgmodel.MREncodingNullKind;
import com.ibm.etools.msg.msgmodel.MRMessagingStandardKind;
import com.ibm.etools.msg.msgmodel.MRStringJustificationKind;
import com.ibm.etools.msg.msgmodel.MRTDSInterpretElementValueKind;
import com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRTDSRenderKind;
import com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRBaseTDSElementRepHelper;
import com.ibm.etools.msg.msgmodel.utils.IMSGModelConstants;
import com.ibm.etools.typedescriptor.SignFormatValue;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDVariety;

public abstract class TDSElementRepAbstractPage extends MXSDPhysicalFormatRepPage {
	public static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved.";

	/**
	 * Message set representation given at construction; in this class it is read only to check the
	 * messaging standard when deciding whether the render editor is enabled.
	 */
	protected MRTDSMessageSetRep fMRTDSMessageSetRep;

	/**
	 * Null until initPropertiesPage calls the subclass factory. It supplies the model object and
	 * the derived current values (length, precision, justification, null encoding and so on) that
	 * seed the editors.
	 */
	protected MRBaseTDSElementRepHelper fMRBaseTDSElementRepHelper;

	/**
	 * The type whose category decides every widget and check on this page: the resolved simple
	 * type when one exists, otherwise the type that was passed in.
	 */
	protected XSDTypeDefinition fDeterminingTypeDefinition;

	/**
	 * Both groups stay null until createContents runs, and stay null for union types, which return
	 * before any group is built.
	 */
	protected Group fFieldIdentification;
	protected Group fPhysialRepresentation;

	/**
	 * Each editor field is assigned only when the deciding type calls for it and is otherwise left
	 * null, so code that touches an editor must allow for its absence.
	 */
	protected TextFieldEditor fTag;
	protected IntegerFieldEditor fLength;
	protected EnumLabelValueFieldEditor fJustification;
	protected EditableEnumComboFieldEditor fPaddingCharacter;
	protected TextFieldEditor fFormat;
	protected EnumLabelValueFieldEditor fRender;
	protected EnumLabelValueFieldEditor fInterpretElementValue;
	/**
	 * The two radios choose whether a float or decimal is described by a virtual decimal point or
	 * by a precision. updateModel writes both properties from whichever radio is selected.
	 */
	protected RadioFieldEditor fVirtualDecimalPointRadio;
	protected IntegerFieldEditor fVirtualDecimalPoint;
	protected RadioFieldEditor fPrecisionRadio;
	protected EditableEnumComboFieldEditor fPrecision;
	protected EnumLabelValueFieldEditor fSignOrientation;
	protected TextFieldEditor fPositiveSign;
	protected TextFieldEditor fNegativeSign;
	protected EnumLabelValueFieldEditor fEncodingNull;
	protected TextFieldEditor fEncodingNullValue;
	protected TextFieldEditor fDataPattern;

	/**
	 * Does not touch the helper: getMRBaseTDSElementRep works only after initPropertiesPage has
	 * assigned fMRBaseTDSElementRepHelper.
	 */
	public TDSElementRepAbstractPage(MXSDElementImpl mxsdElement, XSDTypeDefinition typeDefinition, MRTDSMessageSetRep mrTDSMessageSetRep) {
		super(mxsdElement);
		fMRTDSMessageSetRep = mrTDSMessageSetRep;

		// use the simple type when there is one, otherwise the type itself
		XSDSimpleTypeDefinition stDef = XSDHelper.getSimpleTypeDefinitionHelper().getSimpleTypeDefinition(typeDefinition);
		if (stDef != null) {
			fDeterminingTypeDefinition = stDef;
		} else {
			fDeterminingTypeDefinition = typeDefinition;
		}
	}

	/**
	 * Subclasses return the helper for their concrete representation; it is called from
	 * initPropertiesPage.
	 */
	protected abstract MRBaseTDSElementRepHelper createMRBaseTDSElementRepHelper();

	/**
	 * Throws NullPointerException if called before initPropertiesPage, because the helper field is
	 * still null.
	 */
	protected MRBaseTDSElementRep getMRBaseTDSElementRep() {
		return fMRBaseTDSElementRepHelper.getMRBaseTDSElementRep();
	}

	protected void initPropertiesPage() {
		fMRBaseTDSElementRepHelper = createMRBaseTDSElementRepHelper();
	}

	/**
	 * Builds up to four groups in this order, and the order of the calls sets their order in the
	 * parent: field identification, physical representation, numeric representation for numeric
	 * kinds, and null representation for the scalar kinds on non-attribute nodes.
	 */
	protected void createContents(Composite parent) {
		MRBaseTDSElementRep mrBaseTDSElementRep = getMRBaseTDSElementRep();

		// Union simple types get only a "not available" label and an early return, so no group or
		// editor is created and every editor field stays null.
		if (fDeterminingTypeDefinition.getSimpleType() != null && XSDVariety.UNION_LITERAL.equals(fDeterminingTypeDefinition.getSimpleType().getVariety())) {
			Composite composite = getWidgetFactory().createComposite(parent, SWT.NONE);
			createLabel(composite, "Messages.Prop.Node.NotAvailable.Title");
			return;
		}

		String text = MSGEditorPlugin.getMSGString("Messages.Prop.WF.FieldID.Group");
		fFieldIdentification = getWidgetFactory().createGroupFillHorizontal(parent, text, 2);
		createLabel(fFieldIdentification, "Messages.Prop.TDS.Tag");
		fTag = createTextEditor(fFieldIdentification, mrBaseTDSElementRep.getTag());
		createLabel(fFieldIdentification, "Messages.Prop.TDS.DataPattern");
		fDataPattern = createTextEditor(fFieldIdentification, mrBaseTDSElementRep.getDataPattern());

		// The interpret-element-value editor is offered only for string and interval kinds.
		if (fMRSimpleTypeMapper.isMRMString(fDeterminingTypeDefinition) || fMRSimpleTypeMapper.isMRMInterval(fDeterminingTypeDefinition)) {
			createLabel(fFieldIdentification, "Messages.Prop.TDS.InterpretElementValue");
			fInterpretElementValue = createEnumEditor(fFieldIdentification);
			fInterpretElementValue.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MRTDSInterpretElementValueKind);
			fInterpretElementValue.selectValue(mrBaseTDSElementRep.getInterpretElementValue().getName());
		}

		createPhysicalRepresentationGroup(parent);

		// The numeric group appears for float, decimal and integer. Within it, the virtual decimal
		// point and precision controls are limited to float and decimal.
		if (fMRSimpleTypeMapper.isMRMFloat(fDeterminingTypeDefinition) || fMRSimpleTypeMapper.isMRMDecimal(fDeterminingTypeDefinition) || fMRSimpleTypeMapper.isMRMInteger(fDeterminingTypeDefinition)) {
			text = MSGEditorPlugin.getMSGString("Messages.Prop.TDS.NumericRepresentation.Group");
			Group numericRepresentation = getWidgetFactory().createGroupFillHorizontal(parent, text, 2);

			if (fMRSimpleTypeMapper.isMRMFloat(fDeterminingTypeDefinition) || fMRSimpleTypeMapper.isMRMDecimal(fDeterminingTypeDefinition)) {
				Integer vdp = fMRBaseTDSElementRepHelper.getVirtualDecimalPoint();
				Integer precision = fMRBaseTDSElementRepHelper.getPrecision();

				fVirtualDecimalPointRadio = createRadioEditor(numericRepresentation, "Messages.Prop.TDS.VirtualDecimalPoint");
				fVirtualDecimalPoint = createIntegerEditor(numericRepresentation, vdp);
				fPrecisionRadio = createRadioEditor(numericRepresentation, "Messages.Prop.TDS.Precision");
				fPrecision = createEditableEnumEditor(numericRepresentation);

				// Pairs each translated label with the internal value at the same index. The loop
				// runs over MR_PRECISION_VALUES, so MR_PRECISION_INTERNAL_VALUES must be at least
				// as long and kept in the same order.
				List precisionValues = new ArrayList();
				for (int i = 0; i < IMSGModelConstants.MR_PRECISION_VALUES.length; i++) {
					// The precision constants are translation keys, so translate
					// them for the labels and keep the internal values
					String translatedString = MSGUtilitiesPlugin.getMSGEMFEnumString(IMSGModelConstants.MR_PRECISION_VALUES[i]);
					precisionValues.add(new LabelValuePair(translatedString, IMSGModelConstants.MR_PRECISION_INTERNAL_VALUES[i]));
				}
				fPrecision.populateCombo(precisionValues);

				// A null or zero virtual decimal point means precision mode. For example, vdp = 0
				// and precision = null selects the precision radio and the first internal
				// precision value, while vdp = 3 selects the decimal point radio with 3 filled in
				// and leaves the precision combo without a selection.
				if (vdp == null || vdp.intValue() == 0) {
					fPrecisionRadio.setDefaultSelection();

					if (precision != null) {
						fPrecision.selectValue(precision.toString());
					} else {
						String defaultPrecision = IMSGModelConstants.MR_PRECISION_INTERNAL_VALUES[0];
						fPrecision.selectValue(defaultPrecision);
					}
				} else {
					fVirtualDecimalPointRadio.setDefaultSelection();
					fVirtualDecimalPoint.setIntegerValue(vdp);
				}
			}

			// The sign orientation and sign text editors appear for all three numeric kinds,
			// integer included.
			if (fMRSimpleTypeMapper.isMRMFloat(fDeterminingTypeDefinition) || fMRSimpleTypeMapper.isMRMInteger(fDeterminingTypeDefinition) || fMRSimpleTypeMapper.isMRMDecimal(fDeterminingTypeDefinition)) {
				createLabel(numericRepresentation, "Messages.Prop.TDS.SignOrientation");
				fSignOrientation = createEnumEditor(numericRepresentation);
				fSignOrientation.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.SignFormatValue_TDS_Values);
				fSignOrientation.selectValue(fMRBaseTDSElementRepHelper.getStringSignOrientation());
				createLabel(numericRepresentation, "Messages.Prop.TDS.PositiveSign");
				fPositiveSign = createTextEditor(numericRepresentation, mrBaseTDSElementRep.getPositiveSign());
				createLabel(numericRepresentation, "Messages.Prop.TDS.NegativeSign");
				fNegativeSign = createTextEditor(numericRepresentation, mrBaseTDSElementRep.getNegativeSign());
			}
		}

		// Null-value encoding is offered for the six scalar kinds but never for local or global
		// attribute nodes, so on those nodes fEncodingNull and fEncodingNullValue stay null.
		if ((fMRSimpleTypeMapper.isMRMString(fDeterminingTypeDefinition) || fMRSimpleTypeMapper.isMRMInterval(fDeterminingTypeDefinition) || fMRSimpleTypeMapper.isMRMFloat(fDeterminingTypeDefinition)
				|| fMRSimpleTypeMapper.isMRMInteger(fDeterminingTypeDefinition) || fMRSimpleTypeMapper.isMRMDecimal(fDeterminingTypeDefinition) || fMRSimpleTypeMapper.isMRMDateTime(fDeterminingTypeDefinition))
				&& !(fMXSDElementImpl instanceof LocalAttributeNode) && !(fMXSDElementImpl instanceof GlobalAttributeNode)) {
			text = MSGEditorPlugin.getMSGString("Messages.Prop.WF.RepOfNullValues.Group");
			Group repOfNullValuesGroup = getWidgetFactory().createGroupFillHorizontal(parent, text, 2);
			createLabel(repOfNullValuesGroup, "Messages.Prop.TDS.EncodingNull");
			fEncodingNull = createEnumEditor(repOfNullValuesGroup);
			fEncodingNull.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MREncodingNullKindTDS);
			// The cast requires the deciding type to be an XSDSimpleTypeDefinition; any other type
			// would raise ClassCastException here.
			fEncodingNull.selectValue(fMRBaseTDSElementRepHelper.getStringEncodingNull((XSDSimpleTypeDefinition) fDeterminingTypeDefinition));
			createLabel(repOfNullValuesGroup, "Messages.Prop.TDS.EncodingNullValue");
			fEncodingNullValue = createTextEditor(repOfNullValuesGroup, fMRBaseTDSElementRepHelper.getEncodingNullValue((XSDSimpleTypeDefinition) fDeterminingTypeDefinition));
		}
	}

	/**
	 * Render is shown for every kind except binary. Length is shown for the six scalar kinds plus
	 * binary. Justification and padding are shown for the six scalar kinds. The date/time format
	 * is shown for dateTime alone.
	 */
	protected void createPhysicalRepresentationGroup(Composite parent) {
		String groupTitle = MSGEditorPlugin.getMSGString("Messages.Prop.WF.PhysicalRep.Group");
		fPhysialRepresentation = getWidgetFactory().createGroupFillHorizontal(parent, groupTitle, 2);

		if (!fMRSimpleTypeMapper.isMRMBinary(fDeterminingTypeDefinition)) {
			createLabel(fPhysialRepresentation, "Messages.Prop.TDS.Render");
			fRender = createEnumEditor(fPhysialRepresentation);
			fRender.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MRTDSRenderKind);
			fRender.selectValue(fMRBaseTDSElementRepHelper.getRender(fDeterminingTypeDefinition));
		}

		if (fMRSimpleTypeMapper.isMRMString(fDeterminingTypeDefinition) || fMRSimpleTypeMapper.isMRMInterval(fDeterminingTypeDefinition) || fMRSimpleTypeMapper.isMRMFloat(fDeterminingTypeDefinition)
				|| fMRSimpleTypeMapper.isMRMInteger(fDeterminingTypeDefinition) || fMRSimpleTypeMapper.isMRMDecimal(fDeterminingTypeDefinition) || fMRSimpleTypeMapper.isMRMDateTime(fDeterminingTypeDefinition)
				|| fMRSimpleTypeMapper.isMRMBinary(fDeterminingTypeDefinition)) {
			createLabel(fPhysialRepresentation, "Messages.Prop.TDS.Length");
			fLength = createIntegerEditor(fPhysialRepresentation, fMRBaseTDSElementRepHelper.getLength());
		}

		if (fMRSimpleTypeMapper.isMRMString(fDeterminingTypeDefinition) || fMRSimpleTypeMapper.isMRMInterval(fDeterminingTypeDefinition) || fMRSimpleTypeMapper.isMRMFloat(fDeterminingTypeDefinition)
				|| fMRSimpleTypeMapper.isMRMInteger(fDeterminingTypeDefinition) || fMRSimpleTypeMapper.isMRMDecimal(fDeterminingTypeDefinition) || fMRSimpleTypeMapper.isMRMDateTime(fDeterminingTypeDefinition)) {
			createLabel(fPhysialRepresentation, "Messages.Prop.TDS.Justification");
			fJustification = createEnumEditor(fPhysialRepresentation);
			fJustification.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MRStringJustificationKind);
			// selectValue returns false when the helper's stored justification is not one of the
			// combo entries, and that triggers the fallback below.
			boolean justificationExists = fJustification.selectValue(fMRBaseTDSElementRepHelper.getStringJustification((XSDSimpleTypeDefinition) fDeterminingTypeDefinition));
			if (!justificationExists) {
				// fall back when the stored justification is not in the list
				fJustification.selectValue("notApplicable"); //$NON-NLS-1$
			}
			createLabel(fPhysialRepresentation, "Messages.Prop.TDS.PaddingCharacter");
			fPaddingCharacter = createEditableEnumEditor(fPhysialRepresentation);
			// The padding combo is editable, so the user may type a value outside this list;
			// validatePaddingCharacter checks that typed value.
			fPaddingCharacter.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MR_ALIGNMENT_PAD_VALUES);
			fPaddingCharacter.selectValue(fMRBaseTDSElementRepHelper.getPaddingCharacter((XSDSimpleTypeDefinition) fDeterminingTypeDefinition));
		}

		if (fMRSimpleTypeMapper.isMRMDateTime(fDeterminingTypeDefinition)) {
			createLabel(fPhysialRepresentation, "Messages.Prop.TDS.DateTimeFormat");
			fFormat = createTextEditor(fPhysialRepresentation, fMRBaseTDSElementRepHelper.getFormat((XSDSimpleTypeDefinition) fDeterminingTypeDefinition));
		}
	}

	/**
	 * Returns null before createContents has run, or when the type is a union.
	 */
	public Group getFieldIdentification() {
		return fFieldIdentification;
	}

	public Group getPhysialRepresentation() {
		return fPhysialRepresentation;
	}

	/**
	 * Subclasses append the command that attaches a newly created representation to its owner, so
	 * the set commands that follow act on an attached object.
	 */
	protected abstract void addMRBaseTDSElementRep(PropertiesCommand propCmds, MRBaseTDSElementRep mrTDSElementRep);

	/**
	 * Appends one command per changed editor to propCmds. The attach step comes first so that
	 * every later set targets a representation that is already in the model.
	 */
	protected void updateModel(PropertiesCommand propCmds) {
		MRBaseTDSElementRep mrBaseTDSElementRep = getMRBaseTDSElementRep();

		// create if we must
		if (isDirty()) {
			// An eContainer of null means the representation is not yet part of the model. It is
			// attached only when the page is dirty, so merely viewing the page does not add an
			// empty representation.
			if (mrBaseTDSElementRep.eContainer() == null) {
				addMRBaseTDSElementRep(propCmds, mrBaseTDSElementRep);
			}
		}

		if (shouldUpdate(fTag)) {
			propCmds.appendSetCmd(mrBaseTDSElementRep, fMSGModelPackage.getMRBaseTDSElementRep_Tag(), fTag.getText());
		}

		if (shouldUpdate(fLength)) {
			propCmds.appendSetCmd(mrBaseTDSElementRep, fMSGModelPackage.getMRBaseTDSElementRep_Length(), fLength.getIntegerValue());
		}

		// Justification is written whenever its editor exists, without a shouldUpdate check, so
		// the current selection is stored on every save.
		if (fJustification != null) {
			propCmds.appendEnumSetCmd(mrBaseTDSElementRep, fMSGModelPackage.getMRBaseTDSElementRep_Justification(), MRStringJustificationKind.get(fJustification.getSelectedValueAsString()));
		}

		if (shouldUpdate(fPaddingCharacter)) {
			propCmds.appendSetCmd(mrBaseTDSElementRep, fMSGModelPackage.getMRBaseTDSElementRep_PaddingCharacter(), fPaddingCharacter.getSelectedValueAsString());
		}

		if (shouldUpdate(fInterpretElementValue)) {
			String interpretElementValue = fInterpretElementValue.getSelectedValueAsString();
			propCmds.appendEnumSetCmd(mrBaseTDSElementRep, fMSGModelPackage.getMRBaseTDSElementRep_InterpretElementValue(), MRTDSInterpretElementValueKind.get(interpretElementValue));
		}

		if (shouldUpdate(fFormat)) {
			propCmds.appendSetCmd(mrBaseTDSElementRep, fMSGModelPackage.getMRBaseTDSElementRep_Format(), fFormat.getText());
		}

		if (shouldUpdate(fRender)) {
			propCmds.appendSetCmd(mrBaseTDSElementRep, fMSGModelPackage.getMRBaseTDSElementRep_Render(), MRTDSRenderKind.get(fRender.getSelectedValueAsString()));
		}

		// A change to any of the four controls rewrites the decimal point and precision together
		// so the two stay consistent. Decimal point mode with a value sets that value and clears
		// precision. Precision mode with a selection sets the decimal point to 0 and precision to
		// the parsed number; for example, "5" gives 0 and 5.
		if (shouldUpdate(fVirtualDecimalPointRadio) || shouldUpdate(fPrecisionRadio) || shouldUpdate(fVirtualDecimalPoint) || shouldUpdate(fPrecision)) {
			boolean unset = false;

			if (fVirtualDecimalPointRadio.isSelected()) {
				if (fVirtualDecimalPoint.isSet()) {
					propCmds.appendSetCmd(mrBaseTDSElementRep, fMSGModelPackage.getMRBaseTDSElementRep_VirtualDecimalPoint(), fVirtualDecimalPoint.getIntegerValue());
					propCmds.appendSetCmd(mrBaseTDSElementRep, fMSGModelPackage.getMRBaseTDSElementRep_Precision(), null);
					unset = true;
				}
			} else if (fPrecisionRadio.isSelected()) {
				if (fPrecision.isSet()) {
					String precisionString = fPrecision.getSelectedValueAsString();
					Integer selectedPrecisionInt = null;

					// An empty or null combo string leaves the precision null instead of parsing
					// it. Any other string is parsed as a decimal integer.
					if (precisionString != null && !precisionString.equals("")) { //$NON-NLS-1$
						selectedPrecisionInt = new Integer(precisionString);
					}

					propCmds.appendSetCmd(mrBaseTDSElementRep, fMSGModelPackage.getMRBaseTDSElementRep_VirtualDecimalPoint(), new Integer(0));
					propCmds.appendSetCmd(mrBaseTDSElementRep, fMSGModelPackage.getMRBaseTDSElementRep_Precision(), selectedPrecisionInt);
					unset = true;
				}
			}

			// nothing was set, so reset both to their defaults
			if (!unset) {
				propCmds.appendSetCmd(mrBaseTDSElementRep, fMSGModelPackage.getMRBaseTDSElementRep_VirtualDecimalPoint(), new Integer(0));
				propCmds.appendSetCmd(mrBaseTDSElementRep, fMSGModelPackage.getMRBaseTDSElementRep_Precision(), null);
			}
		}

		if (shouldUpdate(fSignOrientation)) {
			String selectedValue = fSignOrientation.getSelectedValueAsString();

			// The "none" choice clears sign orientation by setting null rather than storing an
			// enum literal.
			if (!"none".equals(selectedValue)) { //$NON-NLS-1$
				propCmds.appendEnumSetCmd(mrBaseTDSElementRep, fMSGModelPackage.getMRBaseTDSElementRep_SignOrientation(), SignFormatValue.get(selectedValue));
			} else {
				propCmds.appendSetCmd(mrBaseTDSElementRep, fMSGModelPackage.getMRBaseTDSElementRep_SignOrientation(), null);
			}
		}

		if (shouldUpdate(fPositiveSign)) {
			propCmds.appendSetCmd(mrBaseTDSElementRep, fMSGModelPackage.getMRBaseTDSElementRep_PositiveSign(), fPositiveSign.getText());
		}

		if (shouldUpdate(fNegativeSign)) {
			propCmds.appendSetCmd(mrBaseTDSElementRep, fMSGModelPackage.getMRBaseTDSElementRep_NegativeSign(), fNegativeSign.getText());
		}

		// For local attribute nodes the encoding-null properties are never written.
		if (!(fMXSDElementImpl instanceof LocalAttributeNode)) {
			if (shouldUpdate(fEncodingNull)) {
				propCmds.appendEnumSetCmd(mrBaseTDSElementRep, fMSGModelPackage.getMRBaseTDSElementRep_EncodingNull(), MREncodingNullKind.get(fEncodingNull.getSelectedValueAsString()));
			}

			if (shouldUpdate(fEncodingNullValue)) {
				propCmds.appendSetCmd(mrBaseTDSElementRep, fMSGModelPackage.getMRBaseTDSElementRep_EncodingNullValue(), fEncodingNullValue.getText());
			}
		}

		if (shouldUpdate(fDataPattern)) {
			propCmds.appendSetCmd(mrBaseTDSElementRep, fMSGModelPackage.getMRBaseTDSElementRep_DataPattern(), fDataPattern.getText());
		}
	}

	/**
	 * Dispatches by editor identity to the matching private check; any other editor, or a check on
	 * a null field, falls through as valid.
	 */
	public boolean validateFieldEditor(BaseFieldEditor fieldEditor, boolean isGettingFocus) {
		if (fieldEditor == fLength) {
			return validateLength();
		} else if (fieldEditor == fPaddingCharacter) {
			return validatePaddingCharacter();
		} else if (fieldEditor == fPrecision) {
			return validatePrecision();
		} else if (fieldEditor == fVirtualDecimalPoint) {
			return validateVDP();
		}

		return true;
	}

	/**
	 * Recomputes which editors are enabled after any edit. The fieldEditor argument matters only
	 * when the precision radio was the one just changed.
	 */
	public void updatePropertiesPageWidgets(BaseFieldEditor fieldEditor) {
		if (fEncodingNull != null) {
			// Choosing NullPadFill disables the null value field and clears its text. Any other
			// choice enables the field again without restoring the old text.
			boolean nullFill = "NullPadFill".equals(fEncodingNull.getSelectedValueAsString()); //$NON-NLS-1$
			fEncodingNullValue.setEnabled(nullFill ? false : true);

			if (nullFill) {
				fEncodingNullValue.setText(null);
			}
		}

		if (fSignOrientation != null) {
			if (fSignOrientation.getSelectedValue() == "none") { //$NON-NLS-1$
				fPositiveSign.setEnabled(false);
			} else {
				fPositiveSign.setEnabled(true);
			}
		}

		// Orientation "none" disables both sign text fields; any other value enables them.
		if (fSignOrientation != null) {
			boolean enableed = "none".equals(fSignOrientation.getSelectedValueAsString()); //$NON-NLS-1$
			fPositiveSign.setEnabled(enableed ? false : true);
			fNegativeSign.setEnabled(enableed ? false : true);
		}

		// The radios enable their own editors one at a time. When the user has just clicked the
		// precision radio and the combo is empty, the first internal precision value is selected
		// so precision mode always starts with a value.
		if (fVirtualDecimalPointRadio != null && fVirtualDecimalPointRadio.isSelected()) {
			fVirtualDecimalPoint.setEnabled(true);
			fPrecision.setEnabled(false);
		} else if (fVirtualDecimalPointRadio != null && fPrecisionRadio.isSelected()) {
			fVirtualDecimalPoint.setEnabled(false);
			fPrecision.setEnabled(true);

			if (!fPrecision.isSet() && fieldEditor == fPrecisionRadio) {
				String defaultPrecision = IMSGModelConstants.MR_PRECISION_INTERNAL_VALUES[0];
				fPrecision.selectValue(defaultPrecision);
			}
		}

		// Render is enabled only for decimal, boolean or string kinds under the TLOG messaging
		// standard; in every other case it is shown but disabled.
		boolean renderEnabled = false;

		if ((fMRSimpleTypeMapper.isMRMDecimal(fDeterminingTypeDefinition)) || (fMRSimpleTypeMapper.isMRMBoolean(fDeterminingTypeDefinition)) || (fMRSimpleTypeMapper.isMRMString(fDeterminingTypeDefinition))) {
			MRMessagingStandardKind msgStandardKind = fMRTDSMessageSetRep.getMessagingStandard();

			if (MRMessagingStandardKind.TLOG_LITERAL.equals(msgStandardKind)) {
				renderEnabled = true;
			}
		}

		if (fRender != null) {
			fRender.setEnabled(renderEnabled);
		}
	}

	/**
	 * The length must pass the positive whole number check, but the error is reported only when
	 * the field is set, so an empty length passes.
	 */
	private boolean validateLength() {
		String errorMsg = null;

		String lengthStr = MSGEditorPlugin.getMSGString("Messages.Prop.TDS.Length"); //$NON-NLS-1$
		errorMsg = AttributeValidatorHelper.getInstance().isValidPosWholeNumber(fLength.getText(), lengthStr);

		if (errorMsg != null && fLength.isSet()) {
			setErrorMessage(errorMsg);
			return false;
		}
		return true;
	}

	/**
	 * A set padding value that the helper rejects produces the general property error naming the
	 * padding label. An unset or null value passes.
	 */
	private boolean validatePaddingCharacter() {
		String selectedItem = fPaddingCharacter.getSelectedValueAsString();

		String labelText = MSGEditorPlugin.getMSGString("Messages.Prop.TDS.PaddingCharacter"); //$NON-NLS-1$

		if (selectedItem != null && fPaddingCharacter.isSet()) {
			if (!AttributeValidatorHelper.getInstance().isValidPaddingChar(selectedItem)) {
				setErrorMessage(fErrorHandle.getMessageFormat("Messages.Error.GeneralPropError", labelText)); //$NON-NLS-1$
				return false;
			}
		}

		return true;
	}

	/**
	 * Checked only in decimal point mode. This uses the helper's integer check, not the positive
	 * whole number check applied to length and precision, and an unset field passes even when the
	 * check fails.
	 */
	private boolean validateVDP() {

		String errorMsg = null;
		if (fVirtualDecimalPointRadio.isSelected()) {

			MSGEditorPlugin.getMSGString("Messages.Prop.TDS.Precision"); //$NON-NLS-1$

			String virtualDecimalPointStr = MSGEditorPlugin.getMSGString("Messages.Prop.TDS.VirtualDecimalPoint"); //$NON-NLS-1$
			errorMsg = AttributeValidatorHelper.getInstance().isValidInteger(fVirtualDecimalPoint.getText(), virtualDecimalPointStr);

			MRSimpleTypeMapper.getInstance().getMRMSimpleType(fDeterminingTypeDefinition);

			if (errorMsg != null && fVirtualDecimalPoint.isSet()) {
				setErrorMessage(errorMsg);
				return false;
			}
		}

		return true;
	}

	/**
	 * Checked only in precision mode. A value that isValidPosWholeNumber rejects is still accepted
	 * if it equals an entry in MR_PRECISION_INTERNAL_VALUES, so every predefined choice passes and
	 * only typed values can fail.
	 */
	private boolean validatePrecision() {
		String errorMsg = null;
		if (fPrecisionRadio.isSelected()) {

			String precisionProperty = MSGEditorPlugin.getMSGString("Messages.Prop.TDS.Precision"); //$NON-NLS-1$
			MSGEditorPlugin.getMSGString("Messages.Prop.TDS.VirtualDecimalPoint"); //$NON-NLS-1$

			String enterredPrecision = fPrecision.getSelectedValueAsString();
			errorMsg = AttributeValidatorHelper.getInstance().isValidPosWholeNumber(enterredPrecision, precisionProperty);

			// the predefined precision values are always valid
			if (errorMsg != null) {
				for (int i = 0; i < IMSGModelConstants.MR_PRECISION_INTERNAL_VALUES.length; i++) {
					if (IMSGModelConstants.MR_PRECISION_INTERNAL_VALUES[i].equals(enterredPrecision)) {
						errorMsg = null;
						break;
					}
				}
			}

			if (fPrecision.isSet() && errorMsg != null) {
				setErrorMessage(errorMsg);
				return false;
			}
		}

		return true;
	}

}
