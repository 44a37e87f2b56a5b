/*
 * Shows FieldDisplay objects as a one-column checkbox list on the shared checkbox viewer base,
 * labelling each row with the display's name and a fixed icon, and can check the rows whose
 * extract field belongs to a given list. It keeps the base behaviour for graying and clearing
 * checks.
 */
package com.ibm.etools.mdl.egl.ui.preview;

import com.ibm.etools.mdl.egl.ui.ContextIds;
import com.ibm.etools.mdl.egl.ui.MdlUIPlugin;
import com.ibm.etools.mdl.model.ExtractField;
import com.ibm.etools.mdl.model.ExtractFieldDisplay;
import com.ibm.etools.mdl.model.FieldDisplay;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.help.WorkbenchHelp;

public class FieldViewer extends CheckboxColumnViewer {

	public static final String copyright = "(c) Copyright IBM Corporation 2003."; //$NON-NLS-1$
	/**
	 * Created during field initialization, which happens before getControl builds the table that
	 * requests it.
	 */
	protected ILabelProvider labelProvider = new FieldLabelProvider(this);

	static class FieldLabelProvider extends LabelProvider implements ITableLabelProvider {

		private final FieldViewer owner;

		FieldLabelProvider(FieldViewer owner) {
			this.owner = owner;
		}

		public Image getColumnImage(Object element, int col) {
			return MdlUIPlugin.getImage("fieldIcon.gif");
		}

		public String getColumnText(Object element, int col) {

			try {
				// The column index is ignored; a null element or one that is not a FieldDisplay
				// shows an empty label.
				return element == null ? "" : ((FieldDisplay) element).getName(); //$NON-NLS-1$
			}
			catch (ClassCastException e) {
				return ""; //$NON-NLS-1$
			}
		}

	}

	public FieldViewer(Composite parent, int style) {
		super(parent, style);
		// Set before getControl so the heading label picks it up.
		mainLabelString = MdlUIPlugin.getResourceString("_FIELDS"); //$NON-NLS-1$
	}

	protected void createTable(Composite parent) {
		super.createTable(parent);
		WorkbenchHelp.setHelp(checkboxTableViewer.getTable(), ContextIds.FIELD_LIST);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mdl.egl.ui.preview.CheckboxColumnViewer#getLabelProvider()
	 */
	public ILabelProvider getLabelProvider() {

		return labelProvider;
	}

	//Checks every field display whose ExtractField is in the given list.
	//The outer loop runs over the field displays so that the checked elements
	//keep the original order of the fields viewer.
	public void checkExtractFields(EList extractFieldDisplays, EList extractFields) {
		ArrayList checkedFields = new ArrayList();
		ExtractFieldDisplay currentFieldDisplay;
		ExtractField currentField;
		
		Iterator efdIterator = extractFieldDisplays.iterator();
		while(efdIterator.hasNext()){
			currentFieldDisplay = (ExtractFieldDisplay) efdIterator.next();
			Iterator efIterator = extractFields.iterator();
			while(efIterator.hasNext()){
				currentField = (ExtractField) efIterator.next();
				// Matching is by identity, not equals; a field listed twice in extractFields adds
				// its display twice.
				if(currentFieldDisplay.getExtractField() == currentField)
					checkedFields.add(currentFieldDisplay);
			}
		}
		
		// Whatever was checked before is replaced by exactly this set, so rows not in the list
		// become unchecked.
		checkElements(checkedFields.toArray());
	}
}
