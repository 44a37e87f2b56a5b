/*
 * Merges duplicate method-permission and method-transaction entries in an EJB jar's assembly
 * descriptor, so entries with the same role set or the same transaction attribute collapse into
 * one. doExecute reads the target component from the data model and works only when the project
 * type is "jst.ejb". For such a project it opens the jar for write, runs migrate, saves and then
 * disposes both the edit and the data model. The flag bits choose which merges run, and both
 * merges gather method elements through processFiltered.
 */
package com.ibm.etools.j2ee.migration.internal;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.jst.j2ee.ejb.EJBJar;
import org.eclipse.jst.j2ee.ejb.EjbFactory;
import org.eclipse.jst.j2ee.ejb.EjbPackage;
import org.eclipse.jst.j2ee.ejb.MethodPermission;
import org.eclipse.jst.j2ee.ejb.MethodTransaction;
import org.eclipse.jst.j2ee.ejb.TransactionAttributeType;
import org.eclipse.jst.j2ee.ejb.componentcore.util.EJBArtifactEdit;
import org.eclipse.jst.j2ee.internal.project.J2EEProjectUtilities;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.operations.IOperationHandler;

/**
 * Combine method element of same level to produce only one entry in
 * ejb-jar.xml
 * 
 */
public class J2EEMergeMethodElementsOperation extends AbstractJ2EEMigrationOperation {
	protected IDataModel config = null;

	/**
	 * Bitmask of merges to run: METHOD_PERMISSION is 8, METHOD_TRANSACTION is 16, and ALL is their
	 * OR, 24.
	 */
	protected int flag = -1;
	public final static int METHOD_PERMISSION = 8;
	public final static int METHOD_TRANSACTION = 16;

	public final static int ALL = METHOD_PERMISSION | METHOD_TRANSACTION;
	
	protected EJBArtifactEdit ejbArtifactEdit = null;
	
	public J2EEMergeMethodElementsOperation(IDataModel model, IOperationHandler handler, int flag) {
		super(model, handler);
		this.config = model;
		this.flag = flag;
	}

	public IStatus doExecute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		try {

			IVirtualComponent component = (IVirtualComponent) config.getProperty("IArtifactEditOperationDataModelProperties.TARGET_COMPONENT");
			if (component != null && J2EEProjectUtilities.getJ2EEProjectType(component.getProject()).equals("jst.ejb")) {

				try {
					ejbArtifactEdit = EJBArtifactEdit.getEJBArtifactEditForWrite(component);
					EJBJar jar = ejbArtifactEdit.getEJBJar();

					this.migrate(jar);
					
					ejbArtifactEdit.saveIfNecessary(monitor);
				} finally {
					// The finally block disposes the edit even when migrate or save throws, and
					// disposes the data model as well.
					if (ejbArtifactEdit != null)
						ejbArtifactEdit.dispose();
					if (config != null)
						config.dispose();
				}
			}
		} finally {
			monitor.done();
		}
		
