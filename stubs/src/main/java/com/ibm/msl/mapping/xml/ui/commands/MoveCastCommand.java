// Stand-in: the mapping engine's command com.ibm.msl.mapping.xml.ui.commands.MoveCastCommand (com.ibm.msl.mapping, not available).
package com.ibm.msl.mapping.xml.ui.commands;

import org.eclipse.emf.common.util.EList;
import org.eclipse.gef.commands.Command;

import com.ibm.msl.mapping.CastDesignator;
import com.ibm.msl.mapping.DeclarationDesignator;
import com.ibm.msl.mapping.MappingDesignator;
import com.ibm.msl.mapping.xml.node.CastContentNode;
import com.ibm.msl.mapping.xml.node.CastGroupNode;

/**
 * Moves a cast one row up or down among the casts of its group (the casts of the same element: same parent designator
 * and path) in the declaration designator's casts; undo puts it back.
 */
public class MoveCastCommand extends Command {
	private final DeclarationDesignator declDesignator;
	private final CastGroupNode group;
	private final CastContentNode node;
	private final boolean up;
	private int from = -1;
	private int to = -1;

	public MoveCastCommand(DeclarationDesignator declDesignator, CastGroupNode group, CastContentNode node, boolean up) {
		this.declDesignator = declDesignator;
		this.group = group;
		this.node = node;
		this.up = up;
	}

	@Override
	public boolean canExecute() {
		return declDesignator != null && node != null && node.getParent() == group && neighbour() >= 0;
	}

	@Override
	public void execute() {
		from = declDesignator.getCasts().indexOf(node.getCastDesignator());
		to = neighbour();
		if (from >= 0 && to >= 0) {
			declDesignator.getCasts().move(to, from);
		}
	}

	@Override
	public void undo() {
		if (from >= 0 && to >= 0) {
			declDesignator.getCasts().move(from, to);
		}
	}

	/** Index of the nearest cast of the same group above (up) or below the node's cast, -1 when there is none. */
	private int neighbour() {
		EList casts = declDesignator.getCasts();
		CastDesignator cast = node.getCastDesignator();
		int index = casts.indexOf(cast);
		if (index < 0) {
			return -1;
		}
		for (int i = up ? index - 1 : index + 1; i >= 0 && i < casts.size(); i += up ? -1 : 1) {
			MappingDesignator other = (MappingDesignator) casts.get(i);
			if (same(other.getParent(), cast.getParent()) && same(other.getRefName(), cast.getRefName())) {
				return i;
			}
		}
		return -1;
	}

	private static boolean same(Object a, Object b) {
		return a == null ? b == null : a.equals(b);
	}
}
