/*
 * Tracks which targetting handles have cached which targets, so those caches can be dropped when
 * the image changes. add records a weak reference to the source under the target key, registering
 * one image listener on first use. When a target is removed from the image or has children
 * removed, its entry is removed and each still-live source is told to clearTarget. A changed
 * handle that is itself a targetting handle is cleared as well.
 */
package com.ibm.etools.model2.webtools.handles;

import com.ibm.etools.image.IHandle;
import com.ibm.etools.image.IImageListener;
import com.ibm.etools.image.ImagePlugin;
import com.ibm.etools.image.event.ChildrenRemovedEvent;
import com.ibm.etools.image.event.HandleChangedEvent;
import com.ibm.etools.image.event.HandleRemovedFromImageEvent;
import com.ibm.etools.image.event.ImageChangedEvent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.WeakHashMap;

public class LinkHandleTargetManager {

	private static class LinkHandleTargetImageListener implements IImageListener {
		public void imageUpdate(ImageChangedEvent event) {
			HandleChangedEvent[] handleChangedEvents = event.getDeltasOfType(new Class[] {
					HandleRemovedFromImageEvent.class, ChildrenRemovedEvent.class });
			synchronized(map){
				for (int i=0;i<handleChangedEvents.length;i++) {
					HandleChangedEvent handleEvent = (HandleChangedEvent) handleChangedEvents[i];
			
					IHandle key = handleEvent.getHandle();
					// Removing the entry clears each source once; sources register again on their
					// next getTarget.
					List sources = (List) map.remove(key);
					if (sources != null) {
						Iterator iter = sources.iterator();
						while (iter.hasNext()) {
							WeakReference ref = (WeakReference)iter.next();
							ITargettingHandle linkHandle = (ITargettingHandle)ref.get();
							if (linkHandle != null) {
								linkHandle.clearTarget();
							} 
						}
					}
				}
			}
			handleChangedEvents = event.getDeltasOfType(new Class[] {HandleChangedEvent.class});
			for (int i=0;i<handleChangedEvents.length;i++) {
				HandleChangedEvent handleEvent = (HandleChangedEvent) handleChangedEvents[i];
				IHandle key = handleEvent.getHandle();
				if (key instanceof ITargettingHandle) {
					((ITargettingHandle)key).clearTarget();
				}
			}
		}
	}

	private static LinkHandleTargetImageListener listener = null;

	/**
	 * Weak keys let a target be collected along with its list, and sources are held by
	 * WeakReference so this map does not keep them alive.
	 */
	private static WeakHashMap map = new WeakHashMap();

	public static void add(ITargettingHandle source, IHandle target) {
		if (source == null || target == null) {
			return;
		}

		if (listener == null) {
			startup();
		}

		synchronized (map) {
			WeakReference weakRef = new WeakReference(source);

			List sources = (List) map.get(target);
			if (sources == null) {
				sources = new ArrayList();
				map.put(target, sources);
			}
			sources.add(weakRef);
		}

	}

	private static void startup() {
		listener = new LinkHandleTargetImageListener();
		ImagePlugin.getImage().addImageListener(listener);
	}
}
