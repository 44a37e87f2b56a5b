package com.ibm.etools.sfm.composites;

import com.ibm.etools.sfm.generator.EnumerationNodeProperty;
import com.ibm.etools.sfm.generator.Node;
import com.ibm.etools.sfm.generator.NodeProperty;

import java.util.Iterator;

import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * An extendable composite for editing Nodes generically.
 * Defaults are provided for a number of input components. 
 * 
 * Subclasses of this may be used as dialog pages or tabbed composites. 
 */
public class NodeEditComposite extends Composite implements INodeEditComposite {

  public static final String copyright = "Licensed Materials - Property of Example Vendor AIMCSFM00 (C) Copyright Example Vendor 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";  //$NON-NLS-1$

  protected Node node;
  /**
   * Assigned only by the constructor that takes a node. It is the source object of every
   * PropertyChangeEvent fired by this class.
   */
  protected INodeEditComposite me;
  
  /**
   * A label for feedback on whether the page is valid.
   */
  protected Label status;

  /**
   * The list of property change listeners.
   */
  private ListenerList propChangeListeners = new ListenerList();

  /**
   * Constructs a composite without a node.
   * @param parent
   * @param style
   */
  public NodeEditComposite(Composite parent, int style) {
    // Does not call initialize, which reads node. Callers must call setNode before initialize.
    super(parent, style);
  }
  
  /**
   * Constructs a composite with the passed node and calls initialize().
   * @param node
   * @param parent
   * @param style
   */
  public NodeEditComposite(Node node, Composite parent, int style) {
    super(parent, style);
    this.node = node;
    // Set before initialize, because the child widgets copy this composite's background.
    setBackground(parent.getBackground());
    me = this;
    // Runs last, so that node, background and me are all set when the widgets are built.
    initialize();
  }

  /* (non-Javadoc)
   * @see com.ibm.etools.sfm.composites.INodeEditComposite#initialize()
   */
  public void initialize() {
    // set up general layout
    GridLayout layout = new GridLayout();
    layout.numColumns = 2;
    this.setLayout(layout);

    // create status label (used as a message bar)
    GridData data = new GridData(1);
    // Spans both columns, so the status message sits alone on the first row above the label/text
    // pairs.
    data.horizontalSpan = 2;
    status = new Label(this, SWT.NULL);
    status.setLayoutData(data);
    status.setBackground(getBackground()); 
    
    // create label/text input sets for all fields
    // assumes Label + TextInput field sets, but if that is not the case, this method should be overridden.
    Iterator<String> i = node.getProperties().keySet().iterator();
    while (i.hasNext()) {
      String key = i.next();
      NodeProperty property = (NodeProperty)node.getProperties().get(key);
      Label label = new Label(this, SWT.NULL);
      label.setText(property.getName());
      label.setLayoutData(new GridData(1));
      label.setBackground(getBackground());
      ((GridData)label.getLayoutData()).widthHint = 75;
      
      Text text = new Text(this, SWT.BORDER);
      text.setText(property.getValue());
      text.setLayoutData(new GridData(1));
      text.setBackground(getBackground());
      ((GridData)text.getLayoutData()).widthHint = 150;
      // Every edit writes straight back to the property, revalidates and notifies listeners.
      text.addModifyListener(new PropertyModifyListener(property));
    }
    // Validating once here shows the node's error message before anything is edited.
    validatePage();
  }

  /**
   * Validates the node and shows its error message in the status label.
   * This should be called in response to any modifications.
   * The default implementation only checks if all properties would be set as legal values.
   * Subclasses should override this to add additional checks.
   */
  protected void validatePage() {
    // validate runs before the message is read, so the status always reflects the current property
    // values.
    node.validate();
    status.setText(node.getErrorMessage());

    // simplified resize based off of label sizing
    ((GridData)status.getLayoutData()).widthHint = status.computeSize(SWT.DEFAULT, SWT.DEFAULT).x;
    this.layout();
    this.pack(true);
  }
  
  /* (non-Javadoc)
   * @see com.ibm.etools.sfm.composites.INodeEditComposite#addPropertyChangeListener(org.eclipse.jface.util.IPropertyChangeListener)
   */
  public void addPropertyChangeListener(IPropertyChangeListener listener) {
    // A listener that is already registered is not added twice.
    propChangeListeners.add(listener);
  }
  
  /* (non-Javadoc)
   * @see com.ibm.etools.sfm.composites.INodeEditComposite#removePropertyChangeListener(org.eclipse.jface.util.IPropertyChangeListener)
   */
  public void removePropertyChangeListener(IPropertyChangeListener listener) {
    propChangeListeners.remove(listener);
  }
  
