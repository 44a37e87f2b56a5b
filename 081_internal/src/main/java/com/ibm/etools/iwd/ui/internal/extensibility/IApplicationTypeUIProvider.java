package com.ibm.etools.iwd.ui.internal.extensibility;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.graphics.Image;

/**
 * How the wizards and editors show a component type of cloud applications (contributed under
 * com.ibm.etools.iwd.ui.applicationTypeUIProvider): its labels and icon, the type string of the
 * application model it stands for, and which workspace projects are of the type.
 */
public interface IApplicationTypeUIProvider {

	public boolean isApplicableApplicationProject(IProject project);

	public String getShortLabel();

	public String getFullLabel();

	public String getTypeAttributeString();

	public Image getIconImage();
}
