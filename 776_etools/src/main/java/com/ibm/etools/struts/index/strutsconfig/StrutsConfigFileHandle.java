package com.ibm.etools.struts.index.strutsconfig;

import com.ibm.etools.image.IHandle;
import com.ibm.etools.image.IHandleType;
import com.ibm.etools.image.event.HandleChangedEvent;
import com.ibm.etools.image.extensible.FileHandle;
import com.ibm.etools.image.extensible.core.IHandleFactory;
import com.ibm.etools.image.impl.ClassBasedHandleType;
import com.ibm.etools.image.impl.HandleList;
import com.ibm.etools.struts.emf.strutsconfig.Controller;
import com.ibm.etools.struts.emf.strutsconfig.StrutsConfig;
import com.ibm.etools.struts.util.StrutsArtifactEdit;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;

/**
 * Handle for one struts-config file; its children are the handles of the file's action mappings,
 * form beans, global forwards, global exceptions and data sources, made by the handle's factory
 * from the file's model, which is read when first needed.
 */
public class StrutsConfigFileHandle extends FileHandle {
	public static final IHandleType TYPE_STRUTS_CONFIG_FILE_HANDLE = new ClassBasedHandleType(StrutsConfigFileHandle.class);

	/** The artifact edit the model is read through, kept open once opened. */
	private StrutsArtifactEdit strutsArtifactEdit = null;

	/** The model of the file, read through the artifact edit. */
	private StrutsConfig mofModel = null;

	/**
	 * Set by the manager when the factory makes this handle; while it is null, events go straight
	 * to the handle's listeners instead of through the manager.
	 */
	private StrutsConfigHandleManager manager = null;

	public StrutsConfigFileHandle(IFile file, IHandleFactory factory) {
		super(file, factory);
	}

	public IHandleType getType() {
		return TYPE_STRUTS_CONFIG_FILE_HANDLE;
	}

	public IHandle[] getChildren() {
		StrutsConfig config = getStrutsConfig();
		// an unreadable file has no children
		if (config == null)
			return new IHandle[0];
		HandleList handles = new HandleList();
		getHandles(handles, config.getActionMappings());
		getHandles(handles, config.getFormBeans());
		getHandles(handles, config.getGlobalForwards());
		getHandles(handles, config.getGlobalExceptions());
		getHandles(handles, config.getDataSources());
		return handles.getHandles();
	}

	/**
	 * The file's model. The artifact edit is opened for read on the first call and kept, so the
	 * model objects the children wrap stay loaded; the model is null when the file cannot be read.
	 */
	private StrutsConfig getStrutsConfig() {
		if (strutsArtifactEdit == null) {
			strutsArtifactEdit = StrutsArtifactEdit.getStrutsArtifactEditForRead(getFile());
			mofModel = strutsArtifactEdit.getStrutsConfig();
			// the manager adapts the model so its changes become events of this handle
			if (mofModel != null && manager != null)
				manager.registerStrutsConfig(this, mofModel);
		}
		return mofModel;
	}

	public void setManager(StrutsConfigHandleManager manager) {
		this.manager = manager;
	}

	/** The model of the file, or null while it is not read or cannot be read. */
	public StrutsConfig getMofModel() {
		return mofModel;
	}

	/**
	 * Events of a managed handle go to the manager, which registers them with the change manager
	 * and hands them back through managedFire.
	 */
	public void fire(HandleChangedEvent event) {
		if (manager != null)
			event.accept(manager);
		else
			managedFire(event);
	}

	/** Fires the event to the handle's listeners. */
	void managedFire(HandleChangedEvent event) {
		super.fire(event);
	}

	private void getHandles(HandleList handles, List mofList) {
		if (mofList == null)
			return;
		for (Iterator iterator = mofList.iterator(); iterator.hasNext();) {
			IHandle handle = getFactory().getHandle(iterator.next(), this);
			// The factory may return null
			if (handle != null)
				handles.addHandle(handle);
		}
	}

	/** Whether the file's controller takes an action's input as the name of a forward. */
	public boolean isInputForward() {
		StrutsConfig config = getStrutsConfig();
		Controller controller = config == null ? null : config.getController();
		return controller != null && controller.isInputForward();
	}
}
