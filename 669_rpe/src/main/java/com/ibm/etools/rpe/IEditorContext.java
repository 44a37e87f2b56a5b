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
 * Provides access to page model, opened in current instance of Rich page editor,
 * provides file path of the page in the workspace
 */
public interface IEditorContext extends IAdaptable {

  // Browser type definitions
  
  /** Firefox */
  public static final int BROWSER_TYPE_FIREFOX = 1;
  
  /** Internet Explorer */
  public static final int BROWSER_TYPE_IE = 2;

  /** Embedded WebKit */
  public static final int BROWSER_TYPE_WEBKIT = 4;

  // ExtensibleLabelProvider style options

  /** Default Label Provider style. Combine with other styles */
  public static final int EXTENSIBLE_LABEL_PROVIDER_STYLE_DEFAULT = 0;

  /** Short style with concise node information (tag name, id) */
  public static final int EXTENSIBLE_LABEL_PROVIDER_STYLE_SHORT = 1;

  /**
   * Executes a command
   * @param command the command to be executed
   */
  public void executeCommand(Command command);

  /**
   * Returns the selection manager of this editor; commands use it to select the nodes they
   * inserted after they run.
   */
  public ISelectionManager getSelectionManager();
  
  /**
   * Returns model of the page
   * @return editor DOM model
   */
  public IDOMModel getPageModel();

  /**
   * Gets full file path, e.g.: XXXXX/myProject/index.html
   * @return the full file path of the page
   */
  public IPath getFilePath();

  /**
   * Returns the browser type
   * @return the browser type
   */
  public int getBrowserType();

  /**
   * Refreshes the page
   * @param delay
   */
  public void refreshPage(long delay);

  /**
   * Returns the input the editor was opened with. Unlike getFilePath, this is the workbench input
   * object, not a workspace path.
   */
  public IEditorInput getEditorInput();

  /**
   * Executes script in browser
   * @param js
   * @return false if function failed
   */
  public boolean executeScript(String js);

  /**
   * Evaluates script and returns result. It can return null if evaluation failed
   * @param js
   * @return the result of the evaluation
   */
  public Object evaluateScript(String js);

  /**
   * Gets id of corresponding visualization for given dom node
   * @return the visualization id of the node
   */
  public String getVisualizationId(Node domNode);

  /**
   * Runs the given Runnable instance as soon as the page is loaded
   * into the browser, or immediately if it's already loaded.
   * This method can only be called from the UI thread.
   * @param runnable the Runnable object
   */
  public void runWhenBrowserComplete(Runnable runnable);

  /**
   * Gets the dom node for given visualization id
   * @param visId visualization id
   * @return dom node
   */
  public Node getNode(String visId);

  /**
   * Returns the model's document outline page
   * @return the outline page
   */
  public IContentOutlinePage getOutlinePage();

  /**
   * Returns the model's label provider
   * @param style a bitwise combination of <code>EXTENSIBLE_LABEL_PROVIDER_STYLE_*</code>
   *   constants defined in this interface
   * @return the label provider
   */
  public ILabelProvider getExtensibleOutlineLabelProvider(int style);
  

  /**
   * Set the overlay visibility
   * @param visible 
   */
  public void setOverlayVisibility(boolean  visible);

  /**
   * Add a {@link BrowserStatusListener}
   * 
   * @param browserStatusListener the listener
   */
  public void addBrowserStatusListener(BrowserStatusListener browserStatusListener);

  /**
   * Remove a {@link BrowserStatusListener}
   * 
   * @param browserStatusListener the listener
   */
  public void removeBrowserStatusListener(BrowserStatusListener browserStatusListener);

  /**
   * Get the editor site for this editor
   * This should only be called from the UI thread.
   * @return editor site
   */
  public IEditorSite getEditorSite();

  
  /**
   * A way for the browser to programatically force a selection change to a different source node
   * 
   * @param selectedNode
   */
  public void revealNodeInSourcePane(Node selectedNode);
  
  /**
   * @return whether the Design tab is  Selected.
   */
  public boolean isDesignModeSelected();
  
  /**
   * @return the visible bounds, in SWT coordinates, of the GEF design pane
   * The bounds may lie partially offscreen of the original design pane.
   */
  public Rectangle getDesignPaneBounds();
  
  /** Determine the current orientation.
   * @return true if the screen size is set to landscape mode
   *         false if the screen size is set to portrait mode
   */
  public boolean isLandscapeMode();
  
  /**
   * Get the id of the currently selected device.
   * @return empty string if no devices selected.
   * 			otherwise return the deviceID
   */
  public String getCurrentDeviceID();

  /**
   * Add a {@link IEditorSaveListener}
   * 
   * @param editorSaveListener the listener
   */
  public void addEditorSaveListener(IEditorSaveListener editorSaveListener);

  /**
   * Remove a {@link IEditorSaveListener}
   * 
   * @param editorSaveListener the listener
   */
  public void removeEditorSaveListener(IEditorSaveListener editorSaveListener);

}
