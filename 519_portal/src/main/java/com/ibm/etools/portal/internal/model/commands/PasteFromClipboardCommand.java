package com.ibm.etools.portal.internal.model.commands;

import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.model.topology.ApplicationElement;
import com.ibm.etools.portal.internal.model.topology.ApplicationElementType;
import com.ibm.etools.portal.internal.model.topology.ApplicationTree;
import com.ibm.etools.portal.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portal.internal.model.topology.LayoutElement;
import com.ibm.etools.portal.internal.model.topology.NavigationElement;
import com.ibm.etools.portal.internal.model.topology.TopologyPackage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CommandWrapper;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.common.command.StrictCompoundCommand;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.command.CopyCommand;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * facade to org.eclipse.emf.edit.command.PasteFromClipboardCommand for the clipboard that
 * CopyToClipboardCommand and CutToClipboardCommand fill (a ClipboardInfo, then navigation elements
 * with the layout and application elements they reference): the navigation elements are added to
 * the owner at index, the referenced pages to the layout tree and labels/URLs to their application
 * trees. With changeID the copies get new unique ids, so the same clipboard can be pasted again.
 */
public class PasteFromClipboardCommand extends org.eclipse.emf.edit.command.PasteFromClipboardCommand {
	private boolean changeID;

	public PasteFromClipboardCommand(EditingDomain domain, Object owner, Object feature, int index, boolean optimize, boolean changeID) {
		super(domain, owner, feature, index, optimize);
		this.changeID = changeID;
	}

	protected boolean prepare() {
		command = new StrictCompoundCommand();
		Collection objects = getClipboardObjects();
		if (objects.isEmpty() || !(owner instanceof EObject))
			return false;
		final Command copyCommand = CopyCommand.create(domain, objects);
		command.append(copyCommand);
		command.append(new CommandWrapper() {
			protected Command createCommand() {
				return createAddCommand(copyCommand.getResult());
			}
		});
		return optimize ? optimizedCanExecute() : command.canExecute();
	}

	protected boolean optimizedCanExecute() {
		List navigations = getNavigationElements(getClipboardObjects());
		if (navigations.isEmpty())
			return false;
		Command addCommand = AddCommand.create(domain, owner, getNavigationFeature(), navigations);
		boolean result = addCommand.canExecute();
		addCommand.dispose();
		return result;
	}

	@SuppressWarnings("unchecked")
	private Collection getClipboardObjects() {
		List list = new ArrayList();
		Collection clipboard = domain.getClipboard();
		if (clipboard != null) {
			for (Iterator iter = clipboard.iterator(); iter.hasNext();) {
				Object o = iter.next();
				if (!(o instanceof ClipboardInfo))
					list.add(o);
			}
		}
		return list;
	}

	@SuppressWarnings("unchecked")
	private List getNavigationElements(Collection collection) {
		List list = new ArrayList();
		for (Iterator iter = collection.iterator(); iter.hasNext();) {
			Object o = iter.next();
			if (o instanceof NavigationElement)
				list.add(o);
		}
		return list;
	}

	private Object getNavigationFeature() {
		if (feature instanceof EStructuralFeature)
			return feature;
		return (owner instanceof IbmPortalTopology) ? TopologyPackage.eINSTANCE.getIbmPortalTopology_NavigationElement()
			: TopologyPackage.eINSTANCE.getNavigationElement_NavigationElement();
	}

	private Command createAddCommand(Collection copies) {
		List navigations = getNavigationElements(copies);
		if (changeID)
			CommandUtil.changeUniqueID(copies, navigations);
		EObject eOwner = (EObject) owner;
		CompoundCommand add = new CompoundCommand();
		for (Iterator iter = copies.iterator(); iter.hasNext();) {
			Object o = iter.next();
			if (o instanceof LayoutElement) {
				add.append(AddCommand.create(domain, ModelUtil.getRoot(eOwner).getLayoutTree(), TopologyPackage.eINSTANCE.getLayoutTree_LayoutElement(), o));
			} else if (o instanceof ApplicationElement) {
				ApplicationTree tree = null;
				ApplicationElementType type = ((ApplicationElement) o).getType();
				if (ApplicationElementType.LABEL_LITERAL.equals(type))
					tree = ModelUtil.getLabelApplicationTree(eOwner);
				else if (ApplicationElementType.URL_LINK_LITERAL.equals(type))
					tree = ModelUtil.getUrlApplicationTree(eOwner);
				if (tree != null)
					add.append(AddCommand.create(domain, tree, TopologyPackage.eINSTANCE.getApplicationTree_ApplicationElement(), o));
			}
		}
		add.append(AddCommand.create(domain, owner, getNavigationFeature(), navigations, index));
		return add.unwrap();
	}
}
