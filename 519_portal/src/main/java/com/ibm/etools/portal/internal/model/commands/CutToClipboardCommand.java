package com.ibm.etools.portal.internal.model.commands;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * facade to org.eclipse.emf.edit.command.CutToClipboardCommand: the removed objects go to the
 * clipboard behind a ClipboardInfo of their owner, as CopyToClipboardCommand puts them.
 */
public class CutToClipboardCommand extends org.eclipse.emf.edit.command.CutToClipboardCommand {
	private EObject owner;

	public CutToClipboardCommand(EditingDomain domain, EObject owner, Command command) {
		super(domain, command);
		this.owner = owner;
	}

	public void execute() {
		super.execute();
		setClipboard();
	}

	public void redo() {
		super.redo();
		setClipboard();
	}

	@SuppressWarnings("unchecked")
	private void setClipboard() {
		if (domain != null) {
			List list = new ArrayList();
			list.add(new ClipboardInfo(owner));
			Collection removed = domain.getClipboard();
			if (removed != null)
				list.addAll(removed);
			domain.setClipboard(list);
		}
	}
}
