/*
 * Base class for a wizard editor page. It holds the editor id, property editor helper,
 * configuration step and action handler observer given at construction, plus the composite a
 * subclass builds in createComposite and stores with setComposite. show and hide toggle that
 * composite's visibility together with its GridData exclude flag, so subclasses must give it
 * GridData layout data. Protected helpers build a section-style title bar with a wrapping label
 * and an empty toolbar, and a status area. Status display, the error check and dispose default to
 * doing nothing or returning false, and subclasses may override them.
 */
package com.ibm.etools.mft.wizard.editor.internal.ui;

import com.ibm.etools.mft.wizard.editor.model.IBaseConfigurationStep;
import com.ibm.etools.mft.wizard.editor.model.IPropertyEditorHelper;
import com.ibm.etools.patterns.PatternsUIPlugin;
import com.ibm.etools.patterns.utils.ui.FormPalette;
import com.ibm.etools.patterns.utils.ui.FormToolkit;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.ToolBar;

/**
 * Wrapper for the wizard editor pages
 * 
 */
public abstract class WizardEditorPage {
	
	private String fEditorId;
	private IPropertyEditorHelper fPropertyEditorHelper;
	private IBaseConfigurationStep fConfigurationStep;
	private ActionHandlerObserver fActionHandlerObserver;
	/**
	 * Set by the subclass in createComposite; show and hide do nothing while it is still null.
	 */
	private Composite fComposite;
	
	/**
	 * Creates an instance.
	 * @param editorId the editor ID
	 * @param editorHelper the editor helper
	 * @param configStep the configuration step
	 * @param observer the action handler observer
	 */
	public WizardEditorPage(String editorId, IPropertyEditorHelper editorHelper, IBaseConfigurationStep configStep, ActionHandlerObserver observer){
		fEditorId = editorId;
		fPropertyEditorHelper = editorHelper;
		fConfigurationStep = configStep;
		fActionHandlerObserver = observer;
	}
	
	protected String getEditorId() {
		return fEditorId;
	}
	
	protected IPropertyEditorHelper getPropertyEditorHelper() {
		return fPropertyEditorHelper;
	}
	
	protected IBaseConfigurationStep getConfigurationStep() {
		return fConfigurationStep;
	}
	
	protected ActionHandlerObserver getActionHandlerObserver() {
		return fActionHandlerObserver;
	}
	
	/**
	 * The toolkit comes from the shared PatternsUIPlugin instance and is not owned by the page, so
	 * it should not be disposed here.
	 */
	protected FormToolkit getToolkit() {
		return PatternsUIPlugin.getInstance().getToolkit();
	}
	
	protected FormPalette getPalette() {
		return getToolkit().getFormPalette("PALETTE_DEFAULT"); //$NON-NLS-1$
	}
	
	public Composite getComposite() {
		return fComposite;
	}

	protected void setComposite(Composite composite) {
		fComposite = composite;
	}

	/**
	 * Creates the content of this page and stores it with setComposite.
	 */
	public abstract void createComposite(Composite parent);

	public void displayStatus(IStatus status){
		// do nothing
	}
	
	public void removeStatus(IStatus status){
		// do nothing
	}
	
	public boolean doesPageHaveAnError(){
		return false;
	}
	
