package com.ibm.etools.msg.editor.viewers;

import com.ibm.etools.msg.editor.model.DomainModel;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ICellEditorValidator;
import org.eclipse.swt.widgets.Composite;

/**
 * Subclass if the ModifiedTextCellEditor that transforms a string value 
 * to an integer value.  The string is typed in by widgitry.
 * 
 */
public class IntegerCellEditor extends ModifiedTextCellEditor {


	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor"; //$NON-NLS-1$

	/** The domain model */
	protected DomainModel fDomainModel;

	/** The selected object*/
	protected Object fSelectedObject;
		
	
	
	/**
	 * @param parent
	 * @param model
	 * @param selectedObject
	 */
	public IntegerCellEditor(Composite parent, DomainModel model, Object selectedObject) {
		// The validator set below checks text before doGetValue parses it.
		super(parent);
		
		// Set up instance data
		fDomainModel = model;
		fSelectedObject = selectedObject;

		// Add our validator
		((CellEditor)this).setValidator(new IntegerValidator());

	}
	


	/**
	 * Returns the value in the cell editor.
	 *
	 * @return the value in the cell editor
	 */
	public Object doGetValue() {
		
		Integer intValue;
	
		//Convert the string value to integer
		String value = (String) super.doGetValue();
	
		// parseInt throws NumberFormatException for text like "12a" or "3000000000", which is
		// above Integer.MAX_VALUE. It relies on the validator having rejected such text.
		intValue = new Integer(Integer.parseInt(value));
		return intValue; 
		
	}
	
	/**
	 * Sets the value in the cell editor.
	 *
	 * @param value the value in the cell editor
	 */
	public void doSetValue(Object value) {
		//Convert value to string value
		super.doSetValue(value.toString());
	}
	/**
	 * The validator for the IntegerCellEditor.
	 */
	public class IntegerValidator implements ICellEditorValidator {

		public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor"; //$NON-NLS-1$

		/**
		 * default constructor
		 */
		public IntegerValidator() {
			super();
		}

		/* (non-Javadoc)
		 * @see org.eclipse.jface.viewers.ICellEditorValidator#isValid(java.lang.Object)
		 */
		public String isValid(Object value) {
			
			// An Integer is valid as is; anything else is taken to be text.
			if (value instanceof Integer)
				return null;
			
			// A value that is neither Integer nor String fails this cast with a
			// ClassCastException.
			String stringValue = (String) value;
			try {
				Integer.parseInt(stringValue);
			} catch (NumberFormatException ex) {
				// The exception message becomes the error text shown to the user; null means
				// valid.
				return ex.getMessage();
			
			}
			return null;
		}
	}

}
