package com.ibm.etools.mft.debug.common.ui.propertypages;

import com.ibm.etools.mft.debug.common.IWBIContextIDs;
import com.ibm.etools.mft.debug.common.WBIDebugPlugin;
import com.ibm.etools.mft.debug.common.WBIErrorUtils;
import com.ibm.etools.mft.debug.common.breakpoint.IWBIBreakpoint;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;

/**
 * The breakpoint property page of the flow debugger's breakpoints: the thread filter of the
 * advanced page plus, for breakpoints that support one, an enabled condition. The condition
 * editor reports a blank condition through addErrorMessage; the page is valid while no editor
 * reports an error.
 */
public class WBIBreakpointPage extends WBIBreakpointAdvancedPage {

	/** The error messages the editors report, latest last. */
	private final List fErrorMessages = new ArrayList();

	private Button fConditionEnabledButton;

	private WBIBreakpointConditionEditor fConditionEditor;

	protected void createSpecificEditors(Composite parent) {
		IWBIBreakpoint breakpoint = getBreakpoint();
		if (!breakpoint.supportsCondition()) {
			return;
		}
		boolean enabled = false;
		try {
			enabled = breakpoint.isConditionEnabled();
		} catch (CoreException e) {
			WBIErrorUtils.log(e);
		}
		fConditionEnabledButton = new Button(parent, SWT.CHECK);
		fConditionEnabledButton.setText(WBIDebugPlugin.getResourceString("BreakpointPage.EnableCondition")); //$NON-NLS-1$
		fConditionEnabledButton.setSelection(enabled);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(fConditionEnabledButton,
				IWBIContextIDs.BREAKPOINT_PROPERTIES_ENABLED_COND);
		Composite conditionComposite = new Composite(parent, SWT.NONE);
		conditionComposite.setLayout(new org.eclipse.swt.layout.GridLayout());
		conditionComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
		fConditionEditor = new WBIBreakpointConditionEditor(conditionComposite, this);
		fConditionEditor.setEnabled(enabled);
		fConditionEnabledButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				fConditionEditor.setEnabled(fConditionEnabledButton.getSelection());
			}
		});
	}

	protected void doStore() {
		super.doStore();
		if (fConditionEditor != null) {
			try {
				IWBIBreakpoint breakpoint = getBreakpoint();
				boolean enabled = fConditionEnabledButton.getSelection();
				breakpoint.setConditionEnabled(enabled);
				if (enabled) {
					breakpoint.setCondition(fConditionEditor.getCondition());
				}
			} catch (CoreException e) {
				WBIErrorUtils.log(e);
			}
		}
	}

	public void dispose() {
		if (fConditionEditor != null) {
			fConditionEditor.dispose();
		}
		super.dispose();
	}

	/** An editor reports an error: the page shows it and is not valid. */
	public void addErrorMessage(String message) {
		fErrorMessages.remove(message);
		fErrorMessages.add(message);
		setErrorMessage(message);
		setValid(false);
	}

	/** An editor's error is gone: the page shows the previous one, or is valid again. */
	public void removeErrorMessage(String message) {
		fErrorMessages.remove(message);
		if (fErrorMessages.isEmpty()) {
			setErrorMessage(null);
			setValid(true);
		} else {
			setErrorMessage((String) fErrorMessages.get(fErrorMessages.size() - 1));
		}
	}

	public int convertHeightInCharsToPixels(int chars) {
		return super.convertHeightInCharsToPixels(chars);
	}

	public int convertWidthInCharsToPixels(int chars) {
		return super.convertWidthInCharsToPixels(chars);
	}
}
