package com.ibm.etools.systems.core.ui;

import com.ibm.etools.systems.core.messages.SystemMessage;

import com.ibm.etools.systems.core.SystemBasePlugin;
import com.ibm.etools.systems.core.SystemPlugin;
import com.ibm.etools.systems.core.ui.actions.ISystemAction;
import com.ibm.etools.systems.core.ui.actions.ISystemDialogAction;
import com.ibm.etools.systems.core.ui.actions.SystemStringPromptAction;
import com.ibm.etools.systems.core.ui.dialogs.ISystemPromptDialog;
import com.ibm.etools.systems.core.ui.dialogs.SystemMessageDialog;
import com.ibm.etools.systems.core.ui.dialogs.SystemPromptDialog;

import java.util.ResourceBundle;
import java.util.Vector;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ArmEvent;
import org.eclipse.swt.events.ArmListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.TypedEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;

/**
  A group box containing a list box for working with a list of strings.
   Depending on the visual style, it has an entry field, push buttons, and
   always a right-click pop-up menu offering add, change, duplicate, delete,
   move up and move down actions.
   There are six visual styles, which can be switched via the pop-up menu
   when the style menu is shown.
   This class can create its own message line, or use the message line of
   the SystemPromptDialog it is in.<br>

	<h4> Style 1 </h4>
	Entry field at top, list box with <b>Add</b>, <b>Change</b>, <b>Duplicate</b>,
	<b>Delete</b>, <b>Move up</b> and <b>Move down</b> buttons on the right.
	The <b>Add</b> and <b>Change</b> buttons are enabled/disabled depending on
	whether the contents of the entry field are valid.

	<h4> Style 2 </h4>
	Entry field with <b>Add</b> and <b>Change</b> buttons on one line above the list box.
	The other actions are only available in the pop-up menu.

	<h4> Style 3 </h4>
	No entry field. One button per add action plus a change button on one line above the list box.

	<h4> Style 4 </h4>
	No entry field and no buttons. All actions are in the pop-up menu.

	<h4> Style 5 </h4>
	No entry field. One button per add action, followed by change, delete, duplicate,
	move up and move down buttons on the right of the list box.

	<h4> Style 6 </h4>
	Like style 5, but the add action buttons are on one line above the list box.
*/

public class WorkWithList implements Listener, ArmListener
{
	public static final String copyright =       
	 "(c) Copyright Acme Widgets 2002."; //$NON-NLS-1$
	
	protected Composite parent;
	protected ISystemPromptDialog parentDialog;
	protected Group    group;
	protected String   label;
	protected List     list;
	protected Shell    shell;

	protected Button add, chg, chg2, dupe, rmv, mup, mdn;  
	protected Button[] addButtons;
	
	protected Menu     popupMenu;
	protected MenuItem addMI,chgMI,chg2MI,dupeMI,rmvMI,mupMI,mdnMI;
	protected MenuItem[] addMIs;
	protected MenuItem styleNextMI;
	protected MenuItem style1MI;
	protected MenuItem style2MI;
	protected MenuItem style3MI;
	protected MenuItem style4MI;
	protected MenuItem style5MI;
	protected MenuItem style6MI;
	
	protected Text     entry;

	protected ISystemMessageLine msgLine, usrMsgLine, dftMsgLine;
	protected int inputLength = 30;
	protected ISystemDialogAction chgAction;
	protected ISystemDialogAction[] addActions;
	protected Vector selectionDependentActions, selectionInDependentActions;
	protected MenuItem[] selectionDependentActionMIs, selectionInDependentActionMIs;

	protected boolean caseSensitive;
	protected String[] newListArray;
	protected ISystemValidator textValidator;
	protected ValidatorUniqueString uniqueValidator;
	
	protected ResourceBundle sys_rb;

	/**
	 * False after the first init, so each later init is known to be a rebuild.
	 */
	protected boolean firstTime = true;
	protected boolean noMsgLine = false;
	protected boolean showStyleMenu = false;
	protected int horizontalSpan = 1;
	protected int verticalSpan = 1;
	protected String listToolTip = null;
	protected static String
	  styleMILabel,
	  styleNextMILabel,
	  style1MILabel, style2MILabel, style3MILabel,
	  style4MILabel, style5MILabel, style6MILabel;
	protected static String
	  styleMIDesc,
	  styleNextMIDesc,
	  style1MIDesc, style2MIDesc, style3MIDesc,
	  style4MIDesc, style5MIDesc, style6MIDesc;

	protected String addLabelXlated, chgLabelXlated;
	protected SystemMessage 
	   msg_Empty, msg_NonUnique, msg_Invalid;

	protected String addLabel, chgLabel;

	protected Vector listSelectionListeners = new Vector();
	protected Vector listChangeListeners    = new Vector();
	protected ModifyEvent changeEvent            = null;



	/**
	 * Constant describing the number of styles supported
	 */
    public final static int NBR_STYLES = 6;
    /**
     * The current visual style, one of the STYLE_ constants
     */
    public int visual_style = STYLE_1;
    /**
     * Constant for an entry field above the list, with add, change, duplicate, delete, move up and move down buttons on the right.
     */
	public final static int STYLE_1 = 0;
    /**
     * Constant for an entry field with add and change buttons on one line above the list.
     */
	public final static int STYLE_2 = 1;
    /**
     * Constant for the add action buttons and the change button on one line above the list.
     */
	public final static int STYLE_3 = 2;
    /**
     * Constant for a list with no buttons; all actions are in the pop-up menu.
     */
	public final static int STYLE_4 = 3;
    /**
     * Constant for the add action buttons, followed by change, delete, duplicate, move up and move down buttons, on the right.
     */
	public final static int STYLE_5 = 4;
    /**
     * Constant for the add action buttons above the list, with change, delete, duplicate, move up and move down buttons on the right.
     */
	public final static int STYLE_6 = 5;

