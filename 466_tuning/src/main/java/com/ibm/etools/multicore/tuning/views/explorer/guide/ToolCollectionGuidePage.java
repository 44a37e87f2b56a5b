/*
 * Hosts the collection page that an activity's tool extension supplies, inside a composite with
 * 5-pixel margins. createControl asks the extension for a page and lets it fill the composite. On
 * a CoreException the error is logged and shown in an error dialog, and the composite is returned
 * without content.
 */
package com.ibm.etools.multicore.tuning.views.explorer.guide;

import com.ibm.etools.multicore.tuning.model.Activity;
import com.ibm.etools.multicore.tuning.model.toolextensions.IToolCollectionPage;
import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.multicore.tuning.views.nl.Messages;

import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Guide page that is displayed when an Activity is selected.
 *
 */
public class ToolCollectionGuidePage implements IGuidePage {
	
	private Activity activity;
	private Composite composite;
	
	public ToolCollectionGuidePage(Activity activity) {
		// The activity must not be null; createControl relies on its tool extension.
		Assert.isNotNull(activity);
		this.activity = activity;
	}
	
	public String getTitle() {
		return Messages.NL_ToolCollectionGuidePage_title;
	}
	
	public Image getIcon() {
		return null;
	}
	
	public Control getControl() {
		return composite;
	}
	
	public Control createControl(Composite parent) {
		composite = new Composite(parent, SWT.NONE);
		
		FillLayout fillLayout = new FillLayout();
		fillLayout.marginHeight = 5;
		fillLayout.marginWidth = 5;
		
		composite.setLayout(fillLayout);
		
		try {
			// A new collection page is requested from the extension each time createControl runs.
			IToolCollectionPage page = activity.getToolExtension().createCollectionPage();
			page.createContent(composite, activity);
		} catch (CoreException e) {
			Activator.logError(e.getMessage(), e);
			// The dialog uses the exception's status, so the user sees the same details that were
			// logged.
			ErrorDialog.openError(parent.getShell(), Messages.NL_ToolCollectionGuidePage_error, e.getMessage(), e.getStatus());
		}
		
		return composite;
	}
}
