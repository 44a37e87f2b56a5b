/*
 * Wizard page that lists the themes in a portal project's topology in a checkable table, previews
 * the selected theme as a thumbnail, and reports which themes are checked. createControl must run
 * before initPage, which fills the table it builds and stores the component plus two vectors
 * parallel to the table rows. Button clicks, row selections and check toggles all reach
 * handleEvent, which refreshes the preview and revalidates. getAllowedThemes maps checked rows
 * back to topology unique names.
 */
package com.ibm.etools.portal.internal.wizard.skin;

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
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class SelectThemesPage extends WizardPage implements Listener {
	/**
	 * Column indexes: the localized title goes in column 0 and the uniquename parameter in column
	 * 1, which loadPreviewImage reads back to find a sample item.
	 */
	private static final int TITLECOL = 0;
	private static final int NAMECOL = 1;
	
	private IVirtualComponent component;
	
	/**
	 * Both vectors are indexed like the table rows, holding row i's resourceroot parameter and
	 * topology unique name; initPage rebuilds them together.
	 */
	private Vector resourceRoot;
	private Vector uniqueNameAttr; 
	/**
	 * Row whose image the preview shows, or -1 for none, so reselecting the same row skips the
	 * rebuild.
	 */
	private int curPreview = -1;
	
	private Table tblThemes;
	private Button butSelectAll;
	private Button butDeselectAll;
	private ThumbnailWidget preview;
	
	/**
	 * Empty text and tooltip make the thumbnail show only the image.
	 */
	private class NullLabelProvider extends LabelProvider implements IImageItemTooltipProvider{
		public String getText(Object e) {
			return "";
		}
		public String getTooltip(Object e) {
			return "";
		}
	}
	
	public SelectThemesPage() {
		super("Select Themes");
		setTitle(Messages._UI_SelectThemesPage_4); 
		setDescription(Messages._UI_SelectThemesPage_5); 
	}

	/**
	 * The heading spans both grid columns, the table takes the left column, and the right column
	 * stacks the two buttons above a 160x123 preview holding images up to 150x113.
	 */
	public void createControl(Composite parent) {
		Composite container = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(2, false);
		
		container.setLayout(layout);
		
		Label lblThemes = new Label(container, SWT.NONE);
		lblThemes.setText(Messages._UI_SelectThemesPage_6); 
		GridData grid = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
		grid.horizontalSpan = 2;
		lblThemes.setLayoutData(grid);
		
		tblThemes = new Table(container, SWT.FULL_SELECTION | SWT.BORDER | SWT.V_SCROLL | SWT.CHECK);
		grid = new GridData(GridData.FILL_HORIZONTAL);
		grid.heightHint = 250;
		tblThemes.setLayoutData(grid);
		tblThemes.setHeaderVisible(true);
		
		TableColumn col1 = new TableColumn(tblThemes,SWT.NONE);
		col1.setText(Messages._UI_SelectThemesPage_7); 
		col1.setWidth(163);
		
		TableColumn col2 = new TableColumn(tblThemes,SWT.NONE);
		col2.setText(Messages._UI_SelectThemesPage_8); 
		col2.setWidth(207);
		
		Composite buttonContainer = new Composite(container, SWT.NONE);
		buttonContainer.setLayout(new GridLayout(1,false));
		
		butSelectAll = new Button(buttonContainer, SWT.PUSH);
		butSelectAll.setText(Messages._UI_SelectThemesPage_9); 
		butSelectAll.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		butDeselectAll = new Button(buttonContainer, SWT.PUSH);
		butDeselectAll.setText(Messages._UI_SelectThemesPage_10); 
		butDeselectAll.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
	
		preview = new ThumbnailWidget(buttonContainer, SWT.BORDER);
		grid = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
		grid.widthHint = 160;
		grid.heightHint = 123;
		
		preview.setMaxImageSize(150, 113);
		preview.setImageSize(150, 113);
		preview.setForeground(getShell().getDisplay().getSystemColor(SWT.COLOR_WHITE));
		preview.setBackground(getShell().getDisplay().getSystemColor(SWT.COLOR_DARK_GRAY));
		preview.setLayoutData(grid);
		preview.setEnabled(false);
		butSelectAll.addListener(SWT.Selection, this);
		butDeselectAll.addListener(SWT.Selection, this);
		tblThemes.addListener(SWT.Selection, this);

	    PlatformUI.getWorkbench().getHelpSystem().setHelp(container, "com.ibm.etools.portal.ui.newskinTheme");
		setControl(container);
	}
	
	/**
	 * Checks each row whose unique name is in allowThemes, so themes already chosen stay chosen.
	 * Returns early if comp is null or no topology is read, leaving earlier rows in place.
	 */
	public void initPage(IVirtualComponent comp, Set allowThemes) {
		if (comp == null) {
			return;
		}
		this.component = comp;
		IbmPortalTopology portal = null;
		String portalVersion = null;
		// Opened for read only to fetch the topology and version, and disposed in the finally
		// block even if a lookup throws.
		PortalArtifactEdit pae = null;
		try {
			pae = PortalArtifactEdit.getPortalArtifactEditForRead(component);
			portal = pae.getIbmPortalTopology();
			portalVersion = ProjectUtil.getPortalVersion(component);
		} finally {
			if (pae != null) pae.dispose();
		}
		
		if (portal == null) {
			return;
		}
		List themes = ModelUtil.getThemeElements(portal);
		// Underscores in the converted UI language become hyphens, so a result such as pt_BR
		// becomes pt-BR before it is compared with each title's lang value.
		String uiLang = ModelUtil.convertLanguage(Arrays.asList(PortalPlugin.getDefault().getSampleLocator().getLanguages(portalVersion)), PortalPlugin.getDefault().getUILocale().toString());
		if (uiLang != null)
			uiLang = uiLang.replace('_', '-');
		String portalDefaultLang = ModelUtil.getDefaultLanguage(portal);
		tblThemes.removeAll();
		resourceRoot = new Vector(); 
		uniqueNameAttr = new Vector(); 
		
		for (int i = 0; i < themes.size(); i++) {
			TableItem item = new TableItem(tblThemes, SWT.NONE);
			
			ApplicationElement theme = (ApplicationElement)themes.get(i);
			
			String root = (String)ModelUtil.getParameter(theme.getParameter(), "resourceroot"); //$NON-NLS-1$
			resourceRoot.add(root);
			uniqueNameAttr.add(theme.getUniqueName());
			String uniqueName = (String)ModelUtil.getParameter(theme.getParameter(), "uniquename"); 
			// prefer the UI language title, otherwise the portal default language, otherwise the first one
			EList titlestrings = theme.getTitle().getNlsString();
			String titlestring = null;
			// A UI-language match breaks at once; otherwise the first entry is the fallback and
			// any later portal-default entry replaces it. With titles en, de, fr, default de and
			// no UI match, the title becomes en, then de, and fr leaves it at de.
			for (int j=0; j<titlestrings.size(); j++) {
				NlsString nlsTitle = (NlsString)titlestrings.get(j);
				if ((uiLang != null) && (uiLang.equals(nlsTitle.getLang()))) {
					titlestring = nlsTitle.getValue();
					break;
				}
				else if (titlestring==null || portalDefaultLang.equals(nlsTitle.getLang()))
					titlestring = nlsTitle.getValue();
			}
			if (titlestring==null)
				titlestring = "";
			item.setText(TITLECOL, titlestring); 
			item.setText(NAMECOL, uniqueName);
			
			//by default allow or disallow themes based on what has already been selected
			//so it does not allow the user to accidently delete something.
			item.setChecked(allowThemes.contains(theme.getUniqueName()));
		}
		
		//do default select of first item
		if (tblThemes.getItemCount() > 0) {
			// Reset because a refilled table can hold a different theme at row 0, which would
			// otherwise be skipped as already shown.
			curPreview = -1;
			tblThemes.setSelection(0);
			loadPreviewImage();
		}
		
	}
	
	/**
	 * setError(null) marks the page complete, so with nothing checked the page only shows a
	 * warning and returns false.
	 */
	private boolean validatePage() {
		boolean checkedfound = false;
		for (int i = 0; i < tblThemes.getItemCount(); i++) {
			TableItem item = tblThemes.getItem(i);
			boolean checked = item.getChecked();
			
			if (checked) {
				checkedfound = true;
			}
		}
	
		setError(null);
		if (!checkedfound) {	//no check boxes checked
			setMessage(Messages._UI_SelectThemesPage_12, WARNING); 
			return false;
		}
			
		setMessage(null);
		return true;
	}
	
	private void setError(String error) {
		setErrorMessage(error);
		setPageComplete(error == null);
	}
	
	
	/**
	 * An SWT check-box table also sends Selection when a box is toggled, so every toggle reaches
	 * validatePage; the preview reloads only while a row is selected.
	 */
	public void handleEvent(Event e) {
		if (e.widget == butSelectAll) {
			for (int i = 0; i < tblThemes.getItemCount(); i++) {
				tblThemes.getItem(i).setChecked(true);
			}
		}
		else if (e.widget == butDeselectAll) {
			for (int i = 0; i < tblThemes.getItemCount(); i++) {
				tblThemes.getItem(i).setChecked(false);
			}
		}
		else if (e.widget == tblThemes) {
			int selected = -1;
			if (tblThemes.getSelectionCount() > 0) {
				selected = tblThemes.getSelectionIndex();
			}
			if (selected!=-1){
				loadPreviewImage();
			}
		}
		
		validatePage();
	}
			
	/**
	 * Looks up a bundled sample theme by the name column's value for the project's portal and
	 * facet versions and uses its image file; otherwise loads preview.gif, or preview_rtl.gif for
	 * Arabic or Hebrew UI languages, from themes/html/<resourceroot> in the project.
	 */
	private void loadPreviewImage(){
		int selected = tblThemes.getSelectionIndex();
		TableItem selectedItem = tblThemes.getItem(selected);
		String themeUniqueName = selectedItem.getText(NAMECOL);
		
		if (selected == -1) {
			preview.setCollection(new Vector());
			return;
		}
		
		if (selected == curPreview) {
			return;
		}
		
		// right-to-left UI languages use the rtl preview image
		boolean rtl = false;
		String uiLang = PortalPlugin.getDefault().getUILocale().getLanguage();
		if (uiLang.equals("ar") || uiLang.equals("he")) {
			rtl = true;
		}

		
		ThumbnailRenderManager rendermanager = new ThumbnailRenderManager();
		IRenderer renderer = rendermanager.getConcreteRenderer("gif");
		
		ILabelProvider labelProvider = new NullLabelProvider();
		
		String portalVersion =  ProjectUtil.getPortalVersion(component);
		String facetVersion = ProjectUtil.getPortalFacetVersion(component);
		PortalResourceLocator sampleLocator = PortalPlugin.getDefault().getSampleLocator();
		PortalSampleItem[] themeItems = sampleLocator.getThemeSampleItems (portalVersion, facetVersion );
		
		boolean exists = false;
		int themeIndex = -1;
		for (int k = 0; k < themeItems.length; k++) {
			if (themeItems[k].getUniqueName().equals(themeUniqueName)) {
				themeIndex = k;
				exists = true;
				break;
			}
		}
		ImageItem item = null;
		if (exists) {
			IPath pathPreview = themeItems[themeIndex].getImgFileLocation();
			File file = pathPreview.toFile();
			if (file != null && file.exists()) {
				item = new ImageItem(pathPreview, renderer, rendermanager.getManager(), labelProvider);
			}
		} else {
			String root = (String)resourceRoot.get(selected);
	
			IFile file = null;
			if (rtl) { 
				file = component.getRootFolder().getFile("/themes/html/" + root + "/preview_rtl.gif").getUnderlyingFile(); 
			} else {
				file = component.getRootFolder().getFile("/themes/html/" + root + "/preview.gif").getUnderlyingFile(); 
			}
			if (file != null && file.exists()) {
				item = new ImageItem(file.getLocation(), renderer, rendermanager.getManager(), labelProvider);
			}
		}
		
		Vector prev = new Vector();
		prev.add(item);
		
		// curPreview is recorded only after the preview is set, so the next call for this row
		// returns early.
		preview.setCollection(prev);
		preview.redraw();
		curPreview = selected;
	}
	
	
	/**
	 * With no next page, WizardPage's canFlipToNextPage reports false.
	 */
	public IWizardPage getNextPage() {
		return null;
	}

	/**
	 * Reads uniqueNameAttr by row index, so it relies on the order initPage built. The TreeSet
	 * sorts names and drops duplicates; with nothing checked it is empty.
	 */
	public Set getAllowedThemes() {
		Set themes = new TreeSet();
		for (int i = 0; i < tblThemes.getItemCount(); i++) {
			TableItem item = tblThemes.getItem(i);
			if (item.getChecked()) {
				themes.add(uniqueNameAttr.get(i));
			}
		}
		return themes;
	}
    
    
}
