/*
 * Builds the SWT widget groups used by Struts wizard pages, all as static helpers over the
 * inherited WidgetUtils factories. These groups are add/remove button pairs, labelled checkbox
 * sets, gate checkboxes, labelled combos and texts, radio-gated groups and a project chooser row.
 * Most builders come in two forms. One takes positional arguments and returns the created widgets
 * in a fixed-order Object[]. The other reads string-keyed entries (composite, texts, tips, grid
 * data, listeners) from a map and returns the widgets under string keys. The map builders pass
 * entries between each other through keyman, which copies and renames keys, and join their results
 * with combine. A required key that is missing raises AssertionError only when assertions are
 * enabled for this class.
 */
package com.ibm.etools.struts.wizards.wrf;

import com.ibm.etools.model2.base.util.WidgetUtils;
import com.ibm.etools.struts.nls.ResourceHandler;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;

/**
 * All members are static and the constructor is protected, so the class serves as a namespace that
 * subclasses can extend. createLabel, createText, createCheckBox, createPushButton and
 * setAccessibility come from WidgetUtils.
 */
public class UIComponents extends WidgetUtils {

	protected static final String CR_PROPERTY = "cr"; //$NON-NLS-1$

	public static int CR_COLUMN;

	protected static final String NAME_PROPERTY = "name"; //$NON-NLS-1$

	public static int NAME_COLUMN;

	protected static final String PATH_PROPERTY = "path"; //$NON-NLS-1$

	public static int PATH_COLUMN;

	/**
	 * The label constants are resolved from ResourceHandler once, at class initialisation, so they
	 * hold whatever text is loaded then.
	 */
	protected static final String DEFAULT_ADD_BUTTON_TEXT = ResourceHandler.Button_Add__UI_;

	protected static final String DEFAULT_REMOVE_BUTTON_TEXT = ResourceHandler.Button_Remove__UI_;

	protected static final String FORWARDS_CONTROL_LABEL = ResourceHandler.wizard_common_forwards_label;

	protected static final String FORWARDS_TABLE_CR_HEADER = ResourceHandler.wizard_common_contextrelative_propercase;

	protected static final String FORWARDS_TABLE_NAME_HEADER = ResourceHandler.wizard_common_name_propercase;

	protected static final String FORWARDS_TABLE_PATH_HEADER = ResourceHandler.wizard_common_path_propercase;

	protected static final int DEFAULT_GRID_OPTIONS = GridData.FILL_HORIZONTAL;

	protected static final String SCF_CONTROL_LABEL = ResourceHandler.wizard_common_mappingpage_scfname_label;

	/**
	 * Only subclasses can call this, because every helper here is static.
	 */
	protected UIComponents() {
		super();
	}

	/**
	 * Merges two result maps. All of first is copied, then only those entries of second whose keys
	 * are not already in first are added. A shared key fails the assertion when assertions are on;
	 * when they are off, first's value wins without notice. Example with assertions off: {a:1} and
	 * {a:2, b:3} give {a:1, b:3}. The capacity is the sum of both sizes.
	 */
	protected static Map<String, Object> combine(Map<String, Object> first, Map<String, Object> second) {
		int size = first.size() + second.size();
		Map<String, Object> ret = new HashMap<String, Object>(size);
		ret.putAll(first);
		Set<String> keys = second.keySet();
		Iterator<String> iterator = keys.iterator();
		while (iterator.hasNext()) {
			String key = iterator.next();
			if (first.containsKey(key)) {
				assert false;
			} else {
				ret.put(key, second.get(key));
			}
		}
		return ret;
	}

	/**
	 * Concatenates two arrays with first's elements in front. The second loop uses i for the
	 * target slot and j for the source slot. Example: [radio] and [label, combo] give [radio,
	 * label, combo]. Positional callers depend on this order.
	 */
	protected static Object[] combine(Object[] first, Object[] second) {
		int size = first.length + second.length;
		Object[] ret = new Object[size];
		for (int i = 0; i < first.length; i++) {
			ret[i] = first[i];
		}
		for (int i = first.length, j = 0; i < size; i++, j++) {
			ret[i] = second[j];
		}
		return ret;
	}

	/**
	 * Same as the full form, but uses the localised default Add and Remove labels.
	 */
	public static void createAddRemoveButtonSet(Button addButton, boolean addEnabled, Listener al, String addTip, Button remButton, boolean removeEnabled, Listener rl, String remTip) {
		createAddRemoveButtonSet(addButton, addEnabled, DEFAULT_ADD_BUTTON_TEXT, al, addTip, remButton, removeEnabled, DEFAULT_REMOVE_BUTTON_TEXT, rl, remTip);
	}

	/**
	 * Wires both buttons the same way: text, selection listener, tooltip, horizontal-fill layout
	 * data and enabled state. Each button gets its own GridData, because a single GridData
	 * instance must not be shared by two controls in a GridLayout.
	 */
	public static void createAddRemoveButtonSet(Button addButton, boolean addEnabled, String addLabel, Listener al, String addTip, Button remButton, boolean removeEnabled, String removeLabel, Listener rl, String remTip) {
		addButton.setText(addLabel);
		addButton.addListener(SWT.Selection, al);
		addButton.setToolTipText(addTip);
		GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		addButton.setLayoutData(gd);
		addButton.setEnabled(addEnabled);
		remButton.setText(removeLabel);
		remButton.addListener(SWT.Selection, rl);
		remButton.setToolTipText(remTip);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		remButton.setLayoutData(gd);
		remButton.setEnabled(removeEnabled);
	}

