/*
 * Builds an attributes view with a single All page inside an ODC folder, placed in a new child
 * composite that fills its parent. The static specs describe the default page, and the second
 * constructor builds equivalent specs around a page class chosen by the caller. All instances
 * share one lazily created AttributesViewManager, whose command acceptor executes each command
 * directly. Callers create the manager and then call update with a control to show that control's
 * node.
 */
package com.ibm.etools.jsf.client.vct.attrview;

import com.ibm.etools.jsf.client.nls.ResourceHandler;
import com.ibm.etools.jsf.client.vct.model.ODCControl;
import com.ibm.etools.jsf.support.attrview.AttributesFolder;
import com.ibm.etools.jsf.support.attrview.AttributesViewManager;
import com.ibm.etools.jsf.support.attrview.FolderSpec;
import com.ibm.etools.jsf.support.attrview.JsfNodeSource;
import com.ibm.etools.jsf.support.attrview.PageSpec;
import com.ibm.etools.jsf.support.attrview.commands.PropertyCommandAcceptor;
import com.ibm.etools.jsf.support.attrview.view.PageContainerFillLayout;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.commands.RangeCommand;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TabFolder;

public class ODCAllAttrPageManager {
	/**
	 * Shared by all instances; it is created on first use in getAttributesViewManager and is not
	 * reassigned afterwards.
	 */
	private static AttributesViewManager fgViewManager = null;

	/*synthetic*/ static Class allAttributesPageClass;
	/**
	 * Page spec with no required attributes. The page class is given by name and resolved through
	 * classForName, so a missing class raises an error while this class is initialized.
	 */
	private static final PageSpec ODC_ALL_PAGE = new ODCPageSpec(
			"ODC_ALL_PAGE", //$NON-NLS-1$
			ResourceHandler.getString("_UI_ODC_TOOLS_ATTRVIEW_All_1"), "com.ibm.etools.jsf.client.odct0310", //$NON-NLS-1$ //$NON-NLS-2$                
			new String[0], //required attributes
			(allAttributesPageClass == null ? (allAttributesPageClass = classForName("com.ibm.etools.jsf.support.attrview.AllAttributesPage")) : allAttributesPageClass).getName()); //pageClassName //$NON-NLS-1$                

	/*synthetic*/ static Class odcAllAttrFolderClass;
	/**
	 * Names ODCAllAttrFolder, the type that getTabFolder casts the resulting folder to.
	 */
	private static final FolderSpec ODC_ALL_FOLDER = new ODCFolderSpec(
			"ODC_ALL_FOLDER", //$NON-NLS-1$
			new PageSpec[]{ODC_ALL_PAGE}, (odcAllAttrFolderClass == null
					? (odcAllAttrFolderClass = classForName("com.ibm.etools.jsf.client.vct.attrview.ODCAllAttrFolder"))
					: odcAllAttrFolderClass).getName());

	private Composite fAttrViewer;
	private AttributesFolder fAttrFolder;

	public ODCAllAttrPageManager(Composite parent) {
		super();
		// This child composite holds the folder and is the target of every later update.
		fAttrViewer = new Composite(parent, SWT.NONE);
		fAttrViewer.setLayoutData(new GridData(GridData.FILL_BOTH));
		fAttrViewer.setLayout(new PageContainerFillLayout(0, 0, 0, 0));

			fAttrFolder = getAttributesViewManager().getAttributesFolder(
					fAttrViewer, ODC_ALL_FOLDER);
	}
        
       /**
        * Uses the same layout as the default constructor, but it builds its specs per instance so
        * that the All page uses pageClassName instead of AllAttributesPage; the shared static
        * specs are not changed.
        */
       public ODCAllAttrPageManager(Composite parent, String pageClassName) {
		super();
		fAttrViewer = new Composite(parent, SWT.NONE);
		fAttrViewer.setLayoutData(new GridData(GridData.FILL_BOTH));
		fAttrViewer.setLayout(new PageContainerFillLayout(0, 0, 0, 0));

                AttributesViewManager avm= getAttributesViewManager();
                PageSpec page = new ODCPageSpec("ODC_ALL_PAGE",
							ResourceHandler.getString("_UI_ODC_TOOLS_ATTRVIEW_All_1"),
							"com.ibm.etools.jsf.client.odct0310", new String[0], pageClassName);
                
                FolderSpec folder = new ODCFolderSpec(
									"ODC_ALL_FOLDER", //$NON-NLS-1$
									new PageSpec[]{page},
                                                                        (odcAllAttrFolderClass == null
					? (odcAllAttrFolderClass = classForName("com.ibm.etools.jsf.client.vct.attrview.ODCAllAttrFolder"))
					: odcAllAttrFolderClass).getName());
                fAttrFolder = avm.getAttributesFolder(fAttrViewer,folder) ;
               
                
       }
	public TabFolder getTabFolder() {
		// Works only while the view manager returns an ODCAllAttrFolder for the folder spec; any
		// other folder type throws ClassCastException here.
		return ((ODCAllAttrFolder) fAttrFolder).getTabFolder();
	}

	/**
	 * @param odcControl
	 *            the control whose node is shown
	 */
	public void update(ODCControl odcControl) {
		// A new node source wrapping the control's current node is made on each call.
		JsfNodeSource nodeSource = new JsfNodeSource(odcControl
				.getNode());
            
                        
		fAttrFolder.update(fAttrViewer, nodeSource, null, false);
	}

	private AttributesViewManager getAttributesViewManager() {
		if (fgViewManager == null) {
			// Each command is executed at once, without deferring it, and it must be an
			// HTMLCommand for the cast to succeed.
			PropertyCommandAcceptor pca = new PropertyCommandAcceptor() {
				public void executeCommand(RangeCommand command) {
					((HTMLCommand) command).execute();
				}
			};
			fgViewManager = new AttributesViewManager(pca);
		}
		return fgViewManager;
	}
    /*synthetic*/ static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
};
