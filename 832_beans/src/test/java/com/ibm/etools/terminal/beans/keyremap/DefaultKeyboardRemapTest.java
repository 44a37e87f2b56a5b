/*
 * Feeds three typed characters through a default remap built on a minimal bean and checks the
 * keystrings its send-key listener receives.
 */
package com.ibm.etools.terminal.beans.keyremap;

import static org.junit.Assert.assertEquals;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.junit.Test;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.beans.HOD.HODPanelBean;

/** Typed keys become host keystrings: brackets are doubled, a plain Enter character is dropped. */
public class DefaultKeyboardRemapTest {

	static class Bean extends HODPanelBean {
		private static final long serialVersionUID = 1L;
		/**
		 * Both overrides supply empty properties, so the bean starts with no settings of its own.
		 */
		protected void init() { properties = new Properties(); }
		protected Properties initDefaults() { return new Properties(); }
	}

	@Test
	public void typedKeysBecomeKeystrings() {
		Bean bean = new Bean();
		DefaultKeyboardRemap remap = new DefaultKeyboardRemap(Environment.createEnvironment(), bean);
		final List<String> sent = new ArrayList<String>();
		remap.addSendKeyListener(e -> sent.add(e.getKeys()));
		remap.keyTyped(new KeyEvent(bean, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, 'a'));
		remap.keyTyped(new KeyEvent(bean, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, '['));
		remap.keyTyped(new KeyEvent(bean, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, '\r'));
		// 'a' sends "a", '[' sends "[[", and '\r' sends nothing, so the list prints as two
		// entries.
		assertEquals("[a, [[]", sent.toString());
	}
}