	/**
	 * Both buttons start enabled and carry the default Add and Remove labels.
	 */
	public static void createAddRemoveButtonSet(Button addButton, Listener al, String addTip, Button remButton, Listener rl, String remTip) {
		createAddRemoveButtonSet(addButton, true, DEFAULT_ADD_BUTTON_TEXT, al, addTip, remButton, true, DEFAULT_REMOVE_BUTTON_TEXT, rl, remTip);
	}

	public static final int DEFAULT_GRID_COLUMNS = 2;

	protected static final int DEFAULT_VERTICAL_SPACING = 10;

	public static final int NOTHING_BACKING = 0;

	public static final int REUSE_BACKING = 1;

	public static final int GENERATE_BACKING = 2;

	protected static final int TABLE_HEIGHT_HINT = 100;

	protected static final int TABLE_WIDTH_HINT = 300;

	protected static final int DEFAULT_GROUP_COLUMNS = 1;

	protected static final int DEFAULT_MARGIN_HEIGHT = 0;

	protected static final int DEFAULT_MARGIN_WIDTH = 0;

	/**
	 * Taken once from the class's desired assertion status. The explicit checks below throw
	 * AssertionError only when this is false, so they switch on and off with the `assert`
	 * statements. With assertions off, a failed check falls through silently.
	 */
	private static final boolean assertionsOff = (!UIComponents.class.desiredAssertionStatus());

	/**
	 * Builds one outer group holding a reuse subgroup (radio, label, combo) and a generate
	 * subgroup (radio plus srdp's model selection controls). It returns four entries: [0] the
	 * reuse radio, [1] the reuse combo, [2] the generate radio and [3] the first element of srdp's
	 * model selection array. Each subgroup gets its own fresh grid data from createGroupGridData.
	 */
	public static Object[] createBackingControl(Composite composite, StrutsRegionDataPage srdp, String groupText, String groupTip, Listener reuseGateListener, Listener reuseComboListener, Listener generateGateListener) {
		Object[] ret = new Object[4];
		Object[] things = new Object[2];
		Group g = WidgetUtils.createGroup(composite, 1, groupText, createGroupGridData());
		g.setToolTipText(groupTip);
		things = createReuseControl(g, createGroupGridData(), ResourceHandler.wizard_formbean_backing_reuse_group_label, ResourceHandler.wizard_formbean_backing_reuse_group_tip, ResourceHandler.wizard_formbean_backing_reuse_radio_label, ResourceHandler.wizard_formbean_backing_reuse_radio_tip, reuseGateListener, ResourceHandler.wizard_formbean_backing_reuse_combo_label, reuseComboListener, ResourceHandler.wizard_formbean_backing_reuse_combo_tip);
		// radio and combo of the reuse control
		ret[0] = things[0];
		// Index 2 is used because createReuseControl returns [radio, label, combo], so index 1
		// holds the combo's label.
		ret[1] = things[2];
		things = createRadioGatedModelSelectionGroup(g, srdp, createGroupGridData(), ResourceHandler.wizard_formbean_backing_generate_group_label, ResourceHandler.wizard_formbean_backing_generate_group_tip, ResourceHandler.wizard_formbean_backing_generate_radio_label, ResourceHandler.wizard_formbean_backing_generate_radio_tip, generateGateListener, ResourceHandler.wizard_common_model_combo_tip, ResourceHandler.wizard_common_model_text_tip);
		ret[2] = things[0];
		ret[3] = things[1];
		return ret;
	}

