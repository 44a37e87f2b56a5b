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

/**
 * Edits a CSS numeric property as a value field plus a unit combo. Listens to both widgets and
 * rebuilds the CSS text from them in getValue.
 */
public class NumberFieldGroup extends CSSFieldGroup implements FocusListener, ModifyListener, SelectionListener {
	/**
	 * Unit type codes, kept index-aligned with the items of comboDim, so a combo selection index
	 * looks up its CSS primitive type here.
	 */
	protected List fDimID = new ArrayList();
	/**
	 * Maps the localized keyword shown in the combo to the raw CSS identifier it stands for.
	 */
	protected Hashtable fIdents = new Hashtable();
	Combo comboDim;
	Scrollable fieldNum;
	public int defaultNumber = 1;
	public int [] candidates;

	static final int DEFAULT_DIM_WIDTH = 50;
	/**
	 * Index of the unit selected when the value carries no unit
	 */
	int initialDimIndex = 0;
	

	/**
	 * @param cm
	 */
	public NumberFieldGroup(PropCMProperty cm) {
		super(cm);
	}

	public NumberFieldGroup(PropCMProperty cm, boolean readOnly) {
		super(cm);
		fReadOnly = readOnly;
	}

	/**
	 * @param parent
	 * @return Control
	 */
	public Control createField(Composite parent) {
		Composite field = new Composite(parent, SWT.NULL);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		field.setLayout(layout);
		GridData data = new GridData(GridData.FILL_BOTH);
		field.setLayoutData(data);

		createFieldArea(field);
		createFieldDim(field);
		
		return field;
	}
	/**
	 * A keyword-capable property (any String among its values) gets an editable combo of numbers
	 * and keywords; a purely numeric one gets a plain text field.
	 */
	public Control createFieldArea(Composite parent) {
		Collection values = fPropCM.getValues();
		Iterator it = values.iterator();
		boolean bCombo = false;
		while(it.hasNext()) {
			if(it.next() instanceof String) {
				bCombo = true;
				break;		
			}
		}
		
		if(bCombo) {
			Combo comboNum = new Combo(parent, SWT.DROP_DOWN);
			fieldNum = comboNum;
			// Numeric suggestions come before the keywords, so candidates must be set before this
			// method runs.
			if (candidates!=null) {
				for (int i = 0; i<candidates.length; i++) {
					comboNum.add(String.valueOf(candidates[i]));
				}
			}
			it = values.iterator();
			while(it.hasNext()) {
				Object obj = it.next();
				if(obj instanceof String) {
					// Each keyword is shown translated, and fIdents maps the translation back so
					// getValue writes the CSS identifier.
					String str = ResourceHandler.getString("PropertyValue_" + obj.toString());
					comboNum.add(str);
					fIdents.put(str, obj);
				}
			}
			comboNum.addModifyListener(this);
			comboNum.addSelectionListener(this);
		} else {
			Text textNum = new Text(parent, SWT.SINGLE | SWT.BORDER);
			fieldNum = textNum;
			textNum.addModifyListener(this);
		}
		GridData data = new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL);
		// Widens narrow fields to at least 90 pixels so short values stay readable.
		Point size = fieldNum.computeSize(SWT.DEFAULT, SWT.DEFAULT, true);
		if (size.x < 90) {
			data.widthHint = 90;
		}
		fieldNum.setLayoutData(data);
		return fieldNum;
	}
	
	/**
	 * Items are added to comboDim and fDimID in pairs; adding to only one would break index
	 * lookups in getValue and update.
	 */
	public Control createFieldDim(Composite parent) {
		Collection values = fPropCM.getValues();
		comboDim = new Combo(parent, SWT.DROP_DOWN | SWT.READ_ONLY);
		if(values.contains(PropCMNumber.getInstanceOf("length"))) {
			comboDim.add(ResourceHandler.PropertyDimension_Pixel );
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
		if(values.contains(PropCMNumber.getInstanceOf("percentage"))) {
			comboDim.add(ResourceHandler.PropertyDimension_Percent);
			fDimID.add(new Short(CSSPrimitiveValue.CSS_PERCENTAGE));
		}
		if(values.contains(PropCMNumber.getInstanceOf("number"))) {
			// Compares by reference, so this only matches when the name is the same String
			// instance as the literal.
			if(fPropCM.getName() == "line-height")
				comboDim.add(ResourceHandler.PropertyDimension_Multiply);
			else		
				comboDim.add(ResourceHandler.PropertyDimension_None);
			fDimID.add(new Short(CSSPrimitiveValue.CSS_NUMBER));
		}
		GridData data = new GridData(GridData.FILL_BOTH);
		Point size = comboDim.computeSize(SWT.DEFAULT, SWT.DEFAULT, true);
		if (size.x < 90) {
			data.widthHint = 90;
		}

		comboDim.setLayoutData(data);
		comboDim.addFocusListener(this);
		comboDim.addSelectionListener(this);
		
		return comboDim;
	}
	
	/*
	 * @see FocusListener#focusGained(FocusEvent)
	 */
	public void focusGained(FocusEvent e) {
	}
	/*
	 * @see FocusListener#focusLost(FocusEvent)
	 */
	public void focusLost(FocusEvent e) {
	}
	
	public Shell getShell() {
		return fieldNum.getShell();
	}
	/*
	 * @see CSSFieldGroup#getValue()
	 */
	public String getValue() {
		// Reads whichever widget createFieldArea built; nothing else is read.
		String field = null;
		if(fieldNum instanceof Combo) {
			field = ((Combo)fieldNum).getText();
		} else if(fieldNum instanceof Text) {
			field = ((Text)fieldNum).getText();
		}
		
		// A plain number gets the selected unit suffix, e.g. "12" with the pixel entry selected
		// gives "12px". A selection index of -1 would throw here.
		if(isNumber(field)) {
			String strDim = PropCMNumber.getDimension(((Short)fDimID.get(comboDim.getSelectionIndex())).shortValue());
			value = field + strDim;
		} else {
			// Non-numeric text is turned back from its localized label into the keyword; unknown
			// text passes through unchanged.
			Object obj = fIdents.get(field);
			if(obj != null) {
				value = obj.toString();			
			} else {
				value =  field;
			}
		}
		value = value.trim();

		return value;
	}
	/**
	 * Accepts anything Double.parseDouble takes, such as "1e3" or " 5 ". A null argument throws
	 * NullPointerException, not NumberFormatException, and that is not caught.
	 */
	static boolean isNumber(String number) {
		try {
			Double.parseDouble(number);			
		} 
		catch (NumberFormatException numberFormatException) {
			return false;
		}
		return true;
	}

	/*
	 * @see CSSFieldGroup#isValidValue()
	 */
	public boolean isValidValue() {
		fProblemMessage = "";
		String field = null;
		if(fieldNum instanceof Combo) {
			field = ((Combo)fieldNum).getText();
		} else if(fieldNum instanceof Text) {
			field = ((Text)fieldNum).getText();
		}

		// An empty field counts as valid, meaning the property is left unset.
		if ((field == null) || (field.length() == 0)) {
			return true;
		}
		
		if(isNumber(field)) {
			return true;
		}
		{
			Object obj = fIdents.get(field);
			// Passes if the text is a shown keyword label or a raw identifier value in fIdents,
			// checked in lowercase.
			if(obj == null && !fIdents.contains(field.toLowerCase(Locale.US))) {
				Object[] args = { field };
				fProblemMessage = MessageFormat.format(ResourceHandler.PropertyError_UnknownValue, args);
				return false;
			}
		}
		return true;
	}
	/*
	 * @see ModifyListener#modifyText(ModifyEvent)
	 */
	public void modifyText(ModifyEvent e) {
		// The unit combo only makes sense for numbers, so it is disabled while a keyword or other
		// text is typed.
		if(fieldNum instanceof Combo) {
			String str = ((Combo)fieldNum).getText();
			if(str == null || str.length() == 0 || isNumber(str)) {
				if(!comboDim.isEnabled())
					comboDim.setEnabled(true);
			} else {
				if(comboDim.isEnabled())
					comboDim.setEnabled(false);
					
			}
		}
		fireValueChanged();
	}

	void setFocus() {
		if (fieldNum != null && !fieldNum.isDisposed()) {
			fieldNum.setFocus();
		}
	}

	/**
	 * Fills the widgets from the stored value: it splits the value into number text and unit
	 * selection, or shows a keyword.
	 */
	void update() {
		if (fieldNum == null || fieldNum.isDisposed() || comboDim == null || comboDim.isDisposed() )
			return;
		String strValue = "";
		int nSelect = initialDimIndex;
		
		if (fCSSValue != null) {
			short type = fCSSValue.getPrimitiveType();
			String dim = PropCMNumber.getDimension(type);
			
			// No unit for this primitive type means a keyword or unitless value; known keywords
			// are shown by their localized label.
			if (dim == null) {
				Collection values = fPropCM.getValues();
				if(values.contains(value.toLowerCase(Locale.US)))
					strValue = ResourceHandler.getString("PropertyValue_" + value.toLowerCase(Locale.US));
				else
					strValue = value;
			} else {
				// Drops the trailing unit, e.g. "1.5em" with dim "em" gives "1.5". If no matching
				// unit is found in fDimID, the previous selection stays.
				int n = value.lastIndexOf(dim);
				strValue = value.substring(0, n).trim();
				for(int i = 0; i < fDimID.size(); i++) {
					if(type == ((Short)fDimID.get(i)).shortValue()) {
						nSelect = i;
					}
				}
			}
		} else if (value != null) {
			// Without a parsed CSS value, each known unit is tried as a suffix; it matches only
			// when a number comes before it. n > 0 rules out a bare unit with no number.
			int i, n = -1;
			for(i = 0; i < fDimID.size(); i++) {
				short type = ((Short)fDimID.get(i)).shortValue();
				n = value.toLowerCase(Locale.US).lastIndexOf(PropCMNumber.getDimension(type).toLowerCase(Locale.US));
				if(n > 0 && isNumber(value.substring(0, n))) {
					break;
				}
			}
			// The loop ran out, so no unit matched; the value is treated as a keyword or raw text.
			if(i == fDimID.size()) {
				Collection values = fPropCM.getValues();
				if(values.contains(value.toLowerCase(Locale.US)))
					strValue = ResourceHandler.getString("PropertyValue_" + value.toLowerCase(Locale.US));
				else
					strValue = value;
			} else {
				strValue = value.substring(0, n).trim();
				nSelect = i;
			}
		}

		if (comboDim.getSelectionIndex() != nSelect) {
			comboDim.select(nSelect);
		}

		if(fieldNum instanceof Combo) {
			((Combo)fieldNum).setText(strValue);
		} else if(fieldNum instanceof Text) {
			((Text)fieldNum).setText(strValue);
		}
		// The edit policy may disable both widgets, and read-only mode disables them afterwards in
		// every case.
		if (fEditPolicy != null) {
			fieldNum.setEnabled(!isDisabled());
			comboDim.setEnabled(!isDisabled());
		}
		if (fReadOnly) {
			fieldNum.setEnabled(false);
			comboDim.setEnabled(false);
		}
	}
	
	/**
	 * Sent when default selection occurs in the control.
	 * <p>
	 * For example, on some platforms default selection
	 * occurs in a <code>List</code> when the user double-clicks
	 * an item or types return in a <code>Text</code>.
	 * </p>
	 *
	 * @param e an event containing information about the default selection
	 * 
	 * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
	}

	/**
	 * Sent when selection occurs in the control.
	 * <p>
	 * For example, on some platforms selection
	 * occurs in a <code>List</code> exactly when the 
	 * user presses down the mouse button.
	 * When <code>widgetSelected</code> is called, the item field of the event object is valid.
	 * </p>
	 * <p>
	 * If the receiving control has the SWT.CHECK style 
	 * and the check selection changed, the event object detail field contains 
	 * the value SWT.CHECK, and the item field of the event object is valid.
	 * </p>
	 * <p>
	 * When the user changes the selection of the <code>Text</code> or presses enter
	 * in the <code>Text</code>, an event occurs and the detail field of 
	 * the event object is the ASCII value of a space or the carriage return, and the 
	 * item field of the event object is null. The user may change the selection
	 * by typing. Widget specific behavior after this event will work correctly
	 * when the user has modified the selection in the text field by typing
	 * a space or the carriage return. Other values have undefined widget
	 * behavior. 
	 * </p>
	 *
	 * @param e an event containing information about the selection
	 * 
	 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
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
				if(!comboDim.isEnabled())
					comboDim.setEnabled(true);
			} else {
				if(comboDim.isEnabled())
					comboDim.setEnabled(false);
			}
		} else if(comboDim == e.widget) {
			// Picking a unit while the number is empty fills in defaultNumber, but only when the
			// unit combo really has focus. This skips selections made by code.
			Control focused = Display.getCurrent().getFocusControl();
			if ((str == null || str.length() == 0) && focused == comboDim) {				
				if(fieldNum instanceof Combo) {
					((Combo)fieldNum).setText(String.valueOf(defaultNumber));
				} else if(fieldNum instanceof Text) {
					((Text)fieldNum).setText(String.valueOf(defaultNumber));
				}
			}
		}
		// Fires on every selection, including unit changes, so getValue picks up the new unit.
		fireValueChanged();
	}
}
