/*
 * Backs a wizard that creates personalization resources: it declares the resource properties the
 * data model holds, supplies their defaults, validates them and reacts when they are set. Setting
 * Commit swaps in a nested protocol model chosen by protocol id. Setting CreateContentSpot nests a
 * content-spot model. Both nested models are cached in the activeModels map, so returning to an
 * earlier choice reuses the same model and its values. Changes to the primary table, selected
 * tables, joins or the content-spot flag rebuild FileList, the array of FileEntry objects
 * describing the files to generate. A package-name change in the nested personalization model only
 * rewrites each existing entry's relative path.
 */
package com.ibm.etools.portlet.personalization.internal.resource.wizard;

import com.ibm.etools.portlet.personalization.PznPlugin;
import com.ibm.etools.portlet.personalization.internal.codegen.templates.BeanInfoGenerator;
import com.ibm.etools.portlet.personalization.internal.codegen.templates.ContentSpotGenerator;
import com.ibm.etools.portlet.personalization.internal.codegen.templates.HrfGenerator;
import com.ibm.etools.portlet.personalization.internal.codegen.templates.IGenerator;
import com.ibm.etools.portlet.personalization.internal.codegen.templates.ResourceBeanGenerator;
import com.ibm.etools.portlet.personalization.internal.contentspot.wizard.ContentSpotDataModelProvider;
import com.ibm.etools.portlet.personalization.internal.model.IDomainSettings;
import com.ibm.etools.portlet.personalization.internal.model.IJoin;
import com.ibm.etools.portlet.personalization.internal.model.IResourceColumn;
import com.ibm.etools.portlet.personalization.internal.model.IResourceProperty;
import com.ibm.etools.portlet.personalization.internal.model.IResourceTable;
import com.ibm.etools.portlet.personalization.internal.model.sql.impl.SQLDomainSettings;
import com.ibm.etools.portlet.personalization.internal.wizard.PersonalizationDataModelProvider;
import com.ibm.etools.portlet.personalization.nls.PersonalizationMsg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.DataModelEvent;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelListener;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelProvider;

/**
 * Property keys are plain strings shared with the nested models and the operation, so a key
 * spelled differently here and at the reader is simply a different property.
 */
