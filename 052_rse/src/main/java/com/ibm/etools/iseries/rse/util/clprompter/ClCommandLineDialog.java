/*
 * Prompts for one CL command in a modal dialog. The constructor builds a ClLayoutPanel inside a
 * hidden composite on the top-level shell and seeds the static state in ClPanel. prompt, showHelp
 * and getHelpURL each load the command document through retrieveDoc before they do anything else.
 * When the dialog opens, createInner moves the panel into a scrolled area sized from a fully
 * expanded layout, and createContents runs a first verify, adds function-key listeners and fills a
 * read-only preview that updateCommandPreview keeps current. processOK stores the built command
 * for getCommandLine, and cleanup resets the shared statics once the dialog has closed.
 */
package com.ibm.etools.iseries.rse.util.clprompter;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.iseries.subsystems.qsys.prompter.ClParseException;

import java.lang.reflect.InvocationTargetException;
import java.util.MissingResourceException;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.ui.Mnemonics;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.dialogs.SystemPromptDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

class ClCommandLineDialog extends SystemPromptDialog
{
	public static final String Copyright = "(C) Copyright Example Vendor 2003  All Rights Reserved."; //$NON-NLS-1$
    
	/**
	 * Parses the command, holds the parameter controls and builds the command string; created in
	 * the constructor and moved under m_sc by createInner.
	 */
	private ClLayoutPanel m_layoutPanel = null; 
    /**
     * Handed to the layout panel in prompt just before layout, so setCCSID must be called before
     * prompt to take effect.
     */
    private int m_ccsid = 0;
	private ClButtonComposite m_buttons= null;
	private Text m_textCommand = null;
	/**
	 * Preferred content size measured in createInner; resetScrollSize later lets its width grow
	 * but never shrink.
	 */
	private Point m_dialogSize = null;
	/**
	 * Caps the scrolled area at 650 wide and 500 high; the content beyond that is reached by
	 * scrolling.
	 */
	private static final Point MAX_DIALOG_SIZE = new Point(650,500);
	private ClFKeyListener m_fKeyListener = null;
	private Composite inner = null;
	/**
	 * Stays null until processOK reads the panel's command string.
	 */
	private String m_clString = null;
	private Button m_restoreDefaults;
	private ScrolledComposite m_sc = null;
	/**
	 * True only while createContents runs its first verify, so isVisible reports true before the
	 * shell is shown.
	 */
	private boolean overrideVisible = false;
	private Control contents;
    private boolean m_signonCancelled = false;
    /**
     * When false, prompt never opens the dialog and only runs verify on the panel.
     */
    private boolean m_showError = true;

	ClCommandLineDialog(Shell parentShell, IBMiConnection conn, String clString, boolean allowPrograms, boolean promptInteractive, int mode)
	{
		// Delegates with showError set to true, so the dialog opens normally.
		this(parentShell, conn, clString, allowPrograms, promptInteractive, true, mode);
	}
	
	ClCommandLineDialog(Shell parentShell, IBMiConnection conn, String clString, boolean allowPrograms, boolean promptInteractive, boolean showError, int mode)
	{
		super(parentShell, ""); //$NON-NLS-1$
        m_showError = showError;
        // These ClPanel statics are shared across the prompter; they are set here before the
        // layout panel is created and cleared by cleanup.
        ClPanel.m_mode = mode;
	
		// always pack the contents
		pack = true;

		// reset the help
		ClPanel.m_help = null;

		// initialize static variables in ClPanel
		ClPanel.m_bAllowPrograms = allowPrograms;
		ClPanel.m_bPromptInteractive = promptInteractive;
		
		// find the top-level shell
		Shell parent = parentShell;
		// Walks up the parent chain until it reaches a shell with no parent, so the hidden
		// composite hangs off the top-level shell.
		while(parent.getParent()!=null)
		{
			parent = parent.getParent().getShell();
		}
		
		//Create our own hidden Composite so we don't add anything to the parent's layout
		Composite commandComposite = new Composite(parent,SWT.NONE);
		
		// Five-column grid with zero margins and spacing and a 0x0 size hint, so the hidden holder
		// takes no room until createInner reparents the panel.
		GridLayout gl = new GridLayout(5,false);
		gl.marginHeight= 0;
		gl.marginWidth = 0;
		gl.verticalSpacing = 0;
		
		GridData gd = new GridData();
		gd.heightHint=0;
		gd.widthHint=0;
		
		commandComposite.setLayout(gl);
		commandComposite.setLayoutData(gd);
		commandComposite.setVisible(false);		
		 
		// Stored statically before the layout panel is built from the same connection.
		ClPanel.m_connection = conn;
		//Create the layout panel for this 
		m_layoutPanel = new ClLayoutPanel(commandComposite, conn, clString,m_showError);
        
		//Figure out if the layoutPanel created signon issues (signon cancelled or password expired)
		m_signonCancelled = m_layoutPanel.getSigonCancelled();
		
		
		// Attached to every leaf control later by addListeners in createContents.
		m_fKeyListener = new ClFKeyListener(this);	

	}
	
	
	
