/*
 * Merges duplicate assembly-descriptor entries in an EJB project's deployment descriptor, so that
 * entries sharing a transaction attribute or a set of security roles become one entry holding all
 * of their method elements. doExecute opens the EJB model for writing, hands the jar to migrate,
 * saves it, and then disposes both the edit and the data model. migrate picks which merge runs
 * from the flag bits. Both merges rely on processFiltered to collect the method elements of the
 * matched entries into one owner.
 */
package com.ibm.etools.j2ee.migration.ui.internal;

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
 * Merges method transactions with the same transaction attribute and method permissions with the
 * same roles, grouping their method elements together.
 */
public class J2EEMergeMethodElementsOperation extends AbstractJ2EEMigrationOperation {

	/**
	 * The same data model given to the superclass. It supplies the target component and is
	 * disposed at the end of a run on an EJB project.
	 */
	protected IDataModel config = null;
	
	/**
	 * Bit mask that migrate tests against METHOD_PERMISSION and METHOD_TRANSACTION.
	 */
	protected int flag = -1;

	public static final int METHOD_PERMISSION = 8;

	public static final int METHOD_TRANSACTION = 16;

	/**
	 * Equal to 8 + 16, so both bits test positive and both merges run.
	 */
	public static final int ALL = 24;

	/**
	 * Opened for write on each EJB run and disposed in the inner finally block.
	 */
	protected EJBArtifactEdit ejbArtifactEdit = null;

	public J2EEMergeMethodElementsOperation(IDataModel model, IOperationHandler handler, int flag) {
		super(model, handler);
		this.config = model;
		this.flag = flag;
	}
	
	public IStatus doExecute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		try{
		
		IVirtualComponent component = (IVirtualComponent) config.getProperty("IArtifactEditOperationDataModelProperties.TARGET_COMPONENT");
		// Without a target component there is nothing to migrate, so OK is returned and the model
		// is left untouched.
		if(component == null)
			return OK_STATUS;
		// Only projects of type "jst.ejb" are changed; any other type falls through to OK with no
		// work done.
		if (J2EEProjectUtilities.getJ2EEProjectType(component.getProject()).equals("jst.ejb")) {
			try {
				ejbArtifactEdit = EJBArtifactEdit.getEJBArtifactEditForWrite(component);
				EJBJar jar = ejbArtifactEdit.getEJBJar();
				migrate(jar);
				// Saving has to happen here, before the finally block disposes the edit.
				ejbArtifactEdit.saveIfNecessary(monitor);
			} finally {
				if (ejbArtifactEdit != null) {
					ejbArtifactEdit.dispose();
				}
				if(config != null){
					config.dispose();
				}

			}

		}
		}
		finally{
			// Runs on every exit path, including the early return for a null component.
			monitor.done();
		}
		return OK_STATUS;
	}

	/**
	 * Runs the merges selected by the flag bits.
	 */
	protected void migrate(EJBJar jar) {
		// Transactions are merged before permissions, and each merge is independent of the other.
		if ((flag & METHOD_TRANSACTION) > 0)
			migrateMethodTransaction(jar);
		if ((flag & METHOD_PERMISSION) > 0)
			migrateMethodPermission(jar);
	}

	/**
	 * Folds the method elements of permissions with identical roles into the first such permission
	 * and removes the others.
	 */
	private void migrateMethodPermission(EJBJar jar) {
		List methodPermissions = null;
		List filtered = new ArrayList();
		if (jar.getAssemblyDescriptor() != null) {
			methodPermissions = jar.getAssemblyDescriptor().getMethodPermissions();
		}
		if (methodPermissions != null && !methodPermissions.isEmpty()) {
			for (int i = 0; i < methodPermissions.size(); i++) {
				MethodPermission mp = (MethodPermission) methodPermissions.get(i);
				List eroles = mp.getRoles();
				// The one list is reused for every outer permission, so it is emptied first.
				filtered.clear();
				for (int j = 0; j < methodPermissions.size(); j++) {
					boolean found = false;
					MethodPermission mp2 = (MethodPermission) methodPermissions.get(j);
					// A permission is never matched against itself.
					if (mp2 != mp) {
						found = checkSecurityRoles(eroles, mp2.getRoles());
						if (found) {
							filtered.add(mp2);
						}

					}
				}
				processFiltered(mp.getMethodElements(), EjbPackage.eINSTANCE.getMethodPermission_MethodElements(), filtered);
				// The matched permissions leave the list and are never visited as outer entries.
				// For example, with A(r1), B(r2), C(r1), A takes C's elements, C is removed, and
				// the loop goes on with [A, B].
				methodPermissions.removeAll(filtered);
			}

		}
	}

	/**
	 * Returns true if both role lists have the same size and every role of the first is in the second.
	 */
	private boolean checkSecurityRoles(List rolesA, List rolesB) {

		// Lists of different sizes never match. Two empty role lists do match, so permissions that
		// have no roles are merged together.
		if (rolesA.size() == rolesB.size()) {
			for (int i = 0; i < rolesA.size(); i++) {
				if (!rolesB.contains(rolesA.get(i)))
					return false;
			}
		} else {
			return false;
		}

		return true;
	}

	/**
	 * Replaces all method transactions sharing a transaction attribute with a single one holding
	 * their combined method elements.
	 */
	private void migrateMethodTransaction(EJBJar jar) {
		List tranType = TransactionAttributeType.VALUES;
		List filtered = new ArrayList();
		List methodTransactions = null;
		if (jar.getAssemblyDescriptor() != null) {
			methodTransactions = jar.getAssemblyDescriptor().getMethodTransactions();
		}
		if (methodTransactions != null && !methodTransactions.isEmpty()) {

			// Goes through each defined attribute value and gathers every transaction that carries
			// it.
			for (int j = 0; j < tranType.size(); j++) {
				filtered.clear();
				for (int k = 0; k < methodTransactions.size(); k++) {
					MethodTransaction mt = (MethodTransaction) methodTransactions.get(k);
					if (mt.getTransactionAttribute().equals(tranType.get(j))) {
						filtered.add(mt);
					}
				}
				// A lone transaction with a given attribute stays where it is. For example, three
				// Required and one Never become one new Required at the end of the list, plus the
				// untouched Never.
				if (filtered.size() > 1) {
					MethodTransaction newMT = EjbFactory.eINSTANCE.createMethodTransaction();
					newMT.setTransactionAttribute((TransactionAttributeType) tranType.get(j));
					processFiltered(newMT, EjbPackage.eINSTANCE.getMethodTransaction_MethodElements(), filtered);
					methodTransactions.removeAll(filtered);
					methodTransactions.add(newMT);
				}

			}

		}
	}

	@SuppressWarnings("unchecked")
	protected void processFiltered(EObject owner, EReference feature, List filtered) {
		// Every element is gathered into a separate list before anything is attached to the owner.
		List grouped = new ArrayList();
		for (int i = 0; i < filtered.size(); i++) {
			EObject oldObject = (EObject) filtered.get(i);
			Object o = oldObject.eGet(feature);
			// Feature values that are not lists add nothing.
			if (o instanceof List) {
				List data = (List) o;
				grouped.addAll(data);
			}

		}
		// Sets the owner's feature to the combined elements of all filtered objects, in filtered
		// order.
		owner.eSet(feature, grouped);
	}

	@SuppressWarnings("unchecked")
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
		// Appends to the existing list instead of replacing it, so the surviving permission keeps
		// its own method elements ahead of the merged ones.
		list.addAll(grouped);
	}

}