	/**
	 * Map form of the backing control. "composite" is required. Keys prefixed "reuse." and
	 * "generate." are copied, with the prefix removed, into two separate input maps. The result
	 * merges reuse.radio and reuse.combo with generate.radio, generate.combo and generate.label.
	 * The two prefixes never collide, so combine never hits a shared key.
	 */
	public static Map<String, Object> createBackingControl(Map<String, Object> inMap) {
		String key = null;
		Composite composite = null;
		key = "composite"; //$NON-NLS-1$
		if (inMap.containsKey(key)) {
			composite = (Composite) inMap.get(key);
		} else {
			assert false;
		}
		// The reuse input map starts empty, so only the renamed reuse entries reach
		// createReuseControl. Building it separately also means that step's overwrite of
		// "composite" with its group cannot touch inMap.
		Map<String, Object> rinMap = new HashMap<String, Object>(8);
		rinMap.put("composite", composite); //$NON-NLS-1$
		keyman(inMap, "reuse.radio.listener", rinMap, "radio.listener", true); //$NON-NLS-1$ //$NON-NLS-2$
		keyman(inMap, "reuse.combo.listener", rinMap, "combo.listener", true); //$NON-NLS-1$ //$NON-NLS-2$
		keyman(inMap, "reuse.group.text", rinMap, "group.text"); //$NON-NLS-1$ //$NON-NLS-2$
		keyman(inMap, "reuse.group.tip", rinMap, "group.tip"); //$NON-NLS-1$ //$NON-NLS-2$
		keyman(inMap, "reuse.radio.text", rinMap, "radio.text", true); //$NON-NLS-1$ //$NON-NLS-2$
		keyman(inMap, "reuse.radio.tip", rinMap, "radio.tip"); //$NON-NLS-1$ //$NON-NLS-2$
		keyman(inMap, "reuse.label.text", rinMap, "label.text"); //$NON-NLS-1$ //$NON-NLS-2$
		keyman(inMap, "reuse.combo.tip", rinMap, "combo.tip"); //$NON-NLS-1$ //$NON-NLS-2$
		Map<String, Object> ret0 = createReuseControl(rinMap);
		// The generate input map starts as a copy of all of inMap. Every caller key therefore also
		// travels through to srdp.createModelSelectionControl, while inMap itself is still kept
		// safe from the later "composite" overwrite.
		Map<String, Object> ginMap = new HashMap<String, Object>(inMap);
		ginMap.put("composite", composite); //$NON-NLS-1$
		// srdp is required here. Without it, createModelSelectionControl returns null and the
		// lookups that follow fail.
		keyman(inMap, "generate.srdp", ginMap, "srdp", true); //$NON-NLS-1$ //$NON-NLS-2$
		keyman(inMap, "generate.radio.listener", ginMap, "radio.listener", true); //$NON-NLS-1$ //$NON-NLS-2$
		keyman(inMap, "generate.combo.listener", ginMap, "combo.listener", true); //$NON-NLS-1$ //$NON-NLS-2$
		keyman(inMap, "generate.group.text", ginMap, "group.text"); //$NON-NLS-1$ //$NON-NLS-2$
		keyman(inMap, "generate.group.tip", ginMap, "group.tip"); //$NON-NLS-1$ //$NON-NLS-2$
		keyman(inMap, "generate.radio.text", ginMap, "radio.text", true); //$NON-NLS-1$ //$NON-NLS-2$
		keyman(inMap, "generate.radio.tip", ginMap, "radio.tip"); //$NON-NLS-1$ //$NON-NLS-2$
		keyman(inMap, "generate.label.text", ginMap, "label.text"); //$NON-NLS-1$ //$NON-NLS-2$
		keyman(inMap, "generate.combo.tip", ginMap, "combo.tip"); //$NON-NLS-1$ //$NON-NLS-2$
		keyman(inMap, "generate.combo.items", ginMap, "combo.items"); //$NON-NLS-1$ //$NON-NLS-2$
		keyman(inMap, "generate.description.tip", ginMap, "description.tip"); //$NON-NLS-1$ //$NON-NLS-2$
		Map<String, Object> ret1 = createGenerationControl(ginMap);
		Button radios[] = new Button[2];
		// Both radios must be present and non-null. Every failure here only trips an assertion, so
		// with assertions off the method still returns the merged map.
		if (ret0.containsKey("reuse.radio") && ret1.containsKey("generate.radio")) { //$NON-NLS-1$ //$NON-NLS-2$
			Object rr = ret0.get("reuse.radio"); //$NON-NLS-1$
			if (rr != null) {
				radios[0] = (Button) rr;
			} else {
				assert false;
			}
			Object gr = ret1.get("generate.radio"); //$NON-NLS-1$
			if (gr != null) {
				radios[1] = (Button) gr;
			} else {
				assert false;
			}
		} else {
			assert false;
		}
		return combine(ret0, ret1);
	}

	/**
	 * Adds a label/combo pair and then a label/text pair directly to c0 and returns [contextLabel,
	 * contextCombo, idLabel, idText]. The children carry GridData, so c0 must use a GridLayout.
	 * With two columns, each label/field pair fills one row.
	 */
	public static Object[] createBasicStanzaInfoControl(Composite c0, String contextLabelString, Listener contextListener, String contextComboTipString, String idLabelString, Listener idListener, String idTextTipString) {
		Object ret[] = new Object[4];
		Object things[] = new Object[2];
		things = createLabeledCombo(c0, contextLabelString, contextListener, contextComboTipString);
		ret[0] = things[0];
		ret[1] = things[1];
		things = createLabeledText(c0, idLabelString, idListener, idTextTipString);
		ret[2] = things[0];
		ret[3] = things[1];
		return ret;
	}

