/*
 * Shows the servers known to ServerCore that pass an IServerFilter as an SWT tree, either as a
 * flat list by name or grouped under folder items by host, server type, runtime version or runtime
 * vendor. The loaded servers are cached in an array. fillTree sorts that array with this class's
 * own compare, which reads the current view mode, and then rebuilds the tree. Server items carry
 * their IServer under the key server, which selection lookup and outgoing events rely on. Changing
 * the view or refreshing keeps the selected server and the expand-all state across the rebuild.
 */
package com.ibm.etools.portal.server.tools.common.ui.internal.wizard;

import com.ibm.etools.portal.server.tools.common.ui.WPSCommonUIPlugin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.ServerCore;
import org.eclipse.wst.server.ui.internal.ImageResource;

public class FilteredServerComposite extends Composite implements Comparator, Listener
{
  public static final int VIEW_BY_NAME = 0;
  public static final int VIEW_BY_HOST = 1;
  public static final int VIEW_BY_TYPE = 2;
  public static final int VIEW_BY_VERSION = 3;
  public static final int VIEW_BY_VENDOR = 4;
  
  /**
   * Snapshot of filtered servers from the last getServers call; getNewServers compares against it,
   * and fillTree reorders it in place.
   */
  private Object[]            portalServer;
  private int                 viewBy;
  private Image               folderImage = null;
  private Vector              selectionListeners;
  private IServerFilter       filter;
  /**
   * Remembers the last expandAll or collapseAll call, so a rebuilt tree, whose items start
   * collapsed, can be expanded again.
   */
  private boolean             expandAll;
  private Tree                tree;
  
  public FilteredServerComposite(Composite parent, int style, IServerFilter filter){
    this(parent, style,filter,VIEW_BY_HOST);
  }
  
  /**
   * @param parent a composite control which will be the parent of the new instance
   * @param style the style of control to construct 
   */
  public FilteredServerComposite(Composite parent, int style, IServerFilter filter, int viewBy) 
  {
    super(parent, SWT.NONE);
    GridLayout layout = new GridLayout(1,false);
    layout.marginHeight = 0;
    layout.marginWidth = 0;
    layout.horizontalSpacing = 0;
    layout.verticalSpacing = 0;
    this.setLayout(layout);
    
    // Get the collection of standard eclipse images.
    ISharedImages sharedImages = PlatformUI.getWorkbench().getSharedImages();
    folderImage = sharedImages.getImage(ISharedImages.IMG_OBJ_FOLDER);
    
    tree = new Tree(this,style);
    this.tree.setLayoutData(new GridData(GridData.FILL_BOTH));
    this.tree.addListener(SWT.Selection,this);
       
    this.expandAll = false;
    this.filter = filter;
    this.viewBy = viewBy;
    // filter is assigned first because getServers calls includeServer on it for every server.
    getServers();
    this.selectionListeners = new Vector();
    fillTree();
}

  private void getServers()
  {
    IServer[] servers = ServerCore.getServers();
    List portalServerList = new ArrayList();
    for( int i = 0; i < servers.length; i++)
    {
    	if( this.filter.includeServer(servers[i]))
    		portalServerList.add(servers[i]);
    }
    portalServer = portalServerList.toArray();
    
  }

  private void fillTree() 
  {
    // Sorting puts equal category keys next to each other, which the fillBy methods need, since
    // they open a new folder whenever a key differs from the previous folder's text. Unsorted
    // hosts b, a, b would give three folders b, a, b; sorted, they give two folders, a and b.
    Arrays.sort(portalServer, this);
    tree.removeAll();
    switch (viewBy) {
      // The literal cases match the VIEW_BY constants 0 to 4.
      case 0:
        fillByName();
        break;
      case 1:
        fillByHost();
        break;
      case 2:
        fillByType();
        break;
      case 3:
        fillByVersion();
        break;
      case 4:
        fillByVendor();
        break;
    default:
      break;
    }
  }

  /**
   * The name view adds servers as top-level items with no folders; compare sorts them by name
   * alone because both keys stay empty.
   */
  private void fillByName() {
    for( int i = 0; i < portalServer.length;i++)
    {
      IServer server = (IServer)portalServer[i];
      TreeItem item = new TreeItem(tree,SWT.NONE);
      item.setText(server.getName());
      item.setImage(ImageResource.getImage(server.getServerType().getId()));
      // Category folders carry no server data, which is how the selection code tells them apart
      // from server items.
      item.setData("server",server);
    }
    
  }

  private void fillByType() {
    TreeItem category = null;
    for( int i = 0; i < portalServer.length;i++)
    {
      IServer server = (IServer)portalServer[i];
      if( category == null || !category.getText().equals(server.getServerType().getName()))
      {
        category = createCategory(server.getServerType().getName());
      }
      createTreeItem(category,server);
    }
    
  }

