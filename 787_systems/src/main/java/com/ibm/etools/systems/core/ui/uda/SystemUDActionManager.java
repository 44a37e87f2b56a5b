package com.ibm.etools.systems.core.ui.uda;

import com.ibm.etools.systems.core.SystemPlugin;

import java.util.Vector;

import org.apache.xerces.dom.DocumentImpl;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.ui.model.IWorkbenchAdapter;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This is the action manager and tree content provider for user defined actions.
 * It leverages the SystemUDBaseManager for actually managing the doc.
 */
public class SystemUDActionManager extends SystemUDBaseManager implements ITreeContentProvider
{
	
	public static final String copyright =
		"(c) Copyright IBM Corporation 2002."; 	
	public static final  String XE_ROOT  		= "Actions"; 	
	public static final  String XE_ACTION 		= "Action"; 	
	public static final  String udfilename 		= "uda.xml";

	/**
	 * Created lazily on the first root request and then reused, so every root call to getChildren
	 * returns the same "New..." instance.
	 */
	private UDTreeViewNewItem newItem;
	public SystemUDActionManager(UDActionSubsystem udas)
	{
		super(udas);
	}

	public String getRootName() {
		return XE_ROOT;
	}
	public String getFileName()
	{
		return udfilename;
	}
	/**
	 * IContentProvider method.
	 * Nothing to dispose.
	 */
	public void dispose() {}
	/**
	 * Return the workbench adapter of the given element, or null if it is not adaptable.
	 */
	protected IWorkbenchAdapter getAdapter(Object element)
	{
			if (!(element instanceof IAdaptable))
				return null;
			IAdaptable adaptable = (IAdaptable) element;
			return (IWorkbenchAdapter) adaptable.getAdapter(IWorkbenchAdapter.class);
	}
	/**
	 * ITreeContentProvider method.
	 * Action elements and the "New..." item have no children.
	 * Anything else is treated as the root, showing the "New..." item followed by all actions.
	 */
	public Object[] getChildren(Object element)
	{
		Vector v = new Vector();
		// Action elements and the "New..." item always yield an empty array, which hasChildren
		// reads as having no children.
		if (element instanceof UDActionElement)
		{
			return v.toArray();
		}
		else if (element instanceof UDTreeViewNewItem)
		{
			return v.toArray();
		}
		
		// for the UDAs root, add a "New..." item...
		if (newItem==null)
			newItem = new UDTreeViewNewItem(true,
				SystemPlugin.getResourceBundle().getString("com.ibm.etools.systems.ui.action.cascading.new.label")+"...",-1);	
				
		// for root, just show list of actions | list of New entries
		v.add(newItem);
		Document xdoc = getDocument();
		// getElementsByTagName matches Action elements at any depth in document order, not only
		// direct children of the root.
		NodeList subComponentList = xdoc.getElementsByTagName(XE_ACTION);
		if (subComponentList!=null)
		{
			for (int i=0; i<subComponentList.getLength(); i++)
			{
				Element ae = (Element)subComponentList.item(i);
				ae.getAttributes().getNamedItem("Name").getFirstChild().getNodeValue();
				// A new wrapper is built on each call, so the returned action objects differ
				// between calls even when the document is unchanged.
				UDActionElement un = new UDActionElement(ae,this);
				v.add(un);
			}
		}
		return v.toArray();
	}
	/**
	 * ITreeContentProvider method.
	 * Returns the same as getChildren.
	 */
	public Object[] getElements(Object element) {
		return getChildren(element);
	}
	/**
	 * ITreeContentProvider method.
	 * Return parent. Until we build hierarchy, we will always return null.
	 */
	public Object getParent(Object element) {
		return null;
	}
	/**
	 * ITreeContentProvider method.
	 * Do we have children? If there are children for this object, return true
	 */
	public boolean hasChildren(Object element) {
		// This builds the full child list, and for the root it includes the "New..." item, so the
		// root always reports children.
		if (getChildren(element).length>0)
			return true;
		return false;
	}
	/**
	 * IContentProvider method.
	 * Nothing to do.
	 */
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}
	/**
	 * Create a new action element under the root element
	 */
	public UDActionElement add(String name)
	{
		Document xdoc = getDocument();
		Element eroot = xdoc.getDocumentElement();
		Element item = xdoc.createElement(XE_ACTION);
		item.setAttribute("Name", name);
		// Appended last, so the new action is listed after all existing actions the next time
		// getChildren runs.
		eroot.appendChild(item);		
		UDActionElement nn = new UDActionElement(item, this);
		// Flags the base manager that the document was modified.
		setChanged();
	    return nn;
	}
	/**
	 * Not supported; always returns null.
	 */
	public UDActionElement addAction(int domain, String name)
	{
	   return null;
	}
	/**
	 * Delete the given action<br>
	 */
	public void delete(UDActionElement dn)
	{
	     dn.deleteElement();
	     setChanged();
	}
	/**
	 * Create the empty document.
	 */ 
	public Document initializeDocument()
	{
	   	// The new document holds only an empty root element; primeDocument is what fills in the
	   	// default actions.
	   	Document doc = new org.apache.xerces.dom.DocumentImpl();
	   	Element root = doc.createElement(XE_ROOT); 
		doc.appendChild(root);
       	return doc;
	}
	/**
	 * Prime the Document's root with default actions.
	 */
	public void primeDocument()
	{
		_udas.primeDefaultActions(this);
	}

}
