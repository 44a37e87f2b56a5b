/*
 * Stand-in for the maker's functional tester Generic Service Client (com.ibm.rational.ttt.*, com.ibm.rational.test.lt.*),
 * which no registry serves. Only the members the project calls are present; there is no tester editor here.
 */
package com.ibm.rational.ttt.ustc.ui.editors;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

import com.ibm.rational.ttt.common.ui.factories.FormFactory;
import com.ibm.rational.ttt.ustc.api.GSC;

/** The Generic Service Client editor's page; its main block shows the calls. */
public class UEditorBlock {
	/** The block listing the calls: here the WSDL files loaded into the client. */
	public class MainBlock {
		public void refresh() {
			if (list == null || list.isDisposed())
				return;
			list.removeAll();
			for (IFile wsdl : GSC.getInstance().getLoadedWSDLs())
				list.add(wsdl.getFullPath().toString());
		}
	}

	/** The block that loads test elements (WSDL files) into the client. */
	public class TestElementBlock {
		public void loadWSDL(IFile wsdl, IProgressMonitor monitor) {
			GSC.getInstance().loadWSDL(wsdl);
			mainBlock.refresh();
		}
	}

	/** The navigator side of the page, holding the test element block. */
	public class NavigatorBlock {
		private final TestElementBlock testElementBlock = new TestElementBlock();

		public TestElementBlock getTestElementBlock() {
			return testElementBlock;
		}
	}

	private final MainBlock mainBlock = new MainBlock();
	private final NavigatorBlock navigatorBlock = new NavigatorBlock();
	private final boolean inEditor;
	private org.eclipse.swt.widgets.List list;

	public UEditorBlock() {
		this(true);
	}

	/** @param inEditor whether the block is the editor's page (true) or hosted in a dialog (false) */
	public UEditorBlock(boolean inEditor) {
		this.inEditor = inEditor;
	}

	public boolean isInEditor() {
		return inEditor;
	}

	public MainBlock getMainBlock() {
		return mainBlock;
	}

	public NavigatorBlock getNavigatorBlock() {
		return navigatorBlock;
	}

	/** Builds the page's controls with the factory's toolkit: a list of the loaded WSDL files. */
	public Control createControl(Composite parent, FormFactory factory, Object[] args) {
		Composite composite = factory.getToolkit().createComposite(parent);
		composite.setLayout(new GridLayout(1, false));
		composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		list = new org.eclipse.swt.widgets.List(composite, SWT.BORDER | SWT.V_SCROLL);
		list.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		factory.getToolkit().adapt(list, true, true);
		mainBlock.refresh();
		return composite;
	}
}
