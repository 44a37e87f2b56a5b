package com.ibm.etools.systems.application.visual.editor.ui.properties;

import com.ibm.etools.systems.app.model.ApplicationModel;
import com.ibm.etools.systems.app.model.Artifact;
import com.ibm.etools.systems.app.model.Relationship;
import com.ibm.etools.systems.app.model.bin.BoundRelationship;
import com.ibm.etools.systems.app.model.src.CallsRelationship;
import com.ibm.etools.systems.app.model.src.IncludesRelationship;
import com.ibm.etools.systems.app.model.src.InvokesRelationship;
import com.ibm.etools.systems.application.visual.editor.SystemGraphicalEditorMessages;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.graphics.Image;

/**
 * The rows of an aggregate connection's details table: the relationships it stands for, those of
 * the model whose source lies in (or is) the artifact at the edge's source and whose target lies in
 * (or is) the artifact at its target; the columns are source, target and relationship kind.
 */
public class AggregateRelationshipDetailsTableContentProvider extends LabelProvider
		implements IStructuredContentProvider, ITableLabelProvider {

	/** The artifact of a view at an end of the edge, or null. */
	static Artifact getEnd(View view) {
		return view != null && view.getElement() instanceof Artifact ? (Artifact)view.getElement() : null;
	}

	public Object[] getElements(Object inputElement) {
		List rows = new ArrayList();
		if (!(inputElement instanceof Edge))
			return rows.toArray();
		Artifact source = getEnd(((Edge)inputElement).getSource());
		Artifact target = getEnd(((Edge)inputElement).getTarget());
		EObject model = source;
		while (model != null && !(model instanceof ApplicationModel))
			model = model.eContainer();
		if (model == null || target == null)
			return rows.toArray();
		for (Iterator i = ((ApplicationModel)model).getRelationships().iterator(); i.hasNext();) {
			Relationship r = (Relationship)i.next();
			if (r.getSource() != null && r.getTarget() != null
					&& EcoreUtil.isAncestor(source, r.getSource()) && EcoreUtil.isAncestor(target, r.getTarget()))
				rows.add(r);
		}
		return rows.toArray();
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

	/** The kind of the relationship as the table shows it. */
	protected String getRelationTypeName(Relationship relationship) {
		if (relationship instanceof CallsRelationship || relationship instanceof InvokesRelationship)
			return SystemGraphicalEditorMessages.Calls;
		if (relationship instanceof IncludesRelationship)
			return SystemGraphicalEditorMessages.Includes;
		if (relationship instanceof BoundRelationship)
			return SystemGraphicalEditorMessages.Uses;
		return relationship.getType() == null ? "" : relationship.getType(); //$NON-NLS-1$
	}

	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}

	public String getColumnText(Object element, int columnIndex) {
		if (!(element instanceof Relationship))
			return ""; //$NON-NLS-1$
		Relationship r = (Relationship)element;
		switch (columnIndex) {
			case 0:
				return r.getSource().getName();
			case 1:
				return r.getTarget().getName();
			case 2:
				return getRelationTypeName(r);
			default:
				return null;
		}
	}
}
