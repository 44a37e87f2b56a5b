/*
 * Hosts a workbench view that shows one diagram page per selected trace model object and graph
 * type, switching pages in a PageBook as selections, profile events and deletions arrive.
 * createPartControl builds the book and registers the view as profile-event, selection and delete
 * listener. selectionChanged and handleProfileEvent pass control to addLoadViewPage or
 * refreshPage, which look up or create an SDPage in the two-level _pages cache and show it. Zoom
 * and time-unit state live in SDDrawUtils statics, which the toolbar actions built once by
 * makeActions also use. dispose unregisters the listeners, disposes cached pages and nulls book,
 * so later calls see a destroyed view.
 */
package com.ibm.etools.pd.sd.viewer.views;

import com.ibm.etools.pd.core.IDeleteListener;
import com.ibm.etools.pd.core.PDPlugin;
import com.ibm.etools.pd.core.PDProjectExplorer;
import com.ibm.etools.pd.core.PDProjectViewer;
import com.ibm.etools.pd.core.action.IProfileEventSetListener;
import com.ibm.etools.pd.core.action.ProfileEvent;
import com.ibm.etools.pd.core.adapter.DefaultPage;
import com.ibm.etools.pd.core.util.TString;
import com.ibm.etools.pd.sd.viewer.SDPlugin;
import com.ibm.etools.pd.sd.viewer.SDPluginImages;
import com.ibm.etools.perftrace.TRCAgent;
import com.ibm.etools.perftrace.TRCMonitor;
import com.ibm.etools.perftrace.TRCNode;
import com.ibm.etools.perftrace.TRCProcessProxy;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.ISelectionListener;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchSite;
import org.eclipse.ui.help.WorkbenchHelp;
import org.eclipse.ui.part.IPage;
import org.eclipse.ui.part.PageBook;
import org.eclipse.ui.part.ViewPart;

public class SDViewer extends ViewPart implements IMenuListener,ISelectionListener,IProfileEventSetListener,IDeleteListener {
  
	// The key for _pages HashTable is the model object, The value is a HashMap of graphType (as String) to SDPage.
	protected Hashtable _pages = new Hashtable();
	/**
	 * Null before createPartControl and after dispose; addLoadViewPage checks it to detect a
	 * destroyed view.
	 */
	private PageBook book = null;
	private IPage currentPage;	
	private IPage defaultPage;
	/**
	 * Guards makeActions so the toolbar actions are added once per view, even though makeActions
	 * runs each time a new page is created.
	 */
	private boolean _initializedMenu = false;
	protected String STR_ZOOM_IN = null;
	protected String STR_ZOOM_OUT = null; 
	protected String STR_HOME = null;
	protected String STR_FIND = null;
	boolean  canZoom = true;
	
	/**
	 * Kept as a field because the find, zoom-in and home actions re-enable it after zoom-out
	 * disables itself at time unit 1.
	 */
	Action zoomOut; 
	/**
	 * Control that receives context help ids from setHelp; it stays null until createPartControl
	 * finishes, so titles set during the first page load attach no help.
	 */
	private Composite _parent;
	/**
	 * Node behind the last handled selection (an agent's or process's node, or the node itself),
	 * used by selectionChanged to skip rebuilding when the user moves within the same node.
	 */
	private TRCNode lastMofObject;
	/**
	 * 0 when lastMofObject came from an agent, 1 from a process proxy, 2 from a node; -1 before
	 * any selection.
	 */
	private int lastMofType = -1;

	/**
	 * Constructor for SDViewer.
	 */
	public SDViewer(){
		super();
		this.setTitle(SDPlugin.getString("STR_VIEW_TITLE"));
		setTitleImage(SDPluginImages.getImage("sequencediagram_view.gif"));
	}	
	
	/**
	 * Creates view page and load model.
	 */
	public void addViewPageAndLoad(EObject mofObject,int graphType) {
		if(graphType == 21) {
		 	addLoadViewPage(mofObject,graphType,true);
		}
		else{
			addLoadViewPage(mofObject,graphType,false);
		}		
	}

