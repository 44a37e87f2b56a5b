package com.ibm.etools.systems.files.ui.actions;

import static org.junit.Assert.*;

import java.lang.reflect.Proxy;

import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.StructuredSelection;
import org.junit.Test;

import com.ibm.etools.systems.core.ui.SystemMenuManager;
import com.ibm.etools.systems.subsystems.IRemoteFile;

/** The edit actions of a remote file's menu. */
public class SystemCreateEditActionsTest {

	/** A file that is not text gets only the platform editor's action, in the open-with group. */
	@Test
	public void binaryFileGetsThePlatformEditorOnly() {
		IRemoteFile file = (IRemoteFile) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { IRemoteFile.class },
				(p, m, a) -> m.getName().equals("isText") ? Boolean.FALSE : null);
		MenuManager menu = new MenuManager();
		new SystemCreateEditActions().create(new SystemMenuManager(menu), new StructuredSelection(file), null, "group.openwith");
		IContributionItem[] items = menu.getItems();
		assertEquals(2, items.length);
		assertEquals("group.openwith", items[0].getId());
		assertTrue(((ActionContributionItem) items[1]).getAction() instanceof SystemEditFilePlatformAction);
	}
}
