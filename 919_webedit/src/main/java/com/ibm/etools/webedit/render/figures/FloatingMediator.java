package com.ibm.etools.webedit.render.figures;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.draw2d.IFigure;

/**
 * Tracks float placement across containers: one FloatingObjectsMediator per container, plus every
 * floating block added, and a stack of "faked" mediator copies that recordStart/recordEnd push and
 * pop.
 */
class FloatingMediator {

	private List allObjects = new ArrayList();
	
	private Map mapContainerToMediator = new HashMap();
	private Map mapLineToContainer = new HashMap();
	
	/* some objects you may have many actual objects for one container. */
	private Map mapFakeToOriginal = new HashMap();
	private List fakedObjects = new ArrayList();
	/**
	 * Depth of nested recordStart calls; 0 means no recording is active, and only then do lookups
	 * return the stored mediators unchanged.
	 */
	private int stackIndex = 0;
	/**
	 * Saved fakedObjects lists per recording level; index k holds the list that was active before
	 * level k+1 began.
	 */
	private List stackedFakedObjects = new ArrayList();
	private List stackedMapFakeToOriginal = new ArrayList();
	
	public FloatingMediator() {
		super();
	}
	
	/**
	 * While recording (stackIndex > 0), the first lookup of an existing container per level swaps
	 * in a shallow clone, so the clone and original share the same lists.
	 */
	private final FloatingObjectsMediator getMediator(IFigure container, boolean createIfNotExist) {
		FloatingObjectsMediator mediator = null;
		try {
			mediator = (FloatingObjectsMediator)mapContainerToMediator.get(container);
		} catch (ClassCastException e) {
			// continue
		}
		
		if (mediator == null) {
			if (createIfNotExist) {
				mediator = new FloatingObjectsMediator(container);
				mapContainerToMediator.put(container, mediator);
				// A mediator created during recording is also recorded, so recordEnd resets its
				// map entry to null.
				if (stackIndex > 0 && fakedObjects != null) {
					fakedObjects.add(container);
				}
			}
		} else {
			// if this is faked case
			if (stackIndex > 0 && fakedObjects != null && !fakedObjects.contains(container)) {
				// The clone is not stored in mapContainerToMediator, so restoreFakedMediators
				// finds the original there and maps it back to null.
				FloatingObjectsMediator newMediator = (FloatingObjectsMediator)mediator.clone();
				fakedObjects.add(container);
				mapFakeToOriginal.put(newMediator, mediator);
				mediator = newMediator;
			}
		}
		return mediator;
	}
	
	/**
	 * Pushes one recording level: saves the current list and map at stackIndex and starts empty
	 * ones for the new level, reusing and clearing a slot from an earlier, deeper push if one
	 * exists.
	 */
	private final void initFakedMediators() {
		if (fakedObjects != null) {
			// When a slot at stackIndex already exists, the current list is not saved again; the
			// slot kept from the earlier push stays as the one restored later.
			if (stackIndex < stackedFakedObjects.size()) {
				if (stackIndex + 1 < stackedFakedObjects.size()) {
					fakedObjects = (List)stackedFakedObjects.get(stackIndex+1);
					fakedObjects.clear();
				} else {
					fakedObjects = new ArrayList();
				}
			} else {
				stackedFakedObjects.add(fakedObjects);
				fakedObjects = new ArrayList();
			}
		}
		
		if (mapFakeToOriginal != null) {
			if (stackIndex < stackedMapFakeToOriginal.size()) {
				if (stackIndex + 1 < stackedMapFakeToOriginal.size()) {
					mapFakeToOriginal = (Map)stackedMapFakeToOriginal.get(stackIndex+1);
					mapFakeToOriginal.clear();
				} else {
					mapFakeToOriginal = new HashMap();
				}
			} else {
				stackedMapFakeToOriginal.add(mapFakeToOriginal);
				mapFakeToOriginal = new HashMap();
			}
		}
		// Incremented last, so every save above uses the index of the level being left.
		stackIndex++;
	}

	/**
	 * Pops one level: each container recorded at this level gets back the original mapped from its
	 * current mediator, or null if that mediator was created at this level.
	 */
	private final void restoreFakedMediators() {
		if (fakedObjects != null) {
			int n = fakedObjects.size();
			for (int i = 0; i < n; i++) {
				IFigure container = null;
				try {
					container = (IFigure)fakedObjects.get(i);
				} catch (ClassCastException e) {
					// continue
				}
				if (container != null) {
					FloatingObjectsMediator fakeMediator = null;
					try {
						fakeMediator = (FloatingObjectsMediator)mapContainerToMediator.get(container);
					} catch (ClassCastException e) {
						// continue
					}
					FloatingObjectsMediator actual = null;
					if (fakeMediator != null) {
						try {
							actual = (FloatingObjectsMediator)mapFakeToOriginal.get(fakeMediator);
						} catch (ClassCastException e) {
							// continue
						}
						// for nested tables, parent mediator is aggregated 
						FloatingObjectsMediator parent = fakeMediator.getParentMediator();
						// Detaches the mediator from its parent so the parent's left/right limits
						// no longer include it.
						if (parent != null) {
							parent.removeChildMediator(fakeMediator);
						}
					}
					// Stores null when no original is found, so later lookups without creation
					// treat the container as having no floats.
					mapContainerToMediator.put(container, actual);  
				}
			}
		}
		// Must not be called without a matching recordStart; at stackIndex 0 the get below throws.
		stackIndex--;
		fakedObjects = (List)stackedFakedObjects.get(stackIndex);
		mapFakeToOriginal = (Map)stackedMapFakeToOriginal.get(stackIndex);
	}
	
