package com.ibm.etools.systems.editor.actions;

import com.ibm.etools.systems.editor.SystemEditorResources;
import com.ibm.lpex.alef.LpexTextEditor;
import com.ibm.lpex.core.LpexAction;
import com.ibm.lpex.core.LpexDocumentLocation;
import com.ibm.lpex.core.LpexView;
import com.ibm.lpex.core.LpexWindow;

import java.util.ResourceBundle;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.ui.texteditor.ITextEditor;
import org.eclipse.ui.texteditor.TextEditorAction;

/**
 * FindDateAction Applies a find by date command to an LpexView
 */

public class FindDateAction extends TextEditorAction implements LpexAction {
	
	public static final String copyright =
		" (c) Copyright IBM Corporation 2007, 2008.";
	
	/** The action identifier */
	public static final String FIND_DATE_ID = "FindDateAction_"; //$NON-NLS-1$
	/** The action identifier for internal action*/
	public static final String FIND_ACTION_NAME = "findDate"; //$NON-NLS-1$
	
	/** ACTION_COMMAND_LINE */
	public static final String ACTION_COMMAND_LINE = "commandLine"; //$NON-NLS-1$

	/**
	 * The bundle for formatted messages.
	 */
	protected static final ResourceBundle _bundle ;
	static {
		_bundle = ResourceBundle.getBundle(
				"com.ibm.etools.systems.editor.SystemEditorResources"); //$NON-NLS-1$
	}

    /** search in less than mode */
    public static final int SEARCH_LESS_THAN = 1;
    /** search in greater than mode */
    public static final int SEARCH_GREATER_THAN = 2;
    /** search in range mode */
    public static final int SEARCH_RANGE = 4;
    /** search in equals mode */
    public static final int SEARCH_EQUALS = 3;
	
    /** next type */
	public static final int NEXT = 1;

	/** previous */
	public static final int PREVIOUS = -1;

	/** all type */
	public static final int ALL = 0;
	
	/** The FindDateAction_ composite */
	protected FindDateActionComposite findComposite;

	/** The command line layout */
	private Layout _commandLineLayout = null;
	/** The hidden composite */
	private Composite _hiddenComposite = null;
	
	/** boolean to establish if the finDateAction was clicked */
	private boolean _findDateInvoked = false;


	private String _lastFromDate = null;
	private String _lastToDate = null;
	private int _lastType = 0;
	private boolean _lastWrap = false;
	/** boolean, TRUE if the find date composite is already open ; FALSE otherwise*/
	private boolean _alreadyOpen = false;

	/**
	 * Constructs a <code>FindDateAction_</code> for the given editor.
	 * @param editor the target editor
	 * @param registerView TRUE to register the action with the editor's active view
	 */
	public FindDateAction(ITextEditor editor, boolean registerView)
	{
		super(_bundle, FIND_DATE_ID, editor);
		setId(FIND_DATE_ID);
		setActionDefinitionId("com.ibm.etools.systems.editor.keybinding.findDate");
		
		if (editor instanceof LpexTextEditor & registerView) {
			LpexView view = ((LpexTextEditor) editor).getActiveLpexView();
			registerView(view);
		}
	}
	
		
	/** 
	 * Checks if the <code>FindDateAction</code> is available.
	 * @param view 
	 * @return TRUE if the action is available, FALSE otherwise
	 */
	public boolean available(LpexView view) {
		if (view != null) {				
			// The action is unavailable when the view's sequence-number setting equals "1 0 1 0".
			// Other values, which include the date columns read by getDate, make it available.
			return (!view.query("current.sequenceNumbers").trim().equals("1 0 1 0"));
		}
		return false;
	}
	
	/**
	 * Closes the FindDateAction Composite
	 */
	public void closeFindDateComposite() {
		// Clears any not-found message and then undoes doAction. The original command-line widgets
		// are moved back and the saved layout is restored. This assumes doAction has already
		// created _hiddenComposite and findComposite.
		getLpexView().doDefaultCommand("set messageText ");
		ITextEditor editor = getTextEditor();
		
		LpexWindow window = ((LpexTextEditor)editor).getActiveLpexWindow();
		
		// Move widgets from hidden composite back to the command line
		Control[] controls = _hiddenComposite.getChildren();
		
		for (int i = 0; i< controls.length; i++){
			controls[i].setParent(window.commandLine());	
		}
		
		// move find composite to hidden composite
		findComposite.setParent(_hiddenComposite);
		findComposite.setVisible(false);
		
		window.commandLine().setLayout(_commandLineLayout);
		window.commandLine().layout(true);
		window.layout(true);
		window.setFocus();
		
		_alreadyOpen = false;		
	}
	    
