package com.ibm.etools.sfm.flow.wizards.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.wst.wsdl.Input;
import org.eclipse.wst.wsdl.internal.impl.OperationImpl;
import org.junit.Test;

import com.ibm.etools.sfm.flow.common.ScreenInvokeCreation;
import com.ibm.etools.sfm.flow.event.ScreenInvokeCreationChangeEvent;
import com.ibm.etools.sfm.flow.event.ScreenInvokeCreationChangeListener;
import com.ibm.etools.sfm.msgs.MsgsPlugin;
import com.ibm.etools.terminal.model.ibmterminal.IBMTerminalFactory;
import com.ibm.etools.terminal.model.ibmterminal.MacroActions;
import com.ibm.etools.terminal.model.ibmterminal.MacroScreen;
import com.ibm.etools.terminal.model.ibmterminal.impl.IBMTerminalFactoryImpl;
import com.ibm.etools.terminal.parse.ScreenDialog;

/** The interaction page lists the interactions of the screen named after the operation; choosing one updates the creation data. */
public class ScreenInvokeSelectInteractionPageTest {

	@Test
	public void loadedDialogListsTheOperationScreenAndSelectionSetsTheInteraction() {
		new MsgsPlugin(); // the page's texts come from the messages plug-in
		IBMTerminalFactory f = new IBMTerminalFactoryImpl();
		MacroScreen logon = f.createMacroScreen();
		logon.setUuid("1"); //$NON-NLS-1$
		logon.setName("logon"); //$NON-NLS-1$
		MacroScreen inquire = f.createMacroScreen();
		inquire.setUuid("2"); //$NON-NLS-1$
		inquire.setName("inquire"); //$NON-NLS-1$
		MacroActions enter = f.createMacroActions();
		enter.setName("enter"); //$NON-NLS-1$
		inquire.getMacroActions().add(enter);
		ScreenDialog dialog = new ScreenDialog();
		dialog.addScreen(logon);
		dialog.addScreen(inquire);

		final ScreenInvokeCreation creation = new ScreenInvokeCreation();
		creation.screenDialog = dialog;
		creation.operation = new OperationImpl() {
			String name = "inquire"; //$NON-NLS-1$
			public String getName() { return name; }
			public void setName(String n) { name = n; }
			public Input getEInput() { return null; } // the page reads only the name
		};
		final int[] changed = { -1 };
		ScreenInvokeSelectInteractionPage page = new ScreenInvokeSelectInteractionPage(creation);
		page.addScreenInvokeCreationChangeListener(new ScreenInvokeCreationChangeListener() {
			public void screenInvokeCreationChanged(ScreenInvokeCreationChangeEvent event) {
				changed[0] = event.getChanged();
			}
		});
		Shell shell = new Shell(Display.getDefault());
		try {
			try {
				page.createControl(shell);
			} catch (IllegalStateException noWorkbench) {
				// the help context needs the workbench; the page's trees are built before it
			}
			page.screenInvokeCreationChanged(new ScreenInvokeCreationChangeEvent(creation, 0));
			Tree interactions = (Tree) ((Composite) shell.getChildren()[0]).getChildren()[1];
			assertEquals(1, interactions.getItemCount());
			assertEquals("enter", interactions.getItem(0).getText()); //$NON-NLS-1$

			interactions.setSelection(interactions.getItem(0));
			interactions.notifyListeners(SWT.Selection, new Event());
			assertSame(enter, creation.screenInteraction);
			assertEquals(1, changed[0]);
		} finally {
			shell.dispose();
		}
	}
}
