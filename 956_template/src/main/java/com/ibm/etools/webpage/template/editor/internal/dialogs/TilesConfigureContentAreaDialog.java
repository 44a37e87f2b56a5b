/*
 * Shows a modal dialog where the user sets the content area values of one page instance through a
 * tree widget, which can be narrowed to a single area. Callers set the instance file, the put map
 * and an optional area filter before the dialog opens. createDialogArea hands the file and put map
 * to the widget, and createContents builds the whole dialog under a busy cursor before calling
 * aboutToShow. Selecting an area validates its current put value and shows the result in a message
 * field beside the buttons. An error disables OK. close disposes the widget before the shell goes
 * away.
 */
package com.ibm.etools.webpage.template.editor.internal.dialogs;

import com.ibm.etools.webpage.template.editor.ResourceHandler;
import com.ibm.etools.webpage.template.editor.internal.tiles.TilesConfigureOnePutMap;
import com.ibm.etools.webpage.template.tiles.ITilesConfigContentAreaConstants;
import com.ibm.etools.webpage.template.tiles.util.TilesConfigContentAreaUtil;
import com.ibm.etools.webpage.template.wizards.tiles.areas.IContentAreaDescriptor;
import com.ibm.etools.webpage.template.wizards.tiles.areas.ITilesPutMap;
import com.ibm.etools.webpage.template.wizards.tiles.areas.TilesConfigContentAreaWidget;
import com.ibm.etools.webpage.template.wizards.tiles.areas.TilesFileConfigContentAreaTreeContentProvider;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.resource.JFaceColors;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.accessibility.AccessibleAdapter;
import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

/**
 * This dialog displays a tree listing all the content areas available to the
 * selected page instance.
 */
public class TilesConfigureContentAreaDialog extends Dialog implements
		ITilesConfigContentAreaConstants {
	private Text errorField;
	private IFile instanceFile;
	private String filteredAreaName;
	private TilesConfigureOnePutMap putMap;
	/**
	 * Anonymous widget subclass whose content provider can narrow the tree roots to the one area
	 * named by setContentAreaFilter.
	 */
	private TilesConfigContentAreaWidget widget = new TilesConfigContentAreaWidget() {

		protected IContentProvider createContentProvider() {
			return new TilesFileConfigContentAreaTreeContentProvider(
					getPutMap()) {
				// If a root descriptor's area name equals the filter, only that descriptor is
				// returned; e.g. filter "body" with roots header, body and footer yields just
				// body. With a null filter, no roots or no match, all roots come back unchanged.
				// Each root is cast to IContentAreaDescriptor.
				public Object[] getElements(Object inputElement) {
					Object[] elements = super.getElements(inputElement);
					if (filteredAreaName != null && elements != null
							&& elements.length > 0) {
						for (int i = 0; i < elements.length; i++) {
							IContentAreaDescriptor desc = (IContentAreaDescriptor) elements[i];
							if (filteredAreaName.equals(desc.getAreaName())) {
								return new Object[] { desc };
							}
						}
						return elements;

					}
					return elements;
				}
			};
		}
	};

	public TilesConfigureContentAreaDialog(Shell parentShell) {
		super(parentShell);
	}

	protected Control createContents(final Composite parent) {
		// A one-element array lets the runnable pass the created control back out, because an
		// anonymous class cannot assign a local variable.
		final Control[] ret = new Control[1];
		BusyIndicator.showWhile(Display.getCurrent(), new Runnable() {
			public void run() {
				ret[0] = TilesConfigureContentAreaDialog.super
						.createContents(parent);
				// aboutToShow runs only after super.createContents has built the whole dialog,
				// including the button bar and its message field.
				widget.aboutToShow();
			}
		});
		return ret[0];
	}

	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(composite,
				"com.ibm.etools.webpage.template.dyncfg0010"); //$NON-NLS-1$

		// Input and put map must be set before createContents, so setInstanceFile and setPutMap
		// must be called before the dialog opens.
		widget.setInput(instanceFile);
		widget.setPutMap(getPutMap());
		widget.createContents(composite);
		widget.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				Object selection = ((StructuredSelection) event.getSelection())
						.getFirstElement();
				// The first element of the event's selection is itself a StructuredSelection, so
				// it is unwrapped a second time to reach the descriptor.
				selection = ((StructuredSelection) selection).getFirstElement();
				// errorField is created in createButtonBar, and this check skips events that
				// arrive before it exists or after it is disposed.
				if ((selection instanceof IContentAreaDescriptor)
						&& errorField != null && !errorField.isDisposed()) {
					IContentAreaDescriptor desc = (IContentAreaDescriptor) selection;
					// Only an area that already has a put value is validated; otherwise the
					// message field and OK button keep their previous state.
					if (getPutMap().getPutValues(null) != null) {
						Object value = getPutMap().getPutValues(null).get(
								desc.getAreaName());
						if (value != null) {
							IStatus status = TilesConfigContentAreaUtil
									.validate(value.toString(), desc.getFile(),
											desc.getAreaName(), putMap
													.getPutAreaMapInDef());
							// Warnings and errors both get the error colour, but only an error
							// disables OK below.
							if (status.getSeverity() == IStatus.ERROR
									|| status.getSeverity() == IStatus.WARNING) {
								errorField.setForeground(JFaceColors
										.getErrorText(Display.getCurrent()));
							} else {
								errorField.setForeground(Display.getCurrent()
										.getSystemColor(
												SWT.COLOR_WIDGET_FOREGROUND));

							}
							getButton(OK).setEnabled(
									status.getSeverity() != IStatus.ERROR);
							if (status.isOK()) {
								errorField.setText(""); //$NON-NLS-1$
							} else {
								errorField.setText(status.getMessage());
							}
							// The field is enabled only while it shows a message, so an OK status
							// leaves it empty and disabled.
							boolean errorEnabled = errorField.getText()
									.length() > 0;
							errorField.setEnabled(errorEnabled);
						}
					}
				}
			}
		});

		return composite;
	}

	/**
	 * The widget is disposed before super.close tears down the shell and its controls.
	 */
	public boolean close() {
		widget.dispose();
		return super.close();
	}

	public void create() {
		super.create();
		getShell().setText(ResourceHandler._UI_TCCAD_0);
	}

	public void setInstanceFile(IFile instance) {
		this.instanceFile = instance;
	}

	public void setContentAreaFilter(String areaName) {
		this.filteredAreaName = areaName;
	}

	/**
	 * Wraps the standard bar in a two-column grid: the read-only message field fills the first
	 * column and super.createButtonBar adds its own composite as the second.
	 */
	protected Control createButtonBar(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		GridLayout layout = new GridLayout(2, false);
		composite.setLayout(layout);

		errorField = new Text(composite, SWT.WRAP | SWT.READ_ONLY);
		errorField.setBackground(errorField.getDisplay().getSystemColor(
				SWT.COLOR_WIDGET_BACKGROUND));
		GridData gridData = new GridData(GridData.FILL_BOTH);
		errorField.setLayoutData(gridData);
		errorField.getAccessible().addAccessibleListener(
				new AccessibleAdapter() {
					public void getName(AccessibleEvent e) {
						e.result = ResourceHandler._UI_TCCAD_1;
					}
				});

		super.createButtonBar(composite);
		return composite;
	}

	/**
	 * Returns the object stored by setPutMap, typed as the interface, and null until it is set.
	 */
	public ITilesPutMap getPutMap() {
		return putMap;
	}

	public void setPutMap(TilesConfigureOnePutMap editPutMap) {
		this.putMap = editPutMap;
	}
}
