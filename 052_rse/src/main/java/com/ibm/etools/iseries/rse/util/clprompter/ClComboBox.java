package com.ibm.etools.iseries.rse.util.clprompter;

import com.ibm.etools.iseries.util.NlsUtil;

import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.HelpListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;

/**
 * A custom widget which wraps a combo in its own composite.
 */
class ClComboBox implements ModifyListener {
	/**
	 * The combo sits in its own composite, so setParent and setVisible act on the composite, not
	 * on the bare combo.
	 */
	public static final String Copyright = //$NON-NLS-1$
	   "(C) Copyright IBM Corp. 2003  All Rights Reserved."; //$NON-NLS-1$

	private Combo m_comboBox = null;
	private Composite m_composite = null;

	// true once the text was changed other than through setText
	private boolean m_userModified = false;
	/**
	 * True only while setText runs, so modifyText can ignore changes made by the program.
	 */
	private boolean m_settingText = false;
	private String m_startingValue = ""; //$NON-NLS-1$
	/**
	 * @param parent the parent composite
	 * @param items the items to add to the combo
	 * @param editable whether the combo text can be edited
	 */
	public ClComboBox(Composite parent, Vector items, boolean editable) {
		// The composite must exist before the combo, because it is the combo's parent.
		configureComposite(parent);

		int style = SWT.SINGLE;
		if (!editable)
			style |= SWT.READ_ONLY;

		m_comboBox = new Combo(m_composite, style);

		for (int i = 0; items != null && i < items.size(); i++) {
			m_comboBox.add((String) items.elementAt(i));
		}

		// These two listeners are separate instances, each wrapping the same combo.
		m_comboBox.addFocusListener(new ClScrollBarListener(m_comboBox));
		m_comboBox.addKeyListener(new ClScrollBarListener(m_comboBox));
		// track modifications made by the user
		m_comboBox.addModifyListener(this);

		// Turn off editability
		if (!editable) {
			// The background is read before disabling and set again afterwards, so a read-only
			// combo keeps its normal colour.
			Color background = m_comboBox.getBackground();
			m_comboBox.setEnabled(false);
			m_comboBox.setBackground(background);
		}
	}
	/**
	 * Constructor for ClComboBox.
	 */
	public ClComboBox(Composite parent, Object[] items, boolean editable) {
		// This constructor registers no modify listener and does not disable read-only combos, so
		// isUserModified stays false unless setStartingValue or the caller sets it.
		configureComposite(parent);

		int style = SWT.SINGLE;
		if (!editable)
			style |= SWT.READ_ONLY;

		m_comboBox = new Combo(m_composite, style);

		for (int i = 0; items != null && i < items.length; i++) {
			m_comboBox.add((String) items[i]);
		}

		m_comboBox.addFocusListener(new ClScrollBarListener(m_comboBox));
		m_comboBox.addKeyListener(new ClScrollBarListener(m_comboBox));
	}

	/**
	 * create the composite holding the combo, with a GridLayout without margins
	 * 
	 * @param parent the parent composite
	 */
	private void configureComposite(Composite parent) {
		m_composite = new Composite(parent, SWT.NONE);

		GridLayout gl = new GridLayout();
		gl.marginHeight = 0;
		gl.marginWidth = 0;

		m_composite.setLayout(gl);
	}

	/**
	 * Set the toolTipText for the combo
	 * 
	 * @param text the tool tip text
	 */
	public void setToolTipText(String text) {
		m_comboBox.setToolTipText(text);
	}

	/**
	 * add a modify listener to the combo
	 * 
	 * @param ml the modify listener to add
	 * @return nothing
	 */
	public void addModifyListener(ModifyListener ml) {
		m_comboBox.addModifyListener(ml);
	}

	/**
	 * get a handle to the combobox
	 * 
	 * @return the SWT combo box
	 */
	public Combo getCombo() {
		return m_comboBox;
	}

	/**
	 * Set the text in the combo
	 * 
	 * @param text the text to use
	 * @return nothing
	 */
	public void setText(String text) {
		// only set special behavior on editable combos
		m_settingText = true;
		// An editable combo takes the text directly, while a read-only combo can only select one
		// of its existing items.
		if ((m_comboBox.getStyle() & SWT.READ_ONLY) == 0) {
			// Add fix to prevent Combo from extending problem
			int origLimit = m_comboBox.getTextLimit();
			// Text is dereferenced here, so null must not be passed. An empty string keeps the
			// current limit.
			int length = text.length();
			if (length > 0)
				m_comboBox.setTextLimit(length);

			m_comboBox.setText(text);

			// The original limit is restored, so the temporary limit only applies to this one
			// setText call.
			m_comboBox.setTextLimit(origLimit);
		} else {
			// select the text if it exists
			int item = m_comboBox.indexOf(text);
			// If the exact text is missing, an upper-case match is tried. When neither matches,
			// the current selection stays as it is.
			if (item == -1)
				item = m_comboBox.indexOf(NlsUtil.toUpperCase(text));

			if (item >= 0)
				m_comboBox.select(item);
		} // else
		// The flag is reset only on a normal return. An exception inside the method would leave it
		// set, and later user edits would then go unnoticed.
		m_settingText = false;
	}

	/**
	 * add a focus listener to the combo
	 * 
	 * @param fl the focus listener to add
	 * @return nothing
	 */
	public void addFocusListener(FocusListener fl) {
		m_comboBox.addFocusListener(fl);
	}

	/**
	 * Add a help listener to the combo
	 * 
	 * @param hl the help listener to add
	 * @return nothing
	 */
	public void addHelpListener(HelpListener hl) {
		m_comboBox.addHelpListener(hl);
	}

