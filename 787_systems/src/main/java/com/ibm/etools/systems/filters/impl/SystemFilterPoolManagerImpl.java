/*
 * Keeps the filter pools of one owner, with their filters and the filters' strings, in a list held
 * by the generated base class. Each changing method edits that model first, then calls save(),
 * then tells the provider of the change through tell(). tell() is false while there is no provider
 * or while callbacks are suspended. save() rewrites the whole model as flat properties keys in one
 * file of the manager's folder, named by the naming policy. restore() reads that file back, and
 * only createSystemFilterPoolManager calls it. Copies and moves between managers create the new
 * pool or filter through the target first, and a move then deletes the source here.
 */
package com.ibm.etools.systems.filters.impl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;

import com.ibm.etools.systems.filters.SystemFilter;
import com.ibm.etools.systems.filters.SystemFilterContainer;
import com.ibm.etools.systems.filters.SystemFilterNamingPolicy;
import com.ibm.etools.systems.filters.SystemFilterPool;
import com.ibm.etools.systems.filters.SystemFilterPoolManager;
import com.ibm.etools.systems.filters.SystemFilterPoolManagerProvider;
import com.ibm.etools.systems.filters.SystemFilterSavePolicies;
import com.ibm.etools.systems.filters.SystemFilterString;
import com.ibm.etools.systems.filters.gen.impl.SystemFilterPoolManagerGenImpl;
import com.ibm.etools.systems.logging.Logger;

/**
 * The filter pools of one owner (a profile, for a subsystem factory): makes, renames, copies,
 * moves and deletes pools, their filters and the filters' strings, tells its provider of each
 * change (unless callbacks are suspended), and keeps them in a file of its folder.
 */
public class SystemFilterPoolManagerImpl extends SystemFilterPoolManagerGenImpl implements SystemFilterPoolManager {

	/**
	 * Told of each change, through tell(), after the change has been saved.
	 */
	private SystemFilterPoolManagerProvider provider;
	private Object data;
	private SystemFilterNamingPolicy namingPolicy;
	private IFolder folder;
	/**
	 * SAVE_POLICY_NONE makes file() null, so save() and restore() then do nothing.
	 */
	private int savePolicy = SystemFilterSavePolicies.SAVE_POLICY_NONE;
	/**
	 * restored turns true only once restore() has read a file to its end; suspended makes tell()
	 * false, so changes are saved but not announced.
	 */
	private boolean restored, suspended;
	private Logger logger;

	protected SystemFilterPoolManagerImpl() {
		super();
	}

	/** A manager of the name, read back from its file in the folder when there is one. */
	public static SystemFilterPoolManager createSystemFilterPoolManager(Logger logger, SystemFilterPoolManagerProvider caller,
			IFolder mgrFolder, String name, boolean allowNestedFilters, int savePolicy, SystemFilterNamingPolicy namingPolicy) {
		// Every field is set before restore(), because file() needs the folder, save policy and
		// name, and newPool copies the nesting flag, naming policy and save policy into each
		// restored pool.
		SystemFilterPoolManagerImpl mgr = (SystemFilterPoolManagerImpl) SystemFilterContainerHelper.factory().createSystemFilterPoolManager();
		mgr.logger = logger;
		mgr.provider = caller;
		mgr.folder = mgrFolder;
		mgr.setName(name);
		mgr.setSupportsNestedFilters(allowNestedFilters);
		mgr.savePolicy = savePolicy;
		mgr.namingPolicy = namingPolicy;
		mgr.restore();
		return mgr;
	}

	public SystemFilterPoolManagerProvider getProvider() {
		return provider;
	}

	public void setProvider(SystemFilterPoolManagerProvider providerThatCreatedUs) {
		provider = providerThatCreatedUs;
	}

	public void setSystemFilterPoolManagerData(Object p) {
		data = p;
	}

	public Object getSystemFilterPoolManagerData() {
		return data;
	}

	public void setNamingPolicy(SystemFilterNamingPolicy policy) {
		namingPolicy = policy;
	}

	public SystemFilterNamingPolicy getNamingPolicy() {
		// A null policy falls back to the shared default, so file names can still be derived;
		// newPool, however, hands the pools the raw field.
		return namingPolicy != null ? namingPolicy : SystemFilterNamingPolicyImpl.getNamingPolicy();
	}

