/*
 * Node kind that adds no members to FCMNode; EflowFactory creates it.
 */
package com.ibm.etools.eflow;

public interface FCMSink extends FCMNode {

}
