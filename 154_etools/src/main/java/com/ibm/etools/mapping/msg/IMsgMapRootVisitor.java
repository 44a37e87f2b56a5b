/*
 * Adds to the map-root visitor one overload per message map root.
 */
package com.ibm.etools.mapping.msg;

import com.ibm.etools.mapping.maplang.IMapRootVisitor;

public interface IMsgMapRootVisitor extends IMapRootVisitor {

	void visit(MsgSourceMapRoot m);

	void visit(MsgTargetMapRoot m);
}
