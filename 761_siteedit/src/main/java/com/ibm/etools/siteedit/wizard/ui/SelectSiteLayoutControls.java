/*
 * Drives the wizard page where the user picks a site layout from a thumbnail grid. The superclass
 * builds the grid from the site layout folder, configured here with the extension "layout" and a
 * thumbnail size of 100. This class keeps the chosen file's location in selectedLayout. Each mouse
 * press, key press and key release on the grid calls handleSelection, as does each page update and
 * the initial setup. handleSelection re-reads the grid's selected item and refreshes the
 * description text. isValidState and getErrorMessage test the same two conditions in the same
 * order, so the message always names the check that failed.
 */
package com.ibm.etools.siteedit.wizard.ui;

import com.ibm.etools.siteedit.util.SiteTemplateUtil;
import com.ibm.etools.siteedit.wizard.main.MessageUtil;
import com.ibm.etools.siteedit.wizard.util.TemplateCollector;
import com.ibm.iwt.thumbnail.FileInfo;
import com.ibm.iwt.thumbnail.GridTable;
import com.ibm.iwt.thumbnail.ImageItem;

import org.eclipse.core.runtime.IPath;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;

/**
 * This is a controller class for the site layout selection wizard page.
 *  
 * This class is using com.ibm.iwt.thumbnail package 
 */