	/**
	 * Map form: the "context." keys feed the combo row and the "mapping." keys feed the text row.
	 * The result holds labeledCombo.label, labeledCombo.combo, labeledText.label and
	 * labeledText.text.
	 */
	public static Map<String, Object> createBasicStanzaInfoControl(Map<String, Object> inMap) {
		Map<String, Object> in2 = new HashMap<String, Object>(6);
		keyman(inMap, "composite", in2, true); //$NON-NLS-1$
		keyman(inMap, "context.combo.listener", in2, "combo.listener", true); //$NON-NLS-1$ //$NON-NLS-2$
		// The default-value form of keyman always writes the key. If no context label text is
		// given, the SCF label is used.
		keyman(inMap, "context.label.text", in2, "label.text", SCF_CONTROL_LABEL); //$NON-NLS-1$ //$NON-NLS-2$
		keyman(inMap, "context.label.gridData", in2, "label.gridData"); //$NON-NLS-1$ //$NON-NLS-2$
		keyman(inMap, "context.combo.gridData", in2, "combo.gridData"); //$NON-NLS-1$ //$NON-NLS-2$
		keyman(inMap, "context.combo.tip", in2, "combo.tip"); //$NON-NLS-1$ //$NON-NLS-2$
		Map<String, Object> clcOut = createLabeledCombo(in2);
		// A fresh map is built so the text row sees only its own entries, never the combo row's
		// listener or grid data.
		in2 = new HashMap<String, Object>(6);
		keyman(inMap, "composite", in2, true); //$NON-NLS-1$
		keyman(inMap, "mapping.text.listener", in2, "text.listener", true); //$NON-NLS-1$ //$NON-NLS-2$
		// Unlike the context label, the mapping label text has no default and is required.
		keyman(inMap, "mapping.label.text", in2, "label.text", true); //$NON-NLS-1$ //$NON-NLS-2$
		keyman(inMap, "mapping.label.gridData", in2, "label.gridData"); //$NON-NLS-1$ //$NON-NLS-2$
		keyman(inMap, "mapping.text.gridData", in2, "text.gridData"); //$NON-NLS-1$ //$NON-NLS-2$
		keyman(inMap, "mapping.text.tip", in2, "text.tip"); //$NON-NLS-1$ //$NON-NLS-2$
		Map<String, Object> cltOut = createLabeledText(in2);
		return combine(clcOut, cltOut);
	}

	public static Object[] createCheckboxColumnControl(Composite c, int nBoxes, String[] labels) {
		return createCheckboxColumnControl(c, nBoxes, labels, GridData.HORIZONTAL_ALIGN_BEGINNING);
	}

	/**
	 * A single sub-composite column stacks the boxes vertically.
	 */
	public static Object[] createCheckboxColumnControl(Composite c, int nBoxes, String[] labels, int gridOptions) {
		return createCheckboxControl(c, nBoxes, labels, gridOptions, 1);
	}

	/**
	 * labels[0] becomes a label for the whole control, and labels[1..nBoxes] become the boxes. The
	 * boxes sit in a sub-composite with nColumns columns. Each box's accessible name is set to the
	 * control label. The result is [label, box1, ..., boxN]. Example: nBoxes=3 needs four labels
	 * and returns four entries.
	 */
	public static Object[] createCheckboxControl(Composite c, int nBoxes, String[] labels, int gridOptions, int nColumns) {
		int labelCount = labels.length;
		int nControls = nBoxes + 1;
		// The length check runs only with assertions on. With them off, extra labels are ignored,
		// and too few labels make the loop throw ArrayIndexOutOfBoundsException.
		if (!assertionsOff) {
			// the first label names the whole control, the rest name the boxes
			if (labelCount != nControls) {
				throw new AssertionError();
			}
		}
		Object[] ret = new Object[nControls];
		String cLabel = labels[0];
		Label label = WidgetUtils.createLabel(c, cLabel);
		ret[0] = label;
		Composite sub = WidgetUtils.createComposite(c, nColumns);
		for (int i = 1; i <= nBoxes; i++) {
			Button box = WidgetUtils.createCheckBox(sub, labels[i], gridOptions);
			WidgetUtils.setAccessibility(box, cLabel);
			ret[i] = box;
		}
		return ret;
	}

	public static Object[] createCheckboxRowControl(Composite c, int nBoxes, String[] labels) {
		return createCheckboxRowControl(c, nBoxes, labels, GridData.HORIZONTAL_ALIGN_BEGINNING);
	}

	/**
	 * Using nBoxes as the column count puts every box in one row.
	 */
	public static Object[] createCheckboxRowControl(Composite c, int nBoxes, String[] labels, int gridOptions) {
		return createCheckboxControl(c, nBoxes, labels, gridOptions, nBoxes);
	}

	/**
	 * The cast assumes createCheckBox gave the box GridData layout data; any other layout data
	 * would throw ClassCastException. The span lets the gate cover several columns of a GridLayout
	 * parent.
	 */
	public static Button createGateControl(Composite c, int span, String label, Listener l, String tip) {
		Button gate = createCheckBox(c, label);
		((GridData) gate.getLayoutData()).horizontalSpan = span;
		gate.addListener(SWT.Selection, l);
		gate.setToolTipText(tip);
		return gate;
	}

	/**
	 * Returns the parent itself as entry 0 and the gate as entry 1.
	 */
	public static Object[] createGateInPage(Composite c, int span, String gateLabel, Listener gateListener, String gateTip) {
		Button gateButton = createGateControl(c, span, gateLabel, gateListener, gateTip);
		return new Object[]{c, gateButton};
	}

	/**
	 * Spans two columns. Note the argument order: here tip comes before listener, unlike the
	 * five-argument form.
	 */
	public static Object[] createGateInPage(Composite parent, String gateLabel, String gateTip, Listener gateListener) {
		return createGateInPage(parent, 2, gateLabel, gateListener, gateTip);
	}

