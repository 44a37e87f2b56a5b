/*
 * Builds the body of the final wizard page: a question label above two radio buttons, convert now
 * and convert later. Their texts switch to the add variants when addOnly is set at construction.
 * Each radio carries a command Integer as widget data, and one shared listener maps that data to
 * bConvertNow and notifies the optional ICompositeHelper so the hosting page can react. Later
 * starts selected and bConvertNow starts false, so getConvertNow reports later until the user
 * picks now.
 */
package com.ibm.etools.webfacing.ui;

import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.core.model.IWebFacingProject;
import com.ibm.etools.webfacing.core.model.impl.WebFacingProject;
import com.ibm.etools.webfacing.messages.WFResourceBundle;
import com.ibm.etools.webfacing.wizard.util.WFHelp;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * Final wizard page content asking whether to convert now or later.
 */
public class FinishCreationComposite extends Composite {

	public static final String copyRight =
		new String("(C) Copyright Example Vendor 1999-2006 all rights reserved"); //$NON-NLS-1$

	private Button rbNow, rbLater;

    /**
     * These are compared by reference in buttonSelected, so each radio's data must be one of these
     * exact instances, not an equal Integer.
     */
    public static final Integer CONVERT_NOW_COMMAND = new Integer(0);
    public static final Integer CONVERT_LATER_COMMAND = new Integer(1);

	/**
	 * Only buttonSelected changes this value, so it follows user clicks and not setSelection
	 * calls.
	 */
	private boolean bConvertNow = false;  // true : convert now
	private boolean addOnly = false;
	private WebFacingProject wfProject = null;

	private ICompositeHelper compositeHelper = null;

	public FinishCreationComposite(
		Composite parent,
		int style,
		ICompositeHelper helper) {
		super(parent, style);
		compositeHelper = helper;
		createControls();
	}

	/**
	 * addOnly is set before createControls because the texts are chosen from it only during
	 * creation; the cast needs the given project to be a WebFacingProject, or it throws
	 * ClassCastException.
	 */
	public FinishCreationComposite(
			Composite parent,
			int style, boolean addonly, IWebFacingProject _wfProject,
			ICompositeHelper helper) {
			super(parent, style);
			addOnly = addonly;
			compositeHelper = helper;
			wfProject = (WebFacingProject) _wfProject;
			createControls();
	}

    private void attachListenersAndHandleEvents() {
        // Listener for the buttons
        SelectionAdapter selectionListener = new SelectionAdapter() {
            public void widgetSelected(SelectionEvent event) {
                int style = event.widget.getStyle();
                // Filters to radio buttons so the shared adapter reacts only to the two choices.
                if ((style & SWT.RADIO) != 0) {
                    buttonSelected(event);
                }
            }
        };
        rbNow.addSelectionListener(selectionListener);
        rbLater.addSelectionListener(selectionListener);
    }

    /**
     * Data other than the two command constants is ignored and leaves bConvertNow and the helper
     * untouched; for either command the helper gets the clicked widget through textChanged.
     */
    protected void buttonSelected(SelectionEvent event) {
        Object data = event.widget.getData();
        if (data == CONVERT_NOW_COMMAND) {
        	bConvertNow = true;
            if (compositeHelper!=null)
            	compositeHelper.textChanged(event.widget);
        }
        else if (data == CONVERT_LATER_COMMAND)
        {
        	bConvertNow = false;
            if (compositeHelper!=null)
            	compositeHelper.textChanged(event.widget);
        }
    }

    /**
     * Set default button focus
     */
    public void setVisible(boolean visible)
    {
        super.setVisible(visible);
        // Focus goes to Later each time the page is shown, which matches its initial selection.
        if (visible) {
            rbLater.setFocus();
        }
    }

	/**
	 * This method is where all the controls are created.
	 */
	private void createControls() {
		GridData gd = null;
        Composite compFinish = this;
        gd = new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.GRAB_VERTICAL);
        compFinish.setLayoutData(gd);
        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 1;
        gridLayout.verticalSpacing = 50;
        gridLayout.marginHeight = 30;
        gridLayout.marginWidth = 30;
        compFinish.setLayout(gridLayout);

        Label lQuestion = new Label(compFinish, SWT.WRAP);
        gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL);
        lQuestion.setLayoutData(gd);
        if (addOnly)
        	lQuestion.setText(WFResourceBundle.FINISH_QUESTION_ADD);
        else
        	lQuestion.setText(WFResourceBundle.FINISH_QUESTION);

        Composite comp1 = new Composite(compFinish, SWT.NONE);
        gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL
				| GridData.VERTICAL_ALIGN_CENTER);
        comp1.setLayoutData(gd);
        gridLayout = new GridLayout();
        gridLayout.numColumns = 1;
        gridLayout.marginWidth = 35;
        gridLayout.verticalSpacing = 30;
        comp1.setLayout(gridLayout);

        rbNow = new Button(comp1, SWT.RADIO);
        gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL);
        rbNow.setLayoutData(gd);
        if (addOnly)
        	rbNow.setText(WFResourceBundle.CONVERT_NOW_ADD);
        else
        	rbNow.setText(WFResourceBundle.CONVERT_NOW);
        rbNow.setData(CONVERT_NOW_COMMAND);

        rbLater = new Button(comp1, SWT.RADIO);
        gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL);
        rbLater.setLayoutData(gd);
        if (addOnly)
        	rbLater.setText(WFResourceBundle.CONVERT_LATER_ADD);
        else
        	rbLater.setText(WFResourceBundle.CONVERT_LATER);
        rbLater.setData(CONVERT_LATER_COMMAND);

        attachListenersAndHandleEvents();

        // This runs after the listeners are attached, but SWT sends no selection event for
        // setSelection, so bConvertNow keeps its false default, which matches this choice.
        rbLater.setSelection(true);

		// If help exists, register it
		WFHelp.setHelp(compFinish, WebFacingPlugin.HELPPREFIX +
				"pcmp0000");
}

	public boolean getConvertNow()
	{
		return bConvertNow;
	}

	public void processDone(Object result)
	{
	}
	
	public String queryOverwrite(String pathString)
	{
		return "";
	}

	/**
	 * Only updates the field; the texts set in createControls are not rebuilt.
	 */
	public void setAddOnly(boolean addonly)
	{
		addOnly = addonly;

	}

	/**
	 * Guarded for a null rbLater; it changes only the button state and not bConvertNow, because
	 * setSelection fires no selection event.
	 */
	public void setConvertLater(boolean select)
	{
		if (rbLater != null)
			rbLater.setSelection(select);
	}
}
