/*
 * Draws a wizard page of two fixed text labels stacked in a single-column grid. The class
 * implements the selection and modify listener interfaces, but both selection callbacks do
 * nothing. Text changes go only to validatePage, which is empty, and setPageComplete is never
 * called here.
 */
package com.ibm.hats.studio.wizards.pages;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class EnableRuntimeWizardPage extends WizardPage implements SelectionListener, ModifyListener
{
	
	public EnableRuntimeWizardPage(String pageName, String title, ImageDescriptor titleImage)
	{
		super(pageName, title, titleImage);
		setDescription("Temporary Wizard for WebFacing testing");
	}

	public void createControl(Composite parent) {
		
		// This composite fills the page area and is the page's root control; every label is
		// created inside it.
		Composite mainComposite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout( 1, false);
		mainComposite.setLayout(layout);
		
		GridData data = new GridData(GridData.FILL_BOTH);
		mainComposite.setLayoutData(data);
		
		Label l = new Label(mainComposite, 256);
		l.setText("The License wizard (from HATS) will integrate here.");
		
		// FILL_HORIZONTAL makes the labels stretch across the column, so their text can use the
		// full page width.
		data = new GridData(GridData.FILL_HORIZONTAL);
		l.setLayoutData(data);
		
		Label l2 = new Label(mainComposite, 256);
		l2.setText("This will be fixed by end of August by WebFacing & Build teams.");
		l2.setLayoutData(data);
		
		// The wizard dialog shows whatever control createControl registers, so without setControl
		// the page would have nothing to display.
		setControl(mainComposite);

		
	}
	
	public void widgetDefaultSelected(SelectionEvent e) {
        // no-op
    }


	public void widgetSelected(SelectionEvent e) {}
	
	  /**
	   * Any text change on a control that reports to this listener reruns validatePage.
	   */
	  public void modifyText(ModifyEvent e) {
	    validatePage();
	  }

	
	protected void validatePage()
	{
		
	}
}