	public void resetManagerFolder(IFolder mgrFolder) {
		folder = mgrFolder;
	}

	public IFolder getFolder() {
		return folder;
	}

	public boolean supportsNestedFilters() {
		return isSupportsNestedFilters();
	}

	public boolean supportsDuplicateFilterStrings() {
		return isSupportsDuplicateFilterStrings();
	}

	public boolean areStringsCaseSensitive() {
		return isStringsCaseSensitive();
	}

	public boolean wasRestored() {
		return restored;
	}

	public void suspendCallbacks(boolean suspend) {
		suspended = suspend;
	}

	/**
	 * Gate for every provider event: a provider must be set and callbacks must not be suspended.
	 */
	private boolean tell() {
		return provider != null && !suspended;
	}

	// ---- pools

	public SystemFilterPool[] getSystemFilterPools() {
		// toArray gives a new array, so callers such as deleteAllSystemFilterPools can remove
		// pools from the list while walking it.
		return (SystemFilterPool[]) getPools().toArray(new SystemFilterPool[getPools().size()]);
	}

	public String[] getSystemFilterPoolNames() {
		SystemFilterPool[] pools = getSystemFilterPools();
		String[] names = new String[pools.length];
		for (int i = 0; i < pools.length; i++)
			names[i] = pools[i].getName();
		return names;
	}

	public Vector getSystemFilterPoolNamesVector() {
		return new Vector(java.util.Arrays.asList(getSystemFilterPoolNames()));
	}

	/**
	 * Names match ignoring case, so "Dev" and "dev" count as the same pool in create and rename.
	 */
	public SystemFilterPool getSystemFilterPool(String searchPoolName) {
		SystemFilterPool[] pools = getSystemFilterPools();
		for (int i = 0; i < pools.length; i++)
			if (pools[i].getName().equalsIgnoreCase(searchPoolName))
				return pools[i];
		return null;
	}

	public SystemFilterPool getFirstDefaultSystemFilterPool() {
		SystemFilterPool[] pools = getSystemFilterPools();
		for (int i = 0; i < pools.length; i++)
			if (pools[i].isDefault())
				return pools[i];
		return null;
	}

	/** A new pool; an exception when one of the name is there already. */
	public SystemFilterPool createSystemFilterPool(String poolName, boolean isDefaultPool) throws Exception {
		if (getSystemFilterPool(poolName) != null)
			throw new Exception("A filter pool named " + poolName + " exists already in " + getName()); //$NON-NLS-1$ //$NON-NLS-2$
		// The pool joins the list before save(), so the file already holds it when the provider
		// hears of it.
		SystemFilterPool pool = newPool(poolName, isDefaultPool);
		save();
		if (tell())
			provider.filterEventFilterPoolCreated(pool);
		return pool;
	}

	/**
	 * Shared by createSystemFilterPool and restore; it neither saves nor notifies, so restoring
	 * does not rewrite the file or fire events.
	 */
	private SystemFilterPool newPool(String poolName, boolean isDefaultPool) {
		SystemFilterPoolImpl pool = (SystemFilterPoolImpl) SystemFilterContainerHelper.factory().createSystemFilterPool();
		pool.setName(poolName);
		pool.setDefault(isDefaultPool);
		pool.setSupportsNestedFilters(supportsNestedFilters());
		pool.setSystemFilterPoolManager(this);
		pool.setNamingPolicy(namingPolicy);
		pool.setSavePolicy(savePolicy);
		getPools().add(pool);
		return pool;
	}

	public void deleteSystemFilterPool(SystemFilterPool targetPool) throws Exception {
		// The pool's references are cleared after it leaves the list, and the event fires only
		// after the file no longer holds it.
		getPools().remove(targetPool);
		targetPool.removeAllReferences();
		save();
		if (tell())
			provider.filterEventFilterPoolDeleted(targetPool);
	}

