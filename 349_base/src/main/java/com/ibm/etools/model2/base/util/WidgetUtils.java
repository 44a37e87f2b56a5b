package com.ibm.etools.model2.base.util;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.accessibility.ACC;
import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.swt.accessibility.AccessibleListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;

/**
 * Static helpers for creating and configuring SWT widgets
 */
public class WidgetUtils
{
  // CheckBox
  
  public static final int DEFAULT_CHECKBOX_STYLE          = SWT.LEFT;
  public static final int DEFAULT_CHECKBOX_GRIDDATA_STYLE = GridData.HORIZONTAL_ALIGN_FILL;

  // Combo
  
  public static final int DEFAULT_COMBO_STYLE = SWT.DROP_DOWN | SWT.READ_ONLY;
  
  public static final int DEFAULT_COMBO_GRIDDATA_STYLE = GridData.HORIZONTAL_ALIGN_FILL;

  // Composite
    
  public static final int DEFAULT_COMPOSITE_STYLE = SWT.NONE;  

  public static final int DEFAULT_COMPOSITE_GRIDDATA_STYLE = 
    GridData.FILL_HORIZONTAL |
    GridData.VERTICAL_ALIGN_FILL; 

  // Group
  
  public static final int DEFAULT_GROUP_STYLE = SWT.NONE;
  
  public static final int DEFAULT_GROUP_GRIDDATA_STYLE = 
    GridData.FILL_HORIZONTAL |
    GridData.VERTICAL_ALIGN_FILL;

  // Label

  public static final int DEFAULT_LABEL_STYLE = SWT.LEFT;

  public static final int DEFAULT_LABEL_GRIDDATA_STYLE = GridData.HORIZONTAL_ALIGN_FILL;
  
  // List

  public static final int DEFAULT_LISTYLE = SWT.SINGLE | SWT.BORDER;
  
  public static final int DEFAULT_LIST_GRIDDATA_STYLE = GridData.HORIZONTAL_ALIGN_FILL;

  // Button

  public static final int DEFAULT_BUTTON_STYLE = SWT.CENTER;
 
  public static final int DEFAULT_BUTTON_GRIDDATA_STYLE = 
    GridData.HORIZONTAL_ALIGN_BEGINNING |
    GridData.VERTICAL_ALIGN_CENTER;

  // Text

  public static final int DEFAULT_TEXT_STYLE = SWT.BORDER;

  public static final int DEFAULT_TEXT_GRIDDATA_STYLE = 
    GridData.GRAB_HORIZONTAL |
    GridData.FILL_HORIZONTAL;
  
  // Multi Text
  
  public static final int DEFAULT_MULTITEXT_STYLE = 
    SWT.BORDER |
    SWT.H_SCROLL |
    SWT.V_SCROLL;
 
  public static final int DEFAULT_MULTITEXT_GRIDDATA_STYLE = 
    GridData.GRAB_HORIZONTAL |
    GridData.GRAB_VERTICAL |
    GridData.FILL_HORIZONTAL |
    GridData.FILL_VERTICAL;
  
  protected WidgetUtils()
  {
    super();
  }
  
  /**
   * Create a CheckBox
   * 
   * @param parent
   */
  public static Button createCheckBox(final Composite parent, final int hspan, final String label)
  {
    return createCheckBox(parent, hspan, label, DEFAULT_CHECKBOX_STYLE, DEFAULT_CHECKBOX_GRIDDATA_STYLE);
  }

  /**
   * Create a CheckBox
   * 
   * @param parent
   */
  public static Button createCheckBox
    ( final Composite parent,
      final int hspan,
      final String label,
      final int style,
      final int gridDataStyle
     )
  {
    // SWT.CHECK is always OR'd in, so any style passed here still yields a check box.
    final Button checkBox = new Button(parent, style | SWT.CHECK);
    // The layout comes from GridDataFactory defaults aligned to the top-left without grabbing, so
    // gridDataStyle is accepted but never applied to the check box.
    GridDataFactory.defaultsFor(checkBox).align(SWT.BEGINNING, SWT.BEGINNING).grab(false,false).span(hspan,1).applyTo(checkBox);
    checkBox.setText(label);
    return checkBox;
  }
  
