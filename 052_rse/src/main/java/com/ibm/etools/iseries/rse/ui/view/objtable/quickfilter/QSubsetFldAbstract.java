package com.ibm.etools.iseries.rse.ui.view.objtable.quickfilter;

import com.ibm.etools.iseries.rse.ui.view.objtable.ISeriesAbstractTableViewFilter;

import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.widgets.SystemHistoryCombo;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * Base of the quick subset fields of the table view's Subset tab: one labelled combo per field,
 * filled from the table view filter and validated into it whenever the user changes the entry.
 */
public abstract class QSubsetFldAbstract
{
	/** The subset panel that owns this field. */
	protected PQFSubsetLibrary subsetMgr;
	/** The quick filter control whose table view filter this field edits. */
	protected PQFilterControl filterControl;
	/** The entry field. */
	protected Combo combo;
	/** The history combo holding combo; null for fields made without history. */
	protected SystemHistoryCombo shcombo;

	public QSubsetFldAbstract(PQFSubsetLibrary subsetMgr)
	{
		this.subsetMgr = subsetMgr;
		this.filterControl = subsetMgr.filterControl;
	}

	/** Adds the label and entry field of this field to the subset panel (a two-column grid). */
	public abstract void createSubsetControl(Composite compositeSC);

	/** The value of this field as the table view filter holds it. */
	abstract String getFilterFieldValue(ISeriesAbstractTableViewFilter viewFilter);

	/** Checks the entry and, when valid, applies it to the table view filter. */
	protected abstract void validateSubsetFld();

	public Combo getCombo()
	{
		return combo;
	}

	/**
	 * Creates the label and a history combo remembering earlier entries under historyKey.
	 */
	protected void createSubsetControlHistory(Composite compositeSC, String label, String tooltip, String historyKey)
	{
		createSubsetControlHistory(compositeSC, label, tooltip, historyKey, SystemHistoryCombo.DEFAULT_MAX_HISTORY);
	}

	/**
	 * Creates the label and a history combo remembering up to maxHistoryEntries earlier entries
	 * under historyKey.
	 */
	protected void createSubsetControlHistory(Composite compositeSC, String label, String tooltip, String historyKey,
			int maxHistoryEntries)
	{
		SystemWidgetHelpers.createLabel(compositeSC, label);
		shcombo = new SystemHistoryCombo(compositeSC, SWT.NONE, historyKey, maxHistoryEntries, false);
		shcombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		shcombo.setToolTipText(tooltip);
		combo = shcombo.getCombo();
	}

	/**
	 * Creates an indented label and a plain combo (no history).
	 */
	protected void createSubsetControlIndentedLabel(Composite compositeSC, String label, String tooltip)
	{
		Label lbl = SystemWidgetHelpers.createLabel(compositeSC, label);
		GridData data = new GridData();
		data.horizontalIndent = 20;
		lbl.setLayoutData(data);
		combo = SystemWidgetHelpers.createCombo(compositeSC, null, tooltip);
		combo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	}

	/** Shows the value the table view filter holds for this field. */
	public void refreshFromFilter(ISeriesAbstractTableViewFilter viewFilter)
	{
		String value = getFilterFieldValue(viewFilter);
		combo.setText(value == null ? "" : value); //$NON-NLS-1$
	}

	/**
	 * Validates and applies the entry on every change the user makes; changes made while the
	 * subset panel refreshes its fields from the filter are not applied again.
	 */
	public void setListener()
	{
		combo.addModifyListener(new ModifyListener()
		{
			public void modifyText(ModifyEvent e)
			{
				if (subsetMgr.processEvent)
					validateSubsetFld();
			}
		});
	}
}