	public void deleteAllSystemFilterPools() {
		SystemFilterPool[] pools = getSystemFilterPools();
		for (int i = 0; i < pools.length; i++)
			try {
				deleteSystemFilterPool(pools[i]);
			} catch (Exception e) {
				// A failed delete is logged and the loop goes on with the remaining pools.
				log("Deleting filter pool " + pools[i].getName() + " failed", e); //$NON-NLS-1$ //$NON-NLS-2$
			}
	}

	public void renameSystemFilterPool(SystemFilterPool targetPool, String newName) throws Exception {
		SystemFilterPool other = getSystemFilterPool(newName);
		// The pool itself may hold the name, so renaming "dev" to "Dev" finds the same pool and is
		// allowed.
		if (other != null && other != targetPool)
			throw new Exception("A filter pool named " + newName + " exists already in " + getName()); //$NON-NLS-1$ //$NON-NLS-2$
		String oldName = targetPool.getName();
		targetPool.setName(newName);
		save();
		if (tell())
			provider.filterEventFilterPoolRenamed(targetPool, oldName);
	}

	public SystemFilterPool copySystemFilterPool(SystemFilterPoolManager targetManager, SystemFilterPool sourcePool, String newPoolName)
			throws Exception {
		// The target manager's create checks the name, saves and notifies in the target. Cloning
		// then fills the copy, and the target saves again so the file holds the filters too.
		SystemFilterPool copy = targetManager.createSystemFilterPool(newPoolName, sourcePool.isDefault());
		copy.cloneSystemFilterPool(sourcePool);
		targetManager.save(copy);
		return copy;
	}

	public void copySystemFilterPools(SystemFilterPoolManager sourceManager) throws Exception {
		SystemFilterPool[] pools = sourceManager.getSystemFilterPools();
		// Names are kept. A clash throws and stops the loop, and the pools copied before it stay
		// in this manager.
		for (int i = 0; i < pools.length; i++)
			sourceManager.copySystemFilterPool(this, pools[i], pools[i].getName());
	}

	public SystemFilterPool moveSystemFilterPool(SystemFilterPoolManager targetManager, SystemFilterPool poolToMove, String newName)
			throws Exception {
		// The copy comes first, so a failing copy leaves the source pool where it was.
		SystemFilterPool copy = copySystemFilterPool(targetManager, poolToMove, newName);
		deleteSystemFilterPool(poolToMove);
		return copy;
	}

	// ---- filters

	public SystemFilter createSystemFilter(SystemFilterContainer filterParent, String filterName, Vector filterStrings) throws Exception {
		return createSystemFilter(filterParent, filterName, filterStrings, null);
	}

	public SystemFilter createSystemFilter(SystemFilterContainer filterParent, String filterName, Vector filterStrings, String filterType)
			throws Exception {
		return createSystemFilter(filterParent, filterName, filterStrings, filterType, false);
	}

	/** A new filter of the parent (a pool, or a filter when nesting is allowed); an exception when the name is taken. */
	public SystemFilter createSystemFilter(SystemFilterContainer filterParent, String filterName, Vector filterStrings, String filterType,
			boolean promptable) throws Exception {
		// Nesting is refused before the name is looked at, so a filter parent in a non-nesting
		// manager always throws here.
		if (filterParent instanceof SystemFilter && !supportsNestedFilters())
			throw new Exception("The filters of " + getName() + " hold no filters"); //$NON-NLS-1$ //$NON-NLS-2$
		if (filterParent.getSystemFilter(filterName) != null)
			throw new Exception("A filter named " + filterName + " exists already"); //$NON-NLS-1$ //$NON-NLS-2$
		// The parent builds the filter. A null type leaves whatever type that creation gave it.
		SystemFilter filter = filterParent.createSystemFilter(filterName, filterStrings);
		if (filterType != null)
			filter.setType(filterType);
		filter.setPromptable(promptable);
		save();
		if (tell())
			provider.filterEventFilterCreated(filter);
		return filter;
	}

	private static SystemFilterContainer parentOf(SystemFilter filter) {
		// The filter's parent is read through SystemFilterImpl, so every filter handled here must
		// be of that class.
		return ((SystemFilterImpl) filter).getParentFilterPool();
	}

