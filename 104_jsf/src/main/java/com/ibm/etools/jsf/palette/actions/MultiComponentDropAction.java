/*
 * Lets one palette item drop one of several tag types, asking the user which. The palette item's
 * properties, minus its preferred prefix entry, become the choices: each property value is shown
 * as a label and its key becomes the tag name. The chosen label is mapped back to its key, which
 * is set as the new tag name before the superclass run does the drop. The output_html choice also
 * switches the taglib URI and prefix.
 */
package com.ibm.etools.jsf.palette.actions;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webedit.palette.PaletteItemInfo;
import com.ibm.etools.webedit.palette.PaletteItemInfoRegistry;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.eclipse.swt.widgets.Shell;

/**
 * customized MultiComponentDropAction for h:output to get extra prompting for the different type of controls output the value.  
 */
public class MultiComponentDropAction extends JsfDropAction {
 	
	public void run() {
		//Get active edit domain
		HTMLEditDomain editDomain = ActionUtil.getActiveHTMLEditDomain();
        PaletteItemInfo pi = PaletteItemInfoRegistry.getInstance().getPaletteItemInfo(this);
        Map map=removePreferredPrefix(pi);

        Set s = map.keySet();
        Iterator it = s.iterator();
        String[] names=new String[map.size()];
        String[] labels=new String[map.size()];
        //the existing labels are used as descriptions
        String[] descriptions=new String[map.size()];
        // This array of keys is replaced entry by entry in the loop below, so the labels end up as
        // the map's values, in key-set order.
        labels=(String[])s.toArray(new String[0]);
        int i=0;
        int maxlen=1;
        while(it.hasNext())
        {
        	names[i]=new String((String)it.next());
        	labels[i] = (String)map.get(names[i]);
        	descriptions[i] = labels[i];
        	// maxlen starts at 1 and grows to the longest description; for example, descriptions
        	// "Text" and "Link Label" give 10.
        	maxlen = maxlen<descriptions[i].length() ?  descriptions[i].length():maxlen;
        	i++;
        }

		Shell shell = editDomain.getDialogParent();
		ElementTypePickerDialog dlg = new ElementTypePickerDialog(shell);
		dlg.setAvailableTypes(labels);
		dlg.setAvailableTypesDescr(descriptions);
		dlg.setMaxLen(maxlen);
		int i_ret=dlg.open();
        String tagname=pi.getTagName();
        // 0: dialog confirmed
        if(i_ret==0)
		{
	        String outname=dlg.getSelectedType();
	        // An empty or missing selection falls back to the palette item's own label.
	        if(outname==null || outname.equalsIgnoreCase(""))
	        	outname=pi.getLabel();
	        else
	        	outname=outname.toLowerCase();
	        it = s.iterator();
	        //find the component type name according to the description/label selected by the user
	        i=0;
	        while(it.hasNext())
	        {
	        	names[i]=new String((String)it.next());
	        	labels[i] = (String)map.get(names[i]);
	        	// The comparison ignores case, so lowercasing the selection does not affect
	        	// matching; if no label matches, tagname stays the palette item's tag name.
	        	if(labels[i].compareToIgnoreCase(outname)==0)
	        	{
	        		tagname=names[i];
	        		break;
	        	}
	        	i++;
	        }
			super.setNewTagName(tagname);

			//customized output_html to use a different uri and prefix
	        if(tagname.equalsIgnoreCase("output_html"))
	    	{
				super.setNewTagLibUri("http://www.ibm.com/jsf/html_extended");
				this.setPreferredPrefix("hx");
				super.setIgnorePreferredPrefix(true);
				
			}
			
		 	super.setIgnoreAllAttrs(true);
			super.run();
		}
	}
	private Map removePreferredPrefix(PaletteItemInfo pi)
	{
		// Works on a HashMap copy, so removing the prefix entry leaves the palette item's
		// properties unchanged.
		Map ret = new HashMap(pi.getProperties());
		if(ret.containsKey("preferredprefix"))
		{
			try {
				// A null value selects prefix "h"; any exception, such as a non-String value, is
				// swallowed and the prefix is left as it was.
				String prefix=(String)ret.remove("preferredprefix");
		        if(prefix!=null)
		        	this.setPreferredPrefix(prefix);
		        else
					this.setPreferredPrefix("h");
			} catch (Exception e) {
			}
		}
		return ret;
	}
}
