package com.ibm.etools.msg.editor.providers;

import java.util.ArrayList;
import java.util.List;

import com.ibm.etools.msg.editor.MSGEditorPreferenceHelper;
import com.ibm.etools.msg.editor.elements.mxsd.BaseComplexTypeByExtensionNode;

/**
 * Tree content of the message definition editor: the element nodes' children, leaving out the
 * base-type nodes of types by extension unless the preference asks to show them.
 */
public class MXSDContentProvider extends MSGElementContentProvider {

    public Object[] getChildren(Object element) {
        return filter(super.getChildren(element));
    }

    public Object[] getContainmentChildren(Object element) {
        return filter(super.getContainmentChildren(element));
    }

    private Object[] filter(Object[] children) {
        if (MSGEditorPreferenceHelper.getInstance().showBaseComplexTypes()) {
            return children;
        }
        List result = new ArrayList(children.length);
        for (int i = 0; i < children.length; i++) {
            if (!(children[i] instanceof BaseComplexTypeByExtensionNode)) {
                result.add(children[i]);
            }
        }
        return result.toArray();
    }
}