  private void fillByHost() {
    TreeItem category = null;
    for( int i = 0; i < portalServer.length;i++)
    {
      IServer server = (IServer)portalServer[i];
      if( category == null || !category.getText().equals(server.getHost()))
      {
        category = createCategory(server.getHost());
      }
      createTreeItem(category,server);
    }
    
  }

  private void fillByVersion() {
    TreeItem category = null;
    for( int i = 0; i < portalServer.length;i++)
    {
      IServer server = (IServer)portalServer[i];
      if( category == null || !category.getText().equals(server.getServerType().getRuntimeType().getVersion()))
      {
        category = createCategory(server.getServerType().getRuntimeType().getVersion());
      }
      createTreeItem(category,server);
    }
    
  }

  private void fillByVendor() {
    TreeItem category = null;
    for( int i = 0; i < portalServer.length;i++)
    {
      IServer server = (IServer)portalServer[i];
      if( category == null || !category.getText().equals(server.getServerType().getRuntimeType().getVendor()))
      {
        category = createCategory(server.getServerType().getRuntimeType().getVendor());
      }
      createTreeItem(category,server);
    }
    
  }

  /**
   * Folders are top-level items, and createTreeItem adds server items beneath them.
   */
  private TreeItem createCategory(String name) {
    TreeItem category = new TreeItem(tree,SWT.NONE);
    category.setText( name );
    category.setImage(folderImage);
    return category;
  }

  private void createTreeItem(TreeItem parent, IServer server) {
    TreeItem item = new TreeItem(parent,SWT.NONE);
    item.setText(server.getName());
    item.setImage(ImageResource.getImage(server.getServerType().getId()));
    item.setData("server",server);
  }

  /**
   * Orders servers by the current view's category, then by name.
   */
  public int compare(Object serverObj1, Object serverObj2) {
    // The keys stay empty for VIEW_BY_NAME, so only the name comparison decides. String.compareTo
    // is case-sensitive: host keys alpha and beta give a negative result, and with equal hosts a
    // server named Zed sorts before one named alpha.
    IServer server1 = (IServer)serverObj1;
    IServer server2 = (IServer)serverObj2;
    String primaryKey1 = "";
    String primaryKey2 = "";
    switch (viewBy) {
      case VIEW_BY_HOST:
        primaryKey1 = server1.getHost();
        primaryKey2 = server2.getHost();
        break;
      case VIEW_BY_TYPE:
        primaryKey1 = server1.getServerType().getName();
        primaryKey2 = server2.getServerType().getName();
        break;
      case VIEW_BY_VERSION:
        primaryKey1 = server1.getServerType().getRuntimeType().getVersion();
        primaryKey2 = server2.getServerType().getRuntimeType().getVersion();
        break;
      case VIEW_BY_VENDOR:
        primaryKey1 = server1.getServerType().getRuntimeType().getVendor();
        primaryKey2 = server2.getServerType().getRuntimeType().getVendor();
        break;
      default:
      break;
    }
    
    if( !primaryKey1.equals(primaryKey2))
      return primaryKey1.compareTo(primaryKey2);
    return server1.getName().compareTo(server2.getName());
  }

  /**
   * Returns null when nothing is selected or a folder is selected; when several items are
   * selected, only the first counts.
   */
  public IServer getSelectedServer() {
    if( this.tree.getSelectionCount() == 0)
      return null;
    TreeItem selected = tree.getSelection()[0];
    if( selected == null )
      return null;
    Object serverObj = selected.getData("server");
    if( serverObj instanceof IServer)
      return (IServer)serverObj;
    return null;
  }
  /**
   * Returns the servers passing the filter that were added
   * since the server list was last loaded.
   */
  public IServer[] getNewServers() 
  {
    IServer[] servers = ServerCore.getServers();
    List newPortalServerList = new ArrayList();
    for( int j = 0; j < servers.length;j++)
    {
      if( this.filter.includeServer(servers[j]))
      {
        // A server counts as known when its id equals a cached server's id, and a cached server
        // with a null id matches nothing. The method returns an empty array, not null, when
        // nothing is new.
        boolean bFound = false;
        for( int i = 0; i < portalServer.length;i++)
        {
          String id = ((IServer)portalServer[i]).getId();
          if( id != null && id.equals(servers[j].getId()))
          {
            bFound = true;
            break;
          }
        }
        if( !bFound )
          newPortalServerList.add(servers[j]);
        
      }
    }
    
    return (IServer[])newPortalServerList.toArray(new IServer[0]);
    
  }
  /**
   * @param server IServer
   * @throws SetServerException
   */
  public void setSelectedServer(IServer server) throws SetServerException
  {
    // server must not be null, since its id is read first.
    setSelectedServer(server.getId());
  }
  /**
   * @param serverId java.lang.String
   * @throws SetServerException
   */
  public void setSelectedServer(String serverId) throws SetServerException
  {
    // Searches each top-level item and its descendants depth-first, selects the first item whose
    // server id matches and stops there; if none matches, the SetServerException carries the id.
    TreeItem[] item = this.tree.getItems();
    for( int i = 0; i < item.length;i++)
      if( setSelectedServer(serverId,item[i]))
        return;
    throw new SetServerException(com.ibm.etools.portal.server.tools.common.ui.internal.wizard.Messages._UI_FilteredServerComposite_0 ,serverId);
  }
  /**
     * @param serverId java.lang.String
     * @return true if the server was found in the subtree and selected
     */
  private boolean setSelectedServer(String serverId, TreeItem item) 
  {
    // Folders fail the data check, so the search goes through their children instead.
    if( item.getData("server") != null && serverId.equals(((IServer)item.getData("server")).getId()))
    {
      TreeItem[] sel = new TreeItem[1];
      sel[0] = item;
      // Replaces any previous selection with this single item; SWT sends no Selection event for
      // this call.
      this.tree.setSelection(sel);
      return true;
    }
    TreeItem[] items = item.getItems();
    for( int i = 0; i < items.length;i++)
      if( setSelectedServer(serverId,items[i]))
        return true;
    return false;
  }

