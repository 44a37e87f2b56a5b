/*
 * Offers the palette visibility choices to the editor, as a map from localized label to the
 * PaletteVisibilityType literal that is stored. A TreeMap with ItemComparator keeps the labels in
 * the order Visible, Hidden, Absent regardless of their translated spelling.
 */
package com.ibm.etools.jsf.library.internal.ui.editor;

import com.ibm.etools.jsf.library.internal.nls.Messages;
import com.ibm.etools.webtools.library.core.model.PaletteVisibilityType;
import com.ibm.xwt.dde.customization.ICustomPossibleValuesObject;

import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

import org.eclipse.core.resources.IResource;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class PaletteVisibilityPossibleValuesProvider implements
		ICustomPossibleValuesObject {
	
	/**
	 * Visible ranks first, Hidden second and any other string last. For example, compare(Hidden,
	 * Absent) is -1 and compare(Absent, Hidden) is 1.
	 */
	class ItemComparator implements Comparator<String> {
		public int compare(String arg0, String arg1) {
			if (Messages.PaletteVisibilityPossibleValuesProvider_Visible.equals(arg0)) {
				if (Messages.PaletteVisibilityPossibleValuesProvider_Visible.equals(arg1)) {
					return 0;
				} else {
					return -1;
				}
			} else if (Messages.PaletteVisibilityPossibleValuesProvider_Hidden.equals(arg0)) {
				if (Messages.PaletteVisibilityPossibleValuesProvider_Visible.equals(arg1)) {
					return 1;
				} else if (Messages.PaletteVisibilityPossibleValuesProvider_Absent.equals(arg1)) {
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
		Map<String, String> map = new TreeMap<String, String>(new ItemComparator());
		// The values are taken from the enum literals, so the stored text is the one the model's
		// visibility type uses.
		map.put(Messages.PaletteVisibilityPossibleValuesProvider_Visible, PaletteVisibilityType.VISIBLE.getLiteral());
		map.put(Messages.PaletteVisibilityPossibleValuesProvider_Hidden, PaletteVisibilityType.HIDDEN.getLiteral());
		map.put(Messages.PaletteVisibilityPossibleValuesProvider_Absent, PaletteVisibilityType.ABSENT.getLiteral());
		return map;
	}
}
