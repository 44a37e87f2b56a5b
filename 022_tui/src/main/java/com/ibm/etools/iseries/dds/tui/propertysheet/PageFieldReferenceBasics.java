/*
 * Property-sheet page for a display-file field whose definition comes from a referenced field. It
 * lets the user rename the field, change its usage, drop inherited validity and editing keywords,
 * and override the inherited type, shift, length, decimals, continued-field width and date or time
 * format. Construction builds the widgets, and createContent tries to resolve the reference.
 * initializeContent then copies state into the widgets from the element's Reference and from two
 * FieldProperties wrappers, one for the local field and one for the referenced field. A
 * StackLayout inside one group shows a single type-specific panel chosen from the type combo's
 * index. Every widget reports to widgetSelected, which writes the change into the model and then
 * recomputes enablement; it expects initializeContent to have set _reference, _fpField and
 * _keywordContainer first.
 */
package com.ibm.etools.iseries.dds.tui.propertysheet;

import com.ibm.etools.iseries.dds.dom.DdsType;
import com.ibm.etools.iseries.dds.dom.IDdsElement;
import com.ibm.etools.iseries.dds.dom.InheritedLength;
import com.ibm.etools.iseries.dds.dom.KeywordContainer;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.Length;
import com.ibm.etools.iseries.dds.dom.NamedField;
import com.ibm.etools.iseries.dds.dom.RefStatus;
import com.ibm.etools.iseries.dds.dom.Reference;
import com.ibm.etools.iseries.dds.dom.SourceFileInfo;
import com.ibm.etools.iseries.dds.dom.dev.DspfField;
import com.ibm.etools.iseries.dds.dom.dev.DspfRecord;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.REFFLD;
import com.ibm.etools.iseries.dds.dom.impl.InheritedLengthImpl;
import com.ibm.etools.iseries.dds.dom.impl.NamedFieldImpl;
import com.ibm.etools.iseries.dds.dom.visitor.ReferenceResolvingVisitor;
import com.ibm.etools.iseries.dds.tui.editor.DdsTuiHelp;
import com.ibm.etools.iseries.dds.tui.nls.Messages;
import com.ibm.etools.iseries.dds.tui.util.BasicsUtil;
import com.ibm.etools.iseries.dds.tui.util.FieldProperties;
import com.ibm.etools.iseries.dds.tui.util.SWTHelperUtil;
import com.ibm.etools.iseries.edit.ISeriesEditorUtilities;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;

/**
 * The basic page shown under Field Attributes, when the associated field in DDS has a REF keyword.
 * 
 */
public class PageFieldReferenceBasics extends PageAbstract implements FocusListener, SelectionListener
{
	public static final String copyright = "\u00a9 Copyright Sample Co 2006, 2008.";

	/**
	 * True when the field's REFFLD keyword carries an explicit source reference; set in
	 * createContent, and lets resolveReference attempt resolution even when no host connection is
	 * known.
	 */
	protected boolean _bSourceReference;
	protected Button _btnResolve = null;
	protected Button _chkContinued = null;
	protected Button _chkDateFormat = null;
	protected Button _chkDateSeparator = null;
	protected Button _chkDecimalNeg = null;
	protected Button _chkDLTCHK = null;
	protected Button _chkDLTEDT = null;
	protected Button _chkOverrideDecimal = null;
	protected Button _chkOverrideTotal = null;
	protected Button _chkOverrideType = null;
	protected Button _chkTimeFormat = null;
	protected Button _chkTimeSeparator = null;
	protected Button _chkTotalNeg = null;
	protected Combo _comboDateFormat = null;
	protected Combo _comboDateSeparator = null;
	protected Combo _comboShift = null;
	protected Combo _comboTimeFormat = null;
	protected Combo _comboTimeSeparator = null;
	protected Combo _comboType = null;
	protected Combo _comboUsage = null;
	protected Composite _compositeDate = null;
	protected Composite _compositeLength = null;
	protected Composite _compositeTime = null;
	protected Composite _compositeTimestamp = null;
	protected Composite _compositeUnresolved = null;
	/**
	 * Which type panel displayTypeComposite last put on top, as one of the COMPOSITE_ constants;
	 * -1 until a typed panel is first shown, and left unchanged when the unresolved panel is
	 * shown. setCompositeProperties switches on it.
	 */
	protected int _currentComposite = -1;
	/**
	 * Wrapper over the local element, created in initializeContent; most handlers read and write
	 * field values through it.
	 */
	protected FieldProperties _fpField = null;
	/**
	 * Wrapper over the referenced field; only assigned when the reference has a referenced field,
	 * and setUIEnabledStateLengthOverride does nothing while it is null.
	 */
	protected FieldProperties _fpRefField = null;
	protected Group _groupTypeAttributes = null;
	protected KeywordContainer _keywordContainer = null;
	protected Label _labelDecimal = null;
	protected Label _labelDecimalInc = null;
	protected Label _labelShift = null;
	protected Label _labelTotal = null;
	protected Label _labelTotalInc = null;
	protected Label _labelType = null;
	protected Label _labelWidth = null;
	/**
	 * Layout of _groupTypeAttributes; only its topControl is visible, so the five panels share one
	 * area of the page.
	 */
	protected StackLayout _layoutStack = null;
	protected Button _radioAbsoluteDecimal = null;
	protected Button _radioAbsoluteTotal = null;
	protected Button _radioRelativeDecimal = null;
	protected Button _radioRelativeTotal = null;
	/**
	 * Cached reference of the element; refreshed from the element in initializeContent,
	 * reApplyReference and resolveReference.
	 */
	protected Reference _reference = null;
	protected Spinner _spinDecimal = null;
	protected Spinner _spinDecimalInc = null;
	protected Spinner _spinTotal = null;
	protected Spinner _spinTotalInc = null;
	protected Spinner _spinWidth = null;
	protected Text _textDescription = null;
	protected Text _textName = null;
	protected TemplatePosition _tpPosition = null;

	/**
	 * Values for _currentComposite; displayTypeComposite maps groups of _comboType indices onto
	 * these.
	 */
	protected final int COMPOSITE_LENGTH = 0;
	protected final int COMPOSITE_DATE = 1;
	protected final int COMPOSITE_TIME = 2;
	protected final int COMPOSITE_TIMESTAMP = 3;

	public PageFieldReferenceBasics(Composite compositeParent, DdsPropertySheetPage viewer, IDdsElement element)
	{
		// Content is built through the superclass before the page id and the help context are
		// assigned.
		super(compositeParent, viewer, element);

		super.doContentCreation(3);

		_id = 1;
		DdsTuiHelp.setHelp(this, getHelpID());
	}

	@Override
	protected void createContent(Composite composite)
	{
		// Create the sub containers.
		createSectionNameUsage(composite);
		createSectionKeywords(composite);
		// Must run before the five panel builders below, because they create their composites
		// inside _groupTypeAttributes, which is only assigned here.
		createSectionTypeAttributes(composite);
		createSectionPosition(composite);
		createSectionFieldType(composite);
		createSectionDescription(composite);
		createSectionLength();
		createSectionDate();
		createSectionTime();
		createSectionTimeStamp();
		createSectionUnresolvedReference();

		// Try to resolve the reference if we have not done so before, or
		// if this field has a REFFLD keyword with explicit source reference.

		Reference reference = ((NamedField) _element).getReference();
		// The REFFLD keyword may be absent, in which case _bSourceReference keeps its default of
		// false.
		REFFLD reffld = (REFFLD) ((NamedField) _element).getKeywordContainer().findKeyword(KeywordId.REFFLD_LITERAL);

		if (reffld != null)
		{
			_bSourceReference = reffld.isExplicitSourceReference();
		}

		// Unforced resolution, so no connection prompt and no message box. It runs when there is
		// no reference, when the reference is not fully resolved, or whenever an explicit source
		// reference is given, even if already resolved. With a null reference the resolve call
		// itself is skipped inside resolveReference.
		if (reference == null || reference.getStatus() != RefStatus.RESOLVED_LITERAL || _bSourceReference)
		{
			resolveReference(false);
		}
	}

