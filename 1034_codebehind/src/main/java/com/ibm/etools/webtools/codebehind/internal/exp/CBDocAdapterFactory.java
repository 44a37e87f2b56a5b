/*
 * Hands one shared CBDocAdapter to every element and document in a page's model that asks for it.
 * Each element is recorded in the adapter's parent map and announced to the language adapter as
 * loaded. The document registers the adapter as a model state listener so it receives
 * about-to-change and changed callbacks. Pages whose file cannot be found or does not exist get no
 * adapter. release clears the map and unhooks the listener.
 */
package com.ibm.etools.webtools.codebehind.internal.exp;

import com.ibm.etools.webtools.codebehind.api.CodeBehindUtil;
import com.ibm.etools.webtools.codebehind.internal.CodeBehindPlugin;
import com.ibm.etools.webtools.codebehind.internal.Debug;

import org.eclipse.core.resources.IFile;
import org.eclipse.wst.sse.core.internal.provisional.AbstractAdapterFactory;
import org.eclipse.wst.sse.core.internal.provisional.INodeAdapter;
import org.eclipse.wst.sse.core.internal.provisional.INodeNotifier;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

public class CBDocAdapterFactory extends AbstractAdapterFactory {

	/**
	 * A single instance shared by all targets, so the parent map and event queue span the whole
	 * model.
	 */
	private CBDocAdapter cbElementAdapter = null;
	/**
	 * Set only when the document itself is adapted; release uses it to remove the listener.
	 */
	private IDOMDocument doc = null;

	public CBDocAdapterFactory(IDOMDocument doc) {
		super(CBDocAdapter.class);
		this.cbElementAdapter = new CBDocAdapter();
	}

	protected INodeAdapter createAdapter(INodeNotifier target) {
		if (target instanceof IDOMElement) {
			IDOMElement element = (IDOMElement) target;
			IFile file = CodeBehindUtil.getFileForPage(element.getModel());
			// No adapter is installed unless the page's file exists.
			if ((file == null) || (!file.exists())) {
				return null;
			}
			if (CodeBehindPlugin.getDefault().isDebugging())
				Debug.trace("Ini: " + target.hashCode() + "\t" + ((IDOMElement) target).getLocalName(), "optimizingnotifier");
			IDOMNode parent = (IDOMNode) element.getParentNode();
			// Recording the element under its parent lets a later removal of the parent report it
			// as well.
			cbElementAdapter.addChildNodeToNodeMap(parent, element);
			cbElementAdapter.initialAdd(element);
			return cbElementAdapter;
		} else if (target instanceof IDOMDocument) {
			IDOMDocument pageDocument = (IDOMDocument) target;
			IFile file = CodeBehindUtil.getFileForPage(pageDocument);
			// If there is no existing file for the page
			// we dont install our adaptor
			if ((file == null) || (!file.exists())) {
				return null;
			}
			// Registering the adapter as a listener lets queued events flush when the model
			// finishes changing.
			pageDocument.getModel().addModelStateListener(cbElementAdapter);
			doc = pageDocument;
			return cbElementAdapter;
		} else {
			return null;
		}
	}

	/**
	 * If the document was never adapted, doc is null and only the map is cleared.
	 */
	public void release() {
		if (cbElementAdapter != null) {
			cbElementAdapter.release(doc);
			if (doc != null) {
				doc.getModel().removeModelStateListener(cbElementAdapter);
			}
		}
	}

}
