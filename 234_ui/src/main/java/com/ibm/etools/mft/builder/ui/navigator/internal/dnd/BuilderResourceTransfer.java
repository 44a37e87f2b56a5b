package com.ibm.etools.mft.builder.ui.navigator.internal.dnd;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.Path;
import org.eclipse.swt.dnd.ByteArrayTransfer;
import org.eclipse.swt.dnd.TransferData;

/**
 * Transfers the builder navigator's selection (an Object[]) between its widgets, for the clipboard
 * and drag and drop: resources by their type and full path, tree elements that are no resource by
 * reference within this session (as the later navigator's MFTResourceTransfer does for flow
 * namespaces and ESQL modules).
 */
public class BuilderResourceTransfer extends ByteArrayTransfer {

	private static final BuilderResourceTransfer instance = new BuilderResourceTransfer();

	/** Unique per session: the data can only be dropped within the same run. */
	private static final String TYPE_NAME = "builderresource-transfer-format:" + System.currentTimeMillis(); //$NON-NLS-1$

	private static final int TYPEID = registerType(TYPE_NAME);

	/** Marks an element held in {@link #objects}, followed by its index. */
	private static final int OBJECT = -1;

	private final List objects = new ArrayList();

	private BuilderResourceTransfer() {
	}

	public static BuilderResourceTransfer getInstance() {
		return instance;
	}

	protected int[] getTypeIds() {
		return new int[] { TYPEID };
	}

	protected String[] getTypeNames() {
		return new String[] { TYPE_NAME };
	}

	protected void javaToNative(Object object, TransferData transferData) {
		if (!(object instanceof Object[])) {
			return;
		}
		Object[] elements = (Object[]) object;
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			DataOutputStream data = new DataOutputStream(out);
			data.writeInt(elements.length);
			synchronized (objects) {
				objects.clear();
				for (int i = 0; i < elements.length; i++) {
					IResource resource = elements[i] instanceof IResource ? (IResource) elements[i]
							: elements[i] instanceof IAdaptable ? (IResource) ((IAdaptable) elements[i]).getAdapter(IResource.class) : null;
					if (resource != null && elements[i] instanceof IResource) {
						data.writeInt(resource.getType());
						data.writeUTF(resource.getFullPath().toString());
					} else {
						data.writeInt(OBJECT);
						data.writeInt(objects.size());
						objects.add(elements[i]);
					}
				}
			}
			data.close();
			super.javaToNative(out.toByteArray(), transferData);
		} catch (IOException e) {
			// nothing transferred
		}
	}

	protected Object nativeToJava(TransferData transferData) {
		byte[] bytes = (byte[]) super.nativeToJava(transferData);
		if (bytes == null) {
			return null;
		}
		try {
			DataInputStream data = new DataInputStream(new ByteArrayInputStream(bytes));
			int count = data.readInt();
			Object[] elements = new Object[count];
			IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
			for (int i = 0; i < count; i++) {
				int type = data.readInt();
				if (type == OBJECT) {
					int index = data.readInt();
					synchronized (objects) {
						if (index >= objects.size()) {
							return null;
						}
						elements[i] = objects.get(index);
					}
				} else {
					String path = data.readUTF();
					elements[i] = type == IResource.PROJECT ? root.getProject(path.substring(1))
							: type == IResource.FOLDER ? (IResource) root.getFolder(new Path(path)) : root.getFile(new Path(path));
				}
			}
			return elements;
		} catch (IOException e) {
			return null;
		}
	}
}
