package com.ibm.etools.webservice.discovery.ui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.PlatformUI;

/**
 *	This class uses the basic wizard but is given a composite on which to display the wizard pages.
 */
public class WebServiceDiscoveryDialog extends WizardDialog implements NavigationListener, BrowserControlListener {

	//Do not change this value.  It is used to store the toolbar state across work bench sessions.
	private final String TOOLBAR_ICON_ONLY_STATE = "TOOLBAR_ICON_ONLY_STATE"; //$NON-NLS-1$

	private Composite dialogAreaComposite;	//all children live on this composite
	protected ToolBar toolbar;
	private ArrayList toolItemLabels;
	protected boolean isToolBarInIconOnlyState;
	private ToolItem forwardToolItem;
	private ToolItem backwardToolItem;
	protected ToolItem stopToolItem;
	protected ToolItem refreshToolItem;
	private ToolItem quickLinks[];
	private NavigationEvent lastNavigationEvent=null;
	private boolean enabled=true;	//False means that we can not navigate (going back forward or going home) at this point.
	
	//link indecies
	private static final int LINK_HOME = 0;
	private static final int LINK_SIZE = 1;

	protected WebServiceDiscoveryWizard wizard;
	protected Cursor arrow;
	Object activeKey;
	protected Button cancelButton;
	
	public WebServiceDiscoveryDialog(Shell parentShell, IProject webProject, String serviceNameSuggestion, ProxyBeanData data) {

		// The wizard is built here, so any listener registration below must come after super.
		super(parentShell, new WebServiceDiscoveryWizard(webProject, serviceNameSuggestion, data));
		
		wizard = (WebServiceDiscoveryWizard)getWizard();
		wizard.getNavigationHelper().addNavigationListener(this);
		wizard.setOwningDialog(this);
		IWizardPage[] pages = wizard.getPages();
		for (int i=0; i<pages.length; i++) {
			// Every page is assumed to be a WebServiceDiscoveryWizardPage; pages without a browser
			// control are skipped.
			BrowserControl browserControl = ((WebServiceDiscoveryWizardPage)pages[i]).getBrowserControl();
			if (browserControl!=null)
				browserControl.addBrowserControlListener(this);
		}
		
		setShellStyle(SWT.APPLICATION_MODAL | SWT.RESIZE | SWT.CLOSE | SWT.MAX);
		
		toolItemLabels = new ArrayList();
		// A missing setting reads as false, so the first run shows icons with text.
		isToolBarInIconOnlyState = wizard.getDialogSettings().getBoolean(TOOLBAR_ICON_ONLY_STATE);

	}
	
	public WebServiceDiscoveryDialog(Shell parentShell, IProject webProject, ProxyBeanData data) {
		// The project name is the default service name suggestion.
		this(parentShell, webProject, webProject.getName(), data);
	}
	
	protected Point getInitialSize() {
		return new Point(800, 600);
	}
	
