/*
 * Writes a throwaway server layout into a temporary folder: a registry where user alice is in
 * group staff, and a binding where role admin holds staff. Each test loads it into a
 * SecurityContext, runs an action against a tree viewer whose root is a SecurityElement, then
 * checks three places in turn: the in-memory tree, what CommonOperations reads back from the
 * context, and, after saveSecurityEntries, the raw XML files on disk. A shell is made before each
 * test and disposed after it.
 */
package com.ibm.etools.wdt.server.ui.internal.security.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.eclipse.core.runtime.Path;
import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.etools.wdt.server.core.security.SecurityContext;
import com.ibm.etools.wdt.server.core.security.SecurityElement;
import com.ibm.etools.wdt.server.core.security.SecurityRole;
import com.ibm.etools.wdt.server.core.security.WDTGroup;
import com.ibm.etools.wdt.server.core.security.operations.CommonOperations;
import com.ibm.etools.wdt.server.ui.internal.security.SecurityContentProvider;

/** The security page's Add and Remove actions change the server's registry and role mapping. */
public class SecurityActionsTest {

	/**
	 * Gives each test a fresh root that is deleted afterwards, so files written by one test never
	 * reach another.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Parent of the viewer and of the text and button widgets; made in setUp and disposed in
	 * tearDown.
	 */
	private Shell shell;
	private SecurityContext context;
	private final CommonOperations ops = new CommonOperations();

	@Before
	public void setUp() throws Exception {
		// Both files go into a "security" subfolder, while the context below is built on the root,
		// and the disk checks read the same subfolder paths.
		File security = folder.newFolder("security");
		Files.write(new File(security, "securityRegistry.xml").toPath(), ("<server><basicRegistry>"
				+ "<user name=\"alice\" password=\"a\"/><group name=\"staff\"><member name=\"alice\"/></group>"
				+ "</basicRegistry></server>").getBytes(StandardCharsets.UTF_8));
		Files.write(new File(security, "appbnd.xml").toPath(), ("<application-bnd>"
				+ "<security-role name=\"admin\"><group name=\"staff\"/></security-role>"
				+ "</application-bnd>").getBytes(StandardCharsets.UTF_8));
		context = new SecurityContext(new Path(folder.getRoot().getAbsolutePath()));
		// Display.getDefault makes a display on the calling thread if none exists, which SWT
		// widgets need.
		shell = new Shell(Display.getDefault());
	}

	@After
	public void tearDown() {
		shell.dispose();
	}

	/**
	 * The content provider is set before the input so the viewer can ask it for the root's
	 * children.
	 */
	private TreeViewer tree(SecurityElement root) {
		TreeViewer viewer = new TreeViewer(shell);
		viewer.setContentProvider(new SecurityContentProvider());
		viewer.setInput(root);
		return viewer;
	}

	private static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}

	@Test
	public void addGroupPutsTheNamedGroupInTheRegistry() throws Exception {
		// The root starts with the groups the context reads from the registry, here only staff.
		SecurityElement groups = new SecurityElement();
		for (WDTGroup group : ops.getGroups(context))
			groups.addChild(group);
		Text name = new Text(shell, SWT.BORDER);
		Button add = new Button(shell, SWT.PUSH);
		AddGroupAction action = new AddGroupAction(tree(groups), add, context, groups, name);
		name.setText("devs");
		action.run();

		// One existing group plus devs makes 2 in the tree and 2 in the registry, and the name
		// field is emptied after the add.
		assertEquals(2, groups.getChildren().size());
		assertEquals("", name.getText());
		assertEquals(2, ops.getGroups(context).size());
		// The new group shows up in the file only after saving; the check looks for the raw
		// attribute text name="devs".
		ops.saveSecurityEntries(context);
		assertTrue(read(new File(folder.getRoot(), "security/securityRegistry.xml")).contains("name=\"devs\""));
	}

	@Test
	public void removeGroupTakesItOutOfItsRolesToo() throws Exception {
		SecurityElement groups = new SecurityElement();
		// Index 0 is staff, the only group in the registry; likewise admin is the only role.
		WDTGroup staff = ops.getGroups(context).get(0);
		groups.addChild(staff);
		SecurityRole admin = ops.getSecurityRoles(context).get(0);
		// Precondition: without admin holding staff, the later check that the role lost it would
		// prove nothing.
		assertTrue(admin.getChildren().contains(staff));

		TreeViewer viewer = tree(groups);
		RemoveGroupAction action = new RemoveGroupAction(viewer, context, groups, null);
		// With nothing selected the action is disabled; selecting staff in the viewer enables it.
		assertFalse(action.isEnabled());
		viewer.setSelection(new TreeSelection(new TreePath(new Object[] { staff })));
		assertTrue(action.isEnabled());
		action.run();

		// One run removes staff from the tree root, from the registry and from the admin role.
		assertFalse(admin.getChildren().contains(staff));
		assertTrue(ops.getGroups(context).isEmpty());
		ops.saveSecurityEntries(context);
		// After saving, neither the binding nor the registry file mentions staff anywhere.
		assertFalse(read(new File(folder.getRoot(), "security/appbnd.xml")).contains("staff"));
		assertFalse(read(new File(folder.getRoot(), "security/securityRegistry.xml")).contains("staff"));
	}
}
