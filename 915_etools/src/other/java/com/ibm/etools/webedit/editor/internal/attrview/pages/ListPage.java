/*
 * Edits UL and OL lists: a list-style choice, the type attribute and the start number. Changing
 * the list style launches HTMLChangeTagCommand together with a single type attribute taken from
 * the UL or OL value table at the saved index. Every other change goes to the superclass. Nodes
 * are picked through ListNodeListPicker, and updateControl disables the start field when the style
 * is UL.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.common.attrview.data.SelectNodeData;
import com.ibm.etools.webedit.common.attrview.pairs.NumberPair;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.editor.internal.attrview.NamedValue;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLChangeTagCommand;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.ListStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.ListTypePair;
import com.ibm.etools.webedit.editor.internal.attrview.picker.ListNodeListPicker;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import java.util.ArrayList;

import org.eclipse.swt.widgets.Composite;

public class ListPage extends HTMLElementPage {

	private AVContainer listContainer;
	private ListStylePair listStylePair;
	private ListTypePair typePair;
	private NumberPair startPair;
	private int savedUlType = -1;
	private int savedOlType = -1;

	public ListPage() {
		super(ResourceHandler._UI_LSP_0);
		// Set in the constructor so create can pass the same two tag names to every pair.
		tagNames = new String[]{"UL", "OL"};	 //$NON-NLS-1$	//$NON-NLS-2$
	}

	protected void create() {
		listContainer = new AVContainer(this, getPageContainer(), null);
		
		Composite composite = createComposite(listContainer.getContainer(), 1);
		listStylePair = new ListStylePair(this, tagNames, composite, ResourceHandler._UI_LSP_1);
			
		composite = createComposite(listContainer.getContainer(), 1);
		setHorizontalIndent(composite);
		// The type pair is given the list style pair's data object rather than its own copy.
		typePair = new ListTypePair(this, tagNames, "type", composite, ResourceHandler._UI_LSP_2, (SelectNodeData)listStylePair.getData()); //$NON-NLS-1$
		startPair = new NumberPair(this, tagNames, "start", composite, ResourceHandler._UI_LSP_3); //$NON-NLS-1$		

		addPairComponent(listStylePair);
		addPairComponent(typePair);
		addPairComponent(startPair);
	}

	public void dispose() {
		super.dispose();

		dispose(listContainer);
		listContainer = null;
		
		dispose(listStylePair);
		listStylePair = null;
		
		dispose(startPair);
		startPair = null;
		
		dispose(typePair);
		typePair = null;
		
	}
	
	public void fireValueChange(AVData engine) {
		NamedValue[] attributes = null;
		ArrayList changes = new ArrayList();
		
		// Only a change to the list style is handled here; type and start changes use the
		// superclass path.
		if(engine == listStylePair.getData()) {
			SelectNodeData listStyleData = (SelectNodeData)listStylePair.getData();
			String typeName = "type"; //$NON-NLS-1$
			String typeValue = null;

			// A case-sensitive match on "UL"; any other value, null included, takes the OL branch.
			if ("UL".equals(listStyleData.getValue())) { //$NON-NLS-1$
				// With savedUlType at its initial -1, getUlTypeValue returns null, so the change
				// carries a null type with the flag false.
				typeValue = getUlTypeValue(savedUlType);
				
				if(typeValue!=null) {
					changes.add(new NamedValue(typeName,typeValue,true));
				} else {
					changes.add(new NamedValue(typeName,null,false));
				}
			} else {
				attributes = new NamedValue[changes.size()];
				
				typeValue = getOlTypeValue(savedOlType);
				
				if(typeValue!=null) {
					changes.add(new NamedValue(typeName,typeValue,true));
				} else {
					changes.add(new NamedValue(typeName,null,false));
				}
			}
			
			// Each branch adds exactly one entry, so attributes always ends up as a one-element
			// array.
			if(changes.size()>0) {
				attributes = new NamedValue[changes.size()];
				for(int i=0;i<changes.size();i++) {
					attributes[i] = (NamedValue)changes.get(i);
				}
			}
			
			launchCommand(new HTMLChangeTagCommand(engine, attributes, getNodeListPicker(engine)));
		} else {
			super.fireValueChange(engine);
		}
	}
	
	/**
	 * Overrides the picker so that node lookup for this page goes through ListNodeListPicker.
	 */
	public NodeListPicker getNodeListPicker(String[] tagNames) {
		return new ListNodeListPicker(tagNames);
	}
	
	public void updateControl() {
		super.updateControl();
		AVData styleData = listStylePair.getData();
		if (styleData != null) {
			String style = styleData.getValue();
			// Compared ignoring case here; start is only disabled by this method and never
			// re-enabled by it.
			if (style != null && style.equalsIgnoreCase("UL")) { //$NON-NLS-1$
				startPair.setEnabled(false);
			}
		}
	}
	
	/**
	 * Index 0 maps to null, so the usable indices run from 1 to 3.
	 */
	public static final String[] UL_VALUES = {	null,
												"disc", //$NON-NLS-1$
												"square", //$NON-NLS-1$
												"circle"	}; //$NON-NLS-1$
	
	private String getUlTypeValue(int index) {
		// Index 2 gives "square"; index 0, -1 or 4 gives null.
		if(index>0&&index<UL_VALUES.length) {
			return UL_VALUES[index];
		} else {
			return null;
		}
	}
	
	public static final String[] OL_VALUES = { null,
												"1", //$NON-NLS-1$
												"a", //$NON-NLS-1$
												"A", //$NON-NLS-1$
												"i", //$NON-NLS-1$
												"I" }; //$NON-NLS-1$
	
	/**
	 * Index 5 gives "I"; index 0, -1 or 6 gives null.
	 */
	private String getOlTypeValue(int index) {
		if(index>0&&index<OL_VALUES.length) {
			return OL_VALUES[index];
		} else {
			return null;
		}	
	}
}