	public boolean deleteSystemFilter(SystemFilter targetFilter) throws Exception {
		// A non-deletable filter is left as it is: nothing is saved and no event fires.
		if (targetFilter.isNonDeletable())
			return false;
		parentOf(targetFilter).deleteSystemFilter(targetFilter);
		targetFilter.removeAllReferences();
		save();
		if (tell())
			provider.filterEventFilterDeleted(targetFilter);
		return true;
	}

	public void renameSystemFilter(SystemFilter selectedFilter, String newName) throws Exception {
		// Only filters of the same parent are checked for the name; a filter of the same name
		// elsewhere does not count.
		SystemFilter other = parentOf(selectedFilter).getSystemFilter(newName);
		if (other != null && other != selectedFilter)
			throw new Exception("A filter named " + newName + " exists already"); //$NON-NLS-1$ //$NON-NLS-2$
		String oldName = selectedFilter.getName();
		selectedFilter.setName(newName);
		save();
		if (tell())
			provider.filterEventFilterRenamed(selectedFilter, oldName);
	}

	public void updateSystemFilter(SystemFilter selectedFilter, String newName, String[] filterStrings) throws Exception {
		// The parent applies the new name and strings; no duplicate-name check is made here.
		parentOf(selectedFilter).updateSystemFilter(selectedFilter, newName, filterStrings);
		save();
		if (tell())
			provider.filterEventFilterUpdated(selectedFilter);
	}

	public void setSystemFilterType(SystemFilter selectedFilter, String newType) throws Exception {
		// Saved but not announced: no provider event for a type change.
		selectedFilter.setType(newType);
		save();
	}

	public SystemFilter copySystemFilter(SystemFilterPool targetPool, SystemFilter filter, String newName) throws Exception {
		SystemFilter copy = ((SystemFilterImpl) filter).getParentFilterPool().copySystemFilter(targetPool, filter, newName);
		// Saved through the target pool's own manager, which may be another manager than this one.
		targetPool.getSystemFilterPoolManager().save(targetPool);
		return copy;
	}

	public int getSystemFilterPosition(SystemFilter sourceFilter) {
		return parentOf(sourceFilter).getSystemFilterPosition(sourceFilter);
	}

	public SystemFilter moveSystemFilter(SystemFilterPool targetPool, SystemFilter filterToMove, String newName) throws Exception {
		// The copy is made before the source is deleted.
		SystemFilter copy = copySystemFilter(targetPool, filterToMove, newName);
		deleteSystemFilter(filterToMove);
		return copy;
	}

	/** Moves each filter delta places within its parent (negative: up), the last first when moving down. */
	public void moveSystemFilters(SystemFilter[] filtersToMove, int delta) throws Exception {
		for (int n = 0; n < filtersToMove.length; n++) {
			// Moving down starts from the last filter, so a moved filter never lands on a slot
			// still to be vacated. Example: filters at 2 and 3 with delta +1 move 3 to 4, then 2
			// to 3.
			SystemFilter f = filtersToMove[delta > 0 ? filtersToMove.length - 1 - n : n];
			// The position is read again for each filter, because earlier moves in the loop shift
			// it.
			parentOf(f).moveSystemFilter(parentOf(f).getSystemFilterPosition(f) + delta, f);
		}
		save();
		if (tell())
			provider.filterEventFiltersRePositioned(filtersToMove, delta);
	}

	public void orderSystemFilters(SystemFilterPool pool, String[] filterNames) throws Exception {
		// save(pool) rewrites the whole manager file; no event is fired for a reorder.
		pool.orderSystemFilters(filterNames);
		save(pool);
	}

	// ---- filter strings

	public SystemFilterString addSystemFilterString(SystemFilter filter, String newFilterString) throws Exception {
		// Position -1 puts the new string last.
		return addSystemFilterString(filter, newFilterString, -1);
	}

	/** Adds the string at the position (-1: last); an exception for a duplicate the filter does not allow. */
	public SystemFilterString addSystemFilterString(SystemFilter targetFilter, String newFilterString, int newPosition) throws Exception {
		// Duplicates are found with exact, case-sensitive equality of the string values.
		if (!targetFilter.isSupportsDuplicateFilterStrings()
				&& java.util.Arrays.asList(((SystemFilterImpl) targetFilter).getFilterStrings()).contains(newFilterString))
			throw new Exception("The filter has the string " + newFilterString + " already"); //$NON-NLS-1$ //$NON-NLS-2$
		SystemFilterString s = SystemFilterContainerHelper.addString(targetFilter, newFilterString, newPosition);
		save();
		if (tell())
			provider.filterEventFilterStringCreated(s);
		return s;
	}