public class SelectSiteLayoutControls 
		extends AbstractSelectThumnailControls {

	/**
	 * Location of the chosen layout file. It becomes null when no grid item is selected or when
	 * the sample option changes, and the page treats null as invalid.
	 */
	private IPath selectedLayout;

	/**
	 * constructor
	 */
	public SelectSiteLayoutControls() {
	}

	/**
	 * constructor
	 */
	public SelectSiteLayoutControls(Shell dialogshell) {
		super(dialogshell, SiteTemplateUtil.getSiteLayoutFolderPath());
		// overwrite the default settings in super class. 
		super.setExtension("layout");
		super.setThumbnailSize(100);
		
		// Starts from the default layout path, so getSelectedLayout has a value before any
		// selection event. setInitialState and updatePage later overwrite it from the grid.
		selectedLayout = SiteTemplateUtil.getDefaultSiteLayoutPath();
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.siteedit.wizard.ui.AbstractSelectThumnailControls#getStringForTitle()
	 */
	public String getStringForTitle() {
		return MessageUtil.getString("WSW.Page.Layout.Title");
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.siteedit.wizard.ui.AbstractSelectThumnailControls#getStringForUseSample()
	 */
	public String getStringForUseSample() {
		return MessageUtil.getString("WSW.Page.Layout.UseSample");
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.siteedit.wizard.ui.AbstractSelectThumnailControls#getStringForSelectFolder()
	 */
	public String getStringForSelectFolder() {
		return MessageUtil.getString("WSW.Page.Layout.SelectFolder");
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.siteedit.wizard.ui.AbstractSelectThumnailControls#getStringForBrowse()
	 */
	public String getStringForBrowse() {
		return MessageUtil.getString("WSW.Page.Layout.Browse");
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.siteedit.wizard.ui.AbstractSelectThumnailControls#getStringForBrowseFolder()
	 */
	public String getStringForBrowseFolder() {
		return MessageUtil.getString("WSW.Page.Layout.BrowseFolder");
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.siteedit.wizard.ui.AbstractSelectThumnailControls#getStringForThumbnailTable()
	 */
	public String getStringForThumbnailTable() {
		return MessageUtil.getString("WSW.Page.Layout.ThumbnailTableLable");
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.siteedit.wizard.ui.AbstractSelectThumnailControls#getStringForDescription()
	 */
	public String getStringForDescription() {
		return MessageUtil.getString("WSW.Page.Layout.Description");
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.siteedit.wizard.ui.AbstractSelectThumnailControls#isValidState()
	 */
	public boolean isValidState() {
		// An empty grid is checked first, so it takes priority over a missing selection.
		// getErrorMessage must keep this same order to report the matching message.
		if (((GridTable)table).getVisibleImages().size()== 0)
			return false;
			
		if ((selectedLayout == null) || (selectedLayout.isEmpty())) 
			return false;
		
		return true;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.siteedit.wizard.ui.AbstractSelectThumnailControls#getErrorMessage()
	 */
	public String getErrorMessage() {
		if (((GridTable)table).getVisibleImages().size()== 0)
			return MessageUtil.getString("WSW.Page.Layout.Error.EmptyFolder");
			
		if ((selectedLayout == null) || (selectedLayout.isEmpty())) 
			return MessageUtil.getString("WSW.Page.Layout.Error.NoSelect");

		// An empty string, not null, means both checks passed.
		return ""; // no errors
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.siteedit.wizard.ui.AbstractSelectThumnailControls#updatePage()
	 */
	protected void updatePage() {
		super.updatePage();
		// Runs after the superclass update, so selectedLayout and the description follow the
		// refreshed grid and not the previous one.
		handleSelection();  // after the update
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.siteedit.wizard.ui.AbstractSelectThumnailControls#setInitialState()
	 */
	protected void setInitialState() {
		// The superclass sets up first. Then the item named Basic2-01.layout is selected and the
		// grid is scrolled to the top left. Only then is that selection read into selectedLayout.
		super.setInitialState();
		
		// select the default layout
		((GridTable) table).setSelectionIndex(super.getIndexByName("Basic2-01.layout"), true);
		((GridTable) table).setScrollPos(new Point(0,0));
		
		handleSelection();  // after the update
	}


	/**
	 * @return IPath (which may be null)
	 */
	public IPath getSelectedLayout() {
		return selectedLayout;
	}
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.siteedit.wizard.ui.AbstractSelectThumnailControls#createSelectThumnailControls(org.eclipse.swt.widgets.Composite)
	 */
	public void createSelectThumnailControls(Composite parent) {
		super.createSelectThumnailControls(parent);
		
		ThumbnailTable sitesTable = getThumbnailTable();
		
		// Matches the thumbnail size set in the constructor; change both together to keep them
		// equal.
		int size = 100;
		sitesTable.setMaxImageSize(size, size);
		
		// Listeners go on the table the superclass just created, so this method must run after
		// super.createSelectThumnailControls.
		sitesTable.addMouseListener(new MouseAdapter() {
			public void mouseDown(MouseEvent e) {
				handleSelection();
			}
		});
		// Both press and release re-read the selection, so arrow-key moves update selectedLayout
		// and the description whichever event the grid handles.
		sitesTable.addKeyListener(new KeyListener() {
			public void keyPressed(KeyEvent e) {
				handleSelection();
			}
			public void keyReleased(KeyEvent e) {
				handleSelection();
			}
		});
	}

	/**
	 * Returns the file info of the grid's selected item, or null when no item is selected.
	 */
	protected FileInfo getSelection() {
		ImageItem sitesSelection = ((GridTable) getThumbnailTable()).getSelectedImageItem();
		if (sitesSelection == null)
			return null;
		else
			return sitesSelection.getFileInfo();
	}

	protected void handleUseSample(boolean useSample) {
		// Clears the choice before the superclass switches source, so a layout picked from the
		// previous source is not kept.
		selectedLayout = null;
		super.handleUseSample(useSample);
	}

	protected void handleSelection() {
		FileInfo sitesSelection = getSelection();
		// No selected item gives a null path, which isValidState rejects and getErrorMessage
		// reports as NoSelect.
		selectedLayout = sitesSelection != null ? sitesSelection.getLocation() : null;
		// Looks up the "description" text for the chosen layout; this also happens with a null
		// path when nothing is selected.
		setDescription(TemplateCollector.getDescriptionText(selectedLayout,"description"));
	}
}