	/**
	 * Convenience method to (re)create the Field Editing tab.
	 */
	protected void createEditTab()
	{
		// The tab is created only when it is missing or disposed, so calling this repeatedly does
		// not add duplicate tabs.
		if (_viewer._tabItemFieldEditing == null || _viewer._tabItemFieldEditing.isDisposed())
		{
			_viewer.createPageFieldEditing(_element, 1);
		}
	}

	/**
	 * Convenience method to (re)create the Map Value tab.
	 */
	protected void createMapValTab()
	{
		// Same guard as createEditTab: only a missing or disposed Map Value tab is recreated.
		if (_viewer._tabItemFieldMapVal == null || _viewer._tabItemFieldMapVal.isDisposed())
		{
			_viewer.createPageFieldMapVal(_element);
		}
	}

	@Override
	protected void createMnemonics()
	{
		super.createMnemonics();
	}

	/**
	 * Create section for Type: Date properties.
	 */
	protected void createSectionDate()
	{
		// Two-column panel: each checkbox decides whether its keyword applies, and each combo
		// starts on its first item until setCompositeProperties reads the field's DATFMT and
		// DATSEP.
		_compositeDate = new Composite(_groupTypeAttributes, SWT.NULL);
		_compositeDate.setLayout(SWTHelperUtil.gridLayout(2, 5, 5));
		_compositeDate.setLayoutData(SWTHelperUtil.gridData(true, false, 1));

		_chkDateFormat = new Button(_compositeDate, SWT.CHECK);
		_chkDateFormat.setText(Messages.NL_FormatXcolonX);
		_chkDateFormat.addSelectionListener(this);

		_comboDateFormat = new Combo(_compositeDate, SWT.DROP_DOWN | SWT.READ_ONLY);
		_comboDateFormat.setLayoutData(SWTHelperUtil.gridData(true, false, 1));
		_comboDateFormat.addSelectionListener(this);
		_comboDateFormat.setItems(FieldProperties.COMBO_CONTENTS_DATE_FORMAT);
		_comboDateFormat.select(0);

		_chkDateSeparator = new Button(_compositeDate, SWT.CHECK);
		_chkDateSeparator.setText(Messages.NL_SeparatorXcolonX);
		_chkDateSeparator.addSelectionListener(this);

		_comboDateSeparator = new Combo(_compositeDate, SWT.DROP_DOWN | SWT.READ_ONLY);
		_comboDateSeparator.setLayoutData(SWTHelperUtil.gridData(true, false, 1));
		_comboDateSeparator.addSelectionListener(this);
		_comboDateSeparator.setItems(FieldProperties.COMBO_CONTENTS_DATE_SEPARATOR);
		_comboDateSeparator.select(0);
	}

	/**
	 * Create Description properties.
	 */
	protected void createSectionDescription(Composite compositeParent)
	{
		// Spans all three columns of the parent grid and is the only section allowed to grab extra
		// vertical space in its row.
		Composite composite = new Composite(compositeParent, SWT.NULL);
		composite.setLayout(SWTHelperUtil.gridLayout(2, 0, 0));
		composite.setLayoutData(SWTHelperUtil.gridData(true, true, 3));

		Label label = new Label(composite, SWT.NULL);
		label.setText(Messages.NL_DescriptionXcolonX);

		_textDescription = new Text(composite, SWT.BORDER);
		_textDescription.setLayoutData(SWTHelperUtil.gridData(true, false, 1));
		_textDescription.addFocusListener(this);
		_textDescription.addSelectionListener(this);
	}

	/**
	 * Create section for Type properties.
	 */
	protected void createSectionFieldType(Composite composite)
	{
		Group group = new Group(composite, SWT.NULL);
		group.setText(Messages.NL_Type);
		group.setLayout(SWTHelperUtil.gridLayout(2, 5, 5));
		group.setLayoutData(SWTHelperUtil.gridData(true, true, 1));

		_chkOverrideType = new Button(group, SWT.CHECK);
		_chkOverrideType.setText(Messages.NL_Override);
		_chkOverrideType.addSelectionListener(this);
		_chkOverrideType.setLayoutData(SWTHelperUtil.gridData(true, false, 2));

		_labelType = new Label(group, SWT.NULL);
		_labelType.setText(Messages.NL_TypeXcolonX);

		_comboType = new Combo(group, SWT.DROP_DOWN | SWT.READ_ONLY);
		// The item order matters: displayTypeComposite maps indices 0 to 3 onto the length panel,
		// 4 onto date, 5 onto time and 6 onto timestamp, so reordering items changes which panel
		// appears.
		_comboType.setLayoutData(SWTHelperUtil.gridData(true, false, 1, 100));
		_comboType.addSelectionListener(this);
		_comboType.setItems(new String[] { Messages.NL_Type_Character, Messages.NL_Type_Zoned, Messages.NL_Type_FloatingXdashXpoint, Messages.NL_Type_DoubleXdashXbyte,
				Messages.NL_Type_Date, Messages.NL_Type_Time, Messages.NL_Type_Timestamp });

		_labelShift = new Label(group, SWT.NULL);
		_labelShift.setText(Messages.NL_ShiftXcolonX);

		// Created empty; its items are filled either by setLocalDataType or by
		// BasicsUtil.updateFieldTypeAndShiftOptions, depending on the chosen type.
		_comboShift = new Combo(group, SWT.DROP_DOWN | SWT.READ_ONLY);
		_comboShift.setLayoutData(SWTHelperUtil.gridData(true, false, 1, 100));
		_comboShift.addSelectionListener(this);
	}

	/**
	 * Create Ignore Referenced Keywords properties.
	 */
	protected void createSectionKeywords(Composite composite)
	{
		Group group = new Group(composite, SWT.NULL);
		group.setText(Messages.NL_Ignore_referenced_keywords);
		group.setLayout(SWTHelperUtil.gridLayout(1, 5, 5));
		group.setLayoutData(SWTHelperUtil.gridData(true, true, 1));

		// Checked state mirrors whether the keyword is present on the field; toggling it creates
		// or removes the keyword and then reapplies the reference.
		_chkDLTCHK = new Button(group, SWT.CHECK);
		_chkDLTCHK.setText(Messages.NL_Validity_checking_keywords + " (DLTCHK)"); //$NON-NLS-1$
		_chkDLTCHK.addSelectionListener(this);

		_chkDLTEDT = new Button(group, SWT.CHECK);
		_chkDLTEDT.setText(Messages.NL_Editing_keywords + " (DLTEDT)"); //$NON-NLS-1$
		_chkDLTEDT.addSelectionListener(this);
	}

