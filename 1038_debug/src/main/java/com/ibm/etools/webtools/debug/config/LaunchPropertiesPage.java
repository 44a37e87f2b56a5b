/*
 * Builds a project property page with two checkboxes: one adds or removes the debug nature on the
 * page's project, and the other flips a plugin-wide reload-on-save setting. createContents lays
 * both out in a one-column grid. The nature box starts from the project's current natures. When
 * clicked, it passes the wanted state to Natures.syncToSelection, which asks the user to confirm
 * and rewrites the project description. If that sync reports failure, the box is set back so it
 * keeps matching the project. getProject is used throughout and requires the page's element to be
 * an IProject.
 */
package com.ibm.etools.webtools.debug.config;

import com.ibm.etools.webtools.debug.FireclipsePlugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.Platform;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.dialogs.PropertyPage;

public class LaunchPropertiesPage extends PropertyPage {

	/**
	 * A new Natures is built on each click, so the check sees the project's nature list as it is
	 * at that moment, not as it was when the page opened.
	 */
	SelectionListener hasNatureListener = new SelectionListener () {
		public void widgetDefaultSelected(SelectionEvent e) {
			// A default selection is handled exactly like an ordinary click.
			widgetSelected(e);
		}
		public void widgetSelected(SelectionEvent e) {
			IProject project = getProject();
			Natures n = new Natures(project);
			Button button = (Button)e.getSource();
			Boolean wanted = button.getSelection();
			if (!n.syncToSelection(Messages.LaunchPropertiesPage_Firebug_Refresh_Builder, "com.ibm.etools.webtools.debug.nature", wanted)) { //$NON-NLS-1$
				// syncToSelection also returns false when the user cancels the confirmation
				// dialog, so a cancelled add or remove puts the checkbox back to its previous
				// state.
				button.setSelection(!wanted);
			}
		}
	};
	private static boolean debug() {
		final String debugOption = "com.ibm.etools.webtools.debug/debug/config"; //$NON-NLS-1$
		final String optionValue = Platform.getDebugOption(debugOption);
		if( FireclipsePlugin.getInstance() != null &&
			FireclipsePlugin.getInstance().isDebugging() &&
				"true".equalsIgnoreCase(optionValue)) { //$NON-NLS-1$
			return true;
        }
		return false;
    }

	/**
	 * The checkbox starts checked only if the project already has the given nature, and it stores
	 * that nature id as its data. A CoreException from hasNature propagates to createContents.
	 */
	protected Composite addNatureControl (final Composite interior, final String nature, final SelectionListener listener, final String label) throws CoreException {
		Composite line = new Composite(interior, 536870912);
		final RowLayout colLayout = new RowLayout ();
		colLayout.type = SWT.HORIZONTAL;
		line.setLayout(colLayout);
		final Button button = new Button(line, SWT.CHECK);
		button.setSelection(getProject().hasNature(nature));
		button.setData(nature);
		button.setText(label);
		button.addSelectionListener(listener);
		return line;
	}
	
	protected Composite addReloadOnSaveControl (final Composite interior) throws CoreException {
		final Composite line = new Composite(interior, 536870912);
		final RowLayout colLayout = new RowLayout ();
		colLayout.type = SWT.HORIZONTAL;
		line.setLayout(colLayout);
		final Button button = new Button(line, SWT.CHECK);
		button.setSelection(FireclipsePlugin.getInstance().isReloadingOnSave());
		button.setText("Tell Firefox to reload HTML pages when saved in editor"); //$NON-NLS-1$
		// The listener toggles the stored setting rather than copying the checkbox state, so each
		// click flips it once.
		button.addSelectionListener(new SelectionListener () {
			public void widgetSelected(SelectionEvent event) {
				FireclipsePlugin.getInstance().toggleReloadingOnSave();
		    }
			public void widgetDefaultSelected(SelectionEvent event) {
		    }
		});
		return line;
	}
	
	@Override
	protected Control createContents(Composite parent) {
		final GridLayout oneColumn = getLayout();
		parent.setLayout(oneColumn);
		// If the nature control throws, the error dialog is shown and the reload-on-save control
		// is skipped as well, since it comes after the throw inside the same try.
		try {
			final Composite nature_composite = addNatureControl(parent, "com.ibm.etools.webtools.debug.nature", hasNatureListener, Messages.LaunchPropertiesPage_Enable_Firebug_Refresh_When_Building_This_Project); //$NON-NLS-1$
			nature_composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			addReloadOnSaveControl(parent);
		} catch (CoreException e) {
			FireclipsePlugin.showError(e, Messages.LaunchPropertiesPage_Failed_to_create_nature_control);
		}
		// Both checkboxes are added to parent directly; the page's returned control is a separate
		// empty composite.
		return new Composite (parent, SWT.NONE);
	}
	
	protected IProject getProject() throws IllegalStateException {
		IAdaptable p = getElement();
		// Any element that is not an IProject causes an IllegalStateException whose message names
		// this page class and the element's class.
		if (!(p instanceof IProject)) {
			throw new IllegalStateException(Messages.bind(Messages.LaunchPropertiesPage_Cannot_show_project_properties__, getClass().getName(), p.getClass().getName()));
		}
		return (IProject) p;
	}
	
	protected GridLayout getLayout() {
		final GridLayout oneColumn = new GridLayout();
		oneColumn.numColumns = 1;
		return oneColumn;
	}
}