	public void doAction(final LpexView view) {
		// Return if already open
		if (_alreadyOpen){
			return;
		}
		
		ITextEditor editor = getTextEditor();
		
		final LpexWindow window = ((LpexTextEditor)editor).getActiveLpexWindow();
		Composite commandLine = window.commandLine();
				
		// The layout is saved so that closeFindDateComposite can restore it.
		_commandLineLayout = commandLine.getLayout();

		// set the correct layout
		GridLayout gl = new GridLayout(2, false);
		gl.marginHeight = 0;
		gl.marginWidth = 0;
		gl.marginBottom = 0;
		gl.marginTop = 0;
		commandLine.setLayout(gl);

		Control[] controls = commandLine.getChildren();
		
		// Move widgets from command line
		for(int i = 0; i < controls.length; i++) {
			 			 	
			// Every other command-line child is moved into a zero-size hidden composite, which
			// takes it out of view without destroying it.
			if (controls[i] instanceof FindDateActionComposite || controls[i] == _hiddenComposite) {
				// do nothing here
			}
			else {
				// create hiddenComposite
				if (_hiddenComposite == null) {
					_hiddenComposite = new Composite(commandLine, SWT.NONE);
					GridData gd = new GridData();
					gd.widthHint = 0;
					gd.heightHint = 0;
					_hiddenComposite.setLayoutData(gd);
				}
				controls[i].setParent(_hiddenComposite);			
				 
			}
		}
		
		// Listeners are added only when the composite is first created. On later opens the
		// composite that already exists is moved back.
		if (findComposite == null){
			// Create the FindDateAction composite
			findComposite = new FindDateActionComposite(commandLine, this);
				
			// Set the layout data for the Find composite
			findComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

			// Allow the parent to have focus.  This is needed so we can override
			// the tab traversal.
			findComposite.addFocusListener(new FocusListener() {

				// If the findcomposite gets the focus, give it to the parent
				public void focusGained(FocusEvent e) {						
					if (findComposite.isVisible()) {
						Composite commandLine = window.commandLine();
						if (commandLine instanceof FocusListener) {
							((FocusListener)commandLine).focusGained(e);
						} 
					}						
				}

				public void focusLost(FocusEvent e) {
					Composite commandLine = window.commandLine();
					if (commandLine instanceof FocusListener) {
						((FocusListener)commandLine).focusLost(e);
					}						
				}				
			});
					
			// Close the find date composite when the text widget gets focus
			window.textWindow().addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					// Focus reaching the text window closes the composite only when it is actually
					// open, that is, when its parent is not the hidden composite.
					if (findComposite.getParent() != _hiddenComposite) {
						closeFindDateComposite();
					}
				}							
			});
			
			// listen to focus gained event of the command line
			view.window().commandLine().addFocusListener(new FocusAdapter() {			
				public void focusGained(FocusEvent e){
					Control[] children = view.window().commandLine().getChildren();
					if (children != null) {
						// Index 0 is skipped. Focus counts as Find-Date focus only when the find
						// composite is the last visible child checked.
						for (int i=1; i < children.length; i++) {
							// if find composite -> set find invoked to true
							if (children[i] == findComposite) {
								_findDateInvoked = true;
							} else {
								if (children[i].isVisible()) {
									_findDateInvoked = false; // clicked on some other command line component
								}
							} 
						}
					} else return;
				}			
			});					 
		}  else {
			findComposite.setVisible(true);	
			findComposite.setParent(commandLine);
		}
		
	    
		// Force the find composite to be visible
		findComposite.setVisible(true);
		
		findComposite.setFocus();
		
		// make sure the command line is visible
		if (!commandLine.isVisible()){
			view.doAction(view.actionId(ACTION_COMMAND_LINE));
		}
		
		// Layout the parent composite
		commandLine.layout(true);
		window.layout(true);
		
		findComposite.init();
		_alreadyOpen = true;
		// This sets findNext and findUp to repeat the date search rather than the editor's default
		// find.
		_findDateInvoked = true;
	}

	/**
	 * Searches for the specified element in the view
	 *
	 * @param fromDate 	     	the search pattern
	 * @param toDate			used only in range type searches
	 * @param type				SEARCH_LESS_THAN, SEARCH_GREATER_THAN, SEARCH_EQUALS, SEARCH_RANGE
	 * @param wrap				TRUE if search needs to wrap to top/bot once it reaches end of doc. FALSE otherwise
	 * @param direction			NEXT or PREVIOUS, or ALL to filter the view
	 */
	public void find(String fromDate, String toDate, int type, boolean wrap, int direction) {
		ITextEditor editor = getTextEditor();
		LpexView view = ((LpexTextEditor) editor).getActiveLpexView();
		int location = 0;
		
		if (direction != ALL){
			// clear MessageLine
			view.doDefaultCommand("set messageText ");
			// A result of 0 means not found, because element numbers start at 1. The not-found
			// case shows a warning in the message line instead of moving the cursor.
			location = findElement(fromDate, toDate, type, wrap, direction);
			if (location != 0){
				view.jump(location, 1);
			} else {
				// issue error
				if (type == SEARCH_RANGE){
					String msgTxt = NLS.bind(SystemEditorResources.FILTER_DATE_RANGE_NOT_FOUND, new String[]{fromDate, toDate});
					String msgDetails = NLS.bind(SystemEditorResources.FILTER_DATE_RANGE_NOT_FOUND_DETAILS, new String[]{fromDate, toDate});
					SystemMessage msg = new SimpleSystemMessage("com.ibm.etools.systems.editor", "RSLG0605", IStatus.WARNING, msgTxt, msgDetails);
					String command = "set messageText "+msg.getFullMessageID()+": "+msg.getLevelOneText();
					view.doDefaultCommand(command);					
				} else {
					String msgTxt = NLS.bind(SystemEditorResources.FILTER_DATE_NOT_FOUND, fromDate);
					String msgDetails = NLS.bind(SystemEditorResources.FILTER_DATE_NOT_FOUND_DETAILS, fromDate);
					SystemMessage msg = new SimpleSystemMessage("com.ibm.etools.systems.editor", "RSLG0604", IStatus.WARNING, msgTxt, msgDetails);
					String command = "set messageText "+msg.getFullMessageID()+": "+msg.getLevelOneText();
					view.doDefaultCommand(command);					
				}
			}				
		} else {				
			// ALL filters the whole view instead of jumping, and no element is located.
			FilterByDateAction.filterView(view, fromDate, toDate, type);
		}
		view.doDefaultCommand("screenShow view");

		// store the last searched params
		_lastFromDate = fromDate;
		_lastToDate = toDate;
		_lastWrap = wrap;
		_lastType = type;

	}
	
	/** finds the respective date in the view */
	private int findElement(String fromDate, String toDate, int type, boolean wrap, int direction) {
		ITextEditor editor = getTextEditor();
		LpexView view = ((LpexTextEditor) editor).getActiveLpexView();

		// The search steps from the current element in the given direction. The current element
		// itself is never tested, except that with wrap the loop stops on returning to it.
		int firstElement = view.currentElement();
		int currentElement = firstElement;
		LpexDocumentLocation docLocation = new LpexDocumentLocation(1,1);
		int n = view.elements();
		boolean searching = true;
		String linedate = null;
		int foundElement = 0;
		while (searching) {
			currentElement += direction;
			if (wrap) {
				// With wrap, going past either end continues from the other end. For example, with
				// n=10 and forward from 10, the next element is 1.
				if (direction < 0 && currentElement == 0) {
					currentElement = n;
				}
				if (direction > 0 && currentElement == (n + 1)) {
					currentElement = 1;
				}
				searching = (currentElement != firstElement);
			} else {
				searching = (currentElement > 0 && currentElement <= n);
			}
			
			if (searching) {
				docLocation.element = currentElement;
				// ensure the element is visible (not filtered)
				if (view.queryOn("visible", docLocation) &&
				// then ensure the element is not a show element
						!view.show(currentElement)) {
					// read the date of the element
					linedate = getDate(view, currentElement);

					// if the date matches
					if (isDateOk(fromDate, toDate, linedate, type)) {
						// found it - bail out
						foundElement = currentElement;
					}
				}
				searching = (foundElement == 0);
			}//end if

		}//end while
		return foundElement;
	}
	
	/**
	 * Adjusts the input year to find the appropriate date magic value
	 * @param date
	 * @return adjusted date 
	 */
	private int getAdjustedDate(String date)
	{
		// Two-digit years below 54 map to 20xx, and the rest to 19xx. For example, "531231"
		// becomes 20531231 and "540101" becomes 19540101, which keeps the numeric order correct.
		int year = Integer.valueOf(date.substring(0, 2));
		if (year < 54) { 
			return Integer.valueOf("20" + date);
		} else {
			return Integer.valueOf("19" + date);
		}
	}

	/**
	 * Returns the date value for the specified element.
	 *
	 * The YYMMDD date value is extracted from the full element text starting at
	 * offset 6.
	 *
	 * @param view the target view
	 * @param element the specified element
	 * @return the 6 character date field as a string of yymmdd
	 */
	private String getDate(LpexView view, int element)
	{
		// get some of the text of the line
		String tmp = view.elementFullText(element);
		
		// gets the date portion
		tmp = tmp.substring(6, 12);
		return tmp;
	}
	
	/**
	 * Returns the LpexView associated with this action.
	 * @return LpexView
	 */
	public LpexView getLpexView() {
		ITextEditor editor = getTextEditor();
		return ((LpexTextEditor) editor).getActiveLpexView();
	}

	private boolean isDateOk(String fromDate, String toDate, String lineDate, int type)
	{
		lineDate = lineDate.trim();
		
		 // do not match magic date lines when the date is not specified
		boolean dateSet = !lineDate.equals("000000");
		
		// check if really a date
		try {
			// Non-numeric dates are rejected before any comparison, which keeps getAdjustedDate
			// from throwing on them.
			Integer.parseInt(lineDate);
		} catch(NumberFormatException e)
		{
			// not a number: invalid date
			return false;
		}
				
		if (type == SEARCH_EQUALS) // check equality
		{
			// Equality is a plain string comparison, so no century adjustment is applied.
			return fromDate.equals(lineDate);			
		}
		else	
			if (dateSet && type == SEARCH_GREATER_THAN) {
			// if greater than selected then check greater than
	
				if (getAdjustedDate(fromDate) < getAdjustedDate(lineDate)) return true;
				else return false;
				
			}	
			else				
				if (dateSet && type == SEARCH_LESS_THAN) {
					// if less than selected then check less than
					
					if (getAdjustedDate(fromDate) > getAdjustedDate(lineDate)) return true;
					else return false;
					
				}
				else if (dateSet && type == SEARCH_RANGE) {
				
					int from = getAdjustedDate(fromDate);
					int to = getAdjustedDate(toDate);				
					int line = getAdjustedDate(lineDate);
										
					// Range bounds are inclusive on both ends. With FROM later than TO, nothing
					// matches.
					if ((line >= from) && (line <= to)) {
						return true;
					}
					else return false;
				}		
				else return false;
	}
	
	/**
	 * Register this action with the given view.
	 * @param view LpexView
	 */
	public void registerView(LpexView view) {
		// if the action is available then register
		if (available(view)) {
			// set up the handler for our search action
			view.defineAction(FindDateAction.FIND_ACTION_NAME, this);
			// The view's Ctrl+Shift+D key is bound to this action.
			view.doCommand("set keyAction.c-s-d findDate");
			
			// Register an action for forward search
			view.defineAction("findNext", new LpexAction() {
				public boolean available(LpexView lpexView) {
					// Once a date search has been opened, findNext repeats the last date query and
					// is unavailable until one has run. Otherwise it falls back to the editor's
					// default action 112.
					if (_findDateInvoked) {
						if (_lastFromDate != null) {
							return true;
						} else {
							return false;
						}
					} else {
			            return lpexView.defaultActionAvailable(112);
					}
				}
				public void doAction(LpexView lpexView) {
					if (_findDateInvoked) {
					    find(_lastFromDate, _lastToDate, _lastType, _lastWrap, NEXT);
					} else {
						lpexView.doDefaultAction(112);
					}
				}
			});
	 
			// Register an action for backward search
			view.defineAction("findUp", new LpexAction() {
				public boolean available(LpexView lpexView) {
					// This mirrors findNext in the backward direction, falling back to default
					// action 115.
					if (_findDateInvoked) {
						if (_lastFromDate != null) {
							return true;
						} else {
							return false;
						}
					} else {
			            return lpexView.defaultActionAvailable(115);
					}		  
				}
				public void doAction(LpexView lpexView) {
					if (_findDateInvoked) {
					    find(_lastFromDate, _lastToDate, _lastType, _lastWrap, PREVIOUS);
					} else {
						lpexView.doDefaultAction(115);
					}
				}
			});
		}
	}
	
	/*
	 * @see org.eclipse.ui.texteditor.TextEditorAction#run()
	 */
	public void run(){
		LpexView view = getLpexView();
		view.doAction(view.actionId(FIND_ACTION_NAME));
	}
		
	/*
	 * @see org.eclipse.ui.texteditor.TextEditorAction#isEnabled()
	 */
	public boolean isEnabled(){
		LpexView view = getLpexView();
		boolean isEnabled = available(view);
		return isEnabled;
	}
	
}
