package com.ibm.etools.webtools.cea.scriptgrammar.core.internal;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.eclipse.wst.sse.core.internal.provisional.AbstractAdapterFactory;
import org.eclipse.wst.sse.core.internal.provisional.INodeAdapter;
import org.eclipse.wst.sse.core.internal.provisional.INodeAdapterFactory;
import org.eclipse.wst.sse.core.internal.provisional.INodeNotifier;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

class ScriptReferenceAdapterFactory extends AbstractAdapterFactory {

	private NonScriptReferenceAdapter fNonScriptReferenceAdapter = new NonScriptReferenceAdapter();
	private Map<INodeNotifier,ScriptReferenceAdapter> fScriptReferences = new HashMap<INodeNotifier,ScriptReferenceAdapter>();

	public ScriptReferenceAdapterFactory() {
		// Passing true as the second argument registers this factory as a singleton, so one
		// adapter set is shared per model.
		super(IScriptReference.class, true);
	}
	
	@Override
	public INodeAdapterFactory copy() {
        return new ScriptReferenceAdapterFactory();
	}

	@Override
	protected INodeAdapter createAdapter(INodeNotifier target) {
		// Text nodes and non-DOM notifiers get the shared adapter whose getters all return null.
		if (target instanceof IDOMNode && ((org.w3c.dom.Node)target).getNodeType() != Node.TEXT_NODE) {
	        // The tag name is compared case-insensitively with Locale.US, so "script" and "Script"
	        // both match regardless of the default locale.
	        if (((IDOMNode)target).getNodeName().toUpperCase(Locale.US).equals("SCRIPT")) {
	        	ScriptReferenceAdapter scriptReferenceAdapter = new ScriptReferenceAdapter((IDOMElement)target);
	            // Records each script adapter so that getScriptReferences can list every script
	            // seen in the model.
	            synchronized(fScriptReferences) {
	            	fScriptReferences.put(target, scriptReferenceAdapter);
	            }
	        	return scriptReferenceAdapter;
	        }
		}
		return fNonScriptReferenceAdapter;
	}
	
	/**
	 * This adapter is shared by all non-script nodes. Its getters all return null.
	 */
	class NonScriptReferenceAdapter implements INodeAdapter, IScriptReference {
		
		/**
		 * @return null
		 */
		public Element getElement() {
			return null;
		}

		/**
		 * @return null
		 */
		public String getLanguage() {
			return null;
		}
		
		/**
		 * @return null
		 */
		public String getSrc() {
			return null;
		}

		/**
		 * @return null
		 */
		public String getType() {
			return null;
		}
		
		public boolean isAdapterForType(java.lang.Object type) {
			return IScriptReference.class.equals(type);
		}

		public void notifyChanged(INodeNotifier notifier, int eventType, java.lang.Object changedFeature, java.lang.Object oldValue, java.lang.Object newValue, int pos) {
			// On REMOVE, oldValue is the child node that was removed, which is the key stored by
			// createAdapter.
			if(eventType == INodeNotifier.REMOVE){
		        synchronized(fScriptReferences) {
		        	fScriptReferences.remove(oldValue);
		        }
			}
		}
	}

	/**
	 * Holds the <code>IScriptReference</code> information for a script
	 * <code>Element</code>.
	 */
	class ScriptReferenceAdapter extends NonScriptReferenceAdapter {
		
		Element fScriptElement = null;

		/**
		 * This <code>ScriptReferenceAdapter</code> represents the <code>IScriptReference</code> information associated with a <code>org.w3c.dom.Element</code>.
		 * A provider of this adapter should only do so for <code>Element</code> objects that are Scripts.
		 *  
		 * @param scriptElement - the <code>Element</code> that is a script
		 */
		public ScriptReferenceAdapter(Element scriptElement) {
			super();
			fScriptElement = scriptElement;
		}

		/**
		 * @return the <code>Element</code> for where this script reference came from.
		 */
		public Element getElement() {
			return fScriptElement;
		}
		
		/**
		 * @return the value of the language attribute for the script
		 */
		public String getLanguage() {
			return fScriptElement.getAttribute("language");
		}
		
		/**
		 * @return the value of the src attribute for the script
		 */
		public String getSrc() {
			return fScriptElement.getAttribute("src");
		}
		/**
		 * @return the value of the type attribute for the script
		 */
		public String getType() {
			return fScriptElement.getAttribute("type");
		}
	}

	IScriptReference[] getScriptReferences() {
		IScriptReference[] scriptReferences = (IScriptReference[])null;
        synchronized(fScriptReferences) {
			// Copies under the lock so that callers get a snapshot that is not affected by later
			// adds or removes.
			scriptReferences = fScriptReferences.values().toArray(new IScriptReference[fScriptReferences.size()]);
        }
		return scriptReferences;
	}
	
	@Override
	public boolean isFactoryForType(Object type) {
		return IScriptReference.class.equals(type);
	}

	public void release() {
		// do nothing
	}
}
