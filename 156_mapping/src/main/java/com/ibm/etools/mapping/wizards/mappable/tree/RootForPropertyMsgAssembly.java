/*
 * Supplies the visible top level of the property-assembly tree: one PropertyAssemblyMSetFolderNode
 * per message set descriptor returned by getMSetFolders, in that list's order, with no database
 * entries.
 */
package com.ibm.etools.mapping.wizards.mappable.tree;

import com.ibm.etools.mapping.wizards.proxy.tree.AbstractProxyRoot;
import com.ibm.etools.mapping.wizards.proxy.tree.AbstractProxyTreeNode;
import com.ibm.etools.mapping.wizards.proxy.tree.IMessageSetDescriptor;

import java.util.List;

public class RootForPropertyMsgAssembly extends AbstractProxyRoot {

  /* (non-Javadoc)
   * @see com.ibm.etools.mapping.wizards.proxy.tree.AbstractProxyRoot#getVisibleRoots()
   */
  protected AbstractProxyTreeNode[] getVisibleRoots() {
    List mSets = getMSetFolders();
    
    int msetCount = mSets.size();
    
    // An empty message set list gives a zero-length array, not null.
    AbstractProxyTreeNode[] nodes = new AbstractProxyTreeNode[ msetCount ];

    for(int i = 0; i < msetCount; i++){
      IMessageSetDescriptor mset = (IMessageSetDescriptor)mSets.get( i );
      
      // Each folder lists its namespaces only when its own children are requested.
      nodes[i] = new PropertyAssemblyMSetFolderNode( mset );
    }
    
    return nodes;
  }
}
