/*
 * Builds a two-column property section for a queue monitor exception event: the inherited MQ info,
 * an optional event viewer, then two read-only multi-line text boxes for the exception message and
 * its trace. setEvent hands the event to the superclass and, only for a
 * MQQueueMonitorExceptionEvent, stores it and fills the boxes; boxes not yet created by
 * createSection are still null and are skipped. dispose releases this section's widgets before the
 * superclass cleans up.
 */
package com.ibm.etools.mft.unittest.ui.editor.section;

import com.ibm.etools.mft.unittest.common.flow.flowunittest.MQQueueMonitorExceptionEvent;
import com.ibm.etools.mft.unittest.ui.IContextIds;
import com.ibm.etools.mft.unittest.ui.utils.CompTestUtils;
import com.ibm.wbit.comptest.common.models.event.EventElement;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * A property section that displays the details of an MQ queue monitor
 * exception event.
 */
public class MQQueueMonitorExceptionEventSection extends MQQueueEventSection {

	public static final String copyright =
		"Licensed Material - Property of Example Vendor  5724-I66 (C) Copyright Example Vendor Inc. 2005, 2006 - All Rights Reserved. "
			+ "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

	private MQQueueMonitorExceptionEvent _event;

	private Composite _composite;

	protected Control createSection(Composite parent) {

		_composite = getFactory().createComposite(parent);

		// Two columns put each label left of its value, and the span of 2 given to createSeparator
		// lets a separator cross both columns.
		GridLayout layout = new GridLayout(2, false);
		_composite.setLayout(layout);
		_composite.setLayoutData(new GridData(GridData.FILL_BOTH));

		createMQInfo(_composite);
		createSeparator(_composite, 2);

		// The event viewer and its trailing separator are added only when isWindows returns true,
		// so elsewhere the exception details follow the MQ info directly.
		if (EventViewerSection.isWindows()) {
			EventViewerSection eventViewerSection = new EventViewerSection(getFactory());
			eventViewerSection.createEventViewerSection(_composite);
			createSeparator(_composite, 2);
		}

		createExceptionDetails(_composite);

		getFactory().paintBordersFor(_composite);
		WorkbenchHelp.setHelp(_composite, IContextIds.EVENTS_MQ_EXCEPTION);
		return _composite;
	}

	protected void createExceptionDetails(Composite composite) {

		getFactory().createLabel(composite, getResourceLocator().getString("_UI_ExceptionMessageLabel") + ":").setLayoutData(
			new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
		exceptionText = getFactory().createText(composite, "", SWT.H_SCROLL | SWT.V_SCROLL | SWT.MULTI); //$NON-NLS-1$
		GridData gData = new GridData(GridData.FILL_HORIZONTAL);
		// The message box is held to a 50-pixel height hint, while the trace box below uses
		// FILL_BOTH to take the remaining space.
		gData.heightHint = 50;
		exceptionText.setLayoutData(gData);
		exceptionText.setEditable(false);

		getFactory().createLabel(composite, getResourceLocator().getString("_UI_ExceptionTraceLabel") + ":").setLayoutData(
			new GridData(GridData.VERTICAL_ALIGN_BEGINNING)); //$NON-NLS-1$
		traceText = getFactory().createText(composite, "", SWT.H_SCROLL | SWT.V_SCROLL | SWT.MULTI); //$NON-NLS-1$
		traceText.setLayoutData(new GridData(GridData.FILL_BOTH));
		traceText.setEditable(false);
	}

	private Text exceptionText;

	private Text traceText;

	public void setEvent(EventElement event) {
		super.setEvent(event);

		// Any other event type leaves _event and the text boxes as they were.
		if (event instanceof MQQueueMonitorExceptionEvent) {
			_event = (MQQueueMonitorExceptionEvent) event;
			refreshExceptionDetails();
		}

	}

	/**
	 * Only the text fields are null-checked, so _event must already be set; setEvent assigns it
	 * just before calling this.
	 */
	protected void refreshExceptionDetails() {
		if (exceptionText != null)
			exceptionText.setText(CompTestUtils.getText(_event.getExceptionText()));

		if (traceText != null)
			traceText.setText(CompTestUtils.getText(_event.getTrace()));

	}

	/**
	 * Method to clean up our UI
	 */
	public void dispose() {

		if (exceptionText != null)
			exceptionText.dispose();

		if (traceText != null)
			traceText.dispose();

		if (_composite != null)
			_composite.dispose();

		super.dispose();
	}
}
