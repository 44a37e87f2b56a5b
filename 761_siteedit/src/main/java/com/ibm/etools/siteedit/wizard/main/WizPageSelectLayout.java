/*
 * Wizard page that hosts a SelectSiteLayoutControls panel and keeps its own error message and
 * completion flag matched to that panel's validity. createControl builds a one-column composite
 * and subclasses the controls so that each updatePage call also pushes isValidState and
 * getErrorMessage into the page. A Paint listener on the controls' selection-notify control
 * repeats the same check whenever that control redraws. getLayoutFilePath reads the chosen layout
 * from the same controls, so it depends on createControl having run. The mouse and paint listener
 * methods do nothing.
 */
package com.ibm.etools.siteedit.wizard.main;

import com.ibm.etools.siteedit.util.ImageDescriptorUtil;
import com.ibm.etools.siteedit.wizard.ui.SelectSiteLayoutControls;

import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * Wizard page for select layout.
 */
public class WizPageSelectLayout extends WizardPage implements PaintListener, MouseListener {
	private IWebSiteTemplateInfo webSiteInfo;
	/**
	 * Package-private so the anonymous subclass and listener below can reach it; stays null until
	 * createControl assigns it.
	 */
	SelectSiteLayoutControls selectLayoutControls;
	



	/**
	 * Constructor
	 */
	public WizPageSelectLayout(IWebSiteTemplateInfo webSiteInfo) {
		super(MessageUtil.getString("WSW.Page.SelectLayout.Title"));
		setTitle(MessageUtil.getString("WSW.Page.SelectLayout.Title"));
		setDescription(MessageUtil.getString("WSW.Page.SelectLayout.Desc"));
		setImageDescriptor(ImageDescriptorUtil.createFullWizBanImageDescriptor("create_website_wiz.gif"));
		this.webSiteInfo= webSiteInfo;
	}



	/**
	 * Create the contents of the main page.
	 */
	public void createControl(Composite parent) {
		Composite composite= new Composite(parent, SWT.NONE);
		GridLayout gridLayout= new GridLayout();
		composite.setLayout(gridLayout);
		
		GridData gd= new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL);
		composite.setLayoutData(gd);
		
		// After the base updatePage runs, a valid state clears the error message and marks the
		// page complete, and an invalid one shows the controls' message and blocks completion.
		selectLayoutControls= new SelectSiteLayoutControls(getShell()) {
			protected void updatePage() {
				super.updatePage();

				boolean isValidPage= selectLayoutControls.isValidState();

				if (isValidPage) {
					WizPageSelectLayout.this.setErrorMessage(null);
				}
				else {
					WizPageSelectLayout.this.setErrorMessage(selectLayoutControls.getErrorMessage());
				}

				WizPageSelectLayout.this.setPageComplete(isValidPage);
			}
		};
		selectLayoutControls.createSelectThumnailControls(composite);
		// Repeats the validity check on each repaint, so the page state also follows the controls
		// when updatePage is not the path that changed them.
		selectLayoutControls.getSelectionNotifyControl()
				.addListener(SWT.Paint, new Listener() {
					public void handleEvent(Event event) {
						boolean isValidPage= selectLayoutControls.isValidState();

						if (isValidPage) {
							setErrorMessage(null);
						}
						else {
							setErrorMessage(selectLayoutControls.getErrorMessage());
						}

						setPageComplete(isValidPage);
					}
				});
		
		
		// The page starts complete; the listeners above can turn completion off once they run.
		setPageComplete(true);
		setControl(composite);
	}
	

	
	/**
	 * Delegates to the controls created in createControl, so calling it earlier dereferences a
	 * null field.
	 */
	public IPath getLayoutFilePath() {
		return selectLayoutControls.getSelectedLayout();
	}


	public void paintControl(PaintEvent e) {
	}

	public void mouseDoubleClick(MouseEvent e) {
	}

	public void mouseDown(MouseEvent e) {
	}

	public void mouseUp(MouseEvent e) {
	}
}
