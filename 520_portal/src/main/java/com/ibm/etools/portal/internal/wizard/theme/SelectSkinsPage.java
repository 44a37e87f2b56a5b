/*
 * Builds a wizard page that lists a portal project's skins in a checkable table, lets the user
 * choose which skins are allowed and which one is the default, and shows a preview image of the
 * selected row. createControl must run first to build the widgets; initPage then fills the table
 * from the component's portal topology and sets up the fonts, the default highlight and the first
 * preview. Each button click or table event goes through handleEvent, which updates the checks,
 * the default or the preview and then revalidates the page. Two Vectors run parallel to the table
 * rows, and the getters read them back by row index.
 */
package com.ibm.etools.portal.internal.wizard.theme;

import com.ibm.etools.portal.PortalPlugin;
import com.ibm.etools.portal.internal.PortalResourceLocator;
import com.ibm.etools.portal.internal.PortalSampleItem;
import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.model.base.NlsString;
import com.ibm.etools.portal.internal.model.topology.ApplicationElement;
import com.ibm.etools.portal.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portal.internal.project.PortalArtifactEdit;
import com.ibm.etools.portal.internal.project.ProjectUtil;
import com.ibm.etools.portal.internal.wizard.ThumbnailRenderManager;
import com.ibm.etools.portal.internal.wizard.ThumbnailWidget;
import com.ibm.iwt.thumbnail.IImageItemTooltipProvider;
import com.ibm.iwt.thumbnail.IRenderer;
import com.ibm.iwt.thumbnail.ImageItem;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * A wizard page allowing the user to select the allowed skins on the theme
 */

public class SelectSkinsPage extends WizardPage implements Listener {
	/**
	 * Column indices into each table row: the localized title goes in TITLECOL and the
	 * "uniquename" parameter text in NAMECOL.
	 */
	private final static int TITLECOL = 0;
	private final static int NAMECOL = 1;
	private IVirtualComponent component;
	
	/**
	 * Row index of the default skin, or -1 when no row is the default; it is only updated to an
	 * index that lies inside the table.
	 */
	private int defaultSkin = -1;

	/**
	 * Row whose image the preview currently shows, so loadPreviewImage can skip reloading it; -1
	 * forces a reload.
	 */
	private int curPreview = -1;

	/**
	 * Each skin's "resourceroot" parameter, one entry per table row in the same order, used to
	 * find legacy preview images.
	 */
	private Vector resourceRoot;

	/**
	 * Each skin's model unique name, one entry per table row; the getters return these, not the
	 * NAMECOL text.
	 */
	private Vector uniqueNameAttr;

	/**
	 * Bold font marking the default row; both fonts are created in initPage and released in
	 * dispose.
	 */
	private Font defaultFont = null;

	private Font normalFont = null;

	private Table tblSkins;

	private Button butSelectAll;

	private Button butDeselectAll;

	private Button butDefault;

	private ThumbnailWidget preview;

	private Text txtDefault;

	/**
	 * Returns empty text and an empty tooltip, so the thumbnail shows only the image with no
	 * caption.
	 */
	private class NullLabelProvider extends LabelProvider implements
			IImageItemTooltipProvider {
		public String getText(Object e) {
			return "";
		}

		public String getTooltip(Object e) {
			return "";
		}
	}

	public void dispose() {
		if (defaultFont != null)
			defaultFont.dispose();
		if (normalFont != null)
			normalFont.dispose();
	}