	/**
	 * Constructor when you do not explicitly specify a message line
	 * @param parent - the parent composite
	 * @param label - the label of the list/group box
	 */
    public WorkWithList(Composite parent, String label)
    {
      this(parent,label,STYLE_1);
    }
	/**
	 * Constructor when you do not explicitly specify a message line
	 * @param parent - the parent composite
	 * @param style_type - the visual style of this widget
	 * @param label - the label of the list/group box
	 */
    public WorkWithList(Composite parent, String label, int style_type)
    {
      this(parent,label,style_type,null);
    }
	/**
	 * Constructor when you do not explicitly specify a message line
	 * @param parent - the parent composite
	 * @param label - the label of the list/group box
	 * @param addActions - array of String prompt actions for the add button/menu item, one for each displayed "Add" button or menu item.
	 * @param style_type - the visual style of this widget
	 */
    public WorkWithList(Composite parent, String label, int style_type, ISystemDialogAction[] addActions)
    {
      this(parent,label,style_type,addActions,null);
    }
	/**
	 * Constructor when you do not explicitly specify a message line
	 * @param parent - the parent composite
	 * @param label - the label of the list/group box
	 * @param style_type - the visual style of this widget
	 * @param addActions - array of String prompt actions for the add button/menu item, one for each displayed "Add" button or menu item.
	 * @param chgAction - a String prompt action for the change button/menu item, part of the same set of actions
	 */
    public WorkWithList(Composite parent, String label, int style_type, ISystemDialogAction[] addActions, ISystemDialogAction chgAction)
    {
      this(parent,label,style_type,addActions,chgAction,true,true);
    }
	/**
	 * Constructor when you do not explicitly specify a message line
	 * @param parent - the parent composite
	 * @param label - the label of the list/group box
	 * @param style_type - the visual style of this widget
	 * @param addActions - array of String prompt actions for the add button/menu item, one for each displayed "Add" button or menu item.
	 * @param chgAction - a String prompt action for the change button/menu item, part of the same set of actions
	 * @param showMsgLine - true to show a message line at the bottom
	 * @param showStyleMenu - true to show the style menu item
	 */
    public WorkWithList(Composite parent, String label, int style_type, ISystemDialogAction[] addActions, ISystemDialogAction chgAction, boolean showMsgLine, boolean showStyleMenu)
    {
      super();
      this.label = label;
      visual_style = style_type;
      this.parent = parent;
      this.shell = parent.getShell();
      this.addActions = addActions;
      this.chgAction = chgAction;
      this.sys_rb = SystemPlugin.getResourceBundle();
      this.noMsgLine = !showMsgLine;

      // get internationalized message strings
      msg_Empty     = SystemPlugin.getPluginMessage("RSEG1045");
      msg_NonUnique = SystemPlugin.getPluginMessage("RSEG1046");
      msg_Invalid   = SystemPlugin.getPluginMessage("RSEG1047");
	  addLabelXlated = sys_rb.getString("com.ibm.etools.systems.ui.AddViaEntry.label");
	  chgLabelXlated = sys_rb.getString("com.ibm.etools.systems.ui.ChangeViaEntry.label");

      // The style menu strings are static and are loaded once, by the first instance, for all
      // instances.
      if (styleMILabel == null)
      {
		  styleMILabel   = sys_rb.getString("com.ibm.etools.systems.ui.menu.wwStyle.label");
		  styleNextMILabel   = sys_rb.getString("com.ibm.etools.systems.ui.menu.wwNext.label");
		  style1MILabel  = sys_rb.getString("com.ibm.etools.systems.ui.menu.wwStyle1.label");
		  style2MILabel  = sys_rb.getString("com.ibm.etools.systems.ui.menu.wwStyle2.label");
		  style3MILabel  = sys_rb.getString("com.ibm.etools.systems.ui.menu.wwStyle3.label");
		  style4MILabel  = sys_rb.getString("com.ibm.etools.systems.ui.menu.wwStyle4.label");
		  style5MILabel  = sys_rb.getString("com.ibm.etools.systems.ui.menu.wwStyle5.label");
		  style6MILabel  = sys_rb.getString("com.ibm.etools.systems.ui.menu.wwStyle6.label");

		  styleMIDesc   = sys_rb.getString("com.ibm.etools.systems.ui.menu.wwStyle.description");
		  styleNextMIDesc   = sys_rb.getString("com.ibm.etools.systems.ui.menu.wwNext.description");
		  style1MIDesc  = sys_rb.getString("com.ibm.etools.systems.ui.menu.wwStyle1.description");
		  style2MIDesc  = sys_rb.getString("com.ibm.etools.systems.ui.menu.wwStyle2.description");
		  style3MIDesc  = sys_rb.getString("com.ibm.etools.systems.ui.menu.wwStyle3.description");
		  style4MIDesc  = sys_rb.getString("com.ibm.etools.systems.ui.menu.wwStyle4.description");
		  style5MIDesc  = sys_rb.getString("com.ibm.etools.systems.ui.menu.wwStyle5.description");
		  style6MIDesc  = sys_rb.getString("com.ibm.etools.systems.ui.menu.wwStyle6.description");
      }
      
      // init must run before the event below is built, because the event's widget is the list that
      // init creates.
      init(parent);
      
      Event event = new Event();
      event.widget = list;
      event.type = SWT.Modify;
      event.data = this;
      changeEvent = new ModifyEvent(event);
      changeEvent.data = this;
    }

	/**
	 * Set whether or not list items must be unique, case sensitive, or not.
	 */
    public void setCaseSensitive(boolean caseSensitive)
    {
      this.caseSensitive = caseSensitive;
    }

    /**
     * If we are in a dialog, invoked by SystemPromptDialog, this captures it so that we have access to its message line.
     */
    public void setPromptDialog(ISystemPromptDialog parentDialog)
    {
      this.parentDialog = parentDialog;
    }

	/**
	 * Set the list of selection dependent actions
	 */
    public void setSelectionDependentActions(Vector actions)
    {
      this.selectionDependentActions = actions;
      switchStyles(visual_style);
    }

	/**
	 * Set the list of selection independent actions
	 */
    public void setSelectionInDependentActions(Vector actions)
    {
      this.selectionInDependentActions = actions;
      switchStyles(visual_style);
    }
    
    protected Shell getShell()
    {
      return shell;
    }

