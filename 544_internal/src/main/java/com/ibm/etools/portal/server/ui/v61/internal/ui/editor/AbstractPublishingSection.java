/*
 * Builds a server-editor section that shows one checkbox per XML access delegate of the portal
 * server, grouped under pre-publish, publish and post-publish headings, with input widgets for
 * each delegate's attributes beneath its checkbox. Subclasses choose which delegates appear and
 * supply the section title and description. Checkbox clicks and attribute edits become undoable
 * operations passed to execute. updateCheckboxEnablement then writes the checkbox state into the
 * delegate, enables or disables its attribute widgets, and re-evaluates every other checkbox
 * against requirements, local or remote support and read-only flags. The shared enabledDelegates
 * id set and the isLocalhost flag drive that re-evaluation, and init must run before createSection
 * so that server is set.
 */
package com.ibm.etools.portal.server.ui.v61.internal.ui.editor;

import com.ibm.etools.portal.server.tools.common.IWPServer;
import com.ibm.etools.portal.server.tools.common.xmlaccess.delegate.XMLAccessDelegate;
import com.ibm.etools.portal.server.tools.common.xmlaccess.delegate.XMLAccessDelegateAttribute;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.AbstractOperation;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.IServerWorkingCopy;
import org.eclipse.wst.server.core.util.SocketUtil;
import org.eclipse.wst.server.ui.editor.IServerEditorPartInput;
import org.eclipse.wst.server.ui.editor.ServerEditorSection;

public abstract class AbstractPublishingSection extends ServerEditorSection implements PropertyChangeListener{
  /**
   * Portal server adapter, loaded in init from the editor input; createSection reads its host and
   * its delegates from it.
   */
  protected IWPServer server;
  /**
   * Every delegate checkbox made by createItem, in creation order; updateCheckboxEnablement walks
   * this list to re-evaluate each one.
   */
  protected List checkboxes;
  /**
   * Ids of delegates whose checkbox is currently selected; requirement checks look ids up here,
   * and adding an id twice keeps one entry.
   */
  protected TreeSet enabledDelegates = null;
  /**
   * Guard set while a listener or an undo writes an attribute, so the modify event raised by the
   * resulting setText does not issue a second command.
   */
  protected boolean updatingAttribute = false;
  protected PropertyChangeListener serverListener = null;
  /**
   * Whether the server host resolves to this machine; it picks between each delegate's local and
   * remote support and default flags.
   */
  protected boolean isLocalhost;
  
  /**
   * Keys under which each delegate checkbox stores, via setData, its delegate and its list of
   * attribute widgets.
   */
  private static final String DELEGATE = "delegate";
  private static final String ATTRIBUTE_WIDGETS = "widgets";
  
  /**
   * Undoable record of one delegate checkbox toggle; the operation label is the delegate's label
   * in single quotes.
   */
  public class SetXMLAccessDelegateEnablementCommand extends AbstractOperation {
    protected XMLAccessDelegate delegate;
    protected boolean oldValue;
    protected boolean value;
    protected Button checkbox = null;
    
    public SetXMLAccessDelegateEnablementCommand(Button checkbox) {
      super("'"+((XMLAccessDelegate)checkbox.getData(DELEGATE)).getLabel()+"'");
      delegate = (XMLAccessDelegate)checkbox.getData(DELEGATE);
      this.checkbox = checkbox;
    }
    
    /**
     * Runs after the click, so the checkbox already shows the new value while the delegate still
     * holds the previous one; both are captured for undo and redo.
     */
    public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
      oldValue = delegate.isEnabled();
      value = checkbox.getSelection();
      
      if (checkbox != null)
        updateCheckboxEnablement(checkbox);
      
      return Status.OK_STATUS;
    }
    
    public IStatus redo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
      // Redo and undo only reset the checkbox selection; updateCheckboxEnablement then copies it
      // into the delegate and cascades to dependent checkboxes.
      checkbox.setSelection(value);
      
      if (checkbox != null)
        updateCheckboxEnablement(checkbox);
      
