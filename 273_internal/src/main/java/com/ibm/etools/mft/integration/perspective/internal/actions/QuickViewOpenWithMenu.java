package com.ibm.etools.mft.integration.perspective.internal.actions;

import com.ibm.etools.mft.integration.perspective.internal.dialogs.QuickViewDialog;
import com.ibm.etools.mft.integration.perspective.internal.perspective.PerspectiveContextHelper;
import com.ibm.icu.text.Collator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.content.IContentType;
import org.eclipse.jface.action.ContributionItem;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.window.Window;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.ui.IEditorDescriptor;
import org.eclipse.ui.IEditorRegistry;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.EditorSelectionDialog;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.internal.WorkbenchPage;
import org.eclipse.ui.internal.ide.DialogUtil;
import org.eclipse.ui.internal.ide.IDEWorkbenchMessages;
import org.eclipse.ui.internal.ide.IDEWorkbenchPlugin;
import org.eclipse.ui.part.FileEditorInput;

/**
 * Dynamic "Open With" menu for one file. Each choice opens the file on the page and then closes
 * the quick view dialog, if one was given.
 */
public class QuickViewOpenWithMenu extends ContributionItem{

    QuickViewDialog qvd = null;
    
	/**
     * Workbench page this action applies to.
     */
    private IWorkbenchPage page;
    
    /**
     * The element to open with the editor/
     */
    private IAdaptable file;

    /**
     * The editor registry.
     */
    private IEditorRegistry registry;

    /**
     * The id of this contribution item.
     */
    public static final String ID = "org.eclipse.ui.OpenWithMenu"; //$NON-NLS-1$

    /**
     * Match flags for both the editor input and the editor id.
     * 
     */
    private static final int MATCH_BOTH = IWorkbenchPage.MATCH_INPUT | IWorkbenchPage.MATCH_ID;

    /**
     * The comparer used to compare elements.
     * 
     */
    private static final Comparator comparer = new Comparator() {
        private Collator collator = Collator.getInstance();

        @Override
        public int compare(Object arg0, Object arg1) {
            // Both arguments must be IEditorDescriptor. Any other element type makes the sort
            // throw ClassCastException.
            String label1 = ((IEditorDescriptor) arg0).getLabel();
            String label2 = ((IEditorDescriptor) arg1).getLabel();
            return collator.compare(label1, label2);
        }
    };
    
	public QuickViewOpenWithMenu(IWorkbenchPage page) {
        this(page, null, null);
    }
	
	/**
     * Creates a new menu for the given page.
     * 
     * @param page
     *            the workbench page to open editors on
     * @param file
     *            the element to open
     * @param diag
     *            the quick view dialog to close after opening, or <code>null</code>
     */
    public QuickViewOpenWithMenu(IWorkbenchPage page, IAdaptable file, QuickViewDialog diag) {
        super(ID);
        registry = PlatformUI.getWorkbench().getEditorRegistry();
        this.page = page;
        this.file = file;
        this.qvd = diag;
    }
    
    /**
     * Returns the image for this descriptor. The image is managed by the shared
     * resource manager.
     */
    private Image getImage(IEditorDescriptor desc) {
        ImageDescriptor imageDesc = getImageDescriptor(desc);
        if (imageDesc == null) {
            return null;
        }
        return IDEWorkbenchPlugin.getDefault().getResourceManager()
                .createImage(imageDesc);
    }

    /**
     * Returns the image descriptor for this descriptor.
     */
    private ImageDescriptor getImageDescriptor(IEditorDescriptor desc) {
        ImageDescriptor imageDesc = null;
        if (desc == null) {
            imageDesc = registry.getImageDescriptor(getFileResource()
                    .getName());
        } else {
            imageDesc = desc.getImageDescriptor();
        }

        // The system external editor may have no image of its own. In that case its icon is looked
        // up in the registry by the file name.
        if (imageDesc == null
                && desc.getId().equals(
                        IEditorRegistry.SYSTEM_EXTERNAL_EDITOR_ID)) {
            imageDesc = registry.getSystemExternalEditorImageDescriptor(getFileResource()
                    .getName());
        }
        return imageDesc;
    }