	/**
	 * Create section for Type: Length properties.
	 */
	protected void createSectionLength()
	{
		// Three-column panel holding the total row, the decimal row, the continued-field checkbox
		// and the width spinner.
		_compositeLength = new Composite(_groupTypeAttributes, SWT.NULL);
		_compositeLength.setLayout(SWTHelperUtil.gridLayout(3, 5, 5));
		_compositeLength.setLayoutData(SWTHelperUtil.gridData(true, true, 1));

		// Create Total composite for decimal & non-decimal types.

		Composite compositeTotal = new Composite(_compositeLength, SWT.NULL);
		compositeTotal.setLayout(SWTHelperUtil.gridLayout(5, 0, 0));
		compositeTotal.setLayoutData(SWTHelperUtil.gridData(true, true, 3));

		// The total row is: override checkbox, relative and absolute radios, an increment made of
		// a sign checkbox and a magnitude spinner, then the resulting total. In relative mode the
		// total is derived as referenced length plus signed increment.
		_chkOverrideTotal = new Button(compositeTotal, SWT.CHECK);
		_chkOverrideTotal.setText(Messages.NL_Override);
		_chkOverrideTotal.addSelectionListener(this);

		_radioRelativeTotal = new Button(compositeTotal, SWT.RADIO);
		_radioRelativeTotal.setText(Messages.NL_Relative);
		_radioRelativeTotal.setLayoutData(SWTHelperUtil.gridData(2));
		_radioRelativeTotal.addSelectionListener(this);

		_radioAbsoluteTotal = new Button(compositeTotal, SWT.RADIO);
		_radioAbsoluteTotal.setText(Messages.NL_Absolute);
		_radioAbsoluteTotal.setLayoutData(SWTHelperUtil.gridData(2));
		_radioAbsoluteTotal.addSelectionListener(this);

		_labelTotalInc = new Label(compositeTotal, SWT.NULL);
		_labelTotalInc.setText(Messages.NL_IncrementXcolonX);

		_chkTotalNeg = new Button(compositeTotal, SWT.CHECK);
		_chkTotalNeg.setText("-"); //$NON-NLS-1$
		_chkTotalNeg.addSelectionListener(this);

		// SWT spinners start with a 0 to 100 range; setLocalLength later changes this spinner's
		// maximum depending on the sign checkbox.
		_spinTotalInc = new Spinner(compositeTotal, SWT.BORDER);
		_spinTotalInc.addSelectionListener(this);

		_labelTotal = new Label(compositeTotal, SWT.NULL);
		_labelTotal.setText(Messages.NL_TotalXcolonX);
		_labelTotal.setLayoutData(SWTHelperUtil.gridData(true, false, 1));

		_spinTotal = new Spinner(compositeTotal, SWT.BORDER);
		_spinTotal.addSelectionListener(this);

		// Create Decimal composite for decimal types.

		Composite compositeDecimal = new Composite(_compositeLength, SWT.NULL);
		compositeDecimal.setLayout(SWTHelperUtil.gridLayout(5, 0, 0));
		compositeDecimal.setLayoutData(SWTHelperUtil.gridData(true, true, 3));

		_chkOverrideDecimal = new Button(compositeDecimal, SWT.CHECK);
		_chkOverrideDecimal.setText(Messages.NL_Override);
		_chkOverrideDecimal.addSelectionListener(this);

		_radioRelativeDecimal = new Button(compositeDecimal, SWT.RADIO);
		_radioRelativeDecimal.setText(Messages.NL_Relative);
		_radioRelativeDecimal.setLayoutData(SWTHelperUtil.gridData(2));
		_radioRelativeDecimal.addSelectionListener(this);

		_radioAbsoluteDecimal = new Button(compositeDecimal, SWT.RADIO);
		_radioAbsoluteDecimal.setText(Messages.NL_Absolute);
		_radioAbsoluteDecimal.setLayoutData(SWTHelperUtil.gridData(2));
		_radioAbsoluteDecimal.addSelectionListener(this);

		_labelDecimalInc = new Label(compositeDecimal, SWT.NULL);
		_labelDecimalInc.setText(Messages.NL_IncrementXcolonX);

		_chkDecimalNeg = new Button(compositeDecimal, SWT.CHECK);
		_chkDecimalNeg.setText("-"); //$NON-NLS-1$
		_chkDecimalNeg.addSelectionListener(this);

		// setLocalDecimal adjusts this spinner's maximum according to the sign checkbox, like the
		// total increment.
		_spinDecimalInc = new Spinner(compositeDecimal, SWT.BORDER);
		_spinDecimalInc.addSelectionListener(this);

		_labelDecimal = new Label(compositeDecimal, SWT.NULL);
		_labelDecimal.setText(Messages.NL_DecimalXcolonX);
		_labelDecimal.setLayoutData(SWTHelperUtil.gridData(true, false, 1));

		_spinDecimal = new Spinner(compositeDecimal, SWT.BORDER);
		_spinDecimal.addSelectionListener(this);

		_chkContinued = new Button(_compositeLength, SWT.CHECK);
		_chkContinued.setLayoutData(SWTHelperUtil.gridData(true, false, 3));
		_chkContinued.setText(Messages.NL_Continued + " (CNTFIELD)"); //$NON-NLS-1$
		_chkContinued.addSelectionListener(this);

		_labelWidth = new Label(_compositeLength, SWT.NULL);
		_labelWidth.setText(Messages.NL_WidthXcolonX);
		_labelWidth.setLayoutData(SWTHelperUtil.gridData(false, false, 2));

		_spinWidth = new Spinner(_compositeLength, SWT.BORDER);
		_spinWidth.setLayoutData(SWTHelperUtil.gridData(false, false, 1));
		// A continued field cannot be given a width of zero.
		_spinWidth.setMinimum(1);
		_spinWidth.addSelectionListener(this);
	}

	/**
	 * Create section for the field name and usage.
	 */
	protected void createSectionNameUsage(Composite composite)
	{

		Group group = new Group(composite, SWT.NULL);
		group.setText(Messages.NL_Field);
		group.setLayout(SWTHelperUtil.gridLayout(2, 5, 5));
		group.setLayoutData(SWTHelperUtil.gridData(true, true, 1));

		Label label = new Label(group, SWT.NULL);
		label.setText(Messages.NL_New_nameXcolonX);

		_textName = new Text(group, SWT.BORDER);
		_textName.setLayoutData(SWTHelperUtil.gridData(true, false, 1, 100));
		// Limits the typed name to ten characters; its validity is checked only when it is
		// committed through updateFieldName, on focus loss or default selection.
		_textName.setTextLimit(10);
		_textName.addSelectionListener(this);
		_textName.addFocusListener(this);

		label = new Label(group, SWT.NULL);
		label.setText(Messages.NL_UsageXcolonX);

		_comboUsage = new Combo(group, SWT.DROP_DOWN | SWT.READ_ONLY);
		_comboUsage.setLayoutData(SWTHelperUtil.gridData(true, false, 1));
		_comboUsage.addSelectionListener(this);
		// Items are located by text: initializeContent selects the entry matching the field's
		// usage, and widgetSelected stores the selected item's text back.
		_comboUsage.setItems(new String[] { Messages.NL_Usage_Input, Messages.NL_Usage_Output, Messages.NL_Usage_Both, Messages.NL_Usage_Hidden,
				Messages.NL_Usage_Message, Messages.NL_Usage_ProgramXdashXtoXdashXsystem });
	}

	/**
	 * Create section for the field position template.
	 */
	protected void createSectionPosition(Composite composite)
	{
		// The position template receives this page; initializeContent calls its initializePosition
		// and a usage change calls its checkPositionForUsage.
		_tpPosition = new TemplatePosition(composite, this);
	}

	/**
	 * Create section for Type: Time properties.
	 */
	protected void createSectionTime()
	{
		_compositeTime = new Composite(_groupTypeAttributes, SWT.NULL);
		_compositeTime.setLayout(SWTHelperUtil.gridLayout(2, 5, 5));
		_compositeTime.setLayoutData(SWTHelperUtil.gridData(true, false, 1));

		_chkTimeFormat = new Button(_compositeTime, SWT.CHECK);
		_chkTimeFormat.setText(Messages.NL_FormatXcolonX);
		_chkTimeFormat.addSelectionListener(this);

		_comboTimeFormat = new Combo(_compositeTime, SWT.DROP_DOWN | SWT.READ_ONLY);
		_comboTimeFormat.setLayoutData(SWTHelperUtil.gridData(true, false, 1));
		_comboTimeFormat.addSelectionListener(this);
		_comboTimeFormat.setItems(FieldProperties.COMBO_CONTENTS_TIME_FORMAT);
		_comboTimeFormat.select(0);

		_chkTimeSeparator = new Button(_compositeTime, SWT.CHECK);
		_chkTimeSeparator.setText(Messages.NL_SeparatorXcolonX);
		_chkTimeSeparator.addSelectionListener(this);

		_comboTimeSeparator = new Combo(_compositeTime, SWT.DROP_DOWN | SWT.READ_ONLY);
		_comboTimeSeparator.setLayoutData(SWTHelperUtil.gridData(true, false, 1));
		_comboTimeSeparator.addSelectionListener(this);
		_comboTimeSeparator.setItems(FieldProperties.COMBO_CONTENTS_TIME_SEPARATOR);
		_comboTimeSeparator.select(0);
	}

