package com.ibm.etools.msg.editor.command;

import com.ibm.etools.common.command.Command;
import com.ibm.etools.common.command.CompoundCommand;
import com.ibm.etools.emf.ecore.EAttribute;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.edit.domain.EditingDomain;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.msg.utilities.report.MSGTrace;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Compound command whose append helpers build each child through one MSGCommandFactory bound to
 * the same editing domain, so all children act on that domain's model and undo together.
 */
public class MSGCompoundCommand extends CompoundCommand {

	public static final String copyright = "Licensed Material - Property of ExampleSoft "
			+ "5724-E11, 5724-E26 " + "(c)Copyright ExampleSoft 2002, 2003 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use,"
			+ "duplication or disclosure restricted by GSA ADP Schedule "
			+ "Contract with ExampleSoft";

	protected EditingDomain fEditingDomain;

	private MSGCommandFactory fMSGCommandFactory;

	public MSGCompoundCommand(EditingDomain editingDomain) {
		super();

		fEditingDomain = editingDomain;

		// The factory is created once per compound and shares its editing domain; replacing
		// fEditingDomain later does not rebind the factory.
		fMSGCommandFactory = new MSGCommandFactory(fEditingDomain);
	}

	/**
	 * The value is passed as a string; turning it into an enum literal of eAttribute is left to
	 * the factory.
	 */
	public void appendEnumSetCmd(Object object, EAttribute eAttribute, String value) {
		append(fMSGCommandFactory.createEnumSetCmd(object, eAttribute, value));
	}

	/**
	 * Appends a command that sets the feature of the object to the given value.
	 * 
	 * @param object the object to be affected
	 * @param feature the object's feature to be set
	 * @param value the value to set the feature of the object to
	 */
	public void appendSetCmd(Object object, Object feature, Object value) {
		append(fMSGCommandFactory.createSetCmd(object, feature, value));
	}

	// feature is a list of MOF Strings
	public void appendModifyMOFStringListCmd(RefObject refObject, RefStructuralFeature feature,
			List listOfString) {
		append(fMSGCommandFactory.createModifyMOFStringListCmd(refObject, feature, listOfString));
	}

	/**
	 * Appends a command that removes the specified value from the feature of the specified object.
	 * 
	 * @param object the object to be affected
	 * @param feature the structural feature on the object to be changed
	 * @param value the value to remove from the feature collection
	 */
	public void appendRemoveCmd(Object object, Object feature, Object value) {
		append(fMSGCommandFactory.createRemoveCmd(object, feature, value));
	}

	/**
	 * Appends a command that removes all elements of the collection from the feature of the
	 * specified object.
	 * 
	 * @param object the object to be affected
	 * @param feature the structural feature on the object to be changed
	 * @param collection the collection of values to remove from the feature collection
	 */
	public void appendRemoveCmd(Object object, Object feature, Collection collection) {
		append(fMSGCommandFactory.createRemoveCmd(object, feature, collection));
	}

	/**
	 * Appends a command that adds the specified value to the feature of the specified object.
	 * 
	 * @param object the object to be affected
	 * @param feature the structural feature on the object to be changed
	 * @param value the value to add to the feature collection
	 */
	public void appendAddCmd(Object object, Object feature, Object value) {
		append(fMSGCommandFactory.createAddCmd(object, feature, value));
	}

	/**
	 * Appends a command that adds all elements of the given collection to the feature of the
	 * specified object.
	 * 
	 * @param object the object to be affected
	 * @param feature the structural feature on the object to be changed
	 * @param collection the values to add to the feature collection
	 */
	public void appendAddCmd(Object object, Object feature, Collection collection) {
		append(fMSGCommandFactory.createAddCmd(object, feature, collection));
	}

	/**
	 * Appends a command that adds the specified value at the given index in the feature of the
	 * specified object.
	 * 
	 * @param object the object to be affected
	 * @param feature the structural feature on the object to be changed
	 * @param value the value to add to the feature collection
	 * @param index the index where the value is added
	 */
	public void appendAddCmd(Object object, Object feature, Object value, int index) {
		append(fMSGCommandFactory.createAddCmd(object, feature, value, index));
	}


	/**
	 * Traces feature and value of each direct SetCommand child only; nested compounds and other
	 * command kinds are skipped, not walked.
	 */
	public void dumpCommands() {

		List commands = super.commandList;

		for (Iterator iter = commands.iterator(); iter.hasNext();) {
			Command cmd = (Command) iter.next();

			if (cmd instanceof SetCommand) {
				SetCommand setCmd = (SetCommand) cmd;
				// The cast to Object makes append(Object) run, so a null value appears as "null"
				// in the trace line.
				MSGTrace.info(this, "dumpCommands()", new StringBuffer().append(setCmd.getFeature())
						.append(" ").append((Object) setCmd.getValue()).toString());
			}
		}
	}

}
