package com.ibm.etools.iseries.dds.tui.screens;

import com.ibm.etools.iseries.dds.tui.assembly.AssemblyManager;
import com.ibm.etools.iseries.dds.tui.assembly.IAssemblyPage;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

/**
 * The superclass for a screen preview control page.
 */
public abstract class ScreenPagePreviewAbstract extends ScrolledComposite implements IAssemblyPage
{
	public static final String copyright = "(c) Copyright Sample Software Ltd 2005, 2009."; //$NON-NLS-1$

	/** A composite holding the scrollable area. */
	protected Composite _composite = null;

    /** The string constant for an empty string - not including an empty array. */
    protected static final String STRING_EMPTY = "";    //$NON-NLS-1$

	/**
	 * Constructor.
	 */
	protected ScreenPagePreviewAbstract(Composite compositeParent)
	{
		// Both scroll bars are requested here; the content size set at the end of
		// doContentCreation decides when they appear.
		super(compositeParent, SWT.H_SCROLL | SWT.V_SCROLL);
	}

    /**
     * Creates the content for the page.
     */
    public abstract void createContent(Composite compositeParent);

    /**
	 * Do the creation of content for the screen.
	 */
	protected void doContentCreation(int iNumberOfColumns)
	{
		// This layout applies to the scrolled composite itself, with no margins so the content
		// sits flush against the edges.
		GridLayout gridLayout = new GridLayout();
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		gridLayout.horizontalSpacing = 8;
		this.setLayout( gridLayout );

		GridData gridData = new GridData(GridData.FILL_BOTH);
		this.setLayoutData( gridData );

		_composite = new Composite( this, SWT.NONE );
		this.setContent( _composite );

		// A fresh layout is used for the inner composite, so the column count passed in only
		// affects the page content.
		gridLayout = new GridLayout();
		gridLayout.numColumns = iNumberOfColumns;
		_composite.setLayout( gridLayout );

		// Create all of the content
		createContent(_composite);

		// compute the minimum size and set the content's size
		Point ptSize = _composite.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		// The content must be given an explicit size or the scrolled composite shows nothing; it
		// is sized after createContent so every widget is counted.
		_composite.setSize(ptSize);
	}

	/**
	 * Updates the content for the screen and field assemblies.
	 */
    public abstract void updateContent(AssemblyManager assemblyManager);

}
