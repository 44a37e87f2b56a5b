/*
 * Shows a resizable dialog where the user checks workspace files under one root resource. A tree
 * lists folders, projects and the root, and a list shows the files of the selected container; both
 * come from filtering content providers in a CheckboxTreeAndListGroup. Below them are three check
 * boxes, two of which take their state from the BarEditorPageZero page and toggle its flags.
 * create() builds the widgets first and then calls initializeDialog, which wires OK-button
 * enablement and applies the initial selections. When OK is pressed, the checked list items become
 * the dialog result.
 */
package com.ibm.etools.mft.bar.editor.internal.ui;

import com.ibm.etools.mft.bar.editor.BAREditorMessages;
import com.ibm.etools.mft.bar.editor.BAREditorPlugin;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ControlListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.SelectionDialog;
import org.eclipse.ui.internal.ide.misc.CheckboxTreeAndListGroup;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;

public class ResourceSelectionDialog extends SelectionDialog implements SelectionListener {
    public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2008 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    /**
     * The single input element. createDialogArea wraps it in a one-element list, and the content
     * provider unwraps it again.
     */
    private IAdaptable root;
    
    protected CheckboxTreeAndListGroup selectionGroup;
    /**
     * Initial size in pixels of the tree-and-list group.
     */
    private static final int SIZING_SELECTION_WIDGET_WIDTH = 400;
    private static final int SIZING_SELECTION_WIDGET_HEIGHT = 300;

    protected Label titleLabel; 
    
    /**
     * Pixel offsets of the message label inside its composite, used by TitleAreaLayout: 7
     * horizontally and 8 vertically.
     */
    private static final int H_INDENT_TITLE = 7;
    private static final int V_INDENT_TITLE = H_INDENT_TITLE + 1;

    /**
     * The buttons are created in createDialogArea, and widgetSelected tells them apart by
     * identity.
     */
    private Button includeSrc;
    private Button esql21Version;
    private Button overrideBrokerXML;
    
	/**
	 * Supplies the initial states of two check boxes and receives their toggles.
	 */
	private BarEditorPageZero page;
	private BAREditorPlugin fBAREditorPlugin = BAREditorPlugin.getInstance();
	
    /**
     * Creates an instance of this class
     * Users of this class should call open() to show this dialog.
     */
    public ResourceSelectionDialog(BarEditorPageZero page, Shell parentShell, IAdaptable root, String message) {
        super(parentShell);
        setTitle(""); //$NON-NLS-1$
        this.root = root;

        // A null message becomes an empty string, so createMessageArea never passes null to the
        // label's setText.
        if (message != null)
        	setMessage(message);
        else
        	setMessage(""); //$NON-NLS-1$
        // RESIZE is added to the inherited style; resizing then triggers the column-packing
        // listener set in createDialogArea.
        setShellStyle(getShellStyle() | SWT.RESIZE);
        this.page = page;
    }

    /**
     * Files go to the list side and every other resource goes to the tree side. Each initial
     * element is cast to IResource, so a non-resource element throws ClassCastException.
     */
    private void checkInitialSelections() {
        Iterator itemsToCheck = getInitialElementSelections().iterator();

        while (itemsToCheck.hasNext()) {
            IResource currentItem = (IResource) itemsToCheck.next();

            if (currentItem.getType() == IResource.FILE) {
                selectionGroup.initialCheckListItem(currentItem);
            } else {
                selectionGroup.initialCheckTreeItem(currentItem);
            }
        }
    }