	/**
	 * Call the underlying combo's isEnabled method.
	 * @return the state of the widget's enablement
	 */
	public boolean isEnabled() {
		// A read-only combo always reports itself as enabled.
		if ((m_comboBox.getStyle() & SWT.READ_ONLY) != 0)
			return true;

		return m_comboBox.isEnabled();
	}

	/**
	 * Call the underlying combo's setEnabled method.
	 * @param enabled the state of the widget's enablement
	 */
	public void setEnabled(boolean enabled) {
		// A read-only combo can only be disabled here, never enabled.
		if (!enabled || (m_comboBox.getStyle() & SWT.READ_ONLY) == 0) {
			// Read-only combos were disabled in the constructor, so they are never re-enabled
			// here, and isEnabled reports them as enabled anyway.
			m_composite.setEnabled(enabled);
			m_comboBox.setEnabled(enabled);
		}
	}

	/**
	 * add the selection listener to the combo
	 * 
	 * @param sl the selection listener to add
	 * @return nothing
	 */
	public void addSelectionListener(SelectionListener sl) {
		m_comboBox.addSelectionListener(sl);
	}

	/**
	 * get the combo's text
	 * 
	 * @return the text in the combo
	 */
	public String getText() {
		return m_comboBox.getText();
	}

	/**
	 * get the combo's list count
	 * 
	 * @return the number of items in the combo
	 */
	public int getItemCount() {
		return m_comboBox.getItemCount();
	}
	/**
	 * get the combo's list text at a given index
	 * 
	 * @param i the index where the string should be grabbed
	 * 
	 * @return The text of the item
	 */
	public String getItem(int i) {
		return m_comboBox.getItem(i);
	}

	/**
	 * get the combo's list index
	 * 
	 * @return the selection index
	 */
	public int getSelectionIndex() {
		return m_comboBox.getSelectionIndex();
	}
	/**
	 * Set this combo's selection index
	 * 
	 * @param i the index of the item to select
	 */
	public void select(int i) {
		m_comboBox.select(i);
	}

	/**
	 * get the underlying combo's style
	 * 
	 * @return the style
	 */
	public int getStyle() {
		return m_comboBox.getStyle();
	}

	/**
	 * Set the parent of the composite representing this widget
	 * 
	 * @param parent the parent
	 */
	public void setParent(Composite parent) {
		m_composite.setParent(parent);
	}

	/**
	 * Set the field's visiblity
	 * 
	 * @param visible the state of the fields visiblity
	 */
	public void setVisible(boolean visible) {
		ClPanel.hide(m_composite, visible);
	}

	/**
	 * get the parent of the composite representing this widget
	 * @return the parent
	 */
	public Composite getParent() {
		return m_composite.getParent();
	}

	/**
	 * This method is called from the Combo's ModifyListener.
	 * It marks the combo as modified by the user, unless the
	 * change came from setText.
	 */
	@Override
	public void modifyText(ModifyEvent arg0) {
		// Only modifications from outside setText count as user changes, and once set the flag
		// stays true until refresh clears it.
		if (!m_settingText)
			m_userModified = true;
	}

	/**
	 * If the Combo is modified by the user then this method
	 * will return true.  If the combo is set by the programmer it
	 * will return false.
	 */
	public boolean isUserModified() {
		return m_userModified;
	}

	/**
	 * get the text limit of the combo box
	 * 
	 * @return the text limit
	 */
	public int getTextLimit() {
		return m_comboBox.getTextLimit();
	}

	/**
	 * set the text limit of the combo box
	 * 
	 * @param limit the text limit
	 */
	public void setTextLimit(int limit) {
		m_comboBox.setTextLimit(limit);
	}

	/**
	 * pass-through to underlying widget
	 */
	public Point computeSize(int wHint, int hHint, boolean changed) {
		return m_comboBox.computeSize(wHint, hHint, changed);
	}

	/**
	 * set the layout data of the combo
	 */
	public void setLayoutData(Object layoutData) {
		m_comboBox.setLayoutData(layoutData);
	}

	/**
	 * Reset the modified flag so that it can be used again.
	 */
	public void refresh(String text) {
		// The flag is cleared before setText, and setText does not set it, so the combo counts as
		// unmodified afterwards.
		m_userModified = false;
		setText(text);
	}

	/**
	 * Set the starting value of the combo.  This can be used later
	 * to return to this value.  This method automatically sets the modified
	 * flag to true.
	 * @param text The starting value
	 */
	public void setStartingValue(String text) {
		setStartingValue(text, false);
	}

	/**
	 * Set the starting value of the combo.  This can be used later
	 * to return to this value.  This method automatically sets the modified
	 * flag to true.
	 * @param text The starting value
	 * @param ignoreEmptyString If true then an empty string will be considered a valid value, otherwise it will be ignored.
	 */
	public void setStartingValue(String text, boolean ignoreEmptyString) {
		// Null or empty text is ignored unless ignoreEmptyString is true. In that case a null text
		// would fail inside setText.
		if (ignoreEmptyString || (text != null && text.length() > 0)) {
			setText(text);
			// A starting value counts as a user modification, so isUserModified returns true
			// afterwards.
			m_userModified = true;
			m_startingValue = text;
		} // if
	}

	/**
	 * return the starting value of the combo.  This can be used
	 * to restore the combo to its initial state.
	 * @return The starting value
	 */
	public String getStartingValue() {
		return m_startingValue;
	}

	/**
	 * Remove a modify listener
	 */
	public void removeModifyListener(ModifyListener ml) {
		m_comboBox.removeModifyListener(ml);
	}

} // ClComboBox
