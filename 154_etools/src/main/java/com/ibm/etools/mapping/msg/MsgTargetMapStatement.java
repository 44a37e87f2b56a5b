/*
 * Target map statement that is also a message statement and yields a map root for a given map
 * operation.
 */
package com.ibm.etools.mapping.msg;

import com.ibm.etools.mapping.maplang.AbstractTargetMapStatement;
import com.ibm.etools.mapping.maplang.MapOperation;
import com.ibm.etools.mapping.maplang.MapRoot;

public interface MsgTargetMapStatement extends AbstractTargetMapStatement, IMsgStatement {

	MapRoot getMapRoot(MapOperation operation);
}