	public void addViewPage(EObject mofObject,int graphType) {
		addLoadViewPage(mofObject,graphType,false);
	}
    /**
     * Shows the page for mofObject and graphType, creating, loading and caching it on first use;
     * when load is true an existing page reloads as well. A null or invalid object shows the
     * shared default page instead.
     */
    public void addLoadViewPage(EObject mofObject,int graphType, boolean load){
		// book is null once the view is disposed, so a late callback only detaches the selection
		// listener and returns.
		if (book == null) {
			PDPlugin.getDefault().removeSelectionListener(this);
			return;
			}
		if(mofObject != null && isValidObject(mofObject,graphType)){
			SDPage sdPage = getPage(mofObject,graphType);
			if(sdPage != null){
				if(load){
					sdPage.loadModel(graphType);
				}
			}
			if(sdPage == null) {
				sdPage = createPage(mofObject);
				sdPage.createControl(book);
				sdPage.loadModel(graphType);
				// The toolbar actions are built when the first page is created; the
				// _initializedMenu flag makes every later call return at once.
				makeActions();	
				putPage(mofObject,sdPage,graphType);
			}
			// reset the weight selection
			SDDrawUtils.setWeightSelection(-1, null);
			// The graph type goes into SDDrawUtils static state, which getCurrentGraphType and the
			// title logic read back.
			SDDrawUtils.setCurrentGraphType(graphType);
			showPage(sdPage);
			setViewTitle(mofObject);
		}else{
			if(defaultPage == null){
				defaultPage = createDefaultPage(book);
			}
			showPage(defaultPage);
			setViewTitle(mofObject);
		}
    }
    /**
     * Accepts agents and process proxies for graph type 21, monitors and nodes for any type,
     * agents whose type is "Profiler", and process proxies with at least one non-proxy "Profiler"
     * agent. Example: a process whose only agent is an EMF proxy yields false.
     */
    public boolean isValidObject(Object mofObject, int graphType){
		if (mofObject==null) return false;
		
		if((mofObject instanceof TRCAgent || mofObject instanceof TRCProcessProxy) && graphType == 21) {
			return true;
		}else if( mofObject instanceof TRCMonitor || mofObject instanceof TRCNode){
			return true;			
		}else if(mofObject instanceof TRCAgent && ((TRCAgent)mofObject).getType().equals("Profiler")){
			return true;
		}else if(mofObject instanceof TRCProcessProxy){
			int evProcCnt = 0;
			TRCProcessProxy evProc = null;
			List evProcAgentList = ((TRCProcessProxy)mofObject).getAgents();
			for(int x =0 ;x<evProcAgentList.size();x++){
				TRCAgent evProcAgnt = (TRCAgent)evProcAgentList.get(x);
				if(!evProcAgnt.eIsProxy()&&evProcAgnt.getType().equals("Profiler"))
					return true;
			}
			return false;
		}
		return false;
    }
    
    /*
     * Get type-specific extended title for view name
     */
    private String getExtendedTitle(int graphType){
    	String extendedTitle = null;
        switch (graphType) {
           case 1: 
        	  extendedTitle = SDPlugin.getString("STR_MENU_NOA");
        	  setHelp("noad0000");
            break;
          case 2:
        	  extendedTitle = SDPlugin.getString("STR_MENU_NOP");
        	  setHelp("nopd0000");
            break;
          case 3: 
        	  extendedTitle = SDPlugin.getString("STR_MENU_AOP");
        	  setHelp("aopd0000");
            break;
          case 4: 
        	  extendedTitle = SDPlugin.getString("STR_MENU_NOT");
        	  setHelp("notd0000");
            break;
          case 5: 
        	  extendedTitle = SDPlugin.getString("STR_MENU_AOT");
        	  setHelp("aotd0000");
            break;
          case 6: 
        	  extendedTitle = SDPlugin.getString("STR_MENU_POT");
        	  setHelp("potd0000");
            break;
          case 7: 
        	  extendedTitle = SDPlugin.getString("STR_MENU_NOO");
        	  setHelp("nooad0000");
            break;
           case 8: 
        	 extendedTitle = SDPlugin.getString("STR_MENU_AOO");
       	  setHelp("aood0000");
            break;
          case 9: 
        	  extendedTitle = SDPlugin.getString("STR_MENU_POO");
        	  setHelp("pood0000"); 
            break;
           case 10: 
        	  extendedTitle = SDPlugin.getString("STR_MENU_TOO");
        	  setHelp("tood0000");
            break;
           case 11: 
        	  extendedTitle = SDPlugin.getString("STR_MENU_NOC");
        	  setHelp("nocd0000"); 
            break;
          case 12: 
        	  extendedTitle = SDPlugin.getString("STR_MENU_AOC");
        	  setHelp("aocd0000");
            break;
          case 13: 
        	  extendedTitle = SDPlugin.getString("STR_MENU_POC");
        	  setHelp("pocd0000");
            break;
          case 14: 
              extendedTitle = SDPlugin.getString("STR_MENU_TOC"); 
        	  setHelp("tocd0000");
            break;
          case 15: 
              extendedTitle = SDPlugin.getString("STR_MENU_NOM");
        	  setHelp("nomd0000"); 
            break;
           case 16: 
              extendedTitle = SDPlugin.getString("STR_MENU_OOM"); 
        	  setHelp("oomd0000"); 
            break;
           case 17: 
              extendedTitle = SDPlugin.getString("STR_MENU_COM"); 
        	  setHelp("comd0000");  
            break;
          case 18: 
              extendedTitle = SDPlugin.getString("STR_MENU_TOM");
        	  setHelp("tomd0000");
            break;
         case 19: 
           extendedTitle = SDPlugin.getString("STR_MENU_POM"); 
         	  setHelp("pomd0000");
         	  break;
         case 20: 
           extendedTitle = SDPlugin.getString("STR_MENU_AOM"); 
       	  setHelp("aomd0000");  
       	  break;
         case 21: 
           extendedTitle = SDPlugin.getString("STR_MENU_LOR"); 
       	  break;  
        }
        
        // The ": " prefix lets getViewTitle append the suffix directly after the base title.
        return ": " + extendedTitle;
    }   
    
