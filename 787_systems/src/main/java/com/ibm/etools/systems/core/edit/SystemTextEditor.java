package com.ibm.etools.systems.core.edit;

import com.ibm.etools.systems.core.SystemPlugin;
import com.ibm.lpex.alef.LpexTextEditor;
import com.ibm.lpex.core.LpexView;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IFileEditorInput;

/**
 *  An editor for text files. It uses LPEX as its text editor and profiles for the
 *   specific file type being edited.
 */
public class SystemTextEditor extends LpexTextEditor
                              implements ISystemRemoteEditConstants
{
	public static final String Copyright = "(C) Copyright Example Corp. 2002  All Rights Reserved."; //$NON-NLS-1$
	
	protected ISystemTextEditorProfile _profile = null;
	public SystemTextEditor()
    {
    	super();
		// Every document is read and saved as UTF-8 by this provider, so the content never depends
		// on the platform's default encoding.
		setDocumentProvider(new UTF8FileDocumentProvider(true));
    }
    /**
     * Overridden from Eclipse.
     */
	public void doSave(IProgressMonitor progressMonitor)
	{
		// The profile is loaded on first use because the editor input is only known after the
		// editor is initialized, not in the constructor.
		if (_profile == null)
		{
			loadProfile();
		}
		if (_profile != null)
		{
			// The profile runs before the actual save, so the default profile's re-parse reflects
			// the text about to be written.
			_profile.doSave(this, progressMonitor);
		}
		super.doSave(progressMonitor);
	}
    /**
     * Overridden from LPEX.
     */
	protected void editorContextMenuAboutToShow(IMenuManager menu)
	{
		// The base menu is built first so the profile can find and customize the standard entries.
		super.editorContextMenuAboutToShow(menu);
		if (_profile == null)
		{
			loadProfile();
		}
		if (_profile != null)
		{
			_profile.editorContextMenuAboutToShow(this, menu);
		}
	}
	/**
	 * Returns the profile associated with this editor.
	 * @return an ISystemTextEditorProfile.
	 */
	public ISystemTextEditorProfile getEditorProfile()
	{
		// This is null until one of the callbacks has called loadProfile.
		return _profile;
	}
    /**
     * Overridden from LPEX.
     */
	public void initializeLpexView(LpexView lpexView)
	{
		if (_profile == null)
		{
			loadProfile();
		}
		if (_profile != null) // just to be safe
		{
			_profile.initializeLpexView(this, lpexView);
		}
	}
    /**
     * Loads the profile corresponding to the persistant property saved with the associated workspace resource.
     */
	public void loadProfile()
	{
		// A missing registry, a non-file input, an unknown or unset property, or a failed
		// instantiation all leave _profile null, and the default profile is used.
		SystemTextEditorProfileRegistry registry =
			SystemPlugin.getDefault().getEditorProfileRegistry();
		if (registry != null)
		{
			IEditorInput editorInput = getEditorInput();
			if (editorInput instanceof IFileEditorInput)
			{
				IFileEditorInput fileInput = (IFileEditorInput)editorInput;
				IFile file = fileInput.getFile();
				if (file != null)
				{
					QualifiedName name = new QualifiedName("", "editorProfileType"); //$NON-NLS-1$ //$NON-NLS-2$
					String profileType = null;
					try
					{
						profileType = file.getPersistentProperty(name);
						// An unregistered or null profile type makes the registry throw, which the
						// catch turns into the default fallback.
						_profile = registry.getProfile(profileType);
					}
					catch (Exception e)
					{
						// do nothing -- will default to SystemTextEditorProfileDefault below
						profileType = null;
					}
				}
			}
		}
		// After this point _profile is never null, so the null checks after each loadProfile call
		// always pass.
		if (_profile == null)
		{
			_profile = new SystemTextEditorProfileDefault();
		}
	}
    /**
     * Overridden from LPEX.
     */
	public void performSaveAs(IProgressMonitor progressMonitor, String strFileName)
	{
		boolean bDefault = true;
		if (_profile == null)
		{
			loadProfile();
		}
		if (_profile != null)
		{
			// A false result means the profile has already done the save itself and the inherited
			// save-as must be skipped.
			bDefault = _profile.performSaveAs(this, progressMonitor, strFileName);
		}
		if (bDefault)
		{
			super.performSaveAs(progressMonitor, org.eclipse.core.resources.ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(new org.eclipse.core.runtime.Path(strFileName)));
		}
	}
    /**
     * Overridden from Eclipse.
     */
	public void setReadOnly(boolean isReadOnly)
	{
		// The read-only state is set on the LPEX view itself rather than through the Eclipse
		// editor state.
		getLpexView().doCommand("set readonly " + (isReadOnly ? "on" : "off")); //$NON-NLS-1$ //$NON-NLS-2$
	}
    /**
     * Overridden from LPEX.
     */
	public void updateProfile()
	{
		// LPEX's own profile update runs first, so commands and actions the profile defines
		// afterwards take precedence.
		super.updateProfile(getLpexView());
		if (_profile == null)
		{
			loadProfile();
		}
		if (_profile != null)
		{
			_profile.updateProfile(this);
		}
	}

    /**
     * Get the title of this editor.
     * Defer this to the associated profile, to see if there is an override for the default.
     */
    public String getTitle()
    {
        if (_profile == null)
            loadProfile();
        String title = null;
        if (_profile != null)
            title = _profile.getTitle(this);
        // A null title from the profile falls back to the standard editor title.
        if (title != null)
            return title;
        else
            return super.getTitle();
    }
    /**
     * Force a given string to be this editor's content 
     */
    public void setContent(String content)
    {
    	// The text goes through the document, so the editor is marked dirty and the file is only
    	// changed when it is saved.
    	getDocumentProvider().getDocument( getEditorInput()).set(content);
    }
    /**
     * Return this editor's current content as a string
     */
    public String getContent()
    {
    	return getDocumentProvider().getDocument( getEditorInput()).get();
    }

  	/**
  	 * Cause this editor to parse over its current contents
  	 */
	public void parse()
	{
		LpexView view = getLpexView();
		if (view != null)
		{
			// Reparse first, then redraw, so the screen shows the updated parse results.
			view.doDefaultCommand("parse"); //$NON-NLS-1$
			view.doDefaultCommand("screenShow"); //$NON-NLS-1$
		}
	}	
}
