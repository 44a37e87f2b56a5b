/*
 * Copies topology elements to the editing domain's clipboard, together with the layout and
 * application elements that their navigation elements reference. The constructor adds those
 * referenced elements to the superclass's source objects. After the superclass copy runs on
 * execute or redo, setClipboard strips internal Hidden metadata and renames the copies through
 * CommandUtil, rewriting the copied navigation elements' references. It then stores the copies on
 * the clipboard after a ClipboardInfo for the owner.
 */
package com.ibm.etools.portal.internal.model.commands;

import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.model.topology.ApplicationElement;
import com.ibm.etools.portal.internal.model.topology.ApplicationElementType;
import com.ibm.etools.portal.internal.model.topology.LayoutElement;
import com.ibm.etools.portal.internal.model.topology.NavigationContent;
import com.ibm.etools.portal.internal.model.topology.NavigationElement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * facade to org.eclipse.emf.edit.command.CopyToClipboardCommand
 * 
 *
 */
public class CopyToClipboardCommand extends org.eclipse.emf.edit.command.CopyToClipboardCommand {
	/**
	 * Used only to build the ClipboardInfo at the head of the clipboard list.
	 */
	private EObject owner;
	
	/**
	 * create command
	 * @param domain
	 * @param owner
	 * @param value
	 * @return Command
	 */
	public static Command create(EditingDomain domain, EObject owner, Object value) {
		return create(domain, owner, Collections.singleton(value));
	}
	
	/**
	 * @param domain
	 * @param owner
	 * @param collection
	 * @return Command
	 */
	@SuppressWarnings("unchecked")
	public static Command create(EditingDomain domain, EObject owner, Collection collection) {
		// With no domain nothing is built and null is returned; otherwise the domain creates the
		// command from this class and a parameter holding the owner and the collection.
		if (domain != null) {
			Command command = 
				domain.createCommand(CopyToClipboardCommand.class,  new CommandParameter(owner, null, collection)); 
			return command;
		} else {
			return null;
		}
	}

	/**
	 * @param domain
	 * @param owner
	 * @param collection
	 */
	@SuppressWarnings("unchecked")
	public CopyToClipboardCommand(EditingDomain domain, EObject owner, Collection collection) {
		// A fresh list goes to the superclass, so adding the referenced elements below never
		// alters the caller's collection.
		super(domain, new ArrayList(collection));
		this.owner = owner;
		List references = getReferencedElement(collection);
		sourceObjects.addAll(references);
	}
	
	public void doExecute() {
		super.doExecute();
		// Runs after the superclass copy so the copied results exist, then sets the clipboard to
		// this class's list.
		setClipboard();
	}
			
	public void doRedo() {
		super.doRedo();
		// Redo rebuilds the clipboard the same way, so the copies receive new unique names again.
		setClipboard();
	}
	
	@SuppressWarnings("unchecked")
	private List getReferencedElement(Collection collection) {
		List list = new ArrayList();
		
		if (collection != null && !collection.isEmpty()) {
			for (Iterator iter = collection.iterator(); iter.hasNext(); ) {
				List ref = getReferencedElement(iter.next());
				if (ref != null && !ref.isEmpty()) {
					list.addAll(ref);
				}
			}
		} else {
			return list;
		}
		
		return list;
	}

	@SuppressWarnings("unchecked")
	private List getReferencedElement(Object value) {
		List list = new ArrayList();
		if (value != null) {
			Object reference = getElementReference(value);
			if (reference != null) {
				// An element already among the source objects is not added again.
				if (!sourceObjects.contains(reference)) {
					list.add(reference);
				}
				// The cast holds because only navigation elements yield a reference; children are
				// searched only below a navigation element whose own reference was found.
				for (Iterator iter = ((NavigationElement)value).getNavigationElement().iterator(); iter.hasNext(); ) {
					NavigationElement child = (NavigationElement)iter.next();
					List childRef = getReferencedElement(child);
					list.addAll(childRef);
				}
				return list;
			}
		}
		return list;
	}
	
	/**
	 * Returns the referenced layout element, else the application element of the first navigation
	 * content, else null.
	 */
	private Object getElementReference(Object obj) {
		Object ref = null;
		if (obj instanceof NavigationElement) {
			NavigationElement ne = (NavigationElement)obj;
			LayoutElement le = ModelUtil.getLayoutElement(ne, ne.getLayoutElementRef());
			if (le != null) {
				ref = le;
			} else {
				EList ncs = ne.getNavigationContent();
				if (ncs != null && !ncs.isEmpty()) {
					NavigationContent nc = (NavigationContent) ncs.get(0);
					ApplicationElement ae = ModelUtil.getApplicationElement(nc, nc.getApplicationElementRef());
					if (ae != null) {
						ref = ae;
					}
				}
			}
		}
		return ref;
	}
	
	@SuppressWarnings("unchecked")
	private void setClipboard() {
		if (domain != null) {
			List list = new ArrayList();
			list.add(new ClipboardInfo(owner));
			Collection result = copyCommand.getResult();
			for (Iterator iter = result.iterator(); iter.hasNext(); ) {
				Object obj = iter.next();
				// Hidden metadata is removed from copied layout elements, and from application
				// elements of the label type only.
				if (obj instanceof LayoutElement) {
					ModelUtil.removeParameter(((LayoutElement)obj).getParameter(), ModelUtil.createInternalContentMetadataName("Hidden")); //$NON-NLS-1$
				} else if (obj instanceof ApplicationElement) {
					if (((ApplicationElement)obj).getType() == ApplicationElementType.LABEL_LITERAL) {
						ModelUtil.removeParameter(((ApplicationElement)obj).getParameter(), ModelUtil.createInternalContentMetadataName("Hidden")); //$NON-NLS-1$
					}
				}
			}
			// Renaming follows the Hidden cleanup; the top-level copied navigation elements are
			// passed in so that their references follow the new names of copied layout and
			// application elements.
			list.addAll(CommandUtil.changeUniqueID(result, getNavigationElement(result)));
			domain.setClipboard(list);
		}
	}
	
	/**
	 * Keeps only top-level navigation elements; CommandUtil's reference search descends into their
	 * children itself.
	 */
	@SuppressWarnings("unchecked")
	private List getNavigationElement(Collection collection) {
		List list = new ArrayList();
		for (Iterator iter = collection.iterator(); iter.hasNext(); ) {
			Object obj = iter.next();
			if (obj instanceof NavigationElement) {
				list.add(obj);
			}
		}
		return list;
	}
}
