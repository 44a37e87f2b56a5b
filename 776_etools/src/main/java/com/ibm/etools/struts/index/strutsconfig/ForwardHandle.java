package com.ibm.etools.struts.index.strutsconfig;

import com.ibm.etools.image.IHandle;
import com.ibm.etools.image.IHandleType;
import com.ibm.etools.image.impl.ClassBasedHandleType;
import com.ibm.etools.struts.emf.strutsconfig.Forward;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.notify.Notifier;

/**
 * Handle for one forward of a struts-config file: a global forward, or a local forward when its
 * parent is an action mapping.
 */
public class ForwardHandle extends StrutsConfigModelHandle implements IAdaptable {
	public static final IHandleType TYPE_FORWARD_HANDLE = new ClassBasedHandleType(ForwardHandle.class);

	private Forward forward;

	public ForwardHandle(Forward forward, IHandle parent) {
		super(parent);
		this.forward = forward;
	}

	public Object getAdapter(Class adapter) {
		return adapter == ForwardHandle.class ? this : null;
	}

	public Forward getForward() {
		return forward;
	}

	public Notifier getPart() {
		return forward;
	}

	public IHandleType getType() {
		return TYPE_FORWARD_HANDLE;
	}

	public String getName() {
		return forward.getName() == null ? "" : forward.getName(); //$NON-NLS-1$
	}

	/** A forward whose parent is an action mapping is local; every other forward is global. */
	public boolean isGlobalForward() {
		return !getParent().getType().equals(ActionMappingHandle.TYPE_ACTION_MAPPING_HANDLE);
	}

	/**
	 * The forward's path resolved against a module, as for exception paths: the path gets a
	 * leading slash and is put under the module, e.g. module "/admin" with path "a.jsp" gives
	 * "/admin/a.jsp"; leading ".." segments climb out of the module. The forward's own module
	 * attribute, when set, is the module used. Returns null for a null or empty path.
	 */
	public String getRootRelativeTargetPath(String module) {
		String path = forward.getPath();
		if (path == null || path.equals("")) //$NON-NLS-1$
			return null;
		if (forward.getModule() != null)
			module = forward.getModule();
		if (path.charAt(0) != '/')
			path = "/" + path; //$NON-NLS-1$
		IPath ipath = new Path(path);

		int escape = 0;
		String[] segments = ipath.segments();
		for (int i = 0; i < segments.length; i++) {
			if (segments[i].equals("..")) //$NON-NLS-1$
				escape++;
			else if (!segments[i].equals(".")) //$NON-NLS-1$
				break;
		}

		IPath modulePath = module == null || module.equals("") ? new Path("/") : new Path(module); //$NON-NLS-1$ //$NON-NLS-2$
		if (escape <= modulePath.segmentCount())
			ipath = modulePath.removeLastSegments(escape).append(ipath);
		return ipath.toString();
	}
}
