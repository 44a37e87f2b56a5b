/*
 * Lets the user pick a palette icon contributed by installed plug-ins and returns it as a
 * "${bundle}/path" string. readRegistry loads categories and their items from the
 * PageDesignerPaletteContributions extension point into a list, which a sorted tree viewer
 * displays. The tree selection drives whether OK is enabled and whether an optional "other size"
 * check box is shown. On OK, the chosen small or large icon becomes filename. For an item with the
 * box checked, the opposite size becomes otherFilename. Of the four stack pages, only the first
 * has widgets, and it is the one shown.
 */
package com.ibm.etools.jsf.library.internal.ui.editor.dialogs;

import com.ibm.etools.jsf.library.internal.nls.Messages;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TrayDialog;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.PlatformUI;

public class SelectIconDialog extends TrayDialog implements SelectionListener, ModifyListener {

	/**
	 * Spacing in dialog units, converted to pixels for the current font in createBaseComposite.
	 */
	private static final int VERTICAL_MARGIN = 7;
	private static final int VERTICAL_SPACING = 4;
	private static final int HORIZONTAL_MARGIN = 7;
	private static final int HORIZONTAL_SPACING = 4;
	
	/**
	 * Stays null until OK is pressed with a category or item selected.
	 */
	private String filename = null;
	/**
	 * Set only for a palette item when the check box exists and is checked; null otherwise.
	 */
	private String otherFilename = null;
	private Composite  stackedComposite;	
	private Tree imageTable;
	private TreeViewer imageTableViewer;
	private Button pickOtherBtn;
	private StackLayout stackLayout;
	private Composite option1Container;
	private Composite option4Container;
	/**
	 * True picks small icons for filename and for the tree labels; false picks large ones.
	 */
	private boolean bSmallIcon = true;
	/**
	 * Controls whether pickOtherBtn is created; when false the button is null, so each use of it
	 * is guarded by this flag.
	 */
	private boolean bPickOther = true;
	/**
	 * Filled by readRegistry and used as the tree viewer input.
	 */
	private List<SelectIconPaletteCategory> categories = new ArrayList<SelectIconPaletteCategory>();
	
	public SelectIconDialog(Shell shell, IProject project, boolean bSmallIcon, boolean bPickOther){
		super(shell);	
		// RESIZE is added to the default shell style so the tree can be enlarged.
		setShellStyle(getShellStyle() | SWT.RESIZE);
		this.bSmallIcon = bSmallIcon;
		this.bPickOther = bPickOther;
	}
	
	
	private Composite createBaseComposite(Composite parent, int numColumns, boolean makeColumnsEqualWidth) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();

		layout.marginHeight = convertVerticalDLUsToPixels(VERTICAL_MARGIN);
		layout.marginWidth = convertHorizontalDLUsToPixels(HORIZONTAL_MARGIN);
		layout.verticalSpacing = convertVerticalDLUsToPixels(VERTICAL_SPACING);
		layout.horizontalSpacing = convertHorizontalDLUsToPixels(HORIZONTAL_SPACING);

		layout.numColumns = numColumns;
		layout.makeColumnsEqualWidth = makeColumnsEqualWidth;
		composite.setLayout(layout);
		GridData gd = new GridData(GridData.FILL_BOTH);
		composite.setLayoutData(gd);
		composite.setFont(parent.getFont());

