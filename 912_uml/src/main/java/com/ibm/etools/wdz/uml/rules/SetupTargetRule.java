package com.ibm.etools.wdz.uml.rules;

import com.ibm.etools.wdz.uml.appmodel.AppmodelFactory;
import com.ibm.etools.wdz.uml.appmodel.ZapgModel;
import com.ibm.etools.wdz.uml.l10n.ResourceManager;
import com.ibm.etools.wdz.uml.transform.WDzTransformContextWrapper;
import com.ibm.etools.wdz.uml.util.Debug;
import com.ibm.xtools.transform.core.AbstractRule;
import com.ibm.xtools.transform.core.ITransformContext;

/**
 * This is the SetupTargetRule implementation class.
 * 
 *
 */
public class SetupTargetRule extends AbstractRule {
	public static final String ID = "com.ibm.etools.wdz.uml.rules.SetupTargetRule"; //$NON-NLS-1$
	public final static String NAME = ResourceManager.getString("UML2EGL.setupTargetRule.name");  //$NON-NLS-1$

	public SetupTargetRule() {
		super(ID, NAME); 
		Debug.trace(this, "SetupTargetRule default constructor");
	}
	
	/**
	 * Constructor
	 * 
	 * @param id the id of this processor
	 * @param name the name of this processor
	 */
	public SetupTargetRule(String id, String name) {
		super(id, name); 
		Debug.trace(this, "SetupTargetRule constructor");
	}

	protected Object createTarget(ITransformContext rawContext) {
		WDzTransformContextWrapper context = 
			new WDzTransformContextWrapper(rawContext);
		ZapgModel model = context.getModel();
		// Only creates a model when none is stored yet, so a model set earlier in this context is
		// reused.
		if (model == null) {
			// Create new model if one doesn't yet exist for this transform context
	        model = AppmodelFactory.eINSTANCE.createZapgModel();
	        Debug.trace(this, "*** Creating new model in rule ***"); //$NON-NLS-1$
            // Stores the model on the context so later rules find it via getModel.
            context.setModel(model);
		}
		// The model is passed through the context, not returned as the target.
		return null;
	}

}
