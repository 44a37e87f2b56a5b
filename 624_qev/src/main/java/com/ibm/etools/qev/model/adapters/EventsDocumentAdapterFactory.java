package com.ibm.etools.qev.model.adapters;

import org.eclipse.wst.sse.core.internal.provisional.AbstractAdapterFactory;
import org.eclipse.wst.sse.core.internal.provisional.INodeAdapterFactory;
import org.eclipse.wst.sse.core.internal.provisional.INodeAdapter;
import org.eclipse.wst.sse.core.internal.provisional.INodeNotifier;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;

/**
 * This is the factory for EventsDocumentAdapter objects, which
 * in turn are used to maintain the JspPageModel for a given
 * <code>IDOMDocument</code>.  It keeps track of the adapter it
 * created last so that it can call the <code>release()</code>
 * method in that adapter as appropriate and avoid memory
 * leaks.
 * 
 * @see AbstractAdapterFactory
 * @see EventsDocumentAdapter
 * 
 */
public class EventsDocumentAdapterFactory extends AbstractAdapterFactory
   {
      EventsDocumentAdapter currentAdapter = null;

      /**
       * Constructor
       *
       */
      public EventsDocumentAdapterFactory()
         {
            super();
             
            setAdapterKey(EventsDocumentAdapter.class);
         }

      /**
       * Creates an adapter.
       *
       * @param node - the document to which the adapter will be attached.
       *
       * @return the EventsDocumentAdapter attached to the <code>node</code>
       */
      protected INodeAdapter createAdapter(INodeNotifier node)
         {
            EventsDocumentAdapter adapter = null;
            // Only document nodes receive an adapter; for any other notifier this returns null.
            if (node instanceof IDOMDocument)
               {
                  // release the older adapter
                  if (currentAdapter != null)
                     currentAdapter.release();

                  // and make new one
                  adapter = new EventsDocumentAdapter((IDOMDocument)node);
                  // The adapter is attached to the node here, in addition to being returned.
                  node.addAdapter(adapter);
                  currentAdapter = adapter;
               }
            return adapter;
         }
         
      /**
       * Calls the <code>release()</code> method in the
       * adapter, as well as resets the current adapter after
       * this is done
       * 
       * @see EventsDocumentAdapter
       *
       */
      public void release() {
      		// After release, the factory holds no adapter, so a later createAdapter has nothing to
      		// release.
      		if (currentAdapter != null) currentAdapter.release();
      		currentAdapter = null;
      }

      /**
       * Returns a new <code>AdapterFactory</code> for the
       * <code>IDOMDocument</code> model
       * 
       * @return a new <code>EventsDocumentAdapterFactory</code>
       *
       */
      public INodeAdapterFactory copy() {
      		// The copy starts with no current adapter; it never shares or releases this factory's
      		// adapter.
      		return new EventsDocumentAdapterFactory();
      }
   }
