/*
 * Rebuilds a "Test Beaninfo" project from a jar shipped with the beaninfo plugin, points its
 * beaninfo nature at test beaninfo packages, and then checks Java modeling instantiation on
 * Test1Class. run prepares the workspace and calls test only when the nature has a registry. test
 * builds an instance, sets its initialization string and its "set" attribute, writes it to XMI in
 * memory, compares the text with an expected master, reloads it into a second resource set and
 * repeats the checks. Failures are printed to standard output rather than thrown, and the project
 * is removed and the workspace saved in a finally block.
 */
package com.ibm.etools.java.instantiation.test;

import com.ibm.etools.beaninfo.adapters.BeaninfoEntry;
import com.ibm.etools.beaninfo.adapters.BeaninfoNature;
import com.ibm.etools.beaninfo.adapters.BeaninfoPlugin;
import com.ibm.etools.beaninfo.adapters.BeaninfosDoc;
import com.ibm.etools.beaninfo.adapters.IBeaninfosDocEntry;
import com.ibm.etools.beaninfo.adapters.SearchpathEntry;
import com.ibm.etools.emf.ecore.EDataStructure;
import com.ibm.etools.emf.notify.Notifier;
import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.emf.ref.RefFactory;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.emf.resource.Resource;
import com.ibm.etools.emf.resource.ResourceFactoryRegister;
import com.ibm.etools.emf.resource.ResourceSet;
import com.ibm.etools.java.JavaClass;
import com.ibm.etools.java.instantiation.base.IJavaInstance;
import com.ibm.etools.java.instantiation.base.IJavaObjectInstance;
import com.ibm.etools.java.instantiation.base.JavaInstantiation;
import com.ibm.etools.proxy.test.JavaProjectUtil;
import com.ibm.xmi.xmi2.XMIContentHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.boot.IPlatformRunnable;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Plugin;

/**
 * Test the standard java modeling instantiation.
 */