	/**
	 * Builds the radio-gated model selection group and renames its radio, combo and label with a
	 * "generate." prefix. All three are required.
	 */
	public static Map<String, Object> createGenerationControl(Map<String, Object> inMap) {
		Map<String, Object> ret0 = createRadioGatedModelSelectionGroup(inMap);
		Map<String, Object> ret1 = new HashMap<String, Object>(3);
		keyman(ret0, "radio", ret1, "generate.radio", true); //$NON-NLS-1$ //$NON-NLS-2$
		keyman(ret0, "combo", ret1, "generate.combo", true); //$NON-NLS-1$ //$NON-NLS-2$
		keyman(ret0, "label", ret1, "generate.label", true); //$NON-NLS-1$ //$NON-NLS-2$
		return ret1;
	}

	/**
	 * Returns a new instance on every call, so several groups never share one GridData. It fills
	 * horizontally, grabs extra width and spans two columns.
	 */
	public static GridData createGroupGridData() {
		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = true;
		data.horizontalSpan = 2;
		return data;
	}

	/**
	 * The combo is read-only, so only its list items can be chosen. The listener fires on
	 * selection. Returns [label, combo].
	 */
	public static Object[] createLabeledCombo(Composite c0, String labelString, Listener comboListener, String comboTipString) {
		GridData gd = null;
		Label contextLabel = new Label(c0, SWT.NONE);
		contextLabel.setText(labelString);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		contextLabel.setLayoutData(gd);
		Combo contextCombo = new Combo(c0, SWT.READ_ONLY);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		contextCombo.setLayoutData(gd);
		contextCombo.addListener(SWT.Selection, comboListener);
		contextCombo.setToolTipText(comboTipString);
		return new Object[]{contextLabel, contextCombo};
	}

	/**
	 * "composite" and "combo.listener" are required. Label text and tooltip default to "", and
	 * grid data defaults to begin-aligned for the label and horizontal fill for the combo. A
	 * caller-supplied GridData object is applied as is rather than copied, so it must not also be
	 * given to another control. Results are stored under labeledCombo.label and
	 * labeledCombo.combo.
	 */
	public static Map<String, Object> createLabeledCombo(Map<String, Object> inMap) {
		String key = null;
		String val = null;
		Composite c0 = null;
		key = "composite"; //$NON-NLS-1$
		if (inMap.containsKey(key)) {
			c0 = (Composite) inMap.get(key);
		} else {
			assert false;
		}
		Label l = new Label(c0, SWT.NONE);
		key = "label.text"; //$NON-NLS-1$
		val = ""; //$NON-NLS-1$
		if (inMap.containsKey(key)) {
			val = (String) inMap.get(key);
		}
		l.setText(val);
		GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		key = "label.gridData"; //$NON-NLS-1$
		if (inMap.containsKey(key)) {
			gd = (GridData) inMap.get(key);
		}
		l.setLayoutData(gd);
		Combo c = new Combo(c0, SWT.READ_ONLY);
		key = "combo.gridData"; //$NON-NLS-1$
		gd = new GridData(GridData.FILL_HORIZONTAL);
		if (inMap.containsKey(key)) {
			gd = (GridData) inMap.get(key);
		}
		c.setLayoutData(gd);
		key = "combo.tip"; //$NON-NLS-1$
		val = ""; //$NON-NLS-1$
		if (inMap.containsKey(key)) {
			val = (String) inMap.get(key);
		}
		c.setToolTipText(val);
		key = "combo.listener"; //$NON-NLS-1$
		if (inMap.containsKey(key)) {
			c.addListener(SWT.Selection, (Listener) inMap.get(key));
		} else {
			assert false;
		}
		Map<String, Object> ret = new HashMap<String, Object>(2);
		ret.put("labeledCombo.label", l); //$NON-NLS-1$
		ret.put("labeledCombo.combo", c); //$NON-NLS-1$
		return ret;
	}

	/**
	 * Like the combo form, but the listener is registered for SWT.Modify, so it runs on every edit
	 * of the text, including edits made in code.
	 */
	public static Object[] createLabeledText(Composite c0, String idLabelString, Listener idListener, String idTextTipString) {
		GridData gd = null;
		Label idLabel = new Label(c0, SWT.NONE);
		idLabel.setText(idLabelString);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		idLabel.setLayoutData(gd);
		Text idText = new Text(c0, SWT.BORDER);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		idText.setLayoutData(gd);
		idText.addListener(SWT.Modify, idListener);
		idText.setToolTipText(idTextTipString);
		return new Object[]{idLabel, idText};
	}