  public int getViewBy()
  {
    return this.viewBy;
  }

  public void setViewBy(int i)
  {
    // The selection is read before rebuilding because fillTree removes every item, and the
    // selection goes with them.
    IServer selected = getSelectedServer();
    // Out-of-range values, such as -1 from a combo with nothing selected, leave the tree
    // unchanged.
    if( i < 0 || i > 4)
      return;
    this.viewBy = i;
    fillTree();
    if( expandAll )
      this.expandAll();
    if( selected != null )
    {
      try
      {
        this.setSelectedServer(selected);
      }
      catch (SetServerException e)
      {
	      // If the previous server cannot be found again, the exception is logged and the tree is
	      // left with no selection.
	      WPSCommonUIPlugin.getInstance().log(e);
      }
    }
    
  }

  public void refreshServers()
  {
    IServer selected = getSelectedServer();
    // Reloads the filtered list from ServerCore, so servers added or removed since the last load
    // appear or vanish after the rebuild.
    this.getServers();
    this.fillTree();
    if( expandAll)
      this.expandAll();
    if( selected != null )
    {
      try
      {
        this.setSelectedServer(selected);
      }
      catch (SetServerException e)
      {
	      WPSCommonUIPlugin.getInstance().log(e);
      }
    }
  }
  public void expandAll()
  {
    // Only top-level items are expanded; in the name view they have no children, so only the flag
    // changes.
    TreeItem[] category = this.tree.getItems();
    for( int i = 0; i < category.length;i++){
      category[i].setExpanded(true);
    }
    expandAll = true;
  }
  
  public void collapseAll()
  {
    TreeItem[] category = this.tree.getItems();
    for( int i = 0; i < category.length;i++){
      category[i].setExpanded(false);
    }
    expandAll = false;
  }
  /**
   * @param listener org.eclipse.swt.events.SelectionListener
   */
  public void addSelectionListener(SelectionListener listener) {
      selectionListeners.add(listener);
  }
  public void removeSelectionListener(SelectionListener listener){
      selectionListeners.remove(listener);
  }
  /**
   * Selection listeners are stored privately and called by handleEvent; other types go to SWT.
   */
  public void addListener(int type, Listener listener) {
    if( type == SWT.Selection)
      selectionListeners.add(listener);
    else 
      super.addListener(type,listener);
  }
  public void removeListener(int type, Listener listener) {
    if( type == SWT.Selection)
      selectionListeners.remove(listener);
    else 
      super.removeListener(type,listener);
  }
  public void handleEvent(Event e) {
    // Only tree selections are re-published, as a fresh event whose widget is this composite and
    // whose data is the selected server or null.
    if( e.type == SWT.Selection && e.widget == this.tree)
    {
        IServer server = getSelectedServer();
        Event event = new Event();
        event.data = server;
        event.display = this.getDisplay();
        event.item = e.item;
        event.time = e.time;
        event.type = SWT.Selection;
        event.widget = this;
        
        // A listener added twice, through either add method, is called twice.
        for( int i = 0; i < selectionListeners.size();i++)
        {
            Object listener = selectionListeners.get(i);
            if( listener instanceof SelectionListener )
              ((SelectionListener)listener).widgetSelected(new SelectionEvent(event));
            else if( listener instanceof Listener )
              ((Listener)listener).handleEvent(event);
        }
 
    }
    
  }
}