    /**
     * Returns true only when the document loads, the panel lays out, showError is on and the user
     * presses OK; every other path returns false.
     */
    boolean prompt()
	throws ClParseException, ClCommandException, ClSyntaxException, InvocationTargetException, InterruptedException
	{
		boolean label = retrieveDoc();
		if (label)
		{
			m_layoutPanel.setCCSID(m_ccsid);
			label = m_layoutPanel.layoutPanel(this);
			if(label && m_showError)
			{
				// draw the panel
				m_layoutPanel.getComposite().layout(true);


				open();
				// Runs after the modal open returns, so the statics are reset whether the user
				// pressed OK or Cancel.
				cleanup();
				if (!okPressed)
				{
					// prompt was canceled
					return false;
				}
				else
				{
					return true;
				}
			}
			else if(!m_showError)
			{
				//Don't create the dialog, just do processOK.
				m_layoutPanel.verify();
				return false;
			}
		}
        return false;
	}
	
	boolean showHelp()
	throws ClParseException, ClCommandException, ClSyntaxException, InvocationTargetException, InterruptedException
	{
		// Returns false when the document fails to load or there are no help ids; otherwise
		// returns true, even when the help URL is empty and nothing is displayed.
		boolean showhelp = retrieveDoc();
		
		if (showhelp)
		{
			// load the help
			if (ClPanel.m_help == null)
			{
				// ClHelp is built lazily and cached in ClPanel.m_help, which the constructor
				// nulls, so each dialog loads its help at most once.
				ClPanel.m_help = new ClHelp(m_layoutPanel, m_layoutPanel.getPrdLib());
				ClPanel.m_help.setHelpIds(m_layoutPanel.getHelpIds());
				ClPanel.m_help.load();
			}
			if (ClPanel.m_help.getHelpIds().length == 0)
			{
				// no helpIds, can't show help
				m_layoutPanel.displayMessage(CLPrompterResources.CLPROMPTER_ERROR_NO_HELP,CLPrompterResources.CLPROMPTER_ERROR_NO_HELP_DETAILS,"EVFCL10009",4,null,m_layoutPanel.getCommandLine()); //$NON-NLS-1$
				return false;
			}



	        // show help
	        String url = ClPanel.m_help.getHelpURL();
	        if (url != null && url.length() > 0)
	        {
	        	// set anchor id if there is one
	        	String sAnchor = ClPanel.m_help.getStartingAnchor();
	        	if (sAnchor != null && sAnchor.length() > 0)
	        	{
	        		// For example, a URL "cmd.html" with the anchor "PARM" becomes
	        		// "cmd.html#PARM".
	        		url += "#" + sAnchor; //$NON-NLS-1$
	        	}

	        	org.eclipse.ui.PlatformUI.getWorkbench().getHelpSystem().displayHelpResource(url);
	        	// Help cleanup runs only when a URL was displayed.
	        	ClPanel.m_help.cleanup();
	        }

	        return true;
	    }
		return false;
	}
	
