/*
 * A method-selection dialog that keeps SelectMethodDialog's behaviour but supplies
 * WSMethodSelection, so its tree lists the methods of the bean's web-service endpoint interface.
 * The constructors only forward their arguments.
 */
package com.ibm.etools.webtools.webservice.internal;

import com.ibm.etools.webtools.pagedataview.javabean.IJavaBeanPageDataNode;
import com.ibm.etools.webtools.pagedataview.javabean.ui.internal.JavaBeanMethodSelection;
import com.ibm.etools.webtools.pagedataview.javabean.ui.internal.SelectMethodDialog;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;

public class SelectWSMethodDialog extends SelectMethodDialog {

	public SelectWSMethodDialog(Shell shell, IJavaBeanPageDataNode bean) {
		super(shell, bean);
	}

	public SelectWSMethodDialog(Shell shell, IJavaBeanPageDataNode bean, boolean allConfigurable) {
		super(shell, bean, allConfigurable);
	}
	
	/**
	 * Returns WSMethodSelection in place of the superclass's JavaBeanMethodSelection.
	 */
	protected JavaBeanMethodSelection createMethodSelection(Composite composite, IJavaBeanPageDataNode bean, boolean allConfigurable) {
		return new WSMethodSelection(composite, bean, allConfigurable);
	}

}
