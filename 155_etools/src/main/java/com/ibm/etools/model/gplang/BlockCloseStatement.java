package com.ibm.etools.model.gplang;

/**
 * A statement that closes the block of its open statement.
 */
public interface BlockCloseStatement extends Statement {

	BlockOpenStatement getOpenStatement();

	void setOpenStatement(BlockOpenStatement value);
}
