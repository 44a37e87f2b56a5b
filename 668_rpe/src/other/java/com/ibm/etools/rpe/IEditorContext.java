package com.ibm.etools.rpe;

import com.ibm.etools.rpe.browser.BrowserStatusListener;
import com.ibm.etools.rpe.extension.IEditorSaveListener;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Node;

/**
 * Interface from the editor code to allow the extension contributors to retrieve objects
 * 
 *
 */
public interface IEditorContext extends IAdaptable
{

	/**
	 * Browser type: FIREFOX
	 */
	public final static int BROWSER_TYPE_FIREFOX = 1;

	/**
	 * Browser type: INTERNET_EXPLORER
	 */
	public final static int BROWSER_TYPE_IE = 2;

	/**
	 * Browser type: WebKit
	 */
	public final static int BROWSER_TYPE_WEBKIT = 4;

	
	/**
	 * Label styles accepted by getExtensibleOutlineLabelProvider(int); unlike the BROWSER_TYPE
	 * values these are plain ordinals, not bit flags, so they must not be OR-ed together.
	 */
	public final static int EXTENSIBLE_LABEL_PROVIDER_STYLE_DEFAULT = 0;
	/**
	 * Passing any value other than the two styles declared here leaves the behaviour up to the
	 * implementation.
	 */
	public final static int EXTENSIBLE_LABEL_PROVIDER_STYLE_SHORT = 1;

	/**
	 * Execute the Command in the command stack of the editor
	 * @param op the {@link Command}
	 */
	void executeCommand( Command op );

	/**
	 * Return the editor's {@link ISelectionManager}
	 * @return a {@link ISelectionManager}
	 */
	ISelectionManager getSelectionManager();

	/**
	 * The model for the page
	 * @return The model
	 */
	IDOMModel getPageModel();

	/**
	 * Retrieve the File path
	 * 
	 * @return {@link IPath}
	 */
	IPath getFilePath();

	/**
	 * Return the browser type
	 * 
	 * @return one of the BROWSER_TYPE constants
	 */
	int getBrowserType();

	/**
	 * Signal the editor to refresh the page coming after
	 * @param timeDelay give a delay to let PageComplete operation be perfomed
	 */
	void refreshPage( long timeDelay );

	/**
	 * Get the editor input
	 * @return the {@link IEditorInput}
	 */
	IEditorInput getEditorInput();

	/**
	 * Executes given javascript in current browser
	 * @param script the JavaScript to execute
	 * @return boolean indicating success or not
	 */
	public boolean executeScript( String script );
	
	/**
	 * Evaluate given javascript in the browser using eval
	 * 
	 * @param script - The javascript to evaluate and return the result of
	 * @return The result of the javascript
	 */
	public Object evaluateScript( String script );
	
	/**
	 * Get the visualization ID of the node
	 * 
	 * @param node - the node to get the visualization ID of
	 * @return the id
	 */
	public String getVisualizationId( Node node );

	/**
	 * Wait for a completed state of the browser (only when
	 * focused onto design pane)
	 */
	void runWhenBrowserComplete(Runnable runnable);

	/**
	 * Get the node by id.
	 * 
	 * @param visId - the visual id.
	 */
	public Node getNode(String visId);

	/**
	 * This is the SourcePage outline page created with
	 * the SourceEditor.
	 * @return the content outline pane
	 */
	IContentOutlinePage getOutlinePage();
	
	/**
	 * Creates a label provider that uses all the label provider extensions to 
	 * get the appropriate string for the node type.
	 * If no extension matches then the node getNodeValue() is invoked. 
	 * @param style - one of EXTENSIBLE_LABEL_PROVIDER_STYLE_*
	 * @return ILabelProvider
	 */
	ILabelProvider getExtensibleOutlineLabelProvider(int style);

	/**
	 * Show or hide the overlay.
	 * @param show whether the overlay should be visible
	 */
	public void setOverlayVisibility(boolean show);

	/**
	 * Add a Rich Page Editor Status Listener.
	 * This listener gets callbacks when deferred jobs are started
	 * and when they complete.  See RPE BrowserStatusListener for
	 * a list of all events.
	 * @param listener the listener to add
	 */
	public void addBrowserStatusListener(BrowserStatusListener listener);

	/**
	 * Remove a Rich Page Editor Status Listener. 
	 * @param listener the listener to remove
	 */
	public void removeBrowserStatusListener(BrowserStatusListener listener);

	/**
	 * Get the editor site for the RPE.
	 * @return the site
	 */
	public IEditorSite getEditorSite();

	/**
	 * Reveal the node in the source pane.  This will also
	 * highlight the node in the source.
	 * 
	 * @param node the node to reveal in the source
	 */
	public void revealNodeInSourcePane(Node node);
	
	/**
	 * Returns whether or not the editor is in design mode.
	 */
	public boolean isDesignModeSelected();

	/**
	 * Returns the current bounds of the design pane, or the default Rectangle (0,0,0,0) where there is no
	 * design pane yet.
	 * 
	 * @return the bounds of the design pane as a {@link Rectangle}.
	 */
	public Rectangle getDesignPaneBounds();

	/**
	 * Register the listener on the IEditorSaveListener to be called
	 * when saves occur within the RPE.
	 * 
	 * @param listener the listener to add
	 */
	public void addEditorSaveListener(IEditorSaveListener listener);
	
	/**
	 * Unregister the listener on the IEditorSaveListener.
	 * 
	 * @param listener the listener to remove
	 */
	public void removeEditorSaveListener(IEditorSaveListener listener);
}
