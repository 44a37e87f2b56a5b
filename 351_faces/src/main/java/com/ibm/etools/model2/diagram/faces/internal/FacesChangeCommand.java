/*
 * Wraps an edit to a faces configuration model in an EMF ChangeCommand so it can be undone and
 * redone, and writes the file after each step. A caller supplies a FacesChanges subclass;
 * getFacesCommand resolves the file to a writable FacesConfigArtifactEdit, and doExecute passes
 * its FacesConfigType to doFacesChanges and saves only when that returns true. The command owns
 * the artifact edit and releases it in dispose, so dispose has to come after the last undo or
 * redo.
 */
package com.ibm.etools.model2.diagram.faces.internal;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.edit.command.ChangeCommand;
import org.eclipse.jst.jsf.facesconfig.emf.FacesConfigType;
import org.eclipse.jst.jsf.facesconfig.util.FacesConfigArtifactEdit;
import org.eclipse.wst.common.componentcore.ComponentCore;

public class FacesChangeCommand extends ChangeCommand
{
	public static abstract class FacesChanges
	{
		/**
		 * @param facesConfig Faces config
		 * @return false if the file should not be saved
		 */
		protected abstract boolean doFacesChanges(FacesConfigType facesConfig);
	}
	
	/**
	 * @return the faces command if file can be converted into faces command, null otherwise
	 */
	public static FacesChangeCommand getFacesCommand(final IFile fileToEdit, final FacesChanges changeRunnable, final boolean forceSave)
	{
        final IPath modulePath = ComponentCore.createComponent(fileToEdit.getProject()).getRootFolder().getWorkspaceRelativePath();
        final IPath filePath = fileToEdit.getFullPath();
        // Files outside the component root folder cannot be addressed relative to it, so they get
        // null.
        if (modulePath.isPrefixOf(filePath))
        {
            // With root /proj/WebContent and file /proj/WebContent/WEB-INF/faces-config.xml this
            // gives /WEB-INF/faces-config.xml; the leading slash is removed before the lookup.
            String fileString = 
            	filePath.removeFirstSegments(modulePath.segmentCount()).makeAbsolute().toString();
            if (fileString != null && fileString.startsWith("/"))
            {
            	final FacesConfigArtifactEdit facesEdit = 
    				FacesConfigArtifactEdit.getFacesConfigArtifactEditForWrite(
    						fileToEdit.getProject(), fileString.substring(1));

            	try
            	{
            		final FacesConfigType facesConfig = facesEdit.getFacesConfig();
            		return new FacesChangeCommand(facesEdit, facesConfig, changeRunnable, forceSave);
            	}
            	catch(final RuntimeException re)
            	{
            		// fall through
            	}
            	
            	// Reached only when reading the config threw; the edit opened for writing is
            	// released here because no command will own it.
            	if (facesEdit != null)
            	{
            		facesEdit.dispose();
            	}
            }
				
		}

		return null;
	}

	/**
	 * @return the faces command if owner is editing a faces configuration document, null otherwise
	 */
	public static FacesChangeCommand getFacesCommand(final FacesConfigArtifactEdit facesEdit, final FacesChanges changeRunnable, final boolean forceSave)
	{
		final FacesConfigType facesConfig = facesEdit.getFacesConfig();
		return new FacesChangeCommand(facesEdit, facesConfig, changeRunnable, forceSave);
	}
	
	private FacesConfigArtifactEdit edit;
	private final FacesChanges runnable;
	private final boolean shouldForceSave;
	
	/**
	 * @param facesEdit
	 * @param facesConfig
	 * @param runnable
	 * @param forceSave
	 */
	public FacesChangeCommand(final FacesConfigArtifactEdit facesEdit,
			final Notifier facesConfig, final FacesChanges runnable, boolean forceSave) {
		super(facesConfig);
		this.edit = facesEdit;
		this.runnable = runnable;
		this.shouldForceSave = forceSave;
	}

	@Override
	public void dispose() {
        edit.dispose();
        edit = null;
		super.dispose();
	}

	@Override
	protected final void doExecute() {
		boolean succeeded = false;
		// After dispose edit is null, so execution then does nothing.
		if (edit != null)
		{
			succeeded = runnable.doFacesChanges(edit.getFacesConfig());
			if (succeeded)
			{
			    if (shouldForceSave)
			    {
			        edit.save(null);
			    }
			    else
			    {
			        edit.saveIfNecessary(null);
			    }
			}
		}
	}
	
	@Override
	public void redo() {
		// The recorded change is reapplied first, then the file is written with the same save
		// choice as in execution, so the file stays in step with the model.
		super.redo();
        if (shouldForceSave)
        {
            edit.save(null);
        }
        else
        {
            edit.saveIfNecessary(null);
        }
	}

	@Override
	public void undo() {
		// Reverting only the model would leave the file holding the changed content, so undo saves
		// too.
		super.undo();
        if (shouldForceSave)
        {
            edit.save(null);
        }
        else
        {
            edit.saveIfNecessary(null);
        }
	}
}
