package com.ibm.etools.ocb.propertysheet;

import com.ibm.etools.emf.notify.impl.AdapterImpl;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.impl.EListImpl;
import com.ibm.etools.gef.emf.adapters.propertysource.PropertySourceAdapter;
import com.ibm.etools.ocb.OCBNls;
import com.ibm.etools.ocm.Annotation;
import com.ibm.etools.ocm.Connection;
import com.ibm.etools.ocm.Node;
import com.ibm.etools.propertysheet.WrapperedPropertyDescriptor;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;

/**
 * Default PropertySoureAdapter.
 */
public class DefaultPropertySourceAdapter extends PropertySourceAdapter {

	public static final String copyright = "(c) Copyright IBM Corporation 2001.";

	private static ResourceBundle resvce = OCBNls.RESBUNDLE;

	/**
	 * Constructor for DefaultPropertySourceAdapter.
	 */
	public DefaultPropertySourceAdapter() {
		super();
	}

	/**
	 * Method getRefTarget.
	 * 
	 * @return RefObject
	 */
	protected RefObject getRefTarget() {
		return (RefObject) ((AdapterImpl) this).target;
	}

	/**
	 * An annotation is found by identity in the owning composition's annotation list, so only Node
	 * and Connection targets with a composition can match.
	 */
	protected Annotation getAnnotationFor(Object target) {
		if (target != null) {
			// Starts empty so a target without a composition, or of another type, loops zero times
			// and returns null.
			List annotations = new EListImpl();
			if (target instanceof Node) {
				if (((Node) target).getComposition() != null)
					annotations = ((Node) target).getComposition()
							.getAnnotations();
			} else if (target instanceof Connection) {
				if (((Connection) target).getComposition() != null)
					annotations = ((Connection) target).getComposition()
							.getAnnotations();
			}
			for (int i = 0; i < annotations.size(); i++) {
				Annotation a = (Annotation) annotations.get(i);
				// Identity comparison: an equal but distinct object does not count as annotated.
				if (a.getAnnotates() == target)
					return a;
			}
		}

		return null; // Not found
	}

	/**
	 * @see org.eclipse.ui.views.properties.IPropertySource#getPropertyDescriptors()
	 */
	public final IPropertyDescriptor[] getPropertyDescriptors() {
		// A fresh mutable copy is needed because annotation descriptors are appended to it.
		List list = getTargetPropertyDescriptors();
		mergeAnnotationProperties((List) list);

		IPropertyDescriptor[] properties = new IPropertyDescriptor[list.size()];
		list.toArray(properties);

		return properties;
	}

	/**
	 * This method adds all the IPropertyDescriptors from the annotaion (if one
	 * exists) for the target to the IPropertyDescriptor list that was passed
	 * in. If the same IPropertyDescriptor (i.e. same key value) exists in both
	 * the target and the annotaion then the property descriptor from the
	 * annotation is given a modified property name.
	 * 
	 * Subclasses may override this method to change the default behavior.
	 * 
	 * @param list
	 *            [in] A List of IPropertyDescriptor for the target.
	 */
	protected void mergeAnnotationProperties(List list) {

		Annotation annotation = getAnnotationFor(getTarget());
		if (annotation != null) {

			// Assumes the annotation adapts to IPropertySource; the descriptors are wrapped so
			// edits go to the annotation, not the target.
			IPropertySource propSource = (IPropertySource) annotation
					.getAdapter(IPropertySource.class);

			IPropertyDescriptor[] propDescriptors = propSource
					.getPropertyDescriptors();

			for (int i = 0; i < propDescriptors.length; ++i) {

				// Check to see if the property already exists.
				//
				IPropertyDescriptor newDescriptor = propDescriptors[i];
				Object newDescriptorId = newDescriptor.getId();
				// Each annotation id is compared against the whole list, including annotation
				// descriptors added in earlier passes.
				Iterator it = list.iterator();
				while (it.hasNext()) {
					IPropertyDescriptor oldDescriptor = (IPropertyDescriptor) (it
							.next());
					// On an id clash the annotation property gets a formatted id from the resource
					// bundle, so both can appear in the properties view.
					if (newDescriptorId.equals(oldDescriptor.getId())) {

						// Change the name of the property so that it can be
						// distinguished in the properties view.
						//
						newDescriptorId = MessageFormat.format(resvce
								.getString("DefaultPropertySourceAdaptor.annotationPropertyDisplayname"),
								newDescriptorId);

						// Break out of this single while loop
						//
						break;
					}
				}

				// Now add the new descriptor.
				//
				list.add(new WrapperedPropertyDescriptor(newDescriptorId,
						propSource, newDescriptor));
			}
		}
	}

	protected List getTargetPropertyDescriptors() {
		// Arrays.asList is fixed size, so it is copied into an ArrayList to allow additions.
		return new ArrayList(Arrays.asList(super.getPropertyDescriptors()));
	}
}
