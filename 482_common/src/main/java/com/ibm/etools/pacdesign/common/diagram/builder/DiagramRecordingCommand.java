/*
 * Runs a DiagramBuilder's final steps as an EMF RecordingCommand, so its model changes are made
 * inside the editing domain's transaction. doExecute completes and formats the diagram, sets its
 * description, persists the views and saves the model resource, in that order. Any exception is
 * printed, the model resource is closed and the exception is rethrown unchecked.
 */
package com.ibm.etools.pacdesign.common.diagram.builder;

import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

public class DiagramRecordingCommand extends RecordingCommand {

	public static final String copyright = "Licensed Materials - Property of Example\n" + "5725-H03\n" + "(C) Copyright Example Corp. 2015.   All rights reserved.\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private DiagramBuilder diagramBuilder;

	public DiagramRecordingCommand(TransactionalEditingDomain domain) {
		super(domain);
	}

	public DiagramRecordingCommand(TransactionalEditingDomain domain, DiagramBuilder diagramBuilder) {
		super(domain);
		this.diagramBuilder = diagramBuilder;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.emf.transaction.RecordingCommand#doExecute()
	 */
	@Override
	protected void doExecute() {
		try {
			diagramBuilder.completeAndFormatDiag();
			// A null diagram means nothing was built, so the description, persisting and save
			// steps are all skipped.
			if (diagramBuilder.diagram == null)
				return;
			
			diagramBuilder.setDiagrDesc();
			
			diagramBuilder.persistElement();

			// Save the model resource
			UMLModeler.getInstance().saveModelResource(diagramBuilder.model);

		} catch (Exception e) {
			// Print the exception and close the model resource
			e.printStackTrace(System.err);
			if (diagramBuilder.model != null)
				UMLModeler.getInstance().closeModelResource(diagramBuilder.model);
			// Throw the runtime exception
			throw new RuntimeException(e);
		}
	}
	
	@Override
    public void dispose() {
		// Clears the builder reference before the superclass disposes the command, so the disposed
		// command no longer holds the builder.
		diagramBuilder = null;
    	super.dispose();
    }

}
