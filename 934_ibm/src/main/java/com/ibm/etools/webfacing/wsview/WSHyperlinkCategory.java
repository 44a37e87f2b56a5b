/*
 * Builds and drives a property page that edits the hyperlink web setting attached to one
 * display-file field. create lays out the widgets, load fills them from the field's stored setting
 * while persist is false, and addListeners wires each widget so that, once persist is true, edits
 * are written into the WSHyperlink annotation held in ws_hyperlink and most are marked with
 * setUndoCheckpoint. The hyperlink either opens a URL through a static action or runs a
 * cursor-submit action that can place the cursor on a field, set a value to submit, and submit an
 * aid key or call JavaScript. enable and disable grey the page out and, when persisting, add the
 * annotation to or remove it from the viewer's annotation list. create must run before
 * addListeners, load, reset, enable or disable, because all of them use the widget fields it
 * fills.
 */
package com.ibm.etools.webfacing.wsview;

import com.ibm.etools.iseries.dds.dom.Field;
import com.ibm.etools.iseries.dds.dom.Record;
import com.ibm.etools.iseries.dds.dom.annotation.AidKeyKeyword;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationPackage;
import com.ibm.etools.iseries.dds.dom.annotation.HyperlinkAction;
import com.ibm.etools.iseries.dds.dom.annotation.WSHyperlink;
import com.ibm.etools.iseries.dds.dom.annotation.WSHyperlinkCursorSubmit;
import com.ibm.etools.iseries.dds.dom.annotation.WSHyperlinkStatic;
import com.ibm.etools.iseries.dds.dom.dev.DspfField;
import com.ibm.etools.iseries.dds.dom.dev.DspfFileLevel;
import com.ibm.etools.iseries.dds.dom.dev.DspfRecord;
import com.ibm.etools.webfacing.messages.Wsview;
import com.ibm.etools.webfacing.messages.Wsview_mrm;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Category page shown in the viewer's tree; name, wsViewer, sc, wsComposite, wsTreeItem, enabled
 * and persist are not declared here and come from WSCategory.
 */
public class WSHyperlinkCategory extends WSCategory {
	public static final String COPYRIGHT =
		"\u00a9 Copyright IBM Corporation 2005-2008."; //$NON-NLS-1$

	/**
	 * Annotation being edited, or null when the hyperlink check box is off or the field has no
	 * stored setting; listeners test it before writing anything.
	 */
	private WSHyperlink ws_hyperlink = null;
	private Button hyperlinkCheckbox;
	private Button ddsStyleRadio;
	private Button browserStyleRadio;
	private Button hyperlinkUrlRadio;
	private Button hyperlinkActionRadio;
	private Button hyperlinkInsertValueButton;
	private Button positionActionCheckbox;
	private Button setValueCheckbox;
	private Button setValueInsertButton;
	private Button moreActionsCheckbox;
	private Button submitFnKeyRadio;
	private Button callJSRadio;
	private Button hyperlinkInsertSubmitButton;
	private Group hyperlinkStyleGroup;
	private Group hyperlinkGroup;
	private Group staticGroup;
	private Group actionGroup;
	/**
	 * Holds staticGroup and actionGroup on top of each other; the URL and action radios choose
	 * hyperlinkTypeStackLayout.topControl, and a null topControl hides both groups.
	 */
	private Composite hyperlinkTypeStack;
	private StackLayout hyperlinkTypeStackLayout;
	private Label urlLabel;
	private Label targetLabel;
	private Text urlText;
	private Text hyperlinkValueText;
	private Text callJSText;

	private Combo targetCombo;
	private Combo hyperlinkFieldCombo;
	private Combo hyperlinkKeyCombo;
	/**
	 * Statement loaded by load; used to fill in a missing record name when migrating a stored
	 * cursor field and to pick the default cursor field.
	 */
	private Field field;
	/**
	 * Shared by the focus listeners of hyperlinkFieldCombo, hyperlinkValueText and callJSText; it
	 * is captured on focus gained and compared on focus lost, so a checkpoint is taken only when
	 * the text really changed. Only one widget holds focus at a time, so one field serves all
	 * three.
	 */
	private String oldValue;

	/**
	 * Sets the tree label only; no widgets exist until create runs.
	 */
	public WSHyperlinkCategory(WSViewer wsv) {
		super();
		name = Wsview.wstreeitem_hyperlink;
		wsViewer = wsv;
	}

