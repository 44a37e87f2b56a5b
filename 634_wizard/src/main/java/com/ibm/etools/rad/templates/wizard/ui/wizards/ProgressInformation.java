/*
 * Builds and updates an indented list of named progress items shown beside wizard pages. Callers
 * build a tree of ProgressItem nodes with addItem and attach wizard pages to items. _pagesCache
 * maps each page to its item, so setCompleted, setEnabled and addToItem can find it.
 * createProgress lays the tree out as grid rows, marks the rows whose item holds the given page,
 * and caches each row's icon-and-name composite under that page. refresh later rereads those items
 * to swap in completed images and grey out disabled names.
 */
package com.ibm.etools.rad.templates.wizard.ui.wizards;

import com.ibm.etools.rad.templates.wizard.ui.util.WidgetTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class ProgressInformation {

/**
 * Column count of the progress grid; every row fills exactly these columns, with deeper levels
 * using more leading cells and a narrower name cell.
 */
private static final int NESTING = 5;
/**
 * Columns taken per nesting step; also the span of the whole progress composite in its parent's
 * grid.
 */
private static final int RESOLUTION = 1;

private static final String PROGRESS_ITEM = "progress item";
 
 private ArrayList _progressTree = new ArrayList();
 /**
  * Page to item map, filled by the ProgressItem constructor and addPage; putting a page into a
  * second item replaces the earlier mapping.
  */
 private HashMap _pagesCache = new HashMap();
 /**
  * Page to list of row composites made by createProgressLabel; read by refresh.
  */
 private HashMap _labelsCache = new HashMap();
 private Image _progressImage;
 
 public ProgressInformation() {
	 _progressImage = WidgetTool.getImageFromURLString("platform:/plugin/com.ibm.etools.rad.templates.wizard/icons/full/obj16/progress.gif");
 }
 
 /**
  * @param parentName Name of parent item in the tree.
  * If value is null - item will be added in the top level
  */
 public boolean addItem(String parentName, String itemName, Image image, Image completedImage, WizardPage page) {
 	if (parentName == null) {
 		//add element into the top level
 		ProgressItem progressItem = new ProgressItem(itemName, image, completedImage, page);
 		_progressTree.add(progressItem);
 		return true;
 	}
 	else {
 		// Searches the whole tree; returns false and adds nothing when no item has that name.
 		return addItem(parentName, itemName, image, completedImage, page, getItems());
 	}
 }

 
 /**
  * Depth-first search: each item is compared before its subtree, and the first item named
  * parentName gets the new child; the matching item's own subtree is not searched. Once the child
  * is added, the next loop pass returns true, so later siblings are skipped.
  */
 private boolean addItem(String parentName, String itemName, Image image, Image completedImage, WizardPage page, Iterator iter) {
 	boolean isItemFound = false;
 	if (iter == null) {
 		return false;
 	}
 	while (iter.hasNext()) {
 		if (isItemFound) {
 			return true;
 		}
		ProgressItem item = (ProgressItem) iter.next();
		if (item.getName().equals(parentName)) {
			item.addSubItem(new ProgressItem(itemName, image, completedImage, page));
			isItemFound = true;
		}
		else {//search in the next levels
			isItemFound = addItem(parentName, itemName, image, completedImage, page, item.getSubItems());
		}
	}//while
	return isItemFound;
 }
 
 /**
  * Adds pageToAdd to the progress item that holds page.
  * If page is not known - does nothing
  */
 public void addToItem(WizardPage page, WizardPage pageToAdd) {
 	if (_pagesCache.containsKey(page)) {
 		((ProgressItem)_pagesCache.get(page)).addPage(pageToAdd);
 	}
 }
 
 /**
  * An item with sub-items ignores its own flag in isCompleted, so this shows only on leaves; an
  * unknown page has no effect.
  */
 public void setCompleted(WizardPage page, boolean isCompleted) {
 	if (_pagesCache.containsKey(page)) {
 		((ProgressItem)_pagesCache.get(page)).setCompleted(isCompleted);
 	}
 }
 
 public void setEnabled(WizardPage page, boolean isEnabled) {
 	if (_pagesCache.containsKey(page)) {
 		((ProgressItem)_pagesCache.get(page)).setEnabled(isEnabled);
 	}
 }
 
 public Iterator getItems() {
 	return _progressTree.iterator();
 }
 
 public void createProgress(Composite parent, WizardPage page) {
	// The min sizes set below make scrollbars appear when the wizard gives less room than the tree
	// needs.
	ScrolledComposite scrolledComposite = new ScrolledComposite(parent, SWT.V_SCROLL | SWT.H_SCROLL);
	scrolledComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
	
	Composite composite = new Composite(scrolledComposite, SWT.NONE);
	scrolledComposite.setContent(composite);
	
	GridLayout layout = new GridLayout();
	// A top-level row is one marker cell plus a name cell spanning NESTING - RESOLUTION = 4,
	// filling all 5 columns.
	layout.numColumns = NESTING;
	layout.marginWidth = 0;
	layout.marginHeight = 0;
	composite.setLayout(layout);
	GridData gridData = new GridData(GridData.FILL_BOTH);
	gridData.horizontalSpan = RESOLUTION;
	composite.setLayoutData(gridData);
	
	 //create tree nodes
	Iterator iter = _progressTree.iterator();
	while (iter.hasNext()) {
		ProgressItem item = (ProgressItem) iter.next();
		Label imageLabel = new Label(composite, SWT.NONE);
		// The image is set even on hidden markers so every marker cell keeps the same width and
		// the columns line up.
		if (item.isPageEquals(page)) {//make label visible
			imageLabel.setImage(_progressImage);
		}
		else {
			imageLabel.setImage(_progressImage);
			imageLabel.setVisible(false);
		}
		createProgressLabel(composite, item, NESTING - RESOLUTION, page);
		createSubItems(composite, page, item.getSubItems(), NESTING - RESOLUTION);
	}
	
	Point size = composite.computeSize(SWT.DEFAULT, SWT.DEFAULT);
	// ScrolledComposite does not size its content itself, so the computed size is applied here.
	composite.setSize(size);
	
	scrolledComposite.setExpandHorizontal(true);
	scrolledComposite.setExpandVertical(true);
	
	
	scrolledComposite.setMinWidth(size.x);
	scrolledComposite.setMinHeight(size.y);
}

 public void createSubItems(Composite parent, WizardPage page, Iterator iter, int nestingContext) {
 	if (iter == null) {
 		return;
 	}
 	// Filler cells shift the name right. On the first sub-level nestingContext is 4: 5 - 4 = 1
 	// filler, one marker and a name span of 3, totalling 5. The next level gives 2 fillers and a
 	// span of 2.
 	int addLabels = NESTING - nestingContext;
 	while (iter.hasNext()) {
		ProgressItem item = (ProgressItem) iter.next();
		Label imageLabel = new Label(parent, SWT.NONE);
		if (item.isPageEquals(page)) {//make label visible
			imageLabel.setImage(_progressImage);
		}
		else {
			imageLabel.setImage(_progressImage);
			imageLabel.setVisible(false);
		}
		//Add empty labels if necessary
 		for (int j = 0; j < addLabels; j++) {
 			Label fillLabel = new Label(parent, SWT.NONE);
			fillLabel.setImage(_progressImage);
			fillLabel.setVisible(false);
 		}
		createProgressLabel(parent, item, nestingContext - RESOLUTION, page);
		createSubItems(parent, page, item.getSubItems(), nestingContext - RESOLUTION);
	}//while
 }

	/**
	 * Creates composite, containing image and label
	 * Example: [img][text] [img][text] 
	 */
	public void createProgressLabel(Composite parent, ProgressItem item, int horizontalSpan, WizardPage page) {
		// The item is stored on the cell under PROGRESS_ITEM so refresh can read its state back.
		Composite icon = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		icon.setLayout(layout);
		GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gridData.horizontalSpan = horizontalSpan;
		icon.setLayoutData(gridData);

		Label image = new Label(icon, SWT.NONE);
		image.setImage(item.getImage());
		Label label = new Label(icon, SWT.NONE);
		String name = item.getName();
		label.setText(name);
		label.setToolTipText(name);
		icon.setData(PROGRESS_ITEM, item);
		
		//Add composites to a cache. Cache is used in order to update
		//images in refresh()
		ArrayList labelsList;
		// Entries are only appended, so a second createProgress for the same page leaves both sets
		// of composites in the list.
		if (_labelsCache.containsKey(page)) {
			labelsList = (ArrayList)_labelsCache.get(page);
		}
		else {
			labelsList = new ArrayList();
			_labelsCache.put(page, labelsList);
		}
		labelsList.add(icon);
	}
	
	public void refresh(WizardPage page) {
		ArrayList labelsList = (ArrayList)_labelsCache.get(page);
		if (page == null || labelsList == null) {
			return;
		}
		for (int i = 0; i < labelsList.size(); i++) {
			// Child 0 is the icon label and child 1 the name label, in the order
			// createProgressLabel creates them.
			Composite icon = (Composite)labelsList.get(i);
			ProgressItem item = (ProgressItem) icon.getData(PROGRESS_ITEM);
			// A composite without an item ends the whole refresh, not just this entry.
			if (item == null) {
				return;
			}
			((Label)icon.getChildren()[0]).setImage(item.getImage());
			((Label)icon.getChildren()[1]).setEnabled(item.isEnabled());
		}
	}
	

	
	
	/**
	 * Non-static so it can register its pages in the enclosing _pagesCache.
	 */
	private class ProgressItem {
		private String _name;
		private Image _image;
		private Image _imageCompeted;
		private ArrayList _pages;
		private boolean _isEnabled;
		private boolean _isCompleted;
		private ArrayList _subItems;
		
		public ProgressItem(String name, Image image, Image imageCompeted, WizardPage page) {
			_name = name;
			_image = image;
			_imageCompeted = imageCompeted;
			_pages = new ArrayList();
			_isEnabled = true;//by default
			_isCompleted = false;//by default
			_subItems = new ArrayList();
			// An item made with a null page joins the tree without a cache entry, so the
			// page-based setters can't reach it.
			if (page != null) {
				_pages.add(page);
				_pagesCache.put(page, this);
			}
		}
		
		public void addSubItem(ProgressItem item) {
			_subItems.add(item);
		}
		
		public void addPage(WizardPage page) {
			if (page != null) {
				_pages.add(page);
				_pagesCache.put(page, this);
			}
		}
		
		public String getName() {
			return _name;
		}

		/**
		 * For a parent, completion comes from its children, so the completed image appears only
		 * when all of them are completed.
		 */
		public Image getImage() {
			if (isCompleted()) {
				return _imageCompeted;
			}
			else {
				return _image;
			}
		}
		
		public Iterator getSubItems() {
			return _subItems.iterator();
		}
		
		/**
		 * Changes state for item enabled = true|false
		 */
		public void setEnabled(boolean isEnabled) {
			_isEnabled = isEnabled;
		}
		
		/**
		 * Example: children disabled and enabled give true; a parent's own _isEnabled is never
		 * read.
		 */
		public boolean isEnabled() {
			//if there are subitems - takes evaluation in disjunction
			if ((_subItems == null) || (_subItems.size() == 0)){
				return _isEnabled;
			} else {
				boolean isEnabled = false;
				for (int i = 0; i < _subItems.size(); i++) {
					//takes evaluation with disjunction method
					isEnabled |= ((ProgressItem)_subItems.get(i)).isEnabled();
				}
				return isEnabled;
			}
		}
		
		public void setCompleted(boolean isCompleted) {
			_isCompleted = isCompleted;
		}
		
		public boolean isCompleted() {
			if ((_subItems == null) || (_subItems.size() == 0)){
				return _isCompleted;
			} else {
				// Starts true and ANDs each child; with two children where one is incomplete, the
				// result is false.
				boolean isCompleted = true;
				for (int i = 0; i < _subItems.size(); i++) {
					//takes evaluation with conjunction method
					isCompleted &= ((ProgressItem)_subItems.get(i)).isCompleted();
				}
				return isCompleted;
			}
		}
		
		public boolean isPageEquals(WizardPage page) {
			for (int i = 0; i < _pages.size(); i++) {
				// Compares pages by identity, not equals.
				if (_pages.get(i) == page) {
					return true;
				}
			}
			return false;
		}
	}
}//class
