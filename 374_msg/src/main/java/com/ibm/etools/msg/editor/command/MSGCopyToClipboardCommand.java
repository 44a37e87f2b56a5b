/*
 * Wraps the EMF copy-to-clipboard command so that, once the copy has run, the editing domain
 * records which object the copy came from. Callers pass either one object, which is put into a
 * singleton set, or a collection. Disposal drops the source reference before the superclass cleans
 * up.
 */
package com.ibm.etools.msg.editor.command;

import org.eclipse.emf.edit.command.CopyToClipboardCommand;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.msg.editor.model.MSGEditingDomain;

import java.util.Collection;
import java.util.Collections;

/*
 * Overrides doExecute() to set the source clipboard object
 */

public class MSGCopyToClipboardCommand extends CopyToClipboardCommand {

	public static final String copyright = "Licensed Material - Property of ExampleSoft "
			+ "5724-E11, 5724-E26 " + "(c)Copyright ExampleSoft 2002, 2003 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use,"
			+ "duplication or disclosure restricted by GSA ADP Schedule "
			+ "Contract with ExampleSoft";

	/**
	 * The object reported to the domain as the copy's origin; it is kept separate from the objects
	 * actually copied.
	 */
	private RefObject fSource;

	public MSGCopyToClipboardCommand(MSGEditingDomain domain, RefObject sourceObject,
			RefObject objectToCopy) {
		this(domain, sourceObject, Collections.singleton(objectToCopy));
	}

	public MSGCopyToClipboardCommand(MSGEditingDomain domain, RefObject sourceObject,
			Collection objectsToCopy) {
		super(domain, objectsToCopy);
		fSource = sourceObject;
	}

	/**
	 * The superclass copy runs first, and the source is reported to the domain only after it
	 * returns. The cast relies on the domain given to the constructor being an MSGEditingDomain.
	 */
	public void doExecute() {
		super.doExecute();

		// tell source that we put something into clipboard
		((MSGEditingDomain) this.domain).setSourceClipboardObject(fSource);
	}


	public void doDispose() {

		fSource = null;

		super.doDispose();
	}

	/**
	 * Returns the collection the command was built with, meaning the objects to copy, not the
	 * copies that were produced.
	 */
	public Collection getCopiedObjects() {
		return super.sourceObjects;
	}
}