	/**
	 * Builds the widget tree; apart from the main check box, the URL controls and the more-actions
	 * check box, the controls start disabled, and the listeners enable them as choices are made.
	 */
	public void create() {
		sc = new ScrolledComposite(wsViewer.getComposite(),
				SWT.H_SCROLL | SWT.V_SCROLL);
		// Below this size the scrolled composite shows scroll bars instead of shrinking the
		// content further.
		sc.setMinSize(450, 270);
		wsComposite = new Composite(sc, SWT.NONE);
		wsComposite.setLayout(new GridLayout());
		wsComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
		sc.setContent(wsComposite);
		sc.setExpandVertical(true);
		sc.setExpandHorizontal(true);

		hyperlinkCheckbox = new Button(wsComposite, SWT.CHECK);
		hyperlinkCheckbox.setText(Wsview.checkbox_enablehyperlink);

		hyperlinkStyleGroup =
			addGroup(
				0,
				2,
				Wsview.group_appearance);
		hyperlinkStyleGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// Stays disabled until the hyperlink check box is selected.
		hyperlinkStyleGroup.setEnabled(false);

		ddsStyleRadio = new Button(hyperlinkStyleGroup, SWT.RADIO);
		ddsStyleRadio.setText(Wsview.radio_dds);
		// DDS appearance is the default choice; reset returns to it.
		ddsStyleRadio.setSelection(true);
		ddsStyleRadio.setEnabled(false);

		browserStyleRadio = new Button(hyperlinkStyleGroup, SWT.RADIO);
		browserStyleRadio.setText(Wsview.radio_browser);
		browserStyleRadio.setEnabled(false);

		hyperlinkGroup =
			addGroup(0, 3, Wsview.group_onclick);
		hyperlinkGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		hyperlinkGroup.setEnabled(false);

		hyperlinkUrlRadio = new Button(hyperlinkGroup, SWT.RADIO);
		hyperlinkUrlRadio.setText(Wsview.radio_url);
		hyperlinkUrlRadio.setEnabled(false);

		hyperlinkActionRadio = new Button(hyperlinkGroup, SWT.RADIO);
		hyperlinkActionRadio.setText(Wsview.radio_action);
		hyperlinkActionRadio.setEnabled(false);

		hyperlinkTypeStack = new Composite(wsComposite, SWT.NONE);
		hyperlinkTypeStack.setLayoutData(new GridData(GridData.FILL_BOTH));
		hyperlinkTypeStackLayout = new StackLayout();
		hyperlinkTypeStack.setLayout(hyperlinkTypeStackLayout);

		// Three columns per row: label, input, and a "..." insert button or a filler.
		staticGroup = new Group(hyperlinkTypeStack, SWT.NONE);
		staticGroup.setText(Wsview.group_url);
		staticGroup.setLayout(new GridLayout(3, false));
		staticGroup.setLayoutData(new GridData(GridData.FILL_BOTH));

		urlLabel = new Label(staticGroup, SWT.NONE);
		urlLabel.setText(Wsview.label_url);

		urlText = new Text(staticGroup, SWT.BORDER);
		urlText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		hyperlinkInsertValueButton = new Button(staticGroup, SWT.NONE);
		hyperlinkInsertValueButton.setText(Wsview.button_dotdotdot);

		targetLabel = new Label(staticGroup, SWT.NONE);
		targetLabel.setText(Wsview.label_target);
		targetCombo = new Combo(staticGroup, SWT.BORDER);
		targetCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// Fixed list of link targets; the combo is editable, so other text can also be typed.
		targetCombo.setItems(new String[] {
				Wsview_mrm.target_blank,
				Wsview_mrm.target_self,
				Wsview_mrm.target_parent,
				Wsview_mrm.target_top,
				Wsview_mrm.target_portlet });

		// Three-column grid whose rows are padded with addEmptyLabels where a row has fewer than
		// three controls: the cursor row has a check box, combo and one filler, and the
		// more-actions row has a check box and two fillers.
		actionGroup = new Group(hyperlinkTypeStack, SWT.NONE);
		actionGroup.setText(Wsview.group_actions);
		actionGroup.setLayout(new GridLayout(3, false));
		actionGroup.setLayoutData(new GridData(GridData.FILL_BOTH));

		positionActionCheckbox = new Button(actionGroup, SWT.CHECK);
		positionActionCheckbox.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
		positionActionCheckbox.setText(Wsview.checkbox_positioncursor);
		hyperlinkFieldCombo = new Combo(actionGroup, SWT.READ_ONLY);
		hyperlinkFieldCombo.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
		hyperlinkFieldCombo.setEnabled(false);
		addEmptyLabels(actionGroup, 1);

		setValueCheckbox = new Button(actionGroup, SWT.CHECK);
		setValueCheckbox.setText(Wsview.checkbox_setvalue);
		setValueCheckbox.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
		((GridData) setValueCheckbox.getLayoutData()).horizontalIndent = 25;
		setValueCheckbox.setEnabled(false);

		hyperlinkValueText =
			new Text(
				actionGroup,
				SWT.BORDER
					| SWT.WRAP);
		hyperlinkValueText.setEnabled(false);
		hyperlinkValueText.setLayoutData(new GridData(GridData.FILL_BOTH));

		setValueInsertButton = new Button(actionGroup, SWT.NONE);
		setValueInsertButton.setText(Wsview.button_dotdotdot);
		setValueInsertButton.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_END | GridData.HORIZONTAL_ALIGN_END));
		setValueInsertButton.setEnabled(false);

		moreActionsCheckbox = new Button(actionGroup, SWT.CHECK);
		moreActionsCheckbox.setText(Wsview.checkbox_moreactions);
		addEmptyLabels(actionGroup, 2);

		submitFnKeyRadio = new Button(actionGroup, SWT.RADIO);
		submitFnKeyRadio.setText(Wsview.radio_submitkey);
		submitFnKeyRadio.setLayoutData(new GridData());
		((GridData) submitFnKeyRadio.getLayoutData()).horizontalIndent = 25;
		submitFnKeyRadio.setEnabled(false);

		hyperlinkKeyCombo = new Combo(actionGroup, SWT.READ_ONLY);
		hyperlinkKeyCombo.setEnabled(false);
		addEmptyLabels(actionGroup, 1);

		callJSRadio = new Button(actionGroup, SWT.RADIO);
		callJSRadio.setText(Wsview.radio_submitjscall);
		callJSRadio.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
		((GridData) callJSRadio.getLayoutData()).horizontalIndent = 25;
		callJSRadio.setEnabled(false);

		callJSText =
			new Text(
				actionGroup,
				SWT.BORDER
		);
		callJSText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		callJSText.setEnabled(false);

		hyperlinkInsertSubmitButton = new Button(actionGroup, SWT.NONE);
		hyperlinkInsertSubmitButton.setText(Wsview.button_dotdotdot);
		hyperlinkInsertSubmitButton.setLayoutData(new GridData(
				GridData.VERTICAL_ALIGN_END));
		hyperlinkInsertSubmitButton.setEnabled(false);

	}

	/**
	 * Returns every widget to the "no hyperlink" state before load refills them. Unchecking and
	 * notifying the main check box runs its listener, which disables the groups and hides the
	 * stack; since load has already set persist to false, that listener only drops the
	 * ws_hyperlink reference and leaves the annotation in the model.
	 */
	private void reset() {
		hyperlinkCheckbox.setSelection(false);
		hyperlinkCheckbox.notifyListeners(SWT.Selection, null);
		// Restores DDS as the default appearance only if the other radio was chosen.
		if (!ddsStyleRadio.getSelection()) {
			ddsStyleRadio.setSelection(true);
			browserStyleRadio.setSelection(false);
		}
		if (hyperlinkUrlRadio.getSelection())
			hyperlinkUrlRadio.setSelection(false);
		if (hyperlinkActionRadio.getSelection())
			hyperlinkActionRadio.setSelection(false);

		urlText.setText(""); //$NON-NLS-1$
		targetCombo.setText(""); //$NON-NLS-1$
		if (positionActionCheckbox.getSelection())
			positionActionCheckbox.setSelection(false);

		hyperlinkFieldCombo.setText(""); //$NON-NLS-1$
		// The list is emptied because load re-adds one entry per field of the file on every call.
		hyperlinkFieldCombo.removeAll();
		hyperlinkFieldCombo.setEnabled(false);
		if (setValueCheckbox.getSelection())
			setValueCheckbox.setSelection(false);
		setValueCheckbox.setEnabled(false);
		hyperlinkValueText.setText(""); //$NON-NLS-1$
		hyperlinkValueText.setEnabled(false);
		if (moreActionsCheckbox.getSelection())
			moreActionsCheckbox.setSelection(false);
		if (submitFnKeyRadio.getSelection())
			submitFnKeyRadio.setSelection(false);
		submitFnKeyRadio.setEnabled(false);
		hyperlinkKeyCombo.setText(""); //$NON-NLS-1$
		hyperlinkKeyCombo.setEnabled(false);
		if (callJSRadio.getSelection())
			callJSRadio.setSelection(false);
		callJSRadio.setEnabled(false);
		callJSText.setText(""); //$NON-NLS-1$
		callJSText.setEnabled(false);
	}

	/**
	 * Loads the current field's setting: resets widgets, fills the cursor-field and key lists,
	 * then replays the stored WSHyperlink by setting widgets and notifying their listeners.
	 * persist is false throughout, so the listeners only adjust widget state and nothing is
	 * written back.
	 */
	public void load() {
		persist = false;
		// enable returns at once if the page is already enabled.
		if (!enabled)
			enable();
		reset();
		this.field = (Field)wsViewer.getStatement();
		// Walks every record of the field's file, not only the field's own record, so the cursor
		// can be placed on any field in the file.
		DspfFileLevel fileLevel = (DspfFileLevel) field.getRecord().getFile();
		ListIterator recordList = fileLevel.getRecords().listIterator();
		while (recordList.hasNext()) {
			Record record = (Record) recordList.next();
			if (record instanceof DspfRecord) {			
				ListIterator fieldList = record.getFields().listIterator();
				for (; fieldList.hasNext();) {
					Field currField = (Field) fieldList.next();
					if (currField instanceof DspfField) {
						DspfField dspfField = (DspfField)currField;
						// Fields whose usage value is 4 are left out of the list. Usage 1 or 3
						// gets suffix_reference and every other usage gets suffix_id; for record
						// R, field F, usage 1 the entry is static_attropen + R + static_attrsep +
						// F + static_attrsep + suffix_reference + static_attrclose.
						if (dspfField.getUsage().getValue() != 4) {
		                    StringBuffer sb = new StringBuffer();
		                    sb.append(Wsview_mrm.static_attropen);
		                    sb.append(record.getName());
		                    sb.append(Wsview_mrm.static_attrsep);
		                    sb.append(dspfField.getName());
		                    sb.append(Wsview_mrm.static_attrsep);
		                    switch (dspfField.getUsage().getValue()) {
		                        case 1 :
		                        case 3 :
		                            sb.append(Wsview_mrm.suffix_reference);
		                            break;
		                        default:
		                            sb.append(Wsview_mrm.suffix_id);
		                            break;
		                    }
		                    sb.append(Wsview_mrm.static_attrclose);
		                    this.hyperlinkFieldCombo.add(sb.toString());
		                }						
					}
				}	
			}
	
		}
		// Resizes the combo to its preferred size now that the item list is known.
		hyperlinkFieldCombo.setSize(hyperlinkFieldCombo.computeSize(-1, -1, true));
        // Rebuilt on each load in a fixed order: Enter, F1 to F24, then the other keys.
        hyperlinkKeyCombo.removeAll();
        hyperlinkKeyCombo.add(Wsview_mrm.static_enter);
        hyperlinkKeyCombo.add(Wsview_mrm.static_f1);
        hyperlinkKeyCombo.add(Wsview_mrm.static_f2);
        hyperlinkKeyCombo.add(Wsview_mrm.static_f3);
        hyperlinkKeyCombo.add(Wsview_mrm.static_f4);
        hyperlinkKeyCombo.add(Wsview_mrm.static_f5);
        hyperlinkKeyCombo.add(Wsview_mrm.static_f6);
        hyperlinkKeyCombo.add(Wsview_mrm.static_f7);
        hyperlinkKeyCombo.add(Wsview_mrm.static_f8);
        hyperlinkKeyCombo.add(Wsview_mrm.static_f9);
        hyperlinkKeyCombo.add(Wsview_mrm.static_f10);
        hyperlinkKeyCombo.add(Wsview_mrm.static_f11);
        hyperlinkKeyCombo.add(Wsview_mrm.static_f12);
        hyperlinkKeyCombo.add(Wsview_mrm.static_f13);
        hyperlinkKeyCombo.add(Wsview_mrm.static_f14);
        hyperlinkKeyCombo.add(Wsview_mrm.static_f15);
        hyperlinkKeyCombo.add(Wsview_mrm.static_f16);
        hyperlinkKeyCombo.add(Wsview_mrm.static_f17);
        hyperlinkKeyCombo.add(Wsview_mrm.static_f18);
        hyperlinkKeyCombo.add(Wsview_mrm.static_f19);
        hyperlinkKeyCombo.add(Wsview_mrm.static_f20);
        hyperlinkKeyCombo.add(Wsview_mrm.static_f21);
        hyperlinkKeyCombo.add(Wsview_mrm.static_f22);
        hyperlinkKeyCombo.add(Wsview_mrm.static_f23);
        hyperlinkKeyCombo.add(Wsview_mrm.static_f24);
        hyperlinkKeyCombo.add(Wsview_mrm.static_clear);
        hyperlinkKeyCombo.add(Wsview_mrm.static_help);
        hyperlinkKeyCombo.add(Wsview_mrm.static_home);
        hyperlinkKeyCombo.add(Wsview_mrm.static_logoff);
        hyperlinkKeyCombo.add(Wsview_mrm.static_pageup);
        hyperlinkKeyCombo.add(Wsview_mrm.static_pagedown);
        hyperlinkKeyCombo.add(Wsview_mrm.static_print);

        // Move the keys defined on the record right after Enter, in default order
        List akks = new Vector(10,10);
		WSKeyLabelsCategory.resolveAllAidKeyKeywords((DspfRecord)((Field)wsViewer.getStatement()).getRecord(),akks,null);
        Iterator akkIterator = null;
        String keyname = null;
        AidKeyKeyword akk = null;
        // Walks defaultFkeyOrder from last to first and moves each key the record defines to index
        // 1, so keys moved later push earlier ones down. If the record defines the keys at default
        // positions 3 and 7, position 7 goes to index 1 first, then position 3 takes index 1 and
        // pushes it to 2, giving Enter, key 3, key 7, then the rest.
        for (int i = WSKeyLabelsCategory.defaultFkeyOrder.length-1; i >= 0; i--) {
        	akkIterator = akks.iterator();
            while(akkIterator.hasNext()) {
            	akk = (AidKeyKeyword)akkIterator.next();
            	// Aid key names are passed through convertToFKey before being compared with
            	// defaultFkeyOrder and the combo items.
            	keyname = convertToFKey(akk.getAidKey().getName());
	            if(keyname.equals(WSKeyLabelsCategory.defaultFkeyOrder[i])) {
	            	hyperlinkKeyCombo.remove(keyname);
	            	hyperlinkKeyCombo.add(keyname, 1);
	            }
            }
        }
        // Enter stays selected unless a stored aid key replaces it further down.
        hyperlinkKeyCombo.setText(Wsview_mrm.static_enter);
		// Null when the field has no stored hyperlink setting; the widgets are then left as reset
		// made them.
		ws_hyperlink = (WSHyperlink) wsViewer.wsc.getValidWebSetting(12);
		if (ws_hyperlink != null) {
			wsTreeItem.setImage(WSViewer.images[1]);
			hyperlinkCheckbox.setSelection(true);
			// Runs the check box listener to enable the appearance and kind groups; with persist
			// false it creates no new annotation.
			hyperlinkCheckbox.notifyListeners(SWT.Selection, null);
			// isOverrideAppearance true maps to the DDS radio, matching the listeners, which store
			// ddsStyleRadio.getSelection().
			if (ws_hyperlink.isOverrideAppearance()) {
				ddsStyleRadio.setSelection(true);
				browserStyleRadio.setSelection(false);
			} else {
				ddsStyleRadio.setSelection(false);
				browserStyleRadio.setSelection(true);
			}
			HyperlinkAction ws_hyperAction = ws_hyperlink.getAction();
			if (ws_hyperAction != null) {
				// Both kind radios are set and notified in each branch, so the listener of the
				// selected one raises the matching group in the stack.
				if (ws_hyperAction instanceof WSHyperlinkStatic) {
					WSHyperlinkStatic ws_hyperStatic =
						(WSHyperlinkStatic) ws_hyperAction;
					hyperlinkUrlRadio.setSelection(true);
					hyperlinkUrlRadio.notifyListeners(SWT.Selection, null);
					hyperlinkActionRadio.setSelection(false);
					hyperlinkActionRadio.notifyListeners(SWT.Selection, null);
					// Setting the text fires the modify listeners, but with persist false they
					// write nothing.
					urlText.setText(ws_hyperStatic.getUrl());
					targetCombo.setText(ws_hyperStatic.getTarget());
				} else if (ws_hyperAction instanceof WSHyperlinkCursorSubmit) {
					WSHyperlinkCursorSubmit ws_hyperSubmit =
						(WSHyperlinkCursorSubmit) ws_hyperAction;
					hyperlinkUrlRadio.setSelection(false);
					hyperlinkUrlRadio.notifyListeners(SWT.Selection, null);
					hyperlinkActionRadio.setSelection(true);
					hyperlinkActionRadio.notifyListeners(SWT.Selection, null);
					if (ws_hyperSubmit.getCursoredField() != null
							&& !ws_hyperSubmit.getCursoredField().equals("")) //$NON-NLS-1$
						{
						// A non-empty stored cursor field turns on the position-cursor option.
						positionActionCheckbox.setSelection(true);
						// Older settings may lack the record name or the suffix; complete them
						String migratedFormat = ws_hyperSubmit.getCursoredField();
						// The record name counts as missing when there is no separator, or when
						// the first separator is the one just before a reference or id suffix,
						// that is, when only one separator exists. The field's own record is then
						// inserted after the opening marker.
						if (migratedFormat.indexOf(Wsview_mrm.static_attrsep) < 0
								|| migratedFormat.indexOf(Wsview_mrm.static_attrsep) ==
									migratedFormat.indexOf(Wsview_mrm.static_attrsep
									+ Wsview_mrm.suffix_reference
									+ Wsview_mrm.static_attrclose)
								|| migratedFormat.indexOf(Wsview_mrm.static_attrsep) ==
									migratedFormat.indexOf(Wsview_mrm.static_attrsep
									+ Wsview_mrm.suffix_id
									+ Wsview_mrm.static_attrclose)) {
							migratedFormat = Wsview_mrm.static_attropen
								+ field.getRecord().getName()
								+ Wsview_mrm.static_attrsep
								+ migratedFormat.substring(Wsview_mrm.static_attropen.length());
						}
						// If the last 5 characters are not separator, reference suffix and closing
						// marker, and the last 4 are not separator, id suffix and closing marker,
						// the value is taken to lack a suffix, and the reference suffix is
						// inserted before the first closing marker.
						if (!migratedFormat.substring(migratedFormat.length() - 5).equalsIgnoreCase(
							Wsview_mrm.static_attrsep
								+ Wsview_mrm.suffix_reference
								+ Wsview_mrm.static_attrclose) && !migratedFormat.substring(migratedFormat.length() - 4).equalsIgnoreCase(
							Wsview_mrm.static_attrsep
								+ Wsview_mrm.suffix_id
								+ Wsview_mrm.static_attrclose)) {
							migratedFormat = migratedFormat.replaceFirst(Wsview_mrm.static_attrclose,
								Wsview_mrm.static_attrsep
									+ Wsview_mrm.suffix_reference
									+ Wsview_mrm.static_attrclose);
						}
						// The combo is read-only, and SWT ignores setText on a read-only combo
						// when the text matches no item.
						hyperlinkFieldCombo.setText(migratedFormat);
						// An empty text means the reference form is not in the list, so the id
						// form of the same field is tried next.
						if (hyperlinkFieldCombo.getText().length() == 0) {
							migratedFormat = migratedFormat.replaceFirst(Wsview_mrm.static_attrsep
								+ Wsview_mrm.suffix_reference
								+ Wsview_mrm.static_attrclose,
							Wsview_mrm.static_attrsep
								+ Wsview_mrm.suffix_id
								+ Wsview_mrm.static_attrclose);
							hyperlinkFieldCombo.setText(migratedFormat);
						}
						// Notified only after the combo text is settled, so the listener can
						// enable or disable the set-value controls from its suffix.
						positionActionCheckbox.notifyListeners(SWT.Selection, null);

						if (ws_hyperSubmit.getDataToSubmit() != null
								&& !ws_hyperSubmit.getDataToSubmit().equals(""))  //$NON-NLS-1$
							{
							setValueCheckbox.setSelection(true);
							// The set-value listener runs only when the combo accepted a cursor
							// field; otherwise the check box is ticked but its controls stay
							// disabled.
							if (!hyperlinkFieldCombo.getText().equals(""))  //$NON-NLS-1$
								setValueCheckbox.notifyListeners(SWT.Selection, null);
							// Stored values use WSViewer.wsNewline; they are shown with the system
							// line separator and converted back when written.
							hyperlinkValueText.setText(ws_hyperSubmit.getDataToSubmit().replaceAll(
									WSViewer.wsNewline, WSViewer.systemNewline));							
						}
					}
					if (ws_hyperSubmit.isSubmit()) {
						moreActionsCheckbox.setSelection(true);
						moreActionsCheckbox.notifyListeners(SWT.Selection, null);

						// When both an aid key and JavaScript are stored, the aid key wins and the
						// JavaScript is not shown.
						if (ws_hyperSubmit.getAidKey() != null
								&& !ws_hyperSubmit.getAidKey().equals(""))  //$NON-NLS-1$
							{
							submitFnKeyRadio.setSelection(true);
							submitFnKeyRadio.notifyListeners(SWT.Selection, null);
							callJSRadio.setSelection(false);
							callJSRadio.notifyListeners(SWT.Selection, null);
							// The stored key is converted to the combo's label form; if no item
							// matches, the read-only combo keeps Enter.
							hyperlinkKeyCombo.setText(convertToFKey(ws_hyperSubmit.getAidKey()));
						} else if (ws_hyperSubmit.getJavascript() != null
								&& !ws_hyperSubmit.getJavascript().equals(""))  //$NON-NLS-1$
							{
							callJSRadio.setSelection(true);
							callJSRadio.notifyListeners(SWT.Selection, null);
							submitFnKeyRadio.setSelection(false);
							submitFnKeyRadio.notifyListeners(SWT.Selection, null);
							callJSText.setText(ws_hyperSubmit.getJavascript().replaceAll(
									WSViewer.wsNewline, WSViewer.systemNewline));
						}
					}
				}
			}
		}
		// From here on, user edits write through to ws_hyperlink.
		persist = true;
	}

	/**
	 * Registers all widget listeners; this must run after create. Writes to the model are guarded
	 * by ws_hyperlink being non-null and by persist, so the same listeners can be replayed by load
	 * just to update widgets.
	 */
	public void addListeners() {
		// Turning the hyperlink on enables the appearance and kind groups and, when persisting,
		// replaces any held annotation with a new field-level one; turning it off disables them,
		// hides the stack and removes the annotation from the model.
		hyperlinkCheckbox.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (hyperlinkCheckbox.getSelection()) {
					wsTreeItem.setImage(WSViewer.images[1]);
					hyperlinkStyleGroup.setEnabled(true);
					ddsStyleRadio.setEnabled(true);
					browserStyleRadio.setEnabled(true);
					hyperlinkGroup.setEnabled(true);
					hyperlinkUrlRadio.setEnabled(true);
					hyperlinkActionRadio.setEnabled(true);
					if (persist) {
						if (ws_hyperlink != null) {
							wsViewer.wsc.getAnnotations().remove(ws_hyperlink);
							ws_hyperlink = null;
						}

						// A fresh annotation is created each time, taking its appearance from the
						// current radio choice.
						ws_hyperlink = AnnotationPackage.eINSTANCE.getAnnotationFactory().createWSHyperlink();
						ws_hyperlink.setDdsLevel("FLD"); //$NON-NLS-1$
						ws_hyperlink.setOverrideAppearance(ddsStyleRadio
								.getSelection());
						wsViewer.wsc.connectToSource(ws_hyperlink);
						wsViewer.wsc.getAnnotations().add(ws_hyperlink);
						// Both kind radios are notified; each listener acts only if its radio is
						// selected, so only the chosen kind builds its action.
						hyperlinkUrlRadio.notifyListeners(SWT.Selection, null);
						hyperlinkActionRadio
								.notifyListeners(SWT.Selection, null);
					}
				} else {
					hyperlinkStyleGroup.setEnabled(false);
					ddsStyleRadio.setEnabled(false);
					browserStyleRadio.setEnabled(false);
					hyperlinkGroup.setEnabled(false);
					hyperlinkUrlRadio.setEnabled(false);
					hyperlinkActionRadio.setEnabled(false);
					// A null topControl hides both the URL group and the action group.
					hyperlinkTypeStackLayout.topControl = null;
					hyperlinkTypeStack.layout();
					wsTreeItem.setImage(WSViewer.images[0]);
					if (ws_hyperlink != null) {
						// With persist false (reset during load) only the reference is dropped;
						// the stored annotation stays in the model.
						if (persist)
							wsViewer.wsc.getAnnotations().remove(ws_hyperlink);
						ws_hyperlink = null;
					}
				}
				setUndoCheckpoint();
			}
		});
		// In SWT, clicking a radio fires selection on both the deselected and the newly selected
		// button, so each appearance listener acts only for its selected button, and only when the
		// stored flag differs, to avoid a redundant write and checkpoint. Selecting the browser
		// radio stores false.
		browserStyleRadio.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (browserStyleRadio.getSelection()
						&& persist
						&& ws_hyperlink != null
						&& ws_hyperlink.isOverrideAppearance() != ddsStyleRadio
								.getSelection()) {
					ws_hyperlink.setOverrideAppearance(ddsStyleRadio
							.getSelection());
					setUndoCheckpoint();
				}
			}
		});
		ddsStyleRadio.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (ddsStyleRadio.getSelection()
						&& persist
						&& ws_hyperlink != null
						&& ws_hyperlink.isOverrideAppearance() != ddsStyleRadio
								.getSelection()) {
					ws_hyperlink.setOverrideAppearance(ddsStyleRadio
							.getSelection());
					setUndoCheckpoint();
				}
			}
		});

		// Shows the URL group. The action is replaced only when it is not already static, so
		// selecting the radio again keeps the URL and target; the new action is seeded from the
		// text widgets.
		hyperlinkUrlRadio.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (hyperlinkUrlRadio.getSelection()) {
					hyperlinkTypeStackLayout.topControl = staticGroup;
					hyperlinkTypeStack.layout();
					if (ws_hyperlink != null
							&& !(ws_hyperlink.getAction() instanceof WSHyperlinkStatic)
							&& persist) {

						WSHyperlinkStatic ws_url =
							AnnotationPackage.eINSTANCE.
								getAnnotationFactory().
									createWSHyperlinkStatic();
						ws_url.setContainer(ws_hyperlink);
						ws_url.setUrl(urlText.getText());
						ws_url.setTarget(targetCombo.getText());
						ws_hyperlink.setAction(ws_url);
						setUndoCheckpoint();
					}

				}
			}
		});
		// Writes on every keystroke; the undo checkpoint is taken on focus loss, so one editing
		// session becomes one undo step.
		urlText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if (ws_hyperlink != null && persist) {
					WSHyperlinkStatic ws_url = 
						(WSHyperlinkStatic) ws_hyperlink.getAction();
					if (ws_url != null)
						ws_url.setUrl(urlText.getText());
				}
			}
		});
		// Selecting all on focus lets typing replace the whole URL.
		urlText.addFocusListener(new FocusListener() {

			public void focusGained(FocusEvent e) {
				urlText.selectAll();

			}

			public void focusLost(FocusEvent e) {
				setUndoCheckpoint();
			}

		});
		// Same write-through pattern as the URL text, for the link target.
		targetCombo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if (ws_hyperlink != null && persist) {
					WSHyperlinkStatic ws_url =
						(WSHyperlinkStatic) ws_hyperlink.getAction();
					if (ws_url != null)
						ws_url.setTarget(targetCombo.getText());
				}
			}
		});
		targetCombo.addFocusListener(new FocusListener() {

			public void focusGained(FocusEvent e) {
			}

			public void focusLost(FocusEvent e) {
				setUndoCheckpoint();
			}
		});

		// Shows the action group and, when the current action is not a cursor submit, builds one
		// from the current widget state. valueChanged records whether the new action carries
		// anything or replaces a static one; if neither is true, no checkpoint is taken.
		hyperlinkActionRadio.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				boolean valueChanged = false;
				if (hyperlinkActionRadio.getSelection()) {
					hyperlinkTypeStackLayout.topControl = actionGroup;
					hyperlinkTypeStack.layout();
					if (ws_hyperlink != null
							&& !(ws_hyperlink.getAction() instanceof WSHyperlinkCursorSubmit) 
							&& persist) {
						WSHyperlinkCursorSubmit ws_submit =
							AnnotationPackage.eINSTANCE.
								getAnnotationFactory().
									createWSHyperlinkCursorSubmit();
						ws_submit.setContainer(ws_hyperlink);
						// With set-value unchecked, the value text is disabled and, for a field
						// entry ending in suffix_reference plus the closing marker, is filled with
						// the same entry ending in suffix_currentvalue, and that text is stored as
						// the data to submit.
						if (positionActionCheckbox.getSelection()) {
							ws_submit.setCursoredField(
									hyperlinkFieldCombo.getText());
							if (setValueCheckbox.getSelection())
								ws_submit.setDataToSubmit(
									hyperlinkValueText.getText().replaceAll(
											WSViewer.systemNewline,
											WSViewer.wsNewline));
							else {
								hyperlinkValueText.setEnabled(false);
								setValueInsertButton.setEnabled(false);
								if (hyperlinkFieldCombo.getText().length() > 0) 
									if (hyperlinkFieldCombo.getText().endsWith(
											Wsview_mrm.suffix_reference
											+ Wsview_mrm.static_attrclose)) {
										hyperlinkValueText.setText(hyperlinkFieldCombo.getText().replaceFirst(
												Wsview_mrm.suffix_reference+Wsview_mrm.static_attrclose,
												Wsview_mrm.suffix_currentvalue+Wsview_mrm.static_attrclose
												));
									}
								if (ws_submit != null && persist) {
									ws_submit.setDataToSubmit(hyperlinkValueText.getText().replaceAll(
										WSViewer.systemNewline,
										WSViewer.wsNewline));
								}
							}
							valueChanged = true;							
						}
						// Stores the key or the JavaScript depending on which more-actions radio
						// is selected.
						if (moreActionsCheckbox.getSelection()) {
							if (submitFnKeyRadio.getSelection())
								ws_submit.setAidKey(
										hyperlinkKeyCombo.getText());
							else if (callJSRadio.getSelection())
								ws_submit.setJavascript(
										callJSText.getText());
							valueChanged = true;							
						}
						// Switching from a URL action counts as a change even when the new submit
						// action is empty.
						if (ws_hyperlink.getAction() instanceof 
								WSHyperlinkStatic)
							valueChanged = true;
						ws_hyperlink.setAction(ws_submit);
						if (valueChanged)
							setUndoCheckpoint();
					}
				}
			}
		});
		// Unchecking disables the dependent controls and clears the stored cursor field and data.
		// Checking enables the combo, picks a default when it is empty, stores the cursor field,
		// and then enables or disables the set-value controls from the entry's suffix.
		positionActionCheckbox.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (ws_hyperlink != null) {
					WSHyperlinkCursorSubmit ws_submit =
						(WSHyperlinkCursorSubmit) ws_hyperlink.getAction();
					// The cast assumes the current action is a cursor submit, as it is while the
					// action group is showing.
					if (!positionActionCheckbox.getSelection()) {
						hyperlinkFieldCombo.setEnabled(false);
						setValueCheckbox.setEnabled(false);
						hyperlinkValueText.setEnabled(false);
						setValueInsertButton.setEnabled(false);
						if (ws_submit != null && persist) {
							ws_submit.setCursoredField(""); //$NON-NLS-1$
							ws_submit.setDataToSubmit(""); //$NON-NLS-1$
						}						
					} else {
						hyperlinkFieldCombo.setEnabled(true);
						if (hyperlinkFieldCombo.getText().length() == 0)
						 {
						 	// With persist false, load is replaying a stored cursor field that the
						 	// combo rejected, so the set-value controls stay disabled and no
						 	// default is chosen.
						 	if (persist == false)
						 	{
						 		setValueCheckbox.setEnabled(false);
								hyperlinkValueText.setEnabled(false);
								setValueInsertButton.setEnabled(false);
						 	}
						 	else if (field instanceof DspfField)
						 	{
						 		// Default to the field this setting belongs to
                                Record record = field.getRecord();
                                String suffix = ""; //$NON-NLS-1$
                                // The default is this field's own entry, built exactly like the
                                // list entries in load, so setText on the read-only combo finds a
                                // match.
                                switch (((DspfField)field).getUsage().getValue()) {
                                    case 1 :
                                    case 3 :
                                        suffix = Wsview_mrm.suffix_reference;
                                        break;
                                    default:
                                        suffix = Wsview_mrm.suffix_id;
                                        break;
                                }
                                hyperlinkFieldCombo.setText(Wsview_mrm.static_attropen + record.getName() +
                                		Wsview_mrm.static_attrsep + ((DspfField)field).getName() +
                                		Wsview_mrm.static_attrsep + suffix + Wsview_mrm.static_attrclose);
						 	}
							else
							 hyperlinkFieldCombo.setText(hyperlinkFieldCombo
										.getItem(0));
						 }
						if (ws_submit != null && persist)
							ws_submit.setCursoredField(
									hyperlinkFieldCombo.getText());

						if (hyperlinkFieldCombo.getText().length() != 0)
						 {
						// An entry with the id suffix cannot have a value set, so the option is
						// unchecked and its text cleared.
						if (hyperlinkFieldCombo.getText().endsWith(
								Wsview_mrm.static_attrsep
								+ Wsview_mrm.suffix_id
								+ Wsview_mrm.static_attrclose)) {
							setValueCheckbox.setEnabled(false);
							hyperlinkValueText.setEnabled(false);
							setValueInsertButton.setEnabled(false);
							setValueCheckbox.setSelection(false);
							hyperlinkValueText.setText(""); //$NON-NLS-1$
						} else {
							// For any other suffix, set-value becomes available, and its own check
							// state decides whether the value text is editable; when it is
							// unchecked, the current-value form of a reference entry is shown
							// instead.
							setValueCheckbox.setEnabled(true);
							if (setValueCheckbox.getSelection()) {
								hyperlinkValueText.setEnabled(true);
								setValueInsertButton.setEnabled(true);
								if (ws_submit != null && persist)
									ws_submit.setDataToSubmit(
											hyperlinkValueText.getText().
												replaceAll(
														WSViewer.
															systemNewline,
														WSViewer.wsNewline));
							} else {
								hyperlinkValueText.setEnabled(false);
								setValueInsertButton.setEnabled(false);
								if (hyperlinkFieldCombo.getText().length() > 0) 
									if (hyperlinkFieldCombo.getText().endsWith(
										Wsview_mrm.suffix_reference
										+ Wsview_mrm.static_attrclose))
										hyperlinkValueText.setText(
												hyperlinkFieldCombo.
												getText().replaceFirst(
													Wsview_mrm.suffix_reference+ Wsview_mrm.static_attrclose,
													Wsview_mrm.suffix_currentvalue+ Wsview_mrm.static_attrclose)
											);
							}
						}		
					 }
					}
					// Every click marks an undo checkpoint.
					setUndoCheckpoint();
				}
			}
		});
		// Runs on every change of the cursor-field combo while persisting: stores the new cursor
		// field and applies the same suffix rules as the position check box, clearing set-value
		// for id entries and enabling it for the others.
		hyperlinkFieldCombo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if (ws_hyperlink != null && persist) {
					WSHyperlinkCursorSubmit ws_submit =
						(WSHyperlinkCursorSubmit) ws_hyperlink.getAction();
					if (ws_submit != null) {
						ws_submit.setCursoredField(hyperlinkFieldCombo.
								getText());
						if (hyperlinkFieldCombo.getText().length() != 0)
							if (hyperlinkFieldCombo.getText().endsWith(
									Wsview_mrm.static_attrsep
									+ Wsview_mrm.suffix_id
									+ Wsview_mrm.static_attrclose)) {
								setValueCheckbox.setEnabled(false);
								hyperlinkValueText.setEnabled(false);
								setValueInsertButton.setEnabled(false);
								setValueCheckbox.setSelection(false);
								hyperlinkValueText.setText(""); //$NON-NLS-1$
							} else {
								setValueCheckbox.setEnabled(true);
								if (setValueCheckbox.getSelection()) {
									hyperlinkValueText.setEnabled(true);
									setValueInsertButton.setEnabled(true);
									if (ws_submit != null && persist)
										ws_submit.setDataToSubmit(
											hyperlinkValueText.getText().
												replaceAll(
													WSViewer.systemNewline,
													WSViewer.wsNewline));
								} else {
									hyperlinkValueText.setEnabled(false);
									setValueInsertButton.setEnabled(false);
									if (hyperlinkFieldCombo.getText().length() > 0) 
										if (hyperlinkFieldCombo.getText().endsWith(
											Wsview_mrm.suffix_reference
											+ Wsview_mrm.static_attrclose))
											hyperlinkValueText.setText(
													hyperlinkFieldCombo.getText().
														replaceFirst(
															Wsview_mrm.suffix_reference+ Wsview_mrm.static_attrclose,
															Wsview_mrm.suffix_currentvalue+ Wsview_mrm.static_attrclose)
												);
								}
						}
					}
				}
			}
		});

		// Takes a checkpoint only if the chosen field differs from the one present when focus
		// arrived.
		hyperlinkFieldCombo.addFocusListener(new FocusListener() {
			public void focusGained(FocusEvent e) {
				oldValue = hyperlinkFieldCombo.getText();
			}

			public void focusLost(FocusEvent e) {
				if (!oldValue.equals(hyperlinkFieldCombo.getText()))
					setUndoCheckpoint();
			}
		});
		// origValue holds the stored data before the click. Unchecking disables the value text,
		// shows the current-value form of a reference entry and clears the stored data; checking
		// enables the text and stores it.
		setValueCheckbox.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (ws_hyperlink != null) {
					WSHyperlinkCursorSubmit ws_submit =
						(WSHyperlinkCursorSubmit) ws_hyperlink.getAction();
					String origValue = ""; //$NON-NLS-1$
					if (ws_submit != null)
						origValue = ws_submit.getDataToSubmit();
					if (!setValueCheckbox.getSelection()) {
						hyperlinkValueText.setEnabled(false);
						setValueInsertButton.setEnabled(false);
						if (hyperlinkFieldCombo.getText().length() > 0) 
							if (hyperlinkFieldCombo.getText().endsWith(
								Wsview_mrm.suffix_reference
								+ Wsview_mrm.static_attrclose))
								hyperlinkValueText.setText(
										hyperlinkFieldCombo.getText().replaceFirst
										(
											Wsview_mrm.suffix_reference+ Wsview_mrm.static_attrclose,
											Wsview_mrm.suffix_currentvalue+ Wsview_mrm.static_attrclose)
									);
						if (ws_submit != null && persist)
							ws_submit.setDataToSubmit(""); //$NON-NLS-1$
					} else {
						hyperlinkValueText.setEnabled(true);
						setValueInsertButton.setEnabled(true);
						// The current-value form is filled in only when the text is empty, so text
						// typed earlier survives when the box is unchecked and checked again.
						if ((hyperlinkValueText.getText().length() == 0) && (hyperlinkFieldCombo.getText().length() > 0)) 
								if (hyperlinkFieldCombo.getText().endsWith(
								Wsview_mrm.suffix_reference
								+ Wsview_mrm.static_attrclose))
								hyperlinkValueText.setText(
										hyperlinkFieldCombo.getText().replaceFirst(
												Wsview_mrm.suffix_reference+ Wsview_mrm.static_attrclose,
												Wsview_mrm.suffix_currentvalue+ Wsview_mrm.static_attrclose)
								);
						if (ws_submit != null && persist) 
							ws_submit.setDataToSubmit(
									hyperlinkValueText.getText().replaceAll(
											WSViewer.systemNewline,
											WSViewer.wsNewline));
					}
					// The comparison ignores case, so a change in letter case alone does not add a
					// checkpoint; a missing action always adds one.
					if (ws_submit == null || !ws_submit.getDataToSubmit().equalsIgnoreCase(origValue)) {
						setUndoCheckpoint();
					}
				}
			}
		});
		// Edits are written only while set-value is checked, so text placed in the disabled field
		// for display is not stored here.
		hyperlinkValueText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if (ws_hyperlink != null) {
					if (ws_hyperlink.getAction() != null) {
						WSHyperlinkCursorSubmit ws_submit =
							(WSHyperlinkCursorSubmit) ws_hyperlink.getAction();
						if (ws_submit != null && persist
								&& setValueCheckbox.getSelection())
							ws_submit.setDataToSubmit(
								hyperlinkValueText.getText().replaceAll(
										WSViewer.systemNewline,
										WSViewer.wsNewline));
					}
				}
			}
		});
		// Selects all on focus and remembers the text, so focus loss checkpoints only real edits.
		hyperlinkValueText.addFocusListener(new FocusListener() {
			public void focusGained(FocusEvent e) {
				hyperlinkValueText.selectAll();
				oldValue = hyperlinkValueText.getText();
			}

			public void focusLost(FocusEvent e) {
				if (!oldValue.equals(hyperlinkValueText.getText()))
					setUndoCheckpoint();
			}
		});
		// Offers current value and initial value in the insert dialog, inserts the choice at the
		// caret, checkpoints only if something was chosen, and returns focus to the value text.
		setValueInsertButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				InsertFieldAttrDialog insertFieldValueDialog = 
					createInsertDialog(new String[]
						{Wsview.static_currentvalue,
						 Wsview.static_initialvalue}, 0);
				insertFieldValueDialog.open();
				if (insertFieldValueDialog.getValue().length()>0) {
					hyperlinkValueText.insert(insertFieldValueDialog.getValue());
					setUndoCheckpoint();
				}
				hyperlinkValueText.setFocus();
			}
		});
		// Checking enables both radios; with JavaScript selected it stores the script, otherwise
		// it selects the key radio and stores the converted key. If afterwards both the stored key
		// and the script text are empty, the option is switched back off. Unchecking disables
		// everything and clears both values.
		moreActionsCheckbox.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (ws_hyperlink != null) {
					WSHyperlinkCursorSubmit ws_submit = (WSHyperlinkCursorSubmit)ws_hyperlink.getAction();
					if (moreActionsCheckbox.getSelection()) {
						submitFnKeyRadio.setEnabled(true);
						callJSRadio.setEnabled(true);
						if (callJSRadio.getSelection()) {
							callJSText.setEnabled(true);
							hyperlinkInsertSubmitButton.setEnabled(true);
							if (ws_submit != null && persist) {
								ws_submit.setJavascript(callJSText.getText());
								setUndoCheckpoint();
							}
						} else {
							// setSelection does not fire SWT selection events, so the key combo is
							// enabled here directly instead of through the radio's listener.
							submitFnKeyRadio.setSelection(true);
							hyperlinkKeyCombo.setEnabled(true);
							if (ws_submit != null && persist) {
								ws_submit.setAidKey(convertToKeyNum(hyperlinkKeyCombo.getText()));
								setUndoCheckpoint();
							}
							if(ws_submit.getAidKey().equalsIgnoreCase("")&&(callJSText.getText().equalsIgnoreCase("")))
							{								
								moreActionsCheckbox.setSelection(false);
								submitFnKeyRadio.setEnabled(false);
								callJSRadio.setEnabled(false);
								hyperlinkKeyCombo.setEnabled(false);
								callJSText.setEnabled(false);
								hyperlinkInsertSubmitButton.setEnabled(false);								
								if (ws_submit != null && persist) {
									ws_submit.setJavascript("");
									ws_submit.setAidKey("");
									if (callJSRadio.getSelection()|| submitFnKeyRadio.getSelection()) 
									setUndoCheckpoint();
								}
							}
						}
					} else {
						submitFnKeyRadio.setEnabled(false);
						callJSRadio.setEnabled(false);
						hyperlinkKeyCombo.setEnabled(false);
						callJSText.setEnabled(false);
						hyperlinkInsertSubmitButton.setEnabled(false);						
						if (ws_submit != null && persist) {
							ws_submit.setJavascript("");
							ws_submit.setAidKey("");
							// A checkpoint is taken only if one of the radios was selected.
							if (callJSRadio.getSelection()|| submitFnKeyRadio.getSelection()) 
							setUndoCheckpoint();
						}
					}
				}
			}
		});
		// Deselecting clears the stored key and checkpoints. Selecting enables the combo and
		// stores the combo's key only when none is stored, so an existing key is kept.
		submitFnKeyRadio.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (ws_hyperlink != null) {
					WSHyperlinkCursorSubmit ws_submit = (WSHyperlinkCursorSubmit)ws_hyperlink.getAction();
					if (!submitFnKeyRadio.getSelection()) {
						hyperlinkKeyCombo.setEnabled(false);
						if (ws_submit != null && persist) {
							ws_submit.setAidKey("");
							setUndoCheckpoint();
						}
					} else {
						hyperlinkKeyCombo.setEnabled(true);
						if (ws_submit != null && ws_submit.getAidKey().equals("") && persist)  //$NON-NLS-1$
							ws_submit.setAidKey(convertToKeyNum(hyperlinkKeyCombo.getText()));
					}
				}
			}
		});
		// The read-only combo changes only by selection or setText, so each change stores the
		// converted key and takes a checkpoint right away.
		hyperlinkKeyCombo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if (ws_hyperlink != null && persist) {
					WSHyperlinkCursorSubmit ws_submit = (WSHyperlinkCursorSubmit)ws_hyperlink.getAction();
					if (ws_submit != null) {
						ws_submit.setAidKey(convertToKeyNum(hyperlinkKeyCombo.getText()));
						setUndoCheckpoint();
					}
				}
			}
		});
		// Selecting enables the script text and insert button and stores the script with newlines
		// converted; deselecting disables them and clears the stored script.
		callJSRadio.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (ws_hyperlink != null) {
					WSHyperlinkCursorSubmit ws_submit = (WSHyperlinkCursorSubmit)ws_hyperlink.getAction();
					if (callJSRadio.getSelection()) {
						callJSText.setEnabled(true);
						hyperlinkInsertSubmitButton.setEnabled(true);
						if (ws_submit != null && persist) {
							ws_submit.setJavascript(callJSText.getText().replaceAll(WSViewer.systemNewline,WSViewer.wsNewline));
						}
					} else {
						callJSText.setEnabled(false);
						hyperlinkInsertSubmitButton.setEnabled(false);
						if (ws_submit != null && persist) {
							ws_submit.setJavascript(""); //$NON-NLS-1$
							setUndoCheckpoint();
						}
					}
				}
			}
		});
		// Writes the script on every keystroke; the focus listener below decides the checkpoint.
		callJSText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if (ws_hyperlink != null && persist) {
					WSHyperlinkCursorSubmit ws_submit = (WSHyperlinkCursorSubmit)ws_hyperlink.getAction();
					if (ws_submit != null) {
						ws_submit.setJavascript(callJSText.getText().replaceAll(WSViewer.systemNewline,WSViewer.wsNewline));
					}
				}
			}
		});
		callJSText.addFocusListener(new FocusListener() {
			public void focusGained(FocusEvent e) {
				callJSText.selectAll();
				oldValue = callJSText.getText();
			}

			public void focusLost(FocusEvent e) {
				if (!oldValue.equals(callJSText.getText()))
					setUndoCheckpoint();
			}
		});
		// Only initial value is offered for the URL; the choice is inserted at the caret and focus
		// returns to the URL text.
		hyperlinkInsertValueButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				InsertFieldAttrDialog insertFieldValueDialog = 
					createInsertDialog(new String[]
						{Wsview.static_initialvalue}, 0);
				insertFieldValueDialog.open();
				if (insertFieldValueDialog.getValue().length()>0) {
					urlText.insert(insertFieldValueDialog.getValue());
					setUndoCheckpoint();
				}
				urlText.setFocus();
			}
		});
		// Uses the dialog's default choices for the JavaScript text.
		hyperlinkInsertSubmitButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				InsertFieldAttrDialog insertFieldValueDialog = 
					createInsertDialog();
				insertFieldValueDialog.open();
				if (insertFieldValueDialog.getValue().length()>0) {
					callJSText.insert(insertFieldValueDialog.getValue());
					setUndoCheckpoint();
				}
				callJSText.setFocus();
			}
		});

	}

	/**
	 * Greys out the page and its tree item; it does nothing if already disabled. Only when editing
	 * is true is the hyperlink dropped (and removed from the model if persisting); otherwise
	 * ws_hyperlink is kept so a later enable reuses it.
	 */
	public void disable(boolean editing) {
		if (!enabled)
			return;
		enabled = false;
		hyperlinkCheckbox.setEnabled(false);
		hyperlinkStyleGroup.setEnabled(false);
		enableChildren(hyperlinkStyleGroup.getChildren(),false);
		hyperlinkGroup.setEnabled(false);
		enableChildren(hyperlinkGroup.getChildren(),false);
		// Hides both action groups, as turning the hyperlink off does.
		hyperlinkTypeStackLayout.topControl = null;
		hyperlinkTypeStack.layout();

		wsTreeItem.setImage(WSViewer.images[2]);
		wsTreeItem.setForeground(
				Display.getCurrent().getSystemColor(SWT.COLOR_GRAY));
		if (ws_hyperlink != null && editing) {
			if (persist)
				wsViewer.wsc.getAnnotations().remove(ws_hyperlink);
			ws_hyperlink = null;
		}
	}

	/**
	 * Reverses disable; it does nothing if already enabled. If the hyperlink check box is still
	 * selected, it re-enables the groups, creates a field-level annotation when persisting and
	 * none is held, and rebuilds the action from the widgets.
	 */
	public void enable() {
		if (enabled)
			return;
		enabled = true;
		hyperlinkCheckbox.setEnabled(true);
		wsTreeItem.setForeground(
				Display.getCurrent().getSystemColor(SWT.COLOR_BLACK));
		wsTreeItem.setImage(WSViewer.images[0]);
		if (hyperlinkCheckbox.getSelection()) {
			wsTreeItem.setImage(WSViewer.images[1]);
			hyperlinkStyleGroup.setEnabled(true);
			enableChildren(hyperlinkStyleGroup.getChildren(),true);
			hyperlinkGroup.setEnabled(true);
			enableChildren(hyperlinkGroup.getChildren(),true);
			if (persist && ws_hyperlink == null)  {
				ws_hyperlink =
					AnnotationPackage.eINSTANCE.getAnnotationFactory().createWSHyperlink();
				ws_hyperlink.setDdsLevel("FLD"); //$NON-NLS-1$
				wsViewer.wsc.connectToSource(ws_hyperlink);
				wsViewer.wsc.getAnnotations().add(ws_hyperlink);
			}
			// For a URL link, a new static action always replaces the current one, seeded from the
			// URL and target widgets.
			if (hyperlinkUrlRadio.getSelection()) {
				hyperlinkTypeStackLayout.topControl = staticGroup;
				hyperlinkTypeStack.layout();
				if (ws_hyperlink != null 
						&& persist) {

					WSHyperlinkStatic ws_url =
						AnnotationPackage.eINSTANCE.
							getAnnotationFactory().
								createWSHyperlinkStatic();
					ws_url.setContainer(ws_hyperlink);
					ws_url.setUrl(urlText.getText());
					ws_url.setTarget(targetCombo.getText());
					ws_hyperlink.setAction(ws_url);
				}
			} else if (hyperlinkActionRadio.getSelection()) {
				hyperlinkTypeStackLayout.topControl = actionGroup;
				hyperlinkTypeStack.layout();
				// For an action link, a cursor-submit action is built only when the annotation has
				// none, so an existing action is kept.
				if (ws_hyperlink != null && persist 
						&& ws_hyperlink.getAction() == null) {
					WSHyperlinkCursorSubmit ws_submit =
						AnnotationPackage.eINSTANCE.
							getAnnotationFactory().
								createWSHyperlinkCursorSubmit();
					ws_submit.setContainer(ws_hyperlink);
					if (positionActionCheckbox.getSelection()) {
						ws_submit.setCursoredField(
								hyperlinkFieldCombo.getText());
						if (setValueCheckbox.getSelection())
							ws_submit.setDataToSubmit(
								hyperlinkValueText.getText().
									replaceAll(WSViewer.systemNewline, 
											   WSViewer.wsNewline));
					}
					if (moreActionsCheckbox.getSelection()) {
						if (submitFnKeyRadio.getSelection())
							ws_submit.setAidKey(hyperlinkKeyCombo.getText());
						else if (callJSRadio.getSelection())
							ws_submit.setJavascript(callJSText.getText().replaceAll(WSViewer.systemNewline,WSViewer.wsNewline));
					}
					ws_hyperlink.setAction(ws_submit);
				}
			}
		}
	}
}
