/*
 * Builds a tab folder of attribute pages for a tag visualizer. Subclasses create each page by
 * reflection through createAttrPage. It reads the page class's public DEFAULT_PAGE_TITLE, adds a
 * tab with that label and passes the tab's new Composite to the page's constructor. registerPage
 * then appends the page to fPageList. Tab position i and list position i must name the same page,
 * because the selection listener, selectPage and getSelectedPageClass all map one onto the other.
 * update sends a control's data to every registered page.
 */
package com.ibm.etools.jsf.client.vct.attrview;

import com.ibm.etools.jsf.client.vct.model.ODCControl;
import com.ibm.etools.jsf.client.vct.visualizer.ODCTagVisualizer;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.ui.PlatformUI;

abstract public class ODCAttrView {
	protected Composite fParent;

	protected TabFolder fFolder;

	protected List fPageList;

	protected ODCTagVisualizer fVisualizer;
        
	public ODCAttrView(Composite parent) {
		super();
		fParent = parent;

		// The sole purpose of this is to reset the marginWidth and
		// marginHeight to 0.
		parent.setLayout(new FillLayout());

		fFolder = new TabFolder(fParent, SWT.NONE);
		fFolder.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent event) {
				int idx = ((TabFolder) event.widget).getSelectionIndex();
				// The size check skips trailing tabs that have no registered page, such as a tab
				// whose page constructor failed.
				if (fPageList != null && fPageList.size() > idx) {
					ODCAttrPage page = (ODCAttrPage) fPageList.get(idx);
					setFolderHelp(page);
					page.pageSelected();
				}
			}

			public void widgetDefaultSelected(SelectionEvent event) {
			}
		});
	}

	protected Composite createTabbedPane(String label) {
		return createTabbedPane(label, -1);
	}

	protected Composite createTabbedPane(String label, int index) {
		TabItem item = null;
		// An index of -1 appends the tab at the end. Any other index inserts it at that position
		// and shifts later tabs, which breaks the tab-to-list pairing unless the list is kept in
		// step.
		if (index == -1)
			item = new TabItem(fFolder, SWT.NONE);
		else
			item = new TabItem(fFolder, SWT.NONE, index);

		item.setText(label);
		Composite pane = new Composite(fFolder, SWT.NONE);
		item.setControl(pane);
		return pane;
	}

	protected void registerPage(ODCAttrPage page) {
		page.setAttrView(this);

		// The first page registered also sets the folder's help id, so the first tab has help
		// before any selection event fires.
		if (fPageList == null) {
			fPageList = new ArrayList();
			setFolderHelp(page);
		}

		fPageList.add(page);
	}

	protected ODCAttrPage createAttrPage(Class cc) {
		ODCAttrPage page = null;
                String title = null;
		try {
			Field field = cc.getField("DEFAULT_PAGE_TITLE"); //$NON-NLS-1$
			// Passing a null target only works for a static field, so DEFAULT_PAGE_TITLE must be
			// public static.
			Object object = field.get(null);
                        title = (String)object ;
                    }
		catch (NoSuchFieldException e) {
			return page;
		} catch (IllegalAccessException e) {
			return page;
		}
                if ( title == null ) {
                    return page;
                }
		Composite fComposite = createTabbedPane(title);
		// Parameter types to look for
		Class[] argumentType = new Class[1];
		argumentType[0] = compositeClass ==  null ? (compositeClass = classForName("org.eclipse.swt.widgets.Composite")) : compositeClass;
		Constructor constructor = null;
		// From here on, a failure returns null but leaves the tab already created with no
		// registered page behind it.
		try {
			constructor = cc.getConstructor(argumentType);
		} catch (NoSuchMethodException e2) {
			return page;
		}
		// Passing the argument
		Object[] arguments = new Object[1];
		arguments[0] = fComposite;

		try {
			page = (ODCAttrPage) constructor.newInstance(arguments);
		} catch (InstantiationException e) {
			return page;
		} catch (IllegalAccessException e1) {
			return page;
		} catch (InvocationTargetException e1) {
			e1.printStackTrace();
			return page;
		}

		registerPage(page);
		return page;
	}

	public void selectPage(Class cc) {
		if (fPageList == null)
			return;
		// Searching from the end selects the last registered page of exactly this class.
		// Subclasses of cc do not match, and an unknown class changes nothing.
		for (int i = fPageList.size() - 1; 0 <= i; --i) {
			if (cc == fPageList.get(i).getClass()) {
				fFolder.setSelection(i);
				setFolderHelp((Object) fPageList.get(i));                                
				break;
			}
		}
	}

	public Class getSelectedPageClass() {
		int idx = fFolder.getSelectionIndex();
		// If a selected tab lies past the registered pages, the method returns null instead of a
		// class.
		if (idx >= fPageList.size())
			return null;
		return fPageList.get(idx).getClass();
	}

	// ======== Data visualization ========
	public void update(ODCControl control) {
		if (fPageList == null)
			return;
		// Every page gets the same control, starting with the last one registered.
		for (int i = fPageList.size() - 1; 0 <= i; --i)
                {
                    ((ODCAttrPage) fPageList.get(i)).update(control);
                }
	}

	// === Getters and setters ===
	public ODCTagVisualizer getVisualizer() {
		return fVisualizer;
	}

	public void setVisualizer(ODCTagVisualizer visualizer) {
		fVisualizer = visualizer;
	}

	// === Misc ===
	/**
	 * This sets help id to tab folder
	 * @param obj ODCAttrPage
	 */
	void setFolderHelp(Object obj) {
		// Objects that are not pages, and pages with a null help id, leave the folder's current
		// help id unchanged.
		if(obj instanceof ODCAttrPage) {
			String id = ((ODCAttrPage)obj).getPageHelpId();
			if(id != null)
				PlatformUI.getWorkbench().getHelpSystem().setHelp(fFolder,id);
		}
	}
	/*synthetic*/ static Class compositeClass;
	/*synthetic*/ static Class classForName(String className) {
		// The result is cached by the caller in compositeClass, so after the first use this lookup
		// is skipped.
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
