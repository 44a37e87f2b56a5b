package com.ibm.etools.mft.admin.ui.workbenchpart;

import com.ibm.etools.mft.admin.IAdminConsoleConstants;
import com.ibm.etools.mft.admin.model.BAElementsModel;
import com.ibm.etools.mft.admin.model.BAWorkbenchModel;
import com.ibm.etools.mft.admin.model.DomainControler;
import com.ibm.etools.mft.admin.model.MBDAModelMessages;
import com.ibm.etools.mft.admin.model.artifacts.MBDAElement;
import com.ibm.etools.mft.admin.model.event.IMBDANavigModelEventConstants;
import com.ibm.etools.mft.admin.model.event.IMBDANavigModelListener;
import com.ibm.etools.mft.admin.util.AdminConsolePluginUtil;
import com.ibm.etools.mft.admin.util.MbdaModelUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.draw2d.LightweightSystem;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.Viewport;
import org.eclipse.draw2d.parts.ScrollableThumbnail;
import org.eclipse.draw2d.parts.Thumbnail;
import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.GEFPlugin;
import org.eclipse.gef.RootEditPart;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gef.editparts.ScalableFreeformRootEditPart;
import org.eclipse.gef.editparts.ZoomManager;
import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.gef.ui.palette.PaletteContextMenuProvider;
import org.eclipse.gef.ui.palette.PaletteViewer;
import org.eclipse.gef.ui.parts.ContentOutlinePage;
import org.eclipse.gef.ui.parts.GraphicalEditorWithPalette;
import org.eclipse.gef.ui.parts.ScrollingGraphicalViewer;
import org.eclipse.gef.ui.parts.TreeViewer;
import org.eclipse.gef.ui.stackview.CommandStackInspectorPage;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IEditorActionBarContributor;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.PageBook;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;
import org.eclipse.ui.views.properties.IPropertySheetPage;
import org.eclipse.ui.views.properties.PropertySheetPage;

/**
 * Abstract implementation for all WMB Admin Console Workbench <code>GraphicalEditorWithPalette</code>s, i.e. all
 * classes that implement a visual main editor part for parts of the Admin Console. <p>
 * 
 * The implementation primarily holds a root edit part instance (<code>AdminRootEditPart</code>) and a
 * <code>BAWorkbenchModel</code> instance.<p>
 */
public abstract class AdminGraphicalEditor extends GraphicalEditorWithPalette implements IMBDANavigModelEventConstants,IAdminConsoleConstants,IMBDANavigModelListener,IAdminEditor {
	
	public static final String copyright =
	    "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	
	/**
	 * The list of viewers for all the selection actions.
	 */
	protected ArrayList actionRelatedViewers;
	
	private BAWorkbenchModel ivBAModel;
	
	/**
	 * Holds last refreshed Images for updating title images if the alert
	 * state changes Initially holds the normal title icon (without overlay)
	 */
	protected Map ivIconImages = new HashMap(2);			
	
	/**
	 * Result of the last close request made through closeEditor(boolean).
	 */
		boolean isEditorClosed = false;

	/**
	 * The root edit part of the graphical viewer.
	 */
	protected AdminRootEditPart adminRootEditPart = new AdminRootEditPart();
	
	/**
	 * Constructor
	 */
	public AdminGraphicalEditor() {

		// The edit domain is created in the constructor because the command stack and tools come
		// from it before any control exists.
		setEditDomain(new DefaultEditDomain(this));
	}

	/**
	 * @see org.eclipse.ui.part.WorkbenchPart#createPartControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createPartControl(Composite parent) {

		super.createPartControl(parent);
		// The help context is attached to the parent after the superclass has built the palette
		// and viewer inside it.
		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, getContextID());
	}
		
	/**
	 * Returns the palette root for this editor.<p>
	 * 
	 * @return PaletteRoot
	 */
	protected abstract PaletteRoot getPaletteRoot();
	
	public CommandStack getCommandStack() {
		return getEditDomain().getCommandStack();
	}
	
	
	public void setCommandStack(CommandStack cs) {
		getEditDomain().setCommandStack(cs);
	}	
	
	public void dispose() {
	    
		// The active tool is deactivated first so it lets go of the viewer before the model and
		// images are torn down.
		if (getEditDomain().getActiveTool() != null) {
			getEditDomain().getActiveTool().deactivate();
		}
				
		// The order matches the other editor: listeners are removed, then the model is reset and
		// its alerts refreshed, then it is detached from the element model.
		BAElementsModel.getInstance().removeListener( this );
		getModel().removeListener(this);
		getModel().reset();
		getModel().refreshAlerts();
		getModel().removeListener(BAElementsModel.getInstance());
		// Both title images are owned by this editor and are freed here.
		for( Iterator iterator = ivIconImages.values().iterator(); iterator.hasNext(); ) {
		    ((Image) iterator.next()).dispose();
		}
	    
		super.dispose();
	}
	
