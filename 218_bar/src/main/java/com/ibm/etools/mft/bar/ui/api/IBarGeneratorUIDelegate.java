package com.ibm.etools.mft.bar.ui.api;

import org.eclipse.core.resources.IResource;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Written (no part holds it): what the BAR editor's build page asks of a BAR generator delegate
 * (compiler) for showing it and its resources: their icons and texts, whether the compiler's
 * resources deploy only through an application (the "special flag"), and the order of compilers.
 */
public interface IBarGeneratorUIDelegate {

	/** The icon of a compiler (an IBarGeneratorDelegate) or of one of its resources. */
	public ImageDescriptor getImageDescriptor(Object element);

	/** The text shown for a resource of the compiler. */
	public String getResourceText(IResource resource);

	/** Whether the compiler's resources can be deployed only when an application references them. */
	public boolean isSpecialFlag();

	/** The sort key of the compiler with that id; compilers with equal keys are sorted by name. */
	public String getSequence(String compilerId);
}
