package com.ibm.etools.patterns.views;

import com.ibm.etools.patterns.PatternTemplateManager;
import com.ibm.etools.patterns.model.base.Pattern;

import java.util.List;
import java.util.Map;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * The tree of the Patterns Explorer. Its input is the pattern manager's map of patterns by parent
 * id; the top level holds the patterns with no parent (filed under the root id), and a pattern's
 * children are the patterns naming it as parent.
 */
public class PatternExplorerViewContentProvider implements ITreeContentProvider {

	private Map<String, List<Pattern>> patternsByParentId;

	@SuppressWarnings("unchecked")
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		patternsByParentId = newInput instanceof Map ? (Map<String, List<Pattern>>) newInput : null;
	}

	public Object[] getElements(Object inputElement) {
		return children(PatternTemplateManager.ROOT_PATTERNID);
	}

	public Object[] getChildren(Object parentElement) {
		if (parentElement instanceof Pattern) {
			return children(((Pattern) parentElement).getId());
		}
		return new Object[0];
	}

	private Object[] children(String parentId) {
		if (patternsByParentId == null || parentId == null) {
			return new Object[0];
		}
		List<Pattern> children = patternsByParentId.get(parentId);
		return children == null ? new Object[0] : children.toArray();
	}

	public Object getParent(Object element) {
		if (element instanceof Pattern) {
			return PatternTemplateManager.getInstance().getPatternByIdMap().get(((Pattern) element).getParentPatternId());
		}
		return null;
	}

	public boolean hasChildren(Object element) {
		return getChildren(element).length > 0;
	}

	public void dispose() {
		patternsByParentId = null;
	}
}
