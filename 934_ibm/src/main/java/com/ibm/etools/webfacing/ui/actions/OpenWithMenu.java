/*
 * Fills an Open With submenu for one adaptable object each time the menu is shown. Workspace
 * files, and generated objects through their resource, get one item per editor registered for the
 * file name, with the file-name default checked. If the general default editor was not already
 * listed, a separator and that editor follow; choosing an item opens the file on the page. DDS
 * files, DDS records and UIM files instead get a remote source editor item wired to
 * OpenLPEXAction. DDS types also get a Screen Designer item wired to OpenScreenDesignerAction when
 * that editor is installed.
 */
package com.ibm.etools.webfacing.ui.actions;

import com.ibm.etools.webfacing.core.model.IDDSFile;
import com.ibm.etools.webfacing.core.model.IDDSRecord;
import com.ibm.etools.webfacing.core.model.IGeneratedObject;
import com.ibm.etools.webfacing.core.model.IUIMFile;
import com.ibm.etools.webfacing.messages.WebFacingView;
import com.ibm.iwt.util.Sorter;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.action.ContributionItem;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.ui.IEditorDescriptor;
import org.eclipse.ui.IEditorRegistry;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.internal.dialogs.DialogUtil;
import org.eclipse.ui.internal.ide.IDEWorkbenchMessages;
import org.eclipse.ui.part.FileEditorInput;

/**
 * Populates the Open With submenu of a resource's context menu.
 */
public class OpenWithMenu extends ContributionItem
{
	private static final String copyRight = new String("© Copyright Example Vendor Ltd 1999 - 2011 all rights reserved");
	
	private IWorkbenchPage page;
	private IAdaptable file;
	/**
	 * Applies only to the remote source and Screen Designer items; the editor items for workspace
	 * files are never disabled here.
	 */
	private boolean enable = true;
	/**
	 * createImage uses this registry for system external editor icons, while fill reads the
	 * registry from the page's workbench.
	 */
	private IEditorRegistry registry = PlatformUI.getWorkbench().getEditorRegistry();

	private Sorter sorter = new Sorter()
	{
		public boolean compare(Object obj1, Object obj2)
		{
			// Reports whether obj1's upper-cased label is strictly less than obj2's. For example,
			// TEXT EDITOR against XML EDITOR gives true, and equal labels give false.
			String str1 = ((IEditorDescriptor)obj1).getLabel().toUpperCase();
			String str2 = ((IEditorDescriptor)obj2).getLabel().toUpperCase();

			if (str2.compareTo(str1) > 0)
				return true;

			return false;
		}
	};

	public OpenWithMenu(IWorkbenchPage page)
	{
		// With no file, getFileResource returns null and fill adds no items.
		this(page, null);
	}

	public OpenWithMenu(IWorkbenchPage page, IAdaptable file)
	{
		super("OpenWithMenu"); //$NON-NLS-1$
		this.page = page;
		this.file = file;
	}

	public OpenWithMenu(IWorkbenchPage page, IAdaptable file, boolean enable)
	{
		super("OpenWithMenu"); //$NON-NLS-1$
		this.page = page;
		this.file = file;
		this.enable = enable;
	}

	private Image createImage(IEditorDescriptor editor)
	{
		ImageDescriptor imageDesc = null;
		
		if (editor == null)
		{
			// A null editor takes the icon the registry associates with the file name.
			imageDesc = PlatformUI.getWorkbench().getEditorRegistry().getImageDescriptor(getFileResource().getName());
		}
		else
		{
			imageDesc = editor.getImageDescriptor();
		}
		
		// An editor with no icon of its own that is the system external editor gets the registry's
		// system external editor image for the file name.
		if (imageDesc == null && editor.getId().equals(IEditorRegistry.SYSTEM_EXTERNAL_EDITOR_ID))
		{
			imageDesc = registry.getSystemExternalEditorImageDescriptor(getFileResource().getName());
		}

		// The caller owns the returned image; createMenuItem disposes it when its item is
		// disposed.
		if (imageDesc != null)
			return imageDesc.createImage();
		else
			return null;
	}

	private void createMenuItem(final Menu menu, final IEditorDescriptor descriptor, final boolean hasPreferredEditor)
	{
		MenuItem item = null;
		
		// The file-name default editor gets a check item shown as selected; other editors get
		// plain push items.
		if (hasPreferredEditor == true)
		{
			item = new MenuItem(menu, SWT.CHECK);
			item.setSelection(true);
		}
		else
		{
			item = new MenuItem(menu, SWT.PUSH);
		}

		item.setText(descriptor.getLabel());

		final Image image = createImage(descriptor);

		if (image != null)
			item.setImage(image);

		// One listener handles both events. Dispose releases the image created above, because SWT
		// images must be disposed explicitly, and Selection opens the file with this descriptor.
		Listener listener = new Listener()
		{
			public void handleEvent(Event event)
			{
				switch (event.type)
				{
					case SWT.Dispose:
					{
						if (image != null)
							image.dispose();
					}
					break;

					case SWT.Selection:
					{
						openEditor(descriptor);
					}
					break;
				}
			}
		};

		item.addListener(SWT.Dispose, listener);
		item.addListener(SWT.Selection, listener);
	}