  /**
   * @param parent
   */
  public static Button createCheckBox
    ( final Composite parent,
      final String label
    )
  {
    return createCheckBox(parent, label, DEFAULT_CHECKBOX_STYLE);
  }
  /**
   * Create a CheckBox
   * 
   * @param parent
   */
  public static Button createCheckBox
    ( final Composite parent,
      final String label,
      final int    style
    )
  {
    return createCheckBox(parent, label, style, DEFAULT_CHECKBOX_GRIDDATA_STYLE);
  }
  
  /**
   * Create a Checkbox
   * 
   * @param parent
   * @param label
   * @param style
   * @param gridDataStyle
   * @return
   */
  public static Button createCheckBox
    ( final Composite parent,
      final String label,
      final int    style,
      final int    gridDataStyle
    )
  {
    // A span of 1 means the check box fills one column of the parent's grid.
    return createCheckBox( parent, 1, label, style, gridDataStyle);
  }

  /**
   * Create a combo box
   * 
   * @param parent
   */
  public static Combo createCombo(final Composite parent)
  {
    return createCombo(parent, DEFAULT_COMBO_STYLE);
  }

  /**
   * Create a combo box
   * 
   * @param parent
   * @param style
   */
  public static Combo createCombo(final Composite parent, final int style)
  {
    return createCombo(parent, style, DEFAULT_COMBO_GRIDDATA_STYLE);
  }
  
  /**
   * Create a combo box
   * 
   * @param parent
   * @param style
   * @param gridDataStyle
   */
  public static Combo createCombo(final Composite parent, final int style, final int gridDataStyle)
  {
    final Combo result = new Combo(parent, style);
    result.setLayoutData(new GridData(gridDataStyle));
    return result;
  }
  
  /**
   * Create a combo box subordinate to the label
   * 
   * @param parent
   */
  public static Combo createCombo(final Composite parent, final String label)
  {
    return createCombo(parent, label, DEFAULT_COMBO_STYLE);
  }

  /**
   * Create a combo box subordinate to the label
   * 
   * @param parent
   * @param style
   */
  public static Combo createCombo(final Composite parent, final String label, final int style)
  {
    return createCombo(parent, label, style, DEFAULT_COMBO_GRIDDATA_STYLE);
  }
  
  /**
   * Create a combo box subordinate to the label
   * 
   * @param parent
   * @param style
   * @param gridDataStyle
   */
  public static Combo createCombo(final Composite parent, final String label, final int style, final int gridDataStyle)
  {
    // The label and combo share a new two-column composite, so they sit side by side and the combo
    // is a child of that composite rather than of parent.
    final Composite composite = createComposite(parent, 2);
    createLabel(composite, label);
    // The returned combo's parent is the inner composite, so callers that lay out or dispose by
    // parent must use getParent().
    return createCombo(composite, style, gridDataStyle);
  }
  
  /**
   * Create a composite with 1 column
   * 
   * @param parent
   */
  public static Composite createComposite(final Composite parent)
  {
    return createComposite(parent, 1);
  }
  
  /**
   * Create a composite
   * 
   * @param parent
   * @param numColumns
   */
  public static Composite createComposite(final Composite parent, final int numColumns)
  {
    return createComposite(parent, numColumns, DEFAULT_COMPOSITE_GRIDDATA_STYLE);
  }

  /**
   * Create a composite
   * 
   * @param parent
   * @param numColumns
   * @param gridData
   */
  public static Composite createComposite
    ( final Composite parent,
      final int numColumns,
      final GridData gridData
    )
  {
    final Composite composite = new Composite(parent, DEFAULT_COMPOSITE_STYLE);
    // Columns are not equal width, so each column sizes to its widest control.
    composite.setLayout(new GridLayout(numColumns, false));
    // The same GridData instance must not be shared between controls, because SWT layout data
    // belongs to one control.
    composite.setLayoutData(gridData);
    return composite;
  }
  
  /**
   * Create a composite
   * 
   * @param parent
   * @param numColumns
   * @param gridDataStyle
   */
  public static Composite createComposite
    ( final Composite parent,
      final int numColumns,
      final int gridDataStyle
    )
  {
    return createComposite(parent, numColumns, new GridData(gridDataStyle));
  }
  
  /**
   * Create a group
   * 
   * @param parent
   * @param numColumns
   * @param text
   */
  public static Group createGroup
    ( final Composite parent,
      final int       numColumns,
      final String    text
    )
  {
    return createGroup(parent, numColumns, text, DEFAULT_GROUP_GRIDDATA_STYLE);
  }
  
