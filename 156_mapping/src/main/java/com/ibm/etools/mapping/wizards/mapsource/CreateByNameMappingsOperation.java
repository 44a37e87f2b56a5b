/*
 * Turns a table that maps each target reference to a list of source references into mapping
 * commands, then runs them as one batch on the edit domain's command stack. The progress task is
 * sized to the number of targets. One map-from-source command per target is appended to a single
 * compound command that shares the same monitor. That command is executed, and the task is then
 * closed.
 */
package com.ibm.etools.mapping.wizards.mapsource;

import com.ibm.etools.mapping.command.mapfrom.MapFromSourceCommand;
import com.ibm.etools.mapping.editor.MapEditor;
import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.plugin.MappingPlugin;

import java.lang.reflect.InvocationTargetException;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.operation.IRunnableWithProgress;

class CreateByNameMappingsOperation implements IRunnableWithProgress
{
	private final EditDomain editDomain;
	private final MapEditor activeEditor;
	private final Hashtable targetObj2sourceObjList;

	CreateByNameMappingsOperation(
		MapEditor activeEditor,
		EditDomain editDomain,
		Hashtable targetObj2sourceObjList)
	{
		this.activeEditor = activeEditor;
		this.editDomain = editDomain;
		this.targetObj2sourceObjList = targetObj2sourceObjList;
	}

	public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException
	{
		int numMappings = targetObj2sourceObjList.size();
		monitor.beginTask(
			MessageFormat.format(
				MappingPlugin.getInstance().getResourceBundle().getString(
					"MapFromSourceWizard.MapByNameOperation.createMappings"),
				new Object[] { String.valueOf(numMappings)}),
			numMappings);

		CreateByNameMappingsCommand command =
			new CreateByNameMappingsCommand(activeEditor, monitor);

		// Hashtable keys come back in no defined order, so the commands are appended in arbitrary
		// order. Each target gets exactly one command: three keys give three commands and a task
		// total of 3.
		for (Enumeration enumeration = targetObj2sourceObjList.keys();
			enumeration.hasMoreElements();
			) {
			MappableReferenceExpression targetRef =
				(MappableReferenceExpression) enumeration.nextElement();
			EList sourceRefs = (EList) targetObj2sourceObjList.get(targetRef);
			command.append(new MapFromSourceCommand(editDomain, sourceRefs, targetRef));
		}

		editDomain.getCommandStack().execute(command);

		monitor.done();
	}

}
