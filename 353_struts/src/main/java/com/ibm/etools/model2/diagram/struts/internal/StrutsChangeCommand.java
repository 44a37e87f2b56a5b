package com.ibm.etools.model2.diagram.struts.internal;

import com.ibm.etools.struts.emf.strutsconfig.StrutsConfig;
import com.ibm.etools.struts.util.StrutsArtifactEdit;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.edit.command.ChangeCommand;

/**
 *                 Command base class for change in struts artifact in the application and/or models.
 * 
 */
public class StrutsChangeCommand extends ChangeCommand {

				private StrutsArtifactEdit edit;
				private final StrutsChanges runnable;
				protected boolean shouldForceSave;

				public StrutsChangeCommand(StrutsArtifactEdit edit, Notifier notifier, StrutsChanges runnable, boolean shouldForceSave) {
								super(notifier);
								this.edit = edit;
								this.runnable = runnable;
								this.shouldForceSave = shouldForceSave;
				}

				/**
				 * Gets the struts change command for a struts config file. It opens the
				 * StrutsArtifactEdit of the file for write and builds the command on its
				 * struts config.
				 *
				 * @param ifile
				 *            - struts_config file
				 * @param runnable
				 *            - class that performs actual struts changes
				 * @param shouldForceSave - true if save should be forced even if model is not changed
				 * @return command object, or null if the struts config could not be obtained
				 */
				public static StrutsChangeCommand getStrutsCommand(IFile ifile, StrutsChanges runnable, boolean shouldForceSave) {
								StrutsArtifactEdit edit = StrutsArtifactEdit.getStrutsArtifactEditForWrite(ifile);
								return getStrutsCommand(edit,runnable,shouldForceSave);
				}

	/**
	 * Builds the command on the edit's struts config; on a runtime failure the edit is disposed
	 * here because no command will own it, and null is returned.
	 */
	private static StrutsChangeCommand getStrutsCommand(StrutsArtifactEdit strutsArtifactEdit, StrutsChanges runnable,
	                boolean shouldForceSave) {
	    StrutsChangeCommand cmd = null;
	    try {
                                StrutsConfig config = strutsArtifactEdit.getStrutsConfig();
                                cmd =new StrutsChangeCommand(strutsArtifactEdit, config,runnable,shouldForceSave);  
	    } catch (RuntimeException xx) {
	        // A null edit makes getStrutsConfig throw, which is caught here, so the guard avoids a
	        // second exception.
	        if(strutsArtifactEdit != null){
                                strutsArtifactEdit.dispose();
	        }
	        xx.printStackTrace();
	    }
	    return cmd;
	}
				/**
				 * The command owns the edit and releases it; the edit is nulled so doExecute does
				 * nothing afterwards, and super.dispose runs even if releasing fails.
				 */
				public void dispose() {
							try{
								edit.dispose();
								edit = null;
							}
							finally {
								super.dispose();
							}
				}

				/*
				 * (non-Javadoc)
				 *
				 * @see org.eclipse.emf.edit.command.ChangeCommand#doExecute()
				 */
				protected final void doExecute() {
								// Saves only when the runnable reports success; an exception or a
								// false result leaves the file unsaved, though model changes
								// already made stay recorded.
								boolean success = false;
								if(edit != null){
												try {
																StrutsConfig config = edit.getStrutsConfig();
																success = runnable.doStrutsChanges(config);
												}
												finally {
																if(success) {
																	// Forced save writes even an unchanged model;
																	// otherwise only a dirty model is written.
																	if (shouldForceSave) {
																		edit.save(null );
																	} else {
																		edit.saveIfNecessary(null );
																	}
																}
												}
								}
				}

				/*
				 * (non-Javadoc)
				 *
				 * @see org.eclipse.emf.edit.command.ChangeCommand#redo()
				 */
				public void redo(){
								try {
												super.redo();
								}
								finally {

									if (shouldForceSave) {
										edit.save(null );
									} else {
										edit.saveIfNecessary(null );
									}
								}
				}
				/*
				 * (non-Javadoc)
				 *
				 * @see org.eclipse.emf.edit.command.ChangeCommand#undo()
				 */
				public void undo() {

								try {
												super.undo();
								}
								finally {
									if (shouldForceSave) {
										edit.save(null );
									} else {
										edit.saveIfNecessary(null );
									}
								}
				}

				/**
				 * Struts changes runnable object
				 */
				public static abstract class StrutsChanges {

								/**
								 * Performs changes on the struts objects provided as input.
								 * @return true - if the changes were successful.
								 */
								protected abstract boolean doStrutsChanges(StrutsConfig config);
				}


}
