package com.ibm.etools.msg.editor.elements;

import java.util.HashMap;
import java.util.Map;

/** Maps the model objects of an element tree to the nodes that show them. */
public class MSGElementMap {

    private final Map fMap = new HashMap();

    /** The map is filled as nodes are created under its root. */
    public boolean usingElementMap() {
        return true;
    }

    public void associate(MSGElementImpl element) {
        if (element.getData() != null) {
            fMap.put(element.getData(), element);
        }
    }

    public void disassociate(MSGElementImpl element) {
        if (element.getData() != null && fMap.get(element.getData()) == element) {
            fMap.remove(element.getData());
        }
    }

    public MSGElementImpl getMSGElement(Object data) {
        return (MSGElementImpl) fMap.get(data);
    }

    public void clear() {
        fMap.clear();
    }
}
