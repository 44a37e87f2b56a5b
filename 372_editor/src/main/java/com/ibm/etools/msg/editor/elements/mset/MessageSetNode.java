/*
 * Represents the message set itself as the root node of the message set editor's outline, with the
 * domain model's message set as its data. Its children are built on first request, in an order
 * picked by an editor preference, and are then served from the cache. The node also owns an
 * element map, which is created on first use and linked to this node only if the map reports that
 * it is in use.
 */
package com.ibm.etools.msg.editor.elements.mset;

import com.ibm.etools.msg.coremodel.utilities.ui.CoreModelUIPlugin;
import com.ibm.etools.msg.editor.MSGEditorPreferenceHelper;
import com.ibm.etools.msg.editor.elements.IMSGElementRoot;
import com.ibm.etools.msg.editor.elements.MSGElementMap;
import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.editor.properties.provider.IMSGPropertyPagesProvider;

import java.util.List;

import org.eclipse.swt.graphics.Image;

public class MessageSetNode extends MSetElementImpl implements IMSGElementRoot{
    private MSGElementMap fElementMap;
    
	public MessageSetNode(DomainModel model){
		super(model);
		this.setData(getDomainModel().getMessageSet());
	}
	
	
	/**
	 * Fixed ID 1 marks this node kind; the other node kinds here return their own constants, such
	 * as 5 or 34.
	 */
	public int getNodeID() {
		return 1;
	}
	

    public List getRawChildren(boolean instanceChildren) {
        // Children are built only while the cache is empty. If neither preference is set, nothing
        // is added, the list stays empty and the next call tries again.
        if (getCachedChildren().isEmpty()) { 
            /*
             * Use the preference setting to determine what children (and in what order)the children
             * should be present.
             */
            if (MSGEditorPreferenceHelper.getInstance().isMSetEditorOutlineTreeShowNSThenCollection()) {
            	this.addChildren(getMSetNamespaceNodes());
            }
            else if (MSGEditorPreferenceHelper.getInstance().isMSetEditorOutlineTreeShowCollectionThenNS()) {
            	this.addChild(new MSetMessageCollectionNode(getDomainModel()));
            	this.addChild(new MSetTypeCollectionNode(getDomainModel()));
            	this.addChild(new MSetGroupCollectionNode(getDomainModel()));
            	this.addChild(new MSetElementAndAttributeCollectionNode(getDomainModel()));
            }
        }
        return getCachedChildren();
    }
		
	
	protected String getTextDelegate() {
		// Shows the fixed label followed by the set's name in parentheses, so a set named orders
		// gives "messageSet.sfmset ( orders )".
		return "messageSet.sfmset" + " ( " + getMessageSetHelper().getMessageSetName() + " )" ; //$NON-NLS-2$
	}


	protected Image getImageDelegate() {
        return CoreModelUIPlugin.getPlugin().getImage("icons/full/obj16/msgsetcontainer_obj.gif");
	}


    protected List getPropertyPages(IMSGPropertyPagesProvider provider){
        return provider.getMessageSetNodePropertyPages(this);
    }

    public MSGElementMap getElementMap() {
        // The map is created once and then reused. Association happens only at creation, so a map
        // that was not in use then is never associated later.
        if (fElementMap == null) {
            fElementMap = new MSGElementMap();
            if (fElementMap.usingElementMap()) {
                fElementMap.associate(this);
            }
        }
        return fElementMap;
    }
    
}