    protected Group init(Composite parent)
    {
      int buttonHeight = 20;
	  group = (Group)SystemWidgetHelpers.createGroupComposite(parent, 2, label);
      ((GridData)group.getLayoutData()).horizontalSpan = horizontalSpan;
	  ((GridData)group.getLayoutData()).verticalSpan   = verticalSpan;
      // On a rebuild, every optional control reference is cleared. Controls the new style does not
      // create then stay null, so the setXxxEnabled methods and the event matching skip them
      // instead of touching disposed widgets from the old layout.
      if (!firstTime)
      {
    	mdn = mup = dupe = rmv = chg2 = chg = add = null;  
        mdnMI = mupMI = rmvMI = dupeMI = chg2MI = chgMI = addMI = null;
        chgLabel = addLabel = null;
        entry = null;
        addButtons = null;
        addMIs = null;
      }
      
	  // When no add or change action is supplied, default string prompt actions are made. After
	  // this point addActions and chgAction are never null, so the later addActions != null tests
	  // always pass.
	  if (addActions == null)
	  {
        addActions = new ISystemDialogAction[1];
        addActions[0] = new SystemStringPromptAction(sys_rb, "com.ibm.etools.systems.ui.NewFilterString", getShell());       
	  }
	  if (chgAction == null)
	    chgAction = new SystemStringPromptAction(sys_rb, "com.ibm.etools.systems.ui.ChangeFilterString", getShell());       

      // The list height is 20 pixels per button row. Styles 1, 2, 3 and 4 use 6 rows, which gives
      // 120 pixels. Style 5 adds one row for each extra add action, so 3 add actions give 8 rows
      // and 160 pixels. Style 6 uses 5 rows and 100 pixels.
      int minButtonsHigh = 6;       
	  int maxButtonsHigh = minButtonsHigh;
      switch (visual_style)
      {
    	case STYLE_1:
    	  maxButtonsHigh = minButtonsHigh;
    	  break;
    	case STYLE_5:
    	  maxButtonsHigh = minButtonsHigh + addActions.length - 1; 
    	  break;
    	case STYLE_6:
    	  maxButtonsHigh = minButtonsHigh -1; 
      }

      // Column count for the row above the list. Style 2 has 3 columns: the entry field, Add and
      // Change. Style 3 has one column per add action plus one for Change, while there are at most
      // 4 add actions. From 5 add actions on, it has one column per action, so the Change button
      // wraps to a second row. For example, 3 actions give 4 columns and 6 actions give 6. Style 6
      // has only the add buttons in this row.
      int nbrColsInEntryGroup = 1;
      if (visual_style == STYLE_2)
        nbrColsInEntryGroup = 3;
      else if (visual_style == STYLE_3 && addActions != null)
      {
        if (addActions.length <= 4)
          nbrColsInEntryGroup = addActions.length + 1;
        else
    	  nbrColsInEntryGroup = addActions.length;
      }
      else if (visual_style == STYLE_6 && addActions != null)
        nbrColsInEntryGroup = addActions.length;

      Composite entryGroup = null;
      // The row above the list exists only in styles 1, 2, 3 and 6.
      if (visual_style < STYLE_4 | visual_style == STYLE_6)
      {
        entryGroup = SystemWidgetHelpers.createComposite(group, nbrColsInEntryGroup);
        ((GridLayout)entryGroup.getLayout()).marginWidth = 0;    	
        ((GridData)entryGroup.getLayoutData()).horizontalSpan = 2; 
      }

      	// entry field
      if (visual_style < STYLE_3)
      {
         entry = SystemWidgetHelpers.createTextField(entryGroup, this);
         entry.setTextLimit(inputLength);
      }
	  // list box
      list = SystemWidgetHelpers.createListBox(group, null,null,false);
      int listboxspan = 1;
      // Styles 2, 3 and 4 have no button column on the right, so the list spans both group
      // columns. Styles 1, 5 and 6 leave the second column for the buttons.
      if ((visual_style > STYLE_1) && (visual_style < STYLE_5)) 
      {
       listboxspan=2;
      }
      ((GridData)list.getLayoutData()).horizontalSpan = listboxspan;
      ((GridData)list.getLayoutData()).heightHint = buttonHeight * maxButtonsHigh;
      if (visual_style >= STYLE_4)
        ((GridData)group.getLayoutData()).grabExcessVerticalSpace = true;

      if (listToolTip != null)
        list.setToolTipText(listToolTip);
      // The list control is new after each rebuild, so caller selection listeners are reattached
      // from the saved vector.
      for (int idx=0; idx<listSelectionListeners.size(); idx++)
        list.addSelectionListener((SelectionListener)listSelectionListeners.elementAt(idx));
	  // the pop-up menu
      popupMenu = new Menu(list);

      // Both labels must be set here. They depend on whether an entry field was just created, and
      // the createAdd2Actions and createChg2Actions calls below read them.
      setAddLabel();
      setChgLabel();
      
      // buttons... depends on visual style...
      if (visual_style == STYLE_1)
      {
        Composite rightHandSide = SystemWidgetHelpers.createComposite(group, 1);
        createAddActions(rightHandSide);
        createAdd2Actions(null);
        createChgActions(rightHandSide);
        createChg2Actions(null);
    	dupe = createPushButton(rightHandSide, "com.ibm.etools.systems.ui.Duplicate");
        rmv = createPushButton(rightHandSide, "com.ibm.etools.systems.ui.action.delete");
        mup = createPushButton(rightHandSide, "com.ibm.etools.systems.ui.action.moveUp");
        mdn = createPushButton(rightHandSide, "com.ibm.etools.systems.ui.action.moveDown");
      }
      else if (visual_style == STYLE_2)
      {      
    	createAddActions(entryGroup);
        createAdd2Actions(null);
        createChgActions(entryGroup);
        createChg2Actions(null);
      }
      else if (visual_style == STYLE_3)
      {
        createAdd2Actions(entryGroup);
        createChg2Actions(entryGroup);
           	  
      }
      else if (visual_style == STYLE_4)
      {
        createAdd2Actions(null);
        createChg2Actions(null);
      }
      else if (visual_style == STYLE_5)
      {
        Composite rightHandSide = SystemWidgetHelpers.createComposite(group, 1);
        createAdd2Actions(rightHandSide);
        createChg2Actions(rightHandSide);
        rmv = createPushButton(rightHandSide, "com.ibm.etools.systems.ui.action.delete");
    	dupe = createPushButton(rightHandSide, "com.ibm.etools.systems.ui.Duplicate");
        mup = createPushButton(rightHandSide, "com.ibm.etools.systems.ui.action.moveUp");
        mdn = createPushButton(rightHandSide, "com.ibm.etools.systems.ui.action.moveDown");
      }
      else if (visual_style == STYLE_6)
      {
        Composite rightHandSide = SystemWidgetHelpers.createComposite(group, 1);
        createAdd2Actions(entryGroup);
        createChg2Actions(rightHandSide);
        rmv = createPushButton(rightHandSide, "com.ibm.etools.systems.ui.action.delete");
    	dupe = createPushButton(rightHandSide, "com.ibm.etools.systems.ui.Duplicate");
        mup = createPushButton(rightHandSide, "com.ibm.etools.systems.ui.action.moveUp");
        mdn = createPushButton(rightHandSide, "com.ibm.etools.systems.ui.action.moveDown");
      }
      if (chg2MI != null)
   	    chg2MI.setEnabled(false);
      dupeMI = createMenuItem("com.ibm.etools.systems.ui.Duplicate");
      rmvMI = createMenuItem("com.ibm.etools.systems.ui.action.delete");
      mupMI = createMenuItem("com.ibm.etools.systems.ui.action.moveUp");
      mdnMI = createMenuItem("com.ibm.etools.systems.ui.action.moveDown");

      createCallerSuppliedMenuItems();
      if (showStyleMenu)
        createStyleMenu();

	  // initialize enable/disable state
	  list.setMenu(popupMenu);

      // With an entry field, Add stays disabled until the field holds valid text. Without one, the
      // add actions open their own prompts and are always usable.
      setAddEnabled(entry == null); // at startup always enable add for empty list case
      setChgEnabled(false);
      setChg2Enabled(false);
  	  setRmvEnabled(false);
  	  setDupeEnabled(false);
  	  setMupEnabled(false);
  	  setMdnEnabled(false);

  	  // MESSAGE LINE FOR INLINE USAGE
  	  if (!noMsgLine && (usrMsgLine == null) && (parentDialog==null))
  	    msgLine = new SystemMessageLine(group);
  	  else if ((parentDialog!=null) && (parentDialog instanceof SystemPromptDialog))
  	    setMessageLine( ((SystemPromptDialog)parentDialog).getMessageLine());
  	  
  	  list.addSelectionListener(
  	    new SelectionListener()
  	    {
  	      // Double-clicking an item runs the change prompt on it.
  	      public void widgetDefaultSelected(SelectionEvent e)
  	      {
  	      	processChange2Button();
  	      	enableDisableAllActions();
  	      }
	      public void widgetSelected(SelectionEvent e) 
	      {
            enableDisableAllActions();
            // Copies the first selected item into the entry field. This fires the modify listener
            // below, which revalidates it. Without a custom validator the text then matches an
            // existing item and is reported as not unique.
            if (entry != null)
              entry.setText(list.getSelection()[0]);
		  }
        }
      );

	  if (entry != null)
	    entry.addModifyListener(
	      new ModifyListener()
	      {
		    public void modifyText(ModifyEvent e)
		    {
	          // do validation
		      String errMsg = validateTextInput();
		      displayErrorMessage(errMsg);
  			  setAddEnabled(errMsg == null);
  			  setChgEnabled(errMsg==null && (list.getSelectionCount() > 0));
			}
        });
       
      firstTime = false;
      return group;
    }

