/*
 * Wraps an ITextEditor, by default a QEVTextEditor, as a JFace Viewer inside its own container
 * composite. The constructor creates the editor, and init adapts the workbench site, initialises
 * the editor with an input and builds its control, so getControl is null before init.
 * ViewerEditorSite lets a non-editor site, such as a view site, stand in as an IEditorSite by
 * delegating to it. NullStorageInput is a storage-backed input whose contents are an empty
 * document.
 */
package com.ibm.etools.qev.edit;

import com.ibm.etools.qev.Debug;
import org.eclipse.wst.sse.core.internal.util.DocumentInputStream;

import java.io.InputStream;

import org.eclipse.core.resources.IStorage;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorActionBarContributor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IKeyBindingService;
import org.eclipse.ui.IPersistableElement;
import org.eclipse.ui.IReusableEditor;
import org.eclipse.ui.IStorageEditorInput;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPartSite;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.texteditor.ITextEditor;

/**
 * A viewer that hosts a text editor inside a composite.
 */
public class TextEditorViewer extends Viewer
{
	/**
	 * Most calls go straight to the wrapped site. There is no action bar contributor, selection
	 * provider changes are ignored, and getAdapter returns null.
	 */
	public class ViewerEditorSite implements IEditorSite
	{
		protected IWorkbenchPartSite fSite = null;

		public ViewerEditorSite(IWorkbenchPartSite site)
		{
			fSite = site;
		}
		
		/**
		 * @see org.eclipse.ui.IEditorSite#getActionBarContributor()
		 */
		public IEditorActionBarContributor getActionBarContributor()
		{
			return null;
		}

		/**
		 * @see org.eclipse.ui.IEditorSite#getActionBars()
		 */
		public IActionBars getActionBars()
		{
			// Only a view site has action bars to offer; any other site yields null here.
			if(fSite instanceof IViewSite)
			{
				return ((IViewSite)fSite).getActionBars();
			}
			
			return null;
		}

		/**
		 * @see org.eclipse.ui.IWorkbenchPartSite#getId()
		 */
		public String getId()
		{
			return fSite.getId();
		}

		/**
		 * @see org.eclipse.ui.IWorkbenchPartSite#getKeyBindingService()
		 */
		public IKeyBindingService getKeyBindingService()
		{
			return fSite.getKeyBindingService();
		}

		/**
		 * @see org.eclipse.ui.IWorkbenchPartSite#getPage()
		 */
		public IWorkbenchPage getPage()
		{
			return fSite.getPage();
		}

		/**
		 * @see org.eclipse.ui.IWorkbenchPartSite#getPluginId()
		 */
		public String getPluginId()
		{
			return fSite.getPluginId();
		}

		/**
		 * @see org.eclipse.ui.IWorkbenchPartSite#getRegisteredName()
		 */
		public String getRegisteredName()
		{
			return fSite.getRegisteredName();
		}

		/**
		 * @see org.eclipse.ui.IWorkbenchPartSite#getSelectionProvider()
		 */
		public ISelectionProvider getSelectionProvider()
		{
			return fSite.getSelectionProvider();
		}

		/**
		 * @see org.eclipse.ui.IWorkbenchPartSite#getShell()
		 */
		public Shell getShell()
		{
			return fSite.getShell();
		}

		/**
		 * @see org.eclipse.ui.IWorkbenchPartSite#getWorkbenchWindow()
		 */
		public IWorkbenchWindow getWorkbenchWindow()
		{
			return fSite.getWorkbenchWindow();
		}

		/**
		 * @see org.eclipse.ui.IWorkbenchPartSite#registerContextMenu(MenuManager,ISelectionProvider)
		 */
		public void registerContextMenu(MenuManager menuManager, ISelectionProvider selectionProvider)
		{
			fSite.registerContextMenu(menuManager, selectionProvider);
		}

		/**
		 * @see org.eclipse.ui.IWorkbenchPartSite#registerContextMenu(String,MenuManager,ISelectionProvider)
		 */
		public void registerContextMenu(String menuId, MenuManager menuManager, ISelectionProvider selectionProvider)
		{
			fSite.registerContextMenu(menuId, menuManager, selectionProvider);
		}

		public org.eclipse.ui.IWorkbenchPart getPart()
		{
			return fSite.getPart();
		}

		public Object getService(Class api)
		{
			return fSite.getService(api);
		}

		public boolean hasService(Class api)
		{
			return fSite.hasService(api);
		}

		/**
		 * Both overloads taking includeEditorInput forward to the shorter overloads, without that
		 * flag.
		 */
		public void registerContextMenu(MenuManager menuManager, ISelectionProvider selectionProvider, boolean includeEditorInput)
		{
			fSite.registerContextMenu(menuManager, selectionProvider);
		}

		public void registerContextMenu(String menuId, MenuManager menuManager, ISelectionProvider selectionProvider, boolean includeEditorInput)
		{
			fSite.registerContextMenu(menuId, menuManager, selectionProvider);
		}

		/**
		 * @see org.eclipse.ui.IWorkbenchPartSite#setSelectionProvider(ISelectionProvider)
		 */
		public void setSelectionProvider(ISelectionProvider provider)
		{
		}

		/**
		 * @see IAdaptable#getAdapter(Class)
		 */
		public Object getAdapter(Class adapter)
		{
			return null;
		}
	}
	
	/** the text editor within this viewer */ 
	protected ITextEditor fTextEditor = null;
	
	/** the parent composite */
	protected Composite parent = null;
	
	/** the container composite for the viewer */
	protected Composite container = null;
	
	/** the current input */
	protected IEditorInput fInput = null;
	