  /**
   * Create a group
   * 
   * @param parent
   * @param numColumns
   * @param text
   * @param gridData
   */
  public static Group createGroup
    ( final Composite parent,
      final int       numColumns,
      final String    text,
      final GridData  gridData
    )
  {
    final Group group = new Group(parent, DEFAULT_GROUP_STYLE);
    group.setLayout(new GridLayout(numColumns, false));
    group.setLayoutData(gridData);
    
    // A null title is skipped so the group keeps its default empty title instead of passing null
    // to setText.
    if(text != null){
      group.setText(text);
    }
    
    return group;
  }
  
  /**
   * Create a group
   * 
   * @param parent
   * @param numColumns
   * @param text
   * @param gridDataStyle
   */
  public static Group createGroup
    ( final Composite parent,
      final int       numColumns,
      final String    text,
      final int       gridDataStyle
    )
  {
    return createGroup(parent, numColumns, text, new GridData(gridDataStyle));
  }

  /**
   * Create a label
   * 
   * @param parent
   * @param text
   */
  public static Label createLabel(final Composite parent, final String text)
  {
    return createLabel(parent, text, DEFAULT_LABEL_STYLE);
  }
  
  /**
   * Create a label
   * 
   * @param parent
   * @param text
   * @param style
   */
  public static Label createLabel(final Composite parent, final String text, final int style)
  {
    return createLabel(parent, text, style, DEFAULT_LABEL_GRIDDATA_STYLE);
  }
  
  /**
   * Create a label
   * 
   * @param parent
   * @param text
   * @param style
   * @param gridDataStyle
   */
  public static Label createLabel(final Composite parent, final String text, final int style, final int gridDataStyle)
  {
    final Label label = new Label(parent, style);
    label.setLayoutData(new GridData(gridDataStyle));
    label.setText(text);
    return label;
  }

  /**
   * Create a list
   * 
   * @param parent
   */
  public static Table createList(final Composite parent)
  {
    return createList(parent, DEFAULT_LISTYLE);
  }
  
  /**
   * Create a list
   * 
   * @param parent
   * @param style
   */
  public static Table createList(final Composite parent, final int style)
  {
    return createList(parent, style, DEFAULT_LIST_GRIDDATA_STYLE);
  }
  
  /**
   * Create a list
   * 
   * @param parent
   * @param style
   * @param gridDataStyle
   */
  public static Table createList(final Composite parent, final int style, final int gridDataStyle)
  {
    final Table list = new Table(parent, style);
    final GridData gridData = new GridData(gridDataStyle);
    // The height hint shows about three rows; item height depends on the table's font, so this is
    // read after the table exists.
    gridData.heightHint = list.getItemHeight() * 3;
    list.setLayoutData(gridData);
    return list;
  }
  
  /**
   * Create a multi-line text field
   * 
   * @param parent
   */
  public static Text createMultiText(final Composite parent)
  {
    // SWT.MULTI is always added, so the default style only adds the border and both scroll bars.
    final Text result = new Text(parent, SWT.MULTI | DEFAULT_MULTITEXT_STYLE);
    result.setLayoutData(new GridData(DEFAULT_MULTITEXT_GRIDDATA_STYLE));
    return result;
  }
  
  /**
   * Create a multi-line text field subordinate to a label
   * 
   * @param parent
   * @param text
   */
  public static Text createMultiText(final Composite parent, final String text)
  {
    // The wrapper composite grabs and fills both directions, so the text below the label can
    // stretch with the parent.
    final Composite composite = createComposite(parent, 1, DEFAULT_MULTITEXT_GRIDDATA_STYLE);
    createLabel(composite, text);
    return createMultiText(composite);
  }
  
  /**
   * Create a push button
   * 
   * @param parent
   */
  public static Button createPushButton(final Composite parent)
  {
    // Unlike the other creators, this button's style is fixed, not taken from
    // DEFAULT_BUTTON_STYLE.
    Button button = new Button(parent, SWT.PUSH | SWT.CENTER);
    GridDataFactory.defaultsFor(button).align(SWT.BEGINNING, SWT.CENTER).grab(false,false).applyTo(button);
    return button;
  }
  