  /**
   * Fire all property change events associated with this composite.
   * @param event
   */
  protected void firePropertyChangeEvent(PropertyChangeEvent event) {
    Object[] listeners = propChangeListeners.getListeners();
    for (int i = 0; i < listeners.length; ++i) {
      ((IPropertyChangeListener)listeners[i]).propertyChange(event);
    }
  }
  
  /* (non-Javadoc)
   * @see com.ibm.etools.sfm.composites.INodeEditComposite#getNode()
   */
  public Node getNode() {
    return node;
  }
  
  /* (non-Javadoc)
   * @see com.ibm.etools.sfm.composites.INodeEditComposite#setNode(com.ibm.etools.sfm.generator.Node)
   */
  public void setNode(Node node) {
    // Only replaces the reference. Widgets built earlier stay bound to the previous node's
    // properties through their listeners.
    this.node = node;
  }
  
  /**
   * Initialize the selection on the combo
   * @param combo
   * @param property
   */
  protected void initCombo(Combo combo, NodeProperty property) {
    String value = property.getValue();
    // Combo data maps each display name to its stored value. This finds the name whose value
    // equals the property value. If nothing matches, the combo text is left unchanged.
    for (int i = 0; i < combo.getItemCount(); ++i) {
      String entry = combo.getItems()[i];
      if (value.equals(combo.getData(entry))) {
        combo.setText(entry);
        break;
      }
    }
  }
  
  /**
   * Initialize the checked state on the checkbox
   * @param button
   * @param property
   */
  protected void initCheckbox(Button button, NodeProperty property, String trueValue) {
    // Any value other than trueValue leaves the box unchecked, not just falseValue.
    boolean checked = property.getValue().equals(trueValue);
    button.setSelection(checked);
  }
  
  /**
   * Create a checkbox field set.
   * @param parent
   * @param text
   * @param property
   * @param trueValue
   * @param falseValue
   * @return  the checkbox
   */
  protected Button createCheck(Composite parent, String text, NodeProperty property, String trueValue, String falseValue) {
    // text label
    Label label = new Label(parent, 0);
    label.setText(text);
    label.setLayoutData(new GridData(1));
    // The label is at least 75 pixels wide, with 8 pixels of padding otherwise. Example: a
    // preferred width of 40 gives 75, and 100 gives 108. The same rule applies in createCombo and
    // createText.
    label.setBackground(parent.getBackground());
    ((GridData)label.getLayoutData()).widthHint = Math.max(label.computeSize(SWT.DEFAULT, SWT.DEFAULT).x + 8, 75);

    // checkbox
    Button button = new Button(parent, SWT.CHECK);
    button.setLayoutData(new GridData(1));
    button.setBackground(parent.getBackground());
    // Stores the label under the "SWT_LABEL" key, so code holding only the control can find the
    // label paired with it.
    button.setData("SWT_LABEL", label); // mark which label goes with this button //$NON-NLS-1$
    initCheckbox(button, property, trueValue);

    // handler
    button.addSelectionListener(new CheckModifyListener(property, trueValue, falseValue));

    // defaults
    boolean enabled = !property.isUseDefault();
    // Both controls are disabled while the property uses its default. The same pair goes to
    // createDefaultCheckbox so an override can toggle them.
    label.setEnabled(enabled);
    button.setEnabled(enabled);
    createDefaultCheckbox(parent, property, new Control[] {label, button});

    return button;
  }

  /**
   * Create a combo box field set. 
   * @param parent
   * @param text
   * @param property
   * @param values
   * @param names
   * @return  the combo box, in case subclasses have other listeners to add
   */
  protected Combo createCombo(Composite parent, String text, NodeProperty property, String[] values, String[] names) {
  
    // text label
    Label label = new Label(parent, 0);
    label.setText(text);
    label.setLayoutData(new GridData(1));
    label.setBackground(parent.getBackground());
    ((GridData)label.getLayoutData()).widthHint = Math.max(label.computeSize(SWT.DEFAULT, SWT.DEFAULT).x + 8, 75);
  
    // combo box
    Combo combo = new Combo(parent, SWT.BORDER | SWT.DROP_DOWN | SWT.READ_ONLY);
    combo.setLayoutData(new GridData(1));
    combo.setBackground(parent.getBackground());
    // names and values are parallel arrays, and names must be at least as long as values. Display
    // names are the data keys, so a duplicate name keeps only the last value.
    for (int i = 0; i < values.length; ++i) {
      combo.add(names[i]);
      combo.setData(names[i], values[i]);
    }
    // Must come after the items and their data are added, because the lookup reads that data.
    initCombo(combo, property);
    combo.addSelectionListener(new ComboModifyListener(property));
    
    // defaults
    boolean enabled = !property.isUseDefault();
    label.setEnabled(enabled);
    combo.setEnabled(enabled);
    createDefaultCheckbox(parent, property, new Control[] {label, combo});

    return combo;
  }

