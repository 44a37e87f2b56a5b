package com.ibm.etools.jsf.palette.actions;

import com.ibm.etools.webedit.palette.PaletteItemInfo;
import com.ibm.etools.webedit.palette.PaletteItemInfoRegistry;

import java.util.HashMap;
import java.util.Map;

/**
 * Drop action whose tag name and taglib URI can be overridden by subclasses; unset values fall
 * back to the palette entry.
 */
public class JsfDropAction extends DropActionBase {
    // externally settable values

    private String newTagName = null;
    private String newPrefixName = null;
    private String newTagLibUri = null;
    private boolean ignoreAllAttrs = false;
    private boolean ignorePreferredPrefix = false;

    public JsfDropAction() {
        super();
    }

    public void run() {
        // set proper taglib uri, taglib prefix, and tag name before running;
        // values not set by a subclass are taken from the palette entry

        PaletteItemInfo info = PaletteItemInfoRegistry.getInstance().getPaletteItemInfo(this);

        // This will be the tlu specified by the drop action, or if null the
        // tlu of the palette item.
        if (newTagLibUri == null) 
        	newTagLibUri = info.getTaglibUri();
        
        // Set the tlu. 
        super.setTaglibUri(newTagLibUri);
        
        // This will be the tagname specified by the drop action, or if null the
        // tag name of the palette item.
        if (newTagName == null)
            newTagName = info.getTagName();
        
        // Set the tagname.
        super.setTagName(newTagName);
   
        // Pop off the preferred prefix and turn the rest into a list of tag attributes.
        Map tagAttributes = removePreferredPrefix(info);
        
        // Palette attributes are used only when none were set already and the subclass has not
        // asked to ignore them.
        if (super.getTagAttributes().isEmpty() && !ignoreAllAttrs)
          super.setTagAttributes(tagAttributes);
        
        // Now run the command...
        super.run();
    }

    /**
     * Copies the palette properties so removing "preferredprefix" leaves the palette entry
     * untouched; the removed value becomes the preferred prefix unless ignorePreferredPrefix is
     * set.
     */
    private Map removePreferredPrefix(PaletteItemInfo info) {
        Map tagAttributes = new HashMap(info.getProperties());
        String prefix = null;
        if (tagAttributes.containsKey("preferredprefix")) { //$NON-NLS-1$
            prefix = (String) tagAttributes.remove("preferredprefix"); //$NON-NLS-1$
        }
        if (!ignorePreferredPrefix) {
            if (prefix != null) {
                super.setPreferredPrefix(prefix);
            }
        }
        return tagAttributes;
    }

    public void setNewTagName(String name) {
        newTagName = name;
    }

    public void setNewPrefixName(String name) {
        newPrefixName = name;
    }
    
    public void setIgnoreAllAttrs(boolean b) {
        ignoreAllAttrs = b;
    }

    /**
     * Sets explicit attributes and marks them as final, so run() will not replace them with
     * palette attributes.
     */
    public void setIgnoreAllAttrs(Map tagAttributes) {
        ignoreAllAttrs = true;
        setTagAttributes(tagAttributes);
    }

    /**
     * @param string java.lang.String
     */
    public void setNewTagLibUri(String string) {
        newTagLibUri = string;
    }

    /**
     * @param b boolean
     */
    public void setIgnorePreferredPrefix(boolean b) {
        ignorePreferredPrefix = b;
    }

}
