/*
 * Drives CredentialVaultEnableOperation with hand-made stubs: entry builds slot descriptions, jsp
 * builds an IFile proxy that records appended text in a StringBuilder, and page pairs such a file
 * with a portlet mode. The first case checks how slots are listed in the portlet's init params by
 * type, the second which slot types are in use, and the third which forms are appended to each
 * JSP, chosen by its mode. Each case builds its own portlet and operation, so nothing is shared
 * between them.
 */
package com.ibm.etools.portlet.credentialvault;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.portal.model.app10.InitParamType;
import com.ibm.etools.portal.model.app10.JSRPortletFactory;
import com.ibm.etools.portal.model.app10.NameType;
import com.ibm.etools.portal.model.app10.PortletType;
import com.ibm.etools.portal.model.app10.ValueType;
import com.ibm.etools.portlet.credentialvault.model.ICVEntryInfo;
import com.ibm.etools.portlet.credentialvault.model.IPortletJSPFileEntry;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.junit.Test;

public class CredentialVaultEnableOperationTest {

	/**
	 * The type is returned as given, so a value that matches none of the vault's type constants
	 * can be passed in.
	 */
	private static ICVEntryInfo entry(final String slot, final int type) {
		return new ICVEntryInfo() {
			public String getSlotName() {
				return slot;
			}

			public int getSlotType() {
				return type;
			}
		};
	}

	/** A JSP file that keeps what is appended to it. */
	private static IFile jsp(final StringBuilder contents) {
		// Only appendContents has an effect; every other IFile method, including any the operation
		// calls first, gets null back, which Java reports as a NullPointerException if that method
		// returns a primitive.
		return (IFile) Proxy.newProxyInstance(IFile.class.getClassLoader(), new Class[] { IFile.class }, new InvocationHandler() {
			public Object invoke(Object proxy, Method m, Object[] args) throws Exception {
				if ("appendContents".equals(m.getName())) {
					InputStream in = (InputStream) args[0];
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					// Reads the whole stream byte by byte until read returns -1; toString then
					// decodes it with the platform's default charset.
					for (int b; (b = in.read()) != -1;)
						out.write(b);
					contents.append(out.toString());
				}
				return null;
			}
		});
	}

	private static IPortletJSPFileEntry page(final IFile file, final String mode) {
		return new IPortletJSPFileEntry() {
			public IFile getJSPFile() {
				return file;
			}

			public String getPortletModeType() {
				return mode;
			}
		};
	}

	/**
	 * Returns the value of the first init param with this name, or null if none matches; each
	 * param must have a name and a value, or the lookup throws.
	 */
	private static String param(PortletType portlet, String name) {
		for (Object o : portlet.getInitParam()) {
			InitParamType p = (InitParamType) o;
			if (name.equals(p.getName().getValue()))
				return p.getValue().getValue();
		}
		return null;
	}

	@Test
	public void jsr168PortletListsItsSlotsInInitParams() {
		JSRPortletFactory f = JSRPortletFactory.eINSTANCE;
		PortletType portlet = f.createPortletType();
		InitParamType shared = f.createInitParamType();
		NameType name = f.createNameType();
		name.setValue("SharedSlotNames");
		ValueType value = f.createValueType();
		value.setValue("ldap");
		shared.setName(name);
		shared.setValue(value);
		// A SharedSlotNames param already holding "ldap" shows that the operation extends an
		// existing param: the expected result is "ldap,db", not a second param.
		portlet.getInitParam().add(shared);

		// slot type 7 is no vault type: the operation files it with the private slots
		ICVEntryInfo[] entries = { entry("mail", ICVEntryInfo.CV_TYPE_PRIVATE), entry("db", ICVEntryInfo.CV_TYPE_SHARED),
				entry("hr", ICVEntryInfo.CV_TYPE_SYSTEM), entry("typo", 7) };
		// Only the label, the entries and the portlet are given; addInitParams is called on its
		// own, without the rest of the operation.
		new CredentialVaultEnableOperation("Enable", entries, null, null, portlet, null, false).addInitParams(new NullProgressMonitor());

		List params = portlet.getInitParam();
		// Three params: the existing shared one, extended in place, plus new private and system
		// ones; no admin param appears because no entry asks for one.
		assertEquals(3, params.size());
		assertEquals("ldap,db", param(portlet, "SharedSlotNames"));
		// Entry order is kept within a list, and the unknown type 7 joins "mail" among the private
		// slots.
		assertEquals("mail,typo", param(portlet, "PrivateSlotNames"));
		assertEquals("hr", param(portlet, "SystemSlotReferences"));
		assertNull(param(portlet, "AdminSlotReferences"));
	}

	@Test
	public void slotTypesInUseComeInVaultOrder() {
		// Index i holds i when some entry has type i and -1 otherwise: types 3, 1, 1, 9 give {-1,
		// 1, -1, 3}, with the repeated 1 counted once and 9 leaving no mark.
		assertArrayEquals(new int[] { -1, 1, -1, 3 }, CredentialVaultEnableOperation.getAllCredentialTypes(
				new ICVEntryInfo[] { entry("a", 3), entry("b", 1), entry("c", 1), entry("d", 9) }));
	}

	@Test
	public void editAndConfigPagesGetTheVaultFormsOtherModesNothing() throws Exception {
		StringBuilder edit = new StringBuilder(), config = new StringBuilder(), view = new StringBuilder();
		ICVEntryInfo[] entries = { entry("mail", ICVEntryInfo.CV_TYPE_PRIVATE), entry("hr", ICVEntryInfo.CV_TYPE_SYSTEM) };
		// Three pages in the modes edit, config and view, each writing to its own builder.
		CredentialVaultEnableOperation op = new CredentialVaultEnableOperation("Enable", entries, null,
				new IPortletJSPFileEntry[] { page(jsp(edit), "edit"), page(jsp(config), "config"), page(jsp(view), "view") },
				JSRPortletFactory.eINSTANCE.createPortletType(), null, false);
		// Set before enhanceJSPFiles because the generated edit form refers to this class's
		// CV_SLOTNAME constant.
		op.portletClass = "com.acme.MailPortlet";
		op.enhanceJSPFiles(new NullProgressMonitor());

		// edit: a form per slot type in use, private first
		assertTrue(edit.toString().indexOf("Private Credentials Settings") < edit.toString().indexOf("System Credentials Settings"));
		assertTrue(edit.toString().contains("Private Credentials Settings"));
		assertTrue(edit.toString().contains("<%=com.acme.MailPortlet.CV_SLOTNAME%>"));
		assertTrue(edit.toString().contains("com.ibm.portal.PortletSecretManager.getPrivateSlotNames(portletConfig)"));
		// the password is masked unless asked to be shown
		assertFalse(edit.toString().contains("<%=new String(credential.getPassword()) %>"));
		// config: only the administrative and system forms, never the private one
		assertTrue(config.toString().contains("System Credentials Settings"));
		// The entries include a private slot, yet the config page must still get no private form.
		assertFalse(config.toString().contains("Private Credentials Settings"));
		// Nothing is appended to a view page, so its builder stays empty.
		assertEquals("", view.toString());
	}
}
