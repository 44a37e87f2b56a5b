/*
 * Builds an SWT editor for a CSS property whose value is a number with a unit: a number field
 * beside a read-only unit combo. createField must run first, because it builds both widgets and
 * fills fDimID in step with the unit combo's entries, so that a combo index maps to a CSS
 * primitive unit type. getValue joins the typed number with the selected unit's suffix, or maps a
 * localized keyword label back to its identifier. update does the reverse, splitting the stored
 * value into number text and a unit index. Text and selection events enable the unit combo only
 * while the field is empty or numeric, then fire a value change.
 */
package com.ibm.etools.webedit.css.dialogs.properties;

import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Scrollable;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.wst.css.core.internal.contentmodel.PropCMNumber;
import org.eclipse.wst.css.core.internal.contentmodel.PropCMProperty;
import org.w3c.dom.css.CSSPrimitiveValue;

public class NumberFieldGroup extends CSSFieldGroup implements FocusListener, ModifyListener, SelectionListener {
	/**
	 * Runs parallel to the entries of comboDim: index i holds, as a Short, the CSSPrimitiveValue
	 * unit type of entry i, so getValue and update convert between combo indexes and unit types
	 * through it.
	 */
	protected List fDimID = new ArrayList();
	/**
	 * Maps each localized keyword label added to the number combo back to the raw identifier from
	 * the property model.
	 */
	protected Hashtable fIdents = new Hashtable();
	Combo comboDim;
	//Combo or Text
	Scrollable fieldNum;
	
	// default value and candidates for valid values
	public int defaultNumber = 1;
	/**
	 * When set before createField, these numbers are listed first in the number combo, ahead of
	 * the keyword labels.
	 */
	public int[] candidates;

	static final int DEFAULT_DIM_WIDTH = 50;
	/**
	 * The unit index that update selects when the current value carries no unit it can recognize.
	 */
	int initialDimIndex = 0;

	public NumberFieldGroup(PropCMProperty propertyCM) {
		super(propertyCM);
	}
	/**
	 * update reads fReadOnly and then disables both widgets, whatever the edit policy says.
	 */
	public NumberFieldGroup(PropCMProperty propertyCM, boolean isReadOnlyMode) {
		super(propertyCM);
		this.fReadOnly = isReadOnlyMode;
	}
	
	public Control createField(Composite parent) {
		// Two columns with no margins, so the number field, created first, sits to the left of the
		// unit combo, created second.
		Composite r = new Composite(parent, SWT.NONE);
		{
			GridLayout layout = new GridLayout();
			layout.numColumns = 2;
			layout.marginWidth = 0;
			layout.marginHeight = 0;
			r.setLayout(layout);
			GridData data = new GridData(GridData.FILL_BOTH);
			r.setLayoutData(data);
		}
		createFieldArea(r);
		createFieldDim(r);
		
		return r; 
	}
	
	public Control createFieldArea(Composite parent) {
		Collection values = fPropCM.getValues();
		Iterator it = values.iterator();
		// The number field becomes an editable combo only if the model lists at least one keyword
		// (a String value); a purely numeric property gets a plain text box.
		boolean bCombo = false;
		while(it.hasNext()) {
			if(it.next() instanceof String) {
				bCombo = true;
				break;
			}
		}
		if(bCombo) {
			Combo comboNum = new Combo(parent, SWT.DROP_DOWN);
			this.fieldNum = comboNum;
			if(this.candidates != null) {
				for(int i = 0; i < this.candidates.length; i++) {
					comboNum.add(String.valueOf(this.candidates[i]));
				}
			}
			it = values.iterator();
			while(it.hasNext()) {
				Object obj = it.next();
				if(obj instanceof String) {
					// The label comes from the resource key "PropertyValue_" plus the identifier,
					// e.g. identifier auto gives key PropertyValue_auto; fIdents keeps the pair so
					// getValue can write the identifier rather than the label.
					String str = ResourceHandler.getString("PropertyValue_" + obj.toString()); //$NON-NLS-1$
					comboNum.add(str);
					fIdents.put(str, obj);
				}
			}
			
			comboNum.addModifyListener(this);
			comboNum.addSelectionListener(this);
		} else {
			Text textNum = new Text(parent, SWT.BORDER | SWT.SINGLE);
			this.fieldNum = textNum;
			textNum.addModifyListener(this);			
		}
		GridData data = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);
		// Enforces a minimum width of 90: a preferred width of 60 gets a hint of 90, while a width
		// of 120 is left to the layout.
		Point point = this.fieldNum.computeSize(-1, -1, true);
		if(point.x < 90) {
			data.widthHint = 90;
		}
		this.fieldNum.setLayoutData(data);

