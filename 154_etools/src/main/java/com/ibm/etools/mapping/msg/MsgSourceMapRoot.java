/*
 * Joins EMF parameter, source-root and message-map-root contracts, adding no members.
 */
package com.ibm.etools.mapping.msg;

import com.ibm.etools.mapping.maplang.SourceRoot;

import org.eclipse.emf.ecore.EParameter;

public interface MsgSourceMapRoot extends EParameter, SourceRoot, IMsgMapRoot {

}
