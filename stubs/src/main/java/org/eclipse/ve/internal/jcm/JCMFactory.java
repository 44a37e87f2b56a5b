// Stand-in: Visual Editor Java composition model (org.eclipse.ve.java.core jcm, not served) JCMFactory, the model's factory.
package org.eclipse.ve.internal.jcm;

/** Gives the composition model's package. */
public class JCMFactory {

	public static final JCMFactory eINSTANCE = new JCMFactory();

	private final JCMPackage jcmPackage = new JCMPackage();

	public JCMPackage getJCMPackage() {
		return jcmPackage;
	}
}
