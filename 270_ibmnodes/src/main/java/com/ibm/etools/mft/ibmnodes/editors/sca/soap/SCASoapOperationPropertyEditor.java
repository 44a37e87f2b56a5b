package com.ibm.etools.mft.ibmnodes.editors.sca.soap;

import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.flow.properties.IGetCompletionNotificationEditor;
import com.ibm.etools.mft.flow.properties.IPropertyEditorNodeDecorator;
import com.ibm.etools.mft.ibmnodes.editors.EditorUtilities;
import com.ibm.etools.mft.ibmnodes.editors.SOAPBindingRelatedPropertyEditor;
import com.ibm.etools.mft.ibmnodes.editors.SOAPOperationPropertyEditor;
import com.ibm.etools.mft.ibmnodes.editors.sca.ISCAOperationPropertyEditor;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;
import com.ibm.etools.mft.sca.SCAUtils;

import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.wst.wsdl.BindingOperation;

public class SCASoapOperationPropertyEditor extends SOAPOperationPropertyEditor
		implements IPropertyEditorNodeDecorator, ISCAOperationPropertyEditor, IGetCompletionNotificationEditor {
	
	private Label operationInfo;

	protected FCMNode enclosingNode;

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.flow.properties.IPropertyEditorNodeDecorator#setNode(com.ibm.etools.eflow.FCMNode)
	 */
	public void setNode(FCMNode node) {
		this.enclosingNode = node;
	}
	
	/**
     * Allows for changes to properties in other editors to affect this editor.
	 * 
	 * @see com.ibm.etools.mft.api.IPropertyEditor#notifyChanged(IPropertyEditor)
	 */
	public void notifyChanged(IPropertyEditor editor) {
		if (editor instanceof SCASoapBindingPropertyEditor) {
			SCASoapBindingPropertyEditor pte = (SCASoapBindingPropertyEditor) editor;
			this.isEditorShowing = pte.isEditorShowing();
			// Hidden editors skip the inherited refresh unless no SCDL information exists, yet the
			// operation label is refreshed either way.
			if (isEditorShowing || pte.getScdlWebInfo() == null)
				super.notifyChanged(editor);
				
			showOperationInfo();
		} else if (editor instanceof SOAPBindingRelatedPropertyEditor){
			super.notifyChanged(editor);
			showOperationInfo();
		} else {
			super.notifyChanged(editor);
		}
	}
	
	/**
	 * @see com.ibm.etools.mft.ibmnodes.editors.SOAPOperationPropertyEditor#getIndexOfFirstElement()
	 */
	protected int getIndexOfFirstElement() {
		// On an async request node the default must be a request-response operation, since one-way
		// operations are rejected there.
		if (SCAUtils.isSCAAsyncRequestNode(enclosingNode)){
			// in case of an Async Request we should choose the first non-oneWay
			// operation in the combo list as the default operation
			
			if (comboValues == null || comboValues.length == 0)
				// we can do nothing
				return super.getIndexOfFirstElement();

			// Example: with operations [oneWayA, twoWayB], index 1 is returned; if every entry is
			// one-way, the superclass choice is used.
			for (int i = 0; i < comboValues.length; i++){
				Object val = findElement(comboValues[i]);
				if (val instanceof BindingOperation){
					BindingOperation bOp = (BindingOperation) val;
					if (!SCAUtils.isOperationOneWay(bOp.getOperation()))
						return i;
				}
			}
		}
		
		return super.getIndexOfFirstElement();
	}
	
    /**
     * Rejects one-way operations on an SCA asynchronous request node.
     *
     * @return an error message, or the result of superclass's isValid method
     */
	public String isValid() {
		// A hidden editor never reports a message.
		if (!isEditorShowing)
			return null;

		// One-way operations are an error on async request nodes, checked before the inherited
		// validation.
		if(SCAUtils.isSCAAsyncRequestNode(enclosingNode)) {
	    	if(isCurrentOperationOneWay()) {
	    		return IBMNodesResources.Error_SCAOneWayOperation;
	    	}
    	}
    	
    	return super.isValid();
	}

	/**
	 * Only BindingOperation elements can be one-way; any other current element counts as not
	 * one-way.
	 */
	public boolean isCurrentOperationOneWay(){
		Object currentElement = getCurrentElement();

    	if (currentElement instanceof BindingOperation){
        	BindingOperation bOp = (BindingOperation) currentElement;
        	if(SCAUtils.isOperationOneWay(bOp.getOperation()))
    			return true;
    	} 
    	
    	return false;
	}
	
	private void showOperationInfo(){
		// A label with information regarding the current operation
		if (operationInfo != null && !operationInfo.isDisposed()){
			Object curVal = getValue();
			// An empty or non-string value leaves the previous label text unchanged.
			if (curVal instanceof String && !curVal.equals("")){
				String elementName = (String) curVal;
				if (isCurrentOperationOneWay()){
					operationInfo.setText(NLS.bind(IBMNodesResources.OneWayOperationString, elementName));
				} else {
					operationInfo.setText(NLS.bind(IBMNodesResources.TwoWayOperationString, elementName));
				}
				
			}
		}		
	}
	
	public void createControls(Composite parent) {
		super.createControls(parent);
		
		// A label with information regarding the current operation
		// to be shown in Italics
		new Label(parent, SWT.NONE); // as a place holder
		
		operationInfo = new Label(parent, SWT.NONE);
		operationInfo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		operationInfo.setFont(EditorUtilities.getItalicFont());
		
		// Colour is adjusted to the grouped parent, like the other grouped controls.
		EditorUtilities.updateControlColorForGroupedProperties(operationInfo, parent);
		
		showOperationInfo();
	}

	/**
     * Notifies the observers, without marking the editor dirty, once all
     * editors have been created.
     */
	public void notifyEditorsCreationComplete() {
		// Observers are notified only when the editor is showing; the argument asks them not to
		// mark the editor dirty.
		if (isEditorShowing){
			setChanged();
			notifyObservers("DonotMarkDirty");
		}
	}

}
