package com.ibm.etools.jsf.composite.internal.webpage;

import static org.junit.Assert.assertEquals;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.junit.Test;

public class CompositeAdvancedOptionProviderTest {

	@Test
	public void nameFieldWritesContributedModel() {
		IDataModel model = new CompositeDataModelContributor().getDataModel();
		assertEquals(Boolean.FALSE, model.getProperty(ICompositeDataModelProperties.IS_COMPOSITE_PAGE));
		Shell shell = new Shell(Display.getDefault());
		try {
			CompositeAdvancedOptionProvider provider = new CompositeAdvancedOptionProvider();
			provider.init(model);
			Composite contents = provider.getContents(shell);
			((Text) contents.getChildren()[1]).setText("myComp");
			assertEquals("myComp", model.getStringProperty(ICompositeDataModelProperties.COMPOSITE_NAME));
		} finally {
			shell.dispose();
		}
	}
}
