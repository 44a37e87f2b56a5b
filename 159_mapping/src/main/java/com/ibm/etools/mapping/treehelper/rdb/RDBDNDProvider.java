package com.ibm.etools.mapping.treehelper.rdb;

import com.ibm.etools.mapping.treednd.AbstractDNDDelegate;
import com.ibm.etools.mapping.treednd.NoDropDNDDelegate;
import com.ibm.etools.mapping.treednd.NullDNDDelegate;
import com.ibm.etools.mapping.treednd.rdb.RDBColumnNodeDND;
import com.ibm.etools.mapping.treehelper.AbstractTreeNodeDNDProvider;
import com.ibm.etools.mapping.treenode.AbstractTreeNode;
import com.ibm.etools.mapping.treenode.rdb.RDBColumnNode;

/**
 * Provides the drag and drop delegate for each node in the
 * relational model tree viewer.
 * <p>
 * @see AbstractTreeNodeDNDProvider
 * 
 */
public class RDBDNDProvider extends AbstractTreeNodeDNDProvider {

	public static final String copyright =
		"Licensed Material - Property of Acme " + "5724-E11, 5724-E26 " + "(c)Copyright Acme Corp. 2002, 2005 - All Rights Reserved. " + "US Government Users Restricted Rights - Use," + "duplication or disclosure restricted by GSA ADP Schedule " + "Contract with Acme Corp.";

	/**
	 * Returns the specific AbstractDNDDelegate associated with the given AbstractTreeNode.
	 * 
	 * @return delegate for use with the given AbstractTreeNode
	 */	
	public AbstractDNDDelegate getDNDDelegate(AbstractTreeNode original){
		// Node IDs 201 to 205 are shared with RDBImageProvider and RDBTextProvider; changing one
		// mapping means changing all three.
		switch(original.getNodeID()){
			case 201: // select root
				// The select root gets a delegate of its own kind, separate from the null delegate
				// used for the container nodes.
				return new NoDropDNDDelegate(original);	
			case 202: // column
				// Only column nodes take part in drag and drop with their own delegate; the cast
				// relies on ID 202 always belonging to an RDBColumnNode.
				return new RDBColumnNodeDND((RDBColumnNode)original);	
			case 203:{ // database
				return new NullDNDDelegate(original);						
			}
			case 204:{ // schema
				return new NullDNDDelegate(original);						
			}
			case 205:{ // table
				return new NullDNDDelegate(original);						
			}
			default:
				// Database, schema, table and any unknown ID all fall back to the same null
				// delegate.
				return new NullDNDDelegate(original);
		}
	}	
}