	String getHelpURL()
	throws ClParseException, ClCommandException, ClSyntaxException, InvocationTargetException, InterruptedException
	{
		
		// Same loading as showHelp, but it returns the URL with its anchor instead of displaying
		// it; returns null when the document doesn't load, there are no help ids or the URL is
		// empty.
		if (retrieveDoc())
		{
			// load the help
			if (ClPanel.m_help == null)
			{
				ClPanel.m_help = new ClHelp(m_layoutPanel, m_layoutPanel.getPrdLib());
				ClPanel.m_help.setHelpIds(m_layoutPanel.getHelpIds());
				ClPanel.m_help.load();
			}
			if (ClPanel.m_help.getHelpIds().length == 0)
			{
				// no helpIds, can't show help
				m_layoutPanel.displayMessage(CLPrompterResources.CLPROMPTER_ERROR_NO_HELP,CLPrompterResources.CLPROMPTER_ERROR_NO_HELP_DETAILS,"EVFCL10009",4,null,m_layoutPanel.getCommandLine()); //$NON-NLS-1$
				return null;
			}

	        // build the help URL
	        String url = ClPanel.m_help.getHelpURL();
	        if (url != null && url.length() > 0)
	        {
	        	// set anchor id if there is one
	        	String sAnchor = ClPanel.m_help.getStartingAnchor();
	        	if (sAnchor != null && sAnchor.length() > 0)
	        	{
	        		url += "#" + sAnchor; //$NON-NLS-1$
	        	}                       	
	        	ClPanel.m_help.cleanup();
	        	return url;
	        }
	    }
		return null;
	}
	
	ClLayoutPanel getLayoutPanel()
	{
		return m_layoutPanel;
	}

    String getCommandLine()
    {
    	return m_clString;
    }
    
    void setCommandLine(String commandline)
    {
    	m_layoutPanel.setCommandLine(commandline);
    }
    
    boolean isBatchCommand()
    {
    	return m_layoutPanel.isBatchCommand();
    }

    int getDateFormat()
    {
        // date format
        if (ClPanel.m_dateFormat == null)
            return 0;
        // Case-sensitive match: *YMD gives 4, *MDY gives 3, *DMY gives 1, *JUL gives 2; null or
        // any other value gives 0.
        if (ClPanel.m_dateFormat.equals("*YMD")) //$NON-NLS-1$
            return 4;
        if (ClPanel.m_dateFormat.equals("*MDY")) //$NON-NLS-1$
            return 3;
        if (ClPanel.m_dateFormat.equals("*DMY")) //$NON-NLS-1$
            return 1;
        if (ClPanel.m_dateFormat.equals("*JUL")) //$NON-NLS-1$
            return 2;
        // default to *JOB
        return 0;
    }
    
	/**
	 * Cancels the dialog.
	 */
	public void cancel()
	{
		cancelPressed();
	}
	 
	public Control getControlInFocus()
	{
		Control focusControl = null;
		Control dialogArea = getDialogArea(); 
		// Only direct children of the dialog area are searched, and only while the dialog area
		// itself reports focus; otherwise the result is null.
		if (dialogArea.isFocusControl())
		{
			if (dialogArea instanceof Composite)
			{
				Control[] controlList = ((Composite)dialogArea).getChildren(); 
				for (int i = 0; (controlList != null) && (i < controlList.length); i++)
				{
					focusControl = controlList[i];
					if (focusControl.isFocusControl())
					{
						// this is the one
						return focusControl;
					}
				}
			}
		}
		return null;  		
	} 
	   