	/**
	 * Create Type: Timestamp properties. There are currently no actions for this Type.
	 */
	protected void createSectionTimeStamp()
	{
		// Has no controls, but gives the StackLayout a panel to show for the timestamp type.
		_compositeTimestamp = new Composite(_groupTypeAttributes, SWT.NULL);
		_compositeTimestamp.setLayout(SWTHelperUtil.gridLayout(1, 5, 5));
		_compositeTimestamp.setLayoutData(SWTHelperUtil.gridData(true, false, 1));
	}

	/**
	 * Create section for Type properties. The group container for the actual type specific properties object to be placed inside is represented by '_groupTypeAttributes'. The object to be
	 * considered active and the specific type contributed properties to be shown is set in method 'displayTypeComposite'
	 */
	protected void createSectionTypeAttributes(Composite composite)
	{
		_groupTypeAttributes = new Group(composite, SWT.NULL);
		// Zero margins keep the stacked panels flush with the group border; displayTypeComposite
		// retitles the group to name the visible panel.
		_layoutStack = new StackLayout();
		_layoutStack.marginHeight = 0;
		_layoutStack.marginWidth = 0;
		_groupTypeAttributes.setLayout(_layoutStack);
		_groupTypeAttributes.setLayoutData(SWTHelperUtil.gridData(2, true, true));
	}

