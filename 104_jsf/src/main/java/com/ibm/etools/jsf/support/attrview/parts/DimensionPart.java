/*
 * Edits a number-plus-unit attribute value in a text field, optionally followed by a read-only
 * combo of unit suffixes backed by a SelectionTable, or by a fixed label. This part is the
 * listener for its own widgets. Enter in the text field or a combo selection runs fireValueChange,
 * which clears the ambiguous flag and notifies the validation listener and then the value listener
 * with the parsed integer and suffix index. getValue joins the typed text to the selected suffix's
 * table value, and setValue splits an incoming string back into those two parts. update refreshes
 * the combo items from the table before applying data, so the table indexes used by setValue line
 * up with the combo's entries.
 */
package com.ibm.etools.jsf.support.attrview.parts;

import com.ibm.etools.jsf.support.StringUtil;
import com.ibm.etools.jsf.support.attrview.PropertyDataUtil;
import com.ibm.etools.jsf.support.attrview.SelectionTable;
import com.ibm.etools.jsf.support.attrview.data.DimensionData;
import com.ibm.etools.jsf.support.attrview.data.IAttributeData;
import com.ibm.etools.jsf.support.attrview.data.IDimensionData;
import com.ibm.etools.jsf.support.attrview.events.PropertyTextSelectionEvent;
import com.ibm.etools.jsf.support.attrview.events.PropertyValidationEvent;
import com.ibm.etools.jsf.support.attrview.events.PropertyValueIntegerEvent;
import com.ibm.etools.jsf.support.dialogs.DialogUtil;

import java.util.EventObject;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

public class DimensionPart extends PropertyPart implements IDimensionData
{
	/**
	 * Passed to setWidthHint for the text field in every constructor.
	 */
	private static final int TEXT_WIDTH_HINT = 8;

	/**
	 * Set only by the SelectionTable constructor; the other two leave it null, and their suffix is
	 * never a Combo, so the code that reads the table is never reached for them.
	 */
	private SelectionTable table;
	/**
	 * Titles last pushed into the combo by initSuffixItems, kept so combo.setItems runs only when
	 * the table's titles differ.
	 */
	private String[] items;

	private Text text;
	/**
	 * Null for the text-only constructor, a Combo or a label otherwise; combo-specific code
	 * reaches it only through getSuffixComboControl.
	 */
	private Control suffix;

	/**
	 * Text-only form with no suffix; the first createRoot argument grows by one when a title label
	 * is added.
	 */
	public DimensionPart(Composite parent, String title)
	{
		super(parent);

		if (title != null)
		{
			createRoot(2, 1, 1);
			createTitleLabel(title);
		}
		else
			createRoot(1, 1, 1);

		text = PartsUtil.createTextField(getRoot(), false);
		setWidthHint(text, TEXT_WIDTH_HINT);
		
		text.addFocusListener(this);	
		text.addKeyListener(this);
		text.addModifyListener(this);
		text.addMouseListener(this);
	}

	public DimensionPart(Composite parent, String title, String items[])
	{
		this(parent, title, new SelectionTable(items));
	}

	public DimensionPart(Composite parent, String title, SelectionTable table)
	{
		super(parent);

		this.table = table;

		if (title != null)
		{
			createRoot(3, 1, 1);
			createTitleLabel(title);
		}
		else
			createRoot(2, 1, 1);

		text = PartsUtil.createTextField(getRoot(), false);
		setWidthHint(text, TEXT_WIDTH_HINT);
		suffix =
			PartsUtil.createCombo(getRoot(), table.getTitles(), SWT.DROP_DOWN | SWT.READ_ONLY, null);

		// Sizes the combo to the widest title plus 2 pixels; the strict comparison keeps the first
		// of equal-length titles, so for "px", "%", "em" the measured text is "px".
		String[] titles = table.getTitles();
				
		if (titles != null)
		{
			String value = "";
			for (int i=0; i<titles.length; i++)
				value = (titles[i].length() > value.length()) ? titles[i] : value;
			int px = DialogUtil.getTextLenInPix(parent, value);
			PartsUtil.setWidthHint(
			  suffix, px + 2);
		}
			
		text.addFocusListener(this);	
		text.addKeyListener(this);
		text.addModifyListener(this);
		text.addMouseListener(this);

		suffix.addFocusListener(this);
		(((Combo) suffix)).addSelectionListener(this);

		// The label constructor below registers only the text field, since a label takes no input.
		setControls(new Control[] { text, suffix });
	}

	public DimensionPart(Composite parent, String title, String suffix)
	{
		super(parent);

		if (title != null)
		{
			createRoot(3, 1, 1);
			createTitleLabel(title);
		}
		else
			createRoot(2, 1, 1);

		this.text = PartsUtil.createTextField(getRoot(), false);
		setWidthHint(text, TEXT_WIDTH_HINT);
		this.suffix = PartsUtil.createLabel(getRoot(), suffix, 0, null);

		text.addFocusListener(this);	
		text.addKeyListener(this);
		text.addModifyListener(this);
		text.addMouseListener(this);

		setControls(new Control[] { text });
	}

	public boolean compare(IAttributeData data)
	{
		return PropertyDataUtil.compare(this, data);
	}

	public void dispose()
	{
		super.dispose();
		// Fields are nulled after disposal; later calls that reach text, such as reset or
		// getValue, would throw.
		dispose(text);
		text = null;
		dispose(suffix);
		suffix = null;
	}

