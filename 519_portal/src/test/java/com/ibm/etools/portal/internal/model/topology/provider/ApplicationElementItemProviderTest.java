/*
 * Checks that the application element item provider's createCommand returns the requested command
 * class. A SetTitleCommand carrying an "en" NlsString replaces the element's "Old" title value
 * with "New" once it is executed. An UnsetThemeCommand is returned for the unset request.
 */
package com.ibm.etools.portal.internal.model.topology.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.edit.command.CommandParameter;
import org.junit.Test;

import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.model.base.NlsString;
import com.ibm.etools.portal.internal.model.commands.SetTitleCommand;
import com.ibm.etools.portal.internal.model.commands.UnsetThemeCommand;
import com.ibm.etools.portal.internal.model.topology.ApplicationElement;
import com.ibm.etools.portal.internal.model.topology.TopologyFactory;

public class ApplicationElementItemProviderTest {
	@Test
	public void createCommandDispatchesTitleAndThemeCommands() {
		ApplicationElement theme = TopologyFactory.eINSTANCE.createApplicationElement();
		theme.setTitle(ModelUtil.createTitle("en", "Old"));
		ApplicationElementItemProvider provider = new ApplicationElementItemProvider(null);
		// The new NLS string travels in the CommandParameter's collection; the owner is the
		// element and the feature is null.
		Command set = provider.createCommand(theme, null, SetTitleCommand.class,
				new CommandParameter(theme, null, null, Arrays.asList(ModelUtil.createNlsString("en", "New"))));
		assertTrue(set instanceof SetTitleCommand);
		set.execute();
		// The value is read only after execute(), so the check covers the command's effect on the
		// title, not just its creation.
		assertEquals("New", ((NlsString) theme.getTitle().getNlsString().get(0)).getValue());
		assertTrue(provider.createCommand(theme, null, UnsetThemeCommand.class, new CommandParameter(theme)) instanceof UnsetThemeCommand);
	}
}