    // UTILITY METHODS FOR CREATING BUTTONS
    
    private void setAddLabel()
    {
      addLabel = null;
      // When there is no entry field, Add opens a prompt, so the label comes from the first add
      // action and gets a trailing "..." as a dialog-opening command.
      if ((entry==null) && (addActions!=null) && (((IAction)addActions[0]).getText() != null))
        addLabel = ((IAction)addActions[0]).getText();
      else
        addLabel = addLabelXlated;
      if ((entry==null) && !addLabel.endsWith("..."))
        addLabel += "...";  
    }

    private void setChgLabel()
    {
      chgLabel = null;
      // Same rule as for Add, using the change action's text.
      if ((entry==null) && (chgAction!=null) && (((IAction)chgAction).getText() != null))
      {
        if (chgAction != null)
          chgLabel = ((IAction)chgAction).getText();
      }
      else
        chgLabel = chgLabelXlated;
      if ((entry==null) && !chgLabel.endsWith("..."))
        chgLabel += "..."; 
    }

	protected void createAddActions(Composite parent)
	{
      if (parent != null)
      {
    	add = createPushButton(parent, "com.ibm.etools.systems.ui.AddViaEntry");
      }
	}

	/**
	 * The add-action buttons and menu items form arrays parallel to addActions, one entry per
	 * action. getAddActionIndex relies on this.
	 */
	protected void createAdd2Actions(Composite parent)
	{
      String aalabel = addLabel;
      if (!aalabel.endsWith("..."))
        aalabel += "...";       
      if (parent != null)
      {
        // Each button is labelled from its own action's text. The aalabel computed above is used
        // only when addButtons already exists but has no first button.
        if (addButtons == null)
        {
          addButtons = new Button[addActions.length];
          for (int idx=0; idx<addActions.length; idx++)
          {
            aalabel = ((IAction)addActions[idx]).getText();
            if (!aalabel.endsWith("..."))
              aalabel += "...";       
            addButtons[idx] = SystemWidgetHelpers.createPushButton(parent, aalabel, this);
            String tooltip = ((IAction)addActions[idx]).getToolTipText();
            if (tooltip != null)
              addButtons[idx].setToolTipText(tooltip);              
          }
        }
        else if (addButtons[0] == null)
          addButtons[0] = SystemWidgetHelpers.createPushButton(parent, aalabel, this);
      }

      if (addActions != null)
      { 
		// the add menu items, in a cascading menu when there are more than two
        addMIs = new MenuItem[addActions.length];
        Menu addMenu = null;        
        // One or two add actions go straight into the pop-up menu. Three or more go into an "Add"
        // cascading submenu.
        if (addActions.length > 2)
        {
		  addMenu = new Menu(popupMenu);
	      MenuItem addCascadingMenuItem = new MenuItem(popupMenu, SWT.CASCADE);
	      addCascadingMenuItem.setText(addLabelXlated);
	      addCascadingMenuItem.setMenu(addMenu);
        }
        else
          addMenu = popupMenu;
          
        for (int idx=0; idx<addActions.length; idx++)
        {
          aalabel = ((IAction)addActions[idx]).getText();
          if (!aalabel.endsWith("..."))
            aalabel += "...";       
          addMIs[idx] = createMenuItem(addMenu, aalabel, ((IAction)addActions[idx]).getDescription());
        }
  	    // The button array is allocated even when no buttons are shown, so index lookups over
  	    // addButtons and addMIs have the same length. Its slots then stay null.
  	    if (addButtons == null)
  	      addButtons = new Button[addActions.length];
      }
	}

	protected void createChgActions(Composite parent)
	{
      if (parent != null)
      	chg = createPushButton(parent, "com.ibm.etools.systems.ui.ChangeViaEntry");
	}

	protected void createChg2Actions(Composite parent)
	{
      String cclabel = chgLabel;
      if (!cclabel.endsWith("..."))
        cclabel += "...";       
      if (parent != null)
      {
        // The button exists only when a parent is given. The menu item is always created, so every
        // style can run the change action.
        chg2 = SystemWidgetHelpers.createPushButton(parent, cclabel, this);
        String tooltip = ((IAction)chgAction).getToolTipText();
        if (tooltip != null)
          chg2.setToolTipText(tooltip);              
      }
      chg2MI = createMenuItem(cclabel, ((IAction)chgAction).getDescription());
	}

    // UTILITY METHODS FOR CREATING MENUITEMS
    
	protected MenuItem createStyleMenu()
	{	
      if (!showStyleMenu)
        return null;
        
      // separator...
      addSeparator(popupMenu);

	  // The style menu
	  Menu styleMenu = new Menu(popupMenu);
      MenuItem styleCascadingMenuItem = new MenuItem(popupMenu, SWT.CASCADE);
      styleCascadingMenuItem.setText(styleMILabel);
      styleCascadingMenuItem.addArmListener(this);
      styleCascadingMenuItem.setData(styleMIDesc);
      styleCascadingMenuItem.setMenu(styleMenu);

      // The style submenu items
      styleNextMI = createMenuItem(styleMenu, styleNextMILabel, styleNextMIDesc);
      // Ctrl+Shift+Right is attached to the "next style" item.
      styleNextMI.setAccelerator(SWT.CTRL | SWT.SHIFT | SWT.ARROW_RIGHT);
      addSeparator(styleMenu);
      style1MI = createCheckableMenuItem(styleMenu, style1MILabel, style1MIDesc);
      style2MI = createCheckableMenuItem(styleMenu, style2MILabel, style2MIDesc);
      style3MI = createCheckableMenuItem(styleMenu, style3MILabel, style3MIDesc);
      style4MI = createCheckableMenuItem(styleMenu, style4MILabel, style4MIDesc);
      style5MI = createCheckableMenuItem(styleMenu, style5MILabel, style5MIDesc);
      style6MI = createCheckableMenuItem(styleMenu, style6MILabel, style6MIDesc);

      selectCurrentStyleMI();

      return styleCascadingMenuItem;
	}

