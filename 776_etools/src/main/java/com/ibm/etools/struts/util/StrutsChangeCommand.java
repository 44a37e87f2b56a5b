package com.ibm.etools.struts.util;

import com.ibm.etools.struts.emf.strutsconfig.StrutsConfig;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.command.ChangeCommand;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;

/**
 * Command that alleviates the need to worry about interacting with StrutsConfig
 * models.
 */
public abstract class StrutsChangeCommand extends ChangeCommand {
	/**
	 * When true, every execute, undo and redo saves; otherwise only if the model is dirty.
	 */
	protected boolean shouldForceSave = true;
	private IFile strutsConfigFile;
	private StrutsArtifactEdit edit;

	/**
	 * Constructor for StrutsChangeCommand. The argument must be within a
	 * Resource. The Resource must contain a StrutsConfig.
	 * 
	 * @param object
	 *            segment in the containment hierarchy of the resource containing
	 *            the StrutsConfig
	 */
	public StrutsChangeCommand(EObject object) {
		// The EObject's containment chain must contain a StrutsConfig; otherwise null reaches the
		// StrutsConfig constructor and its assertion fails.
		this(getStrutsConfigTypeInHeirarchy(object));
	}

	/**
	 * Uses the edit's own model; the edit is disposed when this command is.
	 */
	public StrutsChangeCommand(StrutsArtifactEdit edit) {
		super(edit.getStrutsConfig());
		this.edit = edit;
		strutsConfigFile = edit.getFile();
	}

	/**
	 * Constructor for StrutsChangeCommand
	 */
	public StrutsChangeCommand(StrutsConfig strutsConfig) {
		super(strutsConfig);
		Assert.isNotNull(strutsConfig);
		// The config's resource must map to a workspace file.
		strutsConfigFile = WorkspaceSynchronizer.getFile(((EObject) strutsConfig).eResource());
		Assert.isNotNull(strutsConfigFile);
		edit = StrutsArtifactEdit.getStrutsArtifactEditForWrite(strutsConfigFile);
		Assert.isNotNull(edit);
		// The object must be the same instance the write edit loads, or the changes would go to a
		// model that is never saved.
		Assert.isTrue(strutsConfig == edit.getStrutsConfig(), "StrutsConfig does not equal the edit model's StrutsConfig"); //$NON-NLS-1$
	}

	public static StrutsConfig getStrutsConfigTypeInHeirarchy(EObject object) {
		Assert.isNotNull(object);
		Assert.isLegal(object.eResource() != null, "EObject for struts config file is not within a file"); //$NON-NLS-1$

		// Walks up containers from the object itself; null if none is a StrutsConfig.
		for (EObject o = object; o != null; o = o.eContainer()) {
			if (o instanceof StrutsConfig) {
				return (StrutsConfig) o;
			}
		}
		return null;
	}

	/**
	 * @see ChangeCommand#dispose()
	 */
	public void dispose() {
		super.dispose();
		// Releases the edit model acquired or passed in at construction.
		edit.dispose();
	}

	/**
	 * @see ChangeCommand#doExecute()
	 */
	protected final void doExecute() {
		boolean succeeded = false;
		if (edit != null) {
			succeeded = doStrutsChanges(edit.getStrutsConfig());
			// Nothing is saved when doStrutsChanges reports failure.
			if (succeeded)
				if (shouldForceSave)
					edit.save(null);
				else
					edit.saveIfNecessary(null);
		}
	}

	/**
	 * Returns whether changes were made and should be saved.
	 */
	protected abstract boolean doStrutsChanges(StrutsConfig web);

	/**
	 * @see ChangeCommand#redo()
	 */
	public void redo() {
		super.redo();
		if (shouldForceSave)
			edit.save(null);
		else
			edit.saveIfNecessary(null);

	}

	/**
	 * @see ChangeCommand#undo()
	 */
	public void undo() {
		super.undo();
		if (shouldForceSave)
			edit.save(null);
		else
			edit.saveIfNecessary(null);
	}
}