	/**
	 * Constructor
	 */
	public SelectSkinsPage() {
		super("Select Skins");
		setTitle(Messages._UI_SelectSkinsPage_4); //$NON-NLS-1$
		setDescription(Messages._UI_SelectSkinsPage_5); //$NON-NLS-1$
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {
		// Three-column grid: the heading spans all columns, and the next row is the default label,
		// the read-only default text and an empty filler label.
		Composite container = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(3, false);
		container.setLayout(layout);

		Label lblSkins = new Label(container, SWT.NONE);
		lblSkins.setText(Messages._UI_SelectSkinsPage_6); //$NON-NLS-1$
		GridData grid = new GridData(3);
		grid.horizontalSpan = 3;
		lblSkins.setLayoutData(grid);

		Label dlbl = new Label(container, SWT.NONE);
		dlbl.setText(Messages._UI_SelectSkinsPage_7); //$NON-NLS-1$

		txtDefault = new Text(container, SWT.SINGLE | SWT.BORDER | SWT.READ_ONLY);
		txtDefault.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		Label dummy = new Label(container, SWT.NONE);

		// Checkable table spanning two columns; the third column holds the buttons and the
		// preview.
		tblSkins = new Table(container, SWT.BORDER | SWT.CHECK
				| SWT.FULL_SELECTION);
		grid = new GridData(GridData.FILL_HORIZONTAL);
		grid.heightHint = 250;
		grid.horizontalSpan = 2;
		tblSkins.setLayoutData(grid);
		tblSkins.setHeaderVisible(true);
		TableColumn col1 = new TableColumn(tblSkins, SWT.NONE);
		col1.setText(Messages._UI_SelectSkinsPage_8); //$NON-NLS-1$
		col1.setWidth(144);
		TableColumn col2 = new TableColumn(tblSkins, SWT.NONE);
		col2.setText(Messages._UI_SelectSkinsPage_9); //$NON-NLS-1$
		col2.setWidth(177);

		Composite buttonContainer = new Composite(container, SWT.NONE);
		buttonContainer.setLayout(new GridLayout(1, false));

		butSelectAll = new Button(buttonContainer, SWT.PUSH);
		butSelectAll.setText(Messages._UI_SelectSkinsPage_10); //$NON-NLS-1$
		butSelectAll.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		butDeselectAll = new Button(buttonContainer, SWT.PUSH);
		butDeselectAll.setText(Messages._UI_SelectSkinsPage_11); //$NON-NLS-1$
		butDeselectAll.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		butDefault = new Button(buttonContainer, SWT.PUSH);
		butDefault.setText(Messages._UI_SelectSkinsPage_12); //$NON-NLS-1$
		butDefault.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// The 160x123 layout hint leaves room around the 150x113 image; the preview is disabled,
		// so it only displays.
		preview = new ThumbnailWidget(buttonContainer, SWT.BORDER);
		grid = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
		grid.widthHint = 160;
		grid.heightHint = 123;
		preview.setMaxImageSize(150, 113);
		preview.setImageSize(150, 113);
		preview.setForeground(getShell().getDisplay().getSystemColor(
				SWT.COLOR_WHITE));
		preview.setBackground(getShell().getDisplay().getSystemColor(
				SWT.COLOR_DARK_GRAY));
		preview.setLayoutData(grid);
		preview.setEnabled(false);

		// listen for button clicks and table checks
		butSelectAll.addListener(SWT.Selection, this);
		butDeselectAll.addListener(SWT.Selection, this);
		butDefault.addListener(SWT.Selection, this);
		// A double click sets the default skin; Selection arrives both for row selection and for
		// checkbox toggles.
		tblSkins.addListener(SWT.MouseDoubleClick, this);
		tblSkins.addListener(SWT.Selection, this);

		PlatformUI.getWorkbench().getHelpSystem().setHelp(container,
				"com.ibm.etools.portal.ui.portalthemeSkins"); //$NON-NLS-1$

		setControl(container);
	}

	/**
	 * Initialises the page with the allowed skin unique names and the default
	 * skin unique name
	 * 
	 * @param comp
	 *            Virtual component whose portal topology contains the skins
	 * @param allowedSkins
	 *            Set of skin unique names already allowed
	 * @param defaultSkinName
	 *            Skin unique name used by default
	 */
	public void initPage(IVirtualComponent comp, Set allowedSkins,
			String defaultSkinName) {
		// Stays -1 unless the default skin name belongs to a skin that is also allowed.
		int defaultSkinIndex = -1;

		// With no component, or with no topology below, the page is left unchanged.
		if (comp == null) return;

		this.component = comp;

		IbmPortalTopology portal = null;
		String portalVersion = null;
		PortalArtifactEdit pae = null;
		try {
			// The topology and version are read while the edit is open, and the finally block
			// releases the edit even if a read fails.
			pae = PortalArtifactEdit.getPortalArtifactEditForRead(component);
			portal = pae.getIbmPortalTopology();
			portalVersion = ProjectUtil.getPortalVersion(component);
		} finally {
			if (pae != null)
				pae.dispose();
		}

		if (portal==null) return;

		List skins = ModelUtil.getSkinElements(portal);

		String uiLang = ModelUtil.convertLanguage(Arrays.asList(PortalPlugin.getDefault().getSampleLocator().getLanguages(portalVersion)), 
				PortalPlugin.getDefault().getUILocale().toString());
		// Converts underscores to hyphens, so a value such as "zh_TW" becomes "zh-TW" and can be
		// compared with the title lang attributes.
		if (uiLang!=null)
			uiLang = uiLang.replace('_', '-');
		String portalDefaultLang = ModelUtil.getDefaultLanguage(portal);

		tblSkins.removeAll();
		// Recreated on every call, so row i of the table always matches entry i of both Vectors.
		resourceRoot = new Vector();
		uniqueNameAttr = new Vector();
		for (int i = 0; i < skins.size(); i++) {
			TableItem item = new TableItem(tblSkins, SWT.NONE);
			ApplicationElement skin = (ApplicationElement)skins.get(i);

			String root = (String)ModelUtil.getParameter(skin.getParameter(), "resourceroot"); //$NON-NLS-1$
			String uniqueName = (String)ModelUtil.getParameter(skin.getParameter(), "uniquename"); //$NON-NLS-1$
			uniqueNameAttr.add(skin.getUniqueName());
			resourceRoot.add(root);

			// match title
			EList titlestrings = skin.getTitle().getNlsString();
			// A title in the UI language wins at once; otherwise the first title is kept unless an
			// entry in the portal default language replaces it. Example: titles en, de, fr with
			// default "de" and UI "fr" give the fr title, and with UI "ja" they give the de title.
			String titlestring = null;
			for (int j = 0; j < titlestrings.size(); j++) {
				NlsString nlsTitle = (NlsString) titlestrings.get(j);
				if (uiLang!=null && uiLang.equals(nlsTitle.getLang())) {
					titlestring = nlsTitle.getValue();
					break;
				}
				if (titlestring==null || portalDefaultLang.equals(nlsTitle.getLang()))
					titlestring = nlsTitle.getValue();
			}
			// A skin without titles shows an empty title rather than failing in setText.
			if (titlestring==null)
				titlestring = ""; //$NON-NLS-1$

			item.setText(TITLECOL, titlestring);
			item.setText(NAMECOL, uniqueName);
			// Allowed-set membership and the default match use the model unique name, while the
			// NAMECOL cell shows the parameter value.
			if (allowedSkins.contains(skin.getUniqueName())) {
				item.setChecked(true);
				if (skin.getUniqueName().equals(defaultSkinName))
					defaultSkinIndex = i;
			} else {
				item.setChecked(false);
			}
		}

		// create bold font
		FontData fd = getShell().getDisplay().getSystemFont().getFontData()[0];
		// Both fonts copy the system font's name and height and differ only in weight, so only the
		// default row stands out.
		defaultFont = new Font(getShell().getDisplay(), fd.getName(), fd
				.getHeight(), SWT.BOLD);
		normalFont = new Font(getShell().getDisplay(), fd.getName(), fd
				.getHeight(), SWT.NORMAL);

		// set the required default
		defaultSkin = -1;
		// Clearing defaultSkin first keeps a value from an earlier call from being restyled or
		// from matching the new index and being skipped.
		setDefaultSkin(defaultSkinIndex);
		if (tblSkins.getItemCount() > 0) {
			// Resetting curPreview makes loadPreviewImage draw row 0 even if the same index was
			// shown before.
			curPreview = -1;
			tblSkins.setSelection(0);
			loadPreviewImage();
		}
	}

	/**
	 * Validates the current settings
	 */
	private boolean validatePage() {
		boolean checkedfound = false;
		// Stays true when no row is the default, so only a default row that is left unchecked
		// fails this test.
		boolean defaultchecked = true;

		int i = 0;
		for (int size = tblSkins.getItemCount(); i < size; i++) {
			TableItem item = tblSkins.getItem(i);
			boolean checked = item.getChecked();

			if (checked)
				checkedfound = true;
			if (i == defaultSkin) {
				if (!checked)
					defaultchecked = false;
			}
		}

		// Example: with three rows, default 1, and rows 0 and 2 checked, this check passes but the
		// next one reports message 15.
		if (!checkedfound) {
			setError(Messages._UI_SelectSkinsPage_14); //$NON-NLS-1$
			return false;
		}

		if (!defaultchecked) {
			setError(Messages._UI_SelectSkinsPage_15); //$NON-NLS-1$
			return false;
		}

		setError(null);
		return true;
	}

	/**
	 * Sets the error text
	 * 
	 * @param error
	 *            The error to display or null
	 */
	private void setError(final String error) {
		// The page is complete exactly when there is no error message.
		setErrorMessage(error);
		setPageComplete(error == null);
	}

	/**
	 * Called when an event is triggered
	 * 
	 * @param e
	 *            The triggered event
	 */
	public void handleEvent(Event e) {
		if (e.widget == butSelectAll) {
			// select all skins
			int i = 0;
			for (int size = tblSkins.getItemCount(); i < size; i++) {
				tblSkins.getItem(i).setChecked(true);
			}
		} else if (e.widget == butDeselectAll) {
			// deselect all skins
			int i = 0;
			for (int size = tblSkins.getItemCount(); i < size; i++) {
				tblSkins.getItem(i).setChecked(false);
			}
		} else if (e.widget == butDefault) {
			// set the default skin
			int selected = -1;
			// The default button acts only when a row is selected.
			if (tblSkins.getSelectionCount() > 0)
				selected = tblSkins.getSelectionIndex();
			if (selected != -1)
				setDefaultSkin(selected);
		} else if (e.widget == tblSkins) {
			int selected = -1;
			if (tblSkins.getSelectionCount() > 0)
				selected = tblSkins.getSelectionIndex(); // also a check (e.type
															// == SWT.Selection)
															// event
			if (selected != -1) {
				// The preview changes for selection and check events alike; loadPreviewImage skips
				// the work when the row has not changed.
				loadPreviewImage();
				if (e.type == SWT.MouseDoubleClick) {
					setDefaultSkin(selected);
				}
			}
		}
		// Runs after every event, so the error message and the page-complete state follow each
		// change of checks or default.
		validatePage();
	}

	/**
	 * Sets the given index to the default skin
	 * 
	 * @param newSkin
	 *            Index of the new default skin
	 */
	private void setDefaultSkin(int newSkin) {
		int numitems = tblSkins.getItemCount();
		if (numitems == 0)
			return;

		// Picking the current default again changes nothing and skips restyling.
		if (newSkin == defaultSkin)
			return;

		// restore previous default
		if (defaultSkin >= 0 && defaultSkin < numitems) {
			// The previous default gets the normal list background and font back before the new
			// one is highlighted.
			TableItem item = tblSkins.getItem(defaultSkin);
			item.setBackground(getShell().getDisplay().getSystemColor(
					SWT.COLOR_LIST_BACKGROUND));
			item.setFont(normalFont);
		}

		// configure new default
		if (newSkin >= 0 && newSkin < numitems) {
			TableItem item = tblSkins.getItem(newSkin);
			item.setBackground(getShell().getDisplay().getSystemColor(
					SWT.COLOR_INFO_BACKGROUND));
			item.setFont(defaultFont);
			// The index is stored only when it is inside the table.
			defaultSkin = newSkin;
		}

		// update default label
		txtDefault.setText(tblSkins.getItem(newSkin).getText(TITLECOL));
	}

	/**
	 * Redraws the portal theme preview image in the ThumbnailWidget. If no
	 * preview image is available under the assumed reource path, the preview
	 * ImageItem in the ThumbnailWidget is cleared (no image displayed).
	 */
	private void loadPreviewImage() {		
		int selected = tblSkins.getSelectionIndex();
		TableItem selectedItem = tblSkins.getItem(selected);
		String skinUniqueName = selectedItem.getText(NAMECOL);

		if (selected == -1) {
			// Clear preview widget
			preview.setCollection(new Vector());
			return;
		}

		// curPreview avoids rebuilding the renderer and searching again when the same row is
		// selected once more.
		if (selected == curPreview) {
			// Image already loaded
			return;
		}

		// Determine preview image's language suffix (_rtl for RTL languages,
		// "" for LTR languages)
		boolean rtl = false;
		// The RTL flag only chooses between preview_rtl.gif and preview.gif in the project
		// fallback below.
		String uiLang = PortalPlugin.getDefault().getUILocale().getLanguage();
		if (uiLang.equals("ar") || uiLang.equals("he")) //$NON-NLS-1$ //$NON-NLS-2$
			rtl = true;

		ThumbnailRenderManager rendermanager = new ThumbnailRenderManager();
		IRenderer renderer = rendermanager.getConcreteRenderer("gif"); //$NON-NLS-1$
		ILabelProvider labelProvider = new NullLabelProvider();

		String portalVersion = ProjectUtil.getPortalVersion(component);
		String facetVersion = ProjectUtil.getPortalFacetVersion(component);
		PortalResourceLocator sampleLocator = PortalPlugin.getDefault().getSampleLocator();
		
		PortalSampleItem[] themeItems = sampleLocator.getThemeSampleItems(portalVersion, 
				facetVersion);
		
		PortalSampleItem[] skinItems = null;
		
		boolean success = false;
		boolean exists = false;
		// index of the matching sample skin, kept apart from the table row
		int skinIndex = -1;
		// An empty facet version is used for the skin lookups when none is set.
		if(facetVersion == null)
			facetVersion = ""; //$NON-NLS-1$
		
		// The first theme that has a sample skin with the row's NAMECOL name wins; breaking out
		// keeps skinItems on that theme, so skinIndex still indexes into it.
		for (int i = 0; i < themeItems.length; i++) {
			skinItems = sampleLocator.getSkinSampleItems(portalVersion, 
					facetVersion, themeItems[i].getUniqueName());
			
			for (int j = 0; j < skinItems.length; j++) {
				if(skinItems[j].getUniqueName().equals(skinUniqueName)) {
					skinIndex = j;
					success = true;	
					exists = true;
					break;
				}
			}
			
			if (success)
				break; 
		}
		
		// check the plugins property file if fails, then look
		//skin image inside portlet project
		ImageItem item = null;
		// Found sample skins use the image path from the locator; other skins look for a GIF under
		// skins/html/<resourceroot> in the component's root folder.
		if(exists) {
			IPath pathPreview = skinItems[skinIndex].getImgFileLocation();
			File file = pathPreview.toFile();
			if (file != null && file.exists()) {
				item = new ImageItem(pathPreview, renderer, rendermanager.getManager(), labelProvider);
			}
		}else { //for old resource			
			// The table row indexes the parallel resourceRoot Vector.
			String root = (String) resourceRoot.get(selected);
			IFile file = null;
			if (rtl) {
				file = component.getRootFolder().getFile("/skins/html/" + root + "/preview_rtl.gif").getUnderlyingFile(); //$NON-NLS-1$ //$NON-NLS-2$
			} else {
				file = component.getRootFolder().getFile("/skins/html/" + root + "/preview.gif").getUnderlyingFile(); //$NON-NLS-1$ //$NON-NLS-2$
			}
			if (file != null && file.exists()) {
				item = new ImageItem(file.getLocation(), renderer, rendermanager.getManager(), labelProvider);
			}
		}

		// Feed the ImageItem to the ThumbnailWidget
		Vector prev = new Vector();
		if (item != null) {
			prev.add(item);
		}
		preview.setCollection(prev);
		preview.redraw();

		// Recorded only after the preview has been updated.
		curPreview = selected;
	}

	/**
	 * Null because there is no next page
	 */
	public IWizardPage getNextPage() {
		// Returning null makes this the wizard's last page.
		return null;
	}

	/**
	 * Retrieves the Set of allowed skin unique names
	 * 
	 * @return Set of allowed skins
	 */
	public Set getAllowedSkins() {
		// A TreeSet returns the checked skins' model unique names in sorted order with no
		// duplicates.
		Set skins = new TreeSet();
		for (int i = 0; i < tblSkins.getItemCount(); i++) {
			TableItem item = tblSkins.getItem(i);
			if (item.getChecked())
				skins.add(uniqueNameAttr.get(i));
		}
		return skins;
	}

	/**
	 * Retrieves the default skin unique name
	 * 
	 * @return The default skin unique name
	 */
	public String getDefaultSkin() {
		// Returns null when no row is the default.
		if (defaultSkin >= 0 && defaultSkin < tblSkins.getItemCount()) {
			return (String)uniqueNameAttr.get(defaultSkin);
		}
		return null;
	}
}
