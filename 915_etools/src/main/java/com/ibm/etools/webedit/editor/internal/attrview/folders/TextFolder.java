/*
 * Builds a folder whose tab strip shows a parent folder's tabs ahead of its own. Whenever its
 * current page descriptor belongs to none of its own pages, it hands control, focus, visibility
 * and focus requests to that parent. setParentContents links the parent. After that, getTabs
 * merges both tab sets and selectTab maps an index in the merged list back to either the parent or
 * this folder. showPage does nothing while createContents runs, so pages whose controls are still
 * unbuilt get shown later, when the parent is linked. Refresh calls (updateControl, updateData)
 * reach the parent first and then this folder.
 */
package com.ibm.etools.webedit.editor.internal.attrview.folders;

import com.ibm.etools.attrview.AVContents;
import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.AVTabItem;
import com.ibm.etools.attrview.AbstractTabItem;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.HTMLPageDescriptor;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webedit.editor.internal.attrview.PageBookUtil;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.part.PageBook;

public class TextFolder extends HTMLFolder {
  
	/**
* TabItemWrapper wraps an AVTabItem and reports it as selected only
* when the wrapper itself is marked as selected.
*/
private class TabItemWrapper extends AbstractTabItem {
  
  /** The item. */
  private AVTabItem item;
  
  /** The selected. */
  private boolean selected;
  

	/**
* Instantiates a new tab item wrapper.
* 
* @param item the item
* @param selected the selected
*/
public TabItemWrapper(AVTabItem item, boolean selected) {
    this.item = item;
    this.selected = selected;
  }
  
  public Image getImage() {
    return item.getImage();
  }

	/**
* Gets the model.
* 
* @return the model
*/
public Object getModel() {
    // Uses the wrapped item's model when it has one; otherwise the wrapper itself serves as the
    // model object.
    if (item instanceof AbstractTabItem) {
      return ((AbstractTabItem) item).getModel();
    }
    return this;
  }
  
  public String getText() {
    return item.getText();
  }

	/**
* Checks if is indented.
* 
* @return true, if is indented
*/
public boolean isIndented() {
    return item.isIndented();
  }
  
  public boolean isSelected() {
    // Needs both conditions. The wrapper flag comes from getTabs and says which side owns the
    // current page descriptor, so a tab only shows as selected on that side.
    if (selected) {
      if (item.isSelected()) return true;
      return false;
    }
    return false;
  }
}

	/** The parent folder. */
	private com.ibm.etools.webedit.common.attrview.folders.HTMLFolder parentFolder;

	/** The is creating. */
	private boolean isCreating;

	@Override
protected boolean canUseStylePage() {
    return false;
  }
  


	@Override
public void createContents() {
    // The flag makes showPage ignore any call made while the superclass builds the contents; such
    // pages are shown later by setParentContents.
    isCreating = true;
    super.createContents();
    isCreating = false;
  }
  


	@Override
public void dispose() {
    // Clearing the parent first makes every delegating method fall back to this folder's own
    // behaviour during and after disposal.
    parentFolder = null;
    super.dispose();
  }

	/**
* Checks if is text page descriptor.
* 
* @return true, if is text page descriptor
*/
protected boolean isTextPageDescriptor() {
    return isTextPageDescriptor(getPageDescriptor());
  }

	/**
* Checks if is text page descriptor.
* 
* @param pageDescriptor the page descriptor
* 
* @return true, if is text page descriptor
*/
protected boolean isTextPageDescriptor(HTMLPageDescriptor pageDescriptor) {
    // Matches by identity: the descriptor counts only if it is the exact object returned by one of
    // this folder's HTMLPage pages. Null entries and non-HTMLPage pages are skipped, and a null
    // page array gives false.
    AVPage[] pages = getPages();
    if (pages != null) {
      for(int i = 0; i < pages.length; i++) {
        if (pages[i] == null) continue;
        if (pages[i] instanceof HTMLPage) {
          if (pageDescriptor == ((HTMLPage) pages[i]).getPageDescriptor()) {
            return true;
          }
        }
      }
      return false;
    }
    return false;
  }

	@Override
public Control getControl() {
    // If the descriptor is not one of this folder's own and a parent is linked, the parent's
    // control stands for this folder.
    if (!isTextPageDescriptor() && parentFolder != null) {
      return parentFolder.getControl();
    }
    return super.getControl();
  }
  


	@Override
public Widget getFocusControl() {
    if (!isTextPageDescriptor() && parentFolder != null) {
      return parentFolder.getFocusControl();
    }
    return super.getFocusControl();
  }
  


/**
 * Null before setParentContents is called and after dispose.
 */
public AVContents getParentContents() {
    return parentFolder;
  }

  
	@Override
public HTMLPage getStylePage() {
    // Once a parent is linked, its style page is always used in place of this folder's.
    if (parentFolder != null) {
      return parentFolder.getStylePage();
    }
    return super.getStylePage();
  }
  