    /**
     * Builds the full help id as plugin id, a dot, then ctxHelpId; does nothing until _parent
     * exists.
     */
    private void setHelp(String ctxHelpId){
    	if(_parent !=null){
    		WorkbenchHelp.setHelp(_parent, new StringBuffer().append(SDPlugin.getPluginId()).append(".").append(ctxHelpId).toString());
    	}
    }

	/**
	 * The default page shows the no-data message; it is created lazily and reused for every empty
	 * or invalid selection.
	 */
	protected IPage createDefaultPage(PageBook book) {
		DefaultPage page = new DefaultPage();
		page.createControl(book);
		page.setMessage(PDPlugin.getString("STR_NODATA"));
		return page;
	}
	
	public SDPage createPage(EObject object){
		return new SDPage(object,this);
	}

	/**
	 * @see org.eclipse.ui.part.WorkbenchPart#createPartControl(Composite)
	 */
	public void createPartControl(Composite parent){
		book = new PageBook(parent, SWT.NONE);
		PDPlugin.getDefault().addProfileEventListener(this);
		PDPlugin.getDefault().addSelectionListener(this);
		PDPlugin.getDefault().addDeleteListener(this);
		
		EObject mofObject = getMofObject();
		if (mofObject != null) {
			addViewPage(mofObject,getCurrentGraphType());
			// _parent is taken from the new page control's parent (the book), so later setHelp
			// calls attach help there.
			_parent = getPage(mofObject,getCurrentGraphType()).getControl().getParent();
		} else {
			defaultPage = createDefaultPage(book);
			showPage(defaultPage);
			_parent = parent;
		}
	}
	/**
	 * Returns the data of the explorer's selected tree item only when the active page uses the
	 * trace perspective id and that item holds an EObject; otherwise null.
	 */
	private EObject getMofObject() {
		IWorkbenchPage activepage = PDPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getActivePage();
		if(activepage!=null && activepage.getPerspective().getId().equals("com.ibm.etools.trace.tracePerspective")) { //$NON-NLS-1$
			IViewPart view = activepage.findView("com.ibm.etools.pd.core.PDProjectExplorer"); // $NON-NLS-1$
			if( view!=null && view instanceof PDProjectExplorer){
				Widget wid = null;
				PDProjectViewer viewer = ((PDProjectExplorer)view).getViewer();
				if(viewer != null) 
				   wid = viewer.getTreeSelection();
				if( wid!=null && wid.getData() instanceof EObject) {
					return (EObject)wid.getData();
				}
			}
		}
		return null;
	}

	public void fillContextMenu(IMenuManager menu){
		menu.add(new Separator());
	}

	/**
	 * Returns the page.
	 * @return Page
	 */
	public IPage getCurrentPage(){
		return currentPage;
	}

