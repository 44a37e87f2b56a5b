/*
 * Lazily created singleton factory that gives out one shared PAPersonBodyAdapter, but only for
 * text nodes whose parent's name ends in "person"; all other nodes get null.
 */
package com.ibm.etools.portlet.peopleawareness.vct;

import org.eclipse.wst.sse.core.internal.provisional.AbstractAdapterFactory;
import org.eclipse.wst.sse.core.internal.provisional.INodeAdapter;
import org.eclipse.wst.sse.core.internal.provisional.INodeNotifier;
import org.w3c.dom.Node;

/*package*/ class PortletTagAdapterFactory extends AbstractAdapterFactory {
   
   private static PortletTagAdapterFactory factory;
   
   private PAPersonBodyAdapter personBodyAdapter;
  
   private PortletTagAdapterFactory() {
      super(null);
   }
   
   public static PortletTagAdapterFactory getInstance() {
      if (factory == null) {
         factory = new PortletTagAdapterFactory();
         // The factory is its own adapter key.
         factory.setAdapterKey(factory);
      }
      return factory;
   }
   
   
   protected INodeAdapter createAdapter(INodeNotifier target) {
      Node node = (Node) target;
		// A text node inside "pa:person" matches, because that node name ends with "person"; the
		// parent must not be null.
		if (node.getNodeType() == Node.TEXT_NODE && node.getParentNode().getNodeName().endsWith("person")) {
         // One adapter instance, which holds no state, serves every matching node.
         if (personBodyAdapter == null) {
            personBodyAdapter = new PAPersonBodyAdapter();
         }
         return personBodyAdapter;
		}
		else
			return null;
   }
}
