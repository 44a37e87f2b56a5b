package com.ibm.etools.image.impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import com.ibm.etools.image.IHandle;
import com.ibm.etools.image.IHandleType;

/**
 * A list of handles that can hand out those of given types.
 */
public class HandleList extends ArrayList {
	private static final long serialVersionUID = 1L;

	public HandleList() {
		super();
	}

	public HandleList(Collection handles) {
		super(handles);
	}

	public HandleList(IHandle[] handles) {
		super(handles == null ? new ArrayList() : Arrays.asList(handles));
	}

	public void addHandle(IHandle handle) {
		add(handle);
	}

	public IHandle[] getHandles() {
		return (IHandle[]) toArray(new IHandle[size()]);
	}

	/** The handles, in an array of the given array's type (the given one when it is big enough). */
	public IHandle[] getHandles(IHandle[] array) {
		return (IHandle[]) toArray(array);
	}

	/** The handles whose type is of the given type. */
	public IHandle[] getHandles(IHandleType type) {
		return getHandles(new IHandleType[] { type });
	}

	/** The handles whose type is of any of the given types; all handles when types is null. */
	public IHandle[] getHandles(IHandleType[] types) {
		if (types == null)
			return getHandles();
		List ret = new ArrayList();
		for (int i = 0; i < size(); i++) {
			IHandle h = (IHandle) get(i);
			for (int j = 0; j < types.length; j++) {
				if (h.getType() != null && h.getType().isType(types[j])) {
					ret.add(h);
					break;
				}
			}
		}
		return (IHandle[]) ret.toArray(new IHandle[ret.size()]);
	}
}
