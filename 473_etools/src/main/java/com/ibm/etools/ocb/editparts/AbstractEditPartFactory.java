package com.ibm.etools.ocb.editparts;

import com.ibm.etools.emf.ecore.EClassifier;
import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.gef.EditPart;
import com.ibm.etools.gef.emf.EMFPlugin;
import com.ibm.etools.ocb.OCBNls;
import com.ibm.etools.ocb.OCBPlugin;
import com.ibm.etools.ocb.model.ClassDecoratorPolicy;
import com.ibm.etools.ocm.Composition;

import java.lang.reflect.Constructor;
import java.text.MessageFormat;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;

/**
 * Abstract specification of the factory
 * that are sub-classed by clients.
 */
public abstract class AbstractEditPartFactory {

	public static final String copyright = "(c) Copyright IBM Corporation 2001.";

	/**
	 * Convenience method to create an editpart
	 * for the given model.
	 * @param model instance of RefObject
	 */
	public abstract EditPart createEditPart(RefObject model);
	
	/**
	 * Obtain the view ID hint that this factory was originally built for.  
	 * @return the view ID String.
	 */
	public abstract String getViewID();
	
	/**
	 * Convenience method to create an editpart using the OCM Decorator attributes
	 * set on the given object.
	 * @param model instance of RefObject
	 */
	public static EditPart createEditPartFromOCMDecorator(RefObject model){
		String classname = null;
		EditPart editpart = null;
		try {
			// The decorator names the editpart class for the model's metaclass; that class needs a
			// public constructor taking a single Object, which receives the model.
			classname = ClassDecoratorPolicy.getGraphViewClassname((EClassifier)((RefBaseObject)model).refMetaObject());
			Class cls = EMFPlugin.getClassFromString(classname);
			// The Object class is looked up once and cached in the shared static field; concurrent
			// first calls may both look it up, which yields the same class.
			Class p1 = (classObject == null) ? (classObject = classForName("java.lang.Object")) : classObject;
			Constructor cns = cls.getConstructor(new Class[] {p1});
			editpart = (EditPart) cns.newInstance(new Object[] {model});
			EMFPlugin.setInitializationData(editpart, classname, null);
		}
		catch (Exception e){
			final String msg = MessageFormat.format(OCBNls.RESBUNDLE.getString("Object.noinstantiate"),classname);  //$NON-NLS-1$
			Status status = new Status(IStatus.WARNING, ((Plugin)OCBPlugin.getPlugin()).getDescriptor().getUniqueIdentifier(), 0, msg, e);
			((Plugin)OCBPlugin.getPlugin()).getLog().log(status);
			return null;
		}
		return editpart;
	}

	static Class classObject;
	
	public abstract EditPart createCompositionEditPart(Composition graph);

	public abstract EditPart createCompositionTreeEditPart(Composition graph);

	/**
	 * Convenience method to create a Tree editpart using the OCM Decorator attributes
	 * set on the given object.
	 * @param model instance of RefObject
	 */
	public EditPart createTreeEditPart(RefObject model){
		return AbstractEditPartFactory.createTreeEditPartFromOCMDecorator(model);
	}
	
	/**
	 * Convenience method to create a Tree editpart using the OCM Decorator attributes
	 * set on the given object.
	 * @param model instance of RefObject
	 */
	public static EditPart createTreeEditPartFromOCMDecorator(RefObject model){
		String classname = null;
		EditPart editpart = null;
		try {
			// Same steps as the graphical variant, but reads the tree-view classname from the
			// decorator.
			classname = ClassDecoratorPolicy.getTreeViewClassname((EClassifier)((RefBaseObject)model).refMetaObject());
			Class cls = EMFPlugin.getClassFromString(classname);
			Class p1 = (classObject == null) ? (classObject = classForName("java.lang.Object")) : classObject;
			Constructor cns = cls.getConstructor(new Class[] {p1});
			editpart = (EditPart) cns.newInstance(new Object[] {model});
			EMFPlugin.setInitializationData(editpart, classname, null);
		}
		catch (Exception e){
			final String msg = MessageFormat.format(OCBNls.RESBUNDLE.getString("Object.noinstantiate"),classname);  //$NON-NLS-1$
			Status status = new Status(IStatus.WARNING, ((Plugin)OCBPlugin.getPlugin()).getDescriptor().getUniqueIdentifier(), 0, msg, e);
			((Plugin)OCBPlugin.getPlugin()).getLog().log(status);
			return null;
		}
		return editpart;
	}

	/**
	 * Converts the checked lookup failure into an Error, so callers need no throws clause for a
	 * class that is expected to always exist.
	 */
	static Class classForName(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}
}
