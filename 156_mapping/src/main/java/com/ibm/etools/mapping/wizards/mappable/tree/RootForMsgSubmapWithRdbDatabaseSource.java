/*
 * Supplies the top level of a submap-source tree that also offers databases. It holds an
 * MRSubmapSourceMSetFolderNode for each message set, followed by an RDBDatabaseProxyNode for each
 * database proxy from getDatabaseProxies.
 */
package com.ibm.etools.mapping.wizards.mappable.tree;

import com.ibm.etools.mapping.wizards.proxy.tree.AbstractProxyRoot;
import com.ibm.etools.mapping.wizards.proxy.tree.AbstractProxyTreeNode;
import com.ibm.etools.mapping.wizards.proxy.tree.IMessageSetDescriptor;
import com.ibm.etools.mapping.wizards.proxy.tree.RDBDatabaseProxyNode;
import com.ibm.etools.mft.rdb.RDBDatabaseProxy;

import java.util.List;

public class RootForMsgSubmapWithRdbDatabaseSource extends AbstractProxyRoot {

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.etools.mapping.wizards.proxy.tree.AbstractProxyRoot#getVisibleRoots()
   */
  protected AbstractProxyTreeNode[] getVisibleRoots() {
    List mSets = getMSetFolders();
    List dbases = getDatabaseProxies();

    int mSetCount = mSets.size();
    int dbaseCount = dbases.size();

    // Sized for both groups, so the running index below never passes the end.
    AbstractProxyTreeNode[] nodes = new AbstractProxyTreeNode[mSetCount
        + dbaseCount];

    // A single running index spans both loops, so the databases start right after the last message
    // set. For example, with 2 sets and 1 database it goes 0, 1, then 2, and ends at 3, the array
    // length.
    int nodeCount = 0;
    
    for (int i = 0; i < mSetCount; i++) {
      IMessageSetDescriptor mset = (IMessageSetDescriptor) mSets.get(i);
      nodes[nodeCount++] = new MRSubmapSourceMSetFolderNode(mset);
    }

    for (int i = 0; i < dbaseCount; i++) {
      // The cast requires getDatabaseProxies to hold only RDBDatabaseProxy objects.
      RDBDatabaseProxy db = (RDBDatabaseProxy)dbases.get(i);
      nodes[nodeCount++] = new RDBDatabaseProxyNode(db);
    }

    return nodes;

  }
}
