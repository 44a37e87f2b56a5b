/*
 * Base for check-box actions that switch a Dojo attribute on an element between an alternate value
 * and being absent. The check state is read from the node when the action is constructed. Running
 * the action either writes the alternate value inside a progress-service runnable, or removes the
 * attribute. Subclasses supply the attribute name and the alternate value.
 */
package com.ibm.etools.rpe.dojo.internal.extension.actions;

import com.ibm.etools.rpe.dojo.internal.Logger;
import com.ibm.etools.webtools.dojo.core.DojoAttributeUtils;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.ui.PlatformUI;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Abstract class used for toggling the value of a dojo-specific attribute
 */
public abstract class AbstractToggleAction extends Action {

    private Node fNode;

    public AbstractToggleAction(Node node) {
        super("", IAction.AS_CHECK_BOX);
        fNode = node;
        // This calls the abstract hooks from the constructor, before any subclass field
        // initialisers have run. Subclass implementations must therefore not rely on their own
        // instance fields.
        setChecked(isToggled());
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.action.Action#run()
     */
    @Override
    public void run() {
        if (fNode.getNodeType() == Node.ELEMENT_NODE) {
            final Element element = (Element) fNode;
            // Toggled means the attribute does not yet hold the alternate value, so the value is
            // written. Otherwise the attribute is removed.
            if (isToggled()) {
                try {
                    PlatformUI.getWorkbench().getProgressService().run(true, false, new IRunnableWithProgress() {
                        public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
                            DojoAttributeUtils.setAttribute(element, getAttributeName(), getAlternateAttributeValue(), monitor);
                        }
                    });
                }
                catch (InvocationTargetException e) {
                    Logger.logError("Error while inserting Dojo Widget", e);
                }
                catch (InterruptedException e) {
                    // cancelled
                }
            }
            else {
                DojoAttributeUtils.removeAttribute(element, getAttributeName());
            }
        }
    }

    /**
     * Determines if the checkbox should be checked, i.e. unless the attribute
     * already holds the alternate value
     */
    protected boolean isToggled() {
        String currValue = DojoAttributeUtils.getAttribute(fNode, getAttributeName());
        String attrValue = getAlternateAttributeValue();

        boolean isToggled = true;
        // The comparison ignores case: with an alternate value of "true", a current value of
        // "TRUE" gives false. A missing attribute or a null alternate value always gives true.
        if (currValue != null && attrValue != null && attrValue.equalsIgnoreCase(currValue)) {
            isToggled = false;
        }
        return isToggled;
        
    }
    
    /**
     * The attribute to check and set 
     */
    protected abstract String getAttributeName();

    /**
     * Return the value of the attribute to be set
     */
    protected abstract String getAlternateAttributeValue();
}
