package com.ibm.etools.iseries.rse.util.clprompter;

import com.ibm.etools.iseries.subsystems.qsys.prompter.ClParseException;

import java.util.Enumeration;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.ui.dialogs.SystemPromptDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * Element list dialog panel for layout of CL dialogs.
 */
class ClElemDialog extends SystemPromptDialog
{

	public static final String		Copyright = "(C) Copyright Example Software 2003  All Rights Reserved."; //$NON-NLS-1$
	private Enumeration				m_children;
	private ClLayoutPanel			m_panel;
	private SystemPromptDialog		m_parent;
	private ClElemListPanel    m_elemListPanel;
	private boolean				overrideVisible = false;
	private String 				m_clString = null;

	private boolean _showError		= false;

	
	//
	// ClElemDialog constructor
	//
	ClElemDialog( SystemPromptDialog dialog, Enumeration children, ClCommonLayout cl, String prompt, boolean showError) throws ClParseException, ClSyntaxException
	{
		// Wraps an element list panel in a modal prompt dialog over the given parent dialog's
		// shell.
		super( dialog.getShell(), prompt);
		_showError = showError;
		pack = true;
		m_parent    = dialog;
		m_children  = children;
		Shell parentShell = dialog.getShell();

		// fall back to the parent shell of a command line dialog
		if ( parentShell == null && dialog instanceof ClCommandLineDialog )
		{
			// A command line dialog may not have a shell yet, so its stored parent shell is used
			// instead.
			parentShell = ((ClCommandLineDialog)dialog).getParentShell();
		}

		// walk up to the top-level shell
		while( parentShell != null && parentShell.getParent() != null)
		{
			parentShell = parentShell.getParent().getShell();
		}

		// The panel is first built on the top-level shell and moved into the dialog area later in
		// createInner.
		Composite commandComposite = new Composite( parentShell, SWT.NONE);
		GridLayout gl = new GridLayout( 5, false);
		gl.marginHeight = 0;
		gl.marginWidth = 0;
		gl.verticalSpacing = 0;
		gl.horizontalSpacing = 0;
		commandComposite.setLayout( gl);
		
		m_panel = new ClLayoutPanel( commandComposite, showError);

		m_panel.setDialog( this);
		m_elemListPanel       = new ClElemListPanel( m_panel, children, cl, true /* create Labels on Left */, true /* shrink to fit the dialog */, showError);
	}

	//
	// Display ourselves as a dialog.
	//
	String prompt( String startingValue) throws ClParseException, ClSyntaxException
	{
		// While the override is set, isVisible reports true so work done before the dialog opens
		// behaves as if it were shown.
		overrideVisible = true;
		if( !startingValue.equals( "")) //$NON-NLS-1$
		{
			setStartingValue( startingValue);
		}
		else
		{
			// With no starting value, the element list's defaults fill the fields.
			setStartingValue( m_elemListPanel.getDefaultText());
		}
		open();
		overrideVisible = false;
		if( !okPressed)
		{
			// Cancel yields null, while OK yields the text captured when OK was pressed.
			return null;
		}
		
		return getElementText();
	}

	//
	// Set the starting value of our widgets
	//
	void setStartingValue( String startingValue) throws ClParseException, ClSyntaxException
	{
		m_elemListPanel.setStartingValue( startingValue, false /* don't overrride existing settings */);
		// Captured at once so getElementText has a value before the user presses OK.
		m_clString		= m_elemListPanel.getElementText();
	}

	
	//
	// Return the element as a string
	//
	String getElementText()
	{
		return m_clString;
	}

	//
	// Return true if verification succeeded an the submit button should be enabled.
	//
	boolean verify( boolean checkMin) throws ClSyntaxException
	{
		return m_elemListPanel.verify( checkMin, true /* check parent too...*/, true /* required */, _showError);
	}

	//
	// create our composite
	//
	protected Control createInner( Composite parent)
	{
		Composite inner = new Composite( parent, SWT.NONE);
		GridLayout gl = new GridLayout( 4, false);
		gl.marginHeight = 0;
		gl.marginWidth = 0;
		gl.verticalSpacing = 0;
		gl.horizontalSpacing = 0;
		inner.setLayout( gl);
		inner.setLayoutData( new GridData( GridData.FILL_BOTH));
		// Reparents the panel built in the constructor into the dialog area, then lays out the old
		// parent so it drops the moved child.
		Composite oldParent = m_panel.getComposite().getParent();
		m_panel.getComposite().setParent( inner);
		oldParent.layout();

		return inner;
	}

	protected Control getInitialFocusControl()
	{
		// A panel that exists is being laid out, so focus goes to its first field.
		if ( m_panel != null  /* -> being layed out */)
		{
			return m_elemListPanel.assignFocus();
		}
		else
		{
			return getOkButton();
		}
	}

	
	protected boolean processOK()
	{
		if( m_panel != null)
		{
			try
			{
				// The text is captured before verifying, so it is stored even when verification
				// fails.
				m_clString = m_elemListPanel.getElementText();
				return verify( true);
			}
			catch( ClSyntaxException se)
			{
				SystemMessage	msg = se.getSystemMessage();
				if( msg != null)
				{
					setMessage( msg);
				}
				return false;
			}
		}
		else
		{
			return super.processOK();
		}
	}

	
	/**
	 * Report the dialog as visible while the override is set,
	 * otherwise give the visibility of the dialog area.
	 */
	public boolean isVisible()
	{
		if ( overrideVisible )
		{
			return true;
		}
		else if ( getDialogArea() == null )
		{
			return false;
		}
		else
		{
			return getDialogArea().isVisible();
		}
	}
	
	
	// 
	// Create the contents of the dialog.
	//
	protected Control createContents( Composite parent)
	{
		// Verifies once as soon as the contents exist so the OK button starts in the right state;
		// the override makes the panel count as visible during the check.
		Control control = super.createContents( parent);
		try
		{
			overrideVisible = true;
			verify( true);
		}
		catch( ClSyntaxException se)
		{
			SystemMessage	msg = se.getSystemMessage();
			if( msg != null)
			{
				setErrorMessage( msg);
			}
		}

		overrideVisible = false;
		parent.layout( true);
		return control; 
	}

	public void setErrorMessage( SystemMessage message)
	{
		if ( getMessageLine() != null )
		{
			super.setErrorMessage( message);
			if ( getOkButton() != null )
			{
				// Any error message disables OK and clearing it enables OK again; nothing happens
				// before the message line exists.
				if( message != null)
				{
					getOkButton().setEnabled( false);
				}
				else
				{
					getOkButton().setEnabled( true);
				}
			}
		}
	}

	public void clearErrorMessage()
	{
		super.clearErrorMessage();
		if ( getOkButton() != null )
		{
			getOkButton().setEnabled( true);
		}
	}

	public void doOk()
	{
		processOK();
	}

	
	//
	// Return our layout panel
	//
	ClLayoutPanel getLayoutPanel()
	{
		return m_panel;
	}

	//
	// Make the OK button the default
	//
	public void setDefaultButton()
	{
		if( getShell() != null)
		{
			getShell().setDefaultButton( getOkButton());
		}
	}

	public void dispose()
	{
		// The condition holds for every return code, so the composite and dialog are always
		// disposed.
		if ( getReturnCode() != Dialog.OK || getReturnCode() != Dialog.CANCEL )
		{
			if ( m_panel != null && m_panel.getComposite() != null )
			{
				m_panel.getComposite().dispose();
			}
			super.dispose();
		}
	}
}