	/** the style */
	protected int fStyle = 0;

	/**
	 * An input whose name and storage path are both the instance's hash code as a string, and
	 * whose storage is writable and reads as an empty document.
	 */
	public static class NullStorageInput implements IStorageEditorInput
	{ 
		public final String path;

		public NullStorageInput()
		{
			super();
			// Fixed at construction, so getName and the storage's full path stay the same for the
			// life of the instance.
			path = new StringBuffer().append(hashCode()).toString();
		}

		/*
		 * @see IEditorInput#exists()
		 */
		public boolean exists()
		{
			return true;
		}

		/*
		 * @see IAdaptable#getAdapter(Class)
		 */
		public Object getAdapter(Class adapter)
		{
			return null;
		}

		/*
		 * @see IEditorInput#getImageDescriptor()
		 */
		public ImageDescriptor getImageDescriptor()
		{
			return null;
		}

		/*
		 * @see IEditorInput#getName()
		 */
		public String getName()
		{
			return path;
		}

		/*
		 * @see IEditorInput#getPersistable()
		 */
		public IPersistableElement getPersistable()
		{
			return null;
		}

		/*
		 * @see IStorageEditorInput#getStorage()
		 */
		public IStorage getStorage() throws CoreException
		{
			return new IStorage()
			{
				public Object getAdapter(Class adapter)
				{
					return null;
				}

				public InputStream getContents() throws CoreException
				{
					// A fresh empty document on each call, so every read returns an empty stream.
					return new DocumentInputStream(new Document());					
				}

				public IPath getFullPath()
				{
					return new Path(path);					
				}

				public String getName()
				{
					return getFullPath().toString();
				}

				public boolean isReadOnly()
				{
					return false;
				}
			};
		}

		/*
		 * @see IEditorInput#getToolTipText()
		 */
		public String getToolTipText()
		{
			return null;
		}
	}

	/**
	 * Creates an instance.
	 * Created with the SWT.NONE flag.
	 * 
	 * @param parent the parent Composite.
	 */
	public TextEditorViewer(Composite parent)
	{
		this(parent, SWT.NONE);
	}

	/**
	 * Creates an instance of a viewer.
	 * 
	 * @param parent the parent Composite.
	 * @param style the style.
	 */
	public TextEditorViewer(Composite parent, int style)
	{
		this.parent = parent;
		// The editor exists from construction, but its control does not until init creates the
		// container.
		fTextEditor = createTextEditor();
		fStyle = style;
	}

	/**
	 * The shown code assumes a QEVTextEditor: getSourceViewer casts to it and setInput casts to
	 * IReusableEditor, so an override must return a type that satisfies both.
	 */
	protected ITextEditor createTextEditor()
	{
		return new QEVTextEditor();
	}

	public void dispose()
	{
		getTextEditor().dispose();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.Viewer#getControl()
	 */
	public Control getControl()
	{
		// Null until init has run.
		return container;
	}

	public IEditorInput getEditorInput()
	{
		if(getTextEditor() != null)
		{
			return getTextEditor().getEditorInput();
		}

		return null;
	}

   /**
     * @see org.eclipse.jface.viewers.IInputProvider#getInput()
     */
	public Object getInput()
	{
		return getEditorInput();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.Viewer#getSelection()
	 */
	public ISelection getSelection()
	{
		return getTextEditor().getSelectionProvider().getSelection();
	}

	/**
	 * Returns the underlying text editor.
	 *
	 * @return the text editor
	 */
	public ITextEditor getTextEditor()
	{
		return fTextEditor;
	}

	public void init(IWorkbenchPartSite site)
	{
		init(site, new VirtualEditorInput(null));
	}

	public void init(IWorkbenchPartSite site, IEditorInput input)
	{
		IEditorSite editorSite = null;

		// An editor site is used as is; any other site is wrapped so the text editor can still be
		// initialised.
		if(site instanceof IEditorSite)
		{
			editorSite = (IEditorSite)site;
		}
		else
		{
			editorSite = new ViewerEditorSite(site);
		}

		try
		{
			// init comes before createPartControl. A PartInitException is only logged, and the
			// control is created anyway.
			getTextEditor().init(editorSite, input);
		}
		catch(PartInitException e)
		{
			Debug.log(202, e.getMessage(), e);
		}

		container = new Composite(parent, fStyle);
		FillLayout fill = new FillLayout();
		// FillLayout makes the editor's control fill the whole container.
		container.setLayout(fill);

		getTextEditor().createPartControl(container);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.Viewer#refresh()
	 */
	public void refresh()
	{
		// nothing required
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.Viewer#setInput(java.lang.Object)
	 */
	public void setInput(Object input)
	{
		// Only editor inputs are accepted, and any other type throws. updateEditor runs after each
		// input change and is a hook that does nothing by default.
		if(input instanceof IEditorInput)
		{
			((IReusableEditor)getTextEditor()).setInput((IEditorInput)input);
			updateEditor();
		}
		else
		{
			throw new UnsupportedOperationException("setInput: unsupported type");
		}
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.Viewer#setSelection(org.eclipse.jface.viewers.ISelection, boolean)
	 */
	public void setSelection(ISelection selection, boolean reveal)
	{
		// The reveal flag is ignored; the selection goes straight to the editor's selection
		// provider.
		getTextEditor().getSelectionProvider().setSelection(selection);
	}

	protected void updateEditor()
	{
		// nothing required
	}

	public ISourceViewer getSourceViewer() 
	{
		// Goes through the QEVTextEditor cast, so it fails for any other editor returned by
		// createTextEditor.
		return ((QEVTextEditor)getTextEditor()).getTextViewer();
	}

}
