/*
 * Runs AutoSynchronizeJob and SimplePushDelegate against local resources built from dynamic
 * proxies and one anonymous remote member whose push always fails. The remote writes every call it
 * receives into the shared calls list, so a test can tell exactly which remote operations the code
 * under test reached. The local helper answers only getResource, getRemoteResource and getAdapter.
 * This lets one remote be paired with a mapped resource, while a null remote makes an unmapped
 * one. Each test builds its own resources and reads calls, or the action's enablement, after
 * driving the code directly on the test thread.
 */
package com.ibm.etools.pushable.ui.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.pushable.PushableRemoteResource;
import com.ibm.etools.pushable.resource.LocalPushableResource;
import com.ibm.etools.pushable.ui.action.SimplePushDelegate;

import java.io.InputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.StructuredSelection;
import org.junit.Test;

/**
 * Automatic synchronization pushes first and copies from the remote system second: a push the
 * remote system refuses stops it before anything is copied back. Push is offered only for
 * resources that have a remote resource.
 */
public class AutoSynchronizeJobTest {

	/**
	 * Keeps the order of calls, such as "push src/payroll.cbl", "id" or "contents". JUnit makes a
	 * new test instance for each test method, so every test starts with an empty list.
	 */
	private final List<String> calls = new ArrayList<String>();

	/** A remote data set member that refuses pushes (its data set is full). */
	private final PushableRemoteResource remote = new PushableRemoteResource() {
		public String getTypeId() {
			return "mvs";
		}

		public String getName() {
			return "USER1.COBOL(PAYROLL)";
		}

		// Records the call before throwing, so the list shows that the push was attempted. The
		// ERROR status's message is what the first test expects the job to return unchanged.
		public void push(IFile newFile, IProgressMonitor monitor) throws CoreException {
			calls.add("push " + newFile.getProjectRelativePath());
			throw new CoreException(new Status(IStatus.ERROR, "test", "USER1.COBOL is full"));
		}

		// An "id" entry would show that something asked for the remote identifier. That would be a
		// step after the push, which the refusal must prevent.
		public String getUniquieIdentifier(IProgressMonitor monitor) {
			calls.add("id");
			return "1";
		}

		// An "contents" entry would show that data was read back from the remote. The null stream
		// is never meant to be consumed when the push fails.
		public InputStream getContents(IProgressMonitor monitor) {
			calls.add("contents");
			return null;
		}

		public String getSuggestedChildName(IResource localResource) {
			return null;
		}

		public Object getInternalObject(IProgressMonitor monitor) {
			return null;
		}

		public boolean isValid(IResource file) {
			return true;
		}

		public String getHost() {
			return "SYS1";
		}
	};

	/**
	 * The returned object implements both LocalPushableResource and IAdaptable, so it passes type
	 * checks and adapter lookups. Every method not named in the handler returns null. A proxied
	 * method with a primitive return type would therefore throw NullPointerException when it
	 * unboxes that null.
	 */
	private Object local(final String path, final PushableRemoteResource remote) {
		final IFile file = (IFile) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { IFile.class },
				new InvocationHandler() {
					public Object invoke(Object proxy, Method m, Object[] args) {
						// For "src/payroll.cbl" the Path prints as src/payroll.cbl, and that text
						// becomes the "push src/payroll.cbl" entry that the first test expects.
						return "getProjectRelativePath".equals(m.getName()) ? new Path(path) : null;
					}
				});
		return Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { LocalPushableResource.class, IAdaptable.class },
				new InvocationHandler() {
					public Object invoke(Object proxy, Method m, Object[] args) {
						if ("getResource".equals(m.getName()))
							return file;
						if ("getRemoteResource".equals(m.getName()))
							return remote;
						// Compares the requested class by identity. Only a request for
						// PushableRemoteResource gets the remote, which may be null for an
						// unmapped resource.
						if ("getAdapter".equals(m.getName()))
							return args[0] == PushableRemoteResource.class ? remote : null;
						return null;
					}
				});
	}

	@Test
	public void refusedPushStopsBeforeThePull() {
		Object payroll = local("src/payroll.cbl", remote);
		// The same resource goes into both arrays, so the job has both something to push and
		// something to copy back. run is called directly with a NullProgressMonitor, with no job
		// scheduling involved.
		IStatus status = new AutoSynchronizeJob(new Object[] { payroll }, new Object[] { payroll }).run(new NullProgressMonitor());
		assertEquals(IStatus.ERROR, status.getSeverity());
		assertEquals("USER1.COBOL is full", status.getMessage());
		// One entry only: neither getUniquieIdentifier nor getContents was reached after the
		// refused push.
		assertEquals("[push src/payroll.cbl]", calls.toString());
	}

	@Test
	public void pushIsOfferedOnlyForMappedResources() {
		Action action = new Action("Push") {
		};
		// One mapped resource alone enables the action. Action is abstract, so an empty anonymous
		// subclass serves as the UI proxy.
		new SimplePushDelegate().selectionChanged(action, new StructuredSelection(local("src/payroll.cbl", remote)));
		assertTrue(action.isEnabled());
		new SimplePushDelegate().selectionChanged(action,
				new StructuredSelection(new Object[] { local("src/payroll.cbl", remote), local("notes.txt", null) }));
		// A second resource with a null remote disables the action for the whole selection, even
		// though the first resource is mapped.
		assertFalse(action.isEnabled());
	}
}
