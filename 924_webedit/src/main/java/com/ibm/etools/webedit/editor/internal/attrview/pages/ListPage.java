/*
 * Builds a property page for UL and OL elements with a list style selector, a type dropdown and a
 * start number, and turns edits into editor commands. create makes the three pairs and hands the
 * type pair the style pair's data, so both work from the same selection. fireValueChange sends a
 * tag-change command when the style pair fires and a plain attribute command for any other pair.
 * updateControl then enables start only for OL and resets the type dropdown to a valid index. The
 * saved type indexes choose the type value sent along with a tag change.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVDropdownListPart;
import com.ibm.etools.attrview.sdk.AVSelectComponent;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.NumberPair;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.editor.internal.attrview.NamedValue;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLChangeTagCommand;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLSimpleAttributeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.data.SelectNodeData;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.ListStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.ListTypePair;
import com.ibm.etools.webedit.editor.internal.attrview.picker.ListNodeListPicker;

import java.util.ArrayList;

import org.eclipse.swt.widgets.Composite;

public class ListPage extends HTMLPage {
	private ListStylePair listStylePair;
	private ListTypePair typePair;
	private NumberPair startPair;
	/**
	 * Indexes into UL_VALUES and OL_VALUES; -1 lies outside both tables, so the lookup helpers
	 * return null for it.
	 */
	private int savedUlType=-1, savedOlType=-1;
	
	/**
	 * Slot 0 is null, so index 0 means no type attribute; the other slots hold the bullet keywords
	 * in dropdown order.
	 */
	public static final String [] UL_VALUES = { 
		 	null,
		 	"disc",
		 	"square",
		 	"circle",
	};
	
	/**
	 * Same layout as UL_VALUES: slot 0 is null and slots 1 to 5 hold the numbering keywords, which
	 * is why updateControl accepts OL indexes 1 to 5 only.
	 */
	public static final String [] OL_VALUES = { 
	 	null,
	 	"1",
	 	"a",
	 	"A",
	 	"i",
	 	"I"
	};
	
	public static final String TYPE = "type";
	
	public ListPage() {
		super(ResourceHandler.getString("_UI_LSP_0")); //$NON-NLS-1$
	}
	
	protected void create() {
		String[] listTags={ "UL", "OL" }; //$NON-NLS-1$ //$NON-NLS-2$ 
		listStylePair = new ListStylePair(this, listTags, getPageContainer(), ResourceHandler.getString("_UI_LSP_1")); //$NON-NLS-1$
		Composite listContainer = createComposite(2);
		// Passing the style pair's SelectNodeData ties the type dropdown to the list tag currently
		// chosen.
		typePair = new ListTypePair(this, listTags, TYPE, listContainer, ResourceHandler.getString("_UI_LSP_2"), (SelectNodeData)listStylePair.getData()); //$NON-NLS-1$
		startPair = new NumberPair(this, listTags, "start", listContainer, ResourceHandler.getString("_UI_LSP_3")); //$NON-NLS-1$
		
		addPairComponent(listStylePair);
		addPairComponent(typePair);
		addPairComponent(startPair);
		// Only the style and type pairs share a label width; start shares the two-column composite
		// with type.
		alignWidth(new HTMLPair[]{listStylePair, typePair});
	}
	
	/**
	 * Pairs are released after the superclass, and the fields are nulled so the page holds no
	 * reference to disposed pairs.
	 */
	public void dispose() {
		super.dispose();
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(listStylePair);
		listStylePair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(startPair);
		startPair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(typePair);
		typePair = null;
	}
	
	public void fireValueChange(AVData data) {
		NamedValue[] list = null;
		ArrayList attrs = new ArrayList();
		// Identity check: only an event from the list style pair changes the tag, and every other
		// pair edits a single attribute.
		if (data == listStylePair.getData()) {
			if (((SelectNodeData)listStylePair.getData()).getValue() == "UL") { //$NON-NLS-1$
				// For a switch to UL, the saved UL index picks the type value; with the initial -1
				// the lookup gives null, and type is sent with a null value and a false flag.
				String value = getUlTypeValue(savedUlType);
				if(value != null) {
					NamedValue a = new NamedValue(TYPE, value, true);
					attrs.add(a);
				}
				else {
					NamedValue a = new NamedValue(TYPE, null, false);
					attrs.add(a);
				}
			} else {
				list = new NamedValue[attrs.size()];
				String value = getOlTypeValue(savedOlType);
				if(value != null) {
					NamedValue a = new NamedValue(TYPE, value, true);
					attrs.add(a);
				}
				else {
					NamedValue a = new NamedValue(TYPE, null, false);
					attrs.add(a);
				}
			}
			// Copies the collected values into the array passed to the tag-change command; each
			// branch above adds exactly one entry, so the array has length 1.
			if(attrs.size() > 0) {
				list = new NamedValue[attrs.size()];
				for(int i=0; i<attrs.size(); i++) {
					list[i] = (NamedValue)attrs.get(i);
				}
			}
			launchCommand(new HTMLChangeTagCommand(data, list, getNodeListPicker(data)));
		} else {
			launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
		}
	}
	
	/**
	 * Overrides the String[] form so that it builds a ListNodeListPicker for the given model
	 * names.
	 */
	public NodeListPicker getNodeListPicker(String[] modelName) {
		return new ListNodeListPicker(modelName);
	}
		
	public void updateControl() {
		super.updateControl();
		
		// Nothing more is refreshed when the style pair has no data or no value.
		SelectNodeData listType = (SelectNodeData)listStylePair.getData();
		if (listType == null) return;
		
		String strListType = listType.getValue();
		if (strListType == null) return;

		// UL takes no start attribute, so the number field is disabled; the dropdown is reset and
		// then set back to the index held in the type data.
		if (strListType.equalsIgnoreCase("UL")) { //$NON-NLS-1$
			startPair.setEnabled(false);	
			typePair.getPart().reset();
			int n = ((AVSelectComponent)typePair.getData()).getSelectionIndex();
			((AVDropdownListPart)typePair.getPart()).setSelectionIndex(n);
		} else if (strListType.equalsIgnoreCase("OL")) { //$NON-NLS-1$
			startPair.setEnabled(true);
			typePair.getPart().reset();
			int n = ((AVSelectComponent)typePair.getData()).getSelectionIndex();
			// Only indexes 1 to 5 match an OL_VALUES keyword; any other index, for example -1 or
			// 6, falls back to 0.
			if(0 < n && n <= 5)
				((AVDropdownListPart)typePair.getPart()).setSelectionIndex(n);
			else
				((AVDropdownListPart)typePair.getPart()).setSelectionIndex(0);
		}
	}
	
	/**
	 * Returns the UL keyword at index, or null for slot 0 or an index outside the table; for
	 * example, 2 gives square and -1 gives null.
	 */
	private String getUlTypeValue(int index) {
		String ret = null;
		
		if (0 <= index && index < UL_VALUES.length)
			ret = UL_VALUES[index];
		return ret;
	}
	
	/**
	 * Same lookup over OL_VALUES: 3 gives A, and 6 gives null.
	 */
	private String getOlTypeValue(int index) {
		String ret = null;
		
		if (0 <= index && index < OL_VALUES.length)
			ret = OL_VALUES[index];
		return ret;
	}
	
}
