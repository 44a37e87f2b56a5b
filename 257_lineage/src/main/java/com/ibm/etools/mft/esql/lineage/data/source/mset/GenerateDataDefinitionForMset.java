/*
 * Produces the data-definition CSV for one message set project. The constructor finds the
 * project's first message set folder and builds a helper on it. generate clears the shared
 * global-element map, and genDataDefinitionForMset walks every MXSD file of the set.
 * genDataDefinitionsFromMXSD loads each file and hands each global element declaration to
 * GenerateDataDefinitionForGlobalElementForMset, which shares the same map.
 * GenerateDataDefinitionFormat then turns the filled map into text, which is written either to an
 * external directory or to a workspace folder.
 */
package com.ibm.etools.mft.esql.lineage.data.source.mset;

import com.ibm.etools.mft.esql.lineage.data.source.GenerateDataDefinitionFormat;
import com.ibm.etools.mft.esql.lineage.data.source.GenerateDataDefinitionHelper;
import com.ibm.etools.mft.esql.lineage.util.DataLineageUtil;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.xsd.XSDElementDeclaration;

public class GenerateDataDefinitionForMset
		extends
			GenerateDataDefinitionBaseForMset  {
	public static final String copyright = "Licensed Material - Property of IBM "
			+ "5724-E11, 5724-E26 "
			+ "(c)Copyright IBM Corporation 2002, 2015 "
			+ "- All Rights Reserved. "
			+ "US Government Users Restricted Rights "
			+ "- Use,duplication or disclosure restricted by "
			+ "GSA ADP Schedule Contract with IBM Corp.";

	private String fCurrentGlobalElem = null;

	protected IFile messageFile = null;
	protected IProject msetProj;
	protected IFolder msetFolder;
	MSGMessageSetHelper msetHelper;

	public String getCurrentGlobalElement() {
		return fCurrentGlobalElem;
	}

	IFolder fWorkspaceFolder = null;
	String fMessageModelSuffix = "MessageSet";
	boolean exportExternal;
	String exportDirectory;
	private IProgressMonitor monitor;

	/**
	 * The monitor passed here is used for cancel checks and progress in every later step, so it
	 * must not be null.
	 */
	public GenerateDataDefinitionForMset(IProject msetProj, boolean exportExternal,
			IFolder fWorkspaceFolder,String exportDirectory,
			IProgressMonitor monitor) {
		super(null);
		this.msetProj = msetProj;
		// Only the first message set folder of the project is used; getMessageSetName and the MXSD
		// list both come from it.
		msetFolder = MSGMessageSetUtils.getFirstMessageSetFolder(this.msetProj);
		this.msetHelper = new MSGMessageSetHelper(msetFolder);
		this.fWorkspaceFolder = fWorkspaceFolder;
		this.exportExternal = exportExternal;
		this.exportDirectory = exportDirectory;
		this.monitor = monitor;
	}

	public String getMessageSetName() {
		return msetFolder.getName();
	}

	/**
	 * Returns whatever the DataLineageUtil output call returns for the written file.
	 */
	public Object generate() {
		// Each call starts from an empty map, so running generate twice does not mix results from
		// the earlier run.
		setGlobalElementMap(new HashMap<>());
		genDataDefinitionForMset();

		GenerateDataDefinitionFormat format = new GenerateDataDefinitionFormat(
				monitor);
		format.setGlobalElemntMap(getGlobalElementMap());
		// The object type and file name both come from the folder name, so a folder "Orders" gives
		// the type "OrdersMessageSet" and the file "Orders.csv".
		format.setDataLineageObjectType(getMessageSetName() + fMessageModelSuffix);
		String dataDefinitions = format.generate();

		String fileName = getMessageSetName() + ".csv";
		StringBuffer sb = new StringBuffer(dataDefinitions);
		// exportExternal picks the target: exportDirectory on the file system, or fWorkspaceFolder
		// in the workspace.
		if (this.exportExternal) {
			return DataLineageUtil.createSystemOutputFile(this.exportDirectory,
					fileName, sb);
		} else {
			return DataLineageUtil.createWorkspaceOutputFile(
					this.fWorkspaceFolder, fileName, sb);
		}
	}

	/**
	 * Reports one unit of work per MXSD file and checks for cancellation before each one.
	 */
	public void genDataDefinitionForMset() {
		debug("Mset Name:" + this.getMessageSetName());
		List<IFile> mxsdList = this.msetHelper.getMessageSetMXSDFiles();

		Iterator<IFile> mxsdIter = mxsdList.iterator();

		while (mxsdIter.hasNext()) {
			// OperationCanceledException leaves the loop at once and stops the whole generation.
			if (this.monitor.isCanceled())
				throw new OperationCanceledException();

			IFile mxsdFile = mxsdIter.next();
			debug("file path: " + mxsdFile.getFullPath());
			this.monitor.subTask(this.msetProj.getName() + "... " + mxsdFile.getName());
			genDataDefinitionsFromMXSD(mxsdFile);
			this.monitor.worked(1);
		}

		return;
	}

	/**
	 * Every global element of the file gets a map entry keyed by its prefixed name, and the
	 * entry's list is filled through the shared map.
	 */
	public void genDataDefinitionsFromMXSD(IFile sourceFile) {

		MRMsgCollection mrMsgCollectionFile;
		try {
			mrMsgCollectionFile = this.msetHelper.getResourceSetHelper()
					.loadMRMsgCollection(sourceFile);
			List<XSDElementDeclaration> XSDElementDeclarationList = mrMsgCollectionFile
					.getXSDSchema().getElementDeclarations();
			Iterator<XSDElementDeclaration> iter = XSDElementDeclarationList
					.iterator();

			while (iter.hasNext()) {
				if (this.monitor.isCanceled())
					throw new OperationCanceledException();

				XSDElementDeclaration xsdElementDeclaration = iter
						.next();

				// put replaces any list already stored under the same name, so a name seen again
				// in a later file starts over with an empty list.
				this.getGlobalElementMap().put(
						GenerateDataDefinitionHelper.getInstance()
								.getNSPrefixedName(xsdElementDeclaration),
						new ArrayList<>());
				// The item writes into the map object set just below, not into a copy.
				GenerateDataDefinitionForGlobalElementForMset generateDataDefinitionItem = new GenerateDataDefinitionForGlobalElementForMset(
						mrMsgCollectionFile, xsdElementDeclaration,
						this.monitor);
				generateDataDefinitionItem
						.setGlobalElementMap(this.getGlobalElementMap());
				generateDataDefinitionItem.generate();

			}

		} catch (OperationCanceledException e) {
			throw e;
		} catch (Exception e) {
			// A load or parse failure is printed and ends work on this file only;
			// genDataDefinitionForMset goes on with the next file.
			e.printStackTrace();
			return;
		}

	}

	/**
	 * Prints each global element name followed by its element paths; the values are cast to
	 * ArrayList and read as strings.
	 */
	public void dump() {
		Set<String> globalElems = this.getGlobalElementMap().keySet();
		Iterator<String> globalElemIter = globalElems.iterator();
		while (globalElemIter.hasNext()) {
			String globalElemName = globalElemIter.next();
			ArrayList arrayList = (ArrayList) this.getGlobalElementMap().get(
					globalElemName);
			System.out.println("-- Global Element ---> " + globalElemName);
			Iterator<String> iter = arrayList.iterator();
			while (iter.hasNext()) {
				String currentElemPath = iter.next();
				System.out.println("     --> " + currentElemPath);
			}
		}

	}

}
