package com.ibm.etools.seqflow.editor;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * The main plugin class to be used in the desktop.
 */
public class SequenceFlowEditorPlugin extends AbstractUIPlugin {

  public static final String copyright = 
    "Licensed Materials - Property of Northwind " + //$NON-NLS-1$
    "5724-E115724-E26AIMCSFM00 (C) Copyright Northwind Ltd. 2002, 2005 " + //$NON-NLS-1$
    "All Rights Reserved. US Government Users Restricted Rights - Use, " + //$NON-NLS-1$
    "duplication or disclosure restricted by GSA ADP Schedule Contract " + //$NON-NLS-1$
    "with Northwind Ltd."; //$NON-NLS-1$

  //The shared instance.
  private static SequenceFlowEditorPlugin instance;
  
  // The plugin ID of this plugin
  public static final String PLUGIN_ID =
    "com.ibm.etools.seqflow.editor";  //$NON-NLS-1$
  
  /**
   * Returns the shared instance.
   */
  public static final SequenceFlowEditorPlugin getInstance() 
  {
    // Looks the plugin up lazily in case this is called before the constructor has run.
    if (instance == null) 
    {
      // The cast fails if the plugin registered under PLUGIN_ID is of another class.
      instance = (SequenceFlowEditorPlugin) Platform.getPlugin(PLUGIN_ID);
    }
    return instance;
  }

  /**
   * The constructor.
   */
  public SequenceFlowEditorPlugin() {
    super();
    // Uses the older descriptor-based plugin API, which is needed because getDescriptor is called
    // below.
    instance = this;
  }

  /**
   * Returns the plugin's resource bundle.
   */
  public ResourceBundle getResourceBundle() 
  {
    return org.eclipse.core.runtime.Platform.getResourceBundle(getBundle());
  }
  /**
   * Returns an image descriptor for the image file at the given plugin relative path
   *
   * @param path
   * @return ImageDescriptor
   */
  public ImageDescriptor getImageDescriptor(String path) 
  {
    try
    {
      // Paths resolve under the install's icons folder; a malformed URL yields the missing-image
      // descriptor, never null.
      URL localURL = new URL(getBundle().getEntry("/"), "icons/");
      URL fullPathString = new URL(localURL, path);
      return ImageDescriptor.createFromURL(fullPathString);
    } 
    catch (MalformedURLException localMalformedURLException) 
    {  }
    return ImageDescriptor.getMissingImageDescriptor();
  }
  /**
   * Returns null when there is no workbench or no active window, e.g. during startup or from a
   * non-UI thread.
   */
  public final Shell getShell()
  {
    IWorkbench localIWorkbench = getWorkbench();
    if (localIWorkbench == null)
      return null;
    IWorkbenchWindow localIWorkbenchWindow = localIWorkbench.getActiveWorkbenchWindow();
    if (localIWorkbenchWindow == null)
      return null;
    return localIWorkbenchWindow.getShell();
  }

  
  }
