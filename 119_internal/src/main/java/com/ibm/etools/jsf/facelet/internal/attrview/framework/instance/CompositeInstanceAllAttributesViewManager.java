/*
 * Provides the composite-instance attributes view with a single "All Attributes" folder holding
 * one page. The constructor builds the folder once per manager, sets its descriptor and view, and
 * creates its contents. findFolder then returns that same folder for any non-null node.
 */
package com.ibm.etools.jsf.facelet.internal.attrview.framework.instance;

import com.ibm.etools.attrview.AVContents;
import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.AttributesView;
import com.ibm.etools.jsf.attrview.JsfAttributesViewManager;
import com.ibm.etools.jsf.facelet.internal.nls.Messages;
import com.ibm.etools.webedit.common.attrview.HTMLFolderDescriptor;
import com.ibm.etools.webedit.common.attrview.HTMLPageDescriptor;

import org.w3c.dom.Node;

/**
 * View manager that shows the all-attributes folder for composite component instances.
 */
public class CompositeInstanceAllAttributesViewManager extends JsfAttributesViewManager {

  /**
   * The class name in this descriptor is what CompositeInstanceAllFolder loads reflectively to
   * create the page.
   */
  static public final HTMLPageDescriptor COMPOSITE_INSTANCE_ALL_PAGE = new HTMLPageDescriptor(CompositeInstanceAllPage.class.getName(), 
    Messages.All_Attributes, "com.ibm.etools.jsf.helpID"); //$NON-NLS-1$
  
  static public final HTMLFolderDescriptor COMPOSITE_INSTANCE_ALL_FOLDER = new HTMLFolderDescriptor(CompositeInstanceAllFolder.class.getName(), 
    Messages.All_Attributes, new HTMLPageDescriptor[] { COMPOSITE_INSTANCE_ALL_PAGE } );
  
  /**
   * Built once in the constructor and shared by every findFolder call on this manager.
   */
  private CompositeInstanceAllFolder folder = null;
  
  public CompositeInstanceAllAttributesViewManager(AttributesView view) {
    super(view);
    folder = new CompositeInstanceAllFolder();
    folder.setFolderDescriptor(COMPOSITE_INSTANCE_ALL_FOLDER);
    folder.setView(view);
    folder.createContents();
    
  }
  

  /**
   * Does no node-type check; the contributor has already filtered the selection.
   */
  protected AVContents findFolder(AVEditorContextProvider provider, Node node) {
    if (node == null) {
      return null;
    }
    return folder;
  }


}