public class TestClassJavaModelingInstantiation implements IPlatformRunnable {

public static final java.lang.String copyright = "(c) Copyright IBM Corporation 2002.";

public Object run(Object args) throws CoreException {
	// Setup the test environment for the test.
	System.out.println("-- Initializing the test data --");
	
	// A one-element array lets the anonymous workspace runnable replace the project reference,
	// since a captured local must be final.
	final IProject[] project = new IProject[] {
		// Test Beaninfo project.
		JavaProjectUtil.getProject("Test Beaninfo"),
	};

	try {
		// Running inside a workspace runnable batches the delete and import into one workspace
		// operation before the nature is looked up.
		ResourcesPlugin.getWorkspace().run(
			new IWorkspaceRunnable() {
				public void run (final IProgressMonitor monitor) throws CoreException {
					// An earlier copy is removed with its content so the import starts from an
					// empty project.
					if (project[0] != null)
						project[0].delete(true, true, null);
					try {
						// A MalformedURLException is swallowed here, so the project may come back
						// without sources; it is still looked up again below.
						JavaProjectUtil.importZipURLs(
							new Path("/Test Beaninfo"),
							new java.net.URL[] {
								new URL(((Plugin) BeaninfoPlugin.getPlugin()).getDescriptor().getInstallURL(), "testdata/testbeaninfo-src.jar")
							},
							monitor);
					} catch (MalformedURLException e) {
					}
					project[0] = JavaProjectUtil.getProject("Test Beaninfo");
				}
			},
			null);
		System.out.println("-- Data initialized --");
		
		// The search path lists a plugin search path entry and a project beaninfo entry, which are
		// the two places the test beaninfos are taken from.
		BeaninfoNature nature = BeaninfoNature.getRuntime(project[0]);
		// Setup search path to the test beaninfos.
		nature.setSearchPath(new BeaninfosDoc(new IBeaninfosDocEntry[] {
			new SearchpathEntry(3, new Path(""), "com.ibm.etools.beaninfo.testing.infos"),
			new BeaninfoEntry(
				BeaninfoEntry.createEntry(3, new Path("/Test Beaninfo Beaninfos"), project[0], true),
				new SearchpathEntry[] {
					new SearchpathEntry("com.ibm.etools.beaninfo.testing.infos.project"),
				}, true),

		}));
		
		// Initialize the test
		JavaInstantiation.initialize(nature.getContext());
		// A null registry means no remote VM was started, so the checks are skipped but the
		// cleanup in finally still runs.
		if (nature.getRegistry() != null)
			// Start the test
			test(nature);
		else
			System.out.println("** No remote vm was created for some reason. **");

	} finally {
		// Cleanup runs even when setup or the test throws; the project is deleted with its content
		// and the workspace is saved.
		if (project[0] != null)
			project[0].delete(true, false, null);
		ResourcesPlugin.getWorkspace().save(true, null);
	}
	return null;
}
public void test(BeaninfoNature nature) {
	System.out.println("-------- Starting Standard Java Modeling Instantiation Test --------");
	
	ResourceSet rset = nature.getContext().getResourceSet();
	// The boolean type is fetched once so the value's Java type can be compared by identity below.
	Object bool = rset.getObjectAndLoad("java:/#boolean");
	JavaClass test1Class = (JavaClass) rset.getObjectAndLoad("java:/com.ibm.etools.beaninfo.testing#Test1Class");
	// The instance comes from the JavaRef factory of the class's package, which yields an
	// IJavaObjectInstance for Test1Class.
	IJavaObjectInstance ji1 = (IJavaObjectInstance) ((RefFactory) test1Class.ePackageJavaRef().getJavaRefFactory()).create(test1Class);
	ji1.setInitializationString("new Test1Class()");
	if (!ji1.isSetInitializationString())
		System.out.println("** Error: initstring not set. It should be.");
	if (!"new Test1Class()".equals(ji1.getInitializationString()))
		System.out.println("** Error: initstring not \"new Test1Class()\" :\"" + ji1.getInitializationString() + "\"");

	Object v;
	RefStructuralFeature sf = null;	
	// Linear scan of the class's attributes for the one named "set"; sf stays null if none
	// matches.
	Iterator itr = ((List) ((EDataStructure) test1Class).getEAttributes()).iterator();
	while (itr.hasNext()) {
		RefStructuralFeature isf = (RefStructuralFeature) itr.next();
		if ("set".equals(((RefBaseObject) isf).refName())) {
			sf = isf;
			break;
		}
	}
	
	v = null;
	if (sf == null) {
		System.out.println("** Error: no property \"set\" for Test1Class.");
	} else {
		XMIContentHelper xmi = (XMIContentHelper) ((Notifier) ji1).getAdapter(XMIContentHelper.BY_CONTENT);
		// The XMI content helper turns the string "true" into a feature value, so refValue is
		// expected to return a Java instance of type boolean whose initialization string is
		// "true".
		xmi.setXMIValue(ji1, sf, "true");
		v = ((RefObject) ji1).refValue(sf);
		if (!(v instanceof IJavaInstance))
			System.out.println("** Error: Value not a IJavaInstance. : \"" + v.getClass().toString());
		else		
			if (((IJavaInstance) v).getJavaType() != bool)
				System.out.println("Error: Invalid java type for value: \"" + ((Object) ((IJavaInstance) v).getJavaType()).toString());
		else    
			if (!"true".equals(((IJavaInstance) v).getInitializationString()))
				System.out.println("Error: Invalid initstring, not \"true\" : \"" + ((IJavaInstance) v).getInitializationString());			
	}
		
	// Two separate resource sets share the nature's context as parent, so Java classes resolve the
	// same way while the saved and reloaded resources stay apart.
	ResourceSet rswork1 = ResourceFactoryRegister.getResourceSetFactory().makeResourceSet();
	rswork1.setContext(ResourceFactoryRegister.getContextFactory().makeContext());
	rswork1.getContext().setParent(rset.getContext());
		
	ResourceSet rswork2 = ResourceFactoryRegister.getResourceSetFactory().makeResourceSet();
	rswork2.setContext(ResourceFactoryRegister.getContextFactory().makeContext());
	rswork2.getContext().setParent(rset.getContext());

	// Serialize the instance to a byte array and reload it.
	Resource r = ResourceFactoryRegister.getFactory("f.xmi", rswork1).makeResource("f.xmi");
	((List) r.getExtent()).add(ji1);
	Resource rIn = null;
	try {
		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		// Do the save
		r.save(bo);
		// Check that what we saved is correct
		final String master = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n" +
			"<com.ibm.etools.beaninfo.testing:Test1Class xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\" xmlns:com.ibm.etools.beaninfo.testing=\"java:/com.ibm.etools.beaninfo.testing\" xmi:id=\"Test1Class_1\" initializationString=\"new Test1Class()\" set=\"true\"/>\r\n";
		// The comparison is exact, including CRLF line ends and the xmi:id "Test1Class_1"; on a
		// mismatch the saved text is printed and the test returns before reloading.
		if (!bo.toString().equals(master)) {
			System.out.println("Error: Serialized file doesn't match what it should. It follows:");
			System.out.println(bo.toString());
			return;
		}
		// Now reload it from the save
		rIn = rswork2.load("f1.xmi", new ByteArrayInputStream(bo.toByteArray()));		
	} catch (Exception e) {
		// Any save or load exception ends the test after printing its stack trace.
		e.printStackTrace();
		return;
	}
	
	// Test1Class is looked up again through rswork2 so the reloaded instance is found by that
	// set's view of the class.
	test1Class = (JavaClass) rswork2.getObjectAndLoad("java:/com.ibm.etools.beaninfo.testing#Test1Class");
	// getObjectByType returns the instance of Test1Class from the reloaded extent, which holds
	// only the one object that was saved.
	ji1 = (IJavaObjectInstance) rIn.getExtent().getObjectByType(test1Class);
	if (!ji1.isSetInitializationString())
		System.out.println("** Error: initstring not set. It should be.");
	if (!"new Test1Class()".equals(ji1.getInitializationString()))
		System.out.println("** Error: initstring not \"new Test1Class()\" :\"" + ji1.getInitializationString() + "\"");

	// The attribute lookup and the value checks are repeated on the reloaded instance.
	sf = null;	
	itr = ((List) ((EDataStructure) test1Class).getEAttributes()).iterator();
	while (itr.hasNext()) {
		RefStructuralFeature isf = (RefStructuralFeature) itr.next();
		if ("set".equals(((RefBaseObject) isf).refName())) {
			sf = isf;
			break;
		}
	}
	
	v = null;
	if (sf == null) {
		System.out.println("** Error: no property \"set\" for Test1Class.");
	} else {
		XMIContentHelper xmi = (XMIContentHelper) ((Notifier) ji1).getAdapter(XMIContentHelper.BY_CONTENT);
		// The "set" value is assigned again from the string "true" on the reloaded object before
		// the same three checks run.
		xmi.setXMIValue(ji1, sf, "true");
		v = ((RefObject) ji1).refValue(sf);
		if (!(v instanceof IJavaInstance))
			System.out.println("** Error: Value not a IJavaInstance. : \"" + v.getClass().toString());
		else		
			if (((IJavaInstance) v).getJavaType() != bool)
				System.out.println("Error: Invalid java type for value: \"" + ((Object) ((IJavaInstance) v).getJavaType()).toString());
		else    
			if (!"true".equals(((IJavaInstance) v).getInitializationString()))
				System.out.println("Error: Invalid initstring, not \"true\" : \"" + ((IJavaInstance) v).getInitializationString());			
	}
	// Printed on every run that gets past the serialization step, whether or not the checks
	// reported errors.
	System.out.println("-------- Ending the Standard Java Modeling Instantiation Tes --------");
}
}
