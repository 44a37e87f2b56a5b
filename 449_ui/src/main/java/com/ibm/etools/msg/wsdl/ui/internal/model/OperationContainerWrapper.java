package com.ibm.etools.msg.wsdl.ui.internal.model;

import com.ibm.wbit.visual.editor.common.CommonTextWrapper;
import com.ibm.wbit.visual.editor.common.ContainerWrapper;

/**
 * The model of an operation's title row in the interface table: frames the text wrapper of the
 * operation name and remembers the table rows the operation spans.
 */
public class OperationContainerWrapper extends ContainerWrapper {

	private int startRow;

	private int endRow;

	public OperationContainerWrapper(CommonTextWrapper operationName) {
		super(operationName);
	}

	public int getStartRow() {
		return startRow;
	}

	public void setStartRow(int startRow) {
		this.startRow = startRow;
	}

	public int getEndRow() {
		return endRow;
	}

	public void setEndRow(int endRow) {
		this.endRow = endRow;
	}
}