	protected void createCallerSuppliedMenuItems()
	{
      MenuItem mi;
      
      // A single separator precedes all caller-supplied items, and it is added only when at least
      // one such action exists.
      if (((selectionDependentActions != null) && (selectionDependentActions.size() > 0)) ||
           ((selectionInDependentActions != null) && (selectionInDependentActions.size() > 0)))
      {
        // separator...
        addSeparator(popupMenu);
      }
      
	    // caller's selection dependent actions      
      if ((selectionDependentActions != null) && (selectionDependentActions.size() > 0))
      {
        // The menu item arrays are parallel to the action vectors. The index of a clicked item
        // selects the action to run.
        selectionDependentActionMIs = new MenuItem[selectionDependentActions.size()];   
        for (int idx=0; idx<selectionDependentActions.size(); idx++)
        {
          mi = createMenuItem((Action)selectionDependentActions.elementAt(idx));
          selectionDependentActionMIs[idx] = mi;    
        }         
      }
      
	    // caller's selection INdependent actions      
      if ((selectionInDependentActions != null) && (selectionInDependentActions.size() > 0))
      {
        selectionInDependentActionMIs = new MenuItem[selectionInDependentActions.size()];
        for (int idx=0; idx<selectionInDependentActions.size(); idx++)
        {
          mi = createMenuItem((Action)selectionInDependentActions.elementAt(idx));
      	  selectionInDependentActionMIs[idx] = mi;
        }     
      }
	}

    // select current style menuitem...
    
    protected void selectCurrentStyleMI()
    {
      if (showStyleMenu)
      {
       // The literals 0 to 5 are the values of STYLE_1 to STYLE_6.
       style1MI.setSelection(visual_style == 0);
       style2MI.setSelection(visual_style == 1);
       style3MI.setSelection(visual_style == 2);
       style4MI.setSelection(visual_style == 3);
       style5MI.setSelection(visual_style == 4);
       style6MI.setSelection(visual_style == 5);
      }
    }

    protected MenuItem createMenuItem(String label, String description)
    {
      return createMenuItem(popupMenu, label, description);
    }
    // create menuitem using keys
    protected MenuItem createMenuItem(String key)
    {
      // The description falls back from the ".description" key to the ".tooltip" key and then to a
      // single space. ResourceBundle.getString throws MissingResourceException for a missing key,
      // so each lookup is caught. The ".label" key below is not caught, so it must exist.
      String desc=null;
      try
      {
      	desc = sys_rb.getString(key+".description");
      }
      catch (Exception e) 
      {
      }
      if (desc == null)
      {
        try
        {
          desc = sys_rb.getString(key+".tooltip");
        }
	    catch (Exception e) 
	    {
	    }
      }
      if (desc == null)
        desc = " ";
      return createMenuItem(popupMenu, sys_rb.getString(key+".label"), desc);
    }
    // create menuitem using an action object
    protected MenuItem createMenuItem(Action action)
    {
      return createMenuItem(popupMenu, action.getText(), action.getDescription());
    }
    // add a separator to a menu
	protected MenuItem addSeparator(Menu parent)
	{
	  MenuItem mi = new MenuItem(parent, SWT.SEPARATOR);
	  return mi;
	}
    // create menuitem
    protected MenuItem createMenuItem(Menu parent, String label, String description)
    {
	  // The description stored as data is shown in the message line when the item is armed.
	  // Selections are routed to handleEvent.
	  MenuItem mi = new MenuItem(parent, SWT.NONE);
	  mi.setText(label);
	  mi.setData(description);		    	 
	  mi.addArmListener(this);
	  mi.addListener(SWT.Selection, this);
      return mi;
    }
    // create (check) menuitem
    protected MenuItem createCheckableMenuItem(Menu parent, String label, String description)
    {
	  MenuItem mi = new MenuItem(parent, SWT.CHECK);
	  mi.setText(label);
      mi.addListener(SWT.Selection,this);
	  mi.setData(description);		    	 
	  mi.addArmListener(this);
      return mi;
    }

