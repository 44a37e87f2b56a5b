package com.ibm.etools.webedit.commands.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/**
 * The link part's URL aliases: an alias added through UrlTemplate is found by name ignoring case,
 * while deleting needs the name as written.
 */
public class UrlTemplateTest {

	@Test
	public void aliasIsFoundIgnoringCaseAndDeletedByExactName() {
		WSCUMgr mgr = WSCUMgr.getInstance();
		mgr.getuurls();
		mgr.clearuurl();
		UrlTemplate template = new UrlTemplate();
		template.addAlias("http://host/a.jsp", "Home"); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals("http://host/a.jsp", mgr.findbyaliasname("HOME", mgr.getuurls()).geturlname()); //$NON-NLS-1$ //$NON-NLS-2$
		template.deleteAlias("home"); //$NON-NLS-1$
		assertNotNull(mgr.findbyaliasname("Home", mgr.getuurls())); //$NON-NLS-1$
		template.deleteAlias("Home"); //$NON-NLS-1$
		assertNull(mgr.findbyaliasname("Home", mgr.getuurls())); //$NON-NLS-1$
	}
}
