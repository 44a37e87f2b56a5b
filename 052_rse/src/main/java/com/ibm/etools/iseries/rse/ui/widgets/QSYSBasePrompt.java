package com.ibm.etools.iseries.rse.ui.widgets;

import com.ibm.etools.iseries.rse.ui.actions.select.IIBMiSelectAction;
import com.ibm.etools.iseries.util.NlsUtil;

import java.util.ResourceBundle;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.widgets.SystemHistoryCombo;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * An abstract widget that prompts for a dropdown combo with history
 * and a pushbutton next to it that triggers a select action.
 * Subclasses unique in what kind of object they select.
 */
public abstract class QSYSBasePrompt extends Composite implements ISelectionProvider
  {
  public static final String copyright =
    "(c) Copyright Example Corporation 2002, 2003.";

  protected Label promptLabel = null;
  protected SystemHistoryCombo promptCombo = null;
  protected Button browseButton = null;
  protected int gridColumns = 3;
  
  protected IHost defaultConnection = null;
  protected IIBMiSelectAction browseAction = null;
  protected ResourceBundle rb=null;
  protected boolean onlyConnection = false;
  protected boolean enableBrowse = true;
  protected boolean testing = false;
  protected boolean ignoreChanges;
  protected boolean showNewConnection = true;
  
  /**
  Constructor when you have no default connection 
  */
  public QSYSBasePrompt(Composite parent, int style,
	   			        String historyKey, String label, String tooltip,
	   			        String browseLabel, String browseTooltip)
  {
    super(parent, style);
    init(historyKey, label, tooltip, browseLabel, browseTooltip);
  } 
  
  /**
  Constructor when you have a default connection 
  */
  public QSYSBasePrompt(Composite parent, int style,
                        String historyKey, IHost defaultConnection,
                        String label, String tooltip,
                        String browseLabel, String browseTooltip)
  {
    super(parent, style);
    init(historyKey, label, tooltip, browseLabel, browseTooltip);
    // Runs after init, so onlyConnection is false for this constructor.
    setDefaultConnection(defaultConnection);
  } 


  /**
   * Initializes the widget.
   */
  private void init(String historyKey, String label, String tooltip, String browseLabel, String browseTooltip)
  {
	// Three columns: label, combo and browse button. The number must match the controls created in
	// initWidgets or the grid will wrap.
	prepareComposite(3);
	initWidgets(this, historyKey, label, tooltip, browseLabel, browseTooltip);
  }

  /**
   * Creates the prompt's widgets.
   */
  private void initWidgets(Composite parent, String historyKey, String label, String tooltip, String browseLabel, String browseTooltip)
  {	
    promptLabel = SystemWidgetHelpers.createLabel(parent, label);
    String text = promptLabel.getText();
    // Make sure the label ends with a colon (normal or full-width)
    if (!text.endsWith(":") && !text.endsWith("："))
      promptLabel.setText(text+":");
    
    promptCombo = createHistoryCombo(parent, historyKey, false);
    promptCombo.setToolTipText(tooltip);
    
    browseButton = createPushButton(parent, browseLabel);
    browseButton.setToolTipText(browseTooltip);

    // Must run after the browse button is created, because the listener is attached to
    // browseButton directly.
    addOurButtonSelectionListener();
  }
  
  /**
   * Line up prompt and combos with the selected other composite subclass.
   * Compares the sizes of our labels and the otherWidget's labels and sets
   * the label grid widths to equal the larger one.
   * <p>
   * Also lines up the buttons in the two composites.
   */
  public void lineUpWith(QSYSBasePrompt otherWidget)
  {
	lineUpWith(otherWidget, otherWidget.getPromptLabel(), otherWidget.getCombo(), otherWidget.getBrowseButton());
  }  
  
  public void lineUpWith(IBMiConnectionCombo otherWidget)
  {
	lineUpWith(otherWidget, otherWidget.getPromptLabel(), otherWidget.getCombo(), otherWidget.getNewButton());
  }  

  
  private void lineUpWith(Composite otherWidget, Control otherLabel, Control otherCombo, Control otherButton)
  {	  	
    // Laying out the parent first and then both composites gives every control a real size; before
    // layout, getSize() can report zero and the width comparisons below would be meaningless.
    otherWidget.getParent().layout(true);
    layout(true);
    otherWidget.layout(true);

    Control ourLabel  	= promptLabel;
    Control ourCombo  	= promptCombo;
    Control ourButton 	= browseButton;
    
    GridData ourLabelData  = (GridData)ourLabel.getLayoutData();
    GridData ourButtonData = null;
    if (ourButton != null)
      ourButtonData = (GridData)ourButton.getLayoutData();
     
    GridData otherLabelData  = (GridData)otherLabel.getLayoutData();
    GridData otherButtonData = null;
    if (otherButton != null)
      otherButtonData = (GridData)otherButton.getLayoutData();
    
    if (testing)
    {
      System.out.println("Lining up base prompt "+((Label)ourLabel).getText()+" with "+((Label)otherLabel).getText()+": ");
      System.out.println("...OurLabel  size.x = "+ourLabel.getSize().x+",  OtherLabel  size.x = "+otherLabel.getSize().x);
      System.out.println("...OurCombo  size.x = "+ourCombo.getSize().x+",  OtherCombo  size.x = "+otherCombo.getSize().x);
      // In testing mode this line assumes both buttons are non-null, unlike the guarded code
      // below.
      System.out.println("...OurButton size.x = "+ourButton.getSize().x +", OtherButton size.x = "+otherButton.getSize().x);
    }
    
    // The narrower label gets the wider one's width as its hint, so the combos in both composites
    // start at the same x position. On a tie the other widget's hint is set to our equal width,
    // which changes nothing visible.
    if (otherLabel.getSize().x > ourLabel.getSize().x)
    {
      ourLabelData.widthHint = otherLabel.getSize().x;
      // Relayout is needed so the new width hint takes effect on this composite.
      layout(true);
      if (testing) System.out.println("......Setting our label width to "+otherLabel.getSize().x);
    }
    else
    {
      otherLabelData.widthHint = ourLabel.getSize().x;
      otherWidget.layout(true);
      if (testing) System.out.println("......Setting other label width to "+ourLabel.getSize().x);
    }

    // Buttons are matched only when both exist; a hidden browse button is disposed and null, and
    // its layout data was not read above.
    if (ourButton != null && otherButton != null)
    {
      if (otherButton.getSize().x > ourButton.getSize().x)
      {
        ourButtonData.widthHint = otherButton.getSize().x;
        layout(true);
        if (testing) System.out.println("......Setting our button width to "+otherButton.getSize().x);
      }
      else
      {
        otherButtonData.widthHint = ourButton.getSize().x;
        otherWidget.layout(true);
        if (testing) System.out.println("......Setting other button width to "+ourButton.getSize().x);
      }
    }
  }
  

  /**
   * Define the default connection object for this prompt.
   * @param defaultConnection the IHost for the default connection.
   */  
  public void setDefaultConnection(IHost defaultConnection)
  {
    this.defaultConnection = defaultConnection;
    // Setting a default connection clears any earlier setHost restriction, so other connections
    // become permitted again.
    onlyConnection = false;
  }

  /**
   * Override the browse button label.
   * @param label New label to use for the browse button.
   */
  public void setBrowseButtonLabel(String label)
  {
    if (browseButton != null)
      browseButton.setText(label);
  }

  /**
   * Define the default connection and that no other connections are permitted.
   * If the new connection prompt is not shown, the browse button is enabled
   * only when a connection is given.
   * @param onlyConnection IHost connection object only valid connection.
   */
  public void setHost(IHost onlyConnection)
  {
    defaultConnection = onlyConnection;
    this.onlyConnection = true;
    // With the new connection prompt shown, the button stays enabled even for a null connection;
    // otherwise a null host disables browsing.
    if (!showNewConnection && browseButton != null)
      browseButton.setEnabled(onlyConnection != null);
  }

  /**
   * Indicate whether a browse pushbutton will appear next to the combo box.
   * Default is true.
   */
  public void showBrowseButton(boolean show)
  {
    enableBrowse = show;
    if (!show && (browseButton != null))
    {
      // Disposal cannot be undone: calling showBrowseButton(true) afterwards only sets the flag
      // and does not recreate the button. Every later button method guards against the resulting
      // null.
      browseButton.dispose();
      browseButton = null;
    }
  }

  /**
   * Indicate whether a browse pushbutton will appear next to the combo box.
   * Default is true.
   */
  public boolean showBrowseButton()
  {
    return enableBrowse;
  }
  
  /**
   * Turn on and off the display of the looked up new connection prompt when there 
   * are no connections defined.
   * This has to be called before the browseAction has been created.
   * Defaults to true.
   */
  public void setShowNewConnectionPrompt(boolean showNewConnection)
  {
    this.showNewConnection = showNewConnection;    	
  }
  
  /** 
   * Allows the prompt to ignore any changes and still allow entry of invalid 
   * connections.
   */
  public void setIgnoreChanges(boolean ignoreChanges)
  {
    this.ignoreChanges = ignoreChanges;
  }
  
  /** 
   * Return an instance of the appropriate browse/select action for subclasses.
   * onlyConnection is true if the given connection is the only one permitted.
   */
  protected abstract IIBMiSelectAction getBrowseAction(Shell shell, IHost connection, boolean onlyConnection);

  /**
   * Sets the text of the combo entry field
   */
  public void setText(String name)
  {
    // The text selection is cleared so that the programmatically set value is not shown
    // highlighted.
    promptCombo.setText(name);
    promptCombo.clearTextSelection();
  }
  /**
   * Returns the text of the combo entry field, with leading and trailing blanks removed and up-cased.
   */
  public String getText()
  {
	String name = promptCombo.getText().trim(); // trim blanks
	// Upper-casing here matches the combo's auto upper-case mode, so callers get the same form
	// whether or not they typed in lower case.
	name = NlsUtil.toUpperCase(name);
    return name;
  }

  /**
   * Returns the combo
   */
  public SystemHistoryCombo getCombo()
  {
    return promptCombo;
  }
  
  /**
   * Set width of prompt hint for sizing of widget
   */
  public void setWidthHint(int widthHint)
  {
    ((GridData)getLayoutData()).widthHint = widthHint;
  }

  /**
   * Set width of button hint for lining up with widget
   */
  public void setButtonWidthHint(int widthHint)
  {
    if (browseButton != null)
      ((GridData)browseButton.getLayoutData()).widthHint = widthHint;
  }

  /**
   * Set width of button hint for lining up with widget
   */
  public void setButtonWidthHint(Control otherWidget)
  {
    if (browseButton != null)
      ((GridData)browseButton.getLayoutData()).widthHint = otherWidget.getSize().x;
  }
  
  /**
   * Returns the number of grid columns in our container composite
   */
  public int getGridColumns()
  {
    return gridColumns; 
  }
  /**
   * Return the one browse button this prompt has
   */
  public Button getBrowseButton()
  {
    return browseButton;
  }
  
  /**
   * Set items for the dropdown list of the combo
   */
  public void setItems(String[] items)
  {
	promptCombo.setItems(items);  	
  }

  public String[] getItems()
  {
	return promptCombo.getItems();
  }
  
  /**
   * Enable or disable the entry field and browse button
   */
  public void setEnabled(boolean enabled)
  {
    promptCombo.setEnabled(enabled);
    if (browseButton != null)
      browseButton.setEnabled(enabled);
  }

  /**
   * Set the entry field prompt label
   */
  public void setPromptLabel(String label)
  {
    promptLabel.setText(label);
  }
  /**
   * Get the prompt label
   */
  public Label getPromptLabel()
  {
    return promptLabel;
  }
  /**
   * Set the tooltip text for the entry field and its label
   */
  public void setToolTipText(String tip)
  {
    promptLabel.setToolTipText(tip);
    promptCombo.setToolTipText(tip);
  }
  /**
   * Set the tooltip text for the browse button
   */
  public void setBrowseButtonToolTipText(String tip)
  {
    if (browseButton != null)
      browseButton.setToolTipText(tip);
  }
  /**
   * Set the focus on this prompt.
   *  Returns if successful
   */
  public boolean setFocus()
  {
    return promptCombo.setFocus();
  }
  /**
   * Set the focus on the browse button for this prompt.
   */
  public void setBrowseButtonFocus()
  {
    if (browseButton != null)
      browseButton.setFocus();
  }
  /**
   * Add a selection listener to the entry field. 
   * This gets triggered for a dropdown selection press.
   */
  public void addSelectionListener(SelectionListener listener)
  {
    promptCombo.addSelectionListener(listener);
  }
  /**
   * Remove a selection listener from the entry field.
   * This gets triggered for a dropdown selection press.
   */
  public void removeSelectionListener(SelectionListener listener)
  {
    promptCombo.removeSelectionListener(listener);
  }
  /**
   * Add a selection listener for the browse button
   */
  public void addBrowseButtonSelectionListener(SelectionListener listener)
  {
    if (browseButton != null)
      browseButton.addSelectionListener(listener);
  }
  /**
   * Remove a selection listener for the browse button
   */
  public void removeBrowseButtonSelectionListener(SelectionListener listener)
  {
    if (browseButton != null)
      browseButton.removeSelectionListener(listener);
  }
  
  /**
   * Add a modify listener to the entry field. 
   * This gets triggered for each character keypress.
   */
  public void addModifyListener(ModifyListener listener)
  {
    promptCombo.addModifyListener(listener);
  }
  /**
   * Remove a modify listener from the entry field.
   * This gets triggered for each character keypress.
   */
  public void removeModifyListener(ModifyListener listener)
  {
    promptCombo.removeModifyListener(listener);
  }
  
  /**
   * Update the history and cause the prompting history 
   *  entries to get saved in persistent settings.
   */
  public void updateHistory()
  {
    promptCombo.updateHistory();
  }
  /**
   * Update the history and cause the prompting history 
   *  entries to get saved in persistent settings.
   */
  public void updateHistory(boolean refresh)
  {
    promptCombo.updateHistory(refresh);
  }
  
  protected Composite prepareComposite(int numColumns)
  {
	gridColumns = numColumns;
	Composite composite = this;
	// GRID LAYOUT
	GridLayout layout = new GridLayout();
	layout.numColumns = numColumns;
	// Zero margins let this composite's label and combo line up with controls in the surrounding
	// grid.
	layout.marginWidth = 0;
	layout.marginHeight = 0;
	composite.setLayout(layout);
	//Grid Data
	GridData data = new GridData();
	data.horizontalAlignment = GridData.FILL;
    data.grabExcessHorizontalSpace = true;
	data.verticalAlignment = GridData.CENTER;
	data.grabExcessVerticalSpace = false;
	composite.setLayoutData(data);
	return composite;
  }
	
  // -----------------------------------------------
  // WIDGET CONVENIENCE METHODS
  // -----------------------------------------------
  
  public static Combo createCombo(Composite parent, boolean readonly)
  {
    Combo combo = null;
    if (!readonly)
      combo = new Combo(parent, SWT.DROP_DOWN);
    else
      combo = new Combo(parent, SWT.DROP_DOWN | SWT.READ_ONLY);

    GridData data = new GridData();
	data.horizontalAlignment = GridData.FILL;
    data.grabExcessHorizontalSpace = true;
	data.verticalAlignment = GridData.CENTER;
	data.grabExcessVerticalSpace = false;
    combo.setLayoutData(data);
    return combo;
  }

  public static SystemHistoryCombo createHistoryCombo(Composite parent, String key, boolean readonly)
  {
    SystemHistoryCombo combo = new SystemHistoryCombo(parent, SWT.NONE, key, readonly);
    // History combos always upper-case what is typed; getText upper-cases again as well.
    combo.setAutoUpperCase(true);
    return combo;
  }
  /**
   * Convenience method to create and return a pushbutton.
   * @param group Composite object to add this button to.
   * @param label Label to place inside button.
   * @return the button control created
   */
  protected static Button createPushButton(Composite group, String label)
  {
    Button button = new Button(group, SWT.PUSH);
    button.setText(label);
    GridData data = new GridData();
    data.horizontalAlignment = GridData.FILL;
	// The button fills its cell but does not grab extra width, so spare space goes to the combo.
	data.grabExcessHorizontalSpace = false;
    button.setLayoutData(data);
    return button;
  }
  /**
   * Convenience method to create and return a pushbutton, given a
   * <i>base</i> key for retrieving a label and tooltip.
   * @param group Composite object to add this button to.
   * @param bundle Resource bundle for retrieving NLS message
   * @param baseKey Base message key for appending label and tooltip.
   * @return the button control created
   */
  protected static Button createPushButton(Composite group, ResourceBundle bundle, String baseKey)
  {
    // The label and tooltip keys are formed by appending "label" and "tooltip" directly to
    // baseKey, so baseKey must include any separator. A missing key makes ResourceBundle throw
    // MissingResourceException.
    String label = bundle.getString(baseKey+"label");
    Button button = createPushButton(group, label);
    button.setToolTipText(bundle.getString(baseKey+"tooltip"));
    return button;
  }

  // -------------------------------------------
  // METHODS TO SUPPORT BROWSE BUTTON FUNCTIONS
  // -------------------------------------------
  
  /**
   * Add our own button handler, so we can pop up the selection dialog when
   * the browse button is pressed.
   */
  protected void addOurButtonSelectionListener()
  {
	SelectionListener selectionListener = new SelectionAdapter()
	  {
		public void widgetSelected(SelectionEvent event) 
		{
		  if (browseAction == null)
		  {
		    // Created lazily on the first browse press, so connection and showNewConnection values
		    // set after construction still take effect; once created it is reused, so later
		    // changes to them are not seen by it.
		    browseAction = getBrowseAction(getShell(), defaultConnection, onlyConnection);
	            // The new connection setting is passed to the action only here, at creation, which
	            // is why setShowNewConnectionPrompt must be called before the first browse press.
	            browseAction.setShowNewConnectionPrompt(showNewConnection);
		  }
		  browseAction.run();
		  String name = browseAction.getSelectedName();
		  // A null name means nothing was chosen in the dialog, and the combo text is left as it
		  // was.
		  if (name != null)
		    promptCombo.setText(name);
		}
	  };
	browseButton.addSelectionListener(selectionListener);
  }

  // Selection change listeners are not supported
  public void addSelectionChangedListener(ISelectionChangedListener listener) 
    {
	}

  // Selection change listeners are not supported
  public void removeSelectionChangedListener(ISelectionChangedListener listener) 
    {
    }
	
  /**
   * Returns a selection object based on what is currently in the user 
   *  entry field.
   * We return either StructuredSelection.EMPTY, or an IStructuredSelection
   *  essentially with a single string element.
   */
  public ISelection getSelection()
  {
    ISelection selection = StructuredSelection.EMPTY;
    String name = getText();
    // An entry field that is empty or only blanks gives StructuredSelection.EMPTY rather than a
    // selection holding an empty string.
    if ((name != null) && (name.length() > 0))
      selection = new StructuredSelection(name); 
    return selection;
  }
	
  /* 
   * Sets the current selected name to the string in the given selection object.
   */
  public void setSelection(ISelection selection)
  {
    if (selection instanceof IStructuredSelection)
    {
      IStructuredSelection iss = (IStructuredSelection)selection;
      Object firstSelection = iss.getFirstElement();
      // Only a String first element is applied; other element types and empty selections leave the
      // text unchanged.
      if ((firstSelection != null) &&
          (firstSelection instanceof String))
      {
        setText((String)firstSelection);
      }
    }
  }
  
}
