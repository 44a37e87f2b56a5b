/*
 * Checks the security operations end to end against a temporary work area that holds
 * security/securityRegistry.xml and security/appbnd.xml. Each test writes those files, loads them
 * through a SecurityContext, and inspects the users, groups and roles that CommonOperations builds
 * from them. The first test also edits and saves, then reads the files back through a fresh
 * context to prove the changes reached disk.
 */
package com.ibm.etools.wdt.server.core.security.operations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.Path;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.etools.wdt.server.core.security.SecurityContext;
import com.ibm.etools.wdt.server.core.security.SecurityElement;
import com.ibm.etools.wdt.server.core.security.SecurityRole;
import com.ibm.etools.wdt.server.core.security.WDTGroup;
import com.ibm.etools.wdt.server.core.security.WDTUser;

public class CommonOperationsTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Every call is passed the context it acts on; the test never inspects this object's own
	 * state.
	 */
	private final CommonOperations ops = new CommonOperations();

	private void write(String name, String xml) throws Exception {
		File f = new File(folder.getRoot(), name);
		// Creates the security folder, so names with a subfolder land under the temporary root.
		f.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(f);
		out.write(xml.getBytes("UTF-8"));
		out.close();
	}

	/**
	 * Relies on toString giving the element's name, as SecurityRole, WDTGroup and WDTUser do.
	 */
	private static List<String> names(List<?> elements) {
		List<String> names = new ArrayList<String>();
		for (Object e : elements)
			names.add(e.toString());
		return names;
	}

	/** The security editor's job: read the server's registry and role mapping, edit them, save. */
	@Test
	public void editsAndSavesTheServersSecurity() throws Exception {
		write("security/securityRegistry.xml", "<server>\n<basicRegistry>\n<user name=\"bob\" password=\"pw\"/>\n"
				+ "<group name=\"admins\">\n<member name=\"bob\"/>\n</group>\n</basicRegistry>\n</server>\n");
		write("security/appbnd.xml", "<application-bnd>\n<security-role name=\"manager\">\n<group name=\"admins\"/>\n"
				+ "</security-role>\n</application-bnd>\n");
		// The context is rooted at the temporary folder; the files above are found in its security
		// subfolder.
		SecurityContext context = new SecurityContext(new Path(folder.getRoot().getPath()));

		assertEquals("[bob]", names(ops.getUsers(context)).toString());
		WDTGroup admins = ops.getGroups(context).get(0);
		// The group's member entry for bob is resolved to the registry's WDTUser, not kept as a
		// bare name.
		assertEquals("bob", ((WDTUser) admins.getChildren().get(0)).getName());
		SecurityRole manager = ops.getSecurityRoles(context).get(0);
		assertEquals("admins", manager.getChildren().get(0).toString());

		ops.addUser(context, "alice", "secret");
		ops.addMemberToGroup(context, "admins", "alice");
		ops.addRole(context, "clerk");
		// The last argument picks the member kind, here a user rather than a group.
		ops.addMemberToRole(context, "clerk", "alice", "user");
		// Removing admins leaves manager with no members; the loop after the reread checks this.
		ops.removeMemberFromRole(context, "manager", "admins", "group");
		ops.saveSecurityEntries(context);

		// Reads the raw file to prove the new user was written with its password attribute.
		String registry = new String(Files.readAllBytes(new File(folder.getRoot(), "security/securityRegistry.xml").toPath()), "UTF-8");
		assertTrue(registry, registry.contains("name=\"alice\"") && registry.contains("password=\"secret\""));

		// A new context rereads the saved files, so the checks below see what is on disk, not the
		// edited model.
		SecurityContext reread = new SecurityContext(new Path(folder.getRoot().getPath()));
		assertTrue(names(ops.getUsers(reread)).contains("alice"));
		// admins now holds bob and the added alice, 2 members.
		assertEquals(2, ops.getGroups(reread).get(0).getChildren().size());
		for (SecurityRole role : ops.getSecurityRoles(reread)) {
			List<SecurityElement> members = role.getChildren();
			if (role.getName().equals("clerk"))
				assertEquals("[alice]", names(members).toString());
			else
				assertTrue(members.isEmpty());
		}
	}

	/** Members that name no known user or group are left out of the model. */
	@Test
	public void unknownMembersAreDropped() throws Exception {
		// ghost is neither a registered user nor a group, so neither reference can be resolved.
		write("security/securityRegistry.xml", "<server><basicRegistry><group name=\"g\"><member name=\"ghost\"/></group></basicRegistry></server>");
		write("security/appbnd.xml", "<application-bnd><security-role name=\"r\"><user name=\"ghost\"/></security-role></application-bnd>");
		SecurityContext context = new SecurityContext(new Path(folder.getRoot().getPath()));
		// Both the group member and the role's user named ghost are dropped, leaving both lists
		// empty.
		assertTrue(ops.getGroups(context).get(0).getChildren().isEmpty());
		assertTrue(ops.getSecurityRoles(context).get(0).getChildren().isEmpty());
	}
}
