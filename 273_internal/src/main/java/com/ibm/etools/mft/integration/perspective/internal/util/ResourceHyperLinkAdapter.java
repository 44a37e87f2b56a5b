/*
 * Handles hyperlink events for a linked workspace object. When the link is activated, the
 * perspective is focused on that object, but only if its project, file or adapted resource still
 * exists. For a project given together with a decorator manager, it also attaches a content
 * decoration to the control. Entering the link makes the manager hide the other decorators and
 * then shows this one. Selecting the decoration opens a ContentDialog for the project.
 */
package com.ibm.etools.mft.integration.perspective.internal.util;

import com.ibm.etools.mft.integration.perspective.internal.Messages;
import com.ibm.etools.mft.integration.perspective.internal.decoration.ContentDecoration;
import com.ibm.etools.mft.integration.perspective.internal.decoration.ContentDecoratorManager;
import com.ibm.etools.mft.integration.perspective.internal.decoration.IContentDecorator;
import com.ibm.etools.mft.integration.perspective.internal.dialogs.ContentDialog;
import com.ibm.etools.mft.integration.perspective.internal.perspective.PerspectiveContextHelper;
import com.ibm.etools.mft.util.ui.UIPlugin;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.forms.events.HyperlinkAdapter;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.widgets.ImageHyperlink;

public class ResourceHyperLinkAdapter extends HyperlinkAdapter implements IContentDecorator {
	/**
	 * The linked object; whether it is a project, a file or another adaptable decides what
	 * activation does.
	 */
	Object res = null;
	/**
	 * Built only for a project with a manager; it stays null otherwise, which turns showing and
	 * hiding into no-ops.
	 */
	ContentDecoration cd = null;
	ContentDecoratorManager cdManager = null;
	
	/**
	 * With no manager and no control, no decoration is ever built.
	 */
	public ResourceHyperLinkAdapter(Object res) {
		this(null, res, null);
	}
	
	public ResourceHyperLinkAdapter(ContentDecoratorManager cdManager, Object res, Control control) {
		this.res = res;
		this.cdManager = cdManager;
		if (cdManager != null && res instanceof IProject) {
			addContentDecoration(control);
		}
	}
	
	public void linkActivated(HyperlinkEvent e) {
		if (res instanceof IProject) {
			IProject project = (IProject) res;
			if (project == null || !project.exists()) {
				return;
			}
			PerspectiveContextHelper.getInstance().focusOn(project);
		} else if (res instanceof IFile) {
			IFile file = (IFile) res;
			if (file == null || !file.exists()) {
				return;
			}
			PerspectiveContextHelper.getInstance().focusOn(file);
		} else if (res instanceof IAdaptable) {
			// The adapter is used only to check existence; focusOn still receives the original
			// object.
			IResource resource = (IResource)((IAdaptable)res).getAdapter(IResource.class);
			if (resource == null || !resource.exists()) {
				return;
			}
			PerspectiveContextHelper.getInstance().focusOn(res);
		}
	}
	
	/**
	 * Assumes the event source is an ImageHyperlink.
	 */
	public void linkEntered(HyperlinkEvent e) {
		((ImageHyperlink) e.widget).setFocus();
		if (cd != null && cdManager != null && res instanceof IProject) {
			// Other decorators are hidden first, so only this decoration is visible.
			cdManager.notifyOthersToHide(this);
			cd.show();
		}
	}

	public void linkExited(HyperlinkEvent e) {
		
	}	
	
	private void addContentDecoration(Control control) {
		// The decoration goes at the top of the control, or at the bottom for styled text.
		int pos = SWT.TOP;
		if (control instanceof StyledText) {
			pos = SWT.BOTTOM;
		}
		cd = new ContentDecoration(control, pos);
		cd.setImage(UIPlugin.getDefault().getImageFromRegistry("icons/full/obj16/Field_Level_Help_Indicator_obj.gif"));  //$NON-NLS-1$
		cd.setDescriptionText(Messages.CLICK_TO_VIEW_CONTENTS_LABEL);
		// Kept final so the listener can give focus back to the decoration after the dialog's open
		// call returns.
		final Control helpControl = cd.getControl();
		cd.setMarginWidth(1);
		cd.addSelectionListener(new SelectionListener(){

			@Override
			public void widgetSelected(SelectionEvent e) {
				// res is always a project here, because decorations are only built for projects.
				ContentDialog dialog = new ContentDialog(helpControl, (IProject)res);
				dialog.open();		
				helpControl.setFocus();
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
				
			}});
		
		// Starts hidden and appears only through linkEntered.
		cd.hide();
	}

	@Override
	public void hide() {
		if (cd != null) {
			cd.hide();
		}
	}
}
