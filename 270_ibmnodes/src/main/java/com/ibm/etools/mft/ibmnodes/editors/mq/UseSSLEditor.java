/*
 * Boolean SSL editor that is disabled only when the node's connection type is the server one. It
 * keeps its own node, supplied through setNode, and createControls reads that node once to set the
 * state. notifyChanged then follows the connection editor, where only "0" disables it.
 */
package com.ibm.etools.mft.ibmnodes.editors.mq;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.flow.properties.BooleanPropertyEditor;
import com.ibm.etools.mft.flow.properties.IPropertyEditorNodeDecorator;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.widgets.Composite;

public class UseSSLEditor extends BooleanPropertyEditor implements IPropertyEditorNodeDecorator{
	
	/**
	 * Assigned only by setNode. If createControls runs before setNode, this is null and the editor
	 * is simply enabled.
	 */
	private FCMNode node;

	/**
	 * Stays false, leaving the editor disabled, when the node has no connection attribute.
	 */
	private boolean enabledBasedOnBindingType = false;
	
	
	 @Override
		public void createControls(Composite composite)
		  {
		    super.createControls(composite);
		    validateEnablement();
		  }

	 
	 private void validateEnablement()
	  {
	  // Without a node the editor stays enabled
	  if (this.node == null)
	    {
	    setEnabled(true);
	    return;
	    }

	  EStructuralFeature structuralFeature =
	    MOF.getEStructuralFeature((FCMBlock) this.node, "connection"); //$NON-NLS-1$
	  EAttribute eAttribute;
	  if (structuralFeature != null && structuralFeature instanceof EAttribute)
	    {
	    eAttribute = (EAttribute) structuralFeature;
	    Object connectionType = this.node.eGet(eAttribute);
	    // A null or empty value enables the editor; only SERVER_VALUE disables it.
	    if (connectionType != null && !connectionType.toString().isEmpty()
	        && connectionType.toString().equals(MQConstants.SERVER_VALUE)){
	      enabledBasedOnBindingType = false;
	    }else 
	      enabledBasedOnBindingType = true;
	    }

	  setEnabled(enabledBasedOnBindingType);
	  }
	 


		@Override
		public void notifyChanged(IPropertyEditor editor) {
			super.notifyChanged(editor);
			if (editor != null) {
				if ((editor.getProperty() instanceof EAttribute) && ("connection".equals(((EAttribute) editor.getProperty()).getName()))) //$NON-NLS-1$
				{
					// A null value enables the editor; only "0" disables it.
					if (editor.getValue() != null && ((editor.getValue().toString()).equals("0"))) //$NON-NLS-1$
						enabledBasedOnBindingType = false;
					else
						enabledBasedOnBindingType = true;
				}
			}
			// Reapplied for every change, including a null editor or an unrelated property.
			this.setEnabled(enabledBasedOnBindingType);
		}
		
		
		
		public void setNode(FCMNode node) {
			this.node = node;
			}
}