	/**
	 * Shared commit path for Enter in the text field and combo selection; validation listeners
	 * hear of the change before value listeners.
	 */
	private void fireValueChange(EventObject event)
	{
		if (isAmbiguous())
			setAmbiguous(false);

		if (validationListener != null)
			validationListener.valueChanged(
				new PropertyValidationEvent(event, this));

		if (valueListener != null)
			valueListener.valueChanged(
				new PropertyValueIntegerEvent(
					event,
					this,
					getInteger(),
					getSuffixSelection()));
	}

	public Control getFocusControl()
	{
		if (text.isFocusControl())
			return text;
		if (suffix != null && suffix.isFocusControl())
			return suffix;

		return super.getFocusControl();
	}

	public int getInteger()
	{
		// An empty field reaches DimensionData.parseInteger as null, together with 0.
		return DimensionData.parseInteger(getIntegerString(), 0);
	}

	public String getIntegerString()
	{
		String value = text.getText();
		// An empty field counts as no number, which makes getValue and isSpecified fall back to
		// the suffix alone.
		return (value == null || value.length() <= 0) ? null : value;
	}

	public Combo getSuffixComboControl()
	{
		if (suffix != null && suffix instanceof Combo)
			return (Combo) suffix;
		return null;
	}

	public int getSuffixSelection()
	{
		Combo combo = getSuffixComboControl();
		return (combo != null) ? combo.getSelectionIndex() : -1;
	}

	/**
	 * Returns the table value, not the shown title, for the selected entry. A blank or
	 * whitespace-only title yields null before the table is consulted, which also covers a blank
	 * item that setValue appended past the end of the table.
	 */
	public String getSuffixString()
	{
		Combo combo = getSuffixComboControl();
		if (combo != null)
		{
			int selection = combo.getSelectionIndex();
			if (selection < 0)
				return null;

			String title = combo.getItem(selection);
			return (title == null || title.trim().length() < 1)
				? null
				: table.getValue(selection);
		}
		return null;
	}

	public Text getTextControl()
	{
		return text;
	}

	/**
	 * With text "10" and a suffix whose value is "px" this gives "10px"; with no text it gives the
	 * suffix value alone; with neither it gives null.
	 */
	public String getValue()
	{
		String integerValue = getIntegerString();
		String suffixValue = getSuffixString();

		if (integerValue != null)
			return (suffixValue != null)
				? new StringBuffer().append(integerValue).append(suffixValue).toString()
				: integerValue;

		return suffixValue;
	}

	private void initSuffixItems()
	{
		Combo combo = getSuffixComboControl();
		if (combo != null)
		{
			String[] titles = table.getTitles();
			if (!StringUtil.compare(titles, items))
			{
				items = titles;
				combo.setItems(items);
			}
		}
	}

	public boolean isSpecified()
	{
		return getValue() != null;
	}

	public void keyPressed(KeyEvent e)
	{
		// Only Enter commits a typed value; other keys just report the caret selection below.
		if (e.character == '\r')
			fireValueChange(e);

		// Runs on every key press, after any commit, so listeners can track the text selection.
		if (valueListener != null)
			valueListener.textSelected(
				new PropertyTextSelectionEvent(e, this, text.getSelection()));
	}

	public void mouseDoubleClick(MouseEvent e)
	{
		if (valueListener != null)
			valueListener.textSelected(
				new PropertyTextSelectionEvent(e, this, text.getSelection()));
	}

	public void mouseUp(MouseEvent e)
	{
		if (valueListener != null)
			valueListener.textSelected(
				new PropertyTextSelectionEvent(e, this, text.getSelection()));
	}

	public void reset()
	{
		// Only the text is cleared; the combo keeps its current selection.
		super.reset();
		text.setText("");
	}

	public void setEnabled(boolean flag)
	{
		super.setEnabled(flag);
		text.setEnabled(flag);
		if (suffix != null)
			suffix.setEnabled(flag);
	}

	public void setValue(IDimensionData data)
	{
		if (data == null || !data.isSpecified())
			reset();
		else
		{
			// The ambiguous flag is restored after setValue, so it reflects the incoming data.
			setValue(data.getValue());
			setAmbiguous(data.isAmbiguous());
		}
	}

	/**
	 * If parseSuffixString yields a value the table knows, that entry is selected and the text
	 * receives parseIntegerString's part. Otherwise the whole string goes into the text field, and
	 * the combo selects the table's empty-value entry. When the table has no such entry, a blank
	 * item is appended to the combo and selected.
	 */
	public void setValue(String value)
	{
		String intValue = value;

		Combo combo = getSuffixComboControl();
		if (combo != null)
		{
			String suffixValue = DimensionData.parseSuffixString(value);
			int index = table.getItemIndexByValue(suffixValue);

			if (index != -1)
			{
				combo.select(index);
				intValue = DimensionData.parseIntegerString(value);
			}
			else
			{
				String emptyValue = "";
				index = table.getItemIndexByValue(emptyValue);

				if (index != -1)
					combo.select(index);
				else
				{
					combo.add(emptyValue);
					combo.select(combo.getItemCount() - 1);
				}
			}
		}
		// Without a suffix combo, or with an unknown suffix, intValue is still the whole input; a
		// null value clears the field.
		text.setText(intValue != null ? intValue : "");
	}

	public void update(IDimensionData data)
	{
		// Items must be refreshed first so the index selected in setValue refers to the current
		// titles.
		initSuffixItems();
		setValue(data);
		super.update();
	}

	/**
	 * A combo pick commits immediately, unlike typing, which waits for Enter.
	 */
	public void widgetSelected(SelectionEvent e)
	{
		fireValueChange(e);
	}
}