	public Object getAdapter(Class type) {
	    
		// A new page is returned for each request; these pages are not cached.
		if (type == CommandStackInspectorPage.class)
			return new CommandStackInspectorPage(getCommandStack());

	    
		if (type == IPropertySheetPage.class) {
			PropertySheetPage page = new PropertySheetPage();
			// Property edits go through the command stack, so they can be undone together with
			// viewer changes.
			page.setRootEntry(GEFPlugin.createUndoablePropertySheetEntry(getCommandStack()));
			return page;

		}

		if (type == CommandStack.class) {
            return getEditDomain().getCommandStack();
        }
		if (type == IContentOutlinePage.class)
			return new OutlinePage(new TreeViewer());

		return super.getAdapter(type);
	}
	
    public ArrayList getActionRelatedViewers() {
        
        // Created lazily, so callers always get a list and never null.
        if (actionRelatedViewers == null)
            actionRelatedViewers = new ArrayList();
        return actionRelatedViewers;
    }

	protected void handleKeyPressed(KeyEvent event) {
	}
	
	/**
	 * Returns the context that this Editor operates in. 
	 * 
	 * @return String containing context id
	 */
	protected abstract String getContextID();
	
	/**
	 *  @see IAdminEditor#getModel()
	 */
	public BAWorkbenchModel getModel() {
	    return ivBAModel;
	}
	
	/**
	 * Sets the <code>BAWorkbenchModel</code> instance for this editor
	 *
	 * @param model New model for this editor
	 */
	protected void setBAModel(BAWorkbenchModel model) {
		ivBAModel = model;
	}
	
	/**
	 * Returns the <code>IAdminConsoleEditorInput</code> for this Editor
	 * 
	 * @return <code>IAdminConsoleEditorInput</code>
	 */
	public IAdminConsoleEditorInput getAdminEditorInput() {
		return (IAdminConsoleEditorInput) getEditorInput();
	}
	
	/**
	 * Initializes the title image icons
	 */
	protected void initTitleImages() {

	    String iconKey = getNormalTitleIconName();
	    
	    // from the AdminConsoleAction plugin get the icon descriptor
	    ImageDescriptor normalTitleImageDescriptor = AdminConsolePluginUtil.getIconImageDescriptor(
	            MBDAModelMessages.getInstance().getString( iconKey ) );
	    ivIconImages.put( iconKey, normalTitleImageDescriptor.createImage() );
	    
	    iconKey = getAlertTitleIconName();
	    
	    ImageDescriptor warningDescriptor = MbdaModelUtil.getWarningImageDescriptor();
	    // overlay position bits, see AdminElementImageDescriptor#drawOverlay()
	    AdminElementImageDescriptor alertTitleImageDescriptor =
	            new AdminElementImageDescriptor( normalTitleImageDescriptor,
	                    warningDescriptor,0x4000 | 0x400);
	    
	    ivIconImages.put( iconKey, alertTitleImageDescriptor.createImage() );
	}
	
	/**
	 * Returns the icon key for the normal icon used on the editor's workbench tab
	 *
	 * @return the icon key for the normal icon
	 */
	protected String getNormalTitleIconName() {

	    IAdminConsoleEditorInput editorInput = getAdminEditorInput();
	    MBDAElement mbdaElement = editorInput.getMBDAElement();
	    
	    return new StringBuffer( String.valueOf( mbdaElement.getKey() ) ).append( ".icon" ).toString(); //$NON-NLS-1$
	}
	
	/**
	 * Returns the icon key for the alert icon used on the editor's workbench tab
	 *
	 * @return the icon key for the alert icon
	 */
	protected String getAlertTitleIconName() {

	    return new StringBuffer( String.valueOf( getNormalTitleIconName() ) ).append( ".alert" ).toString(); //$NON-NLS-1$
	}
	
	/**
	 * Updates the editors title image according to the alert state of the given <code>MBDAElement</code> 
	 *
	 * @param element The <code>MBDAElement</code> responsible for the update request
	 */
	protected void updateTitleImage( MBDAElement element ) {

	    if ( element.getAlertState() > 0 )
	        setTitleImage( (Image) ivIconImages.get( getAlertTitleIconName() ) );
	    else
	        setTitleImage( (Image) ivIconImages.get( getNormalTitleIconName() ) );
	}

	/**
	 * @return Returns the selectionActionContributor.
	 */
	public EditorSelectionActionContributor getSelectionActionContributor() {
		IEditorActionBarContributor editorActionBarContributor = this.getEditorSite().getActionBarContributor();
        if(editorActionBarContributor instanceof EditorSelectionActionContributor){
            return (EditorSelectionActionContributor)editorActionBarContributor;
        }else{
            return null;
        }
	}
	
	/**
	 * 
	 * @see com.ibm.etools.mft.admin.ui.workbenchpart.IAdminEditor#run(boolean, boolean, org.eclipse.jface.operation.IRunnableWithProgress)
	 */
	public void run(boolean fork, boolean cancelable, IRunnableWithProgress runnable) {
	    AdminConsolePluginUtil.performInMonitor( getSite().getWorkbenchWindow().getShell(), fork, cancelable, runnable );
	}

