package com.ibm.etools.mft.map.ui.commands;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;

import com.ibm.etools.mft.map.assembly.MessageKind;
import com.ibm.etools.mft.map.proxy.MBMessageProxy;
import com.ibm.etools.mft.map.util.MBDesignatorPathHelper;
import com.ibm.msl.mapping.MappingDesignator;
import com.ibm.msl.mapping.internal.ui.editor.MappingEditor;

/**
 * Turns the message assembly of a map input or output on or off: on, the designator names the whole message
 * assembly of the message element; off, it names the message element alone, without headers. The message domain
 * is kept. Undo restores the designator's former ref name.
 */
public class TurnAssemblyOnOffCommand extends CompoundCommand {

	public TurnAssemblyOnOffCommand(MappingEditor editor, MappingDesignator designator, String messageElement, boolean assemblyOn) {
		MBMessageProxy proxy = MBDesignatorPathHelper.createMessageProxy(designator);
		String domain = proxy == null ? null : proxy.getTargetDomain();
		MessageKind kind = assemblyOn ? MessageKind.ASSEMBLY_LITERAL : MessageKind.ELEMENT_LITERAL;
		add(new SetRefNameCommand(editor, designator, new MBMessageProxy(messageElement, kind.getLiteral(), domain).serialize()));
	}

	private static class SetRefNameCommand extends Command {
		private final MappingEditor editor;
		private final MappingDesignator designator;
		private final String newRefName;
		private final String oldRefName;

		SetRefNameCommand(MappingEditor editor, MappingDesignator designator, String newRefName) {
			this.editor = editor;
			this.designator = designator;
			this.newRefName = newRefName;
			this.oldRefName = designator.getRefName();
		}

		@Override
		public boolean canExecute() {
			return editor != null && newRefName != null && !newRefName.equals(oldRefName);
		}

		@Override
		public void execute() {
			designator.setRefName(newRefName);
			editor.refreshEditor();
		}

		@Override
		public void undo() {
			designator.setRefName(oldRefName);
			editor.refreshEditor();
		}
	}
}