	/**
	 * Links only when the sub-container already has a mediator; the parent gets one created on
	 * demand.
	 */
	public void addSubContainer(IFigure parentContainer, IFigure subContainer) {
		if (parentContainer == null || subContainer == null)
			return;
		
		FloatingObjectsMediator parentMod = getMediator(parentContainer, true);
		FloatingObjectsMediator subMod = getMediator(subContainer, false);
		if (parentMod != null && subMod != null) {
			parentMod.addChildMediator(subMod);
			subMod.setParentMediator(parentMod);
		}
	}
	
	/**
	 * adds the left floating object to the specified container.
	 * If <code>anObject</code> is null, it does not add it to a collection.
	 * @param anObject a left floating object. (actually a block)
	 * @param container an owner of the <code>anObject</code>
	 */
	public void addLeftFloatingObjectTo(IFlowFigure container, BlockInfo anObject) {
		if (anObject == null)
			return;
		
		// Recorded even when container is null, so hit tests and intersection checks still see the
		// block.
		allObjects.add(anObject);
		
		if (container != null) {
			FloatingObjectsMediator fomod = getMediator(container, true);
			fomod.addLeftFloatingObjectTo(anObject);
			// The container may be added more than once; restoring it twice does no harm.
			if (stackIndex > 0 && fakedObjects != null) {
				fakedObjects.add(container);
			}
		} 
	}

	/**
	 * adds the right floating object to the specified container.
	 * If <code>anObject</code> is null, it does not add it to a collection.
	 * @param anObject a right floating object. (actually a block)
	 * @param container an owner of the <code>anObject</code>
	 */
	public void addRightFloatingObjectTo(IFlowFigure container, BlockInfo anObject) {
		if (anObject == null)
			return;
		
		allObjects.add(anObject);
		
		if (container != null) {
			FloatingObjectsMediator fomod = getMediator(container, true);
			fomod.addRightFloatingObjectTo(anObject);
			if (stackIndex > 0 && fakedObjects != null) {
				fakedObjects.add(container);
			}
		} 
	}
	
	public void attachPendingObjectsTo(IFigure figure, LineBox line) {
		if (figure != null) {
			FloatingObjectsMediator fomod = getMediator(figure, false);
			if (fomod != null)
				fomod.attachPendingObjectsTo(line); 
			// Remembers which container owns the line so translateWithLine can find its mediator.
			if (line != null)
				mapLineToContainer.put(line, figure);
		}
	}

	public final void setClearMode(IFigure container, int clearMode) {
		if (container != null) {
			FloatingObjectsMediator fomod = getMediator(container, false);
			if (fomod != null)
				fomod.setClearMode(clearMode);
		}
	}

	public final boolean isClearMode(IFigure container) {
		if (container != null) {
			FloatingObjectsMediator fomod = getMediator(container, false);
			if (fomod != null)
				return fomod.isClearMode();
		}
		return false;
	}

	/**
	 * Returns editTop unchanged when the container has no mediator.
	 */
	public final int getClearedY(IFigure container, int editTop, boolean deactivate) {
		if (container != null) {
			FloatingObjectsMediator fomod = getMediator(container, false);
			if (fomod != null)
				return fomod.getClearedY(editTop, deactivate);
		}
		return editTop;
	}
	
	/**
	 * clean up.
	 * this method clears all pointer to any model objects. 
	 */
	public void clearAll() {
		allObjects.clear();
		fakedObjects.clear();
		mapContainerToMediator.clear();
		mapLineToContainer.clear();
		mapFakeToOriginal.clear();
		stackIndex = 0;
		stackedFakedObjects.clear();
		stackedMapFakeToOriginal.clear();
	}
    
	public final Set getAllContainers() {
		Set keySet = null;
		if (mapContainerToMediator != null) {
			// some of keys of this map are change by real mediators
			keySet = mapContainerToMediator.keySet();
		}
		return keySet;
	}
	
