package com.ibm.etools.performance.optimize.ui.internal.widgets;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.ProgressBar;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.widgets.FormToolkit;

import com.ibm.etools.performance.optimize.ui.TableWrapDataFactory;
import com.ibm.etools.performance.optimize.ui.TableWrapLayoutFactory;


/**
 * A progress monitor shown inside a form: the task and subtask text above a progress bar. The
 * rules run in jobs, so every call may come from any thread; the widgets are updated on the
 * display's thread. It starts hidden; a cancel button attached with
 * {@link #attachToCancelComponent(Button)} shows while work is going on and cancels it.
 */
public class FormProgressMonitor implements IProgressMonitor {
	private static final int SCALE = 1000;

	private final IManagedForm form;
	private final Display display;
	private final Composite composite;
	private final Label taskLabel;
	private final ProgressBar progressBar;
	private Button cancelButton;
	private SelectionAdapter cancelListener;

	private volatile boolean canceled;
	private String taskName = ""; //$NON-NLS-1$
	private String subTaskName = ""; //$NON-NLS-1$
	private double totalWork;
	private double worked;

	public FormProgressMonitor(Composite parent, IManagedForm managedForm) {
		form = managedForm;
		display = parent.getDisplay();
		FormToolkit toolkit = managedForm.getToolkit();
		composite = toolkit.createComposite(parent);
		TableWrapLayoutFactory.fillDefaults().margins(0, 0, 0, 0).applyTo(composite);
		TableWrapDataFactory.fillDefaults(true).applyTo(composite);
		taskLabel = toolkit.createLabel(composite, "", SWT.WRAP); //$NON-NLS-1$
		TableWrapDataFactory.fillDefaults(true).applyTo(taskLabel);
		progressBar = new ProgressBar(composite, SWT.HORIZONTAL | SWT.SMOOTH);
		progressBar.setMinimum(0);
		progressBar.setMaximum(SCALE);
		toolkit.adapt(progressBar, false, false);
		TableWrapDataFactory.fillDefaults(true).applyTo(progressBar);
		composite.setVisible(false);
	}

	/**
	 * Shows or hides the monitor (and the cancel button attached to it).
	 */
	public void setVisible(final boolean visible) {
		runInUI(new Runnable() {
			public void run() {
				composite.setVisible(visible);
				if (cancelButton != null && !cancelButton.isDisposed()) {
					cancelButton.setVisible(visible);
					cancelButton.getParent().setVisible(visible);
				}
				form.reflow(true);
			}
		});
	}

	/**
	 * Makes the button cancel the work this monitor follows; it shows the cancel label while the
	 * monitor is visible.
	 */
	public void attachToCancelComponent(final Button button) {
		runInUI(new Runnable() {
			public void run() {
				if (cancelButton != null && !cancelButton.isDisposed() && cancelListener != null) {
					cancelButton.removeSelectionListener(cancelListener);
				}
				cancelButton = button;
				if (button == null || button.isDisposed()) {
					return;
				}
				button.setText(IDialogConstants.CANCEL_LABEL);
				cancelListener = new SelectionAdapter() {
					@Override
					public void widgetSelected(SelectionEvent e) {
						setCanceled(true);
					}
				};
				button.addSelectionListener(cancelListener);
				button.setVisible(composite.isVisible());
				button.getParent().setVisible(composite.isVisible());
			}
		});
	}

	public void beginTask(String name, int total) {
		synchronized (this) {
			taskName = name == null ? "" : name; //$NON-NLS-1$
			subTaskName = ""; //$NON-NLS-1$
			totalWork = total;
			worked = 0;
		}
		update(true);
	}

	public void done() {
		synchronized (this) {
			worked = totalWork;
		}
		update(true);
		setVisible(false);
	}

	public void internalWorked(double work) {
		synchronized (this) {
			worked += work;
		}
		update(false);
	}

	public boolean isCanceled() {
		return canceled;
	}

	public void setCanceled(boolean value) {
		canceled = value;
		if (value && cancelButton != null) {
			runInUI(new Runnable() {
				public void run() {
					if (cancelButton != null && !cancelButton.isDisposed()) {
						cancelButton.setEnabled(false);
					}
				}
			});
		} else if (!value && cancelButton != null) {
			runInUI(new Runnable() {
				public void run() {
					if (cancelButton != null && !cancelButton.isDisposed()) {
						cancelButton.setEnabled(true);
					}
				}
			});
		}
	}

	public void setTaskName(String name) {
		synchronized (this) {
			taskName = name == null ? "" : name; //$NON-NLS-1$
		}
		update(true);
	}

	public void subTask(String name) {
		synchronized (this) {
			subTaskName = name == null ? "" : name; //$NON-NLS-1$
		}
		update(true);
	}

	public void worked(int work) {
		internalWorked(work);
	}

	/**
	 * @return the share of the work done so far, from 0 to 1 (0 when the total is unknown)
	 */
	public synchronized double getDone() {
		return totalWork <= 0 ? 0 : Math.min(1, worked / totalWork);
	}

	/**
	 * Disposes the monitor's widgets.
	 */
	public void dispose() {
		if (!composite.isDisposed()) {
			composite.dispose();
		}
	}

	private void update(final boolean text) {
		final String label;
		final int selection;
		synchronized (this) {
			label = subTaskName.length() == 0 ? taskName : taskName.length() == 0 ? subTaskName : taskName + ": " + subTaskName; //$NON-NLS-1$
			selection = (int) (getDone() * SCALE);
		}
		runInUI(new Runnable() {
			public void run() {
				if (progressBar.isDisposed()) {
					return;
				}
				progressBar.setSelection(selection);
				if (text) {
					taskLabel.setText(label);
					composite.layout(true);
				}
			}
		});
	}

	private void runInUI(Runnable runnable) {
		if (display.isDisposed()) {
			return;
		}
		if (Display.getCurrent() == display) {
			runnable.run();
		} else {
			display.asyncExec(runnable);
		}
	}
}
