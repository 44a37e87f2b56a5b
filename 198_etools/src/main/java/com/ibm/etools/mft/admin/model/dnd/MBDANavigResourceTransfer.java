package com.ibm.etools.mft.admin.model.dnd;

import com.ibm.etools.mft.admin.model.IMBDANavigObjectConstants;
import com.ibm.etools.mft.admin.model.artifacts.IMBDANavigResource;
import com.ibm.etools.mft.admin.util.AdminConsolePluginUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.Path;
import org.eclipse.swt.dnd.ByteArrayTransfer;
import org.eclipse.swt.dnd.TransferData;

/**
 * The Navigator Resource transfer class allows to transfer Navigator objects containing
 * a reference to underlying workspace objects (files, folders and projects).
 * 
 * @see com.ibm.etools.mft.admin.model.artifacts.IMBDANavigResource
 */
public class MBDANavigResourceTransfer extends ByteArrayTransfer implements
		IMBDANavigObjectConstants {

	/**
	 * The timestamp suffix gives each run its own format name, so data dragged from another
	 * running instance is not recognised by this one.
	 */
	private static final String TYPE_NAME = "navigresource-transfer-format:" //$NON-NLS-1$
			+ System.currentTimeMillis();
	/**
	 * Registered once when the class loads; the same id is handed back by getTypeIds.
	 */
	private static final int TYPEID = registerType(TYPE_NAME);

	private static MBDANavigResourceTransfer icUniqueInstance = null;

	public final static String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved."; //$NON-NLS-1$
	
	
	/**
	 * Private constructor
	 */
	private MBDANavigResourceTransfer(){
		super();
	}

	/**
	 * @return the unique instance of this class
	 */
	public static MBDANavigResourceTransfer getInstance() {
		// Lazy creation without synchronisation; a single shared instance is only guaranteed when
		// every caller is on one thread.
		if (icUniqueInstance == null) {
			icUniqueInstance = new MBDANavigResourceTransfer();
		}
		return icUniqueInstance;
	}

	/**
	 * @return an int that uniquely identifies the type name
	 */
	protected int[] getTypeIds() {
		return new int[] { TYPEID };
	}

	/**
	 * @return the name that uniquely identifies this transfer type.
	 */
	protected String[] getTypeNames() {
		return new String[] { TYPE_NAME };
	}

	/**
	 * @see org.eclipse.swt.dnd.ByteArrayTransfer#javaToNative(java.lang.Object,
	 *      org.eclipse.swt.dnd.TransferData)
	 */
	protected void javaToNative(Object data, TransferData transferData) {
		// Null data writes nothing to the native side.
		if (data == null)
			return;

		// The data must be an Object array; anything else fails with a ClassCastException here.
		Object[] objs = (Object[]) data;
		IMBDANavigResource[] mbdaNavigResources = new IMBDANavigResource[objs.length];
		int resourceCount = 0;
		// Only IMBDANavigResource entries are kept, packed to the front in their original order,
		// and everything else is dropped. For example, inputs of [resource, string, resource] give
		// a count of 2.
		for (int i = 0; i < objs.length; i++) {
			if (objs[i] instanceof IMBDANavigResource) {
				mbdaNavigResources[resourceCount] = (IMBDANavigResource) objs[i];
				resourceCount++;
			}
		}

		try {
			// Write the data to a byte array
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			DataOutputStream dataOut = new DataOutputStream(out);

			// Number of resources
			dataOut.writeInt(resourceCount);

			// The wire format is an int count followed, for each resource, by its type, its
			// parent's type and its full path in modified UTF-8.
			for (int i = 0; i < resourceCount; i++) {
				writeNavigResource(dataOut, mbdaNavigResources[i]);
			}
			dataOut.close();
			out.close();

			// Only the serialised bytes are passed on, never the Java objects themselves.
			super.javaToNative(out.toByteArray(), transferData);
		} catch (IOException e) {
			AdminConsolePluginUtil.openErrorOnException(e);
		}
	}

	/**
	 * @see org.eclipse.swt.dnd.ByteArrayTransfer#nativeToJava(org.eclipse.swt.dnd.TransferData)
	 */
	protected Object nativeToJava(TransferData transferData) {
		Object resources = null;

		// Null means no bytes are available in this format.
		byte[] buffer = (byte[]) super.nativeToJava(transferData);
		if (buffer == null)
			return null;

		DataInputStream dataIn = new DataInputStream(new ByteArrayInputStream(
				buffer));
		try {
			// The count is read before anything else, matching the writer. A truncated buffer
			// throws, and the whole transfer then yields null.
			int resourceNumber = dataIn.readInt();
			resources = new Object[resourceNumber];
			// Each element is an Object[3] from readNavigResource, not an IMBDANavigResource.
			for (int i = 0; i < resourceNumber; i++) {
				((Object[]) resources)[i] = readNavigResource(dataIn);
			}

		} catch (IOException e) {
			return null;
		}
		return resources;
	}

	/**
	 * Writes an IMBDANavigResource into a DataOutputStream
	 * 
	 * @param dataOut
	 *            the out stream
	 * @param anResource
	 *            the resource to transfer
	 */
	private void writeNavigResource(DataOutputStream dataOut,
			IMBDANavigResource anResource) throws IOException {

		dataOut.writeInt(anResource.getType());
		// Requires a non-null parent, because its type is written along with the resource.
		dataOut.writeInt(anResource.getParent().getType());
		// writeUTF throws once the encoded path exceeds 65535 bytes, which lands in the caller's
		// IOException handler.
		dataOut.writeUTF(anResource.getResource().getFullPath().toString());

	}

	/**
	 * Reads a transferred navigator resource from a DataInputStream
	 * 
	 * @param dataIn
	 *            the in-stream
	 * @return an array holding the resource type, the parent type and the
	 *         workspace resource (or null)
	 */
	private Object[] readNavigResource(DataInputStream dataIn)
			throws IOException {
		// The element holds the type, the parent type and the workspace resource, in that order.
		Object[] resObject = new Object[3]; // 3 sub-objects are transfered
		IWorkspaceRoot wksRoot = AdminConsolePluginUtil.getWorkspace().getRoot();
		// The fields must be read in the same order they were written.
		int type = dataIn.readInt();
		resObject[0] = new Integer(type);
		resObject[1] = new Integer(dataIn.readInt());
		String fullPath = dataIn.readUTF();

		Object eclipseResource = null;
		// Resource types are mapped to the matching workspace resource kind
		switch (type) {
		// Every read consumes the path, but a type not listed below leaves the resource slot null.
		case 22:
		case 25:
		case 28:
		case 32:
			// getProject takes the whole full-path string as the project name.
			eclipseResource = wksRoot.getProject(fullPath);
			break;
		case 29:
			eclipseResource = wksRoot.getFolder(new Path(fullPath));
			break;
		case 23:
		case 26:
		case 30:
		case 34:
		case 36:
		case 38:
			eclipseResource = wksRoot.getFile(new Path(fullPath));
			break;
		}

		resObject[2] = eclipseResource;
		return resObject;

	}

}
