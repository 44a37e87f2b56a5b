package com.ibm.etools.portal.internal.model.commands;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;

import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.model.base.NlsString;
import com.ibm.etools.portal.internal.model.base.Title;

/**
 * Sets the owner's title strings (in no part; the topology item providers make it). The collection holds
 * locale/title pairs as NlsString (lang, value): each replaces the owner's string of that language, or is
 * added when the title has none. Undo puts the old title back.
 */
public class SetTitleCommand extends AbstractCommand {
	private final EObject owner;
	private final Collection pairs;
	private final EStructuralFeature feature;
	private Title oldTitle;
	private boolean wasSet;

	public SetTitleCommand(EObject owner, Collection localeTitlePairs) {
		super("Set Title"); //$NON-NLS-1$
		this.owner = owner;
		this.pairs = localeTitlePairs;
		this.feature = owner == null ? null : owner.eClass().getEStructuralFeature("title"); //$NON-NLS-1$
	}

	protected boolean prepare() {
		return feature != null && pairs != null && !pairs.isEmpty();
	}

	public void execute() {
		wasSet = owner.eIsSet(feature);
		Title current = (Title) owner.eGet(feature);
		oldTitle = current == null ? null : (Title) EcoreUtil.copy(current);
		Title title = current;
		for (Iterator it = pairs.iterator(); it.hasNext();) {
			NlsString pair = (NlsString) it.next();
			if (title == null) {
				title = ModelUtil.createTitle(pair.getLang(), pair.getValue());
				owner.eSet(feature, title);
				continue;
			}
			NlsString found = null;
			for (Iterator s = title.getNlsString().iterator(); s.hasNext() && found == null;) {
				NlsString n = (NlsString) s.next();
				if (pair.getLang() != null && pair.getLang().equals(n.getLang())) {
					found = n;
				}
			}
			if (found != null) {
				found.setValue(pair.getValue());
			} else {
				title.getNlsString().add(ModelUtil.createNlsString(pair.getLang(), pair.getValue()));
			}
		}
	}

	public void undo() {
		if (wasSet) {
			owner.eSet(feature, oldTitle == null ? null : EcoreUtil.copy(oldTitle));
		} else {
			owner.eUnset(feature);
		}
	}

	public void redo() {
		execute();
	}

	public Collection getAffectedObjects() {
		return java.util.Collections.singleton(owner);
	}
}