    // CREATE BUTTON USING KEYS IN RESOURCE BUNDLE
    protected Button createPushButton(Composite c, String prefix)
    {
      // Both the ".label" and the ".tooltip" keys must exist in the bundle, or getString throws.
      Button button = 
         SystemWidgetHelpers.createPushButton(c, sys_rb.getString(prefix+".label"), this);
      button.setToolTipText(sys_rb.getString(prefix+".tooltip"));
      return button;
    }
    // create button with label and tooltip specified explicitly
    protected Button createPushButton(Composite c, String label, String tooltip)
    {
      Button button = SystemWidgetHelpers.createPushButton(c, label, this);
      button.setToolTipText(tooltip);
      return button;
    }

		
    /**
     * Rebuilds the whole widget for a new style. Current items and selection indices are saved
     * first, because disposing the group disposes the list that holds them. Button mnemonics are
     * unregistered from the dialog before the buttons are disposed and are reassigned to the new
     * buttons afterwards. An exception from the rebuild is logged, not thrown.
     */
    private void switchStyles(int newStyle)
    {
      int visual_style = this.visual_style;
      this.visual_style = newStyle;
	  String[] oldItems = list.getItems();
	  int[] oldSelections = list.getSelectionIndices();   
      newListArray = null;
      Mnemonics dlgMnemonics = null;
      if ((parentDialog != null) && (parentDialog instanceof SystemPromptDialog))
        dlgMnemonics = ((SystemPromptDialog)parentDialog).getDialogMnemonics();

      Control[] controls = ((Composite)group).getChildren();
      for (int idx=0; idx<controls.length; idx++)
      {
        if ((dlgMnemonics != null) && (controls[idx] instanceof Button))
          dlgMnemonics.removeMnemonic((Button)controls[idx]);
      	// Children are disposed before the group, and the pop-up menu separately, because the menu
      	// belongs to the list rather than being a child of the group.
      	controls[idx].dispose();
      }
      if (popupMenu != null)
        popupMenu.dispose();
      popupMenu = null;  
      group.dispose();
      try
      {
        init(parent);
	    // Restores the saved items and selection on the new list control.
	    list.setItems(oldItems);
	    list.setSelection(oldSelections);
	    parent.layout();
	    enableDisableAllActions();
        if (dlgMnemonics != null)
          dlgMnemonics.setMnemonics(parent);
      }
      catch (Exception exc)
      {
    	SystemBasePlugin.logError("Exception calling init in WorkWithList",exc); //$NON-NLS-1$
      }
    }
    
    
    /**
      * Process the selection of a button or menu item
      * Calls overridable methods appropriately
      */
    public void handleEvent(Event e)
    {
	   int addIdx = -1, selDepIdx = -1, selInDepIdx = -1;
	   Widget source = e.widget;
	
       if (source == styleNextMI)
       {
         // Cycles through the styles, wrapping from the last one to the first: (5 + 1) % 6 = 0, so
         // style 6 goes to style 1.
         int newStyle = (visual_style + 1) % NBR_STYLES;
         switchStyles(newStyle);
       }
       else if (source == style1MI)
         switchStyles(STYLE_1);
       else if (source == style2MI)
         switchStyles(STYLE_2);
       else if (source == style3MI)
         switchStyles(STYLE_3);
       else if (source == style4MI)
         switchStyles(STYLE_4);
       else if (source == style5MI)
         switchStyles(STYLE_5);
       else if (source == style6MI)
         switchStyles(STYLE_6);
       else if ((source == add) || (source == addMI))
       {
    	 // When a process method returns false, nothing changed, so the method returns before the
    	 // enable state is recomputed.
    	 if (!processAddButton())
    	   return;
       }

       else if ((source == chg) || (source == chgMI))
       {
    	 if (!processChangeButton())
           return;
       }
       else if ((source == chg2) || (source == chg2MI))
       {
    	 if (!processChange2Button())
    	   return;
	   } 
	   else if ((source == dupe) || (source == dupeMI)) 
	   {       // duplicate button was pressed  
         // Inserts a copy directly after the selected item and selects it. For example, with index
         // 2 selected, the copy goes to index 3 and index 3 is selected.
         String currText = list.getSelection()[0];
         if (currText != null)// protection
		 {
           list.add(currText, list.getSelectionIndex()+1);
           list.select((list.getSelectionIndex()+1));
           fireModifyEvent();
         }
       } 
       else if ((source == rmv) || (source == rmvMI)) 
	   {    // remove button
         // blank out the entry area
         if (entry != null)
            entry.setText("");

         // Asks for confirmation, then removes every selected item, not just the first. The entry
         // field is blanked even if the answer is no. Exceptions from the dialog are swallowed.
         int[] seld = list.getSelectionIndices();
         if (seld.length > 0)
         {          
           try
	       {
		     SystemMessage msg = SystemPlugin.getPluginMessage("RSEG1052");
    	     SystemMessageDialog msgDlg = new SystemMessageDialog(getShell(),msg);
	         boolean answer = msgDlg.openQuestion();             
	         if (answer)
	         {
	           list.remove(seld);
               fireModifyEvent();
             }
	       } 
           catch (Exception e1)
           {}
         }
       }
       else if ((source == mup) || (source == mupMI)) 
	   {
         // Only the first selected item moves: it is removed, reinserted one place higher and
         // selected again.
         int oldIndex = list.getSelectionIndex();
         if (oldIndex > 0) // do not try to move first item up!
         {
           String seldObj = list.getSelection()[0];

           list.remove(oldIndex);
           list.add(seldObj, oldIndex - 1);
           list.select((oldIndex - 1));
           list.showSelection();
           fireModifyEvent();
         }
       }
       else if ((source == mdn) || (source == mdnMI)) 
	   {
         int oldIndex = list.getSelectionIndex();
         if ((oldIndex >= 0) && (oldIndex < (list.getItemCount() - 1))) // do not try to move last item down!
         {
           String seldObj = list.getSelection()[0];
           
           list.remove(oldIndex);
           list.add(seldObj, oldIndex + 1);        
           // Selects the row below the new position and scrolls to it, so one row of context shows
           // below the moved item. The moved item is then selected. When the item becomes the last
           // one, SWT ignores the out-of-range index.
           list.select(oldIndex + 2);
           list.showSelection();
           list.select(oldIndex + 1);
           fireModifyEvent();
         }
       }
       else if ((addIdx = getAddActionIndex(source)) != -1)
       {
    	 // String prompts get a fresh validator built from the current items. Multi-string actions
    	 // get the current items. Both let the prompt reject entries that are already listed.
    	 if (addActions[addIdx] instanceof SystemStringPromptAction)
    	 {
          SystemStringPromptAction action = (SystemStringPromptAction)addActions[addIdx];
          action.setValidator(setUniqueValidator());
         }
    	 else if (addActions[addIdx] instanceof ISystemStringsInputAction)
    	 {
    	   ISystemStringsInputAction action = (ISystemStringsInputAction)addActions[addIdx];
		   action.setExistingStrings(list.getItems(), caseSensitive);
    	 }
         ISystemDialogAction currAction = addActions[addIdx];
    	 if (currAction.getShell() == null)
	       currAction.setShell(getShell());       
         currAction.run();
         String entryText = (String)currAction.getValue();
         if (entryText != null)
         {
	       // The new value is appended at the end and selected. It is also mirrored into the entry
	       // field when one exists.
	       list.add(entryText);
           list.select(list.getItemCount()-1);
	       list.showSelection();       
           if (entry != null)
             entry.setText(entryText);
           fireModifyEvent();
         }
       }
       else if ((selDepIdx = getSelectionDependentActionIndex(source)) != -1)
       {
         ISystemDialogAction sda = (ISystemDialogAction)selectionDependentActions.elementAt(selDepIdx);

     	 if (sda instanceof ISystemStringsInputAction)
    	 {
    	   ISystemStringsInputAction ssi = (ISystemStringsInputAction)sda;
		   ssi.setExistingStrings(list.getItems(), caseSensitive);
    	 }
         // The action gets the selected strings. A non-null result replaces the first selected
         // item.
         sda.setSelection(new StructuredSelection(list.getSelection()));
    	 if (sda.getShell() == null)
	       sda.setShell(getShell());       
         sda.run();
         Object newValue = sda.getValue();
		 if ((newValue != null) && (newValue.toString() != null))
		 {
           String newText = newValue.toString();
		   int[] seld = list.getSelectionIndices();
           list.setItem(seld[0], newText);
           list.showSelection();
           fireModifyEvent();
         }
       }
       else if ((selInDepIdx = getSelectionInDependentActionIndex(source)) != -1)
       {
         ISystemDialogAction sida = (ISystemDialogAction)selectionInDependentActions.elementAt(selInDepIdx);

     	 if (sida instanceof ISystemStringsInputAction)
    	 {
    	   ISystemStringsInputAction ssi = (ISystemStringsInputAction)sida;
		   ssi.setExistingStrings(list.getItems(), caseSensitive);
    	 }
         // The action gets the List control itself as its value. Its result is not read here and
         // no modify event is fired.
         sida.setValue(list);         
    	 if (sida.getShell() == null)
	       sida.setShell(getShell());       
         sida.run();
       }
       // Recomputes the enabled state after every handled event, including a style switch.
       enableDisableAllActions();
    }

    // returns the index of the add action whose button or menu item is the source, or -1
    private int getAddActionIndex(Widget source)
    {
      boolean found = false;
      int matchIdx = -1;
      if (addButtons == null)
   	    return matchIdx;
      // Buttons of hidden styles are null. The event source is a real widget, so it never matches
      // a null slot.
      for (int idx=0; !found && idx<addButtons.length; idx++)
      {
    	if ((source == addButtons[idx]) || (source == addMIs[idx]))
    	{
    	  found = true;
    	  matchIdx = idx;
    	}
      }      
      return matchIdx;
    }
    // returns the index of the selection dependent action whose menu item is the source, or -1
    private int getSelectionDependentActionIndex(Widget source)
    {
      boolean found = false;
      int matchIdx = -1;
      if (selectionDependentActions == null)
   	    return matchIdx;
      for (int idx=0; !found && idx<selectionDependentActionMIs.length; idx++)
      {
    	if (source == selectionDependentActionMIs[idx])
    	{
    	  found = true;
    	  matchIdx = idx;
    	}
      }      
      return matchIdx;
    }
    // returns the index of the selection independent action whose menu item is the source, or -1
    private int getSelectionInDependentActionIndex(Widget source)
    {
      boolean found = false;
      int matchIdx = -1;
      if (selectionInDependentActions == null)
   	    return matchIdx;
      for (int idx=0; !found && idx<selectionInDependentActionMIs.length; idx++)
      {
    	if (source == selectionInDependentActionMIs[idx])
    	{
    	  found = true;
    	  matchIdx = idx;
    	}
      }      
      return matchIdx;
    }
	    
