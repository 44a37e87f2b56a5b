/*
 * Provides an abstract base for a composite that shows one data set's fields and functions
 * together with an operations area. The constructor records the style and data set, and flags
 * whether the pattern type is 1. It sets a filling GridLayout and then builds content in two
 * steps: first the fields/functions section, then the operation section. Subclasses implement both
 * steps and MdlEvent handling; SWT events are ignored.
 */
package com.ibm.etools.mdl.egl.ui.dataset;

import com.ibm.etools.mdl.MdlContext;
import com.ibm.etools.mdl.egl.ui.ContextIds;
import com.ibm.etools.mdl.egl.ui.MdlComposite;
import com.ibm.etools.mdl.egl.ui.MdlEvent;
import com.ibm.etools.mdl.egl.ui.MdlListener;
import com.ibm.etools.mdl.model.DataSet;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

public abstract class FieldComposite extends MdlComposite implements MdlListener, Listener, ContextIds {
public static final String copyright = "(c) Copyright IBM Corporation 2003.";
	protected final int style;
	protected final DataSet dataset;
	protected final boolean isAdvancedPattern;

	public FieldComposite(Composite parent, int style, DataSet dataset) {
		super(parent, style);
		this.style = style;
		this.dataset = dataset;
		isAdvancedPattern = MdlContext.getPattern().getType() == 1;
		setLayout(new GridLayout());
		setLayoutData(new GridData(GridData.FILL_BOTH));
		// Runs from the constructor, so the subclass hooks see their own fields still at default
		// values.
		createContents();
	}	

	protected void createContents() {
		// Building fields before operations sets their top-to-bottom order in the grid.
		createFieldsFunctionsComposite();
		operationComposite();
	}
	
	protected abstract void createFieldsFunctionsComposite();
	
	protected abstract void operationComposite() ;
	
	/*
	 * (non-Javadoc)
	 * @see org.eclipse.swt.widgets.Listener#handleEvent(org.eclipse.swt.widgets.Event)
	 */
	public void handleEvent(Event event) {
	}

	public abstract void handleMdlEvent(MdlEvent event);

}