    /**
     * Creates a menu item for an editor descriptor.
     * 
     * @param menu
     *            the menu to add the item to
     * @param descriptor
     *            the editor descriptor
     * @param defaultEditor
     *            the current default editor, or <code>null</code>
     */
    private void createMenuItem(Menu menu,
            final IEditorDescriptor descriptor,
            IEditorDescriptor defaultEditor) {

        // Add a menu item for the explicitly selected editor
        final MenuItem menuItem = new MenuItem(menu, SWT.RADIO);

    	// Use setSelection to change radio value.
        menuItem.setSelection(defaultEditor != null
                && descriptor.getId().equals(defaultEditor.getId()));

        menuItem.setText(descriptor.getLabel());

        // set the image
        final Image menuImage = getImage(descriptor);
        if (menuImage != null) {
            menuItem.setImage(menuImage);
        }

        menuItem.addListener(SWT.Selection, new Listener() {
            @Override
			public void handleEvent(Event event) {
                switch (event.type) {
                case SWT.Selection:
	            	// Radio items also send Selection when they lose their selection. This check
	            	// makes sure only the newly chosen item opens an editor.
	            	if (menuItem.getSelection()) {
	            	// Passing false takes the editor-id path, which also records this editor as
	            	// the file's default.
	            	openEditor(descriptor, false);
	                } 
	                break;
                }
            }
        });
    }

    /**
     * Creates a menu item for the <code>OpenWithMenu.other</code> menu item
     * which opens the editor selection dialog.
     * 
     * @param menu
     *            the menu to add the item to
     */
    private void createOtherMenuItem(Menu menu) {
        final IFile fileResource = getFileResource();
        // If the element does not resolve to a file, the Other entry and its separator are left
        // out.
        if (fileResource == null) {
            return;
        }

        new MenuItem(menu, SWT.SEPARATOR);

        final MenuItem menuItem = new MenuItem(menu, SWT.PUSH);
        menuItem.setText(IDEWorkbenchMessages.OpenWithMenu_Other);

        menuItem.addListener(SWT.Selection, new Listener() {
            @Override
			public void handleEvent(Event event) {
                switch (event.type) {
                case SWT.Selection:
		            EditorSelectionDialog dialog = new EditorSelectionDialog(menu
		                    .getShell());
		            dialog.setMessage(NLS.bind(
		                    IDEWorkbenchMessages.OpenWithMenu_OtherDialogDescription,
		                    fileResource.getName()));
		            if (dialog.open() == Window.OK) {
		                IEditorDescriptor editor = dialog.getSelectedEditor();
		                if (editor != null) {
		                    // An external editor picked in the dialog is opened through its
		                    // descriptor and does not become the default. An internal one takes
		                    // the id path and is stored as the default.
		                    openEditor(editor, editor.isOpenExternal());
		                }
	            }
	            break;
                }
            }
        });
    }

    /**
     * Fills the menu with all applicable open with actions.
     * @see org.eclipse.jface.action.IContributionItem#fill(org.eclipse.swt.widgets.Menu, int)
     */
    @Override
	public void fill(Menu menu, int index) {
        final IFile fileResource = getFileResource();
        // If the element does not resolve to a file, nothing is added to the menu.
        if (fileResource == null) {
            return;
        }
        IContentType contentType = IDE.getContentType(fileResource);
        FileEditorInput input = new FileEditorInput(fileResource);
        
        IEditorDescriptor descriptor = registry.findEditor("org.eclipse.ui.DefaultTextEditor");
        IEditorDescriptor defaultEditor = IDE.getDefaultEditor(fileResource);
        IEditorDescriptor[] editors = registry.getEditors(fileResource.getName(), contentType);
        // Association overrides are applied before sorting, so any editors they add or remove are
        // sorted too.
        editors = IDE.overrideEditorAssociations(input, contentType, editors);
        // Arrays.asList is a view over the array, so this sorts editors in place.
        Collections.sort(Arrays.asList(editors), comparer);
        
        //Create a menu item for each editor
        boolean includedInEditors = false;
        // Tracks the descriptors already shown. contains uses equals, so the same descriptor
        // reached through an inherited content type is listed only once.
        ArrayList<IEditorDescriptor> added = new ArrayList<IEditorDescriptor>();
        for (int i = 0; i < editors.length; i++) {
            IEditorDescriptor editor = editors[i];
            // Duplicate elements can be added to this in the case where a
            // different contentType inherits from this
            // contentType.
            if (!added.contains(editor)) {
                createMenuItem(menu, editor, defaultEditor);
                //Check to see if the text editor is being added
                if (descriptor!= null && editor.getId().equals(descriptor.getId()))
                    includedInEditors= true;
                //Add the new editor to the list to prevent duplicates
                added.add(editor);
            }
        }

        // The separator appears only when at least one association entry came before it.
        if (editors.length > 0) {
            new MenuItem(menu, SWT.SEPARATOR);
        }

        //Add the default text editor if it wasn't already
        if (!includedInEditors && descriptor != null)
            createMenuItem(menu, descriptor, defaultEditor);

        //Add the system external editor
        createMenuItem(menu, registry
                .findEditor(IEditorRegistry.SYSTEM_EXTERNAL_EDITOR_ID), defaultEditor);

        // Add a menu items for other in-place editors.
        IEditorDescriptor inPlaceDescriptor = registry
                .findEditor(IEditorRegistry.SYSTEM_INPLACE_EDITOR_ID);
        if (inPlaceDescriptor != null) {
            createMenuItem(menu, inPlaceDescriptor, defaultEditor);
        }

        // Add a menu item for the default editor for this file type
        createDefaultMenuItem(menu, fileResource, defaultEditor == null);

        // Add a menu item to invoke the Editor selection dialog
        createOtherMenuItem(menu);
    }

