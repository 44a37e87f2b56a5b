package com.ibm.etools.iseries.rse.ui.widgets;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorQSYSCCSIDValue;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

/**
 * A non-cascade CCSID widget that sits below an iSeries connection prompt.
 * It contains a label and a combo box. Optionally also has a modify listener
 * to do input validation when the manual text of the combo field changes.
 */

public class QSYSCCSIDPrompt extends Composite implements ISelectionProvider
{

	public static final String copyright = "(c) Copyright IBM Corporation 2002, 2003."; //$NON-NLS-1$

	protected Label        promptLabel = null;
	protected Combo        promptCombo = null;
	protected Label        fillerLabel = null;
    protected int          gridColumns = 2;
	protected boolean showCmdDft;
 	
	protected boolean testing = false;

    protected ValidatorQSYSCCSIDValue ccsidValidator;
    protected IQSYSCCSIDPromptListener  listener = null;
    
    /**
     * First three entries are special values that validateCCSIDInput passes without the validator;
     * the order matters because the constructor makes the first entry the initial text.
     */
    protected static final String[] CCSID_VALUES_WITH_CMDDFT = {"*CMDDFT", "*JOB", "*HEX", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    		   													"37","256","273","277","278","280","284","285","290","297","420","423","424","500","833","836","838","870","871","875","880","905","918","924","930","933","935","937","939", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$ //$NON-NLS-12$ //$NON-NLS-13$ //$NON-NLS-14$ //$NON-NLS-15$ //$NON-NLS-16$ //$NON-NLS-17$ //$NON-NLS-18$ //$NON-NLS-19$ //$NON-NLS-20$
	       													"1025","1026","1027","1097","1112","1122","1123","1130","1132","1140","1141","1142","1143","1144","1145","1146","1147","1148","1149","1153","1154","1155","1156","1157","1158","1160","1164", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$ //$NON-NLS-12$ //$NON-NLS-13$ //$NON-NLS-14$ //$NON-NLS-15$ //$NON-NLS-16$ //$NON-NLS-17$ //$NON-NLS-18$ //$NON-NLS-19$ //$NON-NLS-20$
	       													"1364","1388","1399","4971","5026","5035","5123","8612","9030","12708","13121","13124","28709","62211","62224","62235","62245","65535"   //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$ //$NON-NLS-12$ //$NON-NLS-13$ //$NON-NLS-14$ //$NON-NLS-15$ //$NON-NLS-16$ //$NON-NLS-17$ //$NON-NLS-18$
	       												   };

    /**
     * Same numeric list as the array above but without *CMDDFT, so *JOB becomes the first special
     * value and the initial text.
     */
    protected static final String[] CCSID_VALUES_WITHOUT_CMDDFT = {"*JOB", "*HEX", //$NON-NLS-1$ //$NON-NLS-2$
																   "37","256","273","277","278","280","284","285","290","297","420","423","424","500","833","836","838","870","871","875","880","905","918","924","930","933","935","937","939", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$ //$NON-NLS-12$ //$NON-NLS-13$ //$NON-NLS-14$ //$NON-NLS-15$ //$NON-NLS-16$ //$NON-NLS-17$ //$NON-NLS-18$ //$NON-NLS-19$ //$NON-NLS-20$
	       										       "1025","1026","1027","1097","1112","1122","1123","1130","1132","1140","1141","1142","1143","1144","1145","1146","1147","1148","1149","1153","1154","1155","1156","1157","1158","1160","1164", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$ //$NON-NLS-12$ //$NON-NLS-13$ //$NON-NLS-14$ //$NON-NLS-15$ //$NON-NLS-16$ //$NON-NLS-17$ //$NON-NLS-18$ //$NON-NLS-19$ //$NON-NLS-20$
	       										       "1364","1388","1399","4971","5026","5035","5123","8612","9030","12708","13121","13124","28709","62211","62224","62235","62245","65535"   //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$ //$NON-NLS-12$ //$NON-NLS-13$ //$NON-NLS-14$ //$NON-NLS-15$ //$NON-NLS-16$ //$NON-NLS-17$ //$NON-NLS-18$
    										   			  };

	
	/**
	 * Constructor when you need to create a subcomposite to hold the widgets.
	 * Creates its own composite.
	 */
	public QSYSCCSIDPrompt(Composite parent, int style)
	{
	    // Defaults to showing *CMDDFT, so the combo starts with that value.
	    this (parent, style, true);
	}

