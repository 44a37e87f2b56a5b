/*
 * Handles a dropped file when the caret is on a JSF tag element. run takes the first dropped path,
 * rejects folders and converts the path to a URL. For file kind 2 only, it fixes the URL up as an
 * IMG src value and writes it to the element's image or url attribute through the active edit
 * domain. getDropTargetObject supplies no target object, and isSupportedData accepts any data.
 */
package com.ibm.etools.jsf.vct.dnd;

import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.linksmanagement.util.FileURL;
import com.ibm.etools.webedit.commands.ChangeAttributeCommand;
import com.ibm.etools.webedit.commands.factories.AttributeList;
import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webedit.extension.DropTargetObject;
import com.ibm.etools.webedit.extension.IDropVisualAction;
import com.ibm.etools.webedit.utils.FileTypeUtil;
import com.ibm.sed.edit.extension.IExtendedMarkupEditor;
import com.ibm.sed.edit.extension.IExtendedSimpleEditor;
import com.ibm.sed.model.xml.XMLDocument;

import java.io.File;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.events.TypedEvent;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Drop a file from FileView or OS to visual editor. Sets the image or url attribute of the caret node.
 *
 */
public class JsfFileDropAction implements IDropVisualAction
{
    public DropTargetObject getDropTargetObject(DropTargetEvent event, IExtendedSimpleEditor source, EditPartViewer viewer)
    {
	    return null;
	}

    public boolean isSupportedData(Object data)
    {
        return true;
    }

	public boolean run(DropTargetEvent event, IExtendedSimpleEditor source)
	{
		if (!(source instanceof IExtendedMarkupEditor))
			return false;
        IExtendedMarkupEditor parent = (IExtendedMarkupEditor)source;

		Node caretnode = parent.getCaretNode();
        // Non-element carets decline the drop, since attributes can only be set on elements; the
        // later casts to Element rely on this check.
        if (caretnode.getNodeType() != Node.ELEMENT_NODE) return false;

        if ( JsfComponentUtil.isJsfTag( caretnode ) )
        {
        	EditModelQuery eq = EditQueryUtil.getEditQuery(caretnode.getOwnerDocument());
			// Only the first entry of the dropped path array is used; any further files are
			// ignored.
			String[] fileNames = (String[])((TypedEvent)(Object)event).data;
	        // folders are not handled
	        IPath fPath = new Path(fileNames[0]);
	        File f = fPath.toFile();
	        if (f.isDirectory()) {
	        	return false;
	        }
			String uri = FileURL.getURL(new Path(fileNames[0]));

            // Only kind code 2 sets an attribute; any other kind falls through and still returns
            // true, so the drop counts as handled without any change.
            switch (FileTypeUtil.whatKindOfFile(new Path(fileNames[0])) ) {
                case 2:

                    AttributeList alist = new AttributeList();
                    alist.pushUrlAttribute("src", uri);
                    alist.doFixup("IMG", ((XMLDocument) caretnode.getOwnerDocument()).getModel() ,null);
                    // Reading src back after the fixup means the attribute receives the fixed-up
                    // value rather than the raw URL.
                    String val = alist.getValue("src");

					// image takes priority over url; if the element accepts neither, nothing is
					// changed.
					if (eq.isAttributeAvailable((Element) caretnode, "image")) {
						ChangeAttributeCommand cmd = new ChangeAttributeCommand("setting image attribute", "image", val);
						ActionUtil.getActiveHTMLEditDomain().execCommand(cmd);
					} else if (eq.isAttributeAvailable((Element) caretnode, "url")) {
						ChangeAttributeCommand cmd = new ChangeAttributeCommand("setting url attribute", "url", val);
						ActionUtil.getActiveHTMLEditDomain().execCommand(cmd);
					}
                    break;
            }
            return true;
        }

		return false;
    }
}
