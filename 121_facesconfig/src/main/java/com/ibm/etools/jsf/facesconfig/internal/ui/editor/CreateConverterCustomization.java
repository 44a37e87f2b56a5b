/*
 * Adds a new converter element to the faces configuration from the converter dialog. On OK it
 * appends a converter holding exactly one child, either converter-id or converter-for-class,
 * chosen by the radio button the user left selected, and returns the converter. On cancel nothing
 * is added and null is returned.
 */
package com.ibm.etools.jsf.facesconfig.internal.ui.editor;

import com.ibm.xwt.dde.customization.ICustomCreationObject;

import org.eclipse.jface.window.Window;
import org.eclipse.ui.IEditorPart;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;

public class CreateConverterCustomization implements ICustomCreationObject
{
    public Element create(Element parentElement, IEditorPart editorPart)
    {
        CreateConverterDialog dialog = new CreateConverterDialog(editorPart.getSite().getShell());

        if (dialog.open() == Window.OK )
        {
            Document d = parentElement.getOwnerDocument();
    
            Element converter = d.createElement("converter");
            parentElement.appendChild(converter);
            
            // Only the chosen kind is written, even though the dialog reports both texts. The
            // value is used exactly as typed, without trimming.
            if ( dialog.isConverterId() ){
                Element converterIdEl = d.createElement("converter-id");
                converter.appendChild(converterIdEl);
    
                Text textNode = d.createTextNode(dialog.getConverterId());
                converterIdEl.appendChild(textNode);
            } else {
                Element converterForClassEl = d.createElement("converter-for-class");
                converter.appendChild(converterForClassEl);
    
                Text textNode = d.createTextNode(dialog.getConverterForClass());
                converterForClassEl.appendChild(textNode);
            }
            
            return converter;
        }
        else
        {
            return null;
        }
    }
}