	public boolean removeSystemFilterString(SystemFilter filter, SystemFilterString targetFilterString) throws Exception {
		// A string that is not in the filter gives false, with no save and no event.
		if (!filter.getStrings().remove(targetFilterString))
			return false;
		save();
		if (tell())
			provider.filterEventFilterStringDeleted(targetFilterString);
		return true;
	}

	public boolean removeSystemFilterString(SystemFilter filter, String targetFilterStringValue) throws Exception {
		List strings = filter.getStrings();
		// Only the first string equal to the value is removed.
		for (int i = 0; i < strings.size(); i++)
			if (((SystemFilterString) strings.get(i)).getString().equals(targetFilterStringValue))
				return removeSystemFilterString(filter, (SystemFilterString) strings.get(i));
		return false;
	}

	public boolean removeSystemFilterString(SystemFilter filter, int position) throws Exception {
		List strings = filter.getStrings();
		// An out-of-range position gives false instead of an exception; the && stops before
		// strings.get is reached.
		return position >= 0 && position < strings.size() && removeSystemFilterString(filter, (SystemFilterString) strings.get(position));
	}

	public void updateSystemFilterString(SystemFilterString filterString, String newValue) throws Exception {
		filterString.setString(newValue);
		save();
		if (tell())
			provider.filterEventFilterStringUpdated(filterString);
	}

	public int getSystemFilterStringPosition(SystemFilterString targetFilterString) {
		return targetFilterString.getParentSystemFilter().getStrings().indexOf(targetFilterString);
	}

	public SystemFilterString copySystemFilterString(SystemFilter targetFilter, SystemFilterString filterString) throws Exception {
		// The copy is added last. clone then takes the source's value, type and default flag; no
		// event fires.
		SystemFilterString copy = SystemFilterContainerHelper.addString(targetFilter, filterString.getString(), -1);
		copy.clone(filterString);
		save();
		return copy;
	}

	public SystemFilterString moveSystemFilterString(SystemFilter targetFilter, SystemFilterString filterString) throws Exception {
		// Copy first, then remove from the source's own filter, which may be a different filter
		// than the target.
		SystemFilterString copy = copySystemFilterString(targetFilter, filterString);
		removeSystemFilterString(filterString.getParentSystemFilter(), filterString);
		return copy;
	}

	/** Moves each string delta places within its filter (negative: up), the last first when moving down. */
	public void moveSystemFilterStrings(SystemFilterString[] stringsToMove, int delta) throws Exception {
		for (int n = 0; n < stringsToMove.length; n++) {
			SystemFilterString s = stringsToMove[delta > 0 ? stringsToMove.length - 1 - n : n];
			List strings = s.getParentSystemFilter().getStrings();
			// The target index is taken before removal and clamped after it. Example: in [a,b,c],
			// c with +1 gives 3, the list shrinks to 2, and min(3,2)=2 leaves c last; a with -1
			// gives -1, clamped to 0.
			int to = strings.indexOf(s) + delta;
			strings.remove(s);
			strings.add(Math.min(Math.max(to, 0), strings.size()), s);
		}
		save();
		if (tell())
			provider.filterEventFilterStringsRePositioned(stringsToMove, delta);
	}

	// ---- kept in the manager's folder (a properties file: pools, their filters and strings)

	private IFile file() {
		// null when there is no folder or the save policy is none; otherwise the file name comes
		// from the naming policy and the manager's name.
		return folder == null || savePolicy == SystemFilterSavePolicies.SAVE_POLICY_NONE ? null
				: folder.getFile(getNamingPolicy().getManagerSaveFileName(getName()));
	}

	public void save(SystemFilterPool pool) throws Exception {
		// The pool is not used: the whole manager file is rewritten.
		save();
	}

