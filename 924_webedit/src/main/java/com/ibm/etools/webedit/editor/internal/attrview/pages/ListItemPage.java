/*
 * Builds the page for LI elements with a type selector and a number field for the value attribute,
 * both backed by a ListStyleData created for the UL and OL tags. After each update the style
 * data's value decides the number field: it is disabled for UL and enabled for OL. Edits are
 * written as HTMLSimpleAttributeCommand, with a ListNodeListPicker choosing the nodes.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.NumberPair;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLSimpleAttributeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.data.ListStyleData;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.ListTypePair;
import com.ibm.etools.webedit.editor.internal.attrview.picker.ListNodeListPicker;

import org.eclipse.swt.widgets.Composite;

public class ListItemPage extends HTMLPage {

	public ListItemPage() {
		super(ResourceHandler.getString("_UI_LIIP_0")); //$NON-NLS-1$
	}

	private ListTypePair typePair;
	private NumberPair numPair;
	private ListStyleData listStyleData;

	protected void create() {
		String[] tagNames = new String[]{"LI"}; //$NON-NLS-1$
		String[] types = new String[]{"UL","OL"}; //$NON-NLS-1$ //$NON-NLS-2$
		Composite controlComposite = createComposite(2);
		
		//create control components
		listStyleData = new ListStyleData(this, types);
		typePair = new ListTypePair(this, tagNames, "type", controlComposite, ResourceHandler.getString("_UI_LIIP_1"), listStyleData); //$NON-NLS-1$ //$NON-NLS-2$
		numPair = new NumberPair(this, tagNames, "value", controlComposite, ResourceHandler.getString("_UI_LIIP_2")); //$NON-NLS-1$ //$NON-NLS-2$

		//add components
		addDataComponent(listStyleData);
		addPairComponent(typePair);
		addPairComponent(numPair);

		// numPair and typePair share one label width.
		alignWidth(new HTMLPair[]{numPair, typePair});
	}

	public void dispose() {
		super.dispose();
		AVPage.dispose(listStyleData); listStyleData = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(typePair); typePair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(numPair); numPair = null;
	}

	public void fireValueChange(AVData data) {
		launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
	}

	public NodeListPicker getNodeListPicker(String[] tags) {
		return new ListNodeListPicker(tags);
	}
	
	public void updateControl(){
		super.updateControl();
		// listStyleData is null before create and after dispose, and in those cases the update
		// does nothing more.
		if(listStyleData != null){
		    String value = listStyleData.getValue();
			if(value != null){
				// Matching ignores case, so "ol" and "OL" both enable the number field; a null
				// value or any other name leaves its enabled state unchanged.
				if(value.equalsIgnoreCase("UL")){ //$NON-NLS-1$ 
					numPair.setEnabled(false);
				} else if(value.equalsIgnoreCase("OL")){ //$NON-NLS-1$ 
						numPair.setEnabled(true);
				}
					}
		}
	}	
}
