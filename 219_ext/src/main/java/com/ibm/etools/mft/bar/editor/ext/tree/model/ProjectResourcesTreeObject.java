package com.ibm.etools.mft.bar.editor.ext.tree.model;

import com.ibm.etools.mft.bar.BARGeneratorDelegateManager;
import com.ibm.etools.mft.bar.editor.BARGeneratorUIDelegateManager;
import com.ibm.etools.mft.bar.editor.ext.internal.ui.BarEditorBuildPage;
import com.ibm.etools.mft.bar.model.IBarGeneratorDelegate;
import com.ibm.etools.mft.bar.ui.impl.EmptyUIHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Root of the per-compiler nodes on the build page; the list is built once, when the object is
 * constructed.
 */
public class ProjectResourcesTreeObject {

	BarEditorBuildPage fbuildPage;
	List<ChildCompilerTreeObject> fChildCompilers;

	public ProjectResourcesTreeObject(BarEditorBuildPage fbuildPage) {
		this.fbuildPage = fbuildPage;
		// findChildCompilers already assigns fChildCompilers, so the assignment below repeats the
		// same list.
		findChildCompilers();
		this.fChildCompilers = getChildCompilers();
	}

	public int getChildCompilersCount() {
		return fChildCompilers.size();
	}

	public boolean hasChildCompilers() {
		if (getChildCompilersCount() > 0 ) return true;
		return false;
	}
	
	public List<ChildCompilerTreeObject> getChildCompilers() {
		return fChildCompilers;
	}
	
	/**
	 * Initializes the child compilers of this parent and returns the list of them.
	 */
	public List<ChildCompilerTreeObject>  findChildCompilers() {
		// Cleared first, so if a delegate call throws, the field is left null rather than holding
		// the old list.
		fChildCompilers = null;

		List<ChildCompilerTreeObject> childCompilers = new ArrayList<ChildCompilerTreeObject>();

		List<IBarGeneratorDelegate> listOfGeneratorDelegates = new ArrayList<IBarGeneratorDelegate>(
				BARGeneratorDelegateManager.getInstance()
						.getBarGeneratorDelegates());

		/* Only compilers with a UI that are not handled by their own tree nodes are kept */
		List<IBarGeneratorDelegate> arrTemp = new ArrayList<IBarGeneratorDelegate>();
		List<IBarGeneratorDelegate> arrTemp2 = new ArrayList<IBarGeneratorDelegate>();

		for (IBarGeneratorDelegate delegate : listOfGeneratorDelegates) {
			String id = BARGeneratorDelegateManager.getInstance()
					.getCompilerId(delegate);

			// Kept only when the UI delegate is not an EmptyUIHandler and the id is not one of the
			// listed compilers; kept delegates go in both lists, all others only in arrTemp2.
			if (!(BARGeneratorUIDelegateManager.getInstance().getUIDelegate(id) instanceof EmptyUIHandler)
					&& !id.equals("com.ibm.etools.mft.bar.compiler.library.ApplicationsCompiler")
					&& !id.equals("com.ibm.etools.mft.bar.compiler.library.LibraryCompiler")
					&& !id.equals("com.ibm.etools.mft.bar.compiler.library.SharedLibraryCompiler")
					&& !id.equals("com.ibm.etools.mft.bar.compiler.service.ServiceDescriptorCompiler")
					&& !id.equals("com.ibm.etools.mft.bar.compiler.restapi.RESTAPIDescriptorCompiler")
					&& !id.equals("com.ibm.etools.mft.bar.compiler.dotnet.DotNETAppDomainCompiler")) {
				arrTemp2.add(delegate);
				arrTemp.add(delegate);
				continue;
			}
			arrTemp2.add(delegate);
		}

		// Every delegate is in arrTemp2, so removeAll empties the list and addAll leaves just the
		// kept delegates in their original order.
		listOfGeneratorDelegates.removeAll(arrTemp2);
		listOfGeneratorDelegates.addAll(arrTemp);

		for (IBarGeneratorDelegate delegate : listOfGeneratorDelegates) {

			/*
			 * We create a ChildCompilerTreeObject for every compiler, but wrap
			 * it into this object only if it contains some resources under it.
			 * 
			 * So here we create compiler object without parent. After we create
			 * and check below:
			 */

			ChildCompilerTreeObject childCompiler = new ChildCompilerTreeObject(
					delegate, null, fbuildPage, true);

			// Only compilers that have resources become children and get this node as parent; the
			// rest are dropped and keep a null parent.
			if (childCompiler.hasChildResources()) {
				childCompilers.add(childCompiler);
				childCompiler.setParent(this);
			} else {
				childCompiler.setParent(null);
			}

		}

		fChildCompilers = childCompilers;
		return childCompilers;
	}


}