	protected Control createDialogArea(Composite parent) {
		
		// The cursor is a native resource; it is released in dispose.
		arrow = new Cursor(parent.getDisplay(), SWT.CURSOR_ARROW);

		// create a composite to hold the children
		GridLayout gl = new GridLayout(1, false);
		gl.marginHeight = 0;
		gl.marginWidth = 0;
		gl.verticalSpacing = 0;
		
		Label separator= new Label(parent, SWT.SEPARATOR | SWT.HORIZONTAL);
		separator.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		dialogAreaComposite = new Composite(parent, SWT.NONE);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(dialogAreaComposite, "com.ibm.etools.webservice.discovery.ui.discoveryDialog"); //$NON-NLS-1$

		dialogAreaComposite.setLayout(gl);
		// The raw style 1840 is passed unchanged to GridData.
		dialogAreaComposite.setLayoutData(new GridData(1840));	

		//add a toolbar
		toolbar = new ToolBar(dialogAreaComposite, SWT.FLAT | SWT.HORIZONTAL);
		toolbar.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		PlatformUI.getWorkbench().getHelpSystem().setHelp(toolbar, "com.ibm.etools.webservice.discovery.ui.toolbar"); //$NON-NLS-1$

		//backward
		String label = DiscoveryUIMessages.TOOLTIP_BACK;
		backwardToolItem = createToolItem(toolbar, label);		
		backwardToolItem.setImage(ImageHelper.getImage("icons/elcl16/back.gif")); //$NON-NLS-1$
		backwardToolItem.setHotImage(ImageHelper.getImage("icons/clcl16/back.gif")); //$NON-NLS-1$
		// Back and forward are only enabled once a navigation event reports a history entry.
		backwardToolItem.setEnabled(false); //initial state is no navigation occured yet, so backward should be disabled
		backwardToolItem.addSelectionListener(
			new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					wizard.navigateBack();
				}
			}
		);
		
		//forward
		label = DiscoveryUIMessages.TOOLTIP_FORWARD;
		forwardToolItem = createToolItem(toolbar, label);		
		forwardToolItem.setImage(ImageHelper.getImage("icons/elcl16/forward.gif")); //$NON-NLS-1$
		forwardToolItem.setHotImage(ImageHelper.getImage("icons/clcl16/forward.gif")); //$NON-NLS-1$
		forwardToolItem.setEnabled(false); //initially, so forward should be disabled
		forwardToolItem.addSelectionListener(
			new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					wizard.navigateForward();
				}
			}
		);
	
		//stop
		label = DiscoveryUIMessages.TOOLTIP_STOP;
		stopToolItem = createToolItem(toolbar, label);		
		stopToolItem.setImage(ImageHelper.getImage("icons/elcl16/stop.gif")); //$NON-NLS-1$
		stopToolItem.setHotImage(ImageHelper.getImage("icons/clcl16/stop.gif")); //$NON-NLS-1$
		setStopEnabled(false); //initially, so stop should be disabled
		stopToolItem.addSelectionListener(
			new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					setStopEnabled(false);
					// Clearing the active key makes later events from the stopped load get
					// ignored.
					activeKey = null;
					wizard.stop();
					refreshToolItem.setEnabled(true);
				}
			}
		);

		//refresh
		label = DiscoveryUIMessages.TOOLTIP_REFRESH;
		refreshToolItem = createToolItem(toolbar, label);		
		refreshToolItem.setImage(ImageHelper.getImage("icons/elcl16/refresh.gif")); //$NON-NLS-1$
		refreshToolItem.setHotImage(ImageHelper.getImage("icons/clcl16/refresh.gif")); //$NON-NLS-1$
		refreshToolItem.setEnabled(false); //initial state is no navigation occured yet, so refresh should be disabled
		refreshToolItem.addSelectionListener(
			new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					// Refresh stays disabled until the browser reports start and then stop.
					refreshToolItem.setEnabled(false);
					activeKey = null;
					wizard.refresh();
				}
			}
		);
		
		//home
		quickLinks = new ToolItem[LINK_SIZE];
		label = DiscoveryUIMessages.TOOLTIP_HOME;
		quickLinks[LINK_HOME] = createToolItem(toolbar, label);		
		quickLinks[LINK_HOME].setImage(ImageHelper.getImage("icons/elcl16/home.gif")); //$NON-NLS-1$
		quickLinks[LINK_HOME].setHotImage(ImageHelper.getImage("icons/clcl16/home.gif")); //$NON-NLS-1$
		// The dialog opens on the home page, so its link starts disabled.
		quickLinks[LINK_HOME].setEnabled(false); //initial state is on the home page
		quickLinks[LINK_HOME].addSelectionListener(
			new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {			
					//go home
					Map hashMap = new HashMap();
					// Page id 0 is the same id navigationUpdate maps to the home link, so after
					// this navigation the home item becomes disabled.
					hashMap.put("NavigationHelper.PAGE_ID", new Byte((byte) 0)); //$NON-NLS-1$
					wizard.navigate(hashMap);
				}
			}
		);
	
		MouseListener toolbarChanger = new MouseAdapter() {
			public void mouseDown(MouseEvent e) {
				// Button 3 is the right mouse button; it opens a menu to choose icons only or
				// icons with text.
				if (e.button==3) {
					//pop up a menu to allow the user to change the state of the tool bar
					Menu popupMenu = new Menu(getShell(), SWT.POP_UP);
					
					//Icons
					MenuItem iconsItem = new MenuItem(popupMenu, SWT.CHECK);
					iconsItem.setText(DiscoveryUIMessages.MENU_ITEM_ICONS);
					iconsItem.addSelectionListener(
						new SelectionAdapter() {
							public void widgetSelected(SelectionEvent se) {
								alterToolBar(toolbar, true);
							}
						}
					);
									
					
					//Icons and Text
					MenuItem iconsAndTextItem = new MenuItem(popupMenu, SWT.CHECK);
					iconsAndTextItem.setText(DiscoveryUIMessages.MENU_ITEM_ICONS_AND_TEXT);
					iconsAndTextItem.addSelectionListener(
						new SelectionAdapter() {
							public void widgetSelected(SelectionEvent se) {
								alterToolBar(toolbar, false);
							}
						}
					);
					
					//check the item matching the current state
					if (isToolBarInIconOnlyState)
						iconsItem.setSelection(true);
					else
						iconsAndTextItem.setSelection(true);
					
					//pop up the menu
					popupMenu.setVisible(true);
				}
			}
		};
		
		// The menu is attached to both the composite and the toolbar so a right click on either
		// one opens it.
		dialogAreaComposite.addMouseListener(toolbarChanger);
		toolbar.addMouseListener(toolbarChanger);
		
		//make sure the tool bar is in the state as it was last in
		alterToolBar(toolbar, isToolBarInIconOnlyState);
				
		//create the dialog area
		dialogArea = (Composite)super.createDialogArea(dialogAreaComposite);
		
		return dialogArea;
	}
	
	/**
	 * This method will toggle the tool bar state into tool items with icons only
	 * if the given parameter is set to true.  Otherwise, the tool items will 
	 * show their text labels as well.  The state will also be recorded into the appropriate section
	 * in the dialog settings.
	 * 
	 * @param toolBar
	 * @param newToolBarInIconOnlyState
	 */
	protected final void alterToolBar(ToolBar toolBar, boolean newToolBarInIconOnlyState) {
		isToolBarInIconOnlyState = newToolBarInIconOnlyState;
		ToolItem[] items = toolBar.getItems();
		for (int i = 0; i < items.length; i++) {
			if (isToolBarInIconOnlyState) {
				items[i].setText(""); //$NON-NLS-1$
			}
			else {
				// Index i in the toolbar must match index i in toolItemLabels, which holds because
				// every item is made through createToolItem in toolbar order; an item added any
				// other way would get the wrong label or an index exception.
				items[i].setText((String)toolItemLabels.get(i));
			}
		}
		//we need to poke the dialog to recompute size, or the tool bar will just not look right
		Control c =  getContents();
		if (c != null) {
			dialogAreaComposite.pack(); //we need to explicitly pack this, so that the shell size computation will be accurate.
			//kind of a hack, we are simulating a resize of the shell, so hopefully this will trigger computation of a more accurate size for the shell.
			Point p = c.getLocation();
			Point s = c.getSize();
			// Widening the contents by one pixel forces a resize event so the shell recomputes its
			// size after the labels change; getContents is null before the dialog is built, so the
			// first call from createDialogArea skips this.
			c.setBounds(p.x, p.y, s.x+1, s.y); //this is incremented to one plus the size so a resize event will be triggered.
		}
		
		//note the state in the dialog settings
		getWizard().getDialogSettings().put(TOOLBAR_ICON_ONLY_STATE, isToolBarInIconOnlyState);
	}
	
	/**
	 * Create the actual tool item and also save the label for the item for later use.
	 * 
	 * @param toolBar
	 * @param label
	 * @return the created tool item
	 */
	private final ToolItem createToolItem(ToolBar toolBar, String label) {
		ToolItem toolItem = new ToolItem(toolBar, SWT.PUSH);
		toolItem.setText(label);
		toolItem.setToolTipText(label);
		toolItemLabels.add(label);
		return toolItem;
	}
	
    protected Button createButton(Composite parent, int id, String label, boolean defaultButton) { 
        
        if (id == IDialogConstants.FINISH_ID) {
        	// Only the finish button is relabelled and given its own help context.
        	label = DiscoveryUIMessages.BUTTON_LABEL_ADD_TO_PROJECT;
        }

        Button b = super.createButton(parent, id, label, defaultButton);
        
        if (id == IDialogConstants.FINISH_ID)
        	PlatformUI.getWorkbench().getHelpSystem().setHelp(b, "com.ibm.etools.webservice.discovery.ui.addToProject"); //$NON-NLS-1$
        
    	return b;
    }
    
    public void createButtonsForButtonBar(Composite parent) {

    	super.createButtonsForButtonBar(parent);
    	
    	//change label of the cancel button to close
    	Control[] children = parent.getChildren();
    	for (int i=0; i<children.length; i++) {
    		// Every child of the button bar is cast to Button; a non-button child would throw a
    		// ClassCastException. The cancel button is found by its default label, so it must run
    		// right after super creates the buttons and before any relabelling.
    		if (((Button) children[i]).getText().equals(IDialogConstants.CANCEL_LABEL)) {
    			cancelButton = (Button) children[i];
    		}
    	}
    	
    	// If no child carried the cancel label, cancelButton stays null and this throws.
    	cancelButton.setText(DiscoveryUIMessages.BUTTON_LABEL_CLOSE);
    }
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.webservice.discovery.ui.BrowserControlListener#browserControlUpdate(BrowserEvent)
	 */
	public void browserControlUpdate(final BrowserEvent event) {
		// State 0 means stopped and is handled before any key check, so it clears the active key
		// and resets refresh and stop whatever control sent it; only one browser control is
		// assumed to be active at a time.
		if (event.state == 0) {			
			//stopped always assume there is only one browser control so the active one is the last one to start
			activeKey = null;
			refreshToolItem.setEnabled(wizard.canRefresh());
			setStopEnabled(false);
			return;
		}
		else if (event.state == 1) {
			//assume that if the activeKey is not set yet, the last start event must be for the current page
			//this logic is not full proof. how about one page + opening a link into a new tab?
			activeKey = event.key;
		}

		// Events that do not belong to the control that last started (or that arrive after a stop
		// has cleared the key) are ignored, so a background control cannot flip the stop and
		// refresh buttons; the comparison is by identity, not equals.
		if (!(activeKey!=null && activeKey==event.key)) {
			return;
		}

		Shell shell = getShell();
		if (shell != null && !shell.isDisposed()) {		
			// Browser events may arrive off the UI thread, so the tool item changes run
			// synchronously on the display thread, and only while the shell still exists.
			shell.getDisplay().syncExec(new Runnable(){
				public void run() {
					switch(event.state){
						case 1:		
							refreshToolItem.setEnabled(false);
							setStopEnabled(true);
							break;
						// States 2 and 3 both end the busy period; any other state leaves the
						// toolbar unchanged.
						case 2:
						case 3:					
							refreshToolItem.setEnabled(wizard.canRefresh());
							setStopEnabled(false);
							break;
					}
				}
			});		
		}
	}

	/**
	 * @see com.ibm.etools.webservice.discovery.ui.NavigationListener#navigationUpdate(NavigationEvent)
	 */
	public void navigationUpdate(final NavigationEvent e) {
		
		//keep this for later, just in case we need to change enablement.
		lastNavigationEvent = e;
		
		if (!enabled || e==null)
			return;
		
		//backward and forward
		backwardToolItem.setEnabled((e.getNavigationState()&2)==2);
		forwardToolItem.setEnabled((e.getNavigationState()&1)==1);
		
		//quick links
		Map currentPageMap = e.getCurrentPageMap();
		int activeIndex = -1; 		
		if (currentPageMap!=null && currentPageMap.containsKey("NavigationHelper.PAGE_ID")) { //$NON-NLS-1$
			byte pageID = ((Byte)currentPageMap.get("NavigationHelper.PAGE_ID")).byteValue(); //$NON-NLS-1$
			// Only page id 0 maps to a quick link; any other id leaves activeIndex at -1 so every
			// quick link stays enabled.
			switch (pageID) {
				case 0:
					activeIndex = LINK_HOME;
					break;
			}
		}
		
		for (int i = 0; i < quickLinks.length; i++) {
			// The link for the page being shown is disabled so it cannot navigate to itself.
			boolean isEnabled = i != activeIndex;
			if (quickLinks[i].isEnabled() != isEnabled) {
				quickLinks[i].setEnabled(isEnabled);
			}
		}		 
	}
		
	public void setEnabled(boolean b) {
		
		enabled = b;
		
		if (!enabled) {
			backwardToolItem.setEnabled(false);
			forwardToolItem.setEnabled(false);
			setStopEnabled(false);
			refreshToolItem.setEnabled(false);
			for (int i = 0; i < quickLinks.length; i++) {
				quickLinks[i].setEnabled(false);
			}
			return;
		}
		
		// Re-enabling restores back, forward and quick links from the last event only; stop and
		// refresh stay disabled until the next browser event. If no event has arrived yet,
		// navigationUpdate returns on null and everything stays disabled.
		navigationUpdate(lastNavigationEvent);
	}
	
	public void dispose() {
		// Does not call super.dispose; it only releases shared images and the cursor, and is safe
		// to call more than once.
		ImageHelper.clearImages();
		if (arrow != null) {
			if (!arrow.isDisposed()) {
				arrow.dispose();
				arrow = null;
			}
		}
	}
		
	public IProgressMonitor getProgressMonitorImpl() {
		return getProgressMonitor();
	}
		
	public Layout createNewLayout(int mw, int mh, int minW, int minH) {
		return new PageContainerFillLayout(mw, mh, minW, minH);
	}
	
	protected void setStopEnabled(boolean enable) {
		stopToolItem.setEnabled(enable);
		// The arrow cursor is shown over the toolbar while loading, so stop can still be aimed
		// while the rest of the dialog may show a busy cursor; null falls back to the inherited
		// cursor.
		stopToolItem.getParent().setCursor(enable?arrow:null);
	}
	
	public void setWaitAndDisable(boolean b) {
		// Depends on createButtonsForButtonBar having run; before that cancelButton is null.
		cancelButton.setCursor(b?arrow:null);
	}


}
