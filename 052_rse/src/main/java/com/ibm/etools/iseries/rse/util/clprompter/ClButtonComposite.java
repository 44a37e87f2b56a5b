/*
 * Builds a row of three check boxes that control the dialog's layout panel: show advanced
 * parameters, show all parameters, and show keywords. A user click reaches widgetSelected, which
 * matches the event source and applies that box's new state to the panel. The doShow methods flip
 * a box in code, apply the same change, then move focus back into the panel. While show all is
 * checked the advanced box is disabled, and it can never be enabled when the panel has no advanced
 * parameters. A ClSyntaxException goes to the dialog's error message, using the system message
 * when there is one.
 */
package com.ibm.etools.iseries.rse.util.clprompter;

import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public class ClButtonComposite extends Composite implements SelectionListener {
	public static final String Copyright =
		"(C) Copyright Sample Vendor 2003  All Rights Reserved.";

	Button m_showAll = null;
	Button m_showAdvanced = null;
	Button m_showKeywords = null;
	ClCommandLineDialog m_dialog = null;
	boolean m_advancedButtonApplicable = true;

	/**
	 * ClButtonComposite constructor
	 */
	public ClButtonComposite(Composite parent, ClCommandLineDialog dialog) {
		super(parent, SWT.NONE);
		// Three equal-width columns hold the three check boxes in one row, with zero margins so
		// the row sits flush in its parent.
		GridLayout gl = new GridLayout(3, true);
		gl.marginHeight = 0;
		gl.marginWidth = 0;
		this.setLayout(gl);

		m_dialog = dialog;
		
		// This is checked only once, at construction. If the panel has no advanced parameters, the
		// advanced box stays disabled for the dialog's life, even after resetShowAllAdvanced.
		if (!m_dialog.getLayoutPanel().hasAdvanced())
			m_advancedButtonApplicable = false;

		m_showAdvanced = new Button(this, SWT.CHECK);
		m_showAdvanced.setText(CLPrompterResources.COMMANDPROMPTER_ADVANCED);
		m_showAdvanced.addSelectionListener(this);
		m_showAdvanced.setEnabled(m_advancedButtonApplicable);
		SystemWidgetHelpers.setHelp(m_showAdvanced, "com.ibm.etools.iseries.rse.ui.clp0002");
		m_showAdvanced.setToolTipText("F10");

		m_showAll = new Button(this, SWT.CHECK);
		m_showAll.setText(CLPrompterResources.COMMANDPROMPTER_ALLPARMS);
		m_showAll.addSelectionListener(this);
		SystemWidgetHelpers.setHelp(m_showAll, "com.ibm.etools.iseries.rse.ui.clp0001");
		m_showAll.setToolTipText("F9");

		m_showKeywords = new Button(this, SWT.CHECK);
		m_showKeywords.setText(CLPrompterResources.COMMANDPROMPTER_KEYWORDS);
		m_showKeywords.addSelectionListener(this);
		SystemWidgetHelpers.setHelp(m_showKeywords, "com.ibm.etools.iseries.rse.ui.clp0003");
		m_showKeywords.setToolTipText("F11");
	}

	/** 
	 * The user has clicked one of the buttons.  Do whatever is appropriate.
	 */
	public void widgetSelected(SelectionEvent s) {
		try {
			if (s.getSource() == m_showAdvanced) {
				m_dialog.getLayoutPanel().showAdvanced(m_showAdvanced.getSelection());
			} else if (s.getSource() == m_showAll) {
				// Show all already includes the advanced parameters, so the advanced box is
				// disabled while it is checked. When show all is cleared, the box's remembered
				// state is applied again: advanced checked, then show all on and off, shows the
				// advanced parameters again.
				m_showAdvanced.setEnabled(!m_showAll.getSelection() && m_advancedButtonApplicable);
				m_dialog.getLayoutPanel().showAll(m_showAll.getSelection());
				if (!m_showAll.getSelection() && m_advancedButtonApplicable)
					m_dialog.getLayoutPanel().showAdvanced(m_showAdvanced.getSelection());
			}
			else if (s.getSource() == m_showKeywords) {
				m_dialog.getLayoutPanel().toggleKeywords();
			}
		} catch (ClSyntaxException se) {
			if (se.getSystemMessage() != null)
				m_dialog.setErrorMessage(se.getSystemMessage());
			else
				m_dialog.setErrorMessage(se.getMessage());
		}
		// This also runs after a ClSyntaxException, so the scroll area matches whatever the panel
		// managed to show.
		m_dialog.resetScrollSize();
	}

	/**
	 * This is needed to satisfy implementing all methodes of an interface.
	 */
	public void widgetDefaultSelected(SelectionEvent event) {
		// no default selected for this widget
	}

	/**
	 * Toggle the show keywords button and state.
	 */
	public void doShowKeywords() {
		// In SWT, setSelection does not fire a selection event, so the panel toggle is called
		// directly below. A relayout and refocus follow.
		m_showKeywords.setSelection(!m_showKeywords.getSelection());
		m_dialog.getLayoutPanel().toggleKeywords();
		m_dialog.getLayoutPanel().getComposite().layout(true);
		m_dialog.getLayoutPanel().assignFocus().forceFocus();
		m_dialog.resetScrollSize();
	}

	/**
	 * Toggle the advanced button and state.
	 */
	public void doShowAdvanced() {
		try {
			// While show all is checked the box is disabled, so this call does nothing, as a click
			// would.
			if (m_showAdvanced.isEnabled() && m_advancedButtonApplicable) {
				m_showAdvanced.setSelection(!m_showAdvanced.getSelection());
				m_dialog.getLayoutPanel().showAdvanced(m_showAdvanced.getSelection());
				m_dialog.resetScrollSize();
				m_dialog.getLayoutPanel().assignFocus().forceFocus();
			}
		} catch (ClSyntaxException se) {
			if (se.getSystemMessage() != null)
				m_dialog.setErrorMessage(se.getSystemMessage());
			else
				m_dialog.setErrorMessage(se.getMessage());
		}
	}

	/**
	 * Toggle the "Show all parameters" button and its state.
	 */
	public void doShowAll() {
		try {
			m_showAll.setSelection(!m_showAll.getSelection());
			m_dialog.getLayoutPanel().showAll(m_showAll.getSelection());
			// Here the panel's show-all state changes before the advanced box is enabled or
			// disabled. Then the advanced state is applied again if show all was just cleared.
			m_showAdvanced.setEnabled(!m_showAll.getSelection() && m_advancedButtonApplicable);
			if (!m_showAll.getSelection())
				m_dialog.getLayoutPanel().showAdvanced(m_showAdvanced.getSelection());
			m_dialog.resetScrollSize();
			m_dialog.getLayoutPanel().assignFocus().forceFocus();
		} catch (ClSyntaxException se) {
			if (se.getSystemMessage() != null)
				m_dialog.setErrorMessage(se.getSystemMessage());
			else
				m_dialog.setErrorMessage(se.getMessage());
		}
	}

	/**
	 * Reset the show advanced and show all buttons
	 */
	public void resetShowAllAdvanced() {
		// This resets only the check boxes and the scroll size. The layout panel's showAll and
		// showAdvanced are not called here.
		m_showAll.setSelection(false);
		if (m_advancedButtonApplicable) {
			m_showAdvanced.setSelection(false);
			m_showAdvanced.setEnabled(true);
		}
		m_dialog.resetScrollSize();
	}

}
