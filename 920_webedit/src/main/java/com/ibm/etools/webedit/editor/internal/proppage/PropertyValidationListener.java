package com.ibm.etools.webedit.editor.internal.proppage;

import java.util.EventListener;

/**
 * Defines the interface for objects that want property validation from PropertyParts.
 */
public interface PropertyValidationListener extends EventListener{

	/**
	 * Called whenever the part's input should be checked again.
	 */
	public void valueChanged(PropertyValidationEvent event);
}