	/**
	 * @see org.eclipse.gef.ui.parts.GraphicalEditorWithPalette#configurePaletteViewer()
	 */
	protected void configurePaletteViewer() {
		super.configurePaletteViewer();

		PaletteViewer paletteViewer = getPaletteViewer();
		
		// set a context menu provider for the palette
		PaletteContextMenuProvider provider = new PaletteContextMenuProvider(paletteViewer);
		getPaletteViewer().setContextMenu(provider);
	}

	protected void configureGraphicalViewer() {
		super.configureGraphicalViewer();
		ScrollingGraphicalViewer viewer = (ScrollingGraphicalViewer) getGraphicalViewer();

		// The shared root edit part is set on the viewer; OutlinePage only builds a thumbnail when
		// that root is a ScalableFreeformRootEditPart.
		viewer.setRootEditPart(getAdminRootEditPart());

	}

	protected AdminRootEditPart getAdminRootEditPart() {
	    return adminRootEditPart;
	}

	/**
	 * @see IAdminEditor#isOnDomainControler(DomainControler)
	 */
	public boolean isOnDomainControler(DomainControler domainControler) {
	    return getModel().isOnDomainControler(domainControler);
	}
	
	public void opened() {
		getModel().addListener(BAElementsModel.getInstance());
		getModel().refreshAlerts();
	}
	
	
	public boolean closeEditor(final boolean save){
	
	// syncExec blocks until the close has run on the UI thread, so the flag returned is this
	// call's result.
	getSite().getShell().getDisplay().syncExec(
		new Runnable(){
			public void run() {
				isEditorClosed = getSite().getPage().closeEditor(AdminGraphicalEditor.this,save);
			}
		});
	return isEditorClosed;
	}
	
	/**
	 * Creates the graphical viewer using an <code>AdminScrollingGraphicalViewer</code>.
	 */
	protected void createGraphicalViewer(Composite parent) {
		// This replaces the superclass viewer creation; configure must come before hook and
		// initialize, as in the standard GEF order.
		AdminScrollingGraphicalViewer viewer = new AdminScrollingGraphicalViewer();
		viewer.initControl(parent);
		setGraphicalViewer(viewer);
		configureGraphicalViewer();
		hookGraphicalViewer();
		initializeGraphicalViewer();
	}
	
	
	class OutlinePage	extends ContentOutlinePage implements IAdaptable {
	    private PageBook pageBook;
	    private Canvas overview;
	    private Thumbnail thumbnail;

	    public OutlinePage(EditPartViewer viewer) {
	    super(viewer);
	    }

	    
	    public Object getAdapter(Class type) {
	        if (type == ZoomManager.class)
	            return ((ScalableFreeformRootEditPart)getGraphicalViewer().
	                    getRootEditPart()).getZoomManager();
	        return null;
	    }

	    
	    public Control getControl() {
	    return pageBook;
	    }

	    
	    public void createControl(Composite parent) {
	        pageBook = new PageBook(parent, SWT.NONE);

	        overview = new Canvas(pageBook, SWT.NONE);

	        // The overview canvas must exist before configureOutlineViewer() builds the thumbnail
	        // into it.
	        configureOutlineViewer();
	        hookOutlineViewer();
	        }

	    
	    public void dispose() {
	        // The viewer is unhooked from selection syncing before the canvas is disposed.
	        unhookOutlineViewer();
	        
	        if (thumbnail != null) {
	            thumbnail.deactivate();
	        }
	        overview.dispose();
	        
	        super.dispose();
	    }

	    
	    protected void hookOutlineViewer() {
	    getSelectionSynchronizer().addViewer(getViewer());
	    }

	    
	    protected void unhookOutlineViewer() {
	    getSelectionSynchronizer().removeViewer(getViewer());
	    }

	    
	    protected void initializeOverview() {
	        LightweightSystem lws = new LightweightSystem(overview);
	        RootEditPart rep = getGraphicalViewer().getRootEditPart();
	        if (rep instanceof ScalableFreeformRootEditPart) {
	            ScalableFreeformRootEditPart root = (ScalableFreeformRootEditPart)rep;
	            thumbnail = new ScrollableThumbnail((Viewport)root.getFigure());
	            thumbnail.setBorder(new MarginBorder(3));
	            // The thumbnail mirrors the root's printable layers, which are looked up by this
	            // layer key.
	            thumbnail.setSource(root.getLayer("Printable Layers")); //$NON-NLS-1$
	            lws.setContents(thumbnail);
	        }
	        }

	    protected void configureOutlineViewer() {

	        getViewer().setEditDomain(getEditDomain());

	        // The thumbnail is built only once, so configuring again does not stack thumbnails.
	        if (thumbnail == null)

	        initializeOverview();

	        pageBook.showPage(overview);

	        // If the root is not a ScalableFreeformRootEditPart, initializeOverview() leaves
	        // thumbnail null and this call throws.
	        thumbnail.setVisible(true);
	    }
	}
}
