package com.ibm.etools.msg.importer.corba.pages;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.etools.msg.importer.corba.CORBAPluginMessages;
import com.ibm.etools.msg.msgmodel.utilities.corba.resource.IDLResourceFactoryImpl;
import com.ibm.etools.msg.msgmodel.utilities.importhelpers.XGenSchemaFileList;

/**
 * The summary page of the IDL import, after the selection page has set the options of a broker-project import:
 * it lists the files the root IDL includes, the message definition file they all go into, the operations that map
 * (sorted as Interface.operation) and those that do not (here: one taking an interface reference).
 */
public class GenIDLSummaryPageTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void summaryListsIncludesAndMappedAndNotMappedOperations() throws Exception {
		write("colours.idl", "module Paint { enum Colour { RED, GREEN }; };\n");
		File root = write("shop.idl", "#include \"colours.idl\"\n" //
				+ "module Shop {\n" //
				+ "  struct Item { Paint::Colour colour; };\n" //
				+ "  interface Till {\n" //
				+ "    Item pick(in Paint::Colour colour);\n" //
				+ "    void watch(in Till other);\n" //
				+ "  };\n" //
				+ "  interface Basket { void add(in Item item); };\n" //
				+ "};\n");

		IDLImportOptions options = new IDLImportOptions();
		// the .idl parser registration that 154_etools' plugin.xml gives at run time
		options.getResourceSet().getResourceFactoryRegistry().getExtensionToFactoryMap().put("idl",
				new IDLResourceFactoryImpl());
		options.setMessageBrokerProject(true);
		options.setSelectedProject(project("P"));
		options.setNamespaceURI("http://shop");
		options.setMsdFile(new Path("/P/shop/shop.xsd"));
		options.setSchemaList(new XGenSchemaFileList());
		XGenIDLFile rootFile = new XGenIDLFile(new Path(root.getAbsolutePath()), options.getNamespaceURI(),
				options.getSelectedFolder(), options.getSelectedProject());
		rootFile.setIsRootIDL(true);
		options.setRootGenIDLFile(rootFile);

		Display display = Display.getDefault();
		Shell shell = new Shell(display);
		try {
			GenIDLSummaryPage page = new GenIDLSummaryPage("GenIDLSumamryPage.id", null, options);
			page.createControl(shell);
			page.updateContent();

			String colours = new File(folder.getRoot(), "colours.idl").getCanonicalFile().getPath();
			String expected = CORBAPluginMessages.GenMsgDefinition_WizardPage_IDL_Summary_included + "\n" //
					+ "\t" + new Path(colours).toString() + "\n\n" //
					+ CORBAPluginMessages.GenMsgDefinition_WizardPage_IDL_Summary_single_mxsd.replace("{0}", "shop.xsd")
					+ "\n\n" //
					+ CORBAPluginMessages.GenMsgDefinition_WizardPage_IDL_Summary_mapped + "\n" //
					+ "\tShop::Basket.add\n" //
					+ "\tShop::Till.pick\n" //
					+ "\n" + CORBAPluginMessages.GenMsgDefinition_WizardPage_IDL_Summary_not_mapped + "\n" //
					+ "\tShop::Till.watch\n";
			assertEquals(expected, page.fSummaryText.getText().replace("\r\n", "\n"));
		} finally {
			shell.dispose();
		}
	}

	private File write(String name, String text) throws Exception {
		File file = new File(folder.getRoot(), name);
		Files.write(file.toPath(), text.getBytes(StandardCharsets.ISO_8859_1));
		return file;
	}

	/** A project handle without a workspace: only the file handles and paths the import options read. */
	private static IProject project(final String name) {
		return (IProject) Proxy.newProxyInstance(IProject.class.getClassLoader(), new Class<?>[] { IProject.class },
				(proxy, method, args) -> {
					switch (method.getName()) {
					case "getName":
						return name;
					case "getFullPath":
						return new Path("/" + name);
					case "getFile":
						IPath rel = args[0] instanceof IPath ? (IPath) args[0] : new Path((String) args[0]);
						return file(new Path("/" + name).append(rel));
					case "hashCode":
						return System.identityHashCode(proxy);
					case "equals":
						return proxy == args[0];
					case "toString":
						return "P/" + name;
					default:
						throw new UnsupportedOperationException(method.getName());
					}
				});
	}

	private static IFile file(final IPath path) {
		return (IFile) Proxy.newProxyInstance(IFile.class.getClassLoader(), new Class<?>[] { IFile.class },
				(proxy, method, args) -> {
					switch (method.getName()) {
					case "getName":
						return path.lastSegment();
					case "getFullPath":
						return path;
					case "getFileExtension":
						return path.getFileExtension();
					case "hashCode":
						return path.hashCode();
					case "equals":
						return args[0] instanceof IFile && path.equals(((IFile) args[0]).getFullPath());
					case "toString":
						return "L" + path;
					default:
						throw new UnsupportedOperationException(method.getName());
					}
				});
	}
}
