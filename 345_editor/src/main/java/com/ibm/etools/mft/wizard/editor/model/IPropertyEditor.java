package com.ibm.etools.mft.wizard.editor.model;

import com.ibm.etools.patterns.utils.ui.FormToolkit;

import org.eclipse.core.runtime.IStatus;

/**
 * Extends the pattern-level property editor with a helper back to the controller and a shared
 * toolkit for building widgets.
 */
public interface IPropertyEditor extends com.ibm.etools.patterns.properties.IPropertyEditor {
    
    static final String copyright =
        "Licensed Materials - Property of Sample Co (C) Copyright Sample Co 2013, 2015 " + 
        "All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure " + 
        "restricted by GSA ADP Schedule Contract with Sample Co."; //$NON-NLS-1$
        
	 /**
	  * The helper gives the editor access to the controller, parameter values and page status.
	  */
	 public IPropertyEditorHelper getPropertyEditorHelper();
	 public void setPropertyEditorHelper(IPropertyEditorHelper helper);
	 
	 /**
	  * All widgets must be constructed with a toolkit to ensure consistancy of look and feel, and
	  * to enforce plug-in wide handling of custom elements.
	  */
	  public void setToolkit(FormToolkit txk);
	  public FormToolkit getToolkit();
	  
	  public void setTooltip(String tooltip);
	
	  /**
	   * The editor's current validation result, which is reported to the page through the helper.
	   */
	  public IStatus getStatus();
}