    /**
     * Returns the element itself if it is an IFile, otherwise its IResource adapter if that is a
     * file. Folders, projects and elements that are not resources give null. The element must not
     * be null.
     */
    private IFile getFileResource() {
        if (file instanceof IFile) {
            return (IFile) file;
        }
        IResource resource = (IResource) file.getAdapter(IResource.class);
        if (resource instanceof IFile) {
            return (IFile) resource;
        }
        return null;
    }

    /**
     * Returns true if this item is dynamic.
     * <p>
     * This implementation always returns <code>true</code> because the 
     * contents of the menu change dynamically.
     * </p>
     * 
     * @return <code>true</code>
     */
    @Override
	public boolean isDynamic() {
        // fill runs again each time the menu is shown, so the entries follow the current
        // associations and default editor.
        return true;
    }
    
    /**
     * Opens the given editor on the active workbench page. If the editor is
     * external, it does not need to be opened on a page.
     * 
     * @param editor
     *            the editor descriptor
     */
    protected void openEditor(IEditorDescriptor editor, boolean openUsingDescriptor) {
        IFile fileRes = getFileResource();
        if (fileRes == null){
        	return;
        }
        
        // A non-null result is a restriction message. It is shown to the user before the open is
        // attempted.
        String editAreaMsg = PerspectiveContextHelper.getInstance().allowFileEdit(fileRes);
        if( editAreaMsg != null ){
        	MessageDialog.openInformation(Display.getDefault().getActiveShell(),
        			"Edit Restriction",
        			editAreaMsg);
        }
        
        try {
            // The descriptor path requires the page to be the internal WorkbenchPage
            // implementation. It leaves the file's default editor unchanged.
            if (openUsingDescriptor)
            	((WorkbenchPage)page).openEditorFromDescriptor(new FileEditorInput(fileRes),
            			editor,
                        true /* activate */, null /* state */);
            else {
                // A null descriptor falls back to the system external editor id.
                String editorId = editor == null ? IEditorRegistry.SYSTEM_EXTERNAL_EDITOR_ID
                        : editor.getId();           
                // MATCH_BOTH reuses an open editor only when both the input and the editor id
                // match. The same file can therefore stay open in two different editors.
                page.openEditor(new FileEditorInput(fileRes), editorId, true, MATCH_BOTH);
                // Stores the choice so later plain opens of this file use the same editor.
                IDE.setDefaultEditor(fileRes, editorId);
            }
        } catch (PartInitException e) {
			DialogUtil.openError(page.getWorkbenchWindow().getShell(),
					IDEWorkbenchMessages.OpenWithMenu_dialogTitle, e
							.getMessage(), e);
        } finally {
        // Runs after a successful open or a PartInitException. The early return for an element
        // that is not a file never gets here, so the dialog stays open in that case.
        if(qvd != null){
        	qvd.close();
        }}
    }

    /**
     * @param menu
     * @param file
     * @param bSelected
     */
    private void createDefaultMenuItem(Menu menu, final IFile file,
            boolean bSelected) {
        // Add a menu item for the default editor for this file type
        final MenuItem menuItemDefault = new MenuItem(menu, SWT.RADIO);
        // This entry is checked when the file has no explicitly chosen default editor.
        menuItemDefault.setSelection(bSelected);
        menuItemDefault
                .setText(IDEWorkbenchMessages.DefaultEditorDescription_name);

        menuItemDefault.addListener(SWT.Selection, new Listener() {
            @Override
			public void handleEvent(Event event) {
                switch (event.type) {
                case SWT.Selection:
		            if (menuItemDefault.getSelection()) {
		                // The stored association is cleared first, so the next call returns the
		                // file type's default instead of the last explicit choice.
		                IDE.setDefaultEditor(file, null);
		                try {
		                    // The id path in openEditor then stores that resolved editor as the
		                    // file's default again.
		                    openEditor(IDE.getEditorDescriptor(file), false);
		                } catch (PartInitException e) {
		                    DialogUtil.openError(page.getWorkbenchWindow().getShell(),
		                            IDEWorkbenchMessages.OpenWithMenu_dialogTitle, e
		                                    .getMessage(), e);
		                }
		            }
		            break;
                }
            }
        });
    }


}
