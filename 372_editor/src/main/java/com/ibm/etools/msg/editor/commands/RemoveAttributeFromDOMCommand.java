package com.ibm.etools.msg.editor.commands;

import org.eclipse.emf.common.command.AbstractCommand;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Removes an attribute from a schema component's DOM element (so the saved schema does not keep a
 * reference the model no longer has); undo puts the old value back.
 */
public class RemoveAttributeFromDOMCommand extends AbstractCommand {

    private final Node fNode;
    private final String fAttribute;
    private String fOldValue;

    public RemoveAttributeFromDOMCommand(Node node, String attribute) {
        fNode = node;
        fAttribute = attribute;
    }

    protected boolean prepare() {
        return fNode instanceof Element;
    }

    public void execute() {
        Element element = (Element) fNode;
        fOldValue = element.hasAttribute(fAttribute) ? element.getAttribute(fAttribute) : null;
        element.removeAttribute(fAttribute);
    }

    public void undo() {
        if (fOldValue != null) {
            ((Element) fNode).setAttribute(fAttribute, fOldValue);
        }
    }

    public void redo() {
        execute();
    }
}