      return Status.OK_STATUS;
    }
    
    public IStatus undo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
      checkbox.setSelection(oldValue);
      
      if (checkbox != null)
        updateCheckboxEnablement(checkbox);
      
      return Status.OK_STATUS;
    }
  }
  
  /**
   * Undoable write of one attribute value, taken from a text field or a check button whose widget
   * data is the XMLAccessDelegateAttribute.
   */
  public class SetXMLAccessDelegateAttributeCommand extends AbstractOperation {
    protected XMLAccessDelegateAttribute attribute;
    protected Widget widget;
    protected String oldValue, value;
    
    public SetXMLAccessDelegateAttributeCommand(Widget control, String value) {
      super("test");
      attribute = (XMLAccessDelegateAttribute) control.getData();
      widget = control;
      this.value = value;
    }
    
    public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
      // Integer attributes keep only digits, e.g. "8a0 80" becomes "8080", "-5" becomes "5", and
      // input with no digits becomes an empty string.
      if (attribute.getType().equals("integer")) {
        StringBuffer strBuf = new StringBuffer(value);
        
        /* Remove any non-digit characters */
        for (int i = 0; i < strBuf.length();) {
          if(!Character.isDigit(strBuf.charAt(i)))
            strBuf.deleteCharAt(i);
          else
            ++i;
        }
        
        value = strBuf.toString();
      }
      
      // Redo reruns execute, so the old value is read again from the attribute, which after an
      // undo holds the earlier value once more.
      oldValue = attribute.getStringValue();
      attribute.setStringValue(value);
      
      // Pushes the filtered value back so the field shows the digits-only text; when called from a
      // listener, that listener's guard stops this setText from creating another command.
      refreshWidget(value);
      
      return Status.OK_STATUS;
    }
    
    public IStatus redo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
      return execute(monitor, info);
    }
    
    public IStatus undo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
      // Undo is not reached through a listener, so it sets the guard itself to keep the setText in
      // refreshWidget from queuing a new command.
      updatingAttribute = true;
      attribute.setStringValue(oldValue);
      
      refreshWidget(oldValue);
      updatingAttribute = false;
      
      return Status.OK_STATUS;
    }
    
    /**
     * Touches the widget only when its shown value differs, avoiding extra modify events; the
     * widget class must match what createItem built for the type, a Text for string, integer and
     * textarea, a Button for boolean.
     */
    private void refreshWidget(String value) {
      if (widget == null)
        return;
      
      if (attribute.getType().equals("string")) {
        if (!((Text)widget).getText().equals(value))
          ((Text)widget).setText(value);
      } else if (attribute.getType().equals("boolean")) {
        if (!((Button)widget).getSelection() == Boolean.valueOf(value).booleanValue())
          ((Button)widget).setSelection(Boolean.valueOf(value).booleanValue());
      } else if (attribute.getType().equals("integer")) {
        if (!((Text)widget).getText().equals(value))
          ((Text)widget).setText(value);
      }
      
      if (attribute.getType().equals("textarea"))
        if (!((Text)widget).getText().equals(value))
          ((Text)widget).setText(value);
    }
  }
  
  public AbstractPublishingSection() {
    super();
    enabledDelegates = new TreeSet();
  }
  
  /**
   * Hooks for subclasses: section title, section description, and which delegates the section
   * lists.
   */
  protected abstract String getText();
  protected abstract String getDescription();
    
  protected abstract boolean isSupportedDelegate(XMLAccessDelegate delegate);
  
  /* (non-Javadoc)
   * @see org.eclipse.wst.server.ui.editor.ServerEditorSection#createSection(org.eclipse.swt.widgets.Composite)
   */  
  public void createSection(Composite parent) {
    // A new FormToolkit is made on the parent's display to create all section widgets, and the
    // two-column grid below sets the label-plus-field rows createItem relies on.
    super.createSection(parent);
    FormToolkit toolkit = new FormToolkit(parent.getDisplay());
    
    Section section = toolkit.createSection(parent, 394);
    
    section.setText(getText());
    section.setDescription(getDescription());
    section.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false));
    
    Composite composite = toolkit.createComposite(section);
    GridLayout layout = new GridLayout();
    layout.numColumns = 2;
    layout.marginHeight = 5;
    layout.marginWidth = 10;
    layout.verticalSpacing = 5;
    layout.horizontalSpacing = 15;
    composite.setLayout(layout);
    
    GridData data = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL 
        | GridData.HORIZONTAL_ALIGN_FILL);
    composite.setLayoutData(data);
    toolkit.paintBordersFor(composite);
    section.setClient(composite);
    
    // Locality is decided once here from the host; propertyChange updates it later when the host
    // property changes.
    isLocalhost = SocketUtil.isLocalhost(server.getHost());
    
    boolean titleCreated = false;
    
    // Three passes over the delegate array place the groups in phase order; a heading label is
    // created only before a group's first matching delegate, so an empty group gets no heading,
    // and a delegate flagged for several phases gets a checkbox in each group.
    XMLAccessDelegate[] delegates = server.getXMLAccessDelegates();
    checkboxes = new ArrayList();
    
    for (int i = 0; i < delegates.length; ++i) {
      if (delegates[i].isPrePublishType() && isSupportedDelegate(delegates[i])) {
        if (!titleCreated) {
          toolkit.createLabel(composite, Messages.AbstractPublishingSection_0);
          titleCreated = true;
        }
        
        createItem(delegates[i], composite, toolkit);
      }
    }
    
    titleCreated = false;
    delegates = server.getXMLAccessDelegates();
    
    for (int i = 0; i < delegates.length; ++i) {
      if (delegates[i].isPublishType() && isSupportedDelegate(delegates[i])) {
        if (!titleCreated) {
          toolkit.createLabel(composite, Messages.AbstractPublishingSection_1);
          titleCreated = true;
        }
        
        createItem(delegates[i], composite, toolkit);
      }
    }
    
    titleCreated = false;
    delegates = server.getXMLAccessDelegates();
    
    for (int i = 0; i < delegates.length; ++i) {
      if (delegates[i].isPostPublishType() && isSupportedDelegate(delegates[i])) {
        if (!titleCreated) {
          toolkit.createLabel(composite, Messages.AbstractPublishingSection_2);
          titleCreated = true;
        }
        
        createItem(delegates[i], composite, toolkit);
      }
    }
    
    /* Enforce dependencies */
    Iterator it = checkboxes.iterator();
    for (; it.hasNext(); ) {
      Button chk = (Button) it.next();
      XMLAccessDelegate delegate = (XMLAccessDelegate) chk.getData(DELEGATE);
      
      if ((isLocalhost && !delegate.isSupportsLocal())
          || !isLocalhost && !delegate.isSupportsRemote()) {
        chk.setEnabled(false);
        chk.setSelection(false);
      }
            
      chk.setSelection(delegate.isEnabled());
      updateCheckboxEnablement(chk);
    }
    
    if (it == null)
      return;
  }
  
  /**
   * Adds a full-row delegate checkbox followed by widgets for each attribute by type: string and
   * integer get an indented label and a field filling the rest of the row, boolean an indented
   * full-row check button, textarea a full-row label over a 100-pixel-high multi-line field; other
   * types get no widget.
   */
  public void createItem(XMLAccessDelegate delegate, Composite parent, FormToolkit toolkit) {
    // The parent must use a GridLayout or this cast fails; with the two columns from
    // createSection, a label takes the first column and its field spans the remaining one.
    int numCols = ((GridLayout) parent.getLayout()).numColumns;
    Button checkbox = toolkit.createButton(parent, delegate.getLabel(), SWT.CHECK);
    GridData gd = new GridData();
    gd.horizontalSpan = numCols;
    checkbox.setLayoutData(gd);
    checkbox.setData(DELEGATE, delegate);
    
    // Collects the attribute widgets so they can be stored on the checkbox and greyed out together
    // with it.
    List widgetList = new ArrayList();
    
    XMLAccessDelegateAttribute[] attribs = delegate.getAttributes();
    for (int i = 0; i < attribs.length; ++i) {
      
      if (attribs[i].getType().equals("string")) {
        gd = new GridData();
        gd.horizontalIndent = 20;
        toolkit.createLabel(parent, attribs[i].getLabel()).setLayoutData(gd);
        
        gd = new GridData(GridData.FILL_HORIZONTAL);
        if (numCols > 1)
          gd.horizontalSpan = numCols-1; //Take up the remainder of the row
        Text text = toolkit.createText(parent, attribs[i].getStringValue());
        text.setLayoutData(gd);
        text.setData(attribs[i]);
        text.addModifyListener(new ModifyListener() {
          public void modifyText(ModifyEvent e) {
            // Only user edits create a command; the guard is held during execute so the widget
            // refresh inside it does not re-enter this listener.
            if (!updatingAttribute) {
              updatingAttribute = true;
              execute(new SetXMLAccessDelegateAttributeCommand(e.widget, ((Text)e.widget).getText()));
              updatingAttribute = false;
            }
          }
        });
        
        widgetList.add(text);
      }
      
      if (attribs[i].getType().equals("boolean")) {
        gd = new GridData();
        gd.horizontalIndent = 20;
        gd.horizontalSpan = numCols;
        Button button = toolkit.createButton(parent, attribs[i].getLabel(), SWT.CHECK);
        button.setLayoutData(gd);
        button.setLayoutData(gd);
        button.setData(attribs[i]);
        button.setSelection(attribs[i].getBooleanValue());
        button.addSelectionListener(new SelectionAdapter() {
          public void widgetSelected(SelectionEvent e) {
            if (!updatingAttribute) {
              updatingAttribute = true;
              // The boolean value travels as the string "true" or "false", which refreshWidget
              // parses back with Boolean.valueOf.
              execute(new SetXMLAccessDelegateAttributeCommand(e.widget, Boolean.toString(((Button)e.widget).getSelection())));
              updatingAttribute = false;
            }
          }
        });
        
        widgetList.add(button);
      }
      
      if (attribs[i].getType().equals("integer")) {
        gd = new GridData();
        gd.horizontalIndent = 20;
        toolkit.createLabel(parent, attribs[i].getLabel()).setLayoutData(gd);
        
        gd = new GridData(GridData.FILL_HORIZONTAL);
        if (numCols > 1)
          gd.horizontalSpan = numCols-1; //Take up the remainder of the row
        Text text = toolkit.createText(parent, attribs[i].getStringValue());
        text.setLayoutData(gd);
        text.setData(attribs[i]);
        text.addModifyListener(new ModifyListener() {
          public void modifyText(ModifyEvent e) {
            if (!updatingAttribute) {
              updatingAttribute = true;
              execute(new SetXMLAccessDelegateAttributeCommand(e.widget, ((Text)e.widget).getText()));
              updatingAttribute = false;
            }
          }
        });
        
        widgetList.add(text);
      }
      
      if (attribs[i].getType().equals("textarea")) {
        gd = new GridData();
        gd.horizontalIndent = 20;
        gd.horizontalSpan = numCols;
        toolkit.createLabel(parent, attribs[i].getLabel()).setLayoutData(gd);
        
        gd = new GridData(GridData.FILL_HORIZONTAL);
        gd.horizontalSpan = numCols;
        gd.heightHint = 100;
        gd.horizontalIndent = 20;
        Text text = toolkit.createText(parent, attribs[i].getStringValue(), SWT.MULTI);
        text.setLayoutData(gd);
        text.setData(attribs[i]);
        text.addModifyListener(new ModifyListener() {
          public void modifyText(ModifyEvent e) {
            if (!updatingAttribute) {
              updatingAttribute = true;
              execute(new SetXMLAccessDelegateAttributeCommand(e.widget, ((Text)e.widget).getText()));
              updatingAttribute = false;
            }
          }
        });
        
        widgetList.add(text);
      }
    }
    
    checkbox.setData(ATTRIBUTE_WIDGETS, widgetList);
    
    // Each delegate toggle goes through an undoable command rather than updating the delegate
    // directly.
    checkbox.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent e) {
        execute(new SetXMLAccessDelegateEnablementCommand((Button)e.widget));
      }
    });
    
    // checkboxes must already exist, as createSection creates it before calling createItem.
    checkboxes.add(checkbox);
  }
  
  /**
   * Copies chk's selection into its delegate, its attribute widgets and enabledDelegates, then
   * recomputes every checkbox and recurses on any whose selection changes.
   */
  public void updateCheckboxEnablement(Button chk) {
    XMLAccessDelegate delegate = (XMLAccessDelegate) chk.getData(DELEGATE);
    delegate.setEnabled(chk.getSelection());
    
    List widgets = (List) chk.getData(ATTRIBUTE_WIDGETS);
    boolean val = chk.getSelection();
    
    for (int i = 0; i < widgets.size(); ++i) {
      ((Control) widgets.get(i)).setEnabled(val);
    }
    
    if (val)
      enabledDelegates.add(delegate.getId());
    else
      enabledDelegates.remove(delegate.getId());
    
    // A checkbox is disabled when its delegate is read-only, unsupported for the current locality,
    // or missing a required id in enabledDelegates; the last two also clear its selection.
    for (Iterator it = checkboxes.iterator(); it.hasNext(); ) {
      Button checkbox = (Button) it.next();
      XMLAccessDelegate d = (XMLAccessDelegate) checkbox.getData(DELEGATE);
      String[] reqs = d.getRequires();
      boolean newEnablement = true;
      
      if (d.isReadOnly()) {
        newEnablement = false;
      }
      
      boolean newSelection = checkbox.getSelection();
      
      if ((isLocalhost && !d.isSupportsLocal())
          || !isLocalhost && !d.isSupportsRemote()) {
        newEnablement = false;
        newSelection = false;
      }
      
      boolean reqsSatisfied = true;
      
      // Example: if d requires ids a and b and only a is selected, the loop stops at b and d's
      // checkbox is forced disabled and unselected.
      for (int i = 0; i < reqs.length; ++i) {
        if (!enabledDelegates.contains(reqs[i])) {
          reqsSatisfied = false;
          newEnablement = false;
          newSelection = false;
          break;
        }
      }
      
      // When a checkbox turns from disabled to enabled, its selection resets to the delegate's
      // local or remote default rather than keeping the old state.
      if (checkbox.getEnabled() != newEnablement) {
        checkbox.setEnabled(newEnablement);
        if (newEnablement) {
          if (isLocalhost) {
            newSelection = d.isDefaultLocal();
          } else {
            newSelection = d.isDefaultRemote();
          }
        }
      }
      
      // A read-only delegate whose requirements hold always shows its locality default, though its
      // checkbox stays disabled.
      if (d.isReadOnly() && reqsSatisfied) {
        if (isLocalhost) {
          newSelection = d.isDefaultLocal();
        } else {
          newSelection = d.isDefaultRemote();
        }
      }
      
      // Recursion happens only when a selection actually changes, so changes spread through
      // delegates that require this one.
      if (checkbox.getSelection() != newSelection) {
        checkbox.setSelection(newSelection);
        updateCheckboxEnablement(checkbox);
      }
    }
    
    // A read-only delegate's own checkbox ends disabled even if a caller such as propertyChange
    // had enabled it.
    if (delegate.isReadOnly())
      chk.setEnabled(false);
  }
  
  /* (non-Javadoc)
   * @see org.eclipse.wst.server.ui.editor.ServerEditorSection#init(org.eclipse.ui.IEditorSite, org.eclipse.ui.IEditorInput)
   */
  public void init(IEditorSite site, IEditorInput input) {
    // For server editor input, loads the portal adapter and registers this section for server
    // property changes; for other input, server stays null.
    super.init(site, input);
    
    if (input instanceof IServerEditorPartInput) {
      IServerEditorPartInput sepi = (IServerEditorPartInput) input;
      server = (IWPServer) sepi.getServer().loadAdapter(IWPServer.class, null);
      sepi.getServer().addPropertyChangeListener(this);
    }
  }
  
  /* (non-Javadoc)
   * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
   */
  public void propertyChange(PropertyChangeEvent event) {
    // Reacts only to the property named by this message key, whose old and new values are host
    // strings tested for locality.
    if (event.getPropertyName().equals(Messages.AbstractPublishingSection_3)) {
      boolean oldLocal = SocketUtil.isLocalhost((String) event.getOldValue());
      boolean newLocal = SocketUtil.isLocalhost((String) event.getNewValue());
      
      // Updated before the cascade so updateCheckboxEnablement judges support against the new
      // locality.
      isLocalhost = newLocal;
      
      if (oldLocal != newLocal) {
        /* locality changed */
        for (Iterator it = checkboxes.iterator(); it.hasNext(); ) {
          Button chk = (Button) it.next();
          XMLAccessDelegate delegate = (XMLAccessDelegate) chk.getData(DELEGATE);
          
          // Local to remote: remote-only delegates take their remote default, local-only ones are
          // cleared and disabled; delegates supporting both or neither are left to any resulting
          // cascade.
          if ((oldLocal && !newLocal)) {
            if (!delegate.isSupportsLocal() && delegate.isSupportsRemote()) {
              chk.setEnabled(delegate.isReadOnly());
              chk.setSelection(delegate.isDefaultRemote());
              updateCheckboxEnablement(chk);
            }
            
            if (delegate.isSupportsLocal() && !delegate.isSupportsRemote()) {
              chk.setEnabled(false);
              chk.setSelection(false);
              updateCheckboxEnablement(chk);
            }
          } else if (!oldLocal) {
            if (!delegate.isSupportsRemote() && delegate.isSupportsLocal()) {
              chk.setEnabled(delegate.isReadOnly());
              chk.setSelection(delegate.isDefaultLocal());
              updateCheckboxEnablement(chk);
            }
            
            if (delegate.isSupportsRemote() && !delegate.isSupportsLocal()) {
              chk.setEnabled(false);
              chk.setSelection(false);
              updateCheckboxEnablement(chk);
            }
          }
        }
      }
    }
  }
  
  /* (non-Javadoc)
   * @see org.eclipse.wst.server.ui.editor.ServerEditorSection#dispose()
   */
  public void dispose() {
    // The listener is removed only when the adapter's IServer is a working copy.
    super.dispose();
    IServer iServer = server.getIServer();
    if (iServer instanceof IServerWorkingCopy) {
      ((IServerWorkingCopy)iServer).removePropertyChangeListener(this);
    }
  }
}
