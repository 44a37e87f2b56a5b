package com.ibm.etools.mapping.treednd;

import java.util.Collections;
import java.util.List;

import org.eclipse.swt.dnd.ByteArrayTransfer;
import org.eclipse.swt.dnd.TransferData;

/**
 * Drag and drop transfer of editor tree nodes within this workbench: the drag source keeps the
 * dragged nodes here, and the native data only carries the type, so drop targets read the nodes
 * back with getSelection.
 */
public class TreeNodeTransfer extends ByteArrayTransfer {

	private static final String TYPE_NAME = TreeNodeTransfer.class.getName();
	private static final int TYPE_ID = registerType(TYPE_NAME);
	private static final TreeNodeTransfer INSTANCE = new TreeNodeTransfer();

	private List selection = Collections.EMPTY_LIST;

	private TreeNodeTransfer() {
		super();
	}

	public static TreeNodeTransfer getInstance() {
		return INSTANCE;
	}

	/**
	 * Keeps the tree nodes being dragged; called by the drag source when a drag starts.
	 */
	public void setSelection(List nodes) {
		selection = nodes != null ? nodes : Collections.EMPTY_LIST;
	}

	/**
	 * @return the tree nodes being dragged when the data is of this transfer's type, otherwise an
	 *         empty list
	 */
	public List getSelection(TransferData transferData) {
		return isSupportedType(transferData) ? selection : Collections.EMPTY_LIST;
	}

	protected int[] getTypeIds() {
		return new int[] { TYPE_ID };
	}

	protected String[] getTypeNames() {
		return new String[] { TYPE_NAME };
	}

	protected void javaToNative(Object object, TransferData transferData) {
		super.javaToNative(TYPE_NAME.getBytes(), transferData);
	}

	protected Object nativeToJava(TransferData transferData) {
		super.nativeToJava(transferData);
		return selection;
	}
}