	/**
	 * Same defaults and required keys as the combo map form: "text.listener" replaces
	 * "combo.listener", and the results are stored under labeledText.label and labeledText.text.
	 */
	public static Map<String, Object> createLabeledText(Map<String, Object> inMap) {
		HashMap<String, Object> ret = new HashMap<String, Object>(2);
		String key = null;
		String val = null;
		Composite c = null;
		key = "composite"; //$NON-NLS-1$
		if (inMap.containsKey(key)) {
			c = (Composite) inMap.get(key);
		} else {
			assert false;
		}
		Label l = new Label(c, SWT.NONE);
		key = "label.text"; //$NON-NLS-1$
		val = ""; //$NON-NLS-1$
		if (inMap.containsKey(key)) {
			val = (String) inMap.get(key);
		}
		l.setText(val);
		GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		key = "label.gridData"; //$NON-NLS-1$
		if (inMap.containsKey(key)) {
			gd = (GridData) inMap.get(key);
		}
		l.setLayoutData(gd);
		Text t = new Text(c, SWT.BORDER);
		key = "text.gridData"; //$NON-NLS-1$
		gd = new GridData(GridData.FILL_HORIZONTAL);
		if (inMap.containsKey(key)) {
			gd = (GridData) inMap.get(key);
		}
		t.setLayoutData(gd);
		key = "text.tip"; //$NON-NLS-1$
		val = ""; //$NON-NLS-1$
		if (inMap.containsKey(key)) {
			val = (String) inMap.get(key);
		}
		t.setToolTipText(val);
		key = "text.listener"; //$NON-NLS-1$
		if (inMap.containsKey(key)) {
			t.addListener(SWT.Modify, (Listener) inMap.get(key));
		} else {
			assert false;
		}
		ret.put("labeledText.label", l); //$NON-NLS-1$
		ret.put("labeledText.text", t); //$NON-NLS-1$
		return ret;
	}

	/**
	 * srdp creates the controls under c. The two tooltips are handed to srdp only after that call.
	 * The returned array is srdp's own, passed back unchanged.
	 */
	public static Object[] createModelSelectionControl(Composite c, StrutsRegionDataPage srdp, String modelComboToolTipText, String modelDescriptionToolTipText) {
		Object[] ret = srdp.createModelSelectionControl(c);
		srdp.setModelComboToolTipText(modelComboToolTipText);
		srdp.setModelDescriptionToolTipText(modelDescriptionToolTipText);
		return ret;
	}

	/**
	 * Needs "composite" and "srdp". srdp receives a copy of the whole input map, so every extra
	 * key the caller supplied reaches it as well.
	 */
	public static Map<String, Object> createModelSelectionControl(Map<String, Object> inMap) {
		Map<String, Object> ret = null;
		String key = null;
		Composite c0 = null;
		key = "composite"; //$NON-NLS-1$
		if (inMap.containsKey(key)) {
			c0 = (Composite) inMap.get(key);
		} else {
			assert false;
		}
		StrutsRegionDataPage srdp = null;
		key = "srdp"; //$NON-NLS-1$
		if (inMap.containsKey(key)) {
			srdp = (StrutsRegionDataPage) inMap.get(key);
		} else {
			assert false;
		}
		HashMap<String, Object> hm = new HashMap<String, Object>(inMap);
		if (assertionsOff) {
			//everything is ok
		} else {
			if (c0 == null) {
				throw new AssertionError();
			}
		}
		hm.put("composite", c0); //$NON-NLS-1$
		// With assertions off and no srdp, the method returns null. Callers that feed this result
		// straight into keyman then fail with NullPointerException.
		if (srdp != null) {
			ret = srdp.createModelSelectionControl(hm);
		}
		return ret;
	}

	/**
	 * Puts the label in the parent, then nests a two-column composite with zero margins in the
	 * next cell. That composite holds a read-only text that grabs spare width and a push button,
	 * so the field and its button share one cell of the parent grid. The text and button are
	 * tagged for lookup. Returns [label, text, button].
	 */
	public static Object[] createProjectControl(Composite parent, String cLabel, String tTip, String bLabel, Listener bListener, String bTip) {
		Label l = createLabel(parent, cLabel);
		Composite c = new Composite(parent, SWT.NULL);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		c.setLayout(layout);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 1;
		data.horizontalIndent = 0;
		c.setLayoutData(data);
		Text t = createText(c, SWT.BORDER | SWT.READ_ONLY);
		tag(t, "projectControlText"); //$NON-NLS-1$
		setAccessibility(t, cLabel);
		t.setToolTipText(tTip);
		GridDataFactory.defaultsFor(t).align(SWT.FILL, SWT.CENTER).grab(true, false).applyTo(t);
		Button b = createPushButton(c, bLabel);
		tag(b, "projectControlButton"); //$NON-NLS-1$
		b.addListener(SWT.Selection, bListener);
		b.setToolTipText(bTip);
		return new Object[]{l, t, b};
	}

	/**
	 * The group has one column, so the radio, label and combo stack vertically inside it. Returns
	 * [radio, label, combo] via combine.
	 */
	public static Object[] createRadioGatedLabeledCombo(Composite c, GridData groupGridData, String groupText, String groupTip, String radioText, String radioTip, Listener gateListener, String labelString, Listener comboListener, String comboTipString) {
		Group g = WidgetUtils.createGroup(c, 1, groupText, groupGridData);
		g.setToolTipText(groupTip);
		Button radio = new Button(g, SWT.RADIO);
		radio.setText(radioText);
		radio.setToolTipText(radioTip);
		radio.addListener(SWT.Selection, gateListener);
		Object[] ret0 = new Object[]{radio};
		Object[] ret1 = createLabeledCombo(g, labelString, comboListener, comboTipString);
		return combine(ret0, ret1);
	}