    /**
     * Constructor when you need to create a subcomposite to hold the widgets.
     * Creates its own composite.
     */
    public QSYSCCSIDPrompt(Composite parent, int style, boolean showCmdDft)
    {
        super(parent, style);
        // Filler span 0 gives a two-column grid (label and combo) with no filler label.
        init(showCmdDft, IBMiUIResources.RESID_WIDGET_CCSID_PREFIX_LABEL, IBMiUIResources.RESID_WIDGET_CCSID_PREFIX_TOOLTIP, 0);
        
    }

    /**
     * Constructor when you need to create a subcomposite to hold the widgets,
     *  when a filler label is required for alignment purposes.
     * Creates its own composite.
     */
    public QSYSCCSIDPrompt(Composite parent, int style, boolean showCmdDft, int fillerLabelSpan)
    {
        super(parent, style);
        // With a span of 2 the grid has 4 columns: label, combo and a filler label taking the last
        // two cells.
        init(showCmdDft, IBMiUIResources.RESID_WIDGET_CCSID_PREFIX_LABEL, IBMiUIResources.RESID_WIDGET_CCSID_PREFIX_TOOLTIP, fillerLabelSpan);
        
    }


    /**
     * All constructors call this to initialize
     */
    private void init(boolean showCmdDft, String label, String tooltip, int fillerLabelSpan)
    {
        // Must be set before initWidgets, which reads it to choose the item list and initial text.
        this.showCmdDft = showCmdDft;
        // create our validators
        ccsidValidator = new ValidatorQSYSCCSIDValue();

        // create all of the widgets
        prepareComposite(2+fillerLabelSpan);
   
        // Runs after prepareComposite so the label and combo land in a grid already sized for the
        // filler span.
        initWidgets(this,label,tooltip,fillerLabelSpan);
        
    }
    
    
    /**
     * Create the widgets on the given composite
     */
    private void initWidgets(Composite parent, String label, String tooltip, int fillerLabelSpan)
    {
        // create and prefill label
        promptLabel = SystemWidgetHelpers.createLabel(parent, label);
        String text = promptLabel.getText();
        // Adds a trailing colon only when missing, so resources with or without one both end with
        // exactly one.
        if (!text.endsWith(":"))            
          promptLabel.setText(text+":");  
          
        // create and prefill command prompter combo
        promptCombo = createCombo(parent, false);
        promptCombo.setToolTipText(tooltip);
        // Caps typed input at 10 characters; the longest listed values, *CMDDFT and 65535, fit
        // well inside this.
        promptCombo.setTextLimit(10);
        if (showCmdDft)
        {
        	promptCombo.setItems(CCSID_VALUES_WITH_CMDDFT);
        	// The initial text is set directly rather than by selecting an item; no modify
        	// listener is attached yet, so no validation runs here.
        	promptCombo.setText("*CMDDFT"); //$NON-NLS-1$
		}
        else
        {
        	promptCombo.setItems(CCSID_VALUES_WITHOUT_CMDDFT);
        	promptCombo.setText("*JOB"); //$NON-NLS-1$
		}
	
        // possibly add filler label 
        if (fillerLabelSpan > 0)
            fillerLabel = SystemWidgetHelpers.createRigidFillerLabel(parent, fillerLabelSpan, SWT.DEFAULT);
      
    }
    
