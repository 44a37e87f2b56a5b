package com.ibm.etools.model2.faces.util;

import com.ibm.etools.model2.base.Assert;
import com.ibm.etools.model2.base.nls.ResourceHandler;
import com.ibm.etools.model2.base.util.UIComponents;
import com.ibm.etools.model2.base.util.WidgetUtils;
import com.ibm.etools.model2.base.wizards.Model2RegionDataPage;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Listener;

/**
 * Static factories for wizard widgets; each control comes in an Object[] form with positional
 * arguments and a Map form with named entries.
 */
public class FacesComponents extends UIComponents {
	public final static String copyright = "Licensed Materials -- Property of Example Vendor\n" //$NON-NLS-1$
			+ "(c) Copyright Example Vendor, 2000,2002\n" //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	/**
	 * Class name used as prefix in trace and assertion messages.
	 */
	final protected static String FQNAME = "com.ibm.etools.model2.base.util.FacesComponents"; //$NON-NLS-1$

	/**
	 * Column indexes, starting from zero, for name, path and the third column.
	 */
	public final static int NAME_COLUMN = 0;
	public final static int PATH_COLUMN = 1;
	public final static int CR_COLUMN = 2;

	/**
	 * <p>
	 * Prevent instantiation.
	 * </p>
	 */
	protected FacesComponents() {
		super();
	}
	public static Object[] createGateInPage(Composite c0, String complaint, Listener l0, String tip1) {
		// The span of 2 lets the gate fill a two-column page layout; the complaint is put into the
		// localized class label.
		return createGateInPage(c0, 2, ResourceHandler.getString("wizards.common.class.label", complaint), l0, tip1); //$NON-NLS-1$
	}
	public static Object[] createRadioGatedModelSelectionGroup(Composite c0, Model2RegionDataPage srdp2, String text0, String text1, String text2, String text3, Listener l0, String text4, String text5) {
		Object[] result = null;
		GridData data0 = new GridData(GridData.FILL_HORIZONTAL);
		// Spanning two columns matches the pages that use this overload; callers needing another
		// layout pass their own GridData.
		data0.horizontalSpan = 2;
		result = createRadioGatedModelSelectionGroup(c0, srdp2, data0, text0, text1, text2, text3, l0, text4, text5);
		return result;
	}
	/**
	 * Returns the radio button at index 0, followed by whatever the page's model selection control
	 * returns, in that order.
	 */
	public static Object[] createRadioGatedModelSelectionGroup(Composite c0, Model2RegionDataPage srdp2, GridData data0, String text0, String text1, String text2, String text3, Listener l0, String text4, String text5) {
		Object[] result = null;
		//Initialize results...
		Object[] result1 = null;
		Object[] result2 = null;
		// The group has one column, so the radio button and the model selection controls stack
		// vertically.
		Group g0 = WidgetUtils.createGroup(c0, 1, text0, data0);
		g0.setToolTipText(text1);
		Button b0 = null;
		b0 = new Button(g0, SWT.RADIO);
		b0.setText(text2);
		b0.setToolTipText(text3);
		// The listener is attached before the model controls are created, so the caller can react
		// to the first selection.
		b0.addListener(SWT.Selection, l0);
		result1 = new Object[] { b0 };
		result2 = createModelSelectionControl(g0, srdp2, text4, text5);
		result = combine(result1, result2);
		return result;
	}
	/**
	 * <p>
	 * For Model2...
	 * </p>
	 * <p>
	 * Radio Button (and associated Combo and Label) for initiating generation.
	 * </p>
	 * 
	 * @param map
	 *            - the Map, as taken by
	 *            {@link #createRadioGatedModelSelectionGroup(Map)}:
	 *            <dl>
	 *            <dt>composite</dt>
	 *            <dd>composite to which generation controls are to be added</dd>
	 *            <dt>srdp</dt>
	 *            <dd>Model2RegionDataPage (or subclass) of which the widget is
	 *            to be part</dd>
	 *            <dt>group.gridData</dt>
	 *            <dd>optional; grid data for the group</dd>
	 *            <dt>group.text</dt>
	 *            <dd>optional; displayable text to enclose group</dd>
	 *            <dt>group.tip</dt>
	 *            <dd>optional; descriptive text for group</dd>
	 *            <dt>radio.listener</dt>
	 *            <dd>selection listener for the 'generation' radio button</dd>
	 *            <dt>radio.text</dt>
	 *            <dd>optional; displayable text for 'generation' radio button</dd>
	 *            <dt>radio.tip</dt>
	 *            <dd>optional; descriptive text for 'generation' radio button</dd>
	 *            </dl>
	 * @return Map:
	 *         <dl>
	 *         <dt>generate.radio</dt>
	 *         <dd>Button</dd>
	 *         <dt>generate.combo</dt>
	 *         <dd>Combo</dd>
	 *         <dt>generate.label</dt>
	 *         <dd>Label</dd>
	 *         </dl>
	 */
	public static Map createGenerationControl(Map map) {
		//Initialize result...
		Map result = null;
		// The group builder replaces the map's "composite" entry with its new group, so the
		// caller's map is changed.
		result = createRadioGatedModelSelectionGroup(map);
		HashMap generationMap = new HashMap(3);
		// The keys are renamed under a "generate." prefix so they cannot collide with reuse keys
		// when both maps are combined in createBackingControl.
		keyman(result, "radio", generationMap, "generate.radio", true); //$NON-NLS-1$ //$NON-NLS-2$
		keyman(result, "combo", generationMap, "generate.combo", true); //$NON-NLS-1$ //$NON-NLS-2$
		keyman(result, "label", generationMap, "generate.label", true); //$NON-NLS-1$ //$NON-NLS-2$
		// Only the three renamed entries are returned; the unprefixed keys are dropped.
		result = generationMap;
		return result;
	}
	/**
	 * Craft group with radio button, combo, and label for user to select
	 * something.
	 * 
	 * @param map
	 *            - the Map:
	 *            <dl>
	 *            <dt>composite</dt>
	 *            <dd>composite to which UI components are to be added;
	 *            mandatory</dd>
	 *            <dt>srdp</dt>
	 *            <dd>Model2RegionDataPage (or subclass) of which the widget is
	 *            to be part; mandatory</dd>
	 *            <dt>group.gridData</dt>
	 *            <dd>optional; grid data for the group</dd>
	 *            <dt>group.text</dt>
	 *            <dd>optional; displayable text to enclose group</dd>
	 *            <dt>group.tip</dt>
	 *            <dd>optional; descriptive text for group</dd>
	 *            <dt>radio.listener</dt>
	 *            <dd>selection listener for the radio button; mandatory</dd>
	 *            <dt>radio.text</dt>
	 *            <dd>optional; displayable text for radio button</dd>
	 *            <dt>radio.tip</dt>
	 *            <dd>optional; descriptive text for radio button</dd>
	 *            </dl>
	 *            The map's "composite" entry is replaced by the new group and
	 *            the map is then passed on to
	 *            {@link #createModelSelectionControl(Map)}.
	 * @return Map:
	 *         <dl>
	 *         <dt>radio</dt>
	 *         <dd>Button</dd>
	 *         <dt>label</dt>
	 *         <dd>Label</dd>
	 *         <dt>combo</dt>
	 *         <dd>Combo</dd>
	 *         </dl>
	 */
	public static Map createRadioGatedModelSelectionGroup(Map map) {
		final String FNAME = "createRadioGatedModelSelectionGroup(Map): "; //$NON-NLS-1$
		//Initialize result...
		Map result = null;
		String key0 = "group.text";
		String key1 = "group.tip";
		String key2 = "group.gridData";
		String key4 = "composite";
		String key5 = "radio.text";
		String key6 = "radio.tip";
		String key7 = "radio.listener";
		Button b0 = null;
		Composite c0 = null;
		Group g0 = null;
		String text0 = null;
		String text1 = null;
		String text2 = null;
		String text3 = null;
		GridData data0 = null;
		// "composite" is mandatory; with no entry the assertion fires and c0 stays null.
		if (map.containsKey(key4))
			c0 = (Composite) map.get(key4);
		else
			Assert.notReached(
					FQNAME + "." + FNAME + "ERROR: contains no \"" + key4 + "\"");
		if (map.containsKey(key2))
			data0 = (GridData) map.get(key2);
		else {
			// A missing grid data is only traced, and the default group grid data is used in its
			// place.
			data0 = createGroupGridData();
			FacesWizardUtils.trace(
								FQNAME
										+ "."
										+ FNAME
										+ "contains no \""
										+ key2
										+ "\"");
		}
		if (map.containsKey(key0))
			text0 = (String) map.get(key0);
		else {
			// Missing texts fall back to an empty string, so setText and setToolTipText never get
			// null from a missing key; an entry that is present but null is passed on unchanged.
			text0 = "";
			FacesWizardUtils.trace(FQNAME
											+ "."
											+ FNAME
											+ "contains no \""
											+ key0
											+ "\"");
		}
		// The group is created before its tooltip and the radio button, because those widgets need
		// it as their parent.
		g0 = WidgetUtils.createGroup(c0, 1, text0, data0);
		if (map.containsKey(key1))
			text1 = (String) map.get(key1);
		else {
			text1 = "";
			FacesWizardUtils.trace(FQNAME
											+ "."
											+ FNAME
											+ "contains no \""
											+ key1
											+ "\"");
		}
		g0.setToolTipText(text1);
		b0 = new Button(g0, SWT.RADIO);
		if (map.containsKey(key5))
			text2 = (String) map.get(key5);
		else {
			text2 = "";
			FacesWizardUtils.trace(FQNAME
											+ "."
											+ FNAME
											+ "contains no \""
											+ key5
											+ "\"");
		}
		b0.setText(text2);
		if (map.containsKey(key6))
			text3 = (String) map.get(key6);
		else {
			text3 = "";
			FacesWizardUtils.trace(FQNAME
											+ "."
											+ FNAME
											+ "contains no \""
											+ key6
											+ "\"");
		}
		b0.setToolTipText(text3);
		// "radio.listener" is mandatory; without it the button is created but has no selection
		// handler.
		if (map.containsKey(key7))
			b0.addListener(SWT.Selection, (Listener) map.get(key7));
		else
			Assert.notReached(
					FQNAME + "." + FNAME + "ERROR: contains no \"" + key7 + "\"");
		// Writing the group into the caller's map makes the model selection controls children of
		// the group, not the outer composite. The caller's map is changed as a side effect.
		map.put(key4, g0);
		Map map0 = createModelSelectionControl(map);
		result = new HashMap(3);
		// Only "radio" is put directly; label and combo are copied from the page's result under
		// the shorter key names.
		Assert.isNotNull(b0, FQNAME + "." + FNAME + "ERROR: null radio");
		result.put("radio", b0);
		keyman(map0, "modelSelectionControl.label", result, "label", true);
		keyman(map0, "modelSelectionControl.combo",
				result, "combo", true);
		return result;
	}
	/**
	 * @param c0
	 *            - composite to which UI component(s) should be added
	 * @param srdp2
	 *            - Model2RegionDataPage (or subclass) of which the widget is
	 *            to be part
	 * @param text0
	 *            - descriptive text (for ToolTip) of the model combo
	 * @param text1
	 *            - descriptive text (for ToolTip) of the model description
	 * @return Object[] as created by the page
	 */
	public static Object[] createModelSelectionControl(Composite c0, Model2RegionDataPage srdp2, String text0, String text1) {
		Object[] result = null;
		// The page builds the controls first; the tooltips are set afterwards because they apply
		// to widgets the page has already created.
		result = srdp2.createModelSelectionControl(c0);
		srdp2.setModelComboToolTipText(text0);
		srdp2.setModelDescriptionToolTipText(text1);
		return result;
	}
	/**
	 * Both "composite" and "srdp" are mandatory. The widgets are built by the page, not here.
	 */
	public static Map createModelSelectionControl(Map map) {
		Map result = null;
		String key0 = "composite";
		String key1 = "srdp";
		Composite c0 = null;
		if (map.containsKey(key0))
			c0 = (Composite) map.get(key0);
		else
			Assert.notReached(
					FQNAME
							+ "."
							+ "createModelSelectionControl(Map): ERROR: contains no \""
							+ key0
							+ "\"");
		Model2RegionDataPage srdp0 = null;
		if (map.containsKey(key1))
			srdp0 = (Model2RegionDataPage) map.get(key1);
		else
			Assert.notReached(
					FQNAME
							+ "."
							+ "createModelSelectionControl(Map): ERROR: contains no \""
							+ key1
							+ "\"");
		// A copy is passed on, so entries the page adds or changes do not reach the caller's map.
		Map map0 = new HashMap(map);
		Assert.isNotNull(c0, FQNAME
			+ "."
			+ "createRadioGatedModelSelectionGroup(Map): ERROR: null c0");
		// Puts back the same composite value into the copy; the write has no effect unless an
		// entry was changed after the copy.
		map0.put(key0, c0);
		result = srdp0.createModelSelectionControl(map0);
		return result;
	}
	 /**
     * <p>
     * Radio Buttons (and associated controls) for selecting whether to use an
     * existing backing bean or to generate one anew.
     * </p>
     * @param c0 - composite to which UI component(s) should be added
     * @param srdp2 - Model2RegionDataPage (or subclass) of which the widget is to
     * be part
     * @param text0 - text for displayable complaint to enclose group
     * @param text1 - descriptive text (for ToolTip)
     * @param l0 - for reuse radio button
     * @param l1 - for reuse Combo
     * @param l2 - for the generation radio button
     * @return Object[]
     * <dl>
     * <dt>Object[0], Object[1]</dt>
     * <dd>elements 0 and 2 of the reuse control</dd>
     * <dt>Object[2], Object[3]</dt>
     * <dd>elements 0 and 1 of the generation control</dd>
     * </dl>
     */
    public static Object[] createBackingControl(Composite c0, Model2RegionDataPage srdp2, String text0, String text1, Listener l0, Listener l1, Listener l2) {
        // Layout of the result: [0] reuse radio, [1] reuse combo (index 2 of the reuse result),
        // [2] generation radio, [3] first model selection control.
        Object[] result = new Object[4];
        //Initialize results...
        Object[] result0 = new Object[2];
        // Both the reuse and generation subgroups are nested in this one group, so the two radio
        // buttons share a parent.
        Group g0 = WidgetUtils.createGroup(c0, 1, text0, createGroupGridData());
        g0.setToolTipText(text1);
        result0 = UIComponents.createSimpleReuseControl(g0, createGroupGridData(),
            ResourceHandler.getString("wizard.formbean.backing.reuse.group.label"), //$NON-NLS-1$
            ResourceHandler.getString("wizard.formbean.backing.reuse.group.tip"), //$NON-NLS-1$
            ResourceHandler.getString("wizard.formbean.backing.reuse.radio.label"), //$NON-NLS-1$
            ResourceHandler.getString("wizard.formbean.backing.reuse.radio.tip"), //$NON-NLS-1$
            l0, ResourceHandler.getString("wizard.formbean.backing.reuse.combo.label"), //$NON-NLS-1$
            l1, ResourceHandler.getString("wizard.formbean.backing.reuse.combo.tip")); //$NON-NLS-1$
        result[0] = result0[0];
        // Index 1 of the reuse result is skipped on purpose; only elements 0 and 2 are kept.
        result[1] = result0[2];
        Object[] result1 = FacesComponents.createRadioGatedModelSelectionGroup(g0,
            srdp2, createGroupGridData(), 
            ResourceHandler.getString("wizard.formbean.backing.generate.group.label"), //$NON-NLS-1$
            ResourceHandler.getString("wizard.formbean.backing.generate.group.tip"), //$NON-NLS-1$
            ResourceHandler.getString("wizard.formbean.backing.generate.radio.label"), //$NON-NLS-1$
            ResourceHandler.getString("wizard.formbean.backing.generate.radio.tip"), //$NON-NLS-1$
            l2,
            ResourceHandler.getString("wizards.common.model.combo.tip", "form-bean"), //$NON-NLS-1$ //$NON-NLS-2$
            ResourceHandler.getString("wizards.common.model.text.tip")); //$NON-NLS-1$
        result[2] = result1[0];
        // Any further model selection controls beyond index 1 are dropped.
        result[3] = result1[1];
        return result;
    }
    /**
     * <p>For Model2...</p>
     * @param map
     * <dl>
     * <dt>composite</dt><dd>composite to which controls are to be added;
     * mandatory</dd>
     * <dt>group.gridData</dt><dd>optional; grid data for the group</dd>
     * <dt>group.text</dt><dd>optional; text for display at head of group</dd>
     * <dt>group.tip</dt><dd>optional; text for ToolTip for group</dd>
     * <dt>reuse.*</dt><dd>passed, without the prefix, to
     * createReuseBrowser(Map)</dd>
     * <dt>generate.*</dt><dd>passed, without the prefix, to
     * {@link #createGenerationControl(Map)}</dd>
     * </dl>
     * @return Map holding the entries of both the reuse browser and the
     * generation control
     */
    public static Map createBackingControl(Map map) {
        Map result = null;
        Composite c0 = null;
        String key0 = "composite";
        if (map.containsKey(key0)) {
            c0 = (Composite) map.get(key0);
        } else {
            Assert.notReached(FQNAME + "." + "createBackingControl(Map): ERROR: contains no \"" + key0 + "\"");
        }
        GridData data0 = null;
        String key1 = "group.gridData";
        if (map.containsKey(key1)) {
            data0 = (GridData) map.get(key1);
        } else {
            FacesWizardUtils.trace(FQNAME + "." + "createBackingControl(Map): contains no \"" + key1 + "\"");
            data0 = createGroupGridData();
        }
        String text0 = null;
        String key2 = "group.text";
        if (map.containsKey(key2)) {
            text0 = (String) map.get(key2);
        } else {
            text0 = "";
            FacesWizardUtils.trace(FQNAME + "." + "createBackingControl(Map): contains no \"" + key2 + "\"");
        }
        // The shared group is created before the sub-maps, because both subcontrols use it as
        // their parent.
        Group g0 = WidgetUtils.createGroup(c0, 1, text0, data0);
        String text1 = null;
        String key3 = "group.tip";
        if (map.containsKey(key3)) {
            text1 = (String) map.get(key3);
        } else {
            text1 = "";
            FacesWizardUtils.trace(FQNAME + "." + "createBackingControl(Map): contains no \"" + key3 + "\"");
        }
        g0.setToolTipText(text1);
        // The reuse sub-map starts empty, so only the translated keys reach createReuseBrowser.
        Map map0 = new HashMap(8);
        Assert.isNotNull(g0, FQNAME + "." + "createBackingControl(Map): ERROR: null g");
        map0.put("composite", g0);
        
        String keyTo = "radio.listener";
        String keyFrom = "reuse.radio.listener";
        // The variable names read the opposite way: the value moves from the prefixed key in the
        // caller's map to the bare key in map0.
        keyman(map, keyFrom, map0, keyTo, true);
        keyman(map, "reuse.button.listener", map0, "button.listener", true);
        keyman(map, "reuse.group.text", map0, "group.text");
        keyman(map, "reuse.group.tip", map0, "group.tip");
        keyman(map, "reuse.radio.text", map0, "radio.text", true); //mandatory
        keyman(map, "reuse.radio.tip", map0, "radio.tip");
        keyman(map, "reuse.label.text", map0, "label.text");
        keyman(map, "reuse.text.tip", map0, "text.tip");
        keyman(map, "reuse.button.text", map0, "button.text", true); //mandatory
        keyman(map, "reuse.button.tip", map0, "button.tip");
        Map map1 = createReuseBrowser(map0);
        // Unlike the reuse map, the generation map starts as a copy of the whole caller map, so
        // unprefixed entries such as "group.gridData" also reach it unless overwritten below.
        Map map2 = new HashMap(map);
        Assert.isNotNull(g0, FQNAME + "." + "createBackingControl(Map): ERROR: null c0");
        // Overwrites the copied outer composite so the generation controls go into the shared
        // group.
        map2.put("composite", g0);
        keyman(map, "generate.srdp", map2, "srdp", true); //mandatory
        keyman(map, "generate.radio.listener", map2, "radio.listener", true); //mandatory
        keyman(map, "generate.combo.listener", map2, "combo.listener", true); //mandatory
        keyman(map, "generate.group.text", map2, "group.text");
        keyman(map, "generate.group.tip", map2, "group.tip");
        keyman(map, "generate.radio.text", map2, "radio.text", true); //mandatory
        keyman(map, "generate.radio.tip", map2, "radio.tip");
        keyman(map, "generate.label.text", map2, "label.text");
        keyman(map, "generate.combo.tip", map2, "combo.tip");
        keyman(map, "generate.combo.items", map2, "combo.items");
        keyman(map, "generate.description.tip", map2, "description.tip");
        Map map3 = createGenerationControl(map2);
        // When both maps hold a key, the result depends on how combine handles duplicates;
        // createGenerationControl prefixes its keys with "generate.", so such clashes are avoided.
        result = combine(map1, map3);
        return result;
    }
    /**
     * <p>
     * For Model2...
     * </p>
     * @param map
     * <dl>
     * <dt>composite</dt><dd>composite to which controls are to be added; mandatory</dd>
     * <dt>group.gridData</dt><dd>optional; grid data for the group</dd>
     * <dt>group.text</dt><dd>optional; text for display at head of group</dd>
     * <dt>group.tip</dt><dd>optional; text for ToolTip for group</dd>
     * <dt>reuse.radio.listener, reuse.combo.listener, reuse.group.text,
     * reuse.group.tip, reuse.radio.text, reuse.radio.tip, reuse.label.text,
     * reuse.combo.tip</dt>
     * <dd>passed, without the prefix, to createSimpleReuseControl(Map)</dd>
     * <dt>generate.srdp, generate.radio.listener, generate.combo.listener,
     * generate.group.text, generate.group.tip, generate.radio.text,
     * generate.radio.tip, generate.label.text, generate.combo.tip,
     * generate.combo.items, generate.description.tip</dt>
     * <dd>passed, without the prefix, to {@link #createGenerationControl(Map)}</dd>
     * </dl>
     * @return Map holding the entries of both the reuse control and the
     * generation control
     */
    public static Map createSimpleBackingControl(Map map) {
        // Same as createBackingControl(Map), but the reuse side is a simple radio with a combo,
        // which needs "reuse.combo.listener", instead of a browse button.
        Map result = null;
        Composite c0 = null;
        String key0 = "composite";
        if (map.containsKey(key0))
            c0 = (Composite) map.get(key0);
        else
            Assert.notReached(FQNAME + "." + "createSimpleBackingControl(Map): ERROR: contains no \"" + key0 + "\"");
        GridData data0 = null;
        String key1 = "group.gridData";
        if (map.containsKey(key1))
            data0 = (GridData) map.get(key1);
        else {
            FacesWizardUtils.trace(FQNAME
                    + "."
                    + "createSimpleBackingControl(Map): "
                    + "contains no \""
                    + key1
                    + "\"");
            data0 = createGroupGridData();
        }
        String text0 = null;
        String key2 = "group.text";
        if (map.containsKey(key2))
            text0 = (String) map.get(key2);
        else {
            text0 = "";
            FacesWizardUtils.trace(FQNAME
                    + "."
                    + "createSimpleBackingControl(Map): "
                    + "contains no \"" + key2 + "\"");
        }
        Group g = WidgetUtils.createGroup(c0, 1, text0, data0);
        String text1 = null;
        String key3 = "group.tip";
        if (map.containsKey(key3))
            text1 = (String) map.get(key3);
        else {
            text1 = "";
            FacesWizardUtils.trace(FQNAME
                    + "."
                    + "createSimpleBackingControl(Map): "
                    + "contains no \"" + key3 + "\"");
        }
        g.setToolTipText(text1);
        Map map0 = new HashMap(8);
        Assert.isNotNull(g, FQNAME + "." + "createSimpleBackingControl(Map): ERROR: null g");
        map0.put("composite", g);
        String key4 = "reuse.radio.listener";
        String key5 = "radio.listener";
        // A trailing true marks a mandatory key; calls without it copy the entry only when it is
        // present.
        keyman(map, key4, map0, key5, true); //mandatory
        String key6 = "reuse.combo.listener";
        String key7 = "combo.listener";
        keyman(map, key6, map0, key7, true); //mandatory
        String key8 = "reuse.group.text";
        String key9 = "group.text";
        keyman(map, key8, map0, key9);
        String key10 = "reuse.group.tip";
        String key11 = "group.tip";
        keyman(map, key10, map0, key11);
        String key12 = "reuse.radio.text";
        String key13 = "radio.text";
        keyman(map, key12, map0, key13, true); //mandatory
        String key14 = "reuse.radio.tip";
        String key15 = "radio.tip";
        keyman(map, key14, map0, key15);
        String key16 = "reuse.label.text";
        String key17 = "label.text";
        keyman(map, key16, map0, key17);
        String key18 = "reuse.combo.tip";
        String key19 = "combo.tip";
        keyman(map, key18, map0, key19);
        Map map1 = createSimpleReuseControl(map0);
        // Copied from the full caller map, as in createBackingControl; prefixed keys remain
        // alongside their translated forms.
        Map map2 = new HashMap(map);
        Assert.isNotNull(g, FQNAME + "." + "createSimpleBackingControl(Map): ERROR: null c0");
        map2.put("composite", g);
        keyman(map, "generate.srdp", map2, "srdp", true); //mandatory
        keyman(map, "generate.radio.listener", map2, "radio.listener", true); //mandatory
        keyman(map, "generate.combo.listener", map2, "combo.listener", true); //mandatory
        keyman(map, "generate.group.text", map2, "group.text");
        keyman(map, "generate.group.tip", map2, "group.tip");
        keyman(map, "generate.radio.text", map2, "radio.text", true); //mandatory
        keyman(map, "generate.radio.tip", map2, "radio.tip");
        keyman(map, "generate.label.text", map2, "label.text");
        keyman(map, "generate.combo.tip", map2, "combo.tip");
        keyman(map, "generate.combo.items", map2, "combo.items");
        keyman(map, "generate.description.tip", map2, "description.tip");
        Map map3 = createGenerationControl(map2);
        result = combine(map1, map3);
        return result;
    }
}
