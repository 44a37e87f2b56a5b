/*
 * Offers the drop-intent choices bind, insert and both to the editor, as a map from localized
 * label to stored value. The map is a TreeMap ordered by ItemComparator, so the labels come out as
 * Bind, Insert, Both whatever their translated spelling.
 */
package com.ibm.etools.jsf.library.internal.ui.editor;

import com.ibm.etools.jsf.library.internal.nls.Messages;
import com.ibm.xwt.dde.customization.ICustomPossibleValuesObject;

import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

import org.eclipse.core.resources.IResource;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class DropIntentPossibleValuesProvider implements
		ICustomPossibleValuesObject {
	
	/**
	 * Ranks the Bind label first, Insert second and any other string last. For example,
	 * compare(Insert, Both) is -1 and compare(Both, Insert) is 1.
	 */
	class ItemComparator implements Comparator<String> {
		public int compare(String arg0, String arg1) {
			if (Messages.DropIntentPossibleValuesProvider_Bind.equals(arg0)) {
				if (Messages.DropIntentPossibleValuesProvider_Bind.equals(arg1)) {
					return 0;
				} else {
					return -1;
				}
			} else if (Messages.DropIntentPossibleValuesProvider_Insert.equals(arg0)) {
				if (Messages.DropIntentPossibleValuesProvider_Bind.equals(arg1)) {
					return 1;
				} else if (Messages.DropIntentPossibleValuesProvider_Both.equals(arg1)) {
					return -1;
				} else {
					return 0;
				}
			} else {
				return 1;
			}
		}
	}

	public Map getPosibleValues(String value, Node itemNode,
			Element closestAncestor, IResource resource) {
		// The keys are the labels, so the comparator sets the display order, and the values are
		// the fixed strings that get stored.
		Map<String, String> map = new TreeMap<String, String>(new ItemComparator());
		map.put(Messages.DropIntentPossibleValuesProvider_Bind, "bind");
		map.put(Messages.DropIntentPossibleValuesProvider_Insert, "insert");
		map.put(Messages.DropIntentPossibleValuesProvider_Both, "both");
		return map;
	}

}