	/**
	 * Returns the page stored for the given key and graph type.
	 * @param key
	 * @return IPage
	 */
	protected SDPage getPage(Object key,int graphType){
		Object keyobject = _pages.get(key);
		if(keyobject !=null){
			return (SDPage)((HashMap)keyobject).get(String.valueOf(graphType));
		}
		return null;
		
	}
	/**
	 * Creates the inner map for the first page of a key, then stores the page under the graph
	 * type's string form (3 becomes "3"), replacing any earlier page for that pair.
	 */
	protected void putPage(EObject key, SDPage Page,int graphType){
		Object keyobject = _pages.get(key);
		if(keyobject == null){
			keyobject = new HashMap();
			_pages.put(key,keyobject);
		}
       ((HashMap)keyobject).put(String.valueOf(graphType),Page);
	}	

	public SDPage getPage(IFile file){
		Object page = _pages.get(file);
		if(page !=null){
			return (SDPage)(page);
		}
		else return null;
	}

	public void initializedMenu(boolean isInitialized){
		_initializedMenu = isInitialized;
	}

	public boolean isInitializedMenu(){
		return _initializedMenu;
	}

	/**
	 * Builds the find, zoom-in, zoom-out and home actions once and adds them between separators to
	 * the view toolbar. Zoom and home are enabled only when SDDrawUtils reports SD_VIEWER, while
	 * find is never disabled here.
	 */
	public void makeActions(){
		if(isInitializedMenu()){
			return;
		}
		initializedMenu(true);

		if(STR_FIND == null){
			STR_FIND = SDPlugin.getString("STR_FIND"); 
			}
		Action find = new Action(STR_FIND)
			{
				public void run(){
					// Find and home each set a fixed time unit (5 and 6) and re-enable zoom-out
					// before acting on the current SDPage's editor control.
					SDDrawUtils.setTimeUnit(5);
					zoomOut.setEnabled(true);
					IPage page = getCurrentPage();
					if (page != null && page instanceof SDPage){
					   ((SDEditorUI)((SDPage)page).getControl()).find();
					   ((SDPage)page).update();
					}	   			
				}			
		};
		find.setText(STR_FIND);
		SDPluginImages.setImageDescriptors(find, "tool16", "search_seqdiag_co.gif");
		find.setDescription(STR_FIND);
		find.setToolTipText(STR_FIND);

		if(STR_ZOOM_IN == null){
			STR_ZOOM_IN = SDPlugin.getString("STR_ZOOMIN"); 
			}
		Action in = new Action(STR_ZOOM_IN)
			{
				public void run(){
					// Each zoom-in raises the shared time unit by 1 and redraws the current page.
					SDDrawUtils.increaseTimeUnit(1);
					IPage page = getCurrentPage();
					if (page != null && page instanceof SDPage){
					   ((SDPage)page).update();
					   zoomOut.setEnabled(true);
					}	   			
				}			
		};
		in.setText(STR_ZOOM_IN);
		SDPluginImages.setImageDescriptors(in, "lcl16", "zoomin_nav.gif");
		in.setDescription(STR_ZOOM_IN);
		in.setToolTipText(STR_ZOOM_IN);
		WorkbenchHelp.setHelp(in,new StringBuffer().append(SDPlugin.getPluginId()).append(".zmin0000").toString());

		if(STR_ZOOM_OUT == null){
			STR_ZOOM_OUT = SDPlugin.getString("STR_ZOOMOUT"); 
			}
		zoomOut = new Action(STR_ZOOM_OUT)
			{
				public void run(){
					// already at the smallest time unit
					if(SDDrawUtils.getTimeUnit() == 1){
						this.setEnabled(false);
						return;
					}
					if(canZoom){this.setEnabled(true);}
					
					// Example: at time unit 2 this lowers it to 1 and redraws; the next press hits
					// the check above and only disables the action.
					SDDrawUtils.decreaseTimeUnit(1);
					IPage page = getCurrentPage();
					if (page != null && page instanceof SDPage){
					   ((SDPage)page).update();
					}	 		
				}			
		};
		zoomOut.setText(STR_ZOOM_OUT);
		SDPluginImages.setImageDescriptors(zoomOut, "lcl16", "zoomout_nav.gif");
		zoomOut.setDescription(STR_ZOOM_OUT);
		zoomOut.setToolTipText(STR_ZOOM_OUT);
		WorkbenchHelp.setHelp(zoomOut,new StringBuffer().append(SDPlugin.getPluginId()).append(".zmot0000").toString());

		if(STR_HOME == null){
			STR_HOME = SDPlugin.getString("STR_HOME"); 
			}
		Action home = new Action(STR_HOME)
			{
				public void run(){
					SDDrawUtils.setTimeUnit(6);
					zoomOut.setEnabled(true);
					IPage page = getCurrentPage();
					if (page != null && page instanceof SDPage){
					   ((SDEditorUI)((SDPage)page).getControl()).goHome();
					   ((SDPage)page).update();		
					}	   			
				}			
		};
		home.setText(STR_HOME);
		SDPluginImages.setImageDescriptors(home, "tool16", "home_nav.gif");
		home.setDescription(STR_HOME); 
		home.setToolTipText(STR_HOME);
		WorkbenchHelp.setHelp(home,new StringBuffer().append(SDPlugin.getPluginId()).append(".home0000").toString());

		IToolBarManager mgr = getViewSite().getActionBars().getToolBarManager();
		mgr.add(new Separator());
		mgr.add(find);
		mgr.add(in);
		mgr.add(zoomOut);
		mgr.add(home);
		mgr.add(new Separator());

		// Viewer types other than TABLE_VIEWER and SD_VIEWER also leave the three actions
		// disabled.
		boolean enable = false;
		if(SDDrawUtils.getViewerType() == SDDrawUtils.TABLE_VIEWER){
			enable = false;
		} else if (SDDrawUtils.getViewerType() == SDDrawUtils.SD_VIEWER){
			enable = true;
		}
		in.setEnabled(enable);
		zoomOut.setEnabled(enable);
		home.setEnabled(enable);
		// Makes the action bars pick up the newly added toolbar items.
		getViewSite().getActionBars().updateActionBars();
	}
	
