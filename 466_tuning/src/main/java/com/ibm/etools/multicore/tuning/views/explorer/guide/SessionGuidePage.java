/*
 * Shows a session's header (an icon with overlay and the label-provider text) above a stacked
 * panel. That panel shows either an error panel with a link to choose a build context, or a run
 * panel with a run table and a link to manage runs. createControl builds the widgets, registers
 * the page as a tuning model listener and the view's session refresh listener, and removes both
 * registrations when the root composite is disposed. Model events about this session, either a
 * Session event of type 3 or an event on a RepeatingActivity of this session, refresh the header
 * and the link visibility on the UI thread. They also pick the panel: the error panel when the
 * session has no build context, otherwise the run panel.
 */
package com.ibm.etools.multicore.tuning.views.explorer.guide;

import com.ibm.etools.multicore.tuning.model.ui.explorer.guide.ChooseBuildContextDialog;
import com.ibm.etools.multicore.tuning.model.ITuningModelChangeListener;
import com.ibm.etools.multicore.tuning.model.ITuningModelElement;
import com.ibm.etools.multicore.tuning.model.RepeatingActivity;
import com.ibm.etools.multicore.tuning.model.Session;
import com.ibm.etools.multicore.tuning.model.TuningManager;
import com.ibm.etools.multicore.tuning.model.TuningModelChangeEvent;
import com.ibm.etools.multicore.tuning.model.ui.explorer.PerformanceExplorerView;
import com.ibm.etools.multicore.tuning.views.explorer.SessionIconWithOverlay;
import com.ibm.etools.multicore.tuning.model.ui.explorer.TuningModelLabelProvider;
import com.ibm.etools.multicore.tuning.model.ui.explorer.schedule.ManageRunsDialog;
import com.ibm.etools.multicore.tuning.model.ui.explorer.schedule.RunTable;
import com.ibm.etools.multicore.tuning.views.nl.Messages;
import com.ibm.etools.multicore.tuning.model.ui.util.ResourceDisposeListener;

import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

/**
 * Guide page that is displayed when a session is selected.
 *
 */
public class SessionGuidePage implements IGuidePage, ITuningModelChangeListener {
	
	/**
	 * Fixed at construction; incoming events are matched against it with equals.
	 */
	private final Session session;
	/**
	 * Root control returned by getControl; disposing it removes both listener registrations.
	 */
	private Composite composite;
	private Label sessionIcon;
	private Label sessionLabel;
	private RunTable runTable;
	/**
	 * Shows errorComposite or runComposite, one at a time, in stackComposite.
	 */
	private StackLayout stackLayout;
	private Composite stackComposite;
	private Composite runComposite;
	private Composite errorComposite;
	private Link manageLink;
	/**
	 * Provides the session refresh notifications and is passed to ManageRunsDialog.
	 */
	private PerformanceExplorerView view;
	
	public SessionGuidePage(Session session, PerformanceExplorerView view) {
		this.session = session;
		this.view = view;
	}
	
	public String getTitle() {
		return Messages.NL_SessionGuidePage_title;
	}
	
	public Image getIcon() {
		return null;
	}
	
	public Control getControl() {
		return composite;
	}
	
	public Control createControl(final Composite parent) {
		// Registered when the widgets are built and removed by the first dispose listener below,
		// so the page only receives events while its control exists.
		TuningManager.instance().addTuningModelChangeListener(this);
		
		composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new FillLayout());
		
