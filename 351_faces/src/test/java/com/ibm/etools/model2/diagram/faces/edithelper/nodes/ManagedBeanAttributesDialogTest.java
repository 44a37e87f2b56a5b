package com.ibm.etools.model2.diagram.faces.edithelper.nodes;

import static org.junit.Assert.assertArrayEquals;

import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

/** The managed bean attributes dialog answers the chosen bean and method as "bean.method". */
public class ManagedBeanAttributesDialogTest {

	@Test
	public void resultJoinsBeanAndAction() {
		Shell shell = new Shell();
		try {
			ManagedBeanAttributesDialog dialog = new ManagedBeanAttributesDialog(shell);
			dialog.setManagedBean("cart");
			dialog.setAction("checkout");
			assertArrayEquals(new Object[] { "cart.checkout" }, dialog.getResult());
		} finally {
			shell.dispose();
		}
	}
}