	/**
	 * Keys look like "pool.0.name", "pool.0.filter.1.type" and "pool.0.filter.1.string.0". Indexes
	 * run densely from 0, because restore() stops at the first missing one.
	 */
	public void save() throws Exception {
		IFile f = file();
		if (f == null)
			return;
		Properties p = new Properties();
		SystemFilterPool[] pools = getSystemFilterPools();
		for (int i = 0; i < pools.length; i++) {
			String k = "pool." + i + "."; //$NON-NLS-1$ //$NON-NLS-2$
			p.setProperty(k + "name", pools[i].getName()); //$NON-NLS-1$
			p.setProperty(k + "default", String.valueOf(pools[i].isDefault())); //$NON-NLS-1$
			SystemFilter[] filters = pools[i].getSystemFilters();
			for (int j = 0; j < filters.length; j++) {
				String fk = k + "filter." + j + "."; //$NON-NLS-1$ //$NON-NLS-2$
				p.setProperty(fk + "name", filters[j].getName()); //$NON-NLS-1$
				// The type is written only when set; restore() then leaves the filter's type
				// alone.
				if (filters[j].getType() != null)
					p.setProperty(fk + "type", filters[j].getType()); //$NON-NLS-1$
				String[] strings = ((SystemFilterImpl) filters[j]).getFilterStrings();
				for (int s = 0; s < strings.length; s++)
					p.setProperty(fk + "string." + s, strings[s]); //$NON-NLS-1$
			}
		}
		// The properties are built in memory and handed to the workspace as a stream, since IFile
		// takes content as an InputStream.
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		p.store(out, getName());
		InputStream in = new ByteArrayInputStream(out.toByteArray());
		// The folder is created on first save, with force true.
		if (!folder.exists())
			folder.create(true, true, null);
		// An existing file has its contents replaced, without keeping history; otherwise the file
		// is created.
		if (f.exists())
			f.setContents(in, true, false, null);
		else
			f.create(in, true, null);
	}

	/**
	 * Does nothing without a file. A read failure is logged and leaves the manager empty, with
	 * restored still false.
	 */
	private void restore() {
		IFile f = file();
		if (f == null || !f.exists())
			return;
		Properties p = new Properties();
		try (InputStream in = f.getContents()) {
			p.load(in);
		} catch (Exception e) {
			log("Reading " + f.getFullPath() + " failed", e); //$NON-NLS-1$ //$NON-NLS-2$
			return;
		}
		// Reading stops at the first missing index. If "pool.1.name" is absent, pool 2 and later
		// pools are not read.
		for (int i = 0; p.getProperty("pool." + i + ".name") != null; i++) { //$NON-NLS-1$ //$NON-NLS-2$
			String k = "pool." + i + "."; //$NON-NLS-1$ //$NON-NLS-2$
			// Built with newPool and the pool's own createSystemFilter instead of this manager's
			// create methods, so nothing is saved and no event fires while restoring.
			SystemFilterPool pool = newPool(p.getProperty(k + "name"), Boolean.parseBoolean(p.getProperty(k + "default"))); //$NON-NLS-1$ //$NON-NLS-2$
			for (int j = 0; p.getProperty(k + "filter." + j + ".name") != null; j++) { //$NON-NLS-1$ //$NON-NLS-2$
				String fk = k + "filter." + j + "."; //$NON-NLS-1$ //$NON-NLS-2$
				Vector strings = new Vector();
				for (int s = 0; p.getProperty(fk + "string." + s) != null; s++) //$NON-NLS-1$
					strings.add(p.getProperty(fk + "string." + s)); //$NON-NLS-1$
				SystemFilter filter = pool.createSystemFilter(p.getProperty(fk + "name"), strings); //$NON-NLS-1$
				if (p.getProperty(fk + "type") != null) //$NON-NLS-1$
					filter.setType(p.getProperty(fk + "type")); //$NON-NLS-1$
			}
		}
		// Set only after every pool, filter and string has been read.
		restored = true;
	}

	private void log(String message, Exception e) {
		// Without a logger, the plugin's shared log is used.
		if (logger != null)
			logger.logError(message, e);
		else
			com.ibm.etools.systems.core.SystemBasePlugin.logError(message, e);
	}
}