		composite.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				TuningManager.instance().removeTuningModelChangeListener(SessionGuidePage.this);
			}
		});
		
		Composite body = new Composite(composite, SWT.NONE);
		body.setLayout(new GridLayout(1, false));
		
		Composite labelComposite = new Composite(body, SWT.NONE);
		labelComposite.setLayout(GridLayoutFactory.swtDefaults().numColumns(2).create());
		labelComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		sessionIcon = new Label(labelComposite, SWT.NONE);
		sessionLabel = new Label(labelComposite, SWT.NONE);
		sessionLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		// Must follow the creation of sessionIcon and sessionLabel, which it fills in.
		updateSessionLabelText();
		
		stackLayout = new StackLayout();			
		stackComposite = new Composite(body, SWT.NONE);
		stackComposite.setLayout(stackLayout);
		stackComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
		
			errorComposite = new Composite(stackComposite, SWT.NONE);
			errorComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			errorComposite.setLayout(new GridLayout(2, false));
		
			Label errorImage = new Label(errorComposite, SWT.NONE);
			errorImage.setImage(PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_OBJS_ERROR_TSK));
		
			Label errorLabel = new Label(errorComposite, SWT.NONE);
			errorLabel.setText(Messages.NL_SessionGuidePage_errorLabel);
		
			// An empty cell fills the first column so the link sits under the error text in the
			// two-column grid.
			new Label(errorComposite, SWT.NONE).setText(""); // padding
		
			Link buildContextLink = new Link(errorComposite, SWT.NONE);
			buildContextLink.setText("<a>" + Messages.NL_SessionGuidePage_linkText + "</a>");
			buildContextLink.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					// The dialog opens on the shell of the parent that was passed to
					// createControl.
					ChooseBuildContextDialog.open(parent.getShell(), session);
				}
			});
		
		
		
			runComposite = new Composite(stackComposite, SWT.NONE);
			runComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			runComposite.setLayout(new GridLayout(2, false));
	
			new Label(runComposite, SWT.NONE).setText(Messages.NL_SessionGuidePage_runs);
	
			manageLink = new Link(runComposite, SWT.NONE);
			manageLink.setText(Messages.NL_SessionGuidePage_link);
			
			GridData data;
			manageLink.setLayoutData(data = new GridData(GridData.FILL_HORIZONTAL));
			data.horizontalAlignment = SWT.END;
	
			manageLink.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					showManageRunsDialog();
				}
			});
			// manageLink must exist first; it is shown only when the session has both a runtime
			// host and a build context.
			updateManageLinkVisibility();
	
			runTable = new RunTable(session);
			Control runControl = runTable.createControl(runComposite);
			runControl.setLayoutData(data = new GridData(GridData.FILL_BOTH));
			// The table is 110 pixels tall and spans both columns, under the runs label and the
			// link.
			data.heightHint = 110;
			data.horizontalSpan = 2;
			
			runTable.update();
		
			// Show the error control if there is no build context.
			if (session.getBuildContext() == null) {
				stackLayout.topControl = errorComposite;
			} else {
				stackLayout.topControl = runComposite;
			}
			
		// Each view refresh updates the run table on the UI thread; the dispose listener below
		// removes it.
		view.addSessionRefreshListener(sessionRefreshListener);
		
		composite.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				view.removeSessionRefreshListener(sessionRefreshListener);
			}
		});
		
		return composite;
	}
	
	private void showManageRunsDialog() {
		// Open the dialog asynchronously.
		getControl().getDisplay().asyncExec(new Runnable() {
			public void run() {
				ManageRunsDialog dialog = new ManageRunsDialog(getControl().getShell(), session, view);
				dialog.create();
				dialog.open();
			}
		});
	}
	
	/**
	 * Uses runTable, so it is only added to the view after createControl has created the table.
	 */
	private Runnable sessionRefreshListener = new Runnable() {
		public void run() {
			runTable.updateInUIThread();
		}
	};
	
	public void tuningModelElementChanged(TuningModelChangeEvent event) {
		final Control control = getControl();
		// Events that arrive after the page's widgets are disposed are ignored.
		if (control.isDisposed()) {
			return;
		}
		
		int type = event.getType();
		ITuningModelElement element = event.getElement();
		
		Session eventSession = null;
		
		// If the element is the session, only event type 3 is relevant.
		if (element instanceof Session && type == 3) {
			eventSession = (Session) element;
		} else if (element instanceof RepeatingActivity) {
			// if it is a run, we get the parent session and act if it is equal to our session.
			eventSession = ((RepeatingActivity) element).getSession();
		}
		
		// Events about other sessions are ignored.
		if (eventSession != null && eventSession.equals(session)) {
			// syncExec applies the widget updates on the UI thread and makes the notifying thread
			// wait for them.
			control.getDisplay().syncExec(new Runnable() {
				
				public void run() {
					updateSessionLabelText();
					updateManageLinkVisibility();
					
					// Without a build context only the error panel is shown, and the run table is
					// not refreshed.
					if (session.getBuildContext() == null) {
						// show the error composite as the top.
						if (stackLayout.topControl != errorComposite) {
							stackLayout.topControl = errorComposite;
							// StackLayout applies a new topControl only on layout, so a re-layout
							// is done only when the top panel actually changes.
							stackComposite.layout();
						}
					} else {
						runTable.update();
						// Redraws the header and re-lays its row, so that changed label text and
						// icon get the space they need.
						update();
						
						// show the run composite as the top
						if (stackLayout.topControl != runComposite) {
							stackLayout.topControl = runComposite;
							stackComposite.layout();
						}
					}
				}
			});
		}
	}
	
	private void updateSessionLabelText() {
		// Each call creates a new image and adds another ResourceDisposeListener for it to
		// sessionIcon.
		Image icon = new SessionIconWithOverlay(session).createImage();
		sessionIcon.addDisposeListener(new ResourceDisposeListener(icon));
		sessionIcon.setImage(icon);
		
		sessionLabel.setText(new TuningModelLabelProvider().getText(session));
	}
	
	private void updateManageLinkVisibility() {
		// Hidden until the session has both a runtime host and a build context.
		manageLink.setVisible(session.getRuntimeHost() != null && session.getBuildContext() != null);
	}
	
	private void update() {
		sessionLabel.redraw();
		sessionLabel.update();
		
		sessionIcon.redraw();
		sessionIcon.update();
		
		sessionLabel.getParent().layout();
	}

}
