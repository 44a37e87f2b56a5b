/*
 * Editor page that hosts the UDF return-type panel. createPageContent builds a one-column
 * composite holding a hidden spacer text and a page container. It then lazily creates
 * UDFReturnTypeContentUI, which places its widgets in that container through getComposite. isDirty
 * and refreshPage delegate to the panel.
 */
package com.ibm.etools.subuilder.editor;

import com.ibm.etools.rlogic.RLUDF;
import com.ibm.etools.rsc.core.ui.util.GridUtil;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class UDFReturnTypeTab extends RLEditorPage {

	UDFEditor editor;
	RLUDF theUDF = null;
	Control content ;
	private Composite tabContainer;
	private Composite c;
	private Button moreButton;
	private RLRoutineEditWidgetFactory factory;

	protected UDFReturnTypeContentUI fContentUI;


	/**
	 * Only stores the factory, the editor and its UDF; no widgets exist until createPageContent
	 * runs.
	 */
	public UDFReturnTypeTab(RLRoutineEditWidgetFactory factory, UDFEditor editor) {

		super(factory);
		this.factory = factory;
		this.editor = editor;
		this.theUDF = editor.getUDF();
	}

	public void createPageContent(Composite parent) {

		super.createPageContent(parent);

		c = factory.createComposite(parent, SWT.NONE);
		GridLayout thisLayout = new GridLayout();
		thisLayout.numColumns = 1;
		thisLayout.verticalSpacing = 1;

		GridData gd =
			new GridData(
			GridData.VERTICAL_ALIGN_FILL
			| GridData.FILL_BOTH);
		gd.widthHint = 450;
		gd.horizontalAlignment = GridData.FILL;
		gd.verticalAlignment = GridData.FILL;
		gd.grabExcessHorizontalSpace = true;
		gd.grabExcessVerticalSpace = true;

		c.setLayout(thisLayout);
		c.setLayoutData(gd);

		// The invisible text still takes a layout row, which leaves space above the panel.
		Control dummyLabel = factory.createText(c, "");
		GridData gdDummy = new GridData(GridData.FILL_HORIZONTAL);
		gdDummy.horizontalSpan = 2;
		dummyLabel.setLayoutData(gdDummy);
		dummyLabel.setVisible(false);

		// tabContainer must be assigned before getContentUI, because the panel's constructor
		// parents its root composite to getComposite().
		this.tabContainer = this.createPageContainer(c);
		tabContainer.setLayoutData(GridUtil.createFill());
		getContentUI();

		c.layout(true);

		factory.paintBordersFor(c);
	}

	private Composite createPageContainer(Composite parent) {
		Composite result = factory.createComposite(parent,SWT.NONE);
		GridLayout thisLayout = new GridLayout();
		thisLayout.numColumns = 1;
		result.setLayout(thisLayout);
		return result;
	}

	public boolean isDirty(){
		return getContentUI().isPanelDirty();
	}
	public UDFEditor getEditor() {
		return editor;
	}
	public void setEditor(UDFEditor _editor) {
		this.editor = _editor;
	}
	public RLUDF getUDF(){
		return theUDF;
	}
	public RLRoutineEditWidgetFactory getFactory(){
		return factory;
	}

	public void refreshPage() {
		// Nothing is refreshed before the panel exists. Both composites are laid out again because
		// the visible page may have switched.
		if (fContentUI != null) {
			fContentUI.refreshSection();
			tabContainer.layout(true);
			c.layout(true);
		}
	}

	public String getRoutineName() {
		return "";
	}

	public void updateDirtyStatus() {
		((RLEditor) editor).updateDirtyStatus();
	}

	public Composite getComposite(){
		return tabContainer;
	}

	/**
	 * The panel is created on the first call and reused afterwards. A first call through isDirty
	 * before createPageContent would build it with no page container.
	 */
	public UDFReturnTypeContentUI getContentUI() {
		if (fContentUI == null)
			fContentUI = new UDFReturnTypeContentUI(this);
		return fContentUI;
	}
}
