// Stand-in for outside code: JEM BeanInfo's (org.eclipse.jem.beaninfo, not served) BeaninfoFactory.
package org.eclipse.jem.internal.beaninfo;

/**
 * Creates the BeanInfo decorators.
 */
public interface BeaninfoFactory {
	BeaninfoFactory eINSTANCE = new BeaninfoFactory() {
		public PropertyDecorator createPropertyDecorator() {
			return new PropertyDecorator();
		}
	};

	/** A new property decorator, named after the element it is set on. */
	PropertyDecorator createPropertyDecorator();
}
