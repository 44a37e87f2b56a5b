/*
 * Joins EMF parameter, target-root and message-map-root contracts, adding no members.
 */
package com.ibm.etools.mapping.msg;

import com.ibm.etools.mapping.maplang.TargetRoot;

import org.eclipse.emf.ecore.EParameter;

public interface MsgTargetMapRoot extends EParameter, TargetRoot, IMsgMapRoot {

}