		return fieldNum;
	}
		
	public Control createFieldDim(Composite parent) {
		Collection values = fPropCM.getValues();
		// Entries are added in a fixed order: eight length units, then percent, then plain number,
		// each followed at once by its type in fDimID. A property allowing length and percentage
		// therefore gets nine entries, with CSS_PERCENTAGE at index 8.
		comboDim = new Combo(parent, SWT.DROP_DOWN | SWT.READ_ONLY);
		if(values.contains(PropCMNumber.getInstanceOf("length"))) { //$NON-NLS-1$
			comboDim.add(ResourceHandler.PropertyDimension_Pixel);
			fDimID.add(new Short(CSSPrimitiveValue.CSS_PX));
			comboDim.add(ResourceHandler.PropertyDimension_Point);
			fDimID.add(new Short(CSSPrimitiveValue.CSS_PT));
			comboDim.add(ResourceHandler.PropertyDimension_Inch);
			fDimID.add(new Short(CSSPrimitiveValue.CSS_IN));
			comboDim.add(ResourceHandler.PropertyDimension_Centimeter);
			fDimID.add(new Short(CSSPrimitiveValue.CSS_CM));
			comboDim.add(ResourceHandler.PropertyDimension_Milimeter);
			fDimID.add(new Short(CSSPrimitiveValue.CSS_MM));
			comboDim.add(ResourceHandler.PropertyDimension_Pica);
			fDimID.add(new Short(CSSPrimitiveValue.CSS_PC));
			comboDim.add(ResourceHandler.PropertyDimension_Ems);
			fDimID.add(new Short(CSSPrimitiveValue.CSS_EMS));
			comboDim.add(ResourceHandler.PropertyDimension_Exs);
			fDimID.add(new Short(CSSPrimitiveValue.CSS_EXS));
		}
		if(values.contains(PropCMNumber.getInstanceOf("percentage"))) { //$NON-NLS-1$
			comboDim.add(ResourceHandler.PropertyDimension_Percent);
			fDimID.add(new Short(CSSPrimitiveValue.CSS_PERCENTAGE));
		}
		if(values.contains(PropCMNumber.getInstanceOf("number"))) { //$NON-NLS-1$
			// Only the label differs between these branches; both map to CSS_NUMBER.
			if(fPropCM.getName() == "line-height") { //$NON-NLS-1$
				comboDim.add(ResourceHandler.PropertyDimension_Multiply);
			} else {
				comboDim.add(ResourceHandler.PropertyDimension_None);
			}
			fDimID.add(new Short(CSSPrimitiveValue.CSS_NUMBER));
		}
		GridData data = new GridData(GridData.FILL_BOTH);
		Point point = comboDim.computeSize(-1, -1, true);
		if(point.x < 90) {
			data.widthHint = 90;
		}
		comboDim.setLayoutData(data);
		comboDim.addFocusListener(this);
		comboDim.addSelectionListener(this);
		return comboDim;
	}		
	
	
	public void focusGained(FocusEvent e) {		
	}
	
	
	public void focusLost(FocusEvent e) {		
	}
	
	public Shell getShell() {
		return fieldNum.getShell();
	}
	
	/**
	 * A numeric field, e.g. 12, has the suffix that PropCMNumber gives for the selected unit
	 * appended. Other text is looked up as a keyword label and replaced by its identifier, and
	 * text matching no label passes through as typed; the result is trimmed and stored in the
	 * inherited value field.
	 */
	public String getValue() {
		String field = null;
		if(fieldNum instanceof Combo) {
			field = ((Combo)fieldNum).getText();
		} else if(fieldNum instanceof Text) {
			field = ((Text)fieldNum).getText();
		}
		if(isNumber(field)) {
			// Relies on the unit combo having a selection whose index lies within fDimID.
			String strDim = PropCMNumber.getDimension(((Short)fDimID.get(comboDim.getSelectionIndex())).shortValue());
			value = field + strDim;
		} else {
			Object obj = fIdents.get(field);
			if(obj != null) {
				value = obj.toString();
			} else {
				value = field;
			}
		}
		value = value.trim();
		return value;
	}
	
	/**
	 * Accepts anything Double.parseDouble does, such as 1.5, -3 or 1e3, but not 12px; the argument
	 * must not be null, since the NullPointerException that parseDouble then throws is not caught.
	 */
	static boolean isNumber(String number) {
		try {
			Double.parseDouble(number);
			return true;
		} catch(NumberFormatException exception) {
			return false;
		}
	}
	
	/**
	 * Empty text and plain numbers pass; other text must be a keyword label or a raw identifier,
	 * otherwise fProblemMessage gets the unknown-value message filled with the text.
	 */
	public boolean isValidValue() {
		fProblemMessage = ""; //$NON-NLS-1$
		String field = null;
		if(fieldNum instanceof Combo) {
			field = ((Combo)fieldNum).getText();
		} else if(fieldNum instanceof Text) {
			field = ((Text)fieldNum).getText();
		}
		if(field == null || field.length() == 0 || isNumber(field)) {
			return true;
		}
		Object obj = fIdents.get(field);
		// Hashtable.contains tests the stored values, not the keys, so a typed identifier, after
		// lower-casing, is accepted as well as its label.
		if(obj == null && !fIdents.contains(field.toLowerCase(java.util.Locale.US))) {
			String msg = ResourceHandler.PropertyError_UnknownValue;
			Object[] arg = new Object[1];
			arg[0] = field;
			fProblemMessage = MessageFormat.format(msg, arg);
			return false;
		}
		return true;
	}
	public void modifyText(ModifyEvent e) {	
		// test for value field
		if(fieldNum instanceof Combo) {		
			String str = ((Combo)fieldNum).getText();
			// A keyword in the field cannot take a unit, so the unit combo stays disabled until
			// the text is empty or numeric again.
			if(str == null || str.length() == 0 || isNumber(str)) {
				if(!comboDim.isEnabled()) comboDim.setEnabled(true);
			} else {
				if(comboDim.isEnabled()) comboDim.setEnabled(false);
			}
		} else {
			//the dim selection in this case  is always valid
		}
		fireValueChanged();
	}
	
	void setFocus() {
		if(fieldNum != null && fieldNum.isDisposed() == false) {
			fieldNum.setFocus();
		}
	}
	
	void update() {
		// Does nothing until both widgets exist and are undisposed, so calling it before
		// createField has no effect.
		if(fieldNum == null || fieldNum.isDisposed() || comboDim == null || comboDim.isDisposed()) {
			return;
		}
		String strValue = ""; //$NON-NLS-1$
		int nSelect = this.initialDimIndex;
		// When the inherited parsed value is set, its primitive type decides the path: a type with
		// a dimension suffix splits the value text, otherwise the text is treated as a keyword.
		if(fCSSValue != null) {
			short type = fCSSValue.getPrimitiveType();
			String dim = PropCMNumber.getDimension(type);
			if(dim != null) {
				// The number is everything before the last occurrence of the suffix: for the text
				// 10 followed by a two-letter suffix, n is 2 and the field gets 10.
				int n = value.lastIndexOf(dim);
				strValue = value.substring(0, n).trim();
				// Picks the index whose unit type matches; without a match, the initial index
				// stays selected.
				for(int i = 0; i < fDimID.size(); i++) {
					if(type == ((Short)fDimID.get(i)).shortValue()) {
						nSelect = i;
					}
				}
			} else {
				// A keyword listed in the model, compared lower-cased, is shown through its
				// localized label; any other text is shown as it is.
				Collection values = fPropCM.getValues();
				if(values.contains(value.toLowerCase(java.util.Locale.US))) {
					strValue = ResourceHandler.getString("PropertyValue_" + value.toLowerCase(java.util.Locale.US)); //$NON-NLS-1$
				} else {
					strValue = value;
				}
			}
		} else if(value != null) {
			// Without a parsed value, the raw string is matched against each unit suffix in fDimID
			// order, ignoring case. The first suffix whose last occurrence starts after index 0
			// and leaves numeric text before it wins; if none does, i ends equal to the list size.
			short type;
			int i = 0, n = -1;
			for(; i < fDimID.size(); i++) {
				type = ((Short)fDimID.get(i)).shortValue();
				n = value.toLowerCase(Locale.US).lastIndexOf(PropCMNumber.getDimension(type).toLowerCase(Locale.US));
				if(n > 0) {
					if( isNumber(value.substring(0, n)) ) break;
				}
			}
			if(i == fDimID.size()) {
				Collection values = fPropCM.getValues();
				if(values.contains(value.toLowerCase(java.util.Locale.US))) {
					strValue = ResourceHandler.getString("PropertyValue_" + value.toLowerCase(java.util.Locale.US)); //$NON-NLS-1$
				} else {
					strValue = value;
				}
			} else {
				strValue = value.substring(0, n).trim();
				nSelect = i;
			}
		}
		if(comboDim.getSelectionIndex() != nSelect) {
			comboDim.select(nSelect);
		}
		if(fieldNum instanceof Combo) {
			((Combo)fieldNum).setText(strValue);
		} else if(fieldNum instanceof Text) {
			((Text)fieldNum).setText(strValue);
		}
		// The edit policy sets enablement first and read-only mode is applied after it, so
		// read-only always wins.
		if(this.fEditPolicy != null) {
			fieldNum.setEnabled(!isDisabled());
			comboDim.setEnabled(!isDisabled());	
		}
		if(fReadOnly) {
			fieldNum.setEnabled(false);
			comboDim.setEnabled(false);
		}
	}
	
	public void widgetDefaultSelected(SelectionEvent e) {		
	}
	
	/**
	 * For the number combo this applies the same unit-enabling rule as modifyText. For the unit
	 * combo it fills in defaultNumber when the field is empty, so picking a unit alone yields a
	 * value such as 1 with that unit's suffix.
	 */
	public void widgetSelected(SelectionEvent e) {
		String str = null;
		if(fieldNum instanceof Combo) {		
			str = ((Combo)fieldNum).getText();
		} else if(fieldNum instanceof Text) {		
			str = ((Text)fieldNum).getText();
		}
		
		if(fieldNum == e.widget) {
			if(str == null || str.length() == 0 || isNumber(str)) {
				if(!comboDim.isEnabled()) comboDim.setEnabled(true);
			} else {
				if(comboDim.isEnabled()) comboDim.setEnabled(false);
			}

		} else if(comboDim == e.widget) {
			// The default is filled in only while the unit combo holds focus, that is, while it is
			// being operated directly.
			Control focused = Display.getCurrent().getFocusControl();
			if((str == null || str.length() == 0) && focused == comboDim) {
				if(fieldNum instanceof Combo) {
					((Combo)fieldNum).setText(String.valueOf(this.defaultNumber));
				} else  if(fieldNum instanceof Text) {
					((Text)fieldNum).setText(String.valueOf(this.defaultNumber));
				} 
			}
		}
		fireValueChanged();
	}
}
