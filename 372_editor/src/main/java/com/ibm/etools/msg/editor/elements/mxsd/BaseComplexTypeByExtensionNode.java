/*
 * Node for the base type of a complex type derived by extension. It reuses the complex type label
 * wrapped in braces, shows a fixed base-type icon, and refuses to be deleted on its own.
 */
package com.ibm.etools.msg.editor.elements.mxsd;

import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.model.MXSDDomainModel;
import com.ibm.etools.msg.editor.properties.provider.IMSGPropertyPagesProvider;

import java.util.List;

import org.eclipse.swt.graphics.Image;

public class BaseComplexTypeByExtensionNode extends AbstractComplexTypeNode {

    public BaseComplexTypeByExtensionNode(MXSDDomainModel model){
        super(model);
    }
    
    public int getNodeID() {
        return 18;
    }

    protected String getTextDelegate() {
        // For example, a base type whose provider text is Address is shown as "{ Address }", which
        // sets it apart from an ordinary complex type node.
        return "{ " //$NON-NLS-1$
                + getMXSDProviderManager().getTextProvider().getComplexTypeDefinitionText(getComplexType())
                + " }"; //$NON-NLS-1$
    }


    protected Image getImageDelegate() {
        // Takes a fixed icon from the editor plugin rather than from the image provider, so every
        // base type shows the same icon.
        return MSGEditorPlugin.getPlugin().getImage("icons/full/obj16/basecomplextype_obj.gif");  //$NON-NLS-1$
    }

    public Object createDeleteActionDelegate() {
        // The base type cannot be deleted on its own; return an unexecutable command.
        return getCommandFactory().createUnexecutableCmd();
    }

	protected List getPropertyPages(IMSGPropertyPagesProvider provider) {
		   return provider.getBaseComplexTypeByExtensionNodePropertyPages(this);
	}

}
