package com.ibm.etools.jsf.client.vct.attrview;

import com.ibm.etools.jsf.client.vct.model.ODCControl;
import com.ibm.etools.jsf.ri.attrview.InputFolder;
import com.ibm.etools.jsf.support.JsfConverter;
import com.ibm.etools.jsf.support.attrview.AttributesPage;
import com.ibm.etools.jsf.support.attrview.JsfNodeSource;

import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ODCFormatAttrFolder extends InputFolder
{
	public TabFolder getTabFolder(){return tabFolder;}

	private JsfNodeSource _nodeSource = null;
	private boolean initialUpdate = true;
	private ODCControl model;
	/**
	 * Number of tabs the view inserts ahead of this folder's pages; zero unless set.
	 */
	private int additionalPageCount = 0;

	/**
	 * Method setNumOfAdditionalPages.
	 * @param i
	 */
	public void setNumOfAdditionalPages(int i) {
		additionalPageCount = i;
	}

	/**
	 * Constructor for ODCFormatAttrFolder.
	 */
	public ODCFormatAttrFolder() {
		super();
	}

	/**
	 * Sets the model and updates the folder with the model's node.
	 */
	public void update(Composite parent, ODCControl newModel) {
		model = newModel;
		update(parent, new JsfNodeSource(newModel.getNode()), null, false);
	}
	
	public AttributesPage getPage(int idx) {
		return pages[idx];
	}

	/**
	 * On the first call pages are updated, rebuilt, then updated again; later calls rebuild first
	 * and update once.
	 */
	public void update(JsfNodeSource nodeSource)
	{
		_nodeSource = nodeSource;
		if(!initialUpdate)
		{
			for (int i = 0; i < pages.length; i++) {
				if (pages[i] instanceof ODCFormatAttrPage) {
					if (pages[i] != null) {
						// Recreate the page.  This destroy the old page, which is good for the 
						// dispose() method that some of the parts within the pages
						// do, but also creates a new page, which is good for creating content for 
						// a page when there is a redraw needed situation.  
						// For example, for OutputPageA..Z, there is a need to parse through 
						// the list and create rows of data.
						destroyAndInitPage(i, initialUpdate);
					}
				}
			}
		}
		doUpdate(nodeSource);
		// Pages only get data from the first doUpdate, so the rebuild must follow it and a second
		// doUpdate fills the new controls.
		if(initialUpdate){
			for (int i = 0; i < pages.length; i++) {

				if (pages[i] instanceof ODCFormatAttrPage) {	
					if (pages[i] != null) {
					    destroyAndInitPage(i, initialUpdate);
					}
				}
			}
			
			// Must call doUpdate() again to populate the fields within it. 
			doUpdate(nodeSource);
			initialUpdate = false;
		}
	}
	
	/**
	 * Check to see if redraw is needed and redraw page if it is.
	 */
	public void destroyAndInitPage(int isf, boolean initialUpdate) {

		int realIndex = isf;
		if (!(pages[isf] instanceof ODCFormatAttrPage))
			return;

		ODCFormatAttrPage page = (ODCFormatAttrPage) pages[isf];

		// This method is always called automatically, regardless, so it is
		// important only to recreate the page when necessary.
		if (page.isRedrawNeeded()) {

			//  Keep track of the page type.
			int pageType = page.getPageType();
			
			// Converters are copied before dispose so the new page keeps the same converter list;
			// the copy is shallow, sharing the converter objects.
			int arrayLen = page.getConverterArray().length;
			JsfConverter converterArray[] = new JsfConverter[arrayLen];
			System.arraycopy(page.getConverterArray(), 0, converterArray, 0, arrayLen);
			
			// The old node is read before dispose and handed to the replacement page.
			Node old = page.getOldNode();

			page.dispose();

			// A fresh page comes from the folder spec's page spec at the same index, so spec pages
			// and the pages array must stay aligned.
			page = (ODCFormatAttrPage)getSpec().getPages()[isf].createNewPage();

			page.setPageType(pageType);
			page.setOldNode(old);

			//  Mark the page as an output page.
			page.setOutputPage(true);	

			page.setFolder(this);
			/*
			 * each folder tab stores values of number of tabs added
			 * to get the correct tab value, we need to include
			 * this value, otherwise tab folder index outof range exception
			 * and the wrong tab is selected
			 */
			
			if (tabFolder.getItemCount() > additionalPageCount)
				realIndex = isf + additionalPageCount;
			 
			
			TabItem item = tabFolder.getItem(realIndex);
			item.setText(page.getTabName());

			// Recreate the content of the page.
			page.createContents(tabFolder);	

			// getRoot ONLY returns the new root that was just created above from the createContents(parentComposite) call.
			// Don't confuse with the getControl() call which considers disposed pages.
			item.setControl(page.getRoot());

			if (converterArray != null) {
				page.setConverterArray(converterArray);
			}

			// The tab folder is resized to fill its parent after the content is rebuilt.
			Rectangle parentBounds = parent.getBounds();
			tabFolder.setBounds(new Rectangle(0,0,parentBounds.width, parentBounds.height));

		}
		
		// Runs whether or not the page was rebuilt, so every page leaves its initial state and is
		// refreshed below.
		page.setInitialUpdate(false);
		pages[isf] = page;

		// Make sure and refresh list contents
		updatePage(isf);
	}
	
	public void updatePage(int isf)
	{
		// Callers pass only indexes whose page is an ODCFormatAttrPage; any other page makes this
		// cast throw.
		ODCFormatAttrPage page = (ODCFormatAttrPage) pages[isf];
		page.setModel(model);
		page.update();
	}
	
	public void doUpdate(JsfNodeSource nodeSource)
	{
		// Format pages take the model set in update(Composite, ODCControl); other attribute pages
		// take the node list.
		NodeList nodes = nodeSource.getNodes();
		for (int i = 0; i < pages.length; i++) {
			if (pages[i] instanceof ODCFormatAttrPage) {
				updatePage(i);
			} else if (pages[i] instanceof AttributesPage) {
				
				pages[i].update(nodes);
			}
		}
	}

}
