/*
 * Abstract base for composites that show a technology's source settings. It keeps the parent
 * composite and shell for subclasses, which build their widgets in createContents.
 */
package com.ibm.etools.mdl.egl.ui.dataset;

import com.ibm.etools.mdl.MdlContext;
import com.ibm.etools.mdl.ModelTool;
import com.ibm.etools.mdl.egl.ui.MdlComposite;
import com.ibm.etools.mdl.egl.ui.MdlListener;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;

public abstract class TechnologySourceComposite extends MdlComposite implements MdlListener
{
	public static final String copyright = "(c) Copyright IBM Corporation 2003.";
		protected Composite mainComposite;
		protected Shell shell;

public TechnologySourceComposite(Composite composite, Shell shell, boolean readOnly)
{
	super( composite, SWT.NONE );
	mainComposite = composite;
	this.shell = shell;
}
protected abstract void createContents();
/**
 * Looks up the tech manager in MdlContext on each call, so the result follows whichever tech
 * manager is current at that moment.
 */
public ModelTool getModel()
{
	return MdlContext.getTechManager().getModelTool();
}
}