	/**
	 * Measures the panel twice, once with keywords, advanced and all parameters expanded and once
	 * collapsed, then sizes the scroller from both. Example: expanded 700x900 and collapsed
	 * 600x300 give m_dialogSize 700x500, a height hint of min(max(500, p.y), 500) = 500 and a
	 * width hint of min(max(700, p.x), 650) = 650.
	 */
	protected Control createInner(Composite parent)  
    {

		inner= new Composite(parent, SWT.NONE) ;

		GridLayout innerLayout= new GridLayout(1,false);
		innerLayout.marginHeight= 0;
		innerLayout.marginWidth= 0;
		inner.setLayout(innerLayout);
		
		GridData gd = new GridData(GridData.FILL_BOTH);
		inner.setLayoutData(gd);


		
		// create the scrolled area holding m_layoutPanel
		gd = new GridData(GridData.FILL_BOTH);
		m_sc = new ScrolledComposite(inner, SWT.H_SCROLL | SWT.V_SCROLL);
		m_sc.setLayout(new GridLayout());

		// The old shell is captured before reparenting so its layout can be refreshed once the
		// panel has left it.
		Shell oldParent = m_layoutPanel.getComposite().getShell();
		
		m_layoutPanel.getComposite().setParent(m_sc);

		

		oldParent.layout(true);
		m_layoutPanel.getComposite().layout(true);
		m_layoutPanel.getComposite().setVisible(true);
		m_layoutPanel.getComposite().setLayoutData(new GridData());
		
		// get maximum size
		try
		{
			// expand keywords
			m_layoutPanel.toggleKeywords();
			m_layoutPanel.showAdvanced(true);
			m_layoutPanel.showAll(true);
		}
		catch(Exception e)
		{
			// this should never happen
			IBMiRSEPlugin.logError("CLPrompter unexpected error:" + e, e); //$NON-NLS-1$
		}
		m_layoutPanel.getComposite().setRedraw(true);
		m_layoutPanel.getComposite().layout(true);
		// computeSize(-1, -1) asks for the preferred size with no width or height constraint
		// (SWT.DEFAULT).
		int x = m_layoutPanel.getComposite().computeSize(-1, -1).x;
		int y = m_layoutPanel.getComposite().computeSize(-1, -1).y;
		// 	hide advanced and all parameters again
		try
		{
			m_layoutPanel.showAdvanced(false);
			m_layoutPanel.showAll(false);
		}
		catch(Exception e)
		{
		}
		m_layoutPanel.getComposite().setRedraw(true);
		m_layoutPanel.getComposite().layout(true);
		
		m_dialogSize = m_layoutPanel.getComposite().computeSize(-1, -1);
		m_dialogSize.x = x;
		// Height is the larger of the expanded and collapsed heights, capped at 500; width stays
		// the expanded width.
		m_dialogSize.y = Math.min(Math.max(y, m_dialogSize.y), MAX_DIALOG_SIZE.y);
		
		m_sc.setContent(m_layoutPanel.getComposite());
		// With expand set, the content fills the viewport but never drops below this size, so
		// scrollbars appear once the viewport is smaller.
		m_sc.setMinSize(m_dialogSize.x, m_dialogSize.y);
		m_sc.setExpandHorizontal(true);
		m_sc.setExpandVertical(true);
		Point p = m_sc.computeSize(-1, -1);
		gd.heightHint = Math.min(Math.max(m_dialogSize.y, p.y), MAX_DIALOG_SIZE.y);
		gd.widthHint = Math.min(Math.max(m_dialogSize.x, p.x), MAX_DIALOG_SIZE.x);
		m_sc.setLayoutData(gd);
		// One page scrolls a full visible height, but never more than the scrollbar's maximum.
		m_sc.getVerticalBar().setPageIncrement(Math.min(m_sc.getVerticalBar().getMaximum(), gd.heightHint));
		m_sc.redraw();
		m_sc.layout(true);

		Label line = new Label(inner, SWT.SEPARATOR | SWT.HORIZONTAL);
		GridData gData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		line.setLayoutData(gData);
		

		// create buttons
		m_buttons = new ClButtonComposite(inner, this);
		m_buttons.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));

		line = new Label(inner, SWT.SEPARATOR | SWT.HORIZONTAL);
		line.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));

		// switch back keywords
		try
		{
			// The second toggle undoes the first one made for measuring, returning keywords to
			// their initial state.
			m_layoutPanel.toggleKeywords();
		}
		catch(Exception e)
		{
		}
		m_layoutPanel.getComposite().layout(true);

		// create text box
		m_textCommand = new Text(inner, SWT.MULTI | SWT.READ_ONLY | SWT.WRAP | SWT.H_SCROLL | SWT.V_SCROLL);
		gd = new GridData(GridData.FILL_BOTH);
		// Three times the height of one empty line of text gives the preview room for roughly
		// three lines.
		gd.heightHint = m_textCommand.computeSize(-1, -1).y * 3;
		m_textCommand.setLayoutData(gd);
		org.eclipse.rse.ui.SystemWidgetHelpers.setHelp(m_textCommand, "com.ibm.etools.iseries.rse.ui.clp0005"); //$NON-NLS-1$

		line = new Label(inner, SWT.SEPARATOR | SWT.HORIZONTAL);
		line.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));


		return inner;
    }
	/**
	 * Recurses into composites but treats Combo (an SWT Composite) as a leaf, so only leaf
	 * controls and combos get the F-key listener.
	 */
	private void addListeners(Composite c)
	{
		// set listener on all children (recursive search)
		Control[] controls = c.getChildren();
		for (int i = 0; (controls != null) && (i < controls.length); i++)
		{
			if ((controls[i] instanceof Composite) && !(controls[i] instanceof Combo))
				addListeners((Composite)controls[i]);
			else
				controls[i].addKeyListener(m_fKeyListener);
		}
	}
	
	protected Control getInitialFocusControl()
	{
		return m_layoutPanel.assignFocus();
	}
		
	protected boolean processOK()
	{
		if (m_layoutPanel != null)
		{
			try	
			{
				// The string is stored before verify, so m_clString is set even when verify
				// rejects it and the dialog stays open.
				m_clString = m_layoutPanel.getCLString();
				return m_layoutPanel.verify();
			}
			catch (ClSyntaxException se)
			{
				// A syntax error is shown in the message line, which also disables OK through
				// setErrorMessage, and returning false keeps the dialog open.
				SystemMessage msg = se.getSystemMessage();
				if (msg != null)
					setErrorMessage(msg);
				return false;
			}
		}
		// Reached only when there is no layout panel.
		return super.processOK();
	}

	public boolean close()
	{
		// set parent shell active after closing
		getParentShell().setActive();
		// The parent shell is activated before the close so focus returns to it.
		return super.close();
    }
    public ClButtonComposite getButtonComposite()
    {
    	return m_buttons;
    }

    protected Control createContents(Composite parent)
    {
    	// super.createContents builds the button bar and calls createInner, so m_restoreDefaults
    	// and m_textCommand exist from here on.
    	contents = super.createContents(parent);
		// verify
		try
		{
			overrideVisible = true;
			// An error found by this first verify is shown right away and disables OK before the
			// user edits anything.
			if (m_layoutPanel != null)
				m_layoutPanel.verify();
		}
		catch (ClSyntaxException se)
		{
			SystemMessage msg = se.getSystemMessage();
			if (msg != null)
				setErrorMessage(msg);
		}
    	overrideVisible = false;
		
    	addListeners(parent);
		m_layoutPanel.getComposite().setRedraw(true);
		m_layoutPanel.getComposite().layout(true);
		m_restoreDefaults.setRedraw(true);
		getButtonBar().getParent().layout(true);
		if (getButtonBar() instanceof Composite)
			((Composite)getButtonBar()).layout(true);
		// Seeds the preview; later edits refresh it through updateCommandPreview.
		String text = m_layoutPanel.getCLString(true);
		m_textCommand.setText(text);
		resetScrollSize();
    	return contents;
    }
	
	public void updateCommandPreview()
	{
		if (m_textCommand != null)
		{
			m_textCommand.setText(m_layoutPanel.getCLString(true));
		}
	}
	
	public void setErrorMessage(SystemMessage msg)
	{
		super.setErrorMessage(msg);
        // OK stays disabled while a message is shown; a null message enables it again.
        if (this.getOkButton()!= null)
        {   
		    if (msg != null)
            {
                this.getOkButton().setEnabled(false);
            }
            else
            {
                this.getOkButton().setEnabled(true);
            }
        }

	}
	
	public void clearErrorMessage()
	{
		super.clearErrorMessage();
		if (this.getOkButton()!= null)
        {   
            this.getOkButton().setEnabled(true);
        }
	}
	protected void createButtonsForButtonBar(Composite parent) 	
	{
		super.createButtonsForButtonBar(parent);
		// Restore Defaults uses a custom button id and is placed right after OK; selecting it asks
		// the layout panel to refresh.
		m_restoreDefaults= createButton(parent,101, CLPrompterResources.COMMANDPROMPTER_RESTORE_DEFAULTS,false);
		GridData gData = new GridData();
		m_restoreDefaults.setLayoutData(gData);
		m_restoreDefaults.moveBelow(getOkButton());
		m_restoreDefaults.setToolTipText(CLPrompterResources.COMMANDPROMPTER_RESTORE_DEFAULTS_TOOLTIP);
		m_restoreDefaults.addSelectionListener(
					new SelectionAdapter(){
						public void widgetSelected(SelectionEvent e) {
							m_layoutPanel.refresh();
							}
						});
	}
	
	/**
	 * Width never shrinks but height follows the current content. Example: m_dialogSize 700x500
	 * and new content 650x800 give a minimum size of 700x800.
	 */
	public void resetScrollSize()
	{
		if (m_sc != null && m_dialogSize != null)
		{
			m_layoutPanel.getComposite().redraw();
			m_layoutPanel.getComposite().layout(true);
			Point p = m_layoutPanel.getComposite().computeSize(-1, -1);
			m_dialogSize.x = Math.max(m_dialogSize.x, p.x);
			m_dialogSize.y = p.y;
			m_sc.setMinSize(m_dialogSize.x, m_dialogSize.y);
			m_sc.layout(true);
		}
	}
	
	public void setDefaultButton()
	{
		if (getShell() != null)
		{
			getShell().setDefaultButton(getOkButton());
		}
	}
	
	public boolean isVisible()
	{
		// Lets verify during createContents treat the dialog as visible before the shell is shown.
		if (overrideVisible)
			return true;
		if (getDialogArea() == null)
			return false;
		return getDialogArea().isVisible();
	}
	
	public void doOk()
	{
		// Checks OK's enabled state first, so an error message also blocks an OK request from the
		// key listener.
		if (getOkButton().isEnabled())
			buttonPressed(IDialogConstants.OK_ID);
	}
    
    public void cleanup()
    {
		ClCommonLayout.cleanup();
		ClPanel.cleanupStatics();
    }
	
	public Shell getParentShell()
	{
		return super.getParentShell();
	}
	
	public void setCCSID(int ccsid)
	{
		m_ccsid = ccsid;
	}
    
	public void dispose()
    {
		// With showError off, prompt does not open the dialog, so only the panel's composite is
		// disposed; otherwise the created contents are, falling back to the panel composite when
		// no contents exist.
		if (getReturnCode()!=IDialogConstants.OK_ID || getReturnCode()!=IDialogConstants.CANCEL_ID)
		{
	        if (!m_showError && m_layoutPanel != null && m_layoutPanel.getComposite() != null)
	        {
	            m_layoutPanel.getComposite().dispose();
	        }
	        else if (contents != null)
			{
				contents.dispose();
			}
	        else if (m_layoutPanel != null && m_layoutPanel.getComposite() != null)
	        {
				m_layoutPanel.getComposite().dispose();
	        }
	        super.dispose();
		}
    }

    
    protected void applyMnemonics(Mnemonics mnemonics, Composite c )
    {
    	// Keeps mnemonics off the labels before fields; the existing comment notes that applying
    	// them there gives the first field's key.
    	mnemonics.setApplyMnemonicsToPrecedingLabels(false); // makes mnemonics for first field key and is wrong
    	SystemWidgetHelpers.setMnemonics(mnemonics, c);
    }
    
    /**
     * With an active shell and a nonzero mode, the load runs in a ProgressMonitorDialog; otherwise
     * it runs directly with a null monitor. An exception the runnable captured is rethrown as the
     * same type for the five listed types, and any other is wrapped in InvocationTargetException.
     */
    boolean retrieveDoc() throws ClSyntaxException, MissingResourceException, ClCommandException, ClParseException, InvocationTargetException, InterruptedException
    {
    	boolean success = false;
    	Shell shell = null;
    	
    	IRunnableContext context = null;
    	if (context==null)
    	{
    		// Get shell to work with.
    		Display display = Display.getCurrent();
    		if (display != null)
    		{
    			shell = display.getActiveShell();
    		}
    		// Use default implementation of context on shell to support busy cursor and
    		// progress monitor within a dialog.
    		if (shell != null)
    		{
    			context = new ProgressMonitorDialog(shell);
    		}
    	}
    	if ((context == null) || ClLayoutPanel.m_mode==0)  
		{ 
			// Use the simplest method of running - don't use our own progress monitor
    		// Valid modal context not found. Run the operation in the UI thread.
    		success = m_layoutPanel.loadDocument(null);
		}
		else
		{
			// Use the shared modal context.
			InternalLoadDocRunnable loadDocRunnable = new InternalLoadDocRunnable(m_layoutPanel);
			// fork=false runs the load in the UI thread and cancelable=false gives the user no
			// cancel button.
			context.run(false, false, loadDocRunnable);
			success = loadDocRunnable.didComplete();
			Exception originalException = loadDocRunnable.getException();
	
			
			if (originalException != null) 
			{						
				 if (originalException instanceof ClParseException) {
					throw (ClParseException) originalException;
				} else if (originalException instanceof ClSyntaxException) {
					throw (ClSyntaxException) originalException;
				} else if (originalException instanceof ClCommandException) {
					throw (ClCommandException) originalException;
				} else if (originalException instanceof MissingResourceException) {
					throw (MissingResourceException) originalException;
				} else if (originalException instanceof InterruptedException) {
					throw (InterruptedException) originalException;
				} else {
					throw new InvocationTargetException(originalException, originalException
						.getLocalizedMessage());
				}
			}
		}
		
		return success;
    }
    
	protected boolean getSigonCancelled()
	{
		// Set in the constructor from the layout panel, so callers can tell a cancelled or failed
		// signon apart from an ordinary load failure.
		return m_signonCancelled;
	}
	
}
