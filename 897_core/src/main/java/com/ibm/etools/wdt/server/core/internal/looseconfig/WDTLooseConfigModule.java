package com.ibm.etools.wdt.server.core.internal.looseconfig;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.List;

import org.eclipse.wst.server.core.IModule;

public class WDTLooseConfigModule{

	private IModule module;
	private List<WDTLooseConfigModule> parentModules= new ArrayList<WDTLooseConfigModule>();
	/**
	 * Keyed by each child's module, so adding a second child with an equal module replaces the
	 * first.
	 */
	private Hashtable<IModule,WDTLooseConfigModule> childModules = new Hashtable<IModule,WDTLooseConfigModule>();
	private boolean isChildrenChanged;
	/**
	 * Zero means no change of its own; any other value marks this module as changed.
	 */
	private int changeType;
	
	public WDTLooseConfigModule(IModule module){
		this.module = module;
		isChildrenChanged = false;
		changeType = 0;
	}

	public WDTLooseConfigModule getChild(IModule child){
		return childModules.get(child);
	}

	/**
	 * Registers a child module, keyed by its module; ignored if it has no module.
	 * @param looseModule
	 */
	public void addChild(WDTLooseConfigModule looseModule){
		if(looseModule != null && looseModule.getModule() != null){
			childModules.put(looseModule.getModule(),looseModule);
		}
	}

	public boolean isChildrenChanged() {
		return isChildrenChanged;
	}

	public void setChildrenChanged(boolean isChildrenChanged) {
		this.isChildrenChanged = isChildrenChanged;
	}

	public IModule getModule() {
		return module;
	}

	public void setChangeType(int changeType) {
		this.changeType = changeType;
	}

	/**
	 * Duplicates are kept; the same parent can be listed twice.
	 */
	public void addParentModule(WDTLooseConfigModule looseModule){
		parentModules.add(looseModule);
	}

	/**
	 * A module counts as changed if it has a change type or any of its children changed.
	 * @return
	 */
	public boolean isChanged(){
		return (changeType != 0 || isChildrenChanged);
	}

	public int getChangeType(){
		return changeType;
	}

	/**
	 * This is a live view of the table, so later addChild calls show through it.
	 */
	public Collection<WDTLooseConfigModule> getChildren() {
		return childModules.values();
	}
}
