package com.ibm.etools.mft.map.ui.commands;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.gef.commands.Command;

import com.ibm.msl.mapping.CastDesignator;
import com.ibm.msl.mapping.DeclarationDesignator;

/**
 * Removes from a message assembly designator the casts made on headers that leave the assembly (a cast whose ref
 * name is the header's name); undo puts them back at their places.
 */
public class RemoveHeaderCastCommand extends Command {

	private final DeclarationDesignator designator;
	private final Collection<String> removedHeaders;
	private final List<Object> removedCasts = new ArrayList<Object>();
	private final List<Integer> removedIndexes = new ArrayList<Integer>();

	public RemoveHeaderCastCommand(DeclarationDesignator designator, Collection<String> removedHeaders) {
		this.designator = designator;
		this.removedHeaders = removedHeaders;
	}

	@Override
	public void execute() {
		removedCasts.clear();
		removedIndexes.clear();
		EList casts = designator.getCasts();
		for (int i = 0; i < casts.size(); i++) {
			Object cast = casts.get(i);
			if (cast instanceof CastDesignator && removedHeaders.contains(((CastDesignator) cast).getRefName())) {
				removedCasts.add(cast);
				removedIndexes.add(Integer.valueOf(i));
			}
		}
		casts.removeAll(removedCasts);
	}

	@Override
	public void undo() {
		EList casts = designator.getCasts();
		for (int i = 0; i < removedCasts.size(); i++) {
			casts.add(removedIndexes.get(i).intValue(), removedCasts.get(i));
		}
	}
}
