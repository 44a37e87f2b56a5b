// Stand-in: the mapping engine's command com.ibm.msl.mapping.xml.ui.commands.AddCastCommand (com.ibm.msl.mapping, not available).
package com.ibm.msl.mapping.xml.ui.commands;

import org.eclipse.gef.commands.Command;
import org.eclipse.xsd.XSDNamedComponent;

import com.ibm.msl.mapping.CastDesignator;
import com.ibm.msl.mapping.DeclarationDesignator;
import com.ibm.msl.mapping.MappingDesignator;
import com.ibm.msl.mapping.MappingFactory;
import com.ibm.msl.mapping.node.EObjectNode;
import com.ibm.msl.mapping.ui.editor.AbstractMappingEditor;
import com.ibm.msl.mapping.util.ModelUtils;
import com.ibm.msl.mapping.node.DataContentNode;
import com.ibm.msl.mapping.xml.node.CastGroupNode;

/**
 * Casts a part of an input or output to a chosen type: adds to the casts of the declaration input/output the part is
 * under a cast designating the same part (same parent designator and path) whose object is the chosen type; undo
 * removes it.
 */
public class AddCastCommand extends Command {
	private final XSDNamedComponent type;
	private final MappingDesignator designator;
	private final EObjectNode node;
	private DeclarationDesignator declaration;
	private CastDesignator cast;

	/** Adds one more cast to the casts already made of the part (its cast group). */
	public AddCastCommand(AbstractMappingEditor editor, XSDNamedComponent type, MappingDesignator designator, CastGroupNode group) {
		this.type = type;
		this.designator = designator;
		this.node = group;
	}

	/** Adds the first cast of the part the node shows. */
	public AddCastCommand(AbstractMappingEditor editor, XSDNamedComponent type, MappingDesignator designator, DataContentNode node) {
		this.type = type;
		this.designator = designator;
		this.node = node;
	}

	@Override
	public boolean canExecute() {
		return type != null && node != null && designator != null
				&& ModelUtils.getMappingDeclarationDesignator(designator) instanceof DeclarationDesignator;
	}

	@Override
	public void execute() {
		declaration = (DeclarationDesignator) ModelUtils.getMappingDeclarationDesignator(designator);
		cast = MappingFactory.eINSTANCE.createCastDesignator();
		cast.setParent(designator.getParent());
		cast.setRefName(designator.getRefName());
		cast.setObject(type);
		declaration.getCasts().add(cast);
	}

	@Override
	public void undo() {
		declaration.getCasts().remove(cast);
	}
}
