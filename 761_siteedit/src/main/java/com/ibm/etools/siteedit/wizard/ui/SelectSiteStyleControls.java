/*
 * Drives the wizard page where the user picks a site style from a thumbnail grid. The superclass
 * builds the grid from the site style folder, configured here with the extension "style" and
 * thumbnails of 135 pixels. This class records the chosen file's location in selectedStyle. Grid
 * mouse and key events, page updates and the initial setup all call handleSelection.
 * handleSelection re-reads the selected item and refreshes the description text. Validity and the
 * error message come from the same two checks in the same order.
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
 * This is a controller class for the site style selection wizard page.
 *  
 * This class is using com.ibm.iwt.thumbnail package 
 */
public class SelectSiteStyleControls 
		extends AbstractSelectThumnailControls {

	/**
	 * Location of the chosen style file. It is null when no grid item is selected or after the
	 * sample option changes, which makes the page invalid.
	 */
	private IPath selectedStyle;
	
	/**
	 * constructor
	 */
	public SelectSiteStyleControls() {
	}

	/**
	 * constructor
	 */
	public SelectSiteStyleControls(Shell dialogshell) {
		super(dialogshell, SiteTemplateUtil.getSiteStyleFolderPath());
		// overwrite the default settings in super class. 
		super.setExtension("style");
		super.setThumbnailSize(135);
		
		// Default style path, so getSelectedStyle returns a value before the user touches the
		// grid.
		selectedStyle = SiteTemplateUtil.getDefaultSiteStylePath();
	}
	
	public String getStringForTitle() {
		return MessageUtil.getString("WSW.Page.Style.Title");
	}

	public String getStringForUseSample() {
		return MessageUtil.getString("WSW.Page.Style.UseSample");
	}

	public String getStringForSelectFolder() {
		return MessageUtil.getString("WSW.Page.Style.SelectFolder");
	}

	public String getStringForBrowse() {
		return MessageUtil.getString("WSW.Page.Style.Browse");
	}

	public String getStringForBrowseFolder() {
		return MessageUtil.getString("WSW.Page.Style.BrowseFolder");
	}

	public String getStringForThumbnailTable() {
		return MessageUtil.getString("WSW.Page.Style.ThumbnailTableLable");
	}

	public String getStringForDescription() {
		return MessageUtil.getString("WSW.Page.Style.Description");
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.siteedit.wizard.ui.AbstractSelectThumnailControls#isValidState()
	 */
	public boolean isValidState() {
		// A grid with no visible images fails before the selection check; getErrorMessage mirrors
		// this order.
		if (((GridTable)table).getVisibleImages().size()== 0)
			return false;
			
		if ((selectedStyle == null) || (selectedStyle.isEmpty())) 
			return false;
		
		return true;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.siteedit.wizard.ui.AbstractSelectThumnailControls#getErrorMessage()
	 */
	public String getErrorMessage() {
		if (((GridTable)table).getVisibleImages().size()== 0)
			return MessageUtil.getString("WSW.Page.Style.Error.EmptyFolder");
			
		if ((selectedStyle == null) || (selectedStyle.isEmpty())) 
			return MessageUtil.getString("WSW.Page.Style.Error.NoSelect");

		// An empty string means no error, as opposed to the two message keys above.
		return ""; // no errors
	}
	
	
	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.siteedit.wizard.ui.AbstractSelectThumnailControls#updatePage()
	 */
	protected void updatePage() {
		super.updatePage();
		// Reads the selection only after the superclass has refreshed the grid, so the stored
		// style matches what is shown.
		handleSelection();  // after the update
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.siteedit.wizard.ui.AbstractSelectThumnailControls#setInitialState()
	 */
	protected void setInitialState() {
		// After the superclass setup, the item named Basic1-beige.style is selected and the grid
		// is scrolled to its origin. Then the selection is read, so selectedStyle and the
		// description show that default.
		super.setInitialState();
		
		// select the default style
		((GridTable) table).setSelectionIndex(super.getIndexByName("Basic1-beige.style"), true);
		((GridTable) table).setScrollPos(new Point(0,0));
		
		handleSelection();  // after the update
	}

	
	/**
	 * @return IPath (which may be null)
	 */
	public IPath getSelectedStyle() {
		return selectedStyle;
	}
	
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.siteedit.wizard.ui.AbstractSelectThumnailControls#createSelectThumnailControls(org.eclipse.swt.widgets.Composite)
	 */
	public void createSelectThumnailControls(Composite parent) {
		super.createSelectThumnailControls(parent);
		
		ThumbnailTable sitesTable = getThumbnailTable();
		
		// Equal to the thumbnail size passed in the constructor; keep the two values in step.
		int size = 135;
		sitesTable.setMaxImageSize(size, size);
		
		// A mouse press on the grid re-reads the selection; the table exists only after the
		// superclass call above.
		sitesTable.addMouseListener(new MouseAdapter() {
			public void mouseDown(MouseEvent e) {
				handleSelection();
			}
		});
		// Press and release each trigger handleSelection, so keyboard navigation keeps
		// selectedStyle current.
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
	 * Returns the file info behind the selected grid item, or null when nothing is selected.
	 */
	protected FileInfo getSelection() {
		ImageItem item= ((GridTable) getThumbnailTable()).getSelectedImageItem();
		if (item == null)
			return null;
		else
			return item.getFileInfo();
	}

	protected void handleUseSample(boolean useSample) {
		// Clears the stored style before the superclass switches source, so a choice from the old
		// source does not carry over.
		selectedStyle = null;
		super.handleUseSample(useSample);
	}

	protected void handleSelection() {
		FileInfo item = getSelection();
		// A missing selection stores null, which isValidState rejects. The description is then
		// looked up for that path, null included, under the key "description".
		selectedStyle = item != null ? item.getLocation() : null;
		setDescription(TemplateCollector.getDescriptionText(selectedStyle, "description"));
	}
}
