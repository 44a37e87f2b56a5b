package com.ibm.etools.wdz.uml.rules;

import com.ibm.etools.wdz.uml.l10n.ResourceManager;
import com.ibm.etools.wdz.uml.util.Debug;
import com.ibm.xtools.transform.core.AbstractRule;
import com.ibm.xtools.transform.core.ITransformContext;

/**
 * This is the SaveOutputRule implementation class.
 * 
 *
 */
public class SaveOutputRule extends AbstractRule {
	public static final String ID = "com.ibm.etools.wdz.uml.rules.SaveOutputRule"; //$NON-NLS-1$
	/**
	 * Resolved once when the class loads, from the resource bundle.
	 */
	public final static String NAME = ResourceManager.getString("UML2EGL.saveOutputRule.name"); 

	public SaveOutputRule() {
		super(ID, NAME); 
		Debug.trace(this, "SaveOutputRule default constructor");
	}
	
	/**
	 * Constructor
	 * 
	 * @param id the id of this processor
	 * @param name the name of this processor
	 */
	public SaveOutputRule(String id, String name) {
		super(id, name); 
		Debug.trace(this, "SaveOutputRule constructor");
	}

	protected Object createTarget(ITransformContext rawContext) {
		// Produces no target object; the rule only exists as a step in the transform.
		return null;
	}

}
