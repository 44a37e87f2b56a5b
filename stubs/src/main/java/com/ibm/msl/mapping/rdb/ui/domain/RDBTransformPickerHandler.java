package com.ibm.msl.mapping.rdb.ui.domain;

import com.ibm.msl.mapping.ui.transform.ITransformPickerHandler;

/** Stand-in for the mapping engine's RDBTransformPickerHandler (com.ibm.msl.mapping.rdb.ui, not available): one shared handler. */
public class RDBTransformPickerHandler implements ITransformPickerHandler {

	private static final RDBTransformPickerHandler INSTANCE = new RDBTransformPickerHandler();

	public static RDBTransformPickerHandler getInstance() {
		return INSTANCE;
	}
}
