package com.ibm.etools.portal.internal.attrview.folders;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.sdk.AVFolder;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portal.internal.attrview.PortalAttributesViewFactory;
import com.ibm.etools.portal.internal.attrview.PortalFolderDescriptor;
import com.ibm.etools.portal.internal.attrview.PortalPageDescriptor;
import com.ibm.etools.portal.internal.attrview.pages.PortalPage;

import java.util.ArrayList;

/**
 * Base implementation for portal attributes view folders.<br>
 * <p>
 * The pages of a folder are created from the pages of its folder descriptor
 * via PortalAttributesViewFactory.createPage().
 */
public class PortalFolder extends AVFolder 
{
	/**
	 * Holds PortalPage instances built lazily from the folder descriptor by getPages.
	 */
	protected ArrayList pages = new ArrayList();
	protected PortalFolderDescriptor folderDescriptor;
	protected PortalPageDescriptor pageDescriptor;
	
	/**
	 * Adds a new page to the list of folder pages.
	 */
	private void addPage(PortalPage page)
	{
		if (page != null && pages != null)
			pages.add(page);
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.attrview.sdk.AVFolder#createContents()
	 */
	public void createContents()
	{
		super.createContents();
	}
		
	/**
	 * Disposes all the folder pages and the folder itself.
	 */
	public void dispose()
	{
		if (pages != null)
		{
			int size = pages.size();
			for (int i=0; i<size; i++)
			{
				AVPage page = (AVPage) pages.get(i);
				page.dispose();
			}
			pages.clear();
		}
		super.dispose();
	}
	
	/**
	 * Returns the portal page folder descriptor.
	 * @return the portal page folder descriptor.
	 */
	public PortalFolderDescriptor getFolderDescriptor() {
		return folderDescriptor;
	}

	/**
	 * Returns the portal page descriptor.
	 * @return the portal page descriptor.
	 */
	public PortalPageDescriptor getPageDescriptor() {
		return pageDescriptor;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.attrview.sdk.AVFolder#getPages()
	 */
	protected AVPage[] getPages()
	{
		// Pages are built only once; later calls reuse the list until dispose clears it.
		if (pages == null || pages.size() <= 0)
		{
		// build the pages from the page descriptors of the folder descriptor
            if(folderDescriptor != null)
            {
            	PortalPageDescriptor[] pageDescriptors = folderDescriptor.getPages();
            	if(pageDescriptors != null)
            	{
            		for(int i = 0; i < pageDescriptors.length; i++)
            		{
            			PortalPage page = PortalAttributesViewFactory.createPage(pageDescriptors[i]);
            			if (page != null)
            			{
            				page.setFolder(this);
            				page.setPageDescriptor(pageDescriptors[i]);
            				addPage(page);
            			}
            		}
            	}
            }
        }
		if (pages != null && pages.size() > 0)
		{
			int size = pages.size();
			AVPage[] list = new AVPage[size];
			for (int i=0; i<size; i++)
				list[i] = (AVPage) pages.get(i);
			return list;
		}
		// Null is returned when no descriptor yields any page.
		return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.attrview.sdk.AVFolder#selectTab(int)
	 */
	public void selectTab(int index)
	{
		if (pages != null && index >= 0 && index < pages.size())
		{
			AVPage page = (AVPage) pages.get(index);
			if(page != null && page instanceof PortalPage) {
				PortalPage portalPage = (PortalPage)page;
				// Records which tab was chosen, so the next updateData refreshes and reselects
				// that same page.
				setPageDescriptor(portalPage.getPageDescriptor());
			}
		}
		super.selectTab(index);
	}

	
	/**
	 * Sets the portal page folder descriptor.
	 * @param aDescriptor The portal page folder descriptor.
	 */
	public void setFolderDescriptor(PortalFolderDescriptor aDescriptor) {
		folderDescriptor = aDescriptor;
	}

	/**
	 * Sets the portal page descriptor.
	 * @param aDescriptor The portal page descriptor.
	 */
	public void setPageDescriptor(PortalPageDescriptor aDescriptor) {
		pageDescriptor = aDescriptor;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.attrview.sdk.AVFolder#updateData(com.ibm.etools.attrview.AVEditorContextProvider)
	 */
	public void updateData(AVEditorContextProvider provider)
	{
		if (pages != null)
		{
			int size = pages.size();
			for (int i=0; i<size; i++)
			{
				AVPage page = (AVPage) pages.get(i);
				if (page != null)
				{
					// Only the portal page whose descriptor is identical to the current one is
					// refreshed; all other portal pages stay stale until they are selected.
					if(page instanceof PortalPage) {
						PortalPage portalPage = (PortalPage)page;
						if(pageDescriptor != null &&
								pageDescriptor == portalPage.getPageDescriptor()) {
							page.updateData(provider);
							selectPage(page);
						}
					} else {
						page.updateData(provider);
					}
				}
			}
		}
	}

	public String getHelpId() {
		// Throws NullPointerException if no folder descriptor has been set.
		return folderDescriptor.getHelpId();
	}

}