    /**
     * Listener for Arm (mouse hover) events.
     * We use this to show (bubble) help for menu items.
     */
    public void widgetArmed(ArmEvent e)
    {
      Widget w = e.widget;   	
      if (w instanceof MenuItem)
      {
         MenuItem mi = (MenuItem)w;
         // The data holds the description string set when the item was made. Null clears the
         // message line.
         String desc = (String)mi.getData();
         displayMessage(desc);
      }
    }

    /// PROCESS BUTTON PRESSES ////////////////////////

    /**
     * Process the add button
     */
    protected boolean processAddButton()
    {
      // The text is trimmed before use, and blank input adds nothing. This is reached only when
      // the Add entry button exists, which is only in styles with an entry field.
      String entryText = entry.getText().trim();
      if ((entryText == null) || (entryText.length() == 0))
        return false;
      list.add(entryText);
      list.select(list.getItemCount()-1);
      list.showSelection();         
      if (entry != null)
      {
        // The field is cleared and refocused so the next item can be typed at once.
        entry.setText("");
        entry.setFocus();
      }
      fireModifyEvent();
      return true;
    }
    /**
     * Process the change button
     */
    protected boolean processChangeButton()
    {
      // Replaces the first selected item. The Change button is enabled only while an item is
      // selected.
      String newText = entry.getText().trim();
      if ((newText == null) || (newText.length() == 0))
        return false;
	  int[] seld = list.getSelectionIndices();
      list.setItem(seld[0], newText);
      list.showSelection();
      entry.setText("");
      setChgEnabled(false);
      entry.setFocus();
      fireModifyEvent();
      return true;
    }
    /**
     * Process the Change 2 button or menu item
     */
    protected boolean processChange2Button()
    {
      // Needs a selection: it is reached by double-click or by the change button or menu item,
      // which are enabled only when an item is selected. The prompt is pre-filled with the old
      // text. A null or empty result, as on cancel, leaves the list unchanged and returns false.
      String newText = null;
      String[] sels = list.getSelection();
      String oldText = sels[0];
      chgAction.setValue(oldText);
      if (chgAction instanceof ISystemStringsInputAction)
	    ((ISystemStringsInputAction)chgAction).setExistingStrings(list.getItems(), caseSensitive);
      if (chgAction.getShell() == null)
	    chgAction.setShell(getShell());       
      chgAction.run();
      newText = (String)chgAction.getValue();
      if ((newText == null) || (newText.length() == 0))
        return false;
      int[] seld = list.getSelectionIndices();
      list.setItem(seld[0], newText);
      list.showSelection();
      fireModifyEvent();
      return true;
    }
	/**
	 * This just strips out "&" chars from a string
	 */
    public static String stripAmpersand(String input)
    {
      // SWT uses '&' to mark mnemonics. Every '&' is removed, so "&Add" becomes "Add" and "A&&B"
      // becomes "AB". The input must not be null.
      StringBuffer output = new StringBuffer(input.length());
      for (int idx=0; idx<input.length(); idx++)
      {
        char currChar = input.charAt(idx);
        if (currChar != '&')
          output.append(currChar);
      }
      return output.toString();
    }
    /**
     * Enable or disable the buttons and menu items based on the list selection and the entry field contents.
     */
    private void enableDisableAllActions()
    {
   	  boolean itemSelected = list.getSelectionCount() > 0;
	  if (entry != null)
        setAddEnabled(validateTextInput() == null);
      setAdd2Enabled(true);
      if (entry != null)
      {
        setChgEnabled(itemSelected && (validateTextInput() == null));
      }
      setChg2Enabled(itemSelected);
      setDupeEnabled(itemSelected);
      setRmvEnabled(itemSelected);
      // Move up is disabled when the first item is selected, and move down when the last is. With
      // an empty list, itemSelected is false, so the -1 index does not matter.
      setMupEnabled(itemSelected && !list.isSelected(0));
      setMdnEnabled(itemSelected && !list.isSelected(list.getItemCount()-1));
      if (selectionDependentActions != null)
      {
        for (int idx=0; idx<selectionDependentActions.size(); idx++)
          selectionDependentActionMIs[idx].setEnabled(itemSelected);         
      }
    }

    protected void setAddEnabled(boolean enable)
    {
      if (add != null)
        add.setEnabled(enable);        
      if (addMI != null)
        addMI.setEnabled(enable);        
    }    
    protected void setAdd2Enabled(boolean enable)
    {
    }    
    protected void setChgEnabled(boolean enable)
    {
      if (chg != null)
        chg.setEnabled(enable);
      if (chgMI != null)
        chgMI.setEnabled(enable);
    }    
    protected void setChg2Enabled(boolean enable)
    {
      if (chg2 != null)
        chg2.setEnabled(enable);
      if (chg2MI != null)
        chg2MI.setEnabled(enable);
    }    
    protected void setDupeEnabled(boolean enable)
    {
      if (dupe != null)
        dupe.setEnabled(enable);        
      if (dupeMI != null)
        dupeMI.setEnabled(enable);        
    }    
    protected void setRmvEnabled(boolean enable)
    {
      if (rmv != null)
        rmv.setEnabled(enable);
      if (rmvMI != null)
        rmvMI.setEnabled(enable);
    }    
    protected void setMupEnabled(boolean enable)
    {
      if (mup != null)
        mup.setEnabled(enable);
      if (mupMI != null)
        mupMI.setEnabled(enable);
    }    
    protected void setMdnEnabled(boolean enable)
    {
      if (mdn != null)
        mdn.setEnabled(enable);
      if (mdnMI != null)
        mdnMI.setEnabled(enable);
    }    
    
    /**
     * Validate the entry field contents. Returns an error message, or null if valid.
     */
    protected String validateTextInput()
    {
      if (entry == null)
      	return null;
      // A custom validator replaces the built-in check completely. It receives the untrimmed text,
      // and empty or duplicate text is rejected only if that validator does so.
      if (textValidator != null)
      {
      	return ((IInputValidator)textValidator).isValid(entry.getText());
      }
      // The built-in check rejects empty text after trimming, and text equal to an existing item.
      // With case sensitivity off, "Abc" matches "abc".
      String entryText = entry.getText().trim();
      // is there anything in the string
      if (entryText.length() == 0)
        return msg_Empty.getLevelOneText();
      // validate it against each item in the list
      String[] items = list.getItems();
      for (int idx=0; idx<items.length; idx++)
      {
        if (caseSensitive)
        {
          if (entryText.equals(items[idx]))
        	return msg_NonUnique.getLevelOneText();
        }
        else
        {
          if (entryText.equalsIgnoreCase(items[idx]))
            return msg_NonUnique.getLevelOneText();
        }
      }     
      // text is OK
      return null;
    }

    /**
     * Always returns null.
     */
    public String isValid()
    {
      return null;
    }

    private IInputValidator setUniqueValidator()
    {
      // Built fresh each time from the current items, so the prompt sees every item added since
      // the last prompt.
      uniqueValidator = new ValidatorUniqueString(list.getItems(), caseSensitive, textValidator);
      uniqueValidator.setErrorMessages(msg_Empty, msg_NonUnique);
      return uniqueValidator;
    }

