/*
 * Static factory helpers that create SWT widgets under a given parent. Many of them attach
 * GridData, so the parent is expected to use a GridLayout. Overloads pass defaults down to a
 * fuller form: createComposite defaults to a 10-pixel margin height and style 0, and createLabel
 * defaults to style 0. The table and list helpers switch to a bordered single-selection style when
 * given 0 and reserve height for three rows. The tree helpers build check-box trees, and
 * checkedAllChildren pushes one checked state down through every descendant. The class holds no
 * state, and each call creates a new widget owned by its parent.
 */
package com.ibm.etools.siteedit.site.ui;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

public class DialogUtil {
	
	public static Composite createComposite(Composite parent, int numColumns) {		
		// Defaults the margin height to 10 pixels; the three-argument overload then adds style 0.
		return createComposite(parent, numColumns, 10); 
	}
	
	public static Composite createComposite(Composite parent, int numColumns, int marginHeight) {
		return createComposite(parent, numColumns, marginHeight, 0);
	}
	/**
	 * The GridData fills horizontally and vertically but does not grab excess space, so the
	 * composite fills only the cell its parent's GridLayout gives it.
	 */
	public static Composite createComposite(Composite parent, int numColumns, int marginHeight, int style) {
		Composite composite = new Composite(parent, style);
		GridLayout layout = new GridLayout();
		layout.numColumns = numColumns;
		layout.marginHeight = marginHeight;
		composite.setLayout(layout);
		GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gd.verticalAlignment = gd.FILL;
		gd.horizontalAlignment = gd.FILL;
		composite.setLayoutData(gd);		
		return composite;		
	}
	
	
	public static Label createLabel(Composite parent, String text) {
		return createLabel(parent, text, 0);		
	}
	/**
	 * The boolean sets the enabled state; the style is always 0.
	 */
	public static Label createLabel(Composite parent, String text, boolean b) {
		Label label = createLabel(parent, 0);
		label.setText(text);
		label.setEnabled(b);
		return label;		
	}

	public static Label createLabel(Composite parent, String text, int style) {
		Label l = createLabel(parent, style);
		l.setText(text);
		return l;		
	}
	/**
	 * Creates the label with no text and no layout data; the text overloads set the text
	 * afterwards.
	 */
	public static Label createLabel(Composite parent, int style) {
		Label label;
		label = new Label(parent, style);
		return label;
	}
	
	
	
	/**
	 * A null listener is allowed and simply not added; the default GridData keeps the check box at
	 * its preferred size.
	 */
	public static Button createCheckBox(Composite group, String title, SelectionListener l) {
		Button b = new Button(group, SWT.CHECK | SWT.LEFT);
		b.setText(title);
		if (l != null)
			b.addSelectionListener(l);
		GridData g = new GridData();
		b.setLayoutData(g);
		return b;
	}
	
	/**
	 * Horizontal spacing is cut to 2 pixels, and the group grabs extra width so it stretches
	 * across its parent.
	 */
	public static Group createGroup(Composite parent, int numColumns) {
		Group group = new Group(parent, 0);
		GridLayout layout = new GridLayout();
		layout.numColumns = numColumns;
		layout.horizontalSpacing = 2;
		group.setLayout(layout);
		GridData data = new GridData();
		data.verticalAlignment = GridData.FILL;
		data.horizontalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = true;
		group.setLayoutData(data);	
		return group;
	}	
	public static Text createTextField(Composite parent) {
		Text text = new Text(parent, SWT.SINGLE | SWT.BORDER);
		GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		text.setLayoutData(gd);
		return text;
	}
	/**
	 * Unlike the one-argument version, this sets no layout data, and SWT.BORDER is always added to
	 * the style. The enabled flag sets both editability and enabled state, so a disabled field is
	 * greyed and read-only.
	 */
	public static Text createTextField(Composite parent, int  style, boolean enabled, String initialValue) {
		Text text = new Text(parent, style | SWT.BORDER);
		text.setText(initialValue);
		text.setEditable(enabled);
		text.setEnabled(enabled);
		return text;
	}
	
	
	public static Table createTable(Composite parent) {
		return createTable(parent, 0); 		
	}
	public static Table createTable(Composite parent, int style) {
		// Style 0 means a bordered, single-selection table; any nonzero style is used exactly as
		// given, so a caller who wants a border must include SWT.BORDER.
		if (style == 0) style |= SWT.BORDER | SWT.SINGLE;
		Table t = new Table(parent, style);
		GridData gd = new GridData();
		// The hint reserves three rows. For example, an item height of 18 pixels asks for 54. The
		// item height is read straight after creation.
		gd.heightHint = t.getItemHeight() * 3;
		gd.horizontalAlignment = gd.FILL;
		t.setLayoutData(gd);
		return t;		
	}

