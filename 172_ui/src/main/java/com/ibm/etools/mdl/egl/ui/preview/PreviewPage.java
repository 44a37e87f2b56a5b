/*
 * Wizard page that gives each interface unit of the model's cluster a preview composite, placed in
 * tabs when there are several units. When shown, it sets the first composite's mode from whether
 * the first unit's first view has extract fields, hands each unit and its first view to a
 * composite, clears the changed-dataset set and refreshes the preview for the selected tab. When
 * hidden, it closes the browser window. Changing tabs refreshes the newly selected composite's
 * preview.
 */
package com.ibm.etools.mdl.egl.ui.preview;

import com.ibm.etools.mdl.MdlPlugin;
import com.ibm.etools.mdl.egl.ui.MdlPage;
import com.ibm.etools.mdl.egl.ui.MdlUIPlugin;
import com.ibm.etools.mdl.egl.ui.WebBrowser;
import com.ibm.etools.mdl.egl.ui.widgets.TabFolderLayout;
import com.ibm.etools.mdl.model.DetailView;
import com.ibm.etools.mdl.model.ExtractView;
import com.ibm.etools.mdl.model.InterfaceCluster;
import com.ibm.etools.mdl.model.InterfaceUnit;
import com.ibm.etools.mdl.model.ListView;
import com.ibm.etools.mdl.model.View;
import com.ibm.etools.mdl.util.WidgetTool;

import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

public class PreviewPage extends MdlPage implements SelectionListener {
	public static final String copyright = "(c) Copyright Example Corp 2003.";
	
	protected TabFolder iuTabFolders;

	protected PreviewComposite[] previewComposite;
	
	public PreviewPage(String pageId, String title, ImageDescriptor titleImage,
			String desciption) {
		super(pageId, title, titleImage, desciption);
		// Clears the shared cache of workspace CSS paths, so the next style sheet combo fill scans
		// the workspace again.
		PreviewComposite.cssFiles =null;
		progressPageId = (short) 3;
	}

	public void createControl(Composite parent) {
		// This creates the main composite.
		super.createControl(parent);

		EList interfaceUnits = getModel().getCluster().getInterfaceUnits();
		// With exactly one unit no tab folder is made and iuTabFolders stays null; with no units
		// previewComposite also stays null.
		if(interfaceUnits.size() > 1 ) {
			previewComposite = new PreviewComposite[interfaceUnits.size()];
			
			iuTabFolders = new TabFolder(getMainComposite(), SWT.NONE);
			iuTabFolders
			   .setLayoutData(new GridData(GridData.FILL_BOTH));
			TabFolderLayout tabFolderLayout=new TabFolderLayout();
			iuTabFolders.setLayout(tabFolderLayout);
			iuTabFolders.addSelectionListener(this);
			TabItem tabItem;
			String tabItemTitle;
			Image tabItemImage=null;
			
			tabItem=null;
			tabItemTitle=null;
			
			for (int i = 0; i < interfaceUnits.size(); i++) {

				InterfaceUnit interfaceUnit = (InterfaceUnit)interfaceUnits.get(i);
				previewComposite[i] = new PreviewComposite(iuTabFolders, SWT.NONE,
					interfaceUnit);
				previewComposite[i].setParentPage(this);
				// create the tab page for the preview composite
				tabItemTitle = interfaceUnit.getTitle();
				// A unit titled as the extract page gets both its name and title replaced by the
				// selection condition label, so the tab and the model show the same text.
				if(tabItemTitle.equals(MdlPlugin.getResourceString("_EXTRACT_PAGE_TITLE"))){
					tabItemTitle = MdlUIPlugin.getResourceString("_SELECTION_CONDITION_PAGE");
					interfaceUnit.setName(tabItemTitle);
					interfaceUnit.setTitle(tabItemTitle);
				}
				tabItem = WidgetTool.createTabItem(iuTabFolders, tabItemTitle);
				// The tab icon comes from the type of the unit's first view; if none of the three
				// types matches, the icon from the previous tab is reused.
				View view = (View) interfaceUnit.getViews().get(0);
				if(view instanceof DetailView)
					tabItemImage=MdlUIPlugin.getImage("detailIcon.gif");
				else if(view instanceof ExtractView)
					tabItemImage=MdlUIPlugin.getImage("detailExtractIcon.gif");
				else if(view instanceof ListView)
					tabItemImage=MdlUIPlugin.getImage("listIcon.gif");
				tabItem.setImage(tabItemImage);
				tabItem.setControl(previewComposite[i]);
			}
		}
		else if (interfaceUnits.size() == 1) {
			
			previewComposite = new PreviewComposite[1];
			InterfaceUnit interfaceUnit = (InterfaceUnit)interfaceUnits.get(0);			
			previewComposite[0] = new PreviewComposite(getMainComposite(),
			   SWT.NONE, interfaceUnit);			
		}
	}

	public void setVisible(boolean visible) {
		if (visible) {
			InterfaceCluster interfaceCluster = getModel().getCluster();		
			
			// No extract fields on the first unit's first view puts the first composite into its
			// no-selection-condition state and switches to the second tab.
			if (((View)((InterfaceUnit)interfaceCluster.getInterfaceUnits().get(0)).getViews().get(0))
				.getDataSet().getExtractFields().size() == 0) {
				previewComposite[0].showPage(false);
				iuTabFolders.setSelection(1);
			}
			else {
				previewComposite[0].showPage(true);
				iuTabFolders.setSelection(0);
			}
			
			for (int i=1; i<interfaceCluster.getInterfaceUnits().size(); i++)
				previewComposite[i].showPage(true);

			int callId = 0;
			int total = interfaceCluster.getInterfaceUnits().size();
			
			// With exactly three units, each unit is handed to the composite one position further
			// on, for example unit 0 to composite 1.
			if (total == 3)
				callId = 1;
			
			for (int index=0; index < total; index++) {
				InterfaceUnit currentIU = (InterfaceUnit)interfaceCluster.getInterfaceUnits().get(index);				
				View selectedView = (View)currentIU.getViews().get(0);
				previewComposite[index+callId].setInterfaceUnit(currentIU);
				previewComposite[index+callId].updateEditors(selectedView);
			}
			// Cleared only after every updateEditors call, since each of those checks this set to
			// decide whether to reload real data.
			getModel().getChangedDatasets().clear();
			//synchronize the refresh of the preview browser with page refresh
			widgetSelected(null);
		} else {			
			//Close the web browser
			WebBrowser.closeWindow();
		}
		super.setVisible(visible);
	}

	public void widgetDefaultSelected(SelectionEvent e) {
	}

	public void widgetSelected(SelectionEvent e) {
		// Refreshes only while this page is current and tabs exist; refreshPreview itself does
		// nothing unless the browser window is already open.
		if(isCurrentPage() && iuTabFolders != null) {
			previewComposite[iuTabFolders.getSelectionIndex()].refreshPreview();
		}		
	}
	
	public void dispose() {
		super.dispose();
	}

}
