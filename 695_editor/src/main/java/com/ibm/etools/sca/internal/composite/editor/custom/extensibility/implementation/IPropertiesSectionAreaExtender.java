/*
 * Lets a contribution put its own controls into a properties section, take the selected input,
 * refresh those controls and release them.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.extensibility.implementation;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.FormToolkit;

public interface IPropertiesSectionAreaExtender {
	
	public void setInput( Object object );
	
	public void refresh( );
	
	public void dispose( );
	
	public void createExtendedControls( FormToolkit toolkit, Composite container );

}
