package com.ibm.etools.struts.index.strutsconfig;

import com.ibm.etools.image.IHandle;
import com.ibm.etools.image.event.HandleAddedToImage;

import org.eclipse.core.resources.IFile;

/**
 * Added-to-image event for a struts-config file that web.xml now declares; the file's handle is
 * made by the factory only when the event is asked for it.
 */
public class LazyCreate_StructConfigHandleAddedEvent extends HandleAddedToImage {

	private static final long serialVersionUID = 1L;

	private IFile file;
	private StrutsConfigHandleFactory factory;

	public LazyCreate_StructConfigHandleAddedEvent(IFile file, StrutsConfigHandleFactory factory) {
		super(file);
		this.file = file;
		this.factory = factory;
	}

	public IHandle getHandle() {
		return factory.getHandle(file, true);
	}

	/** The handle of the file, not the file the event was made with. */
	public Object getSource() {
		return getHandle();
	}
}
