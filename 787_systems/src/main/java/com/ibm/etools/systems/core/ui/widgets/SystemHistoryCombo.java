package com.ibm.etools.systems.core.ui.widgets;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;

/**
 * A combo box that remembers what was entered in it: the history of a key (shared by every combo
 * of that key, newest first, at most maxComboEntries entries), kept in the framework's preferences
 * when the platform runs. Until something is remembered the default history shows.
 */
public class SystemHistoryCombo extends Composite {

	private static final String PLUGIN_ID = "com.ibm.etools.systems.core"; //$NON-NLS-1$
	private static final String SEPARATOR = "\u0001"; //$NON-NLS-1$
	private static final Map histories = new HashMap();

	private final Combo combo;
	private final String historyKey;
	private final int maxComboEntries;
	private String[] defaultHistory = new String[0];

	public SystemHistoryCombo(Composite parent, int style, String key, int maxComboEntries, boolean readOnly) {
		super(parent, SWT.NONE);
		this.historyKey = key;
		this.maxComboEntries = maxComboEntries;
		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		setLayout(layout);
		setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		combo = new Combo(this, (readOnly ? SWT.READ_ONLY : SWT.NONE) | SWT.DROP_DOWN | SWT.BORDER);
		combo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		combo.setItems(getHistory());
	}

	/** The history shown while nothing is remembered for the key. */
	public void setDefaultHistory(String[] items) {
		defaultHistory = items;
		if (getHistory().length == 0)
			combo.setItems(items);
	}

	/** Remembers the current text at the top of the key's history. */
	public void updateHistory() {
		String text = combo.getText().trim();
		if (text.length() == 0)
			return;
		List history = new ArrayList();
		history.add(text);
		String[] old = getHistory();
		for (int i = 0; i < old.length && history.size() < maxComboEntries; i++)
			if (!old[i].equals(text))
				history.add(old[i]);
		setHistory((String[]) history.toArray(new String[history.size()]));
		combo.setItems(getHistory());
		combo.setText(text);
	}

	/** The key's remembered entries, newest first. */
	private String[] getHistory() {
		synchronized (histories) {
			String[] history = (String[]) histories.get(historyKey);
			if (history == null) {
				String stored = historyKey == null || !Platform.isRunning() ? null : preferences().get(historyKey, null);
				history = stored == null || stored.length() == 0 ? new String[0] : stored.split(SEPARATOR);
				histories.put(historyKey, history);
			}
			return history.length == 0 ? defaultHistory : history;
		}
	}

	private void setHistory(String[] history) {
		synchronized (histories) {
			histories.put(historyKey, history);
			if (historyKey != null && Platform.isRunning()) {
				StringBuffer stored = new StringBuffer();
				for (int i = 0; i < history.length; i++)
					stored.append(i == 0 ? "" : SEPARATOR).append(history[i]); //$NON-NLS-1$
				preferences().put(historyKey, stored.toString());
			}
		}
	}

	private static IEclipsePreferences preferences() {
		return InstanceScope.INSTANCE.getNode(PLUGIN_ID);
	}

	public String getText() {
		return combo.getText();
	}

	public void setText(String text) {
		combo.setText(text == null ? "" : text); //$NON-NLS-1$
	}

	public void select(int index) {
		combo.select(index);
	}

	public void clearTextSelection() {
		combo.clearSelection();
	}

	public void setTextLimit(int limit) {
		combo.setTextLimit(limit);
	}

	public void setToolTipText(String text) {
		super.setToolTipText(text);
		combo.setToolTipText(text);
	}

	public boolean setFocus() {
		return combo.setFocus();
	}

	public void addModifyListener(ModifyListener listener) {
		combo.addModifyListener(listener);
	}

}
