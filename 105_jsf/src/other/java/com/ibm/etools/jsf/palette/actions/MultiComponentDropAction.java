/*
 * Lets the user pick one of several related tags offered by a single palette entry, then inserts
 * the chosen one. The entry's properties, minus preferredprefix, map tag names to display labels.
 * The labels are listed in an ElementTypePickerDialog with descriptions from resource strings, and
 * the label picked selects the tag name handed to the inherited drop action. Cancelling inserts
 * nothing.
 */
package com.ibm.etools.jsf.palette.actions;

import com.ibm.etools.jsf.ResourceHandler;
import com.ibm.etools.webedit.common.editdomain.HTMLCommandTarget;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webedit.palette.PaletteItemInfo;
import com.ibm.etools.webedit.palette.PaletteItemInfoRegistry;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.eclipse.jface.window.Window;

public class MultiComponentDropAction extends JsfDropAction
{
	public void run()
	{
		HTMLCommandTarget cmdTarget = ActionUtil.getActiveHTMLEditDomain();
		PaletteItemInfo info = PaletteItemInfoRegistry.getInstance().getPaletteItemInfo(this);

		// Pop off the preferred prefix and turn the rest into a list of tag attributes.
		Map tmpTagAttributes = removePreferredPrefix(info);
		Set keys = tmpTagAttributes.keySet();
		Iterator keysIt = keys.iterator();		
		String[] availableTypes = new String[tmpTagAttributes.size()];
		String[] tagNames = new String[tmpTagAttributes.size()];
		String[] availableTypesDescr = new String[tmpTagAttributes.size()];
		int maxLen = 1;
		// The key array replaces the freshly sized one, and the loop below overwrites each slot
		// with the label for that key.
		availableTypes = (String[])keys.toArray(new String[0]);
		int z = 0;
		while(keysIt.hasNext())
		{
			tagNames[z] = new String((String)keysIt.next());
			availableTypes[z] = (String)tmpTagAttributes.get(tagNames[z]);
			// The description key is built from the tag name, for example "PaletteItem.fooDescr"
			// for a tag named foo.
			availableTypesDescr[z] = ResourceHandler.getString("PaletteItem."+tagNames[z]+"Descr");  //$NON-NLS-1$//$NON-NLS-2$
			maxLen = (maxLen<availableTypesDescr[z].length()) ? availableTypesDescr[z].length() : maxLen;
			z++;
		}

		ElementTypePickerDialog dialog = new ElementTypePickerDialog(cmdTarget.getDialogParent());
		((ElementTypePickerDialog)dialog).setAvailableTypes(availableTypes);
		((ElementTypePickerDialog)dialog).setAvailableTypesDescr(availableTypesDescr);
		((ElementTypePickerDialog)dialog).setMaxLen(maxLen);
		int rc = dialog.open();
		String tagName = info.getTagName();
		if (rc == Window.OK)
		{
			String prefixName = ((ElementTypePickerDialog)dialog).getSelectedType();
			if (prefixName == null || prefixName.equalsIgnoreCase("")) //$NON-NLS-1$
				prefixName = info.getLabel();
			else
				prefixName = prefixName.toLowerCase();
			// A second pass over the same unchanged key set sees the keys in the same order. The
			// first label equal to the selection, ignoring case, gives the tag name; if nothing
			// matches, the palette entry's own tag name stays.
			keysIt = keys.iterator();		
			int i = 0;
			while(keysIt.hasNext())
			{
				tagNames[i] = new String((String)keysIt.next());
				availableTypes[i] = (String)tmpTagAttributes.get(tagNames[i]);
				if (availableTypes[i].compareToIgnoreCase(prefixName) == 0)
				{
					tagName = tagNames[i];
					break;
				}
				i++;
			}			
			// If new tag name was selected which is an hx (not h), we have to
			// set the new taglib uri and preferred prefix, too.
			super.setNewTagName(tagName);
			super.setNewPrefixName(prefixName);
			// Selecting output_html switches to the extended taglib and the hx prefix, and
			// ignoring the preferred prefix stops the parent from replacing hx with the palette's
			// value.
			if (tagName.equalsIgnoreCase("output_html")) { //$NON-NLS-1$
				super.setNewTagLibUri("http://www.ibm.com/jsf/html_extended"); //$NON-NLS-1$
				super.setPreferredPrefix("hx"); //$NON-NLS-1$
	            super.setIgnorePreferredPrefix(true);
			}

			String size = "short";//$NON-NLS-1$
			super.setIgnoreAllAttrs(true);
			super.run();
		}
	}
	
	/**
	 * Sets the preferred prefix from the preferredprefix property, or to h when that value is
	 * null, and returns a copy of the properties without it. Exceptions, such as one from a
	 * non-String value, are printed, and the copy is still returned.
	 */
	private Map removePreferredPrefix(PaletteItemInfo info) {
		Map tagAttributes = new HashMap(info.getProperties());
		if (tagAttributes.containsKey("preferredprefix")) { //$NON-NLS-1$
			try {
				String prefix = (String)tagAttributes.remove("preferredprefix"); //$NON-NLS-1$
				if (prefix != null) {
					super.setPreferredPrefix(prefix);
				} else {
					super.setPreferredPrefix("h"); //$NON-NLS-1$
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return tagAttributes;
	}

}