		return composite;
	}
	
	/**
	 * Creates contents for this dialog area.
	 * 
	 * @param parent 
	 * @return Control
	 */
	protected Control createDialogArea(Composite parent) {
		Composite body = createBaseComposite(parent, 1, false);

		GridData data = new GridData();
		data.grabExcessHorizontalSpace = true;
		data.grabExcessVerticalSpace = true;
		body.setData(data);

		// stacked composite
		stackedComposite = new Composite(body, SWT.NONE);
		data = new GridData();
		data.grabExcessHorizontalSpace = true;
		data.grabExcessVerticalSpace = true;
		data.horizontalAlignment = GridData.FILL;
		data.verticalAlignment = GridData.FILL;
		stackedComposite.setLayoutData(data);
		stackLayout = new StackLayout();
		stackedComposite.setLayout(stackLayout);

		// Only the first and fourth pages create composites, and the first one is put on top.
		createFirstStack(stackedComposite);
		createSecondStack(stackedComposite);
		createThirdStack(stackedComposite);
		createFourthStack(stackedComposite);
		stackLayout.topControl = option1Container;		

		PlatformUI.getWorkbench()
			.getHelpSystem()
			.setHelp(
				body,
				"com.ibm.etools.jsf.library.SelectIcon"); 		 				 //$NON-NLS-1$

		return body;
	}
	
	
	/**
	 * Create Option1 Composite
	 * 
	 * @param p
	 */
	private void createFirstStack(Composite p) {
		
		option1Container = new Composite(p, SWT.NULL);
		GridData imageSelectionData = new GridData();
		imageSelectionData.grabExcessHorizontalSpace = true;
		imageSelectionData.horizontalAlignment = GridData.FILL;
		option1Container.setLayoutData(imageSelectionData);
		GridLayout imageSelectionLayout = new GridLayout();
		imageSelectionLayout.numColumns = 1;
		option1Container.setLayout(imageSelectionLayout);
		
		Label imageLabel = new Label(option1Container, SWT.NONE);
		imageLabel.setText(Messages.SelectIconDialog_SelectIcon); 

		// SINGLE allows one icon to be chosen at a time.
		imageTable = new Tree(option1Container, SWT.BORDER | SWT.SINGLE);
		GridData gd = new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_VERTICAL);		
		gd.grabExcessHorizontalSpace = true;
		gd.grabExcessVerticalSpace = true;
		imageTable.setLayoutData(gd);
		imageTable.addSelectionListener(this);		
		
		// Must run before setInput, so the categories are already in the list when the viewer
		// first reads it.
		readRegistry();
		
		imageTableViewer = new TreeViewer(imageTable);
		imageTableViewer.setContentProvider(new SelectIconPaletteTreeProvider());
		imageTableViewer.setLabelProvider(new SelectIconPaletteLabelProvider(bSmallIcon));
		imageTableViewer.setInput(categories);
		imageTableViewer.setComparator(new ViewerComparator() {
			
			// Categories with id "jsf.html.standard" sort first, then "jsf.html", then the rest by
			// label. For example, the ids jsf.html and jsf.html.standard plus a category labelled
			// "Alpha" come out in the order standard, html, Alpha. Items within a category fall
			// back to the default ViewerComparator ordering.
			public int compare (Viewer viewer, Object e1, Object e2) {
				if (e1 instanceof SelectIconPaletteCategory && e2 instanceof SelectIconPaletteCategory) {
					String string1 = ((SelectIconPaletteCategory)e1).getLabel();
					String id1 = ((SelectIconPaletteCategory)e1).getId();
					String string2 = ((SelectIconPaletteCategory)e2).getLabel();
					String id2 = ((SelectIconPaletteCategory)e2).getId();
					if (id1.equals("jsf.html.standard")) { //$NON-NLS-1$
						return -1;
					}
					if (id2.equals("jsf.html.standard")) { //$NON-NLS-1$
						return 1;
					}
					if (id1.equals("jsf.html")) { //$NON-NLS-1$
						return -1;
					}
					if (id2.equals("jsf.html")) { //$NON-NLS-1$
						return 1;
					}
					return string1.compareTo(string2);
				}
				else {
					return super.compare(viewer, e1, e2);	
				}
			}
			// Returning true makes a change to any property re-sort the element.
			public boolean isSorterProperty(Object element, String property) {
				return true;
			}
		});	
				
		imageTableViewer.addDoubleClickListener(new IDoubleClickListener() {
			public void doubleClick(DoubleClickEvent event) {
				// Guarded by OK enablement, so a double-click on a category in large-icon mode
				// does not close the dialog.
				if(getButton(IDialogConstants.OK_ID).isEnabled()) {
					okPressed();
				}				
			}
		});
		
		// Offer additional option for small and large icon images for just tags.
		if (bPickOther) {
			// Starts checked, so by default both icon sizes are returned for an item. The label
			// names the size that is not being picked.
			pickOtherBtn = new Button(option1Container, SWT.CHECK);
			pickOtherBtn.setSelection(true);
			if (bSmallIcon) {
				pickOtherBtn.setText(Messages.JSFLibrary_PaletteTab_SelectIconDialog_PickOther2);
			}
			else {
				pickOtherBtn.setText(Messages.JSFLibrary_PaletteTab_SelectIconDialog_PickOther1);
			}
		}
	}
	
	private void createSecondStack(Composite p) {
	}
	
	private void createThirdStack(Composite p) {
	}
	
	private void createFourthStack(Composite p) {
		
		// Empty page that only takes a place in the stack.
		option4Container = new Composite(p,SWT.NULL);
		option4Container.setLayoutData(new GridData(GridData.FILL_BOTH));
	}
	
	/**
	 * Creates contents for this dialog window and updates the
	 * enablement of the buttons.
	 * 
	 * @param parent 
	 * @return Control
	 */
	protected Control createContents(Composite parent) {
		Control contents = super.createContents(parent);				
		// Must follow super.createContents, because that creates the OK button which
		// enableControls accesses.
		enableControls();
		return contents;
	}
	
	/**
	 * Return selected filename
	 * 
	 * @return String - filename
	 */
	public String getFilename() {
		return filename;
	}
	
	/**
	 * If the OK button was pressed do the appropriate processing.
	 */
	protected void okPressed() {
		
		ISelection s = imageTableViewer.getSelection();
		// With an empty selection, filename and otherFilename keep their previous values, which
		// are null unless set before.
		if (!s.isEmpty() && s instanceof IStructuredSelection) {
			Object object = ((IStructuredSelection)s).getFirstElement();
			if (object instanceof SelectIconPaletteCategory) {
				SelectIconPaletteCategory category = ((SelectIconPaletteCategory)object);
				// A category carries only one icon, so its small icon is used whatever bSmallIcon
				// says.
				filename = "${" + category.getBundle() + "}/" + category.getSmallIcon(); //$NON-NLS-1$ //$NON-NLS-2$
				otherFilename = null;
			}
			else if (object instanceof SelectIconPaletteItem) {
				SelectIconPaletteItem item = ((SelectIconPaletteItem)object);
				filename = "${" + item.getBundle() + "}/" + (bSmallIcon ? item.getSmallIcon() : item.getLargeIcon()); //$NON-NLS-1$ //$NON-NLS-2$
				if (bPickOther && pickOtherBtn.getSelection()) {
					// Example: an item from bundle b with iconSmall icons/s.gif and iconLarge
					// icons/l.gif, in small mode with the box checked, gives filename
					// "${b}/icons/s.gif" and otherFilename "${b}/icons/l.gif".
					otherFilename = "${" + item.getBundle() + "}/" + (bSmallIcon ? item.getLargeIcon() : item.getSmallIcon()); //$NON-NLS-1$ //$NON-NLS-2$
				}
				else {
					otherFilename = null;
				}
			}
		}		
				
		super.okPressed();
	}
	
	/* 
	 * Sets the dialog title. 
	 */
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(Messages.JSFLibrary_PaletteTab_SelectIconDialog_Title); 
	}
	


	/**
	 * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
		widgetSelected(e);
	}


	/**
	 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent e) {
		
		// Only changes in the icon tree recompute button states.
		if (e.getSource() == imageTable) {
			enableControls();
		}
	}
	
	private void enableControls() {
		
		// Both default to enabled, so an empty selection or an item selection enables OK and shows
		// the check box.
		boolean bEnableOKBtn = true;
		boolean bEnablePickOtherBtn = true;
		
		ISelection s = imageTableViewer.getSelection();
		if (!s.isEmpty() && s instanceof IStructuredSelection) {
			Object object = ((IStructuredSelection)s).getFirstElement();
			if (object instanceof SelectIconPaletteCategory) {
				if (!bSmallIcon) {
					// Category not valid for large icons
					bEnableOKBtn = false;
				}
				// Categories not valid for "other"
				bEnablePickOtherBtn = false;
			}
		}

		getButton(IDialogConstants.OK_ID).setEnabled(bEnableOKBtn);
		if (bPickOther) {
			// The check box is hidden rather than disabled when a category is selected.
			pickOtherBtn.setVisible(bEnablePickOtherBtn);
		}
	}
	
	private void readRegistry () {
		
	    IExtensionRegistry registry = Platform.getExtensionRegistry();
	    // Null when no plug-in defines the extension point; the tree then stays empty.
	    IExtensionPoint point = registry.getExtensionPoint("com.ibm.etools.webedit.palette","PageDesignerPaletteContributions"); //$NON-NLS-1$ //$NON-NLS-2$

	    if (point == null) {
	    	return;
	    }

	    IConfigurationElement elements[] = point.getConfigurationElements();

	    for (int i = 0; i < elements.length; i++) {
	        String element = elements[i].getName();
	        // The contributing plug-in's name, later used as the ${...} prefix of the returned
	        // path.
	        String bundle = elements[ i ].getContributor().getName();
	        
	        if (element.equals("category")) { //$NON-NLS-1$
	        	String label = elements[i].getAttribute("label"); //$NON-NLS-1$
	        	String smallIcon = elements[i].getAttribute("icon"); //$NON-NLS-1$
	        	String id = elements[i].getAttribute("id"); //$NON-NLS-1$

	        	categories.add(new SelectIconPaletteCategory(bundle, id, label, smallIcon));
	        }
	    }
	    
	    // Read elements second so category info is loaded
	    for (int i = 0; i < elements.length; i++) {
	        String element = elements[i].getName();
	        String bundle = elements[ i ].getContributor().getName();
	        
	        if (element.equals("item")) { //$NON-NLS-1$
	        	String label = elements[i].getAttribute("label"); //$NON-NLS-1$
	        	String smallIcon = elements[i].getAttribute("iconSmall"); //$NON-NLS-1$
	        	String largeIcon = elements[i].getAttribute("iconLarge"); //$NON-NLS-1$
	        	String category = elements[i].getAttribute("category"); //$NON-NLS-1$

	        	SelectIconPaletteItem item = new SelectIconPaletteItem(bundle, label, smallIcon, largeIcon);
	        	
		        // The item joins only the first category whose id matches; an item with no
		        // category attribute or an unknown id is not added anywhere.
		        for (int j = 0; j < categories.size(); j++) {
		        	// Add item to the correct category
		        	if (category != null && category.equals(categories.get(j).getId())) {
		        		categories.get(j).addPaletteItem(item);
		        		break;
		        	}
		        }
	        }
	    }
	}
	
	public void modifyText(ModifyEvent e) {
	}
	
	/**
	 * Return selected other filename
	 * 
	 * @return String - otherFilename
	 */
	public String getOtherFilename() {
		return otherFilename;
	}
}
