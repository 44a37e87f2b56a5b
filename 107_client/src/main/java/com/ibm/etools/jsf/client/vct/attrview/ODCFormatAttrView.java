/*
 * Builds and refreshes a tabbed attributes view for an ODCControl. The first update() calls
 * create(), which makes a fill-layout composite and turns the page specs collected by addPageSpec
 * into a folder spec. It obtains an ODCFormatAttrFolder from a shared AttributesViewManager and
 * takes its tab folder as fFolder; later updates hand the new control to that folder. Both paths
 * then update every page in fPageList. Tab selection sends indices below fPageList.size() to those
 * pages and the rest, offset by that size, to the folder's pages.
 */
package com.ibm.etools.jsf.client.vct.attrview;

import com.ibm.etools.jsf.client.nls.ResourceHandler;
import com.ibm.etools.jsf.client.vct.model.ODCControl;
import com.ibm.etools.jsf.support.attrview.AttributesFolder;
import com.ibm.etools.jsf.support.attrview.AttributesPage;
import com.ibm.etools.jsf.support.attrview.AttributesViewManager;
import com.ibm.etools.jsf.support.attrview.FolderSpec;
import com.ibm.etools.jsf.support.attrview.PageSpec;
import com.ibm.etools.jsf.support.attrview.commands.PropertyCommandAcceptor;
import com.ibm.etools.jsf.support.attrview.view.PageContainerFillLayout;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.commands.RangeCommand;

import java.util.ArrayList;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.ui.PlatformUI;

public class ODCFormatAttrView extends ODCFSAttrView {

	/**
	 * The page class is resolved by name through getAllAttributesPageClass, so a missing class
	 * fails as NoClassDefFoundError when the view is constructed.
	 */
	public final PageSpec ODC_DEFAULT_ALL_PAGE =
		new ODCPageSpec(
			"ODC_ALL_PAGE",
			ResourceHandler.getString("_UI_ODC_TOOLS_ODCFormatAttrView_All_1"),
			"com.ibm.etools.jsf.client.odct0311",
			new String[0],
			getAllAttributesPageClass().getName());

	protected ODCAttrPage fMainPage;

	private boolean initialUpdate = true;

	/**
	 * Static, so one manager is shared by every view instance; it is created on the first create()
	 * call.
	 */
	private static AttributesViewManager avm = null;

	
	private AttributesFolder fAttrFolder;
	private Composite folderParent;	
	/**
	 * Read only in create(), so specs must be added before the first update() to reach the folder.
	 */
	ArrayList fPageSpecs = new ArrayList();

	ODCFormatAttrFolder fFormatAttrFolder;


	
	/**
	 * Constructor for ODCFormatAttrView.
	 * @param parent
	 */
	public ODCFormatAttrView(Composite parent) {
		super(parent);
	}
	
	public void addPageSpec(PageSpec spec)
	{
		fPageSpecs.add(spec);
	}

	public void update(ODCControl node) {

		// The first call builds the whole folder; later calls only push the new control into the
		// existing folder.
		if (initialUpdate) {
			// Create creates the entire page view, where as update will
			// only update the labels in the page

			
			create(node);

			initialUpdate = false;
		} else {
			fFormatAttrFolder.update(folderParent, node);
		}

		if (fPageList == null)
			return;

		for (int i = fPageList.size() - 1; i >= 0; --i) {
			ODCAttrPage page = (ODCAttrPage) fPageList.get(i);
			page.update(node);
		}
	}

	/**
	 * Method create.
	 * @param control
	 */
	protected void create(ODCControl control) {

		folderParent = new Composite(fParent,SWT.NONE);
		folderParent.setLayoutData(new GridData(GridData.FILL_BOTH));
		folderParent.setLayout(new PageContainerFillLayout(0, 0, 0, 0));		
		
		// The acceptor runs each command by casting it to HTMLCommand and executing it directly.
		if(avm == null)
			avm = new AttributesViewManager(new PropertyCommandAcceptor(){
				public void executeCommand(RangeCommand command){((HTMLCommand)command).execute();}
			});
				
		PageSpec[] pgs = new PageSpec[fPageSpecs.size()];
		fPageSpecs.toArray(pgs);					
		// The spec names ODCFormatAttrFolder as the folder class, which the cast below relies on.
		FolderSpec spec = new ODCFolderSpec("ODC_FORMAT_FOLDER",pgs,getODCFormatAttrFolderClass().getName());	//$NON-NLS-1$

		fAttrFolder = avm.getAttributesFolder(folderParent,spec);
		fFormatAttrFolder = (ODCFormatAttrFolder)fAttrFolder;

		// Set before the folder's first update so that rebuilding a page can offset its tab index
		// past the additional tabs.
		fFormatAttrFolder.setNumOfAdditionalPages(getNumOfAdditionalPages());
		fFormatAttrFolder.update(folderParent, control);
		fFolder = fFormatAttrFolder.getTabFolder();

		createAdditionalPages();

		
		// Selects the first tab, which by the index mapping below is the first entry of fPageList
		// when that list is not empty.
		fFolder.setSelection(0);

		fFolder.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				handleWidgetSelected(e);
			}
		});

	}



	/**
	 * Method handleWidgetSelected.
	 * @param e
	 */
	void handleWidgetSelected(SelectionEvent e) {

		if (fPageList == null)
			return;

		int index = ((TabFolder) e.widget).getSelectionIndex();
		if (index < 0)
			return;

		ODCAttrPageSelectedEventHandler handler = null;
		
		if (index < fPageList.size()) {
			ODCAttrPage page = (ODCAttrPage) fPageList.get(index);
			setFolderHelp(page);
			if (page instanceof ODCAttrPageSelectedEventHandler) {
				handler = (ODCAttrPageSelectedEventHandler) page;
			}
		}
		else{
			// Example: with 2 pages in fPageList, tab index 3 becomes folder page 1.
			index -= fPageList.size();
			AttributesPage page = fFormatAttrFolder.getPage(index);			

			String helpid = fFormatAttrFolder.getSpec().getPages()[index].getHelpId();
			// The help id comes from the folder spec's page spec at the same index, not from the
			// page object.
			if (helpid != null)
				PlatformUI.getWorkbench().getHelpSystem().setHelp(fFolder, helpid);
			
			if (page instanceof ODCAttrPageSelectedEventHandler) {
				handler = (ODCAttrPageSelectedEventHandler) page;
			}

			
		}
		
		if (handler != null) {
			handler.pageSelected();
		}
	}
	
	private static Class allAttributesPageClass;
	/**
	 * The Class object is looked up once and cached in the static field for later calls.
	 */
	private static  Class getAllAttributesPageClass()
	{
		
		// Loaded lazily by name.
		if (allAttributesPageClass == null)
			allAttributesPageClass = loadClass("com.ibm.etools.jsf.support.attrview.AllAttributesPage");
		
		return allAttributesPageClass;
		
	}
	

	private static Class odcFormatAttrFolderClass;
	private static  Class getODCFormatAttrFolderClass()
	{
		
		// Loaded lazily by name.
		if (odcFormatAttrFolderClass == null)
			odcFormatAttrFolderClass = loadClass("com.ibm.etools.jsf.client.vct.attrview.ODCFormatAttrFolder");
			
		return odcFormatAttrFolderClass;
		
	}	
	
	static Class loadClass(String className)
	{
		try
		{
			return Class.forName(className);

		}
		catch (ClassNotFoundException ex)
		{			
			// Rethrown as an Error so callers need not declare a checked exception; only the
			// message is kept, not the cause.
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}	
}
