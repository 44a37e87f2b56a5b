// Stand-in: the mapping engine's command com.ibm.msl.mapping.xml.ui.commands.PasteCastCommand (com.ibm.msl.mapping, not available).
package com.ibm.msl.mapping.xml.ui.commands;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;

import com.ibm.msl.mapping.CastDesignator;
import com.ibm.msl.mapping.DeclarationDesignator;
import com.ibm.msl.mapping.MappingDesignator;
import com.ibm.msl.mapping.MappingFactory;
import com.ibm.msl.mapping.ui.editor.AbstractMappingEditor;
import com.ibm.msl.mapping.util.ModelUtils;
import com.ibm.msl.mapping.xml.node.CastContentNode;

/**
 * Pastes a copied cast at a target: a copy of the cast is made under the target designator and added to the casts of
 * the declaration input/output the target is under; undo takes the copies away again.
 */
public class PasteCastCommand extends CompoundCommand {

	public PasteCastCommand(CastContentNode castContentNode, AbstractMappingEditor targetEditor, MappingDesignator targetDesignator) {
		addPasteCommand(castContentNode, targetEditor, targetDesignator);
	}

	/** Adds the paste of the cast at one more target designator. */
	protected void addPasteCommand(CastContentNode castContentNode, AbstractMappingEditor targetEditor, MappingDesignator targetDesignator) {
		add(new PasteOne(castContentNode, targetDesignator));
	}

	private static class PasteOne extends Command {
		private final CastContentNode source;
		private final MappingDesignator target;
		private DeclarationDesignator declaration;
		private CastDesignator copy;

		PasteOne(CastContentNode source, MappingDesignator target) {
			this.source = source;
			this.target = target;
		}

		@Override
		public boolean canExecute() {
			return source != null && source.getCastDesignator() != null
					&& ModelUtils.getMappingDeclarationDesignator(target) instanceof DeclarationDesignator;
		}

		@Override
		public void execute() {
			declaration = (DeclarationDesignator) ModelUtils.getMappingDeclarationDesignator(target);
			CastDesignator cast = source.getCastDesignator();
			copy = MappingFactory.eINSTANCE.createCastDesignator();
			copy.setRefName(cast.getRefName());
			copy.setObject(cast.getObject());
			copy.setVariable(cast.getVariable());
			copy.setDerivedFrom(cast.getDerivedFrom());
			copy.setParent(target);
			declaration.getCasts().add(copy);
		}

		@Override
		public void undo() {
			declaration.getCasts().remove(copy);
		}
	}
}
