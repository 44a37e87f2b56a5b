/*
 * Extends the EMF adapter-factory editing domain with two clipboard helpers: a setter that records
 * which model object was the source of the latest copy, and a reader that returns the clipboard's
 * first element when it is an EObject.
 */
package com.ibm.etools.msg.editor.model;

import java.util.Collection;

import org.eclipse.emf.common.command.CommandStack;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;

import com.ibm.etools.emf.ref.RefObject;

/**
 * MSGEditingDomain
 */
public class MSGEditingDomain extends AdapterFactoryEditingDomain {

    public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";//$NON-NLS-1$

    /**
     * @param adapterFactory
     * @param commandStack
     */
    public MSGEditingDomain(AdapterFactory adapterFactory, CommandStack commandStack) {
        // Both constructors pass their arguments unchanged to the superclass; the three-argument
        // form lets the caller supply the resource set.
        super(adapterFactory, commandStack);
    }

    /**
     * @param adapterFactory
     * @param commandStack
     * @param resourceSet
     */
    public MSGEditingDomain(AdapterFactory adapterFactory, CommandStack commandStack, ResourceSet resourceSet) {
        super(adapterFactory, commandStack, resourceSet);
    }

    // The object whose copy was last put into the clipboard (set by MSGCopyToClipboardCommand).
    private RefObject fSourceClipboardObject;

    public void setSourceClipboardObject(RefObject sourceObject) {
        // Replaces any earlier value, and a null argument clears it.
        fSourceClipboardObject = sourceObject;
    }

    public EObject getFirstClipboardObject() {
        Collection contents = getClipboard();
        // A null or empty clipboard yields null.
        if (contents != null && !contents.isEmpty()) {
            // Only the first element in iterator order is examined, so a clipboard holding a
            // String followed by an EObject yields null.
            Object candidate = contents.iterator().next();
            if (candidate instanceof EObject) {
                return (EObject) candidate;
            }
        }
        return null;
    }
}