  /**
   * Create a combo box field set. 
   * @param parent
   * @param text
   * @param property
   * @return  the combo box, in case subclasses have other listeners to add
   */
  protected Combo createCombo(Composite parent, String text, EnumerationNodeProperty property) {
    // Same as the four-argument form with no extra listener.
    return createCombo(parent, text, property, null);
  }

  /**
   * Create a combo box field set. 
   * @param parent
   * @param text
   * @param property
   * @param listener  an additional selection listener, or null
   * @return  the combo box, in case subclasses have other listeners to add
   */
  protected Combo createCombo(Composite parent, String text, EnumerationNodeProperty property, SelectionListener listener) {
  
    // text label
    Label label = new Label(parent, 0);
    label.setText(text);
    label.setLayoutData(new GridData(1));
    label.setBackground(parent.getBackground());
    ((GridData)label.getLayoutData()).widthHint = Math.max(label.computeSize(SWT.DEFAULT, SWT.DEFAULT).x + 8, 75);
  
    // combo box
    Combo combo = new Combo(parent, SWT.BORDER | SWT.DROP_DOWN | SWT.READ_ONLY);
    combo.setLayoutData(new GridData(1));
    combo.setBackground(parent.getBackground());
    // Unlike the overload taking explicit arrays, this one records the paired label on the combo.
    combo.setData("SWT_LABEL", label); // mark which label goes with this combo //$NON-NLS-1$
    // The keys are the stored values. The display values are what the user sees.
    String[] values = property.getKeys();
    String[] names = property.getDisplayValues();
    for (int i = 0; i < values.length; ++i) {
      combo.add(names[i]);
      combo.setData(names[i], values[i]);
    }
    initCombo(combo, property);
    // Added before ComboModifyListener, so the caller's listener is notified first, while the
    // property still holds its old value.
    if (listener != null) combo.addSelectionListener(listener);
    combo.addSelectionListener(new ComboModifyListener(property));
    
    // defaults
    boolean enabled = !property.isUseDefault();
    label.setEnabled(enabled);
    combo.setEnabled(enabled);
    createDefaultCheckbox(parent, property, new Control[] {label, combo});

    return combo;
  }

  /**
   * Create a text field set which only accepts numbers.
   * @param parent
   * @param text
   * @param property
   * @return  the text field, in case subclasses have other listeners to add
   */
  protected Text createNumericText(Composite parent, String text, NodeProperty property) {
    // Shares createText's label, width and default handling. Only the verify listener below is
    // added.
    Text textBox = createText(parent, text, property, new PropertyModifyListener(property));
    textBox.addVerifyListener(new VerifyListener() {
      public void verifyText(VerifyEvent event) {
        // Empty text is a deletion and is always allowed.
        if (event.text.equals("")) //$NON-NLS-1$
          return;
        for (int i = 0; i < event.text.length(); ++i) {
          // One non-digit rejects the whole insertion, so pasting "12a" inserts nothing. Signs and
          // decimal points are rejected too.
          if (!Character.isDigit(event.text.charAt(i))) {
            event.doit = false;
            break;
          }
        }
      }
    });
    return textBox;
  }

  /**
   * Create a text field set. 
   * @param parent
   * @param text
   * @param property
   * @return  the text field, in case subclasses have other listeners to add
   */
  protected Text createText(Composite parent, String text, NodeProperty property) {
    return createText(parent, text, property, new PropertyModifyListener(property));
  }
  
  /**
   * Create a text field set. 
   * @param parent
   * @param text
   * @param property
   * @param listener
   * @return  the text field, in case subclasses have other listeners to add
   */
  protected Text createText(Composite parent, String text, NodeProperty property, ModifyListener listener) {
  
    // text label
    Label label = new Label(parent, 0);
    label.setText(text);
    label.setLayoutData(new GridData(1));
    label.setBackground(parent.getBackground());
    ((GridData)label.getLayoutData()).widthHint = Math.max(label.computeSize(SWT.DEFAULT, SWT.DEFAULT).x + 8, 75);
  
    // text box
    Text textBox = new Text(parent, SWT.BORDER);
    textBox.setText(property.getValue());
    textBox.setLayoutData(new GridData(1));
    textBox.setBackground(parent.getBackground());
    ((GridData)textBox.getLayoutData()).widthHint = 150;
    // Added after setText, so filling in the initial value does not write back or fire a change
    // event.
    textBox.addModifyListener(listener);

    // defaults
    boolean enabled = !property.isUseDefault();
    label.setEnabled(enabled);
    textBox.setEnabled(enabled);
    createDefaultCheckbox(parent, property, new Control[] {label, textBox});
    
    return textBox;
  }
  
