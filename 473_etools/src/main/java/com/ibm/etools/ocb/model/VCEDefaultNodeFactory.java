package com.ibm.etools.ocb.model;

import com.ibm.etools.emf.ecore.EClassifier;
import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.gef.emf.EMFPlugin;
import com.ibm.etools.ocb.OCBNls;
import com.ibm.etools.ocb.OCBPlugin;

import java.text.MessageFormat;

import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;

/** Factory used to instantiate ObjectNode instances for model objects.
 *  The node class name comes from the object's class decorator.
 *  Assures default label ui has a label provider for the model object.
 */
public class VCEDefaultNodeFactory {
	public final static String copyright = "(c) Copyright Example Vendor 2001.";
	
	/** If the class-specific creation throws any exception, this specifies the default node instance to use.
	 */
	protected static IObjectNode DEFAULT_NODE = new DefaultObjectNode();

	/** Instantiates the node class named by the decorator of the object's class.
	 *  If that fails, the failure is logged as a warning and DEFAULT_NODE is returned.
	 */
	public static IObjectNode getDefaultNodeFor (RefObject refObject)
	{
		// The name always comes from some decorator in the hierarchy or from the default
		// decorator, whose node class is DefaultObjectNode.
		String objectNodeName =
			ClassDecoratorPolicy.getDefaultNodeClassname((EClassifier) ((RefBaseObject) refObject).refMetaObject());
		try
		{
			// Any failure, including a ClassCastException when the created object is not an
			// IObjectNode, is logged as a warning and never propagated.
			return (IObjectNode) EMFPlugin.createInstance(null, objectNodeName);
		}
		catch (Exception e)
		{
			String message = MessageFormat.format(OCBNls.RESBUNDLE.getString("Object.noinstantiate"), new Object[] { objectNodeName });
			Status status = new Status(Status.WARNING, ((Plugin) OCBPlugin.getPlugin()).getDescriptor().getUniqueIdentifier(), 0, message, e);
			((Plugin) OCBPlugin.getPlugin()).getLog().log(status);
			return DEFAULT_NODE;
		}
	}
}