		return OK_STATUS;
	}

	protected void migrate(EJBJar jar) {
		// Transactions are merged before permissions; with flag ALL (24), 24&16 and 24&8 are both
		// nonzero, so both run.
		if ((flag & J2EEMergeMethodElementsOperation.METHOD_TRANSACTION) > 0)
			migrateMethodTransaction(jar);
		if ((flag & J2EEMergeMethodElementsOperation.METHOD_PERMISSION) > 0)
			migrateMethodPermission(jar);
		
	}

	private void migrateMethodPermission(EJBJar jar) {
		List methodPermissions = null;
		List filtered = new ArrayList();
		if (jar.getAssemblyDescriptor() != null)
			methodPermissions = jar.getAssemblyDescriptor().getMethodPermissions();
		if (methodPermissions != null && !methodPermissions.isEmpty()) {
			// For each permission mp, every other permission with the same roles is collected, its
			// method elements are appended to mp, and it is dropped from the list, so mp survives
			// as the single merged entry.
			for (int i = 0; i < methodPermissions.size(); i++) {
				MethodPermission mp = (MethodPermission) methodPermissions.get(i);
				List roles = mp.getRoles();
				filtered.clear();
				for (int j = 0; j < methodPermissions.size(); j++) {
					boolean found = false;
					MethodPermission perm = (MethodPermission) methodPermissions.get(j);
					if (perm == mp)
						continue;
					found = checkSecurityRoles(roles, perm.getRoles());
					if (found)
						filtered.add(perm);
				}
				// The list variant appends to mp's own elements instead of replacing them, so mp
				// keeps the methods it already listed.
				processFiltered(mp.getMethodElements(),
						EjbPackage.eINSTANCE.getMethodPermission_MethodElements(), filtered);
				methodPermissions.removeAll(filtered);
			}
		}
	}

	/**
	 * Two role lists match when their sizes are equal and each role of the first occurs in the
	 * second; [A,B] against [B,A] gives true, while [A] against [A,B] fails on size.
	 */
	private boolean checkSecurityRoles(List roles, List otherRoles) {
		if (roles.size() == otherRoles.size()) {
			for (int i = 0; i < roles.size(); i++) {
				if (!otherRoles.contains(roles.get(i)))
					return false;
			}
			return true;
		}
		return false;
	}

	private void migrateMethodTransaction(EJBJar jar) {
		List tranType = TransactionAttributeType.VALUES;
		List filtered = new ArrayList();
		List methodTransactions = null;
		if (jar.getAssemblyDescriptor() != null)
			methodTransactions = jar.getAssemblyDescriptor().getMethodTransactions();
		if (methodTransactions != null && !methodTransactions.isEmpty()) {
			// For each transaction attribute type, all transactions carrying that attribute are
			// gathered; only when two or more share it are they replaced by one new transaction
			// holding all their method elements. For example, three Required entries become one
			// Required entry appended at the end.
			for (int j = 0; j < tranType.size(); j++) {
				filtered.clear();
				for (int k = 0; k < methodTransactions.size(); k++) {
					MethodTransaction mt = (MethodTransaction) methodTransactions.get(k);

					if (mt.getTransactionAttribute().equals(tranType.get(j)))
						filtered.add(mt);
				}
				if (filtered.size() > 1) {
					MethodTransaction newMT = EjbFactory.eINSTANCE.createMethodTransaction();
					newMT.setTransactionAttribute((TransactionAttributeType) tranType.get(j));
					processFiltered(newMT, EjbPackage.eINSTANCE.getMethodTransaction_MethodElements(),
							filtered);
					methodTransactions.removeAll(filtered);
					methodTransactions.add(newMT);

				}
			}
		}
	}

	/**
	 * Sets the feature on owner to the concatenation, in list order, of that feature's values from
	 * every filtered object, replacing whatever owner held before; it is used for the newly
	 * created transaction.
	 */
	protected void processFiltered(EObject owner, EReference feature, List filtered) {
		List grouped = new ArrayList();

		for (int i = 0; i < filtered.size(); i++) {
			EObject oldObject = (EObject) filtered.get(i);
			Object o = oldObject.eGet(feature);
			if (o instanceof List) {
				List data = (List) o;
				grouped.addAll(data);
			}
		}
		// now fill up the new owner
		owner.eSet(feature, grouped);
	}

	/**
	 * Concatenates the feature's values from every filtered object and appends them to the given
	 * list, keeping the list's existing entries.
	 */
	protected void processFiltered(List list, EReference feature, List filtered) {
		List grouped = new ArrayList();

		for (int i = 0; i < filtered.size(); i++) {
			EObject oldObject = (EObject) filtered.get(i);
			Object o = oldObject.eGet(feature);
			if (o instanceof List) {
				List data = (List) o;
				grouped.addAll(data);
			}
		}
		// append the collected elements to the given list
		list.addAll(grouped);
	}

}