  /**
   * Used by createCombo, createCheck, createNumericText, and createText to add the "Use Default" checkbox.
   * Subclasses should override to create defaults.
   * @param parent
   * @param property
   * @param toEnable The parent label and Control together which should be enabled/disabled
   * @return  the checkbox, or null if none is created
   */
  protected Button createDefaultCheckbox(Composite parent, NodeProperty property, Control[] toEnable) {
    // No default checkbox here. Subclasses that support defaults override this.
    return null;
  }
  
  /**
   * A property modify listener needs to synch the passed in property value 
   * with the value from the text (or other input method) when changed.
   */
  protected class PropertyModifyListener implements ModifyListener {
    
    private NodeProperty property;
    
    public PropertyModifyListener(NodeProperty property) {
      this.property = property;
    }
    
    /* (non-Javadoc)
     * @see org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events.ModifyEvent)
     */
    public void modifyText(ModifyEvent event) {
      // Captured before the update so the event can carry both the old and the new value.
      String oldValue = property.getValue();
      // The event source is cast to Text, so this listener only works on Text widgets.
      property.setValue(((Text)event.getSource()).getText());
      // Validation runs before listeners are notified, so they see the updated status.
      NodeEditComposite.this.validatePage();
      NodeEditComposite.this.firePropertyChangeEvent( 
        new PropertyChangeEvent(NodeEditComposite.this.me, property.getName(), oldValue, property.getValue()));
    }
  }

  /**
   * A combo box listener listens to combo box selections, and sets the property accordingly.
   */
  protected class ComboModifyListener implements SelectionListener {
    
    private NodeProperty property;
    
    public ComboModifyListener(NodeProperty property) {
      this.property = property;
    }

    /* (non-Javadoc)
     * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
     */
    public void widgetDefaultSelected(SelectionEvent event) {
    }

    /* (non-Javadoc)
     * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
     */
    public void widgetSelected(SelectionEvent event) {
      String oldValue = property.getValue();
      Combo comboBox = (Combo)event.getSource();
      // The combo text is the display name, and its data is the stored value. A name without data
      // stores null.
      property.setValue((String)comboBox.getData(comboBox.getText()));
      NodeEditComposite.this.validatePage();
      NodeEditComposite.this.firePropertyChangeEvent(
        new PropertyChangeEvent(NodeEditComposite.this.me, property.getName(), oldValue, property.getValue()));
    }
    
  }

  /**
   * A checkbox modify listener listens to button selections, and sets the property accordingly.
   */
  protected class CheckModifyListener implements SelectionListener {
    
    private NodeProperty property;
    private String trueValue;
    private String falseValue;
    
    public CheckModifyListener(NodeProperty property, String trueValue, String falseValue) {
      this.property = property;
      this.trueValue = trueValue;
      this.falseValue = falseValue;
    }

    /* (non-Javadoc)
     * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
     */
    public void widgetDefaultSelected(SelectionEvent event) {
    }

    /* (non-Javadoc)
     * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
     */
    public void widgetSelected(SelectionEvent event) {
      String oldValue = property.getValue();
      Button button = (Button)event.getSource();
      // A checked box stores trueValue and an unchecked box stores falseValue.
      property.setValue(button.getSelection() ? trueValue : falseValue);
      NodeEditComposite.this.validatePage();
      NodeEditComposite.this.firePropertyChangeEvent(
        new PropertyChangeEvent(NodeEditComposite.this.me, property.getName(), oldValue, property.getValue()));
    }
  }

  /**
   * A "Use Default" checkbox listener listens to button selections, sets whether the property
   * uses its default, and enables or disables the given controls accordingly.
   */
  protected class DefaultCheckModifyListener implements SelectionListener {
    
    private Control[] toEnable;
    private NodeProperty property;
    
    public DefaultCheckModifyListener(NodeProperty property, Control[] toEnable) {
      this.property = property;
      this.toEnable = toEnable;
    }

    /* (non-Javadoc)
     * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
     */
    public void widgetDefaultSelected(SelectionEvent event) {
    }

    /* (non-Javadoc)
     * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
     */
    public void widgetSelected(SelectionEvent event) {
      // Toggling the default does not change the value, so the event's old and new values may be
      // equal. Listeners still learn that this property changed.
      String oldValue = property.getValue();
      Button button = (Button)event.getSource();
      property.setUseDefault(button.getSelection());
      for (int i = 0; i < toEnable.length; ++i) {
        // Input controls are enabled only while the "Use Default" box is unchecked.
        toEnable[i].setEnabled(!button.getSelection());
      }
      NodeEditComposite.this.validatePage();
      NodeEditComposite.this.firePropertyChangeEvent(
        new PropertyChangeEvent(NodeEditComposite.this.me, property.getName(), oldValue, property.getValue()));
    }
  }
}