    /**
     * Change layout data so the left two entities (ie. label and connection combo) 
     *  line up with the left two entities of another prompt (eg, library prefix widget). 
     * <p>
     * This method assumes all involved entities are already created and have their
     *  layout data set too.
     * @param otherWidget The other widget to line up with. Only its layout data will be modified.
     */    
    public void lineUpWith(QSYSBasePrompt otherWidget)
    {
      // A base prompt passes its browse button, but the private overload only reads that button's
      // layout data and never changes its width.
      lineUpWith(otherWidget, otherWidget.getPromptLabel(), otherWidget.getCombo(), otherWidget.getBrowseButton());
   
    }    
    /**
     * Change layout data so the left two entities (ie. label and connection combo) 
     *  line up with the left two entities of another prompt (eg, library prefix widget). 
     * <p>
     * This method assumes all involved entities are already created and have their
     *  layout data set too.
     * @param otherWidget The other widget to line up with. Only its layout data will be modified.
     */    
    public void lineUpWith(QSYSCCSIDPrompt otherWidget)
    {
      // Another CCSID prompt has no button, so null is passed and the button step is skipped.
      lineUpWith(otherWidget, otherWidget.getPromptLabel(), otherWidget.getCombo(), null);
   
    }

    /**
     * Change layout data so the left two entities (ie. label and connection combo) 
     *  line up with the left two entities of a connection prompt. 
     * <p>
     * This method assumes all involved entities are already created and have their
     *  layout data set too.
     * @param otherWidget The other widget to line up with. Only its layout data will be modified.
     */    
    public void lineUpWith(IBMiConnectionCombo otherWidget)
    {
      lineUpWith(otherWidget, otherWidget.getPromptLabel(), otherWidget.getCombo(), otherWidget.getNewButton());
      
    }

    /**
     * Only label widths are matched; combo layout data is fetched but left unchanged.
     */
    private void lineUpWith(Composite otherWidget, Control otherLabel, Control otherCombo, Control otherButton)
    {
      // Parents and both widgets are laid out first so getSize returns real widths; before layout
      // the sizes may still be zero.
      otherWidget.getParent().layout(true);           
      layout(true);
      otherWidget.layout(true);
      // now make sure both labels are same width exactly. Each initially is at preferred won't resize!
      Control ourLabel = promptLabel;
      Control ourCombo = promptCombo;
      GridData ourLabelData = (GridData)ourLabel.getLayoutData();
      GridData ourComboData = (GridData)ourCombo.getLayoutData();
      GridData otherLabelData = (GridData)otherLabel.getLayoutData();
      GridData otherComboData = (GridData)otherCombo.getLayoutData();
      GridData otherButtonData = null;
      if (otherButton != null)
        otherButtonData = (GridData)otherButton.getLayoutData();
	
      if (testing)
      {
          System.out.println("Lining up base prompt "+((Label)ourLabel).getText()+" with "+((Label)otherLabel).getText()+": "); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
          System.out.println("...OurLabel  size.x = " + ourLabel.getSize().x + ",  OtherLabel  size.x = " + otherLabel.getSize().x); //$NON-NLS-1$ //$NON-NLS-2$
          System.out.println("...OurCombo  size.x = " + ourCombo.getSize().x + ",  OtherCombo  size.x = " + otherCombo.getSize().x); //$NON-NLS-1$ //$NON-NLS-2$
      }
      // The narrower label takes the wider width through its widthHint, so labels never shrink. On
      // a tie the other label gets our width, which changes nothing visible.
      if (otherLabel.getSize().x > ourLabel.getSize().x)
      {
        ourLabelData.widthHint = otherLabel.getSize().x;
        // Relayout is needed for the new widthHint to take effect; only the side whose hint
        // changed is laid out again.
        layout(true);
        if (testing)
          System.out.println("......Setting our label width to " + otherLabel.getSize().x);
      }
      else
      {
        otherLabelData.widthHint = ourLabel.getSize().x;
        otherWidget.layout(true);
        if (testing)
          System.out.println("......Setting other label width to " + ourLabel.getSize().x);
      }
    }
    

    /**
     * Set the text string of the combo
     */
    public void setText(String name)
    {
    	promptCombo.setText(name);
    }

    /**
     * Get the text string of the combo
     */
    public String getText()
    {
    	// Trimmed, so surrounding spaces never reach callers or getSelection.
    	String value = promptCombo.getText().trim();
    	return value;	
    }

    /**
     * Get the combo
     */
    public Combo getCombo()
    {
    	return promptCombo;
    }