	/**
	 * Create Unresolved reference properties.
	 */
	protected void createSectionUnresolvedReference()
	{
		// Panel shown when no type is selected: a red notice plus a Resolve button that triggers a
		// forced resolveReference.
		_compositeUnresolved = new Composite(_groupTypeAttributes, SWT.NULL);
		_compositeUnresolved.setLayout(SWTHelperUtil.gridLayout(1, 5, 5));
		_compositeUnresolved.setLayoutData(SWTHelperUtil.gridData(true, false, 1));

		Label label = new Label(_compositeUnresolved, SWT.NULL);
		label.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_RED));
		label.setText(Messages.NL_Unable_to_resolve_referenceXperiodX);

		_btnResolve = new Button(_compositeUnresolved, SWT.PUSH);
		_btnResolve.setText(Messages.NL_Resolve);
		_btnResolve.addSelectionListener(this);
	}

	/**
	 * Displays the Type composite control on top while rendering the Type preference properties of the current DDS field. Enablement state within the control is interactive.
	 */
	protected void displayTypeComposite()
	{
		// Example: Zoned is index 1 and shows the length panel. When nothing is selected, as
		// happens when the reference is unresolved and the type combo was never filled,
		// getSelectionIndex returns -1 and the default case shows the unresolved panel.
		switch (_comboType.getSelectionIndex())
		{
		case 0:
		case 1:
		case 2:
		case 3:
			_currentComposite = COMPOSITE_LENGTH;
			_layoutStack.topControl = _compositeLength;
			_groupTypeAttributes.setText(Messages.NL_Length);
			break;
		case 4:
			_currentComposite = COMPOSITE_DATE;
			_layoutStack.topControl = _compositeDate;
			_groupTypeAttributes.setText(Messages.NL_Date);
			break;
		case 5:
			_currentComposite = COMPOSITE_TIME;
			_layoutStack.topControl = _compositeTime;
			_groupTypeAttributes.setText(Messages.NL_Type_Time);
			break;
		case 6:
			_currentComposite = COMPOSITE_TIMESTAMP;
			_layoutStack.topControl = _compositeTimestamp;
			_groupTypeAttributes.setText(Messages.NL_Type_Timestamp);
			break;
		default:
			_layoutStack.topControl = _compositeUnresolved;
			break;
		}
		// Re-layout is needed so the StackLayout sizes and reveals the new topControl.
		_groupTypeAttributes.layout();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.swt.events.FocusListener#focusGained(org.eclipse.swt.events.FocusEvent)
	 */
	public void focusGained(FocusEvent e)
	{
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.swt.events.FocusListener#focusLost(org.eclipse.swt.events.FocusEvent)
	 */
	public void focusLost(FocusEvent e)
	{
		// Only the name field commits on focus loss; Enter in it reaches the same updateFieldName
		// through widgetDefaultSelected.
		if (e.widget == _textName)
		{
			updateFieldName();
		}
	}

	@Override
	protected String getHelpID()
	{
		return DdsTuiHelp.PROPERTY_PAGE_BASICS_FIELD_REFERENCE;
	}

	/**
	 * Initialize the widgets & composites in this base page to the actual DSPF Field properties currently in DDS, then along with initializing immediate & nested sections within the field, i.e.
	 * attributes, editing & validity checking, keywords etc.
	 */
	@Override
	protected void initializeContent()
	{
		// Any exception thrown while reading the model or updating widgets is swallowed, so
		// widgets set after the failing step keep their previous state.
		try
		{
			// Set _reference before FieldProperties is created.

			_reference = ((NamedField) _element).getReference();
			if (_reference != null)
			{
				// Without a referenced field the type override is forced off and locked, and
				// _fpRefField is not assigned here; the type combo then stays unfilled, so
				// displayTypeComposite falls back to the unresolved panel.
				if (_reference.getReferencedField() != null)
				{
					_chkOverrideType.setEnabled(true);
					_fpRefField = new FieldProperties(_reference.getReferencedField());
				}
				else
				{
					_chkOverrideType.setSelection(false);
					_chkOverrideType.setEnabled(false);
					_groupTypeAttributes.setText(Messages.NL_Reference_information);
				}
			}

			_keywordContainer = ((NamedFieldImpl) _element).getKeywordContainer();
			_textName.setText(((NamedFieldImpl) _element).getName());

			// The element must be a display-file field, as this cast shows.
			_fpField = new FieldProperties((DspfField) _element);

			_comboUsage.select(SWTHelperUtil.findComboItemIndex(_comboUsage, _fpField.getUsage()));

			if (_fpRefField != null)
			{
				// With the type overridden the combos show the local field's type and shift,
				// otherwise the referenced field's.
				if (_reference.isOverrideType())
				{
					_chkOverrideType.setSelection(true);
					BasicsUtil.updateFieldTypeAndShiftOptions(_fpField, _comboType, _comboShift);
				}
				else
				{
					_chkOverrideType.setSelection(false);
					BasicsUtil.updateFieldTypeAndShiftOptions(_fpRefField, _comboType, _comboShift);
				}
				// The Field Editing tab follows whether the local field allows editing; removing
				// it also strips the EDTCDE, EDTWRD and EDTMSK keywords.
				if (_fpField.isEditingAllowed())
				{
					createEditTab();
				}
				else
				{
					removeEditTab();
				}
			}

			if (_tpPosition != null)
			{
				_tpPosition.initializePosition();
			}

			// Checkboxes reflect keyword presence only, not any keyword parameters.
			_chkDLTCHK.setSelection(_keywordContainer.findKeyword(KeywordId.DLTCHK_LITERAL) != null);
			_chkDLTEDT.setSelection(_keywordContainer.findKeyword(KeywordId.DLTEDT_LITERAL) != null);

			// Order matters: enablement reads the type combo text, displayTypeComposite sets
			// _currentComposite, setCompositeProperties switches on it and sets the override
			// checkboxes, and the length enablement then reads those checkboxes.
			setUIEnabledStateTypeOverride();
			displayTypeComposite();
			setCompositeProperties();
			setUIEnabledStateLengthOverride();
		}
		catch (Exception e)
		{
			// Failure to observe correctly
		}
	}

	/**
	 * Reapplies the present reference if fully resolved; otherwise, unless a communication error occurred, tries to resolve it again.
	 */
	protected void reApplyReference()
	{
		// A null cache is only refilled from the element, without applying it. A resolved
		// reference is applied again. A communication-error status leaves things as they are, and
		// any other status triggers a forced resolve, which may prompt for a connection and show a
		// message.
		if (_reference == null)
		{
			_reference = ((NamedField) _element).getReference();
		}
		else if (_reference.getStatus() == RefStatus.RESOLVED_LITERAL)
		{
			_reference.applyReference();
		}
		else if (_reference.getStatus() != RefStatus.COMM_ERROR_LITERAL)
		{
			resolveReference(true);
		}
	}

	/**
	 * Convenience method to remove the Field Editing tab.
	 */
	protected void removeEditTab()
	{
		if (_viewer._tabItemFieldEditing != null && !_viewer._tabItemFieldEditing.isDisposed())
		{
			// The tab is disposed only if it still exists.
			_viewer._tabItemFieldEditing.dispose();
		}

		// Remove EDTCDE, EDTWRD & EDTMSK keywords from the current field

		_keywordContainer.removeKeyword(KeywordId.EDTCDE_LITERAL);
		_keywordContainer.removeKeyword(KeywordId.EDTWRD_LITERAL);
		_keywordContainer.removeKeyword(KeywordId.EDTMSK_LITERAL);
	}

	/**
	 * Convenience method to remove the Map-Val tab.
	 */
	protected void removeMapValTab()
	{
		if (_viewer._tabItemFieldMapVal != null && !_viewer._tabItemFieldMapVal.isDisposed())
		{
			// The Map Value tab is disposed only if it still exists; the MAPVAL keyword is then
			// removed from the field in either case.
			_viewer._tabItemFieldMapVal.dispose();
		}

		// Remove MapVal keywords from the current field.

		_keywordContainer.removeKeyword(KeywordId.MAPVAL_LITERAL);
	}

	/**
	 * Resolve the reference using the associated iSeries connection. When forced, asks for a connection if none is set, and informs the user if the reference still could not be resolved.
	 * 
	 * @param bForceResolve
	 */
	protected void resolveReference(boolean bForceResolve)
	{
		// Try and resolve the reference; if we don't have a connection
		// already and resolving is forced, ask the user for one.

		IBMiConnection connection = _viewer.getISeriesConnection();
		SourceFileInfo fileInfo;

		// fileInfo stays null when the element has no model, and every later use of it is guarded.
		fileInfo = _element.getModel() == null ? null : _element.getModel().getSourceFileInfo();

		// The viewer's connection is copied into the source file info only when the info has none,
		// so an existing model connection is never replaced here.
		if (fileInfo != null && fileInfo.getConnection() == null && connection != null)
		{
			fileInfo.setConnection(connection);
		}

		if (bForceResolve && (connection == null))
		{
			// Only a forced resolve asks the user; on success the chosen connection is stored in
			// both the model and the editor so later resolves reuse it.
			connection = ISeriesEditorUtilities.getHostConnectionForLocalFile(true);
			if (connection != null)
			{
				// Update the model with the current connection.

				if (fileInfo != null)
				{
					fileInfo.setConnection(connection);
				}
				_viewer._editor.setISeriesConnection(connection);
			}
		}

		// If we have a connection we can try and resolve
		// the reference.
		if ((connection != null) || _bSourceReference)
		{
			// Resolution is attempted with a connection or an explicit source reference; otherwise
			// nothing is resolved and _reference keeps its old value. The wait cursor marks the
			// blocking call, and because a Cursor holds a system resource it is disposed
			// afterwards.
			Cursor busyCursor = new Cursor(Display.getCurrent(), SWT.CURSOR_WAIT);
			Shell shell = Display.getCurrent().getActiveShell();

			// Lengthy, I/O bound task...
			if (shell != null)
			{
				shell.setCursor(busyCursor);
			}

			// The reference is fetched again from the element rather than using the cache, which
			// may be stale or null.
			_reference = ((NamedField) _element).getReference();
			if (_reference != null)
			{
				_reference.resolve(_element.getModel(), new ReferenceResolvingVisitor());
			}
			if (shell != null)
			{
				shell.setCursor(null);
			}
			busyCursor.dispose();
		}

		// Only forced resolution reports back. Success rebuilds the whole page through
		// initializeContent; failure shows a message and clears the connection from both model and
		// editor, so the next forced attempt prompts again.
		if (bForceResolve)
		{
			// If the reference is now resolved, re-initialize the property
			// sheet page with the useful information, otherwise
			// inform the user we couldn't get any information.

			if ((_reference != null) && (_reference.getStatus() == RefStatus.RESOLVED_LITERAL))
			{
				initializeContent();
			}
			else
			{
				MessageBox messageBox = new MessageBox(_composite.getShell(), SWT.OK);

				messageBox.setMessage(Messages.NL_Unable_to_resolve_referenceXperiodX);
				messageBox.open();
				if (fileInfo != null)
				{
					fileInfo.setConnection(null);
				}
				_viewer._editor.setISeriesConnection(null);
			}
		}
	}

	/**
	 * Initialize the properties for the currently displayed type composite.
	 */
	protected void setCompositeProperties()
	{
		// The timestamp panel and the initial -1 do nothing. The length case reads _reference
		// without a null check, so it needs a reference.
		switch (_currentComposite)
		{
		case COMPOSITE_LENGTH:

			setLengthSpinners();
			// The override checkbox is selected when the reference records a length override;
			// otherwise its current state is kept.
			if (_reference.isOverrideLength())
			{
				_chkOverrideTotal.setSelection(true);
			}

			setDecimalSpinners();
			if (_reference.isOverrideDecimals())
			{
				_chkOverrideDecimal.setSelection(true);
			}

			if (_fpField.hasWidth())
			{
				_chkContinued.setSelection(true);
				// The width string is parsed with Integer.parseInt, so it must hold digits only or
				// a NumberFormatException is thrown.
				_spinWidth.setSelection(Integer.parseInt(_fpField.getWidth()));
			}

			break;
		case COMPOSITE_DATE:
			// BasicsUtil reads the field's DATFMT and DATSEP keywords into the date combos and
			// their checkboxes.
			BasicsUtil.getDATFMTDATSEP(_keywordContainer, _comboDateFormat, _chkDateFormat, _comboDateSeparator, _chkDateSeparator);
			break;

		case COMPOSITE_TIME:
			// BasicsUtil reads the field's TIMFMT and TIMSEP keywords into the time combos and
			// their checkboxes.
			BasicsUtil.getTIMFMTTIMSEP(_keywordContainer, _comboTimeFormat, _chkTimeFormat, _comboTimeSeparator, _chkTimeSeparator);
			break;
		}
	}

	/**
	 * Initialize the decimal spinner(s) based on the resolved decimal position of the local field.
	 */
	protected void setDecimalSpinners()
	{
		// A null result leaves every decimal widget, including the override checkbox's enablement,
		// as it was.
		Length decimal = _fpField.getResolvedDecimalPosition(_reference);
		if (decimal != null)
		{
			_chkOverrideDecimal.setEnabled(true);
			// An inherited decimal position is relative: the shown total is increment plus the
			// referenced field's decimals. For example, with 2 referenced decimals and an
			// increment of -1 the total shows 1, the sign box is checked and the increment spinner
			// shows the magnitude 1.
			if (decimal instanceof InheritedLength)
			{
				_radioAbsoluteDecimal.setSelection(false);
				_radioRelativeDecimal.setSelection(true);

				int increment = ((InheritedLength) decimal).getIncrement();
				_spinDecimal.setSelection(increment + _reference.getReferencedField().getDecimalPositionAsInt());
				if (increment < 0)
				{
					_chkDecimalNeg.setSelection(true);
					increment *= -1;
				}
				_spinDecimalInc.setSelection(increment);
			}
			else
			{
				// Otherwise the value is absolute and goes straight into the decimal spinner.
				_radioAbsoluteDecimal.setSelection(true);
				_radioRelativeDecimal.setSelection(false);
				_spinDecimal.setSelection(decimal.getValue());
			}
		}
	}

	/**
	 * Initialize length spinners based on DSPF field properties data.
	 */
	protected void setLengthSpinners()
	{
		// A null length leaves the total widgets untouched.
		Length length = _fpField.getResolvedLength(_reference);
		if (length != null)
		{
			// Relative length works like relative decimals. For example, a referenced length of 10
			// with increment 5 shows a total of 15 and an increment of 5; with increment -3 it
			// shows 7, the sign box checked and 3.
			if (length instanceof InheritedLength)
			{
				_radioAbsoluteTotal.setSelection(false);
				_radioRelativeTotal.setSelection(true);

				int increment = ((InheritedLength) length).getIncrement();
				_spinTotal.setSelection(increment + _reference.getReferencedField().getDataLengthAsInt());
				if (increment < 0)
				{
					_chkTotalNeg.setSelection(true);
					increment *= -1;
				}
				_spinTotalInc.setSelection(increment);
			}
			else
			{
				_radioAbsoluteTotal.setSelection(true);
				_radioRelativeTotal.setSelection(false);
				_spinTotal.setSelection(length.getValue());
			}
		}
	}

	/**
	 * Sets the local data type and shift data (if applicable) and verifies that local field should or can use keywords associated with editing and MAPVAL. UI section state is in accordance. Displays the
	 * newly set type composite.
	 */
	protected void setLocalDataType()
	{
		// Needs a selected type: getItem with an index of -1 throws IllegalArgumentException.
		String selectedType = _comboType.getItem(_comboType.getSelectionIndex());

		boolean bHasShift = true;

		// Date, Time and Timestamp have no shift; each of the other four types loads its own shift
		// list.
		if (selectedType.equals(Messages.NL_Type_Date))
		{
			bHasShift = false;
		}
		else if (selectedType.equals(Messages.NL_Type_Time))
		{
			bHasShift = false;
		}
		else if (selectedType.equals(Messages.NL_Type_Timestamp))
		{
			bHasShift = false;
		}
		else if (selectedType.equals(Messages.NL_Type_Character))
		{
			_comboShift.setItems(FieldProperties.COMBO_CONTENTS_TYPE_CHARACTER);
		}
		else if (selectedType.equals(Messages.NL_Type_Zoned))
		{
			_comboShift.setItems(FieldProperties.COMBO_CONTENTS_TYPE_ZONED);
		}
		else if (selectedType.equals(Messages.NL_Type_FloatingXdashXpoint))
		{
			_comboShift.setItems(FieldProperties.COMBO_CONTENTS_TYPE_FLOATING_POINT);
		}
		else if (selectedType.equals(Messages.NL_Type_DoubleXdashXbyte))
		{
			_comboShift.setItems(FieldProperties.COMBO_CONTENTS_TYPE_DOUBLID_BYTE);
		}

		if (bHasShift)
		{
			_comboShift.setEnabled(true);
			// Every type change resets the shift to the first option of the new list before
			// storing both.
			_comboShift.select(0);

			// A false result from setTypeAndShift makes the reference be applied or resolved
			// again.
			boolean bRequireReApply = !_fpField.setTypeAndShift(_comboType.getText(), _comboShift.getText());

			if (bRequireReApply)
			{
				reApplyReference();
			}
		}
		else
		{
			_comboShift.setItems(new String[] {});
			_comboShift.setEnabled(false);
			_labelShift.setEnabled(false);

			boolean bRequireReApply = !_fpField.setTypeAndShift(_comboType.getText(), null);

			if (bRequireReApply)
			{
				reApplyReference();
			}
		}

		// The Field Editing and Map Value tabs follow the new type's rules; removing a tab also
		// removes its keywords from the field.
		if (_fpField.isEditingAllowed())
		{
			createEditTab();
		}
		else
		{
			removeEditTab();
		}

		if (_fpField.isMapValAllowed())
		{
			createMapValTab();
		}
		else
		{
			removeMapValTab();
		}

		displayTypeComposite();
	}

	/**
	 * Sets locally in fpField, the decimal(s) position and its increment as a spinner values.
	 */
	protected void setLocalDecimal()
	{
		// Relative mode takes the magnitude from the spinner and the sign from the checkbox. With
		// a negative sign the increment is capped at the referenced decimals, so the result cannot
		// drop below zero; with a positive sign the cap is 999. For example, 3 referenced
		// decimals, sign checked and increment 2 give 1 decimal, stored on the element as an
		// inherited length with increment -2 over base 3.
		if (_radioRelativeDecimal.getSelection())
		{
			int increment = _spinDecimalInc.getSelection();
			// The referenced decimals come from _fpRefField as text and must parse as an integer.
			int referencedDecimal = Integer.parseInt(_fpRefField.getDecimal());

			if (_chkDecimalNeg.getSelection())
			{
				increment *= -1;
				_spinDecimalInc.setMaximum(referencedDecimal);
			}
			else
			{
				_spinDecimalInc.setMaximum(999);
			}
			_spinDecimal.setSelection(increment + referencedDecimal);
			InheritedLengthImpl inherLength = new InheritedLengthImpl(increment, referencedDecimal);
			((NamedField) _element).setDecimalPosition(inherLength);
		}
		else
		{
			// Absolute mode writes the spinner value through the local field wrapper.
			_fpField.setDecimal(_spinDecimal.getSelection());
		}
	}

	/**
	 * Sets locally in fpField, the length and its increment as a spinner values.
	 */
	protected void setLocalLength()
	{
		// Same scheme as setLocalDecimal, but a negative increment is capped at the referenced
		// length minus one so the total stays at least 1. For example, a referenced length of 10
		// with sign checked and increment 3 gives a total of 7, stored as increment -3 over base
		// 10.
		if (_radioRelativeTotal.getSelection())
		{
			int increment = _spinTotalInc.getSelection();
			int referencedLength = Integer.parseInt(_fpRefField.getLength());

			if (_chkTotalNeg.getSelection())
			{
				increment *= -1;
				_spinTotalInc.setMaximum(referencedLength - 1);
			}
			else
			{
				_spinTotalInc.setMaximum(999);
			}

			_spinTotal.setSelection(increment + referencedLength);
			InheritedLengthImpl inherLength = new InheritedLengthImpl(increment, referencedLength);
			((NamedField) _element).setDataLength(inherLength);
		}
		else
		{
			_fpField.setLength(_spinTotal.getSelection());
		}
	}

	/**
	 * UI enablement state for length override. Overriding length introduces override of the decimal section. Local field will use CNTFLD keyword determined by type & usage, unless the associated widget
	 * is selected by user
	 */
	protected void setUIEnabledStateLengthOverride()
	{
		// With no reference or no referenced field the method returns at once, leaving every
		// enablement as it was.
		if ((_reference == null) || (_fpRefField == null))
		{
			return;
		}

		// Total controls are usable only while overriding. In relative mode the increment controls
		// appear and the total spinner is locked, because its value is derived.
		boolean bOverride = _chkOverrideTotal.getSelection();

		_radioAbsoluteTotal.setEnabled(bOverride);
		_radioRelativeTotal.setEnabled(bOverride);
		_labelTotal.setEnabled(bOverride);
		_spinTotal.setEnabled(bOverride);

		boolean bRelative = _radioRelativeTotal.getSelection();

		_labelTotalInc.setVisible(bRelative);
		_chkTotalNeg.setVisible(bRelative);
		_chkTotalNeg.setEnabled(bRelative);
		_spinTotalInc.setVisible(bRelative);
		_spinTotalInc.setEnabled(bRelative);
		_spinTotal.setEnabled(!bRelative && bOverride);

		// Decimal UI enablement state

		if (_reference.isOverrideType())
		{
			// With the type overridden: if the local type allows decimals but the referenced one
			// does not, there is nothing to be relative to, so the decimal override is forced on
			// and locked in absolute mode. If the local type allows no decimals, the override is
			// forced off and locked.
			if (_fpField.isDecimalAllowed())
			{
				if (!_fpRefField.isDecimalAllowed())
				{
					_chkOverrideDecimal.setSelection(true);
					_chkOverrideDecimal.setEnabled(false);
					_radioRelativeDecimal.setSelection(false);
					_radioRelativeDecimal.setEnabled(false);
					_radioAbsoluteDecimal.setSelection(true);
				}
				else
				{
					_chkOverrideDecimal.setEnabled(true);
				}
			}
			else if (!_fpField.isDecimalAllowed())
			{
				_chkOverrideDecimal.setSelection(false);
				_chkOverrideDecimal.setEnabled(false);
			}
		}
		else
		{
			// Without a type override, the decimal override is offered only when the referenced
			// type allows decimals.
			boolean bDecimal = _fpRefField.isDecimalAllowed();

			_chkOverrideDecimal.setEnabled(bDecimal);
			if (!bDecimal)
			{
				_chkOverrideDecimal.setSelection(false);
			}
		}

		bOverride = _chkOverrideDecimal.getSelection();

		_radioAbsoluteDecimal.setEnabled(bOverride);
		// Relative decimals are refused in exactly the case locked above: the local type has
		// decimals but the referenced one does not.
		_radioRelativeDecimal.setEnabled(bOverride && (!_fpField.isDecimalAllowed() || _fpRefField.isDecimalAllowed()));

		_labelDecimal.setEnabled(bOverride);
		_spinDecimal.setEnabled(bOverride);

		// The decimal increment controls appear and hide the same way as the total ones.
		bRelative = _radioRelativeDecimal.getSelection();

		_labelDecimalInc.setVisible(bRelative);
		_chkDecimalNeg.setVisible(bRelative);
		_chkDecimalNeg.setEnabled(bRelative);
		_spinDecimalInc.setVisible(bRelative);
		_spinDecimalInc.setEnabled(bRelative);
		_spinDecimal.setEnabled(!bRelative && bOverride);

		// CNTFLD enablement state

		DspfRecord parent = (DspfRecord) ((DspfField) _element).getRecord();
		// Continued fields are never allowed in subfile records. With the type overridden, the
		// local field decides. Otherwise the field must be Input or Both and the referenced type
		// must be double-byte, or character with alphanumeric shift. Whenever it is not allowed,
		// the checkbox is cleared and the CNTFLD keyword is removed.
		if (parent != null && parent.isSFL())
		{
			_chkContinued.setSelection(false);
			_chkContinued.setEnabled(false);
		}
		else if (_reference.isOverrideType())
		{
			if (_fpField.isCNTFLDAllowed())
			{
				_chkContinued.setEnabled(true);
			}
			else
			{
				_chkContinued.setSelection(false);
				_chkContinued.setEnabled(false);
				_keywordContainer.removeKeyword(KeywordId.CNTFLD_LITERAL);
			}
		}
		else
		{
			String usage = _fpField.getUsage();
			String type = _fpRefField.getType();
			String shift = _fpRefField.getShift();

			boolean bContinuedField = false;

			if (usage != null && (usage.equals(Messages.NL_Usage_Input) || usage.equals(Messages.NL_Usage_Both)))
			{
				if (type != null && type.equals(Messages.NL_Type_DoubleXdashXbyte))
				{
					bContinuedField = true;
				}
				else if (type != null && type.equals(Messages.NL_Type_Character) && shift != null && shift.equals(Messages.NL_Shift_A_Alphanumeric))
				{
					bContinuedField = true;
				}
			}

			if (bContinuedField)
			{
				_chkContinued.setEnabled(true);
			}
			else
			{
				_chkContinued.setSelection(false);
				_chkContinued.setEnabled(false);
				_keywordContainer.removeKeyword(KeywordId.CNTFLD_LITERAL);
			}
		}

		boolean bContinued = _chkContinued.getSelection();

		// The width controls follow the continued checkbox, whichever branch set it.
		_labelWidth.setEnabled(bContinued);
		_spinWidth.setEnabled(bContinued);
	}

	/**
	 * UI enablement for the local field type override. Shift is disabled for Date, Time and Timestamp types. Enables the remaining type specific preference properties controls.
	 */
	protected void setUIEnabledStateTypeOverride()
	{
		// Shift stays disabled for the date and time types even while overriding. The format and
		// separator combos follow their own checkboxes whether or not the type is overridden.
		boolean override = _chkOverrideType.getSelection();

		_labelType.setEnabled(override);
		_comboType.setEnabled(override);

		String type = _comboType.getText();

		// Date, Time and Timestamp field types have no shift.

		if (type != null && (type.equals(Messages.NL_Type_Date) || type.equals(Messages.NL_Type_Time) || type.equals(Messages.NL_Type_Timestamp)))

		{
			override = false;
		}

		_labelShift.setEnabled(override);
		_comboShift.setEnabled(override);
		_comboDateFormat.setEnabled(_chkDateFormat.getSelection());
		_comboDateSeparator.setEnabled(_chkDateSeparator.getSelection());
		_comboTimeFormat.setEnabled(_chkTimeFormat.getSelection());
		_comboTimeSeparator.setEnabled(_chkTimeSeparator.getSelection());
	}

	/**
	 * Set the field name, upper-cased, if the new name is valid, not empty and differs from the current name.
	 */
	protected void updateFieldName()
	{
		String text = null;

		text = _textName.getText();

		// The name must pass BasicsUtil validation, differ from the current name and be non-empty.
		// The comparison is case-sensitive against the raw text, so typing abc over a name of ABC
		// still stores ABC.
		if (BasicsUtil.verifyRecordOrFieldName(_textName))
		{
			if (!((DspfField) _element).getName().equals(text))
			{
				if (text.length() > 0)
				{
					propertyChangeStarting();
					try
					{
						((DspfField) _element).setName(text.toUpperCase());
					}
					finally
					{
						// The finally block ends the property-change bracket even if setName
						// throws.
						propertyChangeEnded();
					}
				}
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetDefaultSelected(SelectionEvent e)
	{
		if (e.widget == _textName)
		{
			updateFieldName();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent e)
	{
		// The whole dispatch runs inside one property-change bracket, and the finally block closes
		// it even when a handler throws.
		propertyChangeStarting();
		try
		{
			// Base page with DSPF field

			if (e.widget == _comboUsage)
			{
				// The old usage must be non-null. A real change rebuilds the Field Attributes tab:
				// the old page control is disposed before a new page is set, since its contents
				// depend on usage.
				String oldUsage = _fpField.getUsage();
				_fpField.setUsage(_comboUsage.getItem(_comboUsage.getSelectionIndex()));

				_tpPosition.checkPositionForUsage(((DspfField) _element).getUsage(), true);

				if (!oldUsage.equals(_fpField.getUsage()))
				{
					Control control = _viewer._tabItemFieldAttributes.getControl();

					if (control != null)
					{
						control.dispose();
					}

					_viewer._tabItemFieldAttributes.setControl(new PageFieldAttributes(_viewer._tabFolder, _viewer, _element));
				}
			}
			else if (e.widget == _chkDLTCHK)
			{
				if (_chkDLTCHK.getSelection())
				{
					_keywordContainer.createKeyword(KeywordId.DLTCHK_LITERAL, DdsType.DSPF_LITERAL);
				}
				else
				{
					_keywordContainer.removeKeyword(KeywordId.DLTCHK_LITERAL);
				}
				// After the keyword set changes, the reference is applied again, or resolution is
				// retried if it is unresolved.
				reApplyReference();
			}
			else if (e.widget == _chkDLTEDT)
			{
				if (_chkDLTEDT.getSelection())
				{
					_keywordContainer.createKeyword(KeywordId.DLTEDT_LITERAL, DdsType.DSPF_LITERAL);
				}
				else
				{
					_keywordContainer.removeKeyword(KeywordId.DLTEDT_LITERAL);
				}
				reApplyReference();
			}
			else if (e.widget == _chkOverrideType)
			{
				// Turning the override on takes the local type from the combo, copies the shift
				// when one applies, and sets the flag. Turning it off clears the flag, reapplies
				// the reference and rebuilds the page from the model. Both paths then refresh in
				// the same order that initializeContent uses.
				if (_chkOverrideType.getSelection())
				{
					setLocalDataType();
					if (_comboShift.getEnabled())
					{
						_fpField.setShift(_comboShift.getText());
					}
					_reference.setOverrideType(true);
				}
				else
				{
					_reference.setOverrideType(false);
					reApplyReference();
					initializeContent();
				}
				setUIEnabledStateTypeOverride();
				displayTypeComposite();
				setCompositeProperties();
				setUIEnabledStateLengthOverride();
			}
			else if (e.widget == _comboType)
			{
				// Choosing a type or a shift implies an override, so the flag is set without the
				// checkbox being checked.
				setLocalDataType();
				_reference.setOverrideType(true);
				setUIEnabledStateLengthOverride();
			}
			else if (e.widget == _comboShift)
			{
				_fpField.setShift(_comboShift.getText());
				_reference.setOverrideType(true);
				setUIEnabledStateLengthOverride();
			}
			else if (e.widget == _chkOverrideTotal)
			{
				// Turning the override on writes the length from the current mode. Turning it off
				// clears the flag, resets to absolute mode and reapplies the reference. Either way
				// the spinners are then reloaded from the resolved length.
				if (_chkOverrideTotal.getSelection())
				{
					setLocalLength();
				}
				else
				{
					_reference.setOverrideLength(false);
					_radioAbsoluteTotal.setSelection(true);
					_radioRelativeTotal.setSelection(false);
					reApplyReference();
				}
				setLengthSpinners();
				setUIEnabledStateLengthOverride();
			}
			else if (e.widget == _radioRelativeTotal)
			{
				// Enablement is refreshed first so the increment controls match the new mode
				// before the length is written from it.
				setUIEnabledStateLengthOverride();
				setLocalLength();
			}
			else if (e.widget == _radioAbsoluteTotal)
			{
				setUIEnabledStateLengthOverride();
				setLocalLength();
			}
			else if (e.widget == _spinTotal || e.widget == _spinTotalInc || e.widget == _chkTotalNeg)
			{
				setLocalLength();
			}
			else if (e.widget == _chkOverrideDecimal)
			{
				// Enablement runs both before and after the change, because the checkbox state and
				// the reloaded spinners each affect which controls are usable.
				setUIEnabledStateLengthOverride();
				if (_chkOverrideDecimal.getSelection())
				{
					_reference.setOverrideDecimals(true);
					setLocalDecimal();
				}
				else
				{
					_reference.setOverrideDecimals(false);
					_radioAbsoluteDecimal.setSelection(true);
					_radioRelativeDecimal.setSelection(false);
					reApplyReference();
				}
				setDecimalSpinners();
				setUIEnabledStateLengthOverride();
			}
			else if (e.widget == _radioRelativeDecimal)
			{
				setUIEnabledStateLengthOverride();
				setLocalDecimal();
			}
			else if (e.widget == _radioAbsoluteDecimal)
			{
				((NamedField) _element).setDecimalPosition(null);
				setUIEnabledStateLengthOverride();
				setLocalDecimal();
			}
			else if (e.widget == _spinDecimal || e.widget == _spinDecimalInc || e.widget == _chkDecimalNeg)
			{
				setLocalDecimal();
			}

			// Sub-Type: Length

			else if (e.widget == _chkContinued)
			{
				// Checking it stores the current width; unchecking it locks the spinner and clears
				// the width. The enablement refresh then enforces the CNTFLD rules, which can
				// clear the checkbox again.
				if (_chkContinued.getSelection())
				{
					_fpField.setWidth(_spinWidth.getSelection());
				}
				else
				{
					_spinWidth.setEnabled(false);
					_fpField.setWidth(null);
				}
				setUIEnabledStateLengthOverride();
			}
			else if (e.widget == _spinWidth)
			{
				// Width edits are written straight to the field.
				_fpField.setWidth(_spinWidth.getSelection());
			}

			// Sub-Type: Date

			else if (e.widget == _chkDateFormat)
			{
				// The checkbox gates its combo, and BasicsUtil rewrites the DATFMT keyword from
				// both the format and separator widgets.
				_comboDateFormat.setEnabled(_chkDateFormat.getSelection());
				BasicsUtil.setDATFMT(_keywordContainer, _comboDateFormat, _chkDateFormat, _comboDateSeparator, _chkDateSeparator);
			}
			else if (e.widget == _comboDateFormat)
			{
				BasicsUtil.setDATFMT(_keywordContainer, _comboDateFormat, _chkDateFormat, _comboDateSeparator, _chkDateSeparator);
			}
			else if (e.widget == _chkDateSeparator)
			{
				_comboDateSeparator.setEnabled(_chkDateSeparator.getSelection());
				// The same helper handles both DATSEP and TIMSEP; the keyword id chooses which one
				// is written.
				BasicsUtil.setDATSEPTIMSEP(KeywordId.DATSEP_LITERAL, _keywordContainer, _chkDateSeparator, _comboDateSeparator);
			}
			else if (e.widget == _comboDateSeparator)
			{
				BasicsUtil.setDATSEPTIMSEP(KeywordId.DATSEP_LITERAL, _keywordContainer, _chkDateSeparator, _comboDateSeparator);
			}

			// Sub-Type: Time

			else if (e.widget == _chkTimeFormat)
			{
				_comboTimeFormat.setEnabled(_chkTimeFormat.getSelection());
				// The checkbox gates its combo, and BasicsUtil rewrites the TIMFMT keyword from
				// both the format and separator widgets.
				BasicsUtil.setTIMFMT(_keywordContainer, _comboTimeFormat, _chkTimeFormat, _comboTimeSeparator, _chkTimeSeparator);
			}
			else if (e.widget == _comboTimeFormat)
			{
				BasicsUtil.setTIMFMT(_keywordContainer, _comboTimeFormat, _chkTimeFormat, _comboTimeSeparator, _chkTimeSeparator);
			}
			else if (e.widget == _chkTimeSeparator)
			{
				_comboTimeSeparator.setEnabled(_chkTimeSeparator.getSelection());
				BasicsUtil.setDATSEPTIMSEP(KeywordId.TIMSEP_LITERAL, _keywordContainer, _chkTimeSeparator, _comboTimeSeparator);
			}
			else if (e.widget == _comboTimeSeparator)
			{
				BasicsUtil.setDATSEPTIMSEP(KeywordId.TIMSEP_LITERAL, _keywordContainer, _chkTimeSeparator, _comboTimeSeparator);
			}

			// Resolve button for invalid reference

			else if (e.widget == _btnResolve)
			{
				// Forced resolution may prompt for a connection, and it either rebuilds the page
				// or reports the failure.
				resolveReference(true);
			}

			// Sub-Type: Timestamp: None.
		}
		finally
		{
			propertyChangeEnded();
		}
	}
}
