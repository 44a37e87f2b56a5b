/*
 * Provides an abstract base for a composite that edits one data set's mapping. The constructor
 * records the style and data set, and notes whether the active pattern's type is 1. It then gives
 * itself a filling GridLayout and builds its content through createMappingComposite. Subclasses
 * must supply the mapping widgets and handle MdlEvents; plain SWT events are ignored.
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

public abstract class DatasetComposite extends MdlComposite implements MdlListener, Listener, ContextIds {
public static final String copyright = "(c) Copyright IBM Corporation 2003.";
	protected final int style;
	protected final DataSet dataset;
	protected final boolean isAdvancedPattern;

	public DatasetComposite(Composite parent, int style, DataSet dataset) {
		super(parent, style);
		this.style = style;
		this.dataset = dataset;
		// True only when the active pattern's type equals 1; fixed for the composite's lifetime.
		isAdvancedPattern = MdlContext.getPattern().getType() == 1;
		setLayout(new GridLayout());
		setLayoutData(new GridData(GridData.FILL_BOTH));
		// Called from the constructor, so a subclass's createMappingComposite runs before that
		// subclass's own field initializers and constructor body.
		createContents();
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.mdl.egl.ui.MdlListener#handleMdlEvent(com.ibm.etools.mdl.egl.ui.MdlEvent)
	 */
	 abstract public void handleMdlEvent(MdlEvent event);
	/*
	 * (non-Javadoc)
	 * @see org.eclipse.swt.widgets.Listener#handleEvent(org.eclipse.swt.widgets.Event)
	 */
	public void handleEvent(Event event) {
	}

	protected void createContents() {
		createMappingComposite();
	}

	protected abstract void createMappingComposite();
		

}
