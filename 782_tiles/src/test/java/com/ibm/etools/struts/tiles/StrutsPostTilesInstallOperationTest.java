package com.ibm.etools.struts.tiles;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.junit.Test;

/** The Tiles post-install operation skips pseudo installs only when the install data model says so. */
public class StrutsPostTilesInstallOperationTest {

	private static IDataModel model(final boolean pseudo) {
		return (IDataModel) Proxy.newProxyInstance(IDataModel.class.getClassLoader(), new Class[] { IDataModel.class },
				(p, m, a) -> "getBooleanProperty".equals(m.getName()) && "ITilesFacetDataModelProperties.PSEUDO_INSTALL".equals(a[0]) ? pseudo : null);
	}

	@Test
	public void pseudoInstallFollowsTheModel() {
		StrutsPostTilesInstallOperation op = new StrutsPostTilesInstallOperation();
		assertFalse(op.isPseudoInstall()); // no data model: a real install
		op.model = model(true);
		assertTrue(op.isPseudoInstall());
		op.model = model(false);
		assertFalse(op.isPseudoInstall());
	}
}
