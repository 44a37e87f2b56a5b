package com.ibm.etools.webedit.editor.page;

import com.ibm.etools.webedit.common.utils.StyleContainerProvider;
import com.ibm.etools.webedit.editor.ResourceHandler;
import com.ibm.sse.model.IStructuredModel;
import com.ibm.sse.model.xml.document.XMLModel;

import org.eclipse.core.runtime.IPath;
import org.eclipse.swt.graphics.Point;
import org.eclipse.ui.IEditorPart;
import org.w3c.dom.Node;

/**
 * Interface for accessing the structure of the page editor.
 */
public interface IPageDesigner extends IEditorPart, ISaveTargetHighlighter  {

	// localized pages tab labels
	public static final String DESIGN_PAGE_LABEL = ResourceHandler.getString("Design_UI_");
	/**
	 * Labels are looked up from resources once, when the interface is initialised.
	 */
	public static final String SOURCE_PAGE_LABEL = ResourceHandler.getString("Source_UI_");
	public static final String PREVIEW_PAGE_LABEL = ResourceHandler.getString("Preview_UI_");

	// default ids of internal pages
	public static final String DESIGN_PAGE_ID = "Design";
	/**
	 * Ids are fixed keys, unlike the localized labels, so they can be saved and compared across
	 * locales.
	 */
	public static final String SOURCE_PAGE_ID = "Source";
	public static final String PREVIEW_PAGE_ID = "Preview";

	// preference id where the last active page is saved between sessions
	public static final String LAST_ACTIVE_PAGE = "lastActivePage";
	
    /**
     * Returns Object so callers must know the concrete page type.
     */
    public Object getActiveWebPage();

	public void changeModel(Object resModelManager);

	public void doSaveSourcePage();

	/**
	 * Called when the model has been changed among editors.
	 * It makes sure the model is consistent among all editors.
	 * @return whether model was updated successfully.
	 */
	public boolean modelChanged(Object obj);

	/**
	 * Updates the title of this editor for the given resource id.
	 */
	public void updateTitle(Object resId);

	/**
	 * Resource-change callbacks; paths identify the affected workspace resource.
	 */
	public void handleContentReplaced( IPath path );
	public void handleDeleted( IPath path );
	public void handleMoved( IPath oldPath, IPath newPath );
	public void handleEditorInputChanged( IPath path );
	
	/**
	 * Shows the property page for the given node.
	 */
	public void showPropertyPageFor(Node element);

	/**
	 * This allows clients of this editor to ask the editor if it
	 * has a property sheet page visible for the given node.
	 */
	public boolean hasPropertyPageFor(Node node);
	
	/**
	 * <p>This method is used to send a message to the model container so
	 * that the the model container can fire a notification that the dirty
	 * state of the model has been changed.</p>
	 */
	public void fireModelDirtyStateChanged();
	
	/**
	 * Method for getting the Page Designer's model container. 
	 * @return the model container for PageDesigner
	 */
	public PageDesignerModelContainer getModelContainer();
	/**
	 * Returns the model the editor is currently showing.
	 */
	public XMLModel getModel();
	
    /**
     * Maps a page id, e.g. DESIGN_PAGE_ID, to its tab index.
     */
    public int getPageIndex(String pageId);

    /**
     * @return the id of the active page
     */
    public String getActivePageID();    // e.g. the DESIGN_PAGE_ID

    
    public HTMLSourcePage getSourcePage();
    PageDesignerViewToolbar getViewToolbar();
    /**
     * Names the device modes available for setDeviceMode.
     */
    String[] getDeviceNameList();
    void setDeviceMode(int deviceMode);
    
    /**
     * @return the current Device Name
     */
    public String getCurrentDeviceName();
    /**
     * Device name in the form written into a meta tag, which may differ from the display name.
     */
    public String getCurrentDeviceNameForMetaTag();
    
    /**
     * 
     * @return the current device size as a SWT point
     */
    public Point getCurrentDeviceSize();
    
    /**
     * Fire a propertyChanged event
     */
    void fireModelDirtyStateChanged(IStructuredModel sourceModel, boolean isDirty);
    
	IDesignPage getDesignPage();
	IPreviewPage getPreviewPage();
		
	public void doSaveAsTemplate();
	
	/**
	 * save active subModel
	 */
	public void doSaveActiveSubModel();
	
	/**
	 * returns stylecontainer/stylecontainer provider for active dynamic model
	 * @return stylecontainer provider, null if there is no dynamicElement 
	 */
	public StyleContainerProvider getStyleContainerProvider();
	
	/**
	 * returns if active model has fragment visualized mode
	 */
	public boolean getFragmentVisualizedMode();
}
