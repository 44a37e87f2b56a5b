package com.ibm.etools.webfacing.wsview;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TreeItem;

/*
 * This class is intented to be the base (template) for all Web Settings Viewer
 * Categories. It contains all methods that are common to all categories.
 */
public abstract class WSCategory implements IWSCategory {

    public static final String COPYRIGHT = "(c) Copyright IBM Corporation 2005."; //$NON-NLS-1$

    protected WSViewer wsViewer = null;

    protected TreeItem wsTreeItem;
    protected Composite wsComposite;
    protected ScrolledComposite sc;

    /**
     * Defaults to true; this class itself never reads it.
     */
    protected boolean persist = true;
    /**
     * Whether this category is enabled.
     */
    protected boolean enabled = true;

    /**
     * Creates a category.
     */

    public abstract void create();

    /**
     * Loads Web Setting data into each of its controls.
     */
    public abstract void load();

    /**
     * Adds listeners to this category's controls.
     */
    public abstract void addListeners();

    /**
     * By default this method does nothing, subclasses can override for their
     * own specific implementation.
     */
    public void disable(boolean deletePrevious) {
    }

    /**
     * By default this method does nothing, subclasses can override for their
     * own specific implementation.
     */
    public void enable() {
    }

    /**
     * By default this method does nothing, subclasses can override for their
     * own specific implementation.
     */
    public void dispose() {
    }

    /**
     * Returns the enabled flag. By default the category is enabled.
     */
    public boolean isEnabled() {
    	return enabled;
    }


    public TreeItem getTreeItem() {
        return wsTreeItem;
    }

    /**
     * Returns the scrolled composite, not wsComposite, so the viewer shows the scrolling
     * container.
     */
    public Composite getComposite() {
        return sc;
    }

    /**
     * Adds a group to wsComposite that fills and grabs space both ways; wsComposite must exist
     * first.
     */
    public Group addGroup(int style, int numColumns, String text) {
        Group group = new Group(wsComposite, style);

        GridLayout gl = new GridLayout();
        gl.numColumns = numColumns;
        group.setLayout(gl);

        GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL
            | GridData.VERTICAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL
            | GridData.GRAB_VERTICAL);
        group.setLayoutData(gridData);
        group.setText(text);

        return (group);
    }

    /**
     * Adds empty labels to fill grid cells; zero or a negative count adds none.
     */
    public static void addEmptyLabels(Composite comp, int numEmpty) {
        for (int i = 0; i < numEmpty; i++)
            new Label(comp, SWT.NONE).setText("");

        return;
    }

    /** The category's name in the tree; each category sets it in its constructor. */
    protected String name;

    public String getName() {
        return name;
    }

    public void setTreeItem(TreeItem item) {
        wsTreeItem = item;
    }

    /** Marks an undo step in the editor of the display file after a change of a setting. */
    public void setUndoCheckpoint() {
        wsViewer.setUndoCheckpoint();
    }

    /** Enables or disables the controls and, for composites, their children. */
    public void enableChildren(Control[] controls, boolean enable) {
        for (int i = 0; i < controls.length; i++) {
            controls[i].setEnabled(enable);
            if (controls[i] instanceof Composite) {
                enableChildren(((Composite) controls[i]).getChildren(), enable);
            }
        }
    }

    /** The dialog that inserts a field's value or attribute, with the given extra choices and restrictions. */
    public InsertFieldAttrDialog createInsertDialog(String[] overrides, int restrictions) {
        return wsViewer.createInsertDialog(overrides, restrictions);
    }

    public InsertFieldAttrDialog createInsertDialog() {
        return wsViewer.createInsertDialog();
    }

    /**
     * The function key name shown for an aid key: "CA05", "CF05" or "05" give "F5"; other
     * names (such as ENTER) are returned unchanged.
     */
    public static String convertToFKey(String aidKey) {
        if (aidKey == null) {
            return "";
        }
        String num = aidKey.startsWith("CA") || aidKey.startsWith("CF") ? aidKey.substring(2) : aidKey;
        if (num.length() == 0 || num.length() > 2) {
            return aidKey;
        }
        for (int i = 0; i < num.length(); i++) {
            if (!Character.isDigit(num.charAt(i))) {
                return aidKey;
            }
        }
        return "F" + Integer.parseInt(num);
    }

    /**
     * The two-digit key number of a function key name: "F5" gives "05"; other names are returned
     * unchanged.
     */
    public static String convertToKeyNum(String fKey) {
        if (fKey != null && fKey.length() > 1 && (fKey.charAt(0) == 'F' || fKey.charAt(0) == 'f')) {
            String num = fKey.substring(1);
            for (int i = 0; i < num.length(); i++) {
                if (!Character.isDigit(num.charAt(i))) {
                    return fKey;
                }
            }
            int n = Integer.parseInt(num);
            return n < 10 ? "0" + n : String.valueOf(n);
        }
        return fKey;
    }
}
