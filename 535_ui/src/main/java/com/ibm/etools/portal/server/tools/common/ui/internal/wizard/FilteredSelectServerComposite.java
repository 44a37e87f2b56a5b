/*
 * Wraps a FilteredServerComposite tree with a prompt label, a read-only view-by combo and an
 * optional New button, and re-publishes the tree's selection events as its own. A combo selection
 * changes how the tree is grouped. A tree selection is forwarded to this composite's listeners,
 * with the event's widget set to this composite. The New button runs the server wizard, asks the
 * tree which filtered servers were not in its last loaded list, reloads, selects the first such
 * server and notifies listeners itself. SWT.Selection listeners are kept in a private vector, so
 * they hear only what handleEvent forwards.
 */
package com.ibm.etools.portal.server.tools.common.ui.internal.wizard;

import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.ui.internal.actions.NewServerWizardAction;

public class FilteredSelectServerComposite extends Composite implements Listener
{
  /**
   * Optional task model ids and values for the new-server wizard; set by setTaskModelValues and
   * used only when both are non-null.
   */
  private String[]            modelIds = null;
  private String[]            modelValues = null;
  private FilteredServerComposite servers = null;
  private Label                   lblPrompt = null;
  private Combo                   cboViewBy = null;
  private Button                  butNew = null;
  /**
   * Holds SelectionListener and Listener objects alike, so handleEvent checks each element's type
   * before calling it.
   */
  private Vector                  selectionListeners;
  