	/**
	 * @see org.eclipse.jface.action.IMenuListener#menuAboutToShow 
	 */
	public void menuAboutToShow(IMenuManager manager){
		this.fillContextMenu(manager);
	}

	/**
	 * @see org.eclipse.ui.part.WorkbenchPart#setFocus
	 */
	public void setFocus() {
		// Only SDPage controls take focus, and a disposed control is skipped because SWT rejects
		// calls on disposed widgets.
		if (currentPage instanceof SDPage){
			Composite c = (Composite)currentPage.getControl();
			if( !c.isDisposed()) c.setFocus();
		}
	}

	/**
	 * Ignores null pages and calls made after dispose; currentPage tracks what the book shows, for
	 * the toolbar actions and setFocus.
	 */
	public void showPage(IPage page){
		if (page != null && book != null){
			book.showPage(page.getControl());
			currentPage = page;
			}
	}	
	
	public int getCurrentGraphType(){
	  return SDDrawUtils.getCurrentGraphType();
	}

	/**
	 * Listeners are removed first, so no event reaches the view while its pages are being
	 * disposed.
	 */
	public void dispose() {
		PDPlugin.getDefault().removeProfileEventListener(this);
		PDPlugin.getDefault().removeSelectionListener(this);
		PDPlugin.getDefault().removeDeleteListener(this);
		super.dispose();
		//disposeMyData is added to dispose view pages of SD viewer and table viewer.
		disposeMyData();
		defaultPage = null;		
		// indicate that the view has been destroyed.
		book = null;
	}
	
	/**
	 * Disposes all view pages held in the HashMaps of _pages
	 * and clears the cached state.
	 */
	private void disposeMyData(){

		//iterate through _pages HashTable, and get the HashMap,
		//for each page in the HashMap, call its dispose() method
		for (Enumeration e = _pages.elements() ; e.hasMoreElements() ;) {
			HashMap keyobject = (HashMap)e.nextElement();
			// Each inner map is probed for the keys "0" through "20", and any page found is
			// disposed before the whole cache is cleared.
			for(int index=0;index<21;index++){
                if(keyobject.containsKey(String.valueOf(index))){
					SDPage sdPage = (SDPage)keyobject.get(String.valueOf(index));
					if(sdPage instanceof SDPage){
						((SDPage)sdPage).dispose();
					}
				}			
			}
		}
		_pages.clear();
		
		//set currentPage to null      
        currentPage = null;
        // Clearing lastMofObject makes the next selection count as new, so selectionChanged
        // rebuilds instead of skipping.
        lastMofObject = null;
	}