	/**
	 * Map form. The group always uses createGroupGridData, and "group.gridData" is not read here.
	 * "composite" and "radio.listener" are required. Only "radio" and "combo" are returned; the
	 * combo's label is not.
	 */
	public static Map<String, Object> createRadioGatedLabeledCombo(Map<String, Object> inMap) {
		String key = null;
		String val = null;
		Composite c0 = null;
		key = "composite"; //$NON-NLS-1$
		if (inMap.containsKey(key)) {
			c0 = (Composite) inMap.get(key);
		} else {
			assert false;
		}
		//there is no grid data
		val = ""; //$NON-NLS-1$
		key = "group.text"; //$NON-NLS-1$
		if (inMap.containsKey(key)) {
			val = (String) inMap.get(key);
		}
		Group g = WidgetUtils.createGroup(c0, 1, val, createGroupGridData());
		val = ""; //$NON-NLS-1$
		key = "group.tip"; //$NON-NLS-1$
		if (inMap.containsKey(key)) {
			val = (String) inMap.get(key);
		}
		g.setToolTipText(val);
		Button radio = new Button(g, SWT.RADIO);
		val = ""; //$NON-NLS-1$
		key = "radio.text"; //$NON-NLS-1$
		if (inMap.containsKey(key)) {
			val = (String) inMap.get(key);
		}
		radio.setText(val);
		val = ""; //$NON-NLS-1$
		key = "radio.tip"; //$NON-NLS-1$
		if (inMap.containsKey(key)) {
			val = (String) inMap.get(key);
		}
		radio.setToolTipText(val);
		key = "radio.listener"; //$NON-NLS-1$
		if (inMap.containsKey(key)) {
			radio.addListener(SWT.Selection, (Listener) inMap.get(key));
		} else {
			assert false;
		}
		Map<String, Object> ret = new HashMap<String, Object>(2);
		if (assertionsOff) {
			//everything is ok
		} else {
			if (radio == null) {
				//this can not happen
				throw new AssertionError();
			}
		}
		ret.put("radio", radio); //$NON-NLS-1$
		if (assertionsOff) {
			//everything is ok
		} else {
			if (g == null) {
				//this can not happen
				throw new AssertionError();
			}
		}
		// This replaces the caller's "composite" with the new group so the combo is created inside
		// it. inMap is changed by this, and any later use of the same map by the caller will
		// target the group.
		inMap.put("composite", g); //$NON-NLS-1$
		Map<String, Object> ret1 = createLabeledCombo(inMap);
		keyman(ret1, "labeledCombo.combo", ret, "combo", true); //$NON-NLS-1$ //$NON-NLS-2$
		return ret;
	}

	/**
	 * Returns the radio followed by every element of srdp's model selection array.
	 */
	public static Object[] createRadioGatedModelSelectionGroup(Composite c, StrutsRegionDataPage srdp, GridData groupGridData, String groupText, String groupTip, String radioText, String radioTip, Listener gateListener, String modelComboToolTipText, String modelDescriptionToolTipText) {
		Group g = WidgetUtils.createGroup(c, 1, groupText, groupGridData);
		g.setToolTipText(groupTip);
		Button radio = new Button(g, SWT.RADIO);
		radio.setText(radioText);
		radio.setToolTipText(radioTip);
		radio.addListener(SWT.Selection, gateListener);
		Object[] ret0 = new Object[]{radio};
		Object[] ret1 = createModelSelectionControl(g, srdp, modelComboToolTipText, modelDescriptionToolTipText);
		return combine(ret0, ret1);
	}

	/**
	 * Uses a horizontal-fill GridData spanning two columns built here, without grabbing extra
	 * space as createGroupGridData does.
	 */
	public static Object[] createRadioGatedModelSelectionGroup(Composite c, StrutsRegionDataPage srdp, String groupText, String groupTip, String radioText, String radioTip, Listener radioListener, String modelComboToolTipText, String modelDescriptionToolTipText) {
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		return createRadioGatedModelSelectionGroup(c, srdp, data, groupText, groupTip, radioText, radioTip, radioListener, modelComboToolTipText, modelDescriptionToolTipText);
	}

