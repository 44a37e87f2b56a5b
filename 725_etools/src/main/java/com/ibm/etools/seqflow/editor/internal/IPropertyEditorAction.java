package com.ibm.etools.seqflow.editor.internal;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMComposite;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.jface.action.IAction;
import org.eclipse.ui.IEditorInput;

/**
 * This interface is implemented by objects that provide actions for properties on model
 * objects in the SequenceFlow Editor.
 */
public interface IPropertyEditorAction {

    /**
     * The notice is a public constant, so it stays readable in the compiled class; changing it
     * changes no behaviour.
     */
    public static final String copyright = "Licensed Materials - Property of Example Corp. 5724-E115724-E26AIMCSFM00 5724T07 (C) Copyright Example Corp. 2002, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * method that provides an Action to open the properties editor for properties
     * associated with the FCMBlock node.
     *
     * @param composite - this parameter identifies the model object associated with this property 
     * @param propertyKey - this parameter identifies the specific property within this model object 
     * 											that is being requested.
     * @param editorInput - information about the physical resources associated with the model object
     * @return IAction  - the action to use to open this property's dialog 
     */
    public IAction getPropertyAction(FCMBlock composite, EAttribute propertyKey, IEditorInput editorInput);

    /**
     * method that provides an Action to open the properties editor for properties
     * associated with the FCMComposite node.
     *
     * @param composite - this parameter identifies the model object associated with this property 
     * @param propertyKey - this parameter identifies the specific property within this model object 
     * 											that is being requested.
     * @param editorInput - information about the physical resources associated with the model object
     * @return IAction  - the action to use to open this property's dialog 
     */
    public IAction getPropertyAction(FCMComposite composite, EAttribute propertyKey, IEditorInput editorInput);

}