  /**
   * Create a push button showing an image
   * 
   * @param parent
   */
  public static Button createPushButton(final Composite parent, final Image image)
  {
    final Button button = createPushButton(parent);
    button.setImage(image);
    return button;
  }
  
  
  /**
   * Create a push button showing a label
   * 
   * @param parent
   */
  public static Button createPushButton(final Composite parent, final String label)
  {
    final Button button = createPushButton(parent);
    button.setText(label);
    // The layout is set again after setText; it repeats the settings applied in
    // createPushButton(parent).
    GridDataFactory.defaultsFor(button).align(SWT.BEGINNING, SWT.CENTER).grab(false,false).applyTo(button);
    return button;
  }

  /**
   * Create a radio button
   * 
   * @param parent
   */
  public static Button createRadioButton(final Composite parent, final String label)
  {
    // No layout data is set, so the parent's layout uses its defaults for this button.
    final Button button = new Button(parent, SWT.RADIO);
    button.setText(label);
    return button;
  }

  /**
   * Create a horizontal divider
   * 
   * @param c
   */
  public final static Label createSeparator(final Composite c, final int horizontalSpan) 
  {
    final Label label = new Label(c, SWT.SEPARATOR|SWT.HORIZONTAL);
    // The separator reuses the composite fill so it spans horizontally across horizontalSpan
    // columns.
    final GridData gridData = new GridData(DEFAULT_COMPOSITE_GRIDDATA_STYLE);
    gridData.horizontalSpan = horizontalSpan;
    label.setLayoutData(gridData);
    return label;
  }
  
  /**
   * Create a composite with zero margins
   * 
   * @param parent
   */
  public static Composite createSkinnyComposite(final Composite parent)
  {
    return createSkinnyComposite(parent, 1);
  }
  
  /**
   * Create a composite with zero margins
   * 
   * @param parent
   * @param numColumns
   */
  public static Composite createSkinnyComposite(final Composite parent, final int numColumns)
  {
    return createSkinnyComposite(parent, numColumns, DEFAULT_COMPOSITE_GRIDDATA_STYLE);
  }

  /**
   * Create a composite with zero margins
   * 
   * @param parent
   * @param numColumns
   * @param gridData
   */
  public static Composite createSkinnyComposite
    ( final Composite parent,
      final int numColumns,
      final GridData gridData
    )
  {
    // The cast relies on createComposite always installing a GridLayout.
    final Composite composite = createComposite(parent, numColumns, gridData);
    ((GridLayout)composite.getLayout()).marginWidth = 0;
    ((GridLayout)composite.getLayout()).marginHeight = 0;
    return composite;
  }

  /**
   * Create a composite with zero margins
   * 
   * @param parent
   * @param numColumns
   * @param gridDataStyle
   */
  public static Composite createSkinnyComposite
    ( final Composite parent,
      final int numColumns,
      final int gridDataStyle
    )
  {
    return createSkinnyComposite(parent, numColumns, new GridData(gridDataStyle));
  }

  /**
   * Create a single-line text field
   * 
   * @param parent
   */
  public static Text createText(final Composite parent)
  {
    return createText(parent, DEFAULT_TEXT_STYLE);
  }

  /**
   * Create a single-line text field
   * 
   * @param parent
   * @param style
   */
  public static Text createText(final Composite parent, final int style)
  {
    return createText(parent, style, DEFAULT_TEXT_GRIDDATA_STYLE);
  }
 
  /**
   * Create a single-line text field
   * 
   * @param parent
   * @param style
   * @param gridDataStyle
   */
  public static Text createText(final Composite parent, final int style, final int gridDataStyle)
  {
    final Text text = new Text(parent, SWT.SINGLE | style);
    text.setLayoutData(new GridData(gridDataStyle));
    return text;
  }

  /**
   * Create a single-line text field subordinate to a label
   * 
   * @param parent
   * @param text
   */
  public static Text createText(final Composite parent,final String text)
  {
    // Label and text sit in two columns of a composite that grabs horizontally, so the text can
    // widen.
    final Composite composite = createComposite(parent, 2, DEFAULT_TEXT_GRIDDATA_STYLE);
    createLabel(composite, text);
    return createText(composite);
  }
  