	/**
	 * Builds a two-column title bar: a wrapping title label that takes the spare width, and a
	 * toolbar aligned to the end. The toolbar is returned empty for the caller to fill with items.
	 */
	protected ToolBar createToolBar(Composite parent, String title) {

		Composite formTitleBar = getToolkit().createComposite(parent,
				SWT.LEFT);
		GridLayout gl = new GridLayout(2, false);
		gl.marginTop = 0;
		gl.marginBottom = 0;
		gl.marginHeight = 0;
		gl.horizontalSpacing = 0;
		gl.verticalSpacing = 0;
		gl.marginLeft = 5;
		gl.marginRight = 0;
		formTitleBar.setLayout(gl);
		// This listener only sets the GC's foreground colour and draws nothing itself.
		formTitleBar.addPaintListener(new PaintListener() {
			public void paintControl(PaintEvent e) {
				e.gc.setForeground(getPalette().getSectionTitleBorder());
			}

		});

		formTitleBar.setLayoutData(new GridData(SWT.FILL, SWT.FILL,
				true, false));
		formTitleBar.setBackground(getPalette()
				.getSectionTitleGradientBackground());

		// Layout settings for the toolbar created below; they give it a 5-pixel margin at the top
		// and bottom.
		int style = SWT.FLAT | SWT.LEFT;
		GridLayout toolbarlayout = new GridLayout(1, false);
		toolbarlayout.marginTop = 5;
		toolbarlayout.marginBottom = 5;
		toolbarlayout.marginHeight = 5;
		toolbarlayout.marginLeft = 0;
		toolbarlayout.marginRight = 0;
		toolbarlayout.horizontalSpacing = 0;
		toolbarlayout.verticalSpacing = 0;

		final Label lblToolbarTitle = new Label(formTitleBar, SWT.WRAP);
		if (title != null) {
			lblToolbarTitle.setText(title);
		}
		lblToolbarTitle.setLayoutData(new GridData(SWT.FILL, SWT.FILL,
				true, true));
		lblToolbarTitle.setBackground(getPalette()
				.getSectionTitleGradientBackground());

		final ToolBar toolBar = new ToolBar(formTitleBar, style);
		toolBar.setBackground(getPalette().getSectionTitleGradientBackground());

		toolBar.setLayout(toolbarlayout);
		toolBar.setLayoutData(new GridData(SWT.END, SWT.FILL, true, false));
		toolBar.pack();

		getToolkit().paintBordersFor(formTitleBar);

		// On each resize the label's width hint is rebuilt from the title bar's client width minus
		// the toolbar width minus a fixed 300-pixel buffer. For example, a client width of 900 and
		// a toolbar width of 100 give a wrapping width of 500 for computeSize.
		formTitleBar.addControlListener(new ControlAdapter() {
			public void controlResized(ControlEvent e) {
				// Redraw of the title bar's parent is turned off while the hint changes and the
				// layout runs, then turned back on.
				lblToolbarTitle.getParent().getParent().setRedraw(false);
				int toolbarWidth = toolBar.getSize().x;

				int clientWidth = lblToolbarTitle.getParent().getClientArea().width;
				int parentBuffer = 300; // size to shrink down the client width
				int labelBuffer = 0; // size subtracted from the computed
										// label width
				int neededWidth = clientWidth - toolbarWidth - parentBuffer;
				int labelWidth = lblToolbarTitle.computeSize(neededWidth, -1).x
						- labelBuffer;
				GridData data = (GridData) lblToolbarTitle.getLayoutData();
				data.widthHint = labelWidth;

				lblToolbarTitle.getParent().getParent().layout();
				lblToolbarTitle.getParent().getParent().setRedraw(true);
			}
		});

		// The first width hint is the title's unwrapped preferred width, and it holds until the
		// first resize event replaces it.
		int titlewidth = lblToolbarTitle.computeSize(SWT.DEFAULT, SWT.DEFAULT).x;
		GridData gd = (GridData) lblToolbarTitle.getLayoutData();
		gd.widthHint = titlewidth;

		lblToolbarTitle.getParent().getParent().layout();

		return toolBar;
	}
	
	protected WizardEditorPageStatusArea createStatusArea(Composite parent) {
		WizardEditorPageStatusArea statusArea = new WizardEditorPageStatusArea();
		statusArea.initialize(parent);
		return statusArea;
	}
	
	/**
	 * Clearing exclude lets the GridLayout give the page space again. layout(true, true) on the
	 * grandparent then recomputes sizes through all of its descendants.
	 */
	public void show(){
		if(getComposite() != null){
			Composite page = getComposite();
			page.setVisible(true);
			((GridData) page.getLayoutData()).exclude = false;
			getComposite().getParent().getParent().layout(true, true);
		}
	}
	
	/**
	 * Only the flags are changed here, with no relayout; the freed space is reclaimed the next
	 * time the parent lays out.
	 */
	public void hide(){
		if(getComposite() != null){
			Composite page = getComposite();
			page.setVisible(false);
			((GridData) page.getLayoutData()).exclude = true;
		}
	}

	public void dispose() {
		// do nothing
	}

}