    /**
     * Typically done to set a width hint for the composite subtree, using
     *  a <i>grid data</i> cell inside a <i>grid layout</i>.
     */
    public void setWidthHint(int widthHint)
    {
        ((GridData)getLayoutData()).widthHint = widthHint;
    }
    
    /**
     * Set width hint of fill label in middle of grid.
     * Rarely needed
     */
    public void setFillerLabelWidthHint(int widthHint)
    {
        // Without a filler span no filler label exists, and the call does nothing.
        if (fillerLabel != null)
          ((GridData)fillerLabel.getLayoutData()).widthHint = widthHint;
    }
    /**
     * Set width hint of the filler label to the current width of the given control
     */
    public void setFillerLabelWidthHint(Control otherWidget)          
    {
        if (fillerLabel != null)
          ((GridData)fillerLabel.getLayoutData()).widthHint = otherWidget.getSize().x;
    }
    
    
    
    /**
     * Retrieve the number of columns this entire widget uses in its parent composite GridLayout
     */
    public int getGridColumns()
    {
        // Reports 2 plus the filler span, as recorded by prepareComposite.
        return gridColumns;
    }
    
    /**
     * Set the items in the combo dropdown
     */
    public void setItems(String[] items)
    {
        // Replaces the built-in CCSID list; the current text is not reset, so it may no longer
        // match any item.
        promptCombo.setItems(items);    
    }
    /**
     * Get the items in the combo dropdown
     */
    public String[] getItems()
    {
    	return promptCombo.getItems();
    }
  
    /**
     * Enable or disable the combo
     */
    public void setEnabled(boolean enabled)
    {
      // Only the combo is disabled; the label and the composite itself keep their state.
      promptCombo.setEnabled(enabled);
    }

    /**
     * Change the default label text on the command prompter label
     */
    public void setPromptLabel(String label)
    {
        if (!label.endsWith(":"))            
          promptLabel.setText(label+":");  
        else
          promptLabel.setText(label);  
    }

    /**
     * Get the command prompter label
     */
    public Label getPromptLabel()
    {
    	return promptLabel;
    }

    /**
     * Override of parent.
     * <p>
     * The tooltip is set on the label and the combo.
     */
    public void setToolTipText(String tip)
    {
      promptLabel.setToolTipText(tip);
      promptCombo.setToolTipText(tip);
    }

    /**
     * Override of parent.
     * <p>
     * We propogate it to put the focus on the first child entry field.
     */
    public boolean setFocus()
    {
    	// Focus goes to the combo, the only input field.
    	return promptCombo.setFocus();
    }

    /**
     * Register a listener that is told the result of validating the combo text
     *  each time that text changes.
     */
    public void setCCSIDChangeListener(IQSYSCCSIDPromptListener listener)
    {
      // Each call adds another modify listener, so calling twice validates twice per edit; the
      // stored listener is replaced, so only the newest one is notified.
      this.listener = listener;
      promptCombo.addModifyListener(
    		new ModifyListener() {
    		    public void modifyText(ModifyEvent e)
    		    {
    		      validateCCSIDInput();	
    		    }
    		}
      );
    }
    /**    
     * Add a selection listener to the combo.
     */
    public void addSelectionListener(SelectionListener listener)
    {
    	promptCombo.addSelectionListener(listener);
    }
    /**    
     * Remove a selection listener to the combo.
     */
    public void removeSelectionListener(SelectionListener listener)
    {
    	promptCombo.removeSelectionListener(listener);
    }
    
    /**
     * Add a modify listener to the combo
     * This is done is the parent who instantiates the prompt,
     * since only the parent knows enough about where in its container grid layout the prompt will go,
     * and to validate the full text as you type completing perhaps the library part
     * of a two part name.
     */
    public void addModifyListener(ModifyListener listener)
    {
      promptCombo.addModifyListener(listener);
    }
    
    /**    
     * Remove a modify listener from the combo.
     */
    public void removeModifyListener(ModifyListener listener)
    {
    	promptCombo.removeModifyListener(listener);
    }


