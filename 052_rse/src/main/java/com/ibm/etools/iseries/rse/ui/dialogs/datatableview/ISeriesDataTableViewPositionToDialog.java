package com.ibm.etools.iseries.rse.ui.dialogs.datatableview;

import java.math.BigDecimal;

import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.dialogs.SystemPromptDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.view.datatable.ISeriesDataTableColumnAdapter;
import com.ibm.etools.iseries.rse.ui.view.datatable.ISeriesDataTableView;

/**
 * Asks a value for each key field of the data table's file; the output is the key (text fields as String,
 * numeric fields as BigDecimal) in key order. A typed character that opened the dialog primes the first field.
 */
public class ISeriesDataTableViewPositionToDialog extends SystemPromptDialog
{
	private final ISeriesDataTableColumnAdapter[] keys;
	private final boolean hasPrimer;
	private final char primeChar;
	private Text[] fields;

	public ISeriesDataTableViewPositionToDialog(Shell shell, ISeriesDataTableView view, boolean hasPrimer, char primeChar)
	{
		super(shell, IBMiUIResources.ACTION_NFS_POSITIONTO_TITLE);
		ISeriesDataTableColumnAdapter[] k = view.getProvider() == null ? null : view.getProvider().getKeyCA();
		this.keys = k == null ? new ISeriesDataTableColumnAdapter[0] : k;
		this.hasPrimer = hasPrimer;
		this.primeChar = primeChar;
	}

	protected Control createInner(Composite parent)
	{
		Composite c = SystemWidgetHelpers.createComposite(parent, 2);
		fields = new Text[keys.length];
		for (int i = 0; i < keys.length; i++)
		{
			SystemWidgetHelpers.createLabel(c, keys[i].fldName);
			fields[i] = SystemWidgetHelpers.createTextField(c, null);
			fields[i].setTextLimit(Math.max(1, keys[i].entryTextLength));
		}
		if (hasPrimer && fields.length > 0)
		{
			fields[0].setText(String.valueOf(primeChar));
			fields[0].setSelection(1);
		}
		return c;
	}

	protected Control getInitialFocusControl()
	{
		return fields != null && fields.length > 0 ? fields[0] : null;
	}

	/** The key values of the texts; null (with the error shown) when a numeric value does not parse. */
	public static Object[] toKey(ISeriesDataTableColumnAdapter[] keys, String[] texts)
	{
		Object[] values = new Object[keys.length];
		for (int i = 0; i < keys.length; i++)
		{
			if (keys[i].getCellEditStyle() == SWT.LEFT)
				values[i] = texts[i];
			else
				values[i] = new BigDecimal(texts[i].trim().length() == 0 ? "0" : texts[i].trim()); //$NON-NLS-1$
		}
		return values;
	}

	protected boolean processOK()
	{
		String[] texts = new String[fields.length];
		for (int i = 0; i < fields.length; i++)
			texts[i] = fields[i].getText();
		try
		{
			setOutputObject(toKey(keys, texts));
			return true;
		}
		catch (NumberFormatException e)
		{
			setErrorMessage(e.getLocalizedMessage());
			return false;
		}
	}
}