    /**
     * Enables the OK button only while at least one element is checked.
     */
    public void checkStateChanged(CheckStateChangedEvent event) {
        // Enables OK only while the group reports a checked count above zero.
        getOkButton().setEnabled(selectionGroup.getCheckedElementCount() > 0);
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.window.Window#configureShell(org.eclipse.swt.widgets.Shell)
     */
    protected void configureShell(Shell shell) {
        super.configureShell(shell);
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.dialogs.Dialog#create()
     */
    public void create() {
        super.create();
        // Runs after super.create() because the OK button exists only once the button bar has been
        // built.
        initializeDialog();
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
     */
    protected Control createDialogArea(Composite parent) {
        Composite composite = (Composite) super.createDialogArea(parent);
        
        // Add help to Resource & Project selection dialog
        try {
			// Any exception from help registration is swallowed, so the dialog still opens without
			// context help.
			PlatformUI.getWorkbench().getHelpSystem().setHelp(composite, "com.ibm.etools.mft.bar.editor.AddDialog"); //$NON-NLS-1$
		} catch (Exception e) {
		}
        
        // The group takes a collection as input. Its first element is what the provider's
        // ArrayList branch expands.
        ArrayList rootToPass = new ArrayList();
        rootToPass.add(root);

        // Created before the group so that the message appears above it in the composite's layout
        // order.
        createMessageArea(composite);

        // The tree provider keeps folders, projects and the root, and the list provider keeps only
        // files.
        selectionGroup = new CheckboxTreeAndListGroup(composite, rootToPass,
					                            getResourceProvider(IResource.FOLDER | IResource.PROJECT | IResource.ROOT),
					                            new WorkbenchLabelProvider(),
					                            getResourceProvider(IResource.FILE),
					                            new WorkbenchLabelProvider(),
					                            SWT.NONE,
					                            SIZING_SELECTION_WIDGET_WIDTH,
					                            SIZING_SELECTION_WIDGET_HEIGHT);

        composite.addControlListener(new ControlListener(){
			public void controlMoved(ControlEvent e) {
			}

			// Re-packs every column of the file table on each resize, so the column widths follow
			// their content.
			public void controlResized(ControlEvent e) {
		        TableColumn[] cols = selectionGroup.getListTable().getColumns();
		        for(int i = 0; i < cols.length; i++)
		        	cols[i].pack();
			}
        });
        
        Composite checkboxes = new Composite(composite, SWT.NONE);
        GridLayout compositeLayout = new GridLayout();
        GridData compositeData = new GridData(GridData.FILL_BOTH);
        // Zero margins align the check boxes with the group above them.
        compositeLayout.marginHeight = 0;
        compositeLayout.marginWidth = 0;
        checkboxes.setLayout(compositeLayout);
        checkboxes.setLayoutData(compositeData);

        includeSrc = new Button(checkboxes, SWT.CHECK | SWT.FLAT);
        includeSrc.setText(BAREditorMessages.ResourceSelectionDialog_includemsgsrc);
        includeSrc.addSelectionListener(this);
        // The initial state mirrors the page flag, which widgetSelected later flips on each click.
        includeSrc.setSelection(page.srcSelected());
        
		esql21Version= new Button(checkboxes, SWT.CHECK | SWT.FLAT);
		esql21Version.setText(BAREditorMessages.ResourceSelectionDialog_compile21esql);
		esql21Version.addSelectionListener(this);
		esql21Version.setSelection(page.esql21VersionSelected());
		
		//Add the override setting of broker properties
		overrideBrokerXML = new Button(checkboxes,SWT.CHECK | SWT.FLAT);
		overrideBrokerXML.setText(BAREditorMessages.ResourceSelectionDialog_overrideBrokerXMLValues);
		overrideBrokerXML.addSelectionListener(this);
		// Starts checked whatever the page holds.
		overrideBrokerXML.setSelection(true);

        return composite;
    }

	/**
	 * Returns a provider whose children are a container's members, filtered by a bitmask of
	 * IResource types. For example, the mask FOLDER|PROJECT|ROOT is 2|4|8 = 14. A file (type 1)
	 * gives 1 & 14 = 0 and is dropped, while a folder (type 2) gives 2 & 14 = 2 and is kept.
	 */
	private ITreeContentProvider getResourceProvider(final int resourceType) {
		return new WorkbenchContentProvider() {
			public Object[] getChildren(Object element) {
			    if (element instanceof IContainer) {
			        IContainer container = (IContainer) element;
			        IResource[] members = null;
			        
			        try {
			            // members() throws CoreException when the container does not exist or its
			            // project is closed; that case yields no children.
			            members = container.members();
			        } catch (CoreException e) {
			            //just return an empty set of children
			            return new Object[0];
			        }
			        
			        //filter out the desired resource types
			        ArrayList results = new ArrayList();
			        for (int i = 0; i < members.length; i++) {
			            //And with the int value to see if the resourcetype is included
			            if ((members[i].getType() & resourceType) > 0) {
			                results.add(members[i]);
			            }
			        }
			        return results.toArray();
			    }
			    
			    // input element case
			    if(element instanceof ArrayList){
			        ArrayList resourceList = (ArrayList)element;
			        Iterator resources = resourceList.iterator();
			        if (!resources.hasNext()) {
			            return new Object[0];
			        }
			        
			        return getChildren(resources.next());
			    }
			    
			    // Any other element has no children.
			    return new Object[0];
			}
		};
	}

    /* (non-Javadoc)
     * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
     */
    public void widgetSelected(SelectionEvent e) {
    	// The page flag is flipped rather than set from the button's selection, so the two stay in
    	// step only because createDialogArea initialised each button from the same flag.
    	Object supplier = e.getSource();    // get the source of this event
        if (supplier instanceof Button) {   // confirm that the source is a button
            Button button = (Button)supplier;               // cast to a button
            if (button == includeSrc){
            	page.setSrcSelected(!page.srcSelected());
            }
            if (button == esql21Version){
            	page.setEsql21VersionSelected(!page.esql21VersionSelected());
            }
        }
    }

    /* (non-Javadoc)
     * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
     */
    public void widgetDefaultSelected(SelectionEvent e) {
    	// Default selection is handled the same way as a normal click.
    	widgetSelected(e);
    }

    /**
     * Registers a check-state listener that keeps OK enabled only while at least one element is
     * checked. It then disables OK when there are no initial selections, or checks the initial
     * items when there are some.
     */
    private void initializeDialog() {
        // Listen for checked state changes in container viewer
        selectionGroup.addCheckStateListener(
            new ICheckStateListener() {
                public void checkStateChanged(CheckStateChangedEvent event) {
                    getOkButton().setEnabled(selectionGroup.getCheckedElementCount() > 0);
                }
            });

        if ((getInitialElementSelections() == null) || (getInitialElementSelections().isEmpty())) {
            getOkButton().setEnabled(false);
        } else {
            checkInitialSelections();
        }
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.dialogs.Dialog#okPressed()
     */
    protected void okPressed() {
        // Build a list of selected children.
        Iterator resultIterator = selectionGroup.getAllCheckedListItems();
        // Copies the iterator into a list because setResult takes a List.
        ArrayList checkedElements = new ArrayList();

        while(resultIterator.hasNext()){
            checkedElements.add(resultIterator.next());
        }

        setResult(checkedElements);

        // Called after setResult so the result is in place when the dialog closes with the OK
        // return code.
        super.okPressed();
    }

    /**
     * Create this dialog's message area.
     */
    protected Label createMessageArea(Composite composite) {
        // Puts the message label in its own composite with TitleAreaLayout, which fills both
        // directions of the parent grid.
        GridData data;

        // create composite
        Composite titleComposite = new Composite(composite, SWT.NONE);

        // create title message
        titleLabel = new Label(titleComposite, SWT.WRAP);

        // set layout manager
        titleComposite.setLayout(new TitleAreaLayout());
        data = new GridData(GridData.FILL_BOTH);
        titleComposite.setLayoutData(data);

        // set data for title message
        titleLabel.setText(getMessage());
        
        return titleLabel;
    }
    
    /**
     * A custom layout that ensures a certain placing of the components
     * regardless of the resize behaviour that might be specified by each
     * individual component.
     * As the title area is only a composite of different components,
     * the default layout cannot be used as it would cause size changes
     * for the various contained components.
     */
    class TitleAreaLayout extends Layout {
        public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2008 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

        /**
         * Ignores the width and height hints. The preferred size is the label's unwrapped size
         * plus the indents, so a 200x15 label gives 207x23.
         */
        protected Point computeSize(Composite composite, int wHint, int hHint, boolean flushCache) {
            Point titleSize = titleLabel.computeSize(SWT.DEFAULT, SWT.DEFAULT, true);
            int width = H_INDENT_TITLE + titleSize.x;
            int height = V_INDENT_TITLE + titleSize.y;
            return new Point(width, height);
        }

        /**
         * Wraps the label to the client width minus the horizontal indent and places it at the
         * indents. For example, a client width of 400 wraps the label at 393 and positions it at
         * (7, 8).
         */
        protected void layout(Composite composite, boolean flushCache) {
            int availableWidth = composite.getClientArea().width;
            
            // do the title size calculations and layouting
            Point titleSize = titleLabel.computeSize(availableWidth - H_INDENT_TITLE, SWT.DEFAULT, true);
            titleLabel.setBounds(H_INDENT_TITLE, V_INDENT_TITLE, titleSize.x, titleSize.y);
        }
    }
}