	public void fill(Menu menu, int index)
	{
		IFile fileResource = getFileResource();
		// No workspace file means the object is a host-side type or an unsupported one; only
		// host-side types get items.
		if (fileResource == null)
		{
			if(isAS400Editable())
			{
				// "LPEX Editor" menu item

				MenuItem item = new MenuItem(menu, SWT.CHECK);
				
				item.setText(WebFacingView.WebFacing_Action4);
				
				OpenLPEXAction action = new OpenLPEXAction(file);
				// The same action is also registered for Dispose, but its handleEvent acts only on
				// Selection.
				item.addListener(SWT.Selection, action);
				item.addListener(SWT.Dispose, action);
				
				IEditorRegistry reg = RSEUIPlugin.getDefault().getWorkbench().getEditorRegistry();
				// The remote source item takes the icon of the editor registered as
				// com.ibm.etools.systems.editor.
				ImageDescriptor imageDescriptor = reg.findEditor("com.ibm.etools.systems.editor").getImageDescriptor();
				
				item.setImage(imageDescriptor.createImage());
				item.setEnabled(enable);
				
				if(isDDSRecord() || isDDSFile())
				{
					IEditorDescriptor sdEditor = reg.findEditor(OpenScreenDesignerAction.SCREEN_DESIGNER_EDITOR_ID);
					// The Screen Designer item is offered only when findEditor returns a
					// descriptor for its ID.
					if(sdEditor!=null)
					{
						MenuItem sdItem = new MenuItem(menu, SWT.CHECK);
						sdItem.setText(WebFacingView.Screen_Designer);
						
						imageDescriptor = sdEditor.getImageDescriptor();
						sdItem.setImage(imageDescriptor.createImage());
						sdItem.setEnabled(enable);
						
						OpenScreenDesignerAction sda = new OpenScreenDesignerAction(file);
						sdItem.addListener(SWT.Selection, sda);
						sdItem.addListener(SWT.Dispose, sda);
					}
				}
				return;
			}
			
			return;
		}
		
		IEditorRegistry registry = page.getWorkbenchWindow().getWorkbench().getEditorRegistry();
		IEditorDescriptor defaultEditor = registry.getDefaultEditor();
		// preferredEditor is the default for this file name and defaultEditor is the general
		// fallback; below they are compared by ID, not by reference.
		IEditorDescriptor preferredEditor = registry.getDefaultEditor(fileResource.getName());

		// Editors are ordered by the sorter's upper-cased label comparison before any items are
		// created.
		Object[] editors = (Object[])sorter.sort(registry.getEditors(fileResource.getName()));

		boolean hasDefaultEditor = false;
		for (int i = 0; i < editors.length; ++i)
		{
			IEditorDescriptor editor = (IEditorDescriptor)editors[i];
			// Checks the item when it is the file-name default, and records whether the general
			// default is already in the list.
			createMenuItem(menu, editor, editor.getId().equals(preferredEditor.getId()));
			if (editor.getId().equals(defaultEditor.getId()))
				hasDefaultEditor = true;
		}

		// The separator appears only after at least one listed editor, so it sits between the list
		// and the fallback item.
		if (editors.length > 0)
			new MenuItem(menu, SWT.SEPARATOR);

		boolean hasPreferredEditor = false;
		// The general default is appended only when it was not listed, so it never appears twice,
		// and it is checked if it is also the file-name default. For example, with editors A and B
		// for the name and general default T, the menu is A, B, separator, T.
		if (!hasDefaultEditor)
		{
			if (preferredEditor != null)
			{
				hasPreferredEditor = defaultEditor.getId().equals(preferredEditor.getId());
			}
			createMenuItem(menu, defaultEditor, hasPreferredEditor);
		}
	}

	private IFile getFileResource()
	{
		if (file instanceof IGeneratedObject)
		{
			IGeneratedObject gObj = (IGeneratedObject)file;
			// Requires the generated object's resource to be an IFile; otherwise the cast throws
			// ClassCastException.
			return (IFile)gObj.getResource();
		}
		else if (file instanceof IFile)
			return (IFile)file;
		
		return null;
	}
	
	private boolean isAS400Editable()
	{
		// These host-side types have no workspace file and are opened from their remote source
		// members instead.
		if( isDDSFile() || isDDSRecord() || isUIMFile() )		
			return true;
		return false;
	}

	private boolean isDDSFile()
	{
		if( file instanceof IDDSFile )
			return true;
		return false;
	}
	
	private boolean isDDSRecord()
	{
		if( file instanceof IDDSRecord )
			return true;
		return false;
	}
	
	private boolean isUIMFile()
	{
		if( file instanceof IUIMFile )
			return true;
		return false;
	}	

	public boolean isDynamic()
	{
		// Returning true marks the item as dynamic, so fill runs again whenever the menu is shown
		// and reflects the current registry.
		return true;
	}

	/**
	 * Open the editor.
	 */
	private void openEditor(IEditorDescriptor descriptor)
	{
		IFile fileResource = getFileResource();
		
		try
		{
			// A null descriptor falls back to the system external editor.
			if (descriptor == null)
			{

				page.openEditor(new FileEditorInput(fileResource), IEditorRegistry.SYSTEM_EXTERNAL_EDITOR_ID);
			}
			else
			{
				page.openEditor(new FileEditorInput(fileResource), descriptor.getId());
			}
		}
		catch (PartInitException e)
		{
			// Failures to open the editor are shown in an error dialog carrying the exception's
			// message.
			DialogUtil.openError(page.getWorkbenchWindow().getShell(), IDEWorkbenchMessages.OpenWithMenu_dialogTitle, e.getMessage(), e);
		}
	}
}