	/**
	 * Ignores selections from other workbench windows. An empty or non-structured selection, or a
	 * first element that is not an EObject, shows the default page; repeated picks inside the same
	 * node may keep the current page, as handled below.
	 */
	public void selectionChanged(IWorkbenchPart part, ISelection selection) {
		if (part == null) return;
		if(((IWorkbenchSite)part.getSite()).getWorkbenchWindow() != (this.getSite()).getWorkbenchWindow())
		return;
		if(selection == null||selection.isEmpty()||!(selection instanceof IStructuredSelection)){
			addViewPage((EObject)null,getCurrentGraphType());
			return;
		}
		else {
			IStructuredSelection struSelection= (IStructuredSelection)selection;	
			Object mofObject = struSelection.getFirstElement();					
			if(mofObject != null && mofObject instanceof EObject){
				boolean noCreate = false;
				// Outside graph type 21, picking an agent on the node handled last keeps the
				// current page when that node has at most one agent.
				if ( (getCurrentGraphType()!=21) && ((mofObject instanceof TRCAgent) && (lastMofObject == ((TRCAgent)mofObject).getNode()) )) {
					setLastMof((EObject)mofObject);
					if ( (((TRCAgent)mofObject).getNode().getAgents()).size()<=1) {
						return;
					}
				}
				else if ( (mofObject instanceof TRCProcessProxy) && (lastMofObject == ((TRCProcessProxy)mofObject).getNode()) ) {
					noCreate = false;
					if ((lastMofType==0) && (((TRCProcessProxy)mofObject).getAgents().size()<=1)) {
						noCreate = true;
					}
					if ((lastMofType== 2) && (((TRCProcessProxy)mofObject).getNode().getProcessProxies().size()<=1)) {
						noCreate = true;
					}
					setLastMof((EObject)mofObject);
					if (noCreate) return;
				}
				else if ( (mofObject instanceof TRCNode) && (lastMofObject == (TRCNode)mofObject) ) {
					noCreate = false;
					if ((lastMofType==0) && ((TRCNode)mofObject).getAgents().size()<=1
							&& ((TRCNode)mofObject).getProcessProxies().size()<=1) {
						noCreate = true;
					}
					if ((lastMofType==1) && ((TRCNode)mofObject).getProcessProxies().size()<=1) {
						noCreate = true;
					}
					setLastMof((EObject)mofObject);
					if (noCreate) return;
				}
				// Every case that did not return above records the selection and shows or creates
				// its page.
				setLastMof((EObject)mofObject);
				addViewPage((EObject)mofObject,getCurrentGraphType());
			} else addViewPage((EObject)null,getCurrentGraphType());
		}
	}
	/**
	 * Records the node behind the selection and its kind code; other EObject types leave both
	 * fields unchanged.
	 */
	private void setLastMof(EObject mofObject) {
		if (mofObject instanceof TRCAgent) {
			lastMofObject = ((TRCAgent)mofObject).getNode();
			lastMofType = 0;
		}
		else if (mofObject instanceof TRCProcessProxy) {
			lastMofObject = ((TRCProcessProxy)mofObject).getNode();
			lastMofType = 1;
		}
		else if (mofObject instanceof TRCNode) {
			lastMofObject = (TRCNode)mofObject;
			lastMofType = 2;
		}
	}

	/**
	 * Only events of kind 64 reload the source's page, but every event refreshes the title.
	 */
	public void handleProfileEvent(ProfileEvent event) {
		// refresh request for the event source
		if(event.getKind() == 64){
		   Object source = event.getSource();
		   refreshPage(source);
		}
        setViewTitle(event.getSource());
	}
	/**
	 * Reloads and shows the cached page for src under the current graph type; no page is created
	 * when none is cached.
	 */
	protected void refreshPage(Object src){
		SDPage sdPage = getPage(src,getCurrentGraphType());
		if(sdPage!=null){
			if(sdPage instanceof SDPage){
				sdPage.loadModel(getCurrentGraphType());
				showPage((IPage)sdPage);
			}
		}
	}
	/**
	 * Example: for an agent the title becomes base title, suffix, then "[label processName]"; any
	 * other source gets just the base title and suffix.
	 */
	private void setViewTitle(Object src){
		if(src != null && src instanceof TRCAgent){
			TRCAgent agent = (TRCAgent)src;
			String pid = TString.getAgentLabel(agent);
			this.setTitle(getViewTitle() + " ["+pid+" "+TString.getProcessName(agent.getProcessProxy())+"]");
		}else{
			this.setTitle(getViewTitle());
		}
	}
	private String getViewTitle(){
		return SDPlugin.getString("STR_VIEW_TITLE") + getExtendedTitle(getCurrentGraphType());
	}
	/**
	 * The source is ignored: dropping every cached page and the current-page reference means the
	 * next selection builds fresh pages.
	 */
	public void deregister(Object source) {
		// any deletion disposes all view pages
		disposeMyData();	
	}
}
