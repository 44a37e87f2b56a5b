/*
 * Supplies the top level of a property-assembly tree that also offers databases. It lists
 * PropertyAssemblyMSetFolderNode entries for each message set first, then one RDBDatabaseProxyNode
 * per database proxy from getDatabaseProxies.
 */
package com.ibm.etools.mapping.wizards.mappable.tree;

import com.ibm.etools.mapping.wizards.proxy.tree.AbstractProxyRoot;
import com.ibm.etools.mapping.wizards.proxy.tree.AbstractProxyTreeNode;
import com.ibm.etools.mapping.wizards.proxy.tree.IMessageSetDescriptor;
import com.ibm.etools.mapping.wizards.proxy.tree.RDBDatabaseProxyNode;
import com.ibm.etools.mft.rdb.RDBDatabaseProxy;

import java.util.List;

public class RootForPropertyMsgAssemblyWithRdbDatabase extends AbstractProxyRoot {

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

    // One slot per message set and per database. For example, 1 set and 2 databases give length 3,
    // with the set at 0 and the databases at 1–2.
    AbstractProxyTreeNode[] nodes = new AbstractProxyTreeNode[mSetCount
        + dbaseCount];

    for (int i = 0; i < mSetCount; i++) {
      IMessageSetDescriptor mset = (IMessageSetDescriptor) mSets.get(i);

      // Message set node
      nodes[i] = new PropertyAssemblyMSetFolderNode(mset);
    }

    for (int i = 0; i < dbaseCount; i++) {
      // The cast requires every database entry to be an RDBDatabaseProxy.
      RDBDatabaseProxy db = (RDBDatabaseProxy) dbases.get(i);

      // Database node
      nodes[mSetCount + i] = new RDBDatabaseProxyNode(db);
    }

    return nodes;

  }
}
