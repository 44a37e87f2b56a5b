/*
 * Adds a map-entry element to the faces configuration from the map entry dialog. On OK it appends
 * the entry with a key child holding the key text. The key is followed by either a value child
 * with the value text or an empty null-value element, and the entry is returned. On cancel nothing
 * is added and null is returned.
 */
package com.ibm.etools.jsf.facesconfig.internal.ui.editor;

import com.ibm.xwt.dde.customization.ICustomCreationObject;

import org.eclipse.jface.window.Window;
import org.eclipse.ui.IEditorPart;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;

public class CreateMapEntryCustomization implements ICustomCreationObject
{
    public Element create(Element parentElement, IEditorPart editorPart)
    {
        CreateMapEntryDialog dialog = new CreateMapEntryDialog(editorPart.getSite().getShell());

        if (dialog.open() == Window.OK )
        {
            Document d = parentElement.getOwnerDocument();
    
            Element mapentry = d.createElement("map-entry");
            parentElement.appendChild(mapentry);
    
            // add the <key> element
            Element keyEl = d.createElement("key");
            mapentry.appendChild(keyEl);
            Text keyTextNode = d.createTextNode(dialog.getKey());
            keyEl.appendChild(keyTextNode);
    
            // When isValue is false, the value text is ignored and only the empty null-value
            // marker follows the key.
            if ( dialog.isValue() ){
                Element valueEl = d.createElement("value");
                mapentry.appendChild(valueEl);
    
                Text textNode = d.createTextNode(dialog.getValue());
                valueEl.appendChild(textNode);
            } else {
                // add the <null-value> element
                Element nullValueEl = d.createElement("null-value");
                mapentry.appendChild(nullValueEl);
            }
            
            return mapentry;
        }
        else
        {
            return null;
        }
    }
}
