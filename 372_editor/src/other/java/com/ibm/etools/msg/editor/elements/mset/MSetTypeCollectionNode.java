/*
 * Types collection node in the message set outline. Under a namespace node it lists that
 * namespace's global complex and simple types, each wrapped in a named-component node; under any
 * other parent it lists the nodes from getMSetNamespaceNodes. Children are built only while the
 * cache is empty and are reused after that.
 */
package com.ibm.etools.msg.editor.elements.mset;

import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.msgmodel.utilities.cache.IMSGNamedComponent;
import com.ibm.etools.msg.msgmodel.utilities.cache.IMessageSetNamespaceCache;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.graphics.Image;

public class MSetTypeCollectionNode extends AbstractMSetCollectionNode {

    public MSetTypeCollectionNode(DomainModel model){
        super(model);
    }
    
    @Override
    public int getNodeID() {
        return 5;
    }
    

    @Override
    protected String getTextDelegate() {
        return MSGEditorPlugin.getMSGString("Messages.Collection.Types"); //$NON-NLS-1$
    }

    @Override
    protected Image getImageDelegate() {
        return MSGEditorPlugin.getPlugin().getImage("icons/full/obj16/typescollection_obj.gif"); //$NON-NLS-1$
    }

    @Override
    public List getRawChildren(boolean instanceChildren) {
        if (getCachedChildren().isEmpty()) {
            // in this case, the parent will be the namespace node that added us.
            if (getParent() instanceof MSetNamespaceNode) {
                IMessageSetNamespaceCache namespaceCache = ((MSetNamespaceNode) getParent()).getMessageSetNamespaceCache();
                this.addChildren(getChildren(namespaceCache));
            }            
            else {
                // fill in the children for all schemas in the message set.
                this.addChildren(getMSetNamespaceNodes());
            }
        }
        // allow the cached children to unfold. 
        return getCachedChildren();
    }

	public List getChildren(IMessageSetNamespaceCache namespaceCache) {
	    List result = new ArrayList();
		// Complex types come first and the filtered simple types are appended after them. With two
		// complex types and three simple types, of which the filter keeps two, four nodes result,
		// with the two complex types first.
		List elements = namespaceCache.getGlobalComplexTypeDefinitions();
		List simpleTypes = namespaceCache.getGlobalSimpleTypeDefinitions();
		// Only the simple types that filterWMQI21SimpleTypes returns are shown.
		simpleTypes = namespaceCache.getMessageSetCache().filterWMQI21SimpleTypes(simpleTypes);
		elements.addAll(simpleTypes);
	    Iterator iter = elements.iterator();            
	    while (iter.hasNext()){
    		// Each entry is taken to be an IMSGNamedComponent; any other object throws
    		// ClassCastException.
    		IMSGNamedComponent namedComponent = (IMSGNamedComponent) iter.next();
	        result.add(new MSetMSGNamedComponentNode(getDomainModel(), namedComponent));
	    }
		return result;
	}
}