	public static List createListBox(Composite parent) {
		return createListBox(parent, 0); 		
	}	
	public static List createListBox(Composite parent, int style) {
		// Follows the same default-style rule and three-row height hint as createTable.
		if (style == 0) style |= SWT.BORDER | SWT.SINGLE;
		List l = new List(parent, style);
		GridData gd = new GridData();
		gd.heightHint = l.getItemHeight() * 3;
		gd.horizontalAlignment = gd.FILL;
		l.setLayoutData(gd);
		return l;		
	}
	
	public static Combo createCombo(Composite parent, int style) {
		Combo l = new Combo(parent, style);
		GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		l.setLayoutData(gd);
		return l;				
	}
	
		
	/**
	 * Fills only horizontally and has no size hint, so its height comes from the canvas itself.
	 */
	public static Canvas createCanvas(Composite parent) {
		Canvas canvas = new Canvas(parent, SWT.BORDER);
		GridData data = new GridData();
		data.horizontalAlignment = data.FILL;
		canvas.setLayoutData(data);
		return canvas;
	}
	
	public static Button createPushButton(Composite parent, String title) {
		Button b = new Button(parent, SWT.PUSH);
		b.setText(title);
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		b.setLayoutData(data);
		return b;
	}
	
	/**
	 * Grabs excess space both ways, so radio buttons stacked in one column spread over the
	 * available area.
	 */
	public static Button createRadioButton(Composite group, String title) {
		Button b = new Button(group, SWT.RADIO | SWT.LEFT);
		b.setText(title);
		GridData g = new GridData();
		g.grabExcessHorizontalSpace = true;
		g.grabExcessVerticalSpace = true;
		b.setLayoutData(g);
		return b;
	}
	
	
	/**
	 * Sets no layout data; the caller places the tree.
	 */
	public static Tree createCheckBoxTree(Composite composite) {
		Tree tree = new Tree(composite, SWT.CHECK | SWT.BORDER);
		return tree;
	}
	
	/**
	 * The checked flag shows only in a tree created with SWT.CHECK, such as one from
	 * createCheckBoxTree.
	 */
	public static TreeItem createCheckBoxTreeRoot(Tree tree, String title, boolean isShow){
		TreeItem root = new TreeItem(tree, SWT.CHECK);
		root.setText(title);
		root.setChecked(isShow);
		return root;
	}
	
	public static TreeItem createCheckBoxTreeItem(TreeItem root, String title, boolean isShow){
		TreeItem treeitem = new TreeItem(root, SWT.CHECK);
		treeitem.setText(title);
		treeitem.setChecked(isShow);
		return treeitem;
	}

	/**
	 * Creates simple build-up or combo box.
	 * @param composite
	 * @param modes mode names
	 * @param isEditable if true, can enter by yourself. if false, can select listed items only.
	 * @param initModeIndex index of initial selection, base is 0.
	 * @return created combo
	 */
	public static Combo createComboBox(Composite composite, String[] modes, boolean isEditable, int initModeIndex){
		Combo comboBox;
		// An editable combo also accepts typed text; READ_ONLY limits it to the listed items.
		if (isEditable) {
			comboBox = new Combo(composite, SWT.DROP_DOWN);			
		} else {			
			comboBox = new Combo(composite, SWT.DROP_DOWN | SWT.READ_ONLY);
		}
		// Items are added in array order, so index i in modes is index i in the combo.
		for (int i=0; i<modes.length; i++) {
			comboBox.add(modes[i]);
		}
		if (initModeIndex > modes.length) {
			initModeIndex = modes.length;
		}
		comboBox.select(initModeIndex);
		
		return comboBox;
	}

	/**
	 * Walks depth-first: each child is set before its own descendants, and the item passed in is
	 * left unchanged. For example, for a root with child A and grandchild A1, A is set and then
	 * A1.
	 */
	public static void checkedAllChildren(TreeItem tree, boolean checked){
		for(int j = 0; j < tree.getItemCount(); ++j){
			TreeItem t = tree.getItems()[j];
			t.setChecked(checked);
			checkedAllChildren(t, checked);
		}
	}
}