  /**
   * @param parent a composite control which will be the parent of the new instance
   * @param style the style of the server tree
   * @param filter decides which servers are listed
   * @param showNewButton whether a button for creating a new server is shown
   */
  public FilteredSelectServerComposite(Composite parent, int style, IServerFilter filter, boolean showNewButton) 
  {
    super(parent, SWT.NONE);
    GridLayout layout = new GridLayout();
    layout.horizontalSpacing = 3;
    layout.verticalSpacing = 3;
    layout.marginWidth = 0;
    layout.marginHeight = 0;
    layout.numColumns = 2;
    setLayout(layout);
    
    lblPrompt = new Label (this, SWT.WRAP);
    lblPrompt.setText("");
    lblPrompt.setLayoutData (new GridData (GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_CENTER));
    
    Composite compViewBy = new Composite(this,SWT.NONE);
    layout = new GridLayout();
    layout.horizontalSpacing = 3;
    layout.verticalSpacing = 0;
    layout.marginWidth = 0;
    layout.marginHeight = 0;
    layout.numColumns = 2;
    compViewBy.setLayout(layout);
    GridData data = new GridData(GridData.HORIZONTAL_ALIGN_END | GridData.VERTICAL_ALIGN_CENTER);
    compViewBy.setLayoutData(data);
    
    Label label = new Label(compViewBy,SWT.NONE);
    label.setText("    " + Messages._UI_FilteredSelectServerComposite_2);
    data = new GridData(GridData.HORIZONTAL_ALIGN_END | GridData.VERTICAL_ALIGN_CENTER);
    label.setLayoutData(data);
    
    this.cboViewBy = new Combo(compViewBy,SWT.DROP_DOWN  | SWT.BORDER | SWT.READ_ONLY);
    cboViewBy.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_END | GridData.VERTICAL_ALIGN_CENTER));
    this.cboViewBy.addListener(SWT.Selection,this);
    
    // The tree starts grouped by host, whatever text the combo shows.
    this.servers =  new FilteredServerComposite(this,style,filter,FilteredServerComposite.VIEW_BY_HOST);
    GridData gd = new GridData(GridData.FILL_BOTH);
    gd.horizontalSpan = 2;
    this.servers.setLayoutData(gd);
    
    if( showNewButton ){
      butNew = new Button(this,SWT.PUSH);
      butNew.setText(Messages._UI_FilteredSelectServerComposite_3 );
      gd = new GridData();
      gd.horizontalSpan = 2;
      butNew.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
    }
    
    this.selectionListeners = new Vector();
    // FilteredServerComposite overrides addListener, so this goes into its private list and
    // receives the events it builds, whose data holds the selected server.
    this.servers.addListener(SWT.Selection,this);
    if( showNewButton )
      this.butNew.addListener(SWT.Selection,this);
    
    // Items are added at indexes equal to the VIEW_BY constants, so the combo's selection index
    // can be passed straight to setViewBy.
    this.cboViewBy.add(Messages._UI_FilteredSelectServerComposite_4,FilteredServerComposite.VIEW_BY_NAME);
    this.cboViewBy.add(Messages._UI_FilteredSelectServerComposite_5,FilteredServerComposite.VIEW_BY_HOST);
    this.cboViewBy.add(Messages._UI_FilteredSelectServerComposite_6,FilteredServerComposite.VIEW_BY_TYPE);
    this.cboViewBy.add(Messages._UI_FilteredSelectServerComposite_7,FilteredServerComposite.VIEW_BY_VERSION);
    this.cboViewBy.add(Messages._UI_FilteredSelectServerComposite_8,FilteredServerComposite.VIEW_BY_VENDOR);
    this.cboViewBy.setText(Messages._UI_FilteredSelectServerComposite_9 );
    
  }
  
  public void handleEvent(Event e) {
    // getSelectionIndex returns -1 when nothing is selected, and setViewBy ignores values outside
    // 0 to 4.
    if( e.widget == this.cboViewBy)
      this.servers.setViewBy(this.cboViewBy.getSelectionIndex());
    else if( e.widget == this.butNew){
      // Both arrays must be set for the task-model constructor to be used; with only one set, the
      // default wizard action runs.
      if( this.modelIds != null && this.modelValues != null)
        (new NewServerWizardAction(this.modelIds,this.modelValues)).run();
      else
        (new NewServerWizardAction()).run();
      
      // Must run before refreshServers, because getNewServers compares against the list loaded
      // last time; a refresh would replace that list, and nothing would count as new.
      IServer[] newServers =  this.servers.getNewServers();
      if( newServers != null && newServers.length > 0 && newServers[0] != null  ){
        this.servers.refreshServers();       
        try
        {
          // SWT does not raise a Selection event for programmatic selection, so the loop below
          // calls listeners by hand; if this throws SetServerException, the loop is skipped.
          this.servers.setSelectedServer(newServers[0]);
          for( int i = 0; i < selectionListeners.size();i++)
          {
            // Re-targets the event so listeners see this composite, not the inner tree, as its
            // source.
            e.widget = this;
            Object listener = selectionListeners.get(i);
            if( listener instanceof SelectionListener )
              ((SelectionListener)listener).widgetSelected(new SelectionEvent(e));
            else if( listener instanceof Listener )
              ((Listener)listener).handleEvent(e);
          }
          
        }
        catch (SetServerException e1)
        {
        }
      }
      
    }else if( e.widget == this.servers){
      // Forwards the tree's event, whose data is the selected server, or null when a category
      // folder is selected.
      for( int i = 0; i < selectionListeners.size();i++)
      {
        e.widget = this;
        Object listener = selectionListeners.get(i);
        if( listener instanceof SelectionListener )
          ((SelectionListener)listener).widgetSelected(new SelectionEvent(e));
        else if( listener instanceof Listener )
          ((Listener)listener).handleEvent(e);
      }
      
    }
  }
  
  /**
   * @return IServer
   */
    public IServer getSelectedServer() {
        return this.servers.getSelectedServer();
    }
  
  /**
   * @param server IServer
   * @throws SetServerException
   */
    public void setSelectedServer(IServer server) throws SetServerException {
        this.servers.setSelectedServer(server);
    }
  
  /**
   * @param serverId java.lang.String
   * @throws SetServerException
   */
    public void setSelectedServer(String serverId) throws SetServerException {
        this.servers.setSelectedServer(serverId);
    }
  
  /**
   * @param text String
   */
    public void setLabelText(String text) {
        this.lblPrompt.setText(text);
  }
  
  /**
   * The arrays are kept as given and used on the next New button press.
   */
  public void setTaskModelValues(String[] ids, String[] values )
  {
    this.modelIds = ids;
    this.modelValues = values;
  }
  
    public void expandAll() {
        this.servers.expandAll();
  }
  
    public void collapseAll() {
        this.servers.collapseAll();
  }
  /**
   * @param listener org.eclipse.swt.events.SelectionListener
   */
    public void addSelectionListener(SelectionListener listener) {
        selectionListeners.add(listener);
  }
  
  /**
   * @param listener org.eclipse.swt.events.SelectionListener
   */
    public void removeSelectionListener(SelectionListener listener) {
        selectionListeners.remove(listener);
  }
  
  /**
   * @param listener org.eclipse.swt.widgets.Listener
   */
    public void addListener(int type, Listener listener) {
        // Selection listeners go to the private vector instead of SWT's table, so they get only
        // the events handleEvent forwards; other event types register normally.
        if (type == SWT.Selection)
    selectionListeners.add(listener);
        else 
            super.addListener(type,listener);
    }
  
  /**
   * @param listener org.eclipse.swt.widgets.Listener
   */
    public void removeListener(int type, Listener listener) {
        if (type == SWT.Selection)
      selectionListeners.remove(listener);
        else 
            super.removeListener(type,listener);
  }

}