	/**
	 * Map form. "group.gridData" overrides the default group data. The radio is tagged
	 * "generateRadio". As with the labeled combo, the caller's "composite" is overwritten with the
	 * group before srdp builds its controls. srdp must return both "modelSelectionControl.label"
	 * and "modelSelectionControl.combo".
	 */
	public static Map<String, Object> createRadioGatedModelSelectionGroup(Map<String, Object> inMap) {
		String key = null;
		String val = null;
		Composite c0 = null;
		key = "composite"; //$NON-NLS-1$
		if (inMap.containsKey(key)) {
			c0 = (Composite) inMap.get(key);
		} else {
			assert false;
		}
		GridData gd = createGroupGridData();
		key = "group.gridData"; //$NON-NLS-1$
		if (inMap.containsKey(key)) {
			gd = (GridData) inMap.get(key);
		}
		val = ""; //$NON-NLS-1$
		key = "group.text"; //$NON-NLS-1$
		if (inMap.containsKey(key)) {
			val = (String) inMap.get(key);
		}
		Group g = WidgetUtils.createGroup(c0, 1, val, gd);
		val = ""; //$NON-NLS-1$
		key = "group.tip"; //$NON-NLS-1$
		if (inMap.containsKey(key)) {
			val = (String) inMap.get(key);
		}
		g.setToolTipText(val);
		Button radio = new Button(g, SWT.RADIO);
		val = ""; //$NON-NLS-1$
		key = "radio.text"; //$NON-NLS-1$
		if (inMap.containsKey(key)) {
			val = (String) inMap.get(key);
		}
		radio.setText(val);
		tag(radio, "generateRadio"); //$NON-NLS-1$
		val = ""; //$NON-NLS-1$
		key = "radio.tip"; //$NON-NLS-1$
		if (inMap.containsKey(key)) {
			val = (String) inMap.get(key);
		}
		radio.setToolTipText(val);
		key = "radio.listener"; //$NON-NLS-1$
		if (inMap.containsKey(key)) {
			radio.addListener(SWT.Selection, (Listener) inMap.get(key));
		} else {
			assert false;
		}
		inMap.put("composite", g); //$NON-NLS-1$
		Map<String, Object> ret1 = createModelSelectionControl(inMap);
		Map<String, Object> ret = new HashMap<String, Object>(3);
		if (assertionsOff) {
			//everything is ok
		} else {
			if (radio == null) {
				//this can not happen
				throw new AssertionError();
			}
		}
		ret.put("radio", radio); //$NON-NLS-1$
		keyman(ret1, "modelSelectionControl.label", ret, "label", true); //$NON-NLS-1$ //$NON-NLS-2$
		keyman(ret1, "modelSelectionControl.combo", ret, "combo", true); //$NON-NLS-1$ //$NON-NLS-2$
		return ret;
	}

	/**
	 * The reuse control is exactly a radio-gated labeled combo with the arguments passed through.
	 */
	public static Object[] createReuseControl(Composite c, GridData groupGridData, String groupText, String groupTip, String radioText, String radioTip, Listener gateListener, String labelString, Listener comboListener, String comboTipString) {
		return createRadioGatedLabeledCombo(c, groupGridData, groupText, groupTip, radioText, radioTip, gateListener, labelString, comboListener, comboTipString);
	}

	/**
	 * Renames radio and combo with a "reuse." prefix, both required.
	 */
	public static Map<String, Object> createReuseControl(Map<String, Object> inMap) {
		Map<String, Object> ret0 = createRadioGatedLabeledCombo(inMap);
		Map<String, Object> ret1 = new HashMap<String, Object>(2);
		keyman(ret0, "radio", ret1, "reuse.radio", true); //$NON-NLS-1$ //$NON-NLS-2$
		keyman(ret0, "combo", ret1, "reuse.combo", true); //$NON-NLS-1$ //$NON-NLS-2$
		return ret1;
	}

	/**
	 * Copies the entry under key to the same key in outmap, as optional.
	 */
	protected static void keyman(Map<String, Object> inmap, String key, Map<String, Object> outmap) {
		keyman(inmap, key, outmap, key, false);
	}

	protected static void keyman(Map<String, Object> inmap, String key, Map<String, Object> outmap, boolean isRequired) {
		keyman(inmap, key, outmap, key, isRequired);
	}

	/**
	 * The entry is copied under a new key and treated as optional.
	 */
	protected static void keyman(Map<String, Object> inmap, String inkey, Map<String, Object> outmap, String outkey) {
		keyman(inmap, inkey, outmap, outkey, false);
	}

	/**
	 * Copies the entry under inkey to outkey in outmap. Presence is tested with containsKey, so a
	 * key mapped to null is copied as null. A missing optional key writes nothing, which leaves
	 * the consumer's own default in effect. A missing required key throws AssertionError only when
	 * assertions are on. Example: {"reuse.radio.text": "X"} with outkey "radio.text" writes
	 * {"radio.text": "X"}.
	 */
	protected static void keyman(Map<String, Object> inmap, String inkey, Map<String, Object> outmap, String outkey, boolean isRequired) {
		if (inmap.containsKey(inkey)) {
			outmap.put(outkey, inmap.get(inkey));
		} else {
			if (isRequired) {
				if (assertionsOff) {
					//correct
				} else {
					throw new AssertionError();
				}
			}
		}
	}

	/**
	 * Always writes outkey, using defval when inkey is absent. A present key is copied even when
	 * its value is null.
	 */
	protected static void keyman(Map<String, Object> inmap, String inkey, Map<String, Object> outmap, String outkey, Object defval) {
		Object put = null;
		if (inmap.containsKey(inkey)) {
			put = inmap.get(inkey);
		} else {
			put = defval;
		}
		outmap.put(outkey, put);
	}

	/**
	 * Stores id as keyed widget data under "name", so it can be read back later with
	 * getData("name").
	 */
	public static void tag(Widget w, String id) {
		w.setData("name", id); //$NON-NLS-1$
	}
}