	@Override
public AVTabItem[] getTabs() {
    AVTabItem[] textTabs = super.getTabs();
    // With no own tabs or no parent there is nothing to merge, so the superclass result is
    // returned unchanged.
    if (textTabs == null || parentFolder == null) return textTabs;
    
    AVTabItem[] parentTabs = parentFolder.getTabs();
    if (parentTabs == null) {
      return textTabs;
    }
    
    boolean isText = isTextPageDescriptor();
    // Parent tabs come first, then own tabs. Example: parent has 3 and this folder 2, so the array
    // has 5 slots, 0–2 parent and 3–4 own; if the current descriptor is an own page, the three
    // parent wrappers get false.
    AVTabItem[] allTabs = new AVTabItem[parentTabs.length + textTabs.length];
    int index = 0;
    for (int i = 0; i < parentTabs.length; i++) {
      allTabs[index++] = new TabItemWrapper(parentTabs[i], !isText);
    }
    for (int i = 0; i < textTabs.length; i++) {
      allTabs[index++] = new TabItemWrapper(textTabs[i], isText);
    }
    return allTabs;
  }

	@Override
public boolean isVisible() {
    if (!isTextPageDescriptor() && parentFolder != null) {
      return parentFolder.isVisible();
    }
    return super.isVisible();
  }
  


	@Override
public void selectTab(int tab) {
    if (parentFolder != null) {
      // Indices follow the merged layout of getTabs. Example: parentLen 3, allLen 5; tab 1 goes to
      // the parent, and tab 4 becomes super.selectTab(1). Negative or too-large indices are
      // ignored.
      final int parentLen = parentFolder.getTabs().length;
      final int allLen = getTabs().length;
      if (0 <= tab && tab < parentLen) {
        parentFolder.selectTab(tab);
  
        // Copies the parent's descriptor here, so the delegating methods, which test the current
        // descriptor, then route to the parent.
        setPageDescriptor(parentFolder.getPageDescriptor());
        final Composite container = parentFolder.getContainer();
  
        // Both containers are expected to sit in the same PageBook, and the side just selected has
        // its container brought to the front.
        final Composite parent = container.getParent();
        if (parent instanceof PageBook) {
          PageBookUtil.showPage((PageBook) parent, container);
        }
      } else if (0 <= tab && tab < allLen) {
        super.selectTab(tab - parentLen);
  
        final Composite container = getContainer();
  
        final Composite parent = container.getParent();
        if (parent instanceof PageBook) {
          PageBookUtil.showPage((PageBook) parent, container);
        }
      }
    } else {
      super.selectTab(tab);
    }
  }
  


	@Override
public void setFocus() {
    if (!isTextPageDescriptor() && parentFolder != null) {
      parentFolder.setFocus();
      return;
    }
    super.setFocus();
  }
  
  
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setPageDescriptor(HTMLPageDescriptor pageDescriptor) {
		super.setPageDescriptor(pageDescriptor);
		// A descriptor that is not one of this folder's own is also handed to the parent, keeping
		// both in step.
		if(!isTextPageDescriptor() && parentFolder != null) {
			parentFolder.setPageDescriptor(pageDescriptor);
		}
	}


	
	/**
	 * Sets the parent folder and shows the pages of this folder that are not yet created.
	 */
	public void setParentContents(com.ibm.etools.webedit.common.attrview.folders.HTMLFolder parentContents) {
    this.parentFolder = parentContents;
    
    // When the parent owns the current descriptor, this folder's pages are not shown here.
    if (parentFolder != null && !isTextPageDescriptor()) {
      // style folder
      return;
    }
    
    // Show first page from TextFolder itself.
    AVPage[] pages = getPages();
    if (pages != null) {
      for(int i = 0; i < pages.length; i++) {
        if (pages[i] == null) continue;
        final Control rootContainer = pages[i].getRootContainer();
        // Skips pages whose root container already exists, so only pages left unbuilt (for example
        // during createContents) are shown.
        if (rootContainer != null) continue;
        showPage(pages[i]);
      }
    }
  }
  


	@Override
public void setVisible(boolean newVisible) {
    if (!isTextPageDescriptor() && parentFolder != null) {
      parentFolder.setVisible(newVisible);
      return;
    }
    super.setVisible(newVisible);
  }
  


	@Override
protected void showPage(AVPage page) {
    // Suppressed for the whole span of createContents.
    if (isCreating) return;
    super.showPage(page);
  }
  


	@Override
public void updateControl() {
    if (parentFolder != null) {
      // The parent is refreshed before this folder; updateData below follows the same order.
      parentFolder.updateControl();
    }
    super.updateControl();
  }
  


	@Override
public void updateData(AVEditorContextProvider editorContext) {
    if (parentFolder != null) {
      parentFolder.updateData(editorContext);
    }
    super.updateData(editorContext);
  }
	
}