    // --------------------------
    // COMMON CODE WE USE A LOT...
    // --------------------------
    
    /**
     * Same as createGroupComposite, except no group.
     */
    protected Composite prepareComposite(int numColumns)
    {
      // Stored so getGridColumns reports the width used for the GridLayout.
      gridColumns = numColumns;	
      Composite composite = this;
      GridLayout layout = new GridLayout();
      layout.numColumns = numColumns;
      // Zero margins make the children line up with sibling widgets in the parent grid.
      layout.marginWidth = 0;
      layout.marginHeight = 0;
      composite.setLayout(layout);

      GridData data = new GridData();
      data.horizontalAlignment   = GridData.FILL;
      data.grabExcessHorizontalSpace = true;
      data.verticalAlignment     = GridData.CENTER;
      data.grabExcessVerticalSpace = false;
      composite.setLayoutData(data);
      
      return composite;
    }
    /**
     * Create the combo entry field with typical settings
     */
    public static Combo createCombo(Composite parent, boolean readonly)
    {
    	Combo combo = null;
        // An editable combo lets users type CCSIDs that are not in the list.
        if (!readonly)	
          combo = new Combo(parent, SWT.DROP_DOWN);
        else
          combo = new Combo(parent, SWT.READ_ONLY | SWT.DROP_DOWN);
        GridData data = new GridData();
        data.horizontalAlignment   = GridData.FILL;
        data.grabExcessHorizontalSpace = true;
        data.verticalAlignment     = GridData.FILL;
        data.grabExcessVerticalSpace = true;
        combo.setLayoutData(data);
	    return combo;
	}

    
    /**
     * Prints the preferred width of a control for debugging; it is not called in this class.
     */
    private static void printSize(String s, Control c)
    {
      Point p = c.computeSize(SWT.DEFAULT, SWT.DEFAULT);
      System.out.println(s + ": " + p.x);
    }
    /**
	 * We support this API but nothing fires these events!
	 */
    public void addSelectionChangedListener(ISelectionChangedListener listener)
    {    	
    }
    
    /**
     * We support this API but nothing fires these events!
     */
    public void removeSelectionChangedListener(ISelectionChangedListener listener)
    {
    }
    
    /**
	 * Returns structured selection containing the current CCSID text,
	 * or an empty selection if there is none
	 */
	public ISelection getSelection() 
	{
		ISelection selection = StructuredSelection.EMPTY;
		String name = getText();
		// A blank combo yields StructuredSelection.EMPTY rather than a selection holding an empty
		// string.
		if (name != null && name.length() > 0) 
		   selection = new StructuredSelection(name);
		return selection;
	}
    /**
	 * Set the current CCSID text. Only single selection
	 * is supported so only first item is used, the rest is ignored
	 */
	public void setSelection(ISelection selection) 
	{
		if (selection instanceof IStructuredSelection)
		{
		   IStructuredSelection iss = (IStructuredSelection)selection;
		   Object firstSelection = iss.getFirstElement();
		   // Non-string or missing first elements are ignored, leaving the text unchanged.
		   if ((firstSelection != null) && (firstSelection instanceof String))
		   {
		       // Only extract the first one.
		       setText((String)firstSelection);
		   }
		}
	}
	
	/**
	 * Validate character input into the ccsid combo. Calls registered listener.
	 */
	public SystemMessage validateCCSIDInput()
	{
		SystemMessage errorMessage = null;
		String ccsidValue = promptCombo.getText().trim();
		// The three special values skip numeric validation and always give a null (valid) result.
		// They are compared case-sensitively after trimming.
		if    (!ccsidValue.equals("*CMDDFT")	//$NON-NLS-1$
			&& !ccsidValue.equals("*JOB")		//$NON-NLS-1$
			&& !ccsidValue.equals("*HEX")) 		//$NON-NLS-1$
			{
			
			
			    errorMessage = ccsidValidator.validate(ccsidValue);
			}
		
	    // The listener is notified on every call, including with null, so it can clear a previous
	    // error.
	    if (listener != null)
	        listener.ccsidChanged(errorMessage);
	        
		return errorMessage;
	}
}
