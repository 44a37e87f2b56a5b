package com.ibm.etools.struts.strutsconfig.edit.command;

import java.util.Collection;
import java.util.Collections;

import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * Creates a child of a struts-config model object: the helper (the owner's item provider) makes the
 * child and gives the command's text and image; the child goes into the given containment feature, or
 * into the first containment feature of the owner that accepts its type.
 */
public class CreateChildCommand extends AbstractCommand {

	/** Implemented by the item providers that answer CreateChildCommand requests. */
	public interface Helper {
		Object createChild(Object object);

		Object getCreateChildImage(Object object);

		String getCreateChildText(Object object);

		String getCreateChildToolTipText(Object object);
	}

	protected final EditingDomain domain;
	protected final EObject owner;
	protected EReference feature;
	protected final Helper helper;
	protected Object child;

	public CreateChildCommand(EditingDomain domain, EObject owner, EReference feature, Helper helper) {
		super(helper.getCreateChildText(owner), helper.getCreateChildToolTipText(owner));
		this.domain = domain;
		this.owner = owner;
		this.feature = feature;
		this.helper = helper;
	}

	protected boolean prepare() {
		return owner != null && helper != null;
	}

	public void execute() {
		child = helper.createChild(owner);
		if (!(child instanceof EObject))
			return;
		if (feature == null) {
			for (EReference ref : owner.eClass().getEAllContainments()) {
				if (ref.isMany() && ref.getEReferenceType().isInstance(child)) {
					feature = ref;
					break;
				}
			}
		}
		if (feature != null)
			((EList) owner.eGet(feature)).add(child);
	}

	public void undo() {
		if (feature != null && child != null)
			((EList) owner.eGet(feature)).remove(child);
	}

	public void redo() {
		if (feature != null && child != null)
			((EList) owner.eGet(feature)).add(child);
	}

	public Collection getResult() {
		return child == null ? Collections.EMPTY_LIST : Collections.singletonList(child);
	}

	public Collection getAffectedObjects() {
		return child == null ? Collections.singletonList(owner) : Collections.singletonList(child);
	}
}
