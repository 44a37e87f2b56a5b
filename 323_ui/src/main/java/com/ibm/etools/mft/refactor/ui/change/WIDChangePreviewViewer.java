/*
 * Shows a refactoring change's details as forms rich text in a titled pane. createControl must run
 * before either setInput overload, because both write into the FormText it creates. Each input
 * resolves to a details string, and a missing or empty string is replaced by the no-details
 * message. updateFormText wraps the string in one paragraph, tries to parse tags, and falls back
 * to plain text if that fails.
 */
package com.ibm.etools.mft.refactor.ui.change;

import com.ibm.etools.mft.refactor.ui.RefactorUIPlugin;
import com.ibm.etools.mft.refactor.ui.RefactorUIPluginMessages;
import com.ibm.wbit.refactor.IChange;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ltk.internal.ui.refactoring.util.ViewerPane;
import org.eclipse.ltk.ui.refactoring.ChangePreviewViewerInput;
import org.eclipse.ltk.ui.refactoring.IChangePreviewViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.forms.widgets.FormText;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class WIDChangePreviewViewer implements IChangePreviewViewer {
    public static final String copyright = "Licensed Material - Property of Example Vendor  5724-I66 (C) " + //$NON-LS-1$
			"Copyright Example Vendor 2005, 2011 - All Rights Reserved. " + //$NON-LS-1$
			"Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure "
					+ "restricted by GSA ADP Schedule Contract with Example Vendor.".intern(); //$NON-NLS-1$

   
	/**
	 * Returned as the viewer's control; disposing it also disposes the toolkit.
	 */
	private ViewerPane fPane;
	private FormToolkit toolkit;
	private FormText rtext;
	/**
	 * Last string passed to updateFormText, kept without the form wrapper.
	 */
	protected String fCurrentValue;
	   
	public void createControl(Composite parent) {
		fPane= new ViewerPane(parent, SWT.BORDER | SWT.FLAT);
		fPane.setText(RefactorUIPluginMessages.PreviewWizardPage_details);
		
		// The toolkit is tied to the pane's display and freed by the dispose listener below, so it
		// lives as long as the pane.
		toolkit = new FormToolkit(fPane.getDisplay());
		rtext = toolkit.createFormText(fPane, true);

		
		fPane.setContent(rtext);

		fPane.addDisposeListener(new DisposeListener(){
			public void widgetDisposed(DisposeEvent e) {
				toolkit.dispose();
			}			
		});

		
		// Shown until an input is set.
		updateFormText(RefactorUIPluginMessages.PreviewWizardPage_PreviewTextNoDetails);
	}

	public Control getControl() {
		return fPane;
	}
	/**
	 * Change content provided by the input parameter
	 * 
	 * @param input
	 *            the input to be used.
	 */
	public void setInput(ChangePreviewViewerInput input) {
		String changeDetails = null;
		Object editedChangeDetails = null;

	      
	      // A null input or a change that is not an IChange shows the no-details message.
	      if (input != null && input.getChange() instanceof IChange) {
				changeDetails = ((IChange) input.getChange()).getChangeDetails();
		  } else {
				changeDetails = RefactorUIPluginMessages.PreviewWizardPage_PreviewTextNoDetails;
		  }

		  
		// An empty details string gets the same placeholder as a missing one.
		if ("".equals(changeDetails)) { //$NON-LS-1$
			changeDetails = RefactorUIPluginMessages.PreviewWizardPage_PreviewTextNoDetails;
		}
		updateFormText(changeDetails);
	}
   
	  /**
	   * Overload for category nodes, whose text comes from getPreviewDetails.
	   */
	  public void setInput(CategoryPreviewViewerInput input) {
	        String changeDetails = null;
	        Object editedChangeDetails = null;

	        if (input == null){
	            changeDetails = RefactorUIPluginMessages.PreviewWizardPage_PreviewTextNoDetails;
	        }
	        else{
	            changeDetails = input.getPreviewDetails(); 
	        } 

	        
	      if ("".equals(changeDetails)) { //$NON-LS-1$
			  changeDetails = RefactorUIPluginMessages.PreviewWizardPage_PreviewTextNoDetails;
			}
			updateFormText(changeDetails);

	   }


	  protected void updateFormText(String value){
		    fCurrentValue = value;	
		    // The value is inserted unescaped, so any markup in it is parsed as form tags on the
		    // first attempt.
		    StringBuffer buffy = new StringBuffer("<form><p>"); //$NON-LS-1$
		    buffy.append(value);
		    buffy.append("</p></form>"); //$NON-LS-1$
			try {
		        // Tags are parsed and URLs are not expanded. If parsing throws
		        // IllegalArgumentException, the error is logged and the same string is shown
		        // unparsed, so its tags appear literally.
		        rtext.setText(buffy.toString(), true, false); 	
			} catch (IllegalArgumentException e) {
	            RefactorUIPlugin.getDefault().getLog().log(new Status(IStatus.ERROR,"com.ibm.etools.mft.refactor.ui",IStatus.ERROR, "WID refactoring: Details string contains illegal characters", e)); //$NON-LS-1$
		        rtext.setText(buffy.toString(), false, false); 	
			}	
			rtext.redraw();
	}

	  /**
	   * Returns the unwrapped string last shown.
	   */
	  public String getCurrentValue(){
	      return fCurrentValue;
	  }
	  
	  public FormText getFormText(){
	      return rtext;
	  }

}