public class ResourceDataModelProvider extends AbstractDataModelProvider
        implements IResourceDataModelProperties {

    /**
     * Extends the inherited names with this provider's resource properties; a new property must be
     * listed here and then given a default, validation or set-handling below as needed.
     */
    public Set getPropertyNames() {
        Set props = super.getPropertyNames();

        props.add("IResourceDataModelProperties.FileList");
        props.add("IResourceDataModelProperties.ResourceType");
        props.add("IResourceDataModelProperties.Protocol");
        props.add("IResourceDataModelProperties.Commit");
        props.add("IResourceDataModelProperties.CreateContentSpot");
        props.add("IResourceDataModelProperties.PrimaryTable");
        props.add("IResourceDataModelProperties.SelectedColumns");
        props.add("IResourceDataModelProperties.PrimaryKey");
        props.add("IResourceDataModelProperties.SelectedTables");
        props.add("IResourceDataModelProperties.DomainSettings");
        props.add("IResourceDataModelProperties.activeModels");
        props.add("IResourceDataModelProperties.Mappings");
        props.add("IResourceDataModelProperties.UseImportedDBModel");
        props.add("IResourceDataModelProperties.ImportedDB");
        props.add("IResourceDataModelProperties.DBSelected");
        props.add("IResourceDataModelProperties.ClearResources");
        props.add("IResourceDataModelProperties.CreateNew");
        props.add("IResourceDataModelProperties.GenerateSchemaNames");
        props.add("IResourceDataModelProperties.HrfFileLocation");
        props.add("IResourceDataModelProperties.Joins");

        return props;
    }

    /**
     * The operation run on finish receives this whole data model, including the personalization,
     * protocol and content-spot models nested into it.
     */
    public IDataModelOperation getDefaultOperation() {
        return new ResourceCreationOperation(getDataModel());
    }

    /**
     * After the inherited setup, nests a personalization model under "pznDataModel" and listens to
     * it, so edits made on that model reach this provider's file entries and content-spot
     * settings.
     */
    public void init() {
        super.init();

        IDataModel nestedModel = DataModelFactory
                .createDataModel(new PersonalizationDataModelProvider());

        getDataModel().addNestedModel("pznDataModel", nestedModel);
        nestedModel.addListener(new IDataModelListener() {

            public void propertyChanged(DataModelEvent event) {
                if ("IPersonalizationDataModelProperties.PackageName"
                        .equals(event.getPropertyName())) {
                    String pkg = (String) event.getProperty();
                    // Package names become folder paths for the generated files, e.g. "a.b.c"
                    // becomes "a/b/c".
                    pkg = pkg.replace('.', '/');
                    // Only the relative path of the entries already in FileList changes; the list
                    // itself is not rebuilt, so generators and target tables stay as they were.
                    updateFileEntries(pkg);

                    // The content-spot model is nested only while CreateContentSpot is true (see
                    // propertySet), so the lookup below is made only in that case.
                    if (getBooleanProperty("IResourceDataModelProperties.CreateContentSpot")) {
                        IDataModel csModel = getDataModel().getNestedModel(
                                "pznContentSpotDataModel");
                        // Re-copying the primary table's Java type keeps the spot's return type
                        // current; with no primary table the previous value is kept.
                        IResourceTable primaryTable = (IResourceTable) getProperty("IResourceDataModelProperties.PrimaryTable");
                        if (primaryTable != null) {
                            csModel
                                    .setProperty(
                                            "IContentSpotDataModelProperties.ReturnType",
                                            primaryTable.getJavaTypeString());
                        }
                    }
                }
            }
        });
    }

    /**
     * Returns the first problem found as an ERROR status, or null when every check passes, so
     * callers test for null rather than for an OK status. For each selected table it requires a
     * non-empty table display name other than "ID" in any case, then the same for each column. It
     * then requires property names that are unique within that table when upper-cased. The
     * duplicate set is per table, so two tables may share a property name.
     */
    public IStatus checkForDisplayNameCollisions() {
        IResourceTable[] tables = (IResourceTable[]) getDataModel()
                .getProperty("IResourceDataModelProperties.SelectedTables");
        for (int i = 0; i < tables.length; i++) {
            IResourceColumn[] columns = tables[i].getResourceColumns();
            String tableDisplayName = tables[i].getDisplayName();
            if (tableDisplayName == null || tableDisplayName.length() == 0) {
                return new Status(IStatus.ERROR, PznPlugin.getDefault()
                        .getBundle().getSymbolicName(), -1, NLS.bind(
                        PersonalizationMsg.UI_ER_TABLE_HAS_NO_DISPLAY_NAME,
                        tables[i].getName(true)), null);
            }
            // The comparison ignores case, so "id" and "Id" are rejected as well as "ID".
            if (tableDisplayName.equalsIgnoreCase("ID")) {
                return new Status(IStatus.ERROR, PznPlugin.getDefault()
                        .getBundle().getSymbolicName(), -1, NLS.bind(
                        PersonalizationMsg.UI_ER_INVALID_DISPLAY_NAME,
                        tableDisplayName), null);
            }
            // used to check for duplicate properties
            Set propertiesSet = new HashSet();
            // Each column is checked in order, and the first empty name, reserved name or
            // duplicate ends the whole scan.
            for (int j = 0; j < columns.length; j++) {
                String displayName = columns[j].getDisplayName();
                if (displayName == null || displayName.length() == 0) {
                    return new Status(
                            IStatus.ERROR,
                            PznPlugin.getDefault().getBundle()
                                    .getSymbolicName(),
                            -1,
                            NLS
                                    .bind(
                                            PersonalizationMsg.UI_ER_COLUMN_HAS_NO_DISPLAY_NAME,
                                            columns[j].getName(true, true)),
                            null);
                }
                if (displayName.equalsIgnoreCase("ID")) {
                    return new Status(IStatus.ERROR, PznPlugin.getDefault()
                            .getBundle().getSymbolicName(), -1, NLS.bind(
                            PersonalizationMsg.UI_ER_INVALID_DISPLAY_NAME,
                            displayName), null);
                }
                // Upper-casing makes the duplicate test case-insensitive: "firstName" and
                // "FIRSTNAME" both become "FIRSTNAME" and collide.
                String propertyName = columns[j].getPropertyName()
                        .toUpperCase();
                // Set.add returns false when the name is already present, which is what reports
                // the duplicate.
                if (!propertiesSet.add(propertyName)) {
                    return new Status(
                            IStatus.ERROR,
                            PznPlugin.getDefault().getBundle()
                                    .getSymbolicName(),
                            -1,
                            NLS
                                    .bind(
                                            PersonalizationMsg.UI_ER_TWO_PROPERTIES_HAVE_THE_SAME_NAME,
                                            new String[] { tables[i].getName(),
                                                    propertyName }), null);
                }
            }
            // check joined properties
            if (!"LDAP"
                    .equalsIgnoreCase(getDataModel().getStringProperty(
                            "IResourceDataModelProperties.Protocol"))) {
                // For every protocol except LDAP, properties brought in through joins go into the
                // same set as the table's own columns. A joined property named like a local column
                // is therefore reported as a duplicate too.
                IResourceProperty[] properties = tables[i]
                        .getJoinedProperties();
                if (properties != null) {
                    for (int j = 0; j < properties.length; j++) {
                        String propertyName = properties[j].getPropertyName()
                                .toUpperCase();
                        if (!propertiesSet.add(propertyName)) {
                            return new Status(
                                    IStatus.ERROR,
                                    PznPlugin.getDefault().getBundle()
                                            .getSymbolicName(),
                                    -1,
                                    NLS
                                            .bind(
                                                    PersonalizationMsg.UI_ER_TWO_PROPERTIES_HAVE_THE_SAME_NAME,
                                                    new String[] {
                                                            tables[i].getName(),
                                                            propertyName }),
                                    null);
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Each branch checks only the property whose name was passed. A branch that finds nothing
     * falls through to the inherited validation at the end. The three nested-model names instead
     * return the nested model's own overall status directly.
     */
    public IStatus validate(String name) {
        if ("IResourceDataModelProperties.SelectedTables".equals(name)) {
            IResourceTable[] selectedTables = (IResourceTable[]) getProperty("IResourceDataModelProperties.SelectedTables");
            // Both a missing array and an empty one mean no table was chosen.
            if (selectedTables == null || selectedTables.length == 0) {
                return new Status(IStatus.ERROR, PznPlugin.getDefault()
                        .getBundle().getSymbolicName(), -1,
                        PersonalizationMsg.NoTablesSelected, null);
            }
        } else if ("IResourceDataModelProperties.PrimaryTable".equals(name)) {
            if (getProperty("IResourceDataModelProperties.PrimaryTable") == null) {
                return new Status(IStatus.ERROR, PznPlugin.getDefault()
                        .getBundle().getSymbolicName(), -1,
                        PersonalizationMsg.PrimaryTableNotSpecified, null);
            }
        } else if ("IResourceDataModelProperties.SelectedColumns".equals(name)) {
            // With no selected tables the per-table column check is skipped, but the display-name
            // check below still runs.
            IResourceTable[] selectedTables = (IResourceTable[]) getProperty("IResourceDataModelProperties.SelectedTables");
            if (selectedTables != null && selectedTables.length > 0) {
                for (int i = 0; i < selectedTables.length; i++) {
                    IResourceColumn[] selectedColumns = selectedTables[i]
                            .getResourceColumns();
                    // Every selected table needs at least one column; the message names the first
                    // table that has none.
                    if (selectedColumns == null || selectedColumns.length == 0) {
                        return new Status(IStatus.ERROR, PznPlugin.getDefault()
                                .getBundle().getSymbolicName(), -1, NLS.bind(
                                PersonalizationMsg.NoColumnsSelected,
                                selectedTables[i]), null);
                    }
                }
            }
            // Column names pass only if they are also non-empty, not "ID" and not duplicated (see
            // checkForDisplayNameCollisions).
            IStatus result = checkForDisplayNameCollisions();
            if (result != null) {
                return result;
            }
        } else if ("IResourceDataModelProperties.PrimaryKey".equals(name)) {
            IResourceTable[] property = (IResourceTable[]) getProperty("IResourceDataModelProperties.SelectedTables");
            IResourceTable primaryTable = (IResourceTable) getProperty("IResourceDataModelProperties.PrimaryTable");
            // The key check applies only once a primary table is chosen; a missing primary table
            // is reported under PrimaryTable instead.
            if (primaryTable != null) {
                IResourceColumn[] primaryKeys = primaryTable
                        .getResourcePrimaryKeyColumns();
                if (primaryKeys == null || primaryKeys.length == 0) {
                    return new Status(IStatus.ERROR, PznPlugin.getDefault()
                            .getBundle().getSymbolicName(), -1, NLS.bind(
                            PersonalizationMsg.PrimaryKeyNotSet, primaryTable),
                            null);
                }
            }
        } else if ("pznContentSpotDataModel".equals(name)) {
            return getDataModel().getNestedModel("pznContentSpotDataModel")
                    .validate();
        } else if ("nested_protocol_data_model".equals(name)) {
            return getDataModel().getNestedModel("nested_protocol_data_model")
                    .validate();
        } else if ("pznDataModel".equals(name)) {
            return getDataModel().getNestedModel("pznDataModel").validate();
        } else if ("IResourceDataModelProperties.UseImportedDBModel".equals(name)
                || "IResourceDataModelProperties.ImportedDB".equals(name)) {
            // Both keys share this rule: when the imported database model is used, DBSelected must
            // also be true, so changing either re-checks the pair.
            if (getBooleanProperty("IResourceDataModelProperties.UseImportedDBModel")) {
                if (!getBooleanProperty("IResourceDataModelProperties.DBSelected")) {
                    return new Status(IStatus.ERROR, PznPlugin.getDefault()
                            .getBundle().getSymbolicName(), -1,
                            PersonalizationMsg.DataModel_Not_Specified, null);
                }
            }
        } else if ("IResourceDataModelProperties.DomainSettings".equals(name)) {
            IDomainSettings domainSettings = (IDomainSettings) getDataModel()
                    .getProperty("IResourceDataModelProperties.DomainSettings");
            // Only SQL domain settings are checked, and they need a non-empty data source name;
            // other kinds of settings pass here.
            if (domainSettings instanceof SQLDomainSettings) {
                String dataSource = ((SQLDomainSettings) domainSettings)
                        .getDataSourceName();
                if (dataSource == null || "".equals(dataSource)) {
                    return new Status(IStatus.ERROR, PznPlugin.getDefault()
                            .getBundle().getSymbolicName(), -1,
                            PersonalizationMsg.DataSource_Not_Specified, null);
                }
            }
        }
        return super.validate(name);
    }
    
    /**
     * Reacts to a property being set by updating dependent state: nested models, the file list,
     * remembered dialog settings or a domain connection. It then returns the inherited result for
     * every property.
     */
    public boolean propertySet(String propertyName, Object propertyValue) {
        // Committing a protocol replaces the nested protocol model when none is nested yet or when
        // the nested one reports a different protocol id. Re-committing the same protocol keeps
        // the current model.
        if ("IResourceDataModelProperties.Commit".equals(propertyName)) {
            String protocol = getStringProperty("IResourceDataModelProperties.Protocol");
            if (protocol != null) {
                boolean createNew = false;
                if (getDataModel().isNestedModel("nested_protocol_data_model")) {
                    IDataModel existing = getDataModel().getNestedModel(
                            "nested_protocol_data_model");
                    if (!protocol.equals(existing
                            .getStringProperty("INestedModelProperties.protocol"))) {
                        createNew = true;
                    }
                } else {
                    // no protocol model is nested yet
                    createNew = true;
                }
                if (createNew) {
                    IDataModel newNested = null;
                    // activeModels caches one model per protocol id, so switching from one
                    // protocol to another and back restores the first model with its values.
                    Map existing = (Map) getProperty("IResourceDataModelProperties.activeModels");
                    IDataModel savedModel = (IDataModel) existing
                            .get(protocol);
                    IDataModelProvider provider = null;
                    if (savedModel != null) {
                        newNested = savedModel;
                    } else {
                        // Without a cached model, the protocol registry supplies a model provider.
                        // If no extension matches the id, newNested stays null and the nested
                        // model is left unchanged.
                        ProtocolExtensionElement element = ProtocolRegistryReader
                                .getInstance().getProtocolExtension(protocol);
                        if (element != null) {
                            provider = element.getModelProvider();
                            newNested = DataModelFactory
                                    .createDataModel(provider);
                        }
                    }

                    if (newNested != null) {
                        // The old nested model is removed before the new one is added under the
                        // same name, so exactly one protocol model is nested at a time.
                        getDataModel().removeNestedModel(
                                "nested_protocol_data_model");
                        getDataModel().addNestedModel(
                                "nested_protocol_data_model", newNested);
                        // Only a freshly created model gets init; a cached one keeps its values.
                        // provider is non-null here because a new model exists only when a
                        // registry element was found.
                        if (savedModel == null) {
                            provider.init();
                        }
                        existing.put(protocol, newNested);
                        // The map is stored back explicitly; until it has been stored, reading
                        // activeModels returns a new empty map each time (see getDefaultProperty),
                        // and the cached model would be lost.
                        setProperty("IResourceDataModelProperties.activeModels", existing);
                    }
                    // Any protocol change flags the resources for clearing, even when no model
                    // could be found for the new protocol.
                    getDataModel().setBooleanProperty("IResourceDataModelProperties.ClearResources", true);
                }
                IDialogSettings settings = PznPlugin.getDefault()
                        .getDialogSettings();
                // Stored under "last.protocol" so the Protocol default offers this protocol next
                // time the wizard opens.
                settings.put("last.protocol", protocol);
            }
        } else if ("IResourceDataModelProperties.PrimaryTable".equals(propertyName)) {
            // A new primary table changes which generators and tables the file list names, so it
            // is rebuilt as a whole.
            setProperty("IResourceDataModelProperties.FileList", updateFileEntries());
        } else if ("IResourceDataModelProperties.SelectedTables".equals(propertyName)) {
            setProperty("IResourceDataModelProperties.FileList", updateFileEntries());
        } else if ("IResourceDataModelProperties.ResourceType".equals(propertyName)) {
            IDialogSettings settings = PznPlugin.getDefault()
                    .getDialogSettings();
            // Remembered under "last.resourceType", which becomes the ResourceType default next
            // time.
            settings.put("last.resourceType", (String) propertyValue);
        } else if ("IResourceDataModelProperties.CreateContentSpot".equals(propertyName)) {

            // When switched on, nests the cached content-spot model or a new one and pre-fills it
            // from the primary table. With bean name "Customer" and display name "Customer", the
            // class becomes "CustomerSpot" and the display name "Customer spot". When switched
            // off, nothing is removed, but the rebuilt file list drops the content-spot entry.
            if (getBooleanProperty("IResourceDataModelProperties.CreateContentSpot")) {
                IDataModel newNested = null;
                Map existing = (Map) getProperty("IResourceDataModelProperties.activeModels");
                IDataModel savedModel = (IDataModel) existing
                        .get("pznContentSpotDataModel");
                if (savedModel != null) {
                    newNested = savedModel;
                } else {
                    newNested = DataModelFactory
                            .createDataModel(new ContentSpotDataModelProvider(
                                    true));
                }

                // addNestedModel runs on every switch-on, including when the cached model is
                // reused.
                if (newNested != null) {
                    getDataModel().addNestedModel("pznContentSpotDataModel",
                            newNested);
                    existing.put("pznContentSpotDataModel", newNested);
                    setProperty("IResourceDataModelProperties.activeModels", existing);

                    // Without a primary table the content-spot fields are left as they are.
                    IResourceTable primaryTable = (IResourceTable) getProperty("IResourceDataModelProperties.PrimaryTable");
                    if (primaryTable != null) {
                        newNested
                                .setStringProperty(
                                        "IContentSpotDataModelProperties.ClassName",
                                        primaryTable.getBeanName() + "Spot");

                        newNested
                                .setStringProperty(
                                        "IContentSpotDataModelProperties.DisplayName",
                                        primaryTable.getDisplayName()
                                                + " spot");

                        newNested
                                .setStringProperty(
                                        "IContentSpotDataModelProperties.ReturnType",
                                        primaryTable.getJavaTypeString());
                    }
                }
            }
            // Runs for both true and false, so the content-spot entry appears in or leaves the
            // file list at once.
            setProperty("IResourceDataModelProperties.FileList", updateFileEntries());
        } else if ("IResourceDataModelProperties.DomainSettings".equals(propertyName)) {
            if (propertyValue != null) {
                // New settings connect only when CreateNew is true, which is its default; a null
                // value is ignored.
                if (getBooleanProperty("IResourceDataModelProperties.CreateNew")) {
                    ((IDomainSettings) propertyValue).connect();
                }
            }
        } else if ("IResourceDataModelProperties.UseImportedDBModel".equals(propertyName)) {
            // The clear flag is inverted rather than set, so each change of UseImportedDBModel
            // flips it, and two changes restore its earlier value.
            setBooleanProperty("IResourceDataModelProperties.ClearResources",
                    !getBooleanProperty("IResourceDataModelProperties.ClearResources"));
        } else if ("IResourceDataModelProperties.Joins".equals(propertyName)) {
            setProperty("IResourceDataModelProperties.FileList", updateFileEntries());
        }
    	// Every branch above, and any other property, ends here with the inherited result.
    	return super.propertySet(propertyName, propertyValue);
    }

    /**
     * Builds a new file list from the current selection. It is empty when no tables are selected
     * or no primary table is set. Otherwise it lists an optional content-spot entry, then HRF,
     * resource bean, BeanInfo and manager entries for the primary table. For non-LDAP protocols,
     * bean, BeanInfo and manager entries follow for each qualifying join target. Example: a
     * content spot plus one qualifying join gives 1 + 4 + 3 = 8 entries.
     */
    protected FileEntry[] updateFileEntries() {
        IResourceTable[] tables = (IResourceTable[]) getProperty("IResourceDataModelProperties.SelectedTables");
        if (tables == null || tables.length == 0) {
            return new FileEntry[0];
        }
        ArrayList<FileEntry> filesArray = new ArrayList<FileEntry>();
        String packageName = getDataModel().getStringProperty(
                "IPersonalizationDataModelProperties.PackageName");
        packageName = packageName.replace('.', '/');
        String protocol = getDataModel().getStringProperty(
                "IResourceDataModelProperties.Protocol");
        // The manager generator comes from the registry entry for the current protocol and is
        // shared by the primary and joined-table manager entries. The lookup happens before the
        // primary-table check, so it runs even when the list turns out empty.
        IGenerator managerGenerator = ProtocolRegistryReader.getInstance()
                .getProtocolExtension(protocol).getManagerGenerator();
        IResourceTable primaryTable = (IResourceTable) getProperty("IResourceDataModelProperties.PrimaryTable");
        if (primaryTable == null) {
            return new FileEntry[0];
        }
        // Put first when enabled, so the primary table's four entries then start at index 1
        // instead of 0.
        if (getDataModel().getBooleanProperty("IResourceDataModelProperties.CreateContentSpot")) {
            filesArray.add(new FileEntry(4, packageName,
                    new ContentSpotGenerator(), primaryTable));
        }

        filesArray.add(new FileEntry(0, packageName,
                new HrfGenerator(), primaryTable));
        filesArray.add(new FileEntry(1, packageName,
                new ResourceBeanGenerator(), primaryTable));
        filesArray.add(new FileEntry(2, packageName,
                new BeanInfoGenerator(), primaryTable));
        filesArray.add(new FileEntry(3, packageName,
                managerGenerator, primaryTable));

        if (!"LDAP"
                .equalsIgnoreCase(getDataModel().getStringProperty(
                        "IResourceDataModelProperties.Protocol"))) {
            // Only joins whose originating table is the primary table add entries; joins between
            // other tables are skipped.
            IJoin[] joins = (IJoin[]) getProperty("ISQLResourceDataModelProperties.Joins");
            for (int i = 0; i < joins.length; i++) {
                if (primaryTable.equals(joins[i].getOriginatingTable())) {
                    IResourceTable targetTable = joins[i].getTargetTable();
                    IResourceColumn[] includedColumns = targetTable
                            .getResourceColumns();
                    // A target qualifies only with at least two included columns (non-empty and
                    // not exactly one), a join that is not to-one, and nested resources enabled. A
                    // three-column, to-many, enabled target adds three entries.
                    if (includedColumns != null 
                            && includedColumns.length > 0
                            && !joins[i].isXToOne()
                            && includedColumns.length != 1
                            && targetTable.isNestedResourceEnabled()) {
                        filesArray.add(new FileEntry(1,
                                packageName, new ResourceBeanGenerator(),
                                targetTable));
                        filesArray.add(new FileEntry(2,
                                packageName, new BeanInfoGenerator(),
                                targetTable));
                        filesArray.add(new FileEntry(3,
                                packageName, managerGenerator, targetTable));
                    }
                }
            }
        }

        FileEntry[] files = new FileEntry[filesArray.size()];
        // toArray fills the pre-sized array, so the result has exactly the collected entries in
        // insertion order.
        files = (FileEntry[]) filesArray.toArray(files);
        return files;
    }

    /**
     * Changes the entries in place without calling setProperty, so every entry in FileList gets
     * the new path and no FileList change is set on the model.
     */
    protected void updateFileEntries(String relativePath) {
        FileEntry[] files = (FileEntry[]) getDataModel().getProperty(
                "IResourceDataModelProperties.FileList");
        for (int i = 0; i < files.length; i++) {
            files[i].setRelativePath(relativePath);
        }
    }

    /**
     * Retargets only the first four entries in list order. With a content spot these are the
     * content-spot, HRF, bean and BeanInfo entries. A list shorter than four throws
     * ArrayIndexOutOfBoundsException.
     */
    protected void updateFileEntries(IResourceTable primaryTable) {
        FileEntry[] files = (FileEntry[]) getDataModel().getProperty(
                "IResourceDataModelProperties.FileList");
        for (int i = 0; i < 4; i++) {
            files[i].setTargetTable(primaryTable);
        }
    }

    public Object getDefaultProperty(String propertyName) {
        // The computed list is also stored, so later reads return this same array, which is the
        // one updateFileEntries(String) edits in place.
        if ("IResourceDataModelProperties.FileList".equals(propertyName)) {
            FileEntry[] files = updateFileEntries();
            setProperty("IResourceDataModelProperties.FileList", files);
            return files;
        } else if ("IResourceDataModelProperties.ResourceType".equals(propertyName)) {
            IDialogSettings settings = PznPlugin.getDefault()
                    .getDialogSettings();
            String type = settings.get("last.resourceType");
            // Falls back to "CONTENT" when no type has been remembered yet.
            if (type != null) {
                return type;
            } else {
                return "CONTENT";
            }

        } else if ("IResourceDataModelProperties.Protocol".equals(propertyName)) {
            IDialogSettings settings = PznPlugin.getDefault()
                    .getDialogSettings();
            String lastProtocol = settings.get("last.protocol");
            // A remembered protocol wins over the registry's default protocol.
            if (lastProtocol != null) {
                return lastProtocol;
            }
            return ProtocolRegistryReader.getInstance().getDefaultProtocol()
                    .getProtocolId();
        } else if ("IResourceDataModelProperties.SelectedTables".equals(propertyName)) {
            return new IResourceTable[0];
        } else if ("IResourceDataModelProperties.activeModels".equals(propertyName)) {
            // A new empty map is returned on each read until one is stored, which is why
            // propertySet stores the map again after adding to it.
            return new HashMap(1);
        } else if ("IResourceDataModelProperties.ClearResources"
                .equals(propertyName)) {
            return Boolean.FALSE;
        } else if ("IResourceDataModelProperties.UseImportedDBModel".equals(propertyName)) {
            return Boolean.FALSE;
        } else if ("IResourceDataModelProperties.CreateNew".equals(propertyName)) {
            // By default new domain settings are connected as soon as they are set (see
            // propertySet).
            return Boolean.TRUE;
        } else if ("IResourceDataModelProperties.GenerateSchemaNames".equals(propertyName)) {
            // True only when the protocol equals "LDAP" exactly; this comparison is
            // case-sensitive, unlike the LDAP checks elsewhere.
            return getProperty("IResourceDataModelProperties.Protocol").equals("LDAP");
        } else if ("IResourceDataModelProperties.Joins".equals(propertyName)) {
            return new IJoin[0];
        }
        // Properties not handled above get the inherited default.
        return super.getDefaultProperty(propertyName);

    }
}
