/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.ui.widgets;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.dialogs.DialogSettings;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/** A combo box that remembers what was typed in it, under a history key, for the session. */
public class SystemHistoryCombo extends Composite
{
    /**
     * Every combo shares this one in-memory store for as long as the JVM runs, and nothing is
     * written to disk. RSE's own history combo instead keeps its history in the plug-in's
     * preferences, so there it survives a restart.
     */
    private static final IDialogSettings HISTORY = new DialogSettings("history"); //$NON-NLS-1$
    public static final int DEFAULT_MAX_HISTORY = 20;

    private final Combo combo;
    private String historyKey;
    private boolean readOnly;
    private boolean autoUppercase;
    private int maxHistory = DEFAULT_MAX_HISTORY;
    private String[] defaultHistory;

    public SystemHistoryCombo(Composite parent, int style, String key, boolean readOnly)
    {
        this(parent, style, key, DEFAULT_MAX_HISTORY, readOnly);
    }

    public SystemHistoryCombo(Composite parent, int style, String key, int maxHistoryEntries, boolean readOnly)
    {
        super(parent, style);
        GridLayout layout = new GridLayout(1, false);
        layout.marginWidth = 0;
        layout.marginHeight = 0;
        setLayout(layout);
        this.readOnly = readOnly;
        this.historyKey = key;
        this.maxHistory = maxHistoryEntries;
        combo = new Combo(this, readOnly ? SWT.DROP_DOWN | SWT.READ_ONLY : SWT.DROP_DOWN);
        combo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        combo.setItems(getHistory());
        combo.addListener(SWT.Modify, new Listener() {
            public void handleEvent(Event e)
            {
                if (autoUppercase && !SystemHistoryCombo.this.readOnly)
                {
                    String t = combo.getText();
                    String u = t.toUpperCase();
                    if (!t.equals(u))
                    {
                        Point sel = combo.getSelection();
                        combo.setText(u);
                        combo.setSelection(sel);
                    }
                }
            }
        });
    }

    public Combo getCombo()
    {
        return combo;
    }

    public String getHistoryKey()
    {
        return historyKey;
    }

    public void setHistoryKey(String key)
    {
        historyKey = key;
        combo.setItems(getHistory());
    }

    public String[] getHistory()
    {
        String[] h = historyKey == null ? null : HISTORY.getArray(historyKey);
        if (h == null || h.length == 0)
            return defaultHistory == null ? new String[0] : defaultHistory;
        return h;
    }

    public void setHistory(String[] items)
    {
        if (historyKey != null)
            HISTORY.put(historyKey, items);
        combo.setItems(items == null ? new String[0] : items);
    }

    public void setDefaultHistory(String[] items)
    {
        defaultHistory = items;
        if (combo.getItemCount() == 0 && items != null)
            combo.setItems(items);
    }

    /** Puts the current text at the top of the history. */
    public void updateHistory()
    {
        updateHistory(false);
    }

    public void updateHistory(boolean refresh)
    {
        String text = combo.getText();
        if (text == null || text.trim().length() == 0 || historyKey == null)
            return;
        List<String> items = new ArrayList<String>(Arrays.asList(getHistory()));
        items.remove(text);
        items.add(0, text);
        while (items.size() > maxHistory)
            items.remove(items.size() - 1);
        String[] a = items.toArray(new String[items.size()]);
        HISTORY.put(historyKey, a);
        if (refresh)
        {
            combo.setItems(a);
            combo.setText(text);
        }
    }

    public String getText()
    {
        return combo.getText();
    }

    public void setText(String text)
    {
        combo.setText(text == null ? "" : text); //$NON-NLS-1$
    }

    public void setTextLimit(int limit)
    {
        combo.setTextLimit(limit);
    }

    public void setItems(String[] items)
    {
        combo.setItems(items);
    }

    public String[] getItems()
    {
        return combo.getItems();
    }

    public int getItemCount()
    {
        return combo.getItemCount();
    }

    public void add(String item)
    {
        combo.add(item);
    }

    public void select(int index)
    {
        combo.select(index);
    }

    public int getSelectionIndex()
    {
        return combo.getSelectionIndex();
    }

    public void setSelection(Point p)
    {
        combo.setSelection(p);
    }

    public void clearSelection()
    {
        combo.clearSelection();
    }

    public boolean isReadOnly()
    {
        return readOnly;
    }

    public void setAutoUppercase(boolean enable)
    {
        autoUppercase = enable;
    }

    public void setToolTipText(String tip)
    {
        super.setToolTipText(tip);
        combo.setToolTipText(tip);
    }

    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);
        combo.setEnabled(enabled);
    }

    public boolean setFocus()
    {
        return combo.setFocus();
    }

    public void addModifyListener(ModifyListener l)
    {
        combo.addModifyListener(l);
    }

    public void removeModifyListener(ModifyListener l)
    {
        combo.removeModifyListener(l);
    }

    public void addSelectionListener(SelectionListener l)
    {
        combo.addSelectionListener(l);
    }

    public void removeSelectionListener(SelectionListener l)
    {
        combo.removeSelectionListener(l);
    }

    public void addVerifyListener(VerifyListener l)
    {
        combo.addVerifyListener(l);
    }

    public void addListener(int eventType, Listener l)
    {
        if (eventType == SWT.Modify || eventType == SWT.Selection || eventType == SWT.Verify
                || eventType == SWT.KeyDown || eventType == SWT.KeyUp || eventType == SWT.FocusOut || eventType == SWT.FocusIn)
            combo.addListener(eventType, l);
        else
            super.addListener(eventType, l);
    }

    public void clearTextSelection()
    {
        combo.clearSelection();
    }

    public void setWidthHint(int width)
    {
        Object d = getLayoutData();
        if (d instanceof GridData)
            ((GridData) d).widthHint = width;
        else
        {
            GridData g = new GridData();
            g.widthHint = width;
            setLayoutData(g);
        }
    }

    public void setAutoUpperCase(boolean enable)
    {
        setAutoUppercase(enable);
    }

    /** The combo has no separate history button: its drop-down shows the history. */
    public org.eclipse.swt.widgets.Button getHistoryButton()
    {
        return null;
    }

    /** Selects the item equal to the text; the selection is kept when there is none. */
    public void select(String item)
    {
        int i = combo.indexOf(item);
        if (i >= 0)
            combo.select(i);
    }
}