  /**
   * Select the given item in the combo, or show altString if it is not an item
   * 
   * @param combo
   * @param string
   * @param altString
   */
  public static void select(final Combo combo, final String string, final String altString) 
  {
    // A null string is searched as "", so the combo only selects an item when one is exactly
    // empty.
    final String theString = (string != null) ? string : "";

    int i = combo.indexOf(theString);
    // When no item matches, the combo text is set only for a non-null altString; otherwise the
    // current text and selection are left as they are.
    if (i == -1) 
    {
      if (altString != null) 
      {
        combo.setText(altString);
      }
    }
    else 
    {
      combo.select(i);
    }
  }

  /**
   * @param control
   */
  public final static void setAccessibility(final Control control, final String name) 
  {
    setAccessibility(control, name, null, null, null);
  }
  
  /**
   * @param control
   */
  public final static void setAccessibility(final Control control, final String name, final String description) 
  {
    setAccessibility(control, name, description, null, null);
  }

  /**
   * @param control
   */
  public final static void setAccessibility(final Control control, final String name, final String description, final String help) 
  {
    setAccessibility(control, name, description, help, null);
  }

  /**
   * @param control
   */
  public final static void setAccessibility
    ( final Control control,
      final String  name,
      final String  description,
      final String  help,
      final String  keyboardShortcut
    ) 
  {
    // Each call adds another listener, so calling this twice on a control leaves both listeners
    // answering queries.
    control.getAccessible().addAccessibleListener
      ( new StrutsAccessibleListener
                ( control,
                  name,
                  description,
                  help, 
                  keyboardShortcut
                )
      ); 
  }

  /**
   * @param control
   * @param enable
   */
  public final static void setEnabled(final Control control, final boolean enable) 
  {
    control.setEnabled(enable);

    // Recursion stops at an EnablementGroup, which is itself enabled or disabled but keeps its
    // children's state.
    if (control instanceof Composite && !(control instanceof EnablementGroup))
    {
      Control[] children = ((Composite) control).getChildren();
      for (int i = 0; i < children.length; i++)
      {
        setEnabled(children[i], enable);  // Recurse
      }
    }
  }

  /**
   * @param control
   * @param string
   */
  public static final void setToolTipText(final Control control, final String string) 
  {
    control.setToolTipText(string);
  }
  
  /**
   * StrutsAccessibleListener
   */
  private final static class StrutsAccessibleListener implements AccessibleListener
  {
    private final Control control;
    
    private final String name;
    private final String description;
    private final String help;
    private final String keyboardShortcut;

    /**
     * @param control
     */
    public StrutsAccessibleListener
      ( final Control control,
        final String  name,
        final String  description,
        final String  help,
        final String  keyboardShortcut
      )
    {
      super();
      
      this.control = control;
      
      this.name = name;
      this.description = description;
      this.help = help;
      this.keyboardShortcut = keyboardShortcut;
    }
    
    /* (non-Javadoc)
     * @see org.eclipse.swt.accessibility.AccessibleListener#getDescription(org.eclipse.swt.accessibility.AccessibleEvent)
     */
    public void getDescription(AccessibleEvent e)
    {
      setResult(e, description);
    }

    /* (non-Javadoc)
     * @see org.eclipse.swt.accessibility.AccessibleListener#getHelp(org.eclipse.swt.accessibility.AccessibleEvent)
     */
    public void getHelp(AccessibleEvent e)
    {
      setResult(e, help);
    }

    /* (non-Javadoc)
     * @see org.eclipse.swt.accessibility.AccessibleListener#getKeyboardShortcut(org.eclipse.swt.accessibility.AccessibleEvent)
     */
    public void getKeyboardShortcut(AccessibleEvent e)
    {
      setResult(e, keyboardShortcut);
    }

    /* (non-Javadoc)
     * @see org.eclipse.swt.accessibility.AccessibleListener#getName(org.eclipse.swt.accessibility.AccessibleEvent)
     */
    public void getName(AccessibleEvent e)
    {
      setResult(e, name);
    }

    /**
     * @param e
     * @param string
     */
    private void setResult(final AccessibleEvent e, final String string) 
    {
      // Results are given only for the control itself, except for a Combo, which answers for its
      // child parts too.
      if ( (string != null) && ( (control instanceof Combo) || (e.childID == ACC.CHILDID_SELF) ) )
      {
        e.result = string;
      }
    }   
  }
}
