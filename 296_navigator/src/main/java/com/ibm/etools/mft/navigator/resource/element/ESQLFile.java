/*
 * Tree node for an ESQL file whose children are the named elements an IESQLProcessor reports in
 * that file. getChildren asks the processor again each time it runs, stores seven name arrays in
 * fields, and wraps each name in an ESQLModule tagged with a number for its group. The processor
 * is looked up lazily and cached. Each update method stores an empty array when the file or the
 * processor is null.
 */
package com.ibm.etools.mft.navigator.resource.element;

import com.ibm.etools.mft.navigator.interfaces.IESQLProcessor;
import com.ibm.etools.mft.navigator.utils.NavigatorFlowUtils;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.swt.custom.BusyIndicator;

public class ESQLFile extends FlowFile {

	public final static String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Ltd. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd."; //$NON-NLS-1$

	private String[] modules;
	private String[] procedures;
	private String[] functions;
	private String[] genericConstants;
	private String[] genericShareds;
	private String[] namespaceConstants;
	private String[] nameConstants;
	private IESQLProcessor processor;

	public ESQLFile(IFile file, Object parent) {
		super(file, parent);
	}

	public Object[] getChildren() {
		// collect the ESQL element names while showing a busy cursor
		BusyIndicator.showWhile(null, new Runnable() {
			public void run() {
				updateModuleNames(file);
				updateProcedureNames(file);
				updateFunctionNames(file);
				updateGenericConstantNames(file);
				updateGenericSharedNames(file);
				updateNameConstantNames(file);
				updateNamespaceConstantNames(file);
			}
		});
		// Example: two generic constants and one module give length 3, with the constants at
		// indices 0 and 1 tagged 5 and the module at index 2 tagged 0.
		Object[] array = new Object[genericConstants.length + genericShareds.length + namespaceConstants.length +
				nameConstants.length +
				functions.length + modules.length + procedures.length];
		int i = 0;
		// the last argument is the ESQLModule kind
		for (int j = 0; j < genericConstants.length; j++) {
			array[i++] = new ESQLModule(genericConstants[j], this, 5);
		}
		for (int j = 0; j < genericShareds.length; j++) {
			array[i++] = new ESQLModule(genericShareds[j], this, 6);
		}
		for (int j = 0; j < namespaceConstants.length; j++) {
			array[i++] = new ESQLModule(namespaceConstants[j], this, 3);
		}
		for (int j = 0; j < nameConstants.length; j++) {
			array[i++] = new ESQLModule(nameConstants[j], this, 4);
		}
		for (int j = 0; j < modules.length; j++) {
			array[i++] = new ESQLModule(modules[j], this, 0);
		}
		for (int j = 0; j < functions.length; j++) {
			array[i++] = new ESQLModule(functions[j], this, 2);
		}

		for (int j = 0; j < procedures.length; j++) {
			array[i++] = new ESQLModule(procedures[j], this, 1);
		}

		return array;
	}

	/**
	 * A null lookup result is not cached, so the next call looks again.
	 */
	private IESQLProcessor getESQLProcessor() {
		if (processor == null) {
			processor = NavigatorFlowUtils.getESQLProcessor();
		}
		return processor;
	}

	protected String[] updateGenericConstantNames(IFile file) {

		IESQLProcessor processor = getESQLProcessor();
		Collection constantNames = null;
		// The processor must return a non-null collection of strings; any other element type would
		// make toArray throw ArrayStoreException.
		if (file != null && processor != null) {
			constantNames = this.processor.getPlainConstantsInResource(file);
		}
		else {
			constantNames = java.util.Collections.EMPTY_SET;
		}

		genericConstants = (String[]) constantNames.toArray(new String[0]);
		return genericConstants;

	}

	protected String[] updateGenericSharedNames(IFile file) {

		IESQLProcessor processor = getESQLProcessor();
		Collection sharedNames = null;
		if (file != null && processor != null) {
			sharedNames = this.processor.getPlainSharedsInResource(file);
		}
		else {
			sharedNames = java.util.Collections.EMPTY_SET;
		}

		genericShareds = (String[]) sharedNames.toArray(new String[0]);
		return genericShareds;

	}

	protected String[] updateNamespaceConstantNames(IFile file) {

		IESQLProcessor processor = getESQLProcessor();
		Collection names = null;
		// A null file or processor gives an empty array, so getChildren can still add up the
		// lengths.
		if (file != null && processor != null) {
			Set constantNames = java.util.Collections.EMPTY_SET;
			names = this.processor.getNamespaceConstantsInResource(file);
		}
		else {
			names = java.util.Collections.EMPTY_SET;
		}

		namespaceConstants = (String[]) names.toArray(new String[0]);
		return namespaceConstants;

	}

	protected String[] updateNameConstantNames(IFile file) {

		IESQLProcessor processor = getESQLProcessor();
		Collection nameConstantNames = null;
		if (file != null && processor != null) {
			Set constantNames = java.util.Collections.EMPTY_SET;
			nameConstantNames = this.processor.getNameConstantsInResource(file);
		}
		else {
			nameConstantNames = java.util.Collections.EMPTY_SET;
		}

		nameConstants = (String[]) nameConstantNames.toArray(new String[0]);
		return nameConstants;

	}

	protected String[] updateFunctionNames(IFile file) {

		IESQLProcessor processor = getESQLProcessor();
		Collection theFunctions = null;
		// Each update method writes its field and also returns it, so callers outside getChildren
		// can refresh one group at a time.
		if (file != null && processor != null) {
			theFunctions = processor.getFunctionsInResource(file);
		}
		else {
			theFunctions = java.util.Collections.EMPTY_SET;
		}
		functions = (String[]) theFunctions.toArray(new String[0]);
		return functions;
	}

	protected String[] updateModuleNames(IFile file) {

		IESQLProcessor processor = getESQLProcessor();
		Collection theModules = null;
		// Module names become the entries tagged 0 in getChildren.
		if (file != null && processor != null) {
			theModules = processor.getModuleNamesInResource(file);
		}
		else {
			theModules = java.util.Collections.EMPTY_SET;
		}
		modules = (String[]) theModules.toArray(new String[0]);
		return modules;
	}

	protected String[] updateProcedureNames(IFile file) {

		IESQLProcessor processor = getESQLProcessor();
		Collection theProcs = null;
		// Procedures come last in the children array, after functions.
		if (file != null && processor != null) {
			theProcs = this.processor.getProceduresInResource(file);
		}
		else {
			theProcs = java.util.Collections.EMPTY_SET;
		}

		procedures = (String[]) theProcs.toArray(new String[0]);
		return procedures;
	}

}