	public final List getAttachedObjectsFor(IFigure owner) {
		if (owner != null) {
			FloatingObjectsMediator fomod = getMediator(owner, false);
			if (fomod != null)
				return fomod.getAllObjects();
		}
		return null;
	}
	
	/** 
	 * @param owner where it is called to get the minimal x of the container.
	 * @param ypos y position in the owner coordination system. (so the coordination system is owner's content area's)
	 * @param defaultLeftX
	 */
	public int getLeftXFor(IFigure owner, int ypos, int defaultLeftX) {
		if (owner != null) {
			// Creates a mediator if none exists, so queries alone add entries to the map.
			FloatingObjectsMediator fomod = getMediator(owner, true);
			if (fomod != null)
				return fomod.getLeftXFor(ypos, defaultLeftX);
		}
		return defaultLeftX;
	}
	
	/**
	 * @param owner where it is called to get the maximum x of the container.
	 * @param ypos y position in the owner coordination system. (so the coordination system is owner's content area's)
	 * @param defaultRightX
	 */
	public int getRightXFor(IFigure owner, int ypos, int defaultRightX) {
		if (owner != null) {
			FloatingObjectsMediator fomod = getMediator(owner, true);
			if (fomod != null)
				return fomod.getRightXFor(ypos, defaultRightX);
		}
		return defaultRightX;
	}
	
	/** 
	 * @param container check this container has a floating object or not.
	 */
	public boolean hasFloatingObjects(IFlowFigure container) {
		if (container != null) {
			FloatingObjectsMediator fomod = getMediator(container, false);
			if (fomod != null)
				return fomod.hasFloatingObjects();
		}
		return false;
	}
	
	/** 
	 * @param container check this container has a pending object or not.
	 * this method does not care whether or not it has floating objects.
	 */
	public final boolean hasPendingObject(IFigure container) {
		if (container != null) {
			FloatingObjectsMediator fomod = getMediator(container, false);
			if (fomod != null)
				return fomod.hasPendingObject();
		}
		return false;
	}
	
	/**
	 * An empty method...
	 */
	public void init() {
	}
	
	public final boolean intersectWithFloatingObject(BlockInfo block) {
		if (block != null) {
			// Scans every block added, across all containers, in insertion order.
			for(int i=0,n=allObjects.size();i<n;i++) {
				BlockInfo obj = null;
				try {
					obj = (BlockInfo)allObjects.get(i);
				} catch (ClassCastException e) {
					// continue
				}
				if (obj != null) {
					if (obj.intersects(block)) 
						return true;
				}
			}
		}
		return false;
	}
	
	public final IFigure getFloatingObjectAt(int x, int y) {
		IFigure figure = null;
		if (allObjects != null) {
			for(int i=0,n=allObjects.size();i<n;i++) {
				BlockInfo fo = null;
				try {
					fo = (BlockInfo)allObjects.get(i);
				} catch (ClassCastException e) {
					// continue
				}
				if (fo != null && fo.contains(x, y)) {
					return fo.getOwner();
				}
			}
		}
		return figure;
	}
	
	public final boolean isFloatingObject(IFigure owner) {
		if (owner != null && allObjects != null) {
			for(int i=0,n=allObjects.size();i<n;i++) {
				BlockInfo fo = null;
				try {
					fo = (BlockInfo)allObjects.get(i);
				} catch (ClassCastException e) {
					// continue
				}
				if (fo != null && owner.equals(fo.getOwner())) {
					return true;
				}
			}
		}
		return false;
	}
	
	public void translateWithFigure(IFigure owner, int dx, int dy) {
		if (owner != null) {
			FloatingObjectsMediator fomod = getMediator(owner, false);
			if (fomod != null)
				fomod.translateWithFigure(dx, dy);
		}
	}
	
	public void translateWithLine(LineBox line, int dx, int dy) {
		IFigure container = null;
		try {
			container = (IFigure) mapLineToContainer.get(line);
		} catch (ClassCastException e) {
			// continue;
		}
		if (container != null) {
			FloatingObjectsMediator fomod = getMediator(container, false);
			if (fomod != null)
				fomod.translateWithLine(line, dx, dy);
		}
	}

	/**
	 * Only revalidates containers touched in the current recording level; outside recording does
	 * nothing.
	 */
	public final void revalidateFakedFloatingObjects() {
		if (stackIndex <= 0) return;
		if (fakedObjects == null) return;
		
		Object[] arr = fakedObjects.toArray();
		if (arr == null) return;
		
		for(int i=0,n=arr.length;i<n;i++) {
			IFlowFigure figure = null;
			try {
				figure = (IFlowFigure)arr[i];
			} catch (ClassCastException e) {
				// continue
			}
			if (figure != null) {
				figure.revalidateKeepingCache(); 
			}
		}
	}
	
	public final void recordStart() {
		initFakedMediators();
	}
	
	public final void recordEnd() {
		restoreFakedMediators();
	}
	
}