    /**
     * Set maximum allowed length of user input.
     */
    public void setTextLimit(int max)
    {
      // Stored so that an entry field re-created on a style switch keeps the limit.
      inputLength = max;
      if (entry!=null)
      	entry.setTextLimit(max);
    }

    /**
     * Set the validator to use to validate the text entry field.
     * Ignored if no text entry field is visible.
     */
    public void setTextValidator(ISystemValidator v)
    {
      textValidator = v;
    }
        
    /**
     * Programmatically add to the list.
     */
    public void add(String newListItem)
    {
      list.add(newListItem);
      enableDisableAllActions();
    }

    /**
     * Programmatically set the entire list contents.
     */
    public void setList(String[] newList)
    {
      if (list != null)
      {
        list.setItems(newList);
        enableDisableAllActions();
      }
    }
    /**
     * Programmatically set the entire list contents.
     */
    public void setList(Vector newList)
    {
      // Every element must be a String, or the cast throws ClassCastException.
      newListArray = new String[newList.size()];
      for (int idx=0; idx<newList.size(); idx++)
        newListArray[idx] = (String)newList.elementAt(idx);
      setList(newListArray);      
    }

    /**
     * Programmatically set the message line to use
     */
    public ISystemMessageLine setMessageLine(ISystemMessageLine newMsgLine)
    {
      // Passing null means no message line. The caller's line is remembered in usrMsgLine, so a
      // rebuild does not create a separate one.
      noMsgLine = newMsgLine == null;
      if (noMsgLine && (msgLine == dftMsgLine) && (msgLine instanceof SystemMessageLine))
        ((SystemMessageLine)msgLine).dispose();
      msgLine = newMsgLine;
      usrMsgLine = newMsgLine;
      return msgLine;
    }
        
    /**
     * Get the Group or Composite used to group the controls added
     */
    public Composite getComposite()
    {
      return group;
    }

    /**
     * Set the horizontal span of the group composite widget.
     */
    public void setHorizontalSpan(int nbrColumns)
    {
      GridData gd = (GridData)group.getLayoutData();
      gd.horizontalSpan = nbrColumns;
      // Stored so the group rebuilt on a style switch keeps the span.
      horizontalSpan = nbrColumns;
    }

    /**
     * Set the vertical span of the group composite widget.
     */
    public void setVerticalSpan(int nbrRows)
    {
      GridData gd = (GridData)group.getLayoutData();
      gd.verticalSpan = nbrRows;
      verticalSpan = nbrRows;
    }

    /**
     * Get the List control.
     */
    public List getListControl()
    {
      return list;
    }

    /**
     * Get the Text control.
     */
    public Text getTextControl()
    {
      return entry;
    }
	/**
     * Get the message line being used, if any.
     */
    public ISystemMessageLine getMessageLine()
    {
      return msgLine;
    }

    /**
     * Get the current list of items
     */
    public Vector getListItems()
    {
      String[] itemArray = list.getItems();
      // Returns a new Vector, so changing it does not change the list.
      Vector items = new Vector();
      for (int idx=0; idx<itemArray.length; idx++)
        items.add(itemArray[idx]);

      return items;
    }
    
    /**
     * Get the current list of items as a String array
     */
    public String[] getListItemArray()
    {
      return list.getItems();
    }

    /**
     * Returns the number of list items
     */
    public int getListCount()
    {
      return list.getItemCount();
    }
    /**
     * Returns the style of this work with list widget
     */
    public int getVisualStyle()
    {
      return visual_style;
    }


	private void displayErrorMessage(String msg)
	{
      // When there is no message line yet, the prompt dialog's line is adopted on first use. A
      // null message clears the line.
      if ((msgLine == null) && (parentDialog!=null) && (parentDialog instanceof SystemPromptDialog))
  	    setMessageLine( ((SystemPromptDialog)parentDialog).getMessageLine());
	  if (msg == null)
	    clearMessage();
	  else if (msgLine != null)
	    msgLine.setErrorMessage(msg);	  
	}
	private void displayMessage(String msg)
	{
      if ((msgLine == null) && (parentDialog!=null) && (parentDialog instanceof SystemPromptDialog))
  	    setMessageLine( ((SystemPromptDialog)parentDialog).getMessageLine());
	  if (msg == null)
	    clearMessage();
	  else if (msgLine != null)
	    msgLine.setMessage(msg);	  
	}
	private void clearMessage()
	{
	  if (msgLine != null)
	  {
	    msgLine.clearErrorMessage();
	    msgLine.clearMessage();
	  }
	}
	/**
	 * Programmatically update the add actions. 
	 */
    public void setAddActions(ISystemDialogAction[] actions)
    {
      this.addActions = actions;
      // Buttons and menu items exist per add action, so the widget is rebuilt.
      switchStyles(visual_style);
    }
    /**
     * Programmatically update the change action.
     */
    public void setChangeAction(ISystemDialogAction action)
    {
      this.chgAction = action;
      // Only the stored label and the enabled state are updated here. The button and menu item
      // already shown keep their text until the next rebuild.
      setChgLabel();
      enableDisableAllActions();
    }
    
    /**
     * Set the tooltip text for the list control
     */
    public void setToolTipText(String tip)
    {
      list.setToolTipText(tip);  
      // Stored so that the tooltip is reapplied to the list re-created on a style switch.
      listToolTip = tip;
    }

    /**
     * Listen to list selection events.
     */
    public void addSelectionListener(SelectionListener listener)
    {
      // Kept in a vector so the listener can be reattached to the new list after a style switch.
      listSelectionListeners.add(listener);
      list.addSelectionListener(listener);
    }
    /**
     * Stop listening to list selection events.
     */
    public void removeSelectionListener(SelectionListener listener)
    {
      listSelectionListeners.remove(listener);
      list.removeSelectionListener(listener);
    }
    
    /**
     * Listen to modify events, either fired manually or through user actions.
     */
    public void addModifyListener(ModifyListener listener)
    {
      // Modify listeners and list listeners share one vector. fireModifyEvent dispatches on type,
      // so an object that is both gets both calls.
      listChangeListeners.add(listener);
    }
    /**
     * Remove listen to modify events, either fired manually or through user actions.
     */
    public void removeModifyListener(ModifyListener listener)
    {
      listChangeListeners.remove(listener);
    }
    
    /**
     * Listen to modify events, either fired manually or through user actions.
     */
    public void addListListener(WorkWithListListener listener)
    {
      listChangeListeners.add(listener);
    }
    /**
     * Remove listen to modify events, either fired manually or through user actions.
     */
    public void removeListListener(WorkWithListListener listener)
    {
      listChangeListeners.remove(listener);
    }

    /**
     * Call all registered listeners.
     * This is called automatically when the list contents change through user actions, but you can manually call this if the listed items change through a means you issue.
     */
    protected void fireModifyEvent()
    {
      // Every notification reuses the single ModifyEvent built in the constructor, whose data is
      // this widget.
      Object l = null;
      for (int idx=0; idx<listChangeListeners.size(); idx++)
      {
        l = listChangeListeners.elementAt(idx);
        if (l instanceof WorkWithListListener)
          ((WorkWithListListener)l).listChanged(list);
        if (l instanceof ModifyListener)    
          ((ModifyListener)l).modifyText(changeEvent);
      }
    }

}
