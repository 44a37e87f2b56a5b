package com.ibm.etools.mapping.actions;

import com.ibm.etools.mapping.commands.AbstractMapCommand;
import com.ibm.etools.mapping.editor.IMappingViewer;
import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.maplang.DatabaseOverride;
import com.ibm.etools.mapping.maplang.MapOperation;
import com.ibm.etools.mapping.maplang.MaplangFactory;
import com.ibm.etools.mapping.maplang.SchemaOptionKind;
import com.ibm.etools.mapping.maplang.SchemaOverride;
import com.ibm.etools.mapping.plugin.MappingPlugin;
import com.ibm.etools.mapping.rdb.AbstractRdbTargetStatement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.window.Window;

/**
 * Specifies the schema that the map's database statements use at run time, in place of the schema
 * they were built against (the map operation's database and schema overrides). For each schema of
 * the map's database target statements it asks for the run-time schema name: the build-time name
 * itself means no override, an empty name the run-time default schema, any other name that schema.
 */
public class RuntimeSchemaAction extends AbstractAction {

	public static final String ACTION_ID = "com.ibm.etools.mft.mapping.specifyRuntimeSchema"; //$NON-NLS-1$

	public RuntimeSchemaAction() {
		super();
		setEnabled(false);
		setId(ACTION_ID);
		setActionDefinitionId(ACTION_ID);
	}

	/** The action is in the editor's menu only, not in the viewers' context menus. */
	public boolean onContextMenu(IMappingViewer viewer) {
		return false;
	}

	protected void refreshEnablement() {
		setEnabled(!getBuildTimeSchemas().isEmpty());
	}

	/** @return pairs {dsn name, build-time schema name} of the map's database target statements */
	private List getBuildTimeSchemas() {
		List schemas = new ArrayList();
		EditDomain domain = getEditDomain();
		MapOperation operation = domain != null ? domain.getMapOperation() : null;
		if (operation == null)
			return schemas;
		for (Iterator it = operation.getRdbMapRoots().iterator(); it.hasNext();) {
			Object root = it.next();
			if (root instanceof AbstractRdbTargetStatement) {
				AbstractRdbTargetStatement statement = (AbstractRdbTargetStatement) root;
				String[] pair = new String[] { statement.getDsnName(), statement.getSchemaName() };
				if (pair[0] != null && pair[1] != null && indexOf(schemas, pair) < 0)
					schemas.add(pair);
			}
		}
		return schemas;
	}

	private static int indexOf(List pairs, String[] pair) {
		for (int i = 0; i < pairs.size(); i++) {
			String[] next = (String[]) pairs.get(i);
			if (next[0].equals(pair[0]) && next[1].equals(pair[1]))
				return i;
		}
		return -1;
	}

	public void run() {
		List schemas = getBuildTimeSchemas();
		MapOperation operation = getEditDomain().getMapOperation();
		List names = new ArrayList();
		for (Iterator it = schemas.iterator(); it.hasNext();) {
			String[] pair = (String[]) it.next();
			SchemaOverride current = findSchemaOverride(operation.getDbOverride(), pair[0], pair[1]);
			String value = current == null ? pair[1]
				: current.getSchemaOption() == SchemaOptionKind.USER_DEFINED_SCHEMA_LITERAL
					? current.getUserDefinedSchemaName() : ""; //$NON-NLS-1$
			InputDialog dialog = new InputDialog(MappingPlugin.getInstance().getShell(), getText(),
				pair[0] + '.' + pair[1], value, null);
			if (dialog.open() != Window.OK)
				return;
			names.add(dialog.getValue().trim());
		}
		getEditDomain().getCommandStack().execute(new RuntimeSchemaCommand(getEditDomain(), schemas, names));
	}

	private static SchemaOverride findSchemaOverride(EList dbOverrides, String dsnName, String schemaName) {
		DatabaseOverride db = findDatabaseOverride(dbOverrides, dsnName);
		if (db != null) {
			for (Iterator it = db.getSchemaOverride().iterator(); it.hasNext();) {
				SchemaOverride next = (SchemaOverride) it.next();
				if (schemaName.equals(next.getBuildTimeSchemaName()))
					return next;
			}
		}
		return null;
	}

	private static DatabaseOverride findDatabaseOverride(EList dbOverrides, String dsnName) {
		for (Iterator it = dbOverrides.iterator(); it.hasNext();) {
			DatabaseOverride next = (DatabaseOverride) it.next();
			if (dsnName.equals(next.getDsnName()))
				return next;
		}
		return null;
	}

	/**
	 * Sets the overrides of the given schemas; undo and redo put back the whole override list as it
	 * was before and after.
	 */
	private static class RuntimeSchemaCommand extends AbstractMapCommand {
		private final List schemas;
		private final List names;
		private Collection before;
		private Collection after;

		RuntimeSchemaCommand(EditDomain editDomain, List schemas, List names) {
			super(editDomain);
			this.schemas = schemas;
			this.names = names;
		}

		protected boolean prepare() {
			return super.prepare() && editDomain.getMapOperation() != null;
		}

		public void execute() {
			EList dbOverrides = editDomain.getMapOperation().getDbOverride();
			before = EcoreUtil.copyAll(dbOverrides);
			for (int i = 0; i < schemas.size(); i++) {
				String[] pair = (String[]) schemas.get(i);
				String name = (String) names.get(i);
				DatabaseOverride db = findDatabaseOverride(dbOverrides, pair[0]);
				SchemaOverride schema = findSchemaOverride(dbOverrides, pair[0], pair[1]);
				if (name.equals(pair[1])) {
					// the build-time schema is used: no override
					if (schema != null)
						db.getSchemaOverride().remove(schema);
					if (db != null && db.getSchemaOverride().isEmpty())
						dbOverrides.remove(db);
					continue;
				}
				if (db == null) {
					db = MaplangFactory.eINSTANCE.createDatabaseOverride();
					db.setDsnName(pair[0]);
					dbOverrides.add(db);
				}
				if (schema == null) {
					schema = MaplangFactory.eINSTANCE.createSchemaOverride();
					schema.setBuildTimeSchemaName(pair[1]);
					db.getSchemaOverride().add(schema);
				}
				if (name.length() == 0) {
					schema.setSchemaOption(SchemaOptionKind.RUNTIME_DEFAULT_SCHEMA_LITERAL);
					schema.setUserDefinedSchemaName(null);
				} else {
					schema.setSchemaOption(SchemaOptionKind.USER_DEFINED_SCHEMA_LITERAL);
					schema.setUserDefinedSchemaName(name);
				}
			}
			after = EcoreUtil.copyAll(dbOverrides);
		}

		public void undo() {
			reset(before);
		}

		public void redo() {
			reset(after);
		}

		private void reset(Collection overrides) {
			EList dbOverrides = editDomain.getMapOperation().getDbOverride();
			dbOverrides.clear();
			dbOverrides.addAll(EcoreUtil.copyAll(overrides));
		}
	}
}
