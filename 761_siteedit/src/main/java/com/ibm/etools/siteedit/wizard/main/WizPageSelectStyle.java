/*
 * Wizard page that hosts a SelectSiteStyleControls panel and keeps the page's error message and
 * completion flag matched to its validity. createControl builds a one-column composite and
 * subclasses the controls so updatePage also updates the page, but only while this page is
 * current. A Modify listener on the selection-notify control runs the same check without that
 * guard. getStyleFilePath returns the selected style from the controls, so it needs createControl
 * to have run.
 */
package com.ibm.etools.siteedit.wizard.main;

import com.ibm.etools.siteedit.util.ImageDescriptorUtil;
import com.ibm.etools.siteedit.wizard.ui.SelectSiteStyleControls;
import com.ibm.etools.siteedit.wizard.ui.TabManager;
import com.ibm.etools.siteedit.wizard.ui.TabPage4ViewingFolder;
import com.ibm.etools.siteedit.wizard.ui.TabPage4ViewingTemplate;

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
 * Wizard page for select style.
 */
public class WizPageSelectStyle extends WizardPage implements PaintListener, MouseListener {
	private IWebSiteTemplateInfo webSiteInfo;
	private TabManager tabManager;
	private TabPage4ViewingTemplate sysDefined;
	private TabPage4ViewingFolder usrDefined;
	/**
	 * Package-private so the anonymous subclass and listener can reach it; null until
	 * createControl runs.
	 */
	SelectSiteStyleControls selectStyleControls;

	/**
	 * Constructor
	 */
	public WizPageSelectStyle(IWebSiteTemplateInfo webSiteInfo) {
		super(MessageUtil.getString("WSW.Page.SelectStyle.Title"));
		setTitle(MessageUtil.getString("WSW.Page.SelectStyle.Title"));
		setDescription(MessageUtil.getString("WSW.Page.SelectStyle.Desc"));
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
		
		selectStyleControls= new SelectSiteStyleControls(getShell()) {
			protected void updatePage() {
				super.updatePage();

				// Calls WizardPage's isCurrentPage; when another page is showing, message and
				// completion are left untouched.
				if (!WizPageSelectStyle.super.isCurrentPage())
					return;

				boolean isValidPage= selectStyleControls.isValidState();

				if (isValidPage) {
					WizPageSelectStyle.this.setErrorMessage(null);
				}
				else {
					WizPageSelectStyle.this.setErrorMessage(selectStyleControls.getErrorMessage());
				}

				WizPageSelectStyle.this.setPageComplete(isValidPage);
			}
		};
		selectStyleControls.createSelectThumnailControls(composite);
		
		// Runs on each Modify event from the notify control and sets message and completion
		// whether or not this page is current.
		selectStyleControls.getSelectionNotifyControl()
				.addListener(SWT.Modify, new Listener() {
					public void handleEvent(Event event) {
						boolean isValidPage= selectStyleControls.isValidState();

						if (isValidPage) {
							setErrorMessage(null);
						}
						else {
							setErrorMessage(selectStyleControls.getErrorMessage());
						}

						setPageComplete(isValidPage);
					}
				});
		
		
		// The page starts complete; the listeners above can switch completion off later.
		setPageComplete(true);
		setControl(composite);
	}
	
	/**
	 * Delegates to the controls, so calling it before createControl dereferences a null field.
	 */
	public IPath getStyleFilePath() {
		return selectStyleControls.getSelectedStyle();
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
